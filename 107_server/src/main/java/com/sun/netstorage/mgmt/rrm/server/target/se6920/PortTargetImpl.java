package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PortEnt1Interface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.server.request.PortReplicationRequest;
import com.sun.netstorage.mgmt.rrm.server.target.PortTarget;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the interface for RRM port target actions.
 */
public class PortTargetImpl extends PartialTarget implements PortTarget {

    /** Cached class object, loaded on first use. */
    static Class portTargetImplClass;

    /**
     * Resolves and caches this class on first use for the logger. A missing class surfaces as
     * NoClassDefFoundError.
     */
    private static final Log log = Log.getLog(portTargetImplClass == null ?
                                              (portTargetImplClass = loadClass("com.sun.netstorage.mgmt.rrm.server.target.se6920.PortTargetImpl")) :
                                              portTargetImplClass);

    /** Must use the Target constructor for the Target Wrapper. */
    public PortTargetImpl(TargetImpl target) {
        super(target);
    } /* end PortTargetImpl(TargetImpl) */

    /** Must use the Target constructor for the Target Wrapper. */
    public PortTargetImpl(PartialTarget pTarget) {
        super(pTarget);
    } /* end PortTargetImpl(PartialTarget) */

    /**
     * Returns a list of ports defined for this device.
     */
    public ArrayList getList() throws RRMException {

        // An empty or null manager list converts to an empty list.
        return (convert(getPortList()));

    } /* end getList() */

    /**
     * Returns a port, found on this device, determined by the input port number.
     * @param port The object containing the number of the desired port.
     */
    public Port getPort(Port port) throws RRMException {

        // The port number is used as the lookup name. An unknown port reaches convert as null.
        return (convert(getPortByName(port.getPortNumber())));

    } /* end getPort(Port) */

    /**
     * Returns the port identified by the input; the port itself is not changed.
     * @param request        A class with rrm parameters.
     * @return Port          the port object
     */
    public Port enablePortForReplication(PortReplicationRequest request, Port port) throws RRMException {

        // Look up the port once before the lookup whose result is returned.
        getPortByName(port.getPortNumber());

        // The request is not applied. Only the current state of the port is returned.
        return (convert(getPortByName(port.getPortNumber())));

    } /* end enablePortForReplication(PortReplicationRequest, Port) */

    //////////////////////////////////////////
    /** Internal methods for this class */
    //////////////////////////////////////////

    ArrayList convert(ArrayList ports) throws RRMException {

        int size = ports.size();
        ArrayList rtnList = new ArrayList(size);

        for (int i = 0; i < size; i++) {
            // Each element must be a PortEnt1Interface or the cast throws ClassCastException.
            rtnList.add(convert((PortEnt1Interface)ports.get(i)));
        }
        return (rtnList);

    } /* end convert(ArrayList) */

    Port convert(PortEnt1Interface port) throws RRMException {

        // A new converter per port. Each is stamped with the current device key and timestamp.
        return (new StorEdge6920Converter().convert(getDeviceKey(), port, getTimestamp()));

    } /* end convert(PortEnt1Interface) */

    ArrayList getPortList() throws RRMException {

        // A null manager list is reported as no ports.
        ArrayList items = new ArrayList(0);

        try {
            List temp = getManager().getItemList();

            if (temp != null) {
                items = new ArrayList(temp);
            }

        } catch (ConfigMgmtException e) {
            RRMException rrme = handleCME("rrm.6920.common.get.ports.failed.e", e);
            // The error carries only the device key as argument, unlike the other failure paths
            // here.
            rrme.addArg(getDeviceKey());
            rrme.logNTrace(getClass());
            throw rrme;
        }
        return (items);

    } /* end getPortList() */

    /**
     * Returns the port, based on its name; fibre channel ports are searched before ethernet ports.
     */
    PortEnt1Interface getPortByName(String portName) throws RRMException {

        PortEnt1Interface port = null;

        try {
            ManagePortsEnt1Interface manager = getManager();
            // Fibre channel is tried first, so a name present in both groups resolves to the fibre
            // channel port.
            port = (PortEnt1Interface)manager.getFiberChannelPortByName(portName);

            if (port == null) {
                // Reached only on a null fibre channel result. If this also returns null, the
                // method returns null.
                port = (PortEnt1Interface)manager.getEthernetPortByName(portName);
            }
        } catch (ConfigMgmtException e) {
            RRMException rrme = handleCME("rrm.get.port.by.name.failed.e", e);
            rrme.addArg("rrm.port", portName);
            rrme.addArg("rrm.hostname", getHostname());
            rrme.logNTrace(getClass());
            throw rrme;
        }
        return (port);

    } /* end getPortByName(String) */

    protected ManagePortsEnt1Interface getManager() throws RRMException {

        ConfigContext contextWrapper = getContext();
        ManagePortsEnt1Interface manager = null;
        try {
            // The factory takes the context, and init receives it again along with two null
            // arguments.
            manager = (ManagePortsEnt1Interface) ManagePortsFactory.getManager(contextWrapper);
            manager.init(contextWrapper, null, null);

        } catch (ConfigMgmtException e) {
            RRMException rrme = handleCME("rrm.bol.manager.initialize.failed.e", e);
            rrme.addArg("rrm.manager.type", "rrm.port.manager");
            rrme.addArg("rrm.hostname", getHostname());
            rrme.logNTrace();
            throw rrme;
        }
        return (manager);

    } /* end getManager() */

    /**
     * Loads the named class, reporting a missing class as a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

} /* end PortTargetImpl class */

// END PortTargetImpl.java
