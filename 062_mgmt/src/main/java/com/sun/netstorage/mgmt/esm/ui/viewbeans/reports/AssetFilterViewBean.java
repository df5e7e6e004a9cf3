package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants;
import com.sun.jade.util.ItemImpl;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.common.CCPagelet;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This View Bean represents the page that holds the data related to
 * filtering assets: the asset type and the filter pattern, together
 * with the filter button and cancel button.  It is a sub page of Asset.
 * It can be in different modes, depending upon what page it is being
 * shown for.
 */
public class AssetFilterViewBean extends ContainerViewBase implements
        CCPagelet {

    public static final String CHILD_PATTERN_TEXTFIELD = "PatternTextField";
    public static final String CHILD_TEXT = "Text";
    public static final String CHILD_PATTERN_HIDDEN_FIELD_NAME =
        "PatternHiddenFieldNameText";
    public static final String CHILD_PATTERN_TEXT_FIELD_NAME =
        "PatternTextFieldNameText";

    public static final String CHILD_CANCEL_BUTTON = "CancelButton";
    public static final String CHILD_PAGE_TITLE = "PageTitle";
    public static final String CHILD_FILTER_BUTTON = "FilterButton";
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_FILTERCOMMAND_NAME =
        "FilterCommandNameText";

    /**
     * Child name for the device type menu.
     */
    public static final String CHILD_DEVICETYPE_MENU = "DeviceTypeMenu";
    public static final String CHILD_DEVICETYPE_HIDDEN_FIELD_NAME =
        "DeviceTypeHiddenFieldNameText";
    public static final String CHILD_DEVICETYPE_MENU_NAME =
        "DeviceTypeMenuNameText";

    public static final String FILTER_BUTTON_TRINKET =
        "button.filter";
    public static final String CANCEL_BUTTON_TRINKET =
        "button.cancel";
    public static final String ALL_ASSET_TYPES_TRINKET =
        "deviceType.all";

    public static final String PAGE_TITLE_XML_FILE =
        "/jsp/reports/AssetFilterPageTitle.xml";
    /**
     * Set once in the constructor and used by registerChildren, createChild and beginDisplay.
     */
    private CCPageTitleModel PAGE_TITLE_MODEL = null;

    public static final String PAGELET_URL =
        "/jsp/reports/AssetFilter.jsp";
    private AssetViewBean ASSET_VIEW_BEAN;

    /**
     *  List of name value pairs for asset types menu
     */
    private List ASSET_TYPES_MENU_LIST = new ArrayList();

    /**
     * The asset types that currently exist. The .getName()
     * value is used as the menu key; the menu item shows a
     * localized value.
     */
    private static DeviceFlavor[] ASSET_TYPES_LIST =
    { DeviceFlavor.SWITCH, DeviceFlavor.ARRAY, DeviceFlavor.HOST };

    //
    // MODE tells whether we're in single asset mode or all assets mode
    // (1).  In all assets mode the drop down list of asset types is filled
    // and the hidden fields refer to the all assets children of the parent.
    //
    private int MODE = 0;

    /**
     * We're the child of AssetViewBean.
     *
     * @param parent parent containerview
     * @param name name of container view
     * @param mode display mode, 1 for all assets
     */
    public AssetFilterViewBean(View parent, String name,
                               int mode) {
        super(parent, name);
        // The parent must be an AssetViewBean, or this cast throws ClassCastException. The
        // reference is kept so beginDisplay can ask the parent for the table title.
        ASSET_VIEW_BEAN = (AssetViewBean) parent;
        // Only the value 1 selects all assets mode. Every other value, including 0, is handled as
        // single asset mode.
        MODE = mode;
        // The page title model must exist before registerChildren runs, because registerChildren
        // ends by asking that model to register its own children. Swapping these two lines would
        // fail on a null model.
        PAGE_TITLE_MODEL = createPageTitleModel();
        registerChildren();
    }


    /**
     * Call back method used by Jato to begin display proccessing.  Here we
     * set up the asset types menu list and the title of the page.
     *
     * @param event DisplayEvent
     */
    public void beginDisplay(DisplayEvent event)
        {
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();

        /**
         * Set up the drop down menu list used later when the menu
         * child is created.
         */
        Locale locale = request.getLocale();
        String name = null;

        // The menu list is built only in all assets mode. The "all" entry goes first, so it is the
        // first option shown.
        if (MODE == 1) {
            ItemImpl allTypes = new ItemImpl(LocalizeUtil.getLocalizedString
                                (ALL_ASSET_TYPES_TRINKET, locale), "all");
            ASSET_TYPES_MENU_LIST.add(allTypes);

            //
            // Push the others into the drop down menu list
            //
            for (int i = 0; i < ASSET_TYPES_LIST.length; i++) {
                // The flavor's getName() is the submitted key, while the label shown in the menu
                // is localized for the request's locale.
                String value = ASSET_TYPES_LIST[i].getName();
                name = UIContextConstants.getAssetTypeName
                    (ASSET_TYPES_LIST[i], locale);
                ASSET_TYPES_MENU_LIST.add(new ItemImpl(name, value));
                }
            }

        // Set the title for the page
        PAGE_TITLE_MODEL.setPageTitleText(
                            ASSET_VIEW_BEAN.getTableTitle (2,
                            request.getParameter ("pageTitle"),
                            request.getLocale ()));
        }



    /**
     * Used by Jato to register the children that might want to be added
     * to this view.  The filter button is a subtree within the page title.
     */
    protected void registerChildren(){

        // Each child class is loaded on first use and then kept in a static field, so later
        // registrations reuse the same Class object without loading it again.
        registerChild(CHILD_PATTERN_HIDDEN_FIELD_NAME, ((staticTextFieldClass == null)
                ? (staticTextFieldClass = classForName(
                "com.sun.web.ui.view.html.CCStaticTextField"))
                : staticTextFieldClass));
        registerChild(CHILD_PATTERN_TEXT_FIELD_NAME, ((staticTextFieldClass == null)
                ? (staticTextFieldClass = classForName(
                "com.sun.web.ui.view.html.CCStaticTextField"))
                : staticTextFieldClass));
        registerChild(CHILD_PAGE_TITLE, ((pageTitleClass == null)
                ? (pageTitleClass = classForName(
                "com.sun.web.ui.view.pagetitle.CCPageTitle"))
                : pageTitleClass));
        registerChild(CHILD_TEXT, ((staticTextFieldClass == null)
                ? (staticTextFieldClass = classForName(
                "com.sun.web.ui.view.html.CCStaticTextField"))
                : staticTextFieldClass));
        registerChild(CHILD_PATTERN_TEXTFIELD, ((textFieldClass == null)
                ? (textFieldClass = classForName(
                "com.sun.web.ui.view.html.CCTextField"))
                : textFieldClass));
        registerChild(CHILD_FILTERCOMMAND_NAME, ((staticTextFieldClass == null)
                ? (staticTextFieldClass = classForName(
                "com.sun.web.ui.view.html.CCStaticTextField"))
                : staticTextFieldClass));
        registerChild(CHILD_LABEL, ((labelClass == null)
                ? (labelClass = classForName(
                "com.sun.web.ui.view.html.CCLabel"))
                : labelClass));
        registerChild(CHILD_DEVICETYPE_MENU, ((dropDownMenuClass == null)
                ? (dropDownMenuClass = classForName(
                "com.sun.web.ui.view.html.CCDropDownMenu"))
                : dropDownMenuClass));
        registerChild(CHILD_DEVICETYPE_HIDDEN_FIELD_NAME,
                      ((staticTextFieldClass == null)
                ? (staticTextFieldClass = classForName(
                "com.sun.web.ui.view.html.CCStaticTextField"))
                : staticTextFieldClass));
        registerChild(CHILD_DEVICETYPE_MENU_NAME, ((staticTextFieldClass == null)
                ? (staticTextFieldClass = classForName(
                "com.sun.web.ui.view.html.CCStaticTextField"))
                : staticTextFieldClass));
        // Registers the children declared in the page title XML, such as the filter and cancel
        // buttons, alongside this view's own children.
        PAGE_TITLE_MODEL.registerChildren(this);
    }


    /**
     * Used so we may determine if we're in all assets mode or not.
     *
     * @param event ChildDisplayEvent
     * @return boolean
     * @throws ModelControlException
     */
    public boolean beginModeIsAllAssetsDisplay (ChildDisplayEvent event)
                                                throws ModelControlException {
        // Returns true only in all assets mode.
        return (MODE == 1);
    }


    /**
     * This method is called from the underlying ViewBeanBase any time
     * that View.getChild() is called (and has not already been resolved)
     * In this case we seek to make a delegate JATO 'UI' widget,
     * register its declared children and return it back to the caller.
     * Therefore, the widget must be registered with this parent Component.
     *
     * @param name name of child tobe created
     * @return View
     */
    protected View createChild(String name) {

        /**
         * Named for the hidden field that holds the filter pattern
         */
        if (name.equals(CHILD_PATTERN_HIDDEN_FIELD_NAME)) {
            CCStaticTextField child = null;
            // In all assets mode this field carries the qualified name of the parent's
            // "AllAssetsPattern" child, and otherwise that of "SingleAssetPattern". The parent
            // must have a child by whichever name is used here.
            if (MODE == 1)
                child = new  CCStaticTextField (
                                this,
                                name,
                                ((ContainerView) getParent()).
                                getChild("AllAssetsPattern")
                                .getQualifiedName ());
               else
                child = new  CCStaticTextField (
                                this,
                                name,
                                ((ContainerView) getParent()).
                                getChild("SingleAssetPattern")
                                .getQualifiedName ());
            return child;
        }

        /**
         * Named for the hidden field that holds the text field name
         */
        if (name.equals(CHILD_PATTERN_TEXT_FIELD_NAME)) {
            // getChild creates the pattern text field on first use if it does not exist yet. Its
            // qualified name is then stored as this field's value.
            CCStaticTextField child = new  CCStaticTextField (
                                this,
                                name,
                                getChild(CHILD_PATTERN_TEXTFIELD)
                                .getQualifiedName ());
            return child;
        }

        /**
         * named for the text field within the title that may or may not
         * be there.
         */
        if (name.equals(CHILD_TEXT)) {
            CCStaticTextField child = new CCStaticTextField (this, name, null);
            return child;
        }

        /**
         * named for the text field that holds the pattern
         */
        if (name.equals(CHILD_PATTERN_TEXTFIELD)) {
            CCTextField child = new CCTextField (this, name, null);
            return child;
        }

        /**
         * Child name for the page title text field
         */
        if (name.equals(CHILD_PAGE_TITLE)) {
            CCPageTitle child = new CCPageTitle (this,
                                                 PAGE_TITLE_MODEL,
                                                 name);
            return child;
        } else
            // Check if the page title can create the child.
            if (PAGE_TITLE_MODEL.isChildSupported(name)) {
                // If yes, then request the PageTitleModel to create the child
                return (PAGE_TITLE_MODEL.createChild(this, name));
            }

        /**
         * label.
         */
        if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel (this, name, null);
            return child;
        }

        /**
         * Name that holds the filter command name
         */
        if (name.equals(CHILD_FILTERCOMMAND_NAME)) {
            // Holds the qualified name of the parent's "AssetFilterCommand" child, so the parent
            // must have a child with that name.
            CCStaticTextField child = new  CCStaticTextField (
                                this,
                                name,
                                ((ContainerView) getParent()).
                                getChild("AssetFilterCommand").
                                getQualifiedName ());
            return child;
        }

        /**
         * Device Type Menu.  Filled from the asset types menu list that
         * is set up in beginDisplay.
         */
        if (name.equals(CHILD_DEVICETYPE_MENU)) {
            // The options come from ASSET_TYPES_MENU_LIST, so this child gets its entries only if
            // beginDisplay has already filled that list. In single asset mode the list is never
            // filled, and the menu is built with no options. In all assets mode one fill gives
            // four entries: "all" followed by the three asset type names.
            CCDropDownMenu child = new CCDropDownMenu (this, name, null);
            int listSize = ASSET_TYPES_MENU_LIST.size();
            String[] types       = new String[listSize];
            String[] keys        = new String[listSize];
            ItemImpl item        = null;
            for (int i =0; i < listSize; i++) {
                item = (ItemImpl) ASSET_TYPES_MENU_LIST.get(i);
                types[i] =  item.getName ();
                keys[i] = (String) item.getValue ();
            }
            // types holds the shown labels and keys holds the submitted values. The two arrays are
            // filled in the same order, so index i of each refers to the same item.
            OptionList topicOptions = new OptionList (types, keys);
            child.setOptions(topicOptions);
            return child;
        }

        /**
         * Holds the name of the parent's asset type field in all assets
         * mode; empty otherwise.
         */
        if (name.equals(CHILD_DEVICETYPE_HIDDEN_FIELD_NAME)) {
            CCStaticTextField child = null;
            // Only in all assets mode is there a parent "AssetType" field to refer to. Otherwise
            // the value is the empty string.
            if (MODE == 1)
                child = new  CCStaticTextField (
                                this,
                                name,
                                ((ContainerView) getParent()).
                                getChild("AssetType").
                                getQualifiedName ());
               else
                child = new  CCStaticTextField (this, name, "");

            return child;
            }

        /**
         * Holds the qualified name of the device type menu.
         */
        if (name.equals(CHILD_DEVICETYPE_MENU_NAME)) {
            // Like the pattern field name above, this creates the menu child first if needed and
            // then stores its qualified name.
            CCStaticTextField child = new  CCStaticTextField (
                                this,
                                name,
                                getChild(CHILD_DEVICETYPE_MENU)
                                .getQualifiedName ());
            return child;
        }

        // The name passed does not represent a valid child view.
        throw new ApplicationErrorException(new IllegalArgumentException
                    ("Invalid child name [" + name + "]")); // NOi18N

      }


    //-----------------------------------------------------------
    //  Local parts
    //-----------------------------------------------------------

    /**
     * Helper method to create the model that is needed for the CCPageTitle
     * page title creation.
     *
     * @return CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel () {


        /***************************************************************
         * Model with the filter and cancel button labels set.
         ***************************************************************/

        CCPageTitleModel model = new CCPageTitleModel
            (RequestManager.getRequestContext ().getServletContext(),
            PAGE_TITLE_XML_FILE);

        // The values set here are resource keys, not display text. The keys are stored under the
        // button child names taken from the title XML.
        model.setValue(CHILD_FILTER_BUTTON,
                       FILTER_BUTTON_TRINKET);
        model.setValue(CHILD_CANCEL_BUTTON,
                       CANCEL_BUTTON_TRINKET);


        return model;
    }


    public String getPageletUrl()
        {
        // Path of the JSP fragment that renders this pagelet.
        return PAGELET_URL;
        }


    /**
     * Loads a class by name, turning a <code>ClassNotFoundException</code>
     * into a <code>java.lang.NoClassDefFoundError</code>.
     *
     * @param className name of the class to be searched from the ClassPaths.
     */
    static Class classForName (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turning the checked exception into an Error lets the registration expressions call
            // this method without a try block. A missing class then surfaces as an Error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static final String sccs_id =
        "@(#)AssetFilterViewBean.java 1.5     03/10/06 SMI";


    // Cached child classes used by registerChildren.
    static Class staticTextFieldClass;
    static Class pageTitleClass;
    static Class textFieldClass;
    static Class labelClass;
    static Class dropDownMenuClass;

    //----------------------------------------------------------------------
    //  end of class AssetFilterViewBean
    //----------------------------------------------------------------------
}
