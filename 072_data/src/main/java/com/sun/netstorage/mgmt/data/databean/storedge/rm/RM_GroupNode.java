/*
 * Plain holder for one node of a group tree. It keeps the group's id, name, path and ESM class
 * name, its parent's id, name and path, and an array of child nodes that makes the tree recursive.
 * Setters store references as given; the subgroup array is not copied. The last three methods turn
 * the node into values for ESM navigation: the group path serves as the id, and a scope string is
 * chosen from the path and class name.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.util.UIActionConstants;

/**
 * Class to transport the group node info
 */
public class RM_GroupNode implements UIActionConstants {
    
    /**
     * All fields start null; getESMNavGroupScope needs groupPath set and, for paths other than the
     * three fixed ones, groupESMClassName as well.
     */
    private String groupId;
    private String groupName;
    private String groupPath;
    private String groupESMClassName;
    private String parentId;
    private String parentName;
    private String parentPath;
    /**
     * Child nodes, null until setSubgroupNodes is called; the caller's array is shared, not
     * copied.
     */
    private RM_GroupNode [] subgroupNodes;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String groupPath) {
        this.groupPath = groupPath;
    }

    public String getGroupESMClassName() {
        return groupESMClassName;
    }

    public void setGroupESMClassName(String esmcname) {
        groupESMClassName = esmcname ;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    /**
     * @return Returns the subgroupNodes.
     */
    public RM_GroupNode[] getSubgroupNodes() {
        return subgroupNodes;
    }
    /**
     * @param subgroupNodes The subgroupNodes to set.
     */
    public void setSubgroupNodes(RM_GroupNode[] subgroupNodes) {
        this.subgroupNodes = subgroupNodes;
    }

    // Next few methods are used for translating to ESM Navigation
    public String getESMNavGroupId() {
	// The navigation id is the full group path, not groupId.
	return groupPath ;
    }

    public String getESMNavGroupScope() {
	// The three fixed paths are checked before the class name, so e.g. ENTERPRISE::ALL FABRICS
	// yields the allfabric scope whatever its class. Other nodes are classed by groupESMClassName,
	// and an unmatched class yields errorFlag.
	if (groupPath.equals("ENTERPRISE")) {
	    return "esm.common.group.enterprise" ;
	}
	else if (groupPath.equals("ENTERPRISE::ALL GROUPS")) {
	    return "esm.common.group.allgroup" ;
	}
	else if (groupPath.equals("ENTERPRISE::ALL FABRICS")) {
	    return "esm.common.group.allfabric" ;
	}
	else if (groupESMClassName.equals("StorEdge_RM_FabricGroup")) {
	    return "esm.common.group.fabric" ;
	}
	else if (groupESMClassName.equals("StorEdge_RM_ZoneGroup")) {
	    return "esm.common.group.zone" ;
	}
	else if (groupESMClassName.equals("StorEdge_RM_Group")) {
	    return "esm.common.group.group" ;
	} else {
	    return "errorFlag" ;
	}
    }

    public String getESMNavGroupName() {
	// The navigation name is the plain group name, not its path.
	return groupName ;
    }

    
}
