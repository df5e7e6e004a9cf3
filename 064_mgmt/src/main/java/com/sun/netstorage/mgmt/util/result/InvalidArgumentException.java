package com.sun.netstorage.mgmt.util.result;

/**
 * InvalidArgumentException.
 *
 */
public class InvalidArgumentException extends ESMException {

    /**
     * Exception key representing this object.
     */
    public static final String EXCEPTION_KEY = "F_INVALID_ARGUMENT_VALUE";

    /**
     * InvalidArgumentException with no details.
     */
    public InvalidArgumentException() {
        super(EXCEPTION_KEY);
    }

    /**
     * InvalidArgumentException description and the invalid value.
     *
     * @param description of the argument for which an invalid value was found.
     * @param value assigned to this argument.
     */
    public InvalidArgumentException(String description, Object value) {
        super(EXCEPTION_KEY);
        // addArgument takes the value first, then the description; that is the reverse of this
        // constructor's parameter order.
        super.addArgument(value, description);
    }
}
