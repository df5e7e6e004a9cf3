/*
 * A Jato page base that launches the support app assigned to an asset. On display, when the
 * session flag "launchMgmtSoftware" is "true", it finds the asset ID, asks SupportAppDataHelper
 * for the assignment and resolved location, and then takes one of four paths: expose an http(s)
 * URL, forward to the configure page, forward to the edit page, or build a LaunchUnixApp URL. The
 * chosen URL is kept in a static field shared by all instances, while per-instance flags tell the
 * two launch child display hooks whether to fire. A request carrying a mgmtStation parameter also
 * triggers install or cleanup of the default support apps.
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

public abstract class SupportAppsViewBean extends UIMastHeadViewBeanBase
	implements SupportAppConstants {

	/**
	 * Built with this page's locale when the bean is constructed; used for the assignment and
	 * location lookups.
	 */
	protected SupportAppDataHelper SAP_DATA_HELPER = new SupportAppDataHelper(getLocale());

	/**
	 * Message keys, resolved through getLocalizedMessage or carried inside a
	 * RemoteServiceException.
	 */
	private static final String FAILED_TO_SET_SUPPORT_APP_INFO_TRINKET = "failure.supportApp.setInfo";
	private static final String LAUNCHED_SUPPORT_APP_TRINKET = "success.supportApp.launch";
	private static final String NEEDS_CONFIGURE_TRINKET = "supportApp.needs.configure.to.launch";
	private static final String NEEDS_LOCATION_TRINKET = "supportApp.needs.location.to.launch";
	
	private static final String INITIATED_LAUNCH_TRINKET = "supportApp.initiatedLaunch";

	/**
	 * URL of the support app to launch; empty when there is nothing to launch.
	 */
	public static String SUPPORT_APP_LAUNCH_URL = "";

	/**
	 * Counts the support app launches.
	 */
	public static int LaunchCounter = 0;

	/**
	 * Both start false and are set only in beginDisplay; the two begin...Display hooks read them
	 * to decide whether a launch child fires.
	 */
	protected boolean COMMAND_IS_LAUNCH_UNIX_SUPPORT_APP = false;
	protected boolean COMMAND_IS_LAUNCH_HTTP_SUPPORT_APP = false;
	
	private boolean NEEDS_CONFIG = false;
	
	/**
	 * Just calls the super.
	 */
	public SupportAppsViewBean(String pageName, String defaultDisplayUrl) {
		super(pageName, defaultDisplayUrl);
	}

	/**
	 * Sets up the context for the Configure SAP UI. The following attributes are passed to the UI-
	 *
	 * returnPage
	 * returnAction
	 * launchWhenDone
	 *
	 * assetID
	 * assetType
	 *
	 * @param launchWhenDone specifies whether an app launch should occur when the UI work is done.
	 */
	protected String setupConfigureSapContext(boolean launchWhenDone){
		// Clearing first keeps values from an earlier context out of this page's query string.
		clearUIRequestContext();

		String returnPage = (String) getPageSessionAttribute("returnPage");
		String returnAction = (String) getPageSessionAttribute("returnAction");

		// launchWhenDone is added only when true; otherwise the key is left out.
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
	 * Builds the edit page's query string: the app name with command "edit", return page and
	 * action copied from the page session, and launchWhenDone only when requested. Unlike the
	 * configure context, it carries no asset ID or type.
	 */
	protected String setupEditSapContext(boolean launchWhenDone, String appName){
		clearUIRequestContext();

		setUIRequestContextValue("appName", appName);
		setUIRequestContextValue("command", "edit");

		String returnPage = (String) getPageSessionAttribute("returnPage");
		setUIRequestContextValue("returnPage", returnPage);

        String returnAction = (String) getPageSessionAttribute("returnAction");
        setUIRequestContextValue("returnAction", returnAction);

		if (launchWhenDone) {
         setUIRequestContextValue("launchWhenDone", "true");
     }
     
        String queryString = getUIContextQueryString();
        return queryString;
	}

	/**
	 * Result of one lookup by getSupportAppInfo. needsConfig is true only when the location came
	 * back null, and isUrl is computed only for a non-null location.
	 */
	class SapInfo {
		SapInfo(SAP theSap,
				String theResolvedLocation,
				boolean theIsUrl,
				boolean theNeedsConfig,
				boolean theNeedsLocation) {
			sap = theSap;
			resolvedLocation = theResolvedLocation;
			isUrl = theIsUrl;
			needsConfig = theNeedsConfig;
			needsLocation = theNeedsLocation;
		}

		SAP sap;
		String resolvedLocation;
		boolean isUrl;
		boolean needsConfig;
		boolean needsLocation;
	}

	protected boolean isUrlLocation(String appLocn) {
		return (appLocn.startsWith("http://") || appLocn.startsWith("https://"));
	}

	protected boolean isEsmStandardLocation(String appLocn) {
		return "EsmStandardLocation".equals(appLocn);
	}

	/**
	 * Gets the current assignment of an asset and its resolved location.
	 * A null location means the asset needs configuring; "no.location" means the app needs a location.
	 */
	private SapInfo getSupportAppInfo(String assetID)  {
	    SAP sap = null;
	    String appLocn = null;
	    boolean isUrl = false;
	    boolean needsLocn = false;

	    try {
	    	sap = SAP_DATA_HELPER.getAssignment(assetID);
	    	appLocn = SAP_DATA_HELPER.getAppLocation(assetID, true);

    		// "no.location" is a non-null value, so it still takes the else branch below; isUrl
    		// comes out false because it lacks an http prefix.
    		if ("no.location".equals(appLocn)) {
    			needsLocn = true;
    		}

    		SapInfo sapInfo = null;

    		// A null location means no app is configured, so needsConfig is set and no URL is
    		// kept.
    		if (appLocn == null) {
                sapInfo = new SapInfo(sap, null/*resolved locn*/, false, true, needsLocn);
            } else {
                isUrl = isUrlLocation(appLocn);
    			sapInfo =  new SapInfo(sap, appLocn, isUrl, false, needsLocn);
            }

	        return sapInfo;
	    } catch (ThreadDeath td) {
	        //Should always re-throw.
	    	throw td;
	    } catch (Throwable t) {
	        // ThreadDeath is rethrown unchanged by the catch above; every other Throwable from the
	        // helper is wrapped with the failure message key.
	        throw new RemoteServiceException(FAILED_TO_SET_SUPPORT_APP_INFO_TRINKET, t);
	    }
	}

	/**
	 * Returns null in this class, so getReturnPageUrl uses an empty page name unless a subclass
	 * overrides this.
	 */
	protected DeviceFlavor getAssetType() {
	    return null;
	}

	/**
	 * Only requests carrying mgmtStation act here. An operation of "cleanup" or "install" is
	 * passed through, any other operation value is ignored, and no operation means install.
	 * Install runs on a background thread, so this call returns before the apps exist.
	 */
	public void setRequestContext(RequestContext ctx){
	    super.setRequestContext(ctx);
	    String hostname = getRequestContext().getRequest().getParameter("mgmtStation");
	    if (hostname != null) {
	        //look for operation parameter and if present, pass it on to updInfoMethod
	        String op = getRequestContext().getRequest().getParameter("operation");
	        if (op != null) {
	            if ("cleanup".equals(op) || "install".equals(op)) {
	                SupportAppsDefaults.updateSupportAppInfo(hostname, op);
	            }
	        } else {
	            // Only the default install path catches RemoteServiceException; exceptions from an
	            // explicit operation propagate to the caller.
	            try {
	                //default to INSTALL operation type
	                SupportAppsDefaults.updateSupportAppInfo(hostname, "install");
	            } catch (RemoteServiceException ase) {
	                saveErrorAlertInfo("Failed to install default support apps", ase);
                }
	        }
	    }
	}

	public void beginDisplay(DisplayEvent event){
		super.beginDisplay(event);

	    String assetID = "";

	    boolean isLaunchCommand = false;

	    // The flag is removed as soon as it is read, so a later display of the page does not
	    // repeat the launch.
	    isLaunchCommand = "true".equals(getSession().getAttribute("launchMgmtSoftware"));
	    if (isLaunchCommand) {
	      getSession().removeAttribute("launchMgmtSoftware");
	      // Breadcrumb navigation clears the launch URL and skips the launch.
	      if (isBreadCrumbRequest()) {
	          SUPPORT_APP_LAUNCH_URL = "";
	          return;
	      }
	      
	      // Use the assetID from RequestContext if available else use the actionID.
	      assetID = getUIRequestContextValue("assetID");
	      // When the request context has no asset ID, it falls back to the ID encoded in the
	      // context action.
	      if ((assetID == null) || "".equals(assetID)) {

	    	  String action = getUIContextAction();
	    	  assetID = ActionDescriptor.getAssetId(action);
	    	  if ((assetID == null) || "".equals(assetID)) {
	    		  setErrorAlert("Failed to launch support app", new IllegalArgumentException("Asset ID is null"));
	    		  return;
	    	  }
	      }
	      

	      // May throw RemoteServiceException, which is not caught here.
	      SapInfo sapInfo = getSupportAppInfo(assetID);

	      // The order of the checks matters. A URL launches directly; a null location forwards to
	      // configure; "no.location" is neither a URL nor null, so it reaches the edit branch; any
	      // other location launches as a Unix app.
	      if (sapInfo.isUrl) {
	    	  SUPPORT_APP_LAUNCH_URL = sapInfo.resolvedLocation;
	    	  COMMAND_IS_LAUNCH_HTTP_SUPPORT_APP = true;
	          setInfoAlert(getLocalizedMessage(LAUNCHED_SUPPORT_APP_TRINKET,
	           		  new String[]{getLocalizedMessage(sapInfo.sap.getAppName()) + " (" + sapInfo.resolvedLocation + ")"}));
	      } else if (sapInfo.needsConfig) {
	    	  // Passing true makes the configure page launch the app when it is done.
	    	  String queryString = setupConfigureSapContext(true);
	      	  saveInfoAlertInfo(getLocalizedMessage(NEEDS_CONFIGURE_TRINKET));
	          forwardToUrl(getTarget("configureSupportApp"), queryString);
	      } else if (sapInfo.needsLocation) {
	          String queryString = setupEditSapContext(true, sapInfo.sap.getAppName());
	          saveInfoAlertInfo(getLocalizedMessage(NEEDS_LOCATION_TRINKET));
	          forwardToUrl(getTarget("EditSupportApp"), queryString);
	      } else {
	    	  // Example: the launch URL becomes getTarget("LaunchUnixApp") + "?" + a query holding
	    	  // assetID, appName and returnPageUrl.
	    	  COMMAND_IS_LAUNCH_UNIX_SUPPORT_APP = true;
	    	  SUPPORT_APP_LAUNCH_URL = getTarget("LaunchUnixApp") + "?" 
	    	      + getLaunchUnixAppQueryString(sapInfo.sap.getAppName(), assetID);
	    	  
			  setInfoAlert(getLocalizedMessage(INITIATED_LAUNCH_TRINKET, 
					  new String[] {getLocalizedMessage(sapInfo.sap.getAppName())}));
	      }
	    } else {
	    	// No launch was requested, so the shared URL is cleared.
	    	SUPPORT_APP_LAUNCH_URL = "";
	    }
	}
	

	private String getLaunchUnixAppQueryString(String appName, String assetID) {
	    UIContext uic = new UIContext();
	    uic.setValue("assetID", assetID);
	    uic.setValue("appName", appName);
	    //find and set returnPage based on assetType
	    String returnPage = getReturnPageUrl(assetID);
	    uic.setValue("returnPageUrl", returnPage);
	    String queryString = uic.getHttpQueryString();
	    return queryString;
	}
	
	
	/**
	 * Example: for an ARRAY asset this gives getTarget("ArrayDetails") + "?" + a query holding
	 * only assetID; for SWITCH it uses "SwitchDetails".
	 */
	private String getReturnPageUrl(String assetID) {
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
	    
	    return getTarget(returnPage)+"?"+queryString;
	}
	

	public boolean beginLaunchUnixSupportAppDisplay(ChildDisplayEvent event)
	  throws ModelControlException
	{
	  // LaunchCounter is static, so the increment is done under the class lock. The returned value
	  // is the flag set in beginDisplay.
	  boolean launch = COMMAND_IS_LAUNCH_UNIX_SUPPORT_APP;
	  if (launch) {
	    synchronized (SupportAppsViewBean.class) {
	      LaunchCounter = LaunchCounter + 1;
	    }
	  }
	  return launch;
	}

	public boolean beginLaunchHttpSupportAppDisplay(ChildDisplayEvent event)
	  throws ModelControlException
	{
		boolean launch = COMMAND_IS_LAUNCH_HTTP_SUPPORT_APP;
		if (launch) {
			synchronized (SupportAppsViewBean.class) {
				LaunchCounter = LaunchCounter + 1;
			}
		}
		return launch;
	}

	/**
	 * Shows alert info saved earlier, such as the messages stored before the forwards in
	 * beginDisplay.
	 */
	protected void performAction(String action) {
		displayAlertInfo();
	}

}
