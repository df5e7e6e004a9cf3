/*
 * Holds a list of NAMESPACE children and maps it to and from XML through the JAXB runtime's
 * serializer, SAX-driven unmarshaller and validator hooks. Unmarshalling is a small state machine
 * that is driven by the context's calls. Each NAMESPACE element is entered, and its NAME attribute
 * spawns a child object that is appended to the list. Once the element closes, another NAMESPACE
 * may follow, or control returns to the parent handler. Serialization walks the same list in
 * order. The interface and child classes are loaded by name on first use and cached in static
 * fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LOCALNAMESPACEPATHTypeImpl implements LOCALNAMESPACEPATHType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * This is the live backing list used by getNAMESPACE, serialization and unmarshalling alike,
     * and its order is the document order of the NAMESPACE elements.
     */
    protected ListImpl _NAMESPACE = new ListImpl(new ArrayList());

    /**
     * Returns the internal list itself, so callers' adds and removes change what is later
     * serialized.
     */
    public List getNAMESPACE() {
        return _NAMESPACE;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new LOCALNAMESPACEPATHTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer output)
        throws SAXException {
        // Every entry must implement XMLSerializable, or the casts below throw ClassCastException.
        int total$ = _NAMESPACE.size();
        int idx2$$ = 0;

        while (idx2$$ != total$) {
            // Entries that are Elements write their own tags. Other entries get a NAMESPACE
            // wrapper, and both its attributes and its content come from the same entry, because
            // idx$$ starts equal to idx2$$. For example, two plain entries yield two NAMESPACE
            // elements, and idx2$$ rises by one per pass until it equals total$.
            if (_NAMESPACE.get(idx2$$) instanceof Element) {
                output.childAsElements(((XMLSerializable) _NAMESPACE.get(idx2$$++)));
                continue ;
            }
            output.startElement("", "NAMESPACE");
            int idx$$ = idx2$$;
            output.childAsAttributes(((XMLSerializable) _NAMESPACE.get(idx$$++)));
            output.endAttributes();
            output.childAsElements(((XMLSerializable) _NAMESPACE.get(idx2$$++)));
            output.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer output)
        throws SAXException {
        int total$ = _NAMESPACE.size();
        int idx2$$ = 0;

    }

    public void serializeAttributeBodies(XMLSerializer output)
        throws SAXException {
        int total$ = _NAMESPACE.size();
        int idx2$$ = 0;

    }

    public Class getPrimaryInterface() {
        // Resolves the interface by name on first use and caches it in the static field shared
        // with PRIMARY_INTERFACE_CLASS.
        if (localNamespacePathTypeClass == null) {
            localNamespacePathTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType");
        }
        return localNamespacePathTypeClass;
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (localNamespacePathTypeClass == null) {
            localNamespacePathTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType");
        }
        return localNamespacePathTypeClass;
    }

    /**
     * get a DocumentDeclaration
     * for this element.
     */
    public DocumentDeclaration createRawValidator() {
        // A new declaration is built on each call, wrapping the grammar that was deserialized once
        // when the class was initialized.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State 0 is the start. State 1 is inside NAMESPACE, awaiting NAME. State 2 is after the
     * NAMESPACE child has finished. State 3 is after a completed NAMESPACE, where another may
     * follow or the parent takes over.
     */
    public static class Unmarshaller
        extends ContentHandlerEx {

        private final LOCALNAMESPACEPATHTypeImpl impl;

        public Unmarshaller(LOCALNAMESPACEPATHTypeImpl impObj, UnmarshallingContext ctxt) {
            super(ctxt, "----");
            impl = impObj;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException {
            // Both state 0 and state 3 accept a NAMESPACE element, but only state 3 hands any
            // other element back to the parent; in state 0 it falls to the base class. Names are
            // compared with ==, so they must be the same String instances as the literals.
            switch (state) {
                case (3):
                    if (("" == ___uri) && ("NAMESPACE" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case (0):
                    if (("" == ___uri) && ("NAMESPACE" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException {
            switch (state) {
                case (3):
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case (2):
                    // Closing NAMESPACE pops the attributes pushed on entry, which keeps the
                    // context's attribute stack balanced.
                    if (("" == ___uri) && ("NAMESPACE" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException {
            switch (state) {
                case (1):
                    if (("" == ___uri) && ("NAME" == ___local)) {
                        // Creates the NAMESPACETypeImpl child that handles the NAME attribute and
                        // appends it at once; 2 is the state it reports back through leaveChild.
                        impl._NAMESPACE.add((NAMESPACETypeImpl) spawnChildFromEnterAttribute((namespaceTypeImplClass == null?namespaceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACETypeImpl"):namespaceTypeImplClass), 2, ___uri, ___local));
                        return ;
                    }
                    break;
                case (3):
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException {
            switch (state) {
                case (3):
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String value)
            throws UnreportedException {
            try {
                // Only state 3 forwards text, to the parent. In other states the text is dropped,
                // and a RuntimeException raised while handling it goes to
                // handleUnexpectedTextException.
                switch (state) {
                    case (3):
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException {
            // State 2 is reached only when the NAMESPACE child finishes, and any other return
            // state is left to the base class.
            switch (nextState) {
                case (2):
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private void goto1()
            throws UnreportedException {
            state = 1;
            // Looks up NAME among the attributes pushed on entry. A negative index means NAME is
            // absent, and the handler stays in state 1 without consuming anything.
            int idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    static Class localNamespacePathTypeClass;
    static Class namespaceTypeImplClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so the lazy lookups need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
