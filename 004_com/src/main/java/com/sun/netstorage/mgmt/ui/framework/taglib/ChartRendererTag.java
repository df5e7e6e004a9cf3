package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.ui.framework.view.ChartRenderer;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This class defines the renderer tag for the page renderer.  This is the
 * tag responsible for rendering out the chart.
 */

public class ChartRendererTag extends CCTagBase {

    /**
     * Builds the HTML for the chart label and the chart image.
     */
    public String getHTMLString(
        Tag parentTag, PageContext context, View view)
        throws JspException {
        // Used to verify it is being used in the appropriate place
        if (!(view instanceof ChartRenderer)) {
            // The message names the page renderer, but the check is on ChartRenderer; any other
            // view stops rendering here.
            throw new JspException("Page Renderer tag must be inside a "
                + "PageRendererViewBean instance");
        }

        ChartRenderer chartRenderer = (ChartRenderer)view;

        HttpServletRequest req =
            (HttpServletRequest)context.getRequest();

        NonSyncStringBuffer output = new NonSyncStringBuffer();

        // A fresh static text tag is built per call and given this tag's bundle so the label is
        // localized with the same resources.
        CCStaticTextFieldTag staticTextTag =
            new CCStaticTextFieldTag();
        staticTextTag.setBundleID(this.getBundleID());

        // Throws ClassCastException if the renderer's "ChartLabelText" child is not a
        // StaticTextField.
        StaticTextField staticTextField =
            (StaticTextField)chartRenderer.getChild("ChartLabelText");

        output.append("<table title=''><tr>");
        output.append("<td>"
            + staticTextTag.getHTMLString(parentTag,
                context,
                staticTextField)
            + "</td>");
        output.append("</tr>");



        output.append("<tr>");

        // The image URL carries no query string, so the browser may reuse a cached image for a new
        // chart.
        output.append("<td>" +
            "<img src='" + req.getContextPath()
            + "/ChartImageRendererServlet' />");

        output.append("</td></tr>");

        output.append("</table>");

        return output.toString();
    }

    public int doEndTag() throws JspException {
        try {
            if (fireBeginDisplayEvent()) {
                ContainerView view = getParentContainerView();
                // Get HTML string for THIS tag (will include HTML strings
                // from all its kids), then pass to any DisplayEvent listeners
                // who might want to modify the HTML string before it
                // actually gets rendered.
                String html = getHTMLString(
                    getParent(),
                    pageContext,
                    view);
                // Listeners may replace the HTML; whatever they return is what gets written.
                html = fireEndDisplayEvent(html);
                writeOutput(html);
            }
            return EVAL_PAGE;
        } catch (CompleteRequestException ex) {
            // Record the exception on the request so enclosing tags can
            // see that the request was completed.
            HttpServletRequest request =
                getRequestContext().getRequest();
            // Stores the exception under the view bean's completed-request attribute so enclosing
            // tags can tell the response is finished.
            request.setAttribute(
                ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME,
                ex);
            // SKIP_PAGE stops the rest of the JSP once the request is complete.
            return SKIP_PAGE;
        }
    }
}
