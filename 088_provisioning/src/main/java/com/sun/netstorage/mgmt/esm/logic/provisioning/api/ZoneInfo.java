package com.sun.netstorage.mgmt.esm.logic.provisioning.api;

import java.io.Serializable;

/**
 * Container of Zone information for a Volume.
 *
 * This class is the bean transporter for zone information
 */
public class ZoneInfo implements Serializable {
    static final String sccs_id = "@(#)ZoneInfo.java 1.2    03/10/22 SMI";

    /**
     * Constructor
     *
     * @param isDAS boolean indicating if DAS or not.
     * @param _rows array of rows of zone informaiton.
     */
    public ZoneInfo(boolean isDAS, ZoneRow[] _rows) {
        // When isDAS is true, the volume is taken to be directly attached. The rows are stored as
        // given.
        this.isDAS = isDAS;
        this.zoneRows = _rows;
    }

    /**
     * getter method for isDAS.
     *
     * @return isDAS
     */
    public boolean isDAS() {
        return isDAS;
    }

    /**
     * getter method for array of rows of zoneInfo.
     *
     * @return zoneRows
     */
    public ZoneRow[] getZoneRows() {
        return zoneRows;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object
     */
    public String toString() {
        // zoneRows must not be null, because its length is read. An empty array prints only the
        // "DAS?" line.
        StringBuffer buf = new StringBuffer();
        buf.append("DAS? " + isDAS);
        buf.append("\n");

        for (int i=0; i<zoneRows.length; i++) {
            buf.append(zoneRows[i].toString());
            buf.append("\n");
        }

        return buf.toString();

    }

    /** boolean indicating whether is DAS or not */
    private final boolean isDAS;

    /** Array of Rows of Zoning Information */
    private final ZoneRow[] zoneRows;

    /** Backwards compatibility. */
    static final long serialVersionUID = -6071374359943771924L;
}
