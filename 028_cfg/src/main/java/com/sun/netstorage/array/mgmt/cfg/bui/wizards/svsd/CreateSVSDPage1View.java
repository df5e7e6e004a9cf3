/*
 * Defines the first page of the Create Storage Domain wizard, where the user enters the new
 * domain's name and description. The constructor registers each child name with its class, and
 * createChild later builds the matching component for a given name. Alongside the two text fields,
 * the page holds hidden fields carrying localized prompt strings and regular-expression patterns
 * for the rendered page. CreateSVSDImpl.finishStep reads the wizard model under CHILD_NAME_FIELD
 * and CHILD_DESC_FIELD to get the values it creates the domain with.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 *
 * This class represents the first wizard page, where the name and
 * description of the new storage domain are entered.
 *
 */
public class CreateSVSDPage1View extends RequestHandlingViewBase implements CCWizardPage {
    public static final String PAGE_NAME = "CreateSVSDPage1View";

    private static final String CHILD_LABEL        = "Label";
    /**
     * Public so that CreateSVSDImpl can read the entered name and description from the wizard
     * model under these same keys.
     */
    public static final String CHILD_NAME_FIELD   = "SVSDNameField";
    public static final String CHILD_DESC_FIELD   = "SVSDDescField";

    /**
     * Hidden children: the three prompts hold localized text, and the two validation children hold
     * pattern strings.
     */
    public static final String NO_NAME_PROMPT        = "NoNamePrompt";
    public static final String NAME_CHECK_PROMPT     = "NameCheckPrompt";
    public static final String DESCRIPTION_CHECK_PROMPT     = "DescCheckPrompt";
    public static final String NAME_VALIDATION = "NameValidation";
    public static final String DESCRIPTION_VALIDATION = "DescriptionValidation";

    /**
     * Creates the page with its default name.
     */
    public CreateSVSDPage1View(View parent, com.iplanet.jato.model.Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * The default model is set before registerChildren runs, so every child registered here
     * belongs to the model passed in.
     */
    public CreateSVSDPage1View(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }


    protected void registerChildren() {
        // Each child class is loaded only on first use and then cached in a static field. Later
        // registrations, including those from other instances, reuse the cached class instead of
        // loading it again.
        registerChild(CHILD_LABEL, (labelClass != null) ? labelClass :
                     (labelClass = loadClass("com.sun.web.ui.view.html.CCLabel")));

        registerChild(CHILD_NAME_FIELD, (textFieldClass != null) ? textFieldClass :
                     (textFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField")));

        registerChild(CHILD_DESC_FIELD, (textFieldClass != null) ? textFieldClass :
                     (textFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField")));

        registerChild(NO_NAME_PROMPT, (hiddenFieldClass != null) ? hiddenFieldClass :
                     (hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")));

        registerChild(NAME_CHECK_PROMPT, (hiddenFieldClass != null) ? hiddenFieldClass :
                     (hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")));

        registerChild(DESCRIPTION_CHECK_PROMPT, (hiddenFieldClass!= null) ? hiddenFieldClass :
                     (hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")));

        registerChild(NAME_VALIDATION, (hiddenFieldClass != null) ? hiddenFieldClass :
                     (hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")));

        registerChild(DESCRIPTION_VALIDATION, (hiddenFieldClass!= null) ? hiddenFieldClass :
                     (hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")));
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_LABEL)) {
            CCLabel label = new CCLabel(this, name, null);
            return label;
        }

        if (name.equals(CHILD_NAME_FIELD)) {
            CCTextField textField = new CCTextField(this, name, null);
            // The name accepts at most 16 characters and is shown 30 columns wide. The description
            // below accepts 64 characters and is 80 columns wide.
            textField.setMaxLength(16);
            textField.setSize(30);
            return textField;
        }

        if (name.equals(CHILD_DESC_FIELD)) {
            CCTextField textField = new CCTextField(this, name, null);
            textField.setMaxLength(64);
            textField.setSize(80);
            return textField;
        }

        if (name.equals(NO_NAME_PROMPT)) {
            return new CCHiddenField(
                this,
                name,
                UIUtil.getBUIString("se6x20ui.wizards.svsd.createSVSDPage1.NoNamePrompt")
            );
        }

        // The resource key is the shared prefix plus the child name. For example,
        // NAME_CHECK_PROMPT resolves "se6x20ui.wizards.svsd.createSVSDPage1.NameCheckPrompt".
        if (name.equals(DESCRIPTION_CHECK_PROMPT) ||
            name.equals(NAME_CHECK_PROMPT)) {
            return new CCHiddenField(
                this,
                name,
                UIUtil.getBUIString("se6x20ui.wizards.svsd.createSVSDPage1." + name)
            );
        }

        // validation patterns used by the page
        if (name.equals(NAME_VALIDATION)) {
            // One or more letters, digits, underscores or hyphens. "sd_01-a" matches this pattern,
            // while "sd 1" and an empty string do not.
            return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
        }

        if (name.equals(DESCRIPTION_VALIDATION)) {
            // Ends in "*", so an empty description matches. Spaces and the listed punctuation are
            // also allowed.
            return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
        }

        // Any name not registered above ends here, so a new child needs both a registerChild call
        // and a branch in this method.
        throw new IllegalArgumentException("WizardPage1View : Invalid child name [" + name + "]");
    }

    public String getPageletUrl() {
        return "/jsp/wizards/svsd/CreateSVSDPage1.jsp";
    }

    /**
     * beginDisplay
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
    }


    // cached child view classes
    static Class labelClass;
    static Class textFieldClass;
    static Class hiddenFieldClass;

    // a reflection utility
    static Class loadClass(String className) {
        try {
            // Turns the checked ClassNotFoundException into an Error, so callers in
            // registerChildren need no throws clause.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
