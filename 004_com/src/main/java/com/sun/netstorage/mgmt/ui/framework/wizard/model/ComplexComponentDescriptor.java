/*
 * Tells Castor how to read and write a ComplexComponent as a complexComponent element: nine string
 * attributes (type, name, value, modelReference, align, valign, rowspan, colspan, cellpadding) and
 * two repeated child elements (componentAttribute and option). Each field gets an
 * XMLFieldDescriptorImpl with an anonymous handler. Castor calls getValue when writing, setValue
 * when reading, and newInstance to make a child object before filling it. Only type is converted,
 * between its text and ComplexComponentType; the other attributes pass their strings straight to
 * the getters and setters.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps ComplexComponent to the "complexComponent" element.
 */
public class ComplexComponentDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ComplexComponentDescriptor() {
        super();
        // This is the element name Castor matches when reading and writes when marshalling.
        setXMLName("complexComponent");
        // The one variable is reused for every field: each descriptor is built, given its handler,
        // then registered with addFieldDescriptor before the variable is assigned again.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The field is declared as String because the XML holds the type as text, and the handler
        // converts both ways; the second argument names the Java field and the third the XML
        // attribute.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                // Checking for null keeps marshalling from failing when no type was set; otherwise
                // toString gives the text Castor writes.
                com.sun.netstorage.mgmt.ui.framework.wizard.model.types.ComplexComponentType value = ((ComplexComponent) object).getType();
                return value == null ? null : value.toString();
            }

            // Reading passes the attribute text to ComplexComponentType.valueOf, so the text that
            // getValue writes is what gets read back.
            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).setType(com.sun.netstorage.mgmt.ui.framework.wizard.model.types.ComplexComponentType.valueOf((java.lang.String) value));
            }

            // Returns null because an attribute is a plain string, so Castor has no object to make
            // before it calls setValue.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        // A descriptor only takes effect once it is added; a field left out here would be neither
        // read nor written.
        addFieldDescriptor(desc);

        // The remaining attributes follow one pattern: getValue returns the getter's string, and
        // setValue casts the parsed text to String and passes it to the setter, so nothing is
        // checked or trimmed here.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((ComplexComponent) object).getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).setName((java.lang.String) value);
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
                return ((ComplexComponent) object).getValue();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).setValue((java.lang.String) value);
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
                return ((ComplexComponent) object).getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_align", "align",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((ComplexComponent) object).getAlign();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).setAlign((java.lang.String) value);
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
                return ((ComplexComponent) object).getValign();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).setValign((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // rowspan, colspan and cellpadding are typed String, so no number is parsed or
        // range-checked here; text such as "abc" is read and written as it is.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_rowspan", "rowspan",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((ComplexComponent) object).getRowspan();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).setRowspan((java.lang.String) value);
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
                return ((ComplexComponent) object).getColspan();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).setColspan((java.lang.String) value);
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
                return ((ComplexComponent) object).getCellpadding();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).setCellpadding((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // A repeated child element. Its field type is ComponentAttribute, and setValue is called
        // with each componentAttribute child Castor reads.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ComponentAttribute.class, "_componentAttributeList", "componentAttribute",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((ComplexComponent) object).getComponentAttribute();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).addComponentAttribute((ComponentAttribute) value);
            }

            // Castor gets a new, empty ComponentAttribute here, fills it from the child element,
            // then passes it to setValue.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ComponentAttribute();
            }
        });
        // Marks the field as holding any number of componentAttribute children rather than one.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // The option children follow the componentAttribute pattern: newInstance makes an empty
        // Option, and each one read is passed to addOption.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Option.class, "_optionList", "option",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((ComplexComponent) object).getOption();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((ComplexComponent) object).addOption((Option) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Option();
            }
        });
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    }

    /**
     * Tells Castor which class this descriptor describes, so reading a complexComponent element
     * builds a ComplexComponent.
     */
    public java.lang.Class getJavaClass() {
        return ComplexComponent.class;
    }
}
