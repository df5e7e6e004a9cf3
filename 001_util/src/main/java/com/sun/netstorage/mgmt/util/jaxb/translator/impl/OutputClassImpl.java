/*
 * Binds the outputClass element to OutputClassTypeImpl, which holds the className value, and adds
 * element-level marshalling, unmarshalling and validation hooks. Serialization wraps the
 * superclass's attribute and element output in an outputClass start and end tag. Unmarshalling
 * runs a small state machine in the nested Unmarshaller. It claims the start tag, hands className
 * to an OutputClassTypeImpl.Unmarshaller child working on the same target, and takes control back
 * through leaveChild. It then claims the end tag and yields later events to its parent. The
 * primary interface Class is looked up once and cached in a static field that two accessors share.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.OutputClass;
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

public class OutputClassImpl extends OutputClassTypeImpl implements OutputClass, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Built once in the static initializer; every createRawValidator call wraps this same
     * instance.
     */
    private final static Grammar schemaFragment;

    /**
     * The namespace and local name reported here must match the strings the Unmarshaller compares
     * against in enterElement and leaveElement.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "outputClass";
    }

    /**
     * Each call yields a fresh handler bound to this object, so unmarshalled values land in this
     * instance's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new OutputClassImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Attributes must be written between startElement and endAttributes, so the superclass's
     * className attribute goes before endAttributes and any child content after it.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "outputClass");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this object's attributes belong inside its own start tag, which
     * serializeElements writes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Lazily filled cache of the OutputClass interface, shared by getPrimaryInterface and
     * PRIMARY_INTERFACE_CLASS; whichever runs first fills it.
     */
    static java.lang.Class outputClassInterface;

    public Class getPrimaryInterface() {
        if (OutputClassImpl.outputClassInterface == null) {
            OutputClassImpl.outputClassInterface = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.OutputClass");
        }
        return OutputClassImpl.outputClassInterface;
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping
     * its message, so the accessors need no throws clause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 is before the start tag, 1 is inside the start tag while className may arrive, 2
     * is after the child handler returns, and 3 is after the end tag, where every event is handed
     * back to the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(OutputClassImpl target, UnmarshallingContext context) {
            super(context, "----");
            this.target = target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        /**
         * In state 0 only an outputClass start tag is accepted; its attributes are pushed so goto1
         * and the child handler can read them. Any unmatched event falls to the base class.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int action0 = 0;
            switch (state) {
                case  3 : 
                    action0 = 2;
                    break;
                case  0 : 
                    if (("" == ___uri)&&("outputClass" == ___local)) {
                        context.pushAttributes(__atts);
                        action0 = 1;
                    }
                    break;
            }
            switch (action0) {
                case  2 : 
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    break;
                case  1 : 
                    goto1();
                    break;
                default:
                    super.enterElement(___uri, ___local, __atts);
                    break;
            }
        }

        /**
         * Example for <outputClass className="A"/>: enterElement moves state 0 to 1. The end tag
         * in state 1 spawns the child, which in its state 0 hands the tag back. leaveChild(2) sets
         * state 2, and the end tag in state 2 pops the attributes and sets state 3.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int action0 = 0;
            switch (state) {
                case  3 : 
                    action0 = 5;
                    break;
                case  2 : 
                    if (("" == ___uri)&&("outputClass" == ___local)) {
                        // Balances the pushAttributes made when the start tag was entered.
                        context.popAttributes();
                        action0 = 4;
                    }
                    break;
                case  1 : 
                    if (("" == ___uri)&&("outputClass" == ___local)) {
                        final OutputClassImpl t = target;
                        // The superclass handler works on the same target, so className is stored
                        // on this object; 2 is the state to resume in when it returns.
                        final OutputClassTypeImpl.Unmarshaller child = (new OutputClassTypeImpl.Unmarshaller(t, context));
                        // Marks the event as taken so the second switch neither reverts nor calls
                        // the base handler.
                        action0 = 3;
                        spawnSuperClassFromLeaveElement(child, 2, ___uri, ___local);
                    }
                    break;
            }
            switch (action0) {
                case  5 : 
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
                case  4 : 
                    state = 3;
                    break;
                case  3 : 
                    break;
                default:
                    super.leaveElement(___uri, ___local);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action0 = 0;
            switch (state) {
                case  3 : 
                    action0 = 3;
                    break;
                case  1 : 
                    // A className attribute inside the start tag is delegated to a superclass
                    // handler on the same target, resuming in state 2 afterwards.
                    if (("" == ___uri)&&("className" == ___local)) {
                        final OutputClassImpl t = target;
                        final OutputClassTypeImpl.Unmarshaller child = (new OutputClassTypeImpl.Unmarshaller(t, context));
                        action0 = 2;
                        spawnSuperClassFromEnterAttribute(child, 2, ___uri, ___local);
                    }
                    break;
            }
            switch (action0) {
                case  3 : 
                    revertToParentFromEnterAttribute(___uri, ___local);
                    break;
                case  2 : 
                    break;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        /**
         * Only state 3 reverts to the parent; in every other state an attribute end goes to the
         * base handler.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action0 = 0;
            switch (state) {
                case  3 : 
                    action0 = 6;
                    break;
                case  2 : 
                case  1 : 
                    break;
            }
            switch (action0) {
                case  6 : 
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        /**
         * Text is dropped in every state but 3, where it is passed to the parent. Runtime
         * exceptions are reported through handleUnexpectedTextException instead of propagating.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                int action0 = 0;
                switch (state) {
                    case  3 : 
                        action0 = 7;
                        break;
                    case  0 : 
                    case  1 : 
                        break;
                }
                switch (action0) {
                    case  7 : 
                        revertToParentFromText(value);
                        break;
                    default:
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes. nextState 2, the value both spawn calls pass,
         * resumes this handler in state 2; any other value is left to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            int action0 = 0;
            switch (nextState) {
                case  2 : 
                    action0 = 1;
                    break;
            }
            switch (action0) {
                case  1 : 
                    state = 2;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

/**
 * Moves to state 1 and consumes a pending className attribute, if any.
 *
 * @throws UnreportedException
 *      if any unexpected exception happens below the call stack.
 */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int index = context.getAttribute("", "className");
            if (index >= 0) {
                context.consumeAttribute(index);
            }
        }

        private final OutputClassImpl target;
    }


    /**
     * Static twin of getPrimaryInterface over the same cache, used by getPrimaryInterfaceClass.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (OutputClassImpl.outputClassInterface == null) {
            OutputClassImpl.outputClassInterface = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.OutputClass");
        }
        return OutputClassImpl.outputClassInterface;
    }

    /**
     * Each call wraps the shared schemaFragment in a new document declaration for validation.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static
    {
        schemaFragment = SchemaDeserializer.deserialize("");
    }
}
