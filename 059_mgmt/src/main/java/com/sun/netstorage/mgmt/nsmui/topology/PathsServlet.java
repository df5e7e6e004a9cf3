/*
 * Runs a three-step wizard that shows the paths between a host and a storage device. The host page
 * and the device page each list inventory rows with radio buttons and a name field. The results
 * page draws a SAN fabric paths graph with a zone menu, then a direct-attached (DAS) paths
 * section. processRequest runs a security check, reads the zone menu, and hands off to
 * processShowPathsRequest, which picks a page from the pressed wizard button or, on first entry,
 * from the request parameters. Every page opens with writePageStart and closes with writePageEnd,
 * and hidden host, device and returnTo fields carry state between steps. All requests share the
 * one TopologyCommand created in init.
 */
package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.host.HostConstants;
import com.sun.netstorage.mgmt.nsmui.host.HostInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.storage.StorageConstants;
import com.sun.netstorage.mgmt.nsmui.storage.StorageInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class displays the paths between a host and storage device
 * on a "show full paths" page.
 */
public final class PathsServlet extends TopologyBaseServlet {

    /**
     * Name of the hidden field whose value ("host", "device" or "results") tells
     * processShowPathsRequest which step to redraw when no wizard button was pressed. It is also
     * the common prefix of the three button names, which lets the dispatcher recognise them with
     * startsWith.
     */
    private static final String SHOW_PATHS_PARAM = "paths";
    /**
     * Serves both as the hidden field name for the selected host id and as the "paths" value that
     * selects the host step.
     */
    private static final String HOST_PARAM = "host";
    /**
     * Serves both as the hidden field name for the selected device id and as the "paths" value
     * that selects the device step.
     */
    private static final String DEVICE_PARAM = "device";

    /**
     * Value of the "paths" field on the results page; writePathsResultsPage writes it and the
     * entry branch matches on it.
     */
    private static final String RESULTS_PARAM = "results";

    /**
     * Used only as a localization key for the label of the greyed-out Back button on the first
     * step.
     */
    private static final String BACK_BUTTON_DISABLED =
        "pathsBackDisabled";
    /**
     * Each button constant is both the submitted button name and the localization key for its
     * label. All three start with SHOW_PATHS_PARAM, and the dispatcher relies on that.
     */
    private static final String BACK_BUTTON = "pathsBack";
    private static final String NEXT_BUTTON = "pathsNext";
    private static final String FINISH_BUTTON = "pathsFinish";

    /**
     * Radio group name: a table row's radio submits that row's asset id, while the typed-name
     * choice submits NAME_ITEM.
     */
    private static final String NAME_GROUP = "nameGroup";
    /**
     * Radio value meaning "use the typed name in NAME_FIELD"; the dispatcher resolves that text to
     * an asset id itself.
     */
    private static final String NAME_ITEM = "nameItem";
    /**
     * Text input holding a host or device name typed by the user. It is read only when the
     * NAME_ITEM radio is chosen.
     */
    private static final String NAME_FIELD = "nameField";

    /** TopologyCommand providing access to model. */
    private TopologyCommand topoCommand;

    /**
     * Initializes the servlet.
     * This method is called when the servlet is created.
     * Subclasses which override this method should call super.init(config)
     * first.
     *
     * @param config servlet configuration
     */
    public void init(ServletConfig config) throws ServletException {

        // The base servlet is initialised first, as the Javadoc above requires of overriding
        // subclasses.
        super.init(config);
        // A single command object serves all requests to this servlet instance for name, id and
        // inventory lookups.
        topoCommand = new TopologyCommand();
    }

    /**
     * Write the common part of all of the pages that are displayed
     * by this servlet, up to the form. This includes the breadcrumb
     * and hidden parameters.
     * @param request Request object.
     * @param hostId Optional selected host as a hidden param.
     * @param deviceId Optional selected device as a hidden param.
     * @return PrintWriter Writer for rest of form.
     */
    protected PrintWriter writePageStart(
        HttpServletRequest request,
        HttpServletResponse response,
        String hostId,
        String deviceId)
        throws IOException, ServletException {

        // Resolved before anything is written because the masthead section, breadcrumb and hidden
        // returnTo field all depend on it.
        final String parentPageName = getParentPageName(request);

        // Always set the content type before writing anything to response
        response.setContentType("text/html");

        // Display the masthead
        HTMLTags.addTimestamp(request, "start");
        // Title and help come from the paths page, but section and subsection come from the parent
        // page, so the wizard appears under whichever section launched it.
        Masthead masthead = Masthead.getMasthead(getServletContext());
        masthead.print(
            NSMPages.getPageTitle(NSMPages.SHOW_PATHS_PAGE),
            NSMPages.getPageSection(parentPageName),
            NSMPages.getPageSubsection(parentPageName),
            NSMPages.getPageHelp(NSMPages.SHOW_PATHS_PAGE),
            request,
            response);
        // Flushing sends the masthead to the client before the breadcrumb and page body are
        // generated.
        response.getWriter().flush();
        // Each addTimestamp call records a named phase of this request: start, masthead,
        // breadcrumb and later topology steps.
        HTMLTags.addTimestamp(request, "masthead");

        // Display breadcrumb

        PrintWriter writer = response.getWriter();
        writer.println(
            HTMLTags.getExtendedBreadCrumbTag(
                request,
                parentPageName,
                NSMPages.getPageCrumbName(NSMPages.SHOW_PATHS_PAGE)));

        // A stubDB parameter is copied into the form's target URL, so every later submission keeps
        // the stub model selected.
        String pagePath = NSMPages.getPageURL(NSMPages.SHOW_PATHS_PAGE);
        String stubDB = request.getParameter("stubDB");
        if (stubDB != null) {
            pagePath = HTMLTags.modifyURLParameter(pagePath,
                "stubDB", stubDB);
        }
        // Opens the content area and form that post back to this page; the hidden fields below
        // belong to that form.
        writer.println(HTMLTags.getContentStartTags(pagePath));

        // Display pending messages
        writer.println(HTMLTags.getPendingMessagesTag(request));
        writer.flush();

        HTMLTags.addTimestamp(request, "breadcrumb");

        // Set hidden parameters

        if (hostId != null) {
            // The host id is written only when known and is escaped, so an id containing a quote
            // or angle bracket cannot end the value attribute early.
            writer.print("<input type=hidden name=\"");
            writer.print(HOST_PARAM);
            writer.print("\" value=\"");
            writer.print(escapeAttribute(hostId));
            writer.println("\">");
        }

        // Same as for the host: carries the device id to the next step only when one is known.
        if (deviceId != null) {
            writer.print("<input type=hidden name=\"");
            writer.print(DEVICE_PARAM);
            writer.print("\" value=\"");
            writer.print(escapeAttribute(deviceId));
            writer.println("\">");
        }

        // Where to go back to

        writer.print("<input type=hidden name=\"");
        // returnTo is always written, and getParentPageName supplies a default, so later steps and
        // Cancel go back to the same parent page.
        writer.print("returnTo");
        writer.print("\" value=\"");
        writer.print(escapeAttribute(parentPageName));
        writer.println("\">");

        // The writer is left open inside the form; every caller must eventually call writePageEnd
        // to close the page.
        return writer;
    }

    /**
     * Escapes characters that are special in an HTML attribute value.
     * @param value Text to escape.
     * @return Escaped text.
     */
    private static String escapeAttribute(String value) {
        // Escapes the five characters that could end or break a quoted attribute; & must be
        // replaced so existing entities are not misread. Example: a"b becomes a&quot;b.
        StringBuffer buff = new StringBuffer(value.length());
        // value must not be null, because value.length() is called before any check.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Any character other than the five handled below is copied unchanged.
            switch (c) {
                case '&':
                    buff.append("&amp;");
                    break;
                case '"':
                    buff.append("&quot;");
                    break;
                case '\'':
                    buff.append("&#39;");
                    break;
                case '<':
                    buff.append("&lt;");
                    break;
                case '>':
                    buff.append("&gt;");
                    break;
                default:
                    buff.append(c);
            }
        }
        return buff.toString();
    }

    /**
     * Get the page to return to when finished.
     * @param request Intro page or data page.
     * @return Page name of intro page or data page.
     */
    private String getParentPageName(HttpServletRequest request) {
        // Taken from the hidden returnTo field written by writePageStart, or from a link that
        // started the wizard.
        String parentPageName =
            request.getParameter("returnTo");
        if (parentPageName == null) {
            // With no returnTo, for example on a bare URL, the wizard falls back to the fabric
            // inventory page.
            parentPageName = NSMPages.FABRIC_INVENTORY_PAGE;
        }
        return parentPageName;
    }

    /**
     * Displays the "Show Paths Host" page.
     *
     * @param request Request Object
     * @param response Response Object
     * @param hostId Optional selected host Id
     * @param deviceId Optional selected device Id
     * @param hostName Optional host name specified by user
     */
    protected void writePathsHostPage(
        HttpServletRequest request,
        HttpServletResponse response,
        String hostId,
        String deviceId,
        String hostName)
        throws IOException, ServletException {

        // Passing both ids keeps a device chosen earlier as a hidden field, so it survives a
        // return to the host step.
        PrintWriter writer =
            writePageStart(request, response, hostId, deviceId);

        // When a host id is known, its model name replaces any typed name, so the text field shows
        // the selected host.
        if (hostId != null) {
            hostName = topoCommand.getAssetName(hostId,
                "Host");
        }
        // The hostPageStart template takes six arguments. The last two are the escaped name to
        // prefill and the " checked" attribute, which preselects the typed-name radio only when a
        // non-empty name exists.
        writer.println(Localization.getString(
            "com.sun.netstorage.mgmt.nsmui.topology.Tags",
            "hostPageStart",
            new String[] {
                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "step1"),
                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "enterHostName"),
                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "hostName"),
                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "selectHost"),
                (hostName != null) ? escapeAttribute(hostName) : "",
                (hostName != null && hostName.length() > 0) ? " checked" : "" }));

        // Hidden parameters
        // Start at host name page

        writer.print("<input type=hidden name=\"");
        // paths=host marks this form as the host step, so a submission without a wizard button
        // redraws this page.
        writer.print(SHOW_PATHS_PARAM);
        writer.print("\" value=\"");
        writer.print(HOST_PARAM);
        writer.println("\">");

        // Get host inventory

        try {

            // The inventory query is made without a row count;
            // paging is applied once the rows are known.
            int totalRows = 0;
            // Initial paging info, built with a row count of 0, supplies the sort and paging
            // settings for the inventory query before the real count is known.
            HTMLTags.TableInfo tableInfo =
                HTMLTags.getTableInfo(request, 2, totalRows);

            HostInventoryCommand hostCommand =
                topoCommand.getHostInventoryCommand(tableInfo);
            // The command must be run before getValues returns the inventory rows.
            hostCommand.run();

            String[][] hosts = hostCommand.getValues();
            // A null or empty inventory queues a "noHosts" info message instead of drawing a
            // table.
            if ((hosts != null) && (hosts.length > 0)) {

                // Break into pages

                totalRows = hosts.length;
                // Recomputed with the real row count so that firstRow and pageSize fit the data.
                tableInfo = HTMLTags.getTableInfo(request, 2, totalRows);

                // Example: 25 hosts, pageSize 10 and firstRow 20 give min(10, 25 - 20) = 5 rows on
                // the last page.
                int rowsToShow =
                    Math.min(tableInfo.pageSize, totalRows - tableInfo.firstRow);
                String[][] rows = new String[rowsToShow][];

                // Add a radio button to each row
                for (int row = 0; row < rowsToShow; row++) {
                    // Each row array is shared with hosts, not copied. Column 0 is overwritten in
                    // place with a radio button whose value is that column's original id.
                    rows[row] = hosts[row + tableInfo.firstRow];
                    // The radio buttons start unchecked, so the user must pick a row or type a
                    // name before Next.
                    rows[row][0] =
                        HTMLTags.getInputRadioButtonTag(
                            NAME_GROUP, rows[row][0], false);
                }

                // Start page with the table's rows unchecked.

                writer.println(
                    HTMLTags.getTableTag(
                        getPageURL(request, HOST_PARAM, hostId, deviceId),
                        HostConstants.COLUMNS,
                        rows,
                        tableInfo.sortColumn,
                        tableInfo.firstRow,
                        hosts.length,
                        tableInfo.pageSize));

            } else {

                // The message is queued on the request through the common pending-message
                // mechanism rather than written directly.
                HTMLTags.addPendingMessage(
                    request,
                    "infoMessages",
                    Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "noHosts"));
            }

        } catch (ThreadDeath e) {
            // ThreadDeath is rethrown so that the catch-all below does not absorb a thread stop.
            throw e;

        } catch (Throwable e) {
            // Any other failure, including one from the inventory command, is shown as an
            // exception box inside the page. The wizard buttons and page end are still written
            // afterwards.
            writer.println(
                HTMLTags.getExceptionBoxTag(request,
                NSMPages.SHOW_PATHS_PAGE,
                new DataRetrievalException(e)));
        }

        // Disabled back button.

        writer.println(
            Localization.getString(
                "com.sun.netstorage.mgmt.nsmui.topology.Tags", "wizardButtons", new String[] {
                    HTMLTags.getDisabledButtonTag(
                        Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization",
                            BACK_BUTTON_DISABLED)),
                    HTMLTags.getSubmitButtonTag(
                        NEXT_BUTTON, Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.topology.Localization", NEXT_BUTTON)),
                    HTMLTags.getCancelButtonTag(request, getParentPageName(request))
                }));

        // Closes the form and page opened by writePageStart.
        writePageEnd(request, writer);
    }

    /**
     * Construct a URL to this paths page with the given parameters.
     * @param request Request object.
     * @param pathsValue Value for the paths parameter.
     * @param hostId Optional host identifier.
     * @param deviceId Optional storage device identifier.
     * @return String path URL.
     */
    private String getPageURL(
        HttpServletRequest request,
        String pathsValue,
        String hostId,
        String deviceId) {

        // Builds the link used for the table's sort and paging controls, so they return to the
        // same step with the same selections.
        String pagePath = NSMPages.getPageURL(NSMPages.SHOW_PATHS_PAGE);

        // pathsValue selects which step the link redraws, through the entry branch of
        // processShowPathsRequest.
        pagePath = HTMLTags.modifyURLParameter(pagePath,
            SHOW_PATHS_PARAM, pathsValue);

        pagePath = HTMLTags.modifyURLParameter(pagePath,
            HOST_PARAM, hostId);

        pagePath = HTMLTags.modifyURLParameter(pagePath,
            DEVICE_PARAM, deviceId);

        // returnTo is carried in the link so that paging or sorting does not lose the parent page.
        pagePath = HTMLTags.modifyURLParameter(pagePath,
            "returnTo", getParentPageName(request));
        return pagePath;
    }

    /**
     * Displays the "Show Paths Device" page.
     *
     * @param request Request Object
     * @param response Response Object
     * @param hostId Selected host Id
     * @param deviceId Optional selected device Id
     * @param deviceName Optional device name specified by user
     */
    protected void writePathsDevicePage(
        HttpServletRequest request,
        HttpServletResponse response,
        String hostId,
        String deviceId,
        String deviceName)
        throws IOException, ServletException {

        // Both ids go out as hidden fields. The host id must reach the Finish handler, which reads
        // it back from HOST_PARAM.
        PrintWriter writer =
            writePageStart(request, response, hostId, deviceId);

        // The host name fills the "step 1 complete" line. Every caller reaches this page with a
        // host id it resolved or received.
        String hostName =
            topoCommand.getAssetName(hostId, "Host");
        // As on the host page, a known device id overrides any typed name so the field shows the
        // model's name.
        if (deviceId != null) {
            deviceName = topoCommand.getAssetName(deviceId,
                "Storage");
        }

        // The devicePageStart template takes seven arguments: the completed step-1 text with the
        // host name, the step-2 labels, then the escaped device name and the " checked" flag for
        // the typed-name radio.
        writer.println(
            Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Tags", "devicePageStart",
                new String[] {
                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "step1Complete",
                    hostName),
                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "step2"),
                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "enterDeviceName"),
                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "deviceName"),
                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "selectDevice"),
                (deviceName != null) ? escapeAttribute(deviceName) : "",
                (deviceName != null && deviceName.length() > 0) ? " checked" : ""}));

        // Show paths at device page
        writer.print("<input type=hidden name=\"");
        // paths=device lets a submission without a wizard button, such as a table paging link,
        // redraw this step.
        writer.print(SHOW_PATHS_PARAM);
        writer.print("\" value=\"");
        writer.print(DEVICE_PARAM);
        writer.println("\">");

        // Get storage device inventory

        try {

            // The inventory query is made without a row count;
            // paging is applied once the rows are known.
            int totalRows = 0;
            // Same two-pass paging as on the host page: a zero-row TableInfo for the query, then
            // one recomputed from the real row count.
            HTMLTags.TableInfo tableInfo =
                HTMLTags.getTableInfo(request, 2, totalRows);

            StorageInventoryCommand storageCommand =
                topoCommand.getStorageInventoryCommand(tableInfo);
            storageCommand.run();

            String[][] storageDevices = storageCommand.getValues();
            // A null or empty storage inventory queues "noStorageDevices" instead of drawing a
            // table.
            if ((storageDevices != null) && (storageDevices.length > 0)) {

                // Break into pages

                totalRows = storageDevices.length;
                tableInfo = HTMLTags.getTableInfo(request, 2, totalRows);

                // Example: 12 devices, pageSize 10 and firstRow 10 give 2 rows.
                int rowsToShow =
                    Math.min(tableInfo.pageSize, totalRows - tableInfo.firstRow);
                String[][] rows = new String[rowsToShow][];

                // Add a radio button to each row
                for (int row = 0; row < rowsToShow; row++) {
                    // Row arrays are shared with storageDevices. Column 0 becomes a radio button
                    // carrying the device id from that column.
                    rows[row] = storageDevices[row + tableInfo.firstRow];
                    rows[row][0] =
                        HTMLTags.getInputRadioButtonTag(
                            NAME_GROUP, rows[row][0], false);
                }

                // Start page with the table's rows unchecked.

                writer.println(
                    HTMLTags.getTableTag(
                        getPageURL(request, DEVICE_PARAM, hostId, deviceId),
                        StorageConstants.COLUMNS,
                        rows,
                        tableInfo.sortColumn,
                        tableInfo.firstRow,
                        storageDevices.length,
                        tableInfo.pageSize));

            } else {

                HTMLTags.addPendingMessage(
                    request,
                    "infoMessages",
                    Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization",
                        "noStorageDevices"));
            }

        } catch (ThreadDeath e) {
            // ThreadDeath passes through; other Throwables become an in-page exception box below.
            throw e;

        } catch (Throwable e) {
            writer.println(
                HTMLTags.getExceptionBoxTag(request,
                NSMPages.SHOW_PATHS_PAGE,
                new DataRetrievalException(e)));
        }

        // Enable back button.

        writer.println(
            Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Tags", "wizardButtons",
                new String[] {
                HTMLTags.getSubmitButtonTag(
                    BACK_BUTTON, Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.topology.Localization", BACK_BUTTON)),
                HTMLTags.getSubmitButtonTag(
                    FINISH_BUTTON, Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.topology.Localization", FINISH_BUTTON)),
                HTMLTags.getCancelButtonTag(request, getParentPageName(request))
            }));

        // Closes the page opened by writePageStart.
        writePageEnd(request, writer);
    }

    /**
     * Displays the "Show Paths" results page, using the specified host and device
     * to find the paths between them, and displaying those paths.
     *
     * @param request Request Object
     * @param response Response Object
     * @param hostId Selected host Id
     * @param deviceId Selected storage device Id
     */
    protected void writePathsResultsPage(
        HttpServletRequest request,
        HttpServletResponse response,
        String hostId,
        String deviceId)
        throws IOException, ServletException {

        // Ids are kept as hidden fields so that a later submission of this form still knows the
        // host and device.
        PrintWriter writer =
            writePageStart(request, response, hostId, deviceId);

        // Show paths at results page
        writer.print("<input type=hidden name=\"");
        // paths=results lets the page redraw itself when the form is submitted from the zone menu.
        writer.print(SHOW_PATHS_PARAM);
        writer.print("\" value=\"");
        writer.print(RESULTS_PARAM);
        writer.println("\">");

        try {

            // A single shared topology service instance supplies node lookups and the SAN model.
            TopologyServiceImpl topoService =
                TopologyServiceImpl.getInstance();
            // When the base class returns no SAN topology, nothing is written between the hidden
            // field and the page end.
            SanTopology san = getSanTopology(topoService, request);

            if (san != null) {

                HTMLTags.addTimestamp(request, "get topology from model");

                // Display the paths information

                TSTopologyNode sourceNode = topoService.findNode(hostId);
                // The host's display name is the topology node's Name property if the node exists,
                // else the asset name from the command, else the raw id.
                String source = null;
                if (sourceNode == null) {
                    source =
                        topoCommand.getAssetName(hostId, "Host");
                } else {
                    source = (String)sourceNode.getProperty("Name");
                }
                // The raw id is the final fallback, so the "not found" message always has some
                // text to show.
                if (source == null) {
                    source = hostId;
                }

                // The device name is resolved the same way: node Name, then the Storage asset
                // name, then the raw id.
                TSTopologyNode destNode = topoService.findNode(deviceId);
                String destination = null;
                if (destNode == null) {
                    destination =
                        topoCommand.getAssetName(deviceId,
                        "Storage");
                } else {
                    destination =
                        (String)destNode.getProperty("Name");
                }
                if (destination == null) {
                    destination = deviceId;
                }

                HTMLTags.addTimestamp(request, "find host and device in topology");

                // Process parameters from zone menu

                String zoneName = processZoneMenu(request, response);
                // The graph stays null unless both nodes are found and the image helper exists.
                // The checks further down rely on this null.
                ImageGraph pathsGraph = null;
                // getPathsGraph fills this set with the fabrics that carry a path. Its size
                // decides whether the zone menu and graph are shown or "no SAN paths" is shown.
                Set viableFabrics = new HashSet();
                // Used as a flag: 1 when at least one DAS path was found, otherwise 0.
                int das = 0;

                // Graphs are built only when both ends exist in the topology; otherwise each
                // missing end gets its own info box.
                if ((sourceNode != null) && (destNode != null)) {

                    // Without the image helper, pathsGraph stays null, viableFabrics stays empty
                    // and das stays 0.
                    if (super.topoImages != null) {

                        // Build the paths graph
                        // Use viable fabrics to create the zoning menu below

                        pathsGraph =
                            super.topoImages.getPathsGraph(
                                san,
                                sourceNode,
                                destNode, zoneName, viableFabrics);
                        // The zone name read from the zone menu limits the SAN graph to that zone.
                        HTMLTags.addTimestamp(
                            request, "create SAN paths graph from topology ");

                        // Show DAS at the end

                        TSTopologyNode[][] dasPaths = topoCommand.getPathsBetween(
                            san.getDasTopology(),
                            sourceNode,
                            destNode);
                        // Example: a null array or a length of 0 gives das = 0; any found path
                        // gives das = 1.
                        das =
                            ((dasPaths == null) ||
                            (dasPaths.length == 0)) ? 0 : 1;
                        HTMLTags.addTimestamp(request, "get das paths from topology ");

                    }

                } else {

                    // Names are escaped before they go into the info boxes, because they may be
                    // user-typed or raw ids.
                    if (sourceNode == null) {
                        writer.println(
                            HTMLTags.getInfoBoxTag(
                                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization",
                                "hostNotFound", escapeAttribute(source))));
                    }

                    if (destNode == null) {
                        writer.println(
                            HTMLTags.getInfoBoxTag(
                                Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization",
                                "deviceNotFound", escapeAttribute(destination))));
                    }
                }

                // Display the SAN paths

                long graphNum = System.currentTimeMillis();

                // The fabric set is turned into a typed array so that it can be indexed and its
                // names sorted.
                FabricTopology[] viableTopologies =
                    (FabricTopology[])viableFabrics.toArray(
                        new FabricTopology[viableFabrics.size()]);

                // Heading of the SAN fabric paths section; the text is made non-breaking so the
                // title stays on one line.
                writer.println(
                    Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Tags", "pathsTitle",
                    HTMLTags.toNonBreakingString(
                        Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization",
                            "fabricPaths"))));
                writer.println("<blockquote>");

                // Show zoning menu

                if (viableTopologies.length != 0) {

                    // Fabric names are gathered for display while zones are counted across all
                    // viable fabrics.
                    String[] fabricNames = new String[viableTopologies.length];
                    int totalZones = 0;
                    for (int t = 0; t < viableTopologies.length; t++) {
                        fabricNames[t] =
                            viableTopologies[t].getFabricId().getLogicalName();
                        // A null logical name becomes "" because Arrays.sort on Strings throws
                        // NullPointerException when it meets a null element.
                        if (fabricNames[t] == null) {
                            fabricNames[t] = "";
                        }
                        // The zone total decides both the label shown and whether a zone menu is
                        // drawn.
                        totalZones += viableTopologies[t].getZones().length;
                    }

                    // Display fabric names
                    Arrays.sort(fabricNames);
                    // Joins the sorted names with a localized separator. Example: fabrics "B" and
                    // "A" become "A", separator, "B".
                    String fabricSep =
                        Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.topology.Localization", "fabricSeparator");
                    StringBuffer buff = new StringBuffer();
                    for (int name = 0; name < fabricNames.length; name++) {
                        if (name > 0) {
                            buff.append(fabricSep);
                        }
                        buff.append(fabricNames[name]);
                    }

                    // Show the zone name or none if there are no zones.
                    writer.println(
                        Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.topology.Tags", "fabricsAndZoneName", new String[] {
                                buff.toString(),
                                (zoneName != null) ?
                                ZoneUtil.localizeZoneName(zoneName) :
                                ((totalZones == 0) ?
                                    Localization.getString(
                                        "com.sun.netstorage.mgmt.nsmui.topology.Localization", "noZonesExist") :
                                    Localization.getString(
                                        "com.sun.netstorage.mgmt.nsmui.topology.Localization", "withoutZones"))
                            }));
                    // The label above shows the chosen zone, or "no zones exist" when the total is
                    // 0, or "without zones". The menu is drawn only when at least one zone exists.
                    if (totalZones > 0) {
                        writePathsZoneMenu(writer, viableTopologies);
                    } else {
                        writer.println("<br>");
                    }

                    // A warning replaces the graph when images are unavailable or no graph was
                    // produced.
                    if ((super.topoImages == null) || (pathsGraph == null)) {

                        writer.println(
                            HTMLTags.getInlineAlertTag(
                                "warningMessages",
                                Localization.getString(
                                    "com.sun.netstorage.mgmt.nsmui.topology.Localization", "headlessBug"),
                                Localization.getString(
                                    "com.sun.netstorage.mgmt.nsmui.topology.Localization", "headlessBugDetail")));

                    } else {

                        // Display the paths graph.
                        writeGraphTags(writer, graphNum++, pathsGraph);
                        writer.println("\n<p>\n");
                    }

                } else {

                    // No viable fabric means no graph. The warning is shown when images are
                    // unavailable; otherwise the page simply reports that no SAN paths were found.
                    if (super.topoImages == null) {

                        writer.println(
                            HTMLTags.getInlineAlertTag(
                                "warningMessages",
                                Localization.getString(
                                    "com.sun.netstorage.mgmt.nsmui.topology.Localization", "headlessBug"),
                                Localization.getString(
                                    "com.sun.netstorage.mgmt.nsmui.topology.Localization", "headlessBugDetail")));

                    } else {

                        writer.println(
                            HTMLTags.getInfoBoxTag(
                                Localization.getString(
                                    "com.sun.netstorage.mgmt.nsmui.topology.Localization", "noSANPathsFound")));
                    }
                }

                // Finished with zoning menu and graph

                writer.println("</blockquote>");

                // The DAS section follows the SAN section and has its own heading and blockquote.
                writer.println(
                    Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Tags", "pathsTitle",
                    HTMLTags.toNonBreakingString(
                        Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization",
                            "dasPaths"))));
                writer.println("<blockquote>");

                // Show das paths

                if (das == 0) {
                    // das is 0 whenever a node was missing or the image helper was absent, as well
                    // as when no DAS path exists.
                    writer.println(
                        HTMLTags.getInfoBoxTag(
                            Localization.getString(
                                "com.sun.netstorage.mgmt.nsmui.topology.Localization", "noDASPathFound")));
                } else {

                    // The DAS graph is built from the two end nodes and a one-element array
                    // holding an empty path.
                    if (super.topoImages != null) {

                        // Build the DAS paths graph
                        ImageGraph dasPathsGraph =
                            super.topoImages.getPathsGraph(
                                sourceNode,
                                destNode,
                                new TSTopologyNode[1][0]);
                        // graphNum starts from the current time in milliseconds and is
                        // post-incremented, so the DAS graph gets a different number from the SAN
                        // graph on the same page.
                        writeGraphTags(writer, graphNum++, dasPathsGraph);

                    } else {

                        writer.println(
                            HTMLTags.getInlineAlertTag(
                                "warningMessages",
                                Localization.getString(
                                    "com.sun.netstorage.mgmt.nsmui.topology.Localization", "headlessBug"),
                                Localization.getString(
                                    "com.sun.netstorage.mgmt.nsmui.topology.Localization", "headlessBugDetail")));
                    }
                }

                // Closes the DAS blockquote. Both sections are written only when a SAN topology
                // was found.
                writer.println("</blockquote>");
            }

        } catch (ThreadDeath e) {
            // Rethrown so a thread stop is not turned into an exception box.
            throw e;

        } catch (Throwable e) {
            // Failures in lookup or graph building are shown in the page, and the page end is
            // still written after this.
            writer.println(
                HTMLTags.getExceptionBoxTag(request,
                NSMPages.SHOW_PATHS_PAGE,
                new DataRetrievalException(e)));
        }

        // Do not enable any of the back buttons.

        writePageEnd(request, writer);
    }

    /**
     * Display the requested page.
     *
     * @param request Request object
     * @param response Response Object
     */
    protected void processRequest(
        HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException {

        // When the security check fails, nothing more is written by this servlet.
        if (!performSecurityCheck(request, response)) {
            return;
        }

        // Process parameters from zone menu

        String zoneName = processZoneMenu(request, response);

        // Process parameters from host and storage device pulldown menus
        // to generate paths graphs.

        processShowPathsRequest(request, response, zoneName);
    }

    /**
     * Process a request to Show Paths.
     * @param request Request object
     * @param response Response Object
     * @param zoneName Selected zone name.
     */
    protected void processShowPathsRequest(
        HttpServletRequest request,
        HttpServletResponse response,
        String zoneName)
        throws ServletException, IOException {

        // Process the pressed button

        String button = HTMLTags.getFormSubmitter(request);

        // Only buttons whose names start with "paths" are wizard buttons. Any other submitter, or
        // none, takes the entry branch, which reads the ids and the "paths" field.
        if ((button != null) && button.startsWith(SHOW_PATHS_PARAM)) {

            // Next leaves the host step; the radio choice decides which host goes forward.
            if (button.equals(NEXT_BUTTON)) {

                // Process host name

                String nameItem = request.getParameter(NAME_GROUP);
                // The typed name is kept, so the host page can be redisplayed with it if it cannot
                // be resolved.
                String nameField = null;
                // The radio value is either NAME_ITEM, meaning use the typed name, or a host id
                // taken from a table row.
                if (NAME_ITEM.equals(nameItem)) {
                    nameField = request.getParameter(NAME_FIELD);
                    if ((nameField != null) && (nameField.length() > 0)) {
                        // The typed name is converted to a host id. A lookup that yields null
                        // falls into the "invalid host name" branch below.
                        nameItem =
                            TopologyCommand.getAssetId(
                                nameField, "Host");
                    } else {
                        // Choosing the typed-name radio with an empty field counts as no
                        // selection.
                        nameItem = null;
                    }
                }

                if (nameItem != null) {

                    // A device chosen earlier is taken from the hidden field; the typed device
                    // name is left empty.
                    writePathsDevicePage(
                        request,
                        response,
                        nameItem,
                        request.getParameter(DEVICE_PARAM),
                        null);

                } else {

                    // An unresolved or missing host redraws step 1 with a message. The typed text
                    // is refilled through nameField while the id stays null.
                    HTMLTags.addPendingMessage(
                        request,
                        "infoMessages",
                        Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.topology.Localization", "invalidHostName"));

                    writePathsHostPage(
                        request,
                        response,
                        nameItem,
                        request.getParameter(DEVICE_PARAM),
                        nameField);
                }

            } else if (button.equals(BACK_BUTTON)) {

                // Back restores the host and device ids from the hidden fields, so both are
                // preselected on the host page.
                writePathsHostPage(
                    request,
                    response,
                    request.getParameter(HOST_PARAM),
                    request.getParameter(DEVICE_PARAM),
                    null);

            } else if (button.equals(FINISH_BUTTON)) {

                // Process device name

                String nameItem =
                    request.getParameter(NAME_GROUP);
                // Finish repeats the Next logic for the device, resolving a typed name as a
                // Storage asset.
                String nameField = null;
                if (NAME_ITEM.equals(nameItem)) {
                    nameField = request.getParameter(NAME_FIELD);
                    if ((nameField != null) && (nameField.length() > 0)) {
                        nameItem =
                            TopologyCommand.getAssetId(
                                nameField, "Storage");
                    } else {
                        nameItem = null;
                    }
                }

                // The host id travels from step 1 as a hidden field written by writePageStart.
                String hostParam = request.getParameter(HOST_PARAM);
                if (nameItem != null) {

                    // With both ids known, the results page is drawn.
                    writePathsResultsPage(
                        request,
                        response,
                        hostParam,
                        nameItem);

                } else {

                    // An unresolved device redraws step 2 with a message, keeping the host id and
                    // the typed device text.
                    HTMLTags.addPendingMessage(
                        request,
                        "infoMessages",
                        Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.topology.Localization", "invalidDeviceName"));

                    writePathsDevicePage(
                        request,
                        response,
                        hostParam,
                        nameItem,
                        nameField);
                }

            }

            // First entry page. Either host or device selected from inventory page

        } else {

            // First entry or a redraw: ids come from the parameters, not from a pressed button.
            String hostId = request.getParameter(HOST_PARAM);
            String deviceId = request.getParameter(DEVICE_PARAM);

            // Just one id parameter when selected from inventory page
            String id = request.getParameter("id");
            // An inventory link sends a single "id". It becomes the device when no device is set
            // and it validates as one. Otherwise, when no host is set, it becomes the host, or it
            // is mapped from an HBA id to its host.
            if (id != null) {
                if ((deviceId == null) && (topoCommand.validateDevice(id))) {
                    deviceId = id;
                } else if (hostId == null) {
                    if (topoCommand.validateHost(id)) {
                        hostId = id;
                    } else {

                        // Must map HBA id to host id
                        hostId = topoCommand.getHbaHostId(id);
                    }
                }
            }

            // A "paths" value set by the hidden field or a paging link redraws that exact step
            // with the current ids.
            String page = request.getParameter(SHOW_PATHS_PARAM);
            if (HOST_PARAM.equals(page)) {

                writePathsHostPage(
                    request,
                    response,
                    hostId,
                    deviceId,
                    null);

            } else if (DEVICE_PARAM.equals(page)) {

                writePathsDevicePage(
                    request,
                    response,
                    hostId,
                    deviceId,
                    null);

            } else if (RESULTS_PARAM.equals(page)) {

                writePathsResultsPage(
                    request,
                    response,
                    hostId,
                    deviceId);

            } else {

                // Both host and device are always validated
                boolean goToFinish =
                    topoCommand.validateHost(hostId) &
                    topoCommand.validateDevice(deviceId);

                // Stub model for development
                if ((!goToFinish) &&
                    (request.getParameter("stubDB") != null) &&
                    (hostId != null) && (deviceId != null)) {
                    // With a stubDB parameter, any non-null pair of ids is accepted even if
                    // validation failed.
                    goToFinish = true;
                }

                // Valid host and device ids skip straight to the results. Otherwise the wizard
                // starts at the host step, keeping whichever ids were supplied.
                if (goToFinish) {

                    writePathsResultsPage(
                        request,
                        response,
                        hostId,
                        deviceId);

                } else {

                    writePathsHostPage(
                        request,
                        response,
                        hostId,
                        deviceId,
                        null);
                }
            }
        }
    }

    /**
     * Returns the name of the servlet.
     */
    public String getServletInfo() {
        // A fixed description returned as the servlet's info string.
        return "NSM Paths Servlet";
    }

}
