/*
 * Tells Castor that the y-data element in the framework's namespace carries its double value as
 * text content, e.g. <y-data>12.5</y-data> becomes setContent(12.5).
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps YData to the "y-data" element.
 */
public class YDataDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public YDataDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("y-data");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Typed as primitive double, so Castor converts the element text to a number before
        // setValue receives it as a Double.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_content", "PCDATA",
            org.exolab.castor.xml.NodeType.Text);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                YData target = (YData) object;
                // Answers null when no content was ever set, so an untouched YData marshals
                // without a value rather than as 0.0.
                return target.hasContent() ? new java.lang.Double(target.getContent()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                YData target = (YData) object;
                target.setContent(((java.lang.Double) value).doubleValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return YData.class;
    }
}
