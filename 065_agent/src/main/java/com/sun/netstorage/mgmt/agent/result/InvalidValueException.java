package com.sun.netstorage.mgmt.agent.result;

/**
 * This exception denotes a value was invalid.
 */
public class InvalidValueException extends ATException {
    /**
     * Constructor
     *
     * @param name Name of the invalid value
     * @param value Actual value that is invalid
     */
    public InvalidValueException(String name, Object value) {
        // A null value is stored as the "Null" string by InvalidValue.
        super(new ATResultWithArgs.InvalidValue(name, value));
    }

    /**
     * Constructor
     *
     * @param result Result that has the name and actual value
     */
    public InvalidValueException(
        ATResultWithArgs.InvalidValue result) {
        // Wraps a prepared InvalidValue result; this exception has no constructor that takes a
        // cause.
        super(result);
    }
}
