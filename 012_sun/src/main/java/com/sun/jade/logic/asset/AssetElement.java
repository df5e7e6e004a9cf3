package com.sun.jade.logic.asset;

import java.io.Serializable;

/**
 * An asset element. Class name refers to the base class name.
 */
public interface AssetElement extends Serializable {

/**
 * Gets the base class name of an asset.
 * @return the name of the class of this asset element
 */
    public String getBaseClassName();

/**
 * Gets the class name of an asset.
 * @return the name of the class of this asset element
 */
    public String getClassName();

/**
 * Gets the name of the asset element
 * @return the name of the asset element
 */
    public String getElementName();

/**
 * Gets the parent of an asset element
 * @return the parent of this asset element.
 * If this is null, this asset element is part of the parent server.
 */
    public AssetElement getParent();
    
}
