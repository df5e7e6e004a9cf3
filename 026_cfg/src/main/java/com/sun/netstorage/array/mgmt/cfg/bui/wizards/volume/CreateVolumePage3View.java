/*
 * Shows the third page of the volume wizard, with a label and two drop-down menus, one of snapshot
 * choices and one of activity choices. Each menu is built in createChild from a CCOption array
 * held in an instance field and wrapped in an OptionList by a private helper. Every option pairs a
 * resource key with a string value: "0" through "8" for snapshots, and "10", "25", "40", "50",
 * "75" and "100" for activity. The constructor sets the default model and registers the three
 * child names that createChild must match.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * Wizard page view for the third step; the menus' option lists are held per instance, not shared
 * statically.
 */
public class CreateVolumePage3View
        extends RequestHandlingViewBase
        implements CCWizardPage {

    //--------------------------------------------------------------------------
    //--------------------------- CONSTANTS ------------------------------------
    //

    // Viewbean name
    public static final String PAGE_NAME = "CreateVolumePage3View";

    // Children names
    public static final String
        CHILD_LABEL                   = "Label",
        CHILD_SNAPSHOT_MENU           = "SnapshotMenu",
        CHILD_ACTIVITY_MENU           = "ActivityMenu";

    // Options of the snapshot and activity menus
    private CCOption [] snapshotOptions = {
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.SnapshotOption0", "0"),
	new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.SnapshotOption1", "1"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.SnapshotOption2", "2"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.SnapshotOption3", "3"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.SnapshotOption4", "4"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.SnapshotOption5", "5"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.SnapshotOption6", "6"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.SnapshotOption7", "7"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.SnapshotOption8", "8")
    };

    /**
     * Values rise in steps that are not even, so choosing ActivityOption2 submits "40" and
     * ActivityOption5 submits "100"; the label key and value must stay paired by index.
     */
    private CCOption [] activityOptions = {
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.ActivityOption0",  "10"),
	new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.ActivityOption1",  "25"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.ActivityOption2",  "40"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.ActivityOption3",  "50"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.ActivityOption4",  "75"),
        new CCOption("se6x20ui.wizards.volume.CreateVolumePage3.ActivityOption5", "100")
    };


    //--------------------------------------------------------------------------
    //---------------------------- PUBLIC METHODS ------------------------------
    //

    /**
     *  CONSTRUCTION
     */
    public CreateVolumePage3View (View parent, Model model) {
	// Uses PAGE_NAME as the view name for pages built through this constructor.
	this(parent, model, PAGE_NAME);
    }


    public CreateVolumePage3View (View parent, Model model, String name) {
	super(parent, name);
	setDefaultModel(model);
	// Registers the label and both menus; names registered here must also be handled in
	// createChild.
	registerChildren();
    }


    /**
     *  REGISTER CHILDREN
     */
    protected void registerChildren () {
	registerChild(CHILD_LABEL, CCLabel.class);
	registerChild(CHILD_SNAPSHOT_MENU, CCDropDownMenu.class);
	registerChild(CHILD_ACTIVITY_MENU, CCDropDownMenu.class);
    }


    /**
     *  CREATE CHILD
     */
    protected
        View createChild (String name) {
	
	if (name.equals(CHILD_LABEL)) {
	    CCLabel child = new CCLabel(this, name, null);
	    return child;

	} else if (name.equals(CHILD_SNAPSHOT_MENU)) {
	    // The menu starts with a null value and gets its choices from the snapshot array, in array
	    // order.
	    CCDropDownMenu child =  new CCDropDownMenu(this, name, null);
	    child.setOptions(createSnapshotOptionList());
	    return child;

	} else if (name.equals(CHILD_ACTIVITY_MENU)) {
	    // Same construction as the snapshot menu, but filled from the activity array.
	    CCDropDownMenu child =  new CCDropDownMenu(this, name, null);
	    child.setOptions(createActivityOptionList());
	    return child;

	} else {
	    // Any name other than the three handled above is rejected here.
	    throw new IllegalArgumentException(
	        "CreateVolumePage3View : Invalid child name [" + name + "]");
	}
    }


    /**
     * Return the URL to the JSP.
     */
    public String getPageletUrl() {
    	// Path of the page markup the wizard uses for this step.
    	return "/jsp/wizards/volume/CreateVolumePage3.jsp";
    }


    /**
     *  BEGINDISPLAY
     */
    public void beginDisplay (DisplayEvent event)
                throws ModelControlException {

	super.beginDisplay(event);
        // The default model is cast to SEWizardModel, so a model of any other type throws
        // ClassCastException at display.
        SEWizardModel wm = (SEWizardModel)getDefaultModel();
    }


    //--------------------------------------------------------------------------
    //---------------------------- PRIVATE METHODS -----------------------------
    //

    private OptionList createSnapshotOptionList() {
        // Wraps the snapshot array field, so the menu lists options in the array's order.
        OptionList optionList = new OptionList(snapshotOptions);
        return optionList;
    }


    /**
     * Wraps the activity array field, in the same way as the snapshot list.
     */
    private OptionList createActivityOptionList() {
        OptionList optionList = new OptionList(activityOptions);
        return optionList;
    }

}
