/*
 * Binds the KEYVALUE element, which has no namespace, to a Java object that inherits its data and
 * its VALUETYPE handling from KEYVALUETypeImpl. On output, serializeElements wraps what the
 * superclass writes in a KEYVALUE start and end tag. On input, the nested Unmarshaller walks a
 * small state machine: 0 waits for the start tag, 1 hands the attribute or text to a superclass
 * unmarshaller, 2 waits for the end tag, and 3 passes every later event back to the parent
 * handler. The interface Class object is looked up by name once and then kept in a static field.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUE;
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

public class KEYVALUEImpl extends KEYVALUETypeImpl implements KEYVALUE, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {


    /** Factory method for instantiating unmarshallers with the context. */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer ___serializer)
        throws SAXException {

        // Starts the tag with an empty namespace URI, matching what ____jaxb_ri____getNamespaceURI
        // reports for this element.
        ___serializer.startElement("", "KEYVALUE");
        // The element's attributes come only from the superclass and must be written before
        // endAttributes closes the start tag; no attribute can be added after that.
        super.serializeAttributes(___serializer);
        ___serializer.endAttributes();
        super.serializeElements(___serializer);

        ___serializer.endElement();
    }

    /**
     * Left empty because this element writes its own attributes inside serializeElements, so an
     * enclosing element gets no attributes from it.
     */
    public void serializeAttributes(XMLSerializer ___serializer)
        throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer ___serializer)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
      return PRIMARY_INTERFACE_CLASS();
    }

    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }
    public String ____jaxb_ri____getLocalName() {
        return "KEYVALUE";
    }
    /**
     * The first call loads the interface by name and stores it in keyvalueClass, and later calls
     * return the stored value, so the name is resolved only once when calls follow one another.
     */
    private final static  Class PRIMARY_INTERFACE_CLASS() {
        return keyvalueClass == null ?
            ( keyvalueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUE")) :
            keyvalueClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }
    static Class keyvalueClass;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no
     * throws clause and a missing interface still fails loudly.
     */
    static Class classForName(String abstractType) {
        try {
            return Class.forName(abstractType);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(KEYVALUEImpl obj, UnmarshallingContext context) {
            super(context, "----");
            _KEYVALUEImpl = obj;
        }

        protected UnmarshallableObject owner() {
            return _KEYVALUEImpl;
        }

        public void enterElement(String ___uri, String ___local, Attributes ___atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    {
                        // Only a KEYVALUE start tag with an empty namespace is accepted in state
                        // 0; any other element, or any other state apart from 3, goes to the base
                        // handler.
                        if (("" == ___uri)&&("KEYVALUE" == ___local)) {
                            // The attributes are pushed here so that enterValueTypeState can look
                            // up VALUETYPE, and they are popped again when the matching end tag
                            // arrives in state 2.
                            context.pushAttributes(___atts);
                            this.enterValueTypeState();
                            return ;
                        }
                        break;
                    }
                case  3 :
                    {
                        // State 3 means this element is complete, so the event belongs to the
                        // parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___atts);
                        return ;
                    }
                default:
                    {
                        break;
                    }
            }
            super.enterElement(___uri, ___local, ___atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    {
                        // Moving to state 3 is only valid after leaveChild(2) has set state 2,
                        // which means the superclass content was fully read.
                        if (("" == ___uri)&&("KEYVALUE" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    }
                default:
                    {
                        break;
                    }
                case  3 :
                    {
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    }
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    {
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    }
                default:
                    {
                        break;
                    }
                case  1 :
                    {
                        // The child unmarshaller is created with read-ahead value 2, so when it
                        // finishes, leaveChild(2) moves this handler to state 2.
                        if (("" == ___uri)&&("VALUETYPE" == ___local)) {
                            spawnSuperClassFromEnterAttribute(new KEYVALUETypeImpl.Unmarshaller(_KEYVALUEImpl, context), 2, ___uri, ___local);
                            return ;
                        }
                        break;
                    }
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    {
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                    }
                default:
                    {
                        // Outside state 3 no attribute end is handled here, so it is always passed
                        // to the base handler.
                        super.leaveAttribute(___uri, ___local);
                        return ;
                    }
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        {
                            revertToParentFromText(value);
                            return ;
                        }
                    default:
                        {
                            break;
                        }
                    case  1 :
                        {
                            // In state 1 the text is also handed to a superclass unmarshaller.
                            // Text in states 0 and 2 falls through the default case and is dropped
                            // without any action.
                            spawnSuperClassFromText(new KEYVALUETypeImpl.Unmarshaller(_KEYVALUEImpl, context), 2, value);
                            return ;
                        }
                }
            } catch (RuntimeException e) {
                // A RuntimeException thrown while handling the text goes to
                // handleUnexpectedTextException instead of escaping.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int ___readAhead)
            throws UnreportedException
        {
            // Only read-ahead value 2, the value given when the child was spawned in state 1, is
            // handled here; any other value goes to the base handler.
            switch (___readAhead) {
                default:
                    {
                        break;
                    }
                case  2 :
                    {
                        state = 2;
                        return ;
                    }
            }
            super.leaveChild(___readAhead);
        }

        private final KEYVALUEImpl _KEYVALUEImpl;
        private void enterValueTypeState()
            throws UnreportedException
        {
            // State 1 is set before the lookup, so the next VALUETYPE attribute event or text
            // event is sent to the superclass unmarshaller.
            state = 1;
            int attIdx;
            // getAttribute returns a negative index when the attribute is absent. In that case
            // nothing is consumed and the handler simply stays in state 1.
            attIdx = context.getAttribute("", "VALUETYPE");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
