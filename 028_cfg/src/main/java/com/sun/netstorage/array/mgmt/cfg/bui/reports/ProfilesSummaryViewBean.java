/*
 * Page bean for the storage profiles summary screen. It registers a page title, the
 * ProfilesSummaryView container and two hidden fields carrying localized prompt text for the
 * rendered page. Before each display it sets the help link and asks the container view to load its
 * rows, turning a load failure into an error alert rather than aborting the page.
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

public class ProfilesSummaryViewBean extends SEViewBeanBase {
    private static final String PAGE_NAME =
        "ProfilesSummary";

    private static final String DEFAULT_DISPLAY_URL =
            "/jsp/reports/ProfilesSummary.jsp";

    private static final int TAB_NAME = 50;

    public static final String CHILD_CONTAINER_VIEW =
            "ProfilesSummaryView";

    private static final String CHILD_DBCLICKPROMPT =
            "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI =
            "DBClickPromptMulti";

    /**
     * Built once in the constructor and reused by both registration and child creation of the
     * title children.
     */
    private CCPageTitleModel pageTitleModel = null;

    /**
     * Constructor
     */
    public ProfilesSummaryViewBean () {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // The title model must exist before registerChildren, since ReportsPageTitleUtil registers
        // title children from it.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }
    
    protected void registerChildren() {
        super.registerChildren();
        registerChild(CHILD_CONTAINER_VIEW, ProfilesSummaryView.class);
        registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_DBCLICKPROMPTMUTLI, CCHiddenField.class);
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }
    
    /**
     * Creates View for the view bean
     * @param name Name of the view to create.
     * @return view
     */
    protected View createChild(String name) {

        // Base class children are checked first, then the container view, title children and
        // hidden prompts; any other name throws IllegalArgumentException.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
            
        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            ProfilesSummaryView child =
                new ProfilesSummaryView(this, name);
            return child;

        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this,pageTitleModel,name);

        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            // Hidden field holding the localized single-selection prompt text.
            return new CCHiddenField(this, name,
                UIUtil.getBUIString(
                        "se6920ui.reports.profilesSummary.action.dbclickprompt"));
        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
            // Hidden field holding the localized multiple-selection prompt text.
            return new CCHiddenField(this, name,
                UIUtil.getBUIString(
                        "se6920ui.reports.profilesSummary.action.dbclickpromptmulti"));

        } else {
            throw new IllegalArgumentException("Invalid child name [" +
                    name + "]");
        }

    }
    
    /**
     * Called before the page is displayed. The method populates the
     * data.
     *
     * @param event The display event received
     */
     public void beginDisplay (DisplayEvent event)
        throws ModelControlException {

        super.beginDisplay(event);
        setHelpLink("unity-storageprofilesummary.html");

       
            // Getting the child creates the container view on first access; the null branch only
            // traces and leaves the table empty.
            ProfilesSummaryView view =
                (ProfilesSummaryView)
                        getChild(CHILD_CONTAINER_VIEW);
            if (view != null) {
                try {

                    // A ConfigMgmtException here is caught so the page still renders, with an
                    // error alert in place of the data.
                    view.populateData();
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "beginDisplay", cex);
                    SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                }
            } else {
                Trace.verbose(this, "beginDisplay", "View is null");
            }
       

    }

    /**
     * Event handler for the page hyperlink menu
     * @param event The RequestInvocationEvent
     */
    public void handlePageViewMenuHrefRequest
                (RequestInvocationEvent event)
                throws ServletException, IOException {
        // Page view menu selections are delegated to the shared reports title helper.
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    /**
     * create CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel() {
        // Loads the title layout, then sets the title text and first action button label as
        // resource keys.
        CCPageTitleModel model =
            ReportsPageTitleUtil.createModel(
                "/jsp/reports/ProfileSummaryPageTitle.xml");
        model.setPageTitleText(
            "se6920ui.reports.profilesSummary.pageTitle");
        model.setValue("PageActionButton1",
            "se6920ui.reports.profilesSummary.pageActionButton");
        return (model);
    }

}
