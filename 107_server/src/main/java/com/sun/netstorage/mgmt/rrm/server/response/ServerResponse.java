package com.sun.netstorage.mgmt.rrm.server.response;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceDetailsVO;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceVO;
import com.sun.netstorage.mgmt.rrm.data.views.GroupVO;
import com.sun.netstorage.mgmt.rrm.data.views.SetVO;
import com.sun.netstorage.mgmt.rrm.server.request.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class describes a generic Response.<br>
 */
public class ServerResponse implements Response {

    /**
     * Shared by every ServerResponse and never reset. Ids start at 1 and rise in creation order.
     */
    protected static int LAST_ID = 0;

    protected Request request;
    protected Serializable result;
    protected Response next;
    protected int id;

    /**
     * Constructs an ServerResponse with a set of Requests to construct a hierarchy
     * of null valued ServerResponse's.
     *
     * @param requests The head of the chained Requests.
     */
    public ServerResponse(Request requests) {
        // This node answers the first request. One empty response is added for each later request
        // in the chain.
        this(requests, null, null);
        Iterator it = requests.iterator();
        Request request;
        ServerResponse parent;
        if (it.hasNext()) {
            // The first request is skipped because this object already covers it.
            it.next();
            parent = this;
            while (it.hasNext()) {
                request = (Request)it.next();
                // The constructor appends the new response to the end of the chain. For requests
                // A, B, C this gives three responses in that order.
                parent = new ServerResponse(request, null, parent);
            }
        }
    }

    /**
     * Constructs an ServerResponse with the given Request and result.
     *
     * @param request The Request to attach.
     * @param result The associated result.
     */
    public ServerResponse(Request request, Serializable result) {
        this(request, result, (Response)null);
    }

    /**
     * Constructs an ServerResponse with an Errored result.
     *
     * @param request The owner of this Error.
     * @param throwable The Error.
     */
    public ServerResponse(Request request, Throwable throwable) {
        this(request, throwable, (Response)null);
    }

    /**
     * Constructs an ServerResponse with the given Request and result.
     * It will also attach to the given ServerResponse.
     *
     * @param request The Request to attach.
     * @param result The associated result.
     * @param next The Response to attach this object to.
     */
    public ServerResponse(Request request, Serializable result, Response next) {
        this.request = request;
        this.result = result;
        // add() walks to the end of next's chain, so this node lands after its last element.
        if (next != null) {
            next.add(this);
        }
        // The id is taken after attaching. A node built inside another's constructor therefore
        // gets a smaller id than later nodes.
        this.id = nextId();
    }

    private int nextId() {
        return ++LAST_ID;
    }

    /**
     * Get the name of the object we're to process.
     *
     * @return The target name.
     */
    public String getName() {
        return (request != null) ? request.getName() : null;
    }

    /**
     * Get the ID to identify this response.
     *
     * @return A unique identifier for this response.
     */
    public int getId() {
        return id;
    }

    /**
     * Get the result for this request.<br>
     *
     * @return The result, can be null.
     */
    public Serializable getResult() {
        return result;
    }

    /**
     * Set the result for this request.<br>
     *
     * @param result The result, can be null.
     */
    public void setResult(Serializable result) {
        this.result = result;
    }
    
    /**
     * Get the result of this request and return it as an ArrayList.
     *
     * @return The result of the request as an ArrayList.
     */
    public ArrayList getArrayList() {
        ArrayList ret = null;
        // Like every typed getter here, this returns null when the result is null or of another
        // type; it never throws.
        if (result instanceof ArrayList) {
            ret = (ArrayList)result;
        }
        return ret;
    }

    /**
     * Get the underlying request for this response.<br>
     *
     * @return The underlying request.
     */
    public Request getRequest() {
        return request;
    }

    /**
     * Add a Response to the end of the LinkedList
     *
     * @param response The Response to attach.
     */
    public void add(Response response) {
        // The recursion visits every node, so appending costs time and stack depth in proportion
        // to the chain length.
        if (hasNext()) {
            next.add(response);
        } else {
            next = response;
        }
    }

    /**
     * Do we have another ServerResponse?
     *
     * @return True if we have another Response, false otherwise.
     */
    public boolean hasNext() {
        return next != null;
    }

    /**
     * Get the next ServerResponse.
     *
     * @return The next ServerResponse
     */
    public Object next() {
        return nextResponse();
    }

    /**
     * Get the next ServerResponse.
     *
     * @return The next ServerResponse
     */
    public Response nextResponse() {
        // Throws rather than returning null when this is the last node.
        if (!hasNext()) {
            throw new NoSuchElementException("There are no more elements in this Response");
        }
        return next;
    }
    
    /**
     * Get an Iterator<ServerResponse> to go through all of the Response
     * for this Response.<br>
     *
     * @return An Iterator&lt;ServerResponse&gt; starting at this Response
     */
    public Iterator iterator() {
        return new ResponseIterator(this);
    }
    
    /**
     * Remove a ServerResponse.<br>
     */
    public void remove() {
        throw new UnsupportedOperationException("Not supported by Response");
    }

    /**
     * Get the size of the Response.
     *
     * @return The number of Responses in this chain, including this one.
     */
    public int size() {
        // This counts from here to the end. A three-node chain gives 3 from the head and 1 from
        // the tail.
        int ret = 1; // for this
        if (hasNext()) {
            ret += next.size();
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a Bitmap.
     *
     * @return The result of the request as a Bitmap.
     */
    public Bitmap getBitmap() {
        Bitmap ret = null;
        if (result instanceof Bitmap) {
            ret = (Bitmap)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a ConsistencyGroup.
     *
     * @return The result of the request as a ConsistencyGroup.
     */
    public ConsistencyGroup getConsistencyGroup() {
        ConsistencyGroup ret = null;
        if (result instanceof ConsistencyGroup) {
            ret = (ConsistencyGroup)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a Device.
     *
     * @return The result of the request as a Device.
     */
    public Device getDevice() {
        Device ret = null;
        if (result instanceof Device) {
            ret = (Device)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a FibreChannel.
     *
     * @return The result of the request as a FibreChannel.
     */
    public FibreChannel getFibreChannel() {
        FibreChannel ret = null;
        if (result instanceof FibreChannel) {
            ret = (FibreChannel)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a GigabitEthernet.
     *
     * @return The result of the request as a GigabitEthernet.
     */
    public GigabitEthernet getGigabitEthernet() {
        GigabitEthernet ret = null;
        if (result instanceof GigabitEthernet) {
            ret = (GigabitEthernet)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a Port.
     *
     * @return The result of the request as a Port.
     */
    public Port getPort() {
        Port ret = null;
        if (result instanceof Port) {
            ret = (Port)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a ReplicationConfiguration.
     *
     * @return The result of the request as a ReplicationConfiguration.
     */
    public ReplicationConfiguration getReplicationConfiguration() {
        ReplicationConfiguration ret = null;
        if (result instanceof ReplicationConfiguration) {
            ret = (ReplicationConfiguration)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a ReplicationQueue.
     *
     * @return The result of the request as a ReplicationQueue.
     */
    public ReplicationQueue getReplicationQueue() {
        ReplicationQueue ret = null;
        if (result instanceof ReplicationQueue) {
            ret = (ReplicationQueue)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a ReplicationSet.
     *
     * @return The result of the request as a ReplicationSet.
     */
    public ReplicationSet getReplicationSet() {
        ReplicationSet ret = null;
        if (result instanceof ReplicationSet) {
            ret = (ReplicationSet)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a StoragePool.
     *
     * @return The result of the request as a StoragePool.
     */
    public StoragePool getStoragePool() {
        StoragePool ret = null;
        if (result instanceof StoragePool) {
            ret = (StoragePool)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a Volume.
     *
     * @return The result of the request as a Volume.
     */
    public Volume getVolume() {
        Volume ret = null;
        if (result instanceof Volume) {
            ret = (Volume)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a Throwable.
     *
     * @return The result of the request as a Throwable.
     */
    public Throwable getThrowable() {
        Throwable ret = null;
        if (result instanceof Throwable) {
            ret = (Throwable)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a GroupVO.
     *
     * @return The result of the request as a GroupVO.
     */
    public GroupVO getGroupVO() {
        GroupVO ret = null;
        if (result instanceof GroupVO) {
            ret = (GroupVO)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a DeviceVO.
     *
     * @return The result of the request as a DeviceVO.
     */
    public DeviceVO getDeviceVO() {
        DeviceVO ret = null;
        if (result instanceof DeviceVO) {
            ret = (DeviceVO)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a DeviceDetailsVO.
     *
     * @return The result of the request as a DeviceDetailsVO.
     */
    public DeviceDetailsVO getDeviceDetailsVO() {
        DeviceDetailsVO ret = null;
        if (result instanceof DeviceDetailsVO) {
            ret = (DeviceDetailsVO)result;
        }
        return ret;
    }

    /**
     * Get the result of this request and return it as a SetVO.
     *
     * @return The result of the request as a SetVO.
     */
    public SetVO getSetVO() {
        SetVO ret = null;
        if (result instanceof SetVO) {
            ret = (SetVO)result;
        }
        return ret;
    }

    /**
     * Append a text description of this object to a StringBuffer
     *
     * @param buf The StringBuffer to append to
     * @param indent What to indent each line with
     *
     * @return a StringBuffer to allow method-call chaining
     */
    public StringBuffer append(StringBuffer buf, String indent) {
        buf.append(indent);
        buf.append("ServerResponse id=\"");
        buf.append(getId());
        buf.append("\" result=\"");
        // A null result prints as "null".
        buf.append(result);
        buf.append("\"\n");
        if (request != null) {
            // The request is indented two spaces further than this line.
            request.append(buf, indent + "  ");
        }
        if (next != null) {
            // Following nodes are printed with no indent, whatever indent this node used.
            next.append(buf, "");
        }
        return buf;
    }

    /**
     * Get a text based representation of this class.
     *
     * @return a formatted String.
     */
    public String toString() {
        return append(new StringBuffer(), "").toString();
    }

    /**
     * Does this ServerResponse represent an error?
     *
     * @return If this ServerResponse represents an error.
     */
    public boolean hasError() {
        // Any Throwable stored as the result counts, including one set through setResult.
        return getThrowable() != null;
    }

    /**
     * How many ServerResponse have errors?
     *
     * @return The number of ServerResponse that represent an error.
     */
    public int getErrorCount() {
        int ret = 0;
        // Counts error nodes from this one to the end of the chain.
        for (Iterator it = errorIterator(); it.hasNext(); ) {
            Response response = (Response)it.next();
            if (response.hasError()) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * Get an Iterator<ServerResponse> to go through the errored Responses
     * starting at this Response.<br>
     *
     * @return An Iterator&lt;ServerResponse&gt; over the errored Responses
     */
    public Iterator errorIterator() {
        return new ErrorResponseIterator(this);
    }

    /**
     * Find the first response with this key
     * It will check the request getKey() against this.
     *
     * @param key The key to check against
     * @return the first matching Response, null otherwise
     */
    public Response findFirst(String key) {
        Response ret = null;
        // Iterate over the responses looking for a matching key.
        Response response;
        // Nodes are checked in chain order starting here, so the earliest match wins.
        for (Iterator it = iterator(); it.hasNext(); ) {
            response = (Response)it.next();
            if (key.equals(response.getRequest().getKey())) {
                ret = response;
                break;
            }
        }
        return ret;
    }

    public class ErrorResponseIterator extends ResponseIterator {
        ErrorResponseIterator(ServerResponse head) {
            super(head);
        }
        public boolean hasNext() {
            // Looks ahead for an error node without moving the iterator.
            ServerResponse resp = response;
            // Get the first one with an error.
            while ((resp !=  null) && !resp.hasError()) {
                resp = (ServerResponse)resp.next;
            }
            return (resp != null) ? resp.hasError() : false;
        }
        public Object next() {
            ServerResponse resp = response;
            // Get the first one with an error.
            while ((resp !=  null) && !resp.hasError()) {
                // Skips nodes without errors, then moves past the one returned.
                response = (ServerResponse)response.next;
                resp = response;
            }
            if (resp != null) {
                response = (ServerResponse)resp.next;
            }
            return resp;
        }
    }

    public class ResponseIterator implements Iterator {
        ServerResponse response;
        ResponseIterator(ServerResponse head) {
            this.response = head;
        }
        public boolean hasNext() {
            return response != null;
        }
        public Object next() {
            ServerResponse ret = response;
            // Advances through the raw next field, which assumes every node in the chain is a
            // ServerResponse.
            response = (ServerResponse)response.next;
            return ret;
        }
        public void remove() {
            throw new UnsupportedOperationException("Not supported by ResponseIterator");
        }
    }

}
