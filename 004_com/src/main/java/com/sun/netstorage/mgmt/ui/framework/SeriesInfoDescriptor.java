/*
 * Maps SeriesInfo to a series-info element whose children are a series-label, repeated x-data
 * numbers and repeated y-data elements. All three go through SeriesInfo's accessors. The label
 * passes straight through, x values arrive one at a time as Double and are unboxed, and each
 * y-data element becomes a new YData. getJavaClass ties the descriptor to SeriesInfo.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps SeriesInfo to the "series-info" element.
 */
public class SeriesInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public SeriesInfoDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("series-info");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Every field here is a child element rather than an attribute, so the values nest inside
        // series-info.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_seriesLabel", "series-label",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                SeriesInfo target = (SeriesInfo) object;
                return target.getSeriesLabel();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                SeriesInfo target = (SeriesInfo) object;
                target.setSeriesLabel((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_xData", "x-data",
            org.exolab.castor.xml.NodeType.Element);
        // Multivalued: setValue runs once per x-data element and appends it. getValue returns the
        // whole double array.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                SeriesInfo target = (SeriesInfo) object;
                return target.getXData();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                SeriesInfo target = (SeriesInfo) object;
                // Each x-data value arrives boxed as Double and is unboxed before it is appended,
                // so document order sets the order that getXData returns.
                target.addXData(((java.lang.Double) value).doubleValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(YData.class, "_yData", "y-data",
            org.exolab.castor.xml.NodeType.Element);
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                SeriesInfo target = (SeriesInfo) object;
                return target.getYData();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                SeriesInfo target = (SeriesInfo) object;
                target.addYData((YData) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor a fresh YData to fill from each y-data element before setValue
                // appends it.
                return new YData();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return SeriesInfo.class;
    }
}
