package com.sun.netstorage.mgmt.esm.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.PageModel;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.header.CCHtmlHeaderTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.masthead.CCSecondaryMastheadTag;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag wraps the secondary masthead for the view.
 * It includes the head section of the page.
 */
public class RKSecondaryMastheadTag extends CCHrefTag {

    /**
     * The possile values is simple, withBarOnly, withBarAndElements, or
     * withElementOnly)
     */
    protected static final String ATTRIB_SHOWDEFAULTPAGETITLE =
            "showDefaultPageTitle";

    /**
     * Bundle ID.
     */
    private static final String BUNDLE_ID = "appBundle";    

    /**
     * Base name of the bundle.
     */
    private static final String BASE_NAME =
        "com.sun.netstorage.mgmt.esm.ui.resources.ApplicationResources";
    
    /**
     * Year.
     */
    private static final String YEAR = "2003";

    /**
     * SCCS id.
     */
    public static final String sccs_id =
            "@(#)RKSecondaryMastheadTag.java\t1.13 08/28/03 SMI";

    /**
     * Default constructor.
     */
    public RKSecondaryMastheadTag() {
        // must set bundle id
        setBundleID(BUNDLE_ID);
    }

    /**
     * Renders the beginning portion of the view. Note that in this case
     * the beginning and end represent the same section and are rendered
     * when <code>endTag</code> is called.
     *
     * @return int <code>EVAL_BODY_INCLUDE</code>
     *
     * @throws JspException
     */
    public int doStartTag() throws JspException {
        // Clears attribute state kept from an earlier use of this tag instance, since containers
        // may pool and reuse tag handlers, but keeps the showDefaultPageTitle value set for this
        // use; nothing is written here because all output happens in doEndTag.
        String showDefaultPageTitle = getShowDefaultPageTitle();
        reset();
        setShowDefaultPageTitle(showDefaultPageTitle);
        return EVAL_BODY_INCLUDE;
    }


   /**
    * Outputs the page header, masthead, inline alert, page title and
    * in page help.
    *
    * @exception JspException if the model of this tag is of a wrong type.
    */
    public int doEndTag() throws JspException {
        try {
            boolean result = fireBeginDisplayEvent();
            // When the begin-display event returns false, nothing at all is written, not even the
            // header, so the page has no head section.
            if (result == true) {
                // The cast fails with ClassCastException if the enclosing view bean does not
                // extend UIMastHeadViewBeanBase; the tag can only be used on such pages.
                UIMastHeadViewBeanBase parentContainer =
                        (UIMastHeadViewBeanBase) getParentContainerView();
                PageModel pageModel = parentContainer.getPageModel();
                String pageStaticTitleKey = pageModel.getStaticTitle();
                // A missing static title falls back to the key "unknown" so that localization
                // still gets a non-null key.
                if (pageStaticTitleKey == null) {
                    pageStaticTitleKey = "unknown";
                }
                String pageTitleKey = pageModel.getTitleKey();
                if (pageTitleKey == null) {
                    pageTitleKey = "unknown";
                }
                Object[] pageTitleArgs = pageModel.getTitleArgs();
                // An empty argument array lets getMessage format a title that has no placeholders,
                // so no null is passed.
                if (pageTitleArgs == null) {
                    pageTitleArgs = new Object[0];
                }

                // These two may stay null; the in-page help block below checks the key and is
                // skipped when it is null or blank.
                String inPageHelpKey = pageModel.getInPageHelpKey();
                Object[] inPageHelpArgs = pageModel.getInPageHelpArgs();

                // construct html header
                CCHtmlHeaderTag headerTag = new CCHtmlHeaderTag();

                // construct pageTitle from resourcebundle
                java.util.Locale locale =
                    pageContext.getRequest().getLocale();
                // The request locale is used for both the title text and the charset; the JVM
                // default is used only when the request gives none.
                if (locale == null) {
                    locale = java.util.Locale.getDefault();
                }

                // The browser title combines the page's static title and the product name, for
                // example "Storage - Product", and is HTML-escaped as a whole.
                String comboPageTitle =
                    HtmlUtil.escape(LocalizeUtil.getLocalizedString(
                        pageStaticTitleKey, locale) + " - " +
                        LocalizeUtil.getLocalizedString("productName", locale));
                headerTag.setBundleID(BUNDLE_ID);
                headerTag.setBaseName(BASE_NAME);
                headerTag.setPageTitle(comboPageTitle);
                headerTag.setCopyrightYear(YEAR);
                // The header tag renders a complete head section. Everything after "</head>" is
                // dropped so the charset meta can be added inside head. If "</head>" is missing,
                // indexOf returns -1 and substring throws.
                String htmlForHeader =
                    headerTag.getHTMLString(getParent(), pageContext, null);

                String charSet = LocalizeUtil.getCharSet(locale);
                String charSetHtml =
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; " +
                    "charset=" + charSet + "\"/>";                

                // remove contents after </head> and write html heade in 2 parts
                htmlForHeader = htmlForHeader.substring(
                        0, htmlForHeader.indexOf("</head>"));

                // The head is closed again here after the meta line, so the meta tag stays inside
                // the head element.
                htmlForHeader = htmlForHeader + charSetHtml + "\n</head>\n";
                writeOutput("\n<!-- header begin -->\n");                
                writeOutput(htmlForHeader);
                writeOutput("\n<!-- header end -->\n");

                // write addition javascript
                writeOutput("\n<!-- js begin -->\n");
                // The script is loaded from an absolute path under /esm, so pages only work when
                // the application is deployed at that context root.
                writeOutput("<script type=\"text/javascript\" " +
                        "src=\"/esm/js/window-utils.js\"></script>\n");
                writeOutput("\n<!-- js end -->\n");

                // begin page
                writeOutput("<a name=\"top\"></a>");

                // masthead
                View sMasthead = parentContainer.getChild("SecondaryMasthead");
                // A fresh masthead tag is built and given this page context and parent, because it
                // is rendered through getHTMLString instead of being run by the JSP container.
                CCSecondaryMastheadTag mastheadTag =
                        new CCSecondaryMastheadTag();
                mastheadTag.setPageContext(pageContext);
                mastheadTag.setParent(getParent());
                mastheadTag.setBundleID(BUNDLE_ID);
                writeOutput("\n<!-- masthead begin -->\n");
                writeOutput(mastheadTag.getHTMLString(getParent(), pageContext,
                        sMasthead));
                writeOutput("\n<!-- masthead end -->\n");

                // inline alert begin
                writeOutput("\n<div  class=\"content-layout\">");
                // The "Alert" child must be a CCAlertInline, or the cast throws. When it has no
                // summary, only the empty content-layout div is written.
                CCAlertInline alert  = (CCAlertInline)
                         parentContainer.getChild("Alert");
                if (alert.getSummary() != null) {
                    writeOutput("\n<!-- inline alert begin -->\n");
                    writeOutput("<div><img border=\"0\" " +
                            "src=\"../images/spacer.gif\" height=\"20\" " +
                            "width=\"1\" alt=\"\" /></div>");
                    CCAlertInlineTag alertTag =
                        new CCAlertInlineTag();
                    alertTag.setBundleID(BUNDLE_ID);
                    writeOutput(
                        alertTag.getHTMLString(
                        getParent(), pageContext, alert));
                    writeOutput("\n<!-- inline alert end -->\n");
                }
                writeOutput("\n</div>");
                // page title begin

                writeOutput("\n<!-- page title begin -->\n");
                // Only "simple" and "withBarOnly" write a title. The other two documented values,
                // an unset attribute, or any unknown value write nothing between the page-title
                // markers.
                if (("simple".equals(getShowDefaultPageTitle()))) {
                    // draw separator
                    writeOutput("<div><img border=\"0\" " +
                            "src=\"../images/spacer.gif\" height=\"20\" " +
                            "width=\"1\" alt=\"\" /></div>");
                    writeOutput("<table width=\"100%\" cellspacing=\"0\" " +
                            "cellpadding=\"0\" border=\"0\" ><tr>\n");
                    // The title comes from the title key and arguments and is escaped after
                    // formatting, so markup in the message text is shown as literal text.
                    writeOutput("<td align='left' nowrap=\"nowrap\" " +
                            "valign=\"bottom\">" +
                            "<div class=\"TtlTxtDiv\"><" +
                            "span class=\"TtlTxt\">" +
                            HtmlUtil.escape(
                            getMessage(pageTitleKey, pageTitleArgs)) +
                            "</span></div></td> \n");
                    writeOutput("</tr></table> \n");

                } else if ("withBarOnly".equals(getShowDefaultPageTitle())) {
                    // draw separator
                    writeOutput("<div><img border=\"0\" " +
                            "src=\"../images/spacer.gif\" height=\"20\" " +
                            "width=\"1\" alt=\"\" /></div>");
                    writeOutput("<table width=\"100%\" cellspacing=\"0\" " +
                            "cellpadding=\"0\" border=\"0\" ><tr>\n");
                    writeOutput("<td align='left' nowrap=\"nowrap\" " +
                            "valign=\"bottom\">" +
                            "<div class=\"TtlTxtDiv\"><" +
                            "span class=\"TtlTxt\">" +
                            HtmlUtil.escape(
                            getMessage(pageTitleKey, pageTitleArgs)) +
                            "</span></div></td> \n");
                    writeOutput("</tr></table> \n");

                    //Render the ruler bar
                    writeOutput("\n<table border=\"0\" width=\"100%\" " +
                            "cellpadding=\"0\" cellspacing=\"0\">");
                    writeOutput("\n<tr>");
                    // The ruler is a two-cell table: a fixed 10px cell, then a 100%-wide cell
                    // whose TtlLin class draws the line.
                    writeOutput("\n<td><img src=\"/com_sun_web_ui/images/" +
                            "other/dot.gif\" alt=\"\" border=\"0\" height=\"2\"" +
                            " width=\"10\" /></td>");
                    writeOutput("\n<td class=\"TtlLin\" width=\"100%\">" +
                            "<img src=\"" +
                            "/com_sun_web_ui/images/other/" +
                            "dot.gif\" alt=\"\" border=\"0\" height=\"2\" " +
                            "width=\"1\" /></td>");
                    writeOutput("\n</tr>");
                    writeOutput("\n</table>");

                    writeOutput("\n<table border=\"0\" width=\"100%\" " +
                            "cellpadding=\"0\" cellspacing=\"0\">");
                    writeOutput("\n</table>");
                } else if ("withBarAndElements".equals(
                        getShowDefaultPageTitle()) ||
                        "withElementOnly".equals(getShowDefaultPageTitle())) {
                }
                writeOutput("\n<!-- page title end -->\n");

                // in page help
                writeOutput("\n<div  class=\"content-layout\">");
                // A key made only of whitespace counts as no help. Note that the help text is
                // written without HTML escaping.
                if ((inPageHelpKey != null) &&
                        (!"".equals(inPageHelpKey.trim()))) {
                    writeOutput("\n<!-- in page help begin -->\n");
                    // has in page help
                    writeOutput("<div><img border=\"0\" " +
                            "src=\"../images/spacer.gif\" " +
                            "height=\"20\" width=\"1\" alt=\"\" /></div>");
                    // The cc:helpinline tag is written out as literal text inside doEndTag, so the
                    // JSP compiler never processes it and it reaches the browser unchanged.
                    writeOutput("<cc:helpinline type=\"page\"> \n");
                    writeOutput(getMessage(inPageHelpKey, inPageHelpArgs) +
                                "\n");
                    writeOutput("</cc:helpinline>\n");
                writeOutput("\n<!-- in page help end -->\n");
                }
                writeOutput("</div>");

                // write out comment
                String comment = pageModel.getComment();
                // The model's comment goes into an HTML comment as is; if the text contains "-->",
                // it would end that comment early.
                if (comment != null) {
                    writeOutput("\n<!-- runtime comments \n");   
                    writeOutput(comment);
                    writeOutput("\n -->\n");   
                }
            }
        } catch (CompleteRequestException cre) {
            // Mark request as complete.
            this.getRequestContext().getRequest().setAttribute(
                    ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME
                    ,
                    cre);
            // The completed-request exception is stored as a request attribute so the framework
            // can see that display ended, and SKIP_PAGE stops the rest of the JSP from being
            // evaluated.
            return SKIP_PAGE;
        }
        return EVAL_PAGE;
    }

    /**
     * This method is provided for model bean scripting support. It can
     * be ignored if this tag is not enabled for model script.
     *
     * @return <code>null</code> always
     *
     */
    public String getHTMLString(Tag p, PageContext pc, View v)
            throws JspException {
        // Always returns null; this tag writes its output directly in doEndTag and never through
        // this method.
        return null;
    }

    // PUBLIC METHODS ==========================================================

    /**
     * Sets the showDefaultPageTitle attribute. The showDefaultPageTitle can be
     * set to simple, withBarOnly, withBarAndElements, or withElementOnly).
     *
     * @param value the showDefaultPageTitle
     */
    public void setShowDefaultPageTitle(String value) {
        setValue(ATTRIB_SHOWDEFAULTPAGETITLE, value);
    }

    /**
     * Gets the showDefaultPageTitle attribute. The showDefaultPageTitle can be
     * set to simple, withBarOnly, withBarAndElements, or withElementOnly).
     *
     * @return the showDefaultPageTitle
     */
    public String getShowDefaultPageTitle() {
        return (String) getValue(ATTRIB_SHOWDEFAULTPAGETITLE);
    }
}
