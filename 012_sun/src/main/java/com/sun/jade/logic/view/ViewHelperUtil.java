/*
 * Fetches asset, health or named views by looking up a view helper service through the given MF
 * and delegating to it. Each method chooses the helper call with or without an MSE reference,
 * depending on whether that reference is null. A missing helper, or a RemoteException (which is
 * logged as an error), yields an empty array rather than null.
 */
package com.sun.jade.logic.view;

import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Locale;

public class ViewHelperUtil {
    /**
     * Class name passed to the MF lookup; the result is cast to ViewHelper, so the service
     * registered under this name must implement that type.
     */
    private static final String HELPER_NAME =
	"com.sun.jade.logic.view.ViewHelper";

	public static final String sccs_id = "@(#)ViewHelperUtil.java\t1.4 07/12/03 SMI";

    public static ViewItem[] getAssetView(MF mf, ReferenceForMSE ref_to_mse) {
	return getView(mf, ref_to_mse, "Asset");
    }

    public static ViewItem[] getHealthView(MF mf, ReferenceForMSE ref_to_mse) {
	return getView(mf, ref_to_mse, "Health");
    }

    /**
     ** If ref to mse is null, the view items are fetched without an MSE.
     **/
    public static ViewItem[] getView(MF mf, ReferenceForMSE ref_to_mse, 
	    String view) {
	ViewHelper helper = null;
	try {
	    helper = (ViewHelper) mf.getServiceHelper(HELPER_NAME);  
	    if (helper == null) 
		return new ViewItem[0];
	    if (ref_to_mse == null)
		return  helper.getViewItems(view);

	    return  helper.getViewItems(ref_to_mse, view);

	} catch (RemoteException r) {
	    Report.error.log(r, "remote error");
	}
    
	// Reached only after a RemoteException, since every path in the try block returns.
	return new ViewItem[0];

    }

    public static ViewItem[] getAssetView(Locale l, 
	    MF mf, 
	    ReferenceForMSE ref_to_mse) { 
    
	ViewHelper helper = null;
	try {
	    helper = (ViewHelper) mf.getServiceHelper(HELPER_NAME);    
	    if (helper == null) 
		return new ViewItem[0];
	    if (ref_to_mse == null)
		return  helper.getAssetView(l);
	    return  helper.getAssetView(l, ref_to_mse);

	} catch (RemoteException r) {
	    Report.error.log(r, "remote error");
	}
	return new ViewItem[0];
    }

    public static ViewItem[] getHealthView(Locale l, 
	    MF mf, 
	    ReferenceForMSE ref_to_mse) { 
    
	ViewHelper helper = null;
	try {
	    helper = (ViewHelper) mf.getServiceHelper(HELPER_NAME);    
	    if (helper == null) 
		return new ViewItem[0];
	    if (ref_to_mse == null)
		return  helper.getHealthView(l);
	    return  helper.getHealthView(l, ref_to_mse);

	} catch (RemoteException r) {
	    Report.error.log(r, "remote error");
	}
	return new ViewItem[0];
    }

}
