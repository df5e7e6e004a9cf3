package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base servlet for Topology Mapper UI.
 */
public abstract class TopologyBaseServlet
    extends HttpServlet
    implements TopologyConstants {

    /** Resource bundle name.  */
    protected static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.topology.Localization";

    /** Resource bundle name for tags.  */
    protected static final String TAG_BUNDLE = "com.sun.netstorage.mgmt.nsmui.topology.Tags";


    /**
     * Key for the headless bug flag.
     */
    protected static final String HEADLESS_BUG = "headlessBug";

    /**
     * Key for the headless bug detail.
     */
    protected static final String HEADLESS_BUG_DETAIL = "headlessBugDetail";

    /**
     * Zone menu prefix.
     */
    protected static final String ZONE_MENU = "zoneMenu";

    /**
     * Zone detail menu item prefix.
     */
    private static final String ZONE_DETAIL = "zd_";

    /**
     * Zone view menu item prefix.
     */
    private static final String ZONE_VIEW = "zv_";

    /**
     * No zones menu item prefix.
     */
    private static final String NO_ZONES = "nz_";

    /**
     * Zone menu separator.
     */
    private static final String MENU_SEPARATOR = "-";


    /**
     * Initialize the servlet.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        // TopologyImages may not be loadable, so tolerate its absence
        try {
            topoImages = TopologyImages.getInstance(config.getServletContext());
        } catch (NoClassDefFoundError e) {
        }
    } // end-of-init(ServletConfig)

    /**
     * Clean up as needed.
     */
    public void destroy() {
    } // end-of-destroy()


    /**
     * Process an HTTP GET request.
     *
     * @param req The servlet request parameters.
     * @param res The servlet response object.
     */
    protected void doGet(HttpServletRequest req,
        HttpServletResponse res)
        throws ServletException, IOException {
        processRequest(req, res);
    } // end-of-doGet(HttpServletRequest, HttpServletResponse)


    /**
     * Process an HTTP POST request.
     *
     * @param req The servlet request parameters.
     * @param res The servlet response object.
     */
    protected void doPost(HttpServletRequest req,
        HttpServletResponse res)
        throws ServletException, IOException {
        processRequest(req, res);
    } // end-of-doPost(HttpServletRequest, HttpServletResponse)


    /**
     * Process a GET or POST request.
     *
     * @param req The servlet request parameters.
     * @param res The servlet response object.
     */
    protected void processRequest(HttpServletRequest req,
        HttpServletResponse res)
        throws IOException, ServletException {
    } // end-of-processRequest(HttpServletRequest, HttpServletResponse)


    /**
     * Check if the user can view this page.
     *
     * @param req The servlet request parameters.
     * @param res The servlet response object.
     *
     * @return <code>true</code> if they can, <code>false</code> if they can't,
     *         and the servlet is responsible for redirecting them elsewhere
     *
     * @throws IOException if we can't write the response.
     * @throws ServletException if our servlet environment blows up
     */
    protected boolean performSecurityCheck(HttpServletRequest req,
        HttpServletResponse res)
        throws IOException, ServletException {
        try {
            Security.getSecurity().getAuthorization(req, res,
                HTMLTags.createURL(req.getRequestURI(), req.getQueryString()));
            return true;
        } catch (LoginException le) {
            return false;
        }
    } // end-of-performSecurityCheck(HttpServletRequest, HttpServletResponse)


    /**
     * Start drawing the page (masthead, breadcrumb, and pending messages)
     *
     * @param req The servlet request parameters.
     * @param res The servlet response object.
     * @param mastheadMenu The menu to highlight in the masthead.
     * @param menuItem The item to highlight in the masthead.
     * @param pageUrl The page URL passed to createURL (can be null).
     *
     * @return Writer for HTML output.
     *
     * @throws IOException if we can't write the response.
     * @throws ServletException if our servlet environment blows up
     */
    protected PrintWriter writePageStart(HttpServletRequest req,
        HttpServletResponse res,
        String mastheadMenu,
        String menuItem,
        String pageUrl)
        throws IOException, ServletException {
        writeMasthead(req, res, mastheadMenu);
        writeBreadCrumb(req, res, mastheadMenu, menuItem, pageUrl);
        return res.getWriter();
    } // end-of-writePageStart(HttpServletRequest, HttpServletResponse,
    //                        String, String, String)


    /**
     * Draw the masthead content.
     *
     * @param req The servlet request parameters.
     * @param res The servlet response object.
     * @param mastheadMenu The menu to highlight in the masthead.
     *
     * @throws IOException if we can't write the response.
     * @throws ServletException if our servlet environment blows up
     */
    protected void writeMasthead(HttpServletRequest req,
        HttpServletResponse res,
        String mastheadMenu)
        throws IOException, ServletException {

        res.setContentType("text/html");
        HTMLTags.addTimestamp(req, "start");

        Masthead masthead = Masthead.getMasthead(getServletContext());
        masthead.printMasthead(req, res, mastheadMenu);
        res.getWriter().flush();
        HTMLTags.addTimestamp(req, "masthead");
    } // end-of-writeMasthead(HttpServletRequest, HttpServletResponse, String)


    /**
     * Draw the breadcrumb and pending messages.
     *
     * @param req The servlet request parameters.
     * @param res The servlet response object.
     * @param locationLabel The label for this location.
     * @param menuItem The item to highlight in the masthead.
     * @param pageUrl The page URL passed to createURL (can be null).
     *
     * @throws IOException if we can't write the response.
     * @throws ServletException if our servlet environment blows up
     */
    protected void writeBreadCrumb(HttpServletRequest req,
        HttpServletResponse res,
        String locationLabel,
        String menuItem,
        String pageUrl)
        throws IOException, ServletException {

        if (pageUrl == null) {
            pageUrl = HTMLTags.createURL(req.getRequestURI(),
                req.getQueryString());
        }

        PrintWriter out = res.getWriter();
        out.println(
            HTMLTags.getBreadCrumbTag(req, locationLabel, menuItem,
            res.encodeURL(pageUrl)));
        out.println(HTMLTags.getContentStartTags(pageUrl));
        out.println(HTMLTags.getPendingMessagesTag(req));
        out.flush();
        HTMLTags.addTimestamp(req, "breadcrumb");
    } // end-of-writeBreadCrumb(HttpServletRequest, HttpServletResponse,
    //                         String, String, String)


    /**
     * Write the remaining page items (timestamps, pending messages, debug
     * output).
     *
     * @param req The servlet request parameters.
     * @param out Writer for HTML.
     *
     * @throws IOException if we can't write the response.
     * @throws ServletException if our servlet environment blows up
     */
    protected void writePageEnd(HttpServletRequest req,
        PrintWriter out)
        throws IOException, ServletException {
        out.println(HTMLTags.getPendingMessagesTag(req));
        out.println(HTMLTags.getTimestampTags(req));
        ByteArrayOutputStream debugStream =
            (ByteArrayOutputStream) req.getAttribute("topologyDebugStream");
        if (debugStream != null) {
            out.println("<font size=-1 color=red><pre>");
            out.println(debugStream.toString());
            out.println("</pre></font>");
        }
        out.println(HTMLTags.getContentEndTags());
        out.close();
    } // end-of-writePageEnd(HttpServletRequest, PrintWriter)

    /**
     * Obtain the topology.  This checks against returned exceptions, and
     * will attempt to obtain a cached topology if needed.  The return value
     * may be null if none is available.
     *
     * @param tsi Topology service implementation
     * @param req HTTP request.
     *
     * @return SanTopology or null if one isn't available.
     */
    protected SanTopology getSanTopology(TopologyServiceImpl tsi,
        HttpServletRequest req) {

        SanTopology san = null;
        ByteArrayOutputStream debugStream = null;
        try {
            String dbFile = req.getParameter(STUB_DB_PARAM);
            if (dbFile != null) {
                san = tsi.getSanTopologySim(dbFile);
            } else if (req.getParameter("debugDB") != null) {
                debugStream = new ByteArrayOutputStream();
                req.setAttribute("topologyDebugStream", debugStream);
                san = tsi.getSanTopology("", new PrintWriter(
                            debugStream, true));
            } else {
                san = tsi.getSanTopology("");
            }
        } catch (TopologyElementNotFoundException te) {
            try {
                san = tsi.getSanTopologyCached("");
                if (san != null) {
                    HTMLTags.addPendingMessage(req,
                        "warningMessages",
                        Localization.getString(BUNDLE,
                        "usingCachedTopology"));
                }
            } catch (TopologyElementNotFoundException te1) {
            }
        }
        return san;
    } // end-of-getSanTopology(TopologyServiceImpl, HttpServletRequest)

    /**
     * Draw the button for the paths between a source and target.
     *
     * @param out HTML output.
     * @param req HTTP request.
     * @param oid OID of source/target
     * @param lookBusy true to draw an enabled button, false for a disabled one.
     * @param colspan The colspan value.
     */
    protected void writePathsButton(PrintWriter out,
        HttpServletRequest req,
        String oid,
        boolean lookBusy,
        int colspan) {
        out.println(HTMLTags.getContentSubSectionTags("\"right\""));

        if (lookBusy) {
            String pathsURL = NSMPages.getPageURL(NSMPages.SHOW_PATHS_PAGE);
            String dbFile = req.getParameter(STUB_DB_PARAM);
            if (dbFile != null) {
                pathsURL = HTMLTags.modifyURLParameter(pathsURL,
                    STUB_DB_PARAM, dbFile);
            }
            out.println(HTMLTags.getLinkButtonTag(
                HTMLTags.modifyURLParameter(pathsURL, PATHS_RETURN_PARAM, oid),
                Localization.getString(BUNDLE, SHOW_PATHS_BUTTON)));
        } else {
            out.println(HTMLTags.getDisabledButtonTag(
                Localization.getString(BUNDLE, SHOW_PATHS_BUTTON)));
        }
        out.println(HTMLTags.getContentSubSectionTags("\"left\"", colspan));
        out.flush();
    } // end-of-writePathsButton(PrintWriter, HttpServletRequest, String,
      //                         boolean, int)


    /**
     * Generate a graph for the specified data.
     *
     * @param out Writer for HTML.
     * @param rootNodeId Id used for the cached image and its image map.
     * @param graph Graph to render.
     */
    protected void writeGraphTags(PrintWriter out,
        long rootNodeId,
        ImageGraph graph) {
        if (graph.switches == null || graph.switches.length == 0) {
            graph = new ImageGraph(graph.switches, graph.hosts, graph.devices);
        }
        TopologyRenderer renderer = new BoxAndLineRenderer();
        renderer.renderImage(graph);
        Dimension size = renderer.getImageSize();
        if (size.width > 0 && size.height > 0) {
            String imgId = Long.toString(rootNodeId);
            if (topoImages != null) {
                topoImages.cacheTopologyImage(imgId, renderer);
            }
            out.print("<img src=\"/nsm/topoimage?");
            out.print(IMAGE_PARAM);
            out.print('=');
            out.print(imgId);
            out.print(
                "\" width=");
            out.print(size.width);
            out.print(
                " height=");
            out.print(size.height);
            out.print(
                " useMap=\"#");
            out.print(imgId);
            out.println(
                "\" border=0>");
            out.println(renderer.getImageMapTag(imgId));
        } else {
            out.println(Localization.getString(BUNDLE, "emptyGraph"));
        }
        out.flush();
    } // end-of-writeGraphTags(PrintWriter, long, ImageGraph)

    /**
     * Draw the 'zone' menu for the topology fabric zones.
     *
     * @param out HTML output.
     * @param fabricTop FabricTopology
     */
    protected void writeTopologyZoneMenu(PrintWriter out,
        FabricTopology fabricTop) {

        // Grab and sort the zone names
        Zone[] zones = fabricTop.getZones();
        String[] zoneNames = new String[zones.length];
        for (int i = 0; i < zones.length; i++) {
            zoneNames[i] = zones[i].getName();
            if (zoneNames[i] == null) {
                zoneNames[i] = "";
            }
        }
        Arrays.sort(zoneNames);

        // Assemble the menu items
        StringBuffer menu = new StringBuffer();

        Localization.getString(BUNDLE,
            "zoneMenuSeparator");

        addMenuItem(menu,
            MENU_SEPARATOR,
            Localization.getString(BUNDLE,
            "zoneMenuTitle"),
            true);

        addMenuItem(menu,
            NO_ZONES,
            Localization.getString(BUNDLE,
            ((zones.length > 0) ?
            "withoutZones" :
            "noZonesExist")),
            false);

        for (int i = 0; i < zoneNames.length; i++) {
            String zoneName = zoneNames[i];

            addMenuItem(menu,
                ZONE_VIEW + zoneName,
                Localization.getString(BUNDLE,
                "zoneTopology",
                ZoneUtil.localizeZoneName(zoneName)),
                false);
        }

        out.println(Localization.getString(TAG_BUNDLE,
            "zoneMenu",
            new String[]{"'" + ZONE_MENU + "'",
                         menu.toString()}));
    } // end-of-writeTopologyZoneMenu(PrintWriter, FabricTopology)


    /**
     * Draw the 'zone' menu for the paths view.
     *
     * @param out HTML output.
     * @param topologys The fabrics whose zones are listed.
     */
    protected void writePathsZoneMenu(PrintWriter out,
        FabricTopology[] topologys) {
        // Count the zones so we know which additional options to add
        int zoneCount = 0;
        for (int i = 0; i < topologys.length; i++) {
            zoneCount += topologys[i].getZones().length;
        }

        // Start writing the menu items
        StringBuffer menu = new StringBuffer();

        String separator = Localization.getString(BUNDLE, "zoneMenuSeparator");

        addMenuItem(menu,
            MENU_SEPARATOR,
            Localization.getString(BUNDLE,
            "zoneMenuTitle"),
            true);

        if (zoneCount > 0) {
            addMenuItem(menu,
                NO_ZONES,
                Localization.getString(BUNDLE,
                "withoutZones"),
                false);
        }

        // Draw the zones, sub-indented if we have multiple fabrics
        String indent = "    ";
        for (int i = 0; i < topologys.length; i++) {
            // Grab and sort the zone names for this fabric
            Zone[] zones = topologys[i].getZones();
            String[] zoneNames = new String[zones.length];
            for (int n = 0; n < zones.length; n++) {
                zoneNames[n] = zones[n].getName();
                if (zoneNames[n] == null) {
                    zoneNames[n] = "";
                }
            }
            Arrays.sort(zoneNames);

            if (topologys.length > 1) {
                addMenuItem(menu,
                    MENU_SEPARATOR,
                    separator,
                    false);

                addMenuItem(menu,
                    MENU_SEPARATOR,
                    Localization.getString(BUNDLE,
                    "fabricItem",
                    topologys[i].getFabricId().getLogicalName()),
                    false);
            } else {
                indent = "";
            }

            if (zoneNames.length > 0) {
                for (int n = 0; n < zoneNames.length; n++) {
                    addMenuItem(menu,
                        ZONE_VIEW + zoneNames[n],
                        indent + Localization.getString(BUNDLE,
                        "zoneTopology",
                        ZoneUtil.localizeZoneName(zoneNames[n])),
                        false);
                }
            } else {
                addMenuItem(menu,
                    NO_ZONES,
                    indent + Localization.getString(BUNDLE,
                    "noZonesExist"),
                    false);

            }
        }

        out.println(Localization.getString(TAG_BUNDLE,
            "zoneMenu",
            new String[]{"'" + ZONE_MENU + "'",
                         menu.toString()}));
    } // end-of-writePathsZoneMenu(PrintWriter, FabricTopology[])


    /**
     * Add an item to a drop-down menu.
     *
     * @param menu Contents of the menu.
     * @param value The value for this menu item.
     * @param label The label for this menu item.
     * @param selected true if this should be the selected menu item.
     */
    protected void addMenuItem(StringBuffer menu,
        String value,
        String label,
        boolean selected) {
        menu.append("  <option value=\"");
        menu.append(value);
        if (selected) {
            // Select this item
            menu.append("\" selected>");
        } else {
            menu.append("\">");
        }
        menu.append(label);
        menu.append("</option>\n");
    } // end-of-addMenuItem(StringBuffer, String, String, boolean)


    /**
     * Check for a zone menu submission in the current request.  This will
     * cause a redirection to the zone detail page if that item was chosen,
     * otherwise it determines the zone selected by the menu item.
     *
     * @param req HTTP request.
     * @param res HTTP response.
     *
     * @return new zone name.
     *
     * @throws ServletException on bad things
     * @throws IOException on bad things
     */
    protected String processZoneMenu(HttpServletRequest req,
        HttpServletResponse res)
        throws ServletException, IOException {

        String fabricId = req.getParameter(FABRIC_PARAM);
        String zoneName = req.getParameter(ZONE_PARAM);

        String buttonId = HTMLTags.getFormSubmitter(req);

        if (buttonId != null && buttonId.startsWith(ZONE_MENU)) {
            String menuItem = req.getParameter(buttonId);

            // The menu parameter may be missing from the request
            if (menuItem != null) {
                if (menuItem.startsWith(NO_ZONES)) {
                    zoneName = null;
                } else if (menuItem.startsWith(ZONE_VIEW)) {
                    zoneName = menuItem.substring(ZONE_VIEW.length());
                } else if (menuItem.startsWith(ZONE_DETAIL)) {
                    String nextURL = NSMPages.getPageURL(
                        NSMPages.ZONE_DETAIL_PAGE);
                    nextURL = HTMLTags.modifyURLParameter(nextURL, FABRIC_PARAM,
                        fabricId);
                    nextURL = HTMLTags.modifyURLParameter(nextURL, ZONE_PARAM,
                        menuItem.substring(ZONE_DETAIL.length()));
                    String dbFile = req.getParameter(STUB_DB_PARAM);
                    if (dbFile != null) {
                        nextURL = HTMLTags.modifyURLParameter(nextURL, STUB_DB_PARAM,
                            dbFile);
                    }
                    UtilsWeb.redirect(nextURL, res);
                    return("");
                }
            }
        }
        return(zoneName);
    } // end-of-processZoneMenu(HttpServletRequest, HttpServletResponse)


    /**
     * Cached images for topology image generation.
     */
    protected TopologyImages topoImages;

} // end-of-class TopologyBaseServlet
