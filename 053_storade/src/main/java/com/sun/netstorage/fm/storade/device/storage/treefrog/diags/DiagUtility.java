/*
 * Runs one controller self-test from start to finish. executeTest opens connections to both
 * addresses in the device properties and builds a DiagSetup to choose the target and proxy
 * controllers and clients. It then builds a RuntimeDiagDescriptor from the options and the test
 * type. runDiag quiesces the target, issues the test through the primary client, unquiesces the
 * target and writes state, synopsis and output into the DiagnosticResult. Failures are reported
 * through the result rather than thrown, and executeTest closes both connections in its finally
 * block. bindToController serves DiagSetup's binding step.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.client.SAClient;
import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticResult;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticSetting;
import com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;
import com.sun.netstorage.fm.util.LocalizedString;

import zaltevo.versioned.symbol.ControllerDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.RuntimeDiagDescriptor;
import zaltevo.versioned.symbol.RuntimeDiagResults;
import zaltevo.versioned.symbol.RuntimeDiagTestID;
import zaltevo.versioned.symbol.RuntimeDiagTestResults;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.Properties;

public class DiagUtility {

    /**
     * Utility function for running internal self tests on a controller.
     */
    public static void executeTest(DiagnosticSetting settings,
            DiagnosticResult diagResult, int testType) {

        SYMbolAPIClientV1 client1 = null;
        SYMbolAPIClientV1 client2 = null;
        try {

            // The device properties supply both controller addresses, under "ipno" and "altipno".
            Properties p = settings.getDeviceProperties();

            if (p == null) {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString(
                    "Could not get device properties. key = "
                    + settings.getDeviceId()));
                return;
            }
            String ip = p.getProperty("ipno");
            String altip = p.getProperty("altipno");

            // Both connections are needed. If either cannot be opened the run ends with state 5
            // before any controller is touched.
            client1 = SYMbolConnection.getOpenConnection(ip);
            client2 = SYMbolConnection.getOpenConnection(altip);
            if (client1 == null) {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString(
                    "Unable to open a connection to " + ip + "\n"
                    + "Both controllers must be online to run internal diagnostics"));
                return;
            }
            if (client2 == null) {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString(
                    "Unable to open a connection to " + altip + "\n"
                    + "Both controllers must be online to run internal diagnostics"));
                SYMbolConnection.closeClient(client1);
                return;
            }

            // DiagSetup does its lookup and binding in its constructor; if it is not runnable, its
            // reason becomes the synopsis.
            DiagSetup setup = new DiagSetup(client1, client2, settings.getOptions());
            if (!setup.isRunnable()) {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString(
                    setup.getStatusReason()));
                SYMbolConnection.closeClient(client1);
                SYMbolConnection.closeClient(client2);
                return;
            }

            // A missing password becomes the empty string, which runDiag sets on each client
            // before each call.
            String password = settings.getOptions().getProperty("password_choice");
            if (password == null) {
                password = "";
            }
            if (setup.isRunnable()) {
                RuntimeDiagDescriptor rdd = createDiagDescriptor(
                    settings.getOptions(), setup, testType);
                runDiag(rdd, diagResult, setup, password);
            } else {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString(
                    setup.getStatusReason()));
            }
        } catch (Exception e) {
            diagResult.setState(5);
            diagResult.setSynopsis(new LocalizedString(
                "Exception while running the test: " + e.toString()));
        } finally {
            // The finally block runs on every path, including the early returns and exceptions, so
            // both clients are closed here.
            SYMbolConnection.closeClient(client1);
            SYMbolConnection.closeClient(client2);
        }
    }


    /**
     * performs the indicated diag test on the target controller
     */
    private static void runDiag(RuntimeDiagDescriptor rdd,
            DiagnosticResult diagResult,
            DiagSetup setup, String password) {

        SYMbolAPIClientV1 targetClient = setup.getTargetClient();
        SYMbolAPIClientV1 primaryClient = setup.getPrimaryClient();

        try {

            // The password is set on the target client before the quiesce call, and set again
            // before the unquiesce call below.
            Utility.setClientPassword(password, targetClient);
            // State 1 is recorded before the controller is quiesced; each outcome below replaces
            // it.
            diagResult.setState(1);
            // The target is quiesced through its own client; the test itself is issued afterwards
            // through the primary client.
            String qval = quiesceController(targetClient, setup.getTargetRef());
            RuntimeDiagResults results = null;
            boolean callException = false;
            try {

                Utility.setClientPassword(password, primaryClient);
                // The primary (alternate) controller issues the diagnostics, aimed at the target
                // controller named in the descriptor.
                results = primaryClient.issueRuntimeDiagnostics(rdd);

            } catch (Exception exception) {
                callException = true;
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString(
                    "Exception while issuing the test: " + exception.toString()));
            } finally {
                // Unquiescing in finally brings the target back whether the issue call returned or
                // threw.
                Utility.setClientPassword(password, targetClient);
                qval = unquiesceController(targetClient, setup.getTargetRef());
            }

            // If the issue call threw, its message is already recorded and kept; otherwise a null
            // result gets its own synopsis.
            if (results == null) {
                if (!callException) {
                    diagResult.setState(5);
                    diagResult.setSynopsis(new LocalizedString("Issue diag call returned null"));
                }
                return;
            }

            // A return code of 1 is treated as success, the same value bindToController counts as
            // bound.
            if (results.getReturnCode().getValue() == 1) {
                StringBuffer bigBuffer = new StringBuffer();
                int runStatus = 0;
                RuntimeDiagTestResults[] allResults = results.getTestResults();
                for (int x = 0; x < allResults.length; x++) {
                    // Entries whose status value is -1 are left out of the output; each other
                    // entry adds one line of test ID, channel, level and status.
                    if (allResults[x].getTestStatus().getValue() != -1) {
                        bigBuffer.append("Test ID " +
                            Translator.translateTestID(allResults[x].getTestID()));

                        bigBuffer.append(" channel " +
                            allResults[x].getChannel());

                        bigBuffer.append(" Test level " +
                            Translator.translateTestLevel(allResults[x].getTestLevel()));

                        bigBuffer.append(" Test status " +
                            Translator.translateTestStatus(allResults[x].getTestStatus()));

                        bigBuffer.append("\n");

                        // If any listed entry has status 1, the final state is 4; otherwise it
                        // stays 0.
                        if (allResults[x].getTestStatus().getValue() == 1) {
                            runStatus = 4;
                        }
                    }
                }
                diagResult.setState(runStatus);
                diagResult.setSynopsis(new LocalizedString("Test Completed"));
                diagResult.setOutput(bigBuffer);
            } else {
                // Any other return code gives state 5 with the translated code in the synopsis.
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString(
                    "Error running diag, RC = " +
                    Translator.translateReturnCode(results.getReturnCode())));
            }
        } catch (Exception e) {
            diagResult.setState(5);
            diagResult.setSynopsis(new LocalizedString("Exception while running the test"));
            diagResult.setOutput(new StringBuffer(e.toString()));
        }
    }



    /**
     * Builds the runtime diagnostic descriptor for the given test type.
     */
    public static RuntimeDiagDescriptor createDiagDescriptor(Properties props, DiagSetup setup,
        int testID) {

        RuntimeDiagDescriptor descriptor = new RuntimeDiagDescriptor();
        try {

            // Test ids 0 (all tests) and 2 (loopback) use a pattern; 1 (read) and 3 (write) do
            // not.
            switch (testID) {
                case 0:
                    descriptor.setUsePattern(true);
                    break;
                case 1:
                    descriptor.setUsePattern(false);
                    break;
                case 2:
                    descriptor.setUsePattern(true);
                    break;
                case 3:
                    descriptor.setUsePattern(false);
                    break;
                default:
                    // Any other id is replaced by 1 and run without a pattern; for example 7
                    // becomes 1.
                    testID = 1;
                    descriptor.setUsePattern(false);
            }

            // adjust channel and pattern settings based on the test
            // being ran
            if (descriptor.getUsePattern()) {
                String channelStr = props.getProperty("channel_choice");
                // The channel falls back to 1 when the option is missing or not a number, since
                // Integer.parseInt throws NumberFormatException for both. For example "2" gives 2
                // and "x" gives 1.
                int channelID = 1;
                try {
                   channelID = Integer.parseInt(channelStr);
                } catch (NumberFormatException nfe) {
                    channelID = 1;
                }
                descriptor.setChannel(channelID);

                String patternStr = props.getProperty("pattern_choice");
                // The pattern is filled by repeating the option's bytes to 64 bytes, with y
                // wrapping to 0 at the end of the input. An 8-character choice such as "01234567"
                // is copied 8 times.
                byte[] selection = patternStr.getBytes();
                byte[] pattern = new byte[64];
                for (int x = 0, y = 0; x < pattern.length; x++) {
                    if (y >= selection.length) {
                        y = 0;
                    }
                    pattern[x] = selection[y++];
                }
                descriptor.setPattern(pattern);
            } else {
                // Tests without a pattern run on channel 1 with 64 zero bytes.
                descriptor.setChannel(1);
                descriptor.setPattern(new byte[64]);
            }

            RuntimeDiagTestID rttid = new RuntimeDiagTestID(testID);
            descriptor.setRuntimeDiagTestID(rttid);
            // The descriptor names the target controller, while runDiag sends it through the
            // primary client.
            descriptor.setControllerRef(setup.getTargetRef());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // If an exception is thrown, it is passed to the caller and no partial descriptor is
        // returned.
        return descriptor;
    }


    /**
      * Utility function for looking up the device properties through the
      * device maintenance service.
      *
      * @return Properties  The properties of the device, or null on failure
      *
      */
    public static Properties getDeviceProperties(String deviceKey) {

        // Any exception from the service lookup is swallowed, so the result is null on failure.
        Properties devProps = null;
        try {
            SAClient sa = new SAClient();
            DeviceMaintenanceService dms = sa.getDeviceMaintenanceService();

            DeviceProperties dp = dms.getDeviceProperties(deviceKey);
            devProps = dp.getProperties();
        } catch (Exception e) {
        }
        return devProps;
    }


    /**
     * Binds the client to the given controller; returns true on success.
     */
    public static boolean bindToController(SYMbolAPIClientV1 client,
        ControllerRef ref) {

        boolean bound = false;
        try {
            // The SA identifier comes from the client's own object graph and is paired with the
            // controller ref in the bind request.
            ObjectBundle bundle = client.getObjectGraph();
            SAIdentifier said = bundle.getSa().getSaData().getSaId();
            ControllerDescriptor descriptor = new ControllerDescriptor();
            descriptor.setControllerRef(ref);
            descriptor.setSaId(said);

            ReturnCode rc = client.bindToController(descriptor);
            // The client counts as bound only when the return code value is 1; any exception also
            // leaves it unbound.
            if (rc.getValue() == 1) {
                bound = true;
            }

        } catch (Exception e) {

        }

        return bound;
    }

    private static String quiesceController(SYMbolAPIClientV1 client,
                ControllerRef ref) {

        // This helper never throws; it reports the quiesce result, or the exception, as text.
        String rval = "No quiesce status";
        try {
            ReturnCode rcode = client.quiesceController(ref);
            rval = "Quiesce status: " + Translator.translateReturnCode(rcode);
        } catch (Exception e) {
            rval = "Error quiescing controller: " + e.toString();
        }
        return rval;
    }

    private static String unquiesceController(SYMbolAPIClientV1 client,
                ControllerRef ref) {

        // Like quiesceController, this returns either the translated return code or the exception
        // text, and never throws.
        String rval = "No quiesce status";
        try {
            ReturnCode rcode = client.unquiesceController(ref);
            rval = "Unquiesce status: " + Translator.translateReturnCode(rcode);
        } catch (Exception e) {
            rval = "Error unquiescing controller: " + e.toString();
        }
        return rval;
    }


}
