/*
 * Holds one property translation rule (a rule object plus lists of input and output property
 * objects) and converts it to and from XML. Writing goes through serializeElements, which emits
 * all input properties, then all output properties, then the rule. Reading goes through the nested
 * Unmarshaller, a state machine driven by SAX-style events that fills the owner's fields. It
 * creates child objects of the InputPropertyTypeImpl, OutputPropertyTypeImpl and RuleTypeImpl
 * classes, which are looked up by name once and then cached. The owner's lists are shared state:
 * the unmarshaller appends to them, and the getters hand out the same list objects.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.PropertyTranslationRuleType;
import com.sun.netstorage.mgmt.util.jaxb.translator.RuleType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the public interface for callers and the binding runtime's unmarshal, serialize and
 * validate contracts, so an instance can be built, written and checked by the same runtime.
 */
public class PropertyTranslationRuleTypeImpl implements PropertyTranslationRuleType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Single rule child; it stays null until set or unmarshalled, and serializeElements writes it
     * after both property lists.
     */
    protected RuleType _Rule;
    /**
     * Backing list for input properties; items may be Element instances or plain XMLSerializable
     * content, and serializeElements treats the two differently.
     */
    protected ListImpl _InputProperty = new ListImpl(new ArrayList());
    protected ListImpl _OutputProperty = new ListImpl(new ArrayList());
    /**
     * Grammar deserialized once at class load and shared by every validator this class creates.
     */
    private final static Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public RuleType getRule() {
        return _Rule;
    }

    public void setRule(RuleType value) {
        _Rule = value;
    }

    /**
     * Returns the live list rather than a copy, so additions through it change what
     * serializeElements writes.
     */
    public List getInputProperty() {
        return _InputProperty;
    }

    public List getOutputProperty() {
        return _OutputProperty;
    }

    /**
     * Each call wraps the shared static grammar in a fresh document declaration.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Each call creates a new state machine bound to this object, so its fields are filled in
     * place.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return (new PropertyTranslationRuleTypeImpl.Unmarshaller(this, context));
    }

    /**
     * Resolves the interface by name through the lazily cached lookup, unlike getPrimaryInterface,
     * which uses a class literal.
     */
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes children in a fixed order of all inputs, then all outputs, then the rule, which
     * matches the order the Unmarshaller accepts after its first inputProperty.
     */
    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int idx0 = 0;
        int len0 = _InputProperty.size();
        int idx1 = 0;
        int len1 = _OutputProperty.size();
        // Each pass writes one list item and continues; the loop breaks only after the rule is
        // written. For example, two inputs and one output give inputProperty, inputProperty,
        // outputProperty, rule.
        for (;;) {
            if (idx0 != len0) {
                // An item that is already an Element writes its own wrapper, so no inputProperty
                // tag is added around it.
                if (_InputProperty.get(idx0) instanceof Element) {
                    context.childAsElements(((XMLSerializable) _InputProperty.get(idx0++)));
                    continue;
                }
                context.startElement("", "inputProperty");
                // A copy of the index is used for the attribute pass so the same item is written
                // again for its body; idx0 advances once per item.
                int idx_0 = idx0;
                context.childAsAttributes(((XMLSerializable) _InputProperty.get(idx_0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _InputProperty.get(idx0++)));
                context.endElement();
                continue;
            }
            if (idx1 != len1) {
                // Same Element check as for inputs: a self-wrapping item is written as is,
                // otherwise it goes inside an outputProperty tag.
                if (_OutputProperty.get(idx1) instanceof Element) {
                    context.childAsElements(((XMLSerializable) _OutputProperty.get(idx1++)));
                    continue;
                }
                context.startElement("", "outputProperty");
                int idx_1 = idx1;
                context.childAsAttributes(((XMLSerializable) _OutputProperty.get(idx_1++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _OutputProperty.get(idx1++)));
                context.endElement();
                continue;
            }
            // The rule follows the same wrapping choice as the list items, but it is written once,
            // after both lists are exhausted.
            if (_Rule instanceof Element) {
                context.childAsElements(((XMLSerializable) _Rule));
            } else {
                context.startElement("", "rule");
                context.childAsAttributes(((XMLSerializable) _Rule));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Rule));
                context.endElement();
            }
            break;

        }
    }

    /**
     * This object writes no attributes of its own; its children's attributes are written inside
     * serializeElements.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx0 = 0;
        int len0 = _InputProperty.size();
        int idx1 = 0;
        int len1 = _OutputProperty.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        int idx0 = 0;
        int len0 = _InputProperty.size();
        int idx1 = 0;
        int len1 = _OutputProperty.size();
    }

    /**
     * Returns the interface through a class literal, so no name lookup or caching is involved.
     */
    public Class getPrimaryInterface() {
        return (com.sun.netstorage.mgmt.util.jaxb.translator.PropertyTranslationRuleType.class);
    }

    /**
     * Turns a checked ClassNotFoundException into a NoClassDefFoundError, so a missing class
     * surfaces as an Error at first use.
     */
    static Class classForName(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw (new NoClassDefFoundError(e.getMessage()));
        }
    }

    /**
     * Looks the class up on the first call and stores it in a static field; later calls reuse the
     * cached value.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        if (propertyTranslationRuleTypeClass == null) {
            propertyTranslationRuleTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.PropertyTranslationRuleType");
        }
        return propertyTranslationRuleTypeClass;
    }

    /**
     * Lazily resolved class used when spawning input property children.
     */
    static Class _class1() {
        if (inputPropertyTypeImplClass == null) {
            inputPropertyTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyTypeImpl");
        }
        return inputPropertyTypeImplClass;
    }

    /**
     * Lazily resolved class used when spawning output property children.
     */
    static Class _class2() {
        if (outputPropertyTypeImplClass == null) {
            outputPropertyTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputPropertyTypeImpl");
        }
        return outputPropertyTypeImplClass;
    }

    /**
     * Lazily resolved class used when spawning the rule child.
     */
    static Class _class3() {
        if (ruleTypeImplClass == null) {
            ruleTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.impl.RuleTypeImpl");
        }
        return ruleTypeImplClass;
    }

    /**
     * Caches for the lazy class lookups above; null means the class has not been looked up yet.
     */
    private static Class propertyTranslationRuleTypeClass;
    private static Class inputPropertyTypeImplClass;
    private static Class outputPropertyTypeImplClass;
    private static Class ruleTypeImplClass;

    /**
     * States: 0 is the start, where only inputProperty is accepted; 1, 4 and 7 are inside
     * inputProperty, rule and outputProperty before the child exists; 2, 5 and 8 come after the
     * child finishes; 3 is between children; 6 is done, and from there events go back to the
     * parent.
     */
    public static class Unmarshaller extends ContentHandlerEx {

        public Unmarshaller(PropertyTranslationRuleTypeImpl owner, UnmarshallingContext context) {
            super(context, "---------");
            _Owner = owner;
        }

        protected UnmarshallableObject owner() {
            return _Owner;
        }

        /**
         * An element that no state here accepts is passed to the base class.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case 0:
                    // Attributes are pushed so that goto1 and the spawned child can read them; the
                    // matching pop happens when the element closes in state 2.
                    if (("" == ___uri) && ("inputProperty" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return;
                    }
                    break;
                // After at least one input, this state accepts more inputs, outputs, or the
                // closing rule.
                case 3:
                    if (("" == ___uri) && ("rule" == ___local)) {
                        context.pushAttributes(__atts);
                        goto4();
                        return;
                    }
                    if (("" == ___uri) && ("inputProperty" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return;
                    }
                    if (("" == ___uri) && ("outputProperty" == ___local)) {
                        context.pushAttributes(__atts);
                        goto7();
                        return;
                    }
                    break;
                // Once the rule has been read, any further element belongs to the parent.
                case 6:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Closing tags either finish a child (popping the attributes pushed on entry) or, in state
         * 1, create the input child when no attribute started it.
         */
        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 1:
                    if (("" == ___uri) && ("inputProperty" == ___local)) {
                        // An inputProperty with none of the attributes that goto1 checks still
                        // yields a child object, spawned here with return state 2.
                        _Owner._InputProperty.add(((InputPropertyTypeImpl) spawnChildFromLeaveElement((_class1()), 2, ___uri, ___local)));
                        return;
                    }
                    break;
                case 2:
                    if (("" == ___uri) && ("inputProperty" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case 5:
                    // Closing the rule moves to the final state 6, so nothing more is read into
                    // this object.
                    if (("" == ___uri) && ("rule" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
                case 6:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case 8:
                    if (("" == ___uri) && ("outputProperty" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Attributes seen right after entering a child element create that child object and set
         * the state it returns to when finished.
         */
        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 1:
                    if (("" == ___uri) && ("inputName" == ___local)) {
                        // All three input attribute names lead to the same action; the attribute
                        // only starts the child and is not stored here.
                        _Owner._InputProperty.add(((InputPropertyTypeImpl) spawnChildFromEnterAttribute((_class1()), 2, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("refClassName" == ___local)) {
                        _Owner._InputProperty.add(((InputPropertyTypeImpl) spawnChildFromEnterAttribute((_class1()), 2, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("isPropertyName" == ___local)) {
                        _Owner._InputProperty.add(((InputPropertyTypeImpl) spawnChildFromEnterAttribute((_class1()), 2, ___uri, ___local)));
                        return;
                    }
                    break;
                case 4:
                    // Any of the six rule attribute names creates the RuleTypeImpl child, which
                    // returns to state 5.
                    if (("" == ___uri) && ("nextAssoc" == ___local)) {
                        _Owner._Rule = ((RuleTypeImpl) spawnChildFromEnterAttribute((_class3()), 5, ___uri, ___local));
                        return;
                    }
                    if (("" == ___uri) && ("valueConversion" == ___local)) {
                        _Owner._Rule = ((RuleTypeImpl) spawnChildFromEnterAttribute((_class3()), 5, ___uri, ___local));
                        return;
                    }
                    if (("" == ___uri) && ("delayRuleExecution" == ___local)) {
                        _Owner._Rule = ((RuleTypeImpl) spawnChildFromEnterAttribute((_class3()), 5, ___uri, ___local));
                        return;
                    }
                    if (("" == ___uri) && ("delayOutputClassName" == ___local)) {
                        _Owner._Rule = ((RuleTypeImpl) spawnChildFromEnterAttribute((_class3()), 5, ___uri, ___local));
                        return;
                    }
                    if (("" == ___uri) && ("ruleAction" == ___local)) {
                        _Owner._Rule = ((RuleTypeImpl) spawnChildFromEnterAttribute((_class3()), 5, ___uri, ___local));
                        return;
                    }
                    if (("" == ___uri) && ("uniqueAssocTraversalID" == ___local)) {
                        _Owner._Rule = ((RuleTypeImpl) spawnChildFromEnterAttribute((_class3()), 5, ___uri, ___local));
                        return;
                    }
                    break;
                case 6:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                // An output child is started by either of its two attribute names, or by text in
                // this state, as handled in text.
                case 7:
                    if (("" == ___uri) && ("refClassName" == ___local)) {
                        _Owner._OutputProperty.add(((OutputPropertyTypeImpl) spawnChildFromEnterAttribute((_class2()), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("propertyName" == ___local)) {
                        _Owner._OutputProperty.add(((OutputPropertyTypeImpl) spawnChildFromEnterAttribute((_class2()), 8, ___uri, ___local)));
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Only the final state treats attribute ends specially; all other states defer to the base
         * class.
         */
        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 6:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        /**
         * Text does not reach the base class: outside states 6 and 7 it is dropped silently.
         */
        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case 6:
                        revertToParentFromText(value);
                        return;
                    // Text inside an outputProperty with no recognized attribute creates the
                    // output child directly.
                    case 7:
                        _Owner._OutputProperty.add(((OutputPropertyTypeImpl) spawnChildFromText((_class2()), 8, value)));
                        return;
                    default:
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
                return;
            }
        }

        /**
         * Called when a spawned child finishes, with the return state given when it was spawned;
         * 2, 5 and 8 are accepted here.
         */
        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 2:
                    state = 2;
                    return;
                case 5:
                    state = 5;
                    return;
                case 8:
                    state = 8;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        /**
         * Enters state 1 and consumes at most one attribute, the first found in this order; the
         * names checked match those enterAttribute turns into an input child in state 1.
         */
        private void goto1()
                throws UnreportedException {
            state = 1;
            int idx = context.getAttribute("", "isPropertyName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "refClassName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "inputName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Enters state 7 and consumes at most one of the two output attribute names, checked in
         * this order.
         */
        private void goto7()
                throws UnreportedException {
            state = 7;
            int idx = context.getAttribute("", "refClassName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "propertyName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Enters state 4 and consumes at most one of the six rule attribute names, the first
         * present in this order.
         */
        private void goto4()
                throws UnreportedException {
            state = 4;
            int idx = context.getAttribute("", "uniqueAssocTraversalID");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "valueConversion");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "delayOutputClassName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "ruleAction");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "delayRuleExecution");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "nextAssoc");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Object being filled; set once in the constructor and returned by owner() to the base
         * class.
         */
        private final PropertyTranslationRuleTypeImpl _Owner;
    }
}
