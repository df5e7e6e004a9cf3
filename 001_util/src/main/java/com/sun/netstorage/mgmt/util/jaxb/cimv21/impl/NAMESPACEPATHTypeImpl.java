/*
 * Holds a host string and a local namespace path object, and converts them to and from XML through
 * the JAXB runtime. The nested Unmarshaller is a state machine driven by enter, text and leave
 * callbacks: it stores the HOST element text in _HOST, then hands the LOCALNAMESPACEPATH content
 * to a child unmarshaller whose result lands in _LOCALNAMESPACEPATH. serializeElements writes the
 * same two fields in the same order, HOST first. The interface Class is loaded once and cached in
 * static fields shared by all instances.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType;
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

public class NAMESPACEPATHTypeImpl implements NAMESPACEPATHType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Text of the HOST element; the unmarshaller's text callback sets it directly.
     */
    protected String _HOST;
    /**
     * Set by the unmarshaller to the object its child unmarshaller builds.
     */
    protected LOCALNAMESPACEPATHType _LOCALNAMESPACEPATH;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Lazily filled caches for loadClass results; null until first use.
     */
    static Class namespacePathTypeClass;
    static Class localNamespacePathTypeImplClass;

    /**
     * Shares the namespacePathTypeClass cache with getPrimaryInterface, so whichever runs first
     * does the lookup.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((namespacePathTypeClass == null)?(namespacePathTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType")):namespacePathTypeClass);
    }

    public String getHOST() {
        return _HOST;
    }

    public void setHOST(String value) {
        _HOST = value;
    }

    public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH() {
        return _LOCALNAMESPACEPATH;
    }

    public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType value) {
        _LOCALNAMESPACEPATH = value;
    }

    /**
     * Each call builds a fresh state machine at STATE_BEGIN that writes into this instance.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Must emit HOST before LOCALNAMESPACEPATH, because the unmarshaller accepts only that order.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "HOST");
        context.endAttributes();
        // A failure converting _HOST to text goes to the marshaller's conversion handler instead
        // of leaving this method, so endElement still runs.
        try {
            context.text(_HOST);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // An Element value writes its own LOCALNAMESPACEPATH tag; any other value gets the tag
        // written here, with its attributes before endAttributes and its child elements inside.
        if (_LOCALNAMESPACEPATH instanceof Element) {
            context.childAsElements(((XMLSerializable) _LOCALNAMESPACEPATH));
        } else {
            context.startElement("", "LOCALNAMESPACEPATH");
            context.childAsAttributes(((XMLSerializable) _LOCALNAMESPACEPATH));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _LOCALNAMESPACEPATH));
            context.endElement();
        }
    }

    /**
     * No attributes are written because this type's content is only the two child elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return ((namespacePathTypeClass == null)?(namespacePathTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType")):namespacePathTypeClass);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so callers such as the
     * state machine need not declare it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * Normal path through the states: BEGIN(0) to textonly00(1) on the HOST start tag, to
         * leaveElement101(2) on its text, to leaveElement20200(3) on its end tag, to
         * enterElement1(4) on the LOCALNAMESPACEPATH start tag, to enterElement0100(5) when the
         * child returns, then to END(6) on the LOCALNAMESPACEPATH end tag.
         */
        final static int STATE_END = 6;
        final static int STATE_enterElement0100 = 5;
        final static int STATE_leaveElement20200 = 3;
        final static int STATE_leaveElement101 = 2;
        final static int STATE_enterElement1 = 4;
        final static int STATE_textonly00 = 1;
        final static int STATE_BEGIN = 0;
        /**
         * Target object; every parsed value is assigned straight into its fields.
         */
        private final NAMESPACEPATHTypeImpl impl;

        public Unmarshaller(NAMESPACEPATHTypeImpl impl, UnmarshallingContext context) {
            super(context, "-------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // Any start tag not matched by a case here falls through to super.enterElement after
            // the switch.
            switch (state) {
                case  STATE_BEGIN:
                    if (("" == ___uri)&&("HOST" == ___local)) {
                        context.pushAttributes(__atts);
                        state = STATE_textonly00;
                        return ;
                    }
                    break;
                // Only the LOCALNAMESPACEPATH tag is accepted once HOST has closed; its attributes
                // are pushed and popped again in leaveElement at STATE_enterElement0100.
                case  STATE_leaveElement20200:
                    if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = STATE_enterElement1;
                        return ;
                    }
                    break;
                case  STATE_enterElement1:
                    if (("" == ___uri)&&("NAMESPACE" == ___local)) {
                        // The NAMESPACE start tag is passed on to a new LOCALNAMESPACEPATHTypeImpl
                        // unmarshaller, and STATE_enterElement0100 is the state it resumes in;
                        // leaveChild later sets that state.
                        impl._LOCALNAMESPACEPATH = ((LOCALNAMESPACEPATHTypeImpl) spawnChildFromEnterElement((((localNamespacePathTypeImplClass == null)?(localNamespacePathTypeImplClass = NAMESPACEPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHTypeImpl")):localNamespacePathTypeImplClass)), STATE_enterElement0100, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                // After LOCALNAMESPACEPATH has closed, this object is done, so every later event
                // goes back to the parent unmarshaller.
                case  STATE_END:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                // An empty HOST element produces no text call, so the state stays at
                // STATE_textonly00 and this case is not reached; the end tag then goes to
                // super.leaveElement.
                case  STATE_leaveElement101:
                    if (("" == ___uri)&&("HOST" == ___local)) {
                        context.popAttributes();
                        state = STATE_leaveElement20200;
                        return ;
                    }
                    break;
                // Closing LOCALNAMESPACEPATH pops the attributes pushed in enterElement at
                // STATE_leaveElement20200.
                case  STATE_enterElement0100:
                    if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                        context.popAttributes();
                        state = STATE_END;
                        return ;
                    }
                    break;
                case  STATE_END:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Attributes are only handled here once the state is STATE_END; in every other state they
         * go to the base class.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  STATE_END:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  STATE_END:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Only the HOST text is stored; END passes text to the parent.
                switch (state) {
                    case  STATE_END:
                        revertToParentFromText(value);
                        return ;
                    case  STATE_textonly00:
                        // A failed assignment is reported through handleParseConversionException,
                        // and the state still moves on to STATE_leaveElement101.
                        try {
                            {
                                impl._HOST = value;
                            }
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = STATE_leaveElement101;
                        return ;
                    // Text in any other state, for example whitespace between elements, is dropped
                    // without error.
                    default:
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * The child unmarshaller calls this with the state it was given at spawn; only
         * STATE_enterElement0100 is known here, and other values go to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  STATE_enterElement0100:
                    state = STATE_enterElement0100;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

    }

}
