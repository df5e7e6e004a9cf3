/*
 * Moves a class-translation entry between objects and XML: the isAssocTranslation string as an
 * attribute, then an optional outputClass child and any number of propertyTranslationRule
 * children. serializeAttributes writes the attribute. serializeElements writes outputClass first
 * and then the rules in list order, which is the order the Unmarshaller accepts. The
 * Unmarshaller's states are 0 (attribute or first child), 1 and 2 (inside isAssocTranslation,
 * before and after its text), 3 (after outputClass) and 4 (after a rule). Child elements are
 * parsed by spawned OutputClassImpl and PropertyTranslationRuleImpl handlers, which resume this
 * one through leaveChild. Events that do not belong to this content go back to the parent handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.netstorage.mgmt.util.jaxb.translator.OutputClassType;
import com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslationType;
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
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The translation of one input class: whether it is an association's, its outputClass and its propertyTranslationRules.
 */
public class ClassTranslationTypeImpl implements ClassTranslationType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * The Unmarshaller stores the attribute text here unchanged. Null means serializeAttributes
     * writes no attribute.
     */
    protected String _IsAssocTranslation;
    protected OutputClassType _OutputClass;
    /**
     * Starts empty rather than null. getPropertyTranslationRule hands out this same list object,
     * so callers add or remove rules by changing it.
     */
    protected ListImpl _PropertyTranslationRule = new ListImpl(new ArrayList());

    public String getIsAssocTranslation() {
        return _IsAssocTranslation;
    }

    public void setIsAssocTranslation(String value) {
        _IsAssocTranslation = value;
    }

    public OutputClassType getOutputClass() {
        return _OutputClass;
    }

    public void setOutputClass(OutputClassType value) {
        _OutputClass = value;
    }

    public List getPropertyTranslationRule() {
        return _PropertyTranslationRule;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ClassTranslationTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * outputClass is written only when it is set, and it always comes before the rules. Each list
     * entry is cast to XMLSerializable, so a list entry that is not XMLSerializable throws
     * ClassCastException.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
        if (_OutputClass != null) {
            context.childAsElements((XMLSerializable) _OutputClass);
        }
        for (int idx = 0; idx < _PropertyTranslationRule.size(); idx++) {
            context.childAsElements((XMLSerializable) _PropertyTranslationRule.get(idx));
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        // When the value is null the attribute is left out entirely. A failure while printing the
        // value is passed to Util.handlePrintConversionException instead of being thrown from
        // here.
        if (_IsAssocTranslation != null) {
            context.startAttribute("", "isAssocTranslation");
            try {
                context.text(_IsAssocTranslation);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Loads the ClassTranslationType interface by name on the first call and caches it, so later
     * calls return the same Class.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((classtranslationTypeClass == null)?(classtranslationTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslationType")):classtranslationTypeClass);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Built once when the class loads and shared by each validator that createRawValidator
     * returns.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment =
        com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    /**
     * These Class caches start null and are filled on first use: the first by
     * PRIMARY_INTERFACE_CLASS, the other two by the Unmarshaller when it first meets each child
     * element.
     */
    static private Class classtranslationTypeClass = null;
    static private Class outputclassImplClass = null;
    static private Class propertytranslationruleImplClass = null;

    /**
     * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError.
     */
    static private Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(ClassTranslationTypeImpl obj, UnmarshallingContext context) {
            super(context, "-----");
            // impl is the object that owner() returns and that the parsed values and children are
            // stored in.
            this.impl = obj;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // Example trace: an outputClass followed by two rules goes 0→3→4→4, and the enclosing
            // end tag then leaves from state 4.
            switch(state) {
                case  0 :
                    if (("outputClass"== ___local)&&("" == ___uri)) {
                        // The spawned handler builds the OutputClassImpl that is stored here. When
                        // it finishes, leaveChild moves to state 3, where another outputClass is
                        // no longer accepted.
                        impl._OutputClass = ((OutputClassImpl) spawnChildFromEnterElement(((outputclassImplClass == null)?(outputclassImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputClassImpl")):outputclassImplClass), 3, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("propertyTranslationRule"== ___local)&&("" == ___uri)) {
                        // outputClass is optional, so a rule is also accepted straight from state
                        // 0, which leads to state 4.
                        impl._PropertyTranslationRule.add(((PropertyTranslationRuleImpl) spawnChildFromEnterElement(((propertytranslationruleImplClass == null)?(propertytranslationruleImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.PropertyTranslationRuleImpl")):propertytranslationruleImplClass), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    // Any other element is outside this content and goes back to the parent
                    // handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  3 :
                    // After outputClass, only rules may follow.
                    if (("propertyTranslationRule"== ___local)&&("" == ___uri)) {
                        impl._PropertyTranslationRule.add(((PropertyTranslationRuleImpl) spawnChildFromEnterElement(((propertytranslationruleImplClass == null)?(propertytranslationruleImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.PropertyTranslationRuleImpl")):propertytranslationruleImplClass), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  4 :
                    // State 4 returns to itself, so any number of rules can be added one after
                    // another.
                    if (("propertyTranslationRule"== ___local)&&("" == ___uri)) {
                        impl._PropertyTranslationRule.add(((PropertyTranslationRuleImpl) spawnChildFromEnterElement(((propertytranslationruleImplClass == null)?(propertytranslationruleImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.PropertyTranslationRuleImpl")):propertytranslationruleImplClass), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            // Only states 1 and 2 get here, meaning an element arrived while the attribute was
            // open.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            // In these states an end tag closes the enclosing element, so the parent handler takes
            // it. This includes an entry with no children, which ends from state 0.
            switch(state) {
                case  0 :
                case  3 :
                case  4 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                    // isAssocTranslation is the only attribute this object takes, and state 1
                    // waits for its value.
                    if (("isAssocTranslation"== ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    // Any other attribute is returned to the parent handler.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  3 :
                case  4 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  2 :
                    // Closing the attribute goes back to state 0 through goto0, so child elements
                    // can follow.
                    if (("isAssocTranslation"== ___local)&&("" == ___uri)) {
                        goto0();
                        return ;
                    }
                    break;
                case  0 :
                case  3 :
                case  4 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch(state) {
                    case  1 :
                        try {
                            // The value is stored as the raw string, with no parsing.
                            impl._IsAssocTranslation = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        // State 2 waits for leaveAttribute to close the attribute.
                        state = 2;
                        return ;
                    case  0 :
                    case  3 :
                    case  4 :
                        // Text in these states is not part of this content and goes to the parent
                        // handler.
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while handling text is passed to
                // handleUnexpectedTextException together with the text.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // nextState is the value given to spawnChildFromEnterElement: 3 after outputClass and
            // 4 after a rule. Other values go to the base handler.
            switch(nextState) {
                case  3 :
                    state = 3;
                    return ;
                case  4 :
                    state = 4;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Enters state 0 and consumes the next pending attribute, if any.
        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            // After returning to state 0, this looks for an isAssocTranslation attribute still
            // held by the context. A negative index means none is left, and a found one is passed
            // to consumeAttribute.
            idx = context.getAttribute("", "isAssocTranslation");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        /**
         * The object being filled. owner() returns it, and the spawned child handlers' results are
         * stored in its fields.
         */
        private ClassTranslationTypeImpl impl;

    }

}
