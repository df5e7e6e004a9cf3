/*
 * Binds the NAMESPACEPATH element to the data held by its type superclass, in both directions. On
 * output, serializeElements wraps the superclass's attributes and child content in a NAMESPACEPATH
 * start and end tag. On input, getUnmarshaller returns a small state machine that takes the
 * element's start tag, hands HOST onward to the superclass's unmarshaller, takes the end tag and
 * then passes every later event back to the parent handler. createRawValidator builds a validator
 * from the grammar held in a static field.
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

public class NAMESPACEPATHImpl extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATH, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Deserialized once when the class loads and shared by every validator that createRawValidator
     * makes.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "NAMESPACEPATH";
    }

    static Class primaryInterfaceClass = null;

    /**
     * Loads the interface on first use and keeps it in the static field, so later calls skip the
     * lookup.
     */
    private static Class PRIMARY_INTERFACE_CLASS() {
        return (primaryInterfaceClass == null) ? primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATH"):primaryInterfaceClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new NAMESPACEPATHImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The order matters: superclass attributes must be written after startElement and before
     * endAttributes, and child content only after that.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "NAMESPACEPATH");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty, so a caller writing the attributes of an enclosing element adds nothing from
     * this object; this element's own attributes are written inside serializeElements.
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
     * Does the same lazy lookup and caching as PRIMARY_INTERFACE_CLASS, inline.
     */
    public Class getPrimaryInterface() {
        return (primaryInterfaceClass == null)?primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATH"):primaryInterfaceClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, an Error, so callers
     * need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Walks states 0 to 3: 0 waits for the start tag, 1 waits for HOST, 2 waits for the end tag,
     * and 3 means the element is done.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final NAMESPACEPATHImpl target;

        public Unmarshaller(NAMESPACEPATHImpl target, UnmarshallingContext context) {
            super(context, "----");
            this.target = target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        public void enterElement(String ___uri, String ___local, Attributes ___atts)
            throws UnreportedException
        {
            // An event that no case takes falls through to the base handler.
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("NAMESPACEPATH" == ___local)) {
                        // These attributes stay pushed until the matching end tag pops them in
                        // leaveElement.
                        context.pushAttributes(___atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("HOST" == ___local)) {
                        NAMESPACEPATHImpl st = target;
                        // Dereferences target, so a null target fails here before the child
                        // handler is made.
                        st.getClass();
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHTypeImpl.Unmarshaller sst;
                        sst = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHTypeImpl.Unmarshaller(st, context);
                        // The superclass handler takes over from HOST; the 2 is the state handed
                        // back through leaveChild when it finishes.
                        spawnSuperClassFromEnterElement(sst, 2, ___uri, ___local, ___atts);
                        return ;
                    }
                    break;
                case  3 :
                    // After the element has ended, any further event belongs to the parent
                    // handler.
                    revertToParentFromEnterElement(___uri, ___local, ___atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("NAMESPACEPATH" == ___local)) {
                        // Pops the attributes pushed in state 0, keeping the context's attribute
                        // stack balanced.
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
            // Text arriving in states 0 to 2 is dropped without a call to the base handler; a
            // RuntimeException raised while handing text to the parent goes to
            // handleUnexpectedTextException.
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only the 2 given in state 1 is taken here; any other value goes to the base handler.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

}
