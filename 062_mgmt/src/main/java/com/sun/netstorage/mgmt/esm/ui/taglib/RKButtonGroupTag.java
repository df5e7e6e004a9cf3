package com.sun.netstorage.mgmt.esm.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.spacer.CCSpacerTag;
import com.sun.web.ui.view.html.CCButton;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag handler for the component RKButtonGroupTag.
 *
 */
public class RKButtonGroupTag extends CCHrefTag {

    // revision identifier
    public static final String sccs_id =
        "@(#)RKButtonGroupTag.java	1.2 03/17/03 SMI";

    /**
     * Start the tag.
     *
     * @return EVAL_BODY_INCLUDE to process body (default); SKIP_BODY to bypass
     * @exception JspException if throwing JSP result 'exit' exception
     */
    public int doStartTag() throws JspException {
        // The tag object may be reused, so earlier attribute values are cleared first.
        reset();

        return EVAL_BODY_INCLUDE;
    }

    /**
     * Finish the tag.
     *
     * @return SKIP_PAGE if the page processing should end; EVAL_PAGE to
     *         continue
     * @exception JspException on rendering exception or if encountered during
     *            bubbling or propagation of application exception
     */
    public int doEndTag() throws JspException {
        try {
            if (fireBeginDisplayEvent()) {
                ContainerView parentContainer = getParentContainerView();

                // getting the button children
                String comboName = getName();
                // The name attribute holds a comma separated list of button child names, one
                // button per entry.
                String[] names = StringUtil.toArray(comboName, ",");

                // getting the button's default values
                String comboDefaultValue = getDefaultValue();
                // The default values must have at least as many entries as the names, since both
                // are indexed by the same i.
                String[] defaultValues = StringUtil.toArray(comboDefaultValue, ",");

                // getting the button's bundle id
                String bundleID = getBundleID();

                // One spacer, five pixels wide, is shared by every gap between buttons.
                CCSpacerTag spacerTag = new CCSpacerTag();
                spacerTag.setWidth("5");

                // output the begin of node
                writeOutput("<table cellspacing=\"0\"" + " cellpadding=\"0\""
                        + " border=\"0\"" + "><tr nowrap> \n");

                for (int i = 0; i < names.length; i++) {

                    // The spacer goes only between buttons, so n buttons get n-1 spacers.
                    if (i != 0) {
                        writeOutput("<td>" + spacerTag.getHTMLString(
                                getParent(), pageContext, null) + "</td> \n");
                    }

                    writeOutput("<td> \n");

                    // get the CCButton view
                    CCButton button = (CCButton)parentContainer.getChild(
                            names[i]);

                    // construct the correct CCButton tag
                    CCButtonTag buttonTag = new CCButtonTag();
                    buttonTag.setDefaultValue(defaultValues[i]);
                    // Every button in the group shares the same bundle ID.
                    buttonTag.setBundleID(bundleID);

                    writeOutput(buttonTag.getHTMLString(getParent(),
                            pageContext, button));

                    writeOutput("</td> \n");
                }

                // output the end of node
                writeOutput("</tr></table> \n");

                return EVAL_PAGE;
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
     * @param view the view
     *
     * @return the HTML string for rendering
     *
     * @exception JspException Never happen
     */
    public String getHTMLString(Tag terminal, PageContext pageContext,
            View view) throws JspException {
        // Rendering happens directly in doEndTag, so this method gives no HTML.
        return null;
    }
}

// end of class
