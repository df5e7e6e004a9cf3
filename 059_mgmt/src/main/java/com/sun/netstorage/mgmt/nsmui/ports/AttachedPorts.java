package com.sun.netstorage.mgmt.nsmui.ports;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.MotherServlet;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is used to process requests for the list of ports
 * attached to a given port.
 *
 * <p>The port is identified by the <code>id</code> parameter and
 *    <code>AttachedPortsCommand.run()</code> executes the query.
 *    @see MotherServlet
 *    @see AttachedPortsCommand
 */
public class AttachedPorts extends MotherServlet {

    /* ********************************* 
     *      private fields             * 
     * ********************************* */

    /**
     * The action menu name
     */
    private static final String MENU_NAME = "actions";

    /**
     * The radio name
     */
    private static final String RADIO_NAME = "selection";

    private String fromPage = null;
    
    public int getDefaultSortColumn() {
        return AttachedPortsConstants.DEFAULT_PORTS_SORT_COLUMN;
    }

    protected void clearState(HttpServletRequest request,
            HttpServletResponse response) {
    }

    protected void checkActions(HttpServletRequest request,
            HttpServletResponse response) 
        throws ServletException, IOException 
    {        
    }

    protected void displayTop(HttpServletRequest request,
            HttpServletResponse response)
        throws ServletException, IOException
    {
        // Get the response writer object
        PrintWriter out = response.getWriter();
        Object alert = null;

        Masthead.getMasthead(this.getServletContext()).print(
            NSMPages.getPageTitle(NSMPages.ATTACHED_PORTS_PAGE),
            NSMPages.getPageSection(fromPage), 
            NSMPages.getPageSubsection(fromPage),
            NSMPages.getPageHelp(NSMPages.ATTACHED_PORTS_PAGE), 
            request, response); 
            
            
        // Print BreadCrumb 
        out.print(HTMLTags.getExtendedBreadCrumbTag(request,
            fromPage,
            Localization.getString(AttachedPortsConstants.BUNDLE,
                "Attached_Ports")));
    }


    /**
     * Maps the <code>sortBy</code> column index to the sort parameter
     * name and gets the <code>from_page</code> parameter.
     *
     * @param request the client request object
     * @param reponse the server response object
     */
    protected void getParams(HttpServletRequest request, 
        HttpServletResponse response)
            throws ServletException, IOException 
    {
        // Negative sortBy values are folded to their absolute value before indexing, so -1 and 1
        // both map to PORTS_COLUMNS_SORT[1]. An index at or past the array length leaves SORT_BY
        // null, which the command turns into an empty sort list.
        if (Math.abs(sortBy) < AttachedPortsConstants.PORTS_COLUMNS_SORT.length)
            SORT_BY
                = AttachedPortsConstants.PORTS_COLUMNS_SORT[
                    Math.abs(sortBy)];
        else
            SORT_BY = null;
            
        // fromPage is kept in an instance field, so concurrent requests on the same servlet
        // instance share it.
        fromPage = request.getParameter("from_page");
    }


    /**
     * Runs the query and prints the table of attached ports,
     * with links to the details pages of the attached devices.
     */
    protected void doIt(HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {        
        // Get the response writer object
        PrintWriter out = response.getWriter();
        // id_paramValue is passed as the port key that run() looks up.
        AttachedPortsCommand cmd = new AttachedPortsCommand(
            SORT_BY,
            SORT_ORDER,
            id_paramValue);
        
        cmd.run();
        String[][] tableValues = cmd.getValues();
        // A null result from getValues (no port found, or no attached ports) is treated as zero
        // rows.
        int length = tableValues == null ? 0 : tableValues.length ;
        
        // Add the timestamp
        HTMLTags.addTimestamp(request, "command_run");
            
        // get the session table parameters 
        HTMLTags.TableInfo ti = HTMLTags.getTableInfo(request,
            AttachedPortsConstants.DEFAULT_PORTS_SORT_COLUMN, 
            length);

        int start = ti.firstRow;
        // The page end is clamped to the row count, so the last page may be short. For example,
        // firstRow 20, pageSize 10 and length 25 gives rows 20 to 24.
        int end = Math.min(ti.firstRow + ti.pageSize, length);
        // If firstRow is past the data, end is set equal to start so the page copy has zero length
        // and never a negative size.
        if (end < start)
            end = start;
        
        String[][] tblBodyData = null;
        
        // Create the table data.
        if (tableValues == null || tableValues.length == 0)
            tblBodyData = null;
        else
        {
            // Copy the rows of the current page
            tblBodyData 
                = new String[end - start][AttachedPortsConstants.PORTS_COLUMN_NUMBER];
                
            // Only the row references are copied, so the inner arrays are shared with tableValues.
            // Rewriting column 3 below also changes tableValues.
            System.arraycopy(
                tableValues,
                start,
                tblBodyData,
                0,
                end  - start);

            // Replace device names with links
            for (int x = 0; x < (end - start); x ++)
            {
                // Column 2 holds the attached device type, as filled in by
                // AttachedPortsCommand.getValues.
                String deviceType = tableValues[start + x][2];
                String link = null;
                
                if (deviceType != null)
                {
                    // The match is on a substring with the first letter dropped, and it must start
                    // after index 0. So "Switch" matches, because "witch" is at index 1, but a
                    // type that is exactly "witch" does not. The order matters: the first match
                    // wins.
                    if (deviceType.indexOf("witch") > 0 || 
                        deviceType.indexOf("WITCH") > 0)
                        link = NSMPages.getPageURL(NSMPages.SWITCH_DETAILS_PAGE);
                    else if (deviceType.indexOf("torage") > 0 || 
                        deviceType.indexOf("TORAGE") > 0)
                        link = NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE);                        
                    else if (deviceType.indexOf("ba") > 0 || 
                        deviceType.indexOf("BA") > 0)
                        link = NSMPages.getPageURL(NSMPages.HBA_DETAILS_PAGE);
                }
            
                // Column 3 holds a key/name duplet built by Utils.createDuplet. Without both a key
                // and a known device page, only the plain name is shown.
                String key = Utils.parseKeyFromDuplet(tblBodyData[x][3]);
                String name = Utils.parseNameFromDuplet(tblBodyData[x][3]);
                tblBodyData[x][3] = 
                    key == null || link == null ?
                        name : 
                        HTMLTags.getLinkTag(
                            HTMLTags.modifyURLParameter(
                                link,
                                "id",
                                key), 
                            name);
            }
        }
        
        // Table Definition
        out.println("\n<!-- Begin Content Area -->\n");

        out.println(HTMLTags.getContentSubSectionTags("\"left\""));

        // The title uses getDeviceName, which returns the port WWN, or an empty string when no
        // port was found.
        out.print(HTMLTags.getTableTitleTag(Localization.getString(
                AttachedPortsConstants.BUNDLE,
                "Ports_Attached_To_") + " " + cmd.getDeviceName(),
            ti.firstRow, 
            length,
            ti.pageSize));

        // Table
        out.print(HTMLTags.getTableTag(
            PAGE_URL,
            AttachedPortsConstants.PORTS_COLUMNS,
            tblBodyData,
            ti.sortColumn,
            ti.firstRow,
            length,
            ti.pageSize));        
    }            
}
