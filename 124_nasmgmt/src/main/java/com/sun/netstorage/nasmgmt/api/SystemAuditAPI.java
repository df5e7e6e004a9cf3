package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *  Programmatic way of controlling the System Auditing.
 *
 *  Intended usage:
 *
 *  SystemAuditAPI sysAuditAPI = new SystemAuditAPI(theServer);
 *  sysAuditAPI.setValues(new SystemAuditAPI.SystemAuditDataObj("aVolume", 2000));
 *  sysAuditAPI.setSystemAuditEnabled(true);
 */
public class SystemAuditAPI {
    private N_clnt client = null;

    /**
     *  Prevents the instantiation of this class without one of the
     *  public constructors.
     */
    private SystemAuditAPI() {

    }

    /**
     *  Creates an new SystemAuditAPI instance.
     *
     *  @param server The server to communicate with.
     */
    public SystemAuditAPI(String server) {
        client = new N_clnt(server);
        client.init();
    }

    private void checkException(int result) throws NFApiException {
        // Only -1 is treated as failure. Other negative or positive codes pass through, which lets
        // isSystemAuditEnabled read 1 as enabled.
        if (-1 == result) {
            throw new NFApiException(result);
        }
    }

    /**
     *  Activates or deactivates the system auditing.
     *
     *  @param enabled true to activate the system auditing, or
     *                 false to deactivate it.
     *
     *  @throws NFApiException If something goes horribly awry.
     */
    public void setSystemAuditEnabled(boolean enabled)
      throws NFApiException {
        checkException(client.rpc_audit_enable_1(
          new XDRAuditEnable(enabled ? 1 : 0)));
    }

    /**
     *  Determines if the system audting is enabled.
     *
     *  @return true if system audting is active, or false if not.
     *
     *  @throws NFApiException If something goes horribly awry.
     */
    public boolean isSystemAuditEnabled() throws NFApiException {
        int result = client.rpc_audit_status_1(new XDRAuditStatus());
        checkException(result);
        return 1 == result;
    }

    /**
     *  Fetches a data object that contains the configuration.
     *
     *  @return A data object that contains the system auditing configuration.
     *
     *  @throws NFApiException If something goes horribly awry.
     */
    public SystemAuditDataObj getValues() throws NFApiException {
        // Each setting needs its own call: choice 1 fetches the volume and choice 2 fetches the
        // size limit.
        XDRAuditConfigGet value = new XDRAuditConfigGet(1);
        checkException(client.rpc_audit_config_get_1(value));
        String storeVolume = value.getStoreVolume();

        value = new XDRAuditConfigGet(2);
        checkException(client.rpc_audit_config_get_1(value));
        long maxLogFileSize = value.getMaxLogFileSize();

        return new SystemAuditDataObj(storeVolume, maxLogFileSize);
    }

    /**
     *  Sets the configuration for the system auditing.
     *
     *  @param input The data object containing the values to use.
     *
     *  @throws NFApiException If something goes horribly awry.
     */
    public void setValues(SystemAuditDataObj input) throws NFApiException {
        // A leading slash is added, so "aVolume" is sent as "/aVolume". getValues returns whatever
        // form the server stores.
        StringBuffer temp = new StringBuffer("/");
        temp.append(input.getStoreVolume());
        String storeVolume = temp.toString();

        XDRAuditConfigSet value = new XDRAuditConfigSet(1, storeVolume,
          input.getMaxLogFileSize());
        checkException(client.rpc_audit_config_set_1(value));

        // The volume and the size are set by separate calls. If the second call fails, the volume
        // is already changed.
        value = new XDRAuditConfigSet(2, storeVolume, input.getMaxLogFileSize());
        checkException(client.rpc_audit_config_set_1(value));

    }

    private class XDRAuditConfigSet extends XDR {
        private int choice;
        private String storeVolume;
        private long maxFileSize;

        public XDRAuditConfigSet(int choice, String storeVolume,
                                 long maxFileSize) {
            this.choice = choice;
            this.storeVolume = storeVolume;
            this.maxFileSize = maxFileSize;
        }

        public int XDR_Args() {
            xdr_int(xf, choice);

            // Any choice other than 1 or 2 sends only the choice itself.
            switch (choice) {
                case 1:
                    xdr_string(xf, storeVolume);
                    break;

                case 2:
                    // Sent as unsigned, so only values from 0 to 4294967295 are sent as they are.
                    xdr_unsigned(xf, maxFileSize);
                    break;
            }

            return m_error ? -1 : 0;
        }

        public int XDR_Resp() {
            int res = xdr_int(xf, 0);
            return m_error ? -1 : res;
        }
    }

    private class XDRAuditConfigGet extends XDR {
        private int choice = 1;
        private String storeVolume;
        private long maxLogFileSize;

        /**
         *  Gets the store volume from the response buffer.
         *
         *  @return The store volume or null if it was not received.
         */
        public String getStoreVolume() {
            return this.storeVolume;
        }

        /**
         *  Gets the maximum log file size from the response buffer.
         *
         *  @return The maximum log file size or 0 if it was not received.
         */
        public long getMaxLogFileSize() {
            return this.maxLogFileSize;
        }

        /**
         *  Creates a new instance of the configuration query.
         *
         *  @param choice 1 to fetch the volume or 2 to fetch the log file size limit.
         */
        public XDRAuditConfigGet(int choice) {
            this.choice = choice;
        }

        public int XDR_Args() {
            xdr_int(xf, choice);
            return m_error ? -1 : 0;
        }

        public int XDR_Resp() {
            // The server echoes the type, and only the matching field is filled. An unknown type
            // leaves both fields unset.
            switch (xdr_int(xf, 0)) { // get type
                case 1:
                    storeVolume = xdr_string(xf, "");
                    break;
                case 2:
                    maxLogFileSize = xdr_unsigned(xf, 0);
                    break;
            }

            return  m_error ? -1 : 0;
        }
    }

    private class XDRAuditStatus extends XDR {
        public XDRAuditStatus() {
        }

        public int XDR_Args() {
            return m_error ? -1 : 0;
        }

        public int XDR_Resp() {
            int res = xdr_int(xf, 0);
            return m_error ? -1 : res;
        }
    }

    private class XDRAuditEnable extends XDR {
        private int enabled = 0;

        public XDRAuditEnable(int enabled) {
            this.enabled = enabled;
        }

        public int XDR_Args() {
            xdr_int(xf, enabled);
            return m_error ? -1 : 0;
        }

        public int XDR_Resp() {
            // No response body is read for enable.
            return m_error ? -1 : 0;
        }
    }

    /**
     *  A data object to hold the storage volume where the system audit data is
     *  written, and the size limit for each log file.
     */
    public static class SystemAuditDataObj {
        private String storeVolume;
        private long maxLogFileSize;

        /**
         * Keeps instances from being created without values.
         */
        private SystemAuditDataObj() {
        }

        /**
         *  Instantiates a new data object.
         *
         *  @param storeVolume The volume where the system audit data is written.
         *  @param maxLogFileSize The maximum size of one volume's log file.
         */
        public SystemAuditDataObj(String storeVolume, long maxLogFileSize) {
            this.storeVolume = storeVolume;
            this.maxLogFileSize = maxLogFileSize;
        }

        /**
         *  Provides the volume name for where the system audit data is written.
         *
         *  @return The name of the volume where the audit data is written.
         */
        public String getStoreVolume() {
            return storeVolume;
        }

        /**
         *  Provides the maximum size of a single log file before another switch is
         *  made to a new log file.
         *
         *  @return The maxmimum size of a log file.
         */
        public long getMaxLogFileSize() {
            return maxLogFileSize;
        }
    }
}
