package com.sun.jade.message.app.sade3.general;

/**
 * Define the generic progrmming errors, used for both trap and log message.
 * id: com.sun.jade.message.MessageCategory.app.sade3.general.error.id
 */
public interface Error {
    /**
     * Message codes below are offsets added to this category's base id; renumbering them changes
     * the emitted codes.
     */
    String RESOURCE_ID = "app.sade3.general.error";

    int FUNCTION_NOT_IMPLEMENTED =1;
    int ILLEGAL_ARGUMENT = 2;
    int ARITHMETIC_ERROR = 3;
    int ILLEGAL_STATE = 4;
    int NULL_POINTER = 5;
    int NO_PROBABLE_CAUSE = 6;
    int NO_DESCRIPTION = 7;
    int UNSPECIFIED = 8;

    String sccs_id = "@(#)Error.java\t1.4 11/15/02 SMI"; 
}
