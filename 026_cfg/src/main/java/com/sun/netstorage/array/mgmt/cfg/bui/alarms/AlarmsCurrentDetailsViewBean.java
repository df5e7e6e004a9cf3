package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Current Alarms Details View Bean
 */
public class AlarmsCurrentDetailsViewBean extends SEViewBeanBase {
	private static final String  PAGE_NAME				= "AlarmsCurrentDetails";
	private static final String  DEFAULT_DISPLAY_URL	= "/jsp/admin/AlarmsCurrentDetails.jsp";
	/**
	 * Tab index passed to SEViewBeanBase; the same value is used on the current summary page.
	 */
	private static final int	 TAB_NAME				= 98;

	//Page title definition
	private CCPageTitleModel pageTitleModel = null;

	//View definition
	private AlarmsCurrentDetailsPropertySheetModel propertySheetModel = null;
	public static final String		CHILD_PROPERTYSHEET			= "PropertySheet";

	public AlarmsCurrentDetailsViewBean() {
		super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

		// Each instance of this bean creates and keeps its own page title model.
		pageTitleModel = createPageTitleModel();
		propertySheetModel = new AlarmsCurrentDetailsPropertySheetModel();

		// Both models must exist before children are registered, because PageTitleUtil and
		// PropertySheetUtil register children from them.
		registerChildren();
	}


	/**
	 * registerChildren
	 */
	protected void registerChildren() {
		super.registerChildren();
		PageTitleUtil.registerChildren(this, pageTitleModel);
		PropertySheetUtil.registerChildren(this, propertySheetModel);
	}

	/**
	 * Method will create the requested child view.
	 * @param String name - name of the jato tag.
	 */
	protected View createChild(String name) {
		System.out.println(getName()+":creatChild("+name+")");

		View	child		= null;

		// Order matters: common children are checked first, then page title children, then
		// property sheet children. A name claimed by an earlier helper never reaches a later one.
		if (super.isChildSupported(name)) {
			//Handle child views common to all pages
			child = super.createChild(name);

		} else if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
			//Handle page title tag creation
			child = PageTitleUtil.createChild(this, pageTitleModel, name);

		} else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
			child = PropertySheetUtil.createChild(this, propertySheetModel, name);

		} else {
			System.out.println(getName()+":creatChild("+name+")"+"***ERROR***");
			// Any name that none of the three helpers accepts is rejected here instead of
			// returning a null child.
			throw new IllegalArgumentException("Invalid child name [" + name + "]");
		}

		return	child;
	}

	/**
	 * handleJumpHrefRequest
	 */
	public void handleJumpHrefRequest(RequestInvocationEvent event)
					throws ServletException, IOException {
		// Redisplays this same page for the current request.
		forwardTo(getRequestContext());
	}

	/**
	 * Called when page action button 0 is pressed; redisplays the page.
	 */
	public void handlePageActionButton0Request(RequestInvocationEvent event)
					throws ServletException, IOException {
		forwardTo(getRequestContext());
	}

	// --- Private methods -----------------------------------------------------------

	/**
	 * Method will create the Page Title Model.
	 */
	private CCPageTitleModel createPageTitleModel() {

		// The page title XML must declare PageButton0, PageButton1 and PageActionButton0, because
		// the values below are set by those names.
		CCPageTitleModel pageTitleModel	= PageTitleUtil.createModel("/jsp/admin/AlarmsCurrentDetailsPageTitle.xml");

		// Page Title configuration.
		pageTitleModel.setPageTitleText("se6920ui.admin.alarmsCurrentDetails.pageTitle");
		// Values are resource bundle keys, not display text; the page title renders the localized
		// string for each key.
		pageTitleModel.setValue("PageButton0", "se6920ui.saveButton");
		pageTitleModel.setValue("PageButton1", "se6920ui.resetButton");
		pageTitleModel.setValue("PageActionButton0", "se6920ui.admin.alarmsCurrentDetails.pageActionButton0");

		return	pageTitleModel;

	}

} // end AlarmsCurrentDetailsViewBean
