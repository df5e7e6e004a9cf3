package com.sun.jade.logic.asset;

import com.sun.jade.logic.mf.ServiceHelper;

import java.io.Serializable;
import java.rmi.Remote;

/**
 * AssetHelper is the interface that must be implemented
 * by all asset helpers.
 */
public interface AssetHelper 
			extends ServiceHelper, Asset, Remote, Serializable {
/**
 * The name of this interface implemented as
 * a string rather than a class.
 */
    public static final String HELPER_NAME =
	"com.sun.jade.logic.asset.AssetHelper";
}
