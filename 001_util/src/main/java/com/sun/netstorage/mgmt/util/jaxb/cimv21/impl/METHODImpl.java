/*
 * Binds a METHOD XML element to an object whose content and attributes come from METHODTypeImpl;
 * this class adds only the element wrapper. Reading runs through the nested Unmarshaller, a small
 * state machine. It opens METHOD, hands its attributes and child elements to the superclass's
 * unmarshaller, closes METHOD, and then passes any later events back to its parent handler.
 * Writing goes the other way: serializeElements wraps the inherited attributes and elements in a
 * METHOD start and end tag. Validation uses a schema grammar built once when the class loads, and
 * the primary interface class is looked up by name on first use and then cached.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

public class METHODImpl
extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl
implements com.sun.netstorage.mgmt.util.jaxb.cimv21.METHOD, com.sun.xml.bind.RIElement, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    /**
     * Tracks progress in the inherited state field: 0 before METHOD, 1 inside its start tag, 2
     * after the superclass unmarshaller has finished, and 3 after METHOD has closed. Element and
     * attribute names are compared with ==, so the context must pass interned strings.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        /**
         * The object being filled in is the METHODImpl given to the constructor.
         */
        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return ((com.sun.xml.bind.unmarshaller.UnmarshallableObject) this.METHODImpl);
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // Any event not matched by a case below falls through to the base handler at the end
            // of the method.
            switch (this.state) {
                case  0 :
                    // Saves METHOD's attributes in the context so that goto1 and the superclass
                    // unmarshaller can read and consume them; leaveElement pops them again.
                    if (("" == ___uri)&&("METHOD" == ___local)) {
                        this.context.pushAttributes(__atts);
                        this .goto1();
                        return ;
                    }
                    break;
                case  1 :
                    // Each of the five child names (PARAMETER.ARRAY, PARAMETER.REFARRAY,
                    // PARAMETER, QUALIFIER, PARAMETER.REFERENCE) gets the same treatment. A new
                    // METHODTypeImpl unmarshaller, filling this same object, takes over the event,
                    // and 2 is the state to return to when it finishes.
                    if (("" == ___uri)&&("PARAMETER.ARRAY" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller goter2 = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller(this .METHODImpl, this .context);
                        this.spawnSuperClassFromEnterElement(goter2, 2, ___uri, ___local, __atts);
                        return ;
                    } else {
                        if (("" == ___uri)&&("PARAMETER.REFARRAY" == ___local)) {
                            com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller goter2 = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller(this .METHODImpl, this .context);
                            this.spawnSuperClassFromEnterElement(goter2, 2, ___uri, ___local, __atts);
                            return ;
                        } else {
                            if (("" == ___uri)&&("PARAMETER" == ___local)) {
                                com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller goter2 = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller(this .METHODImpl, this .context);
                                this.spawnSuperClassFromEnterElement(goter2, 2, ___uri, ___local, __atts);
                                return ;
                            } else {
                                if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                                    com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller goter2 = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller(this .METHODImpl, this .context);
                                    this.spawnSuperClassFromEnterElement(goter2, 2, ___uri, ___local, __atts);
                                    return ;
                                } else {
                                    if (("" == ___uri)&&("PARAMETER.REFERENCE" == ___local)) {
                                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller goter2 = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller(this .METHODImpl, this .context);
                                        this.spawnSuperClassFromEnterElement(goter2, 2, ___uri, ___local, __atts);
                                        return ;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case  3 :
                    // Once METHOD has closed this handler is done, so the event is given back to
                    // the parent handler to process.
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (this.state) {
                case  2 :
                    // Only the closing METHOD tag in state 2 ends the element; the pop here
                    // balances the push made on entry in state 0.
                    if (("" == ___uri)&&("METHOD" == ___local)) {
                        this.context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (this.state) {
                case  1 :
                    // The four attribute names PROPAGATED, TYPE, NAME and CLASSORIGIN match the
                    // ones goto1 looks up. Each is delegated to a fresh METHODTypeImpl
                    // unmarshaller, which resumes this handler in state 2.
                    if (("" == ___uri)&&("PROPAGATED" == ___local)) {
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller goter2 = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller(this .METHODImpl, this .context);
                        this.spawnSuperClassFromEnterAttribute(goter2, 2, ___uri, ___local);
                        return ;
                    } else {
                        if (("" == ___uri)&&("TYPE" == ___local)) {
                            com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller goter2 = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller(this .METHODImpl, this .context);
                            this.spawnSuperClassFromEnterAttribute(goter2, 2, ___uri, ___local);
                            return ;
                        } else {
                            if (("" == ___uri)&&("NAME" == ___local)) {
                                com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller goter2 = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller(this .METHODImpl, this .context);
                                this.spawnSuperClassFromEnterAttribute(goter2, 2, ___uri, ___local);
                                return ;
                            } else {
                                if (("" == ___uri)&&("CLASSORIGIN" == ___local)) {
                                    com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller goter2 = new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl.Unmarshaller(this .METHODImpl, this .context);
                                    this.spawnSuperClassFromEnterAttribute(goter2, 2, ___uri, ___local);
                                    return ;
                                }
                            }
                        }
                    }
                    break;
                case  3 :
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (this.state) {
                case  3 :
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // Text is dropped in every state except 3, where it belongs to the parent. A
            // RuntimeException raised on the way is passed, together with the text, to
            // handleUnexpectedTextException instead of propagating.
            try {
                switch (this.state) {
                    case  3 :
                        this.revertToParentFromText(value);
                        return ;
                    default:
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // The delegated METHODTypeImpl unmarshaller reports 2 as its next state when it
            // finishes, which moves this handler on to wait for the closing METHOD tag; any other
            // value goes to the base handler.
            switch (nextState) {
                case  2 :
                    this.state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODImpl _owner, com.sun.xml.bind.unmarshaller.UnmarshallingContext _context) {
            super(_context, "----");
            this.METHODImpl = _owner;
        }

        /**
         * Enters state 1, then consumes at most one attribute of the current element. It tries
         * TYPE, NAME, CLASSORIGIN and PROPAGATED in that order and stops at the first one found;
         * for example, with NAME and PROPAGATED present, only NAME is consumed. The state is set
         * before any lookup, so any handling keyed on state 1 already sees the new state.
         */
        private void goto1()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int idx_4;
            state = 1;
            idx_4 = this.context.getAttribute("", "TYPE");
            if (idx_4 >= 0) {
                this.context.consumeAttribute(idx_4);
                return ;
            }
            idx_4 = this.context.getAttribute("", "NAME");
            if (idx_4 >= 0) {
                this.context.consumeAttribute(idx_4);
                return ;
            }
            idx_4 = this.context.getAttribute("", "CLASSORIGIN");
            if (idx_4 >= 0) {
                this.context.consumeAttribute(idx_4);
                return ;
            }
            idx_4 = this.context.getAttribute("", "PROPAGATED");
            if (idx_4 >= 0) {
                this.context.consumeAttribute(idx_4);
                return ;
            }
        }

        /**
         * Target object shared with every METHODTypeImpl unmarshaller spawned above, so they all
         * fill one instance.
         */
        private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODImpl METHODImpl;
    }


    /**
     * Built once at class initialization and shared by every validator that createRawValidator
     * creates.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    // Lazily loaded primary interface class
    static java.lang.Class primaryInterfaceClass;

    public  METHODImpl() {
        super();
    }

    /**
     * Same element name that the unmarshaller checks and that serializeElements writes.
     */
    public String ____jaxb_ri____getLocalName() {
        return "METHOD";
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    /**
     * Looks the interface up by name on the first call and caches it in primaryInterfaceClass;
     * later calls return the cached Class.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ((primaryInterfaceClass == null) ? (primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHOD")) : primaryInterfaceClass);
    }

    public Class getPrimaryInterface() {
        return METHODImpl.PRIMARY_INTERFACE_CLASS();
    }

    public Class getPrimaryInterfaceClass() {
        return METHODImpl.PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Each call returns a new handler that starts in state 0 with this object as its target.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODImpl.Unmarshaller(this, context);
    }

    /**
     * Emits METHOD's start tag, then the attributes inherited from METHODTypeImpl, then closes the
     * attribute list before writing the inherited child elements and the end tag. The attributes
     * must come before endAttributes and before any child element.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "METHOD");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because serializeElements already writes the inherited attributes inside METHOD's own
     * start tag.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Likewise writes nothing, since this class adds no attributes of its own.
     */
    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Each call creates a fresh declaration over the shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message. That is an
     * unchecked error, so callers such as PRIMARY_INTERFACE_CLASS need no throws clause.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
