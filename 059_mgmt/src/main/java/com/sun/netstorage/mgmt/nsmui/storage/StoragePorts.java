/*
 * Servlet page that lists the ports of one storage device, with paging, sorting and two row
 * actions. It overrides hooks of MotherServlet. getParams maps the numeric sort value to a column
 * name, displayTop prints the masthead and breadcrumb, and checkActions redirects when a row
 * action was submitted. doIt fetches rows through StoragePortsCommand for the device in
 * id_paramValue and prints one page of them. A non-null find switches both the masthead and the
 * table title into search-result mode.
 */
package com.sun.netstorage.mgmt.nsmui.storage;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.MotherServlet;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StoragePorts extends MotherServlet
{

    private static final String MENU_NAME = "actions";
    private static final String RADIO_NAME = "selection";

    public StoragePorts()
    {
    }

    public int getDefaultSortColumn()
    {
        // The same value 3 is passed to HTMLTags.getTableInfo in doIt.
        return 3;
    }

    protected void clearState(HttpServletRequest req, HttpServletResponse res)
    {
    }

    protected void checkActions(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        String action = HTMLTags.getFormSubmitter(req);
        // A request with no submitting button runs no action.
        if(action == null)
            return;
        String selection = req.getParameter("selection");
        // Both actions need a chosen row; without one, an info message is queued and no redirect
        // happens.
        if(selection == null)
        {
            HTMLTags.addPendingMessage(req, "infoMessages", Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "must_make_selection"));
            return;
        }
        if(action.equals(StorageConstants.BUTTON_ATTACHED_PORTS))
        {
            String url = NSMPages.getPageURL(NSMPages.ATTACHED_PORTS_PAGE);
            // Passes the chosen port key as id and this page as from_page.
            UtilsWeb.redirect(HTMLTags.modifyURLParameter(HTMLTags.modifyURLParameter(url, "id", selection), "from_page", NSMPages.STORAGE_PORTS_PAGE), res);
        } else
        if(action.equals(StorageConstants.BUTTON_PATHS))
        {
            String url = NSMPages.getPageURL(NSMPages.SHOW_PATHS_PAGE);
            // Uses the device id from the request rather than the selection, and passes this page
            // as returnTo.
            url = HTMLTags.modifyURLParameter(url, "id", id_paramValue);
            UtilsWeb.redirect(HTMLTags.modifyURLParameter(url, "returnTo", NSMPages.STORAGE_PORTS_PAGE), res);
        }
    }

    protected void displayTop(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        PrintWriter out = res.getWriter();
        String section = null;
        // Without a search the page sits under the storage subsection; with one it is shown as the
        // search page and no subsection is passed.
        if(find == null)
        {
            page_name = NSMPages.STORAGE_PORTS_PAGE;
            section = Masthead.SUBSECTION_ASSET_STORAGE;
        } else
        {
            page_name = NSMPages.SEARCH_PAGE;
            section = null;
        }
        Masthead masthead = Masthead.getMasthead(getServletContext());
        masthead.print(section, Masthead.SECTION_ASSET, section, NSMPages.getPageHelp(NSMPages.STORAGE_PORTS_PAGE), req, res);
        out.print(HTMLTags.getBreadCrumbTag(req, page_name));
    }

    protected void getParams(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        // The absolute value of the sort value indexes PORTS_COLUMNS_SORT, so -2 and 2 pick the
        // same column. An index past the end gives null, which StoragePortsCommand turns into no
        // sorting.
        if(Math.abs(sortBy) < StorageConstants.PORTS_COLUMNS_SORT.length)
            SORT_BY = StorageConstants.PORTS_COLUMNS_SORT[Math.abs(sortBy)];
        else
            SORT_BY = null;
    }

    protected void doIt(HttpServletRequest req, HttpServletResponse res)
        throws Throwable
    {
        PrintWriter out = res.getWriter();
        StoragePortsCommand ce = new StoragePortsCommand(SORT_BY, SORT_ORDER, id_paramValue);
        ce.run();
        String vals[][] = ce.getValues();
        int totalRows = vals != null ? vals.length : 0;
        HTMLTags.addTimestamp(req, "command_run");
        HTMLTags.TableInfo tblinfo = HTMLTags.getTableInfo(req, 3, totalRows);
        int firstRow = tblinfo.firstRow;
        // For example, with firstRow 20, pageSize 10 and 25 rows, lastRow is 25 and five rows
        // show. When firstRow is past the end, lastRow is raised to firstRow, which gives an empty
        // slice.
        int lastRow = Math.min(firstRow + tblinfo.pageSize, totalRows);
        if(lastRow < firstRow)
            lastRow = firstRow;
        String shortVals[][] = null;
        if(vals != null && vals.length != 0)
        {
            shortVals = new String[lastRow - firstRow][StorageConstants.PORTS_COLUMN_NUMBER];
            // arraycopy copies row references, so each shortVals row is the same array as the
            // matching vals row, and the cells set below change both.
            System.arraycopy(vals, firstRow, shortVals, 0, lastRow - firstRow);
            for(int i = 0; i < lastRow - firstRow; i++)
            {
                // The radio value is the port key from column 0; the flag argument is true only
                // when the page holds a single row.
                shortVals[i][0] = HTMLTags.getInputRadioButtonTag("selection", vals[firstRow + i][0], shortVals.length == 1);
                // The device column holds "key~name"; link the name to the device details page
                String tmp = vals[firstRow + i][5];
                String url = NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE);
                // The cell is split at the first "~": "k1~Array A" gives id "k1" and link text
                // "Array A".
                url = HTMLTags.modifyURLParameter(url, "id", tmp.substring(0, tmp.indexOf("~")));
                shortVals[i][5] = HTMLTags.getLinkTag(url, tmp.substring(tmp.indexOf("~") + 1));
            }

        }
        out.println("\n<!-- Begin Content Area -->\n");
        out.println(HTMLTags.getContentSubSectionTags("\"left\""));
        String title_body = Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "Ports_for_");
        // The title links the device name from the command to that device's details page.
        title_body = title_body + " " + HTMLTags.getLinkTag(HTMLTags.modifyURLParameter(NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE), "id", id_paramValue), ce.getDeviceName());
        if(find != null)
            title_body = title_body + " / " + Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "Results_of_the_search") + "\"<b>" + escapeHtml(find) + "</b>\"";
        out.print(HTMLTags.getTableTitleTag(title_body, tblinfo.firstRow, totalRows, tblinfo.pageSize));
        out.println(HTMLTags.getActionButtonsTag(null, "--More Actions--", StorageConstants.PORTS_ACTIONS));
        out.print(HTMLTags.getTableTag(PAGE_URL, StorageConstants.PORTS_COLUMNS, shortVals, tblinfo.sortColumn, tblinfo.firstRow, totalRows, tblinfo.pageSize));
    }

    /**
     * Replaces five HTML-special characters with entities, so a<b&"c" becomes
     * a&lt;b&amp;&quot;c&quot;; all other characters pass through unchanged.
     */
    private static String escapeHtml(String s)
    {
        StringBuffer sb = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch(c)
            {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
