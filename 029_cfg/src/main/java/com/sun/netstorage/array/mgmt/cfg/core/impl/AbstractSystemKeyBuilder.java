package com.sun.netstorage.array.mgmt.cfg.core.impl;

/**
 * Key builder for objects that live in the application server's system: besides the subclass's
 * own bean properties, the keys carry SystemCreationClassName and SystemName, the same values
 * as the paths EntryInFilterList builds by hand.
 */
public abstract class AbstractSystemKeyBuilder extends AbstractKeyBuilder {

    public String getSystemCreationClassName() {
        return "SunStorEdge_6x20ApplicationServer";
    }

    public String getSystemName() {
        return "1";
    }
}
