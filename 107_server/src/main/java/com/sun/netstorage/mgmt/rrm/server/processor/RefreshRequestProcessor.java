/*
 * Handles a refresh request for a device by turning it into query requests and submitting them to
 * the shared RemoteReplicationManager. collect reads the device and the optional list of item
 * classes from the request; process submits one query for the device itself and then one query per
 * item class. update does nothing, so this processor sets no result of its own on the response. A
 * RemoteException from any submission is swallowed, and it skips whatever queries remain after the
 * one that failed.
 */
package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.RemoteReplicationManager;
import com.sun.netstorage.mgmt.rrm.server.request.QueryRequest;
import com.sun.netstorage.mgmt.rrm.server.request.RefreshRequest;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.rmi.RemoteException;

public class RefreshRequestProcessor extends LocalRequestProcessor {

    /**
     * Item classes to query beside the device; null means only the device is queried.
     */
    protected Class [] itemClasses = null;
    /**
     * One manager instance, fetched at class load and shared by every instance of this processor.
     */
    protected static RemoteReplicationManager mgr = RemoteReplicationManager.getInstance();

    static {
        // Registered only for RefreshRequest against Device. Lookup keys use the request's runtime
        // class, so only requests whose class is exactly RefreshRequest reach the casts below.
        RequestProcessorFactory.register(new RefreshRequestProcessor(),
            (RefreshRequestProcessor.refreshRequestClass == null ? (RefreshRequestProcessor.refreshRequestClass = RefreshRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.server.request.RefreshRequest")) : RefreshRequestProcessor.refreshRequestClass),
            (RefreshRequestProcessor.deviceClass == null ? (RefreshRequestProcessor.deviceClass = RefreshRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : RefreshRequestProcessor.deviceClass),
            DeviceCategory.ALL);
    }

    public void collect(Request req)
        throws RRMException {
        RefreshRequest rfReq = (RefreshRequest) req;

        localDevice = (Device) DataStoreOperation.getObjectByKey(RefreshRequestProcessor.deviceClass == null ? (RefreshRequestProcessor.deviceClass = RefreshRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : RefreshRequestProcessor.deviceClass, rfReq.getKey());

        // Kept for process and for append.
        itemClasses = rfReq.getItemClass();
    }

    public void process(Request request, Response result)
        throws RRMException {
        RefreshRequest rfReq = (RefreshRequest) request;

        try {
            QueryRequest qReq = new QueryRequest(rfReq.getKey(),
                    (RefreshRequestProcessor.deviceClass == null ? (RefreshRequestProcessor.deviceClass = RefreshRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : RefreshRequestProcessor.deviceClass));

            // The device query is submitted first, before any item queries.
            mgr.submit(qReq);

            // Example: with two item classes, process submits three queries in all (one for the
            // device, then one for each item class).
            if (null != itemClasses) {

                for (int i=0, len=itemClasses.length; i<len; i++) {
                        // Each item query uses the same device key and Device class, plus the item
                        // class and true.
                        QueryRequest qPortReq = new QueryRequest(
                            rfReq.getKey(), (RefreshRequestProcessor.deviceClass == null ? (RefreshRequestProcessor.deviceClass = RefreshRequestProcessor.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : RefreshRequestProcessor.deviceClass),
                            itemClasses[i], true);
                    mgr.submit(qPortReq);
                }
            }
        } catch (RemoteException re) {
        // do nothing
        }
    }

    /**
     * A refresh has no update step, so the response is left as it was.
     */
    public void update(Request request, Response result)
        throws RRMException {
        // do nothing
    }

    public RequestProcessor getInstance() {

        return new RefreshRequestProcessor();
    }

    public void close()
        throws RRMException {
        super.close();
    }

    public StringBuffer append(StringBuffer sb, String indent) {

        sb.append(indent);

        sb.append("RefreshRequestProcessor itemClasses=\"");

        // Class objects print through toString, so two classes appear separated by a single space,
        // each shown as "class" followed by its full name.
        if (null == itemClasses) {
            sb.append("null");
        } else for (int i=0, len=itemClasses.length; i<len; i++) {
            sb.append(itemClasses[i]);

            if (i+1 < len) sb.append(" ");
        }
        sb.append("\"\n");

        super.append(sb, (new StringBuffer()).append(indent).append("  ").toString());

        return sb;
    }
    static Class refreshRequestClass;
    static Class deviceClass;


    static Class classForName(String className)
    {
        try {
        return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
