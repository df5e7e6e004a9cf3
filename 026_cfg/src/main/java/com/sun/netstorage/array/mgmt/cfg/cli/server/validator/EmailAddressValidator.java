package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;
import com.sun.netstorage.array.mgmt.cfg.util.Validate;

/**
 * Email address Validator.
 */
public class EmailAddressValidator implements Validator {

    /**
     * Constructor.
     */
    public EmailAddressValidator() {
    }

    /**
     * Check that text is a valid Email address.
     *
     * @param object the address to be validated (a String)
     *
     * @throws ValidationException if object not an Email address
     */
    public void validate(Object object)
        throws ValidationException {

        // The cast throws ClassCastException, not ValidationException, when the argument is not a
        // String, so callers must pass only String values.
        String emailAddress = (String) object;

        // The format rules live entirely in Validate.emailAddress; this class only maps a false
        // result to the message key.
        if (!Validate.emailAddress(emailAddress)) {
            // The rejected text is passed along so the error can show the value the user typed.
            throw new ValidationException(emailAddress,
                "error.validation.invalidEmailAddressFormat");
        }
    }
}
