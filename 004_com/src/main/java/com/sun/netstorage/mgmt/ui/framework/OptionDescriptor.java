/*
 * Tells Castor how an Option appears in XML: an option element in the namespace set below, with
 * label, value and selected attributes. Each field descriptor gets an anonymous handler that reads
 * and writes through Option's public accessors, so Castor never touches the private fields.
 * getJavaClass ties the descriptor to Option.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Option to the "option" element.
 */
public class OptionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public OptionDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("option");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Each XMLFieldDescriptorImpl gives the Java field name, the XML name and whether the
        // value is an attribute or an element. The handler set next does the actual reading and
        // writing.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_label", "label",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Option target = (Option) object;
                return target.getLabel();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Option target = (Option) object;
                target.setLabel((java.lang.String) value);
            }

            // Returning null means the handler builds no object for this field. An attribute value
            // is plain text or a boolean, so there is no child object to create.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Option target = (Option) object;
                return target.getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Option target = (Option) object;
                target.setValue((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_selected", "selected",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Option target = (Option) object;
                // Uses hasSelected so that an unset flag gives null rather than false. For
                // example, a new Option gives null here, while one after setSelected(false) gives
                // Boolean.FALSE.
                return target.hasSelected() ? new java.lang.Boolean(target.getSelected()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Option target = (Option) object;
                target.setSelected(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Option.class;
    }
}
