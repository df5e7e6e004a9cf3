package com.sun.netstorage.nasmgmt.api;

import java.util.ArrayList;

/**
  * @class com.sun.netstorage.nasmgmt.api.NFQuotas
  *        implements quotas support.
  *
  * Quotas do not currently support 64 bit block or file count limits
  * in UFS.  Because of this limitation, the Quotas API uses integers
  * to hold limit values.  Should UFS support 64 bit quota values,
  * these fields must be changed to longs.
  */

public class NFQuotas {

// *************************************************************************
// *                              Constants                               **
// *************************************************************************

   public final static int MAX_NAME_LEN = 14;
  /**
   * Quota limits are int; NO_LIMIT and DEFAULT are special values and not real counts.
   */
  public final static int MAX_NUM_LEN  = 10;
  public final static int NO_LIMIT     = -1;
  public final static int DEFAULT      = 0;

// *************************************************************************
// *                         Private Variables                            **
// *************************************************************************

  // quota types
  private final static int TYPE_USER  = 0;
  private final static int TYPE_GROUP = 1;

  // the number of records we pull in per RPC call
  private final static int USER_CHUNK = 50;

    // the rpc client
  private N_clnt m_client;

// *************************************************************************
// *                          Static Classes                              **
// *************************************************************************

  public static class Record {

      /**********************************************************
      * Data Fields
      **********************************************************/
      public String m_name;
      public long   m_id;
      public int    m_usageBlock;
      public int    m_limitSoftBlock;
      public int    m_limitHardBlock;
      public int    m_usageFile;
      public int    m_limitSoftFile;
      public int    m_limitHardFile;

      public long   m_btime;  // open block limit
      public long   m_itime;  // open file limit

      /**********************************************************
      * Constructors
      **********************************************************/
    public Record() {
    }

    /**
     * A record with no grace times running.
     */
    public Record(String name, long uid, int usageB, int softB,
		  int hardB, int usageF, int softF, int hardF) {
	this(name, uid, usageB, softB, hardB, usageF, softF, hardF, 0, 0);
    }

    /**
     * uid is held as a long so that unsigned 32-bit ids stay positive.
     */
    public Record(String name, long uid, int usageB, int softB,
		  int hardB, int usageF, int softF, int hardF,
		  long btime, long itime) {
	m_name           = name;
	m_id             = uid;
	m_usageBlock     = usageB;
	m_limitSoftBlock = softB;
	m_limitHardBlock = hardB;
	m_usageFile      = usageF;
	m_limitSoftFile  = softF;
	m_limitHardFile  = hardF;
	m_btime          = btime;
	m_itime          = itime;
    }

    /**
     * A shallow copy; the name string is shared, not duplicated.
     */
    public void copy(Record record) {
	m_name           = record.m_name;
	m_id             = record.m_id;
	m_usageBlock     = record.m_usageBlock;
	m_limitSoftBlock = record.m_limitSoftBlock;
	m_limitHardBlock = record.m_limitHardBlock;
	m_usageFile      = record.m_usageFile;
	m_limitSoftFile  = record.m_limitSoftFile;
	m_limitHardFile  = record.m_limitHardFile;
	m_btime          = record.m_btime;
	m_itime          = record.m_itime;
    }

  }

// *************************************************************************
// *                         Public Methods                              **
// *************************************************************************

    /**
      * Constructs a new NFQuotas instance.
      * The public constructor.
      *
      * @param server The name of the server.
      */
    public NFQuotas(String server)
    {
      // set up the rpc client
      m_client = new N_clnt(server);
    }

    /****************************************************************
    * Determine if quotas are enabled.  Quotas are per file system, so
    * the file system input parameter is required
    *
    * @param file  name of filesystem
    * @return <code>true</code>  if quotas enabled
    * @return <code>false</code> if quotas not enabled
    *
    * @exception com.sun.netstorage.nasmgmt.api.NFApiException
    *            for any error String return from rpc call.
    ****************************************************************/
    public boolean quotasEnabled(String file) throws NFApiException
    {
      // Always returns false, whatever file system is named.
      return false; // stubbed
    }

    /****************************************************************
    * Get user quotas for the given file system.
    *
    * @return <code>Record[]</code> containing all quotas for
    *         specified file system (could be empty)
    *
    * @exception NFApiException for any error String return from rpc call.
    ****************************************************************/
    public Record[] getUserQuotas(String file) throws NFApiException
    {
      // get the quotas for the user
      return (getQuotas(file, TYPE_USER));
    }

    /****************************************************************
    * Get group quotas for the given file system.
    *
    * @return <code>Record[]</code> containing all quotas for
    *         specified file system (could be empty)
    *
    * @exception NFApiException for any error String return from rpc call.
    ****************************************************************/
    public Record[] getGroupQuotas(String file) throws NFApiException
    {
      // get the quotas for the group
      return (getQuotas(file, TYPE_GROUP));
    }


    /****************************************************************
    * Set limits for a user's quota in the given file system.
    * This will create the quota if it does not already exist for the
    * user.  Note: it is ok for the name to be blank, this would be
    * a record in the database for a deleted or unkonwn user.
    *
    * @param quota Record is the quota data to set
    *
    * @exception NFApiException for any error String returned from rpc call.
    ****************************************************************/
    public void setUserQuota(String file, Record quota) throws NFApiException
    {
      // set the quota for this user
      setQuota(file, quota, TYPE_USER);
    }

    /****************************************************************
    * Set limits for a group's quota in the given file system.
    * This will create the quota if it does not already exist for the
    * user.  Note: it is ok for the name to be blank, this would be
    * a record in the database for a deleted or unkonwn group.
    *
    * @param quota Record is the quota data to set
    *
    * @exception NFApiException for any error String returned from rpc call.
    ****************************************************************/
    public void setGroupQuota(String file, Record quota) throws NFApiException
    {
      // set the quota for this group
      setQuota(file, quota, TYPE_GROUP);
    }

    /****************************************************************
    *  Set the enable or disable state of quotas
    *
    * @param flag <code>true</code> enables quotas
    *             <code>false</code> disables quotas
    *
    * @exception com.sun.netstorage.nasmgmt.api.NFApiException
    *            for any error String return from rpc call.
    ****************************************************************/
    public void setQuotaState(String file, int type, boolean flag) throws NFApiException
    {
      // type is passed on as given; it is not checked against the user or group constants.
      XDR_setQuotaState objTransfer;
      int retVal;

      objTransfer = new XDR_setQuotaState(file, type, flag);
      retVal = m_client.rpc_setQuotaInfo2_1(objTransfer);

      if (retVal != 0)
        throw new NFApiException(retVal);
    }

    /****************************************************************
    * Check to see how much of the quotas turn on has completed.
    * This call is asynchronous with setQuotaState().  If this call
    * returns 100 then quotas have been turned on successfully.
    *
    * @return int quotas turn on progress (as a percentage)
    *
    * @exception com.sun.netstorage.nasmgmt.api.NFApiException
    *            for any error String return from rpc call.
    ****************************************************************/
    public int getQuotaStateProgress() throws NFApiException
    {
      XDR_getQuotaStateProgress objTransfer;
      int retVal;

      objTransfer = new XDR_getQuotaStateProgress();
      // A percentage; 100 means quotas are on. Poll it after setQuotaState.
      retVal = m_client.rpc_chkQuotaProgress_1(objTransfer);

      if (retVal != 0)
        throw new NFApiException(retVal);

	// return the percentage completion
      return (objTransfer.m_percentComplete);
    }

// *************************************************************************
// *                         Private Methods                              **
// *************************************************************************

    /****************************************************************
    * Get all quotas of the given type for a given filesystem.
    *
    * @param file character pointer containing name of file system
    *
    * @return <code>Record[]</code> containing all the quotas.
    *
    * @exception com.sun.netstorage.nasmgmt.api.NFApiException
    *            for any error String return from rpc call.
    ****************************************************************/
    private Record[] getQuotas(String file, int type) throws NFApiException {
      XDR_getQuotas objTransfer;
      ArrayList array = new ArrayList();
      int retVal;

      // set up the object
      objTransfer = new XDR_getQuotas(file, type);

      // have to get more entries?
      do {
        // The same transfer object is reused for each call, so the server call must move it on to
        // the next page. Any failure throws and drops the pages already read.
        retVal = m_client.rpc_get_quota_list_1(objTransfer);

        if (retVal != 0)
          throw new NFApiException(retVal);

        // a full chunk means there may be more quotas to query for
        array.add(objTransfer.m_records);
      } while (objTransfer.m_count == USER_CHUNK);

      // Joins the pages into one array. For 120 records the pages hold 50, 50 and 20 records, so
      // size is 120. When the total is an exact multiple of 50, one more call is made and it
      // returns an empty page.
      int size = 0;
      for (int i = 0; i < array.size(); i++)
        size += ((Record[])array.get(i)).length;

      Record[] data = new Record[size];
      int cnt = 0;
      for (int i = 0; i < array.size(); i++) {
        Record[] tmp = (Record[])array.get(i);
        for (int j = 0; j < tmp.length; j++)
          data[cnt++] = tmp[j];
      }

      return (data);
    }

    /****************************************************************
    * Set limits for a quota in the given file system.
    * This will create the quota if it does not already exist.
    *
    * @param file character pointer containing name of file system
    *
    * @exception com.sun.netstorage.nasmgmt.api.NFApiException
    *            if the RPC does not succeed or the command
    *            was not successful.
    ****************************************************************/
    private void setQuota(String file, Record quota, int type) throws NFApiException
    {
      // Quota limits are sent as given; no range check is made here.
      XDR_setQuota objTransfer;
      int retVal;

      // set up the object
      objTransfer = new XDR_setQuota(file, quota, type);

      // make the rpc call
      retVal = m_client.rpc_set_quota_1(objTransfer);

      // check the return value
      if (retVal != 0)
        throw new NFApiException(retVal);
    }
}
