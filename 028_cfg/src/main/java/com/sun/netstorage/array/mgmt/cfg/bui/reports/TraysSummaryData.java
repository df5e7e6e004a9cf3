/*
 * Fetches tray lists for the reports pages from the management layer, using the ConfigContext
 * stored in the HTTP session of the current JATO request. The filter-based getData lists trays and
 * narrows them to one array when the filter's type is 7 and it carries an array name. The
 * profile-based getData instead lists the trays that the RAID-set space calculation reports for a
 * named storage profile. On the filter path the tray manager's scope has to be set before init is
 * called, and only then is getItemList read.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.AvailableSpaceForRaidSets;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The <code>TraysSummaryData</code> read trays configuration data from the
 * array model.
 */
public final class TraysSummaryData {

	/**
	 * Constructor
	 */
	public TraysSummaryData() {
	}

	/**
	 * Returns a List of the trays based upon the filter parameter
	 *
	 * @param filter  the ContextFilter object
	 * @return the List of trays
	 * @throws ConfigMgmtException the exception
	 */
	public List getData(ContextFilter filter)
	throws ConfigMgmtException {
		ArrayList dataList = null;
		RequestContext rq = RequestManager.getRequestContext();
		HttpServletRequest httprq = rq.getRequest();

		ManageTraysInterface mngTrays = ManageTraysFactory.getManager();
		// When the factory gives back no manager, an empty list is returned instead of an
		// exception, so the caller simply gets zero rows.
		if (mngTrays == null) {
			Trace.error(this, "getData", "ManageTraysInterface is null");
			dataList = new ArrayList();
			return dataList;
		} // end if

		HttpSession session = httprq.getSession();
		// Read from the session attribute "ConfigContext" and handed to init as is; this method
		// never checks it for null.
		ConfigContext cfgctx =
			(ConfigContext)session.getAttribute("ConfigContext");

		// if there's a filter
		if (filter != null) {
			// only an array filter narrows the trays
			switch (filter.getType()) {
				case 7:
					ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
					mngT4s.init(cfgctx, null);
					// The array is looked up by the name stored under "ARRAY_ARRAYID" in the
					// filter.
					String arName = (String)filter.getValue("ARRAY_ARRAYID");
					T4Interface t4 = mngT4s.getT4ByName(arName);

					// The scope is set before init at the end, the same order getTrayById in
					// TrayDetailsViewBean uses. With no filter, or any other filter type, this
					// method sets no scope.
					mngTrays.setScope(t4);

					Trace.verbose(this, "getData", "Getting systems trays, filtered to ARRAY: " + (String)filter.getValue("ARRAY_ARRAYID"));
					break;

				default:
					break;
				} // end switch
		} // end if

		mngTrays.init(cfgctx, null);

		return mngTrays.getItemList();
	}

	/**
	 * Lists the trays that can hold RAID sets built to the named storage profile's settings.
	 */
	public List getData(String profileName, int limit) throws ConfigMgmtException {
		Trace.methodBegin(this, "getData");

		ArrayList dataList = new ArrayList();
		RequestContext rq = RequestManager.getRequestContext();
		HttpServletRequest httprq = rq.getRequest();

		HttpSession session = httprq.getSession();
		ConfigContext cfgctx =
			(ConfigContext)session.getAttribute("ConfigContext");
		// Only traces whether the context is null; execution goes on either way.
		Trace.verbose(this, "getData", "ConfigContext is null? " + (cfgctx == null));
		ManageStorageProfilesInterface profileMgr =
	            ManageStorageProfilesFactory.getManager();
		profileMgr.init(cfgctx, null);

		// A found profile is traced; if the profile is missing, an empty list is returned.
		StorageProfileInterface profile = profileMgr.getItemByName(profileName);

		if (profile != null) {
			Trace.verbose(this, "getData(profile)", "Got a valid reference to profile:" + profile.getName());
		} else {
			return dataList;
		}
		// The profile's array type, segment size, read-ahead flag, disk count, RAID level and
		// dedicated-spare flag are the inputs to the breakdown.
		AvailableSpaceForRaidSets avail = new AvailableSpaceForRaidSets(cfgctx,
										profile.getArrayType(),
										profile.getSegmentSize(),
										profile.isReadAheadEnabled(),
										profile.getNumberOfDisks(),
										profile.getRAIDLevel(),
										profile.dedicatedSpareExists());
		List poolBreaks = avail.getRaidSetBreakdowns();
		// Each breakdown adds its tray in list order, and duplicates are not removed. For example,
		// two breakdowns for the same tray add that tray twice.
		for (int i = 0; i < poolBreaks.size(); i++) {
			PoolBreakdownForTray pbd =
				(PoolBreakdownForTray)poolBreaks.get(i);
			Trace.verbose(this, "getData(profile)", "Have tray: " +
								pbd.getTray().getId() +
								" on array with IP address: " +
								pbd.getTray().getT4Interface().getClusterName() +
								"\t\tthat can support: " +
								pbd.getNumPools() +
								" number of raid sets.");
			dataList.add(pbd.getTray());
		} // end for i

		return dataList;
	} // end getData(String profileName)
}
