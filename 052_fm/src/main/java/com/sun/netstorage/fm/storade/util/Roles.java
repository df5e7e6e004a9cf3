package com.sun.netstorage.fm.storade.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import java.util.Base64;

/**
 * Class that manages all the roles and talks to external interfaces to get
 * exact roles a process has.
 */

public class Roles {

    public static final String IPC_ROLE_PATH  = "/opt/SUNWstade/DATA/IPC_Access";
	private static boolean authAttempt = false;
	private static String auth = null;
	private static String user = null;
	private static String pass = null;

	/**
	 * Returns the IPC/HTTP user name
	 * @return IPC/HTTP user name
	 */
	public synchronized static String getIPCUser()
	{
		if (!authAttempt)
			getIPCAuthentication();
		return user;
	}


	/**
	 * Returns the IPC/HTTP user password
	 * @return IPC/HTTP user password  
	 */
	public synchronized static String getIPCPass()
	{
		if (!authAttempt)
			getIPCAuthentication();
		return pass;
	}
	

	/**
	 * Returns the IPC/HTTP Authentication string in format
	 *     [user:pass] base 64 encoded
	 * If the role file cannot be read, null is returned; if it does not
	 * exist, a default user/password is used.
	 * The IPC/HTTP Authentication string is stored in the file 
	 *      /opt/SUNWstade/DATA/IPC_Access  
	 * @return IPC/HTTP Authentication string
	 */
	public synchronized static String getIPCAuthentication()
	{
		if (authAttempt)
			return auth;
		FileInputStream fis = null;
		try
		{
		    File ipcFile = new File(IPC_ROLE_PATH);
		    if (ipcFile.exists()) {
                // Read in the IPC Authentication key from the IPC Access file
                fis = new FileInputStream(IPC_ROLE_PATH);
                BufferedReader in
                  = new BufferedReader(new InputStreamReader(fis, "UTF8"));
                String userPasswd = in.readLine();
			    int index = userPasswd.indexOf(":");
			    user = userPasswd.substring(0, index);
			    pass = userPasswd.substring(index + 1);

                // Encode into Base64
                auth = Base64.getEncoder().encodeToString(userPasswd.getBytes());
            }
            else
			{
                // Unsecure mechanism:
                // if IPC_ROLE_PATH cannot be found give access using default user/password
                // of peer/peer.
                user = "peer";
                pass = "peer";
			    String userPasswd = user + ":" + pass;
                auth = Base64.getEncoder().encodeToString(userPasswd.getBytes());
			}
		}
		catch(Exception e)
		{
			auth = null;
		}
		finally
		{
			authAttempt = true;
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch(Exception e)
				{
				}
			}
		}
		return auth;
	}


	// Source code information (CVS version)
	public static final String _SOURCE_REVISION = "$Revision: 1.3 $";
}
