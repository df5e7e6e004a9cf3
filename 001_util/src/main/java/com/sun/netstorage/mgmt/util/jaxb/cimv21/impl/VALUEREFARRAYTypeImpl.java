/*
 * Binds an XML element that holds a sequence of VALUE.REFERENCE entries to a Java object whose
 * single list stores one VALUEREFERENCETypeImpl per entry. The nested Unmarshaller is a small
 * state machine driven by SAX-style callbacks: it waits for a VALUE.REFERENCE start tag, hands the
 * inner element to a spawned child handler, appends the child's object to the outer list, and
 * closes on the matching end tag. Serialization walks the same list in order, wrapping each item
 * in its own VALUE.REFERENCE element. Class objects for the interface and child implementation are
 * loaded by name once and cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType;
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

public class VALUEREFARRAYTypeImpl 
    implements VALUEREFARRAYType,
               UnmarshallableObject, XMLSerializable, ValidatableObject {

    // fields
    protected ListImpl _VALUEREFERENCE = new ListImpl(new ArrayList());

    // methods
    public List getVALUEREFERENCE() {
        // Returns the live backing list rather than a copy, so items added or removed by callers
        // are exactly what serializeElements later writes.
        return _VALUEREFERENCE;
    }

    /**
     * Each call builds a new handler bound to this instance; parsed children are appended to this
     * object's list, not a fresh one.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl.PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // Each pass handles one item and advances idx by exactly one, so the loop ends when idx
        // reaches the size read once before it. Example: two non-Element items produce two
        // VALUE.REFERENCE elements, each with its item's attributes and then its content.
        int idx = 0;
        int len = 0;
        len = ((int)(_VALUEREFERENCE.size()));
        while (idx!= len) {
            // An item that is itself an Element already carries its own tag, so it is written
            // directly without the VALUE.REFERENCE wrapper.
            if (_VALUEREFERENCE.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _VALUEREFERENCE.get(idx++)));
                continue;
            }
            context.startElement("", "VALUE.REFERENCE");
            // A separate cursor reads the same item for its attributes, so that idx is incremented
            // only once, by the content write below.
            int idx_0 = idx;
            context.childAsAttributes(((XMLSerializable) _VALUEREFERENCE.get(idx_0++)));
            // Attributes must be closed before any child content is written into the open element.
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _VALUEREFERENCE.get(idx++)));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Writes no attributes at this level; each item's attributes go onto its own
        // VALUE.REFERENCE element inside serializeElements.
        int idx = 0;
        int len = ((int)(_VALUEREFERENCE.size()));
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((int)(_VALUEREFERENCE.size()));
    }

    public Class getPrimaryInterface() {
        // Shares the lazily filled static cache with PRIMARY_INTERFACE_CLASS, so the interface is
        // looked up by name only on the first call.
        return (valueRefArrayTypeClass==null)?(valueRefArrayTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType")):valueRefArrayTypeClass ;
    }

    public DocumentDeclaration createRawValidator() {
        // A new validator declaration is built on each call from the one grammar deserialized when
        // the class loads.
        return new REDocumentDeclaration(schemaFragment);
    }

    private final static com.sun.msv.grammar.Grammar schemaFragment = SchemaDeserializer.deserialize("");
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * The handler keeps the target object so that list additions in enterElement land on the
         * instance that created it.
         */
        public Unmarshaller(VALUEREFARRAYTypeImpl impl, UnmarshallingContext context) {
            super(context, "");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // States: 0 is between entries, 1 is inside a VALUE.REFERENCE start tag awaiting its
            // content, 2 is after that content awaiting the end tag.
            switch (state) {
                default:
                    break;

                case 0:
                    // Namespace and local names are compared with ==, so they match only when the
                    // supplied strings are the same instances as these literals, as happens with
                    // interned names.
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        context .pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    // Any other element in state 0 ends this list, so control goes back to the
                    // enclosing handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;

                case 1:
                    if (("" == ___uri)&&("LOCALINSTANCEPATH" == ___local)) {
                        // The six accepted content element names below all spawn the same
                        // VALUEREFERENCETypeImpl handler, told to resume this handler in state 2.
                        // The object is added to the list at once and is filled in while the child
                        // handler consumes the element.
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl value = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass==null)?(valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass, 2, ___uri, ___local, __atts));
                        impl ._VALUEREFERENCE.add(value);
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl value = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass==null)?(valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass, 2, ___uri, ___local, __atts));
                        impl ._VALUEREFERENCE.add(value);
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCEPATH" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl value = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass==null)?(valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass, 2, ___uri, ___local, __atts));
                        impl ._VALUEREFERENCE.add(value);
                        return ;
                    }
                    if (("" == ___uri)&&("LOCALCLASSPATH" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl value = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass==null)?(valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass, 2, ___uri, ___local, __atts));
                        impl ._VALUEREFERENCE.add(value);
                        return ;
                    }
                    if (("" == ___uri)&&("CLASSPATH" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl value = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass==null)?(valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass, 2, ___uri, ___local, __atts));
                        impl ._VALUEREFERENCE.add(value);
                        return ;
                    }
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl value = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass==null)?(valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass, 2, ___uri, ___local, __atts));
                        impl ._VALUEREFERENCE.add(value);
                        return ;
                    }
                    break;
            }
            // Reached for unexpected elements, such as an unknown name in state 1 or any element
            // in state 2, letting the base class deal with them.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;

                case 2:
                    // Popping here balances the push made on entering VALUE.REFERENCE, and
                    // returning to state 0 lets the next entry start.
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        context .popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            // The do/while(true) runs its body once because of the trailing break. Attributes
            // outside state 0 go to the base class.
            do {
                switch (state) {
                    default:
                        super.enterAttribute(___uri, ___local);
                        break;

                    case 0:
                        revertToParentFromEnterAttribute(___uri, ___local);
                        break;
                }
                break;
            }
            while (true);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    default:
                        super.leaveAttribute(___uri, ___local);
                        break;

                    case 0:
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        break;
                }
                break;
            }
            while (true);
        }

        public void text(String value)
            throws UnreportedException
        {
            // Text is passed on only in state 0; in the other states it is dropped without effect.
            // Runtime failures while handling text are routed to the base class's text error
            // handler.
            try {
                do {
                    switch (state) {
                        case 0:
                            revertToParentFromText(value);
                            break;
                    }
                    break;
                }
                while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            do {
                // A child spawned with resume state 2 returns here, moving this handler on to wait
                // for the VALUE.REFERENCE end tag. Any other resume state is left to the base
                // class.
                switch (nextState) {
                    case 2:
                        state = 2;
                        return ;
                }
                super.leaveChild(nextState);
                return ;
            }
            while (false);
        }

        private final VALUEREFARRAYTypeImpl impl;

    }

    static private final Class PRIMARY_INTERFACE_CLASS() {
        return (valueRefArrayTypeClass==null)?(valueRefArrayTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType")):valueRefArrayTypeClass ;
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Converts the checked lookup failure into an unchecked error, so the callers, which
            // use it inside expressions, need no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Both caches start null and are filled on first use by the lazy lookups above.
     */
    static Class valueRefArrayTypeClass;
    static Class valueReferenceTypeImplClass;

}
