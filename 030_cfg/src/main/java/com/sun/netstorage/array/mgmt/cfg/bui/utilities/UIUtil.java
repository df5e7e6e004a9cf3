package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStoragePools;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Util class for UI
 */

public class UIUtil
{
    //Allow role based access control
    public static String USER_ROLE_ADMIN = "admin";
    public static String USER_ROLE_STORAGE = "storage";
    public static String USER_ROLE_GUEST = "guest";
    public static String USER_ROLE_ROOT = "root";
    public static boolean ROOT_EXCLUSIVE = true;
    public static boolean ADMIN_EXCLUSIVE = true;
    public static boolean STORAGE_EXCLUSIVE = true;
    public static boolean GUEST_EXCLUSIVE = false;
    /**
     * Root's exclusive set spans all three privileged roles; admin and storage each pair only with
     * root.
     */
    public static String ROOT_EXCLUSIVE_ROLES[] = {USER_ROLE_ROOT,USER_ROLE_ADMIN,USER_ROLE_STORAGE};
    public static String STORAGE_EXCLUSIVE_ROLES[] = {USER_ROLE_ROOT,USER_ROLE_STORAGE};
    public static String ADMIN_EXCLUSIVE_ROLES[] = {USER_ROLE_ROOT,USER_ROLE_ADMIN};
    public static final String EXCLUSIVE_ACCESS = "EXCLUSIVE_ROLE_ACCESS";
    /**
     * The "none" entries in the option lists use this value, so callers should compare a selection
     * against this constant.
     */
    public static String NO_DOMAIN_ID = "";

    /**
     * getMultiplierSuffix
     * Returns a localized string suffix based on the passed in
     * multiplier value.
     * @param Multiplier String the current multiplier
     * @return String the localized multiplier String.
     */
    public static String getMultiplierSuffix (String Multiplier) {
        String UIStr = "";
        try {		
            BigDecimal mx = new BigDecimal(Multiplier);
            // BigDecimal.equals also compares scale, so "1024.0" does not match a constant of
            // scale 0. A multiplier with no matching unit, or one that does not parse, yields "".
            if (mx.equals(Constants.StorageSize.ONE_TB) ) {
                UIStr = getBUIString("se6x20ui.sizesuffix.TB");
            } else if (mx.equals(Constants.StorageSize.ONE_GB) ) {
                UIStr = getBUIString("se6x20ui.sizesuffix.GB");
            } else if (mx.equals(Constants.StorageSize.ONE_MB) ) {
                UIStr = getBUIString("se6x20ui.sizesuffix.MB");
            } else if (mx.equals(Constants.StorageSize.ONE_KB) ) {
                UIStr = getBUIString("se6x20ui.sizesuffix.KB");
            } else if (mx.equals(Constants.StorageSize.ONE_BLOCK) ) {
                UIStr = getBUIString("se6x20ui.sizesuffix.Blocks");
            } else if (mx.equals(Constants.StorageSize.ONE_BYTE) ) {
                UIStr = getBUIString("se6x20ui.sizesuffix.Bytes");
            }
        } catch (NumberFormatException nfe) {
            Trace.error(UIUtil.class, "getMultiplierSuffix",
                        "Invalid multiplier");
        }
        return UIStr;
    }
    
    public static CCPrimaryMasthead mastheadCreate(ViewBeanBase viewBean,
                                                   String name) {
        // The masthead registers its own search field child before the model is attached.
        CCPrimaryMasthead child = new CCPrimaryMasthead(viewBean, null, name); 
        child.registerChild("SearchValue",
                            CCTextField.class);
        // Create a model and populate it with model data
        // set up the model
        CCMastheadModel mhmodel = new CCMastheadModel();
        mhmodel.setSrc("masthead.logo");
        mhmodel.setWidth(getBUIString("masthead.width"));
        mhmodel.setHeight(getBUIString("masthead.height"));
        mhmodel.setAlt("masthead.altText");
        mhmodel.setShowUserRole(true);
        mhmodel.setShowServer(true);
        // And now associate it with the component
        child.setCCMastheadModel(mhmodel);
        return child;
    }

    /**
     * underConstructionAlert
     * Sets an alert informing the user that specified feature is under construction
     */
    public static void underConstructionAlert(ViewBean targetView, RequestHandlingViewBase view,
                                              String msg)
        throws ServletException, IOException {
        SEAlert.underConstruction((CoreViewBean)targetView, msg);
        return;
    }

    /**
     * getLocale
     * Method to get the locale of the web browser
     * 
     * @return returns the locale as a Locale object
     */
    public static Locale getLocale() {
        // Only works on a thread serving a request, because the locale comes from the current
        // request context; the locale reflects what the browser asked for.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        return httprq.getLocale();
    }

    public static String getBUINumber(BigDecimal number)
    {
        NumberFormat nf = NumberFormat.getInstance(getLocale());
        // Always exactly three fraction digits in the browser locale, so 1.5 shows as "1.500" in
        // English and "1,500" in German.
        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(3);
        return nf.format(number);
    }
    
    
    public static String getDisplaySize(com.sun.netstorage.array.mgmt.cfg.util.Size size)
    {
		// The unit from Size picks the localized suffix key, and the converted size string is
		// shown as is.
		String locUnit = getBUIString("sizesuffix." + size.getUnit());				    
		return size.getConvertedSizeStr() + " " + locUnit;
    }
    
    /**
     * getBUIString
     * Method to get a String from a Resource file
     * @param key the key for the string in the Resource file
     * @return a String value that is found using 'key'
     */
    public static String getBUIString(String key) {
    	// An empty key comes back unchanged with no bundle lookup.
    	if ("".equals(key)) return key;
    	String retStr = key;
        try {
        	ResourceBundle res = ResourceBundle.getBundle(
        			 "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources", getLocale());
            // When the key or bundle is missing, the key itself is returned, so the caller always
            // gets a non-null string it can show.
            retStr = res.getString(key);
        } catch (Exception e) {
            Trace.verbose(UIUtil.class, "getBUIString",
            			"Resource key not found: " + key);
        }
        return  retStr;
    }

    // routine to internationalize with one substitution
    public static String getBUIString1Subst(String key, String subst1)
    {
        // The resolved text is parsed as a MessageFormat pattern, so single quotes in bundle text
        // act as quote characters and braces mark placeholders.
        MessageFormat msgFmt = new MessageFormat(getBUIString(key));
        Object[] args = {subst1};
        return msgFmt.format(args);
    }

    // routine to internationalize with two substitutions
    public static String getBUIString2Subst(String key, String subst1,
                                            String subst2)
    {
        MessageFormat msgFmt = new MessageFormat(getBUIString(key));
        Object[] args = {subst1, subst2};
        return msgFmt.format(args);
    }

    // routine to internationalize with three substitutions
    public static String getBUIString3Subst(String key, String subst1,
                                            String subst2, String subst3)
    {
        MessageFormat msgFmt = new MessageFormat(getBUIString(key));
        Object[] args = {subst1, subst2, subst3};
        return msgFmt.format(args);
    }

    // routine to get a String given the key and the
    // object array of substituted values
    public static String getBUIString(String key, String[] args)
    {
        MessageFormat msgFmt = new MessageFormat(getBUIString(key));
        return msgFmt.format(args);
    }

    // translates a set of constants to a localized list of strings....
    public static String ConstantListToStringList(String bundleBaseName,
                                                  String resPrefix,
                                                  Set constantList,
                                                  String resDelimiter) {
        String stringList = new String();
        boolean bFirst = true;
        try {
            ResourceBundle res =
                ResourceBundle.getBundle(bundleBaseName, getLocale());
            // The delimiter itself is a bundle key, looked up in the same bundle.
            String delim = res.getString(resDelimiter);

            for (Iterator it = constantList.iterator();
                 it.hasNext(); ) {
                 // Every element must be an Integer; any other type, or a missing key, turns the
                 // whole result into "---" rather than a partial list. An empty set gives an empty
                 // string.
                 Integer value = (Integer)it.next();
                 if (!bFirst) {
                     stringList = stringList.concat(delim);
                 }
                 stringList = stringList.concat(res.getString(resPrefix + value.toString()));
                 bFirst = false;
             }
        } catch (Exception e) {
            System.out.println("UIUtil::ConstantListToStringList - Returning 'UNDEFINED' indicator: " + e.toString());
            stringList = "---";
        }
        return stringList;
    }

    /**
     * To check the MCS is success or not
     */
    public static boolean isMCSSuccess(MethodCallStatus status)
    {
       // A null status counts as success; only a non-zero return code is a failure.
       if (status == null || status.getReturnCode() == 0)
            return true;
        else
            return false;
    }

    /**
     * to get the config context of the session
     */
    public static ConfigContext getConfigContext() {
        // creating a ConfigContext
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        // Null when no ConfigContext has been stored in the session yet.
        return (ConfigContext) session.getAttribute("ConfigContext");
    }

    /**
     * isReadWrite
     * Get the User Info from the Session and checks to see if the class passed in
     * is ReadWrite.
     * @param clazz the clazz we want to test access
     * @return boolean true if managable
     */
    public static boolean isReadWrite(Class clazz) {
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest request = rq.getRequest();
        HttpSession session = request.getSession(); 
        ActiveUserInfo aui =
             (ActiveUserInfo)session.getAttribute("UserInfo");
        // With no user info in the session, write access is denied.
        if (aui != null )
            return isReadWrite(clazz,aui.username);
        else
            return false;
    }

    /**
     * isReadWrite
     * Given a clazz
     * @param clazz class that we're checking for read write
     * @param user String for login user for authorization
     * @return boolean true if user is allowed write/manage access
     */
    public static boolean isReadWrite(Class clazz, String user) {
		boolean isLocked = false;
    	RequestContext rq = RequestManager.getRequestContext();
    	if (rq != null) {
    		HttpServletRequest request = rq.getRequest();
    		if (request != null) {
    			HttpSession session = request.getSession();
    			if (session != null) {
    			   	Boolean isLockedB = (Boolean)session.getAttribute("ArrayLocked");
					// A missing flag counts as unlocked.
					isLocked = (isLockedB==null ? false : isLockedB.booleanValue());
    			}
    		}
    	}
        AuthorizationUtility authProvider =
                AuthorizationUtility.getInstance();
        // Permission is checked against the package name of the class, not the class itself, and a
        // locked array denies write access even to an authorized user.
        return (authProvider.checkAuthName(user,clazz.getPackage().getName())
				&& !isLocked);
    }
    
    /**
     * determines if setup to limit admin access to users with see app
     * exclusively and other roles
     */
    public static boolean isExclusive(String role) {
    	Repository rep = Repository.getRepository();
    	// Exclusive mode is on only when the property is exactly "true"; a missing or other value
    	// turns it off for every role.
    	if (rep.getProperty(EXCLUSIVE_ACCESS)==null || 
			!"true".equals((String)rep.getProperty(EXCLUSIVE_ACCESS)))
		return false;
		// Only root, admin and storage can be exclusive; guest and unknown roles never are.
		return (USER_ROLE_ROOT.equals(role) || USER_ROLE_ADMIN.equals(role) || 
				USER_ROLE_STORAGE.equals(role));		    	
    }
    
    /**
     * returns exclusive roles to user based on active roll
     */    
    public static String[] getExclusiveRoles(String role) {
    	if (USER_ROLE_ROOT.equals(role)) return ROOT_EXCLUSIVE_ROLES;
    	if (USER_ROLE_ADMIN.equals(role)) return ADMIN_EXCLUSIVE_ROLES;
    	if (USER_ROLE_STORAGE.equals(role)) return STORAGE_EXCLUSIVE_ROLES;
    	// Guest or any unknown role gets null, so callers must check before iterating.
    	return null;
    }
        
    /* timeStamp
     * Returns a String that can be used as part of the job id as a time stamp.
     * @param none
     * @return String 
     */
    public static String timeStamp() {
        // Create and populate an instance of Calendar with date and time stamp.
        Calendar timeStamp = Calendar.getInstance();
        
        // Append the time stamp data to form a complete time stamp String.
        String year = Integer.toString(timeStamp.get(Calendar.YEAR));
        // Keeps the last two digits of the year; the second substring is always empty.
        year = year.substring( year.length() - 2 ) + year.substring( year.length() );

        // The leading "0" plus keeping the last two characters pads each field to two digits, for
        // example "7" becomes "07" and "12" stays "12".
        String month = "0" + Integer.toString(timeStamp.get(Calendar.MONTH) + 1);
        month = month.substring( month.length() - 2 ) + month.substring( month.length() );

        String day = "0" + Integer.toString(timeStamp.get(Calendar.DAY_OF_MONTH));
        day = day.substring( day.length() - 2 ) + day.substring( day.length() );

        String hour = "0" + Integer.toString(timeStamp.get(Calendar.HOUR_OF_DAY));
        hour = hour.substring( hour.length() - 2 ) + hour.substring( hour.length() );

        String min = "0" + Integer.toString(timeStamp.get(Calendar.MINUTE));
        min = min.substring( min.length() - 2 ) + min.substring( min.length() );
        
        String second = "0" + Integer.toString(timeStamp.get(Calendar.SECOND));
        second = second.substring( second.length() - 2 ) + second.substring( second.length() );

        // Result is twelve digits: two each for the year, month, day, hour, minute and second
        // fields above.
        String ts = year + month + day + hour + min + second;
        return ts;
    }     
    
    /* getElapsedTime
     * Returns a String representation of the elapsed time. This is the time that
     * has elapsed between two dateTime objects, with the format of the return
     * String supplied by whatever resource key value is supplied in the 
     * format string.
     * @param time1 the date and time for the first time for comparison
     * @param time2 the date and time for the second time for comparison
     * @param fmtStr the resource key that identifies the format of the elapsed time String
     * @return The String representation of the elapsed time.
     */
    public static String getElapsedTime (Date time1, Date time2, String fmtStr) {

        // Make sure the dates/times are converted to long format.
        long t1 = time1.getTime();        
        long t2 = time2.getTime();
        
        // Each time is cut to whole seconds before subtracting, and the absolute value makes the
        // order of the two dates irrelevant.
        int seconds = (int)Math.abs((t2/1000) - (t1/1000));
        
        int secInHour = 60*60; 
        // Hours are not wrapped at 24, so a two-day gap shows as 48 hours. Example: 3725 seconds
        // gives 1 hour, then 125 seconds gives 2 minutes and 5 seconds, formatted as "01", "02",
        // "05".
        int hours = seconds / secInHour;
        seconds = seconds - ( hours * secInHour );

        int secInMin = 60;
        int minutes = seconds / secInMin;
        seconds = seconds - ( minutes * secInMin );
        
        DecimalFormat df = new DecimalFormat("00");
        
        // Slot 0 stays empty, so the format pattern is expected to use {1}, {2} and {3} for hours,
        // minutes and seconds.
        String[] args = new String[] { "", "", "", "" };
        
        args[1]=df.format(hours);
        args[2]=df.format(minutes);
        args[3]=df.format(seconds);
        
        return getBUIString(fmtStr,args);        
        
    }

    /* getTimeRemaining
     * Returns a String representation of the time remaining for a long running
     * task. This is computed by comparing two dateTime objects, and a percentage 
     * full comparison. The format of the return String is supplied by whatever 
     * resource key value is supplied in the format string.
     * @param time1 the date and time for the first time for comparison
     * @param time2 the date and time for the second time for comparison
     * @param percentComplete the percentage complete of a task
     * @param fmtStr the resource key that identifies the format of the elapsed time String
     * @return The String representation of the time remaining or Not Available. 
     */    
    public static String getTimeRemaining (Date time1, Date time2, int percentComplete, String fmtStr) {

		// If there is wrong input percentage, return Not Available
		if ( percentComplete == 100 || percentComplete == 0 )
		    return getBUIString("se6920ui.bui.notavailable");

		// Make sure the dates/times are converted to long format.
		long t1 = time1.getTime();        
		long t2 = time2.getTime();
		
		// The difference gives the elapsed time for the time remaining computation.
		long elapsedTime = t2 - t1;
   
		// Compute the complete time for the task with given percentage
		long completeTime = (elapsedTime * 100) / percentComplete;
    		
		long remainingTime = completeTime - elapsedTime;
    
		// Whole seconds only; anything under one second is dropped.
		int seconds = (int)Math.abs(remainingTime / 1000);
		
		int secInHour = 60*60; 
		int hours = seconds / secInHour;
		seconds = seconds - ( hours * secInHour );
		
		int secInMin = 60;
		int minutes = seconds / secInMin;
		seconds = seconds - ( minutes * secInMin );
		
		DecimalFormat df = new DecimalFormat("00");
		
		// As in getElapsedTime, slot 0 is left empty and the format uses slots 1 to 3.
		String[] args = new String[] { "", "", "", "" };
		
		args[1]=df.format(hours);
		args[2]=df.format(minutes);
		args[3]=df.format(seconds);
		
		return getBUIString(fmtStr,args);	    
    }
    
    
    /**
     * getInitParamInt
     * retrieves and parses an int init param and returns its value,
     * or -1 if not defined or unresolvable
     * @param key the init param name
     * @return int N or -1
     */
    public static int getInitParamInt(String key) {
        int value = -1;
        Repository repository = Repository.getRepository();
        String property = (String)repository.getProperty(key);
        if (property != null) {
            // The value is parsed as a decimal int; -1 is returned only when the property is
            // absent.
            value = Integer.parseInt(property);
            Trace.verbose(UIUtil.class, "getInitParamInt",
                "Value retrieved for " + key + ": " + value);
        } else {
           Trace.error(UIUtil.class, "getInitParamInt",
                    "No value retrieved for " + key + ", returning -1");
        }
        return value;
    }
    
    
    // routine to internationalize based on the English resource string
    public static String getEnglishBUIString(String key) 
    {
		String retStr = key;
		try {
		    // Always English, whatever the browser locale; useful for text that must not vary with
		    // the user, such as logs.
		    ResourceBundle res =
		        ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources", 
		        						Locale.ENGLISH);
		    retStr = res.getString(key);
		} catch (Exception e) {
		        Trace.verbose(UIUtil.class, "getEnglishBUIString",
		                    "Resource key not found: " + key);
        }
        return  retStr;
    }
    
    // routine to internationalize based on the English resource string with one substitution
       public static String getEnglishBUIString1Subst(String key, String subst1)
       {
           MessageFormat msgFmt = new MessageFormat(getEnglishBUIString(key));
           Object[] args = {subst1};
           return msgFmt.format(args);
       }

       // routine to internationalize with two based on the English resource string substitutions
       public static String getEnglishBUIString2Subst(String key, String subst1,
                                               String subst2)
       {
           MessageFormat msgFmt = new MessageFormat(getEnglishBUIString(key));
           Object[] args = {subst1, subst2};
           return msgFmt.format(args);
       }

       // routine to internationalize with three substitutions based on the English resource string
       public static String getEnglishBUIString3Subst(String key, String subst1,
                                               String subst2, String subst3)
       {
           MessageFormat msgFmt = new MessageFormat(getEnglishBUIString(key));
           Object[] args = {subst1, subst2, subst3};
           return msgFmt.format(args);
       }

       // routine to get a String given the key and the
       // object array of substituted values based on the English resource string
       public static String getEnglishBUIString(String key, String[] args)
       {
           MessageFormat msgFmt = new MessageFormat(getEnglishBUIString(key));
           return msgFmt.format(args);
       }
       
       /**
        * getNetworkIpAddress
        * Gets the server name or address the current request was sent to.
        * @return String 
        */
       public static String getNetworkIpAddress () {
       		RequestContext rq = RequestManager.getRequestContext();
       		HttpServletRequest httprq = rq.getRequest();
       		// Comes from the request, so it can be a host name rather than a numeric address.
       		String ipAddress = httprq.getServerName();

		    Trace.verbose(UIUtil.class, "getNetworkIpAddress",
		                "ipAddress (or name): " + ipAddress);
    	    
    	    return ipAddress;
       }
    
    
    /* 
     * Builds and returns the volume snapshot policy option list.
     */
    public static OptionList getVolumeSnapshotPolicyOptionList ()
    {
		OptionList optionList = new OptionList();
		
		for (int i = 0; i < StorageVolumeEnt1Interface.VOLUME_SNAPSHOT_POLICY_VALUES.length; i++ )
		{
			int policy = StorageVolumeEnt1Interface.VOLUME_SNAPSHOT_POLICY_VALUES[i];
			// Bundle key...
			String label = UIUtil.getBUIString("se6920.volume.snapshot.policy." + policy);
			String value = Integer.toString(policy);
			CCOption option = new CCOption(label,value);
			optionList.add(option);
		}
	
		return optionList;
	}
	

    /*
     * Builds and returns the volume snapshot activity level option list.
     */
    public static OptionList getVolumeSnapshotActivityOptionList ()
    {
		OptionList optionList = new OptionList();
		
		for (int i = 0; i < StorageVolumeEnt1Interface.VOLUME_SNAPSHOT_ACTIVITY_LEVELS.length; i++ )
		{
			int level = StorageVolumeEnt1Interface.VOLUME_SNAPSHOT_ACTIVITY_LEVELS[i];
			// Bundle key..
			String label = UIUtil.getBUIString("se6920.volume.snapshot.activitylevel." + level);
			String value = Integer.toString(level);
			// The label combines the localized level name with its number through a two-argument
			// pattern.
			CCOption option = new CCOption(UIUtil.getBUIString2Subst("se6x20ui.volumesnapshot.activityoption",label,value),value);
			optionList.add(option);
		}
	
		return optionList;
	}
	
    
    /*
     * Builds and returns the option list for the number of snaps supported.
     */
    public static OptionList getVolumeSnapshotNumSnapsOptionList (boolean includeNone)
    {
		OptionList optionList = new OptionList();
		// Gives 33 options from 0 to 32 when "none" is included, otherwise 32 options from 1 to
		// 32.
		int start = (includeNone ? 0 : 1);
		for (int i = start; i <= 32; i++ )
		{
			String label = UIUtil.getBUIString("se6x20ui.volumesnapshot.numsnaps." + i);
			String value = Integer.toString(i);
			CCOption option = new CCOption(label,value);
			optionList.add(option);
		}
	
		return optionList;
	}
	
	
    /* getVolumeSnapshotAllocateFromOptionList
	 * Creates and Returns the storage pools suitable for snapshot space as an
	 * OptionList object.
	 * @param domainName the domain to look for suitable pools in
	 * @param bIncludeNone whether to add a "none allocated" option
	 * @return the OptionList for Storage Pools
	 */
	public static OptionList getVolumeSnapshotAllocateFromOptionList(String domainName, boolean bIncludeNone) {
		
		// Here get the suitable pools and populate the optionlist for the dropdownlist
		OptionList optionList = new OptionList();
		ArrayList poolList = null;
		
		if (bIncludeNone) {
			// add none selected option
			optionList.add("se6x20ui.wizards.volume.NewVolumeSnapshotPage.AllocateFromOption.NoneAllocated", 
					NO_DOMAIN_ID);	
		}
		
		// let me get the pool list which are suitable to store snapshot space....
		ConfigContext cfgctx = getConfigContext();
		ManageStoragePools mgr = (ManageStoragePools)
		ManageStoragePoolsFactory.getManager();
		Trace.verbose(UIUtil.class, 
				"createVolumeSnapshotAllocateFromOptionList",
				"Get suitable pools in domain: " + domainName);

		try {
			// A failure in init or in the lookup is only logged; poolList stays null and the list
			// falls through to the "none available" option.
			mgr.init(cfgctx, null);
			Trace.verbose(UIUtil.class, 
					"createAllocateFromOptionList", 
					"Init complete...");
			poolList = mgr.getItemsForSnapshotSpace(domainName);
		} catch (ConfigMgmtException cex) {
			Trace.error(UIUtil.class, 
					"createVolumeSnapshotAllocateFromOptionList", 
					"ConfigMgmtException: Error getting list of suitable storage pools.");
		} catch (ItemNotFoundException iex) {
			Trace.error(UIUtil.class, 
					"createVolumeSnapshotAllocateFromOptionList", 
					"ItemNotFoundException: Error getting list of suitable storage pools.");
		}
		
		if (poolList != null && poolList.size() > 0) {
			Trace.verbose(UIUtil.class, 
					"createVolumeSnapshotAllocateFromOptionList",
					"Suitable pool list, size: " + poolList.size());
			// we have suitable pools. Fetch the names add add to the optionlist
			StoragePoolInterface pool = null;
			for (Iterator it = poolList.iterator(); it.hasNext(); ) {
				pool = (StoragePoolInterface)it.next();
				String poolName = pool.getName();
				// Free capacity is shown in converted display units next to the pool name.
				String poolCapacity = SizeConvert.bytesStringToDisplayValue(pool.getUnAllocatedCapacity().toString()).toLocalizedString();
				CCOption option = new CCOption(
						UIUtil.getBUIString2Subst(
								"se6x20ui.wizards.volume." +
								"NewVolumeSnapshotPage." +
								"AllocateFromOption", poolName, poolCapacity), 
					poolName);
				optionList.add(option);
			}
		} else {
			Trace.verbose(UIUtil.class, 
					"createVolumeSnapshotAllocateFromOptionList",
					"NO suitable pools");
			CCOption option = new CCOption(
					"se6x20ui.wizards.volume.NewVolumeSnapshotPage." +
					"AllocateFromOption.NoneAvailable", NO_DOMAIN_ID);
			optionList.add(option);
		}

		return optionList;
	}
	
	
  	/**
	 * Given a string of size value expressed in bytes, this routine will
	 * return a BigInteger in the form needed for "editing". For now this
	 * means that any value that will be displayed in a text field should
	 * be converted using this routine.
	 */
    public static BigInteger getUISizeEditValue(String decimalStr, String unit)
    	throws NumberFormatException {
		BigInteger value = BigInteger.ZERO;
		BigDecimal decimal;		
		
		try {
			decimal = new BigDecimal(decimalStr);
			BigDecimal multiplier = new BigDecimal(unit);
			// The value is scaled by the unit before rounding. Example: "1.5" with unit "1024"
			// gives 1536. A result such as 0.512 rounds half up to 1, and 0.4 rounds to 0.
			decimal = decimal.multiply(multiplier);
			
			// Now remove any fraction related to multiply by unit...
			decimal = decimal.setScale(0,BigDecimal.ROUND_HALF_UP);
			value = decimal.toBigInteger();
		} catch (NumberFormatException nfe) {
			// Bad input in either argument reaches the caller as NumberFormatException; zero is
			// never returned for a bad string.
			throw nfe;
		}
				
		return value;
	}
	
	
    /* 
	 * Builds and returns the snapshot space mirror components option list.
     * This option list holds the list of mirror components that belong to
     * the source mirror volume. 
	 */
    public static OptionList getSnapshotMirrorComponentsOptionList (String mirrorName, 
    		String domainName, boolean bIncludeNone)
    {
		OptionList optionList = new OptionList();
		ArrayList componentList = null;

		if (bIncludeNone) {
			// add none selected option
			optionList.add("se6x20ui.wizards.volume.NewVolumeSnapshotPage.MirrorComponentOption.NoneSelected", 
					NO_DOMAIN_ID);	
		}
		
		// let me get the component list of the mirror volume submitted....
		ConfigContext cfgctx = getConfigContext();
		ManageMirrorServicesEnt1Interface mms = (ManageMirrorServicesEnt1Interface)
		ManageDataServicesFactory.getMirrorServicesManager(cfgctx);
		MirroredVolumeEnt1Interface mirVol = null;
		Trace.verbose(UIUtil.class, 
				"createSnapshotMirrorComponentsOptionList", "Get mirror components: ");

		try {
			mms.init(cfgctx, null, null);
			Trace.verbose(UIUtil.class, 
					"createSnapshotMirrorComponentsOptionList", "Init complete...");

			mirVol = (MirroredVolumeEnt1Interface)
				mms.getMirroredVolumeByName(mirrorName, domainName);
			// An unknown mirror name leaves componentList null, which also leads to the "none
			// available" option.
			if (mirVol != null) {
				componentList = mirVol.getAssociatedComponents();
			}
		} catch (ConfigMgmtException cex) {
			Trace.error(UIUtil.class, 
					"createSnapshotMirrorComponentsOptionList", 
					"ConfigMgmtException: Error getting mirror components.");
		}
		
		if (componentList != null && componentList.size() > 0) {
			Trace.verbose(UIUtil.class, 
					"createSnapshotMirrorComponentsOptionList",
					"Suitable component list, size: " + componentList.size());
			// we have suitable components. Fetch the names add add to the optionlist
			MirrorComponentEnt1Interface component = null;
			for (Iterator it = componentList.iterator(); it.hasNext(); ) {
				component = (MirrorComponentEnt1Interface)it.next();
				String componentName = component.getName();
				// The component name is both label and value, and it is not localized.
				CCOption option = new CCOption(componentName, componentName);
				optionList.add(option);
			}
		} else {
			Trace.verbose(UIUtil.class, 
					"createSnapshotMirrorComponentsOptionList",
					"NO suitable components");
			CCOption option = new CCOption(
					"se6x20ui.wizards.volume.NewVolumeSnapshotPage." +
					"MirrorComponentOption.NoneAvailable", NO_DOMAIN_ID);
			optionList.add(option);
		}

		return optionList;
	}	
}
