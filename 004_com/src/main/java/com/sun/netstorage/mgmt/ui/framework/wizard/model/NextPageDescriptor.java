/*
 * Maps NextPage to a nextPage element carrying its id as an attribute, with an anonymous handler
 * that moves the value between the XML and the bean's getter and setter.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps NextPage to the "nextPage" element.
 */
public class NextPageDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public NextPageDescriptor() {
        super();
        setXMLName("nextPage");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((NextPage) object).getId();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((NextPage) object).setId((java.lang.String) value);
            }

            // Null because an attribute string needs no child object; PageDescriptor supplies new
            // NextPage instances itself.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return NextPage.class;
    }
}
