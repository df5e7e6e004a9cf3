package com.sun.netstorage.mgmt.fm.storade.ui.common;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.ui.util.PageModel;
import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.ui.model.InlineAlertModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.view.PrimaryMasthead;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCTabsModel;

import javax.servlet.http.HttpSession;

/**
 * Base of the diagnostic UI's pages under the masthead: the masthead shows the tabs that lead to
 * the web application's pages, the agent's alarm counts, the page title and an inline alert that
 * the page sets.
 */
public class UIMastHeadViewBeanBase extends UIViewBeanBase {

    public static final String CHILD_MASTHEAD = "Masthead";

    private static final String INLINE_ALERT = ".inlineAlert";

    /**
     * The tabs: each a label (a key of the pages' bundle) and its page (a page of a module servlet
     * of web.xml, or the service advisor's frames), then its second-row tabs, label and page each.
     */
    private static final String[][] TABS = {
        {"tab.jobs", "/jobs/HistoricalJobs"},
        {"tab.admin", "/admin/GeneralSetup", "tab.admin.generalSetup", "/admin/GeneralSetup",
            "tab.admin.ethers", "/admin/Ethers", "tab.admin.email", "/admin/EmailNotification"},
        {"tab.reports", "/reports/Rack", "tab.reports.rack", "/reports/Rack",
            "tab.reports.compare", "/reports/SECompare2"},
        {"serviceAdvisor", "/serviceAdvisor.html"},
        {"tab.revision", "/revision/RAUpgrade", "tab.revision.upgrade", "/revision/RAUpgrade",
            "tab.revision.backout", "/revision/RABackout"}};

    private CCMastheadModel mhModel = new CCMastheadModel();
    private CCTabsModel tabsModel = new CCTabsModel();
    private CCBreadCrumbsModel bcModel = new CCBreadCrumbsModel();
    private InlineAlertModel iaModel = new InlineAlertModel();
    private PageModel pageModel = new PageModel();

    public UIMastHeadViewBeanBase(String pageName, String defaultDisplayUrl) {
        super(pageName, defaultDisplayUrl);
    }

    /** Keeps the request's context and registers the children, the page's own included. */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_MASTHEAD, PrimaryMasthead.class);
        super.registerChildren();
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_MASTHEAD)) {
            // an alert set before the page sent the browser back to itself
            HttpSession session = getRequestContext().getRequest().getSession();
            Object pending = session.getAttribute(getName() + INLINE_ALERT);
            if (pending != null) {
                session.removeAttribute(getName() + INLINE_ALERT);
                iaModel = (InlineAlertModel) pending;
            }
            populateTabs();
            return new PrimaryMasthead(this, mhModel, tabsModel, bcModel, iaModel, pageModel, name);
        }
        return super.createChild(name);
    }

    public void beginDisplay(DisplayEvent event) {
    }

    /**
     * Fills the tabs (each linking its page) and selects the tab of this page: the one whose page
     * it is, else the first of its module (a report's details under Reports).
     */
    private void populateTabs() {
        tabsModel.removeAllNodes();
        String app = "/" + Connection.getAppName();
        String module = getClass().getPackage().getName();
        module = "/" + module.substring(module.lastIndexOf('.') + 1) + "/";
        CCNavNode selected = null;
        for (int i = 0; i < TABS.length; i++) {
            CCNavNode tab = new CCNavNode(i + 1, TABS[i][0], null, null);
            tab.setValue(app + TABS[i][1]);
            tabsModel.addNode(tab);
            if (selected == null && TABS[i][1].startsWith(module)) {
                selected = tab;
            }
            for (int j = 2; j + 1 < TABS[i].length; j += 2) {
                CCNavNode sub = new CCNavNode((i + 1) * 100 + j / 2, tab, TABS[i][j], null, null);
                sub.setValue(app + TABS[i][j + 1]);
                if (TABS[i][j + 1].equals(module + getName())) {
                    selected = sub;
                }
            }
        }
        tabsModel.setSelectedNode(selected);
    }

    /** Shows the agent's alarm counts (down, critical, major, minor) in the masthead. */
    public void setAlarmSummary(AlarmSummary summary) {
        if (summary == null) {
            return;
        }
        mhModel.setDownAlarms(count(summary.getDown()));
        mhModel.setCriticalAlarms(count(summary.getCritical()));
        mhModel.setMajorAlarms(count(summary.getMajor()));
        mhModel.setMinorAlarms(count(summary.getMinor()));
    }

    private static int count(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setPageTitle(String key, String[] args) {
        pageModel.setTitle(key, args);
    }

    public void setPageStaticTitle(String key) {
        pageModel.setStaticTitle(key);
    }

    /** The alert shown under the masthead: its type ("info", "error"...), summary and detail. */
    public void setInlineAlert(String type, String summary, String[] summaryParams, String detail,
        String[] detailParams) {
        iaModel.setCategory(type);
        iaModel.setSummary(summary);
        iaModel.setSummaryParams(summaryParams);
        iaModel.setDetail(detail);
        iaModel.setDetailParams(detailParams);
        // kept for the page's next display too, as a page redirects to itself after an action
        getRequestContext().getRequest().getSession().setAttribute(getName() + INLINE_ALERT, iaModel);
    }
}
