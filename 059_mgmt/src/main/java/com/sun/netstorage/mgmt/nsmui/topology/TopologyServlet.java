package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.DataInterpretationException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Topology page. Writes the title and zone menu of the selected fabric
 * and a diagram of its topology.
 */
public final class TopologyServlet extends TopologyBaseServlet {
	 /**
	  * Writes the entire page for display.
	  */
	protected void writeSANTopologyPage(HttpServletRequest request,
			HttpServletResponse response, String fabricName,
			String selectedZone)
			throws IOException, ServletException {

		// An empty zone parameter is treated as no zone, so it is neither added to the redirect
		// URL nor looked up as a zone name.
		if ((selectedZone != null) && (selectedZone.length() == 0)) {
			selectedZone = null;
		}

		// set up the redirect param
		String redirectParam = HTMLTags.createURL(request.getRequestURI(),
				request.getQueryString());
		// set the fabric and zone for redirects and forms
		if (fabricName != null) {
			redirectParam = HTMLTags.modifyURLParameter(redirectParam,
					"fabric", fabricName);
		}
		if (selectedZone != null) {
			redirectParam = HTMLTags.modifyURLParameter(redirectParam,
					"zone", selectedZone);
		}

		// The stubDB parameter is carried into every URL this page builds, so the redirect and the
		// detail link stay on the same data source as this request.
		String stubDBSetting = request.getParameter("stubDB");
		if (stubDBSetting != null) {
			redirectParam = HTMLTags.modifyURLParameter(redirectParam,
					"stubDB", stubDBSetting);
		}

		PrintWriter out = writePageStart(request, response,
				NSMPages.TOPOLOGY_PAGE, null, redirectParam);

		// The fabric is echoed as a hidden field so that form posts from this page keep the
		// selected fabric; the value is escaped because it comes from the request.
		if (fabricName != null) {
			out.print("<input type=hidden name=\"");
			out.print("fabric");
			out.print("\" value=\"");
			out.print(escapeAttribute(fabricName));
			out.println("\">");
		}
		// try retrieval of fabric objects
		FabricTopology[] fabrics = null;
		FabricTopology fab = null;
		Zone zone = null;

		try {
			// get the topology service
			SanTopology san = getSanTopology(TopologyServiceImpl.getInstance(),
					request);

			// a null topology leaves fab unset, which is handled below
			if (san != null) {
				fabrics = san.getFabrics();

				// try to get the selected fabric
			    // could be null if fabricName doesn't match
				for (int i=0; fab == null && i < fabrics.length;i++) {
					// A null fabric name matches the first fabric. Otherwise the name may be
					// either the fabric name or the logical name. The loop stops at the first
					// match.
					if ((fabricName == null)
						|| fabricName.equals(fabrics[i]
							.getFabricId().getFabricName())
					    || fabricName.equals(fabrics[i]
                            .getFabricId().getLogicalName())){
						fab = fabrics[i];
					}
				}
				// if we have a zone parameter, check to see
				// if we need to write an error message
				if (selectedZone != null) {
					try {
						// If fab is null here, the call throws and the outer catch reports it as a
						// retrieval error. Lookup failures are swallowed so that a missing zone
						// shows as an info message instead.
						zone = fab.getZone(selectedZone);
					} catch (Exception e) {
						// swallow - we'll detect in block below
					}
					// if we didn't find a zone, report it
					if (zone == null) {
						HTMLTags.addPendingMessage(request,
								"infoMessages",
								Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "zoneNotFound"));
					}
				}
			}
		} // end try
		catch (ThreadDeath td) {
			// ThreadDeath is rethrown so that stopping the thread is not turned into an error box
			// by the Throwable catch below.
			throw td;
		} catch (Throwable t) {
			out.println(HTMLTags.getExceptionBoxTag(request,
					NSMPages.TOPOLOGY_PAGE, new DataRetrievalException(t)));
			// After a failure, both values are cleared so that the fab == null branch below ends
			// the page early.
			fabrics = null;
			fab = null;
		}
		HTMLTags.addTimestamp(request, "TopologyService...getFabrics()");

		// No topology, no matching fabric, or a failed retrieval all end here with only a message
		// and the page end.
		if (fab == null) {
			HTMLTags.addPendingMessage(request, "infoMessages",
					Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "fabricNotFound"));
			writePageEnd(request, out);
			// we're outta here
			return;
		}

		// do messages
		out.println(HTMLTags.getPendingMessagesTag(request));
		// do common menu options
		writePathsButton(out, request, NSMPages.TOPOLOGY_PAGE,
				(fabrics != null), 16);
		// lightweight check for hard zoning
		boolean isHardZoned = (fab.getZones().length != 0);

		// Passing a null selectedZone leaves the URL without a zone; that link is only shown when
		// a zone was found.
		String detailURL = HTMLTags.modifyURLParameter(
				HTMLTags.modifyURLParameter(
						NSMPages.getPageURL(NSMPages.ZONE_DETAIL_PAGE),
						"fabric", fabricName),
				"zone", selectedZone);
		if (stubDBSetting != null) {
			detailURL = HTMLTags.modifyURLParameter(detailURL,
					"stubDB", stubDBSetting);
		}

		// The title: fabric name and, for a selected zone, a link to its details
		String logicalFabricName = fab.getFabricId().getLogicalName();
		// The title prefers the fabric's logical name and falls back to the requested name. It is
		// escaped only when non-null, because escapeAttribute fails on null.
		String frontFabricName = (logicalFabricName != null)
		                       ? logicalFabricName : fabricName;
		if (frontFabricName != null) {
			frontFabricName = escapeAttribute(frontFabricName);
		}
		out.println(HTMLTags.getTableTitleTag(
				Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "topologyTitle",
						new String[] {
								frontFabricName,
								(zone == null)
										? ""
										: Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization",
												"zoneTitle",
												HTMLTags.getLinkTag(
														detailURL,
														ZoneUtil.localizeZoneName(
																escapeAttribute(selectedZone)))) })));
		// end Topology title block

		// write menu bar
		writeTopologyZoneMenu(out, fab);
		HTMLTags.addTimestamp(request, "fabric title and menu");

		try {
			if (topoImages != null) {
				ImageGraph img = null;
					img = topoImages.getImageGraph(fab.getPhysicalTopology(),
						zone);
				// The current time gives the image id; two requests in the same millisecond get
				// the same id.
				long imgID = System.currentTimeMillis();
				writeGraphTags(out, imgID, img);
			} else {
				out.println(HTMLTags.getInlineAlertTag(
						"warningMessages", Localization.getString(
								"com.sun.netstorage.mgmt.nsmui.topology.Localization", "headlessBug"), Localization.getString(
								"com.sun.netstorage.mgmt.nsmui.topology.Localization", "headlessBugDetail")));
			}
		} catch (ThreadDeath td) {
			throw td;
		} catch (Throwable t) {
			// A graph failure closes the page here with its own end tags instead of calling
			// writePageEnd, and the writer is closed.
			out.println(HTMLTags.getExceptionBoxTag(request,
					NSMPages.TOPOLOGY_PAGE, new DataInterpretationException(t)));
			out.println(HTMLTags.getTimestampTags(request));
			out.println(HTMLTags.getContentEndTags());
			out.close();
			return;
		}

		out.println("\n<p>\n");

		HTMLTags.addTimestamp(request, fabricName);

		// finish up
		out.flush();
		writePageEnd(request, out);
	}

	/**
	 * Escapes a value for use inside a double-quoted HTML attribute.
	 */
	private static String escapeAttribute(String value) {
		// Only & " < > are replaced, which is enough inside a double-quoted attribute. value must
		// not be null. For example, a"b becomes a&quot;b.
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
	 * Handles a request: checks security, then writes the topology page
	 * for the requested fabric and zone.
	 */
	protected void processRequest(HttpServletRequest request,
			HttpServletResponse response)
			throws ServletException, IOException {

		if (!performSecurityCheck(request, response)) {
			// security check failed
			return;
		}

		// retrieve params from the form
		String fabricName = request.getParameter("fabric");
		// The zone comes from the zone menu handling, not straight from the request, and is passed
		// on unchanged.
		String selectedZone = processZoneMenu(request, response);

		// write page to stream
		writeSANTopologyPage(request, response, fabricName, selectedZone);
	}

	/**
	 * Returns information about this servlet.
	 */
	public String getServletInfo() {
		return "NSM Topology Servlet";
	}
}
