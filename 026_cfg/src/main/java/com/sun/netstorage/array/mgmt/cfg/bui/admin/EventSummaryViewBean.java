package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Event Summary page.
 */
public class EventSummaryViewBean extends SEViewBeanBase {

    private static final String PAGE_NAME = "EventSummary";
    /**
     * Tab index passed to the base page; it selects which tab is shown as active.
     */
    private static final int TAB_NAME = 8;
    private static final String DEFAULT_DISPLAY_URL =
                                "/jsp/admin/EventSummary.jsp";

    //constants for CCActionTable

    public static final String CHILD_ACTIONTABLE = "EventSummaryTable";    // table

    // Models, used for children Creation
    private CCPageTitleModel pageTitleModel = null;
    /**
     * These models belong to this instance and are created on construction.
     */
    private CCPropertySheetModel propertySheetModel = null;
    private EventSummaryModel actionTableModel = null;

    // property sheet
    public static final String CHILD_PROPERTYSHEET = "PropertySheet";

    //buttons action button
    private static final String
    CHILD_ACTION_BUTTON_ADD_RECIPIENT = "PageButtonAddRecipient";


    /**
     * Event Summary page.
     */
    public EventSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        pageTitleModel = createPageTitleModel();
        // The table model must be built before the property sheet model, which attaches it by
        // CHILD_ACTIONTABLE.
        actionTableModel = new EventSummaryModel();
        propertySheetModel = createPropertySheetModel(); //create Property sheet

        // Runs after all models exist, since registration reads pageTitleModel and
        // propertySheetModel.
        registerChildren();
    }

    /**
     * Register the UI components.
     * For Page Title and Children would need a separate registration
     */
    protected void registerChildren() {
        super.registerChildren();
        PageTitleUtil.registerChildren(this, pageTitleModel);  // page title
        registerChild(CHILD_PROPERTYSHEET, CCPropertySheet.class); // property sheet
        propertySheetModel.registerChildren(this);
    }

    /**
     * The method is called to instantiate the child.
     *
     * @param name the name of the child
     *
     * @exception IllegalArgumentException if name does not match any child
     *                names
     */
    protected View createChild(String name) {
        Trace.verbose(this, "createChild", "Entered CreateChild :" + name);

        // Order matters: base children first, then page title, then the property sheet, then its
        // own children; unknown names throw.
        if (super.isChildSupported(name)) {
            return super.createChild(name);

        } else if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return PageTitleUtil.createChild(this, pageTitleModel, name); // page title
        } else if (name.equals(CHILD_PROPERTYSHEET)) {
            // property sheet
            CCPropertySheet propertySheetViewRef = new CCPropertySheet(this, propertySheetModel, name);

            return propertySheetViewRef;
        } else if (propertySheetModel != null && propertySheetModel.isChildSupported(name)) {

            return propertySheetModel.createChild(this, name);

        } else {
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }


    /**
     * In this method the request handler invokes when the page
     * was posted to handle the CCActionTable Jump/Href event.
     * The table ViewBean does not have the ability to figure out
     * where to go next so this method is needed in each consuming
     * ViewBean.
     *
     * @param event the request invocation event
     *
     * @exception IOException an I/O related exception
     * @exception ServletException a servlet related exception
     */
    public void handleJumpHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {
        // forward
        //return last Request
        forwardTo(getRequestContext());
    }

    /**
     * In this method the request handler invokes when the page
     * was posted to handle the Action Button0 event.
     *
     * @param event the request invocation event
     *
     * @exception IOException an I/O related exception
     * @exception ServletException a servlet related exception
     */
    public void handlePageActionButton0Request(RequestInvocationEvent event)
      throws ServletException, IOException {
        // forward
        //return last Request
        forwardTo(getRequestContext());
    }

    /**
     * In this method the request handler invokes when the page
     * was posted to handle the Action Button1 event.
     *
     * @param event the request invocation event
     *
     * @exception IOException an I/O related exception
     * @exception ServletException a servlet related exception
     */
    public void handlePageActionButton1Request(RequestInvocationEvent event)
      throws ServletException, IOException {
        // forward
        //return last Request
        forwardTo(getRequestContext());
    }

    /**
     * Create a new Page Title Model with the page title, the add recipient
     * button and the view menu value.
     *
     * @return CCPageTitleModel
     */

    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel ptModel =
        PageTitleUtil.createModel("/jsp/admin/EventSummaryPageTitle.xml");

        // Set Title
        ptModel.setPageTitleText("se6920ui.admin.eventSummary.pageTitle");

        // Set Values for Buttons
        ptModel.setValue(CHILD_ACTION_BUTTON_ADD_RECIPIENT, "se6920ui.admin.eventSummary.pageActionButtonAddRecipient");

        // Set View Menu Value
        ptModel.setValue("PageViewMenu", "2");

        return ptModel;
    }


    /**
     * Create the Property Sheet Model for label, and bulk name-value pairs.
     *
     * @return CCPropertySheetModel
     */
    private CCPropertySheetModel createPropertySheetModel() {
        // Picks up this instance's actionTableModel at call time.
        CCPropertySheetModel psModel =
        PropertySheetUtil.createModel("/jsp/admin/EventSummaryPropertySheet.xml");

        // set table Model
        psModel.setModel(CHILD_ACTIONTABLE, actionTableModel);

        return psModel;
    }
}
