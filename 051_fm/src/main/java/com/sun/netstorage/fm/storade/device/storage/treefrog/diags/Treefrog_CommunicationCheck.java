/*
 * Runs a remote peer communication check: the array times a set of sample transfers to the peer of
 * a named remote volume and reports the timing. runTest first calls getDescriptor, which opens its
 * own connection from the device properties, finds the remote volume by label and builds the
 * request. runTest then tries each controller address from getIPList in turn, sending the request
 * and passing the sample list to evaluateResults. evaluateResults sets the result state, synopsis
 * and output, and tells runTest whether to move on to the next address. Each method closes the
 * connection it opened before returning.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.resource.diags.AbstractDiagnosticTest;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticException;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticResult;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticSetting;
import com.sun.netstorage.fm.storade.resource.diags.TestParameter;
import com.sun.netstorage.fm.storade.resource.diags.TestProperties;
import com.sun.netstorage.fm.util.LocalizedString;

import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.RemoteCommunicationCheckDescriptor;
import zaltevo.versioned.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.versioned.symbol.RemoteVolRef;
import zaltevo.versioned.symbol.RemoteVolume;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.ArrayList;
import java.util.Properties;

public class Treefrog_CommunicationCheck extends AbstractDiagnosticTest
{
    /**
     * Sizes the parameter array in getTestProperties, which fills indexes 0 and 1.
     */
    private static final int
    TOTAL_PARAMETERS =
	2;

    /**
     * Describes the test and its two inputs; the keys "remote_volume" and "sample_count" must
     * match the option names that getDescriptor reads.
     */
    public TestProperties getTestProperties()
	throws DiagnosticException
    {
	String className =
	    getClass().getName();

	String AM =
	    "6130";


	String modeName =
	    "out_of_band";


	TestProperties tp =
	    new TestProperties(className,
			       AM,
			       modeName);

	tp.setTitle(new LocalizedString("Remote Peer Communication Check"));
	tp.setDescription(new LocalizedString("Remote Peer Communication Check"));
	tp.setAbortable(false);
	tp.setValidate(true);


	TestParameter[] param = new TestParameter[TOTAL_PARAMETERS];

	param[0] =
	    new TestParameter("input",
			      "",
			      "remote_volume",
			      new LocalizedString("Remote Volume Name"));

	// The default of "1" is inside the 1 to 256 range that getDescriptor enforces, so an untouched
	// form passes validation.
	param[1] =
	    new TestParameter("input",
			      "1",
			      "sample_count",
			      new LocalizedString("Samples to send (1 - 256)"));

	tp.setTestParameters(param);

	return tp;
    }

    /**
     * When getDescriptor returns null it has already set the state and synopsis, so this method
     * adds nothing and only the finally block runs.
     */
    public void runTest(DiagnosticSetting settings,
			DiagnosticResult diagResult)
    {
	SYMbolAPIClientV1 client =
	    null;

	try
	    {
		RemoteCommunicationCheckDescriptor rccd =
		    getDescriptor(settings, diagResult);

		// Starts as false and is set to true once a client opens, so the "unable to connect" branch
		// below runs only when no address yields a connection.
		boolean connected =
		    false;

		if (rccd != null)
		    {
			String[] ips =
			    getIPList(settings.getDeviceProperties());

			// Addresses are tried in the order getIPList returns them, "ip" before "altip"; an
			// address that yields no client is skipped without changing the result.
			for (int x = 0; x < ips.length; x++)
			    {
				client =
				    SYMbolConnection.getOpenConnection(ips[x]);
				if (client != null)
				    {
					connected =
					    true;
					// State 1 is set before the check runs; evaluateResults replaces it unless it
					// asks for a retry.
					diagResult.setState(1);
					int procedureTimeoutInterval =
					    145;
					ProcedureTimeout pt =
					    new ProcedureTimeout();
					int timeout =
					    pt.getProcTimeout(procedureTimeoutInterval);
					client.setTimeout(timeout);

					RemoteCommunicationCheckSampleList rccsl =
					    client.communicationCheck(rccd);

					boolean retry =
					    evaluateResults(rccsl, diagResult);
					//On retry, try the next controller address
					if (retry)
					    {
						// The client field is cleared after closing so the finally block does not
						// close it again; a retry on the last address ends the test as failed.
						SYMbolConnection.closeClient(client);
						client =
						    null;
						// After a retry on the first of two addresses the loop simply continues;
						// only a retry on the last address records failure.
						if (x == ips.length - 1)
						    {
							diagResult.setState(5);
							diagResult.setSynopsis(new LocalizedString("Unable to complete the communication check on any controller"));
						    }
					    }
					else
					    break;
				    }

			    }
			// A client that opened but failed later leaves connected true, so that case keeps
			// whatever evaluateResults or the retry branch set.
			if (!connected)
			    { //Something is wrong, we cannot connect to this array
				diagResult.setState(5);
				LocalizedString ls =
				    new LocalizedString("Unable to establish a connection to the array");
				diagResult.setSynopsis(ls);
			    }
		    }
	    }
	catch (Exception e)
	    {
		diagResult.setState(5);
		LocalizedString ls =
		    new LocalizedString("Exception executing the communication check: " + e.toString());
		diagResult.setSynopsis(ls);
	    }
	finally
	    {
		// After a break the successful client is still open and is closed here; after a retry it
		// is null.
		SYMbolConnection.closeClient(client);
	    }
    } //End

    /**
     * Returns true only when the return code is 13; every other outcome is written into diagResult
     * and returns false.
     */
    boolean evaluateResults(RemoteCommunicationCheckSampleList rccsl,
			    DiagnosticResult diagResult)
    {
	boolean retry = false;
	try
	    {
		ReturnCode rc =
		    rccsl.getReturnCode();
		if (rc.getValue() == 1)
		    {
			ReturnCode status =
			    rccsl.getTestStatus();
			if (status.getValue() == 1)
			    {
				diagResult.setState(0);
				LocalizedString ls =
				    new LocalizedString("Communication check successful");
				diagResult.setSynopsis(ls);
			    }
			else if ((status.getValue() == 236) ||
				 (status.getValue() == 237))
			    {
				diagResult.setState(0);
				LocalizedString ls =
				    new LocalizedString(Translator.translateReturnCode(status));
				diagResult.setSynopsis(ls);
			    }
			else
			    {
				diagResult.setState(4);
				LocalizedString ls =
				    new LocalizedString("Unsuccessful communication " +
							"attempt:\n" + Translator.translateReturnCode(status));
				diagResult.setSynopsis(ls);
			    }
			int[] sampleTimes =
			    rccsl.getRemoteCommunicationCheckSamples();

			// An empty sample list leaves the state and synopsis chosen from the test status, with
			// no output.
			if (sampleTimes.length > 0)
			    {
				int total =
				    0;

				int average =
				    0;
				// Min and max start from the first sample, so they are correct even when every
				// sample is negative or identical.
				int max =
				    sampleTimes[0];
				int min =
				    sampleTimes[0];

				for (int x = 0; x < sampleTimes.length; x++)
				    {
					total +=
					    sampleTimes[x];

					if (sampleTimes[x] > max)
					    max =
						sampleTimes[x];

					if (sampleTimes[x] < min)
					    min =
						sampleTimes[x];
				    }

				// Integer division truncates: samples 120, 130 and 135 give total 385 and average
				// 128, with max 135 and min 120.
				average =
				    total / sampleTimes.length;
				// Only an average above 100 produces the timing output; 100 or less sets state 4
				// and replaces the synopsis chosen from the test status.
				if (average > 100)
				    { //Good return
					StringBuffer resultBuffer =
					    new StringBuffer();

					resultBuffer.append("The average transfer time for " +
							    sampleTimes.length);
					resultBuffer.append(" samples was " + average +
							    " microseconds\n");
					resultBuffer.append("Maximum transfer time for a " +
							    "sample was " + max + " microseconds\n");
					resultBuffer.append("Minimum transfer time for a " +
							    "sample was " + min + " microseconds");
					diagResult.setOutput(resultBuffer);
				    }
				else
				    {
					diagResult.setState(4);
					LocalizedString ls =
					    new LocalizedString("Unsuccessful communication " +
								"attempt.  The local" +
								"array could not contact the remote array");
					diagResult.setSynopsis(ls);
				    }
			    }
		    }
		else
		    {
			if (rc.getValue() == 13)
			    {
				retry =
				    true;
			    }
			else
			    {
				diagResult.setState(5);
				LocalizedString ls =
				    new LocalizedString("Error from client interface: " +
							Translator.translateReturnCode(rc));
				diagResult.setSynopsis(ls);
			    }
		    }
	    }
	catch (Exception e)
	    {
		diagResult.setState(5);
		LocalizedString ls =
		    new LocalizedString("Exception executing the communication check: " + e.toString());
		diagResult.setSynopsis(ls);
	    }
	return retry;
    }


    /**
     * Returns null with state 3 and a synopsis whenever the name is missing, the count is invalid,
     * no volume matches or the lookup throws.
     */
    RemoteCommunicationCheckDescriptor getDescriptor(DiagnosticSetting settings,
						     DiagnosticResult diagResult)
    {
	RemoteCommunicationCheckDescriptor rccd =
	    null;
	String rvolName =
	    settings.getOptions().getProperty("remote_volume");

	//First get the name, and return null and status if not specified
	if (rvolName == null)
	    {
		diagResult.setState(3);
		diagResult.setSynopsis(new LocalizedString("No remote volume name " +
							   "specified"));
		return null;
	    }
	String samplesStr =
	    settings.getOptions().getProperty("sample_count");
	int samples =
	    0;
	try
	    {
		// A missing option gives a null string, which Integer.parseInt rejects with
		// NumberFormatException, so it is treated as 0 and fails the range check.
		samples =
		    Integer.parseInt(samplesStr);
	    }
	catch (NumberFormatException nfe)
	    {
		samples =
		    0;
	    }

	// Accepts 1 through 256 inclusive; for example "300" and "abc" are both rejected here.
	if ((samples <= 0) || (samples > 256))
	    {
		diagResult.setState(3);
		diagResult.setSynopsis(new LocalizedString("The number of samples must be a number greater than zero (0) and no greater than 256"));
		return null;
	    }
	Properties p =
	    settings.getDeviceProperties();
	SYMbolAPIClientV1 client =
	    SYMbolConnection.getOpenConnection(p);

	try
	    {
		RemoteVolRef rvRef =
		    null;
		ObjectBundle bundle =
		    client.getObjectGraph();
		RemoteVolume[] rvols =
		    bundle.getHighLevelVolBundle().getRemoteVol();

		// The first remote volume whose label equals the requested name wins; later volumes with
		// the same label are ignored.
		for (int i = 0; i < rvols.length; i++)
		    {
			RemoteVolume rvol =
			    rvols[i];
			String name =
			    Utility.userLabelString(rvol.getRemoteVolUserLabel());

			if (rvolName.equals(name))
			    {
				rvRef =
				    rvol.getRemoteVolRef();
				break;
			    }
		    }
		if (rvRef != null)
		    {
			rccd =
			    new RemoteCommunicationCheckDescriptor();
			rccd.setNumSamples(samples);
			rccd.setRemoteVolume(rvRef);
		    }
		else
		    {
			diagResult.setState(3);
			diagResult.setSynopsis(new LocalizedString("Could not find a remote " +
								   "volume labeled " + rvolName));
		    }
	    }
	catch (Exception e)
	    {
		diagResult.setState(3);
		LocalizedString ls =
		    new LocalizedString("Exception setting up the communication check\n" + e.toString());
		diagResult.setSynopsis(ls);
		rccd =
		    null;
	    }
	finally
	    {
		SYMbolConnection.closeClient(client);
	    }

	return rccd;
    }

    /**
     * Builds the list of controller addresses to try, keeping only the "ip" and "altip" properties
     * that are present.
     */
    private static String[] getIPList(Properties props)
    {
	ArrayList ips =
	    new ArrayList();


	if (props.getProperty("ip") != null)
	    ips.add(props.getProperty("ip"));
	if (props.getProperty("altip") != null)
	    ips.add(props.getProperty("altip"));

	//Default this so we know that the [0] exists
	String[] addresses =
	    new String[1];
	try
	    {
		// toArray reuses the one-slot array when the list holds zero or one address, so with no
		// addresses the result is one null element; with two it returns a new two-slot array.
		addresses =
		    (String[])ips.toArray(addresses);
	    }
	catch (ArrayStoreException ase)
	    {
	    }

	return addresses;
    }

}
