package com.sun.netstorage.mgmt.fm.storade.ui.common;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.ui.util.PageModel;
import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.ui.model.InlineAlertModel;
import com.sun.netstorage.mgmt.fm.storade.ui.view.PrimaryMasthead;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCTabsModel;

import javax.servlet.http.HttpSession;

/**
 * Base of the diagnostic UI's pages under the masthead: the masthead shows the agent's alarm
 * counts, the page title and an inline alert that the page sets.
 */
public class UIMastHeadViewBeanBase extends UIViewBeanBase {

    public static final String CHILD_MASTHEAD = "Masthead";

    private static final String INLINE_ALERT = ".inlineAlert";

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
            return new PrimaryMasthead(this, mhModel, tabsModel, bcModel, iaModel, pageModel, name);
        }
        return super.createChild(name);
    }

    public void beginDisplay(DisplayEvent event) {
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
