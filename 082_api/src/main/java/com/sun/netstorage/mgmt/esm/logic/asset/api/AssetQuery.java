package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * This object is a search filter to be used to retrieve Assets from the
 * AssetService.  The object has a scope identity, the asset type,
 * and the asset flavor.
 *
 *
 */
public class AssetQuery implements Serializable
{

    private static final String SCCS_ID =
     "@(#)AssetQuery.java 1.5   03/05/02 SMI";

    /**
     * this constructs a query, except for the setting of the filters
     * @param myScopeId the scope to search under
     * @param myAssetFlavor partitioning of the assets
     */
    public AssetQuery(Identity myScopeId, DeviceFlavor myAssetFlavor)
    {
        // The type filter is not set here and stays null until setAssetType is called.
        this.myScopeId = myScopeId;
        this.myAssetFlavor = myAssetFlavor;
    }

    /**
     * Empty Constructor with no filters and a null scope.
     */
    public AssetQuery()
    {
    }

    /**
     * Holds the current scopeId for this query
     */
    private Identity myScopeId=null;
    /**
     * this returns the current scope identifier.
     * @return current scope_id for this query
     */
    public final Identity getScopeId()
    {
        // May be null; both the default constructor and setScopeId allow a null scope.
        return myScopeId;
    }

    /**
     * sets the scope id for the query
     * @param myScopeId new scope id to use
     */
    public final void setScopeId(Identity myScopeId)
    {
        this.myScopeId = myScopeId;
    }

    /**
     * Asset flavor to search for.
     */
    private DeviceFlavor myAssetFlavor=null;

    /**
     * Getter for search filter flavor
     * @return optional flavor which is being filled out
     */
    public DeviceFlavor getAssetFlavor()
    {
        return this.myAssetFlavor;
    }

    /**
     * Setter of the flavor to seach for.  Can be null
     * @param myAssetFlavor the Asset Flavor to use
     */
    public void setAssetFlavor(DeviceFlavor myAssetFlavor)
    {
        // Null means no flavor filter is applied.
        this.myAssetFlavor = myAssetFlavor;
    }

    /**
     * Asset type to search for.
     */
    private DeviceType myAssetType=null;

    /**
     * Getter for search filter type
     * @return optional type which is being filled out
     */
    public DeviceType getAssetType()
    {
        return this.myAssetType;
    }

    /**
     * Setter of the type to seach for.  Can be null
     * @param myAssetType the Asset type to use
     */
    public void setAssetType(DeviceType myAssetType)
    {
        // Null means no type filter; type and flavor are kept apart and can both be set.
        this.myAssetType = myAssetType;
    }
}
