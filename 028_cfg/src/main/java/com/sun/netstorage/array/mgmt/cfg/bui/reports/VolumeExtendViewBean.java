/*
 * Builds the popup page used to extend a volume's capacity. The page has a title, a property
 * sheet, and hidden fields that carry localized prompts and unit labels. The property sheet holds
 * a current-capacity text, a max/custom capacity radio button, a unit drop-down and a capacity
 * text field. The constructor creates both models before registerChildren, because registration
 * reads them. createChild tries the base class, then the page title model, then the property
 * sheet, then the hidden fields, and rejects any other name. beginDisplay reads the volume name,
 * the size and the invoking view bean from request attributes and sets the page defaults.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEPopupViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/*
 * VolumeExtend Popup Page ViewBean
 */

public class VolumeExtendViewBean extends SEPopupViewBeanBase {
	/**
	 * The page is registered under this name and rendered by this JSP.
	 */
	private final static String PAGE_NAME = "VolumeExtend";
  	private final static String DEFAULT_DISPLAY_URL = "/jsp/reports/VolumeExtend.jsp";

    // Child views
    private static final String CHILD_CURRENTCAPACITY_VALUE = "CurrentCapacityValue";
    /**
     * These names are looked up in the property sheet model; createChild and beginDisplay compare
     * against them to customise or preset the matching children.
     */
    private static final String CHILD_CAPACITY_RADIO        = "CapacityRadioButton";
    private static final String CHILD_CAPACITY_MENU         = "CapacityMenu";
    private static final String CHILD_CAPACITY_VALUE        = "CapacityValue";
    /**
     * The radio button takes one of these two values; beginDisplay selects MaxCapacity by default.
     */
    private static final String OPTION_MAXCAPACITY_VALUE = "MaxCapacity";
    private static final String OPTION_CUSTCAPACITY_VALUE = "CustCapacity";
    /**
     * These hidden fields are not part of any model, so createChild builds them itself with
     * localized text.
     */
    private static final String CHILD_NOTANUMBERPROMPT          = "NotANumberPrompt";
    private static final String CHILD_BADSIZEPROMPT             = "BadSizePrompt";
    /**
     * Each unit code serves both as a hidden field name and as the stored value of a drop-down
     * option, so one string links the label field and the selected unit.
     */
    private static final String CHILD_TB                        = "TB"; //NOI18n
    private static final String CHILD_GB                        = "GB"; //NOI18n
    private static final String CHILD_MB                        = "MB"; //NOI18n
    private static final String CHILD_BLK                       = "BLK"; //NOI18n

	// Communication with invoking View
    private static final String CHILD_LAUNCHEDFROM_VALUE = "LaunchedFrom";

	// Models we will use in this page implementation
    private CCPageTitleModel pageTitleModel = null;
    private CCPropertySheetModel propertySheetModel = null;

    /**
     * Static cache for the hidden-field class, shared across instances.
     */
    static Class ccHiddenFieldClass;

    /**
     * Default constructor
     */
    public VolumeExtendViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

		// Must create the models before child views are registered
        createPageTitleModel();
        createPropertySheetModel();
 		registerChildren();
    }

    protected void registerChildren() {
        // Base children are registered first, matching the order in which createChild checks them.
        super.registerChildren();

		PageTitleUtil.registerChildren(this, pageTitleModel);

        // All seven hidden fields share the CCHiddenField class; it is resolved by name on first
        // use and taken from the static cache afterwards.
        registerChild(CHILD_NOTANUMBERPROMPT,ccHiddenFieldClass == null?(ccHiddenFieldClass=classForName("com.sun.web.ui.view.html.CCHiddenField")):ccHiddenFieldClass);
        registerChild(CHILD_BADSIZEPROMPT,ccHiddenFieldClass == null?(ccHiddenFieldClass=classForName("com.sun.web.ui.view.html.CCHiddenField")):ccHiddenFieldClass);
        registerChild(CHILD_TB,ccHiddenFieldClass == null?(ccHiddenFieldClass=classForName("com.sun.web.ui.view.html.CCHiddenField")):ccHiddenFieldClass);
        registerChild(CHILD_GB,ccHiddenFieldClass == null?(ccHiddenFieldClass=classForName("com.sun.web.ui.view.html.CCHiddenField")):ccHiddenFieldClass);
        registerChild(CHILD_MB,ccHiddenFieldClass == null?(ccHiddenFieldClass=classForName("com.sun.web.ui.view.html.CCHiddenField")):ccHiddenFieldClass);
        registerChild(CHILD_BLK,ccHiddenFieldClass == null?(ccHiddenFieldClass=classForName("com.sun.web.ui.view.html.CCHiddenField")):ccHiddenFieldClass);
        registerChild(CHILD_LAUNCHEDFROM_VALUE,ccHiddenFieldClass == null?(ccHiddenFieldClass=classForName("com.sun.web.ui.view.html.CCHiddenField")):ccHiddenFieldClass);

        // Property sheet children come from the model built in the constructor, which is why the
        // model must exist before this call.
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    /**
     * The options are listed in display order TB, GB, MB, blocks; each shows a resource key as its
     * label and stores its unit code as its value.
     */
    private CCOption[] capacityOptions =
    {
    	new CCOption("se6920ui.bui.volume.extend.capacityOptionTB",CHILD_TB),
    	new CCOption("se6920ui.bui.volume.extend.capacityOptionGB",CHILD_GB),
    	new CCOption("se6920ui.bui.volume.extend.capacityOptionMB",CHILD_MB),
    	new CCOption("se6920ui.bui.volume.extend.capacityOptionBlocks",CHILD_BLK)
    };

    /**
     * The order of checks decides who creates a name claimed by more than one source: base class
     * first, then the page title, then the property sheet.
     */
    protected View createChild(String name) {
        if(super.isChildSupported(name))
            return super.createChild(name);
    	if(PageTitleUtil.isChildSupported(pageTitleModel, name))
        	return PageTitleUtil.createChild(this, pageTitleModel, name);
        if(PropertySheetUtil.isChildSupported(propertySheetModel, name))
        {
            View child = PropertySheetUtil.createChild(this, propertySheetModel, name);
			// The unit menu receives its four options when the child is first created.
			if (name.equals(CHILD_CAPACITY_MENU))	{
            	CCDropDownMenu menu = (CCDropDownMenu)child;
				menu.setOptions( new OptionList(capacityOptions));
			}
			if (name.equals(CHILD_CAPACITY_VALUE))	{
            	CCTextField capacityText = (CCTextField)child;
                // making max length of text field  20
		     	capacityText.setMaxLength(20);
		     	// Input is capped at 20 characters while the box is drawn 30 characters wide.
		     	capacityText.setSize(30);
			}
            return child;
        } else {
			// Handle Page Components not within Models
			if (name.equals(CHILD_NOTANUMBERPROMPT)) {
	            // Each hidden field is created with its localized text already set, so the page
	            // receives the prompts and unit labels as form values.
	            return new CCHiddenField(this, name,
	            	UIUtil.getBUIString("se6920ui.bui.volume.extend.alert.NotANumberPrompt"));
			}
			if (name.equals(CHILD_BADSIZEPROMPT)) {
	            return new CCHiddenField(this, name,
	            	UIUtil.getBUIString("se6920ui.bui.volume.extend.alert.BadSizePrompt"));
			}
			if (name.equals(CHILD_TB)) {
	            return new CCHiddenField(this, name,
	            	UIUtil.getBUIString("se6920ui.bui.volume.extend.capacityOptionTB"));
			}
			if (name.equals(CHILD_GB)) {
	            return new CCHiddenField(this, name,
	            	UIUtil.getBUIString("se6920ui.bui.volume.extend.capacityOptionGB"));
			}
			if (name.equals(CHILD_MB)) {
	            return new CCHiddenField(this, name,
	            	UIUtil.getBUIString("se6920ui.bui.volume.extend.capacityOptionMB"));
			}
			if (name.equals(CHILD_BLK)) {
	            return new CCHiddenField(this, name,
	            	UIUtil.getBUIString("se6920ui.bui.volume.extend.capacityOptionBlocks"));
			}
			// LaunchedFrom starts empty, and beginDisplay fills it with the invoking view bean.
			if (name.equals(CHILD_LAUNCHEDFROM_VALUE))
				return new CCHiddenField(this, name, "");

            // A child name must be handled both in registerChildren and in one of the branches
            // above, or creation fails here.
            throw new IllegalArgumentException(
                "VolumeExtendViewBean : Invalid child name ["
                + name + "]");
        }
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
            super.beginDisplay(event);
            RequestContext rq = getRequestContext();
            HttpServletRequest httprq = rq.getRequest();

            // All three request attributes are cast to String, so whoever forwards to this page
            // must set them as strings.
            String volName = (String) httprq.getAttribute("SelVolume");
            String volSize = (String) httprq.getAttribute("SelVolumeSize");
            String launchedFrom = (String) httprq.getAttribute("BaseViewBean");

			// Set the page title
		    setPageTitle("se6920ui.bui.volume.extend.pageTitle", volName);

    		// Set the show current capacity value
 			CCStaticTextField currentCap = (CCStaticTextField)getChild(CHILD_CURRENTCAPACITY_VALUE);
			// The size is shown exactly as passed in the request, with no conversion.
			currentCap.setValue(volSize);

    		// Set the show capacity value default units in GB
 			CCDropDownMenu dropMenu = (CCDropDownMenu)getChild(CHILD_CAPACITY_MENU);
			// The default unit is GB, matching the stored value of the GB option.
			dropMenu.setValue(CHILD_GB);

        	// set the default radio button
            CCRadioButton radioButton = (CCRadioButton)getChild(CHILD_CAPACITY_RADIO);
            // The maximum-capacity choice is preselected, so the custom value applies only if the
            // user switches the radio button.
            radioButton.setValue(OPTION_MAXCAPACITY_VALUE);

			// save the invoker in case we need to return to it
            CCHiddenField hiddenField = (CCHiddenField) getChild(CHILD_LAUNCHEDFROM_VALUE);
            // Keeps the invoking view bean's name in the form, so it comes back with the next
            // submit.
            hiddenField.setValue(launchedFrom);
   	}

    /**
     * Event handler for non-CC child views
     */

    public void handleOkButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
    }

    public void handleCancelButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
    }

    /**
     * Page title model creator
     */
    private CCPageTitleModel createPageTitleModel() {
        // The model is created lazily, so repeated calls return the same instance.
        if (pageTitleModel == null) {
            pageTitleModel = PageTitleUtil.createModel("/jsp/reports/VolumeExtendPageTitle.xml");
        }
        return pageTitleModel;
    }
    /**
     * Property sheet model creator
     */
    private CCPropertySheetModel createPropertySheetModel() {
        if (propertySheetModel == null) {
            // Same lazy pattern; the property sheet layout comes from this XML file.
            propertySheetModel = PropertySheetUtil.createModel("/jsp/reports/VolumeExtendPropertySheet.xml");
        }
        return propertySheetModel;
    }

    	static Class classForName(String className) {
    		try {
    			return Class.forName(className);
   			}
   			catch(ClassNotFoundException e) {
   				// A missing class becomes the unchecked NoClassDefFoundError, so registerChildren
   				// needs no catch.
   				throw new NoClassDefFoundError(e.getMessage());
    		}
    	}
}
