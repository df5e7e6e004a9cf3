/*
 * Maps Masthead to the masthead element in the framework namespace for Castor. Its single field is
 * bound to the modelReference attribute through an anonymous handler that calls Masthead's getter
 * and setter.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Masthead to the "masthead" element.
 */
public class MastheadDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public MastheadDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("masthead");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Uses an attribute node, so the value comes from modelReference on the element itself,
        // not from a child element or text.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Masthead target = (Masthead) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Masthead target = (Masthead) object;
                target.setModelReference((java.lang.String) value);
            }

            // Returns null because the value is a String that Castor converts from the attribute
            // text, so there is no object to create.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Masthead.class;
    }
}
