/*
 * Holds the className value of an output class and maps it to and from an XML attribute of that
 * name. Serialization writes the attribute only when the value is set, and there is no element
 * content. The nested Unmarshaller recognizes className and stores its text in _ClassName. It
 * returns every other event to its parent, so it can run as a child of an element handler such as
 * OutputClassImpl's. The primary interface Class is resolved once into a static cache.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.OutputClassType;
import com.sun.xml.bind.marshaller.Util;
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

public class OutputClassTypeImpl implements OutputClassType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Built once in the static initializer; every createRawValidator call wraps this same
     * instance.
     */
    private final static Grammar schemaFragment;
    /**
     * Protected so the Unmarshaller and subclasses write it directly; null means unset, and then
     * serializeAttributes writes nothing.
     */
    protected String _ClassName;

    public String getClassName()
    {
        return _ClassName;
    }

    public void setClassName(String value)
    {
        _ClassName = value;
    }

    /**
     * Each call makes a new handler that writes into this instance.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Empty because this type has no child elements, only the className attribute.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Skips the attribute when _ClassName is null, so an unset value produces no attribute. A
     * failure while writing the text goes to Util.handlePrintConversionException, and endAttribute
     * still runs so start and end stay balanced.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_ClassName!= null) {
            context.startAttribute("", "className");
            try {
                context.text(_ClassName);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Lazily filled cache of the OutputClassType interface, shared by getPrimaryInterface and
     * PRIMARY_INTERFACE_CLASS.
     */
    static java.lang.Class outputClassTypeInterface;

    public Class getPrimaryInterface() {
        if (OutputClassTypeImpl.outputClassTypeInterface == null) {
            OutputClassTypeImpl.outputClassTypeInterface = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.OutputClassType");
        }
        return OutputClassTypeImpl.outputClassTypeInterface;
    }

    /**
     * Converts ClassNotFoundException into the unchecked NoClassDefFoundError with the same
     * message, so callers declare nothing.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 is waiting for className, 1 is inside the attribute before its text, and 2 is
     * after the text until the attribute closes. In state 0, every event other than the start of a
     * className attribute reverts to the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(OutputClassTypeImpl target, UnmarshallingContext context) {
            super(context, "---");
            this.target = target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        /**
         * Element starts are never consumed here: in state 0 they revert to the parent, and in
         * other states the base class handles them.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int action0 = 0;
            switch (state) {
                case  0 : 
                    action0 = 1;
                    break;
            }
            switch (action0) {
                case  1 : 
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    break;
                default:
                    super.enterElement(___uri, ___local, __atts);
                    break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int action0 = 0;
            switch (state) {
                case  0 : 
                    action0 = 2;
                    break;
            }
            switch (action0) {
                case  2 : 
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
                default:
                    super.leaveElement(___uri, ___local);
                    break;
            }
        }

        /**
         * Example: enterAttribute for className in state 0 sets state 1. Any other name in state 0
         * reverts to the parent, and in states 1 and 2 the event goes to the base class.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action0 = 0;
            switch (state) {
                case  0 : 
                    action0 = 4;
                    break;
            }
            switch (action0) {
                case  4 : 
                    if (("" == ___uri)&&("className" == ___local)) {
                        action0 = 3;
                    }
                    break;
            }
            switch (action0) {
                case  3 : 
                    state = 1;
                    break;
                default:
                    int action1 = 0;
                    switch (state) {
                        case  0 : 
                            action1 = 5;
                            break;
                        case  1 : 
                            break;
                    }
                    switch (action1) {
                        case  5 : 
                            revertToParentFromEnterAttribute(___uri, ___local);
                            break;
                        default:
                            super.enterAttribute(___uri, ___local);
                            break;
                    }
                    break;
            }
        }

        /**
         * Closing className in state 2 returns to state 0 through goto0, while in state 0 the
         * event reverts to the parent. Other names in state 2, and any event in state 1, go to the
         * base class.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action0 = 0;
            switch (state) {
                case  2 : 
                    action0 = 6;
                    break;
                case  0 : 
                    action0 = 7;
                    break;
            }
            switch (action0) {
                case  7 : 
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
                case  6 : 
                    if (("" == ___uri)&&("className" == ___local)) {
                        goto0();
                    } else {
                        super.leaveAttribute(___uri, ___local);
                    }
                    break;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        /**
         * Worked case: className="Foo" gives text("Foo") in state 1, so _ClassName becomes "Foo"
         * and the state moves to 2. Text in state 2 is ignored, and in state 0 it reverts to the
         * parent.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                int action0 = 0;
                switch (state) {
                    case  1 : 
                        action0 = 8;
                        break;
                    case  0 : 
                        action0 = 9;
                        break;
                }
                switch (action0) {
                    case  9 : 
                        revertToParentFromText(value);
                        break;
                    case  8 : 
                        try {
                            target._ClassName = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        // State 2 is set even after a reported conversion problem, so the
                        // following leaveAttribute still matches.
                        state = 2;
                        break;
                    default:
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

/**
 * Returns to state 0 and consumes a pending className attribute, if any.
 *
 * @throws UnreportedException
 *      if any unexpected exception happens below the call stack.
 */
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int index = context.getAttribute("", "className");
            if (index >= 0) {
                context.consumeAttribute(index);
            }
        }

        private final OutputClassTypeImpl target;
    }


    /**
     * Static twin of getPrimaryInterface over the same cache, used by getPrimaryInterfaceClass.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (OutputClassTypeImpl.outputClassTypeInterface == null) {
            OutputClassTypeImpl.outputClassTypeInterface = classForName("com.sun.netstorage.mgmt.util.jaxb.translator.OutputClassType");
        }
        return OutputClassTypeImpl.outputClassTypeInterface;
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
