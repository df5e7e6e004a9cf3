/*
 * Binds the rule element to Java for the JAXB runtime, on top of the fields and logic inherited
 * from RuleTypeImpl. Writing out wraps the inherited attributes and child content in a rule start
 * tag and end tag. Reading in runs a small state machine in the nested Unmarshaller: 0 waits for
 * the rule start tag, 1 hands recognised attributes to a RuleTypeImpl unmarshaller, 2 waits for
 * the rule end tag, and 3 passes every later event back to the parent handler. Validation builds
 * its checker from the grammar held in schemaFragment.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.Rule;
import com.sun.xml.bind.RIElement;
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
 * Binding implementation of the {@code rule} element.
 */
public class RuleImpl
        extends RuleTypeImpl
        implements Rule, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Deserialized once, when the class is initialised, and shared by every validator that
     * createRawValidator builds.
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize(
            ""
            );
    /**
     * Lazily filled cache of the Rule interface class, shared by PRIMARY_INTERFACE_CLASS and
     * getPrimaryInterface.
     */
    static Class ruleInterface;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "rule";
    }

    /**
     * The first call finds ruleInterface null, loads the class and stores it; later calls return
     * the stored Class without loading it again.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((ruleInterface == null) ? (ruleInterface = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.Rule")) : (ruleInterface));
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The order matters: the inherited attributes must be written after startElement and before
     * endAttributes closes the start tag, and child content only after that.
     */
    public void serializeElements(XMLSerializer context)
            throws SAXException {
        context.startElement("", "rule");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because serializeElements already writes the inherited attributes inside this
     * element's own start tag.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {

    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return ((ruleInterface == null) ? (ruleInterface = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.Rule")) : (ruleInterface));
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
     * interface getters need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
            extends ContentHandlerEx {

        /**
         * The object being filled; RuleTypeImpl unmarshallers spawned from state 1 are given this
         * same instance.
         */
        private final RuleImpl ruleImpl;

        public Unmarshaller(RuleImpl impl, UnmarshallingContext contx) {
            // The string passed to the superclass is kept as given; its meaning is not shown here.
            super(contx, "----");
            ruleImpl = impl;
        }

        protected UnmarshallableObject owner() {
            return ruleImpl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            Unmarshaller h42_p = this;
            // In state 0, only a rule start tag in the empty namespace is accepted. Any other tag
            // falls through to super.enterElement.
            switch (h42_p.state) {
                case (0):
                    if (("" == ___uri)&&("rule" == ___local)) {
                        // Pushed so that goto1 and the spawned child can look up this element's
                        // attributes; leaveElement pops them when the rule ends.
                        h42_p.context.pushAttributes(__atts);
                        h42_p.goto1();
                        return;
                    }
                    break;
                // Once state 3 is reached the rule is complete, so a following sibling's start tag
                // belongs to the parent handler.
                case (3):
                    h42_p.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            Unmarshaller h42_p = this;
            switch (h42_p.state) {
                case (2):
                    // Only the end tag that matches the opening rule is accepted in state 2; the
                    // pushed attributes are popped before moving to state 3.
                    if (("" == ___uri)&&("rule" == ___local)) {
                        h42_p.context.popAttributes();
                        h42_p.state = 3;
                        return;
                    }
                    break;
                case (3):
                    h42_p.revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            Unmarshaller h42_p = this;
            // In state 1, each of the six inherited attribute names leads to the same hand-off: a
            // RuleTypeImpl.Unmarshaller is spawned on the same RuleImpl and context, with 2 as the
            // state to come back to. An unknown name exits the switch through the final break and
            // reaches super.enterAttribute.
            switch (h42_p.state) {
                case (1):
                    if (("" == ___uri)&&("nextAssoc" == ___local)) {
                        RuleImpl rimpl;
                        rimpl = h42_p.ruleImpl;
                        h42_p.spawnSuperClassFromEnterAttribute(new RuleTypeImpl.Unmarshaller(rimpl, h42_p.context), 2, ___uri, ___local);
                        return;
                    } else {
                        RuleImpl rimpl1;
                        if (("" == ___uri)&&("valueConversion" == ___local)) {
                            rimpl1 = h42_p.ruleImpl;
                            h42_p.spawnSuperClassFromEnterAttribute(new RuleTypeImpl.Unmarshaller(rimpl1, h42_p.context), 2, ___uri, ___local);
                            return;
                        } else {
                            RuleImpl rimpl2;
                            if (("" == ___uri)&&("delayRuleExecution" == ___local)) {
                                rimpl2 = h42_p.ruleImpl;
                                h42_p.spawnSuperClassFromEnterAttribute(new RuleTypeImpl.Unmarshaller(rimpl2, h42_p.context), 2, ___uri, ___local);
                                return;
                            } else {
                                RuleImpl rimpl3;
                                if (("" == ___uri)&&("delayOutputClassName" == ___local)) {
                                    rimpl3 = h42_p.ruleImpl;
                                    h42_p.spawnSuperClassFromEnterAttribute(new RuleTypeImpl.Unmarshaller(rimpl3, h42_p.context), 2, ___uri, ___local);
                                    return;
                                } else {
                                    RuleImpl rimpl4;
                                    if (("" == ___uri)&&("ruleAction" == ___local)) {
                                        rimpl4 = h42_p.ruleImpl;
                                        h42_p.spawnSuperClassFromEnterAttribute(new RuleTypeImpl.Unmarshaller(rimpl4, h42_p.context), 2, ___uri, ___local);
                                        return;
                                    } else {
                                        RuleImpl rimpl5;
                                        if (("" == ___uri)&&("uniqueAssocTraversalID" == ___local)) {
                                            rimpl5 = h42_p.ruleImpl;
                                            h42_p.spawnSuperClassFromEnterAttribute(new RuleTypeImpl.Unmarshaller(rimpl5, h42_p.context), 2, ___uri, ___local);
                                            return;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                // Reached only when the state is already 3, because every branch of case 1 either
                // returns or breaks out of the switch.
                case (3):
                    h42_p.revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            Unmarshaller h42_p = this;
            // Only state 3 gives the event back to the parent; every other state passes it to the
            // superclass.
            switch (h42_p.state) {
                case (3):
                    h42_p.revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String value)
                throws UnreportedException {
            try {
                Unmarshaller h42_p = this;
                // Outside state 3, text is dropped without error. A RuntimeException raised while
                // the text is handled goes to handleUnexpectedTextException instead of escaping.
                switch (h42_p.state) {
                    case (3):
                        h42_p.revertToParentFromText(value);
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException ___e) {
                handleUnexpectedTextException(value, ___e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            Unmarshaller h42_p = this;
            // The spawned RuleTypeImpl unmarshaller comes back with 2, the state given when it was
            // spawned, which lets leaveElement accept the rule end tag. Any other state is left to
            // the superclass.
            switch (nextState) {
                case (2):
                    h42_p.state = 2;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        // Consumes the first known attribute present; the rest are handled by the superclass unmarshaller.
        private void goto1()
                throws UnreportedException {
            // The checks run in a fixed order and stop at the first attribute found. For example,
            // if both valueConversion and ruleAction are present, only valueConversion is consumed
            // here. If none of the six is present, nothing is consumed and the state stays 1.
            state = 1;
            int h42_idx;
            h42_idx = context.getAttribute("", "uniqueAssocTraversalID");
            if (h42_idx >= 0) {
                context.consumeAttribute(h42_idx);
            } else {
                h42_idx = context.getAttribute("", "valueConversion");
                if (h42_idx >= 0) {
                    context.consumeAttribute(h42_idx);
                } else {
                    h42_idx = context.getAttribute("", "delayOutputClassName");
                    if (h42_idx >= 0) {
                        context.consumeAttribute(h42_idx);
                    } else {
                        h42_idx = context.getAttribute("", "ruleAction");
                        if (h42_idx >= 0) {
                            context.consumeAttribute(h42_idx);
                        } else {
                            h42_idx = context.getAttribute("", "delayRuleExecution");
                            if (h42_idx >= 0) {
                                context.consumeAttribute(h42_idx);
                            } else {
                                h42_idx = context.getAttribute("", "nextAssoc");
                                if (h42_idx >= 0) {
                                    context.consumeAttribute(h42_idx);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
