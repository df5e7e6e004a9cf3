/*
 * Wraps NAMESPACETypeImpl content in its own NAMESPACE element, both when writing and when
 * reading. serializeElements writes the start tag and the superclass attributes, then the
 * superclass elements, then the end tag. The nested Unmarshaller goes from 0 to 1 on the NAMESPACE
 * start tag and to 2 once the superclass unmarshaller has taken the NAME attribute. It goes to 3
 * on the matching end tag, and in 3 it returns every event to its parent. The attribute stack
 * pushed on entry is popped on exit, so the two must stay paired.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class NAMESPACEImpl extends NAMESPACETypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACE, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    static Class namespaceClass;

    /**
     * Together with the next method, gives the same element name that serializeElements writes and
     * the Unmarshaller matches.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "NAMESPACE";
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((namespaceClass == null)?(namespaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACE")):namespaceClass);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer target)
        throws SAXException
    {
        target.startElement("", "NAMESPACE");
        // Superclass attributes must be written before endAttributes, since they belong to the
        // start tag. Child elements may only follow it.
        super.serializeAttributes(target);
        target.endAttributes();
        super.serializeElements(target);
        target.endElement();
    }

    /**
     * Left empty because this element writes its own tag, and its attributes go out inside
     * serializeElements. A parent calling childAsAttributes on it therefore gets nothing.
     */
    public void serializeAttributes(XMLSerializer target)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer target)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return ((namespaceClass == null)?(namespaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACE")):namespaceClass);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(NAMESPACEImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.implementation = impl;
        }

        protected UnmarshallableObject owner() {
            return this.implementation;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    // The attributes pushed here are popped in leaveElement at state 2, keeping
                    // the context stack balanced.
                    if (("" == ___uri)&&("NAMESPACE" == ___local)) {
                        context.pushAttributes(__atts);
                        beginNamespace();
                        return ;
                    }
                    break;
                // After the end tag, any further event belongs to the enclosing content and is
                // handed back.
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  2 :
                    // Only the matching NAMESPACE end tag closes the element; popAttributes undoes
                    // the push made on entry.
                    if (("" == ___uri)&&("NAMESPACE" == ___local)) {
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

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  1 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        // Delegates to the superclass unmarshaller with this same object, so the
                        // NAME value lands in the inherited fields. State 2 is restored later
                        // through leaveChild.
                        spawnSuperClassFromEnterAttribute(new NAMESPACETypeImpl.Unmarshaller(this.implementation, context), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            // Text is acted on only in state 3. In other states it is dropped, and
            // RuntimeExceptions from reverting go to handleUnexpectedTextException.
            try {
                switch (this.state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int state)
            throws UnreportedException
        {
            // Only state 2 is expected back from the superclass delegate; other values go to the
            // base class.
            switch (state) {
                case  2 :
                    this.state = 2;
                    return ;
            }
            super.leaveChild(state);
        }

        private void beginNamespace()
            throws UnreportedException
        {
            // The state is set before the NAME attribute is consumed because enterAttribute
            // accepts NAME only in state 1. Without a NAME attribute, idx is negative, nothing is
            // consumed and the state stays 1.
            this.state = 1;
            int idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            }
        }
        private final NAMESPACEImpl implementation;
    }

}
