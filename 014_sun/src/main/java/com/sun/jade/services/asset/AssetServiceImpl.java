package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementConnectivity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 * AssetService implementation, delegating to AssetRepository.
 */
public class AssetServiceImpl implements AssetService {

    /**
     * Creating the service never fails on repository setup: any exception from
     * AssetRepository.initialize() is printed and dropped, so later calls may reach a repository
     * that was never fully set up.
     */
    public AssetServiceImpl() {
        //dont care if this throws exceptions
        try {
            AssetRepository.initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every method below forwards to the AssetRepository singleton, fetched fresh on each call, so
     * this class keeps no state of its own.
     */
    public DeviceType[] getAssetTypes() {
        return AssetRepository.getInstance().getAssetTypes();
    }

    public ElementSummary[] searchAssets(AssetQuery aQuery, String aSearchPhrase)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        // This overload searches with the server's default locale, not the caller's; remote
        // clients that need their own language should use the overload that takes a Locale.
        return AssetRepository.getInstance().searchAssets(aQuery, aSearchPhrase, Locale.getDefault());
    }

    public ElementSummary[] searchAssets(AssetQuery aQuery, String aSearchPhrase, Locale aLocale)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        return AssetRepository.getInstance().searchAssets(aQuery, aSearchPhrase, aLocale);
    }

    public ElementSummary[] getAssets(AssetQuery aQuery)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        return AssetRepository.getInstance().getAssets(aQuery);
    }

    public ElementSummary[] getAssets(Identity anId)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        return AssetRepository.getInstance().getAssets(anId);
    }

    public ElementSummary[] getAssets(Identity anId, DeviceFlavor aFlavor)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        return AssetRepository.getInstance().getAssets(anId, aFlavor);
    }

    public ElementSummary[] getAssets(Identity anId, DeviceType aType)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        return AssetRepository.getInstance().getAssets(anId, aType);
    }

    public AssetDetails getAssetDetails(Identity anId)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        return AssetRepository.getInstance().getAssetDetails(anId);
    }

    public void deleteAsset(Identity anId)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        AssetRepository.getInstance().deleteAsset(anId);
    }

    public ElementSummary[] getComponents(Identity anId)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        return AssetRepository.getInstance().getComponents(anId);
    }

    public ElementSummary[] getComponents(Identity anId, ElementType aType)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        return AssetRepository.getInstance().getComponents(anId, aType);
    }

    public ElementDetails getComponentDetails(Identity anId)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        // Component details are served by the repository's FRU lookup; getComponentDetails and
        // getFruDetails are the same operation under two names.
        return AssetRepository.getInstance().getFruDetails(anId);
    }

    public AssetAnnotation getAssetAnnotation(Identity anId)
        throws java.rmi.RemoteException,
               com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException {
        return AssetRepository.getInstance().getAssetAnnotation(anId);
    }

    public void setAssetAnnotation(Identity anId, AssetAnnotation anAnn)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
               com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
               java.rmi.RemoteException {
        AssetRepository.getInstance().setAssetAnnotation(anId, anAnn);
    }

    /**
     * The SAP accessors are overloaded by key: an Identity, a DeviceType, or an application name.
     * Each overload reaches a different repository method, so the argument type picks the lookup.
     */
    public SAP getSAP(Identity anId)
        throws java.rmi.RemoteException,
               com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException {
        return AssetRepository.getInstance().getSAP(anId);
    }

    public void setSAP(Identity anId, SAP aSAP)
        throws java.rmi.RemoteException,
               com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException {
        AssetRepository.getInstance().setSAP(anId, aSAP);
    }
    /**
      * Method getSAP returns the SAP associated with a given device type.
      *
      * @param aType a device type
      *
      * @return the SAP associated with the device type
      *
      * @exception com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException
      *            when a system error occurs
      */
    public SAP getSAP(DeviceType aType)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException {
        // Declares only AssetException, unlike the Identity overload, so callers need not handle
        // RemoteException here.
        return AssetRepository.getInstance().getSAP(aType);
    }

    /**
      * Method setSAP associate the given SAP with the device type.
      *
      * @param aDevice a device type
      *
      * @param aSAP the SAP object
      *
      * @exception com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException
      *            when a system error occurs
      */
    public void setSAP(DeviceType aDevice, SAP aSAP)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException {
                AssetRepository.getInstance().setSAP(aDevice, aSAP);
    }
    /**
     * Launch the specified SAP with given arguments
     *
     * @param aSAP
     *            SAP
     * @param aArgs
     *            application arguments
     *
     * @return the result of launching the support application
     *
     * @exception AssetException
     *                when a system error occurs
     */
    public int launchSAP(SAP aSAP, String aArgs) throws AssetException {
        // Static repository call, so it runs without getInstance(). The int returned is whatever
        // the repository reports for the launch.
        return AssetRepository.launchSupportApp(aSAP, aArgs);
    }

    /** Launches the support application of the asset's own SAP, as launchSAP(SAP, String). */
    public int launchSAP(Identity anId, String aArgs)
        throws java.rmi.RemoteException, AssetException {
        return launchSAP(getSAP(anId), aArgs);
    }
    /**
      * get the SAP.
      *
      * @param aSupportAppName the name of the app whose info you want
      *
      * @return SAP for the given application name
      *
      * @throws AssetException when a system error occurs
      */
    public SAP getSAP(String aSupportAppName) throws AssetException {
        return AssetRepository.getInstance().getSAP(aSupportAppName);
    }

    /**
      * get the SAP.
      *
      *  returns a generic list of supported applications along with what
      *  types of devices they support
      *
      * @return all support launch points in the system
      *
      * @throws AssetException when a system error occurs
      */
    public SAP[] getSAPs() throws AssetException {
        return AssetRepository.getInstance().getSAPs();
    }

    /**
      * get the SAP.
      *
      *  returns a generic list of supported applications along with what
      *  types of devices they support
      *
      * @return support launch points in the system for the given device flavor
      *
      * @throws AssetException when a system error occurs
      */
    public SAP[] getSAPs(DeviceFlavor aFlavor) throws AssetException {
        return AssetRepository.getInstance().getSAPs(aFlavor);
    }

    /**
     * Method getAppLocation.
     *
     * @param id - Identity'er or null (if none)
     * @param aForceDiscovery - should we force discovery to happen
     * @return String - this is the location of the app.
     *
     * @throws IdentityException
     * @throws AssetException
     * @throws RemoteException
     */
    public String getAppLocation(Identity id, boolean aForceDiscovery) throws
        IdentityException, AssetException, RemoteException {

        // Also static on the repository. A null id is allowed, per the javadoc, and
        // aForceDiscovery is passed through unchanged.
        return AssetRepository.getAppLocation(id, aForceDiscovery);
    }


    public void setSAP(SAP s) throws AssetException {
        AssetRepository.getInstance().setSAP(s);
    }

    public void deleteSAP(SAP s) throws AssetException {
        AssetRepository.getInstance().deleteSAP(s);
    }

    // get the types of devices the SAP supports
    public DeviceType [] getDeviceTypesFor(String appName) throws AssetException {
        return AssetRepository.getInstance().getDeviceTypesFor(appName);
    }

    /**
     * oldAppName lets the repository find the existing entry when appName itself changes; the new
     * location and flavor are applied together.
     */
    public void updateSAP(String appName, String oldAppName, String appLocation,
                                                    DeviceFlavor flavor)
        throws AssetException {
        AssetRepository.getInstance().updateSAP(appName, oldAppName, appLocation,
            flavor);
    }

    /**
     * isAssetMonitor and setAssetMonitor each come in three scopes: a single asset, a device type,
     * or global with no argument. Only the per-asset form can throw IdentityException or
     * RemoteException.
     */
    public boolean isAssetMonitor(Identity anId)
        throws java.rmi.RemoteException,
                com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException {

        return AssetRepository.getInstance().isAssetMonitor(anId);
    }

    /**
     * Declares no checked exceptions, so the repository call must not throw any here.
     */
    public boolean isAssetMonitor(DeviceType aType) {
        return AssetRepository.getInstance().isAssetMonitor(aType);
    }

    public boolean isAssetMonitor() {
        return AssetRepository.getInstance().isAssetMonitor();
    }

    public void setAssetMonitor(Identity anId, boolean b)
        throws java.rmi.RemoteException,
                com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
                com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException {

        AssetRepository.getInstance().setAssetMonitor(anId, b);
    }

    public void setAssetMonitor(DeviceType aType, boolean b)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException {

        AssetRepository.getInstance().setAssetMonitor(aType, b);
    }

    public void setAssetMonitor(boolean b)
        throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException {

        AssetRepository.getInstance().setAssetMonitor(b);
    }

    /**
     * Returns the connectivity entries for the ports of the given source device.
     */
    public ElementConnectivity[] getPorts(
        Identity sourceDevice)
    throws com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException,
            com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
            java.rmi.RemoteException {

        return AssetRepository.getInstance().getPorts(sourceDevice);
    }

}
