package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.web.ui.model.CCDefaultBadgeSet;
import com.sun.web.ui.model.CCDefaultIconSet;
import com.sun.web.ui.model.CCTopologyModel;
import com.sun.web.ui.model.CCTopologyModelInterface;

import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * View that presents a saved topology snapshot.
 *
 * <p>
 * Please see {@link com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyViewBean}
 * for inherited methods that can be overriden to provide scoping for this view
 * </p>
 */
public class DetailSnapshotViewBean extends TopologyViewBean {

    /**
     * Constant value for mapping to API parameter key for snapshot key
     */
    public static final String API_KEY = "id";

    /**
     * Constant value for mapping to API parameter key for deleted snapshot key
     */
    public static final String API_DELETED_KEY = "deletedId";

    /**
     * The Snapshot whose data is provided by this view bean. Will be null
     * if no data could be retrieved for a snapshot key
     */
    private TopologySnapshot snapshot = null;

    /**
     * SCCS ID
     */
    private static final String sccs_id = "@(#)DetailSnapshotViewBean.java 1.7  03/08/29 SMI";

    /**
     * Class constructor
     */
    public DetailSnapshotViewBean() {
        // Arguments are the view name, JSP path, API path and title bundle key.
        super("DetailSnapshot", "/jsp/topology/DetailSnapshot.jsp", "/esm/topology/DetailSnapshot", "topology.title.snapshot");
    }

    /**
     * Returns only the back to list action
     * @param topologyData the Topology Data
     * @return the Actions
     */
    protected LinkedHashMap getActionItems(TopologyData topologyData) {
        LinkedHashMap rtValue = new LinkedHashMap();

        // The key is used as both the action id and its label bundle key.
        rtValue.put("topology.actionsMenu.viewSnapshots", "topology.actionsMenu.viewSnapshots");
        return rtValue;
    }

    /**
     * No empty alert is shown for snapshots.
     */
    protected void showEmptyAlert() {}

    /**
     * Retrieves the snapshot presented by this view and returns empty
     * topology data.
     *
     * @param stubData the stub data to use when retrieving data
     * @param debugWriter the print writer to list debug data to.  May be null to disable
     * @return the Topology Data upon which the snapshot is rendered
     * @throws TopologyElementNotFoundException if the elements could not be found
     */
    protected TopologyData getTopologyData(String stubData, PrintWriter debugWriter)
            throws TopologyElementNotFoundException {

        String snapshotKey = null;
        HttpServletRequest request = getRequestContext().getRequest();

        // Parse the snapshot key from the action, if any
        String actionString = request.getParameter("esm.action");
        // An action of the form details.snapshot.<key> carries the snapshot key (encoded, as a
        // link writes it) after the prefix, so details.snapshot.aDOT1DOT2 gives a.1.2.
        if ((actionString != null) && (actionString.startsWith("details.snapshot."))) {
            snapshotKey = UIContext.esmDecode(actionString.substring("details.snapshot.".length()));
        }

        // Parse the snapshot key from the query.  If the action value was not
        // provided, it will be provided as a query parameter, so check this
        // to provide deep linking.
        if ((snapshotKey == null) || (snapshotKey.length() == 0)) {
            // An empty key from the action string is treated as missing, and the id query
            // parameter is used instead.
            snapshotKey = getQueryParameter(API_KEY);
        }

        // If we have a snapshot id, cache it for future clicks
        if (snapshotKey != null) {
            // The key is stored in the session under the same "id" name used for the query
            // parameter.
            request.getSession().setAttribute(API_KEY, snapshotKey);
        }

        // Attempt to retieve the snapshot
        try {
            if (snapshotKey != null) {
                // snapshot stays null when there is no key or the lookup throws, and the else
                // branch below then raises a generic error.
                snapshot = TopologySnapshot.getSnapshot(snapshotKey);
            }
        } catch (PreferenceException pe) {
            setErrorAlert("topology.snapshot.get.failed", pe);
        }

        // If we got the snapshot, build the page title from its key
        if (snapshot != null) {
            // parseSnapshotKey is expected to return at least name, version and timestamp, in that
            // order, at indexes 0 to 2.
            String[] snapshotProperties = TopologySnapshot.parseSnapshotKey(snapshotKey);
            setPageTitle("topology.title.snapshot.3",
                    new String[] {snapshotProperties[0],
                                  snapshotProperties[1],
                                  TopologySnapshot.formatTimestamp(snapshotProperties[2], getHttpRequest().getLocale())});
        } else {
            setErrorAlert("topology.snapshot.get.failed", null);
        }

        // The returned data is always empty; the graph and table come from the stored snapshot
        // through the overrides below.
        return new TopologyData();
    }

    /**
     * Retrieves the topology model stored in the snapshot.
     * <p>
     * If the topology data is null or the snapshot model cannot be
     * retrieved, an empty topology will be created.
     *
     * @param topologyData the Topology data objects used to create the topology
     * @param userPreferences the {@link UserPreferences}
     * @return the {@link com.sun.web.ui.model.CCTopologyModelInterface} used
     * to render the Topolgy graphic through a <code>CCTopologyChild</code>
     */
    protected CCTopologyModelInterface getTopologyModel(TopologyData topologyData, UserPreferences userPreferences) {
        CCTopologyModel rtValue = null;

        // If the snapshot is not null, retrieve the properties
        if (topologyData != null) {
            try {
                // A null snapshot raises the NullPointerException caught below, which leads to an
                // empty model.
                CCTopologyModel snapshotModel = snapshot.getTopologyModel();

                // set up the badge and icon sets
                ServletContext servletCntxt = getRequestContext().getServletContext();
                // Badge and icon sets are set again for each request, since the stored model is
                // given the current servlet context.
                snapshotModel.setBadgeSet(new CCDefaultBadgeSet(servletCntxt));
                snapshotModel.setIconSet(new CCDefaultIconSet(servletCntxt));
                rtValue = snapshotModel;
            } catch (PreferenceException pe) {
                    // Problem getting the model
                    // rtValue is already null
            } catch (NullPointerException npe) {
                // no snapshot or no model available
            }
        }

        // If we can't retrieve a layout, provide an empty topology
        if (rtValue == null) {
            // A PreferenceException, a missing snapshot or a missing data object all give an empty
            // topology instead of null.
            rtValue = new CCTopologyModel();
        }

        return rtValue;
    }

    /**
     * Returns XML file referenced to create the table.
     * @return the XML name
     */
    protected String getXmlTableFile() {
        return "/xml/table/TopologySnapshotTable.xml";
    }

    /**
     * Retrieves the helper that provides the table cell data
     * stored in the snapshot.
     *
     * @param data data from which to draw the table contents
     * @param userPreferences the {@link UserPreferences} indicating labels, etc
     * @return the table data helper
     */
    protected TopologyTableDataHelper getTableDataHelper(
            final TopologyData data,
            final UserPreferences userPreferences) {
        // This tests the topologyData field, not the data parameter.
        if (topologyData == null) {
            return new TopologyTableDataHelper(data, userPreferences);
        }

        Map tableData = null;

        // Retrieve the snapshot table data
        try {
            tableData = snapshot.getTableData();
        } catch (PreferenceException pe) {
            // no table data
        } catch (NullPointerException npe) {
            // no snapshot or no table data available
        }

        // tableData may be null when retrieval failed.
        return new TopologyTableDataHelper(tableData);
    }

}
