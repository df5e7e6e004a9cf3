/*
 * Tells Castor how a Row maps to XML: a "row" element with any number of simpleComponent and
 * complexComponent children. Each list is reached through the Row's own public accessors. On
 * output, Castor uses the array getters. On input, Castor creates each child with newInstance,
 * fills it from the element, then appends it with the single-argument add method.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps Row to the "row" element.
 */
public class RowDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public RowDescriptor() {
        super();
        setXMLName("row");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The field name is only a label here; access goes through the handler below, not the
        // private field.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(SimpleComponent.class, "_simpleComponentList", "simpleComponent",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Row) object).getSimpleComponent();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Row) object).addSimpleComponent((SimpleComponent) value);
            }

            // Gives Castor an empty SimpleComponent to fill from one child element before setValue
            // appends it.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new SimpleComponent();
            }
        });
        // Marks the field as repeating: each array entry is written as its own child, and setValue
        // runs once for each child read.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ComplexComponent.class, "_complexComponentList", "complexComponent",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Row) object).getComplexComponent();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Row) object).addComplexComponent((ComplexComponent) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ComplexComponent();
            }
        });
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Row.class;
    }
}
