/*
 * Binds a parameter description, held as five string attributes, to and from XML. The outer class
 * keeps the values in protected fields with plain accessors, writes them as attributes in
 * serializeAttributes and supplies a validator built from a schema grammar. Its nested
 * Unmarshaller fills the same fields from parser callbacks through an integer state machine.
 * enterAttribute picks a state for each attribute name, text stores the value and moves one state
 * on, and leaveAttribute returns to state 0 through goto0, which takes the next pending attribute
 * from the context. In state 0, element and text events are handed back to the parent handler.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

public class ParameterTypeImpl implements com.sun.netstorage.mgmt.data.metadata.ParameterType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The five fields are read and written directly by the nested Unmarshaller as well as through
     * the accessors. A null field means the attribute was never set, and serializeAttributes then
     * leaves out direction, isArray and description.
     */
    protected java.lang.String _Direction;
    protected java.lang.String _Description;
    protected java.lang.String _ParameterName;
    protected java.lang.String _ParameterType;
    protected java.lang.String _IsArray;
    /**
     * Built once when the class loads, and shared by every validator that createRawValidator
     * returns.
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Filled on first use by primaryInterfaceClass or getPrimaryInterface; later calls return the
     * cached Class without another lookup.
     */
    static Class primaryInterfaceClassCache;

    /**
     * Loads the ParameterType interface by name on the first call and caches it in
     * primaryInterfaceClassCache.
     */
    private final static Class primaryInterfaceClass() {
        if (primaryInterfaceClassCache == null) {
            primaryInterfaceClassCache = classForName("com.sun.netstorage.mgmt.data.metadata.ParameterType");
        }
        return primaryInterfaceClassCache;
    }

    public java.lang.String getDirection() {
        return _Direction;
    }

    public void setDirection(java.lang.String value) {
        _Direction = value;
    }

    public java.lang.String getDescription() {
        return _Description;
    }

    public void setDescription(java.lang.String value) {
        _Description = value;
    }

    public java.lang.String getParameterName() {
        return _ParameterName;
    }

    public void setParameterName(java.lang.String value) {
        _ParameterName = value;
    }

    public java.lang.String getParameterType() {
        return _ParameterType;
    }

    public void setParameterType(java.lang.String value) {
        _ParameterType = value;
    }

    public java.lang.String getIsArray() {
        return _IsArray;
    }

    public void setIsArray(java.lang.String value) {
        _IsArray = value;
    }

    /**
     * Each call returns a new handler bound to this object, so unmarshalling writes straight into
     * its fields.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ParameterTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return (ParameterTypeImpl.primaryInterfaceClass());
    }

    /**
     * Writes nothing, because all of this type's data goes out as attributes.
     */
    public void serializeElements(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // parameterType and parameterName are written every time, even when the field is null,
        // unlike the three optional attributes below.
        context.startAttribute("", "parameterType");
        try {
            context.text(_ParameterType);
        } catch (Exception e) {
            // A conversion failure is passed to Util rather than left to propagate; if that call
            // returns, endAttribute below still closes the attribute.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "parameterName");
        try {
            context.text(_ParameterName);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_Direction!= null) {
            context.startAttribute("", "direction");
            try {
                context.text(_Direction);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsArray!= null) {
            context.startAttribute("", "isArray");
            try {
                context.text(_IsArray);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Description!= null) {
            context.startAttribute("", "description");
            try {
                context.text(_Description);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Also writes nothing, since the attribute values are already written in serializeAttributes.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Does the same lazy lookup as primaryInterfaceClass and shares its cache.
     */
    public Class getPrimaryInterface() {
        if (primaryInterfaceClassCache == null) {
            primaryInterfaceClassCache = classForName("com.sun.netstorage.mgmt.data.metadata.ParameterType");
        }
        return primaryInterfaceClassCache;
    }

    /**
     * Returns a new declaration on each call, all built over the one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so callers need no throws clause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State 0 waits for an attribute. The odd states 1, 3, 5, 7 and 9 expect the text of
     * direction, parameterType, description, isArray and parameterName. Each even state that
     * follows expects the end of that same attribute.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final ParameterTypeImpl impl;

        public Unmarshaller(ParameterTypeImpl impl, UnmarshallingContext context) {
            super(context, "-----------");
            this.impl = impl;
        }

        /**
         * Tells the base handler which object receives the parsed values.
         */
        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // Only state 0 hands a child element back to the parent handler; in every other state
            // the base class deals with it.
            switch (state) {
                case  0 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // As in enterElement, only state 0 passes the end of an element to the parent.
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    // Names are compared with ==, so a match needs the very same String instances
                    // as these literals, not just equal text. For example, parameterName moves to
                    // state 9, and the text then read in that state goes into _ParameterName.
                    if (("" == ___uri)&&("parameterName" == ___local)) {
                        state = 9;
                        return ;
                    }
                    if (("" == ___uri)&&("parameterType" == ___local)) {
                        state = 3;
                        return ;
                    }
                    if (("" == ___uri)&&("direction" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("isArray" == ___local)) {
                        state = 7;
                        return ;
                    }
                    if (("" == ___uri)&&("description" == ___local)) {
                        state = 5;
                        return ;
                    }
                    // Any other attribute ends this object's handling and is passed to the parent.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                // Each even state accepts only the end of the attribute it opened; a different
                // name breaks out to the base class.
                case  2 :
                    if (("" == ___uri)&&("direction" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("parameterType" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("description" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("isArray" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  10 :
                    if (("" == ___uri)&&("parameterName" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(java.lang.String s)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                // Text that arrives in an even state matches no case and is dropped.
                switch (state) {
                    case  0 :
                        revertToParentFromText(s);
                        return ;
                    case  1 :
                        try {
                            // direction and isArray are whitespace-collapsed, so "  in   out "
                            // becomes "in out"; the other three fields keep the text exactly as
                            // given.
                            impl._Direction = WhiteSpaceProcessor.collapse(s);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        // The state moves on even after a conversion failure, so the closing
                        // leaveAttribute still finds the even state it expects.
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            impl._ParameterType = s;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  5 :
                        try {
                            impl._Description = s;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  7 :
                        try {
                            impl._IsArray = WhiteSpaceProcessor.collapse(s);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case  9 :
                        try {
                            impl._ParameterName = s;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                // A runtime error from any branch, including the hand-off to the parent, is
                // reported together with the text that caused it.
                handleUnexpectedTextException(s, e);
            }
        }

        // Back to the initial state, then consume the next pending attribute, if any.
        private void goto0()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // The state is reset first, because the attribute transitions in enterAttribute start
            // only from state 0.
            state = 0;
            int m;
            // Attributes are checked in a fixed order: parameterType, parameterName, direction,
            // isArray, then description. At most one is consumed per call. A negative index from
            // getAttribute means the attribute is absent, and when none is found the handler stays
            // in state 0.
            m = context.getAttribute("", "parameterType");
            if (m >= 0) {
                context.consumeAttribute(m);
                return ;
            }
            m = context.getAttribute("", "parameterName");
            if (m >= 0) {
                context.consumeAttribute(m);
                return ;
            }
            m = context.getAttribute("", "direction");
            if (m >= 0) {
                context.consumeAttribute(m);
                return ;
            }
            m = context.getAttribute("", "isArray");
            if (m >= 0) {
                context.consumeAttribute(m);
                return ;
            }
            m = context.getAttribute("", "description");
            if (m >= 0) {
                context.consumeAttribute(m);
                return ;
            }
        }

    }

}
