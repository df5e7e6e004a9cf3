/*
 * Holds a mapping's host name, host group name, combined host-or-host-group name and a mappedVia
 * string. It adds these to the common Mapping base through plain getters and setters with no
 * checks.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.MappingInterface;

public class Mapping
    extends com.sun.netstorage.array.mgmt.cfg.access.business.impl.common.Mapping
    implements MappingInterface {

    private String hostGroupName;
    private String hostName;
    private String hostOrHostGroupName;
    private String mappedVia;

    public String getHostName() { return hostName; }
    public String getHostGroupName() { return hostGroupName; }
    public String getHostOrHostGroupName() { return hostOrHostGroupName; }
    public String getMappedVia() { return mappedVia; }

    public void setHostGroupName(String hostGroupName) {
	this.hostGroupName = hostGroupName;
    }
    public void setHostName(String hostName) {
	this.hostName = hostName;
    }
    public void setHostOrHostGroupName(String hostOrHostGroupName) {
	this.hostOrHostGroupName = hostOrHostGroupName;
    }
    public void setMappedVia(String mappedVia) {
	this.mappedVia = mappedVia;
    }

    /**
     * Keys naming how a mapping is reached: through a host group, a single host or the default
     * group; setMappedVia does not restrict its argument to these.
     */
    public interface MappedVia {
	public static final String HOST_GROUP = "mapped.via.host.group";
	public static final String HOST = "mapped.via.host";
	public static final String DEFAULT_GROUP =
	    "mapped.via.default.group";
    }
}
