/*
 * Maps Chart to the chart element, with name, chartType, anchorID and modelReference as string
 * attributes and data and style as single child elements. Each handler casts Castor's object to
 * Chart and calls the matching getter when writing or setter when reading, so both directions use
 * the same accessors. Only the two child fields get a newInstance that builds an object; the
 * attribute handlers return null there.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Chart to the "chart" element.
 */
public class ChartDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ChartDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("chart");
        // desc is reused for all six fields, and each is configured and added before the variable
        // is reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Chart target = (Chart) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Chart target = (Chart) object;
                target.setName((java.lang.String) value);
            }

            // Returns null because a string attribute has no child object for Castor to create.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // chartType is stored and written as the raw attribute text, with no conversion.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_chartType", "chartType",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Chart target = (Chart) object;
                return target.getChartType();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Chart target = (Chart) object;
                target.setChartType((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Not marked multivalued, so a chart holds one data child, and setData replaces any
        // earlier value.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Data.class, "_data", "data",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Chart target = (Chart) object;
                return target.getData();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Chart target = (Chart) object;
                target.setData((Data) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Castor fills this new Data from the data child and then passes it to setData.
                return new Data();
            }
        });
        addFieldDescriptor(desc);

        // XML names are case-sensitive, so the attribute must be spelled anchorID, with a capital
        // ID, in the XML.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_anchorID", "anchorID",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Chart target = (Chart) object;
                return target.getAnchorID();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Chart target = (Chart) object;
                target.setAnchorID((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // modelReference is copied through as a string, both when reading and when writing.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Chart target = (Chart) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Chart target = (Chart) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Same single-child pattern as data, here for the style element; a second style child
        // would replace the first through setStyle.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Style.class, "_style", "style",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Chart target = (Chart) object;
                return target.getStyle();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Chart target = (Chart) object;
                target.setStyle((Style) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // A new Style filled from the style child before setStyle stores it.
                return new Style();
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Binds this descriptor to Chart so that Castor uses it for chart elements.
     */
    public java.lang.Class getJavaClass() {
        return Chart.class;
    }
}
