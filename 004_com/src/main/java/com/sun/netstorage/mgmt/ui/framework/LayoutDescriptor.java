/*
 * Maps Layout to the layout element and its repeated row children for Castor, through one
 * multivalued field descriptor whose handler calls Layout's row methods.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Layout to the "layout" element.
 */
public class LayoutDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public LayoutDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("layout");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Row.class, "_row", "row",
            org.exolab.castor.xml.NodeType.Element);
        // Because the field is multivalued, Castor calls setValue once per row element. The
        // handler appends each with addRow, so document order becomes list order.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Layout target = (Layout) object;
                return target.getRow();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Layout target = (Layout) object;
                target.addRow((Row) value);
            }

            // Gives Castor an empty Row to fill from the child element before setValue adds it.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Row();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Layout.class;
    }
}
