/*
 * Forwards every AssetService call made in this JVM to a remote server through Java RMI. Each
 * public method packs its arguments into an Object array and hands them to the inherited
 * RemoteRef, along with a reflective Method handle and a long method hash. It then casts whatever
 * comes back to the interface's return type. The Method handles live in static fields that the
 * static initializer fills once, resolving each overload by its exact parameter classes. Those
 * classes are loaded through loadClass and cached in shared static Class fields. An instance is
 * usable only once it has been built with a live RemoteRef, and any lookup failure during class
 * initialization makes the whole class unusable.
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
 * Declared final and built only through the RemoteRef constructor; it has no state of its own
 * beyond the static Method handles shared by all instances, so one loaded class serves every
 * remote AssetService reference of this type.
 */
public final class RMIC_AssetService_Stub extends RemoteStub implements AssetService, Remote {

    /* From com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService */

    public void deleteAsset(Identity identity) throws AssetException, IdentityException, RemoteException {

	// Every proxy method repeats this exact catch chain. Unchecked exceptions pass through as they
	// are, then the checked exceptions that the interface method declares are rethrown unchanged,
	// and anything left is wrapped. The final catch of Exception would swallow the declared types
	// if it came first, so the more specific clauses must stay above it.
	try {
	    // The arguments go in an Object array in declared parameter order, and the long literal is
	    // the method hash that RemoteRef.invoke takes. It is tied to this exact signature, so
	    // changing the interface method without the matching hash breaks the call. The Object that
	    // invoke returns is ignored because this method is void.
	    ref.invoke(this, RMIC_AssetService_Stub.deleteAssetMethod, new java.lang.Object[]{identity}, 4909950415145514193L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // UnexpectedException is a RemoteException, so callers only ever see a type the interface
	    // allows. The original checked exception stays reachable as its cause.
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Stays null until the static initializer runs; because the initializer either fills every
     * handle or fails, no proxy method can run with it unset.
     */
    private static Method deleteAssetMethod;

    public void deleteSAP(SAP sap) throws AssetException, RemoteException {

	try {
	    // Only AssetException and RemoteException are rethrown as themselves here because
	    // deleteSAP declares no IdentityException; an IdentityException arriving from the server
	    // would reach the last clause and be wrapped.
	    ref.invoke(this, RMIC_AssetService_Stub.deleteSAPMethod, new java.lang.Object[]{sap}, -5960113203936893679L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    private static Method deleteSAPMethod;

    public String getAppLocation(Identity identity, boolean flag) throws AssetException, IdentityException, RemoteException {

	try {
	    // invoke takes only Objects, so the primitive flag is boxed into a Boolean; the lookup for
	    // this handle uses Boolean.TYPE, which tells the remote side to unwrap it back to a
	    // primitive boolean. The cast to String sits inside the try, so a ClassCastException from
	    // a mismatched result is caught by the RuntimeException clause and rethrown unchanged.
	    return (String) ref.invoke(this, RMIC_AssetService_Stub.getAppLocationMethod, new java.lang.Object[]{identity, new Boolean(flag)}, 1939277795741899248L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Matches the two-parameter getAppLocation signature (Identity, boolean) resolved in the
     * static block.
     */
    private static Method getAppLocationMethod;

    public AssetAnnotation getAssetAnnotation(Identity identity) throws AssetException, IdentityException, RemoteException {

	try {
	    // The remote result arrives as a plain Object; the cast restores the interface's
	    // AssetAnnotation type.
	    return (AssetAnnotation) ref.invoke(this, RMIC_AssetService_Stub.getAssetAnnotationMethod, new java.lang.Object[]{identity}, 6465121984649306474L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Bound to getAssetAnnotation(Identity), the single overload of that name the static block
     * resolves.
     */
    private static Method getAssetAnnotationMethod;

    public AssetDetails getAssetDetails(Identity identity) throws AssetException, IdentityException, RemoteException {

	try {
	    // Same single-Identity argument shape as getAssetAnnotation, but a different handle and
	    // hash select the remote method, so the two cannot be mixed up even though their argument
	    // arrays look identical.
	    return (AssetDetails) ref.invoke(this, RMIC_AssetService_Stub.getAssetDetailsMethod, new java.lang.Object[]{identity}, -8899855861254689308L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with the Identity class alone; a change to the parameter list in AssetService makes
     * the lookup fail at class initialization rather than at call time.
     */
    private static Method getAssetDetailsMethod;

    public DeviceType[] getAssetTypes() throws AssetException, RemoteException {

	try {
	    // A no-argument remote method passes null instead of an empty array; the matching lookup
	    // in the static block uses new Class[0].
	    return (DeviceType[]) ref.invoke(this, RMIC_AssetService_Stub.getAssetTypesMethod, null, -6737214302531896012L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with an empty parameter array, mirroring the null argument list in getAssetTypes.
     */
    private static Method getAssetTypesMethod;

    public ElementSummary[] getAssets(AssetQuery query) throws AssetException, IdentityException, RemoteException {

	try {
	    // getAssets has four overloads, and the stub keeps a distinct Method handle and hash for
	    // each; this one is the AssetQuery variant, so passing the wrong handle here would send
	    // the query under another overload's signature.
	    return (ElementSummary[]) ref.invoke(this, RMIC_AssetService_Stub.getAssetsByQueryMethod, new java.lang.Object[]{query}, 8421349711802074468L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against getAssets(AssetQuery); the name differs from the interface name so the four
     * overloads can share one class.
     */
    private static Method getAssetsByQueryMethod;

    public ElementSummary[] getAssets(Identity identity) throws AssetException, IdentityException, RemoteException {

	try {
	    // Same return cast as the query variant, but the Identity overload is chosen by its own
	    // handle, not by the runtime type of the argument.
	    return (ElementSummary[]) ref.invoke(this, RMIC_AssetService_Stub.getAssetsByIdentityMethod, new java.lang.Object[]{identity}, 6736396219970322372L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against getAssets(Identity), the single-parameter Identity overload.
     */
    private static Method getAssetsByIdentityMethod;

    public ElementSummary[] getAssets(Identity identity, DeviceFlavor flavor) throws AssetException, IdentityException, RemoteException {

	try {
	    // Two-argument overload; the array order identity then flavor must match the Class array
	    // Identity, DeviceFlavor used in the lookup.
	    return (ElementSummary[]) ref.invoke(this, RMIC_AssetService_Stub.getAssetsByIdentityFlavorMethod, new java.lang.Object[]{identity, flavor}, 1754718855341098971L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Paired with the DeviceFlavor parameter class in the static block.
     */
    private static Method getAssetsByIdentityFlavorMethod;

    public ElementSummary[] getAssets(Identity identity, DeviceType type) throws AssetException, IdentityException, RemoteException {

	try {
	    // Differs from the flavor overload only in its second parameter type, DeviceType, which is
	    // why each needs its own handle and hash.
	    return (ElementSummary[]) ref.invoke(this, RMIC_AssetService_Stub.getAssetsByIdentityTypeMethod, new java.lang.Object[]{identity, type}, 6311818407928044512L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with Identity and DeviceType, in that order.
     */
    private static Method getAssetsByIdentityTypeMethod;

    public ElementDetails getComponentDetails(Identity identity) throws AssetException, IdentityException, RemoteException {

	try {
	    // Returns ElementDetails rather than an array, cast from the Object that invoke yields.
	    return (ElementDetails) ref.invoke(this, RMIC_AssetService_Stub.getComponentDetailsMethod, new java.lang.Object[]{identity}, 4066778084987407146L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Looked up with the cached Identity class, so no extra class loading happens for this entry.
     */
    private static Method getComponentDetailsMethod;

    public ElementSummary[] getComponents(Identity identity) throws AssetException, IdentityException, RemoteException {

	try {
	    // One of two getComponents overloads; this handle carries only the Identity argument.
	    return (ElementSummary[]) ref.invoke(this, RMIC_AssetService_Stub.getComponentsMethod, new java.lang.Object[]{identity}, -4224103216853306918L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against getComponents(Identity).
     */
    private static Method getComponentsMethod;

    public ElementSummary[] getComponents(Identity identity, ElementType type) throws AssetException, IdentityException, RemoteException {

	try {
	    // The ElementType argument is the only thing that separates this call from the
	    // one-argument getComponents, and the handle and hash carry that difference to the server.
	    return (ElementSummary[]) ref.invoke(this, RMIC_AssetService_Stub.getComponentsByTypeMethod, new java.lang.Object[]{identity, type}, -5638970765392187821L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with Identity and ElementType; ElementType is loaded here for the first and only
     * time in the static block.
     */
    private static Method getComponentsByTypeMethod;

    public DeviceType[] getDeviceTypesFor(String name) throws AssetException, RemoteException {

	try {
	    // Declares no IdentityException, so the catch chain lists only AssetException and
	    // RemoteException before the wrapping clause.
	    return (DeviceType[]) ref.invoke(this, RMIC_AssetService_Stub.getDeviceTypesForMethod, new java.lang.Object[]{name}, 2753120266584223431L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Uses the String class loaded through loadClass, the same cached value reused by later String
     * parameters.
     */
    private static Method getDeviceTypesForMethod;

    public SAP getSAP(DeviceType type) throws AssetException, RemoteException {

	try {
	    // First of three getSAP overloads, chosen here by DeviceType; none of them declares
	    // IdentityException except the Identity variant.
	    return (SAP) ref.invoke(this, RMIC_AssetService_Stub.getSAPByTypeMethod, new java.lang.Object[]{type}, -7406067620543923764L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against getSAP(DeviceType).
     */
    private static Method getSAPByTypeMethod;

    public SAP getSAP(Identity identity) throws AssetException, IdentityException, RemoteException {

	try {
	    // The Identity variant of getSAP, and the only one of the three that also rethrows
	    // IdentityException.
	    return (SAP) ref.invoke(this, RMIC_AssetService_Stub.getSAPByIdentityMethod, new java.lang.Object[]{identity}, 5122607881362994267L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against getSAP(Identity).
     */
    private static Method getSAPByIdentityMethod;

    public SAP getSAP(String name) throws AssetException, RemoteException {

	try {
	    // The String variant; a null name still fits in the argument array, and the outcome is
	    // left to the remote method.
	    return (SAP) ref.invoke(this, RMIC_AssetService_Stub.getSAPByNameMethod, new java.lang.Object[]{name}, -6496911107178687324L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against getSAP(String).
     */
    private static Method getSAPByNameMethod;

    public SAP[] getSAPs() throws AssetException, RemoteException {

	try {
	    // Passes null as the argument list, like every no-argument call in this stub.
	    return (SAP[]) ref.invoke(this, RMIC_AssetService_Stub.getSAPsMethod, null, -3062908952514450049L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with an empty Class array.
     */
    private static Method getSAPsMethod;

    public SAP[] getSAPs(DeviceFlavor flavor) throws AssetException, RemoteException {

	try {
	    // Filters by DeviceFlavor; the single-element array pairs with the DeviceFlavor lookup.
	    return (SAP[]) ref.invoke(this, RMIC_AssetService_Stub.getSAPsByFlavorMethod, new java.lang.Object[]{flavor}, 2043309415671633559L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against getSAPs(DeviceFlavor).
     */
    private static Method getSAPsByFlavorMethod;

    public boolean isAssetMonitor() throws AssetException, RemoteException {

	try {
	    // The remote side returns a boxed Boolean; the cast then auto-unboxing yields the
	    // primitive boolean the interface declares.
	    return (Boolean)ref.invoke(this, RMIC_AssetService_Stub.isAssetMonitorMethod, null, -6660243333348650859L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with no parameters, one of three isAssetMonitor overloads.
     */
    private static Method isAssetMonitorMethod;

    public boolean isAssetMonitor(DeviceType type) throws AssetException, DeviceTypeException, RemoteException {

	try {
	    // This overload declares DeviceTypeException instead of IdentityException, so that type is
	    // the one rethrown unchanged here.
	    return (Boolean)ref.invoke(this, RMIC_AssetService_Stub.isAssetMonitorByTypeMethod, new java.lang.Object[]{type}, -6410716993624241561L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (DeviceTypeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against isAssetMonitor(DeviceType).
     */
    private static Method isAssetMonitorByTypeMethod;

    public boolean isAssetMonitor(Identity identity) throws AssetException, IdentityException, RemoteException {

	try {
	    // The Identity overload rethrows IdentityException; the result is unboxed exactly like the
	    // other two overloads.
	    return (Boolean)ref.invoke(this, RMIC_AssetService_Stub.isAssetMonitorByIdentityMethod, new java.lang.Object[]{identity}, -6477453727149701217L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against isAssetMonitor(Identity).
     */
    private static Method isAssetMonitorByIdentityMethod;

    public int launchSAP(SAP sap, String argument) throws AssetException, RemoteException {

	try {
	    // The int result travels as an Integer and is unboxed after the cast.
	    return (Integer)ref.invoke(this, RMIC_AssetService_Stub.launchSAPMethod, new java.lang.Object[]{sap, argument}, -8777460921645593319L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with SAP then String, matching the array order sap, argument.
     */
    private static Method launchSAPMethod;

    public ElementSummary[] searchAssets(AssetQuery query, String text) throws AssetException, IdentityException, RemoteException {

	try {
	    // Two-argument search; the three-argument overload below adds a Locale and uses its own
	    // handle.
	    return (ElementSummary[]) ref.invoke(this, RMIC_AssetService_Stub.searchAssetsMethod, new java.lang.Object[]{query, text}, -7673534891675392552L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against searchAssets(AssetQuery, String).
     */
    private static Method searchAssetsMethod;

    public ElementSummary[] searchAssets(AssetQuery query, String text, Locale locale) throws AssetException, IdentityException, RemoteException {

	try {
	    // The Locale is serialized with the other arguments, so the remote side receives the
	    // caller's locale value rather than its own default.
	    return (ElementSummary[]) ref.invoke(this, RMIC_AssetService_Stub.searchAssetsWithLocaleMethod, new java.lang.Object[]{query, text, locale}, -3437748179436163709L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with AssetQuery, String and Locale, in that order.
     */
    private static Method searchAssetsWithLocaleMethod;

    public void setAssetAnnotation(Identity identity, AssetAnnotation annotation) throws AssetException, IdentityException, RemoteException {

	try {
	    // Void call; the two arguments go in the order identity, annotation to match the lookup.
	    ref.invoke(this, RMIC_AssetService_Stub.setAssetAnnotationMethod, new java.lang.Object[]{identity, annotation}, 2313237031977840704L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * The only handle that needs the AssetAnnotation class, which is loaded for it in the static
     * block.
     */
    private static Method setAssetAnnotationMethod;

    public void setAssetMonitor(DeviceType type, boolean monitor) throws AssetException, DeviceTypeException, RemoteException {

	try {
	    // The boolean is boxed for transport, and DeviceTypeException is the extra declared type
	    // rethrown here.
	    ref.invoke(this, RMIC_AssetService_Stub.setAssetMonitorByTypeMethod, new java.lang.Object[]{type, new Boolean(monitor)}, -1508517996373057606L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (DeviceTypeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with DeviceType and Boolean.TYPE.
     */
    private static Method setAssetMonitorByTypeMethod;

    public void setAssetMonitor(Identity identity, boolean monitor) throws AssetException, IdentityException, RemoteException {

	try {
	    // Same boxing as the DeviceType overload, but the Identity form rethrows IdentityException
	    // instead.
	    ref.invoke(this, RMIC_AssetService_Stub.setAssetMonitorByIdentityMethod, new java.lang.Object[]{identity, new Boolean(monitor)}, 6783013559377665643L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with Identity and Boolean.TYPE.
     */
    private static Method setAssetMonitorByIdentityMethod;

    public void setAssetMonitor(boolean monitor) throws AssetException, RemoteException {

	try {
	    // Takes only the flag, still wrapped in a one-element array because invoke needs Object
	    // arguments.
	    ref.invoke(this, RMIC_AssetService_Stub.setAssetMonitorOnlyMethod, new java.lang.Object[]{new Boolean(monitor)}, 5065579802704057396L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with Boolean.TYPE as its only parameter.
     */
    private static Method setAssetMonitorOnlyMethod;

    public void setSAP(SAP sap) throws AssetException, RemoteException {

	try {
	    // Single-argument setSAP; the two overloads below add a DeviceType or an Identity in front
	    // of the SAP.
	    ref.invoke(this, RMIC_AssetService_Stub.setSAPMethod, new java.lang.Object[]{sap}, 7224369680695289070L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved against setSAP(SAP).
     */
    private static Method setSAPMethod;

    public void setSAP(DeviceType type, SAP sap) throws AssetException, DeviceTypeException, RemoteException {

	try {
	    // Argument order is type then sap, matching the DeviceType, SAP lookup; swapping them
	    // would not match the resolved signature.
	    ref.invoke(this, RMIC_AssetService_Stub.setSAPByTypeMethod, new java.lang.Object[]{type, sap}, 6291601860344297139L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (DeviceTypeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with DeviceType then SAP.
     */
    private static Method setSAPByTypeMethod;

    public void setSAP(Identity identity, SAP sap) throws AssetException, IdentityException, RemoteException {

	try {
	    // Identity comes first and SAP second, and IdentityException is the extra type rethrown.
	    ref.invoke(this, RMIC_AssetService_Stub.setSAPByIdentityMethod, new java.lang.Object[]{identity, sap}, 9013898159045894883L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (IdentityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with Identity then SAP.
     */
    private static Method setSAPByIdentityMethod;

    public void updateSAP(String value1, String value2, String value3, DeviceFlavor flavor) throws AssetException, RemoteException {

	try {
	    // The three String values are placed in declared order, and because all three share one
	    // type, only their positions tell the remote method which is which.
	    ref.invoke(this, RMIC_AssetService_Stub.updateSAPMethod, new java.lang.Object[]{value1, value2, value3, flavor}, -2760333384282097869L);
	} catch (RuntimeException e){
	    throw e;
	} catch (AssetException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}

    }
    /**
     * Resolved with three String classes followed by DeviceFlavor.
     */
    private static Method updateSAPMethod;

    /**
     * Fixes the serialized-form version of this stub, so the stub class and its serialized
     * instances must agree on this value.
     */
    private static final long serialVersionUID = 2L;

    /* Lazily loaded parameter classes used to look up the remote methods */

    static Class assetServiceClass;
    /**
     * These Class fields are shared caches; each one is filled by the first lookup in the static
     * block that needs it, and every later lookup reuses it.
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
	// All handles are resolved in this one block when the class initializes, so the first stub
	// instance pays the reflection cost and every later call uses ready handles.
	try {
	    // The ternary loads AssetService on its first use and stores it in assetServiceClass;
	    // every later line finds it non-null and reuses it, so the interface is loaded once.
	    RMIC_AssetService_Stub.deleteAssetMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("deleteAsset",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
	    RMIC_AssetService_Stub.deleteSAPMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("deleteSAP",
		new Class[]{(sapClass != null ? sapClass : (sapClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP")))});
	    // Boolean.TYPE is the primitive boolean class, which is needed to match a boolean
	    // parameter; the Boolean wrapper class would not find this method.
	    RMIC_AssetService_Stub.getAppLocationMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAppLocation",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), Boolean.TYPE});
	    RMIC_AssetService_Stub.getAssetAnnotationMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssetAnnotation",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
	    RMIC_AssetService_Stub.getAssetDetailsMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssetDetails",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
	    // An empty Class array selects the no-parameter getAssetTypes; it must agree with the null
	    // argument list passed to invoke.
	    RMIC_AssetService_Stub.getAssetTypesMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssetTypes",
		new Class[0]);
	    // getMethod tells the four getAssets overloads apart only by their Class arrays, so each
	    // array here has to match its interface signature exactly.
	    RMIC_AssetService_Stub.getAssetsByQueryMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssets",
		new Class[]{(assetQueryClass != null ? assetQueryClass : (assetQueryClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery")))});
	    RMIC_AssetService_Stub.getAssetsByIdentityMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssets",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
	    RMIC_AssetService_Stub.getAssetsByIdentityFlavorMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssets",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (deviceFlavorClass != null ? deviceFlavorClass : (deviceFlavorClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor")))});
	    RMIC_AssetService_Stub.getAssetsByIdentityTypeMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getAssets",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType")))});
	    RMIC_AssetService_Stub.getComponentDetailsMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getComponentDetails",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
	    RMIC_AssetService_Stub.getComponentsMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getComponents",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
	    RMIC_AssetService_Stub.getComponentsByTypeMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getComponents",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (elementTypeClass != null ? elementTypeClass : (elementTypeClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType")))});
	    // String is loaded by name through loadClass like the interface types, which sends every
	    // class lookup through the same error conversion.
	    RMIC_AssetService_Stub.getDeviceTypesForMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getDeviceTypesFor",
		new Class[]{(stringClass != null ? stringClass : (stringClass = RMIC_AssetService_Stub.loadClass("java.lang.String")))});
	    RMIC_AssetService_Stub.getSAPByTypeMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAP",
		new Class[]{(deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType")))});
	    RMIC_AssetService_Stub.getSAPByIdentityMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAP",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
	    RMIC_AssetService_Stub.getSAPByNameMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAP",
		new Class[]{(stringClass != null ? stringClass : (stringClass = RMIC_AssetService_Stub.loadClass("java.lang.String")))});
	    RMIC_AssetService_Stub.getSAPsMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAPs",
		new Class[0]);
	    RMIC_AssetService_Stub.getSAPsByFlavorMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("getSAPs",
		new Class[]{(deviceFlavorClass != null ? deviceFlavorClass : (deviceFlavorClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor")))});
	    RMIC_AssetService_Stub.isAssetMonitorMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("isAssetMonitor",
		new Class[0]);
	    RMIC_AssetService_Stub.isAssetMonitorByTypeMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("isAssetMonitor",
		new Class[]{(deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType")))});
	    RMIC_AssetService_Stub.isAssetMonitorByIdentityMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("isAssetMonitor",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")))});
	    RMIC_AssetService_Stub.launchSAPMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("launchSAP",
		new Class[]{(sapClass != null ? sapClass : (sapClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP"))), (stringClass != null ? stringClass : (stringClass = RMIC_AssetService_Stub.loadClass("java.lang.String")))});
	    RMIC_AssetService_Stub.searchAssetsMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("searchAssets",
		new Class[]{(assetQueryClass != null ? assetQueryClass : (assetQueryClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery"))), (stringClass != null ? stringClass : (stringClass = RMIC_AssetService_Stub.loadClass("java.lang.String")))});
	    // The widest lookup in the block; each of its three parameter classes is read from or
	    // stored into its cache in turn.
	    RMIC_AssetService_Stub.searchAssetsWithLocaleMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("searchAssets",
		new Class[]{(assetQueryClass != null ? assetQueryClass : (assetQueryClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery"))), (stringClass != null ? stringClass : (stringClass = RMIC_AssetService_Stub.loadClass("java.lang.String"))), (localeClass != null ? localeClass : (localeClass = RMIC_AssetService_Stub.loadClass("java.util.Locale")))});
	    RMIC_AssetService_Stub.setAssetAnnotationMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setAssetAnnotation",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (assetAnnotationClass != null ? assetAnnotationClass : (assetAnnotationClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation")))});
	    RMIC_AssetService_Stub.setAssetMonitorByTypeMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setAssetMonitor",
		new Class[]{(deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType"))), Boolean.TYPE});
	    RMIC_AssetService_Stub.setAssetMonitorByIdentityMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setAssetMonitor",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), Boolean.TYPE});
	    RMIC_AssetService_Stub.setAssetMonitorOnlyMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setAssetMonitor",
		new Class[]{Boolean.TYPE});
	    RMIC_AssetService_Stub.setSAPMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setSAP",
		new Class[]{(sapClass != null ? sapClass : (sapClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP")))});
	    RMIC_AssetService_Stub.setSAPByTypeMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setSAP",
		new Class[]{(deviceTypeClass != null ? deviceTypeClass : (deviceTypeClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType"))), (sapClass != null ? sapClass : (sapClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP")))});
	    RMIC_AssetService_Stub.setSAPByIdentityMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("setSAP",
		new Class[]{(identityClass != null ? identityClass : (identityClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity"))), (sapClass != null ? sapClass : (sapClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.SAP")))});
	    // stringClass is tested three times in one expression, and it is already filled by then,
	    // so all three entries are the same cached class.
	    RMIC_AssetService_Stub.updateSAPMethod = (assetServiceClass != null ? assetServiceClass : (assetServiceClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))).getMethod("updateSAP",
		new Class[]{(stringClass != null ? stringClass : (stringClass = RMIC_AssetService_Stub.loadClass("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = RMIC_AssetService_Stub.loadClass("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = RMIC_AssetService_Stub.loadClass("java.lang.String"))), (deviceFlavorClass != null ? deviceFlavorClass : (deviceFlavorClass = RMIC_AssetService_Stub.loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor")))});
	} catch (NoSuchMethodException e) {
	    // A single missing or mismatched method aborts class initialization. Because this is an
	    // Error it propagates as is, and later attempts to use the class fail with
	    // NoClassDefFoundError.
	    throw new NoSuchMethodError("stub class initialization failed");
	}
    }

    /**
     * Converts the checked ClassNotFoundException into an Error, which lets the static block call
     * it inline inside expressions without its own catch.
     */
    static Class loadClass(String name) {
	    try {
		// Class.forName with one argument resolves the name through the class loader that defined
		// this stub.
		return Class.forName(name);
	    } catch (ClassNotFoundException e) {
		    // Only the message of the original exception is kept; the ClassNotFoundException
		    // itself is not attached as a cause.
		    throw new NoClassDefFoundError(e.getMessage());
	    }
    }

    /* Explicit stub-class constructor */

    public RMIC_AssetService_Stub(RemoteRef ref) {
	    // Stores the RemoteRef in the inherited ref field that every proxy method invokes through;
	    // an instance whose ref is null cannot reach the server.
	    super(ref);
    }
}
