package com.sun.jade.logic.asset;

import com.sun.jade.util.Item;

/**
 * An asset item
 */
public interface AssetItem extends Item {
}
