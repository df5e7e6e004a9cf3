/*
 * Lists one of three kinds of job data, chosen by the "type" option: running discovery jobs from
 * the discovery service, diagnostic test results of the current session, or one page of archived
 * tests. Each branch turns its source data into a String[][] table and passes it to
 * CliPrintHelper.print with localized heading and title keys, or returns through reportNoData when
 * there are no rows. Only the archived-test branch accepts the "page" and "row" options; the
 * discovery and test branches reject them with code 1. The message class and the discovery service
 * interface are loaded on first use through loadClass and kept in static fields shared by every
 * branch.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.iplanet.jato.model.DefaultModel;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.DiagnosticsDataHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.TestUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.job.DiscoveryJobDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Lists the running discovery jobs, the running tests or the archived tests.
 */

public class ListJobsHandler extends SimpleHandler {

    // Constants
    private static final String DISCOVERY_TYPE = "discovery";
    /**
     * Accepted values of the "type" option; any other value ends in the cli.invalid.type error
     * with code 1.
     */
    private static final String TEST_TYPE = "test";
    private static final String ARCHIVED_TEST = "test-archives";
    private static final String PAGE_OPTION = "page";
    private static final String ROW_OPTION = "row";
    /**
     * Default page size as a string, because it is stored directly as the "maxRows" property and
     * also parsed again for the page-count arithmetic.
     */
    private static final String MAX_ROWS = "25";
    /**
     * Upper bound on the "row" option; values outside 1..100 are rejected with code 9.
     */
    private static final int MAX_ROW_NUM = 100;

    /**
     *
     * Executes the listjobs command.
     *
     * @param theSubcommandData The data for this subcommand.
     * @param out The PrintWriter for output.
     *
     * @return The CLI return code.
     * @throws CLIException Problem with the command line input
     * @throws CLIExecutionException Problem running the command
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
    throws CLIException, CLIExecutionException {
        // Runs the base handler's processing before any option is read or any output setting is
        // queried.
        super.execute(theSubcommandData, out);

        // Stays 0 and is returned only after a table has been printed; the no-data paths return
        // reportNoData's value instead.
        int returnValue = 0;

        // Retrieve the type
        String type = theSubcommandData.getSingleValueOption("type");

        // Get option "page"
        String page = theSubcommandData.getSingleValueOption(PAGE_OPTION);

        // Get option "row"
        String Row = theSubcommandData.getSingleValueOption(ROW_OPTION);

        // Errors that already carry a CLI code pass through the catch clauses below unchanged, and
        // any other exception is wrapped with code 9.
        try {

            // If "type" was not supplied, type is null and this call throws a
            // NullPointerException, which the outer catch turns into a code 9 error.
            if (type.equals(DISCOVERY_TYPE)) {

                // Option "page" is not allowed for discovery type
                if (null != page) {
                    // Option errors use exit code 1, the same code as an unknown type.
                    throw new CLIExecutionException(Localize.getString(
                            (handlerMessagesClass == null ?
                             (handlerMessagesClass =
                         loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                         handlerMessagesClass),
                            "cli.invalid.option",
                            new String[] {PAGE_OPTION}),
                            1);
                }

                // Option "row" is not allowed for discovery type
                if (null != Row) {
                    throw new CLIExecutionException(Localize.getString(
                            (handlerMessagesClass == null ?
                             (handlerMessagesClass =
                         loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                         handlerMessagesClass),
                            "cli.invalid.option",
                            new String[] {ROW_OPTION}),
                            1);
                }


                // The service is looked up by its interface Class object, which is resolved once
                // and then reused from the static cache.
                DiscoveryService svc = null;
                // Get an instance of the Discovery Service.
                svc = (DiscoveryService)
                    ServiceLocator.getService((discoveryServiceClass == null ?
                (discoveryServiceClass =
                 loadClass("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")) :
                discoveryServiceClass));
                // The helper gets the caller's locale along with the service.
                DiscoveryJobDataHelper helper =
                        new DiscoveryJobDataHelper(svc, this.getLocale());

                // Fetch discovery jobs.
                Map tasks = helper.getCurrentDiscoveries();
                // A null map and an empty map are treated alike and produce the no-discovery-jobs
                // message.
                if (tasks == null || tasks.size() == 0) {
                    return reportNoData(out,
                                        "cli.listjobs.no.discovery.jobs.found");
                } else {
                    // Transfer to String array to print
                    String[][] data = new String[tasks.size()][3];
                    // Row index into data; it ends equal to tasks.size(), so every preallocated
                    // row is filled.
                    int row = 0;
                    // Rows follow the map's key iteration order; the keys are used only to fetch
                    // each job's inner map.
                    Iterator ite = tasks.keySet().iterator();
                    Map task = null;
                    while (ite.hasNext()) {
                        // Each value must be a Map of String values; a value of any other type
                        // causes a ClassCastException, which the outer catch reports with code 9.
                        task = (Map) tasks.get(ite.next());
                        data[row][0] = (String) task.get("discovery.range");
                        data[row][1] = (String) task.get("discovery.started");
                        data[row][2] = (String) task.get("discovery.progress");
                        row++;
                    }
                    // Row heading
                    String[] headers = {"discovery.task.range",
                                        "discovery.task.start",
                                        "discovery.task.progress"};
                    // Print table
                    CliPrintHelper.print("admin.discovery.running.table.title",
                                         null, headers, data, isVerbose(),
                                         isNoHeading(), out,
                                         (handlerMessagesClass == null ?
                                          (handlerMessagesClass =
                         loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                         handlerMessagesClass),
                                         this.getLocale());
                }
            } else if (type.equals(TEST_TYPE)) {

                // Option "page" is not allowed for test type
                if (null != page) {
                    throw new CLIExecutionException(Localize.getString(
                            (handlerMessagesClass == null ?
                             (handlerMessagesClass =
                         loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                         handlerMessagesClass),
                            "cli.invalid.option",
                            new String[] {PAGE_OPTION}),
                            1);
                }

                // Option "row" is not allowed for test type
                if (null != Row) {
                    throw new CLIExecutionException(Localize.getString(
                            (handlerMessagesClass == null ?
                             (handlerMessagesClass =
                         loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                         handlerMessagesClass),
                            "cli.invalid.option",
                            new String[] {ROW_OPTION}),
                            1);
                }


                // Results are read from the diagnostic service returned by TestUtil.
                DiagnosticTestService service = TestUtil.getDiagService();

                // Obtain and display results
                DiagnosticResult[] drs = service.getInSessionDiagnosticResults();

                // A null array and an empty array both produce the no-running-tests message.
                if ((drs == null) || (drs.length == 0)) {
                    return reportNoData(out,
                                        "cli.listjobs.no.running.tests.found");
                } else {
                    // Transfer to String array to print
                    String[][] data = new String[drs.length][4];
                    // One output row per result, in the order the service returned them.
                    for (int i = 0; i < drs.length; i++) {

                        data[i][0] = drs[i].getDiagnosticName();
                        data[i][1] = drs[i].getUserID();
                        // A missing start time prints as an empty cell; otherwise the calendar's
                        // Date is printed with Date.toString.
                        data[i][2] = (drs[i].getTestStartTime() == null ? "" :
                                      drs[i].getTestStartTime().getCalendar().
                                      getTime().toString());
                        // The percentage is printed with a trailing percent sign, for example 40
                        // becomes "40%".
                        data[i][3] = drs[i].getPercentComplete() + "%";
                    }
                    // Row heading
                    String[] headers = {"test.name",
                                        "table.header.userName",
                                        "table.header.startTime",
                                        "table.header." +
                                        "percentageComplete"};
                    // Print table
                    CliPrintHelper.print("page.title.runningTestList", null,
                                         headers, data, isVerbose(),
                                         isNoHeading(), out,
                                         (handlerMessagesClass == null ?
                                          (handlerMessagesClass =
                         loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                         handlerMessagesClass),
                                         this.getLocale());
                }

            } else if (type.equals(ARCHIVED_TEST)) {
                // Empty model that populateArchivedTestsTableModel fills; it is read back row by
                // row further down.
                DefaultModel model = new DefaultModel();

                ArrayList al = new ArrayList();
                // Carries paging input to the data helper ("currentPage", "maxRows") and is read
                // afterwards for "recordNumber" and "currentPage".
                Properties p = new Properties();
                Locale locale = super.getLocale();
                String user = null;

                int pageNumber = 1;

                // retrieve the option page
                if (null != page) {
                    // Parsing only checks that the page string is an integer; the original string
                    // is what is stored as "currentPage".
                    try {
                        pageNumber = Integer.parseInt(page);
                        p.setProperty("currentPage", page);
                    } catch (java.lang.NumberFormatException e) {
                        // A non-numeric page ends the command with code 9 and the
                        // invalid.page.number message.
                        throw new CLIExecutionException(Localize.getString(
                         (handlerMessagesClass == null ?
                          (handlerMessagesClass = loadClass(
                         "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                          handlerMessagesClass),
                                "invalid.page.number", new String[] {"listjobs"},
                                this.getLocale()),
                                9);
                    }

                } else {
                    // Without a page option, the first page is requested.
                    p.setProperty("currentPage", "1");
                }

                // The row option is checked in two ways with the same message: "abc" fails in
                // parseInt, while "150" or "0" parse but fail the range test.
                if (null != Row) {
                    try {
                        int rowNumber = Integer.parseInt(Row);
                        // The row count must lie between 1 and MAX_ROW_NUM (100) before it is
                        // passed on as "maxRows".
                        if (rowNumber > MAX_ROW_NUM || rowNumber < 1) {
                            // This exception is not a NumberFormatException, so the catch below
                            // does not intercept it and it leaves the method directly.
                            throw new CLIExecutionException(Localize.getString(
                        (handlerMessagesClass == null ?
                         (handlerMessagesClass = loadClass(
                         "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                         handlerMessagesClass),
                                "invalid.row.number", new String[] {"listjobs"},
                                this.getLocale()),
                                9);
                        }
                    } catch (java.lang.NumberFormatException e) {
                        throw new CLIExecutionException(Localize.getString(
                             (handlerMessagesClass == null ?
                              (handlerMessagesClass = loadClass(
                         "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                              handlerMessagesClass),
                                "invalid.row.number", new String[] {"listjobs"},
                                this.getLocale()),
                                9);
                    }
                    // Only reached when the value passed both checks; the raw option string is
                    // stored.
                    p.setProperty("maxRows", Row);
                } else {
                    p.setProperty("maxRows", MAX_ROWS);
                }
                // The helper is created here with no arguments; everything it needs comes through
                // the call below.
                DiagnosticsDataHelper diagHelper =
                        new DiagnosticsDataHelper();

                try {
                    // Fills model with the requested page of archived tests and writes paging
                    // results back into p; a null user is passed.
                    diagHelper.populateArchivedTestsTableModel(model, locale,
                                        al, p, user);
                } catch (Exception e) {
                    // The trace is printed, then a new error is built from e's message and e's
                    // cause with code 9.
                    e.printStackTrace();

                    throw new CLIExecutionException(e.getMessage(), e.getCause(),
                                                    9);
                }

                // Process the results.
                ArrayList testList = new ArrayList();
                // Read after the helper call; if "recordNumber" is absent, new Integer(null) below
                // throws and the outer catch reports code 9.
                String totalCounts = p.getProperty("recordNumber");
                String currentPage = p.getProperty("currentPage");
                // Same page size that was sent as "maxRows", so the page count matches the paging
                // the helper applied.
                String rowNumber = "";
                if (Row != null) {
                    rowNumber = Row;
                } else {
                    rowNumber = MAX_ROWS;
                }
                // Round the page count up
                double totalNumber =
                        new Integer(totalCounts).doubleValue() /
                        new Integer(rowNumber).doubleValue() +
                        0.9999;

                // Truncating after adding 0.9999 rounds up: 51 records over 25 rows gives 2.04 +
                // 0.9999 = 3.0399, so 3 pages; 50 records gives 2.9999, so 2 pages; 0 records
                // gives 0.
                int totalPageNumber = new Double(totalNumber).intValue();

                try {
                    // Moves the model cursor before the first row so that next() visits every row
                    // from the start.
                    model.beforeFirst();
                    String testName;
                    String testKey;
                    String startTime;
                    String userName;
                    String completionTime;

                    while (model.next()) {
                        testName = (String) model.getValue("testNameStr");
                        testKey = (String) model.getValue("useRuntime.TestKey");
                        startTime = (String) model.getValue("startTimeStr");
                        userName = (String) model.getValue("userNameStr");
                        completionTime =
                                (String) model.getValue(
                                        "completionTimeStr");
                        // Column order here is name, key, user, start, completion, matching the
                        // heading order below rather than the order the values were read.
                        String[] testData = {testName, testKey, userName,
                                            startTime, completionTime};
                        testList.add(testData);
                    }

                } catch (Exception e) {
                    throw new CLIExecutionException(e.getMessage(), e.getCause(),
                                                    9);
                }
                // Passing a sized String[][] makes toArray return that exact type, so the cast
                // holds with one row per model row.
                String[][] data = (String[][]) testList.toArray(
                        new String[testList.size()][]);
                // Checked after walking the model, so it reflects the rows actually returned for
                // the requested page.
                if (data.length == 0) {
                    return reportNoData(out,
                                        "archived.test.list.not.found");
                }
                String[] heading =
                        { "test.name",
                        "test.key",
                        "test.user",
                        "test.start.time",
                        "test.completion.time" };

                String title = "cli.title.test.list.summary";
                // Title arguments are total records, total pages and current page, for example
                // "51", "3", "2".
                String[] titleArgs =
                        { totalCounts,
                          new Integer(totalPageNumber).toString(),
                          currentPage };

                CliPrintHelper.print(title,
                                     titleArgs,
                                     heading,
                                     data,
                                     this.isVerbose(),
                                     this.isNoHeading(),
                                     out,
                                     (handlerMessagesClass == null ?
                                      (handlerMessagesClass =
                    loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                    handlerMessagesClass),
                                     this.getLocale());

            } else {
                // Any type other than the three constants ends here with code 1, and the message
                // shows the given type.
                throw new CLIExecutionException(Localize.getString(
                        (handlerMessagesClass == null ?
                         (handlerMessagesClass =
                         loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                         handlerMessagesClass),
                        "cli.invalid.type",
                        new String[] {type}),
                        1);
            }

        } catch (CLIException ce) {
            // Rethrown as is so the codes set above (1 or 9) reach the caller instead of being
            // rewrapped.
            throw ce;
        } catch (CLIExecutionException cee) {
            throw cee;
        } catch (Exception e) {
            // Any other failure, including a missing "type" or a bad cast, becomes code 9 with the
            // original exception kept as cause.
            throw new CLIExecutionException(e.getMessage(), e,
                                            9);
        }

        return returnValue;
    }

    /**
     * Static caches for Class objects; each is set the first time a ternary finds it null and is
     * then reused by every later call.
     */
    static Class handlerMessagesClass;
    static Class discoveryServiceClass;
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, which is an Error and so is not
     * caught by the catch (Exception) clauses in execute.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
