/*
 * Identifies one CIM element (a system, logical device, physical element, service and the like) by
 * its creation class, a single key name and value, and optionally the hosting system's class and
 * name. A reference is built from a CIMObjectPath, from a CIM bean, or from plain strings. It can
 * then be turned back into an object path, a MOF instance string or a display name. Display names
 * go through resource-bundle lookups keyed by class name. Identity for equals and hashCode rests
 * only on the creation class and the key name and value, so references that differ only in system
 * fields or type are treated as equal.
 */
package com.sun.jade.cim.util;

import com.sun.jade.cim.bean.CIM_FibreChannelAdapter;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_LogicalDisk;
import com.sun.jade.cim.bean.CIM_LogicalPort;
import com.sun.jade.cim.bean.CIM_PhysicalElement;
import com.sun.jade.cim.bean.CIM_Service;
import com.sun.jade.cim.bean.CIM_ServiceAccessPoint;
import com.sun.jade.cim.bean.CIM_StorageExtent;
import com.sun.jade.cim.bean.CIM_StorageVolume;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.bean.StorEdge2600_LogicalDisk;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * A generic reference to either a logical device or system. This is a
 * JavaBean in that it has public set/get methods for each bean property
 * and has a constructor that takes no arguments.
 */
public class ReferenceForMSE implements Serializable {
    private static final String sccs_id = "@(#)ReferenceForMSE.java\t1.36 02/26/04 SMI";

    /*
     * Constant strings
     */
    private static final String SYSTEM_KEY = "SystemName";
    /**
     * Key names used by elements scoped to a computer system; the path constructor files their
     * values under the same systemClassName and systemName fields as the ordinary system keys.
     */
    private static final String CS_CLASS_KEY = "CSCreationClassName";
    private static final String CS_KEY = "CSName";
    private static final String SYSTEM_CLASS_KEY = "SystemCreationClassName";
    private static final String CLASS_KEY = "CreationClassName";

    /**
     * This class must be explicitly constructed whatever values are needed.
     * The empty constructor is provided in order to make it a bean.
     * <P>
     */
    public ReferenceForMSE() {}

    /**
     * Creates a reference from a CIM object path.
     *
     * @param path The path of the element.
     *
     * @throws IllegalArgumentException When the path is null.
     */
    public ReferenceForMSE(CIMObjectPath path) {
	if (path == null) {
	    throw new IllegalArgumentException();
	}
	// baseClassName keeps the path's own object name, and getCIMObjectPath prefers it over
	// creationClassName when building a path back, so a round trip keeps the class the path was
	// written against.
	baseClassName = path.getObjectName();
	this.creationClassName = baseClassName;
	// Keys are read in the order the path returns them and later keys overwrite earlier ones; type
	// ends up set by whichever of Name, DeviceID, Tag, CSCreationClassName or CSName is seen last.
	Vector v = path.getKeys();
	CIMValue value;
	for (int i = 0; i < v.size(); i++) {
	    CIMProperty cp = (CIMProperty) v.get(i);
	    // Key names are compared without case, so "creationclassname" and "CreationClassName" both
	    // land here; a key whose value is null leaves the field as it was.
	    if(cp.getName().equalsIgnoreCase(CLASS_KEY)) {
		if (null != (value = cp.getValue())) {
		    creationClassName = (String) value.getValue();
		}
	    } else if (cp.getName().equalsIgnoreCase(SYSTEM_CLASS_KEY)) {
		if (null != (value = cp.getValue())) {
		    systemClassName = (String) value.getValue();
		}
	    } else if (cp.getName().equalsIgnoreCase(SYSTEM_KEY)) {
		if (null != (value = cp.getValue())) {
		    systemName = (String) value.getValue();
		}
	    } else if (cp.getName().equalsIgnoreCase(CS_CLASS_KEY)) {
		if (null != (value = cp.getValue())) {
		    systemClassName = (String) value.getValue();
		}
		// CS keys mark the element as hosted by a computer system, but a later Name, DeviceID or
		// Tag key will replace this type.
		type = Type.CS_ELEMENT; // Default: ProtocolEndPoint
	    } else if (cp.getName().equalsIgnoreCase(CS_KEY)) {
		if (null != (value = cp.getValue())) {
		    systemName = (String) value.getValue();
		}
		type = Type.CS_ELEMENT; // Default: ProtocolEndPoint
	    } else if (cp.getName().equalsIgnoreCase("Name")) {
		if (null != (value = cp.getValue())) {
		    keyName = "Name";
		    keyValue = (String) value.getValue();
		    type = Type.SYSTEM;
		}
	    } else if (cp.getName().equalsIgnoreCase("DeviceID")) {
		if (null != (value = cp.getValue())) {
		    keyName = "DeviceID";
		    keyValue = (String) value.getValue();
		    type = Type.LOGICAL_DEVICE;
		}
	    } else if (cp.getName().equalsIgnoreCase("Tag")) {
		if (null != (value = cp.getValue())) {
		    keyName = "Tag";
		    keyValue = (String) value.getValue();
		    type = Type.PHYSICAL_ELEMENT;
		}
	    }
	}
	// A Name key alongside both system keys means a system-scoped element rather than a standalone
	// system; e.g. keys SystemCreationClassName, SystemName, CreationClassName and Name give
	// SERVICE, while Name alone stays SYSTEM.
	if (systemName != null && systemClassName != null && type == Type.SYSTEM) {
	    type = Type.SERVICE;
	}
    }

    /**
     * A reference for a system portion of an MSE must have the type
     * set accordingly.
     *
     * @param className The name of the class of this 
     *          classification. 
     * @param type
     *
     * @see ReferenceForMSE#Type 
     */
    public ReferenceForMSE(String className, int type) {
	// keyName and keyValue stay null here, so getCIMObjectPath adds no identifying key and toMof
	// writes them as the text "null".
	this.type = type;
	this.creationClassName = className;
    }

    /**
     * Creates a reference to a system.
     *
     * @param className The name of the class of this 
     *		classification.
     * @param keyValue The identifier.
     */
    public ReferenceForMSE(String className, String keyValue) {
	// A system is keyed by Name and carries no hosting-system fields.
	this.type = Type.SYSTEM;
	this.creationClassName = className;
	this.keyName = "Name";
	this.keyValue = keyValue;
    }
    
    /**
     * Create a reference for a logical device.
     *
     * @param className The name of the class of this classification.   
     * @param keyValue The key value that makes this instance unique.
     * @param systemClassName Used with systemName to uniquely define the 
     * system where this logical device resides.
     * @param systemName Used with systemClassName to uniquely define the 
     * system where this logical device resides.
     */
    public ReferenceForMSE(String className, String keyValue, 
				String systemClassName, String systemName) {
	// Logical devices are keyed by DeviceID and scoped by the hosting system's class and name.
	this.type = Type.LOGICAL_DEVICE;
	this.creationClassName = className;
	this.keyName = "DeviceID";
	this.keyValue = keyValue;
	this.systemClassName = systemClassName;
	this.systemName = systemName;
    }

    /**
     * Creates a reference to a system portion of an MSE.
     *
     * @param creationClassName The name of the class of this 
     *          classification.
     * @param keyValue A value that makes this instance unique  
     *          in conjunction with the class name.
     * @param type
     *
     * @see ReferenceForMSE#Type
     */
    public ReferenceForMSE(String creationClassName,
                           String keyValue,
                           String systemClassName, 
                           String systemName, 
                           int type) {
	this.creationClassName = creationClassName;
	this.keyValue = keyValue;
	this.systemClassName = systemClassName;
	this.systemName = systemName;
	this.type = type;

        // Only these five types get a key name; for any other type keyName stays null, so
        // getCIMObjectPath omits the identifying key.
        switch (type) {
        case Type.LOGICAL_DEVICE: keyName = "DeviceID"; break;
        case Type.PHYSICAL_ELEMENT: keyName = "Tag"; break;
        case Type.SYSTEM: keyName = "Name"; break;
        case Type.SERVICE: keyName = "Name"; break;
        case Type.SERVICE_ACCESS_POINT: keyName = "Name"; break;
        default: break;
        }

	// Nulls are replaced after the fields are assigned so callers may pass null; e.g. a null
	// systemClassName becomes "CIM_System" and a null keyValue becomes "".
	if (creationClassName == null) {
	    this.creationClassName = "CIM_ManagedElement";
	}
	if (keyValue == null) {
	    this.keyValue = "";
	}
	if (systemClassName == null) {
	    this.systemClassName = "CIM_System";
	}
	if (systemName == null) {
	    this.systemName = "";
	}
    }

    // Create the reference from a CIMBean

    public void setBaseClassNameFromBean ( CIMBean cimObject ) {
        // TODO FIXME
        // There must be a better way to get the real classy name of a 
        // bean.
        baseClassName = cimObject.getClass().getName(); 
        // Keeps only the simple class name; e.g. "com.sun.jade.cim.bean.CIM_LogicalDisk" becomes
        // "CIM_LogicalDisk". When there is no dot, lastIndexOf gives -1 and the whole name is
        // kept.
        int idx = baseClassName.lastIndexOf ( "." );
        baseClassName = baseClassName.substring ( idx + 1 );
    }

    /**
     * Copies the device's keys from the bean and derives type from its runtime class; setType must
     * run after the bean fields are read but before the null defaults, which don't affect it.
     */
    public ReferenceForMSE ( CIM_LogicalDevice sldev ) {
        setBaseClassNameFromBean ( sldev );
        this.keyName = "DeviceID";
        this.keyValue = sldev.getDeviceID();
        this.creationClassName = sldev.getCreationClassName();
        this.systemClassName = sldev.getSystemCreationClassName();
        this.systemName = sldev.getSystemName();
        setType ( sldev );
        if (keyValue == null) {
            keyValue = "";
        }
        if (creationClassName == null) {
            creationClassName = "CIM_LogicalDevice";
        }
        if (systemClassName == null) {
            systemClassName = "CIM_System";
        }
        if (systemName == null) {
            systemName = "";
        }
    }

    /**
     * Unlike the device constructor, systemClassName and systemName are left null, so
     * getCIMObjectPath and toMof emit no system keys for a bean-built system.
     */
    public ReferenceForMSE ( CIM_System system ) {
        setBaseClassNameFromBean ( system );
        this.keyName = "Name";
        this.keyValue = system.getName();
        this.creationClassName = system.getCreationClassName();
        setType ( system );
        if (keyValue == null) {
	    keyValue = "";
	}
	if (creationClassName == null) {
	    creationClassName = "CIM_System";
	}
    }

    /**
     * Sets only class and key; type stays UNKNOWN (0) and the system fields stay null.
     */
    public ReferenceForMSE ( String creationClassNameName,
                             String keyName,
                             String keyValue ) {
        this.creationClassName = creationClassNameName;
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    /**
     * Keys are added in a fixed order: system class, system name, creation class, then the
     * identifying key. The path constructor reads these same names back, which is what makes the
     * round trip in the unit test equal.
     */
    public CIMObjectPath getCIMObjectPath () {
        CIMObjectPath path;
        if (creationClassName == null) {
            return null;
        }
        // baseClassName is null for references built from strings, and then the creation class
        // names the path.
        path = new CIMObjectPath(baseClassName != null ? baseClassName : creationClassName);
	if (systemClassName != null) {
	    path.addKey(SYSTEM_CLASS_KEY, new CIMValue(systemClassName));
	}
	if (systemName != null) {
	    path.addKey(SYSTEM_KEY, new CIMValue(systemName));
	}
	path.addKey(CLASS_KEY, new CIMValue(creationClassName));
	if (keyName != null && keyValue != null) {
	    path.addKey(keyName, new CIMValue(keyValue));
	} 
	return path;
    }

    public String getCreationClassName() {
        return creationClassName;
    }

    public String getLocalizedCreationClassName (Locale locale) {
        return getLocalizedCreationClassName (creationClassName, locale);
    }

    public String getLocalizedCreationClassName () {
        return getLocalizedCreationClassName (creationClassName);
    }

    public static String getLocalizedCreationClassName (
            String className) {
        return getLocalizedCreationClassName 
            (className, Locale.getDefault ());
    }

    /**
     * Lookup order: the bean's own bundle under ".caption", then the shared ReferenceForMSE bundle
     * keyed by the class name, then the raw class name. For example, a class with neither bundle
     * entry comes back unchanged.
     */
    public static String getLocalizedCreationClassName (
            String className, Locale locale) {
        if (className == null) {
            return new String ("");
        }
        String cb = new StringBuffer ().
                        append ("com.sun.jade.cim.bean.").
                        append (className).
                        toString ();
        try {
            ResourceBundle resourceBundle = 
                    ResourceBundle.getBundle ( cb, locale );
            // ResourceBundle.getString throws MissingResourceException rather than returning null
            // when the key is absent, so the catch below is what moves the lookup on to the shared
            // bundle.
            String name =  resourceBundle.getString (".caption");
            if (name != null) {
                return name;
            }
        } catch (Exception e) {
            // Do nothing.
        }

        try {
            ResourceBundle resourceBundle = 
                ResourceBundle.getBundle(
                    "com.sun.jade.cim.util.ReferenceForMSE", 
                    locale);
            // Any failure here, including a missing bundle or key, makes the method fall back to
            // the class name, so it never throws and never returns null.
            return resourceBundle.getString (className);
        } catch ( Exception e ) {
            return className;
        }
    }



    public void setCreationClassName(String creationClassName) {
        this.creationClassName = creationClassName;
    }

    public void setKeyNameValue ( String keyName, String keyValue ) {
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemClassName() {
        return systemClassName;
    }

    public void setSystemClassName(String systemClassName) {
        this.systemClassName = systemClassName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Maps the bean's runtime class to a Type constant, testing subclasses before their parents so
     * the most specific match wins. Anything outside the listed hierarchies becomes UNKNOWN.
     */
    public void setType (CIMBean cimObject) {
        if (cimObject instanceof CIM_LogicalDevice) {
            if (cimObject instanceof CIM_StorageExtent) {
                if (cimObject instanceof CIM_StorageVolume) {
                    setType ( Type.STORAGE_POOL );
                } else {
                    setType ( Type.STORAGE_EXTENT );
                }
            } else if ( cimObject instanceof CIM_LogicalPort ) {
                setType ( Type.LOGICAL_PORT );
            } else if ( cimObject instanceof CIM_FibreChannelAdapter ) {
                setType ( Type.FIBRE_CHANNEL_ADAPTER );
            } else if ( cimObject instanceof StorEdge2600_LogicalDisk ) {
                setType ( Type.LOGICAL_DISK );
            } else {
                // Everything else is a LogicalDevice of some sort
                setType ( Type.LOGICAL_DEVICE );
            }
            // Runs after the chain above and overrides it, so any CIM_LogicalDisk ends as
            // LOGICAL_DISK even when it is also a storage extent.
            if ( cimObject instanceof CIM_LogicalDisk ) {
                setType ( Type.LOGICAL_DISK );
            }
        } else if (cimObject instanceof CIM_PhysicalElement) {
            setType(Type.PHYSICAL_ELEMENT);
        } else if (cimObject instanceof CIM_System) {
            setType(Type.SYSTEM);
        } else if (cimObject instanceof CIM_Service) {
            setType(Type.SERVICE);
        } else if (cimObject instanceof CIM_ServiceAccessPoint) {
            // Service access point and descendants share one type
            setType(Type.SERVICE_ACCESS_POINT);
        } else {
            setType(Type.UNKNOWN);
        }
    }

    /**
     * Requires creationClassName, keyName and keyValue to be non-null, otherwise it throws
     * NullPointerException. Like equals, it ignores case for keyName and keyValue.
     */
    public int hashCode() {
        return creationClassName.hashCode()
            + hashIgnoreCase(keyName)
            + hashIgnoreCase(keyValue);
    }

    /**
     * Folds each character to upper and then lower case so that characters equalsIgnoreCase treats
     * as equal hash the same, which keeps hashCode consistent with equals; e.g. "Ab" and "aB" both
     * hash as "ab" = 31*97 + 98 = 3105.
     */
    private static int hashIgnoreCase(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    /**
     * Not part of equals, hashCode, the object path or MOF output; clone copies it.
     */
    private long	dbid;
    public long getDbid() {
        return dbid;
    }
    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    /**
     * clone shares this Identity object with the copy rather than building a new one.
     */
    private Identity	identity;
    public Identity getIdentity() {
        return identity;
    }
    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    /**
     * When no caption is set, getCaption falls back to keyValue; clone does not copy caption, so a
     * clone shows its key value.
     */
    private String	caption;
    public String getCaption() {
        if (caption != null) {
            return caption;
        } else {
            return keyValue;
        }
    }
    public void setCaption(String caption) {
        this.caption = caption;
    }
    /**
     * The class name is localized through the bundle lookups, e.g. the unit test expects class
     * "AncorSwitchMF" with key "a" to give "Switch Emulator : a". A null keyValue prints as "null"
     * in this branch.
     */
    public String toString() {
        try {
            return new StringBuffer()
		.append(getLocalizedCreationClassName(creationClassName))
		.append(" : ")
		.append(keyValue)
		.toString();
        } catch ( Exception exception ) {
            // Fallback text when building the localized string throws: the system name and key if
            // both exist, otherwise just the key, otherwise the empty string.
            if (keyValue != null) {
                if (systemName != null) {
                    return new StringBuffer()
			.append(systemName)
			.append(" : ")
			.append(keyValue)
			.toString();
                } else {
                    return keyValue;
                }
            } else {
                return "";
            }
        }
    }
    /**
     * Produces a single-line MOF instance with the class, system keys when set and the identifying
     * key, e.g. instance of CIM_LogicalDevice {  CreationClassName = "CIM_LogicalDevice";
     * SystemCreationClassName = "CIM_System"; SystemName = "host"; DeviceID = "1";};
     */
    public String toMof() {
        StringBuffer buf = new StringBuffer();
        buf.append("instance of ");
        // The instance is named by creationClassName here, the reverse of getCIMObjectPath, which
        // prefers baseClassName.
        buf.append(creationClassName != null ? creationClassName : baseClassName);
        buf.append(" { ");
        if (creationClassName != null) {
            buf.append(" CreationClassName = \"").append(creationClassName).append("\";");
        }
        if (systemClassName != null) {
            buf.append(" SystemCreationClassName = \"").append(systemClassName).append("\";");
        }
        if (systemName != null) {
            buf.append(" SystemName = \"").append(systemName).append("\";");
        }
        buf.append(" ").append(keyName).append(" = \"").append(keyValue).append("\";");
        buf.append("};");
        return buf.toString();
    }

    /**
     * Prefixes the localized system class and system name to toString. For example, class
     * CIM_LogicalDevice, key "1", system class CIM_System and system "host" give "<localized
     * CIM_System> : host - <localized CIM_LogicalDevice> : 1". With a null system class, the
     * prefix is ":" instead.
     */
    public String getName() {
        if (systemName == null) {
    	    return toString();
        }
        String prefix = (systemClassName == null
		? ":"
		: new StringBuffer().append(
						getLocalizedCreationClassName(systemClassName)
					).append(" : ")
					.toString());
	String caption = toString();
	return new StringBuffer().append(prefix)
				.append(systemName)
				.append(" - ")
				.append(caption)
				.toString();
    }

    /**
     * The creation class is compared case-sensitively but the key name and value are not; system
     * fields, type, dbid and identity are ignored.
     */
    public boolean equals(Object o) {
	if (!(o instanceof ReferenceForMSE)) {
	    return false;
	}
	ReferenceForMSE cf = (ReferenceForMSE) o;
	return (equals(creationClassName, cf.creationClassName, false) &&
		equals(keyName, cf.keyName, true) &&
		equals(keyValue, cf.keyValue, true));
    }

    /**
     * Two nulls count as equal, and one null against a non-null string does not.
     */
    private boolean equals(String s1, String s2, boolean ignoreCase) {
    	return (s1 == s2) ||
		(s1 != null && s2 != null && (ignoreCase
						? s1.equalsIgnoreCase(s2)
						: s1.equals(s2)));
    }

    /**
     * transient, so it is dropped when the reference is serialized, and clone does not copy it;
     * after either, it reads as null until set again.
     */
    private transient Object deviceService;
    public Object getDeviceService () {
        return deviceService;
    }

    public void setDeviceService (Object deviceService) {
        this.deviceService = deviceService;
    }

    /**
     * Builds a new instance field by field instead of calling Object.clone, since the class does
     * not implement Cloneable; caption and deviceService are not carried over.
     */
    public Object clone () {
        ReferenceForMSE result = new ReferenceForMSE ();
        result.baseClassName = baseClassName;
        result.creationClassName = creationClassName;
        result.keyName = keyName;
        result.keyValue = keyValue;
        result.systemName = systemName;
        result.systemClassName = systemClassName;
        result.type = type;
        result.dbid = dbid;
        result.setIdentity ( getIdentity () );
        return result;
    }


    // Fields

    private String		baseClassName;
    /**
     * Most constructors replace a null with a default class name, but the setter and the
     * three-string constructor may leave it null. In that case getCIMObjectPath returns null and
     * hashCode throws.
     */
    private String		creationClassName;
    private String		keyName;
    private String		keyValue;
    private String		systemName;
    private String		systemClassName;
    /**
     * Holds one of the Type constants; 0 (UNKNOWN) until a constructor or setter assigns it.
     */
    private int			type;

    /**
     * Plain int constants rather than an enum, so any int can be stored in type; only SYSTEM,
     * LOGICAL_DEVICE, PHYSICAL_ELEMENT, SERVICE and SERVICE_ACCESS_POINT get a default key name in
     * the five-argument constructor.
     */
    public static class Type {
        /**
         * Unknown type.
         */
        public static final int UNKNOWN = 0;
    
        /**
         * Represents a CIM_LogicalDevice instance.
         */
        public static final int LOGICAL_DEVICE = 1;
    
        /** 
         * Represents a CIM_PhysicalElement instance.
         */
        public static final int PHYSICAL_ELEMENT = 2;
    
        /** 
         * Represents a CIM_System instance.
         */
        public static final int SYSTEM = 3;
    
        /** 
         * Represents a CIM_Service instance.
         */
        public static final int SERVICE = 4;
    
        /**
         * Represents a CIM_ServiceAccessPoint instance.
         */
        public static final int SERVICE_ACCESS_POINT = 5;
    
    
        /**
         * Represents a CIM_ProtocolEndPoint instance.
         */
        public static final int CS_ELEMENT = 6;
    
    
        /**
         * Represents a CIM_StorageExtent instance.
         */
        public static final int STORAGE_EXTENT = 7;
    
    
        /**
         * Represents a CIM_LogicalDisk instance.
         */
        public static final int LOGICAL_DISK = 8;
    
    
        /**
         * Represents a CIM_StoragePool instance.
         */
        public static final int STORAGE_POOL = 9;
    
    
        /**
         * Represents a CIM_StorageVolume instance.
         */
        public static final int STORAGE_VOLUME = 10;
    
    
        /**
         * Represents a CIM_LogicalPort instance.
         */
        public static final int LOGICAL_PORT = 11;
    
    
        /**
         * Represents a CIM_FibreChannelAdapter instance.
         */
        public static final int FIBRE_CHANNEL_ADAPTER = 12;
    
    
        /**
         * Represents a CIM_HostedCollection instance.
         */
        public static final int HOSTED_COLLECTION = 13;
    
        
    }

    /*
     * Unit TEST class
     */
    public static class Test extends UnitTest {

        /**
         * Checks that a reference survives conversion to an object path and back, and to MOF text
         * and back, and that toString uses the localized class caption.
         */
        public void testMSE() throws Exception {
            ReferenceForMSE c = new ReferenceForMSE("CIM_LogicalDevice",
					"1", 
					"CIM_System",
					"host");
            CIMObjectPath path = c.getCIMObjectPath();
            // Equality here needs the same class, key name and key value; the rebuilt reference
            // also carries baseClassName and a type, which equals ignores.
            assertEquals(c, new ReferenceForMSE(path));

	    assertEquals("Switch Emulator : a", new ReferenceForMSE("AncorSwitchMF", "a").toString());

	    EmbeddedObject eo = new EmbeddedObject(c.toMof());
	    assertEquals(c, new ReferenceForMSE(eo.getBean().getCIMObjectPath()));
        }
    }

}
