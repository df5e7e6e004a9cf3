/*
 * Serves a single CIM operating-system instance for the application server host, with fixed OS
 * identity values plus live NTP, time-zone and clock settings. The NTP server address is held in a
 * static cache that is shared by every caller and reloaded from /etc/inet/ntp.conf when it is null
 * or older than ten minutes. Reads build a fresh instance from that cache, the persisted time-zone
 * name and the JVM clock. Writes handle NTP first: rewrite ntp.conf through a .tmp file, verify it
 * by reading it back, restart xntpd, then run either ntpdate or date. After that the time-zone
 * name is persisted. The methods that read or rewrite the file are synchronized on the class, so
 * file access does not interleave.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.StorEdge_PersistentStorage;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;
import com.sun.netstorage.mgmt.dm.util.logic.HostID;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * Enumeration and getInstance both return the instance built by getOperatingSystemInstance, and
 * setInstance applies NTP, clock and time-zone changes; getClassName supplies the name that
 * incoming object paths are matched against case-insensitively.
 */
public class StorEdge_6x20OperatingSystem extends StorEdge_InstanceProvider {
	
	//properties of the CIM_OperatingSystem
	private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
	private static final String PROP_CS_CREATION_CLASSNAME = "CSCreationClassName";
	/**
	 * This is the only key property getInstance reads back; its value becomes the HostID stored in
	 * the built instance.
	 */
	protected static final String PROP_CS_NAME = "CSName";
	
	private static final String PROP_NAME = "Name";
	private static final String PROP_OS_TYPE = "OSType";
	private static final String PROP_VERSION = "Version";
	
	//Overriden properties of the CIM_OperatingSystem
	private static final String PROP_IP_ADDRESS = "NTPServerIpAddr";
	/**
	 * Specifies whether NTP is enabled or not
	 */
	private static final String PROP_NTP_ENABLE = "NTPEnabled";
	private static final String PROP_ZONE_NAME = "TimeZoneName";
	private static final String PROP_DATE_TIME = "LocalDateTime";
	private static final String PROP_TIME_ZONE = "CurrentTimeZone";

	private static final String CS_CLASSNAME_VALUE = "StorEdge_6x20ApplicationServer";
	/**
	 * These fixed identity values are reported in every instance, whatever the host actually runs.
	 */
	private static final String NAME_VALUE = "Solaris";
	private static final int OS_TYPE_VALUE = 29; //CIM OSType value for Solaris
	private static final String VERSION_VALUE = "5.9.0"; //Solaris 5.9.0
	private static final String NTPCONF_FILE = "/etc/inet/ntp.conf";
	/**
	 * Every ntp.conf this class writes carries a server line for this address; when the cached
	 * address contains it, the instance reports NTPEnabled false and an empty server address.
	 */
	private static final String DEFAULT_NTP_IP = "127.127.1.0";

	private static final String CLASSNAME = "StorEdge_6x20OperatingSystem";

	//this is the value of either the preferred NTP server or
	//just the server but not the default one
	private static String ntpServerAddress;

	//ten minutes of ntp cache ends
	private static long CACHE_EXPIRATION = 10 * 60 * 1000;
	/**
	 * These are the two modes of getInfoFromFile: FETCH_ADDRESS returns the chosen server token,
	 * and FETCH_HEADER returns every line that does not mention "server".
	 */
	private static int FETCH_ADDRESS = 0;
	private static int FETCH_HEADER  = 1;

	/**
	 * setNtpAddr sets this when it updates the cache, and checkNtpAddr clears it on a mismatch;
	 * null makes ntpCacheExpired report expired, which forces the next updateNtpAddr to reread the
	 * file.
	 */
	private static Date lastNtpRead;

	 /**
	  * The persistent storage key is "StorEdge_6x20OperatingSystem.TimeZoneName".
	  */
	 private static final String PERSISTENT_TIME_ZONE= CLASSNAME+".TimeZoneName";

	static {
		// This fills the cache at class load. If ntp.conf is missing, the default address comes
		// back; it differs from the null cache, so setNtpAddr runs, and its FETCH_HEADER read
		// creates the default file before rewriting it.
		StorEdge_6x20OperatingSystem.updateNtpAddr();
	}


	public String getClassName() {
	    return StorEdge_6x20OperatingSystem.CLASSNAME;
	}

	/**
	 * The instance is built from the class definition in nameSpace. CIMExceptions are traced and
	 * rethrown. Any other exception is only traced, so the caller can get null or a partly filled
	 * instance.
	 */
	protected static CIMInstance getOperatingSystemInstance(
	    final HostID hostID,
	    final CIMOMHandle cimomhandle,
	    final String nameSpace)
	    throws CIMException {
	    final  String METHOD = "getOperatingSystemInstance";
	    WBEMDebug.trace3(CLASSNAME + ".getOperatingSystemInstance entered ");

	    CIMInstance ci = null;
	    try {
		CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
		cop.setNameSpace(nameSpace);

		ci = cimomhandle.getClass(cop, false, true, true,
					  null).newInstance();

		//set the properties
		ci.setProperty(PROP_CREATION_CLASSNAME, new CIMValue(
				CLASSNAME));
		ci.setProperty(PROP_CS_CREATION_CLASSNAME,
			       new CIMValue( CS_CLASSNAME_VALUE));
		ci.setProperty(PROP_NAME, new CIMValue(NAME_VALUE));
		ci.setProperty(PROP_OS_TYPE, new CIMValue(new UnsignedInt16(
						    OS_TYPE_VALUE),
							new CIMDataType(CIMDataType.UINT16)));
		ci.setProperty(PROP_VERSION, new CIMValue(VERSION_VALUE));

		//set the hostid only if not null
		if ((hostID != null) && (hostID.toString() != null))
		    ci.setProperty(PROP_CS_NAME, new CIMValue(hostID.toString()));
		else
			ci.setProperty(PROP_CS_NAME, new CIMValue(
				StorEdge_6x20ApplicationServer.getHostID().toString()));

		// ntpServerAddress is static and shared, so it is refreshed here first; the file is reread
		// only when the cache has expired.
		updateNtpAddr();

		// indexOf makes this a substring test. A null cache, or any value containing the default
		// address, gives an empty string. Any other cached server name is reported as it is, and
		// NTPEnabled below follows the same test.
		ci.setProperty(PROP_IP_ADDRESS, new CIMValue( (
			ntpServerAddress != null) &&
				(ntpServerAddress.indexOf(DEFAULT_NTP_IP) < 0)
				? ntpServerAddress : ""));
		 WBEMDebug.trace2(CLASSNAME + ".getOperatingSystemInstance ntpAddress is " +
		 	ntpServerAddress);

		//NTPEnabled is false if the ntp server is pointing to the default Ip
		ci.setProperty(PROP_NTP_ENABLE,
			       new CIMValue( new Boolean(
				(ntpServerAddress != null)  &&
				(ntpServerAddress.indexOf(DEFAULT_NTP_IP) < 0)),
					     new CIMDataType(CIMDataType.BOOLEAN)));

		// The name comes from persistent storage. On first use it is the JVM default zone ID,
		// which is also persisted then.
		String timeZoneNameValue = getPersistedProperty(PERSISTENT_TIME_ZONE);
		ci.setProperty(PROP_ZONE_NAME, new CIMValue(timeZoneNameValue));

		// This offset comes from the JVM default zone at this instant, with daylight saving
		// included, and not from the persisted TimeZoneName. For example, -18000000 ms divided by
		// 60000 gives -300 minutes.
		Calendar now = Calendar.getInstance();
		int msecOffset = now.getTimeZone().getOffset(now.getTime().getTime());
		short minsOffset = 0;
		if (msecOffset != 0) {
		    minsOffset = (short)(msecOffset /(60*1000));
		}
		ci.setProperty(PROP_TIME_ZONE,
			       new CIMValue( new Short(minsOffset),
					     new CIMDataType(CIMDataType.SINT16)));
		WBEMDebug.trace2(CLASSNAME + ".getOperatingSystemInstance Current time is " + now.getTime());

		// LocalDateTime is the same Calendar instant used for the offset above.
		CIMDateTime cimnow = new CIMDateTime(now);
		ci.setProperty(PROP_DATE_TIME,
				       new CIMValue( cimnow,
						     new CIMDataType(CIMDataType.DATETIME)));

	    } catch (CIMException e) {
		WBEMDebug.trace1("getOperatingSystemInstance" +
			" failed to build instance", e);
		throw e;
	    } catch (Exception e) {
		WBEMDebug.trace1( CLASSNAME + ".getOperatingSystemInstance", e);
	    }
	    return ci;
	}


	/**
	 * The value is read from the time-zone key. If nothing is stored, the JVM default zone ID is
	 * written back with the flag true and returned, so later calls find a stored value.
	 */
	private static String getPersistedProperty(String name) {

			 final String METHOD = "getPersistedProperty";

			 WBEMDebug.trace3(CLASSNAME + ".getPersistedProperty entered");
			 String nameValue =
				StorEdge_PersistentStorage.getInstance().
				getPersistentString(PERSISTENT_TIME_ZONE);

			 WBEMDebug.trace2(CLASSNAME +
				".getPersistedProperty From persistant storage timezone is "
				+"|"+nameValue+"|");
			 if (nameValue == null) {
				 nameValue = TimeZone.getDefault().getID();
				 StorEdge_PersistentStorage.getInstance().
							 setPersistentString(PERSISTENT_TIME_ZONE ,nameValue, true);
			 }
			 return nameValue;
		 }

	/**
	 * Returns exactly one instance; passing a null host ID makes CSName fall back to the
	 * application server's host ID.
	 */
	protected Vector enumerate(final String nameSpace)
	    throws CIMException {

	    final String METHOD = "enumerate";

	    WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

	    Vector v = new Vector(1);

	    v.addElement(getOperatingSystemInstance( null,
						     getCimomHandle(),
						     nameSpace));
	    return v;
	}

	/**
	 * After the authorization check and class check, only the CSName key is used; other keys are
	 * ignored, and a missing CSName falls back to the server host ID. The full instance is then
	 * reduced by propertyList and, if localOnly is set, to local elements.
	 */
	public CIMInstance getInstance(final CIMObjectPath op,
				       final boolean localOnly,
				       final boolean includeQualifiers,
				       final boolean includeClassOrigin,
				       final String propertyList[],
				       final CIMClass cc)
	    throws CIMException {

	    final String METHOD = "getInstance";

	    WBEMDebug.trace3( getClassName() + "." + METHOD + " entered");

	    //check auth.
	    checkAuth( "sunw.nws.provider." + getClassName() + "." + METHOD);

	    try {
			//check class
			if (!op.getObjectName().equalsIgnoreCase(getClassName()))
				throw new CIMException(CIMException.CIM_ERR_INVALID_CLASS);

			//get the keys properties
			Vector keys = op.getKeys();
			HostID hostID = null;
			for (int i = 0; i < keys.size(); i++) {
				//get the specific property
				CIMProperty prop = (CIMProperty) keys.elementAt(i);
				// The key value is cast to String. If several CSName keys are present, the last
				// one wins.
				if (prop.getName().equalsIgnoreCase(PROP_CS_NAME))
					hostID = new HostID((String) prop.getValue().getValue());
		    }

			//get the instance
			CIMInstance ci = getOperatingSystemInstance( hostID,
				getCimomHandle(),
				op.getNameSpace());

			//filter instance
			ci = ci.filterProperties(propertyList, includeQualifiers,
					includeClassOrigin);
			if (localOnly)
			    ci = ci.localElements();

			return ci;

	    } catch (CIMException ex) {
		WBEMDebug.trace1( getClassName() + "." + METHOD +
				  " unknown failure." , ex);
		throw ex;
	    }
	}

	/**
	 * NTP settings are applied only when NTPEnabled is present with a non-null value. False takes
	 * the disable path, and the clock is then set if LocalDateTime is present. True applies
	 * NTPServerIpAddr if it is present. TimeZoneName is handled afterwards either way. Exceptions
	 * that are not CIMExceptions, such as exec IOExceptions or cast failures, become
	 * CIM_ERR_FAILED.
	 */
	public void setInstance(final CIMObjectPath op,
			final  CIMInstance ci,
			final boolean includeQualifiers,
			final String[] propList)
				throws CIMException {
	  final String METHOD = "setInstance";

	  WBEMDebug.trace3( getClassName() + "." + METHOD + " entered");
	  //check auth.
	  checkAuth( "sunw.nws.provider." + getClassName() + "." + METHOD);

	  try {
		  //check class
		  if (!op.getObjectName().equalsIgnoreCase(getClassName()))
		  throw new CIMException(CIMException.CIM_ERR_INVALID_CLASS);

		  if ((ci.getProperty(PROP_NTP_ENABLE) != null) &&
			  (ci.getProperty(PROP_NTP_ENABLE).getValue() != null)) {
			  CIMProperty ntpset = ci.getProperty(PROP_NTP_ENABLE);
			  // flag is true only when the value equals CIMValue.TRUE; any other boolean value
			  // means disabled.
			  boolean flag = ntpset.getValue().equals(CIMValue.TRUE);
			  WBEMDebug.trace2(getClassName() + "." + METHOD + (
			  " Setting ntp enabled to " ) + flag);

			  //if ntp is disabled set date time
			  if (!flag) {
				  // Disable path: setNtpAddr(null) leaves only the default server line and caches
				  // the default address. checkNtpAddr throws if the file reads back differently,
				  // so the daemon restarts only after a verified write.
				  setNtpAddr(null);
				  checkNtpAddr(DEFAULT_NTP_IP);
				  restartNtpDaemon();
				  if ((ci.getProperty(PROP_DATE_TIME) != null) &&
					  (ci.getProperty(PROP_DATE_TIME).getValue() != null) &&
					  (ci.getProperty(PROP_DATE_TIME).getValue().getValue()
					  != null)) {

						  WBEMDebug.trace2(CLASSNAME + ".setInstance setting date_time to " +
							  ci.getProperty(PROP_DATE_TIME).getValue().getValue());

						  // The pattern is month, day, hour, minute, four-digit year, then seconds
						  // after a dot, formatted in the JVM default zone; the date command
						  // receives this as one argument.
						  SimpleDateFormat sdf = new SimpleDateFormat(
							  "MMddHHmmyyyy.ss");
						  String newdate = sdf.format(
							  ( (CIMDateTime) ci.getProperty(PROP_DATE_TIME).
							 getValue().getValue()).getCalendar().getTime());

						  WBEMDebug.trace2(CLASSNAME + ".setInstance Executing date " + newdate);
						  waitAndClose(Runtime.getRuntime().exec("date " + newdate));
					  }
			  }

			  //set the ntp ip address
			  if (flag) {
				  if ((ci.getProperty(PROP_IP_ADDRESS) != null) &&
					(ci.getProperty(PROP_IP_ADDRESS).getValue() != null)) {
							CIMProperty ntpserver = ci.getProperty(
								PROP_IP_ADDRESS);
							String ntpServerValue = (String) ntpserver.getValue().
							getValue();
							WBEMDebug.trace2(CLASSNAME + ".setInstance setting ip address to " +
							ntpServerValue);
							if (!isValidNtpServer(ntpServerValue)) {
								throw new CIMException(
									CIMException.CIM_ERR_INVALID_PARAMETER,
									PROP_IP_ADDRESS);
							}
							// The new server is written with "prefer", so the read-back returns
							// it. If the value equals the default address, no prefer line is
							// written and the default line still matches.
							setNtpAddr(ntpServerValue);
							checkNtpAddr(ntpServerValue);
							//now is the time to restart the ntp daemon
							restartNtpDaemon();

							WBEMDebug.trace2(CLASSNAME + ".setInstance running ntpdate " +
							ntpServerValue);
							// The array form passes the server as a single argument, with no
							// splitting on whitespace.
							waitAndClose(Runtime.getRuntime().exec(
								new String[] {"ntpdate", ntpServerValue}));

							//TODO check to see whether this is required
							try {
								// A fixed two-second pause follows ntpdate; any interruption is
								// ignored.
								Thread.sleep(2000);
							} catch (Exception ex) {}
					}
				}
		  }

		  // The time-zone name is only persisted. Neither the system zone nor the JVM zone is
		  // changed, and getOperatingSystemInstance reports the stored name back.
		  if ((ci.getProperty(PROP_ZONE_NAME) != null) &&
			  (ci.getProperty(PROP_ZONE_NAME).getValue() != null)) {
				  CIMProperty tz = ci.getProperty(PROP_ZONE_NAME);
				  String zoneid = (String) tz.getValue().getValue();
				  WBEMDebug.trace2( " Setting the time zone to  " +zoneid);
				  StorEdge_PersistentStorage.getInstance().
						  setPersistentString(PERSISTENT_TIME_ZONE,zoneid,true);
		  }
	  } catch (CIMException ex) {
		  WBEMDebug.trace1(getClassName() + "." + METHOD +
		  " CIM Exception.", ex);
		  throw ex;
	  } catch (Exception ex) {
		  WBEMDebug.trace1(getClassName() + "." + METHOD +
		  " unknown failure.", ex);
		  ex.printStackTrace();
		  throw new CIMException(CIMException.CIM_ERR_FAILED);
	  }
  }

	//an NTP server is a single host name or address token
	private static boolean isValidNtpServer(String value) {
		if (value.startsWith("-"))
			return false;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isWhitespace(c) || Character.isISOControl(c))
				return false;
		}
		return true;
	}

	//confirms that ntp.conf now names the expected server
	private static void checkNtpAddr(String expected) throws CIMException {
		// This reads the file directly, bypassing the cache. A null read-back never equals the
		// expected value, so a missing server line also throws. Clearing lastNtpRead makes the
		// next updateNtpAddr reread the file instead of trusting the cache.
		if (!expected.equals(getInfoFromFile(FETCH_ADDRESS))) {
			lastNtpRead = null;
			throw new CIMException(CIMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Stop and then start run in sequence. Exit statuses are not checked, so a failing init script
	 * does not raise an error here.
	 */
	private void restartNtpDaemon()
		throws IOException {
		String METHOD = "restartNtpDaemon";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered.");
		//finally restart the ntp daemon with set ip address or with null
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
		" executing /etc/init.d/xntpd stop");
		// Each command is waited for, so start runs only after stop has finished.
		waitAndClose(Runtime.getRuntime().exec("/etc/init.d/xntpd stop"));
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
		" executing  /etc/init.d/xntpd start");
		waitAndClose(Runtime.getRuntime().exec("/etc/init.d/xntpd start"));
	  }

	/**
	 * Closing stdin gives the child end-of-file before the wait. If the thread is interrupted, the
	 * interrupt flag is restored and the method returns without waiting. The child's output and
	 * error streams are closed in every case.
	 */
	private static void waitAndClose(Process p) throws IOException {
		try {
			p.getOutputStream().close();
			p.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			p.getInputStream().close();
			p.getErrorStream().close();
		}
	}


	//returns whether cache has expired or not
	private static boolean ntpCacheExpired() {
		final String METHOD = "ntpCacheExpired";
	  WBEMDebug.trace3( CLASSNAME  +  "." +
			METHOD + " Entered");
		Date now = new Date();
		boolean result = true;

		WBEMDebug.trace2(CLASSNAME  +  "." + METHOD +
			" lastNtpRead is " + lastNtpRead );

		if ((lastNtpRead != null) && (!lastNtpRead.after(now))) {
			long difference = (now.getTime() - lastNtpRead.getTime());
			WBEMDebug.trace2( CLASSNAME  +  "." +METHOD +
			" time difference is " + difference);
		 result = (difference >= CACHE_EXPIRATION);
	  }
		WBEMDebug.trace2( CLASSNAME  +  "." +METHOD +
			" Returning result is " + result);
		WBEMDebug.trace3( CLASSNAME  +  "." +METHOD +
			" Method exited.");
		return result;
	}

	private static void updateNtpAddr() {
		final String METHOD = "updateNtpAddr";

		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
		// Only a changed address goes through setNtpAddr, which rewrites ntp.conf and resets
		// lastNtpRead. If the address is unchanged, lastNtpRead stays old, so each later call
		// rereads the file. A file with no usable server line returns null and leaves the cache
		// unchanged.
		if ((ntpServerAddress == null) || ((ntpServerAddress != null) && ntpCacheExpired())) {
			String newAddress = getInfoFromFile(FETCH_ADDRESS);
			if ((newAddress != null) && (!newAddress.equals(ntpServerAddress))) {
				setNtpAddr(newAddress);
			}
		}
	}

	/**
	 * Address mode considers lines that do not start with "#" and contain "server" anywhere. Lines
	 * are split on single spaces only; runs of spaces give no empty tokens, and tabs are not
	 * separators. The first two-token line becomes the plain server, the first three-token line
	 * ending in "prefer" becomes the preferred server, and the preferred server wins.
	 */
	private static synchronized String getInfoFromFile(int infoType) {
		final String METHOD = "getInfoFromFile";
		WBEMDebug.trace3(CLASSNAME  + "."+ METHOD+" entered");
		WBEMDebug.trace3(CLASSNAME + "." + METHOD +
			 " getting " + infoType);

		BufferedReader in = null;
		String result = null;
		try {
			File ntpConfFile = new File(NTPCONF_FILE);
			if (ntpConfFile.exists()) {
				WBEMDebug.trace3(CLASSNAME  + "."+ METHOD+" File npt.conf exists.");
				in = new BufferedReader(new FileReader(ntpConfFile));
	      String line = null;
        String preferredServer = null;
        String server = null;
				StringBuffer content = new StringBuffer("");
	      while ((line = in.readLine()) != null) {
        	if (infoType == FETCH_ADDRESS) {
	        	if ((!line.startsWith("#")) && (line.indexOf("server") >= 0) ) {
	        		StringTokenizer tokenizer = new StringTokenizer(line," ");
	        		int numberOfTokens = tokenizer.countTokens();
	        		if (numberOfTokens >= 2) {
	        			tokenizer.nextToken();//this is server word
	        			String second = tokenizer.nextToken();
							WBEMDebug.trace3( " second is " + second);
	        			switch (numberOfTokens) {
	        			case 2:
	        				if (server != null) {
	        					WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" /etc/inet/ntp.conf has more than one server line");
	        					break;
	        				}
	        				server = second;
	        				break;
	        			case 3:
	        				String third = tokenizer.nextToken();
	        				if ("prefer".equals(third)) {
			        			if (preferredServer != null) {
			        				//TODO log a warning
			        				WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" /etc/inet/ntp.conf has more than one server prefer line");
			        				break;
			        			}
		        				preferredServer = second;
	        				} else {
			        			WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" /etc/inet/ntp.conf has invalid server line" + line);
	        				}
	        			break;
	        			default:
			        	WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" /etc/inet/ntp.conf has invalid server line" + line);
	        			}
	        		} //if at least two tokens
	        	  }//if line contains server

        		}
// ok this is to preserve all the other elements in the file
						if ((infoType == FETCH_HEADER) && (line.indexOf("server") < 0))
							content.append(line+"\n");
	        } //for each line
					if (infoType == FETCH_HEADER)
						result = content.toString();
        	else if (infoType == FETCH_ADDRESS) {
	       	 WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" Preferred is " + preferredServer
				+" \n sever is " + server);
	        	result =  (preferredServer != null ) ? preferredServer : server;
        	}

			//file does not exist return the default NTP address
			} else {
				WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" File missing :"+NTPCONF_FILE);
				//First Creat the file
				WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" Creating the file ");
				if (infoType == FETCH_HEADER)
					result = createDefaultNtpConfFile().toString();
				else if (infoType == FETCH_ADDRESS)
					result = DEFAULT_NTP_IP;
				String [] arg = {NTPCONF_FILE};
				LogAPI.staticLog("PERSISTENCE_IO_ERROR_ON_FILE" , arg, new String[0]);
			}
		} catch (IOException ioe) {
			// An IOException leaves result null, since it is assigned only after the whole file is
			// read.
			WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" Exception "+ioe);
		} finally {
				closeReader(in);
		}
		WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" returned "+result);
		WBEMDebug.trace3( CLASSNAME  +  "." +METHOD +
			" Method exited.");
	  return result;
	}

	/**
	 * The file written holds the comment, the default server line and, when cached, the current
	 * address as preferred, written via .tmp and renamed. Only the comment line is returned,
	 * because setNtpAddr appends its own server lines. The lock is the same class monitor
	 * getInfoFromFile holds, so the nested call reenters it.
	 */
	private static synchronized StringBuffer createDefaultNtpConfFile() {
		final String METHOD = "createDefaultNtpConfFile";
		WBEMDebug.trace3(CLASSNAME  + "."+ METHOD+"entered");
		WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" Creating default ntp.conf");
		PrintWriter out = null;
		File ntpConfTempFile = new File(NTPCONF_FILE + ".tmp");
		StringBuffer result = new StringBuffer("# file created by admin provider \n" );
		try {
			File ntpConfFile = new File(NTPCONF_FILE);
			StringBuffer content = new StringBuffer("# file created by admin provider \nserver "+DEFAULT_NTP_IP +"\n");

			if (ntpServerAddress != null) {
					content.append("server "+ " "+ ntpServerAddress+" prefer \n");
			}
			//open the .tmp file
			out = new PrintWriter(new FileWriter(ntpConfTempFile));
			out.print(content.toString());
			out.flush();
		  WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" Content of default ntp.conf file is "+content);
			//replace the current file
			ntpConfTempFile.renameTo(ntpConfFile);
		WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" ntp.conf created");
		} catch (IOException ioe) {
			WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" Exception "+ioe);
		} finally {
			try {
				// A .tmp file still present here means the rename did not happen, and it is
				// removed.
				if (ntpConfTempFile.exists())
					ntpConfTempFile.delete();
			} catch (Exception ex) {}
					closeWriter(out);
		}
		return result;
	}

	/**
	 * Rewrites ntp.conf keeping all lines except the server lines,
	 * always adding the default server line and, if given, the
	 * server as preferred.
	 */

private static synchronized void setNtpAddr(String ntpAddr) {
	// The cache and lastNtpRead are updated before the file is written, so they change even when
	// the write fails; checkNtpAddr's read-back is what detects that.
	final String METHOD = "setNtpAddr";
	  WBEMDebug.trace3( CLASSNAME  +  "." +METHOD + " entered");
	  PrintWriter out = null;
	  StringBuffer content = new StringBuffer(getInfoFromFile(FETCH_HEADER));//all lines except server lines
		File ntpConfTempFile = new File(NTPCONF_FILE + ".tmp");
		File ntpConfFile = new File(NTPCONF_FILE);
	  try {

		//appending the default line ALWAYS
		content.append("server "+ DEFAULT_NTP_IP+"\n");

	if (ntpAddr != null) {
		// Only the append depends on this test; the assignment below runs for any non-null
		// address, including the default one.
		if (!ntpAddr.equals(DEFAULT_NTP_IP))
			content.append("server "+ " "+ ntpAddr+" prefer"+" \n");
			ntpServerAddress = ntpAddr;
	} else  //this is to reset this variable.
			ntpServerAddress = DEFAULT_NTP_IP;
	lastNtpRead = new Date();//set to now
	WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" \n last ntp read time updated to "+lastNtpRead);
	//write it to the .tmp file
	out = new PrintWriter(new FileWriter(ntpConfTempFile));
	out.print(content.toString());
	out.flush();
	//replace the current file
	ntpConfTempFile.renameTo(ntpConfFile);
	  } catch (IOException ioe) {
		WBEMDebug.trace2(CLASSNAME  + "."+METHOD+" Exception "+ioe);
	  } finally {
			try {
		if (ntpConfTempFile.exists())
		ntpConfTempFile.delete();
		} catch (Exception ex) {}
		closeWriter(out);
	  }
	}

	/**
	 * Accepts null and swallows close failures, so it can run from finally blocks.
	 */
	private static void closeWriter(Writer out) {
		final String METHOD = "closeWriter";
		  WBEMDebug.trace3( CLASSNAME  +  "." +METHOD + " entered");
		try {
			if (out != null)
			out.close();
		} catch (Exception ex) {}
		}

	/**
	 * Like closeWriter, this accepts null and ignores any failure while closing.
	 */
	private static void closeReader(Reader in) {
		final String METHOD = "closeReader";
		  WBEMDebug.trace3( CLASSNAME  +  "." +METHOD + " entered");
		try {
			if (in != null)
				in.close();
		} catch (Exception ex){}
	}
}
