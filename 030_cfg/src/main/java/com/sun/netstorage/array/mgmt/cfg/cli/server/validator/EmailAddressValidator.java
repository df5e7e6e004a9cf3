/*
 * Checks an option value against the shared Validate.emailAddress rule and reports a format error
 * when that rule rejects it.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;

/**
 * A class for validating email values.
 */
public class EmailAddressValidator implements Validator {

    /**
     * @param argument The object to validate.
     */
    public void validate(Object argument) throws ValidationException {
        // A non-String argument fails this cast with ClassCastException rather than a
        // ValidationException.
        String argString = (String)argument;

        if (!Validate.emailAddress(argString)) {
            throw new ValidationException(argString,
                "error.validation.invalidEmailAddressFormat");
        }
    }
}
