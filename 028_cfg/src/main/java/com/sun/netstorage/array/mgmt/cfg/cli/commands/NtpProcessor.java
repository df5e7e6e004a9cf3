package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.core.ResourceLocator;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.rpc.SOAPContext;

/**
 * This command processor shows, enables and disables the
 * NTP server used for the system time.
 */
public class NtpProcessor extends CommandProcessorBase {

    //-----------------------Instance Variables------------------------------

    /**
     * Admin business service object
     */
    protected Admin bizObj = new Admin();


    //---------------------------Public Methods------------------------------

    /**
     * Display the NTP server.
     *
     */
    protected CommandResult doList(
            Locale locale,
            ParsedCommandLine pcl,
            SOAPContext context) throws Exception {
        CommandResult result = new CommandResult();
        SystemTimeAdminInterface adminInterface  =
            bizObj.getSystemTimeAdminInterface(getConfigContext(context));

        // A null address means NTP is not in use. It is never an empty server address.
        String ipAddress = getNtpIP(adminInterface);
        if (ipAddress == null) {
            result.setResult(
                    ResourceLocator.getString("admin.NtpDisabled", locale));
        } else {
            result.setResult(
                ResourceLocator.getString("admin.NtpServer", locale)
                    + ipAddress);
        }
        return result;
    }

    protected String getNtpIP(SystemTimeAdminInterface adminInterface) {
        // Boolean.TRUE.equals treats a null flag from the interface as disabled instead of
        // throwing on unboxing.
        if (Boolean.TRUE.equals(adminInterface.getUseNTPServer())) {
            return adminInterface.getNtpServerIp();
        } else {
            return null;
        }
    }

    /**
     * Enable the NTP server with the given address
     * or
     * disable the NTP server.
     *
     */
    protected CommandResult doModify(
            Locale locale,
            ParsedCommandLine pcl,
            SOAPContext soapContext) throws Exception {

        // do the check to see if user has write permission
        checkIfReadOnly(soapContext, MenuData.ADMIN_MENU);
        CommandResult result = new CommandResult();

        ResourceBundle rb = getResourceBundle(locale);
        pcl.getOptions();

        boolean enableNtp = false; // Assume disable Ntp
        String ipAddress = null; // Default should be null

        Option optionE =  pcl.getOptionByName("-e", "--enable");
        Option optionD =  pcl.getOptionByName("-d", "--disable");

        // Exactly one of -e and -d must be given. Both, or neither, returns error id 30 without
        // touching the system time settings.
        if ((optionE != null) && (optionD != null)) {
            /*
             * It is invalid to enable and disable ntp
             * at the same time.  Should be an error.
             */
            result.setResult(
                "-d|-e"
                + rb.getString("error.validation.conflictingOptions"));
            result.setErrorId("30");
            return result;

        } else if ((optionE == null) && (optionD == null)) {
            result.setResult(
                    "-d|-e" + rb.getString(
                    "error.validation.requiredOptionMissing"));
            result.setErrorId("30");
            return result;
        } else if (optionE != null) {

            // Default to enable Ntp.
            enableNtp = true;
            /*
             * make sure that the ip address is set.
             */
            ipAddress = pcl.getResource().getFirstValue();

            if (ipAddress == null) {
                /*
                 * Ip address is not set.  Error.
                 */
                result.setResult(
                    rb.getString("admin.NtpAddressMissing"));
                result.setErrorId("30");

                // This reset has no effect, because the method returns on the next line.
                enableNtp = false;
                return result;

            }
        }

        /*
         * Only reached when the options are valid.
         */
        SystemTimeAdminInterface adminInterface  =
                bizObj.getSystemTimeAdminInterface(
                    getConfigContext(soapContext));
        if (enableNtp) {
            // A null array name makes these helpers log the SP_ message variants instead of the
            // ARRAY_ ones.
            enableNtp(adminInterface, ipAddress, null);
        } else {
            disableNtp(adminInterface, null);
        }
        return result;
    }

    /**
     * Enable the NTP server.
     *
     * @param adminInterface the <code>SystemTimeAdminInterface</code> to use
     * @param ipAddress      the Ip Address to set.
     * @param arrayName      the array name.  Used for logging.
     * @throws ConfigMgmtException if anything should be wrong
     */
    protected void enableNtp(SystemTimeAdminInterface adminInterface,
            String ipAddress, String arrayName)
                throws Exception {
        try {
            // The flag and address are set first and persisted together by a single save call.
            adminInterface.setUseNTPServer(Boolean.TRUE);
            adminInterface.setNtpServerIp(ipAddress);

            adminInterface.save();

            if (arrayName != null) {
                LogAPI.staticLog("ARRAY_TIME_NTP_ENABLED",
                        new String [] {ipAddress, arrayName},
                        new String [] {});
            }  else {
                LogAPI.staticLog("SP_TIME_NTP_ENABLED",
                        new String [] {ipAddress}, new String [] {});
            }
        } catch (ConfigMgmtException e) {
            /*
             * We'll trap this so that the correct method can be logged.
             */
            if (arrayName != null) {
                LogAPI.staticLog("ARRAY_TIME_NTP_ENABLED_ERROR",
                        new String [] {ipAddress, arrayName},
                        new String [] {});
            } else {
                LogAPI.staticLog("SP_TIME_NTP_ENABLED_ERROR",
                        new String [] {ipAddress},
                        new String [] {});
            }

            /*
             * rethrow exception.
             */
            throw e;
        }
    }

    /**
     * Disable the NTP server.
     *
     * @param adminInterface the <code>SystemTimeAdminInterface</code> to use
     * @param arrayName      the array name.  Used for logging.
     * @throws ConfigMgmtException if anything should be wrong
     */
    protected void disableNtp(SystemTimeAdminInterface adminInterface,
            String arrayName)
                throws Exception {
        try {
            adminInterface.setUseNTPServer(Boolean.FALSE);
            adminInterface.save();

            if (arrayName != null) {
                LogAPI.staticLog("ARRAY_TIME_NTP_DISABLED",
                        new String [] {arrayName}, new String [] {});
            } else {
                LogAPI.staticLog("SP_TIME_NTP_DISABLED",
                        new String [] {}, new String [] {});
            }
        } catch (ConfigMgmtException e) {
            if (arrayName != null) {
                LogAPI.staticLog("ARRAY_TIME_NTP_DISABLED_ERROR",
                    new String [] {arrayName}, new String [] {});
            } else {
                LogAPI.staticLog("SP_TIME_NTP_DISABLED_ERROR",
                    new String [] {}, new String [] {});
            }

            /*
             * rethrow exception to signal error.
             */
            throw e;
        }
    }
}
