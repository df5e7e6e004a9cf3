/*
 * Maps a Tab to a tab element for Castor: label, toolTip and status are attributes, while action
 * and tabTypeChoice are child elements. Each field has a handler that goes through Tab's
 * accessors; for the two child elements, newInstance hands Castor an empty Action or TabTypeChoice
 * to fill, which setValue then stores on the Tab. A tab element can hold a tabTypeChoice that in
 * turn holds tab elements, so reading recurses through this descriptor and
 * TabTypeChoiceDescriptor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Tab to the "tab" element.
 */
public class TabDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public TabDescriptor() {
        super();
        // Only tab elements in this namespace match, and nested tab elements must use it too.
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("tab");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_label", "label",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Tab target = (Tab) object;
                return target.getLabel();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Tab target = (Tab) object;
                target.setLabel((java.lang.String) value);
            }

            // Null because the label is a String built from the attribute's text; the same holds
            // for toolTip and status below.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_toolTip", "toolTip",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Tab target = (Tab) object;
                return target.getToolTip();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Tab target = (Tab) object;
                target.setToolTip((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_status", "status",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Tab target = (Tab) object;
                return target.getStatus();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Tab target = (Tab) object;
                target.setStatus((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // An element, not an attribute, since an Action is an object rather than a single string.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Action.class, "_action", "action",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Tab target = (Tab) object;
                return target.getAction();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Tab target = (Tab) object;
                target.setAction((Action) value);
            }

            // Gives Castor a fresh Action for each action element; Castor fills it from the
            // element and passes it to setValue, which replaces any earlier Action on the Tab.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Action();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(TabTypeChoice.class, "_tabTypeChoice", "tabTypeChoice",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Tab target = (Tab) object;
                return target.getTabTypeChoice();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Tab target = (Tab) object;
                target.setTabTypeChoice((TabTypeChoice) value);
            }

            // A fresh TabTypeChoice starts with empty tab and bookmark lists, so reading fills it
            // with only what its element holds.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new TabTypeChoice();
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Must name the class the handlers cast to, so Castor pairs this descriptor with Tab.
     */
    public java.lang.Class getJavaClass() {
        return Tab.class;
    }
}
