/*
 * Maps OnFinish to an onFinish element with modelReference as an attribute, read and written
 * through an anonymous handler over the bean's getter and setter.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps OnFinish to the "onFinish" element.
 */
public class OnFinishDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public OnFinishDescriptor() {
        super();
        setXMLName("onFinish");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The second argument names the Java field and the third the XML attribute, so renaming
        // either changes the mapping.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((OnFinish) object).getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((OnFinish) object).setModelReference((java.lang.String) value);
            }

            // Null since a string attribute has no child object to create.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return OnFinish.class;
    }
}
