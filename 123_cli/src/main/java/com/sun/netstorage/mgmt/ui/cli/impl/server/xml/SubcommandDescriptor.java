/*
 * Tells the Castor XML framework how to turn a Subcommand object into a "Subcommand" element and
 * back. The constructor registers one field descriptor per mapped value: five string attributes,
 * one int attribute, and then child elements in a fixed sequence. Each descriptor pairs a Java
 * field name with an XML name and node type, and carries three things: an XMLFieldHandler that
 * reads through a Subcommand getter and writes through a setter or add method, an optional factory
 * for child objects, and a FieldValidator holding occurrence and value rules. Class objects are
 * looked up by name through loadClass on first need and cached in static fields that all instances
 * share. The remaining methods answer Castor's descriptor queries from the state the constructor
 * sets up.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.StringValidator;

/**
 * Castor descriptor for Subcommand; an instance is fully populated once its constructor returns,
 * and every later query only reads that state.
 */
public class SubcommandDescriptor extends XMLClassDescriptorImpl {
    /**
     * Namespace prefix and URI reported by getNameSpacePrefix and getNameSpaceURI; nothing in this
     * class assigns them, so both getters return null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    /**
     * Element name returned by getXMLName, set once in the constructor.
     */
    private java.lang.String xmlName;
    /**
     * Returned by getIdentity; nothing here assigns it, so the class is described as having no
     * identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;
    /**
     * Static caches of Class objects, filled the first time a descriptor needs them through the
     * "field == null ? load : field" pattern and reused by every later instance.
     */
    static Class stringClass;
    static Class roleClass;
    static Class synopsisClass;
    static Class subcommandChoiceClass;
    static Class mandatoryOptionsClass;
    static Class optionalOptionsClass;
    static Class mandatoryExclusiveSetClass;
    static Class optionalExclusiveSetClass;
    static Class optionalDependentSetClass;
    static Class mandatoryComplexSetClass;
    static Class optionalComplexSetClass;
    static Class mandatorySingleValueOperandClass;
    static Class handlerClass;
    static Class subcommandClass;
    
        
      /**
       * Builds the whole mapping. Because the compositor is set to sequence, element children are
       * expected in the same order their descriptors are added below: Role, Synopsis, Handler,
       * option blocks, option sets, operands, then the choice container. Reordering the element
       * blocks changes that expected order.
       */
      public SubcommandDescriptor() {
        super();
        // Name of the element matched when unmarshalling and written when marshalling a
        // Subcommand.
        xmlName = "Subcommand";
        setCompositorAsSequence();
        org.exolab.castor.xml.XMLFieldDescriptor  temp = null;        org.exolab.castor.xml.FieldValidator     fieldValidator     = null;
        org.exolab.castor.xml.TypeValidator      typeValidator   = null;
        //----------------/
        //- Attributes -/
        //----------------/
        XMLFieldDescriptorImpl              desc = null;
        // Reused as the variable for each field's validator, but a new FieldValidator is created
        // before each desc.setValidator call, so no two fields share a validator object.
        FieldValidator                      fieldValidator_2 = null;
        //- initialize attribute descriptors
        
        desc = new XMLFieldDescriptorImpl(
                (stringClass == null)
                ? (stringClass = SubcommandDescriptor.loadClass("java.lang.String"))
                : stringClass, 
                "_name", 
                "Name",
                org.exolab.castor.xml.NodeType.Attribute);
         // Strings are marked immutable so Castor replaces the value through setValue rather than
         // trying to change an existing object. The handler is the only path between the XML
         // attribute and the Subcommand's name.
         desc.setImmutable(true);            desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    // The object passed in is always the Subcommand being marshalled, so the cast
                    // holds for any use of this descriptor.
                    return ((Subcommand) object).getName();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    // Any failure, including a ClassCastException if the value is not a String, is
                    // rethrown as IllegalStateException carrying only ex.toString(); the original
                    // stack trace is not kept.
                    try {
                        ((Subcommand) object).setName( (String)  value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                // A string attribute has no child object for the unmarshaller to construct, so the
                // factory returns null.
                public Object newInstance( Object parent ) {
                    return null;
                }

            } );         desc.setRequired(true);
        // Registered as an attribute because of NodeType.Attribute in the constructor call above.
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator_2 = new FieldValidator();
        // Together with setRequired(true), validation fails when the Name attribute is absent.
        fieldValidator_2.setMinOccurs(1);
        { //-- local scope
          // Minimum length 1 rejects an empty Name such as Name="". The "preserve" setting keeps
          // the text exactly as written, so leading or trailing spaces are not stripped before the
          // length check.
          StringValidator typeValidator_3 = new StringValidator();
          typeValidator_3.setMinLength(1);
          typeValidator_3.setWhiteSpace("preserve");
          fieldValidator_2.setValidator(typeValidator_3);
        }
        desc.setValidator(fieldValidator_2);
        // ResourceBundle attribute. There is no setRequired call and no minimum occurrence below,
        // so it may be omitted; if present, it must still be at least one character long.
        desc = new XMLFieldDescriptorImpl(
                (stringClass == null)
                ? (stringClass = SubcommandDescriptor.loadClass("java.lang.String"))
                : stringClass, 
                "_resourceBundle", 
                "ResourceBundle",
                org.exolab.castor.xml.NodeType.Attribute);
         // Same handler shape as Name, routed to getResourceBundle and setResourceBundle.
         desc.setImmutable(true);            desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getResourceBundle();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).setResourceBundle( (String)  value);
                    }
                    catch (Exception ex) {
                        // Conversion or setter failures surface as IllegalStateException with the
                        // original exception's text.
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return null;
                }

            } );        addFieldDescriptor(desc);
        
        //-- validation code for: _resourceBundle
        fieldValidator_2 = new FieldValidator();
        { //-- local scope
          // Non-empty check applied only when the attribute is present, since this field's
          // validator sets no minimum occurrence.
          StringValidator typeValidator_4 = new StringValidator();
          typeValidator_4.setMinLength(1);
          typeValidator_4.setWhiteSpace("preserve");
          fieldValidator_2.setValidator(typeValidator_4);
        }
        desc.setValidator(fieldValidator_2);
        // BriefDescriptionKey attribute: required, with its own validator below.
        desc = new XMLFieldDescriptorImpl(
                (stringClass == null)
                ? (stringClass = SubcommandDescriptor.loadClass("java.lang.String"))
                : stringClass, 
                "_briefDescriptionKey", 
                "BriefDescriptionKey",
                org.exolab.castor.xml.NodeType.Attribute);
         // Handler for BriefDescriptionKey, reading through getBriefDescriptionKey and writing
         // through setBriefDescriptionKey.
         desc.setImmutable(true);            desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getBriefDescriptionKey();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).setBriefDescriptionKey( (String)  value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return null;
                }

            } );         desc.setRequired(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _briefDescriptionKey
        fieldValidator_2 = new FieldValidator();
        // Minimum occurrence 1 plus setRequired means a Subcommand without BriefDescriptionKey
        // fails validation.
        fieldValidator_2.setMinOccurs(1);
        { //-- local scope
          // Minimum length 1 rejects an empty key; whitespace is preserved as written.
          StringValidator typeValidator_5 = new StringValidator();
          typeValidator_5.setMinLength(1);
          typeValidator_5.setWhiteSpace("preserve");
          fieldValidator_2.setValidator(typeValidator_5);
        }
        desc.setValidator(fieldValidator_2);
        // FullDescriptionKey attribute: required like the brief key.
        desc = new XMLFieldDescriptorImpl(
                (stringClass == null)
                ? (stringClass = SubcommandDescriptor.loadClass("java.lang.String"))
                : stringClass, 
                "_fullDescriptionKey", 
                "FullDescriptionKey",
                org.exolab.castor.xml.NodeType.Attribute);
         // Handler for FullDescriptionKey, built the same way as the other string attributes.
         desc.setImmutable(true);            desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getFullDescriptionKey();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).setFullDescriptionKey( (String)  value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return null;
                }

            } );         desc.setRequired(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _fullDescriptionKey
        fieldValidator_2 = new FieldValidator();
        // The attribute must be present.
        fieldValidator_2.setMinOccurs(1);
        { //-- local scope
          // Unlike the other required keys, no setMinLength is applied here, so
          // FullDescriptionKey="" passes validation while BriefDescriptionKey="" does not.
          StringValidator typeValidator_6 = new StringValidator();
          typeValidator_6.setWhiteSpace("preserve");
          fieldValidator_2.setValidator(typeValidator_6);
        }
        desc.setValidator(fieldValidator_2);
        // VersionKey attribute: required and non-empty.
        desc = new XMLFieldDescriptorImpl(
                (stringClass == null)
                ? (stringClass = SubcommandDescriptor.loadClass("java.lang.String"))
                : stringClass, 
                "_versionKey", 
                "VersionKey",
                org.exolab.castor.xml.NodeType.Attribute);
         // Handler for VersionKey, reading through getVersionKey and writing through
         // setVersionKey.
         desc.setImmutable(true);            desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getVersionKey();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).setVersionKey( (String)  value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return null;
                }

            } );         desc.setRequired(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _versionKey
        fieldValidator_2 = new FieldValidator();
        // Missing VersionKey fails validation.
        fieldValidator_2.setMinOccurs(1);
        { //-- local scope
          // Same non-empty, whitespace-preserving rule as Name and BriefDescriptionKey.
          StringValidator typeValidator_7 = new StringValidator();
          typeValidator_7.setMinLength(1);
          typeValidator_7.setWhiteSpace("preserve");
          fieldValidator_2.setValidator(typeValidator_7);
        }
        desc.setValidator(fieldValidator_2);
        // HelpOrder is a primitive int, so int.class is used directly and no class lookup or cache
        // is needed. Because a primitive cannot be null, the handler tracks presence separately
        // through hasHelpOrder.
        desc = new XMLFieldDescriptorImpl(
                int.class, 
                "_helpOrder", 
                "HelpOrder",
                org.exolab.castor.xml.NodeType.Attribute);
         // Unlike the string handlers, this one converts between int and Integer and handles the
         // unset case.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    Subcommand target = (Subcommand) object;
                    // When HelpOrder was never set, null is returned instead of the primitive
                    // default 0. For example, a fresh Subcommand yields null here rather than
                    // Integer 0, so an unset value is not reported as order 0.
                    if(!target.hasHelpOrder()) {
                        return null;
                    }
                    // Boxes the stored int so Castor receives an Object.
                    return new Integer(target.getHelpOrder());
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        Subcommand target = (Subcommand) object;
                        // A null value is ignored, leaving the target's help order unset, so
                        // hasHelpOrder keeps returning false.
                        if ( value == null ) return;
                        // Castor is expected to have already converted the attribute text to an
                        // Integer. Any other type throws ClassCastException, which the catch below
                        // turns into IllegalStateException.
                        target.setHelpOrder( ((Integer) value).intValue());
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                // No child object is built for a primitive attribute.
                public Object newInstance( Object parent ) {
                    return null;
                }

            } );         desc.setRequired(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _helpOrder
        fieldValidator_2 = new FieldValidator();
        // Required: a Subcommand with no HelpOrder fails validation even though the getter can
        // return null.
        fieldValidator_2.setMinOccurs(1);
        { //-- local scope
          // No minimum or maximum is set on the IntegerValidator, so any int value, including
          // negatives, is accepted once present.
          org.exolab.castor.xml.validators.IntegerValidator typeValidator_8 = new org.exolab.castor.xml.validators.IntegerValidator();
          fieldValidator_2.setValidator(typeValidator_8);
        }
        desc.setValidator(fieldValidator_2);
        //-- _role
        desc = new XMLFieldDescriptorImpl(
                (roleClass == null)
                ? (roleClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Role"))
                : roleClass, 
                "_roleList", 
                "Role",
                org.exolab.castor.xml.NodeType.Element);
         // For a multivalued field, getValue hands Castor the whole collection from getRole, while
         // setValue is called once per Role element and appends it through addRole. The order of
         // elements in the document is therefore the order in which they are added.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getRole();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    // Each unmarshalled Role is appended and never replaces an existing one, so
                    // duplicates in the XML become duplicate entries.
                    try {
                        ((Subcommand) object).addRole( (Role) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                // Gives the unmarshaller an empty Role to fill from the element's content before
                // that Role is passed to setValue.
                public Object newInstance( Object object ) {
                    return new Role();
                }

            } );         desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _roleList
        fieldValidator_2 = new FieldValidator();
        // Zero Role elements are allowed, and no maximum is set, so any number is accepted.
        fieldValidator_2.setMinOccurs(0);
        desc.setValidator(fieldValidator_2);
        //-- _synopsis
        desc = new XMLFieldDescriptorImpl(
                (synopsisClass == null)
                ? (synopsisClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis"))
                : synopsisClass, 
                "_synopsisList", 
                "Synopsis",
                org.exolab.castor.xml.NodeType.Element);
         // Synopsis children follow the same list pattern as Role: read as a whole through
         // getSynopsis, appended one at a time through addSynopsis.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getSynopsis();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).addSynopsis( (Synopsis) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // Fresh Synopsis for each Synopsis element encountered.
                    return new Synopsis();
                }

            } );         desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _synopsisList
        fieldValidator_2 = new FieldValidator();
        // Synopsis is optional and may repeat any number of times.
        fieldValidator_2.setMinOccurs(0);
        desc.setValidator(fieldValidator_2);
        //-- _handler
        desc = new XMLFieldDescriptorImpl(
                (handlerClass == null)
                ? (handlerClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Handler"))
                : handlerClass, 
                "_handler", 
                "Handler",
                org.exolab.castor.xml.NodeType.Element);
         // Single Handler child element. It is required, and setValue replaces the current handler
         // through setHandler rather than appending.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getHandler();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).setHandler( (Handler) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // Empty Handler object that the unmarshaller populates from the Handler
                    // element.
                    return new Handler();
                }

            } );         desc.setRequired(true);
        // Single-valued, so Castor stores one Handler per Subcommand.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _handler
        fieldValidator_2 = new FieldValidator();
        // Minimum occurrence 1: validation fails when the Handler element is absent.
        fieldValidator_2.setMinOccurs(1);
        desc.setValidator(fieldValidator_2);
        
        //-- _mandatoryOptions
        desc = new XMLFieldDescriptorImpl(
                (mandatoryOptionsClass == null)
                ? (mandatoryOptionsClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryOptions"))
                : mandatoryOptionsClass, 
                "_mandatoryOptions", 
                "MandatoryOptions",
                org.exolab.castor.xml.NodeType.Element);
         // Optional single MandatoryOptions element. It is stored through setMandatoryOptions, so
         // a second occurrence would replace the first rather than accumulate.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getMandatoryOptions();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).setMandatoryOptions( (MandatoryOptions) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // New MandatoryOptions for the unmarshaller to fill.
                    return new MandatoryOptions();
                }

            } );         desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _mandatoryOptions
        fieldValidator_2 = new FieldValidator();
        // This validator is left at its defaults with no minimum occurrence, so the element may be
        // absent.
        desc.setValidator(fieldValidator_2);
        
        //-- _optionalOptions
        desc = new XMLFieldDescriptorImpl(
                (optionalOptionsClass == null)
                ? (optionalOptionsClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalOptions"))
                : optionalOptionsClass, 
                "_optionalOptions", 
                "OptionalOptions",
                org.exolab.castor.xml.NodeType.Element);
         // Optional single OptionalOptions element, handled exactly like MandatoryOptions but
         // through the OptionalOptions accessors.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getOptionalOptions();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).setOptionalOptions( (OptionalOptions) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // New OptionalOptions for the unmarshaller to fill.
                    return new OptionalOptions();
                }

            } );         desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _optionalOptions
        fieldValidator_2 = new FieldValidator();
        // No occurrence rule is set, so OptionalOptions may be omitted.
        desc.setValidator(fieldValidator_2);
        
        //-- _mandatoryExclusiveSet
        desc = new XMLFieldDescriptorImpl(
                (mandatoryExclusiveSetClass == null)
                ? (mandatoryExclusiveSetClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryExclusiveSet"))
                : mandatoryExclusiveSetClass, 
                "_mandatoryExclusiveSetList", 
                "MandatoryExclusiveSet",
                org.exolab.castor.xml.NodeType.Element);
         // MandatoryExclusiveSet elements are collected into a list through
         // addMandatoryExclusiveSet.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getMandatoryExclusiveSet();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).addMandatoryExclusiveSet( (MandatoryExclusiveSet) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // Each MandatoryExclusiveSet element gets its own new instance.
                    return new MandatoryExclusiveSet();
                }

            } );         desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _mandatoryExclusiveSetList
        fieldValidator_2 = new FieldValidator();
        // Any number of MandatoryExclusiveSet elements, including none, is accepted.
        fieldValidator_2.setMinOccurs(0);
        desc.setValidator(fieldValidator_2);
        
        //-- _optionalExclusiveSet
        desc = new XMLFieldDescriptorImpl(
                (optionalExclusiveSetClass == null)
                ? (optionalExclusiveSetClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalExclusiveSet"))
                : optionalExclusiveSetClass, 
                "_optionalExclusiveSetList", 
                "OptionalExclusiveSet",
                org.exolab.castor.xml.NodeType.Element);
         // OptionalExclusiveSet elements use the same list pattern as MandatoryExclusiveSet.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getOptionalExclusiveSet();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).addOptionalExclusiveSet( (OptionalExclusiveSet) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // New OptionalExclusiveSet per element.
                    return new OptionalExclusiveSet();
                }

            } );         desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _optionalExclusiveSetList
        fieldValidator_2 = new FieldValidator();
        // Zero or more OptionalExclusiveSet elements.
        fieldValidator_2.setMinOccurs(0);
        desc.setValidator(fieldValidator_2);
        
        //-- _optionalDependentSet
        desc = new XMLFieldDescriptorImpl(
                (optionalDependentSetClass == null)
                ? (optionalDependentSetClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalDependentSet"))
                : optionalDependentSetClass, 
                "_optionalDependentSetList", 
                "OptionalDependentSet",
                org.exolab.castor.xml.NodeType.Element);
         // OptionalDependentSet elements are appended one by one through addOptionalDependentSet.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getOptionalDependentSet();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).addOptionalDependentSet( (OptionalDependentSet) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // New OptionalDependentSet per element.
                    return new OptionalDependentSet();
                }

            } );         desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _optionalDependentSetList
        fieldValidator_2 = new FieldValidator();
        // Zero or more OptionalDependentSet elements.
        fieldValidator_2.setMinOccurs(0);
        desc.setValidator(fieldValidator_2);
        
        //-- _mandatoryComplexSet
        desc = new XMLFieldDescriptorImpl(
                (mandatoryComplexSetClass == null)
                ? (mandatoryComplexSetClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryComplexSet"))
                : mandatoryComplexSetClass, 
                "_mandatoryComplexSetList", 
                "MandatoryComplexSet",
                org.exolab.castor.xml.NodeType.Element);
         // MandatoryComplexSet elements are appended through addMandatoryComplexSet.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getMandatoryComplexSet();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).addMandatoryComplexSet( (MandatoryComplexSet) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // New MandatoryComplexSet per element.
                    return new MandatoryComplexSet();
                }

            } );         desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _mandatoryComplexSetList
        fieldValidator_2 = new FieldValidator();
        // Zero or more MandatoryComplexSet elements; no minimum of one is enforced here.
        fieldValidator_2.setMinOccurs(0);
        desc.setValidator(fieldValidator_2);
        
        //-- _optionalComplexSet
        desc = new XMLFieldDescriptorImpl(
                (optionalComplexSetClass == null)
                ? (optionalComplexSetClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalComplexSet"))
                : optionalComplexSetClass, 
                "_optionalComplexSetList", 
                "OptionalComplexSet",
                org.exolab.castor.xml.NodeType.Element);
         // OptionalComplexSet elements are appended through addOptionalComplexSet.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getOptionalComplexSet();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).addOptionalComplexSet( (OptionalComplexSet) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // New OptionalComplexSet per element.
                    return new OptionalComplexSet();
                }

            } );         desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _optionalComplexSetList
        fieldValidator_2 = new FieldValidator();
        // Zero or more OptionalComplexSet elements.
        fieldValidator_2.setMinOccurs(0);
        desc.setValidator(fieldValidator_2);
        
        //-- _mandatorySingleValueOperand
        desc = new XMLFieldDescriptorImpl(
                (mandatorySingleValueOperandClass == null)
                ? (mandatorySingleValueOperandClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatorySingleValueOperand"))
                : mandatorySingleValueOperandClass, 
                "_mandatorySingleValueOperandList", 
                "MandatorySingleValueOperand",
                org.exolab.castor.xml.NodeType.Element);
         // MandatorySingleValueOperand elements, the last list before the choice container; they
         // are appended through addMandatorySingleValueOperand.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getMandatorySingleValueOperand();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).addMandatorySingleValueOperand( (MandatorySingleValueOperand) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // New MandatorySingleValueOperand per element.
                    return new MandatorySingleValueOperand();
                }

            } );         desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _mandatorySingleValueOperandList
        fieldValidator_2 = new FieldValidator();
        // Zero or more MandatorySingleValueOperand elements are accepted.
        fieldValidator_2.setMinOccurs(0);
        desc.setValidator(fieldValidator_2);
        //-- create mapping for subcommandChoice
        
        //-- _subcommandChoice
        desc = new XMLFieldDescriptorImpl(
                (subcommandChoiceClass == null)
                ? (subcommandChoiceClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice"))
                : subcommandChoiceClass, 
                "_subcommandChoice", 
                "-error-if-this-is-used-",
                 org.exolab.castor.xml.NodeType.Element);
         // Reads and writes the whole SubcommandChoice object; setSubcommandChoice replaces any
         // earlier value.
         desc.setHandler(new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException
                {
                    return ((Subcommand) object).getSubcommandChoice();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        ((Subcommand) object).setSubcommandChoice( (SubcommandChoice) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object object ) {
                    // Creates the SubcommandChoice that receives the choice's child elements
                    // during unmarshalling.
                    return new SubcommandChoice();
                }

            } );         desc.setContainer(true);        desc.setClassDescriptor(new com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoiceDescriptor());        desc.setMultivalued(false);
        // As a container, the field has no element of its own: its children appear directly inside
        // Subcommand and are mapped by the attached SubcommandChoiceDescriptor. The descriptor is
        // single-valued, so one SubcommandChoice is held.
        addFieldDescriptor(desc);
        
        //-- validation code for: _subcommandChoice
        fieldValidator_2 = new FieldValidator();
        // Default validator with no occurrence rule, so the choice content may be absent.
        desc.setValidator(fieldValidator_2);
    }

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for Subcommand, so null is reported.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means this descriptor declares no parent class descriptor; every mapped field is
        // registered in the constructor above.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no 
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because the identity field is never assigned in this class.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        // Loads Subcommand by name the first time it is asked and then returns the cached Class
        // from the shared static field.
        return (subcommandClass == null)
            ? (subcommandClass = SubcommandDescriptor.loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Subcommand"))
            : subcommandClass;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Null unless nsPrefix is assigned, which this class never does.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI()
    {
        // Null unless nsURI is assigned, which this class never does.
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor is its own validator, so validating a Subcommand runs through the field
        // validators registered in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName()
    {
        // Always "Subcommand", as set in the constructor.
        return xmlName;
    }

    /**
     * Method loadClass.
     * 
     * @return the class with the given name; a missing class is
     * reported as a NoClassDefFoundError.
     */
    static Class loadClass(String className)
    {
        try {
            // Looks the class up with Class.forName, which uses the class loader that loaded
            // SubcommandDescriptor.
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError.
            // This lets the lazy lookups in the constructor and in getJavaClass run inside plain
            // expressions, and a missing class aborts building the descriptor.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
