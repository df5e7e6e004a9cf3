/*
 * Accepts an option value only when it is exactly the string true or false, and rejects anything
 * else with an illegal option value error.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;

/**
 * A class for validating boolean values.
 */
public class BooleanValidator implements Validator {

    /**
     * @param argument The object to validate.
     */
    public void validate(Object argument) throws ValidationException {
        String argString = (String)argument;
        // The comparison is case-sensitive, so TRUE is rejected, and a null argument fails here as
        // well.
        if (!("true".equals(argString) || "false".equals(argString))) {
            throw new ValidationException(argString,
                "error.validation.illegalOptionValue");
        }
    }
}
