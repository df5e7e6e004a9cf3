package com.sun.nws.junitext;

import com.sun.nws.parameter.InvalidParametersException;
import com.sun.nws.parameter.Parameter;
import com.sun.nws.parameter.Parameters;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import junit.framework.TestCase;
import junit.framework.TestResult;

/**
 * A class extending junit.framework.TestCase with additional, useful
 * components:
 * <ul>
 * <li>configurable parameters, via a command-line mechanism
 * <li>multicast logger and internal error logger.
 * </ul>
 *
 * Properties are sent to VM via -D switch.  The ctc.logFile property gives
 * a global log file for the test.
 */
public class ConfigurableTestCase extends TestCase
implements Configurable {

	// *****************************************************************
	// *******************     Constant Fields     *********************
	// *****************************************************************
    /**
     * Set your log file (in addition to System.out) with this property.
     */
    public static final String LOG_PROP_NAME = "ctc.logFile";

    // *****************************************************************
    // **********************     Fields     ***************************
    // *****************************************************************
    protected Parameters mParameters;
    /**
     * Writes to stdout and, when ctc.logFile is set, also appends to that file.
     */
    protected MultiplePrintWriter mLog;

    /**
     * Writer for the ctc.logFile file, opened once and shared by all test cases.
     */
    private static PrintWriter sFileLog;


    // *****************************************************************
    // *********************     Constructors     **********************
    // *****************************************************************
    /**
     * If you use this constructor then the class must add its
     * required parameters in the constructor.
     */
    public ConfigurableTestCase(String name) {
        super(name);
        mParameters = new Parameters();
        mLog = new MultiplePrintWriter();
        // Logging is set up in the constructor, so it is ready before run() loads the parameters.
        initLogging();
    }


    // *****************************************************************
    // ***********************     Methods     *************************
    // *****************************************************************

    /**
     * Overrides TestCase.run().
     */
    public void run(TestResult result) {
        // If we get an exception getting the parameters, then
        // add error to TestResult.

        try {
            // Configuration and validation happen here, before setUp, so subclasses must have
            // added their parameters in the constructor.
            getTestParameters();
        } catch (ThreadDeath t) {
            // ThreadDeath is rethrown so that the thread can still stop. Every other failure is
            // recorded as a test error.
            throw(t);
        } catch (Throwable t) {
            result.addError(this, t);
            // Stopping the result stops the rest of the suite, not just this test.
            result.stop();
            return;
        }

        // Normal path.
        super.run(result);
    }

    /**
     * Implements Configurable.getParameters().
     */
    public Iterator getParameters() {
    	return mParameters.getParameters();
    }

    /**
     * Returns the MultiplePrintWriter for this test.
     */
    public MultiplePrintWriter getLog() {
        return mLog;
    }

    /**
     * Override this for more control over parameter retrieval
     */
    protected void getTestParameters()
    throws IOException, MalformedURLException,
    InvalidParametersException {
        // Configure the tests parameters.
        ConfigUtil.configure(this);
        checkValidParameters();
    }

    /**
     * Throws an exception listing every parameter that is not valid.
     */
    protected void checkValidParameters()
    throws InvalidParametersException {

        // Gather up the invalid parameters.
        Iterator iter = mParameters.getParameters();
        Vector invalidParams = new Vector();

        while (iter.hasNext()) {
            Parameter p = (Parameter) iter.next();
            if (p.isValid() == false) {
                invalidParams.addElement(p.getName() + " (current value = \"" +
                p.getCurrentValue() + "\")");
            }
        }

        // If none are invalid then return.
        if (invalidParams.size() <= 0) {
            return;
        }

        // Create the buffer and populate it with param names.
        StringBuffer buf = new StringBuffer();
        Enumeration elements = invalidParams.elements();
        // The separator could be null if the property were missing, and then "null" would be
        // appended to each entry.
        String lineSep = System.getProperty("line.separator");
        while (elements.hasMoreElements()) {
            buf.append((String) elements.nextElement() + lineSep);
        }

        // The message has one line per invalid parameter, e.g. name (current value = "x").
        throw new InvalidParametersException(buf.toString());
    }

    /**
     * Adds parameters.
     */
    protected void addParameters(Parameter[] parameters) {
        for (int i = 0; i < parameters.length; i++) {
            mParameters.addParameter(parameters[i]);
        }
    }

    /**
     * Establishes logging.
     */
    protected void initLogging() {
        mLog.addPrintWriter(new PrintWriter(new OutputStreamWriter(System.out)));
        String logFile = System.getProperty(ConfigurableTestCase.LOG_PROP_NAME, null);

        if (logFile != null) try {
            // The file is opened with append set to true, so runs add to the log rather than
            // replace it.
            synchronized (ConfigurableTestCase.class) {
                if (sFileLog == null) {
                    FileWriter fw = new FileWriter(logFile, true);
                    sFileLog = new PrintWriter(fw);
                }
            }
            mLog.addPrintWriter(sFileLog);
        } catch (IOException e) {
            // If the file cannot be opened, stdout has already been added, so the error still goes
            // there.
            logln("Error attempting to set up log file:");
            logThrowable(e);
        }
    }

    /**
     * Logs test and environment information.
     */
    protected void logTestInfo() {

        logDateAndTime();

        // A 15-wide label column followed by one gutter space, then a 55-wide value column.
        TextColumnizer tc = new TextColumnizer(new ColumnSpec[] {
            new ColumnSpec(15, ColumnSpec.LEFT, 1),
            new ColumnSpec(55, ColumnSpec.LEFT, 0)
        });

        // Get the class name.
        Class clazz = this.getClass();

        // Build up the text.

        // Class
        tc.appendAndAdvance("Test Class:");
        tc.append(clazz.getName());
        tc.newRow();

        // OS Name
        tc.appendAndAdvance("OS Name:");
        // A missing system property is passed as null to appendAndAdvance.
        tc.appendAndAdvance(System.getProperty("os.name"));
        tc.newRow();

        // OS Arch
        tc.appendAndAdvance("OS Arch:");
        tc.appendAndAdvance(System.getProperty("os.arch"));
        tc.newRow();

        // OS Version
        tc.appendAndAdvance("OS Version:");
        tc.appendAndAdvance(System.getProperty("os.version"));
        tc.newRow();

        // Working Dir
        tc.appendAndAdvance("Working dir:");
        tc.appendAndAdvance(System.getProperty("user.dir"));
        tc.newRow();

        // User
        tc.appendAndAdvance("Username:");
        tc.appendAndAdvance(System.getProperty("user.name"));
        tc.newRow();

        // Java Version
        tc.appendAndAdvance("Java version:");
        tc.appendAndAdvance(System.getProperty("java.version"));
        tc.newRow();

        // Classpath
        tc.appendAndAdvance("Classpath:");
        tc.appendAndAdvance(System.getProperty("java.class.path"));
        tc.newRow();

        logln(tc.toString());

        // Log the parameters
        logParameters();
    }

    /**
     * Logs a formatted time of day.
     */
    private void logDateAndTime() {
        Date d = new Date();
        String s = "##### " + d.toString() + " #####";
        // The banner of '#' has the same length as the date line, so the date appears boxed.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = s.length(); i > 0; i--) {
            sb.append("#");
        }
        logln(sb.toString());
        logln(s);
        logln(sb.toString());
    }

    /**
     * Logs all of the Parameters.
     */
    private void logParameters() {
        Iterator iter = mParameters.getParameters();
        logln("Current Parameter Values:");
        logln("");
        while (iter.hasNext()) {
            Parameter p = (Parameter) iter.next();
            logln(p.getName() + " = " + p.getCurrentValue());
        }
        logln("");
    }

    /**
     * Logs a message.
     */
    public void log(String message) {
        // Each message is flushed at once, so log output keeps its place next to test output.
        mLog.print(message);
        mLog.flush();
    }

    /**
     * Logs a message followed by a line separator.
     */
    public void logln(String message) {
        mLog.println(message);
        mLog.flush();
    }

    /**
     * Logs a throwable object.
     */
    public void logThrowable(Throwable t) {
        t.printStackTrace(mLog);
        mLog.flush();
    }
}
