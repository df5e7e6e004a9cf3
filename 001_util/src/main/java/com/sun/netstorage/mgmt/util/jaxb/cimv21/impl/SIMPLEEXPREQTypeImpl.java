/*
 * Holds one EXPMETHODCALL child and converts it to and from XML through the JAXB runtime. Reading
 * goes through the nested Unmarshaller, a state machine driven by element, attribute and text
 * events from the unmarshalling context. It builds the child into the _EXPMETHODCALL field of its
 * owner and hands control back to its parent once EXPMETHODCALL closes. Writing goes through
 * serializeElements, and createRawValidator wraps the static schemaFragment. Class objects are
 * loaded by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALLType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPREQType;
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

public class SIMPLEEXPREQTypeImpl implements SIMPLEEXPREQType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * The only content, which stays null until it is set or filled in during unmarshalling.
     */
    protected EXPMETHODCALLType _EXPMETHODCALL;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * PRIMARY_INTERFACE_CLASS and getPrimaryInterface both fill and read this field, so the class
     * is loaded once and then reused.
     */
    static Class primaryInterfaceClass;
    /**
     * Loaded by the Unmarshaller the first time a child must be created, then reused.
     */
    static Class expMethodCallImplClass;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        if ((primaryInterfaceClass == null)) {
            primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPREQType");
        }
        return primaryInterfaceClass;
    }

    public EXPMETHODCALLType getEXPMETHODCALL() {
        return _EXPMETHODCALL;
    }

    public void setEXPMETHODCALL(EXPMETHODCALLType _EXPMETHODCALL) {
        this._EXPMETHODCALL = _EXPMETHODCALL;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        // Each call gets a new state machine bound to this instance, so parsed content lands in
        // this object's field.
        return new SIMPLEEXPREQTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // An Element child writes its own tags and is emitted as is; any other child is wrapped
        // here in an EXPMETHODCALL tag.
        if ((_EXPMETHODCALL instanceof Element)) {
            context.childAsElements(((XMLSerializable) _EXPMETHODCALL));
        } else {
            context.startElement("", "EXPMETHODCALL");
            // The child's attributes must be written after startElement and before endAttributes,
            // ahead of any child content.
            context.childAsAttributes(((XMLSerializable) _EXPMETHODCALL));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _EXPMETHODCALL));
            context.endElement();
        }
    }

    /**
     * The type has no attributes of its own; the child's attributes are written inside its tag by
     * serializeElements.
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
        if ((primaryInterfaceClass == null)) {
            primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPREQType");
        }
        return primaryInterfaceClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, so callers need no
     * throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State 0 waits for the EXPMETHODCALL start tag. In state 1 a NAME attribute or an IPARAMVALUE
     * child starts the child unmarshaller. The child's return leads to state 2, the EXPMETHODCALL
     * end tag leads to state 3, and in state 3 every event goes back to the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final SIMPLEEXPREQTypeImpl outer;

        public Unmarshaller(SIMPLEEXPREQTypeImpl owner, UnmarshallingContext context) {
            super(context, "----");
            outer = owner;
        }

        protected UnmarshallableObject owner() {
            return outer;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Names are compared by reference with ==, so they must arrive as the same
                    // string instances as these literals.
                    if ((("" == ___uri)&&("EXPMETHODCALL" == ___local))) {
                        // Pushed so that goto1 can find NAME; they are popped again when
                        // EXPMETHODCALL closes in state 2.
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if ((("" == ___uri)&&("IPARAMVALUE" == ___local))) {
                        // The child receives this same start-tag event and, when it is done, calls
                        // leaveChild with 2, the state given here.
                        outer._EXPMETHODCALL = ((EXPMETHODCALLTypeImpl) spawnChildFromEnterElement((((expMethodCallImplClass == null)?(expMethodCallImplClass = SIMPLEEXPREQTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODCALLTypeImpl")):expMethodCallImplClass)), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    // After EXPMETHODCALL has closed this object is complete, so the event belongs
                    // to the enclosing handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            // Any event that fits no case for the current state falls through to the base class.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if ((("" == ___uri)&&("EXPMETHODCALL" == ___local))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if ((("" == ___uri)&&("NAME" == ___local))) {
                        // A NAME attribute also starts the child, because it belongs to
                        // EXPMETHODCALL rather than to this type.
                        outer._EXPMETHODCALL = ((EXPMETHODCALLTypeImpl) spawnChildFromEnterAttribute((((expMethodCallImplClass == null)?(expMethodCallImplClass = SIMPLEEXPREQTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODCALLTypeImpl")):expMethodCallImplClass)), 2, ___uri, ___local));
                        return ;
                    }
                    break;
                case  3 :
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
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    default:
                        // Text outside state 3 is dropped, since this type has no text content of
                        // its own.
                        return ;
                }
            } catch (RuntimeException __e) {
                handleUnexpectedTextException(value, __e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    // This is the return from the child spawned in state 1; 2 is the only state
                    // this handler asks to come back to.
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            // A negative index means NAME is absent, so the state stays 1 and waits for an
            // IPARAMVALUE child instead.
            int ai = context.getAttribute("", "NAME");
            if ((ai >= 0)) {
                context.consumeAttribute(ai);
                return ;
            }
        }

    }

}
