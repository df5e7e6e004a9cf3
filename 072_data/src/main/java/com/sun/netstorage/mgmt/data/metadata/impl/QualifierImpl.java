/*
 * Binds the "qualifier" XML element, with no namespace, to the Qualifier interface, layering
 * element handling over QualifierTypeImpl, which holds the content. Serialization wraps the
 * inherited attributes and child elements in a qualifier start and end tag. Unmarshalling runs a
 * state machine in the nested Unmarshaller: state 0 waits for the qualifier start tag, state 1
 * hands name, type or value attributes to a QualifierTypeImpl handler, state 2 waits for the end
 * tag, and state 3 passes every later event back to the parent handler. Validation builds a
 * document declaration from the static schema fragment.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.data.metadata.Qualifier;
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

public class QualifierImpl
    extends QualifierTypeImpl
    implements Qualifier, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * With the next method, gives the element's name: an empty namespace URI and the local name
     * "qualifier", the same pair serializeElements writes.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "qualifier";
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Loads the Qualifier interface by name on first use and caches it in qualifierClass, so later
     * calls return the cached Class. getPrimaryInterface uses the same logic and the same field.
     */
    private static final Class primaryInterfaceClass() {
        return (qualifierClass == null)?(qualifierClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Qualifier")):qualifierClass;
    }

    /**
     * Each call makes a new handler bound to this object, so parsed values are stored into this
     * instance.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new QualifierImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return primaryInterfaceClass();
    }

    /**
     * endAttributes must come after the inherited attributes and before the inherited child
     * elements, so the attributes land in this element's start tag and the children inside it.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "qualifier");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because serializeElements already writes the inherited attributes inside this
     * element's own start tag.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (qualifierClass == null)?(qualifierClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Qualifier")):qualifierClass;
    }
    static Class qualifierClass;
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers such as
     * primaryInterfaceClass need not declare a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {
        /**
         * The object being filled in; owner() reports it and each spawned QualifierTypeImpl
         * handler writes into it.
         */
        private final QualifierImpl qualifier;

        public Unmarshaller(QualifierImpl fixed, UnmarshallingContext context) {
            super(context, "----");
            this.qualifier = fixed;
        }

        protected UnmarshallableObject owner() {
            return qualifier;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    // Strings are compared by reference, so a match needs the URI and local name
                    // to be the same instances as these literals. On a match the attributes are
                    // pushed so goto1 and later attribute events can read them.
                    if (("" == ___uri)&&("qualifier" == ___local)) {
                        this.context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  3 :
                    // State 3 means the qualifier element has ended, so any further start tag
                    // belongs to the parent and is handed back.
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
                    // Popping here balances the push made when the start tag was seen in state 0.
                    if (("" == ___uri)&&("qualifier" == ___local)) {
                        this.context.popAttributes();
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
                    if (("" == ___uri)&&("type" == ___local)) {
                        QualifierImpl fixed = this.qualifier;
                        // Each of the three attributes hands parsing to a QualifierTypeImpl
                        // handler on the same object with return state 2; when it finishes,
                        // leaveChild(2) moves this handler to state 2, where leaveElement waits
                        // for the end tag.
                        spawnSuperClassFromEnterAttribute(new QualifierTypeImpl.Unmarshaller(fixed, this.context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("value" == ___local)) {
                        QualifierImpl fixed = this.qualifier;
                        spawnSuperClassFromEnterAttribute(new QualifierTypeImpl.Unmarshaller(fixed, this.context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        QualifierImpl fixed = this.qualifier;
                        spawnSuperClassFromEnterAttribute(new QualifierTypeImpl.Unmarshaller(fixed, this.context), 2, ___uri, ___local);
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
                    // After the element has ended, attribute ends go to the parent; in every other
                    // state the superclass handling applies.
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text is ignored in states 0 to 2 and passed to the parent in state 3; a
                // RuntimeException from that hand-off goes to handleUnexpectedTextException
                // instead of propagating.
                switch (this.state) {
                    case  3 :
                        this.revertToParentFromText(value);
                        break;
                    default:
                }
                ;
            } catch (RuntimeException __e) {
                this.handleUnexpectedTextException(value, __e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only return state 2, the value given when spawning the QualifierTypeImpl handler, is
            // handled here; any other value goes to the superclass.
            switch (nextState) {
                case  2 :
                    this.state = 2;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        // Consumes the first of the name, type or value attributes that is present.
        private void goto1()
            throws UnreportedException
        {
            // State 1 is set before the lookup because enterAttribute accepts these attributes
            // only in state 1. The do/while(false) lets break end the search at the first match;
            // with none of the three present nothing is consumed and the state stays 1.
            this.state = 1;
            do {
                int idx = context.getAttribute("", "name");
                if (idx>=0) {
                    context.consumeAttribute(idx);
                    break;
                }
                idx = context.getAttribute("", "type");
                if (idx>=0) {
                    context.consumeAttribute(idx);
                    break;
                }
                idx = context.getAttribute("", "value");
                if (idx>=0) {
                    context.consumeAttribute(idx);
                    break;
                }
            } while (false);
        }

    }

}
