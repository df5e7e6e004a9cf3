/*
 * Runs one catalogued diagnostic test against one configured device from the command line. main
 * parses the options and the positional arguments, registers a shutdown hook, calls runDiag and
 * exits with the result's state as the process status. runDiag finds the test through getDiag,
 * builds its settings through getSettings and runs the test on the calling thread. The test field
 * is shared with the hook thread, which aborts the test through it.
 */
package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.storade.agent.AgentConfig;
import com.sun.netstorage.fm.storade.agent.catalog.Loader;
import com.sun.netstorage.fm.util.LocalizedString;
import com.sun.netstorage.fm.util.Options;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * This class is intended to be used to run a diagnostic test on a device
 * from the command line.
 * <br>Usage:<pre>
 *
 * DiagnosticRunner [exec options] &lt;device&gt; &lt;test&gt; [opt=value]...
 * </pre>
 */
public class DiagnosticRunner
{
    /**
     * <code>DiagnosticRunner</code> constructor
     *
     * @param testName name as named by catalog
     * @param deviceId Key for device to be tested
     * @param component component relative to device to be tested (or null)
     * @param options <code>Properties</code> set containing testing options
     */
    public DiagnosticRunner(String testName,
                            String deviceId,
                            String component,
                            Properties options)
    {
        this.testName = testName;
        this.deviceId = deviceId;
        this.component = component;
        this.options = options;
    }

    /**
     * <code>runDiag</code> returns the result of running
     *
     * @return a <code>DiagnosticResult</code> value
     */
    public DiagnosticResult runDiag() {
        // A new result is made on each call; its output buffer collects debug lines, the synopsis
        // text and any stack trace, and main prints it.
        DiagnosticResult result = new DiagnosticResult();
        StringBuffer buf = result.getOutput();
        try {
            if (debug) {
                buf.append("Getting diag " + testName + " for "
                    + deviceId);
                if (component != null) {
                    buf.append(":" + component);
                }
                buf.append("\n");
            }
            // Set under the lock that abort also takes, so the hook thread sees the test; runTest
            // runs outside the lock, so abort can still get it while the test runs.
            synchronized (this) {
                test = getDiag();
            }
            if (debug) {
                buf.append("Getting test settings...\n");
            }
            // Must come after getDiag, which loads the devProps that getSettings attaches.
            DiagnosticSetting config = getSettings();

            if (debug) {
                buf.append("Test = " + test.getClass().getName());
                buf.append("Starting test...\n");
            }
            test.runTest(config, result);
            final LocalizedString synopsis = result.getSynopsis();
            if (synopsis != null) {
                // A -l value is used as the locale's language, so "fr" gives new Locale("fr");
                // otherwise the message's default form is used.
                if (locale != null) {
                    Locale here = new Locale(locale);
                    buf.append(synopsis.getMessage(here));
                } else {
                    buf.append(synopsis.getMessage());
                }
            }
        } catch (Exception e) {
            // Any exception from lookup, settings or the test itself becomes a finished FAILED
            // result with its stack trace in the output, so main exits with status 4.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            buf.append(sw.toString());
            result.setState(DiagnosticResult.FAILED);
            result.setPercentComplete(100);
            result.setLast(new Date());
            result.setSynopsis(DiagnosticResult.FAILED_MESSAGE);
        }
        // Cleared whether the run returned or threw, so a later abort, such as the hook firing
        // during System.exit, does nothing.
        synchronized (this) {
            test = null;
        }
        return result;
    }

    /**
     * <code>abort</code> halts the test.
     */
    public synchronized void abort() {
        if (test != null) {
            test.abortTest();
        }
    }

    private String testName;
    private String deviceId;
    private String component;
    private Properties options;
    private Properties devProps;
    private DiagnosticTest test;
    public static String locale;
    private static boolean debug = false;

    /**
     * Reads the agent configuration and finds the device whose key property equals deviceId, or
     * throws IllegalArgumentException. It then loads the Diagnostic implementation for the
     * device's type and returns the first test whose TestProperties class name equals testName, or
     * null if none does.
     */
    private synchronized DiagnosticTest getDiag()
        throws Exception
    {
        if (test != null) {
            throw new IllegalStateException();
        }
        // get props
        AgentConfig config = new AgentConfig();
        config.readConfig();
        devProps = config.findDevice("key", deviceId);
        if (devProps == null) {
            throw new IllegalArgumentException("key='" + deviceId + "'");
        }

        // get diag
        Loader loader = new Loader(devProps.getProperty("type"));
        Diagnosable diagnoser = (Diagnosable)loader.getImpl("Diagnostic");
        DiagnosticTest[] dts = diagnoser.getTests(devProps);
        for (int i = 0; i < dts.length; i++) {
            TestProperties tp = dts[i].getTestProperties();
            if (testName.equals(tp.getClassName())) {
                return dts[i];
            }
        }
        return null;
    }

    private DiagnosticSetting getSettings() {
        DiagnosticSetting ds = new DiagnosticSetting(testName,
            deviceId, component, options);
        ds.setDeviceProperties(devProps);
        return ds;
    }

    /**
     * <code>main</code>
     *
     * @param args command line arguments
     */
    public static void main(String[] args) {
        try {
            Options opts = new Options("n:p:c:l:D");
            args = opts.parseOptions(args);

            // -n and -p are accepted but not used
            opts.getOption("n");
            opts.getOption("p");
            String component = opts.getOption("c");
            locale = opts.getOption("l");
            debug = opts.getFlagOption("D");

            if (args.length < 2) {
                usage();
                System.exit(-1);
            }
            String deviceKey = args[0];
            String testName = args[1];
            Properties options = new Properties();
            for (int i = 2; i < args.length; i++) {
                // Only the first '=' splits an argument, so "a=b=c" gives a="b=c". With no '='
                // present, substring(0, -1) throws, and "verbose" is stored as verbose="".
                int index = args[i].indexOf("=");
                try {
                    options.setProperty(args[i].substring(0, index),
                        args[i].substring(index + 1));
                } catch (Exception e) {
                    options.setProperty(args[i], "");
                }
            }
            DiagnosticRunner runner
                = new DiagnosticRunner(testName, deviceKey, component, options);
            // abort the running test on shutdown
            Runtime.getRuntime().addShutdownHook(new ShutdownHook(runner));
            DiagnosticResult result = runner.runDiag();
            StringBuffer sb = result.getOutput();
            if (sb != null) {
                System.out.println(sb.toString());
            }
            // The exit status is the state code: 0 PASSED, 3 ABORTED, 4 FAILED, 5 ERRORS.
            System.exit(result.getState());
        } catch (Exception e) {
            e.printStackTrace();
            usage();
            System.exit(-1);
        }
    }

    /**
     * On JVM shutdown it calls abort on the runner, so a run that is cut off is told to stop.
     */
    private static class ShutdownHook extends Thread {
        private DiagnosticRunner dr;

        ShutdownHook(DiagnosticRunner dr) {
            this.dr = dr;
        }

        public void run() {
            dr.abort();
        }
    }

    private static void usage() {
        echo("DiagnosticRunner [exec options] <device> <test> "
            + "[[opt=value]...]");
    }

    private static void echo(String msg) {
        System.out.println(msg);
    }

    /**
     * Version Control Info:
     * $Revision: 1.6 $
     */
    public static final String _SOURCE_REVISION
        = "$Revision: 1.6 $";

}
