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
 * Displays the model data for the initiators of a volume summary
 * sub-report.
 */
public final class MappedInitiatorsOfVolumeSummaryModel
        extends CCActionTableModel {

    // Names of the columns specified in the model.
    public static final String CHILD_HREF = "Href";
    /**
     * Column names must match the child names in the table XML used by the constructor.
     */
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_LUN = "LUN";
    public static final String CHILD_PERMISSION = "Permission";
    public static final String CHILD_MAPSTATE = "MapState";
    public static final String CHILD_STATUS = "Status";
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String CHILD_PREFERREDPATH = "PreferredPath";

    // Resource bundle used for the permission strings.
    private static final String ourResBundle =
            "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    // Default xml file.
    public static final String DEFAULT_XML =
            "/jsp/reports/MappedInitiatorsOfVolumeSummaryTable.xml";

    /**
     * Class constructor, accept a string name parameter represent
     * the xml file name the table is reading from
     *
     * @param xmlFileName name of the xml file
     */
    public MappedInitiatorsOfVolumeSummaryModel(final String xmlFileName) {
        // Requires an active JATO request context, so this model can only be built while a request
        // is being handled.
        super(RequestManager.getRequestContext().getServletContext(),
                xmlFileName);

        // load resource from property file
        initHeaders();
    }

    /**
     * Default constructor,
     * it set the xml to the default xml file
     */
    public MappedInitiatorsOfVolumeSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * initiate the row for this model
     * @param filter the contextFilter applied to the page
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException if something goes wrong with the model
     */
    public void initModelRows(final ContextFilter filter)
            throws ConfigMgmtException {
        // Fills the table with one row per initiator-volume mapping returned for the filter.
        MappedInitiatorsOfVolumeSummaryData instance =
                new MappedInitiatorsOfVolumeSummaryData();
        List mappings = instance.getData(filter);

        // clear the table to blank before show it again
        this.clear();
        // Both calls empty the table, dropping earlier rows so a repeated call does not add
        // duplicates.
        this.clearModelData();

        Iterator itr = mappings.iterator();
        while (itr.hasNext()) {
            InitiatorVolumeMappingInterface mapping =
                    (InitiatorVolumeMappingInterface) itr.next();
            InitiatorInterface init =
                    (InitiatorInterface) mapping.getObject();

            // Skips a mapping without an initiator and goes on with the
            // rest.
            if (init == null) {
                Trace.error(this, "initModelRows", "initiator is null");
                continue;
            }
            appendRow();
            // Each new row starts unselected.
            setRowSelected(false);

            // key for this row
            String initKey = KeyBuilder.createStringFromKey(init.getKey());
            // The same string key goes in the link value and in the hidden key column, so a row
            // can be found by either one.
            setValue(CHILD_HREF, initKey);
            setValue(CHILD_HIDDENKEY, initKey);
            setValue(CHILD_NAME, init.getName());
            setValue(CHILD_HIDDENNAME, init.getName());
            // Status and map state are stored as resource keys built from the raw value, e.g.
            // status 2 becomes "se6920.initiator.status.2".
            setValue(CHILD_STATUS,
                    "se6920.initiator.status." + init.getStatus());
            setValue(CHILD_LUN, mapping.getLun());
            // Each permission constant is turned into a string from the
            // "se6920.mapping.permission." keys, and the results are joined with the delimiter
            // string from the bundle.
            setValue(CHILD_PERMISSION,
                    UIUtil.ConstantListToStringList(ourResBundle,
                            "se6920.mapping.permission.",
                            mapping.getPermissions(),
                            "se6920ui.stringlistdelimiter"));
            setValue(CHILD_MAPSTATE,
                    "se6920.mapping.state."
                            + mapping.getState());

            // The flag is stored as the text "true" or "false", not as a Boolean.
            String preferredPath =  "false";
            if (mapping.isPreferredPath()) {
                preferredPath = "true";
            }
            setValue(CHILD_PREFERREDPATH, preferredPath);
        }
    }

    /**
     * Load the table headers required for the page.
     */
    private void initHeaders() {
        // resource key for buttons and tables
        setActionValue("DeleteButton",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableActionButtonDelete");
        setActionValue("NewMappingButton",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableActionButtonNewMap");
        setActionValue("SetPreferredPathButton",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableActionButtonSetPreferredPath");
        setActionValue("UnsetPreferredPathButton",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableActionButtonClearPreferredPath");
        setActionValue("ColName",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableColName");
        setActionValue("ColStatus",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableColStatus");
        setActionValue("ColLUN",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableCoLLUN");
        setActionValue("ColPermission",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableColPermissions");
        setActionValue("ColMapState",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableColMapState");
        setActionValue("ColPreferredPath",
                "se6920ui.reports.volume.subreports."
                + "mappedInitiatorsOfVolumeSummary.tableColPreferredPath");
    }

}
