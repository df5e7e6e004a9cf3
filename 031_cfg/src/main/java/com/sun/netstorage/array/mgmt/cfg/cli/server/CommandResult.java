/*
 * Carries one CLI server command's outcome: output text, an error id and message, a prompt with a
 * flag saying input is required, a request string, and an interactive flag. Every field is set and
 * read through plain accessors with no checks, so a new instance keeps the initial values shown
 * until a setter replaces them.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server;

public class CommandResult {
    String result = "";
    /**
     * Starts as the text "0", not empty, and changes only through setErrorId.
     */
    String errorId = "0";
    String errorMessage = "";
    boolean inputRequired = false;
    String prompt = "";
    String request =  "";
    /**
     * Has no initializer, so it is false by Java's field default.
     */
    private boolean interactiveCommand;

    public CommandResult()
    {
    }

    public void setResult(String arg)
    {
        result = arg;
    }

    public String getResult()
    {
        return result;
    }

    public void setErrorId(String arg)
    {
        errorId = arg;
    }

    public String getErrorId()
    {
        return errorId;
    }

    public void setErrorMessage(String arg)
    {
        errorMessage = arg;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Changes only this flag; the prompt text is set separately through setPrompt.
     */
    public void setInputRequired(boolean arg)
    {
        inputRequired = arg;
    }

    public boolean getInputRequired()
    {
        return inputRequired;
    }

    public void setPrompt(String arg)
    {
        prompt = arg;
    }

    public String getPrompt()
    {
        return prompt;
    }

    public String getRequest()
    {
        return request;
    }

    public void setRequest(String request)
    {
        this.request = request;
    }


    /**
     * Returns true if the command is an interactive command, false otherwise.
     * @return whether the command is interactive
     */
    public boolean isInteractiveCommand() {
        return interactiveCommand;
    }

    /**
     * Setter for interactive command
     * @param interactiveCommand whether the command is interactive
     */
    public void setInteractiveCommand(boolean interactiveCommand) {
        this.interactiveCommand = interactiveCommand;
    }


}
