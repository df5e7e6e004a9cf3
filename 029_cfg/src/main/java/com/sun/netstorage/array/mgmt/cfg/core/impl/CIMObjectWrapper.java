/*
 * Binds a Java object's fields to one CIM instance, so that subclasses can load and store property
 * values without writing code for each property. Each subclass supplies a key builder and fills
 * the field map with MapElement entries. getInstance lazily fetches the instance through the
 * builder, asking only for the property names in that map. init copies instance values into
 * fields, and save copies field values back and writes them through the client held by the config
 * context. Static helpers create, delete, query and look up instances by class name, key vector or
 * name, and reset non-key properties to per-type defaults.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/** A base wrapper class.  All CIM objects have a *certain* set
 *  of tedious plumbing to perform to set/retrieve their information.
 *  This class is an attempt to automate away that tediousness.
 *  There is a discrete subclass for every CIM object that we wrap.
 */
public abstract class CIMObjectWrapper {

    /**
     * Cached instance; null until getInstance fetches it or setInstance supplies it, and once set,
     * getInstance returns it without fetching again.
     */
    private CIMInstance instance;
    /**
     * Source of the client used by getInstance and save; if it is null when either runs, the
     * getClient call throws NullPointerException.
     */
    private ConfigContext configContext;

    /**
     * Maps a class name to the property that holds the object's name; built on the first call to
     * getObjToNameMap and read only through it.
     */
    private static HashMap objToName;
    /**
     * Maps a class name to the property that holds the array address; built on the first call to
     * getObjToIpAddrMap.
     */
    private static HashMap objToIpAddr;
    
    // useful defaults for the various types
    public static final Boolean DEFAULT_BOOLEAN = new Boolean (false);
    /**
     * Default-constructed date-time, written by resetCIMProperty into DATETIME properties.
     */
    public static final CIMDateTime DEFAULT_DATETIME = new CIMDateTime ();
    /**
     * Zero values for the unsigned types; the 64-bit one is built from the string "0".
     */
    public static final UnsignedInt16 DEFAULT_UINT16 = new UnsignedInt16 (0);
    public static final UnsignedInt32 DEFAULT_UINT32 = new UnsignedInt32 (0);
    public static final UnsignedInt64 DEFAULT_UINT64 = new UnsignedInt64 ("0");
    /**
     * One-element vectors filled by the static block below and shared by every reset, so any
     * change to their contents shows up in all later resets.
     */
    public static final Vector DEFAULT_UINT16_ARRAY = 
        new Vector (1);
    public static final String DEFAULT_STRING = "";
    public static final Vector DEFAULT_STRING_ARRAY = 
        new Vector(1);
    
    static {
        // The static block is declared after the field initializers, so both vectors already exist
        // when it runs.
        DEFAULT_UINT16_ARRAY.add (DEFAULT_UINT16);
        
        DEFAULT_STRING_ARRAY.add (DEFAULT_STRING);
    }

    
    /**
     * Used by getInstance and save to reach the client.
     */
    protected ConfigContext getConfigContext() {
        return configContext;
    }


    /**
     * Replaces the context; later getInstance and save calls use the new client, but an instance
     * that is already cached is kept.
     */
    public void setConfigContext(ConfigContext configContext) {
        this.configContext = configContext;
    }

    /**
     * Stores the context only; the instance is not fetched until getInstance is first called.
     */
    public CIMObjectWrapper(ConfigContext configContext) {
        Trace.constructor(this);
        this.configContext = configContext;
    }
    
    /**
     * Ordered list of MapElement entries that subclasses fill through getFieldMap; its order fixes
     * the order of property names and of the populate and save steps.
     */
    private ArrayList fieldMap = new ArrayList ();
    /**
     * Supplies the builder that getInstance uses to fetch the instance this wrapper stands for.
     */
    protected abstract AbstractKeyBuilder getBuilder ();
    
    /**
     * Builds an array as long as the field map and copies each element's CIM property name in list
     * order, e.g. a map of three elements yields three names; getInstance passes them so the
     * builder fetches only the mapped properties.
     */
    protected final String[] getPropertyNames () {
        Trace.methodBegin(this, "getPropertyNames");
        String [] forReturn = new String [getFieldMap ().size ()];
        int i = 0;
        for (Iterator iter = getFieldMap ().iterator (); iter.hasNext ();) {
            MapElement element = (MapElement) iter.next ();
            forReturn[i] = element.getCimProperty ();
            i++;
        }
        return forReturn;
    }
    
    
    /**
     * Fetches on the first call only; if the builder throws, the field stays null and the next
     * call tries again.
     */
    protected CIMInstance getInstance ()
    throws ConfigMgmtException {
        Trace.methodBegin(this, "getInstance");
        if (null == instance) {
            instance = getBuilder ().newInstance (getConfigContext().getClient(),
                                                        getPropertyNames ()
                                                        );
        }
        return instance;
    }
    
    
    
    /**
     * Wraps a raw Java value in a CIMValue and attaches it to a new property of the given name.
     */
    protected static CIMProperty newProperty (String propName, Object value) {
        Trace.methodBegin(CIMObjectWrapper.class, "newProperty");
        CIMProperty forReturn = new CIMProperty (propName);
        forReturn.setValue (new CIMValue (value));
        return forReturn;
    }

    
    /**
     * Returns the property's value as text, or "" when anything fails: a failed fetch, or a null
     * property or value (whose NullPointerException is caught as well), is traced and swallowed.
     */
    protected String extractStringValue (String propertyName) {
        Trace.methodBegin(this, "extractStringValue");
        CIMProperty prop;
        String forReturn = "";
        try {
            prop =  getInstance ().getProperty (propertyName);
            forReturn = prop.getValue ().toString ();
        } catch (Exception e) {
            Trace.verbose (this, "", e);
        }
        return forReturn;
    }
    
    
    
    
    
    /**
     * Returns the live list rather than a copy, so subclasses add their MapElement entries through
     * it.
     */
    protected Collection getFieldMap () {
        return fieldMap;
    }
    
    
    
    /**
     * Applies each element in order, reading from the instance into the target; the first failure
     * stops the loop, and earlier elements stay applied to the target.
     */
    public static void populate (Object target, Collection fieldMap, CIMInstance instance) 
    throws ConfigMgmtException {        
        Trace.methodBegin(CIMObjectWrapper.class, "populate");
        MapElement element = null;
        try {
            for (Iterator iter = fieldMap.iterator (); iter.hasNext ();) {
                element = (MapElement) iter.next ();
                element.populate (target, instance);
            }
        } catch (IllegalAccessException e) {
            // element still holds the entry whose populate call failed, which identifies it in the
            // trace.
            Trace.verbose (CIMObjectWrapper.class, "populate " + element, e);
            throw new ConfigMgmtException (e);
        } catch (InvocationTargetException e) {
            Trace.verbose (CIMObjectWrapper.class, "populate " + element, e);
            throw new ConfigMgmtException (e);
        } catch (NoSuchMethodException e) {
            Trace.verbose (CIMObjectWrapper.class, "populate " + element, e);
            throw new ConfigMgmtException (e);
        } catch (IllegalArgumentException e) {
            Trace.verbose (CIMObjectWrapper.class, "populate" + element, e);
            throw new ConfigMgmtException (e);
        }
    }


    /**
     * Fetches the instance if needed, then fills this object's fields from it.
     */
    public void init ()
    throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        populate (this, getFieldMap (), getInstance ());
    }
    
    
    /**
     * Writes source's mapped fields back to an existing instance on the server, sending only the
     * collected property names.
     */
    public static void save (Object source, Collection fieldMap, CIMInstance instance, CIMOMHandleWrapper cimClient) 
    throws ConfigMgmtException {
        Trace.methodBegin(CIMObjectWrapper.class, "save");
        CIMObjectPath objectPath = instance.getObjectPath();
        Map props = new HashMap ();
        
        try {
            for (Iterator iter = fieldMap.iterator (); iter.hasNext ();) {
                MapElement element = (MapElement) iter.next ();
                // Each element adds its value to props; the loops below treat props as a map from
                // property name to CIMProperty.
                element.save (source, props);
            }
            // Key properties from the object path are added after the mapped values, so where a
            // mapped field shares a key's name, the path's value wins and the key is sent
            // unchanged.
            for (Iterator iter = objectPath.getKeys().iterator(); iter.hasNext();) {
                CIMProperty key = (CIMProperty) iter.next();
                props.put (key.getName(), key);
            }
            // The names come from the HashMap's key set, so their order follows the hash and not
            // the field map.
            String[] propNames = new String [props.size()];
            int i = 0;
            for (Iterator it = props.keySet().iterator(); it.hasNext();) {
                propNames[i] = (String) it.next();
                i++;
            }
            Vector propValues = new Vector(props.values());
            Trace.verbose(CIMObjectWrapper.class, "save", 
                "calling SetProperties"); 
            
            /* Copy the collected values into the instance itself, so that
             * the instance passed to setInstance carries the changed
             * properties.
             */
            Enumeration e = propValues.elements();
            // Every collected name must already exist on the instance; if it does not,
            // instanceProp is null and the NullPointerException escapes this method uncaught.
            while (e.hasMoreElements()) {
                CIMProperty prop=(CIMProperty) e.nextElement();
                CIMProperty instanceProp = instance.getProperty(prop.getName());
                instanceProp.setValue(prop.getValue());
                instance.updatePropertyValue(instanceProp);
            }
            
            Trace.verbose(CIMObjectWrapper.class, 
                "save", "calling SetInstance"); 
            
            // The name array limits the update to the mapped fields plus the keys.
            cimClient.setInstance(objectPath, instance, true, propNames);
            
        } catch (IllegalAccessException e) {
            // Reflection failures become message-key exceptions without the cause attached; only
            // the CIM failure below is traced before it is rethrown.
            throw new ConfigMgmtException ("illegal.access.exception", "");
        } catch (InvocationTargetException e) {
            throw new ConfigMgmtException ("invocation.target.exception", "");
        } catch (NoSuchMethodException e) {
            throw new ConfigMgmtException ("no.such.method.exception", "");
        } catch (CIMException ce) {
            Trace.verbose(CIMObjectWrapper.class, "CIMException", ce); 
            throw new ConfigMgmtException ("cim.exception", "");
        }
    }
    

    /**
     * Requires the instance to be available; getInstance fetches it first if nothing is cached.
     */
    public void save ()
    throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        save (this, getFieldMap (), getInstance (), getConfigContext().getClient());
    }


    /** Creates a new instance from the given class name and the
     *  filled in field map.
     */
    public static CIMInstance createInstance (String className, Collection fieldMap, CIMOMHandleWrapper client, Object source) 
    throws ConfigMgmtException {
        // Fetches the class definition so that newInstance starts with every property the class
        // declares, before the mapped values are written over them.
        CIMClass cimClass = client.getClass
                          (new CIMObjectPath (className),
                           false,
                           true,
                           false,
                           null
                           );
        CIMInstance forReturn = cimClass.newInstance ();
        Map props = new HashMap ();
        try {
            for (Iterator iter = fieldMap.iterator (); iter.hasNext ();) {
                MapElement element = (MapElement) iter.next ();
                element.save (source, props);
            }
            // The instance is created on the server under the bare class path; the local instance
            // is returned, not the path the server assigns.
            forReturn.setClassName (className);
            forReturn.updatePropertyValues (new Vector (props.values ()));
            client.createInstance (new CIMObjectPath (className), forReturn);
        } catch (IllegalAccessException e) {
            throw new ConfigMgmtException ("illegal.access.exception", "");
        } catch (InvocationTargetException e) {
            throw new ConfigMgmtException ("invocation.target.exception", "");
        } catch (NoSuchMethodException e) {
            throw new ConfigMgmtException ("no.such.method.exception", "");
        } catch (CIMException ce) {
            Trace.verbose(CIMObjectWrapper.class, "CIMException", ce);
            throw new ConfigMgmtException ("cim.exception", "");
        }
        return forReturn;
    }
    
    
    
    /**
     * The key vector supplies both the object path and the only property values set, e.g. a vector
     * built by instanceKeyBuilder; the path returned by the server is what callers get back.
     */
    public static CIMObjectPath createInstance (CIMOMHandleWrapper client, Vector key, String className) 
        throws ConfigMgmtException {

        Trace.methodBegin(CIMObjectWrapper.class, "createInstance");
        try {
            CIMObjectPath cop = new CIMObjectPath(className, key);
            Trace.verbose(CIMObjectWrapper.class, "createInstance", 
                "The instance to be created is: " + cop); 

            CIMClass toCreateClass = client.getClass(cop, false, true, false, null);
            CIMInstance instance = toCreateClass.newInstance();          
            instance.setClassName(className);
            instance.updatePropertyValues(key);

            Trace.verbose(CIMObjectWrapper.class, "createInstance", 
                "The instance to be created: " + instance); 
            CIMObjectPath objectPathReturn = client.createInstance(cop,instance);

            Trace.verbose(CIMObjectWrapper.class, "createInstance", 
                "The instance with object path "+objectPathReturn+" successfully created."); 
            return objectPathReturn;
        } catch (NullPointerException e) {
            Trace.verbose(CIMObjectWrapper.class, "createInstance", 
                "NullPointerException - Null returned when trying to create a CIM instance."); 
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Null returned when trying to create a CIM instance.", e);
        } catch (CIMException cimEx) {
            Trace.verbose(CIMObjectWrapper.class, "createInstance", 
                "Set Property Failed."); 
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED", "Set Property Failed.", cimEx);
        }
    }

    /**
     * Builds the path from the key vector and deletes it; any exception from the client passes
     * straight through.
     */
    public static void deleteInstance (CIMOMHandleWrapper client, Vector key, String className) 
        throws ConfigMgmtException {
        
        Trace.methodBegin(CIMObjectWrapper.class, "deleteInstance");

        CIMObjectPath cop = new CIMObjectPath(className,key);

        Trace.verbose(CIMObjectWrapper.class, "deleteInstance", 
            "The instance to be deleted is: " + cop); 

        client.deleteInstance(cop);

        Trace.verbose(CIMObjectWrapper.class, "deleteInstance", 
            "The instance successfully deleted."); 

        return;
    }
    
    /**
     * Turns each map entry into a key property named by the key's toString, e.g. {Name=a} becomes
     * one property Name with value a; the order follows HashMap iteration, and a null key throws
     * on toString.
     */
    public static Vector instanceKeyBuilder(HashMap content) {
        Trace.methodBegin(CIMObjectWrapper.class, "instanceKeyBuilder");
        Vector key = new Vector ();
        Iterator iter = content.keySet().iterator();
        while (iter.hasNext()) {
            Object prop = iter.next();
            key.add(new CIMProperty(prop.toString(),new CIMValue(content.get(prop))));
        }

        return key;
    }
    
    
    
    /**
     * Returns the cached field without fetching it, so the result is null until getInstance or
     * setInstance has run.
     */
    public CIMInstance getInstanceInternal () {
        return instance;
    }
    /**
     * Supplies an already fetched instance, so that getInstance, init and save use it and skip the
     * builder.
     */
    public void setInstance (CIMInstance instance) {
        this.instance = instance;
    }
    
    

    /**
     * Consumes at most two elements: no element throws the zero-result exception, a second element
     * throws the too-many exception, and otherwise the only element is returned.
     */
    public static CIMInstance singleInstance (Enumeration instances, String objectName) 
    throws ZeroCIMInstanceReturnedException, TooManyCIMInstanceException {
        if (false == instances.hasMoreElements ()) {
            throw new ZeroCIMInstanceReturnedException 
                            ("ZERO_CIM_INSTANCE_RETURNED", "An exception occurred while finding " + objectName);
        }
        CIMInstance forReturn = (CIMInstance)instances.nextElement ();
        if (instances.hasMoreElements ()) {
            throw new TooManyCIMInstanceException 
                ("TOOMANY_CIM_INSTANCE_RETURNED", "An exception occurred while finding " + objectName);
        }
        return forReturn;
    }
    
    
    /**
     * Same rule as singleInstance, but the elements must be object paths; any other element type
     * fails the cast.
     */
    public static CIMObjectPath singleInstanceOfPath (Enumeration instances, String objectName) 
    throws ZeroCIMInstanceReturnedException, TooManyCIMInstanceException {
        if (false == instances.hasMoreElements ()) {
            throw new ZeroCIMInstanceReturnedException 
                            ("ZERO_CIM_INSTANCE_RETURNED", "An exception occurred while finding " + objectName);
        }
        CIMObjectPath forReturn = (CIMObjectPath)instances.nextElement ();
        if (instances.hasMoreElements ()) {
            throw new TooManyCIMInstanceException 
                ("TOOMANY_CIM_INSTANCE_RETURNED", "An exception occurred while finding " + objectName);
        }
        return forReturn;
    }

    /**
     * Runs a WQL query against an empty object path and returns the client's enumeration
     * unchanged.
     */
    public static Enumeration execQuery(CIMOMHandleWrapper client, String query)
        throws ConfigMgmtException {
        
        Trace.methodBegin(CIMObjectWrapper.class, "execQuery");
        return client.execQuery(new CIMObjectPath(), query, "WQL");
    }
    
    /**
     * Both lookup tables must list cimObject; a class present in only one of them, or in neither,
     * is rejected with SEARCH_FIELD_NOT_FOUND before any query runs.
     */
    public static Enumeration findInstanceByName(CIMOMHandleWrapper client, String ipAddress, String cimObject, String name)
        throws ConfigMgmtException {
        
        Trace.methodBegin(CIMObjectWrapper.class, "findInstanceByName");
        String searchIpAddrField = (String)getObjToIpAddrMap().get(cimObject);
        String searchNameField = (String)getObjToNameMap().get(cimObject);
        String logText = null;
        
        if (searchNameField == null || searchIpAddrField == null) {
            logText = "CIMObject: " + cimObject + ", not supported.";
            Trace.verbose(CIMObjectWrapper.class, "findInstanceByName", logText);
            throw new ConfigMgmtException("SEARCH_FIELD_NOT_FOUND", logText);
        }

        // For class C with fields SystemName and ElementName, address a1 and name o'k, this gives:
        // Select * from C where SystemName = 'a1' and ElementName = 'o\'k'. A null value passes
        // through the escape step, and the concatenation then inserts the text null.
        String query = "Select * from "+cimObject+" where "+searchIpAddrField+" = '"+escapeQueryValue(ipAddress)+"' and "+searchNameField+" = '"+escapeQueryValue(name)+"'";        
        Trace.verbose(CIMObjectWrapper.class, "findInstanceByName", "query: " + query); 
        return execQuery(client, query);
    }

    // Escapes backslashes and single quotes so a value cannot leave its quoted WQL literal.
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return value;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
    
    /**
     * True when the query yields at least one instance; a null enumeration counts as none.
     */
    public static boolean doesNamedInstanceExistByIpAddr (CIMOMHandleWrapper client, String arrayIpAddress, String cimObject, String name)
    throws ConfigMgmtException {

        Trace.methodBegin(CIMObjectWrapper.class, "doesNamedInstanceExistByIpAddr");
        boolean forReturn = false;
        
        Enumeration e = findInstanceByName(client, arrayIpAddress, cimObject, name);

        if (null != e && e.hasMoreElements ()) {
            forReturn = true;
        }
        return forReturn;
    }

    /**
     * Resolves the array name to its address through the repository, then checks by that address.
     */
    public static boolean doesNamedInstanceExist (CIMOMHandleWrapper client, String arrayName, String cimObject, String name)
    throws ConfigMgmtException {
        
        Trace.methodBegin(CIMObjectWrapper.class, "doesNamedInstanceExist");
        String ipAddress = Repository.getRepository().getIpAddress(arrayName);
        return doesNamedInstanceExistByIpAddr(client, ipAddress, cimObject, name);
    }
    
    /**
     * Initializes the objToIpAddr Map
     * @return objToIpAddr Map
     */
    public static HashMap getObjToIpAddrMap () {
        // Built once on first use with fifteen class entries; one class maps to Name and every
        // other class maps to SystemName.
        if (objToIpAddr == null) {
            
            Trace.verbose(CIMObjectWrapper.class, "getObjToIpAddrMap", "Initializing objToIpAddr map.");
            objToIpAddr = new HashMap();
            objToIpAddr.put("SunStorEdge_6120Cluster","Name");
            objToIpAddr.put("SunStorEdge_6120StorageVolume","SystemName");
            objToIpAddr.put("SunStorEdge_6120StoragePool","SystemName");
            objToIpAddr.put("SunStorEdge_6120StorageHardwareID","SystemName");
            objToIpAddr.put("SunStorEdge_6120SystemSpecificCollection","SystemName");
            objToIpAddr.put("SunStorEdge_6120AuthorizationViewSCSIController","SystemName");
            objToIpAddr.put("SunStorEdge_6120PortSCSIController","SystemName");
            objToIpAddr.put("SunStorEdge_6120FCPort","SystemName");
            objToIpAddr.put("SunStorEdge_6120MappedProtocolControllerForUnit","SystemName");
            objToIpAddr.put("SunStorEdge_6120ConcreteJob","SystemName");
            objToIpAddr.put("SunStorEdge_6120CreateStoragePoolJob","SystemName");
            objToIpAddr.put("SunStorEdge_6120CreateStorageVolumeJob","SystemName");
            objToIpAddr.put("SunStorEdge_6120CreateMappedStorageVolumeJob","SystemName");
            objToIpAddr.put("SunStorEdge_6120DeleteStoragePoolJob","SystemName");
            objToIpAddr.put("SunStorEdge_6120DeleteStorageVolumeJob","SystemName");
            
            
        }
        return objToIpAddr;
    }
    
    /**
     * Initializes the objToName Map
     * @return objToName Map
     */
    public static HashMap getObjToNameMap () {
        // Holds six classes, fewer than the address table, so findInstanceByName rejects the job
        // and mapped-unit classes that appear only there.
        if (objToName == null) {
            Trace.verbose(CIMObjectWrapper.class, "getObjToNameMap", "Initializing objToName map.");
            objToName = new HashMap();
            objToName.put("SunStorEdge_6120Cluster","Name");
            objToName.put("SunStorEdge_6120StoragePool","ElementName");
            objToName.put("SunStorEdge_6120StorageHardwareID","StorageID");
            objToName.put("SunStorEdge_6120SystemSpecificCollection","ElementName");
            objToName.put("SunStorEdge_6120AuthorizationViewSCSIController","ElementName");
            objToName.put("SunStorEdge_6120PortSCSIController","CreationClassName");
            
        }
        return objToName;
    }

    /**
     * Takes a cim instance and sets all the non-key properties (even if they have not
     * been "set") to reset any values that may be in the array that are "old".
     * @param instance
     */
    public static void resetAllNonKeyProperties(CIMInstance instance, CIMOMHandleWrapper client) throws ConfigMgmtException {
        // Changes only the passed instance in memory and writes nothing to the server. Key
        // properties are skipped through the Vector contains check, which relies on CIMProperty
        // equality.
        final String methodName = "resetAllNonKeyProperties";
        Trace.methodBegin(CIMObjectWrapper.class, methodName);
        CIMObjectPath cop = new CIMObjectPath(instance.getClassName());
        CIMClass cimClass = client.getClass(cop,
                                            false,
                                            true,
                                            false,
                                            null
        );
        Vector cimProperties = cimClass.getAllProperties();
        Vector keyProperties = cimClass.getKeys();
        for (Iterator iter = cimProperties.iterator(); iter.hasNext();) {
            CIMProperty element = (CIMProperty) iter.next();
            // Any property whose type has no default throws from resetCIMProperty and ends the
            // loop; properties reset before it keep their new values.
            if (!keyProperties.contains(element)) {
                // set the property to a default value.
                resetCIMProperty(element, instance);
            }
        }
    }

    private static void resetCIMProperty(CIMProperty prop, CIMInstance instance) throws ConfigMgmtException {
        final String methodName = "resetCIMProperty";
        Trace.methodBegin(CIMObjectWrapper.class, methodName);
        String logText = null;

        try {
            // Chooses the default by CIM type, e.g. a STRING property gets "" and a UINT16 array
            // gets a one-element vector holding zero.
            int propertyType = prop.getType().getType();

            switch (propertyType) {
            // UINT16
            case CIMDataType.UINT16 :
                instance.setProperty(prop.getName(), new CIMValue(DEFAULT_UINT16));
                break;
            // UINT32
            case CIMDataType.UINT32 :
                instance.setProperty(prop.getName(), new CIMValue(DEFAULT_UINT32));
            break;
            // UINT64
            case CIMDataType.UINT64 :
                instance.setProperty(prop.getName(), new CIMValue(DEFAULT_UINT64));
                break;
            // STRING
            case CIMDataType.STRING : 
                instance.setProperty(prop.getName(), new CIMValue(DEFAULT_STRING));
                break;
            // BOOLEAN
            case CIMDataType.BOOLEAN :
                instance.setProperty(prop.getName(), new CIMValue(DEFAULT_BOOLEAN));
                break;
            // DATETIME
            case CIMDataType.DATETIME :
                instance.setProperty(prop.getName(), new CIMValue(DEFAULT_DATETIME));
                break;
            // ARRAY of UINT16
            case CIMDataType.UINT16_ARRAY :
                instance.setProperty(prop.getName(), new CIMValue(DEFAULT_UINT16_ARRAY));
                break;
            // ARRAY of STRING
            case CIMDataType.STRING_ARRAY :
                instance.setProperty(prop.getName(), new CIMValue(DEFAULT_STRING_ARRAY));
                break;
            // Currently Unsupported.
            default :
                // Any type outside the eight handled above, such as an array of 32-bit values, is
                // rejected here with CIM_SET_PROPERTY_FAILED.
                logText = "CIMDataType " + prop.getType() + " not supported.";
                Trace.verbose(CIMObjectWrapper.class, methodName, logText);
                throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED", logText);
            }
        } catch (CIMException cimEx) {
            Trace.verbose(CIMObjectWrapper.class, methodName, "Set Property Failed.");
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED", "Set Property Failed.", cimEx);
        }
    }
}
