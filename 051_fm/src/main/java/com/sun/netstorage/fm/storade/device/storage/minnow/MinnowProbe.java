package com.sun.netstorage.fm.storade.device.storage.minnow;

import com.sun.netstorage.fm.storade.agent.util.CommandExec;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.PortReporter;
import com.sun.netstorage.fm.storade.resource.discovery.AbstractProbe;
import com.sun.netstorage.fm.storade.resource.discovery.ProbeResult;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Pattern;

public class MinnowProbe extends AbstractProbe {

    public MinnowProbe(Properties load) {
        this.load = load;
        this.command = load.getProperty(CLI_PATH);
    }

    public ProbeResult probe(Properties inputProperties) {

        ProbeResult result = new ProbeResult();

    // array of array wwns
        ArrayList discoveredArrays = new ArrayList();

        String ip = inputProperties.getProperty("ip");
        if (ip == null) {
            return new ProbeResult("#ARG_ERROR",
                "ip address is invalid");
        }

        // get serial number
        String sn = getSerialNum(ip);
        if (sn != null && sn.length() > 0) {
            // add prefix of Minnow
            String prefix = "206000c0ff";
            // get array wwn from sn
            String wwn = prefix + sn;

            // discoveredArrays is created empty in this call and never filled, so this check
            // always passes here.
            if (!discoveredArrays.contains(wwn)) {

                String key = "SUN.MINNOW." + sn;
                String name = "MINNOW-" + sn;
                // create and initialize device properties
                DeviceProperties p = new DeviceProperties();
                p.setProperty("type", ARRAY_TYPE_MINNOW);
                p.setProperty("class", "storage.MINNOW");
                p.setProperty("key", key);
                p.setProperty("name", name);
                // The WWN is stored lower-cased so that keys compare equal whatever case the
                // serial number was reported in.
                p.setProperty("wwn", wwn.toLowerCase());
                p.setProperty("ipno", getIPNum(ip));
                p.setProperty("ip", getIPName(ip));
            // get array wwn list from given controller ip address
                p.setProperty("wwns", getWWNList(ip));
                // add it to the list of discovered objects
                result.addDevice(p);
            }
        } else {
            return new ProbeResult("#ARG_ERROR",
                "ip address is invalid, can not get its serial number");
        }

        return result;
    }


    private String getSerialNum(String path) {
        // make sure a command is configured
        if (command == null) {
            return null;
        }

        // pass the resolved numeric address so the command line carries a single host argument
        String host;
        try {
            host = InetAddress.getByName(path).getHostAddress();
        } catch (UnknownHostException uhe) {
            return null;
        }

        String cmd = command + " " + host + " inquiry";
        CommandExec cExec = new CommandExec(cmd);
        try {
            cExec.exec();
            // If the wait is interrupted, the command is run again with TIMEOUT + RETRY_TIMEOUT,
            // 10000 ms with the defaults. A second failure returns null.
            cExec.getReturnValue(TIMEOUT);
        } catch (InterruptedException ie) {
            try {
                cExec.exec();
                cExec.getReturnValue(TIMEOUT + RETRY_TIMEOUT);
            } catch (Exception ex) {
                System.out.println("Probe timeout for ip: " + path);
                return null;
            }
        } catch (IllegalStateException ies) {
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;

        }

        String output = cExec.getStandardOutput();
        output = output.trim();
        String err = cExec.getErrorOutput();
        err = err.trim();

        // stdout and stderr are joined because the serial line is searched in both. A newline
        // separates them so that their first and last lines stay apart.
        String out = output + "\n" + err;


        String serialNum = getSN(out);

        return serialNum;
    }

    /**
     * Skips the first line and looks for a "Serial Number: value" line that splits into exactly
     * two parts at ":". A value that itself contains ":" is not matched, and "" is returned when
     * no line matches.
     */
    private String getSN(String input) {
        String sn = "";
        Pattern patrn = Pattern.compile("\n");
        String[] result = patrn.split(input);

        for (int i = 0; i < result.length; i++) {
            if (i == 0) {
                continue;
            }
            Pattern patrn1 = Pattern.compile(":");
            String[] result_colon = patrn1.split(result[i]);
            if (result_colon.length == 2) {
                String propertyName = result_colon[0].trim();
                if ("Serial Number".equalsIgnoreCase(propertyName)) {
                    sn = result_colon[1].trim();
                    return sn;
                }
            }
        }
        return sn;
    }

    /**
     * Falls back to the input string if it cannot be resolved, so the property is never null.
     */
    private String getIPNum(String ip) {
        String ipNum;
        try {
            InetAddress addr = InetAddress.getByName(ip);
            ipNum = addr.getHostAddress();
        } catch (java.net.UnknownHostException uhe) {
            ipNum = ip;
        }
        return ipNum;
    }

    /**
     * Falls back to the input string if it cannot be resolved.
     */
    private String getIPName(String ip) {
        String ipName;
        try {
            InetAddress addr = InetAddress.getByName(ip);
            ipName = addr.getHostName();
        } catch (java.net.UnknownHostException uhe) {
            ipName = ip;
        }
        return ipName;
    }

    private String getWWNList(String path) {
        PortReporter portWWNReporter = new PortReporter(path);
        String wwns = portWWNReporter.getPortWWNS();
        return wwns;
    }

    public String command;
    /**
     * Value of the DeviceProperties "type" property for Minnow arrays.
     */
    public static final String ARRAY_TYPE_MINNOW = "MINNOW";

    Properties load;
    /**
     * Name of the property holding the CLI command used for the inquiry.
     */
    public static final String CLI_PATH = "sccli_command";

    /**
     * timeout for the inquiry command
     */
    public static int TIMEOUT = 5000;

    /**
     * Extra milliseconds added to TIMEOUT for the single retry after an interrupted wait.
     */
    public static int RETRY_TIMEOUT = 5000;
}
