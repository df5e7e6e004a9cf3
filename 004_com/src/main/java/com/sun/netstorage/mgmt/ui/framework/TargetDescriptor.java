/*
 * Binds Target to a target element, with its type as an attribute and its content as the element's
 * text. The handlers convert the type between its TargetTypeType object and the string form used
 * in the XML.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Target to the "target" element.
 */
public class TargetDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public TargetDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("target");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Declared as String because the attribute holds only the type's name; the handler does
        // the conversion both ways.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Target target = (Target) object;
                // Returns null when no type is set, so no type attribute is written, instead of
                // calling toString() on null.
                return target.getType() == null ? null : target.getType().toString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Target target = (Target) object;
                // valueOf turns the attribute text back into a TargetTypeType, so the text must be
                // a name that valueOf accepts.
                target.setType(com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType.valueOf((java.lang.String) value));
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Maps the characters inside the element to _content, rather than to an attribute or a
        // child element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA",
            org.exolab.castor.xml.NodeType.Text);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Target target = (Target) object;
                return target.getContent();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Target target = (Target) object;
                target.setContent((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Target.class;
    }
}
