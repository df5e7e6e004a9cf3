package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;

import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * Preprocessor interface implemented by anyone who wants to 
 * process commands posted by the CLI before the command is processed. 
 * <p>
 * The preprocessor can inspect the parsed command and the session for items 
 * it needs to execute. If the preprocessor needs additional input from 
 * the user of the cli command it can prompt the user and capture the
 * responses.
 *
 */
public interface CommandPreprocessor 
{
    /**
     * Processes any and all pre-processing needed before the command
     * is executed. 
     * <p>
     * The preprocessor might prompt the user for additional input if it
     * feels the command cannot be executed without additional information.
     * <p>
     * If the processor needs additional input from the user it should 
     * set the appropriate context within the SOAPContext of this execution.
     * <p>
     * Prompt the user for text expression and response by setting the value
     * in the SOAPContext with either the key 
     * CLIConstants.ReturnCodes.PROMPT_OPEN or CLIConstants.ReturnCodes.PROMPT_HIDDEN
     * The value should be the text expression to display to the user.
     *
     * If password/continue/cancel option from user is needed, set 
     * appropriate <b>value</b> in the "continue" key. Constants 
     * CLIKeys.ConfirmationConstants.PASSWORD, 
     * CLIKeys.ConfirmationConstants.CONTINUE_CANCEL
     * can be used. Value in the "continue" key will be ignored otherwise.
     * <p>
     * The return value should be set to true to indicate to the 
     * calling code that any additional needed context has been set 
     * and that user input needs to be retrieved.
     * <p>
     * When your code is called a second time with a CommandSpec 
     * named CLIConstants.Keys.INTERACTIVE_COMMAND_USER_INPUT,
     * the preprocessor can assume that what the user typed has
     * been placed within a NAMED element within the SOAPContext, 
     * with a key of the text expression.
     * <p>
     * If the a preprocessor specifies additional context for prompting
     * the user for more information then it must return true so that
     * additional user input can be retrieved.
     * <p>
     * Once the preprocessor is able to successfully complete its
     * before command work it should return false so that the next
     * processors in the chain of processing can execute.
     * <p>
     * A result with failure can be set via the result parameter
     * and messages can be included via insertData() method.
     * appropriate code should be returned via result and additional
     * context sensitive error data can be returned separately via 
     * the resultData member.
     *
     * @param ctx the SOAP context for the cli session.
     * @param result the result for this command
     * @param intmode flag indicating whether command was run in interactive
     *        mode
     * @param pcl A ParsedCommandLine object representing the command line and
     *        the resource it acts on.
     * @param commandSpec The specification governing the specified command
     * @param locale Locale
     * @param commandId The command line that the user entered.
     *
     * @return true if additional input has been requested else false 
     *               indicating preprocessor has completed and further
     *               processing should continue. 
     *
     * @throws Exception to catch all of the exceptions.
     *
     */
    boolean preprocess(SOAPContext ctx, 
                       CommandResult result,
                       boolean intmode,
                       CommandSpec commandSpec,
                       ParsedCommandLine pcl,
                       Locale locale, 
                       String commandId) throws Exception;

}
