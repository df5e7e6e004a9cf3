package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;
import com.sun.netstorage.array.mgmt.cfg.util.Validate;

/**
 * IP Address NetMask Validator.
 */
public class NetMaskValidator implements Validator {

    /**
     * Constructor.
     */
    public NetMaskValidator() {
    }

    /**
     * Check that text is a valid netmask.
     *
     * @param object the netmask to be validated as a String
     *
     * @throws ValidationException if object not a netmask
     */
    public void validate(Object object)
        throws ValidationException {

        // Only String input is supported; any other type fails at this cast.
        String netMask = (String) object;

        // What counts as a valid netmask is decided wholly by Validate.netMask.
        if (!Validate.netMask(netMask)) {
            throw new ValidationException(netMask, "error.validation.invalidNetmaskFormat");
        }
    }
}
