package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The <code> VolumeGroupsSummaryViewBean </code>is
 * responsible for laying out components
 * unique to the Volume Groups Summary.
 *
 */
public class VolumeGroupsSummaryViewBean extends SEViewBeanBase {

  /**
   *  View Bean name to reference the associated JSP.
   */
  private static final String       PAGE_NAME = "VolumeGroupsSummary";

  /**
   *  JSP associated with this ViewBean.
   */
  private static final String       DEFAULT_DISPLAY_URL =
                                             "/jsp/reports/VolumeGroupsSummary.jsp";

  /**
   *  This constant represents the tab selected.
   */
  private static final int          TAB_NAME = 11;

  /**
   * Model for page title
   */
  private CCPageTitleModel   pageTitleModel = null;

  /**
   * Container View to contain the Action Table Model
   */
  private static final String CHILD_CONTAINER_VIEW  = "VolumeGroupsSummaryView";

  /**
   *  Set up the page title model and register children.
   */
  public VolumeGroupsSummaryViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
    pageTitleModel = createPageTitleModel();
    registerChildren();
  }

  /** Register child components
  */
  protected void registerChildren() {
    super.registerChildren();
    // The container view class is resolved once and cached in the static field.
    registerChild(CHILD_CONTAINER_VIEW, volumeGroupsSummaryViewClass == null
               ? volumeGroupsSummaryViewClass = loadClass( "com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeGroupsSummaryView")
               : volumeGroupsSummaryViewClass );
    ReportsPageTitleUtil.registerChildren(this, pageTitleModel);

  } // end registerChildren

  /**
   *  Create child components
   */
  protected View createChild(String name) {
    // Checks base, container view, page title, then "Alert"; anything else throws.
    System.out.println("VOL_GRP_SMRY_VB: Entered Create Child : " + name);
    if (super.isChildSupported(name)) {
            return super.createChild(name);
    }
    else if (name.equals(CHILD_CONTAINER_VIEW)) {
      VolumeGroupsSummaryView child = new VolumeGroupsSummaryView(
                      this,
                      name);
      return child;
             }
    else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
      return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
    } else if (name.equals("Alert")) {
      CCAlertInline child = new CCAlertInline(this, name, null);
      return child;
    }
    else {
      throw new IllegalArgumentException("Invalid child name ["
                                + name + "]");
    }
  } // end createChild

  /**
   * This handler gets executed if user invokes a page menu link from the
   * page title view menu.
   * @param event RequestInvocationEvent
   * @exception ServletException if something happens here.
   * @exception IOException if something happens here.
   */
  public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
                      throws ServletException, IOException
  {
    ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
  } // end handlePageViewMenuHrefRequest

  /**
   * Handles the New Volume Group button by showing an
   * under-construction alert.
   *
   * @param event <code>RequestInvocationEvent</code> object.
   * @exception ServletException if something happens here.
   * @exception IOException if something happens here.
   */
  public void handlePageActionButton1Request(RequestInvocationEvent event)
          throws ServletException, IOException {
    UIUtil.underConstructionAlert(getViewBean(VolumeGroupsSummaryViewBean.class),
                                                  this, "New Volume Group button");
  } // end handlePageActionButton1Request

  // Create Models ///////////////////////////////////////////////////////////

  /**
   * This method creates a page title model that provides display
   * strings, action button labels, etc..
   * @return CCPageTitleModel object
   */
  private CCPageTitleModel createPageTitleModel() {
    // Builds a new model on each construction for this instance.
    CCPageTitleModel tempPageTitleModel = ReportsPageTitleUtil.createModel("/jsp/reports/PageTitleLogical-1Action.xml");
    tempPageTitleModel.setPageTitleText("se6920ui.reports.volumeGroupsSummary.pageTitle");
    tempPageTitleModel.setValue("PageActionButton1",
                                "se6920ui.reports.volumeGroupsSummary.pageActionButton");
    tempPageTitleModel.setValue("PageViewMenu",
                                "se6920ui.reports.pageTitle.pageViewVolumeGroupsSummary");

    return tempPageTitleModel;
  } // end createPageTitleModel


  // Child classes are resolved lazily by name through loadClass.

  /** volumeGroupsSummaryViewClass */
  static Class volumeGroupsSummaryViewClass;

  //-- JATO Utility
  /**
  * Loads a class by name.
  * @param className String name of the class to be loaded.
  * @return Class that was loaded.
  */
  static Class loadClass(String className)
  {
      try
      {
        // A missing class becomes NoClassDefFoundError, so callers need not catch a checked
        // exception.
        return Class.forName(className);
      }
      catch(ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
  } // end loadClass

} // end VolumeGroupsSummaryViewBean class.
