package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

/**
 * Represents a Host Port in business layer.
 */

public interface HostPortInterface extends CoreManagedObjectInterface
{

   /**
     * Every HostPort will have a hostOSType property.
     * This method returns the type of host operating
     * system.
     */
    public int getHostOSType();

    /**
     * Set the hostOSType property
     */
    public void setHostOSType(int hostOSType);

    /**
     * Get the WWN for this host port
     */
    public String getWwn();

}
