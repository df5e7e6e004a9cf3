/*
 * Maps ModelProperty to the modelProperty element for Castor, binding its name and value to two
 * attributes of that element. Each binding has an anonymous XMLFieldHandler that casts the object
 * to ModelProperty and calls its string getter or setter, so the property is read and written
 * through those accessors.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ModelProperty to the "modelProperty" element.
 */
public class ModelPropertyDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ModelPropertyDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("modelProperty");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ModelProperty target = (ModelProperty) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ModelProperty target = (ModelProperty) object;
                target.setName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The value attribute is also held as a plain String, so any typing of it happens wherever
        // the property is used, not in this mapping.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ModelProperty target = (ModelProperty) object;
                return target.getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ModelProperty target = (ModelProperty) object;
                target.setValue((java.lang.String) value);
            }

            // Returns null because both fields are strings built from attribute text, so there is
            // no nested element to create.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return ModelProperty.class;
    }
}
