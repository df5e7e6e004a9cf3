/*
 * Binds the SCOPE element as a thin wrapper over SCOPETypeImpl, which holds the content.
 * Serialization writes the SCOPE tags itself and leaves the attributes and child elements to the
 * superclass. Unmarshalling runs a small state machine in the nested Unmarshaller. State 0 waits
 * for the SCOPE start tag, and state 1 hands the first recognised attribute or the end tag to a
 * spawned SCOPETypeImpl.Unmarshaller. State 2 waits for the end tag once that child returns, and
 * state 3 passes every later event back to the parent handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPE;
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

public class SCOPEImpl
    extends SCOPETypeImpl
    implements SCOPE, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Loaded once in the static block and shared by every validator that createRawValidator
     * builds.
     */
    private static final Grammar schemaFragment;
    /**
     * Lazily filled cache of the SCOPE interface Class, shared by PRIMARY_INTERFACE_CLASS and
     * getPrimaryInterface; null means it has not been looked up yet.
     */
    static Class CLASS$$scopeClass;

    public SCOPEImpl() {
    }

    /**
     * Returns the same empty namespace that the Unmarshaller tests for, so an element written
     * under these names is read back through this class.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "SCOPE";
    }

    /**
     * Looks the interface up by name on first use and stores it in CLASS$$scopeClass, so later
     * calls skip Class.forName.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return CLASS$$scopeClass == null?(CLASS$$scopeClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPE")):CLASS$$scopeClass;
    }

    /**
     * Each call builds a fresh Unmarshaller bound to this instance, so the parsed values land in
     * this object.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new SCOPEImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * endAttributes closes the attribute list that the superclass just wrote, and it must come
     * before the superclass writes child elements inside the SCOPE tag.
     */
    public void serializeElements(XMLSerializer serializer)
        throws SAXException
    {
        serializer.startElement("", "SCOPE");
        super.serializeAttributes(serializer);
        serializer.endAttributes();
        super.serializeElements(serializer);
        serializer.endElement();
    }

    /**
     * Left empty because this element's attributes are already written inside serializeElements,
     * between startElement and endAttributes.
     */
    public void serializeAttributes(XMLSerializer serializer)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer serializer)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return CLASS$$scopeClass == null?(CLASS$$scopeClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPE")):CLASS$$scopeClass;
    }

    /**
     * Each call wraps the shared grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Resolves a class by name and turns a ClassNotFoundException into a NoClassDefFoundError, an
     * unchecked error, so callers need no throws clause.
     */
    static Class class$(String className) {
        Class targetClass;
        try {
            targetClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return targetClass;
    }

    static {
        // Runs once at class load, so every validator shares the same deserialized grammar.
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * The object being filled. owner returns it, and each spawned SCOPETypeImpl.Unmarshaller
         * receives it, so the superclass fields are set on this same instance.
         */
        private final SCOPEImpl scopeImpl;

        public Unmarshaller(SCOPEImpl impl, UnmarshallingContext context) {
            super(context, "----");
            scopeImpl = impl;
        }

        protected UnmarshallableObject owner() {
            return scopeImpl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    // Strings are compared with ==, so a match needs the parser to pass the same
                    // String instances as these literals.
                    if ((("" == ___uri)&&("SCOPE" == ___local))) {
                        // The attributes are pushed so goto1 can probe them; the matching
                        // popAttributes happens in state 2 on the SCOPE end tag.
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  3:
                    // Once the element is finished, any further event belongs to the enclosing
                    // content, so control goes back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1:
                    if ((("" == ___uri)&&("SCOPE" == ___local))) {
                        // An end tag while still in state 1 means no attribute has started the
                        // superclass yet, so the superclass unmarshaller is spawned here with 2 as
                        // the state to resume in through leaveChild.
                        spawnSuperClassFromLeaveElement(new SCOPETypeImpl.Unmarshaller(scopeImpl, context), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  2:
                    if ((("" == ___uri)&&("SCOPE" == ___local))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1:
                    if ((("" == ___uri)&&("METHOD" == ___local))) {
                        // Any of the seven attribute names that goto1 probes starts the superclass
                        // unmarshaller with return state 2; the checks below differ only in the
                        // name and make the same call.
                        spawnSuperClassFromEnterAttribute(new SCOPETypeImpl.Unmarshaller(scopeImpl, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("ASSOCIATION" == ___local))) {
                        spawnSuperClassFromEnterAttribute(new SCOPETypeImpl.Unmarshaller(scopeImpl, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("INDICATION" == ___local))) {
                        spawnSuperClassFromEnterAttribute(new SCOPETypeImpl.Unmarshaller(scopeImpl, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("PARAMETER" == ___local))) {
                        spawnSuperClassFromEnterAttribute(new SCOPETypeImpl.Unmarshaller(scopeImpl, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("REFERENCE" == ___local))) {
                        spawnSuperClassFromEnterAttribute(new SCOPETypeImpl.Unmarshaller(scopeImpl, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("CLASS" == ___local))) {
                        spawnSuperClassFromEnterAttribute(new SCOPETypeImpl.Unmarshaller(scopeImpl, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("PROPERTY" == ___local))) {
                        spawnSuperClassFromEnterAttribute(new SCOPETypeImpl.Unmarshaller(scopeImpl, context), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                // In every state other than 3, attribute ends are left to ContentHandlerEx.
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                // Only state 3 reacts to text; in other states this method drops the text without
                // raising an error.
                switch (state) {
                    case  3:
                        revertToParentFromText($value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                // A RuntimeException thrown while the text is handed to the parent goes to
                // handleUnexpectedTextException along with the text.
                handleUnexpectedTextException($value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only return state 2 is handled here, since every spawn in this class passes 2; any
            // other value goes to the superclass handler.
            switch (nextState) {
                case  2:
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        /**
         * Enters state 1 and probes the pushed attributes in a fixed order: INDICATION, PROPERTY,
         * CLASS, ASSOCIATION, PARAMETER, REFERENCE, METHOD. Only the first one found is consumed.
         * For example, with both CLASS and METHOD present, CLASS is consumed and the method
         * returns before METHOD is checked. If none is present, the state stays 1 and the SCOPE
         * end tag starts the superclass in leaveElement.
         */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            idx = context.getAttribute("", "INDICATION");
            // A negative index is treated as absent, so the next name is tried.
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "PROPERTY");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "CLASS");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "ASSOCIATION");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "PARAMETER");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "REFERENCE");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "METHOD");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
