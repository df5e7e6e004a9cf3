/*
 * Carries a system drive number, two single-byte values, six reserved bytes and fourteen
 * channel-id bytes. XDR_Args passes them in that order, with the byte arrays sent element by
 * element. XDR_Resp reads them back in the same order into the same fields.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * System drive information from DAC960.
 */

class NFXadcap extends XDR {

    public int     system_drive;
    public byte    adc_PhysDevices;
    public byte    adc_SysDevOps;
    public byte    adc_Reserved0[];
    public byte    adc_ChanID[];

    public NFXadcap() {
	system_drive = 0;
	adc_PhysDevices = 0;
	adc_SysDevOps = 0;
	// The lengths 6 and 14 must match the loop bounds in both methods. XDR_Resp writes into these
	// arrays rather than allocating them, so they must exist before decoding.
	adc_Reserved0 = new byte[6];
	adc_ChanID = new byte[14];
    }

    public int XDR_Args() {

	if (xdr_int(xf, system_drive) < 0) {
	    return -1;
	}   

	if (xdr_byte(xf, adc_PhysDevices) < 0) {
            return -1;
	}

	if (xdr_byte(xf, adc_SysDevOps) < 0) {
            return -1;
        }

	for (int i=0; i<6; i++) {
	    if (xdr_byte(xf, adc_Reserved0[i]) < 0) {
            	return -1;
	    }
        }

	for (int i=0; i<14; i++) {
	if (xdr_byte(xf, adc_ChanID[i]) < 0) {
            return -1;
        }
	}
	
	return 0;
    }
    
    public int XDR_Resp() {
        
	system_drive = xdr_int(xf, 0);
	if (m_error) return -1;
	adc_PhysDevices = xdr_byte(xf, (byte)0);
	if (m_error) return -1;
	adc_SysDevOps = xdr_byte(xf, (byte)0);
	if (m_error) return -1;
	for (int i=0; i<6; i++) {
	    adc_Reserved0[i] = xdr_byte(xf, (byte)0);
	    if (m_error) return -1;
	}
	for (int i=0; i<14; i++) {
	    adc_ChanID[i] = xdr_byte(xf, (byte)0);
	    if (m_error) return -1;
	}
	        
	return 0;
    }
}
