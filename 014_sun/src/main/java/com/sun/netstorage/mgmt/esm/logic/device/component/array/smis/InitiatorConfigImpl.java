package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.InitiatorConfig;

/**
 * Initiator configuration adds nothing beyond the shared behaviour of AbstractConfigImpl.
 */
public class InitiatorConfigImpl extends AbstractConfigImpl
    implements InitiatorConfig {

    private static final String SCCS_ID =
    "@(#)InitiatorConfigImpl.java 1.3   03/10/09 SMI";

    /**
     * This constructor creates a new InitiatorConfigImpl backed by the
     * given array helper.
     */
    public InitiatorConfigImpl(ArrayHelperImpl anArrayHelper) {

        super(anArrayHelper);
    }
}
