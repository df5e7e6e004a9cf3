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
import com.sun.netstorage.mgmt.fm.storade.client.http.DiagnosticListCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.HTTPConnection;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Diagnosable backed by an agent reached over HTTP at agent:port. Neither the agent, the port nor
 * the system names are set by the code shown, so they hold their defaults unless assigned
 * elsewhere.
 */
public class AgentDiagnosable implements Diagnosable {
    private String systemName;
    private String systemClassName;
	private String agent;
	private int port;

    public static final String sccs_id = "@(#)AgentDiagnosable.java\t1.6 11/20/03 SMI";

    public String getSystemClassName() {
        return systemClassName;
    }

/**
 * Get the name of the system. The system is a MSE 
 *
 * @return  System name.
 */
    public String getSystemName() {
        return systemName;
    }

    public DiagnosticTestInfo[] getDiagnosticTests(Locale l) throws RemoteException, 
		DiagnosticException {
		Vector testResults = new Vector();
		ReferenceForMSE mse = new ReferenceForMSE(getSystemObjectPath());
		mse.setDeviceService(this);
		// The test list is requested, but the reply is discarded and an empty array is always
		// returned.
		HTTPConnection connection = new HTTPConnection(agent, port);
		connection.sendCommand(new DiagnosticListCommand());

		return new DiagnosticTestInfo[0];
    }

/**
 * Validate the test prior to running it.
 *
 * @param test  DiagnosticTest information.
 *
 * @return  Indicator of success of test.
 */
    public boolean validateTest(DiagnosticTestInfo test) 
	throws RemoteException, DiagnosticException {
        Vector params = test.getSettingsForTest().getTestParameters();
				
		// The test is valid only if every parameter reports valid; a test with no parameters
		// passes.
		int size = params.size();
		for(int cnt = 0; cnt < size; cnt++) {
			if(((TestParameter)params.get(cnt)).isValid() == false) {
				return false;
			}
		}
		return true;
    }

/**
 * Run the specified diagnostic test on this subsystem.
 *
 * @param diag DiagnosticTest information.
 * @param dmw listener to which testing results are to be returned.
 *
 * @return the DiagnosticResult of the test
 */
    public DiagnosticResult runTest(DiagnosticTestInfo diag, 
		DiagnosticResultListener dmw) throws RemoteException, 
		DiagnosticException {

		// setup the DiagnosticResult object
		DiagnosticResult dr = new DiagnosticResult();
		// set the name
		dr.setDiagnosticName(diag.getTestClassName());
		// The execution ID has the form testClassName:execID, for example "Loopback:17".
		dr.setMse(new ReferenceForMSE(diag.getMSE()));
		StringBuffer sb1 = new StringBuffer();
		sb1.append(diag.getTestClassName());
		sb1.append(":");
		sb1.append(DiagnosticMonitor.getExecID());
		dr.setExecutionID(sb1.toString());
		dr.setPercentComplete((short)0);

		// connection to the agent; no request is sent on it
		HTTPConnection connection = new HTTPConnection(agent, port);

		return dr;
    }

    public DiagnosticResult getTestResults(ElementKey execID) 
	throws RemoteException, DiagnosticException {
		// A null key is refused here rather than turned into the text "null" for the lookup.
		if(execID == null) {
			throw new IllegalArgumentException();
		}
        // A clone is returned so callers cannot change the result held by the monitor.
        return (DiagnosticResult)DiagnosticMonitor.getResult(execID.toString()).clone();
    }

/**
 * Abort the named running test.
 *
 * @param testID  test ElementKey
 *
 * @return  Success indicator.
 */
    public boolean abortTest(ElementKey testID) 
	throws RemoteException, DiagnosticException {
		if(testID == null) {
			throw new IllegalArgumentException();
		}
		// This value is always replaced by the monitor's answer.
		boolean retVal = true;
		// A bare result carrying only the execution ID is enough for the monitor to find the
		// running test.
		DiagnosticResult dr = new DiagnosticResult();
		dr.setExecutionID(testID.toString());

		retVal = DiagnosticMonitor.abortTest(dr);
		return retVal;
	}

	/**
	 * Builds the path class(Name=systemName), which identifies the system this device belongs to.
	 */
	private CIMObjectPath getSystemObjectPath() {
		CIMObjectPath op = new CIMObjectPath(getSystemClassName());
		op.addKey("Name", new CIMValue(getSystemName()));
		return op;
	}
}
