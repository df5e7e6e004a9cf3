package com.sun.netstorage.array.mgmt.cfg.core.impl;

import java.net.InetAddress;
import java.util.List;

import junit.framework.TestCase;

/**
 * The configuration API finds its arrays by broadcasting the array management program and keeping the
 * address of each controller that replies. The array of the device protocol's stand-in listens on this
 * machine (setting zaltevo.array.host), so discovery finds it there.
 */
public class BroadcasterTest extends TestCase {

    public void testDiscoverFindsTheArrayOnThisMachine() throws Exception {
        Broadcaster broadcaster = new Broadcaster();
        broadcaster.discover();

        List found = broadcaster.getDiscoveredControllers();
        assertEquals(1, found.size());
        assertEquals(InetAddress.getLoopbackAddress(), found.get(0));
    }
}
