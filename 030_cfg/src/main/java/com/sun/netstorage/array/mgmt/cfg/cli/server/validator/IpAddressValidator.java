/*
 * Checks an option value with Validate.ipAddress and turns a rejection into an IP format error
 * carrying the offending string.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;

/**
 * A class for validating IP Address values.
 */
public class IpAddressValidator implements Validator {

    /**
     * @param argument The object to validate.
     */
    public void validate(Object argument) throws ValidationException {
        // Only String arguments are expected, and any other type fails this cast before
        // validation.
        String argString = (String)argument;

        if (!Validate.ipAddress(argString)) {
            throw new ValidationException(argString,
                "error.validation.invalidIpFormat");
        }
    }
}
