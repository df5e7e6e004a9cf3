package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.ComboBox;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.HrefInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PoolsSummaryTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.view.alert.CCAlertInline;

/**
 * JATO controller class for Pool Summary View.
 */
public final class PoolsSummaryViewBean extends UIMastHeadViewBeanBase {

    //--------------------------------------------------------------------------------
    // Class/Static Variables
    //--------------------------------------------------------------------------------
    // Page name
    public static final String PAGE_NAME = "PoolsSummary";

    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/PoolsSummary.jsp";

    // Define the child view names.
    public static final String CHILD_ALERT = "Alert";

    public static final String CHILD_STATIC_TEXT = "StaticText";
    public static final String CHILD_ACTION_TABLE = "PoolsSummaryTable";
    public static final String CHILD_TABLE_MENU_OPTION = "MenuOption";
    public static final String CHILD_TABLE_MENU = "PoolsSummaryTable_Menu";

    // For the combo box on at the page action
    public static final String CHILD_PAGE_ACTION_COMBO = "PageActionCombo";

    //--------------------------------------------------------------------------------
    // Constructor Methods
    //--------------------------------------------------------------------------------

    /**
     * Creates the view bean.
     * Most of the initialization is done in the subCreateChild method.
     */
    public PoolsSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    //--------------------------------------------------------------------------------
    // Instance Methods
    //--------------------------------------------------------------------------------
    /**
     * This method is a  hook which subclasses can use to setup their child
     * views. Subclasses of View use a set of child views (typically one per
     * HTML tag), and those childviews can in turn have their own childviews
     * and so on recursively forming a single view hierarchy which is
     * responsible for rendering the HTML for a single request.
     * All of the
     * children desired must be registered with their parents so that events
     * can be dispatched to them during the processing of the request. The
     * contract with the <code>registerChildren()</code> method is to call
     * the internal
     * <code>RegisterChild</code> on each of its immediate children (and not call
     * <code>RegisterChild</code> on its
     * grandchildren, since they are only known to the immediate children)
     */
    protected final void subRegisterChildren() {
        registerChild(CHILD_ALERT, ccAlertInlineClass == null
        ? (ccAlertInlineClass = classForName(
        "com.sun.web.ui.view.alert.CCAlertInline"))
        : ccAlertInlineClass);
        // Children for menu/table
        registerChild(CHILD_TABLE_MENU_OPTION, hrefClass == null
        ? (hrefClass = classForName("com.iplanet.jato.view.html.HREF"))
        : hrefClass);
        // The menu option is mapped to the table menu name both when children are registered and
        // when the init listeners are created.
        mapActionTableName(PAGE_NAME, CHILD_TABLE_MENU_OPTION, CHILD_TABLE_MENU);

        registerChild(CHILD_PAGE_ACTION_COMBO,
        comboBoxClass == null
        ? (comboBoxClass = classForName("com.iplanet.jato.view.html.ComboBox"))
        : comboBoxClass);
    }

    /**
     * This method is a hook which subclasses can use to create their child views. This method is called by <code>getChild()</code> as a
     * last resort if the requested view has not yet been instantiated.
     * Subclasses should override this method and construct views for all
     * of their children. The convention for when to call this method is
     * to test the name of the desired child against all possible children
     * names
     * (typically defined as static strings in the class), and if none match
     * then <code>null</code> is returned.
     * The returned view must have it's parent set to this view (normally
     * done by creating the view and passing the parent as the first
     * constructor argument), but the name of the view does not have to be
     * set in this method (the caller
     * <code>GetChild</code> fills this in if necessary).
     * @param name the name of the view to construct
     * @return the child view constructed or null if not found
     * @see #getChild
     */
    protected final View subCreateChild(String name) {
        // This stays null for an unknown name, which tells the framework that no child was
        // created. There is no fallback to table models here.
        View retVal = null;
        assert (name != null) : "name supplied to subCreateChild is null";

        try {
            if (name.equals(CHILD_ALERT)) {
                // create view
                CCAlertInline child = new CCAlertInline(this, name, null);
                child.setValue("info");
                retVal = child;
            }  else if (name.equals(CHILD_TABLE_MENU_OPTION)) {
                // create view
                HREF child = new HREF(this, name, null);
                retVal = child;
            } else if (name.equals(CHILD_PAGE_ACTION_COMBO)) {
                // create view
                ComboBox child = new ComboBox(this, name, null);
                // create and add options / initialize combo
                OptionList pageComboOptions = new OptionList();

                Option option1 = new Option(
                    "-- Select Action --",
                    "actions.placeholder");
                pageComboOptions.add(0, option1);
                Option option2 = new Option(
                    "Create Pool",
                    "CreatePoolsWizard");
                pageComboOptions.add(1, option2);
                child.setOptions(pageComboOptions);

                System.out.println("After subcreatechild:" + name);

                retVal = child;
            }

        } catch (NullPointerException npe) {
            // A null name shows up only as a NullPointerException when assertions are off; it is
            // reported as an IllegalArgumentException, and any other null is rethrown with
            // context.
            if (name == null) {
                throw new IllegalArgumentException(
                    "WARNING: name supplied to subCreateChild is null");
            } else {  // if not; presume other cause
                throw new NullPointerException(
                    "WARNING: unexpected null in subCreateChild...possibly "
                    + "some problem creating a child view: " + npe);
            }
        }

        // returns the newly created child view, or null if method
        // is unable to instantiate view object
        return retVal;
    }

    /**
     * Called by the base class. Responsible for invoking the
     * <code>createViewInitListener()</code> method.
     */
    protected final void createViewInitListeners() {
        // create listeners for all views
        createViewInitListener(CHILD_STATIC_TEXT, new StaticTextInitListener(null));
        createViewInitListener(CHILD_TABLE_MENU_OPTION, new HrefInitListener());
        // set table model listener
        mapActionTableName(PAGE_NAME, CHILD_TABLE_MENU_OPTION, CHILD_TABLE_MENU);

        // The summary table is built by its init listener using the servlet context, not in
        // subCreateChild.
        createViewInitListener(CHILD_ACTION_TABLE,
        new PoolsSummaryTableInitListener(RequestManager.getRequestContext()
        .getServletContext()));
    }


    /**
     * This method is called at the beginning of the display event, and is
     * the appropriate method for each view to perform
     * un-commonized/page-specific
     * population operations on its children. Any and all values that need
     * to be dynamically changed at the beginning of each page display
     * event
     * (and will not change later in the request) need to be set here.
     * @param event the display event
     */
    public final void beginDisplay(DisplayEvent event) {
        // invoke super class operation
        super.beginDisplay(event);

        // populate the inline alert
        CCAlertInline alert
        = (CCAlertInline) getChild(CHILD_ALERT);
        // Shows the current UI context and its action descriptor in the page's inline alert on
        // every display.
        alert.setSummary(PAGE_NAME + ".alertPreface",
        new String[] {
            getUIContextString() + "   " +
            ActionDescriptor.getInstance(getUIContextAction(),
            getUIContextSelectedRows()).toString()
        });
    }

    /**
     * Prints the action and the current UI context for debugging.
     * @param action the action to be performed, must not be <code>null</code>
     */
    protected final void beginUIDisplay(String action) {
        // action must not be null
        assert (action != null) : "Action supplied to beginUIDisplay is null";
        System.out.println("      PoolsSummaryView performs action '" + action
        + "'" + "\n          ...selected rows are "
        + StringUtil.toCsv(getUIContextSelectedRows())
        + "\n          ...scope is " + getUIContextScope()
        + "\n          ...overall context is: \n" + getUIContextString());
        ActionDescriptor ad = ActionDescriptor.getInstance(action,
        getUIContextSelectedRows());
        System.out.println("       Action components: \n"
        + "          command: " + ad.getCommand() + '\n'
        + "          asset type: " + ad.getAssetType() + '\n'
        + "          asset ID: " + StringUtil.toCsv(ad.getAssetIdList()));

    }

    static Class ccAlertInlineClass;
    static Class hrefClass;
    static Class comboBoxClass;
    static Class poolsSummaryViewBeanClass;

    /**
     * Any ClassNotFoundException becomes an unchecked NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected final void handleRequest(String invokedView) {
    }

} // end of PoolsSummaryViewBean
