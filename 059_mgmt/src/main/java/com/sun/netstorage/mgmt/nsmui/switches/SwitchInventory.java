/*
 * Servlet for the switch inventory list: it shows one page of switches with a radio button per row
 * and routes the chosen action for the selected switch. checkActions reads the submitter and the
 * selected id, then redirects to the detail page for removal or to the ports page, or writes a
 * launch tag for manage. getParams maps the sort column to a sort key, and doIt runs
 * SwitchInventoryCommand with that key, the sort order and the search term, then renders the
 * current page slice.
 */
package com.sun.netstorage.mgmt.nsmui.switches;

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

/**
 * This is the main inventory switch page.
 *
 */
public class SwitchInventory extends MotherServlet {

    /**
     * Name of the radio group; its submitted value is the id of the chosen switch.
     */
    private static final String RADIO_NAME = "selection";

    /**
     * Column 2, the IP address, sorts the list by default.
     */
    public int getDefaultSortColumn() {
        return 2;
    }

    // other variables
    protected String selection = null;
    /**
     * Cleared by clearState; when true, doIt deletes the selected switch before listing.
     */
    protected boolean remove = false;

    protected void clearState(HttpServletRequest request,
                              HttpServletResponse response) {
        selection = null;
        remove = false;
    }

    /**
     * Escapes text for use inside HTML markup.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return "null";
        }
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Does nothing without a submitter, and asks for a selection instead of acting when no radio
     * button was chosen.
     */
    protected void checkActions(HttpServletRequest request,
                                HttpServletResponse response)
        throws Exception, ServletException, IOException {
        // check what the user has sent
        String type = HTMLTags.getFormSubmitter(request);

        if (type == null) {
            return;
        }

        selection = request.getParameter(RADIO_NAME);

        if (selection == null) {
            HTMLTags.addPendingMessage(request,
                                       "infoMessages",
                                       Localization.getString(SwitchConstants.BUNDLE,
                                                              "must_make_selection"));

            return;
        }

        if (type.equals(SwitchConstants.BUTTON_REMOVE)) {
            // Removal is confirmed on the detail page, which treats any non-null remove parameter
            // sent without a submitter as the Remove action.
            UtilsWeb.redirect(
                HTMLTags.modifyURLParameter(HTMLTags.modifyURLParameter(
                    NSMPages.getPageURL(NSMPages.SWITCH_DETAILS_PAGE), "id",
                    selection), "remove", "da"), response);

            return;
        } else if (type.equals(SwitchConstants.BUTTON_MANAGE)) {
            // the command supplies the launching parameters
            SwitchDetailCommand command =
                new SwitchDetailCommand(selection, null, false);
            // run only loads the asset here, which gives ip, wwn and vendor,model for the launch
            // tag.
            command.run();
            response.getWriter().println(HTMLTags.getLaunchApplicationTag(
                "ip=" + command.getIp() + "&" + "wwn=" + command.getWWN() +
                "&" + "vm=" + command.getVendorModel(),
                command.getVendorModel()));
        } else if (type.equals(SwitchConstants.BUTTON_PORTS)) {
            // Stores the selected switch's detail URL as the detail-page crumb, so the ports page
            // can link back to it.
            HTMLTags.setBreadCrumbData(request.getSession(),
                                       NSMPages.SWITCH_DETAILS_PAGE,
                                       HTMLTags.modifyURLParameter(
                                           NSMPages.getPageURL(
                                               NSMPages.SWITCH_DETAILS_PAGE),
                                           "id", selection), null);
            UtilsWeb.redirect(
                HTMLTags.modifyURLParameter(
                    NSMPages.getPageURL(NSMPages.SWITCH_PORTS_PAGE), "id",
                    selection), response);
        }
    }

    protected void displayTop(HttpServletRequest request,
                              HttpServletResponse response)
        throws ServletException, IOException {
        PrintWriter out = response.getWriter();
        this.page_name = NSMPages.SWITCH_INVENTORY_PAGE;
        Masthead.getMasthead(getServletContext()).printMasthead(request,
                                                                response,
                                                                this.page_name);

        // With a search term, the crumb trail includes the search page.
        if (find == null) {
            out.print(HTMLTags.getBreadCrumbTag(request, this.page_name));
        } else {
            out.print(HTMLTags.getExtendedBreadCrumbTag(request,
                                                        this.page_name,
                                                        NSMPages.getPageCrumbName(NSMPages.SEARCH_PAGE)));
        }
    }

    /**
     * This method should gather the request parameters and set all those
     * attributes of the servlet.
     */
    protected void getParams(HttpServletRequest request,
                             HttpServletResponse response)
        throws ServletException, IOException {

        // The sort column's sign is dropped to index COLUMNS_SORT, so -3 and 3 both give
        // "World-Wide Name", while 6 or more gives a null key.
        if (Math.abs(sortBy) < SwitchConstants.COLUMNS_SORT.length) {
            SORT_BY = SwitchConstants.COLUMNS_SORT[Math.abs(sortBy)];
        } else {
            SORT_BY = null;
        }
    }

    /**
     * Builds the visible slice of rows from the command's results and prints the title, action
     * buttons and table; totalRows stays the full count, so paging covers every result.
     */
    protected void doIt(HttpServletRequest request,
                        HttpServletResponse response) throws Throwable {
        String[][] elements = null;
        PrintWriter out = response.getWriter();

        if (remove) {
            new SwitchDetailCommand(selection, null, remove).run();
            out.print(HTMLTags.getInfoBoxTag(Localization.getString(SwitchConstants.BUNDLE,
                                                                    "device_removed")));
        }

        // run the command
        SwitchInventoryCommand command = new SwitchInventoryCommand(SORT_BY, SORT_ORDER, find);
        command.run();

        String[][] values = command.getValues();

        // No results count as zero rows for paging.
        int totalRows = (values == null) ? 0 : values.length;
        HTMLTags.addTimestamp(request, "command_run");

        HTMLTags.TableInfo tableInfo =
            HTMLTags.getTableInfo(request, SwitchConstants.DEFAULT_SORT_COLUMN,
                                  totalRows);

        int firstRow = tableInfo.firstRow;
        // The slice ends after one page or at the last result; with firstRow 20, pageSize 10 and
        // 25 rows, rows 20 to 24 are shown.
        int lastRow = Math.min(firstRow + tableInfo.pageSize, totalRows);
        // A first row past the end, say 30 of 25, makes lastRow equal to firstRow and so gives an
        // empty slice.
        lastRow = (lastRow < firstRow) ? firstRow : lastRow;

        // elements stays null when there are no results.
        if ((values != null) && (values.length != 0)) {
            // Each result row holds the id, the name, then the four data columns; the radio button
            // is preselected when the page has exactly one row, and the name links to the detail
            // page by id.
            elements = new String[lastRow - firstRow][SwitchConstants.COLUMN_NUMBER];

            // now we build the elements to display
            for (int i = 0; i < (lastRow - firstRow); i++) {
                // radio
                elements[i][0] = HTMLTags.getInputRadioButtonTag(RADIO_NAME,
                                                                 values[firstRow +
                                                                        i][0],
                                                                 elements.length == 1);

                // name
                elements[i][1] = HTMLTags.getLinkTag(HTMLTags.modifyURLParameter(NSMPages.getPageURL(NSMPages.SWITCH_DETAILS_PAGE),
                                                                                 "id",
                                                                                 values[firstRow +
                                                                                        i][0]),
                                                     values[firstRow + i][1]);

                // rest
                elements[i][2] = values[firstRow + i][2];
                // Columns 2 to 5 are copied unchanged in COLUMNS order.
                elements[i][3] = values[firstRow + i][3];
                elements[i][4] = values[firstRow + i][4];
                elements[i][5] = values[firstRow + i][5];
            }
        }
        out.println("\n<!-- Begin Content Area -->\n");
        out.println(HTMLTags.getContentSubSectionTags("\"left\""));

        String titleMsg = Localization.getString(SwitchConstants.BUNDLE, "Switches");

        // A search replaces the title with the escaped search term.
        if (find != null) {
            titleMsg = Localization.getString(SwitchConstants.BUNDLE, "Results_of_the_search") +
                "\"<b>" + escapeHtml(find) + "</b>\"";
        }

        out.print(HTMLTags.getTableTitleTag(titleMsg, tableInfo.firstRow,
                                            totalRows, tableInfo.pageSize));
        // These action labels are the same strings checkActions compares with the submitter.
        out.println(HTMLTags.getActionButtonsTag(null, "--More Actions--",
                                                 SwitchConstants.ACTIONS));
        // elements holds only the page slice, while firstRow and totalRows let the table draw its
        // paging controls.
        out.print(HTMLTags.getTableTag(PAGE_URL, SwitchConstants.COLUMNS, elements, tableInfo.sortColumn,
                                       tableInfo.firstRow, totalRows,
                                       tableInfo.pageSize));
    }
}
