/*
 * Maps Option to an option element whose label, value and selected properties are three
 * attributes. For each, an anonymous handler reads the property for marshalling and writes it back
 * during unmarshalling, and each field descriptor is registered with addFieldDescriptor before the
 * next is built.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps Option to the "option" element.
 */
public class OptionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public OptionDescriptor() {
        super();
        setXMLName("option");
        // One variable is reused for all three fields; each descriptor is complete before it is
        // registered and reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_label", "label",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Option) object).getLabel();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Option) object).setLabel((java.lang.String) value);
            }

            // Null because label is a string read from attribute text, so Castor has no child
            // object to make.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Option) object).getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Option) object).setValue((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Declared as a primitive boolean, so the handler trades Boolean objects for the field's
        // boolean.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_selected", "selected",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                // Returns the shared Boolean constants instead of creating a new Boolean each
                // time.
                return (((Option) object).getSelected() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }

            // A null or non-Boolean value throws here instead of leaving selected false.
            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Option) object).setSelected(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Names Option as the class this descriptor serves, tying the two together.
     */
    public java.lang.Class getJavaClass() {
        return Option.class;
    }
}
