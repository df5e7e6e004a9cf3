/*
 * Binds the unqualified XML element ERROR to an object whose CODE and DESCRIPTION attributes are
 * held by its ERRORTypeImpl superclass, for both writing and reading. Writing goes through
 * serializeElements, which puts the inherited attribute output inside a start and end tag. Reading
 * goes through the nested Unmarshaller, a small state machine. It matches the start tag, hands the
 * attributes to a superclass unmarshaller spawned for them, and waits for that child to return. It
 * then matches the end tag, and from then on passes every event back to its parent.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.ERROR;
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

public class ERRORImpl extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl implements ERROR, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    private final static Grammar schemaFragment;
    /**
     * Cached ERROR interface class, null until primaryInterfaceClass first loads it.
     */
    static Class errorInterfaceClass;

    public String ____jaxb_ri____getNamespaceURI () {
        return "";
    }

    public String ____jaxb_ri____getLocalName () {
        return "ERROR";
    }
    /**
     * Loads the interface on the first call and returns the cached Class after that.
     */
    private final static Class primaryInterfaceClass() {
        if (errorInterfaceClass == null) {
            errorInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.ERROR");
        }
        return errorInterfaceClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return primaryInterfaceClass();
    }

    /**
     * Writes the whole element in a fixed order: start tag, the CODE and DESCRIPTION attributes
     * written by the superclass, end of the attribute list, superclass content, end tag.
     * Attributes are only accepted between startElement and endAttributes, so the superclass
     * attribute call must stay in that gap.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "ERROR");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because this element writes its attributes inside its own tag, from serializeElements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return primaryInterfaceClass();
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static  {
            schemaFragment = SchemaDeserializer.deserialize("");
        }

    /**
     * States: 0 waits for the ERROR start tag, 1 is inside the tag while attributes are consumed,
     * 2 waits for the end tag after the attribute child has returned, 3 means the element is
     * finished and every event goes back to the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final ERRORImpl target;

        public Unmarshaller(ERRORImpl target, UnmarshallingContext context) {
            super(context, "----");
            this.target = target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // On the ERROR start tag the attributes are pushed so the context can hand
                    // them out one at a time, and goto1 begins on them.
                    if ((("" == ___uri)&&("ERROR" == ___local))) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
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
                    // Releases the attribute set pushed on the start tag before the element is
                    // marked finished.
                    if ((("" == ___uri)&&("ERROR" == ___local))) {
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
                    if ((("" == ___uri)&&("CODE" == ___local))) {
                        // Either attribute hands control to a superclass unmarshaller that fills
                        // the same target; when that child gives control back, leaveChild receives
                        // 2, the state passed here.
                        spawnSuperClassFromEnterAttribute(new ERRORTypeImpl.Unmarshaller(target, context), 2, ___uri, ___local);
                        return ;
                    }
                    if ((("" == ___uri)&&("DESCRIPTION" == ___local))) {
                        spawnSuperClassFromEnterAttribute(new ERRORTypeImpl.Unmarshaller(target, context), 2, ___uri, ___local);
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
                // In states 0 to 2 an attribute end is not handled here and goes to the base
                // class.
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    // Text in states 0 to 2 is ignored.
                    default:
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // The only return expected is from the attribute child spawned with 2, which moves
            // this handler on to wait for the end tag; any other value goes to the base class.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        /**
         * Enters state 1 and consumes the first of CODE or DESCRIPTION that is present, so that
         * attribute's events reach enterAttribute while in state 1. If neither attribute is
         * present, nothing is consumed and the handler stays in state 1.
         */
        private void goto1()
            throws UnreportedException
        {
            int attIdx;
            state = 1;
            if ((attIdx = context.getAttribute("", "CODE"))>= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            if ((attIdx = context.getAttribute("", "DESCRIPTION"))>= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
