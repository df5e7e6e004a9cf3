/*
 * Maps the classTranslation element to and from the ClassTranslationTypeImpl content it extends.
 * serializeElements wraps the inherited attribute and child output in the element's own start and
 * end tags. The nested Unmarshaller reads it back as a state machine: state 0 takes the start tag,
 * state 1 hands isAssocTranslation or outputClass to the super type's unmarshaller, state 2 takes
 * the end tag, and state 3 passes every later event to the parent handler. The primary interface
 * Class is loaded lazily into one static field shared by two getters.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslation;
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

public class ClassTranslationImpl extends com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationTypeImpl implements ClassTranslation, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Deserialized once at class load; every validator from createRawValidator wraps this same
     * Grammar.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Null until the first lookup by PRIMARY_INTERFACE_CLASS or getPrimaryInterface fills it.
     */
    static Class classTranslationClass = null;

    /**
     * The same namespace string the unmarshaller matches and serializeElements writes.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return (("")+"");
    }

    public String ____jaxb_ri____getLocalName() {
        return "classTranslation";
    }

    /**
     * Loads the interface on first call and stores it in classTranslationClass, so later calls
     * skip Class.forName.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((classTranslationClass == null)
                ? (classTranslationClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslation"))
                : classTranslationClass);
    }

    /**
     * Each call makes a fresh Unmarshaller bound to this instance, whose events populate it.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return ((ContentHandlerEx) new com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationImpl.Unmarshaller(this, context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public ClassTranslationImpl() {
        super();
    }

    /**
     * Attributes must all be written between startElement and endAttributes, and child elements
     * only after endAttributes, before the closing endElement.
     */
    public void serializeElements(XMLSerializer serializer)
        throws SAXException
    {
        serializer.startElement((""+""), "classTranslation");
        super.serializeAttributes(serializer);
        serializer.endAttributes();
        super.serializeElements(serializer);
        serializer.endElement();
    }

    /**
     * Left empty because this element writes its attributes on its own start tag inside
     * serializeElements.
     */
    public void serializeAttributes(XMLSerializer serializer)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer serializer)
        throws SAXException
    {
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing its cache.
     */
    public Class getPrimaryInterface() {
        return ((classTranslationClass == null)
                ? (classTranslationClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslation"))
                : classTranslationClass);
    }

    /**
     * Builds a new validator declaration per call over the shared schemaFragment grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lazy
     * getters need no throws clause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Each transition here moves state forward: 0 to 1 on the start tag, 1 to 2 when a spawned
     * child returns, 2 to 3 on the end tag.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        private final ClassTranslationImpl outer;

        public Unmarshaller(ClassTranslationImpl uo, UnmarshallingContext context) {
            super(context, "----");
            this.outer = ((ClassTranslationImpl) uo);
        }

        protected UnmarshallableObject owner() {
            return ((UnmarshallableObject) outer);
        }

        /**
         * Names are compared with ==, so uri and local name must arrive as interned strings to
         * match. Example: for a classTranslation holding one outputClass, the start tag moves
         * state 0 to 1, outputClass in state 1 spawns the super handler with return state 2, and
         * the end tag then moves 2 to 3. Any other element falls through to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  0 :
                    if (("" == ___uri)&&("classTranslation" == ___local)) {
                        // Pushed so goto1 can look up isAssocTranslation; popped again at the end
                        // tag.
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("outputClass" == ___local)) {
                        // the outputClass content belongs to the super type
                        ContentHandlerEx child = new com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationTypeImpl.Unmarshaller(outer, context);
                        // Return state 2 is applied by leaveChild once the child handler finishes.
                        spawnSuperClassFromEnterElement(child, 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 :
                    // Matches only in state 2, after a child has returned; an end tag in state 1
                    // falls through to super.leaveElement.
                    if (("" == ___uri)&&("classTranslation" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    // In state 1 this attribute is delegated the same way as outputClass, also
                    // returning to state 2.
                    if (("" == ___uri)&&("isAssocTranslation" == ___local)) {
                        ContentHandlerEx child = new com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationTypeImpl.Unmarshaller(outer, context);
                        spawnSuperClassFromEnterAttribute(child, 2, ___uri, ___local);
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text outside state 3 is dropped with no call to super; a RuntimeException from the
         * parent handler goes to handleUnexpectedTextException.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Only return state 2 is handled here; any other value goes to super.leaveChild.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * Enters state 1 and consumes isAssocTranslation when the pushed attributes hold it (idx
         * >= 0); when it is absent, state 1 simply waits for the next event.
         */
        private void goto1()
            throws UnreportedException
        {
            int idx;
            state = 1;
            idx = context.getAttribute("", "isAssocTranslation");
            if ((idx >= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
