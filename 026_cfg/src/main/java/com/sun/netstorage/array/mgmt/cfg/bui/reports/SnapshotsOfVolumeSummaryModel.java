package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.web.ui.model.CCActionTableModel;

import java.text.DateFormat;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A model for displaying Snapshots of Volume Entries in a table
 * This table is for the sub-report of snapshots for a specific volume.
 *
 */
public final class SnapshotsOfVolumeSummaryModel extends CCActionTableModel {
    //--------------------------------------------------------------------------
    // Public data
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_COLUMN = "Col";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_CREATED = "Created";
    public static final String CHILD_STATE = "State";
    public static final String CHILD_CONDITION = "Condition";
    public static final String CHILD_WWN = "WWN";
    // hidden table column to maintain the key for retrieval later
    public static final String CHILD_HIDDENKEY = "HiddenKey";

    // hidden table column to maintain the name since it can change
    public static final String CHILD_HIDDENNAME = "HiddenName";

    public static final String DEFAULT_XML =
        "/jsp/reports/SnapshotsOfVolumeSummaryTable.xml";

    /**
     * class name, used for looking up the Resources so that bundles
     * can be reused
     */
    private static final String ourResBundle =
            "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    public SnapshotsOfVolumeSummaryModel(String xmlFile) {
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initHeaders();
    }

    public SnapshotsOfVolumeSummaryModel() {
        this(DEFAULT_XML);
    }

    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // Private methods

    /*
     * Set column names for the table
     */
    private void initHeaders() {
        // Initialize column headers
        setActionValue("ColName",
            "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.tableColName");

        setActionValue("ColCreated",
            "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.tableColCreated");

        setActionValue("ColState",
            "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.tableColState");

        setActionValue("ColCondition",
            "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.tableColCondition");

        setActionValue("ColWWN",
            "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.tableColWWN");

    }

    //----------------------------------------------------------------------
     /** Used internally to initialize the table model.
     * This can be called from SnapshotsOfVolumeSummaryView using the reference to
     * snapshotsOfVolumeSummaryModel instance.
     * Other option would be if we do not have to retrieve data from session
     * then we can call it in Model's constructor only.
     *
     * @param filter the ContextFilter
     * @throws ConfigMgmtException if a generic error occurs
     */
     public void initModelRows(ContextFilter filter)
         throws ConfigMgmtException {

        // Clear the Model first before adding or modifying the rows
        clear();
        // Rows and cached data are cleared first so that repeated calls rebuild the table rather
        // than appending to earlier rows.
        clearModelData();

        // Exceptions are propagated to the caller
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        // The session is fetched but not kept. The data class fetches it again itself.
        httprq.getSession();

        SnapshotsOfVolumeSummaryData tableData =
            new SnapshotsOfVolumeSummaryData();

        List mappingList = tableData.getData(filter);
        Iterator it = mappingList.iterator();
        while (it.hasNext())  {
            StorageVolumeInterface snapshot =
                (StorageVolumeInterface)it.next();

            // A null entry stops the whole fill: rows added before it stay, and any entries after
            // it are dropped.
            if (snapshot == null) {
                Trace.error(this, "initModelRows", "snapshot is null");
                return;
            }

            appendRow();
            setRowSelected(false);
            // It would be easier to send snapshot key in session
            // Simulate a StringKey so that in tiled view
            // I can convert into Collection

            String str_key = KeyBuilder.createStringFromKey(snapshot.getKey());
            // HREF
            setValue(CHILD_HREF,str_key);
            // Hidden key
            setValue(CHILD_HIDDENKEY, str_key);
            // Name
            setValue(CHILD_NAME,snapshot.getName());
            // Hidden name
            setValue(CHILD_HIDDENNAME, snapshot.getName());
            // Created
            setValue(CHILD_CREATED,
                     DateFormat.getDateTimeInstance(DateFormat.LONG,
                                                    DateFormat.LONG,
                                                    UIUtil.getLocale()).
                                                    format(snapshot.getCreationDate()));
            // State
            setValue(CHILD_STATE, "se6920.volume.state." + snapshot.getState());
            // Condition
            setValue(CHILD_CONDITION,
                "se6920.volume.condition." + snapshot.getCondition());
            // WWN
            setValue(CHILD_WWN,snapshot.getWwn());

        }
    }
}
