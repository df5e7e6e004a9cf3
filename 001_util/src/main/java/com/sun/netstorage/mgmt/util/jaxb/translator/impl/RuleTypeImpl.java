/*
 * Holds six optional string properties of a translator rule and moves them to and from XML
 * attributes. Serialization goes through serializeAttributes, which writes each non-null field as
 * an unqualified attribute, while the nested Unmarshaller fills the same fields from SAX-style
 * attribute events. Reading follows a fixed cycle per attribute: enterAttribute picks a state,
 * text stores the value, and leaveAttribute returns to state 0 and pulls the next pending
 * attribute from the context. The enclosing class and its Unmarshaller share the fields directly,
 * and createRawValidator supplies a grammar-based validator for the same object.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.RuleType;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the plain RuleType bean contract together with the runtime's unmarshalling,
 * serializing and validation hooks, so one instance serves all three paths.
 */
public class RuleTypeImpl implements RuleType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * All six fields are protected and written directly by the nested Unmarshaller, bypassing the
     * setters.
     */
    protected String _DelayOutputClassName;
    protected String _UniqueAssocTraversalID;
    protected String _DelayRuleExecution;
    protected String _RuleAction;
    protected String _ValueConversion;
    protected String _NextAssoc;
    /**
     * Built once at class load from the serialized grammar string; createRawValidator wraps it on
     * every call.
     */
    private final static Grammar schemaFragment = SchemaDeserializer
        .deserialize("");
    /**
     * Lazily filled cache of the RuleType interface, shared by primaryInterfaceClassLiteral and
     * getPrimaryInterface.
     */
    static Class ruleTypeClass;

    /**
     * Loads RuleType by name on the first call, stores it in ruleTypeClass, and returns the cached
     * value on later calls.
     */
    private final static Class primaryInterfaceClassLiteral() {
        return ((ruleTypeClass==null)?(ruleTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.RuleType" )):ruleTypeClass);
    }

    public String getDelayOutputClassName() {
        return _DelayOutputClassName;
    }

    public void setDelayOutputClassName(String value) {
        _DelayOutputClassName = value;
    }

    public String getUniqueAssocTraversalID() {
        return _UniqueAssocTraversalID;
    }

    public void setUniqueAssocTraversalID(String value) {
        _UniqueAssocTraversalID = value;
    }

    public String getDelayRuleExecution() {
        return _DelayRuleExecution;
    }

    public void setDelayRuleExecution(String value) {
        _DelayRuleExecution = value;
    }

    public String getRuleAction() {
        return _RuleAction;
    }

    public void setRuleAction(String value) {
        _RuleAction = value;
    }

    public String getValueConversion() {
        return _ValueConversion;
    }

    public void setValueConversion(String value) {
        _ValueConversion = value;
    }

    public String getNextAssoc() {
        return _NextAssoc;
    }

    public void setNextAssoc(String value) {
        _NextAssoc = value;
    }

    /**
     * Each call builds a fresh Unmarshaller bound to this instance, so the parsed values land in
     * this object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return (new Unmarshaller(this, context));
    }

    public Class getPrimaryInterfaceClass() {
        return primaryInterfaceClassLiteral();
    }

    /**
     * Writes nothing because every property is carried as an attribute by serializeAttributes.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
    }

    /**
     * Each optional attribute is written only when its field is non-null; a conversion failure is
     * passed to Util.handlePrintConversionException instead of aborting, and endAttribute is still
     * called.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        if (_UniqueAssocTraversalID!= null) {
            context.startAttribute("", "uniqueAssocTraversalID");
            try {
                context.text(_UniqueAssocTraversalID);
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endAttribute();
        }
        if (_ValueConversion!= null) {
            context.startAttribute("", "valueConversion");
            try {
                context.text(_ValueConversion);
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endAttribute();
        }
        if (_DelayOutputClassName!= null) {
            context.startAttribute("", "delayOutputClassName");
            try {
                context.text(_DelayOutputClassName);
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endAttribute();
        }
        // Unlike the other five, ruleAction has no null check and is started and written on every
        // call.
        context.startAttribute("", "ruleAction");
        try {
            context.text(_RuleAction);
        } catch (Exception _x) {
            Util.handlePrintConversionException(this, _x, context);
        }
        context.endAttribute();
        if (_DelayRuleExecution!= null) {
            context.startAttribute("", "delayRuleExecution");
            try {
                context.text(_DelayRuleExecution);
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endAttribute();
        }
        if (_NextAssoc!= null) {
            context.startAttribute("", "nextAssoc");
            try {
                context.text(_NextAssoc);
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Writes nothing; the attribute values are already emitted inside serializeAttributes.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    /**
     * Same lazy lookup as primaryInterfaceClassLiteral, sharing the same cache field.
     */
    public Class getPrimaryInterface() {
        return ((ruleTypeClass==null)?(ruleTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.RuleType" )):ruleTypeClass);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an Error, so the callers
     * above need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException _x) {
            throw new NoClassDefFoundError(_x.getMessage());
        }
    }

    /**
     * State machine for one RuleType element: state 0 is idle, odd states 1 to 11 await an
     * attribute's text, and even states 2 to 12 await that attribute's end.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final RuleTypeImpl impl;

        public Unmarshaller(RuleTypeImpl impl, UnmarshallingContext context) {
            super(context, "-------------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Child elements are not expected; in state 0 the event is handed back to the parent
         * handler, and in any other state the base class deals with it.
         */
        public void enterElement(String __uri, String __local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromEnterElement(__uri, __local, __atts);
                    return ;
                default:
                    super.enterElement(__uri, __local, __atts);
                    break;
            }
        }

        public void leaveElement(String __uri, String __local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(__uri, __local);
                    return ;
                default:
                    super.leaveElement(__uri, __local);
                    break;
            }
        }

        /**
         * Names are compared by reference with ==, so a match needs the same String instance as
         * the literal, for example an interned name from the parser.
         */
        public void enterAttribute(String __uri, String __local)
            throws UnreportedException
        {
            // Mapping from attribute to waiting state: delayRuleExecution 1,
            // uniqueAssocTraversalID 3, ruleAction 5, delayOutputClassName 7, valueConversion 9,
            // nextAssoc 11.
            switch (state) {
                case  0 :
                    if (("" == __uri)&&("nextAssoc" == __local)) {
                        state = 11;
                        return ;
                    } else {
                        if (("" == __uri)&&("valueConversion" == __local)) {
                            state = 9;
                            return ;
                        } else {
                            if (("" == __uri)&&("delayRuleExecution" == __local)) {
                                state = 1;
                                return ;
                            } else {
                                if (("" == __uri)&&("delayOutputClassName" == __local)) {
                                    state = 7;
                                    return ;
                                } else {
                                    if (("" == __uri)&&("ruleAction" == __local)) {
                                        state = 5;
                                        return ;
                                    } else {
                                        if (("" == __uri)&&("uniqueAssocTraversalID" == __local)) {
                                            state = 3;
                                            return ;
                                        } else {
                                            // An unknown attribute in state 0 is not this
                                            // object's, so control goes back to the parent
                                            // handler.
                                            revertToParentFromEnterAttribute(__uri, __local);
                                            return ;
                                        }
                                    }
                                }
                            }
                        }
                    }
                // An attribute starting while another one is still open reaches the base class.
                default:
                    super.enterAttribute(__uri, __local);
                    break;
            }
        }

        /**
         * Each even state accepts only the end of the attribute that led to it; for example, state
         * 6 ends only on ruleAction, and any other name breaks out to the base class.
         */
        public void leaveAttribute(String __uri, String __local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(__uri, __local);
                    return ;
                case  2 :
                    if (("" == __uri)&&("delayRuleExecution" == __local)) {
                        resetState();
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == __uri)&&("uniqueAssocTraversalID" == __local)) {
                        resetState();
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == __uri)&&("ruleAction" == __local)) {
                        resetState();
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == __uri)&&("delayOutputClassName" == __local)) {
                        resetState();
                        return ;
                    }
                    break;
                case  10 :
                    if (("" == __uri)&&("valueConversion" == __local)) {
                        resetState();
                        return ;
                    }
                    break;
                case  12 :
                    if (("" == __uri)&&("nextAssoc" == __local)) {
                        resetState();
                        return ;
                    }
                    break;
            }
            // Reached for odd states, for unlisted states and for a name mismatch in an even
            // state.
            super.leaveAttribute(__uri, __local);
        }

        /**
         * Stores the text of the attribute chosen in enterAttribute and moves from odd state n to
         * n+1; text in an unlisted state matches no case and is ignored.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    // delayRuleExecution and ruleAction are whitespace-collapsed, so "  a   b "
                    // becomes "a b"; the other four fields keep the text verbatim.
                    case  1 :
                        try {
                            impl._DelayRuleExecution = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception _x) {
                            // A conversion failure is reported, but the state still advances, so
                            // the matching leaveAttribute is accepted.
                            handleParseConversionException(_x);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            impl._UniqueAssocTraversalID = value;
                        } catch (Exception _x) {
                            handleParseConversionException(_x);
                        }
                        state = 4;
                        return ;
                    case  5 :
                        try {
                            impl._RuleAction = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception _x) {
                            handleParseConversionException(_x);
                        }
                        state = 6;
                        return ;
                    case  7 :
                        try {
                            impl._DelayOutputClassName = value;
                        } catch (Exception _x) {
                            handleParseConversionException(_x);
                        }
                        state = 8;
                        return ;
                    case  9 :
                        try {
                            impl._ValueConversion = value;
                        } catch (Exception _x) {
                            handleParseConversionException(_x);
                        }
                        state = 10;
                        return ;
                    case  11 :
                        try {
                            impl._NextAssoc = value;
                        } catch (Exception _x) {
                            handleParseConversionException(_x);
                        }
                        state = 12;
                        return ;
                }
            } catch (RuntimeException _x) {
                handleUnexpectedTextException(value, _x);
            }
        }

        /**
         * Returns to idle and then consumes at most one still-pending attribute of this element,
         * checked in a fixed order that differs from the order in enterAttribute; when none
         * remain, the state simply stays 0.
         */
        private void resetState()
            throws UnreportedException
        {
            state = 0;
            int idx;
            // getAttribute returns a negative index when the attribute is absent, which is why
            // each check tests idx >= 0 before consuming.
            idx = context.getAttribute("", "uniqueAssocTraversalID");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "valueConversion");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "delayOutputClassName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "ruleAction");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "delayRuleExecution");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "nextAssoc");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
