/*
 * Serializable container of asset and health view items, optionally nesting further Views.
 */
package com.sun.jade.logic.view;

import java.io.Serializable;

public interface Views extends Serializable {
    public ViewItem[] getAssetView();
    public ViewItem[] getHealthView();
    public boolean hasSubViews();
    public Views[]  getSubViews();
}
