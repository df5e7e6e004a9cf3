package com.sun.netstorage.array.mgmt.cfg.core.impl;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.Connection;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ObjectPool;

import junit.framework.TestCase;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.ChangeQueryDescriptor;
import zaltevo.versioned.symbol.ChangeState;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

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

    /**
     * An RPC error drops the monitor's session to the array; the monitor reconnects and loads the
     * object graph again, though the array's configuration is unchanged, so its bundle is not left empty.
     */
    public void testMonitorReloadsTheBundleAfterAReconnect() throws Exception {
        InetAddress host = InetAddress.getLoopbackAddress();
        final SYMbolAPIClientV1 first = new SYMbolAPIClientV1(host, 2463, true) {
            int polls;
            public ChangeState getChangeState(ChangeQueryDescriptor q) throws IOException, RPCError {
                if (++polls == 2) throw new RPCError("session lost");
                return super.getChangeState(q);
            }
        };
        final boolean[] reloaded = new boolean[1];
        final SYMbolAPIClientV1 second = new SYMbolAPIClientV1(host, 2463, true) {
            public ObjectBundle getObjectGraph() throws IOException, RPCError {
                reloaded[0] = true;
                return super.getObjectGraph();
            }
        };
        String wwn = Convert.bytesToString(second.getSAData().getSaId().getWorldWideName());
        ObjectPool.getInstance().checkIn(wwn, new Connection(wwn) { public Object getHandle() { return first; } });
        ObjectPool.getInstance().checkIn(wwn, new Connection(wwn) { public Object getHandle() { return second; } });

        MonitorThread mt = new MonitorThread(new String[] {host.getHostAddress()}, wwn, new byte[0], new byte[0], false);
        mt.setDaemon(true);
        mt.start();
        for (long end = System.currentTimeMillis() + 10000;
             !(reloaded[0] && mt.getBundle().getSa() != null) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        mt.stopMonitoring = true;
        assertTrue("the object graph is loaded again over the new session", reloaded[0]);
        assertNotNull(mt.getBundle().getSa());
    }
}
