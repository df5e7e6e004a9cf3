/*
 * Builds an XML inventory report from a CIM object manager by connecting lazily, listing the
 * instances of one CIM class (optionally narrowed by a Name key), and turning each into a
 * DeviceClass node. Each system node then gets its devices, found through CIM_SystemDevice, and
 * each device gets its associated elements through five further associations. setNameSpace and
 * setSystem must be called before toXML, because the first toXML call opens the connection with
 * the host, namespace and credentials held in the fields. Any exception during the walk yields a
 * FAILURE report rather than propagating, and close should follow only once a connection exists.
 */
package com.sun.netstorage.mgmt.esm.logic.device.array.smis;

import com.sun.jade.cim.bean.CIM_UnitaryComputerSystem;
import com.sun.jade.device.util.DeviceClass;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class Report {

    private CIMClient cc;
    private CIMNameSpace cns;
    private CIM_UnitaryComputerSystem ucs;

    /**
     * Without credentials the report connects as "guest" with an empty password.
     */
    public Report(String hostName) {
        this.hostName = hostName;
        user = "guest";
        pass = "";
    }

    public Report(String hostName, String user, String pass)
        throws CIMException {

        this.hostName = hostName;
        this.user = user;
        this.pass = pass;
    }

    public void setNameSpace(String cimNameSpace) {
        this.cimNameSpace = cimNameSpace;
    }

    private void printNameSpace() {
    }

    /**
     * The RMI transport is tried first, and any exception while creating that client falls back to
     * the XML transport with the same namespace and credentials.
     */
    private void connect() throws CIMException {
        printNameSpace();
        cns = new CIMNameSpace(hostName, cimNameSpace);
        UserPrincipal up = new UserPrincipal(user);
        PasswordCredential pc = new PasswordCredential(pass);
        try {
            // try RMI
            cc = new CIMClient(cns, up, pc, "cim-rmi");
        } catch (Exception e) {
            // ok try XML
            cc = new CIMClient(cns, up, pc, "cim-xml");
        }
    }

    public void close() throws CIMException {
        cc.close();
    }

    public CIM_UnitaryComputerSystem getUCSystem() {
        return (ucs);
    }

    /**
     * The first call connects if no client exists yet, so later calls reuse the same connection
     * until close is called.
     */
    public String toXML() {
        StringBuffer sb = new StringBuffer();

        // Create the DeviceClass top level report
        DeviceClass report = new DeviceClass("report");
        report.setProperty("ReturnCode", "OK");

        // Add the report info
        DeviceClass model = report.newSubInstance("model");
        model.setProperty("view", "system");

        try {
            //  Connect to the CIMSystem or CCName
            if (cc == null) {
                connect();
            }

            // Listing is by class name, so with a null name every instance of ccname is reported,
            // and with a name only instances whose Name key matches.
            CIMObjectPath op = new CIMObjectPath(ccname);

            // Set the instance name if available
            if (name != null) {
                op.addKey("Name", new CIMValue(name));
            }

            // Each enumerated instance is written as a CIM_ComputerSystem node no matter which
            // class was searched, and its devices are attached beneath it.
            Enumeration e = cc.enumerateInstances(op, true, false, true,
                true, null);

            while (e.hasMoreElements()) {
                CIMInstance ci = (CIMInstance)e.nextElement();
                DeviceClass system = getDeviceClass(ci, "CIM_ComputerSystem");
                model.addChild(system);
                addDevices(system, ci);
            }

        } catch (Exception e) {
            e.printStackTrace();
            report.setProperty("ReturnCode", "FAILURE");
            DeviceClass ex = report.newSubInstance("exception");
            ex.setProperty("reason", e.toString());
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            ex.setAlias(sw.toString());
        }

        return (report.toXML(" "));
    }

    /**
     * The instance's key properties are copied into a fresh object path so the association query
     * names exactly this system.
     */
    void addDevices(DeviceClass pDC, CIMInstance ci) throws CIMException {

        Vector keys = ci.getKeyValuePairs();
        CIMObjectPath op = new CIMObjectPath(ci.getClassName());

        for (int i = 0; i < keys.size(); i++) {
            CIMProperty prop = (CIMProperty)keys.get(i);
            CIMValue v = prop.getValue();
            op.addKey(prop.getName(), v);
        }

        // Collect the devices of the system
        Enumeration e = cc.associatorNames(op, "CIM_SystemDevice", null,
            null, null);

        while (e.hasMoreElements()) {
            CIMObjectPath co = (CIMObjectPath)e.nextElement();
            // Sound devices and printers are left out of the report.
            if ("Solaris_SoundDevice".equals(co.getObjectName())) {
                continue;
            }
            if ("Solaris_Printer".equals(co.getObjectName())) {
                continue;
            }

            // Each device is fetched in full, mapped to the nearest class with a bean, and then
            // decorated with its realizing physical element, error counters, statistics, access
            // points and sensors, each added as a child of the device node.
            CIMInstance deviceInstance = cc.getInstance(co, false, true,
                true, null);
            DeviceClass dc = getDeviceClass(deviceInstance);
            pDC.addChild(dc);

            // add any associations
            addAssociation("CIM_Realizes", "PhysicalElement", dc,
                deviceInstance);
            addAssociation("CIM_ErrorCountersForDevice", "DeviceErrorCounts",
                dc, deviceInstance);
            addAssociation("CIM_DeviceStatistics",
                "DeviceStatisticalInformation", dc, deviceInstance);
            addAssociation("CIM_DeviceSAPImplementation",
                "ServiceAccessPoint", dc, deviceInstance);
            addAssociation("CIM_AssociatedSensor", "Sensor", dc,
                deviceInstance);
        }
    }

    /**
     * Unlike addDevices, this fetches the associated instances themselves rather than only their
     * paths, so their properties go straight into child nodes of pDC.
     */
    private void addAssociation(String assoc, String assocProp,
        DeviceClass pDC, CIMInstance ci)
        throws CIMException {

        Vector keys = ci.getKeyValuePairs();
        CIMObjectPath op = new CIMObjectPath(ci.getClassName());

        for (int i = 0; i < keys.size(); i++) {
            CIMProperty prop = (CIMProperty)keys.get(i);
            CIMValue v = prop.getValue();
            op.addKey(prop.getName(), v);
        }

        Enumeration e = cc.associators(op, assoc, null, null, null, false,
            true, null);

        while (e.hasMoreElements()) {
            CIMInstance deviceInstance = (CIMInstance)e.nextElement();
            DeviceClass dc = getDeviceClass(deviceInstance);
            pDC.addChild(dc);
        }
    }

    private DeviceClass getDeviceClass(CIMInstance deviceInstance) {
        return (getDeviceClass(deviceInstance,
            getKnownClassName(deviceInstance.getClassName())));
    }

    /**
     * Properties whose CIMValue or inner value is null are dropped, so a node holds only
     * properties that carry data.
     */
    private DeviceClass getDeviceClass(CIMInstance ci, String className) {
        DeviceClass dc = new DeviceClass(className);

        Vector props = ci.getProperties();

        for (int i = 0; i < props.size(); ++i) {
            CIMProperty prop = (CIMProperty)props.get(i);
            CIMValue cv = prop.getValue();
            if (cv == null) {
                continue;
            }
            Object pv = cv.getValue();
            if (pv == null) {
                continue;
            }
            if (cv.isArrayValue()) {
                dc.setProperty(prop.getName(), cv.toString());

            } else {
                switch (cv.getType().getType()) {
                    // For these two type codes the raw Java value is concatenated into a string
                    // instead of using CIMValue.toString.
                    case 8:
                    case 9:
                        dc.setProperty(prop.getName(), "" + pv);
                        break;

                    default:
                        dc.setProperty(prop.getName(), cv.toString());
                }
            }
        }

        return (dc);
    }

    /**
     * Walks up the CIM superclass chain until a class name has a matching bean class in
     * com.sun.jade.cim.bean; e.g. if X has no bean but its superclass Y does, the result is Y. If
     * the chain ends without a match or the class lookup fails, the name reached at that level is
     * returned.
     */
    private String getKnownClassName(String className) {
        try {
            Class.forName("com.sun.jade.cim.bean." + className);
        } catch (ClassNotFoundException ec) {
            try {
                CIMObjectPath op = new CIMObjectPath(className);
                CIMClass cclass = cc.getClass(op, false, true, true, null);
                String superClassName = cclass.getSuperClass();
                if (superClassName == null) {
                    return (className); // unknown
                }

                return (getKnownClassName(superClassName));

            } catch (CIMException e1) {
                return (className); // unknown
            }
        }

        return (className);
    }

    public static void usage() {

        System.out.println("Usage: GenReport [options] host");
        System.out.println("\t-u <user>      CIMOM user name");
        System.out.println("\t-p <passowd>   CIMOM password");
        System.out.println("\t-c <class>     CIM Classname");
        System.out.println("\t-s <name>      System name");
        System.out.println("\t-n <namespace> CIM Namespace");
    }

    public static void main(String args[]) {
        String user = "guest";
        String pass = "";
        String className = "CIM_ComputerSystem";
        String systemName = null;
        String cimNameSpace = "/root/cimv28";

        // At least the host argument is required.
        if (args.length < 1) {
            usage();
            System.exit(-1);
        }

        int argc;
        // Options are read in pairs, each consuming the next argument as its value; the first
        // argument not starting with "-", or a lone "-", ends option parsing and is taken as the
        // host.
        for (argc = 0; argc < args.length; argc++) {
            String arg = args[argc];

            // Find the first argument that is not an option;
            // i.e. does not begin with a '-' character.
            if ((!arg.startsWith("-")) || (arg.equals("-"))) {
                break;
            }

            if (arg.equals("-u")) {
                user = args[++argc];
            } else if (arg.equals("-p")) {
                pass = args[++argc];
            } else if (arg.equals("-c")) {
                className = args[++argc];
            } else if (arg.equals("-s")) {
                systemName = args[++argc];
            } else if (arg.equals("-n")) {
                cimNameSpace = args[++argc];
            } else {
                usage();
                System.exit(-1);
            }
        }

        String host = args[argc];

        try {
            Report rpt = new Report(host, user, pass);
            try {
                rpt.setNameSpace(cimNameSpace);
                rpt.setSystem(className, systemName);
                System.out.println(rpt.toXML());
            } finally {
                // The connection is opened lazily inside toXML, so it is closed only if one was
                // made.
                if (rpt.cc != null) {
                    rpt.close();
                }
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }
    }

    /**
     * ccname selects the CIM class to enumerate and name, when non-null, restricts the listing to
     * the instance with that Name key.
     */
    public void setSystem(String ccname, String name) {
        this.ccname = ccname;
        this.name = name;
    }

    public static final String sccs_id =
        "@(#)Report.java\t1.5 11/15/03 SMI";
    // defaults
    private String ccname = "CIM_ComputerSystem";
    private String hostName;
    private String user;
    private String pass;
    private String cimNameSpace;
    /**
     * Null unless set by setSystem; a null value means every instance of the class is reported.
     */
    private String name;
}
