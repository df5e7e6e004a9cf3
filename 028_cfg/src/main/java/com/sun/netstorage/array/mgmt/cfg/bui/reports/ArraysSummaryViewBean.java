/*
 * The arrays summary report page. The constructor builds a page title model and then registers
 * three kinds of child: the base class's own children, the ArraysSummaryView container, and the
 * title children from ReportsPageTitleUtil. createChild checks the base class first, then the
 * container, then the title utility, and rejects any other name. On each display, the page asks
 * the container view to fill its table rows. A ConfigMgmtException from that step is traced and
 * shown as an error alert on the page instead of failing the request.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCPageTitleModel;

public class ArraysSummaryViewBean
        extends
            SEViewBeanBase {
    private static final String PAGE_NAME = "ArraysSummary";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/ArraysSummary.jsp";
    private static final int    TAB_NAME = 31;
    public static final String  CHILD_CONTAINER_VIEW = "ArraysSummaryView";
    /**
     * Per instance, so each page has its own title model.
     */
    private CCPageTitleModel pageTitleModel = null;

    /** Creates the arrays summary page */
    public ArraysSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // The title model must exist before registerChildren runs, because
        // ReportsPageTitleUtil.registerChildren is handed this field; swapping the two lines would
        // register against null.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }


    protected void registerChildren() {
        super.registerChildren();
        // The container view's Class is looked up once and cached in the static field, which all
        // instances of this page share.
        registerChild(CHILD_CONTAINER_VIEW, arraysSummaryViewClass == null ?
                          (arraysSummaryViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryView"))
                          : arraysSummaryViewClass);
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }


    protected View createChild(String name) {
        Trace.verbose(this, "createChild", "Entered CreateChild :" + name);
        // Names the base class supports are served first, so the branches below only see names the
        // base class does not claim.
        if (super.isChildSupported(name))
            return super.createChild(name);
        else if (name.equals(CHILD_CONTAINER_VIEW)) {
            View child = new ArraysSummaryView(this, name);
            return child;
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        }

        // Any name none of the three sources recognises ends here, so a misspelled child name
        // fails at once with the name in the message.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }


    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);

        Trace.methodBegin(this, "beginDisplay");

        setHelpLink("unity-arraysummary.html");

        // Populate data
        ArraysSummaryView view = (ArraysSummaryView)getChild(CHILD_CONTAINER_VIEW);
        // If the container child is missing, the page still renders, and only a verbose trace
        // records it.
        if (view != null) {
            try {
                view.populateData();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    private CCPageTitleModel createPageTitleModel() {
        String url = "/jsp/reports/PageTitlePhysical-0Actions.xml";
        CCPageTitleModel model = ReportsPageTitleUtil.createModel(url);
        return model;
    }


    static Class arraysSummaryViewClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the call
     * can sit inside the conditional expressions in registerChildren.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
