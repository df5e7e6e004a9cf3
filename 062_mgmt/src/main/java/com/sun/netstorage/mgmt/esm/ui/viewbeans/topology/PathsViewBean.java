package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;

import java.io.PrintWriter;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>View bean for <code>topology/Paths.jsp</code>.</p>
 */
public class PathsViewBean extends TopologyViewBean
{
    /**
     * RCS ID
     */
    private static final String sccs_id =
        "@(#)PathsViewBean.java 1.13  03/10/03 SMI";

    /**
     * <p>Public static final String for API to specify
     *  <code>hostId</code> url parameter</p>
     */
    public static final String API_HOST_ID = "hostId";

    /**
     * <p>Public static final String for API to specify
     *  <code>storageId</code> url parameter</p>
     */
    public static final String API_STORAGE_ID = "storageId";

    /**
     * <p>Default constructor.</p>
     * <ul>
     *  <li>Invoke
     *        {@link TopologyViewBean#TopologyViewBean(String,String,String,String)}
     *
     *  <li>Set page title
     * </ul>
     */
    public PathsViewBean()
    {
        // Arguments are page name, JSP path, URL path and the title key, in the order the
        // TopologyViewBean constructor takes them.
        super("Paths", "/jsp/topology/Paths.jsp",
              "/esm/topology/Paths","topology.title.paths");
    }

    /**
     * <p>Get list of action items for this view.</p>
     *
     * @param topologyData the model
     * @return list of action items
     */
    protected LinkedHashMap getActionItems(TopologyData topologyData)
    {
        // An empty map gives this page no topology actions; the LinkedHashMap type keeps order for
        // subclasses that add entries.
        LinkedHashMap topoActions = new LinkedHashMap();

        // no actions

        return topoActions;
    }

    /**
     * <p>Alert to indicate that the diagram is empty</p>
     */
    protected void showEmptyAlert()
    {
        // Info alert, not a warning: an empty paths diagram is a valid result.
        saveInfoAlertInfo("paths.empty.summary");
    }

    /**
     * <p>Get topology data from the API.</p>
     *
     * @param stubDataClass the name of the test stub class for model data
     * @param debugWriter a print writer for debug information
     * @return the topology data
     */
    protected TopologyData getTopologyData(String stubDataClass,
                                           PrintWriter debugWriter)
        throws TopologyElementNotFoundException
    {
        HttpServletRequest request = getRequestContext().getRequest();

        // Get scope id (optional)
        String scope = getUIContextScope();

        // If scope is not specified then build by fabric and zone names
        String fabricScope = null;
        // Fabric and zone scope are read only when no UI context scope exists; a scope id takes
        // precedence over them.
        String zoneScope = null;
        if (scope == null)
        {
            fabricScope = request.getParameter("scopefabric");
            zoneScope = request.getParameter("scopezone");
        }

        // Get filter fabric name (optional)
        String fabricFilter = getQueryParameter("filterfabric");

        // Get filter zone name (optional)
        String zoneFilter =  getQueryParameter("filterzone");

        // Get host id (optional)
        String hostId = getQueryParameterId(API_HOST_ID);

        // Get storage id (optional)
        String storageId = getQueryParameterId(API_STORAGE_ID);

        // True to find paths if and only if two devices are specified
        boolean fullPathsOnly = false;

        //
        // Find the topology elements
        //

        TopologyData topologyData = null;
        // With a scope id the single-scope overload is used; otherwise the fabric/zone overload,
        // which may receive nulls for both.
        if (scope != null)
        {
            topologyData =
                TopologyData.getSANPathsData(scope,
                                             fabricFilter,
                                             zoneFilter,
                                             hostId,
                                             storageId,
                                             fullPathsOnly,
                                             stubDataClass,
                                             debugWriter,
                                             request.getLocale());
        }
        else
        {
            topologyData =
                TopologyData.getSANPathsData(fabricScope,
                                             zoneScope,
                                             fabricFilter,
                                             zoneFilter,
                                             hostId,
                                             storageId,
                                             fullPathsOnly,
                                             stubDataClass,
                                             debugWriter,
                                             request.getLocale());
        }

        // Force host id and storage id to something if not set
        if (hostId == null)
            hostId = "none";
        // Replaces null ids with "none" only so the alert detail arguments below always have a
        // value; this runs after the lookup, which still saw the nulls.
        if (storageId == null)
            storageId = "none";

        // Set page title to include device names if specified
        if (topologyData.getDeviceNode() != null &&
            topologyData.getDeviceNode2() != null)
        {
            // Both ends were found, so the title names them by their "Logical Name" property; no
            // alert is raised.
            setPageTitle("topology.title.paths.2", new Object []
                         {
                             topologyData.
                               getDeviceNode().
                                 getProperty("Logical Name"),
                             topologyData.
                               getDeviceNode2().
                                 getProperty("Logical Name")
                         });
        }

        // Otherwise set an alert naming the device(s) that were not found
        else if (topologyData.getDeviceNode() != null)
            setInlineAlert("warning", // type
                           "topology.storage_not_found", // summary
                           null,  // summary arguments
                           "topology.device_not_found.detail", // detail
                           new String [] { storageId } ); // detail arguments
        else if (topologyData.getDeviceNode2() != null)
            setInlineAlert("warning", // type
                           "topology.host_not_found", // summary
                           null,  // summary arguments
                           "topology.device_not_found.detail", // detail
                           new String [] { hostId } ); // detail arguments
        else
            setInlineAlert("warning", // type
                           "topology.host_and_storage_not_found", // summary
                           null,  // summary arguments
                           "topology.device_not_found.detail2", // detail
                           new String [] { hostId, storageId } ); // detail arguments

        // Returned even when one or both devices were missing, so the page still renders alongside
        // the warning.
        return topologyData;
    }

}
