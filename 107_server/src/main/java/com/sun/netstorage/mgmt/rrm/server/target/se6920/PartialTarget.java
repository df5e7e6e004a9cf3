package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.Date;

/**
 * Base for the se6920 targets. It holds one shared TargetImpl and delegates key, host, address,
 * timestamp and context to it.
 */
public class PartialTarget {
    private static final Log log = Log.getLog(PartialTarget.class);

    private TargetImpl target = null;

    public PartialTarget(TargetImpl target) {
        this.target = target;
    }

    public PartialTarget(PartialTarget target) {
        // Copying another partial target shares its underlying TargetImpl instead of creating a
        // new one.
        this.target = target.target;
    }

    /**
     * Hook to intercept ConfigMgmt Exceptions and do whatever you need to do
     * prior to return a new RRMException.
     *
     * @return defaults to returning a new RRMException
     */
    protected RRMException handleCME(String messageKey, ConfigMgmtException cme) {
        RRMException re = ExceptionUtil.handleCME(messageKey, cme);
        return re;
    }

    public String getDeviceKey() {
        return target.getDeviceKey();
    }

    public String getHostname() {
        return target.getHostname();
    }

    public String getIpAddress() {
        return target.getIpAddress();
    }

    public Date getTimestamp() {
        return target.getTimestamp();
    }

    /**
     * Get the context.
     *
     * @return the context of the underlying target
     */
    synchronized ConfigContext getContext()
    throws RRMException {
        ConfigContext context = null;
        context = target.getContext();
        return context;
    }

    /**
     * Appends the toString() output of this object to the provided
     * StringBuffer
     *
     * @param sb buffer to append string to
     * @param indent the indent string to prepend
     *
     * @return StringBuffer with appended toString
     */
    public StringBuffer append(StringBuffer sb, String indent) {
        sb.append(indent);
        sb.append("PartialTarget\n");
        // target.append returns the same buffer, so sb is appended onto itself here, and its
        // earlier text appears twice.
        sb.append(target.append(sb, indent + "  "));

        return sb;
    }

    /**
     * See <code>append(StringBuffer sb, String indent)</code>
     */
    public String toString() {
        return (append(new StringBuffer(), "").toString());
    }

    /**
     * Removes the ':' characters from the wwn and left-pads it with zeros
     * to 32 characters.
     *
     * @param preWwn String with wwn represented as #:#:...:#:#
     *
     * @return String wwn without ':' characters, padded with leading zeros
     *         to 32 digits if shorter
     */
    protected String fixWwn(String preWwn) {
        String outWwn = null;
        // A null WWN is logged and returned as null instead of throwing.
        if (null == preWwn) {
            if (log.isDebugEnabled()) {
                log.debug("NULL WWN PASSED INTO fixWwn()");
            }
            return outWwn;
        }

        final String WWN_TEMPLATE =
            "00000000000000000000000000000000";
        final int WWN_SIZE = WWN_TEMPLATE.length();

        outWwn = preWwn.replaceAll(":", "");

        // A WWN of 32 or more characters is returned unchanged, without trimming. Example:
        // "20:00:00:11" becomes "20000011", which is padded with 24 zeros.
        if (outWwn.length() < WWN_SIZE) {
            int diff = WWN_SIZE - outWwn.length();

            // we need to take the first 'diff' characters
            outWwn = WWN_TEMPLATE.substring(0, diff) + outWwn;
        }

        return outWwn;
    }

    /**
     * Get a local manager.
     */
    protected ManageReplicationServicesEnt1Interface getReplicationManager()
            throws RRMException {
        ConfigContext context = getContext();
        ManageReplicationServicesEnt1Interface manager = null;

        try {
            manager =
                (ManageReplicationServicesEnt1Interface) ManageDataServicesFactory
                    .getReplicationServicesManager();
            // init asks for the context again instead of reusing the local variable, so getContext
            // is called twice.
            manager.init(getContext(), null, null);
        } catch (ConfigMgmtException e) {
            RRMException re = handleCME(
                        "rrm.bol.manager.initialize.failed.e", e);
            re.addArg("rrm.manager.type", "rrm.replication.manager");
            re.addArg("rrm.hostname", getHostname());
            re.logNTrace();
            throw re;
        }
        return manager;
    }
}
