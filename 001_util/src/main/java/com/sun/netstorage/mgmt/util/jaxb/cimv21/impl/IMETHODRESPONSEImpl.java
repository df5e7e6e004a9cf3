/*
 * Reads and writes a CIM-XML IMETHODRESPONSE element whose content and NAME attribute are handled
 * by the IMETHODRESPONSETypeImpl superclass. On output, serializeElements wraps the superclass's
 * attributes and child elements in an unqualified IMETHODRESPONSE tag. On input, the nested
 * Unmarshaller is a small state machine: state 0 waits for the opening tag, and state 1 hands the
 * NAME attribute or an IRETURNVALUE or ERROR child to a superclass unmarshaller. That handler
 * returns control in state 2, where the closing tag moves it to state 3, after which every event
 * is passed back to the parent handler. Validation uses a grammar deserialized once when the class
 * loads.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSE;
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

public class IMETHODRESPONSEImpl extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSETypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSE, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Built once in the static initializer; each createRawValidator call wraps this same grammar
     * in a new REDocumentDeclaration.
     */
    private final static Grammar schemaFragment;
    /**
     * Filled lazily by PRIMARY_INTERFACE_CLASS and getPrimaryInterface, which share this one
     * cache.
     */
    static Class primaryInterfaceClassCache;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "IMETHODRESPONSE";
    }

    /**
     * Loads the interface by name on the first call only, and later calls return the cached Class.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((primaryInterfaceClassCache == null)?(primaryInterfaceClassCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSE")):primaryInterfaceClassCache);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new IMETHODRESPONSEImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The superclass attributes must be written after startElement and before endAttributes, and
     * only then may the superclass child elements follow, so the order of these calls matters.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "IMETHODRESPONSE");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element's attributes are already emitted inside serializeElements.
     * Writing them here too would repeat them on the enclosing element.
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
        return ((primaryInterfaceClassCache == null)?(primaryInterfaceClassCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSE")):primaryInterfaceClassCache);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(this.schemaFragment);
    }

    /**
     * Rethrows a missing class as an unchecked NoClassDefFoundError with the same message, so the
     * lazy getters need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    /**
     * The field state starts at 0 and only moves forward, to 1, 2 and then 3. Any event that does
     * not match a case for the current state falls through to the ContentHandlerEx default.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSEImpl target, UnmarshallingContext context) {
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
                // In state 3 the element is finished, so the next sibling's start tag belongs to
                // the parent handler.
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case  1 :
                    // A result or error child, like the NAME attribute, spawns the superclass
                    // handler with 2 as its return state. That handler receives this same start
                    // event.
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSEImpl h = target;
                        h.getClass();
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSETypeImpl.Unmarshaller(h, context), 2, ___uri, ___local, __atts);
                        return ;
                    } else {
                        if (("" == ___uri)&&("ERROR" == ___local)) {
                            com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSEImpl h = target;
                            h.getClass();
                            spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSETypeImpl.Unmarshaller(h, context), 2, ___uri, ___local, __atts);
                            return ;
                        } else {
                            break;
                        }
                    }
                case  0 :
                    // The attributes are pushed so that goto1 can look up NAME. The matching
                    // popAttributes runs when the closing tag arrives in state 2.
                    if (("" == ___uri)&&("IMETHODRESPONSE" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    } else {
                        break;
                    }
                default:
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
                    return;
                case  2 :
                    // Only state 2 accepts the closing tag, so the tag is reached only after a
                    // spawned child handler has returned. For example, a closing tag seen in state
                    // 1 falls to super.leaveElement.
                    if (("" == ___uri)&&("IMETHODRESPONSE" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    } else {
                        break;
                    }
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
                    return;
                case  1 :
                    // A NAME attribute seen in state 1 also goes to the superclass handler, which
                    // returns in state 2.
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSEImpl h = target;
                        h.getClass();
                        spawnSuperClassFromEnterAttribute(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSETypeImpl.Unmarshaller(h, context), 2, ___uri, ___local);
                        return ;
                    } else {
                        break;
                    }
                default:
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
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return;
            }
        }

        /**
         * Text in states 0, 1 and 2 is dropped without action. A RuntimeException raised while
         * reverting to the parent is passed to handleUnexpectedTextException.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * The spawned superclass handler reports its return state here. Only state 2 is
         * recognized, and any other value goes to ContentHandlerEx.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        /**
         * Enters state 1 before looking for NAME. If NAME is found at a non-negative index, that
         * index is passed to consumeAttribute. If it is absent, nothing is consumed and the
         * handler stays in state 1.
         */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx2 = context.getAttribute("", "NAME");
            if (idx2 >= 0) {
                context.consumeAttribute(idx2);
                return ;
            }
            return ;
        }

        private com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSEImpl target;
    }

}
