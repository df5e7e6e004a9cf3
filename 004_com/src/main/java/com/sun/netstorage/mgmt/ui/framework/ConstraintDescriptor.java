/*
 * Tells Castor how Constraint maps to the constraint element through two attribute descriptors,
 * name and value. Each has a handler that reads through the Constraint getter when marshalling and
 * writes through the setter when unmarshalling. Neither field is a nested element, so both
 * newInstance methods return null and Castor stores the parsed string directly.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Constraint to the "constraint" element.
 */
public class ConstraintDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ConstraintDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("constraint");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Example: a constraint element with name "state" and value "on" unmarshals to a
        // Constraint whose getName returns state and whose getValue returns on.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Constraint target = (Constraint) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Constraint target = (Constraint) object;
                target.setName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Constraint target = (Constraint) object;
                return target.getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Constraint target = (Constraint) object;
                target.setValue((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Links this descriptor back to Constraint, the type that every handler above casts its
     * argument to.
     */
    public java.lang.Class getJavaClass() {
        return Constraint.class;
    }
}
