/*
 * Builds the rows of a replication set summary table from the sets that RepSetsSummaryData returns
 * for a context filter. The constructor loads the table layout from an XML file and sets the
 * column header keys. populateData then clears the table and appends one row per set, holding its
 * keys, name, group, mode, role, peer, remote volume, sync progress, an alarm icon and, for some
 * filters, a usage string. The same filter also chooses the usage column header.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alarm.CCAlarmObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class RepSetsSummaryModel extends CCActionTableModel {

    /**
     * These names are also the model's field names. RepSetsSummaryTiledView reads the Href,
     * HiddenKey and HrefGroup values back to build navigation keys, so renaming one breaks that
     * lookup.
     */
    public final static String CHILD_HREF = "Href";
    public final static String CHILD_NAME = "Name";
    public final static String CHILD_REPGROUP = "RepGroup";
    public final static String CHILD_NOREPGROUP = "NoRepGroup";
    public final static String CHILD_HREFGROUP = "HrefGroup";
    public final static String CHILD_MODE = "Mode";
    public final static String CHILD_ROLE = "Role";
    public final static String CHILD_REP_PEER = "RepPeer";
    public final static String CHILD_REMOTE_VOL = "RemoteVolume";
    public final static String CHILD_SYNC_PROGRESS_ICON = "SyncProgressIcon";
    public final static String CHILD_SYNC_PROGRESS = "SyncProgress";
    public final static String CHILD_SYNC_PROGRESS_SORT = "SyncProgressHidden";
    public final static String CHILD_USAGE = "Usage";
    public final static String CHILD_HIDDENKEY = "HiddenKey";
    public final static String CHILD_HIDDENNAME = "HiddenName";

    public final static String DEFAULT_XML = "/jsp/reports/RepSetsSummaryTable.xml";


    /**
     * Creates a default instance
     */
    public RepSetsSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Creates new RepSetsSummaryModel
     */
    public RepSetsSummaryModel(String fileName) {

        // The servlet context is taken from the current request context, so the model is built
        // while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(),fileName);
        // Runs after the XML layout is loaded so that these header values replace whatever the
        // layout set.
        initHeaders();
    }

    /**
     * Fills the table with one row per replication set matching the filter
     */
    public void populateData(ContextFilter filter)
    throws ConfigMgmtException, ItemNotFoundException  {

        // Both resets are needed so that calling this again rebuilds the table instead of adding
        // rows to the old ones.
        clear();
        clearModelData();
        RepSetsSummaryData summaryData = new RepSetsSummaryData();
        ArrayList repSetsList = summaryData.getData(filter);
        // A null list leaves the table empty and also skips setUsageColumnText, so the usage
        // header keeps its earlier value.
        if (repSetsList != null) {
            Iterator it = repSetsList.iterator();
            while (it.hasNext()) {
                // appendRow makes the new row current, so every setValue below writes into it; the
                // row starts unselected.
                appendRow();
                setRowSelected(false);
                ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface) it.next();
                String keyString = KeyBuilder.createStringFromKey(repSet.getKey());
                setValue(CHILD_HREF, keyString);
                // The same key is stored twice: Href backs the name link, and HiddenKey lets the
                // group link handler read the set key as well.
                setValue(CHILD_HIDDENKEY, keyString);
                String name = repSet.getName();
                setValue(CHILD_NAME, name);
                setValue(CHILD_HIDDENNAME, name);
                // With no group, the group cell is empty and the no-group cell shows the "none"
                // text. A found group swaps them, so only one of the two cells has text.
                String repGroupName = "";
                String noRepGroupName = UIUtil.getBUIString(
                    "se6920ui.reports.repSetsSummary.RepGroup.none");
                try {
                    ReplicationGroupEnt1Interface repGroup = repSet.getReplicationGroup();
                    if (repGroup!= null) {
                        repGroupName = repGroup.getName();
                        noRepGroupName = "";
                        // keyString is reused for the group key; the set key has already been
                        // stored above.
                        keyString = KeyBuilder.createStringFromKey(repGroup.getKey());
                        setValue(CHILD_HREFGROUP, keyString);
                    }
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "populateData", "Error retrieving repset group name");
                    Trace.error(this, "populateData", cex);
                    // A failed lookup puts the error text in the group cell instead of leaving it
                    // blank.
                    repGroupName = UIUtil.getBUIString(
                        "se6920ui.reports.repSetsSummary.RepGroup.error");
                }
                setValue(CHILD_REPGROUP,repGroupName);
                setValue(CHILD_NOREPGROUP,noRepGroupName);

                setValue(CHILD_REP_PEER, repSet.getPeerWwn());
                setValue(CHILD_REMOTE_VOL, repSet.getRemoteVolumeWwn());
                // Role stays 2 when there are no replication parameters; it is used only for the
                // sync progress text, and then the Mode and Role cells are not set.
                int role = 2;
                ReplicationParametersEnt1Interface params = repSet.getReplicationParameters();
                if (params != null) {
                    // Mode and role are stored as resource key prefixes with the raw value
                    // appended, not as display text.
                    setValue(CHILD_MODE, "se6920ui.reports.repSets.mode." +
                        params.getSyncMode());
                    setValue(CHILD_ROLE, "se6920ui.reports.repSets.role." +
                        params.getRole());
                    role = params.getRole();
                }
                int syncState = repSet.getState();
                setValue(CHILD_SYNC_PROGRESS, RepSetDetailsViewBean.getRepSetSyncProgress(role, syncState, repSet.getSyncProgress()));
                // Built from the state alone, independent of role and progress, for the hidden
                // sort field.
                setValue(CHILD_SYNC_PROGRESS_SORT, "se6920ui.reports.repSets.state.hiddensort." +
                       syncState);
                // One of two alarm objects is chosen by the set's error flag.
                setValue(CHILD_SYNC_PROGRESS_ICON,
                         repSet.isErrorStatusOn() ?
                         new CCAlarmObject(2) :
                         new CCAlarmObject(5));
                // set up repset usage info
                if (filter != null &&
                    (filter.getValue("VDISK_KEY") != null  ||
                     filter.getValue("ARRAY_ARRAYID") != null ||
                     filter.getValue("TRAY_TRAYID") != null ||
                     filter.getValue("DISK_DISKID") != null)) {
                    // Usage is filled only when the filter has one of VDISK_KEY, ARRAY_ARRAYID,
                    // TRAY_TRAYID or DISK_DISKID; otherwise the usage cell is left unset.
                    handleUsageColumn(repSet);
                }
            }
            // select the appropriate title for the usage column
            setUsageColumnText(filter);
        }
    }

    /**
     * Checks the keys in a fixed order and the first match wins, so a filter with both VDISK_KEY
     * and ARRAY_ARRAYID gets the vdisk header. A null filter, or one with none of the four keys,
     * gets the generic header.
     */
    private void setUsageColumnText(ContextFilter filter) {

        // overall grid summary page (no context filter).
        if (filter == null) {
            setActionValue("ColUsage", "se6920ui.reports.repSetsSummary.tableColUsage");
        } else {
            // set the column name to the appropriate string resource
            if (filter.getValue("VDISK_KEY") != null) {
                setActionValue("ColUsage", "se6920ui.reports.repSetsSummary.tableColUsage.vdisk");
            } else if (filter.getValue("ARRAY_ARRAYID") != null) {
                setActionValue("ColUsage", "se6920ui.reports.repSetsSummary.tableColUsage.array");
            } else if (filter.getValue("TRAY_TRAYID") != null) {
                setActionValue("ColUsage", "se6920ui.reports.repSetsSummary.tableColUsage.tray");
            } else if (filter.getValue("DISK_DISKID") != null) {
                setActionValue("ColUsage", "se6920ui.reports.repSetsSummary.tableColUsage.disk");
            } else {
                setActionValue("ColUsage", "se6920ui.reports.repSetsSummary.tableColUsage");
            }
        }
    }

    /**
     * Each entry of the usage set is a resource key that is localized and joined with the
     * delimiter resource. For keys a and b the result is A, the delimiter, then B, in the set's
     * iteration order. An empty set gives an empty string.
     */
    private void handleUsageColumn(ReplicationSetEnt1Interface repSet) {
        // obtain the string descriptions for usage
        final String methodName = "handleUsageColumn";

        Trace.methodBegin(this, methodName);
        Set usageList = repSet.getUsageByRepSet();
        StringBuffer buf = new StringBuffer();
        boolean isFirst = true;
        for (Iterator it=usageList.iterator(); it.hasNext(); ) {
            String usageStr = (String)it.next();
            Trace.verbose(this, methodName, "Usage string = " + usageStr);
            // isFirst keeps a delimiter from being placed before the first entry.
            if (!isFirst) {
                buf.append(UIUtil.getBUIString("se6920ui.stringlistdelimiter"));
            }
            buf.append(UIUtil.getBUIString(usageStr));
            isFirst = false;
        }
        Trace.verbose(this, methodName, "Setting usage field = " + buf);
        setValue(CHILD_USAGE, buf.toString());
    }

    private void initHeaders() {
        setActionValue("ColName", "se6920ui.reports.repSetsSummary.tableColName");
        setActionValue("ColRepGroup", "se6920ui.reports.repSetsSummary.tableColRepGroup");
        setActionValue("ColMode", "se6920ui.reports.repSetsSummary.tableColMode");
        setActionValue("ColRole", "se6920ui.reports.repSetsSummary.tableColRole");
        setActionValue("ColRepPeer", "se6920ui.reports.repSetsSummary.tableColRepPeer");
        setActionValue("ColRemoteVolume", "se6920ui.reports.repSetsSummary.tableColRemoteVolume");
        setActionValue("ColSyncProgress", "se6920ui.reports.repSetsSummary.tableColSyncProgress");
        // Holds the generic header until setUsageColumnText overwrites it after rows are loaded.
        setActionValue("ColUsage", "se6920ui.reports.repSetsSummary.tableColUsage");
    }
}
