/*
 * Base for support-application pages: it resolves which support app is assigned to an asset and
 * decides how to launch it when the page is displayed. beginDisplay acts once after the session
 * flag launchMgmtSoftware is set: it finds the asset ID, asks the data helper for the app and its
 * location, and then records a web URL, sends the user to configure an app or to add a location,
 * or points at the LaunchUnixApp page. The launch flags it sets are read later in the same render
 * by the two launch-display handlers, which also bump a shared counter. SUPPORT_APP_LAUNCH_URL is
 * static, so every instance and request reads and writes the same value. setRequestContext also
 * lets a request carrying mgmtStation install or clean up the default apps.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;

public abstract class SupportAppsViewBean
    extends UIMastHeadViewBeanBase
    implements SupportAppConstants {

    /**
     * Each page instance builds its own helper; instance initializers run after the superclass
     * constructor, so getLocale is called once the base page exists.
     */
    protected SupportAppDataHelper SAP_DATA_HELPER = new SupportAppDataHelper(getLocale());

    private static final String FAILED_TO_SET_SUPPORT_APP_INFO_TRINKET = "failure.supportApp.setInfo";
    private static final String LAUNCHED_SUPPORT_APP_TRINKET = "success.supportApp.launch";
    private static final String NEEDS_CONFIGURE_TRINKET = "supportApp.needs.configure.to.launch";
    private static final String NEEDS_LOCATION_TRINKET = "supportApp.needs.location.to.launch";
    private static final String INITIATED_LAUNCH_TRINKET = "supportApp.initiatedLaunch";

    /**
     * Static, so shared by all instances; beginDisplay sets it to the launch target or resets it
     * to empty on each display.
     */
    public static String SUPPORT_APP_LAUNCH_URL = "";
    /**
     * Incremented under the class lock by both launch-display handlers.
     */
    public static int LaunchCounter = 0;

    /**
     * Set by beginDisplay and read in the same render by the matching launch-display handler; each
     * new instance starts with both false.
     */
    protected boolean COMMAND_IS_LAUNCH_UNIX_SUPPORT_APP = false;
    protected boolean COMMAND_IS_LAUNCH_HTTP_SUPPORT_APP = false;
    
    private boolean NEEDS_CONFIG = false;

    // ---------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------
    //       Constructor
    // ---------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------

    /** Creates a new instance of SupportAppsViewBean
      * @param pageName String
      * @param defaultDisplayUrl String
      */
    public SupportAppsViewBean(String pageName, String defaultDisplayUrl) {
        super(pageName, defaultDisplayUrl);
    }

    /**
     * Clearing first keeps values from an earlier context out of the query string; return page,
     * return action, asset ID and asset type are copied from the page session, and launchWhenDone
     * is added only when asked for.
     */
    protected String setupConfigureSapContext(boolean launchWhenDone) {

        // Set a context used to configure the support app when they finish
        clearUIRequestContext();
        String returnPage = (String) getPageSessionAttribute("returnPage");
        String returnAction = (String) getPageSessionAttribute("returnAction");
        // Pack it all up here
        if (launchWhenDone) {
            setUIRequestContextValue("launchWhenDone", "true");
        }
        setUIRequestContextValue("returnPage", returnPage);
        setUIRequestContextValue("returnAction", returnAction);

        String assetType = (String) getPageSessionAttribute("assetType");
        String assetID = (String) getPageSessionAttribute("assetID");
        setUIRequestContextValue("assetID", assetID);
        setUIRequestContextValue("assetType", assetType);
        
        String queryString = getUIContextQueryString();
        return queryString;
    }

    /**
     * Like setupConfigureSapContext, but it names the app, marks the command as edit, and carries
     * no asset ID or type.
     */
    protected String setupEditSapContext(boolean launchWhenDone, String appName) {
        clearUIRequestContext();
        setUIRequestContextValue("appName", appName);
        setUIRequestContextValue("command", "edit");

        String returnPage = (String)getPageSessionAttribute("returnPage");
        setUIRequestContextValue("returnPage", returnPage);
        String returnAction = (String)getPageSessionAttribute("returnAction");
        setUIRequestContextValue("returnAction", returnAction);

        if (launchWhenDone) {
            setUIRequestContextValue("launchWhenDone", "true");
        }
        // Now get a query String representation
        String queryString = getUIContextQueryString();
        return queryString;
    }


    // Resolved launch information for the support app assigned to an asset
    class SapInfo {
        /**
         * Filled by getSupportAppInfo; beginDisplay tests isUrl, then needsConfig, then
         * needsLocation, so the first true flag decides the branch.
         */
        SAP sap;
        String resolvedLocation;
        boolean isUrl;
        boolean needsConfig;
        boolean needsLocation;
        SapInfo(SAP theSap, String theResolvedLocation, boolean theIsUrl,
            boolean theNeedsConfig, boolean theNeedsLocation) {

            sap = theSap;
            resolvedLocation = theResolvedLocation;
            isUrl = theIsUrl;
            needsConfig = theNeedsConfig;
            needsLocation = theNeedsLocation;
        }
    }

    protected boolean isUrlLocation(String appLocn) {
        return appLocn.startsWith("http://") || appLocn.startsWith("https://");
    }

    protected boolean isEsmStandardLocation(String appLocn) {
        return "EsmStandardLocation".equals(appLocn);
    }

    private SapInfo getSupportAppInfo(String assetID) {

        SAP sap = null;
        String appLocn = null;
        boolean needsLocn = false;

        try {
            // Get the support app assigned to this asset
            sap = SAP_DATA_HELPER.getAssignment(assetID);

            // Now get the app locn - this will either be needsConfig, a url, or a
            // file locn
            appLocn = SAP_DATA_HELPER.getAppLocation(assetID, true);

            // Check for the special needs.location string
            if ("no.location".equals(appLocn)) {
                // 'no.location' is not null, so it reaches the else branch with needsConfig false
                // and needsLocation true, which makes beginDisplay send the user to edit the app.
                needsLocn = true;
            }

            // Now if its null, then it needs config
            SapInfo sapInfo = null;
            // A null location yields needsConfig true and no resolved location.
            if (appLocn == null) {
                sapInfo = new SapInfo(sap, null, false, true, needsLocn);
            } else {
                boolean isUrl = isUrlLocation(appLocn);
                sapInfo = new SapInfo(sap, appLocn, isUrl, false, needsLocn);
            }
            return sapInfo;
        } catch (ThreadDeath td) {
            throw td; // never ignore this one.
        } catch (Throwable t) {
            // Every other failure, unchecked ones included, is wrapped in RemoteServiceException
            // with the setInfo message key.
            throw new RemoteServiceException(FAILED_TO_SET_SUPPORT_APP_INFO_TRINKET, t);
        }
    }

    protected DeviceFlavor getAssetType() {
        // The base returns null, so getReturnPageUrl matches neither the array nor the switch
        // flavor and uses an empty page name.
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------
    //       View Bean methods
    // ---------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------

    /** Sets up request context
      * @param ctx RequestContext
      */
    public void setRequestContext(RequestContext ctx) {
        // The superclass gets the context first, because the lines below read the request through
        // getRequestContext.
        super.setRequestContext(ctx);

        // Look for a setup command
        String hostname =
            getRequestContext().getRequest().getParameter("mgmtStation");
        // A mgmtStation parameter on any request for these pages triggers the default-app setup
        // for that hostname.
        if (hostname != null) {  // SAP hack for setup
            String op =
                getRequestContext().getRequest().getParameter("operation");
            // An operation other than cleanup or install is ignored; with one of those two,
            // failures are not caught here.
            if (op != null) {
                // Get out if this isnt a recognized operation
                if ("cleanup".equals(op) || "install".equals(op)) {
                    SupportAppsDefaults.updateSupportAppInfo(hostname, op);
                }
            } else {
                try {
                    // With no operation the install runs, and a RemoteServiceException becomes an
                    // error alert instead of failing the page.
                    SupportAppsDefaults.updateSupportAppInfo(hostname, "install");
                } catch (RemoteServiceException ase) {
                    saveErrorAlertInfo("Failed to install default support apps", ase);
                }
            }
        }
    }

    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);

        // Removing the flag at once means the launch logic runs on this display only, not on later
        // ones.
        if ("true".equals(getSession().getAttribute("launchMgmtSoftware"))) {
            getSession().removeAttribute("launchMgmtSoftware");
            if (isBreadCrumbRequest()) {
                // Cleared so no launch target from an earlier display survives a breadcrumb visit.
                SUPPORT_APP_LAUNCH_URL = "";
                return; // never do the LaunchWhenDone on bcrumbs
            }

            String assetID = getUIRequestContextValue("assetID");
            // The UI context value is tried first, then the asset ID carried in the context
            // action; if both are empty an error alert ends the display.
            if (assetID == null || assetID.length() == 0) {
                String action = getUIContextAction();
                assetID=ActionDescriptor.getAssetId(action);
                if (assetID == null || assetID.length() == 0) {
                    setErrorAlert("Failed to launch support app",
                        new IllegalArgumentException("Asset ID is null"));
                    return;
                }
            }
            // Lookup failures propagate as RemoteServiceException from getSupportAppInfo.
            SapInfo sapInfo = getSupportAppInfo(assetID);
            if (sapInfo.isUrl) {
                // A web app is launched by its URL directly; the info alert shows the localized
                // app name followed by the location in parentheses.
                SUPPORT_APP_LAUNCH_URL = sapInfo.resolvedLocation;
                COMMAND_IS_LAUNCH_HTTP_SUPPORT_APP = true;
                setInfoAlert(getLocalizedMessage(
                    LAUNCHED_SUPPORT_APP_TRINKET,
                        new String[]{ getLocalizedMessage(sapInfo.sap.getAppName()) +
                            " (" + sapInfo.resolvedLocation + ")"}));

            } else if (sapInfo.needsConfig) {
                // Send the user to configure the support app first
                String queryString = setupConfigureSapContext(true);
                // Use a return page here
                saveInfoAlertInfo(getLocalizedMessage(NEEDS_CONFIGURE_TRINKET));
                // The query string carries launchWhenDone=true plus the return page, return action
                // and asset values for the configure page.
                forwardToUrl(getTarget("configureSupportApp"), queryString);
            } else if (sapInfo.needsLocation) {
                // Use a return page here
                String queryString = setupEditSapContext(true, sapInfo.sap.getAppName());
                saveInfoAlertInfo(getLocalizedMessage(NEEDS_LOCATION_TRINKET));
                // The edit context names the app and also carries launchWhenDone=true.
                forwardToUrl(getTarget("EditSupportApp"), queryString);
            } else {
                // Any other resolved location goes through the LaunchUnixApp page, whose query
                // string carries the app name and a return URL for the asset.
                COMMAND_IS_LAUNCH_UNIX_SUPPORT_APP = true;
                SUPPORT_APP_LAUNCH_URL = getTarget("LaunchUnixApp") +
                    "?" + getLaunchUnixAppQueryString(sapInfo.sap.getAppName(), assetID);
                setInfoAlert(getLocalizedMessage(
                    INITIATED_LAUNCH_TRINKET,
                        new String[]{ getLocalizedMessage(sapInfo.sap.getAppName())}));

            }
        } else {
            // Without the session flag no launch is pending, so the shared URL is cleared.
            SUPPORT_APP_LAUNCH_URL = "";
        }
    }

    private String getLaunchUnixAppQueryString(String appName, String assetID) {

        UIContext uic = new UIContext();
        uic.setValue("appName", appName);

        // set the return page
        String returnPage = getReturnPageUrl(assetID);
        // The query string holds exactly two values, appName and returnPageUrl, encoded by
        // UIContext.
        uic.setValue("returnPageUrl", returnPage);
        String queryString = uic.getHttpQueryString();
        return queryString;
    }

    private String getReturnPageUrl(String assetID) {

        DeviceFlavor assetType = getAssetType();
        String returnPage = "";

        // ARRAY maps to ArrayDetails and SWITCH to SwitchDetails; any other flavor, or null, keeps
        // the empty page name.
        if (DeviceFlavor.ARRAY.equals(assetType)) {
            returnPage = "ArrayDetails";
        } else if (DeviceFlavor.SWITCH.equals(assetType)) {
            returnPage = "SwitchDetails";
        }

        // Setup the query string
        UIContext uic = new UIContext();
        uic.setValue("assetID", assetID);
        String queryString = uic.getHttpQueryString();

        // The result is the target for that page, a '?', and a query string holding only the asset
        // ID.
        return getTarget(returnPage) + "?" + queryString;
     }

    public boolean beginLaunchUnixSupportAppDisplay(ChildDisplayEvent event)
        throws ModelControlException {

        // The returned flag decides whether the launch child is displayed; each display that
        // launches adds one to LaunchCounter.
        boolean launch = COMMAND_IS_LAUNCH_UNIX_SUPPORT_APP;

        if (launch) {
            // The class lock is taken because the counter is static and shared by all requests.
            synchronized (SupportAppsViewBean.class) {
                LaunchCounter++;
            }
        }
        return launch;
    }

    public boolean beginLaunchHttpSupportAppDisplay(ChildDisplayEvent event)
        throws ModelControlException {

        // Same as the UNIX handler, but driven by the flag beginDisplay sets when the location is
        // a URL.
        boolean launch = COMMAND_IS_LAUNCH_HTTP_SUPPORT_APP;

        if (launch) {
            synchronized (SupportAppsViewBean.class) {
                LaunchCounter++;
            }
        }
        return launch;
    }
    protected void performAction(String action) {
        // Only shows saved alert information; LaunchUnixAppViewBean overrides this method and
        // makes the same call before its own work.
        displayAlertInfo();
    }
} // class SupportAppsViewBean
