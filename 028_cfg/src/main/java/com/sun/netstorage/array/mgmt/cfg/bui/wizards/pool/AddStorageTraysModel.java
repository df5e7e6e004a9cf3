/*
 * Table model with one row per tray breakdown, as computed by AvailableSpaceForRaidSets. The
 * inputs are a storage profile, a disk count and the list stored under "WIZARD_T4S_HANDLE" in the
 * shared wizard model. populateData writes the list returned by getArraysToConsider back to that
 * attribute. For each row it also stores the breakdown in a map under the same key it puts in the
 * Href and HiddenKey columns. getPoolBreakdown can then turn a selected key into its breakdown,
 * but only after populateData has filled the map. Each populateData call discards the previous
 * rows and map entries.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.AvailableSpaceForRaidSets;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Action table model listing the trays that storage can be added from.
 */
public final class AddStorageTraysModel extends CCActionTableModel {

    public static final String CHILD_HREF = "Href";
    public static final String CHILD_COLUMN = "Col";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_ARRAY = "Array";
    public static final String CHILD_NUM_DISKS = "NumDisks";
    public static final String CHILD_ROLE = "Role";
    public static final String CHILD_STATE = "State";
    public static final String CHILD_NUM_VDISKS = "NumVDisks";
    public static final String CHILD_HIDDENKEY = "HiddenKey";

    /**
     * Joins the tray id and T4 name into a row key; for example, id "7" and name "a1" give "7|a1".
     */
    public static final String SEP_TAG = "|";

    /**
     * Maps each row key to its PoolBreakdownForTray. It is rebuilt from scratch by every
     * populateData call.
     */
    private HashMap poolBreakMap;

    /**
     * Shared wizard state that both supplies and receives the "WIZARD_T4S_HANDLE" list.
     */
    private SEWizardModel wizardModel;

    public static final String DEFAULT_XML =
        "/jsp/wizards/pool/AddStorageTraysTable.xml";

    /**
     * The servlet context is read from the current JATO request context, so construction relies on
     * one being available. initHeaders runs after super so the column header keys are set on the
     * loaded table definition.
     */
    public AddStorageTraysModel(
        String xmlFile,
        SEWizardModel wizardModel) {

        super(RequestManager.getRequestContext().
            getServletContext(), xmlFile);

        // model-specific initialization goes here
        initHeaders();
        
        poolBreakMap = new HashMap();

        this.wizardModel = wizardModel;
    }

    /**
     * Populate this model with one row per tray from the available
     * RAID set breakdowns.
     *
     * @param profile StorageProfileInterface
     */
    public void populateData(StorageProfileInterface profile, int numDisks)
        throws ConfigMgmtException {
        // The steps run in this order: clear rows and model data, clear the map, compute the
        // breakdowns, then add one row per breakdown.
        Trace.methodBegin(this, "populateData");

        // Clear previous data
        clear();
        clearModelData();
        poolBreakMap.clear();

        List t4List = (List)wizardModel.getValue("WIZARD_T4S_HANDLE");
            
        AvailableSpaceForRaidSets avail =
            new AvailableSpaceForRaidSets(
                UIUtil.getConfigContext(),
                profile.getArrayType(),
                profile.getSegmentSize(),
                profile.isReadAheadEnabled(),
                numDisks,
                profile.getRAIDLevel(),
                profile.dedicatedSpareExists(), t4List);

        // The narrowed list replaces the stored one, so a later populateData call in the same
        // wizard starts from this result instead of the original list.
        t4List = avail.getArraysToConsider();
        wizardModel.setValue("WIZARD_T4S_HANDLE", t4List);

        if (avail != null) {
            List poolBreaks = avail.getRaidSetBreakdowns();

            Iterator it = poolBreaks.iterator();

            while (it.hasNext()) {
                PoolBreakdownForTray pbd = (PoolBreakdownForTray)it.next();
                // appendRow comes first because each following setValue writes into the row just
                // appended.
                appendRow();
                TrayInterface tray = pbd.getTray();

                String id = tray.getId();
                String t4Name = tray.getT4Name();

                // If two breakdowns produce the same key, both rows remain but the later breakdown
                // overwrites the earlier one in poolBreakMap.
                String key = id + SEP_TAG + t4Name;

                setValue(CHILD_HREF, key);
                setValue(CHILD_HIDDENKEY, key);
                setValue(CHILD_NAME, id);
                setValue(CHILD_ARRAY, t4Name);
                // Counts are stored as strings. The disk count is the size of the list from
                // getDisksAvailableForPool(false).
                setValue(CHILD_NUM_DISKS,
                    Integer.toString(
                        tray.getDisksAvailableForPool(false).size()));
                // Role and state are stored as resource key prefixes with the tray's value
                // appended, not as display text.
                setValue(CHILD_ROLE,
                    "se6920.trays.role." + tray.getRole());
                setValue(CHILD_STATE,
                    "se6920.trays.state." + tray.getState());
                setValue(CHILD_NUM_VDISKS,
                    Integer.toString(tray.getRaidGroups().size()));

                poolBreakMap.put(key, pbd);
            }
        } else {
            Trace.error(this, "populateData", "Available is null");
        }
    }

    /**
     * Returns null for a key that is not in the map, including any key looked up before
     * populateData has run.
     */
    public PoolBreakdownForTray getPoolBreakdown(String key) {
        return (PoolBreakdownForTray)poolBreakMap.get(key);
    }

    /**
     * Initialize Headers
     */
    private void initHeaders() {
        // Sets the header of each of the six columns to a resource key. This runs once, from the
        // constructor.
        setActionValue(
            "ColName",
            "se6920ui.bui.trays.summary.tableColName");
        setActionValue(
            "ColArray",
            "se6920ui.bui.trays.summary.tableColArray");
        setActionValue(
            "ColNumDisks",
            "se6920ui.bui.trays.summary.tableColNumDisks");
        setActionValue(
            "ColRole",
            "se6920ui.bui.trays.summary.tableColRole");
        setActionValue(
            "ColState",
            "se6920ui.bui.trays.summary.tableColState");
        setActionValue(
            "ColNumVDisks",
            "se6920ui.bui.trays.summary.tableColNumVDisks");
    }
}
