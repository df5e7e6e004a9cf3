/*
 * Maps LinkAttribute to the linkAttribute element for Castor. All three fields, attributeName,
 * attributeValue and attributeAlias, are XML attributes of that element, so this mapping gives the
 * element no children or text. Each field gets its own anonymous XMLFieldHandler that casts the
 * target to LinkAttribute and calls the matching getter or setter. The descriptors are added in
 * name, value, alias order.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps LinkAttribute to the "linkAttribute" element.
 */
public class LinkAttributeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public LinkAttributeDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("linkAttribute");
        // One local is reused for every field. Each descriptor is registered with
        // addFieldDescriptor before the variable is reassigned, so reassigning it loses nothing.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The second argument names the Java field and the third names the XML attribute. Here
        // they differ only by the leading underscore.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_attributeName", "attributeName",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                LinkAttribute target = (LinkAttribute) object;
                return target.getAttributeName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                LinkAttribute target = (LinkAttribute) object;
                target.setAttributeName((java.lang.String) value);
            }

            // Returns null because attribute values are plain strings that Castor creates from the
            // text. Only element-typed fields need a new object here.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_attributeValue", "attributeValue",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                LinkAttribute target = (LinkAttribute) object;
                return target.getAttributeValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                LinkAttribute target = (LinkAttribute) object;
                target.setAttributeValue((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // No required flag or validator is set on this descriptor, so the mapping does not demand
        // the alias attribute. A missing alias leaves the field null.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_attributeAlias", "attributeAlias",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                LinkAttribute target = (LinkAttribute) object;
                return target.getAttributeAlias();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                LinkAttribute target = (LinkAttribute) object;
                target.setAttributeAlias((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return LinkAttribute.class;
    }
}
