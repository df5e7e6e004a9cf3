/*
 * JATO page bean for the revision-analysis upgrade report. beginDisplay loads the report, fills
 * the table model through RADataHelper and keeps the result in a field. The section display hooks
 * and the report-text child read that field, so they depend on beginDisplay having run first. The
 * generate, clear and apply handlers call Setter, set an info alert and redirect back to this
 * page, where the next display reloads the report. The name link, the alarm link and the
 * view-volumes action redirect to other pages, decoding values that RADataHelper composed for each
 * row.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DateUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DelimUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTable;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTableInterface;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class RAUpgradeViewBean extends UIMastHeadViewBeanBase {
	public static final String PAGE_NAME = "RAUpgrade";

	public static final String DEFAULT_DISPLAY_URL = "/jsp/revision/RAUpgrade.jsp";

	public static final String CHILD_STATICTEXT = "StaticText";

	public static final String CHILD_REPORT_TEXT = "ReportText";

	public static final String CHILD_NO_REPORT_TEXT = "NoReportText";

	public static final String CHILD_GENERATE_BUTTON =
			"generateRevAnalysisUpgradeReportButton";

	public static final String CHILD_CLEAR_BUTTON =
			"clearRevAnalysisUpgradeReportButton";

	public static final String CHILD_RA_TABLE = "RevisionAnalysisUpgradeReportTable";

	public static final String CHILD_ALARM_HREF = "alarmHREF";

	/**
	 * Built when the bean is constructed, from the current request's servlet context and the table
	 * layout XML. Column and button labels are attached in initModel.
	 */
	private ActionTableModel raTableModel = new ActionTableModel(
		RequestManager.getRequestContext().getServletContext(),
			"/xml/table/RevisionAnalysisUpgradeTable.xml");

	// result is set in begin display, since populateTableModel also needs
	// it but the view bean methods need not be called
	private PatchUpgradeReportResultDocument.PatchUpgradeReportResult result;

	/**
	 * Set on each display from the request locale, or the JVM default when the request gives none.
	 * The report-date formatting uses it.
	 */
	private Locale locale;

	/**
	 * Constructor declaration
	 *
	 */
	public RAUpgradeViewBean() {
		super(PAGE_NAME, DEFAULT_DISPLAY_URL);

		// Field initializers run once super returns, so raTableModel exists by the time initModel
		// labels it.
		initModel();
	}

	protected void subRegisterChildren() {
		registerChild(CHILD_STATICTEXT, CCStaticTextField.class);
		registerChild(CHILD_REPORT_TEXT, CCStaticTextField.class);
		registerChild(CHILD_NO_REPORT_TEXT, CCStaticTextField.class);
		registerChild(CHILD_GENERATE_BUTTON, CCButton.class);
		registerChild(CHILD_CLEAR_BUTTON, CCButton.class);
		registerChild(CHILD_RA_TABLE, ActionTable.class);
		// Lets the table model register its own column children alongside the fixed children
		// above.
		raTableModel.registerChildren(this);
	}

	/**
	 * Any name not listed here and not supported by the table model gives null.
	 */
	protected View subCreateChild(String name) {
		if (name.equals(CHILD_STATICTEXT)) {
			CCStaticTextField child = new CCStaticTextField(
				this, name, null);
			return child;
		} else if (name.equals(CHILD_REPORT_TEXT)) {
			// Reads the field set in beginDisplay, so this child must be created after the report
			// has been loaded. The date is parsed and reformatted for the locale. If that fails
			// the raw string is used, and a null date is passed into the message parameters
			// unchanged.
			String date = RADataHelper.getUpgradeReportDate(result);
			if (date != null) {
				try {
					date = DateUtil.toString1(DateUtil.toDate1(date), locale);
				} catch (Exception ex) {
					// We'll put the date as is.
				}
			}
			String[] params = {date};
			CCI18N cci18n = new CCI18N(getRequestContext(),
				"com.sun.netstorage.mgmt.fm.storade.ui.resources.ApplicationResources");
			Object value = cci18n.getMessage("assets.revision.upgrade.report", params);
			CCStaticTextField child = new CCStaticTextField(this, name, value);
			return child;
		} else if (name.equals(CHILD_NO_REPORT_TEXT)) {
			CCStaticTextField child = new CCStaticTextField(
				this, name, null);
			return child;
		} else if (name.equals(CHILD_GENERATE_BUTTON)) {
			CCButton child = new CCButton(this, name, null);
			return child;
		} else if (name.equals(CHILD_CLEAR_BUTTON)) {
			CCButton child = new CCButton(this, name, null);
			return child;
		} else if (name.equals(CHILD_RA_TABLE)) {
			ActionTable child = new ActionTable(this, raTableModel, name);
			return child;
		} else if (raTableModel.isChildSupported(name)) {
			return raTableModel.createChild(this, name);
		} else {
			return null;
		}
	}

	/**
	 * Maps the table's action and column names to resource-bundle keys for their labels.
	 */
	private void initModel() {
		raTableModel.setActionValue("applyButton",
			"button.apply");
		raTableModel.setActionValue("viewAffectedVolumes",
			"assets.revision.upgrade.viewVol");
		raTableModel.setActionValue("nameCol","table.header.name");
		raTableModel.setActionValue("ipCol","table.header.ip");
		raTableModel.setActionValue("patchIDCol",
				"assets.revision.upgrade.table.patchID");
		raTableModel.setActionValue("patchSynopsisCol",
				"assets.revision.upgrade.table.patchSynopsis");
		raTableModel.setActionValue("alarmCol","assets.table.alarms");
		raTableModel.setActionValue("fruCol","assets.revision.upgrade.table.fru");
	}

	public boolean beginClearButtonSectionDisplay(ChildDisplayEvent event)
		throws ModelControlException {
		// The clear button and report sections show only when the report has a non-empty date. The
		// no-report section uses the negation, so exactly one of report and no-report displays.
		boolean doDisplay = RADataHelper.containsReport(result);
		return doDisplay;
	}

	public boolean beginRevisionAnalysisReportSectionDisplay(ChildDisplayEvent event)
		throws ModelControlException {
		boolean doDisplay = RADataHelper.containsReport(result);
		return doDisplay;
	}

	public boolean beginNoRevisionAnalysisReportSectionDisplay(ChildDisplayEvent event)
		throws ModelControlException {
		boolean doDisplay = !RADataHelper.containsReport(result);
		return doDisplay;
	}

	public void beginDisplay(DisplayEvent event) {

		HttpServletRequest request = RequestManager.getRequestContext()
			.getRequest();
		// getLocale on a servlet request normally falls back to the server default, so the null
		// check below is a second fallback.
		locale = request.getLocale();
		if (locale == null)
			locale = Locale.getDefault();

		HttpSession session = getRequestContext().getRequest().getSession();
		CCI18N cci18n = new CCI18N(getRequestContext(),
				"com.sun.netstorage.mgmt.fm.storade.ui.resources.ApplicationResources");

		String warningMessageUpgrade = cci18n.getMessage("assets.revision.upgrade.warning.upgrade",
			null);
		// The two confirmation warnings are localized here and stored in the session under fixed
		// attribute names on every display.
		session.setAttribute("warningMessageUpgrade", warningMessageUpgrade);
		String warningMessageClear = cci18n.getMessage("assets.revision.upgrade.warning.clear",
			null);
		session.setAttribute("warningMessageClear", warningMessageClear);

		try {
			// Any failure while fetching or filling the table is suppressed. result may then be
			// null, or set with the table only partly filled, and the page still renders.
			result = Getter.getRevisionAnalysisUpgrade();
			if(result != null){
				RADataHelper.populateUpgradeTableModel(result, raTableModel, locale,
						getRequestContext());
			}
		} catch (Exception ex) {
			// The exception is suppressed and the empty table is displayed
		}

		try {
			super.beginDisplay(event);
		} catch (Exception ex) {
			// The exception is suppressed and the empty table is displayed
		}

	}

	public void handleNameStrHREFRequest(RequestInvocationEvent event) {
		// The link value is the "TYPE:KEY" string from RADataHelper, sent encoded as the assetID
		// parameter.
		String assetID = (String)getDisplayFieldValue("nameStrHREF");
		String url = new StringBuffer().append("/").append(
			Connection.getAppName()).append("/reports/AssetDetails").toString();
		url = new StringBuffer().append(url).append("?").append(
			"assetID=").append(urlencode(assetID)).toString();
		try {
			event.getRequestContext().getResponse().sendRedirect(url);
		} catch (IOException ex) {
			// this should never happen
			ex.printStackTrace();
		}
	}

	public void handleAlarmHREFRequest(RequestInvocationEvent event) {
		String id = (String)getDisplayFieldValue(CHILD_ALARM_HREF);
		// The decomposed link text is appended right after "/alarms/Alarms", with no separator
		// added here.
		String linkStr = DelimUtil.decompose(id);
		String url = new StringBuffer().append("/").append(
			Connection.getAppName()).append("/alarms/Alarms").append(linkStr).toString();
		try {
			event.getRequestContext().getResponse().sendRedirect(url);
		} catch (IOException ex) {
			// this should never happen
			ex.printStackTrace();
		}
	}

	/**
	 * Asks Setter for a new report and redirects back to this page. The new report is read by the
	 * next beginDisplay.
	 */
	public void handleGenerateRevAnalysisUpgradeReportButtonRequest(RequestInvocationEvent event) {
		Setter.generateUpgradeReport();
		setInlineAlert("info", "assets.revision.upgrade.info", null, null,
					null);
		String url = new StringBuffer().append("/").append(
				Connection.getAppName()).append("/revision/RAUpgrade").toString();
		try {
			event.getRequestContext().getResponse().sendRedirect(url);
		} catch (IOException ex) {
			// this should never happen
			ex.printStackTrace();
		}
	}

	public void handleClearRevAnalysisUpgradeReportButtonRequest(RequestInvocationEvent event) {
		Setter.clearUpgradeReport();
		setInlineAlert("info", "assets.revision.upgrade.clearReport", null, null,
					null);
		String url = new StringBuffer().append("/").append(
				Connection.getAppName()).append("/revision/RAUpgrade").toString();
		try {
			event.getRequestContext().getResponse().sendRedirect(url);
		} catch (IOException ex) {
			// this should never happen
			ex.printStackTrace();
		}
	}

	public void handleApplyButtonRequest(RequestInvocationEvent event) {
		ActionTableInterface child =	(ActionTableInterface)
			getChild(CHILD_RA_TABLE);
		// Only rows selected on the current table page are applied.
		ArrayList keys = child.getSelectedKeysForCurrentPage();
		String s = "";
		ArrayList keysList = new ArrayList();
		for (int i = 0; i < keys.size(); i++) {
			String id = (String)keys.get(i);
			// Takes field 0 of each composite key as the IP. If the split gives no fields, the
			// exception is printed and the whole key is sent instead.
			String[] values = DelimUtil.desaggregate(id);
			String ip = id;
			try {
				ip = values[0];
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			keysList.add(ip);
		}

		String [] keysArray = new String[keysList.size()];
		keysList.toArray(keysArray);

		// The collected IPs go to Setter in selection order, possibly with duplicates if two
		// selected rows share an IP.
		Setter.applyPatches(keysArray);

		setInlineAlert("info", "assets.revision.upgrade.apply", null, null,
					null);
		String url = new StringBuffer().append("/").append(
				Connection.getAppName()).append("/revision/RAUpgrade").toString();
		try {
			event.getRequestContext().getResponse().sendRedirect(url);
		} catch (IOException ex) {
			// this should never happen
			ex.printStackTrace();
		}

	}

	public void handleViewAffectedVolumesRequest(RequestInvocationEvent event) {
		ActionTableInterface child =	(ActionTableInterface)
			getChild(CHILD_RA_TABLE);
		ArrayList keys = child.getSelectedKeysForCurrentPage();
		String name = "";
		String patchID = "";
		String patchSy = "";
		// only the first selected row is used
		int i = 0;
		if (i < keys.size()) {
			String id = (String)keys.get(i);
			String[] values = DelimUtil.desaggregate(id);
			name = id;
			patchID = id;
			patchSy = id;
			try {
				name = values[1];
				patchID = values[2];
				patchSy = values[3];
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		String url = new StringBuffer()
			.append("/").append(Connection.getAppName()).append("/revision/AffectedVolumes")
			.toString();
		// The "array" parameter carries the device name, which getDisks compares with each
		// device's NAME when listing affected disks.
		url = new StringBuffer().append(url).append("?").append("array=")
			.append(urlencode(name)).toString();
		url = new StringBuffer().append(url).append("&").append("patchID=")
			.append(urlencode(patchID)).toString();
		url = new StringBuffer().append(url).append("&").append("patchSy=")
			.append(urlencode(patchSy)).toString();
		try {
			event.getRequestContext().getResponse().sendRedirect(url);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
