/*
 * Gives a subcommand handler its parsed input: option and operand values by name in single,
 * multiple or Boolean form, the extra parameters, the Locale, and the caller's Subject, user name
 * and subcommand name.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.HashMap;
import java.util.Locale;

import javax.security.auth.Subject;

public interface SubcommandData {
    public String[] getMultipleValueOption (String optionName);
    public String getSingleValueOption (String optionName);
    public Boolean getBooleanOption (String optionName);
    public HashMap getExtraParametersMap ();
    public String[] getMultipleValueOperand (String operandName);
    public String getSingleValueOperand (String operandName);
    public Locale getLocale ();
    public Subject getUserSubject ();
    public String getUserName ();
    public String getSubcommandName ();
}
