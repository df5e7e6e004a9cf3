/*
 * Holds a source-info record with a type attribute, a sourcesql text element and a nested
 * sourcefieldmap, and converts it to and from XML through the binding runtime. Writing goes
 * through serializeAttributes, which emits the type attribute, and serializeElements, which emits
 * sourcesql before sourcefieldmap. Reading goes the other way: getUnmarshaller returns the nested
 * Unmarshaller. That Unmarshaller is a numbered-state machine that writes parsed values straight
 * into the fields of the object it was given and hands the targettable content to a
 * SourcefieldmapTypeImpl child. The class objects for the interface and for the child
 * implementation are looked up by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.data.dbminermap.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.netstorage.mgmt.data.dbminermap.SourcefieldmapType;
import com.sun.netstorage.mgmt.data.dbminermap.SourceinfoType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;

import org.xml.sax.Attributes;

public class SourceinfoTypeImpl implements SourceinfoType, UnmarshallableObject, XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    protected String _Type;
    protected SourcefieldmapType _Sourcefieldmap;
    protected String _Sourcesql;
    /**
     * Deserialized once when the class loads; createRawValidator wraps this grammar each time a
     * validator is requested.
     */
    private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        "");
    /**
     * Cache shared by PRIMARY_INTERFACE_CLASS and getPrimaryInterface; it stays null until the
     * first of them resolves the interface by name, and later calls reuse it.
     */
    static private Class sourceinfoTypeClass = null;

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (sourceinfoTypeClass == null) {
            sourceinfoTypeClass = SourceinfoTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.SourceinfoType");
        }
        return sourceinfoTypeClass;
    }

    public java.lang.String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = ((String) value);
    }

    public SourcefieldmapType getSourcefieldmap() {
        return _Sourcefieldmap;
    }

    public void setSourcefieldmap(SourcefieldmapType value) {
        _Sourcefieldmap = ((SourcefieldmapType) value);
    }

    public java.lang.String getSourcesql() {
        return _Sourcesql;
    }

    public void setSourcesql(String value) {
        _Sourcesql = ((String) value);
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes sourcesql first, then sourcefieldmap, the same order the Unmarshaller accepts. A
     * failure while converting the sourcesql text is passed to Util.handlePrintConversionException
     * rather than thrown here, and the element is still closed afterwards.
     */
    public void serializeElements(XMLSerializer context)
        throws org.xml.sax.SAXException {
        context.startElement("", "sourcesql");
        context.endAttributes();
        try {
            context.text(_Sourcesql);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // A value that is itself an Element emits its own tag, so only its content is written.
        // Otherwise this method supplies the sourcefieldmap wrapper, writing the child's
        // attributes before endAttributes and its elements after it.
        if (_Sourcefieldmap instanceof javax.xml.bind.Element) {
            context.childAsElements(((XMLSerializable) ((XMLSerializable) _Sourcefieldmap)));
        } else {
            context.startElement("", "sourcefieldmap");
            context.childAsAttributes(((XMLSerializable) ((XMLSerializable) _Sourcefieldmap)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) ((XMLSerializable) _Sourcefieldmap)));
            context.endElement();
        }
    }

    /**
     * Emits only the type attribute; the value goes through text between startAttribute and
     * endAttribute, and conversion failures are routed the same way as in serializeElements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException {
        String value1 = null;
        context.startAttribute("", "type");
        try {
            value1 = _Type;
            context.text(value1);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Left empty; the only attribute, type, is written whole in serializeAttributes.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws org.xml.sax.SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        return (sourceinfoTypeClass == null) ? (sourceinfoTypeClass = SourceinfoTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.SourceinfoType")) : sourceinfoTypeClass;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so the lazy lookups fail with an Error
     * instead of a checked exception.
     */
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 is the start, where the type attribute or sourcesql is expected; 7 and 8 are
     * inside and after the type value; 1 and 2 are inside and after the sourcesql text; 3 is
     * before sourcefieldmap and 4 inside it; 5 is after its child content; 6 is done, and in state
     * 6 every further event is handed back to the parent handler.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

        private final SourceinfoTypeImpl impl;
        static private Class sourcefieldmapTypeImplClass = null;

        public Unmarshaller(SourceinfoTypeImpl impl, UnmarshallingContext context) {
            super(context, "---------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Names are compared with ==, so this relies on the URI and local name arriving as
         * interned strings; an equal but distinct string falls through to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException {
            switch (state) {
                case 0 :
                    if (("" == ___uri) && ("sourcesql" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    break;
                case 3 :
                    if (("" == ___uri) && ("sourcefieldmap" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return;
                    }
                    break;
                case 4 :
                    if (("" == ___uri) && ("targettable" == ___local)) {
                        // A targettable start inside sourcefieldmap creates the child unmarshaller
                        // and stores its object in _Sourcefieldmap. It passes 5 as the state to
                        // resume in, which comes back through leaveChild when the child finishes.
                        impl._Sourcefieldmap = ((SourcefieldmapTypeImpl) spawnChildFromEnterElement((sourcefieldmapTypeImplClass == null) ? (sourcefieldmapTypeImplClass = SourceinfoTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldmapTypeImpl")) : sourcefieldmapTypeImplClass, 5, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 6 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Each closing tag pops the attributes pushed by the matching enterElement, keeping the
         * context's attribute stack balanced.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException {
            switch (state) {
                case 2 :
                    if (("" == ___uri) && ("sourcesql" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case 5 :
                    if (("" == ___uri) && ("sourcefieldmap" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
                case 6 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException {
            switch (state) {
                case 0 :
                    if (("" == ___uri) && ("type" == ___local)) {
                        state = 7;
                        return;
                    }
                    break;
                case 6 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException {
            switch (state) {
                case 6 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case 8 :
                    // Closing the type attribute returns to state 0 through goto0, from where
                    // sourcesql can begin.
                    if (("" == ___uri) && ("type" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text in a state not listed here is dropped without error. A RuntimeException from any
         * branch is reported through handleUnexpectedTextException together with the text that
         * caused it.
         */
        public void text(String value)
            throws UnreportedException {
            try {
                switch (state) {
                    case 1 :
                        try {
                            impl._Sourcesql = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        // Only the first text event leaves state 1. Further text before the
                        // closing tag arrives in state 2, matches no case and is ignored, so
                        // _Sourcesql keeps the first chunk.
                        state = 2;
                        break;
                    case 6 :
                        revertToParentFromText(value);
                        return;
                    case 7 :
                        try {
                            impl._Type = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return;
                }
                return;
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Only nextState 5, the value given when the targettable child was spawned, is handled
         * here; any other value goes to the superclass.
         */
        public void leaveChild(int nextState)
            throws UnreportedException {
            switch (nextState) {
                case 5 :
                    state = 5;
                    return;
            }
            super.leaveChild(nextState);
        }

        /**
         * Resets to state 0 and, if a type attribute is still pending in the context, consumes it
         * by index. A negative index means none is left, and nothing more happens.
         */
        private void goto0()
            throws UnreportedException {
            state = 0;
            int idx = context.getAttribute("", "type");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

    }

}
