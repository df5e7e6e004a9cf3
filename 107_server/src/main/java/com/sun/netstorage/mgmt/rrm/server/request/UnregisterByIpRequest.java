package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class describes an Unregister using the IP address.
 */
public class UnregisterByIpRequest extends UnregisterRequest {

    protected String hostNameOrIp;
    
    /**
     * Constructs a UnregisterByIP with the given IP.
     * 
     * @param hostNameOrIp A hostname or IP to unenroll the device.
     */
    public UnregisterByIpRequest(String hostNameOrIp) {
        this(hostNameOrIp, Device.class);    
    }
    
    /**
     * Constructs a UnregisterByIP with the given IP.
     * 
     * @param hostNameOrIp A hostname or IP to unenroll the device.
     * @param name The Class of this request's target.
     */
    public UnregisterByIpRequest(String hostNameOrIp, Class name) { 
        // This request is identified by hostNameOrIp rather than a key, so the key passed up is
        // null.
        super((String)null, name);
        this.hostNameOrIp = hostNameOrIp;
    }

    /**
     * Constructs a set of UnregisterByIP with the given IPs.
     * 
     * @param hostNameOrIps A collection of IPs to unenroll the device.
     * 
     * @throws RRMException If there is a validation error.
     */
    public UnregisterByIpRequest(Collection hostNameOrIps)
        throws RRMException {
        this(hostNameOrIps, Device.class);
    }    

    /**
     * Constructs a set of UnregisterByIP with the given IPs.
     * 
     * @param hostNameOrIps A collection of IPs to unenroll the device.
     * @param name The Class of this request's target.
     * 
     * @throws RRMException If there is a validation error.
     */
    public UnregisterByIpRequest(Collection hostNameOrIps, Class name)
        throws RRMException {
        // The key stays null. A non-empty collection sets hostNameOrIp below to the first entry, so this
        // object heads the chain.
        this((String)null, name);

        // Special validation
        validateKeys(hostNameOrIps, name);    
 
        // Construct the Requests
        Request request, parent;
        // If the collection is empty, the key stays null and no chained requests are created.
        Iterator it = hostNameOrIps.iterator();
        if (it.hasNext()) {
            hostNameOrIp = (String)it.next();
            parent = this;
            while (it.hasNext()) {
                // Each later entry gets its own request with the same target class. They are
                // chained in the collection's iteration order.
                request = new UnregisterByIpRequest((String)it.next(), name);
                parent.add(request);
                // The next request is added to the one just created, not to this head, so the
                // requests form a single linear chain.
                parent = request;
            }
        }    
    }    

    /**
     * Validates this request.<br>
     * Checks the host name or IP before the inherited validation.
     *
     * @throws RRMException If this request is not valid.
     */
    public void validate()
        throws RRMException {
        // The host name or IP is checked first, so a bad value throws before the inherited
        // validation runs.
        Validate.ipAddress(hostNameOrIp, true);
        super.validate();
    }
    
    /**
     * Keys are not validated for this request.
     * 
     * @throws RRMException If there is a validation error.
     */
    public void validateKeys() throws RRMException { 
    }
    

    /**
     * Get the Host Name or IP for this request.
     *
     * @return The Host Name or IP Address for the Device we're unenrolling
     */
    public String getHostNameOrIp() {
        return hostNameOrIp;
    }
    
}
