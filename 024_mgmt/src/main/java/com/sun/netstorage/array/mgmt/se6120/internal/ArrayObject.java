package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

/**
 * Object to communicate with arrays.
 * Maintains a cache that is periodically refreshed.
 */

public class ArrayObject implements Constants {

    // Host name or IP address of this array.
    private String host;

    // Port number of this array: the setting se6120.http.port, else the HTTP port.
    private int port = Integer.getInteger("se6120.http.port", 80).intValue();

    // Username to log into the array.
    private String user;

    // Password to log into the array.
    private String password;


    // Firmware Version
    private String firwareVersion = "unknown";

    // CRAM flag
    private boolean useCRAM = true;

    // Alive status.
    @SuppressWarnings("unused")
    private boolean isAlive = true;


    /**
     * Compared against 8 below: in that state the refresh wait is capped and the start retry count
     * is kept instead of reset.
     */
    private int CIMStatus = 1;

    // The actual thread used for refreshing the cache.
    private Thread refreshThread = null;

    // A flag to determine whether the refreshThread should continue.
    private boolean keepRunning = true;

    // A flag to determine whether the cache is still being updated.
    private boolean cacheBeingUpdated = false;

    /**
     * While true, the refresh loop still sleeps each minute but does not count it, so the next
     * expiry is postponed.
     */
    private boolean pauseRefresh = false;

    private int retries = 0;

    private static final int SLEEP_A_MINUTE = 60000;

    private static final int DISCOVERY_INTERVAL_IN_MIN_DEFAULT = 5;

    private static final int STARTING_DISCOVERY_INTERVAL_IN_MIN = 5;

    private static final int DISCOVERY_MAX_RETRIES = 4;

    private int discoveryIntervalInMin =
	DISCOVERY_INTERVAL_IN_MIN_DEFAULT;

    private static String DISCOVERY_INTERVAL_IN_MIN_KEY
     = "ArrayObject.discoveryIntervalInMin";

    // Static table that tracked all the instances we have created.
    private static HashMap instances = new HashMap();

    static final int FEATURE_DISK_SCRUBBING = 1;
    static final int FEATURE_PARALLEL_INIT = 2;
    static final int FEATURE_ARRAY_HOT_SPARE = 3;
    static final int FEATURE_BOOT_R = 4;

    /**
     * Parsed from the firmware string in setFirmwareVersion; they stay 0 when parsing fails, which
     * makes every listed feature unsupported.
     */
    private int major = 0, minor = 0, patch = 0;

    // Private
    private ArrayObject() {
        readProperties();
    }

    public void readProperties() {

        // Load the discovery interval from the properties file
        InputStream propStream = null;
        try {
            propStream = new
            FileInputStream(SunStorEdge_6120ArrayProvider.getPropertyFilePath());
            Properties props = new Properties();
            props.load(propStream);
            // A missing key falls back to the default; a value that is not a number goes to the
            // catch below and also gets the default.
            discoveryIntervalInMin =
            Integer.parseInt(props.getProperty(DISCOVERY_INTERVAL_IN_MIN_KEY,
            new Integer(DISCOVERY_INTERVAL_IN_MIN_DEFAULT).toString()));

        } catch (Exception e) {
            discoveryIntervalInMin =
            DISCOVERY_INTERVAL_IN_MIN_DEFAULT;
            WBEMDebug.trace1("Unable to load properties!", e);
        } finally {
            if (propStream != null) {
                try {
                    propStream.close();
                } catch (IOException ioe) {
                    WBEMDebug.trace1("Unable to close properties!", ioe);
                }
            }
        }
    }

    /**
     * Create a new ArrayObject if one does not exist.
     * Otherwise, return a reference to the existing ArrayObject.
     * @param host Host name or IP address.
     * @param user Username to log into the array
     * @param pass Password to log into the array
     * @return ArrayObject
     */

    public static synchronized ArrayObject getInstance(String host,
            String user, String pass) {

	// check for existing entry
	ArrayObject ao = (ArrayObject) instances.get(host);
	// One object per host string: later calls reuse it and only replace user and password, so the
	// port and refresh state survive.
	if (null == ao) {
	    ao = new ArrayObject();
	    ao.host = host;
	}

	// update information
	ao.user = user;
	// A null password is stored as empty so callers never see null.
	if (null == pass) {
	    ao.password = "";
	} else {
	    ao.password = pass;
	}

	// update table with this information.
	instances.put(ao.host, ao);

	return ao;
    }

    /**
     * Create a new ArrayObject if one does not exist.
     * Otherwise, return a reference to the existing ArrayObject.
     * @param host Host name or IP address.
     * @param port the port number for the array
     * @param user Username to log into the array
     * @param pass Password to log into the array
     * @return ArrayObject
     */

    public static ArrayObject getInstance(String host, int port,
            String user, String pass) {
	ArrayObject ao = getInstance(host, user, pass);
	ao.port = port;
	return (ao);
    }


    /**
     * Remove an ArrayObject from the static table.
     * @param ao ArrayObject
     */

    public static synchronized void removeArray(ArrayObject ao) {
	instances.remove(ao.getHost());
    }


    /**
     * Get the IP address of the array.
     * @return IP address of the array.
     */

    public String getHost() {
	return host;
    }

    /**
     * Get the hostname of the array.
     * @return hostname of the array.
     */

    public String getHostName() {
    // Only a dotted numeric address is reverse-resolved; a name or a malformed token makes parsing
    // fail and the host string is returned as is.
    String hostName = host;
    String ipAddress = host;

    if (ipAddress != null)  {
    try {
	StringTokenizer ipTokenizer = new StringTokenizer(ipAddress, ".");
	byte ipByteArray[] = new byte[ipTokenizer.countTokens()];

	int i = 0;
	while (ipTokenizer.hasMoreTokens()) {

	    String ipToken = ipTokenizer.nextToken();
	    int ipValue = Integer.parseInt(ipToken);
	    // The cast keeps only the low 8 bits, so 192 becomes -64 as a byte, which is how
	    // InetAddress expects it.
	    ipByteArray[i] = (byte)ipValue;
	    i++;
	}

	// Fails unless the token count gives 4 or 16 bytes, for example a three-part address, and then
	// falls back to host.
	InetAddress inet = InetAddress.getByAddress(ipByteArray);

	hostName = inet.getHostName();

    } catch (Exception e) {
	WBEMDebug.trace2(this + " could not get hostname " );
	hostName = host; 	}
    }
	
	return (hostName);
    }

    /**
     * Get the port number of the array.
     * @return the port number of the array.
     */

    public int getPort() {
	return port;
    }


    /**
     * Used to get the username to login to the array.
     * @return username.
     */
    public String getUser() {
	return user;
    }


    /**
     * Used to get the password to login to the array.
     * @return password
     */

    public String getPassword() {
	return password;
    }

	public boolean getCRAMFlag() {
		return useCRAM;
	}

    /**
     * Signal the refreshThread to terminate.
     */

    public void endRefreshThread() {
	keepRunning = false;
	if (null != refreshThread) {
	    refreshThread.interrupt();
	}
    }


    /**
     * Signal that a RequestBroker has finished updating
     * the ArrayObject. This will start the refresh time.
     */

    public void cacheRefreshed() {
	if (null != refreshThread) {
	    if (!cacheBeingUpdated) {
		// Ends the current wait early. The catch in the refresh loop then sets cacheBeingUpdated,
		// so the next pass skips invalidation and starts a fresh wait.
		refreshThread.interrupt();
	    }
	}
    }


    /**
     * Overriden from Object base class. Returns true
     * if the other object is also an ArrayObject and if
     * both this and other have the same host name/IP.
     * @param obj Object
     * @return boolean
     */

    public boolean equals(Object obj) {

        boolean ret = false;
	if ((null != obj) && (obj instanceof ArrayObject)) {
	    // Throws NullPointerException if this object's host is null.
	    ret = host.equals(((ArrayObject) obj).getHost());
	}
        return ret;
    }


    /**
     * Overriden from Object base class.
     * Since equals is overriden, need to override hashCode as well.
     * @return int hashCode
     */

    public int hashCode() {
	return host.hashCode();
    }


    // Start the cache refresher thread.

    void startRefreshThread() {

        // At most one refresh thread per object; repeated starts are ignored.
        if (null != refreshThread) {
            return;
        }

        refreshThread = new Thread(
		new Runnable() {

		    public void run() {
			while (keepRunning) {
			    try {

				// Invalidation happens only when the previous wait ran its full length; after an
				// interrupt the flag is set and this step is skipped.
				if (!cacheBeingUpdated) {
				    // Anything cached is now invalid,
				    // so clear it out.
				    WBEMDebug.trace2(ArrayObject.this
					+ " Cache expiring... ");
				    cacheBeingUpdated = true;

				    RequestBroker.getInstance().invalidateCache(
					ArrayObject.this);
				}

				cacheBeingUpdated = false;


				try {
				    int i = 0;
				    int refreshRate = discoveryIntervalInMin;
				    while (i < refreshRate) {

					WBEMDebug.trace2(ArrayObject.this
					    + " CIMStatus =  "
					    + getCIMStatus());
					// In status 8 the wait is capped at the starting interval, for example a 30
					// minute setting drops to 5; smaller settings are unchanged.
					if (getCIMStatus() == 8 &&
					    refreshRate >=
					    STARTING_DISCOVERY_INTERVAL_IN_MIN) {
					    refreshRate =
					    STARTING_DISCOVERY_INTERVAL_IN_MIN;
					}

					WBEMDebug.trace2(ArrayObject.this
					    + " Current refresh rate =  "
					    + refreshRate);
					WBEMDebug.trace2(ArrayObject.this
					    + " Refreshing in "
					    + (refreshRate - i) + " minutes");
					Thread.sleep(SLEEP_A_MINUTE);
					if (!pauseRefresh) {
					    i++;
					}
				    }
				} catch (InterruptedException iex) {
				    WBEMDebug.trace2(ArrayObject.this
					+ " Interrupted... ");
				    // someone signalled that the cache
				    // is being updated.
				    // Set the flag and restart the sleep.
				    cacheBeingUpdated = true;
				}

			    } catch (Exception ex) {
				WBEMDebug.trace1("", ex);
			    }
			}
		    }
		});

        refreshThread.setName(this + " Refresh");
        // As a daemon the thread does not keep the JVM alive.
        refreshThread.setDaemon(true);
        refreshThread.start();
	}

    protected synchronized void pauseRefresh(boolean pause) {
	    this.pauseRefresh = pause;
    }

    public boolean permitUpload() {
	return true;
    }

    public String toString() {
	return "ArrayObject:" + getHost();
    }

	protected void setFirmwareVersion(String firwareVersion) {
		major = minor = patch = 0;
		try {
			// Expects at least six leading digits, two each for major, minor and patch: "030102"
			// gives 3, 1, 2. The raw string is stored even when parsing fails.
			major = Integer.parseInt(firwareVersion.substring(0,2));
			minor = Integer.parseInt(firwareVersion.substring(2,4));
			patch = Integer.parseInt(firwareVersion.substring(4,6));
		} catch (Exception ex) {
			WBEMDebug.trace2(
			    "Could not parse firmware version for frimware version: "
			    + firwareVersion,
			    ex);
	        }
		this.firwareVersion = firwareVersion;
	}

	protected String getFirwareVersion() {
		return (firwareVersion);
	}

	public static boolean isFeatureSupported(int feature, int major,
		int minor, int patch) {
		boolean retVal = false;
		switch (feature) {

		case FEATURE_DISK_SCRUBBING:
		case FEATURE_PARALLEL_INIT:
		case FEATURE_ARRAY_HOT_SPARE:
		case FEATURE_BOOT_R:
			// Each listed feature needs firmware 3.1 or later, so 3.0 fails and 4.0 passes; patch
			// is ignored, and unknown feature codes give false.
			if (major > 3 || (major == 3 && minor >= 1))
				retVal = true;
			else
				retVal = false;
			break;
		}

		return (retVal);
	}

	public boolean isFeatureSupported(int feature) {
		return (isFeatureSupported(feature, major,
			minor, patch));
	}

	public CIMInstance getCIMCluster(int status,
			String otherStatDesc) {
		WBEMDebug.trace2(this + " createCIMCluster  status = "
		     + status);
		CIMObjectPath cop = new CIMObjectPath(
		    "SunStorEdge_6120Cluster",
		    "\\root\\se6x20");
		CIMInstance cluster = null;
		setCIMStatus(status);
		CIMValue val;
		try {
		    CIMClass ClusterClass =
			SunStorEdge_6120ArrayProvider.getCIMOMHandle().
			    getClass(cop, false, true, true, null);
		    cluster = ClusterClass.newInstance();
		    cluster.setProperty("Name", new CIMValue(getHost()));
	    cluster.setProperty("NumberOfControllerChassis",
		(new CIMValue(new UnsignedInt8((short)1))));
	    cluster.setProperty("NumberOfExpansionChassis",
		    (new CIMValue(new UnsignedInt8((short)0))));
	    cluster.setProperty("EnabledState",
		    new CIMValue(new Integer(6)));

	    Vector data = new Vector();
	    // OperationalStatus holds a one-element array with the given status.
	    data.add(new UnsignedInt16(status));
	    val = new CIMValue(data, new CIMDataType(16));
	    cluster.setProperty("OperationalStatus", val);
	    if (null != otherStatDesc) {
		data = new Vector();
		data.add(otherStatDesc);
		cluster.setProperty("StatusDescriptions",
		    new CIMValue(data,
			new CIMDataType(22)));
	    }
		} catch (Exception ex) {
		    WBEMDebug.trace1(this + " Could not create CIMCluster ", ex);
		}
		// Null if the class lookup or any property set fails; the status was already recorded by
		// setCIMStatus above.
		return (cluster);
	}
public int getStartRetries() {
	return (retries);
	}
	public void setStartRetries(int num) {
		this.retries = num;
	}
	public boolean reachedMaxRetries() {
		return  (getStartRetries() >=
		    DISCOVERY_MAX_RETRIES);
	}
	public int getCIMStatus() {
		return (this.CIMStatus);
	}
	public void setCIMStatus(int status) {
		this.CIMStatus = status;
		// Any status other than 8 clears the retry count, so only consecutive calls in status 8
		// can reach DISCOVERY_MAX_RETRIES.
		if (this.CIMStatus != 8) {
			setStartRetries(0);
		}
	}

}
