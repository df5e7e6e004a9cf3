/*
 * Tells Castor how a Style maps to XML: the element name, its namespace, and for each of the five
 * Style fields the child element that holds it and a handler that reads and writes it through
 * Style's accessors. Castor calls getValue when writing; when reading, it calls newInstance to get
 * an object for an element's content and then setValue to store the result. Every field here is a
 * child element, none an attribute.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Style to the "style" element.
 */
public class StyleDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public StyleDescriptor() {
        super();
        // A style element outside this namespace is not matched by this descriptor, and written
        // elements carry it.
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("style");
        // One variable is reused for each field; each descriptor is registered with
        // addFieldDescriptor before the variable is replaced, so the order of the blocks below is
        // the order in which Castor holds the fields.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fontName", "font-name",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Style target = (Style) object;
                return target.getFontName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Style target = (Style) object;
                target.setFontName((java.lang.String) value);
            }

            // Null because a String is built by Castor from the element's text, not by the
            // handler.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(FontSize.class, "_fontSize", "font-size",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Style target = (Style) object;
                return target.getFontSize();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Style target = (Style) object;
                target.setFontSize((FontSize) value);
            }

            // FontSize is not a String, so Castor needs an empty object to fill from the font-size
            // element's content; setValue then stores that filled object on the Style.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new FontSize();
            }
        });
        addFieldDescriptor(desc);

        // Same pattern as font-name: a String child element, read and written through the Style
        // accessors.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fontStyle", "font-style",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Style target = (Style) object;
                return target.getFontStyle();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Style target = (Style) object;
                target.setFontStyle((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The two colours are plain String elements too; their values are kept as given, with no
        // check of their form.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fgColor", "fg-color",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Style target = (Style) object;
                return target.getFgColor();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Style target = (Style) object;
                target.setFgColor((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_bgColor", "bg-color",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Style target = (Style) object;
                return target.getBgColor();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Style target = (Style) object;
                target.setBgColor((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Castor uses this to pair the descriptor with Style; it must name the same class the handlers
     * cast to.
     */
    public java.lang.Class getJavaClass() {
        return Style.class;
    }
}
