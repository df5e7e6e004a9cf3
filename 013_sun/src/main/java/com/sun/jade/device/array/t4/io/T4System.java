/*
 * Talks to a disk array over HTTP. It fetches status pages, parses them into token lists, caches
 * the system list and one list per unit, and posts setting and command forms to the array's update
 * path. updateSystem fills sysprop and unitprop, and readers such as getVolumeStatus,
 * getMasterUnitIndex and the accessors read those caches, so an update must run before they are
 * used. Loop diagnostics use a separate cache, ofdgoper, which updateLoopOperation must fill
 * before the loop getters are called. Every request goes through one shared connection object, and
 * main drives the same methods as a command-line tool.
 */
package com.sun.jade.device.array.t4.io;

import com.sun.jade.device.array.t3.io.T3Exception;
import com.sun.jade.device.array.t3.io.T3HttpConnection;
import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Date;
import java.util.Iterator;

public class T4System 
{

    public static final String CLASS_NAME="StorEdgeArray_Cluster";
    
	/*
     * Volume status values
     */
	public static final int	VOLUME_UNKNOWN				= 0;
	/**
	 * getVolumeStatus maps the volStatus text to these codes. VOLUME_UNKNOWN (0) covers a missing
	 * token, an out-of-range unit and any text that matches none of them.
	 */
	public static final int	VOLUME_MOUNTED				= 1;
	public static final int	VOLUME_UNMOUNTED			= 2;
	public static final int	VOLUME_UNINITIALIZED		= 3;
	public static final int	VOLUME_DELETED				= 4;
	
    /*
     * Volume Operation values
     */
	public static final int	OPERATION_UNKNOWN			= 0 ;
	/**
	 * Codes returned by volOperValue and getVolumeOperation. OPERATION_UNKNOWN (0) is returned for
	 * a missing volOper token or any other text.
	 */
	public static final int	OPERATION_VERIFYING			= 1 ;
	public static final int	OPERATION_INITIALIZING		= 2 ;
	public static final int	OPERATION_RECONSTRUCTING	= 3 ;

	public static final int	OPERATION_RECONSTRUCTING_TO_STANDBY	= 4 ;
	public static final int	OPERATION_COPYING_FROM_STANDBY		= 5 ;
	public static final int	OPERATION_COPYING_TO_STANDBY		= 6 ;

    
    
	/*
     * ONDG Loop Operation values
     */
	public static final int	LOOPOP_UNKNOWN				= 0;
	/**
	 * Codes returned by getLoopOperation from the ondgOper token. LOOPOP_UNKNOWN is returned when
	 * the token is absent or its text matches none of these.
	 */
	public static final int	LOOPOP_TEST					= 1;
	public static final int	LOOPOP_FIND					= 2;
	public static final int	LOOPOP_FAST_TEST			= 3;
	public static final int	LOOPOP_FAST_FIND			= 4;
	public static final int	LOOPOP_HEALTH_CHECK			= 5;

    /*
     * Redundancy levels
     */
    private static final String FULL_REDUNDANCY =     "full";
    private static final String DEGRADED_REDUNDANCY = "degraded";
    private static final String LOST_REDUNDANCY =     "lost";

	private static final String PCU_TYPE_NAME = 		"powerUnit";
	private static final String LOOP_TYPE_NAME = 		"loopCard";
	private static final String FAN_TYPE_NAME =			"fan";
	private static final String DRIVE_TYPE_NAME =		"diskDrive";
	private static final String VOLUME_TYPE_NAME = 		"volume";
	private static final String CONTROLLER_TYPE_NAME =	"controller";
	
	private static final int CONTROLLER	= 1;
	private static final int PCU 		= 2;
	private static final int LOOP		= 3;
	private static final int FAN		= 4;
	private static final int DRIVE		= 5;
	private static final int TEMPSENSOR	= 6;
	private static final int VOLUME		= 7;
	private static final int MIDPLANE	= 8;
	private static final int FIBREPORT  = 9;
	
	private static final int NUM_T4_UNIT_DRIVES = 14;
    
    private static final String TAG = "t4";

	private String host;
    private String systemName;
    private String systemID;
    /**
     * Set by updateSystem from the portWWN of element u1p1 in unit 0, and systemName is given the
     * same value.
     */
    private String systemWWN;
    /**
     * System-level tokens from /system.htm. This is null until updateSystem succeeds, and null
     * again after flushSystem.
     */
    private T3TokenList sysprop;
    private T3TokenList voloper;
    /**
     * Loop diagnostic tokens from /ofdgoper.htm, filled only by updateLoopOperation. The loop
     * getters dereference it directly, so that call must come first.
     */
    private T3TokenList ofdgoper;
	/**
	 * One token list per unit, indexed from 0 and fetched as /elemprop.htm?unitIndex=i. Its length
	 * is the unitCount reported at the last successful update.
	 */
	private T3TokenList unitprop[];
    private T3HttpConnection connection;
    /**
     * Time in milliseconds of the last complete update. A value of 0 means no data, and
     * updateIfNeeded and flushSystem rely on that.
     */
    private long updated;
    
    private static final String sccs_id = "@(#)T4System.java\t1.51 11/22/02 SMI";
    
    /**
     * Creates the StorEdgeT3 Array object for
     * the specified host.
	 * @param host initializes this objects contents.
     */

    public T4System(String host)
    {
        this.host = host;
        this.systemName = null;
        // One connection object is shared by every request. Each call sets its own path and
        // credentials on it before sending, so each request holds this object's lock while it uses
        // that state.
        connection = new T3HttpConnection(host, "/system.htm");
    }
    
    public String ftp(String filename)
    {
    	return null;
    }
    
    public void setAuthentication(String user, String password) 
    {
    }

	public String getHostName() 
	{
		return host;
	}   
    
    public String getSystemName()
    {
        return systemName;
    }
    
	public String getSystemID() 
	{
		return systemID;
	}	

    /**
     * Stop the current data retrieval operation.
     */
    public void abortUpdate() 
    {
         // This method is not synchronized, so another thread can call it while an update holds
         // the lock and is waiting on the connection.
         connection.abort();
    }
    
    /** 
     * Forces the next call that uses system data to 
     * re-update the system data (calling updateSystem).
     */
    public synchronized void flushSystem()
    {
    	Report.trace.log(TAG, "flushSystem");
        // Clearing the caches and zeroing the timestamp makes updateIfNeeded fetch again. It also
        // makes updateSystem(seconds) fetch on its next call.
        sysprop = null;
        unitprop = null;
        updated = 0;
        if (unitprop != null) {
        	for (int i = 0; i < unitprop.length; i++) {
        		unitprop[i] = null;
        	}
        }
    }

    /**
     * Updates the system data by retrieving data to
     * the target host. Caution!  This synchronized method will
     * block until either updating is complete or connection times out.
     */
    public synchronized void updateSystem() throws T3Exception
    {
    	Report.trace.log(TAG, "updateSystem enter");
        // The system page is fetched first because its unitCount sets how many unit pages follow.
        // getTokenList throws T3Exception when a page comes back empty.
        T3TokenList newSysprop = getTokenList("/system.htm");
		// getIntValue can throw T3Exception, so a missing or unreadable unitCount ends the update
		// before any cache is replaced.
		int unitCount = newSysprop.getIntValue("unitCount");
		T3TokenList newUnitprop[] = new T3TokenList[unitCount];
		for (int i = 0; i < unitCount; i++) {
			// Units are requested from 0 upward. For example, unitCount 2 fetches unitIndex=0 and
			// then unitIndex=1.
			newUnitprop[i] = getTokenList("/elemprop.htm?unitIndex=" + i);
		}
		sysprop = newSysprop;
		unitprop = newUnitprop;
		// The timestamp is set only after every unit has been fetched. If a fetch throws partway,
		// sysprop, unitprop and 'updated' keep their previous values.
		updated = System.currentTimeMillis();
		
		// This needs at least one unit. With unitCount 0, unitprop[0] throws
		// ArrayIndexOutOfBoundsException after the caches and timestamp have already been set.
		systemWWN = unitprop[0].getStringValue("u1p1", "portWWN");
		systemName = systemWWN;
		systemID = sysprop.getStringValue("sysId");
		Report.trace.log(TAG, "updateSystem return");
    }

    /**
     * Updates the system data by retrieving data from
     * the target host if we have not retrieved data in the
     * specified number of seconds.
	 * @param seconds interval when to update status
     * Caution!  This synchronized method will
     * block until either updating is complete or connection times out.
     */
    public synchronized void updateSystem(int seconds) throws T3Exception
    {
		// Seconds are converted to milliseconds, so seconds 30 refreshes only if more than 30000
		// ms have passed. With updated at 0 the difference is the whole current epoch time, which
		// exceeds any int product, so a call made before any update always fetches.
		if (System.currentTimeMillis()-updated > seconds*1000) {
			updateSystem();
		}
    }
    
    /**
     * If there is no data, get the data.
     */
    public void updateIfNeeded() throws T3Exception
    {
    	// Only the timestamp is checked, not its age, so cached data is kept however old it
    	// becomes.
    	if (updated == 0) {
    		updateSystem();
    	}
	}

	/**
	 * Posts the fixed body sysApplySettings=Apply to /update with one property in the query
	 * string. For example, sysOndgMode and on give /update?sysOndgMode=on. The name and value are
	 * inserted as given, with no URL encoding.
	 */
	public synchronized void sysApplySettings(String propertyname, String propertyvalue, String user, String password) throws T3Exception {
		// The following should be set:
		// >POST /update?sysDebug=off HTTP/1.0
		// >Content-length: 18
		// >Content-type: application/x-www-form-urlencoded
		// >
		// >sysApplySettings=Apply
		String path = "/update?" + propertyname + "=" +  propertyvalue;
		String data = "sysApplySettings=Apply";
			connection.setPath(path);
		connection.setAuthentication(user, password);
		connection.post(data);
	}
	
	/**
	 * Find the unit index for the master unit 
	 * (in a cluster).
	 */
	public int getMasterUnitIndex()
	{
		// First pass, use the only unitType = controller and standby = no
		if (unitprop == null) {
			// With no unit data yet, unit 0 is assumed.
			return 0;
		}
		for (int i = 0; i < unitprop.length; i++) {
			String type = unitprop[i].getStringValue("unitType");
			String standby = unitprop[i].getStringValue("unitStandby");
			// Returns the first unit whose unitType is exactly controller and whose unitStandby is
			// exactly no. If none matches, the method falls through to 0, the same answer as with
			// no data.
			if (type.equals("controller") && standby.equals("no")) {
				return i;
			}
		}

		// shouldn't get here.
		return 0;
	}

	/*
	 * Generates a 'tagged' entry for the specified t3TokenList.
	 */
	private void addT3TokenList(StringBuffer buffer, T3TokenList list)
	{
		for (Iterator itr = list.iterator(); itr.hasNext(); ) {
			T3Token token = (T3Token)itr.next();
			// Tokens are written in the list's iteration order. getTag classifies an element id by
			// testing in a fixed order: "ctr" at position 2 gives controller, 'd' gives disk, 'l'
			// gives loopcard, "mpn" gives midplane, any 8-character id gives port, "pcu" gives
			// power, 'p' gives port, a "unit" prefix gives unit, a 10-character id gives
			// volume_disk, "vol" gives volume, and anything else gives FRU. For example, u1pcu1 is
			// 6 long and reaches the pcu test, and u1vol1 reaches the vol test. getTag reads
			// charAt(2), so ids shorter than three characters throw
			// StringIndexOutOfBoundsException.
			String tag = getTag(token.getElementID());
			addToken(buffer, tag, token);
		}
	}

	/*
	 * Generates a 'tagged' entry for the specified token.
	 */
	private void addToken(StringBuffer buffer, String tag, T3Token token)
	{
		// Writes one line as tag.element.key, then a tab, then the value. For example, tag power,
		// element u1pcu1, key K and value V give "power.u1pcu1.K<tab>V".
		buffer.append(tag);
		buffer.append(".");
		buffer.append(token.getElementID());
		buffer.append(".");
		buffer.append(token.getPropertyKey());
		buffer.append("\t");
		buffer.append(token.getPropertyValue());
		buffer.append("\n");
	}

	/*
	 * Returns tag for the specified element.
	 */
	private String getTag(String element)
	{
	  // CONTROLLER
	  if (element.startsWith("ctr", 2))
	    return "controller";
	  // DISK (inside array)
	  if (element.charAt(2) == 'd')
	    return "disk";
	  // LOOP CARD
	  if (element.charAt(2) == 'l')     
	    return "loopcard";        
	  // MIDPLANE
	  if (element.startsWith("mpn", 2))
	    return "midplane";
	  // PORT
	  if (element.length() == 8)
	    return "port";
	  // POWER_UNIT
	  if (element.startsWith("pcu", 2))
	    return "power";
	  // PORT
	  if (element.charAt(2) == 'p')
	    return "port";
	  // UNIT 
	  if (element.startsWith("unit"))
	    return "unit";
	  // VOLUME DISK
	  if (element.length() == 10)
	    return "volume_disk";
	  // VOLUME
	  if (element.startsWith("vol", 2))
	    return "volume";
	  // FRU // catch all for tag.  But shouldn't ever hit this one.
	  return "FRU";
	}

    
	/**
    * Get the current volume operation
    */
   public T3TokenList getCurrentVolumeOperation(int unit, int volume)
       throws T3Exception
   {
       // Fetches a new list on every call and does not cache it. The result is meant for
       // getVolumeOperation and getVolumeOperationProgress, and the indexes are 0-based as in the
       // query string.
       return (getTokenList("/voloper.htm?unitIndex=" + unit + "&volIndex=" + volume));
   }
    
	public int getVolumeStatus(int unitIndex, int volIndex)
	{
		// Only the upper bound is checked, and unitprop must already be loaded, because a null
		// cache makes unitprop.length throw NullPointerException. With 2 units, unitIndex 2 gives
		// 3 > 2, so the result is VOLUME_UNKNOWN.
		if (unitIndex+1 > unitprop.length) {
			return VOLUME_UNKNOWN;
		}
		
		// Indexes are 0-based but element names are 1-based, so unit 0, volume 1 looks up u1vol2.
		String volumeKey = getVolumeName(unitIndex, volIndex);
       	T3Token token  = unitprop[unitIndex].findToken(volumeKey, "volStatus");
       	if (token == null) {
       	    return VOLUME_UNKNOWN;
       	}
       
       	String status = token.getPropertyValue();
       	if (status.equals("mounted"))
       		return VOLUME_MOUNTED;
       	if (status.equals("unmounted"))
       		return VOLUME_UNMOUNTED;
       	if (status.equals("uninitialized"))
       		return VOLUME_UNINITIALIZED;
       	if (status.equals("deleted"))
       		return VOLUME_DELETED;
       
       	return VOLUME_UNKNOWN;
	}	
	
	public int getVolumeOperationProgress(T3TokenList toks)
	{
	   // Returns -1 when the progress token is absent. A non-numeric value makes Integer.parseInt
	   // throw NumberFormatException.
	   T3Token token = toks.findToken("volOperProgress");
	   if (token == null)
	       return -1;
	       
	   return Integer.parseInt(token.getPropertyValue());
	}
	
	public int getVolumeOperation(T3TokenList toks)
	{
	 	T3Token token = toks.findToken("volOper");
		if (token == null) {
			return OPERATION_UNKNOWN;
		}

	
		String operation = token.getPropertyValue();
		return volOperValue(operation);
	}
	
	/**
	 * Matching is exact and case-sensitive, and a null value makes value.equals throw
	 * NullPointerException.
	 */
	public int volOperValue(String value) 
	{
		if (value.equals("verifying"))
			return OPERATION_VERIFYING;
           
		if (value.equals("initializing"))
			return OPERATION_INITIALIZING;
			
		if (value.equals("reconstructing"))
			return OPERATION_RECONSTRUCTING;
			
		if (value.equals("reconstructingToStandby"))
			return OPERATION_RECONSTRUCTING_TO_STANDBY;
			
		if (value.equals("copyingFromStandby"))
			return OPERATION_COPYING_FROM_STANDBY;
			
		if (value.equals("copyingToStandby"))
			return OPERATION_COPYING_TO_STANDBY;
			
		return OPERATION_UNKNOWN;		                
	}
		
    public synchronized void volumeVerify(int unit, int volume, String user, String password, int rate, int fix) throws T3Exception
    {
	/*
	 > POST /update?unitIndex=0&volIndex=0&volVerifyRate=0&volSaftey=100 HTTP/1.0
	 > Content-length: 13
	 > Content-type: application/x-www-form-urlencoded
	 > 
	 > volVerify=Verify
	 */
		String path = "/update?unitIndex=" + unit + "&volIndex=" + volume +
			"&volVerifyRate=" + rate +
			"&volSaftey=" + fix;
		// rate and fix are sent as volVerifyRate and volSaftey, with that exact spelling. The body
		// asks the array to start the verify.
		String data = "volVerify=Verify";
		connection.setPath(path);
		connection.setAuthentication(user, password);
		connection.post(data);
    }
    
    public synchronized void abortVolumeOperation(int unitIndex, int volumeIndex, String user, String password) 
    	throws T3Exception
	{
		String path = "/update?" + 
		              "unitIndex=" + unitIndex +
		              "&volIndex=" + volumeIndex;
		// Uses the same /update path form as volumeVerify but carries only the two indexes. The
		// body volAbort=Abort selects the action.
		String data = "volAbort=Abort";
		connection.setPath(path);
		connection.setAuthentication(user, password);

		connection.post(data);
	}
	
	public void updateLoopOperation() throws T3Exception {
		// Replaces the loop cache with a new page on every call. Unlike updateSystem, this cache
		// is never timed or flushed, and the getters below read whatever it last stored.
		ofdgoper = getTokenList("/ofdgoper.htm");
	}
	
	public int getLoopOperationProgress() {
		// findToken may return null. Both that case and a non-numeric value land in the catch and
		// give 0, so 0 also means the progress is not known.
		T3Token token = ofdgoper.findToken("ondgOperProgress");
		try {
			Integer p = new Integer(token.getPropertyValue());
			return p.intValue();
		} catch (Exception e) {
			// cant really do much here.
			return 0;
		}
	}
	
	public boolean getLoopOperationPending() {
		// Only the exact text yes counts as pending, and a missing token counts as not pending.
		T3Token token  = ofdgoper.findToken("ondgOperPending");
		if (token == null) {
			return false;
		}
		String value = token.getPropertyValue();
		
		if (value.equals("yes")) {
			return true;
		}
		return false;
	}
	
	public int getLoopOperation() {
		T3Token token  = ofdgoper.findToken("ondgOper");
		if (token == null) {
        	return LOOPOP_UNKNOWN;
		}
		

		String operation = token.getPropertyValue();
		if (operation.equals("find")) {
			return LOOPOP_FIND;
		}
		if (operation.equals("test")) {
			return LOOPOP_TEST;
		}
		if (operation.equals("fastFind")) {
			return LOOPOP_FAST_FIND;
		}
		if (operation.equals("fastTest")) {
			return LOOPOP_FAST_TEST;
		}		
		if (operation.equals("healthCheck")) {
			return LOOPOP_HEALTH_CHECK;
		}
		return LOOPOP_UNKNOWN;
	}		
	
	public int getLoopErrors(int unitIndex, int loopIndex) {
		// Returns 1 when the error text lacks the substring "pass", and 0 when the text contains
		// it or no token exists. For example, "pass" gives 0 and "failed" gives 1.
		T3Token t = ofdgoper.findToken("ondgError");
		if (t == null) {
			return 0;
		}
		
		String error = t.getPropertyValue();
		if (t.getPropertyValue() == null) {
			return 0;
		}
		
		
		if (error.indexOf("pass") < 0) {
			return 1;
		} else {
			return 0;
		}
	}
	
	public String getLoopError()
	{
		// Returns the raw ondgError text, or null when there is no token. It needs
		// updateLoopOperation to have run first.
		T3Token t = ofdgoper.findToken("ondgError");

		return (t == null ? null : t.getPropertyValue());
	}
		
	public void healthCheck(int unitIndex, int loopIndex, String user, String password) throws T3Exception
	{
		// Each start command first posts sysOndgMode=on and then posts the operation. These are
		// two separately locked requests, so another request can run between them.
		sysApplySettings("sysOndgMode", "on", user, password);

		String command = "ondgHealthCheck=HealthCheck"; 
		loopCommand(command, unitIndex, loopIndex, user, password);
	}

	public void loopTest(int unitIndex, int loopIndex, String user, String password) throws T3Exception
	{
		sysApplySettings("sysOndgMode", "on", user, password);

		String command = "ondgTest=Test"; 
		loopCommand(command, unitIndex, loopIndex, user, password);
	}

	public void loopFastFind(int unitIndex, int loopIndex, String user, String password) throws T3Exception
	{
		sysApplySettings("sysOndgMode", "on", user, password);

		String command = "ondgFastFind=FastFind"; 
		loopCommand(command, unitIndex, loopIndex, user, password);
	}

	public void loopFastTest(int unitIndex, int loopIndex, String user, String password) throws T3Exception
	{
		sysApplySettings("sysOndgMode", "on", user, password);

		String command = "ondgFastTest=FastTest"; 
		loopCommand(command, unitIndex, loopIndex, user, password);
	}

	public void loopFind(int unitIndex, int loopIndex, String user, String password) throws T3Exception
	{
		sysApplySettings("sysOndgMode", "on", user, password);

		String command = "ondgFind=Find"; 
		loopCommand(command, unitIndex, loopIndex, user, password);
	}

	public synchronized void loopAbort(int unitIndex, int loopIndex, String user, String password) throws T3Exception
	{
		String command = "ondgAbort=Abort"; 

		// Unlike the start commands, the abort action travels in the query string, and the body is
		// the generic apply form.
		connection.setPath("/update?" + command);
		connection.setAuthentication(user, password);
		String data = "sysApplySettings=Apply";
		connection.post(data);
	}
    
	public T3TokenList getSystemProperties()
	{
		// Returns the cached list itself. It is null before the first successful update and after
		// flushSystem.
		return sysprop;
	}
	
	public T3TokenList[] getUnitProperties() 
	{
		// Returns the cache array itself rather than a copy, so writes to its slots change the
		// cached data.
		return unitprop;
	}

    private String getVolumeName(int unitIndex, int volumeIndex) {
        // Builds the 1-based element id used as a token key. For example, unitIndex 0 and
        // volumeIndex 2 give u1vol3.
        return "u" + (unitIndex+1) + "vol" + (volumeIndex+1);
    }
    
   private String getLoopName(int unitIndex, int loopIndex) {
       return "u" + (unitIndex+1) + "lp" + (loopIndex+1);
   }
    
	private synchronized void loopCommand(String command, int unitIndex, int loopIndex, String user, String password) throws T3Exception
	{
		// The query string names the 0-based unit and loop, and the body carries the command pair,
		// such as ondgTest=Test.
		String path = "/update?unitIndex=" + unitIndex + "&loopIndex=" + loopIndex; 
				
		connection.setPath(path);
		connection.setAuthentication(user, password);
		String data = command;
		
		connection.post(data);
	}

    /**
     * Does the work of making an HTTP call to the specified
     * file on the host and returns a T3TokenList based on the
     * resulting HTML page content.
     */
    private synchronized T3TokenList getTokenList(String filename) throws T3Exception
    {
    	connection.setPath(filename);
    	String data = connection.get();
    	// An empty reply is treated as a failure, so callers never receive a list parsed from no
    	// content.
    	if (data.equals("")) {
    		throw new T3Exception("No tokens");
    	}
    	return new T3TokenList(data);
    }
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		// This index is taken after the refresh below, so it reflects the units just loaded.
		int unitIndex;
			
		try {
			// Always runs a full update first, so printing the object blocks on the array. A
			// failed fetch returns the fixed error text instead of a report.
			updateSystem();	
		}catch (T3Exception e) {
			return "Error getting system info.";
		}		
		unitIndex = getMasterUnitIndex();
			// The output starts with OK, then one key, a tab and a value per line. Later sections
			// reuse addToken's tag.element.key form.
			buffer.append("OK\n");
	
			buffer.append("_created\t");
			buffer.append(new Date() + "\n");
	
			buffer.append("_deviceName\t");
			buffer.append(sysprop.getStringValue("sysId") + "\n");
	
			buffer.append("_name\t");
			buffer.append(sysprop.getStringValue("sysId") + "\n");
	
			buffer.append("_ip\t");
			buffer.append(sysprop.getStringValue("sysIpAddr") + "\n");
	
			buffer.append("_logFile\t/var/adm/messages.t400\n");
	
			buffer.append("_accessName\t");
			buffer.append(unitprop[unitIndex].getStringValue("portWWN") + "\n");
	
			buffer.append("_active\tY\n");
	
			buffer.append("_display\t");
			buffer.append(sysprop.getStringValue("sysId"));
			buffer.append(" (ip=" + sysprop.getStringValue("sysIpAddr") + ")\n");
	
			buffer.append("_category\tt4\n");
	
	
			buffer.append("id.ip\t");
			buffer.append(sysprop.getStringValue("sysIpAddr") + "\n");
	
			buffer.append("id.ipno\t");
			buffer.append(sysprop.getStringValue("sysIpAddr") + "\n");
	
			buffer.append("id.name\t");
			buffer.append(sysprop.getStringValue("sysId") + "\n");
	
			buffer.append("id.wwn\t");
			buffer.append(unitprop[unitIndex].getStringValue("portWWN") + "\n");
	
			try {
				// If either count cannot be read, both count lines are replaced by bare header
				// lines for those two sections.
				int fruCtlr = sysprop.getIntValue("fruCtlrCount");
				int fruDisk = sysprop.getIntValue("fruDiskCount");

			buffer.append("controller.count\t");
			buffer.append(fruCtlr + "\n");

			buffer.append("disk.count\t");
			buffer.append(fruDisk + "\n");

			} catch (T3Exception ignored) {
				buffer.append("controller.header\n");
				buffer.append("disk.header\n");
			}

			// The remaining sections get header lines only.
			buffer.append("loopcard.header\n");
			buffer.append("midplane.header\n");
			buffer.append("port.header\n");
			buffer.append("power.header\n");
			buffer.append("unit.header\n");
	
			// Every unit's tokens are written with their getTag tags. Each system token follows as
			// system.key with its value.
			for (int i = 0; i < unitprop.length; i++) {
				addT3TokenList(buffer, unitprop[i]);
			}
			for (Iterator itr = sysprop.iterator(); itr.hasNext(); ) {
				T3Token token = (T3Token)itr.next();
				buffer.append("system.");
				buffer.append(token.getPropertyKey());
				buffer.append("\t");
				buffer.append(token.getPropertyValue());
				buffer.append("\n");
			}
	
		return buffer.toString();
	}
	
    public static void main(String argv[])	
    {
		// Arguments are the host and then a command word, matched without regard to case. Every
		// command except REPORT checks its own exact argument count and exits with -1 when the
		// count differs.
		if (argv.length < 2) {
			System.out.println("usage <host> <command>");
			System.exit(-1);
		}
		
		T4System array = new T4System(argv[0]);
        try {
			if (argv[1].equalsIgnoreCase("VERIFY")) {
				int unit;
				int volume;
				int rate;
				int fix;
				if (argv.length != 8) {
					System.out.println("usage <host> VERIFY <unit> <volume> <rate> <fix> <user> <password>");
					System.exit(-1);
				}
				// Unit and volume are 0-based indexes passed straight into the request. A
				// non-numeric argument throws NumberFormatException, which the catch below prints.
				unit = Integer.parseInt(argv[2]);				
				volume = Integer.parseInt(argv[3]);				
				rate = Integer.parseInt(argv[4]);		
				fix = Integer.parseInt(argv[5]);				
				array.volumeVerify(unit, volume, argv[6], argv[7], rate, fix);
				System.out.println("Started Volume Verify");
			} else if (argv[1].equalsIgnoreCase("ABORT")) { 
				int unit;
				int volume;
				if (argv.length != 6) {
					System.out.println("usage <host> ABORT <unit> <volume> <user> <password>");
					System.exit(-1);
				}
				unit = Integer.parseInt(argv[2]);				
				volume = Integer.parseInt(argv[3]);				
				array.abortVolumeOperation(unit, volume, argv[4], argv[5]);
				System.out.println("Volume Operation Aborted.");
            } else if (argv[1].equalsIgnoreCase("LOOP_TEST")) {
            	int unit;
            	int loop;
	            
                if (argv.length != 6) {
                    System.out.println("usage <host> LOOP_TEST <unit> <loop> <user> <password>");
                    System.exit(-1);
                }
                unit = Integer.parseInt(argv[2]);                    
                loop = Integer.parseInt(argv[3]);                    

                array.loopTest(unit, loop, argv[4], argv[5]);
                System.out.println("Loop Test Started.");
            } else if (argv[1].equalsIgnoreCase("LOOP_FIND")) {
                	int unit;
                	int loop;

                    if (argv.length != 6) {
	                    System.out.println("usage <host> LOOP_FIND <unit> <loop> <user> <password>");
						System.exit(-1);
					}
                    unit = Integer.parseInt(argv[2]);                    
					loop = Integer.parseInt(argv[3]);                    

					array.loopFind(unit, loop, argv[4], argv[5]);
					System.out.println("Loop Find Started.");
            } else if (argv[1].equalsIgnoreCase("LOOP_FAST_TEST")) {
				int unit;
		    	int loop;
    
                if (argv.length != 6) {
                    System.out.println("usage <host> LOOP_TEST <unit> <loop> <user> <password>");
                    System.exit(-1);
                }
                unit = Integer.parseInt(argv[2]);                    
                loop = Integer.parseInt(argv[3]);                    

                array.loopFastTest(unit, loop, argv[4], argv[5]);
                System.out.println("Loop Fast Test Started.");
			} else if (argv[1].equalsIgnoreCase("LOOP_FAST_FIND")) {
					int unit;
					int loop;
	
					if (argv.length != 6) {
						System.out.println("usage <host> LOOP_FIND <unit> <loop> <user> <password>");
						System.exit(-1);
					}
					unit = Integer.parseInt(argv[2]);				
					loop = Integer.parseInt(argv[3]);				
	
					array.loopFastFind(unit, loop, argv[4], argv[5]);
					System.out.println("Loop Fast Find Started.");
            } else if (argv[1].equalsIgnoreCase("LOOP_ABORT")) {	
			 	int unit;
            	int loop;
								
                if (argv.length != 6) {
                    System.out.println("usage <host> LOOP_ABORT <unit> <loop> <user> <password>");
                    System.exit(-1);
                }
                unit = Integer.parseInt(argv[2]);                    
                loop = Integer.parseInt(argv[3]);                    

                array.loopAbort(unit, loop, argv[4], argv[5]);
                System.out.println("Loop Operation Aborted.");
            } else if (argv[1].equalsIgnoreCase("REPORT")) {
                // REPORT needs no credentials and runs a full update through toString.
                System.out.println(array.toString());									
			} else {
				System.out.println("Operation " + argv[1] + " not supported");
				System.exit(-1);
            }
        } catch (Exception e) {
			// Any failure, including T3Exception from a request, is printed, and main then returns
			// normally without the -1 exit.
			e.printStackTrace();
            System.out.println(e.toString());
        }
    }    

	public static class Test extends UnitTest {		
				
		public void testCreator() {	
			// Only checks that construction with a host name does not throw.
			new T4System("localhost");	
		}
	}
}
