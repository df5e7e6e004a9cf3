/*
 * Holds one qualifier's data and converts it to and from XML through the binding runtime
 * interfaces it implements. The data is a name, a type, either a single value or a value array,
 * and several flag-like string attributes. Marshalling goes through serializeAttributes, which
 * writes TYPE, any optional flags that are set, then NAME, and serializeElements, which writes
 * either a VALUE element or a VALUE.ARRAY child. Unmarshalling is done by the nested Unmarshaller,
 * a state machine that fills the owner's fields directly from parser callbacks and hands
 * VALUE.ARRAY content to a spawned VALUEARRAYTypeImpl handler. Validation uses a grammar
 * deserialized once at class load, and Class objects are loaded lazily and cached in static
 * fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.SAXException;

public class QUALIFIERTypeImpl implements QUALIFIERType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Fields are protected so the nested Unmarshaller can assign them straight from parsed text;
     * null means the attribute or element was never set.
     */
    protected String _NAME;
    /**
     * The optional flag fields keep null rather than their defaults, so serialization can tell an
     * explicit value from an absent one.
     */
    protected String _PROPAGATED;
    protected String _TYPE;
    /**
     * Only one of _VALUEARRAY and _VALUE is expected to be set; serializeElements writes content
     * only when exactly one is non-null.
     */
    protected VALUEARRAYType _VALUEARRAY;
    protected String _TOSUBCLASS;
    protected String _OVERRIDABLE;
    protected String _VALUE;
    protected String _TRANSLATABLE;
    protected String _TOINSTANCE;
    /**
     * Loaded once in the static initializer and shared by every validator that createRawValidator
     * builds.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment;

    static {
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
            "");
    }

    /**
     * Shares the qualifierTypeClass cache with getPrimaryInterface, so the interface class is
     * looked up at most once per cache fill in the usual case. The check-then-assign is
     * unsynchronized, so two threads may both call loadClass, but both store the same Class.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return qualifierTypeClass == null ? qualifierTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERType") : qualifierTypeClass;
    }

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String value) {
        _NAME = value;
    }

    /**
     * Returns "false" when the attribute was never set, but the stored field stays null, so
     * serializeAttributes still omits PROPAGATED.
     */
    public String getPROPAGATED() {
        if (_PROPAGATED == null) {
            return "false";
        } else {
            return _PROPAGATED;
        }
    }

    public void setPROPAGATED(String value) {
        _PROPAGATED = value;
    }

    public String getTYPE() {
        return _TYPE;
    }

    public void setTYPE(String value) {
        _TYPE = value;
    }

    public VALUEARRAYType getVALUEARRAY() {
        return _VALUEARRAY;
    }

    public void setVALUEARRAY(VALUEARRAYType value) {
        _VALUEARRAY = value;
    }

    /**
     * Defaults to "true" when unset. Like the other defaults, this value is only reported by the
     * getter and is never written out by serializeAttributes.
     */
    public String getTOSUBCLASS() {
        if (_TOSUBCLASS == null) {
            return "true";
        } else {
            return _TOSUBCLASS;
        }
    }

    public void setTOSUBCLASS(String value) {
        _TOSUBCLASS = value;
    }

    /**
     * Defaults to "true" when unset, for example after unmarshalling a QUALIFIER element that had
     * no OVERRIDABLE attribute.
     */
    public String getOVERRIDABLE() {
        if (_OVERRIDABLE == null) {
            return "true";
        } else {
            return _OVERRIDABLE;
        }
    }

    public void setOVERRIDABLE(String value) {
        _OVERRIDABLE = value;
    }

    public String getVALUE() {
        return _VALUE;
    }

    public void setVALUE(String value) {
        _VALUE = value;
    }

    /**
     * Defaults to "false" when unset.
     */
    public String getTRANSLATABLE() {
        if (_TRANSLATABLE == null) {
            return "false";
        } else {
            return _TRANSLATABLE;
        }
    }

    public void setTRANSLATABLE(String value) {
        _TRANSLATABLE = value;
    }

    /**
     * Defaults to "false" when unset.
     */
    public String getTOINSTANCE() {
        if (_TOINSTANCE == null) {
            return "false";
        } else {
            return _TOINSTANCE;
        }
    }

    public void setTOINSTANCE(String value) {
        _TOINSTANCE = value;
    }

    /**
     * Each call creates a fresh state machine bound to this instance, so parsed values land in
     * this object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes the element content. For example, _VALUE = "abc" with no array gives a VALUE element
     * holding the text abc. If both fields are set or both are null, nothing is written.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
        if ((_VALUEARRAY == null) && (_VALUE != null)) {
            context.startElement("", "VALUE");
            context.endAttributes();
            try {
                context.text(_VALUE);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        } else {
            if ((_VALUEARRAY != null) && (_VALUE == null)) {
                // An array object that is itself an Element writes its own tag. Otherwise a
                // VALUE.ARRAY wrapper is opened here, and the array's attributes must be emitted
                // before endAttributes and its children after it.
                if (_VALUEARRAY instanceof Element) {
                    context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable) _VALUEARRAY);
                } else {
                    context.startElement("", "VALUE.ARRAY");
                    context.childAsAttributes((com.sun.xml.bind.serializer.XMLSerializable) _VALUEARRAY);
                    context.endAttributes();
                    context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable) _VALUEARRAY);
                    context.endElement();
                }
            }
        }
    }

    /**
     * Attribute order is fixed: TYPE, then OVERRIDABLE, TOINSTANCE, PROPAGATED, TRANSLATABLE,
     * TOSUBCLASS if they are non-null, then NAME. A conversion failure on one attribute is passed
     * to the runtime handler, and the attribute is still closed.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        // TYPE is written unconditionally, with no null check unlike the optional flags.
        context.startAttribute("", "TYPE");
        try {
            context.text(_TYPE);
        } catch (Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_OVERRIDABLE != null) {
            context.startAttribute("", "OVERRIDABLE");
            try {
                context.text(_OVERRIDABLE);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_TOINSTANCE != null) {
            context.startAttribute("", "TOINSTANCE");
            try {
                context.text(_TOINSTANCE);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_PROPAGATED != null) {
            context.startAttribute("", "PROPAGATED");
            try {
                context.text(_PROPAGATED);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_TRANSLATABLE != null) {
            context.startAttribute("", "TRANSLATABLE");
            try {
                context.text(_TRANSLATABLE);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_TOSUBCLASS != null) {
            context.startAttribute("", "TOSUBCLASS");
            try {
                context.text(_TOSUBCLASS);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // NAME is likewise always written, after every optional flag.
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * This class has no attribute body of its own, since all attributes are emitted in
     * serializeAttributes.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
        return qualifierTypeClass == null ? qualifierTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERType") : qualifierTypeClass;
    }

    /**
     * Each call returns a new declaration over the shared static grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Lazily filled cache shared by PRIMARY_INTERFACE_CLASS and getPrimaryInterface.
     */
    static Class qualifierTypeClass;

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
     * same message, so the lazy lookups need no throws clause.
     */
    static Class loadClass(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The state numbers work like this. 0 is the start. 1–17 are attribute read and after-read
     * pairs, for example TYPE goes from 10 to text to 11 to leave to reset. 18–19 cover a VALUE
     * element, 5–6 cover a VALUE.ARRAY element, and 7 means the qualifier's content is complete.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(QUALIFIERTypeImpl owner , UnmarshallingContext context) {
            super(context, "--------------------");
            this.owner = owner;
        }

        protected UnmarshallableObject owner() {
            return owner;
        }

        /**
         * From the start state, a VALUE or VALUE.ARRAY tag pushes its attributes onto the context
         * and moves to 18 or 5. Any tag seen in state 7 belongs to the parent and is handed back.
         * Everything else falls through to the base class.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws UnreportedException {
            switch (state) {
                case  0 :
                    if ((""== ___uri)&&("VALUE"== ___local)) {
                        context.pushAttributes(__atts);
                        state = 18;
                        return ;
                    }
                    if ((""== ___uri)&&("VALUE.ARRAY"== ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return ;
                    }
                    break;
                case  5 :
                    if ((""== ___uri)&&("VALUE"== ___local)) {
                        // A VALUE inside VALUE.ARRAY starts a child handler for
                        // VALUEARRAYTypeImpl. Its result is stored immediately, and leaveChild(6)
                        // brings control back here once the child finishes.
                        owner._VALUEARRAY = ((VALUEARRAYTypeImpl)spawnChildFromEnterElement(((valueArrayTypeImplClass == null)?(valueArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")):(valueArrayTypeImplClass)), 6,  ___uri,  ___local,  __atts));
                        return ;
                    }
                    break;
                case  7 :
                    revertToParentFromEnterElement( ___uri,  ___local,  __atts);
                    return ;
            }
            super.enterElement( ___uri,  ___local,  __atts);
        }

        /**
         * The leave events close the parsing steps. In state 5, an empty VALUE.ARRAY still spawns
         * the child so an array object is created. In 6 and 19, the closing tag pops the
         * attributes pushed on entry and moves to 7.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException {
            switch (state) {
                case  5 :
                    if ((""== ___uri)&&("VALUE.ARRAY"== ___local)) {
                        owner._VALUEARRAY = ((VALUEARRAYTypeImpl)spawnChildFromLeaveElement(((valueArrayTypeImplClass == null)?(valueArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")):(valueArrayTypeImplClass)), 6,  ___uri,  ___local));
                        return ;
                    }
                    break;
                case  6 :
                    if ((""== ___uri)&&("VALUE.ARRAY"== ___local)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                // After the content is complete, the end tag belongs to the enclosing element, so
                // the event is returned to the parent handler.
                case  7 :
                    revertToParentFromLeaveElement( ___uri,  ___local);
                    return ;
                case  19 :
                    if ((""== ___uri)&&("VALUE"== ___local)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
            }
            super.leaveElement( ___uri,  ___local);
        }

        /**
         * In the start state, each known attribute name selects the state whose text handler will
         * store that attribute's value. The attribute states appear in pairs, and the number one
         * higher is the state after the value has been read.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException {
            switch (state) {
                case  0 :
                    if ((""== ___uri)&&("TYPE"== ___local)) {
                        state = 10;
                        return ;
                    }
                    if ((""== ___uri)&&("TOINSTANCE"== ___local)) {
                        state = 8;
                        return ;
                    }
                    if ((""== ___uri)&&("TRANSLATABLE"== ___local)) {
                        state = 3;
                        return ;
                    }
                    if ((""== ___uri)&&("NAME"== ___local)) {
                        state = 12;
                        return ;
                    }
                    if ((""== ___uri)&&("OVERRIDABLE"== ___local)) {
                        state = 1;
                        return ;
                    }
                    if ((""== ___uri)&&("TOSUBCLASS"== ___local)) {
                        state = 16;
                        return ;
                    }
                    if ((""== ___uri)&&("PROPAGATED"== ___local)) {
                        state = 14;
                        return ;
                    }
                    break;
                case  7 :
                    revertToParentFromEnterAttribute( ___uri,  ___local);
                    return ;
            }
            super.enterAttribute( ___uri,  ___local);
        }

        /**
         * Each leaveAttribute is accepted only in the matching after-text state and then calls
         * resetToStart. Leaving an attribute whose value text never arrived falls through to the
         * base class.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException {
            switch (state) {
                case  2 :
                    if ((""== ___uri)&&("OVERRIDABLE"== ___local)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  4 :
                    if ((""== ___uri)&&("TRANSLATABLE"== ___local)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  7 :
                    revertToParentFromLeaveAttribute( ___uri,  ___local);
                    return ;
                case  9 :
                    if ((""== ___uri)&&("TOINSTANCE"== ___local)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  11 :
                    if ((""== ___uri)&&("TYPE"== ___local)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  13 :
                    if ((""== ___uri)&&("NAME"== ___local)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  15 :
                    if ((""== ___uri)&&("PROPAGATED"== ___local)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  17 :
                    if ((""== ___uri)&&("TOSUBCLASS"== ___local)) {
                        resetToStart();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute( ___uri,  ___local);
        }

        /**
         * Attribute values are whitespace-collapsed before being stored, but NAME and VALUE text
         * is stored unchanged. For example, " true " becomes "true" for OVERRIDABLE, while a VALUE
         * of " a b " keeps its spaces.
         */
        public void text(java.lang.String value)
            throws UnreportedException {
            try {
                switch (state) {
                    case  1 :
                        try {
                            owner._OVERRIDABLE = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            // A conversion failure is reported through the runtime, and the state
                            // still advances so the following leaveAttribute matches.
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            owner._TRANSLATABLE = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    // Text after the content is complete belongs to the parent.
                    case  7 :
                        revertToParentFromText(value);
                        return ;
                    case  8 :
                        try {
                            owner._TOINSTANCE = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 9;
                        return ;
                    case  10 :
                        try {
                            owner._TYPE = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                    case  12 :
                        try {
                            owner._NAME = ((java.lang.String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 13;
                        return ;
                    case  14 :
                        try {
                            owner._PROPAGATED = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 15;
                        return ;
                    case  16 :
                        try {
                            owner._TOSUBCLASS = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 17;
                        return ;
                    case  18 :
                        try {
                            owner._VALUE = ((java.lang.String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 19;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Only return state 6, used by the VALUE.ARRAY child spawns, is handled here; any other
         * return state is delegated to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException {
            switch (nextState) {
                case  6 :
                    state = 6;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Returns to the initial state and consumes the next pending attribute, if any.
        private void resetToStart()
            throws UnreportedException {
            // The state is set back to 0 first so that the consumed attribute's callbacks are
            // matched against the start-state cases.
            state = 0;
            int index;
            // Attributes are checked in a fixed order and at most one is consumed per call. The
            // remaining ones are reached through later resetToStart calls as each attribute
            // finishes.
            index = context.getAttribute("", "TYPE");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "OVERRIDABLE");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "TOINSTANCE");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "PROPAGATED");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "TRANSLATABLE");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "TOSUBCLASS");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "NAME");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
        }

        /**
         * The object being populated. It is set once in the constructor and returned by owner()
         * for the base class.
         */
        private final QUALIFIERTypeImpl owner;

    }

    /**
     * Lazily filled cache of the VALUEARRAYTypeImpl class, used when the Unmarshaller spawns the
     * array child handler.
     */
    static Class valueArrayTypeImplClass;

}
