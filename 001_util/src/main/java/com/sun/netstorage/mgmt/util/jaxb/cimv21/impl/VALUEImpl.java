/*
 * Maps an unqualified VALUE element to a single string, writing it out as XML and reading it back
 * from SAX-style events. serializeElements writes the start tag, closes the attribute section,
 * writes the string as text and writes the end tag. The nested Unmarshaller runs a four-state
 * machine: 0 before the start tag, 1 inside it waiting for text, 2 after the text, and 3 after the
 * end tag. It stores the text directly in the owner's _Value field. Both interface getters resolve
 * the VALUE interface by name on first use and cache it in a shared static field.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUE;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VALUEImpl
    implements VALUE, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Holds the element's text; it stays null unless set by the second constructor, setValue, or
     * the unmarshaller's text callback in state 1.
     */
    protected String _Value;
    /**
     * Built once per class; createRawValidator wraps it in a new REDocumentDeclaration on each
     * call.
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Starts null and is filled by the first call to either interface getter; later calls return
     * the cached reference.
     */
    static Class valueClass; /* cached primary interface class */

    public VALUEImpl() {
        super();
    }

    public VALUEImpl(String value) {
        super();
        _Value = value;
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "VALUE";
    }

    /**
     * A failed lookup surfaces as NoClassDefFoundError from classForName, and valueClass then
     * stays null.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((valueClass == null)?(valueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUE")):valueClass);
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new VALUEImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context) throws SAXException {
        // The empty namespace and local name match the RIElement getters and the start tag that
        // unmarshaller state 0 accepts.
        context.startElement("", "VALUE");
        // VALUE has no attributes, so the start tag is closed at once; serializeAttributes and
        // serializeAttributeBodies are empty for the same reason.
        context.endAttributes();
        try {
            context.text(_Value);
        } catch (Exception ex) {
            Util.handlePrintConversionException(this, ex, context);
        }
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return ((valueClass == null)?(valueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUE")):valueClass);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so the interface getters declare no
     * exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** Unmarshaller implementation */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * The owner is the object that owner() reports and whose _Value the text callback fills.
         */
        public Unmarshaller(VALUEImpl owner, UnmarshallingContext context) {
            super(context, "----");
            this.instance = owner;
        }

        protected UnmarshallableObject owner() {
            return instance;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // Only state 0 accepts a start tag, and only for VALUE with an empty namespace. Its
            // attributes are pushed so that the pop in leaveElement balances them. In state 3 the
            // element belongs to the enclosing content and is handed back; anything else goes to
            // the base class.
            switch (this.state) {
                case  0 :
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 1;
                        return;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  2 :
                    // The end tag is accepted only in state 2, after text has arrived; if no text
                    // came, the state is still 1 and the end tag falls through to the base class.
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        context.popAttributes();
                        this.state = 3;
                        return;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            // Attribute events are handed back to the parent only once this element is finished;
            // in every other state the base class deals with them.
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text in state 1 becomes the value and moves the state to 2, so a later text
                // event in state 2 matches no case and does nothing.
                switch (this.state) {
                    case  3 :
                        revertToParentFromText(value);
                        return;
                    case  1 :
                        try {
                            instance._Value = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 2;
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /** reference to the "owner" object. */
        private final VALUEImpl instance;

    }

}
