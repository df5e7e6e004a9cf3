/*
 * Maps an XML response element to and from Java objects: it holds a NAME attribute string and one
 * of two child objects, an IRETURNVALUE or an ERROR. Serialization writes NAME as an attribute and
 * then whichever single child is set. The nested Unmarshaller is a state machine driven by
 * SAX-style events: it fills the same three fields of its owning instance and hands nested
 * IRETURNVALUE and ERROR content to child handlers it spawns. Class objects for the primary
 * interface and the two child implementation types are loaded by name on first use and cached in
 * static fields that both parts share.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.ERRORType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUEType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <code>com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSEType</code>.
 */
public class IMETHODRESPONSETypeImpl
    implements IMETHODRESPONSEType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Value of the NAME attribute; serializeAttributes writes it on every call, and the
     * unmarshaller sets it when NAME text arrives in state 1.
     */
    protected String _NAME;
    /**
     * At most one of this and _ERROR should be set, because serializeElements emits a child
     * element only when exactly one of the two is non-null.
     */
    protected IRETURNVALUEType _IRETURNVALUE;
    protected ERRORType _ERROR;
    /**
     * Built once when the class loads; createRawValidator wraps this shared grammar in a new
     * REDocumentDeclaration on each call.
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize(
        "");
    /**
     * Lazily filled class caches, shared by the outer class and the Unmarshaller and null until
     * first use; if two threads load at once, both store the same Class object, since
     * Class.forName returns one class per name and loader.
     */
    static Class imethodResponseTypeClass;
    static Class irReturnValueTypeImplClass;
    static Class errorTypeImplClass;

    /**
     * Returns the cached interface class, loading it on the first call; a missing class surfaces
     * as NoClassDefFoundError from loadClass.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (imethodResponseTypeClass == null) {
            imethodResponseTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSEType");
        }
        return imethodResponseTypeClass;
    }

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String value) {
        _NAME = value;
    }

    public IRETURNVALUEType getIRETURNVALUE() {
        return _IRETURNVALUE;
    }

    public void setIRETURNVALUE(IRETURNVALUEType value) {
        _IRETURNVALUE = value;
    }

    public ERRORType getERROR() {
        return _ERROR;
    }

    public void setERROR(ERRORType value) {
        _ERROR = value;
    }

    /**
     * Each call creates a new Unmarshaller bound to this instance, so parsed values are written
     * straight into this object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new IMETHODRESPONSETypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Chooses output from the pair (_ERROR, _IRETURNVALUE): (set, null) writes ERROR, (null, set)
     * writes IRETURNVALUE, and both set or both null write no child at all. Each child is cast to
     * XMLSerializable, so a value passed to a setter must implement it or a ClassCastException is
     * thrown.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if ((_ERROR!= null)&&(_IRETURNVALUE == null)) {
            // A child that is itself an Element writes its own start and end tags. Otherwise the
            // wrapper tag is opened here, the child's attributes go out before endAttributes
            // closes the start tag, and then its content follows.
            if (_ERROR instanceof Element) {
                context.childAsElements(((XMLSerializable) _ERROR));
            } else {
                context.startElement("", "ERROR");
                context.childAsAttributes(((XMLSerializable) _ERROR));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ERROR));
                context.endElement();
            }
        } else {
            if ((_ERROR == null)&&(_IRETURNVALUE!= null)) {
                if (_IRETURNVALUE instanceof Element) {
                    context.childAsElements(((XMLSerializable) _IRETURNVALUE));
                } else {
                    // Same wrapping order as for ERROR: start tag, child attributes,
                    // endAttributes, child content, end tag.
                    context.startElement("", "IRETURNVALUE");
                    context.childAsAttributes(((XMLSerializable) _IRETURNVALUE));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _IRETURNVALUE));
                    context.endElement();
                }
            }
        }
    }

    /**
     * The NAME attribute is opened and closed on every call, whatever _NAME holds. Any exception
     * from writing the text goes to Util.handlePrintConversionException instead of propagating
     * directly.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Empty, because serializeAttributes already writes the body of NAME, the only attribute.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Performs the same lazy lookup as PRIMARY_INTERFACE_CLASS as a single assignment expression,
     * using the same cache field.
     */
    public Class getPrimaryInterface() {
        return (imethodResponseTypeClass = ((imethodResponseTypeClass == null)?(imethodResponseTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSEType")):imethodResponseTypeClass));
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
     * inline cache expressions can call this without a try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 lies between parts of the response; 1 and 2 are inside and after the NAME text; 3
     * and 4 are the ERROR element before and after its child handler; 5 and 6 are the IRETURNVALUE
     * element before and after its child handler. The inherited state field holds the current
     * state, and any event a state does not match goes to the ContentHandlerEx superclass.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * The object being filled; each parsed value is assigned to one of its fields.
         */
        private final IMETHODRESPONSETypeImpl implementation;

        public Unmarshaller(IMETHODRESPONSETypeImpl impl, UnmarshallingContext context) {
            super(context, "-------");
            implementation = impl;
        }

        protected UnmarshallableObject owner() {
            return implementation;
        }

        /**
         * Names are compared with ==, so a match needs the very String instances of these
         * literals, which interned strings provide.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                // At the start of IRETURNVALUE or ERROR, the element's attributes are pushed so
                // that the pop in leaveElement balances them. ERROR goes through goto3 to take its
                // CODE or DESCRIPTION attribute. Any other element is not part of this type and
                // returns control to the parent handler.
                case  0 :
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return ;
                    }
                    if (("" == ___uri)&&("ERROR" == ___local)) {
                        context.pushAttributes(__atts);
                        goto3();
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                // Each of these content elements inside IRETURNVALUE starts an
                // IRETURNVALUETypeImpl child handler on the same start event, and the child
                // reports back through leaveChild with state 6. Example: an IRETURNVALUE start tag
                // moves 0 to 5, and an INSTANCE start tag inside it spawns the child.
                case  5 :
                    if (("" == ___uri)&&("OBJECTPATH" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.OBJECT" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER.DECLARATION" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.OBJECTWITHLOCALPATH" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.OBJECTWITHPATH" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.NAMEDINSTANCE" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromEnterElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    // An unlisted element in state 5, or any element in states 1 to 4 or 6, goes
                    // to the superclass.
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                // Closing IRETURNVALUE after its child has finished pops the attributes pushed on
                // entry and returns to state 0 through goto0.
                case  6 :
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                // In state 0 an end tag belongs to the enclosing element, so this handler ends and
                // control returns to the parent.
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                // An IRETURNVALUE that closes with no content still gets an IRETURNVALUETypeImpl,
                // spawned from the end tag with return state 6, so _IRETURNVALUE is set even for
                // an empty element.
                case  5 :
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        implementation._IRETURNVALUE = ((IRETURNVALUETypeImpl) spawnChildFromLeaveElement(((IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass == null)?(IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl")):IMETHODRESPONSETypeImpl.irReturnValueTypeImplClass), 6, ___uri, ___local));
                        return ;
                    }
                    break;
                // Closing ERROR after its child handler has returned state 4; pops the attributes
                // pushed on entry.
                case  4 :
                    if (("" == ___uri)&&("ERROR" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                // State 3 is reached only through goto3 on an ERROR start tag. CODE or DESCRIPTION
                // there spawns an ERRORTypeImpl child from the attribute event, and that child
                // resumes this handler in state 4 through leaveChild.
                case  3 :
                    if (("" == ___uri)&&("CODE" == ___local)) {
                        implementation._ERROR = ((ERRORTypeImpl) spawnChildFromEnterAttribute(((IMETHODRESPONSETypeImpl.errorTypeImplClass == null)?(IMETHODRESPONSETypeImpl.errorTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl")):IMETHODRESPONSETypeImpl.errorTypeImplClass), 4, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("DESCRIPTION" == ___local)) {
                        implementation._ERROR = ((ERRORTypeImpl) spawnChildFromEnterAttribute(((IMETHODRESPONSETypeImpl.errorTypeImplClass == null)?(IMETHODRESPONSETypeImpl.errorTypeImplClass = IMETHODRESPONSETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl")):IMETHODRESPONSETypeImpl.errorTypeImplClass), 4, ___uri, ___local));
                        return ;
                    }
                    break;
                // No attribute may start while NAME is open or just read, so states 1 and 2 pass
                // the event to the superclass.
                case  2 :
                case  1 :
                    break;
                case  0 :
                    // NAME at state 0 opens the attribute, and its text is expected next in state
                    // 1; any other attribute belongs to the parent handler.
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    break;
                case  2 :
                    // Only state 2, reached after the NAME text was stored, ends NAME and returns
                    // to state 0. A NAME that ends while still in state 1, with no text seen, goes
                    // to the superclass.
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  1 :
                    break;
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text matters only in state 1, where it becomes _NAME. In state 0 it goes to the parent
         * handler, and in every other state it is dropped without error. A RuntimeException raised
         * along the way is passed to handleUnexpectedTextException.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  4 :
                        break;
                    case  3 :
                        break;
                    case  2 :
                        break;
                    case  1 :
                        try {
                            implementation._NAME = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        // Moving to 2 means a second text event for the same attribute is ignored,
                        // and it lets leaveAttribute close NAME.
                        state = 2;
                        return ;
                    case  6 :
                        break;
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  5 :
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child handler finishes, with the state given at spawn time: 6
         * after IRETURNVALUE content, 4 after ERROR. Any other value is left to the superclass.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  6 :
                    state = 6;
                    return ;
                case  4 :
                    state = 4;
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * Enters state 3 and consumes at most one attribute, CODE first and otherwise DESCRIPTION.
         * If neither is present, no ERROR child is spawned here, and the ERROR end tag then
         * arrives in state 3, which leaveElement passes to the superclass.
         */
        private void goto3()
            throws UnreportedException
        {
            state = 3;
            int idx;
            if ((idx = context.getAttribute("", "CODE")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            if ((idx = context.getAttribute("", "DESCRIPTION")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        /**
         * Returns to state 0 and, if the pushed attributes still contain NAME, consumes it through
         * the context. It runs after an IRETURNVALUE or ERROR element closes and after NAME itself
         * ends.
         */
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx;
            if ((idx = context.getAttribute("", "NAME")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
