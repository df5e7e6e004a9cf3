package com.sun.netstorage.mgmt.esm.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.util.Item;
import com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.spacer.CCSpacerTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag handler for the component RKJumpTo.
 *
 */
public class RKJumpToTag extends CCHrefTag {

    // define some constants used in the class
    protected static final String ATTRIB_JUMPTOTITLE = "jumpToTitle";

    // revision identifier
    public static final String sccs_id =
        "@(#)RKJumpToTag.java	1.2 03/17/03 SMI";

    /**
     * Start the tag
     *
     * @return EVAL_BODY_INCLUDE
     * @throws JspException
     */
    public int doStartTag() throws JspException {
        // The tag object may be reused, so earlier attribute values are cleared first.
        reset();

        return EVAL_BODY_INCLUDE;
    }

    /**
     * Finish the tag
     *
     * @return EVAL_PAGE, or SKIP_PAGE if the request was completed
     * @throws JspException
     */
    public int doEndTag() throws JspException {
        try {
            if (fireBeginDisplayEvent()) {
                ContainerView parentContainer = getParentContainerView();
                // The name attribute must name an RKJumpTo child, since getHTMLString casts the
                // view to that type.
                View child = parentContainer.getChild(getName());
                writeOutput(fireEndDisplayEvent(getHTMLString(getParent(),
                    pageContext, child)));
            }

            return EVAL_PAGE;
        } catch (CompleteRequestException cre) {
            RequestContext rc = getRequestContext();
            // Storing the exception in the request tells the view bean that the request is
            // completed; SKIP_PAGE then stops the page.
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
     * @param view the RKJumpTo view
     *
     * @return the HTML string for rendering
     *
     * @exception JspException Never happen
     */
    public String getHTMLString(Tag terminal, PageContext pageContext,
            View view) throws JspException {
        // The view must be an RKJumpTo, or the cast throws ClassCastException.
        RKJumpToModel model = ((RKJumpTo)view).getModel();
        Item[] jumps = model.getJumps();

        // be careful, we always want to start out with a new html string
        NonSyncStringBuffer ret = new NonSyncStringBuffer();

        // let's first decide how many columns of the jumpTo table
        int tableColumnNum = (jumps.length + 1) / 2;

        // The spacer is used only after a title, to put a 20 pixel line break below it.
        CCSpacerTag spacer = new CCSpacerTag();

        // get the value of the title attribute
        if (getJumpToTitle() != null) {
            ret.append("<span class=\"xxx\">"
                    + HtmlUtil.escape(getMessage(getJumpToTitle()))
                    + "</span>");

            // force a line break here
            spacer.setHeight("20");
            spacer.setNewline("true");
            ret.append(spacer.getHTMLString(terminal, pageContext, view));
        }

        // now generate the table, first row holds the first half of the jumps
        ret.append("<table><tr>\n");

        // The first row gets the larger half of the jumps; for example 5 jumps make 3 in the first
        // row and 2 in the second.
        for (int i = 0; i < tableColumnNum; i++) {
            // The anchor value goes into the href without escaping, while the localized name is
            // escaped.
            ret.append("<td><a href=\"#" + (String)jumps[i].getValue()
                    + "\" class=\"JmpLnk\">"
                    + "<img src=\"../images/To_Anchor.gif\" border=0>"
                    + HtmlUtil.escape(getMessage(jumps[i].getName()))
                    + "</a></td>\n");
        }

        ret.append("</tr>\n<tr>");

        // The second row holds the remaining jumps, from tableColumnNum onward.
        for (int i = tableColumnNum; i < jumps.length; i++) {
            ret.append("<td><a href=\"#" + (String)jumps[i].getValue()
                    + "\" class=\"JmpLnk\">"
                    + "<img src=\"../images/To_Anchor.gif\" border=0>"
                    + HtmlUtil.escape(getMessage(jumps[i].getName()))
                    + "</a></td>\n");
        }

        // let's decide whether we need to add an &nbsp;
        if ((tableColumnNum * 2) > jumps.length) {
            // With an odd count the second row is one cell short, and this cell fills it; with
            // zero jumps both rows stay empty.
            ret.append("<td>&nbsp;</td>");
        }

        // finished the table
        ret.append("</tr></table>");

        return ret.toString();
    }

    /**
     * Returns the value of the <code>jumpToTitle</code> attribute.
     *
     * @return the value of the <code>jumpToTitle</code> attribute
     */
    public String getJumpToTitle() {
        return (java.lang.String)getValue(ATTRIB_JUMPTOTITLE);
    }

    /**
     * Sets the value of the <code>jumpToTitle</code> attribute.
     *
     * @param v the new value
     */
    public void setJumpToTitle(String v) {
        setValue(ATTRIB_JUMPTOTITLE, v);
    }
}

// end of class
