/*
 * Table model listing the volumes mapped to one initiator. initModelRows fetches the mappings
 * through MappedVolumesOfInitiatorSummaryData, clears all rows and model data, then appends one
 * row per mapping that has a volume. Most cells hold resource keys built from a prefix plus the
 * raw value, or strings built by UIUtil.ConstantListToStringList, rather than display text. The
 * constructor loads the table XML and sets the resource keys for the action buttons and column
 * headers.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

/**
 * Extends the CCActionTableModel to provide data and type
 * information from the jato tiled view.
 */
public final class MappedVolumesOfInitiatorSummaryModel extends CCActionTableModel {
    ////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////
    public static final String CHILD_HREF = "Href";
    /**
     * Model value names used with setValue for each row. Href and HiddenKey get the same encoded
     * key, and Name and HiddenName get the same volume name.
     */
    public static final String CHILD_COLUMN = "Col";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_STATE = "State";
    public static final String CHILD_CONDITION = "Condition";
    public static final String CHILD_TYPE = "Type";
    public static final String CHILD_POOL = "Pool";
    public static final String CHILD_PROFILE = "Profile";
    public static final String CHILD_DOMAIN = "Domain";
    public static final String CHILD_LUN = "LUN";
    public static final String CHILD_PERMISSION = "Permission";
    public static final String CHILD_MAPSTATE = "MapState";
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String CHILD_HIDDENREDUNDANCY ="HiddenRedundancy";

    public static final String DEFAULT_XML =
         "/jsp/reports/MappedVolumesOfInitiatorSummaryTable.xml";
    /**
     * Bundle passed to UIUtil.ConstantListToStringList for the type and permission cells.
     */
    private static final String ourResBundle =
        "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

////////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////////
    /**
    * Create a MappedVolumesOfInitiatorSummaryModel from the given xml doc
    */
    public MappedVolumesOfInitiatorSummaryModel(String xmlFile) {
        // Takes the servlet context from the current request context, so the model can only be
        // built while a JATO request is active.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initHeaders();
    }
    /**
    * Create a MappedVolumesOfInitiatorSummaryModel from the default xml doc
    */
    public MappedVolumesOfInitiatorSummaryModel() {
        this(DEFAULT_XML);
    }
    ////////////////////////////////////////////////////////////////////////////
    // Private methods
    ////////////////////////////////////////////////////////////////////////////
    private void initHeaders() {
        // Maps the button and column-header names to resource keys. The type column reuses a key
        // from the volumes summary report.
        setActionValue( "DeleteButton",
            "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableActionButtonDelete");
        setActionValue( "NewMappingButton",
            "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableActionButtonNewMap");
        setActionValue( "ColName",
            "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableColName");
        setActionValue( "ColState",
            "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableColState");
        setActionValue( "ColCondition",
            "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableColCondition");
        setActionValue( "ColType",
            "se6920ui.reports.volumesSummary.tableColVolumeType");
        setActionValue( "ColDomain",
            "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableColDomain");
        setActionValue( "ColLUN",
            "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableColLUN");
        setActionValue( "ColPermission",
            "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableColPermission");
        setActionValue( "ColMapState",
            "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableColMapState");
    }

////////////////////////////////////////////////////////////////////////////
// Public methods
////////////////////////////////////////////////////////////////////////////
    public void initModelRows(ContextFilter filter)
        throws ConfigMgmtException  {

        MappedVolumesOfInitiatorSummaryData tableData =
            new MappedVolumesOfInitiatorSummaryData();

        List mappingList = tableData.getData(filter);
        StorageVolumeEnt1Interface volume = null;

        // Reset table and the model
        this.clear();
        // Both the rows and the stored model data are cleared first, so calling initModelRows
        // again replaces the table rather than appending to it.
        this.clearModelData();

        // Walk the list of data returned
        Iterator it = mappingList.iterator();
        while (it.hasNext()) {
            InitiatorVolumeMappingInterface mapping =
                (InitiatorVolumeMappingInterface)it.next();

            volume =
                (StorageVolumeEnt1Interface)mapping.getObject();
            // Mappings with no volume are logged and skipped, so the row count can be lower than
            // the number of mappings returned.
            if (volume == null) {
                Trace.error(this, "initModelRows", "volume is null");
                continue;
            }

            // appendRow moves the model to the new row, and every setValue below writes into that
            // row. Each row starts unselected.
            appendRow();
            setRowSelected(false);
            // The volume key is encoded once as a string and stored both as the link value and in
            // the hidden key column.
            String str_key =
                KeyBuilder.createStringFromKey(volume.getKey());
            setValue(CHILD_HREF, str_key);
            setValue(CHILD_HIDDENKEY, str_key);
            // The redundancy key defaults to the volume's own redundancy type; for example, type 2
            // gives "se6920.volume.redundancy.2". A mirror component is forced to suffix 3, and a
            // snapshot to suffix 4. Mirror is tested first, so a volume that is both gets 3.
            String redundancy = "se6920.volume.redundancy." +
                    volume.getRedundancyType();
            if (volume.isMirrorComponent()) {
                redundancy = "se6920.volume.redundancy.3";
            } else if (volume.isSnapshot()) {
                redundancy = "se6920.volume.redundancy.4";
            }
            setValue(CHILD_HIDDENREDUNDANCY, redundancy);
            // The volume's summary type list is passed to UIUtil.ConstantListToStringList with the
            // bundle, a key prefix and a delimiter key, and the string it returns is stored.
            setValue(CHILD_TYPE,
                UIUtil.ConstantListToStringList(
                    ourResBundle,
                    "se6920.volume.summary.type.",
                    volume.getSummaryTypeInfo(),
                    "se6920ui.stringlistdelimiter"));
            setValue(CHILD_NAME,volume.getName() );
            setValue(CHILD_HIDDENNAME,volume.getName() );
            // State and condition are stored as resource-key strings. For example, state 1 becomes
            // "se6920.volume.state.1".
            setValue( CHILD_STATE,
                "se6920.volume.state." + volume.getState()); //NO-PMD
            setValue( CHILD_CONDITION,
                "se6920.volume.condition." + volume.getCondition()); //NO-PMD
            setValue(CHILD_DOMAIN, volume.getStorageDomainName()); //NO-PMD

            // The LUN comes from the mapping, not the volume, and is stored as returned.
            setValue(CHILD_LUN, mapping.getLun()); // NO-PMD
            // Permissions could be a list, convert a mult String & resolve translation
            setValue(CHILD_PERMISSION,
                UIUtil.ConstantListToStringList(
                    ourResBundle,
                    "se6920.mapping.permission.",
                    mapping.getPermissions(),
                    "se6920ui.stringlistdelimiter"));
            // The map state is a mapping-level key built the same way as the volume state, using
            // the mapping's own state value.
            setValue( CHILD_MAPSTATE,
                "se6920.mapping.state." + mapping.getState()); //NO-PMD
        }
    }
}
