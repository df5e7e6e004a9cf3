/*
 * Resolves and launches an application delivered as an installed package, asking the pkginfo
 * command for what it needs. getProductScript chooses an install base and appends the localized
 * application path. launchProgram refuses to start when pkginfo reports the package missing, and
 * otherwise hands over to the superclass. Each query starts pkginfo as a child process, waits for
 * it, reads its output and destroys the process in finally.
 */
package com.sun.jade.services.asset;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.asset.api.ApplicationLaunchException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

// LaunchPackageBasedImpl:
// A package based application needs to implement a few more methods in order
// to launch itself than a simple launchable or X Windows App
public abstract class LaunchPackageBasedImpl extends LaunchPackageBasedApp {

    public final boolean isPackage() {
        return true;
    }

    // use the package install base; fall back to the base dir reported by
    // pkginfo -l, then to /usr/opt
    public String getProductScript() throws AssetException {
        // The pkginfo -r answer is dropped when it reads "none" or names a path that does not
        // exist.
        String installBase = getInstallBase(getProductPackage());

        if ( ( (installBase != null) && installBase.equals("none")) ||
            ( (installBase != null) && (!doesFileExist(installBase)))) {
            installBase = null;
        }
        if (installBase == null) {
            // getPackageInfo throws when the package is not installed, and that failure propagates
            // out of here. An empty answer falls through to "/usr/opt".
            installBase = getPackageInfo(Localization.getString(getBundle(),
                this.getBaseDir()));
        }

        if ( (installBase == null) || installBase.trim().length() == 0) {
            installBase = "/usr/opt";
        }

        // A root base is kept only if the application path exists under it; otherwise "/" is
        // replaced by "/usr/opt" as well.
        if (installBase.equals("/") &&
            !doesFileExist(installBase +
                           Localization.getString(getBundle(), getApplication()))) {

            installBase = "/usr/opt";
        }

        return installBase + Localization.getString(getBundle(), getApplication());
    }

    /**
     * Package-based launches pass no extra arguments, so an empty array is returned.
     */
    public String[] getProductScriptParameters() {
        String[] args = new String[0];
        return args;
    }

    /**
     * Checks to see if this app's package is installed by asking pkginfo.
     */
    public boolean isPackageInstalled() throws AssetException {

        if (!isPackage()) {
            throw new ApplicationLaunchException(new IllegalStateException(
                "App " + getName() + " is not a package " +
                "-- cannot determine install base."));
        }
        int exitValue = -1;
        String productPackage = getProductPackage();

        String cmdLine = new String("/usr/bin/pkginfo -q " + productPackage);
        Process pr = null;

        try {

            // Only the exit status matters, and 0 means installed. If the wait is interrupted the
            // status stays -1 and the answer is false. A failure to start pkginfo becomes
            // ApplicationLaunchException.
            pr = Runtime.getRuntime().exec(cmdLine);
            pr.waitFor(); // wait for it to complete, then get the exit value
            exitValue = pr.exitValue();
        } catch (IOException ioe) {
            throw new ApplicationLaunchException(ioe);
        } catch (InterruptedException x) {
        } finally {
            if (pr != null) {
                pr.destroy();
            }
        }

        if (exitValue == 0) {
            return true;
        }

        return false;

    }

    /**
     * Returns the first line pkginfo -r prints, or null when it prints nothing or the wait is
     * interrupted. A failure to start or read becomes ApplicationLaunchException.
     */
    private String getInstallBase(String productName) throws AssetException {

        if (!isPackage()) {
            throw new ApplicationLaunchException(new IllegalStateException(
                "App " + productName + " is not a package " +
                "-- cannot determine install base."));
        }
        String newInstallBase = null;

        String cmdLine = new String("/usr/bin/pkginfo -r " + productName);
        Process pr = null;
        BufferedReader lineReader;

        try {
            pr = Runtime.getRuntime().exec(cmdLine);
            lineReader = new BufferedReader(new InputStreamReader(
                pr.getInputStream()));
            if (lineReader != null) {
                pr.waitFor(); // wait for it to complete, then get the newInstallBase
                newInstallBase = lineReader.readLine(); // get the install base
            }
            lineReader.close();

        } catch (IOException ioe) {
            throw new ApplicationLaunchException(ioe);
        } catch (InterruptedException x) {
        } finally {
            if (pr != null) {
                pr.destroy();
            }
        }

        return newInstallBase;
    }

    /**
     * Runs pkginfo -l and looks for a line containing the given substring:
     * if found, returns the trimmed rest of that line after the substring,
     * otherwise returns an empty string.
     */
    public String getPackageInfo(String findStr) throws AssetException {
        String line;

        if (!isPackage()) {
            throw new ApplicationLaunchException(new IllegalStateException(
                "App " + getName() + " is not a package " +
                "-- cannot determine install base."));
        }
        // Installation is checked first, so an uninstalled package throws here instead of
        // returning an empty string.
        if (!isPackageInstalled()) {
            throw new ApplicationLaunchException(new IllegalStateException(
               "Package for "+ getName() +" is not installed."));
        }

        String productPackage = getProductPackage();
        String cmdLine = new String("/usr/bin/pkginfo -l " + productPackage);
        Process pr = null;
        BufferedReader lineReader;

        try {
            pr = Runtime.getRuntime().exec(cmdLine);
            lineReader = new BufferedReader(new InputStreamReader(
                pr.getInputStream()));
            if (lineReader != null) {
                pr.waitFor();
                while ( (line = lineReader.readLine()) != null) {
                    // Example: with findStr "KEY:", the line "  KEY:  value" gives "value". The
                    // first matching line wins, and the reader is closed before returning.
                    int index = line.indexOf(findStr);
                    if (index != -1) {
                        int sindex = index + findStr.length();
                        lineReader.close();
                        return line.substring(sindex).trim();
                    }
                }
            }
            lineReader.close();
        } catch (IOException ioe) {
            throw new ApplicationLaunchException(ioe);
        } catch (InterruptedException x) {
        } finally {
            if (pr != null) {
                pr.destroy();
            }
        }

        return "";
    }

    /**
     * Returns -6 without launching when the package is not installed, logging the reason only in
     * debug mode. Otherwise the superclass starts the program with the same display and timeout.
     */
    public int launchProgram(String displayDev, long msTimeout) throws
        AssetException {
        if (isPackage()) { //if it is really a package..
            if (!isPackageInstalled()) {
            if (Debug) {
                Report.info.log(new StringBuffer().append("ERROR: ").
                        append("Package for ").append(getName()).append(" is not installed.").toString());
            }
            return -6;
            }
            if (Debug) {
                Report.info.log(new StringBuffer().append("Package for ").
                        append(getName()).append(" is installed OK.").toString());
            }
        }
        return super.launchProgram(displayDev, msTimeout);
    }

}
