/*
 * Base implementation of Request. It carries a key, the domain class it targets, an optional
 * requestor and a link to the next request, so several requests form a singly linked chain. add
 * appends at the end of the chain by recursing through next, size counts links recursively, and
 * RequestIterator walks the chain from a given request by following next. validate checks the key
 * through ModelMeta, then requires the request class to appear in getSupported; subclasses
 * override that list, and the default empty list makes every class fail. The boolean hooks and
 * getRequestType supply defaults that subclasses override.
 */
package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.data.utils.ModelMeta;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.IAppend;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A Request is a single operational request from the Requestor.
 * <p>
 * Requests can be linked into a list by calling add(); the list can be
 * walked with iterator().
 */
public abstract class LocalRequest implements Request, IAppend {

    /**
     * Caches the short name built by makeRequestName and is filled on the first getName call.
     * Because it is transient, serialization does not write it, and it is rebuilt lazily
     * afterwards.
     */
    protected transient String name;
    protected String key;
    protected Class requestClass;
    /**
     * The next request in the chain, or null at the tail.
     */
    protected Request next;
    protected Requestor requestor;


    protected LocalRequest(String key, Class reqClass) {
        this.key = key;
        requestClass = reqClass;
    }

    /**
     * Example: com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest becomes ExtendRequest
     * after the last dot, then Extend after cutting at the first Request. A name that begins with
     * Request keeps it, because an offset of 0 is skipped.
     */
    protected String makeRequestName() {
        String reqName = getClass().getName();
        /* Strip the package name off the class name */
        int offset = reqName.lastIndexOf(".");
        if (offset > 0) {
            reqName = reqName.substring(offset + 1);
        }
        /* Strip the postfix from the class name */
        offset = reqName.indexOf("Request");
        if (offset > 0) {
            reqName = reqName.substring(0, offset);
        }
        return reqName;
    }

    public void validate() throws RRMException {
        // The key check runs first, so a bad key is reported before an unsupported class.
        validateKeys();
        validateRequestClass();
    }

    protected static void validateKeys(Collection keys, Class cls)
                                                throws RRMException {
        ModelMeta.validateKeys(keys, cls);
    }

    public void validateKeys() throws RRMException {
        ModelMeta.validateKey(key, requestClass);
    }

    protected Class[] getSupported() {
        return new Class[]{};
    }

    protected void validateRequestClass() throws RRMException {
        Validate.parameter(requestClass, "rrm.request.class", getClass());
        /* Check if this request class is supported */
        Class[] supportedClasses = getSupported();
        int len = supportedClasses.length;
        boolean isSupported = false;
        for (int i = 0; i < len; i++) {
            // Class.equals is an identity match, so a subclass of a supported class does not count
            // as supported.
            if (requestClass.equals(supportedClasses[i])) {
                isSupported = true;
                break;
            }
        }
        if (!isSupported) {
            // An unsupported class raises an unchecked IllegalArgumentException rather than
            // RRMException, so a caller that catches only RRMException does not handle it.
            throw new IllegalArgumentException("The " + getName()
                + " request does not support " + "operations on "
                + requestClass.getName());
        }
    }

    public Class getRequestClass() {
        return requestClass;
    }

    /** The Device/Port/etc Key */
    public String getKey() {
        return key;
    }

    public String getLocalKey() {
        return getKey();
    }

    public String getName() {
        if (name == null) {
            name = makeRequestName();
        }
        return name;
    }

    /**
     * Return the specific device type, based on the class of request.
     *
     * @return The device type, -1 if unknown
     */
    public int getDeviceType() {
        return -1;
    }

    /**
     * The call recurses through next, so the new request always lands after the last link. This
     * object's validateAdd hook sees the request before it is passed along.
     */
    public void add(Request next) {
        validateAdd(next);
        if (hasNext()) {
            this.next.add(next);
        } else {
            this.next = next;
        }
    }

    /**
     * Hook for subclasses to reject a request before it is linked; this default accepts any
     * request.
     */
    protected void validateAdd(Request n) {
    }

    public boolean hasNext() {
        return next != null;
    }

    /**
     * Returns the following link, not this one, and does not advance, so two calls return the same
     * request. At the tail, nextRequest throws NoSuchElementException.
     */
    public Object next() {
        return nextRequest();
    }

    protected Request nextRequest() {
        if (!hasNext()) {
            throw new NoSuchElementException("There are no more elements " + "in this Request");
        }
        return next;
    }

    public void remove() {
        throw new UnsupportedOperationException("Not supported by " + "Request");
    }

    /**
     * Unlike next() on the request itself, the returned iterator starts with this request.
     */
    public Iterator iterator() {
        return new RequestIterator(this);
    }

    /** Return the number of elements in this Linked Request */
    public int size() {
        // Example: a chain of three links gives 1 + (1 + 1) = 3.
        int size = 1;
        if (hasNext()) {
            size += next.size();
        }
        return size;
    }

    /** Defaults to false; overridden by requests that apply to the remote side. */
    public boolean applyToRemote() {
        return false;
    }

    public StringBuffer append(StringBuffer buf, String indent) {
        buf.append(indent).append("LocalRequest ").append("name=\"").append(
                getName()).append("\" ").append("key=\"").append(key).append("\" ").append(
                "requestClass=\"").append((requestClass != null) ? requestClass.getName() : null).append(
                "\" ").append("requiresTarget=\"").append(requiresTarget()).append("\" ").append(
                "size=\"").append(size()).append("\" ").append("requestType=\"");

        // A null request type is appended as the text null.
        RequestType rt = getRequestType();
        if (rt != null) {
            buf.append(rt.getName());
        } else {
            buf.append(rt);
        }
        /* Request specifics */
        buf.append("\" ").append("deviceType=\"").append(getDeviceType()).append("\"");
        if (requestor != null) {
            buf.append('\n');
            requestor.append(buf, "  ");
        }
        // Each linked request is printed after an arrow line, together with its own requestor and
        // further links, so the whole chain appears in one string.
        if (next != null) {
            buf.append("\n-->");
            next.append(buf, "");
        }
        return buf;
    }

    public String toString() {
        return append(new StringBuffer(), "").toString();
    }

    public void setRequestor(Requestor requestor) {
        this.requestor = requestor;
    }

    public Requestor getRequestor() {
        return requestor;
    }

    public boolean requiresTarget() {
        return false;
    }

    public boolean requiresAssembly() {
        return false;
    }

    public boolean updateRequired() {
        return true;
    }

    public RequestType getRequestType() {
        return RequestType.SINGLE;
    }

    /**
     * An implementation of Iterator that steps through the linked Requests.
     */
    public class RequestIterator implements Iterator {
        /**
         * Current position in the chain; it becomes null once the last link has been returned.
         */
        LocalRequest request;

        RequestIterator(LocalRequest request) {
            this.request = request;
        }

        public boolean hasNext() {
            return (request != null);
        }

        public Object next() {
            LocalRequest next = request;
            // The cast requires every linked request to be a LocalRequest; any other Request type
            // in the chain raises ClassCastException here.
            request = (LocalRequest) request.next;
            return next;
        }

        public void remove() {
            throw new UnsupportedOperationException("Not supported by " + "RequestIterator");
        }

    }

}
