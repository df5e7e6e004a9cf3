/*
 * Maps ModelBean to a modelBean element with id and className as attributes, each read and written
 * through an anonymous handler that calls the bean's getter or setter. Castor calls getValue when
 * writing XML and setValue while reading it.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps ModelBean to the "modelBean" element.
 */
public class ModelBeanDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ModelBeanDescriptor() {
        super();
        setXMLName("modelBean");
        // One variable serves both fields; each descriptor is registered before desc is
        // reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((ModelBean) object).getId();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ModelBean) object).setId((java.lang.String) value);
            }

            // Null because both fields are strings taken from attribute text, so there is no child
            // object to build.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The second argument names the Java field and the third the XML attribute, so renaming
        // either changes the mapping.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_className", "className",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((ModelBean) object).getClassName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ModelBean) object).setClassName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Ties this descriptor to ModelBean for marshalling and for building instances.
     */
    public java.lang.Class getJavaClass() {
        return ModelBean.class;
    }
}
