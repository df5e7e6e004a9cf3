/*
 * Maps the PROPERTY element to an object and back, handing the element's attributes and children
 * to the PROPERTYTypeImpl superclass. Serialization wraps the superclass output in a PROPERTY
 * start and end tag. Unmarshalling runs a nested state machine: state 0 waits for the PROPERTY
 * start tag, and state 1 hands the first attribute or VALUE or QUALIFIER child to a superclass
 * unmarshaller. That unmarshaller returns in state 2, which waits for the PROPERTY end tag, and
 * state 3 passes every later event back to the parent handler. The interface Class object is
 * looked up by name on first use and shared through a static field.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY;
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

public class PROPERTYImpl
    extends PROPERTYTypeImpl
    implements PROPERTY, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Grammar used by createRawValidator to build each validator for this element.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");


    /**
     * Lazily filled by both PRIMARY_INTERFACE_CLASS and getPrimaryInterface, which run the same
     * null check and lookup.
     */
    static Class primaryInterfaceClass;


    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "PROPERTY";
    }

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY");
        }
        return primaryInterfaceClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new PROPERTYImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer target)
        throws SAXException
    {
        // The superclass attributes must be written after the start tag and before endAttributes
        // closes it, and the child content only after that.
        target.startElement("", "PROPERTY");
        super.serializeAttributes(target);
        target.endAttributes();
        super.serializeElements(target);
        target.endElement();
    }

    /**
     * Left empty because this element's attributes are written inside serializeElements, within
     * its own start tag.
     */
    public void serializeAttributes(XMLSerializer target)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer target)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY");
        }
        return primaryInterfaceClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * A missing interface class is rethrown as NoClassDefFoundError, an unchecked error, so
     * callers need not declare ClassNotFoundException.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Event handler that fills the owning PROPERTYImpl; the inherited state field selects the
     * branch in each callback.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(PROPERTYImpl owner, UnmarshallingContext context_) {
            super(context_, "----");
            outer = owner;
        }

        protected UnmarshallableObject owner() {
            return outer;
        }


        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Attributes are pushed so that enterState1 and the superclass unmarshaller
                    // can read and consume them; leaveElement pops them on the matching end tag.
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        context.pushAttributes(__atts);
                        enterState1();
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        // The superclass unmarshaller is given target state 2, so once it has read
                        // the type content, leaveChild(2) resumes this handler there.
                        spawnSuperClassFromEnterElement(new PROPERTYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        spawnSuperClassFromEnterElement(new PROPERTYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                // After the end tag every event belongs to the enclosing element, so control
                // returns to the parent handler.
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    // Only the PROPERTY end tag finishes the element; any other end tag in state 2
                    // falls through to the superclass handling.
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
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

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    // Each of the four attributes belongs to the superclass, so the first one seen
                    // in state 1 starts the same superclass unmarshaller as a child element would.
                    if (("" == ___uri)&&("TYPE" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PROPERTYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("PROPAGATED" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PROPERTYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("CLASSORIGIN" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PROPERTYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PROPERTYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local);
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
            // Attribute ends are handled here only in state 3; in other states the superclass
            // receives them.
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text is acted on only in state 3; in every other state it is dropped without any
                // call.
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A runtime failure while text is being handed on is reported through the
                // context's unexpected-text handling.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // State 2 is the only resume point this handler passes to a child, so any other value
            // goes to the superclass.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Moves to state 1 and consumes the first pending superclass attribute, if any.
        private void enterState1()
            throws UnreportedException
        {
            int idx;
            state = 1;
            // Consuming one attribute creates an attribute event that reaches enterAttribute in
            // state 1 and starts the superclass unmarshaller; the return stops it from consuming a
            // second attribute here. For example, with NAME and TYPE both present, only TYPE is
            // consumed here.
            if ((idx = context.getAttribute("", "TYPE")) >= 0) {
                context.consumeAttribute(idx); return ;
            }
            if ((idx = context.getAttribute("", "PROPAGATED")) >= 0) {
                context.consumeAttribute(idx); return ;
            }
            if ((idx = context.getAttribute("", "CLASSORIGIN")) >= 0) {
                context.consumeAttribute(idx); return ;
            }
            if ((idx = context.getAttribute("", "NAME")) >= 0) {
                context.consumeAttribute(idx); return ;
            }
        }

        /**
         * The object being filled; owner() returns it and it is passed to each superclass
         * unmarshaller that is spawned.
         */
        private final PROPERTYImpl outer;

    }

}
