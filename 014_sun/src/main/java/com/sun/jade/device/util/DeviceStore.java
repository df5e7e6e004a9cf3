/*
 * Stores a device's report text as a file under the output directory (or "var") in
 * device/<type>/<name>, and also acts as a BeanHandler that collects the beans of a parsed report.
 * Writes go first to a ".tmp" or ".update" sibling file, and a separate call renames that file
 * over the report file. During a parse, start() makes the beans collected by the previous parse's
 * end() searchable, so find() matches new beans against the prior report and marks each hit.
 * getUnusedBeans() then returns the prior beans that nothing matched.
 */
package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Properties;

public class DeviceStore implements BeanHandler {
	/**
	 * Position of the last match in array; find resumes its scan just after it.
	 */
	private int lastIndex;
	/**
	 * Set by end() to the array length, so that once start() promotes it, the first find wraps to
	 * index 0.
	 */
	private int newlastIndex;

	private CIMBean[] array;
	private CIMBean[] newarray;
	/**
	 * Parallel to array; an entry becomes true once find has matched that bean.
	 */
	private boolean[] parsed;
	private boolean[] newparsed;
	private LinkedList list;
	private LinkedList newlist;

	private BeanHandler[] beanHandler;

	private File dir;
	private String name;

	private MF mf;

	/**
	 * Constructs a DeviceStore object for use with a device mediation adapter.
	 * 
	 * @param mf The mediation adapter that uses this object.
	 */
	public DeviceStore(MF mf) {

		// Name and properties come over RMI; on RemoteException the properties stay null, the name
		// falls back as in getName, and the defaults below apply.
		this.mf = mf;

		Properties props = null;
		try {
			props = mf.getProperties();
			name = mf.getName();
		}
		catch (RemoteException ex) {}
		getName();

		String baseDir = StoradeEnvironment.getOutputDirName();
		if (baseDir == null)
			baseDir = "var";

		String instance = null;
		if (props != null) {
			instance = props.getProperty("type");
		}
		if (instance == null) {
			instance = "unknown";
		}
		
		// Field initializers run before this constructor body, so the false set here is not
		// overwritten by the declaration's true.
		String cacheStatus = DevInfo.getDeviceProperty(instance, "REPORT_STORE");
		if ("disable".equals(cacheStatus)) {
			enabled = false;
		}

		// Example: with no output directory and no "type" property, the directory is
		// var/device/unknown.
		String path = baseDir + File.separator
									+ "device" + File.separator 
									+ instance;
		dir = new File(path);
		dir.mkdirs();

		// The store is its own sole handler.
		beanHandler = new BeanHandler[] {this};
	}

	/**
	 * Constructs the name of the file for storing report data for a device
	 * mediation adapter.
	 * 
	 * @param mf The mediation adapter that uses this object.
	 */
	public static File getDeviceStoreFile(MF mf) {
		Properties props = null;
		String name = "null";

		try {
			props = mf.getProperties();
			name = mf.getName();
		}
		catch (RemoteException ex) {}

		// If getProperties throws before the name is read, name keeps the literal "null" and this
		// fallback is skipped.
		if (name == null) {
			name = mf.getClass().getName() + '@' +
				Integer.toHexString(mf.hashCode());
		}

		String baseDir = StoradeEnvironment.getOutputDirName();
		if (baseDir == null)
			baseDir = "var";

		String instance = null;
		if (props != null) {
			instance = props.getProperty("type");
		}
		if (instance == null) {
			instance = "unknown";
		}

		// Same directory as the constructor builds, plus the report file name.
		String path = baseDir + File.separator
									+ "device" + File.separator 
									+ instance + File.separator
									+ name ;
		return new File(path);
	}

	/*
	 * Constructs a DeviceStore object for a given directory and report name.
	 */
	public DeviceStore(File deviceDir, String name) {
		dir = deviceDir;
		this.name = name;
		beanHandler = new BeanHandler[] {this};
	}

	/**
	 * Drops both the current and the pending bean sets; isParsed is false and find returns null
	 * until start() next promotes a non-null pending array.
	 */
	public synchronized void flush() {
			list = null;
			newlist = null;

			array = null;
			newarray = null;

			parsed = null;
			newparsed = null;
	}

	public boolean isParsed() {
			return (array != null);
	}

	public synchronized CIMBean find(CIMBean bean) {
			if (array == null)
					return null;
			// Round-robin scan: with 5 beans and lastIndex 3, the search covers 4..4 and then
			// 0..3, so beans matched in report order are found on the first probe.
			int index = lastIndex + 1;
			if (index >= array.length)
					index = 0;
			CIMBean ret = search(bean, index,  array.length);
			if (ret != null)
					return ret;
			return search(bean, 0,  index);
	}

	private synchronized CIMBean search(CIMBean bean, int low, int high) {
			for (int i = low; i < high; i++) {
					if (array[i].equals(bean)) {
							lastIndex = i;
							// Marks the bean as used so that getUnusedBeans leaves it out.
							parsed[i] = true;
							return array[i];
					}
			}
			return null;
	}

	public synchronized String getReport() {
		try {
				// The name is refreshed from the adapter on each call; a RemoteException keeps the
				// cached name.
				if (mf != null) name = mf.getName();
		}
		catch (RemoteException ex) {}
		if (name == null) {
			return null;
		}
			Report.info.log("Loading " + dir + "/" + name);
			File file = new File(dir, name);

			if (file.canRead()) {
					// An empty file reads as null, just like a missing or unreadable one.
					if (file.length() == 0) {
						return null;
					}
					int len = (int )file.length();
					FileReader in = null;
					String ret = null;
			  	try {
						// The file's byte length bounds the number of chars; the loop appends
						// chunks until read returns -1.
						char[] buf = new char[len];
						in = new FileReader(file);
						StringBuffer sb = new StringBuffer();
						int n;
						while ((n = in.read(buf, 0, len)) > 0)
							sb.append(buf, 0, n);
						ret = sb.toString();
					}
					catch (java.io.IOException ex) {
						Report.warning.log("Failed to read report for " + name);
					}
					finally {
						if (in != null)
							try {
								in.close();
							} catch (IOException e) {
								Report.error.log(e, "Unable to close file.");
							}	
						// When the read failed, ret is still null, so null is returned after the
						// warning.
						return ret;
					}
			} else {
					return null;
			}
	}

	public synchronized void setNewReport(String report) {
		// Staged to name.tmp; saveNewReport must follow to replace the report file.
		doSave(name + LAST_EXT, report);
	}

	public synchronized void saveNewReport() {
		File file = new File(dir, name);
		File tmp = new File(dir, name + LAST_EXT);
		// The report file is replaced only if the rename succeeds; otherwise the staged file
		// remains.
		tmp.renameTo(file);
	}

	public synchronized void setUpdatedReport(String report) {
		doSave(name + UPDATE_EXT, report);
	}

	public synchronized void saveUpdatedReport() {
		File file = new File(dir, name);
		File tmp = new File(dir, name + UPDATE_EXT);
		tmp.renameTo(file);
	}

	/**
	 * Writes and promotes in one synchronized call.
	 */
	public synchronized void saveReport(String report) {
		setNewReport(report);
		saveNewReport();
	}

	/**
	 * The parameter name is the target file name and shadows the field, which is used only in the
	 * warning.
	 */
	private synchronized void doSave(String name, String report) {

			FileWriter out = null;
			boolean saved = false;
			try {
					dir.mkdirs();
					File file = new File(dir, name);

					out = new FileWriter(file);
			  	out.write(report, 0, report.length());
					out.flush();
					saved = true;
				} catch (Exception ex) {
					Report.warning.log("Failed to write report for " + this.name);
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							Report.error.log(e, "Unable to close file.");
						}
					}
					if (!saved) {
						// A failed write removes the partial file, so a later rename cannot
						// promote it.
						new File(dir, name).delete();
					}
				}
	}

	/**
	 * Called by the parser at document start: promotes the previous parse's beans and opens a
	 * fresh collection list.
	 */
	public void start() {
			list = newlist;
			array = newarray;
			parsed = newparsed;
			lastIndex = newlastIndex;
			newlist = new LinkedList();
	}

	public void handleBean(CIMBean parent, CIMBean current, CIMBean sibling) {
			// Elements that produced no bean are skipped.
			if (current != null)
					newlist.add(current);
	}

	public void endBean(CIMBean bean) {
	}

	/**
	 * Freezes the collected beans into arrays with every parsed flag false; they become searchable
	 * only at the next start().
	 */
	public void end() {
			newarray = new CIMBean[newlist.size()];
			newparsed = new boolean[newlist.size()];
			newlist.toArray(newarray);
			newlist = null;
			newlastIndex = newarray.length;
	}

	public synchronized Collection getUnusedBeans() {

			LinkedList ret = new LinkedList();

			// Returns an empty list until data has been promoted.
			if (parsed == null || parsed.length != array.length)
					return ret;

			for (int i = 0; i < parsed.length; i++) {
					if (! parsed[i]) {
						ret.add(array[i]);
					}
			}
			return ret;
	}

	/**
	 * Fills the name once: the adapter's name if the RMI call works, otherwise the class name, '@'
	 * and the hex hash code.
	 */
	private String getName() {
			if (name == null) {
					try {
							name = mf.getName();
					}
					catch (RemoteException ex) {}
			}

			if (name == null) {
					name = mf.getClass().getName() + '@' +
								Integer.toHexString(mf.hashCode());
			}

			return name;
	}


	private boolean enabled = true;
	private static final String LAST_EXT = ".tmp";
	private static final String UPDATE_EXT = ".update";

	public static final String sccs_id = "@(#)DeviceStore.java\t1.18 01/16/04 SMI";
}
