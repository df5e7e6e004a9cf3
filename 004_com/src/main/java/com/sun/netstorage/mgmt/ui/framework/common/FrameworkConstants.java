package com.sun.netstorage.mgmt.ui.framework.common;

/**
 * A list of useful constants to keep the framework, providers and implementations
 * happy, together by consolidating these constants in one place.
 **/
public interface FrameworkConstants {

    /**
     * html tag language attribute.
     */
    public static final String FRAMEWORK_HTML_LANG_ATTRIBUTE = 
        "framework.html.lang.attribute";

    /**
     * content-language http meta tag
     */
    public static final String FRAMEWORK_CONTENT_LANGUAGE_ATTRIBUTE = 
        "framework.http-equiv.content-language.attribute";

    /**
     * string indicating how to represent links
     * to the different sections of the page, when
     * used with screen readers.
     */
    public static final String FRAMEWORK_JUMP_TO_SECTION =
            "framework.jump.to.section";
    
    
    /**
     * string indicating how to represent back to top
     * link.
     */
    public static final String FRAMEWORK_BACK_TO_TOP =
            "framework.back.to.top";

	/**
	 * String indicating how to represent back to top
	 * link tooltip.
	**/
	public static final String FRAMEWORK_BACK_TO_TOP_TOOLTIP =
		"framework.back.to.top.tooltip";

   /**
	* Warning message used during validation, when minimum selection on a
	* table is not met
	**/
    public static final String FRAMEWORK_NOT_ENOUGH_ITEMS_SELECTED = "framework.not.enough.items.selected";

   /**
	* Warning message used during validation, when maximum selection on a
	* table has been exceeded
	**/
    public static final String FRAMEWORK_TOO_MANY_ITEMS_SELECTED = "framework.too.many.items.selected";

    /**
     * string suffix appended by common renderer to build the
     * ActionID of the hidden fields used to check if an action has
     * already been dispatched.
     */
    public static final String ESM_ACTIONID_SUFFIX =
            "_actionID_";

    /**
     * Constant indicating the key used to retrieve the data source bean
     * to be used by the BI package.
     */
    public static final String ESM_CHART_DATA_SOURCE_KEY =
    	"esm.framework.chart.data.source";

    /**
     * Constant indicating the key used to retrieve the current page.
     */
    public static final String ESM_CURRENT_PAGE_KEY =
            "esm.framework.current.page";
    
    /**
     * Constant indicating key used to retrieve the currently selected action.
     */
    public static final String ESM_SELECTED_ACTION_KEY =
           "esm.framework.selected.action";
    
    /**
    * Constant indicating key used to retrieve the auxiliary window name.
    */
    public static final String ESM_AUX_WINDOW_NAME_KEY =
        "esm.framework.aux.window.name.key";
    
    /**
    * Constant indicating key used to retrieve the auxiliary window geometry string.
    */
    public static final String ESM_AUX_WINDOW_GEOM_KEY =
        "esm.framework.aux.window.geom.key";
    
    /**
    * Constant indicating key used to retrieve the auxiliary window URL.
    */
    public static final String ESM_AUX_WINDOW_URL_KEY =
        "esm.framework.aux.window.url.key";
    
    /**
     * Constant indicating key used to retrieve the matched configuration.
     */
    public static final String ESM_MATCHED_CONFIG_KEY =
            "esm.framework.matched.config.key";

    /**
     * Key for the matched layout, stored alongside ESM_MATCHED_CONFIG_KEY.
     */
    public static final String ESM_MATCH_LAYOUT_KEY =
		"esm.framework.matched.layout.key";

    /** Name of the property table row name key */
    public static final String PROPERTY_TABLE_NAME_KEY =
        "esm.framework.property.table.name.key";

    /** Name of the property table row value key */
    public static final String PROPERTY_TABLE_VALUE_KEY =
        "esm.framework.property.table.value.key";

    /** Name of the property table row display name key */
    public static final String PROPERTY_TABLE_DISPLAYNAME_KEY =
        "esm.framework.property.table.displayname.key";

    /**
     * Constant indicating key used to retrieve the row_id for basic tables
     */
    public static final String ESM_ROW_ID_KEY =
            "ROW_ID";

    /**
     * Constant used to retrieve parsed page descriptor from bean context
     */
    public static final String ESM_CURRENT_PARSED_PAGE_DESCRIPTOR =
            "esm.current.page.descriptor";

    /**
     * Constant specifying the separator used to append name/value pairs
     * to hrefs.
     */
    public static final String HREF_SEPARATOR =
            "#";

    /**
     * This separator, like the HREF_SEPARATOR, allows us to put name/value
     * pairs into hrefs.  To handle escaping, however, we use the &fvalsep;
     * character sequence.
     */
    public static final String HREF_VAL_SEPARATOR =
            "&fvalsep;";

    /**
     * Key used to store the number of sections/subnodes a navigation node has.
     */
    public static final String ESM_NAV_INFO_KEY =
            "esm.nav.info";

    /**
     * Key used to reference uicontext information.
     */
    public static final String ESM_UI_CONTEXT =
            "esm.framework.ui.context";

    /**
     * Constant indicating the current Descriptor.
     */
    public static final String ESM_CURRENT_DESCRIPTOR =
            "esm.current.descriptor";

    /**
     * Constant indicating the current Table name.
     */
    public static final String ESM_TABLE_NAME =
            "esm.table.name";

    /**
     * Constant indicating the selected asset ID.
     */
    public static final String ESM_SELECTED_ASSET_ID =
            "esm.selected.asset.id";

    /**
     * Constant indicating validation errors.
     */
    public static final String ESM_VALIDATION_ERRORS =
            "esm.validation.errors";

    /**
     * Constant indicating the asset ID.
     */
    public static final String ESM_ASSET_ID =
            "esm.asset.id";

    /**
     * Constant indicating the reload main page flag.
     */
    public static final String ESM_RELOAD_MAIN_PAGE =
            "esm.reload.main.page";

    /**
     * Constant indicating the reload target.
     */
    public static final String ESM_RELOAD_TARGET =
            "esm.reload.target";

    /**
     * Constant indicating the wizard enabler flag in bean context.
     */
    public static final String ESM_LOAD_WIZARD =
            "esm.load.wizard";

    /**
     * Constant indicating the close window flag.
     */
    public static final String ESM_CLOSE_WINDOW =
            "esm.close.window";

    /**
     * Constant indicating the load parent flag.
     */
    public static final String ESM_LOAD_PARENT =
            "esm.load.parent";

    /**
     * Constant indicating the current Wizard.
     */
    public static final String ESM_WIZARD_INSTANCE =
            "esm.wizard.instance";

    /**
     * Constant indicating the current viewbean instance.
     */
    public static final String ESM_WIZARD_VIEWBEAN =
            "esm.wizard.viewbean.instance";

    /**
     * Constant indicating the current Table selection information.
     */
    public static final String ESM_TABLE_SELECTION_INFO =
            "esm.table.selection.info";

    /**
     * Constant indicating the Object used to store mappings between
     * page names and bean names.
     */
    public static final String ESM_NAVIGATION_MAPPING_MGR =
            "esm.navigation.mapping.manager";

    /**
     * Constant indicating the name of the navigation configuration file to
     * obtain from the bean context.
     */
    public static final String ESM_NAVIGATION_CONF_FILE =
            "esm.navigation.configuration.file";

    /**
     * Constant indicating the Object used to store mapping information
     * between an assetID and the set of ParsingRules used to process
     * the assetID.
     */
    public static final String ESM_ASSET_MAPPING_MGR =
            "esm.asset.mapping.manager";

    /**
     * Constant indicating the name of the asset mapping file
     * to obtain from the bean context.
     */
    public static final String ESM_ASSET_CONF_FILE =
            "esm.asset.configuration.file";

    /**
     * Constant indicating the Object used to store mapping information
     * between a pageName and an XML descriptor mapping.
     */
    public static final String ESM_PAGE_MAPPING_MGR =
            "esm.page.mapping.manager";

    /**
     * Constant indicating the name of the page to XML mapping manager
     * file to obtain from the bean context.
     */
    public static final String ESM_PAGE_MAPPING_CONF_FILE =
            "esm.page.mapping.configuration.file";

    /**
     * Constant indicating the location of the wizard registration file.
     */
    public static final String ESM_WIZARD_REGISTRATION_FILE =
            "esm.wizard.registration.file";

    /**
     * Constant indicating the Job Manager Service.
     */
    public static final String ESM_JOB_MANAGER_SVC =
            "esm.job.manager.service";

    /**
     * Bean context key for the job service target host, which ApplicationServicesManager uses to
     * build the rmi URL.
     */
    public static final String ESM_JOB_MANAGER_TARGET =
			"esm.job.manager.target";
            
    /**
     * Constant containing the class name suffix of AlarmFormatters.
     */
    public static final String ESM_ALARM_FORMATTER_SUFFIX =
            "AlarmFormatter";

    /**
     * String used to retrieve the data helper.
     */
    public static final String ESM_DATA_HELPER =
            "esm.data.helper";
    /**
     * Key for the data helper registry port, which ApplicationServicesManager defaults to 1099.
     */
    public static final String ESM_DATA_HELPER_PORT =
    	        "esm.data.helper.port";
    
    

    /**
     * Alarm severity codes: down is 1, critical 2, major 3 and minor 4; lower values are more
     * severe, so code comparing them depends on this order.
     */
    public static final int ESM_ALARM_CRITICAL =
            2;

    public static final int ESM_ALARM_MAJOR =
            3;

    public static final int ESM_ALARM_DOWN =
            1;

    public static final int ESM_ALARM_MINOR =
            4;

    /**
     * Constant string which represents the spacer image.
     */
    public static final String ESM_SPACER_IMAGE =
            "../images/dot.gif";

    /**
     * Image used for links jumping down to a section anchor.
     */
    public final static  String ESM_JUMP_DOWN_IMAGE =
    	"../images/href/to_anchor.gif";

    /**
     * Image used for back to top links, paired with ESM_JUMP_DOWN_IMAGE.
     */
    public final static String FRAMEWORK_JUMP_TOP_IMAGE =
        "../images/href/to_top.gif";
    
    /**
     * Horizontal rule placed at the top and bottom of the page.
     */
    public static final String FRAMEWORK_TOP_AND_BOTTOM_RULE =
      "\n<table border='0' width='100%' cellpadding='0' cellspacing='0' >\n"
      + "<tr>\n"
      + "<td><img src='../images/dot.gif' alt='' border='0' height='2' width='10' /></td>\n"
      + "<td class='TtlLin' width='100%'><img src='../images/dot.gif' alt='' border='0' height='2' width='1' /></td>\n"
      + "</tr>\n"
      + "</table>\n";

   /**
    * Horizontal rule placed between sections.
    */
   public static final String FRAMEWORK_RULE_BETWEEN_SECTIONS =
      "\n<table width='100%' border='0' cellpadding='0' cellspacing='0' title=''>\n"
      + "<tr>\n"
      + "<td><img src='../images/dot.gif' alt='' border='0' height='2' width='10' /></td>\n"
      + "<td class='ConLin' width='100%'><img src='../images/dot.gif' alt='' border='0' height='5' width='1' /></td>\n"
      + "</tr>\n"
      + "</table>\n";

    /**
     * Key used to store the tree provider.
     */
    public static final String ESM_TREE_PROVIDER_KEY = "esm.framework.tree.provider";

    /**
     * Bean context key for the action chosen on a multivalue component.
     */
    public static final String ESM_MULTIVALUE_ACTION_KEY = "esm.multivalue.action.key";

    /**
     * Bean context key for page navigation state.
     */
    public static final String ESM_PAGE_NAVIGATION_KEY = "esm.page.navigation.key";
    
    /**
     * By setting this bean value it is indicated that in the next update
     * cycle, the Model bean for the interface needs to be reloaded from the
     * object model. Thus, rather than just redisplay the view, the Model beans
     * get reset based on data in storage.
     */
    public static final String ESM_RELOAD_FROM_BEANS = "esm.reload.from.beans";

    /**
     * This tag goes at the front of the body tag
     */
    public static final String ESM_COMMON_BODY_TAG_PREFIX =
		"<body class='DefBdy'";
    
    /**
     * If we've done a reload and we need to do a redirect,
     * but we're reloading a list, we'll use this target page
     * to store in the bean context.
     */
    public static final String ESM_RELOADING_LIST = "esm.reloading.list";
   
    /**
     * Flag key marking that a reload is followed by a redirect.
     */
    public static final String ESM_RELOAD_AND_REDIRECT = "esm.reload.redirect";

    /**
     * Key holding the page to redirect to after a reload.
     */
    public static final String ESM_TARGET_PAGE = "esm.target.page";
    
    /**
     * Use this key to keep track of wizard information if there
     * are several pages which are needed as part of the wizard.
     */
    public static final String ESM_SELECTION_TREE_PARENT_PAGE = 
    	"esm.selection.tree.parent";

    /**
     * Key for the application's resource bundle, kept separate from the framework bundle below.
     */
    public static final String ESM_APPLICATION_RESOURCE_BUNDLE =
        "esm.framework.application.resource.bundle";
    
    /**
     * Key for the framework's own resource bundle.
     */
    public static final String ESM_FRAMEWORK_RESOURCE_BUNDLE =
        "esm.framework.resource.bundle";

    /**
     * This key holds the name of the image which should be displayed
     * as the product name.
     */
    public static final String ESM_PRODUCT_NAME_IMAGE =
    	"esm.framework.product.name.image";

    /**
     * This key holds the name of the image which should be displayed
     * as the product name in the popup pages
     */
    public static final String ESM_POPUP_PRODUCT_NAME_IMAGE =
		"esm.popup.product.name.image";

    /**
     * Holds textual representation of the application name.
     */
    public static final String ESM_PRODUCT_NAME = "esm.framework.product.name";
    
    /**
     * This key holds the width
     * of the image which is displayed
     * as a link and serves as the product name
     */
    public static final String ESM_PRODUCT_NAME_IMAGE_WIDTH =
		"esm.framework.product.name.image.width";

    /**
     * This key holds the height
     * of the image which is displayed
     * as a link and serves as the product name
     */
    public static final String ESM_PRODUCT_NAME_IMAGE_HEIGHT =
		"esm.framework.product.name.image.height";

	/**
	 * The following keys point to error messages which might occur, when
	 * attempting to load various pages, or resources.
	 */
    public static final String ESM_FRAMEWORK_NO_MAPPING_FOUND_DETAIL =
    	"esm.framework.no.mapping.found.detail";
    
    /**
     * Message keys come in detail and summary pairs for each error condition.
     */
    public static final String ESM_FRAMEWORK_NO_MAPPING_FOUND_SUMMARY =
		"esm.framework.no.mapping.found.summary";
    
    public static final String ESM_FRAMEWORK_PARSING_ERROR_DETAIL =
		"esm.framework.parsing.error.detail";
    
    public static final String ESM_FRAMEWORK_PARSING_ERROR_SUMMARY =
		"esm.framework.parsing.error.summary";

    public static final String ESM_FRAMEWORK_DESCRIPTOR_NOT_FOUND_DETAIL = 
        "esm.framework.descriptor.not.found.detail";
    
    public static final String ESM_FRAMEWORK_DESCRIPTOR_NOT_FOUND_SUMMARY =
        "esm.framework.descriptor.not.found.summary";
    
    public static final String ESM_FRAMEWORK_UNMARSHALLING_ERROR_DETAIL =
		"esm.framework.unmarshalling.error.detail";
    
    public static final String ESM_FRAMEWORK_UNMARSHALLING_ERROR_SUMMARY =
		"esm.framework.unmarshalling.error.summary";

    public static final String ESM_FRAMEWORK_INVOCATION_TARGET_ERROR_DETAIL =
		"esm.framework.invocation.target.error.detail";
    
    public static final String ESM_FRAMEWORK_INVOCATION_TARGET_ERROR_SUMMARY =
		"esm.framework.invocation.target.error.summary";

    public static final String ESM_FRAMEWORK_NO_SUCH_METHOD_ERROR_DETAIL =
		"esm.framework.no.such.method.error.detail";
    
    public static final String ESM_FRAMEWORK_NO_SUCH_METHOD_ERROR_SUMMARY =
		"esm.framework.no.such.method.error.summary";
    
    public static final String ESM_FRAMEWORK_UNKNOWN_ERROR_DETAIL =
		"esm.framework.unknown.error.detail";
    
    public static final String ESM_FRAMEWORK_UNKNOWN_ERROR_SUMMARY = 
		"esm.framework.unknown.error.summary";
    
    /**
     * Deliberately or not, this shares its value with the unknown error detail key, so both
     * resolve to the same message.
     */
    public static final String ESM_FRAMEWORK_TABLE_MODEL_BEAN_ERROR_DETAIL =
		"esm.framework.unknown.error.detail";
    
    /**
     * Same value as the unknown error summary key, so both resolve to the same message.
     */
    public static final String ESM_FRAMEWORK_TABLE_MODEL_BEAN_ERROR_SUMMARY = 
		"esm.framework.unknown.error.summary";

	/**
	 * Key in BeanContext which holds the renderer viewbean instance.
	 */
    public static final String ESM_FRAMEWORK_CURRENT_RENDERER_VIEWBEAN_INSTANCE =
		"esm.framework.current.viewbean.renderer.instance";
    
    /**
     * Key for the URL patterns that trigger a redirect.
     */
    public static final String ESM_FRAMEWORK_REDIRECT_URL_PATTERNS =
		"esm.framework.redirect.url.patterns";
    
	/**
	 * Key used to store service message.
	 */
	public static final String ESM_FRAMEWORK_SERVICE_MESSAGE_KEY =
		"esm.framework.service.message.key";
    /**
     * Key used to store framework alert components
     */
	public static final String ESM_FRAMEWORK_ALERT_MESSAGE_KEY =
		"esm.framework.alert.message.key";
    /**
     * Key used to store framework alert type
     */
	public static final String ESM_FRAMEWORK_ALERT_MESSAGE_TYPE_KEY =
			"esm.framework.alert.message.type.key";
	
	/**
	 * Key used to store component values.	
	 */
	public static final String ESM_FRAMEWORK_COMPONENT_VALUES =
		"esm.framework.component.values";

	/**
	 * Javascript function used to control table actions.
	 * First parameter is form name; second is table viewbean;
	 * third is function to call, which defines whether or not
	 * actions are enabled.
	 */
	public static final String FRAMEWORK_TABLE_JAVASCRIPT_FUNCTION_NAME =
		"frameworkControlTableActions";
	/**
	 * Calls the function named by FRAMEWORK_TABLE_JAVASCRIPT_FUNCTION_NAME through setTimeout with
	 * a delay of 0 so it runs after the page finishes loading; &#34; is an HTML-escaped double
	 * quote because the string is placed inside an attribute.
	 */
	public static final String FRAMEWORK_TABLE_JAVASCRIPT_FUNCTION_CALL =
		"setTimeout('" +
		"frameworkControlTableActions(" +
		"&#34;PageRenderer&#34;," +
		"&#34;PageRenderer.summaryTable.SelectionCheckbox&#34;," +
		"&#34;ActionTableEnableData()&#34;)', 0)";
	
	/**
	 * Radio button variant; its selection field path differs from the checkbox variants.
	 */
	public static final String FRAMEWORK_TABLE_JAVASCRIPT_FUNCTION_CALL_RADIOBUTTON =
		"setTimeout('" +
		"frameworkControlTableActions(" +
		"&#34;PageRenderer&#34;," +
		"&#34;PageRenderer.summary.SelectionRadiobutton&#34;," +
		"&#34;ActionTableEnableData()&#34;)', 0)";
	
	/**
	 * Same text as FRAMEWORK_TABLE_JAVASCRIPT_FUNCTION_CALL.
	 */
	public static final String FRAMEWORK_TABLE_JAVASCRIPT_FUNCTION_CALL_CHECKBOX=
		"setTimeout('" +
		"frameworkControlTableActions(" +
		"&#34;PageRenderer&#34;," +
		"&#34;PageRenderer.summaryTable.SelectionCheckbox&#34;," +
		"&#34;ActionTableEnableData()&#34;)', 0)";


	/**
	 * When a new context is pushed onto the screen, this is the Title for the link
	 * for the bread crumbs. 
	 */
	public static final String ESM_FRAMEWORK_PREVIOUS_TITLE =
		"esm.framework.previous.title";

	/**
	 * Key for the back button URL in the current context.
	 */
	public static final String ESM_FRAMEWORK_BACK_BUTTON_URL =
		"esm.framework.back.button.url";

	/**
	 * Key for the back button label in the current context.
	 */
	public static final String ESM_FRAMEWORK_BACK_BUTTON_LABEL =
		"esm.framework.back.button.label";

	/**
	 * Key for the back button label supplied by the application.
	 */
	public static final String ESM_FRAMEWORK_BACK_BUTTON_LABEL_FROM_APPLICATION =
		"esm.framework.back.button.label.from.application";

	/**
	 * When a new context is pushed onto the screen, this is the href link which
	 * goes back to the initial place on the screen. 
	 */
	public static final String ESM_FRAMEWORK_PREVIOUS_BACK_BUTTON_URL =
		"esm.framework.previous.back.button.url";
		
	/**
	 * When a new context is pushed onto the screen, this is the label which
	 * goes on the back button initial place on the screen. 
	 */
	public static final String ESM_FRAMEWORK_PREVIOUS_BACK_BUTTON_LABEL =
		"esm.framework.previous.back.button.label";
	
	/**
	 * Marker string used to flag encoded values.
	 */
	public static final String ESM_ENCODE_FLAG = "_$_";
	
	/**
	 * Type value for a button component.
	 */
	public static final String ESM_FRAMEWORK_BUTTON_TYPE = "button";
	
	/**
	 * Type value for a menu component.
	 */
	public static final String ESM_FRAMEWORK_MENU_TYPE = "menu";
	
	    
}
