package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Group;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 *	Used in saving group properties
 */
public class SaveGroupInfoJob extends UIDbJob
									implements UIActionConstants {

	// ======================================================================
	// Instance Data Members
	// ======================================================================

	String groupName;
	/**
	 * parentGroupId is read only when groupId is null or empty, that is, when a new subgroup is
	 * being created.
	 */
	String parentGroupId;
	String groupId;
	String groupDescription;

	// ======================================================================
	// Constructor
	// ======================================================================

	/**
	 *	@param	jobName				- see superclasses
	 *	@param	category				- see superclasses
	 *	@param	timeout				- see superclasses
	 *	@param	esmj					- see superclasses
	 *	@param	componentList		- see superclasses
	 *	@param	uiSessionId			- see superclasses
	 *	@param	userGroup			- see superclasses
	 *	@param	arg					- see superclasses
	 */
	public SaveGroupInfoJob(
  		String jobName,
	  	String category,
	  	int timeout,
		MiddleTierJobService esmj,
	  	String componentList[],
		String uiSessionId,
	 	String userGroup,
	 	Map arg)
		throws ESMException {

		// call constructor
		super (jobName, category, timeout, esmj,
			componentList, uiSessionId, userGroup, arg );

		// init members
		parentGroupId = (String)arg.get ("parentGroupId");
		// A non-empty groupId selects the edit path in execute(); null or "" selects the create
		// path.
		groupId = (String)arg.get ("groupId");
		groupName = (String)arg.get ("groupName");
		groupDescription = (String)arg.get ("groupDescription");

		// dump arguments
		ServiceJob.dumpFields (this);
	}

   /**
    * execute method - SaveGroupInfoJob
    *
    * @return ESMResult
    * @throws ESMException
    */
	public ESMResult execute (
		Delphi delphi )
		throws ESMException {

		// declare variables
		RM_Group parentGroup = new RM_Group (delphi);
		// parentGroup is replaced by the parsed parent on the create path, so the instance built
		// above is never used on either path.
		RM_Group newGroup = null;

		// create new group object
		newGroup = new RM_Group (delphi);

		// we are editing exisiting group
		if (groupId != null && !groupId.equals("")) {

			// create instance of the group
			RM_Group currentGroup =
				(RM_Group)BaseDataBean.parseESMOP (groupId, delphi);

			// read it
			currentGroup.getInstance();

			// set the description
			// groupname will be changed by renameGroup() below
			currentGroup.setGroup_desc(groupDescription);

			// do the update
			currentGroup.updateInstance();

			// do the rename
			if (!currentGroup.renameGroup(groupName))
				return ESMResult.FAILED;

		} else {

			// get the parent group
			parentGroup =
			   (RM_Group)BaseDataBean.parseESMOP (parentGroupId, delphi);

			// read it
			parentGroup.getInstance();

			// now, set the group-name and description for the new Group
			newGroup.setGroup_name(groupName);
			// The new group is filled in before addSubgroup so that it is attached to the parent
			// with its name and description already set.
			newGroup.setGroup_desc(groupDescription);

			// add the group to the parent
			parentGroup.addSubgroup(newGroup);
		}

		// commit the changes
		delphi.commitTransaction();

		// return an ESMResult
		return ESMResult.SUCCESS;
	}
}
