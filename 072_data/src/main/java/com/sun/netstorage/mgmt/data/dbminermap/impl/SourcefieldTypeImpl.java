/*
 * Holds a source field's key and name strings and its nested target field, and moves them between
 * objects and XML. Serialization writes key (only when set) and name as attributes, then writes
 * the target field either as its own element or inside a targetfield wrapper. Unmarshalling runs
 * the nested state machine: attributes fill key and name, and a targetfield child element hands
 * its attributes or text to a spawned TargetfieldTypeImpl. Once targetfield closes, every later
 * event goes back to the parent handler. Validation builds a regular-expression verifier from a
 * grammar deserialized once when the class loads.
 */
package com.sun.netstorage.mgmt.data.dbminermap.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.data.dbminermap.SourcefieldType;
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

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The nested Unmarshaller writes the fields directly, so the setters are not used while reading
 * XML.
 */
public class SourcefieldTypeImpl implements SourcefieldType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Optional on output: serializeAttributes writes the key attribute only when this is non-null.
     */
    protected String _Key;
    /**
     * Filled by the Unmarshaller with a TargetfieldTypeImpl; serializeElements casts it to
     * XMLSerializable, so any value set here must also implement that interface.
     */
    protected TargetfieldType _Targetfield;
    /**
     * Written as the name attribute by every call to serializeAttributes, whether set or not.
     */
    protected String _Name;
    /**
     * Parsed once at class load and shared by every validator that createRawValidator builds.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize((
                    ""));
    /**
     * Lazily filled caches of Class objects, loaded by name through class$ the first time they are
     * needed.
     */
    static Class sourcefieldTypeClass;
    static Class targetfieldTypeImplClass;
    /**
     * Resolves the SourcefieldType interface on the first call and returns the cached Class after
     * that.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (sourcefieldTypeClass == null) {
            sourcefieldTypeClass = SourcefieldTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.SourcefieldType");
        }
        return sourcefieldTypeClass;
    }

    public String getKey() {
        return _Key;
    }

    public void setKey(String value) {
        _Key = value;
    }

    public TargetfieldType getTargetfield() {
        return _Targetfield;
    }

    public void setTargetfield(TargetfieldType value) {
        _Targetfield = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    /**
     * Each call makes a fresh state machine bound to this object, so each element being read needs
     * its own handler.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new SourcefieldTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Emits only the target field as child content; this object's own attributes come from
     * serializeAttributes.
     */
    public void serializeElements(XMLSerializer serializer)
                    throws SAXException {
        // A target field that is itself an Element writes its own tags. Otherwise this method
        // supplies the targetfield wrapper and lets the child add its attributes and then its
        // content, in that order, because endAttributes must come before any element content.
        if (_Targetfield instanceof Element) {
            serializer.childAsElements(((XMLSerializable) _Targetfield));
        }
        else {
            serializer.startElement("", "targetfield");
            serializer.childAsAttributes(((XMLSerializable) _Targetfield));
            serializer.endAttributes();
            serializer.childAsElements(((XMLSerializable) _Targetfield));
            serializer.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer serializer)
                    throws SAXException {
        // A null key leaves the attribute out entirely. A conversion failure in text is passed to
        // Util.handlePrintConversionException, and the attribute is still closed afterwards.
        if (_Key != null) {
            serializer.startAttribute("", "key");
            try {
                serializer.text(_Key);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        // Name has no such guard, so it is started and ended on every call.
        serializer.startAttribute("", "name");
        try {
            serializer.text(_Name);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endAttribute();
    }

    /**
     * Nothing to write here; this type's attribute values are emitted inside serializeAttributes.
     */
    public void serializeAttributeBodies(XMLSerializer serializer)
                    throws SAXException {
    }

    /**
     * Returns the primary interface implemented by this class.
     */
    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public DocumentDeclaration createRawValidator() {
        // Each call wraps the shared schemaFragment grammar in a new REDocumentDeclaration.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    static Class class$(String className) {
        Class clazz = null;
        try {
            // Turning the checked ClassNotFoundException into an error lets the lazy caching
            // expressions call this inline without a try block.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }

    /**
     * States: 0 reads attributes; 1 and 3 wait for key and name text; 2 and 4 wait for those
     * attributes to end; 5 is inside targetfield before its child starts; 6 is after the child
     * returns; 7 is after targetfield closes. Events that no state matches fall through to the
     * superclass.
     */
    public static class Unmarshaller extends ContentHandlerEx {

        private final SourcefieldTypeImpl parent;

        public Unmarshaller(SourcefieldTypeImpl container, UnmarshallingContext context) {
            super(context, "--------");
            parent = container;
        }

        protected UnmarshallableObject owner() {
            return parent;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                        throws UnreportedException {
            switch (state) {
            case  0:
                // Only a targetfield element in state 0 is accepted. Its attributes are pushed
                // onto the context so goto5 can look them up, and leaveElement makes the matching
                // pop.
                if (("" == ___uri)&&("targetfield" == ___local)) {
                    context.pushAttributes(__atts);
                    goto5();
                    return ;
                }
                break;
            // After targetfield has closed, any new element belongs to the parent handler.
            case  7:
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                        throws UnreportedException {
            switch (state) {
            case  6:
                // Closing targetfield is only accepted once the child handler has returned in
                // state 6. The pop here balances the push in enterElement.
                if (("" == ___uri)&&("targetfield" == ___local)) {
                    context.popAttributes();
                    state = 7;
                    return ;
                }
                break;
            case  7:
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                        throws UnreportedException {
            // Holds the state to switch to. It stays at -1 when nothing matched, and the event
            // then falls through to the superclass.
            int $_indexedState = -1;
            switch (state) {
            case  0:
                // Example with name="a": enterAttribute moves 0 to 3, text stores a in _Name and
                // moves to 4, and leaveAttribute returns to 0 through goto0.
                if (("" == ___uri)&&("name" == ___local)) {
                    $_indexedState = 3;
                    break;
                }
                if (("" == ___uri)&&("key" == ___local)) {
                    $_indexedState = 1;
                    break;
                }
                break;
            case  5:
                // Inside targetfield, key or type starts the target field's own content. A
                // TargetfieldTypeImpl is spawned and told to resume this handler in state 6 when
                // it finishes.
                if (("" == ___uri)&&("key" == ___local)) {
                    parent._Targetfield = ((TargetfieldTypeImpl) spawnChildFromEnterAttribute(((SourcefieldTypeImpl.targetfieldTypeImplClass == null)?(SourcefieldTypeImpl.targetfieldTypeImplClass = SourcefieldTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.impl.TargetfieldTypeImpl")):SourcefieldTypeImpl.targetfieldTypeImplClass), 6, ___uri, ___local));
                    return ;
                }
                if (("" == ___uri)&&("type" == ___local)) {
                    parent._Targetfield = ((TargetfieldTypeImpl) spawnChildFromEnterAttribute(((SourcefieldTypeImpl.targetfieldTypeImplClass == null)?(SourcefieldTypeImpl.targetfieldTypeImplClass = SourcefieldTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.impl.TargetfieldTypeImpl")):SourcefieldTypeImpl.targetfieldTypeImplClass), 6, ___uri, ___local));
                    return ;
                }
                break;
            case  7:
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            }
            if ($_indexedState!= -1) {
                state = $_indexedState;
                return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                        throws UnreportedException {
            switch (state) {
            case  2:
                if (("" == ___uri)&&("key" == ___local)) {
                    goto0();
                    return ;
                }
                break;
            case  4:
                if (("" == ___uri)&&("name" == ___local)) {
                    goto0();
                    return ;
                }
                break;
            case  7:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                        throws UnreportedException {
            try {
                int $_indexedState = -1;
                switch (state) {
                case  5:
                    // Text directly inside targetfield also spawns the child, with the same return
                    // state 6.
                    parent._Targetfield = ((TargetfieldTypeImpl) spawnChildFromText(((SourcefieldTypeImpl.targetfieldTypeImplClass == null)?(SourcefieldTypeImpl.targetfieldTypeImplClass = SourcefieldTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.impl.TargetfieldTypeImpl")):SourcefieldTypeImpl.targetfieldTypeImplClass), 6, value));
                    break;
                case  1:
                    try {
                        parent._Key = ((String) value);
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                    // The state advances only after the value is stored, so leaveAttribute can
                    // then match key in state 2.
                    $_indexedState = 2;
                    break;
                case  7:
                    revertToParentFromText(value);
                    break;
                case  3:
                    try {
                        parent._Name = ((String) value);
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                    $_indexedState = 4;
                    break;
                }
                if ($_indexedState!= -1) {
                    state = $_indexedState;
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                        throws UnreportedException {
            int $_indexedState = -1;
            // Called when a spawned child finishes. Only return state 6 is handled here; any other
            // value goes to the superclass.
            switch (nextState) {
            case  6:
                $_indexedState = 6;
                break;
            default:
                super.leaveChild(nextState);
                return ;
            }
            if ($_indexedState!= -1) {
                state = $_indexedState;
                return ;
            }
        }

        // Enters state 5 and consumes the first pending key or type attribute.
        private void goto5()
                        throws UnreportedException {
            // Checks only key and type, the two attributes enterAttribute accepts in state 5, and
            // consumes at most one of them per call.
            state = 5;
            int idx;
            idx = context.getAttribute("", "key");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "type");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        // Returns to state 0 and consumes the first pending key or name attribute.
        private void goto0()
                        throws UnreportedException {
            // Checks key before name, matching the two attributes state 0 accepts. With both still
            // pending, key is consumed first and name on a later return to state 0.
            state = 0;
            int idx;
            idx = context.getAttribute("", "key");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "name");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
