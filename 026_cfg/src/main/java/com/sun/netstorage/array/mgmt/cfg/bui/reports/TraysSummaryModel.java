package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.web.ui.model.CCActionTableModel;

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
    public static final String CHILD_HIDDENKEY = "HiddenKey";

    /**
     * Separator for the composite row key, tray id then array name, for example "t1|arrayA".
     */
    public final static String SEP_TAG = "|";

    public final static String DEFAULT_XML =
        "/jsp/reports/TraysSummaryTable.xml";

    /**
     * Maps a composite row key to that tray's raid groups. Only the profile-based initModelRows
     * fills it.
     */
    private HashMap raidsetMap = new HashMap();

    /**
     * Trays Summary Model constructor.
     *
     * @param xmlFile name of the xml document that describes the model
     */
    public TraysSummaryModel(String xmlFile) {
        // The model is built from the servlet context of the current request, so it can only be
        // constructed while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initHeaders();
	raidsetMap.clear();
    }

    /**
     * Trays Summary Model constructor.
     */
    public TraysSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Populate action table model with tray rows.
     *
     * @param filter ContextFilter - filter for the tray data
     * @throws ConfigMgmtException
     */
    public void initModelRows(ContextFilter filter)
	throws ConfigMgmtException {

	// Clear the model rows first
  	clear(); // CCActionTableModel interface
  	// Both calls are needed: clear drops the rows and clearModelData drops the stored values, so
  	// no stale rows remain.
  	clearModelData(); // CCActionTableModelInterface interface

        TraysSummaryData traysData = new TraysSummaryData();
        List trays = traysData.getData(filter);

        for (Iterator i = trays.iterator(); i.hasNext();) {
            appendRow();
            setRowSelected(false);
            TrayInterface e = (TrayInterface) i.next();

	    String id = e.getId();
	    String name = e.getT4Name();

	    // The Href and HiddenKey values are the same composite, so a clicked or selected row can
	    // be split back into tray id and array name.
	    String composite = id + SEP_TAG +name;
            setValue(CHILD_HREF, composite);
            setValue(CHILD_HIDDENKEY, composite);
            setValue(CHILD_NAME, id);
            setValue(CHILD_ARRAY, name);
            setValue(CHILD_TYPE, "se6920.trays.type." +e.getTrayType());
            setValue(CHILD_ROLE, "se6920.trays.role." +e.getRole());
            setValue(CHILD_STATE, "se6920.trays.state." +e.getState());
            setValue(CHILD_STATUS, "se6920.trays.status." +e.getStatus());
        }
    }

    /**
     * Populate action table model with tray rows for the given profile,
     * and remember each tray's raid groups.
     *
     * @param profile  profile to retrieve the trays for
     * @param limit passed on to the data source
     * @throws ConfigMgmtException
     */
    public void initModelRows(String profile, int limit)
        throws ConfigMgmtException {

        // Unlike the filter variant, this one also records raid groups per row. Stale map entries
        // from earlier calls are not removed here.
        Trace.methodBegin(this, "populateData Filtered by profile");

        TraysSummaryData traysData = new TraysSummaryData();

	// Clear the model rows first
  	clear(); // CCActionTableModel interface
  	clearModelData(); // CCActionTableModelInterface interface

        List trays = traysData.getData(profile, limit);

        for (Iterator i = trays.iterator(); i.hasNext();) {
            appendRow();
            setRowSelected(false);
            TrayInterface e = (TrayInterface) i.next();

	    String composite = e.getId() + SEP_TAG + e.getT4Name();
            setValue(CHILD_HREF, composite);
            setValue(CHILD_HIDDENKEY, composite);
            setValue(CHILD_NAME, e.getId());
            setValue(CHILD_ARRAY, e.getT4Name());
            setValue(CHILD_TYPE, "se6920.trays.type." +e.getTrayType());
            setValue(CHILD_ROLE, "se6920.trays.role." +e.getRole());
            setValue(CHILD_STATE, "se6920.trays.state." +e.getState());
            setValue(CHILD_STATUS, "se6920.trays.status." +e.getStatus());

	    // Entries are keyed by the same composite used for HiddenKey, so getRaidGroups takes a
	    // row's hidden key.
	    raidsetMap.put(composite, e.getRaidGroups());
        }
    }

    public List getRaidGroups(String key) {
	// Returns null for keys never added, including every key after only the filter variant was
	// used.
	return (List) raidsetMap.get(key);
    }

    /**
     * Used to initialize the column headers defined in the XML file.
     */
    private void initHeaders() {
        setActionValue("ColName", "se6920ui.bui.trays.summary.tableColName");
        setActionValue("ColArray", "se6920ui.bui.trays.summary.tableColArray");
        setActionValue("ColType", "se6920ui.bui.trays.summary.tableColType");
        setActionValue("ColRole", "se6920ui.bui.trays.summary.tableColRole");
        setActionValue("ColState", "se6920ui.bui.trays.summary.tableColState");
        setActionValue("ColStatus", "se6920ui.bui.trays.summary.tableColStatus");
    }
}
