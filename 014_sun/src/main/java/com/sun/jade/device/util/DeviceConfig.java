/*
 * Loads a device configuration from a sectioned text file, keeps it in memory, and writes it back.
 * The file holds top-level key=value lines, then "[host…]" and "[device…]" sections, each parsed
 * into its own Properties. The constructor parses the file through buildConfig into the top-level
 * properties and the host and device lists. The public add, remove and update methods then change
 * the device list, and store() writes everything back through a temporary file. One instance can
 * be published as the shared system configuration through a static field.
 */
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

public class DeviceConfig extends Config {

        /**
         * Top-level keys that appear before any section header. init() fills them with defaults
         * when the file is missing or empty.
         */
        private Properties prop = new Properties();

        /**
         * Filled only by buildConfig and written back by store. No method here adds to or removes
         * from it.
         */
        private List hostCfg = new Vector();
        private List initHostCfg = new Vector();

        private List deviceCfg = new Vector();
        /**
         * Receives the same Properties objects as deviceCfg while parsing. Later adds and removes
         * change only deviceCfg, but in-place updates from updateDevice show here too because the
         * objects are shared.
         */
        private List initDeviceCfg = new Vector();

        /**
         * Target of store(). It is null only if a null File was passed, which the constructor
         * would not survive.
         */
        private File fileCfg;

        /**
         * Shared instance. It stays null until some instance calls setAsSystemConfig.
         */
        private static DeviceConfig system; 

        /**
         * construct the discovery configuration based on the file
         * <code>file</code>.<p>
         */
        public DeviceConfig(File file) {

                // Set before parsing so that store() writes back to the same path even when
                // loading failed.
                this.fileCfg = file;

                /* if the config file exists but empty, assign
                   it default configuration
                 */
                if (file.exists()) {
                        if (file.length() == 0L) {
                                init();
                                return;
                        }
                }

                BufferedReader reader = null;
                try {
                        reader = new BufferedReader(new InputStreamReader(
                            new FileInputStream(file), "UTF8"));
                        buildConfig(reader);

                } catch (FileNotFoundException e) {
                        // A missing file makes FileInputStream throw FileNotFoundException, so a
                        // new file gets the same defaults as an empty one.
                        Report.debug.log("New config file.");
                        init();
                } catch (IOException e) {
                        // Sections read before the failure stay loaded, and no defaults are
                        // applied.
                        Report.error.log(e, "Error parsing discovery file.");
                } finally {
                        if (reader != null) {
                                try {
                                        reader.close();
                                } catch (IOException e) {
                                        Report.debug.log("Failed to close " + fileCfg);
                                }
                        }
                }
        }

	public synchronized String getProperty(String key) {
		return prop.getProperty(key);
	}

	public synchronized void setProperty(String key, String value) {
		prop.setProperty(key, value);
	}

        /**
         * Iterates the working device list, which includes devices added after loading.
         */
        public Iterator getDevices() {
                return deviceCfg.iterator();
        }

        /**
         * add a <code>device</code> into <code>deviceCfg</code> list.<p>
         */
        public synchronized void addDevice(Properties device) {
                // Duplicates are detected only by the "wwn" property.
                addIfNew(device, deviceCfg);
        }

	/**
	 * add a <code>device</code> into <code>deviceCfg</code> list
         * unless an existing device matches it on all of the <code>keys</code>.
	 */
	public synchronized boolean addDevice(Properties device, String[] keys) {
		if (device == null) return false;

		// With no keys, every non-null existing device counts as a match. The device is then added
		// only when the list has no non-null entries.
		if (keys == null) keys = new String[0];

		for (int i = 0; i < deviceCfg.size(); i++) {
			Properties prop = (Properties)deviceCfg.get(i);
			if (prop == null) continue;

			/*
			 * for each existing device,
			 * some key differs -> keep looking
			 * all keys equal   -> KO
			 */
			boolean differs = false;
			for (int j = 0; j < keys.length; j++) {
				String key = keys[j];

				String value1 = prop.getProperty(key);
				String value2 = device.getProperty(key);

				// A key missing from both devices counts as equal. For example, with keys {"wwn"},
				// an existing device without a wwn blocks a new device that also has none.
				if (value1 == null && value2 == null)
					continue;
				if (value1 == null || value2 == null) {
					differs = true;
					break;
				}
				if (value1.equals(value2) == false) {
					differs = true;
					break;
				}
			}

			// Every key matched this existing device, so the new one is rejected.
			if (differs == false)
				return false;
		}

		// Appended at the end, so the next store() writes it with the highest device section
		// number.
		deviceCfg.add(device);

		return true;
	}

	/**
	 * find the first matching device of
	 * <code>key=value</code> in the configuration.<p>
	 */
	public Properties findDevice(String key, String value) {
		for (int i = 0; i < deviceCfg.size(); i++) {
			Properties prop = (Properties)deviceCfg.get(i);
			if (prop == null)
				continue;

			String v = prop.getProperty(key);

			// The caller must pass a non-null value, since it is the receiver of equals. Devices
			// lacking the key give a null v and never match.
			if (value.equals(v))
				return prop;
		}

		return null;
	}

        /**
         * remove matching devices of <code>key=value</code> 
         * from the configuration.<p>
         */
        public synchronized void removeDevice(String key, String value) {

		// The first match is removed directly; the loop below then removes at most one more
		// match of key=value.
		Properties device = findDevice(key, value);
		if (device != null) deviceCfg.remove(device);

		loop:
                for (int i = 0; i < deviceCfg.size(); i++) {
			
			Properties prop = (Properties)deviceCfg.get(i);
			if (prop == null)
				continue;

			String v = prop.getProperty(key);

                        if (value.equals(v) == true) {
                                // The loop breaks right after removing by index, so the index
                                // shift caused by the removal never matters.
                                deviceCfg.remove(i);
                                break loop;
                        }
                }
        }

        /**
         * remove <code>dev</code> from <code>deviceCfg</code> list.
         */
        public synchronized void removeDevice(Properties dev) {
                // Matching is by "logicalName" only, and only the first match is removed.
                removeIfExisted(dev, deviceCfg);
        }

        /**
         * update existing <code>dev</code>.<p>
         */
        public synchronized void updateDevice(Properties dev) {
                updateIfExisted(dev, deviceCfg);
        }

        /**
         * Storing the content of the configuration into the
         * configuration file.
         */
	public synchronized void store() {

		Report.debug.log("Store config " + fileCfg);

                if (fileCfg != null) {
                        // Writing goes to a sibling file named with a trailing "~" first, so a
                        // failed write never truncates the real file.
                        File ftmp = new File(fileCfg + "~");

			try {
				// A failed write returns before the rename, leaving the existing file untouched.
				store(ftmp);
			} catch (IOException e) {
				Report.error.log(e, "Failed to store "+fileCfg);
				return;
			}

                        // Runs only after a successful write; on some platforms renameTo fails
                        // when the target exists.
                        if (ftmp.renameTo(fileCfg) == false)
                                Report.error.log("Failed to store "+fileCfg);
                }
        }

	/**
	 * if the <code>List</code> has an element which has the same
	 * <code>logicalName</code> as <code>prop</code> has,
	 * update the element.
	 */
	private void updateIfExisted(Properties prop, List list) {

		// A device without a logicalName can never be matched, so nothing changes.
		String logicalName = prop.getProperty("logicalName");

		if (logicalName == null)
			return;

		for (int i = 0; i < list.size(); i++) {
			Properties item = (Properties)list.get(i);

			if (item == null)
				continue;

			String ln = item.getProperty("logicalName");

			if (logicalName.equals(ln)) {

                                /* update properties */
				Enumeration keys = prop.propertyNames();
				// Merges rather than replaces: keys in prop overwrite the stored values, and keys
				// present only in the stored item are kept.
				while (keys.hasMoreElements()) {
					String key = (String)keys.nextElement();
					item.setProperty(key, prop.getProperty(key));
				}

				break;
			}
		}
	}

	/**
	 * if the <code>List</code> has an element which has the same
	 * <code>logicalName</code> as <code>prop</code> has,
	 * remove the element.
	 */
	private void removeIfExisted(Properties prop, List list) {

		String logicalName = prop.getProperty("logicalName");

		if (logicalName == null)
			return;

		for (int i = 0; i < list.size(); i++) {
			Properties item = (Properties)list.get(i);
			if (item == null)
				continue;

			String ln = item.getProperty("logicalName");

			if (logicalName.equals(ln)) {
				list.remove(i);
				break;
			}
		}
	}

        /**
         * add a <code>prop</code> into the <code>list</code>
         * if no element with the same <code>wwn</code> exists yet.
         */
        private void addIfNew(Properties prop, List list) {

		String wwn = prop.getProperty("wwn");

                for (int i = 0; i < list.size(); i++) {
                        Properties item = (Properties)list.get(i);
			if (item == null)
				continue;

			// When the new entry has no wwn, every item is skipped and it is always appended. For
			// example, two devices without a wwn are both kept.
			if (wwn == null)
				continue;

                        String str = item.getProperty("wwn");

                        if ((str != null) && wwn.equals(str)) {
				return;
                        }
                }

		list.add(prop);
        }

        /**
         * initialization: default the top-level properties
         */    
        private void init() {

		// Only the top-level properties get defaults. The host and device lists stay empty.
		prop.setProperty("active", "Y");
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

		prop.setProperty("version", StoradeEnvironment.getVersion());
        }

	/**
	 * Construct a config instance from a <code>reader</code>.
	 */
	private void buildConfig(BufferedReader reader) throws IOException {

		// Lines before the first section header go straight into the top-level properties. These
		// are never added to a list, because list starts as null.
		Properties current = prop;
		List list = null;
		List initList = null;

		String line;

		while ((line = reader.readLine()) != null) {

			if (line.length() == 0)
				continue;

			char c = line.charAt(0);
			if (c == '\n') { /* skip the empty line */
				continue;
			} 

			if (c == '[') {
				/* store current */
				if (current != null) {
					// A new header commits the section just finished to both its working list and
					// its initial list.
					if (list != null) list.add(current);
					if (initList != null) initList.add(current);
				}

				/* create a new instance
				 * and update 'list'
				 */
				current = new Properties();

				// Only the prefix is checked, so "[host3]" and "[hostA]" both start a host
				// section. The written numbers are ignored on reading.
				if (line.startsWith("[host")) {
					list = hostCfg;
					initList = initHostCfg;

				} else if (line.startsWith("[device")) {
					list = deviceCfg;
					initList = initDeviceCfg;

				} else {
					// Setting current to null makes the loop skip every line of an unrecognised
					// section until the next known header.
					list = null;
					current = null;
					initList = null;
				}

				continue;
			}

			if (current == null) {
				continue;
			}

			/*
			 * containing '='
			 */
			if (line.indexOf("=") > 0) {
				ConfigProperty cprop = new ConfigProperty(line);
				String name = cprop.getName();
				String value = cprop.getValue();

				if (name != null) {
					// A null value is stored as an empty string, because Properties rejects null
					// values.
					if (value == null) value = "";
					current.setProperty(name, value);
				}
			}
		}

		// The last section has no following header, so it is committed here after end of input. If
		// the input had no header at all, list is null and nothing is added.
		if (list != null) {
			list.add(current);
		}

		if (initList != null) {
			initList.add(current);
		}
	}

	/**
	 * Storing the content of the configuration into the
	 * configuration <code>file</code>.
	 */
	private synchronized void store(File file)
	throws IOException {

		if (file.exists() == false)
			file.createNewFile();

		FileOutputStream fos = new FileOutputStream(file);
		try {
			Writer out = new OutputStreamWriter(fos, "UTF8");

			PrintWriter wtr = new PrintWriter(out);
			store(wtr);
			// PrintWriter does not throw on write errors. checkError surfaces them as an
			// IOException, so store() skips the rename of a partial temporary file.
			if (wtr.checkError())
				throw new IOException("Error writing " + file);

			out.flush();
			out.close();
		} finally {
			fos.close();
		}
	}

	/**
	 * Storing the content of the configuration to <code>wtr</code>.
	 */
	private synchronized void store(PrintWriter wtr) {

		// The layout is the top-level keys, a blank line, each host section, then each device
		// section.
		list(prop, wtr);
		wtr.println();

		for (int i = 0; i < hostCfg.size(); i++) {
			wtr.println();
			// Sections are numbered from 1 by list position. After a removal the numbers close up,
			// for example "[device3]" becomes "[device2]".
			wtr.println("[host" + (i+1) + "]");
			list((Properties)hostCfg.get(i), wtr);
		}

		for (int i = 0; i < deviceCfg.size(); i++) {
			wtr.println();
			wtr.println("[device" + (i+1) + "]");
			list((Properties)deviceCfg.get(i), wtr);
		}
	}

	/**
	 * Returns the content of the configuration.
	 */
	public synchronized String toString() {

		// Gives the same text that store() writes to the file.
		StringWriter out = new StringWriter();

		store(new PrintWriter(out));

		return (out.toString());
	} 

	/*
	 * prettyprinting this prop
	 */
	private synchronized void list(Properties prop, PrintWriter out) {

		// Copying into a TreeMap sorts the keys, so output order is stable. For example, "active"
		// is written before "customer".
		for (Iterator itr = new TreeMap(prop).entrySet().iterator(); itr.hasNext();) {
			Map.Entry entry = (Map.Entry) itr.next();
			Object key = entry.getKey();
                        Object value = entry.getValue();

			out.println(key + "=" + value);
		}
	}

	/**
	 * Returns the live object, so changes made by the caller are written by the next store().
	 */
	public Properties getTopLevelProperties() {
		return prop;
	}
		
	public synchronized void updateTopLevelProperties(Properties old) {
		// Copies every key of the argument over the current values. Keys absent from the argument
		// keep their current values.
		Enumeration keys = old.propertyNames();
		while (keys.hasMoreElements()) {
		    String key = (String) keys.nextElement();
		    String value = old.getProperty(key);
		    prop.setProperty(key,value);
		}
		
	}

	public void setTopLevelProperties(Properties prop) {
		// Replaces the reference itself. Later reads and stores use the passed object.
		this.prop = prop;
	}
		
        public Collection getConfigProperties() {
		return deviceCfg;
	}

        /**
         * Holds only device sections read by buildConfig, not devices added later.
         */
        public Collection getInitConfigProperties() {
		return initDeviceCfg;
	}

	public void load(InputStream in)
	throws IOException {
		// Uses the platform default charset, not UTF-8 as the constructor does. Parsed sections
		// are appended to the lists already loaded.
		InputStreamReader reader = new InputStreamReader(in);
		buildConfig(new BufferedReader(reader));
	}

	public synchronized void store(OutputStream out)
	throws IOException {
		// Flushed but not closed, so the caller keeps ownership of the stream.
		PrintWriter wtr = new PrintWriter(out);
		store(wtr);
		wtr.flush();
	}

	public void list(PrintWriter wtr) {
		store(wtr);
	}

	public static synchronized DeviceConfig getSystemConfig() {
		return system;
	}

	public synchronized void setAsSystemConfig() {
		system = this;
	}

        /**
         * Parses the file named by the single argument and prints its serialized form. It exits
         * with -1 when the argument count is not one.
         */
        public static void main(String[] args) {

                if (args.length != 1) {
                        System.err.println("Usage DeviceConfig < file>");
                        System.exit(-1);
                }

                // A path that does not exist still prints the default top-level properties.
                DeviceConfig cfg = new DeviceConfig(new File(args[0]));

                System.out.println(cfg.toString());

                System.exit(0); 
        }

	private static final String sccs_id = "@(#)DeviceConfig.java	1.30 03/23/04 SMI";
}
