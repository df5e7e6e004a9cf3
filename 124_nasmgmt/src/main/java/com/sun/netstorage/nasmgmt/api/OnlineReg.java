package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * <p>This class provides support for online registration
 */
public class OnlineReg {

    private N_clnt  m_client;
    private RegInfo m_regInfo;

    /**
     * This is the constructor. The NMA client on the system "host"
     * is the the one used for the reg info support.
     *
     * @param host hostname on which the NAS Management Agent 
     *             to be contacted is running.
     */
    public OnlineReg(String host) {
        m_client = new N_clnt(host);
        m_client.init();
    }

    /**
     * This call retrieves the Online reg. info
     *
     * @return OnlineReg.RegInfo object representing
     *         stored Reg. info of a system
     * @throws NFApiException Wraps the Exception received from
     *            the Native layer
     */
    public RegInfo getRegInfo() throws NFApiException {
        
        XDRgetRegInfo info = new XDRgetRegInfo();
        int result;
        // A nonzero status means nothing was decoded into the returned record, so the exception
        // replaces it entirely.
        if (0 != (result = m_client.rpc_get_registration_info_1(info))) {
            throw (new NFApiException(result));
        }
        return (info.m_regInfo);
    }

    /**
     * This call stores the Online reg. info
     * 
     * @throws NFApiException Wraps the Exception received from
     *            the Native layer
     */
    public void setRegInfo(final RegInfo regInfo) throws NFApiException {
        XDRsetRegInfo info = new XDRsetRegInfo(regInfo);
        int result;
        // XDRsetRegInfo returns the server's status word, so a server-side refusal also reaches
        // this check and is thrown.
        if (0 != (result = m_client.rpc_set_registration_info_1(info))) {
            throw(new NFApiException(result));
        }
    }

    /**
     * This call retrieves the HTTP config. info.
     *
     * @return OnlineReg.HttpConfigInfo object representing the
     *         stored HTTP Reg. info of a system
     * @throws NFApiException Wraps the Exception received from
     *         the Native layer
     */
    public HttpConfigInfo getHttpInfo() throws NFApiException {

        XDRgetHttpInfo httpinfo = new XDRgetHttpInfo();
        int result;
        // On success the returned object is always non-null, because the wrapper allocates it
        // before the call.
        if (0 != (result = m_client.rpc_get_http_config_info_1(httpinfo))) {
            throw(new NFApiException(result));
        }
        return (httpinfo.m_httpInfo);
    }

    /**
     * This call stores the HTTP config. info.
     * 
     * @param httpInfo HttpConfigInfo object which represents
     *                 the server details
     * @throws NFApiException Wraps the Exception received from
     *                 the Native layer
     */
    public void setHttpInfo(final HttpConfigInfo httpInfo) throws NFApiException {
        XDRsetHttpInfo xdr = new XDRsetHttpInfo(httpInfo);
        int result;
        // The server status from XDR_Resp is passed back as the RPC result, so a rejected setting
        // raises NFApiException here.
        if (0 != (result = m_client.rpc_set_http_config_info_1(xdr))) {
            throw(new NFApiException(result));
        }
    }

    /**
     * The RegInfo Object maintains the User
     * Regisration configuration Properties
     */
    public static class RegInfo 
    {

        /**
         * Constants used to limit the number of characters
         * with the SUN ID
         */
        public static final int MAX_SUN_ID = 40;

        /**
         * The Sun ID
         */
        public String m_sunId;

        /**
         * The Sun Account password
         */
        public String m_sunPwd;

        /**
         * The User reg status
         */
        public String m_isregstr;

        /**
         * Flag telling whether the user may be contacted
         */
        public int m_maycontact;

        /**
         * Msg Code, which can hold an optional msg
         */
        public int m_msgcode;


    }

    /**
     * Httpd Registration configuration object
     */
    public static class HttpConfigInfo
    {

        /**
         * ServerName:Port
         */
        public String m_servername;

        /**
         * Administrator's user name
         */
        public String m_username;

        /**
         * Admistrator's passwd
         */
        public String m_password;

    }

    /**
     * Class used to get the Online reg. info
     */
    private class XDRgetRegInfo extends XDR {
    
        /**
         * RegInfo object
         */
        private RegInfo m_regInfo;

        /**
         * Constructor
         */
        XDRgetRegInfo() {
            super();
            // Allocated up front so XDR_Resp can fill fields directly and getRegInfo never returns
            // null after a successful call.
            m_regInfo = new RegInfo();
        }

        /**
         * Get RegInfo requires no arguments
         */
        public int XDR_Args() {
            return (m_error ? -1 : 0);
        }

        /**
         * Obtain the Reg. Info
         */
        public int XDR_Resp() {
            // Missing strings decode to "" rather than null; the five fields must match the order
            // written by XDRsetRegInfo.XDR_Args.
            m_regInfo.m_sunId = xdr_string(xf, "");
            m_regInfo.m_sunPwd = xdr_string(xf, "");
            m_regInfo.m_isregstr = xdr_string(xf, "");
            m_regInfo.m_maycontact = xdr_int(xf, 0);
            m_regInfo.m_msgcode = xdr_int(xf, 0);
            return(m_error ? -1 : 0);
        }
    }

    /**
     * Class used to set the Online reg. info
     */
    private class XDRsetRegInfo extends XDR {

        /**
         * RegInfo object used for searlization stuff
         */
        private RegInfo m_regInfo;
        
        /**
         * Constructor
         */
        XDRsetRegInfo(final RegInfo regInfo) {
            // Holds the caller's object, not a copy, so changes made before the call is sent are
            // what gets serialized.
            m_regInfo = regInfo;
        }
    
        /**
         * Put Online Reg. Info
         */
        public int XDR_Args() {
            // Order is sunId, password, status string, contact flag, message code; the server
            // reads them by position.
            xdr_string(xf, m_regInfo.m_sunId);
            xdr_string(xf, m_regInfo.m_sunPwd);
            xdr_string(xf, m_regInfo.m_isregstr);
            xdr_int(xf, m_regInfo.m_maycontact);
            xdr_int(xf, m_regInfo.m_msgcode);
            return (m_error ? -1 : 0);
        }

        /**
         * Obtain Response, error status
         */
    
        public int XDR_Resp() {
            int result = xdr_int(xf, 0);
            // A decode error wins over the server status; otherwise the server's own code becomes
            // the call result.
            return(m_error ? -1 : result);
        }

    }

    /**
     * Used to set the standard HTTP configuration info
     */
    private class XDRsetHttpInfo extends XDR {

        /**
         * Result Status
         */
        private int m_result;

        /**
         * used to streamline the HttpInfo Object
         */
        private HttpConfigInfo m_httpInfo;

        /**
         * Constructor
         */
    
        XDRsetHttpInfo(final HttpConfigInfo httpInfo) {
            m_httpInfo = httpInfo;
        }

        /**
         * Put the http config info
         */
        public int XDR_Args() {
            // Server name, user name, password, in the same order XDRgetHttpInfo reads them back.
            xdr_string(xf, m_httpInfo.m_servername);
            xdr_string(xf, m_httpInfo.m_username);
            xdr_string(xf, m_httpInfo.m_password);
            return (m_error ? -1 : 0);
        }

        /**
         * Obtain the server response, if available or
         * otherwise operation status
         */
        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            return(m_error ? -1 : m_result);
        }
    }

    /**
     * Class used to get the standard HTTP config. info
     */
    private class XDRgetHttpInfo extends XDR {

        /**
         * The Http1.x configuration Obj.
         */
        private HttpConfigInfo m_httpInfo;

        /**
         * The Constructor
         */
        XDRgetHttpInfo() {
            m_httpInfo = new HttpConfigInfo();
        }
        
        /**
         * Send the Get op for HTTP config.
         */
        public int XDR_Args() {
            return(m_error ? -1 : 0);
        }

        /**
         * Receive status
         */
        public int XDR_Resp() {
            // Reads the three strings in the order XDRsetHttpInfo writes them; a missing value
            // becomes "".
            m_httpInfo.m_servername = xdr_string(xf, "");
            m_httpInfo.m_username = xdr_string(xf,"");
            m_httpInfo.m_password = xdr_string(xf, "");
            return(m_error ? -1 : 0);
        }
    }
}
