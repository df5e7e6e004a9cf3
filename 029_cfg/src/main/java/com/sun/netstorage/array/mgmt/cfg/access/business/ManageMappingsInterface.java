package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;

/**
 * There are three types of Mapping:
 *
 *                      |
 *       HostPort       |    HostGroup
 *           /          | /
 *         Volume --- Mapping
 *           \ Lun    / | Lun
 *       HostPort     HostGroup
 *                      |
 *
 * The ManageMapping manager defines mapping construction and retrieval methods.  Also, Mappings
 * define access rights but need not imply that two elements have a relationship, e.g Volume-HostPort.
 * For example, it is possible to grant a host group access to no Volumes.  Or, it is possible
 * to grant read-only access on Volumes to a host group.
 */
public interface ManageMappingsInterface
        extends LogicalObjectManagerInterface
{

	/**
	 * ScopeValue defines the remap of the ArrayScope specific to Mappings.
     */
    static interface ScopeValue extends ManagerInterface.ArrayScope {
        /**
         * Scope names specific to mappings, added to the array scopes that are inherited. Each
         * string must match what the implementation compares against.
         */
        static final String VOLUME = "volume";
        static final String HOST = "host";
        static final String HOST_GROUP = "hostGroup";
    }

	/**
	 * SearchType defines the names of search fields.
     */
    static interface SearchType {
        /**
         * Field names used when searching mappings. The strings act as keys, so renaming one
         * breaks any filter built with the old value.
         */
        static final String HOST_NAME = "hostName";
        static final String HOST_GROUP_NAME = "hostGroupName";
        static final String VOLUME_NAME = "volumeName";
        static final String MAPPING_TYPE = "mappingType";
    }


	/**
	 * Return a List of LUNs available for mapping.
	 * @param hostName the name of the host to get available lun's for
	 * @exception ConfigMgmtException if accessing configuration fails
	 * @return List a List of LUN numbers
	 */
	List getAvailableLuns(String hostName) throws ConfigMgmtException ;

}
