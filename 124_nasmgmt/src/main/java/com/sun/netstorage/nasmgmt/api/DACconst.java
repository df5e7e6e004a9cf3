/*
 * Fixed sizes for the controller enquiry and SCSI device arrays used by DACenqX, DACscsiA and
 * DACscsiC, plus zero byte and short values passed as placeholders to the XDR helpers.
 */
package com.sun.netstorage.nasmgmt.api;

class DACconst {

    public static final int MAX_MYLEX_CONTROLLERS	=	1;
    public static final int MAX_SCSI_CHANNELS		=	5;
    public static final int MAX_SCSI_DEVICES		=	16;
    public static final int MAX_SCSI_DESCTIPTION	=	32;

    public static final int MAX_ARMS		= 8;
    public static final int MAX_SPANS		= 4;
    public static final int MAX_SYS_DRIVES	= 32;
    public static final int MAX_DEAD_DRIVES	= 21;

    public static final byte bZERO             = 0x00 ;
    public static final short sZERO             = 0x0000;
}
