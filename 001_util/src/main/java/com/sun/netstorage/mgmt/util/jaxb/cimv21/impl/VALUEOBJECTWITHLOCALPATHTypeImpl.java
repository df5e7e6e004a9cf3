/*
 * Holds and converts an XML value that is either a local class path followed by a class, or a
 * local instance path followed by an instance. serializeElements writes the filled pair back out
 * as nested elements. The nested Unmarshaller rebuilds the object from SAX-style events through an
 * integer state machine, handing each sub-part to a child unmarshaller and resuming when that
 * child returns. The four fields are the state shared by both directions: parsing fills one pair,
 * and serialization writes only a pair whose partner fields are null.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATHType;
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
 * Only one pair of fields is meant to be set at a time: _LOCALCLASSPATH with _CLASS, or
 * _LOCALINSTANCEPATH with _INSTANCE.
 */
public class VALUEOBJECTWITHLOCALPATHTypeImpl implements VALUEOBJECTWITHLOCALPATHType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * The fields are protected, not private, and the nested Unmarshaller assigns them directly as
     * each child object is spawned.
     */
    protected LOCALCLASSPATHType _LOCALCLASSPATH;
    protected CLASSType _CLASS;
    protected LOCALINSTANCEPATHType _LOCALINSTANCEPATH;
    protected INSTANCEType _INSTANCE;
    /**
     * Built once when the class loads and shared by every validator that createRawValidator
     * returns.
     */
    private final static Grammar schemaFragment = ((Grammar) SchemaDeserializer.deserialize(""));
    /**
     * These Class caches start null and are filled on first use by classForName; both the outer
     * class and the Unmarshaller fill them, so each is looked up at most once per run in the
     * normal case.
     */
    static Class valueObjectWithLocalPathTypeClass;
    static Class localInstancePathTypeImplClass;
    static Class classTypeImplClass;
    static Class instanceTypeImplClass;
    static Class localClassPathTypeImplClass;

    /**
     * Lazily loads the public interface type by name and caches it; getPrimaryInterface repeats
     * the same logic on the same cache field.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if(null == valueObjectWithLocalPathTypeClass) {
            valueObjectWithLocalPathTypeClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATHType"));
        }
        return valueObjectWithLocalPathTypeClass;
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

    public LOCALINSTANCEPATHType getLOCALINSTANCEPATH() {
        return _LOCALINSTANCEPATH;
    }

    public void setLOCALINSTANCEPATH(LOCALINSTANCEPATHType value) {
        _LOCALINSTANCEPATH = value;
    }

    public LOCALCLASSPATHType getLOCALCLASSPATH() {
        return _LOCALCLASSPATH;
    }

    public void setLOCALCLASSPATH(LOCALCLASSPATHType value) {
        _LOCALCLASSPATH = value;
    }

    /**
     * Each call returns a fresh state machine bound to this instance, so parsed parts land in this
     * object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new VALUEOBJECTWITHLOCALPATHTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes only one of two complete pairs: class path then class, or instance path then
     * instance. Any other mix, such as all four null or a class with no class path, writes nothing
     * at all and throws no error.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // This pair is chosen only when the other pair is fully null; if, for example, _INSTANCE
        // is also set, neither branch matches and nothing is written.
        if((null!= _LOCALCLASSPATH)&&(null==_INSTANCE)&&(null!= _CLASS)&&(null==_LOCALINSTANCEPATH)) {
            // A child that is already an Element emits its own start and end tags. Otherwise this
            // method wraps it in a tag, so the tag is never written twice.
            if (_LOCALCLASSPATH instanceof Element) {
                context.childAsElements(((XMLSerializable) _LOCALCLASSPATH));
            } else {
                // The serializer needs all attributes before endAttributes and the child content
                // after it; swapping these calls would put attributes after content.
                context.startElement("", "LOCALCLASSPATH");
                context.childAsAttributes(((XMLSerializable) _LOCALCLASSPATH));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _LOCALCLASSPATH));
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
            // Mirror of the class branch, for the instance path plus instance pair; order matters
            // because the path must come before the instance in the output.
            if((null==_LOCALCLASSPATH)&&(null!= _INSTANCE)&&(null==_CLASS)&&(null!= _LOCALINSTANCEPATH)) {
                if (_LOCALINSTANCEPATH instanceof Element) {
                    context.childAsElements(((XMLSerializable) _LOCALINSTANCEPATH));
                } else {
                    context.startElement("", "LOCALINSTANCEPATH");
                    context.childAsAttributes(((XMLSerializable) _LOCALINSTANCEPATH));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _LOCALINSTANCEPATH));
                    context.endElement();
                }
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
     * Writes nothing because this type has no attributes of its own; the children's attributes go
     * out in serializeElements.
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
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, so both methods return the same cached Class
     * object.
     */
    public Class getPrimaryInterface() {
        if (null == valueObjectWithLocalPathTypeClass) {
            valueObjectWithLocalPathTypeClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATHType"));
        }
        return valueObjectWithLocalPathTypeClass;
    }

    /**
     * A new declaration is made on each call, but all of them wrap the one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so callers in the lazy
     * caches need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States run 0 to 11. The instance path goes 0, 1, 2, 3, 4, 5, 6 and the class path goes 0, 7,
     * 8, 9, 10, 11, 6. State 6 means the object is complete, and every later event is handed back
     * to the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * Target object whose fields are filled as child parsers are spawned.
         */
        private final VALUEOBJECTWITHLOCALPATHTypeImpl impl;

        public Unmarshaller(VALUEOBJECTWITHLOCALPATHTypeImpl impl, UnmarshallingContext context) {
            super(context, "------------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Each matching element either pushes its attributes and moves to the next state, or
         * spawns a child unmarshaller with the state to resume in once that child finishes.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                // Start state: the first element decides which of the two pairs is being read.
                case  0 : {
                    if (("" == ___uri)&&("LOCALINSTANCEPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("LOCALCLASSPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                }
                // After the instance path closes, only an INSTANCE element is accepted. Its
                // attributes are pushed so goto4 can find CLASSNAME among them.
                case  3 : {
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        context.pushAttributes(__atts);
                        this.goto4();
                        return ;
                    }
                    break;
                }
                // The object is already complete, so this element belongs to the parent and is
                // handed up.
                case  6 : {
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                }
                // Inside LOCALINSTANCEPATH, its first child element starts the path object; the
                // child parser receives this same event, and control returns here in state 2.
                case  1 : {
                    if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                        // The spawned object is stored at once, before its own parsing ends, so
                        // impl already refers to it while it fills in.
                        impl._LOCALINSTANCEPATH = ((LOCALINSTANCEPATHTypeImpl) spawnChildFromEnterElement(((localInstancePathTypeImplClass == null)?(localInstancePathTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALINSTANCEPATHTypeImpl")) ):localInstancePathTypeImplClass), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                }
                case  9 : {
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        context.pushAttributes(__atts);
                        this.goto10();
                        return ;
                    }
                    break;
                }
                // Any of these first child elements of INSTANCE starts the INSTANCE object, which
                // then reads the rest of INSTANCE's body and returns in state 5.
                case  4 : {
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement(((instanceTypeImplClass == null)?(instanceTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) ):instanceTypeImplClass), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement(((instanceTypeImplClass == null)?(instanceTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) ):instanceTypeImplClass), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement(((instanceTypeImplClass == null)?(instanceTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) ):instanceTypeImplClass), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterElement(((instanceTypeImplClass == null)?(instanceTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) ):instanceTypeImplClass), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                }
                // Same pattern for CLASS: any of these first children starts the CLASS object,
                // resuming in state 11.
                case  10 : {
                    if (("" == ___uri)&&("METHOD" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement(((classTypeImplClass == null)?(classTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) ):classTypeImplClass), 11, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement(((classTypeImplClass == null)?(classTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) ):classTypeImplClass), 11, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement(((classTypeImplClass == null)?(classTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) ):classTypeImplClass), 11, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement(((classTypeImplClass == null)?(classTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) ):classTypeImplClass), 11, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterElement(((classTypeImplClass == null)?(classTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) ):classTypeImplClass), 11, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                }
                // Class path branch: the path object is spawned on its first child element and
                // returns in state 8.
                case  7 : {
                    if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                        impl._LOCALCLASSPATH = ((LOCALCLASSPATHTypeImpl) spawnChildFromEnterElement(((localClassPathTypeImplClass == null)?(localClassPathTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHTypeImpl")) ):localClassPathTypeImplClass), 8, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                }
            }
            // Events not matched above go to the ContentHandlerEx base class.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Moves into the INSTANCE body and checks the attributes pushed for INSTANCE. If CLASSNAME
         * is present, consuming it makes the context replay it as an attribute event, which
         * enterAttribute in state 4 uses to spawn the INSTANCE object early.
         */
        private void goto4()
            throws UnreportedException
        {
            state = 4;
            // A negative index means the attribute is absent; the INSTANCE object is then started
            // by its first child element instead.
            int i = context.getAttribute("", "CLASSNAME");
            if (i >= 0) {
                context.consumeAttribute(i);
                return ;
            }
        }

        /**
         * Closing tags move the state forward only after a child has returned (states 2, 5, 8 and
         * 11), and each pops the attributes pushed when that element opened.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                // End of CLASS: the class pair is done, so the object moves to the final state 6.
                case  11 : {
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        context.popAttributes();
                        this.state = 6;
                        return ;
                    }
                    break;
                }
                case  5 : {
                    if (("" == ___uri)&&("INSTANCE" == ___local)) {
                        context.popAttributes();
                        this.state = 6;
                        return ;
                    }
                    break;
                }
                // End tag of the parent element: control goes back to the parent unmarshaller.
                case  6 : {
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                }
                // End of LOCALINSTANCEPATH: moves to state 3, where INSTANCE must come next.
                case  2 : {
                    if (("" == ___uri)&&("LOCALINSTANCEPATH" == ___local)) {
                        context.popAttributes();
                        this.state = 3;
                        return ;
                    }
                    break;
                }
                case  8 : {
                    if (("" == ___uri)&&("LOCALCLASSPATH" == ___local)) {
                        context.popAttributes();
                        this.state = 9;
                        return ;
                    }
                    break;
                }
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Like goto4, but CLASS may carry SUPERCLASS or NAME; only the first one found is replayed
         * here, which is enough to spawn the CLASS object. The child then reads whichever remains.
         */
        private void goto10()
            throws UnreportedException
        {
            state = 10;
            // SUPERCLASS is checked first; with both present, for example, SUPERCLASS is the one
            // replayed.
            int i = context.getAttribute("", "SUPERCLASS");
            if (i >= 0) {
                context.consumeAttribute(i);
                return ;
            }
            // Reached only when SUPERCLASS is absent; with neither attribute, CLASS is started
            // later by a child element.
            i = context.getAttribute("", "NAME");
            if (i >= 0) {
                context.consumeAttribute(i);
                return ;
            }
        }

        /**
         * Attribute events come here mostly as replays from goto4 and goto10; each spawns the
         * matching child object with its resume state.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  6 : {
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                }
                // Either CLASS attribute starts the CLASS object, which returns in state 11 like
                // the element-started case.
                case  10 : {
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterAttribute(((classTypeImplClass == null)?(classTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) ):classTypeImplClass), 11, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("SUPERCLASS" == ___local)) {
                        impl._CLASS = ((CLASSTypeImpl) spawnChildFromEnterAttribute(((classTypeImplClass == null)?(classTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) ):classTypeImplClass), 11, ___uri, ___local));
                        return ;
                    }
                    break;
                }
                // CLASSNAME starts the INSTANCE object, returning in state 5.
                case  4 : {
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        impl._INSTANCE = ((INSTANCETypeImpl) spawnChildFromEnterAttribute(((instanceTypeImplClass == null)?(instanceTypeImplClass = (classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) ):instanceTypeImplClass), 5, ___uri, ___local));
                        return ;
                    }
                    break;
                }
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Only the completed state takes an attribute end here; all others go to the base class.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  6 : {
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                }
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text in any state but 6 matches no case and is dropped without error.
         */
        public void text(String value)
            throws UnreportedException
        {
            // A runtime failure while the parent handles the text is routed to
            // handleUnexpectedTextException instead of escaping.
            try {
                switch (state) {
                    case  6 : {
                        revertToParentFromText(value);
                        return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes; nextState is the resume state passed at spawn
         * time, so only 2, 5, 8 and 11 are valid here.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 : {
                    state = 2;
                    return ;
                }
                case  5 : {
                    state = 5;
                    return ;
                }
                case  8 : {
                    state = 8;
                    return ;
                }
                case  11 : {
                    state = 11;
                    return ;
                }
                // Any other return state is left to the base class.
                default : {
                    super.leaveChild(nextState);
                }
            }
        }

    }

}
