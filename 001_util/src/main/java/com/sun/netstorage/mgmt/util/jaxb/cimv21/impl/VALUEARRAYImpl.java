/*
 * Binds the VALUE.ARRAY element to an object whose list of VALUE strings it inherits from
 * VALUEARRAYTypeImpl, and converts it to and from XML. Serializing wraps the inherited attributes
 * and VALUE children in a VALUE.ARRAY start and end tag. Unmarshalling runs a state machine. State
 * 0 takes the VALUE.ARRAY start tag. State 1 hands the first VALUE child, or the closing tag, to a
 * VALUEARRAYTypeImpl unmarshaller that fills the same owner. That unmarshaller resumes this one in
 * state 2 through leaveChild. State 2 consumes the end tag and reaches state 3, where events go
 * back to the enclosing handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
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

/**
 * Implementation of the VALUEARRAY interface.
 *
 */
public class VALUEARRAYImpl 
    extends VALUEARRAYTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAY, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Together with the local name below, this names the element that serializeElements writes and
     * that the unmarshaller matches.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "VALUE.ARRAY";
    }

    /**
     * Each call returns a new state machine, starting in state 0, that writes into this object.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Both accessors return the same lazily loaded interface class.
     */
    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Left empty because this element's attributes are written inside serializeElements, right
     * after its start tag is opened.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The order is start tag, inherited attributes, endAttributes, inherited VALUE children,
        // then end tag, so the children are nested inside VALUE.ARRAY.
        context.startElement("", "VALUE.ARRAY");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Each call wraps the grammar that the static block loaded when the class was initialized.
     */
    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private final static Grammar schemaFragment;
    // Loads the interface class on first use and caches it.
    private static Class PRIMARY_INTERFACE_CLASS() {
        // On the first call the field is null, so the class is loaded by name; later calls return
        // the stored Class.
        if (valueArrayInterfaceClass != null) { return valueArrayInterfaceClass; }
        valueArrayInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAY");
        return valueArrayInterfaceClass;
    }
    static {
        // Runs once at class initialization, so the grammar exists before any validator is
        // created.
        schemaFragment = SchemaDeserializer.deserialize("");
    }
    static Class valueArrayInterfaceClass;

    /**
     * A ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error, so callers
     * need no catch clause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException _x) {
            throw new NoClassDefFoundError(_x.getMessage());
        }
    }


    public static class Unmarshaller
        extends ContentHandlerEx
    {


        /**
         * The owner is the object being filled, and the same instance is passed to any
         * VALUEARRAYTypeImpl unmarshaller spawned below.
         */
        public Unmarshaller(VALUEARRAYImpl owner, UnmarshallingContext context) {
            super(context, "----");
            _Owner = owner;
        }

        protected UnmarshallableObject owner() {
            return _Owner;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // States are 0 before the start tag, 1 inside it with no child handled, 2 with
            // children done and the end tag awaited, and 3 when the element is finished.
            switch (state) {
                case  0 :
                    // The attributes pushed here are popped in state 2 of leaveElement, which
                    // keeps the context's attribute stack balanced.
                    if ((("" == ___uri)&&("VALUE.ARRAY" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if ((("" == ___uri)&&("VALUE" == ___local))) {
                        // The first VALUE child is handed to a VALUEARRAYTypeImpl unmarshaller on
                        // the same owner, and 2 is the state to resume in when that unmarshaller
                        // returns through leaveChild.
                        super.spawnSuperClassFromEnterElement(new VALUEARRAYTypeImpl.Unmarshaller(_Owner, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // After the element has closed, any further event belongs to the enclosing
                    // handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            // Events that match no case, such as a stray element in state 0, go to the base class
            // handling.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if ((("" == ___uri)&&("VALUE.ARRAY" == ___local))) {
                        // An empty VALUE.ARRAY also goes through the spawned unmarshaller, so both
                        // the empty and the non-empty path resume in state 2.
                        super.spawnSuperClassFromLeaveElement(new VALUEARRAYTypeImpl.Unmarshaller(_Owner, context), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  2 :
                    if ((("" == ___uri)&&("VALUE.ARRAY" == ___local))) {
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
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Only state 3 has a case, so text in other states matches nothing and is dropped.
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            }
            catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    // State 2 is the resume point that was registered when the child unmarshaller
                    // was spawned, and other numbers are left to the base class.
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private final VALUEARRAYImpl _Owner;

    }

}
