/*
 * Checks an option value with Validate.netMask and reports a netmask format error when that check
 * fails.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;

/**
 * A class for validating NetMask values.
 */
public class NetMaskValidator implements Validator {

    /**
     * @param argument The object to validate.
     */
    public void validate(Object argument) throws ValidationException {
        String argString = (String)argument;

        // All format rules live in Validate.netMask, and this class only maps a false result to
        // the invalidNetmaskFormat message key.
        if (!Validate.netMask(argString)) {
            throw new ValidationException(argString,
                "error.validation.invalidNetmaskFormat");
        }
    }
}
