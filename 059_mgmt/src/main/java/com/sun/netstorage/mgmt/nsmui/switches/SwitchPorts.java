/*
 * Servlet page that lists the ports of one switch as a sortable, paged table, with a radio button
 * on each row and an action that shows the ports attached to the selected one. Its overrides of
 * MotherServlet share that class's inherited fields: sortBy, SORT_BY, SORT_ORDER, find,
 * id_paramValue, page_name and PAGE_URL. getParams turns the sort column number into a field name,
 * and doIt passes that field and the switch id to SwitchPortsCommand and renders the result.
 * displayTop prints the masthead and breadcrumb, and checkActions handles the submitted button.
 * When a search string is present, the page is labelled as a search result.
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

import javax.servlet.GenericServlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Switch Ports.
 **/

public class SwitchPorts extends MotherServlet {

    private final static String MENU_NAME = "actions";

    private final static String RADIO_NAME = "selection";

   /**
    * Returns number of column to sort by default.
    */
    public int getDefaultSortColumn () { return 3; }

    /**
     * Clear state of the page.
     */
    protected void clearState(HttpServletRequest request, HttpServletResponse response) {
    }

    /**
     * Perform any action corresponding to the user's use case.
     */
    protected void checkActions(HttpServletRequest request,
                                HttpServletResponse response)
        throws ServletException, IOException {

        String action = HTMLTags.getFormSubmitter(request);
        // With no submitting button reported there is no action to perform, so the method returns.
        if (action == null) {
            return;
        }
        String selected_id = request.getParameter(RADIO_NAME);
        // Every action needs a selected port. Without one, an info message is queued and no
        // redirect happens.
        if (selected_id == null) {
            HTMLTags.addPendingMessage(
                request,
                "infoMessages",
                Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization",
                                       "must_make_selection"));
            return;
        }

        // Only the attached-ports button is handled, and any other submitter has no effect. The
        // redirect URL carries the selected port key as id and this page's name as from_page.
        if (action.equals(SwitchConstants.BUTTON_ATTACHED_PORTS)) {
          String ports_url =
              HTMLTags.modifyURLParameter(
                  HTMLTags.modifyURLParameter(
                      NSMPages.getPageURL(NSMPages.ATTACHED_PORTS_PAGE),
                      "id",
                      selected_id),
                  "from_page",
                  NSMPages.SWITCH_PORTS_PAGE);

          UtilsWeb.redirect(ports_url, response);
        }
    }

    /**
     * Display switch ports header.
     **/
    protected void displayTop(HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException {

        PrintWriter out = response.getWriter();

        String section = null;
        // Without a search string the page is the switch ports page under the switches subsection.
        // With one it is shown as the search page and the masthead section stays null, while the
        // help link still points at the switch ports page.
        if (find == null) {
            page_name = NSMPages.SWITCH_PORTS_PAGE;
            // --- masthead ---
            section = Masthead.SUBSECTION_ASSET_SWITCHES;
        } else {
            page_name = NSMPages.SEARCH_PAGE;
        }

        Masthead masthead =
            Masthead.getMasthead(this.getServletContext());
        masthead.print(section,
                       Masthead.SECTION_ASSET,
                       section,
                       NSMPages.getPageHelp(NSMPages.SWITCH_PORTS_PAGE),
                       request,
                       response);
        // --- breadcrumb ---
        out.print(HTMLTags.getBreadCrumbTag(request, page_name));
    }

    /**
     * Escapes the five HTML-special characters so the user's search text is shown as text in the
     * title and cannot change the markup. For example, a<b"c becomes a&lt;b&quot;c.
     */
    private static String escapeHtml(String s) {
        // The argument must be non-null; doIt only calls this when find is set.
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

   /**
    * Get parameters.
     **/
    protected void getParams(HttpServletRequest request,
        HttpServletResponse response)  throws ServletException, IOException {

        // map the sort column to the field to sort by
        if ( Math.abs(sortBy) < SwitchConstants.PORTS_COLUMNS_SORT.length ) {
            // The sign of sortBy is dropped before indexing, so -2 and 2 both pick
            // PORTS_COLUMNS_SORT[2]. An index at or beyond the array length gives a null sort
            // field, which SwitchPortsCommand treats as no sort.
            SORT_BY = SwitchConstants.PORTS_COLUMNS_SORT[Math.abs(sortBy)];
        } else {
            SORT_BY = null;
        }
    }

    /**
     * Draw page contents.
     **/
    protected void doIt(HttpServletRequest request,
        HttpServletResponse response)
        throws Throwable {

        PrintWriter out = response.getWriter();
        // get data
        SwitchPortsCommand com =
            new SwitchPortsCommand(SORT_BY, SORT_ORDER, id_paramValue);
        // The switch id from the request serves as the command's lookup key. run must come before
        // getValues and the switch getters, because they read what run stored.
        com.run();
        String[][] inventory = com.getValues();
	    // A null result, meaning an unknown switch or no ports, counts as zero rows for paging.
	    int inventory_length = inventory == null ? 0 : inventory.length;
        HTMLTags.addTimestamp(request,
                              "command_run");
        HTMLTags.TableInfo tableInfo =
	        HTMLTags.getTableInfo(request, 3, inventory_length);

        int first = tableInfo.firstRow;
        // The page window is [first, last). For example, firstRow 20, pageSize 10 and 25 rows show
        // rows 20 to 24. The clamp keeps last - first from going negative.
        int last = Math.min(tableInfo.firstRow + tableInfo.pageSize, inventory_length);
        if ( last < first) last = first;

        // get displayed data
        String[][] displayed = null;
        if ( inventory != null && inventory.length != 0) {
            displayed =
                new String[last -first][SwitchConstants.PORTS_COLUMN_NUMBER];
            // arraycopy copies row references, so each displayed row is the same array as its
            // inventory row and replaces the freshly allocated one. Writing column 0 below
            // therefore also changes inventory.
            System.arraycopy(inventory, first, displayed, 0, last - first);
             for(int i = 0; i < last - first; i++) {
                 // The key in column 0 is read before that cell is overwritten with a radio button
                 // whose value is the key, so checkActions receives the port key as the selection.
                 // A single displayed row is preselected.
                 displayed[i][0] =
                     HTMLTags.getInputRadioButtonTag(
                         RADIO_NAME,
                         inventory[i + first][0],
                         displayed.length == 1);
             }
         }


        // --- Primary page area content --- //
        if (com._getSwitchKey() == null) {
            // A missing switch shows only an info box and skips the table. The check comes after
            // the fetch because the key is only known once run has finished.
            out.print(HTMLTags.getInfoBoxTag(Localization.getString(SwitchConstants.BUNDLE, "No_assets_found")));
            return;
        }
        out.println("\n<!-- Begin Content Area -->\n");

        // --- box ---
        out.println(HTMLTags.getContentSubSectionTags("\"left\""));

        // ports table
        String title = Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization",
                                              "Switch_ports")
            + " " + HTMLTags.getLinkTag(
                  HTMLTags.modifyURLParameter(
                      NSMPages.getPageURL(NSMPages.SWITCH_DETAILS_PAGE),
                      "id",
                      id_paramValue),
                  com.getSwitchName());
        // The search text is escaped before it is placed into the title markup.
        if ( find != null) {
            title +=
                " / " +
                Localization.getString(
                    "com.sun.netstorage.mgmt.nsmui.switches.Localization",
                    "Results_of_the_search") +
                "\"" + "<b>" + escapeHtml(find) + "</b>" + "\"";
        }
        out.print( HTMLTags.getTableTitleTag(
                       title,
                       tableInfo.firstRow,
                       inventory_length,
                       tableInfo.pageSize)
                  );

        out.println( HTMLTags.getActionButtonsTag(
                         null,
                         "--More Actions--",
                         SwitchConstants.PORTS_ACTIONS));

        // Only the current page slice is passed, while inventory_length gives the pager the full
        // row count.
        out.print( HTMLTags.getTableTag(PAGE_URL,
                                        SwitchConstants.PORTS_COLUMNS,
                                        displayed,
                                        tableInfo.sortColumn,
                                        tableInfo.firstRow,
                                        inventory_length,
                                        tableInfo.pageSize)
                  );
    }
}
