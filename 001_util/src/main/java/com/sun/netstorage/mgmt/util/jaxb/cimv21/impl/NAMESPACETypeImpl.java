/*
 * Maps one namespace entry that has only a NAME attribute and no content. Serialization writes
 * NAME from _NAME and no child elements. The unmarshaller is a three-state machine: entering NAME
 * moves 0 to 1, its text is stored into _NAME and moves 1 to 2, and leaving NAME returns to 0. In
 * state 0 any other element, attribute or text event goes to the parent handler. The interface
 * Class is resolved by name once and cached.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEType;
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
 * One part of a CIM namespace path: a NAME attribute and no content.
 */
public class NAMESPACETypeImpl implements NAMESPACEType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Assigned directly by the handler's text method, bypassing setNAME, and read by
     * serializeAttributes.
     */
    protected String _NAME;

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String value) {
        _NAME = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new NAMESPACETypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Empty because this type has no child content.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        // NAME is emitted on every call whatever _NAME holds; an exception while writing the value
        // is caught and passed to Util.handlePrintConversionException instead of propagating from
        // here.
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The first call loads NAMESPACEType by name into namespaceTypeClass; later calls reuse it.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((namespaceTypeClass == null)?(namespaceTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEType")):namespaceTypeClass);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private final static com.sun.msv.grammar.Grammar schemaFragment =
        com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    static private Class namespaceTypeClass = null;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, keeping only the message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State 0 is idle or finished, 1 is inside NAME before its value, 2 has stored the value.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(NAMESPACETypeImpl obj, UnmarshallingContext context) {
            super(context, "---");
            this.impl = obj;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // State 0 is both the starting and the finished state, so any element event there
            // belongs to the parent.
            switch(state) {
                case  0 :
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
                    // Only NAME with an empty namespace is accepted; local name and URI are
                    // compared with ==, so they must be the same String instances as the literals.
                    if (("NAME"== ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    // Any other attribute in state 0 is handed to the parent handler.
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
                    // In state 2 the value has been read, so the matching attribute end completes
                    // it; an end in state 1, with no text yet, goes to the base class.
                    if (("NAME"== ___local)&&("" == ___uri)) {
                        goto0();
                        return ;
                    }
                    break;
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
                switch(state) {
                    case  1 :
                        try {
                            // The raw text is stored unconverted; if
                            // handleParseConversionException throws, the state does not advance to
                            // 2.
                            impl._NAME = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  0 :
                        // Text outside the attribute belongs to the parent, since this type has no
                        // content.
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
            state = 0;
            // A negative index counts as no pending NAME, and then only the state reset takes
            // place.
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        /**
         * The object receiving the parsed NAME value.
         */
        private NAMESPACETypeImpl impl;

    }

}
