package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class represents the FTP server configuration information. An FTP server configuration information 
 * contains object like enabled, allow_guest, allow_user, and allow_admin. It also contains the character 
 * string of the name of the file, to which the FTP log is written.
 */
public class FTPInfo
{
	/**
	 * This variable represents the FTP server configuration data.
	 */
	public FtpData m_ftp;
	/**
	 * Each FTPInfo holds its own client, opened for the given host in the constructor.
	 */
	private N_clnt m_client;

	/**
	 * Constructs an FTPInfo object.
	 * @param host The Filer to hold the ftp configuration.
	 */
	public FTPInfo() {
		this(StartupInit.sysInfo.getSrvName());
	}

	public FTPInfo( String host )
    {
		// init() runs before any RPC so the client is ready when getFTP or setFTP is called.
		m_client = new N_clnt( host );
		m_client.init();
    }	

    /** Retrieves the FTP server configuration information.
     * @exception NFApiException can be thrown for multiple reasons, for example, Connecting to the filer holding 
     * the ftp configuration, RPC failure etc.
     */
	public void getFTP() throws NFApiException
	{
		XDRgetFTP cmd = new XDRgetFTP();
		int rc = 0;
		// A non-zero rc is a transport or RPC failure. A non-zero cmd.result is a refusal from the
		// server.
		if( (rc = m_client.rpc_getFTP_1(cmd)) != 0 )
			throw new NFApiException(rc);
		// On success the decoded configuration is in m_ftp, which XDRgetFTP fills as a side
		// effect.
		if( cmd.result != 0 )
			throw new NFApiException(cmd.result);
	}

	/** Configures the FTP server.The caller must set the information and call setFTP method to set the 
	 * FTP configuration information.
	 * @param m_ftpInfo The FTPInfo parameter contains the FTP server configuration information. This is what 
	 * the user changes by editing some or all fields of the configuration, before setting the configuration 
	 * with the filer.
	 * @exception NFApiException can be thrown for multiple reasons, for example, Connecting to the filer holding 
	 * the ftp configuration, RPC failure etc.
	 */
	public void setFTP( FtpData m_ftpInfo ) throws NFApiException
	{
		// The caller's FtpData is encoded as it stands, without a copy or any checks.
		XDRsetFTP cmd = new XDRsetFTP( m_ftpInfo );
		int rc = 0;
		if( (rc = m_client.rpc_setFTP_1(cmd)) != 0 )
			throw new NFApiException(rc);
		if( cmd.result != 0 )
			throw new NFApiException(cmd.result);
	}

	 /**
	  * This has no arguments, so XDR_Args sends nothing.
	  */
	 private class XDRgetFTP extends XDR
	{
	    /* XDR_Res  */
	    public int result;

	    public int XDR_Args()
	    {
			return( 0 );
	    }

	    public int XDR_Resp()
	    {
			// A new FtpData replaces m_ftp before the status is read. On a server error m_ftp
			// holds only default values.
			m_ftp = new FtpData();
			result = xdr_int( xf, 0 );
			if( m_error ) return( -1 );
			// A non-zero result means no configuration fields follow.
			if( result != 0 ) return( 0 );
			m_ftp.enabled = xdr_int( xf, 0 );
			if( m_error ) return( -1 );
			m_ftp.allow_guest = xdr_int( xf, 0 );
			if( m_error ) return( -1 );
			m_ftp.allow_user = xdr_int( xf, 0 );
			if( m_error ) return( -1 );
			m_ftp.allow_admin = xdr_int( xf, 0 );
			if( m_error ) return( -1 );
			m_ftp.logging = xdr_int( xf, 0 );
			if( m_error ) return( -1 );
			// The log file name is read last, matching the order the server sends.
			m_ftp.log_fname = xdr_string( xf, null );
			if( m_error ) return( -1 );
			return( 0 );
	    }
	}

	private class XDRsetFTP extends XDR
	{
	    /* XDR_Args */
	    private FtpData ftpInfo;

	    /* XDR_Res  */
	    public int result;

	    public XDRsetFTP( FtpData ftpData )
	    {
			ftpInfo = ftpData;
	    }

	    /**
	     * Field order must match XDRgetFTP's decode order, ending with log_fname.
	     */
	    public int XDR_Args()
	    {
			if( xdr_int( xf, ftpInfo.enabled ) < 0 ) return( -1 );
			if( xdr_int( xf, ftpInfo.allow_guest ) < 0 ) return( -1 );
			if( xdr_int( xf, ftpInfo.allow_user ) < 0 ) return( -1 );
			if( xdr_int( xf, ftpInfo.allow_admin ) < 0 ) return( -1 );
			if( xdr_int( xf, ftpInfo.logging ) < 0 ) return( -1 );
			if( xdr_string( xf, ftpInfo.log_fname ) == null ) return( -1 );
			return( 0 );
	    }

	    public int XDR_Resp()
	    {
	        result = xdr_int( xf, 0 );
			if( m_error ) return( -1 );
			return( 0 );
	    }
	}

	/**
	 * This class represents the FTP server configuration.
	 */
	public class FtpData
	{
	    /**
	     * Flags and logging are plain ints exactly as the server gives them.
	     */
	    public int enabled;
	    public int allow_guest;
	    public int allow_user;
	    public int allow_admin;
	    public int logging;
	    public String log_fname;
	}

}
