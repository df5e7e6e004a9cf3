package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.command.CommandException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.model.RKInlineAlertModel;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.Logger;
import com.sun.netstorage.mgmt.esm.ui.util.Printer;
import com.sun.netstorage.mgmt.esm.ui.util.Timestamp;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTableInterface;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCRadioButton;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class is the baseclass for all ESM View Beans.
 * <p>
 * <br>Code to manage UIViewBean navigation is integrated here
 * <br>Code to manage UIViewBean model data is integrated here
 * <br>Code to manage UIViewBean view data is integrated here
 */
public abstract class UIViewBeanBase extends ViewBeanBase
    implements Localizable {

    // Profiling and debugging flags, set from request parameters
    private static boolean profiling = false ;
    private static boolean debugging = false ;

    private static final String PROFILING = "profiling" ; // Web parameter
    private static final String DEBUGGING = "debugging" ; // Web parameter
    private static final String UNIDENTIFIED_CODE = "unidentified code";

    // Define the session attribute key for the inline alert model
    private static final String INLINE_ALERT = "InlineAlert" ;

    public static final String CHILD_ALERT = "Alert";

    // Child fields
    private RKInlineAlertModel iaModel = new RKInlineAlertModel();
    private String inPageComment = null ;
    private String thisPageName ;

    // Flag for Tracing
    private static final String TRACE_FLAG = "esm.trace";

    // Page title child view
    public static final String CHILD_PAGE_TITLE = "PageTitle";

    // Page title model for this view
    private CCPageTitleModel PAGE_TITLE_MODEL;

    public static final String CHILD_OK_BUTTON = "OkButton";
    public static final String CHILD_RESET_BUTTON = "ResetButton";
    public static final String CHILD_CANCEL_BUTTON = "CancelButton";
    public static final String CHILD_CLOSE_BUTTON = "CloseButton";
    public static final String CHILD_WIZARD_LAUNCHER_BUTTON =
        "WizardLaunchButton";

    // Static constants for the trinket keys
    public static final String BUTTON_OK_TRINKET = "button.ok";
    public static final String BUTTON_RESET_TRINKET = "button.reset";
    public static final String BUTTON_CANCEL_TRINKET = "button.cancel";
    public static final String BUTTON_CLOSE_TRINKET = "button.close";

    // Attribute for saving List of Timestamp objects
    private static final String TIMESTAMPS = "UIViewBeanBase.timestampList";

    private ViewInitManager viewInitManager      = new ViewInitManager();
    private UIViewBeanNavManager vbNavMgr        = new UIViewBeanNavManager();

    // Source Control Identifier
    static final String sccs_id = "@(#)UIViewBeanBase.java 1.77     04/04/05 SMI";

    /**
     *
     * Constructor
     * @param view <code>View</code>
     * @param name <code>String</code>
     */
    public UIViewBeanBase(View view, String name) {
        super(view, name);
        // Always construct with arrays
        setTimestampList(new ArrayList());
        startTimingSection("Construct " + getClass().getName() +
           " for " + name);
        endTimingSection();
    } // construct (View, String)

   /**
     * Constructor
     * <p>
     * Constructor that specifies the page name and sets a default
     * display URL. The specified default display URL should be the JSP
     * page for the given view bean.
     *
     * @param pageName String : the JSP page name that the ViewBean corresponds
     * to
     *
     * @param defaultDisplayUrl String : the default display page URL
     *
     */
    public UIViewBeanBase(String pageName, String defaultDisplayUrl) {
        super(pageName);
        // Always construct with arrays
        setTimestampList(new ArrayList());
        startTimingSection("Construct " + getClass().getName() +
            " for " + pageName);
        this.thisPageName = pageName;
        setDefaultDisplayURL(defaultDisplayUrl);
        endTimingSection();
    }

    /**
     * Sets the request context for this page.
     * <p>
     * 1. Catch debugging and profiling info from request
     * 2. Create and initialize the view init listeners
     *
     * @param reqCtx
     */
    public void setRequestContext(RequestContext reqCtx) {
        super.setRequestContext(reqCtx);
        HttpServletRequest request = reqCtx.getRequest();

        // Set current locale to use in exceptions
        EsmUIException.setLocale(request.getLocale());

         if (null != request.getParameter(PROFILING)) {
             if ("true".equals(request.getParameter(PROFILING))) {
                 profiling = true ;
                 System.out.println(
                    "PROFILING FLAG IS TRUE:" +
                    request.getParameter(PROFILING));
             } else {
                 profiling = false ;
                 // Remove the time lists
                 setTimestampList(null);
                 System.out.println(
                    "PROFILING FLAG IS FALSE:" +
                    request.getParameter(PROFILING));
             } // if ("true".equals(first parameter))
         } // if (null != request.getParameter(parm))

         if (null != request.getParameter(DEBUGGING)) {
             if ("true".equals(request.getParameter(DEBUGGING))) {
                 debugging = true ;
                 System.out.println(
                    "DEBUGGING FLAG IS TRUE:" +
                    request.getParameter(DEBUGGING));
             } else {
                 debugging = false ;
                 System.out.println(
                    "DEBUGGING FLAG IS FALSE:" +
                    request.getParameter(DEBUGGING));
             } // if ("true".equals(first parameter))
             AppServletBase.setDebug(debugging) ;
         } // if (null != request.getParameter(parm))

        // Initialize the ViewInitListeners
        createViewInitListeners();
        createListeners(getListeners());
        initViewInitListeners();
        registerViewInitListeners();
    } // setRequestContext

    /**
     * Register a list of child views to be displayed.
     * <p>
     * <br>
     * This is the set of all child view that will display on the JSP page.
     */
    protected void registerChildren() {
        // Service Alert (CCAlertInline) view
        registerChild(CHILD_ALERT, CCAlertInline.class);
        subRegisterChildren();
    } // registerChildren

    protected View createChild(String name) {
        // Should not be called with null name
        if (name == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "name supplied to createChild is null"));
        } // if

        // Check for View registered for the names
        View view = viewInitManager.createView(this, name);
        if (view != null) {
            return view;
        } // if

        // Handle system views missing from contained views
        if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(
                this, name, null);
            child.setValue(iaModel.getCategory());
            child.setSummary(iaModel.getSummary(), iaModel.getSummaryParams());
            child.setDetail(iaModel.getDetail(), iaModel.getDetailParams());
            return child;
        } // if


        return subCreateChild(name) ;

    } // createChild

    protected void subRegisterChildren() {
        // Default is to do nothing
    } // subRegisterChildren

    protected View subCreateChild(String name) {
        // Should not be called with null name
        if (name == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "name supplied to createChild is null"));
        } // if

        // Handle system views missing from contained views
        return null;

    } //subCreateChild

    /**
     * Perform the initialization steps required before any page view
     * operations are performed.
     * <p>
     * This method handles profiling and the common page initializations.
     */
    public void beginDisplay(DisplayEvent event) {
        RequestContext reqCtx = getRequestContext();
        HttpServletRequest request = reqCtx.getRequest() ;
        UIContextManager.setContext(request);

        String action = UIContextManager.getAction(request);

        System.out.println("Begin DISPLAY for '" + thisPageName + "'");

        // Get the inline alert panel
        HttpSession sess = request.getSession();
        RKInlineAlertModel m
                = (RKInlineAlertModel) sess.getAttribute(INLINE_ALERT);
        if (m != null) {
            // Copy the model to iaModel
            setInlineAlert(m.getCategory(), m.getSummary(), m.getSummaryParams()
                    , m.getDetail(), m.getDetailParams());
            // remove it from the session so it will not reappear
            sess.removeAttribute(INLINE_ALERT);
        } // if

        try {
            beginUIDisplay(action);
            populateModels(action);
        } catch (RemoteServiceException ase) {
            setErrorAlert("Problem with Asset Service", ase);
        } catch (ApplicationErrorException aee) {
            setErrorAlert("ESM Application problem", aee);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            t.printStackTrace();
            setErrorAlert("ESM Application problem", t);
        } // try-catch ApplicationService

    } // beginDisplay(DisplayEvent)

    public void endDisplay(DisplayEvent de) {
        if( isProfilingOn() ) {
            System.out.println(UIViewBeanBase.getTimingReport()) ;
        }

        System.out.println(
            "Done with DISPLAY for '" + thisPageName +  "'\n" +
            "======================   DONE   =======================\n\n") ;
   } // endDisplay

    /**
     * Override to create listeners for the ViewInitManager.
     * Do nothing by default.
     */
    protected void createViewInitListeners() {
        // Default is to do nothing
    } //  createViewInitListeners

    /**
     * Override to provide listeners (for display fields) to the view bean
     * if the default (use value from ViewInitListener) does not work.
     * Return null by default.
     */
    protected Map getListeners() {
        return null;
    } // getListeners

    private void createListeners(Map listeners) {
        viewInitManager.createListeners(listeners);
    } // createListeners

    protected final void createViewInitListener(
        String viewName, AbstractViewInitListener viewInitLsnr) {
        viewInitManager.addListener(viewName, viewInitLsnr);
    } // createViewInitListener




    /**
     *  Register all the views for the ViewInitListeners
     *
     */
    private void registerViewInitListeners() {
        viewInitManager.registerAllViews(this);
    } // registerViewInitListeners

    private void initViewInitListeners() {
        viewInitManager.initAllModels();
    } // initViewInitListeners

    private void populateViewInitListeners() {
        // Basic population
        viewInitManager.populateAllModels();
    }

    // Support for Asset Navigation Test code and/or routing to test cases
    protected void forward(String invokedView) {
        vbNavMgr.doJ2eeForward(this, invokedView);
    }

    protected void forwardToUrl(String url, String queryString) {
        HttpServletRequest request = this.getRequestContext().getRequest();
        HttpServletResponse response = this.getRequestContext().getResponse();
        vbNavMgr.doJ2eeForward(request, response, url, queryString);
    }

    // Support for Asset Navigation Test code and/or routing to test cases
    protected String getTarget(String sourceEvent) {
        return UIViewBeanNavManager.getTarget(sourceEvent);
    }

    /** Perform a ViewBean forward from the current ViewBean to the ViewBean
     *  identified by the given pageName, and set the specified child to be
     *  the one named by childName.
     *
     *  @param pageName - the name of the ViewBean to which the current
     *      ViewBean should forward.
     *  @param childName - the name of the child of the ViewBean to which the
     *      current ViewBean forwards that is to be the CSOC event.
     */
    protected void forward(String pageName, String childName) {
        vbNavMgr.doJ2eeForward(this, pageName + "." + childName);
    }

    protected void handleRequest(String invokedView) {
        prepareModelInSourceView(invokedView);
    } // handleRequest

    /**
     * The request handling of the pages that override this method rather than
     * handleRequest(String); handleRequest(String) calls it with the invoked view.
     */
    protected void prepareModelInSourceView(String qualifiedChildName) {
    } // prepareModelInSourceView

    protected String setTargetPage(HttpServletRequest request, String determinant) {
        // Default is to keep the same target page
        return determinant;
    } // setTargetPage

    protected void populateModels(String action) {
        // Basic population
        populateViewInitListeners();
    }

    public void handleRequest(Object anInvocation) throws Exception {
        System.out.println("Handle SUBMIT phase...");

        RequestContext reqCtx = getRequestContext() ;
        HttpServletRequest request = reqCtx.getRequest() ;

        String invokedView = vbNavMgr.getInvokedViewName(this, anInvocation);

        UIContextManager.setContext(this, invokedView, request);

        // Do Subclass specific Request operations
        handleRequest(invokedView);

        try {
            // Submit the event to the framework
            super.handleRequest(anInvocation) ;
            System.out.println(
                "Done with SUBMIT phase...Context:\n" + getUIContextString());
        } catch (CommandException ce) {
            // Perform Request shifting automatically
            String newTargetPage = setTargetPage(request, invokedView);
            if (newTargetPage != null) {
                forward(newTargetPage);
            } // if
            System.out.println(
                "Done with SUBMIT phase...Context:\n" + getUIContextString());
        } // try-catch
    } // handleRequest

    /**
     * The method that is protected and must be implemented
     * to provide UI display init.
     */
    protected void beginUIDisplay(String action) {
        if (action == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "action supplied to beginUIDisplay is null"));
        } // if
        performAction(action);
    } // beginUIDisplay

    /**
     * The display init of the pages that override this method rather than beginUIDisplay;
     * beginUIDisplay calls it.
     */
    protected void performAction(String action) {
    } // performAction

    protected final void mapActionTableName(
        String csocEvent, String tableMode, String targetPage) {
        vbNavMgr.normalizeInvokedViewName(csocEvent, tableMode, targetPage);
    } // mapActionTableName

    /** Return name of asset for a given id or identity.
     *  If the identity cannot be resolved, the id itself is returned.
     */
    public static String getAssetName(String id) {
        String assetName = "";
        if (id != null && !"".equals(id)) {
            try {
                IdentityResolver idResolver =
                    (IdentityResolver) ServiceLocator.getService(
                        IdentityResolver.class);
                Identity mid = Identity.reconstitute(id);
                Identity nid =
                    idResolver.getAlternateIdentifier(
                        mid,
                        (IdentityType.DISPLAY_NAME));
                assetName = (nid == null) ? "" : nid.getValue();
            } catch (ServiceException se) {
                throw new RemoteServiceException(
                    getLocalizedMessage("failure.identity.for", new String[] {id}),
                    se);
            } catch (IdentityException ie) {
                System.err.println(getLocalizedMessage("failure.identity.for", new String[] {id}));
                assetName = id;
            } catch (RemoteException re) {
                throw new RemoteServiceException(
                    getLocalizedMessage("failure.identity.for", new String[] { id }), re);
            } catch (IdentityResolutionException ire) {
                throw new RemoteServiceException(
                    getLocalizedMessage("failure.identity.for", new String[] { id }), ire);
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                throw new ApplicationErrorException(
                    getLocalizedMessage("failure.application.for", new String[] { id }), t);
            } // try-catch IdentityResolver
        } else {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "assetId must not be null or empty String."));
        } // if - else param has correct value
        return assetName;
    } // getAssetName

    /** Return name of assets for a given array of ids or identities.
     *  If an identity cannot be resolved, the ids themselves are returned.
     */
    public static String[] getAssetNames(String[] ids) {
        String[] assetNames  = null;
        if (ids != null) {
            String currentID = null;
            try {
                // First get an IdentityResolver
                IdentityResolver idResolver =
                    (IdentityResolver) ServiceLocator.getService(
                        IdentityResolver.class);

                ArrayList list = new ArrayList() ;
                for( int i = 0 ; i < ids.length ; i++ ) {
                    currentID = ids[i];
                    Identity mid = Identity.reconstitute(currentID);
                    Identity nid = idResolver.getAlternateIdentifier(
                        mid,
                        (IdentityType.DISPLAY_NAME));
                    String v = (nid == null) ? "" : nid.getValue();
                    list.add( v ) ;
                } // for( i < ids.length )
                assetNames = (String[]) list.toArray( new String[0] ) ;
            } catch (ServiceException se) {
                throw new RemoteServiceException(
                    getLocalizedMessage("failure.identity.for", new String[] { currentID }), se);
            } catch (IdentityException ie) {
                System.err.println(getLocalizedMessage("failure.identity.for", new String[] { currentID }));
                assetNames = ids;
            } catch (RemoteException re) {
               throw new RemoteServiceException(
                    getLocalizedMessage("failure.identity.for", new String[] { currentID }), re);
            } catch (IdentityResolutionException ire) {
                throw new RemoteServiceException(
                    getLocalizedMessage("failure.identity.for", new String[] { currentID }), ire);
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                throw new ApplicationErrorException(
                    getLocalizedMessage("failure.application.for", new String[] { currentID }), t);
            } // try-catch IdentityResolver
        } else {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "assetIds must not be null."));
        } //if
        return assetNames;
    } //getAssetNames

    /**
     * Vector from ID to display Name based on available state information
     * @param id
     * @return displayName
     */
    public String getCurrentDisplayName(String id) {
        String name = getCurrentDisplayName();

        if (name == null || name.length() == 0) {
            name = getAssetName(id);
        } // if

        return name;
    } // getCurrentDisplayName

    /**
     * Get the display name from the ElementDetails object.
     * <p>
     * This method extracts the display name from the control properties
     * of the ElementDetails object and returns it to the caller. Some error
     * checking is done to check for errors in extracting the name.
     */
    public static String getDisplayName(ElementDetails elementDetails)
                        throws IllegalArgumentException,
                               ApplicationErrorException,
                               RemoteServiceException {

        PropertyMap propertyMap = null;
        Property prop = null ;
        try {

            propertyMap = elementDetails.getControlProperties();
            prop = propertyMap.get("displayName");
            String displayName = prop.getLocalizedValue() ;
            if (displayName != null && displayName.length() != 0) {
                return displayName;
            } else {
                throw new RemoteServiceException("failure.identity");
            }
        }
        catch (NullPointerException npe) {
            if (elementDetails == null) {
                throw new IllegalArgumentException(
                 "ElementDetails argument must be non-null");
            } else if (propertyMap == null) {
                throw new ApplicationErrorException(
                 new UnsupportedOperationException(
                  "No control properties are available for details object"));
            } else if (prop == null) {
                throw new ApplicationErrorException(
                 new IllegalStateException(
                  "No property for DISPLAY_NAME in control properties"));
            } else {
                throw npe;
            }
        }
    } // getDisplayName

    /**
     *
     *  get Current DisplayName
     *
     */
    public String getCurrentDisplayName() {
        String displayName = getUIRequestContextValue(
            "displayName");
        if (displayName != null && displayName.length() != 0) {
            return displayName;
        }
        return null;
    } // getCurrentDisplayName

    /**
     * Save DisplayName in Page Session.
     * <p>
     * The display name is copied from the Page Session to the UIContext
     * by addDisplayNameFromPageToRequest.
     *
     * @param displayName The display name to stored in the page.
     */
    public void saveDisplayNameInPage(String displayName) {
        setPageSessionAttribute("displayName", displayName);
    } // saveDisplayNameInPage

    /**
     * Add the actual DisplayName to the request context from the page session.
     */
    public void addDisplayNameFromPageToRequest() {
        String dispName = (String)
            getPageSessionAttribute("displayName");
        if (dispName != null)
            setUIRequestContextValue(
                "displayName", dispName);
        else
            System.err.println("WARNING: DisplayName is null");
    } //  addDisplayNameFromPageToRequest

    protected Locale getLocale() {
        return getHttpRequest().getLocale();
    }
    protected static String getLocalizedMessage(String message) {
        return LocalizeUtil.getLocalizedMessage(message,
                                                getHttpRequest().getLocale());
    }

    protected static String getLocalizedMessage(String message, String arg) {
            return LocalizeUtil.getLocalizedMessage(
                        message,
                        new String[]{arg},
                        getHttpRequest().getLocale());
    }

    protected static String getLocalizedMessage(String message,
                                                String[]args) {
            return LocalizeUtil.getLocalizedMessage(message,
                                                    args,
                                                    getHttpRequest().getLocale());
    }

    protected void setPageTitleText(String pageTitle) {
        PAGE_TITLE_MODEL.setPageTitleText(pageTitle);
    }

    /**
     * Set up the Page Title model for this view
     * @return Page Title Model object
     */
    protected CCPageTitleModel createPageTitleModel(String pageModelXML,
                                                    String[] buttons) {

        PAGE_TITLE_MODEL = new CCPageTitleModel(RequestManager.getRequestContext().getServletContext(), pageModelXML);
        // Conditionally add the supplied buttons
        if (buttons != null)
            for (int i = 0; i < buttons.length; i++) {
                if (CHILD_OK_BUTTON.equals(buttons[i]))
                    PAGE_TITLE_MODEL.setValue(CHILD_OK_BUTTON,
                        BUTTON_OK_TRINKET);
                else if (CHILD_RESET_BUTTON.equals(buttons[i]))
                    PAGE_TITLE_MODEL.setValue(CHILD_RESET_BUTTON,
                        BUTTON_RESET_TRINKET);
                else if (CHILD_CANCEL_BUTTON.equals(buttons[i]))
                    PAGE_TITLE_MODEL.setValue(CHILD_CANCEL_BUTTON,
                        BUTTON_CANCEL_TRINKET);
                else if (CHILD_CLOSE_BUTTON.equals(buttons[i]))
                    PAGE_TITLE_MODEL.setValue(CHILD_CLOSE_BUTTON,
                        BUTTON_CLOSE_TRINKET);
        } // for
        return PAGE_TITLE_MODEL;
    } // createPageTitleModel

    /**
     * Sets the "stubdata" value from the request or session into the
     * UIContext and saves it in the session.
     *
     * @param uic <code>UIContext</code>
     * @return <code>UIContext</code> with uc key "stubdata" and value
     */
   protected static UIContext setStubData(UIContext uic) {
        HttpServletRequest request = getHttpRequest();
        String showStubData = request.getParameter("stubdata");
        if (showStubData == null) {
            showStubData = (String) request.getSession().getAttribute("stubdata");
        }
        if (showStubData == null) {
            showStubData = "false";  // Default to false
        } else if ("".equals(showStubData)) {
            // Translate attribute set with no value to "true"
            showStubData = "true";
        }
        uic.setValue("stubdata", showStubData);
        // Set the Session Attribute
        request.getSession().setAttribute("stubdata", showStubData);
        return uic;
    } // setStubData


    ////////////////////////////////////////////////////////////////////////////
    /// Methods to manage the UIContext of a ViewBean                           ///
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Set the UIContext view scope.
     * @param scopename Name of the view of the UIContext in which this
     * entry is being entered.
     */
    protected final void setUIContextScope(String scopename) {
        UIContextManager.setScope(
            scopename,
            this.getRequestContext().getRequest()
        ) ;
    } // setUIContextScope

    protected final void setUIContextAction(String actionName){
        UIContextManager.setAction(
            actionName,
            this.getRequestContext().getRequest()
        ) ;
    } // setUIContextAction

    /**
     * This method sets the selected rows in the page.
     * @param keys
     */
    protected final void setUIContextSelectedRows(String[] keys) {
        UIContextManager.setSelectedRows(keys,
                                         this.getRequestContext().getRequest());
    } // setUIContextSelectedRows

    protected final void setUIRequestContextValue(String key, String value) {
        UIContextManager.setUIRequestContextValue(
            key, value, this.getRequestContext().getRequest());
    } // setUIRequestContextValue(String,String)

    /**
     * This method sets the array of values for the key provided
     * under the request scope.
     * @param key specified key
     * @param values array of values for the key
     */
    protected final void setUIRequestContextValues(String key,
                                       String[] values) {
        UIContextManager.setUIRequestContextValues(
            key, values, this.getRequestContext().getRequest());
    } // setUIRequestContextValues

    protected final void setUISessionContextValue(String key, String value) {
        UIContextManager.setUISessionContextValue(
            key, value, this.getRequestContext().getRequest());
    } // setUISessionContextValue(String,String)

    protected final void setUISessionContextValues(String key, String[] values) {
        UIContextManager.setUISessionContextValues(
            key, values, this.getRequestContext().getRequest());
    } // setUISessionContextValues(String,String[] )

////////////////////// Generic Set/Get/Remove routines ///////////////////////////////

    protected final void setUIContextValue(String key, String value) {
        UIContextManager.setUIContextValue(
            key, value, this.getRequestContext().getRequest());
    } // setUIContextValue(String,String)

    protected final void setUIContextValues(String key, String[] values) {
        UIContextManager.setUIContextValues(
            key, values, this.getRequestContext().getRequest());
    } // setUIContextValues(String,String[])


    protected final String getUIContextScope() {
        return UIContextManager.getScope(
            this.getRequestContext().getRequest()
        ) ;
    } // getUIContextScope

    /**
     * The scope, decoded or as it was given.
     */
    protected final String getUIContextScope(boolean decoding) {
        return UIContextManager.getScope(getRequestContext().getRequest(),
                decoding);
    }

    protected final String getUIContextAction() {
        return UIContextManager.getAction(
            this.getRequestContext().getRequest()
        ) ;
    } // getUIContextAction

    /**
     * This method gets the selected rows in the page.
     * @return String[] of selected rows
     */
    protected final String[] getUIContextSelectedRows() {
        return UIContextManager.getSelectedRows(this.getRequestContext().getRequest()) ;
    } // getUIContextSelectedRows

    protected final String getUIRequestContextValue(String key) {
        return UIContextManager.getUIRequestContextValue(
            key, this.getRequestContext().getRequest());
    } // getUIRequestContextValue

    protected final String[] getUIRequestContextValues(String key) {
        return UIContextManager.getUIRequestContextValues(
            key, this.getRequestContext().getRequest());
    } // getUIRequestContextValues

    protected final String getUISessionContextValue(String key) {
        return UIContextManager.getUISessionContextValue(
            key,this.getRequestContext().getRequest());
    } // getUISessionContextValue

    protected final String[] getUISessionContextValues(String key) {
        return UIContextManager.getUISessionContextValues(
            key,this.getRequestContext().getRequest());
    } // getUISessionContextValues

    protected final String getUIContextValue(String key) {
        return UIContextManager.getUIContextValue(
        key,this.getRequestContext().getRequest());
    } // getUIContextValue

    protected final String[] getUIContextValues(String key) {
        return UIContextManager.getUIContextValues(
        key,this.getRequestContext().getRequest());
    } // getUIContextValues

    protected final String getUIContextString() {
          return UIContextManager.getUIContextString(
          this.getRequestContext().getRequest());
      } // getUIContextString()

    protected final String getUIContextQueryString() {
          return UIContextManager.getHttpQueryString(
            this.getRequestContext().getRequest());
    } // getUIContextQueryString

    protected final String getUIContextString(String key) {
          return UIContextManager.getUIContextString(
          key,this.getRequestContext().getRequest());
      } // getUIContextString(String)

    protected final String [] getUIContextKeys() {
          return UIContextManager.getUIContextAll(
          this.getRequestContext().getRequest()).getKeys() ;
    } // getUIContextKeys

    protected void clearUIRequestContext() {
         UIContextManager.clearUIRequestContext(
             this.getRequestContext().getRequest());
    } // clearUIRequestContext

    protected void clearUISessionContext() {
         UIContextManager.clearUISessionContext(
             this.getRequestContext().getRequest());
    } // clearUISessionContext


    public final void removeFromUIContext(String key) {
        UIContextManager.remove(key,this.getRequestContext().getRequest()) ;
    } // removeFromUIContext

    public final void removeFromUIRequestContext(String key) {
        UIContextManager.remove("esm." + key,this.getRequestContext().getRequest()) ;
    } // removeFromUIRequestContext

    public final void removeFromUISessionContext(String key) {
        UIContextManager.remove("esm.sess." + key,this.getRequestContext().getRequest()) ;
    } // removeFromUISessionContext

    ////////////////////////////////////////////////////////////////////////////
    /// End of methods to manage the UIContext of a ViewBean                        ///
    ////////////////////////////////////////////////////////////////////////////


    public static void setTimestampList(List list) {
        try {
            RequestManager.getRequest().setAttribute(TIMESTAMPS, list);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            // do nothing
        } // try-catch
    } // setTimestampList

    static List getTimestampList() {
        try {
            return (List) RequestManager.getRequest().getAttribute(TIMESTAMPS);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            return null;
        } // try-catch
    } // getTimestampList

    public static void startTimingSection(String label) {
        List timestampList = getTimestampList();
        if (timestampList != null) {
            timestampList.add(new Timestamp(label));
        } // if

        if (isDebuggingOn() &&
            !UNIDENTIFIED_CODE.equals(label)) {
            System.out.println(label + '\n');
        } // if
    } // startTimingSection

    public static void endTimingSection() {
        startTimingSection(UNIDENTIFIED_CODE);
    } // endTimingSection

    public static String getTimingReport() {
        DateFormat dateFormatter =
            DateFormat.getTimeInstance();
        Date now = new Date();
        List timestampList= getTimestampList();
        if (timestampList != null && timestampList.size() != 0) {
            StringBuffer buf = new StringBuffer();
            buf.append("Measured times for page at ")
               .append(dateFormatter.format(now))
               .append("\n");

            endTimingSection();

            Timestamp lastTimestamp = null;
            Iterator iter = timestampList.iterator();
            while (iter.hasNext()) {
                Timestamp timestamp = (Timestamp) iter.next();

                if (lastTimestamp != null) {
                    String ms = String.valueOf(
                        timestamp.time - lastTimestamp.time);

                    for (int i = ms.length(); i < 8; i++)
                        buf.append(' ');
                    buf.append(ms)
                       .append(" ms - ")
                       .append(lastTimestamp.message)
                       .append("\n");
                } // if

                lastTimestamp = timestamp;
            } // while

            buf.append("Total display time = ")
               .append(((Timestamp)
                    timestampList.get(timestampList.size() - 1)).time -
                ((Timestamp) timestampList.get(0)).time)
               .append(" ms\n");

            return buf.toString();
        } // if (timestampList != null && timestampList.size() != 0)

        return "No timing report available at " +
            dateFormatter.format(now) +
            "\n\tAdd profiling=true to the end of URL to enable timing";
    } // getTimingReport

    public static boolean isProfilingOn() {
        return profiling ;
    } // isProfilingOn

    public static boolean isDebuggingOn() {
        return debugging ;
    } // isDebuggingOn

    /**
     * Used to set a generic error alert for the jsp page when an exception is thrown
     * in the ViewBean.
     * @param alertMsg <code>String</code>
     * @param t <code>Throwable</code>
     */
    protected void setErrorAlert(String alertMsg, Throwable t) {
        setErrorAlert(alertMsg, null, t);
    } // setErrorAlert(String, Throwable);

    protected void setErrorAlert(
        String alertMsg, String[] param, Throwable t) {
        String exceptionName = null;
        String seeLogsMessage = "alert.detail.msg";
        try {
            String exceptionClass = t.getClass().toString();
            exceptionClass = exceptionClass.substring(
                exceptionClass.lastIndexOf(".") + 1);
            exceptionName = exceptionClass + ": ";

            String charset = LocalizeUtil.getCharSet(getHttpRequest().getLocale());

            // The stack trace is logged when debugging, and always for ISO-8859-1
            Printer.printErrorInfo(
                t, getLocalizedMessage(alertMsg),
                exceptionName + getLocalizedMessage(t.getMessage()),
                System.err, debugging || "ISO-8859-1".equals(charset));
        } catch (NullPointerException npe) {
            if (t != null) {
                setInlineAlert("error",
                        new ApplicationErrorException(npe).
                                getLocalizedMessage(),
                        param, seeLogsMessage, null);

                return;
            } // if
        } // try-catch

        String userMessage = getLocalizedMessage(alertMsg);
        setInlineAlert("error", userMessage, param, seeLogsMessage, null);
    } // setErrorAlert(String, String[], Throwable)

    /**
     * Used to set generic information to display on the JSP page.
     * @param alertMsg <code>String</code>
     */
    protected void setInfoAlert(String alertMsg) {
        setInfoAlert(alertMsg, null);
    } // setInfoAlert(String);

    protected void setInfoAlert(String alertMsg, String[] param) {
        Printer.printInfo(alertMsg, System.err);

        setInlineAlert("info", alertMsg, param, null, null);

        // clean up our mess
        HttpSession s = getRequestContext().getRequest().getSession();
        s.removeAttribute("alertMsg");
    } // setInfoAlert(String, String[]);

    protected void saveInfoAlertInfo(String alertMsg) {
        HttpSession s = getRequestContext().getRequest().getSession();
        s.setAttribute("alertMsg", alertMsg);
    } // saveInfoAlertInfo

    protected void saveErrorAlertInfo(String alertMsg, Throwable t) {
        HttpSession s = getRequestContext().getRequest().getSession();
        s.setAttribute("throwable", t);
        s.setAttribute("alertMsg", alertMsg);
    } // saveErrorAlertInfo

    protected void saveThrowable(Throwable t) {
        HttpSession s = getRequestContext().getRequest().getSession();
        s.setAttribute("throwable", t);
    } // saveThrowable

    protected Throwable getSavedThrowable() {
        HttpSession s = getRequestContext().getRequest().getSession();
        Throwable t = (Throwable)s.getAttribute("throwable");

        return t;
    } // getSavedThrowable

    /**
     * This should be called early in a beginDisplay/populateModels
     * method.

     * @return boolean True if any error (throwable) or
     * general informational messages were displayed.
     */
    protected boolean displayAlertInfo() {
        String alertMsg;
        Throwable t;
        HttpSession s = getRequestContext().getRequest().getSession();

        alertMsg = (String)s.getAttribute("alertMsg");
        if (alertMsg != null && alertMsg.length() != 0) {
            t = (Throwable)s.getAttribute("throwable");
           if (t != null) {
                // if an exception was there, process and clean it up
                s.removeAttribute("throwable");
                setErrorAlert(alertMsg, t);
                s.removeAttribute("alertMsg");
           } else {
                setInfoAlert(alertMsg);
                s.removeAttribute("alertMsg");
            }
            return true;
        } else {
            return false;
        } // if
    } // displayAlertInfo

    public void setInlineAlert(
            String category, String summary, String[] summaryParams, String detail
            , String[] detailParams) {
        iaModel.setCategory(category);
        iaModel.setSummary(summary);
        iaModel.setSummaryParams(summaryParams);
        iaModel.setDetail(detail);
        iaModel.setDetailParams(detailParams);
    } // setInlineAlert

    // Used to save the inline alert panel so it will survive
    // a forward and still get displayed
    public void saveInlineAlert(
            String category, String summary, String[] summaryParams, String detail
            , String[] detailParams) {
        RKInlineAlertModel m = new RKInlineAlertModel(
            category, summary, summaryParams, detail, detailParams) ;
        HttpSession sess = getRequestContext().getRequest().getSession();
        sess.setAttribute(INLINE_ALERT, m);
    } // saveInlineAlert

    public RKInlineAlertModel getInlineAlert() {
        return this.iaModel ;
    } // getInlineAlert


    // Used to add comment to the page
    //
    public void setInPageComment(String comment) {
        inPageComment = comment ;
    } // setInPageComment

    public String getInPageComment() {
        return inPageComment ;
    } // getInPageComment


    // For setting checked values in a CCRadioButton
    protected void setSelectedRadioButtonChoice(
        String radioButtonName, String radioButtonSelection) {
        CCRadioButton radioButtonSelector =
            (CCRadioButton)this.getChild(radioButtonName);
        radioButtonSelector.resetStateData();
        radioButtonSelector.setValue(radioButtonSelection);
    } // setSelectedRadioButtonChoice

    protected List getAllTableKeys(String tblName) {
        RKActionTableInterface ti = (RKActionTableInterface) this.getChild(tblName);
        List list = ti.getAllKeys() ;
        return list ;
    } // getAllTableKeys

    protected void snoopParameters() {
        HttpServletRequest req = getRequestContext().getRequest();
        System.out.println("===== HTTP REQUEST PARAMETERS =====");
        // Print each request parameter with its values
        for(Enumeration e = req.getParameterNames();
            e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String[] val = req.getParameterValues(name);
            System.out.print(name + " = ");
            String delim = "";
            for (int i = 0; val != null && i < val.length; i++) {
                System.out.print(delim + val[i]);
                delim = ", ";
            } // for - each parm
            System.out.println();
        } // for - each name
        System.out.println("===================================");
    } // snoopParameters()

    public static HttpServletRequest getHttpRequest() {
        return RequestManager.getRequest();
    }

    public static HttpServletResponse getHttpResponse() {
        return RequestManager.getResponse();
    }

    public static HttpSession getHttpSession() {
        return RequestManager.getSession();
    }

    protected static Logger getLogger() {
        Logger logger = Logger.getLogger("esm.ui");

        String flag = System.getProperty(TRACE_FLAG);
        boolean trace = "on".equals(flag);
        logger.setTrace(trace);
        return logger;
    }

    public void error(String title, String msg) {
        getLogger().error(title, msg);
    }

    public void info(String title, String msg) {
        getLogger().info(title, msg);
    }

    public void trace(String title, String msg) {
        getLogger().trace(title, msg);
    }

    public void trace(String title, String msg, Throwable t) {
        getLogger().trace(title, msg, t);
    }

    public void trace(String title, Throwable t) {
        getLogger().trace(title, t);
    }

    public void debug(String msg) {
        debug(null, msg);
    }

    public void debug(String title, String msg) {
        if (isDebuggingOn()) {
            if (title == null) {
                System.out.println(msg);
            } else {
                System.out.println(title + ":\n" + msg);
            } // if
        } // if
    } // debug

    /**
     * Restore the page level attributes.
     */
    public void deserializePageAttributes() {
        super.deserializePageAttributes();
    }

} // class UIViewBeanBase
