/*
 * Runs a named diagnostic test against a target from the command line and reports the key of the
 * submitted test. The handler resolves the target identity, narrowing it to a component when one
 * is named, and looks up the test by its id. It then applies each key=value pair from the params
 * option to the test's parameters, converting each value to the parameter's type. A session is
 * opened for the calling user and the test submitted only after every pair has been accepted.
 * Failures surface as CLIExecutionException with a localized message and exit code 9, except the
 * malformed-pair case, which uses 1.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.Converter;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.NotInRangeException;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.TestUtil;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.IdentityHelper;

import java.io.PrintWriter;
import java.util.StringTokenizer;

public class TestHandler extends SimpleHandler {

    public int execute(SubcommandData theSubcommandData,
                       PrintWriter out)
        throws CLIException, CLIExecutionException {
        // Base handler setup runs first; getIdentity and getLocale are called only after it.
        super.execute(theSubcommandData, out);
        // params is a comma-separated list of key=value pairs
        String testParams =
            theSubcommandData.getSingleValueOption("params");
        String testId =
            theSubcommandData.getSingleValueOption("test-id");
        try {
            DiagnosticTestService service = TestUtil.getDiagService();
            Identity identity = getIdentity(theSubcommandData);
            String comp =
                theSubcommandData.getSingleValueOption("comp");
            // With a comp option, the identity is rebuilt around that display name and resolved to
            // a component id, so the test lookup and the submission both target the component
            // rather than the base identity.
            if (null != comp) {
                identity =
                    new Identity(identity, comp, IdentityType.DISPLAY_NAME);
                identity =
                    IdentityHelper.resovleComponentID(identity);
            }
            DiagnosticTestInfo testInfo =
                service.getTestByName(identity, testId, getLocale());
            // If no test matches, the command ends before a session is opened.
            if (testInfo != null) {
                DiagnosticSetting setting =
                    testInfo.getSettingsForTest();
                // Copying the setting's parameter list into an array keeps the same element
                // references, so setCurrentValue below changes the objects held by that list.
                TestParameter[] parameters =
                    new TestParameter[setting.getTestParameters().size()];
                setting.getTestParameters().copyInto(parameters);
                // For "passes=3,mode=fast" the tokens are "passes=3" and "mode=fast"; a token such
                // as "a=b=c" splits at its first '=' into key "a" and value "b=c".
                StringTokenizer stk =
                    new StringTokenizer(testParams, ",");
                while (stk.hasMoreTokens()) {
                    String keyValue = stk.nextToken().trim();
                    // A token with no '=' cannot be split into key and value, so the command fails
                    // on it.
                    if (keyValue.indexOf("=") == -1) {
                        throw new CLIExecutionException(
                            Localize.getString(
                                HandlerMessages.class,
                                "invalid.test.params",
                                new String[] {keyValue},
                                getLocale()),
                            1);
                    }
                    String key =
                        keyValue.substring(0, keyValue.indexOf("="));
                    String value =
                        keyValue.substring(keyValue.indexOf("=") + 1);
                    boolean found = false;
                    // Keys match parameter names case-insensitively, and the loop does not stop at
                    // a match, so every parameter with that name gets the value.
                    for (int i = 0;
                        i < parameters.length;
                        ++i) {
                        if (parameters[i].getName().equalsIgnoreCase(key)) {
                            if (value != null) {
                                found = true;
                                try {
                                    // Converter turns the text into the parameter's value type; an
                                    // out-of-range value or unparsable number prints the
                                    // parameter's display name to the output before failing with
                                    // code 9.
                                    Object obj =
                                        Converter.getValue(
                                            parameters[i],
                                            value
                                        );
                                    parameters[i].setCurrentValue(obj);
                                } catch (NotInRangeException ex) {
                                    out.println(
                                        " error: " +
                                        parameters[i].getDisplayName() +
                                        " not in range" +
                                        ex.getMin() +
                                        " " +
                                        ex.getMax()
                                    );
                                    throw new CLIExecutionException(
                                        ex.getMessage(),
                                        ex.getCause(),
                                        9);
                                } catch (NumberFormatException ex) {
                                    out.println(
                                        "error: " +
                                        parameters[i].getDisplayName() +
                                        " not valid"
                                    );
                                    throw new CLIExecutionException(
                                        ex.getMessage(),
                                        ex.getCause(),
                                        9);
                                }
                            }
                        }
                    }
                    // A key that matches no parameter fails the whole command; pairs applied
                    // earlier are left set, but no session is opened and nothing is submitted.
                    if (!found) {
                        throw new CLIExecutionException(
                        Localize.getString(
                                HandlerMessages.class,
                                "test.key.invalid",
                                new String[] {key},
                                getLocale()),
                        9);
                    }
                }
            } else {
                // An unknown test id ends the command here, before any session exists.
                throw new CLIExecutionException(
                Localize.getString(
                        HandlerMessages.class,
                        "test.not.running",
                        getLocale()),
                9);
            }
            String user = theSubcommandData.getUserName();
            // The session belongs to the user who issued the command, and the submit call uses it
            // together with the resolved identity.
            String userSessionID =
                service.openSession(user, null, getLocale());
            ElementKey testKey = service.submitTest(
                userSessionID, testInfo, identity
            );
            // The element key returned by the submit call is the only output on success.
            out.println(
                Localize.getString(
                    HandlerMessages.class,
                    "test.is.running",
                    new String[] {testKey.toString()},
                    getLocale()
                )
            );

            return 0;

        } catch (NullPointerException e) {
            throw new CLIExecutionException(
                Localize.getString(
                    HandlerMessages.class,
                    "test.not.running",
                    getLocale()),
                9);
        } catch (Exception e) {
            // Any other failure is reported as the test not running, with code 9; the caught
            // exception's own message is not shown.
            throw new CLIExecutionException(
                Localize.getString(
                    HandlerMessages.class,
                    "test.not.running",
                    getLocale()),
                9);
        }
    }
}
