package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.Locale;

/**
 * This class holds the operand model.
 */
public interface OperandModel
{
    /**
     * This abstract method will return the OperandModel id.
     * @return The operand id.
     */
    String getId();

    /**
     * getDesc Method
     * @param locale Locale to use
     * @return java.lang.String The operand description.
     */
    String getDesc( Locale locale );
}
