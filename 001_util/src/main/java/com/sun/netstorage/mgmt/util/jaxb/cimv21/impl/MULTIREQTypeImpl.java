/*
 * Holds the content of a MULTIREQ: an ordered list of SIMPLEREQImpl children that the JAXB runtime
 * writes out and reads back. Serialization walks the list in order and has the serializer emit
 * each child as elements, as attributes or as attribute bodies. Unmarshalling uses a three-state
 * handler that appends a new SIMPLEREQImpl for each SIMPLEREQ start tag and spawns that child's
 * own handler. Once at least two children have been read, the first other event hands control back
 * to the parent. The Class objects for the interface and for SIMPLEREQImpl are resolved by name on
 * first use and kept in static fields that the handler shares.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIREQType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MULTIREQTypeImpl implements MULTIREQType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Created by the constructor and returned as is by getContent, so changes made through that
     * list are exactly what the serialize methods write; every item must implement XMLSerializable
     * or the casts there throw ClassCastException.
     */
    protected ListImpl _Content;

    public List getContent()
    {
        return _Content;
    }

    public Class getPrimaryInterface()
    {
        // Uses the same cached multiReqTypeClass as PRIMARY_INTERFACE_CLASS, so both methods
        // return the same Class.
        return (multiReqTypeClass == null) ? multiReqTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIREQType") : multiReqTypeClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext unmarshallingcontext)
    {
        return new Unmarshaller(this, unmarshallingcontext);
    }

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return (multiReqTypeClass == null) ? multiReqTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIREQType") : multiReqTypeClass;
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The size is read once before the loop and items go out in list order, so list order becomes
     * document order; an empty list writes nothing.
     */
    public void serializeElements(XMLSerializer xmlserializer)
        throws SAXException
    {
        int i = 0;
        for(int j = _Content.size(); i != j;)
            xmlserializer.childAsElements((XMLSerializable)_Content.get(i++));

    }

    /**
     * Lets each child add attributes to the enclosing start tag, visiting children in the same
     * order as serializeElements.
     */
    public void serializeAttributes(XMLSerializer xmlserializer)
        throws SAXException
    {
        int i = 0;
        for(int j = _Content.size(); i != j;)
            xmlserializer.childAsAttributes((XMLSerializable)_Content.get(i++));

    }

    public void serializeAttributeBodies(XMLSerializer xmlserializer)
        throws SAXException
    {
        int i = 0;
        for(int j = _Content.size(); i != j;)
            xmlserializer.childAsAttributeBodies((XMLSerializable)_Content.get(i++));

    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * A ClassNotFoundException becomes NoClassDefFoundError with the same message, so the lazy
     * lookups need no checked exception handling.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Every instance starts with an empty list, so a MULTIREQ never has a null content list.
     */
    public MULTIREQTypeImpl()
    {
        _Content = new ListImpl(new ArrayList());
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    // Lazily resolved class references
    static Class multiReqTypeClass;
    /**
     * Cached SIMPLEREQImpl Class used when spawning children; it stays null until the first
     * SIMPLEREQ start tag is seen.
     */
    static Class simpleReqImplClass;

    /**
     * Writes parsed children straight into the target's _Content rather than through a setter.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {

        // States: 0 = no child yet, 1 = one child read, 2 = two or more children read
        public void enterElement(String s, String s1, Attributes attributes)
            throws UnreportedException
        {
            switch(state)
            {
            case 0: // '\0'
                if("" == s && "SIMPLEREQ" == s1)
                {
                    // The spawned child object is appended at once and its handler takes over;
                    // when it finishes, leaveChild(1) moves this handler to state 1. Example:
                    // three SIMPLEREQ children move the state from 0 to 1, then to 2, then stay at
                    // 2, leaving a list of three.
                    target._Content.add((SIMPLEREQImpl)spawnChildFromEnterElement((MULTIREQTypeImpl.simpleReqImplClass == null) ? MULTIREQTypeImpl.simpleReqImplClass = MULTIREQTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQImpl") :  MULTIREQTypeImpl.simpleReqImplClass, 1, s, s1, attributes));
                    return;
                }
                break;

            case 1: // '\001'
                if("" == s && "SIMPLEREQ" == s1)
                {
                    // A second child returns with read-ahead 2, so from now on the handler may
                    // give up control.
                    target._Content.add((SIMPLEREQImpl)spawnChildFromEnterElement((MULTIREQTypeImpl.simpleReqImplClass == null) ? MULTIREQTypeImpl.simpleReqImplClass = MULTIREQTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQImpl") :  MULTIREQTypeImpl.simpleReqImplClass, 2, s, s1, attributes));
                    return;
                }
                break;

            case 2: // '\002'
                if("" == s && "SIMPLEREQ" == s1)
                {
                    target._Content.add((SIMPLEREQImpl)spawnChildFromEnterElement((MULTIREQTypeImpl.simpleReqImplClass == null) ? MULTIREQTypeImpl.simpleReqImplClass = MULTIREQTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQImpl") :  MULTIREQTypeImpl.simpleReqImplClass, 2, s, s1, attributes));
                    return;
                }
                // In state 2 any start tag other than SIMPLEREQ ends this content and goes to the
                // parent; in states 0 and 1 such a tag reaches the base class instead.
                revertToParentFromEnterElement(s, s1, attributes);
                return;
            }
            super.enterElement(s, s1, attributes);
        }

        public void leaveElement(String s, String s1)
            throws UnreportedException
        {
            // Only state 2 gives an end tag to the parent; in states 0 and 1 it goes to the base
            // class, so content with fewer than two children is not ended here.
            switch(state)
            {
            case 2: // '\002'
                revertToParentFromLeaveElement(s, s1);
                return;
            }
            super.leaveElement(s, s1);
        }

        public void enterAttribute(String s, String s1)
            throws UnreportedException
        {
            switch(state)
            {
            case 2: // '\002'
                revertToParentFromEnterAttribute(s, s1);
                return;
            }
            super.enterAttribute(s, s1);
        }

        public void leaveAttribute(String s, String s1)
            throws UnreportedException
        {
            switch(state)
            {
            case 2: // '\002'
                revertToParentFromLeaveAttribute(s, s1);
                return;
            }
            super.leaveAttribute(s, s1);
        }

        public void text(String s)
            throws UnreportedException
        {
            try
            {
                // Text is ignored in states 0 and 1; in state 2 it is passed to the parent.
                switch(state)
                {
                case 2: // '\002'
                    revertToParentFromText(s);
                    break;

                default:
                    return;
                }
            }
            catch(RuntimeException runtimeexception)
            {
                handleUnexpectedTextException(s, runtimeexception);
            }
        }

        public void leaveChild(int i)
            throws UnreportedException
        {
            // Read-ahead 1 and 2 are the return states set at spawn time, so the child count kept
            // in the state survives each child's parsing.
            switch(i)
            {
            case 1: // '\001'
                state = 1;
                return;

            case 2: // '\002'
                state = 2;
                return;
            }
            super.leaveChild(i);
        }

        /**
         * The content object being filled; owner() reports it to the runtime.
         */
        private final MULTIREQTypeImpl target;

        public Unmarshaller(MULTIREQTypeImpl multireqtypeimpl, UnmarshallingContext unmarshallingcontext)
        {
            super(unmarshallingcontext, "");
            target = multireqtypeimpl;
        }

        protected UnmarshallableObject owner()
        {
            return target;
        }
    }

}
