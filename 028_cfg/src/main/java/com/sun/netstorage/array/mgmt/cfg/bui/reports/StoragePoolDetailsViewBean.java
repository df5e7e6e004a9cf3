package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.AddStorageImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.NewVolumeImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * StoragePool details page functionality.
 *
 */
public class StoragePoolDetailsViewBean extends SEWizardViewBeanBase {

  /** name of html file */
  private static final String PAGE_NAME = "StoragePoolDetails";

  /** tab it is a part of */
  private static final int TAB_NAME = 40;

  /** default display URL */
  private static final String DEFAULT_DISPLAY_URL =
      "/jsp/reports/StoragePoolDetails.jsp";

  /**
   * Name of the child for the storage pool name
   */
  public static final String CHILD_NAME_VALUE = "nameValue";

  /**
   * Name of the child for the storage pool description
   */
  public static final String CHILD_DESCRIPTION_VALUE = "descriptionValue";

  /**
   * Name of the child for the storage profile
   */
  public static final String CHILD_PROFILE_VALUE = "profileValue";

  /**
   * Name of the child for the storage pool domain
   */
  public static final String CHILD_DOMAIN_VALUE = "domainValue";

  /**
   * Name of the child for the in-use-state
   */
  public static final String CHILD_STATE_VALUE = "stateValue";

  /**
   * Name of the child for the total already formated string for capacity
   */
  public static final String CHILD_TOTALCAPACITY_VALUE = "totalcapacityValue";

  /**
   * Name of the child for the configured already formated string for capacity
   */
  public static final String CHILD_CONFIGUREDCAPACITY_VALUE =
      "configuredcapacityValue";

  /**
   * Name of the child for the available already formated string for capacity
   */
  public static final String CHILD_AVAILABLECAPACITY_VALUE =
      "availablecapacityValue";

  /**
   * Name of the child for the HREF back to the storage pools summary page
   */
  public static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

  /**
   * Name of the child for the BreadCrumb
   */
  private static final String CHILD_BREADCRUMB = "BreadCrumb";

  /**
   * Name of the child for alert
   */
  private static final String CHILD_ALERT = "Alert";

  private static final String CHILD_DELETE_BUTTON = "DeleteButton";

  // hidden field that tells us if we have volume(s) to add
  private static final String CHILD_HIDDEN_STORAGE_AVAILABLE =
      "HiddenStorageAvailable";
  // hidden field that has the message to display if no Volume(s) to add
  private static final String CHILD_HIDDEN_NO_STORAGE_MSG = "HiddenNoStorageMsg";
  // prompt for the double click selection
  private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
  // hidden fields for description field validations
  private static final String CHILD_HIDDEN_DESCRIPTIONVAL =
      "descriptionValidation";
  private static final String CHILD_HIDDEN_DESCPROMPTSTRING = "descCheckPrompt";
  // hidden fields for name field validations
  private static final String CHILD_HIDDEN_NAMEVAL = "nameValidation";
  private static final String CHILD_HIDDEN_NAMEPROMPTSTRING = "nameCheckPrompt";
  private static final String CHILD_HIDDEN_NONAMEPROMPTSTRING = "NoNamePrompt";

  // New Volume Wizard - JATO
  private static final String CHILD_NEWVOLUME_WIZARD = "NewVolumeWizard";
  private static final String CHILD_NEWVOLUME_FORWARD_CHILD =
      "NewVolumeForwardToViewbean";
  private String newVolWizardImplKey = null;
  private String newVolWizardModelKey = null;
  private SEWizardModel newVolWizardModel = null;

  // Add Storage Wizard - JATO
  private static final String CHILD_ADDSTORAGE_WIZARD = "AddStorageWizard";
  private static final String CHILD_ADDSTORAGE_FORWARD_CHILD =
      "AddStorageForwardToViewbean";
  private String addStorageWizardImplKey = null;
  private String addStorageWizardModelKey = null;
  private SEWizardModel addStorageWizardModel = null;

  // define the model objects
  private CCPageTitleModel pageTitleModel = null;
  private CCPropertySheetModel propertySheetModel = null;
  private StoragePoolSubReportsModel subModel;

  /** wizard processing tracking state */
  private static final String PROCESSING_WIZARD = "PROC_WZ";

  private StoragePoolInterface storagePool;

  // lazily loaded classes for child and view bean lookups
  static Class ccHrefClass;
  static Class ccBreadCrumbsClass;
  static Class basicCommandFieldClass;
  static Class ccHiddenFieldClass;
  static Class storagePoolsByArraySummaryViewBeanClass;
  static Class storagePoolsSummaryViewBeanClass;
  static Class vDisksSummaryViewBeanClass;
  static Class volumesSummaryViewBeanClass;

/**
 * Constructor which registers the children and creates the models.
 */
  public StoragePoolDetailsViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

    // create the model objects
    createPageTitleModel();
    createPropertySheetModel();

    registerChildren();
  }

  /**
   * Registers all children objects with this viewbean. This allows the
   * container (Jato) to manage this child. It is important to note
   * that this only registers children and the actual creation is done
   * elsewhere.
   */
  protected void registerChildren() {
    // register children for the supported views
    super.registerChildren();
    registerChild(CHILD_BACKTOINDEX_HREF,
        (ccHrefClass == null) ?
        (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
        ccHrefClass);
    registerChild(CHILD_BREADCRUMB,
        (ccBreadCrumbsClass == null) ?
        (ccBreadCrumbsClass = loadClass("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) :
        ccBreadCrumbsClass);
    registerChild(CHILD_NEWVOLUME_FORWARD_CHILD,
        (basicCommandFieldClass == null) ?
        (basicCommandFieldClass = loadClass("com.iplanet.jato.view.BasicCommandField")) :
        basicCommandFieldClass);
    registerChild(CHILD_ADDSTORAGE_FORWARD_CHILD,
        (basicCommandFieldClass == null) ?
        (basicCommandFieldClass = loadClass("com.iplanet.jato.view.BasicCommandField")) :
        basicCommandFieldClass);

    registerChild(
        CHILD_DBCLICKPROMPT,
        (ccHiddenFieldClass == null) ?
        (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);

    registerChild(CHILD_HIDDEN_DESCRIPTIONVAL,
        (ccHiddenFieldClass == null) ?
        (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);
    registerChild(CHILD_HIDDEN_DESCPROMPTSTRING,
        (ccHiddenFieldClass == null) ?
        (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);

    registerChild(CHILD_HIDDEN_NAMEVAL,
        (ccHiddenFieldClass == null) ?
        (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);
    registerChild(CHILD_HIDDEN_NAMEPROMPTSTRING,
        (ccHiddenFieldClass == null) ?
        (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);
    registerChild(CHILD_HIDDEN_NONAMEPROMPTSTRING,
        (ccHiddenFieldClass == null) ?
        (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);

    ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    PropertySheetUtil.registerChildren(this, propertySheetModel);
  }

  /**
   * Creates child views and sets them up.
   *
   * This includes PropertySheet, PageTitle, BreadCrumbs
   *
   * @param name Name of child view to create, nulls not allowed.
   * @return newly constructed View object to manage this child.
   *
   */
  protected View createChild(String name) {
    if (super.isChildSupported(name)) {
      return super.createChild(name);
    } else if (name.equals(CHILD_NEWVOLUME_FORWARD_CHILD)) {
      BasicCommandField child =
          new BasicCommandField(this, name);

      return child;

    } else if (name.equals(CHILD_NEWVOLUME_WIZARD)) {
      CCWizardWindowModel wizardModel = getNewVolumeWizardWindowModel();
      CCWizardWindow child = new
          CCWizardWindow(this, wizardModel, name,
          "se6920ui" + ".bui.storagepool.details" +
          ".pageAction.newvolume");
      // Block adding volumes if not storage user
      HttpSession session = RequestManager.getSession();
      ActiveUserInfo aui =
          (ActiveUserInfo) session.getAttribute("UserInfo");
      if (aui != null && !aui.username.equals("storage")) {
        child.setDisabled(true);
      }

      return child;
    } else if (name.equals(CHILD_ADDSTORAGE_FORWARD_CHILD)) {
      return new BasicCommandField(this, name);
    } else if (name.equals(CHILD_ADDSTORAGE_WIZARD)) {
      CCWizardWindowModel wizardModel = getAddStorageWizardWindowModel();
      CCWizardWindow child = new
          CCWizardWindow(this, wizardModel, name,
          "se6920ui" + ".bui.storagepool.details" +
          ".pageAction.addtopool");

      return child;
    } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
      return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
    } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
      View child = PropertySheetUtil.createChild(this, propertySheetModel, name);
      if (name.equals(CHILD_NAME_VALUE)) {
        ((CCTextField) child).setMaxLength(16);
        ((CCTextField) child).setSize(30);
      }
      if (name.equals(CHILD_DESCRIPTION_VALUE)) {
        ((CCTextField) child).setMaxLength(64);
        ((CCTextField) child).setSize(80);
      }
      return child;
    } else if (name.equals(CHILD_BREADCRUMB)) {
      CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
      CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
      return child;
    } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
      // create the href for back to Storage Pools
      return new CCHref(this, name, null);
    } else if (name.equals(CHILD_DBCLICKPROMPT)) {
      // create a hidden field containing the localized double click
      // prompt so that it can be used by the page.
      return new CCHiddenField(this, name,
          UIUtil.getBUIString("se6920ui" +
          ".bui.storagepool.details." +
          "action.dbclickprompt"));
    } else if (name.equals(CHILD_HIDDEN_DESCRIPTIONVAL)) {
      return new CCHiddenField(this, name,
          "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]" +
          "*");
    } else if (name.equals(CHILD_HIDDEN_DESCPROMPTSTRING)) {
      return new CCHiddenField(this, name,
          UIUtil.getBUIString("se6920ui" +
          ".bui.storagepool.details" +
          ".action.DescCheckPrompt"));
    } else if (name.equals(CHILD_HIDDEN_NAMEVAL)) {
      return new CCHiddenField(this, name,
          "[A-Za-z0-9\\_\\-]+");
    } else if (name.equals(CHILD_HIDDEN_NAMEPROMPTSTRING)) {
      return new CCHiddenField(this, name,
          UIUtil.getBUIString("se6920ui" +
          ".bui.storagepool.details" +
          ".action.NameCheckPrompt"));
    } else if (name.equals(CHILD_HIDDEN_NONAMEPROMPTSTRING)) {
      return new CCHiddenField(this, name,
          UIUtil.getBUIString("se6920ui" +
          ".bui.storagepool.details" +
          ".action.NoNameCheckPrompt"));
    } else {
      // child name is not recognized, fall flat on our face as no one
      // should call this with a bad name.
      throw new IllegalArgumentException("Invalid child name [" + name + "]");

    }
  }

  /**
   * In here we get the data, load the models and set the settings in the
   * page just before it is displayed.
   *
   * We don't do any actual processing of the button event here as it has
   * not yet been received. Each button has a RequestInvocationEvent
   * that occurs when you hit it. This is what is used to determine what happened.
   *
   * @param event the displayevent from Jato that indicates when a page is
   * getting ready to be displayed to the user.
   *
   * @throws ModelControlException if there is a problem setting a value in the
   * model.
   */
  public void beginDisplay(DisplayEvent event)
      throws ModelControlException {

    // Let super have its way with this
    super.beginDisplay(event);

    // Make sure we disable the wizard button on the Page
    // if needed. Note you cannot get the RequestContext from
    // getRequestContext as a RequestContext is not active yet (
    // in this life cycle phase).
    RequestContext rq = RequestManager.getRequestContext();
    HttpServletRequest httprq = rq.getRequest();
    Boolean proc_wz = (Boolean) httprq.getAttribute(PROCESSING_WIZARD);
    if (proc_wz != null && proc_wz.booleanValue()) {
      CCWizardWindow wz_vol = (CCWizardWindow)
          getChild(CHILD_NEWVOLUME_WIZARD);


      wz_vol.setDisabled(true);
    }

    // Wizard page session vars need to be set. This is done after
    // the super is done as the wizard model keys are only available
    // once the display event occurs.
    setWizardPageSessionAttributes();

    // Extract the data and load the models. Not germane to the wizard
    // but needs to be done before the page is displayed.
    loadPropertiesData();
  }

  /**
   * Callback from action href. It takes you back to the storage pools
   * summary page.
   */
  public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

    String fromByArrayFlag =
        (String) getPageSessionAttribute("FromByArray");
    Trace.verbose(this,
        "handleBackToIndexHrefRequest",
        "FromByArray:" + fromByArrayFlag);


    // Set this so reports index page knows which seg were on
    RequestContext rq = RequestManager.getRequestContext();
    HttpServletRequest httprq = rq.getRequest();
    HttpSession session = httprq.getSession();
    session.setAttribute("VwInPS", Boolean.TRUE);

    ViewBean targetView = null;
    // Determine which summry page we came from. If came from 'by array' page
    // then 'FromByArray' session var will be set, which should indicate that
    // target viewBean will be 'StoragePoolsByArraySummaryViewBean'
    if (fromByArrayFlag != null &&
        "t".compareTo(fromByArrayFlag) == 0) {
      // set target viewBean
      targetView = getViewBean(
          (storagePoolsByArraySummaryViewBeanClass == null) ?
          (storagePoolsByArraySummaryViewBeanClass =
          loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsByArraySummaryViewBean")) :
          storagePoolsByArraySummaryViewBeanClass);
    } else {
      // set target viewBean
      targetView = getViewBean(
          (storagePoolsSummaryViewBeanClass == null) ?
          (storagePoolsSummaryViewBeanClass =
          loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean")) :
          storagePoolsSummaryViewBeanClass);
    }
    // In any case forward to target viewBean
    targetView.forwardTo(RequestManager.getRequestContext());
  }

  /**
   * Action handler for the save.  Note that we only save the name and description.
   */
  public void handleSaveButtonRequest(RequestInvocationEvent event)
      throws ServletException, IOException {
    StoragePoolInterface object = null;

    try {
      Collection key = (Collection) getPageSessionAttribute("CurPool");
      object = getStoragePoolByKey(key);
    } catch (ConfigMgmtException cex) {
      Trace.error(this, "handleSaveButtonRequest",
          cex);
      SEAlertComponent.error(this,
          "se6x20ui" + ".error.saving", cex);
      forwardTo(getRequestContext());
      return;
    }


    SETransaction trans = new SETransaction(
        "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");

    DisplayField ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
    String newValue = (String) ctrl_id.getValue();
    String curValue = object.getName();

    // see if we have any change in name
    if (newValue != null &&
        !newValue.equals(curValue)) {

      try {
        Trace.verbose(this,
            "handleSaveButtonRequest",
            "Saving name: " + newValue);
        object.setName(newValue);
        trans.addSuccessfulOperation("se6920ui" +
            ".bui.volume.details.name");
      } catch (ConfigMgmtException cex) {
        Trace.error(this,
            "handleSaveButtonRequest", cex);
        trans.addFailedOperation("se6920ui" +
            ".bui.volume.details.name", cex);
      }
    } else {
      Trace.verbose(this,
          "handleSaveButtonRequest",
          "No name change");
    }

    // check for a changed description
    ctrl_id = (DisplayField) getChild(CHILD_DESCRIPTION_VALUE);
    newValue = (String) ctrl_id.getValue();
    curValue = object.getDescription();
    if (!newValue.equals(curValue)) {
      try {
        Trace.verbose(this,
            "handleSaveButtonRequest",
            "Saving description: " + newValue);
        object.setDescription(newValue);
        trans.addSuccessfulOperation("se6920ui" +
            ".bui.volume.details.description");
      } catch (BadParameterException bpe) {
        Trace.verbose(this,
            "handleSaveButtonRequest", bpe);
        trans.addFailedOperation("se6920ui" +
            ".bui.volume.details.description", bpe);
      }
    } else {
      Trace.verbose(this,
          "handleSaveButtonRequest",
          "No description change");
    }

    // Process the transaction
    if (trans.isAnyOperations()) {
      if (trans.isAnySuccess()) {
        try {
          Trace.verbose(this,
              "handleSaveButtonRequest", "Saving...");
          object.save();
          Trace.verbose(this,
              "handleSaveButtonRequest", "Saved");
          if (trans.isAnyFailure()) {
            // Are there any failures
            SEAlertComponent.error(this,
                "se6920ui" +
                ".error.storagepool" +
                ".details" +
                ".somesavefailed",
                trans.getDelimitedFailureList());
          } else {
            // Nope all successful and all saved
            SEAlertComponent.info(this,
                "se6920ui.savesuccessful", "");
          }
        } catch (ConfigMgmtException cex) {
          // we failed when actually trying to save
          Trace.error(this,
              "handleSaveButtonRequest", cex);
          Trace.error(this,
              "handleSaveButtonRequest", "Saved:  " +
              trans.getDelimitedSuccessList());
          Trace.error(this,
              "handleSaveButtonRequest", "Failed: " +
              trans.getDelimitedFailureList());
          SEAlertComponent.error(this,
              "se6x20ui" + ".error.error", cex);
        }
      } else {
        // Everything failed, so nothing is saved since we have
        // no successful validations here.
        Trace.error(this,
            "handleSaveButtonRequest",
            "No changes to save!");
        Trace.error(this, "handleSaveButtonRequest",
            "Failed: " + trans.getDelimitedFailureList());
        SEAlertComponent.error(this, "se6920ui" +
            ".error.storagepool.details." +
            "savefailed",
            trans.getDelimitedFailureList());
      }
    } else {
      Trace.verbose(this,
          "handleSaveButtonRequest",
          "No changes made to be saved!");
      SEAlertComponent.info(this,
          "se6920ui.nosaveneeded", "");
    }

    // Back to the properties display
    forwardTo(getRequestContext());
  }

  /**
   * Action handler for the reset.
   */
  public void handleResetButtonRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

    // Since we are not saving anything anyway we really have nothing
    // to do here.
    forwardTo(getRequestContext());
  }


  /**
   * Action handler for the delete that should be enabled. It deletes
   * a storage pool and returns to the summary page with a message saying
   * that the pool was deleted.
   */
  public void handleDeleteButtonRequest(RequestInvocationEvent event)
      throws ServletException, IOException {
    ConfigContext cfgctx = (ConfigContext)
        getSession().getAttribute("ConfigContext");
    Collection key = (Collection) getPageSessionAttribute("CurPool");
    MethodCallStatus status = null;

    try {
      ManageStoragePoolsInterface mgr =
          ManageStoragePoolsFactory.getManager();
      mgr.init(cfgctx, null);
      StoragePoolInterface pool = mgr.getByKey(key);
      String name = pool.getName();
      status = mgr.delete(key);

      if (UIUtil.isMCSSuccess(status)) {
        Trace.verbose(this,
            "handleDeleteButtonRequest",
            "Profile deleted");

        // return to the summary page with a message saying that
        // the pool has been deleted.
        ViewBean targetView = getViewBean(
            (storagePoolsSummaryViewBeanClass == null) ?
            (storagePoolsSummaryViewBeanClass =
            loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean")) :
            storagePoolsSummaryViewBeanClass);

        SEAlertComponent.info((SEViewBeanBase) targetView,
            UIUtil.getBUIString1Subst(
            "se6920.pool.delete", name), "");
        targetView.forwardTo(getRequestContext());
        return;
      } else {
        Trace.error(this,
            "handleDeleteButtonRequest",
            "Error deleting storage pool.");

        Trace.error(this,
            "handleDeleteButtonRequest",
            UIUtil.getEnglishBUIString(
            "error.cim." +
            status.getReturnCode()));

        SEAlertComponent.error(this,
            "se6920ui." +
            "error.storagepool.details.deletefailed",
            "error.cim." +
            status.getReturnCode());
      }
    } catch (ConfigMgmtException cex) {
      Trace.error(this,
          "handleDeleteButtonRequest", cex);
      SEAlertComponent.error(this,
          "se6920ui" +
          ".error.storagepool.details.deletefailed",
          cex);
    } catch (ItemNotFoundException iex) {
      Trace.error(this,
          "handleDeleteButtonRequest", iex);
      SEAlertComponent.error(this,
          "se6920ui" +
          ".error.storagepool.details.deletefailed",
          iex);
    }

    forwardTo(getRequestContext());
  }

  /**
   * Starts the volume wizard.
   *
   * @param event The invocation event.
   */
  public void handleNewVolumeWizardRequest(RequestInvocationEvent event)
      throws ServletException, IOException {
    Trace.verbose(this,
        "handleNewVolumeWizardRequest",
        "Wizard is starting");
    // Make sure we disable the button
    RequestContext rq = getRequestContext();
    HttpServletRequest httprq = rq.getRequest();
    httprq.setAttribute(PROCESSING_WIZARD, Boolean.TRUE);

    // Forward back to pool page. Please note that when
    // the pool page is displayed, beginDisplay examines
    // this attribute and causes the wizard button
    // to be disabled.
    getParentViewBean().forwardTo(getRequestContext());
  }

  /**
   * The new volume wizard is done and the user hit finish. Processes
   * the wizard transaction and returns to this page.
   *
   * @param event The invocation event.
   */
  public void handleNewVolumeForwardToViewbeanRequest(RequestInvocationEvent event)
      throws ServletException, IOException {
    Trace.verbose(this,
        "handleNewVolumeForwardToViewbeanRequest",
        "Wizard is done");

    // Get the wizard model
    processWizardTransaction(
        getWizardModelInstance("NewVolumeWizard_ModelName"));

    // clear the reload data flag
    HttpSession session = getSession();
    session.removeAttribute("RELOAD_DATA");

    // Back to the details page for the storage pool
    forwardTo(getRequestContext());
  }

  /**
   * Starts the add storage wizard.
   *
   * @param event The invocation event.
   */
  public void handleAddStorageWizardRequest(RequestInvocationEvent event)
      throws ServletException, IOException {
    forwardTo(getRequestContext());
  }

  /**
   * The add storage wizard is done and the user hit finish. Processes
   * the wizard transaction and returns to this page.
   *
   * @param event The invocation event.
   */
  public void handleAddStorageForwardToViewbeanRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

    // Get the wizard model
    processWizardTransaction(
        getWizardModelInstance("AddStorageWizard_ModelName"));

    // clear the reload data flag
    HttpSession session = getSession();
    session.removeAttribute("RELOAD_DATA");

    // Back to the details page for the storage pool
    forwardTo(getRequestContext());
  }

  /**
   * Handle the HREF event that brings us to the volumes or vdisks summary page.
   */
  public void handleHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {
    Trace.methodBegin(this, "handleHrefRequest");
    ViewBean targetView = null;
    String link = (String) getDisplayFieldValue("Href");
    Trace.verbose(this, "handleHrefRequest", "Link to: " + link);

    if (link.equals("se6920ui" +
        ".bui.storagepool.details.subreport.row.vdisks")) {
      targetView = getViewBean(
          (vDisksSummaryViewBeanClass == null) ?
          (vDisksSummaryViewBeanClass =
          loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean")) :
          vDisksSummaryViewBeanClass);
    } else if (link.equals("se6920ui" +
        ".bui.storagepool.details.subreport.row.volumes")) {
      targetView = getViewBean(
          (volumesSummaryViewBeanClass == null) ?
          (volumesSummaryViewBeanClass =
          loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) :
          volumesSummaryViewBeanClass);
    }
    if (targetView != null) {

      // Set up a context filter
      ContextFilter filter = new
          ContextFilter(3);
      Collection key = (Collection) getPageSessionAttribute("CurPool");

      filter.addValue("POOL_KEY", new ArrayList(key));

      RequestContext rq = getRequestContext();
      HttpServletRequest httprq = rq.getRequest();
      HttpSession session = httprq.getSession();

      // now get the real pool name for the filter
      try {
        ManageStoragePoolsInterface mgr =
            ManageStoragePoolsFactory.getManager();
        ConfigContext cfgctx = (ConfigContext)
            session.getAttribute("ConfigContext");
        mgr.init(cfgctx, null);
        StoragePoolInterface pool = mgr.getByKey(key);
        filter.addValue("POOL_NAME", pool.getName());
        filter.addValue("POOL_DOMAIN_NAME",
            pool.getStorageDomainName());
        targetView.setPageSessionAttribute("ContextFilter",
            filter);
        targetView.forwardTo(getRequestContext());
      } catch (ConfigMgmtException cex) {
        // Log it and report the error.
        Trace.error(this, "handleHrefRequest", cex);
        SEAlertComponent.error(this, "se6x20ui" +
            ".error.error", cex);
        forwardTo(rq);
      }
    }
  }

  /**
   * Creates the property table model
   *
   * The column descriptor is first loaded from its XML representation.
   */
  private void createPropertySheetModel() {
    if (propertySheetModel == null) {
      propertySheetModel = PropertySheetUtil.createModel(
          "/jsp/reports/StoragePoolDetailsPropertySheet.xml");
      // set the model
      subModel = new StoragePoolSubReportsModel();
      propertySheetModel.setModel("SubReportsTable", subModel);
    }
  }

  /**
   * Creates the page title model
   *
   * The column descriptor is first loaded from its XML representation.
   */
  private CCPageTitleModel createPageTitleModel() {
    if (pageTitleModel == null) {
      pageTitleModel =
          ReportsPageTitleUtil.createModel("/jsp/reports" +
          "/StoragePoolDetailsPageTitle" +
          ".xml");
      // save button
      pageTitleModel.setValue("SaveButton", "se6920ui" +
          ".bui.storagepool.details.pageaction.save");
      // reset button
      pageTitleModel.setValue("ResetButton", "se6920ui" +
          ".bui.storagepool.details.pageaction.reset");
      // delete button
      pageTitleModel.setValue("DeleteButton", "se6920ui" +
          ".bui.storagepool.details.pageAction.delete");

      // Set Wizard Buttons
      pageTitleModel.setValue("NewVolumeButton",
          "se6920ui.bui.storagepool.details.pageAction.newvolume");
      pageTitleModel.setValue("AddToPoolButton",
          "se6920ui.bui.storagepool.details.pageAction.addtopool");

      pageTitleModel.setValue("PageViewMenu", "NULL");
    }
    return pageTitleModel;
  }

  /**
   * Loads the models up and sets up the wizards.
   *
   * Here, we disable or enable the Storage Pool Wizard.
   */
  private void loadPropertiesData() {

    boolean storageUser = false;
    try {
      // Get the data
      Collection key = (Collection) getPageSessionAttribute("CurPool");

      // To go get the information
      storagePool = getStoragePoolByKey(key);
      String name = storagePool.getName();
      String domainName = storagePool.getStorageDomainName();
      String profileName = storagePool.getProfileName();
      // set the name into the title
      setPageTitle(
          "se6920ui" + ".bui.storagepool.details" +
          ".pageTitle", name);

      // set breadcrumbs
      addBreadcrumb("BackToIndexHref",
          "se6920ui.backToSummary",
          "se6920ui" +
          ".reports.storagePoolsSummary" +
          ".breadcrumb");
      addBreadcrumb("se6920ui.bui.storagepool.details" +
          ".breadcrumb");

      setHelpLink("unity-storagepooldetails.html");

      // Enable the delete if storage user.
      // Delete need to be disabled for default storage pool
      HttpSession session = getSession();
      ActiveUserInfo aui =
          (ActiveUserInfo) session.getAttribute("UserInfo");
      if (aui != null && aui.username.equals("storage")) {
        storageUser = true;
      }

      if (storageUser) {
        // Disable DELETE button for pools that cannot be deleted.
        CCButton button = (CCButton) getChild(CHILD_DELETE_BUTTON);
        button.setDisabled(!storagePool.isDeletable());
      }

      // Set up the model for the wizards.
      if (newVolWizardModel == null) {
        newVolWizardModel =
            getWizardModelInstance("NewVolumeWizard_ModelName");
      }
      // Set it up so that we can use it.
      newVolWizardModel.setDefaultContextValue(
          "WIZARD_POOL_HANDLE",
          storagePool);

      // Set the other volume context vars
      newVolWizardModel.setDefaultContextValue(
          "WIZARD_POOL_NAME",
          name);
      newVolWizardModel.setDefaultContextValue(
          "WIZARD_DOMAIN_NAME",
          domainName);
      // Save off pool handle so out-of-band access can be retreived
      session.setAttribute("PH", storagePool);
      if (propertySheetModel != null) {
        BigInteger allocCapacity =
            storagePool.getAllocatedCapacity();
        BigInteger availableCapacity =
            storagePool.getUnAllocatedCapacity();

        // While we have the data, lets disable the new volume button
        // if there are no free available blocks.
        if (availableCapacity.equals(BigInteger.ZERO)) {
          // Locate the button and set the disable
          CCButton newVolumeButton = (CCButton)
              getChild(CHILD_NEWVOLUME_WIZARD);

          newVolumeButton.setDisabled(true);
        }
        // Disable "Add to Pool" button if pool was created
        // with Thin Virtualization. Also if not a storage user.
        if (2 ==
            getProfileVirtStrategy(profileName) ||
            !storageUser) {
          CCButton addStorageButton = (CCButton)
              getChild(CHILD_ADDSTORAGE_WIZARD);

          addStorageButton.setDisabled(true);
        }

        // now set in the table data, converting the byte values
        // into display strings.
        propertySheetModel.setValue(CHILD_DOMAIN_VALUE,
            domainName);
        propertySheetModel.setValue(CHILD_PROFILE_VALUE,
            profileName);
        propertySheetModel.setValue(CHILD_STATE_VALUE,
            (allocCapacity.signum() == 0) ?
            "se6920.storagepool.inusestate.0" :
            "se6920.storagepool.inusestate.1");
        propertySheetModel.setValue(
            CHILD_TOTALCAPACITY_VALUE,
            SizeConvert.bytesStringToDisplayValue(
            storagePool.getStorageCapacity().toString()
            ).toLocalizedString());
        propertySheetModel.setValue(
            CHILD_CONFIGUREDCAPACITY_VALUE,
            SizeConvert.bytesStringToDisplayValue(
            allocCapacity.toString()
            ).toLocalizedString());
        propertySheetModel.setValue(
            CHILD_AVAILABLECAPACITY_VALUE,
            SizeConvert.bytesStringToDisplayValue(
            availableCapacity.toString()
            ).toLocalizedString());
        propertySheetModel.setValue(CHILD_NAME_VALUE,
            name);

        // Disable pool name field for pools that cannot be deleted.
        if (storageUser) {
          CCTextField textField = (CCTextField)
              getChild(CHILD_NAME_VALUE);
          textField.setDisabled(!storagePool.isDeletable());
        }

        propertySheetModel.setValue(CHILD_DESCRIPTION_VALUE,
            storagePool.getDescription());
        // set the data for the sub report model
        subModel.initModelRows(storagePool);
      } else {
        // Something is wrong. the model is null
        Trace.error(this, "loadPropertiesData",
            "propertySheetModel is null");
      }
    } catch (ConfigMgmtException cex) {
      Trace.error(this, "loadPropertiesData", cex);
      SEAlertComponent.error(this, "se6x20ui" +
          ".error.error", cex);
    }
  }

  /**
   * Extract a StoragePool based on the key.
   */
  private StoragePoolInterface getStoragePoolByKey(Collection key)
      throws ConfigMgmtException {
    ManageStoragePoolsInterface mgr =
        ManageStoragePoolsFactory.getManager();

    mgr.init(getConfigContext(), null);
    StoragePoolInterface storagePool = mgr.getByKey(key);
    return storagePool;
  }

  /**
   * getProfileVirtStrategy queries the ConfigMgmt Framework and returns the
   * VirtStrategy of the profile that is passed in.
   * @param profileName
   * @return int
   */
  private int getProfileVirtStrategy(String profileName) {
    int virtStrategy = 0;
    StorageProfileInterface profileHandle = null;
    try {
      ManageStorageProfilesInterface mgr = ManageStorageProfilesFactory.getManager();

      mgr.init(UIUtil.getConfigContext(), null);
      profileHandle = mgr.getItemByName(profileName);

      if (profileHandle != null) {
        virtStrategy =
            profileHandle.getVirtualizationStrategy();
      }
    } catch (Exception e) {
      Trace.error(this,
          "processPoolsPage", e);
    }
    return virtStrategy;
  }

  /**
   * Creates the wizard window model for the new volume wizard, using the
   * wizard model and implementation keys and forwarding back to this
   * view bean when the wizard is done.
   */
  private CCWizardWindowModel getNewVolumeWizardWindowModel() {
    // wizard model key from the page session
    if (newVolWizardModelKey == null) {
      newVolWizardModelKey = getWizardModelKey("NewVolumeWizard_ModelName");
    }

    // wizard implementation key from the page session
    if (newVolWizardImplKey == null) {
      newVolWizardImplKey = getWizardImplKey("NewVolumeWizard_ImplName");
    }

    // forward to vb
    String fwdViewBeanName = getQualifiedName() + ".NewVolumeForwardToViewbean";
    return NewVolumeImpl.getWizardWindowModel(fwdViewBeanName,
        newVolWizardImplKey, newVolWizardModelKey);
  }

  /**
   * Set page session attributes for the wizards using the wizard model
   * and implementation keys. Called from beginDisplay.
   */
  private void setWizardPageSessionAttributes() {
    // new volume wizard model key
    if (newVolWizardModelKey == null) {
      newVolWizardModelKey
          = getWizardModelKey("NewVolumeWizard_ModelName");
    }

    // create volume wizard implementation key
    if (newVolWizardImplKey == null) {
      newVolWizardImplKey
          = getWizardImplKey("NewVolumeWizard_ImplName");
    }

    // set them into page session
    setPageSessionAttribute("NewVolumeWizard_ModelName", newVolWizardModelKey);
    setPageSessionAttribute("NewVolumeWizard_ImplName", newVolWizardImplKey);

    // the add storage wizard keys are set into the parent's page session
    if (addStorageWizardModelKey == null) {
      addStorageWizardModelKey
          = getWizardModelKey("AddStorageWizard_ModelName");
    }
    if (addStorageWizardImplKey == null) {
      addStorageWizardImplKey
          = getWizardImplKey("AddStorageWizard_ImplName");
    }

    ViewBean parent = getParentViewBean();
    parent.setPageSessionAttribute("AddStorageWizard_ModelName",
        addStorageWizardModelKey);
    parent.setPageSessionAttribute("AddStorageWizard_ImplName",
        addStorageWizardImplKey);
  }


  private CCWizardWindowModel getAddStorageWizardWindowModel() {
    // wizard model key from the page session
    if (addStorageWizardModelKey == null) {
      addStorageWizardModelKey =
          getWizardModelKey("AddStorageWizard_ModelName");
    }
    // wizard implementation key from the page session
    if (addStorageWizardImplKey == null) {
      addStorageWizardImplKey =
          getWizardImplKey("AddStorageWizard_ImplName");
    }

    // forward to vb
    String fwdViewBeanName = getQualifiedName() + ".AddStorageForwardToViewbean";
    return AddStorageImpl.getWizardWindowModel(fwdViewBeanName,
        addStorageWizardImplKey, addStorageWizardModelKey);
  }

  // Loads a class by name, rethrowing a missing class as an error
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

} // StoragePoolDetailsViewBean
