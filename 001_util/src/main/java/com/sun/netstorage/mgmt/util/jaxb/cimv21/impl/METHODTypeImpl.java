/*
 * Maps a method element and its qualifier and parameter children to a Java object for XML data
 * binding. It holds four string attributes (CLASSORIGIN, PROPAGATED, NAME, TYPE), a qualifier list
 * and one mixed list of parameter entries. Reading goes through the nested Unmarshaller, a state
 * machine that the binding runtime drives with enter, leave and text callbacks; it fills its
 * target object's fields and hands child elements to their own implementation classes. Writing
 * goes through the three serialize methods, and validation builds a verifier over a grammar loaded
 * once. Implementation classes are loaded by name on first use and cached in static fields that
 * all instances share.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;

/**
 * Implements the bound interface and the three runtime contracts: getUnmarshaller for reading, the
 * serialize methods for writing and createRawValidator for validation.
 */
public class METHODTypeImpl implements METHODType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Null means the attribute is absent, and serializeAttributes then leaves it out.
     */
    protected java.lang.String _CLASSORIGIN;
    /**
     * Stored exactly as read or set. Null means absent: getPROPAGATED then reports "false", but
     * serializeAttributes writes nothing.
     */
    protected java.lang.String _PROPAGATED;
    /**
     * Written by serializeAttributes with no null check, unlike the three optional attributes.
     */
    protected java.lang.String _NAME;
    /**
     * Returned live by getQUALIFIER and has no setter, so callers change qualifiers by editing
     * this list in place.
     */
    protected ListImpl _QUALIFIER = new ListImpl(new ArrayList());
    /**
     * Filled on read with whitespace already collapsed; written back only when non-null.
     */
    protected java.lang.String _TYPE;
    /**
     * Holds PARAMETER, PARAMETER.REFERENCE, PARAMETER.ARRAY and PARAMETER.REFARRAY objects in one
     * list, in the order their elements were read.
     */
    protected ListImpl _PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY = new ListImpl(new ArrayList());
    /**
     * Deserialized once during class initialization and shared by every validator that
     * createRawValidator builds.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    /**
     * Class caches stay null until first needed, then are filled through loadClass and reused by
     * every instance and handler.
     */
    static Class methodTypeClass = null;
    static Class qualifierTypeImplClass = null;
    static Class parameterArrayImplClass = null;
    static Class parameterRefArrayImplClass = null;
    static Class parameterImplClass = null;
    static Class parameterReferenceImplClass = null;

    /**
     * Resolves the bound interface on the first call and returns the cached Class after that.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        if (methodTypeClass== null) {
            methodTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODType");
        }
        return methodTypeClass;
    }

    // Accessor method for property: CLASSORIGIN
    public java.lang.String getCLASSORIGIN() {
        return _CLASSORIGIN;
    }

    // Mutator method for property: CLASSORIGIN
    public void setCLASSORIGIN(java.lang.String _value) {
        _CLASSORIGIN = _value;
    }

    // Accessor method for property: PROPAGATED
    public java.lang.String getPROPAGATED() {
        // Supplies the default "false" when the attribute was never read or set. The field itself
        // stays null, so this default is never serialized.
        if (_PROPAGATED == null) {
            return "false";
        } else {
            return _PROPAGATED;
        }
    }

    // Mutator method for property: PROPAGATED
    public void setPROPAGATED(java.lang.String _value) {
        _PROPAGATED = _value;
    }

    // Accessor method for property: NAME
    public java.lang.String getNAME() {
        return _NAME;
    }

    // Mutator method for property: NAME
    public void setNAME(java.lang.String _value) {
        _NAME = _value;
    }

    // Accessor method for property: QUALIFIER
    public java.util.List getQUALIFIER() {
        // Hands out the backing list itself, not a copy.
        return _QUALIFIER;
    }

    // Accessor method for property: TYPE
    public java.lang.String getTYPE() {
        return _TYPE;
    }

    // Mutator method for property: TYPE
    public void setTYPE(java.lang.String _value) {
        _TYPE = _value;
    }

    // Accessor method for property: PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY
    public java.util.List getPARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY() {
        // Live list, as with getQUALIFIER. Entries must be XMLSerializable, because the serialize
        // methods cast every entry to that type.
        return _PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        // A fresh handler is created on each call and bound to this instance, so parsing writes
        // straight into this object's fields.
        return ((com.sun.xml.bind.unmarshaller.ContentHandlerEx) new METHODTypeImpl.Unmarshaller(this, context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes all qualifiers first and then all parameter entries, so output puts qualifiers before
     * parameters whatever order they were added in.
     */
    public void serializeElements(XMLSerializer context)
            throws org.xml.sax.SAXException {
        int _return;
        int _return0;
        int _idx = 0;
        // List sizes are read once, before the loops. The _return and _return0 counts are bounds
        // for the two index counters.
        _return0 = _QUALIFIER.size();
        int _idx0 = 0;
        _return = _PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.size();
        while (_idx != _return0) {
            // A qualifier that is itself an Element writes its own tag. Any other qualifier gets a
            // QUALIFIER wrapper built around it below.
            if (_QUALIFIER.get(_idx) instanceof javax.xml.bind.Element) {
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _QUALIFIER.get(_idx++)));
                continue;
            }
            {
                context.startElement("", "QUALIFIER");
                // idx_1 copies _idx so the same item is read twice, once for its attributes and
                // once for its content, while _idx moves forward only once. With two plain
                // qualifiers, _idx goes 0, 1, 2, and each item yields one QUALIFIER element.
                int idx_1 = _idx;
                context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _QUALIFIER.get(idx_1++)));
                // Attributes must be closed before child content is written into the wrapper.
                context.endAttributes();
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _QUALIFIER.get(_idx++)));
                context.endElement();
            }
        }
        while (_idx0 != _return) {
            // Each parameter entry writes its own element tag, so no wrapper is opened here.
            context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.get(_idx0++)));
        }
        return;
    }

    /**
     * Writes this element's own attributes: TYPE, CLASSORIGIN and PROPAGATED only when non-null,
     * and NAME always. Qualifiers add no attributes here; theirs belong to the QUALIFIER wrappers
     * written in serializeElements.
     */
    public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException {
        int _return;
        int _return0;
        int _idx = 0;
        _return = _QUALIFIER.size();
        int _idx0 = 0;
        _return0 = _PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.size();
        if (_TYPE!= null) {
            context.startAttribute("", "TYPE");
            try {
                context.text(((java.lang.String) _TYPE));
            } catch (java.lang.Exception e) {
                // A conversion failure goes to the runtime's handler together with this object and
                // the context, instead of leaving the method directly.
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "NAME");
        try {
            context.text(((java.lang.String) _NAME));
        } catch (java.lang.Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_CLASSORIGIN!= null) {
            context.startAttribute("", "CLASSORIGIN");
            try {
                context.text(((java.lang.String) _CLASSORIGIN));
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_PROPAGATED!= null) {
            context.startAttribute("", "PROPAGATED");
            try {
                context.text(((java.lang.String) _PROPAGATED));
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Each parameter entry gets the chance to add attributes at this point, in list order.
        while (_idx0 != _return0) {
            context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.get(_idx0++)));
        }
        return;
    }

    /**
     * Only the parameter entries take part in this pass; the qualifier count is read but not used
     * in a loop.
     */
    public void serializeAttributeBodies(XMLSerializer context)
            throws org.xml.sax.SAXException {
        int _return;
        int _return0;
        int _idx = 0;
        _return = _QUALIFIER.size();
        int _idx0 = 0;
        _return0 = _PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.size();
        while (_idx0 != _return0) {
            context.childAsAttributeBodies(((com.sun.xml.bind.serializer.XMLSerializable) _PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.get(_idx0++)));
        }
        return;
    }

    /**
     * Uses the same cache as PRIMARY_INTERFACE_CLASS, so both return the same Class object.
     */
    public Class getPrimaryInterface() {
        if (methodTypeClass== null) {
            methodTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODType");
        }
        return methodTypeClass;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // Each call makes a new declaration over the shared grammar, so validators hold no state
        // between calls.
        return ((com.sun.msv.verifier.DocumentDeclaration) new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment));
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so the lazy loaders in field initializers and expressions need no throws clause.
     */
    static Class loadClass(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Parse handler for one method element. State 0 is the root, between children. States 1/2,
     * 3/4, 5/6 and 7/8 mean awaiting text / text stored for CLASSORIGIN, NAME, TYPE and
     * PROPAGATED. State 9 means inside a QUALIFIER wrapper, and 10 means the qualifier object has
     * been spawned and the handler is waiting for the QUALIFIER end tag.
     */
    public static class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

        private final METHODTypeImpl target;

        public Unmarshaller(METHODTypeImpl _target, UnmarshallingContext context) {
            super(context, "-----------");
            target = _target;
        }

        protected UnmarshallableObject owner() {
            // Gives the base handler the object being filled.
            return target;
        }

        /**
         * In state 0, each parameter-family tag spawns a child handler of the matching class and
         * adds the resulting object to the mixed list. QUALIFIER has no handler of its own and is
         * processed in states 9 and 10. Any other tag means this element's content is over, so
         * control reverts to the parent.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    // Names are compared with ==, by reference, so they match only when the
                    // runtime supplies the same interned String instances as these literals.
                    if (("PARAMETER.ARRAY" == ___local)&&("" == ___uri)) {
                        // Next state 0 means leaveChild returns to the root once the parameter
                        // element ends.
                        target._PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.add((PARAMETERARRAYImpl) spawnChildFromEnterElement((parameterArrayImplClass!= null)?parameterArrayImplClass:(parameterArrayImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERARRAYImpl")), 0, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("PARAMETER.REFARRAY" == ___local)&&("" == ___uri)) {
                        target._PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.add((PARAMETERREFARRAYImpl) spawnChildFromEnterElement((parameterRefArrayImplClass!= null)?parameterRefArrayImplClass:(parameterRefArrayImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFARRAYImpl")), 0, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("PARAMETER" == ___local)&&("" == ___uri)) {
                        target._PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.add((PARAMETERImpl) spawnChildFromEnterElement((parameterImplClass!= null)?parameterImplClass:(parameterImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERImpl")), 0, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("QUALIFIER" == ___local)&&("" == ___uri)) {
                        // Pushes the wrapper's attributes so enterQualifierState can look them up
                        // and consume one. leaveElement pops them at the QUALIFIER end, and the
                        // two must stay paired.
                        context.pushAttributes(__atts);
                        enterQualifierState();
                        return ;
                    }
                    if (("PARAMETER.REFERENCE" == ___local)&&("" == ___uri)) {
                        target._PARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY.add((PARAMETERREFERENCEImpl) spawnChildFromEnterElement((parameterReferenceImplClass!= null)?parameterReferenceImplClass:(parameterReferenceImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFERENCEImpl")), 0, ___uri, ___local, __atts));
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                // No qualifier attribute was present, so a VALUE or VALUE.ARRAY child starts the
                // qualifier object instead.
                case  9 :
                    if (("VALUE" == ___local)&&("" == ___uri)) {
                        // Both tags create a QUALIFIERTypeImpl, which then reads the content
                        // itself; 10 is the state to resume in after it finishes.
                        target._QUALIFIER.add((QUALIFIERTypeImpl) spawnChildFromEnterElement((qualifierTypeImplClass!= null)?qualifierTypeImplClass:(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")), 10, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("VALUE.ARRAY" == ___local)&&("" == ___uri)) {
                        target._QUALIFIER.add((QUALIFIERTypeImpl) spawnChildFromEnterElement((qualifierTypeImplClass!= null)?qualifierTypeImplClass:(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")), 10, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
            }
            // Any combination not handled above goes to the base class.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * In state 0, an end tag belongs to the parent, because it closes this method element. In
         * state 10, the QUALIFIER end tag closes the wrapper.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  10 :
                    if (("QUALIFIER" == ___local)&&("" == ___uri)) {
                        // Undoes the push from enterElement before attribute lookups return to the
                        // method element's own attributes.
                        context.popAttributes();
                        returnToRootState();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * At the root, each of the four known attributes moves to the odd state that waits for its
         * text. In state 9, any of seven qualifier attributes spawns the QUALIFIERTypeImpl child,
         * and that child reads the qualifier's attributes.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    if (("PROPAGATED" == ___local)&&("" == ___uri)) {
                        state = 7;
                        return ;
                    }
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        state = 5;
                        return ;
                    }
                    if (("NAME" == ___local)&&("" == ___uri)) {
                        state = 3;
                        return ;
                    }
                    if (("CLASSORIGIN" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    // An unknown attribute at the root is handed back to the parent handler.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  9 :
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        // Next state 10 makes leaveChild wait for the QUALIFIER end tag instead of
                        // going back to the root.
                        target._QUALIFIER.add((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass!= null)?qualifierTypeImplClass:(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")), 10, ___uri, ___local));
                        return ;
                    }
                    if (("TRANSLATABLE" == ___local)&&("" == ___uri)) {
                        target._QUALIFIER.add((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass!= null)?qualifierTypeImplClass:(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")), 10, ___uri, ___local));
                        return ;
                    }
                    if (("TOINSTANCE" == ___local)&&("" == ___uri)) {
                        target._QUALIFIER.add((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass!= null)?qualifierTypeImplClass:(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")), 10, ___uri, ___local));
                        return ;
                    }
                    if (("NAME" == ___local)&&("" == ___uri)) {
                        target._QUALIFIER.add((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass!= null)?qualifierTypeImplClass:(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")), 10, ___uri, ___local));
                        return ;
                    }
                    if (("OVERRIDABLE" == ___local)&&("" == ___uri)) {
                        target._QUALIFIER.add((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass!= null)?qualifierTypeImplClass:(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")), 10, ___uri, ___local));
                        return ;
                    }
                    if (("TOSUBCLASS" == ___local)&&("" == ___uri)) {
                        target._QUALIFIER.add((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass!= null)?qualifierTypeImplClass:(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")), 10, ___uri, ___local));
                        return ;
                    }
                    if (("PROPAGATED" == ___local)&&("" == ___uri)) {
                        target._QUALIFIER.add((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass!= null)?qualifierTypeImplClass:(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")), 10, ___uri, ___local));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Each even state closes only its own attribute. Trace for NAME="Foo": enterAttribute sets
         * 3, text stores "Foo" and sets 4, then this method matches NAME and calls
         * returnToRootState.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    // In state 0, a closing attribute is not one of ours, so it goes to the
                    // parent.
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    if (("CLASSORIGIN" == ___local)&&("" == ___uri)) {
                        returnToRootState();
                        return ;
                    }
                    break;
                case  4 :
                    if (("NAME" == ___local)&&("" == ___uri)) {
                        returnToRootState();
                        return ;
                    }
                    break;
                case  6 :
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        returnToRootState();
                        return ;
                    }
                    break;
                case  8 :
                    if (("PROPAGATED" == ___local)&&("" == ___uri)) {
                        returnToRootState();
                        return ;
                    }
                    break;
            }
            // A name mismatch in an even state, or any other state, goes to the base class.
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Odd states store the text and move to the next even state. Text in state 0 belongs to
         * the parent. A RuntimeException from any branch is passed to
         * handleUnexpectedTextException along with the text.
         */
        public void text(java.lang.String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        try {
                            // CLASSORIGIN and NAME are kept verbatim, with whitespace untouched.
                            target._CLASSORIGIN = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            target._NAME = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  5 :
                        try {
                            // TYPE is stored with whitespace collapsed, so "  string " becomes
                            // "string".
                            target._TYPE = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  7 :
                        try {
                            // Collapsed like TYPE, so a padded " true " is stored as "true".
                            target._PROPAGATED = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Children spawned with next state 0 (parameter entries) resume at the root, and
         * returnToRootState then looks for a remaining attribute. Next state 10 (a qualifier)
         * waits for the QUALIFIER end tag.
         */
        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case  0 :
                    returnToRootState();
                    return ;
                case  10 :
                    state = 10;
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * Enters state 9, then consumes at most one of the wrapper's pushed attributes, the first
         * one found in this order. If none is present, the state stays 9 and a VALUE or
         * VALUE.ARRAY child creates the qualifier in enterElement.
         */
        private void enterQualifierState()
                throws UnreportedException {
            state = 9;
            {
                // getAttribute returns a negative index when the attribute is missing, so only
                // found attributes are consumed.
                int idx = context.getAttribute("", "TYPE");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = context.getAttribute("", "OVERRIDABLE");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = context.getAttribute("", "TOINSTANCE");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = context.getAttribute("", "PROPAGATED");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = context.getAttribute("", "TRANSLATABLE");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = context.getAttribute("", "TOSUBCLASS");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = context.getAttribute("", "NAME");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
        }

        /**
         * Resets to the root, then consumes at most one of the method element's pending
         * attributes, checking in the order TYPE, NAME, CLASSORIGIN, PROPAGATED. leaveAttribute
         * and leaveChild call back here, so the next pending attribute gets its turn on a later
         * call.
         */
        private void returnToRootState()
                throws UnreportedException {
            state = 0;
            {
                // Returns right after the first match, which limits each call to a single
                // attribute.
                int idx = context.getAttribute("", "TYPE");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = context.getAttribute("", "NAME");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = context.getAttribute("", "CLASSORIGIN");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = context.getAttribute("", "PROPAGATED");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
        }

    }

}
