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
 * First page of the add external storage wizard
 *
 *
 */
public class AddExtStoragePage1View extends RequestHandlingViewBase implements CCWizardPage {

    /**
     * Page name
     */
    public static final String PAGE_NAME = "AddExtStoragePage1View";

    /*
     * Radio button for selecting config options
     */
    protected static final String CHILD_CONFIG_RADIO = "ConfigRadioButton";

    /**
     * config options for radio button.
     */
    private static OptionList configRadioButtonOptions = new OptionList(
	    new String[] { "se6x20ui.wizards.pool.AddExternalStoragePage1.yesoption",
                "se6x20ui.wizards.pool.AddExternalStoragePage1.nooption" },
            new String[] { "1", "2" });

    /**
     * Creates a new <code>PageView</code> instance.
     *
     * @param parent a <code>View</code> that is the parent of this page.
     * @param model a <code>Model</code> working with this page.
     */
    public AddExtStoragePage1View(View parent, Model model) {
        // The default name is PAGE_NAME, which is the name the wizard uses for this page.
        this(parent, model, PAGE_NAME);
    }

    /**
     * Creates a new <code>PageView</code> instance with a given name.
     *
     * @param parent a <code>View</code> that is the parent of this page.
     * @param model a <code>Model</code> working with this page.
     * @param name a <code>String</code> with this page name.
     */
    public AddExtStoragePage1View(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        // Children must be registered after the default model is set, because createChild reads
        // the model.
        registerChildren();
    }

    //--Wizard_Page_Interface_Start-------------------------------------------
    /**
     * Register child views.
     */
    protected void registerChildren() {
        registerChild(CHILD_CONFIG_RADIO, CCRadioButton.class);
    }

    /**
     * Every child creation first makes sure the model holds "ConfigSelection", storing "1" when it
     * is null, so the selection is seeded even when the name is not the radio button.
     */
    protected View createChild(String name) {
        Model model = getDefaultModel();
	String radiooption = (String)model.getValue("ConfigSelection");
	if (null == radiooption) {
	    // default to the first option
	    radiooption = "1";
	    model.setValue("ConfigSelection", radiooption);
        }
        if (name.equals(CHILD_CONFIG_RADIO)) {
            CCRadioButton child = new CCRadioButton(this, name, null);
	    // The option list is static and shared by every instance of this page; its labels are
	    // resource keys paired with the values "1" and "2".
	    child.setOptions(configRadioButtonOptions);
	    // The button is preset to "1" only when the stored selection is "1"; any other stored
	    // value leaves the button without a value here.
	    if ("1".equals(radiooption)) {
		    child.setValue("1");
	    }
	    return child;
        } else {
            // Only the radio button is a known child; any other name is rejected with an
            // exception.
            throw new IllegalArgumentException("AddExtStoragePage1View : Invalid child name ["
                                               + name + "]");
        }
	
    }

    /**
     * Wizard Page Pagelet URL
     */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddExtStoragePage1.jsp";
    }

    /**
     * Begin display event handler.
     * @param event JATO Display Event
     * @throws ModelControlException if model is uninitializied
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        // Call superclass beginDisplay first.
        super.beginDisplay(event);
    }
}
