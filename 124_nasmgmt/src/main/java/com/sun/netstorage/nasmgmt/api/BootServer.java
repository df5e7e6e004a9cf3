package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Interface to the N_NAS_REBOOTMGR_PROG NVSd service.
 */

public class BootServer
{
    /** Keep the client that communicates to the rebootmgrd server */
    private N_clnt m_client;

    /**
     * Bundles the errno value and error message returned from the
     * server.
     */
    public static class BootPrevRes {
	/** The int return value */
	public int m_result;
	/** The string return value */
	public String m_errmsg;

	/**
	 * The message starts empty, so it is never null when the server reports success and sends no
	 * text.
	 */
	public BootPrevRes() {
	    m_errmsg = "";
	}
    }

    /**
     * The client is created and initialised once, and it is reused by every call on this object.
     */
    public BootServer(String hostname) {
        m_client = new N_clnt(hostname);
        m_client.init();
    }

    public int checkBootPrev()
        throws NFApiException {
        XDRcheckBootPrev in = new XDRcheckBootPrev();
        int result;

        // Any nonzero result, whether from the server or from decoding (-1), is raised as an
        // exception. This method therefore returns only 0.
        result = m_client.rpc_boot_prev_check_1(in);
        if (result != 0) {
            throw new NFApiException(result);
        }

        return result;
    }

    /**
     * Check the progress of the previous boot operation.
     * @return	Errno and error message returned from the server
     * @throws	NFApiException check the exception for a detailed cause
     */
    public BootPrevRes checkBootPrevProgress()
        throws NFApiException {
        XDRcheckBootPrevProgress in = new XDRcheckBootPrevProgress();
        int result;

        // Only -1 is treated as an error. Other nonzero codes are returned inside the BootPrevRes
        // for the caller to inspect.
        result = m_client.rpc_boot_prev_check_progress_1(in);
        if (result == -1) {
            throw new NFApiException(result);
        }

        return in.m_bootPrevRes;
    }

    /**
     * Wrapper for the rebootmgr_check_boot_prev() call.
     * Checks user previleges.
     */

    private class XDRcheckBootPrev
        extends XDR
    {
	/** Return value from NVSd method call */
        private int m_result;

        public XDRcheckBootPrev()
        {
        }

        public int XDR_Args()
        {
            // This call sends no arguments, so encoding fails only if an error is already flagged.
            return (m_error) ? -1 : 0;
        }

        public int XDR_Resp()
        {
            m_result = xdr_int(xf, 0);
            // The server's int is passed back as the call result, so a nonzero value here becomes
            // the caller's error.
            return (m_error) ? -1 : m_result;
        }
    }

    /**
     * Wrapper for the rebootmgr_check_boot_prev_progress() call.
     * Returns any error codes that might have been returned via the
     * previous operation to the NVSd daemon.
     */
    private class XDRcheckBootPrevProgress
        extends XDR
    {
	/** Return value AND error message from NVSd method call */
        private BootPrevRes m_bootPrevRes;

        public XDRcheckBootPrevProgress()
        {
            m_bootPrevRes = new BootPrevRes();
        }

        public int XDR_Args()
        {
            return (m_error) ? -1 : 0;
        }

        public int XDR_Resp()
        {

            m_bootPrevRes.m_result = xdr_int(xf, 0);
            // On success the server sends only the int, so reading stops here.
            if (m_error || 0 == m_bootPrevRes.m_result) {
                return ((m_error) ? -1 : m_bootPrevRes.m_result);
            }

            /*
             * We got an error from the server. Get the
             * detailed error message as well.
             */
            m_bootPrevRes.m_errmsg = xdr_string(xf, "");
            // The message string follows the int only when the result is nonzero.
            return (m_error) ? -1 : m_bootPrevRes.m_result;
        }
    }
}
