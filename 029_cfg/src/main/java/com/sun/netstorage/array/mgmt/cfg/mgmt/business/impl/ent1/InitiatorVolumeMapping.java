package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;

import java.util.Set;

/**
 * This class defines Initiator Volume Map Object
 *
 */
public class InitiatorVolumeMapping implements InitiatorVolumeMappingInterface {

    private String lun;
    private Set permissions;
    private Object object;
    private String m_state;


    public InitiatorVolumeMapping() {
    }

    public InitiatorVolumeMapping(String lun,
                                  Set permissions,
                                  Object object) {
        this.lun = lun;
        this.permissions = permissions;
        this.object = object;
    }

    /**
     * This method is used to get Logical Unit Number of the volume to which initiator is mapped to
     * @return    logical unit number of the Volume, or an empty string if it is not set
     */
    public String getLun() {
        Trace.methodBegin(this, "getLun");

        // A null LUN is reported as an empty string, but the field itself stays null.
        if (lun == null) return "";

        return lun;
    }

   
    /**
     * This method is used to get a set of strings of permissions granted for this mapping
     * @return    permissions
     */
    public Set getPermissions() {
        Trace.methodBegin(this, "getPermissions");

        return permissions;
    }

    /**
     * This method is used to get the mapped object polymorphically
     * @return    the mapped object
     */
    public Object getObject() {
        Trace.methodBegin(this, "getObject");

        return object;
    }

    /**
     * This method is used to set the lun of the object
     * @param     lun, Logical Unit Number of the Volume
     */
    public void setLun(String lun) {
        Trace.methodBegin(this, "setLun");

        this.lun = lun;
    }

    /**
     * This method is used to set the permissions of the object
     * @param     permissions, a set of strings of permissions granted for this mapping
     */
    public void setPermissions(Set permissions) {
        Trace.methodBegin(this, "setPermissions");

        this.permissions = permissions;
    }

    /**
     * This method is used to set the actual object for the polymorphic method
     * @param     object, the object to which this mapping refers
     */
    public void setObject(Object object) {
        Trace.methodBegin(this, "setObject");

        this.object = object;
    }

    /**
     * Retrieves the state of the mapping, which can be 'Online', 'Failure' or 'Unknown'.
     * @return mapping state.
     */
    public String getState() {
        Trace.methodBegin(this, "getState");

        if (m_state == null) {
            // The default is stored in the field, so after the first call the state is "Unknown"
            // instead of null.
            m_state = "Unknown";
        }
        return m_state;
    }

    /**
     * Sets the state of the mapping; values other than 'Online' or 'Failure' become 'Unknown'.
     * @param val mapping state.
     */
    public void setState(String val) {
        Trace.methodBegin(this, "setState");

        // The match ignores case and keeps the caller's spelling, so "online" is stored as
        // "online". Null or any other value is stored as "Unknown".
        if (val != null && (val.equalsIgnoreCase("Online") ||
            val.equalsIgnoreCase("Failure"))) {
            m_state = val;
        } else {
            m_state = "Unknown";
        }
    }

    /**
      * override default toString to display more meaningful info
      *
      * return all member variables values when tracing is enabled
      *
      */
    public String toString() {
        // When tracing is off this returns an empty string. When it is on, null permissions or a
        // null object throws NullPointerException.
        if (Trace.isTraceEnabled(this)) {
            StringBuffer sb = new StringBuffer();

            sb.append("\n \tLUN: " + lun).append("\n ").append("\tPermissions: " + permissions.toString()).append("\n ").append("\tObject: "
                + object.toString()).append("\n");

            return sb.toString();
        }

        return "";
    }
}
