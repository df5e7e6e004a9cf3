/*
 * Builds the table model behind the disk summary report. The constructor loads the table layout
 * XML through the current request's servlet context and sets the column header keys once.
 * initModelRows then fills one row per disk returned by DisksSummaryData, narrowed by an optional
 * ContextFilter. Each row holds a link parameter joining slot, tray and array name with "|". It
 * also holds localization keys for role, state and status, and a capacity turned from a byte count
 * into a display string. Rows and model data are cleared at the start of each fill, so the same
 * instance can be filled again on every display.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DisksSummaryModel extends CCActionTableModel {

    //--------------------------------------------------------------------------
    // Public Constants
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // Child Keys
    //--------------------------------------------------------------------------
    public static final String CHILD_HREF     = "Href";
    /**
     * Each name must match a child name in the table XML, because setValue in initModelRows
     * addresses columns by these keys.
     */
    public static final String CHILD_NAME     = "Name";
    public static final String CHILD_ARRAY    = "Array";
    public static final String CHILD_TRAY     = "Tray";
    public static final String CHILD_ROLE     = "Role";
    public static final String CHILD_STATE    = "State";
    public static final String CHILD_STATUS   = "Status";
    public static final String CHILD_CAPACITY = "Capacity";

    public static final String DEFAULT_XML = "/jsp/reports/DisksSummaryTable.xml";
    /**
     * Separator between the three parts of the Href value; a page that reads the value must split
     * on the same character.
     */
    public static final String SEP_TAG = "|";

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------
    //----------------------------------------------------------------------
    //<Constructor desc="constructor with xml file name parameter">
    //----------------------------------------------------------------------
    public DisksSummaryModel(String xml) {
        // The servlet context is taken from the request being handled, so this model can only be
        // built while a request is in progress.
        super(RequestManager.getRequestContext().getServletContext(), xml);
        // Header keys are set only here; initModelRows clears rows and model data but does not set
        // the headers again.
        initHeaders();
    }

    //----------------------------------------------------------------------
    //<Constructor desc="default constructor">
    //----------------------------------------------------------------------
    public DisksSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Populate Disk data in the model
     * 
     * @param filter If not null, only create rows that reference the objects
     * that have the given objects, otherwise, create rows for all objects
     * 
     * @throws ConfigMgmtException if unable to retrieve data from backend
     */
    public void initModelRows(ContextFilter filter) throws ConfigMgmtException {
        Trace.methodBegin(this,"initModelRows");
        // Both resets come before the backend call, so a failed fetch leaves an empty table and
        // not rows from an earlier fill.
        clear();
        clearModelData();

        DisksSummaryData disksData = new DisksSummaryData();
        // Each element is a list holding the DiskInterface at index 0 and the array name at index
        // 1; a backend failure propagates to the caller as ConfigMgmtException.
        List disksList = disksData.getData(filter); // throws
        
        Iterator disks_it = disksList.iterator();
        while (disks_it.hasNext()) {
            ArrayList list = (ArrayList)disks_it.next();
            DiskInterface disk = (DiskInterface)list.get(0);
            String t4Name = (String)list.get(1);
            // appendRow makes the new row current, so every setValue below writes into this disk's
            // row.
            appendRow();
            // $TODO formatting if needed
            // Set Href param as {slotNumber}|{trayId}|{arrayId}
            int trayId = disk.getTrayId();
            // Example: slot 3 in tray 1 of array "A1" gives "3|1|A1"; an array name that itself
            // contains "|" would split into more than three parts.
            setValue(CHILD_HREF, disk.getSlotNumber() + SEP_TAG +
                     trayId + SEP_TAG + t4Name);
            setValue(CHILD_NAME, disk.getName());
            setValue(CHILD_TRAY, Integer.toString(trayId));
            setValue(CHILD_ARRAY, t4Name);

            // These three columns hold localization keys, not text: a role value r becomes
            // "se6920.disk.role.r", and state and status follow the same pattern.
            setValue(CHILD_ROLE, "se6920.disk.role." + disk.getRole());
            setValue(CHILD_STATE, "se6920.disk.state." + disk.getState());
            setValue(CHILD_STATUS, "se6920.disk.status." + disk.getStatus());

            // The capacity's string form is parsed as a byte count and converted to a scaled size,
            // then rendered for the current locale.
            setValue(CHILD_CAPACITY, 
		    SizeConvert.bytesStringToDisplayValue(disk.getCapacity().
			toString()).toLocalizedString());
        }
    }

    //--------------------------------------------------------------------------
    // private initialization methods
    //--------------------------------------------------------------------------

    /**
     * initialize column header values
     */
    private void initHeaders() {
        // $TODO fix i18n string names
        setActionValue("ColName", "se6920ui.bui.disks.summary.tableColName");
        // Each call pairs a header child name from the table XML with the localization key shown
        // as that column's title.
        setActionValue("ColArray", "se6920ui.bui.disks.summary.tableColArray");
        setActionValue("ColTray", "se6920ui.bui.disks.summary.tableColTray");
        setActionValue("ColRole",
            "se6920ui.bui.disks.summary.tableColRole");
        setActionValue("ColState", 
            "se6920ui.bui.disks.summary.tableColState");
        setActionValue("ColStatus", 
            "se6920ui.bui.disks.summary.tableColStatus");
        setActionValue("ColCapacity", 
            "se6920ui.bui.disks.summary.tableColCapacity");
    }
}
