package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;

/**
 * Reports page listing the FC ports, with page title children, an inline alert and the ports
 * container view.
 */
public class SRCPortsSummaryViewBean extends SEViewBeanBase {

    private static final String PAGE_NAME = "SRCPortsSummary"; // NOI18N

    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/SRCPortsSummary.jsp"; // NOI18N

    private static final int TAB_NAME = 19;

    private static final String CHILD_CONTAINER_VIEW = "SRCPortsSummaryView";
    /**
     * Per instance, so each bean keeps its own title model.
     */
    private CCPageTitleModel pageTitleModel = null;


    /**
     * The constructor.
     */
    public SRCPortsSummaryViewBean() {
	super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
	// Created before registerChildren, which registers the title children from this model.
	pageTitleModel = createPageTitleModel();
	registerChildren();
    }

    protected void registerChildren() {
	super.registerChildren();
	registerChild(CHILD_CONTAINER_VIEW, SRCPortsSummaryView.class);
	ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    protected View createChild(String name) {

	// Base-class children take priority over the names checked below; an unknown name throws
	// IllegalArgumentException.
	if (super.isChildSupported(name)) {
	    return super.createChild(name);
	}
	if (name.equals(CHILD_CONTAINER_VIEW)) {
	    SRCPortsSummaryView child =
		new SRCPortsSummaryView(this, name);
	    return child;

	    // For any page title children
	} else if (ReportsPageTitleUtil.isChildSupported(
	      pageTitleModel, name)) {
	    return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);

	} else if (name.equals("Alert")) {
	    CCAlertInline child = new CCAlertInline(this, name, null);
	    return child;

	} else {
	    throw new IllegalArgumentException(
		"Invalid child name [" + name + "]"); // NOI18N
	}
    }

    /**
     * Event handler called at the beginning of the request processing and
     * prior to the display event.
     *
     * @exception ModelControlException if a model reports an error during
     * initialization
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
	// The base beginDisplay runs first; the title, tab, help link and table data are then set for
	// each request.
	super.beginDisplay(event);
	Trace.methodBegin(this, "beginDisplay"); // NOI18N
	setPageTitle("se6920ui.reports.SRCPortsSummary.pageTitle");
	setSelectedTab(this.TAB_NAME);
	// help URL to FCPorts Summary topic
	setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.fc_ports.summary");
	SRCPortsSummaryView view =
	    (SRCPortsSummaryView)getChild(CHILD_CONTAINER_VIEW);
	if (view != null) {
	    try {
		// Load the table data
		view.populateData();
	    } catch (ConfigMgmtException cex) {		
		Trace.error(
		    /** source=*/ this,
		    /** msg=*/ "beginDisplay",
		    /** ex=*/ cex);
		SEAlertComponent.error(
		    this,
		    "se6x20ui.error.retrievingdata", // NOI18N
		    cex);
	    }
	} else {
	    Trace.verbose(
		/** source=*/ this,
		/** msg=*/ "beginDisplay",
		/** str=*/ "View is null");
	}
    }

    private CCPageTitleModel createPageTitleModel() {
	CCPageTitleModel model = (CCPageTitleModel)
	    ReportsPageTitleUtil.createModel(
	"/jsp/reports/PageTitlePhysical-0Actions.xml");

	return model;
    }
}
