/*
 * Tells Castor how ChartLabelInfo maps to XML. The constructor sets the namespace and element
 * name, then registers one field descriptor for each of the four labels, each as a child element.
 * Each descriptor carries an anonymous handler that reads through the matching ChartLabelInfo
 * getter and writes through the setter, so the private fields are reached only through those
 * accessors. getJavaClass ties the descriptor to ChartLabelInfo.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ChartLabelInfo to the "chart-label-info" element.
 */
public class ChartLabelInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ChartLabelInfoDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("chart-label-info");
        // One variable is reused for all four fields; each descriptor is built, given its handler
        // and registered before the variable is reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // NodeType.Element makes the header a nested element named header inside chart-label-info
        // rather than an attribute on it.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_header", "header",
            org.exolab.castor.xml.NodeType.Element);
        // The handler receives an untyped object and casts it to ChartLabelInfo; passing any other
        // type throws ClassCastException.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ChartLabelInfo target = (ChartLabelInfo) object;
                return target.getHeader();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ChartLabelInfo target = (ChartLabelInfo) object;
                target.setHeader((java.lang.String) value);
            }

            // Returns null because a String value needs no container object to be created before
            // it is set.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_footer", "footer",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ChartLabelInfo target = (ChartLabelInfo) object;
                return target.getFooter();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ChartLabelInfo target = (ChartLabelInfo) object;
                target.setFooter((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The Java name _xAxis maps to the hyphenated XML name x-axis; y-axis below follows the
        // same rule.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_xAxis", "x-axis",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ChartLabelInfo target = (ChartLabelInfo) object;
                return target.getXAxis();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ChartLabelInfo target = (ChartLabelInfo) object;
                target.setXAxis((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_yAxis", "y-axis",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ChartLabelInfo target = (ChartLabelInfo) object;
                return target.getYAxis();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ChartLabelInfo target = (ChartLabelInfo) object;
                target.setYAxis((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Names ChartLabelInfo as the class whose instances this descriptor reads and writes.
     */
    public java.lang.Class getJavaClass() {
        return ChartLabelInfo.class;
    }
}
