package com.sun.jade.logic.view;

import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.ServiceHelper;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;

/**
 * The Service Helper Interface is used to get view information.
 *
 */
public interface ViewHelper extends ServiceHelper, Remote {

    /**
     * Lookup key for this helper; SimpleMF.getServiceHelper matches names against it exactly.
     */
    String HELPER_NAME = "com.sun.jade.logic.view.ViewHelper";
    /**
     * These are the view types. ViewHelperImpl builds "Model." + type property keys from them.
     */
    String VIEW_ASSET = "Asset";
    String VIEW_HEALTH = "Health";
    String sccs_id = "@(#)ViewHelper.java\t1.4 07/12/03 SMI";
    
    /**
     * Get views
     */
    public Views getViews() throws RemoteException;
    
    /**
     * Get the items of a view
     */
    public ViewItem[] getViewItems(String view_name) throws RemoteException;

    /**
     * Get the items of a view
     */
    public ViewItem[] getViewItems(ReferenceForMSE mse, String name) throws RemoteException;

    /**
     * The single-argument forms work on the helper's own MF, and the two-argument forms on the
     * given element.
     */
    public ViewItem[] getAssetView(final Locale locale) throws RemoteException;

    public ViewItem[] getAssetView(final Locale locale, final ReferenceForMSE mse) throws RemoteException;

    public ViewItem[] getHealthView(final Locale locale) throws RemoteException;

    public ViewItem[] getHealthView(final Locale locale, final ReferenceForMSE mse) throws RemoteException;
}
