/*
 * Page bean for the storage profiles summary. It creates the profiles container view, two hidden
 * fields holding localized double-click prompt text, and page title children through
 * ReportsPageTitleUtil. Each display fills the container view's table before it is rendered and
 * turns data errors into an error alert instead of failing the page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCHiddenField;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Storage Profiles summary page
 * Contains "ProfilesSummaryView" containerView
 * Supported actions: Delete, New... modal WIZARD
 */
public class ProfilesSummaryViewBean extends SEViewBeanBase {
    // The name of this page
    private static final String PAGE_NAME = "ProfilesSummary";

    // The name of the JSP for this page
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/ProfilesSummary.jsp";

    // The id for the Navigation tab which this page belongs to
    private static final int TAB_NAME = 10;

    // names of child views
    public static final String CHILD_CONTAINER_VIEW = "ProfilesSummaryView";

    //  Name of the children
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    /**
     * Both hidden fields carry prompt strings looked up from the UI resource bundle when the
     * fields are created.
     */
    private static final String CHILD_DBCLICKPROMPTMUTLI = "DBClickPromptMulti";

    /**
     * Built in the constructor before registerChildren, because title child registration and
     * creation need this model.
     */
    private CCPageTitleModel pageTitleModel = null;

    /**
     * Constructor
     */
    public ProfilesSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // instantiate page title model
        pageTitleModel = createPageTitleModel();
        // Must follow createPageTitleModel; otherwise ReportsPageTitleUtil would register children
        // against a null model.
        registerChildren();
    }

    protected void registerChildren() {
        super.registerChildren();

        registerChild(CHILD_CONTAINER_VIEW, ProfilesSummaryView.class);
        registerChild(CHILD_DBCLICKPROMPT,
                      com.sun.web.ui.view.html.CCHiddenField.class);
        registerChild(CHILD_DBCLICKPROMPTMUTLI,
                      com.sun.web.ui.view.html.CCHiddenField.class);
        // Registers the title bar children, such as the page action button, whose labels come from
        // the model.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    /**
     * Instantiates children
     *
     * @param name
     *            Symbolic childname
     *
     * @return View
     */
    protected View createChild(String name) {

        View child = null;

        //  Check if the child class is registered in the superclass
        if (super.isChildSupported(name)) {
                // Superclass children are checked first, so a name the base page supports is never
                // created by the branches below.
                child = super.createChild(name);
        }

        //  Construct children in this class
        else if (name.equals(CHILD_CONTAINER_VIEW)) {
            child = new ProfilesSummaryView(this, name);

        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            child = ReportsPageTitleUtil.createChild(this, pageTitleModel, name);

        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            child = new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.reports.profilesSummary.action.dbclickprompt"));

        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
            child = new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.reports.profilesSummary.action.dbclickpromptmulti"));

        } else {
            // Any name not handled by the superclass, the title utility or this class is treated
            // as a programming error.
            throw new IllegalArgumentException("Invalid child name [" +
                name + "]");
        }

        return child;
    }


    /**
     * Called prior to child and page display
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        super.beginDisplay(event);

        // Help topic opened from this page's help link.
        setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.profiles.storage_profiles_summary");

        // populate data
        ProfilesSummaryView view =
            (ProfilesSummaryView)getChild(CHILD_CONTAINER_VIEW);
        if (view != null) {
            try {
                // Loads the table rows before the children render. On ConfigMgmtException the
                // error is traced and shown as an alert, and the page still renders, with whatever
                // rows the model holds.
                view.populateData();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this,
                                 "se6x20ui.error.error",
                                 cex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Page view menu requests are handled by the shared reports title utility for this page.
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    /**
     * Allocate and initialize the pagetitle model.
     */
    private CCPageTitleModel createPageTitleModel() {

        CCPageTitleModel model = ReportsPageTitleUtil.createModel(
                                     "/jsp/reports/ProfileSummaryPageTitle.xml");
        // The title and the action button label are given as resource keys, not as literal text.
        model.setPageTitleText("se6920ui.reports.profilesSummary.pageTitle");
        model.setValue(
                 "PageActionButton1",
                 "se6920ui.reports.profilesSummary.pageActionButton");
        return model;
    }
}
