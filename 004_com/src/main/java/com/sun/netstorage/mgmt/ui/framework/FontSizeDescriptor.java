/*
 * Tells Castor how FontSize maps to the font-size element, with header, footer and axis-label as
 * integer child elements. Each handler returns null for a size whose has-flag is false, so unset
 * sizes are left out of the output. On input, each handler passes the parsed Integer to the
 * setter, which also marks that size as present.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps FontSize to the "font-size" element.
 */
public class FontSizeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public FontSizeDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("font-size");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Integer.TYPE declares a primitive int carried as element text rather than as an
        // attribute; newInstance still returns null because the value is parsed text, not a nested
        // object.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_header", "header",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                FontSize target = (FontSize) object;
                // Example: after setHeader(12) this returns Integer 12, so a header element
                // holding 12 is written. On a fresh FontSize, hasHeader is false, so null is
                // returned and no header element appears, even though getHeader gives 0.
                return target.hasHeader() ? new java.lang.Integer(target.getHeader()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                FontSize target = (FontSize) object;
                // Unboxes the parsed Integer, so value must not be null; a null would throw
                // NullPointerException.
                target.setHeader(((java.lang.Integer) value).intValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_footer", "footer",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                FontSize target = (FontSize) object;
                return target.hasFooter() ? new java.lang.Integer(target.getFooter()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                FontSize target = (FontSize) object;
                target.setFooter(((java.lang.Integer) value).intValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_axisLabel", "axis-label",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                FontSize target = (FontSize) object;
                return target.hasAxisLabel() ? new java.lang.Integer(target.getAxisLabel()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                FontSize target = (FontSize) object;
                target.setAxisLabel(((java.lang.Integer) value).intValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return FontSize.class;
    }
}
