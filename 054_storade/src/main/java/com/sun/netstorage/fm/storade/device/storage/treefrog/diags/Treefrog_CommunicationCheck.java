/*
 * Runs a diagnostic that asks the array to send a chosen number of samples to a named remote
 * volume, then reports the average, maximum and minimum transfer times. getTestProperties builds
 * the two user parameters. When device properties were supplied, it offers the remote volume
 * labels as choices. runTest first gets a request descriptor from getDescriptor, which checks the
 * options and resolves the label to a volume reference over its own short-lived connection. It
 * then tries each address from getIPList in turn, and evaluateResults decides whether to move on
 * to the next address. Failures are recorded as a state and synopsis in the DiagnosticResult
 * rather than thrown.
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

/**
 * Remote peer communication check: sends a number of samples to a
 * remote volume and reports the transfer times.
 */
public class Treefrog_CommunicationCheck extends AbstractDiagnosticTest {

    /**
     * Sizes the parameter array: one slot for the remote volume name and one for the sample count.
     */
    private static final int TOTAL_PARAMETERS = 2;
    /**
     * Null when the no-argument constructor is used; getTestProperties then leaves the volume name
     * as free text instead of a selection.
     */
    private Properties devProps;

    public Treefrog_CommunicationCheck() {
        devProps = null;
    }
    
    public Treefrog_CommunicationCheck(Properties devProps) {
        this.devProps = devProps;
    }

    public TestProperties getTestProperties() throws DiagnosticException {
        TestProperties tp = new TestProperties(this.getClass().getName(), "6130", "out_of_band");
        tp.setTitle(new LocalizedString("Remote Peer Communication Check"));
        tp.setDescription(new LocalizedString("Remote Peer Communication Check"));
        tp.setAbortable(false);
        tp.setValidate(true);

        TestParameter[] param = new TestParameter[TOTAL_PARAMETERS];
        String selection = null;
        // Contacts the array only when device properties are known, so the no-argument instance
        // never opens a connection here.
        if (devProps != null) {
            selection = getTargetVolumes();
        }
        // getTargetVolumes returns an empty string rather than null when it finds nothing or
        // fails, so with devProps set this branch is always taken and the default can be empty.
        if (selection != null) {
            String firstSelect = "";
            int separator = selection.indexOf("|");
            // For "vol1|vol2" the separator is at 4 and the default becomes "vol1". With a single
            // label there is no separator, so the whole string is the default.
            if (separator > 0) {
                firstSelect = selection.substring(0, selection.indexOf("|"));
            } else {
                firstSelect = selection;
            }
            // The full pipe-separated list is passed as the set of allowed choices, and the first
            // label is preselected.
            param[0] = new TestParameter("select", firstSelect, "remote_volume", new LocalizedString("Remote Volume Name"), selection);
        } else {
            param[0] = new TestParameter("input", "", "remote_volume", new LocalizedString("Remote Volume Name"));
        }
        // The default is one sample; the 1 to 256 range is enforced later in getDescriptor, not
        // here.
        param[1] = new TestParameter("input", "1", "sample_count", new LocalizedString("Samples to send (1 - 256)"));
        tp.setTestParameters(param);
        return tp;
    }

    public void runTest(DiagnosticSetting settings, DiagnosticResult diagResult) {

        SYMbolAPIClientV1 client = null;

        try {
            // getDescriptor opens and closes its own connection, so no client is held when the
            // loop below starts.
            RemoteCommunicationCheckDescriptor rccd = getDescriptor(settings, diagResult);
            if (rccd == null)
                return; // setup error occurred and result object updated
            String[] ips = getIPList(settings.getDeviceProperties());
            boolean retry = false, connected = false;
            // Addresses are tried in the order getIPList gives them, "ip" before "altip". The loop
            // only goes on to the next one when a connection fails or evaluateResults asks for a
            // retry.
            for (int x = 0; x < ips.length; x++ ) {
                client = SYMbolConnection.getOpenConnection(ips[x]);
                if (client != null) {
                    connected = true;
                    diagResult.setState(1);
                    client.setTimeout(new ProcedureTimeout().getProcTimeout(145));
                    RemoteCommunicationCheckSampleList rccsl = client.communicationCheck(rccd);
                    retry = evaluateResults(rccsl, diagResult);
                    if (!retry) {
                        break;
                    }
                    // This close is skipped on break and on exception, so the finally block covers
                    // those paths; the field is cleared so the finally block does not close it again.
                    SYMbolConnection.closeClient(client);
                    client = null;
                }
            }
            // connected stays false only if every address failed to open. If the last attempt
            // still wanted a retry, the check is reported as failed on every controller.
            if (!connected) {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString("Unable to establish a connection to the array"));
            } else if (retry) {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString("Unable to complete the communication check on any controller"));
            }
        } catch (Exception e) {
            // Catches failures outside evaluateResults, such as getIPList being given null
            // properties or communicationCheck throwing.
            diagResult.setState(5);
            LocalizedString ls = new LocalizedString("Exception executing the communication check: " + e.toString());
            diagResult.setSynopsis(ls);
        } finally {
            // Closes whatever client is still held after a break or an exception; after a normal
            // pass through the loop it is already null.
            SYMbolConnection.closeClient(client);
        }
    }

    /**
     * Fills the result from the sample list; returns true when the
     * check should be retried on the alternate controller.
     */
    boolean evaluateResults(RemoteCommunicationCheckSampleList rccsl, DiagnosticResult diagResult) {
        boolean retry = false;

        try {
            ReturnCode rc = rccsl.getReturnCode();
            // Only return code 1 leads to reading the test status and samples; code 13 asks for a
            // retry, and anything else is recorded as a client interface error.
            if (rc.getValue() == 1) {
                ReturnCode status = rccsl.getTestStatus();
                if (status.getValue() == 1) {
                    diagResult.setState(0);
                    LocalizedString ls = new LocalizedString("Communication check successful");
                    diagResult.setSynopsis(ls);
                } else if (status.getValue() == 236 || status.getValue() == 237) {
                    diagResult.setState(0);
                    LocalizedString ls = new LocalizedString(Translator.translateReturnCode(status));
                    diagResult.setSynopsis(ls);
                } else {
                    diagResult.setState(4);
                    LocalizedString ls = new LocalizedString("Unsuccessful communication attempt:\n"+Translator.translateReturnCode(status));
                    diagResult.setSynopsis(ls);
                }

                // The timing summary is built for every status under return code 1, including
                // unsuccessful ones, as long as samples came back.
                int[] sampleTimes = rccsl.getRemoteCommunicationCheckSamples();
                if (sampleTimes.length > 0) {
                    int total = 0;
                    int average = 0;
                    // Seeding max and min with the first sample keeps the result correct whatever
                    // the values, with no sentinel needed.
                    int max = sampleTimes[0];
                    int min = sampleTimes[0];

                    for (int x = 0; x < sampleTimes.length; x++) {
                        total += sampleTimes[x];
                        if (sampleTimes[x] > max) {
                            max = sampleTimes[x];
                        }
                        if (sampleTimes[x] < min) {
                            min = sampleTimes[x];
                        }
                    }
                    // Integer division truncates: samples 10, 15 and 20 give 45/3 = 15, while 10
                    // and 11 give 21/2 = 10.
                    average = total / sampleTimes.length;
                    StringBuffer resultBuffer = new StringBuffer();
                    resultBuffer.append("The average transfer time for " + sampleTimes.length);
                    resultBuffer.append(" samples was " + average + " microseconds\n");
                    resultBuffer.append("Maximum transfer time for a sample was " + max + " microseconds\n");
                    resultBuffer.append("Minimum transfer time for a sample was " + min + " microseconds");
                    diagResult.setOutput(resultBuffer);
                }
            } else if (rc.getValue() == 13) {
                // The result is left untouched so that the next controller's attempt can fill it
                // in.
                retry = true;
            } else {
                diagResult.setState(5);
                LocalizedString ls = new LocalizedString("Error from client interface: " + Translator.translateReturnCode(rc));
                diagResult.setSynopsis(ls);
            }

        } catch (Exception e) {
            diagResult.setState(5);
            LocalizedString ls = new LocalizedString("Exception executing the communication check: " + e.toString());
            diagResult.setSynopsis(ls);
        }
        return retry;
    }

    /**
     * Reads and checks the "remote_volume" and "sample_count" options and builds the request. It
     * returns null after setting state 3 and a synopsis whenever an option is bad, no label
     * matches, or the lookup throws.
     */
    RemoteCommunicationCheckDescriptor getDescriptor(DiagnosticSetting settings, DiagnosticResult diagResult) {
        RemoteCommunicationCheckDescriptor rccd = null;
        String rvolName = settings.getOptions().getProperty("remote_volume");
        // Only a missing option is caught here; an empty name passes and then fails the label
        // lookup below.
        if (rvolName == null) {
            diagResult.setState(3);
            diagResult.setSynopsis(new LocalizedString("No remote volume name specified"));
            return null;
        }

        String samplesStr = settings.getOptions().getProperty("sample_count");
        int samples = 0;
        try {
            // A missing option makes parseInt throw, and so does non-numeric text. Either way
            // samples stays 0, which fails the range check.
            samples = Integer.parseInt(samplesStr);
        } catch (NumberFormatException nfe) {
        }

        // Accepts 1 through 256: "0" or "300" is rejected, and so is "abc" because it leaves
        // samples at 0.
        if (samples <= 0 || samples > 256) {
            diagResult.setState(3);
            diagResult.setSynopsis(new LocalizedString("The number of samples must be a number greater than zero (0) and no greater than 256"));
            return null;
        }

        Properties p = settings.getDeviceProperties();
        // This lookup connects using the device properties, not the address list runTest walks. If
        // the client is null, the call below throws and the exception is reported as a setup
        // error.
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(p);

        try {
            RemoteVolRef rvRef = null;
            RemoteVolume[] rvols = client.getObjectGraph().getHighLevelVolBundle().getRemoteVol();
            for (int i = 0; i < rvols.length; i++) {
                RemoteVolume rvol = rvols[i];
                String name = Utility.userLabelString(rvol.getRemoteVolUserLabel());
                // The comparison is exact and case-sensitive, and the first remote volume with
                // that label wins.
                if (rvolName.equals(name)) {
                    rvRef = rvol.getRemoteVolRef();
                    break;
                }
            }
            if (rvRef == null) {
                diagResult.setState(3);
                diagResult.setSynopsis(new LocalizedString("Could not find a remote volume labeled " + rvolName));
                return null;
            }

            rccd = new RemoteCommunicationCheckDescriptor();
            rccd.setNumSamples(samples);
            rccd.setRemoteVolume(rvRef);
        } catch (Exception e) {
            diagResult.setState(3);
            diagResult.setSynopsis(new LocalizedString("Exception setting up the communication check\n" + e.toString()));
            rccd = null;
        } finally {
            // Runs on every exit from the try, including the early return when no label matched.
            SYMbolConnection.closeClient(client);
        }
        return rccd;
    }

    //
    // Retrieve the list of IP addresses from device property reference
    //
    private static String[] getIPList(Properties props) {
        // The order matters: runTest treats the first entry as the primary address and tries it
        // first.
        ArrayList ips = new ArrayList();
        if (props.getProperty("ip") != null) {
            ips.add(props.getProperty("ip"));
        }
        if (props.getProperty("altip") != null) {
            ips.add(props.getProperty("altip"));
        }
        // With neither property set, toArray fills this length-one array and puts null in its only
        // slot, so runTest makes a single attempt with a null address. With both set, a new array
        // of two is allocated.
        String[] addresses = new String[1];
        try {
            addresses = (String[])ips.toArray(addresses);
        } catch (java.lang.ArrayStoreException ase) { }
        return addresses;
    }

    /**
     * Builds a pipe-separated list of remote volume labels. It returns an empty string when the
     * connection cannot be opened, no remote volumes exist, or an exception occurs.
     */
    private String getTargetVolumes() {
        StringBuffer buffer = new StringBuffer();

        SYMbolAPIClientV1 client = null;
        try {
            client = SYMbolConnection.getOpenConnection(devProps);
            if (client != null) {
                ObjectBundle bundle = client.getObjectGraph();
                RemoteVolume[] remoteVolumes = bundle.getHighLevelVolBundle().getRemoteVol();

                if (remoteVolumes != null &&
                    remoteVolumes.length > 0) {
                    for (int x=0; x<remoteVolumes.length; x++) {
                        // A separator goes before every label except the first, so "a", "b" and
                        // "c" become "a|b|c".
                        if (buffer.length() > 0) {
                            buffer.append("|");
                        }
                        buffer.append(Utility.userLabelString(remoteVolumes[x].getRemoteVolUserLabel()));
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            SYMbolConnection.closeClient(client);
        }
        return buffer.toString();
    }
}
