/*
 * Builds a wizard page with a label and two drop-down menus for virtualization strategy and stripe
 * size, backed by the shared wizard model. The constructor stores the model and registers the
 * three child names with their component classes. JATO then calls createChild for each name.
 * createChild checks the model's "ProcessedFrontendPage" flag. When it reads "true" in any case,
 * each menu is preset from the model value stored under its own name; otherwise it gets a fixed
 * default. Rendering goes through the JSP named by getPageletUrl.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.profile;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
  *Class instantiated for creating the 'Create Profile' third page in the
  *wizard(CreateProfilePage3View).
  */
public class CreateProfilePage3View extends RequestHandlingViewBase
implements CCWizardPage {
    // Page's name
    public static final String PAGE_NAME = "CreateProfilePage3View";

    // Child views on this page.
    protected static final String CHILD_LABEL
    = "Label";
    /**
     * These names are both registered and matched in createChild, and they are also the model keys
     * used to restore the selections.
     */
    protected static final String CHILD_VSTRATEGY_MENU
    = "VirtStrategyMenu";
    protected static final String CHILD_STRIPESIZE_MENU
    = "StripeSizeMenu";

    /**
     * Two options with values "0" and "1"; createChild selects "1" by default.
     */
    private CCOption[] vStrategyOptions = {
        new CCOption("se6920.profile.virtstrategy.0",
        Integer.toString(0)),
        new CCOption("se6920.profile.virtstrategy.1",
        Integer.toString(1))
    };

    /**
     * Seven options with values "0" to "6"; the default is "0", the first entry.
     */
    private CCOption[] stripeSizeOptions = {
        new CCOption("se6920.profile.stripesize.0",
        Integer.toString(0)),
        new CCOption("se6920.profile.stripesize.1",
        Integer.toString(1)),
        new CCOption("se6920.profile.stripesize.2",
        Integer.toString(2)),
        new CCOption("se6920.profile.stripesize.3",
        Integer.toString(3)),
        new CCOption("se6920.profile.stripesize.4",
        Integer.toString(4)),
        new CCOption("se6920.profile.stripesize.5",
        Integer.toString(5)),
        new CCOption("se6920.profile.stripesize.6",
        Integer.toString(6))
    };

    // Lazily loaded classes of the child view types.
    static Class ccLabelClass;
    /**
     * Filled on first registration and shared by both menus and by every instance of this page.
     */
    static Class ccDropDownMenuClass;

    public CreateProfilePage3View(View parent, Model model) {
        // Uses PAGE_NAME as the view name.
        this(parent, model, PAGE_NAME);
    }

    /**
    * Creates the CreateProfilePage3View.
    * @param parent this view's parent
    * @param model the backing model for this view.
    * @param name the view name
    */
    public CreateProfilePage3View(View parent, Model model, String name) {
        super(parent, name);
        // Must come before any child is created, because createChild reads the flag and saved
        // values from this model.
        setDefaultModel(model);
        registerChildren();
    }

    /**
    * registers child views with the underlying Jato classes
    * @see com.iplanet.jato.view.View#registerChildren()
    */
    protected void registerChildren() {

        // Loads each class on first use through classForName and caches it in the static field
        // within the same expression.
        registerChild(CHILD_LABEL,
        (ccLabelClass == null) ?
                    (ccLabelClass = classForName("com.sun.web."
                    + "ui.view.html.CCLabel")) :
                            ccLabelClass);

        registerChild(CHILD_VSTRATEGY_MENU,
        (ccDropDownMenuClass == null) ?
                    (ccDropDownMenuClass = classForName("com.sun.web."
                    + "ui.view.html.CCDropDownMenu")) :
                            ccDropDownMenuClass);

        registerChild(CHILD_STRIPESIZE_MENU,
        (ccDropDownMenuClass == null) ?
                    (ccDropDownMenuClass = classForName("com.sun.web."
                    + "ui.view.html.CCDropDownMenu")) :
                            ccDropDownMenuClass);
    }

    protected View createChild(String name) {

        Model model = getDefaultModel();

        boolean reDisplay = false;
        // This page checks "ProcessedFrontendPage", not the "ProcessedBackendPage" flag. The model
        // must hold a String under this key; the comparison ignores case.
        if (((String)model.getValue("ProcessedFrontendPage")).
        equalsIgnoreCase("true")) {
            reDisplay = true;
        }

        if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;
        } else if (name.equals(CHILD_VSTRATEGY_MENU)) {
            // Options are set first so the selected value, saved or default "1", matches one of
            // them.
            View child = new CCDropDownMenu(this, name, null);
            ((CCDropDownMenu)child).setOptions(new OptionList(
            vStrategyOptions));
            if (reDisplay) {
                ((CCDropDownMenu)child).setValue(
                (String)model.getValue("VirtStrategyMenu"));
            } else {
                ((CCDropDownMenu)child).setValue(Integer.toString(1));
            }
            return child;
        } else if (name.equals(CHILD_STRIPESIZE_MENU)) {
            // A new visit selects "0"; a repeat visit selects whatever string the model holds
            // under "StripeSizeMenu".
            View child = new CCDropDownMenu(this, name, null);
            ((CCDropDownMenu)child).setOptions(new OptionList(
            stripeSizeOptions));
            if (reDisplay) {
                ((CCDropDownMenu)child).setValue(
                (String)model.getValue("StripeSizeMenu"));
            } else {
                ((CCDropDownMenu)child).setValue(Integer.toString(0));
            }
            return child;
        } else {
            // Any other name is rejected, so each registered child must have a branch above.
            throw new IllegalArgumentException(
            "CreateProfilePage3View : Invalid child name [" +
            name + "]");
        }
    }

    /**
    * returns jsp associated with this component
    * @return page url
    */
    public String getPageletUrl() {
        // Path of the JSP that renders this page.
        return "/jsp/wizards/profile/CreateProfilePage3.jsp";
    }

    /**
    * Process of directing data to connect children with their models begins
    * at this point.
    * @param event the DisplayEvent instance.
    */
    public void beginDisplay(final DisplayEvent event)
    throws ModelControlException {
        super.beginDisplay(event);
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so registerChildren can call it inside
     * an expression without declaring a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
