package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * This is an objectized representation of the WizardPage from a JSP Page(.html)
 * using the tag library. This page represents the 1st page of the
 * Add External Storage Wizard.
 *
 */
public class AddExtStoragePage1View
    extends RequestHandlingViewBase
    implements CCWizardPage {
    public static final String PAGE_NAME =
        "AddExtStoragePage1View";

    // configuration radio button names
    protected static final String CHILD_CONFIG_RADIO_CREATE_VLV =
        "ConfigRadioButtonCreateVLV";
    protected static final String CHILD_CONFIG_RADIO_ADD_AS_RAW =
        "ConfigRadioButtonAddAsRawStorage";

    // radio button option values
    private static OptionList radioButtonOptionsCreateVLV =
        new OptionList(new String[]{"Yes, create legacy volume(s)"},
            new String[]{"1"});
    /**
     * The value "2" matches CONFIG_RAW in AddExtStorageImpl.
     */
    private static OptionList radioButtonOptionsAddAsRaw =
        new OptionList(new String[]{"No, add to storage pool as raw storage"},
            new String[]{"2"});

    /**
     * Constructor for this page.
     */
    public AddExtStoragePage1View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor for this page.
     */
    public AddExtStoragePage1View(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * Register the child views with the view.
     */
    protected void registerChildren() {
        // Both radio buttons share one cached Class, loaded on the first registration.
        registerChild(CHILD_CONFIG_RADIO_CREATE_VLV,
            (radioButtonClass == null ?
            radioButtonClass =
            loadClass("com.sun." +
			"web.ui.view.html.CCRadioButton") :
            radioButtonClass));
        registerChild(CHILD_CONFIG_RADIO_ADD_AS_RAW,
            (radioButtonClass == null ?
            radioButtonClass =
            loadClass("com.sun." +
			"web.ui.view.html.CCRadioButton") :
            radioButtonClass));
    }

    /** Creates the view objects used in this page */
    protected View createChild(String name) {
        Model wizardModel = getDefaultModel();

        // A missing selection is stored back as "1", so later reads find the same default.
        String configSelection =
            (String)wizardModel.getValue("ConfigSelection");
        if (null == configSelection) {
            // Default to the first option
            configSelection = "1";
            wizardModel.setValue("ConfigSelection",
                configSelection);
        }

        if (name.equals(CHILD_CONFIG_RADIO_CREATE_VLV)) {
            CCRadioButton child = new CCRadioButton(this, name, null);
            child.setOptions(radioButtonOptionsCreateVLV);
            // Each button is a separate control; only the button whose value matches the stored
            // selection is pre-set, so exactly one appears chosen.
            if ("1".equals(configSelection)) {
                child.setValue("1");
            }
            return child;
        } else if (name.equals(CHILD_CONFIG_RADIO_ADD_AS_RAW)) {
            CCRadioButton child = new CCRadioButton(this, name, null);
            child.setOptions(radioButtonOptionsAddAsRaw);
            if ("2".equals(configSelection)) {
                child.setValue("2");
            }
            return child;
        } else {
            // Only the two registered radio buttons are valid children of this page.
            throw new IllegalArgumentException("AddExtStoragePage1View : Invalid child name [" + name + "]");
        }
    }

    /**
     * This method returns the pagelet URL that will be used
     * by the wizard framework.
     */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddExtStoragePage1.jsp";
    }

    /**
     * Called before the page is displayed.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);
    }

    static Class radioButtonClass; // Radio Button
    //
    // Utility methods here.
    //
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class becomes an Error rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
