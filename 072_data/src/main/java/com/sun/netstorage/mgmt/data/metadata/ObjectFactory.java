package com.sun.netstorage.mgmt.data.metadata;

/**
This object contains factory methods for each Java content interface and Java
 * element interface generated in the
com.sun.netstorage.mgmt.data.metadata package.
<p> An ObjectFactory allows you to programatically
construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes
 * representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 */
public class ObjectFactory
    extends com.sun.xml.bind.DefaultJAXBContextImpl {

    /**
     * Each factory is its own context and carries its own grammar object, but every grammar reads
     * the same static interface-to-implementation map.
     */
    public ObjectFactory() {
        // The grammar must be passed to the superclass constructor, because the superclass uses it
        // to resolve interfaces and root elements.
        super(new GrammarInfoImpl());
    }

    /**
     * Maps each content interface Class to its implementation Class. It is filled once by the
     * static initializer and only read after that. Lookups go through HashMap, so an unmapped
     * interface yields null rather than an exception.
     */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap();
    /**
     * Each interface or implementation Class is cached lazily in a field like this one. The
     * pattern "field == null ? (field = loadClass(...)) : field" loads a class at most once per
     * field under normal use. Two threads racing may both load it, which is harmless because
     * Class.forName returns the same Class for the same loader.
     */
    static Class propertyTypeClass;
    static Class propertyTypeImplClass;
    static Class indexClass;
    static Class indexImplClass;
    static Class parameterTypeClass;
    static Class parameterTypeImplClass;
    static Class schemaSystemClass;
    static Class schemaSystemImplClass;
    static Class qualifierTypeClass;
    static Class qualifierTypeImplClass;
    static Class schemaSystemTypeClass;
    static Class schemaSystemTypeImplClass;
    static Class parameterClass;
    static Class parameterImplClass;
    static Class esmMetadataTypeClass;
    static Class esmMetadataTypeImplClass;
    static Class propertyClass;
    static Class propertyImplClass;
    static Class esmMetadataClass;
    static Class esmMetadataImplClass;
    static Class cimClassClass;
    static Class cimClassImplClass;
    static Class indexColumnTypeClass;
    static Class indexColumnTypeImplClass;
    static Class methodTypeClass;
    static Class methodTypeImplClass;
    static Class indexColumnClass;
    static Class indexColumnImplClass;
    static Class methodClass;
    static Class methodImplClass;
    static Class cimClassTypeClass;
    static Class cimClassTypeImplClass;
    static Class indexTypeClass;
    static Class indexTypeImplClass;
    static Class qualifierClass;
    static Class qualifierImplClass;

    static {
        // java content interface to implementation class map
        defaultImplementations.put(((propertyTypeClass == null)?(propertyTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.PropertyType")):propertyTypeClass), ((propertyTypeImplClass==null)?(propertyTypeImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyTypeImpl")):propertyTypeImplClass));
        // The static initializer fills the map with eighteen interface-to-implementation pairs.
        // The first put, above, seeds the PropertyType pair. If any named class is missing, class
        // initialization fails with NoClassDefFoundError, so the whole factory becomes unusable
        // rather than only the missing type.
        defaultImplementations.put(((indexClass == null)?(indexClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Index")):indexClass), ((indexImplClass==null)?(indexImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexImpl")):indexImplClass));
        defaultImplementations.put(((parameterTypeClass == null)?(parameterTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.ParameterType")):parameterTypeClass), ((parameterTypeImplClass==null)?(parameterTypeImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.ParameterTypeImpl")):parameterTypeImplClass));
        defaultImplementations.put(((schemaSystemClass == null)?(schemaSystemClass = loadClass("com.sun.netstorage.mgmt.data.metadata.SchemaSystem")):schemaSystemClass), ((schemaSystemImplClass==null)?(schemaSystemImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.SchemaSystemImpl")):schemaSystemImplClass));
        defaultImplementations.put(((qualifierTypeClass == null)?(qualifierTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.QualifierType")):qualifierTypeClass), ((qualifierTypeImplClass==null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl")):qualifierTypeImplClass));
        defaultImplementations.put(((schemaSystemTypeClass == null)?(schemaSystemTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.SchemaSystemType")):schemaSystemTypeClass), ((schemaSystemTypeImplClass==null)?(schemaSystemTypeImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.SchemaSystemTypeImpl")):schemaSystemTypeImplClass));
        defaultImplementations.put(((parameterClass == null)?(parameterClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Parameter")):parameterClass), ((parameterImplClass==null)?(parameterImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.ParameterImpl")):parameterImplClass));
        defaultImplementations.put(((esmMetadataTypeClass == null)?(esmMetadataTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.ESMMetadataType")):esmMetadataTypeClass), ((esmMetadataTypeImplClass==null)?(esmMetadataTypeImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.ESMMetadataTypeImpl")):esmMetadataTypeImplClass));
        defaultImplementations.put(((propertyClass == null)?(propertyClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Property")):propertyClass), ((propertyImplClass==null)?(propertyImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyImpl")):propertyImplClass));
        defaultImplementations.put(((esmMetadataClass == null)?(esmMetadataClass = loadClass("com.sun.netstorage.mgmt.data.metadata.ESMMetadata")):esmMetadataClass), ((esmMetadataImplClass==null)?(esmMetadataImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.ESMMetadataImpl")):esmMetadataImplClass));
        defaultImplementations.put(((cimClassClass == null)?(cimClassClass = loadClass("com.sun.netstorage.mgmt.data.metadata.CIMClass")):cimClassClass), ((cimClassImplClass==null)?(cimClassImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassImpl")):cimClassImplClass));
        defaultImplementations.put(((indexColumnTypeClass == null)?(indexColumnTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.IndexColumnType")):indexColumnTypeClass), ((indexColumnTypeImplClass==null)?(indexColumnTypeImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexColumnTypeImpl")):indexColumnTypeImplClass));
        defaultImplementations.put(((methodTypeClass == null)?(methodTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.MethodType")):methodTypeClass), ((methodTypeImplClass==null)?(methodTypeImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodTypeImpl")):methodTypeImplClass));
        defaultImplementations.put(((indexColumnClass == null)?(indexColumnClass = loadClass("com.sun.netstorage.mgmt.data.metadata.IndexColumn")):indexColumnClass), ((indexColumnImplClass==null)?(indexColumnImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexColumnImpl")):indexColumnImplClass));
        defaultImplementations.put(((methodClass == null)?(methodClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Method")):methodClass), ((methodImplClass==null)?(methodImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodImpl")):methodImplClass));
        defaultImplementations.put(((cimClassTypeClass == null)?(cimClassTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.CIMClassType")):cimClassTypeClass), ((cimClassTypeImplClass==null)?(cimClassTypeImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")):cimClassTypeImplClass));
        defaultImplementations.put(((indexTypeClass == null)?(indexTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.IndexType")):indexTypeClass), ((indexTypeImplClass==null)?(indexTypeImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexTypeImpl")):indexTypeImplClass));
        // Qualifier is the last pair. A new content type needs an entry here as well as a create
        // method; otherwise getDefaultImplementation returns null for it.
        defaultImplementations.put(((qualifierClass == null)?(qualifierClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Qualifier")):qualifierClass), ((qualifierImplClass==null)?(qualifierImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.QualifierImpl")):qualifierImplClass));
    }

    /**
     * @param javaContentInterface interface for which a factory method is being requested
     * @throws javax.xml.bind.JAXBException when an error occurs
     * @return an instance of a class for the requested interface
     */
    public Object newInstance(Class javaContentInterface)
        throws javax.xml.bind.JAXBException {
        // This only delegates. Instantiation resolves the implementation through
        // GrammarInfoImpl.getDefaultImplementation and the static map.
        return super.newInstance(javaContentInterface);
    }
    /**
     * @param name name of property to get
     * @throws javax.xml.bind.PropertyException when there's an error
     * @return value of a property
     */
    public Object getProperty(String name)
        throws javax.xml.bind.PropertyException {
        // This delegates unchanged, so property names and their errors are whatever the superclass
        // defines.
        return super.getProperty(name);
    }
    /**
     * @param name name of property to set
     * @param value value of property to set
     * @throws javax.xml.bind.PropertyException when there's an error
     */
    public void setProperty(String name, Object value)
        throws javax.xml.bind.PropertyException {
        // This delegates unchanged to the superclass.
        super.setProperty(name, value);
    }

    /**
     * Create an instance of PropertyType
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  PropertyType
     */
    public PropertyType createPropertyType()
        throws javax.xml.bind.JAXBException {
        // The cast is sound only while the map pairs PropertyType with a class that implements it.
        // Each create method below relies on the same rule for its own type.
        return (PropertyType) this.newInstance(((propertyTypeClass == null)?(propertyTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.PropertyType")):propertyTypeClass));
    }

    /**
     * Create an instance of Index
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  Index
     */
    public Index createIndex()
        throws javax.xml.bind.JAXBException {
        // This uses the same cached Class field as the map key, so the lookup hits the entry
        // stored by the static initializer.
        return (Index) this.newInstance(((indexClass == null)?(indexClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Index")):indexClass));
    }

    /**
     * Create an instance of ParameterType
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  ParameterType
     */
    public ParameterType createParameterType()
        throws javax.xml.bind.JAXBException {
        return (ParameterType) this.newInstance(((parameterTypeClass == null)?(parameterTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.ParameterType")):parameterTypeClass));
    }

    /**
     * Create an instance of SchemaSystem
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  SchemaSystem
     */
    public SchemaSystem createSchemaSystem()
        throws javax.xml.bind.JAXBException {
        return (SchemaSystem) this.newInstance(((schemaSystemClass == null)?(schemaSystemClass = loadClass("com.sun.netstorage.mgmt.data.metadata.SchemaSystem")):schemaSystemClass));
    }

    /**
     * Create an instance of QualifierType
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  QualifierType
     */
    public QualifierType createQualifierType()
        throws javax.xml.bind.JAXBException {
        return (QualifierType) this.newInstance(((qualifierTypeClass == null)?(qualifierTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.QualifierType")):qualifierTypeClass));
    }

    /**
     * Create an instance of SchemaSystemType
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  SchemaSystemType
     */
    public SchemaSystemType createSchemaSystemType()
        throws javax.xml.bind.JAXBException {
        return (SchemaSystemType) this.newInstance(((schemaSystemTypeClass == null)?(schemaSystemTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.SchemaSystemType")):schemaSystemTypeClass));
    }

    /**
     * Create an instance of Parameter
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  Parameter
     */
    public Parameter createParameter()
        throws javax.xml.bind.JAXBException {
        return (Parameter) this.newInstance(((parameterClass == null)?(parameterClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Parameter")):parameterClass));
    }

    /**
     * Create an instance of ESMMetadataType
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  ESMMetadataType
     */
    public ESMMetadataType createESMMetadataType()
        throws javax.xml.bind.JAXBException {
        return (ESMMetadataType) this.newInstance(((esmMetadataTypeClass == null)?(esmMetadataTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.ESMMetadataType")):esmMetadataTypeClass));
    }

    /**
     * Create an instance of Property
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  Property
     */
    public Property createProperty()
        throws javax.xml.bind.JAXBException {
        return (Property) this.newInstance(((propertyClass == null)?(propertyClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Property")):propertyClass));
    }

    /**
     * Create an instance of ESMMetadata
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  ESMMetadata
     */
    public ESMMetadata createESMMetadata()
        throws javax.xml.bind.JAXBException {
        // ESMMetadata is the type bound to the "ESM-metadata" root element in getRootElement.
        return (ESMMetadata) this.newInstance(((esmMetadataClass == null)?(esmMetadataClass = loadClass("com.sun.netstorage.mgmt.data.metadata.ESMMetadata")):esmMetadataClass));
    }

    /**
     * Create an instance of CIMClass
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  CIMClass
     */
    public CIMClass createCIMClass()
        throws javax.xml.bind.JAXBException {
        // CIMClass is the type bound to the "CIMClass" root element.
        return (CIMClass) this.newInstance(((cimClassClass == null)?(cimClassClass = loadClass("com.sun.netstorage.mgmt.data.metadata.CIMClass")):cimClassClass));
    }

    /**
     * Create an instance of IndexColumnType
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  IndexColumnType
     */
    public IndexColumnType createIndexColumnType()
        throws javax.xml.bind.JAXBException {
        return (IndexColumnType) this.newInstance(((indexColumnTypeClass == null)?(indexColumnTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.IndexColumnType")):indexColumnTypeClass));
    }

    /**
     * Create an instance of MethodType
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  MethodType
     */
    public MethodType createMethodType()
        throws javax.xml.bind.JAXBException {
        return (MethodType) this.newInstance(((methodTypeClass == null)?(methodTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.MethodType")):methodTypeClass));
    }

    /**
     * Create an instance of IndexColumn
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  IndexColumn
     */
    public IndexColumn createIndexColumn()
        throws javax.xml.bind.JAXBException {
        return (IndexColumn) this.newInstance(((indexColumnClass == null)?(indexColumnClass = loadClass("com.sun.netstorage.mgmt.data.metadata.IndexColumn")):indexColumnClass));
    }

    /**
     * Create an instance of Method
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  Method
     */
    public Method createMethod()
        throws javax.xml.bind.JAXBException {
        return (Method) this.newInstance(((methodClass == null)?(methodClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Method")):methodClass));
    }

    /**
     * Create an instance of CIMClassType
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  CIMClassType
     */
    public CIMClassType createCIMClassType()
        throws javax.xml.bind.JAXBException {
        return (CIMClassType) this.newInstance(((cimClassTypeClass == null)?(cimClassTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.CIMClassType")):cimClassTypeClass));
    }

    /**
     * Create an instance of IndexType
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  IndexType
     */
    public IndexType createIndexType()
        throws javax.xml.bind.JAXBException {
        return (IndexType) this.newInstance(((indexTypeClass == null)?(indexTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.IndexType")):indexTypeClass));
    }

    /**
     * Create an instance of Qualifier
     * @throws javax.xml.bind.JAXBException  when an error occurs
     * @return an instance of  Qualifier
     */
    public Qualifier createQualifier()
        throws javax.xml.bind.JAXBException {
        return (Qualifier) this.newInstance(((qualifierClass == null)?(qualifierClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Qualifier")):qualifierClass));
    }

    /**
     * Resolves a class through Class.forName, which uses the loader that defined ObjectFactory. A
     * class that is not visible to that loader fails here even if another loader could see it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into an Error. This lets the call sit
            // inside field initializers and expressions that cannot throw checked exceptions. The
            // original exception is not kept as a cause; only its message carries over.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Supplies schema knowledge to the superclass. It maps interfaces to implementations, maps
     * root element names to implementation classes, and lists the probe points for root elements.
     */
    private static class GrammarInfoImpl
        extends com.sun.xml.bind.GrammarInfo {

        public Class getDefaultImplementation(Class javaContentInterface) {
            // Returns null for any interface that is not a key in the map, including a null
            // argument, since HashMap accepts null keys.
            return (Class)(ObjectFactory.defaultImplementations.get(javaContentInterface));
        }

        /**
         * Maps a root element, given by namespace URI and local name, to its implementation class,
         * or returns null when the element is not a root. Only nine of the eighteen types are
         * roots. The "...Type" interfaces and the remaining element interfaces have no entry here.
         */
        public Class getRootElement(String nsUri, String localName) {
            // The == comparisons test String identity, not content. A match happens only when the
            // caller passes the identical String instances, such as interned strings, since
            // literals are interned. An equal but separately built string falls through to null.
            // Every root uses the empty namespace URI.
            if (((""==nsUri)&&("CIMClass"==localName))) {
                return ((cimClassImplClass==null)?(cimClassImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassImpl")):cimClassImplClass);
            }
            if (((""==nsUri)&&("schemaSystem"==localName))) {
                return ((schemaSystemImplClass==null)?(schemaSystemImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.SchemaSystemImpl")):schemaSystemImplClass);
            }
            if (((""==nsUri)&&("method"==localName))) {
                return ((methodImplClass==null)?(methodImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.MethodImpl")):methodImplClass);
            }
            if (((""==nsUri)&&("qualifier"==localName))) {
                return ((qualifierImplClass==null)?(qualifierImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.QualifierImpl")):qualifierImplClass);
            }
            if (((""==nsUri)&&("parameter"==localName))) {
                return ((parameterImplClass==null)?(parameterImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.ParameterImpl")):parameterImplClass);
            }
            if (((""==nsUri)&&("indexColumn"==localName))) {
                return ((indexColumnImplClass==null)?(indexColumnImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexColumnImpl")):indexColumnImplClass);
            }
            // The element name contains a hyphen, while the Java type is ESMMetadata; this branch
            // is the link between the two.
            if (((""==nsUri)&&("ESM-metadata"==localName))) {
                return ((esmMetadataImplClass==null)?(esmMetadataImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.ESMMetadataImpl")):esmMetadataImplClass);
            }
            if (((""==nsUri)&&("property"==localName))) {
                return ((propertyImplClass==null)?(propertyImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.PropertyImpl")):propertyImplClass);
            }
            if (((""==nsUri)&&("index"==localName))) {
                return ((indexImplClass==null)?(indexImplClass = loadClass("com.sun.netstorage.mgmt.data.metadata.impl.IndexImpl")):indexImplClass);
            }
            // Any unknown name, or any non-empty namespace, reaches this point.
            return null;
        }

        /**
         * Returns flat pairs of namespace URI followed by local name. In the example, index 0 is
         * "" and index 1 is "CIMClass", giving nine pairs in eighteen entries. The pairs must stay
         * in step with the branches of getRootElement, and the array length must stay even.
         */
        public String[] getProbePoints() {
            // A new array is built on each call, so callers may change the result without
            // affecting later calls.
            return new String[] {
                "",
                "CIMClass",
                "",
                "schemaSystem",
                "",
                "method",
                "",
                "qualifier",
                "",
                "parameter",
                "",
                "indexColumn",
                "",
                "ESM-metadata",
                "",
                "property",
                "",
                "index"
            };
        }

    }

}
