/*
 * Maps the MULTIRSP element, with an empty namespace URI, onto an object whose content comes from
 * MULTIRSPTypeImpl, adding the element's own start and end tags around that content. Serialization
 * writes the tag, then the inherited attributes and child elements. The nested Unmarshaller is a
 * state machine driven by SAX-style events: 0 waits for the MULTIRSP start tag, 1 waits for
 * SIMPLERSP and hands off to the superclass unmarshaller, 2 waits for the end tag, and 3 passes
 * every later event back to the parent handler. Both getPrimaryInterfaceClass and
 * getPrimaryInterface load the MULTIRSP interface once and cache it in a shared static field.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSP;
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

public class MULTIRSPImpl extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSP, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Grammar built once when the class loads; createRawValidator wraps it in a fresh
     * REDocumentDeclaration on each call.
     */
    private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    // lazily loaded primary interface class
    static Class multirspClass;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "MULTIRSP";
    }

    /**
     * Loads the interface on the first call and returns the cached Class after that; the check and
     * assignment are not synchronized.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return multirspClass ==null ?(multirspClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSP")):multirspClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * endAttributes must come after the inherited attributes and before any child content, so the
     * superclass calls cannot be swapped.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "MULTIRSP");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because this element's attributes are already written inside serializeElements.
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
        return multirspClass ==null ?(multirspClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSP")):multirspClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no
     * throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static public class Unmarshaller
        extends ContentHandlerEx
    {

        final private com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPImpl outer;

        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPImpl outer, UnmarshallingContext context) {
            super(context, "----");
            this.outer = outer;
        }

        protected UnmarshallableObject owner() {
            return outer;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
            case  0 :
                // Strings are compared with ==, so this matches only when the caller passes
                // interned strings equal to these literals.
                if ((("" == ___uri)&&("MULTIRSP" == ___local))) {
                    // Saved attributes stay on the context stack until the matching end tag pops
                    // them in state 2.
                    this.context.pushAttributes(__atts);
                    state = 1;
                    return ;
                }
                break;
            case  1 :
                if ((("" == ___uri)&&("SIMPLERSP" == ___local))) {
                    // The superclass unmarshaller reads the SIMPLERSP content; when it finishes,
                    // it calls leaveChild with 2, which moves this handler to state 2.
                    spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local, __atts);
                    return ;
                }
                break;
            case  3 :
                // State 3 means MULTIRSP is complete, so a following sibling start tag belongs to
                // the parent handler.
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            default:
                break;
            }
            // Any event not handled by the cases above, such as a wrong tag in state 0, falls
            // through to the base class.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  2 :
                if ((("" == ___uri)&&("MULTIRSP" == ___local))) {
                    // Balances the pushAttributes call from state 0; skipping it would leave the
                    // attribute stack one entry too deep.
                    this.context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  3 :
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            default:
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
            default:
                super.enterAttribute(___uri, ___local);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  3 :
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            default:
                super.leaveAttribute(___uri, ___local);
                break;
            }
        }

        public void text(String text)
            throws UnreportedException
        {
            // Text in states 0 to 2 is dropped with no action; only state 3 forwards it to the
            // parent.
            try {
                switch (state) {
                case  3 :
                    revertToParentFromText(text);
                    return ;
                default:
                    return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while forwarding text is passed to the base class
                // handler instead of propagating.
                handleUnexpectedTextException(text, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only 2 is a resume state this handler knows about; any other value is left to the
            // base class.
            switch (nextState) {
            case  2 :
                state = 2;
                return ;
            default:
                super.leaveChild(nextState);
                break;
            }
        }

    }

}
