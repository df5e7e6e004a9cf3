package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.HashMap;
import java.util.Locale;

import javax.security.auth.Subject;

/**
 * This class holds the subcommand data after parsing the arguments.
 * Only valid arguments will be kept in validation process.
 */
public interface SubcommandData
{
    /**
     * This abstract method will return option values with multiple strings.
     * @param optionId The option id.
     * @return The string array value.
     */
    String[] getMultipleValueOption(String optionId);

    /**
     * This abstract method will return option values with a single string value.
     * @param optionId The option id.
     * @return The string value.
     */
    String getSingleValueOption(String optionId);

      /**
       * getBooleanOption Method
       * @param optionID The option id.
       * @return java.lang.Boolean The boolean value of the option.
       */
    Boolean getBooleanOption(String optionID);

    /**
     * This abstract method will return the extra parameters for a specific subcommand.
     * @return The parameter map.
     */
    HashMap getExtraParametersMap();

    /**
     * This abstract method will return operand values with multiple strings.
     * @param operandId The operand id.
     * @return The string array value.
     */
    String[] getMultipleValueOperand(String operandId);
    /**
     * This abstract method will return operand values with a single string value.
     * @param operandId The operand id.
     * @return The string value.
     */
    String getSingleValueOperand(String operandId);

      /**
       * getLocale Method
       * @return Locale The locale to use.
       */
    Locale getLocale();

      /**
       * getUserSubject Method
       * @return Subject The user subject.
       */
    Subject getUserSubject();

    /**
     * getUserName Method
     * @return String The user name.
     */
    String getUserName();

    /**
     * getSubcommandName Method
     * @return java.lang.String The subcommand name.
     */
    String getSubcommandName();
}
