package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet to display the DAS (direct attached storage) inventory.
 */
public final class DASInventoryServlet
    extends TopologyBaseServlet {

    /**
     * Handles the request and writes the DAS inventory page.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {

        // Nothing is written when the check fails; the check itself is expected to have produced
        // the response.
        if (!performSecurityCheck(request, response)) {
            return;
        }
	// The page header is written before any data work, so errors below are reported inside the
	// page rather than replacing it.
	PrintWriter writer = writePageStart(request, response, NSMPages.DAS_PAGE, null, null);
	try {
	    // topology service
	    final TopologyServiceImpl topologyService = TopologyServiceImpl.getInstance();
	    final SanTopology sanTopology = getSanTopology(topologyService, request);
	    // create command object
	    DASInventoryCommand zSrchCmd = new DASInventoryCommand(sanTopology, true);
	    // run command
	    zSrchCmd.run();
	    HTMLTags.addTimestamp(request, "search for DAS");
	    // The total row count, not the page size, drives paging in the title and table.
	    int numHosts = zSrchCmd.getRowCount();
	    // get tableInfo;
	    HTMLTags.TableInfo tInfo = HTMLTags.getTableInfo(request, DASInventoryCommand.DEFAULT_SORT_COL, numHosts);
	    // get data
	    String[][] data = zSrchCmd.getTableData(tInfo);
	    HTMLTags.addTimestamp(request, "get data from command");
	    // write buttons
	    final boolean showStubButton = true;
	    // Selects which of the path buttons is drawn as active for this page.
	    final int activeButton = 16;
	    writePathsButton(writer, request, NSMPages.DAS_PAGE, showStubButton, activeButton);
	    // write table title
	    String tableTitle = Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "das");
	    String tableTitleHTML =
		HTMLTags.getTableTitleTag(tableTitle, tInfo.firstRow, numHosts, tInfo.pageSize);
	    writer.println(tableTitleHTML);
	    // get table
	    String baseURL = HTMLTags.createURL(request.getRequestURI(), request.getQueryString());
	    String tableHTML = HTMLTags.getTableTag(
		baseURL, DASInventoryCommand.getColumns(), data,
		tInfo.sortColumn, tInfo.firstRow, numHosts, tInfo.pageSize
	    );
	    writer.println(tableHTML);
	    HTMLTags.addTimestamp(request, "write table");
	} catch (NSMUIException e) {
	    writer.println(HTMLTags.getExceptionBoxTag(request, NSMPages.DAS_PAGE, e));
	} catch (ThreadDeath td) {
	    throw td;
	} catch (Throwable t) {
	    writer.println(
		HTMLTags.getExceptionBoxTag(request, NSMPages.DAS_PAGE,
					    new DataRetrievalException(t)
	    ));
	}
	// Runs after both the success and the error paths, so the page is always closed.
	writePageEnd(request, writer);
    }

    /**
     * Returns a short description of the servlet.
     */
    public String getServletInfo() {
	return "NSM DAS Inventory Servlet";
    }
}
