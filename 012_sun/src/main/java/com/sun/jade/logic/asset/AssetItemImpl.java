package com.sun.jade.logic.asset;

import com.sun.jade.util.ItemImpl;

/**
 * An AssetItem consists of a name, and an Object.
 */
public class AssetItemImpl
		extends ItemImpl
		implements AssetItem {

    /**
     * Adds only the AssetItem marker type to ItemImpl.
     */
    public AssetItemImpl(String name, Object value) {
	super(name, value);
    }

}
