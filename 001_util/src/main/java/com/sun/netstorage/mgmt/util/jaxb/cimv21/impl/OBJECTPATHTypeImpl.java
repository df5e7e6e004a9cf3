/*
 * Holds a CIM object path that is either an instance path or a class path, and moves it between
 * objects and XML. Serializing writes whichever child objects are set, instance path first, with
 * no attributes of its own. The nested Unmarshaller is a small state machine fed by parse events.
 * In state 0 it accepts one INSTANCEPATH or CLASSPATH element and passes it to that child's own
 * handler, moving to state 1 when the child is done; every other event goes back to the parent
 * handler. Class objects are looked up by name on first use and kept in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.OBJECTPATHType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The path of an object: an INSTANCEPATH or a CLASSPATH.
 */
public class OBJECTPATHTypeImpl implements OBJECTPATHType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Filled by the unmarshaller when an INSTANCEPATH element arrives in state 0; while null,
     * serializeElements writes nothing for it.
     */
    protected INSTANCEPATHType _INSTANCEPATH;
    /**
     * Filled by the unmarshaller when a CLASSPATH element arrives in state 0; while null,
     * serializeElements writes nothing for it.
     */
    protected CLASSPATHType _CLASSPATH;

    public INSTANCEPATHType getINSTANCEPATH() {
        return _INSTANCEPATH;
    }

    public void setINSTANCEPATH(INSTANCEPATHType value) {
        _INSTANCEPATH = value;
    }

    public CLASSPATHType getCLASSPATH() {
        return _CLASSPATH;
    }

    public void setCLASSPATH(CLASSPATHType value) {
        _CLASSPATH = value;
    }

    /**
     * Each call builds a new handler bound to this object, so the fields it fills belong to this
     * instance.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new OBJECTPATHTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * If both fields are set, both are written, instance path first; if neither is set, nothing is
     * written. The casts require the stored children to implement XMLSerializable.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
        if (_INSTANCEPATH != null) {
            context.childAsElements((XMLSerializable) _INSTANCEPATH);
        }
        if (_CLASSPATH != null) {
            context.childAsElements((XMLSerializable) _CLASSPATH);
        }
    }

    /**
     * This type has no attributes, so both attribute hooks write nothing.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * On the first call the interface is loaded by name and stored in objectpathTypeClass; later
     * calls return the stored Class.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((objectpathTypeClass == null)?(objectpathTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.OBJECTPATHType")):objectpathTypeClass);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Built once when the class loads and shared by every validator that createRawValidator
     * returns.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment =
        com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    static private Class objectpathTypeClass = null;
    static private Class instancepathImplClass = null;
    static private Class classpathImplClass = null;

    /**
     * The checked ClassNotFoundException becomes NoClassDefFoundError, an Error, so callers need
     * no throws clause and a missing class shows up as a linkage failure.
     */
    static private Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(OBJECTPATHTypeImpl obj, UnmarshallingContext context) {
            super(context, "--");
            this.impl = obj;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Example: INSTANCEPATH in state 0 starts a child handler with return state 1, and
         * leaveChild(1) then sets state 1. A later CLASSPATH in state 1 is reverted to the parent,
         * so at most one of the two paths is read.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                    // Names are compared with ==, by identity, so a match needs the same String
                    // objects as these literals.
                    if (("INSTANCEPATH"== ___local)&&("" == ___uri)) {
                        impl._INSTANCEPATH = ((INSTANCEPATHImpl) spawnChildFromEnterElement(((instancepathImplClass == null)?(instancepathImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEPATHImpl")):instancepathImplClass), 1, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("CLASSPATH"== ___local)&&("" == ___uri)) {
                        impl._CLASSPATH = ((CLASSPATHImpl) spawnChildFromEnterElement(((classpathImplClass == null)?(classpathImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl")):classpathImplClass), 1, ___uri, ___local, __atts));
                        return ;
                    }
                    // Any other element in state 0 means the path has no content here, so the
                    // event goes back to the parent.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  1 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Leaving an element in either state means the enclosing element is closing, so the event
         * goes to the parent.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * No attribute belongs to this type, so in both states attribute events go to the parent.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text is never content of this type; a RuntimeException raised while handing it back is
         * reported through handleUnexpectedTextException and does not propagate.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch(state) {
                    case  0 :
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a child handler finishes; nextState is the return state given when the child
         * was spawned, and 1 is the only one used here.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch(nextState) {
                case  1 :
                    state = 1;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private OBJECTPATHTypeImpl impl;

    }

}
