/*
 * Holds one shared FTPInfo client and a public FTP record, Info, through which the GUI reads and
 * changes the FTP service settings. getFtpEnv fetches the settings and copies them into Info,
 * while setFtpEnv pushes a caller's record to the server and makes it the new Info. Failures are
 * written to MsgLog with text that FTPerr picks from the API's error code.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.FTPInfo;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;

public final class NwkFtpInfo extends ApiWrapper {
    /**
     * These are the NFApiException codes that FTPerr maps to messages; any other code is shown by
     * number.
     */
    private final int FAIL = 1;
    private final int E_NOTIMPLEMENTED = 78;
    private final int E_ACCES = 15;
    private final int E_OPEN = 7;

    private static NwkFtpInfo m_instance = null;
    private FTPInfo m_FtpInfo = null;

    public FTP Info = null;

    private NwkFtpInfo() {
        m_FtpInfo = new FTPInfo();
        Info = new FTP();
    }

    /**
     * The instance is created on first use with no initialization check, and every call adds a
     * reference.
     */
    public static synchronized NwkFtpInfo getInstance() {
        if (null == m_instance) {
            m_instance = new NwkFtpInfo();
        }
        m_instance.addRef();
        return m_instance;
    }

    protected void releaseInstance() {
        m_instance = null;
    }

    public boolean refresh() {
        return true;
    }

    public boolean getFtpEnv() {
        try {
            m_FtpInfo.getFTP();
        } catch (NFApiException ne) {
            // FTPerr describes the failure code, including unlisted ones.
            MsgLog.sharedInstance().println("Unable to get FTP Environment. " + FTPerr(ne.getCode()));
            return false;
        }

        // Fields are copied only after getFTP succeeds, so a failed fetch leaves Info as it was.
        Info.Ftp = m_FtpInfo.m_ftp.enabled;
        Info.Guest = m_FtpInfo.m_ftp.allow_guest;
        Info.User = m_FtpInfo.m_ftp.allow_user;
        Info.Admin = m_FtpInfo.m_ftp.allow_admin;
        Info.Log = m_FtpInfo.m_ftp.logging;
        Info.LogFile = m_FtpInfo.m_ftp.log_fname;
        return true;
    }

    public boolean setFtpEnv(FTP inp) {
        // Info is replaced only after the set succeeds.
        m_FtpInfo.m_ftp.enabled = inp.Ftp;
        m_FtpInfo.m_ftp.allow_guest = inp.Guest;
        m_FtpInfo.m_ftp.allow_user = inp.User;
        m_FtpInfo.m_ftp.allow_admin = inp.Admin;
        m_FtpInfo.m_ftp.logging = inp.Log;
        m_FtpInfo.m_ftp.log_fname = inp.LogFile;

        try {
            m_FtpInfo.setFTP (m_FtpInfo.m_ftp);
        } catch (NFApiException ne) {
            MsgLog.sharedInstance().println("Unable to set FTP Environment. " + FTPerr(ne.getCode()));
            // Re-reads the settings through getFtpEnv; if that read also fails, Info keeps its
            // previous values.
            getFtpEnv();
            return false;
        }
        // Info becomes the caller's own object, so later changes to inp show through Info.
        Info = inp;
        return true;
    }

    private String FTPerr(int val) {
        // Each code is also printed to standard output before it is mapped.
        System.out.println("SE: " + val);
        String errStr = null;

        switch(val) {
            case E_NOTIMPLEMENTED:
                errStr =  "Ftpd module is not loaded.";
                break;

            case E_ACCES:
                errStr =  "Log file name is located on flash drive.";
                break;

            case E_OPEN:
                errStr =  "Invalid file name, cannot create file.";
                break;

            case FAIL:
                errStr =  "Error reading or writing cfg info.";
                break;

            default:
                errStr = "Error code " + val + ".";
                break;
        }
        return errStr;
    }

    /**
     * As a non-static inner class, an FTP record needs an enclosing NwkFtpInfo, as in nwk.new
     * FTP(). It holds the integer flags and log file name that are copied to and from the API
     * record.
     */
    public class FTP {
        public int Ftp;
        public int Guest;
        public int User;
        public int Admin;
        public int Log;
        public String LogFile;
    }

}
