/*
 * Encodes a DNS setup (enable flag, domain, the dns_server1_ipa and dns_server2_ipa ints, retry
 * count and seconds) plus a dynamic DNS enable flag, user and password, and decodes one int reply
 * into result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DnsSCD extends XDR
{
/* XDR_Args     */
private int dns_enable;
private String dns_domain;
private int dns_server1_ipa;
private int dns_server2_ipa;
private int dns_retry_cnt;
private int dns_retry_sec;
private int dyndns_enable;
private String dyndns_user;
private String dyndns_passwd;

/* XDR_Resp     */
    public int result;

    /**
     * Values are stored as given; nothing is validated here.
     */
    public DnsSCD( int dns_enable, String dns_domain, int dns_server1_ipa, int dns_server2_ipa,  int dns_retry_cnt, int dns_retry_sec, int dyndns_enable, String dyndns_user, String dyndns_passwd)    {
	this.dns_enable=dns_enable;
	this.dns_domain=dns_domain;
	this.dns_server1_ipa=dns_server1_ipa;
	this.dns_server2_ipa=dns_server2_ipa;
	this.dns_retry_cnt=dns_retry_cnt;
	this.dns_retry_sec=dns_retry_sec;
	this.dyndns_enable=dyndns_enable;
	this.dyndns_user=dyndns_user;
	this.dyndns_passwd=dyndns_passwd;
    }

    public int
    XDR_Args()
    {

        // The nine fields go out in this fixed order; the first failed write returns -1 and skips
        // the rest.
        if (xdr_int(xf, dns_enable ) < 0 ) return (-1);
	if(xdr_string(xf, dns_domain) == null) return (-1);
        if (xdr_int(xf, dns_server1_ipa ) < 0 ) return (-1);
        if (xdr_int(xf, dns_server2_ipa ) < 0 ) return (-1);
	if(xdr_int(xf, dns_retry_cnt) < 0 ) return (-1);
        if (xdr_int(xf, dns_retry_sec ) < 0 ) return (-1);
        if (xdr_int(xf, dyndns_enable ) < 0 ) return (-1);
        if(xdr_string(xf, dyndns_user) == null) return (-1);
        if(xdr_string(xf, dyndns_passwd) == null) return (-1);
        return( 0 );
    }

    public int
    XDR_Resp()
    {
        // -1 comes only from m_error; the caller reads the outcome from result.
        result = xdr_int( xf, 0 );
	if( m_error ) return( -1 );
        return( 0 );
    }
}
