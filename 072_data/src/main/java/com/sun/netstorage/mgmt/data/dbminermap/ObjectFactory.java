/*
 * Builds a JAXB context for the dbminermap binding and creates objects for its thirteen content
 * interfaces. A static initializer loads each interface and its impl class, caches both in static
 * fields and records each interface-to-impl pair in defaultImplementations. Each no-argument
 * create method resolves one cached interface class, asks the inherited newInstance for an object
 * and casts it. The String overload for Sourcesql is the exception: it builds a SourcesqlImpl
 * directly. The nested GrammarInfoImpl, passed to the superclass by the constructor, answers
 * lookups from that map and from a fixed list of seven root elements.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

import com.sun.netstorage.mgmt.data.dbminermap.impl.SourcesqlImpl;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.sun.netstorage.mgmt.data.dbminermap package.
 *
 */
public class ObjectFactory
	extends com.sun.xml.bind.DefaultJAXBContextImpl
{

    /**
     * Maps each content interface Class to its impl Class. The static block fills it with thirteen
     * entries, and the code here only reads it afterwards, in
     * GrammarInfoImpl.getDefaultImplementation. The map is raw, so values come back as Object and
     * are cast to Class on lookup.
     */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap();
    /**
     * Each xxxClass/xxxImplClass pair caches one interface and its implementation. A field starts
     * null, is filled on first resolution, and is then reused by the create methods and
     * getRootElement. These fields are package-private static so the nested GrammarInfoImpl and
     * every factory method share the same cache.
     */
    static Class mappinginfoClass;
    static Class mappinginfoImplClass;
    static Class sourcefieldClass;
    static Class sourcefieldImplClass;
    static Class targettableClass;
    static Class targettableImplClass;
    static Class sourcefieldmapClass;
    static Class sourcefieldmapImplClass;
    static Class mappinginfoTypeClass;
    static Class mappinginfoTypeImplClass;
    static Class sourcefieldTypeClass;
    static Class sourcefieldTypeImplClass;
    static Class sourceinfoClass;
    static Class sourceinfoImplClass;
    static Class sourcefieldmapTypeClass;
    static Class sourcefieldmapTypeImplClass;
    static Class targetfieldTypeClass;
    static Class targetfieldTypeImplClass;
    static Class targetfieldClass;
    static Class targetfieldImplClass;
    static Class sourceinfoTypeClass;
    static Class sourceinfoTypeImplClass;
    static Class targettableTypeClass;
    static Class targettableTypeImplClass;
    static Class sourcesqlClass;
    static Class sourcesqlImplClass;

    static {
        // Runs once during class initialization, when every cache field is still null, so every
        // put loads both classes and stores them. After this block all twenty-six fields are set,
        // and the later null checks in this class take the cached branch. If any class is missing,
        // classForName throws NoClassDefFoundError out of the initializer, and ObjectFactory
        // cannot be initialized at all.
        defaultImplementations.put((mappinginfoClass == null) ? (mappinginfoClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Mappinginfo")) : mappinginfoClass, (mappinginfoImplClass == null) ? (mappinginfoImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.MappinginfoImpl")) : mappinginfoImplClass);
        defaultImplementations.put((sourcefieldClass == null) ? (sourcefieldClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Sourcefield")) : sourcefieldClass, (sourcefieldImplClass == null) ? (sourcefieldImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldImpl")) : sourcefieldImplClass);
        defaultImplementations.put((targettableClass == null) ? (targettableClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Targettable")) : targettableClass, (targettableImplClass == null) ? (targettableImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.TargettableImpl")) : targettableImplClass);
        defaultImplementations.put((sourcefieldmapClass == null) ? (sourcefieldmapClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Sourcefieldmap")) : sourcefieldmapClass, (sourcefieldmapImplClass == null) ? (sourcefieldmapImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldmapImpl")) : sourcefieldmapImplClass);
        defaultImplementations.put((mappinginfoTypeClass == null) ? (mappinginfoTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.MappinginfoType")) : mappinginfoTypeClass, (mappinginfoTypeImplClass == null) ? (mappinginfoTypeImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.MappinginfoTypeImpl")) : mappinginfoTypeImplClass);
        defaultImplementations.put((sourcefieldTypeClass == null) ? (sourcefieldTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.SourcefieldType")) : sourcefieldTypeClass, (sourcefieldTypeImplClass == null) ? (sourcefieldTypeImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldTypeImpl")) : sourcefieldTypeImplClass);
        defaultImplementations.put((sourceinfoClass == null) ? (sourceinfoClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Sourceinfo")) : sourceinfoClass, (sourceinfoImplClass == null) ? (sourceinfoImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourceinfoImpl")) : sourceinfoImplClass);
        defaultImplementations.put((sourcefieldmapTypeClass == null) ? (sourcefieldmapTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.SourcefieldmapType")) : sourcefieldmapTypeClass, (sourcefieldmapTypeImplClass == null) ? (sourcefieldmapTypeImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldmapTypeImpl")) : sourcefieldmapTypeImplClass);
        defaultImplementations.put((targetfieldTypeClass == null) ? (targetfieldTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.TargetfieldType")) : targetfieldTypeClass, (targetfieldTypeImplClass == null) ? (targetfieldTypeImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.TargetfieldTypeImpl")) : targetfieldTypeImplClass);
        defaultImplementations.put((targetfieldClass == null) ? (targetfieldClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Targetfield")) : targetfieldClass, (targetfieldImplClass == null) ? (targetfieldImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.TargetfieldImpl")) : targetfieldImplClass);
        defaultImplementations.put((sourceinfoTypeClass == null) ? (sourceinfoTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.SourceinfoType")) : sourceinfoTypeClass, (sourceinfoTypeImplClass == null) ? (sourceinfoTypeImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourceinfoTypeImpl")) : sourceinfoTypeImplClass);
        defaultImplementations.put((targettableTypeClass == null) ? (targettableTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.TargettableType")) : targettableTypeClass, (targettableTypeImplClass == null) ? (targettableTypeImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.TargettableTypeImpl")) : targettableTypeImplClass);
        // Sourcesql is registered here like the rest, even though createSourcesql(String) bypasses
        // the map and builds SourcesqlImpl itself.
        defaultImplementations.put((sourcesqlClass == null) ? (sourcesqlClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Sourcesql")) : sourcesqlClass, (sourcesqlImplClass == null) ? (sourcesqlImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcesqlImpl")) : sourcesqlImplClass);
    }

    /**
     * Create a new instance of the
     * context-based object factory.
     *
     */
    public ObjectFactory() {
        // A fresh GrammarInfoImpl goes to the superclass; it is the only place the shown code
        // exposes defaultImplementations and the root-element tables to it.
        super(new GrammarInfoImpl());
    }

    /**
     * Create a new instance of the specified Java interface.
     *
     */
    public Object newInstance(Class javaContentInterface)
        throws javax.xml.bind.JAXBException
    {
        // Forwards unchanged to the inherited implementation; every no-argument create method
        // below goes through this override.
        return super.newInstance(javaContentInterface);
    }

    /**
     * Get the specified property.
     *
     */
    public Object getProperty(String name)
        throws javax.xml.bind.PropertyException
    {
        // Only forwards to the superclass; no property names are handled here.
        return super.getProperty(name);
    }

    /**
     * Set the specified property.
     *
     */
    public void setProperty(String name, Object value)
        throws javax.xml.bind.PropertyException
    {
        // Only forwards to the superclass; this class keeps no property state of its own.
        super.setProperty(name, value);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public Mappinginfo createMappinginfo()
        throws javax.xml.bind.JAXBException
    {
        // Resolves the Mappinginfo interface through the cache and hands it to newInstance, then
        // casts the result. The static block mapped this interface to MappinginfoImpl in
        // defaultImplementations. A result of another type would raise ClassCastException here,
        // and a JAXBException from the superclass propagates unchanged.
        return (Mappinginfo) newInstance((mappinginfoClass == null) ? (mappinginfoClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Mappinginfo")) : mappinginfoClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public Sourcefield createSourcefield()
        throws javax.xml.bind.JAXBException
    {
        // Same pattern as createMappinginfo; the cache pair here is sourcefieldClass and
        // sourcefieldImplClass.
        return (Sourcefield) newInstance((sourcefieldClass == null) ? (sourcefieldClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Sourcefield")) : sourcefieldClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public Targettable createTargettable()
        throws javax.xml.bind.JAXBException
    {
        return (Targettable) newInstance((targettableClass == null) ? (targettableClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Targettable")) : targettableClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public Sourcefieldmap createSourcefieldmap()
        throws javax.xml.bind.JAXBException
    {
        return (Sourcefieldmap) newInstance((sourcefieldmapClass == null) ? (sourcefieldmapClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Sourcefieldmap")) : sourcefieldmapClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public MappinginfoType createMappinginfoType()
        throws javax.xml.bind.JAXBException
    {
        // MappinginfoType and the other xxxType interfaces can be created here and appear in
        // defaultImplementations, but getRootElement has no entry for them, so none of them
        // resolves as a root element.
        return (MappinginfoType) newInstance((mappinginfoTypeClass == null) ? (mappinginfoTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.MappinginfoType")) : mappinginfoTypeClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public SourcefieldType createSourcefieldType()
        throws javax.xml.bind.JAXBException
    {
        return (SourcefieldType) newInstance((sourcefieldTypeClass == null) ? (sourcefieldTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.SourcefieldType")) : sourcefieldTypeClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public Sourceinfo createSourceinfo()
        throws javax.xml.bind.JAXBException
    {
        return (Sourceinfo) newInstance((sourceinfoClass == null) ? (sourceinfoClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Sourceinfo")) : sourceinfoClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public SourcefieldmapType createSourcefieldmapType()
        throws javax.xml.bind.JAXBException
    {
        return (SourcefieldmapType) newInstance((sourcefieldmapTypeClass == null) ? (sourcefieldmapTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.SourcefieldmapType")) : sourcefieldmapTypeClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public TargetfieldType createTargetfieldType()
        throws javax.xml.bind.JAXBException
    {
        return (TargetfieldType) newInstance((targetfieldTypeClass == null) ? (targetfieldTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.TargetfieldType")) : targetfieldTypeClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public Targetfield createTargetfield()
        throws javax.xml.bind.JAXBException
    {
        return (Targetfield) newInstance((targetfieldClass == null) ? (targetfieldClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Targetfield")) : targetfieldClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public SourceinfoType createSourceinfoType()
        throws javax.xml.bind.JAXBException
    {
        return (SourceinfoType) newInstance((sourceinfoTypeClass == null) ? (sourceinfoTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.SourceinfoType")) : sourceinfoTypeClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public TargettableType createTargettableType()
        throws javax.xml.bind.JAXBException
    {
        // Last of the xxxType creators; like the others it relies only on defaultImplementations,
        // not on the root-element table.
        return (TargettableType) newInstance((targettableTypeClass == null) ? (targettableTypeClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.TargettableType")) : targettableTypeClass);
    }

    /**
     * Create an instance of the specified Java content interface.
     *
     */
    public Sourcesql createSourcesql()
        throws javax.xml.bind.JAXBException
    {
        // The no-argument form goes through newInstance like the others, so the object is created
        // by the superclass.
        return (Sourcesql) newInstance((sourcesqlClass == null) ? (sourcesqlClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.Sourcesql")) : sourcesqlClass);
    }

    /**
     * Create an instance of Sourcesql holding the given value.
     *
     */
    public Sourcesql createSourcesql(String value)
        throws javax.xml.bind.JAXBException
    {
        // Skips newInstance and the class cache entirely, constructing SourcesqlImpl with the
        // given value. For example, createSourcesql("x") returns a SourcesqlImpl built from "x",
        // whatever the superclass would have produced.
        return new SourcesqlImpl(value);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the ternary
     * cache expressions and the static initializer can call it without a try block or throws
     * clause. The error carries only the original message; the ClassNotFoundException itself is
     * not attached.
     */
    static Class classForName(String className) {
        try {
            // Uses the single-argument Class.forName, so the class is loaded through this class's
            // own loader and initialized.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Supplies the binding-specific lookups the superclass works with. It keeps no state of its
     * own and reads only the outer class's static map and cache fields.
     */
    private static class GrammarInfoImpl
        extends com.sun.xml.bind.GrammarInfo
    {


        /**
         * Looks up the map filled by the static block. For example, SourcefieldType.class yields
         * SourcefieldTypeImpl.class, and an interface that was never registered yields null, as
         * HashMap.get does for an absent key.
         */
        public Class getDefaultImplementation(Class javaContentInterface) {
            return ((Class) defaultImplementations.get(javaContentInterface));
        }

        public Class getRootElement(String uri, String local) {
            // Each test compares with ==, so a match needs uri and local to be the very same
            // String objects as these literals, such as interned strings; equal but distinct
            // strings fall through to null. Every entry expects the empty namespace. For example,
            // ("", "sourcesql") returns SourcesqlImpl, not the Sourcesql interface.
            if ((("" == uri)&&("mappinginfo" == local))) {
                return (mappinginfoImplClass == null)?(mappinginfoImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.MappinginfoImpl")):mappinginfoImplClass;
            }
            if ((("" == uri)&&("targettable" == local))) {
                return (targettableImplClass == null)?(targettableImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.TargettableImpl")):targettableImplClass;
            }
            if ((("" == uri)&&("sourcefield" == local))) {
                return (sourcefieldImplClass == null)?(sourcefieldImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldImpl")):sourcefieldImplClass;
            }
            if ((("" == uri)&&("targetfield" == local))) {
                return (targetfieldImplClass == null)?(targetfieldImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.TargetfieldImpl")):targetfieldImplClass;
            }
            if ((("" == uri)&&("sourcefieldmap" == local))) {
                return (sourcefieldmapImplClass == null)?(sourcefieldmapImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldmapImpl")):sourcefieldmapImplClass;
            }
            if ((("" == uri)&&("sourceinfo" == local))) {
                return (sourceinfoImplClass == null)?(sourceinfoImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourceinfoImpl")):sourceinfoImplClass;
            }
            if ((("" == uri)&&("sourcesql" == local))) {
                return (sourcesqlImplClass == null)?(sourcesqlImplClass = classForName("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcesqlImpl")):sourcesqlImplClass;
            }
            // Reached for any other pair, including a non-empty namespace or one of the xxxType
            // names.
            return null;
        }

        public String[] getProbePoints() {
            // Returns a new array on every call, so a caller cannot change the shared list. The
            // array is flat and holds alternating namespace and local name, seven pairs in
            // fourteen strings; index 2k is the uri and 2k+1 the local name. The pairs match, in
            // order, the seven tests in getRootElement, and both lists must change together.
            return new String[] {
                "", "mappinginfo", 
                "", "targettable", 
                "", "sourcefield", 
                "", "targetfield", 
                "", "sourcefieldmap", 
                "", "sourceinfo", 
                "", "sourcesql"};
        }

    }

}
