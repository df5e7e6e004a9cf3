package com.sun.netstorage.mgmt.esm.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.spacer.CCSpacerTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This class is used to render a section title: an optional anchor,
 * a ruler bar and, if set, the localized title text.
 * It has the following attributes: <code>SectionTitle</code>,
 * <code>SectionPosition</code>.
 */
public class RKSectionTitleTag extends CCHrefTag {

    /**
     * Constant for the SectionTitle attribute.
     */
    protected static final String ATTRIB_SECTIONTITLE = "SectionTitle";

    /**
     * Constant for the SectionPosition attribute.
     */
    protected static final String ATTRIB_SECTIONPOSITION = "SectionPosition";    

    /**
     * SCCS id.
     */
    public static final String sccs_id =
            "@(#)RKSectionTitleTag.java\t1.2 03/17/03 SMI";

    /**
     * Resets the tag parameters to the default values.
     * @return <code>EVAL_BODY_INCLUDE</code> always
     * @exception JspException /RuntimeException if could not read property
     */
    public int doStartTag() throws JspException {
        // Nothing is rendered at start; all output is written when the end tag runs.
        reset();
        return EVAL_BODY_INCLUDE;
    }


   /**
    * Outputs the section title.
    *
    * @exception JspException if the model of this tag is of a wrong type.
    */
    public int doEndTag() throws JspException {
        try {
            boolean result = fireBeginDisplayEvent();
            if (result == true) {
                // The result is not used; the call is made only for its side effect of finding the
                // parent container.
                getParentContainerView();
                String s = fireEndDisplayEvent(getHTMLString(getParent(),
                        pageContext, null));
                writeOutput(s);
            }
        } catch (CompleteRequestException cre) {
            // Mark request as complete.
            getRequestContext().getRequest().setAttribute(
                    ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME
                    ,
                    cre);
            return SKIP_PAGE;
        }

        return EVAL_PAGE;
    }

    /**
     * Called directly by RKSectionTag as well as from doEndTag, so it must not depend on the tag
     * lifecycle. The pageContext parameter hides the field of the same name.
     */
    public String getHTMLString(Tag parent, PageContext pageContext, View view)
            throws JspException {
        NonSyncStringBuffer ret = new NonSyncStringBuffer();

        // The position is written into the anchor name without escaping. When no position is set,
        // no anchor is written and nothing can link to this section.
        if (getSectionPosition() != null) {
            ret.append("<a name=\"" + getSectionPosition() + "\"></a> \n");
        }
        
        ret.append("<table width=\"100%\" cellspacing=\"0\" " +
                "cellpadding=\"0\" border=\"0\" ><tr>\n");
        // This is the grey ruler bar. It is always drawn, even when there is no title.
        ret.append("<td bgcolor=\"#E5E5E5\">" +
                "<img height=\"5\" src=\"../images/spacer.gif\" border=\"0\">" +
                "</td>\n");
        ret.append("</tr></table> \n");
        
        // The title is a message key. It is resolved through the bundle and then escaped, and it
        // is preceded by a 10px spacer.
        if (getSectionTitle() != null) {
            // write out spacer
            CCSpacerTag spacerTag = new CCSpacerTag();
            spacerTag.setHeight("10");
            spacerTag.setNewline("true");
            ret.append(spacerTag.getHTMLString(parent, pageContext, null) +
                    "\n");
            ret.append("<span class=\"LblLev1Txt\">" +
                    HtmlUtil.escape(getMessage(getSectionTitle())) +
                    "</span> \n");
        }

        return ret.toString();
    }

    // PUBLIC METHODS ==========================================================
    /**
     * Get attribute <code>SectionTitle</code>, the message key of the
     * section title.
     *
     * @return sectiontitle
     */
    public String getSectionTitle() {
        return (String) getValue(ATTRIB_SECTIONTITLE);
    }

    /**
     * Set attribute <code>SectionTitle</code>, the message key of the
     * section title.
     *
     * @param value string value
     */
    public void setSectionTitle(String value) {
        setValue(ATTRIB_SECTIONTITLE, value);
    }
    
    /**
     * Get attribute <code>SectionPosition.</code> SectionPosition is the
     * anchor name used as the jump to position of this section.
     *
     * @return SectionPosition
     */
    public String getSectionPosition() {
        return (String) getValue(ATTRIB_SECTIONPOSITION);
    }

    /**
     * Set attribute <code>SectionPosition.</code> SectionPosition is the
     * anchor name used as the jump to position of this section.
     *
     * @param value SectionPosition
     */
    public void setSectionPosition(String value) {
        setValue(ATTRIB_SECTIONPOSITION, value);
    }    
}
