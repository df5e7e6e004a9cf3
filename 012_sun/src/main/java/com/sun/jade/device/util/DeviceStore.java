package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Properties;

public class DeviceStore implements BeanHandler {

    /**
     * This constructor creates an object that provides easy access
     * to the cached BEANS for a device.  It also stores and retrieves
     * times sequenced report data from non-persistant memory (var).
     * @param mf The MF for the device that is being managed.
     */
    public DeviceStore (MF mf) {
        this.mf = mf;
        Properties prop = null;
        try {
            prop = mf.getProperties();
        } catch (RemoteException e) {
        }
        String dir = StoradeEnvironment.getOutputDirName();
        if (dir == null)
            dir = "var";

        String type = null;
        if (prop != null)
            type = prop.getProperty("type");

        if (type == null)
            type = "generic";

        if ("disable".equals(DevInfo.getDeviceProperty(type, "REPORT_STORE")))
            enabled = false;

        // Initialize the absolute path of the dir.
        StringBuffer path =
            new StringBuffer(dir + File.separator + "device" + File.separator +
                             type);
        this.dir = new File(path.toString());
        this.dir.mkdirs();

        // Initialize the bean handler
        this.beanHandler = new BeanHandler[] {this};
    }

    /**
     * Get the File for a managed object that exists in or equivelent.
     * to the file that DeviceStore would use as a store
     * @param mf The MF for the device that is being managed.
     */
    public static File getDeviceStoreFile (MF mf) {
        Properties prop = null;
        String name = "null";
        try {
            prop = mf.getProperties();
            name = mf.getName();
        } catch (RemoteException e) {
        }
        String dir = StoradeEnvironment.getOutputDirName();
        if (dir == null)
            dir = "var";

        String type = null;
        if (prop != null)
            type = prop.getProperty("type");

        if (type == null)
            type = "generic";

        // Create the absolute path of the file.
        StringBuffer path =
            new StringBuffer(dir + File.separator + "device" + File.separator +
                             type + File.separator + name);
        return new File(path.toString());
    }

    /**
     * Create a DeviceStore for data that has been saved to a file.
     * @param deviceDir The directory for where the data is stored.
     * @param deviceName The name of the device in the deviceDir directory.
     */
    public DeviceStore (File deviceDir, String deviceName) {
        // Initialize the absolute path of the dir.
        this.dir = deviceDir;
        this.name = deviceName;

        // Initialize the bean handler
        this.beanHandler = new BeanHandler[] {this};
    }

    /**
     * Remove the cached array representation of the various reports.
     */
    public void flush() {
        list = null;
        array = null;
        parsed = null;
    }

    /**
     * Determine whether or not the data has been parse. This can
     * be used to determine whether there is data available.
     * @return <I> true </I> if the report has been parsed.
     */
    public boolean isParsed () {
        return array != null;
    }

    /**
     * Find an bean equivilent the one provided in the DeviceStore.
     * If the bean is found all of its subordinate objects will
     * be parsed.
     * To find out if a bean is required it is required for the
     * user only compare attributes that are provide in the parsed
     * bean.  Other attributes are optional and are not decided based
     * on them.
     * @param bean The bean to be located in the store.
     * @returns The bean that was found.
     */
    public CIMBean find (CIMBean bean){
        if (array == null) return null;
        // Match provided bean against all needed
        // objects in the master object list.
        // Search objects that match based on starting point.
        int start = this.lastIndex + 1;
        if (start >= array.length) start = 0;

        CIMBean t = this.search(bean, start, array.length);
        if (t != null) return t;
        return this.search(bean, 0, start);
    }

    private CIMBean search (CIMBean bean, int start, int length) {
        for (int i = start; i < length; i++ )
            if (array[i].equals(bean)) {
                this.lastIndex = i;
                this.parsed[i] = true;
                return array[i];
            }
        return null;
    }

    /**
     * Read the report from the persistant store and return it.
     * This method will return null if a report does not
     * exist.
     * @return The report that was retrived.
     */
    public String getReport () {
        try {
            if (mf != null) name = mf.getName();
        } catch (RemoteException e) {
        }

        if (name == null) return null;
        Report.info.log("Loading " + dir + "/" + name);
        File f = new File (dir, name);
        // Check it.
        if (!f.canRead()) return null;
        if (f.length() == 0) return null;

        String report = null;
        FileReader fr = null;
        try {
            int len = (int)f.length();
            char[] buf = new char[len];
            fr = new FileReader(f);
            StringBuffer sb = new StringBuffer();
            int n;
            while ((n = fr.read(buf, 0, len)) > 0)
                sb.append(buf, 0, n);
            report = sb.toString();
        } catch (IOException e) {
            String err = "Failed to read report for " + name;
            Report.warning.log(err);

        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    Report.error.log(e, "Unable to close file.");
                }
            }
            return report;
        }
    }

    /**
     * Read the report from the persistant store and parse it.
     * @parser The ReportParser used to parse the contents of a file.
     */
    public void parseReport (ReportParser parser) {
        if (!enabled) return;
        flush();
        try {
            if (mf != null) name = mf.getName();
        } catch (RemoteException e) {
        }

        if (name == null) return;
        File f = new File (dir, name);
        // Check it.
        if (!f.canRead()) return;
        if (f.length() == 0) return;

        InputStream is = null;
        try {
            is = new FileInputStream(f);
            parser.setReportStream(is);
            parser.parseReport(beanHandler);
        } catch (IOException e) {
            String err = "Failed to read report for " + name;
            Report.warning.log(err);

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Report.error.log(e, "Unable to close file.");
                }
            }
        }
    }

    /**
     * Save a report to a persistant store.
     * @param report The report to save.
     */
    public void saveReport (String report) {
        if (!enabled) return;
        FileWriter fw = null;
        try {
            dir.mkdirs();
            if (name == null && mf != null) name = mf.getName();
            File f = new File(dir, name);
            fw = new FileWriter(f);
            fw.write(report, 0, report.length());
        } catch (Exception e) {
            String err = "Failed to write report for " + name;
            Report.warning.log(err);
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    Report.error.log(e, "Unable to close file.");
                }
            }

        }
    }

    /**
     * Start processing methods for BeanHandler methods.
     * @see BeanHandler#start
     */
    public void start() {
        list = new LinkedList();
    }

    /**
     * Handle processing methods for BeanHandler methods.
     * @see BeanHandler#handleBean
     */
    public void handleBean(CIMBean parent, CIMBean bean, CIMBean comp) {
        if (bean != null)
            list.add(bean);
    }

    /**
     * Start processing methods for BeanHandler methods.
     * @see BeanHandler#endBean
     */
    public void endBean(CIMBean bean) {
        return;
    }

    /**
     * Handle processing methods for BeanHandler methods.
     * @see BeanHandler#end
     */
    public void end() {
        array = new CIMBean[list.size()];
        parsed = new boolean[list.size()];
        list.toArray(array);
        list = null;
        lastIndex = array.length;
    }

    /**
     * Get a list of all beans that were never claimed.  This is
     * decided based on whether or not the find method was ever successful
     * in call the object.
     * @return The collection of unclaimed beans.
     */
    public Collection getUnusedBeans() {
        LinkedList ret = new LinkedList();
        if ((parsed == null) || (parsed.length != array.length)) return ret;

        for (int i = 0; i < parsed.length; i++) {
            if (!parsed[i])
                ret.add(array[i]);
        }
        return ret;
    }


    private boolean enabled = true;
    private int lastIndex;

    private CIMBean array[];
    private boolean parsed[];
    private LinkedList list;
    private BeanHandler[] beanHandler;
    private File dir;
    private String name;
    private MF mf;

    static public final String sccs_id = "@(#)DeviceStore.java\t1.13 06/19/03 SMI";
}
