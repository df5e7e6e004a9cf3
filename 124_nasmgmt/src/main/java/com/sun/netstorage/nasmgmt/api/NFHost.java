package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.util.Convert;

/**
 * Network file host (Host), time zone host (THost) primitive support
 *
 */
public class NFHost {

        /// Cached reference to the client proxy
        private N_stubs c_s;

    // Cache the server from the constructor.
    private String SerName;

//
// Class definitions
//

    /// success
    public static final int SUCC = 0;

    /// general purpose failure
    public static final int FAIL = -1;


    //
    // Error messages
    //

    /// HOST and THOST UNAS specific error codes
    public static final int E_HST_UPDATE     = -5001;
    public static final int E_HST_OPEN       = -5002;
    public static final int E_HST_SEEK       = -5003;
    public static final int E_HST_NOHOST     = -5004;
    public static final int E_HST_DUPNAME    = -5005;
    public static final int E_HST_DUPIP      = -5006;
    public static final int E_THST_UPDATE    = -7001;
    public static final int E_THST_OPEN      = -7002;
    public static final int E_THST_SEEK      = -7003;
    public static final int E_THST_NOHOST    = -7004;
    public static final int E_THST_UNKNOWN   = -7005;


    /// command line interface specific error codes

    /// invalid argument
    public static final int E_INVAL = -22;

    /** array of text host names */
    public String [] tHList;

    /** Host entries read by hostList, ended by a null. */
    public String [] hList;

    /** Host Info: Host Name */
    public String name;

    /** Host Info: Host IP Address */
    public String addr;


     /**
      * This is the default constructor. It caches the name of the
      * server.
      */
    public NFHost( String server ) {
            SerName = server;
    }


    /**
     * This method must be called after the constructor called to connect to 
     * the NAS box. Must also check return values. 
     * @return int - Success or Failure code. 
     */
    public int init() {
	    return( initialize(SerName) );
    }


    public int hostAdd(String name, String addr) {

        int iaddr;

        // A null addr is passed to Convert.String2IP, while an empty string maps to address 0.
        if (addr != null && addr.length() <= 0) {
            iaddr = 0;
        } else {
            iaddr = Convert.String2IP(addr);
        }

        return(c_s.HostAdd(name, iaddr));
    }


    public int hostChange(String name, String newName, String addr) {

        int iaddr;

        // Throws NullPointerException if addr is null; an empty string sends address 0.
        if (addr.length() > 0 ) {
            iaddr = Convert.String2IP(addr);
        } else {
            iaddr = 0;
        }

        return(c_s.HostChange(name,iaddr,newName));
    }


    /**
     * hostDelete will delete a network filer host entry
     * @return int - success or failure
     */

    public int hostDelete(String name) {

        return(c_s.HostDel(name));
    }


       public int hostGetbyName(String name)
       {
               HostGtBN HBN;

               HBN = c_s.getHostByName(name);
               if(HBN == null)
			return(FAIL);
		if(HBN.Result < 0)
	        	return(HBN.Result);

		this.name = HBN.HostName;
         if (HBN.Addr == 0) {
             this.addr = "0.0.0.0";
         } else {
             this.addr = Convert.IP2String(HBN.Addr);
         }
 
         return(SUCC);
       }


    /**
     * tHostAdd will update the server file to add a time host.
     * @return int - success or failure
     */

    public int tHostAdd(String hst) {

        return(c_s.THostAdd(hst));
    }


	/**
     * tHostDelete will update the server file to delete time host.
     * @return int - success or failure
	 */

     public int tHostDelete(String hst) {
        return(c_s.THostDel(hst));
    }


    /**
     * tHostList will return Text Host Information
     * populates tHList object.
     * @return int - success or failure
     */
    public int tHostList() {

    	THostLst THL;               // THL  - Text Host Information (RPC STRUCTURE)

        int     offset  =   0 ;    // offset
        int     i       =   0 ;    // indexer
        int     j       =   0 ;    // used in assignment of host entry

        int count = tHostCount();
        if(count < 0) {
            return(count);
        }

	// One extra slot holds the null that marks the end of the list.
	this.tHList = new String [count + 1];
	if(this.tHList == null)
                return (FAIL);

        for(j=0 ; j<(count+1) ; j++)
	{
	    this.tHList[j] = new String();
	    if(this.tHList[j]==null)
		return FAIL;


	}
	if(count == 0)
	{
	    this.tHList[0] = null;
	    return(SUCC);
	}
        // Pages through the host list; the server's returned offset drives the next request, and a
        // value of 0 or less ends the loop.
        do {
            THL = c_s.THostList(offset);
            if (THL == null) {
                this.tHList[i] = null;
		return(FAIL);
            }
            if ( THL.Result < 0 ) {// Check for an error.
		return(THL.Result); // If the THostList call was not successful return error
            }

            // A page that would go past the count taken up front, or that is empty, stops reading,
            // so the array can never overflow.
            if (( THL.num > 0) && (i + THL.num <= count) ) {

		offset = THL.offset ;

                // Entries of every page are copied, including the last page, whose offset of 0
                // ends the loop.
                if ( THL.num > 0) {
                 for(j=0 ; j<THL.num ; j++)
                    {
                        this.tHList[i+j] = THL.tHostList[j];
                    }
                    i += THL.num;
                }
            } else {
                break;
            }
        } while ( offset > 0);

        // Puts the null marker right after the last entry copied.
        if(i > count)
           this.tHList[count] = null;
        else
            this.tHList[i] = null;

        return (SUCC);

    }


    /**
     * Reads the host table page by page, as tHostList does the text hosts, into
     * hList.
     * @return int - success or failure
     */
    public int hostList() {
        int count = hostCount();
        if (count < 0)
            return count;
        hList = new String[count + 1];
        int i = 0;
        int offset = 0;
        do {
            HostList hl = c_s.HostList(offset);
            if (hl == null)
                return FAIL;
            if (hl.Result < 0)
                return hl.Result;
            if (hl.num <= 0 || i + hl.num > count)
                break;
            for (int j = 0; j < hl.num; j++)
                hList[i + j] = hl.hostList[j];
            i += hl.num;
            offset = hl.offset;
        } while (offset > 0);
        hList[i] = null;
        return SUCC;
    }

    /**
     * Perform a count on the total number of Hosts
     * @return int - Total number of Hosts, or Failure
     */
    public int hostCount() {

        return(c_s.HostCount());
    }

    /**
     * Perform a count on the total number of THosts
     * @return int - Total number of THosts, or Failure
     */
    public int tHostCount() {

        return(c_s.THostCount());

    }


    /**
     * Initialize the class, and return success or failure
     * @param str - server name
     * @return - int indicating success or failure
     */
    private int initialize( String str ) {

	// init returns FAIL for a null server name; hostAdd and the other calls need c_s to be set up
	// by a successful init first.
	if(str == null)
            return FAIL;


	// Construct a new Client Handle
        c_s = new N_stubs(str);

	// Make sure it really exists
        if( c_s == null )
            return FAIL;

	// Initialize the class.
        if(c_s.init() != true)
	        return FAIL;

        return SUCC;
    }


    /*
     *    Error Handling
     */

    /**
        Returns the error message related to the last RPC error.
    */  
    public String getRPCErrorString() {
	    return(c_s.getRPCErrorString());
    }


   /**
     * This returns the actual RPC error value if there was a problem with the client stubs.
     */
    public int getRPCErrorID() {
	return(c_s.getRPCErrorVal());
    }
}
