/*
 * Tells Castor how a Title maps to a title element: the element text becomes the content, and
 * alarmIcon and modelReference are attributes. The alarmIcon handler reads hasAlarmIcon to leave
 * the attribute out when no icon was set, and stores values through setAlarmIcon, which also marks
 * the icon as set.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Title to the "title" element.
 */
public class TitleDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public TitleDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("title");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // PCDATA with NodeType.Text means the element's character content, not an attribute, fills
        // _content.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA",
            org.exolab.castor.xml.NodeType.Text);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Title target = (Title) object;
                return target.getContent();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Title target = (Title) object;
                target.setContent((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Integer.TYPE marks a primitive int field, boxed and unboxed by the handler. The
        // attribute name here is camel case, unlike the hyphenated names on table.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_alarmIcon", "alarmIcon",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Title target = (Title) object;
                // For example, a Title where setAlarmIcon(0) was called writes alarmIcon="0",
                // while one where it was never called returns null here and writes no attribute.
                return target.hasAlarmIcon() ? new java.lang.Integer(target.getAlarmIcon()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Title target = (Title) object;
                // Storing through setAlarmIcon also sets the has-flag, so a title read with the
                // attribute writes it back out.
                target.setAlarmIcon(((java.lang.Integer) value).intValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Written and read as modelReference, while the table element's matching attribute is
        // model-reference.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Title target = (Title) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Title target = (Title) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Title.class;
    }
}
