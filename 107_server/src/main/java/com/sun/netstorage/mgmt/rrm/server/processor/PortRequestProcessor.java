/*
 * Answers query requests for Port, GigabitEthernet and FibreChannel objects; when the class loads
 * it registers one processor prototype per domain class, for every device category. collect reads
 * the port and its owning device from the data store, and process chooses the port to return: the
 * stored one, or the target's version when the request requires a target. update then writes that
 * choice back inside a PortUpdater transaction and puts the updated port in the response. State
 * passes between these steps through localPort, portResult and the inherited localDevice, so
 * collect must run before process, and process before update.
 */
package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.PortUpdater;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

public class PortRequestProcessor extends LocalRequestProcessor {

    /**
     * Port read in collect by the request's class and key; stays null if no object matches the
     * key.
     */
    protected Port localPort;
    /**
     * Port chosen in process, and the one that update writes back.
     */
    protected Port portResult;

    static {
        // Each registration stores its own prototype, which the factory later copies through
        // getInstance. The ternaries cache each Class in a static field so that each name is
        // resolved only once.
        RequestProcessorFactory.register(new PortRequestProcessor(),
            (PortRequestProcessor.queryRequestClass == null ? (PortRequestProcessor.queryRequestClass = PortRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.server.request.QueryRequest")) : PortRequestProcessor.queryRequestClass),
            (PortRequestProcessor.portClass == null ? (PortRequestProcessor.portClass = PortRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port")) : PortRequestProcessor.portClass),
            DeviceCategory.ALL);
        RequestProcessorFactory.register(new PortRequestProcessor(),
            (PortRequestProcessor.queryRequestClass == null ? (PortRequestProcessor.queryRequestClass = PortRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.server.request.QueryRequest")) : PortRequestProcessor.queryRequestClass),
            (PortRequestProcessor.gigabitEthernetClass == null ? (PortRequestProcessor.gigabitEthernetClass = PortRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet")) : PortRequestProcessor.gigabitEthernetClass),
            DeviceCategory.ALL);
        RequestProcessorFactory.register(new PortRequestProcessor(),
            (PortRequestProcessor.queryRequestClass == null ? (PortRequestProcessor.queryRequestClass = PortRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.server.request.QueryRequest")) : PortRequestProcessor.queryRequestClass),
            (PortRequestProcessor.fibreChannelClass == null ? (PortRequestProcessor.fibreChannelClass = PortRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel")) : PortRequestProcessor.fibreChannelClass),
            DeviceCategory.ALL);
    }

    public void collect(Request req)
        throws RRMException {
        // The request's own class is used for the lookup, so one body of code serves Port,
        // GigabitEthernet and FibreChannel requests alike.
        localPort = (Port) DataStoreOperation.getObjectByKey(
                req.getRequestClass(), req.getKey());

        // If no port was found, the owning device is not looked up here.
        if (localPort != null) {
            localDevice = (Device) DataStoreOperation.getObjectByKey(PortRequestProcessor.deviceClass == null ? (PortRequestProcessor.deviceClass = PortRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : PortRequestProcessor.deviceClass, localPort.getDeviceKey());
        }
    }

    public void process(Request request, Response result)
        throws RRMException {
        // By default the stored copy read in collect is the result.
        portResult = localPort;

        if (request.requiresTarget()) {
            // The port as the target reports it replaces the stored copy; the port and device keys
            // are passed to Validate.existsOn under the labels rrm.port and rrm.device.
            portResult = localTarget.getPort(localPort);
            Validate.existsOn(portResult, "rrm.port", localPort.getKey(),
                "rrm.device", localDevice.getKey(), getClass());
        }
    }

    public void update(Request request, Response result)
        throws RRMException {
        // Declared outside the try so that both the catch and the finally blocks can reach it.
        PortUpdater upd = null;

        try {
            upd = new PortUpdater();
            upd.startTransaction();

            Port cand = portResult;
            Device devInst = upd.getDeviceByIdentifier(localDevice.getKey());

            // Fetches the persistent instance that has the same application identity as
            // portResult; update gets this instance as the old value and portResult as the new
            // one.
            cand = (Port) upd.getInstanceFromApplicationIdentity(portResult);

            // The same device instance is passed in both device positions, and the port that
            // update returns becomes the response result.
            Port after = (Port) upd.update(devInst, devInst, cand, portResult);

            result.setResult(after);

        } catch (RRMException e) {
            // The exception is rethrown after the rollback, so the caller sees the error.
            if (upd != null) {
                upd.rollbackTransaction();
                // Clearing upd after the rollback keeps the finally block from also calling
                // endTransaction; an unchecked exception is not caught here, so the transaction is
                // still ended in finally.
                upd = null;
            }
            throw e;
        } finally {

            if (upd != null) {
                upd.endTransaction();
                upd = null;
            }
        }
    }

    public RequestProcessor getInstance() {

        // Returns a new, empty processor so that each request's state lives in its own instance,
        // not in the registered prototype.
        return new PortRequestProcessor();
    }

    public void close()
        throws RRMException {

        localPort = null;
        super.close();
    }

    /**
     * Writes one line holding both port values, then has the superclass append its own state,
     * indented two spaces further.
     */
    public StringBuffer append(StringBuffer sb, String indent) {

        sb.append(indent);

        sb.append("PortRequestProcessor localPort=\"");
        sb.append(localPort);
        sb.append("\" portResult=\"");
        sb.append(portResult);
        sb.append("\"\n");

        super.append(sb, (new StringBuffer()).append(indent).append("  ").toString());

        return sb;
    }
    static Class queryRequestClass;
    static Class portClass;
    static Class gigabitEthernetClass;
    static Class fibreChannelClass;
    static Class deviceClass;


    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so a missing class makes
     * static initialization fail with an Error.
     */
    static Class classForName(String className)
    {
        try {
        return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
