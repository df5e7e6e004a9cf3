/*
 * Builds the shared children of config pages. registerChildren registers the scope label and
 * drop-down with a view bean, and createChildHelper later constructs a child component when a page
 * asks for one by name. Five child names are recognized, matched to a masthead, tabs, a label, a
 * drop-down or a link. createSvsdSelection builds the drop-down with its single fixed option.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCTabs;

/**
 * This is a small helper class used to implement createChild.  You might
 * not want to use this if you have other custom createChild's to perform.
 */
public class CreateChildHelper
{
    public static final String CHILD_CURRENT_SCOPE_LABEL = "ScopeSelectionLabel";
    public static final String CHILD_CURRENT_SCOPE_DROPDOWN = "ScopeSelectionDropDown";
    public static final String CHILD_MASTHEAD = "Masthead";
    public static final String CHILD_TABS = "Tabs";
    public static final String CHILD_VIEW_SELECTION_JUMP_MENU_HREF = "ViewSelectionJmpHref";
    /**
     * Not used for building tabs: each Tabs child gets its own model from the tabName it passes.
     */
    private static CCTabsModel tabsModel = null;
    public static final int TAB_NAME = 0;

    public CreateChildHelper() {}

    /**
     * Registers only two of the five names that createChildHelper can build.
     */
    public static void registerChildren(ViewBeanBase view)
    {
        view.registerChild(CHILD_CURRENT_SCOPE_LABEL, CCLabel.class);
        view.registerChild(CHILD_CURRENT_SCOPE_DROPDOWN, CCDropDownMenu.class);
    }

    public static CCDropDownMenu createSvsdSelection(ViewBeanBase viewBean, String ChildName, String selectedScope)
    {

      // The single option uses the same resource key as both label and value, with a tooltip key
      // and an empty string as fourth argument.
      CCOption tempoptions[] = {
              new CCOption("se6920ui.svsd.dropmenu",
                     "se6920ui.svsd.dropmenu",
                      "se6920ui.svsd.dropmenu.tooltip", "")
      };    	
      
      // selectedScope goes in as the menu's third constructor argument; createChildHelper passes
      // the same key as the lone option's value.
      CCDropDownMenu tempdrop = new CCDropDownMenu( viewBean, ChildName, selectedScope );
      OptionList options = new OptionList(tempoptions);
      tempdrop.setOptions(options);
      return tempdrop;
    }
    
    /**
     * tabName is used only for the Tabs child, where it selects the tabs model.
     */
    public static View createChildHelper(ViewBeanBase viewBean, String name, int tabName)
    {
        System.out.println("createChildHelper createChild: " + name);
        // Names are tested in order with equals, so a null name throws NullPointerException here.
        if(name.equals(CHILD_MASTHEAD))
        {
            CCPrimaryMasthead masthead = UIUtil.mastheadCreate(viewBean, name);
            return masthead;
        }
        if(name.equals(CHILD_TABS))
        {
            // Built for each call, from the tabName this caller passes.
            CCTabsModel tabsModel = null;
            if(tabsModel == null) {
                TabsUtil tabsUtil = new TabsUtil();  //  Creates a Tabs model
                tabsModel = tabsUtil.createTabsModel(tabName);
            }
            CCTabs tabs = new CCTabs(viewBean, tabsModel, name);
            return tabs;
        }
        if(name.equals(CHILD_CURRENT_SCOPE_LABEL))
        {
            CCLabel label = new CCLabel(viewBean, name, null);
            return label;
        }
        if(name.equals(CHILD_CURRENT_SCOPE_DROPDOWN))
        {
           CCDropDownMenu scope = createSvsdSelection(viewBean, name, "se6920ui.svsd.dropmenu");
           return scope;
        }
        if(name.equals(CHILD_VIEW_SELECTION_JUMP_MENU_HREF))
        {
           CCHref jmphref = new CCHref(viewBean,name,null);
           return jmphref;
        }
        // Any other name is logged and rejected; for example, "Foo" throws
        // IllegalArgumentException with message "Invalid child name [Foo]".
        System.out.println("Unhandeled child in createChildHelper: " + name);
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
}
