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

/**
 * The <code> VolumeExtendViewBean </code>is
 * responsible for laying out components
 that are
 * unique to the Volume Extend popup.
 *
 */
public class VolumeExtendViewBean extends SEPopupViewBeanBase {

    /**
     *  View Bean name to reference the associated popup JSP.
     */
    private static final String PAGE_NAME        = "VolumeExtend";

    /**
     *  JSP associated with this ViewBean.
     */
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/VolumeExtend.jsp";

    /**
     * These names must match the child names declared in the property sheet XML, since createChild
     * compares them against the names the sheet creates.
     */
    private static final String CHILD_CURRENTCAPACITY_VALUE  = "CurrentCapacityValue";
    private static final String CHILD_CAPACITY_RADIO = "CapacityRadioButton";
    private static final String CHILD_CAPACITY_MENU  = "CapacityMenu";
    private static final String CHILD_CAPACITY_VALUE = "CapacityValue";
    /**
     * Radio values; beginDisplay selects MaxCapacity so the popup opens on the maximum-capacity
     * choice.
     */
    private static final String OPTION_MAXCAPACITY_VALUE = "MaxCapacity";
    private static final String OPTION_CUSTCAPACITY_VALUE = "CustCapacity";

    /**
     * Hidden fields that carry localized prompt and unit label strings into the page, one per unit
     * option below.
     */
    private static final String CHILD_NOTANUMBERPROMPT = "NotANumberPrompt";
    private static final String CHILD_BADSIZEPROMPT = "BadSizePrompt";
    private static final String CHILD_TB = "TB";
    private static final String CHILD_GB = "GB";
    private static final String CHILD_MB = "MB";
    private static final String CHILD_BLK = "BLK";

    /**
     * Models for page title and property sheet components
     */
    private CCPageTitleModel      pageTitleModel      = null;
    /**
     * Per instance, unlike the static models of the other report beans, so each popup instance
     * builds its own.
     */
    private CCPropertySheetModel  propertySheetModel  = null;

    /**
     * Options for the capacity unit drop-down menu.
     */

    private CCOption[] capacityOptions = {
         new CCOption("se6920ui.bui.volume.extend.capacityOptionTB", "TB"),
         new CCOption("se6920ui.bui.volume.extend.capacityOptionGB", "GB"),
         new CCOption("se6920ui.bui.volume.extend.capacityOptionMB", "MB"),
         new CCOption("se6920ui.bui.volume.extend.capacityOptionBlocks", "BLK")
    };


    /**
     * Models must exist before registerChildren, because the page title and property sheet
     * utilities register children from them.
     */
    public VolumeExtendViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        createPageTitleModel();
        createPropertySheetModel();
        registerChildren();
    }

    // registerChildren ////////////////////////////////////////////////////////
    /** Register child components
     */
    protected void registerChildren() {
        // Base children are registered first; createChild checks the base class first as well, so
        // a clashing name resolves to the base child.
        super.registerChildren();
        PageTitleUtil.registerChildren(this, pageTitleModel);

        // The hidden field class is resolved once and cached in the static field; later
        // registrations reuse it.
        registerChild(CHILD_NOTANUMBERPROMPT, ccHiddenFieldClass == null
                ? ccHiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField")
                : ccHiddenFieldClass );

        registerChild(CHILD_BADSIZEPROMPT, ccHiddenFieldClass == null
                ? ccHiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField")
                : ccHiddenFieldClass );

        registerChild(CHILD_TB, ccHiddenFieldClass == null
                ? ccHiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField")
                : ccHiddenFieldClass );

        registerChild(CHILD_GB, ccHiddenFieldClass == null
                ? ccHiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField")
                : ccHiddenFieldClass );

        registerChild(CHILD_MB, ccHiddenFieldClass == null
                ? ccHiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField")
                : ccHiddenFieldClass );

        registerChild(CHILD_BLK, ccHiddenFieldClass == null
                ? ccHiddenFieldClass = loadClass( "com.sun.web.ui.view.html.CCHiddenField")
                : ccHiddenFieldClass );

        // Property sheet children are registered last, after the hidden fields.
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }


    // createChild /////////////////////////////////////////////////////////////
    /** {@inheritDoc} */
    protected View createChild(String name) {
        // Lookup order is base class, page title, property sheet, then the local hidden fields; a
        // name present in two sources goes to the first.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }
        if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return PageTitleUtil.createChild(this, pageTitleModel, name);
        }
        if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            View child = PropertySheetUtil.createChild(this,
                                                           propertySheetModel,
                                                           name);
            // The unit menu gets its TB, GB, MB and block options here because the sheet model
            // does not supply them.
            if (name.equals(CHILD_CAPACITY_MENU)) {
                CCDropDownMenu menu = (CCDropDownMenu) child;
                menu.setOptions(new OptionList(capacityOptions));
            }
            if (name.equals(CHILD_CAPACITY_VALUE)) {
                CCTextField capacityText = (CCTextField) child;
                // Input is limited to 20 characters in a field 30 characters wide.
                capacityText.setMaxLength(20);
                capacityText.setSize(30);
            }
            return child;
        }

        // Each hidden field is created holding its localized string, so it need not be set again
        // at display time.
        if (name.equals(CHILD_NOTANUMBERPROMPT)) {
            return new CCHiddenField(this, name,
            UIUtil.getBUIString("se6920ui.bui.volume.extend.alert.NotANumberPrompt"));
        } else if (name.equals(CHILD_BADSIZEPROMPT)) {
            return new CCHiddenField(this, name,
            UIUtil.getBUIString("se6920ui.bui.volume.extend.alert.BadSizePrompt"));
        } else if (name.equals(CHILD_TB)) {
            return new CCHiddenField(this, name,
            UIUtil.getBUIString("se6920ui.bui.volume.extend.capacityOptionTB"));
        } else if (name.equals(CHILD_GB)) {
            return new CCHiddenField(this, name,
            UIUtil.getBUIString("se6920ui.bui.volume.extend.capacityOptionGB"));
        } else if (name.equals(CHILD_MB)) {
            return new CCHiddenField(this, name,
            UIUtil.getBUIString("se6920ui.bui.volume.extend.capacityOptionMB"));
        } else if (name.equals(CHILD_BLK)) {
            return new CCHiddenField(this, name,
            UIUtil.getBUIString("se6920ui.bui.volume.extend.capacityOptionBlocks"));
        } else {
          // Any name not registered above ends here, so a new child must be handled in one of the
          // branches.
          throw new IllegalArgumentException("VolumeExtendViewBean : Invalid child name ["
                    + name + "]");
        }
    }


    // Child classes are resolved lazily by name through loadClass.

    /** ccHiddenFieldClass */
    static Class ccHiddenFieldClass;

    /**
     *  <code>beginDisplay</code> is invoked just before the JSP is rendered.
     *  Set any dynamic views that must change before display of the page.
     *
     *  @param event A <code>DisplayEvent</code> indicating the
     *  notification of <code>beginDisplay</code>.
     *
     *  @exception ModelControlException if a model call causes an
     *  exception.
     */
    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
        super.beginDisplay(event);
        // Volume name and size come from request attributes; if they are absent, both stay null
        // and reach the title and current capacity field as null.
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        String volName = (String) httprq.getAttribute("SelVolume");
        String volSize = (String) httprq.getAttribute("SelVolumeSize");

        setPageTitle("se6920ui.bui.volume.extend.pageTitle", volName);

        // Show the current size, default the unit menu to GB and
        // preselect the maximum capacity option.
        CCStaticTextField currentCap = (CCStaticTextField)getChild(CHILD_CURRENTCAPACITY_VALUE);
        currentCap.setValue(volSize);
        CCDropDownMenu dropMenu     = (CCDropDownMenu)getChild(CHILD_CAPACITY_MENU);
        // The value must match an option value in capacityOptions, here "GB".
        dropMenu.setValue("GB");
        CCRadioButton radioButton   = (CCRadioButton)getChild(CHILD_CAPACITY_RADIO);
        radioButton.setValue(OPTION_MAXCAPACITY_VALUE);

    }   // End beginDisplay method.

    /**
     * Handles the OK button; currently does nothing.
     *
     * @param event <code>RequestInvocationEvent</code> object.
     * @exception ServletException if something happens here.
     * @exception IOException if something happens here.
     */
    public void handleOkButtonRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
    }

    /**
     * Handles the Cancel button; currently does nothing.
     *
     * @param event <code>RequestInvocationEvent</code> object.
     * @exception ServletException if something happens here.
     * @exception IOException if something happens here.
     */
    public void handleCancelButtonRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
    }


    // Create Models ///////////////////////////////////////////////////////////

    /**
     * This method creates and page title model that provides display
     * strings, action button labels, etc..
     * @return CCPageTitleModel object
     */
    private CCPageTitleModel createPageTitleModel() {
        // Created only once per instance; repeated calls return the same model.
        if (pageTitleModel == null) {
            pageTitleModel = PageTitleUtil.createModel("/jsp/reports/VolumeExtendPageTitle.xml");
        }
        return pageTitleModel;
    }

    /**
     * This method creates a simple property sheet model. The property sheet
     * used in this page is just simple <code>name=value</code> pairs.
     * @return CCPropertySheetModel object
     */
    private CCPropertySheetModel createPropertySheetModel() {
        if (propertySheetModel == null) {
            propertySheetModel = PropertySheetUtil.createModel("/jsp/reports/VolumeExtendPropertySheet.xml");
        }
        return propertySheetModel;
    }

    //-- JATO Utility
    /**
     * Loads a class by name.
     * @param className String name of the class to be loaded.
     * @return Class that was loaded.
     */
    static Class loadClass(String className)
    {
        try
        {
            // A missing class becomes NoClassDefFoundError, an Error instead of a checked
            // exception, so registration code need not catch it.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}   // end VolumeExtendViewBean Class.
