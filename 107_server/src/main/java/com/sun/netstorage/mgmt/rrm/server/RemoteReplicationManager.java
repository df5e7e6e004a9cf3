/*
 * Exports one remote manager. Its submit() walks a chain of requests and pairs each with the next
 * response from the iterator of a ServerResponse built for the first request. Each request is
 * driven through its processor in a fixed order: collect, obtainTarget, validate and process, then
 * assemble and update when the request asks for them. Failures are stored in that request's
 * response rather than thrown.
 */
package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessor;
import com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessorFactory;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.server.response.ServerResponse;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Iterator;

/**
 * The replication manager (the remote object of RemoteReplicationManager_Stub):
 * each request of a submitted chain runs through the request processor that
 * RequestProcessorFactory registered for it, and its answer goes into the
 * response of that request.
 */
public class RemoteReplicationManager extends UnicastRemoteObject
    implements ReplicationManager {

    private static RemoteReplicationManager instance;

    protected RemoteReplicationManager() throws RemoteException {
    }

    /** @return the one manager of this server, or null if it cannot be exported */
    public static synchronized RemoteReplicationManager getInstance() {
        // If the export throws, null is returned and instance stays null, so the next call tries
        // again.
        if (instance == null) {
            try {
                instance = new RemoteReplicationManager();
            } catch (RemoteException e) {
                return null;
            }
        }
        return instance;
    }

    public Response submit(Request req) throws RemoteException {
        Response first = new ServerResponse(req);
        Iterator responses = first.iterator();
        for (Iterator requests = req.iterator(); requests.hasNext();) {
            Request request = (Request) requests.next();
            // When the responses run out before the requests do, each remaining request writes
            // into first.
            Response result = responses.hasNext() ? (Response) responses.next() : first;
            RequestProcessor processor = null;
            // An exception at any stage skips the later stages for this request only; the loop
            // goes on to the next request.
            try {
                processor = RequestProcessorFactory.getInstance(request, result);
                processor.collect(request);
                processor.obtainTarget(request);
                processor.validate(request);
                processor.process(request, result);
                if (request.requiresAssembly())
                    processor.assemble(result);
                if (request.updateRequired())
                    processor.update(request, result);
            } catch (RRMException e) {
                result.setResult(e);
            } catch (RuntimeException e) {
                result.setResult(e);
            } finally {
                // close() runs whether or not the stages succeeded, and a failure to close is
                // recorded on the same response.
                try {
                    if (processor != null)
                        processor.close();
                } catch (RRMException e) {
                    result.setResult(e);
                }
            }
        }
        return first;
    }
}
