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
 * <p>Title: </p>
 * <p>Description:EventSummaryViewBean</p>
 */
public class EventSummaryViewBean extends SEViewBeanBase {

    /**
     * Define Constants
     */
    private static final String PAGE_NAME = "EventSummary";
	private static final int    TAB_NAME  = -6;

	private static final String DEFAULT_DISPLAY_URL =
			"/jsp/admin/" + PAGE_NAME + ".jsp";

	public static final String CHILD_ACTIONTABLE = "EventSummaryTable";

	/**
	 * These models belong to this instance of the page.
	 */
	private CCPageTitleModel  pageTitleModel = null;
    private CCPropertySheetModel  propertySheetModel = null;

	private EventSummaryModel actionTableModel = null;

    public static final String CHILD_PROPERTYSHEET = "PropertySheet";

    private static final String CHILD_ACTION_BUTTON_ADD_RECIPIENT =
        "PageButtonAddRecipient";
	
	//--------------------------------------------------------------------------
    /**
     * Constructor for <code>EventSummaryViewBean</code>.
     * Initialize the view fields.
     */
    public EventSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        pageTitleModel = createPageTitleModel();
        // The property sheet model refers to the action table model,
        // so the table model is built first.
        actionTableModel = new EventSummaryModel();
        propertySheetModel = createPropertySheetModel();

        registerChildren();
    }

    protected void registerChildren() {
        super.registerChildren();

        // Register page title model
        PageTitleUtil.registerChildren(this, pageTitleModel);

        registerChild(CHILD_PROPERTYSHEET, CCPropertySheet.class);

        // Register a single instance of all the children
        propertySheetModel.registerChildren(this);
    }

    /**
     * Names are checked in order: base class, page title, the property sheet itself, then the
     * property sheet's own children. An unmatched name throws IllegalArgumentException.
     */
    protected View createChild(String name) {
        Trace.verbose(this, "createChild", "Entered CreateChild :" + name);

        // Check if this view is a member of the super-class.
        if (super.isChildSupported(name)) {
            return super.createChild(name);

            // Handle children related to the page title.
        } else if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
            View c = PageTitleUtil.createChild(
                    this, pageTitleModel, name);

            return c;

            // Handle the PropertySheet component from this view.
        } else if (name.equals(CHILD_PROPERTYSHEET)) {
            CCPropertySheet child = new CCPropertySheet(
                    this, propertySheetModel, name);

            return child;

            // Handle other children that the property sheet may contain
        } else if ((propertySheetModel != null) &&
                (propertySheetModel.isChildSupported(name))) {
            // The null check guards lookups made before createPropertySheetModel has run.
            return propertySheetModel.createChild(this, name);

        } else {
            // Invalid child name
            throw new IllegalArgumentException("Invalid child name [" +
                    name + "]");
        }
    }

    /**
     * This handler only redisplays the current page, and so do the two page action button handlers
     * below.
     */
    public void handleJumpHrefRequest(RequestInvocationEvent
            event) throws ServletException, IOException {

        this.forwardTo(this.getRequestContext());
    }

    public void handlePageActionButton0Request(RequestInvocationEvent
            event) throws ServletException, IOException {

        this.forwardTo(this.getRequestContext());
    }

    public void handlePageActionButton1Request(RequestInvocationEvent
            event) throws ServletException, IOException {

        this.forwardTo(this.getRequestContext());
    }
    
    // --------------------------------------------------------------
    //Private Methods
    // --------------------------------------------------------------
    /**
     * Builds the page title model.
     * 
     * @return CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel() {
        // Declare a page title model and attach it to the view bean
        CCPageTitleModel ptModel = PageTitleUtil.createModel(
            "/jsp/admin/EventSummaryPageTitle.xml"); 

        // Set page title for the page
        ptModel.setPageTitleText("se6920ui.admin.eventSummary.pageTitle");
        // The add-recipient button label is a resource key, not literal text.
        ptModel.setValue("PageButtonAddRecipient",
            "se6920ui.admin.eventSummary.pageActionButtonAddRecipient");
        ptModel.setValue("PageViewMenu",
            "2");

        return ptModel;
    }

    /**
     * Pass the controlled model to the Property Sheet
     */   
    private CCPropertySheetModel createPropertySheetModel() {
        CCPropertySheetModel model = PropertySheetUtil.createModel(
            "/jsp/admin/EventSummaryPropertySheet.xml");

        // The property sheet finds the table model under the name EventSummaryTable, so that name
        // and the table model must be in place before the sheet renders.
        model.setModel(CHILD_ACTIONTABLE,actionTableModel);

        return model;
    }

}
