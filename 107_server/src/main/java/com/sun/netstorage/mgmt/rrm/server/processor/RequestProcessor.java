/*
 * Contract for request processors, which the factory finds by request type, request class and
 * domain class. RequestProcessorFactory never hands out a registered instance directly: it calls
 * getInstance for a fresh copy and then init on that copy. Implementations keep per-request state
 * in fields, so collect must fill them before process and update use them.
 */
package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.server.request.KnowRequestType;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.request.RequestType;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.IAppend;

import java.util.Date;

public interface RequestProcessor extends IAppend, KnowRequestType {

    public void init(Request request, Response result)
        throws RRMException;

    public void collect(Request request)
        throws RRMException;

    public void obtainTarget(Request request)
        throws RRMException;

    public void validate(Request request)
        throws RRMException;

    public void process(Request request, Response result)
        throws RRMException;

    public void assemble(Response result)
        throws RRMException;

    public void update(Request request, Response result)
        throws RRMException;

    /**
     * Must return a new instance, since the factory calls init on the returned object and the
     * registered one is shared across requests.
     */
    public RequestProcessor getInstance();

    public void close()
        throws RRMException;

    public Date  getTimestamp();

    public boolean isList();

    public RequestType getRequestType();
}
