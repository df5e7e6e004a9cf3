/*
 * Binds the translationRules XML element to this object in both directions, with the inherited
 * content coming from TranslationRulesTypeImpl. Serializing wraps the superclass's attributes and
 * child elements in a translationRules start and end tag. Unmarshalling uses the nested handler:
 * state 0 takes the opening tag and moves to state 1. There, an inputClass element or a
 * translationType attribute hands control to a superclass handler, which returns through
 * leaveChild into state 2. The closing tag then sets state 3. The looked-up interface class is
 * cached in the static translationRulesClass, which both lookup methods share.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRules;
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

public class TranslationRulesImpl extends TranslationRulesTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRules, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {


    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "translationRules";
    }

    /**
     * Each call returns a new handler bound to this instance, so the unmarshalled content is
     * written into this object.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new TranslationRulesImpl.Unmarshaller(this, context);
    }

    // Lazily resolves and caches the primary interface class.
    static private final Class PRIMARY_INTERFACE_CLASS() {
        return translationRulesClass == null
            ? translationRulesClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRules")
            : translationRulesClass;
    }

    public Class getPrimaryInterfaceClass() {
        return TranslationRulesImpl.PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // Order matters here: attributes may only be written between startElement and
        // endAttributes, and child elements only after endAttributes. The superclass supplies
        // both, so this class adds only the wrapping tag.
        context.startElement("", "translationRules");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Adds nothing, because serializeElements writes the inherited attributes itself through
     * super.serializeAttributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {

    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {

    }

    /**
     * Uses the same translationRulesClass cache as PRIMARY_INTERFACE_CLASS, so whichever method
     * runs first fills it for both.
     */
    public Class getPrimaryInterface() {
        return (TranslationRulesImpl.translationRulesClass == null)?(TranslationRulesImpl.translationRulesClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRules")):TranslationRulesImpl.translationRulesClass;
    }

    public DocumentDeclaration createRawValidator() {
        // Each call builds a new declaration around the one shared static schemaFragment.
        return new REDocumentDeclaration(schemaFragment);
    }
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    // State machine: 0 = before element, 1 = inside element, 2 = body handled by superclass, 3 = done.
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        protected UnmarshallableObject owner() {
            return this.impl;
        }

        public Unmarshaller(TranslationRulesImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // Names are compared with ==, so callers must pass interned strings. An equal but
            // distinct string falls through to super.enterElement.
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("translationRules" == ___local)) {
                        context.pushAttributes(__atts);
                        this.enterTranslationRules();
                        return ;
                    }
                    break;

                case  1 :
                    if (("" == ___uri)&&("inputClass" == ___local)) {
                        TranslationRulesTypeImpl.Unmarshaller child = new TranslationRulesTypeImpl.Unmarshaller(impl, context);
                        // The child handler fills the same impl. The 2 is the state this handler
                        // resumes in, and it comes back through leaveChild once the child
                        // finishes.
                        spawnSuperClassFromEnterElement(child, 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;

                case  3 :
                    // After the element has closed, any further event belongs to the enclosing
                    // content, so control and the event pass back to the parent handler.
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;

            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("translationRules" == ___local)) {
                        // Pops the attribute set that was pushed on entry in state 0, which keeps
                        // the context's attribute stack balanced.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;

                case  3 :
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return ;

            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("" == ___uri)&&("translationType" == ___local)) {
                        TranslationRulesTypeImpl.Unmarshaller child = new TranslationRulesTypeImpl.Unmarshaller(impl, context);
                        spawnSuperClassFromEnterAttribute(child, 2, ___uri, ___local);
                        return ;
                    }
                    break;

                case  3 :
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return ;

            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;

            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    // After reverting, case 3 falls through to the return. Text in any other state
                    // is ignored.
                    case  3 :
                        this.revertToParentFromText(value);

                    default :
                        return ;

                }
            } catch (RuntimeException e) {
                // A RuntimeException thrown while handing text to the parent goes to
                // handleUnexpectedTextException instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                // Only nextState 2 is handled here, matching the children spawned in state 1. Any
                // other value is passed to super.
                case  2 :
                    state = 2;
                    return ;

            }
            super.leaveChild(nextState);
        }

        private void enterTranslationRules()
            throws UnreportedException
        {
            state = 1;
            // getAttribute returns a negative index when translationType is absent. If the
            // attribute is present it is marked consumed; either way the state has already moved
            // to 1.
            int idx = context.getAttribute("", "translationType");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private final TranslationRulesImpl impl;

    }

    /**
     * Holds null until the first lookup; both lookup methods write to it.
     */
    static Class translationRulesClass;

 static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing interface class is rethrown as NoClassDefFoundError, an Error, carrying
            // the original exception's message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
