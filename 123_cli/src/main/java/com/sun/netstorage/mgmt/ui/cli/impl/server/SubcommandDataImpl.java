package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.management.services.authentication.UserPrincipal;
import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.OperandSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.security.Principal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.Subject;

/**
 * An internal class to collect all information for the sub command.
 */
public class SubcommandDataImpl implements SubcommandData {
    /**
     * holds the option sets
     */
    private HashSet optionSets = null;

    /**
     * mandatory set
     */
    private OperandSet mandatorySingleValueOperands = null;

    /**
     * optional set
     */
    private OperandSet optionalSingleValueOperands = null;

    /**
     * multiple values
     */
    private String multipleValueOperandId = null;

    /**
     * will contain the context of the multiple value operand.
     */
    private Vector multipleValueOperandValues = null;

    /**
     * is the operand optional or not
     */
    private boolean multipleValueOperandIsMandatory;

    /**
     * holds a link to the locale
     */
    private Locale theLocale;

    /**
     * the extra parameter map
     */
    private HashMap extraParamaterMap;

    /**
     * hold user subject
     */
    private Subject userSubject;

    /**
     * A temporary handle
     */
    private SubcommandModel subcommand;

    /**
     * the sub command name
     */
    private String subcommandName;

    /**
     * Constructor.
     * @param subcommand the corresponding instance
     * @param locale for getting the localized messages
     */
    public SubcommandDataImpl(SubcommandModel subcommand, Locale locale) {

        this.subcommand = subcommand;
        optionSets = subcommand.getOptionSets();
        mandatorySingleValueOperands = this.subcommand.getMandatorySingleValueOperandSet();
        optionalSingleValueOperands = this.subcommand.getOptionalSingleValueOperandSet();
        multipleValueOperandId = this.subcommand.getMultipleValueOperandId();
        // The value list exists only when the subcommand defines a multiple value operand; later
        // null checks on it stand for that definition.
        if (null != multipleValueOperandId) {
            multipleValueOperandValues = new Vector();
        }
        multipleValueOperandIsMandatory = this.subcommand.isMultipleValueOperandMandatory();
        extraParamaterMap = this.subcommand.getExtraParameterMap();
        theLocale = locale;
        subcommandName = this.subcommand.getName();
        // The subject is captured from the call context at construction, so later getUserSubject
        // calls return this captured value.
        userSubject = CallContext.getSubject();
    }

    /**
     * Add option data.
     * @param key the key for the option
     * @param value if the option requires one, this is the value
     * @throws CLIException if an error occurs
     */
    public void addOptionData(String key, String value)
            throws CLIException {

        // With no option sets defined, options are silently ignored.
        if (null == optionSets) {
            return;
        }

        boolean found = false;
        Iterator it = optionSets.iterator();
        while (it.hasNext()) {
            OptionsSet o = (OptionsSet) it.next();
            // The first set that accepts the key takes the option; later sets are not tried.
            if (o.addOption(key, value)) {
                found = true;
                break;
            }
        }
        if (!found) {
            String err = ResouceHelper.getResouceString(
                    "CLI_UNKNOWN_OPTION",
                    theLocale);
            err = err + ": " + key;
            String synopsis = subcommand.getSynopsisAsString(theLocale);
            throw new CLIException(err + '\n' + synopsis);
        }
    }

    /**
     * Add an operand value.
     * @param value value
     * @throws CLIException in case of an error
     */
    public void addOperandData(String value)
            throws CLIException {

        // If the numbers don't add up, no room for what's coming
        // Unexpected operand => throw an exception straight away
        if (null == mandatorySingleValueOperands
                && null == optionalSingleValueOperands
                && null == multipleValueOperandValues) {
            // No operand slots of any kind exist, so any operand is rejected.
            String err = ResouceHelper.getResouceString(
                    "CLI_UNEXPECTED_OPERAND",
                    theLocale);
            err = err + ": " + value;
            String synopsis = subcommand.getSynopsisAsString(theLocale);
            throw new CLIException(err + '\n' + synopsis);
        }

        // validate the options so that mandatory options will show up before
        // the missing operand errors
        validateOptions();


        // Operands fill mandatory slots first, then optional ones, then the multiple value list,
        // in command line order.
        if (null != mandatorySingleValueOperands) {
            if (mandatorySingleValueOperands.addOperandValue(value)) {
                return;
            }
        }

        if (null != optionalSingleValueOperands) {
            if (optionalSingleValueOperands.addOperandValue(value)) {
                return;
            }
        }

        // Surplus values with no multiple value operand are rejected as unexpected operands.
        if (null == multipleValueOperandValues) {
            String err = ResouceHelper.getResouceString(
                    "CLI_UNEXPECTED_OPERAND",
                    theLocale);
            err = err + ": " + value;
            String synopsis = subcommand.getSynopsisAsString(theLocale);
            throw new CLIException(err + '\n' + synopsis);
        } else {
            multipleValueOperandValues.add(value);
        }
    }

    /**
     * Validate.
     * @throws CLIException an error
     */
    public void validate() throws CLIException {
        validateOptions();

        // check we provided enough mandatory operands
        if (null != mandatorySingleValueOperands) {
            // Remaining room in the mandatory set means too few mandatory operands were given.
            if (mandatorySingleValueOperands.hasMoreRoom()) {
                // we need more mandatories
                String msg = ResouceHelper.getResouceString(
                        "CLI_MISSING_MANDATORY_SINGLE_VALUE_OPERAND",
                        theLocale);
                String synopsis = subcommand.getSynopsisAsString(theLocale);
                throw new CLIException(msg + '\n' + synopsis);
            }
        }

        // check for the mand. multiple values
        if ((multipleValueOperandIsMandatory)
                && null != multipleValueOperandValues) {
            if (multipleValueOperandValues.isEmpty()) {
                // we need more mandatories
                String msg = ResouceHelper.getResouceString(
                        "CLI_MISSING_MANDATORY_MULTIPLE_VALUE_OPERAND",
                        theLocale);
                String synopsis = subcommand.getSynopsisAsString(theLocale);
                throw new CLIException(msg + '\n' + synopsis);
            }
        }
    }

    /**
     * Validate all options.
     * @throws CLIException an error
     */
    private void validateOptions() throws CLIException {
        if (null == optionSets) {
            return;
        }
        Iterator it = optionSets.iterator();
        while (it.hasNext()) {
            OptionsSet o = (OptionsSet) it.next();
            o.validate(theLocale, subcommand);
        }
    }

    /**
     * Get a Boolean option with this key, return null if it does not exist.
     * @param key holds the key
     * @return the result
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData#getBooleanOption(String)
     */
    public Boolean getBooleanOption(String key) {
        Boolean ret = null;
        OptionInstance oi = getOptionInstance(key);
        if (null != oi) {
            ret = oi.getBooleanValue();
        }
        return ret;
    }

    /**
     * Get a String[] option with this key, return null if it does not exists.
     * @param key the key
     * @return the result
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData#getMultipleValueOption(String)
     */
    public String[] getMultipleValueOption(String key) {
        String[] ret = null;
        OptionInstance oi = getOptionInstance(key);
        if (null != oi) {
            ret = oi.getStringArray();
        }
        return ret;
    }

    /**
     * Get a String option with this key, return null if it does not exist.
     * @param key the key
     * @return the result
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData#getSingleValueOption(String)
     */
    public String getSingleValueOption(String key) {
        String ret = null;
        OptionInstance oi = getOptionInstance(key);
        if (null != oi) {
            ret = oi.getSingleString();
        }
        return ret;
    }

    /**
     * Return an option instance.
     * @param key key
     * @return instance
     */
    private OptionInstance getOptionInstance(String key) {
        if (null == optionSets) {
            return null;
        }
        OptionInstance oi = null;
        Iterator it = optionSets.iterator();
        while (it.hasNext()) {
            // The first set holding the key wins, so a duplicate key in a later set is
            // unreachable.
            OptionsSet o = (OptionsSet) it.next();
            oi = o.getOption(key);
            if (null != oi) {
                break;
            }
        }

        return oi;
    }

    /**
     * Return the extra parameter map for further handling of extra parameters.
     * @return the hash map
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData#getExtraParametersMap()
     */
    public HashMap getExtraParametersMap() {
        return extraParamaterMap;
    }

    /**
     * Get a String[] operand with this key, return null if it does not exist.
     * @param key the key
     * @return the result
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData#getMultipleValueOperand(String)
     */
    public String[] getMultipleValueOperand(String key) {
        String[] ret = null;

        if ((null != multipleValueOperandId)
                && multipleValueOperandId.equals(key)) {

            // Returns a new array, so callers cannot change the stored values through it.
            ret = new String[multipleValueOperandValues.size()];
            int x = 0;
            Iterator it = multipleValueOperandValues.iterator();
            while (it.hasNext()) {
                ret[x] = (String) it.next();
                ++x;
            }
        }
        return ret;
    }

    /**
     * Get a String operand with this key, return null if it does not exist.
     * @param key the key
     * @return the result
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData#getSingleValueOperand(String key)
     */
    public String getSingleValueOperand(String key) {
        String ret = null;

        if (null != mandatorySingleValueOperands) {
            ret = mandatorySingleValueOperands.getOperandValue(key);
        }
        // The mandatory set takes precedence; the optional set is asked only if the mandatory one
        // has no value.
        if ((null != optionalSingleValueOperands) && (null == ret)) {
            ret = optionalSingleValueOperands.getOperandValue(key);
        }

        return ret;
    }

    /**
     * Get locale. Not part of the interface.
     * @return the resource locale
     */
    public Locale getLocale() {
        return theLocale;
    }

    /**
     * Get the subject of the user.
     * @return the subject of the user
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData#getUserSubject()
     */
    public Subject getUserSubject() {
        return userSubject;
    }

    /**
     * Get the username.
     * @return the subject name of the user
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData#getUserName()
     */
    public String getUserName() {
        String userName = null;
        UserPrincipal userPrincipal = null;
        Principal altUser = null;
        Set principalSet = null;
        try {
            if (userSubject != null) {
                principalSet = userSubject.getPrincipals();
                if (principalSet != null) {
                    Iterator i = principalSet.iterator();
                    while (i.hasNext()) {
                        Principal p = (Principal) i.next();
                        // Falls back to the first principal seen if no UserPrincipal is found.
                        if (altUser == null) {
                            altUser = p;
                        }
                        // The first UserPrincipal is preferred over any other principal type.
                        if (p instanceof UserPrincipal) {
                            userPrincipal = (UserPrincipal) p;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            //go on
        }
        // The result is never null; "UNKNOWN" stands in when no name can be found.
        if (userPrincipal != null) {
            userName = userPrincipal.getName();
            if (userName == null) {
                userName = "UNKNOWN";
            }
        } else if (altUser != null) {
            userName = altUser.getName();
        }

        if (null == userName) {
            userName = "UNKNOWN";
        }
        return userName;
    }

    /**
     * Get the sub command name.
     * @return sub command name
     */
    public String getSubcommandName() {
        return subcommandName;
    }
}
