/*
 * Shared helpers for business-layer objects. They write descriptions and notification addresses
 * onto the jobs held in MethodCallStatus results, and they test those results for non-zero return
 * codes. They also check names and descriptions against length rules, and look up an array that
 * must both exist and be healthy. The static class field is filled by classForName on first use
 * and then reused as the trace source by the two status checks.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.core.business;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ArrayStatusNotOkException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.List;

/**
 * This Object defines core functionality shared amongst
 * Business layer objects.
 */

public class CoreUIBusObject  {

    /**
     * Sets, saves and reloads each job, then writes the reloaded object back into the same list
     * slot. A job that throws is traced and skipped, so the remaining jobs still get the
     * description. When the status holds no job list, nothing happens.
     */
    public void setJobDesc(MethodCallStatus mcs, String desc) {

	List jobs = mcs.getJobs();

	if (jobs != null) {
	    for (int i = 0; i < jobs.size(); i++) {
		try {
		    JobInterface job = (JobInterface) jobs.get(i);
		    Trace.verbose(this, "setJobDesc", desc);
		    job.setDescription(desc);
		    job.save();
		    job.reload();
		    jobs.set(i, job);
		} catch (Exception e) {
		    Trace.verbose(this, "setJobDesc", e);
		}
	    }
	    mcs.setJobs(jobs);
	}

    }

    /**
     * Returns true at the first status with a non-zero return code and stops scanning. An empty
     * list gives false, and null entries count as error-free. The list itself must not be null.
     */
    public boolean hasErrorsInMethodCallStatuses(List methodCallStatuses) {
        final String methodName = "hasErrorsInMethodCallStatuses";
        // Fills the static Class cache on the first call so later trace calls reuse it.
        Trace.methodBegin(coreUIBusObjectClass == null ? (coreUIBusObjectClass = classForName("com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject")) : coreUIBusObjectClass, methodName);

        for (int i = 0; i < methodCallStatuses.size(); i++ ) {
            if (hasErrorsInMethodCallStatus((MethodCallStatus)methodCallStatuses.get(i))) {
                Trace.verbose((coreUIBusObjectClass == null ? (coreUIBusObjectClass = classForName("com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject")) : coreUIBusObjectClass),
                        methodName, "Found errors in status object!");
                return true;
            }
        }
        Trace.verbose((coreUIBusObjectClass == null ? (coreUIBusObjectClass = classForName("com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject")) : coreUIBusObjectClass),
                methodName, "No errors found in status objects");

        return false;
    }

    /**
     * A null status counts as success, and any non-zero return code counts as an error, negative
     * values included.
     */
    public boolean hasErrorsInMethodCallStatus(MethodCallStatus status) {
        final String methodName = "hasErrorsInMethodCallStatus";
        Trace.methodBegin(coreUIBusObjectClass == null ? (coreUIBusObjectClass = classForName("com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject")) : coreUIBusObjectClass, methodName);

        if (status == null) {
            return false;
        } else if (status != null && status.getReturnCode() != 0) {
            return true;
        }

        return false;
    }

    /**
     * Acts only on statuses with return code 0, and only when an address is given. It sets the
     * notify address on each job still below 100 percent complete and leaves finished jobs alone.
     */
    public void handleNotification(List statuses, String email) throws ConfigMgmtException {
        final String methodName = "handleNotification";
        Trace.methodBegin(this, methodName);

        for (int i = 0; i < statuses.size(); i++) {
            MethodCallStatus currentStatus = (MethodCallStatus) statuses.get(i);

            int returnCode = currentStatus.getReturnCode();

            if (returnCode == 0) {
                if (email != null) {
                    List jobs = currentStatus.getJobs();

                    if (jobs != null) {
                        for (int j = 0; j < jobs.size(); j++) {
                            JobInterface job = (JobInterface) jobs.get(j);

                            if ( job.getPercentComplete() != 100 ){
                                job.setNotifyEmail(email);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls Validate.objectName with no object type before the length check. The length limit
     * comes from getAllowedNameLength, which subclasses may override.
     */
    public void validateName(String name) throws BadParameterException {
        final String methodName = "validateName";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName, "Trying to validate name = "+name);
        Validate.objectName(null, name);
        Validate.validateNameLength(name, getAllowedNameLength());
    }

    public void validateDescription(String desc, String objectName) throws BadParameterException {
        final String methodName = "validateDescription";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName, "Trying to validate desc = "+desc);
        // Null descriptions, and blank ones within the limit, are accepted at once. For example,
        // three spaces with a null object name pass because 3 is at most 16. Twenty spaces fall
        // through to the length check.
        if ((desc == null) || ((desc.trim().length() == 0) && (desc.length() <= getAllowedDescLength(objectName)))) {
            return;
        }
        Validate.validateNameLength(desc, getAllowedDescLength(objectName), "error.bizobj.descriptionTooLongMaxLength");
        // A null object name is validated under the array description type.
        if (objectName == null) {
            Validate.objectName(Validate.ARRAY_DESC_OBJECT, desc);
        } else {
            Validate.objectName(objectName, desc);
        }
    }

    /**
     * Regular expression matching any string that contains a comma.
     */
    public String getIllegalNameCharacterPattern() {
        return ".*[,]+.*";
    }

    /**
     * Regular expression matching any string that contains an ampersand.
     */
    public String getIllegalDescCharacterPattern() {
        return ".*[&]+.*";
    }

    public int getAllowedNameLength() {
        return 16;
    }

    /**
     * The limit is 16 for null or unrecognized object names, 39 for array descriptions and 64 for
     * initiator descriptions.
     */
    public int getAllowedDescLength(String objectName) {
        int maxLength = 16;
        if (objectName != null) {
            if (objectName.equals(Validate.ARRAY_DESC_OBJECT)) {
                maxLength = 39;
            } else if (objectName.equals(Validate.INITIATOR_DESC_OBJECT)) {
                maxLength = 64;
            }
        }
        return maxLength;
    }


    /**
     * Creates a fresh T4s lookup on each call. It throws ItemNotFoundException carrying the name
     * when nothing matches, and ArrayStatusNotOkException carrying the status as text when the
     * status is anything other than 2.
     */
    public T4Interface findArrayByName(ConfigContext configContext, String name) throws ItemNotFoundException, ArrayStatusNotOkException, ConfigMgmtException {
        T4s arrayBizObj = new T4s();
        T4Interface array = arrayBizObj.getArrayByName(configContext, name);

        if (array == null) {
            throw new ItemNotFoundException(name);
        }

        // 2 is the healthy status
        if (array.getHealthStatus() != 2) {
            throw new ArrayStatusNotOkException(array.getHealthStatus()+"");
        }

        return array;
    }

    /**
     * Class cache shared by all instances; it stays null until a status check fills it.
     */
    static Class coreUIBusObjectClass;

    /**
     * Turns ClassNotFoundException into an unchecked NoClassDefFoundError that carries the same
     * message.
     */
    static Class classForName (String className) {
	try {
	    return (Class.forName(className));
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }


}
