/*
 * Builds the data for a Link and Launch page: a link into a capacity report for one asset, and a
 * URL that refreshes the main window. The links are built in beginDisplay from system properties
 * and the request parameters esm.action and esm.assetID. The asset identity is resolved to a GUID
 * by getGUIDStr and reshaped for fabrics and zones by convertToStorMSFormat. The results are
 * placed in the two static text children set up by registerChildren and createChild.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.management.services.registration.MgmtAppRegistrationServiceFactory;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.util.RefreshUtil;
import com.sun.web.ui.view.html.CCStaticTextField;

import javax.servlet.http.HttpServletRequest;

/**
 * <strong>LnLHandlerViewBean</strong> builds the Link and Launch
 * link into the Capacity Reporter and the main window refresh link.
 */
public class LnLHandlerViewBean extends ViewBeanBase {

	/** Page name constant. */
	public static final String PAGE_NAME = "LnLHandler";

	/** JSP filename constant. */
	public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/LnLHandler.jsp";

	/**
	 * Child names; registerChildren and createChild must use the same names, or
	 * setDisplayFieldValue in beginDisplay has no field to fill.
	 */
	public static final String CHILD_LNL_LINK = "LnLLink";
	public static final String CHILD_REFRESH_LINK = "RefreshLink";

    /**
     * Request parameter names that beginDisplay reads: the asset identity string and the requested
     * action.
     */
    public static final String ASSETID_KEY = "esm.assetID";
    public static final String ACTION_KEY = "esm.action";

    /**
     * Action values that beginDisplay accepts; each one selects the matching *_LINK path below,
     * and any other action leaves the launch link unset.
     */
    public static final String ARRAY_VIEW_CAPACITY = "viewCapacity.array.id";
    public static final String SWITCH_VIEW_CAPACITY = "viewCapacity.switch.id";
    public static final String HOST_VIEW_CAPACITY = "viewCapacity.host.id";
    public static final String ZONE_VIEW_CAPACITY = "viewCapacity.zone.id";
    public static final String FABRIC_VIEW_CAPACITY = "viewCapacity.fabric.id";
    public static final String VOLUME_VIEW_CAPACITY = "viewCapacity.volume.id";

    /**
     * Plugin name that getIsCRInstalled checks in the registration service when no remote host is
     * configured.
     */
    public static final String CR_PLUGIN_NAME = "com.sun.netstorage.mgmt.ui.framework_1.0";

    /**
     * Defaults for the remote reporter link: a host of "localhost" (matched ignoring case) counts
     * as no remote host, and a missing port or protocol falls back to 6789 and https.
     */
    public static final String LOCALHOST_KEY = "localhost";
    public static final String DEFAULT_PORT = "6789";
    public static final String DEFAULT_HTTP_PROTOCOL = "https";

    /**
     * Path templates that end in an open parameter; beginDisplay appends the encoded GUID. Zone
     * and fabric pages take a group id, and the other asset types take an asset id.
     */
    public static final String ARRAY_LINK = "/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.reportdetail&esmNavGroupScope=esm.common.group.enterprise&esmNavAssetType=esm.common.assettype.array&esmNavAssetId=";
    public static final String SWITCH_LINK = "/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.reportdetail&esmNavGroupScope=esm.common.group.enterprise&esmNavAssetType=esm.common.assettype.switch&esmNavAssetId=";
    public static final String HOST_LINK = "/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.reportdetail&esmNavGroupScope=esm.common.group.enterprise&esmNavAssetType=esm.common.assettype.host&esmNavAssetId=";
    public static final String ZONE_LINK = "/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.zone&esmNavGroupId=";
    public static final String FABRIC_LINK = "/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.group&esmNavGroupId=";
    public static final String VOLUME_LINK = "/frameworkweb/renderer/PageRenderer?pageDescriptor=esm.page.reportdetail&esmNavGroupScope=esm.common.group.enterprise&esmNavAssetType=esm.common.assettype.volume&esmNavAssetId=";

	public static final String sccs_id = "@(#)LnLHandlerViewBean.java 1.12     03/10/13 SMI";
	/**
	 * LnLHandlerViewBean Constructor
	 */
	public LnLHandlerViewBean() {
		// Invoke super
		super(PAGE_NAME);

		// Set the default display url.
		setDefaultDisplayURL(DEFAULT_DISPLAY_URL);

		// Register children.
		registerChildren();
	}

	/**
	 * Registers view children.
	 *
	 */
	protected void registerChildren() {
		// Register CC ChildViews if needed
		registerChild(CHILD_LNL_LINK, CCStaticTextField.class);
		// Both children are plain static text fields; createChild builds them with a null model.
		registerChild(CHILD_REFRESH_LINK, CCStaticTextField.class);
	}

	/**
	 * Namespace check routine.
	 * Refer Jato documentation.
	 *
	 * @param name the name of the child to be created
	 * @return the View that corresponds to the name passed, or null
	 *
	 */
	public View createChild(String name) {
		// Any name other than the two registered children returns null.
		View child = null;

		// Create CC children
		if (name.equals(CHILD_LNL_LINK)) {
			child = new CCStaticTextField(this, name, null);
		} else if (name.equals(CHILD_REFRESH_LINK)) {
			child = new CCStaticTextField(this, name, null);
		}

		return child;
	}


	/**
	 * Override ViewBeanBase beginDisplay() to display launch and link settings.
	 *
	 * @param event The DisplayEvent that requires launch and link settings
	 */
	public void beginDisplay(DisplayEvent event) {
		try {
			// A failure in the parent display step is printed and display goes on, so both links
			// are still filled.
			super.beginDisplay(event);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		String hostName = System.getProperty("CapacityReporter.hostname");
		String port = System.getProperty("CapacityReporter.port");
		String httpProtocol= System.getProperty("CapacityReporter.httpProtocol");

		String linkHeader = "";
		boolean isCRInstalled = false;
		if ( (hostName != null) && (!hostName.equalsIgnoreCase(LOCALHOST_KEY)) ){
			if (port == null ) port = DEFAULT_PORT;
			if (httpProtocol == null) httpProtocol = DEFAULT_HTTP_PROTOCOL;
			linkHeader = httpProtocol + "://" + hostName+":"+port;
			isCRInstalled = true;
		} else {
	    		isCRInstalled = getIsCRInstalled();
		}

	    RequestContext cxt = RequestManager.getRequestContext();
        	HttpServletRequest reqst = cxt.getRequest();
	    	String action = reqst.getParameter(ACTION_KEY);
        	String GUIDStr = null;
        	if ( isCRInstalled ) {
			// Only the six known actions produce a launch link; dev_link then picks the path for
			// that action.
			if ( ( ARRAY_VIEW_CAPACITY.equals( action ) ) ||
			     ( SWITCH_VIEW_CAPACITY.equals( action ) ) ||
			     ( HOST_VIEW_CAPACITY.equals( action ) ) ||
			     ( ZONE_VIEW_CAPACITY.equals( action ) ) ||
			     ( FABRIC_VIEW_CAPACITY.equals( action ) ) ||
			     ( VOLUME_VIEW_CAPACITY.equals( action ) ) ) {
				String dev_link = "";
				if ( ARRAY_VIEW_CAPACITY.equals( action ) )
					dev_link = ARRAY_LINK;
				else if ( SWITCH_VIEW_CAPACITY.equals( action ) )
					dev_link = SWITCH_LINK;
				else if ( HOST_VIEW_CAPACITY.equals( action ) )
					dev_link = HOST_LINK;
				else if ( ZONE_VIEW_CAPACITY.equals( action ) )
					dev_link = ZONE_LINK;
				else if ( FABRIC_VIEW_CAPACITY.equals( action ) )
					dev_link = FABRIC_LINK;
				else if ( VOLUME_VIEW_CAPACITY.equals( action ) )
					dev_link = VOLUME_LINK;
				String deviceIDStr = reqst.getParameter(ASSETID_KEY);
				// With no asset id, GUIDStr stays null, so the launch link is blank and the
				// refresh URL reports "false".
				if ( deviceIDStr != null ) {

					Identity deviceID = Identity.reconstitute(deviceIDStr);
					GUIDStr = getGUIDStr(deviceID);
					GUIDStr=convertToStorMSFormat(GUIDStr, action);


				}
				// A null GUID, whether from a missing id, a failed lookup or a null input, blanks
				// the link instead of building one with a missing id.
				if ( GUIDStr != null  ) {
					String encodedGUIDStr = UIContext.esmEncode(GUIDStr);
					String lnl_link = linkHeader + dev_link + encodedGUIDStr;
					System.out.println( "L&L Link "  + lnl_link );
					setDisplayFieldValue(CHILD_LNL_LINK, lnl_link);
				} else
					setDisplayFieldValue(CHILD_LNL_LINK, "");
			}
		} else
			setDisplayFieldValue(CHILD_LNL_LINK, "");

		// The refresh URL always carries LnLRunned: "true" if a GUID was found, "false" if not,
		// and "CRNotInstalled" when the plugin is unavailable.
		String url = RefreshUtil.getMainWindowURL( reqst );
		if ( isCRInstalled ) {
			if ( GUIDStr != null  )
				url = RefreshUtil.appendParameterToURL( url, "LnLRunned", "true" );
			else
				url = RefreshUtil.appendParameterToURL( url, "LnLRunned", "false" );
		} else
				url = RefreshUtil.appendParameterToURL( url, "LnLRunned", "CRNotInstalled" );
		System.out.println( "Refresh main window with URL " + url );
              	setDisplayFieldValue(CHILD_REFRESH_LINK, url);;

	}

	/**
	 * Converts a '~' separated fabric or zone identity into the
	 * "ENTERPRISE::ALL FABRICS::" group name format; other actions
	 * leave the value unchanged.
	 */
	private static String convertToStorMSFormat(String GUIDStr, String action){

		// Null passes through, so a failed lookup still reaches the null check in beginDisplay.
		if(GUIDStr == null)
		return null;

		// Actions other than fabric and zone return the GUID unchanged.
		if(!("viewCapacity.fabric.id".equals(action) || "viewCapacity.zone.id".equals(action)))
		return GUIDStr;

		String id = GUIDStr;
		if ("viewCapacity.fabric.id".equals(action)){
			// Fabric: keeps the text after the last '~', so "a~b~F1" becomes "ENTERPRISE::ALL
			// FABRICS::F1"; with no '~' the value is returned unchanged.
			int i = id.lastIndexOf('~');
			if (i != -1) {
				GUIDStr = id.substring(i+1);
				GUIDStr = "ENTERPRISE::ALL FABRICS::"+GUIDStr;
			}

		}

		if ("viewCapacity.zone.id".equals(action)){
			String fabricName ="";
			String zoneName ="";
			// Zone: the last segment is the zone and the one before it is the fabric, so "x~F1~Z1"
			// becomes "ENTERPRISE::ALL FABRICS::F1::Z1". "F1~Z1" gives an empty fabric
			// ("...::::Z1"), and with no '~' at all the result is "ENTERPRISE::ALL FABRICS::::".
			int i = id.lastIndexOf('~');
			if (i != -1){
				zoneName = id.substring(i+1);
				int j = id.substring(0,i).lastIndexOf('~');
				if ( j != -1)
					fabricName = id.substring(0,i).substring(j+1);

			}
			GUIDStr = fabricName+"::"+zoneName;
			GUIDStr = "ENTERPRISE::ALL FABRICS::"+GUIDStr;
		}

		return GUIDStr;
	}
	/**
	 * Returns GUID of a asset given thie identity of the asset.
	 * @param id Identity of the asset.
	 * @return String representation of device GUID
	 *                returns null if not GUID is obtained
	 */
	private String getGUIDStr(Identity id) {
		if (id == null)
			return null;
		try {
			// A GUID-typed identity is used as it is; any other type is mapped to its GUID through
			// the identity resolver.
			if (IdentityType.GUID.equals(id.getType())){
				return id.getValue();
			} else {
				IdentityResolver idResolver = EventUtil.getIdentityResolver();
				Identity guid = idResolver.getAlternateIdentifier(id, IdentityType.GUID);
				return guid.getValue();


			}
		} catch (Exception ex) {
			// Any exception during resolution, including a null alternate identifier, is printed
			// and turned into a null result.
			ex.printStackTrace();
		}
		return null;

	}

	/**
	 * Returns true if the Capacity Reporter component
	 * of the device storage management application is installed.
	 */
	private boolean getIsCRInstalled(){

		return MgmtAppRegistrationServiceFactory.isAppRegistered(CR_PLUGIN_NAME);
	}
}
