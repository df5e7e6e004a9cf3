package com.sun.netstorage.mgmt.common.datamodel;

/**
 * <p>This interface defines a class that can contain an aggregate of managed
 * assets for different types of managed component in the common
 * general framework.</p>
 *
 * <p>You can retrieve list of AssetAggregate, using
 * {@link com.sun.netstorage.mgmt.common.datamodel.AssetStorage#getAssetAggregate}
 */
public interface AssetAggregate
{
    /**
     * Quantity field. Number representing the number of assets in this
     * aggregate.
     */
    public static final String FIELD_QUANTITY = "Quantity";

    /**
     * Type field.
     */
    public static final String FIELD_TYPE = "Type";

    /**
     * vendor and model
     */
    public static final String FIELD_VENDOR_MODEL = "Vendor/Model";

    // OBJECT FIELDS


	/**
     * Get this Asset aggregate's quantity. This returns how many assets
     * belong to this aggregate.
     *
     * @return  Quantity as in int
     */
    public int getQuantity();

    /**
     * Get this Asset aggregate's type. This returns which Asset Type is
     * represented by this aggregate.
     *
     * @return  Type as String.  This String Type is defined by the
     *          {@link com.sun.netstorage.mgmt.common.datamodel.AssetStorage} interface.

     * @see AssetStorage
     */
    public String getType();


    /**
     * Get vendor and model mapping of assets
     *
     * @return  String
     */
    public String getVendorAndModel();
}
