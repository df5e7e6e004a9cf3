/*
 * Static helpers that drive firmware-upgrade analysis of one array through the CSM API.
 * getCSMArray resolves the device properties for a registration, fills in a default server and
 * baseline when none is given, and builds a CSMArray. analyzeArray then runs the analysis, and
 * getUpgradeInfo maps the required updates to short codes. Settings come from the Repository, with
 * hard-coded defaults when a key is absent. In getCSMArray, library exceptions are logged under
 * the StoradeProxy class and rethrown as ConfigMgmtException. getBaseLineStr reads a patch ID from
 * a shell-style environment file, choosing the entry with the highest index.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;
import com.sun.oz.baseline.Baseline;
import com.sun.oz.cli.StadeServer;
import com.sun.oz.devices.CSMArray;
import com.sun.oz.devices.CSMArrayException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * CSMProxy - Utilites for CSM API
 * 
 */
public class CSMProxy {
    /**
     * Default path of the environment file scanned by getBaseLineStr when CSM_BASELINE_MASTER is
     * not set.
     */
    private static final String base_line_master = "/var/sadm/swimages/env.sh";

    /**
     * Default variable name searched for in that file when CSM_BASELINE_MASTER_PROPERTY is not
     * set.
     */
    private static final String base_line_master_property = "CSM_PATCH_LIST";

    /**
     * Base directory passed to every Baseline built by getBaseline.
     */
    private static final String basedir_default = "/var/sadm/swimages";

    /**
     * Lazily resolved Class objects used only as trace sources from static code; this one names
     * StoradeProxy, so errors raised here are logged under that class.
     */
    static Class storadeProxyClass;

    static Class csmProxyClass;

    /**
     * getCSMArray
     * 
     * @internal
     */
    public static CSMArray getCSMArray(ArrayReg arrayReg, StadeServer saServer,
        Baseline baseline) throws ConfigMgmtException {
        CSMArray csmArray = null;

        try {
            // Failures here or in the server setup surface as StoradeException,
            // UnknownHostException or MalformedURLException, which are all caught below.
            DeviceProperties dp = StoradeProxy.getDeviceProperties(arrayReg,
                true);

            if (saServer == null) {
                // A null server or baseline argument is replaced by a default; when the server
                // default cannot be created, an exception is thrown.
                saServer = getSaServer();
                if (saServer == null) {
                    throw new ConfigMgmtException(
                        "error.csmarray.is.null",
                        "Error creating storade server for csmarray");
                }
            }

            if (baseline == null) {
                // No null check follows, unlike for the server: getBaseline either returns a
                // Baseline or throws.
                baseline = getBaseline();
            }

            csmArray = new CSMArray(dp, saServer, baseline);
            if (csmArray == null) {
                throw new ConfigMgmtException(
                    "error.csmarray.is.null",
                    "Error creating csmarray from array");
            }

        } catch (StoradeException se) {
            Trace.error(storadeProxyClass == null ? (storadeProxyClass = CSMProxy
                .classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.StoradeProxy"))
                : storadeProxyClass, se);
            // Wraps the cause so callers only handle ConfigMgmtException; the two catches below
            // follow the same pattern.
            throw new ConfigMgmtException(se);
        } catch (UnknownHostException uhe) {
            Trace.error(storadeProxyClass == null ? (storadeProxyClass = CSMProxy
                .classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.StoradeProxy"))
                : storadeProxyClass, uhe);
            throw new ConfigMgmtException(uhe);
        } catch (MalformedURLException mue) {
            Trace.error(storadeProxyClass == null ? (storadeProxyClass = CSMProxy
                .classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.StoradeProxy"))
                : storadeProxyClass, mue);
            throw new ConfigMgmtException(mue);
        }

        return csmArray;

    }

    /**
     * analyzeArray
     * 
     * @internal
     */
    public static String[] analyzeArray(CSMArray csmArray)
        throws ConfigMgmtException {
        String[] upgradeInfo = null;
        try {
            // analyze is called first and the update flags are read afterwards through
            // getUpgradeInfo; a CSMArrayException is wrapped under the analysis error key.
            csmArray.analyze();
            upgradeInfo = getUpgradeInfo(csmArray);
        } catch (CSMArrayException ex) {
            throw new ConfigMgmtException("error.array.analyze.component",
                "Error while analyzing the Array Components", ex);
        }

        return upgradeInfo;
    }

    /**
     * getUpgradeInfo
     * 
     * @internal
     */
    public static String[] getUpgradeInfo(CSMArray csmArray) {
        // Codes are appended in a fixed order, one per true check. For example, if only the IOM
        // firmware and disk checks are true the result is {"IOM_F","DISK_DRIVE"}; if none is true
        // it is an empty array, never null.
        ArrayList arrayInfoList = new ArrayList();
        // Check for CRM Firmware update
        if (csmArray.is_CRM_F_UpdateRequired()) {
            arrayInfoList.add("CRM_F");
        }
        // Check for CRM NVSRAM update
        if (csmArray.is_CRM_F_NVSRAMUpdateRequired()) {
            arrayInfoList.add("CRM_F_NVSRAM");
        }

        // Check for IOM update
        if (csmArray.is_IOM_F_UpdateRequired()) {
            arrayInfoList.add("IOM_F");
        }
        // Check for IOM_S update
        if (csmArray.is_IOM_S_UpdateRequired()) {
            arrayInfoList.add("IOM_S");
        }

        // Check if any disk updates required
        if (csmArray.isDiskDriveUpdateRequired()) {
            arrayInfoList.add("DISK_DRIVE");
        }

        return (String[]) arrayInfoList
            .toArray(new String[arrayInfoList.size()]);
    }

    /**
     * getBaseline
     * 
     * @return Baseline
     * @throws ConfigMgmtException
     * @internal
     */
    private static Baseline getBaseline() throws ConfigMgmtException {
        // A missing key falls back to the built-in default patch ID below; only a key set to the
        // empty string is an error.
        String baselineStr = (String) Repository.getRepository().getProperty(
            "CSM_BASELINE"); //$NON-NLS-1$

        if (baselineStr == null) {
            // use default
            baselineStr = "117856-17";
        }

        if ("".equals(baselineStr)) {

            throw new ConfigMgmtException(
                "error.patchid.not.found",
                "Cann't find PatchID to check firmware upgrades");
        }
        // The ID is not checked further here; Baseline receives it together with the fixed base
        // directory.
        return new Baseline(baselineStr, basedir_default);
    }

    private static String getBaseLineStr() throws ConfigMgmtException {
        String methodName = "getBaseLineStr";
        // Both the file path and the variable name can be overridden in the Repository.
        String basefile = (String) Repository.getRepository().getProperty(
            "CSM_BASELINE_MASTER"); //$NON-NLS-1$
        if (basefile == null) {
            basefile = base_line_master;
        }

        String property = (String) Repository.getRepository().getProperty(
            "CSM_BASELINE_MASTER_PROPERTY"); //$NON-NLS-1$
        if (property == null) {
            property = base_line_master_property;
        }

        Trace.verbose(csmProxyClass == null ? (csmProxyClass = CSMProxy
            .classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.CSMProxy"))
            : csmProxyClass, methodName, "basefile : " + basefile); //$NON-NLS-1$
        Trace.verbose(csmProxyClass == null ? (csmProxyClass = CSMProxy
            .classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.CSMProxy"))
            : csmProxyClass, methodName, "property : " + property); //$NON-NLS-1$

        // patchIDStr stays empty if no indexed line matches, so the caller gets an empty string
        // rather than an exception.
        String line = "";
        String patchIDStr = "";
        int patchIndex = 0;

        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(basefile));

            boolean first = true;
            while ((line = in.readLine()) != null) {
                // Comment lines are skipped even when they mention the variable name.
                if (line.trim().startsWith("#")) //$NON-NLS-1$
                    continue;

                // Substring match: any line containing the name, even as part of a longer name, is
                // considered.
                if (line.indexOf(property) != -1) {
                    // first check if there is property[index];
                    // lines without an index are skipped
                    int begin = line.indexOf("["); //$NON-NLS-1$
                    int end = line.indexOf("]"); //$NON-NLS-1$

                    if (begin == -1 || end == -1 || end <= begin)
                        continue;

                    // The text between the brackets must be an integer, or BigInteger throws
                    // NumberFormatException, which is not caught here; intValue keeps only the low
                    // 32 bits of a larger number.
                    int tmpIndex = new BigInteger(line.substring(begin + 1, end))
                        .intValue();

                    // Example: CSM_PATCH_LIST[3]="P1 P2" gives index 3 and value P1. The text
                    // after the equals sign is trimmed, the surrounding quotes are removed, and
                    // only the part before the first space is kept. A line without an equals sign
                    // keeps the whole line as its value.
                    if (line.indexOf("=") != -1) { //$NON-NLS-1$
                        line = line.substring(line.indexOf("=") + 1).trim(); //$NON-NLS-1$

                        if (line.startsWith("\"")) { //$NON-NLS-1$
                            line = line.substring(line.indexOf("\"") + 1,
                                line.lastIndexOf("\"")); //$NON-NLS-1$
                        }

                        if (line.indexOf(" ") != -1) { //$NON-NLS-1$
                            line = line.substring(0, line.indexOf(" ")); //$NON-NLS-1$
                        }
                    }

                    // The ID from the indexed line with the highest index wins.
                    if (first || tmpIndex > patchIndex) {
                        // first makes the earliest indexed line win even with a negative index; a
                        // later line replaces it only with a strictly greater index, so on a tie
                        // the earlier line stays.
                        first = false;
                        patchIndex = tmpIndex;
                        patchIDStr = line;
                    }
                }
            }

            Trace.verbose(csmProxyClass == null ? (csmProxyClass = CSMProxy
                .classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.CSMProxy"))
                : csmProxyClass, methodName, " PatchID : " + patchIDStr); //$NON-NLS-1$
            // The reader is also closed in the finally block when an exception happens before this line.
            in.close();
            return patchIDStr;
        } catch (FileNotFoundException fnfe) {
            // Both file errors are rethrown with their own message keys and the cause attached.
            throw new ConfigMgmtException(
                "error.patch.file.not.found",
                "Cann't find env.sh file to check firmware upgrades", fnfe); // $NON-NLS-1$
        } catch (IOException ioe) {
            throw new ConfigMgmtException(
                "error.patch.file.io", "Cann't read env.sh file to check firmware upgrades. File may corrupted", ioe); //$NON-NLS-1$//$NON-NLS-2$
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        }
    }

    /**
     * getSaServer
     * 
     * @return StadeServer
     * @throws MalformedURLException
     * @internal
     */
    private static StadeServer getSaServer() throws MalformedURLException {
        StadeServer saServer = null;

        try {
            // The property is fetched twice, once to test it and once to use it.
            if (Repository.getRepository().getProperty("custom-storade-url") != null) { //$NON-NLS-1$
                //use custom url from Repository
                String url = (String) Repository.getRepository().getProperty(
                    "custom-storade-url"); //$NON-NLS-1$
                URI agent = null;
                agent = new URI(url);
                // Explicitly set the user info of the agent url.

                String userInfo = "user:password"; //$NON-NLS-1$
                // Rebuilds the URI with the same scheme, host, port, path, query and fragment, but
                // with a fixed user-info part that replaces any given in the configured URL.
                agent = new URI(agent.getScheme(), userInfo, agent.getHost(),
                    agent.getPort(), agent.getPath(), agent.getQuery(), agent
                        .getFragment());
                // toURL can throw MalformedURLException, which propagates to the caller, unlike
                // the two exceptions caught below.
                saServer = new StadeServer(agent.toURL());
            } else {
                //use default url from local storade
                saServer = new StadeServer();
            }
        } catch (URISyntaxException e) {
            Trace.error(storadeProxyClass == null ? (storadeProxyClass = CSMProxy
                .classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.StoradeProxy"))
                : storadeProxyClass, "getSaServer", e);
        } catch (StoradeException se) {
            Trace.error(storadeProxyClass == null ? (storadeProxyClass = CSMProxy
                .classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.StoradeProxy"))
                : storadeProxyClass, "getSaServer", se);
        }
        // Null when URI parsing or server creation failed; getCSMArray turns that into a
        // ConfigMgmtException.
        return saServer;
    }

    static Class classForName(String cname) {
        try {
            return Class.forName(cname);
        } catch (ClassNotFoundException ce) {
            // Turns the checked exception into an Error so the lookups can sit inside conditional
            // expressions.
            throw new NoClassDefFoundError(ce.getMessage());
        }
    }

}
