package com.sun.jade.logic.asset;

import com.sun.jade.logic.mf.MF;

import java.rmi.RemoteException;

/**
 * Simple asset helper implementation.
 */
public class SimpleAssetHelperImpl extends AssetHelperImpl {
/**
 * The name/value pairs of the specific assets
 */
    private AssetItem[] assetItems;

/**
 * Constructor.
 * @param mf the MF consuming this helper
 * @param assetItems the name/value pairs of the specific assets
 */
    public SimpleAssetHelperImpl(MF mf, AssetItem[] assetItems) {
	super(mf);
	// The array is stored as given, and getProperties hands that same array out.
	this.assetItems = assetItems;
    }

/**
 * Returns the asset items
 */
    public AssetItem[] getProperties()
	throws RemoteException {
	// Ignores the element form. getProperties(AssetElement) still returns the empty array
	// inherited from the parent class.
	return(assetItems);
    }
}
