package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;

public class PortFilteringViewBean extends SEViewBeanBase {


    //
    // View Bean constants
    //
    private static final String PAGE_NAME = "PortFiltering";
    private static final int TAB_NAME = 6;
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/PortFiltering.jsp";
    private static final String DEFAULT_TABLE_MODEL_XML =
        "/jsp/admin/PortFilteringPageTitle.xml";

    // Top level component identifier strings
    private static final String CHILD_OPEN_CLICKPROMPT =
        "OpenClickPrompt";
    private static final String CHILD_OPEN_CLICKPROMPT_MULTI =
        "OpenClickPromptMulti";
    private static final String CHILD_CLOSE_CLICKPROMPT =
        "CloseClickPrompt";
    private static final String CHILD_CLOSE_CLICKPROMPT_MULTI =
        "CloseClickPromptMulti";

    /**
     * Page Title Model.
     */
    private CCPageTitleModel pageTitleModel = null;

    /**
     * Container view name.
     */
    private static final String CHILD_CONTAINER_VIEW = "PortFilteringSummaryView";

    boolean userFlag = true;       // never cleared here, so the page title
                                   // buttons are always disabled

    /**
     * View Bean constructor. Will initialize all objects required for this
     * page. This will include the page title model and registering the
     * components in the page as well.
     * <p>
     * What we will do here is:
     * <ul>
     *  <li>Create the page title model
     *  <li>Register all primary child views
     * </ul>
     */
    public PortFilteringViewBean() {
        super(PAGE_NAME,DEFAULT_DISPLAY_URL,TAB_NAME);
        Trace.constructor(this);

        // The Page Title
        pageTitleModel = createPageTitleModel();
        // Register our children.
        registerChildren();


    } // end of Constructor
     /**
     * Pre-display processing of this view.
     * @param event Display event object
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        super.beginDisplay(event);
        setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?" +
                    "context=SystemOneHelp&" +
                    "accessible=true&" +
                    "topic=" +
                    "configsvcs.administration.port_filtering");
     } //end beginDisplay method

    /**
     * Register top level children views.
     */
    protected void registerChildren() {
        super.registerChildren();

        Trace.methodBegin(this, "registerChildren");

        registerChild(CHILD_CONTAINER_VIEW,
                      PortFilteringView.class);
        registerChild(CHILD_OPEN_CLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_OPEN_CLICKPROMPT_MULTI, CCHiddenField.class);
        registerChild(CHILD_CLOSE_CLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_CLOSE_CLICKPROMPT_MULTI, CCHiddenField.class);

        /* Register the PageTitle children
         *    - If there aren't any, this will work as NOP function.
         */
        PageTitleUtil.registerChildren(this, pageTitleModel);

    }

    /**
     * Create top level children views based on the values that are
     * passed in from registerChildren();
     *
     * @param name Name of the child view to create.
     * @return View Newly created child view.
     */
    protected View createChild(String name) {

        Trace.methodBegin(this, "createChild");

        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }
        else if (name.equals(CHILD_CONTAINER_VIEW)) {
            PortFilteringView child = new PortFilteringView(this, name);
            return child;
        } else if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
            View child = PageTitleUtil.createChild(this, pageTitleModel, name);
            // The Action buttons control is shared by user/admin both.
            // for user button should be disabled
            if (child instanceof CCButton) {
                CCButton button = (CCButton) child;
                button.setDisabled(userFlag);
            }

            return child;
        } else if (name.equals(CHILD_OPEN_CLICKPROMPT) ||
                   name.equals(CHILD_OPEN_CLICKPROMPT_MULTI) || 
                   name.equals(CHILD_CLOSE_CLICKPROMPT) || 
                   name.equals(CHILD_CLOSE_CLICKPROMPT_MULTI)) {
            return new CCHiddenField(this, name,
                                     UIUtil.getBUIString
                                     ("se6920ui.admin.portFiltering.prompt." +
                                      name)
                                     );

        } else {
            Trace.error(this, "createChild", 
                        "Invalid child name [" + name + "]");
            throw new IllegalArgumentException("Invalid child name [" + 
                                               name + "]");
        }
    }

    /**
     * Create the Port Filtering Page Title Model.
     *
     * @return CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel() {

        CCPageTitleModel model = PageTitleUtil.createModel(DEFAULT_TABLE_MODEL_XML);

        model.setPageTitleText("se6920ui.admin.portFiltering.pageTitle");

        // Default link selected.
        model.setValue("PageViewMenu", "2");

        return model;
    }


} // end of View Bean
