/*
 * Holds one property definition as a set of string attributes plus a list of qualifier children,
 * and converts it to and from XML through the bind runtime. Writing uses two methods:
 * serializeAttributes emits each set field as an attribute, and serializeElements emits the
 * qualifiers. Reading uses the nested Unmarshaller, a numbered-state handler that writes parsed
 * values straight into the owning instance's fields and creates QualifierTypeImpl children for
 * qualifier elements. The static fields, shared by all instances, hold a validation grammar built
 * once at class load and lazily loaded Class objects. The order in which attributes are written
 * matches the order in which the unmarshaller reads them back.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import javax.xml.bind.Element;

/**
 * Implements the unmarshal, serialize and validate contracts of the bind runtime itself. Flag-like
 * values such as isPrimaryKey or isNullable are kept as raw strings, so no boolean conversion
 * happens on either read or write; callers compare the text themselves.
 */
public class PropertyTypeImpl implements com.sun.netstorage.mgmt.data.metadata.PropertyType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    /**
     * Each string field is null until a setter or the unmarshaller fills it. In
     * serializeAttributes, null means the attribute is left out. _PropertyName is the one
     * exception: it is written without a null check.
     */
    protected java.lang.String _IsDeleteCascade;
    protected java.lang.String _ColumnSeq;
    protected java.lang.String _ConversionFunction;
    protected java.lang.String _ReferenceClassName;
    protected java.lang.String _MofDataType;
    protected java.lang.String _ConstraintName;
    protected java.lang.String _FkColumnName;
    protected java.lang.String _ViewColumnName;
    protected java.lang.String _IsPrimaryKey;
    protected java.lang.String _IsNullable;
    /**
     * Holds the qualifier children, which are QualifierTypeImpl objects added by the unmarshaller
     * plus any items callers add through getQualifier. It is set once in the initializer below and
     * never reassigned.
     */
    protected com.sun.xml.bind.util.ListImpl _Qualifier;
    protected java.lang.String _DataLength;
    /**
     * The only field that serializeAttributes writes without checking for null, so it acts as the
     * required attribute of this type.
     */
    protected java.lang.String _PropertyName;
    protected java.lang.String _IsFactory;
    protected java.lang.String _IsEncrypted;
    protected java.lang.String _IsFromMof;
    protected java.lang.String _IsHistory;
    protected java.lang.String _ConstraintText;
    protected java.lang.String _IsArray;
    protected java.lang.String _Cardinality;
    protected java.lang.String _FkName;
    protected java.lang.String _DefaultValue;
    protected java.lang.String _FkTableName;
    protected java.lang.String _IsUnique;
    protected java.lang.String _IsEsmId;
    protected java.lang.String _ColumnName;
    protected java.lang.String _DataPrecision;
    protected java.lang.String _IsConstrained;
    protected java.lang.String _IsLocal;

    {
        // The instance initializer runs before the constructor body, so getQualifier returns a
        // list even on a brand-new instance. The list starts empty and grows only through add
        // calls.
        _Qualifier = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    }

    /**
     * Leaves every string field null. The qualifier list already exists at this point, because the
     * initializer above created it.
     */
    public PropertyTypeImpl() {
        super();
    }

    /**
     * Like every getter here, returns the stored text as it is, or null when the value was never
     * set or parsed.
     */
    public java.lang.String getIsDeleteCascade() {
        return _IsDeleteCascade;
    }

    public void setIsDeleteCascade(java.lang.String value) {
        _IsDeleteCascade = value;
    }

    public java.lang.String getColumnSeq() {
        return _ColumnSeq;
    }

    public void setColumnSeq(java.lang.String value) {
        _ColumnSeq = value;
    }

    public java.lang.String getConversionFunction() {
        return _ConversionFunction;
    }

    public void setConversionFunction(java.lang.String value) {
        _ConversionFunction = value;
    }

    public java.lang.String getReferenceClassName() {
        return _ReferenceClassName;
    }

    public void setReferenceClassName(java.lang.String value) {
        _ReferenceClassName = value;
    }

    public java.lang.String getMofDataType() {
        return _MofDataType;
    }

    public void setMofDataType(java.lang.String value) {
        _MofDataType = value;
    }

    public java.lang.String getConstraintName() {
        return _ConstraintName;
    }

    public void setConstraintName(java.lang.String value) {
        _ConstraintName = value;
    }

    public java.lang.String getFkColumnName() {
        return _FkColumnName;
    }

    public void setFkColumnName(java.lang.String value) {
        _FkColumnName = value;
    }

    public java.lang.String getViewColumnName() {
        return _ViewColumnName;
    }

    public void setViewColumnName(java.lang.String value) {
        _ViewColumnName = value;
    }

    /**
     * Returns text rather than a boolean. When the value came from parsing, it has been
     * whitespace-collapsed, so an attribute written as " true " comes back as "true".
     */
    public java.lang.String getIsPrimaryKey() {
        return _IsPrimaryKey;
    }

    public void setIsPrimaryKey(java.lang.String value) {
        _IsPrimaryKey = value;
    }

    public java.lang.String getIsNullable() {
        return _IsNullable;
    }

    public void setIsNullable(java.lang.String value) {
        _IsNullable = value;
    }

    /**
     * Returns the live list rather than a copy, and there is no setter. Callers change qualifiers
     * by adding to or removing from this list. Every item must implement XMLSerializable, because
     * serializeElements casts each item to that type.
     */
    public java.util.List getQualifier() {
        return _Qualifier;
    }

    public java.lang.String getDataLength() {
        return _DataLength;
    }

    public void setDataLength(java.lang.String value) {
        _DataLength = value;
    }

    public java.lang.String getPropertyName() {
        return _PropertyName;
    }

    /**
     * Accepts null like every setter here. serializeAttributes starts the propertyName attribute
     * without checking for null, so set this value before marshalling.
     */
    public void setPropertyName(java.lang.String value) {
        _PropertyName = value;
    }

    public java.lang.String getIsFactory() {
        return _IsFactory;
    }

    public void setIsFactory(java.lang.String value) {
        _IsFactory = value;
    }

    public java.lang.String getIsEncrypted() {
        return _IsEncrypted;
    }

    public void setIsEncrypted(java.lang.String value) {
        _IsEncrypted = value;
    }

    public java.lang.String getIsFromMof() {
        return _IsFromMof;
    }

    public void setIsFromMof(java.lang.String value) {
        _IsFromMof = value;
    }

    public java.lang.String getIsHistory() {
        return _IsHistory;
    }

    public void setIsHistory(java.lang.String value) {
        _IsHistory = value;
    }

    public java.lang.String getConstraintText() {
        return _ConstraintText;
    }

    public void setConstraintText(java.lang.String value) {
        _ConstraintText = value;
    }

    public java.lang.String getIsArray() {
        return _IsArray;
    }

    public void setIsArray(java.lang.String value) {
        _IsArray = value;
    }

    /**
     * Whitespace-collapsed when parsed, like the flag fields, unlike free-text fields such as
     * defaultValue.
     */
    public java.lang.String getCardinality() {
        return _Cardinality;
    }

    public void setCardinality(java.lang.String value) {
        _Cardinality = value;
    }

    public java.lang.String getFkName() {
        return _FkName;
    }

    public void setFkName(java.lang.String value) {
        _FkName = value;
    }

    public java.lang.String getDefaultValue() {
        return _DefaultValue;
    }

    public void setDefaultValue(java.lang.String value) {
        _DefaultValue = value;
    }

    public java.lang.String getFkTableName() {
        return _FkTableName;
    }

    public void setFkTableName(java.lang.String value) {
        _FkTableName = value;
    }

    public java.lang.String getIsUnique() {
        return _IsUnique;
    }

    public void setIsUnique(java.lang.String value) {
        _IsUnique = value;
    }

    public java.lang.String getIsEsmId() {
        return _IsEsmId;
    }

    public void setIsEsmId(java.lang.String value) {
        _IsEsmId = value;
    }

    public java.lang.String getColumnName() {
        return _ColumnName;
    }

    public void setColumnName(java.lang.String value) {
        _ColumnName = value;
    }

    public java.lang.String getDataPrecision() {
        return _DataPrecision;
    }

    public void setDataPrecision(java.lang.String value) {
        _DataPrecision = value;
    }

    public java.lang.String getIsConstrained() {
        return _IsConstrained;
    }

    public void setIsConstrained(java.lang.String value) {
        _IsConstrained = value;
    }

    public java.lang.String getIsLocal() {
        return _IsLocal;
    }

    public void setIsLocal(java.lang.String value) {
        _IsLocal = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so parsed attribute values and
     * qualifiers land directly in this object's fields. The handler keeps its own state counter,
     * starting from the base handler's initial state.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new PropertyTypeImpl.Unmarshaller(this, context);
    }

    /**
     * Loads the PropertyType interface on the first call and caches it in the static
     * propertyTypeClass. Later calls return the cached Class without another lookup. A missing
     * class surfaces as NoClassDefFoundError from classForName.
     */
    private final static java.lang.Class primaryInterfaceClass() {
        return (propertyTypeClass == null)? (propertyTypeClass = classForName("com.sun.netstorage.mgmt.data.metadata.PropertyType")):propertyTypeClass;
    }

    /**
     * Delegates to the static helper, so every instance shares the same cached Class object.
     */
    public java.lang.Class getPrimaryInterfaceClass() {
        return primaryInterfaceClass();
    }

    /**
     * Writes the qualifier list as child content. Each item becomes either its own element or a
     * qualifier element wrapped around the item's attributes and children.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        // len is read once before the loop. The list therefore must not change size while
        // serialization runs, or get would go past the end or skip items.
        int len = _Qualifier.size();
        while (idx!= len) {
            // An item that is itself an Element writes its own start and end tags. It goes
            // straight to childAsElements, with no qualifier wrapper, and idx advances by one.
            if (_Qualifier.get(idx) instanceof Element) {
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Qualifier.get(idx ++)));
            } else {
                // Plain items get an unqualified qualifier element. The runtime requires the calls
                // in this order: start tag, then the item's attributes, then endAttributes, then
                // the item's child content, then the end tag.
                context.startElement("", "qualifier");
                // idx_1 is a copy, so reading the item for its attributes does not move idx. idx
                // advances only on the childAsElements call, keeping one item per pass. Example
                // with two plain items: the first pass writes item 0 and leaves idx at 1; the
                // second writes item 1 and sets idx to 2, which equals len and ends the loop.
                int idx_1 = idx;
                context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Qualifier.get(idx_1 ++)));
                context.endAttributes();
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Qualifier.get(idx ++)));
                context.endElement();
            }
        }
    }

    /**
     * Emits one attribute per set field, in a fixed order, with no namespace. The goto0 method in
     * the Unmarshaller checks for attributes in exactly this sequence, so keep the two lists in
     * step when adding or removing a field.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = _Qualifier.size();
        // Optional attributes are written only when their field is non-null. An empty string is
        // not null, so it still produces an attribute.
        if (_Cardinality!= null) {
            context.startAttribute("", "cardinality");
            // Conversion failures during text output go to the runtime's handler, with this object
            // as the source, instead of propagating directly. When the handler returns normally,
            // endAttribute still runs and the attribute is closed.
            try {
                context.text(_Cardinality);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_MofDataType!= null) {
            context.startAttribute("", "mofDataType");
            try {
                context.text(_MofDataType);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsEsmId!= null) {
            context.startAttribute("", "isEsmId");
            try {
                context.text(_IsEsmId);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ConversionFunction!= null) {
            context.startAttribute("", "conversionFunction");
            try {
                context.text(_ConversionFunction);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsDeleteCascade!= null) {
            context.startAttribute("", "isDeleteCascade");
            try {
                context.text(_IsDeleteCascade);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_DefaultValue!= null) {
            context.startAttribute("", "defaultValue");
            try {
                context.text(_DefaultValue);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // propertyName has no surrounding null check, so the attribute is always started, even
        // when the field was never set.
        context.startAttribute("", "propertyName");
        try {
            context.text(_PropertyName);
        } catch (java.lang.Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_IsArray!= null) {
            context.startAttribute("", "isArray");
            try {
                context.text(_IsArray);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_DataPrecision!= null) {
            context.startAttribute("", "dataPrecision");
            try {
                context.text(_DataPrecision);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ConstraintText!= null) {
            context.startAttribute("", "constraintText");
            try {
                context.text(_ConstraintText);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsEncrypted!= null) {
            context.startAttribute("", "isEncrypted");
            try {
                context.text(_IsEncrypted);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsPrimaryKey!= null) {
            context.startAttribute("", "isPrimaryKey");
            try {
                context.text(_IsPrimaryKey);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsFromMof!= null) {
            context.startAttribute("", "isFromMof");
            try {
                context.text(_IsFromMof);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_FkName!= null) {
            context.startAttribute("", "fkName");
            try {
                context.text(_FkName);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ConstraintName!= null) {
            context.startAttribute("", "constraintName");
            try {
                context.text(_ConstraintName);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsHistory!= null) {
            context.startAttribute("", "isHistory");
            try {
                context.text(_IsHistory);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsFactory!= null) {
            context.startAttribute("", "isFactory");
            try {
                context.text(_IsFactory);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsNullable!= null) {
            context.startAttribute("", "isNullable");
            try {
                context.text(_IsNullable);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_FkColumnName!= null) {
            context.startAttribute("", "fkColumnName");
            try {
                context.text(_FkColumnName);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsUnique!= null) {
            context.startAttribute("", "isUnique");
            try {
                context.text(_IsUnique);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ColumnName!= null) {
            context.startAttribute("", "columnName");
            try {
                context.text(_ColumnName);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_FkTableName!= null) {
            context.startAttribute("", "fkTableName");
            try {
                context.text(_FkTableName);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ReferenceClassName!= null) {
            context.startAttribute("", "referenceClassName");
            try {
                context.text(_ReferenceClassName);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsLocal!= null) {
            context.startAttribute("", "isLocal");
            try {
                context.text(_IsLocal);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ColumnSeq!= null) {
            context.startAttribute("", "columnSeq");
            try {
                context.text(_ColumnSeq);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_DataLength!= null) {
            context.startAttribute("", "dataLength");
            try {
                context.text(_DataLength);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_IsConstrained!= null) {
            context.startAttribute("", "isConstrained");
            try {
                context.text(_IsConstrained);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ViewColumnName!= null) {
            context.startAttribute("", "viewColumnName");
            try {
                context.text(_ViewColumnName);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Emits nothing. No attribute of this type has its body written through this method;
     * serializeAttributes handles all attribute text.
     */
    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = _Qualifier.size();
    }

    /**
     * Performs the same lazy lookup as primaryInterfaceClass and shares the propertyTypeClass
     * cache, so whichever method is called first loads the Class for both.
     */
    public java.lang.Class getPrimaryInterface() {
        return (propertyTypeClass == null)? (propertyTypeClass = classForName("com.sun.netstorage.mgmt.data.metadata.PropertyType")):propertyTypeClass;
    }

    /**
     * The validation grammar, built once when the class loads and shared by every validator that
     * createRawValidator returns.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment;

    static {
        // Runs once per class load. It also sets both cached Class fields to null, so the first
        // lookup of each goes through classForName.
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        propertyTypeClass = null;
        qualifierTypeImplClass = null;
    }

    /**
     * Returns a new validator declaration on each call. All of them wrap the single shared
     * schemaFragment, so the grammar is never rebuilt per call.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Lazily filled caches. primaryInterfaceClass and getPrimaryInterface fill propertyTypeClass.
     * The Unmarshaller fills qualifierTypeImplClass the first time it creates a qualifier child.
     */
    static java.lang.Class propertyTypeClass;
    static java.lang.Class qualifierTypeImplClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is an Error.
     * Callers can therefore use this inside conditional expressions with no try block. Only the
     * exception's message is carried over; the original exception is not attached as the cause.
     */
    static java.lang.Class classForName(java.lang.String clsName) {
        try {
            return java.lang.Class.forName(clsName);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State 0 is the resting state inside the property element. Each attribute has an odd state,
     * set on entering it, in which its text is stored, and the next even state, in which leaving
     * it returns to 0. State 53 means a qualifier element is open; state 54 means its child object
     * has finished.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        /**
         * The instance being filled. The handler writes its fields and its _Qualifier list
         * directly, without going through the setters.
         */
        private final PropertyTypeImpl impl;

        public Unmarshaller(PropertyTypeImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, ("-----------------------------------------------------------"));
            this.impl = impl;
        }

        /**
         * Reports which object this handler fills, so the base handler can tie errors and child
         * results to it.
         */
        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Only qualifier elements are accepted, and only in state 0. Any other element, or any
         * state other than 0, goes to the parent handler or the base class.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int $ai;
            switch (state) {
                case  0 :
                    // The == comparisons assume the runtime delivers namespace and local names as
                    // interned strings. A string with equal content but a different identity would
                    // not match.
                    if (("" == ___uri)&&("qualifier" == ___local)) {
                        // Saves the qualifier's attributes so they can be consumed by name.
                        // leaveElement drops this set again with popAttributes once state 54 is
                        // reached.
                        context.pushAttributes(__atts);
                        state = 53;
                        // Consumes only the first of name, type and value that is present. That
                        // attribute leads into enterAttribute with state 53, which creates the
                        // child object. If none of the three is present, no qualifier object is
                        // created here and the state stays 53.
                        if (($ai = context.getAttribute("", "name"))>= 0) {
                            context.consumeAttribute($ai);
                            break;
                        }
                        if (($ai = context.getAttribute("", "type"))>= 0) {
                            context.consumeAttribute($ai);
                            break;
                        }
                        if (($ai = context.getAttribute("", "value"))>= 0) {
                            context.consumeAttribute($ai);
                            break;
                        }
                        break;
                    }
                    // In state 0, any element other than qualifier is outside this type's content,
                    // so the event is handed back up the handler chain.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                default:
                    super.enterElement(___uri, ___local, __atts);
                    return;
            }
        }

        /**
         * In state 0, a closing tag ends this object and returns control to the parent. In state
         * 54, the closing qualifier tag resumes attribute processing.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case  54 :
                    // Reached after leaveChild has set state 54. The code pops the attribute set
                    // pushed in enterElement, then goto0 resumes with this element's own pending
                    // attributes. If the name does not match, the case falls through to the
                    // default branch.
                    if (("" == ___uri)&&("qualifier" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                default:
                    super.leaveElement(___uri, ___local);
                    return;
            }
        }

        /**
         * In state 0, each known attribute name selects an odd state whose text case stores the
         * value. The numbers are only labels: what matters is that text and leaveAttribute use the
         * same pairs. State 53 creates qualifier children.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("mofDataType" == ___local)) {
                        state = 25;
                        return;
                    }
                    // Example: propertyName moves the state to 7. text then stores the value in
                    // _PropertyName and sets 8. leaveAttribute in state 8 matches the name and
                    // calls goto0, which returns to 0.
                    if (("" == ___uri)&&("propertyName" == ___local)) {
                        state = 7;
                        return;
                    }
                    if (("" == ___uri)&&("isDeleteCascade" == ___local)) {
                        state = 45;
                        return;
                    }
                    if (("" == ___uri)&&("isPrimaryKey" == ___local)) {
                        state = 37;
                        return;
                    }
                    if (("" == ___uri)&&("isUnique" == ___local)) {
                        state = 31;
                        return;
                    }
                    if (("" == ___uri)&&("isNullable" == ___local)) {
                        state = 55;
                        return;
                    }
                    if (("" == ___uri)&&("isFromMof" == ___local)) {
                        state = 21;
                        return;
                    }
                    if (("" == ___uri)&&("dataLength" == ___local)) {
                        state = 19;
                        return;
                    }
                    if (("" == ___uri)&&("constraintText" == ___local)) {
                        state = 3;
                        return;
                    }
                    if (("" == ___uri)&&("isLocal" == ___local)) {
                        state = 11;
                        return;
                    }
                    if (("" == ___uri)&&("isFactory" == ___local)) {
                        state = 1;
                        return;
                    }
                    if (("" == ___uri)&&("fkTableName" == ___local)) {
                        state = 41;
                        return;
                    }
                    if (("" == ___uri)&&("defaultValue" == ___local)) {
                        state = 5;
                        return;
                    }
                    if (("" == ___uri)&&("fkName" == ___local)) {
                        state = 33;
                        return;
                    }
                    if (("" == ___uri)&&("isEsmId" == ___local)) {
                        state = 27;
                        return;
                    }
                    if (("" == ___uri)&&("referenceClassName" == ___local)) {
                        state = 15;
                        return;
                    }
                    if (("" == ___uri)&&("columnName" == ___local)) {
                        state = 17;
                        return;
                    }
                    if (("" == ___uri)&&("dataPrecision" == ___local)) {
                        state = 9;
                        return;
                    }
                    if (("" == ___uri)&&("fkColumnName" == ___local)) {
                        state = 47;
                        return;
                    }
                    if (("" == ___uri)&&("conversionFunction" == ___local)) {
                        state = 29;
                        return;
                    }
                    if (("" == ___uri)&&("isArray" == ___local)) {
                        state = 23;
                        return;
                    }
                    if (("" == ___uri)&&("isHistory" == ___local)) {
                        state = 57;
                        return;
                    }
                    if (("" == ___uri)&&("cardinality" == ___local)) {
                        state = 49;
                        return;
                    }
                    if (("" == ___uri)&&("isEncrypted" == ___local)) {
                        state = 35;
                        return;
                    }
                    if (("" == ___uri)&&("constraintName" == ___local)) {
                        state = 13;
                        return;
                    }
                    if (("" == ___uri)&&("viewColumnName" == ___local)) {
                        state = 39;
                        return;
                    }
                    if (("" == ___uri)&&("columnSeq" == ___local)) {
                        state = 51;
                        return;
                    }
                    if (("" == ___uri)&&("isConstrained" == ___local)) {
                        state = 43;
                        return;
                    }
                    // In state 0, an attribute name not handled by this type is passed to the
                    // parent handler instead of being stored.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                case  53 :
                    if (("" == ___uri)&&("type" == ___local)) {
                        // In state 53, any of type, value or name creates a QualifierTypeImpl
                        // child and appends it to _Qualifier straight away. The child hands
                        // control back through leaveChild with state 54. The Class object is
                        // looked up once and cached in the static field shared by all three
                        // branches.
                        impl._Qualifier.add(((QualifierTypeImpl) spawnChildFromEnterAttribute((((PropertyTypeImpl.qualifierTypeImplClass == null)? (PropertyTypeImpl.qualifierTypeImplClass = PropertyTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")):PropertyTypeImpl.qualifierTypeImplClass)), 54, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri)&&("value" == ___local)) {
                        impl._Qualifier.add(((QualifierTypeImpl) spawnChildFromEnterAttribute((((PropertyTypeImpl.qualifierTypeImplClass == null)? (PropertyTypeImpl.qualifierTypeImplClass = PropertyTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")):PropertyTypeImpl.qualifierTypeImplClass)), 54, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        impl._Qualifier.add(((QualifierTypeImpl) spawnChildFromEnterAttribute((((PropertyTypeImpl.qualifierTypeImplClass == null)? (PropertyTypeImpl.qualifierTypeImplClass = PropertyTypeImpl.classForName("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")):PropertyTypeImpl.qualifierTypeImplClass)), 54, ___uri, ___local)));
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Unmatched qualifier attributes, and every state outside 0 and 53, go to the base
            // handler.
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Each even state accepts only the closing event of the attribute that led to it, then
         * calls goto0 to take up the next pending attribute. A mismatched name, or a state not
         * listed, falls through to the base handler.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case  22 :
                    if (("" == ___uri)&&("isFromMof" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  16 :
                    if (("" == ___uri)&&("referenceClassName" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  38 :
                    if (("" == ___uri)&&("isPrimaryKey" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  36 :
                    if (("" == ___uri)&&("isEncrypted" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  34 :
                    if (("" == ___uri)&&("fkName" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  32 :
                    if (("" == ___uri)&&("isUnique" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  30 :
                    if (("" == ___uri)&&("conversionFunction" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  56 :
                    if (("" == ___uri)&&("isNullable" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  40 :
                    if (("" == ___uri)&&("viewColumnName" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  12 :
                    if (("" == ___uri)&&("isLocal" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  52 :
                    if (("" == ___uri)&&("columnSeq" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  20 :
                    if (("" == ___uri)&&("dataLength" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  50 :
                    if (("" == ___uri)&&("cardinality" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  48 :
                    if (("" == ___uri)&&("fkColumnName" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("constraintText" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  18 :
                    if (("" == ___uri)&&("columnName" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  46 :
                    if (("" == ___uri)&&("isDeleteCascade" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("propertyName" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("defaultValue" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  42 :
                    if (("" == ___uri)&&("fkTableName" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  58 :
                    if (("" == ___uri)&&("isHistory" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  10 :
                    if (("" == ___uri)&&("dataPrecision" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  26 :
                    if (("" == ___uri)&&("mofDataType" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  24 :
                    if (("" == ___uri)&&("isArray" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  28 :
                    if (("" == ___uri)&&("isEsmId" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  14 :
                    if (("" == ___uri)&&("constraintName" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  44 :
                    if (("" == ___uri)&&("isConstrained" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case  2 :
                    if (("" == ___uri)&&("isFactory" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Stores the attribute value for the current odd state, then moves to the paired even
         * state. This is the only place where parsed values reach the fields of impl.
         */
        public void text(java.lang.String $value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        // Text seen while resting is not attribute content of this type, so the
                        // parent handler deals with it.
                        revertToParentFromText($value);
                        return;
                    case  1 :
                        try {
                            // Flag fields, cardinality and mofDataType are whitespace-collapsed
                            // before storage: leading and trailing spaces go and inner runs shrink
                            // to one space, so "  a   b " becomes "a b". Free-text fields such as
                            // constraintText, defaultValue and propertyName keep their text
                            // exactly as received.
                            impl._IsFactory = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        // break leaves the switch with nothing more to run, so this case ends the
                        // same way as the return used by the other cases.
                        break;
                    case  3 :
                        try {
                            impl._ConstraintText = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return;
                    case  5 :
                        try {
                            impl._DefaultValue = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return;
                    case  7 :
                        try {
                            impl._PropertyName = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return;
                    case  9 :
                        try {
                            impl._DataPrecision = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        return;
                    case  11 :
                        try {
                            impl._IsLocal = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 12;
                        return;
                    case  13 :
                        try {
                            impl._ConstraintName = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 14;
                        return;
                    case  15 :
                        try {
                            impl._ReferenceClassName = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 16;
                        return;
                    case  17 :
                        try {
                            impl._ColumnName = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 18;
                        return;
                    case  19 :
                        try {
                            impl._DataLength = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 20;
                        return;
                    case  21 :
                        try {
                            impl._IsFromMof = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 22;
                        return;
                    case  23 :
                        try {
                            impl._IsArray = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 24;
                        return;
                    case  25 :
                        try {
                            impl._MofDataType = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 26;
                        return;
                    case  27 :
                        try {
                            impl._IsEsmId = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 28;
                        return;
                    case  29 :
                        try {
                            impl._ConversionFunction = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 30;
                        return;
                    case  31 :
                        try {
                            impl._IsUnique = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 32;
                        return;
                    case  33 :
                        try {
                            impl._FkName = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 34;
                        return;
                    case  35 :
                        try {
                            impl._IsEncrypted = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 36;
                        return;
                    case  37 :
                        try {
                            impl._IsPrimaryKey = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 38;
                        return;
                    case  39 :
                        try {
                            impl._ViewColumnName = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 40;
                        return;
                    case  41 :
                        try {
                            impl._FkTableName = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 42;
                        return;
                    case  43 :
                        try {
                            impl._IsConstrained = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 44;
                        return;
                    case  45 :
                        try {
                            impl._IsDeleteCascade = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 46;
                        return;
                    case  47 :
                        try {
                            impl._FkColumnName = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 48;
                        return;
                    case  49 :
                        try {
                            impl._Cardinality = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 50;
                        return;
                    case  51 :
                        try {
                            impl._ColumnSeq = ((java.lang.String) $value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 52;
                        return;
                    case  55 :
                        try {
                            impl._IsNullable = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 56;
                        return;
                    case  57 :
                        try {
                            impl._IsHistory = ((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 58;
                        return;
                    // Text in any other state, including an even state after a value has been
                    // stored, is ignored and changes nothing.
                    default:
                        return;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        /**
         * Handles only 54, the state after a qualifier child. Setting it lets leaveElement
         * recognise the closing qualifier tag; every other value goes to the base class.
         */
        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case  54 :
                    state = 54;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        // Returns to the initial state and consumes the first pending attribute of this element, if any.
        private void goto0()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int $ai;
            // The reset comes first so that the attribute consumed below enters through the
            // state-0 branch of enterAttribute.
            state = 0;
            // Checks run in the order serializeAttributes writes, and each call consumes at most
            // one attribute. The rest are reached because each attribute's leaveAttribute calls
            // goto0 again. Example with propertyName and isArray pending: the first call consumes
            // propertyName; after its value is stored, the next call consumes isArray; the third
            // finds none and leaves state 0.
            if (($ai = context.getAttribute("", "cardinality"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "mofDataType"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isEsmId"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "conversionFunction"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isDeleteCascade"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "defaultValue"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            // propertyName is treated like the optional attributes here: if it is absent, parsing
            // goes on and _PropertyName stays null.
            if (($ai = context.getAttribute("", "propertyName"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isArray"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "dataPrecision"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "constraintText"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isEncrypted"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isPrimaryKey"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isFromMof"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "fkName"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "constraintName"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isHistory"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isFactory"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isNullable"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "fkColumnName"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isUnique"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "columnName"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "fkTableName"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "referenceClassName"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isLocal"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "columnSeq"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "dataLength"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            if (($ai = context.getAttribute("", "isConstrained"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
            // When no known attribute remains, the method returns with the state at 0, ready for
            // qualifier elements or the closing tag.
            if (($ai = context.getAttribute("", "viewColumnName"))>= 0) {
                context.consumeAttribute($ai);
                return;
            }
        }

    }

}
