/*
 * Table model for the initiators mapped to one volume: it loads the table layout from XML, sets
 * resource keys for the action buttons and column headers, and fills one row per initiator
 * mapping. initModelRows asks MappedInitiatorsOfVolumeSummaryData for the volume named by the
 * filter's VOLUME_KEY, then writes each mapping's initiator and mapping details into a row. The
 * Href field holds the initiator key as a string, which MappedInitiatorsOfVolumeSummaryTiledView
 * turns back into a key and stores as CurInitiator when a name link is clicked.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

/**
 * The TableModel provides column header, data field, and cell type
 * information to the controlling tiled view.
 */
public final class MappedInitiatorsOfVolumeSummaryModel
                                      extends CCActionTableModel {

    // Definition of modelling fields
    public static final String CHILD_HREF = "Href";
    /**
     * Model field names that initModelRows sets on every row.
     */
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_LUN = "LUN";
    public static final String CHILD_PERMISSION = "Permission";
    public static final String CHILD_MAPSTATE = "MapState";
    public static final String CHILD_STATUS = "Status";
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    /**
     * Resource bundle that ConstantListToStringList uses to turn permission constants into text.
     */
    private static final String ourResBundle = "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    // Path to table XML model
    public static final String DEFAULT_XML =
        "/jsp/reports/MappedInitiatorsOfVolumeSummaryTable.xml";

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to construct model instance
     *
     * @param   xmlLocation The location of the TableModel XML definition.
     */
    public MappedInitiatorsOfVolumeSummaryModel(String xmlLocation) {
        // Needs an active request, because the servlet context used to read the table XML comes
        // from the current request context.
        super(RequestManager.getRequestContext().getServletContext(),
            xmlLocation);
        // Button and header keys are set only after the base class has loaded the XML definition.
        initHeaders();
    } // End of "constructor()"


    ///////////////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor that takes the default xml definition file
     */
    public MappedInitiatorsOfVolumeSummaryModel() {
        // The no-argument form uses DEFAULT_XML as the table layout.
        this(DEFAULT_XML);
    } // End of "constructor()"



    ///////////////////////////////////////////////////////////////////////////////////
    // Model intialization
    ///////////////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to initialize model rows from CM command object.
     *
     */
    public void initModelRows (ContextFilter filter)
        throws ConfigMgmtException {

        // The data is fetched before the model is cleared, so if the back end throws, the rows
        // already in the model stay as they were.
        MappedInitiatorsOfVolumeSummaryData tableData = new MappedInitiatorsOfVolumeSummaryData();
        List mappingList = tableData.getData(filter);

        // Clearing first means a repeated call replaces the rows rather than adding to them; an
        // empty mapping list leaves an empty table.
        this.clear();
        this.clearModelData();
        Iterator it = mappingList.iterator();

        while (it.hasNext()) {
            InitiatorVolumeMappingInterface mapping =
                (InitiatorVolumeMappingInterface) it.next();
                InitiatorInterface initiator = (InitiatorInterface) mapping.getObject();
                // A mapping with no initiator is skipped; the remaining mappings are still added.
                if (initiator == null) {
                    Trace.error(this, "initModelRows", "initiator is null");
                    continue;
                }
                // appendRow makes the new row current, so every setValue below writes into that
                // row.
                this.appendRow();
                this.setRowSelected(false);
                // The same string key goes into Href, which the tiled view reads back on a link
                // click, and into HiddenKey.
                String str_key = KeyBuilder.createStringFromKey(initiator.getKey());
                this.setValue(CHILD_HREF, str_key);
                this.setValue(CHILD_HIDDENKEY, str_key);
                this.setValue(CHILD_NAME, initiator.getName());
                this.setValue(CHILD_HIDDENNAME, initiator.getName());
                // Status and map state are stored as resource keys built by appending the raw
                // value; for example, a status value s becomes "se6920.initiator.status.s".
                this.setValue(CHILD_STATUS,
                    "se6920.initiator.status." + initiator.getStatus());
                this.setValue(CHILD_LUN, mapping.getLun());
                // The permission list is turned into one string: each constant gets the given
                // prefix, is looked up in ourResBundle, and the results are joined with the
                // delimiter named by its resource key.
                this.setValue(CHILD_PERMISSION,
                    UIUtil.ConstantListToStringList(ourResBundle,
                    "se6920.mapping.permission.",
                    mapping.getPermissions(),
                    "se6920ui.stringlistdelimiter")
                );
                this.setValue(CHILD_MAPSTATE,
                    "se6920.mapping.state." + mapping.getState());
        } // end of while
    } // End of "initModelRows()"


    ///////////////////////////////////////////////////////////////////////////
    /**
     * Private Method to initialize the model with resource headers.
     */
    private void initHeaders () {
        // Buttons and column headers receive resource keys rather than literal text.
        this.setActionValue("DeleteButton",
            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.tableActionButtonDelete");

        this.setActionValue("NewMappingButton",
            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.tableActionButtonNewMap");
        this.setActionValue("ColName",
            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.tableColName");
        this.setActionValue("ColStatus",
            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.tableColStatus");
        this.setActionValue("ColLUN",
            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.tableCoLLUN");
        this.setActionValue("ColPermission",
            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.tableColPermissions");
        this.setActionValue("ColMapState",
            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.tableColMapState");
    } // End of "initHeaders()"

} // End of "MappedInitiatorsOfVolumeSummaryModel.java"
