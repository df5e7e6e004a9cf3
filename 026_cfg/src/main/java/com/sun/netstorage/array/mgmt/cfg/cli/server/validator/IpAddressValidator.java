package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;
import com.sun.netstorage.array.mgmt.cfg.util.Validate;

/**
 * IP Address Validator.
 */
public class IpAddressValidator implements Validator {

    /**
     * Constructor.
     */
    public IpAddressValidator() {
    }

    /**
     * Check that text is a valid IP address.
     *
     * @param object the address to be validated (a String)
     *
     * @throws ValidationException if object not an IP address
     */
    public void validate(Object object)
        throws ValidationException {

        // A non-String argument fails here with ClassCastException before any format check runs.
        String ipAddress = (String) object;

        // Whether a null or empty value is accepted depends only on Validate.ipAddress.
        if (!Validate.ipAddress(ipAddress)) {
            throw new ValidationException(ipAddress, "error.validation.invalidIpFormat");
        }
    }
}
