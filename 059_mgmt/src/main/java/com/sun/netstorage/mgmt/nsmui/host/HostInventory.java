/*
 * Renders the host inventory page as a sortable, paged table on top of MotherServlet. getParams
 * turns the requested sort column into a storage sort key. checkActions reacts to a submitted form
 * by redirecting the selected host either to the detail page with a remove flag or to the chosen
 * action's target. doIt runs HostInventoryCommand and prints the current page of rows as radio
 * buttons, links and plain text. When a find string is present, both the breadcrumbs and the table
 * title switch to their search-result form.
 */
package com.sun.netstorage.mgmt.nsmui.host;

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

public class HostInventory extends MotherServlet {

    // form elements
    protected boolean remove = false;


    private static final String RADIO_NAME = "selection";

    //==================================================================
    // methods that must be implemented
    //----------------------------------------------------------------

    protected void clearState(HttpServletRequest request,
				HttpServletResponse response) {
	remove = false;
    } // method clearState

    public int getDefaultSortColumn() {
	// Index 2 is the column that doIt fills with the vendor/model link.
	return 2;
    }

    protected void displayTop(HttpServletRequest request,
			HttpServletResponse response)
		throws ServletException, IOException {
	PrintWriter out = response.getWriter();

	// page_name must be set before the masthead and the breadcrumbs are printed, because both are
	// looked up by it.
	page_name = NSMPages.HOST_INVENTORY_PAGE;

	Masthead.getMasthead(this.getServletContext()).
		printMasthead(request, response, page_name);

	// A non-null find means the page was reached as a search, so the trail gains the search page's
	// crumb.
	if (find == null) {
	    // Regular breadcrumbs
	    out.print(HTMLTags.getBreadCrumbTag(request, page_name));
	} else {
	    // Breadcrumbs in search mode
	    out.print(HTMLTags.getExtendedBreadCrumbTag(request, page_name,
			NSMPages.getPageCrumbName(NSMPages.SEARCH_PAGE)));
	}
    } // method displayTop

    protected void getParams(HttpServletRequest request,
				HttpServletResponse response)
			throws ServletException, IOException {

	// sortBy may be negative, so its absolute value is used as the index; for example, -2 and 2
	// both select COLUMNS_SORT[2]. An out-of-range index leaves SORT_BY unchanged.
	if (Math.abs(sortBy) < HostConstants.COLUMNS_SORT.length) {
	    SORT_BY = HostConstants.COLUMNS_SORT[Math.abs(sortBy)];
	}
    } // method getParams

    protected void checkActions(HttpServletRequest request,
				HttpServletResponse response)
				throws ServletException, IOException {

	// find out if any submit button was pressed,
	String button = HTMLTags.getFormSubmitter(request);

	// if yes, look for the selected device
	if (button != null) {
	    // The radio values are host keys, taken from column 0 of the command's rows in doIt.
	    String selDev = request.getParameter(RADIO_NAME);
	    if (selDev !=null) {
		// Remove sends the host's key to the details page with a remove parameter, and the return
		// skips the action loop.
		if (button.equals(HostConstants.BUTTON_REMOVE)) {
		    UtilsWeb.redirect (
			HTMLTags.modifyURLParameter(
			    HTMLTags.modifyURLParameter(
				NSMPages.getPageURL
				    (NSMPages.HOST_DETAILS_PAGE
					), "id", selDev), "remove", "da"
				    ), response);
		    return;
		}

		// look for which Action button was pressed
		for (int i = 0; i < HostConstants.ACTIONS.length; i++) {
		    // A match at index i selects ACTIONS_TARGETS[i], so ACTIONS and ACTIONS_TARGETS must
		    // stay in the same order.
		    if (button.equals(HostConstants.ACTIONS[i])) {
			// change the breadcrumb
			HTMLTags.setBreadCrumbData(
				request.getSession(),
				NSMPages.HOST_DETAILS_PAGE,
				HTMLTags.modifyURLParameter(NSMPages.getPageURL(
				NSMPages.HOST_DETAILS_PAGE), "id", selDev),
				null);

			// redirect to the action's target
			UtilsWeb.redirect(HTMLTags.modifyURLParameter((
				HTMLTags.modifyURLParameter((
				HostConstants.ACTIONS_TARGETS[i]), "id",
				selDev)), "returnTo", NSMPages.HOST_INVENTORY_PAGE),
				response);
		    }
		}
	    } else { // device is null
		// A button pressed with no host selected only queues an info message; no redirect happens.
		HTMLTags.addPendingMessage(request,
		"infoMessages", Localization.getString(
		"com.sun.netstorage.mgmt.nsmui.host.Localization", "no_id"));
	    } //~if
	} //~ if(button != null)
    } // method checkActions


    protected void doIt(HttpServletRequest request,
			HttpServletResponse response)
			throws Throwable {

	PrintWriter out = response.getWriter();

	// run the command
	HostInventoryCommand comm =
	    new HostInventoryCommand(SORT_BY, SORT_ORDER, find);
	comm.run();
	//get the values
	String[][] values = comm.getValues();

	// A null result is treated as zero rows for paging.
	int length = values == null ? 0 : values.length;

	HTMLTags.addTimestamp(request, "command_run");

	HTMLTags.TableInfo info =
	    HTMLTags.getTableInfo(request, 2,
				    length);

	// display the table fragment
	int firstRow = info.firstRow;
	// Clamps the visible window; for example, 45 rows with firstRow 40 and pageSize 10 give 50,
	// then 45, so 5 rows are shown. A firstRow past the end yields zero rows.
	int lastRow = firstRow + info.pageSize;
	lastRow = Math.min(lastRow, length);
	lastRow = lastRow < firstRow ? firstRow : lastRow;
	String[][] tableValues = null;
	// With no rows, tableValues stays null and the table is printed empty.
	if (values != null && values.length != 0) {
	    tableValues = new String[lastRow - firstRow][HostConstants.COLUMN_NUMBER];
	    for (int i = 0; i < lastRow - firstRow; i++) {
        // The radio button carries the host key and is pre-checked when the page holds exactly one
        // row.
        tableValues[i][0] =
            HTMLTags.getInputRadioButtonTag(
                                RADIO_NAME, values[firstRow + i]
						[0],
                                tableValues.length == 1);


		// The host name links to the details page for that key.
		tableValues[i][1] = HTMLTags.getLinkTag(
			HTMLTags.modifyURLParameter((NSMPages.getPageURL(
						NSMPages.HOST_DETAILS_PAGE)),
				"id", values[firstRow + i]
				[0]),
				    values[firstRow + i]
                                    [1]);


		// The vendor/model text links back to this page with find set to itself, so clicking it
		// filters the list to matching hosts.
		tableValues[i][2] =
            HTMLTags.getLinkTag(
			HTMLTags.modifyURLParameter((NSMPages.getPageURL(
				NSMPages.HOST_INVENTORY_PAGE)), "find",
				values[firstRow + i]
					[2]
					), values[firstRow + i]
				    [2
				    ]);

		tableValues[i][3] =
		    values[firstRow + i]
				    [3]
				    ;

	    }
	}

	// Table title & Action buttons
	out.println("\n<!-- Begin Content Area -->\n");

	// If we are in search mode
	String title = Localization.getString(
	    "com.sun.netstorage.mgmt.nsmui.host.Localization", "Hosts");
	// The find text comes from the request, so it is escaped before being embedded in the title's
	// HTML.
	if (find != null) {
	    title = Localization.getString(
	    "com.sun.netstorage.mgmt.nsmui.host.Localization",
	    "Results_of_the_search")+ "\"<b>" + escapeHtml(find) + "</b>\"";
	}

	out.print(HTMLTags.getTableTitleTag(title,
	    info.firstRow, length, info.pageSize
		));

        out.println(HTMLTags.getActionButtonsTag(null, "--More Actions--",
	    HostConstants.ACTIONS));

	out.println(HTMLTags.getContentSubSectionTags("\"left\""));

	// The full row count, not the page slice, is passed so the table can draw paging controls.
	out.print(HTMLTags.getTableTag(PAGE_URL, HostConstants.COLUMNS,
				       tableValues, info.sortColumn,
                info.firstRow, length, info.pageSize));
    }

    /**
     * Copies the string while replacing the five HTML-significant characters with entities; for
     * example, a<b"c becomes a&lt;b&quot;c.
     */
    private static String escapeHtml(String s) {
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    switch (c) {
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
