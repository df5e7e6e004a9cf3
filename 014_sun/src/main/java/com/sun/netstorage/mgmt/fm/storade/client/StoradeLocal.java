package com.sun.netstorage.mgmt.fm.storade.client;

import com.sun.jade.apps.command.CommandExec;
import com.sun.jade.util.log.Report;

/**
 * The diagnostic agent installed on this host, found through its package
 * (<code>SUNWstade</code>): the package's parameters, the folder of its commands and
 * its device configuration file, and a client of the agent on this host.
 */
public final class StoradeLocal {

    /** The package of the agent. */
    private static final String PACKAGE = "SUNWstade";

    private StoradeLocal() {
    }

    /**
     * A parameter of the agent's package (as <code>pkgparam</code> gives it, trimmed);
     * null when the package or the parameter is not there.
     */
    public static String getPkgParam(String param) {
        try {
            CommandExec cmd = new CommandExec("/bin/pkgparam " + PACKAGE + " " + param);
            if (cmd.run() != 0) {
                return null;
            }
            String ret = cmd.getStandardOutput();
            return ret == null || ret.trim().length() == 0 ? null : ret.trim();
        } catch (Exception ex) {
            Report.debug.log("Cannot read package parameter " + param + ": " + ex);
            return null;
        }
    }

    /**
     * Whether the agent's package is installed on this host.
     */
    public static boolean isInstalled() {
        return getPkgParam("BASEDIR") != null;
    }

    /**
     * The folder of the agent's commands, ending with a separator; null when the agent
     * is not installed.
     */
    public static String getBinDir() {
        String base = getPkgParam("BASEDIR");
        return base == null ? null : base + "/" + PACKAGE + "/bin/";
    }

    /**
     * The agent's device configuration file (<code>etc/rasagent.conf</code> of its
     * package); null when the agent is not installed.
     */
    public static String getDevConfigFile() {
        String base = getPkgParam("BASEDIR");
        return base == null ? null : base + "/" + PACKAGE + "/etc/rasagent.conf";
    }

    /**
     * A client of the agent on this host.
     */
    public static StoradeClient getStoradeClient() {
        return new StoradeClient();
    }
}
