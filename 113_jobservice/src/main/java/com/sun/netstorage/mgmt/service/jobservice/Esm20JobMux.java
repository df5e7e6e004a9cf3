package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobManager;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.List;

/**
 * ESM20JobMux is the ESM 2.0 version of JobMux.
 * 
 */
public class Esm20JobMux extends JobMux {

    // Tracer
    protected static ESMTracer tracer =
        new ESMTracer(
            "com.sun.netstorage.mgmt.service.jobservice.esm.Esm20JobMux");
    
    // Constructor
    public Esm20JobMux() throws ESMException {

        // creation of job factory will happen with base class
        
    }
    
    /**
     * This method obtains a list of Job Managers.
     *
     * @return  List object of strings with a list of URLs
     *
     * @throws ESMException    general error encountered
     *
     */
    public List getJobManagerUrls() throws ESMException {
        // Reads every registered job manager and returns their URLs in stored order. The list is
        // empty when none are registered.
        Delphi delphi = new Delphi();
        try {
            RM_JobManager jobManager = new RM_JobManager(delphi);
            DataBean records[] = jobManager.getMultipleInstances();
            // Commits the read transaction before the records are used, and before the finally
            // block disconnects.
            delphi.commitTransaction();
            
            List list = new ArrayList();
            for (int count = 0; count < records.length; count++) {
                list.add(records[count].getProperty("JobManagerURL"));
                if (tracer.isInfo()) {
                    tracer.info(
                        new StringBuffer("Job Manager URL: ")
                        .append(records[count].getProperty("JobManagerURL"))
                        .toString()
                    );
                }
            }
            
            return list;
        } catch (DelphiException dbe) {
            // Rolls back only if a transaction is still open. A failure in the rollback is dropped
            // so the original DelphiException is the one rethrown.
            try {
                if (delphi.inTransaction()) {
                    delphi.rollbackTransaction();
                }
            } catch (DelphiException ignore) {
            }
            throw dbe;
        } finally {
            // A disconnect failure here is not caught. It propagates and replaces any exception
            // already in flight.
            if (delphi.isConnected()) {
                delphi.disconnectFromDatabase();
            }
        }
    }
    
    /**
     *  Factory method to create job factory
     */
    protected JobFactory createJobFactory() {
        return new Esm20JobFactory();
    }
    
}
