/*
 * Lists storage assets in a sortable, paged table with one radio button per row and routes the
 * selected asset to the chosen action. When a button is pressed, checkActions requires a selection
 * and records a breadcrumb for that asset's detail page. It then redirects to the detail, ports,
 * paths or LUNs page, prints a management-application launch tag, or flags a removal. getParams
 * turns the sort index into a sort key. doIt first deletes the asset if it is flagged, then runs
 * StorageInventoryCommand with the sort and search term and renders only the current page's rows.
 * The selection and remove fields carry state from checkActions to doIt, and clearState resets
 * them.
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
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that displays storage inventory and
 * provides links for details and other actions
 */
public class StorageInventory
    extends MotherServlet {

    /**
     * Each radio button's value is the asset id in column 0 of the command's data, so the
     * submitted selection is an asset id.
     */
    private static final String RADIO_NAME = "selection";

    /**
     * Column 2 holds the status cells built in doIt; doIt passes the same index to getTableInfo.
     */
    public int getDefaultSortColumn() {
	return 2;
    } // getDefaultSortColumn()
    
    /**
     * Written by checkActions and read by doIt within one request; clearState resets both.
     */
    protected String selection = null;
    protected boolean remove = false;

    protected void clearState(HttpServletRequest request,
			      HttpServletResponse response) {
	selection = null;
	remove = false;
    } // clearState()

    protected void checkActions(HttpServletRequest request,
				HttpServletResponse response)
	throws Exception, ServletException, IOException {

	String buttonText = HTMLTags.getFormSubmitter(request);
	if (buttonText == null)  {
	    return;
	} // on first time in

	// Every button acts on a selected row. Without one, an info message is queued and nothing else
	// happens.
	selection = request.getParameter(RADIO_NAME);
	if (selection == null) {
	    HTMLTags.addPendingMessage
		(request, "infoMessages",
		 Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization",
					"must_make_selection"));
	    return;
	}

	//set the breadcrumb here
	HTMLTags.setBreadCrumbData
	    (request.getSession(), NSMPages.STORAGE_DETAILS_PAGE,
	     HTMLTags.modifyURLParameter
	     (NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE),
	      "id", selection),
	     null);

	// Remove does not delete here. It redirects to the detail page with a remove parameter, and
	// StorageDetail treats that as its own Remove button and asks for confirmation.
	if (buttonText.equals(StorageConstants.BUTTON_REMOVE)) {
	    UtilsWeb.redirect
		(HTMLTags.modifyURLParameter
		 (HTMLTags.modifyURLParameter
		  (NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE),
		   "id", selection), "remove", "da"),
		 response);
	} else if (buttonText.equals("Yes_remove")) {
	    // Only raises the flag; doIt performs the deletion before listing.
	    remove = true;
	} else if (buttonText.equals(StorageConstants.BUTTON_MANAGE)) {
	    // Looks the selected asset up without changes to build the launch tag from its first
	    // port's WWN and its "vendor,model" string.
	    StorageDetailCommand cmd =
		new StorageDetailCommand(selection, null, null, false);
	    cmd.run();
	    response.getWriter().
		println(HTMLTags.getLaunchApplicationTag
			("wwn=" + cmd.getPortWWN() +
			 "&vm=" + URLEncoder.encode(cmd.getVendorModel()),
			 cmd.getVendorModel()));
	} else if (buttonText.equals(StorageConstants.BUTTON_PORTS)) {
	    UtilsWeb.redirect
		(HTMLTags.modifyURLParameter(NSMPages.getPageURL
					     (NSMPages.STORAGE_PORTS_PAGE),
					     "id", selection), response);
	} else if (buttonText.equals(StorageConstants.BUTTON_PATHS)) {
	    // The paths page gets returnTo set to this inventory page.
	    UtilsWeb.redirect
		(HTMLTags.modifyURLParameter
		 (HTMLTags.modifyURLParameter
		  (NSMPages.getPageURL(NSMPages.SHOW_PATHS_PAGE),
		   "id", selection),
		  "returnTo", NSMPages.STORAGE_INVENTORY_PAGE),
		 response);
	} else if (buttonText.equals(StorageConstants.BUTTON_LUNS)) {
	    UtilsWeb.redirect
		(HTMLTags.modifyURLParameter(NSMPages.getPageURL
					     (NSMPages.STORAGE_LUNS_PAGE),
					     "id", selection), response);
	}

    } // checkActions()

    protected void displayTop(HttpServletRequest request,
			      HttpServletResponse response)
	throws ServletException, IOException {
	PrintWriter out = response.getWriter();

	page_name = NSMPages.STORAGE_INVENTORY_PAGE;

	Masthead.getMasthead(getServletContext()).printMasthead
	    (request, response, page_name);

	// When the list comes from a search, an extended crumb naming the search page is shown.
	if (find == null) {
	    out.print	(HTMLTags.getBreadCrumbTag(request, page_name));
	} else {
	    out.print(HTMLTags.getExtendedBreadCrumbTag
		      (request, page_name, NSMPages.getPageCrumbName
		       (NSMPages.SEARCH_PAGE)));
	}

    } // displayTop()

    protected void getParams(HttpServletRequest request,
			     HttpServletResponse response)
	throws ServletException, IOException {

	//get sort column
	if (Math.abs(sortBy) < StorageConstants.COLUMNS_SORT.length) {
	    // The sign of sortBy is dropped before indexing. For example, -3 with six sort keys
	    // selects COLUMNS_SORT[3]; an index past the end leaves SORT_BY null.
	    SORT_BY = StorageConstants.COLUMNS_SORT[Math.abs(sortBy)];
	} else {
	    SORT_BY = null;
	}

    } // getParams()

    protected void doIt(HttpServletRequest request,
			HttpServletResponse response)
	throws Throwable {
	PrintWriter out = response.getWriter();

	// Deleting before the inventory command runs keeps the removed asset out of the list.
	if (remove) {
	    (new StorageDetailCommand(selection, null, null, remove)).run();
	    out.print(HTMLTags.
		      getInfoBoxTag(Localization.getString
				    ("com.sun.netstorage.mgmt.nsmui.storage.Localization",
				     "device_removed")));
	}


	StorageInventoryCommand command =
	    new StorageInventoryCommand(SORT_BY, SORT_ORDER, find);
	command.run();
	String[][] values = command.getValues();
	// A null result is treated as an empty list.
	int num = values == null ? 0 : values.length;
	HTMLTags.addTimestamp(request, "command_run");

	//get pagination ready
	int firstRow, lastRow;
	HTMLTags.TableInfo info =
	    HTMLTags.getTableInfo(request, 2, num);
	firstRow = info.firstRow;
	// The page ends at the smaller of one page past firstRow and the total. For example, firstRow
	// 20, page size 10 and 25 rows gives lastRow 25, so 5 rows are shown.
	lastRow = Math.min(firstRow + info.pageSize, num);

	//sanity check
	if (lastRow < firstRow) {
	    // If firstRow lies past the end, for example after a removal shrinks the list, lastRow is
	    // raised to firstRow and the page has zero rows instead of a negative size.
	    lastRow = firstRow;
	}


	//produce a table and put it on the page
	String[][] tableData = null;

	// tableData stays null when there is no data, and that null is what the table tag receives.
	if (values != null && values.length != 0) {
	    tableData =
		new String
		[lastRow - firstRow]
		[StorageConstants.COLUMN_NUMBER];
	    for (int j = 0; j < lastRow - firstRow; j++) {
		// The radio button is preselected when the page holds only one row.
		tableData[j][0] =
		    HTMLTags.getInputRadioButtonTag(RADIO_NAME,
						    values[firstRow + j][0],
						    tableData.length == 1);
		// Column 1 becomes a link to the detail page for that row's id, labelled with the value
		// from column 1 of the command's data.
		tableData[j][1] =
		    HTMLTags.getLinkTag(HTMLTags.modifyURLParameter
					(NSMPages.getPageURL
					 (NSMPages.STORAGE_DETAILS_PAGE),
					 "id", values[firstRow + j][0]),
					values[firstRow + j][1]);
		// A status of "Critical", in any case, gets an alarm icon before the text.
		tableData[j][2] = "Critical".equalsIgnoreCase
		    (values[firstRow + j][2]) ?
		    ("<img src='/nsm/images/icons/critical_14.gif'" +
		     " width='14' height='14' border='0' " +
		     "alt='critical alarm'>&nbsp;" +
		     values[firstRow + j][2]) : values[firstRow + j][2];
		tableData[j][3] = values[firstRow + j][3];
		tableData[j][4] = values[firstRow + j][4];
		tableData[j][5] = values[firstRow + j][5];
	    }
	}

	out.println
	    ("\n<!-- Begin Content Area -->\n");

	out.println(HTMLTags.getContentSubSectionTags("\"left\""));

	//titles
	String title = Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization",
					      "Storage");
	// The search term comes from the user, so it is escaped before it is embedded in bold in the
	// title.
	if (find != null) {
	    title =
		Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization",
				       "Results_of_the_search") +
		"\"<b>" + escapeHtml(find) + "</b>\"";
	}
	out.print(HTMLTags.getTableTitleTag(title,
					    info.firstRow, num,
					    info.pageSize));

	out.println
	    (HTMLTags.getActionButtonsTag
	     (null, "--More Actions--", StorageConstants.ACTIONS));

	//Table of storage devices
	out.print(HTMLTags.getTableTag(PAGE_URL,
				       StorageConstants.COLUMNS,
				       tableData, info.sortColumn,
				       info.firstRow, num,
				       info.pageSize));

    } // doIt()

    // escapes markup characters so user text is shown as plain text
    private static String escapeHtml(String text) {
	if (text == null) {
	    return null;
	}
	// Escapes &, <, >, " and ' into entities and returns null for null. For example, a"b becomes
	// a&quot;b.
	StringBuffer sb = new StringBuffer(text.length());
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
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
    } // escapeHtml()

} // class com.sun.netstorage.mgmt.nsmui.storage.StorageInventory
