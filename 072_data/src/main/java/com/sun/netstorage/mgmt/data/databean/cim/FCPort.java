/*
 * FC port bean that stores WWN-shaped DeviceID and SystemName values in upper case through
 * FCPort_BASE, and stores other values unchanged.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.util.WWNutil;

public class FCPort extends FCPort_BASE
{
    /**
     * Constructor.
     *
     * @param base Delphi connection
     */
    public FCPort(Delphi base) {
        super(base);
        try {
            // The exit is traced in finally, so it is recorded even if the entry trace throws.
            tracer.entering(this);
        } finally {
            tracer.exiting(this);
        }
    }

    protected FCPort(String classname, Delphi base) {super(classname,base); }

    // WWN values are stored in upper case
    public void setDeviceID(String str) throws DelphiException {
        // For example, a lower-case hex WWN becomes its upper-case form, so equal WWNs store as
        // equal strings.
        if (WWNutil.isWWNString(str)) {
            super.setDeviceID(str.toUpperCase());
        } else {
            super.setDeviceID(str);
        }
    }

    public void setSystemName(String str) throws DelphiException {
        if (WWNutil.isWWNString(str)) {
            super.setSystemName(str.toUpperCase());
        } else {
            super.setSystemName(str);
        }
    }

}
