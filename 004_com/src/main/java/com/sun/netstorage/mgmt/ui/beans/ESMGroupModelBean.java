/*
 * Backs the group-management pages: creating, editing and deleting groups, and adding assets to or
 * removing them from groups. It reads state from the presentation-tier context, looks up group
 * beans through short-lived Delphi connections, and submits named jobs to the middle-tier job
 * service. The framework calls the layout, title and action-set getters to build popups, and each
 * popup button carries an actionName attribute. executeAction later reads that actionName back,
 * fills the groupName, groupDesc, groupPath and groupID fields, and dispatches to createGroup,
 * modifyGroup, deleteGroup or addRemoveGroup, each of which ends in submitJob. Several methods
 * read fields that another method must have set first, so call order on one instance matters.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_FabricGroup;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Group;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ZoneGroup;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.ui.util.UIConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Serves as model bean, action handler and property provider at once; one instance keeps state
 * between calls in its fields, so methods that read those fields depend on earlier calls on the
 * same instance.
 */
public class ESMGroupModelBean extends ContextualModelBean implements FrameworkActionHandler,
       ModelReferencePropertyProvider, UIConstants {

    /**
     * Fallback add/remove model: executeAction replaces it with the component from the add/remove
     * config section when one is present, otherwise addRemoveGroup receives this initial instance.
     */
    private CCAddRemoveModelInterface model = new CCAddRemoveModel();
    private ArrayList availableOptions = new ArrayList();
    /**
     * Holds the values of the options chosen in the add/remove list, which are the group ESMOPs
     * that getAddRemoveModel set as option values; addRemoveGroup clears and refills it on each
     * call.
     */
    private ArrayList selectedOptions = new ArrayList();
    /**
     * Target asset IDs. The add branch of getAddRemoveModel and addRemoveGroup replace it with the
     * selected row IDs, falling back to the single esmNavAssetId asset when no row is selected,
     * while the remove branch of getAddRemoveModel appends to the current vector.
     */
    private Vector assetIDs = new Vector();
    /**
     * Last action name read from the context by the popup getters; executeAction and
     * addRemoveGroup work from their own local copy instead.
     */
    private String actionName = "";
    /**
     * Set by executeAction to the ESMOP of the navigation-selected group, but getGroupName stores
     * the group's getGroupId() value here when editing.
     */
    private String groupID = "";
    /**
     * Path from esmNavGroupPathEph; createGroup and deleteGroup read this field rather than a
     * parameter, so executeAction must set it before dispatching.
     */
    private String groupPath = "";
    /**
     * Name typed into the create/edit form (set by executeAction) or loaded by getGroupName when
     * editing; modifyGroup checks its length against this field.
     */
    private String groupName = "";
    /**
     * Description loaded alongside groupName; getGroupDescription returns it as is, so
     * getGroupName must run first for it to hold the edited group's value.
     */
    private String groupDesc = "";

    private String MANAGE_GROUP_PATH = "groupPath";
    private String DEFAULT_GROUP_PATH = "ALL GROUPS";

    //Job Names
    public static String CREATE_GROUP_JOB = "esm.ui.SaveGroupInfoTask";

    /**
     * Same task name as CREATE_GROUP_JOB; the two submissions differ only in their parameters,
     * with modify sending groupId and create sending parentGroupId.
     */
    public static String MODIFY_GROUP_JOB = "esm.ui.SaveGroupInfoTask";

    public static String DELETE_GROUP_JOB = "esm.ui.DeleteGroupTask";

    /**
     * Add and remove jobs both receive String arrays under the keys assetIds and groupIds, built
     * by addRemoveGroup.
     */
    public static String ADD_TO_GROUP_JOB = "esm.ui.AddToGroupTask";

    public static String REMOVE_FROM_GROUP_JOB = "esm.ui.RemoveFromGroupTask";



    // Views / Windows
    public static final String ESMGroupPopUp = "esm.popup.group";
    /**
     * Popup opened by the Delete button; the New and Edit buttons both open ESMGroupPopUp.
     */
    public static final String ESMGroupConfirmPopUp = "esm.popup.group.confirm";

    /**
     * Keys into getConfigSectionComponentMap(): executeAction reads groupnamefield and
     * groupdescriptionfield from the create/edit section and addRemove from the add/remove
     * section.
     */
    public static final String createEditConfigSectionName = "esm.popup.group.createEdit";
    public static final String addRemoveConfigSectionName = "esm.popup.group.addRemove";

    /**
     * Each action name is also stored as the actionName attribute on its button and returned as
     * the popup title key by getCreateEditPageTitle and getAddRemovePageTitle.
     */
    public static final String createGroupActionName = "esm.popup.group.new";
    public static final String editGroupActionName = "esm.popup.group.edit";
    public static final String deleteGroupActionName = "esm.popup.group.delete";
    public static final String addToGroupActionName = "esm.popup.group.add";
    public static final String removeFromGroupActionName = "esm.popup.group.remove";

    public static final String okButton = "esm.button.ok";
    public static final String cancelButton = "esm.button.cancel";
    /**
     * Same key as okButton; used as the label of the Close buttons in
     * getCreateEditPopupPageLayout.
     */
    public static final String closeButton = "esm.button.ok";
    public static final String deleteButton = "esm.button.delete";
    public static final String submitButton = "esm.button.submit";

    public static final String deleteWarning = "esm.warning.deleteGroup";

    /**
     * Page shown in the close-window popup when executeAction's result has message type 0.
     */
    public static final String    closeWindowPageDescriptor = "esm.popup.closewindow";

    /**
     * Full path of the root group; createGroup searches for it to find a default parent, and the
     * action-set and delete code write the same literal into esmNavGroupPathEph.
     */
    public static final String ALL_GROUPS_GROUP_PATH = "ENTERPRISE::ALL GROUPS";
    public static final String ALL_GROUPS_ESMOP = "2";
    /**
     * Fabrics root path; createGroup refuses any groupPath containing it, and the create/edit
     * layout shows an error when the selected path equals it.
     */
    public static final String FrabricsGroup = "ENTERPRISE::ALL FABRICS";

    private ESMDataHelperModelBean mbean = null;


    protected ESMTracer tracer = null;

    /**
     * Standard Java Logger used for logging messages
     */
    protected Logger logger = null;

    /**
     * Stays null when JobServiceFactory throws or the no-argument constructor is used;
     * executeAction checks for null before any job is submitted.
     */
    private MiddleTierJobService m_jobService;

    /**
     * default constructor
     */
    public ESMGroupModelBean() {

    }

    /**
     * Constructor
     */
    public ESMGroupModelBean(FrameworkContext context) throws ModelBeanException {
        super(context);
        // submitJob and executeAction log their warnings through this logger with a resource
        // bundle key.
        logger = Logger.getLogger(this.getClass().getName());
        tracer = new ESMTracer(this.getClass().getName());

        try {
          // A factory failure is swallowed here; the missing service is reported to the user by
          // executeAction instead.
          m_jobService = JobServiceFactory.getJobService();
        }
        catch (ESMException e) {
        }
    }

    /**
     * Builds the list model for the add/remove popup. Only the available list is filled, each
     * label being a group path without its first two segments and each value the group's ESMOP,
     * and the selected list starts empty. For the add action the candidates are all non-factory
     * groups; for any other action they are the groups that already contain the navigation asset.
     */
    public CCAddRemoveModelInterface getAddRemoveModel() throws DelphiException {

        String definition = "";
		String assetId = "";
        OptionList available = new OptionList();
        OptionList selected = new OptionList();
        Delphi delphi = new Delphi();

        try {
            // actionName must be present in the context; only an exact match with
            // addToGroupActionName takes the add branch.
            String actionName = (String) getPresentationTierContext().get("actionName");

            if(!actionName.equals(addToGroupActionName)) {
				assetId =
					(String) getPresentationTierContext().get("esmNavAssetId");
				// Appends rather than replaces, so repeated calls on one instance accumulate asset
				// IDs.
				assetIDs.addElement(assetId);
				DataBean asset =
					BaseDataBean.parseESMOP(assetId, delphi);
				// Find groups containing this asset
				SortProperty[] sortProp =
					{ new SortProperty("StorEdge_RM_GroupToAssetMembership.group_path", 'a') };
					// Follows the group-to-asset membership association from the asset's
					// MemberPart role to StorEdge_RM_Group instances, sorted ascending by group
					// path.
					DataBean[] mtGrp = asset.getInstancesBy(
					"StorEdge_RM_GroupToAssetMembership",
					"MemberPart",
					sortProp,
					true,
					"StorEdge_RM_Group");
				for (int i = 0; i < mtGrp.length; i++) {
					RM_Group group = (RM_Group) mtGrp[i];
					String path = group.getGroup_path();
					// Drops everything up to and including the second '::'. Example: in
					// 'ENTERPRISE::ALL GROUPS::Finance' the first '::' is at 10, the next search
					// starts at 12 and finds 22, so the label is substring(24) = 'Finance'. With
					// fewer than two separators the inner search returns -1 and the label starts
					// at index 1.
					definition = path.substring(path.indexOf("::", path.indexOf("::") + 2) + 2);
					available.add(definition, group.generateESMOP());
				}
            } else {
                        // Uses the selected table rows when there are any, otherwise falls back to
                        // the one navigation asset.
                        assetIDs = getPresentationTierContext().getSelectedRowIdList();

                        if(assetIDs.isEmpty()) {
                            assetIDs.addElement((String) getPresentationTierContext().get("esmNavAssetId"));
                        }

                    // get all non-factory groups
                    RM_Group grpSearch = new RM_Group(delphi);
                    // Excludes factory groups from the add candidates.
                    grpSearch.setIs_factory(new Boolean(false));
                    SortProperty[] sortProp = { new SortProperty("StorEdge_RM_Group.group_path", 'a') };
                    DataBean[] groups = grpSearch.getMultipleInstances(0, 0, sortProp, true, false);
                    // A null result leaves the available list empty instead of failing.
                    if (null != groups) {
                                    for (int i = 0; i < groups.length; i++) {
                                                    RM_Group group = (RM_Group) groups[i];
                                                    String path = group.getGroup_path();
                                                    definition = path.substring(path.indexOf("::", path.indexOf("::") + 2) + 2);
                                                    available.add(definition, group.generateESMOP());
                                    }
                    }

            }
        } catch (Exception e) {
            // Any failure, including a bad cast or a missing context value, reaches the caller as
            // a DelphiException.
            throw new DelphiException(e);
        } finally {
            // Closes this Delphi instance's connection on both the success and the failure path.
            delphi.disconnectFromDatabase();
        }

        // A fresh local model is returned; the field of the same name is left untouched.
        CCAddRemoveModelInterface model = new CCAddRemoveModel();

        model.setAvailableOptionList(available);
        model.setSelectedOptionList(selected);
        model.setListboxWidth(50);
        // Width is passed as an int while height is passed as a string.
        model.setListboxHeight(java.lang.Integer.toString(5));

        model.setShowMoveUpDownButtons("false");
        model.setOrientation("vertical");

        return model;
    } //getAddRemoveModel()


    /**
     * Called by the framework to set the data for the Model.
     * This model is not persisted, so no op here.
     */
    public void setAddRemoveModel(CCAddRemoveModelInterface model) {


    } //setAddRemoveModel()



    /**
     * Persists the model.
     * No-op here since it is not persistable.
     */
    public void persistModel() throws PersistenceException {


    } //persistModel()



    /* submits an add-to-group or remove-from-group job for the selected assets */
    public FrameworkMessage addRemoveGroup(CCAddRemoveModelInterface model) {

        // Re-reads the targets instead of relying on assetIDs from getAddRemoveModel, so the job
        // uses the rows selected at submit time, or the navigation asset alone when none are
        // selected.
        assetIDs = getPresentationTierContext().getSelectedRowIdList();

        if(assetIDs.isEmpty()) {
            assetIDs.addElement((String) getPresentationTierContext().get("esmNavAssetId"));
        }
        String actionName = (String) getPresentationTierContext().get("actionName");

        // Only the option values are used; they are the group ESMOPs that getAddRemoveModel
        // stored.
        OptionList selectedOptions = model.getSelectedOptionList();

         // The field is emptied first, so only this call's groups are submitted.
         this.selectedOptions.clear();
         for(int i = 0 ; i < selectedOptions.size() ; i++) {
            Option option = selectedOptions.get(i);
            this.selectedOptions.add(option.getValue());
        }


        Hashtable params = new Hashtable();
        FrameworkMessage retVal = null;
        // Both lists are copied into String arrays of exact size; e.g. two selected rows and three
        // chosen groups give assets of length 2 and groups of length 3, sent together in one job.
        String assets[] = new String[assetIDs.size()];
        String groups[] = new String[this.selectedOptions.size()];

        for (int x = 0; x < assetIDs.size(); x++) {
            String orig = assetIDs.get(x).toString();
            assets[x] = orig;
        }
        for (int x = 0; x < this.selectedOptions.size(); x++) {
            String orig = this.selectedOptions.get(x).toString();
            groups[x] = orig;
        }

        // Any action name other than addToGroupActionName submits the remove job with the same two
        // parameters.
        if(actionName.equals(addToGroupActionName)) {
            params.put("assetIds", assets);
            params.put("groupIds", groups);
            retVal = submitJob(ADD_TO_GROUP_JOB, params);
        } else {
            params.put("assetIds", assets);
            params.put("groupIds", groups);
            retVal = submitJob(REMOVE_FROM_GROUP_JOB, params);
        }

       return retVal;
    }


    /**
     * Builds the toolbar buttons for the group page: New always, plus Edit and Delete when the
     * group at esmNavGroupPathEph resolves to exactly one non-factory group. Each button opens a
     * popup and stores its action name under the actionName attribute, which the popup getters and
     * executeAction read back.
     */
    public ActionSet getGroupManagementActionPageActionSet() throws DelphiException {

        ActionSet as = new ActionSet();
        // Action for New Button
        Action action1 = new Action();
        action1.setComponentType(ActionComponentType.BUTTON);
        action1.setName( createGroupActionName );
        action1.setInContext( true );

        Target target1 = new Target();
        target1.setType( TargetTypeType.POPUP );
        // Popup content is the popup name, '_actionID_' and the action name, e.g.
        // 'esm.popup.group_actionID_esm.popup.group.new'.
        target1.setContent( ESMGroupPopUp + "_actionID_" + createGroupActionName );

        action1.setWindowName( createGroupActionName );
        action1.setWindowGeometry( "'width=500,height=450, resizable=yes'" );

        action1.setTarget( target1 );


        // This attribute tells what button was clicked
        ActionAttribute attribute1 = new ActionAttribute();
        attribute1.setAttributeName( "actionName" );
        attribute1.setAttributeValue(  createGroupActionName );

        ActionAttributeArray atArray1 = new ActionAttributeArray();
        atArray1.addActionAttribute(attribute1);

        action1.setActionAttributeArray(atArray1);


        // Add the Action to the set
        as.addAction( action1 );

        String groupPathPTC = (String) getPresentationTierContext().get( "esmNavGroupPathEph");

        // Null for an empty path or when zero or several groups match, which hides Edit and
        // Delete.
        RM_AbstractGroup selectedGroup = getGroupBeanFromPath(groupPathPTC);

        //Edit and Delete actions should show up only if the current Group is not a factory group
        if(null != selectedGroup && selectedGroup.getIs_factory().equals(new Boolean(false))) {

            // Action for Edit Button
            Action action2 = new Action();
            action2.setComponentType(ActionComponentType.BUTTON);
            action2.setName( editGroupActionName );
            action2.setInContext( true );

            Target target2 = new Target();
            target2.setType( TargetTypeType.POPUP );
            target2.setContent( ESMGroupPopUp + "_actionID_" + editGroupActionName );

            action2.setWindowName( "EditGroupPopup" );
            action2.setWindowGeometry( "'width=500,height=450, resizable=yes'" );

            action2.setTarget( target2 );


            // This attribute tells what button was clicked
            ActionAttribute attribute2 = new ActionAttribute();
            attribute2.setAttributeName( "actionName" );
            attribute2.setAttributeValue(  editGroupActionName );

            ActionAttributeArray atArray2 = new ActionAttributeArray();
            atArray2.addActionAttribute(attribute2);

            action2.setActionAttributeArray(atArray2);


            // Add the Action to the set
            as.addAction( action2 );

            // Action for Delete Button
            Action action3 = new Action();
            action3.setComponentType(ActionComponentType.BUTTON);
            action3.setName( deleteGroupActionName );
            action3.setInContext( true );

            Target target3 = new Target();
            target3.setType( TargetTypeType.POPUP );
            // Delete opens the confirmation popup rather than the create/edit one.
            target3.setContent( ESMGroupConfirmPopUp + "_actionID_" + deleteGroupActionName );

            action3.setWindowName( "ConfirmGroupPopup" );
            action3.setWindowGeometry( "'width=500,height=450, resizable=yes'" );

            action3.setTarget( target3 );


            // This attribute tells what button was clicked
            ActionAttribute attribute3 = new ActionAttribute();
            attribute3.setAttributeName( "actionName" );
            attribute3.setAttributeValue(  deleteGroupActionName );

            ActionAttributeArray atArray3 = new ActionAttributeArray();
            atArray3.addActionAttribute(attribute3);

            action3.setActionAttributeArray(atArray3);


            // Add the Action to the set
            as.addAction( action3 );
        }

        // Defaults the navigation path only after the lookup, so this call still omits Edit and
        // Delete; later reads of the key from this context get the ALL GROUPS path.
        if(null == groupPathPTC || groupPathPTC.equals("")) {
            getPresentationTierContext().put("esmNavGroupPathEph", "ENTERPRISE::ALL GROUPS" );
        }

        return as;
    }

    /**
      * Obtains the Group Name
      */
    public String getGroupName() throws DelphiException {

        // determine the action that we're using
        actionName = (String) getPresentationTierContext().get("actionName");

        // Only the edit action loads the selected group and overwrites groupID, groupName and
        // groupDesc; otherwise whatever groupName already holds is returned, '' on a fresh bean.
        if(actionName.equals(editGroupActionName)) {

            groupPath = (String) getPresentationTierContext().get("esmNavGroupPathEph");

            RM_AbstractGroup group = getGroupBeanFromPath(groupPath);

            if(null != group) {
                // Stores getGroupId() here, whereas executeAction stores the ESMOP in this same
                // field.
                groupID = group.getGroupId();
                groupName = group.getGroup_name();
                groupDesc = group.getGroup_desc();
            }
        }

        return groupName;
    }

    /**
       * Sets the Group Name
       */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }



    /**
     * Obtains the Group Description
     */
    public String getGroupDescription() throws DelphiException {

        // No lookup happens here; the value is whatever getGroupName, setGroupDescription or
        // executeAction last stored.
        return groupDesc ;
    }


    /**
         * Sets the Group Description
         */
    public void setGroupDescription(String groupDescription) {
        this.groupDesc = groupDescription;
    }


    public String getMessage() throws DelphiException {

        // Reads the context key 'message', the same name executeAction gives the result attribute
        // on its close-window action.
        return (String) getPresentationTierContext().get("message");
    }

    /**
     * The method that creates a new group by submitting a job to the jobservice
     */
    public FrameworkMessage createGroup(
        String groupName,
        String parentGroupId,
        String groupDesc)
        throws DelphiException {

        // Validates the inputs, picks a default parent, rejects the fabrics tree and duplicate
        // names, then submits the create job. Each rejection returns a message instead of
        // throwing, and the connection is closed in finally.
        Delphi delphi = new Delphi();

        try {
            // check for a valid group name
            if (null == groupName || groupName.trim().equals(""))
            {
                FrameworkMessage validationErrors = new FrameworkMessage(
                    "Validation errors",
                    "",
                    0);

                validationErrors.setSummary("esm.error.needNonNullGroupName");

                return validationErrors;
            }

            // The limit applies to the trimmed name, so a 65-character name fails; the error
            // reuses the empty-name summary key.
            if (groupName.trim().length() > 64) {
                FrameworkMessage validationErrors = new FrameworkMessage(
                    "Validation errors",
                    "",
                    0);
                validationErrors.setSummary(
                    "esm.error.needNonNullGroupName");

                return validationErrors;
            }

            // groupDesc must not be null here; the limit is 128 trimmed characters.
            if (groupDesc.trim().length() > 128) {
                FrameworkMessage validationErrors = new FrameworkMessage(
                    "Validation errors",
                    "",
                    0);

                validationErrors.setSummary(
                    "esm.error.needValidGroupDescription");

                return validationErrors;
            }

            // With no parent given, the ALL GROUPS root becomes the parent, but only when exactly
            // one group has that path; otherwise parentGroupId stays empty or null.
            if ((null == parentGroupId) || (parentGroupId.equals(""))) {
                //get ALL GROUPS group id
                RM_Group allGroups = new RM_Group(delphi);
                allGroups.setGroup_path(ALL_GROUPS_GROUP_PATH);

                DataBean[] results = allGroups.getMultipleInstances();

                if (null != results && results.length == 1) {
                    parentGroupId = ((RM_Group)results[0]).generateESMOP();
                }
            }

            // Checks the groupPath field set by executeAction, not the parent parameter; e.g.
            // 'ENTERPRISE::ALL FABRICS::fab1' contains the fabrics root and is refused.
            if(groupPath.indexOf(FrabricsGroup) != -1 ) {
                FrameworkMessage err = new FrameworkMessage(
                        "Operation not allowed on Frabrics groups",
                        "",
                        0);

                    err.setSummary("esm.error.fabricsOperationNotAllowed");

                    return err;
            }

            // When this gives null, the duplicate check below is skipped and the job is still
            // submitted.
            RM_Group parent =
                (RM_Group) BaseDataBean.parseESMOP(parentGroupId, delphi);

            //check if a group by this name already exists
            if (null != parent) {
                parent.getInstance();
                String parentGroupPath = parent.getGroup_path();

                RM_Group checkIfExistsAlready = new RM_Group(delphi);
                // The candidate path is the parent path, '::' and the raw name, e.g.
                // 'ENTERPRISE::ALL GROUPS' and 'Lab' give 'ENTERPRISE::ALL GROUPS::Lab'; exactly
                // one match counts as a duplicate.
                checkIfExistsAlready.setGroup_path(
                    parentGroupPath
                        + "::"
                        + groupName);

                DataBean[] results = checkIfExistsAlready.getMultipleInstances();

                if (null != results && results.length == 1) {
                    //give an error message
                    FrameworkMessage err = new FrameworkMessage(
                        "Duplicate group error",
                        "",
                        0);

                    err.setSummary("esm.error.duplicateGroup");

                    return err;
                }
            }

            //submit a job to create the group
            Hashtable params = new Hashtable();

            // Set the parameters for the job
            params.put("groupName", groupName);
            // Name and description are sent untrimmed, although their lengths were checked after
            // trimming.
            params.put("parentGroupId", parentGroupId);
            params.put("groupDescription", groupDesc);

            FrameworkMessage retVal = submitJob(CREATE_GROUP_JOB, params);

            return retVal;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * The method that modifies a group by submitting a job to the jobservice
     */
    public FrameworkMessage modifyGroup(
        String groupId,
        String groupName,
        String groupDesc)
        throws DelphiException {

        // Validates like createGroup, but the duplicate check tolerates one match, and a
        // non-failure submit repoints navigation at the group. The final disconnect ignores
        // DelphiException, unlike createGroup's.
        Delphi delphi = new Delphi();

        try {
            // check for a valid group name
            if ((null == groupName) || ("".equals(groupName.trim())))
            {
                FrameworkMessage validationErrors = new FrameworkMessage(
                    "Validation errors",
                    "",
                    0);

                validationErrors.setSummary(
                    "esm.error.needNonNullGroupName");

                return validationErrors;
            }

            // the length limit is checked against the bean's current group name
            if (this.groupName.trim().length() > 64) {
                FrameworkMessage validationErrors = new FrameworkMessage(
                    "Validation errors",
                    "",
                    0);

                validationErrors.setSummary(
                    "esm.error.needNonNullGroupName");

                return validationErrors;
            }

            if (groupDesc.trim().length() > 128) {
                FrameworkMessage validationErrors = new FrameworkMessage(
                    "Validation errors",
                    "",
                    0);

                validationErrors.setSummary(
                    "esm.error.needValidGroupDescription");

                return validationErrors;
            }

            RM_Group group = (RM_Group) BaseDataBean.parseESMOP(groupId, delphi);

            //check if a group by this name already exists
            if (null != group) {
                group.getInstance();
                String groupPath = group.getParent_path();

                RM_Group checkIfExistsAlready = new RM_Group(delphi);
                // Builds the new path from the group's parent path; only more than one match is an
                // error, so a single hit, such as the group itself keeping its name, passes.
                checkIfExistsAlready.setGroup_path(groupPath + "::" + groupName);

                DataBean[] results = checkIfExistsAlready.getMultipleInstances();

                if (null != results && results.length > 1) {
                    //give an error message
                    FrameworkMessage err = new FrameworkMessage(
                        "Duplicate group error",
                        "",
                        0);

                    err.setSummary("esm.error.duplicateGroup");

                    return err;
                }
            }

            //submit a job to modify the group
            Hashtable params = new Hashtable();

            // Set the parameters for the job
            params.put("groupId", groupId);
            params.put("groupName", groupName);
            params.put("groupDescription", groupDesc);

            FrameworkMessage retVal = submitJob(MODIFY_GROUP_JOB, params);

            // Type 0 is what submitJob sets on failure, so for success and warning results the
            // group is re-read and its group path written into esmNavGroupPathEph.
            if (retVal.getMessageType() != 0) {
                group = (RM_Group) RM_Group.parseESMOP(groupId, delphi);

                if (null != group) {
                    group.getInstance();
                    String groupPath = group.getGroup_path();

                    // point the navigation at the group's current path
                    getPresentationTierContext().put("esmNavGroupPathEph", groupPath);

                }
            }

            return retVal;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {}
        }
    }

    /**
      * The method that deletes a group by submitting a job to the jobservice
      */
    public FrameworkMessage deleteGroup(String groupId) throws DelphiException {

        //submit a job to delete the group
        Hashtable params = new Hashtable();

        // Set the parameters for the job
        params.put("groupId", groupId);

        // Submits the delete with the ID that executeAction chose; on a non-failure result the
        // navigation path is reset to the root.
        FrameworkMessage retVal = submitJob(DELETE_GROUP_JOB, params);

        if (retVal.getMessageType() != 0) {

            getPresentationTierContext().put("esmNavGroupPathEph", "ENTERPRISE::ALL GROUPS" );

            String selectedGroupId = (String) getPresentationTierContext().get("esmNavGroupId");

            // Compares the groupPath field, set by executeAction, with the stored navigation group
            // ID; when they match, the ID and name keys are also set to the root path string.
            if(groupPath.equals(selectedGroupId)) {
                getPresentationTierContext().put("esmNavGroupId", "ENTERPRISE::ALL GROUPS");
                getPresentationTierContext().put("esmNavGroupName", "ENTERPRISE::ALL GROUPS" );
            }
        }

        return retVal;
    }


    /**
     * Looks up a group by exact path with an RM_AbstractGroup search bean and returns it only when
     * exactly one matches; a null or empty path, no match and several matches all give null.
     */
    public RM_AbstractGroup getGroupBeanFromPath(String path) throws DelphiException {

        RM_AbstractGroup group = null;
        Delphi delphi = new Delphi();

        try {
            if (null == path || "".equals(path)) {
                // Returning inside try still runs the finally block, so the Delphi instance
                // created above is disconnected.
                return null;
            }

            RM_AbstractGroup searchBean = new RM_AbstractGroup(delphi);
            searchBean.setGroup_path(path);

            DataBean[] results = searchBean.getMultipleInstances();

            if (null != results && results.length == 1) {
                group = (RM_AbstractGroup) results[0];
            }

        } finally {
            try {
                // Disconnect errors are ignored so that they do not replace the lookup result.
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {}
        }

        return group;
    }


    /**
     * Submits the named job with its parameter table and maps the outcome to a message type: 0 for
     * failure, 2 for warning, 1 otherwise. m_jobService must be non-null; executeAction checks
     * this before dispatching.
     */
    public FrameworkMessage submitJob(String jobName, Hashtable params) {
        FrameworkMessage message = new FrameworkMessage();

        ESMResult retVal = null;

        try {
            retVal = m_jobService.submit(null, jobName, params);
        }
        catch (ESMException e) {
            // Only the ESMException path is logged; both failure paths return type 0 with the job
            // name and the exception text in the detail.
            logger.logrb(Level.WARNING,
                         this.getClass().getName(),
                         "callJob",
                         "com.sun.netstorage.mgmt.ui.resources.Resources",
                         "esm.error.UnabletosubmitJob");

            message.setMessageType(0);
            message.setSummary("Error interacting with Job Service");
            message.setDetail("Unable to submit job request for action " + jobName +
                    "<br><br>" + e.getMessage());

            return message;
        }
        catch (RemoteException re) {
            message.setMessageType(0);
            message.setSummary("Error interacting with Job Service");
            message.setDetail("Unable to submit job request for action " + jobName +
                    "<br><br>" + re.getMessage());

            return message;
        }


        // Severity 'F' maps to 0, 'W' to 2, and any other severity to 1; e.g. a result with
        // severity 'I' becomes type 1.
        message.setSummary(retVal.getLocalizedMessage());

        if (retVal.getSeverity() == 'F') {
            message.setMessageType(0);
        }
        else if (retVal.getSeverity() == 'W') {
            message.setMessageType(2);
        }
        else {
            message.setMessageType(1);
        }

        return message;
    } //submitJob()



    /**
     * This method is called by the framework when an action is performed
     *
     * We will initiate a job on the JobService and then return a status
     * message to the user.
     *
     * @return a FrameworkMessage object which contains details of what happened
     * @throws ModelBeanException if an error occurs during processing.  This should
     *         only be thrown as a last resort.  If possible, use a Message.
     */
    public FrameworkMessage executeAction() throws ModelBeanException {

        // Starts as a type-1 'Nothing' message, which is returned with a close-and-reload action
        // when no branch below replaces it, as for the cancel button or an unlisted action name.
        FrameworkMessage message = new FrameworkMessage(
            "Nothing",
            "Nothing",
            1);

        String selectedAction = getPresentationTierContext().getSelectedAction();

        // check to make sure we actually have a job service to run against.
        if (m_jobService == null) {
            logger.logrb(Level.WARNING,
                         this.getClass().getName(),
                         "executeAction",
                         "com.sun.netstorage.mgmt.ui.resources.Resources",
                         "esm.error.JobserviceNotFound");

            message.setMessageType(0);
            message.setSummary("Job service not found");
            message.setDetail("Unable to submit job request for action " +
                selectedAction +
                "<br /><br />Please make sure Job Service is " +
                "running and try again.");

            return message;
        }

        // Scans every context key and lets an 'actionName' entry override the framework's action
        // name; with no such key getActionName() is used.
        Set keys = getPresentationTierContext().keySet();
        Iterator i = keys.iterator();
        Object keyObj = null;
        String key = "";
        Object value = null;

        String actionName = getPresentationTierContext().getActionName();

        while (i.hasNext()) {
            keyObj = i.next();
            key = keyObj.toString();
            value = getPresentationTierContext().get(key);

            if (key.equals("actionName")) {
                actionName = value.toString();

            }
        }


        // Keys groupnamefield and groupdescriptionfield match the text field names built in
        // getCreateEditPopupPageLayout; when the section is absent the fields keep their previous
        // values.
        HashMap createEditSectionMap = (HashMap) getPresentationTierContext().getConfigSectionComponentMap().get(createEditConfigSectionName);

        if(createEditSectionMap != null) {
            groupName = (String) createEditSectionMap.get("groupnamefield");
            groupDesc = (String) createEditSectionMap.get("groupdescriptionfield");
        }

        // groupPath and groupID become shared state for createGroup and deleteGroup; if no single
        // group matches, groupID keeps its earlier value.
        groupPath = (String) getPresentationTierContext().get("esmNavGroupPathEph");
        try
        {
        RM_AbstractGroup selectedGroup = getGroupBeanFromPath(groupPath);
        if(null != selectedGroup) {
            groupID = selectedGroup.generateESMOP();
        }

        // For create, groupID is the parent, so the new group is placed under the
        // navigation-selected group.
        if(actionName.equals(createGroupActionName)) {
            message = createGroup(groupName, groupID, groupDesc);
        }
        else if (actionName.equals(editGroupActionName)) {
            message = modifyGroup(groupID, groupName, groupDesc);
        }
        else if (actionName.equals(deleteGroupActionName)) {
            message = deleteGroup(groupID);
        }
        else  if (actionName.equals(addToGroupActionName) || actionName.equals(removeFromGroupActionName)) {

            // Uses the submitted add/remove component when the section has one; otherwise the
            // bean's initial model is passed on.
            HashMap addRemoveSectionMap = (HashMap) getPresentationTierContext().getConfigSectionComponentMap().get(addRemoveConfigSectionName);

            if(addRemoveSectionMap != null) {
                model = (CCAddRemoveModelInterface) addRemoveSectionMap.get("addRemove");
            }

            message = addRemoveGroup(model);
            // Clears the config section map after submitting, as the cancel branch also does, so
            // the next request does not see these components.
            getPresentationTierContext().setConfigSectionComponentMap(new HashMap());

        }
        else  if (actionName.equals("buttonCancelAddRemoveGroup")) {
            getPresentationTierContext().setConfigSectionComponentMap(new HashMap());
        }}catch(DelphiException e)
        {
          // Database errors become a severe ModelBeanException keyed esm.error.database, with the
          // original as cause.
          ModelBeanException mbe = new ModelBeanException("esm.error.database");
          mbe.setSeverity(ModelBeanException.Severity.SEVERE);
          mbe.initCause(e);
          throw mbe;
        }


        // Attach a close-window action carrying the result summary to the message
        Action action = new Action();
        action.setName("CloseWindow");
        Target target = new Target();

        // Failures show the close-window page with the message. Other results close the popup and
        // reload the opener (a close-and-reload that names no page).
        if (message.getMessageType() == 0) {
            target.setType(TargetTypeType.PAGE);
            target.setContent(closeWindowPageDescriptor);
        }
        else {
            target.setType(TargetTypeType.CLOSEANDRELOAD);
        }

        action.setWindowName("closeWindowPopup");
        action.setWindowGeometry("'width=400, height=400, menubar=no," +
                                 "toolbar=no, resizable=yes'");

        ActionAttribute attribute = new ActionAttribute();
        attribute.setAttributeName("message");
        attribute.setAttributeValue(message.getSummary());

        ActionAttributeArray actionAttributeArray = new ActionAttributeArray();
        actionAttributeArray.addActionAttribute(attribute);

        action.setActionAttributeArray(actionAttributeArray);
        action.setTarget(target);

        message.setAction(action);

        return message;
    }


    /**
     * Picks one of three layouts: an error and Close button when editing a factory group; an error
     * and Close button for fabric or zone groups, the ENTERPRISE path or the fabrics root;
     * otherwise the name and description form with Submit and Cancel. esmNavGroupPathEph must be
     * set, because when no group resolves the path is compared with equals;
     * getGroupManagementActionPageActionSet defaults it.
     */
    public Layout getCreateEditPopupPageLayout() throws DelphiException {

        Layout layout = new Layout();
        Row firstRow = new Row();

        groupPath = (String) getPresentationTierContext().get("esmNavGroupPathEph");
        RM_AbstractGroup selectedGroup = getGroupBeanFromPath(groupPath);

        // determine the action that we're using
        actionName = (String) getPresentationTierContext().get( "actionName" );

        // Factory groups are blocked only for edit; creating under a factory group moves on to the
        // next checks.
        if(null != selectedGroup &&
           selectedGroup.getIs_factory().equals(new Boolean(true)) &&
           actionName.equals(editGroupActionName)) {

            Component firstRowComponent = new Component();
            firstRowComponent.setType(ComponentType.STATICTEXTFIELD);
            firstRowComponent.setName("grouperror");
            firstRowComponent.setValue("Cannot edit default groups");
            firstRow.addComponent(firstRowComponent);
            layout.addRow(0, firstRow);

            Row secondRow = new Row();

            Target closeTarget = new Target();
            closeTarget.setType( TargetTypeType.CLOSE );
            closeTarget.setContent("com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean");

            Action closeAction = new Action();
            closeAction.setName("buttonClose");
            closeAction.setTarget(closeTarget);

            Handler handler = new Handler();
            handler.setContent("com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean");

            closeAction.setHandler(handler);

            Component secondRowCompButton = new Component();
            secondRowCompButton.setType(ComponentType.BUTTON);
            secondRowCompButton.setName("buttonClose");
            secondRowCompButton.setValue(closeButton);
            secondRowCompButton.setAction(closeAction);

            secondRow.addComponent(secondRowCompButton);

            layout.addRow(1, secondRow);

            return layout;
        }
        else if(selectedGroup instanceof RM_FabricGroup ||
                selectedGroup instanceof RM_ZoneGroup ||
                groupPath.equals("ENTERPRISE") ||
                groupPath.equals(FrabricsGroup) ) {

                // build the first row
                String errorMsg = "";

                // Any action other than create gets the edit message.
                if(actionName.equals(createGroupActionName)) {
                    errorMsg = "Cannot create fabrics, zone, or enterprise level groups";
                }
                else {
                    errorMsg = "Cannot edit fabrics or zone groups";
                }

                Component firstRowComponent = new Component();
                firstRowComponent.setType(ComponentType.STATICTEXTFIELD);
                firstRowComponent.setName("grouperror");
                firstRowComponent.setValue(errorMsg);
                firstRow.addComponent(firstRowComponent);
                layout.addRow(0, firstRow);

                // build the second row
                Row secondRow = new Row();

                Target closeTarget = new Target();
                closeTarget.setType( TargetTypeType.CLOSE );
                closeTarget.setContent("com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean");

                Action closeAction = new Action();
                closeAction.setName("buttonClose");
                closeAction.setTarget(closeTarget);

                Handler handler = new Handler();
                handler.setContent("com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean");

                closeAction.setHandler(handler);

                Component secondRowCompButton = new Component();
                secondRowCompButton.setType(ComponentType.BUTTON);
                secondRowCompButton.setName("buttonClose");
                secondRowCompButton.setValue(closeButton);
                secondRowCompButton.setAction(closeAction);

                secondRow.addComponent(secondRowCompButton);

                layout.addRow(1, secondRow);

                return layout;
        }
        else {
            // build the first row
            Component firstRowComp1 = new Component();
            firstRowComp1.setType(ComponentType.STATICTEXTFIELD);
            firstRowComp1.setName("namelabel");
            firstRowComp1.setValue( "Name:" );

            firstRow.addComponent(firstRowComp1);

            Component firstRowComp2a = new Component();
            firstRowComp2a.setType(ComponentType.TEXTFIELD);
            firstRowComp2a.setName("groupnamefield");
            // getGroupName runs before getGroupDescription below, the order that loads groupDesc
            // when editing.
            firstRowComp2a.setValue( getGroupName() );

            firstRow.addComponent(firstRowComp2a);

            layout.addRow(0, firstRow);

            // build the second row
            Row secondRow = new Row();

            Component secondRowComp1 = new Component();
            secondRowComp1.setType(ComponentType.STATICTEXTFIELD);
            secondRowComp1.setName("descriptionlabel");
            secondRowComp1.setValue( "Description:" );

            secondRow.addComponent(secondRowComp1);

            Component secondRowComp2b = new Component();
            secondRowComp2b.setType(ComponentType.TEXTFIELD);
            secondRowComp2b.setName("groupdescriptionfield");
            secondRowComp2b.setValue( getGroupDescription() );

            secondRow.addComponent(secondRowComp2b);

            layout.addRow(1, secondRow);

            Row thirdRow = new Row();

            Target submitTarget = new Target();
            submitTarget.setType( TargetTypeType.SERVICE );
            submitTarget.setContent("com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean");

            Action submitAction = new Action();
            submitAction.setName("buttonSubmit");
            submitAction.setTarget(submitTarget);

            Handler handler = new Handler();
            handler.setContent("com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean");

            submitAction.setHandler(handler);

            Component secondRowCompButton = new Component();
            secondRowCompButton.setType(ComponentType.BUTTON);
            secondRowCompButton.setName("buttonSubmit");
            secondRowCompButton.setValue(submitButton);
            secondRowCompButton.setAction(submitAction);

            thirdRow.addComponent(secondRowCompButton);

            Target closeTarget = new Target();
            closeTarget.setType( TargetTypeType.CLOSE );
            closeTarget.setContent("com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean");

            Action closeAction = new Action();
            closeAction.setName("buttonCancel");
            closeAction.setTarget(closeTarget);

            Handler handler2 = new Handler();
            handler2.setContent("com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean");

            closeAction.setHandler(handler2);

            Component thirdRowCompButton = new Component();
            thirdRowCompButton.setType(ComponentType.BUTTON);
            thirdRowCompButton.setName("buttonCancel");
            thirdRowCompButton.setValue(cancelButton);
            thirdRowCompButton.setAction(closeAction);

            thirdRow.addComponent(thirdRowCompButton);

            // Rows are added at indices 0, 1 and 2, with Submit and Cancel sharing the third row.
            layout.addRow(2, thirdRow);
        }

        return layout;
    } //end getCreateEditPopupPageLayout()


    /**
     * Returns the edit title key only for the edit action; every other value, create included,
     * gives the create key.
     */
    public String getCreateEditPageTitle() {

        //we use this logic to show the title
        actionName = (String) getPresentationTierContext().get( "actionName" );

        if(actionName.equals(editGroupActionName)) {
            return editGroupActionName;
        }
        else {
            return createGroupActionName;
        }
    } //end getCreateEditPageTitle()


    /**
     * Shows the delete warning key and the selected group's name. The group at esmNavGroupPathEph
     * must resolve, and the Delete button is offered only when it does.
     */
    public Layout getDeletePopupPageLayout() throws DelphiException {

        Layout layout = new Layout();
        Row firstRow = new Row();

        groupPath = (String) getPresentationTierContext().get("esmNavGroupPathEph");

        RM_AbstractGroup selectedGroup = getGroupBeanFromPath(groupPath);

        // build the first row
        Component firstRowComp1 = new Component();
        firstRowComp1.setType(ComponentType.STATICTEXTFIELD);
        firstRowComp1.setName("deleteComfirmationLine1");
        firstRowComp1.setValue( deleteWarning );

        firstRow.addComponent(firstRowComp1);

        layout.addRow(0, firstRow);


        // build the second row
        Row secondRow = new Row();

        Component secondRowComp2a = new Component();
        secondRowComp2a.setType(ComponentType.STATICTEXTFIELD);
        secondRowComp2a.setName("deleteComfirmationLine2");
        secondRowComp2a.setValue( selectedGroup.getGroup_name() );

        secondRow.addComponent(secondRowComp2a);

        layout.addRow(1, secondRow);

        return layout;
    } //end getDeletePopupPageLayout()


    /**
     * The add action gives the add title key; any other action gives the remove key.
     */
    public String getAddRemovePageTitle() {

        //we use this logic to show the title
        actionName = (String) getPresentationTierContext().get( "actionName" );

        if(actionName.equals(addToGroupActionName)) {
            return addToGroupActionName;
        }
        else {
            return removeFromGroupActionName;
        }
    } //end getAddRemovePageTitle()



    /**
     * No properties are provided: every key yields null, and setProperty and
     * setCurrentComponentName ignore their input.
     */
    public Object getProperty(String key) {
        return null;
    }


    public void setProperty(String name, Object value) {

    }



    public void setCurrentComponentName(String s) {

    }


}//end of class
