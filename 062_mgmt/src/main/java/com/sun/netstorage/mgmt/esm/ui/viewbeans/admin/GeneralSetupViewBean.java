/*
 * Shows and saves the diagnostic global test options (maximum passes and maximum errors) for the
 * signed-in console user. getListeners looks up the DiagnosticTestService and builds a
 * GeneralSetupDataHelper from it and the request locale. It also resolves the user id from the SSO
 * token and registers init listeners for the page title and the diagnostic labels and text fields.
 * The helper and userId fields are only assigned there, so beginDisplay and performAction depend
 * on getListeners having run first. beginDisplay opens a diagnostic test session and fills both
 * fields from the stored options. On submit, prepareModelInSourceView stashes the raw posted
 * values, and performAction validates them and writes them through the helper on Save.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.exec.GlobalTestOptions;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCOption;

import java.rmi.RemoteException;
import java.security.Principal;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * View Bean for General Setup page.
 */
public final class GeneralSetupViewBean
	extends	UIMastHeadViewBeanBase
	implements AdminConstants {

    //-------------------------------------------------------------------------
    // Constants

    /**
     * Page Name
     */
    public static final String PAGE_NAME = "GeneralSetup";

    /**
     * Default display URL
     */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/GeneralSetup.jsp";

    /**
     * child displays
     */
    public static final String CHILD_PAGE_TITLE = "GeneralSetup";
    /**
     * performAction compares its action argument with this Save name. createModel gives both
     * buttons their label keys.
     */
    public static final String CHILD_PAGE_BUTTON_SAVE = "GeneralSetup.Save";
    public static final String CHILD_PAGE_BUTTON_RESET = "GeneralSetup.Reset";
    public static final String CHILD_LINK_JUMPTO = "JumpTo";
    public static final String CHILD_JOB = "Job";
    public static final String CHILD_DIAG = "Diag";
    public static final String CHILD_DIAG_OPT_TITLE = "diagOpt";
    /**
     * The diagnostic section title is listed here and again as DIAG_TITLE; getListeners uses
     * DIAG_TITLE.
     */
    public static final String CHILD_DIAG_OPT_TITLE_VALUE = "admin.general.diag.title";
    public static final String CHILD_REQUIRED_LABEL = "Required.Label";
    public static final String CHILD_REQUIRED_VALUE = "Required.Value";
    public static final String CHILD_JOB_RUNTIME_LABEL = "Runtime.Label";
    public static final String CHILD_JOB_RUNTIME = "Runtime.Value";
    public static final String CHILD_JOB_RUNTIME_UNIT = "RuntimeUnit";
    public static final String CHILD_JOB_HISTORY_LABEL = "History.Label";
    public static final String CHILD_JOB_HISTORY = "History.Value";
    public static final String CHILD_JOB_HISTORY_UNIT = "HistoryUnit";
    public static final String CHILD_JOB_SNAPSHOT_LABEL = "Snapshot.Label";
    public static final String CHILD_JOB_SNAPSHOT = "Snapshot.Value";
    public static final String CHILD_DIAG_PASS_LABEL = "Pass.Label";
    /**
     * The Pass and Error value names serve both as display field names and, prefixed with
     * PAGE_NAME and a dot, as the posted parameter names, e.g. GeneralSetup.Pass.Value.
     */
    public static final String CHILD_DIAG_PASS = "Pass.Value";
    public static final String CHILD_DIAG_ERROR_LABEL = "Error.Label";
    public static final String CHILD_DIAG_ERROR = "Error.Value";

    //-------------------------------------------------------------------------
    // Fields

    static String PAGE_TITLE_SPEC = "/jsp/admin/GeneralSetupPageTitle.xml";

    /**
     * These dotted keys are passed to the label listeners and setInlineAlert in place of literal
     * text.
     */
    final static String JOB_TITLE       = "admin.general.job.title";
    final static String DIAG_TITLE      = "admin.general.diag.title";
    final static String JOB_RUNTIME_LABEL	= "admin.general.job.runtime.label";
    final static String JOB_RUNTIME_TITLE	= "admin.general.job.runtime.title";
    final static String JOB_RUNTIME_UNIT	= "admin.general.job.runtime.unit";
    final static String JOB_HISTORY_LABEL	= "admin.general.job.history.label";
    final static String JOB_HISTORY_TITLE	= "admin.general.job.history.title";
    final static String JOB_HISTORY_UNIT	= "admin.general.job.history.unit";
    final static String JOB_HISTORY_UNIT_TITLE	= "admin.general.job.history.unit.title";
    final static String JOB_HISTORY_UNIT_DAYS	= "admin.general.job.history.unit.days";
    final static String JOB_HISTORY_UNIT_WEEKS	= "admin.general.job.history.unit.weeks";
    final static String JOB_HISTORY_UNIT_YEARS	= "admin.general.job.history.unit.years";
    final static String JOB_SNAPSHOT_LABEL	= "admin.general.job.snapshot.label";
    final static String JOB_SNAPSHOT_TITLE	= "admin.general.job.snapshot.title";
    final static String DIAG_PASS_LABEL	= "admin.general.diag.pass.label";
    final static String DIAG_PASS_TITLE	= "admin.general.diag.pass.title";
    final static String DIAG_ERROR_LABEL= "admin.general.diag.error.label";
    final static String DIAG_ERROR_TITLE= "admin.general.diag.error.title";
    final static String GENERAL_ERROR_TITLE = "admin.general.error.title";
    final static String GENERAL_ERROR_RETRIEVAL_MSG	= "admin.general.error.retrieval.msg";
    final static String GENERAL_ERROR_SAVE_MSG		= "admin.general.error.save.msg";
    final static String GENERAL_WARN_TITLE	= "admin.general.warn.title";
    final static String GENERAL_WARN_INVALID_ENTRY_MSG = "admin.general.warn.invalid.entry.msg";

    /**
     * Content of the JumpTo drop down
     */
    final static Map JUMPTO_MAP = new LinkedHashMap();

    /**
     * Content of the Job History Time Unit drop down
     */
    final static OptionList HISTORY_UNIT_OPTS = new OptionList();

    // preload static items
    static {
	// The JumpTo map holds one entry, mapping the diagnostic title key to the Diag child;
	// LinkedHashMap keeps insertion order.
	JUMPTO_MAP.put(DIAG_TITLE, CHILD_DIAG);

	// Each option pairs a label key with a plain value ("days", "weeks", "years"), and the list
	// keeps the order added.
	HISTORY_UNIT_OPTS.add(new CCOption(JOB_HISTORY_UNIT_DAYS, 
					   "days", null, null));
	HISTORY_UNIT_OPTS.add(new CCOption(JOB_HISTORY_UNIT_WEEKS, 
					   "weeks", null, null));
	HISTORY_UNIT_OPTS.add(new CCOption(JOB_HISTORY_UNIT_YEARS, 
					   "years", null, null));
    }

    // distributed service helper
    GeneralSetupDataHelper helper = null;

    //-------------------------------------------------------------------------
    // Methods

    /**
     * Default Constructor
     */
    public GeneralSetupViewBean() {
	// Registers this bean under PAGE_NAME and renders through the GeneralSetup JSP.
	super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Create the model
     */
    CCPageTitleModel createModel() {
	// The model is built from the XML spec via the servlet context of the current request, so a
	// request context must exist when this runs.
	CCPageTitleModel ptm = 
	    new CCPageTitleModel(
		RequestManager.getRequestContext().getServletContext(),
		PAGE_TITLE_SPEC);
	// set the button labels
	ptm.setValue(CHILD_PAGE_BUTTON_SAVE, "button.save");
	// The button values are label keys, not the action names compared in performAction.
	ptm.setValue(CHILD_PAGE_BUTTON_RESET, "button.reset");
	return ptm;
    }
    
    protected final Map getListeners() {
	Map listeners = new LinkedHashMap();

        // If the lookup fails, svc stays null and the helper is still built with it. The inline
        // alert has already been set by reportServiceException.
        DiagnosticTestService svc = null;
	try {
            svc = (DiagnosticTestService) ServiceLocator.getService(
		DiagnosticTestService.class);
        } catch (ServiceException se) {
            reportServiceException(se);
        }

	// A new helper replaces any earlier one each time listeners are collected.
	helper = new GeneralSetupDataHelper(this, svc, 
		getRequestContext().getRequest().getLocale());

	// get user id
	userId = getUserId();

	// Each request binds the listener to its own model, as HealthViewBean does.
	CCPageTitleModel pageTitleModel = createModel();

	listeners.put(CHILD_PAGE_TITLE, 
			new PageTitleInitListener(pageTitleModel));

	listeners.put(CHILD_DIAG_OPT_TITLE,
			new LabelInitListener(DIAG_TITLE));
	listeners.put(CHILD_REQUIRED_LABEL, 
			new StaticTextInitListener(CHILD_REQUIRED_LABEL));
	listeners.put(CHILD_DIAG_PASS_LABEL,
			new LabelInitListener(DIAG_PASS_LABEL));
	// Both value fields start with no text. beginDisplay fills them from the stored options.
	listeners.put(CHILD_DIAG_PASS, new TextInitListener(null));
	listeners.put(CHILD_DIAG_ERROR_LABEL,
			new LabelInitListener(DIAG_ERROR_LABEL));
	listeners.put(CHILD_DIAG_ERROR, new TextInitListener(null));

	return listeners;
    }

    public final void beginDisplay(DisplayEvent event) {
	// The base display setup runs before the field values are set.
	super.beginDisplay(event);

	try {
	    // The session is opened for this user before the options are read. A RemoteException from
	    // either call skips both field updates.
	    helper.openDiagTestSession(userId);

	    GlobalTestOptions opt = helper.getDiagGlobalOptions(userId);
	    // A null result is reported as a retrieval error, but execution continues so the fields
	    // still get values.
	    if (opt == null) {
		reportRetrievalError(
			new Exception("GlobalTestOptions instance is null."));
	    }

	    // With no options, both fields show 0 rather than staying blank.
	    setDisplayFieldValue(CHILD_DIAG_PASS, 
		(opt == null ? 0 : opt.getMaxPasses()));
	    setDisplayFieldValue(CHILD_DIAG_ERROR, 
		(opt == null ? 0 : opt.getMaxErrors()));
	} catch (RemoteException re) {
	    reportRetrievalError(re);
	}
    }

    /**
     * {@inheritDoc}
     */
    protected final void prepareModelInSourceView(String qcn) {
	// Turns debug output on or off per request, following the base class setting.
	DEBUG.setFlag(UIViewBeanBase.isDebuggingOn());
	DEBUG.debug("(" + qcn + ")");

	HttpServletRequest req = getRequestContext().getRequest();
	// These read the raw posted strings; either may be null if the field was not submitted.
	String mpStr = req.getParameter(PAGE_NAME + "." + CHILD_DIAG_PASS);
	String meStr = req.getParameter(PAGE_NAME + "." + CHILD_DIAG_ERROR);

	// The values are stored unvalidated so performAction can parse them later. Parsing failures
	// surface there, not here.
	setUIRequestContextValue(CHILD_DIAG_PASS, mpStr);
	setUIRequestContextValue(CHILD_DIAG_ERROR, meStr);
    }

    protected final void performAction(String action) {
	assert (action != null) : "Action supplied to performAction is null";
	DEBUG.debug("(" + action + ")");

	HttpServletRequest req = getHttpRequest();
	// A request carrying esm.fromBC=true skips every action, so nothing is saved.
	String fromBC = req.getParameter("esm.fromBC"); 
	if ("true".equals(fromBC)) {
	    return;
	}
	// Only Save does work here. Reset and any other action fall through with no effect.
	if (CHILD_PAGE_BUTTON_SAVE.equals(action)) {
	    try {
		String mpStr = getUIRequestContextValue(CHILD_DIAG_PASS);
		String meStr = getUIRequestContextValue(CHILD_DIAG_ERROR);
		// parseInt throws NumberFormatException on null, empty or non-numeric input such as "abc",
		// which ends in the invalid-entry warning.
		int maxPass = Integer.parseInt(mpStr);
		int maxError = Integer.parseInt(meStr);
		// Zero is accepted. A value like "-1" parses but is rejected here.
		if (maxPass < 0) {
		    throw new IllegalArgumentException(
			"maximum passes must be a natural number.");
		}
		if (maxError < 0) {
		    throw new IllegalArgumentException(
			"maximum errors must be a natural number.");
		}
		// The options are stored only after both values have parsed and passed the range checks.
		helper.setDiagGlobalOptions(userId, maxPass, maxError);
	    } catch (RemoteException re) {
		reportSaveError(re);
	    } catch (NumberFormatException ne) {
		reportInvalidEntryWarning();
	    } catch (IllegalArgumentException ie) {
		reportInvalidEntryWarning();
	    }
	}
    }

    /**
     * Builds an SSO token from the current request and takes its principal's name. On
     * SSOException, or if the name is null, it falls back to "unknown.user", so callers never get
     * null.
     */
    String getUserId() {
	String uid = null;
	try {
	    // Failures from getInstance and createSSOToken land in the SSOException handler below.
	    SSOTokenManager ssoMgr = SSOTokenManager.getInstance();
	    SSOToken ssoTok = ssoMgr.createSSOToken(
		getRequestContext().getRequest());
	    Principal p = ssoTok.getPrincipal();
	    uid = p.getName();
	    DEBUG.debug("userId = " + uid);
	} catch (SSOException se) {
	    error("Failed to retrieve User Id from SMC Web console",
			se.getLocalizedMessage());
	    trace("Failed to retrieve User Id from SMC Web console", se);
	}

	if (uid == null) {
	    // The fallback id is used for session and option calls like any real id.
	    uid = "unknown.user";
	}

	return uid;
    }

    void reportServiceException(ServiceException se) {
	// The not-found alert uses shared admin keys, while the log entries name the diagnostic
	// service.
	setInlineAlert("error", "admin.error.svc_not_found.title", 
			null, "admin.error.svc_not_found.msg", null);
	
	error("Diagnostic Test Service Not Found",
		se.getLocalizedMessage());
	trace("Lookup Diagnostic Test Service Failed", se);
    }

    void reportRetrievalError(Exception e) {
	// The alert shows a localized message, and the exception detail goes only to the error and
	// trace logs.
	setInlineAlert("error", GENERAL_ERROR_TITLE,
			null, GENERAL_ERROR_RETRIEVAL_MSG, null);
	error("Failed to retrieve general setup information",
			e.getLocalizedMessage());
	trace("Failed to retrieve general setup information", e);
    }

    void reportSaveError(Exception e) {
	// Raised only for RemoteException during the save. Invalid input takes the warning path
	// instead.
	setInlineAlert("error", GENERAL_ERROR_TITLE,
			null, GENERAL_ERROR_SAVE_MSG, null);
	error("Failed to store general setup information",
			e.getLocalizedMessage());
	trace("Failed to store general setup information", e);
    }

    void reportInvalidEntryWarning() {
	// Invalid input only sets a warning alert and is not logged, unlike the error reports.
	setInlineAlert("warning", GENERAL_WARN_TITLE,
			null, GENERAL_WARN_INVALID_ENTRY_MSG, null);
    }

    /**
     * The user id is set in getListeners and used by the session, read and save calls.
     */
    String	userId = null;

    static final String sccs_id="@(#)GeneralSetupViewBean.java 1.21\t 03/08/26 SMI";
}
