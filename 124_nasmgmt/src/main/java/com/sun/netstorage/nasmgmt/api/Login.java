package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.rpc.XDR;
import com.sun.netstorage.nasmgmt.util.PLog;

/**
  * Provide login API.
  * API has to be logged in to the NAS server prior to any other API requests.
  */
public class Login {

    /**
    * Maximum password length (without null terminator).
    */
    public static final int MAX_PASSWORD_LENGTH = 20;

    /*
    * Maximum number of login attempts.
    */
    private static int MAX_TRIES = 3;
    /**
     * Singleton state is static, so every caller shares one connection.
     */
    private static Login m_instance = null;
    private static N_stubs m_client = null;
    private static boolean m_initialized = false;
    private String m_server;
    private PLog m_sysLog = PLog.getLog();

        
    /**
    * Login flag specifying login request from a web client.
    */
    public static final int NFAPI_LOGIN_WEB = 0;
    
    /**
    * Login flag specifying login request from a mirror client.
    */
    public static final int NFAPI_LOGIN_MIRROR = 1;
    
    /**
    * Login flag specifying login request from a partner block device.
    */
    public static final int NFAPI_LOGIN_PARTNER = 2;

    /**
     * Private so instances come only from getInstance(); the server name is read from startup
     * info.
     */
    private Login() 
    {
        m_server = StartupInit.sysInfo.getSrvName();
        try {
            m_client = new N_stubs(m_server);
            // Any construction failure leaves m_initialized false and login() returns false.
            m_initialized = m_client.init();
        } catch(Exception e) {
            // On failure m_initialized stays false and login() reports it.
        }
    }

	/**
	* Instantiates this class if necessary.
	*
	* @return The singleton instance
	*/
    public static Login getInstance()
    {
        // Not synchronized; two threads calling at once may each create a Login.
        if (m_instance == null) {
            m_instance = new Login();
        }
        return m_instance;
    }

	/**
	* Creates an access token.
	*
	* @param password Super user password used for login.
	* @return true if the access token was negotiated, false otherwise.
	*/
    public boolean setPasswordAccess(String password)
    {
        // Nonzero from the token setup means negotiation failed.
        if (m_client.setupAccessToken(password) != 0) {
            m_sysLog.write(
				"Failed to negotiate access token with server.",
					1, "Login", "login");
            return false;
        }
        return true;
    }

	   /**
	    * Login to the server.
	    *
		* @param password Super user password used for login.
		* @return true if login has been verified, false otherwise.
		*/
    public boolean login(String password) {

        if (!m_initialized) {
            m_sysLog.write("Failed to initialize connection with server.",
                                                        1, "Login", "login");
            return false;
        }

        // The access token must be set up before XDRLogin encodes it, because XDR_Args reads the
        // encrypted password.
        if (!setPasswordAccess(password)) {
            return false;
        }

        XDRLogin xdrLogin = new XDRLogin();
        // Up to MAX_TRIES attempts; exceptions are logged and retried, other nonzero results also
        // retry.
        for (int i = 0 ; i < MAX_TRIES; i++) {
            try {
                m_sysLog.write("Login attempt "+(i+1)+".", 4, "Login", "login");
                int login = m_client.login(xdrLogin);

        		// A result of 30000 or -30000 stops retrying at once and returns false.
        		if (30000 == Math.abs(login))
                return false;

                if (0 == login) {
                    m_sysLog.write("Login successful.", 4, "Login", "login");
                    return true;
                }

            } catch (Exception e) {
                m_sysLog.write("Login to "+m_server+" failed. Exception occurred: "+e.getMessage(),
								1, "Login", "login");
            }
        } // end for

        return false;
    }

	/**
	* Terminates the singleton and the underlying stubs.
	*
	*/
    public void terminate()
	{
        // Clearing m_instance makes the next getInstance() build a new connection; m_initialized
        // is reset as well.
        m_client = null;
        m_initialized = false;
        m_instance = null;
    }

    /**
     * Sends the encrypted access token and a zero int; the reply int is both stored and returned.
     */
    private class XDRLogin extends XDR
    {
        int result;

        public int XDR_Args()
        {
			String accessToken = new String(m_client.getEncryptedPassword());
            xdr_string(xf, accessToken);

			// Second argument is always zero.
			xdr_int(xf, 0);
			return (m_error) ? -1 : 0;
        }

        public int XDR_Resp() { return (result = xdr_int(xf, 0)); }
    }

	/**
	 * Sends no arguments; the reply int is stored and returned as the call result.
	 */
	private class XDRseclock extends XDR
	{
		int result;

		public int XDR_Args()
		{
			return (m_error) ? -1 : 0;
		}

		public int XDR_Resp() {
			return (result = xdr_int(xf, 0));
		}
	}

	/**
	* Check the status of the NAS Secure Clock
	*
	* @return true if the server reports the NAS Secure Clock as set.
	*/
    public boolean isSecureClockSet()
    {       
        XDRseclock xdrLogin = new XDRseclock();
    	// Only a reply of exactly 1 counts as set.
    	return m_client != null && 1 == m_client.isSecureClockSet(xdrLogin);
    }    
}
