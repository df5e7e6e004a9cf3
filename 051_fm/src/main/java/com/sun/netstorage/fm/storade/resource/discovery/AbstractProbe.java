/*
 * Merges a set of changed device parameters into a base set and returns the result, leaving the
 * probe itself to subclasses.
 */
package com.sun.netstorage.fm.storade.resource.discovery;

import com.sun.netstorage.fm.storade.service.device.DeviceProperties;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public abstract class AbstractProbe implements Probe, ProbeProperties {

    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";

    public AbstractProbe() {
    }

    public abstract ProbeResult probe(Properties props);

    /**
     * Wraps systemParams in DeviceProperties and applies each changed entry: "wwns" goes through
     * addWWN, "proxys" through addManagementAddress, and any other name is set, replacing a base
     * value of the same name. Keys and values must be Strings or the casts throw.
     */
    public Properties merge(Properties systemParams, Properties modifiedParams) {

        DeviceProperties dp = new DeviceProperties(systemParams);

        Set entries = modifiedParams.entrySet();
        Iterator eiter = entries.iterator();
        if (eiter != null) {
            while (eiter.hasNext()) {
                Map.Entry entry = (Map.Entry) eiter.next();
                String name = (String) entry.getKey();
                if ("wwns".equals(name)) {
                    dp.addWWN((String) entry.getValue());
                } else if ("proxys".equals(name)) {
                    dp.addManagementAddress((String) entry.getValue());
                } else {
                    dp.setProperty(name, (String) entry.getValue());
                }
            }
        }

        systemParams = dp.getProperties();

        return systemParams;
    }

}
