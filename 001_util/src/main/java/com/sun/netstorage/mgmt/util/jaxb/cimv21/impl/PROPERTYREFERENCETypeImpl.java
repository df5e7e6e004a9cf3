package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.SAXException;

/**
 * Holds the CLASSORIGIN, NAME, REFERENCECLASS and PROPAGATED attributes, an optional
 * VALUE.REFERENCE child and a list of QUALIFIER children. The nested Unmarshaller fills these
 * fields from parse events, while serializeAttributes and serializeElements write them back out as
 * attributes and as content.
 */
public class PROPERTYREFERENCETypeImpl implements
        com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCEType,
        UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Attribute values are kept as raw strings, and null means the attribute was absent.
     * serializeAttributes then leaves CLASSORIGIN, REFERENCECLASS and PROPAGATED out.
     */
    protected String _CLASSORIGIN;
    protected String _REFERENCECLASS;
    /**
     * Stays null unless set or parsed, even though getPROPAGATED reports a default for that case.
     */
    protected String _PROPAGATED;
    protected String _NAME;
    /**
     * Assigned by the unmarshaller from a spawned VALUEREFERENCETypeImpl child, and left null when
     * the input has no VALUE.REFERENCE element.
     */
    protected VALUEREFERENCEType _VALUEREFERENCE;
    /**
     * Created once and never reassigned, so getQUALIFIER always hands out this same live list. The
     * unmarshaller appends one entry per QUALIFIER element, in document order.
     */
    protected ListImpl _QUALIFIER = new ListImpl(new ArrayList());

    public String getCLASSORIGIN() {
        return _CLASSORIGIN;
    }

    public void setCLASSORIGIN(String value) {
        _CLASSORIGIN = value;
    }

    public String getREFERENCECLASS() {
        return _REFERENCECLASS;
    }

    public void setREFERENCECLASS(String value) {
        _REFERENCECLASS = value;
    }

    /**
     * Reports "false" when nothing was set, but the field stays null. So a fresh object returns
     * "false" here, yet serializeAttributes emits no PROPAGATED attribute for it.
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

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String value) {
        _NAME = value;
    }

    public VALUEREFERENCEType getVALUEREFERENCE() {
        return _VALUEREFERENCE;
    }

    public void setVALUEREFERENCE(VALUEREFERENCEType value) {
        _VALUEREFERENCE = value;
    }

    /**
     * Returns the backing list itself rather than a copy, so changes made through it show up when
     * the object is serialized.
     */
    public List getQUALIFIER() {
        return _QUALIFIER;
    }

    /**
     * Each call builds a new handler bound to this object, and that handler writes parsed values
     * straight into this object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    /**
     * Resolves the interface class lazily and caches it in the static field that
     * PRIMARY_INTERFACE_CLASS shares.
     */
    public Class getPrimaryInterface() {
        if (propertyReferenceTypeClass == null) {
            propertyReferenceTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCEType");
        }
        return propertyReferenceTypeClass;
    }

    /**
     * Builds a new declaration on each call over the single static schemaFragment grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * A state machine over parse events. State 0 is the property's own level. Pairs 1/2, 9/10, 7/8
     * and 3/4 track the PROPAGATED, NAME, CLASSORIGIN and REFERENCECLASS attributes, before and
     * after their text. States 5/6 are inside VALUE.REFERENCE, before and after its child, and
     * 11/12 play the same role for QUALIFIER.
     */
    public static class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

        private final PROPERTYREFERENCETypeImpl impl;

        public Unmarshaller(PROPERTYREFERENCETypeImpl owner, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "-------------");
            this.impl = owner;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Names are compared with == by reference, so a match needs the very same String instances
         * that the context passes in, not just equal text.
         */
        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case 0:
                    // The QUALIFIER's attributes are pushed so that goto11 can look them up. They
                    // are popped again when QUALIFIER closes in state 12.
                    if (("" == ___uri) && ("QUALIFIER" == ___local)) {
                        context.pushAttributes(__atts);
                        goto11();
                        return;
                    }
                    // Only moves to state 5. The VALUEREFERENCETypeImpl child is created when the
                    // first of the reference's possible inner elements arrives.
                    if (("" == ___uri) && ("VALUE.REFERENCE" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return;
                    }
                    // In state 0, any other element is not part of this type's content, so the
                    // event goes back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case 5:
                    if (("" == ___uri) && ("LOCALINSTANCEPATH" == ___local)) {
                        // Each of the six accepted inner element names creates the same child type
                        // and passes the event on to it. The child is stored at once and filled
                        // while it handles the events. Return state 6 is what leaveChild restores
                        // when the child finishes.
                        impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null) ? (valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass, 6, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri) && ("INSTANCENAME" == ___local)) {
                        impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null) ? (valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass, 6, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri) && ("INSTANCEPATH" == ___local)) {
                        impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null) ? (valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass, 6, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri) && ("LOCALCLASSPATH" == ___local)) {
                        impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null) ? (valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass, 6, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri) && ("CLASSPATH" == ___local)) {
                        impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null) ? (valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass, 6, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri) && ("CLASSNAME" == ___local)) {
                        impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null) ? (valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass, 6, ___uri, ___local, __atts));
                        return;
                    }
                    // Falls through to the superclass for any element not expected in state 5.
                    break;
                case 11:
                    if (("" == ___uri) && ("VALUE" == ___local)) {
                        // A QUALIFIER's VALUE or VALUE.ARRAY element creates a QUALIFIERTypeImpl
                        // child, appends it to the list, and sets return state 12.
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement((qualifierTypeImplClass == null) ? (qualifierTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")) : qualifierTypeImplClass, 12, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("VALUE.ARRAY" == ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement((qualifierTypeImplClass == null) ? (qualifierTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")) : qualifierTypeImplClass, 12, ___uri, ___local, __atts)));
                        return;
                    }
            }
            // Reached only when no case above matched and returned, so the superclass handles
            // every unexpected element.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String __uri, String __local)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case 0:
                    // Closing an element in state 0 ends this object's content, so control goes
                    // back to the parent.
                    revertToParentFromLeaveElement(__uri, __local);
                    return;
                case 6:
                    // Leaving VALUE.REFERENCE is accepted only once its child has returned (state
                    // 6). Popping here balances the push made on entry, and goto0 then resumes the
                    // property's attributes.
                    if (("" == __uri) && ("VALUE.REFERENCE" == __local)) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
                case 12:
                    // The same pattern for QUALIFIER: pop its pushed attributes and return to
                    // state 0.
                    if (("" == __uri) && ("QUALIFIER" == __local)) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveElement(__uri, __local);
        }

        public void enterAttribute(String __uri, String __local)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case 0:
                    // Each attribute at state 0 moves to a waiting state that text() acts on. For
                    // example, NAME goes 0→9, its text is stored and moves to 10, and
                    // leaveAttribute NAME returns through goto0.
                    if (("" == __uri) && ("PROPAGATED" == __local)) {
                        state = 1;
                        return;
                    }
                    if (("" == __uri) && ("NAME" == __local)) {
                        state = 9;
                        return;
                    }
                    if (("" == __uri) && ("CLASSORIGIN" == __local)) {
                        state = 7;
                        return;
                    }
                    if (("" == __uri) && ("REFERENCECLASS" == __local)) {
                        state = 3;
                        return;
                    }
                    // An unknown attribute at state 0 belongs to the parent, so the event is
                    // handed back.
                    revertToParentFromEnterAttribute(__uri, __local);
                    return;
                case 11:
                    // These names are the QUALIFIER's own attributes, not the property's. State 11
                    // decides this, so NAME or PROPAGATED here starts a qualifier child instead of
                    // setting _NAME or _PROPAGATED.
                    if (("" == __uri) && ("TYPE" == __local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null) ? (qualifierTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")) : qualifierTypeImplClass, 12, __uri, __local)));
                        return;
                    }
                    if (("" == __uri) && ("TRANSLATABLE" == __local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null) ? (qualifierTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")) : qualifierTypeImplClass, 12, __uri, __local)));
                        return;
                    }
                    if (("" == __uri) && ("TOINSTANCE" == __local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null) ? (qualifierTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")) : qualifierTypeImplClass, 12, __uri, __local)));
                        return;
                    }
                    if (("" == __uri) && ("NAME" == __local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null) ? (qualifierTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")) : qualifierTypeImplClass, 12, __uri, __local)));
                        return;
                    }
                    if (("" == __uri) && ("OVERRIDABLE" == __local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null) ? (qualifierTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")) : qualifierTypeImplClass, 12, __uri, __local)));
                        return;
                    }
                    if (("" == __uri) && ("TOSUBCLASS" == __local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null) ? (qualifierTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")) : qualifierTypeImplClass, 12, __uri, __local)));
                        return;
                    }
                    if (("" == __uri) && ("PROPAGATED" == __local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null) ? (qualifierTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")) : qualifierTypeImplClass, 12, __uri, __local)));
                        return;
                    }
                    break;
            }
            super.enterAttribute(__uri, __local);
        }

        public void leaveAttribute(String __uri, String __local)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case 0:
                    // Leaving an attribute in state 0 means it was not this object's, so control
                    // goes back to the parent.
                    revertToParentFromLeaveAttribute(__uri, __local);
                    return;
                case 2:
                    // Each after-text state accepts only the closing of its own attribute, then
                    // goes back to state 0 through goto0.
                    if (("" == __uri) && ("PROPAGATED" == __local)) {
                        goto0();
                        return;
                    }
                    break;
                case 10:
                    if (("" == __uri) && ("NAME" == __local)) {
                        goto0();
                        return;
                    }
                    break;
                case 8:
                    if (("" == __uri) && ("CLASSORIGIN" == __local)) {
                        goto0();
                        return;
                    }
                    break;
                case 4:
                    if (("" == __uri) && ("REFERENCECLASS" == __local)) {
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(__uri, __local);
        }

        public void text(String value)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            // A RuntimeException from any branch, including one raised inside a parent revert, is
            // reported through handleUnexpectedTextException rather than thrown out.
            try {
                switch (state) {
                    case 0:
                        revertToParentFromText(value);
                        return;
                    // Text arriving in a waiting state is the attribute's value. It is stored and
                    // the machine moves to the matching after-text state, for example 9→10 for
                    // NAME.
                    case 9:
                        try {
                            impl._NAME = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        return;
                    case 3:
                        try {
                            impl._REFERENCECLASS = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return;
                    // Only PROPAGATED is whitespace-collapsed, so "  true  " is stored as "true",
                    // while the other attributes keep their text as given. The break here ends the
                    // method just as the other cases' return does.
                    case 1:
                        try {
                            impl._PROPAGATED = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    case 7:
                        try {
                            impl._CLASSORIGIN = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes. Only the return states 6 and 12 handed to
         * spawnChild are restored here, and any other value goes to the superclass.
         */
        public void leaveChild(int nextState)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (nextState) {
                case 6:
                    state = 6;
                    return;
                case 12:
                    state = 12;
                    return;
            }
            super.leaveChild(nextState);
        }

        /**
         * Sets state 11, then checks the pushed QUALIFIER attributes and consumes only the first
         * one found. In state 11 any of these names makes enterAttribute spawn the
         * QUALIFIERTypeImpl child. VALUE or VALUE.ARRAY does the same in enterElement, so
         * whichever comes first creates the child.
         */
        private void goto11()
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 11;
            int eventCode;
            if ((eventCode = context.getAttribute("", "TYPE")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
            if ((eventCode = context.getAttribute("", "OVERRIDABLE")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
            if ((eventCode = context.getAttribute("", "TOINSTANCE")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
            if ((eventCode = context.getAttribute("", "PROPAGATED")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
            if ((eventCode = context.getAttribute("", "TRANSLATABLE")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
            if ((eventCode = context.getAttribute("", "TOSUBCLASS")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
            if ((eventCode = context.getAttribute("", "NAME")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
        }

        /**
         * Returns to state 0 and consumes at most one pending property attribute. Each consumed
         * attribute ends back here through leaveAttribute and goto0, so several attributes are
         * handled one after another until none remain.
         */
        private void goto0()
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 0;
            int eventCode;
            if ((eventCode = context.getAttribute("", "CLASSORIGIN")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
            if ((eventCode = context.getAttribute("", "NAME")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
            if ((eventCode = context.getAttribute("", "REFERENCECLASS")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
            if ((eventCode = context.getAttribute("", "PROPAGATED")) >= 0) {
                context.consumeAttribute(eventCode);
                return;
            }
        }
    }

    /**
     * Loaded once at class initialisation and shared by every validator that createRawValidator
     * returns.
     */
    private static final Grammar schemaFragment =
            com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    static Class propertyReferenceTypeClass;
    static Class valueReferenceTypeImplClass;
    static Class qualifierTypeImplClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
     * class lookups need no throws clause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Writes every qualifier first, in list order, then the optional VALUE.REFERENCE. A loop runs
     * while idx_0 differs from the list size, and every branch advances idx_0 by exactly one.
     */
    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int idx_0 = 0;
        int len_0 = _QUALIFIER.size();
        while (idx_0 != len_0) {
            // An item that is itself an Element writes its own tag, so only its content is
            // emitted. Any other item is wrapped in a QUALIFIER tag written here.
            if (_QUALIFIER.get(idx_0) instanceof Element) {
                context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx_0++)));
            } else {
                context.startElement("", "QUALIFIER");
                // Attributes and content both come from item idx_0. idx_1 is a copy, so idx_0 is
                // advanced only by the second call.
                int idx_1 = idx_0;
                context.childAsAttributes(((XMLSerializable) _QUALIFIER.get(idx_1++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx_0++)));
                context.endElement();
            }
        }
        // Skipped entirely when absent. Otherwise it uses the same Element or wrapper choice as
        // the qualifiers, with VALUE.REFERENCE as the wrapper tag.
        if (_VALUEREFERENCE != null) {
            if (_VALUEREFERENCE instanceof Element) {
                context.childAsElements(((XMLSerializable) _VALUEREFERENCE));
            } else {
                context.startElement("", "VALUE.REFERENCE");
                context.childAsAttributes(((XMLSerializable) _VALUEREFERENCE));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _VALUEREFERENCE));
                context.endElement();
            }
        }
    }

    /**
     * Writes CLASSORIGIN, NAME, REFERENCECLASS and PROPAGATED in that order. A conversion failure
     * goes to Util.handlePrintConversionException, and endAttribute still runs after it unless
     * that handler throws.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx_0 = 0;
        int len_0 = _QUALIFIER.size();
        if (_CLASSORIGIN != null) {
            context.startAttribute("", "CLASSORIGIN");
            try {
                context.text(_CLASSORIGIN);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // NAME is the only attribute written with no null check, so it is started even when _NAME
        // was never set.
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_REFERENCECLASS != null) {
            context.startAttribute("", "REFERENCECLASS");
            try {
                context.text(_REFERENCECLASS);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Checks the raw field rather than getPROPAGATED, so the "false" default is never written
        // unless it was set explicitly.
        if (_PROPAGATED != null) {
            context.startAttribute("", "PROPAGATED");
            try {
                context.text(_PROPAGATED);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        int idx_0 = 0;
        int len_0 = _QUALIFIER.size();
    }

    /**
     * Shares the same static cache as getPrimaryInterface, so both return the same Class object
     * once it is resolved.
     */
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        if (propertyReferenceTypeClass == null) {
            propertyReferenceTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCEType");
        }
        return propertyReferenceTypeClass;
    }

}
