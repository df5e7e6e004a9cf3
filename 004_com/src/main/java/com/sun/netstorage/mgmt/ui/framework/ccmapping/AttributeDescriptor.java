/*
 * Tells Castor that an attribute element carries two XML attributes, name and value, which are
 * copied into an Attribute through its setters. Unlike the page descriptor mappings, it sets no
 * namespace URI.
 */
package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/**
 * Castor descriptor that maps Attribute to the "attribute" element.
 */
public class AttributeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public AttributeDescriptor() {
        super();
        setXMLName("attribute");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The third argument is the XML attribute name; an element such as name="formatType"
        // value="date" leads to setName("formatType") and setValue("date").
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Attribute) object).getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Attribute) object).setName((java.lang.String) value);
            }

            // Null because string attributes need no pre-built object.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value",
            org.exolab.castor.xml.NodeType.Attribute);
        // Castor's getValue here fetches the value field; it shares its name with
        // Attribute.getValue only by coincidence, and a missing value attribute leaves the field
        // null.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Attribute) object).getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Attribute) object).setValue((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Attribute.class;
    }
}
