package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.taglib.html.FormTag;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.ComboBox;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.ImageField;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Anchor;
import com.sun.netstorage.mgmt.ui.framework.Anchors;
import com.sun.netstorage.mgmt.ui.framework.Chart;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Constraint;
import com.sun.netstorage.mgmt.ui.framework.EmptyTable;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.Title;
import com.sun.netstorage.mgmt.ui.framework.VisibilityConstraints;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.model.ConfigSectionModel;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ActionSetClass;
import com.sun.netstorage.mgmt.ui.framework.types.ActionTriggerType;
import com.sun.netstorage.mgmt.ui.framework.types.TableCategory;
import com.sun.netstorage.mgmt.ui.framework.view.ChartView;
import com.sun.netstorage.mgmt.ui.framework.view.ConfigSectionView;
import com.sun.netstorage.mgmt.ui.model.ActionTableModel;
import com.sun.web.ui.common.CCBodyContentImpl;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.common.CCJspWriterImpl;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.taglib.alarm.CCAlarmTag;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCHiddenTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.html.CCImageTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.taglib.spacer.CCSpacerTag;
import com.sun.web.ui.taglib.table.CCActionTableTag;
import com.sun.web.ui.taglib.tabs.CCTabsTag;
import com.sun.web.ui.view.alarm.CCAlarm;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.tabs.CCTabs;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This is the implementation of the PageRenderer tag.
 */
public class PageRendererTag extends CCTagBase
    implements FrameworkConstants 
    {
    private PageRendererViewBean parentView = null; 
    
    public static final int CONTENT_AREA_LEFT_MARGIN_SIZE = 10;
     
    public static final int JUMP_LINK_SEPARATION = 50;     
	
    protected static final String ATTRIB_FORM = "form";

    private boolean statistics =  Boolean.getBoolean("framework.gather.stats");
    
    private boolean renderingPopup = false;
    
    private PageRendererViewBean pageRenderer = null;
    
    private static final String POPUP_RENDERER_TXT = "PopupRenderer.jsp";
    
    // Stores the visibility of each config section on the page, filled in
    // by prequalifyConfigSections()
    private Hashtable cSectionVisibility = new Hashtable();
    
    // Stores the visibility of each anchor on the page, filled in by
    // prequalifyConfigSections()
    private Hashtable anchorVisibility = new Hashtable();

    private int visibleConfigSectionCount = 0;

    /**
     * Default constructor.
     */
    public PageRendererTag() {
        super();
    }

    
    /**
     * Generates the HTML for the markup associated with the 
     * <code>PageRenderer</code> tag.<p>
     *
     * @param parent the parent tag
     * @param pageContext This is the 
     * <code>PageContext</code> for the current tag.
     * @param aView The View to which this tag provides rendering for.
     * @return Rendered content for a <code>PageRender</code> tag, or null if
     * any parameter is null.
     * @throws JspException Error in JSP tag processing or parent type
     */
    public String getHTMLString(Tag parent, 
                                PageContext pageContext, 
                                View aView) throws JspException {
        if (parent == null) {
            CCDebug.trace1("Tag parameter is null");
            return null;
        } //end if
        
		if (pageContext == null ) {
            CCDebug.trace1("PageContext parameter is null");
			return null;
        } //end if
        
        if (aView == null) {
            CCDebug.trace1("View parameter is null");
            return null;
        } //end if

        //Check if this tag is suposed to be used in popup windows
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        
        // Popup mode is inferred only from the request URI containing the popup JSP name. It turns
        // off the back-button handling below.
        setRenderingPopup(request.getRequestURI().indexOf(POPUP_RENDERER_TXT) != -1);
        
        // Error message if required child tag is not located.
        checkChildType(aView, PageRendererViewBean.class);
        
        PageRendererViewBean rendererView = (PageRendererViewBean)aView;
        this.pageRenderer =  (PageRendererViewBean)aView;
        // Required casting.  
        parentView = rendererView;

        // set the parent.  
        setParent(parent);
        
        PresentationPage currentPage = null;
        try
        {
            currentPage = rendererView.getCurrentPresentationPage();
        } //end try
        catch (IOException e)
        {
            throw new JspException("Error getting current parsed descriptor: " + e.getMessage());
        } //end catch
        
        String pageName = null;
        String bundleClass = null;

        // The page-specific resource bundle is registered only when the descriptor names a bundle
        // class. Otherwise the tag keeps its default bundle ID.
        if (currentPage != null && currentPage.getBundleClass() != null) {
          pageName = currentPage.getPageName();
          bundleClass = currentPage.getBundleClass();
        } //end if

        if (pageName != null) {
          Locale locale = pageContext.getRequest().getLocale();
          new CCI18N(pageContext, bundleClass, pageName, locale);
          setBundleID(pageName);
        } //end if
        // Determine config sections that should be shown and which should not
        this.prequalifyConfigSections(currentPage, rendererView);  

        // Capture the results from the rendering of navigation, alert area,
        // and the content area
        NonSyncStringBuffer output = new NonSyncStringBuffer();
        
        output.append(
            // Hidden field to work around Netscape bug
            "\r\n<input type=\'hidden\' name=\'Netscape4WorkAround\' value=\'\' />\r\n");
        
        // Render the key regions of the entire page
        renderNavigation(parent, pageContext, rendererView, currentPage, output);
        // The regions are appended in this order, which is the order they appear in the page.
        renderBreadCrumbs(parent, pageContext, rendererView, currentPage, output);
        renderAlertArea(parent, pageContext, rendererView, currentPage, output);
        renderContentArea(parent, pageContext, rendererView, currentPage, output);
        
        // Render a spacer below the main content area
        CCSpacerTag spacerTag = new CCSpacerTag();
        spacerTag.setHeight("5");
        output.append(spacerTag.getHTMLString(parent, pageContext, null));

        // Render hidden fields for tracking
        CCHiddenTag hiddenTag = new CCHiddenTag();
        output.append(hiddenTag.getHTMLString(parent, pageContext, (CCHiddenField)rendererView.getChild("ConfigSectionButtonHidden")));
        output.append("\r\n");
        output.append(hiddenTag.getHTMLString(parent, pageContext, (CCHiddenField)rendererView.getChild("PageActionButtonHidden")));
        output.append("\r\n");
        output.append(hiddenTag.getHTMLString(parent, pageContext, (CCHiddenField)rendererView.getChild("TableActionButtonHidden")));
        output.append("\r\n");
        output.append(hiddenTag.getHTMLString(parent, pageContext, (CCHiddenField)rendererView.getChild("PageActionHiddenIDField")));
        output.append("\r\n");

        CCHiddenField formIDField = (CCHiddenField)rendererView.getChild("FormIDHidden");
        // Each render gets a fresh unique form ID, so a submitted form can be matched to the
        // render that produced it.
        formIDField.setValue(new UID().toString());
        output.append(hiddenTag.getHTMLString(parent, pageContext, formIDField));        
        output.append("\r\n");

        // Encode the navigation args into the URLElementHidden field so
        // when it comes back we can extract them and refresh the page.
        CCHiddenTag hiddenTag2 = new CCHiddenTag();
        CCHiddenField urlElementHiddenField = (CCHiddenField)rendererView.getChild("URLElementHidden");
        FrameworkContext context = rendererView.getCurrentFrameworkContext();
        // The framework context is serialized into a hidden field so a postback can rebuild the
        // navigation state and refresh the page.
        String element = FrameworkUtils.encodeFrameworkContextElements(context);
        urlElementHiddenField.setValue(element);
        output.append(hiddenTag2.getHTMLString(parent, pageContext, urlElementHiddenField));
        output.append("\r\n");

        //Notify all the listeners set by the child views of this view.
        rendererView.notifyAllListeners();
        
        // Clean up the errors if any was set.
        HttpSession session = pageContext.getSession();
        // The validation errors and saved field values are consumed once per render. Anything that
        // must outlast this page has to be put back into the session.
        session.removeAttribute("esm.validation.errors");
        //Clear any fieldValues stored in the session. If want to persist these
        //fields on multiple pages, a session attribute needs to be set again
        //with its values.
        session.removeAttribute("esm.framework.component.values");
        
        // String to remember this page
        NonSyncStringBuffer sb = new NonSyncStringBuffer();        
        String renderer = "/renderer/PageRenderer";
        String renderingURL = sb.append(request.getContextPath()).
                            append(renderer).append("?"). 
                            append(request.getQueryString()).toString();
        
        //Set the url to the current page
        String localizedTitle = 
            (String) pageContext.getAttribute("localizedTitle");
        String previousTitle = 
            (String)rendererView.
                getCurrentFrameworkContext().
                    get("esm.framework.previous.title");
        FrameworkContext frameworkContext = null;
        
        // Back-button history is only rotated when the request names a page descriptor, the page
        // title changed since the last render, and the request is not a popup. This keeps a
        // refresh or a postback to the same page from making the page its own back target.
        if (renderingURL.indexOf("pageDescriptor=") != -1 && 
            !localizedTitle.equals(previousTitle) && 
            !isRenderingPopup()) {
          frameworkContext = rendererView.getCurrentFrameworkContext();
          
          // The current back label and URL are copied to the "previous" slots before being
          // replaced. renderBackButton can then still point one step back when the same page is
          // rendered again.
          frameworkContext.put(
              "esm.framework.previous.back.button.label", 
              frameworkContext.get("esm.framework.back.button.label"));
              
          frameworkContext.put(
              "esm.framework.previous.back.button.url", 
              frameworkContext.get("esm.framework.back.button.url"));
        
          frameworkContext.put("esm.framework.back.button.url", 
                               renderingURL);

          String label = (String) frameworkContext.get(
                  "esm.framework.back.button.label.from.application");

          // if key was not found in application resource bundle, use the 
          // localized title 
          if (label != null && label.indexOf(".") == -1) {
            frameworkContext.put("esm.framework.back.button.label",
                      new CCI18N(pageContext, getBundleID()).getMessage("esm.button.back",
                              new Object[] {label}));
          } else {
            frameworkContext.
                put("esm.framework.back.button.label", localizedTitle);
          } //end if-else
          
          frameworkContext.put("esm.framework.previous.title", localizedTitle);
        } //end if       

        return output.toString();
    }
    
    /**
     * Writes the output from this tag. The context data, i.e. the parent,
     * pageContext and view, are obtained in the following manner:<br />
     * <code>ContainerView cView = getParentContainerView();</code><br />
     * <code>Tag parent = getParent();</code><br />
     * <code>PageContext pContext = pageContext;</code>
     * 
     *
     * @exception JspException
     *                error in JSP tag processing or parent type
     * @return <code>Tag.EVAL_PAGE</code> after rendering, or
     *         <code>Tag.SKIP_PAGE</code> if the request was completed.
     */
    public int doEndTag() throws JspException {

        try {
            
            // Render the HTML to to out stream.
            ContainerView cView = getParentContainerView();
            // A CompleteRequestException raised while building the HTML skips writing anything and
            // ends page evaluation.
            writeOutput(getHTMLString(getParent(), pageContext, cView));

            return Tag.EVAL_PAGE;

        }
        catch(CompleteRequestException ex) {
            
            // Record the completed request on the request.
            getRequestContext().getRequest().
                setAttribute(ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME, 
                    ex);

            return Tag.SKIP_PAGE;
        }
    }
    
    
    /*===============================================================*/
    /*  Section: Renderers                                           */
    /*===============================================================*/
    protected void renderNavigation(Tag parent,               PageContext pageContext, 
                                    PageRendererViewBean view, PresentationPage page, 
                                    NonSyncStringBuffer output)                              
            throws JspException {
        
        // The Tabs
        CCTabs tab = (CCTabs)view.getChild("Tabs");
        
        // The tab renderer
        CCTabsTag tabTag = new CCTabsTag();
        tabTag.setBundleID(getBundleID());
        
        try {
            // Tabs are rendered only when a tab model exists. Any failure while rendering them is
            // swallowed, so the page still renders without tabs.
            if(null != tab.getCCTabsModel()) {
                output.append(tabTag.getHTMLString(
                                  parent, pageContext, tab));
            }
        }
        catch(Throwable t) {
            // Errors while rendering the tabs are ignored.
        }
    }


    /**
     * Renders the group selection area with the button that opens the
     * selection tree.<p>
     *
     *
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param view the model bean for this tag
     * @param currentPage the object model of the current page
     */
    private void renderSelectionTree(Tag parent,               PageContext pageContext, 
                                     PageRendererViewBean view, PresentationPage currentPage, 
                                     NonSyncStringBuffer output)                              
                 throws JspException {
        // Model objects of elements to render.
        View groupLabel = view.getChild("GroupLabel");  
        View groupText = view.getChild("GroupText");  
        View changeButton = view.getChild("ChangeButton"); 

        // StaticTextField child tag renderer      
        CCStaticTextFieldTag textTag = new CCStaticTextFieldTag();
        textTag.setBundleID(getBundleID());

        FrameworkContext context = 
            view.getCurrentFrameworkContext();
        Object groupName = 
            context.get("esmNavGroupName");
        ((StaticTextField)groupText).setValue(groupName);
        
        //Change button with the onclick event, which opens the page 
        //selection tree.
        String appID = ((HttpServletRequest)pageContext.getRequest()).
                           getContextPath();

        HttpServletRequest request = 
            (HttpServletRequest)pageContext.getRequest();
  
        String pageDescriptor = null;
        
        try {
            PresentationPage tempPage = view.getCurrentPresentationPage();
            pageDescriptor = tempPage.getPageName();
        } 
        catch(IOException ioe) {
            pageDescriptor = currentPage.getPageName();
        }              
        
        CCButtonTag buttonTag = new CCButtonTag();

        buttonTag.setType("primaryMini");
        buttonTag.setBundleID(getBundleID());
        buttonTag.setName("ChangeButton");          
        
        StringBuffer onClickAttr = new StringBuffer();
        onClickAttr.append("javascript:var url='");
        onClickAttr.append(appID);
        onClickAttr.append("/renderer/TreeRenderer?");
        onClickAttr.append("esm.page.navigation.key").
            append("=").
            append((String)request.getAttribute(
                "esm.page.navigation.key")).append("&amp;");
        onClickAttr.append("esm.selection.tree.parent").
            append("=").append(pageDescriptor).append("';");
        onClickAttr.append("window.open(url, 'treeView', 'width=550, height=450, menubar=no, ");
        onClickAttr.append("toolbar=no'); return false");  
        
        buttonTag.setOnClick(onClickAttr.toString());                        
                   
        // Spacers
        CCSpacerTag spacerTag = new CCSpacerTag();

        // Left margin spacer. 
        spacerTag.setWidth(
            Integer.toString(this.CONTENT_AREA_LEFT_MARGIN_SIZE));

        String leftMarginSpacer =  spacerTag.getHTMLString(
            parent, pageContext, null);

        
        // Spacer before the group label. 
        spacerTag.setWidth("5");

        CCSpacerTag spacerTag2 = new CCSpacerTag();
        
        // Top margin spacer. 
        spacerTag2.setHeight("5");

        // HTML - layout
        output.append(
            "\r\n<table width=\'100%\' border=\'0\' class=\'MstTbl\' cellpadding=\'0\' cellspacing=\'0\' title=\'\'>\r\n" +
            
            // Row 1
            "<tr>" + 
            "<td width=\'0\'>" + 
            leftMarginSpacer + 
            "</td>\r\n" +            
            
            "<td width=\'100%\' class=\'MstTdAlm\'>").
            
            // Append the group area here
            append("\r\n<table border=\'0\' title=\'\'>\r\n<tr>\r\n").
                append("<td><div class=\'LblLev2Txt\'>").append(
                    // Spacer
                    spacerTag.getHTMLString(parent, pageContext, null)).
                // Group label
                append(textTag.getHTMLString(parent, pageContext, groupLabel)).
                append("</div></td>\r\n" +

                // Group text
                "<td><div class=\'LblLev3Txt\'>").
                append(textTag.getHTMLString(parent, pageContext, groupText)).append("</div></td>\r\n" +
                 
                // Change Button 
                "<td>").append( 
                   buttonTag.getHTMLString(parent, pageContext, changeButton)).
                        append("</td>\r\n</tr></table>").
                   
           
           append("</td>\r\n" +

            // Right Margin/Spacer
            "<td width=\'0\'>").append(leftMarginSpacer).append("</td>\r\n" +
            "</tr>\r\n" +

            // Last Row
            "<tr><td>").append(
            spacerTag2.getHTMLString(parent, pageContext, null)).append("</td>\r\n" +
            "</tr>\r\n</table>");

    }

    /**
     * Renders nothing.<p>
     *
     *
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param view the model bean for this tag
     * @param currentPage the object model of the current page
     */
    private void renderBreadCrumbs(Tag parent,               PageContext pageContext, 
                                     PageRendererViewBean view, PresentationPage currentPage, 
                                     NonSyncStringBuffer output)                              
                 throws JspException {
    }

    /**
     * This method renders the alert area.
     * <code>currentPage</code> is not used here.<p>
     *
     *
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param view the model bean for this tag
     * @param currentPage the object model of the current page
     */
    private void renderAlertArea(Tag parent,               PageContext pageContext, 
                                   PageRendererViewBean view, PresentationPage currentPage, 
                                   NonSyncStringBuffer output)                              
                 throws JspException {

        // Child tag renderers
        CCAlertInline alertInline = (CCAlertInline)view.getChild("Alert"); 

        // Alert child tag renderer
        CCAlertInlineTag alertInlineTag = new CCAlertInlineTag();
        // no need to escape the content of the alert
        alertInlineTag.setEscape("false");
        //Set the bundle ID for the ccalertinline tag
        alertInlineTag.setBundleID(getBundleID());

        view.getChild("Text");

        // CCStaticTextField child tag renderer for localized alerts
        CCStaticTextFieldTag textTag = new CCStaticTextFieldTag();
        textTag.setBundleID(getBundleID());
        
        // Spacer
        CCSpacerTag spacerTag = new CCSpacerTag();
        spacerTag.setHeight("15");
        spacerTag.setNewline("true");
        
        String alert = alertInlineTag.
                            getHTMLString(parent, pageContext, alertInline);

        if ((alert != null) && (alert.length() != 0)) {
            output.append("\r\n<div class=\'ConMgn\'>"). 
                   append(spacerTag.getHTMLString(parent, pageContext, null)).
                   append(alert).
                   append("\r\n</div>\r\n");
        } // end if
    }

    /**
     * Renders the content area: title bar, actions, anchors, tables, charts,
     * configuration sections and save/reset buttons.
     */
    private void renderContentArea(Tag parent,               PageContext pageContext, 
                                     PageRendererViewBean view, PresentationPage currentPage, 
                                     NonSyncStringBuffer output)                              
                     throws JspException {

        // Content Title
        CCStaticTextFieldTag titleTextTag = new CCStaticTextFieldTag();
        titleTextTag.setBundleID(getBundleID());

        StaticTextField pagetitle = (StaticTextField)view.getChild("PageTitle");
        // Dereferences currentPage without a check, so a page that could not be resolved fails
        // here.
        Title title = getTitle(pageContext, currentPage, currentPage.getTitle());
        
        // Store the parsed title here into the model. 
        pagetitle.setValue(title.getContent());

        CCAlarm alarm = null;
        CCAlarmTag alarmTag = null;

        if (title.hasAlarmIcon()) {
          // Create a child tag renderer;
          alarmTag = new CCAlarmTag();

          // Only alarm levels 2, 3 and 4 map to an icon. Any other level leaves alarm null, and no
          // icon is drawn.
          switch (title.getAlarmIcon()) {

              case 2: // critical
                  alarm = (CCAlarm)view.getChild("AlarmCritical");           
                  break;

              case 3: // major
                  alarm = (CCAlarm)view.getChild("AlarmMajor");           
                  break;

              case 4: // minor
                  alarm = (CCAlarm)view.getChild("AlarmMinor");           
                  break;

              default:
                  break;
          } //end switch
        }

        boolean HaveAnchors = false;
        boolean HaveActions = false;
        boolean HaveManageSelection = false;

        Anchors anchors = currentPage.getAnchors();

        if ((anchors != null) && (anchors.getAnchorCount() > 0)) {
            HaveAnchors = true;
        }

        // Both probes run with justCheckingForAny true, so they only report whether content exists
        // and append nothing. The real rendering happens further down inside the action-row table.
        HaveManageSelection = renderNavigationActionSets(parent, pageContext, view, currentPage, output, true);
                
        HaveActions = renderActionsAndViews(parent, pageContext, view, currentPage, output, true);

        String backURLElement = (String)view.getCurrentFrameworkContext().get("esm.framework.back.button.url");
        boolean HaveBackButton = backURLElement != null && !isRenderingPopup() && 
                                 currentPage.getShowBackToButton();
        
        // Save/Reset is shown only if at least one config section survived prequalification, not
        // merely if the descriptor declares sections.
        boolean HaveSaveResetButtons = 
            currentPage.getConfigSectionCount() > 0 && 
            currentPage.getShowSaveReset() && 
            visibleConfigSectionCount > 0;
        
        boolean displayRequiredText = currentPage.getShowRequiredFieldText();

        // ================================================================
        // This code renders the HTML for the title bar
        // It also renders the save/reset buttons
        // ================================================================
        output.append(
            "\r\n<table width=\'100%\' border=\'0\' cellpadding=\'0\' cellspacing=\'0\' " + 
            "title=\'\'>").
        append("\r\n<tr valign=\'bottom\'><td valign=\'bottom\'>").
        append("<div class=\'TtlTxtDiv\'><span class=\'TtlTxt\'>");
        
        // Alarm icon, if one is specified in the descriptor.
        if (alarm != null) {
            output.append(alarmTag.getHTMLString(
                               parent, pageContext, alarm));
        }

        // Render the Title
        output.append(titleTextTag.getHTMLString(
                            parent, pageContext, pagetitle)).
        append("</span></div></td>");

          //set the title attribute to be used in button labels
        String title1 = title.getContent().trim();
        // Stores the localized "back to <title>" text for later use. getHTMLString and
        // renderBackButton compare it with the previous title to detect a page change.
        CCI18N i18nc = new CCI18N(pageContext, getBundleID());
        title1 = i18nc.getMessage(title1);
        pageContext.setAttribute("localizedTitle", 
                                 i18nc.getMessage("esm.button.back", new Object[] {title1}));
        
         
        // Render Save/Reset buttons or the back button
        if(HaveSaveResetButtons) {
            output.append("\r\n<td align=\'right\'>");
            renderSaveReset(parent, pageContext, view, currentPage, output, HaveBackButton);
            output.append("</td>");
        } // end if
        else if (HaveBackButton) {
            output.append("\r\n<td align=\'right\'>");
            output.append("\r\n<table cellpadding=\'5\' title=\'\'>");
            output.append("\r\n<tr><td>");
            renderBackButton(parent, pageContext, view, currentPage, output);
            output.append("\r\n</td></tr></table>");
            output.append("\r\n</td>");
        } // end if

        output.append("\r\n</tr>\r\n</table>");

        // render line under the table
        if (HaveSaveResetButtons || HaveAnchors || HaveActions || HaveManageSelection || HaveBackButton) {    
              output.append("\n<table border=\'0\' width=\'100%\' cellpadding=\'0\' cellspacing=\'0\' >\n" + 
                                "<tr>\n" + 
                                "<td><img src=\'../images/dot.gif\' alt=\'\' border=\'0\' height=\'2\' width=\'10\' /></td>\n" +
                                "<td class=\'TtlLin\' width=\'100%\'><img src=\'../images/dot.gif\' alt=\'\' border=\'0\' height=\'2\' width=\'1\' /></td>\n" +
                                "</tr>\n" + 
                                "</table>\n"); 
        }
  
        // ================================================================
        // This code renders the HTML for the actionSets and the
        // navigation action sets
        // ================================================================

        if (HaveActions) {
                    
                    output.append("\r\n<table width=\'100%\' border=\'0\' cellpadding=\'0\' " + 
                                  "cellspacing=\'0\' title=\'\'>\r\n" +
                                  "<tr valign=\'bottom\'>");
    
                    renderActionsAndViews(parent, pageContext, view, currentPage, output, false);
                    
                    if (HaveManageSelection) {
                        renderNavigationActionSets(parent, pageContext, view, currentPage, output, false);
                    }
    
                    output.append("\r\n</tr>\r\n</table>");
    
                    if (!HaveAnchors) {
                        // Render a spacer as the following table should be on the 
                        // next line.
                        CCSpacerTag spacerTag = new CCSpacerTag();
                        spacerTag.setHeight("10");
                        spacerTag.setNewline("true");
                        
                        output.append(spacerTag.getHTMLString(parent, pageContext, null));            
                    } // end if
               
                } // end (HaveActions) 
    
                // Might not actually have Anchors, but have Manage Selection set
                if (HaveAnchors || (HaveManageSelection && !HaveActions)) {
    
                    output.append("\r\n<table width=\'100%\' border=\'0\' cellpadding=\'0\' " + 
                                     "cellspacing=\'0\' title=\'\'>\r\n" +
                                  "<tr valign=\'top\'>");
    
                    // render the anchors, if they exist
                    if (HaveAnchors) {
                        renderAnchors(parent, pageContext, view, currentPage,output);                           
                    } //end if
                    
                    if(HaveManageSelection && !HaveActions) {
                        renderNavigationActionSets(parent, pageContext, view, currentPage, output, false);
                    }            
                  
                    // Renders the HTML for the closing table tag in the first row 
                    // of the content area. 
                    output.append("\r\n</tr>"); 
    
                    output.append("</table>");
                    
    
                    // render a message to inform users about "Required" fields 
                    if (displayRequiredText) {
                        // Get bundle for required
                        ResourceBundle rb = ResourceBundle.getBundle(
        			        "com.sun.web.ui.resources.Resources", 
                                view.getCurrentFrameworkContext().getLocale());
 
                        String requiredText = rb.getString("propertysheet.indicatesRequired");
                        output.append("<div class=\"ConRqdDiv\">" + 
				                      "<img src=\"/com_sun_web_ui/images/other/required.gif\" alt=\"Required\" width=\"7\" height=\"14\" />" +
                                      "<span class=\"ConRqdTxt\">&nbsp;"+ requiredText + "</span></div>");
                    }
                    
                    // if an anchor exists then render a separator line below a spacer
                    if (HaveAnchors) { 
                        CCSpacerTag spacerTag = new CCSpacerTag();
                        spacerTag.setHeight("15");
                        spacerTag.setNewline("true");
                        output.append(spacerTag.getHTMLString(parent, pageContext, null));            
    
                        output.append("\n<table width=\'100%\' border=\'0\' cellpadding=\'0\' cellspacing=\'0\' title=\'\'>\n" + 
                                          "<tr>\n" + 
                                          "<td><img src=\'../images/dot.gif\' alt=\'\' border=\'0\' height='2' width=\'10\' /></td>\n" +
                                          "<td class=\'ConLin\' width=\'100%\'><img src=\'../images/dot.gif\' alt=\'\' border=\'0\' height=\'5\' width=\'1\' /></td>\n" +
                                          "</tr>\n" + 
                                          "</table>\n"); 
                    }

                }
              
        // ================================================================
        // This code renders the tables that get embedded on the page
        // ================================================================
        //Variable to check if there are no tables/charts present
	boolean singleTable = false;
	// singleTable really means "no tables and no charts". It suppresses the separator before the
	// first visible config section.
	if (currentPage.getTable().length == 0 && currentPage.getChart().length == 0) {
	        singleTable = true;
        } //end if
        //Variable to check if there is only one table present together with
        //config sections or charts
	boolean singleTableOnly = false;
	// Exactly one table plus other content still gets a titled fieldset header, as multiple tables
	// always do.
	if (currentPage.getTable().length == 1 && 
		(currentPage.getConfigSectionCount() != 0 || currentPage.getChart().length != 0)) {
	        singleTableOnly = true;
        } //end if
        renderTables(parent, pageContext, view, currentPage, output, singleTableOnly);

        // ================================================================
        // This code renders the charts that get embedded on the page
        // ================================================================
        renderCharts(parent, pageContext, view, currentPage, output);
        
        // ================================================================
        // This code renders the configuration sections for the page
        // and any anchors needed. 
        // ================================================================
        
        // Render the Configuration Sections, if any
        renderConfigurationSections(parent, pageContext, view, currentPage, output, singleTable);

        // Render the save and reset buttons, if there were configuration
        // sections to come before it. Add the separator line before
        // the save/reset.
        if (HaveSaveResetButtons) {
            // Line above the save/reset buttons.
            output.append("\n<table border=\'0\' width=\'100%\' cellpadding=\'0\' cellspacing=\'0\' >\n" + 
                               "<tr>\n" + 
                               "<td><img src=\'../images/dot.gif\' alt=\'\' border=\'0\' height=\'2\' width=\'10\' /></td>\n" +
                               "<td class=\'TtlLin\' width=\'100%\'><img src=\'../images/dot.gif\' alt=\'\' border=\'0\' height=\'2\' width=\'1\' /></td>\n" +
                               "</tr>\n" + 
                               "</table>\n"); 

            output.append("\r\n<table width=\'100%\' title=\'\'>").     
            append("\r\n<tr><td align=\'right\'>");
            
            // The second Save/Reset row below the sections never repeats the back button.
            renderSaveReset(parent, pageContext, view, currentPage, output, false);
                   
            output.append("</td>\r\n</tr></table>"); 
        } // end if

        // ================================================================
        // Render the trace information and rendering statistics, only if
        // debugging or rendering stats collection are enabled
        // ================================================================
        if( Boolean.getBoolean("esm.debugging.output") ) {
            
            // regenerate the context now before we display the alert as 
            // to make trace accurate
            parentView.generateContextTrace();
            
            output.append("\r\n<table title=\'\'>\r\n<tr><td>").
                append(renderTraceAlert()).
                append("</td>\r\n</tr></table>\r\n");        
        } // end-if


        if (Boolean.getBoolean("framework.gather.stats"))  {
            // need to display rendering statistics
            output.append("\r\n<table title=\'\'>\r\n<tr><td>").
                append(renderStatistics()).
                append("</td>\r\n</tr></table>\r\n");            
        } // endif
    }

    /**
     * Show debugging information on the page using the trace alert.
     * @return the HTML text for the <code>Alert</code> object.
     */
    private String renderTraceAlert() {
        // Alert child tag renderer
        CCAlertInlineTag alertInlineTag = new CCAlertInlineTag(); 
        //Set the bundle ID for the ccalertinline tag
        alertInlineTag.setBundleID(getBundleID());

        CCAlertInline debugInfoAlert = parentView.getTraceAlert();      
        
        try {
            return alertInlineTag.getHTMLString(getParent(), pageContext, 
                                                debugInfoAlert);
        }
        catch(Exception ex) {
            return new String("");
        }
    }

    /**
     * Show the statistics for the rendering of this page.
     * @return HTML text for the <code>Alert</code> object
     */
    private String renderStatistics() {
        // Alert child tag renderer
        CCAlertInlineTag alertInlineTag = new CCAlertInlineTag(); 

        //Set the bundle ID for the ccalertinline tag
        alertInlineTag.setBundleID(getBundleID());

        CCAlertInline statsAlert = parentView.getStatisticsAlert();
        statsAlert.setSummary("Rendering times for this page.");
        statsAlert.setDetail(parentView.getRenderingStatistics());
                
        try {
            return alertInlineTag.getHTMLString(getParent(), pageContext, 
                                                statsAlert);
        }
        catch(Exception ex) {
            return new String("");
        }
    }

    /**
     * Render the top level actionsets.
     * @param parent The parent tag
     * @param pageContext The pagecontext 
     * @param view The view being operated upon
     * @param currentPage The PresentationPage being rendered
     * @param output The output buffer
     * @param justCheckingForAny true if caller is only wants to check if some actionSets will be rendered 
     * later
     * @throws JspException In case of view processing errors
     * @return True if actions rendered or justCheckingForAny and action sets exist
     */
    private boolean renderActionsAndViews(Tag parent, 
                                            PageContext pageContext, 
                                            PageRendererViewBean view, 
                                            PresentationPage currentPage, 
                                            NonSyncStringBuffer output,
                                            boolean justCheckingForAny) 
            throws JspException {

        // MUST PUT THEM ALL IN ONE CELL SPAN'ED TABLE
        NonSyncStringBuffer actions = new NonSyncStringBuffer();

        // Render all the non-navigation action sets associated with this page.
        ActionSet[] actionSets = currentPage.getActionSet();

        int actionSetCount = 0;
        int actionsProcessed = 0;
        int totalActionCount = 0;
        
        for(int i = 0; i < actionSets.length; i++) {
            ActionSet actionSet = actionSets[i];
            if(actionSet != null) {
                actionSetCount = (actionSet != null) ? actionSet.getActionCount() : 0;

                // Is this a navigation action set. If so, don't render it here
                String actionSetName = currentPage.getPageName() + "." +
                    actionSet.getName();
                ActionSet realActionSet = 
                    (ActionSet)pageContext.getRequest().getAttribute(actionSetName);
                // An action set counts as navigation if either the descriptor or the
                // request-scoped override says so. Such sets are left to
                // renderNavigationActionSets.
                if(((realActionSet == null) ||                    
                    !realActionSet.getType().equals(ActionSetClass.NAVIGATION)
                   ) && 
                   !(actionSet.getType() == ActionSetClass.NAVIGATION)
                ) {

                    if (justCheckingForAny) {
                        return true;            
                    }else {
                        actions.append("\r\n<td>");
                        renderActionSet(actionSet, currentPage, view, actions);               
                        actions.append("</td>");
                    }
                } 
            } //end if
        } 
        
        // Render the page views as a dropdown menu
        if(totalActionCount > actionsProcessed) {
            if (justCheckingForAny) {
                return true;            
            }
            
            // Build a drop down menu
            CCDropDownMenuTag dropDown = new CCDropDownMenuTag();
            dropDown.setBundleID(getBundleID());
            dropDown.setType("jump");
            dropDown.setDynamic("true");
            dropDown.setCommandChild("PageViewsHref");

            ComboBox viewsCombo = 
                (ComboBox)view.getChild("PageViewsCombo");                        

            actions.append("\r\n<td>").append(dropDown.getHTMLString(parent, pageContext, viewsCombo)).append("</td>");

        } // end-if
        
        // Reached in probe mode only when no non-navigation action set exists.
        if (justCheckingForAny) {
            return false;
        }
               
        // display primary actions on the same line as the header/title if they exist
        if (actions.length() > 0) {
            
            output.append("\r\n<td>\r\n" +
               "<table width=\'100%\' title=\'\' border=\'0\' cellspacing=\'0\' cellpadding=\'0\'>\r\n" + 
               "<tr>");
                       
            if (actions.length() > 0) {
               output.append("<td nowrap=\'nowrap\'> <div class=\'TtlActDiv\'>").
               append("<table title=\'\' border=\'0\' cellspacing=\'0\' cellpadding=\'0\'>\r\n<tr>").
               append(actions).
               append("\r\n</tr>\r\n</table></div></td>");
             
            }
            output.append("\r\n</tr></table>\r\n</td>"); 
        }
        //always returns true when not just checking
        return true;


    }
 

    /**
     * Render the PageActionButton that is associated with the action.
     */
    private void renderPageActionButton(NonSyncStringBuffer actionsBuffer,
                                                       Action objAction, 
                                                 PageRendererViewBean view) throws JspException {

        //One button tag renderer that does all the rendering of top level 
        //button actions
        CCButtonTag buttonTag = new CCButtonTag();
        //The hidden field that is used to set the event triggering value.
        //When the button is clicked, the value in the hidden field 
        //is set to the target of the action that was clicked
        CCHiddenField hiddenButton = 
                    (CCHiddenField)view.getChild("PageActionButtonHidden");
        String actionButtonQualifiedName = hiddenButton.getQualifiedName();

        if(objAction.getTarget() != null) {
            String action = objAction.getTarget().getContent().trim();

            // If there is an action that needs to be invoked, then set it here
            buttonTag.setOnClick(
                        "javascript:document.PageRenderer.elements[\'" + 
                        actionButtonQualifiedName + "\'].value=\'" + action + "\'");
        } 
        // Get the button from the view 
        CCButton button = (CCButton)view.getChild("PageActionButton");

        button.setValue(objAction.getName()); 
        button.setTitle(objAction.getTooltip()); 

        buttonTag.setBundleID(getBundleID());
        // Do the append
        actionsBuffer.append(buttonTag.getHTMLString(getParent(), pageContext, button));
    }


    /**
     * Render the BackToButton.
     * @param parent The parent tag
     * @param pageContext The pagecontext 
     * @param view The view being operated upon
     * @param currentPage The PresentationPage being rendered
     * @param output The output buffer
     * @throws JspException In case of view processing errors
     */
    private void renderBackButton(Tag parent, 
                                  PageContext pageContext, 
                                  PageRendererViewBean view, 
                                  PresentationPage currentPage, 
                                  NonSyncStringBuffer output) throws JspException {
        
        // Assumes renderContentArea has already set "localizedTitle" for this request. If it has
        // not, this is null and the equals call below throws.
        String pageUrl = (String)pageContext.getAttribute("localizedTitle");
        String previousUrl = 
            (String)view.getCurrentFrameworkContext().get("esm.framework.previous.title");   
        
        FrameworkContext frameworkContext = view.getCurrentFrameworkContext();
        // A title that differs from the one stored on the last render means this is a new page.
        // Its back target is then the current back URL. On a re-render of the same page the saved
        // previous URL is used, because getHTMLString has already overwritten the current one with
        // this page's own address.
        boolean newPageDescriptor = !pageUrl.equals(previousUrl);
        
        String previousUrlElement =  
                   newPageDescriptor? 
                       (String)frameworkContext.get("esm.framework.back.button.url"):
                       (String)frameworkContext.get("esm.framework.previous.back.button.url");

        // With no URL stored, the button is not rendered at all. The caller may still have emitted
        // the surrounding table cell.
        if (previousUrlElement != null) {
            
            //The button tag renderer - does the rendering of button actions
            CCButtonTag buttonTag = new CCButtonTag();

            buttonTag.setBundleID(getBundleID());

            // Set the Back button's onclick action to go to the previous url
            buttonTag.setOnClick(
                        "javascript:window.location=\'" + 
                        encodeLocationURL(previousUrlElement) + 
                        "\'; return false;"); // need the '; return false;' 

            CCButton button = (CCButton)view.getChild("BackButton");

            button.setType("secondary");

            String backButtonLabelKey =  
                   newPageDescriptor? "esm.framework.back.button.label":
                                      "esm.framework.previous.back.button.label";

            button.setValue(
                (String)view.getCurrentFrameworkContext().
                    get(backButtonLabelKey)); 

            output.append(buttonTag.getHTMLString(
                                parent, pageContext, button));            
        }
     }

    /**
     * Prepares a URL for use inside a quoted javascript string within an
     * HTML attribute: characters that could end the string or the attribute
     * are percent-encoded and ampersands are written as entities.
     */
    private static String encodeLocationURL(String url) {
        // Escapes a URL so it can sit inside a single-quoted javascript string that itself sits
        // inside an HTML attribute. Quotes, angle brackets, backslash, backtick, control
        // characters, space and DEL are percent-encoded, the two Unicode line separators get their
        // UTF-8 percent form, and '&' becomes an entity. Everything else passes through unchanged.
        // For example, "a b'c&d" becomes "a%20b%27c&amp;d".
        StringBuffer sb = new StringBuffer(url.length() + 16);
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '\'' || c == '"' || c == '<' || c == '>' || c == '\\' ||
                c == '`' || c <= ' ' || c == 0x7f) {
                // Characters that reach this branch are all at or below 0x7f, so the hex form has
                // one or two digits. A tab (0x9) gives "9", which is padded to "%09".
                String hex = Integer.toHexString(c).toUpperCase();
                sb.append('%');
                if (hex.length() < 2) {
                    sb.append('0');
                }
                sb.append(hex);
            } else if (c == '\u2028') {
                sb.append("%E2%80%A8");
            } else if (c == '\u2029') {
                sb.append("%E2%80%A9");
            } else if (c == '&') {
                sb.append("&amp;");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Render the anchors. These are the internal jump links that take
     * you to the various sections of a page.
     *
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param view the model bean for this tag
     * @param currentPage the object model of the current page
     */
   
    private void renderAnchors(Tag parent,               PageContext pageContext, 
                                 PageRendererViewBean view, PresentationPage currentPage, 
                                 NonSyncStringBuffer output)                              
              throws JspException {

        Anchors anchors = currentPage.getAnchors();
        
        if ((anchors != null) && (anchors.getAnchorCount() > 0)) {   
            
            // Divide links between two columns unless only one link.
            int maxinrow = anchors.getAnchorCount()/2;

            if (anchors.getAnchorCount() % 2 != 0) {
                maxinrow += 1;
            }

            // Iterate through the anchors and render them in a a table
            output.append("\r\n<td><div class=\'ConJmpScnDiv\'><table border=\'0\' title=\'\' cellspacing=\'0\' " + 
                              "cellpadding=\'0\'>");
            int numShown = 0;
            for (int i=0; i < anchors.getAnchorCount(); i++) { 
                
                Anchor anchor = anchors.getAnchor(i);
                String id = anchor.getId();
                String content = anchor.getContent();
                
                //Check to see if this anchor is visible or not
                Boolean visible = (Boolean)anchorVisibility.get(id);
                // Anchors with no recorded visibility are shown by default.
                if (visible == null || visible == true) {
                    // Rows are opened and closed by the count of visible anchors.
                    if (numShown%maxinrow == 0) {
                        output.append("\r\n<tr>");                    
                    }
                    numShown++;
                    CCImageTag imageTag = new CCImageTag();
                    imageTag.setBorder("0");    
                    imageTag.setHeight("10");
                    imageTag.setWidth("16");
                    ImageField imgField = (ImageField)view.getChild("JumpImage");
                    imageTag.setDefaultValue("../images/href/to_anchor.gif");                
                    String imgstr = imageTag.getHTMLString(parent, pageContext, imgField);
                                
                    CCHrefTag hrefTag = new CCHrefTag();
                    hrefTag.setAnchor(id);

                     // HREF  currently does not render escaped 
                    BodyContent bodyContent = 
                        new CCBodyContentImpl(
                            new CCJspWriterImpl(null, 100, false));
                    try {
                        
                        bodyContent.print(imgstr);
                        
                    } 
                    catch (IOException ie) {
                        throw new JspException (ie.getMessage());
                    }
                    // The set property
                    hrefTag.setBodyContent(bodyContent);
                 
                    // Its output is discarded. The link is built by hand below.
                    hrefTag.getHTMLString(parent, pageContext, 
                                          (HREF)view.getChild("JumpHref"));
                                                        
                    //Set text to be the anchor name
                    CCStaticTextFieldTag textTag = new CCStaticTextFieldTag();
                    textTag.setBundleID(getBundleID());
                    StaticTextField textField = (StaticTextField)view.getChild("GenericText");
                    textField.setValue(content);
                    String text = textTag.getHTMLString(parent, pageContext, 
                                                        textField);
                    
                    // Display a tool tip telling users to jump to this section.
                    String value = getI18N().getMessage("framework.jump.to.section", new Object[]{text});

                    String lnk = "<a class=\'JmpLnk\' href=\'#" + id + "\'" + 
                        " title=\'" + value  + "\'>";

                    output.append("\r\n<td valign=\'top\'><div class=\'ConJmpLnkDiv\'>")
                        .append(lnk).append(imgstr).append(text).append("</a></div></td>");
        
                    // Close the row when it is full.
                    if (numShown%maxinrow == 0) {
                        output.append("\r\n</tr>");
                    }
                }
            } 
            
            // Close a partly filled last row.
            if (numShown%maxinrow != 0) {
                output.append("\r\n</tr>");
            }
            // Set End Tags
            output.append("\r\n</table></div></td>");
        }
    }

    /**
     * Render the tables on the page.
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param view the model bean for this tag
     * @param currentPage the object model of the current page
     */
    private void renderTables(Tag parent, PageContext pageContext, 
                                PageRendererViewBean view, PresentationPage currentPage, 
                                NonSyncStringBuffer output, boolean singleTableOnly) throws JspException {

        HttpSession session = pageContext.getSession();
        
        Table[] table = currentPage.getTable();

        CCSpacerTag spacerTag5 = new CCSpacerTag();
        spacerTag5.setHeight("5");
        spacerTag5.setWidth("5");
        spacerTag5.setNewline("true");
        
        CCSpacerTag spacerTag15 = new CCSpacerTag();
        spacerTag15.setHeight("15");
        spacerTag15.setNewline("true");
        
        //buffer the arrays of actionsets controlling button and menu enable logic
        renderTablesJavaScript(parent, pageContext, view, currentPage, output, table);
        
        // Render statically defined tables.
        for(int ii = 0; ii < table.length; ii++) {
            output.append(spacerTag5.getHTMLString(parent, pageContext, null));            

            Table aTable = table[ii];

            // check if there is an anchor for the current table that needs to be
            // rendered
            if(aTable.getAnchorID() != null) {
                renderAnchor(aTable.getAnchorID(), output);
            } //end if
                    
            String tableName = aTable.getName();
            
            CCActionTableTag tableTag = new CCActionTableTag();
            tableTag.setBundleID(getBundleID());
            
            
            ConsoleLogService.getConsoleLogger().log(Level.INFO,
                                                     "PageRendererTag:getting table "+tableName);
            CCActionTable tableModel = 
                (CCActionTable)view.getChild(tableName);
            CCActionTableModel ccTableModel = (CCActionTableModel)tableModel.getModel();

            // The table title is retrieved from the descriptor and
            // set in the table model.
            String tableTitle = getTitle(pageContext, currentPage,
                                         aTable.getTitle()).getContent();

            ccTableModel.setTitle(tableTitle);
            
            try {
                tableModel.restoreStateData();
            } 
            catch(ModelControlException mce) {
                // ignored
            }
            
            boolean multipleSelect = false;
            boolean selectionEnabled = false;
            boolean sortEnabled = true;
            boolean propertyTable = false;

            // Determine whether selection is enabled, and if so whether single
            // or multiple selection. The default is no selection if nothing is 
            // specified.
            TableCategory[] tableCategory = aTable.getType();
            // Later categories override earlier ones. For example, listing single selection then
            // multiple selection ends up as multiple.
            for(int j = 0; j < tableCategory.length; j++) {
                switch(tableCategory[j].getType()) {
                    case 0:
                    case 1:
                       // property table
                       propertyTable = true;
                       break;
                    case 3:
                       // single selection
                       multipleSelect = false;
                       selectionEnabled = true;
                       break;
                    case 4:
                       // sortable
                       sortEnabled = true;
                       break;
                    case 5:
                       // not sortable
                       sortEnabled = false;               
                       break;
                    case 6:
                       // multiple selection
                       multipleSelect = true;
                       selectionEnabled = true;
                       break;
                    default:
                       break;                              
                } //end switch
            } //end for			
            String messageOnEmptyTable = getEmptyTableString(pageContext, currentPage, aTable.getEmptyTable());
      	    ArrayList NonDisplayList = null;
            HashMap PageNavMap = null;
            //Display the table data from the ActionTableModel if there were
            //no errors
            if (	(tableModel.getModel() instanceof ActionTableModel) 
			&& (view.getTableErrors().get(tableName) == null)){
                //Add the logic to paginate this table
                String TableNavigateName = new String(
                                                view.getNavigationID()+
                                                tableName);
                // The pagination map is kept per navigation ID and table name, so each table on
                // each navigation path keeps its own page state across requests.
                PageNavMap = (HashMap)session.getAttribute(TableNavigateName);
                if (PageNavMap == null) {
                    PageNavMap = new HashMap();
                    session.setAttribute(TableNavigateName, PageNavMap);
                }
                ActionTableModel model = (ActionTableModel)tableModel.getModel();
                HashMap fieldValues = (HashMap)session.
                    getAttribute("esm.framework.component.values");
                String sessionTableName = model.getTableName();
                if (fieldValues != null && fieldValues.get(sessionTableName) != null) {
                    HashMap tableValues = (HashMap) fieldValues.get(sessionTableName);
                    String key = sessionTableName+".pagenum";
                    // Assumes saved values for a table always include its ".pagenum" entry. A
                    // missing entry fails on the unboxing. A value of -1 turns pagination off for
                    // the data.
                    int selPage = ((Integer)tableValues.get(key)).intValue();
                    if (selPage != -1) {
                        ccTableModel.setPage(selPage);
                    } 
                    else {
                        model.setDataBeingPaginated(false);
                    }
                }
		        ccTableModel.sort();
                model.setPageNumber(ccTableModel.getPage(), PageNavMap);                   
                //Get the list of non-displayable entries that need to be displayed 
                NonDisplayList = model.getNonDisplayableRows();

                ccTableModel.setSelectionType("multiple");
                if (!selectionEnabled) {
                    tableTag.setSelectionType("none");
                    ccTableModel.setSelectionType("none");                
                }else {
                    // Set selection, which is either multiple or single/radio. 
                    String selectionString = (multipleSelect) ? "multiple" : "single";
                    tableTag.setSelectionType(selectionString);
                    ccTableModel.setSelectionType(selectionString);                
                } //end if-else

                // handle the javascript for row level actions in the table
                if (selectionEnabled) {
                    if (multipleSelect) {
                            tableTag.setSelectionJavascript("setTimeout('frameworkControlTableActions(&#34;PageRenderer&#34;,&#34;PageRenderer." + tableName + ".SelectionCheckbox&#34;,&#34;ActionTableEnableData()&#34;)', 0)");
                    }
                    else {
                            tableTag.setSelectionJavascript("setTimeout('frameworkControlTableActions(&#34;PageRenderer&#34;,&#34;PageRenderer." + tableName + ".SelectionRadiobutton&#34;,&#34;ActionTableEnableData()&#34;)', 0)");
                    }                
                }

                //Render the message to display in the table if no rows are available
                if((null != messageOnEmptyTable) && (!"".equals(messageOnEmptyTable))) {
                    tableTag.setEmpty(messageOnEmptyTable);
                }

                ccTableModel.setShowPaginationControls(true);
                ccTableModel.setShowPaginationIcon(true);
                if (!sortEnabled) {
                    ccTableModel.setShowAdvancedSortingIcon(false);
                }
                
                // Set up the UID data on this table as attributes on the session.
                UID id = model.getUid();
                if (id != null) {
                                
                        // Set the rowIDs of the data to be paginated on the session.
                        ArrayList rowIds = model.getRowIdList();
                        
                        TableLayout tableLayout = model.getLayout();
        
                        // The row IDs and layout are published under the model's UID so later
                        // requests can page through the same data.
                        session.setAttribute(id.toString() + "rowIds", rowIds);
                        session.setAttribute(id.toString() + "tableLayout", tableLayout);
                        
                        // Pagination is enabled unless the supportsPagination
                        // attribute of this table says otherwise.
                        boolean supportsPagination = true;
                        
                        // check the attribute supportsPagination
                        if (aTable.hasSupportsPagination() == true) {
                            supportsPagination = aTable.getSupportsPagination();
                        }
                
                        if(supportsPagination == false) {
                                
                            // Disable paginator marks.
                            ccTableModel.setShowPaginationIcon(false);
                                
                            // Disable the entire paginator line (the controls also)
                            ccTableModel.setShowPaginationControls(false);
                            ccTableModel.setShowAdvancedSortIcon(false);                                     
                                        
                        } //end if                                       
                        else if(model.isDataBeingPaginated()) {
                                
                            if (model.getNumRows() > model.getMaxRows()) {
                                    
                                ccTableModel.setShowPaginationControls(true);
                                ccTableModel.setShowPaginationIcon(true);
                                        
                            } 
                            // No pagination shown if the table model has
                            // only enough rows for one page.
                            else {        
                                    
                                ccTableModel.setShowPaginationControls(false);
                                ccTableModel.setShowPaginationIcon(false);
                                ccTableModel.setShowAdvancedSortIcon(false);                                    
        
                            } //end if-else
        
                        } //end if 
        
                        else {
                                
                            // only return so many rows before you enforce 
                            // pagination, regardless of model bean configuration.
                                
                            if(model.getNumRows() > 1000) {
                                    
                                ccTableModel.setShowPaginationControls(true);
                                    
                            } //end if
                                
                            ccTableModel.setShowPaginationIcon(true);
                            ccTableModel.setShowAdvancedSortIcon(true);                                     
        				
                        } // end if-else
                
                } //end if 

            }

            /*Render the table's name; used when the descriptor has more 
              than one table to render*/
	    if ((table.length > 1) || singleTableOnly) {
                
                String tableFriendlyName = tableTitle;
                                              
                View tableNameView = 
                    view.getChild("GenericText");
                view.setDisplayFieldValue("GenericText", tableFriendlyName);
                    
                // Name of table
                CCStaticTextFieldTag titleTextTag = new CCStaticTextFieldTag();
                titleTextTag.setBundleID(getBundleID());  
                    
                String fieldsetOpen  = null;
                String fieldsetLabelClose = null;
                String fieldsetClose = null;
                    
                // Render using a fieldset on IE5 and up, otherwise using divs.
                if(isIe5up()) {
        
                    fieldsetOpen = 
                        "<fieldset name=\'sectionName\' class=\'ConFldSet\'><legend class=\'ConFldSetLgd\'>";
                    fieldsetLabelClose = "</legend>";
                    fieldsetClose = "</fieldset>";
                        
                } 
                else {        
                        
                    fieldsetOpen = 
                        "<div class=\'ConFldSetDiv\'><div class=\'ConFldSetLgdDiv\'>";
                    fieldsetLabelClose = "</div>";
                    fieldsetClose = "</div>";
        
                } //end if-else
                        
                // Append the fieldset + Section name.
                output.append("\r\n").
                       append(fieldsetOpen).
                       append(titleTextTag.getHTMLString(
                                  parent, pageContext, 
                                  tableNameView)).
                       append(fieldsetLabelClose).
                       append(fieldsetClose).
                       append("\r\n");
            } //end if
            
            //check to see if there is an error for the current table
              if(view.getTableErrors().get(tableName) != null) {
                  ArrayList tableErrors = (ArrayList)(view.getTableErrors().get(tableName));
                  StringBuffer errorList = new StringBuffer();
                  errorList.append("Table "+tableName+" had following errors during processing:<br />");
                  errorList.append("<ul>");
                  Iterator itr = tableErrors.iterator();
                  //iterate each error and append to the errorList 
                  while (itr.hasNext()) {
                    String error = (String)itr.next();
                    errorList.append("<li>").append(error).append("</li>");
                  } //end while
                  errorList.append("</ul>");
                  CCAlertInlineTag alertInlineTag = new CCAlertInlineTag();
                  CCAlertInline errorAlert = (CCAlertInline)view.getChild("GenericAlert");

                  errorAlert.setValue("error");
                  errorAlert.setSummary("Errors in table "+ tableName);

                  errorAlert.setDetail(errorList.toString());
                  output.append("\r\n<div class=\'ConMgn\'>").
                      append(alertInlineTag.getHTMLString(
                                 parent, pageContext, errorAlert)).
                      append("\r\n</div>\r\n");
              } //end if


            // Check which renderer to allocate - current "Property" and "Action" only 
            if(propertyTable) {    
                PropertyTableTag propertyTableTag = new PropertyTableTag();
                
                // Render the property using the property table tag  renderer.
                propertyTableTag.setBundleID(getBundleID());
                
                output.append(
                    propertyTableTag.getHTMLString(parent, pageContext, tableModel));

            } // end-if
            else {
                //Don't auto submit the pagination page text field
                CCTextField pageEntryTxtField;
                pageEntryTxtField = (CCTextField)tableModel.
                             getChild("PaginationPageTextField");
                pageEntryTxtField.setAutoSubmit(false);
                
  		//Render the non displayable rows as key/value pairs above the table
                if ((NonDisplayList != null) && (NonDisplayList.size() > 0)) {
                    StaticTextField staticTextField = (StaticTextField)view.getChild("GenericText");
                     // StaticTextField child tag renderer      
                    CCStaticTextFieldTag textTag = new CCStaticTextFieldTag();
                    textTag.setBundleID(getBundleID());
                    CCSpacerTag spacer = new CCSpacerTag();
                    //Add the spacer to display the label
                    spacer.setWidth("15");
                    String leftMarginSpacer =  spacer.getHTMLString(
                                       parent, pageContext, null);
                    CCSpacerTag spacerTag2 = new CCSpacerTag();
        // Left margin spacer. 
                    spacerTag2.setWidth("5");
                    

                    if (NonDisplayList.size() > 0) {           
                        output.append(spacerTag15.getHTMLString(parent, pageContext, null));
                    }
            
                    output.append(
                
                   "\r\n<table width=\'100%\' border=\'0\' cellpadding=\'0\' cellspacing=\'0\' title=\'\'>\r\n" +
            
            // Row 1
                    "<tr><td width=\'0\'>" + 
                    leftMarginSpacer + 
                    "</td>\r\n" +            
            
                "<td width=\'100%\'>");
                    output.append("\r\n<table title=\'\'>");
                    //Output all the non displayble rows with Key and Value pair                        
                    Map nonDisplayable = null;                    
                    for (Iterator iter = NonDisplayList.iterator();iter.hasNext();) {
                        
                        nonDisplayable = (Map)iter.next();
                        Set keys = nonDisplayable.keySet();
                        Iterator iter_keys = keys.iterator();
                        while (iter_keys.hasNext()) {
                          String key = (String)iter_keys.next();
                          Object value = nonDisplayable.get(key);                        
                          // Only BigDecimal values among the non-displayable entries are printed.
                          // Other value types are silently skipped.
                          if (value instanceof BigDecimal) {
                              output.append("\r\n<tr><td scope=\'row\'>").
                              append(spacerTag2.getHTMLString(parent, pageContext, null)).              
                   append("<div class=\'LblLev2Txt\'>");
                              staticTextField.setValue(key);
                              output.append(textTag.getHTMLString(parent, pageContext, staticTextField));
                              output.append(": &nbsp;</div></td><td><div class=\'LblLev3Txt\'>");
                          staticTextField.setValue(String.valueOf(value)); 
                          output.append(textTag.getHTMLString(parent, pageContext, staticTextField));                  
                          output.append("</div></td></tr>");
                          }
                        }        
                    }                    
                    output.append("</table>");
                                                
            
                    output.append("</td>\r\n" +

            // Right Margin/Spacer
                    "<td width=\'0\'>").append(leftMarginSpacer).append("</td>\r\n" +
                    "</tr>\r\n" +

            // Last Row
                    "<tr><td>").append(
                    spacerTag15.getHTMLString(parent, pageContext, null)).append("</td>\r\n" +
                    "</tr>\r\n</table>");

                    if (NonDisplayList.size() > 0) {
                        output.append("\n<table width='100%' border='0' cellpadding='0' cellspacing='0' title=''>\n" + 
                              "<tr>\n" + 
                              "<td><img src='../images/dot.gif' alt='' border='0' height='2' width='10' /></td>\n" +
                              "<td class='ConLin' width='100%'><img src='../images/dot.gif' alt='' border='0' height='5' width='1' /></td>\n" +
                              "</tr>\n" + 
                              "</table>\n");

                        output.append(spacerTag15.getHTMLString(parent, pageContext, null));            
                    }
                }
                
                output.append(tableTag.getHTMLString(parent, pageContext, tableModel));

                pageEntryTxtField.getQualifiedName();
            } // property versus action

            if(aTable.getAnchorID() != null) {
                output.append(spacerTag15.getHTMLString(parent, pageContext, null));                            
                renderBackToTopLink(parent, pageContext, view, currentPage, output);
            }

            // Differentiate multiple tables
            output.append(spacerTag15.getHTMLString(parent, pageContext, null));

	    // A separator is drawn between tables but not after the last one.
	    if (ii < (table.length-1)) {
            	output.append("\n<table width=\'100%\' border=\'0\' cellpadding=\'0\' cellspacing=\'0\' title=\'\'>\n" + 
                              "<tr>\n" + 
                              "<td><img src=\'../images/dot.gif\' alt=\'\' border=\'0\' height=\'2\' width=\'10\' /></td>\n" +
                              "<td class=\'ConLin\' width=\'100%\'><img src=\'../images/dot.gif\' alt=\'\' border=\'0\' height=\'5\' width=\'1\' /></td>\n" +
                              "</tr>\n" + 
                              "</table>\n"); 
             
                output.append("<br/>");    
            }  
        } // end for - table loop
        
        CCHiddenTag hiddenTag = new CCHiddenTag();
        CCHiddenField h = (CCHiddenField)view.getChild("SeeMoreHidden");
        output.append(hiddenTag.getHTMLString(parent, pageContext,h));
                
    }

    
    /**
     * Render the javascript array with the name and type of buttons and menu
     * options that are to be enabled for a particular range of selected rows,
     * together with the function that applies it.
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param view the model bean for this tag
     * @param currentPage the object model of the current page
     */
    
    private void renderTablesJavaScript(Tag parent, PageContext pageContext, 
                                PageRendererViewBean view, PresentationPage currentPage, 
                                NonSyncStringBuffer output, Table[] table) throws JspException {        

        //Name of the hidden field used for the disabled state of buttons and menu options.
        String disabledHiddenButtonName = "";
        
        //array of buttons and menu actions that control their enabled/disabled state
        ArrayList enableData = new ArrayList();
        
        for (int i = 0; i < table.length; i++) {
            Table aTable = table[i];
            
            if(null != aTable) {
            
                ActionSet actionSet = aTable.getActionSet();
                
                if(null != actionSet) {
                    String actionSetModelBeanName = actionSet.getModelReference();
                
                    Object actionSetModelBean = null;
                    
                    if(null != actionSetModelBeanName) {
                        actionSetModelBean = view.getScopedBeanInstanceFromModelReference(actionSetModelBeanName, currentPage);
                    }  //end if       

                    if(null != actionSetModelBean) {
                    
                        ActionSet tableActionSet = null;
                        tableActionSet = (ActionSet)view.getBeanProvidedActionSet(actionSetModelBean, actionSetModelBeanName, 0);
                        
                        Action[] actions = tableActionSet.getAction();
                        
                        if(null != actions) {      
                            // the table's buttons and menu, as drawn in the table: PageRenderer.TABLE.NAME
                            String prefix = "PageRenderer." + aTable.getName() + ".";
                            // Button and menu indices are counted per table
                            int buttonIndex = 0;
                            int menuIndex = 0;
                            for (int j = 0; j < actions.length; j++) {
                                Action actionObject = actions[j];
                                if (null != actionObject) {
                                
                                    //create the javascript to handle the action button enable/disable
                                    Integer min = new Integer(actionObject.getMinSelectedRows());
                                    Integer max = new Integer(actionObject.getMaxSelectedRows());
                                    if( actionObject.getComponentType() != null && actionObject.getComponentType().equals(ActionComponentType.BUTTON) ) {
                                        buttonIndex++;    
                                        enableData.add("[\"button\", \"" + prefix + "TableActionButton" +  buttonIndex + "\", " + min.toString() + ", " + max.toString() + ", " + "0]");
                                        //handle the the button enable/disable state 
                                        disabledHiddenButtonName = prefix + "TableActionButton" + buttonIndex + ".DisabledHiddenField";
                                    
                                        output.append("\r\n<input type=\"hidden\" name=\"" + disabledHiddenButtonName + "\" value=\"\" />\r\n");
                                    }    
                                    else if( actionObject.getComponentType() != null && actionObject.getComponentType().equals(ActionComponentType.MENUITEM) ) {

                                        menuIndex++;
                                        String menuName = prefix + "Menu";
                                        // Entry layout is [type, name, min, max, index], matching
                                        // the TYPE..INDEX constants emitted below. A max of -1
                                        // means no upper limit in the script.
                                        enableData.add("[\"menu\", \"" + menuName + "\", " + min.toString() + ", " + max.toString() + ", " + menuIndex + "]");
                                        disabledHiddenButtonName = menuName + ".OptionDisabledHiddenField" + menuIndex;
                                        
                                        output.append("\r\n<input type=\"hidden\" name=\"" + disabledHiddenButtonName + "\" value=\"\" />\r\n");

                                    }
                                }
                            }
                        }           
                    } // end if
                } // end if
            } // end if
              
        } //end for
        
        output.append("\r\n<script type='text/javascript' src=\'/com_sun_web_ui/js/browserVersion.js\'></script>\r\n");
        output.append("\r\n<script type='text/javascript' src=\'/com_sun_web_ui/js/dynamic.js\'></script>\r\n");
        //function to return the arrays of buttons and menu options and menu indices used to handle the dynamic
        //enable/disable state of these items
        output.append("\r\n<script type='text/javascript'>\r\n" +
              "function ActionTableEnableData() {\r\n" +
              "var EnableData = \r\n" + 
              "["); 
        
        for(int i = 0; i < enableData.size(); i++) {
            output.append((String)enableData.get(i));                 
            if(i != enableData.size() - 1) {    
                output.append(",\r\n");                 
            }                
        } //end for
        
        output.append("];\r\n" +
                              "return EnableData;\r\n" +  
                         "}\r\n");
        
        //Array indices
        output.append("var TYPE = 0;\r\n" +
                  "var NAME = 1;\r\n" +
                  "var MIN = 2;\r\n" +
                  "var MAX = 3;\r\n" +
                  "var INDEX = 4;\r\n");
   
        output.append("function frameworkControlTableActions(formName,checkPrefix,arrayFunc) {\r\n" +
                "\tvar theForm = ccGetForm(formName);\r\n" +
                "\tif( null == theForm){return false;}\r\n" +                
                "\tvar checkCount = 0;\r\n" +
                "\t// Count the number of elements whose name starts with Checkprefix\r\n" +
                "\t// and are checked. Use the CheckPrefix to control which checkboxes\r\n" +
                "\t// or radio buttons are summed.\r\n" +
                "\tfor(i=0; i < theForm.elements.length; i++){\r\n" +
                "\t\tvar theElement = theForm.elements[i];\r\n" +
                "\t\tif((theElement.name.indexOf(checkPrefix) != -1) && theElement.checked){\r\n" +
                "\t\t\tcheckCount = checkCount + 1;\r\n" +
                "\t\t}\r\n" +                
                "\t}\r\n" +
                "\t// get the array of button enable ranges\r\n" +
                "\tvar theEnableRanges = eval(arrayFunc);\r\n" +
                "\tif(null == theEnableRanges){return false;}\r\n" +
                "\t// test the range of all the button in the theEnableRanges array\r\n" +
                "\tfor(j=0; j < theEnableRanges.length; j++){\r\n" +
                "\t\tminCheck = theEnableRanges[j][MIN];\r\n" +
                "\t\tmaxCheck = theEnableRanges[j][MAX];\r\n" +
                "\t\t//assume everthing is disabled unless within the range\r\n" +
                "\t\tdisabled = true;\r\n" +
                "\t\tif(checkCount >= minCheck ){\r\n" +
                "\t\t\tif((maxCheck == -1) || (checkCount  <= maxCheck)){disabled = false;}\r\n" +
                "\t\t}\r\n" +
                "\t\tif(theEnableRanges[j][TYPE] == \"button\"){\r\n" +
                "\t\t\tccSetButtonDisabled(theEnableRanges[j][NAME], formName, disabled);\r\n" +                
                "\t\t}else if(theEnableRanges[j][TYPE] == \"menu\"){\r\n" +
                "\t\t\tccSetDropDownMenuOptionDisabled(theEnableRanges[j][NAME], formName, disabled, theEnableRanges[j][INDEX]);\r\n" +                
                "\t\t}\r\n" +
                "\t}\r\n" +
        "}\r\n" + 
        "</script>\r\n");
    } //end method
    
    /**
     * Render the charts on the page.
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param view the model bean for this tag
     * @param currentPage the object model of the current page
     */
    private void renderCharts(Tag parent,
                                PageContext pageContext, 
                                PageRendererViewBean view, 
                                PresentationPage currentPage, 
                                NonSyncStringBuffer output)
        throws JspException {       
        Chart[] chart = currentPage.getChart();
        //For each chart in the page
        for (int i = 0; i < chart.length; i++) {
            Chart theChart = chart[i];
            //If there is an anchor specified for this chart, render
            //the anchor before rendering the chart
            if (theChart.getAnchorID() != null) {
                renderAnchor(theChart.getAnchorID(), output);
            }           
            //Get the chart view bean that needs to be rendered.
            ChartView chartView = (ChartView)view.getChild(theChart.getName());
            
            //Now trying to get the actual object from the model bean
            String modelBeanName = theChart.getModelReference();
            if (modelBeanName == null) {
                throw new JspException("Unexpected null reference for model backing chart "+theChart.getName());
            }
            
            // The model reference must be "beanId.accessor". A reference without a dot makes the
            // second nextToken throw NoSuchElementException.
            StringTokenizer st = new StringTokenizer(modelBeanName, ".");
            String modelBeanID = st.nextToken();
            String accessorName = st.nextToken();

            HttpServletRequest request = 
                (HttpServletRequest)pageContext.getRequest();

            Object viewBean = 
                view.getScopedBeanInstanceFromModelReference(modelBeanName, currentPage); 

            if (viewBean == null) {
                throw new JspException("Unexpected null reference for model  bean with ID "
                                       +modelBeanID);
            }

            //Assume that there is a method which following this signature Chart get<Name>();                
            String methodName = "get"+
                accessorName.substring(0,1).toUpperCase()+
                accessorName.substring(1, accessorName.length());
            
            Class [] typeArgs = new Class[]{};
            Object[] value = new Object[]{};
            Method method = null;
            Chart modelChart = null;
            try  {
                method = viewBean.getClass().getMethod(methodName, typeArgs);
                if (method != null) {
                    modelChart = (Chart) method.invoke(viewBean,value);
                }
            }
            //Catch the exception thrown by the invoked method.
            catch (InvocationTargetException ite) {
                throw new JspException("Error getting data for chart "+
                                       theChart.getName()+": "+ite.getCause().getMessage());
            }
            catch (Exception e) {
                throw new JspException("Error getting data for chart "+
                                       theChart.getName()+": "+e.getMessage());
            }
            
            chartView.setChartData(modelChart);
            ChartTag chartTag = new ChartTag();                        
            //Render the html into a table for the chart
            output.append("<table cellpadding=\'10\'>\r\n");
            output.append("<tr><td>\r\n");
            output.append(chartTag.getHTMLString(parent, pageContext, chartView));
            output.append("</td></tr>\r\n");
            output.append("</table>\r\n");

            //If an anchor was specified for this chart, render the back to top link
            if (theChart.getAnchorID() != null) {
                renderBackToTopLink(parent, pageContext, view, currentPage, output);
            }
        } //end for chart iteration
        
    } //end method renderCharts       
    
    /**
     * Render the chart on the page.
     * @param simpleChart The chart to render
     * @param currentPage the object model of the current page
     * @param output the output buffer
     * @param view the model bean for this tag
     */
    protected void renderChart(Chart simpleChart, 
                                PresentationPage currentPage, 
                                NonSyncStringBuffer output,
                                PageRendererViewBean view) 
        throws JspException {       
        
            //Get the chart view bean that needs to be rendered.
            ChartView chartView = (ChartView)view.getChild(simpleChart.getName());
            
            //Now trying to get the actual object from the model bean
            String modelBeanName = simpleChart.getModelReference();
            if (modelBeanName == null) {
                throw new JspException("Unexpected null reference for model backing chart "+simpleChart.getName());
            }
            
            StringTokenizer st = new StringTokenizer(modelBeanName, ".");
            String modelBeanID = st.nextToken();
            String accessorName = st.nextToken();

            HttpServletRequest request = 
                (HttpServletRequest)pageContext.getRequest();

            Object viewBean = 
                view.getScopedBeanInstanceFromModelReference(modelBeanName, currentPage); 

            if (viewBean == null) {
                throw new JspException("Unexpected null reference for model  bean with ID "
                                       +modelBeanID);
            }

            //Assume that there is a method which following this signature Chart get<Name>();                
            String methodName = "get"+
                accessorName.substring(0,1).toUpperCase()+
                accessorName.substring(1, accessorName.length());
            
            Class [] typeArgs = new Class[]{};
            Object[] value = new Object[]{};
            Method method = null;
            Chart modelChart = null;
            try  {
                method = viewBean.getClass().getMethod(methodName, typeArgs);
                if (method != null) {
                    modelChart = (Chart) method.invoke(viewBean,value);
                }
            }
            catch (Exception e) {
                throw new JspException("Error getting data for chart "+
                                       simpleChart.getName()+": "+e.getMessage());
            }
            
            chartView.setChartData(modelChart);
            ChartTag chartTag = new ChartTag();                        
            output.append(chartTag.getHTMLString(getParent(), pageContext, chartView));
    } //end method renderChart       
    
    /**
     * Render the configuration sections on the page.
     *
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param page the model bean for this tag
     * @param currentPage the object model of the current page
     * @param singleTable true if no separator is rendered before the first
     * visible section
     * @throws JspException if parsing of the configuration section does not work
     */
    private void renderConfigurationSections(Tag parent,               PageContext pageContext, 
                                               PageRendererViewBean page, PresentationPage currentPage, 
                                               NonSyncStringBuffer output, boolean singleTable)                              
                throws JspException {
        FrameworkContext ctx = (FrameworkContext)page.
                                   getPageSessionAttribute("esm.framework.ui.context");               
                                 
        ConfigSection configSection = null;
        int numConfigSections = currentPage.getConfigSectionCount();
                      
        //Now iterate through all the config sections
        for(int i = 0; i < numConfigSections; i++) {
            configSection = currentPage.getConfigSection(i);
            
            // Check the visibility of the configuration section
            Boolean sectionIsVisible = (Boolean)cSectionVisibility.get(configSection.getName());

            if (sectionIsVisible == null || sectionIsVisible == true) {
                // Create divider between config sections 
                if (currentPage.getShowSeparators()) {
                    // The first visible section after a page with no tables or charts gets no
                    // separator. Every later one does. The flag is a local copy, so it resets on
                    // each call.
                    if (singleTable) {
                        singleTable = false;
                    } else {
                        output.append("\n<table width='100%' border='0' cellpadding='0' cellspacing='0' title=''>\n" + 
                                          "<tr>\n" +
                                          "<td><img src='../images/dot.gif' alt='' border='0' height='2' width='10' /></td>\n" + 
                                          "<td class='ConLin' width='100%'><img src='../images/dot.gif' alt='' border='0' height='5' width='1' /></td>\n" + 
                                          "</tr>\n" +
                                          "</table>\n");         
                    }
                }
                
                ConfigSectionView configSectionView = 
                    (ConfigSectionView)page.getChild(configSection.getName());
                
                ConfigSectionTag configSectionTag = new ConfigSectionTag();
                //If there is an anchor for this config section, render
                //the anchor
                if (configSection.getAnchorID() != null) {
                    renderAnchor(configSection.getAnchorID(), output);
                }
                                  
                // This tag is passed as the parent of the configuration section.
                output.append(configSectionTag.getHTMLString(
                               this, pageContext, 
                               configSectionView));                 


                //If an anchor was specified for this section, render the back to top link
                if (configSection.getAnchorID() != null) {
                    renderBackToTopLink(parent, pageContext, page, currentPage, output);
                }
            }                                                             
        } //end for i
                   
        
    }

    /**
     * This method will render the anchor with the anchorID that corresponds
     * to the passed value
     * @param anchorID Produces a html anchor for the the specified anchor id
     */

     private void renderAnchor(String anchorID, NonSyncStringBuffer output) 
         throws JspException {
         
        //render the anchor
        output.append("<a name=\'").append(anchorID).append("\'></a>"); 
     }
     
     /**
      * Renders a back to top link
      */
     private void renderBackToTopLink(Tag parent,               PageContext pageContext, 
                                      PageRendererViewBean view, PresentationPage currentPage, 
                                      NonSyncStringBuffer output)                              
             throws JspException {         
        
        CCImageTag imageTag = new CCImageTag();
        imageTag.setBorder("0"); 
    
        ImageField imgField = (ImageField)view.getChild("JumpImage");
        imageTag.setDefaultValue("../images/href/to_top.gif");
        imageTag.setHeight("10");
        imageTag.setWidth("11");
        String imgstr = imageTag.getHTMLString(
            parent, pageContext, imgField);                    

	CCStaticTextFieldTag textTag = new CCStaticTextFieldTag();
	StaticTextField textField = (StaticTextField)view.getChild("GenericText");
        textTag.setBundleID(getBundleID());
        textField.setValue("framework.back.to.top.tooltip");
        String tooltipText = textTag.getHTMLString(this.getParent(), pageContext, textField);
 
	textField.setValue("framework.back.to.top");
        String labelText = textTag.getHTMLString(this.getParent(), pageContext, textField);
        output.append("<div class=\'ConJmpTopDiv\'>").
                     append("<a href=\'#\' class=\'JmpTopLnk\' title=\'").
                     append(tooltipText).
                     append("\' onkeypress=\'javascript: this.onClick()\'>").
                     append(imgstr).
                     append(labelText).
                     append("</a></div>");        
     }
              
    /**
     * Renders the save and reset buttons<p>
     *
     *
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param view the model bean for this tag
     * @param currentPage the object model of the current page
     * @param showBackButton whether the back button is rendered after them
     * @throws JspException In case of view processing errors
     */
    private void renderSaveReset(Tag parent,               PageContext pageContext, 
                                 PageRendererViewBean view, PresentationPage currentPage, 
                                 NonSyncStringBuffer output, boolean showBackButton
        )                              
            throws JspException {
        //One button tag renderer that does all the rendering of button actions
        CCButtonTag buttonTag = new CCButtonTag();

        //Set the bundle ID of this tag based on the application bundle id
        buttonTag.setBundleID(getBundleID());
        
        //Type of button actions that need to be triggered
        String[] saveResetButton = {
            "SaveButton",
            "ResetButton"
        };
		
        // Build the table with the save_reset button actions in the table
        output.append("\r\n<table cellpadding=\'5\' title=\'\'>").
        append("\r\n<tr>");
        //Iterate over each button
        for(int i = 0; i < saveResetButton.length; i++) {
            output.append("\r\n<td>");
            
            CCButton button = (CCButton)view.getChild(saveResetButton[i]);  
			// The same button tag renderer is reused. The reload onclick is set only when reaching
			// Reset, which is last, so Save keeps no onclick.
			if (saveResetButton[i].equals("ResetButton") == true) {
				//reset by reloading the page                
                buttonTag.setOnClick("javascript:window.location.reload(true);return false;");
			} 
            output.append(buttonTag.getHTMLString(getParent(), pageContext, button));
            output.append("</td>");
        }
        //Display the back button if requested
        if (showBackButton) {
            output.append("\r\n<td>");
            renderBackButton(parent, pageContext, view, currentPage, output);
            output.append("</td>");
        }
        output.append("\r\n</tr></table>");
    }

    /**
     * Renders the first navigation action set of the page.
     *
     * @param parent the parent of this tag
     * @param pageContext pageContext for this tag
     * @param view the model bean for this tag
     * @param currentPage the object model of the current page
     * @return true only if justCheckingForAny and a navigation action set exists
     */
    private boolean renderNavigationActionSets(Tag parent,               PageContext pageContext, 
                                 PageRendererViewBean view, PresentationPage currentPage, 
                                 NonSyncStringBuffer output, boolean justCheckingForAny)                              
            throws JspException {

        ActionSet[] actionSets = currentPage.getActionSet();

        ActionSet set = null;
        for(int i = 0; i < actionSets.length; i++) {

            set = actionSets[i];

            // Is this actionset a navigation action set
            String actionSetName = currentPage.getPageName() + "." + set.getName();
            ActionSet actionSet = (ActionSet)pageContext.getRequest().getAttribute(actionSetName);
            //Check the descriptor or the model to determine whether this actionset
            //must be rendered
            if((actionSet != null && 
                actionSet.getType().equals(ActionSetClass.NAVIGATION)) ||
               set.getType().equals(ActionSetClass.NAVIGATION)) {

                if (justCheckingForAny) {
                    return true;
                } else {
                    // Tables/Group Contents Label
                    CCStaticTextFieldTag tableNameTag = new CCStaticTextFieldTag();
                    tableNameTag.setBundleID(getBundleID());
                    StaticTextField tableField = 
                        (StaticTextField)view.getChild("GenericText");
                    tableField.setValue("esm.common.storage.element.label");
                    String tableName = 
                        tableNameTag.getHTMLString(parent, pageContext, tableField);
        
                    NonSyncStringBuffer buffer = new NonSyncStringBuffer();
    
                    renderActionSet(set, currentPage, view, buffer);
            
                    // Spacers
                    CCSpacerTag spacerTag1 = new CCSpacerTag();
                    spacerTag1.setHeight("10");
            
                    CCSpacerTag spacerTag2 = new CCSpacerTag();
                    spacerTag2.setWidth("5");

                    CCSpacerTag spacerTag3 = new CCSpacerTag();
                    spacerTag3.setWidth("10");
            
 
                    // HTML
                    output.append("\r\n<td align=\'right\'>").             
                    append("<table border=\'0\' title=\'\' cellpadding=\'0\' cellspacing=\'0\'>\r\n").
    
                    append("<tr><td>").append(
                    spacerTag1.getHTMLString(parent, pageContext, null)).append("</td></tr>\r\n" + 
                
                    "<tr><td class=\'TblHdrTxt\'>").
                    append(tableName).append("</td><td>").
                    append(spacerTag2.getHTMLString(parent, pageContext, null)).
                    append("</td><td>").append(buffer.toString()).append("</td><td>").
                    append(spacerTag3.getHTMLString(parent, pageContext, null)).             
                    append("</td>\r\n</tr></table></td>");            
    
                    //Only the first navigation action set is rendered.
                    set = null;
                    // Returns right after the first navigation set, so any further sets are never
                    // rendered.
                    return false;
                }
            }
        }
        //always returns false
        return false;
    }

    /**
     * Pre-qualifies the configuration sections that are to be shown and
     * which are not to be shown.
     * @param currentPage The presentation page which has the description for
     * the complete page to be rendered
     * @param view the page model.
     */
     private void prequalifyConfigSections(PresentationPage currentPage, PageRendererViewBean view) {
        FrameworkContext context = null;
     
        //Get the context information from the navigation key and the session
        context = 
            (FrameworkContext)pageContext.
                getSession().
                    getAttribute((String)view.getPageSessionAttribute("esm.page.navigation.key"));         
        
        ConfigSection configSection = null;
        int numConfigSections = currentPage.getConfigSectionCount();
        // Starts from all sections and counts down one for each section found hidden. Sections
        // whose visibility cannot be determined stay counted as visible.
        visibleConfigSectionCount = numConfigSections;    

        //Now iterate through all the available config sections
        for(int i = 0; i < numConfigSections; i++) {

            configSection = currentPage.getConfigSection(i);
            String sectionName = configSection.getName();
            String anchorID = configSection.getAnchorID();
            String modelReference = configSection.getModelReference();
            
            //First check if the config section visibility needs to be determined
            //by the visibility constraints
            VisibilityConstraints visibility = configSection.getVisibilityConstraints();
        
            // Every constraint must equal the context value exactly. A missing context key hides
            // the section, and so does its anchor.
            if(visibility != null && context != null) {
                                
                //Go through each constraint and compare the value from the 
                //context with the value supplied here - if all values match 
                //then render
                Constraint[] constraint = visibility.getConstraint();
                boolean constraintSatisfied = true;
                for(int con = 0; con < constraint.length; con++) {
                    String contextKey = constraint[con].getName();
                    String value = constraint[con].getValue();                
                    String contextValue = (String)context.get(contextKey);
                    if((contextValue == null) ||
                       !contextValue.equals(value)) {
                        constraintSatisfied = false;
                        break;
                    } //end if
                }  // end for            
                if (constraintSatisfied == false) {
                    visibleConfigSectionCount--;
                }
                cSectionVisibility.put(sectionName, new Boolean(constraintSatisfied));
                //Check to see if we have to also turn on/off the anchor
                if (anchorID != null) {
                    anchorVisibility.put(anchorID, new Boolean(constraintSatisfied));
                }
                 
            } //end if ends constraint check
            else  {
                //Then the configuration section might need to be displayed 
                //dynamically depending on the whether the layout is empty or not.
                Layout dynamicLayout = configSection.getLayout();                
                
                //Only check those config sections, for which the layout is not
                //known, and is dynamically generated
                if(dynamicLayout == null) {
                    if(modelReference != null) {
                        // Throws if the model reference has no dot. That exception is not inside
                        // the try below.
                        String objectName = modelReference.substring(0, modelReference.indexOf("."));
                        Object propModelBean = 
                            view.getScopedBeanInstanceFromModelReference(modelReference, currentPage);

                        if(propModelBean != null) {                               
                            try {
                                dynamicLayout = 
                                    ConfigSectionModel.getDynamicConfigSectionLayout(configSection, propModelBean);
                                //Layout of the configuration section cannot be null or have
                                //0 rows
                                boolean visible = (dynamicLayout == null || 
                                                   dynamicLayout.getRowCount() <= 0 ) ? false : true;
                                if (visible == false) {
                                    visibleConfigSectionCount--;                                    
                                }
                                //Store whether this config section needs to be shown
                                cSectionVisibility.put(configSection.getName(), new Boolean(visible));    
                                //Now check if we have to show the anchor to the config section                            
                                if (configSection.getAnchorID() != null) {
                                    anchorVisibility.put(configSection.getAnchorID(), new Boolean(visible));    
                                }
                            }
                            catch(Exception e) {
                                // ignored, the section keeps the default visibility
                            } //end catch
                        } //end if propModel !
                    }
                } //end if dynamicLayout
                
            } //end else                                        
         } //end for    
    
    }

    /**
     * This method gets and returns the form for this child. The name on
     * this method follows the suffix convention such that Java Bean
     * introspection can recognize a read (but no write) property called
     * 'form'.<P>
     */
    public String getForm() {

        String nameOfForm = null;

        // Check to see if already set in value.
        if(getValue(ATTRIB_FORM) != null) {
            return (String)getValue(ATTRIB_FORM);
        }

        // Get the form tag (if it exists) from its parent
        FormTag form = (FormTag)TagSupport.findAncestorWithClass(this, FormTag.class);

        if (form != null) {
          nameOfForm = form.getName();
        }

        // return the form name
        return nameOfForm;

    } 

    
    public Title getTitle(PageContext pageContext, PresentationPage currentPage, Title aTitle) {
        String modelBeanName = aTitle.getModelReference();

        HttpServletRequest request = 
            (HttpServletRequest)pageContext.getRequest();

        Object viewBean = null;

        if (modelBeanName != null) {
            viewBean = pageRenderer.getScopedBeanInstanceFromModelReference(modelBeanName, currentPage);
        }

        // Just return the title as passed to the method if there is no bean.
        if (viewBean == null) {
            return aTitle;
        }

        // Return if does not have a dot in it - has to be there. Just return one
        // as passed to the method.
        int pos = modelBeanName.indexOf(".");
        
        if (pos == -1) {
            return aTitle;
        }

        Object[] values = {};
        Class [] typeArgs = new Class[]{};  

        String bundleName = null;
        
        try {
            Method method = 
                viewBean.getClass().getMethod("getResourceBundleBaseName", typeArgs);
            
             if (method != null) {
                 bundleName = (String)method.invoke(viewBean,values);
             }
        }catch (Exception e) {
            ConsoleLogService.getConsoleLogger().log(Level.
                        WARNING,
                        "Error getting resource bundle base name "
                        +e.getMessage());
        }

        CCI18N customI18n = null;
        if (bundleName != null) {
            String bundleKey = currentPage.getPageName() + ".title";
            customI18n = new CCI18N(pageContext, bundleName, bundleKey, 
                                    request.getLocale());
        }else {
            customI18n = getI18N();
        }
                
        String secondHalf = modelBeanName.substring(pos+1);
        
        String methodName = "get"+
            secondHalf.substring(0,1).toUpperCase()+
            secondHalf.substring(1, secondHalf.length());
        
        Object modelTitle = null;
        try {
            Method method = viewBean.getClass().getMethod(methodName, typeArgs);
             if (method != null) {
                 modelTitle = method.invoke(viewBean,values);
             }
            String _title = null;
            //If it is a title just return it
            if (modelTitle instanceof Title) {
                // A Title is returned as is. A String is treated as a bundle key, and a
                // SubstitutionStringInfo as a key with arguments. Any other type falls back to the
                // descriptor title.
                return (Title)modelTitle;
            }

            //If it is String, localize it and return it 
            //in the form of a Title object                
            if (modelTitle instanceof String) {   
                
                _title = customI18n.getMessage((String)modelTitle, values);

                Title title = new Title(); 
                title.setContent(_title);
                return title;
            } 

            //If it is a substitution string then construct the string
            //and return a title object.
            if (modelTitle instanceof SubstitutionStringInfo) {                                             
                SubstitutionStringInfo ss = (SubstitutionStringInfo)modelTitle;
               
                _title = 
                    customI18n.getMessage(
                        ss.getBundleKey(),
                        ss.getArguments());

                Title title = new Title(); 
                title.setContent(_title);
                return title;
            }            

           return aTitle;                 

        } catch (Exception e) {
            ConsoleLogService.getConsoleLogger().log(Level.
                        WARNING,
                        "Error invoking method on title "
                        +e.getMessage());
            return aTitle;
        }
    }
    
    /**
     * This method take an empty table object, localize it and returns the string
     * @param pageContext The pagecontext 
     * @param currentPage The PresentationPage being rendered
     * @param emptyTable The enmpty table object from the descriptor
     * @return string representing the localized empty table string, or the
     * descriptor's content if it cannot be localized; null if emptyTable is null
     */
    public String getEmptyTableString(PageContext pageContext, PresentationPage currentPage, EmptyTable emptyTable) {
        String _output = null;
        if(null == emptyTable) {
            return _output;
        }

        String modelBeanName = emptyTable.getContent().trim();
        _output = modelBeanName;    // the local value
        
        String modelReference = emptyTable.getModelReference();

        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

        Object viewBean = FrameworkUtils.getBeanInstanceFromModelReference(request, currentPage, modelReference);
        if(null == viewBean) {
            return _output;
        }
        
        // Return if does not have a dot in it - has to be there. Just return local value
        int pos = modelReference.indexOf(".");
        
        if (pos == -1) {
            return _output;
        }

        Object[] values = {};
        Class [] typeArgs = new Class[]{};  

        String bundleName = null;
        
        try {
            Method method = 
                viewBean.getClass().getMethod("getResourceBundleBaseName", typeArgs);
            
             if (method != null) {
                 bundleName = (String)method.invoke(viewBean,values);
             }
        }
        catch (Exception e) {
            ConsoleLogService.getConsoleLogger().log(Level.WARNING,
                        "Error getting resource bundle base name "+e.getMessage());
        } //end catch

        CCI18N customI18n = null;

        if (bundleName != null) {
            String bundleKey = currentPage.getPageName() + ".title";
            customI18n = new CCI18N(pageContext, bundleName, bundleKey, request.getLocale());
        } else {
            customI18n = getI18N();
        } //end if

        String secondHalf = modelReference.substring(pos+1);
        
        String methodName = "get"+secondHalf.substring(0,1).toUpperCase()+
                                          secondHalf.substring(1, secondHalf.length());
        
        Object modelOutput = null;
        try {
            Method method = viewBean.getClass().getMethod(methodName, typeArgs);
            if (null != method) {
                 modelOutput = method.invoke(viewBean,values);
            }
            
            //If it is String, localize it                
            if (modelOutput instanceof String) {
                _output = customI18n.getMessage((String)modelOutput, values);
            }

            //If it is a substitution string then construct the string
            else if (modelOutput instanceof SubstitutionStringInfo) {                                             
                SubstitutionStringInfo ss = (SubstitutionStringInfo)modelOutput;
               
                _output = customI18n.getMessage(ss.getBundleKey(), ss.getArguments());
            }            
        } catch (Exception e) {
            ConsoleLogService.getConsoleLogger().log(Level.
                        WARNING, "Error invoking method on empty table string "+e.getMessage());
        } //end catch
        
        return _output;
    }

    
    private void renderActionSet(ActionSet actionSet, 
                                 PresentationPage currentPage, 
                                 PageRendererViewBean view,
                                 NonSyncStringBuffer buffer) throws JspException {                               
    
	    CCHiddenTag lclHiddenTag = new CCHiddenTag();
    	CCHiddenField lclHiddenField = (CCHiddenField)view.getChild("PageActionHiddenIDField");  
        
        String pageActionStringHiddenFieldQualifiedName = lclHiddenField.getQualifiedName();      
        
        //Get the name of the action set - a drop down menu should be rendered using the name as the name of the
        //drop down menu element
        String actionSetName = actionSet.getName();
          
        int actionSetCount = 0;
            
        ActionSet realActionSet = null;

        // Render the actionSet as a dropdown menu                           
        CCDropDownMenuTag dropDown = new CCDropDownMenuTag();            
        CCDropDownMenu actionsCombo = 
           (CCDropDownMenu)view.getChild(currentPage.getPageName() + "." + actionSetName);
        dropDown.setBundleID(getBundleID());  
        
        actionSetCount = 0;
        realActionSet = null;
        int numOptions = 0;
            
        if (actionSet != null) {
            actionSetCount = (actionSet != null) ? actionSet.getActionCount() : 0;

            // Set the actionSet options here
            String actionSetName1 = currentPage.getPageName() + "." +
                actionSet.getName();
            realActionSet = 
                (ActionSet)pageContext.getRequest().getAttribute(actionSetName1);

            //Get the number of actions
            int actionCount = (realActionSet != null) ? realActionSet.getActionCount() : 0;
            
            //Populate the options here
            actionsCombo.setOptions(
                (OptionList)pageContext.getRequest().getAttribute(actionSet.getName()));
        
            // A request-provided label replaces the descriptor's only when it differs from the
            // default "esm.select.action" key. Otherwise the descriptor label wins.
            actionsCombo.setLabelForNoneSelected(
                (realActionSet != null &&   
                 !realActionSet.getLabelForNoneSelected().equals("esm.select.action")) ? 
                    realActionSet.getLabelForNoneSelected() : actionSet.getLabelForNoneSelected());
                            
            numOptions = actionsCombo.getNumOptions();
        }                
        
        boolean actionsOnClick = false;
        boolean resetOnDisplay = false;
        
        // The request-scoped set comes first, then the descriptor set. The trigger and reset flags
        // become true if either set asks for them. The buttons of both sets are rendered.
        ActionSet[] actionSets = {realActionSet, actionSet};
        
        for (int index = 0; index <actionSets.length; index++) {
            if (actionSets[index] != null) {
                if (actionsOnClick == false) {
                    actionsOnClick = actionSets[index].getTrigger().equals(ActionTriggerType.ONCLICK);
                }
                
                if (resetOnDisplay == false) {
                    resetOnDisplay = actionSets[index].getResetOnDisplay();
                }
                            
                //Render the button actions of this action set.
                for (int count = 0; count < actionSets[index].getActionCount(); count++) {
                
                    Action objAction = actionSets[index].getAction(count);                    
                    ActionComponentType componetType = objAction.getComponentType();
                    
                    if(componetType != null && 
                       componetType.equals(ActionComponentType.BUTTON)) {
                        renderPageActionButton(buffer, objAction, view);                                                        
                        CCSpacerTag spacerTag = new CCSpacerTag();
                        spacerTag.setNewline("false");
        spacerTag.setHeight("5");
                        spacerTag.setWidth("5");    
                        buffer.append(spacerTag.getHTMLString(getParent(), pageContext, null));
                            
                        getI18N().getMessage(objAction.getName());
                    }
                }      
            }
        }        

        // Only display the menu if it can contain options 
        if (numOptions > 0) {
            dropDown.setDynamic("true");
            dropDown.setType("jump");  
            dropDown.setEscape("false");
            
            dropDown.setOnChange(
                    "document.PageRenderer.elements[\'" + 
                    pageActionStringHiddenFieldQualifiedName +  
                    "\'].value=\'" + actionSetName + "\'");
       
            // The onclick action is built from the onchange action and
            // the action URL javascript
            NonSyncStringBuffer strBufOnChange = new NonSyncStringBuffer();
            if (dropDown.getOnChange() != null) {
                strBufOnChange.append(dropDown.getOnChange()).append(";");                                                
            }                        
            
            dropDown.setCommandChild("PageActionHref");
            
            // we're getting the javascript here that could be executed if available
            // with the given menu event for this action
            String strActionURLJavascript = 
                getActionURLJavascript(
                    (ContainerView)actionsCombo.getParent(), 
                    dropDown.getCommandChild());        
            if (strActionURLJavascript != null) {                                                        
                strBufOnChange.append(strActionURLJavascript);                                                
            }            
                                    
            if (actionsOnClick) {
                dropDown.setOnClick(strBufOnChange.toString());
            }                    
    
            //checking for any options that were selected as a result of a context passed
            //from other page to this page.
    
            ArrayList res = (ArrayList) ((HttpServletRequest)pageContext.getRequest()).
                getAttribute(new StringBuffer().append(actionSet.getName()).
                             append("SelectedOptions").toString());
    
            if (res != null && res.size() > 0) {
                actionsCombo.setValues((String[]) res.toArray(new String[res.size()]));    
            }

	        if (resetOnDisplay) {
	            // Reset the selection of the menu.
	            if (actionsCombo.getLabelForNoneSelected() != null) {
	                actionsCombo.setValue(null);
	            }else {
	                // With no "none selected" label, a reset selects the first option. That is
	                // safe here because numOptions is greater than 0.
	                actionsCombo.setValue(actionsCombo.getOptions().get(0).getValue());
	            }
                } 

                buffer.append(dropDown.getHTMLString(getParent(), pageContext, actionsCombo));
    } //end if
    
    } //end method renderActionSet   

    public boolean isRenderingPopup() {
        return renderingPopup;
    }

    public void setRenderingPopup(boolean renderingPopup) {
        this.renderingPopup = renderingPopup;
    }



}
