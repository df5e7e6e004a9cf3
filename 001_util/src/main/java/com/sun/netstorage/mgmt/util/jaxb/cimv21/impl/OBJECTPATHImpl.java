/*
 * Wraps the OBJECTPATH content type in its named element, with no namespace, for writing and
 * reading XML. On output the start tag opens, the inherited attributes fill it, attribute output
 * closes, the inherited children are written and the tag ends. On input a four-state handler takes
 * the start tag and lets an OBJECTPATHTypeImpl.Unmarshaller on this same object process the body.
 * When that handler returns, it takes the end tag and then forwards every later event to its
 * parent. The OBJECTPATH interface Class is found by name once and cached in a static field.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.OBJECTPATH;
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
 * The OBJECTPATH element: its tags around the content of OBJECTPATHTypeImpl.
 */
public class OBJECTPATHImpl extends OBJECTPATHTypeImpl implements OBJECTPATH, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Creates a separate handler per call, tied to this object, so no parse shares another's
     * state.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer ___serializer)
        throws SAXException {

        // The inherited attributes have to come between startElement and endAttributes to appear
        // in this start tag; the children may only follow endAttributes.
        ___serializer.startElement("", "OBJECTPATH");
        super.serializeAttributes(___serializer);
        ___serializer.endAttributes();
        super.serializeElements(___serializer);

        ___serializer.endElement();
    }

    /**
     * No output here: this element's attributes are written into its own start tag by
     * serializeElements, so a parent requesting attributes gets none.
     */
    public void serializeAttributes(XMLSerializer ___serializer)
        throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer ___serializer)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
      return PRIMARY_INTERFACE_CLASS();
    }

    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }
    public String ____jaxb_ri____getLocalName() {
        return "OBJECTPATH";
    }
    /**
     * The first call loads OBJECTPATH by name into objectpathClass; later calls return the cached
     * value.
     */
    private final static  Class PRIMARY_INTERFACE_CLASS() {
        return objectpathClass == null ?
            ( objectpathClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.OBJECTPATH")) :
            objectpathClass;
    }

    /**
     * Wraps the static grammar, deserialized once at class load, in a new declaration on every
     * call.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }
    static Class objectpathClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the same message, so callers
     * handle no checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State 0 awaits the start tag, 1 follows it, 2 follows the content handler's return, 3
     * follows the end tag.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(OBJECTPATHImpl obj, UnmarshallingContext context) {
            super(context, "----");
            _OBJECTPATHImpl = obj;
        }

        protected UnmarshallableObject owner() {
            return _OBJECTPATHImpl;
        }

        public void enterElement(String ___uri, String ___local, Attributes ___atts)
            throws UnreportedException
        {
            // Names are compared with ==, which matches only the same String instances as these
            // literals; unmatched events fall to the base class.
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("OBJECTPATH" == ___local)) {
                        // The attributes stay on the context for the content handler until the
                        // matching end tag pops them.
                        context.pushAttributes(___atts);
                        this.enterContentState();
                        return ;
                    }
                    break;
                case  1 :
                    // The first event after the start tag, of any kind, spawns the content handler
                    // on this object and is forwarded to it; 2 is the state that leaveChild
                    // restores when that handler gives control back.
                    spawnSuperClassFromEnterElement(new OBJECTPATHTypeImpl.Unmarshaller(_OBJECTPATHImpl, context), 2, ___uri, ___local, ___atts);
                    return ;
                case  3 :
                    // After the end tag the element is complete, so the event belongs to the
                    // enclosing handler.
                    revertToParentFromEnterElement(___uri, ___local, ___atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    // Even an immediate end tag, as in an empty element, is routed through the
                    // content handler before it can close the element here.
                    spawnSuperClassFromLeaveElement(new OBJECTPATHTypeImpl.Unmarshaller(_OBJECTPATHImpl, context), 2, ___uri, ___local);
                    return ;
                case  2 :
                    // Only the matching end tag closes the element, popping the attributes pushed
                    // at the start tag.
                    if (("" == ___uri)&&("OBJECTPATH" == ___local)) {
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
                case  1 :
                    spawnSuperClassFromEnterAttribute(new OBJECTPATHTypeImpl.Unmarshaller(_OBJECTPATHImpl, context), 2, ___uri, ___local);
                    return ;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            // No state 1 case, so an attribute end before any content reaches the base class.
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
            try {
                // Text in states 0 and 2 matches no case and is dropped; runtime failures while
                // forwarding are reported through handleUnexpectedTextException.
                switch (state) {
                    case  1 :
                        spawnSuperClassFromText(new OBJECTPATHTypeImpl.Unmarshaller(_OBJECTPATHImpl, context), 2, value);
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int ___readAhead)
            throws UnreportedException
        {
            // Read-ahead 2 is the value given when the content handler was spawned; other values
            // go to the base class.
            switch (___readAhead) {
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(___readAhead);
        }

        /**
         * The instance both this handler and the spawned OBJECTPATHTypeImpl handler fill, since
         * this class extends OBJECTPATHTypeImpl.
         */
        private final OBJECTPATHImpl _OBJECTPATHImpl;

        // Enters state 1 and hands the first pending attribute of the content, if any, on.
        private void enterContentState()
            throws UnreportedException
        {
            int idx;
            state = 1;
        }

    }

}
