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
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.model.RKInlineAlertModel;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.Logger;
import com.sun.netstorage.mgmt.esm.ui.util.Printer;
import com.sun.netstorage.mgmt.esm.ui.util.Timestamp;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

//CHECKSTYLE:OFF
public abstract class UIViewBeanBase extends ViewBeanBase implements
        Localizable {
    /**
     * The Timestamp array.
     */
    private static Timestamp[] timestampList = new Timestamp[0];

    private static boolean profiling = false;
    private static boolean debugging = false;
    private static boolean alert = false;
    private static final String PROFILING = "profiling";
    private static final String DEBUGGING = "debugging";
    private static final String ALERT = "alert";

    /**
     * HttpSession key for RKInlineAlertModel.
     */
    private static final String INLINE_ALERT = "InlineAlert";

    // Manages child display
    private ViewInitManager viewInitManager = new ViewInitManager();

    // Manages action mapping, and screen flow
    private UIViewBeanNavManager vbNavMgr = new UIViewBeanNavManager();

    // inline alert
    private RKInlineAlertModel iaModel = new RKInlineAlertModel();
    private String inPageComment = null;

    /**
     * Page name.
     */
    private String thisPageName;

    /**
     * Constant to provide control of enabling use of TRACE messages in the
     * logs. Set via property esm.trace.
     */
    private static final String TRACE_FLAG = "esm.trace";

    /**
     * Child that represents Alert
     */
    public static final String CHILD_ALERT = "Alert";

    /**
     * The Child Name for the html TextField input for the page title.
     */
    public static final String CHILD_PAGE_TITLE = "PageTitle";

    /**
     * The Page Title Model
     */
    private CCPageTitleModel PAGE_TITLE_MODEL;

    /*
     * The different kinds of button
     */
    public static final String CHILD_OK_BUTTON = "OkButton";

    public static final String CHILD_RESET_BUTTON = "ResetButton";

    public static final String CHILD_CANCEL_BUTTON = "CancelButton";

    public static final String CHILD_CLOSE_BUTTON = "CloseButton";

    public static final String BUTTON_OK_TRINKET = "button.ok";

    public static final String BUTTON_RESET_TRINKET = "button.reset";

    public static final String BUTTON_CANCEL_TRINKET = "button.cancel";

    public static final String BUTTON_CLOSE_TRINKET = "button.close";

    // SCCS string -- DO NOT REMOVE
    static final String sccs_id = "@(#)UIViewBeanBase.java 1.54     03/10/09 SMI";

    static Class alertInlineClass;

    static Class uiViewBeanBaseClass;

    static Class identityResolverClass;

    /**
     * Creates the view bean with its page name and default display URL.
     */
    public UIViewBeanBase(String pageName, String defaultDisplayUrl) {
        super(pageName);
        thisPageName = pageName;
        setDefaultDisplayURL(defaultDisplayUrl); // page url
    }

    /**
     * context has been set.
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        HttpServletRequest request = ctx.getRequest();

        if (request.getParameter(PROFILING) != null) {
            if ("true".equals(request.getParameter(PROFILING))) {
                profiling = true;
                System.out.println("PROFILING FLAG IS TRUE:"
                        + request.getParameter(PROFILING));
            } else {
                profiling = false;
                System.out.println("PROFILING FLAG IS FALSE:"
                        + request.getParameter(PROFILING));

            }
        }

        addTimestamps("\n  begin-setRequestContext():UIViewBeanBase: ");

        if (request.getParameter(DEBUGGING) != null) {
            if ("true".equals(request.getParameter(DEBUGGING))) {
                debugging = true;
                System.out.println("DEBUGGING FLAG IS TRUE:"
                        + request.getParameter(DEBUGGING));
            } else {
                debugging = false;
                System.out.println("DEBUGGING FLAG IS FALSE:"
                        + request.getParameter(DEBUGGING));
            }
            AppServletBase.setDebug(debugging);
        }

        if (request.getParameter(ALERT) != null) {
            if ("true".equals(request.getParameter(ALERT))) {
                alert = true;
                System.out.println("ALERT FLAG IS TRUE:"
                        + request.getParameter(ALERT));
            } else {
                alert = false;
                System.out.println("ALERT FLAG IS FALSE:"
                        + request.getParameter(ALERT));
            }
        }

        createViewInitListeners(); // from extended UIViewBeanBase
        createListeners(getListeners()); // from extended UIViewBeanBase
        initViewInitListeners(); // setup each view
        registerViewInitListeners(); // register each view
        addTimestamps("\n  end-setRequestContext():UIViewBeanBase: ");

    }

    /**
     * Register all of the children for this view.
     */
    protected void registerChildren() {
        registerChild(CHILD_ALERT, (alertInlineClass == null) ? alertInlineClass = loadClass("com.sun.web.ui.view.alert.CCAlertInline")
                : alertInlineClass);
        subRegisterChildren();
    }

    /**
     * Concrete impelementation creates the View children. This allows new
     * children to be added to the view. Exisitng children can be replaced by
     * the UIViewBeanBaseNavManager.
     * 
     */
    protected View createChild(String name) {
        if (name == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                    "name supplied to createChild is null"));
        }

        View view = viewInitManager.createView(this, name);
        if (view != null) {
            return view;
        }

        // Check to see if this is a Alert component
        if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            child.setValue(iaModel.getCategory());
            child.setSummary(iaModel.getSummary(), iaModel.getSummaryParams());
            child.setDetail(iaModel.getDetail(), iaModel.getDetailParams());

            return child;
        }

        // Else, just pass along...
        return subCreateChild(name);
    }

    /**
     * Extended UIViewBeanBase can implement/overridethis method.
     */
    protected void subRegisterChildren() {
    }

    /**
     * Concrete impelementation creates the View children. This allows new
     * children to be added to the view. Exisitng children can be replaced by
     * the UIViewBeanBaseNavManager.
     * <p>
     * Extended UIViewBeanBase MUST implement/override this method.
     */
    protected View subCreateChild(String name) {
        if (name == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                    "name supplied to createChild is null"));
        }
        return null;
    }

    /**
     * beginDisplay
     * 
     */
    public void beginDisplay(DisplayEvent event) {
        addTimestamps("\n  begin-beginDisplay():UIViewBeanBase: ");

        HttpServletRequest request = getRequestContext().getRequest();
        UIContextManager.setContext(request);

        String action = UIContextManager.getAction(request);

        System.out.println("Handle DISPLAY for '" + thisPageName
                + "'...Action: '" + action + "'");

        // Check for InlineAlert message
        HttpSession sess = request.getSession();
        RKInlineAlertModel m = (RKInlineAlertModel) sess
                .getAttribute(INLINE_ALERT);
        if (m != null) {
            // Set those to inline alert
            setInlineAlert(m.getCategory(), m.getSummary(),
                    m.getSummaryParams(), m.getDetail(), m.getDetailParams());
            // Remove the values from the session
            sess.removeAttribute(INLINE_ALERT);
        }

        try {
            performAction(action);

            populateModels(action);
        } catch (RemoteServiceException ase) {
            setErrorAlert("Problem with Asset Service", ase);
        }

        addTimestamps("\n  end-beginDisplay():UIViewBeanBase: ");

        System.out.println(UIViewBeanBase.printTimestamps());
        if (isAlertOn() && isProfilingOn()) {
            setInlineAlert("info",
                    UIViewBeanBase.printTimestamps(), null, "", null);
        }

    }

    /**
     * endDisplay
     * 
     */
    public void endDisplay(DisplayEvent event) {
        System.out
                .println("Done with DISPLAY for '"
                        + thisPageName
                        + "'"
                        + "\n======================   DONE   =======================\n\n");
        removeTimestamps();
    }

    /**
     * Extended UIViewBeanBase can implement/override this method to create
     * their own ViewInitListeners.
     * 
     * <p>
     * Default implementation does nothing.
     * <p>
     * <pre>
     * Usage example: 
         protected void createViewInitListeners() {
                     ViewInitListener uc = new UserContextViewInitListener(
                         ADGROUPS_PAGE);
                     createViewInitListener(ADGROUPS_PAGE, uc);
          }
     * </pre>
     */
    protected void createViewInitListeners() {
    }

    /**
     * Extended UIViewBeanBase can override this to register ViewInitListeners.
     */
    protected Map getListeners() {
        return null;
    }

    /**
     * Can setup multiple listeners at once. Adds the registered listeners to
     * the viewInitManager's internal data structure.
     * 
     * @param listeners
     *            Map of listener names to instances.
     */
    private void createListeners(Map listeners) {
        if (listeners == null) {
            return;
        }
        String name = null;
        try {
            Iterator i = listeners.keySet().iterator();
            while (i.hasNext()) {
                name = (String) i.next();
                AbstractViewInitListener listener = (AbstractViewInitListener) listeners
                        .get(name);

                viewInitManager.addListener(name, listener);
            }
        } catch (ClassCastException cce) {
            System.err.println("WARNING: instance for '" + name + "' is not "
                    + "an AbstractViewInitListener");
        }
    }

    /**
     * Example - create a 'child' listener, then call
     * viewInitManager.addListener() - add concrete listener to the list to be
     * initialized.
     * <p>
     * Usage example: UserContextViewInitListener uc =
     * <p>
     * new UserContextViewInitListener(THIS_PAGE_NAME);
     * createViewInitListener(THIS_PAGE_NAME, uc);
     * </p>
     * Do not override this method.
     * 
     * @param name
     *            - name of the view.
     * @param listener
     *            - the listener for the view.
     */
    protected final void createViewInitListener(String name,
            AbstractViewInitListener listener) {
        assert name != null : "name supplied to createViewInitListener is null";
        assert listener != null : "listener supplied to createViewInitListener "
                + "is null";

        viewInitManager.addListener(name, listener);
    }

    /**
     * Call the registerAllViews method on the ViewInitManager instance to
     * register the views.
     * <p>
     * Do not override.
     */
    private void registerViewInitListeners() {
        viewInitManager.registerAllViews(this);
    }

    /**
     * Call the initAllModels method on the ViewInitManager instance. This method
     * should NOT be overridden.
     */
    private void initViewInitListeners() {
        viewInitManager.initAllModels();
    }

    /**
     * Call the populateAllModels method on the ViewInitManager instance. This
     * method should NOT be overridden.
     * <p>
     * UIViewBeanBase invokes this from its default populateModels method.
     */
    private void populateViewInitListeners() {
        viewInitManager.populateAllModels();
    }

    /*
     * ========================================================================
     * 
     * Navigation/JATO Command related methods...
     *  
     */

    /**
     * Expose the vbNavMngr's forward method so extended UIViewBeanBase
     * instances can do forwards as well.
     */
    protected void forward(String qualifiedChildName) {
        vbNavMgr.doJ2eeForward(this, qualifiedChildName);
    }

    /**
     * Expose the vbNavMngr's forward method for a URL so extended
     * UIViewBeanBase instances can do forwards as well.
     */
    protected void forwardToUrl(String url, String queryString) {

        HttpServletRequest request = getRequestContext().getRequest();
        HttpServletResponse response = getRequestContext().getResponse();
        vbNavMgr.doJ2eeForward(request, response, url, queryString);
    }

    /**
     * Get the target viewBean and child (if any) for this event.
     * 
     * @param sourceEvent -
     *            in the format <vbName>.<child>.
     */
    protected String getTarget(String sourceEvent) {
        return UIViewBeanNavManager.getTarget(sourceEvent);
    }

    /**
     * Expose the vbNavMngr's forward method so extended UIViewBeanBase
     * instances can do forwards as well.
     */
    protected void forward(String pageName, String childName) {
        vbNavMgr.doJ2eeForward(this, pageName + "." + childName);
    }

    /**
     * This method should be overriden to populate the models in the source view
     * of a forward that's about to be initiated. Passes in the qualified
     * targetViewAndChild for the (to be) targetView/targetChildname required by
     * navigation.
     */
    protected void prepareModelInSourceView(String qualifiedChildName) {
    }

    /**
     * This method may be overridden to provide any dynamic
     * (context-specific)destination page naming.
     * <p>
     * It should determine the appropriate next page and return it to the
     * caller. If the determinant is null or no processing is necessary, just
     * return the determinant, otherwise perform any necessary processing, then
     * return the determinant, or a modified name.
     */
    protected String setTargetPage(HttpServletRequest request,
            String determinant) {
        return determinant;
    }

    /**
     * Populate models, once before they are displayed and any other time they
     * are referenced while processing a request.
     * <p>
     * Setup concrete UIViewBeanBases to do this inside this method prior to
     * calling their superclass
     * <p>
     * <b>Any calls to JATO setModel methods MUST be invoked in this method.</b>
     * <p>
     * e.g.<br>
     * <pre>
     * protected void populateModels(String action) { <br><br>
     * populateViewInitListeners(); <br>
     * // default initialization here
     * <br><br>
     * if (!isSubmissionOfThisPage()) { <br>
     * getViewBean().getListeners().findListener(THIS_PAGE_NAME).
     * initPageOptions();
     * <br>
     * getViewBean().getListeners().findListener (THIS_PAGE_NAME).
     * populateAllModels();
     * <br>
     * }
     * <br>
     * else { <br>
     * if ("Cancel".equals(action) == false) { <br>
     * getViewBean().getListeners().findListener(THIS_PAGE_NAME).
     * initPageOptions();
     * <br>
     * getViewBean().getListeners().findListener (THIS_PAGE_NAME).
     * populateAllModels();
     * <br>
     * } <br>
     * }
     * <br>
     * }
     * </pre>
     * 
     * Note that the default initialization for each model will be executed, 
     * then the model values will be set.  Personalizations of the webAction
     * invocation processing, using these conditionals, ensures that only the 
     * required initialization is performed.
     */
    protected void populateModels(String action) {
            populateViewInitListeners(); //default intialization
    }

    /**
     * handleRequest overridden here so that navigation processing can occur.
     * 
     * @param anInvocation
     */
    public void handleRequest(Object anInvocation) throws Exception {
        addTimestamps("\n  begin-handleRequest():UIViewBeanBase: ");
        System.out.println("Handle SUBMIT phase...");

        HttpServletRequest request = getRequestContext().getRequest();
        String qualifiedChildName = vbNavMgr.getQualifiedChildName(this,
                anInvocation);
        UIContextManager.setContext(this, qualifiedChildName, request);

        // Allow populating models in the source of a click event.
        prepareModelInSourceView(qualifiedChildName);

        try {
            // Let JATO do its thing.
            super.handleRequest(anInvocation);
            System.out.println("Done with SUBMIT phase...Context:\n"
                    + getUIContextString());
        } catch (CommandException ce) {
            // Forward to the string returned for action
            String targetPage = setTargetPage(request, qualifiedChildName);
            if (targetPage != null) {
                forward(targetPage);
            }
            System.out.println("Done with SUBMIT phase...Context:\n"
                    + getUIContextString());
        } finally {
        }
        addTimestamps("\n  end-handleRequest():UIViewBeanBase: ");
    }

    /*
     * ======================================================================
     * 
     * Externally-called methods...
     *  
     */

    /**
     * This method must be overridden to handle the pageAction set. For each
     * pageAction/view, you must create constants that represent the pagAction
     * and the view, respectively.
     * <p>
     * pageAction constants can be used recursively. For example, if a user
     * selects a tab, then selects an action CommandField, the child name will
     * be encapsulated in the pageAction. This enables notation of the action
     * child, and serves to differentiate processing performed for each tab.
     * <p>
     * Extended UIViewBean pages MUST implement this method. For example:
     * <p>
     * <pre>
     * public static final String PAGEACTION_BUSNAME1 = &quot;busName1&quot;;
     * public static final String VIEW_ACTION1 = PAGEACTION_BUSNAME + &quot;Action1&quot;;
     * public static final String VIEW_ACTION2 = PAGEACTION_BUSNAME + &quot;Action2&quot;;
     * 
     * public static final String PAGEACTION_BUSNAME2 = &quot;busName2&quot;;
     * public static final String VIEW_BUTTON1 = PAGEACTION_BUSNAME + &quot;Tab&quot;;
     * public static final String VIEW_BUTTON2 = PAGEACTION_BUSNAME + &quot;Button2&quot;;
     * public static final String VIEW_TAB_BUSNAME = &quot;busNameTab&quot;;
     * 
     * protected void performAction(String action) {
     *  
         &lt;strong&gt;super.performAction(action);&lt;/strong&gt;
         &lt;strong&gt;addTimestamps(&quot;UIViewBeanBase.performAction(&quot; + action + &quot;)&quot;);&lt;/strong&gt;
 
         if (action.startsWith(PAGEACTION_BUSNAME1)) {
             if (action.endsWith(ACTION1)) {
                 // business log for Action 1 here
             } else if (action.endsWith(ACTION2)) {
                 // business log for Action 2 here
             }
         } else if (action.startsWith(PAGEACTION_BUSNAME2)) {
             if (action.endsWith(TAB_BUTTON1)) {
                 // business log for Tab Button 1 here
             } else if (action.endsWith(TAB_BUTTON2)) {
                 // business log for Tab Button 2 here
             } else if (action.endsWith(PAGE_CHILDREN._0.VALUE)) {
                 ...
             }
         }
         &lt;strong&gt;else {&lt;/strong&gt;
             &lt;strong&gt;super event handling here for all the event WITHOUT a matching page action.&lt;/strong&gt;
         &lt;strong&gt;}&lt;/strong&gt;
     
     </pre>
     */
    protected void performAction(String action) {
        if (action == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                    "action supplied to performAction is null"));
        }
    }

    /*
     * ======================================================================
     * 
     * Utility methods...
     *  
     */

    /**
     * Maps an action's TableName name so that screen flow can determine the
     * appropriate target page (and child) for forwards/redirects.
     * <p>
     * Extended UIViewBeanBase instances may use this method to map a table's
     * name, so navigation doesn't have to create parent, child pairings for
     * forwards.
     * 
     * @param pageName
     *            - the calling UIViewBeanBase's name.
     * @param displayField
     *            - the display field name.
     * @param mappedName
     *            - the name it is mapped to.
     */
    protected final void mapActionTableName(String pageName,
            String displayField, String mappedName) {
        assert pageName != null : "pageName supplied to mapActionTableName "
                + "is null";
        assert displayField != null : "displayField supplied to "
                + "mapActionTableName is null";
        assert mappedName != null : "mappedName supplied to mapActionTableName "
                + "is null";

        // Call the normalize with table name version of the method.
        vbNavMgr.normalizeQualifiedChildName(pageName, displayField, mappedName);
    }

    /**
     * Returns the asset's name, given its id. The asset id must be in the
     * Identifier format.
     * 
     * @param assetId
     *            not null, must be in Identifier format.
     * @return String the asset's name, "" if name was not defined.
     */
    protected String getAssetName(String assetId) {
        if ((assetId == null) || "".equals(assetId)) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                    "assetId must not be null or empty String."));
        }
        try {
            IdentityResolver idResolver = (IdentityResolver) ServiceLocator
                    .getService((identityResolverClass == null) ? identityResolverClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver")
                            : identityResolverClass);

            Identity id = Identity.reconstitute(assetId);

            Identity nid = idResolver.getAlternateIdentifier(id,
                    IdentityType.DISPLAY_NAME);

            return ((nid == null) ? "" : nid.getValue());
        } catch (ServiceException se) {
            throw new RemoteServiceException(getLocalizedMessage(
                    "failure.identity.for", new String[] { assetId }), se);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(getLocalizedMessage(
                    "failure.identity.for", new String[] { assetId }), ie);
        } catch (RemoteException re) {
            throw new RemoteServiceException(getLocalizedMessage(
                    "failure.identity.for", new String[] { assetId }), re);
        } catch (IdentityResolutionException ire) {
            throw new RemoteServiceException(getLocalizedMessage(
                    "failure.identity.for", new String[] { assetId }), ire);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new ApplicationErrorException(getLocalizedMessage(
                    "failure.application.for", new String[] { assetId }), t);
        }
    }

    /**
     * Returns the assets' names, given their ids. The asset ids must be in the
     * Identifier format.
     * <p>
     * The names are stuffed into a String[], each one corresponding to an
     * asset's id. eg, an asset id at <variable>i</variable> in <variable>
     * assetIds</variable> must have the asset's name in
     * <variable>i</variable> in <variable>return</variable>.
     * <p>
     * This is essentially an optimzied method for getAssetName().
     * </p>
     * 
     * @param assetIds
     *            not null, each must be in Identifier format.
     * @return String[] the assets' names, "" where a name was not defined.
     */
    protected String[] getAssetNames(String[] assetIds) {
        if ((assetIds == null)) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                    "assetIds must not be null."));
        }
        String currentID = null;
        try {
            IdentityResolver idResolver = (IdentityResolver) ServiceLocator
                    .getService((identityResolverClass == null) ? identityResolverClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver")
                            : identityResolverClass);

            ArrayList list = new ArrayList();
            for (int i = 0; i < assetIds.length; i++) {
                currentID = assetIds[i];
                Identity id = Identity.reconstitute(currentID);
                Identity nid = idResolver.getAlternateIdentifier(id,
                        IdentityType.DISPLAY_NAME);
                String v = ((nid == null) ? "" : nid.getValue());
                list.add(v);
            }
            return (String[]) list.toArray(new String[0]);
        } catch (ServiceException se) {
            throw new RemoteServiceException(getLocalizedMessage(
                    "failure.identity.for", new String[] { currentID }), se);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(getLocalizedMessage(
                    "failure.identity.for", new String[] { currentID }), ie);
        } catch (RemoteException re) {
            throw new RemoteServiceException(getLocalizedMessage(
                    "failure.identity.for", new String[] { currentID }), re);
        } catch (IdentityResolutionException ire) {
            throw new RemoteServiceException(getLocalizedMessage(
                    "failure.identity.for", new String[] { currentID }), ire);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new ApplicationErrorException(getLocalizedMessage(
                    "failure.application.for", new String[] { currentID }), t);
        }
    }

    /*
     * ======================================================================
     * 
     * Localizable related methods...
     *  
     */

    /**
     * Returns locale set on the http request.
     * 
     * @return Locale locale
     */
    protected Locale getLocale() {
        return getHttpRequest().getLocale();
    }

    /**
     * Returns the localized message for the specific key.
     * 
     * @param message
     *            key usually as configured in the properties file.
     * @return String localized message using the Locale from the request
     *         manager.
     */
    protected String getLocalizedMessage(String message) {
        return LocalizeUtil.getLocalizedMessage(message, getHttpRequest()
                .getLocale());
    }

    /**
     * Returns the localized message for the specific key.
     * 
     * @param message
     *            key usually as configured in the properties file.
     * @param args
     *            replacement tokens found in returned string; can be null
     * @return String localized message using the Locale from the request
     *         manager.
     */
    protected String getLocalizedMessage(String message, String[] args) {
        return LocalizeUtil.getLocalizedMessage(message, args, getHttpRequest()
                .getLocale());
    }

    /**
     * Set title for a given page.
     * 
     * @param pageTitleText
     *            <code>String</code> name to give the <code>Page Name</code>
     *            compoenent
     */
    protected void setPageTitleText(String pageTitleText) {
        PAGE_TITLE_MODEL.setPageTitleText(pageTitleText);
    }

    /**
     * Create a page title
     * 
     * @param tableXmlFile
     *            Name of the .haf file with content xml
     * @param buttons -
     *            an array of strings containing the names of buttons (from the
     *            constants defined in this file) that are to be configured.
     *            Note-the parsing of the PageTitle Model XML file occurs when
     *            this method executes.
     */
    protected CCPageTitleModel createPageTitleModel(String tableXmlFile,
            String[] buttons) {
        PAGE_TITLE_MODEL = new CCPageTitleModel(RequestManager
                .getRequestContext().getServletContext(), tableXmlFile);
        // Localize page elements
        // buttons
        if (buttons != null) {
            for (int i = 0; i < buttons.length; i++) {
                if (CHILD_OK_BUTTON.equals(buttons[i])) {
                    PAGE_TITLE_MODEL.setValue(CHILD_OK_BUTTON,
                            BUTTON_OK_TRINKET);
                } else if (CHILD_RESET_BUTTON.equals(buttons[i])) {
                    PAGE_TITLE_MODEL.setValue(CHILD_RESET_BUTTON,
                            BUTTON_RESET_TRINKET);
                } else if (CHILD_CANCEL_BUTTON.equals(buttons[i])) {
                    PAGE_TITLE_MODEL.setValue(CHILD_CANCEL_BUTTON,
                            BUTTON_CANCEL_TRINKET);
                } else if (CHILD_CLOSE_BUTTON.equals(buttons[i])) {
                    PAGE_TITLE_MODEL.setValue(CHILD_CLOSE_BUTTON,
                            BUTTON_CLOSE_TRINKET);
                }
            }
        }
        return PAGE_TITLE_MODEL;
    }

    /*
     * ======================================================================
     * 
     * UIContextManager related methods...
     *  
     */

    /**
     * Scope
     */
    protected final void setUIContextScope(String scope) {
        assert scope != null : "scope supplied to setUIContextScope is null";

        UIContextManager.setScope(scope, getRequestContext().getRequest());
    }

    /**
     * Action [e.g. childName]
     */
    protected final void setUIContextAction(String action) {
        assert action != null : "action supplied to setUIContextAction is null";

        UIContextManager.setAction(action, getRequestContext().getRequest());
    }

    /**
     * SelectedRows [e.g.TableRowGroup selections]
     */
    protected final void setUIContextSelectedRows(String[] selectedRows) {
        assert selectedRows != null : "selectedRows supplied to "
                + "setUIContextSelectedRows is null";

        UIContextManager.setSelectedRows(selectedRows, getRequestContext()
                .getRequest());
    }

    /**
     * key/value for the application. This method may be used by the application
     * to track independently scoped key/value pairs. Maintained in the
     * RequestContext.
     */
    protected final void setUIRequestContextValue(String key, String value) {
        assert key != null : "key supplied to setUIContextValue is null";
        assert value != null : "value supplied to setUIContextValue is null";

        UIContextManager.setUIRequestContextValue(key, value, getRequestContext()
                .getRequest());
    }

    protected final void setUIRequestContextValues(String key, String[] values) {
        assert key != null : "key supplied to setUIContextValue is null";
        assert values != null : "value supplied to setUIContextValue is null";
        UIContextManager.setUIRequestContextValues(key, values,
                getRequestContext().getRequest());
    }

    protected final void setUISessionContextValue(String key, String value) {
        assert key != null : "key supplied to setUIContextValue is null";
        assert value != null : "value supplied to setUIContextValue is null";
        UIContextManager.setUISessionContextValue(key, value,
                getRequestContext().getRequest());
    }

    protected final void setUISessionContextValues(String key, String[] values) {
        assert key != null : "key supplied to setUIContextValue is null";
        assert values != null : "value supplied to setUIContextValue is null";

        UIContextManager.setUISessionContextValues(key, values,
                getRequestContext().getRequest());
    }

    /**
     * key/value for the application. This method may be used by the application
     * to track independently scoped key/value pairs.
     */
    protected final void setUIContextValue(String key, String value) {
        assert key != null : "key supplied to setUIContextValue is null";
        assert value != null : "value supplied to setUIContextValue is null";

        UIContextManager.setUIContextValue(key, value, getRequestContext()
                .getRequest());
    }

    protected final void setUIContextValues(String key, String[] values) {
        assert key != null : "key supplied to setUIContextValues is null";
        assert values != null : "values supplied to setUIContextValues is null";

        UIContextManager.setUIContextValues(key, values, getRequestContext()
                .getRequest());
    }

    /**
     * scope
     */
    protected final String getUIContextScope() {
        return getUIContextScope(true);
    }

    /**
     * Added a flag to allow non-decoding output of decode data.
     */
    protected final String getUIContextScope(boolean decoding) {
        return UIContextManager.getScope(getRequestContext().getRequest(),
                decoding);
    }

    /**
     * action
     */
    protected final String getUIContextAction() {
        return UIContextManager.getAction(getRequestContext().getRequest());
    }

    /**
     * selected rows
     */
    protected final String[] getUIContextSelectedRows() {
        return UIContextManager.getSelectedRows(getRequestContext()
                .getRequest());
    }

    /**
     * key/value for the application. This method may be used by the application
     * to track independently scoped key/value pairs
     */
    protected final String getUIRequestContextValue(String key) {
        return UIContextManager.getUIRequestContextValue(key,
                getRequestContext().getRequest());
    }

    protected final String[] getUIRequestContextValues(String key) {
        return UIContextManager.getUIRequestContextValues(key,
                getRequestContext().getRequest());
    }

    protected final String getUISessionContextValue(String key) {
        return UIContextManager.getUISessionContextValue(key,
                getRequestContext().getRequest());
    }

    protected final String[] getUISessionContextValues(String key) {
        return UIContextManager.getUISessionContextValues(key,
                getRequestContext().getRequest());
    }

    /**
     * key/value for the application. This method may be used by the application
     * to track independently scoped key/value pairs
     */
    protected final String getUIContextValue(String key) {
        assert key != null : "key supplied to getUIContextValue is null";

        return UIContextManager.getUIContextValue(key, getRequestContext()
                .getRequest());
    }

    protected final String[] getUIContextValues(String key) {
        assert key != null : "key supplied to getUIContextValues is null";

        return UIContextManager.getUIContextValues(key, getRequestContext()
                .getRequest());
    }

    /**
     * full dump w/valid encode/decode data
     */
    protected final String getUIContextString() {
        return UIContextManager.getUIContextString(getRequestContext()
                .getRequest());
    }

    /**
     * returns a QUERY_STRING compliant string
     */
    protected final String getUIContextQueryString() {
        return UIContextManager.getHttpQueryString(getRequestContext()
                .getRequest());
    }

    /**
     * dump all values for a given key
     */
    protected final String getUIContextString(String key) {
        assert key != null : "key supplied to getUIContextString is null";

        return UIContextManager.getUIContextString(key, getRequestContext()
                .getRequest());
    }

    protected final String[] getUIContextKeys() {
        return UIContextManager.getUIContextAll(getRequestContext()
                .getRequest()).getKeys();
    }

    /**
     * clears the RequestContext
     */
    protected void clearUIRequestContext() {
        UIContextManager.clearUIRequestContext(getRequestContext()
                .getRequest());
    }

    /**
     * clears the SessionContext
     */
    protected void clearUISessionContext() {
        UIContextManager.clearUISessionContext(getRequestContext()
                .getRequest());
    }

    /*
     * ======================================================================
     * 
     * Method to perform timing of the UI
     *  
     */

    /**
     * Add a time stamp. Used for performance debugging. Only displayed if
     * profiling flag is on.
     * 
     * @param message
     *            Message to associate with the time.
     */
    public static synchronized void addTimestamps(String message) {
        if (!isProfilingOn()) {
            return;
        }

        Timestamp[] oldTimes = UIViewBeanBase.timestampList;
        Timestamp[] newTimes = new Timestamp[oldTimes.length + 1];
        System.arraycopy(oldTimes, 0, newTimes, 0, oldTimes.length);
        newTimes[oldTimes.length] = new Timestamp(message);

        UIViewBeanBase.timestampList = newTimes;
    }

    /**
     * Get the current set of timestamps. Only returned if profiling flag is
     * on.
     */
    public static Timestamp[] getTimestamps() {
        if (!isProfilingOn()) {
            return null;
        }
        return timestampList;
    }

    /**
     * Clears the recorded time stamps. Only done if profiling flag is on.
     */
    private static synchronized void removeTimestamps() {
        if (!isProfilingOn()) {
            return;
        }
        timestampList = new Timestamp[0];
    }

    /**
     * Print the time stamps. Only displayed if profiling flag is on.
     */
    public static String printTimestamps() {
        if (!isProfilingOn()) {
            return "";
        }
        Timestamp[] times = timestampList;
        StringBuffer buf = new StringBuffer();
        long lastTime = 0;
        Timestamp endStamp = new Timestamp("end");
        for (int t = 0; t <= times.length; t++) {
            Timestamp ts;
            if (t < times.length) {
                ts = times[t];
            } else {
                ts = endStamp;
            }
            if (lastTime == 0) {
                buf.append("Profiling: ");
                buf.append(DateFormat.getTimeInstance().format(
                        new Date(ts.time)));
            } else {
                buf.append(ts.time - lastTime);
                buf.append(" ms");
            }
            buf.append(ts.message);
            lastTime = ts.time;
        }
        if (times.length > 0) {
            buf.append(endStamp.time - times[0].time);
        }
        return buf.toString();
    }

    public static boolean isProfilingOn() {
        if (profiling) {
            return true;
        }
        return false;
    }

    public static boolean isDebuggingOn() {
        if (debugging) {
            return true;
        }
        return false;
    }

    public static boolean isAlertOn() {
        if (alert) {
            return true;
        }
        return false;
    }

    /*
     * ====================================================================== *
     * Functions to handle appserver alerts...
     *  
     */

    /**
     * Sets an error inline alert from the given Throwable and prints the error
     * details to the log.
     */
    protected void setErrorAlert(String alertMsg, Throwable t) {
        setErrorAlert(alertMsg, null, t);
    }

    protected void setErrorAlert(String alertMsg, String[] param, Throwable t) {

        String detail = null;
        try {
            String exceptionClass = t.getClass().toString();
            exceptionClass = exceptionClass.substring(exceptionClass
                    .lastIndexOf(".") + 1);
            detail = exceptionClass + ": " + t.getMessage();

            // The stack trace is logged when debugging, and always for an
            // ISO-8859-1 environment
            String charset = LocalizeUtil.getCharSet(getHttpRequest()
                    .getLocale());

            // Output error to the log
            Printer.printErrorInfo(t, alertMsg, detail, System.err,
                    debugging || "ISO-8859-1".equals(charset));

        } catch (NullPointerException npe) {
            if (t != null) {
                setInlineAlert("error",
                        new ApplicationErrorException(npe).getLocalizedMessage(),
                        param, "alert.detail.msg", null);

                return;
            } // otherwise, let it execute to the code below. This will enable
            // us to trace the NPE
        }

        setInlineAlert("error", t.getLocalizedMessage(), param,
                "alert.detail.msg", null);
    }

    /**
     * Same as setErrorAlert(String alertMsg, Throwable t), but without the
     * Throwable
     */
    protected void setInfoAlert(String alertMsg) {
        setInfoAlert(alertMsg, null);
    }

    protected void setInfoAlert(String alertMsg, String[] param) {
        Printer.printInfo(alertMsg, System.err);
        setInlineAlert("info", alertMsg, param, null, null);

        // just in case the alert data was previously saved for posting,
        // remove it since we just posted an alert here
        HttpSession session = getRequestContext().getRequest().getSession();
        session.removeAttribute("alertMsg");
    }

    /**
     * Saves the alert message in the session so that it can be posted later
     * by displayAlertInfo().
     */
    protected void saveInfoAlertInfo(String alertMsg) {
        HttpSession session = getRequestContext().getRequest().getSession();
        session.setAttribute("alertMsg", alertMsg);
    }

    protected void saveErrorAlertInfo(String alertMsg, Throwable t) {
        HttpSession session = getRequestContext().getRequest().getSession();
        session.setAttribute("throwable", t);
        session.setAttribute("alertMsg", alertMsg);
    }

    protected void saveThrowable(Throwable t) {
        HttpSession session = getRequestContext().getRequest().getSession();
        session.setAttribute("throwable", t);
    }

    protected Throwable getSavedThrowable() {
        HttpSession session = getRequestContext().getRequest().getSession();
        Throwable t = (Throwable) session.getAttribute("throwable");
        return t;
    }

    /**
     * See function header for saveInfoAlertInfo();
     */
    protected boolean displayAlertInfo() {
        HttpSession session = getRequestContext().getRequest().getSession();
        String alertMsg = (String) session.getAttribute("alertMsg");
        if ((alertMsg != null) && (alertMsg.length() != 0)) {
            Throwable t = (Throwable) session.getAttribute("throwable");
            if (t != null) {
                session.removeAttribute("throwable");
                setErrorAlert(alertMsg, t);
                session.removeAttribute("alertMsg");
            } else {
                setInfoAlert(alertMsg);
                session.removeAttribute("alertMsg");
            }
            return true;
        }
        return false;

    }

    // Publicly available Inline alert functions
    public void setInlineAlert(String category, String summary,
            String[] summaryParams, String detail, String[] detailParams) {
        iaModel.setCategory(category);
        iaModel.setSummary(summary);
        iaModel.setSummaryParams(summaryParams);
        iaModel.setDetail(detail);
        iaModel.setDetailParams(detailParams);
    }

    public void saveInlineAlert(String category, String summary,
            String[] summaryParams, String detail, String[] detailParams) {
        RKInlineAlertModel m = new RKInlineAlertModel(
                category,
                summary,
                summaryParams,
                detail,
                detailParams
            );

        HttpSession sess = getRequestContext().getRequest().getSession();
        sess.setAttribute(INLINE_ALERT, m);
    }

    public RKInlineAlertModel getInlineAlert() {
        return iaModel;
    }

    public void setInPageComment(String comment) {
        inPageComment = comment;
    }

    public String getInPageComment() {
        return inPageComment;
    }

    /*
     * ======================================================================
     * 
     * Sanity check functions...
     *  
     */
    /**
     * Dumps web request parameters
     */
    protected void snoopParameters() {
        HttpServletRequest req = getRequestContext().getRequest();

        System.out.println("===== HTTP REQUEST PARAMETERS =====");
        Enumeration e = req.getParameterNames();
        while (e.hasMoreElements()) {
            String name = (String) e.nextElement();
            String[] val = req.getParameterValues(name);

            System.out.print(name + " = ");
            String delim = "";
            for (int i = 0; val != null && i < val.length; i++) {
                System.out.print(delim + val[i]);
                delim = ", ";
            }

            System.out.println();
        }
        System.out.println("===================================");
    }

    /*
     * ======================================================================
     * 
     * HttpServlet functions...
     *  
     */
    /**
     * Exposes the HttpServletRequest object for convenience
     */
    public HttpServletRequest getHttpRequest() {
        return RequestManager.getRequest();
    }

    /**
     * Exposes the HttpServletResponse object for convenience
     */
    public HttpServletResponse getHttpResponse() {
        return RequestManager.getResponse();
    }

    /*
     * ======================================================================
     * 
     * Logging functions, setup for trace & debugging...
     *  
     */
    /**
     * Returns Logger to use with page level code. Sets the name to esm.ui.
     */
    protected static Logger getLogger() {
        Logger logger = Logger.getLogger("esm.ui");

        String flag = System.getProperty(TRACE_FLAG);
        /** TODO: Get property from properties file. */
        boolean trace = "on".equals(flag);
        logger.setTrace(trace);
        return logger;
    }

    /**
     * Wrapper for the Logger error level.
     * 
     * @param title
     *            Name to appear in the logs
     * @param msg
     *            Message text
     */
    public void error(String title, String msg) {
        getLogger().error(title, msg);
    }

    /**
     * Wrapper for the Logger info level.
     * 
     * @param title
     *            Name to appear in the logs
     * @param msg
     *            Message text
     */
    public void info(String title, String msg) {
        getLogger().info(title, msg);
    }

    /**
     * Wrapper for the Logger trace level.
     * 
     * @param title
     *            Name to appear in the logs
     * @param msg
     *            Message text
     */
    public void trace(String title, String msg) {
        getLogger().trace(title, msg);
    }

    /**
     * Wrapper for the Logger trace level.
     * 
     * @param title
     *            Name to appear in the logs
     * @param msg
     *            Message text
     * @param throwable
     *            Throwable with stack trace to output
     */
    public void trace(String title, String msg, Throwable throwable) {
        getLogger().trace(title, msg, throwable);
    }

    /**
     * Wrapper for the Logger trace level.
     * 
     * @param title
     *            Name to appear in the logs
     * @param throwable
     *            Throwable with stack trace to output
     */
    public void trace(String title, Throwable throwable) {
        getLogger().trace(title, throwable);
    }

    /**
     * This is a convenience method for debugging, which dumps the msg to the
     * console when debugging is on.
     * 
     * @param msg
     *            String containing the message to output.
     */
    public void debug(String msg) {
        debug(null, msg);
    }

    /**
     * This is a convenience method for debugging, which dumps the msg to the
     * console when debugging is on.
     * 
     * @param title
     *            String containting the title to be associated with msg. If
     *            null, title is not displayed.
     * @param msg
     *            String containing the message to be output.
     */
    public void debug(String title, String msg) {
        if (isDebuggingOn()) { // expose this method to extended UIViewBeanBase
            // instances
            if (title == null) {
                System.out.println(msg);
            } else {
                System.out.println(title + ":\n" + msg);
            }
        }
    }

    /**
     * Loads a class by name for the cached class references.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
//CHECKSTYLE:ON
