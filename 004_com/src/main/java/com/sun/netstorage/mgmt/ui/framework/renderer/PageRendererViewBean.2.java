package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.PageMappingManager;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import java.io.IOException;

/**
 * View bean behind the generic page layout. It registers a fixed set of named children that the
 * layout JSP refers to, then adds more children described by an XML page descriptor chosen per
 * request. The class also acts as the node event handler for tabs and can read the framework
 * constants directly.
 */
public class PageRendererViewBean extends ViewBeanBase
        implements CCNodeEventHandlerInterface, FrameworkConstants  {

    // PageMappingManager to be used to obtain the parsed page.
    private static PageMappingManager pmManager;

    // Cached child classes, resolved by name on first use.
    static Class class$com$iplanet$jato$view$html$StaticTextField;
    /**
     * Each of these fields is resolved by name the first time a child needs it and reused
     * afterwards. Many children share one field, so the field is checked for null at every use. If
     * two threads both see null, each resolves the same class by name and stores the same Class
     * object.
     */
    static Class class$com$sun$web$ui$view$tabs$CCTabs;
    static Class class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs;
    static Class class$com$sun$web$ui$view$masthead$CCPrimaryMasthead;
    static Class class$com$sun$web$ui$view$masthead$CCSecondaryMasthead;
    static Class class$com$sun$web$ui$view$html$CCButton;
    static Class class$com$iplanet$jato$view$html$HREF;
    static Class class$com$sun$web$ui$view$alert$CCAlertInline;
    static Class class$com$iplanet$jato$view$html$ComboBox;
    static Class class$com$iplanet$jato$view$html$ImageField;
    static Class class$com$iplanet$jato$view$html$HiddenField;
    static Class class$com$sun$web$ui$view$html$CCHiddenField;
    static Class class$com$sun$web$ui$view$alarm$CCAlarm;
    static Class class$com$sun$web$ui$view$html$CCHref;
    static Class class$com$sun$netstorage$mgmt$ui$framework$renderer$FrameworkPageErrorViewBean;

    /**
     * Register all children required by the page layout (.jsp)
     */
    protected void registerChildren() {

        // Title of the page
        registerChild("PageTitle", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Language ID that is associated with the page (eg, en)
        registerChild("HTMLLang", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Language ID that is associated with the page as a content
        registerChild("ContentLanguage", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Tabs child
        registerChild("Tabs", ((class$com$sun$web$ui$view$tabs$CCTabs == null) ?
            (class$com$sun$web$ui$view$tabs$CCTabs = class$("com.sun.web.ui.view.tabs.CCTabs")) : class$com$sun$web$ui$view$tabs$CCTabs));

        // Bread Crumbs child
        registerChild("BreadCrumbs",((class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs == null) ?
            (class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs = class$("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) :
            class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs));
        
        // Masthead
       registerChild("Masthead",((class$com$sun$web$ui$view$masthead$CCPrimaryMasthead == null) ?
            (class$com$sun$web$ui$view$masthead$CCPrimaryMasthead = class$("com.sun.web.ui.view.masthead.CCPrimaryMasthead")) : 
            class$com$sun$web$ui$view$masthead$CCPrimaryMasthead));

       // Render the secondary masthead
      registerChild("SecondaryMasthead",((class$com$sun$web$ui$view$masthead$CCSecondaryMasthead == null) ?
           (class$com$sun$web$ui$view$masthead$CCSecondaryMasthead = class$("com.sun.web.ui.view.masthead.CCSecondaryMasthead")) : 
           class$com$sun$web$ui$view$masthead$CCSecondaryMasthead));

        // Change Button
        registerChild("ChangeButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // Section Button
        registerChild("ConfigSectionButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // Save Button
        registerChild("SaveButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // Reset Button
        registerChild("ResetButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));
        
        // Back Button
        registerChild("BackButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // GroupText
        registerChild("GroupText", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Group Label
        registerChild("GroupLabel", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Text
        registerChild("Text", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Default Href
        registerChild("DefaultHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // Assets Href
        registerChild("AssetsHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // Page Views Href
        registerChild("PageViewsHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // PageActionsHref
        registerChild("PageActionHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // TableHref
        registerChild("TableHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // AlarmHref
        registerChild("AlarmHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // NavigationHref
        registerChild("NavigationHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // JumpHref
        registerChild("JumpHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // Href
        registerChild("Href",((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // Page Alert
        registerChild("Alert", ((class$com$sun$web$ui$view$alert$CCAlertInline == null) ?
            (class$com$sun$web$ui$view$alert$CCAlertInline = class$("com.sun.web.ui.view.alert.CCAlertInline")) :
            class$com$sun$web$ui$view$alert$CCAlertInline));

        // Framework Trace Alert
        registerChild("FrameworkTraceAlert", ((class$com$sun$web$ui$view$alert$CCAlertInline == null) ?
            (class$com$sun$web$ui$view$alert$CCAlertInline = class$("com.sun.web.ui.view.alert.CCAlertInline")) :
            class$com$sun$web$ui$view$alert$CCAlertInline));
        
        // Page Actions Button
        registerChild("PageActionButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // Page Views and Page Action Combo Boxes

        registerChild("PageViewsCombo", ((class$com$iplanet$jato$view$html$ComboBox == null) ?
            (class$com$iplanet$jato$view$html$ComboBox = class$("com.iplanet.jato.view.html.ComboBox")) :
            class$com$iplanet$jato$view$html$ComboBox));

        // Child names must match the names used in the layout JSP exactly. A child that the JSP
        // refers to but that is not registered here or by the descriptor cannot be created when
        // the page renders.
        registerChild("PageActionCombo", ((class$com$iplanet$jato$view$html$ComboBox == null) ?
            (class$com$iplanet$jato$view$html$ComboBox = class$("com.iplanet.jato.view.html.ComboBox")) :
            class$com$iplanet$jato$view$html$ComboBox));

        // GenericText
        registerChild("GenericText", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // JumpImage
        registerChild("JumpImage", ((class$com$iplanet$jato$view$html$ImageField == null) ?
            (class$com$iplanet$jato$view$html$ImageField = class$("com.iplanet.jato.view.html.ImageField")) :
            class$com$iplanet$jato$view$html$ImageField));

        // HiddenField
        registerChild("HiddenField",((class$com$iplanet$jato$view$html$HiddenField == null) ?
            (class$com$iplanet$jato$view$html$HiddenField = class$("com.iplanet.jato.view.html.HiddenField")) :
            class$com$iplanet$jato$view$html$HiddenField));

        // PageActionHiddenIDField
        registerChild("PageActionHiddenIDField",
            ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
            (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
            class$com$sun$web$ui$view$html$CCHiddenField));

        // SeeMoreButton
        registerChild("SeeMoreButton",
            ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));   
        
        // SeeMoreHidden
        registerChild("SeeMoreHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // ConfigSectionButtonHidden
        registerChild("ConfigSectionButtonHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // PageActionButtonHidden
        registerChild("PageActionButtonHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // GenericAlert
        registerChild("GenericAlert",
        ((class$com$sun$web$ui$view$alert$CCAlertInline == null) ?
        (class$com$sun$web$ui$view$alert$CCAlertInline = class$("com.sun.web.ui.view.alert.CCAlertInline")) :
        class$com$sun$web$ui$view$alert$CCAlertInline));
        
        // TableActionButton
        registerChild("TableActionButton",
        ((class$com$sun$web$ui$view$html$CCButton == null) ?
        (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
        class$com$sun$web$ui$view$html$CCButton));

        // TableActionButtonHidden
        registerChild("TableActionButtonHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // FormIDHidden
        registerChild("FormIDHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
       class$com$sun$web$ui$view$html$CCHiddenField));

       // Alarms
       registerChild("AlarmMajor",
       ((class$com$sun$web$ui$view$alarm$CCAlarm == null) ?
       (class$com$sun$web$ui$view$alarm$CCAlarm = class$("com.sun.web.ui.view.alarm.CCAlarm")) :
       class$com$sun$web$ui$view$alarm$CCAlarm));

       // The three alarm children share the CCAlarm class and differ only by name, so each
       // severity can be set separately in the masthead.
       registerChild("AlarmMinor",
       ((class$com$sun$web$ui$view$alarm$CCAlarm == null) ?
       (class$com$sun$web$ui$view$alarm$CCAlarm = class$("com.sun.web.ui.view.alarm.CCAlarm")) :
       class$com$sun$web$ui$view$alarm$CCAlarm));

       // Adding another severity needs another registered name here and a matching tag in the
       // layout JSP.
       registerChild("AlarmCritical",
       ((class$com$sun$web$ui$view$alarm$CCAlarm == null) ?
       (class$com$sun$web$ui$view$alarm$CCAlarm = class$("com.sun.web.ui.view.alarm.CCAlarm")) :
       class$com$sun$web$ui$view$alarm$CCAlarm));


    // PropTableHref
         registerChild("PropTableHref",((class$com$sun$web$ui$view$html$CCHref == null) ?
            (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) :
            class$com$sun$web$ui$view$html$CCHref));

    // MastHeadAlarmCountHref    
        registerChild("MastHeadAlarmCountHref",((class$com$sun$web$ui$view$html$CCHref == null) ?
            (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) :
            class$com$sun$web$ui$view$html$CCHref));
    // MastHeadCurrentAlarmsHref
        registerChild("MastHeadCurrentAlarmsHref",
        ((class$com$sun$web$ui$view$html$CCHref == null) ?
        (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) :
        class$com$sun$web$ui$view$html$CCHref));

    // PropTableHref
    registerChild("PropTableHref",((class$com$sun$web$ui$view$html$CCHref == null) ?
            (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) :
            class$com$sun$web$ui$view$html$CCHref));
    // PropTableButton
    registerChild("PropTableButton",((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));
    // PropTableButtonHidden
    registerChild("PropTableButtonHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

    //  URLElementHidden
      registerChild("URLElementHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

      // TableActionMapHidden
      registerChild("TableActionMapHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // Register the page components based on the page descriptor.
        registerDynamicChildren();
    }

    /**
     * Register all page components (Children + DynamicChildren) based on the
     * page descriptor.
     */
    private void registerDynamicChildren() {

        // The returned values are not used; these calls are made only for their side effects. With
        // the servlet API, getSession() with no arguments creates an HTTP session if none exists
        // yet, so a session exists before page session attributes are read or written.
        getRequestContext().getServletContext();
        getRequestContext().getRequest().getSession();
        // Stays null unless parsing succeeds; every early return below happens before it is used.
        PresentationPage page = null;
        // The page session descriptor wins over the request parameter. Once a page has been shown,
        // later submits of the same page keep its descriptor even if a "pageDescriptor" parameter
        // is sent.
        String xmlDescriptor = (String) getPageSessionAttribute("esm.current.descriptor");

        // The request parameter is only a fallback. It is consulted when the page session has no
        // descriptor, which is typically the first request for the page.
        if (xmlDescriptor == null) {
            // Try to obtain the xml descriptor from the request.
            xmlDescriptor = getRequestContext().getRequest().
                getParameter("pageDescriptor");
        }

        // Sanity check
        if (xmlDescriptor == null) {
            // Forward to the page error screen.
            FrameworkPageErrorViewBean fpebean = (FrameworkPageErrorViewBean)
                getViewBean((class$com$sun$netstorage$mgmt$ui$framework$renderer$FrameworkPageErrorViewBean == null) ?
                (class$com$sun$netstorage$mgmt$ui$framework$renderer$FrameworkPageErrorViewBean = class$("com.sun.netstorage.mgmt.ui.framework.renderer.FrameworkPageErrorViewBean")) :
                class$com$sun$netstorage$mgmt$ui$framework$renderer$FrameworkPageErrorViewBean);

            getRequestContext().getRequest().
                getRequestURL().toString();
            // The URI and query string together identify the request that had no descriptor. They
            // are passed only into the error detail text.
            String uri = getRequestContext().getRequest().getRequestURI();
            // This is null when the request carries no query string; it is then concatenated
            // as-is.
            String qry = getRequestContext().getRequest().getQueryString();
            // The alert is set up on the error bean before forwarding, so the error page renders
            // with this message.
            CCAlertInline alert = fpebean.getAlert();
            // "error" selects the alert type. The summary and detail below are resource keys, not
            // display text.
            alert.setValue("error");
            alert.setSummary("esm.framework.undetermined.target.page.summary");
            // The first argument is the literal string "null" and stands for the missing
            // descriptor name. For example, URI "/app/Page" with query "a=1" gives
            // "/app/Page/a=1". With no query string the text becomes "/app/Page/null".
            alert.setDetail("esm.framework.undetermined.target.page.detail",
                new Object[] { "null", uri + "/" + qry});

            // Forward and skip all other processing.
            fpebean.forwardTo(getRequestContext());

            // The fixed children above remain registered, but no descriptor-based components are
            // added. The page session attribute is also left unset, so the next request again
            // looks for a "pageDescriptor" parameter.
            return;
        }

        // pmManager is static and shared by all instances of this bean. Parsed pages come from
        // that one manager whatever the request.
        try {
            // Parse the page XML descriptor
           page = pmManager.getParsedPage(xmlDescriptor);
        } catch (IOException ioe) {
           // Parsing error.
           handlePageParsingError(xmlDescriptor, ioe);
           // On a parse failure the descriptor is not stored in the page session. Later requests
           // therefore do not keep reusing a descriptor that failed to parse; they fall back to
           // the request parameter again.
           return;
        }

        // Store the (xml) descriptor in the page session.
        setPageSessionAttribute("esm.current.descriptor", xmlDescriptor);

        // This runs only after a successful parse and after the descriptor has been saved, so the
        // page session and the registered components always refer to the same descriptor.
        registerPageComponents(page);
    }
}
