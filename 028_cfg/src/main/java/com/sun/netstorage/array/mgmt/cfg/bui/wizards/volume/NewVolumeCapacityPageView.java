package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * View Bean implementation for the Create Volume Capacity Page.
 *
 * This page will display the following:
 * <li>max capacity
 * <li>capacity textbox
 * <li>a dropdown menu
 */

public class NewVolumeCapacityPageView extends RequestHandlingViewBase
                                     implements CCWizardPage {
   // Page Constant
    public static final String PAGE_NAME = "NewVolumeCapacityPageView";

    // JATO child View constants
     public static final String CHILD_LABEL = "Label";
     public static final String CHILD_MAXCAPACITY_TEXT = "MaxCapacityText";
     public static final String CHILD_CAPACITY_FIELD = "CapacityField";
     public static final String CHILD_CAPACITY_MENU = "CapacityMenu";
     public static final String CHILD_CAPACITY_RADIO = "CapacityRadioButton";
     public static final String CHILD_STRIPEALL_CBOX = "StripeAllCheckBox";
     public static final String CHILD_STRIPEALL_TEXT = "StripeAllText";
     public static final String STRIPE_ALL_ALERT = "StripeAllAlert";
     private static final String CHILD_CAPACITYCHECKPROMPT =
        "CapacityCheckPrompt";



    /**
     * The values here are what the model stores under "CapacityMenu", so a restored value must
     * match one of them exactly or no unit is selected.
     */
    private CCOption[] capacityOptions  = {
                new CCOption("se6x20ui.sizesuffix.Blocks", "Blocks"),
                new CCOption("se6x20ui.sizesuffix.KB", "KB"),
                new CCOption("se6x20ui.sizesuffix.MB", "MB"),
                new CCOption("se6x20ui.sizesuffix.GB", "GB"),
                new CCOption("se6x20ui.sizesuffix.TB", "TB")};

    /**
     * Both radio options carry a single-space label, so the page text must come from the JSP; only
     * the values "0" and "1" matter to the model.
     */
    private static OptionList radioButtonOptions =
        new OptionList(new String[] {" ", " "}, new String[] {"0", "1"});

    /**
     * Constructor receives both parent View and model objects
     *
     * @param parent com.iplanet.jato.view.View
     * @param model com.iplanet.jato.model.Model
     */
    public NewVolumeCapacityPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }


    /**
     * Constructor receives parent View, model, and name of this container.
     * This method invokes the superclass RequestHandlingViewBase
     *
     * @param parent com.iplanet.jato.view.View
     * @param model com.iplanet.jato.model.Model
     * @param name java.lang.String
     */
    public NewVolumeCapacityPageView(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }


    /**
     * Overridden method from ContainerViewBase.
     * Registers the children bean with the parent page
     */
    protected void registerChildren() {
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_MAXCAPACITY_TEXT, CCStaticTextField.class);
        registerChild(CHILD_CAPACITY_FIELD, CCTextField.class);
        registerChild(CHILD_CAPACITY_MENU, CCDropDownMenu.class);
        registerChild(CHILD_CAPACITY_RADIO, CCRadioButton.class);
        registerChild(CHILD_STRIPEALL_CBOX, CCCheckBox.class);
        registerChild(CHILD_STRIPEALL_TEXT, CCStaticTextField.class);
        // Both hidden fields carry localized prompt strings for the page rather than user input.
        registerChild(CHILD_CAPACITYCHECKPROMPT, CCHiddenField.class);
        registerChild(STRIPE_ALL_ALERT, CCHiddenField.class);
    }


    /**
     * Overridden method from ContainerViewBase.
     * Creates the children
     */
    protected View createChild(String name) {
        boolean reDisplay = false;
        Model model = getDefaultModel();
        // The model must hold a non-null "ProcessedCapacityPage" string before any child is
        // created, otherwise this throws NullPointerException; "true" in any case means the page
        // was shown before and the user's earlier choices are restored.
        String processedcapacity = (String) model.getValue("ProcessedCapacityPage");
        if (processedcapacity.equalsIgnoreCase("true")) {
                reDisplay = true;
        }

        CCLabel label = null;

        if (name.equals(CHILD_LABEL)) {
            label = new CCLabel(this, name, null);
            return label;
        } else if (name.equals(CHILD_MAXCAPACITY_TEXT)) {
            CCStaticTextField maxtext = new CCStaticTextField(this, name, null);
            return maxtext;
        } else if (name.equals(CHILD_CAPACITY_FIELD)) {
            CCTextField capacityfield = new CCTextField(this, name, null);
            // Accepts at most 20 characters while the box is drawn 30 wide, so the box is never
            // narrower than the longest allowed entry.
            capacityfield.setMaxLength(20);
            capacityfield.setSize(30);

            return capacityfield;
        } else if (name.equals(CHILD_CAPACITY_RADIO)) {
            CCRadioButton capacityradiobutton = new CCRadioButton(this, name, null);
            capacityradiobutton.setOptions(radioButtonOptions);
                if (reDisplay) {
                        // On redisplay the model value is used as is; a null or unknown value
                        // leaves no button selected.
                        capacityradiobutton.setValue((String)model.getValue("CapacityRadioButton"));
                } else {
                        // First visit selects option "0" by default.
                        capacityradiobutton.setValue("0");
                }
            return capacityradiobutton;
        } else if (name.equals(CHILD_CAPACITY_MENU)) {
            CCDropDownMenu capacitymenu = new CCDropDownMenu(this, name, null);
            capacitymenu.setOptions(createCapacityOptionList());
                if (reDisplay) {
                    capacitymenu.setValue((String)model.getValue("CapacityMenu"));
                } else {
                    // First visit defaults the unit to GB; on redisplay the previously stored unit
                    // is kept.
                    capacitymenu.setValue("GB");
                }
            return capacitymenu;
        } else if (name.equals(CHILD_CAPACITYCHECKPROMPT)) {
            // The prompt text is placed in a hidden field so the page can read the localized
            // message on the client side.
            return new CCHiddenField(this, name,
                                        UIUtil.getBUIString(
                                        "se6x20ui.wizards.volume.NewVolumeCapacityPage.CapacityCheckPrompt"));
	} else if (name.equals(CHILD_STRIPEALL_CBOX)) {
	    // Checked value "true", unchecked "false", starting unchecked; it is not restored from the
	    // model on redisplay, unlike the radio button and menu.
	    return new CCCheckBox(this, name, "true", "false", false);
	} else if (name.equals(CHILD_STRIPEALL_TEXT)) {
	    return new CCStaticTextField(this, name, null);
        } else if (name.equals(STRIPE_ALL_ALERT)) {
            return new CCHiddenField(this, name,
                                      UIUtil.getBUIString(
                                      "se6x20ui.wizards.volume.NewVolumeCapacityPage.StripeAllCheckPrompt"));
        } else {
        // Every name registered in registerChildren must have a branch above, or the first lookup
        // of that child fails here.
        throw new IllegalArgumentException("WizardPage1View : Invalid child name ["
                             + name + "]");
        }
    }


    /**
     * Gets the HTML page JSP fragment associated with this View
     * @return java.lang.String
     */
    public String getPageletUrl() {
        return "/jsp/wizards/volume/NewVolumeCapacityPage.jsp";
    }


    /**
     * Handles any <code>DisplayEvent</code> used to control the
     * display of the page. This implementation only delegates
     * to the superclass.
     *
     * @param event     the display event
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
    }

    /**
     * Create a list of valid capacity options for the dropdown menu
     * @return the list of options
     */
    private OptionList createCapacityOptionList() {
        // A new OptionList is built on every call, but it wraps the same option objects held by
        // this instance.
        OptionList optionList = new OptionList(capacityOptions);
        return optionList;
    }

}
