package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;

import java.io.PrintWriter;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Views which present a Disk Allocation Service topology.
 *
 * This view provides the following scoping query parameters:
 * <p><ul>
 * <li>hostId: The ID of the host to present</li>
 * </ul></p>
 *
 * <p>If no scoping id is used, the data used for presentation will
 * be derived using the topology DAS API, and will span all hosts.
 *
 * <p>
 * Please see {@link com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyViewBean}
 * for inherited methods that can be overriden to provide scoping for this view
 * </p>
 */
public class DASViewBean extends TopologyViewBean {

    /**
     * Key value for API query parameter for host identifier for DAS
     */
    public static final String API_HOST_ID = "hostId";

    /**
     * SCCS ID
     */
    private static final String sccs_id = "@(#)DASViewBean.java 1.8  03/10/03 SMI";

    /**
     * Constructor. Set up the JSP name, API URI,
     * and the title. This view class can be inherited to provide
     * custom presentations of DAS based on other scoping variables.
     * For more information, please look at {@link TopologyViewBean} and
     * especially {@link TopologyViewBean#getTopologyData(String, PrintWriter)}
     */
    public DASViewBean() {
        // Arguments are the view name, JSP path, API path and title bundle key.
        super("DAS", "/jsp/topology/DAS.jsp", "/esm/topology/DAS", "topology.title.das");
    }

    /**
     * Returns no actioms
     * @return the Actions
     */
    protected LinkedHashMap getActionItems() {
        // This has no TopologyData parameter, so it overloads rather than overrides the
        // getActionItems form used by the other views.
        return new LinkedHashMap();
    }

    /**
     * Returns XML file referenced to create the table.
     * @return the XML name
     */
    protected String getXmlTableFile() {
        // The XML column definition should agree with DAS_COLUMN_KEYS in DASTableDataHelper.
        return "/xml/table/TopologyDASTable.xml";
    }

    /**
     * Sets the appropriate flags to present a tabular view
     * @return returns true
     */
    public boolean isTabularView() {
        return true;
    }

    /**
     * Retrieves the helper that provides the table cell data.
     *
     * @param topologyData data from which to draw the table contents
     * @param userPreferences the {@link UserPreferences} indicating labels, etc
     * @return the DAS table data helper
     */
    protected TopologyTableDataHelper getTableDataHelper(final TopologyData topologyData, final UserPreferences userPreferences) {
        // Preferences are passed through so host and storage labels follow the user's label
        // setting.
        return new DASTableDataHelper(topologyData, userPreferences);
    }

    /**
     * If the Domain Model is null, the data does not exist. ReportItem this to the UI.
     */
    protected void showEmptyAlert() {
        saveInfoAlertInfo("das.empty.summary");
    }

    /**
     * Retrieves the data upon which the topology presented by this view is based.
     *
     * This view provides the following scoping query parameters
     * <p><ul>
     * <li>hostId: Scopes the view to the given host.</li>
     * </ul></p>
     *
     * The parameters are passed directly to the DAS API.
     *
     * @param stubData the stub data to use when retrieving data
     * @param debugWriter the print writer to list debug data to.  May be null to disable
     * @return the Topology Data upon which the menu is rendered
     * @throws TopologyElementNotFoundException if the elements could not be found
     */
    protected TopologyData getTopologyData(String stubData, PrintWriter debugWriter)
            throws TopologyElementNotFoundException {

        TopologyData rtValue = null;
        HttpServletRequest request = getRequestContext().getRequest();

        // Null when no hostId is given; the DAS API then returns data for all hosts.
        String hostID = getQueryParameterId(API_HOST_ID);

        // Retrieve the DAS data, optionally filtered by host
        rtValue = TopologyData.getDASData(hostID, stubData, debugWriter, request.getLocale());

        // If the node is not null, indicate the host
        if (rtValue.getDeviceNode() != null) {
            // As in the other views, a null return from getDASData would fail here.
            setPageTitle("topology.title.das.1", new Object[] {rtValue.getDeviceNode().getProperty("Logical Name")});
        } else if (hostID != null) {
            // The warning appears only when a host was asked for and not found, not for the
            // unfiltered all-host view.
            setInlineAlert("warning", "topology.host_not_found", null, "topology.device_not_found.detail", new String[] {(hostID == null ? "none" : hostID)});
        }

        return rtValue;
    }
}
