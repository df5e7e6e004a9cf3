package com.sun.netstorage.fm.storade.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * ResourceLock provides the mechanism for accessing locking resources.
 * You can create an un-persistent instance of a resource, then use
 * lock() or unlock().
 * You can test whether or not a resource is currently locked by using
 * isLocked().  You can check the expire time for the lock by using
 * getExpireTime().  If a particular lock statis not locked, then the
 * expire time with be "0".
 */
public class ResourceLock
{
	private String resourceName; // Name of locking resource
	private long expireSeconds;  // Expiration time in seconds for resource
	private String pid;          // Process ID of the locking process
	private String info;         // Info associated with lock

	/**
	 * Constructor.  Create a resource lock.
	 * @param resource Name of the resource to lock.  If it contains the
	 * .lock at the end, that will be stripped off.
	 * @exception IllegalArgumentException
	 * It is thrown if the resource name is null.
	 */
	public ResourceLock ( String resource )
		throws IllegalArgumentException
	{
		if ( resource == null )
			throw new IllegalArgumentException("null");
		int i = resource.lastIndexOf(".lock");
		if (i > 0)
			resourceName = resource.substring(0, i);
		else
			resourceName = resource;
	}


	/**
	 * Returns the resource name
	 * @return Resource name
	 */
	public String getResourceName()
	{
		return resourceName;
	}


	/**
	 * Returns the seconds since the epoch when this resource expires.
	 * You should call readLock before calling this.
	 * If the return value is "0", then the resource is no longer locked.
	 * This call can be used for displaying information.
	 * @see #isLocked
	 * @see #getExpireInterval
	 * @return Expire seconds since the epoch
	 */
	public long getExpireTime()
	{
		return expireSeconds;
	}


	/**
	 * Returns the seconds from now until the lock expires.
	 * You should call readLock before calling this.
	 * If the return value is "0", then the lock has expired.
	 * This call can be used for displaying information.
	 * @see #isLocked
	 * @see #getExpireTime
	 * @return Expire interval, in seconds
	 */
	public long getExpireInterval()
	{
		long ei = expireSeconds - getCurrentSeconds();
		return ei < 0 ? 0 : ei;
	}


	/**
	 * Returns the locking process ID.
	 * You should call readLock before calling this.
	 * @see #isLocked
	 * @see #getExpireInterval
	 * @see #getExpireTime
	 * @return Process ID
	 */
	public String getLockProcessId()
	{
		return pid;
	}


	/**
	 * Returns the (raw) information for the lock
	 * @return Lock information
	 */
	public String getInfo()
	{
		return info;
	}


	/**
	 * Returns a particular field in the info, where each field is
	 * separated by "|" characters.
	 * @param fieldNum Which field number to return (starting with 1)
	 * @return Field information
	 */
	private String getInfo(int fieldNum)
	{
		String retval = null;
		try
		{
			StringTokenizer st = new StringTokenizer(info, "|", true);
			int i = 0;
			String token;
			String lastToken = "|";
			while (st.hasMoreTokens())
			{
				token = st.nextToken();
				if ("|".equals(token))
				{
					i++;
					if ("|".equals(lastToken))
						retval = "";
				}
				else
					retval = token;
				if (i == fieldNum)
					return retval;
				lastToken = token;
			}
		}
		catch(Exception e)
		{
			return null;
		}
		return retval;
	}


	/**
	 * Get the application name from the info field
	 * @return Application name used by the locker
	 */
	public String getApplication()
	{
		return getInfo(1);
	}


	/**
	 * get the description from the info field
	 * @return Description used by locker
	 */
	public String getDescription()
	{
		return getInfo(3);
	}


	/**
	 * Get the start date from the info field as a Date object.
	 * May return null if there is an error parsing date
	 * @return Start date of lock as a Java Date object
	 */
	public Date getStartDate()
	{
		String date = getInfo(4);
		if (date == null)
			return null;
		try
		{
			int year = Integer.parseInt( date.substring(0,4) );
			int month = Integer.parseInt( date.substring(5,7) );
			int day = Integer.parseInt( date.substring(8,10) );
			int hour = Integer.parseInt( date.substring(11,13) );
			int minute = Integer.parseInt( date.substring(14,16) );
			int second = Integer.parseInt( date.substring(17,19) );
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero based, the stored month is one based
			cal.set(year, month - 1, day, hour, minute, second);
			return cal.getTime();
		}
		catch(Exception e)
		{
		}
		return null;
	}


	/**
	 * Get the duration field from the info field
	 * If the duration cannot be parsed, the remaining lock time in
	 * minutes is returned instead.
	 * @return Duration
	 */
	public int getDuration()
	{
		String dur = getInfo(5);
		try
		{
			return Integer.parseInt(dur);
		}
		catch(Exception e)
		{
		}
		return (int)(getExpireInterval()/60);
	}


	/**
	 * Get the IP address field from the info field.
	 * @return IP address associated with locker
	 */
	public String getIpAddress()
	{
		return getInfo(6);
	}


	/**
	 * Get the User name from the info field.
	 * @return User name associated with locker
	 */
	public String getUser()
	{
		return getInfo(7);
	}


	/**
	 * Set the component (application), description and user application used by
	 * in creation of the locking file.
	 * @param application Application used to lock
	 * @param description Description
	 * @param ipAddress Ip address for lock
	 * @param userName Locking user
	 */
	public void setInfo(String application, String description, String ipAddress,
                        String userName)
	{
		this.application = application;
		this.description = description;
		this.ip_address = ipAddress;
		this.userName = userName;
	}


	/**
	 * Indicates if the resource is currently locked.
	 * If the resource is locked, then getExpireTime() will return a
	 * non-zero value.  If the resource is not locked, then isLocked
	 * will return false.  If the lock has expired, the lock file
	 * is removed.
	 * @see #getExpireTime
	 */
	public boolean isLocked()
	{
		if (getCurrentSeconds() > expireSeconds) {
			// Expired
			unlink();
			return false;
		} else
			return true;
	}

    /**
     * Indicates if any sub-component of this resource, or this resource or
     * any of its parent components ("~" separated), is currently locked.
     */
    public boolean isFRULocked() throws IOException {
        String subfru = resourceName + "~";
        File lockDir = new File("/tmp/MgmtLocks");
        String[] fnames = lockDir.list(new FRUFilter(subfru));
        if (fnames != null) {
            for (int i = 0; i < fnames.length; i++) {
                ResourceLock lock = new ResourceLock(fnames[i]);
                lock.readLock();
                if (lock.isLocked()) {
                    return true;
                }
            }
        }
        StringTokenizer st = new StringTokenizer(resourceName, "~");
        String sys = null;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (sys == null) {
                sys = token;
            } else {
                sys = sys + "~" + token;
            }
            ResourceLock lock = new ResourceLock(sys);
            lock.readLock();
            if (lock.isLocked()) {
                return true;
            }
        }
        return false;
    }


	/**
	 * Retrieves the information from the resource lock file.
	 * If the file is not found or is empty, then
	 * the expire time is set to "0".
	 * @exception IOException
	 * We trhow this exception if there is a problem reading the contents
	 * of the lock file.
	 */
	public synchronized void readLock()
		throws IOException
	{
		File resourceFile = getResourceFile();
		if ( !resourceFile.exists() )
		{
			expireSeconds = 0;
			pid = null;
			info = null;
			return;
		}

		FileReader fr = null;
		try
		{
			fr = new FileReader(resourceFile);
			BufferedReader in = new BufferedReader(fr);
			String expLine = in.readLine();
			if (expLine == null)
			{
				// Empty, as if there was no lock.  (exception if it still exists is harmless)
				expireSeconds = 0;
				pid = null;
				info = null;
				return;
			}
			expireSeconds = Long.parseLong(expLine);
			pid = in.readLine();
			info = in.readLine();
		}
		catch(IOException e)
		{
			// Reset information
			expireSeconds = 0;
			pid = null;
			info = null;
			throw e;
		}
		finally
		{
			if (fr != null)
				fr.close();
		}
	}


	/**
	 * Locks the resource for the selected user so that no other process
	 * may lock this resource (while the lock is active).  The caller should
	 * first check the resource by calling readLock.  If the isLocked returns
	 * true, then a lock will not be granted.  If the isLocked returns false,
	 * then a lock will be granted.  If you want to check if the resource
	 * is locked and if not, then acquire the lock, use the lock() method.
	 * The resource may be locked as long as the user likes, but the user
	 * must eventually unlock it (even though others will be able to tell
	 * if it has expired).
	 * @param expireTime Time when the lock expires
	 * @param info Optional information associated with lock (log file), in
	 * the following format (separated by |'s):
	 * <pre>
	 *          component | resource | description | startDate | duration | ipaddress | user
	 * </pre>
	 * if no information given, then the following will be used in creating info: application
	 * will be 'Java', description will be blank, ipAddress will be 'localhost',
	 * and the username will be nobody
	 * @return true if we could lock the resource, or false if the resource
	 * was already locked
	 * @exception IOException
	 * We trhow this exception if there is a problem creating a lock file.
	 */
	synchronized boolean lock ( long expireTime, String info )
		throws IOException
	{
		readLock();
		if (isLocked())
			return false;
		File resourceFile = getResourceFile();
		if (!resourceFile.createNewFile())
			return false;
		PrintWriter out = null;
		String expLine = Long.toString(expireTime);

		try
		{
			out = new PrintWriter( new BufferedWriter(new FileWriter(resourceFile)));
			out.println( expLine );
			out.println( LockManager.getPid() );
			if (info == null)
				info = getInfo(expireTime);
			out.println( info );
		}
		catch(IOException e)
		{
			throw e;
		}
		finally
		{
			if (out != null)
				out.close();
		}
		if (out.checkError())
		{
			resourceFile.delete();
			throw new IOException("Unable to write lock file");
		}

		return true;
	}


	/**
	 * Unlocks the resource.  Will not cause any problems if the
	 * resource was already unlocked.
	 * @exception IOException
	 * We trhow this exception if there is a problem unlocking the resource.
	 */
	synchronized void unlock ()
		throws IOException
	{
		readLock();
		if (isLocked())
			unlink();
	}


	/**
	 * Get the lock information as pieces separate by | characters.
	 * The order of information is:
	 *          component | resource | description | startDate | duration | ipaddress | user
	 * @param expireTime Expire time to use in building the information
	 * @return Information to be used in making a lock file
	 */
	private String getInfo(long expireTime)
	{
		StringBuffer buf = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		NumberFormat nf = NumberFormat.getIntegerInstance();
		nf.setMinimumIntegerDigits(2);
		StringBuffer start = new StringBuffer();
		start.append( cal.get(Calendar.YEAR) );
		start.append("-");
		start.append( nf.format(cal.get(Calendar.MONTH)+1) );
		start.append("-");
		start.append( nf.format(cal.get(Calendar.DAY_OF_MONTH)));
		start.append(" ");
		start.append( nf.format(cal.get(Calendar.HOUR_OF_DAY)));
		start.append(":");
		start.append( nf.format(cal.get(Calendar.MINUTE)));
		start.append(":");
		start.append( nf.format(cal.get(Calendar.SECOND)));
		long duration = ( (expireTime - cal.getTimeInMillis()/1000L) / 60L);

		buf.append( application );
		buf.append( "|" );
		buf.append( resourceName );
		buf.append( "|" );
		buf.append( description );
		buf.append( "|" );
		buf.append( start.toString() );
		buf.append( "|" + Long.toString(duration));
		buf.append( "|" );
		buf.append ( ip_address );
		buf.append( "|" );
		buf.append( userName );
		return buf.toString();
	}


	/**
	 * Erases the lock file (if it exists).
	 */
	private void unlink()
	{
		File resourceFile = getResourceFile();
		if ( resourceFile.exists() )
		{
			expireSeconds = 0;
			pid = null;
			info = null;
			resourceFile.delete();
		}
	}


	/**
	 * Returns a File object associated with this resource lock
	 * @return File
	 */
	private File getResourceFile()
	{
		return new File( "/tmp/MgmtLocks", resourceName + ".lock" );
	}


	/**
	 * Returns the current time in seconds
	 * @return Time (seconds since the epoch)
	 */
	private long getCurrentSeconds ()
	{
		return System.currentTimeMillis() / 1000L;
	}


	private class FRUFilter implements FilenameFilter {
        private String comp = null;
        FRUFilter(String comp) {
            this.comp = comp;
        }
        public boolean accept(File dir, String name) {
            return name.startsWith(comp);
        }
    }


	private String application = "Java";   // Application name
	private String description = "";       // Description
	private String ip_address = "localhost"; // IP address
	private String userName = "nobody";    // User name
	public static final String sccs_id = "@(#)ResourceLock.java 1.2     03/12/05 SMI";
}
