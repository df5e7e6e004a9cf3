/*
 * Maps StepInstruction to a "stepInstruction" element whose text body holds the content and whose
 * modelReference attribute holds the reference. For example, an element like <stepInstruction
 * modelReference="r">Text</stepInstruction> reads back with content "Text" and reference "r". Both
 * values are plain strings passed through the object's getters and setters.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps StepInstruction to the "stepInstruction" element.
 */
public class StepInstructionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public StepInstructionDescriptor() {
        super();
        setXMLName("stepInstruction");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // NodeType.Text binds the content to the element's character data rather than to an
        // attribute or a child element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "content",
            org.exolab.castor.xml.NodeType.Text);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((StepInstruction) object).getContent();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((StepInstruction) object).setContent((java.lang.String) value);
            }

            // Returns null because the text is a String handed straight to setValue, not an object
            // Castor must build.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The reference travels as an attribute on the same element as the text, not as a separate
        // child.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((StepInstruction) object).getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((StepInstruction) object).setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return StepInstruction.class;
    }
}
