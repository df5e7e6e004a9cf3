/*
 * Maps one XML element that carries either a class path followed by a class, or an instance path
 * followed by an instance, to and from four typed fields. Getters and setters expose the fields,
 * serializeElements writes out whichever pair is filled, and the nested Unmarshaller fills the
 * same fields from parse events. The Unmarshaller walks a numbered state machine and hands each
 * nested part to a child handler of the part's own type. Each child is spawned with a return
 * state, and leaveChild restores that state when the child ends. Once a pair is complete, state 6
 * passes every later event back to the parent handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHPATHType;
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

/**
 * One instance serves as both the target that its Unmarshaller writes into and the source that
 * serializeElements reads from, so the four fields are the only state shared between parsing and
 * writing.
 */
public class VALUEOBJECTWITHPATHTypeImpl implements VALUEOBJECTWITHPATHType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * The fields are meant to be filled in pairs: CLASSPATH with CLASS, or INSTANCEPATH with
     * INSTANCE. The Unmarshaller only ever assigns one pair, and serializeElements writes nothing
     * for any other combination.
     */
    protected CLASSPATHType _CLASSPATH;
    protected INSTANCEPATHType _INSTANCEPATH;
    protected CLASSType _CLASS;
    protected INSTANCEType _INSTANCE;

    public CLASSPATHType getCLASSPATH() {
        return _CLASSPATH;
    }

    public void setCLASSPATH(CLASSPATHType value) {
        _CLASSPATH = value;
    }

    public INSTANCEPATHType getINSTANCEPATH() {
        return _INSTANCEPATH;
    }

    public void setINSTANCEPATH(INSTANCEPATHType value) {
        _INSTANCEPATH = value;
    }

    public CLASSType getCLASS() {
        return _CLASS;
    }

    public void setCLASS(CLASSType value) {
        _CLASS = value;
    }

    public INSTANCEType getINSTANCE() {
        return _INSTANCE;
    }

    public void setINSTANCE(INSTANCEType value) {
        _INSTANCE = value;
    }

    /**
     * Each call builds a new handler bound to this object, so parsed parts land directly in these
     * fields and not in a separate result object.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new VALUEOBJECTWITHPATHTypeImpl.Unmarshaller(this, context);
    }

    /**
     * Uses the same lazily filled static Class cache as getPrimaryInterface, so both return the
     * same Class once it has been loaded.
     */
    public Class getPrimaryInterfaceClass() {
        return VALUEOBJECTWITHPATHTypeImpl.primaryInterfaceClass();
    }

    /**
     * Picks an output branch from which fields are null and writes the pair's two child elements
     * in schema order: the path first, then the class or instance.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The class branch runs only when CLASSPATH and CLASS are set and INSTANCEPATH and
        // INSTANCE are both null. For example, setting all four fields fails both this test and
        // the one below, so nothing is written.
        if ((((_CLASSPATH!= null)&&(_INSTANCEPATH == null))&&(_INSTANCE == null))&&(_CLASS!= null)) {
            // A value that is itself an Element writes its own wrapping tag, so only its content
            // is requested here; wrapping it again would nest the tag twice.
            if (_CLASSPATH instanceof Element) {
                context.childAsElements(((XMLSerializable) _CLASSPATH));
            } else {
                // A plain type object has no tag of its own, so it is wrapped in an unqualified
                // CLASSPATH element. Its attributes must be emitted between startElement and
                // endAttributes, before any child content is written.
                context.startElement("", "CLASSPATH");
                context.childAsAttributes(((XMLSerializable) _CLASSPATH));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _CLASSPATH));
                context.endElement();
            }
            if (_CLASS instanceof Element) {
                context.childAsElements(((XMLSerializable) _CLASS));
            } else {
                context.startElement("", "CLASS");
                context.childAsAttributes(((XMLSerializable) _CLASS));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _CLASS));
                context.endElement();
            }
        } else {
            // Mirror of the class branch for the instance pair. If this test also fails, for
            // example when only INSTANCEPATH is set, the method returns without writing anything
            // and without reporting an error.
            if ((((_CLASSPATH == null)&&(_INSTANCEPATH!= null))&&(_INSTANCE!= null))&&(_CLASS == null)) {
                if (_INSTANCEPATH instanceof Element) {
                    context.childAsElements(((XMLSerializable) _INSTANCEPATH));
                } else {
                    context.startElement("", "INSTANCEPATH");
                    context.childAsAttributes(((XMLSerializable) _INSTANCEPATH));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _INSTANCEPATH));
                    context.endElement();
                }
                // The same Element check as for the path decides whether INSTANCE gets a wrapper
                // from here or writes its own.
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
     * This type has no attributes of its own; everything it holds is written as child elements by
     * serializeElements.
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
     * Fills the static cache on the first call through loadClass and returns the cached Class
     * after that. There is no locking, so two threads calling at the same time may both load the
     * class and both store the result.
     */
    public Class getPrimaryInterface() {
        return (VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHPATHType"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType;
    }

    /**
     * Wraps the shared static grammar fragment in a new declaration on each call. The grammar
     * itself is deserialized once, when the class is initialized.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers inside the
     * lazy cache expressions need no try block. A missing class therefore surfaces as an Error at
     * first use.
     */
    static Class loadClass(String className) {
        try {
             return Class.forName(className);
        } catch (ClassNotFoundException e){
             throw new NoClassDefFoundError(e.getMessage());
        }
    }
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Lazy per-type Class caches. They are null until the first expression that needs one calls
     * loadClass and stores the result. The implementation-class entries supply the types passed to
     * each spawnChild call below.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl;

    /**
     * Same lookup as getPrimaryInterface, but static, so getPrimaryInterfaceClass can reach it
     * without a bound-interface call.
     */
    private final static Class primaryInterfaceClass() {
        return (VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHPATHType"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType;
    }

    // State machine reading either CLASSPATH followed by CLASS, or INSTANCEPATH followed by INSTANCE.
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * Target object: spawned children are assigned into its fields, and owner reports it to
         * the unmarshalling framework.
         */
        private final VALUEOBJECTWITHPATHTypeImpl impl;

        public Unmarshaller(VALUEOBJECTWITHPATHTypeImpl _impl, UnmarshallingContext context) {
            super(context, "------------");
            this.impl = _impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Drives the element transitions. Open CLASSPATH moves from 0 to 1 and INSTANCEPATH from 0
         * to 7. NAMESPACEPATH in 1 or 7 spawns the path child. Open CLASS in 3 or INSTANCE in 9
         * moves to 4 or 10. Content elements in 4 or 10 spawn the class or instance child.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Names are compared with ==, so a match needs the context to pass the very
                    // same String instances as these literals, as interned strings would be. Equal
                    // but distinct strings fall through to super.enterElement.
                    if (("" == ___uri)&&("CLASSPATH" == ___local)) {
                        // Attributes are pushed when the wrapper opens so that goto4 and goto10
                        // and the spawned children can look them up. The matching popAttributes
                        // runs in leaveElement when the wrapper closes.
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCEPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("NAMESPACEPATH" == ___local)) {
                        // The CLASSPATH child starts at its first content element, NAMESPACEPATH,
                        // and takes over the following events. When it finishes, leaveChild(2)
                        // moves this handler to state 2 to wait for the closing CLASSPATH tag.
                        impl._CLASSPATH = ((CLASSPATHTypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHTypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHTypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHTypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHTypeImpl, 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        context.pushAttributes(__atts);
                        // Enters state 4 and lets an attribute on CLASS, if present, start the
                        // class child before any content element arrives.
                        this.goto4();
                        return ;
                    }
                    break;
                case  4 :
                    // Any of METHOD, PROPERTY.ARRAY, PROPERTY.REFERENCE, PROPERTY or QUALIFIER
                    // starts the CLASS child with return state 5. An unnamed first child element
                    // gets no match here and goes to super.enterElement.
                    if (("" == ___uri)&&("METHOD" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl, 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl, 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl, 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl, 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl, 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  7 :
                    if (("" == ___uri)&&("NAMESPACEPATH" == ___local)) {
                        // Same pattern as state 1, for the instance side. The INSTANCEPATH child
                        // starts at NAMESPACEPATH and returns to state 8.
                        impl._INSTANCEPATH = ((INSTANCEPATHTypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHTypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHTypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEPATHTypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHTypeImpl, 8, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  9 :
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        context.pushAttributes(__atts);
                        this.goto10();
                        return ;
                    }
                    break;
                case  10 :
                    // Instance content accepts QUALIFIER, PROPERTY.ARRAY, PROPERTY.REFERENCE and
                    // PROPERTY, with no METHOD, each spawning the INSTANCE child with return state
                    // 11.
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl, 11, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl, 11, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl, 11, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl, 11, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  6 :
                    // State 6 means this object is complete. Any further start tag belongs to an
                    // enclosing element and is handed back to the parent handler.
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            // Reached for any state and name pair not matched above, including states 2, 5, 8 and
            // 11, where only a closing tag is expected.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Handles only the closing tags of the four wrappers, each popping the attributes pushed
         * when it opened. Example sequence: 2 and end CLASSPATH gives 3, 5 and end CLASS gives 6,
         * 8 and end INSTANCEPATH gives 9, 11 and end INSTANCE gives 6.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("CLASSPATH" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("INSTANCEPATH" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  11 :
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        context.popAttributes();
                        // Both branches end in the same final state 6, so the rest of the handler
                        // does not need to know which pair was read.
                        state = 6;
                        return ;
                    }
                    break;
                case  6 :
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * An attribute on the open CLASS or INSTANCE wrapper can start the child, just as a
         * content element can. This lets a wrapper that has only attributes still produce its
         * class or instance object.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  4 :
                    // NAME or SUPERCLASS in state 4 spawns the CLASS child with return state 5,
                    // the same return state used by the element path.
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterAttribute((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl, 5, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("SUPERCLASS" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterAttribute((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl, 5, ___uri, ___local));
                        return ;
                    }
                    break;
                case  10 :
                    // The only instance attribute handled is CLASSNAME, which spawns the INSTANCE
                    // child with return state 11.
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterAttribute((VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null)?(VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = (VALUEOBJECTWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))):VALUEOBJECTWITHPATHTypeImpl.class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl, 11, ___uri, ___local));
                        return ;
                    }
                    break;
                case  6 :
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Only the final state forwards attribute ends to the parent handler. In every other state
         * the end goes to the superclass.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text is acted on only in state 6, where it is forwarded to the parent. In every other
         * state the switch does not match and the text is dropped without a call to super.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  6 :
                        this.revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A runtime failure while forwarding text is passed to
                // handleUnexpectedTextException instead of escaping as an unchecked exception.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes, with the return state given at spawn time. Only
         * the four return states used here (2, 5, 8 and 11) are restored; any other value goes to
         * super.leaveChild.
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
                case  8 :
                    state = 8;
                    return ;
                case  11 :
                    state = 11;
                    return ;
            }
            super.leaveChild(nextState);
        }


        /**
         * Sets state 10 before looking up CLASSNAME. This way, any attribute event raised while
         * the attribute is consumed is matched by the state-10 case of enterAttribute. Without
         * CLASSNAME, the handler stays in 10 and waits for a content element.
         */
        private void goto10()
            throws UnreportedException
        {
            state = 10;
            int attIdx;
            attIdx = context.getAttribute("", "CLASSNAME");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
            } else {
                return ;
            }
        }

        /**
         * Sets state 4 first for the same reason as goto10. At most one attribute is consumed, and
         * SUPERCLASS is checked before NAME. For example, a CLASS element carrying both consumes
         * only SUPERCLASS here.
         */
        private void goto4()
            throws UnreportedException
        {
            state = 4;
            int attIdx;
            attIdx = context.getAttribute("", "SUPERCLASS");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
            } else {
                attIdx = context.getAttribute("", "NAME");
                if (attIdx >= 0) {
                    context.consumeAttribute(attIdx);
                } else {
                    // With neither attribute present, the handler stays in state 4, so the CLASS
                    // child is started by the first matching content element instead.
                    return ;
                }
            }
        }

    }

}
