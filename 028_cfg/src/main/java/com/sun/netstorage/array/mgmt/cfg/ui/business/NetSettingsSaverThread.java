/*
 * Saves network settings on a separate thread and then logs the outcome. The constructor copies
 * the user, password and locale out of the caller's ConfigContext, so run() can open its own
 * context through ConnectionFactory instead of using the caller's. run() reads the four address
 * values from the interface before saving. It then picks a log key by dynamic IP versus fixed IP,
 * by the repository config level, and by success or failure. A domain-name change is logged
 * separately from these, and the client is closed at the end only at config level 3 or above.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.Locale;

/**
 * This class is a thread to invoke the save() method of the NetworkAdminInterface that will
 * change the network settings.
 */
public class NetSettingsSaverThread extends Thread {

    /**
     * Shared with run(), which gives it a fresh context with setConfigContext and then calls
     * save() on it.
     */
    private NetworkAdminInterface networkInterface;
    private boolean useDynamicIp;
    private boolean networkParamsChanged;
    private String arrayName;
    /**
     * Only the six-argument constructor sets this, so it stays false when the five-argument
     * constructor is used.
     */
    private boolean domainChanged;
    /**
     * These three values are copied from the ConfigContext at construction, so run() no longer
     * needs the caller's context object.
     */
    private String userName;
    private String password;
    private Locale locale;

    /**
     * Constructor.
     *
     * @param dynamicIp boolean to change to dynamic IP
     * @param changedParams indicates that network parameters changed
     * @param netInterface the NetworkAdminInterface to use to save changes
     * @param name the name of the array
     * @param cc ConfigContext to use for remote calls
     */
    public NetSettingsSaverThread(boolean dynamicIp, boolean changedParams, NetworkAdminInterface netInterface, String name, ConfigContext cc) {

        this.useDynamicIp = dynamicIp;
        this.networkInterface = netInterface;
        this.networkParamsChanged = changedParams;
        this.arrayName = name;
        this.userName = cc.getUser();
        this.password = cc.getPasswordCredential().getUserPassword();
        this.locale = cc.getLocale();

    }

    /**
     * Delegates all shared setup to the five-argument constructor, then records whether the domain
     * name changed.
     */
    public NetSettingsSaverThread(boolean dynamicIp, boolean changedParams, NetworkAdminInterface netInterface, String name, ConfigContext cc, boolean domainChange) {
	    this(dynamicIp, changedParams, netInterface, name, cc);
	    this.domainChanged = domainChange;
    }

    /**
     * The thread's run method that invokes the save() method of the NetworkAdminInterface
     */
    public void run() {
        Trace.verbose(this, "run", "Starting the thread to change network settings");
        // At config level 3 or above, the FIREWALL_ log keys are used and the client is closed in
        // finally. Below that, the ARRAY_ keys are used and the array name is written into one
        // slot of params.
        boolean mr3 = Repository.getRepository().getConfigInteger() >=
            3;
        // The slot order is IP, gateway, netmask, DNS. The values are read before save(), so the
        // log shows what was set on the interface when the thread started.
        String[] params = { networkInterface.getIpAddress(),
			networkInterface.getGatewayIp(),
			networkInterface.getNetmask(),
			networkInterface.getDnsAddress() };
	String[] domain = { networkInterface.getDomainName() };
        ConfigContext cc = null;
        try {                           
            // Opens a new context from the stored credentials, so the caller's context is not used
            // from this thread.
            cc =
                ConnectionFactory.getConfigContext(userName, password, locale);
            networkInterface.setConfigContext(cc);
            networkInterface.save();
            String logValStr = null;
            // Dynamic IP is checked first. If it is false and no parameters changed, no network
            // message is logged; only the domain message can still be logged.
            if (useDynamicIp) {

	            if (mr3) {
                        logValStr =
                            "FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP";
		            } else {
                        logValStr =
                            "ARRAY_NETWORK_SETTINGS_CHANGE_RARP";
                    // The array name replaces the IP slot, giving {arrayName, gateway, netmask,
                    // dns}.
                    params[0] = arrayName;
		            }
                LogAPI.staticLog(logValStr, 
                                 params, new String[] { });
            } else if (networkParamsChanged) {
                
	            if (mr3) {
                        logValStr =
                            "FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP";
		            } else {
                        logValStr =
                            "ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP";
                    // For a fixed IP, the DNS slot is the one replaced, giving {ip, gateway,
                    // netmask, arrayName}.
                    params[3] = arrayName;
		            }
                LogAPI.staticLog(logValStr, 
                                 params, new String[] { });
            }
	    // The domain change is logged whether or not a network message was written.
	    if (domainChanged) {
		    LogAPI.staticLog("DOMAIN_NAME_CHANGE", domain, new String[] { });
	    }
        } catch (Exception e) {
            // Any exception from getting the context, from save() or from the success logging ends
            // up here, and the matching _ERROR keys are logged instead.
            String logValStr = null;
            if (useDynamicIp) {

	            if (mr3) {
                        logValStr =
                            "FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP_ERROR";
		            } else {
                        logValStr =
                            "ARRAY_NETWORK_SETTINGS_CHANGE_RARP_ERROR";
                    params[0] = arrayName;
		            }
                LogAPI.staticLog(logValStr, 
                                 params, new String[] { });
            } else if (networkParamsChanged) {
                // Reads the IP from the interface again after the failed save and puts it in slot
                // 0.
                params[0] = networkInterface.getIpAddress();
	            if (mr3) {
                        logValStr =
                            "FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";
		            } else {
                        logValStr =
                            "ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";
                    // On this path the array name goes into slot 1, giving {ip, arrayName,
                    // netmask, dns}.
                    params[1] = arrayName;
		            }
                LogAPI.staticLog(logValStr, 
                                 params, new String[] { });
            }
	    if (domainChanged) {
		    LogAPI.staticLog("DOMAIN_NAME_CHANGE_ERROR", domain, new String[] { });
	    }
        } finally {
            // The client is closed only when a context was obtained and the config level is 3 or
            // above. Any failure to close is ignored, so run() still reaches the final trace.
            try { if (cc != null && mr3) cc.getClient().close(); } catch (Exception e) {}
        }
        Trace.verbose(this, "run", "Done");
    }
}
