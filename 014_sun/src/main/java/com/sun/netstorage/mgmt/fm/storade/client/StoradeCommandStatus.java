/*
 * Holds the outcome of an agent command as a status string with an optional reason, source text
 * and cause, and turns raw agent reply text into such a value. A shared OK instance stands for
 * every success, so callers test success by reference, as in `StoradeCommandStatus.OK != status`.
 */
package com.sun.netstorage.mgmt.fm.storade.client;

/**
 * Class containing status of a storade command(devcmd, localcmd, ...)
 */
public class StoradeCommandStatus {

    /**
     * getInstanceFromResponse returns this very object on success, so the reference checks in
     * callers depend on it.
     */
    public static final StoradeCommandStatus OK = new StoradeCommandStatus(Status.OK);

    public interface Status {
        String OK = "OK";
        String FAILURE = "FAILURE";
    }
    /**
     * Dotted reason keys are carried through to StoradeCommandException as its cause info.
     */
    public interface Reason{
        String UNKNOWN = "UNKNOWN";
        String NOT_IMPLEMENTED = "not.implemented";
        String CLI_COMMAND_FAILED = "cli.command.failed";
        String LOCAL_ONLY ="local.only";
        String DEVICE_ALREADY_EXISTS = "device.already.exists";
        String DEVICE_DOES_NOT_EXIST = "device.does.not.exist";
        String DEVICE_IP_UNKNOWN = "device.ip.unknown";
        String DEVICE_NOT_SUPPORTED = "device.not.supported";
        String DEVICE_LOCKED = "device.locked";
        String LEASE_DOES_NOT_EXIST = "lease.does.not.exist";
        String STORADE_NOT_INSTALLED = "storade.not.installed";
        String STORADE_NOT_CONFIGURED = "storade.not.configured";
        String STORADE_NOT_RESPONDING = "storade.not.responding";
        String STORADE_ERROR = "storade.error";
    }

    private String status;
    private String reason;
    private String source;
    private Throwable cause;

    public StoradeCommandStatus (String cmd) {
        this.status = cmd;
    }
    public StoradeCommandStatus (String cmd, String reason) {
        this.status = cmd;
        this.reason = reason;
    }
    public StoradeCommandStatus (String cmd, String reason, String source) {
        this.status = cmd;
        this.reason = reason;
        this.source = source;
    }
    public StoradeCommandStatus (String cmd, Throwable cause) {
        this.status = cmd;
        this.cause = cause;
    }
    public String getStatus() {
        return status;
    }
    public String getReason() {
        return reason;
    }
    public Throwable getCause() {
        return cause;
    }
    public String getSource() {
        return source;
    }
    /**
     * Builds status, then ":reason", then source and cause each on its own line; for example, a
     * reply "#ERROR x" prints as "FAILURE:storade.error" followed by "#ERROR x".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(status);
        if (reason != null) {
            sb.append(":");
            sb.append(reason);
        }
        if (source != null) {
            sb.append("\n");
            sb.append(source);
        }
        if (cause != null) {
            sb.append("\n");
            sb.append(cause.toString());
        }
        return sb.toString();
    }
    /**
     * Checks run in order: null means the agent did not respond; an "OK" or "#OK" prefix yields
     * the OK singleton; "#ERROR" or an XML reply with an "<ERROR" element yields FAILURE with the
     * whole reply kept as source. Any other text, an empty string included, counts as success.
     */
    public static StoradeCommandStatus getInstanceFromResponse(String response) {
        StoradeCommandStatus cmd;
        if (response == null) {
            cmd = new StoradeCommandStatus(Status.FAILURE, Reason.STORADE_NOT_RESPONDING);
        }
        else if (response.startsWith(Status.OK)
          || response.startsWith("#"+Status.OK)) {
            cmd = StoradeCommandStatus.OK;
        }
        else if (response.startsWith("#ERROR")) {
            cmd = new StoradeCommandStatus(Status.FAILURE, Reason.STORADE_ERROR, response);
        }
        else if (response.startsWith("<?xml") && response.indexOf("<ERROR") > 0) {
            cmd = new StoradeCommandStatus(Status.FAILURE, Reason.STORADE_ERROR, response);
        }
        else {         // any other response is treated as success
            cmd =  StoradeCommandStatus.OK;
        }
        return cmd;
    }
    public static final String sccs_id = "@(#)StoradeCommandStatus.java 1.8     03/12/19 SMI";
}
