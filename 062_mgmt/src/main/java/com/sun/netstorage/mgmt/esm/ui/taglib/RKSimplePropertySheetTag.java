/*
 * Renders a property sheet as a three-column HTML table. The tag looks up its own named child in
 * the parent container and takes the property list from that child's model. A first pass over the
 * list decides whether a right-aligned required-field note heads the table. It then writes one row
 * per property: a label cell, a value cell and an empty trailing cell. Raw-data properties write
 * their view name string directly as the value; the others look up the named child view and render
 * it through the matching component tag. All output happens in doEndTag.
 */
package com.sun.netstorage.mgmt.esm.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.ui.model.RKSimplePropertySheetModel;
import com.sun.netstorage.mgmt.esm.ui.util.Property;
import com.sun.netstorage.mgmt.esm.ui.view.RKSimplePropertySheet;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.taglib.html.CCTextFieldTag;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCTextField;

import javax.servlet.jsp.JspException;

/**
 * Property sheet tag.This tag is a direct tag of simple property sheet.
 */
public class RKSimplePropertySheetTag extends CCHrefTag {


    /**
     * Constant represents required indicator in a string.
     */
    public static final String REQUIRED_INDICATOR =
        "<font color=\"red\">*</font>";

    /**
     * SCCS id.
     */
    public static final String sccs_id =
            "@(#)RKSimplePropertySheetTag.java\t1.6 08/28/03 SMI";


    /**
     * Resets the tag parameters to the default values.
     * @return <code>EVAL_BODY_INCLUDE</code> always
     * @exception JspException /RuntimeException if could not read property
     */
    public int doStartTag() throws JspException {
        // Reset runs before the body is evaluated, so the name and bundle ID read in doEndTag are
        // the ones set for this use of the handler; nothing is written here.
        reset();

        return EVAL_BODY_INCLUDE;
    }

    /**
     * Renders the property sheet as a table. write output directly to buffer
     *
     * @exception JspException
     */
    public int doEndTag() throws JspException {
        try {
            // When the display event returns false, no table is written at all, but EVAL_PAGE is
            // still returned so the rest of the page is processed.
            boolean result = fireBeginDisplayEvent();
            if (result == true) {
                ContainerView parentContainer =
                        getParentContainerView();

                // The child is found under this tag's own name and cast to RKSimplePropertySheet;
                // a child of any other type raises ClassCastException, which this method does not
                // catch.
                View child =
                    parentContainer.getChild(getName());
                RKSimplePropertySheetModel model =
                        ((RKSimplePropertySheet)child).getModel();
                // An empty array yields an empty table with no rows and no required note.
                Property[] properties = model.getProperties();
                // find one of them is required
                boolean hasRequired = false;
                // The scan stops at the first required property; for example, required flags
                // {false, true, false} set hasRequired at i = 1 and skip the rest.
                for (int i = 0; i < properties.length; i++) {
                    boolean isRequired = properties[i].getIsRequired();
                    if (isRequired) {
                        hasRequired = true;
                        break;
                    }
                }

                writeOutput("<table width=\"100%\">\n");
                
                // write required label on top
                if (hasRequired) {
                    // The note text comes from the message key and is written without HTML
                    // escaping. The colspan of 3 matches the three cells written in every property
                    // row.
                    writeOutput("<tr><td  colspan=\"3\" align=\"right\">" +
                        getMessage("note.requiredField") +
                        "</td></tr> \n");
                }
                
                for (int i = 0; i < properties.length; i++) {
                    String name = properties[i].getName();                    
                    String viewName = properties[i].getViewName();
                    String unit = properties[i].getUnit();                   
                    boolean isRequired = properties[i].getIsRequired();
                    boolean useRawData = properties[i].getUseRawData();

                    // For formatted rows, viewName names a child view of the parent container, not
                    // displayable text.
                    if (!useRawData) {
                        View pChild =
                            parentContainer.getChild(viewName);
                        // The qualified name becomes the label's for attribute, which ties the
                        // label to the field rendered in the next cell.
                        String pChildName =
                            pChild.getQualifiedName();

                        // formated output
                        writeOutput("<tr>\n");

                        // render label
                        if (isRequired) {
                            writeOutput("<td>" + REQUIRED_INDICATOR +
                                    "&nbsp;<span " +
                                    "class=\"LblLev2Txt\"><label for=\"" +
                                    pChildName + "\">" +
                                    HtmlUtil.escape(getMessage(name)) +
                                "</label></span>" +
                                "</td> \n");
                        } else {
                            writeOutput("<td><span " +
                                    "class=\"LblLev2Txt\">" +
                                    "<label for=\"" + pChildName + "\">" +
                                    HtmlUtil.escape(getMessage(name)) +
                                    "</label></span>" +
                                    "</td> \n");
                        }

                        // If the child is none of the three handled types, viewStr stays empty and
                        // the value cell contains only the unit, if there is one.
                        String viewStr = "";
                        // render field using Tag
                        if (pChild instanceof StaticTextField) {

                            CCStaticTextFieldTag tag =
                                new CCStaticTextFieldTag();
                            tag.setBundleID(getBundleID());
                            viewStr = tag.getHTMLString(
                                    getParent(), pageContext, pChild);

                        } else if (pChild instanceof CCTextField) {

                            CCTextFieldTag tag = new CCTextFieldTag();
                            tag.setBundleID(getBundleID());
                            viewStr = tag.getHTMLString(
                                    getParent(), pageContext, pChild);

                        } else if (pChild instanceof CCDropDownMenu) {

                            CCDropDownMenuTag tag =
                                new CCDropDownMenuTag();
                            tag.setBundleID(getBundleID());
                            viewStr = tag.getHTMLString(
                                    getParent(), pageContext, pChild);

                        }
                        // render value and units
                        writeOutput("<td>" + viewStr);
                        // A unit is added only when it is non-blank. It is treated as a message
                        // key, so it is localized and escaped, then placed after a 10-pixel
                        // spacer.
                        if (unit != null && unit.trim().length() != 0) {
                            writeOutput(
                               "<img src=\"../images/spacer.gif\" width=\"10\" " +
                               "height=\"1\" alt=\"\">" +
                               HtmlUtil.escape(getMessage(unit)));
                        }
                        writeOutput("</td>\n");

                        writeOutput("<td>&nbsp;</td></tr>\n");

                    } else {
                        // viewname contains already formatted and escaped html
                        // string.
                        writeOutput("<tr>\n");
                        // render label
                        if (isRequired) {
                            // In raw rows the name is escaped as given rather than looked up as a
                            // message key, and the label's for attribute is the fixed text "xxx".
                            writeOutput("<td>" + REQUIRED_INDICATOR +
                                    "&nbsp;<span " +
                                    "class=\"LblLev2Txt\"><label for=\"" +
                                    "xxx" + "\">" +
                                    HtmlUtil.escape(name) +
                                "</label></span>" +
                                "</td> \n");
                        } else {
                            writeOutput("<td><span " +
                                    "class=\"LblLev2Txt\">" +
                                    "<label for=\"" + "xxx" + "\">" +
                                    HtmlUtil.escape(name) +
                                    "</label></span>" +
                                    "</td> \n");
                        }

                        // render value and units
                        writeOutput("<td>" + viewName);
                        // The unit is handled the same way as in formatted rows, even though the
                        // value before it is raw HTML.
                        if (unit != null && unit.trim().length() != 0) {
                            writeOutput(
                               "<img src=\"../images/spacer.gif\" width=\"10\" " +
                               "height=\"1\" alt=\"\">" +
                               HtmlUtil.escape(getMessage(unit)) + "");
                        }                        

                        writeOutput("</td>\n");

                        writeOutput("<td>&nbsp;</td></tr>\n");

                    }

                }
                writeOutput("</table>\n");

            }
        } catch (CompleteRequestException cre) {

            // Mark request as complete.
            this.getRequestContext().getRequest().setAttribute(
                ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME,
                cre);

            // On CompleteRequestException, the exception is stored as a request attribute under
            // the framework's completed-request name, and SKIP_PAGE stops evaluation of the rest
            // of the page.
            return SKIP_PAGE;
        } // Try

        return EVAL_PAGE;
    } // doEndTag

} // RKSimplePropertySheetTag
