package com.sun.jade.logic.view;

import com.sun.jade.logic.asset.AssetItem;
import com.sun.jade.logic.health.HealthItem;
import com.sun.jade.util.locale.LocalizedString;

/**
 ** ViewItem consist of the name and the value of the item 
 ** that you want to present in view (health, asset, custom ..)
 **/
public interface ViewItem extends AssetItem, HealthItem {
    /**
     * The localized label for display; implementations may derive getName from it.
     */
    public LocalizedString  getDisplayName();
}
