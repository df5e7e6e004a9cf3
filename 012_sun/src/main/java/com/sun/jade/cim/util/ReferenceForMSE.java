package com.sun.jade.cim.util;

import com.sun.jade.cim.bean.CIM_FibreChannelAdapter;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_LogicalDisk;
import com.sun.jade.cim.bean.CIM_LogicalPort;
import com.sun.jade.cim.bean.CIM_PhysicalElement;
import com.sun.jade.cim.bean.CIM_Service;
import com.sun.jade.cim.bean.CIM_ServiceAccessPoint;
import com.sun.jade.cim.bean.CIM_StorageExtent;
import com.sun.jade.cim.bean.CIM_System;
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
 * Stores a reference to another managed element. The other managed element can
 * be any CIM object in any CIMOM but in typical usage is a CIM Object in the
 * local CIMOM. It can be serialized between JVMs and the other managed element
 * it refers to does not have to exist in the JVM where this one exists.
 */
public class ReferenceForMSE implements Serializable 
{
	private static final String sccs_id = "@(#)ReferenceForMSE.java\t1.28 07/18/03 SMI";


	private static final String SYSTEM_KEY = "SystemName";
	private static final String CS_CLASS_KEY = "CSCreationClassName";
	private static final String CS_KEY = "CSName";
	private static final String SYSTEM_CLASS_KEY = "SystemCreationClassName";
	private static final String CLASS_KEY = "CreationClassName";

	public static class Type {
		public static final int UNKNOWN = 0;
		public static final int LOGICAL_DEVICE = 1;
		public static final int PHYSICAL_ELEMENT = 2;
		public static final int SYSTEM = 3;
		public static final int SERVICE = 4;
		public static final int SERVICE_ACCESS_POINT = 5;

		public static final int CS_ELEMENT = 6;
		public static final int STORAGE_EXTENT = 7;
		public static final int LOGICAL_DISK = 8;
		public static final int STORAGE_VOLUME = 9;
		public static final int LOGICAL_PORT = 10;
		public static final int FIBRE_CHANNEL_ADAPTER = 11;
	}

	public ReferenceForMSE(){ }
	
	/**
	 * Construct a Reference for a managed element from a CIM Object Path
	 *
	 * @param ref CIMObjectPath initialization
	 */
	public ReferenceForMSE(CIMObjectPath ref) {
		// A null path is rejected up front because every field below is read from it.
		if (ref == null) {
			throw new IllegalArgumentException();
		}

		baseClassName = ref.getObjectName();
		CIMValue value;

		// Defaults to the path's class name; replaced only if a CreationClassName key with a
		// non-null value is present.
		creationClassName = baseClassName;

		// Walk through the keys and deal with the ones we care about
		Vector keys = ref.getKeys();
		for (int i=0; i<keys.size(); i++) {
			CIMProperty key = (CIMProperty) keys.get(i);
			if (key.getName().equalsIgnoreCase(CLASS_KEY)) {
				if (null != (value = key.getValue())) {
					creationClassName = (String) value.getValue();
				}
			} else if (key.getName().equalsIgnoreCase(SYSTEM_CLASS_KEY)) {
				if (null != (value = key.getValue())) {
					systemClassName = (String) value.getValue();
				}
			} else if (key.getName().equalsIgnoreCase(SYSTEM_KEY)) {
				if (null != (value = key.getValue())) {
					systemName = (String) value.getValue();
				}
			} else if (key.getName().equalsIgnoreCase(CS_CLASS_KEY)) {
				if (null != (value = key.getValue())) {
					systemClassName = (String) value.getValue();
				}
				// Presence of either CS key marks the element as computer-system scoped, but a
				// later Name, DeviceID or Tag key in the vector still overrides this type.
				type = Type.CS_ELEMENT;
			} else if (key.getName().equalsIgnoreCase(CS_KEY)) {
				if (null != (value = key.getValue())) {
					systemName = (String) value.getValue();
				}
				type = Type.CS_ELEMENT;
			} else if (key.getName().equalsIgnoreCase("Name")) {
				if (null != (value = key.getValue())) {
					keyName = "Name";
					keyValue = (String) value.getValue();
					type = Type.SYSTEM;
				}
			} else if (key.getName().equalsIgnoreCase("DeviceID")) {
				if (null != (value = key.getValue())) {
					keyName = "DeviceID";
					keyValue = (String) value.getValue();
					type = Type.LOGICAL_DEVICE;
				}
			} else if (key.getName().equalsIgnoreCase("Tag")) {
				if (null != (value = key.getValue())) {
					keyName = "Tag";
					keyValue = (String) value.getValue();
					type = Type.PHYSICAL_ELEMENT;
				}
			}
		}
		// A path carrying both system keys and a Name key is taken to be a service rather than a
		// system, since only scoped elements have system keys.
		if (systemName != null && systemClassName != null 
			&& type == Type.SYSTEM) {
			type = Type.SERVICE;
		}
	}

	/**
	 * Construct a Reference for a system
	 *
	 */
	public ReferenceForMSE(String c, String name) {
		type = Type.SYSTEM;
		creationClassName = c;
		keyName = "Name";
		keyValue = name;
	}

	/**
	 * Construct a Reference for a logical device 
	 *
	 */
	public ReferenceForMSE(String c, String d, String systemCN, String system){
		type = Type.LOGICAL_DEVICE;
		creationClassName = c;
		keyName = "DeviceID";
		keyValue = d;
		systemClassName = systemCN;
		systemName = system;
	}

	/**
	 * Construct a Reference of the given type; the key name is derived
	 * from the type where it is known.
	 *
	 */
	public ReferenceForMSE(String c, String d, String systemCN, String system,
		int t) {
		creationClassName = c;
		keyValue = d;
		systemClassName = systemCN;
		systemName = system;
		type = t;

		// Types without a case here, such as UNKNOWN or STORAGE_EXTENT, leave keyName null, so
		// getCIMObjectPath adds no key property for them.
		switch(type) {
			case Type.LOGICAL_DEVICE:
				keyName = "DeviceID";
				break;
			case Type.PHYSICAL_ELEMENT:
				keyName = "Tag";
				break;
			case Type.SYSTEM:
				keyName = "Name";
				break;
			case Type.SERVICE:
			case Type.SERVICE_ACCESS_POINT:
				keyName = "Name";
				break;
		}

		// The class name and key value defaults are stored in the fields; the system defaults
		// reassign the parameters only, so null system arguments stay null in the stored reference.
		if (c == null) {
			creationClassName = "CIM_ManagedElement";
		}
			
		if (d == null) {
			keyValue = "";
		}

		if (systemCN == null) {
			systemCN = "CIM_System";
		}
			
		if (system == null) {
			system = "";
		}
	}

    /**
     * Keeps only the simple class name, e.g. "com.sun.jade.cim.bean.CIM_LogicalDisk" becomes
     * "CIM_LogicalDisk"; a name without a dot is kept whole because lastIndexOf returns -1.
     */
    public void setBaseClassNameFromBean(CIMBean bean){
		baseClassName = bean.getClass().getName();
		int i = baseClassName.lastIndexOf(".");
		baseClassName = baseClassName.substring(i + 1 );
    }


	/**
	 * Construct a Reference for a logical device from a logical device bean
	 *
	 */
    public ReferenceForMSE( com.sun.jade.cim.bean.CIM_LogicalDevice d) {

		setBaseClassNameFromBean(d);
		keyName = "DeviceID";
		keyValue = d.getDeviceID();
		creationClassName = d.getCreationClassName();
		systemClassName = d.getSystemCreationClassName();
		systemName = d.getSystemName();
		// Type is set from the bean's class, so a subclass bean gets a narrower type than
		// LOGICAL_DEVICE.
		setType(d);
		
		// Null bean values are replaced by defaults so later hashCode and path building do not see
		// null fields.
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
	 * Construct a Reference for a system from a cim system
	 *
	 */
    public ReferenceForMSE( com.sun.jade.cim.bean.CIM_System s) {
		setBaseClassNameFromBean(s);
		keyName = "Name";
		keyValue = s.getName();
		creationClassName = s.getCreationClassName();
		setType(s);
		
		if (keyValue == null) {
			keyValue = "";
		}

		if (creationClassName == null) {
			creationClassName = "CIM_System";
		}
	}

    
	/**
	 * Construct a Reference for a managed element from a set
	 * of strings
	 *
	 * @param creationClassName Class name of the referenced managed element
	 * @param keyName Key property name
	 * @param keyValue Key property value
	 */
	public ReferenceForMSE(String creationClassName, String keyName, 
		String keyValue) {
		this.creationClassName = creationClassName;
		this.keyName = keyName;
		this.keyValue = keyValue;
	}

	/**
	 * Converts the current reference into a CIM ObjectPath.
	 *
	 * @return a new CIM ObjectPath value
	 */
	public CIMObjectPath getCIMObjectPath() {
		// Without a creation class there is no valid path, so null is returned instead of a
		// partial one.
		if (creationClassName == null) {
			return null;
		}

		// The path class is the bean base class when known, otherwise the creation class.
		CIMObjectPath ref = new CIMObjectPath(
			(baseClassName != null ? baseClassName : creationClassName));
		if (systemClassName != null) {
			ref.addKey(SYSTEM_CLASS_KEY, new CIMValue(systemClassName));
		}

		if (systemName != null) {
			ref.addKey(SYSTEM_KEY, new CIMValue(systemName));
		}

		ref.addKey(CLASS_KEY, new CIMValue(creationClassName));

		// The key property is added only when both its name and value are set.
		if (keyName != null && keyValue != null) {
			ref.addKey(keyName, new CIMValue(keyValue));
		}
		return ref;
	}

	/**
	 * Get the className attribute of the ReferenceForMSE object
	 *
	 * @return The className value
	 */
	public String getCreationClassName() {
		return creationClassName;
	}

	/** 
	 * Returns the localized name of this reference using the given locale.
	 * @return the localized name of this reference.
	 */
	public String getLocalizedCreationClassName(Locale locale) {
		return getLocalizedCreationClassName(this.creationClassName, locale);
	}

	/** 
	 * Returns the localized name of this reference using the default locale.
	 * @return the localized name of this reference.
	 */
	public String getLocalizedCreationClassName() {
		return getLocalizedCreationClassName(this.creationClassName);
	}
	
	/** 
	 * Returns the localized name of this reference using the default locale.
	 * @return the localized name of this reference.
	 */
	public static String getLocalizedCreationClassName(String cn) {
		return getLocalizedCreationClassName(cn, Locale.getDefault());
	}	

	/** 
	 * Returns the localized name of this reference using a specific locale.
	 * @return the localized name of this reference.
	 */
	public static String getLocalizedCreationClassName(String cn, 
		Locale locale) {
		// A null class name gives an empty display name rather than an exception.
		if (cn == null) {
			return "";
		}
		
		final String resourceBundleBase = 
			"com.sun.jade.cim.bean.".concat(cn);

		// Look for a display name in CIM Bean properties file
		try
		{
			// The per-class bean bundle is read with the given locale; the MSE bundle below is
			// the fallback.
			ResourceBundle rb = ResourceBundle.getBundle(resourceBundleBase, locale);
			String displayName = rb.getString(".caption");
			if (displayName != null) {
				return displayName;
			}
		}
		catch (Exception ex)
		{ }

		// Look for a display name in MSE properties file
		try
		{
			ResourceBundle rb = ResourceBundle.getBundle(
				"com.sun.jade.cim.util.ReferenceForMSE", locale);
			return rb.getString(cn);
		}
		catch (Exception ex)
		{
			return cn;
		}
	}


	/**
	 * Change the class attribute of the ReferenceForMSE object
	 *
	 * @param className The new className value
	 */
	public void setCreationClassName(String className) {
		this.creationClassName = className;
	}

	/**
	 * Get the keyName attribute of the ReferenceForMSE object
	 *
	 * @return The keyName value
	 */
	public String getKeyName() {
		return keyName;
	}

	/**
	 * Change the keyName attribute of the ReferenceForMSE object
	 *
	 * @param keyName The new keyName value
	 */
	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	/**
	 * Get the keyValue attribute of the ReferenceForMSE object
	 *
	 * @return The keyValue value
	 */
	public String getKeyValue() {
		return keyValue;
	}

	/**
	 * Change the keyValue attribute of the ReferenceForMSE object
	 *
	 * @param keyValue The new keyValue value
	 */
	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	/**
	 * Get the systemName attribute of the ReferenceForMSE object
	 *
	 * @return The systemName value
	 */
	public String getSystemName() {
		return systemName;
	}

	/**
	 * Change the systemName attribute of the ReferenceForMSE object
	 *
	 * @param systemName The new systemName value
	 */
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	/**
	 * Get the systemClassName attribute of the ReferenceForMSE object
	 *
	 * @return The systemClassName value
	 */
	public String getSystemClassName() {
		return systemClassName;
	}

	/**
	 * Change the systemClassName attribute of the ReferenceForMSE object
	 *
	 * @param systemClassName The new systemClassName value
	 */
	public void setSystemClassName(String systemClassName) {
		this.systemClassName = systemClassName;
	}

	/**
	 * Get the type attribute of the ReferenceForMSE object
	 *
	 * @return The type value
	 */
	public int getType() {
		return type;
	}

	/**
	 * Change the type attribute of the ReferenceForMSE object
	 *
	 * @param type The new type value
	 */
	public void setType(int type) {
		this.type = type;
	}


	/**
	 * Change the type attribute of the ReferenceForMSE object
	 *
	 * @param bean The bean whose class determines the new type value
	 */
	public void setType(CIMBean bean) {
		// Subclass checks come before the LOGICAL_DEVICE default so the narrowest type wins.
		if (bean instanceof com.sun.jade.cim.bean.CIM_LogicalDevice) {
		    if (bean instanceof com.sun.jade.cim.bean.CIM_StorageExtent) {
			setType(ReferenceForMSE.Type.STORAGE_EXTENT);
		    } else if (bean instanceof com.sun.jade.cim.bean.CIM_LogicalPort) {
			setType(ReferenceForMSE.Type.LOGICAL_PORT);
		    } else if (bean instanceof 
			com.sun.jade.cim.bean.CIM_FibreChannelAdapter) {
			setType(ReferenceForMSE.Type.FIBRE_CHANNEL_ADAPTER);
		    } else {
			setType(ReferenceForMSE.Type.LOGICAL_DEVICE);
		    }

		    // Checked after the chain above so a LogicalDisk, also a StorageExtent, ends with
		    // LOGICAL_DISK.
		    if (bean instanceof com.sun.jade.cim.bean.CIM_LogicalDisk) {
			setType(ReferenceForMSE.Type.LOGICAL_DISK);
		    }
		} else if (bean instanceof com.sun.jade.cim.bean.CIM_PhysicalElement) {
			setType(ReferenceForMSE.Type.PHYSICAL_ELEMENT);
		} else if (bean instanceof com.sun.jade.cim.bean.CIM_System) {
			setType(ReferenceForMSE.Type.SYSTEM);
		} else if (bean instanceof com.sun.jade.cim.bean.CIM_Service) {
			setType(ReferenceForMSE.Type.SERVICE);
		} else if (bean instanceof com.sun.jade.cim.bean.CIM_ServiceAccessPoint) {
			setType(ReferenceForMSE.Type.SERVICE_ACCESS_POINT);
		} else {
			setType(ReferenceForMSE.Type.UNKNOWN);
		}
	}


	private String baseClassName;
	private String creationClassName;
	private String keyName;
	private String keyValue;
	private String systemName;
	private String systemClassName;
	private int type;
	private long dbid;
	private Identity identity;
	/**
	 * Transient: the service handle is not serialized and is null after deserialization.
	 */
	private transient Object deviceService;

	/**
	 * Returns a hash code for this instance of the ReferenceForMSE object.
	 *
	 * @return   a hash code value for this object.
	 */
	public int hashCode() {
		// Throws NullPointerException if any of the three fields is null. Like equals, it ignores
		// case for keyName and keyValue.
		return creationClassName.hashCode() + hashIgnoreCase(keyName)
			+ hashIgnoreCase(keyValue);
	}

	private static int hashIgnoreCase(String s) {
		int h = 0;
		for (int i = 0; i < s.length(); i++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}

	/**
	 * Get the dbid attribute of the ReferenceForMSE object
	 *
	 * @return The dbid value
	 */
	public long getDbid() {
		return dbid;
	}

	/**
	 * Change the dbid attribute of the ReferenceForMSE object
	 *
	 * @param dbid The new dbid value
	 */
	public void setDbid(long dbid) {
		this.dbid = dbid;
	}

	/**
	 * Get the identity attribute of the ReferenceForMSE object
	 *
	 * @return The identity value
	 */
	public Identity getIdentity() {
		return identity;
	}

	/**
	 * Change the identity attribute of the ReferenceForMSE object
	 *
	 * @param identity The new identity value
	 */
	public void setIdentity(Identity identity) {
		this.identity = identity;
	}
	
	/**
	 * Get a String representation of this ReferenceForMSE object. Typically,
	 * outside applications will implement this using an external class
	 * that can map CIM class names to UI names. However, this routine is
	 * provided in the event that an application does not.
	 *
	 * @return The String value
	 */
	public String toString() {
		// The catch keeps toString from failing when display-name lookup throws.
		try {
			return getLocalizedCreationClassName(creationClassName)
				+ " : " + keyValue;
		} catch (Exception e) {
			if (keyValue != null) {
				if (systemName != null) {
					return systemName + " : " + keyValue;
				} else {
					return keyValue;
				}
			} else { 
				return "";
			}
		}
	}

	/**
	 * Get a mof representation of this ReferenceForMSE object
	 *
	 * @return The String value
	 */
	public String toMof() {
		StringBuffer ret = new StringBuffer();
		ret.append("instance of ");
		
		ret.append((creationClassName == null ? 
					baseClassName : creationClassName));
		ret.append(" { ");
		if (creationClassName != null) {
			ret.append(" CreationClassName = \"");
			ret.append(creationClassName);
			ret.append("\";");
		}

		if (systemClassName != null) {
			ret.append(" SystemCreationClassName = \"");
			ret.append(systemClassName);
			ret.append("\";");
		}
		if (systemName != null) {
			ret.append(" SystemName = \"");
			ret.append(systemName);
			ret.append("\";");
		}
		// keyName and keyValue are written even when null, giving the text "null".
		ret.append(" ");
		ret.append(keyName);
		ret.append(" = \"");
		ret.append(keyValue);
		ret.append("\";");
		ret.append("};");
		return ret.toString();
	}
	

	/**
	 * Get the name attribute of the ReferenceForMSE object
	 *
	 * @return The name value
	 */
	public String getName() {
		String s = null;
		String name = toString();

		// Without a system name only the element's own display text is returned.
		if (systemName == null) {
			return name;
		}
		if (systemClassName == null) {
			s = ":";
		} else {
			s = getLocalizedCreationClassName(systemClassName) + " : ";
		}
		// For example "Host : myhost - Disk : 1" when the localized system class is "Host".
		return (s + systemName + " - " + name 
			);
	}
   
	/**
	 * Test two ReferenceForMSES for equality. This is done by comparing the 
	 * creation class, key name and key values. The systemName and the 
	 * systemClassName is not consider in the comparision. This is done 
	 * because a reference can be returned by different systems. So to prevent 
	 * duplicates, we need to ignore the systemName and the systemClassName.
	 *
	 * @param obj the object to compare with
	 * @return true if both references denote the same element
	 */
	public boolean equals(Object obj) {
		if(!(obj instanceof ReferenceForMSE))
			return false;

		ReferenceForMSE ref = (ReferenceForMSE) obj;
		
		// Class name comparison is case sensitive; key name and value comparisons are not.
		return equals(this.creationClassName, 
							ref.creationClassName, false)
			&& equals(this.keyName, ref.keyName, true)
			&& equals(this.keyValue, ref.keyValue, true);
	}

	/**
	 * Two nulls are equal; one null against a non-null is not.
	 */
	private boolean equals(String s1, String s2, boolean ignoreCase) {
		if (s1 == s2) {
			return true;
		}

		if (s1 == null || s2 == null) {
			return false;
		}
		if (ignoreCase) {
			return s1.equalsIgnoreCase(s2);
		} else {
			return s1.equals(s2);
		}
	}


	/**
	 * dbid and baseClassName are not copied, and the device service is not carried over.
	 */
	public Object clone() {
		ReferenceForMSE copy = new ReferenceForMSE(this.creationClassName, 
				this.keyValue, this.systemClassName, this.systemName,
				this.type);
		copy.setIdentity(this.getIdentity());
		copy.setKeyName(this.keyName);
		return copy;
	}

	/**
	 * Get the storage devices storageService associated with this object.
	 *
	 * @return The deviceService object.
	 */
	public Object getDeviceService() {
		return deviceService;
	}

	/**
	 * Change the storageservice associated with this object.
	 *
	 * @param service The new storageservice
	 */
	public void setDeviceService(Object service) {
		this.deviceService = service;
	}

	public static class Test extends UnitTest {
		public void testMSE() throws Exception {
			ReferenceForMSE ref1 = new ReferenceForMSE("CIM_LogicalDevice", "1",
				"CIM_System", "host");
			CIMObjectPath op = ref1.getCIMObjectPath();
			// Round trip through an object path must yield an equal reference.
			assertEquals(ref1, new ReferenceForMSE(op));
			ReferenceForMSE ref2 = new ReferenceForMSE("AncorSwitchMF", "a");
			assertEquals("Switch Emulator : a", ref2.toString());
			String s = ref1.toMof();
			EmbeddedObject obj = new EmbeddedObject(s);
			CIMObjectPath op2 = obj.getBean().getCIMObjectPath();
			assertEquals(ref1, new ReferenceForMSE(op2));
		}
	}

}
