/*
 * Registers and unregisters ESMOM, ARPS and scanner entries by submitting synchronous jobs to the
 * middle-tier job service, and lists them by querying ACIRegister directly. The six submitting
 * methods build a JobRequestImpl the same way: a job name of ESMAgentModelBean_<method> that
 * doubles as its label, a fully qualified service-tier job class name as the description, an
 * attribute map holding the arguments, a single Synchronous parameter, a 20000 ms timeout and the
 * user job-owner status string. Each passes a null ContextInfo to submit and returns its ESMResult
 * as is.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ARPS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class ESMAgentModelBean {
	public ESMAgentModelBean() {
		super();
	}

	/**
	 * The four arguments go into the job attributes under esmomName, esmomURL, username and passwd
	 * for the registerESMOM job.
	 */
	public ESMResult addESMOM(String name, String url, String username,
								String passwd)
			throws RemoteException, ESMException {
		ContextInfo contextInfo = null;	 
		MiddleTierJobService mtjs = JobServiceFactory.getJobService();
		Map attr = new HashMap();
		attr.put("esmomName", name);
		attr.put("esmomURL", url);
		attr.put("username", username);
		attr.put("passwd", passwd);
		String name1 = "ESMAgentModelBean" + "_" + "addESMOM";
		String desc1 = "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.registerESMOM";
		String label1 = name1;
		String[] param = {"Synchronous"};
		int timeOut = 20000; // 20 seconds timeout
		String owner = SharedResult.JOB_OWNER_USER.getStatusString();
		
		return mtjs.submit(contextInfo,
						   new JobRequestImpl(name1, desc1, label1, attr, param,
						 					  timeOut, owner));
	}  //Add esmom


	/**
	 * Only the name is sent, under esmomName, to the unregisterESMOM job.
	 */
	public ESMResult removeESMOM(String name)
			throws RemoteException, ESMException {
		ContextInfo contextInfo = null;	 
		MiddleTierJobService mtjs = JobServiceFactory.getJobService();
		Map attr = new HashMap();
		attr.put("esmomName", name);
		String name1 = "ESMAgentModelBean" + "_" + "removeESMOM";
		String desc1 = "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.unregisterESMOM";
		String label1 = name1;
		String[] param = {"Synchronous"};
		int timeOut = 20000; // 20 seconds timeout
		String owner = SharedResult.JOB_OWNER_USER.getStatusString();
		return mtjs.submit(contextInfo,
						   new JobRequestImpl(name1, desc1, label1, attr, param,
						 					  timeOut, owner));
	}
	
	/**
	 * Reads registrations through a new ACIRegister without a job. The result is cast to
	 * RM_ESMOM[], so an array of any other type fails with ClassCastException.
	 */
	public RM_ESMOM[] listESMOMs() throws ESMException {
		ACIRegister ac = new ACIRegister();
		return (RM_ESMOM[])ac.listESMOMs();
	}

	/**
	 * Same shape as addESMOM, with the keys arpsName and arpsURL for the registerARPS job.
	 */
	public ESMResult addARPS(String name, String url, String username,
								String passwd)
			throws RemoteException, ESMException {
		ContextInfo contextInfo = null;	 
		MiddleTierJobService mtjs = JobServiceFactory.getJobService();
		Map attr = new HashMap();
		attr.put("arpsName", name);
		attr.put("arpsURL", url);
		attr.put("username", username);
		attr.put("passwd", passwd);
		String name1 = "ESMAgentModelBean" + "_" + "addARPS";
		String desc1 = "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.registerARPS";
		String label1 = name1;
		String[] param = {"Synchronous"};
		int timeOut = 20000; // 20 seconds timeout
		String owner = SharedResult.JOB_OWNER_USER.getStatusString();
		
		return mtjs.submit(contextInfo,
						   new JobRequestImpl(name1, desc1, label1, attr, param,
						 					  timeOut, owner));
	}  //Add arps


	/**
	 * Sends only arpsName to the unregisterARPS job.
	 */
	public ESMResult removeARPS(String name)
			throws RemoteException, ESMException {
		ContextInfo contextInfo = null;	 
		MiddleTierJobService mtjs = JobServiceFactory.getJobService();
		Map attr = new HashMap();
		attr.put("arpsName", name);
		String name1 = "ESMAgentModelBean" + "_" + "removeARPS";
		String desc1 = "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.unregisterARPS";
		String label1 = name1;
		String[] param = {"Synchronous"};
		int timeOut = 20000; // 20 seconds timeout
		String owner = SharedResult.JOB_OWNER_USER.getStatusString();
		return mtjs.submit(contextInfo,
						   new JobRequestImpl(name1, desc1, label1, attr, param,
						 					  timeOut, owner));
	}
	
	/**
	 * A direct query like listESMOMs, with the result cast to RM_ARPS[].
	 */
	public RM_ARPS[] listARPSs() throws ESMException {
		ACIRegister ac = new ACIRegister();
		return (RM_ARPS[])ac.listARPSs();
	}

	/**
	 * args goes into the attribute map as a single value under the key args; it is not merged into
	 * the map.
	 */
	public ESMResult addScanner(String scannerClass, String scannerName, 
								String scannerVersion, String esmomName, 
								Map args)
			throws RemoteException, ESMException {
		ContextInfo contextInfo = null;	 
		MiddleTierJobService mtjs = JobServiceFactory.getJobService();
		Map attr = new HashMap();
		attr.put("scannerClass", scannerClass);
		attr.put("scannerName", scannerName);
		attr.put("scannerVersion", scannerVersion);
		attr.put("esmomName", esmomName);
		attr.put("args", args);
		String name1 = "ESMAgentModelBean" + "_" + "addScanner";
		String desc1 = "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.registerScanner";
		String label1 = name1;
		String[] param = {"Synchronous"};
		int timeOut = 20000; // 20 seconds timeout
		String owner = SharedResult.JOB_OWNER_USER.getStatusString();
		
		return mtjs.submit(contextInfo,
						   new JobRequestImpl(name1, desc1, label1, attr, param,
						 					  timeOut, owner));
	}  //Add scanner


	/**
	 * Carries the same five attributes as addScanner to the unregisterScanner job.
	 */
	public ESMResult removeScanner(String scannerClass, 
									String scannerName, 
									String scannerVersion,
									String esmomName, 
									Map args) throws RemoteException, ESMException {
		ContextInfo contextInfo = null;	 
		MiddleTierJobService mtjs = JobServiceFactory.getJobService();
		Map attr = new HashMap();
		attr.put("scannerClass", scannerClass);
		attr.put("scannerName", scannerName);
		attr.put("scannerVersion", scannerVersion);
		attr.put("esmomName", esmomName);
		attr.put("args", args);
		String name1 = "ESMAgentModelBean" + "_" + "removeScanner";
		String desc1 = "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.unregisterScanner";
		String label1 = name1;
		String[] param = {"Synchronous"};
		int timeOut = 20000; // 20 seconds timeout
		String owner = SharedResult.JOB_OWNER_USER.getStatusString();
		return mtjs.submit(contextInfo,
						   new JobRequestImpl(name1, desc1, label1, attr, param,
						 					  timeOut, owner));
	}
	
	/**
	 * No cast is needed here, unlike the other list methods, because listScanners already returns
	 * RM_Scanner[].
	 */
	public RM_Scanner[] listScanners() throws ESMException {
		ACIRegister ac = new ACIRegister();
		return ac.listScanners();
	}
}
