/*
 * Runs the admin page where email, SNMP, NetConnect and SRS notifiers are switched on or off and
 * configured. getListeners looks up the NotificationService, wraps it in a NotificationDataHelper
 * kept in the helper field, and registers an init listener for each child view. beginDisplay reads
 * the stored settings through helper into the checkboxes and fields, then disables the fields of
 * notifiers that are off. handleRequest copies the posted "Notification.<entry>" parameters into
 * the UI request context, and on the save action beginUIDisplay reads them back and writes each
 * notifier through helper, each in its own try block so one failure only raises an alert. Display
 * and save both skip all service work while helper is null, so they depend on getListeners having
 * set it first.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectNotInstalledException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectSettings;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.CheckBoxInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RadioButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UserValidationException;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCTextField;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This class contains all objects and their event handling methods for the
 * Notification page.
 *
 *
 * @see AdminConstants
 * @see UIViewBeanBase
 */
public final class NotificationViewBean
	extends UIMastHeadViewBeanBase
	implements AdminConstants {

	/*
	**************************************************************************
		View Bean Constants
	**************************************************************************
	*/

	public static final String NETCONNECT_INSTALLATION_DIR = "installDir";
	public static final String NETCONNECT_VERSION = "version";

	//
	// Page Name and and default URL.
	//
	/**
	 * The page name and various URLs to various pages.
	 */
	public static final String PAGE_NAME = "Notification";
	/**
	 * Passed with PAGE_NAME to the superclass constructor. PAGE_NAME followed by a dot also
	 * prefixes every request parameter read in handleRequest, for example
	 * "Notification.email.smtp".
	 */
	public static final String DEFAULT_DISPLAY_URL =
		"/jsp/admin/Notification.jsp";

	//
	// Child views
	//
	/**
	 * The child View IDs.
	 */
	public static final String CHILD_PAGE_TITLE = "Notification";
	/**
	 * The Save ID is also the action string that beginUIDisplay compares against; only that action
	 * stores settings, and any other action, Reset included, writes nothing.
	 */
	public static final String CHILD_PAGE_BUTTON_SAVE =
		"Notification.Save";
	public static final String CHILD_PAGE_BUTTON_RESET =
		"Notification.Reset";
	public static final String CHILD_LINK_JUMPTO = "JumpTo";
	public static final String CHILD_EMAIL = "Email";
	public static final String CHILD_SNMP = "SNMP";
	public static final String CHILD_NETCONNECT = "NetConnect";
	public static final String CHILD_SRS = "SRS";
	public static final String CHILD_APEX = "Apex";

	/**
	 * These child IDs serve as keys in the listener map and in the UI request context. Those
	 * listed in NOTIFICATION_ENTRIES are also the parameter suffixes read in handleRequest.
	 */
	public static final String CHILD_EMAIL_ENABLE = "email.enable";
	public static final String CHILD_EMAIL_SMTP_LABEL = "email.smtp.label";
	public static final String CHILD_EMAIL_SMTP = "email.smtp";
	public static final String CHILD_SNMP_ENABLE = "snmp.enable";

	public static final String CHILD_SRS_ENABLE = "srs.enable";
	public static final String CHILD_SRS_SERVER_LABEL = "srs.server.label";
	public static final String CHILD_SRS_SERVER = "srs.server";
	public static final String CHILD_SRS_PORT_LABEL = "srs.port.label";
	public static final String CHILD_SRS_PORT = "srs.port";
	public static final String CHILD_SRS_RESOURCE_LABEL =
					  "srs.resource.label";
	public static final String CHILD_SRS_RESOURCE = "srs.resource";
	/**
	 * The unit children are rendered as static text whose key is the child name itself.
	 */
	public static final String CHILD_SRS_RETRY_UNIT = "srs.retry.unit";
	public static final String CHILD_SRS_HEARTBEAT_UNIT = "srs.heartbeat.unit";
	public static final String CHILD_SRS_RETRY_LABEL = "srs.retry.label";
	public static final String CHILD_SRS_RETRY = "srs.retry";
	public static final String CHILD_SRS_HEARTBEAT_LABEL =
					  "srs.heartbeat.label";
	public static final String CHILD_SRS_HEARTBEAT = "srs.heartbeat";

	public static final String CHILD_APEX_ENABLE = "apex.enable";

	static final String EMAIL_SMTP_LABEL =
		"admin.notification.email.smtp.label";

	// NetConnect
	public static final String CHILD_NETCONNECT_ENABLE =
		"netconnect.enable";
	public static final String CHILD_NETCONNECT_MAXSIZE_LABEL =
		"netconnect.maxsize.label";
	public static final String CHILD_NETCONNECT_MAXSIZE =
		"netconnect.maxsize";
	public static final String CHILD_NETCONNECT_TRANSPORT_LABEL =
		"netconnect.transport.label";
	public static final String CHILD_NETCONNECT_TRANSPORT =
		"netconnect.transport";

	/* Resource Bundle Strings */
	private static final String NETCONNECT_MAXSIZE_LABEL =
		"admin.notification.netconnect.maxsize.label";
	private static final String NETCONNECT_TRANSPORT_LABEL =
		"admin.notification.netconnect.transport.label";

	private static final String NETCONNECT_TRANSPORT_AUTO =
		"netconnect.transport.auto";
	private static final String NETCONNECT_TRANSPORT_2_X =
		"netconnect.transport.2.x";
	private static final String NETCONNECT_TRANSPORT_3_0 =
		"netconnect.transport.3.0";
	private static final String NETCONNECT_TRANSPORT_3_1 =
		"netconnect.transport.3.1";

	/**
	 * Labels are paired with values by position: the first array holds resource keys for the radio
	 * labels, and the second holds the values that are submitted and passed to
	 * NetConnectSettings.setVersion on save. beginDisplay selects the button whose value equals
	 * the stored version, for example "31" selects the last one.
	 */
	private static OptionList NETCONNECT_TRANSPORT_OPTS = new OptionList(
		new String[] {
			NETCONNECT_TRANSPORT_AUTO,
			NETCONNECT_TRANSPORT_2_X,
			NETCONNECT_TRANSPORT_3_0,
			NETCONNECT_TRANSPORT_3_1
		},
		new String[] {
			"Auto",
			"2",
			"3",
			"31"
		}
	);


	public static final String NETCONNECT_MAXSIXE = "maxSize";
	public static final String NETCONNECT_TRANSPORT = "transport";

	/**
	 * Message key for the UserValidationException thrown when the NetConnect max size fails
	 * isValidNumber with a minimum of 1.
	 */
	private static final String INVALID_MAXSIZE_TRINKET =
		"error.invalidMaxsize.message";

	// Labels and Titles from resource bundle
	static final String SRS_SERVER_LABEL =
		"admin.notification.srs.server.label";
	static final String SRS_PORT_LABEL =
		"admin.notification.srs.port.label";
	static final String SRS_RESOURCE_LABEL =
		"admin.notification.srs.resource.label";
	static final String SRS_RETRY_LABEL =
		"admin.notification.srs.retry.label";
	static final String SRS_HEARTBEAT_LABEL =
		"admin.notification.srs.heartbeat.label";

	/**
	 * Page title content descriptor.
	 */
	static String PAGE_TITLE_SPEC = "/jsp/admin/NotificationPageTitle.xml";

	//
	// Resource bundle entry strings
	//
 	static final String EMAIL_TITLE =
 		"admin.notification.email.title";
 	/**
 	 * The section titles double as the jump-link labels in JUMPTO_MAP. APEX_TITLE is not put in
 	 * that map, so the jump links cover the other four sections.
 	 */
 	static final String SNMP_TITLE =
 		"admin.notification.snmp.title";
 	static final String NETCONNECT_TITLE =
 		"admin.notification.netconnect.title";
 	static final String SRS_TITLE =
 		"admin.notification.srs.title";
 	static final String APEX_TITLE =
 		"admin.notification.apex.title";

	/**
	 * A single error title is shared by the retrieval alert and the setting alert; the message key
	 * tells them apart.
	 */
	static final String NOTIFICATION_ERROR_TITLE =
		"admin.notification.error.title";
	static final String NOTIFICATION_ERROR_RETRIEVAL_MSG =
		"admin.notification.error.retrieval.msg";
	static final String NOTIFICATION_ERROR_SETTING_MSG =
		"admin.notification.error.setting.msg";
	static final String NOTIFICATION_WARN_MISSING_TITLE =
		"admin.notification.warn.missing.title";
	static final String NOTIFICATION_WARN_MISSING_ENTRY_MSG =
		"admin.notification.warn.missing.entry.msg";
	static final String NOTIFICATION_WARN_INVALID_TITLE =
		"admin.notification.warn.invalid.title";
	/**
	 * reportInvalidEntryWarning picks one of these messages according to the invalid-entry code it
	 * is given.
	 */
	public static final String NOTIFICATION_WARN_INVALID_PORT_MSG =
		"admin.notification.warn.invalid.port.msg";
	public static final String NOTIFICATION_WARN_INVALID_RETRY_MSG =
		"admin.notification.warn.invalid.retry.msg";
	public static final String NOTIFICATION_WARN_INVALID_HEARTBEAT_MSG =
		"admin.notification.warn.invalid.heartbeat.msg";

	//
	// Invalid Entry Types
	//
	static final int INVALID_PORT = 1;
	/**
	 * Codes passed to reportInvalidEntryWarning. Each code selects one warning message, and any
	 * other value shows no alert.
	 */
	static final int INVALID_RETRY_INTERVAL = 2;
	static final int INVALID_HEARTBEAT_INTERVAL = 3;

	/**
	 * Jump to link labels and corresponding viewbeans
	 */
	static final Map JUMPTO_MAP =
		new LinkedHashMap();
	static {
		// Because the map is a LinkedHashMap, insertion order is kept, so iteration yields email,
		// SNMP, NetConnect, SRS.
		JUMPTO_MAP.put(EMAIL_TITLE, CHILD_EMAIL);
		JUMPTO_MAP.put(SNMP_TITLE, CHILD_SNMP);
		JUMPTO_MAP.put(NETCONNECT_TITLE, CHILD_NETCONNECT);
		JUMPTO_MAP.put(SRS_TITLE, CHILD_SRS);
	}

	//
	// Names of notification properties
	//
	public static final String EMAIL_SMTP_SERVER = "MailHost";
	/**
	 * Keys inside the Properties returned by getGlobalProperties: MailHost belongs to the "email"
	 * notifier, and the remaining keys belong to the "srs" notifier.
	 */
	public static final String SRS_SERVER = "server";
	public static final String SRS_PORT = "port";
	public static final String SRS_RESOURCE = "resource";
	public static final String SRS_RETRY = "retryInterval";
	public static final String SRS_HEARTBEAT = "heartbeatInterval";

	//
	// Entries in Notification Page
	//
	static final String[] NOTIFICATION_ENTRIES = {
		CHILD_EMAIL_ENABLE,
		CHILD_EMAIL_SMTP,
		CHILD_SNMP_ENABLE,
		CHILD_NETCONNECT_ENABLE,
		CHILD_NETCONNECT_MAXSIZE,
		CHILD_NETCONNECT_TRANSPORT,
		CHILD_SRS_ENABLE,
		CHILD_SRS_SERVER,
		CHILD_SRS_PORT,
		CHILD_SRS_RESOURCE,
		CHILD_SRS_RETRY,
		CHILD_SRS_HEARTBEAT
	};

	/*
	**************************************************************************
		Local Variables and View Bean Constructor
	**************************************************************************
	*/

	//
	// NotificationDataHelper
	// Which makes the talk to Notification Service easier
	NotificationDataHelper helper = null;

	//	RCS ID for CVS
	static final String sccs_id =
		"@(#)NotificationViewBean.java 1.21     04/02/05 SMI";

	/**
	 * Default Constructor
	 */
	public NotificationViewBean() {
		// The superclass receives the page name and the JSP to render.
		super(PAGE_NAME, DEFAULT_DISPLAY_URL);
	}

	/*
	**************************************************************************
		Child creation and Management
	**************************************************************************
	*/

	/**
	 * Creates the page title model.
	 *
	 * @see #beginDisplay(DisplayEvent)
	 * @return A configured Page title model for use in the display of the
	 * page title.
	 */
	CCPageTitleModel createModel() {
		// The title model is built from the XML descriptor through the servlet context of the
		// current request. The two button values set below are resource keys, not literal
		// captions.
		CCPageTitleModel model =
			new CCPageTitleModel(
				RequestManager.getRequestContext()
					.getServletContext(),
				PAGE_TITLE_SPEC);

		// Set the values in the model
		model.setValue(CHILD_PAGE_BUTTON_SAVE, "button.save");
		model.setValue(CHILD_PAGE_BUTTON_RESET, "button.reset");

		return model;
	}

	/**
	 * This method registers all of the child view bean, method listeners, etc.
	 * for this view.  This must be implemented by all objects that extend
	 * <code>UIViewBeanBase</code> so that the framework can register all of
	 * the children.
	 *
	 * @return The list of children.
	 */
	protected final Map getListeners() {
		// Registration order is preserved, and the framework receives this map as the list of
		// children.
		Map listeners = new LinkedHashMap();
		//
		// Get NotificationService
		//
		NotificationService svc = null;
		// The NotificationService class is loaded once through loadClass and cached in the static
		// field. If the lookup throws, an inline alert is shown, svc stays null, and helper
		// construction is still attempted with that null.
		try {
			svc =
				(NotificationService) ServiceLocator.getService(
					notificationServiceClass!=null?notificationServiceClass:(notificationServiceClass=loadClass("com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService")));
		}
		catch (ServiceException se) {
			reportServiceException(se);
		}
		//
		// Get NotificationDataHelper
		//
		try {
			// The helper captures the request locale. If the constructor throws either exception,
			// helper is left unassigned, and beginDisplay and beginUIDisplay then do no service
			// work.
			helper =
				new NotificationDataHelper(
					svc, getRequestContext().getRequest().getLocale());
		}
		catch (RemoteServiceException ex) {
			setErrorAlert(
				"error.NoDataHelper.message",
				ex
				);
		}
		catch (ApplicationErrorException ex) {
			setErrorAlert(
				"error.NoDataHelper.message",
				ex
				);
		}

		// The listener is bound to this request's own model.
		CCPageTitleModel model = createModel();
		// The listener gets the model built by createModel for this request.
		listeners.put(
			CHILD_PAGE_TITLE,
			new PageTitleInitListener(model));
		listeners.put(
			CHILD_LINK_JUMPTO,
			new JumpToListener(JUMPTO_MAP));
		// The checkbox submits "true" or "false", and beginUIDisplay tests for "true". The final
		// false is passed to CheckBoxInitListener as its initial setting.
		listeners.put(
			CHILD_EMAIL_ENABLE,
			new CheckBoxInitListener("true", "false", false));
		listeners.put(
			CHILD_EMAIL_SMTP_LABEL,
			new LabelInitListener(EMAIL_SMTP_LABEL));
		listeners.put(
			CHILD_EMAIL_SMTP,
			new TextInitListener(null));
		listeners.put(
			CHILD_SNMP_ENABLE,
			new CheckBoxInitListener("true", "false", false));
		// NetConnect uses "Y" and "N" instead. These match the value beginUIDisplay tests for and
		// the strings it passes to setIsActive.
		listeners.put(
			CHILD_NETCONNECT_ENABLE,
			new CheckBoxInitListener("Y", "N", false));
		listeners.put(
			CHILD_NETCONNECT_MAXSIZE_LABEL,
			new LabelInitListener(NETCONNECT_MAXSIZE_LABEL));
		listeners.put(
			CHILD_NETCONNECT_MAXSIZE,
			new TextInitListener(null));
		listeners.put(
			CHILD_NETCONNECT_TRANSPORT_LABEL,
			new LabelInitListener(NETCONNECT_TRANSPORT_LABEL));
		// The radio buttons take their labels and values from NETCONNECT_TRANSPORT_OPTS.
		listeners.put(
			CHILD_NETCONNECT_TRANSPORT,
			new RadioButtonInitListener(
				null,
				NETCONNECT_TRANSPORT_OPTS
			));
		listeners.put(
			CHILD_SRS_ENABLE,
			new CheckBoxInitListener("true", "false", false));
		listeners.put(
			CHILD_SRS_SERVER_LABEL,
			new LabelInitListener(SRS_SERVER_LABEL));
		listeners.put(
			CHILD_SRS_SERVER,
			new TextInitListener(null));
		listeners.put(
			CHILD_SRS_PORT_LABEL,
			new LabelInitListener(SRS_PORT_LABEL));
		// The two unit texts are registered here and again further down under the same keys.
		listeners.put(
			CHILD_SRS_RETRY_UNIT,
			new StaticTextInitListener(CHILD_SRS_RETRY_UNIT));
		listeners.put(
			CHILD_SRS_HEARTBEAT_UNIT,
			new StaticTextInitListener(CHILD_SRS_HEARTBEAT_UNIT));
		listeners.put(
			CHILD_SRS_PORT,
			new TextInitListener(null));
		listeners.put(
			CHILD_SRS_RESOURCE_LABEL,
			new LabelInitListener(SRS_RESOURCE_LABEL));
		listeners.put(
			CHILD_SRS_RESOURCE,
			new TextInitListener(null));
		listeners.put(
			CHILD_SRS_RETRY_LABEL,
			new LabelInitListener(SRS_RETRY_LABEL));
		listeners.put(
			CHILD_SRS_RETRY,
			new TextInitListener(null));
		listeners.put(
			CHILD_SRS_HEARTBEAT_LABEL,
			new LabelInitListener(SRS_HEARTBEAT_LABEL));
		listeners.put(
			CHILD_SRS_HEARTBEAT,
			new TextInitListener(null));
		// Putting an existing key into a LinkedHashMap replaces its listener but keeps the key's
		// original position, so the map still holds one entry per unit child.
		listeners.put(
			CHILD_SRS_RETRY_UNIT,
			new StaticTextInitListener(CHILD_SRS_RETRY_UNIT));
		listeners.put(
			CHILD_SRS_HEARTBEAT_UNIT,
			new StaticTextInitListener(CHILD_SRS_HEARTBEAT_UNIT));

		return listeners;
	}

	/*
	**************************************************************************
		Event methods
	**************************************************************************
	*/

	/**
	 * Invoked at the beginning of the actual display process.
	 *
	 * @param event The event
	 */
	public final void beginDisplay(DisplayEvent event) {
		// The superclass display setup runs first. The stored values below are then set on top of
		// it.
		super.beginDisplay(event);
		// With no helper, no stored values are shown and no fields are disabled.
		if (helper == null) {
			return;
		}
		try {
			// Email
			CCCheckBox emailEnable = (CCCheckBox)
				getChild(CHILD_EMAIL_ENABLE);
			// The checkbox state is reset before setChecked, so the shown state comes from
			// helper.isNotifierEnabled.
			emailEnable.resetStateData();
			emailEnable.setChecked(helper.isNotifierEnabled("email"));
			setDisplayFieldValue(
				CHILD_EMAIL_SMTP,
				helper.getGlobalProperty(
					"email",
					EMAIL_SMTP_SERVER));

			// SNMP
			CCCheckBox snmpEnable = (CCCheckBox) getChild(CHILD_SNMP_ENABLE);
			snmpEnable.resetStateData();
			snmpEnable.setChecked(helper.isNotifierEnabled("snmp"));

			// NetConnect Properties
			CCCheckBox netcEnable = (CCCheckBox)
				getChild(CHILD_NETCONNECT_ENABLE);
			netcEnable.resetStateData();
			// NetConnect reads its on/off state from isNetConnectEnabled, while the other
			// notifiers use isNotifierEnabled.
			netcEnable.setChecked(helper.isNetConnectEnabled());
			NetConnectSettings ncSettings =
				helper.getNetConnectProperties();
			// If no settings are returned, a retrieval alert is raised and the max size and
			// transport fields receive no stored value.
			if (ncSettings == null) {
				Locale locale =
					getRequestContext().getRequest().getLocale();
				Exception e = new Exception(
					LocalizeUtil.getLocalizedString(
						"notification.error.msg",
						locale),
					null);
				reportRetrievalError(e);
			} else {
				setDisplayFieldValue(
					CHILD_NETCONNECT_MAXSIZE,
					ncSettings.getMaxSize());
				setDisplayFieldValue(
					CHILD_NETCONNECT_TRANSPORT,
					ncSettings.getVersion());
			}

			// SRS
			CCCheckBox srsEnable = (CCCheckBox) getChild(CHILD_SRS_ENABLE);
			srsEnable.resetStateData();
			srsEnable.setChecked(helper.isNotifierEnabled("srs"));

			// SRS
			Properties p = helper.getGlobalProperties("srs");
			// The same handling applies to SRS: null properties raise the retrieval alert and all
			// five SRS fields are left unset.
			if (p == null) {
				Locale locale =
					getRequestContext().getRequest().getLocale();
				Exception e = new Exception(
					LocalizeUtil.getLocalizedString(
						"notification.error.msg",
						locale),
					null);
				reportRetrievalError(e);
			} else {
				setDisplayFieldValue(
					CHILD_SRS_SERVER,
					p.getProperty(SRS_SERVER));
				setDisplayFieldValue(
					CHILD_SRS_PORT,
					p.getProperty(SRS_PORT));
				setDisplayFieldValue(
					CHILD_SRS_RESOURCE,
					p.getProperty(SRS_RESOURCE));
				setDisplayFieldValue(
					CHILD_SRS_RETRY,
					p.getProperty(SRS_RETRY));
				setDisplayFieldValue(
					CHILD_SRS_HEARTBEAT,
					p.getProperty(SRS_HEARTBEAT));
			}

			// Disable some fields if checkboxes 'Off'
			if (!emailEnable.isChecked()) {
				CCTextField email = (CCTextField) getChild(CHILD_EMAIL_SMTP);
				email.setDisabled(true);
			}

			if (!netcEnable.isChecked()) {
				CCTextField maxSize = (CCTextField)
					getChild(CHILD_NETCONNECT_MAXSIZE);
				maxSize.setDisabled(true);
				CCRadioButton transport = (CCRadioButton)
					getChild(CHILD_NETCONNECT_TRANSPORT);
				transport.setDisabled(true);
			}

			// Each of the five SRS text fields is disabled together when SRS is off.
			if (!srsEnable.isChecked()) {
				String[] fields = {
					CHILD_SRS_SERVER,
					CHILD_SRS_PORT,
					CHILD_SRS_RESOURCE,
					CHILD_SRS_RETRY,
					CHILD_SRS_HEARTBEAT
				};
				CCTextField field = null;
				for (int i = 0; i < fields.length; i++) {
					field = (CCTextField) getChild(fields[i]);
					field.setDisabled(true);
				}
			}
		}
		catch (RemoteServiceException rse) {
			// An exception thrown by any read ends the whole block. For example, a failure while
			// reading SNMP leaves the NetConnect and SRS fields unfilled and nothing disabled.
			setErrorAlert(
				rse.getDetailMessage(),
				rse
				);
		}
		catch (ApplicationErrorException aee) {
			setErrorAlert(
				aee.getDetailMessage(),
				aee
				);
		}
	}

	/**
	 * Handles UI retrieval from request and populate data objects
	 *
	 * @param qcn the ID and call method as follows:<br><br> qcn =
	 * {viewbean_id}.{targetmethod}.{invocation key}
	 */
	protected final void handleRequest(String qcn) {
		// The debug flag is refreshed on every request before anything is logged.
		DEBUG.setFlag(isDebuggingOn());
		DEBUG.debug(
			"(" +
			qcn +
			")"
			);
		if (isDebuggingOn()) {
			snoopParameters();
		}

		//
		// Get Entries
		//
		HttpServletRequest req = getRequestContext().getRequest();
		// Parameter names are built as the page name, a dot and the entry, for example
		// "Notification.srs.port".
		String prefix = PAGE_NAME + ".";
		// The value of each entry is stored under its bare child ID. A parameter missing from the
		// request is stored as null, which the save logic treats as off for the checkboxes and as
		// a failing number for numeric fields.
		for (int i = 0; i < NOTIFICATION_ENTRIES.length; i++) {
			String val =
				req.getParameter(prefix + NOTIFICATION_ENTRIES[i]);
			setUIRequestContextValue(NOTIFICATION_ENTRIES[i], val);
		}
	}

	/**
	 * Takes {action} supplied by handleAction and processes the UI
	 * request.  On save, stores the notifier settings entered on the page.
	 *
	 * @param action the action
	 */
	protected final void beginUIDisplay(String action) {
		//
		//	Ensure the the action is not null.
		assert action != null :
			"Action supplied to beginUIDisplay is null";

		// The debug flag is turned on only when debugging is on, so a quiet request logs nothing
		// here.
		if (isDebuggingOn()) {
			DEBUG.setFlag(true);
			DEBUG.debug(
				"(" + action + ")"
				);
			snoopParameters();
		}

		//
		// Check if this call is from Breadcrumb
		//
		HttpServletRequest req = getHttpRequest();
		// When the page is reached from a breadcrumb, the parameter is "true" and the save branch
		// below is skipped even for the Save action.
		String fromBC = req.getParameter("esm.fromBC");

		// Saving needs three things: the Save action, no breadcrumb flag, and a helper.
		if ((CHILD_PAGE_BUTTON_SAVE.equals(action)) &&
			(!"true".equals(fromBC)) && (helper != null)) {

			//
			// Email
			// Email Notifier
			try {
				// Email Notifier: on/off
				String emailEnable =
					getUIRequestContextValue(CHILD_EMAIL_ENABLE);
				// Any value other than "true", null included, disables the email notifier.
				if ("true".equals(emailEnable)) {
					helper.enableNotifier("email");
				}
				else {
					helper.disableNotifier("email");
				}
				// The SMTP host is written only while email is on. When email is off, the stored
				// host is left as it was.
				if ("true".equals(emailEnable)) {
					// SMTP Server
					String smtp =
						getUIRequestContextValue(CHILD_EMAIL_SMTP);

					// An empty or missing host is saved as "localhost".
					if ((smtp == null) || ("".equals(smtp))) {
						smtp = "localhost";
					}

					// The existing email properties are loaded first, so only MailHost is replaced
					// when they are written back; with none, a setting error is shown, as for SRS.
					Properties props = helper.getGlobalProperties("email");
					if (props == null) {
						// No exception is passed, so only the inline setting alert appears.
						reportSettingError(null);
					}
					else {
						props.setProperty(EMAIL_SMTP_SERVER, smtp);
						helper.setGlobalProperties("email", props);
					}
				}
			}
			catch (ApplicationErrorException aee) {
				setErrorAlert(
					aee.getDetailMessage(),
					aee
					);
			}
			catch (UserValidationException uve) {
				setErrorAlert(
					uve.getDetailMessage(),
					uve
					);
			}
			catch (RemoteServiceException rse) {
				setErrorAlert(
					rse.getDetailMessage(),
					rse
					);
			}

			//
			// Notifier
			// SNMP Notifier
			try {
				// SNMP Notifier: on/off
				String snmpEnable =
					getUIRequestContextValue(CHILD_SNMP_ENABLE);
				if ("true".equals(snmpEnable)) {
					helper.enableNotifier("snmp");
				}
				else {
					helper.disableNotifier("snmp");
				}
			}
			catch (ApplicationErrorException aee) {
				setErrorAlert(
					aee.getDetailMessage(),
					aee
					);
			}
			catch (UserValidationException uve) {
				setErrorAlert(
					uve.getDetailMessage(),
					uve
					);
			}
			catch (RemoteServiceException rse) {
				setErrorAlert(
					rse.getDetailMessage(),
					rse
					);
			}

			//
			// NetConnect Notifier
			boolean ncenabled = false;
			// ncenabled is declared outside the try so the UserValidationException handler can
			// check it.
			try {
				// NetConnect Notifier: on/off
				String netcEnable =
					getUIRequestContextValue(CHILD_NETCONNECT_ENABLE);
				// A new settings object is sent on every save. When NetConnect is off, only
				// isActive "N" is set, and max size and version are not assigned.
				NetConnectSettings ncSettings =
					new NetConnectSettings();
				if ("Y".equals(netcEnable)) {
					ncSettings.setIsActive("Y");
					ncenabled = true;
				} else {
					ncSettings.setIsActive("N");
				}

				if (ncenabled) {
					String maxSize = getUIRequestContextValue(
						CHILD_NETCONNECT_MAXSIZE);

					// max size must be a number of at least 1
					if (!isValidNumber(maxSize, 1)) {
						throw new UserValidationException(
							INVALID_MAXSIZE_TRINKET
						);
					}
					ncSettings.setMaxSize(maxSize);
					ncSettings.setVersion(
						getUIRequestContextValue(CHILD_NETCONNECT_TRANSPORT));
				}

				// Any UserValidationException this call throws is sorted by its cause in the
				// handler below.
				helper.setNetConnectProperties(ncSettings);
			}
			catch (ApplicationErrorException aee) {
				setErrorAlert(
					aee.getDetailMessage(),
					aee
					);
			}
		        catch (UserValidationException uve) {
		                Throwable th = uve.getCause();
		                // a missing NetConnect installation is only reported
		                // as info, and only when NetConnect was enabled
		                if (th instanceof NetConnectNotInstalledException) {
		                        if (ncenabled) {
					setInfoAlert(
						uve.getDetailMessage()
						);
		                        }
		                } else {
					setErrorAlert(
						uve.getDetailMessage(),
						uve
						);
		                }
		        }
			catch (RemoteServiceException rse) {
				setErrorAlert(
					rse.getDetailMessage(),
					rse
					);
			}

			//
			// SRS Notifier
			try {
				// SRS Notifier: on/off
				String srsEnable =
					getUIRequestContextValue(CHILD_SRS_ENABLE);
				// SRS follows the same rule as email: only "true" enables it.
				if ("true".equals(srsEnable)) {
					helper.enableNotifier("srs");
				}
				else {
					helper.disableNotifier("srs");
				}

				// The stored SRS properties are fetched even when SRS is off, but they are written
				// back only when it is on.
				Properties props = helper.getGlobalProperties("srs");

				if ("true".equals(srsEnable) && (props == null)) {
					reportSettingError(null);
				}
				else if ("true".equals(srsEnable)) {
					// SRS Server
					String srsServer =
						getUIRequestContextValue(CHILD_SRS_SERVER);
					// Server and resource are stored as entered, with no check, including a null
					// value.
					props.setProperty(SRS_SERVER, srsServer);

					// SRS Port
					String port =
						getUIRequestContextValue(CHILD_SRS_PORT);
					// A port below 1 or not an integer shows a warning and leaves the old value in
					// props. For example, "0" keeps the stored port while server, resource and the
					// intervals are still saved.
					if (isValidNumber(port, 1)) {
						props.setProperty(SRS_PORT, port);
					}
					else {
						reportInvalidEntryWarning(INVALID_PORT);
					}

					// SRS Resource
					String resource =
						getUIRequestContextValue(CHILD_SRS_RESOURCE);
					props.setProperty(SRS_RESOURCE, resource);

					// SRS Retry Interval
					String retry =
						getUIRequestContextValue(CHILD_SRS_RETRY);
					// The retry and heartbeat intervals use the same rule: each must be an integer
					// of at least 1, or it keeps its old value and shows its own warning.
					if (isValidNumber(retry, 1)) {
						props.setProperty(SRS_RETRY, retry);
					}
					else {
						reportInvalidEntryWarning(
							INVALID_RETRY_INTERVAL);
					}

					// SRS Heartbeat Interval
					String heartbeat =
						getUIRequestContextValue(CHILD_SRS_HEARTBEAT);
					if (isValidNumber(heartbeat, 1)) {
						props.setProperty(SRS_HEARTBEAT, heartbeat);
					}
					else {
						reportInvalidEntryWarning(
							INVALID_HEARTBEAT_INTERVAL);
					}

					// All accepted SRS values are written back in a single call, together with any
					// stored keys this page does not edit.
					helper.setGlobalProperties("srs", props);
				}
			}
			catch (ApplicationErrorException aee) {
				setErrorAlert(
					aee.getDetailMessage(),
					aee
					);
			}
			catch (UserValidationException uve) {
				setErrorAlert(
					uve.getDetailMessage(),
					uve
					);
			}
			catch (RemoteServiceException rse) {
				setErrorAlert(
					rse.getDetailMessage(),
					rse
					);
			}
		}
	}

	/*
	**************************************************************************
		Helper methods
	**************************************************************************
	*/

	/**
	 * Service Exception
	 */
	private void reportServiceException(Exception se) {

		// The user sees a localized inline alert, while the exception's message and the exception
		// itself go to the error log and the trace.
		setInlineAlert(
			"error",
			"admin.error.svc_not_found.title",
			null,
			"admin.error.svc_not_found.msg",
			null
			);

		error(
			"Notification Service Not Found",
			se.getLocalizedMessage()
			);
		trace(
			"Lookup Notification Service Failed",
			se
			);
	}

	/**
	 * Retrieval Error
	 */
	private void reportRetrievalError(Exception e) {

		// Shows the retrieval alert and logs the exception that beginDisplay builds from a
		// localized message.
		setInlineAlert(
			"error",
			NOTIFICATION_ERROR_TITLE,
			null,
			NOTIFICATION_ERROR_RETRIEVAL_MSG,
			null
			);

		error(
			"Failed to retrieve global settings of notifiers",
			e.getLocalizedMessage()
			);
		trace(
			"Failed to retrieve global settings of notifiers",
			e
			);
	}

	/**
	 * Setting Error
	 */
	private void reportSettingError(Exception e) {

		// Only sets the inline alert; unlike reportRetrievalError, it does not log the exception,
		// and both callers pass null.
		setInlineAlert(
			"error",
			NOTIFICATION_ERROR_TITLE,
			null,
			NOTIFICATION_ERROR_SETTING_MSG,
			null
			);
	}

	/**
	 * Invalid Entry Warning
	 */
	private void reportInvalidEntryWarning(int entryType) {

		// Each code maps to one warning message under the shared invalid-entry title.
		switch (entryType) {
		case INVALID_PORT:
			setInlineAlert(
				"warning",
				NOTIFICATION_WARN_INVALID_TITLE,
				null,
				NOTIFICATION_WARN_INVALID_PORT_MSG,
				null
				);
			break;
		case INVALID_RETRY_INTERVAL:
			setInlineAlert(
				"warning",
				NOTIFICATION_WARN_INVALID_TITLE,
				null,
				NOTIFICATION_WARN_INVALID_RETRY_MSG,
				null
				);
			break;
		case INVALID_HEARTBEAT_INTERVAL:
			setInlineAlert(
				"warning",
				NOTIFICATION_WARN_INVALID_TITLE,
				null,
				NOTIFICATION_WARN_INVALID_HEARTBEAT_MSG,
				null
				);
			break;
		}
	}

	/**
	 * Validate that str is a valid number greater than or equal to num
	 */
	public static boolean isValidNumber(String str, int num) {
		// Integer.parseInt decides the result. For example, ("8080", 1) is true and ("0", 1) is
		// false. Null, " 5" (parseInt does not trim) and a value beyond int range all raise
		// NumberFormatException, so they are false.
		boolean valid = true;
		try {
			int i = Integer.parseInt(str);
			if (i < num) {
				valid = false;
			}
		} catch (NumberFormatException ne) {
			valid = false;
		}

		return valid;
	}

	//
	// Class loading for the service lookup
	//
	static Class notificationServiceClass;
	static Class viewBeanClass;

	/**
	 * The checked ClassNotFoundException is turned into a NoClassDefFoundError, so the lazy class
	 * lookup in getListeners needs no checked handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
