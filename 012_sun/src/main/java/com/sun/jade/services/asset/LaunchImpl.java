package com.sun.jade.services.asset;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 *
 * Abstract class for Launch implementation.
 *
 */
public abstract class LaunchImpl implements LaunchUnixApp {

    // ------------------------
    // Common Constants Section
    // ------------------------
    static final String XHOST1 = "/usr/openwin/bin/xhost";
    static final String XHOST2 = "/usr/bin/X11/xhost";

    /**
     * Each application must supply the complete pathname to its script.
     *
     */
    public abstract String getProductScript();


    /**
     * Default implementation represents no script parameters, subclasses
     * can override if needed.
     *
     * @return String[] containing the parameters to pass to the script,
     *         or a 0 length array if no such parameters are needed.
     *
     */
    public String[] getProductScriptParameters() {
      // An empty array makes launchProgram run the script with no arguments.
      return new String[0];
    }


    /**
     * Interface implementation.
     *
     * @return the top-level Product Package name for checking of valid
     *  installation.
     *
     */
    public abstract String getProductPackage();


    /**
     * Interface implementation.
     *
     * Checks if the product package is installed.  If the pkginfo
     * command returns with an error code, then it will return false.
     *
     */
    public boolean isPackageInstalled() {
        // Stays -1 when the command cannot run, so any failure reads as not installed.
        int exitCode = -1;

        try {
            String productPackage = getProductPackage();
            String execCmd = new String("/usr/bin/pkginfo -q " + productPackage);
            Process process = Runtime.getRuntime().exec(execCmd);
            process.waitFor();
            exitCode = process.exitValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An error code of 0 is all is well, any other is not
        return (exitCode == 0);
    }


    /**
     * Interface implementation.
     *
     * Checks whether a file exists.
     *
     */
    public boolean doesFileExist(String file) {
        File afile = new File(file);
        return afile.exists();
    }


    /**
     * Launch the application.
     * <p>
     * Doing a little macro-level flow of magic, up front we
     * determine if the product package is there.  Then we make sure
     * the launch script exists.
     *
     * @param display the DISPLAY environment variable in string format
     *        hostIP:number.number
     * @param waitOnTerminationPeriod the time to wait before returning;
     *        0 or less waits for the application to terminate.
     * @return 0 in case launch successful, -1 in case product package not
     *  found, -2 in case of launch script not found, -3 error adding X host
     *  entry.
     * @exception AssetException thrown in case of fatal errors.
     *
     */
    public int launchProgram(String display, long waitOnTerminationPeriod)
        throws AssetException {

        int retval = 0;
        int exitValue = 0;
        Process addToXhosts = null;

        if (isPackageInstalled() == false) {
            return -1;
        }

        // Now ensure the script exists
        String execCmd = getProductScript();
        // Return codes follow the order of checks: -1 for the package, -2 for the script, -3 when
        // xhost fails.
        if (doesFileExist(execCmd) == false) {
            return -2;
        }


        // Now actually try and ship the script away, finally!
        String xhostCommand = null;
        if (doesFileExist(XHOST1)) {
            xhostCommand = XHOST1;
        } else {
            xhostCommand = XHOST2;
        }

        try {

            String[] environment = new String[] {
                (new StringBuffer("DISPLAY=")).append(display).toString() };
            // The environment holds only DISPLAY; no other variables from this process are passed
            // to xhost or the script.
            addToXhosts = Runtime.getRuntime().exec(xhostCommand, environment);

            addToXhosts.waitFor();
            exitValue = addToXhosts.exitValue();
            if (exitValue == 0) {

                String[] scriptParameters = getProductScriptParameters();

                // Create the array that will launch the appropriate command
                Process execProcess = null;
                if ((scriptParameters != null) && (scriptParameters.length != 0)) {
                    String[] commandsAndParameters = new String[scriptParameters.length+1];
                    commandsAndParameters[0] = execCmd;
                    System.arraycopy(scriptParameters, 0, commandsAndParameters, 1, scriptParameters.length);

                    execProcess = Runtime.getRuntime().exec(commandsAndParameters, environment);
                } else {
                    execProcess = Runtime.getRuntime().exec(execCmd, environment);
                }
                drain(execProcess.getInputStream());
                drain(execProcess.getErrorStream());

                try {
                    // wait for the process to end, or sleep for the given period
                    if (waitOnTerminationPeriod <= 0L) {
                      execProcess.waitFor();
                    } else {
                      Thread.sleep(waitOnTerminationPeriod);
                    }
                } catch (InterruptedException ignored) {
                    // ignore and fall through.
                }

                try {
                    exitValue = execProcess.exitValue();
                    // log a message indicating the product was exited and
                    // exit value.
                    Report.info.log( 
                        (new StringBuffer("Launched ")).
                        append(this.getName()).
                        append(", status code =").
                        append(exitValue).toString());
                } catch (IllegalThreadStateException ignored) {
                    // ignored, signals we're ok and product still running.
                    retval = 0;
                }
            } else {
                retval = -3;
            }
        } catch (InterruptedException ignored) {
            // ignored, signals we're ok.
            retval = 0;
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable thr) {
            throw new AssetException.ApplicationLaunchProblem(thr);
        }

        return retval;
    }



    /**
     * Reads and discards a process output stream on a daemon thread.
     */
    static void drain(final InputStream stream) {
        Thread t = new Thread() {
            public void run() {
                try {
                    byte[] buf = new byte[4096];
                    while (stream.read(buf) != -1) {
                    }
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /**
     * Retrieves the installation directory from pkginfo.
     */
    protected String getInstallBase(String productPackage) {
        String retString = null;

      try {
          String execCmd = new String("/usr/bin/pkginfo -r " + productPackage);
          Process process = Runtime.getRuntime().exec(execCmd);
          BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
          // Runs at most once because of the break; only the first output line is kept, or null
          // when there is none.
          while(in != null) {
              process.waitFor();
              String line = in.readLine();
              retString = line;
              break;
          }
          in.close();
      } catch (Exception e){
         e.printStackTrace();
      }

      return retString;

    }

    public String getProductVersion(Object args[], Locale l) {
		// fixed placeholder version
		return "2.2.2.2.";
    }

    /**
     * Retrieves packages information from pkginfo.
     *
     * Every call forks off an instance of pkginfo.
     *
     * @param token the pkginfo token (PATCHLIST and VERSION) that
     *        we want data on.
     * @return an empty string in case no such package or other errors, the
     *  token value when found.
     *
     */
    public String getPackageInfo(String token) {
      String retv = "";

      // check installation first!
      if (isPackageInstalled() == false) {;
          return retv;
      }

      try {
          String productPackage = getProductPackage();
          String execCmd = new String("/usr/bin/pkginfo -l " + productPackage);
          Process process = Runtime.getRuntime().exec(execCmd);
          BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
          while(in != null) {
              // Waiting before reading can stall when pkginfo fills its output pipe before it
              // exits.
              process.waitFor();
              String line = in.readLine();
              // When the stream is closed then end
              if (line == null) {
                  break;
              }

              // the value follows the token on the same line
              int tokenIndex = line.indexOf(token);
              if (tokenIndex != -1) {
                  // The text after the token up to the end of the line is trimmed and returned;
                  // only the first matching line is used.
                  int begIndex = tokenIndex + token.length();
                  String name = line.substring(begIndex);
                  retv = name.trim();
                  break;
              }
          }
          in.close();
      } catch (Exception e){
          e.printStackTrace();
      }

      return retv;

    }

}
