package com.sun.netstorage.mgmt.agent.service.scheduler;

import com.sun.netstorage.mgmt.agent.core.BaseInstanceProvider;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.shared.scheduler.CoreScheduler;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.logging.Level;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.CIMProviderException;
import javax.wbem.provider.CIMMethodProvider;

/**
 * This is the Agent Scheduler Service Provider Class.
 * This CIM provider implements the methods on the
 * Agent's internal StorEdge_RM_AgentSchedulerService
 * class.
 */
public class AgentSchedulerServiceProvider
	extends BaseInstanceProvider
	implements CIMMethodProvider {

	///////// Local Data Members ///////////

	/**
	 * ESMOMUtility interface
	 */
	private ESMOMUtility esmomUtils = null;

	/**
	 * Tracer to use
	 */
	private ESMTracer tracer = null;

	/**
	 * The Core Scheduler Thread
	 */
	CoreScheduler scheduler = null;

	// Constant for the Schedule Class Name
	private static final String SCHEDULE_CLASS = "StorEdge_RM_Schedule";

	/**
	 * A little initializer to construct some ivars (the tracer and the
	 * ESMOMUtility).
	 */
	public void initialize(CIMOMHandle handle) throws CIMException {
		// The tracer is built before anything else because every later method, including the
		// failure path below, writes to it.
		tracer = new ESMTracer(AgentSchedulerServiceProvider.class.getName());
		tracer.entering(this);

		// The base class sets up the CIMOM handle here, and the ESMOMUtility built next uses it as
		// ch, so this call must come first.
		super.initialize(handle);

		// Initialize our ESMOMUtils
		try {
			esmomUtils = new ESMOMUtility(ch);
		} catch (Exception e) {
			tracer.severeESM(this, "Error initializing ESMOMUtility");
			// Any failure to build the utility becomes a generic CIM failure, leaving esmomUtils
			// null for the rest of the provider's life.
			throw new CIMException("CIM_ERR_FAILED");
		}

		tracer.exiting(this);
	}


	/**
	 * Start the Agent Scheduler Service
	 * @return A zero on success and a two if the core scheduler failed to start.
	 */
	public int StartService() {
		// Calling this before initialize would fail on a null tracer, because the tracer is only
		// created there.
		tracer.entering(this);
		int rc = 0;

		// First stop if currently started.
		int oKrc = StopService();

		// Start the Core Scheduler Thread,
		// passing in the abstraction strategy
		// for persisting the schedules.
		if (!startCoreScheduler().equals(ESMResult.FAILED)) {
			// 0 is the only possible good return value.
			rc = 0;
		} else {
			// Core Scheduler failed to start
			rc = 2;
		}

		tracer.exiting(this);
		return rc;
	}

	/**
	 * Stop the Agent Scheduler Service.
	 * We'll pass this method on to the workhorse method of the CoreScheduler.
	 * @return 0
	 */
	public int StopService() {
		tracer.entering(this);
		int rc = 0;

		// Check if started first
		if ((scheduler != null) && (scheduler.isAlive())) {
			// The stop request is sent only to a live thread; a null or finished scheduler is left
			// as it is and still counts as success.
			scheduler.stopScheduler();
		}

		tracer.exiting(this);

		return rc;
	}

	/**
	 * This starts our Core Scheduler Thread
	 * @return ESMResult.SUCCESS if successful, ESMResult.FAILED otherwise.
	 */
	private ESMResult startCoreScheduler() {
		tracer.entering(this);

		ESMResult res = ESMResult.SUCCESS;

		boolean useNotifications = false;

		try {
			CIMSchedulePersistStrategy persistStrategy = new CIMSchedulePersistStrategy(esmomUtils,
					ch, tracer);
			// Now instantiate and start the Scheduler thread.
			scheduler = new CoreScheduler(persistStrategy, tracer, useNotifications);
			// The thread name is fixed, so a second scheduler started later carries the same name
			// as the first.
			scheduler.setName("AT Scheduler Service: ");
			// The thread starts at once, and from then on isAlive() is what the other methods use
			// to decide whether the scheduler is running.
			scheduler.start();

			res = ESMResult.SUCCESS;

		} catch (Exception e) {
			String msg = new String("Error starting core scheduler");
			tracer.exceptionESM(this, Level.SEVERE, msg, e);
			// Any exception while building or starting the thread maps to FAILED, which
			// StartService reports as return code 2.
			res = ESMResult.FAILED;
		}

		tracer.exiting(this);

		return res;
	}

	/**
	 * This handles the method invocations (to start
	 * and stop the service, to check config, etc).
	 * @param objPath The CIMObject path
	 * @param mName The parameter that contains the method name
	 * @param inParams The input parameters
	 * @param outParams The output parameters
	 * @exception CIMException if an error occurs.
	 * @return CIMValue object containing the return value of the method.
	 */
	public CIMValue invokeMethod(CIMObjectPath objPath,
			String mName, CIMArgument[] inParams,
			CIMArgument[] outParams) 
		throws CIMException {

		tracer.entering(this);

		CIMValue cv = null;

		// Start Service method, return an unsigned Int
		if (mName.compareTo("StartService") == 0) {
			// StartService stops any running scheduler first, so calling it twice restarts the
			// scheduler rather than starting a second one.
			int rc = StartService();
			cv = new CIMValue(new UnsignedInt32(rc));
		}

		// Stop Service method
		else if (mName.compareTo("StopService") == 0) {
			int rc = StopService();
			cv = new CIMValue(new UnsignedInt32(rc));
		}

		// Schedule Config Change method
		else if (mName.compareTo("ScheduleConfigChange") == 0) {
			ESMResult res = setScheduleConfigChange();
			// These methods return the ESMResult status string, while Start and Stop return an
			// unsigned 32-bit code.
			cv = new CIMValue(res.getStatusString());
		}

		// Set Test Mode
		else if (mName.compareTo("SetTestMode") == 0) {
			// The testMode argument must be present and hold a Boolean, otherwise this line fails
			// with a runtime exception rather than a CIM error.
			boolean testMode = ((Boolean)ESMOMUtility.getArgumentFromList(
				"testMode", inParams).
				getValue().getValue()).booleanValue();
			ESMResult res = setTestMode(testMode);
			cv = new CIMValue(res.getStatusString());
		}

		// Method Not Found
		else {
			// Method names are matched exactly and case sensitively; anything else is reported to
			// the caller as not found.
			throw new CIMException("CIM_ERR_NOT_FOUND", mName);
		}

		tracer.exiting(this);

		return cv;
	}

	/**
	 * Sets the config change property, to instruct the core scheduler thread
	 * to reread the schedules.
	 *
	 * @return ESMResult.SUCCESS if OK
	 */
	private ESMResult setScheduleConfigChange() {
		tracer.entering(this);

		ESMResult res = ESMResult.SUCCESS;

		// A scheduler that was never started, or whose thread has ended, yields
		// CORE_SCHEDULER_NOT_STARTED instead of setting the flag.
		if ((scheduler != null) && (scheduler.isAlive())) {
			scheduler.setScheduleConfigChange(true);
		} else {
			// Must not be running yet.
			res = SharedResult.CORE_SCHEDULER_NOT_STARTED;
		}

		tracer.exiting(this);

		return res;
	}

	/**
	 * Sets the test mode config property, passes it on and sets the
	 * schedule config change flag to reinit the schedules to test the
	 * varying of actual execution times.
	 *
	 * @return ESMResult.SUCCESS if OK
	 */
	private ESMResult setTestMode(boolean testMode) {
		tracer.entering(this);

		ESMResult res = ESMResult.SUCCESS;

		if ((scheduler != null) && (scheduler.isAlive())) {
			// Test mode is set before the config change flag, so the schedules are reread with the
			// new mode already in place.
			scheduler.setTestMode(testMode);
			res = setScheduleConfigChange();
		} else {
			// Must not be running yet.
			res = SharedResult.CORE_SCHEDULER_NOT_STARTED;
		}

		tracer.exiting(this);

		return res;
	}

	//--- BaseProvider notification methods ----------/

	/**
	 * Handles notification of instance modification
	 * @param objPath the object path of the instance
	 * @throws CIMException if an error occurs
	 */
	public void setInstance(CIMObjectPath objPath, CIMInstance cInst,
		boolean createInstance, String[] props)
			throws CIMException {
		try {
			// The store is updated first, so the scheduler rereads the modified instance and not
			// the old one.
			super.setInstance(objPath, cInst, createInstance, props);

			// The class name is compared without regard to case. Only schedule changes trigger a
			// reread, and the result of that reread request is ignored here.
			if (objPath.getObjectName().
				equalsIgnoreCase(SCHEDULE_CLASS)) {
				// Sets flag for core scheduler thread to reset.
				setScheduleConfigChange();
			}
		} catch (CIMException e) {
			// Pass on the CIMExceptions thrown by super
			// These are specific and meaningful.
			throw e;
		} catch (Exception e) {
			// If we get an unexpected exception, throw the generic message
			// back to the client.
			throw new CIMProviderException("GENERAL_EXCEPTION", 
				e.getMessage());
		}
	}

	/**
	 * Handles notification of new instance creation
	 * @param objPath the object path of the instance
	 * @throws CIMException if an error occurs
	 */
	public CIMObjectPath createInstance(CIMObjectPath objPath, CIMInstance cInst)
			throws CIMException {

		CIMObjectPath cop = null;
		// first call super to create instance,
		// then we operate on the newly created object below.
		cop = super.createInstance(objPath, cInst);

		// Creating a schedule while the scheduler is stopped still succeeds; the NOT_STARTED
		// result is discarded.
		if (objPath.getObjectName().
			equalsIgnoreCase(SCHEDULE_CLASS)) {
			// Sets config change in scheduler config
			setScheduleConfigChange();		
		}

		return cop;
	}

	/**
	 * Handles notification of the instance deletion
	 * @param objPath the object path of the instance to be deleted
	 * @throws CIMException if an error occurs
	 */
	public void deleteInstance(CIMObjectPath objPath)
			throws CIMException {

		// first call super to delete instance,
		// then we operate on the old instance below.
		super.deleteInstance(objPath);

		// The reread is requested only after the delete, so the removed schedule is no longer
		// found when the scheduler reads again.
		if (objPath.getObjectName().
			equalsIgnoreCase(SCHEDULE_CLASS)) {
			// Sets flag for core scheduler thread to reset.
			setScheduleConfigChange();			
		}
	}
}
