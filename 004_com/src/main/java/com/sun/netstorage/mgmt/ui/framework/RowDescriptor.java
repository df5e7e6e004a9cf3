/*
 * Maps Row to a row element whose component child elements form a multivalued field, read and
 * written through Row's component methods.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Row to the "row" element.
 */
public class RowDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public RowDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("row");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Component.class, "_component", "component",
            org.exolab.castor.xml.NodeType.Element);
        // Multivalued lets Castor call setValue once per component element. Each call appends
        // through addComponent, so the row keeps document order.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Row target = (Row) object;
                return target.getComponent();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Row target = (Row) object;
                target.addComponent((Component) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor a fresh Component to fill from each component element before it is
                // passed to setValue.
                return new Component();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Row.class;
    }
}
