/*
 * Groups the 16 DACscsiD records of one SCSI channel and encodes or decodes them in index order,
 * stopping with -1 at the first record that reports failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DACscsiC extends XDR
{
    public DACscsiD[] ScsiDevicesC = new DACscsiD[DACconst.MAX_SCSI_DEVICES];

    public DACscsiC()
    {
        // Filling every slot here lets XDR_Args and XDR_Resp run straight after construction.
        for( int i = 0; i < DACconst.MAX_SCSI_DEVICES; i++ )
           ScsiDevicesC[i] = new DACscsiD();
    }

    public int XDR_Args()
    {
	int Index;

        for ( Index = 0; Index < DACconst.MAX_SCSI_DEVICES; Index++ ) {
	    if( ScsiDevicesC[Index].XDR_Args() != 0 )
		return -1;
        }
        return 0;
    }

    public int XDR_Resp() {
	int Index;

        for ( Index = 0; Index < DACconst.MAX_SCSI_DEVICES; Index++ ) {
            if( ScsiDevicesC[Index].XDR_Resp() != 0 )
                return -1;
        }
        return 0;
    }
}
