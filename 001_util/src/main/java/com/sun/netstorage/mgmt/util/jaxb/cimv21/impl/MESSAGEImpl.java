/*
 * Maps an un-namespaced MESSAGE XML element to an object whose content handling is inherited from
 * MESSAGETypeImpl. The nested Unmarshaller is a state machine: it takes the MESSAGE start tag,
 * then hands the first child element or ID/PROTOCOLVERSION attribute to a superclass unmarshaller,
 * resumes when that child reports back, and closes on the MESSAGE end tag. Serialization wraps the
 * superclass's attributes and elements in a MESSAGE tag. Two getters share a lazily cached
 * interface class, and validation uses a grammar loaded once at class load.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MESSAGEImpl extends MESSAGETypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGE, com.sun.xml.bind.RIElement, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    /**
     * States: 0 waits for the MESSAGE start tag, 1 is inside it awaiting content, 2 means the
     * superclass handler has finished, and 3 means the element is closed.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        /**
         * The object being filled; owner() exposes it to the base handler.
         */
        private final MESSAGEImpl impl;

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner()
        {
            return impl;
        }

        public void enterElement(String s, String s1, Attributes attributes)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch(state)
            {
            case 0:
                // The == test compares references, so it matches only when the parser passes the
                // same string instances as these literals. Attributes are pushed here and popped
                // at the end tag, which keeps the context's attribute stack balanced.
                if("" == s && "MESSAGE" == s1)
                {
                    context.pushAttributes(attributes);
                    goto1();
                    return;
                }
                break;

            case 1:
                // Each of the eight child names gets the same handling: the event is replayed into
                // a MESSAGETypeImpl unmarshaller. The number 2 is the id that comes back through
                // leaveChild and sets state 2.
                if("" == s && "MULTIEXPRSP" == s1)
                {
                    spawnSuperClassFromEnterElement(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1, attributes);
                    return;
                }
                if("" == s && "MULTIRSP" == s1)
                {
                    spawnSuperClassFromEnterElement(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1, attributes);
                    return;
                }
                if("" == s && "SIMPLEEXPREQ" == s1)
                {
                    spawnSuperClassFromEnterElement(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1, attributes);
                    return;
                }
                if("" == s && "MULTIREQ" == s1)
                {
                    spawnSuperClassFromEnterElement(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1, attributes);
                    return;
                }
                if("" == s && "MULTIEXPREQ" == s1)
                {
                    spawnSuperClassFromEnterElement(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1, attributes);
                    return;
                }
                if("" == s && "SIMPLEREQ" == s1)
                {
                    spawnSuperClassFromEnterElement(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1, attributes);
                    return;
                }
                if("" == s && "SIMPLEEXPRSP" == s1)
                {
                    spawnSuperClassFromEnterElement(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1, attributes);
                    return;
                }
                if("" == s && "SIMPLERSP" == s1)
                {
                    spawnSuperClassFromEnterElement(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1, attributes);
                    return;
                }
                break;

            case 3:
                // Once MESSAGE has closed, every further event belongs to the enclosing handler.
                revertToParentFromEnterElement(s, s1, attributes);
                return;
            }
            // Events matching no case for the current state, such as an unknown child name in
            // state 1, go to the base class.
            super.enterElement(s, s1, attributes);
        }

        public void leaveElement(String s, String s1)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch(state)
            {
            case 2:
                // The end tag is accepted only in state 2. A MESSAGE with no recognised child or
                // attribute is still in state 1, so its end tag falls through to the base class.
                if("" == s && "MESSAGE" == s1)
                {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;

            case 3:
                revertToParentFromLeaveElement(s, s1);
                return;
            }
            super.leaveElement(s, s1);
        }

        public void enterAttribute(String s, String s1)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch(state)
            {
            case 1:
                // Attributes seen in state 1 also start the superclass handler, which then takes
                // over the rest of the content.
                if("" == s && "ID" == s1)
                {
                    spawnSuperClassFromEnterAttribute(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1);
                    return;
                }
                if("" == s && "PROTOCOLVERSION" == s1)
                {
                    spawnSuperClassFromEnterAttribute(new MESSAGETypeImpl.Unmarshaller(impl, context), 2, s, s1);
                    return;
                }
                break;

            case 3:
                revertToParentFromEnterAttribute(s, s1);
                return;
            }
            super.enterAttribute(s, s1);
        }

        public void leaveAttribute(String s, String s1)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch(state)
            {
            case 3:
                revertToParentFromLeaveAttribute(s, s1);
                return;
            }
            super.leaveAttribute(s, s1);
        }

        public void text(String s)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try
            {
                // Only state 3 reacts to text; text in any other state is dropped. A
                // RuntimeException from the parent handler goes to handleUnexpectedTextException.
                switch(state)
                {
                case 3:
                    revertToParentFromText(s);
                    break;
                }
            } catch(RuntimeException e) {
                handleUnexpectedTextException(s, e);
            }
            return;
        }

        public void leaveChild(int i)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // Only id 2, the one given when spawning, resumes this handler; other ids go to the
            // base class.
            switch(i)
            {
            case 2:
                state = 2;
                return;
            }
            super.leaveChild(i);
        }

        private void goto1()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // After setting state 1, the method checks the pushed attributes. It consumes ID if
            // present, otherwise PROTOCOLVERSION, so at most one is consumed per call. If neither
            // exists, the state stays 1 and child elements decide.
            state = 1;
            int i;
            if((i = context.getAttribute("", "ID")) >= 0)
            {
                context.consumeAttribute(i);
                return;
            }
            if((i = context.getAttribute("", "PROTOCOLVERSION")) >= 0)
            {
                context.consumeAttribute(i);
                return;
            } else
            {
                return;
            }
        }

        public Unmarshaller(MESSAGEImpl messageimpl1, com.sun.xml.bind.unmarshaller.UnmarshallingContext unmarshallingcontext)
        {
            // The context is passed to the base class and the second argument is used as given.
            super(unmarshallingcontext, "----");
            impl = messageimpl1;
        }
    }


    public MESSAGEImpl()
    {
    }

    public String ____jaxb_ri____getNamespaceURI()
    {
        // Together with the next method, this reports the element's identity: an empty namespace
        // and the local name MESSAGE.
        return "";
    }

    public String ____jaxb_ri____getLocalName()
    {
        return "MESSAGE";
    }

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        // On the first call the interface is loaded by name and cached in messageClass, and later
        // calls return the cached value. getPrimaryInterface shares the same cache.
        if(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl.messageClass == null)
        {
            com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl.messageClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGE");
            return com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl.messageClass;
        } else
        {
            return com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl.messageClass;
        }
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext unmarshallingcontext)
    {
        return new Unmarshaller(this, unmarshallingcontext);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The order matters: start tag, then the superclass attributes, then endAttributes, and
        // only after that the child content, then the closing tag.
        context.startElement("", "MESSAGE");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element's attributes are written inside serializeElements.
     */
    public void serializeAttributes(XMLSerializer xmlserializer)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface()
    {
        // The same lazy lookup as PRIMARY_INTERFACE_CLASS, written as one conditional expression.
        return com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl.messageClass != null ? com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl.messageClass : (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl.messageClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGE"));
    }

    public DocumentDeclaration createRawValidator()
    {
        // Each call builds a new declaration, but all of them share the one static grammar.
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException x)
        {
            // The checked exception becomes an Error, so a missing interface class fails without a
            // throws clause.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    private static final Grammar schemaFragment;
    // lazily resolved primary interface class
    static Class messageClass;

    static 
    {
        // Runs once, when the class is first initialised, before any validator is created.
        Grammar grammar = SchemaDeserializer.deserialize("");
        schemaFragment = grammar;
    }
}
