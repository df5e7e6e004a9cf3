package com.sun.netstorage.mgmt.fm.storade.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.taglib.html.CCHrefTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag renders a "back to" link pointing at an anchor on the page,
 * optionally followed by a localized title.
 */
public class BackToTag extends CCHrefTag {

    protected static final String ATTRIB_BACKTOTITLE = "BackToTitle";
    protected static final String ATTRIB_BACKTOPOSITION = "BackToPosition";

    public static final String sccs_id = "@(#)BackToTag.java\t1.2 03/17/03 SMI";

    /**
     * reset() clears attribute state left from an earlier use of this tag instance, since
     * containers may reuse tag handlers.
     */
    public int doStartTag() throws JspException {
        reset();

        return EVAL_BODY_INCLUDE;
    } // end do Start Tag

    public int doEndTag() throws JspException {
        try {
            if (fireBeginDisplayEvent()) {
                // The result is ignored; the call is made only for its side effects in the
                // superclass.
                getParentContainerView();
                String formattedValue = getHTMLString(getParent(), pageContext, null);
                String formattedEvent = fireEndDisplayEvent(formattedValue);
                // The output goes through fireEndDisplayEvent, so an end display handler may
                // replace the HTML before it is written.
                writeOutput(formattedEvent);
            }
            return (EVAL_PAGE);
        } catch (CompleteRequestException crex) {
            // This exception is thrown by the 'render' method of a model display event
            // handler to indicate that the current request processing should be
            // terminated immediately.  Simply make sure the exception is available
            // in the request (so it can be checked in ViewBeanBase.forwardTo()) and
            // abort the page rendering (a partial page will result).
            getRequestContext().
                    getRequest().
                    setAttribute(ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME, crex);
            // SKIP_PAGE stops the rest of the JSP, so the response holds only the part already
            // written.
            return (SKIP_PAGE);
        }
    } // end do End Tag

    /**
    * Produces the HTML output for this component.
    */
    public String getHTMLString(Tag parent, PageContext pageContext, View view)
        throws JspException {
        NonSyncStringBuffer ret = new NonSyncStringBuffer();

        // The title is a message key resolved by getMessage and HTML-escaped. Without a title,
        // only the icon link is drawn and the JmpTopLnk class is left off.
        if (getBackToTitle() != null) {
            // The position is inserted into the href without escaping, so it should be a plain
            // anchor name.
            ret.append ("<div class=\"ConJmpTopDiv\"><a href=\"#" + getBackToPosition() + "\" class=\"JmpTopLnk\">"
                + "<img src=\"../images/To_Top.gif\" border=\"0\" height=\"10\" width=\"11\">"
                + HtmlUtil.escape(getMessage(getBackToTitle()))
                + "</a></div>\n");
        }
        else {
            ret.append ("<div class=\"ConJmpTopDiv\"><a href=\"#" + getBackToPosition() + "\">"
                + "<img src=\"../images/To_Top.gif\" border=\"0\" height=\"10\" width=\"11\">"
                + "</a></div>\n");
        }

        return ret.toString();
    } // end functon getHTMLString

    /**
     * Gets the BackToTitle attribute for this component.
     */
    public String getBackToTitle() {
        return (String)getValue(ATTRIB_BACKTOTITLE);
    }

    /**
     * Sets the BackToTitle for this component.
     */
    public void setBackToTitle(String value) {
        setValue(ATTRIB_BACKTOTITLE, value);
    }

    /**
     * Gets the BackToPosition attribute for this component.
     */
    public String getBackToPosition() {
        return (String)getValue(ATTRIB_BACKTOPOSITION);
    }

    /**
     * Sets the BackToPosition for this component.
     */
    public void setBackToPosition(String value) {
        setValue(ATTRIB_BACKTOPOSITION, value);
    }

}// end tag class BackToTag
