/*
 * Drives the local storade command line tools and device config file to add, remove and refresh
 * devices and to read revision data. Each public operation first checks StoradeLocal.isInstalled
 * and reports its outcome as a StoradeCommandStatus; getRevisionInfo reports failure by throwing
 * instead. addDevice resolves the device host, ensures it is listed in /etc/deviceIP.conf, marks
 * the config active, then finds or discovers a "type:key" device key and writes it back into the
 * caller's Properties. The static synchronized methods share the class lock, so they run one at a
 * time.
 */
package com.sun.netstorage.mgmt.fm.storade.client;

import com.sun.jade.apps.command.CommandExec;
import com.sun.jade.device.util.DeviceConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Properties;
import java.util.StringTokenizer;

/**
    Handles common Storade command line interface stuff like
    add, remove, update and revision checks.
*/
public class CommandUtil{

    static public final String sccs_id = "@(#)CommandUtil.java 1.7     03/12/04 SMI";

    /**
     * deviceKey is expected as "type:key": the type is skipped and the key is passed to "rasagent
     * -l". For example, "disk:abc" runs "rasagent -l abc". A key with no second token throws
     * NoSuchElementException, which the catch turns into a FAILURE status.
     */
    static synchronized StoradeCommandStatus updateDevice(String deviceKey){
        try{
            if (! StoradeLocal.isInstalled() ) {
                return
                    new StoradeCommandStatus(
                        "FAILURE",
                        "storade.not.installed"
                    );
            }
            String dir = StoradeLocal.getBinDir();
            if (dir == null){
                return
                    new StoradeCommandStatus(
                        "FAILURE",
                        "storade.not.installed"
                    );
            }
            StringTokenizer tok = new StringTokenizer(deviceKey, ":");
            tok.nextToken(); // skip the type
            String key = tok.nextToken();
            // The key is concatenated into a command line, so anything that is not a plain
            // argument is refused and reported as a nonexistent device.
            if (! isPlainArgument(key)){
                return
                    new StoradeCommandStatus(
                        "FAILURE",
                        "device.does.not.exist"
                    );
            }
            CommandExec cmd =
                new CommandExec(dir + "rasagent -l " + key);
                // OK is returned once exec returns; its outcome is not inspected here.
                cmd.exec();
            return new StoradeCommandStatus("OK");



        }catch(Exception e){
            return 
                new StoradeCommandStatus(
                    "FAILURE",
                    e
                );
        }
    }

    static synchronized StoradeCommandStatus removeDevice(String key){
        if (! StoradeLocal.isInstalled() ) {
            return
                new StoradeCommandStatus(
                    "FAILURE",
                    "storade.not.installed"
                );
        }
        DeviceConfig conf =
            new DeviceConfig(new File(StoradeLocal.getDevConfigFile()));
        // Devices are matched by their "sa.key" property; if none matches, nothing is written.
        Properties prop = conf.findDevice("sa.key", key);
        if (prop == null){
            return
                new StoradeCommandStatus(
                    "FAILURE",
                    "device.does.not.exist"
                );
        }
        conf.removeDevice("sa.key", key);
        conf.store();
        return new StoradeCommandStatus("OK");
    }

    /**
     * Runs "ras_revcheck -T -M ALL" and parses its standard output. Because the nonzero-exit
     * exception is thrown inside the try, the catch below rewraps it as another cli.command.failed
     * with the first exception as its cause.
     */
    static synchronized StoradeRevisionInfo[] getRevisionInfo()
        throws StoradeCommandException
    {
        String modes = "ALL";
        if (! StoradeLocal.isInstalled() ) {
            throw new StoradeCommandException("storade.not.installed");
        }
        String dir = StoradeLocal.getBinDir();
        if (dir == null){
            throw new StoradeCommandException("storade.not.configured");
        }
        CommandExec cmd =
            new CommandExec(dir + "ras_revcheck -T -M " + modes);
        try{
            int rc = cmd.run();
            if (rc != 0){
                throw
                    new StoradeCommandException(
                        "cli.command.failed",
                        cmd.getErrorOutput()
                    );
            }else{
                return 
                    StoradeRevisionInfo.getListTab(cmd.getStandardOutput());
            }
        }catch(Exception e){
            throw new StoradeCommandException("cli.command.failed", e);
        }

    }

    static synchronized StoradeCommandStatus addDevice(Properties prop){
        try{
            if (! StoradeLocal.isInstalled() ) {
                return
                    new StoradeCommandStatus(
                        "FAILURE",
                        "storade.not.installed"
                    );
            }
            if (prop.getProperty("sa.key") != null){
                return
                    new StoradeCommandStatus(
                        "OK",
                        "device.already.exists"
                    );
            }
            // ipno takes precedence over ip as the host to resolve.
            String host = prop.getProperty("ipno");
            if (host == null){
                host = prop.getProperty("ip");
            }
            if (host == null){
                return
                    new StoradeCommandStatus(
                        "FAILURE",
                        "device.ip.unknown"
                    );
            }
            InetAddress addr = InetAddress.getByName(host);
            String address = addr.getHostAddress();
            // The address is listed in /etc/deviceIP.conf before the config is searched or
            // discovery is started.
            addIpToFile(addr);
            DeviceConfig conf =
                new DeviceConfig(new File(StoradeLocal.getDevConfigFile()));
            checkActive(conf);
            String key = getKey(conf, address);
            if (key == null){
                key = addDevice(address);
                if (key == null){
                    return
                        new StoradeCommandStatus(
                            "FAILURE",
                            "cli.command.failed"
                        );
                }
            }
            // Records the discovered key and points sa.ip and sa.ipno at the local host.
            prop.setProperty("sa.key", key);
            prop.setProperty("sa.ip", "localhost");
            prop.setProperty("sa.ipno", "127.0.0.1"); 
            return new StoradeCommandStatus("OK");
        }catch(Exception e){
            e.printStackTrace();
            return
                new StoradeCommandStatus(
                    "FAILURE",
                    e
                );
        }
    }

    /**
     * Starts discovery, waits 5 seconds, then builds a fresh DeviceConfig from the file and looks
     * for the host. If there is still no key, it waits another 10 seconds and tries once more,
     * returning null after roughly 15 seconds without a match. The waits use a private lock, so
     * the caller's class lock stays held throughout, and interrupts are ignored.
     */
    private static String addDevice(String host)
        throws IOException
    {

        String dir = StoradeLocal.getBinDir();
        if (dir == null){
            return null;
        }
        CommandExec cmd = new CommandExec(dir + "ras_admin discover_deviceIP");
        cmd.run();
        
        // lets wait a bit.
        Object lock = new Object();
        synchronized(lock){
            try{
                lock.wait(5000);
            }catch(InterruptedException ignore){}
        }
        // is there a synchronous way to know if it is done?
        String key = getKey(
        new DeviceConfig(new File(StoradeLocal.getDevConfigFile())), host);
        if (key == null){
            synchronized(lock){
                try{
                    lock.wait(10000);
                }catch(InterruptedException ignore){}
            }
            key = getKey(
            new DeviceConfig(new File(StoradeLocal.getDevConfigFile())), host);
        }
        // returns key
        return key;
    }
                
    private static synchronized void addIpToFile(InetAddress addr)
        throws IOException
    {
        String ip = addr.getHostAddress();
        boolean found = false;
        File file = new File("/etc/deviceIP.conf");
        // The reader is opened before the try, so a missing file throws FileNotFoundException to
        // the caller, where addDevice turns it into a FAILURE status.
        FileReader in = new FileReader(file);
        BufferedReader read = new BufferedReader(in);
        String temp;

        try {
        while(null != (temp = read.readLine())) {
            // The address must be followed by whitespace or the end of the line, so a longer
            // address that starts with the same digits does not count as found.
            if ( temp.startsWith(ip) && (temp.length() == ip.length()
                || Character.isWhitespace(temp.charAt(ip.length()))) ) {
                found = true;
                break;
            }
        }
        } finally {
            read.close();
        }

        if ( ! found ) {
            // Appends one line holding the address, a tab and the host name; the writer opens the
            // file in append mode, so existing entries are kept.
            String fileLine = ip + "\t" + addr.getHostName() + "\n";
            FileWriter out = new FileWriter(file, true);
            out.write(fileLine, 0, fileLine.length());
            out.close();
        }
    }

    /**
     * Rejects null, empty strings and a leading '-', which would be read as an option. It also
     * rejects any whitespace, control character or listed shell metacharacter, so the string stays
     * one literal word on the command line.
     */
    private static boolean isPlainArgument(String s){
        if (s == null || s.length() == 0 || s.charAt(0) == '-'){
            return false;
        }
        for (int i = 0; i < s.length(); i++){
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || Character.isISOControl(c)
                || ";&|`$<>()\"'\\*?[]{}!~#".indexOf(c) >= 0){
                return false;
            }
        }
        return true;
    }

    private static void checkActive(DeviceConfig conf){
        String yn = conf.getProperty("active");
        // Writes the file only when "active" is not already "Y", so repeated adds do not rewrite
        // an unchanged config.
        if (! "Y".equals(yn)){
            conf.setProperty("active", "Y");
            conf.store();
        }
    }

    /**
     * Finds the device whose ipno equals addr and builds "type:key", for example type "disk" and
     * key "abc" give "disk:abc". It returns null when there is no such device or when either
     * property is missing.
     */
    private static String getKey(DeviceConfig conf, String addr){
        Properties properties = conf.findDevice("ipno", addr);
        if (properties == null){
            return null;
        }
        String k = properties.getProperty("key");
        if (k == null){
            return null;
        }
        String type = properties.getProperty("type");
        if (type == null){
            return type;
        }
        return  type + ":" + k;

    }
}
