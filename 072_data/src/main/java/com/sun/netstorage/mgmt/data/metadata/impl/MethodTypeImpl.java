/*
 * Holds one method description (name, type, description, two flag strings, and lists of parameter
 * and qualifier children) and converts it to and from XML through the binding runtime.
 * Unmarshalling runs through the nested Unmarshaller. It is a numbered state machine that reads
 * the element's attributes into the string fields. It also creates ParameterTypeImpl and
 * QualifierTypeImpl children for nested parameter and qualifier elements and appends them to the
 * two lists. Serializing is split: serializeAttributes writes the scalar fields as attributes, and
 * serializeElements writes the list entries as child content. Validation uses one grammar,
 * deserialized once into a static field and shared by every validator this class creates, while
 * the three static Class fields are lazily filled caches shared by the outer class and the
 * Unmarshaller.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.data.metadata.MethodType;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * All five scalar values are kept as plain strings, so flags such as isLocal are stored as the
 * text read and are not parsed into booleans here.
 */
public class MethodTypeImpl implements MethodType, UnmarshallableObject, XMLSerializable, ValidatableObject {
    /**
     * Written as the methodName attribute even when null; filled from attribute text exactly as
     * given, without whitespace collapsing.
     */
    protected String _MethodName;
    protected String _Description;
    /**
     * Stored after whitespace collapsing on read; like _MethodName it is written as an attribute
     * whether or not it is null.
     */
    protected String _MethodType;
    /**
     * Optional on output: written only when non-null. Whitespace is collapsed on read.
     */
    protected String _IsGenerated;
    /**
     * Optional on output like _IsGenerated, and also collapsed on read.
     */
    protected String _IsLocal;
    /**
     * Live list of parameter entries; getParameter hands out this same object, so entries added
     * through it are what serializeElements later writes. Each instance gets its own list.
     */
    protected ListImpl _Parameter = new ListImpl(new ArrayList());
    /**
     * Qualifier entries, kept the same way; serializeElements writes them only after every
     * parameter entry.
     */
    protected ListImpl _Qualifier = new ListImpl(new ArrayList());
    /**
     * Built once when the class loads and reused by every createRawValidator call.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    /**
     * Lazily filled cache for the MethodType interface, read by both PRIMARY_INTERFACE_CLASS and
     * getPrimaryInterface; null means not yet loaded.
     */
    static java.lang.Class methodTypeClass;
    /**
     * Cache for the parameter child class, filled the first time a parameter attribute spawns a
     * child.
     */
    static java.lang.Class parameterTypeImplClass;
    /**
     * Cache for the qualifier child class, filled the first time a qualifier attribute spawns a
     * child.
     */
    static java.lang.Class qualifierTypeImplClass;

    /**
     * Loads the interface by name on first use and stores it in methodTypeClass so later calls
     * skip the lookup; there is no locking, so concurrent first calls may each look it up and
     * store the same class.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return methodTypeClass == null ? (methodTypeClass = com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.MethodType")) : methodTypeClass;
    }

    public java.lang.String getMethodName() {
        return _MethodName;
    }

    public void setMethodName(java.lang.String value) {
        _MethodName = value;
    }

    public java.lang.String getDescription() {
        return _Description;
    }

    public void setDescription(java.lang.String value) {
        _Description = value;
    }

    public java.lang.String getMethodType() {
        return _MethodType;
    }

    public void setMethodType(java.lang.String value) {
        _MethodType = value;
    }

    public java.lang.String getIsGenerated() {
        return _IsGenerated;
    }

    public void setIsGenerated(java.lang.String value) {
        _IsGenerated = value;
    }

    public java.lang.String getIsLocal() {
        return _IsLocal;
    }

    public void setIsLocal(java.lang.String value) {
        _IsLocal = value;
    }

    /**
     * Returns the field itself, not a copy; callers add or remove entries directly.
     */
    public java.util.List getParameter() {
        return _Parameter;
    }

    public java.util.List getQualifier() {
        return _Qualifier;
    }

    /**
     * Each call creates a fresh handler bound to this object, so parsed values are written into
     * this instance rather than a new one.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl.Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes every parameter entry first, then every qualifier entry. Each pass takes the next
     * parameter while idx differs from len, moves to qualifiers only once parameters run out, and
     * breaks when both lists are exhausted. With two parameters and one qualifier, the loop makes
     * three writing passes and breaks on the fourth.
     */
    public void serializeElements(XMLSerializer target)
        throws SAXException
    {
        int idx = 0;
        int len = _Parameter.size();
        int idx2 = 0;
        int len2 = _Qualifier.size();
      out:
        for (; ; ) {
            if (idx != len) {
                // An entry that is an element object writes its own tags, so it goes straight to
                // childAsElements with no wrapper.
                if ((_Parameter.get(idx)) instanceof javax.xml.bind.Element) {
                    target.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Parameter.get(idx++)));
                    continue out;
                } else {
                    // Other entries are wrapped in a parameter element: their attributes, then
                    // endAttributes, then their body, and only then endElement.
                    target.startElement("", "parameter");
                    // idx_3 is a copy so the attribute pass reads the same entry as the body pass;
                    // only the body call advances idx, so each entry is written once.
                    int idx_3 = idx;
                    target.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Parameter.get(idx_3++)));
                    target.endAttributes();
                    target.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Parameter.get(idx++)));
                    target.endElement();
                    continue out;
                }
            }
            if (idx2 != len2) {
                if ((_Qualifier.get(idx2)) instanceof javax.xml.bind.Element) {
                    target.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Qualifier.get(idx2++)));
                    continue out;
                } else {
                    // Same wrapping as for parameters; idx_5 plays the role of idx_3, so idx2
                    // advances once per qualifier.
                    target.startElement("", "qualifier");
                    int idx_5 = idx2;
                    target.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Qualifier.get(idx_5++)));
                    target.endAttributes();
                    target.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Qualifier.get(idx2++)));
                    target.endElement();
                    continue out;
                }
            }
            break;
        }
    }

    /**
     * Emits attributes in a fixed order: methodName, description, isLocal, methodType,
     * isGenerated. methodName and methodType are written unconditionally; the other three are
     * skipped when null.
     */
    public void serializeAttributes(XMLSerializer target)
        throws SAXException
    {
        int idx = 0;
        int len = _Parameter.size();
        int idx2 = 0;
        int len2 = _Qualifier.size();
        target.startAttribute("", "methodName");
        try {
            target.text(_MethodName);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, target);
        }
        target.endAttribute();
        if (_Description != null) {
            target.startAttribute("", "description");
            try {
                target.text(_Description);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, target);
            }
            target.endAttribute();
        }
        if (_IsLocal != null) {
            target.startAttribute("", "isLocal");
            try {
                target.text(_IsLocal);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, target);
            }
            target.endAttribute();
        }
        target.startAttribute("", "methodType");
        try {
            target.text(_MethodType);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, target);
        }
        target.endAttribute();
        if (_IsGenerated != null) {
            target.startAttribute("", "isGenerated");
            try {
                target.text(_IsGenerated);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, target);
            }
            target.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer target)
        throws SAXException
    {
        int idx = 0;
        int len = _Parameter.size();
        int idx2 = 0;
        int len2 = _Qualifier.size();
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS over the same methodTypeClass cache, so
     * whichever is called first does the load.
     */
    public java.lang.Class getPrimaryInterface() {
        return methodTypeClass == null ? (methodTypeClass = com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.MethodType")) : methodTypeClass;
    }

    /**
     * Each call returns a new declaration object, all built over the single shared schemaFragment
     * grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so the inline lazy-cache expressions that call it need no try block or throws
     * clause.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Event handler that fills one MethodTypeImpl, driven by the inherited state field. State 0 is
     * the method element's body. The pairs 1/2, 7/8, 9/10, 11/12 and 13/14 are the before-text and
     * after-text states for description, isLocal, methodType, methodName and isGenerated. States 3
     * and 5 are inside a qualifier or parameter element before its child is created, and 4 and 6
     * follow that child's return.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {
        /**
         * Every parsed value and spawned child is written into this object.
         */
        private final MethodTypeImpl impl;

        public Unmarshaller(MethodTypeImpl impl, UnmarshallingContext context) {
            super(context, ("---------------"));
            this.impl = impl;
        }

        /**
         * Reports impl to the base handler as the object under construction.
         */
        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Only state 0 handles elements itself; every other state defers to the base class.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
            case (2):
                super.enterElement(___uri, ___local, __atts);
                break;
            case (0):
                // Names are compared with ==, so a match needs the caller to pass the same String
                // instances as these literals, not merely equal text. On a qualifier start, the
                // element's attributes are pushed so that goto3 can look them up.
                if ((((___uri) == ("")) && ((___local) == "qualifier"))) {
                    context.pushAttributes(__atts);
                    goto3();
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "parameter"))) {
                    context.pushAttributes(__atts);
                    goto5();
                    break;
                }
                // Any other element ends this object's content, and control goes back to the
                // parent handler.
                revertToParentFromEnterElement(___uri, ___local, __atts);
                break;
            case (4):
                super.enterElement(___uri, ___local, __atts);
                break;
            case (6):
                super.enterElement(___uri, ___local, __atts);
                break;
            default:
                super.enterElement(___uri, ___local, __atts);
                break;
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
            case (2):
                super.leaveElement(___uri, ___local);
                break;
            case (0):
                // An end tag in state 0 closes this object's own element, so it is handed to the
                // parent.
                revertToParentFromLeaveElement(___uri, ___local);
                break;
            case (4):
                // The qualifier child has returned; its closing tag pops the attributes pushed in
                // enterElement, and goto0 resumes with the method's remaining attributes.
                if ((((___uri) == ("")) && ((___local) == "qualifier"))) {
                    context.popAttributes();
                    goto0();
                    break;
                }
                super.leaveElement(___uri, ___local);
                break;
            case (6):
                // Same as for qualifiers: after the parameter child returns, its end tag pops its
                // attributes and state returns to 0.
                if ((((___uri) == ("")) && ((___local) == "parameter"))) {
                    context.popAttributes();
                    goto0();
                    break;
                }
                super.leaveElement(___uri, ___local);
                break;
            default:
                super.leaveElement(___uri, ___local);
                break;
            }
        }

        /**
         * In state 0, each known method attribute moves to the state that expects its text. In
         * states 3 and 5, any recognised child attribute creates the child object.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
            case (2):
                super.enterAttribute(___uri, ___local);
                break;
            case (0):
                // For example, description moves state 0 to 1; text stores the value and moves to
                // 2; leaving description in state 2 returns to 0 through goto0.
                if ((((___uri) == ("")) && ((___local) == "description"))) {
                    state = (1);
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "isGenerated"))) {
                    state = (13);
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "methodName"))) {
                    state = (11);
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "methodType"))) {
                    state = (9);
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "isLocal"))) {
                    state = (7);
                    break;
                }
                // An unknown attribute in state 0 is handed to the parent.
                revertToParentFromEnterAttribute(___uri, ___local);
                break;
            case (4):
                super.enterAttribute(___uri, ___local);
                break;
            case (5):
                if ((((___uri) == ("")) && ((___local) == "parameterName"))) {
                    // Whichever of the five parameter attributes arrives first creates one
                    // ParameterTypeImpl, passing it the attribute's name, and appends it to
                    // _Parameter. The 6 is the state this handler takes, via leaveChild, when that
                    // child finishes.
                    impl._Parameter.add(((ParameterTypeImpl) spawnChildFromEnterAttribute(((MethodTypeImpl.parameterTypeImplClass == null) ? (MethodTypeImpl.parameterTypeImplClass = MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.ParameterTypeImpl")) : MethodTypeImpl.parameterTypeImplClass), 6, ___uri, ___local)));
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "parameterType"))) {
                    impl._Parameter.add(((ParameterTypeImpl) spawnChildFromEnterAttribute(((MethodTypeImpl.parameterTypeImplClass == null) ? (MethodTypeImpl.parameterTypeImplClass = MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.ParameterTypeImpl")) : MethodTypeImpl.parameterTypeImplClass), 6, ___uri, ___local)));
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "direction"))) {
                    impl._Parameter.add(((ParameterTypeImpl) spawnChildFromEnterAttribute(((MethodTypeImpl.parameterTypeImplClass == null) ? (MethodTypeImpl.parameterTypeImplClass = MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.ParameterTypeImpl")) : MethodTypeImpl.parameterTypeImplClass), 6, ___uri, ___local)));
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "isArray"))) {
                    impl._Parameter.add(((ParameterTypeImpl) spawnChildFromEnterAttribute(((MethodTypeImpl.parameterTypeImplClass == null) ? (MethodTypeImpl.parameterTypeImplClass = MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.ParameterTypeImpl")) : MethodTypeImpl.parameterTypeImplClass), 6, ___uri, ___local)));
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "description"))) {
                    impl._Parameter.add(((ParameterTypeImpl) spawnChildFromEnterAttribute(((MethodTypeImpl.parameterTypeImplClass == null) ? (MethodTypeImpl.parameterTypeImplClass = MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.ParameterTypeImpl")) : MethodTypeImpl.parameterTypeImplClass), 6, ___uri, ___local)));
                    break;
                }
                super.enterAttribute(___uri, ___local);
                break;
            case (6):
                super.enterAttribute(___uri, ___local);
                break;
            case (3):
                if ((((___uri) == ("")) && ((___local) == "type"))) {
                    // Same pattern for qualifiers: the first of type, value or name creates a
                    // QualifierTypeImpl, appends it to _Qualifier, and registers 4 as the return
                    // state.
                    impl._Qualifier.add(((QualifierTypeImpl) spawnChildFromEnterAttribute(((MethodTypeImpl.qualifierTypeImplClass == null) ? (MethodTypeImpl.qualifierTypeImplClass = MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")) : MethodTypeImpl.qualifierTypeImplClass), 4, ___uri, ___local)));
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "value"))) {
                    impl._Qualifier.add(((QualifierTypeImpl) spawnChildFromEnterAttribute(((MethodTypeImpl.qualifierTypeImplClass == null) ? (MethodTypeImpl.qualifierTypeImplClass = MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")) : MethodTypeImpl.qualifierTypeImplClass), 4, ___uri, ___local)));
                    break;
                }
                if ((((___uri) == ("")) && ((___local) == "name"))) {
                    impl._Qualifier.add(((QualifierTypeImpl) spawnChildFromEnterAttribute(((MethodTypeImpl.qualifierTypeImplClass == null) ? (MethodTypeImpl.qualifierTypeImplClass = MethodTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")) : MethodTypeImpl.qualifierTypeImplClass), 4, ___uri, ___local)));
                    break;
                }
                super.enterAttribute(___uri, ___local);
                break;
            default:
                super.enterAttribute(___uri, ___local);
                break;
            }
        }

        /**
         * Only the after-text states 2, 8, 10, 12 and 14 close their own attribute and return to
         * state 0; in state 0 the event belongs to the parent.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
            case (2):
                if ((((___uri) == ("")) && ((___local) == "description"))) {
                    goto0();
                    break;
                }
                super.leaveAttribute(___uri, ___local);
                break;
            case (0):
                revertToParentFromLeaveAttribute(___uri, ___local);
                break;
            case (4):
                super.leaveAttribute(___uri, ___local);
                break;
            case (6):
                super.leaveAttribute(___uri, ___local);
                break;
            // State 7 means isLocal closed before any text arrived, so the base class deals with
            // it; states 9, 11 and 13 below are the same case for their attributes.
            case (7):
                super.leaveAttribute(___uri, ___local);
                break;
            case (8):
                if ((((___uri) == ("")) && ((___local) == "isLocal"))) {
                    goto0();
                    break;
                }
                super.leaveAttribute(___uri, ___local);
                break;
            case (9):
                super.leaveAttribute(___uri, ___local);
                break;
            case (10):
                if ((((___uri) == ("")) && ((___local) == "methodType"))) {
                    goto0();
                    break;
                }
                super.leaveAttribute(___uri, ___local);
                break;
            case (11):
                super.leaveAttribute(___uri, ___local);
                break;
            case (12):
                if ((((___uri) == ("")) && ((___local) == "methodName"))) {
                    goto0();
                    break;
                }
                super.leaveAttribute(___uri, ___local);
                break;
            case (13):
                super.leaveAttribute(___uri, ___local);
                break;
            case (14):
                if ((((___uri) == ("")) && ((___local) == "isGenerated"))) {
                    goto0();
                    break;
                }
                super.leaveAttribute(___uri, ___local);
                break;
            default:
                super.leaveAttribute(___uri, ___local);
                break;
            }
        }

        /**
         * Stores the text for the pending attribute and moves to its after-text partner. A second
         * text event within the same attribute therefore reaches the default branch and is
         * ignored.
         */
        public void text(java.lang.String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                case (0):
                    revertToParentFromText(value);
                    break;
                case (1):
                    try {
                        // description and methodName keep their whitespace as given; the other
                        // three fields are collapsed.
                        impl._Description = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                    state = (2);
                    break;
                case (7):
                    try {
                        // collapse trims both ends and reduces internal whitespace runs to single
                        // spaces, so "  true " is stored as "true".
                        impl._IsLocal = WhiteSpaceProcessor.collapse(value);
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                    state = (8);
                    break;
                case (9):
                    try {
                        impl._MethodType = WhiteSpaceProcessor.collapse(value);
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                    state = (10);
                    break;
                case (11):
                    try {
                        impl._MethodName = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                    state = (12);
                    break;
                case (13):
                    try {
                        impl._IsGenerated = WhiteSpaceProcessor.collapse(value);
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                    state = (14);
                    break;
                default:
                    break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Maps the return state a finished child hands back; this handler registers only 4 and 6,
         * and any other value goes to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
            case (4):
                state = (4);
                break;
            case (6):
                state = (6);
                break;
            default:
                super.leaveChild(nextState);
                break;
            }
        }

        /**
         * Enters the inside-parameter state and consumes at most one attribute: the first found in
         * the order parameterType, parameterName, direction, isArray, description. If none is
         * present, the state stays 5 and no ParameterTypeImpl is created here.
         */
        private void goto5()
            throws UnreportedException
        {
            state = (5);
            int idx;
            if ((idx = context.getAttribute("", "parameterType")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "parameterName")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "direction")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "isArray")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "description")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Returns to state 0 and consumes at most one of the method's attributes, checked in the
         * order methodName, description, isLocal, methodType, isGenerated. It runs after each
         * attribute closes and after each child element ends, so attributes are taken one at a
         * time between those steps.
         */
        private void goto0()
            throws UnreportedException
        {
            state = (0);
            int idx;
            if ((idx = context.getAttribute("", "methodName")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "description")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "isLocal")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "methodType")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "isGenerated")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Enters the inside-qualifier state and consumes at most one of name, type, value, in that
         * order. If none is present, the state stays 3 and no QualifierTypeImpl is created here.
         */
        private void goto3()
            throws UnreportedException
        {
            state = (3);
            int idx;
            if ((idx = context.getAttribute("", "name")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "type")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "value")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }
    }
}
