package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * This is UI job to generate debugging info about ACI configs.
 */
public class ACIConfigDebugJob extends Esm20ServiceJob implements
		UIActionConstants {

	public ACIConfigDebugJob (String jobName, String userName, int priority,
			MiddleTierJobService jobServiceProxy, String[] targets,
			String loadId, String initiationTime, Map params)
			throws ESMException {
		super (jobName, userName, priority, jobServiceProxy, targets, loadId,
			initiationTime, params);
	}


	/**
	 * Generates debugging information about ACI configs and traces it.
	 * The <CODE>esmNavAssetId</CODE> job argument selects a Managed Asset,
	 * otherwise <CODE>reportGeneratorHost</CODE> selects a Host; with
	 * neither, all configs are dumped.  Verbosity is set via the
	 * <CODE>VERBOSE</CODE> and <CODE>DUMP_AGENT</CODE> arguments.
	 */
	protected ESMResult execute () throws ESMException {
		// Check for Generator Parameters
		String parameterId = (String)arguments.get("esmNavAssetId");
		// A host name is only used when no esmNavAssetId is given; the asset id wins if both are
		// present.
		String hostname = (String)arguments.get("reportGeneratorHost");
		String	description = "";
		int	flags = 0;

		// Set verbosity & Agent Log Dump flags
		if (arguments.get("VERBOSE") != null) {
			// Bit 1 asks for verbose output. Only the key's presence counts, so any value, even
			// "false", turns it on.
			flags = flags | 1;
		}
		if (arguments.get("DUMP_AGENT") != null) {
			// Bit 2 asks for the agent log dump. Both flags together give 3.
			flags = flags | 2;
		}

		Delphi	delphi = new Delphi();
		ManagedSystemElement	parameter = null;
		// The finally block disconnects on every path, including when parsing or dumping throws.
		try {
			// If parameter specified
			ACISynchronize		synchronize = new ACISynchronize ();
			if (parameterId != null) {
				// The asset id must parse to a ManagedSystemElement, or the cast throws
				// ClassCastException.
				parameter = (ManagedSystemElement)
					BaseDataBean.parseESMOP(parameterId, delphi);
				description = synchronize.dumpAssetConfigs (parameter, flags);
			}
			// Else if proxy host specified
			else if (hostname != null) {
				// A bare RM_ESMOM is built as a key holder, with its CIM class name and host name,
				// so the dump can find the matching configs.
				RM_ESMOM	rm_esmom = new RM_ESMOM (delphi);
				rm_esmom.setCreationClassName(rm_esmom.getCIMClassName());
				rm_esmom.setName(hostname);
				description = synchronize.dumpESMOMConfigs(rm_esmom, flags);
			} 
			else {
				// Default to no asset specified, so disconnect from
				// database, and call with no parameter
				delphi.disconnectFromDatabase();
				// The full dump takes no Delphi handle, so the connection is released before it
				// runs.
				description = synchronize.dumpAllConfigs(flags);
			}
		}
		finally {
			delphi.disconnectFromDatabase();
		}

		// The dump is only traced. Since execute() returns SUCCESS, an empty description still
		// counts as success.
		ServiceJob.tracer.infoESM(this, description);
		return ESMResult.SUCCESS; 
	}
}
