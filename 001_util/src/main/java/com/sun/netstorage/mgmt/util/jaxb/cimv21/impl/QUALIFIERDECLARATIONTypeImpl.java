/*
 * Holds one qualifier declaration as plain properties and moves it to and from XML through the
 * JAXB runtime: its attributes become String fields, while its SCOPE, VALUE and VALUE.ARRAY
 * children become a scope object, a text value or a value-array object. serializeAttributes and
 * serializeElements write the fields back out and leave out any optional field that is null. The
 * nested Unmarshaller is a state machine that the unmarshalling context drives with element,
 * attribute and text events. It fills the fields of its owner directly and hands SCOPE and
 * VALUE.ARRAY content to child unmarshallers. createRawValidator builds a validator from the
 * static schema fragment, so validation and the mapping share one grammar.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERDECLARATIONType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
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

/**
 * Both the data object and its XML binding: it serializes itself, supplies its own unmarshaller
 * and exposes a validator over its schema fragment.
 */
public class QUALIFIERDECLARATIONTypeImpl implements QUALIFIERDECLARATIONType, UnmarshallableObject, XMLSerializable, ValidatableObject {
    
    /**
     * Each String field holds a raw attribute value, and null means the attribute was absent; the
     * getters for the four flag attributes substitute a default for null.
     */
    protected String _ISARRAY;
    protected String _NAME;
    protected String _ARRAYSIZE;
    protected String _TYPE;
    /**
     * Set by serialization's counterpart, the Unmarshaller, when a VALUE.ARRAY child is read; it
     * competes with _VALUE for the single value slot in the output.
     */
    protected VALUEARRAYType _VALUEARRAY;
    /**
     * Scope child object; it is written only when non-null, and the Unmarshaller sets it from
     * either a scope attribute or an empty SCOPE element.
     */
    protected SCOPEType _SCOPE;
    protected String _OVERRIDABLE;
    protected String _TOSUBCLASS;
    /**
     * Text content of a VALUE child element, stored without whitespace collapsing.
     */
    protected String _VALUE;
    protected String _TRANSLATABLE;
    protected String _TOINSTANCE;
    /** Schema fragment(s) for this class */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize(
        ("") );
    
    /** Primary interface for this class */
    private static final Class primaryInterfaceClass() { return ( qualifierDeclarationTypeClass == null )?( qualifierDeclarationTypeClass = loadClass( ("") ) ):( qualifierDeclarationTypeClass ); }
    /**
     * Lazily loaded Class objects, cached here so loadClass runs at most once per class. No
     * synchronization is used, so two threads racing can each load and store the same class, which
     * is harmless because the result is identical.
     */
    static Class qualifierDeclarationTypeClass;
    static Class valueArrayTypeImplClass;
    static Class scopeTypeImplClass;
    
    public String getISARRAY() {
        return _ISARRAY;
    }
    
    public void setISARRAY(String value) {
        _ISARRAY = value;
    }
    
    public String getNAME() {
        return _NAME;
    }
    
    public void setNAME(String value) {
        _NAME = value;
    }
    
    public String getARRAYSIZE() {
        return _ARRAYSIZE;
    }
    
    public void setARRAYSIZE(String value) {
        _ARRAYSIZE = value;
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
        _VALUEARRAY = ((VALUEARRAYType) value);
    }
    
    public SCOPEType getSCOPE() {
        return _SCOPE;
    }
    
    public void setSCOPE(SCOPEType value) {
        _SCOPE = ((SCOPEType) value);
    }
    
    /**
     * Returns "true" when the attribute was never set, so callers always see a value. The field
     * itself stays null, and serializeAttributes therefore still omits it.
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
    
    /**
     * Same defaulting as getOVERRIDABLE: an unset field reads as "true" but is not written on
     * serialization.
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
    
    public String getVALUE() {
        return _VALUE;
    }
    
    public void setVALUE(String value) {
        _VALUE = value;
    }
    
    /**
     * Unset reads as "false"; only an explicitly set value is stored or serialized.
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
     * Unset reads as "false", mirroring getTRANSLATABLE.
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
     * Each call returns a fresh Unmarshaller bound to this instance, so reading XML fills this
     * object in place rather than creating a new one.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(this, context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return primaryInterfaceClass();
    }
    
    /**
     * Writes child elements in a fixed order, with SCOPE first and then at most one of VALUE or
     * VALUE.ARRAY, matching the order the Unmarshaller accepts.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_SCOPE != null) {
            // An object that is itself an Element emits its own start and end tags, so only its
            // content is delegated. Otherwise this method wraps it in a SCOPE tag and writes its
            // attributes before its children, as the serializer requires.
            if (_SCOPE instanceof Element) {
                context.childAsElements(((XMLSerializable) _SCOPE));
            } else {
                context.startElement("", "SCOPE");
                context.childAsAttributes(((XMLSerializable) _SCOPE));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _SCOPE));
                context.endElement();
            }
        }
        // VALUE is written only when there is no VALUE.ARRAY, and the next branch writes
        // VALUE.ARRAY only when there is no VALUE. When both are set, neither is written; when
        // both are null, nothing is written.
        if ((_VALUEARRAY == null)&&(_VALUE!= null)) {
            context.startElement("", "VALUE");
            context.endAttributes();
            // A failure converting the text is handed to the runtime's print-conversion handler
            // instead of escaping, so one bad value does not abort the rest of the element.
            try {
                context.text(_VALUE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        } else {
            if ((_VALUEARRAY != null)&&(_VALUE== null)) {
                // Same Element check as for SCOPE: a bare type needs the VALUE.ARRAY wrapper tag
                // supplied here.
                if (_VALUEARRAY instanceof Element) {
                    context.childAsElements(((XMLSerializable) _VALUEARRAY));
                } else {
                    context.startElement("", "VALUE.ARRAY");
                    context.childAsAttributes(((XMLSerializable) _VALUEARRAY));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _VALUEARRAY));
                    context.endElement();
                }
            }
        }
    }
    
    /**
     * Emits each attribute as a start, text and end sequence. Optional attributes are skipped when
     * their field is null, so defaults supplied by the getters never appear in the output.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_TOSUBCLASS != null) {
            context.startAttribute("", "TOSUBCLASS");
            try {
                context.text(_TOSUBCLASS);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // TYPE is written with no null check, unlike the optional attributes around it.
        context.startAttribute("", "TYPE");
        try {
            context.text(_TYPE);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_ISARRAY != null) {
            context.startAttribute("", "ISARRAY");
            try {
                context.text(_ISARRAY);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // NAME is also written unconditionally, like TYPE.
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_TRANSLATABLE != null) {
            context.startAttribute("", "TRANSLATABLE");
            try {
                context.text(_TRANSLATABLE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_TOINSTANCE != null) {
            context.startAttribute("", "TOINSTANCE");
            try {
                context.text(_TOINSTANCE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ARRAYSIZE != null) {
            context.startAttribute("", "ARRAYSIZE");
            try {
                context.text(_ARRAYSIZE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_OVERRIDABLE != null) {
            context.startAttribute("", "OVERRIDABLE");
            try {
                context.text(_OVERRIDABLE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }
    
    /**
     * Attribute bodies have nothing to contribute for this type, so this is intentionally empty.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }
    
    /**
     * Same lazy lookup and cache as primaryInterfaceClass, exposed through the ValidatableObject
     * interface.
     */
    public Class getPrimaryInterface() {
        return ( qualifierDeclarationTypeClass == null )?( qualifierDeclarationTypeClass = loadClass( ("") ) ):( qualifierDeclarationTypeClass );
    }
    
    /**
     * Each call wraps the shared static grammar in a new regular-expression based document
     * declaration, so validators are not shared between callers.
     */
    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    
    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError. This lets
     * the lazy class lookups be used inside expressions, and it keeps the message of the original
     * exception.
     */
    static Class loadClass(String className)  {
        try  {
            return Class.forName(className);
        } catch (ClassNotFoundException e)  {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Event-driven state machine. State 0 is the resting state between items. Attributes move from
     * an odd state (name seen) to the next even state (value stored) and back to 0. SCOPE uses
     * states 5 and 6, VALUE uses 15 and 16, and VALUE.ARRAY uses 3 and 4. Events that state 0 does
     * not recognize are passed back to the parent handler. Names are compared with ==, so they
     * match only when the context passes interned strings.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {
        
        /**
         * The owner is the object whose fields this handler writes; it is kept for the handler's
         * whole life and returned by owner().
         */
        public Unmarshaller(QUALIFIERDECLARATIONTypeImpl owner, UnmarshallingContext context) {
            super(context, "-----------------------");
            this.impl = owner;
        }
        
        protected UnmarshallableObject owner() {
            return impl;
        }
        
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // Only states 0 and 3 accept element starts; any other state falls through to the base
            // class handling.
            switch (state) {
                case  3 :
                    if (("VALUE" == ___local)&&("" == ___uri)) {
                        // The first element inside VALUE.ARRAY is handed to a new VALUE.ARRAY
                        // child unmarshaller, which resumes this machine in state 4 when it
                        // finishes.
                        impl._VALUEARRAY = ((VALUEARRAYTypeImpl) spawnChildFromEnterElement((QUALIFIERDECLARATIONTypeImpl.valueArrayTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.valueArrayTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")):(QUALIFIERDECLARATIONTypeImpl.valueArrayTypeImplClass),4,___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  0 :
                    if (("SCOPE" == ___local)&&("" == ___uri)) {
                        // The SCOPE attributes are pushed so that enterScopeState can find and
                        // consume them. They are popped again when SCOPE ends, in state 6.
                        context.pushAttributes(__atts);
                        state = 5;
                        enterScopeState();
                        return ;
                    }
                    if (("VALUE" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts);
                        // VALUE carries only text, so it goes straight to state 15 to wait for
                        // that text.
                        state = 15;
                        return ;
                    }
                    if (("VALUE.ARRAY" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts);
                        // The array object is not created yet; that waits for its first child
                        // element or, if it has none, for its end tag.
                        state = 3;
                        return ;
                    }
                    // An unknown element at rest belongs to an enclosing handler, so control
                    // returns to the parent.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }
        
        /** Consumes the first pending SCOPE attribute, if any. */
        private void enterScopeState()
            throws UnreportedException
        {
            // Tried in a fixed order and stopping at the first hit. Consuming the attribute
            // replays it through enterAttribute in state 5, which spawns the scope child. When
            // none is present, the state stays 5 until SCOPE closes.
            int ___idx = context.getAttribute("", "INDICATION");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "PROPERTY");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "CLASS");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "ASSOCIATION");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "PARAMETER");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "REFERENCE");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "METHOD");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
        }
        
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                // End of VALUE after its text: this drops the pushed attributes and returns to
                // rest, consuming any owner attribute still pending.
                case  16 :
                    if (("VALUE" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        resetToStart();
                        return ;
                    }
                    break;
                // SCOPE closed while still in state 5 means no scope attribute was consumed. The
                // child is then built from the end tag alone and reports back with state 6.
                case  5 :
                    if (("SCOPE" == ___local)&&("" == ___uri)) {
                        impl._SCOPE = ((SCOPETypeImpl) spawnChildFromLeaveElement((QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPETypeImpl")):(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass),6,___uri, ___local));
                        return ;
                    }
                    break;
                // An end tag at rest closes the element that encloses this type, so the parent
                // handles it.
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                // The scope child has finished; this closes SCOPE, pops its attributes and resets
                // to rest.
                case  6 :
                    if (("SCOPE" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        resetToStart();
                        return ;
                    }
                    break;
                // VALUE.ARRAY closed with no child elements: an array object is still created from
                // the end tag, so _VALUEARRAY is non-null even when the array is empty.
                case  3 :
                    if (("VALUE.ARRAY" == ___local)&&("" == ___uri)) {
                        impl._VALUEARRAY = ((VALUEARRAYTypeImpl) spawnChildFromLeaveElement((QUALIFIERDECLARATIONTypeImpl.valueArrayTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.valueArrayTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")):(QUALIFIERDECLARATIONTypeImpl.valueArrayTypeImplClass),4,___uri, ___local));
                        return ;
                    }
                    break;
                // The array child returned control in state 4, and its closing tag now ends the
                // VALUE.ARRAY element.
                case  4 :
                    if (("VALUE.ARRAY" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        resetToStart();
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local);
        }
        
        /**
         * In state 5, any recognized scope attribute spawns the SCOPE child, which then processes
         * that attribute itself. In state 0, each owner attribute name selects the odd state that
         * waits for its value.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                // Whichever scope attribute appears first creates the child. Every branch passes
                // return state 6, so the scope ends up in state 6 whatever attribute started it.
                case  5 :
                    if (("INDICATION" == ___local)&&("" == ___uri)) {
                        impl._SCOPE = ((SCOPETypeImpl) spawnChildFromEnterAttribute((QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPETypeImpl")):(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass),6,___uri, ___local));
                        return ;
                    }
                    if (("PROPERTY" == ___local)&&("" == ___uri)) {
                        impl._SCOPE = ((SCOPETypeImpl) spawnChildFromEnterAttribute((QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPETypeImpl")):(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass),6,___uri, ___local));
                        return ;
                    }
                    if (("CLASS" == ___local)&&("" == ___uri)) {
                        impl._SCOPE = ((SCOPETypeImpl) spawnChildFromEnterAttribute((QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPETypeImpl")):(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass),6,___uri, ___local));
                        return ;
                    }
                    if (("ASSOCIATION" == ___local)&&("" == ___uri)) {
                        impl._SCOPE = ((SCOPETypeImpl) spawnChildFromEnterAttribute((QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPETypeImpl")):(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass),6,___uri, ___local));
                        return ;
                    }
                    if (("PARAMETER" == ___local)&&("" == ___uri)) {
                        impl._SCOPE = ((SCOPETypeImpl) spawnChildFromEnterAttribute((QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPETypeImpl")):(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass),6,___uri, ___local));
                        return ;
                    }
                    if (("REFERENCE" == ___local)&&("" == ___uri)) {
                        impl._SCOPE = ((SCOPETypeImpl) spawnChildFromEnterAttribute((QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPETypeImpl")):(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass),6,___uri, ___local));
                        return ;
                    }
                    if (("METHOD" == ___local)&&("" == ___uri)) {
                        impl._SCOPE = ((SCOPETypeImpl) spawnChildFromEnterAttribute((QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass == null)?(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass = QUALIFIERDECLARATIONTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPETypeImpl")):(QUALIFIERDECLARATIONTypeImpl.scopeTypeImplClass),6,___uri, ___local));
                        return ;
                    }
                    break;
                // Example: a NAME attribute moves 0 to 7, its text is stored in _NAME and moves 7
                // to 8, and leaving NAME in state 8 resets to 0.
                case  0 :
                    if (("ARRAYSIZE" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    if (("NAME" == ___local)&&("" == ___uri)) {
                        state = 7;
                        return ;
                    }
                    if (("TRANSLATABLE" == ___local)&&("" == ___uri)) {
                        state = 17;
                        return ;
                    }
                    if (("TOSUBCLASS" == ___local)&&("" == ___uri)) {
                        state = 21;
                        return ;
                    }
                    if (("OVERRIDABLE" == ___local)&&("" == ___uri)) {
                        state = 13;
                        return ;
                    }
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        state = 19;
                        return ;
                    }
                    if (("TOINSTANCE" == ___local)&&("" == ___uri)) {
                        state = 9;
                        return ;
                    }
                    if (("ISARRAY" == ___local)&&("" == ___uri)) {
                        state = 11;
                        return ;
                    }
                    // An attribute this type does not know is passed back to the parent handler.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }
        
        /**
         * An attribute end is accepted only in the even state that follows that same attribute's
         * value. Each match returns through resetToStart, so the next pending attribute is
         * consumed in turn.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  18 :
                    if (("TRANSLATABLE" == ___local)&&("" == ___uri)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  22 :
                    if (("TOSUBCLASS" == ___local)&&("" == ___uri)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  12 :
                    if (("ISARRAY" == ___local)&&("" == ___uri)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  10 :
                    if (("TOINSTANCE" == ___local)&&("" == ___uri)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  20 :
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  2 :
                    if (("ARRAYSIZE" == ___local)&&("" == ___uri)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  8 :
                    if (("NAME" == ___local)&&("" == ___uri)) {
                        resetToStart();
                        return ;
                    }
                    break;
                case  14 :
                    if (("OVERRIDABLE" == ___local)&&("" == ___uri)) {
                        resetToStart();
                        return ;
                    }
                    break;
                // An attribute end at rest is not this handler's, so it goes back to the parent.
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }
        
        /**
         * Stores text according to the state that announced it and then advances to the paired
         * even state. A conversion failure goes to handleParseConversionException, but the state
         * still advances.
         */
        public void text(String value)
            throws UnreportedException
        {
            // RuntimeExceptions thrown while dispatching are reported as unexpected text for this
            // value rather than propagated raw.
            try {
                switch (state) {
                    case  17 :
                        try {
                            // Flag-like and type attributes are whitespace-collapsed before they
                            // are stored. For example, "  true \n" becomes "true", and "a   b"
                            // becomes "a b".
                            impl._TRANSLATABLE = ((String)WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 18;
                        return ;
                    case  13 :
                        try {
                            impl._OVERRIDABLE = ((String)WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 14;
                        return ;
                    case  1 :
                        try {
                            // ARRAYSIZE, NAME and VALUE keep their text exactly as received, with
                            // no collapsing, so surrounding spaces are preserved.
                            impl._ARRAYSIZE = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  7 :
                        try {
                            impl._NAME = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case  15 :
                        try {
                            impl._VALUE = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 16;
                        return ;
                    case  21 :
                        try {
                            impl._TOSUBCLASS = ((String)WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 22;
                        return ;
                    case  9 :
                        try {
                            impl._TOINSTANCE = ((String)WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        return ;
                    // Text at rest belongs to the parent, for example character data around this
                    // element.
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  19 :
                        try {
                            impl._TYPE = ((String)WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 20;
                        return ;
                    case  11 :
                        try {
                            impl._ISARRAY = ((String)WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 12;
                        return ;
                    // Text in any other state is dropped silently, including text in states such
                    // as 5, 6, 3 and 4 while waiting for child content or end tags.
                    default:
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
        
        /**
         * A spawned child reports the return state it was given. 6 (after SCOPE) and 4 (after
         * VALUE.ARRAY) are adopted here, and any other state goes to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  6 :
                    state = 6;
                    return ;
                case  4 :
                    state = 4;
                    return ;
            }
            super.leaveChild(nextState);
        }
        
        /** Returns to the start state and consumes the first pending attribute, if any. */
        private void resetToStart()
            throws UnreportedException
        {
            // The order here sets which pending attribute is replayed next. Each call consumes
            // one, and the leaveAttribute that follows calls back here, so all pushed attributes
            // are drained one at a time until none matches.
            state = 0;
            int ___idx = context.getAttribute("", "TOSUBCLASS");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "TYPE");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "ISARRAY");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "NAME");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "TRANSLATABLE");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "TOINSTANCE");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "ARRAYSIZE");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "OVERRIDABLE");
            if (___idx >= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
        }
        
        /**
         * The object being filled; every text and child result is written straight into its
         * fields.
         */
        private final QUALIFIERDECLARATIONTypeImpl impl;
        
    }
    
}
