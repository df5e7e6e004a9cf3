/*
 * Builds the pool name page of the Create Pool wizard. It declares a label, two text fields for
 * the pool name and description, four hidden fields holding localized prompts, and two hidden
 * fields holding regular expressions. createChild sets the input limits on the text fields and
 * puts the prompt strings and patterns into the hidden fields' values for the page to use. The
 * class has no display or validation logic of its own.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * CreatePoolPage2View is the view class for the name page of the
 * Create Pool wizard.
 */
public class CreatePoolPage2View extends RequestHandlingViewBase
    implements CCWizardPage {

    //--------------------------------------------------------------------------
    // Constants

    public static final String PAGE_NAME            = "CreatePoolPage2View";

    /**
     * Private, so only this class refers to the label by name.
     */
    private static final String CHILD_LABEL         = "Label";

    /**
     * Package-private, so other classes in this wizard package can refer to the name and
     * description fields.
     */
    static final String CHILD_POOLNAME_FIELD = "PoolNameField";
    static final String CHILD_POOLDESC_FIELD = "PoolDescField";

    /**
     * The names of the four prompt fields also serve as suffixes of their resource keys in
     * createChild, so renaming one changes the key that is looked up.
     */
    public static final String NO_NAME_CHECK_PROMPT = "NoNamePrompt";
    public static final String NAME_CHECK_PROMPT    = "NameCheckPrompt";
    public static final String DESCRIPTION_CHECK_PROMPT = "DescCheckPrompt";
    public static final String DEFAULT_NAME_CHECK_PROMPT = "DefaultNameCheckPrompt";
    /**
     * The value is the regex [A-Za-z0-9\_\-]+, meaning one or more letters, digits, underscores or
     * hyphens; the doubled backslashes are Java string escapes.
     */
    public static final String NAME_VALIDATION  = "NameValidation";
    /**
     * The description pattern ends in * rather than +, so an empty description matches, and it
     * also allows spaces and a set of punctuation marks.
     */
    public static final String DESCRIPTION_VALIDATION  = "DescriptionValidation";

    //--------------------------------------------------------------------------
    // Constructors

    public CreatePoolPage2View(View parent, Model model) {
        this (parent, model, PAGE_NAME);
    }

    public CreatePoolPage2View(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    //--------------------------------------------------------------------------
    // Child Views


    protected void registerChildren() {
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_POOLNAME_FIELD, CCTextField.class);
        registerChild(CHILD_POOLDESC_FIELD, CCTextField.class);
	registerChild(NO_NAME_CHECK_PROMPT, CCHiddenField.class);
	registerChild(NAME_CHECK_PROMPT, CCHiddenField.class);
	registerChild(DESCRIPTION_CHECK_PROMPT, CCHiddenField.class);
	registerChild(DEFAULT_NAME_CHECK_PROMPT, CCHiddenField.class);
	registerChild(NAME_VALIDATION, CCHiddenField.class);
	registerChild(DESCRIPTION_VALIDATION, CCHiddenField.class);
    }

    protected View createChild(String name) {

        if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;
        }
        else if (name.equals(CHILD_POOLNAME_FIELD)) {
            // Takes at most 16 characters, shown 30 columns wide.
            CCTextField child = new CCTextField(this, name, null);
	    child.setMaxLength(16);
	    child.setSize(30);
            return child;
        }
        else if (name.equals(CHILD_POOLDESC_FIELD)) {
            // Takes at most 64 characters, shown 80 columns wide.
            CCTextField child = new CCTextField(this, name, null);
	    child.setMaxLength(64);
	    child.setSize(80);
            return child;
        }
	else if (name.equals(NO_NAME_CHECK_PROMPT) ||
		 name.equals(DESCRIPTION_CHECK_PROMPT) ||
		 name.equals(NAME_CHECK_PROMPT) ||
		 name.equals(DEFAULT_NAME_CHECK_PROMPT)) {

	    // Builds the key by appending the child name; for example, NAME_CHECK_PROMPT looks up
	    // se6x20ui.wizards.pool.CreatePoolPage2.NameCheckPrompt.
	    return new CCHiddenField(this,
			name,
			UIUtil.getBUIString("se6x20ui.wizards.pool.CreatePoolPage2." + name));
	} else if (name.equals(NAME_VALIDATION)) {
	    // Characters allowed in a pool name
	    return new CCHiddenField(this,
			name,
			"[A-Za-z0-9\\_\\-]+");
	} else if (name.equals(DESCRIPTION_VALIDATION)) {
	    // Characters allowed in a pool description
	    return new CCHiddenField(this,
			name,
			"[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
	} else {
            // Reached for any name that registerChildren did not declare.
            throw new IllegalArgumentException(
                "CreatePoolPage2View : Invalid child name [" + name + "]" );
        }
    }

    //--------------------------------------------------------------------------
    // Page lifecycle methods

    public String getPageletUrl() {
        return "/jsp/wizards/pool/CreatePoolPage2.jsp";
    }

}
