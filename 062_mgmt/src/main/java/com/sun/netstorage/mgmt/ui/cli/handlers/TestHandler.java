/*
 * Submits one diagnostic test from the command line. It resolves the target identity, optionally
 * narrowed to a named component, looks up the test by its id for that target, applies
 * comma-separated key=value overrides from the params option to the test's parameters, and only
 * then opens a diagnostic session, submits the test and prints the returned test key. Validation
 * failures end the command with a CLIExecutionException before any session exists: return code 1
 * marks a malformed params token and 9 the other failures. Localized messages come from the
 * HandlerMessages class, which is loaded once through classForName and cached in a static field.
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

/**
 * <B>Test command implementation.</B>
 * This Class submits a diagnostic test for the selected target.
 */
public class TestHandler extends SimpleHandler {
    /**
     * Executes the command.
     *
     * @param theSubcommandData
     * @param out
     * @return the return code
     * @throws CLIException
     * @throws CLIExecutionException
     */
    public int execute(final SubcommandData theSubcommandData,
                       final PrintWriter out)
            throws CLIException, CLIExecutionException {
        // The superclass call runs outside the try block, so a CLIException it throws reaches the
        // caller unchanged instead of being turned into test.not.running.
        super.execute(theSubcommandData, out);
        String testParams = theSubcommandData.getSingleValueOption("params");
        String testId = theSubcommandData.getSingleValueOption("test-id");
        try {
            DiagnosticTestService dtsvc = TestUtil.getDiagService();
            Identity target = getIdentity(theSubcommandData);
            // Get selected component identity
            String comp = theSubcommandData.getSingleValueOption("comp");

            // If component specified, append it to path
            if (null != comp) {
                // The component name is joined to the target as a display-name step and then
                // replaced by the result of resovleComponentID, so the test lookup below sees that
                // identity.
                target = new Identity(target, comp, IdentityType.DISPLAY_NAME);
                target = IdentityHelper.resovleComponentID(target);
            }

            // When no test matches, obds stays null and the command ends before a session is
            // opened.
            DiagnosticTestInfo obds = dtsvc.getTestByName(target,
                                                          testId,
                                                          getLocale());
            if (obds != null) {
                DiagnosticSetting ds = obds.getSettingsForTest();
                TestParameter[] testParms =
                        new TestParameter[ds.getTestParameters().size()];
                // The array holds the same TestParameter objects as the setting's vector, so
                // setCurrentValue below changes this setting's parameters, not copies of them.
                ds.getTestParameters().copyInto(testParms);

                // Examine "params"
                StringTokenizer stk = new StringTokenizer(testParams, ",");

                // process "-params"
                while (stk.hasMoreTokens()) {
                    String keyValue = stk.nextToken().trim();

                    // Each token must contain '='. A token without one, such as 'verbose', fails
                    // with return code 1 and the message names that token.
                    if (keyValue.indexOf("=") == -1) {
                        throw new CLIExecutionException(Localize.getString(
                              handlerMessagesClass != null
                              ? handlerMessagesClass
                              : (handlerMessagesClass = classForName(
                                        "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                              "invalid.test.params",
                              new String[]{keyValue},
                              getLocale()), 1);
                    }

                    // The split is on the first '=', so 'pattern=a=b' gives key 'pattern' and
                    // value 'a=b', and 'count=' gives an empty value that still goes to Converter.
                    String key = keyValue.substring(0, keyValue.indexOf("="));
                    String value = keyValue.substring(keyValue.indexOf("=") + 1);

                    boolean found = false;

                    // Find key
                    for (int i = 0; i < testParms.length; i++) {
                        // Names match ignoring case, and every parameter with a matching name
                        // receives the value, not just the first.
                        if (testParms[i].getName().equalsIgnoreCase(key)) {
                            if (value != null) {
                                found = true;
                                try {
                                    // Converter turns the text into the parameter's typed value.
                                    // Its range and number-format failures are printed to out
                                    // first and then rethrown with code 9.
                                    Object nuval = Converter.getValue(testParms[i], value);
                                    testParms[i].setCurrentValue(nuval);
                                } catch (NotInRangeException ex) {

                                    out.println(" error: " +
                                                testParms[i].getDisplayName() +
                                                " not in range" + ex.getMin() +
                                                " " + ex.getMax());

                                    throw new CLIExecutionException(ex.getMessage(),
                                                                    ex.getCause(), 9);

                                } catch (NumberFormatException ex) {

                                    out.println("error: " +
                                                testParms[i].getDisplayName() +
                                                " not valid");
                                    throw new CLIExecutionException(ex.getMessage(),
                                                                    ex.getCause(), 9);
                                }
                            } // if it isn't a non null value it is  default.
                        }
                    }

                    // A key that matches no parameter name stops the command with code 9 before
                    // later tokens are read, and nothing is submitted.
                    if (!found) {
                        throw new CLIExecutionException(Localize.getString(
                              handlerMessagesClass != null
                              ? handlerMessagesClass
                              : (handlerMessagesClass = classForName(
                                        "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                              "test.key.invalid",
                              new String[]{key},
                              getLocale()), 9);
                    }
                } // end loop over test param
            } else {
                throw new CLIExecutionException(Localize.getString(
                      handlerMessagesClass != null
                      ? handlerMessagesClass
                      : (handlerMessagesClass = classForName(
                                "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                      "test.not.running", getLocale()), 9);
            }
            String user = theSubcommandData.getUserName();
            // The session is opened only after every override has been accepted, under the user
            // name carried in the subcommand data.
            String userSessionID = dtsvc.openSession(user, null, getLocale());
            // The key returned for the submitted test is what the user sees in the test.is.running
            // message.
            ElementKey testKey =  dtsvc.submitTest(userSessionID, obds, target);
            out.println(Localize.getString(
                    handlerMessagesClass != null
                    ? handlerMessagesClass
                    : (handlerMessagesClass = classForName(
                              "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                    "test.is.running",
                    new String[]{testKey.toString()},
                    getLocale()));

            
        } catch (CLIExecutionException e) {
            // Rethrowing here keeps the specific messages and codes built above from being
            // replaced by the generic handlers below.
            throw e;
        } catch (NullPointerException e) {
            // Any NullPointerException, including one from a null params option or a null test
            // setting, is reported as test.not.running with code 9.
            throw new CLIExecutionException(Localize.getString(
                  handlerMessagesClass != null
                  ? handlerMessagesClass
                  : (handlerMessagesClass = classForName(
                                 "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                  "test.not.running", getLocale()), 9);
        }
        catch (Exception e) {
            throw new CLIExecutionException(Localize.getString(
                  handlerMessagesClass != null
                  ? handlerMessagesClass
                  : (handlerMessagesClass = classForName(
                                 "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")),
                  "test.not.running", getLocale()), 9);
        }
        // Zero is returned only after the test was submitted and its key printed.
        return 0;
    }

    /**
     * Get a cached copy of the handler messages
     */
    static Class handlerMessagesClass;

    /**
     * </B>Returns a class object for the Class name passed</B>
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException becomes NoClassDefFoundError, which is an Error, so it passes
            // through the catch (Exception) in execute instead of being reported as
            // test.not.running.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
