/*
 * Maps Layout to a layout element whose modelReference is an attribute and whose rows are repeated
 * row child elements. Marshalling reads the rows as an array and writes one element per entry in
 * list order; unmarshalling creates a Row for each row element, lets Castor fill it, then appends
 * it through addRow, so document order becomes list order.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps Layout to the "layout" element.
 */
public class LayoutDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public LayoutDescriptor() {
        super();
        setXMLName("layout");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Layout) object).getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Layout) object).setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Row.class, "_rowList", "row",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Layout) object).getRow();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Layout) object).addRow((Row) value);
            }

            // Supplies the empty Row that Castor fills from a row element before passing it to
            // setValue.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Row();
            }
        });
        // Marks the field as a collection, so Castor reads an array from getValue and calls
        // setValue once per row element.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Layout.class;
    }
}
