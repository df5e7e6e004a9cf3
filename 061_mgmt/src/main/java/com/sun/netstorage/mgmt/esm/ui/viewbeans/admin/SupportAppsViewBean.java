package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;

public abstract class SupportAppsViewBean extends UIMastHeadViewBeanBase
    implements SupportAppConstants {

    protected SupportAppDataHelper SAP_DATA_HELPER;

    /** Prefix used to retrieve trinket elements within resource file */
    private static final String FAILED_TO_SET_SUPPORT_APP_INFO_TRINKET =
	"failure.supportApp.setInfo";

    /** Prefix used to retrieve trinket elements within resource file */
    private static final String LAUNCHED_SUPPORT_APP_TRINKET =
	"success.supportApp.launch";

    /** Prefix used to retrieve trinket elements within resource file */
    private static final String NEEDS_CONFIGURE_TRINKET =
	"supportApp.needs.configure.to.launch";

    /** Prefix used to retrieve trinket elements within resource file */
    private static final String NEEDS_LOCATION_TRINKET =
	"supportApp.needs.location.to.launch";

    /** Prefix used to retrieve trinket elements within resource file */
    private static final String INITIATED_LAUNCH_TRINKET =
	"supportApp.initiatedLaunch";


    /**
     * On the first js executed loop, this is set to the URL of the
     * Support Application and used for redirection to the app.
     */
    public static String SUPPORT_APP_LAUNCH_URL = "";



    /**
     * Counts how many support app launch children have been displayed.
     */
    public static int LaunchCounter = 0;
    protected boolean COMMAND_IS_LAUNCH_UNIX_SUPPORT_APP = false;
    protected boolean COMMAND_IS_LAUNCH_HTTP_SUPPORT_APP = false;
    private boolean NEEDS_CONFIG = false;


    /**
     * Constructor that passes the input to it's view bean base class.
     */
    public SupportAppsViewBean(final String pageName,
        final String defaultDisplayUrl) {

        super(pageName, defaultDisplayUrl);
	SAP_DATA_HELPER = new SupportAppDataHelper(getLocale());
    }


    /**
     * Cache the request context vars needed for configuring SAPs
     * locations.  The final returned value will have this value
     * and type:
     * <ul><li> assetID
     * <ul><li> assetType
     * <ul><li> returnPage
     * <ul><li> returnAction
     * <ul><li> launchWhenDone (optional)
     */
    protected String setupConfigureSapContext(boolean launchWhenDone) {
	String assetID = getUIRequestContextValue("assetID");
	if (assetID == null || assetID.length() == 0) {
	    assetID = (String) getPageSessionAttribute("assetID");
	    if (assetID == null) {
	        throw new ApplicationErrorException(
		    "Asset ID is required to configure Support Apps");
	    }
	}
	String assetType = getUIRequestContextValue("assetType");
	if (assetType == null || assetType.length() == 0) {
	    assetType = (String) getPageSessionAttribute("assetType");
	    if (assetType == null) {
	        throw new ApplicationErrorException(
		    "Asset type is required to configure Support Apps");
	    }
	}
	String returnPage = getUIRequestContextValue("returnPage");
	if (returnPage == null || returnPage.length() == 0) {
	    returnPage = (String) getPageSessionAttribute("returnPage");
	    if (returnPage == null) {
	        throw new ApplicationErrorException(
		    "Return Page is required to configure Support Apps");
	    }
	}
	String returnAction = getUIRequestContextValue("returnAction");
	if (returnAction == null || returnAction.length() == 0) {
	    returnAction = (String) getPageSessionAttribute("returnAction");
	    if (returnAction == null) {
	        throw new ApplicationErrorException(
		    "Return Action is required to configure Support Apps");
	    }
	}

	/* Now we know we have needed values, reset the context */
	clearUIRequestContext();
	setUIRequestContextValue("assetID", assetID);
	setUIRequestContextValue("assetType", assetType);
	setUIRequestContextValue("returnPage", returnPage);
	setUIRequestContextValue("returnAction", returnAction);
	if (launchWhenDone) {
	    setUIRequestContextValue("launchWhenDone", "true");
	}
        String queryString = getUIContextQueryString();
	return (queryString);
    }



    /**
     * Cache the request context vars needed for editing a SAP's
     * location.  The final returned value will have this value
     * and type:
     * <ul><li> appName
     * <ul><li> command
     * <ul><li> returnPage
     * <ul><li> returnAction
     * <ul><li> launchWhenDone (optional)
     */
    protected String setupEditSapContext(
	boolean launchWhenDone, String appName) {

	/* The configure page needs returnPage and returnAction */
	String returnPage = getUIRequestContextValue("returnPage");
	if (returnPage == null || returnPage.length() == 0) {
	    returnPage = (String) getPageSessionAttribute("returnPage");
	    if (returnPage == null) {
	        throw new ApplicationErrorException(
		    "Return Page is required to configure Support Apps");
	    }
	}
	String returnAction = getUIRequestContextValue("returnAction");
	if (returnAction == null || returnAction.length() == 0) {
	    returnAction = (String) getPageSessionAttribute("returnAction");
	    if (returnAction == null) {
	        throw new ApplicationErrorException(
		    "Return Action is required to configure Support Apps");
	    }
	}

	/* Now we know we have needed values, reset the context */
	clearUIRequestContext();
	setUIRequestContextValue("appName", appName);
	setUIRequestContextValue("command", "edit");  // for now, do it all
	setUIRequestContextValue("returnPage", returnPage);
	setUIRequestContextValue("returnAction", returnAction);
	if (launchWhenDone) {
	    setUIRequestContextValue("launchWhenDone", "true");
	}
        String queryString = getUIContextQueryString();
	return (queryString);
    }


    /**
     * Little class that encapsulates what we want to know about a sap by
     * getting it's info...
     */
    class SapInfo {
	SapInfo(SAP theSap, String theResolvedLocation,
	    boolean theIsUrl, boolean theNeedsConfig, boolean theNeedsLocation) {
	    sap = theSap;
	    resolvedLocation = theResolvedLocation;
	    isUrl = theIsUrl;
	    needsConfig = theNeedsConfig;
	    needsLocation = theNeedsLocation;
	}
	SAP sap;
	String resolvedLocation;
	boolean isUrl, needsConfig, needsLocation;
    }



    /**
     * Is the input appLocn an actual standalone URL?
     */
    protected boolean isUrlLocation(String appLocn) {
	return (appLocn.startsWith("http://") || 
	    appLocn.startsWith("https://")); 
    }


    /**
     *  Does the input appLocn equal the special standard
     * location string that can vary by each mgmt station
     * that's running?
     */
    protected boolean isEsmStandardLocation(String appLocn) {
	return "EsmStandardLocation".equals(appLocn);
    }


    /**
     * Get the assigned SAP, a resolved location (URL), and any 
     * other info for the input assetID.
     */
    private SapInfo getSupportAppInfo (String assetID) {
	SAP sap = null;
	String appLocn = null;
	boolean needsLocn = false;
	try {
	    sap = SAP_DATA_HELPER.getAssignment(assetID);
	    appLocn = SAP_DATA_HELPER.getAppLocation(assetID, true);
	    if ("no.location".equals(appLocn)) {
		needsLocn = true;
	    }
	    SapInfo sapInfo = null;
	    if (appLocn == null) {
	        sapInfo = new SapInfo(sap, null, false, true, needsLocn);
	    } else {
	        boolean isUrl = isUrlLocation(appLocn);
	        sapInfo = new SapInfo(sap, appLocn, isUrl, false, needsLocn);
	    }
	    return (sapInfo);
	} catch (java.lang.ThreadDeath td) {
	    throw td;
        } catch (Throwable t) {
	    throw new RemoteServiceException(
	        FAILED_TO_SET_SUPPORT_APP_INFO_TRINKET, t); 
	}

    }     




    /**
     * Should be overridden by sub-classes to get the asset type
     * for launching the SAP for it.
     */
    protected com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor
        getAssetType() {
	return null;
    }



    /**
     * Override the super-call to get the request context field
     * that identifies the mgmt station's hostname.  This can
     * be useful for updating the info in the saps database
     * if we are dev'ing or maintaining Support Apps and need a
     * one-time re-sync of the installed app info.  In this case,
     * we pass the "mgmtStation" parameter in the request context.
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);

	/* Update or recreate support apps? */
	String hostname = getRequestContext().getRequest().getParameter("mgmtStation");
	if (hostname != null) {
	    String op = getRequestContext().getRequest().getParameter("operation");

	    /* An operation was given: run it if it's a known one */
	    if (op != null) {
	        if ("cleanup".equals(op) || "install".equals(op)) {
	            SupportAppsDefaults.updateSupportAppInfo(hostname, op);
	        }
		
	    /* By default if no op indicated, do an install! */
	    } else {
	        try {
	            SupportAppsDefaults.updateSupportAppInfo(
		        hostname, "install");
	        } catch (RemoteServiceException ase) {
		    saveErrorAlertInfo(
		        "Failed to install default support apps", ase);
	        }
	    }
	}
    }



    /**
     * Override this call to catch the desire to launch a client
     * mgmt application that needs a specific location, including
     * a generic url.
     */
    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
	if ("true".equals(getSession().getAttribute("launchMgmtSoftware"))) {

	    /* Remove the launch flag from the session so it fires only once */
	    getSession().removeAttribute("launchMgmtSoftware");
	    if (isBreadCrumbRequest()) {
		SUPPORT_APP_LAUNCH_URL = "";
	    } else {
	        String assetID = getUIRequestContextValue("assetID");
	        if (assetID == null || assetID.length() == 0) {
	            String action = getUIContextAction();
	            assetID = ActionDescriptor.getAssetId(action);
	            if (assetID == null || assetID.length() == 0) {
	                setErrorAlert("Failed to launch support app",
	                    new IllegalArgumentException("Asset ID is null"));
	                return;
	            }
	        }

		SapInfo sapInfo = getSupportAppInfo(assetID);
		if (sapInfo.isUrl) {
		    SUPPORT_APP_LAUNCH_URL = sapInfo.resolvedLocation;
		    COMMAND_IS_LAUNCH_HTTP_SUPPORT_APP = true;
		    setInfoAlert(UIViewBeanBase.getLocalizedMessage(
		        LAUNCHED_SUPPORT_APP_TRINKET,
		        new String[] {
		            UIViewBeanBase.getLocalizedMessage(sapInfo.sap.getAppName()) +
		            " (" + sapInfo.resolvedLocation + ")"
		        }));
		} else if (sapInfo.needsConfig) {
		    try {
			// Need to compute here and pass
			// along asset ID in this fwd otherwise label on page says
			// base header
		        String queryString = setupConfigureSapContext(true);
		        saveInfoAlertInfo(UIViewBeanBase.getLocalizedMessage(
		            NEEDS_CONFIGURE_TRINKET));
			forwardToUrl(getTarget("configureSupportApp"), queryString);
		    } catch (ApplicationErrorException aee) {
		        setErrorAlert(aee.getDetailMessage(), aee);
		    }
		} else if (sapInfo.needsLocation) {
		    try {
		        String queryString = setupEditSapContext(
			    true, sapInfo.sap.getAppName());

		        saveInfoAlertInfo(UIViewBeanBase.getLocalizedMessage(
		            NEEDS_LOCATION_TRINKET));
		        forwardToUrl(getTarget("EditSupportApp"), queryString);
		    } catch (ApplicationErrorException aee) {
		        setErrorAlert(aee.getDetailMessage(), aee);
		    }

		/* Legit UNIX launch */
		} else {
		    COMMAND_IS_LAUNCH_UNIX_SUPPORT_APP = true;

		    /* Point the web app to the UNIX launch child panel action */
		    SUPPORT_APP_LAUNCH_URL =
			getTarget("LaunchUnixApp") + "?" +
			getLaunchUnixAppQueryString(
			    sapInfo.sap.getAppName(), assetID);
		    setInfoAlert(UIViewBeanBase.getLocalizedMessage(
		        INITIATED_LAUNCH_TRINKET,
		        new String[] {
		            UIViewBeanBase.getLocalizedMessage(sapInfo.sap.getAppName())
		        }));
		}
	    }

	}  // end if desire to launch mgmt software
	else {  // always clean up links to Support App url
	    SUPPORT_APP_LAUNCH_URL = "";
	}
    }


    /**
     * Each try to launch a UNIX mgmt application uses a general
     * strategy of firing off an application with special qs vars
     * that we get at runtime.  This creates the qs needed.
     */
    private String getLaunchUnixAppQueryString(String appName, String assetID) {
	UIContext uic = new UIContext();
	uic.setValue("appName", appName);
	
	String returnPage = getReturnPageUrl(assetID);
	uic.setValue("returnPageUrl", returnPage);
        String queryString = uic.getHttpQueryString();
	return (queryString);
    }


    /**
     * The UNIX launch vars require a return page of the array
     * details.  This forms the basic query to return to the array
     * detail.
     */
    private String getReturnPageUrl(String assetID) {

	/* 
	 * For the arrays and switches, fire off the details
	 * page with a valid qs
	 *
	 * It is philosophically incorrect to have
	 * code here that is not general and should be in the
	 * sub-page concrete class but necessity is mother of
	 * invention.
	 */
	DeviceFlavor assetType = getAssetType();
	String returnPage = "";
	if (DeviceFlavor.ARRAY.equals(assetType)) {
	    returnPage = "ArrayDetails";
	} else if (DeviceFlavor.SWITCH.equals(assetType)) {
	    returnPage = "SwitchDetails";
	}
	UIContext uic = new UIContext();
	uic.setValue("assetID", assetID);
	String queryString = uic.getHttpQueryString();
	return (getTarget(returnPage)) + "?" + queryString;
    }


    /**
     * Display the UNIX launch child element only when a UNIX launch
     * was requested, counting each launch.
     */
    public boolean beginLaunchUnixSupportAppDisplay (ChildDisplayEvent event)
	throws ModelControlException {
	boolean launch = COMMAND_IS_LAUNCH_UNIX_SUPPORT_APP;
	if (launch) {
	    synchronized (SupportAppsViewBean.class) {
		LaunchCounter ++;
	    }
	}

	return (launch);
    }



    /**
     * Display the HTTP launch child element only when an HTTP launch
     * was requested, counting each launch.
     */
    public boolean beginLaunchHttpSupportAppDisplay (ChildDisplayEvent event)
	throws ModelControlException {
	boolean launch = COMMAND_IS_LAUNCH_HTTP_SUPPORT_APP;
	if (launch) {
	    synchronized (SupportAppsViewBean.class) {
		LaunchCounter ++;
	    }
	}

	return (launch);
    }


    /**
     * Show any pending alert info when the page is displayed.
     */
    protected void beginUIDisplay(String action) {
	displayAlertInfo();
    }
}
