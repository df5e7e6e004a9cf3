package com.sun.netstorage.mgmt.esm.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.spacer.CCSpacerTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Renders a section. The start of the section shows the section title
 * followed by a spacer; the end shows a spacer followed by a link back
 * to the top of the page.
 */
public class RKSectionTag extends CCTagBase {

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
            "@(#)RKSectionTag.java\t1.2 03/24/03 SMI";

    /**
     * Resets the tag and renders the start of the section.
     * @return <code>EVAL_BODY_INCLUDE</code>, or <code>SKIP_PAGE</code>
     *                                if the request was completed
     * @exception JspException if the section could not be rendered
     */
    public int doStartTag() throws JspException {
        // Resets pooled attribute state before the title and spacer for the section start are
        // written.
        reset();
        try {
            // Unlike the other tags, this one writes at start and again at end, and fires a
            // begin/end display event pair each time.
            boolean result = fireBeginDisplayEvent();

            if (result == true) {
                // The return value is ignored; the call seems to be there only for its effect of
                // finding and checking the parent container.
                getParentContainerView();
                String s = fireEndDisplayEvent(getHTMLStringAtStart(
                        getParent(), pageContext, null));
                writeOutput(s);
            }
        } catch (CompleteRequestException cre) {
            // Mark request as complete.
            getRequestContext().getRequest().setAttribute(
                    ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME
                    ,
                    cre);
            // Returning SKIP_PAGE from the start tag also skips the body and the end tag, so the
            // closing spacer and back-to-top link never appear.
            return SKIP_PAGE;
        }
        return EVAL_BODY_INCLUDE;
    }


    /**
     * Renders the end of the section.
     *
     * @exception JspException if the section could not be rendered
     */
    public int doEndTag() throws JspException {
        try {
            boolean result = fireBeginDisplayEvent();
            if (result == true) {
                getParentContainerView();
                String s = fireEndDisplayEvent(getHTMLStringAtEnd(
                        getParent(), pageContext, null));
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
     * The pc argument is ignored; the tag's own pageContext field is passed on to the child tags.
     */
    private String getHTMLStringAtStart(Tag parent,
                                        PageContext pc,
                                        View view)
            throws JspException {
        NonSyncStringBuffer ret = new NonSyncStringBuffer();
        // The bundle ID and the title and position attributes are copied to a new title tag,
        // because that tag is rendered without the container setting them.
        RKSectionTitleTag sectionTitleTag = new RKSectionTitleTag();
        sectionTitleTag.setPageContext(pageContext);
        sectionTitleTag.setBundleID(getBundleID());
        sectionTitleTag.setSectionTitle(getSectionTitle());
        sectionTitleTag.setSectionPosition(getSectionPosition());

        ret.append(sectionTitleTag.getHTMLString(parent, pageContext, view));
        
        CCSpacerTag spacerTag = new CCSpacerTag();
        spacerTag.setHeight("20");
        spacerTag.setNewline("true");
        ret.append(spacerTag.getHTMLString(parent, pageContext, view));

        return ret.toString();
    }

    private String getHTMLStringAtEnd(Tag parent,
                                      PageContext pc,
                                      View view)
            throws JspException {
        // The 20px spacer here matches the spacer at the section start, so the body sits between
        // equal gaps.
        NonSyncStringBuffer ret = new NonSyncStringBuffer();
        
        CCSpacerTag spacerTag = new CCSpacerTag();
        spacerTag.setHeight("20");
        spacerTag.setNewline("true");
        ret.append(spacerTag.getHTMLString(parent, pageContext, view));

        RKBackToTag backToTag =    new RKBackToTag();
        backToTag.setPageContext(pageContext);
        backToTag.setBundleID(getBundleID());        
        backToTag.setBackToTitle("jumpTo.title.backToTop");
        // "top" must match the anchor name written by RKSecondaryMastheadTag, <a name="top">, for
        // the link to jump to the page top.
        backToTag.setBackToPosition("top");
        ret.append(backToTag.getHTMLString(parent, pageContext, view));

        return ret.toString();
    }
    

    /**
     * This method is provided for model bean scripting support.
     *
     * @return <code>null</code> always.
     */
    public String getHTMLString(Tag p, PageContext pc, View v)
            throws JspException {
        // Always returns null; the output is built by the private start and end helpers.
        return null;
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
     * Get attribute <code>SectionPosition.</code> SectionPosition controls
     * the jump to position of this section.
     *
     * @return SectionPosition
     */
    public String getSectionPosition() {
        return (String) getValue(ATTRIB_SECTIONPOSITION);
    }

    /**
     * Set attribute <code>SectionPosition.</code> SectionPosition controls
     * the jump to position of this section.
     *
     * @param value SectionPosition
     */
    public void setSectionPosition(String value) {
        setValue(ATTRIB_SECTIONPOSITION, value);
    }
}
