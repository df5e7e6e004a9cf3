/*
 * Tells Castor how ComponentAttribute maps to XML. After setting the namespace and element name,
 * the constructor registers two field descriptors, name and value, both as XML attributes. Each
 * descriptor's handler casts the object to ComponentAttribute and reads or writes through the
 * matching getter or setter.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ComponentAttribute to the "componentAttribute" element.
 */
public class ComponentAttributeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ComponentAttributeDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("componentAttribute");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // NodeType.Attribute places name as an attribute on the componentAttribute element itself;
        // value below is handled the same way, so neither becomes a child element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        // Casting to ComponentAttribute means any other object type throws ClassCastException.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ComponentAttribute target = (ComponentAttribute) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ComponentAttribute target = (ComponentAttribute) object;
                target.setName((java.lang.String) value);
            }

            // A string attribute needs no object created first, so null is returned.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ComponentAttribute target = (ComponentAttribute) object;
                return target.getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ComponentAttribute target = (ComponentAttribute) object;
                target.setValue((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Names ComponentAttribute as the class this descriptor reads and writes.
     */
    public java.lang.Class getJavaClass() {
        return ComponentAttribute.class;
    }
}
