/*
 * Forwards each ZoningHelper call made on the client to a remote server object through Java RMI. A
 * static initializer resolves one reflective Method per remote operation when the class is first
 * initialized. Each public method packs its arguments into an Object array and passes that Method,
 * the array and a fixed long key to the inherited RemoteRef.invoke. Results come back as Object
 * and are cast to the declared return type, with boolean results unboxed from Boolean. Exceptions
 * are sorted so unchecked, remote and declared zoning exceptions reach the caller unchanged, while
 * any other checked exception is wrapped in UnexpectedException.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.impl;

/**
 * Final stub that implements the interface purely by delegation; apart from the static Method
 * handles shared by all instances, its only state is the ref inherited from RemoteStub.
 */
public final class ZoningHelperImpl_Stub
    extends java.rmi.server.RemoteStub
    implements com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper
{
    /**
     * Fixed at 2 so serialized stub instances stay compatible with this class; changing it makes
     * stubs serialized with the old value fail to deserialize here.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One Method handle per remote operation, filled once in the static block and read on every
     * call; the numeric suffix keeps overloads apart, so deactivateZoneSet has _5 for the
     * no-argument form and _6 for the String form.
     */
    private static java.lang.reflect.Method $method_activateZoneSet_0;
    private static java.lang.reflect.Method $method_addZoneMembers_1;
    private static java.lang.reflect.Method $method_addZoneSetMembers_2;
    private static java.lang.reflect.Method $method_createZone_3;
    private static java.lang.reflect.Method $method_createZoneSet_4;
    private static java.lang.reflect.Method $method_deactivateZoneSet_5;
    /**
     * Used only by deactivateZoneSet(String); mixing it up with _5 would send the call with the
     * wrong signature.
     */
    private static java.lang.reflect.Method $method_deactivateZoneSet_6;
    private static java.lang.reflect.Method $method_deleteZone_7;
    private static java.lang.reflect.Method $method_deleteZoneSet_8;
    /**
     * The only handle resolved against ServiceHelper instead of the zoning interface; see the
     * lookup in the static block.
     */
    private static java.lang.reflect.Method $method_getHelperName_9;
    private static java.lang.reflect.Method $method_getZoneMembers_10;
    private static java.lang.reflect.Method $method_getZoneSetMembers_11;
    private static java.lang.reflect.Method $method_getZoneSets_12;
    private static java.lang.reflect.Method $method_getZoneType_13;
    private static java.lang.reflect.Method $method_getZones_14;
    private static java.lang.reflect.Method $method_isZoneActive_15;
    private static java.lang.reflect.Method $method_isZoneSetActive_16;
    private static java.lang.reflect.Method $method_removeZoneMembers_17;
    private static java.lang.reflect.Method $method_removeZoneSetMembers_18;
    
    // lazily loaded classes used to look up the remote methods
    static java.lang.Class zoningHelperClass;
    /**
     * Cached String class, reused as the first parameter type in most lookups.
     */
    static java.lang.Class stringClass;
    /**
     * Loaded by its binary array name "[Ljava.lang.String;", which Class.forName accepts for array
     * types; it matches the String[] member-list parameters.
     */
    static java.lang.Class stringArrayClass;
    /**
     * Filled only for the getHelperName lookup.
     */
    static java.lang.Class serviceHelperClass;
    
    static {
	// Runs once, under the JVM's class initialization lock, so the lazy caches below need no extra
	// synchronization.
	try {
	    // Each lookup first checks the cached Class field and calls loadClass only when it is
	    // null, storing the result, so each class is loaded at most once across all nineteen
	    // lookups; getMethod needs the exact parameter types of the interface method or it throws
	    // NoSuchMethodException.
	    $method_activateZoneSet_0 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("activateZoneSet", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	    // Two parameter types, String then String[], in the same order as the interface method;
	    // the same pair is used for the create, add and remove operations.
	    $method_addZoneMembers_1 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("addZoneMembers", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
	    $method_addZoneSetMembers_2 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("addZoneSetMembers", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
	    $method_createZone_3 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("createZone", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
	    $method_createZoneSet_4 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("createZoneSet", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
	    // An empty Class array selects the no-argument overload of deactivateZoneSet; the next
	    // line selects the String overload.
	    $method_deactivateZoneSet_5 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("deactivateZoneSet", new java.lang.Class[] {});
	    $method_deactivateZoneSet_6 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("deactivateZoneSet", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	    $method_deleteZone_7 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("deleteZone", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	    $method_deleteZoneSet_8 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("deleteZoneSet", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	    // getMethod finds public methods declared or inherited by the type it is called on, so
	    // this lookup must use a type that exposes getHelperName.
	    $method_getHelperName_9 = (serviceHelperClass != null ? serviceHelperClass : (serviceHelperClass = loadClass("com.sun.jade.logic.mf.ServiceHelper"))).getMethod("getHelperName", new java.lang.Class[] {});
	    $method_getZoneMembers_10 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("getZoneMembers", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	    $method_getZoneSetMembers_11 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("getZoneSetMembers", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	    $method_getZoneSets_12 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("getZoneSets", new java.lang.Class[] {});
	    $method_getZoneType_13 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("getZoneType", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	    $method_getZones_14 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("getZones", new java.lang.Class[] {});
	    $method_isZoneActive_15 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("isZoneActive", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	    $method_isZoneSetActive_16 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("isZoneSetActive", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	    $method_removeZoneMembers_17 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("removeZoneMembers", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
	    // Last lookup; if any of the lookups above fails, none of the later handles are assigned.
	    $method_removeZoneSetMembers_18 = (zoningHelperClass != null ? zoningHelperClass : (zoningHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelper"))).getMethod("removeZoneSetMembers", (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
	} catch (NoSuchMethodException e) {
	    // An Error thrown from a static initializer is not wrapped, the class is marked unusable,
	    // and later attempts to use the stub fail with NoClassDefFoundError instead of calling
	    // invoke with a null Method.
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    // constructors
    public ZoningHelperImpl_Stub(java.rmi.server.RemoteRef ref) {
	// Stores the reference in the inherited protected ref field that every method below calls
	// invoke on.
	super(ref);
    }
    
    /**
     * Helper for the static block; Class.forName here resolves through the class loader that
     * defined this stub class.
     */
    static java.lang.Class loadClass(java.lang.String className) {
	try {
	    return java.lang.Class.forName(className);
	} catch (java.lang.ClassNotFoundException e) {
	    // Converts the checked ClassNotFoundException into an Error, since a static initializer
	    // cannot throw checked exceptions and the surrounding try only catches
	    // NoSuchMethodException.
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
    
    // methods from remote interfaces
    
    // implementation of activateZoneSet(String)
    public void activateZoneSet(java.lang.String $param_String_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // The single name is wrapped in a one-element array; the long is the operation key
	    // RemoteRef.invoke takes to identify the method and must match what the server side
	    // expects for this signature.
	    ref.invoke(this, $method_activateZoneSet_0, new java.lang.Object[] {$param_String_1}, 2789931794241426067L);
	} catch (java.lang.RuntimeException e) {
	    // Caught first so unchecked exceptions, including failures inside invoke, pass through
	    // unchanged instead of being wrapped by the final Exception clause.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // Transport and server-side remote failures reach the caller as the same RemoteException.
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    // Declared application exceptions thrown by the server are rethrown as they are, so
	    // callers can catch them by type.
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any other checked exception cannot escape under this signature, so it is wrapped with
	    // the original kept as the cause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of addZoneMembers(String, String[])
    public void addZoneMembers(java.lang.String $param_String_1, java.lang.String[] $param_arrayOf_String_2)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // The name and the member array go in as two separate elements; the array is not spread,
	    // so a null array arrives on the server as a null second argument.
	    ref.invoke(this, $method_addZoneMembers_1, new java.lang.Object[] {$param_String_1, $param_arrayOf_String_2}, -5971197470558578862L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Same exception sorting as activateZoneSet: only exceptions outside the declared list are
	    // wrapped.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of addZoneSetMembers(String, String[])
    public void addZoneSetMembers(java.lang.String $param_String_1, java.lang.String[] $param_arrayOf_String_2)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // Same argument layout as addZoneMembers, only the Method handle and operation key differ;
	    // using another method's key would send the call to the wrong operation.
	    ref.invoke(this, $method_addZoneSetMembers_2, new java.lang.Object[] {$param_String_1, $param_arrayOf_String_2}, -4119074885963495027L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of createZone(String, String[])
    public void createZone(java.lang.String $param_String_1, java.lang.String[] $param_arrayOf_String_2)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // Name plus initial member list, marshalled as two arguments in declaration order.
	    ref.invoke(this, $method_createZone_3, new java.lang.Object[] {$param_String_1, $param_arrayOf_String_2}, 4197098309152920280L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Wrapping keeps the method's throws clause intact whatever the server-side call raises.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of createZoneSet(String, String[])
    public void createZoneSet(java.lang.String $param_String_1, java.lang.String[] $param_arrayOf_String_2)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // Same two-argument shape as createZone; the Method handle and the key select the zone set
	    // operation.
	    ref.invoke(this, $method_createZoneSet_4, new java.lang.Object[] {$param_String_1, $param_arrayOf_String_2}, 4713372109371597749L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of deactivateZoneSet()
    public void deactivateZoneSet()
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // A null argument array is passed for this no-argument overload instead of an empty array.
	    ref.invoke(this, $method_deactivateZoneSet_5, null, 4306930347178255894L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Checked exceptions other than the three declared ones end up here.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of deactivateZoneSet(String)
    public void deactivateZoneSet(java.lang.String $param_String_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // The String overload of deactivateZoneSet; it must use handle _6 and its own key, not
	    // those of the no-argument form.
	    ref.invoke(this, $method_deactivateZoneSet_6, new java.lang.Object[] {$param_String_1}, -1340975902649602239L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of deleteZone(String)
    public void deleteZone(java.lang.String $param_String_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // One-element argument array holding the zone name.
	    ref.invoke(this, $method_deleteZone_7, new java.lang.Object[] {$param_String_1}, -3777413746150211337L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of deleteZoneSet(String)
    public void deleteZoneSet(java.lang.String $param_String_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // One-element argument array holding the zone set name.
	    ref.invoke(this, $method_deleteZoneSet_8, new java.lang.Object[] {$param_String_1}, 4667793289140091531L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Same wrapping rule as the other zoning operations.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getHelperName()
    public java.lang.String getHelperName()
	throws java.rmi.RemoteException
    {
	try {
	    // No arguments, so null is passed; the reply arrives as a plain Object.
	    java.lang.Object $result_String_19 = ref.invoke(this, $method_getHelperName_9, null, 1085720958556581021L);
	    // A null reply casts to null, so callers can receive a null name.
	    return ((java.lang.String) $result_String_19);
	} catch (java.lang.RuntimeException e) {
	    // Only RuntimeException and RemoteException are rethrown, because this method declares
	    // just RemoteException; a zoning exception from the server would be wrapped by the last
	    // clause.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Covers every checked exception other than RemoteException, including the zoning ones the
	    // other methods pass through.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getZoneMembers(String)
    public java.lang.String[] getZoneMembers(java.lang.String $param_String_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // The reply comes back as Object and is cast on the next line.
	    java.lang.Object $result_arrayOf_String_20 = ref.invoke(this, $method_getZoneMembers_10, new java.lang.Object[] {$param_String_1}, -3349761343270765763L);
	    // A reply of another type makes the cast throw ClassCastException inside the try, which
	    // the RuntimeException clause rethrows unchanged.
	    return ((java.lang.String[]) $result_arrayOf_String_20);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getZoneSetMembers(String)
    public java.lang.String[] getZoneSetMembers(java.lang.String $param_String_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // One-element argument array with the zone set name; the reply is cast to String[] below.
	    java.lang.Object $result_arrayOf_String_21 = ref.invoke(this, $method_getZoneSetMembers_11, new java.lang.Object[] {$param_String_1}, 1013535128425165112L);
	    // A null reply passes the cast and reaches the caller as null.
	    return ((java.lang.String[]) $result_arrayOf_String_21);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getZoneSets()
    public java.lang.String[] getZoneSets()
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // No-argument call, so null stands for the argument array.
	    java.lang.Object $result_arrayOf_String_22 = ref.invoke(this, $method_getZoneSets_12, null, -7693235007529898945L);
	    return ((java.lang.String[]) $result_arrayOf_String_22);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getZoneType(String)
    public java.lang.String getZoneType(java.lang.String $param_String_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // The reply is a single String, cast directly.
	    java.lang.Object $result_String_23 = ref.invoke(this, $method_getZoneType_13, new java.lang.Object[] {$param_String_1}, -2860435879344241491L);
	    // A reply of another type raises ClassCastException, which passes through the
	    // RuntimeException clause.
	    return ((java.lang.String) $result_String_23);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getZones()
    public java.lang.String[] getZones()
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // No-argument call returning a String[] reply.
	    java.lang.Object $result_arrayOf_String_24 = ref.invoke(this, $method_getZones_14, null, 3436827434054764415L);
	    return ((java.lang.String[]) $result_arrayOf_String_24);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of isZoneActive(String)
    public boolean isZoneActive(java.lang.String $param_String_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // A boolean result is carried back boxed as a Boolean object.
	    java.lang.Object $result_25 = ref.invoke(this, $method_isZoneActive_15, new java.lang.Object[] {$param_String_1}, 5733611373618707367L);
	    // Unboxing a null reply throws NullPointerException and a non-Boolean reply throws
	    // ClassCastException; both are RuntimeExceptions and reach the caller through the next
	    // clause.
	    return ((java.lang.Boolean) $result_25).booleanValue();
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of isZoneSetActive(String)
    public boolean isZoneSetActive(java.lang.String $param_String_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // Same boxing rule as isZoneActive: the reply must be a non-null Boolean.
	    java.lang.Object $result_26 = ref.invoke(this, $method_isZoneSetActive_16, new java.lang.Object[] {$param_String_1}, 4086310598962663098L);
	    return ((java.lang.Boolean) $result_26).booleanValue();
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of removeZoneMembers(String, String[])
    public void removeZoneMembers(java.lang.String $param_String_1, java.lang.String[] $param_arrayOf_String_2)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // Name plus the members to take out, sent as two separate arguments in declaration order.
	    ref.invoke(this, $method_removeZoneMembers_17, new java.lang.Object[] {$param_String_1, $param_arrayOf_String_2}, 8868477232312946737L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of removeZoneSetMembers(String, String[])
    public void removeZoneSetMembers(java.lang.String $param_String_1, java.lang.String[] $param_arrayOf_String_2)
	throws com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException, com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException, java.rmi.RemoteException
    {
	try {
	    // Same two-argument shape as removeZoneMembers; only the Method handle and the operation
	    // key differ.
	    ref.invoke(this, $method_removeZoneSetMembers_18, new java.lang.Object[] {$param_String_1, $param_arrayOf_String_2}, -6416734694606886664L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningHelperException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api.ZoningServerNotRunningException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Last wrapping clause of the stub; as in the other methods, it only catches checked
	    // exceptions outside the declared list.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
}
