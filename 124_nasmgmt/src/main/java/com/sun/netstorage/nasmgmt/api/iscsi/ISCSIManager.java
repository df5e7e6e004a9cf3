package com.sun.netstorage.nasmgmt.api.iscsi;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.N_clnt;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.utils.Pair;
import com.sun.netstorage.nasmgmt.rpc.XDR;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class provides methods to manage all iSCSI related data
 * in the system. Methods are provided to manage LUN/ target data,
 * access configuration and iSNS server settings.
 */
public class ISCSIManager {

    /**
     * Operation codes sent as the first argument of every iSCSI RPC; their values must match the
     * server's.
     */
    private final int OP_ADD = 0;
    private final int OP_GET = 1;
    private final int OP_GETNEXT = 2;
    private final int OP_GETPREV = 3;
    private final int OP_MODIFY = 4;
    private final int OP_DELETE = 5;
    private final int SUCCESS = 0;
    /**
     * Seed ID meaning "before the first entry" for GETNEXT walks, and "not yet on the server" for
     * IQNs.
     */
    private final int START_INDEX = -1;
    private static final String ISCSI_EXCHANGE_ENV =
	"iscsi.exchange.confirm";
    private static final String ISCSI_EXCHANGE_ENV_VAL =
	"yes";

    private N_clnt m_client = null;

    /**
     * Create an instance of the iSCSI manager with the
     * hostname
     */
    public ISCSIManager(String host) {
	// One RPC client per manager; every call below goes through it.
	m_client = new N_clnt(host);
	m_client.init();
    }

    /**
     * Check if the MS Exchange Confirm Flag is set or not. This is an
     * environment variable kept in the admin info.
     * @return true if set false otherwise.
     */
    public boolean isMSExchangeFlagSet() {
	boolean retStatus = false;
	NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();
	// The flag is true only when the variable is present and equals "yes", ignoring case. A
	// missing admin info counts as not set.
	if (adminInfo != null) {
	    String val = adminInfo.getEnvVariable(ISCSI_EXCHANGE_ENV);
	    // Released once the value is read, so the value is checked after the handle is given up.
	    adminInfo.release();
	    if ((null != val) && (val.length() > 0)) {
		if (val.equalsIgnoreCase(ISCSI_EXCHANGE_ENV_VAL)) {
		    retStatus = true;
		}
	    }
	}
	return retStatus;
    }

    /**
     * Set the MS Exchange Confirm Flag in the admin info.
     */
    public void setMSExchangeFlag() {
	NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();
	// Writes "yes"; nothing here clears the flag.
	if (adminInfo != null) {
	    adminInfo.setEnvVariable(ISCSI_EXCHANGE_ENV,
		ISCSI_EXCHANGE_ENV_VAL);
	    adminInfo.release();
	}
    }

    /**
     * Add a LUN referenced by the parameter passed in
     * @param newLUN the LUN to be added to the system
     * @return the LUN as added to the system
     * @exception NFApiException if the request failed
     */
    public ISCSILunInfo addLun(ISCSILunInfo newLUN) throws NFApiException {
	return doLunOperation(OP_ADD, newLUN);
    }

    /**
     * Get all LUNs configured on the system
     * @return a List of iSCSILunInfo objects
     * @exception NFApiException if request failed
     */
    public List getAllLuns() throws NFApiException {
	int error = SUCCESS;
	// The -1 seed makes the first GETNEXT return the first LUN.
	ISCSILunInfo seedLUN = new ISCSILunInfo(START_INDEX);
	XDRISCSILunInfo xdr = null;
	List luns = new LinkedList();

	// Walks the table with GETNEXT, feeding each returned LUN back in as the next seed.
	// START_INDEX (-1) asks for the first entry, and status 26000 ends the walk normally, so an
	// empty table yields an empty list. Any other status aborts the walk and drops the entries
	// already read.
	while (error == SUCCESS) {
	    xdr = new XDRISCSILunInfo(OP_GETNEXT, seedLUN);
	    error = m_client.rpc_iscsi_filelun_1(xdr);
	    // 26000: no more entries
	    if (error == 26000) {
		break;
	    } else if (error != SUCCESS) {
		throw new NFApiException(error);
	    }
	    seedLUN = xdr.getISCSILunInfo();
	    luns.add(seedLUN);
	}
	return luns;
    }

    /**
     * Get details on the specified LUN referenced by the id parameter
     * @param id the LUN id to be retrieved
     * @return the LUN information for the referenced LUN
     * @exception thrown if request failed.
     */
    public ISCSILunInfo getLun(int id) throws NFApiException {
	// A seed carrying only the id; the server fills in the rest.
	ISCSILunInfo lun = new ISCSILunInfo(id);
	return doLunOperation(OP_GET, lun);
    }

    /**
     * To delete a LUN
     * @param id the LUN id of the LUN to be deleted
     * @exception if delete request failed.
     */
    public void deleteLun(int id) throws NFApiException {
	ISCSILunInfo lun = new ISCSILunInfo(id);
	doLunOperation(OP_DELETE, lun);
    }

    /**
     * Delete the specified LUN
     * @param lun the LUN to be deleted
     * @exception NFApiException if request failed
     */
    public void deleteLun(ISCSILunInfo lun) throws NFApiException {
	doLunOperation(OP_DELETE, lun);
    }

    /**
     * Modify information on the specified LUN.
     * @param lun, the LUN to be modified
     * @return the modifed LUN information
     * @exception NFAPIException if modify request failed
     */
    public ISCSILunInfo modifyLun(ISCSILunInfo lun) throws NFApiException {
	return doLunOperation(OP_MODIFY, lun);
    }

    /**
     * Query the server for the progress of the LUN operation with the
     * supplied id. Returns a Pair of the status and the percentage done.
     */
    public Pair getOperationProgress(int id) throws NFApiException {
	XDRProgressRes xdr = new XDRProgressRes(id);
	int error = m_client.rpc_iscsi_filelun_progress_1(xdr);
	if (error != SUCCESS) {
	    throw new NFApiException(error);
	}
	Pair p = xdr.getProgress();
	return p;
    }

    /**
     * To add access configuration
     * @param access, the access configuration to be added
     * @return the modified configuration.
     * @exception throws if request failed.
     */
    public ISCSIAccessInfo addAccessInfo(ISCSIAccessInfo access)
	    throws NFApiException {
	// The access entry is created first because its server-assigned ID must be set on every IQN
	// before that IQN can be added.
	ISCSIAccessInfo newAccess = doAccessConfigOperation(OP_ADD, access);
	ArrayList iqnList = access.getIQNList();
	ISCSIAccessIqnInfo iqn = null;
	for (Iterator i = iqnList.iterator(); i.hasNext(); ) {
	    iqn = (ISCSIAccessIqnInfo) i.next();
	    // Set the access ID in the IQN info before adding
	    iqn.setAccessID(newAccess.getID());
	    try {
		// Only IQNs with ID -1 are new. Any other ID is logged as a duplicate and skipped. A
		// failed add is reported and the loop goes on, so the access entry can end up with only
		// some of its IQNs.
		if (iqn.getID() == -1) {
		    addAccessIqnInfo(iqn);
		} else {
		    PLog.getLog().write("Duplicate IQN ID: " + iqn.getID() +
			", Name: " + iqn.getName(), 1);
		}
	    } catch (NFApiException ne) {
		// Report the failure and continue with the remaining IQNs
		MsgLog.sharedInstance().println(MessageFormat.format(
			Globalizer.res.getString("ISCSI_ADD_IQN_FAILED"),
			iqn.getName()));
	    }
	}
	// Returns the caller's IQN list, not the server's, so IDs given by the server for added IQNs
	// are not reflected in it.
	newAccess.setIQNList(iqnList);
	return newAccess;
    }

    /**
     * Get all access configurations on the system
     * @return List of ISCSIAccessInfo objects
     * @exception throws if request failed.
     */
    public List getAllAccess() throws NFApiException {
	int error = SUCCESS;
	ISCSIAccessInfo seedAccess = new ISCSIAccessInfo(START_INDEX);
	XDRISCSIAccessInfo xdr = null;

	List access = new LinkedList();
	// Same GETNEXT walk as getAllLuns. A failure to read one entry's IQNs is only logged and
	// reported; the entry is still added with whatever IQN list it had.
	while (error == SUCCESS) {
	    xdr = new XDRISCSIAccessInfo(OP_GETNEXT, seedAccess);
	    error = m_client.rpc_iscsi_access_1(xdr);
	    // 26000: no more entries
	    if (error == 26000) {
		break;
	    } else if (error != SUCCESS) {
		throw new NFApiException(error);
	    }
	    seedAccess = xdr.getISCSIAccessInfo();

	    // Get the IQNList for the access object
	    try {
		seedAccess.setIQNList(
		    (ArrayList)geIqnsForAccessInfo(seedAccess.getID()));
	    } catch (NFApiException ne) {
		// just log an entry and still add the access entry
		PLog.getLog().write("Error obtaining IQN List for - " + seedAccess.getName() +
		    ", Message is: " + ne.getMessage(), 1);
		MsgLog.sharedInstance().println(MessageFormat.format(
			Globalizer.res.getString("ISCSI_GET_IQN_FAILED"),
			seedAccess.getName()));
	    }
	    access.add(seedAccess);
	}
	return access;
    }

    /**
     * To get details of the named access
     * @param id, the access id to be queried
     * @return the details of the named access entry
     * @exception thrown if request failed
     */
    public ISCSIAccessInfo getAccessInfo(int id) throws NFApiException {
	ISCSIAccessInfo seed = new ISCSIAccessInfo(id);
	ISCSIAccessInfo retAccess = doAccessConfigOperation(OP_GET, seed);
	// get the IQN list as well
	try {
	    // An IQN lookup failure does not fail the call; the access entry is returned with its IQN
	    // list left as decoded.
	    retAccess.setIQNList((ArrayList)geIqnsForAccessInfo(id));
	} catch (NFApiException ne) {
	    // just log an entry and still return the access entry
	    PLog.getLog().write("Error obtaining IQN List for - " + retAccess.getName() +
		    ", Message is: " + ne.getMessage(), 1);
	    MsgLog.sharedInstance().println(MessageFormat.format(
		    Globalizer.res.getString("ISCSI_GET_IQN_FAILED"),
		    retAccess.getName()));
	}
	return retAccess;
    }

    /**
     * To delete specified access configuration.
     * @param id, the id of the access configuration to be removed.
     * @exception thrown if request failed
     */
    public void deleteAccessInfo(int id) throws NFApiException {
	ISCSIAccessInfo seed = new ISCSIAccessInfo(id);
	doAccessConfigOperation(OP_DELETE, seed);
    }

    /**
     * To delete specified access configuration.
     * @param seed, the object for the access configuration to be removed.
     * @exception thrown if request failed
     */
    public void deleteAccessInfo(ISCSIAccessInfo seed) throws NFApiException {
	doAccessConfigOperation(OP_DELETE, seed);
    }

    /**
     * To modify access information
     * @param inputAccessInfo to be modified
     * @return access after modify
     * @exception thrown if modify failed
     */
    public ISCSIAccessInfo modifyAccessInfo(ISCSIAccessInfo inputAccessInfo)
	    throws NFApiException {
	// Kept before the modify call because the server's reply builds a new access object without
	// IQNs.
	ArrayList origIQNList = inputAccessInfo.getIQNList();
	ISCSIAccessInfo retAccess = doAccessConfigOperation(OP_MODIFY,
	    inputAccessInfo);

	// Now check if any IQNs need to be deleted or added
	List currentIQNList = geIqnsForAccessInfo(inputAccessInfo.getID());

	// Now iterate through the current IQN List to be see what entries need
	// to be deleted to make currentIQNList look like origIQNList
	ISCSIAccessIqnInfo iqn = null;
	for (Iterator i = currentIQNList.iterator(); i.hasNext(); ) {
	    iqn = (ISCSIAccessIqnInfo) i.next();
	    if (!origIQNList.contains(iqn)) {
		PLog.getLog().write("iSCSI:modifyAccessInfo: Remove IQN - " +
		    iqn.getName(), 5);

		// This IQN entry is no longer there in the original list. So
		// remove it from the driver
		try {
		    deleteAccessIqnInfo(iqn);
		} catch (NFApiException ne) {
		    PLog.getLog().write("Error removing IQN - " +
			iqn.getName() + ", Message is: " +
			ne.getMessage(), 1);
		    MsgLog.sharedInstance().println(MessageFormat.format(
			Globalizer.res.getString("ISCSI_REMOVE_IQN_FAILED"),
			iqn.getName()));
		}
	    }
	}

	// Now check if new IQN entries have been added. These should have IDs of -1
	// So based on their IDs, see if new entries need to be added
	for (Iterator i = origIQNList.iterator(); i.hasNext(); ) {
	    iqn = (ISCSIAccessIqnInfo) i.next();
	    if (iqn.getID() == -1) {
		PLog.getLog().write("iSCSI:modifyAccessInfo: Add IQN - " +
		    iqn.getName(), 5);

		// This needs to be added
		try {
		    addAccessIqnInfo(iqn);
		} catch (NFApiException ne) {
		    PLog.getLog().write("Error Adding IQN - " +
			iqn.getName() + ", Message is: " +
			ne.getMessage(), 1);
		    MsgLog.sharedInstance().println(MessageFormat.format(
			Globalizer.res.getString("ISCSI_ADD_IQN_FAILED"),
			iqn.getName()));

		}
	    }
	}
	// As in addAccessInfo, the returned list is the caller's list, even if some deletes or adds
	// failed.
	retAccess.setIQNList(origIQNList);
	return retAccess;
    }

    /**
     * To add iqn to an existing access entry
     * @param newEntry the iqn entry to be added
     * @return iqn information after adding
     * @exception thrown if add fails
     */
    public ISCSIAccessIqnInfo addAccessIqnInfo(ISCSIAccessIqnInfo newEntry)
	    throws NFApiException {
	return doAccessIqnConfigOperation(OP_ADD, newEntry);
    }

    /**
     * To get all iqn entries
     * @returns a list of all iqn entries
     * @exception if request failed
     */
    public List getAllAccessIqns() throws NFApiException {
	int error = SUCCESS;
	ISCSIAccessIqnInfo seedIqn = new ISCSIAccessIqnInfo(START_INDEX);
	XDRISCSIAccessIqnInfo xdr = null;

	List rsltEntries = new LinkedList();

	while (error == SUCCESS) {
	    xdr = new XDRISCSIAccessIqnInfo(OP_GETNEXT, seedIqn);
	    error = m_client.rpc_iscsi_accessiqn_1(xdr);
	    // 26000: no more entries
	    if (error == 26000) {
		break;
	    } else if (error != SUCCESS) {
		throw new NFApiException(error);
	    }
	    seedIqn = xdr.getISCSIAccessIqnInfo();
	    rsltEntries.add(seedIqn);
	}

	return rsltEntries;
    }

    /**
     * To get details of specified IQN entry
     * @param id of IQN to retrieve
     * @returns iqn information for the specified entry
     * @exception thrown if request failed
     */
    public ISCSIAccessIqnInfo getAccessIqnInfo(int id) throws NFApiException {
	ISCSIAccessIqnInfo seedIqn = new ISCSIAccessIqnInfo(id);
	return doAccessIqnConfigOperation(OP_GET, seedIqn);
    }

    /**
     * To delete the specified IQN entry
     * @params id of iqn entry to be removed
     * @exception thrown if request failed.
     */
    public void deleteAccessIqnInfo(int id) throws NFApiException {
	ISCSIAccessIqnInfo seedIqn = new ISCSIAccessIqnInfo(id);
	doAccessIqnConfigOperation(OP_DELETE, seedIqn);
    }

    /**
     * To delete the specified IQN entry
     * @params seedObj of iqn entry to be removed
     * @exception thrown if request failed.
     */
    public void deleteAccessIqnInfo(ISCSIAccessIqnInfo seedObj)
	    throws NFApiException {
	doAccessIqnConfigOperation(OP_DELETE, seedObj);
    }

    /**
     * To modify the information in the given IQN entry
     * @param seedObj the IQN entry to be modified
     * @returns IQN information after modify
     * @exception thrown if request failed.
     */
    public ISCSIAccessIqnInfo modifyAccessIqnInfo(ISCSIAccessIqnInfo seedObj)
	    throws NFApiException {
	return doAccessIqnConfigOperation(OP_MODIFY, seedObj);
    }

    /**
     * Set the iSNS server name on the system.
     * @param serverNamei the server name to be set
     * @exception thrown if request failed.
     */
    public void setISNSServer(String serverNamei) throws NFApiException {
	XDRISNSObj actObj = new XDRISNSObj(OP_MODIFY, serverNamei);
	int error = m_client.rpc_isns_1(actObj);
	if (error != SUCCESS) {
	    throw new NFApiException(error);
	}
    }


    /**
     * Get the iSNS server name on the system.
     * @returns iSNS server name
     * @exception thrown if request failed
     **/
    public String getISNSServer() throws NFApiException {
	// GET still has to send a string argument, so an empty name fills the slot.
	XDRISNSObj actObj = new XDRISNSObj(OP_GET, new String(""));
	int error = m_client.rpc_isns_1(actObj);
	if (error != SUCCESS) {
	    throw new NFApiException(error);
	}
	return actObj.getISNSServerName();
    }

    /**
     * Perform the given LUN operation on the server. If the operation
     * is still in progress, the returned LUN has its state set accordingly.
     */
    private ISCSILunInfo doLunOperation(int type, ISCSILunInfo newLUN)
	    throws NFApiException {
	XDRISCSILunInfo xdr = new XDRISCSILunInfo(type, newLUN);
	int error = m_client.rpc_iscsi_filelun_1(xdr);

	// 26008 means the LUN operation is still running on the server. It is not an error here; the
	// decoded LUN comes back with state 26008 so callers can poll getOperationProgress.
	if (error == 26008) {
    	    // LUN operation is in progress. Set the state and return
	    ISCSILunInfo lun = xdr.getISCSILunInfo();
	    lun.setState(26008);
	    return lun;
	} else {
	    if (error != SUCCESS) {
		throw new NFApiException(error);
	    }
	    return xdr.getISCSILunInfo();
	}
    }

    private ISCSIAccessInfo doAccessConfigOperation(int type,
	ISCSIAccessInfo access) throws NFApiException {

	XDRISCSIAccessInfo xdr = new XDRISCSIAccessInfo(type, access);
	int error = m_client.rpc_iscsi_access_1(xdr);
	if (error != SUCCESS) {
	    throw new NFApiException(error);
	}
	return xdr.getISCSIAccessInfo();
    }

    private ISCSIAccessIqnInfo doAccessIqnConfigOperation(int type,
	ISCSIAccessIqnInfo iqnInfo) throws NFApiException {

	XDRISCSIAccessIqnInfo actObj = new XDRISCSIAccessIqnInfo(type, iqnInfo);
	int error = m_client.rpc_iscsi_accessiqn_1(actObj);
	if (error != SUCCESS) {
	    throw new NFApiException(error);
	}
	return actObj.getISCSIAccessIqnInfo();
    }

    private List geIqnsForAccessInfo(int accessID) throws NFApiException {
	// get all entries in the access IQN table for this access entry
	// and form an ArrayList
	ISCSIAccessIqnInfo seedIqn = new ISCSIAccessIqnInfo(START_INDEX);
	seedIqn.setAccessID(accessID);
	List rsltList = new ArrayList();
	XDRISCSIAccessIqnInfo actObj = null;

	int error = SUCCESS;

	while (error == SUCCESS) {
	    actObj = new XDRISCSIAccessIqnInfo(OP_GETNEXT, seedIqn);
	    error = m_client.rpc_iscsi_accessiqn_1(actObj);
	    // 26000: no more entries
	    if (error == 26000) {
		break;
	    } else if (error != SUCCESS) {
		throw new NFApiException(error);
	    }
	    seedIqn = actObj.getISCSIAccessIqnInfo();
	    rsltList.add(seedIqn);
	}
	return rsltList;
    }

    private class XDRProgressRes extends XDR {
	private int id;
	private Pair progress;

	public XDRProgressRes(int i) {
	    this.id = i;
	}

	public int XDR_Args() {
	    // Sends only the LUN id; the server reports progress for that id.
	    xdr_int(xf, id);
	    return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
	    // Reply order is status, one skipped int, then percent copied. The Pair is (status,
	    // percent), and percent is 0 whenever status is non-zero.
	    int err = xdr_int(xf, 0);
	    if (err == 0) {
		xdr_int(xf, 0);
		int copied = xdr_int(xf, 0);
		PLog.getLog().write("XDR: iSCSI LUN Progress - " +
		    copied + "%", 5);
		progress = new Pair(new Integer(err), new Integer(copied));
	    } else {
		progress = new Pair(new Integer(err), new Integer(0));
	    }
	    return err;
	}

	public Pair getProgress() {
	    return progress;
	}
    };

    private class XDRISNSObj extends XDR {
	private int operation;
	private String serverName;

	public XDRISNSObj(int op, String name) {
	    this.operation = op;
	    this.serverName = name;
	}

	public int XDR_Args() {
	    xdr_int(xf, operation);
	    xdr_string(xf, serverName);
	    return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
	    // The server name is read back only on status 0; otherwise the name sent in stays.
	    int err = xdr_int(xf, 0);
	    if (err == 0) {
		xdr_int(xf, 0);
		serverName = xdr_string(xf, null);
	    }
	    return err;
	}

	public String getISNSServerName() {
	    return serverName;
	}
    }

    private class XDRISCSIAccessInfo extends XDR {
	public int m_result;
	private int operation;
	private ISCSIAccessInfo accessInfo;

	public XDRISCSIAccessInfo(int op, ISCSIAccessInfo info) {
	    this.operation = op;
	    this.accessInfo = info;
	}

	public int XDR_Args() {
	    xdr_int(xf, operation);
	    // Argument order is fixed by the server: op, id, count, name, then the CHAP initiator and
	    // target name/secret pairs. XDR_Resp reads the same fields in the same order.
	    xdr_int(xf, accessInfo.getID());
	    xdr_int(xf, accessInfo.getNumAccess());
	    xdr_string(xf, accessInfo.getName());
	    xdr_string(xf, accessInfo.getChapInitiatorName());
	    xdr_string(xf, accessInfo.getChapInitiatorSecret());
	    xdr_string(xf, accessInfo.getChapTargetName());
	    xdr_string(xf, accessInfo.getChapTargetSecret());
	    return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
	    // On a non-zero status the info is set to null; callers throw on that status before they
	    // use it.
	    int err = xdr_int(xf, 0);
	    if (err == 0) {
		xdr_int(xf, 0);
		int id = xdr_int(xf, 0);
		accessInfo = new ISCSIAccessInfo(id);
		int numAccess = xdr_int(xf, 0);
		accessInfo.setNumAccess(numAccess);
		String name = xdr_string(xf, null);
		accessInfo.setName(name);
		String chapInitName = xdr_string(xf, null);
		accessInfo.setChapInitiatorName(chapInitName);
		String chapInitSec = xdr_string(xf, null);
		accessInfo.setChapInitiatorSecret(chapInitSec);
		String chapTargName = xdr_string(xf, null);
		accessInfo.setChapTargetName(chapTargName);
		String chapTargSec = xdr_string(xf, null);
		accessInfo.setChapTargetSecret(chapTargSec);
	    }else {
		accessInfo = null;
	    }
	    return err;
	}

	public ISCSIAccessInfo getISCSIAccessInfo() {
	    return this.accessInfo;
	}
    }

    private class XDRISCSILunInfo extends XDR {
	public int m_result;
	private int operation;
	private ISCSILunInfo lunInfo;

	public XDRISCSILunInfo(int op, ISCSILunInfo info) {
	    this.operation = op;
	    this.lunInfo = info;
	}

	public int XDR_Args() {
	    xdr_int(xf, operation);
	    xdr_int(xf, lunInfo.getID());
	    xdr_string(xf, lunInfo.getName());
	    xdr_string(xf, lunInfo.getAlias());
	    xdr_string(xf, lunInfo.getLUNPath());
	    xdr_string(xf, lunInfo.getCapacity());
	    StringBuffer access = new StringBuffer();
	    for (Iterator i = lunInfo.getAccessIDList().iterator();
		i.hasNext(); ) {
		// Access IDs travel as one space-separated string. For IDs 2 and 7 this builds " 2 7",
		// which trim() turns into "2 7"; an empty list sends "".
		access.append(" ").append(((Integer) i.next()).toString());
	    }
	    xdr_string(xf, access.toString().trim());
	    // Sparse is sent as 1 or 0. On the way back, only exactly 1 counts as true.
	    if (lunInfo.isSparse()) {
		xdr_int(xf, 1);
	    } else {
		xdr_int(xf, 0);
	    }
	    // Reserved field
	    xdr_int(xf, 0);

	    return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
	    // Reads the status first; only 0 and 26008 carry a LUN body, so a LUN still in progress is
	    // decoded like a finished one. Any other status leaves lunInfo null, which doLunOperation
	    // never sees because it throws on those codes.
	    int err = xdr_int(xf, 0);
	    // 26008: LUN operation in progress, the LUN data still follows
	    if ((err == 0) || (err == 26008)) {
		// Skips one int the server sends after the status; the field order here must match the
		// server exactly or every later field shifts.
		xdr_int(xf, 0);
		int id = xdr_int(xf, 0);
		lunInfo = new ISCSILunInfo(id);
		String name = xdr_string(xf, null);
		lunInfo.setName(name);
		String alias = xdr_string(xf, null);
		lunInfo.setAlias(alias);
		String path = xdr_string(xf, null);
		lunInfo.setLUNPath(path);
		String cap = xdr_string(xf, null);
		lunInfo.setCapacity(cap);

		String accessIDs = xdr_string(xf, null);
		StringTokenizer tokenizer = new StringTokenizer(accessIDs);
		int access = 0;
		while (tokenizer.hasMoreTokens()) {
		    try {
			// A token that does not parse is logged, and then the last parsed value (or 0 if none
			// parsed yet) is still added. For "3 x 5" the list becomes 3, 3, 5.
			access = Integer.parseInt(tokenizer.nextToken());
		    } catch (NumberFormatException nfe) {
			// just print a log entry
			PLog.getLog().write("iSCSI: Invalid AccessID recieved: " +
			    accessIDs, 1);
		    }
		    lunInfo.addAccessID(access);
		}
		int isSparse = xdr_int(xf, 0);
		if (isSparse == 1) {
		    lunInfo.setSparse(true);
		} else {
		    lunInfo.setSparse(false);
		}
		// Reserved field
		xdr_int(xf, 0);

	    }else {
		lunInfo = null;
	    }
	    return err;
	}

	public ISCSILunInfo getISCSILunInfo() {
	    return this.lunInfo;
	}
    }

    private class XDRISCSIAccessIqnInfo extends XDR {
	private int operation;
	private ISCSIAccessIqnInfo iqnInfo;

	public XDRISCSIAccessIqnInfo(int op, ISCSIAccessIqnInfo info) {
	    this.operation = op;
	    this.iqnInfo = info;
	}

	public int XDR_Args() {
	    // The access ID is sent before the IQN ID, and the reply follows the same order.
	    // Reordering either list will corrupt the data.
	    xdr_int(xf, operation);
	    xdr_int(xf, iqnInfo.getAccessID());
	    xdr_int(xf, iqnInfo.getID());
	    xdr_int(xf, iqnInfo.getNumIqnNames());
	    xdr_string(xf, iqnInfo.getName());
	    xdr_string(xf, iqnInfo.getAlias());
	    return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
	    int err = xdr_int(xf, 0);
	    if (err == 0) {
		xdr_int(xf, 0);
		int accessID = xdr_int(xf, 0);
		int iqnID = xdr_int(xf, 0);
		int iqnIDNames = xdr_int(xf, 0);
		iqnInfo = new ISCSIAccessIqnInfo(iqnID);
		iqnInfo.setAccessID(accessID);
		iqnInfo.setnumIQNnames(iqnIDNames);
		String name = xdr_string(xf, null);
		iqnInfo.setName(name);
		String alias = xdr_string(xf, null);
		iqnInfo.setAlias(alias);
	    }else {
		iqnInfo = null;
	    }
	    return err;
	}

	public ISCSIAccessIqnInfo getISCSIAccessIqnInfo() {
	    return this.iqnInfo;
	}
    }

}
