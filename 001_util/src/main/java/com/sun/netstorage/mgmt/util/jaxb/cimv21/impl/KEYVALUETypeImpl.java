/*
 * Holds a key value as two strings, the VALUETYPE attribute and the text value, and converts them
 * to and from XML events without writing tags of its own. Serialization writes VALUETYPE only when
 * it is non-null and writes the value as text. The nested Unmarshaller stores the attribute text
 * and the value text straight into the fields through a small state machine. It then hands element
 * events, other attributes and further text back to its parent handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The value of a key: a VALUETYPE attribute and the value as text.
 */
public class KEYVALUETypeImpl implements KEYVALUEType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * A null _VALUETYPE leaves the attribute out when writing; both fields stay null until set or
     * parsed.
     */
    protected String _VALUETYPE;
    protected String _Value;

    public String getVALUETYPE() {
        return _VALUETYPE;
    }

    public void setVALUETYPE(String value) {
        _VALUETYPE = value;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new KEYVALUETypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException {
        // Failures while printing the value are passed to Util.handlePrintConversionException with
        // this object.
        try {
            context.text(_Value);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        // A null type skips startAttribute and endAttribute both, so the attribute is omitted
        // rather than written empty.
        if (_VALUETYPE != null) {
            context.startAttribute("", "VALUETYPE");
            try {
                context.text(_VALUETYPE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Loads the KEYVALUEType interface on the first call and keeps it in keyvalueTypeClass for
     * later calls.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((keyvalueTypeClass == null)?(keyvalueTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType")):keyvalueTypeClass);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private final static com.sun.msv.grammar.Grammar schemaFragment =
        com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    static private Class keyvalueTypeClass = null;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 expects the VALUETYPE attribute or the value text, 1 is inside VALUETYPE awaiting
     * its text, 2 holds that text awaiting the attribute end, and 3 holds the value.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(KEYVALUETypeImpl obj, UnmarshallingContext context) {
            super(context, "----");
            this.impl = obj;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // No element belongs to this content, so a start tag in state 0 or 3 goes back to the
            // parent; in state 0 this leaves _Value as it was.
            switch(state) {
                case  0 :
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                    // Only VALUETYPE with an empty URI moves to state 1; any other attribute in
                    // state 0 is handed back to the parent.
                    if (("VALUETYPE"== ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  2 :
                    // The end of VALUETYPE returns to state 0 through goto0 so the value text can
                    // still follow; other attribute ends in state 2 go to super.
                    if (("VALUETYPE"== ___local)&&("" == ___uri)) {
                        goto0();
                        return ;
                    }
                    break;
                case  0 :
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch(state) {
                    // Trace: attribute VALUETYPE, text "string", its end, then text "abc" run
                    // states 0, 1, 2, 0, 3, leaving _VALUETYPE "string" and _Value "abc".
                    case  1 :
                        try {
                            impl._VALUETYPE = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    // Text in state 0 is the value; state 3 then sends further text to the parent,
                    // so only the first text is stored. Text in state 2 matches no case and is
                    // dropped.
                    case  0 :
                        try {
                            impl._Value = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 3;
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        // Enters state 0 and consumes a pending NAME attribute, if any.
        private void goto0()
            throws UnreportedException
        {
            int idx;
            // Resets to state 0, then looks for another VALUETYPE attribute on the context; an
            // index of 0 or more passes it to consumeAttribute.
            state = 0;
            idx = context.getAttribute("", "VALUETYPE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        /**
         * The object being filled; set once by the constructor.
         */
        private KEYVALUETypeImpl impl;

    }

}
