/*
 * Backs a settings page that edits the diagnostic pass and error limits, an hour-and-minute update
 * time held through RADataHelper, and eleven site contact fields. getListeners looks up the
 * diagnostic and administration services, wraps them in data helpers and maps each child field to
 * an init listener. handleRequest copies the submitted "GeneralSetup."-prefixed parameters into
 * the UI request context, and beginUIDisplay validates them on Save and writes them through the
 * three helpers. beginDisplay then fills the fields from the services while completeEntries is
 * true, or repeats the posted values after a rejected Save. Failures become inline alerts plus
 * error and trace log entries.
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
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.CCDropDownMenuInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.RADataHelper;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCOption;

import java.rmi.RemoteException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The class <code>GeneralSetupViewBean</code> is the view bean for the
 * General Setup page.  This page allow the user to configure general
 * settings such as diagnostic options, the RA update time and the
 * site contact information.
 *
 */
public final class GeneralSetupViewBean extends UIMastHeadViewBeanBase implements AdminConstants {
  public static final String PAGE_NAME = "GeneralSetup";
  public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/GeneralSetup.jsp";
  public static final String CHILD_PAGE_TITLE = "GeneralSetup";
  public static final String CHILD_PAGE_BUTTON_SAVE = "GeneralSetup.Save";
  public static final String CHILD_PAGE_BUTTON_RESET = "GeneralSetup.Reset";
  public static final String CHILD_LINK_JUMPTO = "JumpTo";
  
  public static final String CHILD_JOB = "Job";
  public static final String CHILD_DIAG = "Diag";
  
  public static final String CHILD_DIAG_OPT_TITLE = "diagOpt";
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
  public static final String CHILD_DIAG_PASS = "Pass.Value";
  public static final String CHILD_DIAG_ERROR_LABEL = "Error.Label";
  public static final String CHILD_DIAG_ERROR = "Error.Value";
  public static final String CHILD_RA_SETUP = "RA_Update";
  public static final String CHILD_RA_SETUP_TITLE = "RASetup.Title";
  public static final String CHILD_RA_TIME_TITLE = "RATime.Title";
  public static final String CHILD_TIME_DELIM = "ra.setup.time.delim";
  public static final String CHILD_RA_TIME_LABEL = "RATime.Label";
  public static final String CHILD_RA_HH_LABEL = "RAhh.Label";
  public static final String CHILD_RA_HH_VALUE = "RAhh.Value";
  public static final String CHILD_RA_MM_LABEL = "RAmm.Label";
  public static final String CHILD_RA_MM_VALUE = "RAmm.Value";
  public static final String CHILD_RA_AMPM = "RAampm.opt";
  public static final String CHILD_RA_HOUR = "RAHour";
  public static final String CHILD_RA_MIN = "RAMin";    
  public static final String CHILD_SITE_PROPS = "SiteProps";
  public static final String CHILD_SITE_PROPS_TITLE = "Site.Props.Title";
  public static final String CHILD_PROPERTY_SHEET = "Props";
  public static final String CHILD_CONTACT_LABEL = "Contact.Label";
  public static final String CHILD_CONTACT_VALUE = "Contact.Value";
  public static final String CHILD_CUSTOMER_LABEL = "Customer.Label";
  public static final String CHILD_CUSTOMER_VALUE = "Customer.Value";
  public static final String CHILD_NAME_LABEL = "Name.Label";
  public static final String CHILD_NAME_VALUE = "Name.Value";
  public static final String CHILD_ADDR_LABEL = "Addr.Label";
  public static final String CHILD_ADDR_VALUE = "Addr.Value";
  public static final String CHILD_CITY_LABEL = "City.Label";
  public static final String CHILD_CITY_VALUE = "City.Value";
  public static final String CHILD_STATE_LABEL = "State.Label";
  public static final String CHILD_STATE_VALUE = "State.Value";  
  public static final String CHILD_ZIP_LABEL = "Zip.Label";
  public static final String CHILD_ZIP_VALUE = "Zip.Value";
  public static final String CHILD_COUNTRY_LABEL = "Country.Label";
  public static final String CHILD_COUNTRY_VALUE = "Country.Value";
  public static final String CHILD_EMAIL_LABEL = "Email.Label";
  public static final String CHILD_EMAIL_VALUE = "Email.Value";
  public static final String CHILD_CONTRACTNUM_LABEL = "ContractNumber.Label";
  public static final String CHILD_CONTRACTNUM_VALUE = "ContractNumber.Value";
  public static final String CHILD_PHONE_LABEL = "Phone.Label";
  public static final String CHILD_PHONE_VALUE = "Phone.Value";  
  public static final String CHILD_ADMIN_EMAIL_LABEL = "AdminEmail.Label";
  public static final String CHILD_ADMIN_EMAIL_VALUE = "AdminEmail.Value";
  
  static String PROPERTY_SHEET_SPEC =
      "/jsp/admin/SitePropsPropSheet.xml";
  

  static final String SITEPROPS_ERROR_TITLE = "admin.siteprops.error.title";
  static final String SITEPROPS_ERROR_RETRIEVAL_MSG =
      "admin.siteprops.error.retrieval.msg";
  static final String SITEPROPS_ERROR_STORE_MSG = 
      "admin.siteprops.error.store.msg";
  static final String SITEPROPS_WARN_TITLE = "admin.siteprops.warn.title";
  static final String SITEPROPS_WARN_MISSING_ENTRY_MSG = 
      "admin.siteprops.warn.missing.entry.msg";
  /**
   * Wraps the administration service. getListeners replaces it, beginDisplay uses it to read the
   * site contact information and beginUIDisplay uses it to store that information.
   */
  SitePropsDataHelper adm_helper = null;
  /**
   * Site contact fields that Save requires to be non-empty: seven of the eleven in
   * SITEPROPS_ENTRIES. Address, state, contract number and phone may be left blank.
   */
  static final String[] NEED_COMPLETE_ENTRIES = new String[] {
      CHILD_CONTACT_VALUE,
      CHILD_CUSTOMER_VALUE,
      CHILD_NAME_VALUE,
      CHILD_CITY_VALUE,
      CHILD_ZIP_VALUE,
      CHILD_COUNTRY_VALUE,
      CHILD_EMAIL_VALUE,        
  };

  /**
   * Every site contact field that handleRequest copies from the request into the UI request
   * context. beginUIDisplay reads each of them back to build the ContactInformation.
   */
  static final String[] SITEPROPS_ENTRIES = new String[] {
      CHILD_CONTACT_VALUE,
      CHILD_CUSTOMER_VALUE,
      CHILD_NAME_VALUE,
      CHILD_ADDR_VALUE,
      CHILD_CITY_VALUE,
      CHILD_STATE_VALUE,  
      CHILD_ZIP_VALUE,
      CHILD_COUNTRY_VALUE,
      CHILD_EMAIL_VALUE,        
      CHILD_CONTRACTNUM_VALUE,
      CHILD_PHONE_VALUE,
  };
  
  /**
   * Drop-down choices for the update hour and minute. They are static and shared by all instances,
   * rebuilt on each constructor call through setRAoptions, and volatile so a request thread sees
   * the latest list reference.
   */
  public static volatile OptionList RA_HOUR_OPTS = null;
  public static volatile OptionList RA_MIN_OPTS = null;  
  
  static String PAGE_TITLE_SPEC = "/jsp/admin/GeneralSetupPageTitle.xml";

  static final String JOB_TITLE = "admin.general.job.title";
  static final String DIAG_TITLE = "admin.general.diag.title";
  static final String JOB_RUNTIME_LABEL = "admin.general.job.runtime.label";
  static final String JOB_RUNTIME_TITLE = "admin.general.job.runtime.title";
  static final String JOB_RUNTIME_UNIT = "admin.general.job.runtime.unit";
  static final String JOB_HISTORY_LABEL = "admin.general.job.history.label";
  static final String JOB_HISTORY_TITLE = "admin.general.job.history.title";
  static final String JOB_HISTORY_UNIT = "admin.general.job.history.unit";
  static final String JOB_HISTORY_UNIT_TITLE = "admin.general.job.history.unit.title";

  static final String JOB_HISTORY_UNIT_DAYS = "admin.general.job.history.unit.days";
  static final String JOB_HISTORY_UNIT_WEEKS = "admin.general.job.history.unit.weeks";
  static final String JOB_HISTORY_UNIT_YEARS = "admin.general.job.history.unit.years";
  
  static final String JOB_SNAPSHOT_LABEL = "admin.general.job.snapshot.label";
  static final String JOB_SNAPSHOT_TITLE = "admin.general.job.snapshot.title";
  static final String DIAG_PASS_LABEL = "admin.general.diag.pass.label";
  static final String DIAG_PASS_TITLE = "admin.general.diag.pass.title";
  static final String DIAG_ERROR_LABEL = "admin.general.diag.error.label";
  static final String DIAG_ERROR_TITLE = "admin.general.diag.error.title";

  static final String GENERAL_ERROR_TITLE = "admin.general.error.title";
  static final String GENERAL_ERROR_RETRIEVAL_MSG =
      "admin.general.error.retrieval.msg";
  static final String GENERAL_ERROR_SAVE_MSG =
      "admin.general.error.save.msg";
  static final String GENERAL_WARN_TITLE = "admin.general.warn.title";
  static final String GENERAL_WARN_INVALID_ENTRY_MSG =
      "admin.general.warn.invalid.entry.msg";

  public static final String SITE_PROPS_TITLE = "admin.siteprops.page.title";
  public static final String RA_SETUP_TITLE = "ra.setup.title";
  public static final String RA_TIME_TITLE = "ra.time.title";
  public static final String RA_AM_VALUE = "a.m.";
  public static final String RA_PM_VALUE = "p.m.";

  public static final String RA_INVALID_TIME = "ra.invalid.time";

  /**
   * Resource key given to the label listener for the time-zone child. beginDisplay later sets that
   * child's display value to the time zone from RADataHelper.
   */
  public String RA_TIME_LABEL = "testLabel";
  
  public RADataHelper ra_datahelper = null;
  
  private Locale locale = null;
  
  /**
   * Maps each section's title key to the child name that the jump-to links target. LinkedHashMap
   * keeps the links in the order diagnostics, update time, site properties.
   */
  static final Map JUMPTO_MAP = new LinkedHashMap();
  static {
    JUMPTO_MAP.put(DIAG_TITLE, CHILD_DIAG);
    JUMPTO_MAP.put(RA_SETUP_TITLE, CHILD_RA_SETUP);
    JUMPTO_MAP.put(SITE_PROPS_TITLE, CHILD_SITE_PROPS);
  }
  
  /**
   * Set to true when beginUIDisplay receives the Reset button action.
   */
  boolean resetEntries = false;
  /**
   * True means beginDisplay loads its values from the services. beginUIDisplay clears it when a
   * Save fails validation, so the next display repeats what the user typed instead of overwriting
   * it with stored values. It starts true on each new bean instance.
   */
  boolean completeEntries = true;
  
  /*
   * History unit options.
   */
  static final OptionList HISTORY_UNIT_OPTS = new OptionList();
  static {
    // Each unit option is built from a resource key and the plain unit word: days, weeks or years.
    HISTORY_UNIT_OPTS.add(new CCOption(JOB_HISTORY_UNIT_DAYS,
				       "days", null, null));
    HISTORY_UNIT_OPTS.add(new CCOption(JOB_HISTORY_UNIT_WEEKS,
				       "weeks", null, null));
    HISTORY_UNIT_OPTS.add(new CCOption(JOB_HISTORY_UNIT_YEARS,
				       "years", null, null));
  }
  
  /**
   * Wraps DiagnosticTestService for reading and saving the global pass and error limits. It is
   * created in getListeners.
   */
  GeneralSetupDataHelper helper = null;
  /**
   * SSO principal name from getUserId, passed to every diagnostic helper call. It is
   * "unknown.user" when no name can be obtained.
   */
  String userId = null;
  static final String sccs_id =
      "@(#)GeneralSetupViewBean.java 1.24     03/11/06 SMI";
  
  /**
   * Constructor function
   */
  public GeneralSetupViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    // Rebuilds the static hour and minute option lists that getListeners hands to the drop-down
    // listeners.
    setRAoptions();
    // The request locale is captured once. It is used both for RADataHelper and for the localized
    // message that beginDisplay builds on a bad RA time.
    locale = getHttpRequest().getLocale();
    ra_datahelper = new RADataHelper(isDebuggingOn(), locale);    
  }
  
  /**
   * Builds a new page title model from PAGE_TITLE_SPEC, using the servlet context of the current
   * request, then labels the Save and Reset buttons with resource keys. Each call therefore
   * returns a separate model.
   */
  CCPageTitleModel createModel() {
    CCPageTitleModel ptm = new CCPageTitleModel(
	RequestManager.getRequestContext().getServletContext(),
	PAGE_TITLE_SPEC);

    ptm.setValue(CHILD_PAGE_BUTTON_SAVE, "button.save");
    ptm.setValue(CHILD_PAGE_BUTTON_RESET, "button.reset");
    
    return ptm;
  }
  
  /**
   * Fills RA_HOUR_OPTS with 24 entries for hours 0 to 23 and RA_MIN_OPTS with 12 entries for
   * minutes 0 to 55 in steps of 5. Each option gets a two-digit string first and the plain number
   * second. For example, hour 7 becomes "07" and "7", and hour 15 becomes "15" and "15".
   */
  void setRAoptions() {
    OptionList hourOpts = new OptionList();
    hourOpts.add(new CCOption("00", "0", null, null));
    String tmpstr;
    // Hours 1 to 9 need an explicit leading zero. The first argument becomes "01" through "09"
    // while the second stays "1" through "9".
    for(int i=1;i<10;i++) {
      tmpstr = new StringBuffer().append("0").append(String.valueOf(i)).toString();
      hourOpts.add(new CCOption(tmpstr, String.valueOf(i), null, null));
    }
    // From 10 upward both strings already have two digits, so they are identical.
    for(int i=10;i<24;i++) {
      tmpstr = String.valueOf(i);
      hourOpts.add(new CCOption(tmpstr, tmpstr, null, null));      
    }
    
    OptionList minOpts = new OptionList();
    minOpts.add(new CCOption("00", "0", null, null));
    minOpts.add(new CCOption("05", "5", null, null));    
    // Adds 10, 15 and so on up to 55, which is ten entries after the two padded ones, for twelve
    // minute choices in all.
    for(int i=10;i<60;i+=5) {
      tmpstr = String.valueOf(i);
      minOpts.add(new CCOption(tmpstr, tmpstr, null, null));      
    }    
    // Both lists are fully built before being assigned, so a reader of the volatile fields never
    // sees a partly filled list.
    RA_HOUR_OPTS = hourOpts;
    RA_MIN_OPTS = minOpts;
  }
  
  /**
   * Returns a Map of the names, values and event listeners for this
   * ViewBean.
   *
   * @return a Map of the names, values and event listeners for this
   *             ViewBean.
   */
  protected final Map getListeners() {
    // LinkedHashMap keeps the listeners in registration order. A second put under an existing key
    // replaces that key's value but keeps its first position.
    Map listeners = new LinkedHashMap();
    
    DiagnosticTestService svc = null;
    AdministrationService adm_svc = null;
    
    // If the diagnostic lookup throws, the administration lookup is never tried and both services
    // stay null. If only the second lookup throws, svc is kept. In either case the helpers below
    // are still built with whatever was found.
    try {
      svc =
	  (DiagnosticTestService)ServiceLocator.getService(DiagnosticTestService.class);
      adm_svc =
	  (AdministrationService)ServiceLocator.getService(AdministrationService.class);
    } catch (ServiceException se) {
      reportServiceException(se);
    }
    // Both helpers are recreated on each call with the request locale. beginDisplay and
    // beginUIDisplay rely on these fields being set here.
    helper = new GeneralSetupDataHelper(this,svc,
					getRequestContext().getRequest().
					getLocale());
    adm_helper = new SitePropsDataHelper(this,adm_svc,
					getRequestContext().getRequest().
					getLocale());    
    // Read on each call from the SSO token of the current request.
    userId = getUserId();
    
    // Each request binds the listener to its own model, as HealthViewBean does.
    CCPageTitleModel pageTitleModel = createModel();
    listeners.put(CHILD_PAGE_TITLE,
		  new PageTitleInitListener(pageTitleModel));    
    
    listeners.put(CHILD_DIAG_OPT_TITLE,
		  new LabelInitListener(CHILD_DIAG_OPT_TITLE_VALUE));
    listeners.put(CHILD_REQUIRED_LABEL,
		  new StaticTextInitListener(CHILD_REQUIRED_LABEL));    
    listeners.put(CHILD_LINK_JUMPTO, 
		  new JumpToListener(JUMPTO_MAP));        
    listeners.put(CHILD_DIAG_PASS_LABEL,
		  new LabelInitListener(DIAG_PASS_LABEL));
    // Value fields start with no initial text. beginDisplay supplies their values.
    listeners.put(CHILD_DIAG_PASS,
		  new TextInitListener(null));
    listeners.put(CHILD_DIAG_ERROR_LABEL,
		  new LabelInitListener(DIAG_ERROR_LABEL));
    listeners.put(CHILD_DIAG_ERROR,
		  new TextInitListener(null));
    listeners.put(CHILD_TIME_DELIM,
		  new StaticTextInitListener(CHILD_TIME_DELIM));    
    listeners.put(CHILD_RA_SETUP_TITLE,
		  new LabelInitListener(RA_SETUP_TITLE));    
    listeners.put(CHILD_RA_TIME_TITLE,
		  new LabelInitListener(RA_TIME_TITLE));
    listeners.put(CHILD_RA_TIME_LABEL,
		  new LabelInitListener(RA_TIME_LABEL));
    // Reads the static lists as they stand at this moment, which may have been built by this
    // instance's constructor or by a later one.
    listeners.put(CHILD_RA_HOUR,
		  new CCDropDownMenuInitListener(RA_HOUR_OPTS));
    listeners.put(CHILD_RA_MIN,
		  new CCDropDownMenuInitListener(RA_MIN_OPTS));        
    listeners.put(CHILD_SITE_PROPS_TITLE,
		  new LabelInitListener(SITE_PROPS_TITLE));
    // CHILD_REQUIRED_LABEL is already registered above, so this put replaces that listener in
    // place.
    listeners.put(CHILD_REQUIRED_LABEL,
		  new StaticTextInitListener(CHILD_REQUIRED_LABEL));
    listeners.put(CHILD_CONTACT_LABEL,
		  new LabelInitListener(CHILD_CONTACT_LABEL));  
    listeners.put(CHILD_CONTACT_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_CUSTOMER_LABEL,
		  new LabelInitListener(CHILD_CUSTOMER_LABEL));  
    listeners.put(CHILD_CUSTOMER_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_NAME_LABEL,
		  new LabelInitListener(CHILD_NAME_LABEL));  
    listeners.put(CHILD_NAME_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_ADDR_LABEL,
		  new LabelInitListener(CHILD_ADDR_LABEL));  
    listeners.put(CHILD_ADDR_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_CITY_LABEL,
		  new LabelInitListener(CHILD_CITY_LABEL));
    listeners.put(CHILD_CITY_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_STATE_LABEL,
		  new LabelInitListener(CHILD_STATE_LABEL));
    listeners.put(CHILD_STATE_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_ZIP_LABEL,
		  new LabelInitListener(CHILD_ZIP_LABEL));
    listeners.put(CHILD_ZIP_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_COUNTRY_LABEL,
		  new LabelInitListener(CHILD_COUNTRY_LABEL));
    listeners.put(CHILD_COUNTRY_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_EMAIL_LABEL,
		  new LabelInitListener(CHILD_EMAIL_LABEL));
    listeners.put(CHILD_EMAIL_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_CONTRACTNUM_LABEL,
		  new LabelInitListener(CHILD_CONTRACTNUM_LABEL));
    listeners.put(CHILD_CONTRACTNUM_VALUE,
		  new TextInitListener(null));
    listeners.put(CHILD_PHONE_LABEL,
		  new LabelInitListener(CHILD_PHONE_LABEL));
    listeners.put(CHILD_PHONE_VALUE,
		  new TextInitListener(null));

    return listeners;
  }
  
  /**
   * Fills the display fields either from the services or, after an
   * invalid entry, from the submitted request parameters.
   */
  public final void beginDisplay(DisplayEvent event) {
    // The base class display runs first, before the field values below are set.
    super.beginDisplay(event);
    // Submitted field names carry the page title child name as a prefix, for example
    // "GeneralSetup.Pass.Value" for the pass limit.
    final String PREFIX = CHILD_PAGE_TITLE;
    HttpServletRequest req = getHttpRequest();
    String mpStr = null;
    String meStr = null;
    
    String contact = null;
    String customer = null;
    String name = null;
    String address = null;
    String city = null;
    String state = null;
    String zip = null;
    String country = null;
    String email = null;
    String contract = null;
    String phone = null;
        
    String hourStr = null;
    String minStr = null;
    String timeZone = null;    
    
    // Normal path: values come from the services. After a rejected Save, the else branch repeats
    // the submitted request values instead.
    if (completeEntries) {
      try {
	// A diagnostic session is opened for the user before the options are read.
	helper.openDiagTestSession(userId);
	GlobalTestOptions opt = helper.getDiagGlobalOptions(userId);
        // A missing options object is reported, but 0 is still displayed for both limits.
        if (opt == null) {
	  reportRetrievalError(
	      new Exception("GlobalTestOptions instance is null."));
	  mpStr = "0";
	  meStr = "0";
	} else {
	  // Appending the int to an empty string gives its decimal text; for example, maxPasses 3
	  // gives "3".
	  mpStr = new StringBuffer().append("").
	      append(opt.getMaxPasses()).toString();
	  meStr = new StringBuffer().append("").
	      append(opt.getMaxErrors()).toString();
	}
   
        String localized = null;
        // The RA time must be a two-element array of hour then minute. For example, {3, 0}
        // displays hour "3" and minute "0"; the hour is shown unpadded, exactly as returned.
        int[] time = ra_datahelper.getRATime();
        if ((time!= null) && (time.length == 2)) {
          hourStr = String.valueOf(time[0]);
          minStr = String.valueOf(time[1]);
        }
        else {
          // Any other shape, including null, raises ApplicationErrorException with a localized
          // message instead of displaying a time.
          localized = LocalizeUtil.getLocalizedMessage(
                            "Invalid return from getRATime()", locale);
          throw new ApplicationErrorException(localized);
        }
        // A failure anywhere earlier in this try also skips the time zone, which leaves the label
        // blank.
        timeZone = ra_datahelper.getTimeZone();       
      } catch (RemoteServiceException re) {
        // Each failure here becomes a general retrieval alert. Fields not yet read stay null and
        // show their defaults.
        reportRetrievalError(re);
      } catch (RemoteException re) {
        reportRetrievalError(re);
      } catch (IndexOutOfBoundsException iobe) {
        reportRetrievalError(iobe);
      }
      // Contact details are read in their own try block, so a diagnostic or RA failure above does
      // not stop them from loading.
      try {
	ContactInformation info = adm_helper.getSiteProperties();
	if (info == null) {
	  reportRetrievalAdmError(
	      new Exception("Administration Service " +
		"failed to retrieve the site contact information."));
	  // The site contact fields below are left unset, so they show blank on this pass.
	} else {
	contact = info.getContact();
	customer = info.getCustomer();
	name = info.getSiteName();
	address = info.getSiteAddress();
	city = info.getCity();
	state = info.getState();
	zip = info.getZip();
	country = info.getCountry();
	email = info.getEmail();
	contract = info.getContract();
	phone = info.getPhone();        
	}
      } catch (RemoteServiceException re) {
	// Each failure reports a site-contact retrieval alert and leaves the contact fields blank.
	reportRetrievalAdmError(re);
      } catch (AdministrationException ae) {
	reportRetrievalAdmError(ae);
      } catch (RemoteException re) {
	reportRetrievalAdmError(re);
      }
      
    } else {
      // The submitted parameters here use the CHILD_PAGE_TITLE + "." prefix, as handleRequest
      // does.
      mpStr = req.getParameter(PREFIX + "." + CHILD_DIAG_PASS);
      meStr = req.getParameter(PREFIX + "." + CHILD_DIAG_ERROR);
      
      // Hour and minute come back as the drop-down values that were posted.
      hourStr = req.getParameter(PREFIX + "." + CHILD_RA_HOUR);
      minStr = req.getParameter(PREFIX + "." + CHILD_RA_MIN);      
      
      // Parameters missing from the request come back null and are displayed as empty strings
      // below.
      contact = req.getParameter(PREFIX + "." + CHILD_CONTACT_VALUE);
      customer = req.getParameter(PREFIX + "." + CHILD_CUSTOMER_VALUE);
      name = req.getParameter(PREFIX + "." + CHILD_NAME_VALUE);      
      address = req.getParameter(PREFIX + "." + CHILD_ADDR_VALUE);
      city = req.getParameter(PREFIX + "." + CHILD_CITY_VALUE);
      state = req.getParameter(PREFIX + "." + CHILD_STATE_VALUE);
      zip = req.getParameter(PREFIX + "." + CHILD_ZIP_VALUE);
      country = req.getParameter(PREFIX + "." + CHILD_COUNTRY_VALUE);
      email = req.getParameter(PREFIX + "." + CHILD_EMAIL_VALUE);
      contract = req.getParameter(PREFIX + "." + CHILD_CONTRACTNUM_VALUE);
      phone = req.getParameter(PREFIX + "." + CHILD_PHONE_VALUE);      
    }
    
    // A null value becomes an empty field rather than the text "null".
    setDisplayFieldValue(CHILD_DIAG_PASS, (mpStr == null) ? "" : mpStr);
    setDisplayFieldValue(CHILD_DIAG_ERROR, (meStr == null) ? "" : meStr);

    // Without a stored or posted time, the menus default to "03" and "00".
    setDisplayFieldValue(CHILD_RA_HOUR, (hourStr == null) ? "03" : hourStr);
    setDisplayFieldValue(CHILD_RA_MIN, (minStr == null) ? "00" : minStr);
    // The time-zone string fills the label child. It is empty when retrieval failed, and also in
    // the repeat branch, which never reads it.
    setDisplayFieldValue(CHILD_RA_TIME_LABEL, 
                         (timeZone == null) ? "" : timeZone);
    
    setDisplayFieldValue(CHILD_CONTACT_VALUE,
                         (contact == null) ? "" : contact);  
    setDisplayFieldValue(CHILD_CUSTOMER_VALUE,
                         (customer == null) ? "" : customer);  
    setDisplayFieldValue(CHILD_NAME_VALUE,
                         (name == null) ? "" : name);  
    setDisplayFieldValue(CHILD_ADDR_VALUE,
                         (address == null) ? "" : address);        
    setDisplayFieldValue(CHILD_CITY_VALUE,
                         (city == null) ? "" : city);
    setDisplayFieldValue(CHILD_STATE_VALUE,
                         (state == null) ? "" : state);    
    setDisplayFieldValue(CHILD_ZIP_VALUE,
                         (zip == null) ? "" : zip);
    setDisplayFieldValue(CHILD_COUNTRY_VALUE,
                         (country == null) ? "" : country);
    setDisplayFieldValue(CHILD_EMAIL_VALUE,
                         (email == null) ? "" : email);
    setDisplayFieldValue(CHILD_CONTRACTNUM_VALUE,
                         (contract == null) ? "" : contract);
    setDisplayFieldValue(CHILD_PHONE_VALUE,
                         (phone == null) ? "" : phone);    
  }
  
  /**
   * Utility function to handle request parameters that need to
   * be preserved in the states of UI components.  The function
   * will be called in handleGetRequest() or before dispatching
   * event.
   *
   * @param qcn Name of the event or querycommandname of the get
   *            request.
   */
  protected final void handleRequest(String qcn) {
    // Debug output follows the bean's debugging switch, which is set again on each request.
    DEBUG.setFlag(isDebuggingOn());
    DEBUG.debug("(" + qcn + ")");
    
    HttpServletRequest req = getRequestContext().getRequest();
    
    // Raw strings are stored without parsing; beginUIDisplay validates them on Save.
    String mpStr = req.getParameter(
	CHILD_PAGE_TITLE + "." + CHILD_DIAG_PASS);
    String meStr = req.getParameter(
	CHILD_PAGE_TITLE + "." + CHILD_DIAG_ERROR);
    // Values are keyed by the bare child name, so getUIRequestContextValue(CHILD_DIAG_PASS) later
    // returns what was posted under "GeneralSetup.Pass.Value". A missing parameter is stored as
    // null.
    setUIRequestContextValue(CHILD_DIAG_PASS, mpStr);
    setUIRequestContextValue(CHILD_DIAG_ERROR, meStr);
    
    String raHourStr = req.getParameter(
        CHILD_PAGE_TITLE + "." + CHILD_RA_HOUR);
    String raMinStr = req.getParameter(
        CHILD_PAGE_TITLE + "." + CHILD_RA_MIN);
    setUIRequestContextValue(CHILD_RA_HOUR, raHourStr);
    setUIRequestContextValue(CHILD_RA_MIN, raMinStr);    
    
    String prefix = CHILD_PAGE_TITLE + ".";
    // Copies each of the eleven contact fields the same way: the bare name is the key and the
    // prefixed name is the parameter.
    for (int i=0; i<SITEPROPS_ENTRIES.length; i++) {
      String tmpstr = SITEPROPS_ENTRIES[i];
      String val = req.getParameter(prefix + SITEPROPS_ENTRIES[i]);
      setUIRequestContextValue(tmpstr, val);
    }
  }
  
  /**
   * For each qcn or the equivalent action event to get the display
   * value before sending the response html to the client.
   *
   * @param action either a query command name or a push button's
   *               action event name
   */
  protected final void beginUIDisplay(String action) {
    // The assertion runs only when assertions are enabled. Otherwise a null action passes through
    // and matches no branch.
    assert action != null : "Action supplied to beginUIDisplay is null";
    
    DEBUG.debug("(" + action + ")");	    
    
    HttpServletRequest req = getHttpRequest();
    // When the request carries esm.fromBC=true, the method returns before touching any flag, so
    // nothing is validated or saved.
    String fromBC = req.getParameter("esm.fromBC");
    if ("true".equals(fromBC)) return;
    
    if (CHILD_PAGE_BUTTON_RESET.equals(action)) resetEntries = true;
    
    String errDiagMsg = "";
    String errRAMsg = "";
    String errInfoMsg = "";
    
    int maxPass = 0;
    int maxError = 0;
    ContactInformation info = null;
    int raTimeHour = 0;
    int raTimeMin = 0;    
    
    // Only Save validates and writes. Any other action ends here, with the reset flag as its only
    // change.
    if (CHILD_PAGE_BUTTON_SAVE.equals(action)) {
      try {
	String mpStr = (String)getUIRequestContextValue(CHILD_DIAG_PASS);
	String meStr = (String)getUIRequestContextValue(CHILD_DIAG_ERROR);
	// Integer.parseInt throws NumberFormatException on null or non-numeric text, so a missing
	// field counts as invalid.
	maxPass = Integer.parseInt(mpStr);
	maxError = Integer.parseInt(meStr);
	// Zero is accepted and only negative limits are rejected. For example, "-1" throws here and is
	// caught below.
	if (maxPass < 0)
	  throw new IllegalArgumentException(
	      "maximum passes must be a natural number.");
	if (maxError < 0)
	  throw new IllegalArgumentException(
	      "maximum errors must be a natural number.");
      } catch (NumberFormatException ne) {
	// NumberFormatException extends IllegalArgumentException, so this narrower catch must come
	// first. Both catches lead to the same invalid-entry message.
	errDiagMsg = GENERAL_WARN_INVALID_ENTRY_MSG;
      } catch (IllegalArgumentException ie) {
	errDiagMsg = GENERAL_WARN_INVALID_ENTRY_MSG;
      }
      
      // Parsing is the only check applied to the update time here. A blank or non-numeric hour or
      // minute sets the RA message.
      try {
	String raHourStr = (String)getUIRequestContextValue(CHILD_RA_HOUR);        
	String raMinStr = (String)getUIRequestContextValue(CHILD_RA_MIN);
      	raTimeHour = Integer.parseInt(raHourStr);
      	raTimeMin = Integer.parseInt(raMinStr);       
      } catch (NumberFormatException ne) {
        errRAMsg = RA_INVALID_TIME;
      }

      try {
        info = new ContactInformation();
        
        boolean complete = true;
        String prop = null;
        // Stops at the first required field that is null or empty. For example, a blank city sets
        // complete to false without checking zip, country or email.
        for (int i=0; i<NEED_COMPLETE_ENTRIES.length; i++) {
          prop = (String)getUIRequestContextValue(NEED_COMPLETE_ENTRIES[i]);
          if ((prop == null) || ("".equals(prop))) {
            complete = false;
            break;
          }
        }
        
        // All eleven fields are copied, optional ones included, with null turned into an empty
        // string so that each setter gets a non-null value.
        prop = (String)getUIRequestContextValue(CHILD_CONTACT_VALUE);
        info.setContact((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_CUSTOMER_VALUE);
        info.setCustomer((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_NAME_VALUE);
        info.setSiteName((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_ADDR_VALUE);
        info.setSiteAddress((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_CITY_VALUE);
        info.setCity((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_STATE_VALUE);
        info.setState((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_ZIP_VALUE);
        info.setZip((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_COUNTRY_VALUE);
        info.setCountry((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_EMAIL_VALUE);
        info.setEmail((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_CONTRACTNUM_VALUE);
        info.setContract((prop == null) ? "" : prop);
        prop = (String)getUIRequestContextValue(CHILD_PHONE_VALUE);
        info.setPhone((prop == null) ? "" : prop);
        
        // The object is still fully built when a required field is missing; only the message marks
        // it as not to be stored.
        if (!complete) errInfoMsg = SITEPROPS_WARN_MISSING_ENTRY_MSG;
      } catch (Exception re) {
        // Any exception while building the object, such as a failed String cast, is treated as
        // missing entries.
        errInfoMsg = SITEPROPS_WARN_MISSING_ENTRY_MSG;
      }
      
      // Writes happen only when all three checks passed, with an empty string meaning no problem.
      if (errDiagMsg.equals("") && 
          errRAMsg.equals("") && errInfoMsg.equals("")) {
	try {
	  // The three stores run in order inside one try. A failure in the diagnostic or RA step skips
	  // the later stores, and earlier successful stores are not undone.
	  helper.setDiagGlobalOptions(userId, maxPass, maxError);
          ra_datahelper.setRATime(raTimeHour, raTimeMin);
	  adm_helper.setSiteProperties(info);	  
	} catch (RemoteServiceException re) {
	  reportSaveError(re);
	} catch (RemoteException re) {
	  reportSaveError(re);
	} catch (AdministrationException ae) {
	  reportSaveError(ae);
	}
      } else {
	// Clearing the flag makes beginDisplay show the posted values so the user can correct them.
	completeEntries = false;
	// The three message keys are passed as arguments, with an empty string for each check that
	// passed.
	setInlineAlert("warning", GENERAL_WARN_TITLE,
	    null, "admin.general.warn.msg", 
	    new String[] { errDiagMsg, errRAMsg, errInfoMsg });        
      }
    }
  }
  /**
   * Converts a 24-hour value to a 12-hour string and marker. 0 gives "12" a.m., 12 gives "12"
   * p.m., 9 gives "9" a.m., and 15 gives "3" p.m.
   */
  private ArrayList getHHFromAbsolute(int hh) {
    ArrayList time = new ArrayList();
    if (hh == 0) {
      time.add("12");
      time.add(RA_AM_VALUE); 
    } else if (hh == 12) {
      time.add("12");
      time.add(RA_PM_VALUE);              
    } else if (hh >0 && hh < 12) {
      time.add(new StringBuffer().append("").append(hh).toString());
      time.add(RA_AM_VALUE);              
    } else if (hh > 12 && hh < 24) {
      hh -= 12;
      time.add(new StringBuffer().append("").append(hh).toString());
      time.add(RA_PM_VALUE);              
    } else {
      // Hours outside 0 to 23 raise a retrieval alert and return an empty list, so a caller must
      // check its size before reading two elements.
      reportRetrievalError(
          new Exception("Invalid hh or mm returned from RA Service Admin"));
    }   
    return time;
  }  
  /**
   * Inverse of getHHFromAbsolute: 12 a.m. gives 0, 3 p.m. gives 15, and 12 p.m. stays 12. ampmStr
   * must not be null, since equals is called on it. Any other marker returns hh unchanged.
   */
  private int getAbsoluteHH(int hh, String ampmStr) {
    int hour = hh;
    if (ampmStr.equals(RA_AM_VALUE)) {
      hour = (hh == 12) ? 0 : hh;
    } else if (ampmStr.equals(RA_PM_VALUE)) {
      hour = (hh != 12) ? (hh + 12) : hh;
    }
    return hour;    
  }
  
  /**
   * Takes the name from the SSO token of the current request. An SSOException is logged and
   * traced, and the name then falls back to "unknown.user".
   */
  String getUserId() {
    String uid = null;
    
    try {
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
    // The fallback also covers a principal whose name is null.
    if (uid == null) uid = "unknown.user";
    return uid;
  }  
  
  
  // report exception while looking up the services
  void reportServiceException(ServiceException se) {
    // Sets a generic service-not-found error alert, then logs the localized message and traces the
    // full exception. getListeners calls it for a failed lookup of either service.
    setInlineAlert("error", 
	"admin.error.svc_not_found.title",
	null, "admin.error.svc_not_found.msg",
	null);
    error("Diagnostic Test Service Not Found",
	se.getLocalizedMessage());
    trace("Lookup Diagnostic Test Service Failed", se);
  }
  
  /**
   * Used for each failure while reading the diagnostic options or the RA time, including the
   * null-options case in beginDisplay.
   */
  void reportRetrievalError(Exception e) {
    setInlineAlert("error", GENERAL_ERROR_TITLE, null,
	GENERAL_ERROR_RETRIEVAL_MSG, null);
    error("Failed to retrieve general setup information",
	e.getLocalizedMessage());
    trace("Failed to retrieve general setup information", e);
  }
  
  /**
   * Reports any failed store during Save, site contact stores included.
   */
  void reportSaveError(Exception e) {
    setInlineAlert("error", GENERAL_ERROR_TITLE, null,
	GENERAL_ERROR_SAVE_MSG, null);    
    error("Failed to store general setup information",
	e.getLocalizedMessage());
    trace("Failed to store general setup information", e);
  }
  
  /**
   * Shows the invalid-entry warning as its own alert, without logging.
   */
  void reportInvalidEntryWarning() {
    setInlineAlert("warning", GENERAL_WARN_TITLE, null,
	GENERAL_WARN_INVALID_ENTRY_MSG, null);        
  }
  
  /**
   * Same alert as reportServiceException, with log text for the administration service.
   */
  void reportServiceAdmException(ServiceException se) {
    setInlineAlert("error", 
	"admin.error.svc_not_found.title",
	null, "admin.error.svc_not_found.msg",
	null);
    error("Administration Service Not Found",
	se.getLocalizedMessage());
    trace("Lookup Administration Service Failed", se);    
  }
  
  /**
   * Used by beginDisplay for each failure reading the site contact information, including a null
   * result.
   */
  void reportRetrievalAdmError(Exception e) {
    setInlineAlert("error", SITEPROPS_ERROR_TITLE, null,
	SITEPROPS_ERROR_RETRIEVAL_MSG, null);        
    error("Failed to retrieve site contact information",
	e.getLocalizedMessage());
    trace("Failed to retrieve site contact information", e);
  }
  
  /**
   * Site-contact counterpart of reportSaveError, using the store message key.
   */
  void reportStoreAdmError(Exception e) {
    setInlineAlert("error", SITEPROPS_ERROR_TITLE, null,
	SITEPROPS_ERROR_STORE_MSG, null);            
    error("Failed to store site contact information",
	e.getLocalizedMessage());
    trace("Failed to store site contact information", e);
  }
}
