/*
 * Lists jobs of one kind, chosen by the "type" option, and prints them as a localized table
 * through CliPrintHelper. It dispatches across five kinds: running discovery tasks from
 * DiscoveryService, in-session diagnostic results from the diagnostic test service, archived test
 * results paged through DiagnosticsDataHelper, and active or completed jobs from SSMJobService.
 * Each branch turns its service result into a String[][] of rows plus header message keys, or
 * reports no data when there is nothing to show. The page and row options are used only for
 * archived tests; the discovery and test kinds reject them, and the configuration kinds never read
 * them. Failures surface as CLIExecutionException, with code 1 for a bad option or type and code 9
 * for service or parsing failures.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.iplanet.jato.model.DefaultModel;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobFilter;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobSummary;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.DiagnosticsDataHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.TestUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.job.DiscoveryJobDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Relies on the superclass for getLocale, isVerbose and isNoHeading, which shape the language and
 * layout of every table printed here.
 */
public class ListJobsHandler extends SimpleHandler {
    /**
     * The five accepted values of the type option; any other value ends in a "cli.invalid.type"
     * error with code 1.
     */
    private static final String DISCOVERY_TYPE = "discovery";
    private static final String TEST_TYPE = "test";
    private static final String ARCHIVED_TEST = "test-archives";
    private static final String CONFIGURATION = "configuration";
    private static final String CONFIGURATION_ARCHIVES = "configuration-archives";
    private static final String PAGE_OPTION = "page";
    private static final String ROW_OPTION = "row";

    /**
     * Default page size for archived tests, kept as a String because it is stored directly in the
     * properties given to the data helper and parsed again for the page count.
     */
    private static final String MAX_ROWS = "25";
    /**
     * Inclusive upper bound for the row option; values outside 1..100 are rejected with code 9.
     */
    private static final int MAX_ROW_NUM = 100;

    /**
     * Executes the subcommand that this handler is associated with.  The return
     * integer is treated as a return code from the overall command line execution.
     * @param theSubcommandData SubcommandData describing subcommand parameters provided
     * on the command line.
     * @param out PrintWriter on which to direct output intended for the user.
     * @return int command line return code, zero indicates success, non-zero indicates
     * failure.
     * @exception CLIExecutionException is thrown to indicate that a failure to execute
     * the subcommand has occurred.
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
        throws CLIException, CLIExecutionException {
        super.execute(theSubcommandData, out);
        // All options are read once up front; the null checks below treat an absent option as
        // null, which is how each branch tells whether it was given.
        String type = theSubcommandData.getSingleValueOption("type");
        String page = theSubcommandData.getSingleValueOption(PAGE_OPTION);
        String Row = theSubcommandData.getSingleValueOption(ROW_OPTION);;

        try {
            // A null type makes equals throw NullPointerException, which the final catch wraps
            // with code 9.
            if (type.equals(DISCOVERY_TYPE)) {
                // Discovery listing is not paged, so a page or row option is an error with code 1
                // rather than being silently ignored.
                if (null != page) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.invalid.option",
                            new String[] {PAGE_OPTION}),
                        1);
                }
                if (null != Row) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.invalid.option",
                            new String[] {ROW_OPTION}),
                        1);
                }
                DiscoveryService svc = null;

                svc = (DiscoveryService)
                    ServiceLocator.getService(DiscoveryService.class);

                DiscoveryJobDataHelper helper = new DiscoveryJobDataHelper(svc, getLocale());
                // Each value in the returned map is itself a map of display strings for one
                // running task, read below through the keys discovery.range, discovery.started and
                // discovery.progress.
                Map tasks = helper.getCurrentDiscoveries();

                // Format the running discovery tasks for output.
                if (tasks == null || tasks.size() == 0) {
                    // An absent or empty map prints the localized no-data message and returns
                    // whatever reportNoData returns, instead of an empty table.
                    return reportNoData(out, "cli.listjobs.no.discovery.jobs.found");
                }

                String[][] data = new String[tasks.size()][3];
                int row = 0;
                // Rows follow the map's key iteration order; row advances in the for header, so
                // each task fills exactly one row of the preallocated three-column array.
                for (Iterator ite = tasks.keySet().iterator(); ite.hasNext(); row++) {
                    Map task = (Map) tasks.get(ite.next());
                    data[row][0] = (String) task.get("discovery.range");
                    data[row][1] = (String) task.get("discovery.started");
                    data[row][2] = (String) task.get("discovery.progress");
                }
                // Headers are message keys resolved against HandlerMessages by CliPrintHelper, not
                // literal column text.
                String[] headers = new String[3];
                headers[0] = "discovery.task.range";
                headers[1] = "discovery.task.start";
                headers[2] = "discovery.task.progress";

                CliPrintHelper.print(
                    "admin.discovery.running.table.title",
                    null,
                    headers,
                    data,
                    isVerbose(),
                    isNoHeading(),
                    out,
                    HandlerMessages.class,
                    getLocale());


                return 0;
            } else if (type.equals(TEST_TYPE)) {
                // Same option rule as for discovery: running tests are not paged, so page or row
                // gives code 1.
                if (null != page) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.invalid.option",
                            new String[] {PAGE_OPTION}),
                        1);
                }
                if (null != Row) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.invalid.option",
                            new String[] {ROW_OPTION}),
                        1);
                }
                //Get the diag test service
                DiagnosticTestService service = TestUtil.getDiagService();
                DiagnosticResult[] drs = service.getInSessionDiagnosticResults();

                // Format the test records for output.
                if (drs == null || drs.length == 0) {
                    return reportNoData(out, "cli.listjobs.no.running.tests.found");
                }
                // One row per diagnostic result, with four columns in the order of the headers
                // built below.
                String[][] data = new String[drs.length][4];
                for (int i = 0; i < drs.length; i++) {
                    data[i][0] = drs[i].getDiagnosticName();
                    data[i][1] = drs[i].getUserID();
                    // A missing start time becomes an empty cell; otherwise the date is shown
                    // through its Calendar as a java.util.Date string in the default toString
                    // format.
                    data[i][2] =
                        drs[i].getTestStartTime() == null
                            ? ""
                            : drs[i].getTestStartTime().getCalendar().getTime().toString();
                    // Percent is rendered as the raw number with a "%" suffix, so 40 becomes
                    // "40%".
                    data[i][3] = (new StringBuffer()).
                        append(drs[i].getPercentComplete()).
                        append("%").
                        toString();
                }

                String[] headers = new String[4];
                headers[0] = "test.name";
                headers[1] = "table.header.userName";
                headers[2] = "table.header.startTime";
                headers[3] = "table.header.percentageComplete";

                CliPrintHelper.print(
                    "page.title.runningTestList",
                    null,
                    headers,
                    data,
                    isVerbose(),
                    isNoHeading(),
                    out,
                    HandlerMessages.class,
                    getLocale());


                return 0;

            } else if (type.equals(ARCHIVED_TEST)) {
                // p carries currentPage and maxRows into the helper and recordNumber is read back
                // from it afterwards, while model receives one row per archived test on the
                // requested page.
                DefaultModel model = new DefaultModel();
                ArrayList al = new ArrayList();
                Properties p = new Properties();
                Locale locale = super.getLocale();;

                // No user name is passed for archived tests
                String user = null;

                // The page option must parse as an integer or the command fails with code 9; the
                // original text, not the parsed number, is stored as currentPage, and no range
                // check is made here.
                int pageNumber = 1;
                if (null != page) {
                    try {
                        pageNumber = Integer.parseInt(page);
                        p.setProperty("currentPage", page);
                    } catch (NumberFormatException e) {
                        throw new CLIExecutionException(
                            Localize.getString(
                                HandlerMessages.class,
                                "invalid.page.number",
                                new String[] {"listjobs"},
                                getLocale()),
                            9);
                    }
                } else {
                    p.setProperty("currentPage", "1");
                }
                // represents the number of rows per page.
                // each page contains a finite number of rows
                // which default to 25
                if (null != Row) {
                    // Row must be an integer in 1..MAX_ROW_NUM; a non-number and an out-of-range
                    // number both give "invalid.row.number" with code 9, so "0" or "101" fail
                    // while "100" passes.
                    try {
                        int rowNumber = Integer.parseInt(Row);

                        if (rowNumber > MAX_ROW_NUM || rowNumber < 1) {
                            throw new CLIExecutionException(
                                Localize.getString(
                                    HandlerMessages.class,
                                    "invalid.row.number",
                                    new String[] {"listjobs"},
                                    getLocale()),
                                9);
                        }

                    } catch (NumberFormatException e) {
                        throw new CLIExecutionException(
                            Localize.getString(
                                HandlerMessages.class,
                                "invalid.row.number",
                                new String[] {"listjobs"},
                                getLocale()),
                            9);
                    }
                    // Stored only after validation, so maxRows is always within 1..100 or the
                    // default 25.
                    p.setProperty("maxRows", Row);
                } else {
                    p.setProperty("maxRows", MAX_ROWS);
                }

                DiagnosticsDataHelper diagHelper =
                    new DiagnosticsDataHelper();
                try {
                    diagHelper.populateArchivedTestsTableModel(
                        model,
                        locale,
                        al,
                        p,
                        user);
                } catch (Exception e) {
                    // Here the trace is printed regardless of verbose mode, and the rethrown
                    // exception carries the original's cause rather than the original itself.
                    e.printStackTrace();
                    throw new CLIExecutionException(e.getMessage(), e.getCause(), 9);
                }

                ArrayList testList = new ArrayList();
                String testName;
                String testKey;
                String startTime;
                String userName;
                String completionTime;
                // recordNumber is read from p after the helper ran; if it is absent or not
                // numeric, the Integer constructor below throws and the outer catch reports code
                // 9.
                String totalCounts = p.getProperty("recordNumber");
                String currentPage = p.getProperty("currentPage");
                String rowNumber = "";
                // The page size used for the count is the validated row option or the default, the
                // same value handed to the helper as maxRows.
                if (Row != null) {
                    rowNumber = Row;
                } else {
                    rowNumber = MAX_ROWS;
                }
                double totalNumber;
                // Adding 0.9999 before truncation gives the ceiling of records divided by rows: 60
                // records at 25 rows gives 2.4 + 0.9999 = 3.3999, so 3 pages, while 50 gives
                // 2.9999, so 2. Since rows never exceed 100, any nonzero remainder adds at least
                // 0.01, enough to reach the next integer; 0 records give 0 pages.
                totalNumber = new Integer(totalCounts).doubleValue()/new Integer(rowNumber).doubleValue() + 0.9999;
                int totalPageNumber = new Double(totalNumber).intValue();
                try {
                    // The cursor is reset before iterating so every row the helper added is read;
                    // each row becomes a five-column array in heading order: name, key, user,
                    // start, completion.
                    model.beforeFirst();
                    while (model.next()) {
                        testName = (String) model.getValue("testNameStr");
                        testKey = (String) model.getValue("useRuntime.TestKey");
                        startTime = (String) model.getValue("startTimeStr");
                        userName = (String) model.getValue("userNameStr");
                        completionTime = (String) model.getValue("completionTimeStr");
                        String[] testData = {testName, testKey, userName, startTime, completionTime};
                        testList.add(testData);
                    }
                } catch (Exception e) {
                    throw new CLIExecutionException(e.getMessage(), e.getCause(), 9);
                }

                // An empty list means the requested page had no tests, which reports no data
                // rather than printing an empty table.
                String data[][] = (String[][]) testList.toArray(new String[testList.size()][]);
                if (data.length == 0) {
                    return reportNoData(out, "archived.test.list.not.found");
                }
                String [] heading = {"test.name" , "test.key", "test.user", "test.start.time", "test.completion.time" };
                String title = "cli.title.test.list.summary";
                // Title arguments fill the summary title in order: total records, total pages,
                // current page.
                String[] titleArgs = {totalCounts, new Integer(totalPageNumber).toString(), currentPage};
                CliPrintHelper.print(title, titleArgs, heading, data, isVerbose(), isNoHeading(),
                                out, HandlerMessages.class, getLocale());

                return 0;

            } else if (type.equals(CONFIGURATION)) {

                // Lists the jobs the service returns for the ACTIVE filter under the calling
                // user's context.
                JobSummary[] jobs = null;
                try {

                    SSMJobService jobService = (SSMJobService) ServiceLocator.getService(SSMJobService.class);
                    if (null == jobService) {
                        throw new CLIExecutionException(
                            Localize.getString(HandlerMessages.class, "cli.no.job.service.found", getLocale()), 9);
                    }

                    String user = theSubcommandData.getUserName();
                    EsmContextInfo esmInfo = new EsmContextInfo(user);
                    // The user name from the subcommand builds the EsmContextInfo, so the service
                    // answers for that user in the handler's locale.
                    jobs = jobService.getJobList(esmInfo, JobFilter.ACTIVE , getLocale());
                    String data[][] = null;
                    if (null != jobs) {
                        List jobsList = new ArrayList();
                        data = new String[jobs.length][5];
                        for (int i = 0; i < jobs.length; i++) {
                            data[i][0] = jobs[i].getJobID();
                            data[i][1] = jobs[i].getJobName();
                            data[i][2] = jobs[i].getJobStatusDisplay();
                            data[i][3] = jobs[i].getTimeSubmitted().toString();
                            data[i][4] = (new StringBuffer()).append("").
                                append(jobs[i].getPercentComplete()).
                                append(" %").
                                toString();

                        }

                        // data was just allocated, so this is true only for an empty jobs array; a
                        // fixed message is printed and the command still returns 0.
                        if ((null == data) || (data.length <= 0)) {
                            out.println(
                                "No current running configuration job found");
                            return 0;
                        }

                        String title = "cli.title.job.summary";

                        String[] header = new String[5];
                        header[0] = "cli.job.id";
                        header[1] = "cli.title.name";
                        header[2] = "cli.job.status";
                        header[3] = "cli.start.time";
                        header[4] = "cli.completion";

                        // This print overload takes no title arguments, unlike the archived-test
                        // branch.
                        CliPrintHelper.print(title, header, data, isVerbose(),
                            isNoHeading(), out,
                            HandlerMessages.class, getLocale());
                        return 0;

                    } else {
                        out.println(
                            "No current running configuration job found");
                        return 0;
                    }
                } catch (Exception e) {
                    // Any Exception raised in the block is rethrown as a new CLIExecutionException
                    // with code 9 built from its message and cause; the stack trace appears only
                    // in verbose mode.
                    if (isVerbose()) {
                        e.printStackTrace();
                    }
                    throw new CLIExecutionException(e.getMessage(), e.getCause(), 9);
                }

            } else if (type.equals(CONFIGURATION_ARCHIVES)) {
                // Same flow as the configuration branch, but with the COMPLETE filter and an extra
                // end-time column, giving six columns.
                JobSummary[] jobs = null;
                try {
                    SSMJobService jobService = (SSMJobService) ServiceLocator.getService(SSMJobService.class);
                    if (null == jobService) {
                        throw new CLIExecutionException(
                            Localize.getString(HandlerMessages.class, "cli.no.job.service.found", getLocale()), 9);
                    }

                    String user = theSubcommandData.getUserName();
                    EsmContextInfo esmInfo = new EsmContextInfo(user);
                    jobs = jobService.getJobList(esmInfo, JobFilter.COMPLETE , getLocale());
                    String data[][] = null;
                    if (null != jobs) {
                        List jobsList = new ArrayList();
                        data = new String[jobs.length][6];
                        for (int i = 0; i < jobs.length; i++) {
                            data[i][0] = jobs[i].getJobID();
                            data[i][1] = jobs[i].getJobName();
                            data[i][2] = jobs[i].getJobStatusDisplay();
                            data[i][3] = jobs[i].getTimeSubmitted().toString();
                            data[i][4] = jobs[i].getEndTime().toString();
                            data[i][5] = (new StringBuffer()).append("").
                                append(jobs[i].getPercentComplete()).
                                append(" %").
                                toString();
                        }

                        // As above, only an empty jobs array reaches this message, and the result
                        // is still success with code 0.
                        if ((null == data) || (data.length <= 0)) {
                            out.println("No job found");
                            return 0;
                        }


                        String title = "cli.title.job.summary";
                        String[] header = new String[6];
                        header[0] = "cli.job.id";
                        header[1] = "cli.title.name";
                        header[2] = "cli.job.status";
                        header[3] = "cli.start.time";
                        header[4] = "cli.end.time";
                        header[5] = "cli.completion";

                        CliPrintHelper.print(title, header, data, isVerbose(),
                            isNoHeading(), out,
                            HandlerMessages.class, getLocale());
                        return 0;
                    } else {
                        out.println("No job found");
                        return 0;
                    }

                } catch (Exception e) {
                    if (isVerbose()) {
                        e.printStackTrace();
                    }
                    throw new CLIExecutionException(e.getMessage(), e.getCause(), 9);
                }
            } else {
                // Any other type value is rejected with code 1, and the message names the value
                // given.
                throw new CLIExecutionException(
                    Localize.getString(HandlerMessages.class, "cli.invalid.type",
                        new String[] {type}), 1);
            }
        } catch (CLIException ce) {
            // CLIException and CLIExecutionException pass through unchanged, keeping their own
            // codes; only other exceptions are wrapped below with code 9 and the original
            // exception as cause.
            throw ce;
        } catch (CLIExecutionException cee) {
            throw cee;
        } catch (Exception e) {
            throw new CLIExecutionException(e.getMessage(), e, 9);
        }
    }

}
