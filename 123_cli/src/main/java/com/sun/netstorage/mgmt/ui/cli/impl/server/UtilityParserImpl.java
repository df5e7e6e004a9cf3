/*
 * Turns a command line into the object that will run it: help or version for the utility, help or
 * version for a subcommand, or a subcommand with its parsed data. The first argument picks the
 * subcommand, and each later token goes through a loop driven by a few flags. That loop decides
 * whether the token is an option, a value for the last option, or an operand. Options and values
 * are passed to SubcommandDataImpl.addOptionData under the option's long name, and operands to
 * addOperandData. After the loop, the data is validated and wrapped with the subcommand's handler
 * class path.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances.SubcommandHelpInstance;
import com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances.SubcommandInstance;
import com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances.SubcommandVersionInstance;
import com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances.UtilityHelpInstance;
import com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances.UtilityVersionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.ExecuteInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityParser;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Locale;

/**
 * Parses the command line arguments of a utility into an executable instance.
 *
 * Glossary (from POSIX):
 * utility
 *    is interpreted as a command
 * simple option
 *    indicates the existence of a mandatory operand associated with that option
 * option
 *    indicates the existence of an optional operand associated with that option
 */
public class UtilityParserImpl implements UtilityParser, Constants {

    /**
     * Cons.
     */
    public UtilityParserImpl() {
    }

   /**
    * Translate the arguments to a number of instanced objects.
    *
    * @param args is the input container as received in the main static method.
    * @param utility is the whole layout of the supported functions
    * @param theLocale for getting the localized messages
    * @return a valid object to be executed
    * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException if
    *         something goes wrong like a missing operand.
    */
    public ExecuteInstance parseUtility(
            String[] args,
            UtilityModel utility,
            Locale theLocale) throws CLIException {
        SubcommandModel subcommand = null;
        SubcommandDataImpl subcommandData = null;

        // How many args? 0?
        if (args.length == 0) {
            // With no arguments there is no subcommand to look up, so the utility help is shown
            // instead of an error.
            return new UtilityHelpInstance(utility, theLocale);
        }

        // Help and version?
        if (args[0].equals("--help") || args[0].equals("-?")) {
            return new UtilityHelpInstance(utility, theLocale);
        }

        // These flags count only as the first argument; after a subcommand, "--version" or "-V"
        // gives the subcommand's version instead.
        if (args[0].equals("--version") || args[0].equals("-V")) {
            return new UtilityVersionInstance(utility, theLocale);
        }

        // The first argument should be a subcommand
        subcommand = utility.getSubcommand(args[0]);
        // The message has no synopsis because no subcommand is known whose synopsis could be
        // shown.
        if (null == subcommand) {
            String msg = com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper.getResouceString(
                "CLI_UNKNOWN_SUBCOMMAND",
                theLocale);
            msg = msg + ": " + args[0];
            throw new CLIException(msg);
        }

        // Built once per parse, this object takes the caller's subject from CallContext and
        // collects every option and operand from the loop below.
        subcommandData = new SubcommandDataImpl(subcommand, theLocale);

        // This implementation is just a big statemachine to implement POSIX
        // syntax, either "ordered" or "unordered"

        boolean doNotFollowUpDashes = false;
        // singleShouldFollow means the next token is the one value of the last option, and
        // multipleShouldFollow means the next token is the first value of a multiple value option.
        // singleOrMultipleJustFoundOne means later plain tokens keep adding values to that same
        // option. doNotFollowUpDashes becomes true after "--", and from then on every token is an
        // operand.
        boolean singleShouldFollow = false;
        boolean multipleShouldFollow = false;
        boolean singleOrMultipleJustFoundOne = false;
        String longOptionName = "";
        String optionKey = "";
        String token = "";
        int tokenId = 1;
        // tokenId starts at 1 because args[0] was used as the subcommand name.
        while (tokenId < args.length) {
            token = args[tokenId++];

            // Any token that starts with a dash is read as an option until "--" has been seen, so
            // a value that starts with "-" can only be given after "--", and then only as an
            // operand.
            if (!doNotFollowUpDashes && token.startsWith("-")) {

                // an option value was expected, not another option
                if (singleShouldFollow || multipleShouldFollow) {
                    String msg = com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper.getResouceString(
                            "CLI_MISSING_OPTION_VALUE",
                            theLocale);
                    msg = msg + ": " + longOptionName;
                    String synopsis =
                        subcommand.getSynopsisAsString(theLocale);
                    throw new CLIException(msg + '\n' + synopsis);
                }

                // The previous option definition comes to an end
                singleOrMultipleJustFoundOne = false;

                if (token.equals("-")) {
                    String msg = com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper.getResouceString(
                            "CLI_UNKNOWN_OPTION",
                            theLocale);
                    msg = msg + ": " + token;
                    String synopsis =
                        subcommand.getSynopsisAsString(theLocale);
                    throw new CLIException(msg + '\n' + synopsis);
                }

                // A "--" that arrives while an option value is still expected is rejected by the
                // check above, before it gets here.
                if (token.equals("--")) {
                    // option parsing is over
                    doNotFollowUpDashes = true;

                } else if (token.startsWith("--")) {

                    // Parsing a long option names
                    longOptionName = token.substring(2);
                    if (longOptionName.equals("help")) {
                        return new SubcommandHelpInstance(subcommand, theLocale);
                    } else if (longOptionName.equals("version")) {
                        return new SubcommandVersionInstance(subcommand, theLocale);
                    } else {
                        // another option
                        OptionModel option = subcommand.getOption(longOptionName);
                        if (null != option) {
                            // getOption can also match a short name, so "--f" for an option that
                            // only has the short name f is rejected here, not stored.
                            if (option.isLongName(longOptionName)) {
                                optionKey = option.getLongName();
                            } else {
                                String msg = com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper.getResouceString(
                                        "CLI_NOT_A_LONG_OPTION_NAME",
                                        theLocale);
                                msg = msg + ": " + longOptionName;
                                String synopsis =
                                    subcommand.getSynopsisAsString(theLocale);
                                throw new CLIException(msg + '\n' + synopsis);
                            }
                        } else {
                            String msg = com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper.getResouceString(
                                    "CLI_UNKNOWN_OPTION",
                                    theLocale);
                            msg = msg + ": " + longOptionName;
                            String synopsis =
                                subcommand.getSynopsisAsString(theLocale);
                            throw new CLIException(msg + '\n' + synopsis);
                        }
                        // The unknown-option branch above always throws, so option is not null
                        // here.
                        if (option.isSingleValue()) {
                            singleShouldFollow = true;
                            multipleShouldFollow = false;
                            singleOrMultipleJustFoundOne = false;
                        } else if (option.isMultipleValue()) {
                            multipleShouldFollow = true;
                            singleShouldFollow = false;
                            singleOrMultipleJustFoundOne = false;
                        } else if (option.isBoolean()) {
                            subcommandData.addOptionData(optionKey, "true");
                            multipleShouldFollow = false;
                            singleShouldFollow = false;
                            singleOrMultipleJustFoundOne = false;
                        }

                    }
                } else {

                    // Parsing a standard option name, looks more like
                    // short options
                    String optionNameFollows = token.substring(1);
                    int optionSize = optionNameFollows.length();
                    StringCharacterIterator iter =
                        new StringCharacterIterator(optionNameFollows);

                    // Each character after the dash is one short option. Example: "-ab" checks a,
                    // then b, and each must be boolean because optionSize is 2.
                    while (iter.current() != CharacterIterator.DONE) {
                        String shortOptionName = Character.toString(iter.current());
                        // "?" and "V" are checked before the lookup, even inside a cluster, so
                        // "-a?" returns help right after a has been handled.
                        if (shortOptionName.equals("?")) {
                            return new SubcommandHelpInstance(subcommand, theLocale);
                        }
                        if (shortOptionName.equals("V")) {
                            return new SubcommandVersionInstance(subcommand, theLocale);
                        } else {
                            // another option
                            OptionModel option = subcommand.getOption(shortOptionName);
                            if (null == option) {
                                String msg = com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper.getResouceString(
                                    "CLI_UNKNOWN_OPTION",
                                    theLocale);
                                msg = msg + ": " + shortOptionName;
                                String synopsis =
                                    subcommand.getSynopsisAsString(theLocale);
                                throw new CLIException(msg + '\n' + synopsis);
                            }
                            // Values are always stored under the long name, whether the short or
                            // the long form was typed, so lookups in SubcommandDataImpl use the
                            // long name. longOptionName keeps the typed letter so error messages
                            // show what the user wrote.
                            optionKey = option.getLongName();
                            longOptionName = shortOptionName;
                            // well if there are many short options together,
                            // they cannot take an operand...
                            if (optionSize > 1) {
                                if (option.isBoolean()) {
                                    subcommandData.addOptionData(optionKey, "true");
                                } else {
                                    String text2 =
                                        com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper.getResouceString(
                                            "CLI_NOT_A_BOOLEAN_OPTION",
                                            theLocale);
                                    text2 = text2 + ": " + shortOptionName;
                                    String synopsis = subcommand.getSynopsisAsString(theLocale);
                                    throw new CLIException(text2 + '\n' + synopsis);
                                }
                            } else {
                                if (option.isSingleValue()) {
                                    singleShouldFollow = true;
                                    multipleShouldFollow = false;
                                    singleOrMultipleJustFoundOne = false;
                                } else if (option.isMultipleValue()) {
                                    multipleShouldFollow = true;
                                    singleShouldFollow = false;
                                    singleOrMultipleJustFoundOne = false;
                                } else if (option.isBoolean()) {
                                    subcommandData.addOptionData(optionKey, "true");
                                    multipleShouldFollow = false;
                                    singleShouldFollow = false;
                                    singleOrMultipleJustFoundOne = false;
                                }
                            }

                        }
                        // Without this advance the loop would never end; current() returns DONE
                        // after the last character.
                        iter.next();
                    }
                }
            } else if (!doNotFollowUpDashes
                    && (multipleShouldFollow || singleOrMultipleJustFoundOne)) {
                // values of a multiple value option keep coming
                subcommandData.addOptionData(optionKey, token);
                // Clearing multipleShouldFollow and setting singleOrMultipleJustFoundOne lets the
                // next plain token reach this branch again. Example: after "-f", the tokens "a"
                // and "b" both become values of f.
                singleShouldFollow = false;
                multipleShouldFollow = false;
                singleOrMultipleJustFoundOne = true;
            } else if (!doNotFollowUpDashes && singleShouldFollow) {
                // A single value option takes exactly one value, and all flags are cleared, so the
                // next plain token is an operand.
                subcommandData.addOptionData(optionKey, token);
                singleShouldFollow = false;
                multipleShouldFollow = false;
                singleOrMultipleJustFoundOne = false;
            } else {
                // This branch is reached after "--", or when no option value is pending.
                // addOperandData checks the options first, so a missing mandatory option is
                // reported before any operand error.
                subcommandData.addOperandData(token);
            }
        }

            // Validation that things followed the intended syntax rules

            if (singleShouldFollow || multipleShouldFollow) {
                // An option that needs a value came last, for example "sub -o" with o as a single
                // value option. A multiple value option that already has one value does not
                // trigger this.
                String text2 = com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper.getResouceString(
                        "CLI_MISSING_OPTION_VALUE",
                        theLocale);
                text2 = text2 + ": " + longOptionName;
                String text = text2 + "\n"
                        + subcommand.getSynopsisAsString(theLocale);
                    // validate then checks option sets, the mandatory single value operands and
                    // any mandatory multiple value operand, and throws on the first one that is
                    // missing.
                    throw new CLIException(text);
            }

            // check as well that there was nothing missing
            subcommandData.validate();

            // Regular subcommand instance
            return new SubcommandInstance(
                    subcommand.getHandlerClassPath(),
                    subcommandData);
    }
}
