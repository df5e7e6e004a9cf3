package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.Login;
import com.sun.netstorage.nasmgmt.api.NFApprv;
import com.sun.netstorage.nasmgmt.api.NFStrg;
import com.sun.netstorage.nasmgmt.api.SmbShare;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

import junit.framework.TestCase;

import nasfiler.FilerStandIn;

/**
 * The NFS export list of the NAS manager against the filer stand-in: an export added through
 * ExportMgr is on the filer and in the list; one that another client takes away on the filer
 * leaves the list at the next refresh, and one that it adds there is told to the list's observers
 * (the explorer's folders). An add that the filer refuses logs why.
 */
public class ExportMgrRefreshTest extends TestCase {

    public void testRefreshFollowsTheFilersExports() throws Exception {
        FilerStandIn filer = new FilerStandIn("secret", "filer1", 0);
        filer.start();
        try {
            System.setProperty("nasmgmt.portmapper.port", String.valueOf(filer.getPortMapperPort()));
            StartupInit.sysInfo.setSrvName("127.0.0.1");
            assertTrue(Login.getInstance().login("secret"));

            ExportMgr exports = ExportMgr.getInstance();
            assertTrue(exports.refresh());
            assertEquals(0, exports.getExports().length);
            assertTrue(exports.addExport(new NFApprv("client7", NFApprv.ACC_IS_HOST, "/vol1", 1)));
            assertTrue(exports.addExport(new NFApprv("client8", NFApprv.ACC_IS_HOST, "/vol2", 2)));
            assertTrue(exports.refresh());
            assertEquals(2, exports.getExports().length);

            assertEquals(0, new NFStrg("127.0.0.1").deleteFileSystemAccess("/vol1", "client7",
                                                                         NFApprv.ACC_IS_HOST));
            assertTrue(exports.refresh());
            NFApprv[] left = exports.getExports();
            assertEquals(1, left.length);
            assertEquals("client8", left[0].hostName);
            assertEquals(2, left[0].access);

            final java.util.List heard = new java.util.ArrayList();
            exports.addObserver(new java.util.Observer() {
                public void update(java.util.Observable o, Object arg) {
                    heard.add(((Notification) arg).m_what);
                }
            });
            assertEquals(0, new NFStrg("127.0.0.1").setFileSystemAccess("/vol1", 1, "client6",
                                                                      NFApprv.ACC_IS_HOST));
            assertTrue(exports.refresh());
            assertTrue(heard.toString(), heard.contains(NotifType.ObjectAdded));

            assertFalse(exports.addExport(new NFApprv("client9", NFApprv.ACC_IS_HOST, "/gone", 1)));
            String log = MsgLog.sharedInstance().getText();
            assertTrue(log, log.indexOf("Failed to add NFS export for /gone. ") >= 0 && log.indexOf("{1}") < 0);
        } finally {
            filer.close();
        }
    }

    /** A volume renamed moves the shares under it, not those of a volume whose name it begins. */
    public void testRenamedVolumeMovesOnlyItsShares() {
        ShareMgr shares = ShareMgr.getInstance();
        SmbShare docs = new SmbShare("docs", "docs", "/vol1/docs", "", "", "", 0, 0, 0, 0, "");
        SmbShare logs = new SmbShare("logs", "logs", "/vol10/logs", "", "", "", 0, 0, 0, 0, "");
        assertTrue(shares.add(docs));
        assertTrue(shares.add(logs));
        shares.pathChanged("/vol1", "/vol2");
        assertEquals("/vol2/docs", docs.directory);
        assertEquals("/vol10/logs", logs.directory);
        shares.release();
    }
}
