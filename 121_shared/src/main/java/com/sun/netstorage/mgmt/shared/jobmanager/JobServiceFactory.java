package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.util.ServiceFactory;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * JobServiceFactory
 *
 * Acts as a factory to support the retrieval of an JobService from
 * the ServiceFactory.
 */
public class JobServiceFactory {

    /**
     * Retrieves an JobService implementation object.
     *
     * @exception ESMException an ESMException (FAILED)
     * @return MiddleTierJobService the job service implmementation
     */
    public static MiddleTierJobService getJobService()
    throws ESMException {

        try {
            return (MiddleTierJobService) ServiceFactory.getService("JobService");
        } catch (Exception ex) {
            throw new ESMException(ESMResult.FAILED, ex);
        }
    }
}
