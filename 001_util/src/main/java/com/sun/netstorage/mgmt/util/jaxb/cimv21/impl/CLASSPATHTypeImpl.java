/*
 * Holds a class path made of a namespace path and a class name, and converts it to and from XML
 * through the JAXB runtime's serializer and unmarshalling callbacks. Serialization writes the
 * NAMESPACEPATH child first and the CLASSNAME child second. Each child is wrapped in its own tag
 * unless the child object is itself an Element. Reading is driven by the nested Unmarshaller, a
 * state machine whose integer state advances as element, attribute and text events arrive. It
 * spawns child handlers and stores the resulting objects straight into the two fields of the
 * owning object. The Class objects for the interface and the child implementations are looked up
 * by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

/**
 * The Implementation of the XML Schema complex data type CLASSPATH data type.
 * <p/>
 * <p>The namespace path and the name of a class.</p>
 */
public class CLASSPATHTypeImpl implements CLASSPATHType,
        UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Written both by setCLASSNAME and directly by the nested Unmarshaller when it meets the NAME
     * attribute; holds the default null until one of them runs.
     */
    protected CLASSNAMEType _CLASSNAME;
    /**
     * Assigned by the Unmarshaller when a HOST element starts inside NAMESPACEPATH, or by
     * setNAMESPACEPATH.
     */
    protected NAMESPACEPATHType _NAMESPACEPATH;
    /**
     * This object is a fragment of schema tree corresponding to this interface.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * a reference to <code>Class</code> object which represents the primary
     * interface implemented by this impl class.
     */
    static Class classPathTypeClass;

    /**
     * Creates a new CLASSPATHTypeImpl object.
     */
    public CLASSPATHTypeImpl() {
    }

    /**
     * return the object implementing {@link CLASSPATHType} interface.
     */
    private final static Class primaryInterfaceClass() {
        // The first call resolves the interface by name and stores it in classPathTypeClass; later
        // calls return the cached value without another lookup.
        return (classPathTypeClass == null) ?
                (classPathTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType")) :
                classPathTypeClass;
    }

    /**
     * Cache for the CLASSNAMETypeImpl Class, filled the first time the Unmarshaller's
     * enterAttribute spawns a class name child.
     */
    static Class classNameTypeImplClass;

    public CLASSNAMEType getCLASSNAME() {
        return _CLASSNAME;
    }

    public void setCLASSNAME(CLASSNAMEType value) {
        this._CLASSNAME = value;
    }

    /**
     * Cache for the NAMESPACEPATHTypeImpl Class, filled the first time the Unmarshaller spawns a
     * namespace path child.
     */
    static Class namespacePathTypeImplClass;

    public NAMESPACEPATHType getNAMESPACEPATH() {
        return _NAMESPACEPATH;
    }

    public void setNAMESPACEPATH(NAMESPACEPATHType value) {
        this._NAMESPACEPATH = value;
    }

    /**
     * Each call builds a fresh Unmarshaller bound to this object, so the parsed children are
     * written into this instance's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new CLASSPATHTypeImpl.Unmarshaller(this, context);
    }

    /**
     * Implements Unmarshaller's callback method.
     */
    public Class getPrimaryInterfaceClass() {
        // Shares the classPathTypeClass cache with getPrimaryInterface, so both methods return the
        // same Class.
        return primaryInterfaceClass();
    }

    /**
     * Serializes the NAMESPACEPATH and CLASSNAME children.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
            throws org.xml.sax.SAXException {
        // A child that is already an Element writes its own tags; otherwise the NAMESPACEPATH
        // wrapper is written here, with the child's attributes emitted before endAttributes and
        // its content after.
        if (_NAMESPACEPATH instanceof Element) {
            context.childAsElements((XMLSerializable) _NAMESPACEPATH);
        } else {
            context.startElement("", "NAMESPACEPATH");
            context.childAsAttributes((XMLSerializable) _NAMESPACEPATH);
            context.endAttributes();
            context.childAsElements((XMLSerializable) _NAMESPACEPATH);
            context.endElement();
        }
        // Same pattern for the class name; writing NAMESPACEPATH before CLASSNAME matches the
        // order the Unmarshaller expects when reading.
        if (_CLASSNAME instanceof Element) {
            context.childAsElements((XMLSerializable) _CLASSNAME);
        } else {
            context.startElement("", "CLASSNAME");
            context.childAsAttributes((XMLSerializable) _CLASSNAME);
            context.endAttributes();
            context.childAsElements((XMLSerializable) _CLASSNAME);
            context.endElement();
        }
    }

    /**
     * This type has no attributes to serialize.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
            throws org.xml.sax.SAXException {
    }

    /**
     * This type has no attribute bodies to serialize.
     */
    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
            throws org.xml.sax.SAXException {
    }

    /**
     * Implements Unmarshaller's callback method.
     */
    public Class getPrimaryInterface() {
        return (classPathTypeClass == null) ?
                (classPathTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType")) :
                classPathTypeClass;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // A new declaration is built on every call, always over the same static grammar fragment.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String name) {
        try {
            // Class.forName with one argument uses this class's loader and also initializes the
            // loaded class.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 waits for NAMESPACEPATH, 1 is inside it, 2 follows the namespace child's return, 3
     * waits for CLASSNAME, 4 looks for its NAME attribute, 5 follows the class name child's
     * return, and 6 means done, so every later event is handed back to the parent.
     */
    public static class Unmarshaller
            extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

        /**
         * The object being filled; owner() returns it to the runtime.
         */
        private final CLASSPATHTypeImpl classPath;

        public Unmarshaller(CLASSPATHTypeImpl target,
                            com.sun.xml.bind.unmarshaller.UnmarshallingContext ctx) {
            super(ctx, "-------");
            this.classPath = target;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return classPath;
        }

        /**
         * Example: the NAMESPACEPATH opening tag in state 0 moves to state 1; a HOST opening tag
         * in state 1 creates a NAMESPACEPATHTypeImpl child via spawnChildFromEnterElement, stores
         * it, and names 2 as the state to resume in; a CLASSNAME opening tag in state 3 leads to
         * state 4. Unmatched events fall through to the base class.
         */
        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case (0):
                    if ((("" == ___uri) && ("NAMESPACEPATH" == ___local))) {
                        // Attributes pushed here stay pushed while the namespace path is read and
                        // are popped in leaveElement when NAMESPACEPATH closes, keeping each push
                        // matched by one pop.
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    break;
                case (1):
                    if ((("" == ___uri) && ("HOST" == ___local))) {
                        classPath._NAMESPACEPATH = ((NAMESPACEPATHTypeImpl) spawnChildFromEnterElement((((CLASSPATHTypeImpl.namespacePathTypeImplClass == null) ?
                                (CLASSPATHTypeImpl.namespacePathTypeImplClass = CLASSPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHTypeImpl")) :
                                CLASSPATHTypeImpl.namespacePathTypeImplClass)), 2, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case (3):
                    if ((("" == ___uri) && ("CLASSNAME" == ___local))) {
                        context.pushAttributes(__atts);
                        goto4();
                        return;
                    }
                    break;
                case (6):
                    // Once the class path is complete, further events belong to the enclosing
                    // element, so control goes back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Closing tags count only in states 2 and 5, after the matching child has returned; a
         * closing tag seen in any other state falls to the base class.
         */
        public void leaveElement(String ___uri, String ___local)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case (2):
                    if ((("" == ___uri) && ("NAMESPACEPATH" == ___local))) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case (5):
                    if ((("" == ___uri) && ("CLASSNAME" == ___local))) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
                case (6):
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Only the NAME attribute in state 4 is handled: it creates the CLASSNAME child, stores it
         * in _CLASSNAME, and names 5 as the state to resume in.
         */
        public void enterAttribute(String ___uri, String ___local)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case (4):
                    if ((("" == ___uri) && ("NAME" == ___local))) {
                        classPath._CLASSNAME = ((CLASSNAMETypeImpl) spawnChildFromEnterAttribute((((CLASSPATHTypeImpl.classNameTypeImplClass == null) ?
                                (CLASSPATHTypeImpl.classNameTypeImplClass = CLASSPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMETypeImpl")) :
                                CLASSPATHTypeImpl.classNameTypeImplClass)), 5, ___uri, ___local));
                        return;
                    }
                    break;
                case (6):
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case (6):
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text is acted on only in state 6, where it goes to the parent; in every other state the
         * method returns without using it. A RuntimeException raised here is reported through
         * handleUnexpectedTextException.
         */
        public void text(String value)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            try {
                switch (state) {
                    case (6):
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes; nextState is the value given at spawn time, 2
         * after the namespace path and 5 after the class name. Any other value goes to the base
         * class.
         */
        public void leaveChild(int nextState)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (nextState) {
                case (2):
                    state = 2;
                    return;
                case (5):
                    state = 5;
                    return;
            }
            super.leaveChild(nextState);
        }

        /**
         * Runs on entering CLASSNAME: it sets state 4 first, so that a pending NAME attribute
         * handed to consumeAttribute is processed by the state 4 branch of enterAttribute.
         */
        private void goto4()
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 4;
            int idx = context.getAttribute("", "NAME");
            // If NAME is absent, nothing is consumed and the state stays at 4.
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }
    }
}
