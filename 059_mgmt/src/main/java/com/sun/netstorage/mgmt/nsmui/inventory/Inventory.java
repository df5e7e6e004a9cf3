/*
 * Renders the asset summary page: a paged, sortable table listing a count per asset type and
 * vendor/model. getParams maps the requested sort column to a storage key, and doIt runs
 * InventoryCommand and slices out the current page. For each row, doIt links the type to a
 * per-type inventory path built from the lowercased type name. It also links the vendor/model to
 * that same path with a find query. clearState and checkActions do nothing, since this page has no
 * form actions.
 */
package com.sun.netstorage.mgmt.nsmui.inventory;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.MotherServlet;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Inventory extends MotherServlet {

    //==================================================================
    // methods that must be implemented
    //----------------------------------------------------------------

    protected void clearState(HttpServletRequest request,
				HttpServletResponse response) {}

    public int getDefaultSortColumn() {
	return InventoryConstants.DEFAULT_SORT_COLUMN;
    }

    protected void checkActions(HttpServletRequest request,
			HttpServletResponse response)
			throws ServletException, IOException {}

    protected void displayTop(HttpServletRequest request,
			HttpServletResponse response)
			throws ServletException, IOException {

	PrintWriter out = response.getWriter();

	page_name = NSMPages.ASSET_INVENTORY_PAGE;

	Masthead.getMasthead(this.getServletContext()).
		printMasthead(request, response, page_name);

	if (find == null) {
	    // Regular breadcrumbs
	    out.print(HTMLTags.getBreadCrumbTag(request, page_name));
	} else {
	    // Breadcrumbs in search mode
	    out.print(HTMLTags.getExtendedBreadCrumbTag(request, page_name,
			NSMPages.getPageCrumbName(NSMPages.SEARCH_PAGE)));
	}
    }

    protected void getParams(HttpServletRequest request,
				HttpServletResponse response)
				throws ServletException, IOException {


	// The absolute value is used as the index, so a negative sortBy selects the same key; an
	// out-of-range value leaves SORT_BY unchanged.
	if (Math.abs(sortBy) < InventoryConstants.COLUMNS_SORT.length) {
	    SORT_BY = InventoryConstants.COLUMNS_SORT[Math.abs(sortBy)];
	}
    }

    protected void doIt(HttpServletRequest request,
			HttpServletResponse response)
					throws Throwable {

	PrintWriter out = response.getWriter();

	// run the command
	InventoryCommand comm = new InventoryCommand(SORT_BY, SORT_ORDER, find);
	comm.run();
	// get the values

	String[][] values = comm.getValues();
	HTMLTags.addTimestamp(request, "run_command");

	// A null result counts as zero rows for paging.
	int nbRows = values == null ? 0 : values.length;

	HTMLTags.TableInfo info =
	    HTMLTags.getTableInfo(request, InventoryConstants.DEFAULT_SORT_COLUMN, nbRows);

	// display the table fragment
	int firstRow = info.firstRow;
	// Clamps the window; for example, 12 rows with firstRow 10 and pageSize 10 give 20, then 12,
	// so 2 rows are shown. A start past the end yields none.
	int lastRow = firstRow + info.pageSize;
	lastRow = Math.min(lastRow, nbRows);
	lastRow = lastRow < firstRow ? firstRow : lastRow;
	String[][] tableValues = null;
	if (values != null && values.length != 0) {
	    tableValues =
		new String[lastRow - firstRow][InventoryConstants.COLUMN_NUMBER
		];
	    for (int i = 0; i < lastRow - firstRow; i++) {
		// The lowercased type forms the servlet path; for example, type Host gives
		// /nsm/hostInventory.
		String s = values[firstRow + i][1].toLowerCase();

		tableValues[i][0] = values[firstRow + i][0];
		tableValues[i][1] = HTMLTags.getLinkTag("/nsm/"+ s + "Inventory",
				    values[firstRow + i][1]);


		// The vendor/model value is URL-encoded so spaces or ampersands cannot break the query
		// string; for example, "A B" becomes "A+B".
		tableValues[i][2] = HTMLTags.getLinkTag("/nsm/"+ s + "Inventory"
			+ "?" + "find" + "=" +
			URLEncoder.encode(values[firstRow + i][2]),
			values[firstRow + i][2]);
	    }
	}

	// Table title
	out.println("\n<!-- Begin Content Area -->\n");

	// If we are in search mode
	String stitle = Localization.getString(InventoryConstants.BUNDLE,"Asset_Summary");
	// The find text is request input, so it is HTML-escaped before being embedded in the title.
	if (find != null) {
	    stitle = Localization.getString(InventoryConstants.BUNDLE,
	    "Results_of_the_global")
		    + "\"<b>" + escapeHtml(find) + "</b>\"";
	}
	out.print(HTMLTags.getTableTitleTag(stitle, info.firstRow,
				    nbRows, info.pageSize));

	// The full row count, not the page slice, is passed so paging controls cover every row.
	out.print(HTMLTags.getTableTag(
	    PAGE_URL, InventoryConstants.COLUMNS, tableValues,
	    info.sortColumn, info.firstRow, nbRows, info.pageSize
			));
	// The second timestamp is recorded after the table is printed, following the one taken right
	// after the command ran.
	HTMLTags.addTimestamp(request, "print_table");

    }

    /**
     * Replaces the five HTML-significant characters with entities; for example, x&y becomes
     * x&amp;y.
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
