/*
 * Maps a SimpleComponent to the "simpleComponent" element. The type and the eight string fields
 * inherited from UIComponentType become attributes, while component attributes and options become
 * repeated child elements. Each field descriptor pairs an XML name with a handler that reads and
 * writes only through the component's public getters and setters, so the superclass's private
 * fields are never touched directly. The attribute handlers return null from newInstance because
 * their values come straight from attribute text. The two element handlers build an empty child
 * object for Castor to fill.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps SimpleComponent to the "simpleComponent" element.
 */
public class SimpleComponentDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public SimpleComponentDescriptor() {
        super();
        // This element name is what a simpleComponent child inside a row must use to be read back
        // as this class.
        setXMLName("simpleComponent");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Declared as String although the model holds a SimpleComponentType, because the attribute
        // is text and the handler converts between the two.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                // A missing type is passed on as null rather than converted, so toString is never
                // called on null.
                com.sun.netstorage.mgmt.ui.framework.wizard.model.types.SimpleComponentType value = ((SimpleComponent) object).getType();
                return value == null ? null : value.toString();
            }

            // Parses the attribute text with SimpleComponentType.valueOf, so a round trip depends
            // on valueOf accepting what toString wrote above.
            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).setType(com.sun.netstorage.mgmt.ui.framework.wizard.model.types.SimpleComponentType.valueOf((java.lang.String) value));
            }

            // Nothing to create: the attribute text is handed to setValue directly.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // From here on the attributes belong to UIComponentType; the handlers reach them through
        // the inherited accessors.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((SimpleComponent) object).getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).setName((java.lang.String) value);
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
                return ((SimpleComponent) object).getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).setValue((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Written beside value as its own attribute; this mapping lets both appear on one element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((SimpleComponent) object).getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The layout attributes align, valign, rowspan, colspan and cellpadding are copied as
        // plain strings. Nothing here checks that a span or padding is numeric, so a value such as
        // "2" or "wide" is stored exactly as written.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_align", "align",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((SimpleComponent) object).getAlign();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).setAlign((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_valign", "valign",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((SimpleComponent) object).getValign();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).setValign((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_rowspan", "rowspan",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((SimpleComponent) object).getRowspan();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).setRowspan((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_colspan", "colspan",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((SimpleComponent) object).getColspan();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).setColspan((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_cellpadding", "cellpadding",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((SimpleComponent) object).getCellpadding();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).setCellpadding((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Component attributes are child elements, not XML attributes, so a component can carry
        // any number of them.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ComponentAttribute.class, "_componentAttributeList", "componentAttribute",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((SimpleComponent) object).getComponentAttribute();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).addComponentAttribute((ComponentAttribute) value);
            }

            // Castor fills this empty ComponentAttribute from one componentAttribute child;
            // setValue then appends it, so the children keep their read order.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ComponentAttribute();
            }
        });
        // Marks the list as repeating: on output each array entry becomes its own
        // componentAttribute element, and on input setValue runs once per child.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Options follow the same pattern: repeated option children, appended one at a time
        // through addOption.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Option.class, "_optionList", "option",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((SimpleComponent) object).getOption();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((SimpleComponent) object).addOption((Option) value);
            }

            // Each option child starts as an empty Option that Castor fills before it is appended.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Option();
            }
        });
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    }

    /**
     * Ties this descriptor to SimpleComponent, the class it maps to the simpleComponent element.
     */
    public java.lang.Class getJavaClass() {
        return SimpleComponent.class;
    }
}
