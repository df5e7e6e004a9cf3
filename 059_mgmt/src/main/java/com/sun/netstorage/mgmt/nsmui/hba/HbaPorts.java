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

/**
 * Handle the HbaPorts page
 */
public class HbaPorts extends MotherServlet {
	/** Menu name */
	private static final String MENU_NAME = "actions";

	/** Name of the radio buttons in the table */
	private static final String RADIO_NAME = "selection";

	/**
	 * Get the default sort column for the table
	 *
	 * @return int The column number
	 */
	public int getDefaultSortColumn () {
		 // The same index 3 is passed to HTMLTags.getTableInfo in doIt.
		 return 3;
	}

	/**
	 * Encode plain text for inclusion in HTML content
	 *
	 * @param text The text to encode
	 * @return String The encoded text
	 */
	private static String escapeHtml(String text) {
		// Escapes the five characters that are significant in HTML text and quoted attributes. For
		// example, a"<b> becomes a&quot;&lt;b&gt;. A null text throws NullPointerException.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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

	/**
	 * Clean state data so that page will be refreshed after a javascript run
	 *
	 * @param request Servlet Request
	 * @param response Servlet Response
	 */
	protected void clearState(HttpServletRequest request,
			HttpServletResponse response) {
		// Nothing here (it should be only done if the page constains a joblist
		// too
	}

	/**
	 * Check the actions value and redirect to the requested page
	 *
	 * @param request Servlet Request
	 * @param response Servlet Response
	 * @exception ServletException if a servlet exception occurs. This will be
	 * handle by the Servlet Container
	 * @exception IOException if an IO exception occurs. This will be
	 * handle by the Servlet Container
	 */
	protected void checkActions (HttpServletRequest request,
			HttpServletResponse response)
			throws ServletException, java.io.IOException {
		// Retrieve submitter and parameters
		String submitter = HTMLTags.getFormSubmitter(request);
		// No submitter means the page was not posted from a button, so no redirect happens.
		if (submitter == null)
			return;
		// Both actions work on a selected port. Without a selection, the user gets a pending info
		// message and stays on this page.
		String radio = request.getParameter(RADIO_NAME);
		if (radio == null) {
			HTMLTags.addPendingMessage(request, "infoMessages",
					Localization.getString("com.sun.netstorage.mgmt.nsmui.hba.Localization",
						"must_make_selection"));
			return;
		}

		// Get event
		if (submitter.equals(HbaConstants.BUTTON_ATTACHED_PORTS)) {
			// Nested modifyURLParameter calls add "id" first and then "from_page" to the target
			// URL.
			UtilsWeb.redirect(HTMLTags.modifyURLParameter(
					HTMLTags.modifyURLParameter(NSMPages.getPageURL(
						NSMPages.ATTACHED_PORTS_PAGE), "id", radio),
						"from_page", NSMPages.HBA_PORTS_PAGE), response);
		} else if (submitter.equals(HbaConstants.BUTTON_PATHS)) {
			// This redirect puts id_paramValue in "id", not the selected radio value, and uses
			// "returnTo" as the back parameter.
			UtilsWeb.redirect(HTMLTags.modifyURLParameter(
					HTMLTags.modifyURLParameter(NSMPages.getPageURL(
							NSMPages.SHOW_PATHS_PAGE), "id", id_paramValue),
					"returnTo", NSMPages.HBA_PORTS_PAGE), response);
		}
	}

	/**
	 * Display the top part of the HMTL page
	 *
	 * @param request Servlet Request
	 * @param response Servlet Response
	 * @exception ServletException if a servlet exception occurs. This will be
	 * handle by the Servlet Container
	 * @exception IOException if an IO exception occurs. This will be
	 * handle by the Servlet Container
	 */
	protected void displayTop(HttpServletRequest request,
	HttpServletResponse response)
	throws ServletException, java.io.IOException {
		// Retrieve print writer
		PrintWriter out = response.getWriter();
		// Subsection stays null for advanced search, so the masthead then shows no selected
		// subtab.
		String subsection = null;

		// simple search...
		if (find == null) {
			// Specific to this page
			this.page_name = NSMPages.HBA_PORTS_PAGE;
			subsection = Masthead.SUBSECTION_ASSET_HBA;
		// advanced search
		} else {
			// With a search string, the breadcrumb shows the search page even though help still
			// comes from the HBA ports page.
			this.page_name = NSMPages.SEARCH_PAGE;
		}

		// Get the masthead
		Masthead masthead = Masthead.getMasthead(getServletContext());

		// The curently selected tab and subtab ID
		final String TAB_ID = Masthead.SECTION_ASSET;
		final String SUBTAB_ID = subsection;

		// Print the header
		masthead.print(subsection, TAB_ID, SUBTAB_ID,
				NSMPages.getPageHelp(NSMPages.HBA_PORTS_PAGE), request, response);

		// Get the bread crumb
		out.print(HTMLTags.getBreadCrumbTag(request, page_name));
	}

	/**
	 * Get values for the sorting and filtering from the query
	 *
	 * @param request Servlet Request
	 * @param response Servlet Response
	 * @exception ServletException if a servlet exception occurs. This will be
	 * handle by the Servlet Container
	 * @exception IOException if an IO exception occurs. This will be
	 * handle by the Servlet Container
	 */
	protected void getParams(HttpServletRequest request,
	HttpServletResponse response)
	throws ServletException, java.io.IOException {
		// Get column to sort by
		this.SORT_BY = ((Math.abs(this.sortBy) < HbaConstants.PORTS_COLUMNS.length) ?
			(HbaConstants.PORTS_COLUMNS_SORT[Math.abs(this.sortBy)]) : null);
	}

	/**
	 * This method is the place where the actual work is done
	 *
	 * @param request Servlet Request
	 * @param response Servlet Response
	 * @exception Throwable If any thrown object occurs. This will be
	 * handle by the Servlet Container
	 */
	protected void doIt(HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		// Retrieve print writer
		PrintWriter out = response.getWriter();

		// Run the data commands
		HbaPortsCommand hpc = new HbaPortsCommand(
					this.SORT_BY, this.SORT_ORDER, id_paramValue);
		// run() must come before getValues() and before getDeviceKey() and getDeviceName(), which
		// the title uses.
		hpc.run();
		String[][] data = hpc.getValues();
		// A null result counts as zero rows for paging.
		int total_items = (data == null ? 0 : data.length);

		HTMLTags.addTimestamp(request, "command_run");

		// Get limits page range and current position (1...)
		HTMLTags.TableInfo tableInfo = HTMLTags.getTableInfo(request,
				3,
				total_items);
		int firstRow = tableInfo.firstRow;
		// Clamps the page end to the data size. For example, firstRow 20, pageSize 10 and 25 items
		// give lastRow 25.
		int lastRow = Math.min(firstRow + tableInfo.pageSize, total_items);
		// Keeps the slice length from going negative when firstRow is past the end.
		lastRow = (lastRow < firstRow) ? firstRow : lastRow;

		// Keep only the requested rows
		String data2[][] = null;
		// An empty or null result leaves data2 null, and the table tag receives null.
		if (data != null && data.length != 0) {
			data2 = new String[ lastRow - firstRow]
					[HbaConstants.PORTS_COLUMN_NUMBER];
			// The arraycopy copies row references, so each data2 row is the same array as data[i +
			// firstRow]. The edits below also change data.
			System.arraycopy(data, firstRow, data2, 0, lastRow - firstRow);
			for (int i = 0; i < (lastRow - firstRow); i++) {
				// Create radio boutton
				data2[i][0] = HTMLTags.getInputRadioButtonTag(RADIO_NAME,
					data[i + firstRow][0], data2.length == 1);

				// make host names links
				String duplet = data2[i][5];

				// Column 5 arrives as a host key/name duplet from HbaPortsCommand and is replaced
				// by a link to the host details page.
				data2[i][5] = HTMLTags.getLinkTag(
						HTMLTags.modifyURLParameter(
							NSMPages.getPageURL(
								NSMPages.HOST_DETAILS_PAGE), "id",
							Utils.parseKeyFromDuplet(duplet)),
							Utils.parseNameFromDuplet(duplet));
			}
		}

		// start content area
		out.println("\n<!-- Begin Content Area -->\n");

		// get left content subsection
		out.println(HTMLTags.getContentSubSectionTags("\"left\""));

		// table title
		String title = Localization.getString(
				"com.sun.netstorage.mgmt.nsmui.hba.Localization", "hba_ports") +
				" " + HTMLTags.getLinkTag(
					HTMLTags.modifyURLParameter(
						NSMPages.getPageURL(
							NSMPages.HBA_DETAILS_PAGE), "id",
						hpc.getDeviceKey()), hpc.getDeviceName());


		// The search text is escaped before it goes inside the bold markup, so it is shown as
		// text.
		if (find != null) {
			title += " / " +
				Localization.getString("com.sun.netstorage.mgmt.nsmui.hba.Localization",
						"Results_of_the_search")+ "\"<b>"+ escapeHtml(find)+ "</b>\"";
		}
		out.print(HTMLTags.getTableTitleTag(
				title,
				tableInfo.firstRow, total_items, tableInfo.pageSize));

		out.println(HTMLTags.getActionButtonsTag(null,
				"--More Actions--", HbaConstants.PORTS_ACTIONS));

		// Get the table
		out.print(HTMLTags.getTableTag(PAGE_URL, HbaConstants.PORTS_COLUMNS,
			data2, tableInfo.sortColumn, tableInfo.firstRow, total_items,
			tableInfo.pageSize));

		} /* end of doIt method */
	}
