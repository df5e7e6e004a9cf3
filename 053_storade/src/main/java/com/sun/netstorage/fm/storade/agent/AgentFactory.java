package com.sun.netstorage.fm.storade.agent;

import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.discovery.Probe;
import com.sun.netstorage.fm.storade.resource.report.ReportGenerator;

import java.lang.reflect.Constructor;
import java.util.LinkedList;
import java.util.Properties;

/**
 * Creates a device type's implementations by name. The class name is read under a given key from
 * the type's registry properties through AgentRegistry, and load instantiates it by reflection. A
 * missing type, key or class makes load return null. getProbe and getReportGenerator turn a failed
 * cast into IllegalArgumentException, while getDiagnosable lets the ClassCastException propagate.
 */
public class AgentFactory {

    //////////////////////////////////////////////////////////////
    // Ctor(s)
    //////////////////////////////////////////////////////////////

    public AgentFactory() {
    }

    //////////////////////////////////////////////////////////////
    // API: Load Interface Implementations
    //////////////////////////////////////////////////////////////

    public Probe getProbe(String devType) {
        try {
            return( (Probe)load(AgentRegistry.getDeviceProperty(devType,AgentProperties.PROBE_CLASS), devType) );
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }
    public Probe[] getProbes(String searchType) {

        if (null == searchType) {
            throw new IllegalArgumentException();
        }

        // searchType is only checked for null and is not otherwise used. Every registered type is
        // tried and unloadable probes are skipped, but a class that is not a Probe makes getProbe
        // throw out of this loop.
        String[] type = AgentRegistry.getRegisteredTypes();

        LinkedList list = new LinkedList();

        if (null != type) {
            for(int i=0; i<type.length; i++) {
                // REVM: no filtering yet
                Probe probe = getProbe(type[i]);
                if (null != probe) {
                    list.add(probe);
                }
            } // LOOP.
        }
        
        // Convert to sized array...
        Probe[] probes = new Probe[list.size()];
        list.toArray(probes);
        return(probes);
    }

    public ReportGenerator getReportGenerator(String devType) {
        try {
            return( (ReportGenerator)load(AgentRegistry.getDeviceProperty(devType,AgentProperties.REPORT_CLASS), devType) );
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    public Diagnosable getDiagnosable(String devType) {
        return( (Diagnosable)load(AgentRegistry.getDeviceProperty(devType,AgentProperties.DIAGNOSABLE_CLASS), devType) );
    }

    /**
     * The key is interfaceName plus ".class": "Probe" looks up "Probe.class", the same key as
     * PROBE_CLASS.
     */
    public Object getManagedResourceInterface(String devType, String interfaceName) {
        return(load(AgentRegistry.getDeviceProperty(devType,interfaceName+".class"), devType));
    }

    //////////////////////////////////////////////////////////////
    // INTERNALS: API
    //////////////////////////////////////////////////////////////

    private Object load(String className, String devType) {

        try {
            // Now load class by name...
            Class c = Class.forName(className);
            // As the catalog Loader does: a constructor taking Properties gets the type's registry
            // properties, else the public no-argument constructor is used; any failure to find,
            // construct or access returns null.
            try {
                // The type's properties file is read a second time here, so the constructor gets
                // its own Properties object, separate from the one the class name came from.
                return( c.getConstructor(new Class[] { Properties.class })
                        .newInstance(new Object[] { AgentRegistry.getDeviceProperties(devType) }));
            } catch (NoSuchMethodException e) {
            }
            Constructor creator = c.getConstructor();
            return( creator.newInstance());
        } catch (Exception e) {
            return(null);
        }
    }

    //////////////////////////////////////////////////////////////
    // TEST: Things we can test...
    //////////////////////////////////////////////////////////////

    public
    void System_exit( int code ) {
        System.exit(code);
    }

    public
    Runtime getRuntime() {
        return( Runtime.getRuntime());
    }

    //////////////////////////////////////////////////////////////
    // TEST: rig
    //////////////////////////////////////////////////////////////

    public static void main(String[] args) {
        try {
            // Any other argument count prints usage and exits 1. Otherwise it prints the created
            // object, or null when nothing could be loaded.
            if (2 != args.length) {
                System.out.println("Usage: <type> <interface>");
                System.exit(1);
            }
            AgentFactory af = new AgentFactory();
            System.out.println(af.getManagedResourceInterface(args[0],args[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
