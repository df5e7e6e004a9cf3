/*
 * Client-side proxy for an instrumentation helper. Each of the eleven methods, counting overloads
 * separately, forwards to the RemoteRef inherited from RemoteStub, using a Method resolved in the
 * static initializer, its arguments packed into an Object array and a per-method long identifier.
 * Report text, the last update time and the update interval come back as the server's reply, cast
 * or unboxed to the declared return type. The parseReport and updateReport overloads each get
 * their own Method field, told apart by parameter type, so the overload the caller picks at
 * compile time decides which remote method runs. Runtime and remote exceptions pass through; other
 * checked exceptions are wrapped in UnexpectedException.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api;

import com.sun.jade.device.util.DeviceClass;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteStub;
import java.util.Date;

final public class RemoteInstrumentationHelper_Stub
        extends RemoteStub
        implements InstrumentationHelper, Remote {
    // Constructors
    public RemoteInstrumentationHelper_Stub(java.rmi.server.RemoteRef ref) {
        // The superclass stores this reference as the ref field that every method below calls; a
        // null reference would make each call fail with NullPointerException.
        super(ref);
    }

    // Methods from interface
    final public String generateReport() throws RemoteException {
        Object obj;
        try {
            // Null is passed as the argument array because generateReport takes no parameters.
            obj = ref.invoke(this, $method_generateReport_0, null, 4460801740186070861L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            // Only a checked exception other than RemoteException gets here, since runtime
            // exceptions were caught first; the method declares no other, so the exception is
            // wrapped.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        // A null reply yields null; a non-String reply throws ClassCastException.
        return (String) obj;
    }

    final public String getHelperName() throws RemoteException {
        Object obj;
        try {
            // This uses the same long as getHelperName in the baseline helper stub; both calls are
            // resolved on ServiceHelper.
            obj = ref.invoke(this, $method_getHelperName_1, null, 1085720958556581021L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        return (String) obj;
    }

    final public String getLastReport() throws RemoteException {
        Object obj;
        try {
            obj = ref.invoke(this, $method_getLastReport_2, null, -7509993990456091987L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        return (String) obj;
    }

    final public Date getLastUpdateTime() throws RemoteException {
        Object obj;
        try {
            obj = ref.invoke(this, $method_getLastUpdateTime_3, null, -5770395012863149960L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        // The reply is cast to java.util.Date; a null reply stays null.
        return (Date) obj;
    }

    final public int getUpdateInterval() throws RemoteException {
        Object obj;
        try {
            obj = ref.invoke(this, $method_getUpdateInterval_4, null, -5724385603110020224L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        // The int result arrives boxed, so the reply is cast to Integer and unboxed; a null reply
        // would throw NullPointerException here.
        return ((Integer) obj).intValue();
    }

    final public void parseReport(DeviceClass deviceClass) throws RemoteException {
        try {
            // The caller's static argument type selects this overload over parseReport(String);
            // the DeviceClass is sent as the only element of the argument array.
            ref.invoke(this, $method_parseReport_5, new java.lang.Object[]{deviceClass}, -3070197041849290401L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    final public void parseReport(String report) throws RemoteException {
        try {
            // A String argument routes to the second parseReport Method; a null String still
            // travels as a null element.
            ref.invoke(this, $method_parseReport_6, new java.lang.Object[]{report}, 7975769732244117469L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    final public void setUpdateInterval(int interval) throws RemoteException {
        try {
            // The primitive is boxed into an Integer to fit the Object array. Because the matching
            // Method was resolved with Integer.TYPE, the int signature is the one invoked: an
            // interval of 30 travels as Integer 30.
            ref.invoke(this, $method_setUpdateInterval_7, new java.lang.Object[]{new Integer(interval)}, -9193381078091573206L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    final public String updateReport(DeviceClass deviceClass) throws RemoteException {
        Object obj;
        try {
            obj = ref.invoke(this, $method_updateReport_8, new java.lang.Object[]{deviceClass}, -5790747293263965933L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        return (String) obj;
    }

    final public String updateReport(String report) throws RemoteException {
        Object obj;
        try {
            obj = ref.invoke(this, $method_updateReport_9, new java.lang.Object[]{report}, -8301771015096608691L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        return (String) obj;
    }

    final public String updateReport(DeviceClass[] deviceClasses) throws RemoteException {
        Object obj;
        try {
            // The whole array is one element of the argument array, so it travels as the single
            // parameter instead of being spread into several.
            obj = ref.invoke(this, $method_updateReport_10, new java.lang.Object[]{deviceClasses}, -4729133603758966350L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        return (String) obj;
    }

    /**
     * Fixed value that Java serialization compares when a stub instance is sent and received.
     */
    private static final long serialVersionUID = 2;
    private static java.lang.reflect.Method $method_generateReport_0;
    private static java.lang.reflect.Method $method_getHelperName_1;
    private static java.lang.reflect.Method $method_getLastReport_2;
    private static java.lang.reflect.Method $method_getLastUpdateTime_3;
    private static java.lang.reflect.Method $method_getUpdateInterval_4;
    private static java.lang.reflect.Method $method_parseReport_5;
    private static java.lang.reflect.Method $method_parseReport_6;
    private static java.lang.reflect.Method $method_setUpdateInterval_7;
    private static java.lang.reflect.Method $method_updateReport_8;
    private static java.lang.reflect.Method $method_updateReport_9;
    private static java.lang.reflect.Method $method_updateReport_10;
    /**
     * These Class caches are filled lazily: the first expression that needs a type loads it
     * through loadClass, and later lines reuse the cached value.
     */
    static Class instrumentationHelperClass;
    static Class serviceHelperClass;
    static Class deviceClassClass;
    static Class stringClass;
    static Class deviceClassArrayClass;

    static {
        try {
            // If a looked-up method is missing, getMethod throws NoSuchMethodException, which is
            // turned into NoSuchMethodError and fails initialization of this class; later uses of
            // the class then see NoClassDefFoundError.
            $method_generateReport_0 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).
                getMethod("generateReport", new java.lang.Class[]{});
            // getHelperName is resolved on ServiceHelper instead of InstrumentationHelper.
            $method_getHelperName_1 = (serviceHelperClass != null ? serviceHelperClass : (serviceHelperClass = loadClass("com.sun.jade.logic.mf.ServiceHelper"))).getMethod("getHelperName", new java.lang.Class[]{});
            $method_getLastReport_2 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).getMethod("getLastReport", new java.lang.Class[]{});
            $method_getLastUpdateTime_3 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).getMethod("getLastUpdateTime", new java.lang.Class[]{});
            $method_getUpdateInterval_4 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).getMethod("getUpdateInterval", new java.lang.Class[]{});
            $method_parseReport_5 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).getMethod("parseReport", new java.lang.Class[]{deviceClassClass != null ? deviceClassClass : (deviceClassClass = loadClass("com.sun.jade.device.util.DeviceClass"))});
            $method_parseReport_6 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).getMethod("parseReport", new java.lang.Class[]{stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))});
            // Integer.TYPE is the class of the primitive int, so this matches
            // setUpdateInterval(int) rather than a method taking Integer.
            $method_setUpdateInterval_7 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).getMethod("setUpdateInterval", new java.lang.Class[]{Integer.TYPE});
            $method_updateReport_8 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).getMethod("updateReport", new java.lang.Class[]{deviceClassClass != null ? deviceClassClass : (deviceClassClass = loadClass("com.sun.jade.device.util.DeviceClass"))});
            $method_updateReport_9 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).getMethod("updateReport", new java.lang.Class[]{stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))});
            // Class.forName takes the binary name of the DeviceClass[] array type, not its source
            // spelling, so that form is passed here.
            $method_updateReport_10 = (instrumentationHelperClass != null ? instrumentationHelperClass : (instrumentationHelperClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper"))).
                getMethod("updateReport", new java.lang.Class[]{deviceClassArrayClass != null ? deviceClassArrayClass : (deviceClassArrayClass = loadClass("[Lcom.sun.jade.device.util.DeviceClass;"))});
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * Class.forName uses this class's loader; a missing class is rethrown as NoClassDefFoundError
     * with the original message, so static initialization fails at once.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
