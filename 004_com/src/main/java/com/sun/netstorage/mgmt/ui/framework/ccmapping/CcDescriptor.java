/*
 * Tells Castor how a cc element maps to a Cc: name and tagclass come from XML attributes, and each
 * nested attribute element becomes an Attribute appended to the Cc. A cc therefore carries its tag
 * settings as child elements rather than as extra XML attributes.
 */
package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/**
 * Castor descriptor that maps Cc to the "cc" element.
 */
public class CcDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public CcDescriptor() {
        super();
        setXMLName("cc");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The name is stored as given; a cc without it keeps a null name after unmarshal.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Cc) object).getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Cc) object).setName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The tagclass is kept as a class-name string; nothing in this mapping loads the class.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tagclass", "tagclass",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Cc) object).getTagclass();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Cc) object).setTagclass((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Each attribute child becomes one Attribute: Castor calls newInstance, fills the object
        // from the child's name and value, and then setValue appends it.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Attribute.class, "_attributeList", "attribute",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                // Marshalling reads a copied array and writes one attribute child per entry, in
                // insertion order.
                return ((Cc) object).getAttribute();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Cc) object).addAttribute((Attribute) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Attribute();
            }
        });
        // Without this flag, each new attribute child would be handled as a single value; with it,
        // two children leave two entries.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Cc.class;
    }
}
