/*
 * Wraps the Storade client so the configuration code can list, add, update and remove 6130 array
 * registrations, read alarm counts, and take or release resource locks. Each public operation
 * first builds an SAClient through getSAClient, which uses a custom URL from the Repository when
 * one is set and the client's default otherwise, then calls one service: device maintenance, alarm
 * query or lock manager. Registrations travel as ArrayReg objects: getArrayRegistrations builds
 * them from device properties through formatWWN and fillIPs, and add and update turn them back
 * into device properties through fillDeviceProperties. Storade errors, and in most methods URL
 * errors, are traced and rethrown as ConfigMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.StorageHealthInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.StorageHealth;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.fm.storade.client.SAClient;
import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.alarm.AlarmCounts;
import com.sun.netstorage.fm.storade.service.alarm.AlarmQueryService;
import com.sun.netstorage.fm.storade.service.alarm.AlarmSummary;
import com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;
import com.sun.netstorage.fm.storade.service.lock.LockInfo;
import com.sun.netstorage.fm.storade.service.lock.LockManagerService;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proxy class for Storade - acts as a facade for storade access.
 *
 * @see com.sun.netstorage.fm.storade.client.SAClient
 * @see com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService
 */
public class StoradeProxy {

	/**
	 * Application identity sent with every lock and unlock, and compared with the lock owner's
	 * application in isLocked(String, String).
	 */
	public static String APP_NAME = "SUN StorEdge6130 Configuration Service";
	public static String LOCK_DESCRIPTION = "Configuration";
	public static String LOCALHOST = "localhost";
	/**
	 * Default locking user for the one-argument lockResource and unlockResource.
	 */
	public static String USERNAME = "EM";
	/**
	 * Passed unchanged to LockManagerService.lock as the lock duration.
	 */
	public static int    LOCK_DURATION = 60;
	/**
	 * Passed unchanged as the last argument of LockManagerService.lock.
	 */
	public static int    WAIT_FOR_LOCK = 5;

	/**
	 * Device property that holds the array WWN; fillDeviceProperties writes the same name as a
	 * literal, so the two must stay in step.
	 */
	private static String EM_ARRAY_WWN = "said";
	/**
	 * Repository key; when it is set, every client targets that URL and the localhost host filter
	 * is dropped.
	 */
	public static final String STORADE_URL_PARAM = "custom-storade-url";

    /**
     * Get the list of registrations with storade for arrays of the given type
     *
     * @param arrayRegType - type of arrays to return
     * @return list of registrations
     * @see ArrayReg
     * @throws ConfigMgmtException
     */
    public static List getArrayRegistrations(String arrayRegType)
    throws ConfigMgmtException {
    	final String methodName = "getArrayRegistrations";
        Trace.methodBegin(StoradeProxy.class, "getArrayRegistrations");
        List registrations = new ArrayList();
        try {
	    // Create filter to filter out returned arrays based on registration
	    // type and status - only want active arrays of the given type
	    DeviceProperties filter = new DeviceProperties();
	    filter.setActive(true);
	    filter.setType(arrayRegType);
            // The host filter applies only with the default client; with a custom URL, active
            // devices of the type on any host are returned.
            if(Repository.getRepository().getProperty(STORADE_URL_PARAM)==null)
	            filter.setHost(LOCALHOST);

            Trace.verbose(StoradeProxy.class,"getArrayRegistrations","Connect to storade");	
	    // Get array registrations from storade
	    SAClient client = getSAClient();
	    DeviceMaintenanceService dms = client.getDeviceMaintenanceService();
	    DeviceProperties[] dp = dms.getDeviceList(filter);
	    // A null device list counts as zero devices, so the method returns an empty list.
	    int sz = (dp == null ? 0 : dp.length);
	    Trace.verbose(StoradeProxy.class,"getArrayRegistrations","Number of registered arrays:" + sz);	

            // Create our array of registrations to return
	    for (int i = 0; i < sz; i++){
	    ArrayReg ar = new ArrayReg();
		ar.type = "6130";
		// The stored WWN has no colons, so formatWWN turns e.g. "aabbccdd" into "aa:bb:cc:dd"; a
		// value that already has colons is kept as is.
		ar.wwn = formatWWN(dp[i].getProperty(EM_ARRAY_WWN));
		ar.resourceName = dp[i].getName();
		Trace.verbose(StoradeProxy.class,"getArrayRegistrations","Set resource name:" + ar.resourceName);	
		Trace.verbose(StoradeProxy.class,"getArrayRegistrations","For array:" + ar.wwn);	

		ar.password = dp[i].getPassword();
		// A null password becomes "" so callers never get null here.
		if (ar.password == null){
		    ar.password = "";
		}
		// Set the list of IP address of this device from storade - include
		// those we may have directly and its interpretation of master/alt mgmt paths
		fillIPs(dp[i], ar);
		ar.nodeName = dp[i].getWWN();	
		ar.registrationEntryKey = dp[i].getKey();	
		// Guarded because concatenating the whole registration costs work even when verbose
		// tracing is off.
		if (Trace.isTraceEnabled(StoradeProxy.class)){
		    Trace.verbose(StoradeProxy.class,"getArrayRegistrations","Got registration:" + ar);	
		}
		registrations.add(ar);
	    }
        } catch (StoradeException e1){
           // Storade and URL errors are traced and reported to the caller as a ConfigMgmtException.
           Trace.error(StoradeProxy.class,"getArrayRegistrations", e1);
           throw new ConfigMgmtException(e1);
        } catch (MalformedURLException me) {
           Trace.error(StoradeProxy.class, "getArrayRegistrations", me);	
           throw new ConfigMgmtException(me);
	}
    
	Trace.verbose(StoradeProxy.class,"getArrayRegistrations","Done");	
	return registrations;
    }

    private static SAClient getSAClient() throws MalformedURLException{

        SAClient client = null;
        // The Repository is read twice; both reads must see the same value for the branch and the
        // URL to agree.
        if(Repository.getRepository().getProperty(STORADE_URL_PARAM) != null) {
	    String url = (String)Repository.getRepository().getProperty(STORADE_URL_PARAM);
	    URI agent = null;
	    try{
	        agent = new URI(url);
		String userInfo = "USER:PASSWORD";	
		// Rebuilds the URI with the fixed user-info string, keeping scheme, host, port, path,
		// query and fragment; any user info in the configured URL is replaced.
		agent = new URI(agent.getScheme(),userInfo,agent.getHost(),agent.getPort(),agent.getPath(),agent.getQuery(),agent.getFragment());		
	    }catch(URISyntaxException e){
	       Trace.error(StoradeProxy.class,"getSAClient",e);
	       // Converted so callers only need to handle MalformedURLException from this method.
	       throw new MalformedURLException(e.getMessage());
	    }	
    	    // A configured URL that failed to parse has already been reported above as a
    	    // MalformedURLException, so agent is set here.
    	    client = new SAClient(agent.toURL());
    	}else {
    	    // No custom URL configured, so the client uses its built-in default endpoint.
    	    client = new SAClient();
    	}
	return client;
    }

    /**
     * ASSUME  SAwwn = aabbccddeeffgghh ->
     * RETURN  aa:bb:cc:dd:ee:ff:gg:hh
     */
    private static String formatWWN( final String SAwwn ) {
    	final String methodName = "formatWWN";
    	// A null WWN, or one that already holds a colon, is returned unchanged.
    	String formattedWWN = SAwwn;
    
    	//
    	// Format the WWN if it doesn't already contain colons
    	//
    	if( SAwwn != null && SAwwn.indexOf(":") < 0 ) {
            char[] wwn = SAwwn.toCharArray();

            // One ":" after every pair of characters except the last one
            int sz = wwn.length + (wwn.length - 1)/2;
    
            Trace.verbose(StoradeProxy.class,"formatWWN","Formatted length should be:" + sz);
    
            char[] fWWN = new char[sz]; // formatted WWN
            int x=0;  // index into fWWN
            // For "aabbccdd", sz is 8 + 7/2 = 11 and the loop writes "aa:bb:cc:dd"; an empty
            // string gives sz 0 + (-1)/2 = 0 and an empty result.
            for( int i=0; i<wwn.length; i++ ) {
	        fWWN[x++] = wwn[i];
    		    
	        // Odd length is allowed: "abc" gives sz 3 + 1 = 4 and "ab:c", with no colon after the
	        // final character.
	        if( (i+1)%2 == 0 && i+1 < wwn.length ) {
	            // It's the second one and we haven't hit the last one yet
    		    fWWN[x++] = ":".charAt(0);
	        }
	    }
    
	    formattedWWN = new String(fWWN);
    	}
    	
    	return formattedWWN;
    }

    public static void addRegistration(ArrayReg ar)
    throws ConfigMgmtException {
    	final String methodName = "addRegistration";
	Trace.methodBegin(StoradeProxy.class, "addRegistration");
	try{
	    // With modify false the properties start empty, so no lookup is made before addDevice.
	    DeviceProperties dp = fillDeviceProperties(ar, false);
	    SAClient client = getSAClient();
	    DeviceMaintenanceService dms = client.getDeviceMaintenanceService();	
	    if (Trace.isTraceEnabled(StoradeProxy.class)){
	        Trace.verbose(StoradeProxy.class,"addRegistration","Register with DeviceProperties:" + dp);	
	    }
	    // The returned properties are only traced; the caller's ArrayReg is not updated with them.
	    dp  = dms.addDevice(dp);
	    Trace.verbose(StoradeProxy.class,"addRegistration","Registration added:" + dp);	
	    
	} catch (StoradeException e) {
	    Trace.error(StoradeProxy.class,"addRegistration", e);
	    throw new ConfigMgmtException("error.storade."+e.getMessage(),
				    "error.storade.message" );
	} catch (MalformedURLException me) {
	    Trace.error(StoradeProxy.class, "addRegistration", me);	
	    throw new ConfigMgmtException(me);
	}
	    	    
    }

    public static void removeRegistration(ArrayReg ar)
    throws ConfigMgmtException {
    	final String methodName = "removeRegistration";
	Trace.methodBegin(StoradeProxy.class, "removeRegistration");
	try{
	    SAClient client = getSAClient();
	    DeviceMaintenanceService dms = client.getDeviceMaintenanceService();	
	    // Only the registration entry key is used; other ArrayReg fields are ignored.
	    dms.removeDevice(ar.registrationEntryKey);
	    Trace.verbose(StoradeProxy.class,"removeRegistration","Registration removed");	
	} catch (StoradeException e) {
	    Trace.error(StoradeProxy.class,"removeRegistration", e.getMessage());
	    throw new ConfigMgmtException(e);
	} catch (MalformedURLException me) {
	    Trace.error(StoradeProxy.class, "removeRegistration", me);	
	    throw new ConfigMgmtException(me);
	}
    }


    public static void updateRegistration(ArrayReg ar)
    throws ConfigMgmtException {
    	final String methodName = "updateRegistration";
	Trace.methodBegin(StoradeProxy.class, "updateRegistration");
	try{
	    SAClient client = getSAClient();
	    // With modify true, the existing registration is fetched by its key and then overlaid with
	    // the ArrayReg values before the update.
	    DeviceProperties dp = fillDeviceProperties(ar, true);
	    Trace.verbose(StoradeProxy.class,"updateRegistration","Updating registration with following properties:" + dp);	
	    DeviceMaintenanceService dms = client.getDeviceMaintenanceService();	
	    dms.updateDeviceProperties(dp);
	    Trace.verbose(StoradeProxy.class,"updateRegistration","Registration updated");	
	    
	} catch (StoradeException e) {
	    Trace.error(StoradeProxy.class,"updateRegistration", e.getMessage());
	    Trace.error(StoradeProxy.class,"updateRegistration", e);
	    throw new ConfigMgmtException("error.storade."+e.getMessage(),
				    "error.storade.message" );
	} catch (MalformedURLException me) {
	    Trace.error(StoradeProxy.class, "updateRegistration", me);	
	    throw new ConfigMgmtException(me);
	}
          
    }

    private static DeviceProperties fillDeviceProperties(ArrayReg ar, boolean modify)
    throws StoradeException {
    	final String methodName = "fillDeviceProperties";
	DeviceProperties dp = getDeviceProperties(ar, modify);

	// directIps[0] is the primary path and directIps[1] the alternate; a missing or null entry
	// leaves that field as it was on the fetched record.
	if( ar.directIps != null && ar.directIps.length > 0 && ar.directIps[0] != null ) {
	    dp.setIPNumber( ar.directIps[0] );
	    // On modify the address is also written through setIP, not just setIPNumber.
	    if (modify){
	        dp.setIP( ar.directIps[0] );
	    }
	}
    
	if( ar.directIps != null && ar.directIps.length > 1 && ar.directIps[1] != null ) {
	    dp.setAlternateIPNumber( ar.directIps[1] );
	     if (modify){
	        try{
		    dp.setAlternateIPAddress( ar.directIps[1] );
		} catch (UnknownHostException e){
		    // ok to ignore this.
		}
	     }
	}
    
	// Management addresses are copied only when proxyIps is non-null, so an update keeps the
	// stored ones otherwise.
	if( ar.proxyIps != null ) {
	    dp.setManagementAddresses( ar.proxyIps );
	}
    
	// registration entry key
	dp.setKey( ar.registrationEntryKey );
    
	// This writes back into the caller's ArrayReg, so a null password becomes "" there too.
	if( ar.password == null  ) {
            ar.password = "";
	}
	dp.setPassword( ar.password );
    
	dp.setType( "6130" );
	// Requires ar.wwn to be non-null; colons are stripped, e.g. "aa:bb:cc" becomes "aabbcc", which
	// formatWWN restores when registrations are read.
	String wwn = ar.wwn.replaceAll("\\:","");
	Trace.verbose(StoradeProxy.class,"fillDeviceProperties","WWN:" + wwn);	
	if (ar.nodeName != null){
	    // The node name gets the same colon stripping and is set only when present.
	    dp.setWWN( ar.nodeName.replaceAll("\\:","") );
	}
	// Same property name as EM_ARRAY_WWN, which getArrayRegistrations reads.
	dp.setProperty("said", wwn );
	dp.setClass("storage.6130");
	return dp;
    }

    /**
     * On modify, a URL error leaves dp null; updateRegistration and CSMProxy report that error
     * before dp is used.
     */
    public static DeviceProperties getDeviceProperties(ArrayReg ar, boolean modify)
    throws StoradeException {
    	final String methodName = "getDeviceProperties";
	// Stays null unless one of the branches below assigns it.
	DeviceProperties dp = null;
	// on modify, start from the existing registration
	// looked up by its registration entry key
	//
	if (!modify){
	    dp = new DeviceProperties();
	} else {
	    try{
		SAClient client = getSAClient();
		DeviceMaintenanceService dms = client.getDeviceMaintenanceService();	
		Trace.verbose(StoradeProxy.class,"getDeviceProperties","Search for device with reg. entry key:" + ar.registrationEntryKey);	
		dp = dms.getDeviceProperties(ar.registrationEntryKey);
		Trace.verbose(StoradeProxy.class,"getDeviceProperties","Found device properties for update:" + dp);	
	    } catch (MalformedURLException me) {
		Trace.error(StoradeProxy.class, "getDeviceProperties", me);	
	    }
	}
	return dp;
    }

    /**
     * Sets ar.directIps, ar.proxyIps and ar.ips, and returns the same merged array that goes into
     * ar.ips.
     */
    private static String[] fillIPs(DeviceProperties dp, ArrayReg ar){
    	final String methodName = "fillIPs";
	List ips = new ArrayList();
	String[] sips = null;
	if (dp.getIPNumber() != null){
	    Trace.verbose(StoradeProxy.class,"fillIPs", "ethernet mgmt path detected in registration:" + dp.getIPNumber());
	    ips.add(dp.getIPNumber());
	}
	if (dp.getAlternateIPNumber() != null){
	    Trace.verbose(StoradeProxy.class,"fillIPs", "alternate ethernet mgmt path detected in registration:" + dp.getAlternateIPNumber());
	    ips.add(dp.getAlternateIPNumber());
	}
	// directIps is assigned only when at least one direct address exists; otherwise the ArrayReg
	// keeps its earlier value.
	if (!ips.isEmpty()){
	    ar.directIps = new String[ips.size()];
	    for (int i = 0; i < ips.size(); i++){
		ar.directIps[i] = (String)ips.get(i);
	    }
	}

	sips = dp.getManagementAddresses();
	// proxyIps gets the raw management addresses, which may be null or overlap the direct ones.
	ar.proxyIps = sips;
	int sz = (sips == null ? 0 : sips.length);
	for (int i = 0; i < sz; i++){
	    // Duplicates are dropped: direct "a" with management ["a", "b"] gives ips ["a", "b"] while
	    // proxyIps stays ["a", "b"].
	    if (!ips.contains(sips[i])){
		ips.add(sips[i]);
		Trace.verbose(StoradeProxy.class,"fillIPs", "Adding mgm path:" +  sips[i]);
	    }
	}
	// ips is never null here, so sz is just its size.
	sz = (ips == null ? 0 : ips.size());
	sips = new String[sz];
	for (int i = 0; i < sz; i++){
	    sips[i] = (String)ips.get(i);
	}
	ar.ips = sips;	
	Trace.verbose(StoradeProxy.class,"fillIPs","Done");	
	return sips;
    }

    public static Map getAlarms() throws ConfigMgmtException {
    	final String methodName = "getAlarms";
    	// Keyed by device key; each value accumulates the counts for that device.
    	Map shMap = new HashMap();
    
    	try{
    	    Trace.verbose(StoradeProxy.class,"getAlarms","Connect to storade");	
    	    SAClient saClient = getSAClient();
		
    	    Trace.verbose(StoradeProxy.class,"getAlarms","Get alarms");	
    	    AlarmQueryService aqs = saClient.getAlarmQueryService();
    	    AlarmSummary [] as = aqs.getAlarms();
	    StorageHealth sh = null;

    	    for (int i = 0; i < as.length; i++){
    		Trace.verbose(StoradeProxy.class,"getAlarms","Device key:" + as[i].getDeviceKey());	
    		// Alarms for a device already seen reuse its StorageHealth, so counts add up across
    		// summaries.
    		sh = (StorageHealth)shMap.get(as[i].getDeviceKey());
    		if (sh == null){
    		    // create new object
    		    sh = new StorageHealth();
    		    sh.setCriticalCount(0);
    		    sh.setDownCount(0);
    		    sh.setMajorCount(0);
    		    sh.setMinorCount(0);
    		    sh.setName(as[i].getDeviceName());
    		    sh.setObjectItemType(as[i].getDeviceType());
    		    // The device key, not a formatted WWN, is stored as the WWN.
    		    sh.setWwn(as[i].getDeviceKey());	
		    Map key =  new HashMap();
    		    // The key comes from the first alarm seen for the device, as date and id joined by
    		    // "_"; later alarms do not change it.
    		    key.put("AlarmCountDate", as[i].getDate()+"_"+as[i].getId());
    		    sh.setKey(key);
    		    shMap.put(as[i].getDeviceKey(), sh);
    		}
    		// severity: 1 minor, 2 major, 3 critical, 4 down
    		switch  (as[i].getSeverity()){
    		case 1:
    		    sh.setMinorCount(sh.getMinorCount()+1);
    		    break;
    		case 2:
    		    sh.setMajorCount(sh.getMajorCount()+1);	
    		    break;
    		case 3:
    		    sh.setCriticalCount(sh.getCriticalCount()+1);	
    		    break;
    		case 4:
    		    sh.setDownCount(sh.getDownCount()+1);	
    		    break;
    		}
    	    }
    	} catch (StoradeException e) {
        	Trace.error(StoradeProxy.class,"getAlarms", e);
		throw new ConfigMgmtException(e);
    	} catch (MalformedURLException me) {
    	    Trace.error(StoradeProxy.class, "getAlarms", me);	
    	    throw new ConfigMgmtException(me);
    	}
    
    	return shMap;
    
    }
    
    /**
     * Returns counts for one array, or totals across all devices when ar is null. A URL
     * error is reported as a ConfigMgmtException.
     */
    public static StorageHealthInterface getAlarms(ArrayReg ar) throws ConfigMgmtException{
    	final String methodName = "getAlarms";
       	StorageHealth sh = new StorageHealth();
    
    	try{
    	    Trace.verbose(StoradeProxy.class,"getAlarms","Connect to storade");	
    	    SAClient saClient = getSAClient();
		
    	    Trace.verbose(StoradeProxy.class,"getAlarms","Get alarms");	
    	    AlarmQueryService aqs = saClient.getAlarmQueryService();
    
    	    AlarmCounts ac = null;
    	    if (ar != null){
		Trace.verbose(StoradeProxy.class,"getAlarms","Get alarms for:" + ar.registrationEntryKey);	
		// Alarm counts are looked up by the registration key with a "6130:" prefix, e.g. key "k1"
		// becomes "6130:k1".
		ac = aqs.getAlarmCounts("6130:"+ar.registrationEntryKey);
    	    } else {
    		// With no array, the counts cover all devices.
    		ac = aqs.getAlarmCounts();
    	    }
    	    Trace.verbose(StoradeProxy.class,"getAlarms","Alarms retrieved - set values");	
    	    sh.setCriticalCount(ac.getCritical());
    	    sh.setDownCount(ac.getDown());
    	    sh.setMajorCount(ac.getMajor());
    	    sh.setMinorCount(ac.getMinor());
    	    
	    if (Trace.isTraceEnabled(StoradeProxy.class)){
    		Trace.verbose(StoradeProxy.class,"getAlarms",sh.toString());	
    	    }
	    Map key = new HashMap();
    	    // The count date is stored as its epoch milliseconds in string form.
    	    key.put("AlarmCountDate", ""+ac.getDate().getTime());
    	    sh.setKey(key);
    	} catch (StoradeException e) {
        	Trace.error(StoradeProxy.class,"getAlarms", e);
		throw new ConfigMgmtException(e);
    	} catch (MalformedURLException me) {
    	    Trace.error(StoradeProxy.class, "getAlarms", me);	
    	    throw new ConfigMgmtException(me);
    	}
    
    	return (StorageHealthInterface)sh;
    }
    
 
	public static boolean isLocked(String resourceName) throws ConfigMgmtException {
		final String methodName = "isLocked";
		Trace.methodBegin(StoradeProxy.class, "isLocked");
	
		boolean isLocked = false;
		try {
			SAClient saClient = getSAClient();
			LockManagerService lms = saClient.getLockManagerService();
			
			Trace.verbose(StoradeProxy.class,"isLocked","Check resource:" + resourceName);	
			// Reports any lock, whoever holds it.
			isLocked = lms.isLocked(resourceName);
			Trace.verbose(StoradeProxy.class,"isLocked","Is resource locked:" + isLocked);
		} catch ( StoradeException e ) {
			Trace.error(StoradeProxy.class, e);
			throw new ConfigMgmtException(e);
		} catch ( MalformedURLException  me)  {
		    // A URL error is traced but not rethrown, so the method returns false as if the
		    // resource were unlocked.
		    Trace.error(StoradeProxy.class,"isLocked", me);
		}
		return isLocked;
	}

	public static boolean isLocked(String resourceName, String lockingObject) throws ConfigMgmtException {
		final String methodName = "isLocked";
		Trace.methodBegin(StoradeProxy.class, "isLocked");
	
		boolean isLocked = false;
		try {
			SAClient saClient = getSAClient();
			LockManagerService lms = saClient.getLockManagerService();
			isLocked = lms.isLocked(resourceName);
			if ( isLocked ) {
				Trace.verbose(StoradeProxy.class,"isLocked","Array is locked - check who locked it");
				LockInfo li = lms.getLockInfo(resourceName);
				// A lock counts as free only when both the application equals APP_NAME and the
				// user equals lockingObject; e.g. a lock held by this application for "EM" is free
				// when called with "EM" but locked when called with "X".
				if ( li.getApplication() != null && APP_NAME.equals(li.getApplication()) ) {
					Trace.verbose(StoradeProxy.class,"isLocked","Locked by this application");
					if ( li.getUser() != null && lockingObject != null && lockingObject.equals(li.getUser()) ) {
						Trace.verbose(StoradeProxy.class,"isLocked","Passed in object locked it - act as if the array is not locked");
						isLocked = false;
					}
				}
			}
			Trace.verbose(StoradeProxy.class,"isLocked","Is resource locked:" + isLocked);
		} catch ( StoradeException e ) {
			Trace.error(StoradeProxy.class, e);
			throw new ConfigMgmtException(e);
		} catch ( MalformedURLException me ) {
		    // As in the single-argument form, a URL error is traced and false is returned.
		    Trace.error(StoradeProxy.class,"isLocked", me);
		}
		return isLocked;
	}

	public static void lockResource (String key) throws ConfigMgmtException {
		// Uses USERNAME as the locking user, with LOCK_DESCRIPTION and LOCK_DURATION.
		lockResource(key, USERNAME, LOCK_DESCRIPTION, LOCK_DURATION);
	}
	
	public static void lockResource (String key, String lockingObject, String description, int lockDuration) throws ConfigMgmtException {
		final String methodName = "lockResource";
		Trace.methodBegin(StoradeProxy.class, "lockResource");

		try {
			SAClient saClient = getSAClient();
			LockManagerService lms = saClient.getLockManagerService();
			
			// The local host address is sent as the lock's origin; failing to resolve it raises
			// UnknownHostException, turned into ConfigMgmtException below.
			String myIp = InetAddress.getLocalHost().getHostAddress();
			Trace.verbose(StoradeProxy.class,"lockResource","Set lock from IP:" + myIp);
			Trace.verbose(StoradeProxy.class,"lockResource","For resource:" + key);	
			Trace.verbose(StoradeProxy.class,"lockResource","For user:" + lockingObject);	
		
			// The application, user, duration and WAIT_FOR_LOCK are sent together;
			// isLocked(String, String) later matches on the application and user.
			boolean lockSuccess = lms.lock( key,APP_NAME, description, myIp, lockingObject, lockDuration, WAIT_FOR_LOCK );	

			// A lock that was refused becomes a ConfigMgmtException, so a normal return means the
			// lock is held.
			if ( !lockSuccess ) {
				Trace.verbose(StoradeProxy.class,"lockResource","Failed to lock resource:" + key);
				throw new ConfigMgmtException( "error.failed.to.lock", "Lock was not established " );
			}
		} catch ( UnknownHostException uhe ) {
			Trace.error(StoradeProxy.class, uhe);
			throw new ConfigMgmtException(uhe);
		} catch ( StoradeException e ) {
			Trace.error(StoradeProxy.class, e);
			throw new ConfigMgmtException(e);
		} catch ( MalformedURLException mue ) {
		    Trace.error(StoradeProxy.class, "lockResource", mue);	
		    throw new ConfigMgmtException(mue);
		}

	}

	public static void unlockResource (String key) throws ConfigMgmtException {
		// Releases the lock under USERNAME, pairing with the one-argument lockResource.
		unlockResource(key, USERNAME);
	}


	public static void unlockResource (String key, String username) throws ConfigMgmtException {
		final String methodName = "lockResource";
		Trace.methodBegin(StoradeProxy.class, "lockResource");

		try {
			SAClient saClient = getSAClient();
			LockManagerService lms = saClient.getLockManagerService();
			
			// The address appears only in the trace message; unlock does not receive it.
			String myIp = InetAddress.getLocalHost().getHostAddress();
			Trace.verbose(StoradeProxy.class,"lockResource","Unlock from IP:" + myIp);	
			
			// The lock is identified by key, APP_NAME and user, so the user must match the one the
			// lock was taken with.
			lms.unlock(key,APP_NAME, username);
		} catch ( UnknownHostException uhe ) {
			Trace.error(StoradeProxy.class, uhe);
			throw new ConfigMgmtException(uhe);
		} catch ( StoradeException e ) {
			Trace.error(StoradeProxy.class, e);
			throw new ConfigMgmtException(e);
		} catch (MalformedURLException me) {
		    // A URL error is traced but not rethrown, so the call returns normally without
		    // unlocking.
		    Trace.error(StoradeProxy.class, "lockResource", me);	
		}

	}
}
