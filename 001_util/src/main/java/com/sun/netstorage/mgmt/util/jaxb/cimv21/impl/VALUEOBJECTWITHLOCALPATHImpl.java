/*
 * Binds the VALUE.OBJECTWITHLOCALPATH element, with an empty namespace, to a Java object and adds
 * element handling on top of the inherited type implementation. Serializing writes the start tag,
 * lets the superclass write the attributes and child content, then closes the tag. Unmarshalling
 * is a state machine in the nested Unmarshaller. State 0 waits for the start tag, and state 1
 * hands a LOCALINSTANCEPATH or LOCALCLASSPATH child to the superclass unmarshaller. State 2 waits
 * for the end tag, and state 3 hands later events back to the parent handler. The primary
 * interface class is loaded by name on first use and cached in a static field that two getters
 * share.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATH;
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

public class VALUEOBJECTWITHLOCALPATHImpl
    extends VALUEOBJECTWITHLOCALPATHTypeImpl
    implements VALUEOBJECTWITHLOCALPATH, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The empty string stands for no namespace; together with the local name below it identifies
     * this element to the runtime.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "VALUE.OBJECTWITHLOCALPATH";
    }

    /**
     * The first call with an empty cache loads the class through classForName and stores it; later
     * calls return the stored Class.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((primaryInterfaceClassCache == null)?(primaryInterfaceClassCache = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATH")):primaryInterfaceClassCache);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHLOCALPATHImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer ___xmlser)
        throws SAXException
    {
        // The order matters: the inherited attributes go after startElement and before
        // endAttributes, so they land on this element's start tag, and child content follows.
        ___xmlser.startElement("", "VALUE.OBJECTWITHLOCALPATH");
        super.serializeAttributes(___xmlser);
        ___xmlser.endAttributes();
        super.serializeElements(___xmlser);
        ___xmlser.endElement();
    }

    /**
     * Empty because this element adds no attributes of its own; serializeElements already writes
     * the inherited ones through the superclass.
     */
    public void serializeAttributes(XMLSerializer ___xmlser)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer ___xmlser)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return ((primaryInterfaceClassCache == null)?(primaryInterfaceClassCache = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATH")):primaryInterfaceClassCache);
    }

    /**
     * Each call wraps the same schemaFragment, which is deserialized once when the class loads, in
     * a new validator.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    static Class primaryInterfaceClassCache;

    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    static Class classForName(String ___className) {
        try {
            return Class.forName(___className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(VALUEOBJECTWITHLOCALPATHImpl impl, UnmarshallingContext context) {
            super(context, "----");
            // The object being filled in; owner() returns it and the child unmarshallers spawned
            // below receive it.
            outer = impl;
        }

        protected UnmarshallableObject owner() {
            return ((UnmarshallableObject) outer);
        }

        public void enterElement(String ___uri, String ___local, Attributes ___atts)
            throws UnreportedException
        {
            // States move 0 to 1 on the start tag, 1 to 2 when the delegated child finishes, and 2
            // to 3 on the end tag.
            switch (state) {
            case  0:
                // Names are compared with ==, so a match needs the same String instances as these
                // literals, for example interned strings.
                if (("" == ___uri)&&("VALUE.OBJECTWITHLOCALPATH" == ___local)) {
                    // These attributes are pushed here and popped when the end tag arrives in
                    // state 2.
                    context.pushAttributes(___atts);
                    state = 1;
                    return ;
                }
                break;
            case  1:
                if (("" == ___uri)&&("LOCALINSTANCEPATH" == ___local)) {
                    VALUEOBJECTWITHLOCALPATHImpl ___outerPeer = outer;
                    // Calling getClass throws NullPointerException if outer is null, so it fails
                    // before a child unmarshaller is created.
                    outer.getClass();
                    // The superclass unmarshaller takes over starting with this very event.
                    // Passing 2 makes leaveChild(2) resume this handler waiting for the end tag.
                    spawnSuperClassFromEnterElement(new VALUEOBJECTWITHLOCALPATHTypeImpl.Unmarshaller(___outerPeer, context), 2, ___uri, ___local, ___atts);
                    return ;
                }
                // The other allowed child starts the same delegation and resumes in the same
                // state.
                if (("" == ___uri)&&("LOCALCLASSPATH" == ___local)) {
                    VALUEOBJECTWITHLOCALPATHImpl ___outerPeer = outer;
                    outer.getClass();
                    spawnSuperClassFromEnterElement(new VALUEOBJECTWITHLOCALPATHTypeImpl.Unmarshaller(___outerPeer, context), 2, ___uri, ___local, ___atts);
                    return ;
                }
                break;
            case  3:
                // After the end tag the element is finished, so any following event belongs to the
                // enclosing content and is handed back to the parent.
                revertToParentFromEnterElement(___uri, ___local, ___atts);
                return ;
            }
            // Events that no state here accepts go on to the base ContentHandlerEx handling.
            super.enterElement(___uri, ___local, ___atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  2:
                if (("" == ___uri)&&("VALUE.OBJECTWITHLOCALPATH" == ___local)) {
                    // This pop matches the push made in state 0 and keeps the context's attribute
                    // stack balanced.
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  3:
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  3:
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  3:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text is dropped silently except in state 3, where it goes to the parent. A
                // RuntimeException is passed to handleUnexpectedTextException.
                switch (state) {
                case  3:
                    revertToParentFromText(value);
                    return ;
                default:
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // The superclass unmarshaller calls this when it finishes; state 2 then expects this
            // element's end tag.
            switch (nextState) {
            case  2:
                state = 2;
                return ;
            }
            super.leaveChild(nextState);
        }

        private final VALUEOBJECTWITHLOCALPATHImpl outer;
    }

}
