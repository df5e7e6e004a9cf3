/*
 * Tells Castor how ActionAttributeArray maps to the actionAttributeArray element in the esm
 * namespace. It has a single multivalued field, which stands for the repeated actionAttribute
 * child elements. The handler gives all entries back at once as an array when writing, and adds
 * them one at a time when reading.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ActionAttributeArray to the "actionAttributeArray" element.
 */
public class ActionAttributeArrayDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ActionAttributeArrayDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("actionAttributeArray");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ActionAttribute.class, "_actionAttribute", "actionAttribute",
            org.exolab.castor.xml.NodeType.Element);
        // Because the field is multivalued, setValue receives one ActionAttribute per child
        // element rather than the whole array.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ActionAttributeArray target = (ActionAttributeArray) object;
                return target.getActionAttribute();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ActionAttributeArray target = (ActionAttributeArray) object;
                target.addActionAttribute((ActionAttribute) value);
            }

            // Gives Castor an empty ActionAttribute to fill from each child element before
            // setValue appends it.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ActionAttribute();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return ActionAttributeArray.class;
    }
}
