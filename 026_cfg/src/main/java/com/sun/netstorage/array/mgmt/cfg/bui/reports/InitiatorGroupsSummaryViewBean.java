/*
 * Page view bean for the initiator group summary page, displayed through its JSP. The constructor
 * builds the page title model, then registers the container view and the title children.
 * createChild resolves a name against the base class first, then the container view, the title
 * children and an inline alert, and rejects any other name. The page action button and the page
 * view menu are both handled here.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.io.IOException;

import javax.servlet.ServletException;

public class InitiatorGroupsSummaryViewBean extends SEViewBeanBase
{

    private static final String PAGE_NAME = "InitiatorGroupsSummary";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/InitiatorGroupsSummary.jsp";
    private static final int TAB_NAME = 12;
  private static final String CHILD_CONTAINER_VIEW = "InitiatorGroupsSummaryView";

    /**
     * Built by each constructor, so every instance uses its own model.
     */
    private CCPageTitleModel pageTitleModel = null;

    public InitiatorGroupsSummaryViewBean()
    {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // The title model must exist before registerChildren runs, because it is passed to
        // ReportsPageTitleUtil.registerChildren.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }

    protected void registerChildren() {
        super.registerChildren();
        registerChild(CHILD_CONTAINER_VIEW, InitiatorGroupsSummaryView.class);
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);

    }

    protected View createChild(String name) {
        System.out.println("INIT_GRP_SMRY_VB: Entered Create Child : " + name);
        // Children known to the base class take precedence over the names handled below.
        if (super.isChildSupported(name) ) {
            return super.createChild(name);
        }

        if ( name.equals(CHILD_CONTAINER_VIEW)) {
            // Each call builds a new container view, and that view's constructor builds its own
            // InitiatorGroupsSummaryModel with fresh rows.
            InitiatorGroupsSummaryView child = new InitiatorGroupsSummaryView(this, name);
            return child;
        } else if (ReportsPageTitleUtil.isChildSupported(
            pageTitleModel, name)) {
          return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else if ( name.equals("Alert")) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        } else {
           // Any name not matched above fails here, and the message includes the rejected name.
           throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }

    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
      // Navigation from the page view menu is delegated to the shared reports title helper.
      ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel ptModel =
            ReportsPageTitleUtil.createModel("/jsp/reports/PageTitlePhysical-1Action.xml");
        // The title text, the action button label and the view menu entry are all message keys,
        // not literal text.
        ptModel.setPageTitleText("se6920ui.reports.initiatorGroupsSummary.pageTitle");
        ptModel.setValue("PageActionButton1", "se6920ui.reports.initiatorGroupsSummary.pageActionButton");
        ptModel.setValue("PageViewMenu", "se6920ui.reports.pageTitle.pageViewInitiatorGroupsSummary");

        return ptModel;
    }

    public void handlePageActionButton1Request(RequestInvocationEvent event)
        throws ServletException, IOException {

        // This handles PageActionButton1, the button labelled by the key set in
        // createPageTitleModel, by showing an under-construction alert on this page.
        UIUtil.underConstructionAlert(getViewBean(InitiatorGroupsSummaryViewBean.class), this, "New Initiator Group button");
    }

}
