/*
 * Binds an XML structure made of an INSTANCENAME element followed by an INSTANCE element to a Java
 * object holding one value for each. The nested Unmarshaller reads SAX-style callbacks through a
 * numbered state machine, hands each inner element's content to a child unmarshaller of the
 * matching implementation class, and stores the child object in the outer object's fields.
 * serializeElements writes the two fields back in that same order, and createRawValidator supplies
 * a validator built from a static grammar. Implementation classes are looked up by name once and
 * cached in static fields shared by the outer class and the Unmarshaller.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCEType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;

/**
 * The INSTANCENAME and INSTANCE values live in two protected fields that both the accessors and
 * the nested Unmarshaller write to directly.
 */
public class VALUENAMEDINSTANCETypeImpl implements VALUENAMEDINSTANCEType, UnmarshallableObject, XMLSerializable, ValidatableObject {


    public INSTANCEType getINSTANCE() {
        return _INSTANCE;
    }

    public void setINSTANCE(INSTANCEType value) {
        _INSTANCE = value;
    }

    public INSTANCENAMEType getINSTANCENAME() {
        return _INSTANCENAME;
    }

    public void setINSTANCENAME(INSTANCENAMEType value) {
        _INSTANCENAME = value;
    }

    // States: 0 expects INSTANCENAME, 1-2 inside it, 3 expects INSTANCE, 4-5 inside it, 6 done.
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * Returns the object being filled so the base handler knows which object these callbacks
         * populate.
         */
        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * The unmarshaller keeps a reference to the impl it writes into, so one instance serves
         * exactly one target object.
         */
        public Unmarshaller(VALUENAMEDINSTANCETypeImpl impl, UnmarshallingContext context) {
            super(context, "-------");
            this.impl = impl;
        }

        /**
         * The == tests compare references, so a match relies on the URI and local name arriving as
         * the same String instances as these literals, as interned strings do. Names that match no
         * branch for the current state fall through to the base class handler.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // The wrapper element itself is consumed here; its attributes are pushed so
                    // that goto1 can look for CLASSNAME among them.
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("KEYBINDING" == ___local)) {
                        // Any of the three content elements starts the INSTANCENAME child, which
                        // parses the element and hands control back through leaveChild(2). For
                        // example, a KEYBINDING arriving in state 1 creates an
                        // INSTANCENAMETypeImpl, and once that child finishes, the state becomes 2.
                        impl._INSTANCENAME = ((INSTANCENAMETypeImpl) spawnChildFromEnterElement((((VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass == null)?(VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass = VALUENAMEDINSTANCETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass)), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("KEYVALUE" == ___local)) {
                        impl._INSTANCENAME = ((INSTANCENAMETypeImpl) spawnChildFromEnterElement((((VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass == null)?(VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass = VALUENAMEDINSTANCETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass)), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        impl._INSTANCENAME = ((INSTANCENAMETypeImpl) spawnChildFromEnterElement((((VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass == null)?(VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass = VALUENAMEDINSTANCETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass)), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        context.pushAttributes(__atts);
                        goto4();
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        // The same pattern applies to INSTANCE: any of the four allowed first
                        // children creates an INSTANCETypeImpl, which resumes this handler at
                        // state 5.
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((((VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass == null)?(VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass = VALUENAMEDINSTANCETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass)), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((((VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass == null)?(VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass = VALUENAMEDINSTANCETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass)), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((((VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass == null)?(VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass = VALUENAMEDINSTANCETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass)), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((((VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass == null)?(VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass = VALUENAMEDINSTANCETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass)), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  6 :
                    // Once both parts are read, any further element belongs to the enclosing
                    // content, so control passes back to the parent unmarshaller.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * The closing tags move the machine forward. State 2 expects only the end of INSTANCENAME,
         * and state 5 expects only the end of INSTANCE.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        // This pops the attribute frame pushed when the matching start tag was
                        // accepted, which keeps the context's attribute stack balanced.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        context.popAttributes();
                        // State 6 is terminal. Every callback in it is passed on to the parent.
                        state = 6;
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * A CLASSNAME attribute on either wrapper also starts the child, so a wrapper with only
         * that attribute still produces its object.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        // CLASSNAME is read by the INSTANCENAME child, not by this object, so the
                        // child is spawned here and returns at state 2, just as in the element
                        // case.
                        impl._INSTANCENAME = ((INSTANCENAMETypeImpl) spawnChildFromEnterAttribute(((VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass == null)?(VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass = VALUENAMEDINSTANCETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):VALUENAMEDINSTANCETypeImpl.instanceNameTypeImplClass), 2, ___uri, ___local));
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterAttribute(((VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass == null)?(VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass = VALUENAMEDINSTANCETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDINSTANCETypeImpl.instanceTypeImplClass), 5, ___uri, ___local));
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * No attribute closes in a way that matters here except after completion, when the
         * callback goes to the parent.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text in states 0 to 5 is ignored silently, because the try block does nothing unless the
         * state is 6. Only a RuntimeException raised while reverting to the parent reaches
         * handleUnexpectedTextException.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  6 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Children created with next state 2 or 5 resume this handler at that state. Any other
         * value is left to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                case  5 :
                    state = 5;
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * The state must be 4 before CLASSNAME is looked up, because the CLASSNAME branch of
         * enterAttribute for state 4 is what spawns the INSTANCE child. If there is no such
         * attribute, the machine waits at 4 for a child element.
         */
        private void goto4()
            throws UnreportedException
        {
            state = 4;
            // This searches the attributes pushed for the INSTANCE start tag. A negative index
            // means CLASSNAME is absent.
            int idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        /**
         * This is the same as goto4, but for INSTANCENAME. Setting state 1 first lets a consumed
         * CLASSNAME reach the state-1 branch of enterAttribute.
         */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        /**
         * The target object, which is fixed at construction and written through its protected
         * fields.
         */
        private final VALUENAMEDINSTANCETypeImpl impl;

    }

    /**
     * Both parts are filled by the Unmarshaller, INSTANCENAME first and INSTANCE second, and
     * serialized in that same order.
     */
    protected INSTANCEType _INSTANCE;
    protected INSTANCENAMEType _INSTANCENAME;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * These are lazily filled caches of Class objects, resolved through classForName the first
     * time they are needed.
     */
    static Class primaryInterfaceClass;
    static Class instanceTypeImplClass;
    static Class instanceNameTypeImplClass;

    /**
     * Each call creates a fresh state machine that starts at state 0 and is bound to this object.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    /**
     * This resolves the interface class on first use and then reuses the cached value.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCEType");
        }
        return primaryInterfaceClass;
    }

    /**
     * Returns the same cached interface class as getPrimaryInterface.
     */
    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    /**
     * If a value already is an Element, it writes its own tag, so only its content is emitted.
     * Otherwise the wrapper tag is written here, with its attributes emitted before endAttributes
     * and its child elements emitted after it.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (_INSTANCENAME instanceof Element) {
            context.childAsElements(((XMLSerializable) _INSTANCENAME));
        } else {
            // The order startElement, attributes, endAttributes, elements, endElement is required:
            // attributes can only be added before endAttributes closes the start tag.
            context.startElement("", "INSTANCENAME");
            context.childAsAttributes(((XMLSerializable) _INSTANCENAME));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _INSTANCENAME));
            context.endElement();
        }
        // INSTANCE is written after INSTANCENAME, matching the order the Unmarshaller accepts.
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

    /**
     * This type has no attributes of its own. Its data is carried in the two child elements.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        ;
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        ;
    }

    /**
     * This uses the same lazy cache as PRIMARY_INTERFACE_CLASS, written inline.
     */
    public Class getPrimaryInterface() {
        return ((primaryInterfaceClass == null)?(primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCEType")):primaryInterfaceClass);
    }

    /**
     * Each call wraps the shared static grammar in a new document declaration.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * A missing class becomes a NoClassDefFoundError, which is unchecked, so the lazy lookups
     * inside the handlers need no throws clause for ClassNotFoundException. Only the message of
     * the original exception is kept.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
