package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Zone detail page. Displays a paged HTML table of details for
 * the selected zone.
 */
public final class ZoneDetailServlet extends TopologyBaseServlet {
	 /**
	  * Writes the entire page for display.
	  */
	protected void processRequest(HttpServletRequest request,
			HttpServletResponse response)
		throws ServletException, IOException {

		if (!performSecurityCheck(request, response)) {
			// security check failed
			return;
		}

		// set up the redirect param
		String fabricName = request.getParameter("fabric");
		String zoneName = request.getParameter("zone");
		String stubDBSetting = request.getParameter("stubDB");

		// This URL leads back to the topology page with the same fabric, zone and stubDB. It
		// serves as both the breadcrumb and the fabric link in the title.
		String redirectParam = HTMLTags.modifyURLParameter(HTMLTags
				.modifyURLParameter(NSMPages
						.getPageURL(NSMPages.TOPOLOGY_PAGE), "fabric",
				fabricName), "zone", zoneName);
		if (stubDBSetting != null) {
			redirectParam = HTMLTags.modifyURLParameter(redirectParam,
					"stubDB", stubDBSetting);
		}

		// add a new breadcrumb link back to topology page
		HTMLTags.setBreadCrumbData(request.getSession(),
				NSMPages.TOPOLOGY_PAGE, redirectParam, null);

		PrintWriter out =
		    writePageStart(request, response, NSMPages.ZONE_DETAIL_PAGE,
		            null, null);

		try {
			// get the topology service
			FabricTopology[] fabric = getSanTopology(
					TopologyServiceImpl.getInstance(), request).getFabrics();

			// get the one we want
			FabricTopology fab = null;
			// This uses the same matching as the topology page: a null name takes the first
			// fabric, otherwise it matches the fabric name or the logical name.
			for (int i = 0; (fab == null) && (i < fabric.length); i++) {
				// could be null if fabricName doesn't match
				if ((fabricName == null)
					|| fabricName.equals(
						fabric[i].getFabricId().getFabricName())
					|| fabricName.equals(
						fabric[i].getFabricId().getLogicalName())) {
					fab = fabric[i];
				}
			}

			// stuff for paging
			final int ZONE_MENU_INDEX = 1;

			String[][] tableData = null;
			HTMLTags.TableInfo tableInfo = null;
			int rowCount = 0;

			if (fab != null) {
				Zone zone = null;
                // Only TopologyElementNotFoundException is treated as a missing zone; any other
                // failure goes to the outer catches.
                try {
                    zone = fab.getZone(zoneName);
                } catch (TopologyElementNotFoundException te) {
                    // swallow and handle below
                }
				// what to do if we found nothing given the name?
				if (zone == null) {
					HTMLTags.addPendingMessage(request,
							"infoMessages", Localization.getString(
									"com.sun.netstorage.mgmt.nsmui.topology.Localization", "zoneNotFound"));
					// With no zone or no fabric, the table info is built for zero rows, so the
					// title and table render empty and the paging stays consistent.
					tableInfo = HTMLTags.getTableInfo(request,
							ZONE_MENU_INDEX, 0);
				} else {
					TopologyDetailCommand cmd = 
					    new TopologyDetailCommand(fab.getPhysicalTopology(),
									zone, (stubDBSetting == null));
					cmd.run();
					HTMLTags.addTimestamp(request, "search for zone in model");

					// extract what we need for retrieving a table slice
					rowCount = cmd.getRowCount();
					// Paging is computed from the full row count first, and only the slice for the
					// current page is then fetched.
					tableInfo = HTMLTags.getTableInfo(request, ZONE_MENU_INDEX,
							rowCount);

					// now that we have table info, snarf slice
					tableData = cmd.getTableData(tableInfo);
					HTMLTags.addTimestamp(request, "get data from model");
				}
			} else {
				tableInfo = HTMLTags.getTableInfo(request, ZONE_MENU_INDEX, 0);
			}

			// name of the fabric for the title link
			String logicalFabricName = (fab != null)
					? fab.getFabricId().getLogicalName() : fabricName;
			
			// write the page
			out.println(HTMLTags.getTableTitleTag(Localization.getString(
					"com.sun.netstorage.mgmt.nsmui.topology.Localization", "zoneDetailTitle", new String [] {
							ZoneUtil.localizeZoneName(escapeHtml(zoneName)),
							HTMLTags.getLinkTag(redirectParam, 
									escapeHtml(logicalFabricName))}),
									tableInfo.firstRow,
									rowCount, tableInfo.pageSize));

			// write the table with rows that fall within the pagesize
			out.println(
			    HTMLTags.getTableTag(HTMLTags.createURL(request.getRequestURI(),
									request.getQueryString()),
								TopologyDetailCommand.getColumns(),
								tableData, tableInfo.sortColumn,
								tableInfo.firstRow, rowCount,
								tableInfo.pageSize));
			HTMLTags.addTimestamp(request, "write table");
		} // end try
		catch (NSMUIException nsmuie) {
			// Errors that are already UI exceptions are shown as they are. Anything else is
			// wrapped as a retrieval error.
			out.println(HTMLTags.getExceptionBoxTag(request,
					NSMPages.ZONE_DETAIL_PAGE, nsmuie));
		} catch (ThreadDeath td) {
			throw td;
		} catch (Throwable t) {
			out.println(HTMLTags.getExceptionBoxTag(request,
					NSMPages.ZONE_DETAIL_PAGE, new DataRetrievalException(t)));
		}

		// finish up
		writePageEnd(request, out);
	}

	/**
	 * Escapes a value for display as HTML text; null stays null.
	 */
	private static String escapeHtml(String value) {
		// Null is passed through, since the zone and fabric names may be absent from the request.
		if (value == null) {
			return null;
		}
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Returns information about this servlet.
	 */
	public String getServletInfo() {
		return "NSM Zone Detail Servlet";
	}
}
