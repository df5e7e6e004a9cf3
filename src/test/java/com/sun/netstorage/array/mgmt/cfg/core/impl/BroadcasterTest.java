package com.sun.netstorage.array.mgmt.cfg.core.impl;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Properties;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.Connection;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ObjectPool;

import junit.framework.TestCase;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.ChangeQueryDescriptor;
import zaltevo.versioned.symbol.ChangeState;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

/**
 * The configuration API finds its arrays by broadcasting the array management program and keeping the
 * address of each controller that replies. The array of the device protocol's stand-in listens on this
 * machine (setting zaltevo.array.host), so discovery finds it there. An array's monitor loads its object
 * graph again over the new session when an RPC error dropped the old one, and a reload of the registered
 * array's bundle returns though its load ended before the caller began to wait.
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

    /**
     * Reloading the registered array's bundle when its load ends before the caller starts to wait
     * for it (the caller is held at its trace line until then): the caller goes on with the loaded
     * monitor and does not wait forever holding the manager.
     */
    public void testReloadWhoseLoadEndsBeforeTheWaitReturns() throws Exception {
        File reg = File.createTempFile("array-registration", ".xml");
        reg.delete();
        reg.deleteOnExit();
        Repository.getRepository().setProperty("array-reg-file", reg.getPath());
        ConfigContext cfgctx = new ConfigContext();
        cfgctx.setAttribute("config-type", new Integer(0));
        cfgctx.setAttribute("array-type", new Integer(0));
        Properties array = new Properties();
        array.setProperty("ip1", "127.0.0.1");
        ManageArraysFactory.getManager(cfgctx).register(array);

        final boolean[] loadEnded = new boolean[1];
        AppenderSkeleton holdWait = new AppenderSkeleton() {
            protected synchronized void append(LoggingEvent e) {
                String m = String.valueOf(e.getMessage());
                loadEnded[0] |= m.indexOf("Main thread notified") >= 0;
                notifyAll();
                try {
                    for (long end = System.currentTimeMillis() + 10000; m.indexOf("Wait for notification") >= 0
                         && !loadEnded[0] && System.currentTimeMillis() < end; ) {
                        wait(100);
                    }
                } catch (InterruptedException ie) {
                }
            }
            public void close() { }
            public boolean requiresLayout() { return false; }
        };
        Logger[] loggers = {Logger.getLogger(ObjectBundleManager.class.getName()),
            Logger.getLogger(ObjectBundleManager.class.getName() + "$LoadMonitor")};
        for (int i = 0; i < loggers.length; i++) {
            loggers[i].setLevel(Level.DEBUG);
            loggers[i].addAppender(holdWait);
        }
        final boolean[] reloaded = new boolean[1];
        Thread caller = new Thread() {
            public void run() {
                try {
                    ObjectBundleManager.getInstance().forceBundleReload("127.0.0.1");
                    reloaded[0] = true;
                } catch (Exception e) {
                }
            }
        };
        caller.setDaemon(true);
        caller.start();
        caller.join(20000);
        assertTrue("the load ended before the wait", loadEnded[0]);
        assertTrue("the reload returns", reloaded[0]);
    }
}
