/*
 * Tells Castor how Data maps to the data element: a repeating series-info child plus single
 * point-label-info and chart-label-info children, all nested elements built through newInstance.
 * Marshalling reads each child through Data's getters. Unmarshalling creates the child object,
 * fills it from the XML, then hands it to the matching setter or, for series-info, to
 * addSeriesInfo.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Data to the "data" element.
 */
public class DataDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public DataDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("data");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // These XML names are hyphenated, unlike the camelCase names in ConfigSectionDescriptor,
        // so documents must spell series-info exactly this way.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(SeriesInfo.class, "_seriesInfo", "series-info",
            org.exolab.castor.xml.NodeType.Element);
        // Multivalued lets Castor accept any number of series-info elements; getValue supplies the
        // whole array, and setValue is called once per element.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Data target = (Data) object;
                return target.getSeriesInfo();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Data target = (Data) object;
                // Appends rather than replaces, so three series-info elements produce three
                // entries in document order; calling setSeriesInfo here instead would keep only
                // the last one.
                target.addSeriesInfo((SeriesInfo) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new SeriesInfo();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(PointLabelInfo.class, "_pointLabelInfo", "point-label-info",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Data target = (Data) object;
                return target.getPointLabelInfo();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Data target = (Data) object;
                target.setPointLabelInfo((PointLabelInfo) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new PointLabelInfo();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ChartLabelInfo.class, "_chartLabelInfo", "chart-label-info",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Data target = (Data) object;
                return target.getChartLabelInfo();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Data target = (Data) object;
                target.setChartLabelInfo((ChartLabelInfo) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ChartLabelInfo();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Data.class;
    }
}
