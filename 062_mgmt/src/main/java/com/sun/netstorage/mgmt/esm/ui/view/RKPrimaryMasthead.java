package com.sun.netstorage.mgmt.esm.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKInlineAlertModel;
import com.sun.netstorage.mgmt.esm.ui.util.PageModel;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCTabs;

/**
 * This class defines the Primary Masthead View
 */
public class RKPrimaryMasthead extends CCPrimaryMasthead {

  /** Local Tabs child identification */
  public static final String CHILD_LOCAL_TABS = "LocalTabs";


  /** Page Title child identification */
  public static final String CHILD_PAGE_TITLE = "PageTitle";


  /** Bread Crumb child identification */
  public static final String CHILD_BREADCRUMB = "BreadCrumb";


  /** Alert child identification */
  public static final String CHILD_ALERT = "Alert";


  /** Tabs Model for the Local Application's Tabs */
  private CCTabsModel localTabsModel;


  /** Page Model describing Title and Headings for the page */
  private PageModel pageModel;


  /** BreadCrumb Model for the Local Application's BreadCrumb */
  private CCBreadCrumbsModel bcModel;


  /** InLine Alert Model for the Page/Local Tab being rendered */
  private RKInlineAlertModel iaModel;


  /**
   * SCCS ID
   */
  public static final String sccs_id = "@(#)RKPrimaryMasthead.java\t1.8"
    +" 04/18/03 SMI";


  /**
   * Constructs the primary masthead without the two optional
   * URL arguments of the base masthead.
   * <p>
   *
   * @param container the parent container
   * @param model Masthead model
   * @param localTabsModel the local tabs
   * @param bcModel the bread crumb
   * @param iaModel the in line alert
   * @param pageModel The page title model
   * @param name name of this child
   */
  public RKPrimaryMasthead (
    ContainerView container,
    CCMastheadModelInterface model,
    CCTabsModel localTabsModel,
    CCBreadCrumbsModel bcModel,
    RKInlineAlertModel iaModel,
    PageModel pageModel,
    String name) {
      // Passes null for both URL arguments, so the base masthead receives no logo or logo text
      // from this constructor.
      this(
        container,
        model,
        localTabsModel,
        bcModel,
        iaModel,
        pageModel,
        name,
        null,
        null);

  }




  /**
   * Constructs the primary masthead, passing the two URL arguments
   * on to the base masthead.
   * <p>
   *
   * @param container the parent container
   * @param model Masthead model
   * @param localTabsModel the local tabs
   * @param bcModel the bread crumb
   * @param iaModel the in line alert
   * @param pageModel The page title model
   * @param name name of this child
   * @param logo first URL passed to the base masthead
   * @param logoText second URL passed to the base masthead
   */
  public RKPrimaryMasthead (
    ContainerView container,
    CCMastheadModelInterface model,
    CCTabsModel localTabsModel,
    CCBreadCrumbsModel bcModel,
    RKInlineAlertModel iaModel,
    PageModel pageModel,
    String name,
    String logo,
    String logoText) {
      // The base constructor runs before the model fields are assigned; nothing in the base may
      // rely on them being set during construction.
      super(container, model, name, logo, logoText);
      this.localTabsModel = localTabsModel;
      this.pageModel = pageModel;
      this.bcModel = bcModel;
      this.iaModel = iaModel;
  }




  /**
   * Register this view children.
   */
  protected void registerChildren() {

    // Base children are registered first so the masthead's own children exist before the local
    // tabs, bread crumb and alert are added.
    super.registerChildren();

    /* Register Local Tabs Child */
    this.registerChild(
      CHILD_LOCAL_TABS,
      (tabsClass == null) ?
        tabsClass = RKPrimaryMasthead.loadClass(
          "com.sun.web.ui.view.tabs.CCTabs") :
          tabsClass);

    /* Register Bread Crumb Child */
    this.registerChild(
      CHILD_BREADCRUMB,
      (breadCrumbsClass == null) ?
        breadCrumbsClass =RKPrimaryMasthead.loadClass(
          "com.sun.web.ui.view.breadcrumb.CCBreadCrumbs") :
          breadCrumbsClass);

    /* Register Alert Child */
    this.registerChild(
      CHILD_ALERT,
      (alertInlineClass == null) ?
        alertInlineClass = RKPrimaryMasthead.loadClass(
          "com.sun.web.ui.view.alert.CCAlertInline") :
          alertInlineClass);
  }




  /**
   * Create and return child views specific to this Primary Masthead.
   * @param name name of this child.
   * @return the child
   */
  protected View createChild(String name) {

    // Each child name builds a new view bound to the model captured at construction; a null model
    // is passed through unchecked.
    if(name.equals(CHILD_LOCAL_TABS)) {
      CCTabs tab = new CCTabs(this, localTabsModel, name);
      return tab;
    }

    if(name.equals(CHILD_BREADCRUMB)) {
      CCBreadCrumbs bc = new CCBreadCrumbs(this, bcModel, name);
      return bc;
    }

    // The alert is filled from the inline alert model each time it is created, so a null iaModel
    // fails here with a NullPointerException.
    if(name.equals(CHILD_ALERT)) {
      CCAlertInline alert = new CCAlertInline(this, name, null);
      alert.setValue(iaModel.getCategory());
      alert.setSummary(iaModel.getSummary(), iaModel.getSummaryParams());
      alert.setDetail(iaModel.getDetail(), iaModel.getDetailParams());
      return alert;
    }

    // Any name not handled above, including the base masthead's own children, goes to the base
    // class.
    return (super.createChild(name));
  }




  /**
   * Display text for H1 from the model.
   * @return H1 label string
   */
  public String getPageStaticTitle() {
    // All four page accessors read pageModel directly, so they fail if the masthead was built with
    // a null page model.
    return (pageModel.getStaticTitle());
  }




  /**
   * Display property key for H1 from the model.
   * @return H1 label Key
   */
  public String getPageTitleKey() {
    return (pageModel.getTitleKey());
  }




  /**
   * Display parameter list for H1 from the model.
   * @return H1 label parameters
   */
  public Object[] getPageTitleArgs() {
    return (pageModel.getTitleArgs());
  }




  /**
   * Display text for IPC
   * @return String
   */
  public String getInPageComment() {
    return (pageModel.getComment());
  }




  /**
   * This object is used to retrieve the Class instances for the sub-sub
   * view beans.
   */
  private static Class tabsClass;


  /**
   * This object is used to retrieve the Class instances for the sub-sub
   * view beans.
   */
  private static Class breadCrumbsClass;


  /**
   * This object is used to retrieve the Class instances for the sub-sub
   * view beans.
   */
  private static Class alertInlineClass;



  /**
   * This methods returns the Class object associated with the class or
   * interface with the given string name.
   * No need to handle these exception - this should load the class.
   *
   * @param className Fully qualified name of the desired class
   */
  private static Class loadClass(String className) {
    // A missing class is rethrown as NoClassDefFoundError, an Error, so callers are never forced
    // to catch a checked exception.
    Class clazz = null;

    try {
      clazz = Class.forName(className);
    }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
    return clazz;
  }

} // RKPrimaryMasthead
