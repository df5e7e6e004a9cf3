/*
 * Binds the INSTANCENAME element in the empty namespace by wrapping the content model of
 * INSTANCENAMETypeImpl with the element's own start and end tags. Serialization writes the start
 * tag, lets the superclass write its attributes and then its child elements, and closes the tag.
 * The nested Unmarshaller moves from state 0 to 1 on the opening tag. It delegates the CLASSNAME
 * attribute or a KEYBINDING, KEYVALUE or VALUE.REFERENCE child to an
 * INSTANCENAMETypeImpl.Unmarshaller that returns in state 2. It reaches state 3 on the closing tag
 * and then passes every later event back to its parent. The interface cache and validation grammar
 * are static, so all instances share them.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAME;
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

public class INSTANCENAMEImpl extends INSTANCENAMETypeImpl implements INSTANCENAME, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {
    /**
     * Built once in the static initializer; each createRawValidator call wraps it in a new
     * declaration.
     */
    private final static Grammar schemaFragment;
    /**
     * Lazily filled cache shared by PRIMARY_INTERFACE_CLASS and getPrimaryInterface; it stays null
     * until the first lookup.
     */
    private static Class primaryInterfaceClass = null;

    public INSTANCENAMEImpl() {
        super();
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "INSTANCENAME";
    }

    /**
     * Loads the interface by name on the first call and returns the cached Class afterwards.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAME");
        }
        return primaryInterfaceClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new INSTANCENAMEImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The order is start tag, superclass attributes, endAttributes, superclass child elements, end
     * tag, so the type's attributes land on this element's own tag.
     */
    public void serializeElements(XMLSerializer out)
        throws SAXException
    {
        final String ns0 = "";
        out.startElement(ns0, "INSTANCENAME");
        super.serializeAttributes(out);
        out.endAttributes();
        super.serializeElements(out);
        out.endElement();
    }

    /**
     * Left empty because this element's attributes are written inside serializeElements, on its
     * start tag.
     */
    public void serializeAttributes(XMLSerializer out)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer out)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAME");
        }
        return primaryInterfaceClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need not
     * handle ClassNotFoundException.
     */
    static Class loadClass(String class_name) {
        try {
            return Class.forName(class_name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Event-driven state machine for one INSTANCENAME element: 0 waits for the start tag, 1 is
     * inside it, 2 follows the type content, and 3 means finished.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {
        private final INSTANCENAMEImpl owningImpl;

        public Unmarshaller(INSTANCENAMEImpl impl, UnmarshallingContext context) {
            super(context, "----");
            owningImpl = impl;
        }

        protected UnmarshallableObject owner() {
            return owningImpl;
        }

        /**
         * Names are compared with ==, so a match needs the caller to pass the same interned String
         * instances as these literals; unmatched events fall through to the superclass handler.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts) throws UnreportedException {
            switch (state) {
                case  (0) :
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        // Pushed so goto1 can find CLASSNAME through the context; they are popped
                        // again when the end tag arrives in state 2.
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  (1) :
                    if (("" == ___uri)&&("KEYBINDING" == ___local)) {
                        INSTANCENAMEImpl impl = owningImpl;
                        // getClass() throws NullPointerException here if owningImpl is null,
                        // before any child unmarshaller is created.
                        impl.getClass();
                        // Gives this child to a type unmarshaller that fills the same object; when
                        // it finishes, leaveChild receives 2.
                        spawnSuperClassFromEnterElement((new INSTANCENAMETypeImpl.Unmarshaller(impl, context)), (2), ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("KEYVALUE" == ___local)) {
                        INSTANCENAMEImpl impl = owningImpl;
                        impl.getClass();
                        spawnSuperClassFromEnterElement((new INSTANCENAMETypeImpl.Unmarshaller(impl, context)), (2), ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        INSTANCENAMEImpl impl = owningImpl;
                        impl.getClass();
                        spawnSuperClassFromEnterElement((new INSTANCENAMETypeImpl.Unmarshaller(impl, context)), (2), ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  (3) :
                    // Once the element has closed, the event belongs to the enclosing handler, so
                    // control goes back with the event replayed.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local) throws UnreportedException {
            switch (state) {
                case  (2) :
                    // Only the end of INSTANCENAME is accepted after the content; popping here
                    // balances the push made at the start tag.
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        context.popAttributes();
                        state = (3);
                        return ;
                    }
                    break;
                case  (3) :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  (1) :
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        INSTANCENAMEImpl impl = owningImpl;
                        impl.getClass();
                        spawnSuperClassFromEnterAttribute((new INSTANCENAMETypeImpl.Unmarshaller(impl, context)), (2), ___uri, ___local);
                        return ;
                    }
                    break;
                case  (3) :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local) throws UnreportedException {
            switch (state) {
                case  (3) :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            // Text in states 0, 1 and 2 matches no case and is dropped; a RuntimeException while
            // handing text back goes to handleUnexpectedTextException.
            try {
                switch (state) {
                    case  (3) :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned type unmarshaller ends; 2 is the only return state this class
         * uses, and any other value goes to the superclass.
         */
        public void leaveChild(int nextState) throws UnreportedException {
            switch (nextState) {
                case  (2) :
                    state = (2);
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * Enters state 1 and consumes CLASSNAME through the context if the pushed attributes hold
         * it; when it is absent, idx is negative and nothing more happens.
         */
        private void goto1() throws UnreportedException {
            state = (1);
            int idx;
            idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
