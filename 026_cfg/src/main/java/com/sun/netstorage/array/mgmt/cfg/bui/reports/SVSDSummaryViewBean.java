/*
 * Shows the storage domain summary page. The constructor builds the page title model before
 * registering children, because the title children are registered from that model. createChild
 * tries the base class first, then the summary container view, then the page title helper, and
 * throws for any other name. On each display, beginDisplay asks the container view to load its
 * table rows. A load failure is traced and shown as an alert on the page instead of escaping as an
 * exception.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCPageTitleModel;

import java.io.IOException;

import javax.servlet.ServletException;

public class SVSDSummaryViewBean extends SEViewBeanBase {
    private static final String PAGE_NAME = "SVSDSummary";
    private static final int TAB_NAME = 9;

    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/SVSDSummary.jsp";

    //--------------------------------------------------------------------------
    // Class data
    public static final String CHILD_CONTAINER_VIEW = "SVSDSummaryView";
    private CCPageTitleModel pageTitleModel = null;
    private SVSDSummaryView summaryView;

    public SVSDSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // This must run before registerChildren below, which registers the page title children
        // from this model.
        pageTitleModel = createPageTitleModel();

        registerChildren();
    }

    protected void registerChildren() {
        super.registerChildren();
        Trace.methodBegin(this, "registerChildren");
        registerChild(CHILD_CONTAINER_VIEW, SVSDSummaryView.class);

        // Register page title model children
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    protected View createChild(String name) {
        // A name the base class supports never reaches the branches below, even if it matches one
        // of them.
        if (super.isChildSupported(name))
            return super.createChild(name);
        else if (name.equals(CHILD_CONTAINER_VIEW)) {
            SVSDSummaryView child = new SVSDSummaryView(this, name);
            return child;
        } else {
            // A name that neither the branch above nor the title helper accepts falls through to
            // the exception.
            if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name))
                return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        }

        // For an unknown name Foo, the message reads "Invalid child name [Foo]".
        throw new IllegalArgumentException(
            new StringBuffer().append("Invalid child name [").append(name).append("]").toString());
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);

        SVSDSummaryView view = (SVSDSummaryView) getChild(CHILD_CONTAINER_VIEW);

        if (view != null) {
            try {
                // Rows are reloaded on every display, so the table shows the current domain data
                // each time the page renders.
                view.populateData();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", new StringBuffer().append("Error: ").append(cex.getMessage()).
                    toString());
                // The error becomes an alert on the page, and the page still renders.
                SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            }

            // set the default help url
            setHelpLink(
                "wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.domains.storage_domains_summary");
        } else {
            // When the view is missing, nothing is loaded and no help link is set; the case is
            // only traced.
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // extract the view menu index from the event and forward to the requested target view
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model =
                ReportsPageTitleUtil.createModel("/jsp/reports/PageTitleDomains.xml");

        // Set the page title text
        model.setPageTitleText("svsd.summaryTitle");

        return model;

    }
}
