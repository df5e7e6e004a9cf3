package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public interface JobManagerInterface extends CoreManagerInterface {

   /**
	* Controls display of a filtered list of jobs
	*
	* @return boolean
	*/
	boolean getShowAllJobs();

   /**
	* Controls display of a filtered list of jobs
	*
	* @param b
	*/
	void setShowAllJobs(boolean b);

	/**
	 *
	 * @return List
	 * @throws ConfigMgmtException
	 */
	java.util.List getItemList() throws ConfigMgmtException;

 	/**
 	 * @return List of completed jobs
 	 */
 	List getCompletedList()
	  throws ConfigMgmtException;

	/**
	 *
	 * @param cfgCtx
	 * @param searchFilters
	 * @throws ConfigMgmtException
	 */
	void init(ConfigContext cfgCtx, SearchFilter searchFilters)
		throws ConfigMgmtException;

	/**
 	 * @throws ConfigMgmtException
 	 */
	void reload() throws ConfigMgmtException;

	/**
	 *
	 * @param jobType
	 */
	void setJobTypeName(String jobType);

	/**
	 *
	 * @param jobType
	 * @param id
	 * @throws ConfigMgmtException
	 */
	JobInterface get(CIMInstance jobType, String id)
		throws ConfigMgmtException;

	/**
	 *
	 * @param oid
	 * @param id
	 * @throws ConfigMgmtException
	 */
	JobInterface get(CIMObjectPath oid, String id)
		throws ConfigMgmtException;

	/**
	 *
	 * @param uniqueId
	 * @throws ConfigMgmtException
	 */
	JobInterface getItemByUniqueID(String uniqueId)
		throws ConfigMgmtException;

	/**
	 *
	 * @param name
	 * @param description
	 * @param notify
	 * @param tasks
	 */
	MethodCallStatus createUIJob(String name, String description,
		String notify, Vector tasks)
		throws ConfigMgmtException;
}
