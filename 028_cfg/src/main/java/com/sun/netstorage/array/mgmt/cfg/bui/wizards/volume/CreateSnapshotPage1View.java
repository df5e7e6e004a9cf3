/*
 * Builds the first page of a snapshot-creation wizard as a JATO view. The constructor sets the
 * default model and registers eight children by name and type, and createChild builds each child
 * from its name when it is asked for. Two text fields take the snapshot name and description with
 * length limits, while hidden fields carry prompt strings fetched through UIUtil.getBUIString and
 * the regular expressions the two inputs are meant to match.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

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
 * First page of the create snapshot wizard, holding the snapshot name
 * and description fields.
 */
public class CreateSnapshotPage1View
    extends RequestHandlingViewBase
    implements CCWizardPage {
    /**
     * Default view name, used by the two-argument constructor.
     */
    public static final String PAGE_NAME = "CreateSnapshotPage1View";

    private static final String CHILD_LABEL = "Label";

    private static final String CHILD_SNAPSHOTNAME_FIELD = "SnapshotNameField";

    private static final String CHILD_SNAPSHOTDESC_FIELD = "SnapshotDescField";

    private static final String CHILD_SNAPSHOTNAMEPROMPT
        = "SnapshotNamePrompt";

    public static final String NAME_CHECK_PROMPT = "NameCheckPrompt";

    public static final String DESCRIPTION_CHECK_PROMPT = "DescCheckPrompt";

    public static final String NAME_VALIDATION = "NameValidation";

    public static final String DESCRIPTION_VALIDATION = "DescriptionValidation";

    /**
     * Constructor function.
     * @param parent Parent view.
     * @param model Default model.
     */
    public CreateSnapshotPage1View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor function with name parameter
     * @param parent Parent view.
     * @param model Default model.
     * @param name View name.
     */
    public CreateSnapshotPage1View(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        // Runs after the model is set; every name registered here needs a matching branch in
        // createChild.
        registerChildren();
    }

    /**
     * Register views childs.
     */
    protected void registerChildren() {
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_SNAPSHOTNAME_FIELD, CCTextField.class);
        registerChild(CHILD_SNAPSHOTDESC_FIELD, CCTextField.class);
        registerChild(CHILD_SNAPSHOTNAMEPROMPT, CCHiddenField.class);
        registerChild(NAME_CHECK_PROMPT, CCHiddenField.class);
        registerChild(DESCRIPTION_CHECK_PROMPT, CCHiddenField.class);
        registerChild(NAME_VALIDATION, CCHiddenField.class);
        registerChild(DESCRIPTION_VALIDATION, CCHiddenField.class);
    }

    /**
     * Create child for the view.
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;
        }
        else if (name.equals(CHILD_SNAPSHOTNAME_FIELD)) {
            CCTextField child = new CCTextField(this, name, null);
            // Accepts at most 16 characters in a box 30 characters wide; the description field
            // below allows 64 in a box 80 wide.
            child.setMaxLength(16);
            child.setSize(30);
            return child;
        }
        else if (name.equals(CHILD_SNAPSHOTDESC_FIELD)) {
            CCTextField child = new CCTextField(this, name, null);
            child.setMaxLength(64);
            child.setSize(80);
            return child;
        }
        else if (name.equals(CHILD_SNAPSHOTNAMEPROMPT)) {
            // The prompt text is read from the string key at construction time, so the hidden
            // field carries the resolved text rather than the key.
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6x20ui.wizards.volume.CreateSnapshotPage1." +
                    "SnapshotNamePrompt"));
        }
        else if (name.equals (DESCRIPTION_CHECK_PROMPT) ||
                 name.equals (NAME_CHECK_PROMPT)) {
            // Both check prompts share one branch: the key is the fixed prefix plus the child
            // name, e.g. NAME_CHECK_PROMPT gives a key ending in ".NameCheckPrompt".
            return new CCHiddenField (this, name, UIUtil.getBUIString(
                "se6x20ui.wizards.volume.CreateSnapshotPage1." + name));
        }
        else if (name.equals (NAME_VALIDATION)) {
            // Name pattern needs one or more letters, digits, underscores or hyphens, so "snap_01"
            // matches while "snap 01" or an empty name does not.
            return new CCHiddenField (this, name,
                "[A-Za-z0-9\\_\\-]+");
        }
        else if (name.equals (DESCRIPTION_VALIDATION)){
            // Description pattern ends in * so an empty description matches; it also admits spaces
            // and the listed punctuation, so "Daily (v2), 50%" matches but "a/b" does not.
            return new CCHiddenField (this, name,
                "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
        }
        else {
            // Reached for any name not handled above, so a child registered without a branch fails
            // here when it is created.
            throw new IllegalArgumentException(
                "CreateSnapshotPage1View : Invalid child name [" + name + "]");
        }
    }

    /**
     * Returns pagelet URL
     */
    public String getPageletUrl() {
        return "/jsp/wizards/volume/CreateSnapshotPage1.jsp";
    }

    public void beginDisplay(final DisplayEvent event)  throws
                                                        ModelControlException {
        // Adds nothing to the superclass display handling; the children's initial values come from
        // createChild.
        super.beginDisplay(event);
    }
}
