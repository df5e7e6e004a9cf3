package com.sun.jade.logic.view;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.io.Serializable;

/**
 * The <code>Views</code> interface provides access to view inforamtion.
 *
 */
public interface Views extends Serializable {

    /**
     * Gets the Asset view for the component.
     *
     * @return  the asset view.
     */
    ViewItem[] getAssetView();

    /**
     * Gets the current Health view for the component.
     *
     * @return  the health view.
     */
    ViewItem[] getHealthView();

    /**
     * Is there any sub views?
     *
     * @return  true if a sub view.
     */
    boolean hasSubViews();

    /**
     * Gets all the sub views.
     *
     * @return  an array of sub views of components.
     */
    Views[] getSubViews();

    /**
     * Gets the <code>ReferenceForMSE</code> of the component.
     *
     * @return  the reference to the component.
     */
    ReferenceForMSE getMSE();
}
