/*
 * Builds the read-only confirmation step of the replication-set creation wizard. The constructor
 * stores the wizard model first and then registers a fixed set of children: one label, many static
 * text fields and one inline alert. createChild builds each child on demand from its name and
 * rejects any name it does not handle. Before the JSP pagelet from getPageletUrl renders,
 * beginDisplay reads role and snapshot settings from the default model and may turn the alert into
 * a warning.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 *	This class is a wizard page view that is non-editable and displays a confirmation of
 *	the Replication set  from the user.
 */

public class CreateRepSetSummaryPageView extends RequestHandlingViewBase
    implements CCWizardPage {
    ////////////////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////////////////

	public static final String PAGE_NAME = "CreateRepSetSummaryPageView";

	// Children constants
	public static final String CHILD_LABEL = "Label";
	/**
	 * Each child name must appear both in registerChildren and in createChild. A name that is
	 * registered but missing from createChild's name checks makes createChild throw
	 * IllegalArgumentException.
	 */
	public static final String CHILD_REP_GRP_FIELD = "RepGroupField";
	public static final String CHILD_REP_PEER_WWN_FIELD = "RepPeerWWNField";
	public static final String CHILD_REMOTE_VOL_WWN_FIELD = "RemoteVolumeWWNField";
	public static final String CHILD_LOCAL_VOLUME_FIELD = "LocalVolumeField";

    /**
     * These label names are registered as CCStaticTextField, not CCLabel, so only CHILD_LABEL is a
     * real label component.
     */
    public static final String CHILD_ROLE_LABEL = "RoleLabel";
    public static final String CHILD_ROLE_FIELD = "RoleField";

    public static final String CHILD_MODE_LABEL = "ModeLabel";
    public static final String CHILD_MODE_FIELD = "ModeField";

    public static final String CHILD_PRIORITY_LABEL = "PriorityLabel";
    public static final String CHILD_PRIORITY_FIELD = "PriorityField";

    public static final String CHILD_SNAPBEFORESYNC_LABEL = "SnapBeforeSyncLabel";
    public static final String CHILD_SNAPBEFORESYNC_FIELD = "SnapBeforeSyncField";

    public static final String CHILD_SNAPWITHPRIMARY_LABEL = "SnapWithPrimaryLabel";
    public static final String CHILD_SNAPWITHPRIMARY_FIELD = "SnapWithPrimaryField";

    public static final String CHILD_AUTOSYNC_LABEL = "AutoSyncLabel";
    public static final String CHILD_AUTOSYNC_FIELD = "AutoSyncField";

    public static final String CHILD_QSIZE_FIELD = "SizeField";
    public static final String CHILD_QFULL_MORETHANBLOCKS_FIELD = "QFullBlocksField";
    public static final String CHILD_QFULL_SEP = "QFullCriteriaSeparator";
    public static final String CHILD_QFULL_MORETHANSECONDS_FIELD = "QFullSecondsField";
    public static final String CHILD_QFULL_POLICY_FIELD = "QFullPolicy";
    public static final String CHILD_ASYNCQ_POOL_FIELD = "AsyncQPoolField";
    public static final String CHILD_BITMAP_POOL_FIELD = "BitmapPoolField";

    public static final String CHILD_PROGRESS_WARNING_FIELD = "ProgressWarningField";


	/**
	 * beginDisplay looks the alert up by the literal "Alert", not by this constant, so renaming
	 * the value also means changing that lookup.
	 */
	public static final String CHILD_ALERT = "Alert";

	public CreateRepSetSummaryPageView(
        View parent,
        Model model
    ) {
		// Delegates with PAGE_NAME as the view name.
		this(parent, model, PAGE_NAME);

	}

    public CreateRepSetSummaryPageView(
        View parent,
        Model model,
        String name
    ) {
        super(parent, name);
        // The model is set before children are registered so that getDefaultModel in beginDisplay
        // returns the wizard's model.
        setDefaultModel(model);
        registerChildren();
    }

	/**
	 * Pairs each child name with its component class. Every name here must also be handled in
	 * createChild, which builds the instance when the child is first requested.
	 */
	protected void registerChildren() {
		registerChild(CHILD_LABEL, CCLabel.class);
		registerChild(CHILD_LOCAL_VOLUME_FIELD, CCStaticTextField.class);
		registerChild(CHILD_REP_PEER_WWN_FIELD, CCStaticTextField.class);
		registerChild(CHILD_REMOTE_VOL_WWN_FIELD, CCStaticTextField.class);
		registerChild(CHILD_REP_GRP_FIELD, CCStaticTextField.class);

		registerChild(CHILD_ROLE_LABEL, CCStaticTextField.class);
		registerChild(CHILD_ROLE_FIELD, CCStaticTextField.class);

		registerChild(CHILD_MODE_LABEL, CCStaticTextField.class);
		registerChild(CHILD_MODE_FIELD, CCStaticTextField.class);

		registerChild(CHILD_PRIORITY_LABEL, CCStaticTextField.class);
		registerChild(CHILD_PRIORITY_FIELD, CCStaticTextField.class);

		registerChild(CHILD_SNAPBEFORESYNC_LABEL, CCStaticTextField.class);
		registerChild(CHILD_SNAPBEFORESYNC_FIELD, CCStaticTextField.class);

		registerChild(CHILD_SNAPWITHPRIMARY_LABEL, CCStaticTextField.class);
		registerChild(CHILD_SNAPWITHPRIMARY_FIELD, CCStaticTextField.class);

		registerChild(CHILD_AUTOSYNC_LABEL, CCStaticTextField.class);
		registerChild(CHILD_AUTOSYNC_FIELD, CCStaticTextField.class);

		registerChild(CHILD_QSIZE_FIELD, CCStaticTextField.class);
        registerChild(CHILD_QFULL_MORETHANBLOCKS_FIELD, CCStaticTextField.class);
        registerChild(CHILD_QFULL_SEP, CCStaticTextField.class);
        registerChild(CHILD_QFULL_MORETHANSECONDS_FIELD, CCStaticTextField.class);
        registerChild(CHILD_QFULL_POLICY_FIELD, CCStaticTextField.class);
		registerChild(CHILD_ASYNCQ_POOL_FIELD, CCStaticTextField.class);
		registerChild(CHILD_BITMAP_POOL_FIELD, CCStaticTextField.class);

		registerChild(CHILD_PROGRESS_WARNING_FIELD, CCStaticTextField.class);

		registerChild(CHILD_ALERT, CCAlertInline.class);
	}

	/**
	 * Chooses the component type from the child name. CHILD_LABEL gives a CCLabel, the long list
	 * gives CCStaticTextField and CHILD_ALERT gives CCAlertInline. Any other name, including a
	 * misspelt one, throws IllegalArgumentException with the name in the message.
	 */
	protected View createChild(String name) {
		View child = null;
		if (name.equals(CHILD_LABEL)) {
		    child = new CCLabel(this, name, null);
		} else if (name.equals(CHILD_REP_PEER_WWN_FIELD) ||
				name.equals(CHILD_REMOTE_VOL_WWN_FIELD) ||
				name.equals(CHILD_LOCAL_VOLUME_FIELD) ||
				name.equals(CHILD_REP_GRP_FIELD) ||
				name.equals(CHILD_ROLE_LABEL) ||
				name.equals(CHILD_ROLE_FIELD) ||
				name.equals(CHILD_MODE_LABEL) ||
				name.equals(CHILD_MODE_FIELD) ||
				name.equals(CHILD_PRIORITY_LABEL) ||
				name.equals(CHILD_PRIORITY_FIELD) ||
				name.equals(CHILD_SNAPBEFORESYNC_LABEL) ||
				name.equals(CHILD_SNAPBEFORESYNC_FIELD) ||
				name.equals(CHILD_SNAPWITHPRIMARY_LABEL) ||
				name.equals(CHILD_SNAPWITHPRIMARY_FIELD) ||
				name.equals(CHILD_AUTOSYNC_LABEL) ||
				name.equals(CHILD_AUTOSYNC_FIELD) ||
				name.equals(CHILD_QSIZE_FIELD) ||
                name.equals(CHILD_QFULL_MORETHANBLOCKS_FIELD) ||
                name.equals(CHILD_QFULL_SEP) ||
                name.equals(CHILD_QFULL_MORETHANSECONDS_FIELD) ||
                name.equals(CHILD_QFULL_POLICY_FIELD) ||
				name.equals(CHILD_ASYNCQ_POOL_FIELD) ||
				name.equals(CHILD_PROGRESS_WARNING_FIELD) ||
				name.equals(CHILD_BITMAP_POOL_FIELD)) {
			// One shared branch for every plain display field, each created with null as its third
			// constructor argument.
			child = new CCStaticTextField(this, name, null);
		} else if (name.equals(CHILD_ALERT)) {
			// The alert returns at once instead of going through the shared child variable; the
			// result is the same.
			CCAlertInline childAlert =  new CCAlertInline(this, name, null);
			return childAlert;
		} else {
		    throw new IllegalArgumentException(
		        "CreateRepSetSummaryPageView : Invalid child name [" + name + "]"
		    );
		}
		return child;
	}

    ////////////////////////////////////////////////////////////////////////////
    // Wizard Implementation Specific
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the name of the JATO pagelet.
     *
     * @return the name of the JATO pagelet
     */
    public String getPageletUrl() {
        // JSP that lays out this page's children; it must use the same child names as the
        // constants above.
        return "/jsp/wizards/replication/CreateRepSetSummaryPage.jsp";
    }

    /**
     *  This executes before the pagelet is displayed. Shows a warning
     *  when a secondary volume without a snapshot reserve is set to take
     *  snapshots.
     */
    public void beginDisplay(DisplayEvent event)
	throws ModelControlException
	{
		// The base class display work runs first, before the alert is configured.
		super.beginDisplay(event);
        Model m = getDefaultModel();

        // set CCAlert
        String role = 					(String)
            m.getValue("RoleValue");
        String snapbeforesync = 		(String)
            m.getValue("SnapBeforeSyncValue");
        String snapwithprimary = 		(String)
            m.getValue("SnapWithPrimaryValue");

		// The warning needs exactly the string "false". A null value, or any other text,
		// suppresses it.
		String volumeHasSnapPool = (String) m.getValue("volumeHasSnapPool");

        // All checks are null-safe and case-sensitive. Example: volumeHasSnapPool "false", role
        // equal to ROLE_SECONDARY, snapbeforesync "true" and snapwithprimary null gives a warning.
        // The same values with any other role, or with volumeHasSnapPool "true", leave the alert
        // untouched.
        if ((volumeHasSnapPool != null) &&
			(volumeHasSnapPool.equals("false")) &&
			(role != null) &&
        	(role.equals(CreateRepSetPage3View.ROLE_SECONDARY)) &&
            ((snapbeforesync != null && (snapbeforesync.equals("true"))) ||
            (snapwithprimary != null && (snapwithprimary.equals("true"))))) {

            // The null check skips the warning silently if the child cannot be found.
            CCAlertInline alert = (CCAlertInline)getChild("Alert");
            if(alert != null) {
                // "warning" sets the alert type. Summary and detail are resource keys, which must
                // exist in the application's message bundle.
                alert.setValue("warning");
				alert.setSummary(
					"se6x20ui.wizards.replication.CreateRepSetSummaryPage.nosnapreserve.summary");
				alert.setDetail(
					"se6x20ui.wizards.replication.CreateRepSetSummaryPage.nosnapreserve.detail");
			}
		}
    }

}
