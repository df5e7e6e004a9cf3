package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Contract for a single job as shown to the UI and stored through save, delete, kill and reload;
 * status comes in numeric, string and key forms.
 */
public interface JobInterface {
    /**
     * return id
     * @return String
     */
    String getId();

	/**
	 *
	 * @return String
	 */
	String getName();

	/**
	 *
	 * @return String
	 */
	String getDescription();

	/**
	 *
	 * @return int
	 */
	int getPercentComplete();

	/**
	 *
	 * @param s
	 */
	void setPercentComplete(int s);

	/**
	 *
	 * @return Date
	 */
	Date getStartTime();

	/**
	 *
	 * @return Date
	 */
	Date getEndTime();

	/**
	 *
	 * @return String
	 */
	String getNotifyEmail();

	/**
	 *
	 * @param email
	 */
	void setNotifyEmail(String email);

	/**
	 *
	 * @return String
	 */
	String getArray();

	/**
	 *
	 * @throws ConfigMgmtException
	 */
	void save() throws ConfigMgmtException;

	/**
	 *
	 * @throws ConfigMgmtException
	 */
	void delete() throws ConfigMgmtException;

	/**
	 *
	 * @throws ConfigMgmtException
	 */
	void kill() throws ConfigMgmtException;

	/**
	 *
	 * @return int
	 */
	int getErrorCode();

	/**
	 *
	 * @return String
	 */
	String getErrorDescription();

	/**
	 *
	 * @param description
	 */
	void setDescription(String description);

	/**
	 *
	 * @return CIMObjectPath
	 */
	CIMObjectPath getObjectPath();

	/**
	 *
	 * @return CIMInstance
	 */
	CIMInstance getInstance();

	/**
	 *
	 * @return boolean
	 */
	boolean isActive();

	/**
	 *
	 * @return Integer
	 */
	Integer getStatus();

    /**
     * 
     * @return String
     */
    String getJobStatus();

    /**
     * 
     * @param status
     */
    void setJobStatus(String status);

    /**
     * Key for the current status, kept beside getJobStatus and getStatus.
     */
    String getStatusKey();

    /**
     * Key used when ordering jobs in a list.
     */
    String getSortKey();

	/**
	 *
	 * @throws ConfigMgmtException
	 */
	void reload() throws ConfigMgmtException;

	/**
	 * Misc method to set ConfigContext
	 *
	 * @param configContext
	 */
	void setConfigContext(ConfigContext configContext);

	/**
	 *
	 * @param resultTypeIndex
	 * @param details
	 * @param success
	 */
	void setTaskResult(int resultTypeIndex, String details, boolean success);

	/**
	 *
	 * @param index
	 */
	String getTaskResult(int index);

	/**
	 * Results are reached by the same index given to setTaskResult and getTaskResult.
	 */
	Vector getTaskResults();

	/**
	 *
	 * @param index
	 */
	String getTask(int index);

	Vector getTasks();

	/**
	 *
	 * @param resultTypeIndex
	 */
    boolean isResultTypeSuccess(int resultTypeIndex);

    /**
     * Result types, indexed like the resultTypeIndex given to isResultTypeSuccess.
     */
    Vector getTaskResultTypes();

    /**
     * Number of task results recorded as not successful.
     */
    int getTaskFailureCount();

    /**
     * Tells jobs built through createUIJob apart from other jobs.
     */
    boolean isUIJob();

 /**
 * Convert internal job status to common UI text
 * @param notStarted
 * @param inProgress
 * @param completed
 * @param errored
 * @return
 */
public String getUIJobStatus(
   String notStarted, String inProgress, String completed, String errored);
}
