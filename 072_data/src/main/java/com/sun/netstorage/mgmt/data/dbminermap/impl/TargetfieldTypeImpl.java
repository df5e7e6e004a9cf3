/*
 * Binds an XML element that has optional "key" and "type" attributes and text content to three
 * string fields, and writes those fields back out. Getters and setters expose the fields. The
 * serialize methods send attributes and text to an XMLSerializer. The nested Unmarshaller is a
 * state machine that fills the same fields from parse events. The primary interface class is
 * loaded on first use and cached in a static field.
 */
package com.sun.netstorage.mgmt.data.dbminermap.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.data.dbminermap.TargetfieldType;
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

/**
 * Interface implementation class
 */
public class TargetfieldTypeImpl implements TargetfieldType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Fields are protected and are written straight by the nested Unmarshaller; a null here means
     * the attribute is left out when serializing.
     */
    protected String _Type;
    protected String _Key;
    /**
     * The element's character content, set from text seen in state 0 and written by
     * serializeElements.
     */
    protected String _Value;
    /**
     * Grammar built once per class load; createRawValidator wraps it in a new declaration for each
     * request.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize(
            "");
    // Lazily loaded primary interface class
    static Class targetfieldTypeClass;

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getKey() {
        return _Key;
    }

    public void setKey(String value) {
        _Key = value;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    /**
     * Each call returns a new Unmarshaller bound to this instance, so parsing fills this object's
     * fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return (new TargetfieldTypeImpl.Unmarshaller(this, context));
    }

    public Class getPrimaryInterfaceClass() {
        return (TargetfieldTypeImpl.PRIMARY_INTERFACE_CLASS());
    }

    /**
     * Writes only the text content; conversion failures go to Util.handlePrintConversionException
     * instead of being thrown.
     */
    public void serializeElements(XMLSerializer context)
            throws SAXException {
        try {
            context.text(_Value);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    /**
     * Key is written before type, and each is written only if its field is non-null; every
     * attribute's text is bracketed by startAttribute and endAttribute.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        if (_Key != null) {
            context.startAttribute("", "key");
            try {
                context.text(_Key);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Type != null) {
            context.startAttribute("", "type");
            try {
                context.text(_Type);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Writes the same text value as serializeElements, for contexts that want this object's body
     * as an attribute value.
     */
    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        try {
            context.text(_Value);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public Class getPrimaryInterface() {
        return (TargetfieldTypeImpl.PRIMARY_INTERFACE_CLASS());
    }

    /**
     * Loads the interface on the first call and then returns the cached Class from
     * targetfieldTypeClass.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (TargetfieldTypeImpl.targetfieldTypeClass == null) ? (TargetfieldTypeImpl.targetfieldTypeClass =
                TargetfieldTypeImpl.loadClass("com.sun.netstorage.mgmt.data.dbminermap.TargetfieldType")) : (TargetfieldTypeImpl.targetfieldTypeClass);
    }

    public DocumentDeclaration createRawValidator() {
        return (new REDocumentDeclaration(TargetfieldTypeImpl.schemaFragment));
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the same message, so callers
     * need no checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw (new NoClassDefFoundError(e.getMessage()));
        }
    }

    /**
     * States: 0 is the start, 1 and 2 are inside "type" before and after its text, 4 and 5 are the
     * same for "key", and 3 means the text is done and control returns to the parent handler.
     */
    public static class Unmarshaller extends ContentHandlerEx {

        private final TargetfieldTypeImpl impl;

        public Unmarshaller(TargetfieldTypeImpl impl, UnmarshallingContext context) {
            super(context, "------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return (impl);
        }

        /**
         * Only state 3 hands the event back to the parent; any other state uses the base class
         * handling.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (this.state) {
                case 3:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 3:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * In state 0 the attribute name chooses the branch, for example "type" moves to state 1 so
         * the next text goes to _Type.
         */
        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    // Names are compared by reference, so they match only if the parser passes
                    // interned strings.
                    if (("" == ___uri) && ("type" == ___local)) {
                        this.state = 1;
                        return;
                    }
                    if (("" == ___uri) && ("key" == ___local)) {
                        this.state = 4;
                        return;
                    }
                    break;
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Closing the attribute that was just read goes back to state 0 through goto0, which also
         * looks for a remaining attribute.
         */
        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 2:
                    if (("" == ___uri) && ("type" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case 5:
                    if (("" == ___uri) && ("key" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text arriving in state 2 or 5 matches no case and is ignored.
         */
        public void text(String value)
                throws UnreportedException {
            try {
                switch (this.state) {
                    // Text in state 0 is the element content; after it, state 3 sends any later
                    // event to the parent.
                    case 0:
                        try {
                            impl._Value = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 3;
                        return;
                    case 1:
                        try {
                            impl._Type = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return;
                    // A RuntimeException from any branch, including this revert, goes to
                    // handleUnexpectedTextException.
                    case 3:
                        revertToParentFromText(value);
                        return;
                    case 4:
                        try {
                            impl._Key = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called after each attribute and resets to state 0 before checking for more unconsumed
         * attributes.
         */
        private void goto0()
                throws UnreportedException {
            state = 0;
            // Key is checked before type, so if both remain, key is consumed first and type on the
            // next goto0 call.
            int idx = context.getAttribute("", "key");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            // If neither attribute is found, the method returns with state 0 left in place,
            // waiting for text.
            idx = context.getAttribute("", "type");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

    }

}
