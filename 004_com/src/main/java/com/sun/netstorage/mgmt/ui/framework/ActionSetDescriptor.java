/*
 * Tells Castor how an ActionSet is read from and written to the actionSet element in the
 * framework's namespace. The constructor registers one field descriptor for each attribute or
 * child element. Each descriptor has a handler: getValue reads the ActionSet through its getter
 * when marshalling, and setValue writes through its setter when unmarshalling. Six fields are
 * attributes, some converted from typed values, and one child element, action, repeats.
 * getJavaClass ties the descriptor to ActionSet.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ActionSet to the "actionSet" element.
 */
public class ActionSetDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ActionSetDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("actionSet");
        // The one local is reused for every field, and each descriptor gets its handler and is
        // added before the variable is pointed at the next.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ActionSet target = (ActionSet) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ActionSet target = (ActionSet) object;
                target.setName((java.lang.String) value);
            }

            // Returns null because an attribute value is a string built from the text, so there is
            // no child object for Castor to create.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Action.class, "_action", "action",
            org.exolab.castor.xml.NodeType.Element);
        // Marked multivalued so that each action child maps into the one list instead of replacing
        // a single value.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ActionSet target = (ActionSet) object;
                // Returns the array copy of the list, which Castor walks to write one action
                // element per entry, in list order.
                return target.getAction();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ActionSet target = (ActionSet) object;
                // Called once for each action element read, so this appends and the list keeps the
                // document order of the elements.
                target.addAction((Action) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor a fresh Action to fill from the child element before it is handed
                // to setValue.
                return new Action();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_labelForNoneSelected", "labelForNoneSelected",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ActionSet target = (ActionSet) object;
                return target.getLabelForNoneSelected();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ActionSet target = (ActionSet) object;
                target.setLabelForNoneSelected((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ActionSet target = (ActionSet) object;
                // The type is held as an ActionSetClass and written in its toString form; a
                // missing type gives null instead of calling toString on null.
                return target.getType() == null ? null : target.getType().toString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ActionSet target = (ActionSet) object;
                // The attribute text is converted with ActionSetClass.valueOf, which pairs with
                // the toString used in getValue.
                target.setType(com.sun.netstorage.mgmt.ui.framework.types.ActionSetClass.valueOf((java.lang.String) value));
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_trigger", "trigger",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ActionSet target = (ActionSet) object;
                // Same null-guarded string conversion as for type, here with ActionTriggerType.
                return target.getTrigger() == null ? null : target.getTrigger().toString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ActionSet target = (ActionSet) object;
                // The trigger attribute text is converted back with ActionTriggerType.valueOf,
                // matching the toString used when writing.
                target.setTrigger(com.sun.netstorage.mgmt.ui.framework.types.ActionTriggerType.valueOf((java.lang.String) value));
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Declared with the primitive boolean type, so the value passes through the handler boxed
        // as a Boolean.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_resetOnDisplay", "resetOnDisplay",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ActionSet target = (ActionSet) object;
                // hasResetOnDisplay separates never set from set to false: an unset flag yields
                // null, while a flag set to false is wrapped and written as false.
                return target.hasResetOnDisplay() ? new java.lang.Boolean(target.getResetOnDisplay()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ActionSet target = (ActionSet) object;
                // Unboxes the Boolean that Castor built from the attribute text before storing it.
                target.setResetOnDisplay(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ActionSet target = (ActionSet) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ActionSet target = (ActionSet) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Castor uses this to match the descriptor to ActionSet objects when writing and to know which
     * class to create for an actionSet element.
     */
    public java.lang.Class getJavaClass() {
        return ActionSet.class;
    }
}
