package com.sun.jade.device.protocol.agent;

import com.sun.jade.apps.diags.lib.Diagnosable;
import com.sun.jade.apps.diags.lib.DiagnosticMonitor;
import com.sun.jade.apps.diags.lib.DiagnosticResultListener;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Diagnostics for a system reached through an agent's HTTP port. Nothing shown ever sets the
 * system name, class name, agent host or port, so they stay null or zero unless assigned
 * elsewhere.
 */
public class AgentDiagnosable implements Diagnosable {
    
    
    private String systemName;
    private String systemClassName;
    private String agent;
    private int port;
    
    public static final String sccs_id = "@(#)AgentDiagnosable.java\t1.5 05/08/03 SMI";
    
    // Constructors
    public AgentDiagnosable() {
	
    }
    
    /**
    * Return DiagnosticTestInfo objects for all diagnostics associated with the 
    * implementing class that can be performed on a system.
    * @param locale the client locale
    * @return an array of diagnostics associated with this instance.
    *         Zero length arrays returned in cases where no diagnostics are 
    *         associated with the system.
    * @throws RemoteException
    * @throws DiagnosticException
    */
    public DiagnosticTestInfo[] getDiagnosticTests(Locale locale) throws java.rmi.RemoteException, com.sun.jade.cim.diag.DiagnosticException {
	
	// Never filled or returned; the method always returns an empty array.
	Vector diags = new Vector();
	
        // Create a new ObjectPath for this system
        ReferenceForMSE sosp = new ReferenceForMSE(this.getSystemObjectPath());
	// The path built here is not used after this point.
	sosp.setDeviceService(this);
        
	HTTPConnection agentConnection =
	    new HTTPConnection(this.agent, this.port);
	
	// The response is discarded, so the list request is sent only for its side effects on the
	// agent.
	HTTPResponse response =
	    agentConnection.sendCommand(new DiagnosticListCommand());
	
        return new DiagnosticTestInfo[0];
    }
    
    public String getSystemClassName() {
	return this.systemClassName;
    }
    
    public String getSystemName() {
	return this.systemName;
    }
    
    /**
     * Validate the settings of the specified test.
     *
     * @param test the test whose parameters are checked
     * @return true if all test parameters are valid, false otherwise
     * @throws java.rmi.RemoteException When a communication failure occurs
     */
    public boolean validateTest(DiagnosticTestInfo test)
	throws java.rmi.RemoteException, com.sun.jade.cim.diag.DiagnosticException {
	
	// Validate the parameters
	Vector params = test.getSettingsForTest().getTestParameters();
	// An empty parameter list counts as valid. The first invalid parameter ends the check.
	for (int i = 0; i < params.size(); i++) {
	    TestParameter param = (TestParameter)params.get(i);
	    if (!param.isValid())
		return false;
	}
	return true;
    }
    
    /**
     * Create a DiagnosticResult for the indicated test.
     *
     * @param test the test to run
     * @param listener
     * @return the initial result of the test execution
     * @throws java.rmi.RemoteException When a communication failure occurs
     * @throws com.sun.jade.cim.diag.DiagnosticException When an error occurs
     */
    public DiagnosticResult runTest(DiagnosticTestInfo test,
				    DiagnosticResultListener listener)
	throws java.rmi.RemoteException, com.sun.jade.cim.diag.DiagnosticException {
	
	DiagnosticResult dr = new DiagnosticResult();
	dr.setDiagnosticName(test.getTestClassName());
        // Create an MSE ObjectPath for this system
	dr.setMse(new ReferenceForMSE(test.getMSE()));
	// Execution ID has the form "<test class>:<id from the monitor>", for example "MyTest:7".
	dr.setExecutionID(test.getTestClassName() + ":" + 
			  DiagnosticMonitor.getExecID());
	dr.setPercentComplete((short)0);
	
	// The connection is created but never used; the returned result is only the initial record at
	// 0 percent.
	HTTPConnection thisAgent =
	    new HTTPConnection(this.agent, this.port);
	return dr;
    }
    
    /**
     * Get the results for a given execution ID.
     *
     * @param diagExecID The ElementKey that identifies the execution
     * @return a copy of the results of the test execution referenced by diagExecID
     * @throws java.rmi.RemoteException When a communication failure occurs
     * @throws com.sun.jade.cim.diag.DiagnosticException
     * @throws IllegalArgumentException if diagExecID is null
     */
    public DiagnosticResult getTestResults(ElementKey diagExecID)
	throws java.rmi.RemoteException, com.sun.jade.cim.diag.DiagnosticException {
	
	if (diagExecID == null) {
	    throw new IllegalArgumentException();
	}
	// Returns a clone so callers cannot change the result the monitor holds. The ID string must
	// match one the monitor already knows.
	return (DiagnosticResult)DiagnosticMonitor.getResult(diagExecID.toString()).clone();
    }
    
    /**
     * Abort a running test based on the execution ID.
     *
     * @param diagExecId
     * @return true if the test successfully aborts, false otherwise
     * @throws java.rmi.RemoteException
     * @throws com.sun.jade.cim.diag.DiagnosticException
     * @throws IllegalArgumentException when diagExecId is null
     */
    public boolean abortTest(ElementKey diagExecId)
	throws java.rmi.RemoteException, com.sun.jade.cim.diag.DiagnosticException {
	
	if (diagExecId == null) {
	    throw new IllegalArgumentException();
	}
	
	// Unused; the monitor's return value is passed straight back.
	int result = 0;
	DiagnosticResult dr = new DiagnosticResult();
	dr.setExecutionID(diagExecId.toString());
	return DiagnosticMonitor.abortTest(dr);
    }
    
    // Private Methods
    private CIMObjectPath getSystemObjectPath() {
	// The path is keyed by "Name" with the system name, so both the class name and the name must
	// be set first.
	CIMObjectPath op =
	    new CIMObjectPath(this.getSystemClassName());
	op.addKey("Name", new CIMValue(this.getSystemName()));
	return op;
    }
}
