package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_Job;

import javax.wbem.cim.CIMObjectPath;

/**
**	This class wraps the ConcreteJob class.  It wraps all
**	the inputs/outputs into nice managed objects, thus
**	allowing method calls that are instrumented for proper
**	DBC and otherwise.
**
** @version $Revision: 1.3 $
**/
public class ConcreteJob extends LogicalElement {
	/**
	 * The SCCS_ID string is never read in this class and carries no behaviour.
	 */
	private static final String SCCS_ID = "@(#)ConcreteJob.java 1.3   03/08/08 SMI";

	/**
	**	Create a ConcreteJob.
	**
	** @param	theHost	The host for the job - generally
	**	*not* the CS on which the job count be found via associations,
	**	but the CS on which the stub operation to create the job
	**	was invoked.
	** @param	name	The CIMObjectPath of the job.
	**/
	public ConcreteJob(CimContext theHost, CIMObjectPath name) {
		super(theHost, name);
	}

	/**
	** @return  the temporal instance of the job.
	**/
	public final String getInstanceID() {
		return getPropertyValue("InstanceID").getStringValue();
	}

	/**
	** @return  The percentage completion of the job.
	**/
	public final int getPercentComplete() {
		return getPropertyValue("PercentComplete").intValue();
	}


	/**
	** @return  Standard? error code that may shed light upon why
	** job failed.
	**/
	public final int getErrorCode() {
		return getPropertyValue("ErrorCode").intValue();
	}

	/**
	** @return  Locale specific string describing error.
	**/
	public final String getErrorDescription() {
		return getPropertyValue("ErrorDescription").getStringValue();
	}

	/**
	** Kill this job. This is equivalent to invoking the killJob
	** method with deleteOnKill set to true.
	**/
	public final void kill() {
		this.kill(true);
	}

	/**
	** Kill this job.
	**
	** @param deleteOnKill if true, delete this job instance if so.
	**/
	public final void kill(boolean deleteOnKill) {
		CimArgumentMap in = CIM_Job.KillJob.Factory.createInputs();
		CimArgumentMap out = CIM_Job.KillJob.Factory.createOutputs();

        // Must be set before intMethod, which sends the inputs map as built at that point.
        in.getValue("DeleteOnKill").setValue(deleteOnKill);
        int x;
        // Return codes 0 and 1 are both treated as success; every other code goes to
        // handleReturnCode with the KillJob value map.
        switch (x = intMethod("KillJob", in, out)) {
            case 0:
            case 1:
                break;  // successful return.
            default:
                handleReturnCode(x, CIM_Job.KillJob.VALUE_MAP, CIM_Job.KillJob.VALUES);
        }
    }
}
