package com.sun.jade.services.device;

import com.sun.jade.logic.mf.ServiceHelper;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Locale;
import java.util.Properties;

/**
 * RMI stub for DeviceManagementService
 */     
    
public final class RMIC_DeviceManagementServiceImpl_Stub extends RemoteStub implements DeviceManagementService {
/**
 * This value must stay fixed while serialized stubs are exchanged between processes that each have
 * their own copy of this class.
 */
private static final long serialVersionUID = 2;
    
/**
 * Each remote method is resolved once, at class load, into a Method that ref.invoke uses to name
 * the call.
 */
private static Method $method_getAvailableServices_0;
private static Method $method_getCaption_1;
private static Method $method_getClassName_2;
private static Method $method_getDescription_3;
private static Method $method_getDeviceList_4;
private static Method $method_getDomainName_5;
private static Method $method_getDomainProperties_6;
private static Method $method_getManagerName_7;
private static Method $method_getName_8;
private static Method $method_getProperties_9;
private static Method $method_getService_10;
private static Method $method_getStatus_11;
private static Method $method_installDevice_12;
private static Method $method_isStarted_13;
private static Method $method_setDomainProperties_14;
private static Method $method_setProperties_15;
private static Method $method_startService_16;
private static Method $method_stopService_17;
private static Method $method_getServiceHelpers_18;
private static Method $method_setMonitoring_19;
private static Method $method_isMonitoring_20;
private static Method $method_setActive_21;
private static Method $method_isActive_22;
private static Method $method_removeDevice_23;
private static Method $method_updateDeviceReport_24;
private static Method $method_updateDevice_25;
private static Method $method_forwardEvent_26;
private static Method $method_register_27;
private static Method $method_getAgent_28;
    
/**
 * Parameter classes are cached and filled lazily by the static block, so each name is loaded at
 * most once.
 */
static Class stringClass;

static Class deviceManagementServiceClass;

static Class localeClass;

static Class propertiesClass;

static {
try {
	// Whichever branch runs first loads and caches the interface class. Every later branch then
	// reuses it.
	if (deviceManagementServiceClass != null) {
        // The parameter types must match the interface signature exactly. Otherwise getMethod
        // throws and class initialization fails.
        $method_getAvailableServices_0 = deviceManagementServiceClass.getMethod("getAvailableServices", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_getAvailableServices_0 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getAvailableServices", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_getCaption_1 = deviceManagementServiceClass.getMethod("getCaption", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))),((localeClass != null) ? localeClass : (localeClass = loadClass("java.util.Locale")))});
	} else {
		$method_getCaption_1 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getCaption", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))),((localeClass != null) ? localeClass : (localeClass = loadClass("java.util.Locale")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_getClassName_2 = deviceManagementServiceClass.getMethod("getClassName", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_getClassName_2 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getClassName", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_getDescription_3 = deviceManagementServiceClass.getMethod("getDescription", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))),((localeClass != null) ? localeClass : (localeClass = loadClass("java.util.Locale")))});
	} else {
		$method_getDescription_3 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getDescription", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))),((localeClass != null) ? localeClass : (localeClass = loadClass("java.util.Locale")))});
	}

	if (deviceManagementServiceClass != null) {
        // An empty type array selects the no-argument overload.
        $method_getDeviceList_4 = deviceManagementServiceClass.getMethod("getDeviceList", new Class[] {});
	} else {
		$method_getDeviceList_4 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getDeviceList", new Class[] {});
	}

	if (deviceManagementServiceClass != null) {
        $method_getDomainName_5 = deviceManagementServiceClass.getMethod("getDomainName", new Class[] {});
	} else {
		$method_getDomainName_5 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getDomainName", new Class[] {});
	}

	if (deviceManagementServiceClass != null) {
        $method_getDomainProperties_6 = deviceManagementServiceClass.getMethod("getDomainProperties", new Class[] {});
	} else {
		$method_getDomainProperties_6 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getDomainProperties", new Class[] {});
	}

	if (deviceManagementServiceClass != null) {
        $method_getManagerName_7 = deviceManagementServiceClass.getMethod("getManagerName", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_getManagerName_7 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getManagerName", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_getName_8 = deviceManagementServiceClass.getMethod("getName", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_getName_8 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getName", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_getProperties_9 = deviceManagementServiceClass.getMethod("getProperties", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_getProperties_9 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getProperties", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}

	if (deviceManagementServiceClass != null) {
        // Both parameters are String, so the cached stringClass is used twice.
        $method_getService_10 = deviceManagementServiceClass.getMethod("getService", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))),((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_getService_10 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getService", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))),((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_getStatus_11 = deviceManagementServiceClass.getMethod("getStatus", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_getStatus_11 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("getStatus", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}

	if (deviceManagementServiceClass != null) {
        // Properties-typed methods share the lazily loaded propertiesClass.
        $method_installDevice_12 = deviceManagementServiceClass.getMethod("installDevice", new Class[] {((propertiesClass != null) ? propertiesClass : (propertiesClass = loadClass("java.util.Properties")))});
	} else {
		$method_installDevice_12 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("installDevice", new Class[] {((propertiesClass != null) ? propertiesClass : (propertiesClass = loadClass("java.util.Properties")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_isStarted_13 = deviceManagementServiceClass.getMethod("isStarted", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_isStarted_13 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("isStarted", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_setDomainProperties_14 = deviceManagementServiceClass.getMethod("setDomainProperties", new Class[] {((propertiesClass != null) ? propertiesClass : (propertiesClass = loadClass("java.util.Properties")))});
	} else {
		$method_setDomainProperties_14 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("setDomainProperties", new Class[] {((propertiesClass != null) ? propertiesClass : (propertiesClass = loadClass("java.util.Properties")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_setProperties_15 = deviceManagementServiceClass.getMethod("setProperties", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))),((propertiesClass != null) ? propertiesClass : (propertiesClass = loadClass("java.util.Properties")))});
	} else {
		$method_setProperties_15 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("setProperties", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))),((propertiesClass != null) ? propertiesClass : (propertiesClass = loadClass("java.util.Properties")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_startService_16 = deviceManagementServiceClass.getMethod("startService", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_startService_16 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("startService", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}

	if (deviceManagementServiceClass != null) {
        $method_stopService_17 = deviceManagementServiceClass.getMethod("stopService", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	} else {
		$method_stopService_17 = (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService")).getMethod("stopService", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")))});
	}
} catch (NoSuchMethodException ex) {
	// A missing interface method would leave this stub unusable, so loading the class fails
	// outright instead of failing later on the first call.
	throw new NoSuchMethodError("stub class initialization failed");
}
}


// The members of the interface that the device master (Master) calls.
static {
try {
	$method_getServiceHelpers_18 = DeviceManagementService.class.getMethod("getServiceHelpers", new Class[] {String.class});
	$method_setMonitoring_19 = DeviceManagementService.class.getMethod("setMonitoring", new Class[] {String.class, boolean.class});
	$method_isMonitoring_20 = DeviceManagementService.class.getMethod("isMonitoring", new Class[] {String.class});
	$method_setActive_21 = DeviceManagementService.class.getMethod("setActive", new Class[] {String.class, boolean.class});
	$method_isActive_22 = DeviceManagementService.class.getMethod("isActive", new Class[] {String.class});
	$method_removeDevice_23 = DeviceManagementService.class.getMethod("removeDevice", new Class[] {String.class});
	$method_updateDeviceReport_24 = DeviceManagementService.class.getMethod("updateDeviceReport", new Class[] {String.class, String.class});
	$method_updateDevice_25 = DeviceManagementService.class.getMethod("updateDevice", new Class[] {String.class});
	$method_forwardEvent_26 = DeviceManagementService.class.getMethod("forwardEvent", new Class[] {com.sun.netstorage.mgmt.service.event.AbstractEvent.class});
	$method_register_27 = DeviceManagementService.class.getMethod("register", new Class[] {String.class});
	$method_getAgent_28 = DeviceManagementService.class.getMethod("getAgent", new Class[] {});
} catch (NoSuchMethodException ex) {
	throw new NoSuchMethodError("stub class initialization failed");
}
}

// Constructors
public RMIC_DeviceManagementServiceImpl_Stub(RemoteRef ref) { super(ref); }
 
  /**
   * Convert string name into a class reference.
   */

  static Class loadClass(String className) {
       	try {
        	return Class.forName(className);
       	} catch (ClassNotFoundException e) {
        	// Same conversion as in the other classes: a missing class becomes an Error during
        	// static initialization.
        	throw new NoClassDefFoundError(e.getMessage());
       	}
  }
 
// Method implementations

public String[] getAvailableServices(String param_String_1) throws UnknownDeviceException, RemoteException {
try {
// The long argument identifies this method to the remote side. It must stay paired with this
// Method and agree with the server's copy of the interface, or the call is rejected.
Object $result = ref.invoke(this, $method_getAvailableServices_0, new Object[] {param_String_1}, 1837975650548059577L);
// The result is cast to the declared return type. A server returning something else causes a
// ClassCastException here.
return ((String[])$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public String getCaption(String param_String_1, Locale param_Locale_2) throws UnknownDeviceException, RemoteException {
try {
Object $result = ref.invoke(this, $method_getCaption_1, new Object[] {param_String_1,param_Locale_2}, 5913281774703889601L);
return ((String)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public String getClassName(String param_String_1) throws UnknownDeviceException, RemoteException {
try {
Object $result = ref.invoke(this, $method_getClassName_2, new Object[] {param_String_1}, 2913524608299947329L);
return ((String)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public String getDescription(String param_String_1, Locale param_Locale_2) throws UnknownDeviceException, RemoteException {
try {
Object $result = ref.invoke(this, $method_getDescription_3, new Object[] {param_String_1,param_Locale_2}, -4889964272805797268L);
return ((String)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public String[] getDeviceList() throws RemoteException {
try {
// Methods without arguments pass null instead of an empty array.
Object $result = ref.invoke(this, $method_getDeviceList_4, null, 1211312747407148270L);
return ((String[])$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public String getDomainName() throws RemoteException {
try {
Object $result = ref.invoke(this, $method_getDomainName_5, null, -7403818930446104928L);
return ((String)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public Properties getDomainProperties() throws RemoteException {
try {
Object $result = ref.invoke(this, $method_getDomainProperties_6, null, -7604994351099501164L);
return ((Properties)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public String getManagerName(String param_String_1) throws UnknownDeviceException, RemoteException {
try {
Object $result = ref.invoke(this, $method_getManagerName_7, new Object[] {param_String_1}, 7487518484262432176L);
return ((String)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public String getName(String param_String_1) throws UnknownDeviceException, RemoteException {
try {
Object $result = ref.invoke(this, $method_getName_8, new Object[] {param_String_1}, -5550074632900257592L);
return ((String)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public Properties getProperties(String param_String_1) throws UnknownDeviceException, RemoteException {
try {
Object $result = ref.invoke(this, $method_getProperties_9, new Object[] {param_String_1}, -1607397563713542014L);
return ((Properties)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

/**
 * This method declares DeviceManagementException instead of UnknownDeviceException, so that is the
 * checked type let through here.
 */
public ServiceHelper getService(String param_String_1, String param_String_2) throws DeviceManagementException, RemoteException {
try {
Object $result = ref.invoke(this, $method_getService_10, new Object[] {param_String_1,param_String_2}, 1101004070119035865L);
return ((ServiceHelper)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public String getStatus(String param_String_1) throws UnknownDeviceException, RemoteException {
try {
Object $result = ref.invoke(this, $method_getStatus_11, new Object[] {param_String_1}, -6196225113709580999L);
return ((String)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public String installDevice(Properties param_Properties_1) throws DeviceManagementException, RemoteException {
try {
Object $result = ref.invoke(this, $method_installDevice_12, new Object[] {param_Properties_1}, -7150169590369498512L);
return ((String)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public boolean isStarted(String param_String_1) throws UnknownDeviceException, RemoteException {
try {
Object $result = ref.invoke(this, $method_isStarted_13, new Object[] {param_String_1}, -66763867169843395L);
// A primitive boolean comes back boxed and is unwrapped here. A null result would throw
// NullPointerException.
return ((Boolean)$result).booleanValue();
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void setDomainProperties(Properties param_Properties_1) throws RemoteException {
try {
// Void methods ignore the value returned by invoke.
ref.invoke(this, $method_setDomainProperties_14, new Object[] {param_Properties_1}, -2561676547839054835L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void setProperties(String param_String_1, Properties param_Properties_2) throws DeviceManagementException, RemoteException {
try {
ref.invoke(this, $method_setProperties_15, new Object[] {param_String_1,param_Properties_2}, 2076519020086663040L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void startService(String param_String_1) throws DeviceManagementException, RemoteException {
try {
ref.invoke(this, $method_startService_16, new Object[] {param_String_1}, 26359524780049396L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void stopService(String param_String_1) throws DeviceManagementException, RemoteException {
try {
ref.invoke(this, $method_stopService_17, new Object[] {param_String_1}, -2753894631716715266L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public ServiceHelper[] getServiceHelpers(String param_1) throws UnknownDeviceException, RemoteException {
try {
Object $result = ref.invoke(this, $method_getServiceHelpers_18, new Object[] {param_1}, -957753949210805300L);
return ((ServiceHelper[])$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void setMonitoring(String param_1, boolean param_2) throws DeviceManagementException, RemoteException {
try {
ref.invoke(this, $method_setMonitoring_19, new Object[] {param_1,new Boolean(param_2)}, -5044013833189587163L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public boolean isMonitoring(String param_1) throws DeviceManagementException, RemoteException {
try {
Object $result = ref.invoke(this, $method_isMonitoring_20, new Object[] {param_1}, -4503676656337110421L);
return ((Boolean)$result).booleanValue();
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void setActive(String param_1, boolean param_2) throws DeviceManagementException, RemoteException {
try {
ref.invoke(this, $method_setActive_21, new Object[] {param_1,new Boolean(param_2)}, 6763782851797810165L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public boolean isActive(String param_1) throws DeviceManagementException, RemoteException {
try {
Object $result = ref.invoke(this, $method_isActive_22, new Object[] {param_1}, -4146179605169914274L);
return ((Boolean)$result).booleanValue();
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void removeDevice(String param_1) throws UnknownDeviceException, RemoteException {
try {
ref.invoke(this, $method_removeDevice_23, new Object[] {param_1}, 6310675100660664201L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (UnknownDeviceException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void updateDeviceReport(String param_1, String param_2) throws DeviceManagementException, RemoteException {
try {
ref.invoke(this, $method_updateDeviceReport_24, new Object[] {param_1,param_2}, 9182977134353675036L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void updateDevice(String param_1) throws DeviceManagementException, RemoteException {
try {
ref.invoke(this, $method_updateDevice_25, new Object[] {param_1}, 1650043981383838117L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (DeviceManagementException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void forwardEvent(com.sun.netstorage.mgmt.service.event.AbstractEvent param_1) throws RemoteException {
try {
ref.invoke(this, $method_forwardEvent_26, new Object[] {param_1}, 4195303263124518714L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public void register(String param_1) throws RemoteException {
try {
ref.invoke(this, $method_register_27, new Object[] {param_1}, -662317063503670387L);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}

public com.sun.jade.cim.bean.NWS_Agent getAgent() throws RemoteException {
try {
Object $result = ref.invoke(this, $method_getAgent_28, null, -2572982102771342176L);
return ((com.sun.jade.cim.bean.NWS_Agent)$result);
} catch (RuntimeException ex) {
	throw ex;
} catch (RemoteException ex) {
	throw ex;
} catch (Exception ex) {
	throw new UnexpectedException("undeclared checked exception", ex);}
}
}
