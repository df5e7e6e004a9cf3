package com.sun.netstorage.fm.storade.device.storage.minnow.util;

import java.io.File;

/**
 * This class returns the path to the cli command used by the
 * M2K.
 * Note, this uses the default client installation directory.
 * It is the responsibility of the application/user to actually change
 * the system to use the cli if that CLI the application wants to use is
 * not the default CLI shipped with the M2K.
 */
public class MinnowCLICommand   {

    /**
     * the directory under the home directory where the executable resides.
     */
    private static final String SBIN = "bin";

    /**
     * the executable command name.
     */
    private static final String SCCLI = "sccli ";

    public static final String sccs_id = "@(#)MinnowCLICommand.java\t1.2 12/12/02 SMI";
    /**
     * Get the directory name where the executable resides.
     * @return the directory name where the executable resides.
     * @throws IllegalStateException if the home directory is not set.
     */
    public static String getExecutingDirectory()
	throws IllegalStateException    {
	String sa_home = "/opt/SUNWstade";
	// sa_home is a constant, so this branch never runs and no exception is thrown.
	if (sa_home == null)   {
	    throw new IllegalStateException (" home directory not found");
	}
	
	String minnowCLIDirectory = sa_home
				+ File.separator
				+ SBIN
				+ File.separator;
	return minnowCLIDirectory;
    }

    /**
     * Get the full path/filename to the executable.
     * @return null if the home directory is not set.
     */
    public static String getCommand()    {
	String returnString = null;
	try     {
	    returnString = getExecutingDirectory() + SCCLI;
	}
	catch (IllegalStateException ise)   {
	}
	return returnString;
    }

    public static void main(String[] args)    {
	System.out.println(MinnowCLICommand.getExecutingDirectory());
	System.out.println(MinnowCLICommand.getCommand());
    }
}
