/*
 * Tells the Castor XML framework how to map a SubcommandChoice to and from XML. The constructor
 * builds one field descriptor for each of the three operand fields, marks them as a choice group,
 * and gives each a handler. Castor calls the handler's getValue when marshalling, and newInstance
 * then setValue when unmarshalling. The descriptor also answers Castor's class-level questions:
 * the Java class, the XML name, the namespace and the validator. The Class objects it uses are
 * loaded by name on first use and kept in static fields.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class SubcommandChoiceDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * nsPrefix, nsURI and xmlName are never assigned in this class, so their getters return null.
     */
    private String nsPrefix;

    private String nsURI;

    private String xmlName;

    /**
     * Never assigned, so getIdentity returns null and the described class has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public SubcommandChoiceDescriptor() {
        super();
        // Marks the fields added below as alternatives of one choice group rather than a sequence;
        // it must run before the field descriptors are added.
        setCompositorAsChoice();

        Class tempClass = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;

        XMLFieldDescriptorImpl desc = null;

        //-- _optionalSingleValueOperandList
        desc = new XMLFieldDescriptorImpl(
                optionalSingleValueOperandClass == null ? (optionalSingleValueOperandClass = loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand"))
                        : optionalSingleValueOperandClass,
                "_optionalSingleValueOperandList",
                "OptionalSingleValueOperand",
                org.exolab.castor.xml.NodeType.Element);
        // The list handler works on the whole Vector through SubcommandChoice's array getter and
        // single-element adder rather than on the field itself.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {

            public Object getValue(Object object)
                    throws IllegalStateException {
                SubcommandChoice target = (SubcommandChoice) object;
                // Returns a fresh array copy of the list; an empty list gives a zero-length array.
                return target.getOptionalSingleValueOperand();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice target = (com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice) object;
                    // Appends instead of replacing, so each OptionalSingleValueOperand element
                    // read during unmarshalling adds one entry, in document order.
                    target
                            .addOptionalSingleValueOperand((com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand) value);
                } catch (Exception ex) {
                    // Any failure, such as a ClassCastException when value is of another type, is
                    // rethrown as IllegalStateException, with the original exception's toString as
                    // the message.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                // Gives Castor an empty operand object to fill from the child element before it is
                // passed to setValue.
                return new com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand();
            }
        });
        // Multivalued, so Castor treats getValue's result as a collection of values and calls
        // setValue once for each element.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _optionalSingleValueOperandList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Validation requires at least one OptionalSingleValueOperand entry in this field.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _optionalMultipleValueOperand
        desc = new XMLFieldDescriptorImpl(
                optionalMultipleValueOperandClass == null ? (optionalMultipleValueOperandClass = loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalMultipleValueOperand"))
                        : optionalMultipleValueOperandClass,
                "_optionalMultipleValueOperand",
                "OptionalMultipleValueOperand",
                org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the list handler, but for a single object that setValue replaces instead
        // of appending.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {

            public Object getValue(Object object)
                    throws IllegalStateException {
                SubcommandChoice target = (SubcommandChoice) object;
                return target.getOptionalMultipleValueOperand();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice target = (com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice) object;
                    target
                            .setOptionalMultipleValueOperand((com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalMultipleValueOperand) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalMultipleValueOperand();
            }
        });
        // Single-valued: a second element read for this field replaces the first through the
        // setter.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _optionalMultipleValueOperand
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence limits are set on this validator, so the defaults apply.
        desc.setValidator(fieldValidator);
        //-- _mandatoryMultipleValueOperand
        desc = new XMLFieldDescriptorImpl(
                mandatoryMultipleValueOperandClass == null ? (mandatoryMultipleValueOperandClass = loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryMultipleValueOperand"))
                        : mandatoryMultipleValueOperandClass,
                "_mandatoryMultipleValueOperand",
                "MandatoryMultipleValueOperand",
                org.exolab.castor.xml.NodeType.Element);
        // Handler for the mandatory operand; it mirrors the optional multiple-value handler above.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {

            public Object getValue(Object object)
                    throws IllegalStateException {
                SubcommandChoice target = (SubcommandChoice) object;
                return target.getMandatoryMultipleValueOperand();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice target = (com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice) object;
                    target
                            .setMandatoryMultipleValueOperand((com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryMultipleValueOperand) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryMultipleValueOperand();
            }
        });
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _mandatoryMultipleValueOperand
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As with the previous field, the validator carries no explicit occurrence limits.
        desc.setValidator(fieldValidator);
    } //-- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoiceDescriptor()

    /**
     * Null: no access mode is declared for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    /**
     * Null: this descriptor extends no other class descriptor.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends()

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity()

    public Class getJavaClass() {
        // Loads the class on the first call and caches it in the static field; later calls reuse
        // the cached Class.
        return subcommandChoiceClass == null ? (subcommandChoiceClass = loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice"))
                : subcommandChoiceClass;
    } //-- java.lang.Class getJavaClass()

    public String getNameSpacePrefix() {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

    public String getNameSpaceURI() {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI()

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor serves as its own type validator, so Castor checks SubcommandChoice with
        // the field validators configured in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator()

    public String getXMLName() {
        return xmlName;
    } //-- java.lang.String getXMLName()

    /**
     * Method loadClass.
     * 
     * @param className
     * @return Class
     */
    static Class loadClass(String className) {
        // Resolves a class by fully qualified name for the lazy static caches.
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
            // the caching expressions need no try blocks.
            throw new NoClassDefFoundError(e.getMessage());
        }
    } //-- java.lang.Class loadClass(java.lang.String)

    /**
     * Each of these static fields is null until loadClass first fills it.
     */
    static Class optionalSingleValueOperandClass;

    static Class optionalMultipleValueOperandClass;

    static Class mandatoryMultipleValueOperandClass;

    static Class subcommandChoiceClass;
}
