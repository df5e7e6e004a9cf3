/*
 * Backs the alarm history details page, shown through AlarmsHistoricalDetails.jsp. The constructor
 * sets the display URL and registers four named children, plus those that CreateChildHelper adds.
 * JATO then calls createChild for each name. It builds the masthead through UIUtil and the tabs
 * from a tab model cached on the bean, and it passes any other name to CreateChildHelper with tab
 * 1. Tab clicks arrive through nodeClicked, which hands them to TabsUtil.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CreateChildHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.TabsUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * View Bean definition for the Alarms History Details page
 */
public class AlarmsHistoricalDetailsViewBean extends ViewBeanBase
implements CCNodeEventHandlerInterface
{
    /**
     * Passed to ViewBeanBase as this bean's page name.
     */
    public static final String PAGE_NAME = "AlarmsHistoricalDetails";

    /**
     * Tab number that TabsUtil uses to build the tab model for this page.
     */
    public static final int TAB_NAME = 1;

    /**
     * JSP that renders this bean; set in the constructor.
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/alarms/AlarmsHistoricalDetails.jsp";

    /**
     * Child List
     */
    public static final String CHILD_ADMIN_TITLE       = "TopologyTitle";
    /**
     * Each of these names is matched with equals in createChild, so a registered name and its
     * creation branch must use the same constant.
     */
    public static final String CHILD_STATICTEXT        = "StaticText";
    public static final String CHILD_MASTHEAD          = "Masthead";
    public static final String CHILD_TABS              = "Tabs";

    // The tab model
    private CCTabsModel tabsModel = null;

    /**
     * Constructor
     */
    public AlarmsHistoricalDetailsViewBean() {
        // ViewBeanBase takes only the name here, so the display URL is set on the next line.
        super(PAGE_NAME);

        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);

        // register children views
        registerChildren();

    } // ----------------- end AlarmsHistoricalDetailsViewBean ---------------------


    /**
     * registerChildren
     */
    protected void registerChildren() {

        // Registration order has no effect on creation; createChild picks the branch by name.
        registerChild(CHILD_ADMIN_TITLE, StaticTextField.class);
        registerChild(CHILD_STATICTEXT, StaticTextField.class);
        registerChild(CHILD_MASTHEAD, CCPrimaryMasthead.class);
        registerChild(CHILD_TABS, CCTabs.class);

		// Adds the shared children that fall through to CreateChildHelper.createChildHelper at the
		// end of createChild.
		CreateChildHelper.registerChildren(this);

    } // ---------------- end registerChildren ------------------------


    /**
     * createChild
     */
	protected View createChild(String name)
	{
        View newChild = null;

        if (name.equals(CHILD_MASTHEAD)) {
            // UIUtil builds the primary masthead for this bean.
            newChild = UIUtil.mastheadCreate(this, name);
        } else if (name.equals(CHILD_TABS)) {

            // tabsModel belongs to this instance, so it is built once per view bean and not
            // shared between requests.
            if (tabsModel == null) {
                // Runs only on the first request for the Tabs child; later calls skip this block
                // and reuse the cached model.
                tabsModel = new CCTabsModel();

                if (tabsModel == null) {
                    CCDebug.trace1("Tabs model is null");

                } else {
                    // The model handed to CCTabs is the one TabsUtil builds for TAB_NAME, so the
                    // tabs follow tab 1's layout.
                    tabsModel = new TabsUtil().createTabsModel(TAB_NAME);
                }
            }
            // Every Tabs child made by this bean shares one tabsModel.
            newChild = new CCTabs(this, tabsModel, name);

        } else if (name.equals(CHILD_ADMIN_TITLE)) {
			// Created with a null initial value.
			newChild = new StaticTextField(this, CHILD_ADMIN_TITLE, null);

        } else if (name.equals(CHILD_STATICTEXT)) {
			// Created the same way as the title field, with a null initial value.
			newChild = new StaticTextField(this, CHILD_STATICTEXT, null);

        } else {
            // The literal 1 equals TAB_NAME, so shared children are built for the same tab as the
            // tab set.
            newChild = CreateChildHelper.createChildHelper(this, name, 1);
        }

        return newChild;

    } // ----------------------- end createChild -------------------------


    /**
     * nodeClicked
     * A tab was clicked.
     */
    public void nodeClicked(RequestInvocationEvent event, int nodeIndex) {

        // handleTabClickRequest returns false when it does not handle the click; no other action
        // follows in that case.
        if (!new TabsUtil().handleTabClickRequest(this, event, nodeIndex)) {
            // This only logs the message; the request goes on without a forward from here.
            System.out.println("Click NOT handled by tabs...");
        }

    } // ------------------ end nodeClicked -------------------------

    /**
     * handleSaveButtonRequest
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
                    throws ServletException, IOException {

	}

    /**
     * handleCancelButtonRequest
     */
    public void handleCancelButtonRequest(RequestInvocationEvent event)
                    throws ServletException, IOException {

	}

} // -------------------- end AlarmsHistoricalDetailsViewBean -------------------
