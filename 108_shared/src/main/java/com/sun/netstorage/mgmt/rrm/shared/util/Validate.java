package com.sun.netstorage.mgmt.rrm.shared.util;

import com.sun.netstorage.mgmt.rrm.shared.constants.ApplicationConstants;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

/**
 * Static checks in two styles: the boolean methods report validity and log only when asked, while
 * the void methods log and trace an RRMException and then throw it, so a caller needs neither a
 * try/catch nor its own log call.
 */
public class Validate {

    /**
     * Checks the device identifier for validity.
     *
     * @param deviceId The device identifier to check.
     * @param critical Whether or not to log critical error.
     * @return boolean - should the check have been valid.
     */
    public static boolean deviceIdentifier(String deviceId, boolean critical) {
        // The argument vector is built before the check, even though it is only used when a
        // critical failure is logged. It can hold a null identifier.
        Vector args = new Vector(1);
        args.add(deviceId);

        // The null test comes first so equalsIgnoreCase is never called on null. Comparing against
        // "" matches only the empty string, so a whitespace-only identifier counts as valid.
        if ((null == deviceId) || (
                    "".equalsIgnoreCase(deviceId))) {

            // When critical is false, an invalid value is reported only through the return value,
            // with no log entry.
            if (critical) {
                RRMLog.doLog(Validate.class,
                    "rrm.validator.invalid.deviceid.e", args);
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the hostname for validity. This is meant to assure that the
     * hostname String is not null.
     *
     * @param hostname The hostname address to check.
     * @param critical Whether or not to log critical error.
     * @return boolean - should the check have been valid.
     */
    public static boolean hostname(String hostname, boolean critical) {
        Vector args = new Vector(1);
        args.add(hostname);

        // The same rule as deviceIdentifier: only null or empty fails, with no format check on the
        // hostname.
        if ((null == hostname) || (
                    "".equalsIgnoreCase(hostname))) {
            if (critical) {
                RRMLog.doLog(Validate.class,
                    "rrm.validator.invalid.hostname.e", args);
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the ip address identifier for validity.
     *
     * @param ipAddress The ip address to check.
     * @param critical Whether or not to log critical error.
     * @return boolean - should the check have been valid.
     */
    public static boolean ipAddress(String ipAddress, boolean critical) {
        Vector args = new Vector(1);
        args.add(ipAddress);

        // Only null or empty fails. The address text is not parsed.
        if ((null == ipAddress) || (
                    "".equalsIgnoreCase(ipAddress))) {
            if (critical) {
                RRMLog.doLog(Validate.class,
                    "rrm.validator.invalid.ipaddress.e", args);
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the parameter parts for validity, logging and throwing
     * exceptions in an terse alternative to repeated try/catch/stack traces
     * everywhere.
     *
     * @param valueToValidate The value being validated.
     * @param argName The name of the value being validated.
     * @param clsForLogging The class to do the logging from..
     *
     * @throws RRMException If the parameter was invalid.
     */
    public static void parameter(Object valueToValidate, String argName,
        Class clsForLogging)
        throws RRMException {

        // The exception is logged and traced with the caller's class before it is thrown, so the
        // log shows the caller's class and not Validate.
        if (valueToValidate == null) {
            RRMException r = new RRMException("rrm.parameter.invalid.e",
                argName + " parameter value was null");
            r.addArg("rrm.parameter", argName);
            // The value recorded under argName is always null here. It is kept so the argument
            // list has the same shape as in the zero-length case.
            r.addArg(argName, valueToValidate);

            r.logNTrace(clsForLogging);
            throw r;
        }
    }

    /**
     * Checks the parameter parts for validity, logging and throwing
     * exceptions in an terse alternative to repeated try/catch/stack traces
     * everywhere.
     *
     * @param string2Validate The value being validated.
     * @param argName The name of the value being validated.
     * @param clsForLogging The class to do the logging from..
     *
     * @throws RRMException If the parameter was invalid.
     */
    public static void parameter(String string2Validate, String argName,
        Class clsForLogging)
        throws RRMException {
        // The null check runs first through the Object overload, so a null string fails with "was
        // null" and the length() call below is only reached with a non-null value.
        parameter((Object) string2Validate, argName, clsForLogging);

        // Only a zero-length string fails here; a string of blanks passes.
        if (string2Validate.length() == 0) {
            RRMException r = new RRMException("rrm.parameter.invalid.e",
                argName + " parameter had zero length");
            r.addArg("rrm.parameter", argName);
            r.addArg(argName, string2Validate);

            r.logNTrace(clsForLogging);
            throw r;
        }
    }

    /**
     * Checks the value for validity, logging and throwing
     * exceptions in an terse alternative to repeated try/catch/stack traces
     * everywhere.
     *
     * @param valueToValidate The value being validated.
     * @param argName The name of the value being validated.
     * @param containerTypeName The type of container that the value
     * exists inside of.
     * @param containerName The name of the container that the value
     * exists inside of.
     * @param targetTypeName This is the type of the object this value
     * is being used on
     * @param targetName This is the name of the object this value is
     * being used on
     * @param clsForLogging The class to do the logging from.
     *
     * @throws RRMException If the parameter was invalid.
     */
    public static void value(String valueToValidate, String argName,
        String containerTypeName, String containerName,
        String targetTypeName, String targetName, Class clsForLogging)
        throws RRMException {

        // Null and empty values raise different message keys, "rrm.null.value.e" and
        // "rrm.empty.value.e", so callers can tell the two cases apart.
        if (valueToValidate == null) {
            RRMException r = new RRMException("rrm.null.value.e",
                new StringBuffer().append("Unexpected null value for ").
                append(argName).append(" parameter in ").
                append(containerTypeName).append(" ").
                append(containerName).append(" on ").
                append(targetTypeName).append(" ").append(targetName).
                toString());
            // The five arguments are added in a fixed order: the argument name, then the container
            // type and its name, then the target type and its name. The "rrm.parameter" key is
            // repeated for each type label.
            r.addArg("rrm.parameter", argName);
            r.addArg("rrm.parameter", containerTypeName);
            r.addArg(containerTypeName, containerName);
            r.addArg("rrm.parameter", targetTypeName);
            r.addArg(targetTypeName, targetName);

            r.logNTrace(clsForLogging);
            throw r;
        }

        // This length test is only reached once the null check above has passed.
        if (valueToValidate.length() == 0) {
            RRMException r = new RRMException("rrm.empty.value.e",
                new StringBuffer().append(
                    "Expected at least one character for ").
                append(argName).append(" parameter in ").
                append(containerTypeName).append(" ").
                append(containerName).append(" on ").
                append(targetTypeName).append(" ").append(targetName).
                toString());
            r.addArg("rrm.parameter", argName);
            r.addArg("rrm.parameter", containerTypeName);
            r.addArg(containerTypeName, containerName);
            r.addArg("rrm.parameter", targetTypeName);
            r.addArg(targetTypeName, targetName);

            r.logNTrace(clsForLogging);
            throw r;
        }
    }

    /**
     * Checks the validity of the object instance passed in
     * Throws RRMException if it is null.
     */
    public static void existsOn(Object valueToValidate, String objectTypeName,
        String objectName, String containerTypeName, String containerName,
        Class clsForLogging) throws RRMException {

        // Only null counts as not found. Any non-null object passes, whatever its state.
        if (valueToValidate == null) {
            RRMException r = new RRMException("rrm.object.not.found.on.e",
                new StringBuffer().append("Expected ").
                append(objectTypeName).append(" with id ").
                append(objectName).append(" was not found on ").
                append(containerTypeName).
                append(" with id ").append(containerName).toString());

            // Each type label is recorded under "rrm.parameter" and then used as the key for its
            // id, in the same order as the message text.
            r.addArg("rrm.parameter", objectTypeName);
            r.addArg(objectTypeName, objectName);
            r.addArg("rrm.parameter", containerTypeName);
            r.addArg(containerTypeName, containerName);

            r.logNTrace(clsForLogging);
            throw r;
        }
    }

    /**
     * Checks the parameter parts for equality and if not equal, throws
     * an exception wrapping the information.
     *
     * @param expectedValue The expectedValue value being validated against.
     * @param actualValue The value being validated.
     * @param argName The name of the value being validated.
     * @param clsForLogging The class to do the logging from..
     *
     * @throws RRMException If the parameter was invalid.
     */
    public static void equal(Object expectedValue, Object actualValue,
        String argName,
        Class clsForLogging)
        throws RRMException {

        // The check uses expectedValue's equals method, so the argument order decides which
        // class's equality rule applies.
        if (expectedValue.equals(actualValue) == false) {
            RRMException r = new RRMException("rrm.not.equal.e",
                argName + " object " + expectedValue + " of class " +
                expectedValue.getClass().getName() +
                " was not equal to " + actualValue +
                " of class " + (actualValue == null ? "null"
                    : actualValue.getClass().getName()));

            // All three arguments are added under the same "rrm.parameter" key, in the order name,
            // expected, actual.
            r.addArg("rrm.parameter", argName);
            r.addArg("rrm.parameter", expectedValue);
            r.addArg("rrm.parameter", actualValue);

            r.logNTrace(clsForLogging);
            throw r;
        }
    }

    /**
     * Validation an Async Queue Size against min/max metrics
     * with 2 BigInteger use..
     *
     * @param size The Queue Size to Validate.
     * @return boolean true if the Queue Size is valid, false otherwise.
     *
     */
    public static boolean asyncQSize(BigInteger size) {
        // A null size is traced and rejected before compareTo is reached, so this method returns
        // false for null and does not throw.
        if (null == size) {
            RRMTrace.error(Validate.class,
                "asyncQSize(): Null paramters passed in",
                null);
            return false;
        }
        // The upper bound is twice ApplicationConstants.ONE_TB. toBigInteger() drops any
        // fractional part of the BigDecimal product.
        final BigInteger MAX = (ApplicationConstants.ONE_TB.multiply(
            new BigDecimal(2))).toBigInteger();
        // The lower bound is sixteen times ApplicationConstants.ONE_MB, truncated the same way.
        final BigInteger MIN = (ApplicationConstants.ONE_MB.multiply(
            new BigDecimal(16))).toBigInteger();

        // Both bounds are inclusive: a size exactly equal to MIN or to MAX is accepted.
        if (size.compareTo(MIN) < 0) {
            return false; // Too small!
        }
        if (size.compareTo(MAX) > 0) {
            return false; // Too large!
        }
        return true; // Was inside range
    }

} // End class Validate
