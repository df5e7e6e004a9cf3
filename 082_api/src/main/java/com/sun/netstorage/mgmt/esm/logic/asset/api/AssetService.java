package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceTypeException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementConnectivity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.Service;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 * This is the asset service API. The asset service manages storage devices such
 * as
 * hosts, storage arrays and switches. The asset server provides services for
 * im-
 * porting assets, searching for assets and managing Service Access Points (SAPs)
 * for assets.
 *
 */
public interface AssetService extends Service
{
    // - - C L A S S I F I C I A T I O N - -

    /**
     * SCCS identity.
     */
    String SCCS_ID =
        "@(#)AssetService.java 1.18   04/01/16 SMI";

    // - - A S S E T - -

    /**
     * gets available types for the search
     * @return a list of device types supported (such as sunfire systems)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public DeviceType[] getAssetTypes()
        throws RemoteException, AssetException;

    /**
     * Using the search string and locale specified, this
     * searches all detailed properties for the elements
     * which are qualified by the AssetQuery and the
     * query string.  If the search string is a null or empty,
     * then all assets will be returned which match
     * the filters specified in AssetQuery. The locale is used
     * so we can internationalize the search (such as with E or F accents).
     * Currently, the search is limited to matching only the first property
     * which meets the filter.
     *
     * @param myQuery the query filter
     * @param mySearchString the search pattern, such as *
     * @param loc the java.util.Locale to use for accents, etc
     * @return response list of ElmentSummaries back for the filters
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public ElementSummary[] searchAssets(AssetQuery myQuery,
        String mySearchString,
        Locale loc)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Using the search string specified via a wildcard match,
     * this searches all detailed properties for the elements
     * which are qualified by the AssetQuery and the
     * query string.  If the search string is a null or empty,
     * then all assets will be returned which match
     * the filters specified in AssetQuery.
     * Currently, the search is limited to matching only the first property
     * which meets the filter.
     *
     * @param myQuery the query filter
     * @param mySearchString the search pattern, such as *
     * @return response list of ElmentSummaries back for the filters
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public ElementSummary[] searchAssets(AssetQuery myQuery,
        String mySearchString)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Get a description of the identified storage devices.
     * @param scope_id optional scopeid to search under, such as a host,
     *                 switch, or SM
     * @return response list of assets (without details)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public ElementSummary[] getAssets(Identity scope_id)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Get a description of the identified storage devices.
     * @param scope_id optional scopeid to search under, such as a host,
     *                 switch, or SM
     * @param flavor the flavor type to query for
     * @return response list of assets (without details)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public ElementSummary[] getAssets(Identity scope_id, DeviceFlavor flavor)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Get a description of the identified storage devices.
     * @param scope_id optional scopeid to search under, such as a host,
     *                 switch, or SM
     * @param atype the type to query for
     * @return response list of assets (without details)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public ElementSummary[] getAssets(Identity scope_id, DeviceType atype)
        throws RemoteException, AssetException, IdentityException;

    /**
     * get the elements based upon the query
     * @param myQuery query filter
     * @return current list of assets matching type
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public ElementSummary[] getAssets(AssetQuery myQuery)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Get the details of a specific asset.
     * @param asset_id asset identifier
     * @return asset details and annotations (without components)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public AssetDetails getAssetDetails(Identity asset_id)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Delete a specific asset. This will also perform a removal of
     * components (such as Fru's heirarchically)
     * @param asset_id asset identifier
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public void deleteAsset(Identity asset_id)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Get a description of the components of given asset.
     * @param asset_id id key for specific asset
     * @return response list of asset components, for example, disks,
     *                  volumes, etc. (without details)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public ElementSummary[] getComponents(Identity asset_id)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Get a description of the identified storage component.
     * Type is the key for filter.  If asset_id = null, this returns
     * all the components of type element type
     * @param asset_id id key for specific asset
     * @param ftype the fru type to query for
     * @return response list of asset components, for example, storage
     *                  volumes.
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public ElementSummary[] getComponents(Identity asset_id,
        ElementType ftype)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Get a description of the components of given asset.
     * @param component_id id key for specific asset
     * @return asset details for the component
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public ElementDetails getComponentDetails(Identity component_id)
        throws RemoteException, AssetException, IdentityException;


    /**
     * Get a description of the specified storage device.  note
     * that get Asset details does the same call.
     * @param asset_id id key for specific asset
     * @return response AssetAnnotation
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public AssetAnnotation getAssetAnnotation(Identity asset_id)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Set description for the specified storage device.
     * @param asset_id id key for specific asset
     * @param myAssetAnnotation annotation to use
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public void setAssetAnnotation(
        Identity asset_id, AssetAnnotation myAssetAnnotation)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Get SAP for the specified identity. Note this does the same
     * call as get asset details
     * @param asset_id id key for specific asset
     * @return response SAP
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public SAP getSAP(Identity asset_id)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Set Support Application  for the specified Asset.
     * Note, it looks up the DeviceType and sets SAP. user should call
     * getSAP to determine what Type was used
     * @param asset_id id key for specific asset
     * @param sap Support Application object to use
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public void setSAP(Identity asset_id, SAP sap)
        throws RemoteException, AssetException, IdentityException;

    /**
     * Get SAP for the specified Asset type.
     * @param type type key
     * @return response SAP
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public SAP getSAP(DeviceType type)
        throws RemoteException, AssetException;

    /**
     * Set SAP (Support Application Properties)  for the specified Asset Type.
     * @param type the deivce type
     * @param sap SAP to set
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     * @throws DeviceTypeException device type was illegal
     */
    public void setSAP(DeviceType type, SAP sap)
        throws RemoteException, AssetException, DeviceTypeException;

    /**
     * deletes a Support Application  for the specified Asset.
     * @param sap SAP data to delete
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public void deleteSAP(SAP sap)
        throws RemoteException, AssetException;

    /**
     * Launch support application based upon key elements
     * @param sap SAP to use
     * @param hostName host to launch onto
     * @return process id
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public int launchSAP(SAP sap, String hostName)
        throws RemoteException, AssetException;

    /**
     * Launch a default support application based upon deivce identity
     * position in a fabric if necessary
     * @param asset_id id key for specific asset
     * @param hostName host to launch onto
     * @return process id
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public int launchSAP(Identity asset_id, String hostName)
        throws RemoteException, AssetException;


    /**
     * gets device types based upon the application name
     * @param appName application to search for
     * @return array of device types, declared in
     *          com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public DeviceType[] getDeviceTypesFor(String appName)
        throws RemoteException, AssetException;

     /**
     * gets SAP by name
     * @param name SAP name
     * @return SAP identified, or null
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public SAP getSAP(String name)
        throws RemoteException, AssetException;

    /**
     * gets SAP array
     *
     * @return SAP[], possibly null
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public SAP[] getSAPs()
        throws RemoteException, AssetException;

    /**
     * gets SAPs by flavor
     * @param flavor sap flavor and key search
     *
     * @return SAP[], possibly null
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public SAP[] getSAPs(DeviceFlavor flavor)
        throws RemoteException, AssetException;

    /**
     * Locates application using rmi
     * @param _aid device identity
     * @param remote got remote host
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @return app location as a host name
     */
    public String getAppLocation(
        Identity _aid,
        boolean remote)
        throws IdentityException, AssetException, RemoteException;



    /**
     * Sets SAP by name,  changing process and flavor
     * @param sap SAP (must contain both DeviceType and name)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public void setSAP(SAP sap)
        throws RemoteException, AssetException;

    /**
     * modifies  SAP  by unique key, changing process and flavor
     * @param name cannot be null
     * @param process cannot be null
     * @param vendor cannot be null
     * @param flavor can be null
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public void updateSAP (
            String name,
            String process,
            String vendor,
            DeviceFlavor flavor)
            throws RemoteException, AssetException;

    /**
     * sets the Asset monitor to be active
     * @param asset_id asset identifier
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @param mon to set (true means to mon, false means no)
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public void setAssetMonitor(Identity asset_id,
        boolean mon)
        throws RemoteException, AssetException, IdentityException;

    /**
     * gets the Asset monitor of an asset
     * @param asset_id asset identifier
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @return true if monitoring, else false
     * @throws IdentityException thrown if the Identity failed or not found
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public boolean isAssetMonitor(Identity asset_id)
        throws RemoteException, AssetException, IdentityException;

    /**
     * sets the Asset monitor of an asset type
     * @param type DeviceType
     * @param mon to set (true means to mon, false means no)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     * @throws DeviceTypeException Illegal DeviceType
     */
    public void setAssetMonitor(DeviceType type,
        boolean mon)
        throws RemoteException, AssetException, DeviceTypeException;

    /**
     * gets the Asset monitor of an asset type
     * @param type DeviceType
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @return true if monitoring, else false
     * @throws AssetException thrown if there is some sort of lookup problem
     * @throws DeviceTypeException Illegal DeviceType
     */
    public boolean isAssetMonitor(DeviceType type)
        throws RemoteException, AssetException, DeviceTypeException;

    /**
     * sets the Asset monitor for all assets (such for startup/ shutdown)
     * @param mon to set (true means to mon, false means no)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public void setAssetMonitor(boolean mon)
        throws RemoteException, AssetException;

    /**
     * gets the Asset monitor for all assets (such for startup/shutdown)
     * @throws RemoteException thrown if there is some sort of
     *                               RMI/networking/etc
     *                               problems contacting the database.
     * @return true if monitoring, else false
     * @throws AssetException thrown if there is some sort of lookup problem
     */
    public boolean isAssetMonitor()
        throws RemoteException, AssetException;

    /**
     * Returns the devices of the given scope (a fabric or a device) with their ports.
     */
    public ElementConnectivity[] getPorts(Identity sourceDevice)
        throws RemoteException, AssetException, IdentityException;

}
