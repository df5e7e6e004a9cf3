package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.ButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.Javascript;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.AssetDataHelper;
import com.sun.web.ui.view.html.CCButton;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * This class contains the base functionality (Jato code) for
 * Asset Details for viewbeans extending this class.
 */

public abstract class AssetDetailsViewBean extends AssetViewBean {
	
    // AssetDetail view child names.
    public static final String CHILD_ALARMS_PROPSHEET = "AlarmsTable";

    public static final String CHILD_DETAILS_TABLE = "DetailsTable";

    public static final String CHILD_PHYSICAL_SUBREPORTS_TABLE = 
        "PhysicalSubReportsTable";

    public static final String CHILD_LOGICAL_SUBREPORTS_TABLE = 
        "LogicalSubReportsTable";

    public static final String CHILD_HEALTH_TABLE = "HealthTable";

    public static final String CHILD_CONTACT_NAME = "ContactName";

    public static final String CHILD_CONTACT_LOCATION = "ContactLocation";

    public static final String CHILD_MGMT_ADDRESS = "MgmtAddress";

    public static final String CHILD_CONTACT_NAME_VALUE = "ContactNameValue";

    public static final String CHILD_CONTACT_LOCATION_VALUE = 
        "ContactLocationValue";

    public static final String CHILD_MGMT_ADDRESS_VALUE = "MgmtAddressValue";

    public static final String CHILD_MGMT_SW_CONFIG_MSG = "MgmtSWConfigMsg";

    public static final String CHILD_CONFIGURE_BUTTON = "configureSupportApp";

    public static final String CHILD_MGMT_SW_CONFIG_VALUE = "MgmtSWConfigValue";

    public static final String CHILD_JUMP_TO = "JumpTo";

    public static final String CHILD_PAGE_MENU_OPTION = "PageMenuOption";

    public static final String CHILD_PAGE_MENU = 
        "useRuntime.PageMenu";

    // these are the children for the buttons. This will get added with the
    // asset type for uniqueness
    public String childEditContactInfoButton = "editContactInfo.";

    static final String PAGE_TITLE_ARRAY = "page.title.ArrayDetails";

    static final String PAGE_TITLE_SWITCH = "page.title.SwitchDetails";
    
    static final String PAGE_TITLE_HOST = "page.title.detailHost";
    
    static final String PAGE_TITLE_HBA = "page.title.detailHba";
    
    public static final String DETAILS = "details";

    public static final String PHYSICAL_SUBREPORTS = "physicalSubReports";

    public static final String LOGICAL_SUBREPORTS = "logicalSubReports";

    public static final String HEALTH = "health";

    public static final String CONTACT_INFO = "editContactInfo";

    public static final String SUPPORT_APPS = "supportApp";
    
    private String pageName;

    // the configure page's query that handleRequest set up for setTargetPage's forward
    private String configureSapQuery;

    static final String sccs_id = "@(#)AssetDetailsViewBean.java 1.52     04/02/26 SMI";

    /**
     * AssetDetailsViewBean constructor
     * 
     * @param pageName
     *            String
     * @param defaultDisplayUrl
     *            String
     */
    public AssetDetailsViewBean(String pageName, String defaultDisplayUrl) {
        super(pageName, defaultDisplayUrl);
        this.pageName = pageName;
    }

    /**
     * Returns the map of child names and the init listeners of the children
     * associated with this viewbean.
     * 
     * @return Map
     */
    protected Map getListeners() {
        Map listeners = new HashMap();
        
        listeners.put(CHILD_CONTACT_NAME, new StaticTextInitListener(
                CHILD_CONTACT_NAME));  	

        listeners.put(CHILD_CONTACT_LOCATION, new StaticTextInitListener(
                CHILD_CONTACT_LOCATION)); 
       
        listeners.put(CHILD_MGMT_ADDRESS, new StaticTextInitListener(
                CHILD_MGMT_ADDRESS)); 
        
        listeners.put(CHILD_MGMT_SW_CONFIG_MSG, new StaticTextInitListener(
                CHILD_MGMT_SW_CONFIG_MSG)); 
      
        // the values are empty until the page sets them
        listeners.put(CHILD_CONTACT_NAME_VALUE, new StaticTextInitListener(
                null)); 
     
        listeners.put(CHILD_CONTACT_LOCATION_VALUE, new StaticTextInitListener(
                null)); 

        listeners.put(CHILD_MGMT_ADDRESS_VALUE, new StaticTextInitListener(
                null)); 
        
        listeners.put(CHILD_MGMT_SW_CONFIG_VALUE, new StaticTextInitListener(
                CHILD_MGMT_SW_CONFIG_VALUE)); 
        
	    // Details page tables
	    listeners.put(CHILD_DETAILS_TABLE, new GenericTableInitListener(
	            RequestManager.getRequestContext().getServletContext(),
	            "/xml/table/AssetDetailsTable.xml",
	            getDataHelper(ReportType.DETAILS)));
	
	    listeners.put(CHILD_PHYSICAL_SUBREPORTS_TABLE, new GenericTableInitListener(
	            RequestManager.getRequestContext().getServletContext(),
	            "/xml/table/AssetPhysicalSubReportsTable.xml",
	            getDataHelper(ReportType.PHYSICAL)));
	
	    listeners.put(CHILD_LOGICAL_SUBREPORTS_TABLE, new GenericTableInitListener(
	            RequestManager.getRequestContext().getServletContext(),
	            "/xml/table/AssetLogicalSubReportsTable.xml",
	            getDataHelper(ReportType.LOGICAL)));
	    listeners.put(CHILD_HEALTH_TABLE, new GenericTableInitListener(
	            RequestManager.getRequestContext().getServletContext(),
	            "/xml/table/AssetHealthTable.xml",
	            getDataHelper(ReportType.HEALTH)));

        // add the asset-type to make the button names unique
        // for each page
        childEditContactInfoButton += getAssetType();
        // getListeners appends the asset type to the instance field itself, so a second call on
        // the same bean would append it again and register a different button name than the one
        // beginUIDisplay later looks up.
        listeners.put(childEditContactInfoButton, new ButtonInitListener());

        listeners.put(CHILD_CONFIGURE_BUTTON, new ButtonInitListener());
        
        return listeners;
    }


    /**
     * Sets the static and full page titles according to the asset type.
     * @param event
     *            DisplayEvent
     */
    public void beginDisplay(DisplayEvent event) {
    	super.beginDisplay(event);
    	String assetID = (String)getPageSessionAttribute("assetID");
    	String displayName = assetID;
        
        DeviceFlavor flavor = getAssetType();
        // HBA pages use the raw asset ID as the display name and a title with no parameter; every
        // other flavor looks up the display name and uses the ".full" title key.
        boolean fullTitle = flavor != DeviceFlavor.HBA;
        
        if (fullTitle) {
        	displayName = getAssetDisplayName();
        }
        
        // Any flavor other than HBA, SWITCH or ARRAY falls back to the host title key.
        String titleTrk = PAGE_TITLE_HOST;
        
        if (flavor == DeviceFlavor.HBA) {
        	titleTrk = PAGE_TITLE_HBA;
        } else if (flavor == DeviceFlavor.SWITCH) {
        	titleTrk = PAGE_TITLE_SWITCH;
        } else if (flavor == DeviceFlavor.ARRAY) {
        	titleTrk = PAGE_TITLE_ARRAY;
        }
        
        // the static title gets the base title key without the display name
        setPageStaticTitle(titleTrk);
        
    	// The ".full" suffix is added only after the static title is set, so the static title
    	// always gets the base key without the display name.
    	if (fullTitle) {
    		titleTrk += ".full";
    		setPageTitle(titleTrk, new String[]{displayName});
    	} else {
    		setPageTitle(titleTrk);
    	}
    }
    
    /*
     * Setup the UIRequestContext with data from the incoming
     * UIContext action descriptor.
     */
    protected void handleRequest(String invokedView) {
        // Each command copies the page-session asset ID into the request context under the key its
        // target page reads, "assetID", "deviceID", "storageId" or "hostId". Commands that match
        // no branch add nothing.
        String action = getUIContextAction();
        String command = ActionDescriptor.getCommand(action);
        String assetID = (String)getPageSessionAttribute("assetID");
        
        try {
	    	if ("fruSummary".equals(command) 
	    			|| "volSummary".equals(command) 
	    			|| "lunitSummary".equals(command)) {
	    		String assetType = ActionDescriptor.getAssetType(action);
	    		String subType = ActionDescriptor.getSubcomponentType(action);
	    		setUIRequestContextValue("assetID", assetID);
	    		setUIRequestContextValue("assetType", assetType);
	    		setUIRequestContextValue("subComponentType", subType);
	    	} else if ("lunitAlarms".equals(command)
	    			|| "fruAlarms".equals(command)) {
	    		String subType = ActionDescriptor.getSubcomponentType(action);
	    		setUIRequestContextValue("deviceID", assetID);
	    		setUIRequestContextValue("subType", subType);
	    	} else if ("configureSupportApp".equals(command)) {
	    		configureSapQuery = setupConfigureSapContext(false);
	    	} else if ("viewTestList".equals(command)) {
	    		setUIRequestContextValue("deviceID", assetID);
	        } else if ("viewEvents".equals(command)) {
	        	setUIRequestContextValue("deviceID", assetID);
	        } else if ("toggleMonitoring".equals(command)) {
	        	setUIRequestContextValue("assetID", assetID);
	        } else if ("showPorts".equals(command)) {
	        	setUIRequestContextValue("assetID", assetID);
	        	String assetType = ActionDescriptor.getAssetType(action);
	    		String subType = ActionDescriptor.getSubcomponentType(action);
	    		setUIRequestContextValue("assetType", assetType);
	    		setUIRequestContextValue("subComponentType", subType);
	        } else if ("viewCapacity".equals(command)) {
	            setUIRequestContextValue("assetID", assetID);
	        } else if ("radetails".equals(command)) {
	            setUIRequestContextValue("assetID", assetID);
	        } else if ("showPaths".equals(command)) {
	            // For showPaths the asset type comes from the page session, not from the action,
	            // and an asset type other than array or host sets neither ID.
	            String assetType = (String) getPageSessionAttribute("assetType");
	            //array, store the assetID
	            if (DeviceFlavor.ARRAY.toString().equals(assetType)) {
                    setUIRequestContextValue("storageId", assetID);
                    //we might be coming from a host page and set that too
                    setUIRequestContextValue("hostId", "");
                //host
	            } else if (DeviceFlavor.HOST.toString().equals(assetType)) {
                    setUIRequestContextValue("hostId", assetID);
                    //we might be coming from an array page and set that too
                    setUIRequestContextValue("storageId", "");
	            }
	        }
        } finally {
        	// This runs in a finally block so the display name is added to the request even when a
        	// branch above throws.
        	addDisplayNameFromPageToRequest();
        }
    }

    /**
     * Forwards to the management software, connectivity, DAS or support
     * application configuration page for the matching commands; otherwise
     * keeps the given determinant.
     * 
     * @param request
     * @param determinant
     * @return the target determinant, or null when already forwarded
     */
    protected String setTargetPage(HttpServletRequest request,
                                   String determinant) {
    	String action = getUIContextAction();
    	String command = ActionDescriptor.getCommand(action);
        String assetID = (String)getPageSessionAttribute("assetID");

        // The four matching commands forward themselves and return null to mean the request is
        // already handled. Any other command returns the given determinant unchanged.
        if ("launchMgmtSoftware".equals(command)) {
        	// The request context is cleared first so only the asset ID set below is passed on.
        	clearUIRequestContext();
            setUIRequestContextValue(
                    "assetID", assetID);
            //set the flag to specify to go directly to the mgmt sw
            getSession().setAttribute("launchMgmtSoftware", "true");
            DeviceFlavor assetType = getAssetType();
            // Only array and switch assets get a forward; for any other flavor the method still
            // returns null without forwarding.
            if (DeviceFlavor.ARRAY.equals(assetType)) {
                forward("ArrayDetails");
            } else if (DeviceFlavor.SWITCH.equals(assetType)) {
                forward("SwitchDetails");
            }
            return null;
        } else if ("showConnectivity".equals(command)) {
            UIContext uic = new UIContext();
            uic.setValue("id", assetID);
            forwardToUrl(
                    "/esm/topology/Connectivity", uic
                            .getHttpQueryString());
            return null;
        } else if ("viewDas".equals(command)) {
            UIContext uic = new UIContext();
            uic.setValue("hostId", assetID);
            forwardToUrl(
                    "/esm/topology/DAS", uic
                            .getHttpQueryString());
            return null;        	
        } else if (configureSapQuery != null) {
            // the configure page, given the asset's values (handleRequest's context, which holds
            // no action any more)
            forwardToUrl(getTarget(CHILD_CONFIGURE_BUTTON), configureSapQuery);
            return null;
        }
        else {
        	return determinant;
        }
    }

    /**
     * Override for super
     * @param action the jato lifecycle string
     */
    protected void beginUIDisplay(String action) {
    	// The asset ID is read before the try block so the finally block can store it in the page
    	// session even when the superclass call or the lookup fails.
    	String assetID = getAssetID();
    	
        try {
        	super.beginUIDisplay(action);
            // This default key is shown when the asset has no management software assignment.
            String mgmtSwValue =
                "MgmtSWDefaultConfigValue";
            
            try {
                SAP sap = SAP_DATA_HELPER.getAssignment(assetID);

                //if you have a sap assignnment
                if (sap != null) {
                    mgmtSwValue = sap.getAppName();
                }
            } catch (ThreadDeath td) {
                throw td;            	
            } catch (Throwable t) {
                setErrorAlert("Failed to retrieve Supporting Application URL information", 
                        new ApplicationErrorException(t));
                // On failure this returns before the value field is set, but the finally block
                // still records the return page and sets up the popup button.
                return;
            }

            if (mgmtSwValue != null) {
                StaticTextField child = (StaticTextField)getChild(
                        CHILD_MGMT_SW_CONFIG_VALUE);
                child.setValue(mgmtSwValue);
            }
        } finally {
        	// The finally block always stores the return page, action, asset ID and asset type in
        	// the page session, whether the display above succeeded or not.
        	String assetType = ActionDescriptor.getAssetType(action);
            // When the action carries no asset type, the bean's own asset type is used instead.
            if (assetType == null || assetType.length() ==  0) {
                assetType = getAssetType().toString();
            }
            
            if (action == null || action.length() == 0) {
            	// An empty or null action is rebuilt as "details.<assetType>.<assetID>", for
            	// example "details.ARRAY.a1" for asset "a1".
            	action = DETAILS + "." + assetType + "." + assetID;
            }
            setPageSessionAttribute("returnPage", pageName);
            setPageSessionAttribute("returnAction", action);
            setPageSessionAttribute("assetID", assetID);
            setPageSessionAttribute("assetType", assetType);

            // This relies on childEditContactInfoButton already having the asset type appended in
            // getListeners, so the name matches the registered child.
            setActionAsPopup(childEditContactInfoButton, assetID, getAssetDisplayName());
        }
    }
    
    /**
     * setActionAsPopup
     * 
     * @param buttonName
     *            String
     * @param assetID
     *            String
     * @param displayName
     *            String
     */
    private void setActionAsPopup(String buttonName, String assetID, 
    							String displayName) {
        // The popup URL carries the action "<buttonName>.<assetID>" and the display name, each
        // part passed through esmEncode.
        CCButton child = (CCButton)getChild(buttonName);
        
        // the button opens its target in the ECI window
        child.setExtraHtml(Javascript.getWindowOpenHtmlForHref
            (getTarget(buttonName) + "?"
             + UIContext.esmEncode("esm.action") + "="
             + UIContext.esmEncode(buttonName) + "." + UIContext.esmEncode(assetID) 
             + "&"

             // Pass the display name onward
             + "displayName" + "="
             + UIContext.esmEncode(displayName),

             "ECIWindow", false, true,
             (short) 0, "mainWin"));
    }

    /**
     * Sets the contact name and location values of the asset, then calls
     * the superclass's populateModels() method. See AssetDataHelper.java for
     * details on the getContact and getLocation methods.
     * 
     * @param action String  the jato lifecycle code
     */
    protected void populateModels(String action) {
        AssetDataHelper dataHelper = new AssetDataHelper(getLocale());
        // Contact and location stay null if the lookup fails, and the null values are still
        // written to the fields below.
        String contact = null;
        String location = null;
        try 
        {
            String assetID = getAssetID();

            contact = dataHelper.getContact(assetID);
            location = dataHelper.getLocation(assetID);
        }
        catch (ThreadDeath td) {
        	throw td;            	
        }
        catch (Throwable t) {
        	// Any lookup failure is reported as the asset having been removed, and the page still
        	// goes on to populate its models.
        	setInfoAlert("admin.event.info.assetremoved");
        }

        StaticTextField child = (StaticTextField) getChild(CHILD_CONTACT_NAME_VALUE);
        child.setValue(contact);
            
        child = (StaticTextField) getChild(CHILD_CONTACT_LOCATION_VALUE);
        child.setValue(location);
 
        
        super.populateModels(action);
    }

}
