/*
 * Binds the IRETURNVALUE XML element to an object by wrapping the content model inherited from
 * IRETURNVALUETypeImpl in the element's own start and end tags. Serialization writes the tag
 * around the supertype's attributes and children. The nested Unmarshaller is a small state machine
 * that consumes the tag itself and hands the body to the supertype's unmarshaller. The lazily
 * cached interface Class and the static grammar are shared by all instances.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUE;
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
 * Adds the element wrapper (name, namespace, validator, tag handling) on top of the type class,
 * whose fields hold the actual content.
 */
public class IRETURNVALUEImpl
    extends IRETURNVALUETypeImpl
    implements IRETURNVALUE, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The namespace URI of this element.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    /**
     * Local name of this element.
     */
    public String ____jaxb_ri____getLocalName() {
        return "IRETURNVALUE";
    }
    /**
     * Built once in the static initializer; every validator from createRawValidator wraps this
     * same grammar.
     */
    private final static Grammar schemaFragment;

    static  {
        schemaFragment = SchemaDeserializer.deserialize("");
    }
    /**
     * Filled on first use without locking; concurrent first calls may each run Class.forName, but
     * they store the same loaded Class.
     */
    static Class primaryInterfaceClassCache;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        // Loads the interface by name through loadClass, so a missing class surfaces as
        // NoClassDefFoundError rather than a checked exception.
        return (primaryInterfaceClassCache == null) ? (primaryInterfaceClassCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUE")): primaryInterfaceClassCache;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext comp) {
        // A fresh unmarshaller per call, writing into this instance, so parsed content lands in
        // this object.
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUEImpl.Unmarshaller(this, comp);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The order matters: attributes must be written after startElement and before
        // endAttributes, and child elements only after endAttributes.
        context.startElement("", "IRETURNVALUE");
        // Calls the supertype directly because this class's own serializeAttributes is empty; the
        // attributes belong to the type content.
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because this element writes its own tag and attributes inside serializeElements, so
     * there is nothing to add when the element is treated as a type.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {}

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {}

    public Class getPrimaryInterface() {
        // Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing the same cache field.
        return (primaryInterfaceClassCache == null)?(primaryInterfaceClassCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUE")):primaryInterfaceClassCache;
    }

    public DocumentDeclaration createRawValidator() {
        // Creates a new validator each call; the grammar itself is shared.
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error so callers such as the static-style
            // getters need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public IRETURNVALUEImpl() {
        super();
    }

    /**
     * States run 0 (before the start tag), 1 (inside the tag, no child seen), 2 (body parsed by
     * the supertype) and 3 (element finished, events go back to the parent). Example: for an
     * IRETURNVALUE containing one VALUE, the start tag moves 0 to 1, VALUE spawns the supertype
     * handler, its leaveChild(2) sets 2, and the end tag sets 3.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final IRETURNVALUEImpl impl;

        public Unmarshaller(IRETURNVALUEImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        // Keeps the element's attributes on the context so the spawned supertype
                        // handler can read them; they are removed again when the end tag is seen
                        // in state 2.
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("OBJECTPATH" == ___local)) {
                        // Each of the thirteen allowed child names is handed, with this same
                        // event, to a supertype unmarshaller; 2 is the state this handler resumes
                        // in through leaveChild when that handler finishes.
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.OBJECT" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER.DECLARATION" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.OBJECTWITHLOCALPATH" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.OBJECTWITHPATH" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.NAMEDINSTANCE" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // After the element closes, any further event belongs to the enclosing
                    // handler, so it is replayed there.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            // Events that match no case in the current state are left to ContentHandlerEx to
            // handle.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        // An end tag with no child still spawns the supertype handler so it can
                        // process empty content; it then returns with state 2 and this same end
                        // tag is handled by the state 2 branch.
                        spawnSuperClassFromLeaveElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  2 :
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        // Balances the push done for the start tag in state 0.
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
            // Attributes are only redirected once the element is complete; in other states
            // ContentHandlerEx deals with them.
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text is acted on only in state 3, where it is forwarded to the parent; in states
                // 0 to 2 it is dropped without error.
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while forwarding text is passed to the context's
                // text-error handling instead of escaping the parser callback.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // 2 is the only resume state this handler gives to spawned handlers; any other value
            // is passed up to ContentHandlerEx.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

    }

}
