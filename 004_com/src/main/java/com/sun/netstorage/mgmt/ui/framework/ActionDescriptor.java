/*
 * Tells Castor how Action maps to the action element in the esm namespace, one field descriptor
 * per bean field. The strings, the target, the attribute array and the handler are child elements.
 * inContext, componentType, minSelectedRows, maxSelectedRows, selected and syncOnDisplay are
 * attributes of the action tag. For each primitive field, getValue checks the matching has method
 * and returns null while it is false, so a value that was never set is not passed to Castor.
 * componentType crosses as text, converted with toString and ActionComponentType.valueOf.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Action to the "action" element.
 */
public class ActionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ActionDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("action");
        // Reused for each field in turn. Each descriptor is set up fully and then registered with
        // addFieldDescriptor before the variable is pointed at the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setName((java.lang.String) value);
            }

            // Returns null because text fields need no instance made in advance.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tooltip", "tooltip",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                return target.getTooltip();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setTooltip((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // A nested element whose content Castor reads using the descriptor for Target.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Target.class, "_target", "target",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                return target.getTarget();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setTarget((Target) value);
            }

            // Castor fills this empty Target from the target element and then hands it to
            // setTarget.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Target();
            }
        });
        addFieldDescriptor(desc);

        // Boolean.TYPE is the primitive type, but getValue and setValue exchange it wrapped as
        // java.lang.Boolean.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_inContext", "inContext",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                // An action whose setInContext was never called gives null here, so no inContext
                // value is handed to Castor. After setInContext(false), Boolean false is returned
                // instead.
                return target.hasInContext() ? new java.lang.Boolean(target.getInContext()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                // Unwraps the Boolean and calls setInContext, which also raises _has_inContext. So
                // any inContext read from XML counts as set.
                target.setInContext(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_windowName", "windowName",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                return target.getWindowName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setWindowName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_windowGeometry", "windowGeometry",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                return target.getWindowGeometry();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setWindowGeometry((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Declared as String and not as the enum type, so the XML carries the enum's text form.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_componentType", "componentType",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                // The null check keeps an unset component type from calling toString on null.
                return target.getComponentType() == null ? null : target.getComponentType().toString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                // Converts the attribute text back with ActionComponentType.valueOf. What happens
                // with unknown text is up to that method.
                target.setComponentType(com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType.valueOf((java.lang.String) value));
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_minSelectedRows", "minSelectedRows",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                // For example, an action read from XML without minSelectedRows returns null here,
                // even though getMinSelectedRows would give 0.
                return target.hasMinSelectedRows() ? new java.lang.Integer(target.getMinSelectedRows()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setMinSelectedRows(((java.lang.Integer) value).intValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Handled like minSelectedRows. The bean's -1 default only shows through
        // getMaxSelectedRows.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_maxSelectedRows", "maxSelectedRows",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                // Before setMaxSelectedRows runs, the result is null even though the field holds
                // -1. Once a value such as 3 has been set, Integer 3 is returned.
                return target.hasMaxSelectedRows() ? new java.lang.Integer(target.getMaxSelectedRows()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                // Reading maxSelectedRows="3" produces Integer 3 here, which calls
                // setMaxSelectedRows(3) and raises its has flag.
                target.setMaxSelectedRows(((java.lang.Integer) value).intValue());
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
                Action target = (Action) object;
                // Same pattern as inContext: null until setSelected has run.
                return target.hasSelected() ? new java.lang.Boolean(target.getSelected()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setSelected(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_syncOnDisplay", "syncOnDisplay",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                // Same pattern for syncOnDisplay, checked through hasSyncOnDisplay.
                return target.hasSyncOnDisplay() ? new java.lang.Boolean(target.getSyncOnDisplay()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setSyncOnDisplay(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The whole actionAttributeArray element maps to one ActionAttributeArray. Its repeated
        // children are handled by that class's own descriptor.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ActionAttributeArray.class, "_actionAttributeArray", "actionAttributeArray",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                return target.getActionAttributeArray();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setActionAttributeArray((ActionAttributeArray) value);
            }

            // Castor fills this empty array from the element before setActionAttributeArray stores
            // it.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ActionAttributeArray();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Handler.class, "_handler", "handler",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Action target = (Action) object;
                return target.getHandler();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Action target = (Action) object;
                target.setHandler((Handler) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // An empty Handler is made for Castor to fill from the handler element.
                return new Handler();
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Ties this descriptor to Action.
     */
    public java.lang.Class getJavaClass() {
        return Action.class;
    }
}
