/*
 * Builds a fixed-size argument block: controller, RAID level, write policy and disk count, then
 * exactly MAX_DEV_CNT device slots, the volume name, the head id and a member-details record. The
 * fixed slot counts keep the block the same size whatever disks_cnt is. The reply is one int,
 * returned as is.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class addLun extends XDR
{
	private int ctlr_no;
	private int raid_level;
	private int wrthru_policy;
	private int disks_cnt;
	private raidDevL devlist[];
	private String volname;
	private int headId;
	private NFRaid2.MemberDetails memberDetails;
	public int result;

    /**
     * Number of device slots always encoded, whatever disks_cnt is.
     */
    public static final int MAX_DEV_CNT = 32;
    private static int MAX_VOL_NAME = 39;

    public addLun(int ctlr_no1, int raid_level1, int wrthru_policy1,
                  int disks_cnt1, raidDevL devlist1[], String volname1, int headId1,
                  NFRaid2.MemberDetails memberDetailsParam)
    {
		ctlr_no = ctlr_no1;
		raid_level = raid_level1;
		wrthru_policy = wrthru_policy1;
		disks_cnt = disks_cnt1;
		volname = volname1;
		devlist = devlist1;
        headId = headId1;
        memberDetails = memberDetailsParam;
    }

    public int XDR_Args()
    {
		int i = 0;

		if (xdr_int(xf, ctlr_no) < 0)
            return -1;
		if (xdr_int(xf, raid_level) < 0)
            return -1;
		if (xdr_int(xf, wrthru_policy) < 0)
            return -1;
		if (xdr_int(xf, disks_cnt) < 0)
            return -1;

		if (devlist == null)
            return -1;

		// A disk count above 32 is rejected, because the block has only 32 slots.
		if(disks_cnt > MAX_DEV_CNT)
			return -1;

		// Sends real devices until disks_cnt is reached or a null entry is found. For example,
		// disks_cnt 5 sends 5 devices, and the padding loop then adds 27 zero entries.
		for (i = 0 ; i < disks_cnt && devlist[i] != null ; i++) {
			if (devlist[i].xdr_raidDev(this) == -1)
				return -1;
		}
		// pad the remaining device slots with empty entries
		raidDevL dev = new raidDevL(0,0);
		while(i < MAX_DEV_CNT) {
			i++;
			if (dev.xdr_raidDev(this) == -1)
				return -1;
		}
		if (xdr_string(xf, volname) == null)
			return -1;
		if (xdr_int(xf, headId) < 0)
            return -1;

        xdr_long(xf, memberDetails.free_extent_capacity);
        xdr_int(xf, memberDetails.segment_size);
        xdr_short(xf, memberDetails.raid_level);
        xdr_short(xf, memberDetails.number_of_drives);
        // symbol_ref is encoded as a 20-char array. drive_members is encoded as 32 tray/slot/row
        // triples, with null members sent as three zeros.
        xdr_arrayChar(xf, memberDetails.ext_id.symbol_ref, 20);
        for( int drive = 0; drive < 32; drive++ )
		{
            if( null == memberDetails.drive_members[drive] )
            {
                xdr_short( xf, (short) 0 );
                xdr_short( xf, (short) 0 );
                xdr_short( xf, (short) 0 );
            }
            else
            {
                xdr_short( xf, memberDetails.drive_members[drive].tray );
                xdr_short( xf, memberDetails.drive_members[drive].slot );
                xdr_short( xf, memberDetails.drive_members[drive].row );
            }
        }
		return 0;
    }

    public int XDR_Resp()
    {
		result = xdr_int(xf, 0);
		if (m_error)
            return -1;
		// A nonzero server result becomes the method's return value directly.
		return result;
    }
}
