/*
 * Holds one declaration group and converts it to and from XML through the binding runtime. The
 * group is an optional namespace path (NAMESPACEPATH or LOCALNAMESPACEPATH), a list of
 * QUALIFIER.DECLARATION entries and a list of VALUE.OBJECT entries. Writing goes through
 * serializeElements, which emits the path first, then every qualifier declaration, then every
 * value object. Reading goes through the nested Unmarshaller, a state machine driven by enter,
 * leave and text callbacks; it spawns child objects, stores them straight into the owner's fields,
 * and returns to state 0 when each child's closing tag is seen. Class objects needed for spawning
 * are resolved by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

/**
 * Implements the unmarshalling, serialization and validation hooks that the binding runtime calls
 * on this object; its data lives in the four protected fields below, which the nested Unmarshaller
 * writes directly.
 */
public class DECLGROUPTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    /**
     * Set when a LOCALNAMESPACEPATH is read; it is serialized only while _NAMESPACEPATH is null.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType _LOCALNAMESPACEPATH;
    /**
     * Live list that getVALUEOBJECT returns; the Unmarshaller appends one VALUEOBJECTTypeImpl per
     * INSTANCE or CLASS child, and serializeElements casts every item to XMLSerializable, so items
     * added by callers must implement it.
     */
    protected com.sun.xml.bind.util.ListImpl _VALUEOBJECT = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    /**
     * Live list that getQUALIFIERDECLARATION returns; the Unmarshaller appends one
     * QUALIFIERDECLARATIONTypeImpl per QUALIFIER.DECLARATION, and serializeElements casts every
     * item to XMLSerializable.
     */
    protected com.sun.xml.bind.util.ListImpl _QUALIFIERDECLARATION = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    /**
     * Written only when _LOCALNAMESPACEPATH is null, so the two paths never both appear in the
     * output.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType _NAMESPACEPATH;
    /**
     * Validation grammar, built once when the class loads and shared by every validator that
     * createRawValidator returns.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        ""
    );
    /**
     * Resolves the DECLGROUPType interface by name on the first call and caches it in
     * declGroupTypeClass; getPrimaryInterface reads and fills the same cache.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ((declGroupTypeClass == null)?(declGroupTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPType")):declGroupTypeClass);
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH() {
        return _LOCALNAMESPACEPATH;
    }

    /**
     * No checks are made; passing null removes the local path from the output, and a non-null
     * value is written only if NAMESPACEPATH is null.
     */
    public void setLOCALNAMESPACEPATH(com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType value) {
        _LOCALNAMESPACEPATH = value;
    }

    /**
     * Returns the field itself rather than a copy, so callers add or remove value objects through
     * it; there is no setter.
     */
    public java.util.List getVALUEOBJECT() {
        return _VALUEOBJECT;
    }

    /**
     * Returns the field itself, so changes made through the list change this object.
     */
    public java.util.List getQUALIFIERDECLARATION() {
        return _QUALIFIERDECLARATION;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType getNAMESPACEPATH() {
        return _NAMESPACEPATH;
    }

    public void setNAMESPACEPATH(com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType value) {
        _NAMESPACEPATH = value;
    }

    /**
     * Each call makes a fresh Unmarshaller bound to this instance, so the children it parses land
     * in this object's fields.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPTypeImpl.Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Output order is fixed: at most one path element, then all qualifier declarations, then all
     * value objects, whatever order they were read in.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_VALUEOBJECT = 0;
        int len_VALUEOBJECT = (_VALUEOBJECT.size());
        int idx_QUALIFIERDECLARATION = 0;
        int len_QUALIFIERDECLARATION = (_QUALIFIERDECLARATION.size());
        // The path is written only when exactly one of the two fields is set; when both are null
        // or both are set, no path element is emitted.
        boolean inst_NAMESPACEPATH = (_NAMESPACEPATH!= null);
        boolean inst_LOCALNAMESPACEPATH = (_LOCALNAMESPACEPATH!= null);
        if ((!inst_NAMESPACEPATH)&&(inst_LOCALNAMESPACEPATH)) {
            // A child that is itself an Element writes its own tag, so only its content is
            // delegated; otherwise this method supplies the LOCALNAMESPACEPATH tag around it.
            if (_LOCALNAMESPACEPATH instanceof javax.xml.bind.Element) {
                context.childAsElements((( com.sun.xml.bind.serializer.XMLSerializable) _LOCALNAMESPACEPATH));
            } else {
                // Order matters: the child's attributes must be written between startElement and
                // endAttributes, and its child elements only after endAttributes closes the start
                // tag.
                context.startElement("", "LOCALNAMESPACEPATH");
                context.childAsAttributes((( com.sun.xml.bind.serializer.XMLSerializable) _LOCALNAMESPACEPATH));
                context.endAttributes();
                context.childAsElements((( com.sun.xml.bind.serializer.XMLSerializable) _LOCALNAMESPACEPATH));
                context.endElement();
            }
        } else {
            if ((inst_NAMESPACEPATH)&&(!inst_LOCALNAMESPACEPATH)) {
                // Same rule as the local path: an Element child writes its own NAMESPACEPATH tag,
                // and any other child is wrapped here.
                if (_NAMESPACEPATH instanceof javax.xml.bind.Element) {
                    context.childAsElements((( com.sun.xml.bind.serializer.XMLSerializable) _NAMESPACEPATH));
                } else {
                    context.startElement("", "NAMESPACEPATH");
                    context.childAsAttributes((( com.sun.xml.bind.serializer.XMLSerializable) _NAMESPACEPATH));
                    context.endAttributes();
                    context.childAsElements((( com.sun.xml.bind.serializer.XMLSerializable) _NAMESPACEPATH));
                    context.endElement();
                }
            }
        }
        // The loop ends when the index reaches the size read on entry; each pass advances the
        // index by exactly one, so an empty list writes nothing.
        while (idx_QUALIFIERDECLARATION!= len_QUALIFIERDECLARATION) {
            if (_QUALIFIERDECLARATION.get(idx_QUALIFIERDECLARATION) instanceof javax.xml.bind.Element) {
                context.childAsElements((( com.sun.xml.bind.serializer.XMLSerializable) _QUALIFIERDECLARATION.get((idx_QUALIFIERDECLARATION ++))));
            } else {
                context.startElement("", "QUALIFIER.DECLARATION");
                // The item is fetched twice, once for attributes and once for content; the copy
                // keeps the second fetch on the same item after the first fetch advanced the
                // index. Example: with index 2, attributes come from item 2, the index becomes 3,
                // and content still comes from item 2 through the copy.
                int idx_QUALIFIERDECLARATION_ = idx_QUALIFIERDECLARATION;
                context.childAsAttributes((( com.sun.xml.bind.serializer.XMLSerializable) _QUALIFIERDECLARATION.get((idx_QUALIFIERDECLARATION ++))));
                context.endAttributes();
                context.childAsElements((( com.sun.xml.bind.serializer.XMLSerializable) _QUALIFIERDECLARATION.get((idx_QUALIFIERDECLARATION_ ++))));
                context.endElement();
            }
        }
        // Value objects follow all qualifier declarations and use the same wrap-or-delegate rule.
        while (idx_VALUEOBJECT!= len_VALUEOBJECT) {
            if (_VALUEOBJECT.get(idx_VALUEOBJECT) instanceof javax.xml.bind.Element) {
                context.childAsElements((( com.sun.xml.bind.serializer.XMLSerializable) _VALUEOBJECT.get((idx_VALUEOBJECT ++))));
            } else {
                context.startElement("", "VALUE.OBJECT");
                // Copy of the index so that the attribute pass and the content pass both use the
                // same value object.
                int idx_VALUEOBJECT_ = idx_VALUEOBJECT;
                context.childAsAttributes((( com.sun.xml.bind.serializer.XMLSerializable) _VALUEOBJECT.get((idx_VALUEOBJECT ++))));
                context.endAttributes();
                context.childAsElements((( com.sun.xml.bind.serializer.XMLSerializable) _VALUEOBJECT.get((idx_VALUEOBJECT_ ++))));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_VALUEOBJECT = 0;
        int len_VALUEOBJECT = (_VALUEOBJECT.size());
        int idx_QUALIFIERDECLARATION = 0;
        int len_QUALIFIERDECLARATION = (_QUALIFIERDECLARATION.size());
        boolean inst_NAMESPACEPATH = (_NAMESPACEPATH!= null);
        boolean inst_LOCALNAMESPACEPATH = (_LOCALNAMESPACEPATH!= null);
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_VALUEOBJECT = 0;
        int len_VALUEOBJECT = (_VALUEOBJECT.size());
        int idx_QUALIFIERDECLARATION = 0;
        int len_QUALIFIERDECLARATION = (_QUALIFIERDECLARATION.size());
        boolean inst_NAMESPACEPATH = (_NAMESPACEPATH!= null);
        boolean inst_LOCALNAMESPACEPATH = (_LOCALNAMESPACEPATH!= null);
    }

    /**
     * Same lazy, cached lookup as PRIMARY_INTERFACE_CLASS, sharing declGroupTypeClass.
     */
    public java.lang.Class getPrimaryInterface() {
        return ((declGroupTypeClass == null)?(declGroupTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPType")):declGroupTypeClass);
    }

    /**
     * Each call wraps the shared schemaFragment grammar in a new regular-expression based document
     * declaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // Lazily resolved class references, cached on first use
    static java.lang.Class declGroupTypeClass;
    /**
     * Implementation classes that the Unmarshaller spawns as children; each is filled by an inline
     * null check at its first use.
     */
    static java.lang.Class valueObjectTypeImplClass;
    static java.lang.Class localNamespacePathTypeImplClass;
    static java.lang.Class namespacePathTypeImplClass;
    static java.lang.Class qualifierDeclarationTypeImplClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying the same
     * message, so the lazy lookups can sit inside expressions without try blocks; a missing class
     * surfaces as an Error at first use.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 between children; 1 and 3 inside LOCALNAMESPACEPATH and NAMESPACEPATH, waiting for
     * their first inner element; 5 inside QUALIFIER.DECLARATION; 7 inside VALUE.OBJECT; 2, 4, 6
     * and 8 after the matching child has been spawned, waiting for the closing tag that leads back
     * to 0.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPTypeImpl owner, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "---------");
            // The owner receives every child this handler parses.
            this.owner = owner;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return owner;
        }

        /**
         * Names are compared with ==, so a match depends on the context passing interned strings;
         * equal strings that are not interned would fall through to the base class.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // In state 0 an opening tag only records its attributes and moves to the
                        // state for that kind; the child object is created later, from the first
                        // inner element or attribute.
                        if (("" == ___uri)&&("VALUE.OBJECT" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 7;
                            return ;
                        }
                        if (("" == ___uri)&&("QUALIFIER.DECLARATION" == ___local)) {
                            context.pushAttributes(__atts);
                            // QUALIFIER.DECLARATION is handled in a helper because it must also
                            // try to consume one of its attributes.
                            enterQualifierDeclaration();
                            return ;
                        }
                        if (("" == ___uri)&&("NAMESPACEPATH" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 3;
                            return ;
                        }
                        if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return ;
                        }
                        // Any other element ends this group: the event goes back to the parent
                        // handler, and the owner keeps whatever was read so far.
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    case  7 :
                        if (("" == ___uri)&&("INSTANCE" == ___local)) {
                            // INSTANCE and CLASS both spawn a VALUEOBJECTTypeImpl from the
                            // triggering element and append it; 8 is the state to resume in,
                            // applied through leaveChild when that child finishes.
                            owner._VALUEOBJECT.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTTypeImpl) spawnChildFromEnterElement((((valueObjectTypeImplClass == null)?(valueObjectTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTTypeImpl")):valueObjectTypeImplClass)), 8, ___uri, ___local, __atts)));
                            return ;
                        }
                        if (("" == ___uri)&&("CLASS" == ___local)) {
                            owner._VALUEOBJECT.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTTypeImpl) spawnChildFromEnterElement((((valueObjectTypeImplClass == null)?(valueObjectTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTTypeImpl")):valueObjectTypeImplClass)), 8, ___uri, ___local, __atts)));
                            return ;
                        }
                        // A mismatch breaks out of the switch and the loop, and the event goes to
                        // the base class handler.
                        break;
                    case  1 :
                        if (("" == ___uri)&&("NAMESPACE" == ___local)) {
                            // The spawned child replaces any earlier value, so a second
                            // LOCALNAMESPACEPATH in the same group overwrites the first.
                            owner._LOCALNAMESPACEPATH = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHTypeImpl) spawnChildFromEnterElement((((localNamespacePathTypeImplClass == null)?(localNamespacePathTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHTypeImpl")):localNamespacePathTypeImplClass)), 2, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  3 :
                        if (("" == ___uri)&&("HOST" == ___local)) {
                            // The child is spawned from HOST, the first element inside
                            // NAMESPACEPATH, and resumes here in state 4; a second NAMESPACEPATH
                            // overwrites the first.
                            owner._NAMESPACEPATH = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHTypeImpl) spawnChildFromEnterElement((((namespacePathTypeImplClass == null)?(namespacePathTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHTypeImpl")):namespacePathTypeImplClass)), 4, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  5 :
                        // When no recognised attribute started the qualifier child, it is spawned
                        // from the first SCOPE, VALUE.ARRAY or VALUE element instead.
                        if (("" == ___uri)&&("SCOPE" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterElement((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local, __atts)));
                            return ;
                        }
                        if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterElement((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local, __atts)));
                            return ;
                        }
                        if (("" == ___uri)&&("VALUE" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterElement((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local, __atts)));
                            return ;
                        }
                        break;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * A closing tag is accepted only in the post-child state that its opening tag led to;
         * popAttributes undoes the pushAttributes from enterElement before the state returns to 0.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // A closing tag in state 0 belongs to the enclosing element, so control
                        // returns to the parent.
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  6 :
                        if (("" == ___uri)&&("QUALIFIER.DECLARATION" == ___local)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("" == ___uri)&&("VALUE.OBJECT" == ___local)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                    case  4 :
                        if (("" == ___uri)&&("NAMESPACEPATH" == ___local)) {
                            context.popAttributes();
                            state = 0;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // In state 5, any of the eight QUALIFIER.DECLARATION attributes spawns the qualifier
            // child with that attribute passed on; the child resumes here in state 6. In other
            // states the event goes to the base class.
            while (true) {
                switch (state) {
                    case  0 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    case  5 :
                        if (("" == ___uri)&&("TYPE" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("TOSUBCLASS" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("TOINSTANCE" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("OVERRIDABLE" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("ISARRAY" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("TRANSLATABLE" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("NAME" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("ARRAYSIZE" == ___local)) {
                            owner._QUALIFIERDECLARATION.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((qualifierDeclarationTypeImplClass == null)?(qualifierDeclarationTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")):qualifierDeclarationTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Only state 0 hands the event back to the parent; any other state passes it to the base
         * class.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * In state 0 text belongs to the parent, so it is handed back; a RuntimeException raised
         * while doing so goes to handleUnexpectedTextException together with the text.
         */
        public void text(java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            while (true) {
                try {
                    switch (state) {
                        case  0 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
                break;
            }
        }

        /**
         * Called when a spawned child finishes, with the state that was passed to
         * spawnChildFromEnterElement or spawnChildFromEnterAttribute. Only 2, 4, 6 and 8 are
         * accepted; others go to the base class. Example: a value object spawned with 8 ends, the
         * state becomes 8, and the VALUE.OBJECT closing tag then returns it to 0.
         */
        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case  6 :
                    state = 6;
                    return ;
                case  8 :
                    state = 8;
                    return ;
                case  2 :
                    state = 2;
                    return ;
                case  4 :
                    state = 4;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Enters the QUALIFIER.DECLARATION state and consumes the first attribute found
        private void enterQualifierDeclaration()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // State 5 is set before consuming, so that an attribute event produced for the
            // consumed attribute meets the state 5 branch of enterAttribute, which spawns the
            // child.
            state = 5;
            int idx;
            // Only the first attribute found in this fixed order is consumed; the others stay in
            // the pushed attribute set. Example: with NAME and TYPE both present, TYPE is checked
            // earlier and is the one consumed.
            idx = context.getAttribute("", "TOSUBCLASS");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "TYPE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "ISARRAY");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "TRANSLATABLE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "TOINSTANCE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "ARRAYSIZE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            // If none of the eight is present, nothing is consumed and the handler stays in state
            // 5, waiting for a SCOPE, VALUE.ARRAY or VALUE element.
            idx = context.getAttribute("", "OVERRIDABLE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        /**
         * Set once in the constructor; every spawned child is stored into this object's fields.
         */
        private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPTypeImpl owner;
    }

}
