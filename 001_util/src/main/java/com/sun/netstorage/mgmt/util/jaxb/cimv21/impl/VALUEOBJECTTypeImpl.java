/*
 * Holds a CIM value object that carries either a class or an instance, and converts it to and from
 * XML through the JAXB runtime. The setters and the nested Unmarshaller fill the _CLASS or
 * _INSTANCE field, and serializeElements writes back whichever one is set alone. The Unmarshaller
 * is a small state machine. An opening INSTANCE or CLASS element picks a branch, and the first
 * recognised child element or attribute hands parsing to a new INSTANCETypeImpl or CLASSTypeImpl.
 * The closing tag then moves to a final state that returns every later event to the parent
 * handler. Class objects for these types are looked up by name on first use and cached in static
 * fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VALUEOBJECTTypeImpl implements VALUEOBJECTType , UnmarshallableObject , XMLSerializable , ValidatableObject {

    /**
     * The CLASS content; serializeElements writes it only when _INSTANCE is null.
     */
    protected CLASSType _CLASS;
    /**
     * The INSTANCE content; serializeElements writes it only when _CLASS is null.
     */
    protected INSTANCEType _INSTANCE;
    /**
     * Grammar built once when the class loads and shared by every validator made in
     * createRawValidator.
     */
    private final static Grammar schemaFragment;
    // Lazily resolved class references
    static Class valueObjectTypeClass;
    /**
     * Cache for the CLASSTypeImpl class, filled by the Unmarshaller the first time a CLASS child
     * is spawned and reused afterwards.
     */
    static Class classTypeImplClass;
    /**
     * Cache for the INSTANCETypeImpl class, filled the first time an INSTANCE child is spawned and
     * reused afterwards.
     */
    static Class instanceTypeImplClass;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType getCLASS() {
        return _CLASS;
    }

    public void setCLASS(com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType value) {
        _CLASS = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType getINSTANCE() {
        return _INSTANCE;
    }

    public void setINSTANCE(com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType value) {
        _INSTANCE = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        // Each call builds a fresh handler bound to this object, so parsed CLASS or INSTANCE
        // children are stored straight into its fields.
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    static private final Class PRIMARY_INTERFACE_CLASS() {
        // Resolves the interface by name once; later calls return the value cached in
        // valueObjectTypeClass, the same cache getPrimaryInterface uses.
        return (valueObjectTypeClass == null)?(valueObjectTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTType")):valueObjectTypeClass;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // Something is written only when exactly one of the two fields is set; if both are set or
        // both are null, no element is emitted. Example: _CLASS set and _INSTANCE null writes one
        // CLASS element.
        if ((_INSTANCE == null)&&(_CLASS!= null)) {
            // An Element child writes its own start and end tags, so only its content call is
            // made; a plain type object needs the CLASS wrapper written around its attributes and
            // children here.
            if (_CLASS instanceof Element) {
                context.childAsElements(((XMLSerializable) _CLASS));
            } else {
                context.startElement("", "CLASS");
                context.childAsAttributes(((XMLSerializable) _CLASS));
                // endAttributes comes after the child's attributes and before its child elements,
                // closing the start tag.
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _CLASS));
                context.endElement();
            }
        } else {
            // Mirrors the CLASS branch for INSTANCE, with the same rule that the other field must
            // be null.
            if ((_INSTANCE!= null)&&(_CLASS == null)) {
                if (_INSTANCE instanceof Element) {
                    context.childAsElements(((XMLSerializable) _INSTANCE));
                } else {
                    context.startElement("", "INSTANCE");
                    context.childAsAttributes(((XMLSerializable) _INSTANCE));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _INSTANCE));
                    context.endElement();
                }
            }
        }
    }

    /**
     * This type has no attributes of its own; the CLASS or INSTANCE attributes are written inside
     * serializeElements through childAsAttributes.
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
        // Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing its cache.
        return (valueObjectTypeClass == null)?(valueObjectTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTType")):valueObjectTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        // Every validator wraps the one shared schemaFragment grammar.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError, so the lazy caches can call it
     * inside expressions without declaring ClassNotFoundException.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 before the wrapper element; 1 inside INSTANCE and 4 inside CLASS before the child
     * object starts; 2 and 5 after the INSTANCETypeImpl or CLASSTypeImpl child returns; and 3 once
     * the wrapper has closed.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {
        /**
         * Target object whose _CLASS or _INSTANCE field receives the spawned child.
         */
        private final VALUEOBJECTTypeImpl impl;

        public Unmarshaller(VALUEOBJECTTypeImpl impl, UnmarshallingContext context) {
            super(context, "------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                // Only an INSTANCE or CLASS start tag is accepted here. Its attributes are pushed
                // onto the context so goto1 or goto4 can look them up, and the matching
                // popAttributes happens in leaveElement.
                case  0 :
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        context.pushAttributes(__atts);
                        goto4();
                        return ;
                    }
                    break;
                // After the wrapper closes, every event belongs to the enclosing handler, so
                // control is handed back to it.
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                // Any of these elements starts INSTANCE content, so a new INSTANCETypeImpl takes
                // over from this element and reports back with state 2 through leaveChild.
                // Example: INSTANCE followed by PROPERTY stores the child in _INSTANCE, and
                // parsing moves on once it finishes.
                case  1 :
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((((instanceTypeImplClass == null)?(instanceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):instanceTypeImplClass)), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((((instanceTypeImplClass == null)?(instanceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):instanceTypeImplClass)), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((((instanceTypeImplClass == null)?(instanceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):instanceTypeImplClass)), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((((instanceTypeImplClass == null)?(instanceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):instanceTypeImplClass)), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                // Same hand-off for CLASS content, with five possible first elements and return
                // state 5.
                case  4 :
                    if (("" == ___uri)&&("METHOD" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((((classTypeImplClass == null)?(classTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):classTypeImplClass)), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((((classTypeImplClass == null)?(classTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):classTypeImplClass)), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((((classTypeImplClass == null)?(classTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):classTypeImplClass)), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((((classTypeImplClass == null)?(classTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):classTypeImplClass)), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((((classTypeImplClass == null)?(classTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):classTypeImplClass)), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
            }
            // Events that no branch matched go to the base handler.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                // The closing INSTANCE tag is accepted only after the child has returned; it pops
                // the attributes pushed in enterElement and ends this object's part.
                case  2 :
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                // Same for the closing CLASS tag after the CLASSTypeImpl child has returned.
                case  5 :
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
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
                // An attribute of the wrapper can also start the child, so an INSTANCE carrying
                // CLASSNAME spawns the INSTANCETypeImpl even before any child element.
                case  1 :
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterAttribute((((instanceTypeImplClass == null)?(instanceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):instanceTypeImplClass)), 2, ___uri, ___local));
                        return ;
                    }
                    break;
                // NAME or SUPERCLASS starts the CLASSTypeImpl child the same way, returning in
                // state 5.
                case  4 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterAttribute((((classTypeImplClass == null)?(classTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):classTypeImplClass)), 5, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("SUPERCLASS" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterAttribute((((classTypeImplClass == null)?(classTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):classTypeImplClass)), 5, ___uri, ___local));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            // Attribute ends are only handled specially after the wrapper has closed.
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
            // Text in any state other than 3 is dropped without error.
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Spawned children pass back 2 or 5, which become the state that waits for the closing
            // INSTANCE or CLASS tag; other values are left to the base class.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                case  5 :
                    state = 5;
                    return ;
                default:
                    break;
            }
            super.leaveChild(nextState);
        }

        private void goto4()
            throws UnreportedException
        {
            // The state is set before the lookup, so an attribute event reaching enterAttribute
            // during consumeAttribute meets the state-4 branch that spawns CLASSTypeImpl.
            state = 4;
            int idx = context.getAttribute("", "SUPERCLASS");
            // At most one attribute is consumed per call: with both present, SUPERCLASS is taken
            // and NAME stays on the pushed attribute set. With neither, the handler waits in state
            // 4 for a child element.
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto1()
            throws UnreportedException
        {
            // Same pattern for INSTANCE with its single CLASSNAME attribute; without it, state 1
            // waits for a QUALIFIER or PROPERTY element.
            state = 1;
            int idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
