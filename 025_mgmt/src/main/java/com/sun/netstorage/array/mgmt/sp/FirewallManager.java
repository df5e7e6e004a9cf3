package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.wbem.cim.CIMException;

/**
 * This class maintains all the details of firewall rules. It uses a special
 * firewall config script to fetch the firewall rules information. A filter is
 * nothing but a firewall rule. It also knows how to enable/disable of the
 * firewall filters(firewall rules).
 * 
 */
public class FirewallManager {

    // Set default to failed, force try to load upon construction
    private static boolean failedToLoad = true;
    private HashMap filters;
    private static FirewallManager instance = null;
	private static final String CLASSNAME = "FirewallManager";

    public static String DEFAULT_FW_CONFIG_FILE;
    public static final String FIREWALL_CONFIG_SCRIPT = 
        "/usr/local/bin/FW_config";


    private static final String DELIMITER = ":";
    private static final String DISABLED = "disabled";
    private static final String ENABLED = "enabled";

    private static final String[] SERVICES_TO_HIDE = {
        "ssh"
    };
    
    private FirewallManager() {
		WBEMDebug.trace3("FirewallManager constructing instance.");
        filters = new HashMap();
        
        // Set at construction time rather than in the static initializer
        DEFAULT_FW_CONFIG_FILE = 
            "/opt/SUNWsespfw/repository";

    }

    public static synchronized FirewallManager getInstance() {
		WBEMDebug.trace3("FirewallManager.getInstance() entered");
        // A failed load leaves failedToLoad set, so every later call builds a fresh instance and
        // retries the script instead of handing out an empty filter map.
        if (instance == null || failedToLoad) {
            instance = new FirewallManager();
            try {
                instance.loadAvailableFilters();
                failedToLoad = false;
            } catch (Exception e) {
				WBEMDebug.trace1("FirewallManager.getInstance() failed to load: ", e);
            }
        }
        return instance;
    }

    public HashMap getFilters() {
        return filters;
    }

    public FirewallFilterDetails getFilter(
        String name
    ) {
        // Returns null for a name never loaded, including hidden services such as ssh.
        return (FirewallFilterDetails) filters.get(name);
    }

    /**
     * Get the list of firewall rules from the firewall config script and load 
     * it into memory
     *
     * @throws Exception On error with firewall config script
     */
    private void loadAvailableFilters() throws Exception {
        final String METHOD = "FirewallManager.loadAvailableFilters()";

        String delimiter = ",";

        String cmd = FIREWALL_CONFIG_SCRIPT
                + " --services";

        BufferedReader reader = null;

        // Map that handles direction wording..
        Properties servicesToDirection = new Properties();
        servicesToDirection.put("in" , "Input");
        servicesToDirection.put("out", "Output");
        servicesToDirection.put("both", "Both");

        // Prepare a copy of SERVICES_TO_HIDE array as a list for quick access
        List servicesToHide = Arrays.asList(SERVICES_TO_HIDE);

        try {
            Process p =
                Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(
                        p.getInputStream()));
			WBEMDebug.trace3(METHOD + " have reader");
                        
            String curline = null;
            
            // Each non-comment line must have exactly five comma-separated fields (name, port,
            // in/out/both, yes/no, unused); any other count is traced and skipped.
            while ((curline = reader.readLine())  != null) {
                // lines starting with '#' are comments.
				WBEMDebug.trace3(                        
                    METHOD + " reading line: " + curline);
                    
                if (!curline.startsWith("#")) {
                    String[] chunks = 
                        curline.split(delimiter);
						
					WBEMDebug.trace3(
                        METHOD 
                            + " have num chunks: "
                            + chunks.length);
                            
                    // Index: what
                    // 0: name
                    // 1: port
                    // 2: in/out/both
                    // 3: yes/no disponse of "can disable"
                    // 4: not used here
                    
                    if (chunks.length == 5) {

                        try {
                            // The port is parsed from the part before any slash, so a value like
                            // "22/tcp" reads as 22; a non-numeric port throws NumberFormatException
                            // and the line is skipped.
                            String[] portParts = chunks[1].split("/");
                            int curPort = Integer.parseInt(
                                (portParts.length > 0 ? portParts[0] : chunks[1]).trim());
                            // Lines whose direction is not in, out or both are dropped as
                            // non-parseable.
                            if (null != servicesToDirection.get(
                                chunks[2].trim())) {
                                if (!servicesToHide.contains(chunks[0].trim())) {
                                    FirewallFilterDetails filter = new 
                                        FirewallFilterDetails(
                                        chunks[0].trim(),
                                        curPort,
                                        (String) servicesToDirection.get(
                                            chunks[2].trim()),
                                        "yes".equalsIgnoreCase(chunks[3].trim()));

                                    // Keyed by trimmed name, so a later line with the same name
                                    // replaces the earlier one.
                                    filters.put(filter.getName(), filter);
                                } else {
									WBEMDebug.trace3(
                                        "FirewallManager Hiding filter: "
                                        + chunks[0].trim()
                                        + " per request.");
                                }
                            } else {
								WBEMDebug.trace1(
                                    "FirewallManager found non-parseable line: <"
                                        + curline + "> from cmd: " + cmd);
                            }
                        } catch (NumberFormatException nfe) {
							WBEMDebug.trace1(
                                "FirewallManager found unexpected value: <"
                                    + chunks[1].trim() 
                                    + "> from where ports should be in cmd: "
                                    + cmd);
                        }
                    } else {
						WBEMDebug.trace1(
                            "FirewallManager found unexpected line: <"
                                + curline + "> from cmd: " + cmd);
                    }
                }
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return;
    }

    /**
     * Finds out all the firewall rules which are supposed to be enabled..
     * 
     * @return a list with Strings in it with name of each firewall rule.
     * 
     * @throws FileNotFoundException On missing or inaccessible repository file
     * @throws IOException On file access error
     */
    private static long lastReadTime = 0;
    private static List lastResults;
    private static final long REFRESH_TIME = 5000;
    /**
     * Results are cached for 5000 ms; calls inside that window get the same List object, so
     * callers that change it change the cache. Math.abs keeps a backwards clock jump from
     * stretching the window.
     */
    public synchronized List findEnabledFilters() 
		throws FileNotFoundException, IOException {

        final String METHOD = "readConfigFile()";
        WBEMDebug.trace3("FirewallManager.readConfigFile() entered");

        // re-use the same List within a certain timeframe.
        long now = System.currentTimeMillis();
        if (lastResults != null 
            && (Math.abs(now - lastReadTime) < REFRESH_TIME)) {
            return lastResults;
        }
        // This is going to be quick, so anything that comes in here
        // between this starting and ending will get this one.
        // Everything after, uses the next one =)
        lastResults = new ArrayList();
        BufferedReader reader = null;
        lastReadTime = now;
        try {
            reader =
                new BufferedReader(new FileReader(DEFAULT_FW_CONFIG_FILE));
            String currLine = null;
            while ((currLine = reader.readLine()) != null) {
                String[] chunks = currLine.split(DELIMITER);
                // Repository lines are name:state; lines without exactly one colon are ignored,
                // and only "enabled" (any case) counts, so unknown states read as disabled.
                if (chunks != null && chunks.length == 2) {
                    String portDesc = chunks[0];
                    String state = chunks[1];
					WBEMDebug.trace3(
                        "FirewallManager." + METHOD + " state for " + portDesc + " is " + state);
                    if (portDesc != null && ENABLED.equalsIgnoreCase(state)) {
                        lastResults.add(portDesc);
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            lastResults = null;
            String[] arg = new String[1];
            arg[0] = DEFAULT_FW_CONFIG_FILE;
            LogAPI.staticLog(
                "FIREWALL_IO_ERROR",
                arg, new String[0]);
			WBEMDebug.trace1(
                "FirewallManager." + METHOD + " " + ex.getMessage(), ex);
            throw ex;
        } catch (IOException ioe) {
            String[] arg = new String[1];
            arg[0] = DEFAULT_FW_CONFIG_FILE;
            LogAPI.staticLog(
                "FIREWALL_IO_ERROR",
                arg, new String[0]);
			WBEMDebug.trace1(
                "FirewallManager." + METHOD + " " +  ioe.getMessage(), ioe);
            lastResults = null;
            throw ioe;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return lastResults;
        
    }

    /**
     * Toggles the state of the firewall rules as requested.
     * 
     * @param portName The name of the port to toggle..
     * 
     * @throws CIMException With specifics of failure
     * @throws InterruptedException If a thread is interrupted
     * @throws IOException On error starting the script
     * @throws Exception A general handler
     */
    public synchronized void toggleFilterState(String portName)
        throws CIMException, 
               InterruptedException, 
               IOException,
               Exception {

        final String METHOD = "toggleFilterState";
        WBEMDebug.trace3("FirewallManager.toggleFilterState entered");
        StringBuffer cmd = 
            new StringBuffer(
                FirewallManager.FIREWALL_CONFIG_SCRIPT
                + " --toggle_port_state ");

       // Only names loaded from the script can be toggled, which keeps arbitrary text out of the
       // command line built below.
       if (null == filters.get(portName)) {
            WBEMDebug.trace1(
                "FirewallManager.toggleFilterState: requested for unknown port: "
                + portName);            
            throw new CIMException("CIM_ERR_NO_SUCH_PROPERTY");
       }
       
       // clear the last read
       lastReadTime = 0;
       cmd.append(portName);

        try {
            int returnCode = runScript(cmd.toString());

            if (returnCode != 0) {
				WBEMDebug.trace1(
                    "FirewallManager." + METHOD 
                        + " Error running FW command: " + cmd);
                // Any nonzero script exit is reported as a plain Exception with no exit code.
                throw new Exception("Error running FW command");
            }
        } catch (InterruptedException ie) {
			WBEMDebug.trace1(
                    "FirewallManager." + METHOD + " " + ie.getMessage(), ie);
            throw ie;
		} catch (IOException ioe) {
			WBEMDebug.trace1(
                "FirewallManager." + METHOD + " " + ioe.getMessage(), ioe);
            throw ioe;
        }
    }

    /**
     * Udpates the repository file with current state of each firewall rule.
     * 
     * @param configFileName The name of the configuration file.
     * @param portName The name of the port whose state is flipped.
     * 
     * @throws FileNotFoundException On missing or inaccessible repository file
     * @throws IOException On file access error
     */
    private void updateConfigValue(String configFileName, String portName) 
        throws FileNotFoundException, IOException {

        final String METHOD = "updateConfigValue";
        WBEMDebug.trace3("FirewallManager.updateConfigValue entered");

        // Writes one line per known filter, so entries in the file for names not in the filter map
        // are dropped on rewrite.
        List allPorts = new ArrayList(filters.keySet());
        // This edits the cached list in place, so the flipped state is also seen by
        // findEnabledFilters callers for up to 5000 ms.
        List portsConnected = findEnabledFilters();
         if (portsConnected.contains(portName)) {
            portsConnected.remove(portName);
        } else {
            portsConnected.add(portName);
        }
        PrintWriter out = null;
        try {
            // FileWriter truncates the file first; a failure partway leaves it incomplete. Error
            // logs name the default file, even if configFileName differs.
            out = new PrintWriter(new FileWriter(configFileName));

            int filterSize = allPorts.size();
            for (int j = 0; j < filterSize; j++) {
                String nextPort = (String) allPorts.get(j);
                StringBuffer line =
                    new StringBuffer(nextPort + DELIMITER);
                if (portsConnected.contains(nextPort)) {
                    line.append(ENABLED);
                } else {
                    line.append(DISABLED);
                }
				WBEMDebug.trace3(
                    "FirewallManager." + METHOD + " wrote line " + line);
                out.println(line);
            }

        } catch (FileNotFoundException ex) {
            String[] arg = {DEFAULT_FW_CONFIG_FILE};
            LogAPI.staticLog(
                "FIREWALL_IO_ERROR",
                arg, new String[0]);
			WBEMDebug.trace1(
                "FirewallManager." + METHOD + " " + ex.getMessage(), ex);
            throw ex;
        } catch (IOException ioe) {
            String[] arg = new String[1];
            arg[0] = DEFAULT_FW_CONFIG_FILE;
            LogAPI.staticLog(
                "FIREWALL_IO_ERROR",
                arg, new String[0]);
			WBEMDebug.trace1(
                "FirewallManager." + METHOD + " " + ioe.getMessage(), ioe);
            throw ioe;
        } finally {
            if (out != null) {
                out.close();
            }
        }

    }

    /**
     * Starts the firewall config script as a sub process and waits for it
     * to finish.
     * 
     * @param cmdStr The command line to run
     * 
     * @return The exit code of the script process
     * @throws InterruptedException If a thread is interrupted
     * @throws IOException On error starting the process
     */
    private int runScript(String cmdStr) 
		throws InterruptedException, IOException {

        final String METHOD = "runScript";
        WBEMDebug.trace3("FirewallManager.runScript entered");
		WBEMDebug.trace2(
            "FirewallManager." + METHOD 
                + " Calling FW config script: " + cmdStr);

        int returnCode = 0;
        try {
            Process p = Runtime.getRuntime().exec(cmdStr);
            p.getOutputStream().close();
            StorEdge_6x20EntriesInFilterList.drainStream(p.getErrorStream());
            StorEdge_6x20EntriesInFilterList.drainStream(p.getInputStream());
            p.waitFor();
            // Zero means success to the caller; exitValue is safe here because waitFor has already
            // returned.
            returnCode = p.exitValue();
        } catch (InterruptedException ex) {
			WBEMDebug.trace1(
                "FirewallManager." + METHOD 
                    + " exception", ex);
            throw ex;
        } catch (IOException ex) {
			WBEMDebug.trace1(
                "FirewallManager." + METHOD 
                    + " exception", ex);
            throw ex;
        }

        return returnCode;
    }

}
