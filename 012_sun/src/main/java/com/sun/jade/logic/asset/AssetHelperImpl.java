package com.sun.jade.logic.asset;

import com.sun.jade.logic.mf.MF;

import java.rmi.RemoteException;

/**
 * AssetHelper implementation.
 */
public class AssetHelperImpl implements AssetHelper {
/**
 * The MF that consumes this helper
 */
    private MF mf;
/**
 * the sccs id
 */
    private static final String sccs_id =
  "@(#)AssetHelperImpl.java\t1.2 04/03/02 ACME";


/**
 * Constructor. Stores the MF that
 * consumes this helper
 * @param m the MF
 */
    public AssetHelperImpl(MF m) {
	// Kept only so getMF can return it to callers of this helper.
	mf = m;
    }

/**
 * Gets a nil asset.
 */
    public AssetItem[] getProperties(AssetElement name)
	throws RemoteException {
	// The base helper knows no assets, so it returns an empty array, never null.
	return(new AssetItem[0]);
    }

/**
 * Gets a nil asset.
 */
    public AssetItem[] getProperties()
	throws RemoteException {
	return(new AssetItem[0]);
    }

/**
 * Gets the MF that consumes this helper
 */
    public MF getMF() throws RemoteException {
	return(mf);
    }

/**
 * Gets the name of this helper
 */
    public String getHelperName() throws RemoteException {
	return(HELPER_NAME);
    }
}
