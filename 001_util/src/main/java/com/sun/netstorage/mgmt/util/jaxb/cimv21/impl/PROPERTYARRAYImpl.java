/*
 * Maps the PROPERTY.ARRAY element, which has an empty namespace, onto the content of
 * PROPERTYARRAYTypeImpl and adds element-level serialization, validation and unmarshalling.
 * Serialization writes the start tag, lets the parent type write the attributes and children, and
 * then closes the tag. The Unmarshaller is a state machine: state 0 accepts the start tag and
 * pushes its attributes, and state 1 passes the first recognised attribute or child element to a
 * parent-type unmarshaller. When that child handler returns, state 2 waits for the closing tag,
 * and state 3 passes every later event back to the enclosing handler. The attributes pushed in
 * state 0 are popped only by the matching end tag in state 2.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;

public class PROPERTYARRAYImpl
    extends PROPERTYARRAYTypeImpl
    implements com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAY, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Deserialized once when the class loads, and shared by every validator that
     * createRawValidator builds.
     */
    private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 ""
));

    /**
     * The empty namespace here matches the "" namespace tests in the Unmarshaller and the
     * startElement call in serializeElements.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "PROPERTY.ARRAY";
    }

    /**
     * Returns the same class as getPrimaryInterface, which repeats the literal instead of calling
     * this helper.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAY.class));
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new PROPERTYARRAYImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The start tag, then all attributes, then endAttributes, then the children must come in
        // this order: attributes written after endAttributes would not belong to this tag.
        context.startElement("", "PROPERTY.ARRAY");
        super.serializeAttributes(context);
        context.endAttributes();
        // Child elements such as VALUE.ARRAY and QUALIFIER are written by the parent type, so this
        // class adds only the wrapping tag.
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because this element's attributes are written inside serializeElements through
     * super.serializeAttributes, so a caller gets nothing from this method.
     */
    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
    {

    }

    /**
     * Empty for the same reason: the attribute values are written with the start tag in
     * serializeElements.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws org.xml.sax.SAXException
    {

    }

    public Class getPrimaryInterface() {
        return ((com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAY.class));
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final PROPERTYARRAYImpl owner;

        public Unmarshaller(PROPERTYARRAYImpl owner, UnmarshallingContext context) {
            super(context, "----");
            this.owner = owner;
        }

        protected UnmarshallableObject owner() {
            return owner;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Names are compared with ==, so this match relies on the context passing
                    // interned strings, which equal the interned literals.
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                        // This push must be balanced by the popAttributes in leaveElement, or the
                        // context's attribute stack is left one level too deep.
                        context.pushAttributes(__atts);
                        {
                            goto1();
                            return ;
                        }
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        // The parent-type unmarshaller takes over with return state 2, and
                        // leaveChild(2) moves this handler to state 2 when it finishes.
                        spawnSuperClassFromEnterElement(new PROPERTYARRAYTypeImpl.Unmarshaller(owner, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        spawnSuperClassFromEnterElement(new PROPERTYARRAYTypeImpl.Unmarshaller(owner, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // In state 3 this element is complete, so the event belongs to the enclosing
                    // element's handler.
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
                    // Only the closing tag of this element ends state 2, and any other end tag
                    // falls through to super.leaveElement.
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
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
                    // The five attribute names are the same ones goto1 looks for, and each one
                    // hands control to the parent type, which reads the attributes.
                    if (("" == ___uri)&&("CLASSORIGIN" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PROPERTYARRAYTypeImpl.Unmarshaller(owner, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("ARRAYSIZE" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PROPERTYARRAYTypeImpl.Unmarshaller(owner, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("TYPE" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PROPERTYARRAYTypeImpl.Unmarshaller(owner, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("PROPAGATED" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PROPERTYARRAYTypeImpl.Unmarshaller(owner, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PROPERTYARRAYTypeImpl.Unmarshaller(owner, context), 2, ___uri, ___local);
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
                // Text in any state other than 3 is dropped without error, and runtime exceptions
                // from the hand-back are passed to handleUnexpectedTextException.
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }

        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // State 2 is the only return state passed to spawned children, so any other value goes
            // to super.leaveChild.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);

        }

        /**
         * Enters state 1, then checks the pushed attributes in the fixed order NAME, CLASSORIGIN,
         * ARRAYSIZE, PROPAGATED, TYPE and consumes only the first one present. For example, with
         * TYPE and NAME both present, NAME is consumed and TYPE is left. If none is present, the
         * state stays 1 and waits for a VALUE.ARRAY or QUALIFIER child.
         */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int ___idx = context.getAttribute("", "NAME");
            // A negative index means the attribute is absent, so the next name is tried.
            if (___idx>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "CLASSORIGIN");
            if (___idx>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "ARRAYSIZE");
            if (___idx>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "PROPAGATED");
            if (___idx>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            ___idx = context.getAttribute("", "TYPE");
            if (___idx>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
        }

    }

}
