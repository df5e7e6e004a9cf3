package com.sun.netstorage.mgmt.fm.storade.ui.taglib;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.fm.storade.ui.view.PrimaryMasthead;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTabsModelInterface;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.masthead.CCPrimaryMastheadTag;
import com.sun.web.ui.view.tabs.CCTabs;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * The tag of a page's banner, the view bean's PrimaryMasthead child: the UI components' scripts
 * (the pages' scripts call them), the banner, its tabs (LocalTabs: a row of links to the tabs'
 * pages, then the selected tab's second row), the agent's alarm counts, the inline alert the page
 * set and, when showDefaultPageTitle is "simple", the page title; the page's body (its form)
 * follows, and its tables' selection scripts run once, so that their actions start in the state
 * the selection gives (the archived jobs' Delete disabled until a job is ticked).
 */
public class PrimaryMastheadTag extends CCPrimaryMastheadTag {

    private String showDefaultPageTitle;

    public void setShowDefaultPageTitle(String value) {
        showDefaultPageTitle = value;
    }

    public int doEndTag() throws JspException {
        if (getBundleID() == null) {
            // the pages' own bundle, as their other tags name it
            setBundleID("appBundle");
        }
        if (fireBeginDisplayEvent()) {
            View view = getView();
            checkChildType(view, PrimaryMasthead.class);
            PrimaryMasthead masthead = (PrimaryMasthead) view;
            StringBuffer html = new StringBuffer(SCRIPT);
            html.append(getHTMLString(getParent(), pageContext, masthead));
            CCTabsModelInterface tabs = ((CCTabs) masthead.getChild(PrimaryMasthead.CHILD_LOCAL_TABS)).getModel();
            CCNavNodeInterface selected = tabs.getSelectedNode();
            selected = selected == null ? null : (CCNavNodeInterface) selected.getPath().get(0);
            tabs(html, "tabs", tabs.getNodes(), tabs.getSelectedNode());
            if (selected != null && !selected.getChildren().isEmpty()) {
                tabs(html, "subtabs", selected.getChildren(), tabs.getSelectedNode());
            }
            if (masthead.getCCMastheadModel() instanceof CCMastheadModel) {
                CCMastheadModel model = (CCMastheadModel) masthead.getCCMastheadModel();
                html.append("<div class=\"alarms\">")
                    .append(alarms("down", model.getDownAlarms()))
                    .append(alarms("critical", model.getCriticalAlarms()))
                    .append(alarms("major", model.getMajorAlarms()))
                    .append(alarms("minor", model.getMinorAlarms())).append("</div>");
            }
            View alert = masthead.getChild(PrimaryMasthead.CHILD_ALERT);
            if (((DisplayField) alert).getValue() != null) {
                CCAlertInlineTag alertTag = new CCAlertInlineTag();
                alertTag.setBundleID(getBundleID());
                html.append(alertTag.getHTMLString(getParent(), pageContext, alert));
            }
            if ("simple".equals(showDefaultPageTitle) && masthead.getPageTitleKey() != null) {
                html.append("<h1>").append(HtmlUtil.escape(
                    getMessage(masthead.getPageTitleKey(), masthead.getPageTitleArgs()))).append("</h1>");
            }
            if (bodyContent != null) {
                html.append(bodyContent.getString()).append(SELECTION);
            }
            writeOutput(fireEndDisplayEvent(html.toString()));
        }
        return EVAL_PAGE;
    }

    private static final String SCRIPT = "<script type=\"text/javascript\" src=\"/com_sun_web_ui/js/dynamic.js\"></script>";

    /** Runs the script of each table's selection boxes (where a box has one) once. */
    private static final String SELECTION = "<script type=\"text/javascript\">for (var f = 0; f < document.forms.length; f++)"
        + " for (var e = 0; e < document.forms[f].elements.length; e++) { var box = document.forms[f].elements[e];"
        + " if (box.name.indexOf('.Selection') > 0 && box.onclick) box.onclick(); }</script>";

    /** A row of tabs: a link to each tab's page, the tab on the path to the selected one marked. */
    private void tabs(StringBuffer html, String kind, List nodes, CCNavNodeInterface selected) {
        html.append("<ul class=\"").append(kind).append("\">");
        for (int i = 0; i < nodes.size(); i++) {
            CCNavNodeInterface node = (CCNavNodeInterface) nodes.get(i);
            boolean on = selected != null && selected.getPath().contains(node);
            html.append(on ? "<li class=\"selected\">" : "<li>").append("<a href=\"")
                .append(HtmlUtil.escape(node.getValue())).append("\">")
                .append(HtmlUtil.escape(getMessage(node.getLabel()))).append("</a></li>");
        }
        html.append("</ul>");
    }

    private String alarms(String severity, int count) {
        return "<span class=\"alarm-" + severity + "\">"
            + HtmlUtil.escape(getMessage("masthead.alarms." + severity, new Object[] {new Integer(count)})) + "</span>";
    }
}
