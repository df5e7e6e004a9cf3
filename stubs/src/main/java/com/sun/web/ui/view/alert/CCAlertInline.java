/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. An alert box: its value is the alert type.
 */
package com.sun.web.ui.view.alert;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;

/**
 * A static text field holding summary and detail texts, each with an argument array that the
 * one-argument setters reset to null.
 */
public class CCAlertInline extends StaticTextField {

    public CCAlertInline(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public CCAlertInline(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public static final String TYPE_ERROR = "error";
    public static final String TYPE_WARNING = "warning";
    public static final String TYPE_INFO = "info";

    private String summary;
    private Object[] summaryArgs;
    private String detail;
    private Object[] detailArgs;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        setSummary(summary, null);
    }

    public void setSummary(String summary, String[] args) {
        this.summary = summary;
        summaryArgs = args;
    }

    public Object[] getSummaryArgs() {
        return summaryArgs;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        setDetail(detail, null);
    }

    public void setDetail(String detail, Object[] args) {
        this.detail = detail;
        detailArgs = args;
    }

    public Object[] getDetailArgs() {
        return detailArgs;
    }
}
