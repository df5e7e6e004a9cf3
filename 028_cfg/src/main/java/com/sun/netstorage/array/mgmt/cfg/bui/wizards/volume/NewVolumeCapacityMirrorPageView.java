/*
 * Builds the wizard page where a user enters a volume's capacity with a unit and picks a resilver
 * rate. The constructors register six named children, and createChild then builds each one. Before
 * building any child, it reads the ProcessedCapacityPage flag from the shared model to decide
 * whether this is a redisplay. On a redisplay the capacity unit menu is restored from the model's
 * CapacityMenu value; otherwise it starts at GB. The resilver menu always starts at the medium
 * rate, and a hidden field carries a localized prompt for confirming the capacity.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/** NewVolumeCapacityMirrorPageView provides the capacity and resilver
 * rate page view.
 */
public class NewVolumeCapacityMirrorPageView
    extends RequestHandlingViewBase
    implements CCWizardPage  {

    /**
     * Default view name used by the two-argument constructor.
     */
    public static final String PAGE_NAME = "NewVolumeCapacityMirrorPageView";
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_CAPACITY_FIELD = "CapacityField";
    public static final String CHILD_CAPACITY_MENU = "CapacityMenu";
    public static final String CHILD_RESILVER_MENU = "ResilverMenu";
    public static final String CHILD_RESILVER_INLINEHELP = "ResilverInlineHelp";

    // Hidden field holding the prompt used to confirm the entered capacity
    private static final String CHILD_CAPACITYCHECKPROMPT =
        "CapacityCheckPrompt";

    /**
     * Each option pairs a resource key for its label with the unit code stored as the menu value;
     * GB is the value selected on a first display.
     */
    private CCOption[] capacityOptions = {
        new CCOption("se6x20ui.sizesuffix.Blocks", "Blocks"),
        new CCOption("se6x20ui.sizesuffix.KB", "KB"),
        new CCOption("se6x20ui.sizesuffix.MB", "MB"),
        new CCOption("se6x20ui.sizesuffix.GB", "GB"),
        new CCOption("se6x20ui.sizesuffix.TB", "TB")

    };

    // Values of the resilver rate options.
    public static final String RESILVER_HIGH =          String.valueOf(64);
    /**
     * The rates are stored as strings because menu option values are strings, and each value also
     * forms the suffix of its option's label key, for example ResilverOption.128 for the medium
     * rate.
     */
    public static final String RESILVER_MED =           String.valueOf(128);
    public static final String RESILVER_LOW =           String.valueOf(192);

    // List of labels/names of resilver rate menu options
    private CCOption[] resilverOptions = {
        new CCOption("se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.ResilverOption." + RESILVER_HIGH, RESILVER_HIGH),
        new CCOption("se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.ResilverOption." + RESILVER_MED, RESILVER_MED),
        new CCOption("se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.ResilverOption." + RESILVER_LOW, RESILVER_LOW)

    };

    // this will create 2 radiobutton option choices with empty labels
    // and values 0, 1
    private static OptionList radioButtonOptions =
        new OptionList (new String[] { "" , "" }, new String[] {"0", "1" });

    public NewVolumeCapacityMirrorPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    public NewVolumeCapacityMirrorPageView(View parent, Model model,
            String name) {
        super(parent, name);
        setDefaultModel(model);
        // Children are only declared here; createChild builds each one when it is first requested.
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_CAPACITY_FIELD, CCTextField.class);
        registerChild(CHILD_CAPACITY_MENU, CCDropDownMenu.class);
        registerChild(CHILD_RESILVER_MENU, CCDropDownMenu.class);
        registerChild(CHILD_RESILVER_INLINEHELP, CCStaticTextField.class);
        registerChild(CHILD_CAPACITYCHECKPROMPT, CCHiddenField.class);
    }

    /**
     * Reads the ProcessedCapacityPage flag before checking the name, so creating any child needs
     * that model value to be present; the string true, in any letter case, marks a redisplay.
     */
    protected View createChild(String name) {
        boolean reDisplay = false;

        Model model = getDefaultModel();

        String processedPage =
            (String)model.getValue("ProcessedCapacityPage");
        if (processedPage.equalsIgnoreCase("true")) {
            reDisplay = true;
        }

        if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;
        } else if (name.equals(CHILD_CAPACITY_FIELD)) {
            // text field for capacity
            CCTextField child = new CCTextField(this, name, null);
            // Accepts at most 20 characters, shown in a box 30 characters wide.
            child.setMaxLength(20);
            child.setSize(30);
            return child;
        } else if (name.equals(CHILD_CAPACITY_MENU)) {
            // menu of capacity units in Mb, Gb, etc.
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            child.setOptions(createCapacityOptionList());
            // On a redisplay the unit stored in the model under the menu's own child name is
            // restored, so the user sees the unit chosen on the earlier pass.
            if (reDisplay) {
                child.setValue((String)model.getValue(CHILD_CAPACITY_MENU));
            } else {
                child.setValue("GB");
            }
            return child;
        } else if (name.equals(CHILD_CAPACITYCHECKPROMPT)) {  // hidden field holding the capacity check prompt
            // The prompt text is resolved from the resource bundle when the field is created and
            // becomes the field's initial value.
            CCHiddenField child =
                new CCHiddenField(this, name,
                        UIUtil.getBUIString(
                            "se6x20ui.wizards.volume.NewVolumeCapacityPage." +
                            "CapacityCheckPrompt"));
            return child;
        } else if (name.equals(CHILD_RESILVER_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // The rate options come from the instance array, and the medium value 128 is always
            // preselected, even on a redisplay, unlike the capacity unit.
            child.setOptions(new OptionList(resilverOptions));
            child.setValue(RESILVER_MED);
            return child;
        } else if (name.equals(CHILD_RESILVER_INLINEHELP)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            return child;
        } else {
            // Any name not registered in registerChildren ends here.
            throw new IllegalArgumentException(
                "NewVolumeCapacityMirrorPage : Invalid child name [" +
                name + "]");
        }
    }

    public String getPageletUrl() {
        return "/jsp/wizards/volume/NewVolumeCapacityMirrorPage.jsp";
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        // Adds nothing beyond the base display behaviour.
        super.beginDisplay(event);
    }

    /**
     * Creates the capacity unit options for the drop-down menu.
     */
    private OptionList createCapacityOptionList() {
        // Wraps the capacityOptions array in a new OptionList on each call.
        OptionList optionList = new OptionList(capacityOptions);
        return optionList;
    }
}
