/*
 * Builds the snapshot summary report page, loading and filling the SnapshotsSummaryView container.
 * The constructor must create the page title model before registering children, because the title
 * children are registered from that model. createChild then builds each registered child on demand
 * by name. beginDisplay picks the tab and help page and fills the container from the ContextFilter
 * stored in the page session. The two link handlers either redisplay this page or pass the
 * filter's VOLUME_KEY collection to SnapshotDetailsViewBean as "CurVolume".
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * Displays the summary of volume snapshots.
 */

public class SnapshotsSummaryViewBean extends SEViewBeanBase {

	/**
	 * The name of the page
	 */
	private static final String PAGE_NAME = "SnapshotsSummary"; //$NON-NLS-1$

	/**
	 * The location of the JSP that will render this page
	 */
	private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/SnapshotsSummary.jsp"; //$NON-NLS-1$

	/**
	 * Passed both to the base constructor and to setSelectedTab in beginDisplay, so the two uses
	 * stay in step.
	 */
	private static final int TAB_NAME = 70;


	/**
	 * Used to register, create and later fetch the container view, so all three must use this same
	 * name.
	 */
	private static final
		String CHILD_CONTAINER_VIEW = "SnapshotsSummaryView"; //$NON-NLS-1$

	/** Title model */
	private CCPageTitleModel pageTitleModel = null;

	private static final String CHILD_BREADCRUMB = "BreadCrumb";

	/**
	 * These names match the handleBackToSummaryHrefRequest and handleBackToDetailsHrefRequest
	 * handlers below, so renaming one means renaming its handler.
	 */
	public static final String CHILD_BACKTOSUMMARY_HREF = "BackToSummaryHref";
	public static final String CHILD_BACKTODETAILS_HREF = "BackToDetailsHref";

	/**
	 * children for the dbclick support.
	 */
	private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
	/**
	 * These hidden fields carry prompt texts that createChild reads from UIUtil.getBUIString, so
	 * the rendered page gets them as hidden values.
	 */
	private static final String CHILD_DBCLICKPROMPTMUTLI = "DBClickPromptMulti";
	private static final String CHILD_MBCLICKPROMPTERROR = "MBClickPromptError";

  /**
   *  The default constructor
   *  Registers all the children and attributes
   */
  public SnapshotsSummaryViewBean() {

    super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

    // Each instance builds its own title model, and registerChildren below reads it.
    pageTitleModel = createPageTitleModel();
    registerChildren();
  }

  /**
   * Register the children of the view
   */
  protected void registerChildren() {

    // Base-class children are registered first, then this page's own children are added.
    super.registerChildren();

    registerChild(CHILD_BACKTOSUMMARY_HREF, CCHref.class);
    registerChild(CHILD_BACKTODETAILS_HREF, CCHref.class);
    registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
    registerChild(CHILD_CONTAINER_VIEW, SnapshotsSummaryView.class);

    registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
    registerChild(CHILD_DBCLICKPROMPTMUTLI, CCHiddenField.class);
    registerChild(CHILD_MBCLICKPROMPTERROR, CCHiddenField.class);

    // Reads pageTitleModel, so the model must already exist when this runs.
    ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
  }
  /**
   *  Create the child view. If the view does not support the given child
   *  name, pass the call to the superclass.
   */

  protected View createChild(String name) {

    // Base-class children win, so a name registered both here and in the base class is built by
    // the base class.
    if (super.isChildSupported(name)) {
      return super.createChild(name);
    }

    if (name.equals(CHILD_CONTAINER_VIEW)) {
      SnapshotsSummaryView child = new SnapshotsSummaryView(
          this, name);
      return child;
    }

  	// Title component names are checked before "Alert", the breadcrumb, the links and the hidden
  	// fields, so a name the title model claims is never reached below.
  	if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
  		return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
  	} else
    if (name.equals("Alert")) {
      CCAlertInline child = new CCAlertInline(this, name, null);
      return child;

    } else if (name.equals(CHILD_BREADCRUMB)) {
      CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
      CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
      return child;
    }
    else if (name.equals(CHILD_BACKTOSUMMARY_HREF)
           || name.equals(CHILD_BACKTODETAILS_HREF)) {
      // Both links are built the same way; only the handler that the request reaches differs.
      return new CCHref(this, name, null);

    }
    else if (name.equals(CHILD_DBCLICKPROMPT)) {
        return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.action.dbclickprompt"));
    }
    else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
        return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.action.dbclickpromptmulti"));
    }
	else if (name.equals(CHILD_MBCLICKPROMPTERROR)) {
		return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.snapshotSummary.action.mbclickprompterror"));
	}
    else {
      // An unknown name throws instead of returning null, which surfaces a mismatch between
      // registered names and this factory.
      throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
  }

  /*
   *  beginDisplay
   */

  public void beginDisplay(DisplayEvent event)
      throws ModelControlException {

    // The base display runs first, then this page sets its tab, help link and data.
    super.beginDisplay(event);

    SnapshotsSummaryView view = (SnapshotsSummaryView) getChild(CHILD_CONTAINER_VIEW);
    // This may be null when nothing stored a filter; it is passed unchanged to populateData.
    ContextFilter contextFilter = (ContextFilter)getPageSessionAttribute("ContextFilter");

    // When the container view is missing, no tab, help link or data is set; the only effect is a
    // verbose trace.
    if (view != null) {

      try {
      	//Setting the selected tab
		setSelectedTab(TAB_NAME);
		//Setting the help file
		setHelpLink("unity-snapshotsummary.html");


		// The domain filter menu is set up on the table model before populateData fills it.
		view.initDomainQuickFilterMenu(view.getEnt1TableModel());
      	//Populate data
        view.populateData(contextFilter);
        
      } catch (ConfigMgmtException cex) {
        // Both failure types are traced and turned into an inline page alert, so the page still
        // renders instead of throwing.
        Trace.error(this, "beginDisplay", cex);
        SEAlertComponent.error(this, "se6x20ui.error.error", cex);
      } catch (ItemNotFoundException iex) {
        Trace.error(this, "beginDisplay", iex);
        SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", iex);
      }
    } else {
      Trace.verbose(this, "beginDisplay", "View is null");
    }

  }

  /**
   *  handle request from the Back to Summary link
   *
   */
  public void handleBackToSummaryHrefRequest(RequestInvocationEvent event)
  throws ServletException, IOException {

	// Targets this same page class, so beginDisplay runs again and repopulates the container view.
	ViewBean targetView = getViewBean(SnapshotsSummaryViewBean.class);

	targetView.forwardTo(RequestManager.getRequestContext());
  }

  /**
   *  handle request from the Back to Details link
   *
   */
  public void handleBackToDetailsHrefRequest(RequestInvocationEvent event)
  throws ServletException, IOException {

	// This expects the page session to hold a ContextFilter with a VOLUME_KEY collection; if either
	// is missing, this page is displayed again instead.
	ContextFilter contextFilter = (ContextFilter)getPageSessionAttribute("ContextFilter");
	// Null-safe on both levels: a missing filter and a missing VOLUME_KEY value both yield null.
	Collection volumekey = contextFilter == null ? null : (Collection)contextFilter.getValue("VOLUME_KEY");
	if (volumekey == null) {
		// Without volume keys there is nothing to show details for, so this page is redisplayed.
		forwardTo(getRequestContext());
		return;
	}
	ViewBean targetView = getViewBean(SnapshotDetailsViewBean.class);
	// A new ArrayList is built from the collection, so the details page holds its own list rather
	// than the filter's collection object.
	targetView.setPageSessionAttribute("CurVolume",  new ArrayList(volumekey));

	targetView.forwardTo(getRequestContext());
  }

  /** Create the page title model */
  private CCPageTitleModel createPageTitleModel() {

  	// Loaded from the shared reports title mapping file; only the title text key is specific to
  	// this page.
  	CCPageTitleModel pageTitleModel =
  		ReportsPageTitleUtil.createModel("/jsp/reports/PageTitleMappings.xml");
	pageTitleModel.setPageTitleText("se6920ui.reports.snapshotSummary.pageTitle");
  	return pageTitleModel;
  }

}
