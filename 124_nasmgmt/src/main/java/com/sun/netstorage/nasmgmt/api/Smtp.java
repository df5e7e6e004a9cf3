/*
 * Wraps the SMTP notification RPCs. Each public method builds a private XDR subclass, passes it to
 * the N_clnt opened in the constructor, and turns any nonzero call status into an NFApiException.
 * The get and set structures carry the SmtpInf2 fields in one fixed order: status, server,
 * masquerade name, four addresses, four error flags, four diagnostic flags, then level. Both sides
 * must therefore change together.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Provides access and control of the SMTP notification.
 */
public class Smtp {
    /**
     * Created and initialised once per Smtp instance, and every RPC below goes through it.
     */
    private N_clnt m_client;

    /**
     * Maximum of SMTP server name length (IP or DNS)
     */
    public static final int SMTP_SERVER_NAME_LEN = 40;

    /** Maximum number of email recipients */
    public static final int MAX_EMAIL_RECIPIENTS = 4;

    /** Maximum length of an email recipient's name. */
    public static final int MAX_RECIPIENT_NAME_LENGTH = 40;

    // Email notification levels
    /** Only send error notifications. */
    public static final int NOTIF_LEVEL_ERRORS = 1;
    /** Send error and warning notifications. */
    public static final int NOTIF_LEVEL_Err_Warn = 2;
    /** Send no notifications.*/
    public static final int NOTIF_LEVEL_NONE = 3;

    public Smtp(String host){
        m_client = new N_clnt(host);
        // Initialised here so the public methods can issue calls without any further setup.
        m_client.init();
    }

    /**
     * Class for SMTP information
     */
    public static class SmtpInf2{
        public int m_nStatus;
        public String m_sServerName;
        public String m_masquerade; // name displayed
        public String m_sEmailAddr1;
        public String m_sEmailAddr2;
        public String m_sEmailAddr3;
        public String m_sEmailAddr4;

        /**
         * Each array has one slot per address field, and the XDR code reads exactly
         * MAX_EMAIL_RECIPIENTS values into each.
         */
        public int[] m_nErrNotify = new int[MAX_EMAIL_RECIPIENTS];
        public int[] m_nDiagNotify = new int[MAX_EMAIL_RECIPIENTS];

        public int m_nNotifyLevel; // how much to notify about
    };

    /**
     * These following structures (with suffix XDR) are to perform RPC calls.
     * The fields are sent in a fixed order.
     */
    private class XDRgetSmtpInfo2 extends XDR {
        /**
         * Filled by XDR_Resp and handed to the caller by getSmtpInfo2. A new instance is made per
         * call, so results are not shared between calls.
         */
        SmtpInf2 m_info = new SmtpInf2();

        XDRgetSmtpInfo2(){
        }

        /**
         * The get call sends no arguments, so only an already raised error flag can fail it.
         */
        public int XDR_Args(){
            return m_error ? -1 : 0;
        }

        public int XDR_Resp(){
            m_info.m_nStatus = xdr_int(xf, 0);
            m_info.m_sServerName = xdr_string(xf, null);
            m_info.m_masquerade = xdr_string(xf, null);
            m_info.m_sEmailAddr1 = xdr_string(xf, null);
            m_info.m_sEmailAddr2 = xdr_string(xf, null);
            m_info.m_sEmailAddr3 = xdr_string(xf, null);
            m_info.m_sEmailAddr4 = xdr_string(xf, null);

            for (int i = 0; i < m_info.m_nErrNotify.length; i++){
                m_info.m_nErrNotify[i] = xdr_int(xf, 0);
            }
            // Both arrays have MAX_EMAIL_RECIPIENTS entries, so this loop reads four diagnostic
            // flags.
            for (int i = 0; i < m_info.m_nErrNotify.length; i++){
                m_info.m_nDiagNotify[i] = xdr_int(xf, 0);
            }
            m_info.m_nNotifyLevel = xdr_int(xf, 0);

            // The individual reads are not checked; the shared error flag reports a failure
            // anywhere in the sequence.
            return  m_error ? -1 : 0;
       }
   }

    /**
     * Get information about SMTP
     */
    public SmtpInf2 getSmtpInfo2() throws NFApiException{
        XDRgetSmtpInfo2 args = new XDRgetSmtpInfo2();
        int status = 0;
        // Any nonzero status from the call becomes an NFApiException carrying that code.
        if (0 != (status = m_client.rpc_getSmtpInfo_2(args)) ){
            throw new NFApiException(status);
        }
        return args.m_info;
    }


    private class XDRsetSmtpInfo2 extends XDR {
        SmtpInf2 m_info;

        XDRsetSmtpInfo2(SmtpInf2 info){
            m_info = info;
        }

        /**
         * Writes the fields in exactly the order XDRgetSmtpInfo2 reads them, so a structure
         * fetched by getSmtpInfo2 can be edited and sent back. The loops follow each array's own
         * length, so the arrays must keep MAX_EMAIL_RECIPIENTS entries to match that reader.
         */
        public int XDR_Args(){
            xdr_int(xf, m_info.m_nStatus);
            xdr_string(xf, m_info.m_sServerName);
            xdr_string(xf, m_info.m_masquerade);
            xdr_string(xf, m_info.m_sEmailAddr1);
            xdr_string(xf, m_info.m_sEmailAddr2);
            xdr_string(xf, m_info.m_sEmailAddr3);
            xdr_string(xf, m_info.m_sEmailAddr4);

            for (int i = 0; i < m_info.m_nErrNotify.length; i++){
                xdr_int(xf, m_info.m_nErrNotify[i]);
            }
            for (int i = 0; i < m_info.m_nDiagNotify.length; i++){
                xdr_int(xf, m_info.m_nDiagNotify[i]);
            }

            xdr_int(xf, m_info.m_nNotifyLevel);

            return  m_error ? -1 : 0;
        }

        public int XDR_Resp(){
            // Returns the server's integer reply unchanged, or -1 if decoding failed.
            int res = xdr_int(xf, 0);
            return  m_error ? -1 : res;
        }
    }

    /**
     * Set SMTP info
     */
    public void setSmtpInfo2(SmtpInf2 info) throws NFApiException{
        // The caller's SmtpInf2 is kept by reference, not copied, and is read when the arguments
        // are encoded.
        XDRsetSmtpInfo2 args = new XDRsetSmtpInfo2(info);
        int status = 0;
        if (0 != (status = m_client.rpc_setSmtpInfo_2(args))){
            throw new NFApiException(status);
        }
    }


    private class XDRsendDiagEmail extends XDR {
        /**
         * Diagnostic message to display in email
         */
        String m_message;

        XDRsendDiagEmail(String message){
            m_message = message;
        }

        public int XDR_Args(){
            // The message is the only argument, and the reply is a single integer result code.
            xdr_string(xf, m_message);
            return m_error ? -1 : 0;
        }

        public int XDR_Resp(){
            int res = xdr_int(xf, 0);
            return  m_error ? -1 : res;
        }
    }

    /**
     * Send diagnostics email
     */
    public void sendDiagEmail(String message) throws NFApiException{
        XDRsendDiagEmail args = new XDRsendDiagEmail(message);
        int status = 0;
        if (0 != (status = m_client.rpc_sendDiagEmail_2(args))){
            throw new NFApiException(status);
        }
    }
}
