/*
 * Accepts an option value only if Integer.parseInt can read it as a 32-bit int.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;

/**
 * A class for validating integer values.
 */
public class IntegerValidator implements Validator {

    /**
     * @param argument The object to validate.
     */
    public void validate(Object argument) throws ValidationException {
        String argString = (String)argument;
        try {
            // A leading sign passes, so -5 is valid, while 2147483648 overflows and fails like any
            // non-numeric or null input.
            Integer.parseInt(argString);
        } catch (Exception e) {
            throw new ValidationException(argString,
                "error.validation.illegalOptionValue");
        }
    }
}
