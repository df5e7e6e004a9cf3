/*
 * Binds the method element to MethodTypeImpl: it supplies the element's name, serialization,
 * validation and a SAX-driven unmarshaller. When writing, serializeElements wraps the superclass's
 * attributes and children in a method start tag and end tag. When reading, the nested Unmarshaller
 * walks states 0 to 3. It claims the start tag, hands each recognized attribute or child element
 * to a MethodTypeImpl.Unmarshaller, takes back control in state 2 and releases to its parent after
 * the end tag. The primary interface class is loaded on first use and cached in a static field.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.data.metadata.Method;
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

public class MethodImpl extends MethodTypeImpl implements Method, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Holds the Method interface class once either accessor below has loaded it; it stays null
     * until then.
     */
    static Class methodClass;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "method";
    }

    /**
     * Loads the Method interface only when the cache is still null, so the reflective lookup
     * happens once per class after it succeeds.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((methodClass == null)?(methodClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Method")):methodClass);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext ___context) {
        return new Unmarshaller(this, ___context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The start tag, then the inherited attributes, then endAttributes, then the inherited
     * children: attributes must all be written before endAttributes closes the start tag and
     * content begins.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "method");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element writes its attributes inside its own start tag in
     * serializeElements.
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
     * Same lazy lookup and shared cache as PRIMARY_INTERFACE_CLASS.
     */
    public Class getPrimaryInterface() {
        return ((methodClass == null)?(methodClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Method")):methodClass);
    }

    /**
     * Each call builds a new validator, but all of them use the one shared schemaFragment grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Deserialized once when the class initializes and shared by every validator from
     * createRawValidator.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError so callers
     * need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Each instance fills one MethodImpl. The inherited state field moves 0 (before the start
     * tag), 1 (start tag seen), 2 (contents handed back) and 3 (end tag seen, defer to parent).
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(MethodImpl instance, UnmarshallingContext context) {
            super(context, "----");
            methodImpl = instance;
        }

        protected UnmarshallableObject owner() {
            return methodImpl;
        }

        /**
         * Any element that is not handled for the current state falls through to the superclass
         * handler.
         */
        public void enterElement(String ___uri, String ___local, Attributes ___atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Attributes are pushed so that goto1 and the spawned superclass handler can
                    // look them up and consume them.
                    if ((("" == ___uri)&&("method" == ___local))) {
                        context.pushAttributes(___atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if ((("" == ___uri)&&("qualifier" == ___local))) {
                        MethodImpl methodImpl1 = methodImpl;
                        // This call has no effect other than throwing NullPointerException if the
                        // bound instance is null, before a child handler is created.
                        methodImpl1 .getClass();
                        // The superclass handler fills the inherited fields, and 2 is the state
                        // this handler resumes in through leaveChild once it finishes.
                        spawnSuperClassFromEnterElement(new MethodTypeImpl.Unmarshaller(methodImpl1, context), 2, ___uri, ___local, ___atts);
                        return ;
                    }
                    if ((("" == ___uri)&&("parameter" == ___local))) {
                        MethodImpl methodImpl2 = methodImpl;
                        methodImpl2 .getClass();
                        spawnSuperClassFromEnterElement(new MethodTypeImpl.Unmarshaller(methodImpl2, context), 2, ___uri, ___local, ___atts);
                        return ;
                    }
                    break;
                case  3 :
                    // After the end tag, any further event belongs to the enclosing handler, so
                    // control is handed back along with the event.
                    revertToParentFromEnterElement(___uri, ___local, ___atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    // Only the method end tag completes this element; popping here balances the
                    // push made in state 0.
                    if ((("" == ___uri)&&("method" == ___local))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * The five attribute names are the same ones goto1 looks for. In state 1 each is delegated
         * to the superclass handler, which resumes this one in state 2.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if ((("" == ___uri)&&("description" == ___local))) {
                        MethodImpl methodImpl1 = methodImpl;
                        methodImpl1 .getClass();
                        spawnSuperClassFromEnterAttribute(new MethodTypeImpl.Unmarshaller(methodImpl1, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("isGenerated" == ___local))) {
                        MethodImpl methodImpl1 = methodImpl;
                        methodImpl1 .getClass();
                        spawnSuperClassFromEnterAttribute(new MethodTypeImpl.Unmarshaller(methodImpl1, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("methodName" == ___local))) {
                        MethodImpl methodImpl1 = methodImpl;
                        methodImpl1 .getClass();
                        spawnSuperClassFromEnterAttribute(new MethodTypeImpl.Unmarshaller(methodImpl1, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("methodType" == ___local))) {
                        MethodImpl methodImpl1 = methodImpl;
                        methodImpl1 .getClass();
                        spawnSuperClassFromEnterAttribute(new MethodTypeImpl.Unmarshaller(methodImpl1, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("isLocal" == ___local))) {
                        MethodImpl methodImpl1 = methodImpl;
                        methodImpl1 .getClass();
                        spawnSuperClassFromEnterAttribute(new MethodTypeImpl.Unmarshaller(methodImpl1, context), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            // Only state 3 handles attribute ends here; every other state defers to the
            // superclass.
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Outside state 3, text is ignored and is neither handled nor passed to the superclass.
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
         * Resumes in state 2 when a spawned MethodTypeImpl handler returns. Other target states go
         * to the superclass.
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
         * Enters state 1 and consumes at most one attribute, the first found in the order
         * methodName, description, isLocal, methodType, isGenerated. For example, with both
         * description and isLocal present, only description is consumed here.
         */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            // getAttribute yields a negative index when the attribute is absent, so only a
            // non-negative result is consumed.
            if (0 <= (idx = context.getAttribute("", "methodName"))) {
                context.consumeAttribute(idx);
                return ;
            }
            if (0 <= (idx = context.getAttribute("", "description"))) {
                context.consumeAttribute(idx);
                return ;
            }
            if (0 <= (idx = context.getAttribute("", "isLocal"))) {
                context.consumeAttribute(idx);
                return ;
            }
            if (0 <= (idx = context.getAttribute("", "methodType"))) {
                context.consumeAttribute(idx);
                return ;
            }
            if (0 <= (idx = context.getAttribute("", "isGenerated"))) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        /**
         * The object being filled, which is fixed at construction and returned by owner().
         */
        private final MethodImpl methodImpl;

    }

}
