/*
 * Shows either the details of one diagnostic test or the outcome of a test run. execute accepts
 * either a result key alone, which is handed to displayTestResults, or a device query with a test
 * id, optionally narrowed to a component. For a test it prints a name/value table of the test's
 * name, description and characteristics. It then prints the default settings of the test's
 * parameters: free-value parameters together in one table, and each choice or boolean parameter in
 * its own table listing its values. Every lookup goes through the diagnostic service obtained from
 * TestUtil.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ParameterType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.util.Item;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.TestUtil;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;
import com.sun.netstorage.mgmt.ui.cli.util.IdentityHelper;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * View diagnostic tests
 */
public class ViewTestHandler extends SimpleHandler {

    public ViewTestHandler() {
    }

    /**
     * Execute view test command
     * @param theSubcommandData subcommand data ,
     * which is already parsed by command parser.
     * @param out output for print out.
     * @throws CLIException
     * @throws CLIExecutionException
     * @return return code
     * 0 - execute successful
     */
    public int execute(SubcommandData theSubcommandData,
        PrintWriter out) throws CLIException, CLIExecutionException {

        super.execute(theSubcommandData, out);
        String resultKey =
            theSubcommandData.getSingleValueOption("result");
        String testId =
            theSubcommandData.getSingleValueOption("test-id");
        String idStr = super.getQuery(theSubcommandData);

        // either a result key alone, or a device and a test id
        if (null == resultKey || "".trim().equals(resultKey)) {
            // Without a result key, both a device query and a test id must be non-empty; if either
            // is missing, the command synopsis is reported as a syntax error.
            if (null == idStr || "".trim().equals(idStr)) {
                this.reportInvalidArgException("cli.command.syntax.error",
                    "roadking.cli.viewtest.synopsis");
            } else if (null == testId || "".trim().equals(testId)) {
                this.reportInvalidArgException("cli.command.syntax.error",
                    "roadking.cli.viewtest.synopsis");
            }
        } else {
            // With a result key, also giving a device query or a test id is a syntax error, so the
            // two command forms cannot be mixed.
            if (null != idStr || null != testId ) {
                this.reportInvalidArgException("cli.command.syntax.error",
                    "roadking.cli.viewtest.synopsis");
            }
        }

        // A non-null result key selects the result view; otherwise the test view below is built
        // from the device and test id.
        if (null != resultKey) {
            this.displayTestResults(resultKey, out);
        } else {
            try {
                DiagnosticTestService service = TestUtil.getDiagService();
                Identity identity = null;
                identity = super.getIdentity(theSubcommandData);
                String comp =
                    theSubcommandData.getSingleValueOption("comp");
                // With a comp option, the device identity is extended by the component's display
                // name and resolved to a component identity; a null identity afterwards leads to
                // the no-device error below.
                if (null != comp) {
                    identity =
                        new Identity(identity,
                        comp, IdentityType.DISPLAY_NAME);
                    identity = IdentityHelper.resovleComponentID(identity);
                }
                if (null != identity) {
                    DiagnosticTestInfo testInfo =
                        service.getTestByName(identity, testId, getLocale());
                    if (null != testInfo) {
                        int[] cValues =
                            testInfo.getTestCharacteristics();
                        Item[] chars = null;
                        String[][] data = null;
                        // The numeric characteristic codes of the test are turned into name/value
                        // items for display.
                        chars =
                            TestUtil.getTestCharactoriestics(cValues);
                        if (null != chars) {
                            // Two fixed rows for name and description come first, and each
                            // characteristic follows. For example, three characteristics give a
                            // 5-row table with the characteristics in rows 2 to 4.
                            data = new String[2 + chars.length][2];
                            data[0][0] = "test.name";
                            data[1][0] = "table.header.description";
                            data[0][1] = testInfo.getTestName();
                            data[1][1] = testInfo.getTestDescription();
                            for (int i = 0; i < chars.length; i++) {
                                data[i + 2][0] = chars[i].getName();
                                data[i + 2][1] = chars[i].getValue().toString();
                            }
                        }
                        String[] headers = {"table.header.name",
                                            "table.header.value"};
                        CliPrintHelper.print("page.title.testDetails",
                             null, headers,
                             data, isVerbose(), isNoHeading(),
                             out, HandlerMessages.class, getLocale());
                        //
                        //For default setting
                        DiagnosticSetting setting =
                            testInfo.getSettingsForTest();
                        // The parameters are copied into an array sized from the same collection
                        // so they can be walked by index.
                        TestParameter[] parameters =
                            new TestParameter[setting.getTestParameters().size()];
                        setting.getTestParameters().copyInto(parameters);
                        String[] singleValue = null;
                        // singleTestValue collects one three-column row per free-value parameter,
                        // while mutiTestValues collects a whole table per choice or boolean
                        // parameter. A parameter whose default is neither a String nor a Boolean
                        // is not listed at all.
                        ArrayList singleTestValue = new ArrayList();
                        ArrayList mutiTestValues = new ArrayList();
                        for (int i = 0; i < parameters.length; i++) {
                            ParameterType parameterType =
                               parameters[i].getParameterType();
                            String  displayName =
                               parameters[i].getDisplayName();
                          String  pName =
                                   parameters[i].getName();
                            Object defaultValue =
                                parameters[i].getDefaultValue();
                          String[][] multiValue = null;
                            // Password parameters show the placeholder "<password>" instead of
                            // their default value.
                            if (defaultValue instanceof String &&
                                parameterType.equals(ParameterType.PASSWORD)) {
                                //for password type
                                String[] passwordValue = {
                                    displayName, pName, "<password>"};
                                singleTestValue.add(passwordValue);
                            } else if (defaultValue instanceof String) {
                                // A String parameter without valid values is free text and is
                                // listed with its default in the shared table.
                                if ((parameters[i]).getValidValues() == null){
                                    //for string not choices type
                                   singleValue = new String[]{
                                        displayName, pName,
                                        (String)defaultValue};
                                    singleTestValue.add(singleValue);
                                } else {
                                    // for choice type string
                                    Object[] objs =
                                       parameters[i].getValidValues();
                                    if (null != objs) {
                                        // The choice table has one row per valid value. Row 0
                                        // carries the name, key and default, and later rows carry
                                        // the other valid values with blank name and key cells.
                                        // For valid values {"a","b","c"} with default "a", the
                                        // rows are (name, key, "a"), (" ", " ", "b") and (" ", "
                                        // ", "c"). The loop starts at objs[1], so objs[0] appears
                                        // only through the default in row 0.
                                        multiValue =
                                            new String[objs.length][3];
                                        multiValue[0][0] = displayName;
                                        multiValue[0][1] = pName;
                                        multiValue[0][2] =
                                            (defaultValue==null)?"":
                                            (String)defaultValue;
                                        for (int j = 0; j < objs.length -1;
                                              j++) {
                                            // A valid value equal to the default is not written a
                                            // second time.
                                            if (!(objs[j + 1]).equals(defaultValue)) {
                                                multiValue[j + 1][0] = " ";
                                                multiValue[j + 1][1] = " ";
                                                multiValue[j + 1][2] =
                                                  (objs[j + 1]==null)?" ":
                                                 (String)objs[j + 1];
                                            }
                                        }
                                        mutiTestValues.add(multiValue);
                                    }
                                }
                            } else if (defaultValue instanceof Boolean) {
                                //for boolean type
                                Boolean dValue =
                                    (Boolean)defaultValue;
                                // A boolean is shown as a two-row choice with the default first
                                // and the opposite value second. For example, a default of true
                                // gives the rows "true" and "false".
                                if ((dValue).booleanValue()) {
                                    multiValue = new String[2][3];
                                    multiValue[0][0] = displayName;
                                    multiValue[0][1] = pName;
                                    multiValue[0][2] = defaultValue.toString();
                                    multiValue[1][0] = "";
                                    multiValue[1][1] = "";
                                    multiValue[1][2] = "false";
                                } else {
                                    multiValue = new String[2][3];
                                    multiValue[0][0] = displayName;
                                    multiValue[0][1] = pName;
                                    multiValue[0][2] = defaultValue.toString();
                                    multiValue[1][0] = "";
                                    multiValue[1][1] = "";
                                    multiValue[1][2] = "true";
                                }
                                mutiTestValues.add(multiValue);
                            }
                        }
                        String[] paramHeading = {"table.header.name",
                                                 "test.param.key",
                                                 "test.param.value"};
                        // All free-value parameters print together in one table under the
                        // test.required.value title, preceded by a blank line.
                        if (singleTestValue.size() > 0) {
                            String[][] singleTest =
                                (String[][])singleTestValue.toArray(
                               new String[singleTestValue.size()][]);
                            String title = "test.required.value";
                            out.println();
                            CliPrintHelper.print(title, null , paramHeading,
                                singleTest,
                                isVerbose(), isNoHeading(), out,
                                HandlerMessages.class, getLocale());
                        }
                        if (null != mutiTestValues && mutiTestValues.size() > 0) {
                            // Choice and boolean parameters get one shared heading line, and then
                            // each is printed as its own untitled table after a blank line.
                            out.println(Localize.getString(
                                HandlerMessages.class,
                                    "test.required.values", getLocale()));
                            for (int i = 0; i < mutiTestValues.size(); i ++) {
                                out.println();
                                String[][] selectiveParams =
                                    (String[][])mutiTestValues.get(i);
                                CliPrintHelper.print(null,
                                    paramHeading, selectiveParams,
                                    isVerbose(), isNoHeading(), out,
                                    HandlerMessages.class, getLocale());
                            }
                        }
                    }  else {
                        // When no test matches, only a message is printed and the command still
                        // returns 0.
                        out.println(Localize.getString(
                          HandlerMessages.class, "cli.no.test.found",
                          getLocale()));
                    }
                } else {
                    // A missing device identity is reported as an error with code 9.
                    throw new CLIExecutionException(Localize.getString(
                        HandlerMessages.class, "cli.no.device.found",
                        getLocale()), 9);
                }
            } catch (Exception e) {
                // Every failure in this block, including the no-device error above, is rethrown as
                // a no-test-found error with code 9, carrying the caught exception's cause rather
                // than the exception itself.
                throw new CLIExecutionException(Localize.getString(
                    HandlerMessages.class, "cli.no.test.found", getLocale()),
                        e.getCause(), 9);
            }
        }
        // Both the result view and the test view end with code 0 when nothing was thrown.
        return 0;
    }


    /**
     * Prints the status table and the output lines of the diagnostic result stored under testKey,
     * or a not-found message when neither lookup finds a result.
     */
    private void displayTestResults(String testKey, PrintWriter out)
        throws CLIExecutionException {

        try {
            DiagnosticTestService service = TestUtil.getDiagService();
            // The result from the current session is tried first, and the stored result is fetched
            // only when that returns null.
            DiagnosticResult result =
                service.getInSessionDiagnosticResult(testKey.toString());
            if (result == null) {
                // not in the current session, look up the stored result
                result =
                    service.getDiagnosticResult(testKey.toString());
            }

            if (null != result) {
                // Seven fixed rows hold the name, start time, completion time, last update time,
                // in-suite flag, percent complete and localized state.
                String[][] data = new String[7][2];
                data[0][0] = "test.name";
                data[1][0] = "table.header.startTime";
                data[2][0] = "table.header.completionTime";
                data[3][0] = "table.header.lastUpdateTime";
                data[4][0] = "table.header.inSuit";
                data[5][0] = "table.header.percentageComplete";
                data[6][0] = "table.header.status";

                data[0][1] = result.getDiagnosticName();
                // Each time is rendered through its Calendar's Date string, and a missing time
                // becomes an empty cell instead of failing.
                data[1][1] = (result.getTestStartTime() == null)?"":
                    result.getTestStartTime().getCalendar().
                    getTime().toString();
                data[2][1] = (result.getTestCompletionTime() == null)?"":
                    result.getTestCompletionTime().getCalendar().
                    getTime().toString();
                data[3][1] = (result.getTimeStamp() == null)?"":
                    result.getTimeStamp().getCalendar().
                    getTime().toString();
                data[4][1] = String.valueOf(result.getIsPackageValue());
                data[5][1] = (result.getPercentComplete()).toString();
                data[6][1] = result.getLocalizedTestState(getLocale());

                String[] headers = {"table.header.name",
                                    "table.header.value"};
                CliPrintHelper.print("table.header.status",
                     null, headers,
                     data, isVerbose(), isNoHeading(),
                     out, HandlerMessages.class, getLocale());

                // Each output line of the test becomes one row of a single-column table.
                String[] results = result.getTestResults();
                String[][] resultData = new String[results.length][1];
                for (int i = 0; i < results.length; i++) {
                    resultData[i][0] = results[i];
                }
                String[] resultHeaders = {"table.header.result"};
                CliPrintHelper.print("table.title.testResult",
                     null, resultHeaders,
                     resultData, isVerbose(), isNoHeading(),
                     out, HandlerMessages.class, getLocale());
            } else {
                // A result missing from both lookups prints a message rather than failing, so the
                // command still returns 0.
                out.println(Localize.getString(
                    HandlerMessages.class, "cli.no.test.result.found",
                    getLocale()));
            }
        } catch (Exception e) {
            // Any failure while fetching or printing becomes a no-test-result-found error with
            // code 9, carrying the caught exception's cause.
            throw new CLIExecutionException(Localize.getString(
                HandlerMessages.class, "cli.no.test.result.found",
                getLocale()), e.getCause(), 9);
        }
    }
}
