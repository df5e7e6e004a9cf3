package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The FabricInventoryServlet simply returns a table of Fabrics.
 *
 */
public final class FabricInventoryServlet extends TopologyBaseServlet {

    private static final String SINGLE_OK_PARAM = "singleOk";

    protected void processRequest(
            HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        // Sentinel that can never equal 1, so a failed fabric count skips the single-fabric
        // redirect and the inventory table is shown.
        int fabCount = -123;
        try {
            fabCount = Utils.getGuiPersistenceManager().getFabricCount();
        } catch (Exception e) {
            // keep the sentinel value, so no redirect happens
        }
        // With exactly one fabric the user goes straight to the topology page; the singleOk
        // parameter breaks the loop when they come back, and stubDB requests always render the
        // table.
        if (fabCount == 1
                && request.getParameter(SINGLE_OK_PARAM) == null
                && request.getParameter("stubDB") == null) {

            // Create a URL that when selected, will bring the user back
            // to this page, and store it as the bread crumb data for this
            // page before redirecting to the topology page.
            String thisURL = HTMLTags.createURL(request.getRequestURI(),
                request.getQueryString());
            // The crumb URL carries singleOk=true so following it back here shows the table
            // instead of redirecting again.
            thisURL = HTMLTags.modifyURLParameter(thisURL, SINGLE_OK_PARAM,
                "true");
            HTMLTags.setBreadCrumbData(request.getSession(),
                NSMPages.FABRIC_INVENTORY_PAGE, thisURL, null);

            String url = NSMPages.getPageURL(NSMPages.TOPOLOGY_PAGE);
            // The stubDB value is forwarded so the topology page reads from the same stub source;
            // the condition above means this branch only runs when it is null.
            String stubValue = request.getParameter("stubDB");
            if (stubValue != null) {
                url = HTMLTags.modifyURLParameter(url, "stubDB", stubValue);
            }

            // Redirect happens before the security check and before any page output is written.
            UtilsWeb.redirect(url, response);
            return;
        }

        // If the check fails, the method returns with no masthead or page end written.
        if (!performSecurityCheck(request, response)) {
            return;
        }
        writeMasthead(request, response, NSMPages.FABRIC_INVENTORY_PAGE);

        //Setup the writer
        PrintWriter out = response.getWriter();

        try {
            // Obtain the topology
            SanTopology topology =
                getSanTopology(TopologyServiceImpl.getInstance(), request);
            // create our listing command
            FabricInventoryCommand cmd =
                    new FabricInventoryCommand(topology, true);
            // A null stubDB is passed through unchanged when the parameter is absent.
            cmd.setStubDB(request.getParameter("stubDB"));
            // run the command to get the raw table data
            cmd.run();
            HTMLTags.addTimestamp(request, "search for fabrics");
            // get the rows and columns and display the table
            int rowCount = cmd.getRowCount();
            // get the information about the table from the request
            HTMLTags.TableInfo ti = HTMLTags.getTableInfo(
                request, 1, rowCount);
            // Only the rows selected by the table info (first row and page size) are returned for
            // display.
            String[][] tableData = cmd.getTableData(ti);
            HTMLTags.addTimestamp(request, "get data from command");
            writeBreadCrumb(request, response,
                NSMPages.FABRIC_INVENTORY_PAGE, null, null);
            // The paths button is enabled only when the fabric has both at least one host and at
            // least one storage device.
            writePathsButton(out, request, NSMPages.FABRIC_INVENTORY_PAGE,
                cmd.getHostCount() > 0 && cmd.getStorageCount() > 0,
                16);

            out.println(HTMLTags.getTableTitleTag(
                Localization.getString(
                    "com.sun.netstorage.mgmt.nsmui.topology.Localization",
                    "fabricInventory"), ti.firstRow, rowCount, ti.pageSize));
            out.println(HTMLTags.getTableTag(
                HTMLTags.createURL(request.getRequestURI(), request.getQueryString()),
                FabricInventoryCommand.getColumns(), tableData, ti.sortColumn,
                ti.firstRow, rowCount, ti.pageSize));
            HTMLTags.addTimestamp(request, "write table");
        } catch (NSMUIException e) {
            // Errors are written into the page as an exception box so the page end below is still
            // written.
            out.println(HTMLTags.getExceptionBoxTag(request,
                NSMPages.FABRIC_INVENTORY_PAGE, e));
        } catch (ThreadDeath death) {
            // ThreadDeath is rethrown so thread termination is not swallowed by the catch-all
            // below.
            throw death;
        } catch (Throwable e) {
            // Any other failure is wrapped as a data retrieval error for display.
            out.println(HTMLTags.getExceptionBoxTag(request,
                NSMPages.FABRIC_INVENTORY_PAGE,
                new DataRetrievalException(e)));
        }


        // Write the page close
        writePageEnd(request, out);
    }

    /**
     * Returns a short description of the servlet.
     *
     * @return a String containing servlet description
     */
    public String getServletInfo() {
        return "NSM Fabric Inventory Servlet";
    }

}
