/*
 * Binds the empty-namespace LOCALCLASSPATH XML element to a Java object whose content and
 * attributes come from LOCALCLASSPATHTypeImpl. Serialization wraps the superclass's attributes and
 * child content in this element's tags. The nested Unmarshaller is a state machine: 0 waits for
 * the start tag, 1 waits for LOCALNAMESPACEPATH (handed to the superclass's unmarshaller), 2 waits
 * for the end tag, and 3 passes every further event back to the parent handler. Validation uses a
 * grammar built once per class, and the primary interface Class is resolved lazily into a static
 * cache that two methods share.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATH;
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

public class LOCALCLASSPATHImpl extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATH, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Deserialized once when the class loads; every validator returned by createRawValidator wraps
     * this same grammar.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Starts null and is filled on first use by PRIMARY_INTERFACE_CLASS or getPrimaryInterface,
     * which both resolve the same name.
     */
    private static Class primaryInterfaceClass;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "LOCALCLASSPATH";
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATH");
        }
        return primaryInterfaceClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new LOCALCLASSPATHImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The order matters: attributes must be written after startElement and closed by endAttributes
     * before any child content, and endElement closes the tag opened here.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "LOCALCLASSPATH");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * This element's attributes are already written inside serializeElements through
     * super.serializeAttributes, so this override adds nothing itself.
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
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATH");
        }
        return primaryInterfaceClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers
     * declare no exception.
     */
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

        private final LOCALCLASSPATHImpl outer;

        public Unmarshaller(LOCALCLASSPATHImpl p0, UnmarshallingContext context) {
            super(context, "----");
            this.outer = p0;
        }

        protected UnmarshallableObject owner() {
            return outer;
        }

        // Names arrive interned, so they are compared by identity.
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // State 0 expects only the LOCALCLASSPATH start tag; its attributes are pushed for the
            // nested handlers and popped again in leaveElement.
            if ((state) == 0) {
                if ("" == ___uri && "LOCALCLASSPATH" == ___local) {
                    context.pushAttributes(__atts);
                    state = 1;
                    return ;
                }
            }
            if ((state) == 1) {
                if ("" == ___uri && "LOCALNAMESPACEPATH" == ___local) {
                    // The LOCALNAMESPACEPATH child is parsed by the superclass type's
                    // unmarshaller; 2 is the state to resume in once that child calls leaveChild.
                    spawnSuperClassFromEnterElement((new LOCALCLASSPATHTypeImpl.Unmarshaller(outer, context)), 2, ___uri, ___local, __atts);
                    return ;
                }
            }
            // State 3 means this element is finished, so the event belongs to the enclosing
            // element and is handed back.
            if ((state) == 3) {
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            }
            // Any event not matched above goes to ContentHandlerEx.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            // The end tag is accepted only in state 2, so LOCALCLASSPATH without a
            // LOCALNAMESPACEPATH child stays in state 1 and its end tag falls through to the
            // superclass.
            if ((state) == 2) {
                if ("" == ___uri && "LOCALCLASSPATH" == ___local) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
            }
            if ((state) == 3) {
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            if ((state) == 3) {
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            if ((state) == 3) {
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            // Text only matters in state 3; in states 0 to 2 it is dropped, and a RuntimeException
            // thrown while reverting is reported through handleUnexpectedTextException.
            try {
                if ((state) == 3) {
                    revertToParentFromText(value);
                    return ;
                }
            }
            catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only return state 2, set by the spawned child handler, is handled here; any other
            // value goes to the superclass.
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
