package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerFactory;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The <code>LicenseSummaryViewBean</code> class renders the LicenseSummary
 * page.  This page lists the licenses installed for one feature type.
 */

public class LicenseSummaryViewBean extends SEViewBeanBase {

  private static final String CHILD_ACTION_TABLE = "ActionTable";
  private static final String CHILD_PAGE_TITLE = "PageTitle";
  private static final String CHILD_BREADCRUMB = "BreadCrumb";
  private static final String CHILD_BACK_FEATURE_SUMMARY_HREF = "BackToFeatureSummary";
  public static final String CHILD_HIDDENKEY = "HiddenKey";

  // Model associated with the Actiontable being used
  private LicenseSummaryModel model = null;

  /**
   * The constructor for <code>LicenseSummaryViewBean</code>.
   *
   *
   */
  public LicenseSummaryViewBean() {
    super("LicenseSummary", "/jsp/admin/LicenseSummary.jsp", 23);
    model = new LicenseSummaryModel();
    registerChildren();
  }

  /**
   * Register Children here
   *
   */
  protected void registerChildren() {
    super.registerChildren();
    model.registerChildren(this);
    registerChild(CHILD_ACTION_TABLE, CCActionTable.class);
    registerChild(CHILD_PAGE_TITLE, CCPageTitle.class);
    registerChild(CHILD_BACK_FEATURE_SUMMARY_HREF, CCHref.class);
    registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
  }

  private String getFeatureType() {
    if (getPageSessionAttribute("FeatureType") != null)
      return (String) getPageSessionAttribute("FeatureType");
    if (getRequestContext().getRequest().getParameter("LicenseSummary.FeatureType") != null)
      return getRequestContext().getRequest().getParameter("LicenseSummary.FeatureType");

    return "DATAPOOLMGMT";
  }

  /**
   * If the <code>child</code> is not recognised then an IllegalArgumentException
   * is thrown.
   * This method creates the child if this object doesn't have the child name
   * passed in.  Children supported by the base class or by the table model
   * are created there; the rest are created by this view bean.
   *
   * @param name The name of the child being created.
   * @return View The child view.
   */
  protected View createChild(String name) {
    if (isChildSupported(name)) {
      return super.createChild(name);
    } else if (name.equals("FeatureType")) {
      return new CCHiddenField(this, name, getFeatureType());
    } else if (name.equals("JSDeletePrompt")) {
      return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.licenseSummary.reallyDelete"));
    } else if (name.equals("Masthead")) {
      return new CCPrimaryMasthead(this, null, name);
    } else if (name.equals(CHILD_PAGE_TITLE)) {
      CCPageTitleModel model = new CCPageTitleModel();
      model.setPageTitleText(UIUtil.getBUIString1Subst("se6920ui.licenseSummary.pageTitle", UIUtil.getBUIString("se6920ui.licensing.feature." + getFeatureType() + ".label")));
      return new CCPageTitle(this, model, name);
    } else if (name.equals(CHILD_ACTION_TABLE)) {
      CCActionTable table = new CCActionTable(this, this.model, name);
      return (View)table;
    } else if (this.model.isChildSupported(name)) {
      return this.model.createChild(this, name);
    } else if (name.equals(CHILD_BREADCRUMB)) {
      CCBreadCrumbsModel model = new CCBreadCrumbsModel(
          "se6920ui.licenseSummary.summaryBreadCrumb");

      model.appendRow();
      model.setValue("commandField", "BackToFeatureSummary");
      model.setValue("label", "se6920ui.licenseSummary.featureBreadCrumb");
      model.setValue("status", "se6920ui.licenseSummary.featureBreadCrumb.mouseover");

      CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
      return child;
    } else if (name.equals(CHILD_BACK_FEATURE_SUMMARY_HREF)) {
      return new CCHref(this, name, null);
    } else {
      throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
  }

  /** Called before the view bean's display method. */
  public void beginDisplay(DisplayEvent event)
  throws ModelControlException {
    super.beginDisplay(event);
    model.initModelRows(getFeatureType());

    // if we are read write, the delete link asks for a js confirmation.
    // otherwise the link has no confirmation and the delete handler
    // reports that the user has no rights

    CCHref deleteAction = (CCHref)getChild("DeleteAction");
    if (UIUtil.isReadWrite(getClass())) {
      deleteAction.setExtraHtml("  onClick='return doDelete(this);' ");
    } else {
      deleteAction.setExtraHtml("  onClick='return true' ");
    }

    setHelpLink("unity-licensedetails.html");
  }

  /**
   * Delete handler. Removes the license of the selected row if the user
   * has read write access.
   */
  public void handleDeleteActionRequest(RequestInvocationEvent event) 
    throws ServletException, IOException {

    if (UIUtil.isReadWrite(getClass())) {
      try {
        String[] keys = getRequestContext().getRequest().getParameterValues("LicenseSummary.HiddenKey");
        int which = Integer.parseInt(getRequestContext().getRequest().getParameter("LicenseSummary.DeleteAction"));
        com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerFactory.getManager(UIUtil.getConfigContext()).remove(keys[which]);
        SEAlertComponent.info(this, "se6920ui.licenseSummary.deleteSuccessful", "");
      } catch (Exception cex) {
        SEAlertComponent.error(this, "se6920ui.licenseSummary.deleteError", cex);
      }
    } else {
      SEAlertComponent.error(this, "se6920ui.licenseSummary.unauthorized", ""); 
    }
    forwardTo(getRequestContext());
  }

  /**
   *
   * Bread crumb handler. Goes back to the feature summary page
   *
   * @param event RequestInvocationEvent
   */
  public void handleBackToFeatureSummaryRequest(RequestInvocationEvent event){
    getViewBean(FeatureSummaryViewBean.class).forwardTo(getRequestContext());
  }
}
