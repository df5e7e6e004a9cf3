package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *  Class NFNisp defines interfaces and method for NIS+.
 */

public class NFNisp extends XDR {

  /**
    * If enable is set to 1 then the password information of the users
    * will be shared by a remote NIS+ server. If set to 0, NIS+ passwd
    * information will not be shared.
    */
    public int enable;

   /**
     * Name of the NIS+ server.
     */
    public String server;


   /**
     * Name of the NIS+ domain.
     */
    public String domain;

   /**
     * Password used with the NIS+ server.
     */
    public String passwd;


   /**
     * LDAP path on the NIS+ server.
     */
    public String path;



   /**
     * Broadcast flag.
     */
    public int use_broadcast;

 /** NISP status, negative if the data is not valid. */
    public int status;

    public int XDR_Args()
    {
      return 0;
    }

    /**
     * Status comes first on the wire. A negative status stops the read and leaves the other fields
     * at their defaults without an error, so callers must check status before using them.
     */
    public int XDR_Resp() {

    status = xdr_int(xf, 0);
    if( m_error )
       return (-1);
    if( status < 0 )
       return( 0 );    /* Struct not valid, but not an error */

    // Each read is checked in turn, so on an error the fields not yet read keep their defaults.
    enable = xdr_int(xf, 0);
    if( m_error )
       return (-1);

    server = xdr_string( xf, null );
    if( m_error )
       return (-1);

    domain = xdr_string( xf, null );
    if( m_error )
       return (-1);

    passwd = xdr_string( xf, null );
    if( m_error )
       return (-1);

    path = xdr_string( xf, null );
    if( m_error )
       return (-1);

    use_broadcast = xdr_int( xf, 0 );
    if( m_error )
       return (-1);

      return 0;
    }
}
