/*
 * Table model listing the replication sets of one replication group. The constructor loads the
 * table layout and sets the column headers; initModelRows clears the table and appends one row per
 * set with its name, key link, remote volume, sync progress text, sort key and alarm icon. The
 * storage domain name is taken from the first set's local volume and exposed through
 * getDomainName.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alarm.CCAlarmObject;

import java.util.Iterator;
import java.util.List;

public final class RepGrpSubReportsModel extends CCActionTableModel {
    //Table children
    public static final String CHILD_HREF           = "RepSetHref";
    public static final String CHILD_REPSET_NAME    = "repSetName";
    public static final String CHILD_LOCALVOLUME_NAME    = "localVolumeName";
    public static final String CHILD_REMOTEVOLUME_NAME  = "remoteVolumeName";
    public static final String CHILD_SYNCPROGRESS_ICON = "syncProgressIcon";
    public static final String CHILD_SYNCPROGRESS_NAME = "syncProgressName";
    public static final String CHILD_SYNCPROGRESS_SORT = "syncProgressSort";
    public static final String DEFAULT_XML = "/jsp/reports/RepGrpRepSetsTable.xml";


    /**
     * Set only once, from the first replication set seen, and not reset by initModelRows, so it
     * stays null until a group with at least one set is loaded.
     */
    private String domainName = null;


    /**
     * Creates a default RepGrpSubReportsModel object.
     */
    
    public RepGrpSubReportsModel() {
        // Needs a current request context to reach the servlet context that loads the layout XML.
        super(RequestManager.getRequestContext().getServletContext(),
        "/jsp/reports/RepGrpRepSetsTable.xml");
        initHeaders();
    }

    /**
     * Initializes the model rows.
     */
    public void initModelRows(ReplicationGroupEnt1Interface repGrp)
        throws ConfigMgmtException {
        // Both the rows and the cached model data are cleared so a reload never mixes old and new
        // sets.
        clear();
        clearModelData();

        List repSets = null;
        try {
            repSets = repGrp.getReplicationSets();
        } catch (ConfigMgmtException cme) {
            Trace.verbose(this, "initModelRows",
                "Unable to retreive rep sets from rep group");
            // The failure is traced and rethrown, leaving the table empty after the clears above.
            throw cme;
        }

        // The group's role is read once and applied to every row's sync progress text.
        int role = repGrp.getRole();
        // A null set list leaves the already cleared table empty.
        if (repSets == null) {
            return;
        }
        for (Iterator it = repSets.iterator(); it.hasNext(); ) {
	    appendRow();
            // Each new row starts unselected.
            setRowSelected(false);
            ReplicationSetEnt1Interface repSet =
                (ReplicationSetEnt1Interface) it.next();
            setValue(CHILD_REPSET_NAME, repSet.getName());
            // The hyperlink value is the string form of the set's key, which a details page can
            // turn back into a key.
            setValue(CHILD_HREF, KeyBuilder.createStringFromKey(repSet.getKey()));

            setValue(CHILD_REMOTEVOLUME_NAME, repSet.getRemoteVolumeWwn());
            int syncState = repSet.getState();
            setValue(CHILD_SYNCPROGRESS_NAME,
                RepSetDetailsViewBean.getRepSetSyncProgress(role,
                    syncState, repSet.getSyncProgress()));
            // The sort value is a resource key ending in the numeric state, e.g. state 3 gives
            // "se6920ui.reports.repSets.state.hiddensort.3", so the column sorts by state rather
            // than by displayed text.
            setValue(CHILD_SYNCPROGRESS_SORT,
                "se6920ui.reports.repSets.state.hiddensort." + syncState);
            // Sets with error status on get one alarm level and all others get the other, so the
            // icon reflects only the error flag.
            setValue(CHILD_SYNCPROGRESS_ICON, repSet.isErrorStatusOn() ?
                new CCAlarmObject(2) :
                new CCAlarmObject(5));

            // Only the first set's local volume is queried, so later sets never change the domain
            // name.
            if (domainName == null) {
                StorageVolumeInterface localVol = repSet.getLocalVolume();
                domainName = localVol.getStorageDomainName();
            }    
        }
    }

    /**
     * Set the table headers.
     */
    private void initHeaders() {
	// Header values are resource keys for the name, remote volume and sync progress columns.
	setActionValue("colRepSetName",  "se6920ui.reports.repSetsSummary.tableColName");
	setActionValue("colRemoteVolumeName",  "se6920ui.reports.repSetsSummary.tableColRemoteVolume");
	setActionValue("colSyncProgressName",  "se6920ui.reports.repSetsSummary.tableColSyncProgress");
    }


    public String getDomainName() {
        return domainName;
    }
}
