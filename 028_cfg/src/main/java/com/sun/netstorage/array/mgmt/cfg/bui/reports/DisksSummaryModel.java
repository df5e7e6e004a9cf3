package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends CCActionTableModel to provide the data and structure
 * for the Disks Summary table.
 */
public final class DisksSummaryModel extends CCActionTableModel {
    //public constants

    /** Our Href - contains diskid|trayid|t4arname */
    public static final String CHILD_HREF = "Href";

    /** Disk name child field */
    public static final String CHILD_NAME = "Name";

    /** Disk's Array name child field */
    public static final String CHILD_ARRAY = "Array";

    /** Disk's Tray Number child field */
    public static final String CHILD_TRAY = "Tray";

    /** Disk's Role child field */
    public static final String CHILD_ROLE = "Role";

    /** Disk's State child field */
    public static final String CHILD_STATE = "State";

    /** Disk's Status child field */
    public static final String CHILD_STATUS = "Status";

    /** Disk's Capacity child field */
    public static final String CHILD_CAPACITY = "Capacity";

    /** Location of the content-type xml file */
    public static final String DEFAULT_XML = "/jsp/reports/DisksSummaryTable.xml";

    /** Separator between the parts of the Href value */
    public static final String SEP_TAG = "|";

    /**
     * Constructs the disks summary report model using the default xml file.
     */
    public DisksSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Constructs the disks summary report model using the specified xml file.
     * @param xmlFile The location for the xml file.
     */
    public DisksSummaryModel(String xmlFile) {
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initHeaders();
    }

    /**
     * Rebuilds every table row from DisksSummaryData for the given filter; a null filter lists all
     * disks.
     */
    public void initModelRows(ContextFilter filter) throws ConfigMgmtException {
        Trace.methodBegin(this, "initModelRows");

        // Rows are cleared along with model data, so a new filter never mixes with earlier
        // results.
        clear();

        /* Clear model data - need to remove any previous search data */
        clearModelData();

        /* Retrieve the data from the Disk Layer */
        final DisksSummaryData disksData = new DisksSummaryData();

        /* Use the filter as requested */
        final List disksList = disksData.getData(filter);

        Iterator disks_it = disksList.iterator();
        while (disks_it.hasNext()) {
            final ArrayList list = (ArrayList)disks_it.next();

            final DiskInterface disk = (DiskInterface)list.get(0);
            final String t4Name = (String)list.get(1);

            // A row must be appended before the setValue calls, which write into the current row.
            appendRow();
            final int trayId = disk.getTrayId();
            // Href format is slot|tray|array, e.g. slot 5, tray 2, array "a1" gives "5|2|a1". The
            // array name goes last so it may itself hold the separator.
            setValue(CHILD_HREF, new StringBuffer().append(disk.getSlotNumber()).append(SEP_TAG).
                     append(trayId).append(SEP_TAG).append(t4Name).toString());
            setValue(CHILD_NAME, disk.getName());
            setValue(CHILD_TRAY, Integer.toString(trayId));
            setValue(CHILD_ARRAY, t4Name);

            // Role, state and status are stored as message keys built from a fixed prefix plus the
            // raw value, to be localized at display time.
            setValue(CHILD_ROLE, new StringBuffer().append("se6920.disk.role.").append(disk.getRole()).toString());
            setValue(CHILD_STATE, new StringBuffer().append("se6920.disk.state.").append(disk.getState()).toString());
            setValue(CHILD_STATUS, new StringBuffer().append("se6920.disk.status.").append(disk.getStatus()).toString());

            // Capacity goes from a byte count string to a localized display size.
            setValue(CHILD_CAPACITY, SizeConvert.bytesStringToDisplayValue(disk.getCapacity().toString()).toLocalizedString());
        }
    }

    /**
     * Initializes the table header fields.
     */
    private void initHeaders() {
        setActionValue("ColName", "se6920ui.bui.disks.summary.tableColName");
        setActionValue("ColArray", "se6920ui.bui.disks.summary.tableColArray");
        setActionValue("ColTray", "se6920ui.bui.disks.summary.tableColTray");
        setActionValue("ColRole", "se6920ui.bui.disks.summary.tableColRole");
        setActionValue("ColState", "se6920ui.bui.disks.summary.tableColState");
        setActionValue("ColStatus", "se6920ui.bui.disks.summary.tableColStatus");
        setActionValue("ColCapacity", "se6920ui.bui.disks.summary.tableColCapacity");
    }
}
