/*
 * Holds a 5 by 16 grid of DACscsiD records, one row per SCSI channel, and encodes or decodes them
 * channel by channel: all 16 devices of channel 0, then channel 1, and so on, 80 records in all.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DACscsiA extends XDR
{
    public DACscsiD[][] ScsiDevicesA = new DACscsiD[DACconst.MAX_SCSI_CHANNELS][DACconst.MAX_SCSI_DEVICES];

    public DACscsiA()
    {
    }

    public int XDR_Args() {
	int Index;
	int i;

	for (Index = 0; Index < DACconst.MAX_SCSI_CHANNELS; Index++) {
            for (i = 0; i < DACconst.MAX_SCSI_DEVICES; i++) {
	        if (ScsiDevicesA[Index][i].XDR_Args() != 0)
		    return -1;
            }
	}
        return 0;
    }

    public int XDR_Resp() {
	int Index, i;

        for (Index = 0; Index < DACconst.MAX_SCSI_CHANNELS; Index++) {
            for (i = 0; i < DACconst.MAX_SCSI_DEVICES; i++) {
                ScsiDevicesA[Index][i].XDR_Resp();
                if( m_error )
                    return -1;
            }
	}

        return 0;
    }
}
