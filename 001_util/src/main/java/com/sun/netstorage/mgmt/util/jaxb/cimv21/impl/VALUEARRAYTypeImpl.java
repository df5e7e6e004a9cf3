/*
 * Holds the VALUE strings of a VALUE.ARRAY and converts them to and from XML. The _VALUE list is
 * the shared state. The getter returns that field, serializeElements writes one VALUE element per
 * entry in list order, and the Unmarshaller appends each VALUE element's text to it. The
 * unmarshaller cycles through state 0 (between VALUE elements), state 1 (after a VALUE start tag,
 * awaiting its text) and state 2 (text read, awaiting the end tag). Any other element or event in
 * state 0 is handed back to the parent handler, which is how VALUEARRAYImpl regains control.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of the VALUEARRAYType interface.
 *
 */
public class VALUEARRAYTypeImpl
    implements com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Entries are cast to String when serialized, so an entry of another type ends in
     * handlePrintConversionException.
     */
    protected ListImpl _VALUE = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());

    /**
     * Returns the _VALUE field itself, so changes made through it appear in the next
     * serialization.
     */
    public List getVALUE() {
        return _VALUE;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * For example, entries "a" and "b" give VALUE elements with texts a and b, in that order, and
     * an empty list writes nothing.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _VALUE.size();
        while ((idx!= len)) {
            context.startElement("", "VALUE");
            // Because idx is advanced before the text is written, idx_0 keeps the index of the
            // current entry, and the loop ends when idx reaches len.
            int idx_0 = idx;
            try {
                idx += 1;
            }
            catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                // If the cast or the write fails, the exception is passed to
                // handlePrintConversionException, and the end tag is still written afterwards.
                context.text(((String) _VALUE.get(idx_0)));
            }
            catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private final static Grammar schemaFragment;
    // Loads the interface class on first use and caches it.
    private static Class PRIMARY_INTERFACE_CLASS() {
        if (valueArrayTypeInterfaceClass != null) { return valueArrayTypeInterfaceClass; }
        valueArrayTypeInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType");
        return valueArrayTypeInterfaceClass;
    }
    static {
        // Runs once at class initialization, so the grammar exists before createRawValidator is
        // called.
        schemaFragment = SchemaDeserializer.deserialize("");
    }
    static Class valueArrayTypeInterfaceClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException _x) {
            throw new NoClassDefFoundError(_x.getMessage());
        }
    }


    public static class Unmarshaller
        extends ContentHandlerEx
    {


        /**
         * The owner's _VALUE list receives the text of every VALUE element that this handler
         * reads.
         */
        public Unmarshaller(VALUEARRAYTypeImpl owner, UnmarshallingContext context) {
            super(context, "");
            _Owner = owner;
        }

        protected UnmarshallableObject owner() {
            return _Owner;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Only a VALUE start tag is taken in state 0, and any other element ends the
                    // list and returns control to the parent.
                    if ((("" == ___uri)&&("VALUE" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // In state 0 an end tag belongs to the enclosing element, for example
                    // VALUE.ARRAY, so control returns to the parent.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 :
                    if ((("" == ___uri)&&("VALUE" == ___local))) {
                        context.popAttributes();
                        // Returning to state 0 lets another VALUE element follow.
                        state = 0;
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
                case  0 :
                    // In state 0 attribute events belong to the enclosing element, so they go to
                    // the parent.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        try {
                            // Values are appended in document order, for example the texts x and
                            // then y give the list [x, y].
                            _Owner._VALUE.add(value);
                        }
                        catch (Exception e) {
                            // A failed add is reported here, and the state still moves to 2 so the
                            // end tag can be matched.
                            super.handleParseConversionException(e);
                        }
                        // After this, further text before the end tag matches no case in state 2
                        // and is dropped.
                        state = 2;
                        return ;
                }
            }
            catch (RuntimeException e) {
                // Runtime exceptions raised while text is handled are passed to
                // handleUnexpectedTextException instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

        private final VALUEARRAYTypeImpl _Owner;

    }

}
