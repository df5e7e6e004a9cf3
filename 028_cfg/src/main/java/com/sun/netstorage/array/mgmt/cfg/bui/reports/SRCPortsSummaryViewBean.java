package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCStaticTextField;

/**
 * Page bean for the port summary report; it sets the page title, tab and help, then fills the
 * table on display.
 */
public  class SRCPortsSummaryViewBean
  extends SEViewBeanBase {
  /**
   * constructor
   */
  public SRCPortsSummaryViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
    
    // Init the Page Title model.
    pageTitleModel = createPageTitleModel();

    // register children
    registerChildren();
  }

  /**
   * register child components
   */
  protected void registerChildren() {
    super.registerChildren();
    registerChild(CHILD_CONTAINER_VIEW,
        srcPortsSummaryViewClass == null ?
        (srcPortsSummaryViewClass = 
        		classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SRCPortsSummaryView")) :
      	srcPortsSummaryViewClass);
    registerChild(PAGE_INLINE_HELP,
                  ccStaticTextFieldClass == null ?
                      (ccStaticTextFieldClass = classForName(
                          "com.sun.web.ui.view.html.CCStaticTextField")) :
                      ccStaticTextFieldClass);

    // Register the Page Title children.
    ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
  }

  /**
   * create child components
   */
  protected View createChild(String name) {

    // Let the super class try to create the child first.
    if (super.isChildSupported(name)) {
      // Children known to the superclass take priority, even when a local name is the same.
      return super.createChild(name);
    }
    
    if (name.equals(CHILD_CONTAINER_VIEW)) {
      SRCPortsSummaryView child = new SRCPortsSummaryView(this, name);
      return child;
    }

    // Try to create the Page Title component.
    else if(ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
        return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
    }


    else if (name.equals("Alert")) {
      CCAlertInline child = new CCAlertInline(this, name,null);
      return child;
    }
    
    else if (name.equals(PAGE_INLINE_HELP)) {
        CCStaticTextField child = new CCStaticTextField(this, name,null);
        return child;
    }
    
    else {
      // An unknown child name is a programming error, so it fails right away.
      throw new IllegalArgumentException("Invalid child name [" + 
        name + "]");
    }
  }

  // Constants
  private static final String PAGE_NAME = "SRCPortsSummary";
  private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/SRCPortsSummary.jsp";
  /**
   * The tab is chosen by this numeric id, which setSelectedTab receives.
   */
  private static final int TAB_NAME = 21;
  
  // The inline help.
  private static final String PAGE_INLINE_HELP = "PageInlineHelp";

  // container view child name
  private static final String CHILD_CONTAINER_VIEW = "SRCPortsSummaryView";


  // The Page Title Model of this page instance.
  private com.sun.web.ui.model.CCPageTitleModel pageTitleModel = null;

  /**
   * beginDisplay event override. Sets the page title, tab and help link
   * and populates the table data.
   */
  public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
    // Only ConfigMgmtException is caught; other failures from populateData propagate out of
    // beginDisplay.
    super.beginDisplay(event);

    Trace.methodBegin(this, "beginDisplay");

    // Set page titles
    setPageTitle("se6920ui.reports.SRCPortsSummary.pageTitle");

    // set tab correctly
    setSelectedTab(TAB_NAME);
    
    // provide helplink for proper online help file
    setHelpLink("unity-portsummary.html");

    // Data Table
    SRCPortsSummaryView containerView = (SRCPortsSummaryView) getChild(
      CHILD_CONTAINER_VIEW);
    
    if (containerView != null) {
      try {
        containerView.populateData();
      } 
      catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cex) {
        Trace.error(this, "beginDisplay", cex);
        // On failure the page still renders, with an inline error alert and whatever rows the
        // model held.
        SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
      }
    }
    else {
        Trace.verbose(this, "beginDisplay", "View is null");
    }
  }


  /**
   * Create the page title model.
   * @return the page title model.
   */
  private CCPageTitleModel createPageTitleModel() {

    CCPageTitleModel model =
        ReportsPageTitleUtil.createModel("/jsp/reports/PageTitlePhysical-0Actions.xml");
    return model;
  }

  static Class ccStaticTextFieldClass;
  static Class srcPortsSummaryViewClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
};
