/*
 * Remote wrapper that lets a local ViewHelper be called over RMI. Constructing it exports the
 * object through UnicastRemoteObject, and every view method forwards its arguments unchanged to
 * the wrapped view and returns that view's result.
 */
package com.sun.jade.logic.view;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Locale;

@SuppressWarnings("serial") // Not expected to serialize
public class RMIC_ViewHelper extends UnicastRemoteObject 
		implements ViewHelper, Remote {
    
    private ViewHelper view;
    public static final String sccs_id = "@(#)RMIC_ViewHelper.java\t1.3 07/12/03 SMI";

    /**
     * Exposed for RMIC
     */
    public RMIC_ViewHelper() throws RemoteException {
	// This constructor leaves view null, so the forwarding methods need an instance built with the
	// other constructor; getHelperName works either way.
	super();
    }

    public RMIC_ViewHelper(ViewHelper view) 
	throws RemoteException {
	
	super();	
	this.view = view;
    }


    public Views getViews() throws RemoteException {
	return view.getViews();
    }

    public ViewItem[] getViewItems(String view_name) 
	throws RemoteException {
	
	return view.getViewItems(view_name);
    }

    public ViewItem[] getViewItems(ReferenceForMSE mse, String name) 
	throws RemoteException {
	
	return view.getViewItems(mse,name);
    }
    
    /**
     * Returns the shared constant instead of asking the wrapped view, so the name is the same
     * whatever view is wrapped.
     */
    public String getHelperName() {
	return ViewHelper.HELPER_NAME;
    }

    public ViewItem[] getAssetView(final Locale locale) throws RemoteException {
        return view.getAssetView(locale);
    }

    public ViewItem[] getAssetView(final Locale locale, final ReferenceForMSE mse) throws RemoteException {
        return view.getAssetView(locale, mse);
    }

    public ViewItem[] getHealthView(final Locale locale) throws RemoteException {
        return view.getHealthView(locale);
    }

    public ViewItem[] getHealthView(final Locale locale, final ReferenceForMSE mse) throws RemoteException {
        return view.getHealthView(locale, mse);
    }
}
