package com.sun.netstorage.nasmgmt.gui.server.monitor;

import java.util.EventObject;

/**
 * The system audit settings changed; the source is the SystemAuditMgr.
 */
public class SystemAuditChangedEvent extends EventObject {

    public SystemAuditChangedEvent(Object source) {
        super(source);
    }

    public SystemAuditMgr getMgr() {
        return (SystemAuditMgr) getSource();
    }
}
