package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceTypeException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementRevision;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.AssetTableDataHelper;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

/**
 * Provides data-backing of support apps-related pages.
 *
 */
public class SupportAppDataHelper extends AssetTableDataHelper
    implements SupportAppConstants {

    // data model column keys
    public static final String DATA_MAP_COLUMN_NAME = "sap.name";
    public static final String DATA_MAP_COLUMN_LOCATION = "sap.location";
    public static final String DATA_MAP_COLUMN_VMF = "sap.vmf";
    public static final String DATA_MAP_COLUMN_ASSET_TYPE = "sap.assetType";

    private static boolean init = false;

    /**
     * Constructor using the US locale.
     *
     */
    public SupportAppDataHelper() {
        this(Locale.US);
    }

    /**
     * Constructor the specified locale.
     *
     * @param locale the specified locale.
     */
    public SupportAppDataHelper(Locale locale) {

        super(locale);

       // The init flag is set once per JVM and guards nothing else here; the catch only wraps any
       // failure in ApplicationErrorException while letting ThreadDeath through unchanged.
       try {
           if (!init) {
               init = true;
           }
       } catch (ThreadDeath td) {
           throw td;
       } catch (Throwable t) {
           throw new ApplicationErrorException(
               "Could not construct data helper for Support Apps", t);
       }
    }

    /**
     * Fetch Support Apps summaries and update the model. Assumes caller has thread-locked access to
     * {@link #dataModelMap}.
     */
    public void fetchSapSummaries() {

        DataModelMap dataModel = new DataModelMap();

        // get the SAP list

        SAP[] saps = getSupportApps();
        // One row map is made before the loop and reused for every app, so each pass overwrites
        // the same keys before it is handed to setRow.
        Map values = dataModel.getNewRow();

        for (int i = 0; i < saps.length; i++) {

            SAP sap = saps[i];

            String appName = sap.getAppName();

            // format APP name
            String localizedAppName = getLocalizedMessage(appName);

            values.put(DATA_MAP_COLUMN_NAME, localizedAppName);

            // App location value
            String loc = sap.getAppLocation();

            values.put(DATA_MAP_COLUMN_LOCATION, loc);

            // Asset Type value;
            values.put(DATA_MAP_COLUMN_ASSET_TYPE, getLocalizedMessage(sap.getAssetType().toString()));

            // format VMF list
            String vmfsList = getFormattedVmfsList(appName, ", ");

            values.put(DATA_MAP_COLUMN_VMF, vmfsList);

            // Rows are keyed by the raw app name, while the displayed name is the localized one.
            dataModel.setRow(appName, values);
        }

        // The new model is built in full before this swap, so readers of dataModelMap see either
        // the old set of rows or the complete new one, never a partial one; callers must still
        // hold the lock.
        dataModelMap = dataModel;
    }

    /**
     * Returns the formatted string for VMF (asset) list located in the specified assignment category.
     *
     * @param appName the specified application.
     * @param delimiter the specified delimiter.
     *
     * @return the VMF string for the specified application.
     */
    public String getFormattedVmfsList(String appName, String delimiter) {

        DeviceType[] dts = getDeviceTypesFor(appName);

        StringBuffer vmfs = new StringBuffer();

        try {
            String dtString = null;
            // Each entry renders as vendor/model, plus /revision when present; for example two
            // types give "V1/M1/R1, V2/M2" with delimiter ", ".
            if (dts[0].hasRevision()) {
                dtString = new StringBuffer().append(dts[0].getVendor()).
                    append("/").append(dts[0].getModel()).append(
                    "/").append(dts[0].getRevision()).toString();
            } else {
                dtString = new StringBuffer().append(dts[0].getVendor()).
                    append("/").append(dts[0].getModel()).toString();
            }

            vmfs.append(dtString);
            // Starting at 1 puts the delimiter only between entries, never before the first or
            // after the last.
            for(int k = 1; k < dts.length; k++) {
                if (dts[k].hasRevision()) {
                    dtString = new StringBuffer().append(dts[k].getVendor()).
                        append("/").append(dts[k].getModel()).append(
                        "/").append(dts[k].getRevision()).toString();
                } else {
                    dtString = new StringBuffer().append(dts[k].getVendor()).
                        append("/").append(dts[k].getModel()).toString();
                }

                vmfs.append(delimiter).append(dtString);
            }

        } catch (ArrayIndexOutOfBoundsException aioobe) {
            // dts.length == 0
            if (dts.length != 0) {
                throw aioobe;
            }
        }

        return vmfs.toString();
    }


    /**
     * Create a new Support App.
     *
     * @param appName the name of the supporting app.
     * @param appLocation the accessible location of the application.
     * @param assetType the type of device asset to which the new app refers.
     *
     * @throws RemoteServiceException if the service-backend encounters an error
     * @throws ApplicationErrorException if UI-logic encounters error
     */
    public static void create(String appName, String appLocation, DeviceFlavor assetType) {

        // Service and asset failures become RemoteServiceException; any other exception, such as
        // one from the SAP constructor, becomes ApplicationErrorException.
        try {
            SAP sap = new SAP(appName, appLocation, assetType);
            AssetDataHelper.getAssetService().setSAP(sap);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to create Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to create Support Application", re);
        } catch (Exception e) {
            // constructor failure
            throw new ApplicationErrorException(e);
        }
    }

    /**
     * Create a new Support App.
     *
     * @param sap the new application.
     *
     * @throws RemoteServiceException if the service-backend encounters an error
     * @throws ApplicationErrorException if UI-logic encounters error
     */
    public void create(SAP sap) {

        // The null check throws ApplicationErrorException, which these catches do not handle, so
        // it reaches the caller unchanged.
        try {
            if (sap == null) {
                throw new ApplicationErrorException("Failed to create SAP",
                    new IllegalArgumentException("SAP must be non-null"));
            }
            AssetDataHelper.getAssetService().setSAP(sap);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to create Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to create Support Application", re);
        }
    }

    /**
     * Update properties for an existing Support Application. Parameter names that are <b>NULL</b> signify
     * fields that the caller does not want updated.
     *
     * @param targetAppName the existing Supporting App to update.
     * @param appName the new supporting application name.
     * @param appLocation the new accessible location of the application.
     * @param assetType the new type of device asset to which the new app refers.
     *
     * @throws RemoteServiceException if the service-backend encounters an error
     */
    public void update(String targetAppName, String appName, String appLocation, DeviceFlavor assetType) {

        // Null arguments are passed through so the service can leave those fields unchanged, as in
        // the name-only and location-only updates in main.
        try {
            AssetDataHelper.getAssetService().updateSAP(
                targetAppName,
                appName,
                appLocation,
                assetType);

        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to update Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to update Support Application", re);
        }
    }

    /**
     * Delete a specified application from the ESM system.
     *
     * @param appName the name of the application to delete.
     *
     * @throws {@link RemoteServiceException} if there is problem with the remote service
     * @throws {@link ApplicationErrorException} if the application is unknown.
     */
    public void delete(String appName) {

        // The SAP is looked up by name first because deleteSAP takes the SAP object; an unknown
        // name fails with ApplicationErrorException before any delete is attempted.
        try {
            SAP sap = AssetDataHelper.getAssetService().getSAP(appName);

            if (sap == null) {
                throw new ApplicationErrorException("Failed to delete SAP",
                    new IllegalArgumentException("The specified application '" + appName + "' is unknown."));
            }

            // delete properties
            AssetDataHelper.getAssetService().deleteSAP(sap);

        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to delete Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to delete Support Application", re);
        }
    }

    /**
     * Delete a specified application from the ESM system.
     *
     * @param sap the application to delete.
     *
     * @throws {@link RemoteServiceException} if there is problem with the remote service
     * @throws {@link ApplicationErrorException} if the application is null.
     */
    public void delete(SAP sap) {

        try {

            if (sap == null) {
                throw new ApplicationErrorException("Failed to delete SAP",
                    new IllegalArgumentException("SAP must be non-null"));
            }

            // delete properties
            AssetDataHelper.getAssetService().deleteSAP(sap);

        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to delete Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to delete Support Application", re);
        }
    }

    /**
     * Launch a supporting application.
     *
     * @param appName the name of the application.
     * @param display the display to use.
     *
     * @return the process ID if successful; -4 if no application name is given,
     * -5 if no display is given.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     * @throws ApplicationErrorException if the launch fails otherwise.
     */
    public int launch(String appName, String display) {

        // Check App param
        if ( (appName == null) || (appName.length() == 0) ) {
            return(-4);
        }

        // Check display param;
        if ( (display == null) || (display.length() == 0) ) {
            return(-5);
        }

        // The name is resolved with getSAP and passed straight to launchSAP, so an unknown name is
        // not checked here; any failure other than the service exceptions becomes
        // ApplicationErrorException.
        try {
            return AssetDataHelper.getAssetService().launchSAP(
                AssetDataHelper.getAssetService().getSAP(appName), display);

        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to launch Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to launch Support Application", re);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new ApplicationErrorException("Failed to launch Support Application", t);
        }
    }

    /**
     * Launch a support application. Launch the support app based on the specified device.
     *
     * @param assetID the id of the asset.
     * @param display the display to use.
     *
     * @return the process ID if successful; -4 if no asset is given,
     * -5 if no display is given.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     * @throws ApplicationErrorException if the launch fails otherwise.
     */
    public int launch(Identity assetID, String display) {

        // Check devIdentity param
        if (assetID == null) {
            return (-4);
        }

        // Check display param;
        if ( (display == null) || (display.length() == 0) ) {
            return(-5);
        }

        try {
            return AssetDataHelper.getAssetService().launchSAP(assetID, display);

        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to launch Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to launch Support Application", re);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new ApplicationErrorException("Failed to launch Support Application", t);
        }
    }

    /**
     * Get all existing Supporting Applications used in ESM.
     *
     * @return an array of existing Supporting Apps.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     */
    public SAP[] getSupportApps() {

        try {
            return AssetDataHelper.getAssetService().getSAPs();

        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to retrieve Support Applications", re);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to retrieve Support Applications", ae);
        }
    }

    /**
     * Get names all existing Supporting Applications used in ESM.
     *
     * @return an array of all existing SAP names.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     */
    public String[] getSupportAppNames() {

        SAP[] saps = null;

        try {
            saps = AssetDataHelper.getAssetService().getSAPs();
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to retrieve Support Application names", re);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to retrieve Support Application names", ae);
        }

        // The result keeps the service order, one name per SAP at the same index.
        String[] sapNames = new String[saps.length];
        for (int i = 0; i < saps.length; i++) {
            sapNames[i] = saps[i].getAppName();
        }

        return sapNames;
    }

    /**
     * Get all Supporting Apps provided for the specified assignment category.
     *
     * @param assetType the specified asset type.
     *
     * @return the Support Apps for the specified asset
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     */
    public SAP[] getSupportApps(DeviceFlavor assetType) {

        try {
            return AssetDataHelper.getAssetService().getSAPs(assetType);

        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to retrieve Support Apps of type '" + assetType + "'", re);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to retrieve Support Apps of type '" + assetType + "'", ae);
        }
    }

    /**
     * Get the Supporting App assigned for the specified device type (VMF).
     *
     * @param vmf the VMF to get assignment for.
     *
     * @return the assigned Support App, or <b>NULL</b> if no assignment for the VMF.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     */
    public SAP getAssignment(DeviceType vmf) {

        try {
            SAP sap = AssetDataHelper.getAssetService().getSAP(vmf);
            return sap;
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to get Support Application assignment", re);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to get Support Application assignment", ae);
        }
    }

    /**
     * Re-constitute the associated instance of <code>Identity</code> referred to by the given
     * device key, then look up the Support App assigned to it.
     *
     * @param device the asset ID for the  device in the unbound-component
     * @param vmf the VMF of the device (not used in the lookup).
     *
     * @return the support application associated with the specified asset.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     */
    public SAP getAssignment(String device, DeviceType vmf) {

        // The vmf argument is not used; only the reconstituted device identity drives the lookup.
        try {
            SAP sap = AssetDataHelper.getAssetService().getSAP(Identity.reconstitute(device));
            return sap;

        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to get Support Application assignment", re);
        } catch (IdentityException ie) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to get Support Application assignment", ie);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to get Support Application assignment", ae);
        }
    }

    /**
     * Re-constitute the associated instance of <code>Identity</code> referred to by the given
     * device key, then look up the Support App assigned to it.
     *
     *
     * @param device the asset ID for the  device in the unbound-component
     *
     * @return the support application associated with the specified asset.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     */
    public SAP getAssignment(String device) {

        try {
            SAP sap = AssetDataHelper.getAssetService().getSAP(Identity.reconstitute(device));

            return sap;

        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to get Support Application assignment", re);
        } catch (IdentityException ie) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to get Support Application assignment", ie);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to get Support Application assignment", ae);
        }
    }

    /**
     * Get the Supporting App assigned for the specified asset (device-level).
     *
     * @param deviceID the asset ID for the  device in the unbound-component
     *
     * @return the assigned Support App, or
     * <b>NULL</b> if there is no explicit asset ID assignment made.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     */
    public SAP getAssignment(Identity deviceID) {

        try {
            SAP sap = AssetDataHelper.getAssetService().getSAP(deviceID);

            return sap;

        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to get Support Application assignment", re);
        } catch (IdentityException ie) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to get Support Application assignment", ie);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to get Support Application assignment", ae);
        }
    }

    /**
     * Get the SAP location for the specified asset.
     *
     * @param deviceID the asset to get the app location for.
     * @param resolve <b>TRUE</b> to attempt to resolve the location.
     *
     * @return the SAP location, or <b>NULL</b> if no SAP has been assigned to the specified asset.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     */
    public String getAppLocation(String deviceID, boolean resolve) {

        try {
            return AssetDataHelper.getAssetService().getAppLocation(Identity.reconstitute(deviceID), resolve);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to get Support Application location", re);
        } catch (IdentityException ie) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to get Support Application location", ie);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to get Support Application location", ae);
        }
    }

    /**
     * Get a support app based on the name.
     *
     * @param appName of the supporting app to get.
     *
     * @return the Supporting App, or <b>NULL</b> if there is no app with that name.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     */
    public SAP getSupportApp(String appName) {

        try {
            return AssetDataHelper.getAssetService().getSAP(appName);

        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to retrieve Support Application", re);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to retrieve Support Application", ae);
        }
    }

    /**
     * Retrieve the SAP with the given name, and throw a helpful exception if the specified name or VMF are
     * illegal.<p>
     *
     * This is a helper method to focus the constraints and exception reasons.
     *
     * @param vmf the device type to assign to.
     * @param appName the name of the application to assign.
     *
     * @return the SAP that has the same name as the desired SAP name AND is assignable to the given VMF.
     *
     * @throws RemoteException if there is problem with remote component
     * @throws AssetException if the service thrown asset exception
     * @throws ApplicationErrorException if an argument is null, if the name isn't corresponding to any
     *         known SAP, or if the SAP doesn't lend to the given vmf.
     */
    private SAP getSapOrFail(DeviceType vmf, String appName) throws RemoteException, AssetException {

        // Checks run in this order: name, then device type, then existence, then a flavor match,
        // so the first failing rule decides the message.
        if (appName == null) {
            throw new ApplicationErrorException("Failed to complete SAP operation",
                new IllegalArgumentException("SAP name must be non-null"));
        }

        if (vmf == null) {
            throw new ApplicationErrorException("Failed to complete SAP operation",
                new IllegalArgumentException("Device type must be non-null"));
        }

        // get a handle on the sap that's desired
        SAP sap = AssetDataHelper.getAssetService().getSAP(appName);

        if (sap == null) {
            throw new ApplicationErrorException("Failed to complete SAP operation",
                new IllegalArgumentException("Given SAP name '" + appName +
                    "' is not available to be assigned: does not exist!"));
        }
        // An app may be assigned to a device type only when its asset type equals that type's
        // flavor; for example a SWITCH app cannot be assigned to an ARRAY type.
        if (!sap.getAssetType().equals(vmf.getDeviceFlavor())) {
            throw new ApplicationErrorException("Failed to complete SAP operation",
                new IllegalArgumentException("Given SAP asset type '" + sap.getAssetType() + "' must be equivalent to " +
                "given assignment category " + "(" + vmf.getDeviceFlavor() + ")"));
        }

        return sap;
    }

    /**
     * Specify an application to be used to support Assets.
     *
     * @param device the asset ID to assign to.
     * @param appName the name of the application to assign.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     * @throws ApplicationErrorException if the data-backend encountered an error
     */
    public void setAssignment(String device, String appName) {

        // Only existence of the named app is checked here; unlike the device-type path, there is
        // no flavor match against the device.
        try {
            // get a handle on the sap that's desired
            SAP sap = AssetDataHelper.getAssetService().getSAP(appName);

            if (sap == null) {
                throw new ApplicationErrorException("Failed to assign SAP",
                    new IllegalArgumentException("Given SAP name '" + appName +
                        "' is not available to be assigned: does not exist!"));
            }
            AssetDataHelper.getAssetService().setSAP(Identity.reconstitute(device), sap);

        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to set Support Application assignment", re);
        } catch (IdentityException ie) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to set Support Application assignment", ie);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to set Support Application assignment", ae);
        }
    }

    /**
     * Specify a supporting application for the specified device.
     *
     * @param deviceID the guid that is desired to have support for.
     * @param sap the Supporting App to be used for any subject devices.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     * @throws ApplicationErrorException if the data-backend encountered an error
     */
    public void setAssignment(Identity deviceID, SAP sap) {

        try {
            if (sap == null) {
                throw new ApplicationErrorException("Failed to assign SAP",
                    new IllegalArgumentException("SAP must be non-null"));
            }

            AssetDataHelper.getAssetService().setSAP(deviceID, sap);

        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to set Support Application assignment", re);
        } catch (IdentityException ie) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to set Support Application assignment", ie);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to set Support Application assignment", ae);
        } catch (IllegalArgumentException iae) {
            throw new ApplicationErrorException("Failed to set Support Application assignment", iae);
        }
    }

    /**
     * Specify an application to be used to support assets in the specified VMF.
     *
     * @param vmf the assignment category that determines which assets will have the SAP assignment.
     * @param appName the name of the application to assign.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     * @throws ApplicationErrorException if the SAP data-backend encounters any error.
     */
    public void setAssignment(DeviceType vmf, String appName) {

        try {

            // getSapOrFail enforces the null, existence and flavor rules before anything is
            // written.
            SAP sap = getSapOrFail(vmf, appName);
            AssetDataHelper.getAssetService().setSAP(vmf, sap);

        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to assign Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to assign Support Application", re);
        } catch (DeviceTypeException dte) {
            throw new RemoteServiceException("Failed to assign Support Application", dte);

        } catch (IllegalArgumentException iae) {
            throw new ApplicationErrorException("Failed to assign SAP", iae);
        }
    }

    /**
     * Specify a supporting application for the given assignment category.
     *
     * @param vmf the assignment category that determines which assets will have the SAP assignment.
     * @param sap the Supporting App to be used for any subject devices.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     * @throws ApplicationErrorException if the data-backend encountered an error
     */
    public void setAssignment(DeviceType vmf, SAP sap) {

        try {
            if (sap == null) {
                throw new ApplicationErrorException("Failed to assign SAP",
                    new IllegalArgumentException("SAP must be non-null"));
            }

            AssetDataHelper.getAssetService().setSAP(vmf, sap);

        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to assign Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to assign Support Application", re);
        } catch (DeviceTypeException dte) {
            throw new RemoteServiceException("Failed to assign Support Application", dte);

        } catch (IllegalArgumentException iae) {
            throw new ApplicationErrorException("Failed to assign SAP", iae);
        }
    }

    /**
     * Drop a support app assignment for the specified assignment category.
     *
     * @param vmf the assignment category that determines which assets will have the SAP assignment.
     *
     * @throws RemoteServiceException if the service-backend encountered an error.
     * @throws ApplicationErrorException if the data-backend encountered an error
     */
    public void deleteAssignment(DeviceType vmf) {

        // Passing null as the SAP is how a device-type assignment is cleared.
        try {
            /// delete by assigning null
            AssetDataHelper.getAssetService().setSAP(vmf, null);

        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to delete Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to delete Support Application", re);
        } catch (DeviceTypeException dte) {
            throw new RemoteServiceException("Failed to delete Support Application", dte);

        } catch (IllegalArgumentException iae) {
            throw new ApplicationErrorException("Failed to delete SAP", iae);
        }
    }

    /**
     * Get Device types for the specified application.
     *
     * @param appName the specified application.
     *
     * @return an array of device types for the specified application.
     *
     * @throws {@link RemoteServiceException} if there is problem with the remote service
     */
    public DeviceType[] getDeviceTypesFor(String appName) {

        try {
            return AssetDataHelper.getAssetService().getDeviceTypesFor(appName);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to retrieve DeviceTypes for ", re);
        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to retrieve DeviceTypes for ", ae);
        }
    }

    private void printHasAssignment(String msg, String[] devices, DeviceType[] vmfs) {

        System.out.println("\n--------" + msg + "--------\n");

        // devices and vmfs are read as parallel arrays, so vmfs must be at least as long as
        // devices.
        for (int i = 0; i < devices.length; i++) {
            String device = devices[i];
            DeviceType vmf = vmfs[i];
            System.out.println(device + "--> " + getAssignment(device, vmf));
        }
    }

    private  void printAllAssignments(String msg) {

        try {
            SAP[] saps = AssetDataHelper.getAssetService().getSAPs();
            System.out.println("\n--------" + msg + "--------\n");

            for (int i = 0; i < saps.length; i++) {
                DeviceType[] devices = AssetDataHelper.getAssetService().getDeviceTypesFor(saps[i].getAppName());
                for (int k = 0; k < devices.length; k++) {
                    DeviceType vmf = devices[k];
                    System.out.println(vmf + "--> " + saps[i].getAppName());
                }
            }

        } catch (RemoteException re) {
            System.err.println("WARNING: problem with remote communications: " + re);
        } catch (AssetException ae) {
            System.err.println("Failed to retrieve DeviceTypes for " + ae);
        }
    }

    private void printPerDeviceAssignments(String msg, String[] devices, DeviceType[] vmfs) {

        System.out.println("\n--------" + msg + "--------\n");

        for (int i = 0; i < devices.length; i++) {
            String device = devices[i];
            DeviceType thisVmf = vmfs[i];
            System.out.println("    " + device + "---> " + getAssignment(device, thisVmf));
        }
    }

    private void printAllApps(String msg) {

        System.out.println("\n---------- " + msg + " -----------\n");
        String[] sapNames = getSupportAppNames();
        String comma = "";
        for (int i = 0; i < sapNames.length; i++) {
            System.out.print(comma + sapNames[i]);
            comma = ",";
        }
        System.out.println("");
        SAP[] sapps = getSupportApps();
        for (int i = 0; i < sapps.length; i++) {
            System.out.println(sapps[i].getAppName() + ", " + sapps[i].getAppLocation() + ", " + sapps[i].getAssetType());
        }
    }

    /**
     * Removes every SAP one at a time; a failure partway leaves the earlier ones deleted.
     */
    protected void deleteAllSaps() {

        try {
            SAP[] saps = AssetDataHelper.getAssetService().getSAPs();
            for (int i = 0; i < saps.length; i++) {
                AssetDataHelper.getAssetService().deleteSAP(saps[i]);
            }

        } catch (AssetException ae) {
            // err on storage / update...
            throw new RemoteServiceException("Failed to update Support Application", ae);
        } catch (RemoteException re) {
            // problem communicating with remote component
            throw new RemoteServiceException("Failed to update Support Application", re);
        }
    }

    /**
     * Test driver that clears all apps and then exercises create, assign, update and delete
     * against the live asset service, printing results.
     */
    public static void main(String[] args) {

        SupportAppDataHelper sapDH = new SupportAppDataHelper(Locale.US);
        sapDH.deleteAllSaps();

        // Inject blindly...

        // switches
        create("ESM1.0", "http://localhost:8080", DeviceFlavor.SWITCH);
        // array
        create("ESM1.3", "http://localhost:8081", DeviceFlavor.ARRAY);
        // switch
        create("HiCommand", "http://localhost:8082", DeviceFlavor.SWITCH);

        SAP[] allApps = sapDH.getSupportApps();
        String[] APPS = sapDH.getSupportAppNames();

        // list all apps
        sapDH.printAllApps("List ALL Supporting Apps");

        // list switch apps
        System.out.println("\n---------- List Supporting App names for SWITCH -----------\n");
        SAP[] switchApps = sapDH.getSupportApps(DeviceFlavor.SWITCH);
        for (int i = 0; i < switchApps.length; i++) {
            System.out.println(switchApps[i].getAppName());
        }
        // list storage apps
        System.out.println("\n---------- List Supporting App names for STORAGE -----------\n");
        SAP[] storageApps = sapDH.getSupportApps(DeviceFlavor.ARRAY);
        for (int i = 0; i < storageApps.length; i++) {
            System.out.println(storageApps[i].getAppName());
        }


        // make dummy assetID's

        String[] ASSET_IDS = {"SW-001", "SW-002", "STORAGE-1", "SW-003"};

        // Four switches

        DeviceType vmf1 = DeviceType.getInstance(DeviceFlavor.SWITCH, ElementVendor.getInstance("Brocade"),
            ElementModel.getInstance("sw-deluxe"), ElementRevision.getInstance("xt-6444-001"));

        // These types are created only for their effect on DeviceType.getInstance; the results are
        // not kept.
        DeviceType.getInstance(DeviceFlavor.SWITCH, ElementVendor.getInstance("Cisco"),
            ElementModel.getInstance("cis1001"), ElementRevision.getInstance("Rev 01.b"));

        DeviceType.getInstance(DeviceFlavor.SWITCH, ElementVendor.getInstance("EMC"),
            ElementModel.getInstance("10K"), ElementRevision.getInstance("EMC-10K-1.18b"));

        DeviceType.getInstance(DeviceFlavor.SWITCH, ElementVendor.getInstance("Brocade"),
            ElementModel.getInstance("Deluxe"), ElementRevision.getInstance("xt-6444-002b"));

        // Five array models

        DeviceType vmf2 = DeviceType.getInstance(DeviceFlavor.ARRAY, ElementVendor.getInstance("Sun"),
            ElementModel.getInstance("T3"), ElementRevision.getInstance("V0.4.3"));

        DeviceType.getInstance(DeviceFlavor.ARRAY, ElementVendor.getInstance("Sun"), ElementModel.getInstance("T4"),
            ElementRevision.getInstance("V1"));

        DeviceType.getInstance(DeviceFlavor.ARRAY, ElementVendor.getInstance("IBM"), ElementModel.getInstance("Super"),
            ElementRevision.getInstance("V2"));

        DeviceType.getInstance(DeviceFlavor.ARRAY, ElementVendor.getInstance("BMC"), ElementModel.getInstance("hyper"),
            ElementRevision.getInstance("4800-005"));

        DeviceType.getInstance(DeviceFlavor.ARRAY, ElementVendor.getInstance("Cisco"), ElementModel.getInstance("Gigabit"),
            ElementRevision.getInstance("X-33"));

        // Parallel to ASSET_IDS: the three switch IDs use vmf1 and STORAGE-1 uses vmf2.
        DeviceType[] VMFS = {vmf1, vmf1, vmf2, vmf1};

        // null assignments for all devices...
        sapDH.printHasAssignment("NONE should have any assignments", ASSET_IDS, VMFS);

        // now, assign the second app to a single device
        SAP sapToAssign = sapDH.getSupportApp(APPS[1]);
        String deviceID = "guid:1~array~sun~T3~wwn~50020F230000097D";
        sapDH.setAssignment(deviceID, sapToAssign.getAppName());
        SAP assignedSap = sapDH.getAssignment(deviceID, vmf1);

        if (sapToAssign.isEqual(assignedSap)) {
            System.out.println("Assigned SAP is as expected !!!");
        } else {
            System.err.println("WARNING! Assigned SAP is NOT as expected!!!");
        }

        // overlay the first app with the first switch
        sapDH.setAssignment(vmf1, APPS[0]);

        // show that switches indeed have SWITCH assignments
        sapDH.printHasAssignment("After setting a VMF assignment for switches", ASSET_IDS, VMFS);

        // show that all switches share common assignment
        sapDH.printAllAssignments("VMF '" + vmf1 + "' should have assignment with '" + APPS[0] + "'");


        // now create two separate assignments, one per each of a device

        sapDH.printPerDeviceAssignments("Switches should have assignments with '" + APPS[0] + "'", ASSET_IDS, VMFS);

        // NOW: have THIS asset have different assignments
        sapDH.setAssignment(ASSET_IDS[1], APPS[2]);
        sapDH.setAssignment(ASSET_IDS[3], APPS[2]);
        sapDH.printAllAssignments(ASSET_IDS[1] + " and " + ASSET_IDS[3] + " should have assignment with '" + APPS[2] + "'");

        // show the current assignments

        sapDH.printPerDeviceAssignments("Assignments on per-device basis", ASSET_IDS, VMFS);

        // now show an update for app 2's URL setting
        sapDH.printAllApps("All Apps, before update");
        SAP app = sapDH.getSupportApp(APPS[2]);
        sapDH.update(APPS[2], null, "http://newURL:6789", null);
        sapDH.printAllApps("Apps, with 'newURL' for " + APPS[2]);
        sapDH.printAllAssignments("Assignments with 'newURL'");

        // now a name change
        sapDH.update(APPS[2], "NewAppName", null, null);
        // After a rename the names are fetched again so APPS[2] refers to the current name.
        APPS = sapDH.getSupportAppNames();
        sapDH.printAllApps("Apps, with 'NewAppName' for " + APPS[2]);
        sapDH.printAllAssignments("Assignments with 'NewAppName'");
        System.out.println("Fetch 'NewAppName' --> '" + sapDH.getSupportApp("NewAppName") + "'");

        // delete an app with assignments
        sapDH.printAllApps("All Apps, before delete");
        sapDH.printAllAssignments("Assignments before delete " + APPS[2]);
        app = sapDH.getSupportApp(APPS[2]);
        sapDH.delete(app.getAppName());
        sapDH.printAllApps("Apps, after delete " + APPS[2]);
        sapDH.printAllAssignments("Assignments after delete " + APPS[2]);

        // Recreates the app so the data matches the state it had near the start.
        create("ESM1.3", "http://localhost:8081", DeviceFlavor.ARRAY);
        allApps = sapDH.getSupportApps();
        APPS = sapDH.getSupportAppNames();
    }

}
