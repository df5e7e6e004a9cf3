/*
 * Keeps the agent's configuration file in memory and writes it back. The file holds plain
 * key=value lines: first the global settings, then sections headed [host…], [device…] and
 * [notification…]. readConfig fills one Properties for the globals and three lists of Properties,
 * one per section kind, in file order, and the getters and findDevice query that state. Each write
 * method changes the lists in memory, takes the LockManager lock named rasagent.conf and rewrites
 * the whole file. Call readConfig before any write, because a write replaces the file with only
 * what is held in memory.
 */
package com.sun.netstorage.fm.storade.agent;

import com.sun.netstorage.fm.storade.util.Environment;
import com.sun.netstorage.fm.storade.util.LockManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public class AgentConfig {

    //////////////////////////////////////////////////////////////
    // Ctor(s)
    //////////////////////////////////////////////////////////////

    public AgentConfig() throws java.io.IOException {
        // Use RASAgent default...
        //
        this(getDefaultFile());
    }
    /**
     * The agent's configuration: DATA/rasagent.conf under its home (the setting SUNWstade).
     */
    public static String getDefaultFile() {
        return Environment.getStorADEHome() + "/DATA/rasagent.conf";
    }
    public AgentConfig(String file) throws java.io.IOException {
        this(new File(file));
    }
    /**
     * Only records the path. Nothing is read until readConfig, so a fresh instance holds empty
     * settings and lists.
     */
    public AgentConfig(File file) throws java.io.IOException {
        cfgFile = file;
    }

    //////////////////////////////////////////////////////////////
    // READ: API
    //////////////////////////////////////////////////////////////

    public
    synchronized void readConfig() throws java.io.IOException {
        // Decodes as UTF-8, the encoding store writes. The reader is closed even when parsing
        // throws, and a missing file surfaces as the IOException from FileInputStream.
        BufferedReader in = new BufferedReader(
                        new InputStreamReader(
                                new FileInputStream(cfgFile),
                                "UTF8"));
        try {
            readConfig( /* in= */ in);
        } finally {
            in.close();
        }
    }
    public
    synchronized String getProperty(String key) {
        return prop.getProperty(key);
    }
    public
    synchronized void setProperty(String key, String value) {
        prop.setProperty(key,value);
    }
    /** The global settings (the lines before the first section). */
    public
    synchronized Properties getProperties() {
        // Returns the live object, not a copy, so changes made through it appear in the next store
        // or toString.
        return prop;
    }
    public
    Properties[] getDevices() {
        // Each call builds a new array holding the same Properties objects as the list. Editing
        // one of them edits the held device; changing the array does not.
        if (null == devCfg  || 0 == devCfg.size()) return(new Properties[0]);
        Properties[] v = new Properties[devCfg.size()];
        devCfg.toArray(v);
        return(v);
    }
    public
    Properties[] getHosts() {
        if (null == hostCfg  || 0 == hostCfg.size()) return(new Properties[0]);
        Properties[] v = new Properties[hostCfg.size()];
        hostCfg.toArray(v);
        return(v);
    }
    public
    Properties[] getNotifications() {
        if (null == notifCfg  || 0 == notifCfg.size()) return(new Properties[0]);
        Properties[] v = new Properties[notifCfg.size()];
        notifCfg.toArray(v);
        return(v);
    }
    public
    Properties findDevice( String key, String value) {
        // Returns the first device in file order whose property equals value, or null if none
        // does. Entries lacking the key never match, and value must be non-null because
        // value.equals is called on it.
        for(int i=0; i<devCfg.size(); i++) {
            Properties tp = (Properties)devCfg.get(i);
            if (null != tp) {
                String v = tp.getProperty(key);
                if (value.equals(v)) {
                    // Found it...
                    return(tp);
                }
            }
        }
        return(null);
    }
    public
    synchronized String toString() {
        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);
        store(out);
        return(sw.toString());
    }

    //////////////////////////////////////////////////////////////
    // WRITE: API
    //////////////////////////////////////////////////////////////

    public
    void addNewDevices( Properties[] devices)
            throws java.io.IOException {

        LockManager lockMgr = new LockManager("rasagent.conf");

        if (lockMgr.lock(5,10)) {
            int i;

            // All devices are checked before any is added, so a duplicate key leaves the list
            // unchanged; the lock is released before the exception is thrown.
            for(i=0; i<devices.length; i++) {
                // Matches on key only against devices already held; entries of the passed array
                // are not compared with one another.
                Properties tp = findDevice("key",devices[i].getProperty("key"));
                if (null != tp) {
                    lockMgr.unlock();
                    throw new java.io.IOException("Device exists.");
                }
            }
            for(i=0; i<devices.length; i++) {
                // New devices go to the end, so with two devices held, one more is written as
                // [device3].
                devCfg.add(devices[i]);
            }
            // If store() throws here, the added devices are removed again and the lock is released.
            try {
                store();
            } catch (IOException e) {
                for(i=0; i<devices.length; i++) {
                    // List.remove drops the first entry equal to the argument, and Properties
                    // compares by content, so this removes by content rather than by identity.
                    devCfg.remove(devices[i]);
                }
                throw e;
            } finally {
                lockMgr.unlock();
            }
        } else {
            // Lock failed...
            throw new java.io.IOException("Unable to lock rasagent.conf");
        }
    }

    public
    void updateDevice( Properties update) throws java.io.IOException {

        String key = update.getProperty("key");

        LockManager lockMgr = new LockManager("rasagent.conf");

        if (lockMgr.lock(5,10)) {
            int i;

            for(i=0; i<devCfg.size(); i++) {
                Properties tp = (Properties)devCfg.get(i);
                if (null != tp) {
                    String v = tp.getProperty("key");
                    if (key.equals(v)) {
                        // Found it...
                        devCfg.set(i,update);
                        // The replacement keeps the old entry's position and section number. Its
                        // key must be non-null. If nothing matches, the lists are unchanged and
                        // the file is still rewritten.
                        break;
                    }
                }
            }

            try {
                store();
            } finally {
                lockMgr.unlock();
            }
        } else {
            // Lock failed...
            throw new java.io.IOException("Unable to lock rasagent.conf");
        }
    }

    public
    void writeConfig() throws java.io.IOException {
        LockManager lockMgr = new LockManager("rasagent.conf");
        if (lockMgr.lock(5,10)) {
            try {
                store();
            } finally {
                lockMgr.unlock();
            }
        } else {
            // Lock failed...
            throw new java.io.IOException("Unable to lock rasagent.conf");
        }
    }
    public
    void removeNotification( Properties notification) throws java.io.IOException {
        LockManager lockMgr = new LockManager("rasagent.conf");
        if (lockMgr.lock(5,10)) {
            // Removes the first entry with equal contents, which need not be the same object. If
            // store then fails, the entry stays removed in memory while the file keeps it;
            // removeDevice behaves the same.
            notifCfg.remove(notification);
            try {
                store();
            } finally {
                lockMgr.unlock();
            }
        } else {
            // Lock failed...
            throw new java.io.IOException("Unable to lock rasagent.conf");
        }
    }
    public
    void removeDevice( Properties device) throws java.io.IOException {
        LockManager lockMgr = new LockManager("rasagent.conf");
        if (lockMgr.lock(5,10)) {
            devCfg.remove(device);
            try {
                store();
            } finally {
                lockMgr.unlock();
            }
        } else {
            // Lock failed...
            throw new java.io.IOException("Unable to lock rasagent.conf");
        }
    }

    //////////////////////////////////////////////////////////////
    // INTERNALS: API
    //////////////////////////////////////////////////////////////

    private
    synchronized void readConfig(BufferedReader in) throws java.io.IOException {

        // Lines before the first header go into the globals. adder stays null until a known header
        // is seen, so the globals never join a section list.
        Properties place = prop;
        List adder = null;

        for(String line; null != (line = in.readLine()); ) {
            if (0 == line.length()) continue; // empty lines

            char c = line.charAt(0);
            if ('\n' == c) continue;

            if ('[' == c) {
                // A header closes the previous section, which is appended only now, once all its
                // lines are read.
                if (null != place && null != adder) {
                    adder.add(place);
                }
                // The number in a header is not read: [device7] and [device] both just start the
                // next device at the next list position.
                place = new Properties();
                // Calculate insertion point...
                if (line.startsWith("[host")) {
                    adder = hostCfg;
                } else if (line.startsWith("[device")) {
                    adder = devCfg;
                } else if (line.startsWith("[notification")) {
                    adder = notifCfg;
                } else {
                    // Syntax error...
                    // We'll just make sure noone attempts to add
                    // to this place...
                    adder = null;
                    // With place null, the lines of an unknown section are dropped until the next
                    // header.
                    place = null;
                }
                continue;
            }

            if (null != place) {
                // Add to config...
                int i=line.indexOf("=");
                // i>0 needs a non-empty name, so lines with no '=' or starting with one are
                // ignored. Only the first '=' splits and nothing is trimmed: "a = b=c" gives name
                // "a " and value " b=c".
                if (i>0) {
                    String name = line.substring(0,i);
                    String value = line.substring(i+1);

                    if (null != name) {
                        if (null == value) value = "";
                        place.setProperty(name,value);
                    }
                }
            }
        }

        // The last section has no following header to close it. Each call appends to the lists
        // already held instead of replacing them.
        if (null != adder) adder.add(place);
    }

    private
    synchronized void store() throws IOException {
        // The full text goes to a sibling file ending in ~ and only the rename replaces cfgFile,
        // so a failed write leaves the existing file untouched.
        File tmpFile = new File( cfgFile + "~");
        store(tmpFile);
        if (false == tmpFile.renameTo(cfgFile)) {
            // Rename failed...
            throw new IOException("Rename failed.");
        }
    }

    private
    synchronized void store(File f)
            throws java.io.IOException {
        if (!f.exists()) f.createNewFile();

        FileOutputStream fos = new FileOutputStream(f);
        Writer out = new OutputStreamWriter(fos, "UTF8");
        PrintWriter pw = new PrintWriter(out);
        store(pw);
        // PrintWriter swallows IOExceptions, so checkError, which also flushes, is the only way a
        // failed write is noticed here.
        if (pw.checkError()) {
            pw.close();
            throw new IOException("Write failed.");
        }
        out.flush();
        out.close();
    }

    private
    synchronized void store(PrintWriter out) {

        // Section headers are numbered from 1 by list position, each after a blank line. After the
        // second of three devices is removed, the old [device3] is written as [device2].
        list(prop,out);
        int i;
        for( i=0; i<hostCfg.size(); i++) {
            out.println();
            out.println("[host"+(i+1)+"]");
            list((Properties)hostCfg.get(i),out);
        }
        for( i=0; i<devCfg.size(); i++) {
            out.println();
            out.println("[device"+(i+1)+"]");
            list((Properties)devCfg.get(i),out);
        }
        for( i=0; i<notifCfg.size(); i++) {
            out.println();
            out.println("[notification"+(i+1)+"]");
            list((Properties)notifCfg.get(i),out);
        }
    }

    private
    synchronized void list(Properties p, PrintWriter out) {
        // The TreeMap sorts by key, so entries are written in key order whatever order they were
        // read in. Values are written as they are, with no escaping.
        TreeMap t = new TreeMap(p);
        Set s = t.entrySet();

        for(Iterator iter= s.iterator(); iter.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iter.next();

            Object key = entry.getKey();
            Object value = entry.getValue();

            out.println(key+"="+value);
        }
    }

    //////////////////////////////////////////////////////////////
    // TEST: rig
    //////////////////////////////////////////////////////////////

    public static void main(String[] args) {
        try {
            // No arguments reads the default file, and one argument names a file. A second
            // argument name=value prints the first matching device. Any exception is printed and
            // the process then exits 0, including one from a second argument without '=' or from
            // no matching device.
            if (0 == args.length) {
                AgentConfig r = new AgentConfig();
                r.readConfig();
                System.out.println(r.toString());
            } else if (1 == args.length) {
                AgentConfig r = new AgentConfig(new File(args[0]));
                r.readConfig();
                System.out.println(r.toString());
            } else if (2 == args.length) {
                AgentConfig r = new AgentConfig(new File(args[0]));
                r.readConfig();
                int i = args[1].indexOf("=");
                String name = args[1].substring(0,i);
                String value = args[1].substring(i+1);
                Properties p = r.findDevice(name,value);
                PrintWriter out = new PrintWriter(System.out);
                r.list(p,out);
                out.flush();
            } else {
                System.err.println("Usage DeviceConfig < file> [device]");
                System.exit(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.exit(0);
    }

    //////////////////////////////////////////////////////////////
    // State
    //////////////////////////////////////////////////////////////

    private File cfgFile;
    /**
     * The section lists hold one Properties per section, and store writes index plus one as the
     * header number.
     */
    private Properties prop = new Properties();
    private List hostCfg = new Vector();
    private List devCfg = new Vector();
    private List notifCfg = new Vector();

    //////////////////////////////////////////////////////////////
    // StateConsts:
    //////////////////////////////////////////////////////////////
    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";

}
