package com.sun.netstorage.mgmt.esm.logic.provisioning.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * The ProvisioningException is a container of exception that could be generated
 * during usage of the provisioning service.
 */
public class ProvisioningException extends LocalizableException {
    /**
     * Instances come only from the static factories below. Each factory pairs a Localization
     * resource with the argument list its message expects.
     */
    static final String sccs_id = "@(#)ProvisioningException.java 1.5    04/03/09 SMI";

    /**
     * The message comes from the resource and not from the superclass constructor, so null is
     * passed up and the text is set through the support object.
     */
    private ProvisioningException(Resource msg, Throwable cause) {
        super(null);
        super.getSupport().initMessage(msg);
    }

    /**
     * Message arguments are added before the message is set, so the support object holds the
     * values when it fills in the {0} and {1} placeholders.
     */
    private ProvisioningException(String[] msg_args, Resource msg,
        Throwable cause) {
        super(null);
        super.getSupport().addMessageArgs(msg_args);
        super.getSupport().initMessage(msg);
    }

    /**
     * This form takes no cause. It relies on the superclass no-argument constructor, which runs
     * before the support object is used.
     */
    private ProvisioningException(String[] msg_args, Resource msg) {
        super.getSupport().addMessageArgs(msg_args);
        super.getSupport().initMessage(msg);
    }

    /**
     * Constructor that will return a ProvisioningException for a database access
     * error.
     *
     * @param cause The cause of this exception.
     * @return a ProvisioningException for a database access error.
     */
    public static final ProvisioningException databaseAccessError(
        Throwable cause) {
        return new ProvisioningException(
            Localization.RES_DATABASE_ACCESS_ERROR, cause);
    }

    /**
     * Constructor that will return a ProvisioningException for a service
     * access error.
     *
     * @param target the service that has problems encountered.
     * @param cause The cause of this exception.
     * @return ProvisioningException for a service access error
     */
    public static final ProvisioningException serviceAccessError(String target,
        Throwable cause) {
        // The target is the only argument and fills {0} of SERVICE_ACCESS_ERROR.
        return new ProvisioningException(new String[]{target},
            Localization.RES_SERVICE_ACCESS_ERROR, cause);
    }

    /**
     * Constructor that will return a ProvisioningException for array port
     * mismatch.
     *
     * @param arrayPort the array port provided by user.
     * @param arrayName The name of the array.
     * @return ProvisioningException for array port not found.
     */
    public static final ProvisioningException arrayPortMismatch(
        String arrayPort, String arrayName) {
        // The argument order must match the template: arrayPort fills {0} and arrayName fills {1}.
        return new ProvisioningException(new String[]{arrayPort, arrayName},
            Localization.RES_ARRAY_PORT_MISMATCH);
    }

    /**
     * Constructor that will return a ProvisioningException for no array ports
     * found during port mapping.
     *
     * @param arrayName The name of the array.
     * @return ProvisioningException for no array ports found.
     */
    public static final ProvisioningException noArrayPorts(
        String arrayName) {
        return new ProvisioningException(new String[]{arrayName},
            Localization.RES_NO_ARRAY_PORTS);
    }

    /**
     * Constructor that will return a ProvisioningException for a job service
     * error
     *
     * @param jobName the name of the job that encountered the problem.
     * @param cause The cause of this exception.
     * @return ProvisioningException for a job service error
     */
    public static final ProvisioningException jobServiceError(String jobName,
        Throwable cause) {
        // jobName fills {0}. This factory uses the two-argument constructor, so the cause passed
        // in is not handed to that constructor.
        return new ProvisioningException(new String[]{jobName},
            Localization.RES_JOB_SERVICE_ERROR);
    }

    /**
     * String for database access error.
     */
    public static final String DATABASE_ACCESS_ERROR  =
        "ERROR: Database accesses error.";

    /**
     * String for service access error.
     */
    public static final String SERVICE_ACCESS_ERROR  =
        "ERROR: Error occurred when accessing the service: {0}.";

    /**
     * String for array port not found
     */
    public static final String ARRAY_PORT_MISMATCH =
        "ERROR: The supplied array port, {0}, does not match any "
        + "of the ports on {1}.";

    /**
     * String for array ports not found during port mapping
     */
    public static final String NO_ARRAY_PORTS =
        "ERROR: No ports were found for {0}.";

    /**
     * String for job service error
     */
    public static final String JOB_SERVICE_ERROR =
        "ERROR: Problem occurred when running {0}. See logs for details.";
}
