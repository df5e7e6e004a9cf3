/*
 * Binds the IMETHODCALL XML element, in the empty namespace, to the content model inherited from
 * IMETHODCALLTypeImpl. Serialization wraps the superclass attributes and child elements in an
 * IMETHODCALL start and end tag. Unmarshalling runs a small state machine. It recognises the
 * opening tag and hands the NAME attribute or LOCALNAMESPACEPATH child to a superclass
 * unmarshaller, which reports back with state 2. It then closes on the matching end tag and passes
 * every later event back to the parent handler. The interface Class object is loaded lazily and
 * cached in a static field read by both lookup methods.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALL;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IMETHODCALLImpl
    extends IMETHODCALLTypeImpl
    implements IMETHODCALL, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "IMETHODCALL";
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return imethodcallClass == null ? (imethodcallClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALL")) : imethodcallClass;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new IMETHODCALLImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // All attributes must be written before endAttributes, so the superclass attributes go
        // first and its child elements only after.
        context.startElement("", "IMETHODCALL");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because this element's attributes are emitted inside serializeElements, between its
     * own start tag and endAttributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public Class getPrimaryInterface() {
        return imethodcallClass == null ? (imethodcallClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALL")) : imethodcallClass;
    }

    /**
     * A ClassNotFoundException becomes a NoClassDefFoundError, so a failed lookup surfaces as an
     * Error instead of a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    /**
     * Cache read by PRIMARY_INTERFACE_CLASS and getPrimaryInterface; it stays null until the first
     * of them runs.
     */
    static Class imethodcallClass;

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(IMETHODCALLImpl owner, UnmarshallingContext context) {
            super(context, "----");
            this.owner = owner;
        }

        protected UnmarshallableObject owner() {
            return owner;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // States: 0 waits for the IMETHODCALL start tag, 1 is inside it before the superclass
            // content, 2 is after that content, and 3 is after the end tag.
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("IMETHODCALL" == ___local)) {
                        // Attributes are pushed so startIMETHODCALL can look up NAME; they stay
                        // pushed until the matching end tag pops them.
                        context.pushAttributes(__atts);
                        startIMETHODCALL();
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                        // The superclass unmarshaller is handed this same event and, when done,
                        // calls leaveChild with 2, which moves this handler on.
                        super.spawnSuperClassFromEnterElement((new IMETHODCALLTypeImpl.Unmarshaller(owner, context)), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // In state 3 this element is complete, so the event belongs to the enclosing
                    // content and goes back to the parent.
                    super.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            // Events that match no case fall to the base handler, which deals with the unexpected
            // input.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("IMETHODCALL" == ___local)) {
                        // Pops what was pushed at the start tag, keeping the attribute stack
                        // balanced.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    super.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    super.revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        // In state 1 a NAME attribute starts the superclass unmarshaller, just as
                        // a LOCALNAMESPACEPATH child does, and it takes over from this event.
                        super.spawnSuperClassFromEnterAttribute((new IMETHODCALLTypeImpl.Unmarshaller(owner, context)), 2, ___uri, ___local);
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
                    super.revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text in states 0 to 2 is dropped; it is forwarded to the parent only after the
                // end tag.
                switch (state) {
                    case  3 :
                        super.revertToParentFromText(value);
                        break;
                }
            } catch (RuntimeException e) {
                // A runtime failure while handling text goes to the base handler's text error path
                // instead of propagating unchanged.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only return state 2 is handled here; any other value goes to the base class.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void startIMETHODCALL()
            throws UnreportedException
        {
            state = 1;
            // A negative index means NAME is absent; then nothing is consumed and state stays 1,
            // so only a LOCALNAMESPACEPATH child can start the superclass content.
            int idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            }
        }

        private IMETHODCALLImpl owner;

    }

}
