/*
 * Sets or gets company contact details, depending on which constructor built the object. The
 * three-string constructor makes a set request that sends a status plus name, contact and phone.
 * The no-argument constructor makes a get request that sends nothing and decodes the three strings
 * from the reply. Both kinds read a leading status into nStatus.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *Implements Get/Set CompanyInfo RPC
 *
 */
public class companyInfo extends XDR {

    public int nStatus;
    public String sName;
    public String sContact;
    public String sPhone;
    int i,setGetTag;

    public companyInfo(String sName, String sContact, String sPhone){
        nStatus = 0;
        this.sName = sName;
        this.sContact = sContact;
        this.sPhone = sPhone;
        setGetTag = 0;
    }
    public companyInfo(){
        setGetTag = 1;
    }
    public int XDR_Args(){
         if(setGetTag==0){
                // nStatus is always 0 here, as set by the constructor.
                if(xdr_int(xf,nStatus) <0)                      return -1;
                if(xdr_string (xf,sName) == null)               return -1;
                if(xdr_string (xf,sContact) == null)            return -1;
                if(xdr_string (xf,sPhone) == null)              return -1;
         }
         return(0);
     }
    public int XDR_Resp(){
        nStatus = xdr_int(xf,0);
        if(m_error) return -1;
        // Only get replies carry the strings; for a set request just the status is read.
        if(setGetTag == 1) {
          sName= xdr_string(xf,null);
          if(m_error) return -1;
          sContact= xdr_string(xf,null);
          if(m_error) return -1;
          sPhone= xdr_string(xf,null);
          if(m_error) return -1;
        }
        return (0);
     }
  }
/**
 * END OF companyInfo
 */
