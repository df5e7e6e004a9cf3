package com.sun.netstorage.nasmgmt.gui.server.monitor;

import java.util.EventListener;

/**
 * Told by SystemAuditMgr when the system audit settings change.
 */
public interface SystemAuditListener extends EventListener {

    void systemAuditChanged(SystemAuditChangedEvent event);
}
