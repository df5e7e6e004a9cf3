/*
 * View bean for the arrays summary page, built with its page name, JSP path and tab number. The
 * constructor creates the page title model before registering children, because
 * ReportsPageTitleUtil registers its children against that model. createChild tries the superclass
 * first, then the container view, then the page title children. Any other name raises
 * IllegalArgumentException. beginDisplay sets the help link and asks the container view to load
 * its table. A ConfigMgmtException is logged and shown as an error alert, so the page still
 * renders.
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

/**
 * This class is the view bean for the arrays summary page
 * ArraysSummaryView is a view associated with this view bean
 *
 */
public class ArraysSummaryViewBean extends SEViewBeanBase {

    //--------------------------------------------------------------------------
    // CLASS ATTRIBUTES
    //--------------------------------------------------------------------------
    private static final String PAGE_NAME="ArraysSummary";
    private static final String DEFAULT_DISPLAY_URL=
        "/jsp/reports/ArraysSummary.jsp";

    private static final int TAB_NAME = 16;

    public static final String CHILD_CONTAINER_VIEW="ArraysSummaryView";

    /**
     * Each instance builds and keeps its own page title model.
     */
    private CCPageTitleModel pageTitleModel = null;

    //--------------------------------------------------------------------------
    // CONSTRUCTORS
    //--------------------------------------------------------------------------
    public ArraysSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Must run before registerChildren, which passes this model to ReportsPageTitleUtil.
        pageTitleModel = createPageTitleModel();

        registerChildren();
    }

    //--------------------------------------------------------------------------
    // SUPERCLASS METHODS
    //--------------------------------------------------------------------------
    protected void registerChildren() {
        super.registerChildren();

        registerChild(CHILD_CONTAINER_VIEW, ArraysSummaryView.class);

        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    protected View createChild(String name) {
        Trace.verbose(this, "createChild",
                      "Entered CreateChild :" + name);
        // The superclass is asked first, so a name it supports is never handled by the branches
        // below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            return new ArraysSummaryView(this, name);
        } else if (ReportsPageTitleUtil.isChildSupported(
                pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else {
            // Unknown child names fail immediately instead of returning null.
            throw new IllegalArgumentException("Invalid child name ["
                                               + name + "]");
        }
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The superclass display setup runs before this page's help link and data load.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");

        // The help link is a fixed path with the help context, accessibility flag and summary
        // topic as query parameters.
        setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp" +
                "?context=SystemOneHelp" + "&accessible=true" +
                "&topic=configsvcs.storage.physical.arrays.summary");

        ArraysSummaryView view =
            (ArraysSummaryView)getChild(CHILD_CONTAINER_VIEW);

        if (view != null) {
            // A load failure is logged and turned into an error alert with the key
            // "se6x20ui.error.error" instead of aborting the display.
            try {
                view.populateData();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(
                    this, "se6x20ui.error.error", cex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    private CCPageTitleModel createPageTitleModel() {
        // The title model is built from an XML file that, per its name, declares no page actions.
        CCPageTitleModel model = ReportsPageTitleUtil.createModel(
            "/jsp/reports/PageTitlePhysical-0Actions.xml");

        return model;
    }
}
