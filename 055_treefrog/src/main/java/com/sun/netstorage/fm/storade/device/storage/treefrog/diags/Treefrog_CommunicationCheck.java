/*
 * Runs a diagnostic that checks communication between an array and a remote peer through a remote
 * volume chosen by its label. getTestProperties declares the two user options; runTest asks
 * getDescriptor to validate them and resolve the label over its own short-lived connection.
 * runTest then tries each of the device's "ip" and "altip" addresses in turn, running the check
 * and passing the samples to evaluateResults. evaluateResults sets the result state, synopsis and
 * output, and for one return code asks runTest to move on to the next address. Every connection
 * opened is released through SYMbolConnection.closeClient.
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

import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.RemoteCommunicationCheckDescriptor;
import zaltevo.versioned.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.versioned.symbol.RemoteVolRef;
import zaltevo.versioned.symbol.RemoteVolume;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.ArrayList;
import java.util.Properties;

public class Treefrog_CommunicationCheck
    extends AbstractDiagnosticTest
{

    public Treefrog_CommunicationCheck() {
    }

    /**
     * Sizes the parameter array filled in getTestProperties; it must equal the number of
     * parameters assigned there.
     */
    static private final int TOTAL_PARAMETERS = 2;

    public
    TestProperties getTestProperties() throws DiagnosticException {
        // The test is registered under the "6130" type and the "out_of_band" access mode.
        TestProperties props = new TestProperties(this.getClass().getName(), "6130", "out_of_band");

        props.setTitle(new LocalizedString("Remote Peer Communication Check"));
        props.setDescription(new LocalizedString("Remote Peer Communication Check"));
        props.setAbortable(false);
        props.setValidate(true);

        TestParameter parameters[] = new TestParameter[TOTAL_PARAMETERS];

        // The parameter names "remote_volume" and "sample_count" are the option keys that
        // getDescriptor later reads; their defaults are "" and "1".
        parameters[0] = new TestParameter(
            "input",
            "",
            "remote_volume",
            new LocalizedString("Remote Volume Name")
            );

        parameters[1] = new TestParameter(
            "input",
            "1",
            "sample_count",
            new LocalizedString("Samples to send (1 - 256)")
            );

        props.setTestParameters(parameters);
        return props;
    }

    public void runTest(DiagnosticSetting settings, DiagnosticResult diagResult) {
        SYMbolAPIClientV1 client = null;
        try {

            // First get the descriptor...
            RemoteCommunicationCheckDescriptor rccd = getDescriptor(settings, diagResult);
            // retry holds the result of the last evaluation, and connected records whether any
            // address gave a client; together they choose the failure synopsis after the loop.
            boolean retry = false, connected = false;

            // getDescriptor has already set state 3 and a synopsis, so the test simply stops.
            if (rccd == null) return;

            String[] ipAddresses = getIPList(settings.getDeviceProperties());
            for (int i=0; i<ipAddresses.length; i++) {
                // A null client here means that address could not be reached, and the loop goes on
                // to the next address.
                client = SYMbolConnection.getOpenConnection(ipAddresses[i]);

                if (client != null) {
                    connected = true;
                    diagResult.setState(1);

                    // Execute the test...
                    client.setTimeout(new ProcedureTimeout().getProcTimeout(145));
                    RemoteCommunicationCheckSampleList rccsl = client.communicationCheck(rccd);

                    // Looks at the results...
                    retry = evaluateResults(rccsl, diagResult);
                    // When no retry is requested the client stays open and the loop ends; the
                    // finally block closes it.
                    if (!retry) {
                        break;
                    } else {
                        // On a retry this client is closed before the next address overwrites the
                        // variable.
                        SYMbolConnection.closeClient(client);
                    }
                }
            }

            // When no address connected, or every address asked for a retry, the test ends in
            // state 5 with a synopsis that says which of the two happened.
            if (!connected) {
                diagResult.setState(5);
                LocalizedString ls = new LocalizedString("Unable to establish a connection to the array");
                diagResult.setSynopsis(ls);
            } else if (retry) {
                diagResult.setState(5);
                LocalizedString ls = new LocalizedString("The communication check could not be completed on any available address");
                diagResult.setSynopsis(ls);
            }
        } catch (Exception e) {
            diagResult.setState(5);
            LocalizedString ls = new LocalizedString("Exception executing the communication check: "+e.toString());
            diagResult.setSynopsis(ls);

        } finally {
            // Closes whichever client the variable last held, including one left open by a
            // successful run.
            SYMbolConnection.closeClient(client);
        }
    }

    // NOTE: if a retry is needed, the return value will be true, otherwise
    //       the return value will be false.
    boolean
    evaluateResults(RemoteCommunicationCheckSampleList rccsl,
                    DiagnosticResult diagResult)
    {
        // Returns true only when the client call returns 13. Every other outcome writes a state
        // and synopsis into diagResult and returns false.
        boolean retry = false;

        try {
            ReturnCode rc = rccsl.getReturnCode();
            // The test status is read only when the client call itself returned 1; otherwise no
            // sample data is examined.
            if (rc.getValue() == 1) {
                ReturnCode status = rccsl.getTestStatus();
                if (status.getValue() == 1) {
                    diagResult.setState(0);
                    LocalizedString ls = new LocalizedString("Communication check successful");
                    diagResult.setSynopsis(ls);
                } else if ((status.getValue() == 236) ||
                           (status.getValue() == 237) ) {
                    diagResult.setState(0);
                    LocalizedString ls = new LocalizedString(Translator.translateReturnCode(status));
                    diagResult.setSynopsis(ls);

                } else {
                    diagResult.setState(4);
                    LocalizedString ls = new LocalizedString("Unsuccessful communication attempt:\n" +
                                                             Translator.translateReturnCode(status));
                    diagResult.setSynopsis(ls);
                }

                // Output the sample times
                int[] sampleTimes = rccsl.getRemoteCommunicationCheckSamples();

                // An empty sample array leaves the state and synopsis set from the status above,
                // and no timing output is written.
                if (sampleTimes.length > 0) {
                    int total = 0;
                    int average = 0;
                    int max = sampleTimes[0];
                    int min = sampleTimes[0];

                    // Calculate the needed times...
                    for (int ij=0; ij<sampleTimes.length; ij++) {
                        total += sampleTimes[ij];
                        if (sampleTimes[ij] > max) {
                            max = sampleTimes[ij];
                        }
                        if (sampleTimes[ij] < min) {
                            min = sampleTimes[ij];
                        }
                    }
                    // Integer division truncates. Samples 80, 150 and 220 give total 450, average
                    // 150, max 220 and min 80, which passes; samples 100, 101 and 101 give average
                    // 100, which fails the next test.
                    average = total/sampleTimes.length;

                    if (average > 100) { // more than 100 usecs, it actually worked
                        StringBuffer resultBuffer = new StringBuffer();
                        resultBuffer.append("The average transfer time for "+sampleTimes.length);
                        resultBuffer.append(" samples was "+average+" microseconds\n");
                        resultBuffer.append("Maximum transfer time for a sample was "+max+" microseconds\n");
                        resultBuffer.append("Minimum transfer time for a sample was "+min+" microseconds");

                        diagResult.setOutput(resultBuffer);
                    } else {
                        // A low average overrides even a successful status with state 4.
                        diagResult.setState(4);
                        LocalizedString ls = new LocalizedString("Unsuccessful communication attempt.  The local" +
                                                                 "array could not contact the remote array");
                        diagResult.setSynopsis(ls);
                    }
                }
            } else if (rc.getValue() == 13) {
                // No state is set for this code, so runTest goes on to the next address.
                retry = true;
            } else {
                diagResult.setState(5);
                LocalizedString ls = new LocalizedString("Error from client interface: " +
                                                         Translator.translateReturnCode(rc));
                diagResult.setSynopsis(ls);
            }
        } catch (Exception e) {
            diagResult.setState(5);
            LocalizedString ls = new LocalizedString("Exception executing the communication check: "+e.toString());
            diagResult.setSynopsis(ls);
        }

        return retry;
    }

    /**
     * Validates the options and turns the remote volume label into a descriptor; it returns null
     * after setting state 3 and a synopsis on any problem.
     */
    RemoteCommunicationCheckDescriptor getDescriptor(DiagnosticSetting settings,
                                                     DiagnosticResult diagResult)
    {
        RemoteCommunicationCheckDescriptor rccd = null;

        String rvolName = settings.getOptions().getProperty("remote_volume");
        if (rvolName == null) {
            diagResult.setState(3);
            diagResult.setSynopsis(new LocalizedString("No remote volume name specified"));

            return null;
        }

        // Count to send...
        String samplesStr = settings.getOptions().getProperty("sample_count");
        int samples = 0;
        try {
            // A missing or non-numeric count leaves samples at 0, which the range check below
            // rejects. For example, "300" fails and "256" passes.
            samples = Integer.parseInt(samplesStr);
        } catch (NumberFormatException nfe) {}

        if ((samples <= 0) || (samples > 256)) {
            diagResult.setState(3);
            diagResult.setSynopsis(new LocalizedString("The number of samples must be a number greater than zero (0) and no greater than 256"));

            return null;
        }

        // Got the required data... now, find the remote volume.
        Properties p = settings.getDeviceProperties();
        // This is a separate connection from the ones runTest opens; the finally block closes it
        // even on the early null return below.
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(p);
        try {
            RemoteVolRef rvRef = null;

            RemoteVolume[] rvols = client.getObjectGraph().getHighLevelVolBundle().getRemoteVol();
            for (int i=0; i<rvols.length; i++) {
                RemoteVolume rvol = rvols[i];

                String name = Utility.userLabelString(rvol.getRemoteVolUserLabel());
                // Labels are compared exactly and the first match wins, so duplicate labels
                // resolve to the earliest remote volume in the list.
                if (rvolName.equals(name)) {
                    rvRef = rvol.getRemoteVolRef();
                    break;
                }
            }

            if (rvRef == null) {
                diagResult.setState(3);
                diagResult.setSynopsis(new LocalizedString("Could not find a remote volume labeled "+rvolName));

                return null;
            }

            // Now create the test descriptor...
            rccd = new RemoteCommunicationCheckDescriptor();
            rccd.setNumSamples(samples);
            rccd.setRemoteVolume(rvRef);
        } catch (Exception e) {
            diagResult.setState(3);
            diagResult.setSynopsis(new LocalizedString("Exception setting up the communication check\n"+e.toString()));

            rccd = null;
        } finally {
            SYMbolConnection.closeClient(client);
        }

        return rccd;
    }

    /**
     * Orders "ip" before "altip" so the primary address is tried first. Absent properties are
     * skipped, which can leave a list with zero, one or two entries.
     */
    private static String[] getIPList(Properties props) {
        ArrayList ips = new ArrayList();
        if (props.getProperty("ip") != null) {
            ips.add(props.getProperty("ip"));
        }
        if (props.getProperty("altip") != null) {
            ips.add(props.getProperty("altip"));
        }

        String[] addresses = new String[1];
        try {
            return (String[]) ips.toArray(addresses);
        } catch (java.lang.ArrayStoreException ase) {}

        return addresses;
    }
}
