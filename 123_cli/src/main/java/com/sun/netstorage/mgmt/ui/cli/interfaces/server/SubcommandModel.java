package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.OperandSet;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * SubcommandModel
 */
public interface SubcommandModel {
    /**
     * printHelp Method
     * @param out Output writer
     * @param locale Locale to use
     */
    void printHelp(PrintWriter out, Locale locale);

      /**
       * printVersion Method
       * @param out Output writer
       * @param locale Locale to use
       */
    void printVersion( PrintWriter out, Locale locale );

      /**
       * getDesc Method
       * @param locale Locale to use
       * @return java.lang.String The description.
       */
    String getDesc(Locale locale);

      /**
       * getBriefDesc Method
       * @param locale Locale to use
       * @return java.lang.String The brief description.
       */
    String getBriefDesc(Locale locale);

      /**
       * getName Method
       * @return java.lang.String The subcommand name.
       */
    String getName();

      /**
       * getOption Method
       * @param optionIdentifier Option Identifier, id or shortname
       * @return OptionModel The matching option model.
       */
    OptionModel getOption(String optionIdentifier);

      /**
       * getHandlerClassPath Method
       * @return java.lang.String The class path of the handler.
       */
    String getHandlerClassPath();

    /**
     * Returns a collection of the optionsSets,
     * each a collection of OptionModel objects.
     * @return collection of collections of OptionModel objects.
     */
    HashSet getOptionSets();
    /**
     * Returns operandSet of single-valued, mandatory operands.
     * @return OperandSet of operands.
     */
    OperandSet getMandatorySingleValueOperandSet();
    /**
     * Returns operandSet of single-valued, optional operands.
     * @return OperandSet of operands.
     */
    OperandSet getOptionalSingleValueOperandSet();


   /**
    * Get the OperandModel id for the multi-valued operand.
    * @return String The operand model id.
    */
    String getMultipleValueOperandId();
    
    /**
     * Indicates whether the multi-valued operand is mandatory.
     * @return boolean if multi-valued operand set and mandatory, return true, else false.
     */
    boolean isMultipleValueOperandMandatory();

      /**
       * acceptedRole Method
       * @param roleName The role name.
       * @return boolean true if the role is accepted.
       */
    boolean acceptedRole(String roleName);

      /**
       * getExtraParameterMap Method
       * @return java.util.HashMap The extra parameter map.
       */
    HashMap getExtraParameterMap();

    /**
     * Builds a properly formatted String of the synopsis for this
     * subcommand.
     * @param locale Locale to use
     * @return Formatted String synopsis
     */
    String getSynopsisAsString(Locale locale);
}
