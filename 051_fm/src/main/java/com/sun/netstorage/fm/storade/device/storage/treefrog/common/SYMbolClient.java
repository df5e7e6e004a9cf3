package com.sun.netstorage.fm.storade.device.storage.treefrog.common;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This is a convenience class which allows the user to conveniently
 * issue SYMbol commands to the controller.  It wraps the zaltevo.versioned
 * client, binds it to a controller reached through one of the given
 * ManagementPaths, and retries commands where appropriate.
 */

public class SYMbolClient
{
	//////////////////////////////////////////////////////////////////////
	///// Constructors ///////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////	
    /**
     * Constructor for the SYMbolClient object
     * @param pathList array of ManagementPath objects
     */
	public SYMbolClient(ManagementPath[] pathList)
	{
		m_PathList = pathList;
	}

	/*
	 * Constructor
	 *
	 * @param path list of one ManagementPath object
	 */
	public SYMbolClient(ManagementPath path)
	{
		m_PathList = new ManagementPath[1];
		m_PathList[0] = path;
	}


	//////////////////////////////////////////////////////////////////////
	///// Public Members /////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////	
	/**
	 * Open connection to the SYMbol interface.
	 * @return boolean true if successful
     */
	public boolean connect()
	{
		// Tries paths in order until one binds. If every path fails, m_SelectedPath is still set
		// to the last path tried and the method returns false.
		ManagementPath xp = null;

		m_RawClient = null;	
		for (int n = 0; n < m_PathList.length && m_RawClient == null; n++)
		{
			m_RawClient = null;
			xp = m_PathList[n];
			try
			{
				if (m_VerboseMode) Utility.showInfo("Connecting to " + xp.getIPAddress().toString());
					
				m_RawClient = new SYMbolAPIClientV1(xp.getIPAddress(), 2463, true);
				
				if (m_VerboseMode) Utility.showInfo("Attempting to bind to controller...");			
				ReturnCode rc = m_RawClient.bindToController(xp.getControllerDescriptor());

				// A return code value of 1 is treated as success for the bind; any other value
				// counts as a failure.
				if (rc.getValue() != 1) throw new Exception("bindToController failed");
			}
			catch (Exception ex)
			{
				// close() clears m_RawClient, which lets the loop go on to the next path.
				if (m_RawClient != null) close();	// If the connection was opened before the failure occured, close it
				
				if (m_VerboseMode)
				{
					System.out.println(getClass().getName() + ": " + "Unable to connect to controller at " + xp.getIPAddress().toString() + "; ");
					ex.printStackTrace();
				}
			}
		}

		m_SelectedPath = xp;
		return (m_RawClient != null);
	}


	/**
	 * Open connection to an available alternate controller.
	 * @return boolean true if successful
     */
	public boolean connectToOtherController()
	{
		ManagementPath xp = null;

		close();
		// Picks the first path whose controller ref differs from the selected one. If all match,
		// xp ends as the last path, and only an empty list leaves it null. m_SelectedPath must be
		// set, so connect() has to run first.
		for (int n = 0; n < m_PathList.length; n++)
		{
			xp = m_PathList[n];
			if (Utility.rawCompare(xp.getControllerDescriptor().getControllerRef().getRefToken(), m_SelectedPath.getControllerDescriptor().getControllerRef().getRefToken()) == false)
				break;
		}
		if (xp != null)
		{
			try
			{
				if (m_VerboseMode) Utility.showInfo("Connecting to " + xp.getIPAddress().toString());	
				m_RawClient = null;
				m_RawClient = new SYMbolAPIClientV1(xp.getIPAddress(), 2463, true);
				
				if (m_VerboseMode) Utility.showInfo("Attempting to bind to controller...");			
				ReturnCode rc = m_RawClient.bindToController(xp.getControllerDescriptor());

				if (rc.getValue() != 1) throw new Exception("bindToController failed");
			}
			catch (Exception ex)
			{
				if (m_RawClient != null) close();	// If the connection was opened before the failure occured, close it
				
				if (m_VerboseMode)
				{
					System.out.println(getClass().getName() + ": " + "Unable to connect to controller at " + xp.getIPAddress().toString() + "; ");
					ex.printStackTrace();
				}
			}
		}
		else
		{
			System.out.println("Error connecting to alternate controller.");
		}

		// The selected path is replaced even when the bind fails.
		m_SelectedPath = xp;
		return (m_RawClient != null);
	}


	/**
	 * setVerboseMode determines whether diagnostic messages are posted.
	 * @param mode is a boolean.  
     */
	public void setVerboseMode(boolean mode)
	{
		m_VerboseMode = mode;
	}


	/**
	 * close connection to the SYMbol interface.
     */
	public void close()
	{
		if (m_RawClient != null)
		{
			try
			{
				m_RawClient.close();
			}
			catch (Exception ex)
			{
			}
			finally
			{
				m_RawClient = null;
			}
		}
	}


	/**
	 * getRawClient retrieves the raw SYMbol client to be used for our SYMbol communication.
	 * @return instance of the SYMbolAPIClientV1 class (stub for the SYMbol server)
     */
	public SYMbolAPIClientV1 getRawClient()
	{
		return m_RawClient;
	}

	/*
	 * getSelectedPath retrieves the management path to be used for our SYMbol communication.
	 * @returns getSelectedPath a ManagementPath element
	 * @see ManagementPath
	 */
	public ManagementPath getSelectedPath()
	{
		return m_SelectedPath;
	}

	/*
	 * getPathCount retrieves the count of management paths.
	 * @return integer count
	 */
	public int getPathCount()
	{
		return m_PathList.length;
	}

	/**
	 * Issues a command to the array.
	 * @param command procedure number of SYMbol API command
	 * @param parameter optional parameter object
	 * @param outputParameter optional output parameter
	 * @exception RPCError if the RPC call fails
	 * @exception IOException
	 */
	public void issueCommand(int command, XDRType parameter, XDRType outputParameter)
		throws RPCError, IOException
	{
		// Makes up to RETRY_COUNT attempts and rethrows only the exception from the last attempt.
		// Earlier failures are swallowed.
		int retry = 0;

		if (m_RawClient == null)
		{
			//If this has occurred, there is something fundamentally wrong with the way this
			//program has been invoked.
			System.out.println("Internal error. No connection to the storage array.");
			throw new RPCError("SYSTEM_ERROR");
		}

		while (retry < RETRY_COUNT)
		{
			retry++;
			try
			{
				m_RawClient.call(command, parameter, outputParameter);
				return;	// Success!
			}
			catch (RPCError ex)
			{
				if (retry == RETRY_COUNT) throw ex;
			}
			catch (IOException ioe)
			{
				if (retry == RETRY_COUNT) throw ioe;
			}
		}
	}

	/**
	 * Issues a command to the array.  This version of issueCommand auto-retries on certain return codes (such
	 * as state changes) and authentication errors.
	 * @param command procedure number of SYMbol API command
	 * @param parameter optional parameter object
	 * @param rc optional return code object for handling return codes
	 * @exception RPCError thrown if the RPC call fails
	 * @exception IOException thrown on IO errors
     */
	public void issueCommand(int command, XDRType parameter, ReturnCode rc) throws RPCError, IOException
	{
		int retry = 0;
		// When a command triggers failover, retry is reset to zero, which gives the alternate
		// controller a full set of attempts; the flag allows that only once.
		boolean triedAlternate = false;			// Flag to prevent endless loops
		boolean triedPassword = false;	
		String savedPassword = "";
		// System.in is read only when the array asks for a password.
		BufferedReader inNet = new BufferedReader(new InputStreamReader(System.in));	

		while (retry < RETRY_COUNT)
		{
			retry++;

			try
			{
				// The password is set before every attempt, so a password entered in one pass is
				// used on the next.
				Utility.setClientPassword(savedPassword, m_RawClient);
				issueCommand(command, parameter, (XDRType) rc);
			}
			catch (RPCError ex)
			{
				// An RPC failure skips the return-code check, because rc was not filled.
				if (retry == RETRY_COUNT)
					throw ex;
				else
					continue;
			}
			catch (IOException ioe)
			{
				if (retry == RETRY_COUNT)
					throw ioe;
				else
					continue;
			}		

			// After an IOException on a non-final try, the return-code check is skipped and the
			// command is retried.
			switch (rc.getValue())
			{
			case 1:
			case 14:
				// Codes 1 and 14 both end the command without a message.
				return;

			case 3:
			case 29:

				// Codes 3 and 29 are retried until RETRY_COUNT runs out.
				continue;

			// Code 13 moves to the other controller once and resets the retry count; if it fails
			// again, the method returns.
			case 13:
				// Try binding to the alternative controller
				if (triedAlternate == false && connectToOtherController())
				{
					triedAlternate = true;
					retry = 0;
					continue;
				}
				System.out.println("Unable to connect to the other controller to complete the command.");
				return;

			// Code 30 prompts once for the password, except for procedure 56. A second 30 returns
			// without a message.
			case 30:
				// Ask for the array password once, then retry the command with it
				if (command != 56 && !triedPassword)
				{
					System.out.print("The current storage array password must be validated to process this procedure.\n");
					System.out.print("Please enter the current password: ");
					savedPassword = inNet.readLine();
					triedPassword = true;
					continue;
				}
					return;

			default:
				// Unlisted codes return at once; the error is printed only on the final attempt.
				if (retry == RETRY_COUNT) System.out.println("   Storage Array returned error " + rc.getValue() + " processing procedure " + command);
					return;

			}
		}

		// Reached only when the retry codes 3 or 29 use up every attempt.
		if (retry== RETRY_COUNT) System.out.println("   Retried procedure " + command + " " + RETRY_COUNT + " times, but the Storage Array returned error code " + rc.getValue());
	}


	//////////////////////////////////////////////////////////////////////
	///// Static Members /////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////	
	/** Maximum number of retries */
	private static int RETRY_COUNT = 3;


	//////////////////////////////////////////////////////////////////////
	///// Member Data ////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////	
	/** ManagementPath (Entry point array */
	private ManagementPath [] m_PathList;
	/** ManagementPath (Entry point array currently in use  */
	private ManagementPath m_SelectedPath;
	/** detailed error information mode */
	private boolean m_VerboseMode = false;
	/** array management session object */
	private SYMbolAPIClientV1 m_RawClient;
}
