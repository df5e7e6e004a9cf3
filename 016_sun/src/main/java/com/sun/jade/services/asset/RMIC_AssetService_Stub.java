/*
 * Client-side proxy for AssetService that turns each interface call into a remote call through the
 * RemoteRef passed to the constructor. The class initializer looks up one reflective Method per
 * interface signature, caching the parameter Class objects in static fields as it goes. Each
 * public method then hands ref.invoke its Method, its arguments in an Object array with primitives
 * boxed, and a fixed long that the remote side uses to select the method. The Object result is
 * cast to the declared return type, with Boolean and Integer unboxed for primitive returns.
 * Runtime, remote and declared checked exceptions are rethrown unchanged, and any other checked
 * exception is wrapped in UnexpectedException.
 */
package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceTypeException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementConnectivity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Locale;

/**
 * Final, and extends RemoteStub, so an instance is a serializable Remote object that callers can
 * use wherever an AssetService is expected, while the remote reference lives in the inherited ref
 * field.
 */
public final class RMIC_AssetService_Stub extends RemoteStub implements AssetService, Remote {


    /**
     * Fixes the serialized form's version at 2, so a stub serialized on one side deserializes on
     * the other without a computed-UID mismatch as long as both carry this value.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One Method per remote operation, filled once by the static initializer and only read
     * afterwards. The numeric suffix tells overloads apart, so each public method must pass the
     * field whose signature matches its own parameters.
     */
    private static Method $method_deleteAsset_0;
    private static Method $method_deleteSAP_1;
    private static Method $method_getAppLocation_2;
    private static Method $method_getAssetAnnotation_3;
    private static Method $method_getAssetDetails_4;
    private static Method $method_getAssetTypes_5;
    private static Method $method_getAssets_6;
    /**
     * getAssets has four overloads: suffix 6 takes an AssetQuery, 7 an Identity, 8 an Identity
     * plus DeviceFlavor, and 9 an Identity plus DeviceType.
     */
    private static Method $method_getAssets_7;
    private static Method $method_getAssets_8;
    private static Method $method_getAssets_9;
    private static Method $method_getComponentDetails_10;
    private static Method $method_getComponents_11;
    private static Method $method_getComponents_12;
    private static Method $method_getDeviceTypesFor_13;
    private static Method $method_getPorts_14;
    /**
     * getSAP overloads: 15 takes a DeviceType, 16 an Identity and 17 a String; mixing these up
     * would send the arguments to the wrong remote method.
     */
    private static Method $method_getSAP_15;
    private static Method $method_getSAP_16;
    private static Method $method_getSAP_17;
    private static Method $method_getSAPs_18;
    private static Method $method_getSAPs_19;
    /**
     * isAssetMonitor overloads: 20 takes no arguments, 21 a DeviceType and 22 an Identity.
     */
    private static Method $method_isAssetMonitor_20;
    private static Method $method_isAssetMonitor_21;
    private static Method $method_isAssetMonitor_22;
    private static Method $method_launchSAP_23;
    private static Method $method_searchAssets_24;
    private static Method $method_searchAssets_25;
    private static Method $method_setAssetAnnotation_26;
    /**
     * setAssetMonitor overloads: 27 takes a DeviceType and boolean, 28 an Identity and boolean,
     * and 29 only a boolean.
     */
    private static Method $method_setAssetMonitor_27;
    private static Method $method_setAssetMonitor_28;
    private static Method $method_setAssetMonitor_29;
    /**
     * setSAP overloads: 30 takes a SAP, 31 a DeviceType and SAP, and 32 an Identity and SAP.
     */
    private static Method $method_setSAP_30;
    private static Method $method_setSAP_31;
    private static Method $method_setSAP_32;
    private static Method $method_updateSAP_33;
    /**
     * Declared last although it is a launchSAP overload: it holds the Identity-plus-String
     * signature, while suffix 23 holds the SAP-plus-String one.
     */
    private static Method $method_launchSAP_34;

    // Lazily resolved parameter and interface classes
    static Class assetServiceClass;
    /**
     * Like the other Class fields here, starts null and is set the first time an initializer
     * expression needs it; later expressions reuse the stored Class instead of loading it again.
     */
    static Class identityClass;
    static Class sapClass;
    static Class assetQueryClass;
    static Class deviceFlavorClass;
    static Class deviceTypeClass;
    static Class elementTypeClass;
    static Class stringClass;
    static Class localeClass;
    static Class assetAnnotationClass;

    static {
        // All lookups sit in one try block, so a single missing signature aborts initialization of
        // the whole class rather than leaving some Method fields null.
        try {
            // Each operand uses the same pattern: read the cached Class if it is non-null,
            // otherwise load it by name and store it. For example, assetServiceClass is loaded
            // here and reused by the 34 later lookups.
            $method_deleteAsset_0 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("deleteAsset", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            $method_deleteSAP_1 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("deleteSAP", new Class[] {(sapClass != null ? sapClass : (sapClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP")))});
            // Boolean.TYPE is the class of the primitive boolean; getMethod matches parameter
            // types exactly, so Boolean.class would not find a method declared with a boolean
            // parameter.
            $method_getAppLocation_2 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAppLocation", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), Boolean.TYPE});
            $method_getAssetAnnotation_3 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssetAnnotation", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            $method_getAssetDetails_4 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssetDetails", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            // An empty Class array matches only the no-argument overload.
            $method_getAssetTypes_5 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssetTypes", new Class[] {});
            // The first use of assetQueryClass, so it is loaded here; the two searchAssets lookups
            // further down reuse it.
            $method_getAssets_6 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssets", new Class[] {(assetQueryClass != null ? assetQueryClass : (assetQueryClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery")))});
            $method_getAssets_7 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssets", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            $method_getAssets_8 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssets", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (deviceFlavorClass != null ? deviceFlavorClass : (deviceFlavorClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor")))});
            $method_getAssets_9 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssets", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType")))});
            $method_getComponentDetails_10 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getComponentDetails", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            $method_getComponents_11 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getComponents", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            $method_getComponents_12 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getComponents", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (elementTypeClass != null ? elementTypeClass : (elementTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType")))});
            // Even java.lang.String is resolved by name through classForName and cached in
            // stringClass, the same way as the domain types.
            $method_getDeviceTypesFor_13 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getDeviceTypesFor", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            $method_getPorts_14 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getPorts", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            $method_getSAP_15 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAP", new Class[] {(deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType")))});
            $method_getSAP_16 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAP", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            $method_getSAP_17 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAP", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            $method_getSAPs_18 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAPs", new Class[] {});
            $method_getSAPs_19 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAPs", new Class[] {(deviceFlavorClass != null ? deviceFlavorClass : (deviceFlavorClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor")))});
            $method_isAssetMonitor_20 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("isAssetMonitor", new Class[] {});
            $method_isAssetMonitor_21 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("isAssetMonitor", new Class[] {(deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType")))});
            $method_isAssetMonitor_22 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("isAssetMonitor", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
            // This launchSAP overload takes a SAP and a String; its Identity-plus-String sibling
            // is looked up last and stored in suffix 34.
            $method_launchSAP_23 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("launchSAP", new Class[] {(sapClass != null ? sapClass : (sapClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            $method_searchAssets_24 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("searchAssets", new Class[] {(assetQueryClass != null ? assetQueryClass : (assetQueryClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            // Three-parameter searchAssets overload; localeClass is used only here, so
            // java.util.Locale is loaded at this point.
            $method_searchAssets_25 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("searchAssets", new Class[] {(assetQueryClass != null ? assetQueryClass : (assetQueryClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale")))});
            $method_setAssetAnnotation_26 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setAssetAnnotation", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (assetAnnotationClass != null ? assetAnnotationClass : (assetAnnotationClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation")))});
            $method_setAssetMonitor_27 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setAssetMonitor", new Class[] {(deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType"))), Boolean.TYPE});
            $method_setAssetMonitor_28 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setAssetMonitor", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), Boolean.TYPE});
            // Looks up the overload whose only parameter is a primitive boolean.
            $method_setAssetMonitor_29 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setAssetMonitor", new Class[] {Boolean.TYPE});
            $method_setSAP_30 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setSAP", new Class[] {(sapClass != null ? sapClass : (sapClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP")))});
            $method_setSAP_31 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setSAP", new Class[] {(deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType"))), (sapClass != null ? sapClass : (sapClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP")))});
            $method_setSAP_32 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setSAP", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (sapClass != null ? sapClass : (sapClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP")))});
            // stringClass appears three times; by this point it is already cached, so all three
            // operands reuse the same Class.
            $method_updateSAP_33 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("updateSAP", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (deviceFlavorClass != null ? deviceFlavorClass : (deviceFlavorClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor")))});
            // The final lookup fills the highest-numbered Method field; after this every $method
            // field is non-null.
            $method_launchSAP_34 = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("launchSAP", new Class[] {(identityClass != null ? identityClass : (identityClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
        } catch (NoSuchMethodException e) {
            // NoSuchMethodError is an Error, so it escapes the static initializer unwrapped; the
            // class is then marked unusable and later uses of it fail with NoClassDefFoundError.
            throw new NoSuchMethodError(
                "stub class initialization failed");
        }
    }

    /**
     * Takes the reference that carries calls to the remote object; the superclass stores it as the
     * protected ref field used by every method below.
     */
    public RMIC_AssetService_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so it can
     * escape the static initializer, whose only catch is for NoSuchMethodException.
     */
    static java.lang.Class classForName(java.lang.String name) {
        try {
            // Class.forName loads and initializes the named class with the class loader that
            // defined this stub.
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void deleteAsset(Identity $param_Identity_1)
        throws AssetException, IdentityException, RemoteException
    {
        // Sends deleteAsset with its single Identity argument; the call returns nothing, so any
        // value from invoke is ignored.
        try {
            // The arguments are this stub, the Method looked up for this signature, the argument
            // array and the long the remote side uses to select the method, so the long must stay
            // paired with this Method.
            ref.invoke(this, $method_deleteAsset_0,
                new Object[] {$param_Identity_1},
                4909950415145514193L);
        } catch (RuntimeException e) {
            // RuntimeException is caught first and rethrown so that the final Exception catch does
            // not wrap it.
            throw e;
        } catch (RemoteException e) {
            // RemoteException covers transport and marshalling failures and passes through as
            // declared.
            throw e;
        } catch (AssetException e) {
            // The declared checked exceptions of deleteAsset, AssetException and
            // IdentityException, reach the caller unchanged.
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            // Any other checked exception is not declared by deleteAsset, so it is wrapped;
            // UnexpectedException is a RemoteException, which keeps it within the throws clause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void deleteSAP(SAP $param_SAP_1)
        throws AssetException, RemoteException
    {
        // Sends deleteSAP with the SAP to remove; only AssetException passes through besides
        // runtime and remote exceptions, so a different checked exception from the remote side is
        // wrapped.
        try {
            ref.invoke(this, $method_deleteSAP_1,
                new Object[] {$param_SAP_1},
                -5960113203936893679L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            // Wraps any checked exception outside the declared set, keeping the original as the
            // cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public String getAppLocation(Identity $param_Identity_1,
                                 boolean $param_boolean_2)
        throws AssetException, IdentityException, RemoteException
    {
        // Calls getAppLocation remotely with the Identity and the flag and returns the String it
        // receives.
        try {
            // The boolean is boxed with new Boolean because the argument array holds only objects;
            // the Method's Boolean.TYPE parameter lets the remote side unbox it again.
            Object $result = ref.invoke(this, $method_getAppLocation_2,
              new Object[] {$param_Identity_1, new Boolean($param_boolean_2)},
                                         1939277795741899248L);
            // A null result is returned as null; a non-String result throws ClassCastException,
            // which the RuntimeException catch rethrows.
            return ((String) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public AssetAnnotation getAssetAnnotation(Identity $param_Identity_1)
        throws AssetException, IdentityException, RemoteException
    {
        // Fetches the annotation for the given Identity; IdentityException and AssetException both
        // reach the caller unchanged.
        try {
            Object $result = ref.invoke(this, $method_getAssetAnnotation_3,
              new Object[] {$param_Identity_1},
                                         6465121984649306474L);
            // The result is cast to AssetAnnotation; a null result stays null.
            return ((AssetAnnotation) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public AssetDetails getAssetDetails(Identity $param_Identity_1)
        throws AssetException, IdentityException, RemoteException
    {
        // Remote call for getAssetDetails with one Identity argument; the result is cast to
        // AssetDetails.
        try {
            Object $result = ref.invoke(this, $method_getAssetDetails_4,
              new Object[] {$param_Identity_1},
                                         -8899855861254689308L);
            return ((AssetDetails) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public DeviceType[] getAssetTypes()
        throws AssetException, RemoteException
    {
        // getAssetTypes takes no arguments and declares only AssetException besides
        // RemoteException.
        try {
            // For a no-argument method null is passed instead of an empty array.
            Object $result = ref.invoke(this, $method_getAssetTypes_5,
              null,
                                         -6737214302531896012L);
            // The result is cast straight to DeviceType[]; the array is returned as received.
            return ((DeviceType[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementSummary[] getAssets(AssetQuery $param_AssetQuery_1)
        throws AssetException, IdentityException, RemoteException
    {
        // The getAssets overload that takes an AssetQuery, sent with $method_getAssets_6 and its
        // own long; the other getAssets overloads below differ only in the Method, the long and
        // the arguments.
        try {
            Object $result = ref.invoke(this, $method_getAssets_6,
              new Object[] {$param_AssetQuery_1},
                                         8421349711802074468L);
            return ((ElementSummary[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementSummary[] getAssets(Identity $param_Identity_1)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // The Identity-only getAssets overload uses $method_getAssets_7; passing _6 here would
            // describe an AssetQuery parameter and not match the argument sent.
            Object $result = ref.invoke(this,
                $method_getAssets_7,
              new Object[] {$param_Identity_1},
                                         6736396219970322372L);
            return ((ElementSummary[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementSummary[] getAssets(Identity $param_Identity_1,
                                      DeviceFlavor $param_DeviceFlavor_2)
        throws AssetException, IdentityException, RemoteException
    {
        // Sends an Identity and a DeviceFlavor in that order, matching the parameter order of
        // $method_getAssets_8.
        try {
            Object $result = ref.invoke(this, $method_getAssets_8,
              new Object[] {$param_Identity_1, $param_DeviceFlavor_2},
                                         1754718855341098971L);
            return ((ElementSummary[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementSummary[] getAssets(Identity $param_Identity_1,
                                      DeviceType $param_DeviceType_2)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // Sends an Identity and a DeviceType with $method_getAssets_9; otherwise the same cast
            // and exception handling as the other getAssets overloads.
            Object $result = ref.invoke(this, $method_getAssets_9,
              new Object[] {$param_Identity_1, $param_DeviceType_2},
                                         6311818407928044512L);
            return ((ElementSummary[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementDetails getComponentDetails(Identity $param_Identity_1)
        throws AssetException, IdentityException, RemoteException
    {
        // Fetches ElementDetails for one Identity; the cast fails with ClassCastException,
        // rethrown unchanged, if the remote side returns a different type.
        try {
            Object $result = ref.invoke(this, $method_getComponentDetails_10,
              new Object[] {$param_Identity_1},
                                         4066778084987407146L);
            return ((ElementDetails) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementSummary[] getComponents(Identity $param_Identity_1)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // The one-argument getComponents overload, paired with $method_getComponents_11.
            Object $result = ref.invoke(this, $method_getComponents_11,
              new Object[] {$param_Identity_1},
                                         -4224103216853306918L);
            return ((ElementSummary[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementSummary[] getComponents(Identity $param_Identity_1,
                                          ElementType $param_ElementType_2)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // The getComponents overload that adds an ElementType, paired with
            // $method_getComponents_12; both overloads return ElementSummary[].
            Object $result = ref.invoke(this, $method_getComponents_12,
              new Object[] {$param_Identity_1, $param_ElementType_2},
                                         -5638970765392187821L);
            return ((ElementSummary[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public DeviceType[] getDeviceTypesFor(String $param_String_1)
        throws AssetException, RemoteException
    {
        // Passes the String argument unchanged and casts the reply to DeviceType[]; AssetException
        // is the only declared checked exception passed through.
        try {
            Object $result = ref.invoke(this, $method_getDeviceTypesFor_13,
              new Object[] {$param_String_1},
                                         2753120266584223431L);
            return ((DeviceType[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementConnectivity[] getPorts(Identity $param_Identity_1)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // Returns the ElementConnectivity[] for the Identity; IdentityException and
            // AssetException pass through unchanged.
            Object $result = ref.invoke(this, $method_getPorts_14,
              new Object[] {$param_Identity_1},
                                         -4313214201730476289L);
            return ((ElementConnectivity[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public SAP getSAP(DeviceType $param_DeviceType_1)
        throws AssetException, RemoteException
    {
        // getSAP by DeviceType declares no IdentityException, so only AssetException,
        // RemoteException and runtime exceptions pass through unchanged.
        try {
            Object $result = ref.invoke(this, $method_getSAP_15,
              new Object[] {$param_DeviceType_1},
                                         -7406067620543923764L);
            return ((SAP) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public SAP getSAP(Identity $param_Identity_1)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // getSAP by Identity uses $method_getSAP_16 and, unlike the DeviceType and String
            // overloads, also passes IdentityException through.
            Object $result = ref.invoke(this,
                $method_getSAP_16,
              new Object[] {$param_Identity_1},
                                         5122607881362994267L);
            return ((SAP) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public SAP getSAP(String $param_String_1)
        throws AssetException, RemoteException
    {
        // getSAP by String uses $method_getSAP_17; the reply is cast to SAP and may be null.
        try {
            Object $result = ref.invoke(this, $method_getSAP_17,
              new Object[] {$param_String_1},
                                         -6496911107178687324L);
            return ((SAP) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public SAP[] getSAPs()
        throws AssetException, RemoteException
    {
        // No-argument getSAPs sends a null argument array and casts the reply to SAP[].
        try {
            Object $result = ref.invoke(this, $method_getSAPs_18,
              null,
                                         -3062908952514450049L);
            return ((SAP[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public SAP[] getSAPs(DeviceFlavor $param_DeviceFlavor_1)
        throws AssetException, RemoteException
    {
        try {
            // getSAPs filtered by a DeviceFlavor; the single argument is wrapped in a one-element
            // array.
            Object $result = ref.invoke(this, $method_getSAPs_19,
              new Object[] {$param_DeviceFlavor_1},
                                         2043309415671633559L);
            return ((SAP[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public boolean isAssetMonitor()
        throws AssetException, RemoteException
    {
        // No-argument isAssetMonitor; the boolean result arrives boxed and is unboxed before
        // returning.
        try {
            Object $result = ref.invoke(this, $method_isAssetMonitor_20,
              null,
                                         -6660243333348650859L);
            // The reply must be a non-null Boolean: null gives a NullPointerException and any
            // other type a ClassCastException, both rethrown unchanged as runtime exceptions.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public boolean isAssetMonitor(DeviceType $param_DeviceType_1)
        throws AssetException, DeviceTypeException, RemoteException
    {
        // The DeviceType overload declares DeviceTypeException instead of IdentityException, so
        // that is the extra checked exception passed through here.
        try {
            Object $result = ref.invoke(this, $method_isAssetMonitor_21,
              new Object[] {$param_DeviceType_1},
                                         -6410716993624241561L);
            // Unboxes the Boolean reply; null or a wrong type surfaces as a runtime exception.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (DeviceTypeException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public boolean isAssetMonitor(Identity $param_Identity_1)
        throws AssetException, IdentityException, RemoteException
    {
        // The Identity overload passes IdentityException through and unboxes the Boolean reply
        // like the other two overloads.
        try {
            Object $result = ref.invoke(this, $method_isAssetMonitor_22,
              new Object[] {$param_Identity_1},
                                         -6477453727149701217L);
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public int launchSAP(SAP $param_SAP_1, String $param_String_2)
        throws AssetException, RemoteException
    {
        // launchSAP with a SAP and a String; the int result is carried as an Integer and unboxed.
        try {
            Object $result = ref.invoke(this, $method_launchSAP_23,
              new Object[] {$param_SAP_1, $param_String_2},
                                         -8777460921645593319L);
            // Null or non-Integer replies raise NullPointerException or ClassCastException, which
            // the first catch rethrows.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public int launchSAP(Identity $param_Identity_1, String $param_String_2)
        throws AssetException, RemoteException
    {
        try {
            // The Identity-plus-String launchSAP uses $method_launchSAP_34, the field declared
            // last; it declares only AssetException besides RemoteException, so any other checked
            // exception is wrapped in UnexpectedException.
            Object $result = ref.invoke(this, $method_launchSAP_34,
              new Object[] {$param_Identity_1, $param_String_2},
                                         1008156522275938674L);
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementSummary[] searchAssets(AssetQuery $param_AssetQuery_1,
                                         String $param_String_2)
        throws AssetException, IdentityException, RemoteException
    {
        // Two-argument searchAssets: the AssetQuery and the String go in that order, and the reply
        // is cast to ElementSummary[].
        try {
            Object $result = ref.invoke(this, $method_searchAssets_24,
              new Object[] {$param_AssetQuery_1, $param_String_2},
                                         -7673534891675392552L);
            return ((ElementSummary[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public ElementSummary[] searchAssets(AssetQuery $param_AssetQuery_1,
                                         String $param_String_2,
                                         Locale $param_Locale_3)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // The three-argument overload adds a Locale as the third array element, matching the
            // Locale parameter of $method_searchAssets_25.
            Object $result = ref.invoke(this, $method_searchAssets_25,
              new Object[] {$param_AssetQuery_1, $param_String_2,
                            $param_Locale_3},
                                         -3437748179436163709L);
            return ((ElementSummary[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void setAssetAnnotation(Identity $param_Identity_1,
                                   AssetAnnotation $param_AssetAnnotation_2)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // Sends the Identity and the AssetAnnotation; the method returns nothing, so only
            // exceptions report failure to the caller.
            ref.invoke(this, $method_setAssetAnnotation_26,
               new Object[] {$param_Identity_1, $param_AssetAnnotation_2},
                                        2313237031977840704L);
           
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void setAssetMonitor(DeviceType $param_DeviceType_1,
                                boolean $param_boolean_2)
        throws AssetException, DeviceTypeException, RemoteException
    {
        try {
            // The boolean is boxed as the second array element to match the
            // DeviceType-plus-boolean signature of $method_setAssetMonitor_27.
            ref.invoke(this, $method_setAssetMonitor_27,
                       new Object[] {$param_DeviceType_1,
                                     new Boolean($param_boolean_2)},
                                              -1508517996373057606L);
           
        } catch (RuntimeException e) {
            // DeviceTypeException, not IdentityException, is the extra declared exception for this
            // overload and is caught below.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (DeviceTypeException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void setAssetMonitor(Identity $param_Identity_1,
                                boolean $param_boolean_2)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // Identity-plus-boolean overload; the flag is boxed in the same way, and
            // IdentityException passes through unchanged.
            ref.invoke(this, $method_setAssetMonitor_28,
                       new Object[] {$param_Identity_1,
                                     new Boolean($param_boolean_2)},
                                              6783013559377665643L);
           
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void setAssetMonitor(boolean $param_boolean_1)
        throws AssetException, RemoteException
    {
        try {
            // The only argument is the boxed flag, so the array has a single element.
            ref.invoke(this, $method_setAssetMonitor_29,
                       new Object[] {new Boolean($param_boolean_1)},
                                              5065579802704057396L);
           
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void setSAP(SAP $param_SAP_1)
        throws AssetException, RemoteException
    {
        try {
            // setSAP with one SAP argument; only AssetException passes through among the declared
            // checked exceptions.
            ref.invoke(this, $method_setSAP_30,
                new Object[] {$param_SAP_1},
                                         7224369680695289070L);
           
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void setSAP(DeviceType $param_DeviceType_1, SAP $param_SAP_2)
        throws AssetException, DeviceTypeException, RemoteException
    {
        try {
            // setSAP tied to a DeviceType; DeviceTypeException passes through in addition to
            // AssetException.
            ref.invoke(this, $method_setSAP_31,
                       new Object[] {$param_DeviceType_1, $param_SAP_2},
                                              6291601860344297139L);
           
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (DeviceTypeException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void setSAP(Identity $param_Identity_1, SAP $param_SAP_2)
        throws AssetException, IdentityException, RemoteException
    {
        try {
            // setSAP tied to an Identity; IdentityException passes through in addition to
            // AssetException.
            ref.invoke(this, $method_setSAP_32,
                       new Object[] {$param_Identity_1, $param_SAP_2},
                                              9013898159045894883L);
           
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (IdentityException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * From the <code>AssetService</code> interface.
     */
    public void updateSAP(String $param_String_1, String $param_String_2, String $param_String_3, DeviceFlavor $param_DeviceFlavor_4)
        throws AssetException, RemoteException
    {
        try {
            // All four arguments travel in parameter order, three Strings then the DeviceFlavor,
            // matching the four-class array used for $method_updateSAP_33.
            ref.invoke(this, $method_updateSAP_33,
                       new Object[] {$param_String_1, $param_String_2, $param_String_3, $param_DeviceFlavor_4},
                                              -2760333384282097869L);
           
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (AssetException e) {
            throw e;
        } catch (Exception e) {
            // As in every method here, a checked exception outside the declared set is wrapped in
            // UnexpectedException with the original kept as its cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
