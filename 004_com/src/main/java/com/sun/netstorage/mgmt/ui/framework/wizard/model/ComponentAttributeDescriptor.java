/*
 * Tells Castor how ComponentAttribute maps to XML: the element name, and for each of the three
 * properties an attribute name and a handler that reads or writes it through the bean's getters
 * and setters. Marshalling calls each handler's getValue to get the attribute value, and
 * unmarshalling calls setValue with the parsed value. All field descriptors are built and
 * registered once, in the constructor.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps ComponentAttribute to the "componentAttribute" element.
 */
public class ComponentAttributeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ComponentAttributeDescriptor() {
        super();
        setXMLName("componentAttribute");
        // One variable serves all three fields; each descriptor is finished, handler included,
        // before addFieldDescriptor registers it and desc is reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((ComponentAttribute) object).getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComponentAttribute) object).setName((java.lang.String) value);
            }

            // Returns null because a string attribute has no child object for Castor to create;
            // the value comes from the attribute text.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((ComponentAttribute) object).getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComponentAttribute) object).setValue((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Boolean.TYPE declares a primitive boolean field, so the handler below trades Boolean
        // objects for the bean's boolean in both directions.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_isField", "isField",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                // Wraps the primitive in Boolean.TRUE or Boolean.FALSE, since handlers pass values
                // as objects.
                return (((ComponentAttribute) object).getIsField() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }

            // Unwraps the Boolean; a null or non-Boolean value throws here rather than leaving the
            // flag false.
            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComponentAttribute) object).setIsField(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Names ComponentAttribute as the class this descriptor maps, which ties the two together for
     * marshalling and unmarshalling.
     */
    public java.lang.Class getJavaClass() {
        return ComponentAttribute.class;
    }
}
