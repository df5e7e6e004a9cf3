/*
 * Launches an X11 application script as the ESMUser account on a given display and maps the
 * outcome to an int status code. launchProgram checks that the script from the getProductScript
 * hook exists, then finds xhost at one of two fixed paths and runs it with DISPLAY set. Only when
 * xhost exits with 0 does it run the script through su, with arguments from
 * getProductScriptParameters. After the wait it reads the exit value, drains the output streams
 * and logs stderr on failure.
 */
package com.sun.jade.services.asset;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.asset.api.ApplicationLaunchException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class LaunchableX11App {

	/**
	 * Changed only through setDebug; launchProgram does not read it.
	 */
	protected boolean Debug = true;

	protected boolean doesFileExist(String temp_file) {
		File file1 = new File(temp_file);
		return (file1.exists());
	}

	public static final String XHOST1 = "/usr/openwin/bin/xhost";
	public static final String XHOST2 = "/usr/bin/X11/xhost";
	public static final String EFCM = "efcm";

	public static final int EFCM_DELAY = 4;

	/**
	 * launchProgram in this class returns only APP_LAUNCHED, EXECUTABLE_NOT_FOUND,
	 * PROBLEM_WITH_XHOST or PROBLEM_LAUNCHING_APP.
	 */
	public static final int APP_LAUNCHED = 0;
	public static final int EXECUTABLE_NOT_FOUND = -1;
	public static final int PROBLEM_WITH_XHOST = -2;
	public static final int PROBLEM_LAUNCHING_APP = -3;
	public static final int APP_UNKNOWN = -4;
	public static final int DISPLAY_VALUE_IS_NULL = -5;
	public static final int PACKAGE_NOT_INSTALLED = -6;

	public void setDebug(boolean dbg_rc) {
		Debug = dbg_rc;
	}

	public abstract String getName();
	public abstract String getProductScript() throws AssetException;
	public abstract String getBundle();
	public abstract String getBaseDir();
	public abstract String getApplication();
	public abstract String[] getProductScriptParameters();

	public abstract boolean isPackage();

	public int launchProgram(
		String myDISPLAY,
		long waitSeconds
	) throws AssetException {
		String product = getName();
		String script = getProductScript();
		Report.debug.log("Script for " + product + ": " + script);

		if (!doesFileExist(script)) {
			Report.warning.log("ERROR: Script for " + product + ": " +
					script + " does not exist.");
			return(EXECUTABLE_NOT_FOUND);
		} else {
			Report.debug.log("Script for " + product +
					" exists OK.");
		}

		// Prefers XHOST1 and falls back to XHOST2; if neither file exists, the launch stops before
		// any process is run.
		String XHOST = XHOST1;
		if (!doesFileExist(XHOST1)) {
			XHOST = XHOST2;
			if (!doesFileExist(XHOST2)) {
				Report.warning.log("ERROR: XHOST utility is " +
						"not available.");
				return(PROBLEM_WITH_XHOST);
			}
		}
		Report.debug.log("XHOST utility is OK.");

		int rc = PROBLEM_LAUNCHING_APP;
		int xhostRc;
		try {
			// A non-null env array gives the child only these variables, so DISPLAY is the whole
			// environment of xhost.
			String env[] = {
			"DISPLAY=" + myDISPLAY,
			};
			Process process = Runtime.getRuntime().exec
				(XHOST, env);
			process.waitFor();
			xhostRc = process.exitValue();
			process.destroy();
		} catch (InterruptedException ie) {
			// An interrupt while waiting for xhost returns the initial rc, PROBLEM_LAUNCHING_APP.
			return rc;
		} catch (ThreadDeath tde) {
			// Rethrown so the Throwable clause below does not wrap it.
			throw tde;
		} catch (Throwable e) {
			// could be UnsatisfiedLinkError
			Report.info.log("ERROR: problem launching " + product +
					" - see logs.");
			throw new ApplicationLaunchException(e);
		}
		if (xhostRc != 0) {
			Report.warning.log("ERROR: problem setting DISPLAY" +
					" to " + myDISPLAY +
					" via xhost.");
			return(PROBLEM_WITH_XHOST);
		} else {
			Report.debug.log("DISPLAY is set to " +
					myDISPLAY +
					" via xhost.");
		}

		try {
			String pars[] = getProductScriptParameters();
			if (pars == null) {
				pars = new java.lang.String[0];
			}

			// Use su to run the command as ESMUser
			String cmd2[] = new String[pars.length + 4];
			// Example: one parameter "-v" makes the array length 5, giving /bin/su, ESMUser, -c,
			// script, -v, with the copy starting at index 5 - 1 = 4.
			cmd2[0] = "/bin/su";
			cmd2[1] = "ESMUser";
			cmd2[2] = "-c";
			cmd2[3] = script;
			// Copy parameters into the command array after
			// indexes 0 to 3, which hold su, user, -c and script.
			System.arraycopy(pars, 0, cmd2,
					 (cmd2.length - pars.length),
					 pars.length);

			// This space-joined copy of cmd2 is used only for the log line, and it ends with a
			// trailing space; exec receives the array itself.
			String cmd = "";
			for (int l = 0; l < cmd2.length; l++) {
				cmd = cmd + cmd2[l] + " ";
			}

			Report.info.log("Running command '" +
					cmd + "'");

			String env[] = {
				"DISPLAY=" + myDISPLAY,
			};
			Process process = Runtime.getRuntime().exec(cmd2, env);
			try {
				// A positive wait sleeps instead of waiting for the process to exit, for example 4
				// gives 4000 ms, so the process may still be running when its exit value is read.
				if (waitSeconds <= 0) {
					process.waitFor();
				} else {
					Thread.sleep(
						1000 * waitSeconds);
				}
			} catch (InterruptedException ie) {
				// ignore
			}

			int prc;
			boolean success = false;
			// A zero exit sets success, while a nonzero exit leaves rc at PROBLEM_LAUNCHING_APP
			// and success false.
			try {
				prc = process.exitValue();
				if (prc == 0) {
					success = true;
					rc = APP_LAUNCHED;
				}
			} catch (IllegalThreadStateException ise) {
				// application is still running: treat as launched
				prc = -1;
				success = true;
				rc = APP_LAUNCHED;
			}
			Report.info.log("Launched " + product +
					", status code =" + prc);

			// stdin is closed and stdout is read to its end in the background; stderr too when
			// the launch succeeded.
			try {
				process.getOutputStream().close();
			} catch (IOException e) {
			}
			LaunchImpl.drain(process.getInputStream());
			// On failure stderr is not drained here, because the block below reads it line by line
			// into the warning log.
			if (success) {
				LaunchImpl.drain(process.getErrorStream());
			}

			if (!success) {
				BufferedReader myReader = null;
				try {
					String ErrStr =	"From application stderr:\n";
					InputStream is =
						process.getErrorStream();
					myReader =
						new BufferedReader(
						new InputStreamReader(is));
					String line = null;
					while ((line =
						myReader.readLine())
						!= null) {
						ErrStr += line + "\n";
					}
					Report.warning.log(ErrStr);
				} catch (Exception e) {
					Report.warning.log(
						"could not open process stderr");
				} finally {
					try {
						if (myReader != null) {
							myReader.close();
						}
					} catch (Exception e) {
					}
				}
			}
		} catch (ThreadDeath tde) {
			throw tde;
		} catch (Throwable e) {
			// could be UnsatisfiedLinkError
			Report.info.log("ERROR: problem launching " + product +
					" - see logs.");
			throw new ApplicationLaunchException(e);
		}

		return rc;
    }
}
