package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CreateChildHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;

import java.io.IOException;

import javax.servlet.ServletException;

public class AlarmsCurrentSummaryViewBean extends SEViewBeanBase {

	//Tab/page attributes
	private static final String PAGE_NAME			= "AlarmsCurrentSummary";
	private static final String DEFAULT_DISPLAY_URL	= "/jsp/alarms/AlarmsCurrentSummary.jsp";
	private static final int TAB_NAME				= 98;
	
	//Child attributes
	private static final String	CHILD_CONTAINER_VIEW	= "AlarmsCurrentSummaryView";

	//Page title definition
	private CCPageTitleModel pageTitleModel	= null;

	/** 
	 * Constructor
	 * Initialize page level attributes.
	 */
	public AlarmsCurrentSummaryViewBean() {
		super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
		// Each bean builds and keeps its own title model.
		pageTitleModel = createPageTitleModel();

		registerChildren();
	}

	/** 
	 * Register children used by the view.
	 */	
	protected void registerChildren() {
		super.registerChildren();
	
		registerChild(CHILD_CONTAINER_VIEW,AlarmsCurrentSummaryView.class);
		AlarmsPageTitleUtil.registerChildren(this, pageTitleModel);
	
	}


	protected View createChild(String name) {

		System.out.println("AlarmsCurrentSummaryViewBean creatChild: " + name);
	
		View	child	= null;

		// A name that the common handler accepts never reaches the container or title branches.
		if (super.isChildSupported(name)) {
			//Handle child views common to all pages
			child = super.createChild(name);

		} else if(name.equals(CHILD_CONTAINER_VIEW)) {
			AlarmsCurrentSummaryView actionTableView = new AlarmsCurrentSummaryView(this,name);
			child=actionTableView;

		} else if (AlarmsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
			//Handle page title tag creation
			if(pageTitleModel == null) {
				System.out.println("ACS_VB: pageTitleModel is null");
			}
			child	= AlarmsPageTitleUtil.createChild(this, pageTitleModel, name);

		} else {
			// Any other name goes to the shared helper with this page's tab index.
			child	= CreateChildHelper.createChildHelper(this, name, TAB_NAME);

        }

		return	child;

	}

	/***********Local Masthead thru Page Title handlers (if page level menu items)***************/
	public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
					throws ServletException, IOException {
		// Menu selection handling is left to AlarmsPageTitleUtil.
		AlarmsPageTitleUtil.handlePageViewMenuRequest(this, event);
	}

	/********** Page-specific util methods  ****************************************************/
	/**
	 * Method will create the Page Title Model.
	 */
	private CCPageTitleModel createPageTitleModel() {

		CCPageTitleModel pageTitleModel	= AlarmsPageTitleUtil.createModel("/jsp/alarms/AlarmsPageTitle.xml");

		// Page Title configuration.
		pageTitleModel.setValue("PageActionButton1", "se6920ui.reports.volumeGroupsSummary.pageActionButton");
		// The menu value is given as a string, "2".
		pageTitleModel.setValue("PageViewMenu", "2");

		return	pageTitleModel;

	}

} // -------------------- end AlarmsCurrentSummaryViewBean -----------------------
