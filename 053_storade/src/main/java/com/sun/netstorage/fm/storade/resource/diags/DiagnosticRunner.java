/*
 * Runs one diagnostic test against a configured device and returns its result, either from main or
 * when embedded. runDiag looks the device up by key in the agent configuration and gets the
 * Diagnosable for the device's type. It then picks the test whose class name equals testName,
 * builds a DiagnosticSetting and runs that test synchronously. The current test sits in a field
 * guarded by the instance lock, so abort can reach it from another thread while runTest blocks.
 */
package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.storade.agent.AgentConfig;
import com.sun.netstorage.fm.storade.agent.AgentFactory;
import com.sun.netstorage.fm.util.LocalizedString;
import com.sun.netstorage.fm.util.Options;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * Utility class for running diagnostic tests.  Can be run as a
 * standalone utility or embedded into the GUI.
 */
public class DiagnosticRunner {
	private String testName;
	private String deviceId;
	private String component;
	private Properties options;
	private Properties devProps;
	private DiagnosticTest test;
	/**
	 * Locale name from the -l option; when null, the synopsis is rendered with getMessage() and no
	 * locale.
	 */
	public static String locale;
	private static boolean debug;

	public DiagnosticRunner(String testName, String deviceId, 
						String component, Properties options) {
		this.testName = testName;
		this.deviceId = deviceId;
		this.component = component;
		this.options = options;
	}

	public DiagnosticResult runDiag() {
		DiagnosticResult dr = new DiagnosticResult();
		StringBuffer buf = dr.getOutput();
		try {
			if (debug) {
				buf.append("Getting diag " + testName + " for " + 
						deviceId);
				if (component != null) {
					buf.append(":" + component);
				}
				buf.append("\n");
			}
			// The lock is held only while storing the test, so abort can still get in during the
			// long runTest call.
			synchronized (this) {
				test = getDiag();
			}

			if (debug) {
				buf.append ("Getting test settings...\n");
			}

			// Must follow getDiag, which fills devProps for the setting.
			DiagnosticSetting ds = getSettings();

			if (debug) {
				buf.append ("Test = " + test.getClass().getName());
				buf.append ("Starting test...\n");
			}

			test.runTest(ds, dr);
			LocalizedString synopsis = dr.getSynopsis();
			if (synopsis != null) {
				if (locale != null) {
					Locale here = new Locale(locale);
					buf.append (synopsis.getMessage(here));
				} else {
					buf.append (synopsis.getMessage());
				}
			}
		} catch (Exception e) {
			// Any failure, including a test name with no match, becomes a FAILED result at 100
			// percent with the stack trace in its output.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			buf.append(sw.toString());
			dr.setState(DiagnosticResult.FAILED);
			dr.setPercentComplete(100);
			dr.setLast(new Date());
			dr.setSynopsis(DiagnosticResult.FAILED_MESSAGE);
		}
		// Cleared on both paths, so a later abort does nothing and getDiag can run again.
		synchronized (this) {
			test = null;
		}
		return(dr);
	}

	public synchronized void abort() {
		if (test != null) {
			test.abortTest();
		}
	}

	private synchronized DiagnosticTest getDiag() throws Exception {
		// Rejects a second runDiag on this runner while one is in progress.
		if (test != null)
			throw new IllegalStateException();

		AgentConfig config = new AgentConfig ();
		config.readConfig ();
		devProps = config.findDevice ("key", deviceId);

		if (devProps == null) {
			throw new IllegalArgumentException ("key='" + deviceId + "'");
		}

		// Get AgentFactory
		AgentFactory af = new AgentFactory ();

		Diagnosable diagnoser = af.getDiagnosable(devProps.getProperty(
							"type"));

		DiagnosticTest[] dts = diagnoser.getTests(devProps);
		for (int i=0; i < dts.length; i++) {
			TestProperties tp = dts[i].getTestProperties();
			if (testName.equals(tp.getClassName())) {
				return(dts[i]);
			}
		}
		return(null);
	}

	private DiagnosticSetting getSettings() {
		DiagnosticSetting ds = new DiagnosticSetting(testName, deviceId, 
							component, options);
		ds.setDeviceProperties(devProps);
		return(ds);
	}

	private static class ShutdownHook extends Thread {
		private DiagnosticRunner dr;
		ShutdownHook(DiagnosticRunner dr) {
			this.dr = dr;
		}

		public void run() {
			dr.abort();
		}
	}

	public static void main(String[] args) {
		try {
			Options opts = new Options("n:p:c:l:D");
	
			args = opts.parseOptions(args);
			opts.getOption("n");
			opts.getOption("p");
			String component = opts.getOption("c");
			DiagnosticRunner.locale = opts.getOption("l");
			debug = opts.getFlagOption("D");
	
			if (args.length < 2) {
				usage();
				System.exit(-1);
			}
	
			String deviceKey = args[0];
			String testName = args[1];
			Properties options = new Properties();
			// Each extra argument is split at the first '=', so a=b=c gives key a and value b=c.
			// An argument with no '=' makes substring(0, -1) throw, so verbose is stored as
			// verbose with an empty value.
			for (int i=2; i < args.length; i++) {
				int index = args[i].indexOf("=");
				try {
					options.setProperty(
						args[i].substring(0, index),
						args[i].substring(index+1));
				} catch (Exception e) {
					options.setProperty(args[i], "");
				}
			}
	
			DiagnosticRunner dr = new DiagnosticRunner(testName, deviceKey,
								component, options);
			// Aborts a test still running when the JVM shuts down; on a normal exit the test is
			// already null, so it does nothing.
			Runtime.getRuntime().addShutdownHook(new ShutdownHook(dr));
	
			DiagnosticResult result = dr.runDiag();
			StringBuffer sb = result.getOutput();
			if (sb != null)
				System.out.println (sb.toString());
			// The exit code is the result state: 0 passed, 3 aborted, 4 failed, 5 errors.
			System.exit(result.getState());
		} catch (Exception e) {
			e.printStackTrace();
			usage();
			System.exit(-1);
		}
	}
	
	private static void usage() {
		echo ("DiagnosticRunner [exec options] <device> <test>" + 
							" [[opt=value]...]");
	}

	private static void echo(String msg) {
		System.out.println(msg);
	}

        public static final String _SOURCE_REVISION = "$Revision: 1.5 $";
}
