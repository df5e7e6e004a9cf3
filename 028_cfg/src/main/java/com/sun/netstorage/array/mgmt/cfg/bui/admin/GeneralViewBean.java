/*
 * Backs the general administration page: it fills a property sheet and its own controls with the
 * device description, network settings, system time and time zone, and power state, and it handles
 * the page's save, reset, password, shutdown and standby buttons. Each load step builds an admin
 * interface from a factory, passing the ConfigContext stored in the HTTP session, calls init, and
 * copies each value into a visible field and a hidden twin. The save handler compares each visible
 * value with its twin and sends back only the values that changed, then saves and reloads that
 * interface. Handlers finish by forwarding to this page, except a successful shutdown, which ends
 * the session and forwards to a logoff view.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.command.CommandDescriptor;
import com.iplanet.jato.command.CommandFactory;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.management.services.session.SessionTimeoutManager;
import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCPassword;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * View bean for the page. The constructor passes the page name, JSP path and tab number to
 * SEViewBeanBase. Child views are created lazily through createChild, so fields like userFlag are
 * only set once some child outside the base class is requested.
 */
public class GeneralViewBean extends SEViewBeanBase {

    private static final String PAGE_NAME = "General";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/admin/General.jsp";
    private static final int TAB_NAME = 13;

    /**
     * Names of the hidden twins that hold the last loaded values. The load and save methods use
     * the same names as string literals in their getChild and getValue calls, so a rename has to
     * be made in both places.
     */
    private static final String CHILD_HIDDEN_HOUR = "hiddenDropDownMenuHour";
    private static final String CHILD_HIDDEN_MIN = "hiddenDropDownMenuMinute";
    private static final String CHILD_HIDDEN_MONTH = "hiddenDropDownMenuMonth";
    private static final String CHILD_HIDDEN_DAY = "hiddenDropDownMenuDay";
    private static final String CHILD_HIDDEN_YEAR = "hiddenDropDownMenuYear";
    private static final String CHILD_HIDDEN_ZONE = "hiddenTimeZoneValue";
    private static final String CHILD_HIDDEN_DESCRIPTION =
        "hiddenDescriptionValue";
    private static final String CHILD_HIDDEN_IPADDRESS =
        "hiddenIPAddressValue";
    private static final String CHILD_HIDDEN_GATEWAY = "hiddenGatewayIPValue";
    private static final String CHILD_HIDDEN_MASK = "hiddenNetMaskValue";
    private static final String CHILD_HIDDEN_DNS = "hiddenNameServerValue";
    private static final String CHILD_HIDDEN_DOMAIN = "hiddenDnsDomainValue";
    private static final String CHILD_HIDDEN_IP_RADIO =
        "hiddenIpAssignmentRadioButton";
    private static final String CHILD_HIDDEN_NTP = "hiddenNtpIpValue";
    /**
     * Hidden fields whose values are localized prompt strings, so the page's client side can read
     * message text without another request.
     */
    private static final String CHILD_VALPROMPTSTRING1 =
        "validationPromptString1";
    private static final String CHILD_VALPROMPTSTRING2 =
        "validationPromptString2";
    private static final String CHILD_VALPROMPTSTRING3 =
        "validationPromptString3";
    private static final String CHILD_VALPROMPTSTRING4 =
        "validationPromptString4";
    private static final String CHILD_IPADDRESSPROMPTSTRING =
        "ipAddressPromptString";
    private static final String CHILD_GATEWAYIPPROMPTSTRING =
        "gatewayIPPromptString";
    private static final String CHILD_NETWORKMASKPROMPTSTRING =
        "networkMaskPromptString";
    private static final String CHILD_NAMESERVERPROMPTSTRING =
        "nameServerPromptString";
    private static final String CHILD_NTPIPADDRESSPROMPTSTRING =
        "ntpIPAddressPromptString";
    private static final String CHILD_IPADDRESSCHANGEDPROMPTSTRING =
        "ipAddressChangedPromptString";
    private static final String CHILD_PARTIALPROMPTSTRING =
        "partialPowerPromptString";
    private static final String CHILD_SHUTDOWNPROMPTSTRING =
        "shutdownPromptString";
    private static final String CHILD_FULLPOWERPROMPTSTRING =
        "fullPowerPromptString";
    /**
     * Hidden field that setStandbyButtonState fills with "PARTIAL" or "FULL" to match the action
     * the standby button will take next.
     */
    private static final String CHILD_HIDDEN_POWERFLAG = "powerFlag";
    private static final String CHILD_HIDDEN_PASSWORDVAL =
        "passwordValidation";
    private static final String CHILD_HIDDEN_PASSWORDPROMPTSTRING =
        "passwordCheckPrompt";
    private static final String CHILD_HIDDEN_TIMEZONEPROMPTSTRING =
        "timezonePrompt";

    // Create models
    private CCPageTitleModel pageTitleModel = null;
    private CCPropertySheetModel propertySheetModel = null;
    private boolean showLinks = true;

    private CCActionTableModel actionTableModel = null;

    // PropertySheet
    public static final String CHILD_PROPERTYSHEET = "PropertySheet";
    private Admin bizObj = new Admin();
    /**
     * Rebuilt from scratch on every call to loadSystemTimeProperties, so it always reflects the
     * current zone list and resource labels.
     */
    private OptionList tzOptions = null;
    private OptionList monthOptions = null;
    /**
     * The device's time zone as of the last load; it supplies both the hidden zone ID and the
     * selected drop-down value.
     */
    private TimeZone currentTz = null;
    /**
     * Starts true, meaning read-only, and becomes false in createChild when UIUtil.isReadWrite
     * reports write access for this class. Every button that changes device state uses it as its
     * disabled flag.
     */
    private boolean userFlag = true; //true: read only false: read apply


	/**
	  * V A R I A B L E S
	  */

	static Class propertySheetClass;
	/**
	 * Class objects cached after their first lookup through loadClass, so each class name is
	 * resolved only once per class loader.
	 */
	static Class hiddenFieldClass;
	static Class logoutCommandClass;
	static Class logoffViewBeanClass;

	/**
	  *  Constructor.
	  */
	public GeneralViewBean() {
		// The tab number and page name go to the base class, which owns the shared page frame.
		super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME );

	    // Set model values
	        pageTitleModel = createPageTitleModel();
	    		// Both models must exist before registerChildren runs, because it passes
	    		// pageTitleModel to PageTitleUtil and calls propertySheetModel.registerChildren;
	    		// reversing these lines would hand null models to those calls.
	    		propertySheetModel = createPropertiesSheetModel();

	    // register children
	        registerChildren();
	}

	/**
	  *  Register ViewBeans
	  */
	protected void registerChildren() {

	    // Base class children are registered first so that the page title and property sheet
	    // children added below sit alongside them.
	    super.registerChildren();

	    // Register the children for the tiled view
	    PageTitleUtil.registerChildren( this, pageTitleModel );

	    // Register models
	    registerChild( CHILD_PROPERTYSHEET, ( propertySheetClass == null ) ? ( propertySheetClass = loadClass( "com.sun.web.ui.view.propertysheet.CCPropertySheet" ) ) : propertySheetClass );

				// The property sheet model registers one child per field defined in its XML file,
				// which is how names such as "descriptionValue" or "NtpCheckBox" become valid in
				// getChild.
				propertySheetModel.registerChildren( this );
				// Each prompt and flag name is registered as a CCHiddenField. The class is loaded
				// on the first call and reused from the static cache after that.
				registerChild ( CHILD_VALPROMPTSTRING1, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_VALPROMPTSTRING2, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_VALPROMPTSTRING3, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_VALPROMPTSTRING4, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_PARTIALPROMPTSTRING, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_SHUTDOWNPROMPTSTRING, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_FULLPOWERPROMPTSTRING, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_HIDDEN_POWERFLAG, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_HIDDEN_PASSWORDVAL, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_HIDDEN_PASSWORDPROMPTSTRING, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);
	            registerChild ( CHILD_HIDDEN_TIMEZONEPROMPTSTRING, ( hiddenFieldClass == null ) ? ( hiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField" ) ) : hiddenFieldClass);

	}
	/**
	  * Create Child and display
	  */
	protected View createChild( String name )
	{
	    // Resolves a child name in a fixed order: base class children, the shutdown and standby
	    // buttons, page title children, the property sheet itself, property sheet fields, and
	    // finally the hidden prompt fields. The first match wins, so a name claimed by an earlier
	    // source never reaches a later branch.
	    Trace.methodBegin ( this, "createChild(" + name + ")" );
	    // first try to handle ddLabels, ddStaticText and pagetitle
	    if ( super.isChildSupported ( name ) ) {
	        // Children supported by the base class return before userFlag is examined, so building
	        // them has no effect on the permission flag.
	        return super.createChild( name );
	    }

	    // set user's permission flag
	    if ( UIUtil.isReadWrite( this.getClass()) ) {
				// Permission is checked each time a child is created, but only ever moves userFlag
				// from true to false within one bean instance.
				userFlag = false;
	    }

	    // Both power buttons are created here rather than in the property sheet so that their
	    // disabled state follows userFlag from the start. setStandbyButtonState and
	    // loadPowerAndBootProperties later adjust the standby button again.
	    if ( name.equals( "ShutdownButton" ) ) {
			CCButton child = new CCButton( this, name, null );
			child.setTitle ( "se6920ui.admin.general.buttonShutdownHelp");
    		child.setDisabled (userFlag );
    		return child;
	    }

	    if ( name.equals( "StandbyButton" ) ) {
			CCButton child = new CCButton( this, name, null );
			child.setDisabled (userFlag );
    		return child;
	    }

	    //  pass multibutton to pagetitle
	    if ( PageTitleUtil.isChildSupported( pageTitleModel, name ) ) {
			View child = PageTitleUtil.createChild( this, pageTitleModel,
				name);
	  		if (child instanceof CCButton ) {
				CCButton button = (CCButton) child;
	  			button.setDisabled (userFlag );
	  		}
	  		return child;
	    }

	    // The property sheet view wraps propertySheetModel, so field values set on the model show
	    // up inside the sheet when it is rendered.
	    if ( name.equals( "PropertySheet") ) {
	        return new CCPropertySheet ( this, propertySheetModel, name );
	    }

	    // The null check keeps this branch from being taken before the constructor has assigned
	    // the model.
	    if ( propertySheetModel != null && propertySheetModel.isChildSupported( name ) ) {
			View view = propertySheetModel.createChild( this, name );
	  		// The set-password button is disabled for read-only users, as are the other buttons
	  		// that change device state.
	  		if (name.equals( "setPasswordButton")) {
	    			Trace.verbose(this, "createChild", "Setting Password button state.");
	    			((CCButton) view).setDisabled (userFlag);
	  		}
			// Limits the description text field to 64 characters of input and a display width of
			// 80 columns.
			if (name.equals( "descriptionValue")) {
				//set max lengths
				((CCTextField) view).setMaxLength(64);
				((CCTextField) view).setSize(80);
			}
	  		return view;
	    }

	    // The four validation prompts share a resource key pattern: the key is the prefix followed
	    // by the child name, such as "se6920ui.admin.general.prompt.validationPromptString1".
	    if ( name.equals( CHILD_VALPROMPTSTRING1 ) || name.equals( CHILD_VALPROMPTSTRING2 ) || name.equals( CHILD_VALPROMPTSTRING3 ) || name.equals( CHILD_VALPROMPTSTRING4 )) {
			return new CCHiddenField(this, name,  UIUtil.getBUIString("se6920ui.admin.general.prompt." + name) );
	    }
	    else if ( name.equals( CHILD_PARTIALPROMPTSTRING ) ) {
			return new CCHiddenField( this, name,
				UIUtil.getBUIString("se6920ui.admin.general.partialPowerShutdown.prompt") );
	    }
	    else if ( name.equals( CHILD_SHUTDOWNPROMPTSTRING ) ) {
			return new CCHiddenField( this, name,
				UIUtil.getBUIString("se6920ui.admin.general.fullPowerShutdown.prompt") );
	    }
	    else if ( name.equals( CHILD_FULLPOWERPROMPTSTRING ) ) {
			return new CCHiddenField( this, name,
				UIUtil.getBUIString("se6920ui.admin.general.fullPower.prompt") );
	    }
	    else if ( name.equals( CHILD_HIDDEN_POWERFLAG ) ) {
			// Starts with an empty value; setStandbyButtonState writes "PARTIAL" or "FULL" into it
			// during display.
			return new CCHiddenField( this, name, "" );
	    }
	    else if( name.equals( CHILD_HIDDEN_PASSWORDVAL ) ) {
			// pattern of characters allowed in a password
			return new CCHiddenField( this, name, "[A-Za-z0-9\\_\\x20\\x21\\x22\\x23\\x24\\x25\\x26\\x27\\x28\\x29\\x2a\\x2b\\x2c\\x2d\\x2e\\x2f\\x3a\\x3b\\x3c\\x3d\\x3e\\x3f\\x40\\x5b\\x5c\\x5d\\x5e\\x5f\\x60\\x7b\\x7c\\x7d\\x7e]*" );
	    }
	    else if( name.equals( CHILD_HIDDEN_PASSWORDPROMPTSTRING ) ) {
			// Each remaining hidden field carries one localized message, looked up by its resource
			// key through UIUtil.getBUIString when the child is created.
			return new CCHiddenField( this, name, UIUtil.getBUIString("se6920ui.admin.general.prompt.passwordDesc") );
	    }
	    else if( name.equals( CHILD_HIDDEN_TIMEZONEPROMPTSTRING ) ) {
			return new CCHiddenField( this, name, UIUtil.getBUIString("se6920ui.admin.general.prompt.timezonePrompt") );
	    }
	    else if( name.equals( CHILD_IPADDRESSPROMPTSTRING ) ) {
		return new CCHiddenField( this, name, UIUtil.getBUIString("se6920ui.admin.general.IPAddress") );
	    }
	    else if( name.equals( CHILD_GATEWAYIPPROMPTSTRING ) ) {
		return new CCHiddenField( this, name, UIUtil.getBUIString("se6920ui.admin.general.gatewayIP") );
	    }
	    else if( name.equals( CHILD_NETWORKMASKPROMPTSTRING ) ) {
		return new CCHiddenField( this, name, UIUtil.getBUIString("se6920ui.admin.general.netMask") );
	    }
	    else if( name.equals( CHILD_NAMESERVERPROMPTSTRING ) ) {
		return new CCHiddenField( this, name, UIUtil.getBUIString("se6920ui.admin.general.nameServer") );
	    }
	    else if( name.equals( CHILD_NTPIPADDRESSPROMPTSTRING ) ) {
		return new CCHiddenField( this, name, UIUtil.getBUIString("se6920ui.admin.general.ntpIp") );
	    }
	    else if( name.equals( CHILD_IPADDRESSCHANGEDPROMPTSTRING ) ) {
		return new CCHiddenField( this, name, UIUtil.getBUIString("se6920ui.admin.general.ipChanged") );
	    }

	    // No source claimed the name, so it is logged and rejected with IllegalArgumentException
	    // rather than returning null to the framework.
	    Trace.error(this, "createChild", name);
	    throw new IllegalArgumentException("Invalid child name [" + name + "]");
	}

    /**
      * Display
      */
    public void beginDisplay(DisplayEvent event)
    	throws ModelControlException {

	// The base class display logic runs before the device data is loaded, so the alert and title
	// state it prepares are in place before any load step adds an error alert.
	super.beginDisplay(event);

	Trace.methodBegin(this, "beginDisplay");

	// The order matters: setStandbyButtonState sets the standby button from userFlag, and
	// loadPowerAndBootProperties then sets it again from partial-shutdown availability for
	// read-write users. If any step throws, the steps after it are skipped and one error alert
	// covers the whole load.
	try {
		setStandbyButtonState();
		loadGeneralProperties();
		loadNetworkProperties();
		loadSystemTimeProperties();
		loadPowerAndBootProperties();
	}
	catch (ConfigMgmtException cex) {
		// The page still renders after a load failure. Fields not yet filled keep whatever values
		// the models held before.
		Trace.error(this, "beginDisplay", cex);
   		SEAlertComponent.error(this, "se6x20ui.error.retrievingdata",
   									 cex);

	}
	// The help link is set outside the try block so it is present even when loading fails.
	setHelpLink( "unity-generalsettings.html" );
    }

	/**
	  *  Handle events
	  */
	public void handlePageButton0Request(RequestInvocationEvent event)
		throws ServletException, IOException {

		// Saves the page in three stages: general description, network settings, then system time.
		// Each stage that fails posts an error alert, forwards back to this page and returns, so
		// stages that already finished stay saved and later stages are not attempted.
		RequestContext rq = RequestManager.getRequestContext();
		HttpServletRequest httprq = rq.getRequest();
		HttpSession session = httprq.getSession();
 	    // Every business interface in this class is set up from this session attribute; the
 	    // handlers do not check it for null.
 	    ConfigContext cfgctx = (ConfigContext)
 	    	session.getAttribute ("ConfigContext");
	    {   // General Saves
	    	// Description

			String desc = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("descriptionValue").toString();
			// The hidden twin holds the description as last loaded, so equal strings mean the user
			// made no edit.
			String savedDesc = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("hiddenDescriptionValue").toString();

			// compareTo returning 0 is an exact, case-sensitive match. For example, "Lab array"
			// against "lab array" counts as a change and is saved.
			if(desc.compareTo(savedDesc) == 0){
		  		Trace.verbose(this, "handlePageButton0Request", "The description has not changed and will not be saved");
	  		}
	  		else{
		  		Trace.verbose(this, "handlePageButton0Request", "The description has changed and will be saved");
				// The interface is only created once a change is detected, so an unchanged
				// description causes no back-end traffic.
				GeneralAdminInterface generalInterface = GeneralAdminFactory.create(cfgctx);
		  	    try {
		  		  	generalInterface.init(cfgctx);
		  	    } catch (ConfigMgmtException cex) {
		  	    	Trace.error(this,"handlePageButton0Request", cex);
					SEAlertComponent.error(this, "se6x20ui.error.saving",
												 cex);
		  	    	forwardTo(rq);
		  	    	return;
		  	    }
		  		// The new description is set only after init succeeds, so a failed init never
		  		// leaves a half-configured interface being saved.
		  		generalInterface.setDescription(desc);
		  	    try{
		  		  	generalInterface.save();
		  	    } catch (ConfigMgmtException cex) {
		  	    	Trace.error(this,"handlePageButton0Request:generalInterface.save",
		  	    				 cex);
					SEAlertComponent.error(this, "se6x20ui.error.saving",
												cex);
		  	    	forwardTo(rq);
		  	    	return;
		  	    }
		  	    try{
		  		  	// Reloading after save refreshes the interface from the back end; a reload
		  		  	// failure is reported like a save failure even though the save itself has
		  		  	// already gone through.
		  		  	generalInterface.reload();
		  	    } catch (ConfigMgmtException cex) {
		  	    	Trace.error(this,"handlePageButton0Request:generalInterface.reload",
		  	    				 cex);
					SEAlertComponent.error(this, "se6x20ui.error.saving",
												 cex);
		  	    	forwardTo(rq);
		  	    	return;
		  	    }
	  		}

	    }
	    { //Network Saves
	    	// Unlike the general interface, the network interface is created without a context and
	    	// receives it only through init.
	    	NetworkAdminInterface networkInterface =  NetworkAdminFactory.create();
	    	//init
	    	try {
	    		networkInterface.init(cfgctx);
			} catch (ConfigMgmtException cex) {
				Trace.error(this, "handlePageButton0Request:networkInterface.init", cex);
				SEAlertComponent.error(this, "se6x20ui.error.saving",
											 cex);
				forwardTo(rq);
				return;
			}
			//Save attributes
			boolean needToSaveNetwork = false;
			//Domain Name
			String domain = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("dnsDomainValue").toString();
			// The domain is compared and queued before the DHCP check, so a domain edit is saved
			// in both DHCP and static modes.
			String savedDomain = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("hiddenDnsDomainValue").toString();
			// needToSaveNetwork becomes true when any setter is called, and only then does one
			// save and reload follow.
			if(domain.compareTo(savedDomain) == 0){
		  		Trace.verbose(this, "handlePageButton0Request", "The DNS Domain has not changed, not saving");
	  		}
	  		else{
		  		Trace.verbose(this, "handlePageButton0Request", "The DNS Domain has changed, saving");
		  		networkInterface.setDomainName (domain);
		  		needToSaveNetwork = true;
	  		}
	  		//DHCP
			String dhcp = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("ipAssignmentRadioButton").toString();
			// The address, gateway, mask and name server fields are only compared in static mode.
			// With "dhcp" selected, edits to them are ignored, as loadNetworkProperties also
			// disables those fields in that mode.
			if( (dhcp.compareTo("dhcp") != 0) ){
				//IP Address
				String ipAddress = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("IPAddressValue").toString();
				String savedIpAddress = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("hiddenIPAddressValue").toString();
				// Each static field follows the same rule: the visible value is compared with its
				// hidden twin and the setter is called only on a difference.
				if(ipAddress.compareTo(savedIpAddress) == 0){
					Trace.verbose(this, "handlePageButton0Request", "The IP address has not changed, not saving");
				}
				else{
					Trace.verbose(this, "handlePageButton0Request", "The IP address has changed, saving");
					networkInterface.setIpAddress (ipAddress);
					needToSaveNetwork = true;
				}//else
		  		//Gateway
		    	String gateway = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("gatewayIPValue").toString();
				String savedGateway = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("hiddenGatewayIPValue").toString();
				if(gateway.compareTo(savedGateway) == 0){
					Trace.verbose(this, "handlePageButton0Request", "The gateway has not changed, not saving");
				}
				else{
				Trace.verbose(this, "handlePageButton0Request", "The gateway has changed, saving");
				networkInterface.setGatewayIp (gateway);
				needToSaveNetwork = true;
				}//else
				//Mask
		  		String mask = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("netMaskValue").toString();
				String savedMask = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("hiddenNetMaskValue").toString();
				if(mask.compareTo(savedMask) == 0){
					Trace.verbose(this, "handlePageButton0Request", "The mask has not changed, not saving");
				}
				else{
					Trace.verbose(this, "handlePageButton0Request", "The mask has changed, saving");
					networkInterface.setNetmask(mask);
					needToSaveNetwork = true;
				}//else
				//DNS
				String dns = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("nameServerValue").toString();
				String savedDns = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("hiddenNameServerValue").toString();
				if(dns.compareTo(savedDns) == 0){
					Trace.verbose(this, "handlePageButton0Request", "The DNS has not changed, not saving");
				}
				else{
					Trace.verbose(this, "handlePageButton0Request", "The DNS has changed, saving");
					networkInterface.setDnsAddress(dns);
					needToSaveNetwork = true;
		  		}//else
	  		}
			// The assignment mode is compared separately, so switching from "static" to "dhcp"
			// calls setDhcp(true) even when no other network field changed.
			String savedDhcp = ((CCPropertySheet)getChild("PropertySheet")).getModel().getValue("hiddenIpAssignmentRadioButton").toString();
			if(dhcp.compareTo(savedDhcp) == 0){
				Trace.verbose(this, "handlePageButton0Request", "The DHCP has not changed, not saving");
			}
			else{
				Trace.verbose(this, "handlePageButton0Request", "The DHCP has changed, saving");
				// setDhcp receives true only for the exact string "dhcp"; any other radio value,
				// such as "static", sends false.
				networkInterface.setDhcp(dhcp.equals("dhcp"));
				needToSaveNetwork = true;
			}
			// All queued network changes go out in one save, so changing the address and the mask
			// together produces a single save and reload.
			if (needToSaveNetwork) {
				try {
					networkInterface.save();
				} catch (ConfigMgmtException cex) {
					Trace.error(this, "handlePageButton0Request:networkInterface.save", cex);
					SEAlertComponent.error(this, "se6x20ui.error.saving",
												 cex);
					forwardTo(rq);
					return;
				}
				try {
					networkInterface.reload();
				} catch (ConfigMgmtException cex) {
					Trace.error(this, "handlePageButton0Request:networkInterface.reload", cex);
					SEAlertComponent.error(this, "se6x20ui.error.saving",
												 cex);
					forwardTo(rq);
					return;
				}

			}
	    }

		{
			// saveSystemTimeProperties may throw ConfigMgmtException or NumberFormatException;
			// catching Exception routes both to the same error alert and early return.
			try{
				saveSystemTimeProperties();
			} catch (Exception ex) {
			    	Trace.error(this, "handlePageButton0Request", ex);
			    	SEAlertComponent.error(this, "se6x20ui.error.saving",
			    				 ex);
			    	forwardTo(rq);
			    	return;
			}

			// Password fields are cleared after a save so the next render never shows a typed
			// password.
			CCPassword child = (CCPassword)(Object) getChild("passwordValue");
			child.setValue("");

			child = (CCPassword)(Object) getChild("passwordConfirmValue");
			child.setValue("");

			// The success alert is posted only when every stage has completed without returning
			// early.
			SEAlertComponent.info(this, "se6920ui.savesuccessful", "");
			forwardTo(rq);
		}
	       return;

	   	}
	/**
	 *  Handle events
	 */
   	public void handlePageButton1Request(RequestInvocationEvent event)
   		throws ServletException, IOException {

   	    // Discards the user's edits by reloading every section from the device, in the same order
   	    // as beginDisplay, then clears both password fields.
   	    RequestContext rq = RequestManager.getRequestContext();
	    HttpServletRequest httprq = rq.getRequest();
	    HttpSession session = httprq.getSession();
 	    ConfigContext cfgctx = (ConfigContext)
 	    	session.getAttribute ("ConfigContext");


   	    // Any load failure skips the rest of the reload and the password clearing, and posts a
   	    // reset-failed alert in their place.
   	    try {
			setStandbyButtonState();
   	    	loadGeneralProperties();
   	    	loadNetworkProperties();
   	    	loadSystemTimeProperties();
   	    	loadPowerAndBootProperties();

			CCPassword child = (CCPassword)(Object) getChild("passwordValue");
			child.setValue("");

			child = (CCPassword)(Object) getChild("passwordConfirmValue");
			child.setValue("");

   	    	// The info alert takes two resource keys, a summary and a detail line.
   	    	SEAlertComponent.info(this,
                "se6920ui.admin.general.alert1ResetButton",
                "se6920ui.admin.general.alert2ResetButton");
			forwardTo(rq);
   	    	return;

		} catch (ConfigMgmtException cex) {
			// The catch only covers ConfigMgmtException from the load steps; other exceptions
			// propagate to the framework.
			Trace.error(this,"handlePageButton1Request", cex);
			SEAlertComponent.error(this, "se6x20ui.error.resetfailed",
										 cex);
			forwardTo(rq);
			return;
		}

   	}

    /**
      * handleSetPasswordButtonRequest
      */

    public void handleSetPasswordButtonRequest(RequestInvocationEvent event)
    		throws ServletException, IOException {

    	// Sets one account's password. The account is chosen by the drop-down value, which must be
    	// "passwordAdmin", "passwordStorage" or "passwordGuest".
    	PasswordsAdminInterface passwordsAdminInterface =
            null;

        RequestContext rq = RequestManager.getRequestContext();
	    HttpServletRequest httprq = rq.getRequest();
	    HttpSession session = httprq.getSession();
 	    ConfigContext cfgctx = (ConfigContext)
 	    	session.getAttribute ("ConfigContext");

		// init runs before the form values are read, so an init failure stops the request before
		// the passwords are compared.
		passwordsAdminInterface = PasswordsAdminFactory.create(cfgctx);

		try {
			Trace.verbose(this, "handleSetPasswordButtonRequest", "passwordsAdminInterface.init");
			passwordsAdminInterface.init(cfgctx);
		}
   		catch (ConfigMgmtException cex) {
   			Trace.error(this, "handleSetPasswordButtonRequest", cex);
   			SEAlertComponent.error(this, "se6920ui.error.admin.setPassword.failed",
   											cex);
			forwardTo(rq);
			return;
	    }

		// The values are cast straight to String; the password and confirmation must both be
		// present for the comparison below.
		String password = (String)((DisplayField)getChild("passwordValue")).getValue();
		String confirmPassword = (String)((DisplayField)getChild("passwordConfirmValue")).getValue();
		String user = (String)((DisplayField)getChild("passwordDropDown")).getValue();

		// The match is an exact string comparison. On a mismatch nothing is sent, and the typed
		// values are not cleared before the page is shown again.
		if (!password.equals(confirmPassword)) {
			Trace.error(this, "handleSetPasswordButtonRequest", "The password and confirmation password do not match.");
			SEAlertComponent.error(this, "se6920ui.error.admin.setPassword.failed", "se6920ui.error.admin..badPassword");
			forwardTo(rq);
			return;
		}

		// Each account branch calls its own setter followed by save. A failure in either call
		// posts an account-specific error alert and returns without clearing the fields.
		if (user.equals("passwordAdmin")) {
			Trace.verbose(this, "handleSetPasswordButtonRequest", "setting admin password");
			try {
				passwordsAdminInterface.setStorageSystemAdminPassword(password);
			}
			catch (ConfigMgmtException cex) {
				Trace.error(this, "handleSetPasswordButtonRequest", cex);
				SEAlertComponent.error(this, "se6920ui.error.admin.setAdminPassword.failed", cex);
				forwardTo(rq);
			   	return;
			}

			try {
				passwordsAdminInterface.save();
			}
			catch (ConfigMgmtException cex) {
				Trace.error(this, "handleSetPasswordButtonRequest", cex);
				SEAlertComponent.error(this, "se6920ui.error.admin.setAdminPassword.failed", cex);
				forwardTo(rq);
				return;
			}
		}
		else if (user.equals("passwordStorage")) {
			// For the "passwordStorage" choice, the new value goes through
			// setStorageAdminPassword.
			Trace.verbose(this, "handleSetPasswordButtonRequest", "setting storage password");
			try {
				passwordsAdminInterface.setStorageAdminPassword(password);
			}
			catch (ConfigMgmtException cex) {
				Trace.error(this, "handleSetPasswordButtonRequest", cex);
				SEAlertComponent.error(this, "se6920ui.error.admin.setStoragePassword.failed", cex);
				forwardTo(rq);
				return;
			}

			try {
				passwordsAdminInterface.save();
			}
			catch (ConfigMgmtException cex) {
				Trace.error(this, "handleSetPasswordButtonRequest", cex);
				SEAlertComponent.error(this, "se6920ui.error.admin.setStoragePassword.failed", cex);
				forwardTo(rq);
				return;
			}
		}
		else if (user.equals("passwordGuest")) {
			Trace.verbose(this, "handleSetPasswordButtonRequest", "setting guest password");
			try {
				passwordsAdminInterface.setGuestPassword(password);
			}
			catch (ConfigMgmtException cex) {
				Trace.error(this, "handleSetPasswordButtonRequest", cex);
				SEAlertComponent.error(this, "se6920ui.error.admin.setGuestPassword.failed", cex);
				forwardTo(rq);
				return;
			}

			try {
				passwordsAdminInterface.save();
			}
			catch (ConfigMgmtException cex) {
				Trace.error(this, "handleSetPasswordButtonRequest", cex);
				SEAlertComponent.error(this, "se6920ui.error.admin.setGuestPassword.failed", cex);
				forwardTo(rq);
				return;
			}
		}
		else {
			// A drop-down value that matches none of the three accounts is rejected without any
			// back-end call.
			Trace.error(this, "handleSetPasswordButtonRequest", "Unknown user specified.");
			SEAlertComponent.error(this, "se6920ui.error.admin.setGuestPassword.failed", "se6920ui.error.admin.unknownUser");
			forwardTo(rq);
			return;
		}

		// The success path alone clears both password fields, after the alert is posted and before
		// forwarding.
		SEAlertComponent.info(this, "se6920ui.admin.general.goodPassword", "");
		CCPassword child = (CCPassword)(Object) getChild("passwordValue");
		child.setValue("");

		child = (CCPassword)(Object) getChild("passwordConfirmValue");
		child.setValue("");

		forwardTo(rq);
	}
	/**
	  * C R E A T E   M O D E L  U T I L S
	  */

	private CCPageTitleModel createPageTitleModel() {

	    // Page Title
	    CCPageTitleModel model =
	        PageTitleUtil.createModel( "/jsp/admin/GeneralPageTitle.xml" );
	    // The title text is a resource key; the page title component resolves it to localized text
	    // when it renders.
	    model.setPageTitleText( "se6920ui.admin.general.pageTitle" );
	    model.setValue( "PageViewMenu", "2");

	    return model;
	}

 	private CCPropertySheetModel createPropertiesSheetModel() {

    // The property sheet layout comes from an XML file read through the servlet context of the
    // current request, so the bean must be built while a request context is active.
    CCPropertySheetModel model =
        new CCPropertySheetModel( RequestManager.getRequestContext().
            getServletContext(), "/jsp/admin/GeneralPropertySheet.xml" );
    // clear() removes any values carried in the new model, so fields show only what the load
    // methods set.
    model.clear(); // Clear out previous values.

    return model;
 	}
 	/**
 	  * Load General Properties
 	  */
 	private void loadGeneralProperties ()throws ConfigMgmtException{


 		// Fills the vendor, model and description fields. The description is written to both its
 		// visible field and the hidden twin that handlePageButton0Request compares against.
 		GeneralAdminInterface generalInterface = null;

    	RequestContext rq = RequestManager.getRequestContext();
	    HttpServletRequest httprq = rq.getRequest();
	    HttpSession session = httprq.getSession();
 	    ConfigContext cfgctx = (ConfigContext)
 	    session.getAttribute ("ConfigContext");

 	    generalInterface =
 	    	GeneralAdminFactory.create(cfgctx);
    	try {
    		generalInterface.init(cfgctx);
   	    }
   	    catch (ConfigMgmtException cex) {
   	    	Trace.error(this, "loadGeneralProperties","Error loading general admin properties.");
   	    	throw cex;
   	    }

	   	// The vendor comes from the device through the interface, whereas the model field is set
	   	// to a fixed resource key.
	   	propertySheetModel.setValue("vendorValue",
	   								generalInterface.getVendor());

		propertySheetModel.setValue("modelValue",
				"se6920.model");

 		propertySheetModel.setValue("descriptionValue",
 			 						generalInterface.getDescription());

		// The twin must be set from the same loaded value as the visible field; if they differed,
		// every save would treat the description as changed.
		propertySheetModel.setValue("hiddenDescriptionValue",
				generalInterface.getDescription());


 	}

	/**
	  * Load Network Properties
	  */
	private void loadNetworkProperties ()  throws ConfigMgmtException{

	    // Copies the five network values into visible fields and hidden twins, then sets the radio
	    // button and field editability from the device's DHCP state.
	    NetworkAdminInterface networkInterface = null;

	    RequestContext rq = RequestManager.getRequestContext();
    	HttpServletRequest httprq = rq.getRequest();
	    HttpSession session = httprq.getSession();
	    ConfigContext cfgctx = (ConfigContext)
	    		session.getAttribute ("ConfigContext");

	    networkInterface =
	    		NetworkAdminFactory.create ();

	    try {
    	    	networkInterface.init (cfgctx);
	   	}
	   	catch (ConfigMgmtException cex) {
	   	   	Trace.error(this, "loadNetworkProperties",
				"Error loading network properties.");
			throw cex;
	    }

		// Each getter's result is stored in a local so the visible field and its twin get the same
		// value from a single back-end read.
		String ipAddress = networkInterface.getIpAddress();
	   	propertySheetModel.setValue("IPAddressValue", ipAddress);
		propertySheetModel.setValue("hiddenIPAddressValue", ipAddress);

	   	String gateway = networkInterface.getGatewayIp();
	   	propertySheetModel.setValue("gatewayIPValue", gateway);
		propertySheetModel.setValue("hiddenGatewayIPValue", gateway);

	   	String mask = networkInterface.getNetmask();
	   	propertySheetModel.setValue("netMaskValue", mask);
		propertySheetModel.setValue("hiddenNetMaskValue", mask);

	   	String dns = networkInterface.getDnsAddress();
	   	propertySheetModel.setValue("nameServerValue", dns);
		propertySheetModel.setValue("hiddenNameServerValue", dns);

	   	String domain = networkInterface.getDomainName();
	   	propertySheetModel.setValue("dnsDomainValue", domain);
		propertySheetModel.setValue("hiddenDnsDomainValue", domain);


	   	// The text field views are fetched from the bean, not the model, because editability is a
	   	// property of the view.
	   	CCTextField ipChild = (CCTextField) getChild("IPAddressValue");
        CCTextField gatewayChild = (CCTextField) getChild("gatewayIPValue");
        CCTextField maskChild = (CCTextField) getChild("netMaskValue");
        CCTextField dnsChild = (CCTextField) getChild("nameServerValue");
        CCTextField domainChild = (CCTextField) getChild("dnsDomainValue");

	   	// In DHCP mode all five fields, including the domain, are disabled and the radio value and
	   	// its twin are "dhcp"; in static mode they are enabled and both hold "static". These two
	   	// strings are the only ones the save handler looks for.
	   	if (networkInterface.isDhcp()) {
	   		Trace.verbose(this, "loadNetworkProperties:", "DHCP");
			propertySheetModel.setValue("ipAssignmentRadioButton",
	   			"dhcp");
			propertySheetModel.setValue("hiddenIpAssignmentRadioButton",
	   			"dhcp");
			ipChild.setDisabled (true);
            gatewayChild.setDisabled (true);
            maskChild.setDisabled (true);
            dnsChild.setDisabled (true);
            domainChild.setDisabled (true);
		}
	   	else {
	   		Trace.verbose(this, "loadNetworkProperties:", "static");
	   		propertySheetModel.setValue("ipAssignmentRadioButton",
	   			"static");
			propertySheetModel.setValue("hiddenIpAssignmentRadioButton",
	   			"static");
			// The fields are enabled explicitly in static mode so that a view left disabled from
			// an earlier DHCP render is not carried over.
			ipChild.setDisabled (false);
            gatewayChild.setDisabled (false);
            maskChild.setDisabled (false);
            dnsChild.setDisabled (false);
            domainChild.setDisabled (false);
	    }

	}

    /**
     * Fills the NTP fields, the date and time drop-downs and the time zone drop-down from the
     * device's clock, storing each shown value in a hidden twin for saveSystemTimeProperties to
     * compare against.
     */
    private void loadSystemTimeProperties()
    	throws ConfigMgmtException {

	    RequestContext rq = RequestManager.getRequestContext();
	    HttpServletRequest httprq = rq.getRequest();
	    HttpSession session = httprq.getSession();
	    ConfigContext cfgctx = (ConfigContext)
	    	session.getAttribute ("ConfigContext");

		SystemTimeAdminInterface systemTimeAdminInterface =
	    	   SystemTimeAdminFactory.create(cfgctx);

	    try {
			systemTimeAdminInterface.init(cfgctx);
	    }
	    catch (ConfigMgmtException cex) {
	    	Trace.error(this, "loadSystemTimeProperties", 
	    		"Error loading system time.");
	    	throw cex;
	    }

	    // The NTP address goes into both the visible field and its twin; with NTP enabled, saving
	    // compares these two to decide whether to call setNtpServerIp.
	    String ntpIp = systemTimeAdminInterface.getNtpServerIp();
	    Trace.verbose(this, "loadSystemTimeProperties", "NTP IP read from BOL: " + ntpIp);
	    propertySheetModel.setValue("ntpIpValue", ntpIp);

	    //hiddenValue
	    propertySheetModel.setValue("hiddenNtpIpValue", ntpIp);

	    // The checkbox is set on the view, while the address is set on the model;
	    // saveSystemTimeProperties reads the checkbox back from the view with booleanValue.
	    CCCheckBox checkBoxChild = (CCCheckBox)getChild("NtpCheckBox");
	    //use NTP server
	    boolean cbox = systemTimeAdminInterface.getUseNTPServer();
	    checkBoxChild.setChecked(cbox);

	    //get the time from BOL.  Don't use propertySheetModel. Use viewBeans here.
        //get new date
	    Date bolDate = systemTimeAdminInterface.getTime();
	    // Only the instant is taken from the device Date; the calendar below turns it into fields
	    // in the device's own zone.
	    long bolMilliseconds = bolDate.getTime();
	    Trace.verbose(this, "loadSystemTimeProperties", "BOL time: "+bolDate.toString());

	    //get a calendar and set it to this new date
        Calendar timeStamp = Calendar.getInstance(systemTimeAdminInterface.getCurrentTimeZone());
	    // A calendar in the device zone gives wall-clock fields as seen on the device, not on the
	    // web server. For example, an instant that is 10:00 UTC shows as hour 11 for a zone with a
	    // raw offset of +1 hour and no daylight saving in effect.
	    timeStamp.setTimeInMillis(bolMilliseconds);
        Trace.verbose(this, "loadSystemTimeProperties", "THIS SHOULD BE THE CORRECTED TIME: " + timeStamp.get(Calendar.MONTH) + "-" + timeStamp.get(Calendar.DAY_OF_MONTH) + "-" + timeStamp.get(Calendar.YEAR) + "  " + timeStamp.get(Calendar.HOUR_OF_DAY) + ":" + timeStamp.get(Calendar.MINUTE) + ":" + timeStamp.get(Calendar.SECOND) + "  TZ offset: " + timeStamp.get(Calendar.ZONE_OFFSET) );

        //setup for month's drop down menu
        //set the month's OptionList
        OptionList monthOptions = new OptionList();
        // Month values are the zero-based Calendar.MONTH numbers, so "0" is January and "11" is
        // December, and saveSystemTimeProperties can pass them to calendar.set unchanged.
        monthOptions.add("se6920ui.admin.general.January", "0");
        monthOptions.add("se6920ui.admin.general.February", "1");
        monthOptions.add("se6920ui.admin.general.March", "2");
        monthOptions.add("se6920ui.admin.general.April", "3");
        monthOptions.add("se6920ui.admin.general.May", "4");
        monthOptions.add("se6920ui.admin.general.June", "5");
        monthOptions.add("se6920ui.admin.general.July", "6");
        monthOptions.add("se6920ui.admin.general.August", "7");
        monthOptions.add("se6920ui.admin.general.September", "8");
        monthOptions.add("se6920ui.admin.general.October", "9");
        monthOptions.add("se6920ui.admin.general.November", "10");
        monthOptions.add("se6920ui.admin.general.December", "11");

        // The month drop-down is a view fetched from the bean; its options are replaced each time
        // the page loads.
        CCDropDownMenu child = (CCDropDownMenu) getChild("DropDownMenuMonth");
        child.setOptions(monthOptions);

        //set Month drop down (use Calendar to get time observables)
        int iMonth = timeStamp.get(Calendar.MONTH);
        // The twin keeps the loaded month so that saving can tell whether the user picked a
        // different one.
        String month = Integer.toString(iMonth);
        child.setValue(month);
        CCHiddenField hiddenChild = (CCHiddenField) getChild("hiddenDropDownMenuMonth");
        hiddenChild.setValue(month);

        //init leap years
        int iYear = timeStamp.get(Calendar.YEAR);
        // Indexed by the zero-based month, so daysInMonth[iMonth] is the number of days in the
        // loaded month.
        int[] daysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    		if ( iYear%4 == 0 )
    			daysInMonth[1] = 29;

		//set drop down menu with day numbers and day in drop down
        OptionList dayOptions = new OptionList();
        int i = 0;
        // The day list covers only the loaded month; for month index 3 (April) it has the options
        // "1" to "30". Picking another month does not rebuild this list on the server.
        for (i = 1; i <= daysInMonth[iMonth]; i++) {
        	dayOptions.add(Integer.toString(i), Integer.toString(i));
        }

        child = (CCDropDownMenu) getChild("DropDownMenuDay");
        child.setOptions(dayOptions);
        // Days are one-based, matching Calendar.DAY_OF_MONTH, so they pass straight back to
        // calendar.set when saving.
        String day = Integer.toString(timeStamp.get(Calendar.DAY_OF_MONTH));
	    child.setValue(day);
	    hiddenChild = (CCHiddenField) getChild("hiddenDropDownMenuDay");
	    hiddenChild.setValue(day);

    	//set year
        OptionList yearOptions = new OptionList();
        // Years start at 2003 and stop before the larger of 2023 and iYear + 1, so there are at
        // least twenty entries and the loaded year is always among them.
        for (i = 2003; i < Math.max(2003+20, iYear+1); i++) {
            yearOptions.add( Integer.toString(i), Integer.toString(i) );
        }
        String year = Integer.toString(iYear);
        child = (CCDropDownMenu) getChild("DropDownMenuYear");
        child.setOptions(yearOptions);
        child.setValue(year);

        hiddenChild = (CCHiddenField) getChild("hiddenDropDownMenuYear");
        hiddenChild.setValue(year);

        OptionList hourOptions = new OptionList();
        // Hour values run "0" to "23" as Calendar.HOUR_OF_DAY numbers. They are plain
        // Integer.toString values with no leading zero, so Integer.decode in
        // saveSystemTimeProperties reads them as decimal.
        hourOptions.add("se6920ui.admin.general.hourOptions.0", "0");
        hourOptions.add("se6920ui.admin.general.hourOptions.1", "1");
        hourOptions.add("se6920ui.admin.general.hourOptions.2", "2");
        hourOptions.add("se6920ui.admin.general.hourOptions.3", "3");
        hourOptions.add("se6920ui.admin.general.hourOptions.4", "4");
        hourOptions.add("se6920ui.admin.general.hourOptions.5", "5");
        hourOptions.add("se6920ui.admin.general.hourOptions.6", "6");
        hourOptions.add("se6920ui.admin.general.hourOptions.7", "7");
        hourOptions.add("se6920ui.admin.general.hourOptions.8", "8");
        hourOptions.add("se6920ui.admin.general.hourOptions.9", "9");
        hourOptions.add("se6920ui.admin.general.hourOptions.10", "10");
        hourOptions.add("se6920ui.admin.general.hourOptions.11", "11");
        hourOptions.add("se6920ui.admin.general.hourOptions.12", "12");
        hourOptions.add("se6920ui.admin.general.hourOptions.13", "13");
        hourOptions.add("se6920ui.admin.general.hourOptions.14", "14");
        hourOptions.add("se6920ui.admin.general.hourOptions.15", "15");
        hourOptions.add("se6920ui.admin.general.hourOptions.16", "16");
        hourOptions.add("se6920ui.admin.general.hourOptions.17", "17");
        hourOptions.add("se6920ui.admin.general.hourOptions.18", "18");
        hourOptions.add("se6920ui.admin.general.hourOptions.19", "19");
        hourOptions.add("se6920ui.admin.general.hourOptions.20", "20");
        hourOptions.add("se6920ui.admin.general.hourOptions.21", "21");
        hourOptions.add("se6920ui.admin.general.hourOptions.22", "22");
        hourOptions.add("se6920ui.admin.general.hourOptions.23", "23");
        child = (CCDropDownMenu) getChild("DropDownMenuHour");
        child.setOptions(hourOptions);
        // HOUR_OF_DAY gives the 24-hour value from the device-zone calendar, matching the option
        // values above.
        String hour = Integer.toString(timeStamp.get(Calendar.HOUR_OF_DAY));
        Trace.verbose(this, "loadSystemTimeProperties", " Reading Hour: "+hour);
        child.setValue(hour);
        hiddenChild = (CCHiddenField) getChild("hiddenDropDownMenuHour");
		hiddenChild.setValue(hour);

        //minutes
        OptionList minuteOptions = new OptionList();
        // Labels below 10 get a leading zero for display ("05"), but the values stay unpadded
        // ("5") because Integer.decode would read a value like "08" as octal and reject it.
        for (i = 0; i < 60; i++) {
		   if (i < 10)
			   minuteOptions.add("0"+Integer.toString(i), Integer.toString(i));
		   else {
			   minuteOptions.add(Integer.toString(i), Integer.toString(i));
		   }
	    }

		//set Minutes
        child = (CCDropDownMenu) getChild("DropDownMenuMinute");
	    child.setOptions(minuteOptions);
	    String minute = Integer.toString(timeStamp.get(Calendar.MINUTE));
	    child.setValue(minute);
		hiddenChild = (CCHiddenField) getChild("hiddenDropDownMenuMinute");
		hiddenChild.setValue(minute);

        //setup time zone drop down menu
        //get current timezone
        currentTz = systemTimeAdminInterface.getCurrentTimeZone();
        TimeZone untz = systemTimeAdminInterface.getCurrentTimeZone();

        //get the list of time zone ids
        String tzId [] = TimeZone.getAvailableIDs();
        tzOptions = new OptionList();
        // The first option is a "no time zone set" entry with an empty value, placed before all
        // real zones.
        tzOptions.add( new CCOption ("se6920ui.admin.general.noTimezoneSet", "") );
	    String tz = "";
		TimeZone tzIndex = null;
		String tzseconds = "";
		
	    // Each kept zone becomes one option whose label is the localized name plus its UTC offset
	    // and an optional "*", and whose value is the raw offset in seconds padded to eight
	    // characters followed by the zone ID.
	    for (i = 0; i < tzId.length; i++) {
	        
		    //no 3 letters
		    if ( 
			tzId[i].equals("MIT") ||
			tzId[i].equals("AST") ||
			tzId[i].equals("PST") ||
			tzId[i].equals("PNT") ||
			tzId[i].equals("CST") ||
			tzId[i].equals("IET") ||
			tzId[i].equals("PRT") ||
			tzId[i].equals("CNT") ||
			tzId[i].equals("AGT") ||
			tzId[i].equals("BET") ||
			tzId[i].equals("ECT") ||
			tzId[i].equals("ART") ||
			tzId[i].equals("CAT") ||
			tzId[i].equals("EAT") ||
			tzId[i].equals("NET") ||
			tzId[i].equals("PLT") ||
			tzId[i].equals("IST") ||
			tzId[i].equals("BST") ||
			tzId[i].equals("VST") ||
			tzId[i].equals("CTT") ||
			tzId[i].equals("JST") ||
			tzId[i].equals("ACT") ||
			tzId[i].equals("AET") ||
			tzId[i].equals("SST") ||
			tzId[i].equals("NST") 
		    ) 
			continue;

		// A zone is listed only if the resource bundle has a label for it; IDs whose label is
		// blank after trimming are skipped, so the bundle controls which zones appear.
		tz = UIUtil.getBUIString("se6920ui.bui.timezone." + tzId[i]);
		tz = tz.trim();
		if ( tz.length() == 0 ) {
		    continue;
		}

		// get UTC offset in hours and minutes in 'xx' format
		// use seconds for value
		// create dropdown displayname with UTC+01 (CET) format
			    
		// set timezone id as value
		int rawOffset = TimeZone.getTimeZone(tzId[i]).getRawOffset();
		// Integer division truncates toward zero, so the whole hours keep the offset's sign. For
		// -12600000 ms (-3.5 hours) this gives -3.
		int utcHourOffset = rawOffset / 3600000; //Offset from GMT in Hour format
		// The hour is made positive, prefixed with "00" and cut to its last two digits, so 3
		// becomes "003" and then "03".
		String utcHourAdder = "00" + Integer.toString( utcHourOffset < 0 ? utcHourOffset * -1 : utcHourOffset );
		utcHourAdder = utcHourAdder.substring( utcHourAdder.length() - 2 ); 
		// The sign is chosen from rawOffset, not from the hour part, so a -30 minute offset with
		// hour 0 still gets "-".
		utcHourAdder = rawOffset > 0 ? "+" + utcHourAdder : "-" + utcHourAdder;

		// The minutes left after the hours are taken out keep the offset's sign. For -12600000 ms:
		// (-12600000 + 10800000) / 60000 = -30, and the "00" prefix plus the last-two-characters
		// cut turns "00-30" into "30".
		int utcMinuteOffset = (rawOffset - utcHourOffset * 3600000) / 60000; //Offset from GMT in minute format after removing hours
		String utcMinuteAdder = "00" + Integer.toString(utcMinuteOffset);
		utcMinuteAdder = utcMinuteAdder.substring( utcMinuteAdder.length() - 2 );

		// A zero offset is shown as plain "(UTC)"; any other offset follows the pattern
		// "(UTC-03:30)".
		String utcAdder = rawOffset == 0 ? " (UTC)" : " (UTC" + utcHourAdder + ":" + utcMinuteAdder + ")";

		// The offset in seconds is padded with spaces and cut to exactly eight characters, so
		// -12600 becomes "-12600  ". saveSystemTimeProperties strips these first eight characters
		// with substring(8) to get the zone ID back.
		tzseconds = Integer.toString(rawOffset/1000) +"        ";
		tzseconds = tzseconds.substring(0,8); 
		tz += utcAdder;
			    
		// if day light savings time exist for this zone, add * to dropdown
		int ddst = TimeZone.getTimeZone(tzId[i]).getDSTSavings();
		// getDSTSavings is nonzero for zones that observe daylight saving, and those labels end
		// with "*".
		if ( ddst != 0 ) {
		    tz += "*"; 
		}

		// The option value puts the offset before the ID, for example "3600    Europe/Paris".
		tzOptions.add( new CCOption (tz, tzseconds + tzId[i]));
	    }

	    //set time zone
	    tzseconds = Integer.toString(currentTz.getRawOffset()/1000) +"        ";
	    tzseconds = tzseconds.substring(0,8);

        //set Hidden TZ
        hiddenChild = (CCHiddenField) getChild("hiddenTimeZoneValue");
	    // The twin holds the bare zone ID without the offset prefix, which is the form
	    // saveSystemTimeProperties compares after stripping its eight characters.
	    hiddenChild.setValue(currentTz.getID());
	    Trace.verbose(this, "saveSystemTimeProperties", "setting dropdown to: "+tzseconds+currentTz.getID());

        CCDropDownMenu tZchild = (CCDropDownMenu) getChild("timeZoneValue");
        tZchild.setOptions(tzOptions);
        
	    // Options are set before the value so that the drop-down can match the value against its
	    // new list.
	    tZchild.setValue(tzseconds+currentTz.getID());

	}

	/*
	  * Load Power and boot Properties
	  */
 	private void loadPowerAndBootProperties ()throws ConfigMgmtException {

 	    // Maps the device's numeric power status to a resource key for the status field, and for
 	    // read-write users sets the standby button from partial-shutdown availability.
 	    String statusString = "";
		GeneralAdminInterface generalInterface = null;

    	RequestContext rq = RequestManager.getRequestContext();
	    HttpServletRequest httprq = rq.getRequest();
	    HttpSession session = httprq.getSession();
 	    ConfigContext cfgctx = (ConfigContext)
 	    	session.getAttribute ("ConfigContext");

 	    	generalInterface =
 	    	GeneralAdminFactory.create(cfgctx);
 	    	try {
 	    		generalInterface.init(cfgctx);

 	    		int status = generalInterface.getStatus();
 	    		Trace.verbose(this, "loadPowerAndBootProperties", "status: "+status);
   		   		// Status 1 is low power, 2 full power, 3 full shutdown and 4 a service error; any
   		   		// other number shows the unknown-status key rather than failing.
   		   		switch (status) {
				case 1: //Low Power
					statusString = "se6920ui.admin.general.powerStatusLowPower";
					break;
				case 2: //Full Power
				 	statusString = "se6920ui.admin.general.powerStatusFullPower";
					break;
				case 3: //Full Shutdown
					statusString = "se6920ui.admin.general.powerStatusFullShutdown";
					break;
				case 4: //ServiceError
					statusString = "se6920ui.admin.general.powerStatusServiceError";
					break;
				default:
					statusString = "se6920ui.admin.general.powerStatusUnknown";
					break;
				}

   		   		ActiveUserInfo aui = (ActiveUserInfo)
    	            session.getAttribute("UserInfo");

   		   	    // This runs after setStandbyButtonState in beginDisplay, so for read-write users
   		   	    // the button ends up enabled only when partial shutdown is available, replacing
   		   	    // the userFlag value set earlier.
   		   	    if ( UIUtil.isReadWrite( this.getClass()) ) {
				CCButton standByButton = (CCButton) getChild("StandbyButton");
				boolean psAvailable = generalInterface.isPartialShutdownAvailable();
				standByButton.setDisabled (!psAvailable);
   		   	    }


 	    	}
   	    	catch (ConfigMgmtException cex) {
   	    		Trace.error(this, "loadPowerAndBootProperties","Error loading power management properties.");
   	    		throw cex;
   	    	}

	    	// The status key is written after the try block; if anything inside throws, the
	    	// exception is rethrown and this line is not reached.
	    	propertySheetModel.setValue("powerStatusValue",
   	    									statusString);
 	}

 	/**
 	 * Initializes the passwords interface and empties both password fields in the model; an init
 	 * failure is logged and rethrown to the caller.
 	 */
 	private void loadPasswordProperties ()throws ConfigMgmtException {
 		PasswordsAdminInterface passwordsAdminInterface =
            null;

   		RequestContext rq = RequestManager.getRequestContext();
	    HttpServletRequest httprq = rq.getRequest();
	    HttpSession session = httprq.getSession();
 	    ConfigContext cfgctx = (ConfigContext)
 	    	session.getAttribute ("ConfigContext");

		passwordsAdminInterface = PasswordsAdminFactory.create(cfgctx);
		try {
			passwordsAdminInterface.init(cfgctx);

			propertySheetModel.setValue("passwordValue",
	   									"");
			propertySheetModel.setValue("passwordConfirmValue",
	   									"");

 	    }
 	catch (ConfigMgmtException cex) {
		Trace.error(this, "loadPasswordProperties", "Error loading passwords.");
		throw cex;
	}
	}

    /*
      * Handle Shutdown Button Request
      */
    public void handleShutdownButtonRequest(RequestInvocationEvent event)
    {
        // get context information
        GeneralAdminInterface generalInterface = null;

        // Powers the device fully down, then ends the user's session and sends the browser to the
        // logoff view. If init or the shutdown call fails, the session is kept and this page is
        // shown again with an error alert.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)
            session.getAttribute ("ConfigContext");
        HttpServletResponse response = rq.getResponse();

        generalInterface = GeneralAdminFactory.create (cfgctx);
        try
        {
            // init and fullShutDown share one try block, so a failure in either stops the request
            // before any logout step.
            generalInterface.init(cfgctx);
            generalInterface.fullShutDown();
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleShutdownButtonRequest", cex);
            SEAlertComponent.error(this,
                                   "se6920ui.error.admin.shutdown.failed",
                                   cex);
            forwardTo(rq);
            return;
        }

        CommandDescriptor cdes = new CommandDescriptor();

        // A cookie with an empty value, path "/" and max age 0 tells the browser to delete its
        // "tokenID" cookie for the whole site.
        Cookie kookee = new Cookie ("tokenID", "");
        kookee.setPath ("/");
        kookee.setMaxAge (0);
        response.addCookie (kookee);

        // and now, logout
        cdes.setCommand
		(CommandFactory.getCommand
	    		 (( logoutCommandClass == null ) ? ( logoutCommandClass =
		      loadClass( "com.sun.web.common.LogoutCommand" ) ) :
		    		       logoutCommandClass));

        SEAlertComponent.info(this, "se6920ui.admin.general.alert1ShutdownButton", "se6920ui.admin.general.alert2ShutdownButton");

        //forward to error page so people can login after shutdown button clicked
        SessionTimeoutManager timeoutManager = SessionTimeoutManager.getInstance();
      	// The session is logged out through the session timeout manager before the response is
      	// rebuilt for the logoff page.
      	timeoutManager.logout(session);

      	// reset() clears the response buffer and headers, including the cookie added above, so the
      	// deleting cookie is added again after it.
      	response.reset();
      	response.addCookie (kookee);
      	// These request attributes give the logoff view the message key and alert type it should
      	// show after the shutdown.
      	httprq.setAttribute("ErrorRequest", "se6920ui.admin.general.ShutdownLogoffMsg");
      	httprq.setAttribute("AlertType", "info");

        // The logoff view bean class is loaded on first use and cached in the static field like
        // the other lazily loaded classes.
        ViewBean logoff  = rq.getViewBeanManager().
    		              getViewBean
               		         ((logoffViewBeanClass == null ) ? ( logoffViewBeanClass =
          		                                     loadClass( "com.sun.netstorage.array.mgmt.cfg.bui.login.LogoffViewBean" ) ) :
          		                                     logoffViewBeanClass);
        logoff.forwardTo(rq);

    }


   /*
      * Handle Stand By Button Request
      */
    public void handleStandbyButtonRequest(RequestInvocationEvent event)
    {
        // get context information
        GeneralAdminInterface generalInterface = null;

        // Switches between full and low power: at full power it requests a partial shutdown, and
        // from any other status it calls startUp. Each path posts its own success or error alert.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)
            session.getAttribute ("ConfigContext");

        generalInterface = GeneralAdminFactory.create (cfgctx);
        // A null interface is reported as a missing power relay, and the request stops before init
        // is called.
        if (generalInterface == null) {
            Trace.error(this, "handleStandbyButtonRequest",
                        "Power relay not found.");
            SEAlertComponent.error(
                this,
                "se6920ui.error.admin.standby.failed",
                "se6920ui.error.admin.powerRelayNotFound");
            forwardTo(rq);
            return;
        }
        try {
            generalInterface.init(cfgctx);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleStandbyButtonRequest", cex);
            SEAlertComponent.error(this,
                                   "se6920ui.error.admin.standby.failed",
                                   cex);
            forwardTo(rq);
            return;
        }

        // The status is read again at click time, so the action follows the device's current state
        // rather than the label shown when the page was drawn.
        int status = generalInterface.getStatus();
        // Only status 2 leads to partialShutdown; every other value, including 3, 4 and unknown
        // ones, goes to startUp.
        if ( status == 2 )
        {
            // 2 == Full Power
            Trace.verbose(this, "handleStandbyButtonRequest",
                          "generalInterface.partialShutdown");
            try {
                generalInterface.partialShutdown();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "handleStandbyButtonRequest", cex);
                SEAlertComponent.error(this,
                                       "se6920ui.error.admin.toStandby.failed",
                                       cex);
                forwardTo(rq);
                return;
            }
            SEAlertComponent.info(
                this,
                "se6920ui.admin.general.alert1ButtonPartial",
                "se6920ui.admin.general.alert2ButtonPartial");
        }
        else
        {
            // 1 == Low Power
            Trace.verbose(this, "handleStandbyButtonRequest",
                          "generalInterface.startUp");
            try {
                // startUp is the only call on this path, so leaving low power needs no step beyond
                // init.
                generalInterface.startUp();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "handleStandbyButtonRequest", cex);
                SEAlertComponent.error(this,
                                       "se6920ui.error.admin.fromStandby.failed",
                                       cex);
                forwardTo(rq);
                return;
            }
            SEAlertComponent.info(
                this,
                "se6920ui.admin.general.alert1ExitStandbyButton",
                "se6920ui.admin.general.alert2ExitStandbyButton");

        }
        forwardTo(rq);
    }

    /*
      * Set Stand By Button State
      */

    	public void setStandbyButtonState() throws ConfigMgmtException {

       	// Sets the standby button's label, help text and the powerFlag hidden field from the
       	// device's power status. Status 2 produces the partial-shutdown label and "PARTIAL"; any
       	// other status produces the full-power label and "FULL".
       	GeneralAdminInterface generalInterface = null;

       	RequestContext rq = RequestManager.getRequestContext();
    	HttpServletRequest httprq = rq.getRequest();
	    HttpSession session = httprq.getSession();
	    ConfigContext cfgctx =
		    (ConfigContext)session.getAttribute("ConfigContext");

		// Both children are fetched before the back-end calls, so their views already exist when
		// the try block updates them.
		CCButton standbyButtonChild = (CCButton) getChild("StandbyButton");

		CCHiddenField powerFlagChild = (CCHiddenField) getChild("powerFlag");

	    generalInterface = GeneralAdminFactory.create(cfgctx);
	    try {
			generalInterface.init(cfgctx);

			// The disabled state set from availability here is replaced by the final
			// setDisabled(userFlag) after the try block.
			boolean PowerRelay = generalInterface.isPartialShutdownAvailable();

			standbyButtonChild.setDisabled(!PowerRelay);

			standbyButtonChild.setTitle ( "se6920ui.admin.general.buttonPartialHelp");
			standbyButtonChild.setTitleDisabled("se6920ui.admin.general.buttonPartialDisabledHelp");

			Trace.verbose(this, "setStandbyButtonState", "isPartialShutdownAvailable:" + PowerRelay);
			int status = generalInterface.getStatus();

			// This mirrors handleStandbyButtonRequest, which performs partialShutdown for status 2
			// and startUp otherwise, so the label matches the action a click will take.
			if ( status == 2) {
				//2 == full power => ready for partial
				standbyButtonChild.setValue("se6920ui.admin.general.buttonPartial");
				standbyButtonChild.setTitle ( "se6920ui.admin.general.buttonPartialHelp");
				powerFlagChild.setValue("PARTIAL");
			} else {
				//1 == low power => ready for full power
				standbyButtonChild.setValue("se6920ui.admin.general.buttonFullPower");
				standbyButtonChild.setTitle ( "se6920ui.admin.general.buttonFullPowerHelp");
				powerFlagChild.setValue("FULL");
			}
	    }
	    catch (ConfigMgmtException cex) {
	    	Trace.error(this, "setStandbyButtonState",
				"Error setting standby button state.");
			throw cex;
	    }

	    // The call runs only when no exception was thrown, and leaves the button disabled exactly
	    // when the user is read-only.
	    standbyButtonChild.setDisabled ( userFlag );

 	}

 	/**
 	 * Maps a primitive boolean to the shared Boolean.TRUE or Boolean.FALSE constant;
 	 * setUseNTPServer receives its argument through this method.
 	 */
 	public Boolean ToBoolean (boolean x)
 	{
 	return x ? Boolean.TRUE : Boolean.FALSE;
 	}


 	/**
 	 * Writes the NTP setting, then either the clock (when NTP is off) or the NTP address (when NTP
 	 * is on), then the time zone, and ends with a single save and reload. Drop-down values that
 	 * Integer.decode cannot parse raise NumberFormatException, which is rethrown to the caller.
 	 */
 	void saveSystemTimeProperties() throws ConfigMgmtException,
 	    NumberFormatException {

 	    SystemTimeAdminInterface systemTimeAdminInterface = null;

 	    RequestContext rq = RequestManager.getRequestContext();
 	    HttpServletRequest httprq = rq.getRequest();
 	    HttpSession session = httprq.getSession();
 	    ConfigContext cfgctx = (ConfigContext)
 	    	session.getAttribute ("ConfigContext");

 	    try {
 			boolean timeChanged = false;

            // The interface is created and initialized inside the try block, so init failures
            // reach the same catch and rethrow as save failures.
            systemTimeAdminInterface = SystemTimeAdminFactory.create(cfgctx);
 			systemTimeAdminInterface.init(cfgctx);

 		    //BOL Save
 		    CCCheckBox checkBoxChild = (CCCheckBox)getChild("NtpCheckBox");
 		    //use NTP server
 		    boolean ntpEnable = checkBoxChild.booleanValue();
			// The NTP checkbox value is sent every time, whether or not it changed since the page
			// was loaded.
			systemTimeAdminInterface.setUseNTPServer(
				ToBoolean(ntpEnable));

 	   //save the timezone
 	   // get a calendar with the timezone in the drop down
		DisplayField df = (DisplayField) getChild("timeZoneValue");
		// The drop-down value has the form "<offset padded to 8 characters><zone ID>", as built in
		// loadSystemTimeProperties; removing the first eight characters leaves the ID.
		String selectedTzString = (String)df.getValue();
		//strip off seconds set in its value when dropdown initialized
		selectedTzString = selectedTzString.substring(8);
		
		Trace.verbose(this, "saveSystemTimeProperties", "Timezone from dropdown: "+selectedTzString);

		// TimeZone.getTimeZone returns GMT for an ID it does not recognize, so selectedTz is never
		// null.
		TimeZone selectedTz = TimeZone.getTimeZone(selectedTzString );

		String savedTimeZone = (String) propertySheetModel.getValue("hiddenTimeZoneValue");
		// A zone change alone sets timeChanged. With NTP off, the clock is then sent again so that
		// the same wall-clock fields are read in the new zone.
		if (selectedTzString.compareTo(savedTimeZone) != 0)
			timeChanged = true;

 	   // With NTP off, the five date and time drop-downs are read from the bean's views and
 	   // compared field by field with their hidden twins.
 	   if (!ntpEnable)
 	    { //NTP is disabled
 			//Use viewBean to save contents.  propertySheetModel preserves values.
 			
 		   // Get the values from the viewBean model
		    DisplayField child = (DisplayField) getChild("DropDownMenuHour");
		    // Integer.decode reads the unpadded decimal option values; a value with a leading zero
		    // or a missing value would raise an exception here.
		    int hour = Integer.decode((String)child.getValue()).intValue();

			child = (DisplayField) getChild("DropDownMenuMinute");
			int minute = Integer.decode((String)child.getValue()).intValue();

			child = (DisplayField) getChild("DropDownMenuMonth");
			int month = Integer.decode((String)child.getValue()).intValue();

			child = (DisplayField) getChild("DropDownMenuDay");
			int day = Integer.decode((String)child.getValue()).intValue();

			child = (DisplayField) getChild("DropDownMenuYear");
			int year = Integer.decode((String)child.getValue()).intValue();

			// If the hour has changed, mark time has having been changed
			DisplayField hiddenChild = (DisplayField) getChild("hiddenDropDownMenuHour");
			// Any one of the five fields differing from its twin is enough to set timeChanged.
			int oldVal = Integer.decode((String)hiddenChild.getValue()).intValue();
			Trace.verbose(this, "saveSystemTimeProperties", "Saved hour:"+oldVal+" current hour:"+hour);
			if (hour != oldVal) {
				timeChanged = true;
			}
			//minute
			hiddenChild = (DisplayField) getChild("hiddenDropDownMenuMinute");
			oldVal = Integer.decode((String)hiddenChild.getValue()).intValue();
			Trace.verbose(this, "saveSystemTimeProperties", "Saved min:"+oldVal+" current min:"+minute);
			if (minute != oldVal) {
				timeChanged = true;
			}
			//month
			hiddenChild = (DisplayField) getChild("hiddenDropDownMenuMonth");
			oldVal = Integer.decode((String)hiddenChild.getValue()).intValue();
			Trace.verbose(this, "saveSystemTimeProperties", "Saved month:"+oldVal+" current month:"+month);
			if (month != oldVal) {
				timeChanged = true;
			}
			//day
			hiddenChild = (DisplayField) getChild("hiddenDropDownMenuDay");
			oldVal = Integer.decode((String)hiddenChild.getValue()).intValue();
			Trace.verbose(this, "saveSystemTimeProperties", "Saved day:"+oldVal+" current day:"+day);
			if (day != oldVal) {
				timeChanged = true;
			}
			//year
			hiddenChild = (DisplayField) getChild("hiddenDropDownMenuYear");
			oldVal = Integer.decode((String)hiddenChild.getValue()).intValue();
			Trace.verbose(this, "saveSystemTimeProperties", "Saved year:"+oldVal+" current year:"+year);
			if (year != oldVal) {
				timeChanged = true;
			}
 
 		  //get a calendar with the timezone in the drop down
 			Calendar calendar = Calendar.getInstance();
 			// The calendar is switched to the selected zone before its fields are set, so the
 			// chosen hour and minute are read as wall-clock time in that zone. For example, hour 9
 			// under a zone with a raw offset of +1 hour and no daylight saving in effect gives
 			// 08:00 UTC.
 			calendar.setTimeZone(selectedTz);
            calendar.set(Calendar.YEAR, year);
 			calendar.set(Calendar.MONTH, month);
 			calendar.set(Calendar.DAY_OF_MONTH, day);
 	        calendar.set(Calendar.HOUR_OF_DAY, hour);
 	        calendar.set(Calendar.MINUTE, minute);
 	        // Seconds are set to zero because the page has no seconds field.
 	        calendar.set(Calendar.SECOND, 0);
 			
 		    Trace.verbose(this, "saveSystemTimeProperties", ""+hour+":"+minute+" "+month+" "+day+","+year);
 			long milliseconds = calendar.getTimeInMillis();
 			Date date = new Date(milliseconds);

			Trace.verbose(this, "saveSystemTimeProperties", "NTP is disabled");

			// setTime is called only when a field or the zone changed, so saving an untouched page
			// does not reset the device clock to the time it was loaded.
			if (timeChanged ) {
			  Trace.verbose(this, "saveSystemTimeProperties", "The time has changed, saving new time: "+date.toString());
			  systemTimeAdminInterface.setTime(date);
			}
			else {
				Trace.verbose(this, "saveSystemTimeProperties", "The time has not changed, not saving time.");
			}

 	    }
 	    else { // NTP Is enabled, ignore user time fields
				Trace.verbose(this, "saveSystemTimeProperties", "NTP is enabled");
				// With NTP on, the user's date and time fields are ignored and only the NTP
				// address is compared with its twin.
				String ntpIp = (String) propertySheetModel.getValue("ntpIpValue");
    	 	 	String savedNtpIp = (String) propertySheetModel.getValue("hiddenNtpIpValue");
    	 	 	if(ntpIp.compareTo(savedNtpIp) == 0){
    		    	Trace.verbose(this, "saveSystemTimeProperties", "NTP has not changed, not saving");
    		    }
    		    else{
    			Trace.verbose(this, "saveSystemTimeProperties", "NTP has changed, setting to: "+ntpIp);
    			systemTimeAdminInterface.setNtpServerIp(ntpIp);
    	    	}
 	    } //Ntp Is enabled
				
			//save the time zone if it changed
			if (selectedTzString.compareTo(savedTimeZone) == 0 ) {
			    	Trace.verbose(this, "saveSystemTimeProperties", "Timezone has not changed, not saving");
			}
			else {
			    	Trace.verbose(this, "saveSystemTimeProperties", "Timezone has changed, saving"+selectedTz);
			    	// The zone is set after the clock, and both reach the device in the single
			    	// save below.
			    	systemTimeAdminInterface.setCurrentTimeZone(selectedTz);
			}
	 	   // save writes every pending setting in one call, and reload then refreshes the
	 	   // interface from the device.
	 	   systemTimeAdminInterface.save();
		   systemTimeAdminInterface.reload();
 	    } catch (ConfigMgmtException cex) {
 	    	// Both exception types are logged here and rethrown unchanged, so
 	    	// handlePageButton0Request reports them through its own alert.
 	    	Trace.error(this, "saveSystemTimeProperties", cex);
 	    	throw cex;
 	    } catch(NumberFormatException nfe) {
 	    	Trace.error(this, "saveSystemTimeProperties", nfe);
 	    	throw nfe;
 	    }
 	    return;
 	}

	/**
	  * Loads a class by name, reporting a missing class as NoClassDefFoundError
	  */
	static Class loadClass( String className ) {
		// Class.forName resolves the name with this class's class loader.
		try {
			return Class.forName( className );
		} catch ( ClassNotFoundException e ) {
			// The checked ClassNotFoundException is turned into the unchecked
			// NoClassDefFoundError, so callers inside expressions need no try block, and a missing
			// class fails the request that first needs it.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

}
