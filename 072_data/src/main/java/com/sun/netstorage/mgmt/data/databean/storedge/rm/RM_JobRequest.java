package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.logging.Level;

/**
 * Job request bean that turns its stored parameters, characteristics and limits into a JobRequest
 * and submits it to the remote job service.
 */
public class RM_JobRequest extends RM_JobRequest_BASE {

	/**
	 * Used as the run-duration limit when the bean has no MaxRunDuration.
	 */
	private final int MAX_RUN_DEFAULT = 1000000;

	public RM_JobRequest(com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		this("StorEdge_RM_JobRequest", delphi);
	}
	public RM_JobRequest() {
		this("StorEdge_RM_JobRequest", null);
	}
	protected RM_JobRequest(String className, 
		com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		super(className, delphi);
	}

	/**
	* execute method overridden for JobRequest.
	* This method brings up the appropriate 
	* job management services and submits a job specified by 
	* this bean.
	*
	* @param parameters
	* @param signature
	* @exception DelphiException
	* @return String
	*/
	public String execute(String parameters, String signature)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException {

		// Stays "FAILED" unless submit returns normally; remote and ESM errors are logged and
		// reported through this string instead of being thrown.
		String rst = "FAILED";

		try {

		tracer.entering(this);

		// No extra parameters are passed, so the job runs only with those stored on this bean.
		JobRequest job_request = createJobRequest(null);

		getJobService().submit(
			com.sun.netstorage.mgmt.util.security.EsmContextInfo.SYSTEM_CONTEXT, 
			job_request);

		// Reached only after submit returns without throwing.
		rst = "SUCCESS";

		} catch (RemoteException re) {
			tracer.exceptionESM(this, Level.SEVERE, "job submission failed", re);
		} catch (ESMException ee) {
			tracer.exceptionESM(this, Level.SEVERE, "job submission failed", ee);
		} finally {
			tracer.exiting(this);
		}
		return (rst);
	}

	/**
	* createJobRequest method returns a JobRequest
	* object for the job specified by this bean.
	*
	* @param params extra job parameters, may be null
	* @exception ESMException
	* @return JobRequest
	*/
	public JobRequest createJobRequest(Map params) 
		throws ESMException {

		//generate job request based on given info
		Map job_parm_map		= getJobParameters();
		// Caller entries override stored parameters of the same name, since putAll replaces
		// existing keys.
		if (params != null) {
			job_parm_map.putAll(params);
		}
		String[] job_char_arr	= getJobCharacteristics();
		Long run_tmp			= getMaxRunDuration();
		int max_run_dur;
		// A stored Long larger than Integer.MAX_VALUE wraps when narrowed by intValue, for example
		// 3000000000 becomes -1294967296.
		if(run_tmp != null)
			max_run_dur 			= run_tmp.intValue();
		else
			max_run_dur = MAX_RUN_DEFAULT;

		return (
			new com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl(
				getJobName(),
				getJobClass(),
				getTaskName(),
				job_parm_map,
				job_char_arr, max_run_dur,
				getJobOwnerType()
			)
		);
	}

	// extracts array of job characteristics from this bean
	public String[] getJobCharacteristics() 
		throws ESMException {

		// Returned as null, not an empty array, when no configuration is linked.
		String[] results = null;

		//get request config
		RM_JobRequestConfig a_job_req_config = new RM_JobRequestConfig(delphi);
		a_job_req_config.setRequest(this);
		// Finds the RM_JobConfig beans linked to this request through RM_JobRequestConfig.
		DataBean[] tmp_beans = this.getInstancesBy(a_job_req_config, null, true, new RM_JobConfig());

		//Do we have data?
		if((tmp_beans  == null)||(tmp_beans.length == 0)) {
			//no, then we are done
			return (results);
		}

		//yes, then we only support one config set right now
		if(tmp_beans.length > 1) {
			// Only one configuration set per request is accepted; two or more raise this error
			// rather than picking one.
			throw new ESMException("More than one configuration set for this job request");
		}

		//get config
		RM_JobConfig a_job_config		= null;
		// The associated bean is reloaded before reading so the characteristics reflect its stored
		// state.
		a_job_config 						= (RM_JobConfig)tmp_beans[0];
		//refresh the config bean
		a_job_config.getInstance();

		//get char array
		results	= a_job_config.getCharacteristics();

		return (results);
	}

	// builds parameter map for this job request
	// uses parameter name a the key
	// uses "value" as value for each entry
	public Map getJobParameters() 
		throws ESMException {

		//get parameter beans
        RM_JobRequestJobParm a_job_req_parm = new RM_JobRequestJobParm(delphi);
		// The association is matched on Request, so only parameters linked to this bean are
		// returned.
		a_job_req_parm.setRequest(this);
		DataBean[] tmp_beans = this.getInstancesBy(a_job_req_parm, null, true, new RM_JobParm());
		//generate map for results
		RM_JobParm a_job_parm			= null;
		// Empty when no parameters are linked, never null.
		java.util.HashMap results 	= new java.util.HashMap();
		if (tmp_beans != null) {
			for (int i=0; i<tmp_beans.length; i++) {
				a_job_parm 				= (RM_JobParm)tmp_beans[i];
				//refresh the config bean
				a_job_parm.getInstance();
				//use parameter name as key
				String parmName			= a_job_parm.getParameterName();
				//setup values based on type of parm: string, string array, integer or integer array
				String type				= a_job_parm.getParameterType();
				// For scalar types only the first value is used; an empty values array throws
				// ArrayIndexOutOfBoundsException.
				String [] parmValues	= a_job_parm.getParameterValues();
				// Result is not used; the call has no effect on the map built here.
				a_job_parm.getParameterConstraints();
				// Type matching ignores case, so "String" and "STRING" are both accepted; a null
				// type throws NullPointerException.
				if (type.equalsIgnoreCase("string")){
					// Only take the first element as we are expecting just one
					results.put(parmName, parmValues[0]);
				} else if (type.equalsIgnoreCase("string[]")) {
					results.put(parmName, parmValues);
				} else if (type.equalsIgnoreCase("integer")) {
					// Only take the first element as we are expecting just one
					results.put(parmName, new Integer(parmValues[0]));
				} else if (type.equalsIgnoreCase("integer[]")) {
					// Each value is parsed with new Integer, so a non-numeric entry throws
					// NumberFormatException, for example "12a".
					Integer [] myIntegers = new Integer[parmValues.length];
					for (int j = 0; j < parmValues.length; j++) {
						myIntegers[j] = new Integer(parmValues[j]);
					}
					results.put(parmName, myIntegers);
				} else {
					// Any type other than the four listed aborts the whole map build.
					throw new ESMException("W_UNSUPPORTED_PARM_TYPE");
				}
			}
		}

		return (results);
	}

	/**
	* @return MiddleTierJobService the Middle tier bean 
	*/
	public MiddleTierJobService getJobService() throws ESMException{
		try {
			//get location
			String location = ESMProperties.returnPropertyValue(
				"SERVICE_LOCATION");
			// ESM properties take precedence; the system property, then "localhost", is used only
			// when the ESM value is null or empty.
			if((location == null) || (location.length() == 0)) {
				location = System.getProperty(
					"SERVICE_LOCATION", "localhost"
					);
			}
			//get port
			String port	= ESMProperties.returnPropertyValue(
				"SERVICE_RMI_PORT");
			// Same precedence as the location; the final default port is 4099.
			if((port == null) || (port.length() == 0)) {
				port	= System.getProperty(
					"SERVICE_RMI_PORT", 
					Integer.toString(4099)
					);
			}
			return (
				(MiddleTierJobService)java.rmi.Naming.lookup(
					new String("rmi://" + location + ":" + port + "/"
					+ "JobService"
					)
				)
			);
		}catch(NotBoundException nbe){
			// Lookup failures are rethrown wrapped in UnhandledException, so callers see them as
			// ESM exceptions.
			throw new UnhandledException(nbe);
		}catch(MalformedURLException mue){
			throw new UnhandledException(mue);
		}catch(RemoteException re){
			throw new UnhandledException(re);
		}
	}
}
