package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
* This class is for start taking snapshots
*/
class stChkpVS extends XDR
{
    /**
     * This length limit is not checked anywhere in this class.
     */
    public static final int MAXVOLNAMLEN = 16;
    String volname;
    int master_enable;
    int backups_use;
    int enab_auto_chkpnts;
    char voldir_enable;
    char voldir_visible;
    char voldir_manual;
    chkptLvl[] chkptent;

    int result;


 /*
 * This is the public interface to use this class
 * @param volname - Volume name
 * @param master_enable -  snap status flag
 * @param backups_use    - Snap using cron
 * @param  enab_auto_chkpnts - Snapshot Count
 * @param voldir_enable  - snapshot .voldir enable flag
 * @param voldir_visible - snapshot .voldir visibility flag
 * @param voldir_manual  - manual mode
 * @param chkptent       - Snapshot level
 */
    public stChkpVS(
        String volname,
        int master_enable,
        int backups_use,
        int enab_auto_chkpnts,
        boolean voldir_enable,
        boolean voldir_visible,
        boolean voldir_manual,
        chkptLvl[] chkptent) 
    {
        this.volname = volname;
        this.master_enable = master_enable;
        this.backups_use = backups_use;
        this.enab_auto_chkpnts = enab_auto_chkpnts;
        // Each boolean is stored as the char 1 or 0 so it can be sent through xdr_char.
        if (voldir_enable) {
            this.voldir_enable = 1;
        } else {
            this.voldir_enable = 0;
        }
        if (voldir_visible) {
            this.voldir_visible = 1;
        } else {
            this.voldir_visible = 0;
        }
        if (voldir_manual) {
            this.voldir_manual = 1;
        } else {
            this.voldir_manual = 0;
        }
        this.chkptent = chkptent;
    }

      /**
     * This is the client side marshalling code
     * return 0 on success
     *        -1 on failure
     */
    public int XDR_Args()
    {
        int i;
        // marshall the volume name
        if (xdr_string(xf, volname) == null) {
            return -1;
        }
        // marshall master enable flag
        if (xdr_int (xf, master_enable) <0) {
            return -1;
        }
        // marshall backups_use flag
        if (xdr_int (xf, backups_use) <0) {
            return -1;
        }
        // marshall Snapshot Count
        if (xdr_int (xf, enab_auto_chkpnts) <0) {
            return -1;
        }
        // marshall .voldir enable flag
        if (xdr_char (xf, voldir_enable) <0) {
            return -1;
        }
        // marshall .voldir visibility flag
        if (xdr_char (xf, voldir_visible) <0) {
            return -1;
        }
        // marshall .voldir manual flag
        if (xdr_char (xf, voldir_manual) <0) {
            return -1;
        }
        // marshall Snapshot Level
        i = 0;
        // At most five levels, indexes 0 to 4, are sent, and sending stops at the first null
        // entry. An array shorter than five with no null in it throws
        // ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
        while (i <= 4 && chkptent[i] != null) {
            if (chkptent[i++].xdr_levelsc(this) == -1) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * This is the client side unmarshalling code
     * return 0 on success
     *        -1 on failure
     */
    public int XDR_Resp()
    {
        // unmarshall the result
        result = xdr_int (xf, 0);
        if (m_error) {
            return -1;
        }

        return 0;
        }
    }
