/*
 * Tells Castor how a ConfigSection maps to and from the configSection XML element. The constructor
 * builds one field descriptor per property, each with an anonymous handler that reads or writes
 * that property through the ConfigSection getters and setters. When marshalling, Castor calls
 * getValue on each handler to write attributes and child elements. When unmarshalling, it calls
 * newInstance to create child objects and setValue to store each parsed value. Seven properties
 * are plain string or boolean attributes; layout and visibilityConstraints are nested elements
 * built as Layout and VisibilityConstraints objects, and getJavaClass ties the descriptor back to
 * ConfigSection.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ConfigSection to the "configSection" element.
 */
public class ConfigSectionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Every handler casts its argument to ConfigSection, so this descriptor works only for that
     * class or a subclass; any other object makes the cast throw ClassCastException.
     */
    public ConfigSectionDescriptor() {
        super();
        // Places the element in the same namespace used by the other descriptors in this package,
        // such as ConstraintDescriptor and DataDescriptor, so their elements can appear together
        // in one document.
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("configSection");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The arguments are the Java type, the field name Castor records, the XML name and the
        // node kind; NodeType.Attribute makes name an attribute of configSection rather than a
        // child element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ConfigSection target = (ConfigSection) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ConfigSection target = (ConfigSection) object;
                target.setName((java.lang.String) value);
            }

            // Returning null means there is no object to construct, so the parsed string attribute
            // is stored as is through setValue.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_title", "title",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ConfigSection target = (ConfigSection) object;
                return target.getTitle();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ConfigSection target = (ConfigSection) object;
                target.setTitle((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Layout is a child element, not an attribute, so Castor needs an object to fill from that
        // element's content.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Layout.class, "_layout", "layout",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ConfigSection target = (ConfigSection) object;
                return target.getLayout();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ConfigSection target = (ConfigSection) object;
                target.setLayout((Layout) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor an empty Layout to populate from the layout element's children
                // before setValue attaches it to the section.
                return new Layout();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ConfigSection target = (ConfigSection) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ConfigSection target = (ConfigSection) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(VisibilityConstraints.class, "_visibilityConstraints", "visibilityConstraints",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ConfigSection target = (ConfigSection) object;
                return target.getVisibilityConstraints();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ConfigSection target = (ConfigSection) object;
                target.setVisibilityConstraints((VisibilityConstraints) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // As with layout, Castor fills this fresh object from the visibilityConstraints
                // element and then passes it to setVisibilityConstraints.
                return new VisibilityConstraints();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_anchorID", "anchorID",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ConfigSection target = (ConfigSection) object;
                return target.getAnchorID();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ConfigSection target = (ConfigSection) object;
                target.setAnchorID((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_bundleClass", "bundleClass",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ConfigSection target = (ConfigSection) object;
                return target.getBundleClass();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ConfigSection target = (ConfigSection) object;
                target.setBundleClass((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Boolean.TYPE declares a primitive boolean, whose unset state cannot be told apart from
        // false by its value alone; the handler below uses hasSyncLayoutOnDisplay for that.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_syncLayoutOnDisplay", "syncLayoutOnDisplay",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ConfigSection target = (ConfigSection) object;
                // Returns null when the flag was never set, so the attribute is left out on
                // marshal, while an explicit false is still written. Example: a section built
                // without calling setSyncLayoutOnDisplay marshals with no syncLayoutOnDisplay
                // attribute.
                return target.hasSyncLayoutOnDisplay() ? new java.lang.Boolean(target.getSyncLayoutOnDisplay()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ConfigSection target = (ConfigSection) object;
                // Unboxes the parsed Boolean, so value must not be null here; a null would throw
                // NullPointerException.
                target.setSyncLayoutOnDisplay(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // padding is kept as a string, so whatever text the attribute holds is passed through
        // unchanged and no numeric check happens in this handler.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_padding", "padding",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ConfigSection target = (ConfigSection) object;
                return target.getPadding();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ConfigSection target = (ConfigSection) object;
                target.setPadding((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Names the class this descriptor describes; the casts in every handler above assume objects
     * of this type.
     */
    public java.lang.Class getJavaClass() {
        return ConfigSection.class;
    }
}
