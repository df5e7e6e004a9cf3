/*
 * Declares a service, found by the qualified name in NAME, that returns the topology as XML text
 * or throws StoradeException.
 */
package com.sun.netstorage.fm.storade.service.topology;

import com.sun.netstorage.fm.storade.service.StoradeException;

public interface TopologyService {

        public static final String NAME =
                "com.sun.netstorage.fm.storade.service.topology.TopologyService";

        public String getTopologyXMLData()
                throws StoradeException;

        public static final String _SOURCE_REVISION = "$Revision: 1.1 $";
}
