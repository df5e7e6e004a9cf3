package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.IAppend;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A simple request class to manage required information to execute a
 * command within this application.
 */
public interface Request extends Serializable, IAppend, KnowRequestType {
    //--------------------------------------------------------------------------
    // Public Method(s)
    //--------------------------------------------------------------------------
    /**
     * Validates the request and any and all sub-requests associated with this
     * request. It ensures the keys and class are associated with the proper
     * request, and ensures the values of contained arguments are valid.
     *
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException Thrown
     *         if any of the validation processes fail.
     */
    public abstract void validate() throws RRMException;

    /**
     * Gets the class for this request.
     *
     * @return The class of this request. *MAY BE NULL*.
     */
    public abstract Class getRequestClass();

    /**
     * Gets the KEY for this request.
     *
     * @return The key of this request. *MAY BE NULL*.
     */
    public abstract String getKey();

    /**
     * Gets the name of the request.
     *
     * @return The requests name.
     */
    public abstract String getName();

    /**
     * Determines whether the request applies to the (potentially) remote
     * system or is strictly local.
     *
     * @return True if this request is a remote request, false if this request
     *         is strictly local.
     */
    public abstract boolean applyToRemote();

    /**
     * Determines whether or not there are more sub-requests (next requests)
     * associated with the current request.
     *
     * @return True if there is a sub-request, otherwise false.
     */
    public abstract boolean hasNext();

    /**
     * Gets the sub-request (next) iterator.
     *
     * @return The sub-request iterator.
     */
    public abstract Iterator iterator();

    /**
     * Adds a new sub-request (next request) to the list of subrequests.
     *
     * @param  newRequest The new sub-request that is to be added the current
     *                    list.
     */
    public abstract void add(Request newRequest);

    /**
     * Gets the number of sub-requests plus the current request(s). If a
     * request contains another request, the number of request in the sub-
     * request are also considered in this count.
     *
     * @return The number of requests (sub-requests plus the current)
     *         associated with the current request.
     */
    public abstract int size();

    /**
     * Gets the requestor data associated with the current request.
     * <p>
     * If the requestor data is not provided when a request is constructed,
     * the default requestor data is generated with the following:
     * <ul>
     *   <li>user.name = provided via the Java VM transparently.
     *   <li>host.name
     *   <li>The locale (language and region).
     * </ul>
     *
     * @return The requestor data.
     */
    public abstract Requestor getRequestor();

    /**
     * Determines whether or not this request requires a target device.
     *
     * @return True if a target is required, otherwise false.
     */
    public abstract boolean requiresTarget();

    /**
     * Determines whether or not assembly is required.
     *
     * @return True if assembly is required, otherwise false.
     */
    public abstract boolean requiresAssembly();

    /**
     * Determines whether this request is for an update operation or not.
     *
     * @return True if this is an update operation, otherwise false.
     */
    public abstract boolean updateRequired();

    /**
     * Gets the device type of this request.
     *
     * @return The device type of this request.
     */
    public abstract int getDeviceType();
}
