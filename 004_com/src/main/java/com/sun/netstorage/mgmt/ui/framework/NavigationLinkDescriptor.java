/*
 * Maps NavigationLink to the navigationLink element for Castor. The link key is an attribute of
 * the element, while the action is a nested action element mapped as an Action object. Both
 * bindings use anonymous handlers that go through NavigationLink's getter and setter.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps NavigationLink to the "navigationLink" element.
 */
public class NavigationLinkDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public NavigationLinkDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("navigationLink");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_linkKey", "linkKey",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                NavigationLink target = (NavigationLink) object;
                return target.getLinkKey();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                NavigationLink target = (NavigationLink) object;
                target.setLinkKey((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);


        // Uses the Element node type with Action.class, so Castor parses the nested action child
        // as a full Action object rather than as text.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Action.class, "_action", "action",
            org.exolab.castor.xml.NodeType.Element);
        // The field is not multivalued, so the handler deals with a single Action through
        // getAction and setAction.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                NavigationLink target = (NavigationLink) object;
                return target.getAction();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                NavigationLink target = (NavigationLink) object;
                target.setAction((Action) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor an empty Action to fill from the child element. The string field
                // above returns null here because it needs no object.
                return new Action();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return NavigationLink.class;
    }
}
