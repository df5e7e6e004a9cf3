/*
 * Runs as a background thread that waits for an array to come back healthy over CIM, then re-saves
 * its registration password and may restore its gateway address. run calls waitUntilArrayIsHealthy
 * first. That call stores the array's object path in arrayObjPath, and fixGateway later depends on
 * it, so the order matters. Each step opens its own connection from the credentials captured at
 * construction and closes it in a finally block. The first ConfigMgmtException skips the remaining
 * steps and is kept for getRuntimeException.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration;
import com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.ManageArrayRegistrations;
import com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.RemoteServiceAccessPoint;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.List;
import java.util.Locale;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class HandleResetLabelsWorker extends Thread {

    /**
     * Expressed in milliseconds (1,800,000), it sets the polling budget in waitUntilArrayIsHealthy
     * together with that method's one-minute delay.
     */
    private static final long MAX_REBOOT_TIME = 30 * 60 * 1000; // 30 minutes.

    /**
     * Stays null unless run caught a ConfigMgmtException, so it is only meaningful once the thread
     * has finished.
     */
    private ConfigMgmtException myEx = null;
    private UserPrincipal user;
    private PasswordCredential password;
    private Locale locale;
    private String t4Name;
    private String t4IPAddr;
    private String gateway;
    /**
     * Set by waitUntilArrayIsHealthy whenever exactly one array matches t4Name, even while it is
     * still unhealthy; fixGateway refuses to run while it is null.
     */
    private CIMObjectPath arrayObjPath = null;


    /**
     * Copies the principal, credential and locale out of context rather than keeping the context
     * itself, so every step can open a fresh connection through getCIMConnection.
     */
    public HandleResetLabelsWorker(final ConfigContext context, final String t4IPAddr,
                                    final String t4Name, final String gateway) {
        Trace.constructor(this);

        this.user = context.getUserPrincipal();
        this.password = context.getPasswordCredential();
        this.locale = context.getLocale();
        this.t4IPAddr = t4IPAddr;
        this.t4Name = t4Name;
        this.gateway = gateway;
    }



    /**
     * The gateway is restored only when a non-null gateway was passed in. The catch means a
     * failure in any step ends run without running the steps after it.
     */
    public void run() {

        final String METHOD = "run";

        Trace.methodBegin(this, METHOD);

        try {

            waitUntilArrayIsHealthy();

            fixPasswordInAccount();
            if (gateway != null) {
                fixGateway();
            }


        } catch (ConfigMgmtException cfe) {

            Trace.error(this, cfe);
            myEx = cfe;

        }
    }


   /**
    * Callers should read this after the thread has ended, for example after join; a null result
    * means no step threw a ConfigMgmtException.
    */
   public ConfigMgmtException getRuntimeException() {

        Trace.methodBegin(this, "getRuntimeException");

        return myEx;
   }



    /**
     * Returns a new connection on every call, and each caller closes its client in its own finally
     * block.
     */
    private ConfigContext getCIMConnection()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getCIMConnection");
        return ConnectionFactory.getConfigContext(user.getName(), password.getUserPassword(), locale);
    }



    private void waitUntilArrayIsHealthy() throws ConfigMgmtException {

        final String METHOD = "waitUntilArrayIsHealthy";


        long localRetryDelay = 60 * 1000; // 1 minute delay between attempts.
        // With a 60,000 ms delay this is 1,800,000 / 60,000 + 1 = 31 attempts, so the wait lasts
        // roughly 31 minutes plus query time.
        long maxAttempts = (MAX_REBOOT_TIME / localRetryDelay) + 1;
        int numAttempts = 0;
        int weirdSituationCount = 0;
        boolean allIsGood = false;

        // The post-increment compares before counting, so with maxAttempts 31 the values 0 through
        // 30 pass and the body runs at most 31 times. A ConfigMgmtException from the lookup is not
        // caught here and ends the loop at once, without a retry.
        while ((!allIsGood) && (numAttempts++ < maxAttempts)) {

            ConfigContext handle = null;

            try {

                handle = getCIMConnection();
                SearchFilter sf = new SearchFilter("Name", t4Name);
                ManageT4sInterface mt4 = ManageT4sFactory.getManager();
                mt4.init(handle, sf);
                List<T4Interface> list = mt4.getItemList();


                // weirdSituationCount is reset to zero whenever exactly one array is found. As a
                // result, only five misses in a row reach the throw.
                if ((list == null) || (list.size() != 1)) {

                    // We'll tolerate this situation 4 times before we give up.
                    weirdSituationCount++;

                    Trace.verbose(this, METHOD,
                        "Didn't find exactly one array. weirdCount: " + weirdSituationCount);

                    if (weirdSituationCount > 4) {
                        Trace.error(this, METHOD, "Unable to find array after resetting labels.");
                        throw new ConfigMgmtException(
                            "CIM_INSTANCE_NOT_FOUND",
                            "Unable to find array after resetting labels.");
                    }


                } else {


                    // The path is saved before the health check so that fixGateway has it once the
                    // loop stops on a healthy reading.
                    T4Interface t4 = list.get(0);

                    // save the object path:
                    arrayObjPath = t4.getInstance().getObjectPath();

                    // Reset retry count:
                    weirdSituationCount = 0;

                    int health = t4.getHealthStatus();

                    // Health status 2 means the array is healthy.
                    if (health == 2) {

                        Trace.verbose(this, METHOD, "Have healthy array.");
                        allIsGood = true;

                    } else {

                        if (Trace.isTraceEnabled(this)) {
                            Trace.verbose(
                                this, METHOD,
                                "Array not healthy yet. Current health: " + health);
                        }
                    }
                }

                // An interrupt during the sleep is swallowed. It only shortens that wait, and the
                // attempt still counts toward maxAttempts.
                try {

                    if (!allIsGood)
                    {
                        Trace.verbose(this, METHOD, "Sleeping until time to try again.");
                        sleep(localRetryDelay);
                    }

                } catch (InterruptedException ie) {

                } // catch

            } finally {
                // This runs on every iteration, including one that throws, so each attempt's
                // connection is closed before the next one opens.
                if ((handle != null) && (handle.getClient() != null)) {
                    handle.getClient().close();
                }
            }

        } //while


        // Reached only when all attempts ran out without a health reading of 2.
        if (!allIsGood) {

            throw new ConfigMgmtException(
                "T4_NOT_HEALTHY_EXCEPTION",
                "HandleResetLabelsWorker timed out waiting for the array to become healthy.");
        }

    }


    /**
     * Looks up the registration by t4IPAddr and requires exactly one match. It saves an empty
     * password, reloads the object, and then calls changePassword with the original password; any
     * other outcome throws.
     */
    private void fixPasswordInAccount() throws ConfigMgmtException {

        final String METHOD = "fixPasswordInAccount";

        Trace.methodBegin(this, METHOD);

        ConfigContext handle = null;

        try {

            handle = getCIMConnection();

            SearchFilter sf = new SearchFilter("Name", t4IPAddr);
            ManageArrayRegistrations manageArrayRegistrations =
                new ManageArrayRegistrations();
            manageArrayRegistrations.init(handle, sf);

            List<ArrayRegistration> list =
                (List<ArrayRegistration>) manageArrayRegistrations.getItemList();

            if ((list != null) && (list.size() == 1)) {

                // We have the array registration object, let's change the password on it:
                ArrayRegistration acct = list.get(0);
                Trace.verbose(this, METHOD, "Have account object.");

                // Save original password:
                String origPassword = acct.getPassword();

                // temporarily set password to be default password
                acct.setPassword("");

                // persist:
                Trace.verbose(this, METHOD, "Saving default password to acct.");
                manageArrayRegistrations.save(handle, acct);

                // need to reload it:
                Trace.verbose(this, METHOD, "Reloading acct.");
                // The reload means changePassword receives the account as it was just persisted,
                // not the locally edited copy.
                manageArrayRegistrations.reload(acct);

                Trace.verbose(this, METHOD, "changing password.");
                // change the password back to the original one:
                int result = manageArrayRegistrations.changePassword(handle, acct, origPassword);
                // Any non-zero return code from changePassword is treated as failure.
                if (result != 0) {
                    // something is wrong
                    String msg =
                        "change password failed with return code: " + result;

                    Trace.verbose(this, METHOD, msg);
                    throw new ConfigMgmtException(
                        "EXTRINSIC_CIM_METHOD_EXCEPTION", msg);
                } else {
                    Trace.verbose(this, METHOD, "change password successful.");
                }

            } else {
                // Covers both no matching registration and more than one.
                String msg =
                    "Unable to find account class for name: " + t4IPAddr;

                Trace.verbose(this, METHOD, msg);
                throw new ConfigMgmtException(
                    "ZERO_CIM_INSTANCE_RETURNED", msg);
            }


        } finally {
            if ((handle != null) && (handle.getClient() != null)) {
                handle.getClient().close();
            }
        }

    }


    private void fixGateway() throws ConfigMgmtException {

        final String METHOD = "fixGateway";

        Trace.methodBegin(this, METHOD);

        // When run calls this, waitUntilArrayIsHealthy has already succeeded and set the path, so
        // this guard only matters for other call orders.
        if (arrayObjPath == null) {
            String msg = "No array object path found to change gateway.";

            Trace.verbose(this, METHOD, msg);
            throw new ConfigMgmtException(
                "ZERO_CIM_INSTANCE_RETURNED", msg);
        }

        ConfigContext handle = null;


        try {

            handle = getCIMConnection();
            // The access point is located from the array's saved object path; only its
            // GatewayAddress property is replaced locally before the write.
            RemoteServiceAccessPoint ap = new RemoteServiceAccessPoint(
                handle, arrayObjPath);

            CIMInstance ci = ap.getCIMInstance();
            CIMObjectPath cop = ci.getObjectPath();
            ci.setProperty("GatewayAddress",
                new CIMValue(gateway));

            Trace.verbose(this, METHOD, "Setting gateway back to old value.");
            // The property-name array limits the write to GatewayAddress, so other properties of
            // the fetched instance are not sent as changes.
            handle.getClient().setInstance(cop, ci, false,
                new String[] {"GatewayAddress"});

            Trace.verbose(this, METHOD, "Finished setting gateway back to old value.");

        } catch (Exception e) {

            // Every exception here, including a ConfigMgmtException from getCIMConnection, is
            // wrapped in a new ConfigMgmtException.
            throw new ConfigMgmtException(e);

        } finally {

            if ((handle != null) && (handle.getClient() != null)) {
                handle.getClient().close();
            }
        }

    }


}
