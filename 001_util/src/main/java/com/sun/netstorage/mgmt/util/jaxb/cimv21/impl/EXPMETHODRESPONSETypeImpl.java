/*
 * Holds an EXPMETHODRESPONSE value, made of a NAME attribute and either an ERROR or an
 * IRETURNVALUE child, and converts it to and from XML through the binding runtime's serializer,
 * unmarshaller and validator hooks. serializeAttributes writes NAME, and serializeElements writes
 * whichever of the two children is set while the other is not. The nested Unmarshaller is a state
 * machine driven by enter, leave and text callbacks. It writes the same protected fields directly
 * and hands nested content to child unmarshallers. Class objects for the interface and the child
 * implementation classes are loaded by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.ERRORType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUEType;

public class EXPMETHODRESPONSETypeImpl implements EXPMETHODRESPONSEType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{


    /**
     * NAME attribute value. serializeAttributes writes it on every call, and the unmarshaller sets
     * it from the attribute text it receives in state 1.
     */
    protected java.lang.String _NAME;
    /**
     * One of the two alternative children. It is serialized only while _ERROR is null, and
     * unmarshalling assigns the IRETURNVALUETypeImpl child created for it.
     */
    protected IRETURNVALUEType _IRETURNVALUE;
    /**
     * The other alternative child. It is serialized only while _IRETURNVALUE is null, and the
     * unmarshaller sets it when an ERROR element carries a CODE or DESCRIPTION attribute.
     */
    protected ERRORType _ERROR;
    /**
     * Grammar shared by all instances. It is built once in the static initializer, and each
     * createRawValidator call wraps it in a new declaration.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment;

    static {
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    }
    /**
     * Lazily filled cache of the interface Class, shared by primaryInterfaceClass and
     * getPrimaryInterface.
     */
    static java.lang.Class expMethodResponseTypeClass;
    /**
     * Lazily filled cache of the IRETURNVALUE implementation class, loaded the first time the
     * unmarshaller creates such a child.
     */
    static java.lang.Class irReturnValueTypeImplClass;
    /**
     * Lazily filled cache of the ERROR implementation class, loaded the first time an ERROR
     * attribute is seen while unmarshalling.
     */
    static java.lang.Class errorTypeImplClass;

    /**
     * Returns the primary interface of this class.
     */
    private static final java.lang.Class primaryInterfaceClass() {
        // The class is loaded by name on the first call and cached, and later calls return the
        // cached object. A missing class surfaces as NoClassDefFoundError from loadClass.
        return (expMethodResponseTypeClass == null)
            ? (expMethodResponseTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSEType"))
            : expMethodResponseTypeClass;
    }

    public java.lang.String getNAME() {
        return _NAME;
    }

    public void setNAME(java.lang.String value) {
        _NAME = ((java.lang.String) value);
    }

    public IRETURNVALUEType getIRETURNVALUE() {
        return _IRETURNVALUE;
    }

    public void setIRETURNVALUE(IRETURNVALUEType value) {
        _IRETURNVALUE = ((IRETURNVALUEType) value);
    }

    public ERRORType getERROR() {
        return _ERROR;
    }

    public void setERROR(ERRORType value) {
        _ERROR = ((ERRORType) value);
    }

    /**
     * Each call returns a fresh Unmarshaller bound to this object, so parsed values land in this
     * instance's fields.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return ( new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.Unmarshaller(this, context));
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return primaryInterfaceClass();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer output)
        throws org.xml.sax.SAXException
    {
        // At most one child is written. ERROR is written when only it is set, and IRETURNVALUE
        // when only it is set. If both or neither are set, no child element is output.
        if ((_ERROR!= null)&&(_IRETURNVALUE == null)) {
            // A value that is itself an Element writes its own tags, so only its content is
            // requested. Otherwise this method wraps it in an ERROR tag.
            if ((_ERROR) instanceof javax.xml.bind.Element) {
                com.sun.xml.bind.serializer.XMLSerializable _tmp_ERROR = ((com.sun.xml.bind.serializer.XMLSerializable) _ERROR);
                output.childAsElements(_tmp_ERROR);
            } else {
                // The child's attributes must be emitted after startElement and before
                // endAttributes, ahead of any child content, hence this order of calls.
                output.startElement("", "ERROR");
                com.sun.xml.bind.serializer.XMLSerializable _tmp_ERROR = ((com.sun.xml.bind.serializer.XMLSerializable) _ERROR);
                output.childAsAttributes(_tmp_ERROR);
                output.endAttributes();
                output.childAsElements(_tmp_ERROR);
                output.endElement();
            }
        } else {
            if ((_ERROR == null)&&(_IRETURNVALUE!= null)) {
                // Same handling as the ERROR branch, with IRETURNVALUE as the wrapper tag.
                if ((_IRETURNVALUE) instanceof javax.xml.bind.Element) {
                    com.sun.xml.bind.serializer.XMLSerializable _tmp_IRETURNVALUE = ((com.sun.xml.bind.serializer.XMLSerializable) _IRETURNVALUE);
                    output.childAsElements(_tmp_IRETURNVALUE);
                } else {
                    output.startElement("", "IRETURNVALUE");
                    com.sun.xml.bind.serializer.XMLSerializable _tmp_IRETURNVALUE = ((com.sun.xml.bind.serializer.XMLSerializable) _IRETURNVALUE);
                    output.childAsAttributes(_tmp_IRETURNVALUE);
                    output.endAttributes();
                    output.childAsElements(_tmp_IRETURNVALUE);
                    output.endElement();
                }
            }
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer output)
        throws org.xml.sax.SAXException
    {
        // NAME is written on every call, whatever its value. A conversion failure goes to
        // handlePrintConversionException, and the attribute is still closed afterwards.
        output.startAttribute("", "NAME");
        try {
            output.text(((java.lang.String) _NAME));
        } catch (java.lang.Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, output);
        }
        output.endAttribute();
    }

    /**
     * Empty because the only attribute, NAME, is written completely by serializeAttributes.
     */
    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer output)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Same lazily cached lookup as primaryInterfaceClass, sharing its static cache.
     */
    public java.lang.Class getPrimaryInterface() {
        return (expMethodResponseTypeClass == null)
            ? (expMethodResponseTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSEType"))
            : expMethodResponseTypeClass;
    }

    /**
     * Each call wraps the shared schemaFragment grammar in a new MSV regular-expression document
     * declaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return (new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment));
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message. This lets the lazy class lookups sit inside conditional expressions without
     * try blocks.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Implements a primitive unmarshaler (parser) of this interface.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        /**
         * Target object. The state machine writes its protected fields directly rather than
         * through the setters.
         */
        private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl impl;

        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl _impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "-------");
            impl = _impl;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return impl;
        }

        /**
         * State numbers: 0 is the start and between parts, 1 and 2 are inside the NAME attribute,
         * 3 and 4 are inside IRETURNVALUE, and 5 and 6 are inside ERROR. Names are compared with
         * ==, so matches depend on the context passing the same string instances as the literals.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (this.state) {
                case  0 :
                    // An ERROR start tag saves its attributes on the context and moves to state 5,
                    // where goto5 consumes CODE or DESCRIPTION.
                    if (("" == ___uri)&&("ERROR" == ___local)) {
                        context.pushAttributes(__atts);
                        goto5();
                        return ;
                    }
                    // IRETURNVALUE only saves its attributes here. Its child object is created
                    // later, at the first content element in state 3 or at the end tag if the
                    // element is empty.
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 3;
                        return ;
                    }
                    // Any other element in state 0 is outside this type, so the event goes back to
                    // the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  3 :
                    // Each listed content element starts an IRETURNVALUETypeImpl child handler
                    // that receives this start tag, and that child's completion later arrives as
                    // leaveChild(4). The following branches differ only in the element name.
                    if (("" == ___uri)&&("OBJECTPATH" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.OBJECT" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER.DECLARATION" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.OBJECTWITHLOCALPATH" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.OBJECTWITHPATH" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.NAMEDINSTANCE" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromEnterElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local, __atts));
                        return ;
                    }
                    // An unlisted element inside IRETURNVALUE falls through to the base class
                    // handling.
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (this.state) {
                case  0 :
                    // In state 0 an end tag belongs to the enclosing element, so it is passed back
                    // to the parent.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  6 :
                    // After the ERROR child has returned (state 6), the ERROR end tag drops the
                    // saved attributes and returns to state 0.
                    if (("" == ___uri)&&("ERROR" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  3 :
                    // An IRETURNVALUE with no content elements reaches its end tag still in state
                    // 3. The child is then created from the end tag instead, with 4 as the state
                    // to return to.
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        impl._IRETURNVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl) spawnChildFromLeaveElement((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.irReturnValueTypeImplClass)), 4, ___uri, ___local));
                        return ;
                    }
                    break;
                case  4 :
                    // State 4 closes IRETURNVALUE. The attributes pushed at its start tag are
                    // popped before returning to state 0.
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (this.state) {
                case  0 :
                    // NAME starts attribute parsing, and its text is taken in state 1.
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        this.state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  5 :
                    // Either ERROR attribute hands control to a new ERRORTypeImpl child, whose
                    // completion arrives as leaveChild(6).
                    if (("" == ___uri)&&("CODE" == ___local)) {
                        impl._ERROR = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl) spawnChildFromEnterAttribute((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.errorTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.errorTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.errorTypeImplClass)), 6, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("DESCRIPTION" == ___local)) {
                        impl._ERROR = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl) spawnChildFromEnterAttribute((((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.errorTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.errorTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl.errorTypeImplClass)), 6, ___uri, ___local));
                        return ;
                    }
                    // Other attributes in state 5, and any attribute in states 1 to 4 or 6, fall
                    // to the base class.
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (this.state) {
                case  0 :
                    // In state 0 an attribute end belongs to the parent.
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    // The end of NAME in state 2 goes back to state 0 through goto0.
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // Runtime failures anywhere in the switch are reported through
            // handleUnexpectedTextException along with the offending text.
            try {
                switch (this.state) {
                    case  0 :
                        // Text in state 0 belongs to the parent. Text in any state other than 0
                        // and 1 matches no case and is ignored.
                        revertToParentFromText(value);
                        break;
                    case  1 :
                        try {
                            // The attribute text is stored as given. A failure goes to
                            // handleParseConversionException, and the state still advances to 2 so
                            // the NAME end can be matched.
                            impl._NAME = ((java.lang.String)(java.lang.String) value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 2;
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // Converts the return state chosen when a child was created into this handler's state:
            // 4 after an IRETURNVALUE child and 6 after an ERROR child. Other values go to the
            // base class.
            switch (nextState) {
                case  4 :
                    this.state = 4;
                    return ;
                case  6 :
                    this.state = 6;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        // Back to the initial state, consuming a pending NAME attribute if there is one.
        private void goto0()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            this.state = 0;
            int idx;
            // State is set first, so any callbacks made while the attribute is consumed see state
            // 0. The return after consuming means at most one attribute is handled per call.
            if ((idx = context.getAttribute("", "NAME")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        // Inside ERROR, consuming a pending CODE or DESCRIPTION attribute if there is one.
        private void goto5()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            this.state = 5;
            int idx;
            // Only one attribute is consumed per call. CODE is preferred, and DESCRIPTION is tried
            // only when CODE is absent. If neither is present, the state stays 5 and the ERROR end
            // tag is left to the base class.
            if ((idx = context.getAttribute("", "CODE")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            if ((idx = context.getAttribute("", "DESCRIPTION")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
