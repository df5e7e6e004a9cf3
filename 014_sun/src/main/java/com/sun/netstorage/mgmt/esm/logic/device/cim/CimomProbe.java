package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.netstorage.mgmt.esm.common.component.ComponentTracer;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracerDelegate;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SMISProbe;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.ProbeRootImpl;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Probe that matches discovered systems by model or, failing that, by
 * class, as configured by the devModel, devClass and devType properties.
 */
public class CimomProbe extends ProbeRootImpl implements SMISProbe {
    // SCCS ID
    private static final String SCCS_ID =
        "@(#)CimomProbe.java 1.4  04/02/03 SMI";

    /**
     * creates a new CimomProbe
     *
     * @param props properties of the probe
     */
    public CimomProbe(Properties props) {
        super("SMIS");

        // A null argument becomes empty properties, so the getters below return null instead of
        // throwing.
        myProperties = (props != null ? props : new Properties());
        myTracer = new ComponentTracerDelegate(getClass(), myProperties);
    }

    ///////////////////////////////////////////////////////////////
    //
    // Private Members
    //
    ///////////////////////////////////////////////////////////////

    /**
     * parses the given CSV string
     *
     * @param str string to parse
     */
    private List parseCSV(String str) {
        // Always returns a list, which is empty for null input, so callers may add to it and
        // iterate it.
        List ret = new LinkedList();

        if (str != null) {
            // one could look for/handle quotes
            StringTokenizer st = new StringTokenizer(str, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken().trim();
                // Empty and blank entries are dropped; for example " a, ,b" yields [a, b].
                if (s.length() > 0) {
                    ret.add(s);
                }
            } // consume tokens
        } // != null

        return ret;
    }

    /**
     * gets the device classes from the CSV string, plus CIM_ComputerSystem
     * @param str the CSV string
     * @return the array of classes
     */
    private String[] getDeviceClasses(String str) {
        List l = parseCSV(str);
        // CIM_ComputerSystem is always appended, so every class search also matches computer
        // systems.
        l.add("CIM_ComputerSystem");

        String[] ret = (String[]) l.toArray(new String[l.size()]);
        return ret;
    }

    /**
     * convenience method that just looks up the members
     *
     * @return array of classes
     */
    private String[] getDeviceClasses() {
        return getDeviceClasses(getDeviceClass());
    }

    /**
     * get the device models passed into the probe. DOES NOT
     * add a server type.
     * @param str the CSV string
     * @return the models
     */
    private String[] getDeviceModels(String str) {
        List l = parseCSV(str);

        String[] ret = (String[]) l.toArray(new String[l.size()]);

        return ret;
    }

    /**
     * convenience method that just looks up the members
     *
     * @return array of models
     */
    private String[] getDeviceModels() {
        return getDeviceModels(getDeviceModel());
    }

    ///////////////////////////////////////////////////////////////
    //
    // Public Members
    //
    ///////////////////////////////////////////////////////////////

    /**
     * gets the device class
     *
     * @return the device class
     */
    public String getDeviceClass() {
        return myProperties.getProperty("devClass");
    }

    /**
     * gets the device type
     *
     * @return the device type
     */
    public String getDeviceType() {
        return myProperties.getProperty("devType");
    }

    /**
     * gets the device model if it was discretely defined or null if not.
     *
     * @return the device model or null.
     */
    public String getDeviceModel() {
        return myProperties.getProperty("devModel", null);
    }

    /**
     * checks whether the given properties describe a device of this
     * probe's type
     *
     * @param properties properties of the candidate device
     * @return the probe result holding any matching device
     */
    public ProbeResult probe(Properties properties) {
        // we want either the model or the class
        String devClass = getDeviceClass();
        String devType = getDeviceType();
        String devModel = getDeviceModel();

        // For example, devType "array", devModel "T3" and devClass null give "probe/array (T3 |
        // null)".
        String use = "probe/" + devType + " (" + devModel + " | " +
            devClass + ")";

        String entrytag = myTracer.traceEntry(use, properties);

        ProbeResult ret = null;
        LinkedList devices = new LinkedList();

        if (properties != null) {
            // first test the model
            if (devModel != null) {
                String[] models = getDeviceModels(devModel);
                String vm = properties.getProperty("MODEL");
                if (vm != null) {
                    for (int i = 0; i < models.length; i++) {
                        String model = models[i];

                        // okay: done
                        if (vm.equalsIgnoreCase(model) ||
                                vm.indexOf(model) >= 0) {
                            myTracer.traceInfo(entrytag,
                                "found device of type: " + devType);
                            // The caller's properties object is changed in place and returned as
                            // the found device.
                            properties.setProperty("type", devType);
                            devices.add(properties);
                            break;
                        }
                    } // for models
                } // no model
            } else if (devClass != null) {
                // if no model was specified then look for the device class
                String[] classes = getDeviceClasses(devClass);
                String vc = properties.getProperty("devClass");
                if (vc != null) {
                    for (int i = 0; i < classes.length; i++) {
                        String theClass = classes[i];

                        // we found one
                        if (vc.equalsIgnoreCase(theClass)) {
                            myTracer.traceInfo(entrytag,
                                "found device of type: " + devType);
                            properties.setProperty("type", devType);
                            devices.add(properties);
                            break;
                        }
                    } // for classes
                } // no class
            }
        } // useful properties

        // wrap the found devices, if any
        if (ret == null) {
            // A result is returned even when nothing matched; its device list is then empty.
            ret = new ProbeResult(properties, devices);
        }

        // all done
        myTracer.traceReturn(entrytag, ret);
        return ret;
    }

    ///////////////////////////////////////////////////////////////
    //
    // Private Members
    //
    ///////////////////////////////////////////////////////////////

    /** the relevant properties */
    private final Properties myProperties;

    /** the tracer */
    private final ComponentTracer myTracer;
}
