/*
 * Tells Castor how Component maps to the component element. The constructor sets the namespace and
 * element name, then registers fourteen field descriptors in a fixed order: eleven as XML
 * attributes and three (action, componentAttribute, option) as child elements. Every descriptor
 * has an anonymous handler that works through Component's accessors and converts values where the
 * Java and XML forms differ. Enum fields travel as strings, spans as Integer objects, and the two
 * lists as arrays when read and as single items when written.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Component to the "component" element.
 */
public class ComponentDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ComponentDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("component");
        // Reused for every field; each descriptor is fully built and registered before the
        // variable is reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "value",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setValue((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Declared as String although Component stores a ComponentType; the handler converts in
        // both directions, so the XML side sees only text.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                // toString gives the text that is written; a null type yields null instead of
                // calling toString on null.
                return target.getType() == null ? null : target.getType().toString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                // Text from the XML becomes a ComponentType through valueOf; how unrecognised text
                // is handled depends on ComponentType.
                target.setType(com.sun.netstorage.mgmt.ui.framework.types.ComponentType.valueOf((java.lang.String) value));
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Action is mapped as a nested element carrying its own structure, not as an attribute.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Action.class, "_action", "action",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.getAction();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setAction((Action) value);
            }

            // Gives Castor an empty Action to fill from the nested element before setValue stores
            // it on the component.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Action();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ComponentAttribute.class, "_componentAttribute", "componentAttribute",
            org.exolab.castor.xml.NodeType.Element);
        // Marks the element as repeatable; each occurrence goes through the handler on its own.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                // Reading returns the whole list at once as a fresh array copy.
                return target.getComponentAttribute();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                // Writing receives one ComponentAttribute per element and appends it, so repeated
                // elements accumulate in document order instead of replacing each other. With
                // three componentAttribute children, setValue runs three times and
                // getComponentAttributeCount returns 3.
                target.addComponentAttribute((ComponentAttribute) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies a fresh ComponentAttribute for each repeated element to be filled
                // before it is appended.
                return new ComponentAttribute();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Follows the same repeatable-list pattern as componentAttribute, here for Option
        // children.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Option.class, "_option", "option",
            org.exolab.castor.xml.NodeType.Element);
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                // Reading returns a copy of the whole option list as an array.
                return target.getOption();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                // Each option element is appended, so options keep document order.
                target.addOption((Option) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Option();
            }
        });
        addFieldDescriptor(desc);

        // Typed as primitive int, but the value crosses the handler boxed as an Integer.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_colspan", "colspan",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                // Reports null when colspan was never set, so an unset span counts as absent. A
                // fresh Component reports null even though getColspan returns 0, while
                // setColspan(0) makes it report Integer 0.
                return target.hasColspan() ? new java.lang.Integer(target.getColspan()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                // Unboxing and calling setColspan also marks colspan as present.
                target.setColspan(((java.lang.Integer) value).intValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Rowspan uses the same presence flag and boxing as colspan.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_rowspan", "rowspan",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.hasRowspan() ? new java.lang.Integer(target.getRowspan()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setRowspan(((java.lang.Integer) value).intValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_styleClass", "styleClass",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.getStyleClass();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setStyleClass((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_style", "style",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.getStyle();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setStyle((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Declared as String while Component holds an AlignType; it is read through toString and
        // written through AlignType.valueOf, with a null align reported as null.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_align", "align",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.getAlign() == null ? null : target.getAlign().toString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setAlign(com.sun.netstorage.mgmt.ui.framework.types.AlignType.valueOf((java.lang.String) value));
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Same string conversion as align, using ValignType.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_valign", "valign",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.getValign() == null ? null : target.getValign().toString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setValign(com.sun.netstorage.mgmt.ui.framework.types.ValignType.valueOf((java.lang.String) value));
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Width stays raw text; no unit or number format is checked here.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_width", "width",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Component target = (Component) object;
                return target.getWidth();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Component target = (Component) object;
                target.setWidth((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Names Component as the class this descriptor reads and writes.
     */
    public java.lang.Class getJavaClass() {
        return Component.class;
    }
}
