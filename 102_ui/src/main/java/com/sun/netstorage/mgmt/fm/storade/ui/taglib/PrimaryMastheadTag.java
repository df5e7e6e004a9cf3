package com.sun.netstorage.mgmt.fm.storade.ui.taglib;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.fm.storade.ui.view.PrimaryMasthead;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.masthead.CCPrimaryMastheadTag;

import javax.servlet.jsp.JspException;

/**
 * The tag of a page's banner, the view bean's PrimaryMasthead child: the banner with the agent's
 * alarm counts, the inline alert the page set and, when showDefaultPageTitle is "simple", the
 * page title; the page's body (its form) follows.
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
            StringBuffer html = new StringBuffer(getHTMLString(getParent(), pageContext, masthead));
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
                html.append(bodyContent.getString());
            }
            writeOutput(fireEndDisplayEvent(html.toString()));
        }
        return EVAL_PAGE;
    }

    private static String alarms(String severity, int count) {
        return "<span class=\"alarm-" + severity + "\">" + count + "</span>";
    }
}
