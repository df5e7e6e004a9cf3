package com.sun.netstorage.nasmgmt.api;

/**
 * This class represents an Nas Storage configuration server's disk partition/resource object.
 * 
 */

public class NFDisk {

  //Public constants.
  public static final int E_CHKPNT_STATE = -12012;
  
  public static final int E_DISK_NOEXIST = -2000;
  public static final int E_DISK_NOTFOUND = -2001;
  public static final int E_FS_NOEXIST = -2002;
  public static final int E_DISK_DOER = -2003;
  public static final int E_DISKSET_INVALID = -2004;
  public static final int E_DISK_QUOTAOFF = -2005;
  public static final int E_DISK_QUOTAON = -2006;
  public static final int E_DISK_ZAP = -2007;
  public static final int E_DISK_DEL = -2008;
  public static final int E_DISK_CREATE = -2009;
  public static final int E_DISK_GETPART = -2010;
  public static final int E_DISK_INVALIDTYPE = -2011;
  public static final int E_DISK_BAD_PARTNAME = -2012;
  public static final int E_DISK_TESTINIT = -2013;
  public static final int E_DISK_SETPART = -2014;
  public static final int E_DISK_SYNC = -2015;
  public static final int E_DISK_MOUNT = -2016;
  public static final int E_DISK_NOTCOMPLETE = -2017;
  public static final int E_DISK_INITIALAIZE = -2018;
  public static final int E_DISK_PREPINIT = -2019;
  public static final int E_DISK_INVALIDNAME = -2020;
  public static final int E_BUSY	  = -10;

  public static final int SUCC = 0;
  public static final int FAIL = -1;
  
  public static final int PTYPE_SFS2 = 0;
  public static final int PTYPE_SFS2EXT = 1;
  public static final int  MAX_LUNS = 64; 
  			 
  //Class Data members.
  private N_stubs c_s;
  private String SerName;
  public String name;
  public int capacity;
  public ptblInfo[] partitions;
  public boolean m_error;
  public int errorCode;
 
  /**
   * Disk Object Constructor (with arguments) #1.
   *
   */ 
  public NFDisk(N_stubs lc_s) {
    // This constructor skips initialize, so the stub passed in is used as is and init() must not
    // be called afterwards or it replaces it with one built from a null server name, which fails.
    c_s = lc_s;
  }
		    
  /**
   * Disk Object Constructor (with arguments) #2.
   *
   */ 
  public NFDisk(String SerName) {
    this.SerName = SerName;
    // The status from init() is dropped here, so a failed connection is only seen when a later
    // call is made on c_s.
    init();
  }
                                   
  /**
   * Disk Object initialize.
   *
   */ 
  public int init() {
    return(initialize(SerName));
  }  

  /**
   * Private Disk Object initialize.
   *
   */ 
  private int initialize(String SerName) {
    if(SerName == null) {
      return FAIL;
    }
    
    // A constructor never yields null in Java, so a failure shows up as an exception or as init()
    // returning false.
    c_s = new N_stubs(SerName);  
    if(c_s == null) {
      return FAIL;
    }
    
    if(c_s.init() == false) {
      return FAIL; 
    }
    return(SUCC);
  }

    /**
     * This method will get all partitions' information for a given
     * disk name (can be "c0t0d0").
     *
     * @param diskName disk name eg. "c0t1d0"
     * @return returns Successful code (0) or error code (-1).
     */
    public int getPartitionsInfo(String diskName){

        // A null reply means the call itself failed and is reported as FAIL; a negative Result is
        // the server's own error code and is passed back unchanged.
        getDskAl resultTemp = c_s.getDiskAllInf(diskName);

        if (resultTemp == null)
            return(FAIL);
        
        if (resultTemp.Result < 0)
            return(resultTemp.Result);

        // The partitions field is replaced only on success, so after a failed call it still holds
        // the previous disk's table.
        partitions = resultTemp.PtblInfo;
        return(SUCC);
    }    

  /**
   * This method will get the partition's info for a given disk name 
   * and partition index.
   *
   * @param diskName name of the disk, a string value eg: "c0t2d0".
   * @param index partition index.
   * @return returns array of one partition info.
   */
    public ptblInfo getOnePartition(String diskName, int index){
        getDskPa result = c_s.getDiskPartition(diskName, index);

        // m_error and errorCode are the only way a caller can tell why null came back, so m_error
        // is reset first; errorCode keeps its old value after a successful call.
        m_error = false;

        if (result == null) {
            m_error = true;
            errorCode = FAIL;
            return null;
        }

        if (result.Result < 0) {
            m_error = true;
            errorCode = result.Result;
            return null;
        }
      
        return result.Partition;
  }
  
    /**
     * This method will delete a partition for a given disk name (can be "c0t0d0").
     *
     * @param diskName disk name eg. "c0t1d0"
     * @param ptName partition name.
     * @param pattern deletion pattern.
     * @return returns Successful code (0) or error code (-1).
     */
  public int deletePartition(String diskName, String ptName, int pattern){
    return(c_s.DeletePartition(diskName, ptName, pattern));
  }

  /**
   * This method will check Create Partition's Progress.
   *
   * @param diskname name of the disk, a string value eg: "c3t0d0".
   * @return returns an object containing structure with percentage complete 
   * and status information(refer to NFProg object).
   */
    public NFProg chkCreatePartitionProgress(String diskname) {
        NFProg prog;
        m_error = false;
        // prog is created before the call, so the prog == null tests below can never be true; a
        // null result or any non-zero result is the failure case.
        prog = new NFProg();
        createParPr result = c_s.chkCreatePartProgress(diskname);

        if ((prog == null) || (result == null) || (result.result != SUCC)) {
            m_error = true;
            // A server result that is not SUCC is passed on as errorCode, while a missing reply
            // becomes FAIL.
            if ((prog != null) && (result != null)) {
                errorCode = result.result;
            } 
            else {
                errorCode = FAIL; 
            }                                                                                                                                        
            return null;
        }                                                                                                                                       
                    
        prog.percent_complete = result.percentComplete;                                                                                                    
        prog.state = result.status;                                                                                                                          
	return prog;                                                                                                                                         
  }                                                                                                                                                 

  /**
   * This method will check ATTACH EXTENSION progress.
   *
   * @param partitionName name of the partition.
   * @return returns an object containing structure with percentage complete
   * and status information(refer to NFProg object).
   */
    public NFProg chkAttachExtensionProgress(String partitionName) {
        NFProg prog;
        m_error = false;
        // Same failure rules as chkCreatePartitionProgress: a non-zero result is copied to
        // errorCode and a null reply becomes FAIL.
        prog = new NFProg();

        createParPr result = c_s.chkAttExtProgress(partitionName);

        if ((prog == null) || (result == null) || (result.result != SUCC)) {
            m_error = true;
            if ((prog != null) && (result != null)) {
                errorCode = result.result;
            } 
            else {
                errorCode = FAIL;
            }                                                                                                                                        
            return null;
        }                                                                                                                                       

        prog.percent_complete = result.percentComplete;                                                                                                    
        prog.state = result.status;                                                                                                                         
	return prog;
    }
   
 /**
   * This method will create a partition for a given disk name (can be "c0t0d0").
   *
   * @param diskName disk name eg. "c0t1d0"
   * @param nDiskIndex disk index eg. 1, 2, 3,...
   * @param partitionName partition name eg. "d10", "d9", "d8", "d7",...
   * @param size valid values are greater than zero and in MB.
   * @param type partition type.
   * @param rootfs Whether this partition will be made a root filesystem or not.
   * @return returns Successful code (0) or error code (-1).
   */
  public int createPartition(String diskName, int nDiskIndex, String partitionName, int size, int type, boolean rootfs){
    return(c_s.CreatePartition(diskName, nDiskIndex, partitionName, size, type, rootfs));
  }
  
  /**
   * This method will rename a partition for a given disk name (can be "c0t0d0").
   *
   * @param diskName disk name eg. "c0t1d0"
   * @param partitionName partition number.
   * @param newName new partitionName.
   * @return returns Successful code (0) or error code (-1).
   */
  public int renamePartition(String diskName, int partitionName, String newName){
    return(c_s.RenamePartition(diskName, partitionName, newName));
  }
  
  /**
   * This method will attach journal for a given partition on a given disk name (can be "c0t0d0").
   *
   * @param diskName disk name eg. "c0t1d0"
   * @param partNum partition number.
   * @param jourDev J-Drive name eg. newfs1400, newfs1401
   * @return returns Successful code (0) or error code (-1).
   */
  public int attachJournal(String diskName, int partNum, String jourDev){
    return(c_s.AttachJour(diskName, partNum, jourDev));
  }
  
  /**
   * This method will deattach journal for a given disk name (can be "c0t0d0").
   *
   * @param diskName disk name eg. "c0t1d0"
   * @param partNum partition number.
   * @param jourDev J-Drive name eg. newfs1400, newfs1401.
   * @return returns Successful code (0) or error code (-1).
   */
  public int deattachJournal(String diskName, int partNum, String jourDev){
    return(c_s.DetachJour(diskName, partNum, jourDev));
  }
  
  /**
   * This method will attach extension for a given disk name (can be "c0t0d0").
   *
   * @param diskName disk name eg. "c0t1d0"
   * @param partNum partition number.
   * @param extDrive extension drive eg. c0t6d0
   * @return returns Successful code (0) or error code (-1).
   */
  public int attachExtension(String diskName, int partNum, String extDrive){
    return(c_s.AttachExtn(diskName, partNum, extDrive));
  }
    
  /**
   * This method will zap a partition for a given disk name.
   *
   * @param diskName name of the disk, a string value eg: "c3t0d0".
   * @param partNum partition number.
   * @return returns SUCCESSFUL (0) or FAIL (-1).
   */
    public int zapPartition(String diskName, int partNum) {
        // The reply is dereferenced directly, so a null reply from the stub throws
        // NullPointerException instead of returning FAIL.
        return c_s.ZapPartition(diskName, partNum).Result;
    }
      
  /**
   * This method will nuke the disk.
   * 
   * @return returns SUCCESSFUL (0) or FAIL (-1).
   */
    public int nukeDisk(String diskName) {
        return c_s.nukeDisk(diskName);
    }

    public String getRPCErrorString() {
	return c_s.getRPCErrorString();
    }
    
    public int getRPCErrorID() {
	return c_s.getRPCErrorVal();
    }

    /**
     * Inner (non-static) class, so instances are tied to an NFDisk; it holds a copy of one quota
     * record taken from DTQ_Info.
     */
    public class lDTQ_Info {
	public int Result;
	public long ilimit;	//the new inode limit
	public long blimit;	//the new blimit
	public long iusage;	//inode usage
	public long busage;	//block usage
	public String name;	//user name or group name
	public String path;	//path name
        public int next_valid_idx; // the next valid quota index after current one 

	public lDTQ_Info(int Result, long ilimit, long blimit,
		       long iusage, long busage, String name, String path, int next_valid_idx) {
	    this.Result = Result;
	    this.ilimit = ilimit;
	    this.blimit = blimit;
	    this.iusage = iusage;
	    this.busage = busage;
	    this.name = name;
	    this.path = path;
            this.next_valid_idx = next_valid_idx;
	}
    }

    public lDTQ_Info getDTQName(String dtqName, int iType, String pathName) {
	lDTQ_Info DTQ = null;
	// Null is returned both when no reply arrives and when Result is not SUCC, so the server's
	// error code is never seen by the caller.
	DTQ_Info Dtq_info = c_s.DTQGetName(dtqName, iType, pathName);
	if( Dtq_info != null ) {
	    if( Dtq_info.Result == SUCC ) {
		DTQ = new lDTQ_Info(Dtq_info.Result, Dtq_info.ilimit,
				   Dtq_info.blimit, Dtq_info.iusage,
				   Dtq_info.busage, Dtq_info.name,
				   Dtq_info.path, Dtq_info.next_valid_idx);
	    }
	}
	return DTQ;
    }

    public lDTQ_Info getDTQIndex(String dtqName, int iType, int sIndex) {
	lDTQ_Info DTQ = null;
	// Same as getDTQName but looked up by index; next_valid_idx in the result gives the index to
	// ask for next.
	DTQ_Info Dtq_info = c_s.DTQGetIndex(dtqName, iType, sIndex);
	if( Dtq_info != null ) {
	    if( Dtq_info.Result == SUCC ) {
		DTQ = new lDTQ_Info(Dtq_info.Result, Dtq_info.ilimit,
				   Dtq_info.blimit, Dtq_info.iusage,
				   Dtq_info.busage, Dtq_info.name,
				   Dtq_info.path, Dtq_info.next_valid_idx);
	    }
	}
	return DTQ;
    }


    public int setDTQ(String dtqName, int iType, String pathName, 
		     long inodesHardLimit, long blocksHardLimit, String dtqPath) {
	return (c_s.DTQSet(dtqName, iType, pathName, inodesHardLimit,
			   blocksHardLimit, dtqPath));
    }

    public int addDTQ(String dtqName, int iType, String pathName, 
		     long inodesHardLimit, long blocksHardLimit, String dtqPath) {
	return (c_s.DTQAdd(dtqName, iType, pathName, inodesHardLimit,
			   blocksHardLimit, dtqPath));
    }

    public int removeDTQ(String dtqName, int iType, String pathName) {
	return (c_s.DTQRemove(dtqName, iType, pathName));
    }

    public int getDTQPerVol(String dtqName, int iType, int inodes_per_vol) {
	return (c_s.DTQPerVol(dtqName, iType, inodes_per_vol));
    }

    /**
     * Inner class holding the per-path quota status and index; both are 0 whenever Result is not
     * SUCC.
     */
    public class DTQ_PPl {
	public int Result;
	public int nDTQPathStat;
	public int nDTQPathIndex;

	public DTQ_PPl(int Result, int nDTQPathStat, int nDTQPathIndex) {
	    this.Result = Result;
	    this.nDTQPathStat = nDTQPathStat;
	    this.nDTQPathIndex = nDTQPathIndex;
	}
    }

    public DTQ_PPl getDTQPerPath(String dtqName, int iType, String pathName) {
	DTQ_PPl DTQ_PP = null;
	// Null is returned only when there is no reply; a server error still yields an object carrying
	// that Result, with the other fields zeroed.
	DTQ_PP Dtq_PPl = c_s.DTQPerPath(dtqName, iType, pathName);
	if( Dtq_PPl != null ) {
	    if( Dtq_PPl.Result != SUCC ) {
		DTQ_PP = new DTQ_PPl(Dtq_PPl.Result, 0, 0); 
	    } else {
		DTQ_PP = new DTQ_PPl(Dtq_PPl.Result, Dtq_PPl.nDTQPathStat,
				  Dtq_PPl.nDTQPathIndex);
	    }
	}
	return DTQ_PP;
    }

    public GDPConfig getDrivePathConf() {
	return c_s.gDrivePathConf();
    }

    public int resDrivePath() {
	return(c_s.resDrivePath());
    }

    public int setDrivePathConf(DrvPathEntry drvs[]) {
	return c_s.setDrivePathConf(drvs);
    }

    public int scsiscan() {
	return(c_s.scsiscan());
    }
}
