/*
 * Sends an enable flag and seven strings (domain, user, password, container, site, realm and kdc)
 * in that fixed order, then reads one int into Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class setADS extends XDR
{
    private int enable;
    private String domain;
    private String user;
    private String passwd;
    private String container;
    private String site;
    private String realm;
    private String kdc;
    public int Result;

    public setADS(int enable, String domain, String user, String passwd, String container, String site, String realm, String kdc)
    {
	this.enable	= enable;
	this.domain	= domain;
	this.user	= user;
	this.passwd	= passwd;
	this.container	= container;
	this.site	= site;
	this.realm	= realm;
	this.kdc	= kdc;
    }

    public int XDR_Args()
    {
	// Each write is checked in turn; the first negative int return or null string return stops the
	// sequence with -1, so the later fields are never sent.
	if(xdr_int(xf, enable) < 0)		return(-1);
	if(xdr_string(xf, domain) == null)   	return(-1);
	if(xdr_string(xf, user) == null)	return(-1);
	if(xdr_string(xf, passwd) == null)	return(-1);
	if(xdr_string(xf, container) == null)   return(-1);
	if(xdr_string(xf, site) == null)	return(-1);
	if(xdr_string(xf, realm) == null)	return(-1);
	if(xdr_string(xf, kdc) == null)		return(-1);

	return(0);
    }

    public int XDR_Resp()
    {
	Result = xdr_int(xf, 0);
	if(m_error)
	    return(-1);

	return(0);
    }
}
