/*
 * Shows the second page of the volume wizard, which collects a volume name, a description and a
 * stripe-all choice. Besides the visible inputs it registers hidden fields carrying localized
 * prompt strings and two regular-expression patterns for the page markup to read; this class
 * itself never applies the patterns. The name pattern ends in +, so an empty name fails it, while
 * the description pattern ends in * and includes a space, so an empty description or one with
 * spaces matches. As in the other pages, the constructor sets the model and registers children,
 * and createChild builds each one by name.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * Wizard page view; its child names are public so other wizard code can refer to the same fields.
 */
public class CreateVolumePage2View
        extends RequestHandlingViewBase
        implements CCWizardPage {

    //--------------------------------------------------------------------------
    //--------------------------- CONSTANTS ------------------------------------
    //

    // Viewbean name
    public static final String PAGE_NAME = "CreateVolumePage2View";

    // Children names
    public static final String
        CHILD_LABEL                   = "Label",
        CHILD_NAME_FIELD              = "VolNameField",
        CHILD_DESC_FIELD              = "VolDescField",
        NO_NAME_CHECK_PROMPT          = "NoNamePrompt",
        NAME_CHECK_PROMPT             = "NameCheckPrompt",
        DESCRIPTION_CHECK_PROMPT      = "DescCheckPrompt",
        NAME_VALIDATION               = "NameValidation",
        DESCRIPTION_VALIDATION        = "DescriptionValidation",
        CHILD_STRIPEALL_CBOX          = "StripeAllCheckBox",
        CHILD_STRIPEALL_TEXT          = "StripeAllText",
	STRIPE_ALL_ALERT              = "StripeAllAlert";


    //--------------------------------------------------------------------------
    //---------------------------- PUBLIC METHODS ------------------------------
    //

    /**
     *  CONSTRUCTION
     */
    public CreateVolumePage2View (View parent, Model model) {
	this(parent, model, PAGE_NAME);
    }


    /**
     * The model set here becomes the default model for the page's children, and the call to
     * registerChildren must come after super so the view exists.
     */
    public CreateVolumePage2View (View parent, Model model, String name) {
	super(parent, name);
	setDefaultModel(model);
	registerChildren();
    }


    /**
     *  REGISTER CHILDREN
     */
    protected void registerChildren () {
	registerChild(CHILD_LABEL, CCLabel.class);
	registerChild(CHILD_NAME_FIELD, CCTextField.class);
	registerChild(CHILD_DESC_FIELD, CCTextField.class);
	registerChild(NO_NAME_CHECK_PROMPT, CCHiddenField.class);
	registerChild(NAME_CHECK_PROMPT, CCHiddenField.class);
	registerChild(DESCRIPTION_CHECK_PROMPT, CCHiddenField.class);
	registerChild(NAME_VALIDATION, CCHiddenField.class);
	registerChild(DESCRIPTION_VALIDATION, CCHiddenField.class);
	registerChild(CHILD_STRIPEALL_CBOX, CCCheckBox.class);
	registerChild(CHILD_STRIPEALL_TEXT, CCStaticTextField.class);
	registerChild(STRIPE_ALL_ALERT, CCHiddenField.class);
    }


    /**
     *  CREATE CHILD
     */
    protected
        View createChild (String name) {
	
	if (name.equals(CHILD_LABEL)) {
	    CCLabel child = new CCLabel(this, name, null);
	    return child;

	} else if (name.equals(CHILD_NAME_FIELD)) {
	    CCTextField child = new CCTextField(this, name, null);
	    // Caps the volume name at 16 characters, with a box 30 characters wide.
	    child.setMaxLength(16);
	    child.setSize(30);
	    return child;

	} else if (name.equals(CHILD_DESC_FIELD)) {
	    CCTextField child = new CCTextField(this, name, null);
            // Caps the description at 64 characters, with a box 80 characters wide.
            child.setMaxLength(64);
            child.setSize(80);
	    return child;

	} else if (name.equals(NO_NAME_CHECK_PROMPT) ||
	           name.equals(DESCRIPTION_CHECK_PROMPT) ||
	           name.equals(NAME_CHECK_PROMPT)) {
	    // The resource key is the fixed prefix plus the child name, so NAME_CHECK_PROMPT reads
	    // "se6x20ui.wizards.volume.CreateVolumePage2.NameCheckPrompt"; a prompt added to this
	    // branch needs a resource key spelled like its child name.
	    return new CCHiddenField(this, name,
        	    UIUtil.getBUIString("se6x20ui.wizards.volume.CreateVolumePage2." + name));

	} else if (name.equals(NAME_VALIDATION)) {
	    // Regular expression allows only letters,numbers, underscore, dash
	    return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
	} else if (name.equals(DESCRIPTION_VALIDATION)) {
	    // Regular expression allows only letters,numbers, underscore, dash and some special characters
	    return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
	} else if (name.equals(CHILD_STRIPEALL_CBOX)) {
            // The checkbox submits "true" when checked and "false" otherwise, and the final false
            // argument gives its initial state.
            return new CCCheckBox(this, name, "true", "false", false);   

	} else if (name.equals(CHILD_STRIPEALL_TEXT)) {
	    // Created with a null value, so any text it shows must be set elsewhere.
	    return new CCStaticTextField(this, name, null);

	} else if (name.equals(STRIPE_ALL_ALERT)) {
            // Its resource key ends in StripeAllCheckPrompt rather than the child name
            // StripeAllAlert, which is why it cannot share the prompt branch above.
            return new CCHiddenField(this, name,
        	    UIUtil.getBUIString("se6x20ui.wizards.volume.CreateVolumePage2.StripeAllCheckPrompt"));

        } else {
	    // Any name not handled above is rejected, so registerChildren and createChild must list
	    // the same names.
	    throw new IllegalArgumentException(
	        "CreateVolumePage2View : Invalid child name [" + name + "]");
	}
    }


    /**
     * Return the URL to the JSP.
     */
    public String getPageletUrl() {
    	return "/jsp/wizards/volume/CreateVolumePage2.jsp";
    }


    /**
     *  BEGINDISPLAY
     */
    public void beginDisplay (DisplayEvent event)
                throws ModelControlException {

	// Adds nothing beyond the superclass display, so every field shows its creation-time default.
	super.beginDisplay(event);
    }

}
