/*
 * A page bean that lets the user type up to ten member WWNs, gathers them into a Hashtable kept in
 * the HTTP session, and forwards back to the page it was opened from. subRegisterChildren and
 * subCreateChild build ten label and text-field pairs plus one message text. handleRequest then
 * copies each field's value into the UI request context under "esm.TextFieldN". beginUIDisplay
 * resolves the fabric, page and zone names, and on the OK action turns the stored values into
 * entries. It merges those entries into the session table and forwards to NewZone or
 * DetailSoftZone. The instance fields localHashTable, tempSessionHashTable and zoneSetName carry
 * state between these steps.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextManager;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Page for specifying zone members by WWN.
 */

public final class SpecifyMembersViewBean extends UIMastHeadViewBeanBase {

    /**
    * The page name.
    */
    public static final String PAGE_NAME = "SpecifyMembers";

    /**
    * The JSP to display the page.
    */
    public static final String DEFAULT_DISPLAY_URL =
                                  "/jsp/reports/SpecifyMembers.jsp";

    // The sub create name null error message.
    static final String SUBCREATE_NAME_NULL_MSG =
                          "SpecifyMembersViewBean.SubCreateChild.Error";

    // The qualified child name null error.
    static final String QUALIFIED_CHILD_NAME_NULL =
                          "SpecifyMembersViewBean.handleRequest.Error";

   // PageTitle Constants.
    public static final String CHILD_PAGE_TITLE   = "SpecifyMembers";

    /**
     * Key set on the page title model by createModel. beginUIDisplay also compares
     * getUIContextAction() against it to decide whether the entered WWNs are collected and the
     * page forwards.
     */
    public static final String CHILD_PAGE_BUTTON_OK =
            "SpecifyMembers.ok";
    /**
     * beginUIDisplay has no branch for this action, so any action other than OK only redisplays
     * the page.
     */
    public static final String CHILD_PAGE_BUTTON_CANCEL =
            "SpecifyMembers.cancel";        
    
    
    // Page Buttons

    /**
     * The OK button.
     */
    public static final String PAGE_BUTTON_LABEL_OK =
       "SpecifyMembers.label.ok";

    /**
     * The Cancel button.
     */
    public static final String PAGE_BUTTON_LABEL_CANCEL =
       "SpecifyMembers.label.cancel";



    // Page Title Children: Name of the XML Config
    static String PAGE_TITLE_SPEC =
        "/xml/table/SpecifyMembersPageTitle.xml";


    /**
     * Static, so one constructor call with debugging on turns it on for every instance. The shown
     * code never sets it back to false.
     */
    public static boolean debugFlag = false;

    /**
     * The numbers 1 to 10 must match the loops in handleRequest and beginUIDisplay, which build
     * child and context names by appending t to "TextField". Adding an eleventh pair needs both
     * loops widened as well as a registration and a creation branch.
     */
    public static final String STATICTEXT_NAME1 = "Text1";
    public static final String TEXTFIELD_NAME1 = "TextField1";
    public static final String STATICTEXT_NAME2 = "Text2";
    public static final String TEXTFIELD_NAME2 = "TextField2";
    public static final String STATICTEXT_NAME3 = "Text3";
    public static final String TEXTFIELD_NAME3 = "TextField3";
    public static final String STATICTEXT_NAME4 = "Text4";
    public static final String TEXTFIELD_NAME4 = "TextField4";
    public static final String STATICTEXT_NAME5 = "Text5";
    public static final String TEXTFIELD_NAME5 = "TextField5";
    public static final String STATICTEXT_NAME6 = "Text6";
    public static final String TEXTFIELD_NAME6 = "TextField6";
    public static final String STATICTEXT_NAME7 = "Text7";
    public static final String TEXTFIELD_NAME7 = "TextField7";
    public static final String STATICTEXT_NAME8 = "Text8";
    public static final String TEXTFIELD_NAME8 = "TextField8";
    public static final String STATICTEXT_NAME9 = "Text9";
    public static final String TEXTFIELD_NAME9 = "TextField9";
    public static final String STATICTEXT_NAME10 = "Text10";
    public static final String TEXTFIELD_NAME10 = "TextField10";
    /**
     * Used only to read the "esm.fromBC" request parameter; every other key in this class spells
     * the "esm." prefix out inline.
     */
    static final String REQ_SCOPE = "esm.";

    /**
     * Entries built from this page's fields, keyed by the WWN text, each holding an Object[3] of
     * {unknown, unknown, WWN}. It is an instance field, so entries stay in it for as long as this
     * bean instance is reused.
     */
    public Hashtable localHashTable = new Hashtable();
    /**
     * After the OK action this is either the table already in the session or localHashTable
     * itself. It is the table written back under "sessionHashTable" before forwarding.
     */
    public Hashtable tempSessionHashTable = new Hashtable();
    /**
     * Filled by beginUIDisplay from the request context or, failing that, from session state. It
     * is then passed on when forwarding to NewZone.
     */
    public String zoneSetName = "";

    /**
     * Keys of the error messages.
     */
    static final String FABRICNAME_IS_NULL =
                "fabricname.is.null";
    /**
     * Resource key of the localized error raised when no primary page name can be found in the
     * request or the session.
     */
    static final String PRIMARYPAGENAME_IS_NULL =
                "primarypagename.is.null";
    /**
     * Resource key of the localized error raised when no source page name can be found, which
     * would leave no page to forward back to.
     */
    static final String SOURCEPAGENAME_IS_NULL =
                "sourcepagename.is.null";
    /**
     * Resource key whose localized text replaces the message of any IllegalArgumentException
     * caught in beginUIDisplay.
     */
    static final String ILLEGAL_ARGUMENT =
            "generic.message.for.illegal.argument";


    /** Child name of the message text. */
    public static final String CHILD_MESSAGE = "Message";

    /**
     * Looked up with the request locale when the CHILD_MESSAGE child is created.
     */
    static final String SPECIFYMEMBERS_MESSAGE =
                            "SpecifyMembers.message";
    /**
     * Localized text placed in the first two slots of every entry, since only the WWN itself is
     * known on this page.
     */
    static final String SPECIFYMEMBERS_UNKNOWN =
                            "SpecifyMembers.unknown";

    // Version control Id.
    static final String sccs_id =
        "@(#)SpecifyMembersViewBean.java 1.9     04/02/12 SMI";


    /**
     * Registers child jato ui components.
     *
     */
    protected final void subRegisterChildren() {
        // Each registration uses the cached class: the first call loads it through loadClass and
        // stores it in the static field, and later calls reuse it. Every name registered here
        // needs a matching branch in subCreateChild.
        registerChild(STATICTEXT_NAME1,
                      ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        // Text fields share the second cache, ccTextFieldClass, which is filled the same way on
        // first use.
        registerChild(TEXTFIELD_NAME1,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);

        registerChild(STATICTEXT_NAME2,
                      ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        registerChild(TEXTFIELD_NAME2,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);


        registerChild(STATICTEXT_NAME3,
                      ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        registerChild(TEXTFIELD_NAME3,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);


        registerChild(STATICTEXT_NAME4,
                      ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        registerChild(TEXTFIELD_NAME4,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);


        registerChild(STATICTEXT_NAME5,
                      ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        registerChild(TEXTFIELD_NAME5,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);

        registerChild(STATICTEXT_NAME6,
                      ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        registerChild(TEXTFIELD_NAME6,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);


        registerChild(STATICTEXT_NAME7,
                      ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        registerChild(TEXTFIELD_NAME7,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);


        registerChild(STATICTEXT_NAME8,
                      ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        registerChild(TEXTFIELD_NAME8,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);


        registerChild(STATICTEXT_NAME9,
                     ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        registerChild(TEXTFIELD_NAME9,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);


        registerChild(STATICTEXT_NAME10,
                      ccStaticTextFieldClass == null ?
                          ccStaticTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
        registerChild(TEXTFIELD_NAME10,
                      ccTextFieldClass == null ?
                          ccTextFieldClass =
                      loadClass("com.sun.web.ui.view.html.CCTextField") :
                      ccTextFieldClass);
        
        // The message child uses the same static text class as the ten labels.
        registerChild(CHILD_MESSAGE,
                ccStaticTextFieldClass == null ?
                    ccStaticTextFieldClass =
                loadClass("com.sun.web.ui.view.html.CCStaticTextField") :
                ccStaticTextFieldClass);         


        // The base class call follows this page's own twenty-one registrations.
        super.subRegisterChildren();
    }

    /**
     * subCreateChild creates child view beans.
     *
     * @param name is the name of the view bean to be created.
     * @return view bean for the specified name.
     */
    protected final View subCreateChild(final String name) {

        // A null or empty name is rejected before any match, with the resource key as the
        // exception message.
        if (name == null || name.equals("")) {
            throw new IllegalArgumentException(SUBCREATE_NAME_NULL_MSG);
        }
        // Each label starts with the resource key "SpecifyMembers.nameN" for its number, for
        // example Text3 gets "SpecifyMembers.name3".
        if (name.equals(STATICTEXT_NAME1)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name1");
            return child;
        } else if (name.equals(STATICTEXT_NAME2)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name2");
            return child;
        } else if (name.equals(STATICTEXT_NAME3)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name3");
            return child;
        } else if (name.equals(STATICTEXT_NAME4)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name4");
            return child;
        } else if (name.equals(STATICTEXT_NAME5)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name5");
            return child;
        } else if (name.equals(STATICTEXT_NAME6)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name6");
            return child;
        } else if (name.equals(STATICTEXT_NAME7)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name7");
            return child;
        } else if (name.equals(STATICTEXT_NAME8)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name8");
            return child;
        } else if (name.equals(STATICTEXT_NAME9)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name9");
            return child;
        } else if (name.equals(STATICTEXT_NAME10)) {
            final CCStaticTextField child =
                new CCStaticTextField(this, name, "SpecifyMembers.name10");
            return child;
        } else if (name.equals(TEXTFIELD_NAME1)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        } else if (name.equals(TEXTFIELD_NAME6)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        } else if (name.equals(TEXTFIELD_NAME2)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        } else if (name.equals(TEXTFIELD_NAME7)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        } else if (name.equals(TEXTFIELD_NAME3)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        } else if (name.equals(TEXTFIELD_NAME8)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        } else if (name.equals(TEXTFIELD_NAME4)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        } else if (name.equals(TEXTFIELD_NAME9)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        } else if (name.equals(TEXTFIELD_NAME5)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        } else if (name.equals(TEXTFIELD_NAME10)) {
            final CCTextField child =
                new CCTextField(this, name, "");
            return child;
        }
        //The message
        else if (name.equals(CHILD_MESSAGE)) {
            // The text is localized when the child is created, using the current HTTP request's
            // locale, so creation needs an active request.
            final CCStaticTextField child =
                new CCStaticTextField(this, name,
                                      LocalizeUtil.getLocalizedString(
                                              SPECIFYMEMBERS_MESSAGE,
                                              UIViewBeanBase.
                                              getHttpRequest().getLocale()));

            return child;
        }
        else {
            // Names not owned by this page go to the base class. A NullPointerException from it is
            // logged rather than passed on.
            debug("Name=" + name);
            try {
                return super.subCreateChild(name);
            } catch (final NullPointerException npe) {
                if (name == null) {
                    debug("name argument is null");
                } else {
                    debug("Null pointer exception:" + name + " : "  + npe);
                }
            }
        }
        // Reached only when the base class call threw a NullPointerException, so the caller then
        // gets null for that child.
        return null;
    }


    /**
     * <p>Create the page title model.  </p>
     *
     * <p> This is called when the page title model does not exist in the
     * current request context. Typically, it is called during the
     * first time or if the session expires.</p>
     */
    CCPageTitleModel createModel() {
        // Builds the model from the XML file at PAGE_TITLE_SPEC, resolved through the servlet
        // context of the current request.
        final RequestContext ctx = RequestManager.getRequestContext();
        final CCPageTitleModel pgModel = new CCPageTitleModel(
                                                ctx.getServletContext(),
                                                PAGE_TITLE_SPEC);

        // Each button child gets its label resource key as its value, for example the
        // "SpecifyMembers.ok" child gets "SpecifyMembers.label.ok".
        pgModel.setValue(CHILD_PAGE_BUTTON_OK,
                         PAGE_BUTTON_LABEL_OK);
        pgModel.setValue(CHILD_PAGE_BUTTON_CANCEL,
                         PAGE_BUTTON_LABEL_CANCEL);
        return pgModel;
    }


    /**
     *
     *        Constructor
     *
     */
    public SpecifyMembersViewBean() {
        // Binds the page name to its JSP.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        // Copies the base class's debugging state into the static flag that the logging in
        // beginDisplay and beginUIDisplay tests.
        if (isDebuggingOn()) {
            debugFlag = true;
        }
    }

    /**
    *
    *               getListeners method returns back the map of the listeners.
    *
    *@return Map
    *
    */
protected final Map getListeners() {
    // Each call builds a new page title model through createModel and binds it to a listener under
    // the page title child name.
    final Map listeners = new HashMap();
    // The listener is bound to this call's own model.
    CCPageTitleModel ptm = createModel();
    listeners.put(CHILD_PAGE_TITLE, new PageTitleInitListener(ptm));
    return listeners;

}

    /**
     * Logs when the flag is on and otherwise leaves display to the base class.
     */
    public final void beginDisplay(final DisplayEvent event) {

        if (debugFlag) {
            System.out.println(
                "Inside SpecifyMembersViewBean beginDisplay");
        }
        super.beginDisplay(event);
    }

/**
 * Passes every child display straight to the base class unchanged.
 */
public boolean beginChildDisplay(final ChildDisplayEvent event)
        throws ModelControlException {
    return super.beginChildDisplay(event);
}

    /**
     * Runs with the name of the invoked view, which must not be null or empty. It stores the ten
     * field values in the UI request context, where beginUIDisplay reads them back with
     * getUIRequestContextValue.
     */
    protected final void handleRequest(
    final String invokedView) {
        if (isDebuggingOn()) {
            snoopParameters();
        }
        if (invokedView == null || invokedView.equals("")) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        }
        debug("get invokedView " + invokedView);
        debug("get action value " + getUIContextAction());

        // Runs t from 1 to 10 inclusive; for example t = 4 reads child "TextField4" and stores its
        // value under "esm.TextField4". The cast holds because subCreateChild creates CCTextField
        // for these names.
        for (int t = 1; t <= 10; t++) {
           final CCTextField c =
            (CCTextField)getChild("TextField" + t);
           debug("Setting TextField " + t + " =" + c.getValue());
           // toString is called on the value directly, so each field must hold a non-null value at
           // this point.
           setUIRequestContextValue("esm.TextField" + t,
                    c.getValue().toString());
        }

        if (debugFlag) {
            debug("getUIContextAction():"  + getUIContextAction() );
        }

        return;
    }

    /**
     * Resolves the names this page needs, then handles the OK action by merging the entered WWNs
     * into the session table and forwarding. Failures in this body end as an error alert on the
     * page rather than propagating.
     */
    protected final void beginUIDisplay(final String s) {
        if (isDebuggingOn()) {
            snoopParameters();
        }

        final HttpServletRequest req = UIViewBeanBase.getHttpRequest();
        // Read from the raw request parameters, not from the UI context, and used only to gate the
        // OK handling below.
        final String fromBC = req.getParameter(REQ_SCOPE + "fromBC");
        // Only logs parameter names; nothing here affects the result.
        final Enumeration values = req.getParameterNames();
        while (values.hasMoreElements()) {
            debug("Values=" + values.nextElement());
        }
        try {

            // The command is computed only to be logged.
            final String command =
                    ActionDescriptor.getCommand(getUIContextAction());
            debug("COMMAND=" + command);

        UIViewBeanBase.getHttpRequest().getLocale();
        // Read the values passed in
        String fabricName = getUIContextValue("esm.fabricName");
        // Fabric, source page and zone come from the UI context, while new zone, zone set and
        // primary page come from the UI request context.
        String sourcePageName = getUIContextValue("esm.sourcePageName");
        String zoneName = getUIContextValue("esm.zoneName");
        String newZoneName = getUIRequestContextValue("newZoneName");
        zoneSetName = getUIRequestContextValue("zoneSetName");
        String primaryPageName = getUIRequestContextValue("primaryPageName");
        // Get the fabric name
        if (fabricName == null || fabricName.equals("")) {
            // get the fabricName from the session state again
            fabricName = (String)getPageSessionAttribute("fabricName");
            // Fallback order is request value, then page session attribute, then UI session
            // context. A value that arrives in the request is saved to both stores, so later
            // requests without it can still find it.
            if (fabricName == null || fabricName.equals("")) {
                fabricName = getUISessionContextValue("fabricName");
            }
        } else {
            // store fabricName in the SessionState
            setPageSessionAttribute("fabricName", fabricName);
            // Fabric, source page, zone and new zone are also saved under an "esm."-prefixed page
            // session key, but the lookup fallbacks read only the unprefixed one.
            setPageSessionAttribute("esm.fabricName", fabricName);
            setUISessionContextValue("fabricName", fabricName);
        }

        // Get the primaryPageName
        if (primaryPageName == null || primaryPageName.equals("")) {
            // get the primaryPageName from the session state again
            primaryPageName = (String)getPageSessionAttribute("primaryPageName");
            // Same fallback as the fabric name: page session attribute first, then the UI session
            // context.
            if (primaryPageName == null || primaryPageName.equals("")) {
                primaryPageName = getUISessionContextValue("primaryPageName");
            }
        } else {
            // store primaryPageName in the SessionState
            setPageSessionAttribute("primaryPageName", primaryPageName);
            setUISessionContextValue("primaryPageName", primaryPageName);
        }

        // Get the SourcePageName
        if (sourcePageName == null || sourcePageName.equals("")) {
            // get the sourcePageName from the session state again
            sourcePageName = (String)getPageSessionAttribute("sourcePageName");
            // Same fallback again; the source page name later decides where the OK action
            // forwards.
            if (sourcePageName == null || sourcePageName.equals("")) {
                sourcePageName = getUISessionContextValue("sourcePageName");
            }
        } else {
            // store sourcePageName in the SessionState
            setPageSessionAttribute("sourcePageName", sourcePageName);
            setPageSessionAttribute("esm.sourcePageName", sourcePageName);
            setUISessionContextValue("sourcePageName", sourcePageName);
        }
            // Fabric, primary page and source page are required after the fallbacks. Each missing
            // one raises ApplicationErrorException with a localized message and an
            // IllegalArgumentException as cause. The final catch receives it and shows it through
            // setErrorAlert.
            if (fabricName == null || fabricName.equals("")) {
                final Exception cause =
                    new IllegalArgumentException(
                    LocalizeUtil.getLocalizedString(
                    FABRICNAME_IS_NULL,
                    UIViewBeanBase.getHttpRequest().getLocale()));
                throw new ApplicationErrorException(
                            cause.getMessage(),
                            cause);
            }
            if (primaryPageName == null || primaryPageName.equals("")) {
                final Exception cause =
                    new IllegalArgumentException(
                    LocalizeUtil.getLocalizedString(
                PRIMARYPAGENAME_IS_NULL,
                UIViewBeanBase.getHttpRequest().getLocale()));
                throw new ApplicationErrorException(
                            cause.getMessage(),
                            cause);
            }
            if (sourcePageName == null || sourcePageName.equals("")) {
                final Exception cause =
                    new IllegalArgumentException(
                    LocalizeUtil.getLocalizedString(
                SOURCEPAGENAME_IS_NULL,
                UIViewBeanBase.getHttpRequest().getLocale()));
                throw new ApplicationErrorException(
                            cause.getMessage(),
                            cause);
            }

        // get the zoneName
        if (zoneName == null || zoneName.equals("")) {
            // get the zoneName from the session state again
            zoneName = (String)getPageSessionAttribute("zoneName");
            // Zone, new zone and zone set names are optional: they use the same fallbacks but are
            // never checked, so they can stay null or empty.
            if (zoneName == null || zoneName.equals("")) {
                zoneName = getUISessionContextValue("zoneName");
            }
        } else {
            // store zoneName in the SessionState
            setPageSessionAttribute("zoneName", zoneName);
            setPageSessionAttribute("esm.zoneName", zoneName);
            setUISessionContextValue("zoneName", zoneName);
        }

        // get the newZoneName
        if (newZoneName == null || newZoneName.equals("")) {
            // get the newZoneName from the session state again
            newZoneName = (String)getPageSessionAttribute("newZoneName");
            if (newZoneName == null || newZoneName.equals("")) {
                newZoneName = getUISessionContextValue("newZoneName");
            }
        } else {
            // store newZoneName in the SessionState
            setPageSessionAttribute("newZoneName", newZoneName);
            setPageSessionAttribute("esm.newZoneName", newZoneName);
            setUISessionContextValue("newZoneName", newZoneName);
        }

        // get the zoneSetName
        if (zoneSetName == null || zoneSetName.equals("")) {
            // get the zonesetname from the session state again
            zoneSetName = (String)getPageSessionAttribute("zoneSetName");
            if (zoneSetName == null || zoneSetName.equals("")) {
                zoneSetName = getUISessionContextValue("zoneSetName");
            }
        } else {
            // store zoneSetName in the SessionState
            setPageSessionAttribute("zoneSetName", zoneSetName);
            setUISessionContextValue("zoneSetName", zoneSetName);
        }

            // The base display step runs after all names are resolved and before any forward.
            super.beginUIDisplay(s);


            // Collects entries only for the OK action, and not when the request parameter
            // esm.fromBC is "true". A missing fromBC counts as not "true", because
            // "true".equals(null) is false.
            if (getUIContextAction().equals(CHILD_PAGE_BUTTON_OK)
                   && (!"true".equals(fromBC))) {
                String testValue = "";
                String selectedPorts = "";
                // Checks all ten values and skips null, empty and the "[Enter WWN]" placeholder.
                // Each remaining value becomes an entry keyed by itself, so if fields 1 and 3 hold
                // the same WWN only one entry results.
                for (int t = 1; t <= 10; t++) {
                    testValue = getUIRequestContextValue("esm.TextField" + t);
                    //do check on testValue
                    if (testValue == null || testValue.equals("") ||
                        testValue.equals("[Enter WWN]")) {
                        // don't choose dummy entries
                    } else {
                        // store the values in the Hash Table

                        final Object[] obj = new Object[3];
                        // The unknown text is localized again for every entry with the request
                        // locale.
                        final String unknownStr =
                        LocalizeUtil.getLocalizedString(
                        SPECIFYMEMBERS_UNKNOWN,
                        UIViewBeanBase.getHttpRequest().getLocale());
                        obj[0] = unknownStr;
                        obj[1] = unknownStr;
                        obj[2] = testValue;
                        localHashTable.put(testValue, obj);
                    } //end of else
                } //end of for loop
                // get the objects from the session
                if (req.getSession().getAttribute("sessionHashTable") != null) {
                    if (debugFlag) {
                        System.out.println("attached sessionHashTable found," +
                        " going to retrieve");
                    }
                    tempSessionHashTable = (Hashtable)
                        req.getSession().getAttribute("sessionHashTable");
                    // add the element to the tempSessionHashTable
                    final Enumeration keys = localHashTable.keys();
                    Object key = null;
                    Object record = null;
                    while (keys.hasMoreElements()) {
                        key = keys.nextElement();
                        // A WWN already present in the session table leaves that table unchanged
                        // for this key.
                        if (tempSessionHashTable.containsKey(key)) {
                            // key is already stored.
                        } else {
                               record = localHashTable.get(key);
                               tempSessionHashTable.put(key, record);
                        } //end of else loop
                  } // end of while loop

                } else {
                    // The session attribute, tempSessionHashTable and localHashTable now refer to
                    // the same Hashtable object, so later changes to one are seen through the
                    // others.
                    tempSessionHashTable = localHashTable;
                    if (debugFlag) {
                        System.out.println("No sessionHashTable found, " +
                        "going to attach one");
                    }
                    req.getSession().setAttribute("sessionHashTable",
                        localHashTable);
                }
                // Values set on this request context are carried to the target page through
                // getHttpQueryString when forwarding.
                final UIContext uic = UIContextManager.getUIRequestContext(
                                    getRequestContext().getRequest());
                // forward back to the page this one was opened from

                if (sourcePageName.equals("/esm/reports/NewZone")) {
                    // For NewZone the fabric, new zone name, zone set name and primary page name
                    // are passed on. The merged table is bound in the session, and the method
                    // returns right after forwarding.
                    uic.setValue("esm.fabricName", fabricName);
                    uic.setValue("esm.newZoneName", newZoneName);
                    uic.setValue("esm.zoneSetName", zoneSetName);
                    uic.setValue("esm.primaryPageName",
                                              primaryPageName);
                    // Removing and then setting the attribute binds the merged table under the
                    // same session name.
                    req.getSession().removeAttribute("sessionHashTable");
                    req.getSession().setAttribute("sessionHashTable",
                                                  tempSessionHashTable);
                    forwardToUrl(sourcePageName, uic.getHttpQueryString());
                    return;
                } else if (sourcePageName.equals(
                            "/esm/reports/DetailSoftZone")) {
                    // For DetailSoftZone only the fabric and zone names are passed on. Any other
                    // source page name gets no forward, and this page is displayed again.
                    uic.setValue("esm.fabricName", fabricName);
                    uic.setValue("esm.zoneName", zoneName);
                    req.getSession().removeAttribute("sessionHashTable");
                    req.getSession().setAttribute("sessionHashTable",
                                      tempSessionHashTable);
                    forwardToUrl(sourcePageName, uic.getHttpQueryString());
                    }
            }
        } catch (final IllegalArgumentException e) {
            // Replaces the message with the generic localized text but keeps the original stack
            // trace, then reports it as an error alert.
            e.printStackTrace();
            final StackTraceElement [] st = e.getStackTrace();
            final Exception newE = new
                    Exception(
                LocalizeUtil.getLocalizedString(
                     ILLEGAL_ARGUMENT,
                UIViewBeanBase.getHttpRequest().getLocale()));
            newE.setStackTrace(st);
            setErrorAlert(newE.getMessage(), newE);
        } catch (final ThreadDeath td) {
            // Rethrown so that stopping the thread is not swallowed by the Throwable catch below.
            throw td;
        } catch (final Throwable t) {
            // Any other failure, including the ApplicationErrorException from the required name
            // checks, becomes an error alert that keeps its own message.
            t.printStackTrace();
            setErrorAlert(t.getMessage(), t);

        }
    }
    /**
     * Cached classes of the registered child views.
     */

    static Class ccStaticTextFieldClass;
    /**
     * Static, so all instances share these classes once subRegisterChildren has loaded them.
     */
    static Class ccTextFieldClass;

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, which lets the
     * registration expressions call it without a try block.
     */
    static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        } catch (final ClassNotFoundException ce) {
            throw new NoClassDefFoundError(ce.getMessage());
        }

    }

}
