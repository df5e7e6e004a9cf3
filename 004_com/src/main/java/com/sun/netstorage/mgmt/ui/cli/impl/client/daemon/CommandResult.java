/*
 * Carries the outcome of one command: output text, an error id with its message, and whether input
 * is needed along with a prompt and a request; validateConnectionInfo sets only the error id and
 * the message.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

public class CommandResult {

    /**
     * Every String field starts as an empty string rather than null, so each getter returns ""
     * until its setter is called.
     */
    String result = "";
    String errorId = "0";
    String errorMessage = "";
    boolean inputRequired = false;
    String prompt = "";
    String request = "";

    public void setResult(String value) {
        result = value;
    }

    public String getResult() {
        return result;
    }

    public void setErrorId(String value) {
        errorId = value;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setInputRequired(boolean value) {
        inputRequired = value;
    }

    public boolean getInputRequired() {
        return inputRequired;
    }

    public void setPrompt(String value) {
        prompt = value;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String value) {
        request = value;
    }


}
