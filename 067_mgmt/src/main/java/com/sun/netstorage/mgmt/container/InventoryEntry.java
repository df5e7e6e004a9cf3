/*
 * Holds one installed component: its package, version, secure flag, ID and CAR file name, all
 * fixed at construction. Equality and hash code use only ID.
 */
package com.sun.netstorage.mgmt.container;

import java.io.Serializable;

class InventoryEntry implements Serializable {

    static final long serialVersionUID = -6186462187686569679L;

    final String componentPackage;
    final String componentVersion;
    final boolean secure;
    final String ID;
    final String file;


    InventoryEntry(String componentPackage,
                   String componentVersion,
                   boolean secure,
                   String ID,
                   String file) {
        this.componentPackage = componentPackage;
        this.componentVersion = componentVersion;
        this.secure = secure;
        this.ID = ID;
        this.file = file;
    }

    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * A null argument, a non-InventoryEntry argument, or an entry whose ID is null throws inside
     * the try and yields false.
     */
    public boolean equals(Object object) {
        try {
            InventoryEntry e = (InventoryEntry)object;
            return e.ID.equals(ID);
        }
        
        catch (Exception exception) {
            return false;
        }
    }
}
