package com.sun.jade.device.util;

import com.sun.jade.util.Config;
import com.sun.jade.util.ConfigProperty;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The DeviceConfig class defines the structure for a configfile.
 * its primary use is to serve as persistant hasttable of hosts and devices
 * So they can be stored to the file system and reloaded at a later date.
 */
public class DeviceConfig extends Config
{

    public DeviceConfig(File fileCfg)
    {
        this.fileCfg = fileCfg;

        //NOTE: a zero length file will cause the BufferedReader to read
        //null and thus no properties will be loaded, so the defaults are used.

        if ( fileCfg.exists() && (fileCfg.length() == 0))
        {
            // An existing empty file takes the defaults and skips parsing entirely.
            init();
            return;
        }
        BufferedReader reader = null;
        try
        {
            // The file is read as UTF-8, which matches the encoding store(File) writes.
            reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(fileCfg), "UTF8"));
            buildConfig ( reader );
        }
        catch (FileNotFoundException e)
        {
            Report.debug.log("New config file.");
            init();
        }
        catch (IOException e)
        {
            // On a parse error whatever was read so far is kept and init() is not called, so
            // defaults are not applied.
            Report.error.log(e, "Error parsing discovery file.");
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException ex)
                {
                    Report.debug.log("Failed to close " + fileCfg);
                }
            }
        }
    }
    /**
     * Retrieves the value for the specified property which represent state
     * defined from the Config
     *
     * @param name The property name.
     * @return The property value.
     */
    public synchronized String getProperty(
        String name)
    {
        return prop.getProperty(name);
    }

    /**
     * Sets the value for the specified property which represent state
     * defined from the Config
     *
     * @param name The property name.
     * @param value The property value.
     */
    public synchronized void setProperty(
        String name,
        String value)
    {
        prop.setProperty(name, value);
    }

    public Iterator getDevices()
    {
        return deviceCfg.iterator();
    }

    /**
     * Adds this device now only if it is not already in the list.
     * @param dev The device properties.
     */
    public  synchronized void addDevice(
        Properties dev)
    {
        // Dedup here is by "wwn" only; a device without a wwn is always added.
        addIfNew(dev, deviceCfg);
    }

    /**
     * Adds this device into the configuration iff there ar no other devices already in the config that have all the passed-in key values
     *
     * @param dev              The device properties.
     * @param keyNames Keys used to compare the device to other devices in the config. If null, no keys are compared and any existing device counts as a match.
     *
     * @return true if added false otherwise.
     */
    public synchronized boolean addDevice(
        Properties dev,
        String[] keyNames)
    {

        if (dev == null)
        {
            return false;
        }

        if (keyNames == null)
        {
            keyNames = new String[0];
        }

        Properties currDev = null;

        // loop through all the devices
        for (int i = 0; i < deviceCfg.size(); i++)
        {
            currDev = (Properties)deviceCfg.get(i);
            if (currDev != null)
            {
                // compare them all against passed-in dev
                boolean Mismatch = false;

                // Check each property: if all values match, then
                // we found the device in the table, and we can not
                // do the add.
                for (int j = 0; j < keyNames.length; j++)
                {
                    String v1 = currDev.getProperty(keyNames[j]);
                    String v2 = dev.getProperty(keyNames[j]);

                    // A key that is missing on both devices counts as equal; missing on only one
                    // counts as a mismatch.
                    if ((v1 != null) || (v2 != null))
                    {
                        if ((v1 == null) || (v2 == null) ||
                            (v1.equals(v2) == false))
                        {
                            Mismatch = true;
                            break;
                        }
                    }
                }
                // The first existing device that agrees on all keys blocks the add; with no keys,
                // any non-null existing device blocks it.
                if (Mismatch == false)
                    return false;
            }
        }

        // see if dev matched uniquely: if yes, then append
        deviceCfg.add(dev);
        // This overload is synchronized like addDevice(Properties), so concurrent calls cannot
        // both append the same device.
        return true;
    }

    /**
     * Removes a configuration entry for the device if a matching entry already
     * exists.
     *
     * @param dev The *generated* device properties.
     */
    public synchronized void removeDevice(
        Properties dev)
    {
        removeIfExisted(dev, deviceCfg);
    }


    /**
     * Updates a Config entry for the device if a matching entry already
     * exists.
     *
     * @param dev The properties.
     */
    public synchronized void updateDevice(
                        Properties dev)
    {
        updateIfExisted(dev, deviceCfg);
    }

    /**
     * Writes the system's configuration to storage.
     */
    public synchronized void store() {
        Report.debug.log("Store config " + fileCfg);
        if (fileCfg == null) return;
        // Data is written to a "~" sibling and renamed over the target, so a failed write never
        // truncates the real file.
        File file = new File(fileCfg + "~");	//Temporary file to write to
        try {
            store(file);
        } catch (IOException ex) {
            Report.error.log(ex, "Failed to store " + fileCfg);
            return;
        }

        // The rename is attempted only after a successful write; on platforms where renameTo cannot
        // replace an existing file this fails and the old file stays.
        if (false == file.renameTo(fileCfg)) {
            Report.error.log("Failed to store " + fileCfg);
        }
    }

    private void updateIfExisted(
                        Properties dev,
                        List config)
    {
        // given the logicalName exists, it was discovered at least
        // once and therefore if exist, it is exactly one and only one
        String logicalName = dev.getProperty("logicalName");
        if ( logicalName == null )
            return;

        Properties currDev = null;
        for (int i = 0; i < config.size(); i++)
        {
            currDev = (Properties)config.get(i);

            if ((currDev != null) &&
                              (logicalName.equals((String)currDev.getProperty("logicalName"))))
            {
                // Properties from dev are merged into the stored entry: keys are overwritten or
                // added, never removed.
                for (Enumeration e = dev.propertyNames(); e.hasMoreElements();)
                {
                    String v1 = (String)e.nextElement();
                    String v2 = dev.getProperty(v1);
                    currDev.setProperty(v1, v2);
                }
                return;
            }
        }
    }

    /**
     * Removes the configuration for the device.
     * The matching is done through the logicalName attribute which needs
     * to be set in dev
     *
     * @param dev The device properties.
     */
    private void removeIfExisted(
        Properties dev,
        List config)
    {
        // given the logicalName exists, it was discovered at least
        // once and therefore if exist, it is exactly one and only one
        String logicalName = dev.getProperty("logicalName");
        if ( logicalName == null )
            return;
        Properties currDev = null;
        for (int i = 0; i < config.size(); i++)
        {
            currDev = (Properties)config.get(i);

            if ((currDev != null) &&
                              (logicalName.equals((String)currDev.getProperty("logicalName"))))
            {

                // Only the first match is removed, since logicalName is expected to be unique.
                config.remove(i);
                return;
            }
        }
    }

    private void addIfNew(
                        Properties dev,
                        List config)
    {
        // choose a key to compare which is here the WWN
        String wwn = dev.getProperty("wwn");
        Properties currDev = null;

        for (int i = 0; i < config.size(); i++)
        {
            currDev = (Properties)config.get(i);
            // With no wwn on dev the loop skips every entry and dev is always appended.
            if ( currDev == null || wwn == null )
                continue;
            String wwnDev = currDev.getProperty("wwn");
            if (wwnDev != null &&
                              (wwn.equals(wwnDev)))
            {
                return;
            }
        }
        config.add(dev);
    }

    /**
     * Initializes the default state of this config.
     */
    private void init() {
        //Set Defaults
        prop.setProperty("active", "Y");
        // Defaults are written only for a new or empty file; an existing file supplies these keys
        // itself.
        prop.setProperty("customer", "");
        prop.setProperty("site_address", "");
        prop.setProperty("site_city", "");
        prop.setProperty("site_contact", "");
        prop.setProperty("site_country", "");
        prop.setProperty("site_email", "");
        prop.setProperty("site_name", "");
        prop.setProperty("site_state", "");
        prop.setProperty("site_zip", "");
        prop.setProperty("ticker", "");
        prop.setProperty("version",
                         StoradeEnvironment.getVersion());
    }

    /**
     * Builds the system's configuration from a discovery file.
     *
     * @param fileCfg The discovery file.
     *
     */
    private void buildConfig(BufferedReader fileCfg)
        throws IOException
    {
        List currentList = null;
        // Lines before the first section header go into the top-level properties.
        Properties currentProps = this.prop; // default
        String line;
        List initConfig = null;

        while ( (line = fileCfg.readLine()) != null)
        {
            // ignore empty lines
            if (line.length() == 0)
            {
                continue;
            }
            if (line.charAt(0) == '\n')
            {
                continue;
            }

            if (line.charAt(0) == '[')
            {
                // When a section ends, its properties go into both the full list and the matching
                // initial list, so both start out sharing the same Properties objects.
                if (currentProps != null)
                {
                    // check what list we modified and load
                    //  properties into it
                    if (currentList != null)
                    {
                        currentList.add(currentProps);
                    }
                    if (initConfig != null)
                    {
                        initConfig.add(currentProps);
                    }
                }
                // start new property
                currentProps = new Properties();
                // determine which list we are modifying
                if (line.startsWith("[host"))
                {
                    currentList = hostCfg;
                    initConfig = initHostCfg;
                }
                else if (line.startsWith("[device"))
                {
                    currentList = deviceCfg;
                    initConfig = initDeviceCfg;
                }
                else
                {
                    currentList = null;
                    // Lines under an unknown section header are dropped until the next known
                    // header.
                    currentProps = null;
                    initConfig = null;
                }
                continue;
            }
            // A line needs "=" after its first character; a line starting with "=" or without one
            // is ignored.
            if ((currentProps != null)&&(line.indexOf("=")>0))
            {
                ConfigProperty cp = new ConfigProperty(line);
                String key = cp.getName();
                String value = cp.getValue();
                if (key != null)
                {
                    if (value == null)
                    {
                        value = "";
                    }
                    currentProps.setProperty(key, value);
                }
            }
        }
        // add the last contol block
        if (currentList != null)
        {
            currentList.add(currentProps);
        }
        if (initConfig != null)
        {
            initConfig.add(currentProps);
        }
    }

    /**
     * The stream is closed even if a write throws.
     */
    private synchronized void store(File file) throws IOException {
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            Writer wrt = new OutputStreamWriter(fos, "UTF8");
            PrintWriter ps = new PrintWriter(wrt);
            store(ps);
            if (ps.checkError())
                throw new IOException("Error writing " + file);
            wrt.flush();
            wrt.close();
        } finally {
            fos.close();
        }
    }

    private synchronized void store(
                        PrintWriter ps)
    {

        // toplevel parameters
        list(prop, ps);
        ps.println();

        Properties d = null;

        for (int i = 0; i < hostCfg.size(); i++)
        {
            ps.println();
            // Section numbers are regenerated from list position, so numbering in the loaded file
            // is not kept.
            ps.println("[host" + (i+1) + "]");
            d = (Properties)hostCfg.get(i);
            list (d, ps);
        }

        for (int i = 0; i < deviceCfg.size(); i++)
        {
            ps.println();
            ps.println("[device" + (i+1) + "]");
            d = (Properties)deviceCfg.get(i);
            list (d, ps);
        }
    }

    public synchronized String toString()
    {
        StringWriter sw = new StringWriter();
        store(new PrintWriter(sw));
        return sw.toString();
    }

    private synchronized void list(
                        Properties prop,
                        PrintWriter ps)
    {
        // Print the properties sorted by key
        Map map = new TreeMap(prop);
        for(Iterator iter = map.entrySet().iterator();iter.hasNext();)
        {
            Map.Entry entry = (Map.Entry)iter.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            ps.println(key + "=" + value);
        }
    }

    public Properties getTopLevelProperties() {
        // The live object is returned; changes to it skip the lock.
        return prop;
    }

    public synchronized void updateTopLevelProperties(Properties newProps) {
        for (Enumeration e = newProps.propertyNames();e.hasMoreElements();) {
            String key = (String)e.nextElement();
            String value = newProps.getProperty(key);
            prop.setProperty(key,value);
        }
    }

    public void setTopLevelProperties(Properties prop) {
        this.prop = prop;
    }

    public Collection getConfigProperties() {
        return deviceCfg;
    }

    public Collection getInitConfigProperties() {
        return initDeviceCfg;
    }

    /**
     * The platform default encoding is used here, unlike the UTF-8 file constructor, and new
     * sections are appended to the lists already loaded.
     */
    public void load(InputStream is) throws IOException {
        InputStreamReader isr = new InputStreamReader(is);
        buildConfig(new BufferedReader(isr));
    }

    public synchronized void store(OutputStream os) throws IOException {
        // The platform default encoding is used here, unlike store(File), which writes UTF-8.
        PrintWriter pw = new PrintWriter(os);
        store(pw);
        pw.flush();
    }

    public void list(PrintWriter writer) {
        store(writer);
    }

    public static synchronized DeviceConfig getSystemConfig() {
        return system;
    }

    public synchronized void setAsSystemConfig() {
        // This locks the instance while getSystemConfig locks the class, so the two do not exclude
        // each other.
        system = this;
    }

    /**
     * Standalone test of a configfile.
     */
    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("Usage DeviceConfig < file>");
            System.exit(-1);
        }
        DeviceConfig cfg = new DeviceConfig(new File(args[0]));
        System.out.println(cfg.toString());
        System.exit(0);
    }

    /**
     * The top level configuration, global to the system
     * Such things as customer name.
     */
    private Properties prop = new Properties();

    /**
     * The full list of host entries.
     */
    private List hostCfg = new Vector();

    /**
     * The initial list of host entries.
     */
    private List initHostCfg = new Vector();

    /**
     * The full list of device entries.
     */
    private List deviceCfg = new Vector();

    /**
     * The initial list of device entries.
     */
    private List initDeviceCfg = new Vector();

    /**
     * The Configfile.
     */
    private File fileCfg;

    /**
     * The ssystems configuration.
     */
    private static DeviceConfig system;

    final private static String sccs_id =
        "@(#)DeviceConfig.java\t1.27 08/28/03 SMI";
}
