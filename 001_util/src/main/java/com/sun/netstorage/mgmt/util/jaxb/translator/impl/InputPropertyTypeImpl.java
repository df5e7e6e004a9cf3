/*
 * Maps an object with three optional string values to and from the XML attributes isPropertyName,
 * refClassName and inputName, for a JAXB-style binding runtime. Marshalling writes each non-null
 * value as one attribute and writes no child content. Unmarshalling goes through the nested
 * Unmarshaller, a state machine that writes straight into the owning object's fields. In state 0
 * it picks an attribute, reads its text and returns to state 0. Any element, text or other
 * attribute met in state 0 is passed back to the parent handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.validator.ValidatableObject;

public class InputPropertyTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.translator.InputPropertyType,
                                              com.sun.xml.bind.unmarshaller.UnmarshallableObject,
                                              com.sun.xml.bind.serializer.XMLSerializable, ValidatableObject
{

    /**
     * Each of these fields stays null until a setter or the unmarshaller fills it, and a null
     * value means the attribute is left out when marshalling.
     */
    protected java.lang.String _RefClassName;
    protected java.lang.String _InputName;
    protected java.lang.String _IsPropertyName;
    /**
     * Static grammar that createRawValidator wraps for validation.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment =
        com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    static java.lang.Class _cache_com_sun_netstorage_mgmt_util_jaxb_translator_InputPropertyType;
    /**
     * Loads the interface class on the first call and keeps it in the static cache field, so later
     * calls return the cached Class without another lookup.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (_cache_com_sun_netstorage_mgmt_util_jaxb_translator_InputPropertyType == null)?(_cache_com_sun_netstorage_mgmt_util_jaxb_translator_InputPropertyType = com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputPropertyType")):_cache_com_sun_netstorage_mgmt_util_jaxb_translator_InputPropertyType;
    }

    public java.lang.String getRefClassName() {
        return _RefClassName;
    }

    public void setRefClassName(java.lang.String value) {
        _RefClassName = value;
    }

    public java.lang.String getInputName() {
        return _InputName;
    }

    public void setInputName(java.lang.String value) {
        _InputName = value;
    }

    public java.lang.String getIsPropertyName() {
        return _IsPropertyName;
    }

    public void setIsPropertyName(java.lang.String value) {
        _IsPropertyName = value;
    }

    /**
     * Returns a new Unmarshaller on each call, bound to this object and the given context, so
     * parsed attribute values land in this instance's fields.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(final com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes nothing, because the unmarshaller accepts no child elements in state 0 either and the
     * data lives only in attributes.
     */
    public void serializeElements(final com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException {

    }

    /**
     * Attributes go out in the fixed order isPropertyName, refClassName, inputName, skipping
     * nulls. A conversion failure goes to Util.handlePrintConversionException instead of escaping,
     * and endAttribute still closes the attribute.
     */
    public void serializeAttributes(final com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException {
        if (_IsPropertyName!= null) {
            target.startAttribute("", "isPropertyName");
            try {
                target.text(_IsPropertyName);
            } catch ( java.lang.Exception e ) { com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this,e,target); }
            target.endAttribute();
        }
        if (_RefClassName!= null) {
            target.startAttribute("", "refClassName");
            try {
                target.text(_RefClassName);
            } catch ( java.lang.Exception e ) { com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this,e,target); }
            target.endAttribute();
        }
        if (_InputName!= null) {
            target.startAttribute("", "inputName");
            try {
                target.text(_InputName);
            } catch ( java.lang.Exception e ) { com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this,e,target); }
            target.endAttribute();
        }
    }

    public void serializeAttributeBodies(final com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException {

    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing its cache field, so either method fills
     * it for both.
     */
    public Class getPrimaryInterface() {
        return (_cache_com_sun_netstorage_mgmt_util_jaxb_translator_InputPropertyType == null)?(_cache_com_sun_netstorage_mgmt_util_jaxb_translator_InputPropertyType = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputPropertyType")):_cache_com_sun_netstorage_mgmt_util_jaxb_translator_InputPropertyType;
    }

    /**
     * Builds a new declaration around the shared static grammar on each call.
     */
    public DocumentDeclaration createRawValidator() {
        return  new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers such as the
     * cache lookups need no throws clause, and a missing class fails as an Error that carries the
     * same message.
     */
    static java.lang.Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new java.lang.NoClassDefFoundError(x.getMessage());
        }
    }

    /**
     * State 0 is the resting state. States 1, 3 and 5 mean the isPropertyName, inputName or
     * refClassName attribute has been entered. States 2, 4 and 6 mean its value has been stored.
     * For example, refClassName moves the state from 0 to 5 on enter, to 6 on text and back to 0
     * on leave.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        /**
         * The object being filled; owner returns it to the runtime.
         */
        private final com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyTypeImpl impl;

        public Unmarshaller(final com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyTypeImpl impl, final com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "-------");
            this.impl = impl;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return impl;
        }

        /**
         * No child elements are handled here: in state 0 an element is passed back to the parent
         * handler, and in any other state the base class deals with it.
         */
        public void enterElement(final java.lang.String ___uri, final java.lang.String ___local,
                                 final org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case  0 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                default:
                    super.enterElement(___uri, ___local, __atts);
            }
        }

        public void leaveElement(final java.lang.String ___uri, final java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                default:
                    super.leaveElement(___uri, ___local);
            }
        }

        public void enterAttribute(final java.lang.String ___uri, final java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case  0 :
                    // The == tests compare string references, so a name matches only when the
                    // context passes the identical string instance as these literals.
                    if (("" == ___uri)&&("refClassName" == ___local)) {
                        state = 5;
                        return ;
                    }
                    if (("" == ___uri)&&("inputName" == ___local)) {
                        state = 3;
                        return ;
                    }
                    if (("" == ___uri)&&("isPropertyName" == ___local)) {
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
            }
        }

        /**
         * In states 2, 4 and 6 only the attribute that was entered can close the attribute and
         * return to state 0. Any other name, and every other state, falls through to the base
         * class.
         */
        public void leaveAttribute(final java.lang.String ___uri, final java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    if (("" == ___uri)&&("isPropertyName" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("inputName" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("refClassName" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                default:

            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Stores the attribute's text in the field for the current state and then moves to the
         * matching stored state. Text that arrives in states 2, 4 or 6 has no case and is ignored.
         * A RuntimeException from any case is passed to handleUnexpectedTextException.
         */
        public void text(final java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        try {
                            // Only isPropertyName has its whitespace collapsed, so "  a   b " is
                            // stored as "a b". The other two values are stored exactly as
                            // received.
                            impl._IsPropertyName = ((java.lang.String)com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            impl._InputName = ((java.lang.String)value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  5 :
                        try {
                            impl._RefClassName = ((java.lang.String)value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        // With no return here, control falls into the empty default and leaves the
                        // method, the same outcome as the return in the other cases.
                        state = 6;
                    default:

                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Goes back to state 0, then checks the context for a pending attribute in the order
         * isPropertyName, refClassName, inputName. It consumes the first one found and stops, so
         * each call takes at most one attribute. If none is found, nothing else happens.
         */
        private void goto0()
            throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 0;
            int aindex;
            aindex = context.getAttribute("", "isPropertyName");
            if (aindex >= 0) {
                context.consumeAttribute(aindex);
                return ;
            }
            aindex = context.getAttribute("", "refClassName");
            if (aindex >= 0) {
                context.consumeAttribute(aindex);
                return ;
            }
            aindex = context.getAttribute("", "inputName");
            if (aindex >= 0) {
                context.consumeAttribute(aindex);
                return ;
            }
        }

    }

}
