package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *  Class NFNis defines data objects for NIS.
 *        It is used to query NIS parameters.
 */

public class NFNis extends XDR {

 /** yp enable boolean , values should be either 0 or 1. */
    public int yp_enable;

 /** nis domain name. */
    public String yp_domain;

 /** nis server. */
    public String yp_server;

   /**
     * flag for a "binder" thread to update host table (ethers data)
     * everytime yp successfully binds to an nis server.
     * values should be either 0 or 1.
     */
    public int yp_upd_hosts;

   /**
     * flag for a "binder" thread to update password table
     * everytime yp successfully binds to an nis server.
     * values should be either 0 or 1.
     */
    public int yp_upd_users;

   /**
     * flag for a "binder" thread to update group table
     * everytime yp successfully binds to an nis server.
     * values should be either 0 or 1.
     */
    public int yp_upd_groups;

   /**
     * flag for a "binder" thread to update netgroup table
     * everytime yp successfully binds to an nis server.
     * values should be either 0 or 1.
     */
    public int yp_upd_netgroups;


   /**
     * minimum number of records to have been successfully updated
     * before the "binder" thread will activate an "updater" process.
     * It may be set as high as 10,000 records.
     */
    public int yp_rate_min;

   /**
     * Broadcast servers enabling
     * values should be either 0 or 1.
     */
    public int yp_broadcast;

 /** nis status. */
    public int status;

    /**
     * The get request sends no arguments.
     */
    public int XDR_Args()
    {
      return 0;
    }

    /**
     * Fields are read in the fixed wire order of the reply; reordering them would misread every
     * later field. An error is reported only once, after all reads.
     */
    public int XDR_Resp() {
      int rc;

      yp_enable = xdr_int(xf, 0);
      yp_domain = xdr_string(xf, null);
      yp_server = xdr_string(xf, null);
      yp_upd_hosts = xdr_int(xf, 0);
      yp_upd_users = xdr_int(xf, 0);
      yp_upd_groups = xdr_int(xf, 0);
      yp_upd_netgroups = xdr_int(xf, 0);
      yp_rate_min = xdr_int(xf, 0);
      yp_broadcast = xdr_int(xf, 0);

      if (m_error) {
        rc = -1;
      } else {
          rc = 0;
      }
      return rc;
    }
}
