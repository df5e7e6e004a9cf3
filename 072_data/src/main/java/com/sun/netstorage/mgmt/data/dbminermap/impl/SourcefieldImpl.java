/*
 * Binds the XML element "sourcefield" in the empty namespace to an object that inherits its
 * content and attributes from SourcefieldTypeImpl. Serialization wraps the superclass's attributes
 * and child elements in a sourcefield start tag and end tag. Unmarshalling runs the nested state
 * machine. State 0 waits for the start tag. State 1 reads its attributes and hands a targetfield
 * child or a name/key attribute to a superclass unmarshaller. State 2 waits for the end tag, and
 * state 3 returns every later event to the parent handler. The interface class is looked up by
 * name once and kept in a static field that both accessor methods share.
 */
package com.sun.netstorage.mgmt.data.dbminermap.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.data.dbminermap.Sourcefield;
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

public class SourcefieldImpl extends com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldTypeImpl implements Sourcefield, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Used only by createRawValidator, and built once in the static initializer when the class
     * loads.
     */
    private static final Grammar schemaFragment;

    // Lazily resolved Sourcefield interface class
    static Class sourcefieldClass;

    public String ____jaxb_ri____getNamespaceURI()
    {
        return "";
    }

    public String ____jaxb_ri____getLocalName()
    {
        return "sourcefield";
    }

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        // The first call resolves the class through class$ and stores it, and later calls return
        // the stored value.
        return (sourcefieldClass == null) ? (sourcefieldClass = class$("com.sun.netstorage.mgmt.data.dbminermap.Sourcefield")) : sourcefieldClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The superclass attributes must be written between startElement and endAttributes, and
        // the child elements after endAttributes. Reordering these calls would produce malformed
        // output.
        context.startElement("", "sourcefield");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element's attributes are already written inside serializeElements,
     * within the tag that method opens.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface()
    {
        // Same lookup as PRIMARY_INTERFACE_CLASS, and it shares the cached field, so it does not
        // matter which method runs first.
        return (sourcefieldClass == null) ? (sourcefieldClass = class$("com.sun.netstorage.mgmt.data.dbminermap.Sourcefield")) : sourcefieldClass;
    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class class$(String className)
    {
        try {
            // Turns the checked ClassNotFoundException into an error, so callers of class$ need no
            // checked handling.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static 
    {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public static class Unmarshaller extends ContentHandlerEx
    {

        private final com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldImpl sourcefieldImpl;

        protected UnmarshallableObject owner()
        {
            return sourcefieldImpl;
        }

        public Unmarshaller(com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldImpl impl, UnmarshallingContext _ctx)
        {
            super(_ctx, "----");
            sourcefieldImpl = impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state)
            {
            case 0:
                // Accepts only the sourcefield start tag. Its attributes are pushed so goto1 can
                // read and consume them, and leaveElement pops them again in state 2.
                if ("" == ___uri && "sourcefield" == ___local)
                {
                    context.pushAttributes(__atts);
                    goto1();
                    return;
                }
                break;

            case 1:
                if ("" == ___uri && "targetfield" == ___local)
                {
                    com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldImpl _tmp = sourcefieldImpl;
                    // A targetfield child belongs to the superclass content, so a
                    // SourcefieldTypeImpl unmarshaller that fills this same object takes over. The
                    // 2 is the state to resume in, which leaveChild sets.
                    spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldTypeImpl.Unmarshaller(_tmp, context), 2, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 3:
                // Once the element has ended, every event goes back to the parent handler instead
                // of being treated as an error here.
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 2:
                // The end tag is accepted only after the superclass content has been handled,
                // because a sourcefield with no child or attribute event would still be in state
                // 1.
                if ("" == ___uri && "sourcefield" == ___local)
                {
                    context.popAttributes();
                    // State 3 marks the element as complete.
                    state = 3;
                    return;
                }
                break;

            case 3:
                revertToParentFromLeaveElement(___uri, ___local);
                return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 1:
                if ("" == ___uri && "name" == ___local)
                {
                    com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldImpl _tmp = sourcefieldImpl;
                    // The name and key attributes also belong to the superclass, so they are
                    // handed to a superclass unmarshaller the same way a targetfield child is.
                    spawnSuperClassFromEnterAttribute(new com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldTypeImpl.Unmarshaller(_tmp, context), 2, ___uri, ___local);
                    return;
                }
                if ("" == ___uri && "key" == ___local)
                {
                    com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldImpl _tmp = sourcefieldImpl;
                    spawnSuperClassFromEnterAttribute(new com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldTypeImpl.Unmarshaller(_tmp, context), 2, ___uri, ___local);
                    return;
                }
                break;

            case 3:
                revertToParentFromEnterAttribute(___uri, ___local);
                return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 3:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch (state)
                {
                case 3:
                    revertToParentFromText(value);
                    return;
                }
            }
            catch (RuntimeException e)
            {
                // A runtime failure while handling text is reported through
                // handleUnexpectedTextException together with the offending value.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only 2 is a return state this handler knows, and any other value goes to the base
            // class.
            switch (nextState)
            {
            case 2:
                state = 2;
                return;
            }
            super.leaveChild(nextState);
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            // Only one attribute is consumed per call, and key is checked first. For example, with
            // both key and name present, key is consumed and name stays in the pushed attribute
            // set.
            if ((idx = context.getAttribute("", "key")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "name")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }
    }

}
