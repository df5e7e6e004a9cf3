package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 * Holds the host group name shown by subclasses.
 */
public abstract class HostProps extends BaseProps {

    /**
     * Null when the host belongs to no group or the setter is not called.
     */
    protected String _groupName = null;
    
        /**
         * Setter for Host Group Name.
         *
         * @param groupName value to set
         */
        public void setGroupName (String groupName) {
    
            _groupName = groupName;
        }
}
