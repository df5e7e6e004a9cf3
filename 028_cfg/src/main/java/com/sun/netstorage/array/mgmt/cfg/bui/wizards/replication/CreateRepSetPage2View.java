/*
 * Builds the second page of a wizard that creates a replication set, where the user picks no
 * replication group, an existing group from a drop-down, or a new group with a name and
 * description. Children are made lazily by createChild, which reads the model's "RepGroupDecision"
 * value to decide which of three radio buttons starts selected. Building the drop-down asks the
 * replication services manager for groups available to the wizard's source volume, and as a side
 * effect sets bDisableSelect, which beginDisplay then reads to disable the select option. Hidden
 * fields carry prompt strings and regular expressions to the page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A wizard page: getPageletUrl names the JSP that renders it, and its children are bound to the
 * wizard's default model.
 */
public class CreateRepSetPage2View
	extends RequestHandlingViewBase
	implements CCWizardPage
{

	////////////////////////////////////////////////////////////////////////////
	// Instance variables
	////////////////////////////////////////////////////////////////////////////

	/***
	 * VIEW UI CONSTANTS
	 */
	public static final String PAGE_NAME = "CreateRepSetPage2View";
	/**
	 * Child names; registerChildren and createChild must use the same strings, and the JSP refers
	 * to children by these names.
	 */
	protected static final String CHILD_LABEL = "Label";
	protected static final String CHILD_REPGRP_RADIO_NOGRP = "NoRepGroup";
	protected static final String CHILD_REPGRP_RADIO_SELGRP = "SelectRepGroup";
	protected static final String CHILD_REPGRP_RADIO_NEWGRP = "CreateRepGroup";
	protected static final String CHILD_REPGRP_NAME_FIELD = "GroupNameField";
	protected static final String CHILD_REPGRP_DESC_FIELD =
        "GroupDescriptionField";
	protected static final String CHILD_SELREPGRP_MENU = "SelGroupNameField";
    public static final String CHILD_BLANKNAME_PROMT = "BlankNamePrompt";
    public static final String CHILD_VALIDNAMEREGEX = "ValidNameRegex";
    public static final String CHILD_VALIDDESCREGEX = "ValidDescRegex";
    public static final String CHILD_INVALIDNAME_PROMT = "InvalidNamePrompt";
    public static final String CHILD_INVALIDDESC = "InvalidDescPrompt";

    /**
     * Group Decision constants
     */
    public static final String REP_GROUP_NONE = "1";
    /**
     * These values are the option values of the three radio buttons, and createChild compares the
     * model's RepGroupDecision value against them to choose the preselected button.
     */
    public static final String REP_GROUP_SELECT = "2";
    public static final String REP_GROUP_CREATE = "3";

    /**
    * Default Group Decision option.
    */
    public static final String REP_GROUP_DEFAULT = REP_GROUP_NONE;

    /**
     * Each list holds one label key and one value, so the three choices are three separate radio
     * buttons with one option each; the lists are static and shared by every page instance.
     */
    private static OptionList radioButtonOptionsNoGroup =
        new OptionList(new String[]{"se6x20ui.wizards.replication.CreateRepSetPage2.NoGroupLabel"}, new String[]{REP_GROUP_NONE});

    private static OptionList radioButtonOptionsSelGroup =
        new OptionList(new String[]{"se6x20ui.wizards.replication.CreateRepSetPage2.SelectGroupLabel"}, new String[]{REP_GROUP_SELECT});

    private static OptionList radioButtonOptionsNewGroup =
        new OptionList(new String[]{"se6x20ui.wizards.replication.CreateRepSetPage2.CreateGroupLabel"}, new String[]{REP_GROUP_CREATE});

	/**
	* Disable "Use Existing Replication Group" option if none available
	*/
	private boolean bDisableSelect;

    ////////////////////////////////////////////////////////////////////////////
    // Constructor functions
    ////////////////////////////////////////////////////////////////////////////
    public CreateRepSetPage2View(View parent, Model model) {
       // Uses PAGE_NAME as the view name.
       this(parent, model, PAGE_NAME);
    }

    public CreateRepSetPage2View(View parent, Model model, String name) {
    	super(parent, name);
    	setDefaultModel(model);
    	// Children must be registered before getChild can create them by name.
    	registerChildren();
    }

	////////////////////////////////////////////////////////////////////////////
	// Child management functions
	////////////////////////////////////////////////////////////////////////////
	protected void registerChildren() {
        // Every name registered here needs a matching branch in createChild, which throws
        // IllegalArgumentException for any name it does not know.
        registerChild(CHILD_REPGRP_RADIO_NOGRP, CCRadioButton.class);
        registerChild(CHILD_REPGRP_RADIO_SELGRP, CCRadioButton.class);
        registerChild(CHILD_REPGRP_RADIO_NEWGRP, CCRadioButton.class);
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_REPGRP_NAME_FIELD, CCTextField.class);
        registerChild(CHILD_REPGRP_DESC_FIELD, CCTextField.class);
        registerChild(CHILD_SELREPGRP_MENU, CCDropDownMenu.class);
        registerChild(CHILD_BLANKNAME_PROMT, CCHiddenField.class);
        registerChild(CHILD_VALIDNAMEREGEX, CCHiddenField.class);
        registerChild(CHILD_VALIDDESCREGEX, CCHiddenField.class);
        registerChild(CHILD_INVALIDNAME_PROMT, CCHiddenField.class);
        registerChild(CHILD_INVALIDDESC, CCHiddenField.class);
    }

    protected View createChild(String name) {

        View newChild = null;

		// Retrieve the model
        Model theModel = getDefaultModel();
        // Read on every child creation; it is null when the user has not yet made a choice.
        String repGroupDecision = (String)theModel.getValue("RepGroupDecision");

        if (name.equals(CHILD_REPGRP_RADIO_NOGRP)) {
           	newChild = new CCRadioButton(this,name,null);
		    ((CCRadioButton)newChild).setOptions(radioButtonOptionsNoGroup);
			// Null is handled like "1", so NONE is preselected on first display; with a stored "2"
			// this button stays unset and the SELECT branch below sets its own value.
			if (repGroupDecision == null || REP_GROUP_NONE.equals(repGroupDecision)) {
				Trace.verbose(this, "createChild", "Setting NONE");
				((CCRadioButton)newChild).setValue(REP_GROUP_NONE);
			}
		} else if (name.equals(CHILD_REPGRP_RADIO_SELGRP)) {
           	newChild = new CCRadioButton(this,name,null);
		    ((CCRadioButton)newChild).setOptions(radioButtonOptionsSelGroup);
			if (REP_GROUP_SELECT.equals(repGroupDecision)) {
				Trace.verbose(this, "createChild", "Setting SELECT");
				((CCRadioButton)newChild).setValue(REP_GROUP_SELECT);
			}
		} else if (name.equals(CHILD_REPGRP_RADIO_NEWGRP)) {
           	newChild = new CCRadioButton(this,name,null);
           	((CCRadioButton)newChild).setOptions(radioButtonOptionsNewGroup);
			if (REP_GROUP_CREATE.equals(repGroupDecision)) {
				Trace.verbose(this, "createChild", "Setting CREATE");
				((CCRadioButton)newChild).setValue(REP_GROUP_CREATE);
			}
		} else if (name.equals(CHILD_LABEL)) {
            newChild = new CCLabel(this,name,null);
		} else if (name.equals(CHILD_REPGRP_NAME_FIELD)) {
          	// Group names are limited to 16 characters, shown in a 30-column box.
          	newChild = new CCTextField(this,name,null);
           	((CCTextField)newChild).setMaxLength(16);
           	((CCTextField)newChild).setSize(30);
		} else if (name.equals(CHILD_REPGRP_DESC_FIELD)) {
          	// Descriptions are limited to 64 characters, shown in a 40-column box.
          	newChild = new CCTextField(this,name,null);
            ((CCTextField)newChild).setMaxLength(64);
			((CCTextField)newChild).setSize(40);
		} else if (name.equals(CHILD_SELREPGRP_MENU)) {
			// Building this option list calls the replication services manager and sets
			// bDisableSelect.
			newChild = new CCDropDownMenu(this, name, null);
			((CCDropDownMenu)newChild).setOptions(getUseExistingConsistencyGroupOptionList());
        } else if (name.equals(CHILD_BLANKNAME_PROMT)) {
            newChild = new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.repGrp.prompt.BlankNamePrompt"));
        } else if (name.equals(CHILD_VALIDNAMEREGEX)) {
            // Allows letters, digits, underscore and hyphen, and the + requires at least one
            // character, so an empty name does not match.
            newChild = new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
        } else if (name.equals(CHILD_VALIDDESCREGEX)) {
            // The * lets an empty description match; spaces and the listed punctuation are allowed
            // as well.
            newChild = new CCHiddenField(this, name,
                "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
        } else if (name.equals(CHILD_INVALIDNAME_PROMT)) {
            newChild = new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.repGrp.prompt.NameCheckPrompt"));
        } else if (name.equals(CHILD_INVALIDDESC)) {
            newChild = new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.repGrp.prompt.DescCheckPrompt"));
        } else {
            // Reached for any name not registered above.
            throw new IllegalArgumentException("CreateRepSetPage2View : Invalid child name ["
				+ name + "]");
        }
        return newChild;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Access to JSP / HTML functions
    ////////////////////////////////////////////////////////////////////////////
    public String getPageletUrl() {
        // Path of the JSP fragment the wizard shows for this page.
        return "/jsp/wizards/replication/CreateRepSetPage2.jsp";
    }

    ////////////////////////////////////////////////////////////////////////////
    // View event functions
    ////////////////////////////////////////////////////////////////////////////
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
    	super.beginDisplay(event);
    	// getChild creates the menu if it does not exist yet, which runs the option list builder
    	// and sets bDisableSelect, so this call must come before the flag is tested.
    	CCDropDownMenu menu = (CCDropDownMenu)getChild(CHILD_SELREPGRP_MENU);
    	// When no group produced an option, both the drop-down and the "use existing group" radio
    	// button are disabled.
    	if (bDisableSelect == true) {
    		menu.setDisabled(true);
    		CCRadioButton button =
				(CCRadioButton)getChild(CHILD_REPGRP_RADIO_SELGRP);
    		button.setDisabled(true);
    	}
    }

    ////////////////////////////////////////////////////////////////////////////
    // Utility functions
    ////////////////////////////////////////////////////////////////////////////
    private OptionList getUseExistingConsistencyGroupOptionList() {
    	OptionList options = new OptionList();
    	// Starts true and is cleared only when at least one group yields an option, so a failed
    	// lookup or an empty result leaves the select choice disabled.
    	bDisableSelect = true;

    	// Get mgmt objects
    	ConfigContext finder = UIUtil.getConfigContext();
    	// The manager must be initialised with the configuration context before groups can be
    	// queried.
    	ManageReplicationServicesEnt1Interface rep_mgr =
    		(ManageReplicationServicesEnt1Interface)
			ManageDataServicesFactory.getReplicationServicesManager();

        // Initialize the replication management object
        ArrayList consistencyGrpList = null;
        try {
	        rep_mgr.init(finder, null, null);
	        SEWizardModel theModel = (SEWizardModel)getDefaultModel();
        	// The source volume is taken from the wizard context under "WIZARD_VOLUME_HANDLE" and
        	// passed to the manager to find groups it can join.
        	StorageVolume srcLunInstance = (StorageVolume)
				theModel.getDefaultContextValue(
					"WIZARD_VOLUME_HANDLE" );
    		consistencyGrpList = (ArrayList)
    			rep_mgr.getAvailableReplicationGroups(srcLunInstance, null);
        } catch ( ConfigMgmtException cex ) {
            // On failure the list stays null, so no group entries are added and the placeholder
            // below is used.
            Trace.error( this, "getUseExistingConsistencyGroupOptionList",
            	"Error getting factory services");
        }

    	// Iterate through RepGroup list and build option list entries
    	if ( consistencyGrpList != null ) {
			Iterator iter = consistencyGrpList.iterator();
			while( iter.hasNext() ) {
				ReplicationGroupEnt1Interface group_mgr = (ReplicationGroupEnt1Interface)iter.next();
				String grp_name = group_mgr.getName();
				try {
					// The encoded group key becomes the option value, while the label is built
					// from a resource string with four arguments: name, role, mode and set count.
					String grp_key = KeyBuilder.createStringFromKey(group_mgr.getKey());
					// Mode and role values are appended to resource key prefixes to get their
					// display text.
					String grp_mode = UIUtil.getBUIString("se6920ui.reports.repSets.mode." + group_mgr.getSyncMode());
					String grp_role = UIUtil.getBUIString("se6920ui.reports.repSets.role." + group_mgr.getRole());
					List list = group_mgr.getReplicationSets();
					// A null set list counts as zero sets; for example, a group with three sets
					// gives grp_sets "3".
					int count = (list == null)?0:list.size();
					String grp_sets = Integer.toString(count);
					String args[] = {
						grp_name,
						grp_role,
						grp_mode,
						grp_sets
					};
					CCOption option_item = null;
					option_item = new CCOption(
						UIUtil.getBUIString("se6x20ui.wizards.replication.CreateRepSetPage2.UseGroupItem", args),
						grp_key);
					options.add(option_item);
					// Set only after the option is added, so a group whose details fail does not
					// enable the select choice.
					bDisableSelect = false;
				} catch ( ConfigMgmtException cex ) {
					// A failing group is logged and skipped; the loop continues with the remaining
					// groups.
					Trace.error(this, "getUseExistingConsistencyGroupOptionList",
						"Error getting info for group: " + grp_name);
				}
			}
		}
		// An empty menu gets one placeholder option with an empty value; bDisableSelect is still
		// true in this case, so the menu shows the placeholder disabled.
		if ( options.size() == 0 ) {
			CCOption option_item = null;
			option_item =
				new CCOption("se6x20ui.replicationset.consistencyGroup.NoGroupsAvailable", "");
			options.add(option_item);
		}
    	return( options );
    }

}
