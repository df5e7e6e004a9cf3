/*
 * Describes one physical drive, addressed by controller, channel, target and lun, together with
 * its state, identity strings, size, type, error counters and the array and logical drive lists it
 * belongs to. The constructor sets only the four address numbers, and every other field keeps
 * Java's default of 0 or null until XDR_Resp fills it. XDR_Args and XDR_Resp walk the same sixteen
 * fields in the same order (five ints, three strings, six ints, two strings), which is the layout
 * both methods share.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Physical drive information.
 */

class NFXPdev extends XDR {

    public int ControllerNumber;
    public int ChannelNumber;
    public int TargetNumber;
    public int Lun;
    public int OperationalState;
    public String VendorId;
    public String ProductId;
    public String ProductRevision;
    public int Size;
    public int DeviceType;
    public int SoftErrorCount;
    public int HardErrorCount;
    public int ParityErrorCount;
    public int MiscErrorCount;
    public String ArrayList;			//Physical drive Array list
    public String LogicalDriveList;		//Logical drive list that each
  				       		//Physical drive belongs to.
    public NFXPdev(int controllerNumber,
                   int channelNumber,
                   int targetNumber,
                   int lun) {
	// Only these four fields are set here. The strings stay null and the other ints stay 0 until
	// XDR_Resp assigns them, so calling XDR_Args on a fresh object passes those defaults.
	ControllerNumber = controllerNumber;
	ChannelNumber = channelNumber;
	TargetNumber = targetNumber;
	Lun = lun;
    }

    public int XDR_Args() {

	// An xdr_int result below 0 counts as failure and ends the encode at that field with -1. No
	// later field is passed.
	if (xdr_int(xf, ControllerNumber) < 0) {
	    return -1;
	}

	if (xdr_int(xf, ChannelNumber) < 0) {
            return -1;
        }

	if (xdr_int(xf, TargetNumber) < 0) {
            return -1;
	}

	if (xdr_int(xf, Lun) < 0) {
            return -1;
        }

	if (xdr_int(xf, OperationalState) < 0) {
            return -1;
	}

	if (xdr_string(xf, VendorId) == null) {
            return -1;
	}

	if (xdr_string(xf, ProductId) == null) {
            return -1;
	}

	if (xdr_string(xf, ProductRevision) == null) {
            return -1;
	}

	if (xdr_int(xf, Size) < 0) {
            return -1;
	}

	if (xdr_int(xf, DeviceType) < 0) {
            return -1;
	}

	if (xdr_int(xf, SoftErrorCount) < 0) {
            return -1;
	}

	if (xdr_int(xf, HardErrorCount) < 0) {
            return -1;
	}

	if (xdr_int(xf, ParityErrorCount) < 0) {
            return -1;
	}

	if (xdr_int(xf, MiscErrorCount) < 0) {
            return -1;
	}

	if (xdr_string(xf, ArrayList) == null) {
            return -1;
	}

	if (xdr_string(xf, LogicalDriveList) == null) {
            return -1;
	} 
       
	return 0;
    }

    public int XDR_Resp() {

	// Each read is followed by an m_error check. On the first failure the method returns -1 with
	// the earlier fields already replaced, including the four address numbers set by the
	// constructor.
	ControllerNumber = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	ChannelNumber = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	TargetNumber = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	Lun = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	OperationalState = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	VendorId = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }
	ProductId = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }
	ProductRevision = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }
	Size = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	DeviceType = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	SoftErrorCount = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	HardErrorCount = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	ParityErrorCount = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	MiscErrorCount = xdr_int(xf, 0);
	if (m_error) {
            return -1;
        }
	ArrayList = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }
	LogicalDriveList = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }
	
	return 0;
    }
    
}
