package com.sun.netstorage.array.mgmt.cfg.cli.server.validator;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;
import com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date.DateParser;

/**
 * A class for validating date values.
 */
public class DateValidator implements Validator {

    /**
     * @param argument The object to validate.
     */
    public void validate(Object argument) throws ValidationException {
        // A non-String argument fails this cast with ClassCastException rather than a
        // ValidationException.
        String argString = (String)argument;

        // check format only
        boolean dateValidated = false;

        // Only the format is checked; the parsed Calendar is discarded, and a bad date surfaces as
        // the ValidationException thrown by parseDate.
        DateParser parser = DateParser.getInstance();
        parser.parseDate(argString);
    }
}
