/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a date/time chooser: its model's start date and time and,
 * where the model has repeat intervals, the end time and the menu of its intervals (each by its
 * display key's text in the tag's bundle), the chosen one selected; a date or time posted that
 * could not be read is drawn as it was typed.
 */
package com.sun.web.ui.taglib.datetime;

import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.taglib.common.CCHtml;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.datetime.CCDateTime;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class CCDateTimeTag extends CCTagBase {

    public String getHTMLString(Tag parent, PageContext pageContext, View view) throws JspException {
        if (this.pageContext == null) {
            setPageContext(pageContext);
        }
        if (getParent() == null) {
            setParent(parent);
        }
        View shown = view != null ? view : getView();
        checkChildType(shown, CCDateTime.class);
        CCDateTime chooser = (CCDateTime) shown;
        CCDateTimeModelInterface model = chooser.getModel();
        String name = chooser.getQualifiedName() + ".";
        StringBuffer out = new StringBuffer("<div id=\"").append(CCHtml.escape(chooser.getQualifiedName())).append("\">");
        if (model == null) {
            return out.append("</div>").toString();
        }
        Date start = model.getStartDateTime();
        field(out, "Start date", chooser, CCDateTime.START_DATE, start, CCDateTime.DATE_FORMAT);
        field(out, "Start time", chooser, CCDateTime.START_TIME, start, CCDateTime.TIME_FORMAT);
        String[] intervals = model.getRepeatIntervals();
        if (intervals != null && intervals.length > 0) {
            field(out, "End time", chooser, CCDateTime.END_TIME, model.getEndTime(), CCDateTime.TIME_FORMAT);
            out.append(" <label>Repeat <select name=\"").append(CCHtml.escape(name + CCDateTime.REPEAT_INTERVAL)).append("\">");
            for (int i = 0; i < intervals.length; i++) {
                out.append("<option value=\"").append(CCHtml.escape(intervals[i])).append('"')
                    .append(intervals[i].equals(model.getSelectedRepeatIntervalName()) ? " selected=\"selected\"" : "")
                    .append('>').append(CCHtml.escape(getMessage(model.getRepeatIntervalPresentation(intervals[i]))))
                    .append("</option>");
            }
            out.append("</select></label>");
        }
        return out.append("</div>").toString();
    }

    /**
     * A labelled text field of the chooser's date or time in the given form (the text posted for it
     * where that could not be read), the form shown after it.
     */
    private static void field(StringBuffer out, String label, CCDateTime chooser, String field, Date value, String form) {
        String typed = chooser.getTypedText(field);
        out.append(" <label>").append(label).append(" <input type=\"text\" name=\"")
            .append(CCHtml.escape(chooser.getQualifiedName() + "." + field)).append("\" value=\"")
            .append(typed != null ? CCHtml.escape(typed) : value == null ? "" : new SimpleDateFormat(form).format(value))
            .append("\" size=\"").append(form.length()).append("\" /></label> (").append(form).append(')');
    }
}
