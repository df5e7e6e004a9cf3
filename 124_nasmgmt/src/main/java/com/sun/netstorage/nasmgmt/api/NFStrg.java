package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.util.PLog;

import java.util.ArrayList;

public class NFStrg{

	//------------------------------
	//--- CONSTANTS
    public static final int ACC_RW = 0x01;
    public static final int ACC_RO = 0x02;
    public static final int ACC_NONE = 0x04;
    public static final int ACC_UNDEFINED = 0x00;

    //------------------------------
	//--- CLASS MEMBERS

    //--- disks
	public NFDisk[]     disks;
	/**
	 * 	Number of disk access info entries
	 */
    public int			NFDiskAccsCount;

    //--- filesystems
	public NFFsys[]     fsys;
    public ArrayList apprvList;
    private int apprvChecksum;
	public int apprvOffset;



    //------------------------------
	//--- PRIVATE MEMBERS
	/**
	 *	server stub interface
	 */
	private N_stubs		stubs;
	private N_clnt      m_client;

	private String		SerName;
	private PLog        sysLog;
    public int nAppEntries;


	//------------------------------
	//--- METHODS
	/**	@precondition - storage pools supported & output formats ok.
	 *	@param - server name String.
	 *	
	 *	Constructor of NFStrg object, calls init().
	 */
	public	NFStrg(String serName){
		SerName = serName;
        sysLog = PLog.getLog();
        m_client = new N_clnt(serName);
		init();
	}



    //------------------------------
	/**	@precondition - valid server exported.
	 *	@postcondition - return -1 if fail.
	 *		return 0 otherwise.
	 */
	public	int init(){
		return initialize(SerName);
	}



	//--------------------------------
	/**	@precondition - send RPC call to server.
	 *	@postcondition - return number of disk object on server.
	 */
	public	int getDiskCount(){
		return stubs.getNoDisk();
	}



	/**	@precondition - valid server connection.
	 *		pnames !=null.
	 *	@postcondition - return null if fail, return arrayLst of
	 *		disk objects if succeed.
	 *	@object: suit the final gui image content.
	 *	Get the list of disks objects on server.
	 *	@param - ArrayList<String> disk alias names.
	 */
	public	NFDisk[] getDiskList(boolean allflag, ArrayList pnames){
		ArrayList mx = new ArrayList();
		int n;
		String[] ss;

		NFDisk thisx=null;
		getDskLs lst = stubs.getDiskList();
		if(lst == null || lst.result < 0)
			return null;

		ss	= lst.disksName;

		for(n = 0; n<lst.disksName.length; n++){
			if( n== 0 || !allflag  ||
				pnames.contains(	ss[n] )){
				thisx = new NFDisk(this.stubs);
				thisx.name = ss[n];
				thisx.getPartitionsInfo(thisx.name);
				mx.add(thisx);
			}
		}

        NFDisk m[] = (NFDisk[])mx.toArray(new NFDisk[mx.size()]);
		return m;
	}



	/**
	 * 	initialize disk partition table.
	 */
    public  String initDiskPtab(String alias ) throws  NFApiException
    {
		String rc = null;
		int    stat;

        XDR_initDiskPtab calldata = new XDR_initDiskPtab( alias);
        stat =  m_client.rpc_init_disk_ptab_1( calldata );
        if( stat != 0 )
        	throw new NFApiException( stat );
        rc = calldata.m_rc;
        return rc;
    }



	/**	@precondition.
	 *	@postcondition - throws NFApiException on fail,
	 *		return NFFsys array if succeed.
	 *	Get file system info.
	 */
    public  NFFsys[]  getFileSystemList() throws  NFApiException
    {
    	NFFsys[] rc = null;
    	ArrayList newx = null;
    	int	stat = 0;
	    XDR_getFileSystemList mdata = new XDR_getFileSystemList ();
		do{
        	stat = m_client.rpc_getFilesystemInfo_1(mdata); 
			if( stat != 0 )
				throw new NFApiException(stat);
		}while(mdata.dasd_id>0);

		rc = new NFFsys[mdata.m_nfFileSystems.size()];
		newx = mdata.m_nfFileSystems;
		rc = (NFFsys[])newx.toArray(rc);
        return rc;
    }



    //------------------------------
    /**
     * Gives the access of a host or netgroup to a volume.
     */
    public int setFileSystemAccess(String vol, int access, String host, int hostType) {
        return stubs.setFileSystemAccess(vol, access, host, hostType);
    }

    /**
     * Takes the access of a host or netgroup to a volume away.
     */
    public int deleteFileSystemAccess(String vol, String host, int hostType) {
        return stubs.deleteFileSystemAccess(vol, host, hostType);
    }

    /**
     * Reads the next batch of access entries from apprvOffset on: adds them to
     * apprvList (a new list from offset 0), sets nAppEntries to their number and
     * apprvOffset to where the next batch starts.
     */
    public int getFileSystemAccess(int offset) {
        if (offset == 0 || apprvList == null)
            apprvList = new ArrayList();
        getFSAcc acc = stubs.getFileSystemAccess(offset);
        if (acc == null)
            return N_stubs.FAIL;
        if (acc.Result != 0)
            return acc.Result;
        nAppEntries = acc.num;
        for (int i = 0; i < acc.num; i++)
            apprvList.add(acc.list[i]);
        apprvOffset = acc.offset;
        return N_stubs.SUCC;
    }

    /**	@precondition - valid server connection.
	 *	@postcondition - return null if fail, return
	 *		disk access objects if succeed.
	 *	use stub.getDiskAccess to get existing access info. of the disks.
	 */
    public  diskAccs[] getDiskAccess(){
        diskAccs[] list;

        getDskAcc lst	= stubs.getDiskAccess();
        if(lst != null && lst.Result >= 0){
            list	= lst.DiskAccs;
            return	list;
        }

        return	null;
    }



    //------------------------------
	//--- PRIVATE METHODS
	/**	@precondition - input server and port num format OK.
	 *	@postcondition - return -1 if fail, 0 otherwise.
	 *		this method must succeed before further operations.
	 *	@param - str, server, port, protoct info of server.
	 */
	private	int initialize(String s){

		if(s == null)
			return	-1;

		stubs = new N_stubs(s);

		if(stubs == null)
			return	-1;
		if(true != stubs.init())
			return	-1;

        return  0;
	}

}
