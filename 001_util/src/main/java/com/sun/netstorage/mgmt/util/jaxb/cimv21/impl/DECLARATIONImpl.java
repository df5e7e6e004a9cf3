/*
 * Binds the DECLARATION element in the empty namespace to Java, adding element handling on top of
 * DECLARATIONTypeImpl. Serialization wraps the superclass's attributes and children in a
 * DECLARATION start and end tag. The nested Unmarshaller reads the element back through a state
 * machine: the start tag moves it from 0 to 1, and a DECLGROUP-style child or the end tag passes
 * control to a DECLARATIONTypeImpl unmarshaller, which resumes it at state 2. The closing tag then
 * moves it to 3, after which every event goes back to the parent handler. The primary interface
 * Class is loaded by name on first use and cached in a static field that both interface accessors
 * share.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATION;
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

public class DECLARATIONImpl extends DECLARATIONTypeImpl implements DECLARATION, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    private final static Grammar schemaFragment;
    /**
     * Starts null and is filled by the first call to PRIMARY_INTERFACE_CLASS() or
     * getPrimaryInterface(); both share this field, so the class is looked up at most once in the
     * usual case.
     */
    static Class cachedPrimaryInterfaceClass;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "DECLARATION";
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (cachedPrimaryInterfaceClass == null)?(cachedPrimaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATION")):(cachedPrimaryInterfaceClass);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext ___context) {
        return new DECLARATIONImpl.Unmarshaller(this, ___context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The order matters: the superclass's attributes must be written after startElement and before
     * endAttributes, and child content only after the attributes are closed.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "DECLARATION");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because this element adds no attributes of its own; serializeElements already writes
     * the inherited ones inside the start tag.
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
        return (cachedPrimaryInterfaceClass == null)?(cachedPrimaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATION")):(cachedPrimaryInterfaceClass);
    }

    /**
     * Each call wraps the shared schemaFragment in a new regular-expression document declaration
     * used for validation.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        // Runs once at class initialization, so createRawValidator reuses a single deserialized
        // Grammar.
        schemaFragment = SchemaDeserializer.deserialize((""));
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an Error, so callers of the accessors need no
            // try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final DECLARATIONImpl outer;

        public Unmarshaller(DECLARATIONImpl p, UnmarshallingContext context) {
            // The string passed to the superclass is kept as given; this class never reads it.
            super(context, "----");
            outer = p;
        }

        protected UnmarshallableObject owner() {
            return outer;
        }

        /**
         * Names are compared with ==, so a match needs the very same String instances as these
         * literals, such as interned names.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("DECLARATION" == ___local)) {
                        // The element's attributes are kept on the context until the matching
                        // popAttributes in state 2, so the superclass unmarshaller can read them.
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("DECLGROUP.WITHPATH" == ___local)) {
                        DECLARATIONImpl outer = this.outer;
                        // Throws NullPointerException at this point if the unmarshaller was built
                        // without an owner object.
                        outer.getClass();
                        // The child element is replayed into a DECLARATIONTypeImpl unmarshaller
                        // for the same object, which hands control back through leaveChild with
                        // state 2.
                        spawnSuperClassFromEnterElement((new DECLARATIONTypeImpl.Unmarshaller(outer, context)), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("DECLGROUP.WITHNAME" == ___local)) {
                        DECLARATIONImpl outer = this.outer;
                        outer.getClass();
                        spawnSuperClassFromEnterElement((new DECLARATIONTypeImpl.Unmarshaller(outer, context)), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    if (("" == ___uri)&&("DECLGROUP" == ___local)) {
                        DECLARATIONImpl outer = this.outer;
                        outer.getClass();
                        spawnSuperClassFromEnterElement((new DECLARATIONTypeImpl.Unmarshaller(outer, context)), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("" == ___uri)&&("DECLARATION" == ___local)) {
                        DECLARATIONImpl outer = this.outer;
                        outer.getClass();
                        // Handles a DECLARATION with no group children. The superclass
                        // unmarshaller still runs so it can finish its content, then it returns
                        // here in state 2.
                        spawnSuperClassFromLeaveElement((new DECLARATIONTypeImpl.Unmarshaller(outer, context)), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  2 :
                    if (("" == ___uri)&&("DECLARATION" == ___local)) {
                        // Releases the attributes pushed in state 0, so pushes and pops stay
                        // paired across nested elements.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    // State 3 means this element is complete, so each event that follows goes back
                    // to the parent handler.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                default:
                    break;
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
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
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
                    return ;
            }
        }

        /**
         * Text outside state 3 is dropped, since this element has no text content of its own.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        break;
                    default:
                        return ;
                }
                return ;
            } catch (RuntimeException e) {
                // A runtime failure while passing text on to the parent is reported through the
                // context's handler instead of being thrown to the caller.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                // Only 2 is a resume state for this class. Any other value belongs to an outer
                // level and goes to the superclass.
                case  2 :
                    state = 2;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

    }

}
