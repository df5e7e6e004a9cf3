package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCTabs;

/**
 * This is a helper class for the createChild method.
 */
public class CreateChildHelper {

    public static final String CHILD_CURRENT_SCOPE_LABEL = "ScopeSelectionLabel";
    public static final String CHILD_CURRENT_SCOPE_DROPDOWN = "ScopeSelectionDropDown";
    public static final String CHILD_MASTHEAD = "Masthead";
    public static final String CHILD_TABS = "Tabs";
    public static final String CHILD_VIEW_SELECTION_JUMP_MENU_HREF = "ViewSelectionJmpHref";

    /**
     * Not used for building tabs: each CHILD_TABS request builds its own model from the tabName
     * it passes.
     */
    private static CCTabsModel tabsModel = null;
    
   //Used for tabs
  public static final int TAB_NAME = 0;

    /**
     * Registers all common children of a ViewBean.
     *
     * @param view The View bean to be registered.
     */
    public static void registerChildren( ViewBeanBase view ) {
        // The class objects are looked up once and cached in static fields; concurrent first calls
        // may each load them, which only repeats the same lookup.
        view.registerChild( CHILD_CURRENT_SCOPE_LABEL,
                (labelClass == null) ? (labelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) : labelClass);
        view.registerChild( CHILD_CURRENT_SCOPE_DROPDOWN,
                (dropDownMenuClass == null) ? (dropDownMenuClass = loadClass("com.sun.web.ui.view.html.CCDropDownMenu")) : dropDownMenuClass);
    }
    public static CCDropDownMenu createSvsdSelection(ViewBeanBase viewBean,
                String name, String Selected){

    // A single fixed option; the same string serves as label and value so it matches the selection
    // passed in by createChildHelper.
    CCOption[] svsdSelectonOptions	= new CCOption[]	 {
            new CCOption("se6920ui.svsd.dropmenu",
                "se6920ui.svsd.dropmenu",
                "se6920ui.svsd.dropmenu.tooltip", "")
        };

    CCDropDownMenu child = new CCDropDownMenu(viewBean, name, Selected);
    OptionList optionList = new OptionList(svsdSelectonOptions);
    child.setOptions(optionList);

    return child;
}
    /**
     * Creates children viewable components for the view.  The following
     * view names must be registered by the methods:
     * <ul>
     * <li>CHILD_MASTHEAD</li>
     * <li>CHILD_TABS</li>
     * <li>CHILD_VIEW_SELECTION_JUMP_MENU_HREF</li>
     * <li>CHILD_CURRENT_SCOPE_LABEL</li>
     * <li>CHILD_CURRENT_SCOPE_DROPDOWN</li>
     * </ul>
     *
     * @param viewBean The viewBean.
     * @param name The child type.
     * @param tabName The identifying parent Tab.
     * @return The instantiated child object.
     */
    public static View createChildHelper( ViewBeanBase viewBean, String name, int tabName ) {

        System.out.println("createChildHelper createChild: " + name );
	
        // Calling equals on name means a null child name throws NullPointerException rather than
        // the IllegalArgumentException below.
        if ( name.equals( CHILD_MASTHEAD ) ) {
            CCPrimaryMasthead child = UIUtil.mastheadCreate(viewBean, name);
            return child;
        }
	else if ( name.equals( CHILD_TABS ) ) {

	    CCTabsModel tabsModel = null;
	    if (tabsModel == null) {
	        // The constructor never returns null, so the trace branch cannot run and the model is
	        // always replaced by the one from TabsUtil.
	        tabsModel = new CCTabsModel();
	        if(tabsModel == null) {
                    CCDebug.trace1("Tabs model is null");
                } else {
                    tabsModel = TabsUtil.createTabsModel( tabName );
                }

            }
            CCTabs child = new CCTabs( viewBean, tabsModel, name );
            return child;
        }
        else if ( name.equals( CHILD_CURRENT_SCOPE_LABEL ) ) {
            CCLabel child = new CCLabel( viewBean, name, null );
            return child;
        }
        else if ( name.equals( CHILD_CURRENT_SCOPE_DROPDOWN ) ) {
            // The initial selection matches the only option's value, so the menu always shows that
            // option selected.
            CCDropDownMenu child = createSvsdSelection(viewBean, name,
                    "se6920ui.svsd.dropmenu");
            return child;
        }
        else if ( name.equals( CHILD_VIEW_SELECTION_JUMP_MENU_HREF ) ) {
            CCHref child = new CCHref( viewBean, name, null );
            return child;
        }
        System.out.println("Unhandeled child in createChildHelper: " +  name );
        // Any name not listed in the method comment ends here, so callers must only pass
        // registered child names.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    static Class labelClass;
    static Class dropDownMenuClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing component class is rethrown as an Error so registration fails hard instead
            // of returning null.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
