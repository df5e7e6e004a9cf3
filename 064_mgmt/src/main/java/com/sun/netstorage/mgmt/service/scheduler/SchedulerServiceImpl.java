package com.sun.netstorage.mgmt.service.scheduler;

import com.sun.netstorage.mgmt.service.BaseService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.shared.scheduler.CoreScheduler;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;

/**
 * This is the service implementation of the scheduler service
 */
public class SchedulerServiceImpl extends BaseService 
    implements SchedulerServiceInterface {

    private ESMTracer tracer = null;
    CoreScheduler scheduler = null;

    /**
     * Default constructor for service implementation.
     * @param props Service properties.
     * @throws IOException If the service cannot be started.
     */
    public SchedulerServiceImpl(Properties props) throws IOException {
        // Base service setup runs first, so the tracer below does not exist yet while the
        // superclass constructor is running.
        super(props);

        // The tracer must be created before StartSchedulerService, which calls tracer methods and
        // would throw NullPointerException if it were still null.
        tracer = new ESMTracer(
            "com.sun.netstorage.mgmt.service.scheduler.SchedulerService");
        tracer.entering(this);

        tracer.infoESM(this,"SchedulerService Starting ...");

        // Try to start the scheduler service
        this.StartSchedulerService();
        
        // Log that we have started the scheduler 
        ServiceLogUtil.lognTrace(Level.INFO, "I_SCHEDULER_SCHEDULER_STARTED");

        // register with the naming service
        registerRMI("SchedulerService");

        tracer.exiting(this);
    }

    /**
     * This method starts the service and its threads
     *
     * @return ESMResult
     */
    public ESMResult StartSchedulerService() {
        tracer.entering(this);
        tracer.infoESM(this, "Starting Core Scheduler...");
        
        // Stop any running scheduler, then start a new one
        ESMResult result = null;

        // Stopping first keeps at most one live CoreScheduler owned by this service; the old
        // thread is signalled to stop before the field is replaced.
        this.StopSchedulerService();
       
        // A failure to start is reported only through the returned result, so the constructor
        // still logs "started" and registers with RMI even when this fails.
        result = this.startCoreScheduler();

        tracer.exiting(this);

        return result;
    }
    
    /**
     * This method stops the service and its threads
     */
    public void StopSchedulerService() {
        tracer.entering(this);

        // A null scheduler means none was ever created; a dead thread needs no stop call, so both
        // cases are skipped silently.
        if(scheduler != null) {
            if(scheduler.isAlive()) {
                tracer.infoESM(this,"Stopping Core Scheduler...");
                scheduler.stopScheduler();
                
                ServiceLogUtil.lognTrace(Level.INFO,
                        "I_SCHEDULER_SCHEDULER_STOPPED");
            }
        }

        tracer.exiting(this);
    }
     
    /**
     * This method Starts the CoreScheduler and sets Test Mode
     *
     * @return ESMResult
     */
    private ESMResult startCoreScheduler() {
        tracer.entering(this);
        

        // SUCCESS is only kept if construction and start complete; any exception turns it into
        // FAILED.
        ESMResult result = ESMResult.SUCCESS;
        // The scheduler always starts in normal mode; test mode can only be switched on later
        // through setTestMode.
        boolean testMode = false;

        try{
            // Use DB Persistence Strategy
            ESMDBSchedulePersistStrategy strategy = new ESMDBSchedulePersistStrategy(tracer);
            // If the constructor throws, the field keeps its previous value, which
            // StartSchedulerService has already stopped.
            scheduler = new CoreScheduler(strategy, tracer, testMode);

            // The thread name makes the scheduler thread easy to pick out in thread dumps.
            scheduler.setName("MT Scheduler Service");

            scheduler.start();
            result = ESMResult.SUCCESS;
        }catch(Exception e){
            String errorMsg = new String("Error starting core scheduler");
            tracer.exceptionESM(this, Level.SEVERE, errorMsg, e);
            
            result = ESMResult.FAILED;
  
            // Log the information that scheduler failed to start
            ServiceLogUtil.lognTrace(Level.SEVERE, "F_SCHEDULER_FAILED_TO_START");
        }
    
        tracer.exiting(this);
        
        return result;
    }

    /**
     * This method notifies the scheduler of a schedule configuration change
     *
     * @return ESMResult
     */
    public ESMResult scheduleConfigChange() {
        tracer.entering(this);
        tracer.infoESM(this,"Notifing Core Scheduler of SchedConfigChange...");

        ESMResult result = ESMResult.SUCCESS;

        // Both a never-created and a finished scheduler give the same CORE_SCHEDULER_NOT_STARTED
        // result, so callers can't tell them apart.
        if(scheduler != null) {
            if(scheduler.isAlive()) {
                // This only raises a flag on the scheduler; the scheduler thread acts on it in its
                // own time.
                scheduler.setScheduleConfigChange(true);
            } else {
                result = SharedResult.CORE_SCHEDULER_NOT_STARTED;
            }
        } else {
            result = SharedResult.CORE_SCHEDULER_NOT_STARTED;
        }

        tracer.exiting(this);

        return result;
    }

    
    /**
     * This method sets the TestMode of the scheduler
     *
     * @return ESMResult
     */
    public ESMResult setTestMode(boolean testMode) {
        tracer.entering(this);
        
        ESMResult result = ESMResult.SUCCESS;

        if(scheduler != null) {
            if(scheduler.isAlive()) {
                scheduler.setTestMode(testMode);
                // Flagging a config change after switching mode makes the scheduler pick up the
                // new mode; its result becomes the result of this call.
                result = this.scheduleConfigChange();
            } else {
                result = SharedResult.CORE_SCHEDULER_NOT_STARTED;
            }
        } else {
            result = SharedResult.CORE_SCHEDULER_NOT_STARTED;
        }

        tracer.exiting(this);

        return result;
    }
}
