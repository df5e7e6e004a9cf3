package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 *  Indicates there is a problem with the user's command-line request, probably
 *  related to a command-line syntax or semantics error. <br>
 */
public class MalformedCommandException extends CLIException {

    /**
     *  Constructor for the MalformedCommandException object
     *
     *  @param  errorMessage The error message
     */
    public MalformedCommandException(String errorMessage) {
        super(errorMessage);
    }


    /**
     *  Constructor for the MalformedCommandException object
     *
     *  @param  errorMessage The error message
     *  @param  badPart      The offending part of the command line
     */
    public MalformedCommandException(String badPart, String errorMessage) {
        // The offending part of the command line is passed first, before the message.
        super(badPart, errorMessage);
    }

}
