/*
 * Maps the CLASS XML element, in the empty namespace, onto the CLASSTypeImpl content model.
 * Serialization wraps the supertype's attributes and children in a CLASS tag, and validation
 * builds a DocumentDeclaration from a static schema grammar. Unmarshalling runs through the nested
 * Unmarshaller state machine. It accepts the CLASS start tag and pushes its attributes. It then
 * hands the first NAME or SUPERCLASS attribute, or the first METHOD, PROPERTY, PROPERTY.ARRAY,
 * PROPERTY.REFERENCE or QUALIFIER child, to a CLASSTypeImpl.Unmarshaller that fills this same
 * object. That child handler reports back with state 2, and the closing CLASS tag then pops the
 * pushed attributes.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASS;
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

public class CLASSImpl
    extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl
    implements CLASS, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "CLASS";
    }
    /**
     * Cache for the loaded CLASS interface, filled lazily and shared by PRIMARY_INTERFACE_CLASS
     * and getPrimaryInterface, so each of them loads the class at most once per cached value.
     */
    static Class primaryInterfaceClass;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Returns the cached interface class, loading it through loadClass on first use; a load
     * failure surfaces as NoClassDefFoundError.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASS");
        }
        return primaryInterfaceClass;
    }

    /**
     * Each call returns a new handler bound to this object, so unmarshalled NAME, SUPERCLASS and
     * child content are stored into this instance.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext parent) {
        return new Unmarshaller(this, parent);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The order matters: the supertype's attributes must be written before endAttributes closes
     * the start tag, and the supertype's child elements follow before the end tag.
     */
    public void serializeElements(XMLSerializer serializer)
        throws SAXException
    {
        serializer.startElement("", "CLASS");
        super.serializeAttributes(serializer);
        serializer.endAttributes();
        super.serializeElements(serializer);
        serializer.endElement();
    }

    /**
     * Left empty because the attributes are already emitted inside serializeElements, so a parent
     * asking for this element's attributes gets none.
     */
    public void serializeAttributes(XMLSerializer serializer)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer serializer)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASS");
        }
        return primaryInterfaceClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying the same
     * message, so callers need no checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // State machine: 0 = before <CLASS>, 1 = inside <CLASS>, 2 = content handled by the supertype, 3 = done
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(CLASSImpl owner, UnmarshallingContext context) {
            super(context, "----");
            this.owner = owner;
        }
        private final CLASSImpl owner;

        /**
         * Gives the base handler access to the object being filled.
         */
        protected UnmarshallableObject owner() {
            return owner;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    // Names are compared by reference, so a match needs the same String instances
                    // as these literals, such as interned names; an equal but distinct string
                    // falls through to the base handler.
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        // Pushed here and popped when the closing CLASS tag is seen in state 2, so
                        // each start tag pairs with exactly one pop.
                        this.context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("METHOD" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl x = owner;
                        // The supertype handler takes over this element event on the same owner
                        // object, and 2 is the state to resume in when it hands control back
                        // through leaveChild.
                        super.spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl.Unmarshaller(x, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl x = owner;
                        super.spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl.Unmarshaller(x, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl x = owner;
                        super.spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl.Unmarshaller(x, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl x = owner;
                        super.spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl.Unmarshaller(x, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl x = owner;
                        super.spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl.Unmarshaller(x, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // After the CLASS element has closed, any further event belongs to the
                    // enclosing handler and is handed back to it.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            // Covers unmatched names in states 0 and 1 and every element in state 2, none of which
            // this handler consumes itself.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  2 :
                    // For example, <CLASS NAME="A"><PROPERTY/></CLASS> reaches this point in state
                    // 2 after the supertype handler returns, and the end tag moves it to state 3.
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        super.context.popAttributes();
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
                    // Only state 1 accepts these two attributes; the same attribute in any other
                    // state goes to the base handler.
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl x = owner;
                        super.spawnSuperClassFromEnterAttribute(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl.Unmarshaller(x, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("SUPERCLASS" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl x = owner;
                        super.spawnSuperClassFromEnterAttribute(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl.Unmarshaller(x, context), 2, ___uri, ___local);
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
                default:
                    // Attribute ends in states 0 to 2 are left to the base handler.
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Only state 3 does anything with text; text in states 0 to 2 is ignored without
                // error.
                switch (this.state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException thrown while handing text to the parent is passed to the base
                // handler together with the text.
                super.handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // State 2 is the resume state given when the supertype handler was spawned; any other
            // value goes to the base handler.
            switch (nextState) {
                case  2 :
                    this.state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Enters the element body and consumes the first pending attribute, if any
        private void goto1()
            throws UnreportedException
        {
            this.state = 1;
            // SUPERCLASS is checked before NAME and the method returns after the first hit. With
            // both present only SUPERCLASS is consumed here, and with neither present the state
            // simply becomes 1.
            int idx = super.context.getAttribute("", "SUPERCLASS");
            if (idx >= 0) {
                super.context.consumeAttribute(idx);
                return ;
            }
            idx = super.context.getAttribute("", "NAME");
            if (idx >= 0) {
                super.context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
