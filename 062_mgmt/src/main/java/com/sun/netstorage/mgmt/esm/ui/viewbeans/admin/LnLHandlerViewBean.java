/*
 * Builds a link into a capacity reporter's detail pages and a URL that refreshes the main window
 * after the launch. beginDisplay first decides whether the reporter can be reached. A
 * non-localhost host in the system properties gives an absolute link header and is assumed
 * installed; otherwise the local plugin registration is checked. The request's action chooses one
 * of six link prefixes. The asset id is rebuilt as an Identity, resolved to a GUID by getGUIDStr,
 * reshaped for fabrics and zones by convertToStorMSFormat, then URL-encoded and appended. The
 * refresh URL carries an LnLRunned flag that reflects that outcome.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.management.services.registration.MgmtAppRegistrationServiceFactory;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.util.RefreshUtil;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

/**
 * View bean for L&L Handler Page.
 */
public class LnLHandlerViewBean extends ViewBeanBase {

    public static final String PAGE_NAME = "LnLHandler"; // Name of page
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/LnLHandler.jsp";

    // Child property names
    public static final String CHILD_LNL_LINK = "LnLLink";
    public static final String CHILD_REFRESH_LINK = "RefreshLink";

    /**
     * Request parameter names read in beginDisplay; the six viewCapacity values below are the only
     * actions that produce a link.
     */
    public static final String ASSETID_KEY = "esm.assetID";
    public static final String ACTION_KEY = "esm.action";

    public static final String ARRAY_VIEW_CAPACITY = "viewCapacity.array.id";
    public static final String SWITCH_VIEW_CAPACITY = "viewCapacity.switch.id";
    public static final String HOST_VIEW_CAPACITY = "viewCapacity.host.id";
    public static final String ZONE_VIEW_CAPACITY = "viewCapacity.zone.id";
    public static final String FABRIC_VIEW_CAPACITY = "viewCapacity.fabric.id";
    public static final String VOLUME_VIEW_CAPACITY = "viewCapacity.volume.id";

    /**
     * Plugin name passed to the registration service when no remote reporter host is configured.
     */
    public static final String CR_PLUGIN_NAME =
	"com.sun.netstorage.mgmt.ui.framework_1.0";

    public static final String LOCALHOST_KEY = "localhost";
    public static final String DEFAULT_PORT = "6789";
    public static final String DEFAULT_HTTP_PROTOCOL = "https";



    /**
     * Each prefix ends with an open id parameter, so the encoded GUID is appended with no
     * separator.
     */
    public static final String ARRAY_LINK =
	"/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.reportdetail&esmNavGroupScope=esm.common.group.enterprise&esmNavAssetType=esm.common.assettype.array&esmNavAssetId=";
    public static final String SWITCH_LINK =
	"/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.reportdetail&esmNavGroupScope=esm.common.group.enterprise&esmNavAssetType=esm.common.assettype.switch&esmNavAssetId=";
    public static final String HOST_LINK =
	"/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.reportdetail&esmNavGroupScope=esm.common.group.enterprise&esmNavAssetType=esm.common.assettype.host&esmNavAssetId=";
    public static final String ZONE_LINK =
	"/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.zone&esmNavGroupId=";

    public static final String FABRIC_LINK =
	"/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.group&esmNavGroupId=";
    public static final String VOLUME_LINK =
	"/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.reportdetail&esmNavGroupScope=esm.common.group.enterprise&esmNavAssetType=esm.common.assettype.volume&esmNavAssetId=";



    public static final String sccs_id =
        "@(#)LnLHandlerViewBean.java\t1.11 09/05/03 SMI";

    /**
     * Constructor.
     */
    public LnLHandlerViewBean() {
        // registerChildren must run here so the two static text children exist before beginDisplay
        // sets their values.
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChildren();
    }

    /**
     * This method is used to register children of this class.
     */
    protected void registerChildren() {
        registerChild(CHILD_LNL_LINK , CCStaticTextField.class);
        registerChild(CHILD_REFRESH_LINK , CCStaticTextField.class);
    }


    /**
     * This method creates child view.
     */
    public View createChild(String name) {
        // Unknown names return null, so only the two registered children can be created.
        if (name.equals(CHILD_LNL_LINK)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            return child;
        } else if (name.equals(CHILD_REFRESH_LINK)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            return child;
        } else {
            return null;
        }
    }


    /**
     * This method is invoked when the web page starts to display.
     */
    public void beginDisplay(DisplayEvent event) {

        try {
            // A failure in the base display is printed and ignored, and the link fields are still
            // filled.
            super.beginDisplay(event);

        } catch (Exception ex) {
            ex.printStackTrace();
        }



	String hostName =
	    System.getProperty("CapacityReporter.hostname");
	String port =
	    System.getProperty("CapacityReporter.port");
	String httpProtocol =
	    System.getProperty("CapacityReporter.httpProtocol");

	// Stays empty for a local reporter, which leaves the generated link as a server-relative path.
	String linkHeader = "";
	boolean isCRInstalled = false;
	// A missing host, or "localhost" in any letter case, counts as local.
	if( hostName == null ||
	    LOCALHOST_KEY.equalsIgnoreCase(hostName) ) {
	    // No remote CR host configured -
	    // check whether CR is registered on this server

	    isCRInstalled = getIsCRInstalled();


	} else {

	    // Port and protocol fall back to 6789 and https only in the remote case.
	    if( port == null ) {
		port = DEFAULT_PORT;
	    }

	    if( httpProtocol == null) {
		httpProtocol = DEFAULT_HTTP_PROTOCOL;
	    }

	    linkHeader = httpProtocol + "://" + hostName + ":" + port;
	    // A remote CR host is configured, assume it is installed there
	    isCRInstalled = true;
	}

	    // Get action parameter
	    HttpServletRequest request =
                RequestManager.getRequestContext().getRequest();
	    String action = request.getParameter(ACTION_KEY);
	    // Stays null unless an asset is resolved; it decides both the link text and the LnLRunned
	    // flag.
	    String GUIDStr = null;

	    if( isCRInstalled ) {

		// A missing or unrecognised action skips this block, so the LnL link field is never set
		// for that request.
		if(ARRAY_VIEW_CAPACITY.equals(action) ||
		   SWITCH_VIEW_CAPACITY.equals(action) ||
		   HOST_VIEW_CAPACITY.equals(action) ||
		   ZONE_VIEW_CAPACITY.equals(action) ||
		   FABRIC_VIEW_CAPACITY.equals(action) ||
		   VOLUME_VIEW_CAPACITY.equals(action)

		    ) {
		
		    String dev_link = "";
		    if( ARRAY_VIEW_CAPACITY.equals(action) ) {
			dev_link = ARRAY_LINK;
		    } else if( SWITCH_VIEW_CAPACITY.equals(action) ) {
			dev_link = SWITCH_LINK;
		    } else if( HOST_VIEW_CAPACITY.equals(action) ) {
			dev_link = HOST_LINK;
		    } else if( ZONE_VIEW_CAPACITY.equals(action) ) {
			dev_link = ZONE_LINK;
		    } else if( FABRIC_VIEW_CAPACITY.equals(action) ) {
			dev_link = FABRIC_LINK;
		    } else if( VOLUME_VIEW_CAPACITY.equals(action) ) {
			dev_link = VOLUME_LINK;
		    }
		    

		    String deviceIDStr = request.getParameter(ASSETID_KEY);


		    // Without an asset id no GUID is found, and the link field is set to empty below.
		    if(  deviceIDStr != null) {
			Identity deviceID = Identity.reconstitute(deviceIDStr);
		   
			GUIDStr = getGUIDStr(deviceID);

			//convert format
			GUIDStr =  convertToStorMSFormat( GUIDStr, action);
			
				
		    }

		    if( GUIDStr != null ) {
			
			// Encoding turns the spaces and colons from convertToStorMSFormat into "+" and "%3A",
			// so they cannot break the query string.
			String encodedGUIDStr = URLEncoder.encode(GUIDStr);

			String lnl_link =  linkHeader + dev_link + encodedGUIDStr;
			System.out.println("L&L Link " + lnl_link);
			setDisplayFieldValue(CHILD_LNL_LINK, lnl_link);

		    } else {

			setDisplayFieldValue(CHILD_LNL_LINK, "");
		    }
		
		}

	   

	    } else {

		setDisplayFieldValue(CHILD_LNL_LINK, "");
	    }

	    
	    // for refresh main page after launch

	    String url = RefreshUtil.getMainWindowURL(request);

	    // LnLRunned becomes "true" when a GUID was found, "false" when it was not, and
	    // "CRNotInstalled" when the reporter is neither configured nor registered.
	    if( isCRInstalled ) {

		if( GUIDStr != null ) {
		    url = RefreshUtil.appendParameterToURL( url,
							    "LnLRunned",
							    "true" );

		} else {

		    url = RefreshUtil.appendParameterToURL( url,
							    "LnLRunned",
							    "false" );

		}

	    } else {
		// CR not installed
		url = RefreshUtil.appendParameterToURL( url,
							"LnLRunned",
							"CRNotInstalled" );

	    }	    

	    System.out.println("Refresh main window with URL " + url);

	    setDisplayFieldValue(CHILD_REFRESH_LINK, url);
	    
	


    }


    /**
     * This method converts GUID prefered format to string used
     * by StorMS
     *	@return Target ID in String Format
     */
    private static String convertToStorMSFormat(String GUIDStr, String action) {
	
	// Only fabric and zone actions reshape the id; a null id or any other action returns the input
	// unchanged.
	if( GUIDStr != null && (
	    FABRIC_VIEW_CAPACITY.equals(action) ||
	    ZONE_VIEW_CAPACITY.equals(action)
	    ) ) {
	    String id = GUIDStr;
	    if( FABRIC_VIEW_CAPACITY.equals(action) ) {

		String fabricName = "";
		//convert
		int i = id.lastIndexOf('~');
		// For "a~b~fab1" this gives "ENTERPRISE::ALL FABRICS::fab1". An id with no '~' is returned
		// as it came.
		if( i!=-1 ) {
		    fabricName = id.substring(i+1);
		    GUIDStr = "ENTERPRISE::ALL FABRICS::"+fabricName;
		}
	    }
	    
	    if( ZONE_VIEW_CAPACITY.equals(action) ) {
		
		String fabricName = "";
		String zoneName = "";

		// The zone name follows the last '~' and the fabric name follows the one before it. For
		// example, "x~fab1~zoneA" becomes "ENTERPRISE::ALL FABRICS::fab1::zoneA".
		int i = id.lastIndexOf('~');
		if( i!=-1 ) {
		    zoneName = id.substring(i+1);

		    int j = id.substring(0, i).lastIndexOf('~');
		    // With only one '~', as in "fab~z", the fabric name stays empty, giving
		    // "ENTERPRISE::ALL FABRICS::::z".
		    if( j!= -1 ) {
			fabricName = id.substring(0, i).substring(j+1);
		    }
		}

		// Unlike the fabric case, this runs even when no '~' exists, so such an id becomes
		// "ENTERPRISE::ALL FABRICS::::".
		GUIDStr = fabricName+"::"+zoneName;
		GUIDStr = "ENTERPRISE::ALL FABRICS::"+GUIDStr;
	    }


	}
	return GUIDStr;
    }


    /**
     * This method transforms an identity to a GUID format string
     *
     * @return A GUID format string
     */
    private String getGUIDStr(Identity id) {
	if( id == null ) {
	    return null;
	}


	try {

	    // A GUID identity is used directly; any other type is mapped to its GUID alternate through
	    // the resolver from EventUtil.
	    if( IdentityType.GUID.equals(id.getType() ) ) {
		return id.getValue();
	    } else {
		IdentityResolver idResolver = EventUtil.getIdentityResolver();
		Identity guid =
		    idResolver.getAlternateIdentifier(id, IdentityType.GUID);
		return guid.getValue();
	    }

	} catch (Exception ex) {

	    // Any failure, including a null alternate identity, is printed and ends in null. The
	    // caller then shows an empty link and sets LnLRunned=false.
	    ex.printStackTrace();
	}

	return null;
    }



    /**
     * This method determines if CR is installed
     *
     * @return A value true/false
     */
    private boolean getIsCRInstalled() {
	// Called only when the reporter host is unset or localhost.
	return  MgmtAppRegistrationServiceFactory.
	    isAppRegistered(CR_PLUGIN_NAME);
    }
}
