/*
 * Builds the rows of the trays summary table from the trays that TraysSummaryData returns, and it
 * can filter them in one of two ways. When filtered by a ContextFilter, each row also gets a count
 * of virtual disks, fetched through a vdisk manager. When filtered by profile, each tray's raid
 * groups are stored in a map under the row key, and getRaidGroups reads them from there. Every row
 * key joins the tray id and its T4 name with SEP_TAG. The type, role, state and status columns
 * hold message keys made by appending the tray's own value to a fixed prefix.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TraysSummaryModel extends CCActionTableModel {
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_ARRAY = "Array";
    public static final String CHILD_TYPE = "Type";
    public static final String CHILD_ROLE = "Role";
    public static final String CHILD_STATE = "State";
    public static final String CHILD_STATUS = "Status";
    public static final String CHILD_NUMVDISKS = "NumVdisks";
    public static final String CHILD_HIDDENKEY = "HiddenKey";

    /**
     * Separator placed between tray id and T4 name in each row key; TraysSummaryTiledView splits
     * the key at the first occurrence of this string.
     */
    public static final String SEP_TAG = "|";

    public static final String DEFAULT_XML = "/jsp/reports/TraysSummaryTable.xml";

    /**
     * Raid groups keyed by row key, filled only by the profile-filtered initModelRows; entries
     * from earlier loads stay unless the same key is written again.
     */
    private HashMap raidsetMap = new HashMap();

    public TraysSummaryModel(String xmlFile) {
        // The servlet context comes from the current JATO request, so this model can only be built
        // while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initHeaders();

        raidsetMap.clear();
    }


    public TraysSummaryModel() {
        this(DEFAULT_XML);
    }


    /**
     * initModelRows
     *
     * @param filter ContextFilter
     * @throws ConfigMgmtException
     */
    public void initModelRows(ContextFilter filter)
        throws ConfigMgmtException
    {
        // Both clears run before loading so a reload replaces the previous rows instead of
        // appending to them.
        clear();
        clearModelData();

        TraysSummaryData traysData = new TraysSummaryData();
        List list = traysData.getData(filter);
        ManageVDisksInterface mv = ManageVDisksFactory.getManager();
        // One manager is set up with the configuration context before the loop and reused for
        // every row's vdisk count.
        mv.init(UIUtil.getConfigContext(), null);

        // Loop through & populate the data for the table
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            // appendRow makes the new row current, so every setValue call below writes into it;
            // the order of appendRow before setValue matters.
            appendRow();
            setRowSelected(false);

            TrayInterface tray = (TrayInterface) it.next();
            String id = tray.getId();
            String name = tray.getT4Name();

            // For example, id "t1" and name "a1" give the key "t1|a1", used both as the link value
            // and as the hidden row key.
            String key = id + SEP_TAG + name;

            setValue(CHILD_HREF, key);
            setValue(CHILD_HIDDENKEY, key);

            setValue(CHILD_NAME, id);
            setValue(CHILD_ARRAY, name);

            // Get I18N strings.
            setValue(CHILD_TYPE,
                     "se6920.trays.type." + tray.getTrayType());
            setValue(CHILD_ROLE,
                     "se6920.trays.role." + tray.getRole());
            setValue(CHILD_STATE,
                     "se6920.trays.state." + tray.getState());
            setValue(CHILD_STATUS,
                     "se6920.trays.status." + tray.getStatus());

            // Stores -1 when the vdisk lookup failed, so the column shows -1 instead of the whole
            // table failing.
            setValue(CHILD_NUMVDISKS, new Integer(getNumVdisks(mv, tray)));
        }
    }


    /**
     * Asks the manager for the vdisks of this tray by T4 name and tray id; a null list counts as
     * 0, and either caught exception is logged and leaves the result at -1.
     */
    private int getNumVdisks(ManageVDisksInterface mgr, TrayInterface tray) {
        int result = -1;

        try {
            ArrayList vdisks = mgr.getItemsByTray(tray.getT4Name(), tray.getId());
            result = vdisks != null ? vdisks.size() : 0;

        } catch (ConfigMgmtException cme) {
            // Return same -1 value for all exceptions
            Trace.verbose(this, "Config Exception getting number of vdisks for tray", cme);
        } catch (ItemNotFoundException inf) {
            Trace.verbose(this, "Exception getting number of vdisks for tray", inf);
        }

        return result;
    }


    /**
     * Populates the table rows filtered by profile and remembers the
     * raid groups of each tray.
     */
    public void initModelRows(String profile, int filterType) throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData Filtered by profile");

        TraysSummaryData traysData = new TraysSummaryData();

        // Clear out old table model data.
        clear();
        clearModelData();

        // profile and filterType are passed through unchanged to TraysSummaryData, which decides
        // which trays qualify.
        List list = traysData.getData(profile, filterType);

        // Loop through & populate the data for the table
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            appendRow();
            setRowSelected(false);

            TrayInterface tray = (TrayInterface) it.next();
            String key = tray.getId() + SEP_TAG + tray.getT4Name();

            setValue(CHILD_HREF, key);
            setValue(CHILD_HIDDENKEY, key);
            setValue(CHILD_NAME, tray.getId());
            setValue(CHILD_ARRAY, tray.getT4Name());

            // Get I18N strings.
            setValue(CHILD_TYPE,
                     "se6920.trays.type." + tray.getTrayType());
            setValue(CHILD_ROLE,
                     "se6920.trays.role." + tray.getRole());
            setValue(CHILD_STATE,
                     "se6920.trays.state." + tray.getState());
            setValue(CHILD_STATUS,
                     "se6920.trays.status." + tray.getStatus());

            // Stored under the same key as the Href value, so a later getRaidGroups(key) call can
            // fetch the groups for a clicked row.
            raidsetMap.put(key, tray.getRaidGroups());
        }
    }


    /**
     * Returns null for a key that the profile-filtered load never stored.
     */
    public List getRaidGroups(String key) {
        return (List) raidsetMap.get(key);
    }


    /**
     * Maps each column header to its message key; the names must match the header action names in
     * the table XML.
     */
    private void initHeaders() {
      setActionValue("ColName", "se6920ui.bui.trays.summary.tableColName");
      setActionValue("ColArray", "se6920ui.bui.trays.summary.tableColArray");
      setActionValue("ColType", "se6920ui.bui.trays.summary.tableColType");
      setActionValue("ColRole", "se6920ui.bui.trays.summary.tableColRole");
      setActionValue("ColState", "se6920ui.bui.trays.summary.tableColState");
      setActionValue("ColStatus", "se6920ui.bui.trays.summary.tableColStatus");
      setActionValue("ColNumVdisks", "se6920ui.bui.trays.summary.tableColNumVDisks");

    }
}
