/*
 * Binds the no-namespace LOCALNAMESPACEPATH XML element to a Java object by wrapping the content
 * of the inherited type in that element's tag. Serialization writes the start tag, then the
 * attributes and child elements supplied by the superclass, then the end tag. Unmarshalling runs a
 * small state machine: state 1 hands a NAMESPACE child to the superclass's unmarshaller, state 2
 * waits for the closing tag, and state 3 hands every later event back to the parent handler. The
 * grammar and the lazily resolved interface Class are static and shared by all instances.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATH;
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

public class LOCALNAMESPACEPATHImpl
    extends LOCALNAMESPACEPATHTypeImpl
    implements LOCALNAMESPACEPATH, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{


    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "LOCALNAMESPACEPATH";
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new LOCALNAMESPACEPATHImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    /**
     * Resolves the Class on the first call and caches it in the static field. getPrimaryInterface
     * reads and fills the same field, so both methods return the same object.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (primaryInterfaceClass == null)?(primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATH")):primaryInterfaceClass;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // Attributes must be written before endAttributes and child content after it. The
        // superclass writes both, and this method only adds the enclosing tag.
        context.startElement("", "LOCALNAMESPACEPATH");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because the attributes are already written from within serializeElements, after
     * startElement.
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
        return (primaryInterfaceClass == null)?(primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATH")):primaryInterfaceClass;
    }

    /**
     * Builds a validator over the grammar that the static initializer deserializes once, when the
     * class loads.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an Error, so callers never have to handle
            // ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
    private final static Grammar schemaFragment;
    static Class primaryInterfaceClass;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {
        private final LOCALNAMESPACEPATHImpl outer;

        public Unmarshaller(LOCALNAMESPACEPATHImpl outer, UnmarshallingContext context) {
            super(context, "----");
            this.outer = outer;
        }

        protected UnmarshallableObject owner() {
            return outer;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
            case  0 :
                if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                    // The attributes are pushed so the delegated superclass unmarshaller can read
                    // them. They are popped again when the closing tag arrives in state 2.
                    context.pushAttributes(__atts);
                    state  = 1;
                    return ;
                }
                break;
            case  1 :
                if (("" == ___uri)&&("NAMESPACE" == ___local)) {
                    // Delegates the NAMESPACE child to the type's own unmarshaller and passes 2 as
                    // the state to resume in. leaveChild applies that state when the child handler
                    // finishes.
                    spawnSuperClassFromEnterElement(new LOCALNAMESPACEPATHTypeImpl.Unmarshaller( outer , context), 2, ___uri, ___local, __atts);
                    return ;
                }
                break;
            case  3 :
                // Once the element has closed, any further start tag belongs to the parent, so
                // control is handed back.
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            default:
                break;
            }
            // Events that no case above matched fall through to the base class, which deals with
            // unexpected input.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  2 :
                if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                    // Balances the push made in state 0 before moving to the final state 3.
                    context.popAttributes();
                    state  = 3;
                    return ;
                }
                break;
            case  3 :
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
                break;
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
            default:
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                case  3 :
                    // Text that arrives after the element has closed is forwarded to the parent.
                    // Text in any other state is dropped here.
                    revertToParentFromText(value);
                    break;
                }
            } catch (RuntimeException e) {
                // A runtime exception raised while handling text goes to the base class's handler
                // instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
            // Only state 2, the value passed when the NAMESPACE handler was spawned, is accepted
            // here. Any other resume state is passed to the base class.
            case  2 :
                state  = nextState;
                return ;
            default:
                super.leaveChild(nextState);
                return ;
            }
        }

    }

}
