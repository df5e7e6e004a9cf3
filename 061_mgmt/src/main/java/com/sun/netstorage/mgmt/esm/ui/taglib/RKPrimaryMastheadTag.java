/*
 * Renders the whole top of a management page as a JSP tag: the HTML head with a charset meta
 * element, script includes, the opening body, the primary masthead, a current-scope bar with a
 * change link, optional tabs and breadcrumb, inline alerts, a page title area with an optional
 * Storage Elements dropdown, in-page help and a hidden view bean name field. All of this output is
 * written in doEndTag; doStartTag only resets and lets the body through. Content comes from the
 * parent container view, which must be a UIMastHeadViewBeanBase, from its named children and from
 * its PageModel. Each section is made by creating the matching stock tag and asking it for the
 * HTML of the matching child view.
 */
package com.sun.netstorage.mgmt.esm.ui.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.PageModel;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.breadcrumb.CCBreadCrumbsTag;
import com.sun.web.ui.taglib.header.CCHtmlHeaderTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.masthead.CCPrimaryMastheadTag;
import com.sun.web.ui.taglib.tabs.CCTabsTag;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class RKPrimaryMastheadTag extends CCHrefTag {

    /**
     * Indicates if the tabs should be displayed. The tabs are hidden
     * only when the value is "no".
     */
    protected static final String ATTRIB_SHOWTABS =
            "showTabs";

    /**
     * Indicates the type of page title bar to be displayed on the page.
     * The following values are handled:
     * simple - display page title from pagetitlekey and pagetitleargs
     * withBarOnly - display the page title along with a bar
     * withBarAndElements, withElementOnly - nothing is written by this tag
     * any other value - only the Storage Elements dropdown, if shown
     */
    protected static final String ATTRIB_SHOWDEFAULTPAGETITLE =
            "showDefaultPageTitle";

    /**
     * Indicates if the breadcrumb should be displayed. The breadcrumb is
     * hidden only when the value is "no".
     */
    protected static final String ATTRIB_SHOWBREADCRUMB =
            "showBreadCrumb";

    /**
     * Bundle id set on this tag in the constructor and on the header tag; the nested tags below
     * are given the same value as the literal "appBundle", so changing it here alone would split
     * them.
     */
    private static final String BUNDLE_ID = "appBundle";
    /**
     * Resource bundle base name, passed only to the header tag that builds the head element.
     */
    private static final String BASE_NAME =
      "com.sun.netstorage.mgmt.esm.ui.resources.ApplicationResources";

    private static final String YEAR = "2003";

    public static final String sccs_id = "@(#)RKPrimaryMastheadTag.java" +
        " 1.35     04/03/03 SMI";


    /**
     * Registers BUNDLE_ID as this tag's bundle id, so inherited message lookups made through
     * getMessage use the same bundle as the nested tags.
     */
    public RKPrimaryMastheadTag() {
       super();
       setBundleID(BUNDLE_ID);
    }


public int doStartTag()
        throws JspException {
        // Tag handler instances may be reused by the container, so inherited state is reset at the
        // start of every use.
        reset();

        // The body is written straight to the output before doEndTag runs, so any body content
        // comes ahead of the head element emitted in doEndTag.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * doEndTag
     *
     * @return int
     * @throws JspException
     */
    public int doEndTag()
        throws JspException {
          try {
            // When the display event is not allowed to proceed, nothing is written and EVAL_PAGE
            // is still returned.
            if (fireBeginDisplayEvent()) {
				PageModel pageModel;
                // The cast requires the enclosing container view to be a UIMastHeadViewBeanBase;
                // any other view type fails here with ClassCastException.
                UIMastHeadViewBeanBase baseview = (UIMastHeadViewBeanBase)
                    getParentContainerView();

                pageModel = baseview.getPageModel();

                String pageStaticTitleKey = pageModel.getStaticTitle();
                if (pageStaticTitleKey == null) {
                    pageStaticTitleKey = "unknown";
                }

                // A missing title key falls back to the key "unknown", and missing title args fall
                // back to an empty array, so the title branches below never see null for either.
                String pageTitleKey = pageModel.getTitleKey();
                if (pageTitleKey == null) {
                    pageTitleKey = "unknown";
                }
                Object[] pageTitleArgs = pageModel.getTitleArgs();
                if (pageTitleArgs == null) {
                    pageTitleArgs = new Object[0];
                }

                // Either value may be null; help is written only when the key has non-blank text.
                String inPageHelpKey = pageModel.getInPageHelpKey();
                Object[] inPageHelpArgs = pageModel.getInPageHelpArgs();

                Locale locale;
                // The locale is used only to pick the charset for the meta element; a request
                // without a locale falls back to the JVM default.
                locale = pageContext.getRequest().getLocale();
                if (locale == null) {
                    locale = Locale.getDefault();
                }

                // generate the <head> tag
                CCHtmlHeaderTag headerTag = new CCHtmlHeaderTag();

                headerTag.setPageTitle("productName");
                headerTag.setCopyrightYear(YEAR);
                headerTag.setBaseName(BASE_NAME);
                headerTag.setBundleID(BUNDLE_ID);
                // The header tag is rendered with no view; its output is then cut open to add the
                // charset meta element.
                String htmlForHeader = headerTag.getHTMLString(getParent(),
                    pageContext, null);

                String charSet = LocalizeUtil.getCharSet(locale);
                String charSetHtml = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
                      + charSet
                      + "\"/>";
                // Everything from the first "</head>" onward is dropped, and the meta element plus
                // a new closing head tag are appended. The header HTML must contain "</head>", or
                // indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
                htmlForHeader = htmlForHeader.substring(0,
                    htmlForHeader.indexOf("</head>"));
                htmlForHeader = htmlForHeader + charSetHtml + "\n</head>\n";

                writeOutput("\n<!-- header begin --> \n");
                writeOutput(htmlForHeader);
                writeOutput("\n<!-- header end --> \n");

    writeOutput("\n<!-- js begin -->\n");
    writeOutput("<script type=\"text/javascript\" " +
            "src=\"/com_sun_web_ui/js/browserVersion.js\"></script>\n");
    writeOutput("<script type=\"text/javascript\" " +
            "src=\"/com_sun_web_ui/js/dynamic.js\"></script>\n");
    writeOutput("<script type=\"text/javascript\" " +
            "src=\"/esm/js/window-utils.js\"></script>\n");
    writeOutput("\n<!-- js begin -->\n");

    // The body element is opened here and is not closed by this tag, so the page that uses it must
    // close it.
    writeOutput("<body class=\"DefBdy\">");

    writeOutput("<a name=\"top\"></a>");


                // The child names used in this method ("Masthead", "ScopeButton", "LocalTabs",
                // "BreadCrumb", "PopupAlert", "Alert", "StorageElementsMenu") must all be defined
                // children of the view bean.
                View pMasthead = baseview.getChild("Masthead");
                CCPrimaryMastheadTag mastheadTag = new CCPrimaryMastheadTag();
                mastheadTag.setPageContext(pageContext);
                mastheadTag.setParent(getParent());
                mastheadTag.setBundleID("appBundle");
                writeOutput("\n<!-- masthead begin -->\n");
                writeOutput(mastheadTag.getHTMLString(getParent(), pageContext,
                    pMasthead));
                writeOutput("\n<!-- masthead begin -->\n");

                // change scope bar
                View scopeButton = baseview.getChild("ScopeButton");
                CCHrefTag hrefTag = new CCHrefTag();
                hrefTag.setBundleID("appBundle");
                String hrefStr = hrefTag.getHTMLString(getParent(),
                    pageContext,
                    scopeButton);
                // Only the opening anchor tag of the rendered link is kept, and the escaped
                // "button.change" text plus a closing tag are put after it. For example, "<a
                // href=\"x\">Old</a>" becomes "<a href=\"x\">" followed by the escaped label and
                // "</a>".
                hrefStr = hrefStr.substring(0, hrefStr.indexOf(">") + 1);
                hrefStr = hrefStr + HtmlUtil.escape(getMessage("button.change"))
                    +
                    "</a>";

writeOutput("\n<!-- scope change bar begin -->\n");
writeOutput("\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" " +
            "cellpadding=\"0\" class=\"MstTbl\"><tr>");
writeOutput("\n<td width=\"10\"><img alt=\"\" height=\"1\" " +
            "src=\"../images/spacer.gif\" width=\"10\" /></td>");
writeOutput("\n<td class=\"MstTdAlm\">");

writeOutput("<table border=\"0\" cellspacing=\"2\" " +
            "cellpadding=\"2\"><tr><td>");
writeOutput("<span class=\"LblLev2Txt\">");
writeOutput(
        HtmlUtil.escape(getMessage(
                "note.currentScope")));
writeOutput("</span><img alt=\"\" height=\"1\" " +
            "src=\"../images/spacer.gif\" width=\"5\" />");

// The current scope is used as a message key; with no scope set, the key "masthead.san" is shown.
String scopeValue = pageModel.getCurrentScope();
if (scopeValue == null) {
    scopeValue="masthead.san";
}
// Scope text is HTML-escaped before output, as is the label before it.
writeOutput(HtmlUtil.escape(getMessage(scopeValue)));

writeOutput("<img alt=\"\" height=\"1\" " +
            "src=\"../images/spacer.gif\" width=\"5\" />");
// The rebuilt change link follows the scope text after a 5-pixel spacer.
writeOutput(hrefStr);


writeOutput("</td></tr></table>");

writeOutput(
        "\n</td><td width=\"10\"><img alt=\"\" height=\"1\" " +
        "src=\"../images/spacer.gif\" width=\"10\" /></td>");
writeOutput("\n</tr></table>\n");
writeOutput("\n<!-- scope change bar end -->\n");

                // Tabs are shown when the attribute is absent (null) or holds any value other than
                // exactly "no"; the comparison is case-sensitive, so "No" still shows them.
                String bShowTabs = getShowTabs();
                if (!"no".equals(bShowTabs)) {
                    View localTabs = baseview.getChild("LocalTabs");
                    CCTabsTag tabsTag = new CCTabsTag();
                    tabsTag.setBundleID("appBundle");
                    writeOutput("\n<!-- tab begin -->\n");
                    writeOutput(tabsTag.getHTMLString(getParent(), pageContext,
                          localTabs));
                    writeOutput("\n<!-- tab end -->\n");
                }

                String bShowBreadcrumb = getShowBreadCrumb();
                // The breadcrumb follows the same "no" rule as the tabs, and its child's model
                // must be a CCBreadCrumbsModel.
                if (!"no".equals(bShowBreadcrumb)) {
                    CCBreadCrumbs breadCrumb =  (CCBreadCrumbs)
                        baseview.getChild("BreadCrumb");
                    CCBreadCrumbsModel bcModel = (CCBreadCrumbsModel)
                            breadCrumb.getModel();
                    // An empty current-page label suppresses the breadcrumb; a null label is not
                    // equal to "" and still renders it.
                    if (!"".equals(bcModel.getCurrentPageLabel())) {
                        CCBreadCrumbsTag breadCrumbsTag = new
                            CCBreadCrumbsTag();
                        breadCrumbsTag.setBundleID("appBundle");
                        writeOutput("\n<!-- breadcrumb begin -->\n");
                        writeOutput(breadCrumbsTag.getHTMLString(getParent(),
                            pageContext, breadCrumb));
                        writeOutput("\n<!-- breadcrumb end -->\n");
                    }
                }

                // This div wraps both inline alerts and is closed after the second one.
                writeOutput("\n<div  class=\"content-layout\">");
                //alert inline
                CCAlertInline popupAlert = (CCAlertInline) baseview.getChild(
                        "PopupAlert");
                // The popup alert is written only when it has a summary, and it keeps the alert
                // tag's default escaping.
                if (popupAlert.getSummary() != null) {

                  writeOutput("\n<!-- popup inline alert begin -->\n");

                   // spacing
                   writeOutput("<div><img border=\"0\" src=\"../images/spacer.gif\" height=\"20\" width=\"1\" alt=\"\" /></div>");

                    CCAlertInlineTag alertTag = new CCAlertInlineTag();
                    alertTag.setBundleID("appBundle");

                    writeOutput(alertTag.getHTMLString(getParent(), pageContext,
                        popupAlert));

                    writeOutput("\n<!-- popup inline alert end -->\n");

                }

                CCAlertInline alert;
                String alertSummary;
                 alert = (CCAlertInline) baseview.getChild(
                            "Alert");
                // A null summary skips this alert entirely.
                alertSummary = alert.getSummary();

                if (alertSummary != null) {
                    writeOutput("\n<!-- inline alert begin -->\n");

                    // spacing
                    writeOutput("<div><img border=\"0\" src=\"../images/spacer.gif\" height=\"20\" width=\"1\" alt=\"\" /></div>");

                    CCAlertInlineTag alertTag = new CCAlertInlineTag();
                    // the alert summary is written without escaping
                    alertTag.setEscape("false");
                    alertTag.setBundleID("appBundle");

                    Object[] summaryArgs;
                    summaryArgs = alert.getSummaryArgs();
		    // When the first summary argument is null, it is set to the summary text itself,
		    // placed in the array that getSummaryArgs returns, before the alert is rendered. A
		    // null or empty argument array is left untouched.
		    if (summaryArgs!=null) {
			if(summaryArgs.length>0) {
			    if ( summaryArgs[0]==null) {
				alert.
				      getSummaryArgs()[0] = alertSummary;
			    }
			}
		    }
                    writeOutput(alertTag.getHTMLString(getParent(), pageContext,
                        alert));


                     writeOutput("\n<!-- inline alert end -->\n");

                }
                writeOutput("\n</div>");



                // Storage Elements menu
                View storageElements =
                    baseview.getChild("StorageElementsMenu");
                // The dropdown tag is built once and reused by whichever title branch shows the
                // menu.
                CCDropDownMenuTag menuTag = new CCDropDownMenuTag();
                menuTag.setBundleID("appBundle");


                // The view bean decides whether the Storage Elements dropdown appears in the
                // simple, withBarOnly and fallback title layouts.
                boolean bShowMenu = baseview.showStorageElements();
                writeOutput("\n<!-- page title begin -->\n");

                // Branches on the exact attribute text. For example, an absent attribute (null)
                // matches none of the named values and falls to the last branch, which writes a
                // table holding only the dropdown, and only when bShowMenu is true.
                String bShowPageTitle = getShowDefaultPageTitle();
                if ("simple".equals(bShowPageTitle)) {
		    writeOutput("<table width=\"100%\" cellspacing=\"0\" " +
                              "cellpadding=\"0\" border=\"0\" ><tr>\n");
                    // The title is the message for pageTitleKey formatted with pageTitleArgs,
                    // escaped; with defaults applied, this is the "unknown" key with no arguments.
                    writeOutput("<td align='left' nowrap=\"nowrap\" " +
                      "valign=\"bottom\"><div class=\"TtlTxtDiv\"><span " +
                      "class=\"TtlTxt\">" +
                      HtmlUtil.escape(getMessage(pageTitleKey, pageTitleArgs)) +
                      "</span></div></td> \n");
                    if (bShowMenu) {
                        // The dropdown's markup is concatenated unescaped after the escaped prompt
                        // label.
                        writeOutput(
                            "<td align='right' valign=\"bottom\"><table " +
                            "cellspacing=\"0\" cellpadding=\"0\" border=\"0\">" +
                            "<tr><td><span class=\"LblLev2Txt\">" +
                            HtmlUtil.escape(getMessage(
                                "prompt.storageElements")) +
                            "</span><img alt=\"\" height=\"1\" " +
                            "src=\"../images/spacer.gif\" " +
                            "width=\"5\" /></td><td>" +
                            menuTag.getHTMLString(getParent(), pageContext,
                                          storageElements));
                        writeOutput("</td></tr></table></td>");
                    }
                    writeOutput("</tr></table> \n");

                } else if ("withBarOnly".equals(bShowPageTitle)) {
		    writeOutput("<table width=\"100%\" cellspacing=\"0\" " +
                              "cellpadding=\"0\" border=\"0\" ><tr>\n");
                    // A null first title argument is replaced by an empty string before
                    // formatting. This writes into the array obtained from the page model, unless
                    // that array was the empty fallback.
                    if ((pageTitleArgs!=null) && (pageTitleArgs.length>0)) {
                        if (pageTitleArgs[0]==null) {
                            pageTitleArgs[0] = "";
                        }
                    }
                    writeOutput("<td align='left' nowrap=\"nowrap\" " +
                      "valign=\"bottom\"><div class=\"TtlTxtDiv\"><span " +
                      "class=\"TtlTxt\">" +
                      HtmlUtil.escape(getMessage(pageTitleKey, pageTitleArgs)) +
                      "</span></div></td> \n");
                    if (bShowMenu) {
                        writeOutput(
                            "<td align='right' valign=\"bottom\"><table " +
                            "cellspacing=\"0\" cellpadding=\"0\" border=\"0\">" +
                            "<tr><td><span class=\"LblLev2Txt\">" +
                            HtmlUtil.escape(getMessage(
                                "prompt.storageElements")) +
                            "</span><img alt=\"\" height=\"1\" " +
                            "src=\"../images/spacer.gif\" " +
                            "width=\"5\" /></td><td>" +
                            menuTag.getHTMLString(getParent(), pageContext,
                                          storageElements) +
                            "</td>");
                        // Unlike the simple layout, this branch closes the dropdown cell itself
                        // and adds a 10-pixel right spacer cell before the inner table ends.
                        writeOutput(
                            "<td width=\"10\"><img alt=\"\" height=\"1\" " +
                            "src=\"../images/spacer.gif\" width=\"10\" />");
                        writeOutput("</td></tr></table></td>");
                    }
                    writeOutput("</tr></table> \n");

                    // A second full-width table draws the title bar: a 10-pixel dot image cell,
                    // then a TtlLin-styled cell 2 pixels high stretching across the remaining
                    // width.
                    writeOutput(
                        "\n<table border=\"0\" width=\"100%\" " +
                        "cellpadding=\"0\" cellspacing=\"0\">");
                    writeOutput("\n<tr>");
                    writeOutput(
                        "\n<td><img src=\"/com_sun_web_ui/images/" +
                        "other/dot.gif\" " +
                        "alt=\"\" border=\"0\" height=\"2\" width=\"10\" /></td>");
                    writeOutput(
                        "\n<td class=\"TtlLin\" width=\"100%\"><img " +
                        "src=\"/com_sun_web_ui/images/" +
                        "other/dot.gif\" alt=\"\" border=\"0\" height=\"2\" " +
                        "width=\"1\" /></td>");
                    writeOutput("\n</tr>");
                    writeOutput("\n</table>");

                } else
                if ("withBarAndElements".equals(bShowPageTitle)
                || "withElementOnly".equals(bShowPageTitle)) {
                    // nothing is written here for these title types

                } else
                if (bShowMenu) {

                    // Fallback layout: no title text, only the right-aligned Storage Elements
                    // prompt and dropdown with a trailing 10-pixel spacer.
                    writeOutput("<table width=\"100%\" cellspacing=\"0\" " +
                              "cellpadding=\"0\" border=\"0\" ><tr>\n");
                    writeOutput(
                            "<td align='right' valign=\"bottom\"><table " +
                            "cellspacing=\"0\" cellpadding=\"0\" border=\"0\">" +
                            "<tr><td><span class=\"LblLev2Txt\">" +
                            HtmlUtil.escape(getMessage(
                                "prompt.storageElements")) +
                            "</span><img alt=\"\" height=\"1\" " +
                            "src=\"../images/spacer.gif\" " +
                            "width=\"5\" /></td><td>" +
                            menuTag.getHTMLString(getParent(), pageContext,
                                          storageElements) +
                            "</td>");

                        writeOutput(
                            "<td width=\"10\"><img alt=\"\" height=\"1\" " +
                            "src=\"../images/spacer.gif\" width=\"10\" />");

                    writeOutput("</td></tr></table></td>");
                    writeOutput("</tr></table> \n");
                }
                writeOutput("\n<!-- page title end -->\n");

                //in-page help

                writeOutput("\n<div  class=\"content-layout\">");

                // Help is written only for a non-null key that is not blank after trimming, so a
                // key of spaces shows nothing.
                if ((inPageHelpKey != null) && (!"".equals(inPageHelpKey.trim()))) {
                  writeOutput("\n<!-- in page help begin -->\n");
                  // spacing
writeOutput("<div><img border=\"0\" src=\"../images/spacer.gif\" " +
            "height=\"20\" width=\"1\" alt=\"\" /></div>"
            );

// The help text is wrapped in cc:helpinline element markup written as plain text into the
// response.
writeOutput("<cc:helpinline type=\"page\"> \n");
// The help message is written without HtmlUtil.escape, so markup in the message or its arguments
// reaches the page as-is; the args may be null.
writeOutput(getMessage(inPageHelpKey, inPageHelpArgs)+"\n");
                    writeOutput("</cc:helpinline>\n");

                  writeOutput("\n<!-- in page help end -->\n");
                }

                writeOutput("</div>");

                // The hidden field carries the view bean's name in any form submitted from the
                // page.
                writeOutput(
                  "\n<input type=\"hidden\" name=\"ViewBeanName\" value=\"" +
                  baseview.getName() + "\"/>");


                /*
                 * For debugging: a comment defined in the page model is
                 * written into the page as an HTML comment.
                 */
                String comment = pageModel.getComment();
                // A non-null page model comment is written verbatim inside an HTML comment.
                if (comment != null) {
                    writeOutput("\n<!-- runtime comments \n");
                    writeOutput(comment);
                    writeOutput("\n -->\n");
                }
            }
          } catch (CompleteRequestException e) {
                // The exception is stored as a request attribute under the view bean's
                // display-completed name, and SKIP_PAGE stops evaluation of the rest of the JSP.
                // Output already written before the exception stays in the response.
                e.printStackTrace();
                getRequestContext().getRequest().setAttribute(ViewBeanBase.
                    DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME, e);
                return SKIP_PAGE;
          }
        return EVAL_PAGE;
    }


    /**
     * Returns null without rendering; this tag produces its output only through writeOutput in
     * doEndTag.
     */
    public String getHTMLString(Tag parent, PageContext pageContext, View view)
        throws JspException {

        return null;
    }

/**
   * Set showTabs property
   *
   * @param value String
   */
  public void setShowTabs(String value) {
    // Stored under the showTabs attribute name; only the exact value "no" hides the tabs.
    setValue(ATTRIB_SHOWTABS, value);
  }

  /**
   * Get showTabs property
   *
   * @return String showTabs
   */
  public String getShowTabs() {
    // Returns null when the attribute was never set, which doEndTag treats as showing tabs.
    return (String) getValue(ATTRIB_SHOWTABS);
  }


 /**
   * Set showDefaultPageTitle property
   *
   * @param value String
   */
  public void setShowDefaultPageTitle(String value) {
    // Stored under the showDefaultPageTitle attribute name; the value selects among the title
    // layouts in doEndTag.
    setValue(ATTRIB_SHOWDEFAULTPAGETITLE, value);
  }


  /**
   * Get showDefaultPageTitle property
   *
   * @return String showDefaultPageTitle
   */
  public String  getShowDefaultPageTitle() {
    // Returns null when unset, which selects the fallback dropdown-only layout.
    return (String) getValue(ATTRIB_SHOWDEFAULTPAGETITLE);
  }


/**
   * Set showBreadCrumb property
   *
   * @param value String
   */
  public void setShowBreadCrumb(String value) {
    // Stored under the showBreadCrumb attribute name; only "no" hides the breadcrumb.
    setValue(ATTRIB_SHOWBREADCRUMB, value);
  }


  /**
   * Get showBreadCrumb property
   *
   * @return String showBreadCrumb
   */
  public String  getShowBreadCrumb() {
    // Returns null when unset, which lets the breadcrumb render if its label is not empty.
    return (String) getValue(ATTRIB_SHOWBREADCRUMB);
  }


}
