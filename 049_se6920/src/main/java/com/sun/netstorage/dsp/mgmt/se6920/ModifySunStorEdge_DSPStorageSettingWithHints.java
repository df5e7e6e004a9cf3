package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import javax.wbem.cim.CIMException;

/**
 * The module of an array for its volumes' settings (SunStorEdge_DSPStorageSettingWithHints).
 * These come from the array with its volumes; they change through the storage configuration
 * service, not by a modify of their own.
 */
public class ModifySunStorEdge_DSPStorageSettingWithHints extends ModifyModule {

    private static final String SE_CLASS = "SunStorEdge_DSPStorageSettingWithHints";

    public ModifySunStorEdge_DSPStorageSettingWithHints(ArrayObject array) {
        super(array);
    }

    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {
        if (!request.getCIMClassName().equals(SE_CLASS)) {
            return false;
        }
        if (request instanceof SetRequest) {
            Trace.error(this, "handleRequest",
                        " Modify on DSPStorageSettingWithHints not supported. ");
            CIMException tmpe = new CIMException("CIM_ERR_NOT_SUPPORTED");
            tmpe.setDescription("Modify not supported");
            throw tmpe;
        }
        return false;
    }

    public void shutdown() {}
}
