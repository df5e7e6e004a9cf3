package com.sun.netstorage.mgmt.service.jobservice.client;

import com.sun.netstorage.mgmt.service.util.ServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * This class serves as a factory for
 * MiddleTierJobService implementations.
 */
public class JobServiceFactory
{
    /**
     * Gets a MiddleTierJobService
     *
     * @return  JobService
     * @exception   ESMException   if could not find MiddleTierJobService
     */
    public static MiddleTierJobService getJobService() throws ESMException {
        // Any lookup failure, including a failed cast, is wrapped as ESMException with FAILED, so
        // callers handle a single exception type.
        try {
            return (MiddleTierJobService)ServiceFactory.getService("JobService");
        } catch (Exception e) {
            throw new ESMException(ESMResult.FAILED, e);
        }
    }
}
