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
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.RuntimeDiagDescriptor;
import zaltevo.versioned.symbol.RuntimeDiagResults;
import zaltevo.versioned.symbol.RuntimeDiagTestID;
import zaltevo.versioned.symbol.RuntimeDiagTestResults;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.Properties;

/**
 * Utility class for storing code common to this package.
 */
public class DiagUtility {
    /**
     * Execute a specified diag test. The testType parameter specifies which
     * type of test will be run.
     * See RuntimeDiagTestID for valid values and their meanings.
     *
     * @param	settings the settings for this test
     * @param	testType the type of test to run
     * @param	diagResult the DiagnosticResult to update with the result of the test
     */
    public static void executeTest(DiagnosticSetting settings, DiagnosticResult diagResult, int testType) {
        // Both clients start as null so the finally block can close whichever ones were opened; it
        // calls closeClient even when one is still null.
        SYMbolAPIClientV1 apiClient1 = null, apiClient2 = null;

        try {
            Properties deviceProperties = settings.getDeviceProperties();
            // abort if device properties not known
            if (deviceProperties == null) {
                // State 5 is the error state used on every failure path in this class.
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString("Could not get device properties. key = " + settings.getDeviceId()));
                return;
            }

            String ipNumber = deviceProperties.getProperty("ipno");
            String conIPNumber = deviceProperties.getProperty("altipno");

            apiClient1 = SYMbolConnection.getOpenConnection(ipNumber);
            // The second connection goes to the address stored as "altipno". Both connections are
            // needed because DiagSetup works out the target and primary clients from the pair.
            apiClient2 = SYMbolConnection.getOpenConnection(conIPNumber);

            // if we can't connect to both controllers don't allow running
            if (apiClient1 == null) {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString("Unable to open a connection to " + ipNumber + "\n"	+
                        "Both controllers must be online to run internal diagnostics"));
                return;
            } else if (apiClient2 == null) {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString("Unable to open a connection to " + conIPNumber + "\n"	+
                        "Both controllers must be online to run internal diagnostics"));
                // Only the first client is open at this point, but the finally block below closes
                // both clients again anyway.
                SYMbolConnection.closeClient(apiClient1);
                return;
            }

            // get the status of the controllers
            DiagSetup diagSetup = new DiagSetup(apiClient1, apiClient2, settings.getOptions());

            // An early return still runs the finally block, so both clients are closed twice on
            // this path.
            if (diagSetup.isRunnable() == false) {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString(diagSetup.getStatusReason()));
                SYMbolConnection.closeClient(apiClient1);
                SYMbolConnection.closeClient(apiClient2);
                return;
            }

            // Diagnostic executes with an empty password if one is not present
            String password = settings.getOptions().getProperty("password_choice");
            // A missing "password_choice" option becomes an empty password, so setClientPassword
            // never receives null.
            if (password == null) {
                password = "";
            }

            // run the test if it is runnable on this controller type
            if (diagSetup.isRunnable() == true) {
                // This is always true here because the non-runnable case already returned above,
                // so the else branch below never runs.
                RuntimeDiagDescriptor rdd = createDiagDescriptor(settings.getOptions(), diagSetup, testType);
                runDiag(rdd, diagResult, diagSetup, password);
            } else {
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString(diagSetup.getStatusReason()));
            }
        } catch (Exception e) {
            diagResult.setState(5);
            diagResult.setSynopsis(new LocalizedString("Exception while setting up the test"));
            diagResult.setOutput(new StringBuffer(e.toString()));
        } finally {
            SYMbolConnection.closeClient(apiClient1);
            SYMbolConnection.closeClient(apiClient2);
        }
    }

    /**
     * Run the runtime diag test using the specified descriptor.
     * The result of the test is copied to the DiagnosticResult
     * passed to this method.
     */
    private static void runDiag(RuntimeDiagDescriptor rdd,
                                DiagnosticResult diagResult,
                                DiagSetup diagSetup,
                                String password) {
        RuntimeDiagResults results = null;
        // The password is set and the quiesce is done on the target client, but the test itself is
        // issued through the primary client.
        SYMbolAPIClientV1 apiClient = diagSetup.getTargetClient();
        SYMbolAPIClientV1 committingClient = diagSetup.getPrimaryClient();
        try {
            // Set password on the target controller
            Utility.setClientPassword(password, apiClient);

            //
            // start the test off
            //
            diagResult.setState(1);

            //
            // Quiesce the target controller
            //
            String qval = quiesceController(apiClient, diagSetup.getTargetRef());

            //
            // Run the test on the controller
            //
            boolean callException = false;
            try {
                // make sure a password is set on the committing client
                Utility.setClientPassword(password, committingClient);
                // Procedure timeout 91 is used for the diagnostics call; quiesce uses 93 and
                // unquiesce uses 94.
                committingClient.setTimeout(new ProcedureTimeout().getProcTimeout(91));

                results = committingClient.issueRuntimeDiagnostics(rdd);
            } catch (Exception e) {
                // This flag stops the null-results branch from overwriting the synopsis that
                // already holds the exception text.
                callException = true;
                diagResult.setState(5);
                diagResult.setSynopsis(new LocalizedString("Exception while issuing the test: " + e.toString()));
            } finally {
                // set the password back
                Utility.setClientPassword(password, apiClient);

                // Always unquiesce the controller so it can process i/o again
                qval = unquiesceController(apiClient, diagSetup.getTargetRef());
            }

            //
            // Store the results back in the DiagnosticResult
            //

            if (results == null) {
                if (callException == false) {
                    diagResult.setState(5);
                    diagResult.setSynopsis(new LocalizedString("Issue diag call returned null"));
                }
            } else {
                // Return code 1 is the success value, the same value bindToController checks for.
                if (results.getReturnCode().getValue() == 1) {
                    StringBuffer resultBuffer = new StringBuffer();
                    // Starts at 0 and is raised to 4 only when at least one test reports status 1.
                    // Tests with any other status do not change it.
                    int runStatus = 0;

                    // cycle through all of the results and
                    // pick out the ones that were run
                    RuntimeDiagTestResults[] allResults = results.getTestResults();
                    for (int x = 0; x < allResults.length; x++) {
                        // Entries with status -1 are skipped, so they add nothing to the output
                        // and do not affect runStatus.
                        if (allResults[x].getTestStatus().getValue() != -1) {
                            //
                            // Store relevant information in this string buffer
                            //
                            resultBuffer.append("Test ID: " + Translator.translateTestID(allResults[x].getTestID()));
                            // A channel is shown only when it is above zero.
                            if (allResults[x].getChannel() > 0) {
                                resultBuffer.append(", Channel " + allResults[x].getChannel());
                            }
                            resultBuffer.append("\nTest Level: " + Translator.translateTestLevel(allResults[x].getTestLevel()));
                            resultBuffer.append("\nTest Status: " + Translator.translateTestStatus(allResults[x].getTestStatus()));
                            resultBuffer.append("\n\n");

                            // if the test failed return that
                            if (allResults[x].getTestStatus().getValue() == 1) {
                                runStatus = 4;
                            }
                        }
                    }
                    // With an empty results array this stores state 0, the synopsis "Test
                    // Completed" and an empty output.
                    diagResult.setState(runStatus);
                    diagResult.setSynopsis(new LocalizedString("Test Completed"));
                    diagResult.setOutput(resultBuffer);
                } else {
                    diagResult.setState(5);
                    diagResult.setSynopsis(new LocalizedString("Error running diag, RC = " + Translator.translateReturnCode(results.getReturnCode())));
                }
            }
        } catch (Exception e) {
            diagResult.setState(5);
            diagResult.setSynopsis(new LocalizedString("Exception while running the test"));
            diagResult.setOutput(new StringBuffer(e.toString()));
        }

    }

    /**
     * Create a RuntimeDiagDescriptor (for test to run) based on specified
     * settings.
     */
    public static RuntimeDiagDescriptor createDiagDescriptor(Properties props, DiagSetup diagSetup, int testID) {
        String channelStr, patternStr;
        RuntimeDiagDescriptor rdd = new RuntimeDiagDescriptor();

        try {
            // Test IDs 0 and 2 use a pattern and IDs 1 and 3 do not.
            switch (testID) {
                case 0:
                    rdd.setUsePattern(true);
                    break;
                case 1:
                    rdd.setUsePattern(false);
                    break;
                case 2:
                    rdd.setUsePattern(true);
                    break;
                case 3:
                    rdd.setUsePattern(false);
                    break;
                default:
                    // Any unknown ID is replaced with 1, so the descriptor always carries ID 0 to
                    // 3.
                    testID = 1;
                    rdd.setUsePattern(false);
                    break;
            }

            if (rdd.getUsePattern()) {
                channelStr = props.getProperty("channel_choice");

                // A missing or non-numeric "channel_choice" falls back to channel 1.
                // Integer.parseInt throws NumberFormatException on null as well.
                int channelID = 1;
                try {
                    channelID = Integer.parseInt(channelStr);
                } catch (NumberFormatException nfe) {
                    // bad value for channel, so just fall back to 1
                    channelID = 1;
                }

                rdd.setChannel(channelID);

                patternStr = props.getProperty("pattern_choice");

                // If "pattern_choice" is null, getBytes throws and the outer catch rethrows it to
                // the caller. An empty string makes selection[0] throw in the loop.
                byte[] selection = patternStr.getBytes();
                byte[] pattern = new byte[64];

                // repeat the selection to fill in the 64 byte pattern
                int y = 0;
                // The selection bytes repeat cyclically to fill 64 bytes; for example, "AB" gives
                // A,B,A,B and so on up to 64 bytes.
                for (int x = 0; x < pattern.length; x++) {
                    if (y >= selection.length) {
                        y = 0;
                    }
                    pattern[x] = selection[y];
                    y++;
                }

                rdd.setPattern(pattern);
            } else {
                rdd.setChannel(1);
                // Tests without a pattern still send channel 1 and a 64-byte pattern of zero
                // bytes.
                rdd.setPattern(new byte[64]);
            }

            RuntimeDiagTestID rttid = new RuntimeDiagTestID(testID);
            rdd.setRuntimeDiagTestID(rttid);

            rdd.setControllerRef(diagSetup.getTargetRef());
        } catch (Exception e) {
            throw new RuntimeException("Could not create diag descriptor: " + e.toString());
        }

        return rdd;
    }

    /**
     * Get the device properties for the device with the specified key.
     */
    public static Properties getDeviceProperties(String deviceKey) {
        Properties devProps = null;

        try {
            SAClient sa = new SAClient();
            DeviceMaintenanceService dms = sa.getDeviceMaintenanceService();
            DeviceProperties dp = dms.getDeviceProperties(deviceKey);

            // Returns null if the service call fails or dp is null.
            devProps = dp.getProperties();
        } catch (Exception e) {
        }

        return devProps;
    }


    /**
     * Bind the SYMbolAPIClientV1 parameter to the controller with the
     * ControllerRef parameter.
     */
    public static boolean bindToController(SYMbolAPIClientV1 client, ControllerRef ref) {
        boolean bound = false;

        try {
            ObjectBundle bundle = client.getObjectGraph();
            SAIdentifier said = bundle.getSa().getSaData().getSaId();

            ControllerDescriptor descriptor = new ControllerDescriptor();
            descriptor.setControllerRef(ref);
            descriptor.setSaId(said);

            // Procedure timeout 2 is used for the bind call.
            client.setTimeout(new ProcedureTimeout().getProcTimeout(2));

            ReturnCode rc = client.bindToController(descriptor);
            // Any return code other than 1, and any exception, gives false.
            if (rc.getValue() == 1) {
                bound = true;
            }
        } catch (Exception e) {
        }

        return bound;
    }

    /*
     * Quiesce the specified controller.
     */
    private static String quiesceController(SYMbolAPIClientV1 client, ControllerRef ref) {
        String rval = "No quiesce status";

        try {
            // set timeout count for API call
            client.setTimeout(new ProcedureTimeout().getProcTimeout(93));

            ReturnCode rcode = client.quiesceController(ref);

            rval = "Quiesce status: " + Translator.translateReturnCode(rcode);
        } catch (Exception e) {
            // Errors are reported only through the returned string; nothing is thrown to the
            // caller.
            rval = "Error quiescing controller: " + e.toString();
        }

        return rval;
    }

    /*
     * Unquiesce the specified controller.
     */
    private static String unquiesceController(SYMbolAPIClientV1 client, ControllerRef ref) {
        String rval = "No quiesce status";

        try {
            // set timeout count for API call
            client.setTimeout(new ProcedureTimeout().getProcTimeout(94));

            ReturnCode rcode = client.unquiesceController(ref);

            rval = "Unquiesce status: " + Translator.translateReturnCode(rcode);
        } catch (Exception e) {
            rval = "Error unquiescing controller: " + e.toString();
        }

        return rval;
    }
}
