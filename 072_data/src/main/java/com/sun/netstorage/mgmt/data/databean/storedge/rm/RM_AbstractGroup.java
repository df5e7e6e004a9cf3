package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.NotGroupableException;
import com.sun.netstorage.mgmt.data.databean.RestrictedGroupException;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.TreeMap;

public class RM_AbstractGroup extends RM_AbstractGroup_BASE {
    /**
     * Creates a group associated with the given Delphi.
     * @param superDelphi The Delphi to associate with this instance
     */
    public RM_AbstractGroup(Delphi superDelphi) {
	super(superDelphi);
	try {
	    tracer.entering(this);
	}
	finally {
	    tracer.exiting(this);
	}
    }

    /**
     * Creates a group without an associated Delphi.
     */
    public RM_AbstractGroup() {
	try {
	    tracer.entering(this);
	}
	finally {
	    tracer.exiting(this);
	}
    }

    protected RM_AbstractGroup(String esmClassName, Delphi superDelphi) {
        super(esmClassName, superDelphi);
    }

    private String messageStr;
    public static final String ENTERPRISE = "ENTERPRISE";
    public static final String ALLGROUPS = "ENTERPRISE::ALL GROUPS";
    public static final String ALLFABRICS = "ENTERPRISE::ALL FABRICS";

	/**
	 * This method adds a new member to the group.  If the Class definition for
	 * the object indicates that it is groupable, then the new member is added to the group.
	 * @param bean The ManagedElement representing the member.
	 * @throws com.sun.netstorage.mgmt.data.databean.NotGroupableException If the object is not groupable.
	 * @throws com.sun.netstorage.mgmt.data.databean.RestrictedGroupException If the group cannot have members.
	 * @throws com.sun.netstorage.mgmt.data.databean.DelphiException For any other Delphi Exception
	 */
	public void addMember(ManagedElement bean) throws NotGroupableException, RestrictedGroupException, DelphiException
	{
	try {
		tracer.entering(this);

		messageStr = "";
		// Check for illegal groups
		String parentGroupName = getGroup_name();
		// The three fixed top-level groups may not hold assets; the same names are refused by
		// purgeGroup and renameGroup.
		if (parentGroupName.equals(ENTERPRISE)
			|| parentGroupName.equals(ALLGROUPS)
			|| parentGroupName.equals(ALLFABRICS)) {
			messageStr = getGroup_name()
				       + " cannot have asset members.";
			tracer.infoESM(this, messageStr);
			throw new RestrictedGroupException(messageStr);
		}

		String className = bean.getCIMClassName();

		// Check to see if it is a Groupable object.
		RM_Classes classCheck = new RM_Classes(delphi);
		classCheck.setClassName(className);
		classCheck.getInstance();
		// Identity comparison with Boolean.FALSE: a null flag, or a FALSE not taken from that
		// constant, does not count as "not groupable" here and the member is added.
		if (classCheck.getIsGroupable() == Boolean.FALSE)
		{
			messageStr = "The Class " + className
					   + " is not groupable.";
			tracer.infoESM(this, messageStr);
			throw new NotGroupableException(messageStr);

		}
		// Add the member
		RM_GroupToAssetMembership newMember = new RM_GroupToAssetMembership(delphi);
		newMember.setMemberPart(bean);
		newMember.setGroup_path(getGroup_path());
		newMember.setClass_name(className);
		newMember.setGroupPart(this);
		// The membership row records both the group reference and the group path; removeMember and
		// isGroupMember set the same key fields to find it again.
		newMember.updateInstance();
		messageStr = "Added " + bean.getElementName()
				   + " as a member.";
		tracer.infoESM(this, messageStr);
	}
	finally {
		tracer.exiting(this);
	}
	}

	// Lazy convenience method
	public void addMember(String otherGroupId) throws NotGroupableException, DelphiException {
	try {
		tracer.entering(this);

		messageStr = "";
		// Instantiate the object so that the Class can be determined.
		DataBean otherGroup = BaseDataBean.parseESMOP(otherGroupId, delphi);
		otherGroup.getInstance();

		if (! (otherGroup instanceof ManagedElement)) {
			messageStr = "The Class " + otherGroup.getCIMClassName()
					   + " is an invalid membership type."
					   + " Not a ManagedElement.";
			tracer.infoESM(this, messageStr);
			throw new NotGroupableException(messageStr);
		}
		else {
			ManagedElement newMember = (ManagedElement)otherGroup;
			addMember(newMember);
		}
	}
	finally {
		tracer.exiting(this);
	}
	}

	/**
	 * Adds every bean, continuing past failures. If any fail, one DelphiException is thrown after
	 * the loop whose message joins the individual messages with "; ". Members added before or
	 * after a failure stay added.
	 */
	public void  addMembers(ManagedElement[] beans) throws DelphiException
	{
	try {
		tracer.entering(this);
		messageStr = "";

		boolean exceptionCaught = false;
		String errors = "";
		for (int i=0; i<beans.length; i++)
		{
			try {
				addMember(beans[i]);
			}
			catch (DelphiException de) {
				exceptionCaught = true;
				// Identity check against the literal assigned above; works because errors is
				// only changed here, not by addMember, which resets messageStr on every call.
				if (errors == "") { errors = de.getMessage(); }
				else {
					errors += "; " + de.getMessage();
				}
			}
		}
		if (exceptionCaught) {
			throw new DelphiException("esm.delphi.error.delphiexception", errors);
		}
	}
	finally {
		tracer.exiting(this);
	}
	}

	// Lazy convenience method
	public void addMembers(String[] otherGroupIds) throws DelphiException {
	try {
		tracer.entering(this);
		messageStr = "";

		boolean exceptionCaught = false;
		String errors = "";
		for (int i=0; i<otherGroupIds.length; i++) {
			try {
				addMember(otherGroupIds[i]);
			}
			catch (DelphiException de) {
				exceptionCaught = true;
				if (errors == "") { errors = de.getMessage(); }
				else {
					errors += "; " + de.getMessage();
				}
			}
		}
		if (exceptionCaught) {
			throw new DelphiException("esm.delphi.error.delphiexception", errors);
		}
	}
	finally {
		tracer.exiting(this);
	}
	}

	/** A convenience method to add a subgroup identified by name and description
	  * returns it's newly created ESMOP
	  */
	public String addSubgroup_getId(String group_name, String group_desc) throws DelphiException {
	try {
		tracer.entering(this);
		RM_AbstractGroup dummy = new RM_AbstractGroup( delphi );
		RM_AbstractGroup subgroup = addSubgroup_getInstance(group_name, group_desc);
		return subgroup.generateESMOP();
	}
	finally {
		tracer.exiting(this);
	}
	}

	/** A convinience method to add a subgroup identified by name and description
	  * returns the newly created subgroup (as an instance)
	  */
	public RM_AbstractGroup addSubgroup_getInstance(String group_name, String group_desc) throws DelphiException {
	try {
		tracer.entering(this);

		messageStr = "";
		RM_AbstractGroup bean = new RM_AbstractGroup( delphi );
		bean.setParent_path( getGroup_path() );
		bean.setGroup_path( getGroup_path() + "::" + group_name );
		bean.setGroup_name( group_name );
		bean.setGroup_desc( group_desc );
		bean.setIs_factory( Boolean.FALSE );
		bean.setIs_final( Boolean.FALSE );
		// Group ids come from the database sequence, one draw per new group.
		bean.setGroupId( getNextAvailableGroupId() );

		bean.updateInstance();

		RM_GroupMembership subg = new RM_GroupMembership(delphi);
		subg.setMemberPart(bean);
		subg.setParentPart(this);
		// The group row is written before its membership row, which refers to it.
		subg.updateInstance();

		messageStr = "Added " + group_name
				   + " as a subgroup.";
		tracer.infoESM(this, messageStr);
		return bean;
	}
	finally {
		tracer.exiting(this);
	}
	}

	/**
	  * Checks whether the given group may become a subgroup of this one.
	  * This default version always throws.
	  */
	public boolean verifySubgroupMembershipContraints(RM_AbstractGroup childGroup) throws DelphiException {
	try {
		tracer.entering(this);

		messageStr = "Erroneously calling default version of verifySubgroupMembershipContraints in RM_AbstractGroup;  Throwing Exception";
		tracer.infoESM(this, messageStr);
		throw new DelphiException("esm.delphi.error.delphiexception",
					  messageStr);
	}
	finally {
		tracer.exiting(this);
	}
	}

	/**
	 * This method adds a new subgroup to the group.
	 * @param other A AbstractGroup DataBean representing the subgroup.
	 * @throws com.sun.netstorage.mgmt.data.databean.DelphiException If the subgroup cannot be added.
	 */
	public void addSubgroup(RM_AbstractGroup other) throws DelphiException
	{
	try {
		tracer.entering(this);

		messageStr = "";
		String otherGroupName = other.getGroup_name();
		if (otherGroupName == null) {
			messageStr = "Attempt to add a subgroup with no name to group "
					   + getGroup_path();
			tracer.infoESM(this, messageStr);
			throw new DelphiException("esm.delphi.error.delphiexception",
					  				  messageStr);
		}
		else if (otherGroupName.equals("")) {
			messageStr = "Attempt to add a subgroup with no name to group "
					   + getGroup_path();
			tracer.infoESM(this, messageStr);
			throw new DelphiException("esm.delphi.error.delphiexception",
					  		          messageStr);
		}

		// NOTE:  newGroup must be completely specified before
		// we verify the constraints
		other.setParent_path(getGroup_path());
		other.setGroup_path(getGroup_path()
					   + "::" + otherGroupName);
		other.setIs_factory( Boolean.FALSE );
		other.setIs_final( Boolean.FALSE);
		other.setGroupId( getNextAvailableGroupId() );

		// Now we are ready to do a constraint check
		if (! verifySubgroupMembershipContraints(other) ) {
			// throw an exception with details about failure
			messageStr = "failed subgroup constraint check"
						   + ", Parent: " + this.getGroup_path()
						   + ", Child: " + other.getGroup_name();
			tracer.infoESM(this, messageStr);
			throw new DelphiException("esm.delphi.error.delphiexception", messageStr);
		}

		// After constraint check has passed, create instance
		other.updateInstance();


		// Add the new member
		RM_GroupMembership subg = new RM_GroupMembership(delphi);
		subg.setMemberPart(other);
		subg.setParentPart(this);
		subg.updateInstance();

		messageStr = "Added " + otherGroupName
						 + " as a subgroup of "
						 + getGroup_path();
		tracer.infoESM(this, messageStr);
	}
	finally {
		tracer.exiting(this);
	}
	}

	/**
	 * This method removes a member from the group.  If the Class definition for
	 * the object indicates that it is groupable, then the member is removed from the group.
	 * @param bean The ManagedElement representing the member.
	 * @throws com.sun.netstorage.mgmt.data.databean.NotGroupableException If the object is not groupable.
	 * @throws com.sun.netstorage.mgmt.data.databean.RestrictedGroupException If the group cannot have members.
	 * @throws com.sun.netstorage.mgmt.data.databean.DelphiException For any other Delphi Exception
	 * @see #isGroupMember
	 */
	public void removeMember(ManagedElement bean) throws NotGroupableException, RestrictedGroupException, DelphiException
	{
	try {
		tracer.entering(this);

		// Check to see if it is a Groupable object.
		String className = bean.getCIMClassName();
		RM_Classes classCheck = new RM_Classes(delphi);
		classCheck.setClassName(className);
		classCheck.getInstance();
		if (classCheck.getIsGroupable() == Boolean.FALSE)
		{
			messageStr = "The Class " + className
					   + " is not groupable.";
			tracer.infoESM(this, messageStr);
			throw new NotGroupableException(messageStr);

		}
		// Remove the member
		RM_GroupToAssetMembership oldMember = new RM_GroupToAssetMembership(delphi);
		oldMember.setMemberPart(bean);
		oldMember.setGroupPart(this);
		oldMember.setGroup_path(getGroup_path());
		oldMember.deleteLogicalEntity();
		messageStr = "Removed " + bean.getElementName()
				   + " as a member.";
		tracer.infoESM(this, messageStr);
	}
	finally {
		tracer.exiting(this);
	}
	}

	// Lazy convenience method
	public void removeMember(String otherGroupId) throws NotGroupableException, DelphiException {
	try {
		tracer.entering(this);
		messageStr = "";

		// Instantiate the object so that the Class can be determined.
		DataBean otherGroup = BaseDataBean.parseESMOP(otherGroupId, delphi);
		otherGroup.getInstance();

		if (! (otherGroup instanceof ManagedElement)) {
			messageStr = "The Class " + otherGroup.getCIMClassName()
					   + " is an invalid membership type."
					   + " Not a ManagedElement.";
			tracer.infoESM(this, messageStr);
			throw new NotGroupableException(messageStr);
		}
		else {
			ManagedElement oldMember = (ManagedElement)otherGroup;
			removeMember(oldMember);
		}
	}
	finally {
		tracer.exiting(this);
	}
	}

	public void removeMembers(ManagedElement[] beans) throws DelphiException
	{
	try {
		tracer.entering(this);

		messageStr = "";
		boolean exceptionCaught = false;
		String errors = "";
		for (int i=0; i<beans.length; i++)
		{
			try {
				removeMember(beans[i]);
			}
			catch (DelphiException de) {
				exceptionCaught = true;
				if (errors == "") { errors = de.getMessage(); }
				else {
					errors += "; " + de.getMessage();
				}
			}
		}
		if (exceptionCaught) {
			throw new DelphiException("esm.delphi.error.delphiexception", errors);
		}
	}
	finally {
		tracer.exiting(this);
	}
	}

	// Lazy convenience method
	public void removeMembers(String[] otherGroupIds) throws DelphiException {
	try {
		tracer.entering(this);

		messageStr = "";
		boolean exceptionCaught = false;
		String errors = "";
		for (int i=0; i<otherGroupIds.length; i++) {
			try {
				System.out.println(otherGroupIds[i]);
				removeMember(otherGroupIds[i]);
			}
			catch (DelphiException de) {
				exceptionCaught = true;
				if (errors == "") { errors = de.getMessage(); }
				else {
					errors += "; " + de.getMessage();
				}
			}
		}
		if (exceptionCaught) {
			throw new DelphiException("esm.delphi.error.delphiexception", errors);
		}
	}
	finally {
		tracer.exiting(this);
	}
	}

	/**
	 * This method returns if the object is in the group directly.  If the Class definition for
	 * the object indicates that it is groupable, then the true is returned, else false.
	 * @param bean The DataBean representing the member.
	 * @return true if the object is in the group, else false.
	 * @throws com.sun.netstorage.mgmt.data.databean.NotGroupableException If the object is not groupable.
	 * @throws com.sun.netstorage.mgmt.data.databean.RestrictedGroupException If the group cannot have members.
	 * @throws com.sun.netstorage.mgmt.data.databean.DelphiException For any other Delphi Exception
	 */
	public boolean isGroupMember(DataBean bean) throws NotGroupableException, RestrictedGroupException, DelphiException
	{
	try {
		tracer.entering(this);

		// Check to see if it is a Groupable object.
		String className = bean.getCIMClassName();
		RM_Classes classCheck = new RM_Classes(delphi);
		classCheck.setClassName(className);
		classCheck.getInstance();
		if (classCheck.getIsGroupable() == Boolean.FALSE)
		{
			messageStr = "The Class " + className
					   + " is not groupable.";
			tracer.infoESM(this, messageStr);
			throw new NotGroupableException(messageStr);

		}
		if (bean instanceof RM_AbstractGroup) {
			RM_AbstractGroup otherGroup = new RM_AbstractGroup(delphi);
			otherGroup = (RM_AbstractGroup)bean;
			messageStr = "Checking to see if " + otherGroup.getGroup_name()
					   + " is a member.";
			tracer.infoESM(this, messageStr);
			RM_GroupMembership newMember = new RM_GroupMembership(delphi);
			newMember.setMemberPart(otherGroup);
			newMember.setParentPart(this);
			return (newMember.getInstance() != null);
		}
		else if (bean instanceof ManagedElement) {
			ManagedElement otherElement = new ManagedElement();
			otherElement = (ManagedElement)bean;
			messageStr = "Checking to see if " + otherElement.getElementName()
					   + " is a member.";
			tracer.infoESM(this, messageStr);
			RM_GroupToAssetMembership newMember = new RM_GroupToAssetMembership(delphi);
			newMember.setMemberPart(otherElement);
			newMember.setGroupPart(this);
			newMember.setGroup_path(getGroup_path());
			return (newMember.getInstance() != null);
		}
		else {
			messageStr = "The Class " + className
					   + " is an invalid membership type."
					   + " Not a RM_AbstractGroup or ManagedElement.";
			tracer.infoESM(this, messageStr);
			throw new NotGroupableException(messageStr);
		}
	}
	finally {
		tracer.exiting(this);
	}
	}

    /**
     * This method returns if the object is in the group directly.  If the Class definition for
	 * the object indicates that it is groupable, then the true is returned, else false.
	 * @param id the ESM object path that references the object to check membership on
	 * @return true if the object is in the group, else false.
	 * @throws com.sun.netstorage.mgmt.data.databean.NotGroupableException If the class in the ESM object path is not groupable.
	 * @throws com.sun.netstorage.mgmt.data.databean.DelphiException For any other Delphi Exception
     */
	public boolean isGroupMember( String id )
		throws NotGroupableException, DelphiException
	{
	try {
		tracer.entering( this );
		DataBean bean = BaseDataBean.parseESMOP( id, delphi );
		bean.getInstance( );
		return isGroupMember( bean );
	}
	finally {
		tracer.exiting( this );
	}
	}

	/**
	 *  Purge group and all subgroups
	 */
	public boolean purgeGroup()
		throws DelphiException, RestrictedGroupException
	{
	try {
		tracer.entering(this);

		messageStr = "";
		// Check for illegal groups
		String groupName = getGroup_name();
		if (groupName.equals(ENTERPRISE)
			|| groupName.equals(ALLGROUPS)
			|| groupName.equals(ALLFABRICS)) {
			messageStr = getGroup_name()
					   + " cannot be purged.";
			tracer.infoESM(this, messageStr);
			throw new RestrictedGroupException(messageStr);
		}

		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection jdbcConnection = null;
		boolean returnValue = true;

		try {
			jdbcConnection = super.getConnection();

			// ALL GROUPS is purged subgroup by subgroup
			if (getGroup_path().equals(ALLGROUPS)) {
				// Get my child groups
				RM_AbstractGroup[] subgroups = getSubgroupMembers();
				for (int i = 0; i < subgroups.length; i++) {
					subgroups[i].purgeGroup();		// recurse
					subgroups[i].deleteLogicalEntity();
				}
			} else {
				// delete the group assets

				String sqlQuery = "DELETE FROM RM_GroupToAssetMembership WHERE GroupPart IN "
				+ "  (SELECT GM.MemberPart "
				+ "     FROM RM_GroupMembership GM "
				+ " \t   CONNECT BY PRIOR GM.MemberPart = GM.ParentPart"
				+ "\t\tSTART WITH GM.MEMBERPART= "
				+ "\t\t  (SELECT ESM_OBJECT_PATH"
				+ "\t\t     FROM RM_AbstractGroup"
				+ "\t\t    WHERE Group_Path = ?))";

				stmt = jdbcConnection.prepareStatement(sqlQuery);
				stmt.setString(1, getGroup_path());
				rs = null;
				stmt.executeUpdate();

				stmt.close();

				// delete the sub groups
				sqlQuery = "DELETE FROM RM_AbstractGroup  WHERE ESM_OBJECT_PATH IN "
				+ "   (SELECT GM.MemberPart "
				+ "      FROM \tRM_GroupMembership GM "
				+ "     CONNECT BY PRIOR GM.MemberPart = GM.ParentPart "
				+ "\t\tSTART WITH GM.ParentPART= "
				+ "\t\t\t  (SELECT ESM_OBJECT_PATH "
				+ "\t\t\t     FROM RM_AbstractGroup "
				+ "\t\t\t\tWHERE Group_Path = ?))";

				stmt = jdbcConnection.prepareStatement(sqlQuery);
				stmt.setString(1, getGroup_path());
				rs = null;
				stmt.executeUpdate();

				stmt.close();

				// delete the sub groups' memberships
				sqlQuery = "DELETE FROM RM_GroupMembership "
						+ " WHERE ESM_OBJECT_PATH IN "
						+ "    (SELECT GM.ESM_OBJECT_PATH "
						+ "      FROM \tRM_GroupMembership GM "
						+ "      CONNECT BY PRIOR GM.MemberPart = GM.ParentPart "
				                + "\t\tSTART WITH GM.MemberPART= "
				                + "\t\t\t  (SELECT ESM_OBJECT_PATH "
				                + "\t\t\t     FROM RM_AbstractGroup "
				                + "\t\t\t\tWHERE Group_Path = ?)) ";


				stmt = jdbcConnection.prepareStatement(sqlQuery);
				stmt.setString(1, getGroup_path());
				rs = null;
				stmt.executeUpdate();

				stmt.close();
			}
		}
		catch (SQLException sqle) {
			returnValue = false;
			throw new DelphiException(sqle);
		}
		finally {
			try {
				stmt.close();
			}
			catch (Exception e) {
				// ignore exceptions if the close fails.
			}
		}
		return returnValue;
	}
	finally {
		tracer.exiting(this);
	}
	}

	/**
	 * Create and populate a tree of groups starting from this group
	 */
	public RM_GroupNode getGroupHierarchy() throws DelphiException {
	try {
		tracer.entering(this);

		// create and populate a node for this instance
		RM_GroupNode thisGroupNode = new RM_GroupNode();
		thisGroupNode.setGroupName(this.getGroup_display_name());
		thisGroupNode.setGroupId(this.generateESMOP());
		thisGroupNode.setGroupPath(this.getGroup_path());
		thisGroupNode.setGroupESMClassName(this.getESMClassName());
		if (this.getParentGroup() != null) {
			thisGroupNode.setParentName(this.getParentGroup().getGroup_display_name());
			thisGroupNode.setParentId(this.getParentGroup().generateESMOP());
			thisGroupNode.setParentPath(this.getParentGroup().getGroup_path());
		}

		RM_AbstractGroup[] childGroups = getSubgroupMembers();
		RM_GroupNode[] childGroupNodes = new RM_GroupNode[childGroups.length];
		if (childGroups.length != 0) {
			for (int i = 0; i < childGroups.length; i++) {
				childGroupNodes[i] = childGroups[i].getGroupHierarchy(); // recurse
			}
		}
		thisGroupNode.setSubgroupNodes(childGroupNodes);

		return thisGroupNode;
	}
	finally {
		tracer.exiting(this);
	}
	}

	/**
	 * Groups whose membership rows name this group as ParentPart, i.e. direct children only.
	 */
	private RM_AbstractGroup[] getSubgroupMembers()
		throws DelphiException {
	try {
		tracer.entering(this);

		DataBean[] beans =	getInstancesBy("StorEdge_RM_GroupMembership",
									"ParentPart", null, true,
									"StorEdge_RM_AbstractGroup");
		RM_AbstractGroup[] groups = new RM_AbstractGroup[beans.length];

		for (int i=0; i<beans.length; i++) {
			groups[i] = (RM_AbstractGroup)beans[i];
		}
		return groups;
	}
	finally {
		tracer.exiting(this);
	}
	}

	/**
	 * True if a direct child has exactly this name; stops at the first match. A child with a null
	 * name throws NullPointerException.
	 */
	public boolean hasSubgroupMember(String groupName) throws DelphiException {
	try {
		tracer.entering(this);
		boolean hasMember = false;

		DataBean[] beans =	getInstancesBy("StorEdge_RM_GroupMembership",
									"ParentPart", null, true,
									"StorEdge_RM_AbstractGroup");

		int i = 0;
		while (i<beans.length && ! hasMember) {
			hasMember = (((RM_AbstractGroup)beans[i]).getGroup_name()).equals(groupName);
			i++;
		}

		return hasMember;
	}
	finally {
		tracer.exiting(this);
	}
	}

	/**
	 * Returns null for a root group and throws if more than one membership row names this group as
	 * member, since a group has at most one parent.
	 */
	private RM_AbstractGroup getParentGroup()
		throws DelphiException {
	try {
		tracer.entering(this);

		DataBean[] results =	getInstancesBy("StorEdge_RM_GroupMembership",
									"MemberPart", null, true,
									"StorEdge_RM_AbstractGroup");
		if (results.length > 1) { // problem - only one group can have me as member
			messageStr = getGroup_name() + " has mutiple parents.";
			tracer.warningESM(this, messageStr);
			throw new DelphiException("esm.delphi.error.delphiexception",messageStr);
		}
		else if (results.length == 1) {
			return (RM_AbstractGroup)results[0];
		}
		else {
			return null;
		}
	}
	finally {
		tracer.exiting(this);
	}
	}

	public boolean renameGroup(String newName) throws DelphiException, RestrictedGroupException {
	try {
		tracer.entering(this);

		boolean returnValue = true;

		messageStr = "";
		// Check for illegal groups
		String groupName = getGroup_name();
		if (groupName.equals(ENTERPRISE)
			|| groupName.equals(ALLGROUPS)
			|| groupName.equals(ALLFABRICS)) {
			messageStr = getGroup_name()
					   + " cannot be renamed.";
			tracer.infoESM(this, messageStr);
			throw new RestrictedGroupException(messageStr);
		}

		// Rename myself and all my children
		String newPath = "";
		// A root group (no parent path) gets the bare new name as its path.
		if (getParent_path() != null && ! getParent_path().equals("") ) {
			newPath = getParent_path() + "::" + newName;
		}
		else {
			newPath = newName;
		}

		// position just after the old group path
		int startIndex  = getGroup_path().length()+1;

		// Matches only strict descendants ("old::" prefix); this group's own row is updated
		// afterwards through the bean, not by this statement.
		String criteria = "'" + SqlUtilities.escapeSql( getGroup_path() ) + "::%" + "'";
		// Group and parent paths of every descendant are rebuilt by replacing the old prefix in
		// SQL. Descendant group_name values are unchanged since only the prefix moves.
		String newGroupRep = "'" + SqlUtilities.escapeSql( newPath ) + "' || SUBSTR(group_path, " + startIndex + ")";
		String newParentRep = "'" + SqlUtilities.escapeSql( newPath ) + "' || SUBSTR(parent_path, " + startIndex + ")";

		Statement stmt = null;
		PreparedStatement members = null;
		ResultSet rs = null;
		Connection jdbcConnection = null;

		try {
			jdbcConnection = super.getConnection();
			String sqlQuery = "UPDATE rm_AbstractGroup "
							+ "SET group_path = " + newGroupRep + ", "
							+ "parent_path = " + newParentRep
							+ " WHERE group_path LIKE " + criteria;

			stmt = jdbcConnection.createStatement();
			stmt.executeUpdate(sqlQuery);

			stmt.close();

			// the asset members of the group and of its subgroups keep their groups' new paths
			members = jdbcConnection.prepareStatement("UPDATE RM_GroupToAssetMembership"
				+ " SET group_path = ? || SUBSTR(group_path, ?) WHERE group_path = ? OR group_path LIKE ?");
			members.setString(1, newPath);
			members.setInt(2, startIndex);
			members.setString(3, getGroup_path());
			members.setString(4, getGroup_path() + "::%");
			members.executeUpdate();
			members.close();

			// Goes through the overriding setter, so the display name follows the new name.
			this.setGroup_name( newName );
			this.setGroup_path( newPath );
			this.updateInstance();
			returnValue = true;
		}
		catch (SQLException sqle) {
			returnValue = false;
			throw new DelphiException(sqle);
		}
		finally {
			try {
				stmt.close();
			}
			catch (Exception e) {
				// ignore exceptions if the close fails.
			}
			try {
				if (members != null) members.close();
			}
			catch (Exception e) {
				// ignore exceptions if the close fails.
			}
		}

		return returnValue;
	}
	finally {
		tracer.exiting(this);
	}
	}

	// utility methods
	public String getNextAvailableGroupId() throws DelphiException {
		tracer.entering(this);

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			Connection jdbcConnection = super.getConnection();

			String sqlQuery = "SELECT group_seq.NEXTVAL FROM dual";
			stmt = jdbcConnection.prepareStatement(sqlQuery);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				throw new DelphiException("esm.delphi.error.delphiexception", "Could not retrieve group sequence number");
			} else {
				return rs.getString(1);
			}
		} catch (SQLException e) {
			throw new DelphiException( e );
		} finally {
			try {
				stmt.close();
				rs.close();
			} catch (Exception e) {
				// ignore exceptions if the close fails.
			}
		}
	}

	/**
	 * Returns Critical, Major and Minor counts, each defaulting to 0 when no row is found.
	 */
	public TreeMap getAlarmCounts() throws DelphiException {
		TreeMap returnMap = new TreeMap();
		returnMap.put( "CriticalAlarms", new Integer( 0 ) );
		returnMap.put( "MajorAlarms", new Integer( 0 ) );
		returnMap.put( "MinorAlarms", new Integer( 0 ) );

		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			Connection jdbcConnection = super.getConnection();

			// ENTERPRISE reads the precomputed totals from StorEdge_RM_AlarmCounts instead of
			// summing alarms.
			if ( getGroup_path().equals(ENTERPRISE) ) {
				// just grab the precomputed groups
				String sqlQuery = "SELECT     NVL(a.CriticalAlarmCount,0)   AS CriticalAlarms," +
					"     NVL(a.MajorAlarmCount,0)   AS MajorAlarms," +
					"     NVL(a.MinorAlarmCount,0)   AS MinorAlarms " +
					"FROM         StorEdge_RM_AlarmCounts a ";

				stmt = jdbcConnection.prepareStatement( sqlQuery );
				rs = stmt.executeQuery();
				if (rs.next()) {
					returnMap.put( "CriticalAlarms", new Integer( rs.getInt( 1 ) ) );
					returnMap.put( "MajorAlarms", new Integer( rs.getInt( 2 ) ) );
					returnMap.put( "MinorAlarms", new Integer( rs.getInt( 3 ) ) );
				}
			}

			else {
				// Counts unhidden alarms with state 0 on assets of this group or any descendant
				// (path LIKE "path::%"). Severity 30, 20 and 10 map to critical, major and minor.
				// An asset listed twice still counts once, since IN only tests presence.
				String sqlQuery = "SELECT     NVL(SUM(DECODE(a.Severity, 30, 1, 0)),0)   AS CriticalAlarms," +
					"     NVL(SUM(DECODE(a.Severity, 20, 1, 0)),0)   AS MajorAlarms," +
					"     NVL(SUM(DECODE(a.Severity, 10, 1, 0)),0)   AS MinorAlarms " +
					"FROM         RM_Alarm a " +
					"WHERE   a.IsHidden = 'F' AND " +
					"    a.State = 0 AND " +
					"    a.AssetObjectPath IN (" +
					"     SELECT  gm.memberpart " +
					"    FROM    RM_GroupToAssetMembership gm, " +
					"            RM_AbstractGroup g2 " +
					"    WHERE   gm.grouppart = g2.esm_object_path " +
					"    AND     g2.group_path LIKE ? " +
					"    UNION ALL " +
					"    SELECT  gm.memberpart " +
					"    FROM    RM_GroupToAssetMembership gm, " +
					"            RM_AbstractGroup g2 " +
					"    WHERE   gm.grouppart = g2.esm_object_path " +
					"    AND     g2.group_path = ?)";

				stmt = jdbcConnection.prepareStatement( sqlQuery );
				stmt.setString( 1, this.getGroup_path() + "::%" );
				stmt.setString( 2, this.getGroup_path() );
				rs = stmt.executeQuery();
				if (rs.next()) {
					returnMap.put( "CriticalAlarms", new Integer( rs.getInt( 1 ) ) );
					returnMap.put( "MajorAlarms", new Integer( rs.getInt( 2 ) ) );
					returnMap.put( "MinorAlarms", new Integer( rs.getInt( 3 ) ) );
				}

			}

		} catch (SQLException e) {
			throw new DelphiException( e );
		} finally {
			try {
				stmt.close();
				rs.close();
			} catch (Exception e) {
				// ignore exceptions if the close fails.
			}
		}

		return returnMap;
    }

	// Keeps the display name in step with the group name
	public void setGroup_name(String aGroup_name) throws DelphiException {
		super.setGroup_name(aGroup_name);
		setGroup_display_name(aGroup_name);
	}
}
