package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

/**
 * A class to access checkpoint features on the NAS appliance.
 * Create/remove checkpoints, schedule their creation and removal,
 * auto retention, etc.
 *
 */
public class NFChkPnt
{
    public final static int E_INVAL = -22;
    
    public final static int MAX_CHKPT_SCHEDULES = 5;

    /**
     * Construct the client-side view of checkpoint by creating an N_clnt.
     */
    private N_clnt m_client;

    public
    NFChkPnt (String host) {
        m_client = new N_clnt (host);
        m_client.init();
    }

    /**
     * Create an immediate checkpoint in the specified volume.
     *
     * @param volName name of the volume
     * @param chkpnt name of the new checkpoint
     *
     * @returns 0 on success.
     *
     * @throws NFApiException if the new checkpoint can't be created.
     */
    public int
    createCheckPoint (String volName, String chkpnt)
               throws NFApiException
    {
        // Built before the call so the RPC layer can encode the arguments and decode the result
        // into this object.
        XDRcreateCheckPoint xdr = new XDRcreateCheckPoint (volName, chkpnt);
        int                 retval;
        
        retval = m_client.rpc_createCheckPoint_1 (xdr);

        if (0 != retval)
        {
            throw new NFApiException(retval);
        }

        return retval;
    }
    
    /**
     * Removes the specified checkpoint.
     *
     * @param volName name of the volume
     * @param chkpnt name of the checkpoint to remove
     *
     * @returns 0 on success.
     *
     * @throws NFApiException 
     */
    public int
    removeCheckPoint (String volName, String chkpnt)
               throws NFApiException
    {
        XDRremoveCheckPoint xdr = new XDRremoveCheckPoint (volName, chkpnt);
        int                 retval;
        
        retval = m_client.rpc_removeCheckPoint_1 (xdr);

        if (0 != retval)
        {
            throw new NFApiException(retval);
        }

        return retval;
    }

    /**
     * Renames the specified checkpoint.
     *
     * @param volName name of the volume
     * @param chkpnt name of the checkpoint
     * @param newName new name of the checkpoint
     *
     * @returns 0 on success.
     *
     * @throws NFApiException 
     */
    public int
    renameChkpnt (String volName, String chkpnt, String newName)
               throws NFApiException
    {
        XDRrenameCheckPoint xdr = new XDRrenameCheckPoint (volName, chkpnt, newName);
        int                 retval;
        
        retval = m_client.rpc_renameCheckPoint_1 (xdr);

        if (0 != retval)
        {
            throw new NFApiException(retval);
        }

        return retval;
    }
    
    /**
     * Gets basic checkpoint info for the specified volume.
     *
     * @param volName name of the volume
     *
     * @throws NFApiException 
     */
    public ChkpntState
    getChkpntInfo (String volName)
               throws NFApiException
    {
        // The returned state is owned by this request object and is filled in only after a
        // successful decode.
        XDRgetChkpntInfo    xdr = new XDRgetChkpntInfo (volName);
        int                 retval;
        
        retval = m_client.rpc_getChkpntInfo_1 (xdr);

        if (0 != retval)
        {
            throw new NFApiException(retval);
        }        
        return xdr.m_chkpntState;
    }

    /**
     * Gets the list of checkpoints for the specified volume.
     * Keeps calling the server while a full page of entries comes back.
     * 
     * @param volName name of the volume
     * 
     * @returns an list of checkpoints
     *
     * @throws NFApiException 
     */
    public ArrayList
    getChkpntList (String volName)
               throws NFApiException
    {
        XDRgetChkpntList    xdr;
        int                 retval;

        // One request object is reused across pages: the cookie returned by each reply is sent
        // with the next request, and entries pile up in the same list.
        xdr = new XDRgetChkpntList (volName);
        do {
            retval = m_client.rpc_getChkpntList_1 (xdr);
            if (0 != retval) {
                throw new NFApiException(retval);
            }
        }
        while (16 == xdr.m_entries); // 16 entries per call
        return xdr.m_list;
    }

    /**
     * Sets the checkpoint configuration and schedules for a volume.
     *
     * @param state new checkpoint state of the volume
     *
     * @returns 0 on success.
     *
     * @throws NFApiException 
     */
    public int
    setChkpntVolumeState (ChkPntVolState state)
               throws NFApiException
    {
        // Built before the null check, but the constructor only stores the reference, so a null
        // state is still rejected below before any use.
        XDRsetChkpntVolumeState xdr = new XDRsetChkpntVolumeState (state);
        int                     retval;

        if (null == state || null == state.volName || null == state.chkptent)
        {
            throw new NFApiException(E_INVAL);
        }
        // Names must be at most 15 characters, since MAXVOLNAMLEN is 16 and equal lengths are
        // rejected.
        if (state.volName.length() >= XDRsetChkpntVolumeState.MAXVOLNAMLEN)
        {
            throw new NFApiException(E_INVAL);
        }

        retval = m_client.rpc_setChkpntVolumeState_1 (xdr);

        if (0 != retval)
        {
            throw new NFApiException(retval);
        }

        return retval;
    }

    /**
     * Gets the checkpoint configuration and schedules of a volume.
     *
     * @param volName name of the volume
     *
     * @throws NFApiException 
     */
    public ChkPntInf
    getChkpntVolumeState (String volName)
               throws NFApiException
    {
        XDRgetChkpntVolumeState xdr = new XDRgetChkpntVolumeState (volName);
        int                     retval;

        retval = m_client.rpc_getChkpntVolumeState_1 (xdr);

        if (0 != retval)
        {
            throw new NFApiException(retval);
        }
        return xdr.m_chkPntInf;
    }

    
    /**
     * Decoded result of getChkpntInfo.
     */
    public static class ChkpntState {
        public int          master_enable;       /* 0 = disabled, 1 = enabled */
        public ChkpDirMode  voldir_mode;         /* Checkpoint mode           */
        public long         n_chkpoints;         /* Number of checkpoints     */
        public long         max_n_chkpoints;     /* Max # of checkpoints      */
        public String       kbytes_used;         /* Kbytes used by checkpoints */

        public
        ChkpntState() {
            voldir_mode = new ChkpDirMode();
        }
    }
    
    /**
     * The flags keep the raw byte values from the wire, so manual can hold 0, 1 or 2.
     */
    public static class ChkpDirMode {
        public char  enable;      /* NO = 0x00, YES == 0x01                */
        public char  visible;     /* VISIBLE != 0x00, HIDDEN = 0x00        */
        public char  manual;      /* DISABLED = 0x00, automatic = 0x01     */
                                  /* manual    == 0x02                     */
    }

    // Inner Classes -----------------------------------------------------------

    /**
     * Create a checkpoint in a particular volume.
     */
    private class XDRcreateCheckPoint extends XDR
    {
        // _args
        private String  m_volName;
        private String  m_chkpnt;
        
        // _resp
        private int     m_result;

        // constructor -------------------------------------------------------
        
        public XDRcreateCheckPoint (String name, String checkPoint)
        {
            m_volName = name;
            m_chkpnt  = checkPoint;
        }

        // Methods -----------------------------------------------------------
        
        public int XDR_Args ()
        {
            // volName
            // checkpoint
            xdr_string (xf, m_volName);
            xdr_string (xf, m_chkpnt);
            
        	return (m_error ? -1 : 0);
        }

        public int XDR_Resp ()
        {
            m_result = xdr_int (xf, 0);
            
        	return (m_error ? -1 : m_result);
        }
    }

    /**
     * Remove a checkpoint in a particular volume.
     */
    private class XDRremoveCheckPoint extends XDR
    {
        // _args
        private String  m_volName;
        private String  m_chkpnt;
        
        // _resp
        private int     m_result;

        // constructor -------------------------------------------------------
        
        public XDRremoveCheckPoint (String name, String checkPoint)
        {
            m_volName = name;
            m_chkpnt  = checkPoint;
        }

        // Methods -----------------------------------------------------------
        
        public int XDR_Args ()
        {
            // volName
            // checkpoint
            xdr_string (xf, m_volName);
            xdr_string (xf, m_chkpnt);
            
        	return (m_error ? -1 : 0);
        }

        public int XDR_Resp ()
        {
            m_result = xdr_int (xf, 0);
            
        	return (m_error ? -1 : m_result);
        }
    }

    /**
     * Rename a checkpoint in a particular volume.
     */
    private class XDRrenameCheckPoint extends XDR
    {
        // _args
        private String  m_volName;
        private String  m_chkpnt;
        private String  m_newChkpnt;
        
        // _resp
        private int     m_result;

        // constructor -------------------------------------------------------
        
        public XDRrenameCheckPoint (String name, String checkPoint, String newName)
        {
            m_volName   = name;
            m_chkpnt    = checkPoint;
            m_newChkpnt = newName;
        }

        // Methods -----------------------------------------------------------
        
        public int XDR_Args ()
        {
            // volName
            // checkpoint
            // new name
            xdr_string (xf, m_volName);
            xdr_string (xf, m_chkpnt);
            xdr_string (xf, m_newChkpnt);
            
        	return (m_error ? -1 : 0);
        }

        public int XDR_Resp ()
        {
            m_result = xdr_int (xf, 0);
            
        	return (m_error ? -1 : m_result);
        }
    }    

    
    /**
     * Gets basic checkpoint info for a particular volume
     */
    private class XDRgetChkpntInfo extends XDR
    {
        // _args
        private String  m_volName;
        
        // _resp
        private int           m_result;
        private ChkpntState   m_chkpntState;

        // constructor -------------------------------------------------------
        
        public XDRgetChkpntInfo (String name)
        {
            m_volName = name;
            m_chkpntState = new ChkpntState();
        }

        // Methods -----------------------------------------------------------
        
        public int XDR_Args ()
        {
            // volName
            xdr_string (xf, m_volName);
            
            return (m_error ? -1 : 0);
        }

        public int XDR_Resp ()
        {
            // A negative server result ends decoding, so the body is read only on success.
            m_result = xdr_int (xf, 0);
            if (m_error) {
                return -1;
            }
            if (m_result < 0) {
                return m_result;
            }

            m_chkpntState.master_enable = xdr_int (xf, 0);
            
            m_chkpntState.voldir_mode.enable  = xdr_char (xf, (char)0);
            m_chkpntState.voldir_mode.visible = xdr_char (xf, (char)0);
            m_chkpntState.voldir_mode.manual  = xdr_char (xf, (char)0);
            // Fourth byte of the mode block; it is read and discarded to keep the stream aligned.
            xdr_char (xf, (char) 0);
            
            // Two unsigned values that this view does not use. They must still be consumed so the
            // counts below line up.
            xdr_unsigned (xf, 0L);
            xdr_unsigned (xf, 0L);

            m_chkpntState.n_chkpoints     = xdr_unsigned (xf, 0L);
            m_chkpntState.max_n_chkpoints = xdr_unsigned (xf, 0L);
            
            // kbytes_used arrives as a string of at most 30 characters.
            m_chkpntState.kbytes_used     = xdr_string (30);

            return (m_error ? -1 : m_result);
        }
    }

    /**
     * Gets one page of checkpoint entries for a particular volume.
     */
    private class XDRgetChkpntList extends XDR
    {        
        // _args
        private String  m_volName;
        /**
         * Starts at 0 for the first page; each reply replaces it with the server's resume
         * position.
         */
        private long    m_cookie = 0;
        
        // _ret
        private int     m_result;
        
        // object for return
        public ChkPntInf  m_chkPntInf;
        ArrayList         m_list;
        int               m_entries;

        // constructor -------------------------------------------------------
        
        public XDRgetChkpntList (String name)
        {
            m_volName = name;
            m_chkPntInf = new ChkPntInf();
            m_list = new ArrayList();
        }

        // Methods -----------------------------------------------------------

        public int
        XDR_Args()
        {
            // cookie, volname
            xdr_unsigned (xf, m_cookie);
            xdr_string (xf, m_volName);
            
            return (m_error ? -1 : 0);
        }
        
        public int
        XDR_Resp()
        {
        	// Returns -1 for a decode failure or the server's negative error code; only a
        	// non-negative result goes on to read the page.
        	m_result = xdr_int (xf, 0); // 0 = success, -errno
        	if (m_error) {
                return -1;
        	}

        	if (m_result < 0) {
                return m_result;
            }

            // cookie, entries
        	m_cookie = xdr_unsigned (xf, 0);
            m_entries = xdr_int (xf, 0);
        	
            // m_entries comes from the server and sets both how many entries are read and, in
            // getChkpntList, whether another page is requested.
            for (int i=0; i < m_entries; i++)
            {
                chkptEnt e = new chkptEnt();
        	
                if (-1 == e.xdr_chkpnt (this) ) {
                    return -1;
                }                               
                m_list.add (e);
            }
            
            return (m_error ? -1 : m_result);
        }       
    }
    
    /**
	 * Retrieve Checkpoints levels for a Volume
     */
    private class XDRgetChkpntVolumeState extends XDR
    {
        // _args
        private String        m_volName;
        
        // _resp
        private int           m_result;
        public ChkPntInf      m_chkPntInf;
                
        // constructor -------------------------------------------------------
        
        public XDRgetChkpntVolumeState (String volName)
        {
            m_volName      = volName;
            m_chkPntInf    = new ChkPntInf();
        }

        // Methods -----------------------------------------------------------
        
        public int XDR_Args ()
        {
            // volName
            xdr_string (xf, m_volName);
            
            return (m_error ? -1 : 0);
        }
 
        public int XDR_Resp ()
        {
        
            m_result = xdr_int (xf, 0);
        	if (m_error) {
                return -1;
            }
            if (m_result < 0) {
                return m_result;
            }
            
            // Unsigned, FSid treat this as String
            xdr_string (xf, null);
            
            //  Volume Configurations
            m_chkPntInf.master_enable  = xdr_int (xf, 0);
            // The volume name has a fixed 80-character width on the wire. The decoded name and the
            // time zone below are read only to keep the stream in step.
            char cVolName[] = new char[80];

            int cRes = xdr_arrayChar (xf, cVolName, 80);
            if (cRes < 0) {
                return -1;
            }

            String sVolName = new String(cVolName);
            
            // Integer right now but it is a Unsigned.
            int timeZone     = xdr_int (xf, 0);
            
            // Any nonzero byte means true, so the manual value 2 also becomes true.
            m_chkPntInf.enable         = (0x0 != xdr_char (xf, (char) 0)) ? true : false;
            m_chkPntInf.visible        = (0x0 != xdr_char (xf, (char) 0)) ? true : false;
            m_chkPntInf.manual         = (0x0 != xdr_char (xf, (char) 0)) ? true : false;
            xdr_char (xf, (char) 0); // padding
            
            // Two block-size values are consumed and discarded.
            int[] cBlockSizes = new int[2];
            xdr_arrayInt (xf, cBlockSizes, 2);

            // Volume CheckPoint values
            m_chkPntInf.numChkPoints    	= xdr_int (xf, 0);
            m_chkPntInf.maxNumChkPoints 	= xdr_int (xf, 0);
            m_chkPntInf.kBytesUsed      	= xdr_string (30);
            // An int between kBytesUsed and backupsUse that is read and dropped.
            xdr_int (xf, 0);

            m_chkPntInf.backupsUse          = xdr_int (xf, 0);
            m_chkPntInf.enabAutoChkpnts     = xdr_int (xf, 0);
            
            //chkptent array used within chkpntent class
            chkptLvl chkptent[] = new chkptLvl[MAX_CHKPT_SCHEDULES];

            if (chkptent == null) {
                return -1;
            }
            for ( int i = 0; i < MAX_CHKPT_SCHEDULES; i++ )
            {
                chkptent[i] = new chkptLvl();
            }
            
            for ( int i = 0; i < MAX_CHKPT_SCHEDULES; i++ )
            {
                if ( chkptent[i].xdr_levelsc(this) == -1 ) {
                    return -1;
                }
            }
            m_chkPntInf.chkptLevels = chkptent;
            
            return (m_error ? -1 : m_result);
        }
    }
    
    /**
     * This class is used as the output object of the
     * getChkpntVolumeState() method of this class.
     */
    public static class ChkPntInf
    {
        public int              master_enable;
        public boolean          enable;
        public boolean          visible;
        public boolean          manual;
        public int              numChkPoints;
        public int              maxNumChkPoints;
        public String           kBytesUsed;
        public int              backupsUse;
        public int              enabAutoChkpnts;
        public chkptEnt []      entries;
        public chkptLvl []      chkptLevels;
    }
    
    /**
     * This class is used as the input object of the
     * setChkpntVolumeState() method of this class.
     */
    public static class ChkPntVolState
    {
        public String volName;                /* Volume Name            */
        public int    master_enable;          /* 0 = disabled, 1 = enabled */
        public int    backups_use;
        public int    enab_auto_chkpnts;

        public boolean voldir_enable;          /* NO = 0x00, YES == 0x01 */
        public boolean voldir_visible;         /* VISIBLE != 0x00, HIDDEN = 0x00 */
        public boolean voldir_manual;          /* DISABLED = 0x00, automatic = 0x01 */
                                               /* manual    == 0x02 */
        public chkptLvl chkptent[];
    }
    
// Inner classes -----------------------------------------------------------

    /**
     * Set Checkpoints levels for a Volume 
     */
    private class XDRsetChkpntVolumeState extends XDR
    {
        private ChkPntVolState  m_chkPntVolState;
        
        public static final int MAXVOLNAMLEN = 16;

        // _resp
        private int m_result;

        // constructor -------------------------------------------------------
        
        public XDRsetChkpntVolumeState (ChkPntVolState chkPntVolState)
        {
            m_chkPntVolState = chkPntVolState;
        }

        // Methods -----------------------------------------------------------
        
        public int XDR_Args ()
        {
            // volName
            xdr_string (xf, m_chkPntVolState.volName);
            
            xdr_int (xf, m_chkPntVolState.master_enable);
            xdr_int (xf, m_chkPntVolState.backups_use);
            xdr_int (xf, m_chkPntVolState.enab_auto_chkpnts);

            // Boolean
            xdr_char (xf, m_chkPntVolState.voldir_enable ?  (char) 1 : (char) 0);
            xdr_char (xf, m_chkPntVolState.voldir_visible ? (char) 1 : (char) 0);
            xdr_char (xf, m_chkPntVolState.voldir_manual ? (char) 1 : (char) 0);

            // schedules up to the first unset entry
            int count = 0;
            while ((count <= MAX_CHKPT_SCHEDULES - 1) &&
                   (m_chkPntVolState.chkptent[count] != null)) {
                if (m_chkPntVolState.chkptent[count++].xdr_levelsc (this) == -1)
                    return -1;
            }

            return (m_error ? -1 : 0);
        }

        public int XDR_Resp ()
        {
            m_result = xdr_int (xf, 0);
            
        	return (m_error ? -1 : m_result);
        }
    }
}
