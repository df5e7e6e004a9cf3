package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;

/**
 * A class that does no validation.
 */
public class NoopValidator implements Validator {

    /**
     * Null method.
     *
     * @param argument The object to validate.
     */
    public void validate(Object argument) throws ValidationException {
    }
}
