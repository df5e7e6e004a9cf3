package com.sun.netstorage.mgmt.esm.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.taglib.html.CCHrefTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag handler for the component RKBackToTag.
 *
 */
public class RKBackToTag extends CCHrefTag {

    // define some constants used in the class
    protected static final String ATTRIB_BACKTOTITLE = "BackToTitle";
    protected static final String ATTRIB_BACKTOPOSITION = "BackToPosition";

    // revision identifier
    public static final String sccs_id =
        "@(#)RKBackToTag.java	1.2 03/17/03 SMI";

    /**
     * Start the tag.
     *
     * @return EVAL_BODY_INCLUDE to process body (default); SKIP_BODY to bypass
     * @exception JspException if throwing JSP result 'exit' exception
     */
    public int doStartTag() throws JspException {
        // The tag object may be reused, so earlier attribute values are cleared before this use.
        reset();
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Finish the tag.
     *
     * @return SKIP_PAGE if the page processing should end;  EVAL_PAGE to continue
     * @exception JspException on rendering exception or if encountered
     *            during bubbling or propagation of application exception
     */
    public int doEndTag() throws JspException {
        try {
            // Output is written only when the begin display event allows it.
            if (fireBeginDisplayEvent()) {
                // The result is ignored; only the call is kept before rendering.
                getParentContainerView();
                writeOutput(fireEndDisplayEvent(getHTMLString(getParent(),
                    pageContext, null)));
            }
            return EVAL_PAGE;
        } catch (CompleteRequestException cre) {
            // Storing the exception in the request tells the view bean that the display event
            // completed the request; SKIP_PAGE then stops the rest of the page.
            RequestContext rc = getRequestContext();
            rc.getRequest().setAttribute(
                ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME,
                cre);
            return SKIP_PAGE;
        }
    }

    /**
     * Returns the final HTML string for rendering.
     *
     * @param terminal the parent of this Tag
     * @param pageContext the current PageContext
     * @param view the view
     *
     * @return the HTML string for rendering
     *
     * @exception JspException Never happen
     */
    public String getHTMLString(Tag terminal, PageContext pageContext,
            View view) throws JspException {
        NonSyncStringBuffer ret = new NonSyncStringBuffer();

        // With a title, the link gets the JmpTopLnk class and the escaped localized title; without
        // one it is an image only link.
        if (getBackToTitle() != null) {
            // The position is written into the href without escaping, so it must already be a
            // plain anchor name.
            ret.append("<a href=\"#" + getBackToPosition()
                    + "\" class=\"JmpTopLnk\">"
                    + "<img src=\"../images/To_Top.gif\" border=0>"
                    + HtmlUtil.escape(getMessage(getBackToTitle())) + "</a>\n");
        } else {
            ret.append("<a href=\"#" + getBackToPosition() + "\">"
                    + "<img src=\"../images/To_Top.gif\" border=0>"
                    + "</a>\n");
        }

        return ret.toString();
    }

    /**
     * Returns the value of the <code>backToTitle</code> attribute.
     *
     * @return the value of the <code>backToTitle</code> attribute
     */
    public String getBackToTitle() {
        return (String)getValue(ATTRIB_BACKTOTITLE);
    }

    /**
     * Sets the value of the <code>backToTitle</code> attribute.
     *
     * @param v the new value
     */
    public void setBackToTitle(String v) {
        setValue(ATTRIB_BACKTOTITLE, v);
    }

    /**
     * Returns the value of the <code>backToPosition</code> attribute.
     *
     * @return the value of the <code>backToPosition</code> attribute
     */
    public String getBackToPosition() {
        return (String)getValue(ATTRIB_BACKTOPOSITION);
    }

    /**
     * Sets the value of the <code>backToPosition</code> attribute.
     *
     * @param v the new value
     */
    public void setBackToPosition(String v) {
        setValue(ATTRIB_BACKTOPOSITION, v);
    }

}

// end of class
