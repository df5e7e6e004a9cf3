/*
 * Lists HBAs in a paged, sortable table whose first column holds radio buttons for picking one
 * entry. getParams maps the inherited sortBy index to the sort key passed to the query. doIt runs
 * HbaInventoryCommand with that key, the sort order and the optional search term, then builds
 * cells only for the rows on the current page. Each cell links the path to the HBA detail page and
 * the host name to the host detail page. checkActions needs a selection. It records the
 * detail-page breadcrumb for the chosen HBA and redirects to the ports page when that button is
 * pressed.
 */
package com.sun.netstorage.mgmt.nsmui.hba;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.MotherServlet;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HbaInventory extends MotherServlet {

    private static final String MENU_NAME = "actions" ;
    /**
     * Radio group name written into column 0 by doIt and read back by checkActions.
     */
    private static final String RADIO_NAME = "selection" ;

    public int getDefaultSortColumn() {
        return HbaConstants.DEFAULT_SORT_COLUMN ;
    }

    protected void clearState(HttpServletRequest request, HttpServletResponse response) { }


    protected void checkActions(HttpServletRequest request, HttpServletResponse response)
             throws ServletException, IOException  {

        String action = HTMLTags.getFormSubmitter(request);

        if (action == null) return;

        String id = request.getParameter(RADIO_NAME);

        // Pressing an action with no HBA selected only queues an info message, and the page is
        // drawn again without a redirect.
        if (id == null) {
            HTMLTags.addPendingMessage(request, "infoMessages",
                    Localization.getString(HbaConstants.BUNDLE,
                    "must_make_selection"));
            return;
        }

        // The detail breadcrumb is set before the action is checked, so it points at the selected
        // HBA whichever button was pressed.
        HTMLTags.setBreadCrumbData(request.getSession(), NSMPages.HBA_DETAILS_PAGE,
                    HTMLTags.modifyURLParameter(NSMPages.getPageURL(
                            NSMPages.HBA_DETAILS_PAGE), "id", id), null);

        if (action.equals(HbaConstants.BUTTON_PORTS)) {
            UtilsWeb.redirect(HTMLTags.modifyURLParameter(
                            NSMPages.getPageURL(NSMPages.HBA_PORTS_PAGE), "id", id),
                            response);
        }
    }


    protected void displayTop(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException  {

        PrintWriter out = response.getWriter();

        page_name = NSMPages.HBA_INVENTORY_PAGE;

        Masthead.getMasthead(getServletContext()).printMasthead(request, response, page_name);

        // After a search, the extended breadcrumb adds the search page's crumb name.
        if (find == null) {
            out.print(HTMLTags.getBreadCrumbTag(request, page_name));
        } else {
            out.print(HTMLTags.getExtendedBreadCrumbTag(request, page_name, NSMPages.getPageCrumbName(NSMPages.SEARCH_PAGE)));
        }

    }


    protected void getParams(HttpServletRequest request, HttpServletResponse response)
           throws ServletException, IOException  {

        // The absolute value of sortBy indexes COLUMNS_SORT, so sortBy -3 and 3 both give "Vendor
        // & Model". Any index of 5 or more clears the sort key.
        if (Math.abs(sortBy) <  HbaConstants.COLUMNS_SORT.length)
            SORT_BY = HbaConstants.COLUMNS_SORT[Math.abs(sortBy)];
        else
            SORT_BY = null;

    }


    protected void doIt(HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        PrintWriter out = response.getWriter();

        HbaInventoryCommand command = new HbaInventoryCommand(SORT_BY, SORT_ORDER, find);
        command.run();

        String[][] allData = command.getValues();

        // A null result counts as zero rows, so paging still works on an empty inventory.
        int rows = (allData == null) ? 0 : allData.length;

        HTMLTags.addTimestamp(request, "command_run");

        HTMLTags.TableInfo ti = HTMLTags.getTableInfo(request, HbaConstants.DEFAULT_SORT_COLUMN, rows);

        int currentRow = ti.firstRow;
        // With firstRow 20, pageSize 10 and 25 rows, lastRow becomes 25 and five rows are shown.
        // When firstRow is past the end, lastRow is clamped to it and the page is empty.
        int lastRow = Math.min(currentRow + ti.pageSize, rows);

        if (lastRow < currentRow)
            lastRow = currentRow;

        String[][] data = null;

        // With no results, data stays null and the table tag receives no rows.
        if (allData != null && allData.length != 0) {

            data = new String[lastRow - currentRow][HbaConstants.COLUMN_NUMBER];

            for (int i = 0; i < lastRow - currentRow; i++) {

                // The radio value is the HBA key from column 0 of the query result. It is
                // preselected when the page shows exactly one row.
                data[i][0] = HTMLTags.getInputRadioButtonTag(RADIO_NAME, allData[currentRow + i][0], (data.length==1));

                data[i][1] = HTMLTags.getLinkTag(
                            HTMLTags.modifyURLParameter(NSMPages.getPageURL(NSMPages.HBA_DETAILS_PAGE),
                            "id", allData[currentRow + i][0]),
                            allData[currentRow + i][1]);

                // The host value is a duplet that Utils splits into the key used in the link and
                // the name shown as its text.
                String hostName = allData[currentRow + i][2];
                data[i][2] = HTMLTags.getLinkTag(
                            HTMLTags.modifyURLParameter(NSMPages.getPageURL(NSMPages.HOST_DETAILS_PAGE),
                            "id", Utils.parseKeyFromDuplet(hostName)),
                            Utils.parseNameFromDuplet(hostName));

                data[i][3]=allData[currentRow+i][3];
                data[i][4]=allData[currentRow+i][4];
            }
        }

        out.println("\n<!-- Begin Content Area -->\n");
        out.println(HTMLTags.getContentSubSectionTags("\"left\""));

        String tableTitle = Localization.getString(HbaConstants.BUNDLE, "hbas");

        // The search term is escaped before it is placed inside the bold title.
        if (find != null)
            tableTitle = Localization.getString(HbaConstants.BUNDLE, "Results_of_the_search") +
                    "\"<b>" + escapeHtml(find) + "</b>\"";

        out.print(HTMLTags.getTableTitleTag(tableTitle, ti.firstRow, rows, ti.pageSize));
        out.println(HTMLTags.getActionButtonsTag(null, "--More Actions--", HbaConstants.ACTIONS));

        // The total row count is passed with the page slice so the table tag can draw paging
        // controls for the full result.
        out.print(HTMLTags.getTableTag(PAGE_URL, HbaConstants.COLUMNS, data,
                    ti.sortColumn, ti.firstRow, rows, ti.pageSize));

    }

    /**
     * Same escaping as the detail page: the five HTML-significant characters become entities, and
     * null stays null.
     */
    private static String escapeHtml(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
