package com.sun.netstorage.mgmt.fm.storade.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.StringUtil;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.spacer.CCSpacerTag;
import com.sun.web.ui.view.html.CCButton;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag provides functionality to produce buttons that are grouped together
 * inside a <table> element. The name attribute of this tag holds a list of
 * button names separated by ",", which is parsed by this tag.
 */

public class ButtonGroupTag extends CCHrefTag {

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

                // Now as usual the parsing logic goes into play, the list of button
                // names is got from the parent view of these set of buttons
                ContainerView parentContainer = getParentContainerView();

                String comboName = getName();
                // The name and defaultValue attributes are parallel lists: entry i of defaultValue
                // belongs to button i. If defaultValue has fewer entries than name,
                // defaultValues[i] throws ArrayIndexOutOfBoundsException.
                String[] names = StringUtil.toArray(comboName, ",");
                // the default value for these buttons is also a comma separated list,
                // one entry per button
                String comboDefaultValue = getDefaultValue();
                String[] defaultValues = StringUtil.toArray (comboDefaultValue, ",");
                // get the bundle id
                String bundleID = getBundleID();


                // Init the spacer
                CCSpacerTag spacerTag = new CCSpacerTag();
                // One 5-pixel spacer tag is reused for every gap; it goes only between buttons, so
                // n buttons get n-1 spacers.
                spacerTag.setWidth("5");

                // At this juncture, iterate over the number of buttons and individually
                // invoke the button functionality
                writeOutput("<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr nowrap> \n");
                for (int i = 0; i < names.length; i++) {
                    // add a spacer between the buttons with atleast some whitespace
                    if (i != 0) {
                        writeOutput ("<td>" + spacerTag.getHTMLString(getParent(), pageContext, null) + 
                            "</td> \n");
                    } // end of if

                    writeOutput ("<td> \n");
                    // get the button from the parent view
                    CCButton button = (CCButton) parentContainer.getChild(names[i]);
                    // create a new button tag for rendering this button
                    CCButtonTag buttonTag = new CCButtonTag();          
                    // A fresh CCButtonTag for each button keeps attributes from carrying over from
                    // one button to the next.
                    buttonTag.setDefaultValue(defaultValues[i]);
                    buttonTag.setBundleID(bundleID);
                    writeOutput(buttonTag.getHTMLString(getParent(), pageContext, button));
                    writeOutput("</td> \n");
                } // end of for
                writeOutput ("</tr></table> \n");
            } // end of begin display event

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
            // The table may be left open here, since SKIP_PAGE stops output part way through.
            return (SKIP_PAGE);
        } // end of catch
    } // end do End Tag

    /**
     * Not used
     */
    public String getHTMLString(Tag parent, PageContext pageContext, View view)
        throws JspException {
            // Output is written directly in doEndTag, so this is never used to build HTML.
            return null;
    } // end functon getHTMLString

    public static final String sccs_id = "@(#)ButtonGroupTag.java\t1.2 03/17/03 SMI";
} // end tag class ButtonGroupTag
