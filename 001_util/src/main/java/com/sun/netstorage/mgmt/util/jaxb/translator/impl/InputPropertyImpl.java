/*
 * Binds the inputProperty XML element to a Java object, reusing the attributes and content
 * handling of InputPropertyTypeImpl. Unmarshalling runs through the nested Unmarshaller, a small
 * state machine that recognises the element's start tag, hands its attributes and body to the
 * superclass unmarshaller, then waits for the matching end tag before returning control to the
 * parent handler. Serialization writes the start tag, delegates attributes and children to the
 * superclass, and closes the tag. Validation builds a regular-expression validator over a grammar
 * fragment that every instance shares.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.InputProperty;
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
 * Implementation of the inputProperty element.
 */
public class InputPropertyImpl extends com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyTypeImpl implements InputProperty, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Tracks progress through one inputProperty element: state 0 awaits the start tag, 1 is inside
     * it before the superclass unmarshaller takes over, 2 means the superclass finished, and 3
     * means the element closed, so every later event goes back to the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        protected UnmarshallableObject owner() {
            return outer;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case 3 : // '\003'
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;

                case 0 : // '\0'
                    // Pushing the attributes here and popping them in state 2 keeps the context's
                    // attribute stack balanced for exactly one element.
                    if ("" == ___uri && "inputProperty" == ___local) {
                        context.pushAttributes(__atts);
                        enterState1();
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 3 : // '\003'
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;

                case 2 : // '\002'
                    if ("" == ___uri && "inputProperty" == ___local) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;

                case 1 : // '\001'
                    if ("" == ___uri && "inputProperty" == ___local) {
                        InputPropertyImpl __cred = outer;
                        // An element without any recognised attribute still reaches the superclass
                        // unmarshaller through this path, and 2 is the state it resumes in through
                        // leaveChild.
                        spawnSuperClassFromLeaveElement(new InputPropertyTypeImpl.Unmarshaller(__cred, context), 2, ___uri, ___local);
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 3 : // '\003'
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;

                case 1 : // '\001'
                    if ("" == ___uri && "inputName" == ___local) {
                        InputPropertyImpl __cred = outer;
                        // Any one of the three inherited attributes hands the rest of the element
                        // to the superclass unmarshaller, which resumes this handler in state 2.
                        spawnSuperClassFromEnterAttribute(new InputPropertyTypeImpl.Unmarshaller(__cred, context), 2, ___uri, ___local);
                        return;
                    }
                    if ("" == ___uri && "refClassName" == ___local) {
                        InputPropertyImpl __cred = outer;
                        spawnSuperClassFromEnterAttribute(new InputPropertyTypeImpl.Unmarshaller(__cred, context), 2, ___uri, ___local);
                        return;
                    }
                    if ("" == ___uri && "isPropertyName" == ___local) {
                        InputPropertyImpl __cred = outer;
                        spawnSuperClassFromEnterAttribute(new InputPropertyTypeImpl.Unmarshaller(__cred, context), 2, ___uri, ___local);
                        return;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 3 : // '\003'
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            // Text in states 0 to 2 is dropped without error, because only state 3 has a case and
            // the superclass is not called.
            try {
                switch (state) {
                    case 3 : // '\003'
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                // A runtime failure while the parent handles the text is reported through the
                // unmarshalling context instead of escaping as an unchecked exception.
                handleUnexpectedTextException(value, e);
            }
        }

        // Moves to state 1 and consumes the first inherited attribute that is present.
        private void enterState1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            if ((idx = context.getAttribute("", "isPropertyName")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "refClassName")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "inputName")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Only next state 2, which the spawned superclass unmarshaller uses when it finishes, is
         * handled here; any other value goes to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case 2 : // '\002'
                    state = 2;
                    return;
            }
            super.leaveChild(nextState);
        }

        /**
         * The object being filled in, also passed to the superclass unmarshaller so that both
         * write into the same instance.
         */
        private final InputPropertyImpl outer;

        public Unmarshaller(InputPropertyImpl outer, UnmarshallingContext context) {
            super(context, "----");
            this.outer = outer;
        }
    }


    public InputPropertyImpl() {
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "inputProperty";
    }

    /**
     * Loads the interface on first use and caches it in the static field that getPrimaryInterface
     * also fills, so later calls skip the lookup.
     */
    private static final Class primaryInterfaceClass()
    {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.InputProperty");
            return primaryInterfaceClass;
        } else {
            return primaryInterfaceClass;
        }
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new InputPropertyImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return primaryInterfaceClass();
    }

    /**
     * The order matters: attributes have to be written before endAttributes closes the start tag,
     * and only then can child content follow before endElement.
     */
    public void serializeElements(XMLSerializer serializer)
        throws SAXException
    {
        serializer.startElement("", "inputProperty");
        super.serializeAttributes(serializer);
        serializer.endAttributes();
        super.serializeElements(serializer);
        serializer.endElement();
    }

    /**
     * Empty because this element writes its own tag and attributes in serializeElements, so it
     * adds nothing to a parent's attributes.
     */
    public void serializeAttributeBodies(XMLSerializer serializer)
        throws SAXException
    {
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    static Class primaryInterfaceClass;

    public Class getPrimaryInterface() {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.InputProperty");
            return primaryInterfaceClass;
        } else {
            return primaryInterfaceClass;
        }
    }

    public void serializeAttributes(XMLSerializer serializer)
        throws SAXException
    {
    }

    public DocumentDeclaration createRawValidator() {
        // Each call wraps the one shared static grammar in a new declaration, so validators do not
        // share state between uses.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, so a missing
     * interface surfaces as an Error and callers need no catch block.
     */
    static Class classForName(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
}
