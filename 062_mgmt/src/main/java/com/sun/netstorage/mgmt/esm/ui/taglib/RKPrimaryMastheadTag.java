/*
 * Writes the shared heading block of a page when the custom tag closes. The block holds the HTML
 * head with a charset meta element, script includes, the body start, the masthead, a scope bar
 * with a change link, optional local tabs and breadcrumb, the alerts, a page title area with a
 * storage elements menu, in-page help, a hidden view bean name field and a runtime comment. Page
 * state comes from the parent container's PageModel and from its children looked up by fixed
 * names. Each widget is rendered by a library tag's getHTMLString, and the pieces are written in a
 * fixed order. Three string attributes, stored through setValue and read back through getValue,
 * decide which optional parts appear.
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

/**
 * The tag outputs the HTML layout for all page headings of ESM
 * while pages are rendered. This includes masthead, local
 * tabs, bread crum, page title/in-page-help, etc.
 */
public class RKPrimaryMastheadTag extends CCHrefTag {

// Attributes
    /**
     * definition of <code>showTabs</code> attribute.
     */
    protected static final String ATTRIB_SHOWTABS = "showTabs";
    /**
     * definition of <code>showDefaultPageTitle</code> attribute.
     */
    protected static final String ATTRIB_SHOWDEFAULTPAGETITLE =
        "showDefaultPageTitle";
    /**
     * definition of <code>showBreadCrumb</code> attribute.
     */
    protected static final String ATTRIB_SHOWBREADCRUMB =
        "showBreadCrumb";
    /**
     * Bundle ID given to this tag in the constructor and to every child tag created in doEndTag,
     * so all of them name the same resource bundle.
     */
    private static final String BUNDLE_ID = "appBundle";
    /**
     * Resource bundle base name, passed only to the HTML header tag.
     */
    private static final String BASE_NAME =
        "com.sun.netstorage.mgmt.esm.ui.resources.ApplicationResources";
    private static final String YEAR = "2003";
    public static final String sccs_id = "@(#)RKPrimaryMastheadTag.java\t1.15 04/29/03 SMI";

    /**
     * Constructor
     */
    public RKPrimaryMastheadTag() {
        // The parent constructor runs first, and the bundle ID is set afterwards.
        super();
        
        // Sets the same bundle ID that each child tag below is given.
        setBundleID(BUNDLE_ID);
    }

    /**
     * {@inheritDoc}
     */
    public int doStartTag() throws JspException {
        // Returning EVAL_BODY_INCLUDE passes the tag body through unchanged. All of the heading
        // output is produced later, in doEndTag.
        reset();

        return EVAL_BODY_INCLUDE;
    }
    /**
     * {@inheritDoc}
     */
    public int doEndTag() throws JspException {


        try {
            // When the begin display event returns false, nothing at all is written and the method
            // falls through to EVAL_PAGE.
            if (fireBeginDisplayEvent()) {
                // The parent container must be a UIMastHeadViewBeanBase. Any other view type fails
                // with a ClassCastException at this cast.
                UIMastHeadViewBeanBase parentContainer = (UIMastHeadViewBeanBase)
                    getParentContainerView();
                PageModel pageModel = parentContainer.getPageModel();

                String pageStaticTitleKey = pageModel.getStaticTitle();
                if (pageStaticTitleKey == null)
                    pageStaticTitleKey = "unknown"; 
                // A missing title key falls back to the key "unknown", so getMessage is never
                // handed a null key.
                String pageTitleKey = pageModel.getTitleKey();
                if (pageTitleKey == null)
                    pageTitleKey = "unknown"; 
                Object[] pageTitleArgs = pageModel.getTitleArgs();
                if (pageTitleArgs == null) {
                    // An empty array stands in for missing title arguments. Because of this,
                    // pageTitleArgs is never null further down.
                    pageTitleArgs = new Object[0]; 
                }
                String inPageHelpKey = pageModel.getInPageHelpKey();
                Object [] inPageHelpArgs = pageModel.getInPageHelpArgs();
                // The request locale, or the JVM default when the request gives none, is used only
                // to choose the charset.
                Locale locale = pageContext.getRequest().getLocale();
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                /** 
                 * First output the html header which sets the browser title
                 */
                CCHtmlHeaderTag headerTag = new CCHtmlHeaderTag();
                headerTag.setPageTitle("productName"); 
                headerTag.setCopyrightYear(YEAR);
                headerTag.setBaseName(BASE_NAME);
                headerTag.setBundleID(BUNDLE_ID);                
                
                // No view is passed to the header tag; it renders from the attributes set above.
                String htmlForHeader = headerTag.getHTMLString(getParent(),
                        pageContext, null);
                // The charset is looked up from the locale and written into a Content-Type meta
                // element.
                String charSet = LocalizeUtil.getCharSet(locale);
                String charSetHtml = "<meta http-equiv=\"Content-Type\" " +
                    "content=\"text/html; charset=" + charSet + "\"/>";
                // Relies on the header HTML containing "</head>". The markup is cut just before
                // that tag, the meta element is added, and the head is closed again. For example,
                // "...<title>T</title></head>..." becomes "...<title>T</title><meta
                // .../>\n</head>\n", and anything after the original closing tag is dropped.
                htmlForHeader = htmlForHeader.substring(0,
                        htmlForHeader.indexOf("</head>"));
                htmlForHeader += charSetHtml + "\n</head>\n";
                
                writeOutput("\n<!-- header begin --> \n");
                
                writeOutput(htmlForHeader);
                
                writeOutput("\n<!-- header end --> \n");
                
                writeOutput("\n<!-- js begin -->\n");
                // The three script includes are written after the head, in this order.
                writeOutput(
                        "<script type=\"text/javascript\" " 
                        + "src=\"/com_sun_web_ui/js/browserVersion.js\"></script>\n");                
                writeOutput(
                        "<script type=\"text/javascript\" " 
                        + "src=\"/com_sun_web_ui/js/dynamic.js\"></script>\n");
                writeOutput(
                    "<script type=\"text/javascript\" " + 
                    "src=\"/esm/js/window-utils.js\"></script>\n");
                writeOutput("\n<!-- js begin -->\n");
                
                // Opens the body and a "top" anchor, so the rest of this tag's output and the page
                // content that follows land inside the body.
                writeOutput("<body class=\"DefBdy\">");
                writeOutput("<a name=\"top\"></a>");

                /* Now output the masthead stuff */
                View pMasthead =
                    parentContainer.getChild("Masthead");

                // Unlike the other child tags, the masthead tag gets the page context and parent
                // set explicitly before it renders the "Masthead" child.
                CCPrimaryMastheadTag mastheadTag = new CCPrimaryMastheadTag();
                mastheadTag.setPageContext(pageContext);
                mastheadTag.setParent(getParent());
                mastheadTag.setBundleID(BUNDLE_ID);

                writeOutput("\n<!-- masthead begin -->\n");                
                writeOutput(mastheadTag.getHTMLString(getParent(), 
                                                      pageContext, 
                                                      pMasthead));
                writeOutput("\n<!-- masthead begin -->\n");                
                /* get the change button for the scope bar */
                View scopeButton = parentContainer.getChild("ScopeButton");
                // Renders the "ScopeButton" child as a link. Only its opening anchor element is
                // kept further down.
                CCHrefTag hrefTag = new CCHrefTag();
                hrefTag.setBundleID(BUNDLE_ID);
                String hrefStr = hrefTag.getHTMLString(getParent(), 
                                                       pageContext, 
                                                       scopeButton);
                // Keeps everything up to and including the first ">", which is the opening <a ...>
                // element. The rendered label is replaced with the escaped "button.change" message
                // and a closing </a>. For example, "<a href='x'>Old</a>" becomes "<a href='x'>" +
                // message + "</a>".
                hrefStr = hrefStr.substring(0, 
                                            hrefStr.indexOf(">") + 1);
                hrefStr += HtmlUtil.escape(getMessage("button.change")) +
                    "</a>";

                writeOutput("\n<!-- scope change bar begin -->\n");
                // The scope bar is a full-width table: a 10-pixel spacer cell, the label with the
                // current scope and the change link, then another 10-pixel spacer cell.
                writeOutput("\n<table width=\"100%\" border=\"0\" cell" +
                            "spacing=\"0\" cellpadding=\"0\" class=\"MstTbl\"><tr>");
                writeOutput("\n<td width=10><img height=1 src=\"../images/" +
                            "spacer.gif\" width=\"10\"></td>");
                writeOutput("\n<td class=\"MstTdAlm\">");
                writeOutput("<table border=\"0\" cellspacing=\"2\" " +
                            "cellpadding=\"2\"><tr><td>");
                writeOutput("<span class=\"LblLev2Txt\">");
                writeOutput(HtmlUtil.escape(getMessage("note.currentScope")));
                writeOutput("</span><img height=1 src=\"../images/spacer.gif\" " +
                            "width=\"5\">");
                // The page model's scope value is treated as a message key. When none is set, the
                // key "masthead.san" is shown instead.
                String scopeValue = pageModel.getCurrentScope();
                if (scopeValue == null) {
                    scopeValue = "masthead.san";
                }
                writeOutput(HtmlUtil.escape(getMessage(scopeValue)));
                writeOutput("<img height=1 src=\"../images/spacer.gif\" width=5>");
                writeOutput(hrefStr);
                writeOutput("</td></tr></table>");
                writeOutput("\n</td><td width=10><img height=1 src=\"../images/spacer.gif\" " +
                            "width=\"10\"></td>");
                writeOutput("\n</tr></table>\n");
                writeOutput("\n<!-- scope change bar end -->\n");


                /* next output the local tabs */
                if (!"no".equals(getShowTabs())) {                  
                    View localTabs = parentContainer.getChild("LocalTabs");
                    CCTabsTag tabsTag = new CCTabsTag();
                    tabsTag.setBundleID(BUNDLE_ID);
                    writeOutput("\n<!-- tab begin -->\n");
                    writeOutput(tabsTag.getHTMLString(getParent(), 
                                                      pageContext, 
                                                      localTabs));
                    writeOutput("\n<!-- tab end -->\n");
                }

                /* next output the bread crum */
                if (!"no".equals(getShowBreadCrumb())) {                  
                    
                    // The "BreadCrumb" child must be a CCBreadCrumbs, because its model supplies
                    // the current page label checked below.
                    CCBreadCrumbs breadCrumb = 
                        (CCBreadCrumbs) parentContainer.getChild("BreadCrumb");
                    CCBreadCrumbsModel bcModel =
                        breadCrumb.getModel();
                    // Check CCBreadCrumbs value is set. If not do not render it
                    if (!"".equals(bcModel.getCurrentPageLabel())) {
                        CCBreadCrumbsTag breadCrumbsTag =
                            new CCBreadCrumbsTag();
                        breadCrumbsTag.setBundleID(BUNDLE_ID);
                        writeOutput("\n<!-- breadcrumb begin -->\n");
                        writeOutput(breadCrumbsTag.getHTMLString(getParent(),
                                                                 pageContext,
                                                                 breadCrumb));
                        writeOutput("\n<!-- breadcrumb end -->\n");
                    }
                }

                /* place to hold popup alert and inline alert */
                writeOutput("\n<div  class=\"content-layout\">");

                // The "PopupAlert" child must be a CCAlertInline. It is rendered, preceded by a
                // 20-pixel spacer, only when its summary is non-null.
                CCAlertInline popupAlert = (CCAlertInline)
                    parentContainer.getChild("PopupAlert");
                if (popupAlert.getSummary() != null) {
                    writeOutput("\n<!-- popup inline alert begin -->\n");                   
                    writeOutput("<div><img border=\"0\" src=\"../images/spacer.gif\" "
                                + "height=\"20\" width=\"1\" alt=\"\" /></div>");

                    CCAlertInlineTag alertTag = new CCAlertInlineTag();
                    alertTag.setBundleID(BUNDLE_ID);
                    writeOutput (alertTag.getHTMLString(getParent(), 
                                                        pageContext,
                                                        popupAlert));
                    writeOutput("\n<!-- popup inline alert end -->\n");
                }

                // The "Alert" child is handled like the popup alert, but its first summary
                // argument may be filled in first.
                CCAlertInline alert = (CCAlertInline) 
                    parentContainer.getChild("Alert");
                String alertSummary = alert.getSummary();
                if (alertSummary != null) {
                    writeOutput("\n<!-- inline alert begin -->\n");
                    writeOutput("<div><img border=\"0\" src=\"../images/spacer.gif\" "
                                + "height=\"20\" width=\"1\" alt=\"\" /></div>");
                    CCAlertInlineTag alertTag = new CCAlertInlineTag();
                    alertTag.setBundleID(BUNDLE_ID);
                    Object[] summaryArgs = alert.getSummaryArgs();
                    // When the first summary argument is null, it is replaced with the summary
                    // text itself. For example, summary "err.key" with args {null, "disk1"}
                    // becomes args {"err.key", "disk1"}. The write goes through a second
                    // getSummaryArgs call.
                    if ((summaryArgs != null) && 
                        (summaryArgs.length > 0) &&
                        (summaryArgs[0] == null)) {
                        alert.getSummaryArgs()[0] = alertSummary;
                    }
                    writeOutput(alertTag.getHTMLString(getParent(),
                                                       pageContext,
                                                       alert));
                    writeOutput("\n<!-- inline alert end -->\n");
                }
                // Closes the content-layout div that wraps both alerts.
                writeOutput("\n</div>");

                /* get the menu button for storage elements */
                View storageElements = 
                    parentContainer.getChild("StorageElementsMenu");
                // The menu tag is built even when showMenu is false. Its HTML is only requested
                // inside the branches that check showMenu.
                CCDropDownMenuTag menuTag = new CCDropDownMenuTag();
                menuTag.setBundleID(BUNDLE_ID);
                boolean showMenu = parentContainer.showStorageElements();
                
                writeOutput("\n<!-- page title begin -->\n");
                // Chooses the title layout by exact string match on showDefaultPageTitle. An unset
                // (null) value falls through to the last branch, which shows only the menu.
                if ("simple".equals(this.getShowDefaultPageTitle())) {
                    writeOutput("<table width=\"100%\" cellspacing=\"0\" "
                        + "cellpadding=\"0\" border=\"0\" ><tr>\n");
                    writeOutput("<td align='left' nowrap=\"nowrap\" valign=\"bottom\">"
                                + "<div class=\"TtlTxtDiv\">"
                                + "<span class=\"TtlTxt\">" + 
                                HtmlUtil.escape(getMessage(pageTitleKey, 
                                                 pageTitleArgs)) 
                                + "</span></div></td> \n"); 
                    // In the simple layout, the storage elements prompt and menu sit in a
                    // right-aligned cell next to the title, without a trailing spacer.
                    if (showMenu) {
                        writeOutput("<td align='right' valign=\"bottom\">"
                                    + "<table cellspacing=\"0\" cellpadding=\"0\" "
                                    + "border=\"0\"><tr><td>"
                                    +"<span class=\"LblLev2Txt\">" 
                                    + HtmlUtil.escape(getMessage("prompt.storageElements"))
                                    + "</span><img height=1 src=\"../images/spacer.gif\" "
                                    + "width=5></td><td>"
                                    + menuTag.getHTMLString(getParent(), pageContext, storageElements)
                                    + "</td></tr></table></td>");                       
                    }
                    writeOutput("</tr></table> \n");
                } else if ("withBarOnly".equals(this.getShowDefaultPageTitle())) {
                    writeOutput("<table width=\"100%\" cellspacing=\"0\" "
                        + "cellpadding=\"0\" border=\"0\" ><tr>\n");
                    // pageTitleArgs cannot be null here. A null first argument is set to "" so the
                    // formatted title does not carry a null in that position.
                    if ((pageTitleArgs!=null) && (pageTitleArgs.length > 0) && 
                        (pageTitleArgs[0]==null)) {
                        pageTitleArgs[0] = "";
                    }
                    writeOutput("<td align='left' nowrap=\"nowrap\" valign=\"bottom\">"
                                + "<div class=\"TtlTxtDiv\">"
                                + "<span class=\"TtlTxt\">" + 
                                HtmlUtil.escape(getMessage(pageTitleKey, 
                                                 pageTitleArgs)) 
                                + "</span></div></td> \n"); 
                    // The same prompt and menu cell as in the simple layout, with an extra
                    // 10-pixel spacer cell at its right edge.
                    if (showMenu) {
                        writeOutput("<td align='right' valign=\"bottom\">"
                                    + "<table cellspacing=\"0\" cellpadding=\"0\" "
                                    + "border=\"0\"><tr><td>"
                                    +"<span class=\"LblLev2Txt\">" 
                                    + HtmlUtil.escape(getMessage("prompt.storageElements"))
                                    + "</span><img height=1 src=\"../images/spacer.gif\" "
                                    + "width=5></td><td>"
                                    + menuTag.getHTMLString(getParent(), pageContext, storageElements)
                                    + "</td><td width=\"10\"><img height=1 src=\"../images/spacer.gif\" "
                                    + "width=10>"
                                    + "</td></tr></table></td>");                       
                    }
                    writeOutput("</tr></table> \n");

                    // Draws the title bar: a 10-pixel indent cell followed by a TtlLin cell
                    // stretched to full width, both 2 pixels high.
                    writeOutput("\n<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");
                    writeOutput("\n<tr>");
                    writeOutput("\n<td><img src=\"/com_sun_web_ui/images/other/dot.gif\" alt=\"\" border=\"0\" height=\"2\" width=\"10\" /></td>");
                    writeOutput("\n<td class=\"TtlLin\" width=\"100%\"><img src=\"/com_sun_web_ui/images/other/dot.gif\" alt=\"\" border=\"0\" height=\"2\" width=\"1\" /></td>");
                    writeOutput("\n</tr>");
                    writeOutput("\n</table>");

                    // Writes an empty full-width table directly after the bar.
                    writeOutput("\n<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");
                    writeOutput("\n</table>");
                } else if (("withBarAndElements".equals(this.getShowDefaultPageTitle())) ||
                           ("withElementOnly".equals(this.getShowDefaultPageTitle()))) {
                    // nothing is rendered for these modes
                } else if (showMenu) {
                    // Fallback layout, used when no title mode matched and the menu is enabled. It
                    // holds only the right-aligned storage elements menu, with no title.
                    writeOutput("<table width=\"100%\" cellspacing=\"0\" "
                        + "cellpadding=\"0\" border=\"0\" ><tr>\n");
                    writeOutput("<td align='right' valign=\"bottom\">"
                                + "<table cellspacing=\"0\" cellpadding=\"0\" "
                                + "border=\"0\"><tr><td>"
                                +"<span class=\"LblLev2Txt\">" 
                                + HtmlUtil.escape(getMessage("prompt.storageElements"))
                                + "</span><img height=1 src=\"../images/spacer.gif\" "
                                + "width=5></td><td>"
                                + menuTag.getHTMLString(getParent(), pageContext, storageElements)
                                + "</td><td width=\"10\"><img height=1 src=\"../images/spacer.gif\" "
                                + "width=10>"
                                + "</td></tr></table></td>");                       
                    writeOutput("</tr></table> \n");
                }
                
                writeOutput("\n<!-- page title end -->\n");

                writeOutput("\n<div  class=\"content-layout\">");
                // In-page help is written only for a non-null key that is not blank after
                // trimming. The help message is formatted with the page model's help arguments.
                if (inPageHelpKey != null && !"".equals(inPageHelpKey.trim())) {
                    writeOutput("\n<!-- in page help begin -->\n");
                    writeOutput("<div><img border=\"0\" src=\"../images/spacer.gif\" "
                                + "height=\"20\" width=\"1\" alt=\"\" /></div>");
                    writeOutput("<cc:helpinline type=\"page\"> \n");
                    writeOutput(getMessage(inPageHelpKey, 
                                           inPageHelpArgs) + "\n");
                    writeOutput("</cc:helpinline>\n");
                    writeOutput("\n<!-- in page help end -->\n");                                
                }
                writeOutput("</div>");
                // A hidden form field carries the parent container's name, so a submitted form
                // includes the ViewBeanName of the page that rendered it.
                writeOutput("\n<input type=\"hidden\" name=\"ViewBeanName\" value=\""+
                            parentContainer.getName()+"\"/>");

                // A runtime comment from the page model, when present, is wrapped in an HTML
                // comment and is not shown on the page.
                String comment = pageModel.getComment();
                if (comment != null) {
                    writeOutput("\n<!-- runtime comments \n");
                    writeOutput(comment);
                    writeOutput("\n -->\n");
                }
            }
        } catch (CompleteRequestException e) {
            // Store the exception in the request scope using
            // DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME as the key
            // and skip the rest of the page.
            e.printStackTrace();
            // Stores the exception in the request under the display-event-completed attribute and
            // returns SKIP_PAGE, so the rest of the JSP page is not evaluated. Any output written
            // before the exception stays in place.
            getRequestContext().getRequest().setAttribute(ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME, e);
            return SKIP_PAGE;
        }
       
        // Normal completion, including the case where the begin display event declined rendering,
        // lets the rest of the page be evaluated.
        return EVAL_PAGE;
        
    }

    /**
     * Not used by this tag.
     *
     * @param parent is Parent tag class
     * @param pageContext is the JSP page context
     * @param view is the view class
     * @return always null
     *
     * @exception JspException on any anomaly
     *
     */
    public String getHTMLString(Tag       parent,
                                PageContext pageContext,
                                View        view)
        throws JspException
    {

        // Always returns null. This tag writes its markup directly in doEndTag instead of building
        // it here.
        return null;
    }

    /**
     * Sets the showTabs attribute.
     *
     * @param value "no" - do not show the tabs.
     */
    public void setShowTabs(String value) {
        // Stored under ATTRIB_SHOWTABS. Only the exact value "no" hides the tabs; case matters.
        setValue(ATTRIB_SHOWTABS, value);
    }

    /**
     * Gets the showTabs attribute.
     *
     * @return showTabs attribute.
     */
    public String getShowTabs() {
        // Returns null when the attribute was never set, and doEndTag then shows the tabs.
        return (String) getValue(ATTRIB_SHOWTABS);
    }

    /**
     * Selects how the default page title is shown. <br>
     * <code>showDefaultPageTitle="simple"</code> : show the page title
     * and, if enabled, the storage element menu <br>
     * <code>showDefaultPageTitle="withBarOnly"</code> : show the page title,
     * the storage element menu if enabled, and the bottom line <br>
     * <code>showDefaultPageTitle="withBarAndElements"</code> or
     * <code>"withElementOnly"</code> : show nothing here <br>
     * any other value or no value : show only the storage element menu,
     * if enabled. <br>
     *
     * @param value Page title view flag.
     */
    public void setShowDefaultPageTitle(String value) {
        // Stored under ATTRIB_SHOWDEFAULTPAGETITLE and compared by exact string match in doEndTag.
        setValue (ATTRIB_SHOWDEFAULTPAGETITLE, value);
    }

    /**
     * Gets the showDefaultPageTitle attribute.
     *
     * @return showDefaultPageTitle view attribute.
     */
    public String getShowDefaultPageTitle() {
        // Returns null when unset, which selects the menu-only fallback layout.
        return (String) getValue(ATTRIB_SHOWDEFAULTPAGETITLE);
    }

    /**
     * Supports to not show breadcrum part.
     *
     * @param value Breadcrum view flag.
     */
    public void setShowBreadCrumb(String value) {
        // Stored under ATTRIB_SHOWBREADCRUMB. Only the exact value "no" hides the breadcrumb.
        setValue (ATTRIB_SHOWBREADCRUMB, value);
        
    }

    /**
     * Gets the showBreadCrumb attribute.
     *
     * @return Show Breadcrum view attribute.
     */
    public String getShowBreadCrumb() {
        // Returns null when unset, and doEndTag then renders the breadcrumb if its label is not
        // empty.
        return (String) getValue(ATTRIB_SHOWBREADCRUMB);
    }
}
