/*
 * Holds one CIM class definition as it is read from and written to XML. It keeps a set of string
 * attributes (names, table and view settings, flag-like values) and four lists of child entries
 * for properties, methods, qualifiers and indices. Writing uses serializeAttributes for the
 * class's own attributes and serializeElements for the children, and each list is written in full
 * in a fixed order. Reading runs through the nested Unmarshaller, a state machine driven by
 * element, attribute and text events. State 0 stands for the class element itself: attribute names
 * move it to per-attribute states whose text lands in the fields, and child elements hand off to
 * child objects that are appended to the matching list.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

/**
 * Define a single CIM Class object
 */
public class CIMClassTypeImpl implements com.sun.netstorage.mgmt.data.metadata.CIMClassType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    /**
     * Index entries, appended during unmarshalling as IndexTypeImpl objects and written out as
     * index elements. The constructor creates the list empty, so it is never null on a constructed
     * object, and getIndex hands out this same instance.
     */
    @SuppressWarnings("unchecked")
    protected com.sun.xml.bind.util.ListImpl _Index;
    /**
     * Property entries, appended as PropertyTypeImpl objects when a property element is read and
     * written first among the children by serializeElements. Created empty by the constructor.
     */
    @SuppressWarnings("unchecked")
    protected com.sun.xml.bind.util.ListImpl _Property;
    /**
     * Written as the tableName attribute only when not null. On reading it is stored exactly as
     * received, with no whitespace processing.
     */
    protected java.lang.String _TableName;
    /**
     * Holds a flag as text, not as a boolean. On reading, its whitespace is collapsed before it is
     * stored, and it is written as isView only when not null.
     */
    protected java.lang.String _IsView;
    /**
     * Flag text for isBeanOnly. It is whitespace-collapsed when read and left out of the output
     * while null.
     */
    protected java.lang.String _IsBeanOnly;
    /**
     * Flag text for isTable. It is whitespace-collapsed when read and left out of the output while
     * null.
     */
    protected java.lang.String _IsTable;
    /**
     * Stored verbatim from the UICategory attribute, so surrounding spaces survive a read and
     * write round trip.
     */
    protected java.lang.String _UICategory;
    /**
     * Method entries, appended as MethodTypeImpl objects and written after all properties. Created
     * empty by the constructor.
     */
    @SuppressWarnings("unchecked")
    protected com.sun.xml.bind.util.ListImpl _Method;
    /**
     * Flag text for deleteMe. It is whitespace-collapsed on reading and is not written while null.
     */
    protected java.lang.String _DeleteMe;
    /**
     * Primary-key tablespace text, stored verbatim and written as pkTablespaceName when not null.
     */
    protected java.lang.String _PkTablespaceName;
    /**
     * Stored verbatim from parentUICategory. It is not written while null.
     */
    protected java.lang.String _ParentUICategory;
    /**
     * Stored verbatim from parentClassName, which is the first attribute serializeAttributes emits
     * when set.
     */
    protected java.lang.String _ParentClassName;
    /**
     * Stored verbatim from tablespaceName. The same attribute name also appears on index elements,
     * but there the Unmarshaller routes it to the IndexTypeImpl child instead of this field.
     */
    protected java.lang.String _TablespaceName;
    /**
     * Stored verbatim from viewName. It is not written while null.
     */
    protected java.lang.String _ViewName;
    /**
     * The one attribute that serializeAttributes writes without a null check. Reading stores it
     * verbatim.
     */
    protected java.lang.String _ClassName;
    /**
     * Qualifier entries, appended as QualifierTypeImpl objects and written after methods and
     * before indices. Created empty by the constructor.
     */
    @SuppressWarnings("unchecked")
    protected com.sun.xml.bind.util.ListImpl _Qualifier;
    /**
     * Flag text for isFactory on the class element. It is whitespace-collapsed when read. An
     * isFactory attribute on a property element goes to the property child instead.
     */
    protected java.lang.String _IsFactory;
    /**
     * Grammar that createRawValidator wraps for each validator it builds. It is deserialized once,
     * when the class is initialised, and every instance shares it.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    /**
     * Caches for Class objects looked up by name through loadClass. Each stays null until first
     * needed. cimClassTypeClass is shared by PRIMARY_INTERFACE_CLASS and getPrimaryInterface; the
     * other four are filled by the Unmarshaller when it first spawns that kind of child.
     */
    static Class cimClassTypeClass;
    static Class indexTypeImplClass;
    static Class methodTypeImplClass;
    static Class propertyTypeImplClass;
    static Class qualifierTypeImplClass;

    /**
     * Starts all four child lists empty, each an ArrayList wrapped in ListImpl. The scalar fields
     * stay null, which serializeAttributes treats as absent for every attribute except className.
     */
    public CIMClassTypeImpl() {
        super();
        _Index = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        _Property = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        _Method = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        _Qualifier = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    }

    /**
     * Loads the CIMClassType interface by name on the first call and caches it, so later calls
     * return the cached Class without another lookup. A missing interface surfaces as the
     * NoClassDefFoundError thrown by loadClass.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (cimClassTypeClass == null) {
            cimClassTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.CIMClassType");
        }
        return cimClassTypeClass;
    }

    /**
     * A set of indices for the class.
     * 
     * @return a list of com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl
     * objects
     */
    @SuppressWarnings("unchecked")
    public java.util.List getIndex() {
        // Returns the field itself rather than a copy, so entries added or removed through this
        // list are exactly what serializeElements later writes.
        return _Index;
    }

    /**
     * A representation of a particular class attribute.
     * 
     * @return a list of com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl
     * objects
     */
    @SuppressWarnings("unchecked")
    public java.util.List getProperty() {
        // Live list: changes made through it are visible to serialization, which writes these
        // entries before any other children.
        return _Property;
    }

    /**
     * This is the name of the Datamodel database table that stores and
     * retrieves data for this particular class.
     * 
     * @return a string value indicating the "tableName" of the
     * CIM class object.
     */
    public java.lang.String getTableName() {
        // Returns null until the attribute has been read or set.
        return _TableName;
    }

    /**
     * This is the name of the Datamodel database table that stores and
     * retrieves data for this particular class.
     * 
     * @param value a string value indicating the "tableName" of the
     * CIM class object.
     */
    public void setTableName(java.lang.String value) {
        // Stores the value as given, with no check; setting null makes serializeAttributes leave
        // tableName out.
        _TableName = value;
    }

    /**
     * Indicates whether the class data is stored in the Datamodel database,
     * or is derived by some other means from other stored data
     * 
     * @return true if the class is stored as a view in the
     * database, or is derived or is implied otherwise.
     */
    public java.lang.String getIsView() {
        // Returns the stored text, already whitespace-collapsed if it came from XML. Callers must
        // interpret the string themselves, since no boolean conversion happens here.
        return _IsView;
    }

    /**
     * Indicates whether the class data is stored in the Datamodel database,
     * or is derived by some other means from other stored data.
     * 
     * @param value true if the class is stored as a view in the
     * database, or is derived or is implied otherwise.
     */
    public void setIsView(java.lang.String value) {
        // Any string is accepted; nothing here checks that it reads as true or false.
        _IsView = value;
    }

    /**
     * Indicates that the class does exist in the shared components code
     * realizing the Datamodel, but does not exist in the Datamodel database.
     * 
     * @return true if the class only exists in the shared
     * components code realizing the Datamodel
     */
    public java.lang.String getIsBeanOnly() {
        // Returns the collapsed text read from isBeanOnly, or null when the attribute was absent.
        return _IsBeanOnly;
    }

    /**
     * Indicates that the class does exist in the shared components code
     * realizing the Datamodel, but does not exist in the Datamodel database.
     * 
     * @param value true if the class only exists in the shared
     * components code realizing the Datamodel
     */
    public void setIsBeanOnly(java.lang.String value) {
        // Stored unchanged; a value set here is not collapsed, unlike one read from XML.
        _IsBeanOnly = value;
    }

    /**
     * Indicates whether the class data is stored in a table in the
     * Datamodel database.
     * 
     * @return true if the class is stored as a table in the
     * database.
     */
    public java.lang.String getIsTable() {
        // Returns text, not a boolean; null means the attribute was not present.
        return _IsTable;
    }

    /**
     * Indicates whether the class data is stored in a table in the
     * Datamodel database.
     * 
     * @param value true if the class is stored as a table in the
     * database.
     */
    public void setIsTable(java.lang.String value) {
        // Stored unchanged with no validation; null removes isTable from the output.
        _IsTable = value;
    }

    /**
     * This is a grouping mechanism for the User Interface.
     * 
     * @return a string value indicating the "UICategory" of the
     * CIM class object.
     */
    public java.lang.String getUICategory() {
        // Returns the verbatim UICategory text, or null.
        return _UICategory;
    }

    /**
     * This is a grouping mechanism for the User Interface.
     * 
     * @param value a string value indicating the "UICategory" of the
     * CIM class object.
     */
    public void setUICategory(java.lang.String value) {
        // Accepts any string, including an empty one, which is still written because only null is
        // skipped.
        _UICategory = value;
    }

    /**
     * The top-level methods associated with the class object.
     * 
     * @return a list of com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl
     * objects
     */
    @SuppressWarnings("unchecked")
    public java.util.List getMethod() {
        // Live list of method entries; serializeElements writes them after all properties.
        return _Method;
    }

    /**
     * If set to true, indicates that this particular class should not
     * be rendered in the product in any way.
     * 
     * @return true if the class object is ignored.
     */
    public java.lang.String getDeleteMe() {
        // Returns the collapsed flag text, or null when deleteMe was absent.
        return _DeleteMe;
    }

    /**
     * If set to true, indicates that this particular class should not
     * be rendered in the product in any way.
     * 
     * @param value true if the class object is ignored.
     */
    public void setDeleteMe(java.lang.String value) {
        // Stored unchanged; null removes deleteMe from the output.
        _DeleteMe = value;
    }

    /**
     * The tablespace for the primary key of the class table.
     * 
     * @return a string value indicating the primary key tablespace of this
     * class object.
     */
    public java.lang.String getPkTablespaceName() {
        // Returns the verbatim text, or null.
        return _PkTablespaceName;
    }

    /**
     * The tablespace for the primary key of the class table.
     * 
     * @param value a string value indicating the primary key tablespace of this
     * class object.
     */
    public void setPkTablespaceName(java.lang.String value) {
        // No check on the value; null removes pkTablespaceName from the output.
        _PkTablespaceName = value;
    }

    /**
     * An optional string value indicating the "UICategory" of the
     * parent CIM class object.
     * 
     * @return a string value indicating the parent UI category of this
     * class object.
     */
    public java.lang.String getParentUICategory() {
        // Returns the verbatim text, or null.
        return _ParentUICategory;
    }

    /**
     * An optional string value indicating the "UICategory" of the
     * parent CIM class object.
     * 
     * @param value a string value indicating the parent UI category of this
     * class object.
     */
    public void setParentUICategory(java.lang.String value) {
        // No check on the value; null removes parentUICategory from the output.
        _ParentUICategory = value;
    }

    /**
     * Reference to the parent class.
     * 
     * @return a string value indicating the parent class name of
     * this CIM class object.
     */
    public java.lang.String getParentClassName() {
        // Returns the verbatim parent class name, or null when none was given.
        return _ParentClassName;
    }

    /**
     * Reference to the parent class.
     * 
     * @param value a string value indicating the parent class name of
     * this CIM class object.
     */
    public void setParentClassName(java.lang.String value) {
        // Stored unchanged; when non-null it becomes the first attribute written.
        _ParentClassName = value;
    }

    /**
     * The name of the tablespace in the Datamodel database.
     * 
     * @return a string value indicating the tablespace name
     * of this CIM class object.
     */
    public java.lang.String getTablespaceName() {
        // Returns the class-level tablespace text only; index-level tablespace names live in the
        // index children.
        return _TablespaceName;
    }

    /**
     * The name of the tablespace in the Datamodel database.
     * 
     * @param value a string value indicating the tablespace name
     * of this CIM class object.
     */
    public void setTablespaceName(java.lang.String value) {
        // No check on the value; null removes tablespaceName from the output.
        _TablespaceName = value;
    }

    /**
     * In the Datamodel database, the view which selects from the
     * appropriate tables in order use this particular class.
     * 
     * @return a string value indicating the view name
     * of this CIM class object.
     */
    public java.lang.String getViewName() {
        // Returns the verbatim view name, or null.
        return _ViewName;
    }

    /**
     * In the Datamodel database, the view which selects from the
     * appropriate tables in order use this particular class.
     * 
     * @param value a string value indicating the view name
     * of this CIM class object.
     */
    public void setViewName(java.lang.String value) {
        // No check on the value; null removes viewName from the output.
        _ViewName = value;
    }

    /**
     * The name to be used for the class definition.
     * 
     * @return a class name of this CIM class object.
     */
    public java.lang.String getClassName() {
        // Returns null on a new object until set or read from XML.
        return _ClassName;
    }

    /**
     * The name to be used for the class definition.
     * 
     * @param value a class name of this CIM class object.
     */
    public void setClassName(java.lang.String value) {
        // Accepts null as well, but className is still emitted by serializeAttributes whatever
        // this holds.
        _ClassName = value;
    }

    /**
     * The list of qualifiers.
     * 
     * @return a list of com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl
     * objects
     */
    @SuppressWarnings("unchecked")
    public java.util.List getQualifier() {
        // Live list of qualifier entries, written after methods and before indices.
        return _Qualifier;
    }

    /**
     * Indicates whether a factory routine is available for the class.
     * 
     * @return true if the factory routine will be available
     * for this class object.
     */
    public java.lang.String getIsFactory() {
        // Returns the collapsed flag text, or null.
        return _IsFactory;
    }

    /**
     * Indicates whether a factory routine is available for the class.
     * 
     * @param value true if the factory routine will be available
     * for this class object.
     */
    public void setIsFactory(java.lang.String value) {
        // Stored unchanged; null removes isFactory from the output.
        _IsFactory = value;
    }

    /**
     * Each call builds a new Unmarshaller bound to this object, so everything it parses goes
     * straight into these fields and lists.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl.Unmarshaller(this, context);
    }

    /**
     * Delegates to the same cached lookup as getPrimaryInterface.
     */
    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes the child entries in a fixed order: all properties, then methods, then qualifiers,
     * then indices, whatever order they were read in. Sizes are taken before any writing, so each
     * list is walked from 0 to the size it had at the start of the call.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer serializer)  throws org.xml.sax.SAXException {
        int idx_Index = 0;
        int len_Index = _Index.size();
        int idx_Property = 0;
        int len_Property = _Property.size();
        int idx_Method = 0;
        int len_Method = _Method.size();
        int idx_Qualifier = 0;
        int len_Qualifier = _Qualifier.size();
        int idx;
        {
            // Walks the property list once; idx advances by exactly one per entry on either
            // branch, so the loop stops when it reaches len.
            idx = idx_Property;
            int len = len_Property;
            while (idx!= len) {
                // An entry that is itself an Element writes its own tag, so only its content is
                // requested here.
                if (_Property.get(idx) instanceof javax.xml.bind.Element) {
                    serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Property.get(idx ++)));
                } else {
                    // Otherwise this code supplies the wrapper: open a property tag, let the entry
                    // write its attributes, close the attribute section, then let the entry write
                    // its content and close the tag.
                    serializer.startElement("", "property");
                    {
                        // attIdx is a separate copy so that fetching the entry for its attributes
                        // does not move idx; idx moves only once, in the content call below. Trace
                        // with two plain entries: at idx 0 entry 0's attributes and content are
                        // written and idx becomes 1, the same happens for entry 1, idx becomes 2,
                        // equals len, and the loop ends.
                        int attIdx = idx;
                        serializer.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Property.get(attIdx ++)));
                    }
                    // endAttributes has to come between the two child calls, because XML
                    // attributes cannot follow element content.
                    serializer.endAttributes();
                    serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Property.get(idx ++)));
                    serializer.endElement();
                }
            }
            idx_Property = idx;
        }
        {
            // Same pattern for method entries, using method as the wrapper element name.
            idx = idx_Method;
            int len = len_Method;
            while (idx!= len) {
                if (_Method.get(idx) instanceof javax.xml.bind.Element) {
                    serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Method.get(idx ++)));
                } else {
                    // Plain method entries get a method tag from here; Element entries wrote their
                    // own tag in the branch above.
                    serializer.startElement("", "method");
                    {
                        int attIdx = idx;
                        serializer.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Method.get(attIdx ++)));
                    }
                    serializer.endAttributes();
                    serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Method.get(idx ++)));
                    serializer.endElement();
                }
            }
            idx_Method = idx;
        }
        {
            // Same pattern for qualifier entries, wrapped in qualifier tags.
            idx = idx_Qualifier;
            int len = len_Qualifier;
            while (idx!= len) {
                if (_Qualifier.get(idx) instanceof javax.xml.bind.Element) {
                    serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Qualifier.get(idx ++)));
                } else {
                    serializer.startElement("", "qualifier");
                    {
                        int attIdx = idx;
                        serializer.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Qualifier.get(attIdx ++)));
                    }
                    serializer.endAttributes();
                    serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Qualifier.get(idx ++)));
                    serializer.endElement();
                }
            }
            idx_Qualifier = idx;
        }
        {
            // Indices come last in the output even though their field is declared first.
            idx = idx_Index;
            int len = len_Index;
            while (idx!= len) {
                if (_Index.get(idx) instanceof javax.xml.bind.Element) {
                    serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Index.get(idx ++)));
                } else {
                    // Plain index entries are wrapped in an index tag; each entry writes its own
                    // attributes and content inside it.
                    serializer.startElement("", "index");
                    {
                        int attIdx = idx;
                        serializer.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Index.get(attIdx ++)));
                    }
                    serializer.endAttributes();
                    serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Index.get(idx ++)));
                    serializer.endElement();
                }
            }
            idx_Index = idx;
        }
    }

    /**
     * Emits this class's own attributes, each as a start, text and end sequence. Every attribute
     * except className is skipped when its field is null. A conversion failure inside text is
     * passed to Util.handlePrintConversionException together with this object and the serializer,
     * and endAttribute still runs afterward, so every start is matched by an end. The order of the
     * blocks below is the order of the attributes in the output.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer serializer)  throws org.xml.sax.SAXException {
        int idx_Index = 0;
        int len_Index = _Index.size();
        int idx_Property = 0;
        int len_Property = _Property.size();
        int idx_Method = 0;
        int len_Method = _Method.size();
        int idx_Qualifier = 0;
        int len_Qualifier = _Qualifier.size();
        int idx;
        // parentClassName is written first, and only when set.
        if (_ParentClassName!= null) {
            serializer.startAttribute("", "parentClassName");
            try {
                serializer.text(_ParentClassName);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        // There is no null check here, so className is always started and ended, even on an object
        // whose field was never set.
        serializer.startAttribute("", "className");
        try {
            serializer.text(_ClassName);
        } catch (Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endAttribute();
        // From here on each attribute follows the same rule: present in the output only when its
        // field is non-null.
        if (_IsBeanOnly!= null) {
            serializer.startAttribute("", "isBeanOnly");
            try {
                serializer.text(_IsBeanOnly);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        // This is the class-level tablespaceName; index tablespace names are written by the index
        // children.
        if (_TablespaceName!= null) {
            serializer.startAttribute("", "tablespaceName");
            try {
                serializer.text(_TablespaceName);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        if (_IsTable!= null) {
            serializer.startAttribute("", "isTable");
            try {
                serializer.text(_IsTable);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        if (_ParentUICategory!= null) {
            serializer.startAttribute("", "parentUICategory");
            try {
                serializer.text(_ParentUICategory);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        if (_TableName!= null) {
            serializer.startAttribute("", "tableName");
            try {
                serializer.text(_TableName);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        if (_ViewName!= null) {
            serializer.startAttribute("", "viewName");
            try {
                serializer.text(_ViewName);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        if (_PkTablespaceName!= null) {
            serializer.startAttribute("", "pkTablespaceName");
            try {
                serializer.text(_PkTablespaceName);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        // The attribute name is UICategory, with its capital letters kept exactly as the
        // Unmarshaller expects it.
        if (_UICategory!= null) {
            serializer.startAttribute("", "UICategory");
            try {
                serializer.text(_UICategory);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        if (_DeleteMe!= null) {
            serializer.startAttribute("", "deleteMe");
            try {
                serializer.text(_DeleteMe);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        if (_IsFactory!= null) {
            serializer.startAttribute("", "isFactory");
            try {
                serializer.text(_IsFactory);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        // isView is the last attribute emitted.
        if (_IsView!= null) {
            serializer.startAttribute("", "isView");
            try {
                serializer.text(_IsView);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
    }

    /**
     * Writes nothing for this type; all of its attribute output comes from serializeAttributes.
     */
    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer serializer)  throws org.xml.sax.SAXException {
        int idx_Index = 0;
        int len_Index = _Index.size();
        int idx_Property = 0;
        int len_Property = _Property.size();
        int idx_Method = 0;
        int len_Method = _Method.size();
        int idx_Qualifier = 0;
        int len_Qualifier = _Qualifier.size();
        int idx;
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing the cimClassTypeClass cache, so
     * whichever is called first loads the interface for both.
     */
    public java.lang.Class getPrimaryInterface() {
        if (cimClassTypeClass == null) {
            cimClassTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.CIMClassType");
        }
        return cimClassTypeClass;
    }

    /**
     * Each call wraps the shared schemaFragment grammar in a new document declaration; the grammar
     * itself is not rebuilt.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Resolves a class by its fully qualified name through Class.forName, with the caller's class
     * loader.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error, which keeps the original message, so callers, including the
            // inline lookups in the Unmarshaller, need no checked-exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Turns SAX-style events for one class element into field values and child objects on impl.
     * The inherited state field drives every handler. State 0 means positioned on the class
     * element between items. Odd attribute states wait for text and the following even states wait
     * for the attribute's end. States 7, 1, 5 and 25 are inside index, method, qualifier and
     * property, and 8, 2, 6 and 26 follow their finished children. Events that no case matches go
     * to the superclass.
     */
    public static class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

        /**
         * Receives every value this unmarshaller parses; owner returns it.
         */
        private final com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl impl;

        public Unmarshaller(com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "-----------------------------------");
            this.impl = impl;
        }

        /**
         * Tells the superclass which object this handler is filling in.
         */
        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Names are compared with ==, by reference, so matching needs uri and local to be the same
         * String instances as these literals, such as names interned by the parser.
         */
        @SuppressWarnings({"unchecked", "unchecked"})
        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                // In state 0 a child start tag picks the list. The element's attributes are pushed
                // onto the context first, so the common_enter method can find and consume them.
                // Any other element ends this unmarshaller's part, and control goes back to the
                // parent.
                case  0 :
                    {
                        if (("" == ___uri)&&("property" == ___local)) {
                            context.pushAttributes(__atts);
                            common_enterProperty();
                            return ;
                        }
                        if (("" == ___uri)&&("index" == ___local)) {
                            context.pushAttributes(__atts);
                            common_enterIndex();
                            return ;
                        }
                        if (("" == ___uri)&&("method" == ___local)) {
                            context.pushAttributes(__atts);
                            common_enterMethod();
                            return ;
                        }
                        if (("" == ___uri)&&("qualifier" == ___local)) {
                            context.pushAttributes(__atts);
                            common_enterQualifier();
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    }
                // Inside index with no index attribute left to consume, an indexColumn element
                // starts the IndexTypeImpl child directly. The child is added to _Index now and
                // later returns through leaveChild with state 8.
                case  7 :
                    {
                        if (("" == ___uri)&&("indexColumn" == ___local)) {
                            impl._Index.add(((com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl) spawnChildFromEnterElement((((indexTypeImplClass == null)?(indexTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl")):indexTypeImplClass)), 8, ___uri, ___local, __atts)));
                            return ;
                        }
                        break;
                    }
                // Inside method, a nested qualifier or parameter element is handed to a new
                // MethodTypeImpl child, not a QualifierTypeImpl. It is added to _Method and
                // resumes this unmarshaller at state 2.
                case  1 :
                    {
                        if (("" == ___uri)&&("qualifier" == ___local)) {
                            impl._Method.add(((com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl) spawnChildFromEnterElement((((methodTypeImplClass == null)?(methodTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl")):methodTypeImplClass)), 2, ___uri, ___local, __atts)));
                            return ;
                        }
                        if (("" == ___uri)&&("parameter" == ___local)) {
                            impl._Method.add(((com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl) spawnChildFromEnterElement((((methodTypeImplClass == null)?(methodTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl")):methodTypeImplClass)), 2, ___uri, ___local, __atts)));
                            return ;
                        }
                        break;
                    }
                // A property with no property attributes left to consume still gets its
                // PropertyTypeImpl when a nested qualifier element appears. That child is added to
                // _Property and resumes at state 26.
                case  25 :
                    {
                        if (("" == ___uri)&&("qualifier" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterElement((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local, __atts)));
                            return ;
                        }
                        break;
                    }
            }
            // Elements in states with no case, and unmatched names in states 7, 1 and 25, are
            // passed to the superclass.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * End tags close a child item. In the after-child states 8, 26, 2 and 6, the matching end
         * tag pops the attributes pushed in enterElement, returns to state 0 and calls
         * common_enterClass, so any class attributes still pending are picked up.
         */
        public void leaveElement(String ___uri, String ___local)  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case  0 :
                    {
                        // In state 0 an end tag belongs to the enclosing element, so control
                        // returns to the parent.
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    }
                case  8 :
                    {
                        if (("" == ___uri)&&("index" == ___local)) {
                            // popAttributes balances the pushAttributes made when this index
                            // element began, so pushes and pops stay paired.
                            context.popAttributes();
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  26 :
                    {
                        if (("" == ___uri)&&("property" == ___local)) {
                            // Same closing sequence for property, which is valid only after the
                            // property child has returned with state 26.
                            context.popAttributes();
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  2 :
                    {
                        if (("" == ___uri)&&("method" == ___local)) {
                            // Same closing sequence for method, valid after the method child has
                            // returned with state 2.
                            context.popAttributes();
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  6 :
                    {
                        if (("" == ___uri)&&("qualifier" == ___local)) {
                            // Same closing sequence for qualifier, valid after the qualifier child
                            // has returned with state 6.
                            context.popAttributes();
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Attributes reach this method one at a time after a common_enter method consumes them. In
         * a child-item state (25, 7, 1 or 5), any attribute that child type accepts spawns the
         * child object at once, handing it the attribute, and the child is appended to its list.
         * In state 0 a class attribute only moves to the state that waits for its text.
         */
        public void enterAttribute(String ___uri, String ___local)  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case  25 :
                    {
                        if (("" == ___uri)&&("mofDataType" == ___local)) {
                            // Every property attribute is routed the same way. The first one seen
                            // creates the single PropertyTypeImpl for this property element,
                            // because after the spawn this unmarshaller comes back only at state
                            // 26, which has no attribute cases.
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("propertyName" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isDeleteCascade" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isPrimaryKey" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isUnique" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isNullable" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isFromMof" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("dataLength" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("constraintText" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isLocal" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isFactory" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("fkTableName" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("defaultValue" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("fkName" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isEsmId" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("referenceClassName" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("columnName" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("dataPrecision" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("fkColumnName" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("conversionFunction" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isArray" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isHistory" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("cardinality" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isEncrypted" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("viewColumnName" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("constraintName" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isConstrained" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("columnSeq" == ___local)) {
                            impl._Property.add(((com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl) spawnChildFromEnterAttribute((((propertyTypeImplClass == null)?(propertyTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass)), 26, ___uri, ___local)));
                            return ;
                        }
                        break;
                    }
                // Index attributes spawn the IndexTypeImpl, which is added to _Index and resumes
                // this unmarshaller at state 8. tableName, isUnique and tablespaceName here belong
                // to the index, not to the class fields of the same names.
                case  7 :
                    {
                        if (("" == ___uri)&&("indexName" == ___local)) {
                            impl._Index.add(((com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl) spawnChildFromEnterAttribute((((indexTypeImplClass == null)?(indexTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl")):indexTypeImplClass)), 8, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("tableName" == ___local)) {
                            impl._Index.add(((com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl) spawnChildFromEnterAttribute((((indexTypeImplClass == null)?(indexTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl")):indexTypeImplClass)), 8, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("tablespaceName" == ___local)) {
                            impl._Index.add(((com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl) spawnChildFromEnterAttribute((((indexTypeImplClass == null)?(indexTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl")):indexTypeImplClass)), 8, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isUnique" == ___local)) {
                            impl._Index.add(((com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl) spawnChildFromEnterAttribute((((indexTypeImplClass == null)?(indexTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl")):indexTypeImplClass)), 8, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("percentFree" == ___local)) {
                            impl._Index.add(((com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl) spawnChildFromEnterAttribute((((indexTypeImplClass == null)?(indexTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl")):indexTypeImplClass)), 8, ___uri, ___local)));
                            return ;
                        }
                        break;
                    }
                // Method attributes spawn the MethodTypeImpl, which resumes at state 2. isLocal
                // here is the method's, distinct from the property isLocal under state 25.
                case  1 :
                    {
                        if (("" == ___uri)&&("description" == ___local)) {
                            impl._Method.add(((com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl) spawnChildFromEnterAttribute((((methodTypeImplClass == null)?(methodTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl")):methodTypeImplClass)), 2, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isGenerated" == ___local)) {
                            impl._Method.add(((com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl) spawnChildFromEnterAttribute((((methodTypeImplClass == null)?(methodTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl")):methodTypeImplClass)), 2, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("methodName" == ___local)) {
                            impl._Method.add(((com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl) spawnChildFromEnterAttribute((((methodTypeImplClass == null)?(methodTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl")):methodTypeImplClass)), 2, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("methodType" == ___local)) {
                            impl._Method.add(((com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl) spawnChildFromEnterAttribute((((methodTypeImplClass == null)?(methodTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl")):methodTypeImplClass)), 2, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("isLocal" == ___local)) {
                            impl._Method.add(((com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl) spawnChildFromEnterAttribute((((methodTypeImplClass == null)?(methodTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl")):methodTypeImplClass)), 2, ___uri, ___local)));
                            return ;
                        }
                        break;
                    }
                // Qualifier attributes spawn the QualifierTypeImpl, which resumes at state 6.
                // State 5 has no element case, so a qualifier becomes a child only through one of
                // these three attributes.
                case  5 :
                    {
                        if (("" == ___uri)&&("type" == ___local)) {
                            impl._Qualifier.add(((com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl) spawnChildFromEnterAttribute((((qualifierTypeImplClass == null)?(qualifierTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")):qualifierTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("value" == ___local)) {
                            impl._Qualifier.add(((com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl) spawnChildFromEnterAttribute((((qualifierTypeImplClass == null)?(qualifierTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")):qualifierTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        if (("" == ___uri)&&("name" == ___local)) {
                            impl._Qualifier.add(((com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl) spawnChildFromEnterAttribute((((qualifierTypeImplClass == null)?(qualifierTypeImplClass = CIMClassTypeImpl.loadClass("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")):qualifierTypeImplClass)), 6, ___uri, ___local)));
                            return ;
                        }
                        break;
                    }
                // Each class attribute maps to an odd state that waits for its text; text stores
                // the value and moves to the next even state, and leaveAttribute returns to 0. For
                // example, className sets 11, text stores _ClassName and sets 12, and
                // leaveAttribute on className sets 0 and calls common_enterClass. An attribute not
                // listed here sends control back to the parent.
                case  0 :
                    {
                        if (("" == ___uri)&&("parentUICategory" == ___local)) {
                            state = 29;
                            return ;
                        }
                        if (("" == ___uri)&&("deleteMe" == ___local)) {
                            state = 33;
                            return ;
                        }
                        if (("" == ___uri)&&("tableName" == ___local)) {
                            state = 15;
                            return ;
                        }
                        if (("" == ___uri)&&("tablespaceName" == ___local)) {
                            state = 3;
                            return ;
                        }
                        if (("" == ___uri)&&("UICategory" == ___local)) {
                            state = 21;
                            return ;
                        }
                        if (("" == ___uri)&&("className" == ___local)) {
                            state = 11;
                            return ;
                        }
                        if (("" == ___uri)&&("isFactory" == ___local)) {
                            state = 23;
                            return ;
                        }
                        if (("" == ___uri)&&("isTable" == ___local)) {
                            state = 9;
                            return ;
                        }
                        if (("" == ___uri)&&("parentClassName" == ___local)) {
                            state = 19;
                            return ;
                        }
                        if (("" == ___uri)&&("isView" == ___local)) {
                            state = 13;
                            return ;
                        }
                        if (("" == ___uri)&&("viewName" == ___local)) {
                            state = 17;
                            return ;
                        }
                        if (("" == ___uri)&&("isBeanOnly" == ___local)) {
                            state = 31;
                            return ;
                        }
                        if (("" == ___uri)&&("pkTablespaceName" == ___local)) {
                            state = 27;
                            return ;
                        }
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    }
            }
            // Covers attribute events in states with no case, and unmatched names in the
            // child-item states.
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Closes a class attribute only from its even state, reached after text was stored. It
         * then resets to 0 and calls common_enterClass so the next pending class attribute is
         * consumed. In any odd state no case matches, and the event goes to the superclass.
         */
        public void leaveAttribute(String ___uri, String ___local)  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case  0 :
                    {
                        // An attribute ending while in state 0 is not one of this class's, so
                        // control returns to the parent.
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                    }
                case  14 :
                    {
                        if (("" == ___uri)&&("isView" == ___local)) {
                            // Same return to state 0 as every case below; only the expected
                            // attribute name differs.
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  30 :
                    {
                        if (("" == ___uri)&&("parentUICategory" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  12 :
                    {
                        if (("" == ___uri)&&("className" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  34 :
                    {
                        if (("" == ___uri)&&("deleteMe" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  24 :
                    {
                        if (("" == ___uri)&&("isFactory" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  10 :
                    {
                        if (("" == ___uri)&&("isTable" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  16 :
                    {
                        if (("" == ___uri)&&("tableName" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  28 :
                    {
                        if (("" == ___uri)&&("pkTablespaceName" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  22 :
                    {
                        if (("" == ___uri)&&("UICategory" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  4 :
                    {
                        if (("" == ___uri)&&("tablespaceName" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  32 :
                    {
                        if (("" == ___uri)&&("isBeanOnly" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  18 :
                    {
                        if (("" == ___uri)&&("viewName" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
                case  20 :
                    {
                        if (("" == ___uri)&&("parentClassName" == ___local)) {
                            state = 0;
                            common_enterClass();
                            return ;
                        }
                        break;
                    }
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Stores attribute text according to the odd state set by enterAttribute and moves to the
         * matching even state. Flag-like values (isView, deleteMe, isFactory, isTable, isBeanOnly)
         * go through WhiteSpaceProcessor.collapse, so "  true " becomes "true" and "a   b" becomes
         * "a b". Names and categories are stored exactly as received. Text in any state without a
         * case is neither stored nor passed to the superclass.
         */
        @SuppressWarnings({"unchecked", "unchecked"})
        public void text(String value)  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            try {
                switch (state) {
                    case  0 :
                        {
                            // Text met in state 0 is not attribute text for this class, so the
                            // parent takes it.
                            revertToParentFromText(value);
                            return ;
                        }
                    case  13 :
                        {
                            try {
                                // Collapse trims the ends and reduces inner whitespace runs to one
                                // space before the value is stored.
                                impl._IsView = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                            } catch (java.lang.Exception e) {
                                // A conversion failure is reported through
                                // handleParseConversionException, and the state still moves on to
                                // 14, so the later leaveAttribute for isView can match.
                                handleParseConversionException(e);
                            }
                            state = 14;
                            return ;
                        }
                    case  29 :
                        {
                            try {
                                // Stored verbatim; leading or trailing spaces in parentUICategory
                                // are kept.
                                impl._ParentUICategory = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 30;
                            return ;
                        }
                    case  11 :
                        {
                            try {
                                // No whitespace processing, so className keeps any spaces present
                                // in the attribute value.
                                impl._ClassName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 12;
                            return ;
                        }
                    case  33 :
                        {
                            try {
                                // Collapsed like the other flag-like values.
                                impl._DeleteMe = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 34;
                            return ;
                        }
                    case  23 :
                        {
                            try {
                                // Collapsed; this is the class-level isFactory only, since the
                                // property-level one never reaches this state.
                                impl._IsFactory = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 24;
                            return ;
                        }
                    case  9 :
                        {
                            try {
                                impl._IsTable = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 10;
                            return ;
                        }
                    case  15 :
                        {
                            try {
                                // Verbatim; the index-level tableName is handled by the index
                                // child and never reaches state 15.
                                impl._TableName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 16;
                            return ;
                        }
                    case  27 :
                        {
                            try {
                                impl._PkTablespaceName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 28;
                            return ;
                        }
                    case  21 :
                        {
                            try {
                                impl._UICategory = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 22;
                            return ;
                        }
                    case  3 :
                        {
                            try {
                                // Verbatim; reached only from state 0, so index tablespace names
                                // never land here.
                                impl._TablespaceName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 4;
                            return ;
                        }
                    case  31 :
                        {
                            try {
                                // Collapsed like the other flag-like values.
                                impl._IsBeanOnly = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 32;
                            return ;
                        }
                    case  17 :
                        {
                            try {
                                impl._ViewName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 18;
                            return ;
                        }
                    case  19 :
                        {
                            try {
                                impl._ParentClassName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 20;
                            return ;
                        }
                }
            } catch (java.lang.RuntimeException e) {
                // Any RuntimeException escaping the switch is reported with the text that caused
                // it through handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes. nextState is the value given at spawn time (8 for
         * index, 2 for method, 26 for property, 6 for qualifier) and becomes this unmarshaller's
         * state, so leaveElement can recognise the matching end tag. Any other value goes to the
         * superclass.
         */
        public void leaveChild(int nextState)  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (nextState) {
                case  8 :
                    {
                        state = 8;
                        return ;
                    }
                case  2 :
                    {
                        state = 2;
                        return ;
                    }
                case  26 :
                    {
                        state = 26;
                        return ;
                    }
                case  6 :
                    {
                        state = 6;
                        return ;
                    }
            }
            super.leaveChild(nextState);
        }

        /**
         * Sets state 7, then consumes at most one pending index attribute, checked in the order
         * tableName, isUnique, tablespaceName, percentFree, indexName. The consumed attribute
         * arrives in enterAttribute under state 7 and spawns the IndexTypeImpl. If none is
         * present, state stays 7 and an indexColumn element starts the child instead.
         */
        private void common_enterIndex()  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 7;
            // getAttribute gives a negative result when the attribute is absent, so each test
            // falls through to the next name; the first hit returns right away, so only one
            // attribute is consumed per call.
            int ___idx = -1;
            if ((___idx = context.getAttribute("", "tableName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isUnique"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "tablespaceName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "percentFree"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "indexName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
        }

        /**
         * Sets state 1 and consumes the first method attribute found, checked in the order
         * methodName, description, isLocal, methodType, isGenerated. Without any of them, a nested
         * qualifier or parameter element starts the MethodTypeImpl instead.
         */
        private void common_enterMethod()  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 1;
            int ___idx = -1;
            if ((___idx = context.getAttribute("", "methodName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "description"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isLocal"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "methodType"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isGenerated"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
        }

        /**
         * Sets state 5 and consumes the first of name, type and value that is present, which
         * spawns the QualifierTypeImpl through enterAttribute.
         */
        private void common_enterQualifier()  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 5;
            int ___idx = -1;
            if ((___idx = context.getAttribute("", "name"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "type"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "value"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
        }

        /**
         * Sets state 25 and consumes the first property attribute found in the order checked
         * below; that attribute spawns the PropertyTypeImpl through enterAttribute. With none
         * present, a nested qualifier element starts the child instead.
         */
        private void common_enterProperty()  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 25;
            int ___idx = -1;
            if ((___idx = context.getAttribute("", "cardinality"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "mofDataType"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isEsmId"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "conversionFunction"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isDeleteCascade"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "defaultValue"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "propertyName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isArray"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "dataPrecision"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "constraintText"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isEncrypted"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isPrimaryKey"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isFromMof"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "fkName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "constraintName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isHistory"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isFactory"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isNullable"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "fkColumnName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isUnique"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "columnName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "fkTableName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "referenceClassName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isLocal"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "columnSeq"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "dataLength"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isConstrained"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "viewColumnName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
        }

        /**
         * Returns to state 0 and consumes the first class attribute still pending, in the order
         * checked below. After that attribute's text and leaveAttribute, this method runs again,
         * so the class attributes are taken one per pass until none remain. It also runs after
         * each child item's end tag.
         */
        private void common_enterClass()  throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 0;
            int ___idx = -1;
            // The order of these checks sets the order in which class attributes reach
            // enterAttribute, independent of their order in the document.
            if ((___idx = context.getAttribute("", "parentClassName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "className"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isBeanOnly"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "tablespaceName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isTable"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "parentUICategory"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "tableName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "viewName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "pkTablespaceName"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "UICategory"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "deleteMe"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isFactory"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
            if ((___idx = context.getAttribute("", "isView"))>= 0) {
                context.consumeAttribute(___idx);
                return ;
            }
        }

    }

}
