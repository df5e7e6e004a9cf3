/*
 * Builds the controls for one page of a wizard that creates a replication set: drop-down menus for
 * role, mode and priority, three check boxes and several static text fields. The constructors
 * store the wizard model and register each child name with its control class. createChild then
 * builds a control for a given name, using the model's Role, Mode and Priority values to preselect
 * the drop-downs, or a fixed default when a value is null. getPageletUrl names the JSP that lays
 * the controls out.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

public class CreateRepSetPage3View extends RequestHandlingViewBase implements CCWizardPage  {


    //pagelet/page
    public static final String PAGE_NAME  = "CreateRepSetPage3View";

    // Child Views
    public static final String CHILD_LABEL				= "Label";
    /**
     * Each name here is registered in registerChildren and handled in createChild; a registered
     * name that createChild does not handle ends in its IllegalArgumentException.
     */
    public static final String CHILD_ROLE_MENU 				= "RoleValue";
    public static final String CHILD_MODE_MENU 				= "ModeValue";
    public static final String CHILD_PRIORITY_MENU 			= "PriorityValue";
    public static final String CHILD_PRIORITY_INLINEHELP	= "PriorityInlineHelp";
    public static final String CHILD_SNAPBEFORESYNC_CBOX 	= "SnapBeforeSyncValue";
    public static final String CHILD_SNAPBEFORESYNC_TEXT 	= "SnapBeforeSyncText";
    public static final String CHILD_SNAPWITHPRIMARY_CBOX 	= "SnapWithPrimaryValue";
    public static final String CHILD_SNAPWITHPRIMARY_TEXT	= "SnapWithPrimaryText";
    public static final String CHILD_AUTOSYNC_CBOX 			= "AutoSyncValue";
    public static final String CHILD_AUTOSYNC_TEXT 			= "AutoSyncText";
    public static final String CHILD_AUTOSYNC_INLINEHELP	= "AutoSyncInlineHelp";
    public static final String CHILD_SECSNAP_INLINEHELP		= "SecSnapInlineHelp";

    // Drop down menu
    public static final String ROLE_PRIMARY  = String.valueOf(1);
    public static final String ROLE_SECONDARY  = String.valueOf(2);

    /**
     * The option labels are resource keys, and the second argument is the value the menu submits.
     */
    private CCOption[] roleOptions = {
        new CCOption("se6x20ui.replication.role.Primary", ROLE_PRIMARY),
        new CCOption("se6x20ui.replication.role.Secondary", ROLE_SECONDARY)
    };

    /**
     * Mode values start at "2"; when the model has no Mode, the menu preselects MODE_SYNC, which
     * is "3".
     */
    public static final String MODE_ASYNC  = String.valueOf(2);
    public static final String MODE_SYNC  = String.valueOf(3);

    private CCOption[] modeOptions = {
        new CCOption("se6x20ui.replication.mode.Asynchronous", MODE_ASYNC),
        new CCOption("se6x20ui.replication.mode.Synchronous", MODE_SYNC)
    };

    /**
     * Smaller numbers mean higher priority here: HIGH is 64 and LOW is 192, and MEDIUM ("128") is
     * the preselected default.
     */
    private static final String PRIORITY_LOW = String.valueOf(192);
    private static final String PRIORITY_MEDIUM = String.valueOf(128);
    private static final String PRIORITY_HIGH = String.valueOf(64);

    private CCOption[] replicationPriorityOptions = {
    		new CCOption("se6920ui.reports.repSets.priority.192", PRIORITY_LOW),
    		new CCOption("se6920ui.reports.repSets.priority.128", PRIORITY_MEDIUM),
    		new CCOption("se6920ui.reports.repSets.priority.64", PRIORITY_HIGH)
    };



    /**
     * Uses PAGE_NAME as the view name.
     */
    public CreateRepSetPage3View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    public CreateRepSetPage3View(View parent, Model model, String name) {
        super(parent, name);
        // The model is set before any child exists, because createChild reads Role, Mode and
        // Priority from it.
        setDefaultModel(model);
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_ROLE_MENU, CCDropDownMenu.class);
        registerChild(CHILD_MODE_MENU, CCDropDownMenu.class);
        registerChild(CHILD_PRIORITY_MENU, CCDropDownMenu.class);
        registerChild(CHILD_PRIORITY_INLINEHELP, CCStaticTextField.class);
        registerChild(CHILD_SNAPBEFORESYNC_CBOX, CCCheckBox.class);
        registerChild(CHILD_SNAPBEFORESYNC_TEXT, CCStaticTextField.class);
        registerChild(CHILD_SNAPWITHPRIMARY_CBOX, CCCheckBox.class);
        registerChild(CHILD_SNAPWITHPRIMARY_TEXT, CCStaticTextField.class);
        registerChild(CHILD_AUTOSYNC_CBOX, CCCheckBox.class);
        registerChild(CHILD_AUTOSYNC_TEXT, CCStaticTextField.class);
        registerChild(CHILD_AUTOSYNC_INLINEHELP, CCStaticTextField.class);
        registerChild(CHILD_SECSNAP_INLINEHELP, CCStaticTextField.class);
    }

    /**
     * Reads all three model values on every call, even for children that do not use them, so the
     * default model must be non-null for any child to be created.
     */
    protected View createChild(String name) {

        Model wizardModel = getDefaultModel();
        String role = (String) wizardModel.getValue("Role");
        String mode = (String) wizardModel.getValue("Mode");
        String priority = (String) wizardModel.getValue("Priority");

        if(name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this,name, null);
            return child;

        } else if (name.equals(CHILD_ROLE_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            child.setOptions(new OptionList(roleOptions));
            // A stored role such as "2" from an earlier pass through the wizard preselects
            // Secondary; a null role preselects Primary.
            if(role != null) {
                child.setValue(role);
            } else {
                child.setValue(ROLE_PRIMARY);
            }
            return child;

        } else if (name.equals(CHILD_MODE_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            child.setOptions(new OptionList(modeOptions));
			// A null Mode preselects Synchronous, and any stored value is used as it stands.
			if(mode != null) {
				child.setValue(mode);
			} else {
				child.setValue(MODE_SYNC);
			}
            return child;

        } else if (name.equals(CHILD_PRIORITY_MENU)) {
			CCDropDownMenu child = new CCDropDownMenu(this, name, null);
			child.setOptions(new OptionList(replicationPriorityOptions));
			// A null Priority gives MEDIUM ("128"); a stored value such as "64" preselects HIGH.
			if(priority != null) {
				child.setValue(priority);
			} else {
				child.setValue(PRIORITY_MEDIUM);
			}
			return child;

        } else if (name.equals(CHILD_SNAPWITHPRIMARY_CBOX)
                   ||	 name.equals(CHILD_AUTOSYNC_CBOX)) {
            // Both check boxes submit "true" when checked and "false" otherwise, and they start
            // unchecked.
            return new CCCheckBox(this, name, "true", "false", false);
                   
        } else if (name.equals(CHILD_SNAPBEFORESYNC_CBOX)) {
            // The SnapBeforeSync option is the only one that is checked by default
            return new CCCheckBox(this, name, "true", "false", true);
        } else if (name.equals(CHILD_SNAPBEFORESYNC_TEXT)
                   || name.equals(CHILD_SNAPWITHPRIMARY_TEXT)
                   || name.equals(CHILD_AUTOSYNC_TEXT)
                   || name.equals(CHILD_SECSNAP_INLINEHELP)
                   || name.equals(CHILD_PRIORITY_INLINEHELP)
                   || name.equals(CHILD_AUTOSYNC_INLINEHELP)) {
            // Static text fields start with no value of their own.
            CCStaticTextField child = new CCStaticTextField(this,name, null);
            return child;

        }		    else {
            // Any other name, including a misspelled one, fails here with the name in the message.
            throw new IllegalArgumentException(
                    "CreateRepSetPage3View : Invalid child name ["
                    + name
                    +"]");
        }
    }

    public String getPageletUrl() {
        // Path of the JSP that renders this page's controls.
        return "/jsp/wizards/replication/CreateRepSetPage3.jsp";
    }

    ////////////////////////////////////////////////////////////////////////////
    // Model management methods
    ////////////////////////////////////////////////////////////////////////////
    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
        // Only delegates to the base class, so no model values are loaded here.
        super.beginDisplay(event);
    }
}
