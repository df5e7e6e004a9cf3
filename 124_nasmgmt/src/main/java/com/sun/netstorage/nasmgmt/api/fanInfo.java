/*
 * Decodes a fan's status and then its speed, each read as one char and widened to int, stopping at
 * the first error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class fanInfo {
   int status;
   int speed;
   
   public int fanInfo_xdr (XDR xdr)
   { 
    status = xdr.xdr_char(xdr.xf,(char)0);
    if (xdr.m_error)
       return(-1);
   
    speed = xdr.xdr_char(xdr.xf, (char)0);
    if (xdr.m_error)
       return(-1);

    return(0);
   }
}
