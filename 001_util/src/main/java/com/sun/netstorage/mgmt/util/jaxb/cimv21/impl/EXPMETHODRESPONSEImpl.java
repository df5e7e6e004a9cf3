/*
 * Binds the EXPMETHODRESPONSE XML element to an object. It reads the element through a
 * state-driven SAX unmarshaller, writes it back through an XMLSerializer, and supplies a schema
 * grammar for validation. The element's content, meaning the NAME attribute and the ERROR or
 * IRETURNVALUE children, is handled by the inherited type class; this class adds only the element
 * wrapper around it. On reading, the nested Unmarshaller moves through states 0 to 3 and hands the
 * content to a superclass unmarshaller. On writing, serializeElements opens the element and lets
 * the superclass fill in attributes and body.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSE;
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

public class EXPMETHODRESPONSEImpl
    extends EXPMETHODRESPONSETypeImpl
    implements EXPMETHODRESPONSE, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Parsed once in the static block and shared by every validator that createRawValidator
     * returns.
     */
    private static final Grammar schemaFragment;
    // lazily loaded EXPMETHODRESPONSE interface class
    static Class cachedPrimaryInterfaceClass;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "EXPMETHODRESPONSE";
    }

    /**
     * The first call loads the interface by name and caches it in cachedPrimaryInterfaceClass, and
     * later calls reuse it. getPrimaryInterface reads and fills the same cache, so either method
     * may be the one that loads it.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((cachedPrimaryInterfaceClass == null)?(cachedPrimaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSE")):cachedPrimaryInterfaceClass);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        // Each call makes a fresh unmarshaller bound to this instance, so parsed values are stored
        // on this object.
        return new EXPMETHODRESPONSEImpl.Unmarshaller(((EXPMETHODRESPONSEImpl) this), context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The superclass writes its attributes between startElement and endAttributes, and its
        // child content before endElement, so these five calls must stay in this order.
        context.startElement((("")+/*getNamespaceURI*/""), ("")+/*getLocalName*/"EXPMETHODRESPONSE");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element's attributes are already written inside serializeElements.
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
        return ((cachedPrimaryInterfaceClass == null)?(cachedPrimaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSE")):cachedPrimaryInterfaceClass);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lazy getters need
     * no throws clause.
     */
    static Class loadClass(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Tracks progress in state: 0 before the opening tag, 1 inside it, 2 after the content, and 3
     * once the element has closed.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {
        private final EXPMETHODRESPONSEImpl impl;

        public Unmarshaller(EXPMETHODRESPONSEImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts__)
            throws UnreportedException
        {
            switch (this.state) {
            case  0 :
                // State 0 accepts only the opening EXPMETHODRESPONSE tag. Its attributes are
                // pushed so that State_1 can look up NAME, and they are popped again when the
                // element closes.
                if (("" == ___uri)&&("EXPMETHODRESPONSE" == ___local)) {
                    context.pushAttributes(__atts__);
                    State_1(__atts__);
                    return ;
                }
                break;
            case  1 :
                if (("" == ___uri)&&("ERROR" == ___local)) {
                    EXPMETHODRESPONSEImpl impl = this.impl;
                    // Either child tag is replayed into a superclass unmarshaller. When that
                    // unmarshaller finishes, leaveChild(2) moves this one to state 2.
                    spawnSuperClassFromEnterElement(new EXPMETHODRESPONSETypeImpl.Unmarshaller(((EXPMETHODRESPONSEImpl) impl), context), 2, ___uri, ___local, __atts__);
                    return ;
                }
                if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                    EXPMETHODRESPONSEImpl impl = this.impl;
                    spawnSuperClassFromEnterElement(new EXPMETHODRESPONSETypeImpl.Unmarshaller(((EXPMETHODRESPONSEImpl) impl), context), 2, ___uri, ___local, __atts__);
                    return ;
                }
                break;
            // State 3 means the element has closed, so every further event is handed back to the
            // parent handler.
            case  3 :
                revertToParentFromEnterElement(___uri, ___local, __atts__);
                return ;
            }
            super.enterElement(___uri, ___local, __atts__);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (this.state) {
            case  2 :
                // In state 2 only the closing tag is accepted. Popping matches the push made in
                // state 0, and the handler is then finished (state 3).
                if (("" == ___uri)&&("EXPMETHODRESPONSE" == ___local)) {
                    context.popAttributes();
                    this.state = 3;
                    return ;
                }
                break;
            case  3 :
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (this.state) {
            case  1 :
                // A NAME attribute event in state 1 likewise goes to a superclass unmarshaller,
                // which returns control with state 2.
                if (("" == ___uri)&&("NAME" == ___local)) {
                    EXPMETHODRESPONSEImpl impl = this.impl;
                    spawnSuperClassFromEnterAttribute(new EXPMETHODRESPONSETypeImpl.Unmarshaller(((EXPMETHODRESPONSEImpl) impl), context), 2, ___uri, ___local);
                    return ;
                }
                break;
            case  3 :
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (this.state) {
            case  3 :
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(java.lang.String value)
            throws UnreportedException
        {
            try {
                // Text outside state 3 is dropped. A RuntimeException raised while the parent
                // handles text is passed to handleUnexpectedTextException.
                switch (this.state) {
                case  3 :
                    revertToParentFromText(value);
                    return ;
                }
                return ;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only 2 is expected here, since every spawn above uses it as the return state; any
            // other value goes to the base class.
            switch (nextState) {
            case  2 :
                this.state = 2;
                return ;
            }
            super.leaveChild(nextState);
        }

        // enters state 1 and consumes the NAME attribute if present
        private void State_1(Attributes __atts__)
            throws UnreportedException
        {
            this.state = 1;
            final int idx1 = context.getAttribute("", "NAME");
            // Example: for an opening tag that carries NAME, the index is non-negative and the
            // attribute is marked consumed, with the state staying 1. Without NAME the method
            // simply leaves the handler in state 1.
            if (idx1 >= 0) {
                context.consumeAttribute(idx1);
                return ;
            }
        }

    }

}
