/*
 * Client-side proxy that forwards ViewHelper calls over Java RMI through the RemoteRef given to
 * the constructor. This includes the overloaded getAssetView, getHealthView and getViewItems, plus
 * getHelperName, which is resolved against ServiceHelper. The static initializer resolves every
 * overload to its own Method by exact parameter types, reusing cached Class objects for the
 * interfaces and parameter types. Each call method packs its arguments into an Object array in
 * parameter order and sends it with that Method and a fixed method hash to RemoteRef.invoke. It
 * then casts the result, usually to ViewItem[].
 */
package com.sun.jade.logic.view;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Locale;

public final class RMIC_ViewHelper_Stub
    extends RemoteStub
    implements ViewHelper, Remote
{
    private static final long serialVersionUID = 2;
    

    /**
     * Overloads get separate Method fields and separate hashes; _0 and _1 differ only in whether a
     * ReferenceForMSE parameter follows the Locale.
     */
    private static Method $method_getAssetView_0;
    private static Method $method_getAssetView_1;
    private static Method $method_getHealthView_2;
    private static Method $method_getHealthView_3;
    private static Method $method_getHelperName_4;
    private static Method $method_getViewItems_5;
    private static Method $method_getViewItems_6;
    private static Method $method_getViews_7;
    
    // Cached classes used to look up the remote methods
    static Class stringClass;
    /**
     * Each of these holds the Class for one interface or parameter type. Each is set by the first
     * lookup that needs it and reused by later lookups during initialization.
     */
    static Class serviceHelperClass;
    static Class viewHelperClass;
    static Class localeClass;
    static Class referenceForMseClass;
    
    static {
        // If any of the eight lookups finds no matching method, NoSuchMethodError fails class
        // initialization, so no call method can run with a missing Method.
        try {
            $method_getAssetView_0 = (viewHelperClass == null ? (viewHelperClass = loadClass("com.sun.jade.logic.view.ViewHelper")) : viewHelperClass).getMethod("getAssetView", new Class[] {(localeClass == null ? (localeClass = loadClass("java.util.Locale")) : localeClass)});
            // getMethod matches parameter types exactly and in order, so Locale must come before
            // ReferenceForMSE here. That matches the argument order packed in getAssetView(Locale,
            // ReferenceForMSE).
            $method_getAssetView_1 = (viewHelperClass == null ? (viewHelperClass = loadClass("com.sun.jade.logic.view.ViewHelper")) : viewHelperClass).getMethod("getAssetView", new Class[] {(localeClass == null ? (localeClass = loadClass("java.util.Locale")) : localeClass), (referenceForMseClass == null ? (referenceForMseClass = loadClass("com.sun.jade.cim.util.ReferenceForMSE")) : referenceForMseClass)});
            $method_getHealthView_2 = (viewHelperClass == null ? (viewHelperClass = loadClass("com.sun.jade.logic.view.ViewHelper")) : viewHelperClass).getMethod("getHealthView", new Class[] {(localeClass == null ? (localeClass = loadClass("java.util.Locale")) : localeClass)});
            $method_getHealthView_3 = (viewHelperClass == null ? (viewHelperClass = loadClass("com.sun.jade.logic.view.ViewHelper")) : viewHelperClass).getMethod("getHealthView", new Class[] {(localeClass == null ? (localeClass = loadClass("java.util.Locale")) : localeClass), (referenceForMseClass == null ? (referenceForMseClass = loadClass("com.sun.jade.cim.util.ReferenceForMSE")) : referenceForMseClass)});
            // getHelperName is looked up on ServiceHelper, not ViewHelper, and takes no
            // parameters.
            $method_getHelperName_4 = (serviceHelperClass == null ? (serviceHelperClass = loadClass("com.sun.jade.logic.mf.ServiceHelper")) : serviceHelperClass).getMethod("getHelperName", new Class[] {});
            // The two getViewItems overloads differ by a leading ReferenceForMSE; the String
            // parameter comes last in both.
            $method_getViewItems_5 = (viewHelperClass == null ? (viewHelperClass = loadClass("com.sun.jade.logic.view.ViewHelper")) : viewHelperClass).getMethod("getViewItems", new Class[] {(referenceForMseClass == null ? (referenceForMseClass = loadClass("com.sun.jade.cim.util.ReferenceForMSE")) : referenceForMseClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
            $method_getViewItems_6 = (viewHelperClass == null ? (viewHelperClass = loadClass("com.sun.jade.logic.view.ViewHelper")) : viewHelperClass).getMethod("getViewItems", new Class[] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
            $method_getViews_7 = (viewHelperClass == null ? (viewHelperClass = loadClass("com.sun.jade.logic.view.ViewHelper")) : viewHelperClass).getMethod("getViews", new Class[] {});
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
    
    /**
     * RemoteStub stores this RemoteRef as the inherited ref field that all eight call methods use.
     */
    public RMIC_ViewHelper_Stub(RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the static
     * initializer only catches NoSuchMethodException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public ViewItem[] getAssetView(Locale locale) throws RemoteException {
        try {
            // The locale is sent as given, without a null check; the long is the method hash
            // RemoteRef.invoke uses to identify this overload.
            Object result = ref.invoke(this, $method_getAssetView_0, new Object[] {locale}, 637081627362059186L);
            return ((ViewItem[]) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public ViewItem[] getAssetView(Locale locale, ReferenceForMSE mse) throws RemoteException {
        try {
            // Elements must stay in the same order as the Class array used for
            // $method_getAssetView_1: locale first, then mse.
            Object result = ref.invoke(this, $method_getAssetView_1, new Object[] {locale, mse}, 2224156158390925550L);
            return ((ViewItem[]) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public ViewItem[] getHealthView(Locale locale) throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getHealthView_2, new Object[] {locale}, 985863943267367791L);
            // The returned object must be a ViewItem[] or a subtype array; anything else raises
            // ClassCastException, which the RuntimeException clause rethrows.
            return ((ViewItem[]) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public ViewItem[] getHealthView(Locale locale, ReferenceForMSE mse) throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getHealthView_3, new Object[] {locale, mse}, -144565192807843272L);
            return ((ViewItem[]) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public String getHelperName() throws RemoteException {
        try {
            // Null argument array, since getHelperName takes no parameters.
            Object result = ref.invoke(this, $method_getHelperName_4, null, 1085720958556581021L);
            return ((String) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public ViewItem[] getViewItems(ReferenceForMSE mse, String name) throws RemoteException {
        try {
            // Order is mse then name, matching the parameter types resolved for
            // $method_getViewItems_5.
            Object result = ref.invoke(this, $method_getViewItems_5, new Object[] {mse, name}, -65067910480919485L);
            return ((ViewItem[]) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public ViewItem[] getViewItems(String name) throws RemoteException {
        try {
            // Sends the single name argument to the one-parameter overload resolved as
            // $method_getViewItems_6.
            Object result = ref.invoke(this, $method_getViewItems_6, new Object[] {name}, 4742885381025021707L);
            return ((ViewItem[]) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public Views getViews() throws RemoteException {
        try {
            // Unlike the other ViewHelper calls, this result is cast to Views rather than to an
            // array.
            Object result = ref.invoke(this, $method_getViews_7, null, 3340081952329371939L);
            return ((Views) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
}
