/*
 * Maps ScriptingElement to a scriptingElement element in the namespace set below, with
 * inclusionType, source, type and extraInfo as attributes. Three of the fields pass strings
 * straight through to the ScriptingElement accessors. inclusionType is declared to Castor as a
 * String and converted in its handler, so the XML carries text while the bean holds a
 * ScriptInclusionType. getJavaClass ties the descriptor to ScriptingElement.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ScriptingElement to the "scriptingElement" element.
 */
public class ScriptingElementDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ScriptingElementDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("scriptingElement");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Declared as String.class even though the bean field is a ScriptInclusionType, because
        // Castor only sees the text that the handler below produces and consumes.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_inclusionType", "inclusionType",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ScriptingElement target = (ScriptingElement) object;
                // Checks for null so an unset inclusion type gives null instead of failing on
                // toString. A set inclusion type gives its toString text.
                return target.getInclusionType() == null ? null : target.getInclusionType().toString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ScriptingElement target = (ScriptingElement) object;
                // Builds the bean's ScriptInclusionType from the attribute text through
                // ScriptInclusionType.valueOf, which decides what text is accepted.
                target.setInclusionType(com.sun.netstorage.mgmt.ui.framework.types.ScriptInclusionType.valueOf((java.lang.String) value));
            }

            // An attribute has no child object for Castor to build, so null is returned.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_source", "source",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ScriptingElement target = (ScriptingElement) object;
                return target.getSource();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ScriptingElement target = (ScriptingElement) object;
                target.setSource((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Unlike inclusionType, type stays free text, so no conversion happens in either
        // direction.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ScriptingElement target = (ScriptingElement) object;
                return target.getType();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ScriptingElement target = (ScriptingElement) object;
                target.setType((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_extraInfo", "extraInfo",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ScriptingElement target = (ScriptingElement) object;
                return target.getExtraInfo();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ScriptingElement target = (ScriptingElement) object;
                target.setExtraInfo((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Names the class Castor pairs with this descriptor, which is the same class each handler
     * casts its object to.
     */
    public java.lang.Class getJavaClass() {
        return ScriptingElement.class;
    }
}
