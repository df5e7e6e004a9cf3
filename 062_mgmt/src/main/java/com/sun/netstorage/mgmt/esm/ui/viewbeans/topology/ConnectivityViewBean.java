package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;

import java.io.PrintWriter;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * class that renders a graphic of connectivity data.
 * This class can be subclassed to provide a custom connectivity
 * views within a different contextual scope. The scope, in this
 * case, is defined as the data set that is the data that the data
 * in the topology map is derived from.
 *
 * <p>
 * Please see {@link com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyViewBean}
 * for inherited methods that can be overriden to provide scoping for this view
 * </p>
 */
public class ConnectivityViewBean extends TopologyViewBean {

    /**
     * Key value for API query parameter for device identifier for connectivity
     */
    public static final String API_DEVICE_ID = "id";

    /**
     * SCCS ID
     */
    private static final String sccs_id = "@(#)ConnectivityViewBean.java 1.10  03/10/03 SMI";

    /**
     * Constructor: Pass name of the JSP / API / i18n bundle key.
     */
    public ConnectivityViewBean() {
        // Arguments are the view name, JSP path, API path and title bundle key; the API path must
        // match the one the JSP and links request.
        super("Connectivity", "/jsp/topology/Connectivity.jsp", "/esm/topology/Connectivity", "topology.title.connectivity");
    }

    /**
     * Returns no actioms
     * @param topologyData the Topology Data
     * @return the Actions
     */
    protected LinkedHashMap getActionItems(TopologyData topologyData) {
        // A new empty map on each call, so this view shows no Actions menu and callers may change
        // the result freely.
        return new LinkedHashMap();
    }

    /**
     * If the Domain Model is null, the data does not exist. Report this to the UI.
     */
    protected void showEmptyAlert() {
        // Uses the connectivity bundle key, so the empty message differs from the DAS view's.
        saveInfoAlertInfo("connectivity.empty.summary");
    }

    /**
     * Retrieves the data upon which the topology presented by this view is based.
     *
     * This view provides the following scoping query parameters
     * <p><ul>
     * <li>filterfabric: Scopes the topology to a given fabric.</li>
     * <li>filterzone: Scopes the topology to a given zone.</li>
     * <li>id: The id of the device used to filter the connectivity graph.
     * </ul></p>
     *
     * @param stubData the stub data to use when retrieving data
     * @param debugWriter the print writer to list debug data to.  May be null to disable
     * @return the Topology Data upon which the menu is rendered
     * @throws com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException if
     * the elements could not be found
     */
    protected TopologyData getTopologyData(String stubData, PrintWriter debugWriter)
            throws TopologyElementNotFoundException {

        TopologyData rtValue = null;

        HttpServletRequest request = getRequestContext().getRequest();

        // A UI context scope takes precedence; the scopefabric and scopezone request parameters
        // are read only when no scope is set.
        String scopeID = getUIContextScope();
        String scopeFabric = null;
        String scopeZone = null;

        // If the scope isn't set by the UI, check for fabric/zone scoping in
        // API parameters
        if (scopeID == null) {
            // These are raw request parameters, not the filter parameters read below, and either
            // one may be null.
            scopeFabric = request.getParameter("scopefabric");
            scopeZone = request.getParameter("scopezone");
        }

        String fabricID = getQueryParameter("filterfabric");
        String zoneID = getQueryParameter("filterzone");
        String deviceID = getQueryParameterId(API_DEVICE_ID);

        // By default, do not filter peers
        boolean intervening = false;

        // Depending on if the scope is set, either use scoping,
        // or use fabric/zone scoping data
        if (scopeID != null) {
            rtValue = TopologyData.getSANConnectivityData(scopeID,
                    fabricID, zoneID,
                    deviceID, intervening,
                    stubData, debugWriter, request.getLocale());
        } else {
            // The overload with separate fabric and zone scope is used only when no UI scope
            // exists.
            rtValue = TopologyData.getSANConnectivityData(scopeFabric, scopeZone,
                    fabricID, zoneID,
                    deviceID, intervening,
                    stubData, debugWriter, request.getLocale());
        }

        // If the device node isn't null, retrieve the page title
        if (rtValue.getDeviceNode() != null) {
            setPageTitle("topology.title.connectivity.1", new Object[] {rtValue.getDeviceNode().getProperty("Logical Name")});
        } else {
            // A missing device id is shown as "none" in the warning detail rather than as null.
            setInlineAlert("warning", "topology.device_not_found", null, "topology.device_not_found.detail", new String[] {(deviceID == null ? "none" : deviceID)});
        }

        return rtValue;
    }
}
