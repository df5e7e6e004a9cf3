/*
 * Serves the historical alarms summary page as a JATO view bean. The constructor builds a page
 * title model and then registers the children. createChild builds each named child on demand:
 * first the base class, then the summary container view, then the page title children through
 * AlarmsPageTitleUtil, and finally CreateChildHelper. A page view menu request is handed to
 * AlarmsPageTitleUtil, which forwards to the view bean picked from the menu.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CreateChildHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;

import java.io.IOException;

import javax.servlet.ServletException;

public class AlarmsHistoricalSummaryViewBean extends SEViewBeanBase {

    private static final String PAGE_NAME = "AlarmsHistoricalSummary";
    private static final int TAB_NAME = 99;
    private static final String DEFAULT_DISPLAY_URL =
    "/jsp/alarms/AlarmsHistoricalSummary.jsp";

    private static final String CHILD_CONTAINER_VIEW =
        "AlarmsHistoricalSummaryView";

    /**
     * One model per instance, so concurrent requests do not share page title state.
     */
    private CCPageTitleModel pageTitleModel = null;

    /**
     * Constructor
     */
    public  AlarmsHistoricalSummaryViewBean () {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // The model must exist before registerChildren runs, because registration passes
        // pageTitleModel to AlarmsPageTitleUtil; swapping these two lines would hand it null.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }

    protected void            registerChildren() {
        super.registerChildren();
        // On first registration the class is loaded and stored in the static field, and later
        // instances reuse the cached Class.
        registerChild(CHILD_CONTAINER_VIEW, alarmsHistoricalSummaryViewClass == null ?
        alarmsHistoricalSummaryViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsHistoricalSummaryView")
                          : alarmsHistoricalSummaryViewClass);
        AlarmsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    protected View createChild(String name) {
        System.out.println("AlarmsHistoricalSummaryViewBean creatChild: "+ name);
        // Children of the base class take precedence, so a name that both sides support is built
        // by the superclass.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            AlarmsHistoricalSummaryView child = new AlarmsHistoricalSummaryView(this, name);
            return child;
        } else if (AlarmsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            if (pageTitleModel == null) System.out.println("ACS_VB: pageTitleModel is null");
            View view = AlarmsPageTitleUtil.createChild(this, pageTitleModel,
            name);
            return view;
	} else {
            // Any name not matched above goes to CreateChildHelper, together with this page's tab
            // value of 99.
            return CreateChildHelper.createChildHelper(this, name, TAB_NAME);
        }


    }

    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        // This renders nothing itself; the helper forwards the request to the view bean chosen by
        // the PageViewMenu value.
        AlarmsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model = AlarmsPageTitleUtil.createModel("/jsp/alarms/AlarmsPageTitle.xml");
        // The model is loaded from the page title XML and then gets its action button label key
        // and an initial PageViewMenu value.
        model.setValue("PageActionButton1", "se6920ui.reports.volumeGroupsSummary.pageActionButton");
        model.setValue("PageViewMenu", "2");
        return model;
    }
    /**
     * Shared by all instances and filled lazily in registerChildren.
     */
    static Class alarmsHistoricalSummaryViewClass;

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * call can sit inside a conditional expression.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
