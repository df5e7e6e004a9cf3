package com.sun.netstorage.mgmt.fm.storade.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.JumpToModel;
import com.sun.netstorage.mgmt.esm.ui.util.Item;
import com.sun.netstorage.mgmt.fm.storade.ui.view.JumpTo;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.spacer.CCSpacerTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag renders the jump links of a JumpTo view as a two-row table,
 * optionally preceded by a localized title.
 */
public class JumpToTag extends CCHrefTag {

    protected static final String ATTRIB_JUMPTOTITLE = "jumpToTitle";

    public static final String sccs_id = "@(#)JumpToTag.java\t1.2 03/17/03 SMI";

    /**
     * reset() clears attribute state left from an earlier use of a reused tag handler.
     */
    public int doStartTag() throws JspException {
        reset();

        return EVAL_BODY_INCLUDE;
    } // end do Start Tag

    public int doEndTag() throws JspException {
        try {
            if (fireBeginDisplayEvent()) {
                ContainerView parentContainer = getParentContainerView();
                // The named child must be a JumpTo view, since getHTMLString casts it to that
                // type.
                View child = parentContainer.getChild(getName());
                String formattedEvent = fireEndDisplayEvent(getHTMLString(getParent(), pageContext, child));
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
            return (SKIP_PAGE);
        }
    } // end do End Tag

    public String getHTMLString(Tag parent, PageContext pageContext, View view)
        throws JspException {

        JumpToModel model = ((JumpTo)view).getModel();
        Item[] x = model.getJumps();

        NonSyncStringBuffer ret = new NonSyncStringBuffer();

        // The first row holds the larger half, rounded up. With 5 jumps, the first row gets 3 and
        // the second gets 2.
        int temp = (x.length+1)/2;

        // some adjustment for 2 jump to places
        if (x.length == 2) {
            // With 2 jumps, the formula would split them one per row; setting temp to 2 puts both
            // on the first row and leaves the second row with only a filler cell.
            temp = 2;
        }

        CCSpacerTag spacer = new CCSpacerTag();
        if (getJumpToTitle() != null) {
            ret.append ("<span class=\"xxx\">" + HtmlUtil.escape(getMessage(getJumpToTitle())) + "</span>");
            // add some spacing between the title and the jumps
            spacer.setHeight("20");
            spacer.setNewline("true");
            ret.append (spacer.getHTMLString(parent, pageContext, view));
        }
        ret.append ("<div class=\"ConJmpScnDiv\"> \n");

        ret.append("<table  border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr>\n");

        for (int i=0; i<temp; i++) {
            // Item values are used as anchor names without escaping, while the names are message
            // keys that are resolved and then escaped.
            ret.append ("<td><div class=\"ConJmpLnkDiv\"><a href=\"#"+ (String)x[i].getValue() + "\" class=\"JmpLnk\">" +
            "<img src=\"../images/To_Anchor.gif\" border=0>" +
            HtmlUtil.escape(getMessage(x[i].getName())) + "</a></div></td>\n");
        }

        ret.append ("</tr>\n<tr>");

        for (int i=temp; i<x.length; i++) {
            ret.append ("<td><div class=\"ConJmpLnkDiv\"><a href=\"#"+ (String)x[i].getValue() + "\" class=\"JmpLnk\">" +
            "<img src=\"../images/To_Anchor.gif\" border=0>" +
            HtmlUtil.escape(getMessage(x[i].getName())) +"</a></div></td>\n");
        }

        // When the count is odd, or is 2, the second row is short, and a blank cell is added. With
        // 5 jumps, 6 > 5 adds one cell.
        if (temp*2 > x.length) {
            ret.append ("<td>&nbsp;</td>\n");
        }

        ret.append ("</tr></table>\n");
        ret.append ("</div>\n");

        return ret.toString();

    } // end functon getHTMLString

    /**
     * Gets the jumpToTitle for this component.
     */
    public String getJumpToTitle() {
        return (String)getValue(ATTRIB_JUMPTOTITLE);
    }

    /**
     * Sets the jumpToTitle for this component.
     */
    public void setJumpToTitle(String value) {
        setValue(ATTRIB_JUMPTOTITLE, value);
    }

}// end tag class JumpToTag
