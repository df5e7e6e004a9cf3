package com.sun.jade.logic.view;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.rmi.RemoteException;
import java.util.LinkedList;
import java.util.Locale;

/**
 * The <code>ViewImpl</code> class provides access to view inforamtion.
 *
 */
public class ViewsImpl implements Views {

    /**
     * Source code control
     */
    public static final String sccs_id = "@(#)ViewsImpl.java\t1.5 11/05/03 SMI";

    /**
     * The reference to the Asset attributes of the component.
     */
    private ViewItem asset[];

    /**
     * The reference to Health attributes of the component.
     */
    private ViewItem health[];

    /**
     * The reference to sub views.
     */
    private LinkedList sub;

    /**
     * The reference to the component.
     */
    private ReferenceForMSE mse;

    /**
     * Constructs an instance of <code>ViewImpl</code>.
     *
     * @param mse  the reference to the component.
     * @param gd  the reference for generating views 
     * @exception RemoteException if callbacking fails
     */
    public ViewsImpl(ReferenceForMSE mse, ViewHelper gd) throws RemoteException {
		// Asset and health items are fetched once at construction; later changes in the source are
		// not reflected.
		this.mse = mse;
		asset = gd.getViewItems(mse, "Asset");
		health = gd.getViewItems(mse, "Health");
    }

    /**
     * Constructs an instance of <code>ViewImpl</code>. New interface uses
     * Locale to get the resource.
     *
     * @param mse  the reference to the component.
     * @param vh  the reference for generating views 
     * @param l  the resource locale
     * @exception RemoteException if callbacking fails
     */
    public ViewsImpl(ReferenceForMSE mse, ViewHelper vh, Locale l) throws RemoteException {
		// This variant uses the locale-aware helper calls in place of the type-name lookup.
		this.mse = mse;
		asset = vh.getAssetView(l, mse);
		health = vh.getHealthView(l, mse);
    }

    /**
     * Constructs an instance of <code>ViewImpl</code>.
     *
     * @param mse  the reference to the component.
     * @param asset  asset items.
     * @param health  health items.
     * @exception RemoteException if callbacking fails
     */
    public ViewsImpl(ReferenceForMSE mse, ViewItem[] asset, ViewItem[] health) throws RemoteException {
		this.mse = mse;
		this.asset = asset;
		this.health = health;
    }

    /**
     * Gets the <code>ReferenceForMSE</code> of the component.
     *
     * @return  the reference to the component.
     */
    public ReferenceForMSE getMSE() {
		return mse;
    }

    /**
     * Gets the Asset view for the component.
     *
     * @return  the asset view.
     */
    public ViewItem[] getAssetView() {
		return asset;
    }

    /**
     * Gets the Health view for the component.
     *
     * @return  the health view.
     */
    public ViewItem[] getHealthView() {
		return health;
    }

    /**
     * Is there any sub views?
     *
     * @return  true if there are sub views.
     */
    public boolean hasSubViews() {
		// A list that exists but is empty counts the same as having no sub views.
		if ((sub == null) || (sub.size() == 0)) {
	    	return false;
		} else {
	    	return true;
		}
    }

    /**
     * Gets all the sub views.
     *
     * @return  an array of sub views of components.
     */
    public synchronized Views[] getSubViews() {
		// Returns null until a sub view has been added, but an empty array never occurs from this
		// class, since the list only exists after an add.
		if (sub == null) {
	    	return null;
		}
		Views v[] = new Views[0];
		return (Views[])sub.toArray(v);
    }

    /**
     * Adds a sub view
     *
     * @param v  the reference to the sub views.
     */
    public synchronized void addSubView(Views v) { 
		// The list is created on the first add; adds and reads are synchronized, though
		// hasSubViews is not.
		if (sub == null) {
	    	sub = new LinkedList();
		}
		sub.add(v);
    }
}
