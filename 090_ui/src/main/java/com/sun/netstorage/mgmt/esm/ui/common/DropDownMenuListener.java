package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.html.CCDropDownMenu;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This is a simple instance of listener that can be used directly
 * to create a CCDropDownMenu from a map of menu items.
 */
public class DropDownMenuListener extends AbstractViewInitListener {
    //Holder for the menu items fed by the client
    private Map menuItems;

    // Item selected by default and label shown when no item is selected
    private String selectedItem;
    private String noneSelectedLabel;

    // Boolean to use place holder as the default label for no item selected
    private boolean usePlaceHolder;

    /**
     * Constructor.
     *
     * @param menuItems Map object containing the menu items. Note that the
     * Map object is not checked for null and null values in the Map would
     * result in exceptions at runtime
     */
    public DropDownMenuListener(LinkedHashMap menuItems) {
        // This constructor shows the placeholder label when nothing is selected and leaves
        // selectedItem null.
        this (menuItems, true);
    }

   /**
    * Another Constructor with a selected item and a label for none selected
    *
    * @param menuItems Map object containing the menu items. Note that the
    * Map object is not checked for null and null values in the Map would
    * result in exceptions at runtime
    * @param selectedItem the item that is selected per default
    * @param noneSelectedLabel the label for the default placeholder
    * label that is shown when no item is selected
    */
    public DropDownMenuListener(LinkedHashMap menuItems,
        String selectedItem, String noneSelectedLabel) {
        // The three-argument form never uses the placeholder, so a null noneSelectedLabel leaves
        // the menu without a none-selected label.
        this(menuItems, false);
        this.selectedItem = selectedItem;
        this.noneSelectedLabel = noneSelectedLabel;
    }

    /**
    * Another Constructor choosing whether the place holder label is used
    *
    * @param menuItems Map object containing the menu items. Note that the
    * Map object is not checked for null and null values in the Map would
    * result in exceptions at runtime
    * @param usePlaceHolder whether the place holder label is shown when no
    * item is selected
    */
    public DropDownMenuListener(LinkedHashMap menuItems,
        boolean usePlaceHolder) {
        this.menuItems = menuItems;
        this.usePlaceHolder = usePlaceHolder;
    }

    /**
     * Return the class of the view created by this listener.
     *
     * @return Class of the desired view type
     */
    protected final Class getViewClass() {
        // The class is resolved once and cached in a static field; concurrent first calls may each
        // resolve it, but they store the same Class.
        return ccDropDownMenuClass != null ? ccDropDownMenuClass :
            (ccDropDownMenuClass =
                classForName("com.sun.web.ui.view.html.CCDropDownMenu")
             );
    }

    /**
     * Options are added in the map's iteration order, so a LinkedHashMap keeps the menu in
     * insertion order; every key and value must be a String or the casts below throw
     * ClassCastException.
     */
    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        // Sanity Check..assert
        assert viewBean != null: "Input arg viewBean must be non-null";

        CCDropDownMenu child =
            new CCDropDownMenu(viewBean, name, selectedItem);
        menu = child;
        repopulateOptions();
        return child;
    }

    /**
     * Sets the menu's options from the menu items as they are now, and its label for no
     * selection, on the menu that this listener made last.
     */
    public void repopulateOptions() {
        if (menu == null) {
            return;
        }
        Option option = null;
        int itemNum = 0;

        // add the menu items
        OptionList pageComboOptions = new OptionList();
        Iterator i = menuItems.keySet().iterator();
        while (i.hasNext()) {
            String optionName = (String) i.next();
            String optionValue = (String) menuItems.get(optionName);
            option = new Option(optionName, optionValue);
            pageComboOptions.add(itemNum++, option);
        }
        menu.setOptions(pageComboOptions);

        // set no selected options label
        if (noneSelectedLabel != null) {
            menu.setLabelForNoneSelected(noneSelectedLabel);
        } else if (usePlaceHolder){
            menu.setLabelForNoneSelected("actions.placeholder");
        }
    }

    /**
     * Selects an item (none if null) and the label shown when none is selected, on the menus
     * made from now on and on the one made last.
     */
    public void setSelectedItem(String selectedItem, String noneSelectedLabel) {
        this.selectedItem = selectedItem;
        this.noneSelectedLabel = noneSelectedLabel;
        if (menu != null) {
            menu.setValue(selectedItem);
            repopulateOptions();
        }
    }

    // the menu made last
    private CCDropDownMenu menu;

    static Class dropDownMenuListenerClass;
    static Class ccDropDownMenuClass;

    /**
     * A missing class is rethrown as an Error, so callers see NoClassDefFoundError rather than a
     * checked exception.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // end: class DropDownMenuListener
