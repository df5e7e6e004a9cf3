/*
 * Binds one XML value in both directions, holding either a CLASS element or an INSTANCENAME
 * followed by an INSTANCE element. Unmarshalling runs through the nested Unmarshaller, a state
 * machine over SAX-style events. It pushes the wrapper's attributes, hands the body to a spawned
 * child handler of the matching Impl type, stores that child in the owner's field, and pops the
 * attributes when the wrapper closes. Serialization reads the same three fields back and emits the
 * wrapper tags. Impl classes are found by name through lazily filled static Class fields, which
 * the outer class and the handler share.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDOBJECTType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.validator.ValidatableObject;

/**
 * Implements the generated interface plus the runtime hooks for unmarshalling, serializing and
 * validating. The three protected fields are the only instance state, and the nested Unmarshaller
 * writes them directly rather than through the setters.
 */
public class VALUENAMEDOBJECTTypeImpl implements VALUENAMEDOBJECTType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Returns the cached interface Class. On the first call it loads the class by name and stores
     * it in valueNamedObjectTypeClass, so later calls skip the lookup. A missing class surfaces as
     * NoClassDefFoundError from classForName.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {return (valueNamedObjectTypeClass==null)?(valueNamedObjectTypeClass=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDOBJECTType")):valueNamedObjectTypeClass;}

    public CLASSType getCLASS() { return _CLASS; }
    public void setCLASS(CLASSType value) { _CLASS = value; }
    /**
     * After parsing, this holds the CLASSTypeImpl spawned in state 7. The setter accepts any
     * CLASSType, but serializeElements casts the value to XMLSerializable, so a value set by hand
     * must implement that too or serialization throws ClassCastException.
     */
    protected CLASSType _CLASS;

    public INSTANCEType getINSTANCE() { return _INSTANCE; }
    public void setINSTANCE(INSTANCEType value) { _INSTANCE = value; }
    protected INSTANCEType _INSTANCE;

    public INSTANCENAMEType getINSTANCENAME() { return _INSTANCENAME; }
    public void setINSTANCENAME(INSTANCENAMEType value) { _INSTANCENAME = value; }
    /**
     * Filled together with _INSTANCE. The Unmarshaller only reaches the INSTANCE states after
     * INSTANCENAME closes, and serializeElements writes either pair only when both are non-null.
     */
    protected INSTANCENAMEType _INSTANCENAME;


    /**
     * Each call creates a fresh handler bound to this object and the given context. Parsed
     * children are written straight into this object's fields, so unmarshalling into a used object
     * replaces its earlier values.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new VALUENAMEDOBJECTTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes one of two shapes. CLASS alone is written when both instance fields are null, and
     * INSTANCENAME then INSTANCE when both are set and CLASS is null. Any other combination
     * matches neither branch and produces no child output.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
                    throws org.xml.sax.SAXException {
        if( ((this._INSTANCENAME == null) && (this._INSTANCE == null)) && (this._CLASS != null) ) {
            // A child that is itself a javax.xml.bind.Element writes its own tag, so only its
            // content is delegated. Otherwise the CLASS tag is written here around it.
            if( this._CLASS instanceof javax.xml.bind.Element ) {
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)this._CLASS);
            } else {
                // Order matters. The child's attributes go between startElement and endAttributes,
                // and its content goes only after endAttributes, which is the sequence the
                // serializer expects for one element.
                context.startElement("", "CLASS");
                context.childAsAttributes((com.sun.xml.bind.serializer.XMLSerializable)this._CLASS);
                context.endAttributes();
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)this._CLASS);
                context.endElement();
            }
        } else if( ((this._INSTANCENAME != null) && (this._INSTANCE != null)) && (this._CLASS == null) ) {
            // Follows the same pattern as CLASS. INSTANCENAME is written before INSTANCE, which
            // matches the order the Unmarshaller accepts: states 1 to 3 come before states 3 to 6.
            if( this._INSTANCENAME instanceof javax.xml.bind.Element ) {
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)this._INSTANCENAME);
            } else {
                context.startElement("", "INSTANCENAME");
                context.childAsAttributes((com.sun.xml.bind.serializer.XMLSerializable)this._INSTANCENAME);
                context.endAttributes();
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)this._INSTANCENAME);
                context.endElement();
            }
            if( this._INSTANCE instanceof javax.xml.bind.Element ) {
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)this._INSTANCE);
            } else {
                context.startElement("", "INSTANCE");
                context.childAsAttributes((com.sun.xml.bind.serializer.XMLSerializable)this._INSTANCE);
                context.endAttributes();
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)this._INSTANCE);
                context.endElement();
            }
        }
    }

    /**
     * Empty because the wrapper element has no attributes of its own. Each child's attributes are
     * written by childAsAttributes inside serializeElements.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
                    throws org.xml.sax.SAXException {
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
                    throws org.xml.sax.SAXException {
    }

    public Class getPrimaryInterface() { return PRIMARY_INTERFACE_CLASS(); }

    /**
     * Built once at class load and shared by every validator that createRawValidator returns.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    /**
     * Caches for Class.forName lookups, where null means not yet loaded. The nested Unmarshaller
     * reads and fills the three Impl entries directly with the same inline null check.
     */
    static Class valueNamedObjectTypeClass;
    static Class instanceNameTypeImplClass;
    static Class instanceTypeImplClass;
    static Class classTypeImplClass;

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator()
    {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping
     * only the message. This lets the cached-lookup expressions be used inline in field
     * initializers and handler code without try blocks.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Handler states are: 0 start; 1 inside INSTANCENAME; 2 INSTANCENAME body done; 3 awaiting
     * INSTANCE; 4 inside INSTANCE; 5 INSTANCE body done; 6 finished; 7 inside CLASS; 8 CLASS body
     * done. Trace for INSTANCENAME then INSTANCE: goto1 moves 0 to 1, a child is spawned, and
     * leaveChild(2) sets 2. Closing INSTANCENAME sets 3, opening INSTANCE runs goto4 to reach 4,
     * the next child ends with leaveChild(5), and closing INSTANCE sets 6.
     */
    public static class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

        public Unmarshaller(VALUENAMEDOBJECTTypeImpl owner, com.sun.xml.bind.unmarshaller.UnmarshallingContext context)
        {
            super(context, "---------");
            this.owner = owner;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return owner;
        }

        /**
         * In states 1, 4 and 7, the first element that can begin the child's content (such as
         * KEYBINDING, PROPERTY or METHOD) spawns a child handler of the matching Impl type with
         * this event's arguments. The number passed is the state this handler resumes in through
         * leaveChild. Events that match nothing fall through to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch( state ) {
            case 0:
                // pushAttributes keeps the wrapper's attributes available until the matching
                // popAttributes in leaveElement, so goto1 can look up CLASSNAME on them.
                if(("" == ___uri)&&("INSTANCENAME" == ___local)) {
                    context.pushAttributes(__atts);
                    goto1();
                    return;
                }
                if(("" == ___uri)&&("CLASS" == ___local)) {
                    context.pushAttributes(__atts);
                    goto7();
                    return;
                }
                break;
            case 1:
                if(("" == ___uri)&&("KEYBINDING" == ___local)) {
                    // The spawned child's result is cast to the Impl class, not the interface, and
                    // stored at once. The owner's field therefore holds the child even before its
                    // content has finished parsing.
                    owner._INSTANCENAME = (INSTANCENAMETypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass),2,___uri,___local,__atts);
                    return;
                }
                if(("" == ___uri)&&("KEYVALUE" == ___local)) {
                    owner._INSTANCENAME = (INSTANCENAMETypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass),2,___uri,___local,__atts);
                    return;
                }
                if(("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                    owner._INSTANCENAME = (INSTANCENAMETypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass),2,___uri,___local,__atts);
                    return;
                }
                break;
            case 3:
                if(("" == ___uri)&&("INSTANCE" == ___local)) {
                    context.pushAttributes(__atts);
                    goto4();
                    return;
                }
                break;
            case 4:
                if(("" == ___uri)&&("QUALIFIER" == ___local)) {
                    owner._INSTANCE = (INSTANCETypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass),5,___uri,___local,__atts);
                    return;
                }
                if(("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                    owner._INSTANCE = (INSTANCETypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass),5,___uri,___local,__atts);
                    return;
                }
                if(("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                    owner._INSTANCE = (INSTANCETypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass),5,___uri,___local,__atts);
                    return;
                }
                if(("" == ___uri)&&("PROPERTY" == ___local)) {
                    owner._INSTANCE = (INSTANCETypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass),5,___uri,___local,__atts);
                    return;
                }
                break;
            // State 6 means this value is complete. Any further element belongs to the enclosing
            // content, so the event goes back to the parent handler.
            case 6:
                revertToParentFromEnterElement(___uri,___local,__atts);
                return;
            case 7:
                if(("" == ___uri)&&("METHOD" == ___local)) {
                    owner._CLASS = (CLASSTypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.classTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.classTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):VALUENAMEDOBJECTTypeImpl.classTypeImplClass),8,___uri,___local,__atts);
                    return;
                }
                if(("" == ___uri)&&("PROPERTY.ARRAY" == ___local)) {
                    owner._CLASS = (CLASSTypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.classTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.classTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):VALUENAMEDOBJECTTypeImpl.classTypeImplClass),8,___uri,___local,__atts);
                    return;
                }
                if(("" == ___uri)&&("PROPERTY.REFERENCE" == ___local)) {
                    owner._CLASS = (CLASSTypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.classTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.classTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):VALUENAMEDOBJECTTypeImpl.classTypeImplClass),8,___uri,___local,__atts);
                    return;
                }
                if(("" == ___uri)&&("PROPERTY" == ___local)) {
                    owner._CLASS = (CLASSTypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.classTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.classTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):VALUENAMEDOBJECTTypeImpl.classTypeImplClass),8,___uri,___local,__atts);
                    return;
                }
                if(("" == ___uri)&&("QUALIFIER" == ___local)) {
                    owner._CLASS = (CLASSTypeImpl) spawnChildFromEnterElement(((VALUENAMEDOBJECTTypeImpl.classTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.classTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):VALUENAMEDOBJECTTypeImpl.classTypeImplClass),8,___uri,___local,__atts);
                    return;
                }
                break;
            }
            super.enterElement(___uri,___local, __atts);
        }

        /**
         * A wrapper's closing tag is accepted only after its child has finished, in states 2, 5
         * and 8. Each pop matches the push done when that wrapper opened. Both INSTANCE and CLASS
         * lead to 6, the finished state.
         */
        public void leaveElement(String ___uri, String ___local)
                        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch( state ) {
            case 2:
                if(("" == ___uri)&&("INSTANCENAME" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;
            case 5:
                if(("" == ___uri)&&("INSTANCE" == ___local)) {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;
            case 8:
                if(("" == ___uri)&&("CLASS" == ___local)) {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;
            case 6:
                revertToParentFromLeaveElement(___uri,___local);
                return;
            }
            super.leaveElement(___uri,___local);
        }

        /**
         * Wrapper attributes also start the child. CLASSNAME on INSTANCENAME or INSTANCE, or NAME
         * or SUPERCLASS on CLASS, spawns the matching child with the same resume state as a
         * content element would.
         */
        public void enterAttribute(String ___uri, String ___local)
                        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch( state ) {
            case 1:
                if(("" == ___uri)&&("CLASSNAME" == ___local)) {
                    owner._INSTANCENAME = (INSTANCENAMETypeImpl) spawnChildFromEnterAttribute(((VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):VALUENAMEDOBJECTTypeImpl.instanceNameTypeImplClass),2,___uri,___local);
                    return;
                }
                break;
            case 4:
                if(("" == ___uri)&&("CLASSNAME" == ___local)) {
                    owner._INSTANCE = (INSTANCETypeImpl) spawnChildFromEnterAttribute(((VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")):VALUENAMEDOBJECTTypeImpl.instanceTypeImplClass),5,___uri,___local);
                    return;
                }
                break;
            case 6:
                revertToParentFromEnterAttribute(___uri,___local);
                return;
            case 7:
                if(("" == ___uri)&&("NAME" == ___local)) {
                    owner._CLASS = (CLASSTypeImpl) spawnChildFromEnterAttribute(((VALUENAMEDOBJECTTypeImpl.classTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.classTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):VALUENAMEDOBJECTTypeImpl.classTypeImplClass),8,___uri,___local);
                    return;
                }
                if(("" == ___uri)&&("SUPERCLASS" == ___local)) {
                    owner._CLASS = (CLASSTypeImpl) spawnChildFromEnterAttribute(((VALUENAMEDOBJECTTypeImpl.classTypeImplClass==null)?(VALUENAMEDOBJECTTypeImpl.classTypeImplClass=VALUENAMEDOBJECTTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")):VALUENAMEDOBJECTTypeImpl.classTypeImplClass),8,___uri,___local);
                    return;
                }
                break;
            }
            super.enterAttribute(___uri,___local);
        }

        /**
         * Only state 6 is handled here; every other attribute end is left to the superclass, since
         * child handlers own the attributes they spawned on.
         */
        public void leaveAttribute(String ___uri, String ___local)
                        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch( state ) {
            case 6:
                revertToParentFromLeaveAttribute(___uri,___local);
                return;
            }
            super.leaveAttribute(___uri,___local);
        }

        /**
         * Text is acted on only in state 6, where it is handed back to the parent. A
         * RuntimeException from that call is reported, along with the offending text, through
         * handleUnexpectedTextException rather than propagated.
         */
        public void text(String value)
                        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                switch( state ) {
                case 6:
                    revertToParentFromText(value);
                    return;
                }
            }catch( RuntimeException e ) {
                handleUnexpectedTextException(value,e);
            }
        }

        /**
         * Called when a spawned child completes. The argument is the resume state given at spawn
         * time (2, 5 or 8), and it becomes this handler's state so the wrapper's closing tag can
         * be matched. Any other value is left to the superclass.
         */
        public void leaveChild(int nextState)
                        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch( nextState ) {
            case 5:
                state = 5;
                return;
            case 8:
                state = 8;
                return;
            case 2:
                state = 2;
                return;
            default:
                super.leaveChild(nextState);
            }
        }

        /**
         * Sets state 1 before looking for CLASSNAME because enterAttribute dispatches on state,
         * and only its state-1 case spawns the INSTANCENAME child for that attribute. At most one
         * attribute is consumed here.
         */
        private void goto1 ()
                        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 1;
            int ___idx = context.getAttribute("","CLASSNAME");
            if( ___idx >= 0 ) {
                context.consumeAttribute(___idx);
                return;
            }
        }

        /**
         * Works like goto1 but for the INSTANCE wrapper: state 4 is set first so that CLASSNAME
         * spawns the INSTANCE child.
         */
        private void goto4 ()
                        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 4;
            int ___idx = context.getAttribute("","CLASSNAME");
            if( ___idx >= 0 ) {
                context.consumeAttribute(___idx);
                return;
            }
        }

        /**
         * Checks SUPERCLASS before NAME and returns after the first one found. For a CLASS
         * carrying both, only SUPERCLASS is consumed by this call.
         */
        private void goto7 ()
                        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 7;
            int ___idx = context.getAttribute("","SUPERCLASS");
            if( ___idx >= 0 ) {
                context.consumeAttribute(___idx);
                return;
            }
            ___idx = context.getAttribute("","NAME");
            if( ___idx >= 0 ) {
                context.consumeAttribute(___idx);
                return;
            }
        }

        /**
         * The object under construction. It is final, so each handler fills exactly one owner.
         */
        private final VALUENAMEDOBJECTTypeImpl owner;
    }

}
