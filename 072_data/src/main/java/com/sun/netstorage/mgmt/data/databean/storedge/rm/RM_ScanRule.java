/*
 * Scan-rule bean that writes itself to the database inside one transaction on its Delphi.
 * createScanRule checks the name, then connects and begins a transaction. It sets the key
 * properties, persists them with updateInstance and commits. A DelphiException triggers a rollback
 * and is rethrown, and the connection is closed in finally on every path.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.ExtrinsicMethodException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class RM_ScanRule extends RM_ScanRule_BASE {

	/**
	 * Assigned by both constructors that take a Delphi.
	 */
	private ESMTracer tracer = null;

	public RM_ScanRule(Delphi delphi){
		super(delphi);
		tracer = new ESMTracer
		("<com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanRule>");
	}

	/** 
	 * 	No-arg constructor.. 
	 */
	private RM_ScanRule() {
	}
	
	protected RM_ScanRule(String ClassName,Delphi delphi){
		super(ClassName,delphi);
		tracer = new ESMTracer
		("<com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanRule>");
	}

	/**
	 * Creates a new RM_ScanRule instance.
	 */
	
	public void createScanRule(String PolicyRuleName, Boolean Enabled, String ConditionName) throws ESMException{

		// Rejects a null or empty name before any connection is opened, so nothing needs cleanup.
		if ((PolicyRuleName == null) || (PolicyRuleName.length() == 0))
        	throw new ExtrinsicMethodException ("Null Policy Rule Name");

		tracer.infoESM(this, "In  createScanRule()...\n\n" );

		Delphi delphi = getDelphi();
		
		try {
			// Connect and begin must come before the setters and updateInstance so that the write
			// happens inside this transaction.
			delphi.connectToDatabase();
			delphi.beginTransaction ();

			/* Key properties */
			setSystemCreationClassName("ESM_CapacityReporter"); 
			setSystemName("ManagementServer");

			setCreationClassName(this.getCIMClassName());  
			setPolicyRuleName(PolicyRuleName);
			setEnabled(new Integer(1));

			/* Persist data to database */
			updateInstance();
			tracer.infoESM(this, "Completed createScanRule()...\n\n" );

			delphi.commitTransaction ();
		} catch (DelphiException e) {
			// The original exception is rethrown whether or not the rollback succeeds
			try {
				delphi.rollbackTransaction ();
			} catch (DelphiException e2) {
				throw e;
			}
			throw e;
		} finally {
			try {
				// Runs after either commit or rollback. A DelphiException thrown here replaces any
				// exception already propagating.
				delphi.disconnectFromDatabase ();
			} catch (DelphiException e3) {
				throw e3;
			}
		}
	
	    // Runs only after a successful commit and disconnect.
	    tracer.infoESM(this, "" + this.toString());
	}

	
	public int updateScanRule(String PolicyRuleName,
							  	Boolean Enabled, String ConditionName) throws ESMException{
			
		int status = 0;
		return status;

	}
	

    public void execute( DataBean property ) throws ESMException {
    }

	public String toString() {
		String retVal = null;

		// Produces the multi-line dump that the trace call above logs.
		retVal = "\nCreationClassName: " + this.getCreationClassName() + "\n";
		retVal = retVal + "PolicyRuleName   : " +
                            this.getPolicyRuleName() + "\n";
   		retVal = retVal + "Enabled          : " + this.getEnabledValue() + "\n\n";

		return (retVal);
	}
	
}
