package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceTypeException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helper class for HealthViewBean
 */
public final class HealthDataHelper implements AdminConstants {

    //-------------------------------------------------------------------------
    // Inner Classes

    /**
     * Data Table
     */
    public class MonitoringSetupTable implements TableDataHelperInterface {
	/**
	 * Constructor
	 */
	public MonitoringSetupTable(Map status) {
	    setData(status);
	}

	/**
	 * Set table
	 *
	 * @param status Status map, key is the asset type name, value is a
	 *		 map of properties
	 */
	public void setData(Map status) {
	    // A null map is replaced by an empty ordered map, so size, iterator and lookups never see
	    // null data.
	    data = (status == null? new LinkedHashMap() : status);
	}

	/**
	 * {@inheritDoc}
	 */
	public final int size() {
	    return data.size();
	}

	/**
	 * {@inheritDoc}
	 */
	public final Iterator iterator() {
	    // Rows are identified by asset type name, in the order the map was filled.
	    return data.keySet().iterator();
	}

	/**
	 * {@inheritDoc}
	 */
	public final String getDataValue(String rowId, String column) {
	    // Unknown rows and unknown columns both return null rather than throwing.
	    if (!data.containsKey(rowId))
		return null;

	    Map row = (Map) data.get(rowId);
	    return (row.containsKey(column)? 
			(String) row.get(column) : null);
	}

	//---------------------------------------------------------------------
	// Fields

	/**
	 * Monitoring status table data
	 *
	 * Key : String - asset type
	 * Value : Map - 
	 *		HEALTH_VENDOR -> String 
	 *		HEALTH_MODEL -> String
	 *		HEALTH_STATUS -> HEALTH_STATUS_ENABLED or HEALTH_STATUS_DISABLED
	 *		HEALTH_TYPE -> String
	 */
	Map data;
    }

    //-------------------------------------------------------------------------
    // Constants

    final static String HEALTH_VENDOR = "health.vendor";
    final static String HEALTH_TYPE = "health.type";
    final static String HEALTH_MODEL = "health.model";
    final static String HEALTH_STATUS = "health.status";
    final static String HEALTH_STATUS_ENABLED = "health.status.enabled";
    final static String HEALTH_STATUS_DISABLED = "health.status.disabled";

    //-------------------------------------------------------------------------
    // Fields

    /**
     * Parent view bean
     */
    UIMastHeadViewBeanBase viewBean = null;

    /**
     * Asset Service
     */
    AssetService svc = null;

    /**
     * Locale
     */
    Locale loc = null;

    /**
     * Monitoring status
     */
    MonitoringSetupTable mStatus = new MonitoringSetupTable(null);

    //-------------------------------------------------------------------------
    // Methods

    /**
     * Constructor
     *
     * @param viewBean optional UI View Bean
     * @param svc required AssetService
     * @param loc optional Locale
     */
    public HealthDataHelper(UIMastHeadViewBeanBase viewBean,
			    AssetService svc, Locale loc) {
	this.viewBean = viewBean;
	this.svc = svc;
	// A null locale falls back to the JVM default locale.
	if (loc == null)
	    this.loc = Locale.getDefault();
	else
	    this.loc = loc;
    }

    /**
     * Get TableDataHelperInterface instance
     */
    public TableDataHelperInterface getMonitoringStatus() {
	// The same table object is returned every time; populateData refills it in place, so a table
	// that has already been bound sees the new rows.
	return mStatus;
    }

    /**
     * Get Asset Monitoring Information
     *
     * Populate the mapping data for the associated table data helper.
     *
     * @return Map key is asset type name, content is a map of properties
     */
    Map getMonitorings()
	throws RemoteException, AssetException, DeviceTypeException {
	Map data = new LinkedHashMap();

	// With no asset service the result is an empty map, and the table then shows no rows.
	if (svc == null)
	    return data;

	DeviceType[] types = svc.getAssetTypes();
	if (types == null)
	    return data;

	for (int i = 0; i < types.length; i++) {
	    Map item = new LinkedHashMap();
	    ElementVendor vendor = types[i].getVendor();
	    // A missing vendor, model or flavor is stored as the literal text "null" so that every row
	    // has all four columns.
	    item.put(HEALTH_VENDOR, (vendor == null? "null" : vendor.getName()));
	    ElementModel model = types[i].getModel();
	    item.put(HEALTH_MODEL, (model == null? "null" : model.getName()));
	    item.put(HEALTH_STATUS, 
		(svc.isAssetMonitor(types[i])? 
		 HEALTH_STATUS_ENABLED : HEALTH_STATUS_DISABLED));
	    ElementFlavor flavor = types[i].getFlavor();
	    item.put(HEALTH_TYPE, (flavor == null? "null" : flavor.getName()));
	    // Types that share a name overwrite each other, so only the last one keeps a row.
	    data.put(types[i].getName(), item);
	}

	return data;
    }

    /**
     * Populate the data for the associated table data helper.
     *
     * @exception AssetException
     * @exception DeviceTypeException
     * @exception RemoteException
     */
    public void populateData()
	throws RemoteException, AssetException, DeviceTypeException {
	mStatus.setData(getMonitorings());
    }

    /**
     * Enable/Disable monitoring on asset types
     */
    public void setMonitoringStatus(String[] names, boolean enable)
	throws RemoteException, AssetException, DeviceTypeException {
	// With no service or no names nothing changes and no error is raised.
	if ((svc == null) || (names == null))
	    return;

	DeviceType[] types = svc.getAssetTypes();
	if (types == null)
	    return;

	for (int i = 0; (names != null) && (i < names.length); i++) {
	    for (int j = 0; j < types.length; j++) {
		// Only the first type whose name matches is updated; names that match no type are skipped
		// without any message.
		if (names[i].equals(types[j].getName())) {
		    svc.setAssetMonitor(types[j], enable);
		    break;
		}
	    }
	}
    }

    static final String sccs_id="@(#)HealthDataHelper.java 1.7\t 03/05/20 SMI";
}
