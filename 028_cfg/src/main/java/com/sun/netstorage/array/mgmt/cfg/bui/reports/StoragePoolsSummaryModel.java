/*
 * Fills a table model with one row per storage pool returned by StoragePoolsSummaryData, using the
 * caller's filter, or a domain quick filter when the table supports FilterMenu and a domain is
 * chosen. Each row gets visible and hidden copies of the pool key, name, profile and domain, a
 * state resource key, and three capacities as display strings. The stripe size columns are filled
 * only when checkFilter accepts the filter, and checkFilter also prepares the profile manager that
 * getStripeSize reads. Call setDefaultSelectedItem before populateData so that a matching row is
 * selected.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

public final class StoragePoolsSummaryModel extends CCActionTableModel {
    // Model information

    public static final String CHILD_HREF = "Href";
    /**
     * Hidden children carry the same values as their visible columns so that handlers can read
     * them back from a submitted row.
     */
    public static final String CHILD_HIDDEN_KEY = "Hiddenkey";
    public static final String CHILD_HIDDEN_NAME = "HiddenName";
    public static final String CHILD_HIDDEN_DOMAIN = "HiddenDomain";
    public static final String CHILD_HIDDEN_PROFILE = "HiddenProfileName";

    public static final String CHILD_NAME = "Name";
    private static final String CHILD_PROFILE = "Profile";

    // Mirror only
    private static final String CHILD_STRIPESIZE = "StripeSize";
    /**
     * Set only in rows filled while checkFilter returned true, like its visible StripeSize column.
     */
    public static final String CHILD_HIDDEN_STRIPESIZE = "HiddenStripeSize";

    private static final String CHILD_DOMAIN = "Domain";
    private static final String CHILD_STATE = "State";
    private static final String CHILD_TOTALCAPACITY = "TotalCapacity";
    private static final String CHILD_CONFIGUREDCAPACITY = "ConfiguredCapacity";
    private static final String CHILD_AVAILABLECAPACITY =
        "AvailableCapacity";

    public static final String DEFAULT_XML =
        "/jsp/reports/StoragePoolsSummaryTable.xml";

    // create the access object to the profiles
    private ManageStorageProfilesInterface mgr = null;


    /**
     * The field name and the value that pick the default row; both must be non-null for any match
     * to be tried.
     */
    private String defaultKey = null;
    private String defaultValue = null;
    /**
     * Stays -1 until isDefaultRow finds a match, then holds the first matching row index;
     * populateData does not reset it.
     */
    private int rowToSelect = -1;

    public StoragePoolsSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Needs a current JATO request context, since the servlet context is taken from it to load the
     * XML table definition.
     */
    public StoragePoolsSummaryModel(String xmlFile) {
	super(RequestManager.getRequestContext().getServletContext(), xmlFile);
	// initialize headers
	initializeHeaders();

    } // StoragePoolsSummaryModel

    /**
     * Binds each button and column header child to its resource key so that the table shows
     * localized labels.
     */
    private void initializeHeaders() {

        setActionValue("DeleteButton",
            "se6920ui.reports.storagePoolsSummary.ButtonDelete");
        setActionValue("NewButton",
            "se6920ui.reports.storagePoolsSummary.ButtonNew");

        setActionValue("ColName",
            "se6920ui.reports.storagePoolsSummary.tableColName");
        setActionValue("ColMirrorComponents",
            "se6920ui.reports.storagePoolsSummary.tableColMirrorComponents");

	setActionValue("ColStripeSize",
	    "se6920ui.reports.storagePoolsSummary.tableColStripeSize");
        setActionValue("ColProfile",
            "se6920ui.reports.storagePoolsSummary.tableColProfile");
        setActionValue("ColDomain",
            "se6920ui.reports.storagePoolsSummary.tableColDomain");
        setActionValue("ColState",
            "se6920ui.reports.storagePoolsSummary.tableColState");
        setActionValue("ColTotalCapacity",
            "se6920ui.reports.storagePoolsSummary.tableColTotalCapacity");
        setActionValue("ColConfiguredCapacity",
            "se6920ui.reports.storagePoolsSummary.tableColConfiguredCapacity");
        setActionValue("ColAvailableCapacity",
            "se6920ui.reports.storagePoolsSummary.tableColAvailableCapacity");

	return;
    }

    /**
     * Defines the key-value combo that determines what row is the default.
     *
     * @param key The name of the field to use for comparison.
     * @param value The value to use to determine default.
     */
    public void
    setDefaultSelectedItem(String key, String value) {

        // Only stored here; the comparison happens row by row in isDefaultRow during populateData.
        defaultKey = key;
        defaultValue = value;

    }

    /**
     * Rebuilds all rows from scratch, so a second call replaces the previous contents.
     */
    public void populateData(ContextFilter filter)
	throws ConfigMgmtException, ItemNotFoundException {

	// clear existing rows
	clear();

	// calling data class
	StoragePoolsSummaryData poolsData =
	    new StoragePoolsSummaryData();

	// reading data from context
	List poolsList = null;

	// If FilterMenu listtile for domain is in use, filter the data
	// using selected action item
	// If FilterMenu action tile is in use
	if (isChildSupported("FilterMenu")) {
	   // A non-null quick filter discards the caller's filter, so any profile criteria in it are
	   // lost and checkFilter then sees only the domain filter.
	   String domainFilter =
		SEContainerView.getDomainQuickFilter();

	    if (domainFilter != null) {
		filter = new ContextFilter(1);
		filter.addValue("DOMAIN_NAME",
		    domainFilter);
		}
	    }
	    // Both failure types are logged and rethrown unchanged, which leaves the model cleared and
	    // empty.
	    try {
		poolsList = poolsData.getData(filter);
	    } catch (ConfigMgmtException cex) {
		Trace.error(this, "populateData", "Error getting Pools.");
		throw cex;
	    } catch (ItemNotFoundException infe) {
		Trace.error(this, "populateData", "Error getting Pools.");
		throw infe;
	}

	// define teh fields that are only applicable
	// to mirror or raid5
	boolean populateMirrorField = checkFilter(filter);

	// Counts appended rows; after the loop it equals the number of pools, which the single-row
	// selection rule below relies on.
	int currentRow = 0;
	for (Iterator it = poolsList.iterator(); it.hasNext(); currentRow++) {
	    StoragePoolInterface storagePool =
		(StoragePoolInterface) it.next();
	    // appendRow makes the new row current, so every setValue that follows writes into that
	    // row.
	    appendRow();
	    setRowSelected(false);
            String keyString = KeyBuilder.createStringFromKey(
                storagePool.getKey());
	    // The encoded key is stored under Href because the tiled view decodes that child back into
	    // the key when a link is followed.
	    setValue(CHILD_HREF, keyString);
	    setValue(CHILD_HIDDEN_KEY, keyString);

	    String name = storagePool.getName();
	    setValue(CHILD_NAME, name);
	    setValue(CHILD_HIDDEN_NAME, name);

	    String profileName = storagePool.getProfileName();
	    setValue(CHILD_PROFILE, profileName);
	    setValue(CHILD_HIDDEN_PROFILE, profileName);

	    // get the strip size
	    if (populateMirrorField) {
		String stripeSize =
		    getStripeSize(profileName);
		setValue(CHILD_STRIPESIZE, stripeSize);
		setValue(CHILD_HIDDEN_STRIPESIZE, stripeSize);
	    }

	    String sdName = storagePool.getStorageDomainName();
	    setValue(CHILD_DOMAIN, sdName);
	    setValue(CHILD_HIDDEN_DOMAIN, sdName);

	    // A pool with zero allocated capacity gets inusestate.0, and any positive or negative
	    // amount gets inusestate.1.
	    setValue(CHILD_STATE,
		    storagePool.getAllocatedCapacity().signum() == 0
		    ? "se6920.storagepool.inusestate.0"
		    : "se6920.storagepool.inusestate.1");

	    // Each capacity goes through its string form into SizeConvert, which returns a localized
	    // display value.
	    setValue(CHILD_TOTALCAPACITY,
                SizeConvert.bytesStringToDisplayValue(storagePool.
		    getStorageCapacity().toString()).toLocalizedString());
	    setValue(CHILD_CONFIGUREDCAPACITY,
                SizeConvert.bytesStringToDisplayValue(storagePool.
		    getAllocatedCapacity().toString()).toLocalizedString());
	    setValue(CHILD_AVAILABLECAPACITY,
                SizeConvert.bytesStringToDisplayValue(storagePool.
		    getUnAllocatedCapacity().toString()).toLocalizedString());
	    // Runs after all setValue calls so that the current row's value for defaultKey is already
	    // present.
	    isDefaultRow(currentRow);
	}
        // A matched default row wins; with no match, only a result of exactly one row is selected,
        // and zero or several rows stay unselected.
        if (rowToSelect != -1) {
	    setRowSelected(rowToSelect, true);
	} else if (currentRow == 1) {
	    // select the first (only) row
	    setRowSelected(0, true);
	}

    }

    /**
     * Returns true only for filter type 19 whose PROFILE_VIRTUALIZATION value parses to 1; a
     * missing or non-numeric value throws NumberFormatException out of populateData.
     */
    private boolean
    checkFilter(ContextFilter filter) {

	boolean retValue = false;
	if (filter != null &&
            filter.getType() == 19) {
	    int virtStrategy =
		(new Integer((String)
		filter.getValue("PROFILE_VIRTUALIZATION"))).intValue();

	    // make the strip size only visible if it is mirror/raid5
	    if (virtStrategy == 1) {
		retValue = true;
		// Exceptions from getting or initializing the manager are only logged, and true is still
		// returned, so getStripeSize may meet a manager that is not ready.
		try {
		    mgr =
                        ManageStorageProfilesFactory.getManager();
		    mgr.init(UIUtil.getConfigContext(),
			null);
		} catch (Exception e) {
                    Trace.error(this, "StoragePoolsSummaryModel", e);
		}

	    }

	}

	return retValue;
    }

    /**
     * Returns a resource key such as "se6920.profile.stripesize.64" for a profile with strategy 1
     * and stripe size 64, "--" for other strategies, and "" when the profile is absent or the
     * lookup throws.
     */
    private String getStripeSize(String profileName) {
	String stripeSize = "";

	try {

	    // getting profiles from  config
	    StorageProfileInterface profileHandle =
		mgr.getItemByName(profileName);
	    if (profileHandle != null) {
		if (profileHandle.getVirtualizationStrategy() == 1) {
		    stripeSize = "se6920.profile.stripesize." +
			profileHandle.getStripeSize();
		} else {
		    stripeSize  = "--";
		}
	    }
	} catch (Exception e) {
            Trace.error(this, "StoragePoolsSummaryModel", e);
	}
	return stripeSize;
    }

    private boolean
    isDefaultRow(int row) {

	boolean def = false;
	// Once a row has matched, later rows skip the comparison, so the first match is the one kept.
	if (rowToSelect == -1 &&
            defaultKey != null &&
            defaultValue != null) {
	    // Reads from the row just appended, because getValue uses the model's current row.
	    String value = (String)getValue(defaultKey);
	    if (defaultValue.equals(value)) {
		def = true;
		rowToSelect = row;
	    }
	}
	return def;
    }
}
