/*
 * Table model for the snapshots summary table: it loads its layout from an XML table definition,
 * sets the column header resource keys and fills one row per snapshot. initModelRows gets the
 * snapshot list from SnapshotsSummaryData, first replacing the caller's filter with the domain
 * quick filter when one applies. For each snapshot it stores the key, name, parent volume, domain,
 * creation date, state, condition and WWN into the children named by the CHILD_ constants. State,
 * condition and parent redundancy are stored as resource-key strings rather than display text.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.SnapShotVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class SnapshotsSummaryModel
    extends CCActionTableModel {

    /**
     * Constant names for tiled view child attributes of the snapshots
     * summary table XML.
     */
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_HREF_PARENT = "Href_parent";
    public static final String CHILD_COLUMN = "Col";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_PARENTVOL = "ParentVolume";
    public static final String CHILD_DOMAIN = "Domain";
    public static final String CHILD_CREATED = "Created";
    public static final String CHILD_STATE = "State";
    public static final String CHILD_CONDITION = "Condition";
    public static final String CHILD_WWN = "WWN";
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String CHILD_HIDDEN_PARENTKEY = "HiddenParentKey";
    public static final String CHILD_HIDDEN_PARENTNAME = "HiddenParentName";
    public static final String CHILD_HIDDEN_PARENTREDUNDANCY = "HiddenParentRedundancy";
    public static final String CHILD_HIDDENDOMAIN = "HiddenDomain";

    public static final String DEFAULT_XML =
        "/jsp/reports/SnapshotsSummaryTable.xml";

    //--------------------------------------------------------------------------
    public SnapshotsSummaryModel(String xmlFileName) {
        // The XML is resolved against the servlet context of the current JATO request, so the
        // model can only be built while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(),
            xmlFileName);
        initHeaders();
    }
    //--------------------------------------------------------------------------

    public SnapshotsSummaryModel() {
        // Uses the standard snapshots summary table definition.
        this(DEFAULT_XML);
    }

    //--------------------------------------------------------------------------
    private void initHeaders() {

        // Each value is the resource key for the header text of the column named by the first
        // argument.
        setActionValue("ColName",
            "se6920ui.reports.snapshotSummary.tableColName");
        setActionValue("ColParentVolume",
            "se6920ui.reports.snapshotSummary.tableColParentVolume");
        setActionValue("ColDomain",
            "se6920ui.reports.snapshotSummary.tableColDomain");
        setActionValue("ColCreated",
            "se6920ui.reports.snapshotSummary.tableColCreated");
        setActionValue("ColState",
            "se6920ui.reports.snapshotSummary.tableColState");
        setActionValue("ColCondition",
            "se6920ui.reports.snapshotSummary.tableColCondition");
        setActionValue("ColWWN",
            "se6920ui.reports.snapshotSummary.tableColWWN");

    }

    //--------------------------------------------------------------------------
    public void initModelRows(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {

        // Both the row structure and the model data are cleared, so each call rebuilds the table
        // from scratch instead of adding to earlier rows.
        clear();
        clearModelData();
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        httprq.getSession();
        SnapshotsSummaryData td = new SnapshotsSummaryData();
        // The domain quick filter applies only to a table that offers the FilterMenu child. When a
        // domain is chosen, it replaces the passed filter with a type 1 domain filter, which drops
        // any VOLUME_KEY the old filter carried.
        if (isChildSupported("FilterMenu")) {
            String domain = SEContainerView.getDomainQuickFilter();
            if (domain != null) {
                // 1: domain filter
                filter = new ContextFilter(1);
                filter.addValue("DOMAIN_NAME", domain);
            }
        }

        // Exceptions from the data layer propagate to the caller, leaving the model empty.
        List snapshotList = td.getData(filter);

        Iterator it = snapshotList.iterator();
        while (it.hasNext()) {
             SnapShotVolumeEnt1Interface snap = (SnapShotVolumeEnt1Interface)it.next();
             // A null entry makes the method return, keeping the rows appended for earlier
             // snapshots and skipping the rest of the list.
             if (snap == null) {
                 Trace.error(this, "initModelRows", "snapshot is null");
                 return;
             }
             // appendRow makes the new row current, so the following setValue calls write into it;
             // the row starts unselected.
             this.appendRow();
             this.setRowSelected(false);

             String str_key = KeyBuilder.createStringFromKey(snap.getKey());

             //Set the global href (on the name), as well as the HiddenKey
             //to allow for easier parsing when look at the selected attributes
             setValue(CHILD_HREF, str_key);
             setValue(CHILD_HIDDENKEY, str_key);

             setValue(CHILD_NAME, snap.getName());

             //And we set the parent volume information
             StorageVolumeEnt1Interface sv = snap.getParentVolume();
             // When the snapshot has no parent volume, the parent column and hidden parent fields
             // are left unset for this row.
             if (sv != null) {
                 setValue(CHILD_PARENTVOL, sv.getName());
                 String psub_key = KeyBuilder.createStringFromKey(sv.getKey());
                 setValue(CHILD_HREF_PARENT, psub_key);
                 setValue(CHILD_HIDDEN_PARENTKEY, psub_key);
                 setValue(CHILD_HIDDEN_PARENTNAME, sv.getName());
                 // Stores a resource key made by appending the parent's redundancy type to a fixed
                 // prefix, for the page to look up.
                 setValue(CHILD_HIDDEN_PARENTREDUNDANCY,
                          "se6920.volume.redundancy." + sv.getRedundancyType());
             }

             //Set the domain
             String domName = snap.getStorageDomainName();
             setValue(CHILD_DOMAIN, domName);
             setValue(CHILD_HIDDENDOMAIN, domName);
             //Set the next hidden key to name for easier parsing of
             //the selected values
             setValue(CHILD_HIDDENNAME, snap.getName());

             //Then the created date/time
             setValue(CHILD_CREATED, snap.getCreationDate());

             //Next, the state...we set its resource key
             setValue(CHILD_STATE,
                      "se6920.volume.state." + snap.getState());

             //And the condition...we set its resource key
             if (snap.isRollbackInProgress()) {
                 // A rollback in progress takes precedence over the reported condition.
                 setValue(CHILD_CONDITION, "se6920.volume.condition.rollback");
             } else {
                 setValue(CHILD_CONDITION,
                         "se6920.volume.condition." + snap.getCondition());
             }

             //Last, we set the wwn
             setValue(CHILD_WWN, snap.getWwn());

        }
    }

    //------------------------------------------------------------------------

}
