/*
 * Binds the IPARAMVALUE element with an empty namespace to an object whose content and attributes
 * are handled by IPARAMVALUETypeImpl; this class adds only the element wrapper. Serialization
 * opens the IPARAMVALUE tag, has the superclass write its attributes and then its child elements,
 * and closes the tag. Unmarshalling runs through the nested Unmarshaller, a state machine that
 * matches the opening tag and hands the NAME attribute or any allowed child element to a
 * superclass unmarshaller. It then accepts the closing tag and passes any later event back to the
 * parent handler. The interface class is looked up by name on first use and cached in a static
 * field.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUE;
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

public class IPARAMVALUEImpl extends IPARAMVALUETypeImpl implements IPARAMVALUE, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Together with the local name, this gives the empty-namespace IPARAMVALUE pair that
     * serializeElements writes and the unmarshaller matches.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "IPARAMVALUE";
    }

    /**
     * Loads the interface by name on the first call and returns the cached Class after that;
     * loadClass turns a missing class into NoClassDefFoundError.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if(primaryInterfaceClass == null) {
            primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUE");
        }
        return primaryInterfaceClass;
    }

    /**
     * Each call returns a new handler that fills this object.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }
    
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        
        // Attributes must come before endAttributes, so the superclass attribute call sits between
        // startElement and endAttributes, and the child elements follow it.
        context.startElement("", "IPARAMVALUE");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because this object's attributes belong on the IPARAMVALUE tag and serializeElements
     * already writes them right after startElement.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        
    }

    // lazily loaded by PRIMARY_INTERFACE_CLASS()
    static Class primaryInterfaceClass;

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS() ;
    }

    /**
     * Built once when the class is initialised; each createRawValidator call wraps this same
     * grammar in a new REDocumentDeclaration.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class loadClass(String className) {
        try {
            // Class.forName resolves the name with this class's loader and initialises the class
            // it finds.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
        // Rethrown as an unchecked Error so callers need not handle a checked exception; only the
        // message is carried over.
        throw new NoClassDefFoundError(e.getMessage()); 
    }}

    // states: 0 = before IPARAMVALUE, 1 = inside it, 2 = content read, 3 = after its end tag
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * The object being filled; it is passed to every superclass unmarshaller so inherited
         * content lands on this same instance.
         */
        private final IPARAMVALUEImpl outer;

        public Unmarshaller(IPARAMVALUEImpl _owner, UnmarshallingContext context) {
            super(context, "----");
            this.outer = _owner;
        }

        protected UnmarshallableObject owner() {
            return outer;
        }

        public void enterElement(String namespaceURI, String localName, Attributes atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    // == compares references, so a match relies on the context supplying interned
                    // names, as these literals are. The attributes pushed here are read by goto1
                    // and popped again at the closing tag.
                    if (("" == namespaceURI)&&("IPARAMVALUE" == localName)) {
                        context.pushAttributes(atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1:
                    if (("" == namespaceURI)&&("VALUE" == localName)) {
                        // Each of the nine allowed child names starts a superclass unmarshaller on
                        // this same event with return state 2. For example, a VALUE child is
                        // parsed by IPARAMVALUETypeImpl's handler, and when that handler finishes,
                        // leaveChild(2) moves this one to state 2.
                        spawnSuperClassFromEnterElement(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName, atts);
                        return ;
                    }
                    if (("" == namespaceURI)&&("CLASSNAME" == localName)) {
                        spawnSuperClassFromEnterElement(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName, atts);
                        return ;
                    }
                    if (("" == namespaceURI)&&("QUALIFIER.DECLARATION" == localName)) {
                        spawnSuperClassFromEnterElement(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName, atts);
                        return ;
                    }
                    if (("" == namespaceURI)&&("INSTANCE" == localName)) {
                        spawnSuperClassFromEnterElement(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName, atts);
                        return ;
                    }
                    if (("" == namespaceURI)&&("CLASS" == localName)) {
                        spawnSuperClassFromEnterElement(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName, atts);
                        return ;
                    }
                    if (("" == namespaceURI)&&("VALUE.NAMEDINSTANCE" == localName)) {
                        spawnSuperClassFromEnterElement(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName, atts);
                        return ;
                    }
                    if (("" == namespaceURI)&&("VALUE.REFERENCE" == localName)) {
                        spawnSuperClassFromEnterElement(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName, atts);
                        return ;
                    }
                    if (("" == namespaceURI)&&("VALUE.ARRAY" == localName)) {
                        spawnSuperClassFromEnterElement(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName, atts);
                        return ;
                    }
                    if (("" == namespaceURI)&&("INSTANCENAME" == localName)) {
                        spawnSuperClassFromEnterElement(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName, atts);
                        return ;
                    }
                    break;
                case  3:
                    // Once the element has closed, every further event belongs to the parent
                    // handler.
                    revertToParentFromEnterElement(namespaceURI, localName, atts);
                    return ;
                default:
                    break;
            }
            // Events not matched above, such as an unknown child or an element in state 2, go to
            // the base ContentHandlerEx handling.
            super.enterElement(namespaceURI, localName, atts);
        }

        public void leaveElement(String namespaceURI, String localName)
            throws UnreportedException
        {
            switch (state) {
                case  2:
                    // Accepted only in state 2, that is, after NAME or a child was handed off and
                    // returned; the pop pairs with the push in enterElement.
                    if (("" == namespaceURI)&&("IPARAMVALUE" == localName)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromLeaveElement(namespaceURI, localName);
                    return ;
                default:
                    break;
            }
            super.leaveElement(namespaceURI, localName);
        }

        public void enterAttribute(String namespaceURI, String localName)
            throws UnreportedException
        {
            switch (state) {
                case  1:
                    if (("" == namespaceURI)&&("NAME" == localName)) {
                        // NAME is parsed by the superclass handler, and return state 2 marks the
                        // content as read once that handler is done.
                        spawnSuperClassFromEnterAttribute(new IPARAMVALUETypeImpl.Unmarshaller(outer, context), 2, namespaceURI, localName);
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromEnterAttribute(namespaceURI, localName);
                    return ;
                default:
                    break;
            }
            super.enterAttribute(namespaceURI, localName);
        }

        public void leaveAttribute(String namespaceURI, String localName)
            throws UnreportedException
        {
            switch (state) {
                case  3:
                    revertToParentFromLeaveAttribute(namespaceURI, localName);
                    return ;
                default:
                    // Outside state 3 the end of an attribute is left to the base handler.
                    super.leaveAttribute(namespaceURI, localName);
                    return ;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text is dropped in every state except 3, where it is passed back to the parent;
                // a RuntimeException raised meanwhile goes to handleUnexpectedTextException
                // together with the text.
                switch (state) {
                    case  3:
                        revertToParentFromText(value);
                        return ;
                    default:
                        return ;
                }
            } catch (RuntimeException e) {
            handleUnexpectedTextException(value, e); 
        }}

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Called when a spawned superclass handler finishes; only return state 2 is handled
            // here, and any other state goes to the base class.
            switch (nextState) {
                case  2:
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            // Reads NAME from the attributes pushed in enterElement; a negative index means it is
            // absent, and the handler stays in state 1 until a child element arrives.
            int idx = context.getAttribute("", "NAME");
            if (idx>= 0) {
                // The attribute is passed to consumeAttribute, and in state 1 enterAttribute
                // delegates a NAME attribute to the superclass handler.
                context.consumeAttribute(idx);
                return ;
            }
        }
    }

}
