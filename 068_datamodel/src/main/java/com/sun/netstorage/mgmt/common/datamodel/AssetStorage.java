package com.sun.netstorage.mgmt.common.datamodel;

/**
 * This interface manages storage of assets. An implementation of this interface
 * is not responsible for generating assets but merely persisting them in a
 * database of some sort.
 */
public interface AssetStorage
{

    /**
     * Specifies a type of managed component in the general framework
     * represented by this Asset.
     */
    public static final String ASSET_HOST = "Host";

    /**
     * Type representing storage array
     */
    public static final String ASSET_STORAGE = "Storage";

    /**
     * Type representing Switch
     */
    public static final String ASSET_SWITCH = "Switch";

    /**
     * Type representing LUN
     */
    public static final String ASSET_LUN = "LUN";

    /**
     * Type representing HBA
     */
    public static final String ASSET_HBA = "HBA";


    /**
     * Flag identifying Ascending-Order Sort. Used when retrieving Asset
     * details.
     */
    public static final boolean ASCENDING_ORDER = true;

    /**
     * Flag identifying Descending-Order Sort. Used when retrieving Asset
     * details.
     */
    public static final boolean DESCENDING_ORDER = false;

    // ASSET ROUTINES

    /**
     * Get all assets matching the parameters, sorted by <code>sortFields</code>.
     * These fields are Asset inner fields, not details specific to the Asset.
     *
     * @param  type         Type
     * @param  vendorModel  Vendor and Model formated in
     *                      [vendor]/[model] - wildcards can be used, vendor
     *                      is required
     * @param  sortFields   fields used to sort
     * @param  order        boolean array indicating the sort order of each
     *                      sort field, true: ascending order
     *
     * @exception  PersistenceException
     *
     * @return  Asset[]
     */

    public Asset[] getAssets(String type, String vendorModel, String[] sortFields,
        boolean[] order)
        throws PersistenceException;


    /**
     * Get aggregated assets matching the parameters. Ordered as requested by
     * each elements in the array <code>order</code> parameter.
     *
     * @param  types  Types
     * @param  vendorModel  Vendor and Model formated in
     *                      [vendor]/[model] - wildcards can be used
     * @param  order  boolean array indicating the sort order:
     *<pre>
     *      1st element -&gt; Type order, true: ascending order
     *      2nd element -&gt; Vendor/Model order, true: ascending order
     *</pre>
     * @exception  PersistenceException
     * @return  AssetAggregate[]
     */

    public AssetAggregate[] getAssetAggregate(String[] types,
        String vendorModel, boolean[] order)
        throws PersistenceException;


    /**
     * Get the unique asset by key.
     *
     * @param key - key
     * @return - the corresponding Asset, null if none found
     * @exception PersistenceException
     */
    public Asset getAsset(String key) throws PersistenceException;

}
