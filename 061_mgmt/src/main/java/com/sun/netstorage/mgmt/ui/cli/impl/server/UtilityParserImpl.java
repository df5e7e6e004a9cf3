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
 * This is the default implementation of the UtilityParser interface.
 */
public class UtilityParserImpl
    implements UtilityParser, Constants {

    /**
     * Parses the token array based on the data in the UtilityModel.
     */
    public ExecuteInstance parseUtility(
        String[] tokens,
        UtilityModel utility,
        Locale aLocale)
        throws CLIException {

        // if there are no args put in help mode
        if (tokens.length == 0) {
            // With no arguments there is no subcommand to run, so the utility-level help is
            // returned instead of an error.
            return new UtilityHelpInstance(utility, aLocale);
        }

        // Only the first token is checked here; once a subcommand is named, "--help" or "-?" later
        // on means help for that subcommand.
        if ((tokens[0].equals("--help")) ||
            (tokens[0].equals("-?"))) {
            return new UtilityHelpInstance(utility, aLocale);
        }

        if ((tokens[0].equals("--version")) ||
            (tokens[0].equals("-V"))) {
            return new UtilityVersionInstance(utility, aLocale);
        }

        // not running as help or version so:
        // the next arg should be a subcommand, so get its model
        SubcommandModel subcommand = utility.getSubcommand(tokens[0]);

        if (null == subcommand) {
            // The message names the unknown token, then adds a second line pointing the user to
            // the utility help.
            String ErrMsg = ResouceHelper.getResouceString(
                "CLI_UNKNOWN_SUBCOMMAND",
                aLocale)
                + ": "
                + tokens[0];
            ErrMsg =
                ErrMsg
                    + "\n"
                    + ResouceHelper.getResouceString("CLI_SEE_ESM_HELP",
                        aLocale);
            throw new CLIException(ErrMsg);
        }

        // create an empty object to hold the subcommand's data
        SubcommandDataImpl subcommandData =
            new SubcommandDataImpl(subcommand, aLocale);

        // Parser state. At most one of the three looking flags is true at a time; every branch
        // that sets one clears the other two.
        String currentGlob = "";
        String subGlob = "";
        String lastOptionNameFound = "";
        String currentLongOptionName = "";
        boolean endOfOptions = false;
        boolean lookingForFirstValue = false;
        boolean lookingForMoreValues = false;
        boolean lookingForSingleValue = false;

        // now loop thru the rest of the args and build the subcommandData obj
        eat_option: for (int i = 1; i < tokens.length;) {
            // Get the current glob. Check to see if is an option.
            currentGlob = tokens[i++];

            // is it an option??
            if ( (endOfOptions == false) &&
                (currentGlob.startsWith("-"))) {

                // did we get an arg when we were expecting an option value?
                if ( (lookingForSingleValue) ||
                        (lookingForFirstValue)) {
                    // A token starting with '-' is always taken as an option, so an option value
                    // cannot begin with '-'. Here it means the previous option got no value.
                    String ErrMsg = ResouceHelper.getResouceString(
                        "CLI_MISSING_OPTION_VALUE", aLocale) +
                        ": " + lastOptionNameFound;
                    ErrMsg = ErrMsg + '\n' +
                        subcommand.getSynopsisAsString(aLocale);
                    throw new CLIException(ErrMsg);
                }

                // Any new option ends the value list of a preceding multi-valued option.
                lookingForMoreValues = false; // stop looking for values

                // single '-' is ILLEGAL
                if (currentGlob.equals("-")) {
                    String ErrMsg = ResouceHelper.getResouceString(
                        "CLI_UNKNOWN_OPTION", aLocale) +
                        ": " + currentGlob;
                    ErrMsg = ErrMsg + '\n' +
                        subcommand.getSynopsisAsString(aLocale);
                    throw new CLIException(ErrMsg);
                }

                // if it is the single "--" then just scoop up all the
                // subsequent args as operands, even if we encounter more
                // options.
                if (currentGlob.equals("--")) {
                    // The "--" token itself is dropped, and every later token becomes an operand
                    // even if it starts with '-'.
                    endOfOptions = true;

                    continue eat_option;
                }

                // is it a long option??
                if (currentGlob.startsWith("--")) { // is it "--x"

                    lastOptionNameFound = currentGlob.substring(2);

                    // Was it the "--help" option?
                    if (lastOptionNameFound.equals("help")) {
                        // Returning here skips validate(), so missing required options or operands
                        // do not block subcommand help. The same applies to version.
                        return new SubcommandHelpInstance(subcommand, aLocale);
                    }

                    // Was it the "--version" option?
                    if (lastOptionNameFound.equals("version")) {
                        return new SubcommandVersionInstance(subcommand,
                            aLocale);
                    }

                    // getOption also resolves short names, which is why the next check rejects a
                    // short name given with "--".
                    OptionModel option =
                        subcommand.getOption(lastOptionNameFound);
                    if (null == option) {
                        String ErrMsg = ResouceHelper.getResouceString(
                                "CLI_UNKNOWN_OPTION", aLocale) + ": " +
                            lastOptionNameFound;
                        ErrMsg = ErrMsg + '\n' +
                            subcommand.getSynopsisAsString(aLocale);
                        throw new CLIException(ErrMsg);
                    }

                    // For example, "--x" is rejected when "x" exists only as a short name.
                    if (false == option.isLongName(lastOptionNameFound)) {
                        String ErrMsg = ResouceHelper.getResouceString(
                                "CLI_NOT_A_LONG_OPTION_NAME", aLocale) +
                            ": " + lastOptionNameFound;
                        ErrMsg = ErrMsg + '\n' +
                            subcommand.getSynopsisAsString(aLocale);
                        throw new CLIException(ErrMsg);
                    }

                    // get the long name so we have a constant across long or
                    // short option names being used as the option name
                    // key queying
                    currentLongOptionName = option.getLongName();

                    // The value is taken from the next token, in the non-option branches below.
                    if (option.isSingleValue()) {
                        lookingForSingleValue = true;
                        lookingForFirstValue = false;
                        lookingForMoreValues = false;

                        continue eat_option;
                    }

                    if (option.isMultipleValue()) {
                        lookingForFirstValue = true;
                        lookingForSingleValue = false;
                        lookingForMoreValues = false;

                        continue eat_option;
                    }

                    if (option.isBoolean()) {
                        subcommandData.addOptionData(
                            currentLongOptionName, "true");
                        lookingForFirstValue = false;
                        lookingForSingleValue = false;
                        lookingForMoreValues = false;
                    }

                    // An option that is neither valued nor boolean is accepted but records
                    // nothing.
                    continue eat_option;
                }

                // it must be a clump of short names, so scoop them up one by one
                subGlob = currentGlob.substring(1); // there could be more than one
                // OptionModel based on this single '-' type option
                int remainingLen = subGlob.length();

                // iterate through the clump of options
                StringCharacterIterator charStepper =
                    new StringCharacterIterator(subGlob);

                // Each character of the clump is a separate short option. For example, "-ab" is
                // handled as "-a" and then "-b".
                while (charStepper.current() != CharacterIterator.DONE) {

                    String shortOptionName =
                        Character.toString(charStepper.current());

                    // Was it the "-?" option?
                    if (shortOptionName.equals("?")) {
                        // This is checked before the option lookup, so it applies even in the
                        // middle of a clump. Options earlier in the clump are already recorded.
                        return new SubcommandHelpInstance(subcommand, aLocale);
                    }

                    // Was it the "-V" option?
                    if (shortOptionName.equals("V")) {
                        return new SubcommandVersionInstance(subcommand,
                            aLocale);
                    }

                    OptionModel option = subcommand.getOption(shortOptionName);
                    lastOptionNameFound = shortOptionName;

                    if (null == option) {
                        String ErrMsg = ResouceHelper.getResouceString(
                            "CLI_UNKNOWN_OPTION", aLocale) +
                            ": " + shortOptionName;
                        ErrMsg = ErrMsg + '\n' +
                            subcommand.getSynopsisAsString(aLocale);
                        throw new CLIException(ErrMsg);
                    }

                    // get the long name so we have a constant across long or
                    // short option names being used as the option name
                    // key queying
                    currentLongOptionName = option.getLongName();

                    // In a clump such as "-ab", every character must be a boolean option, because
                    // there is no token left for values. This includes the first character.
                    if (subGlob.length() > 1) {

                        // if its not a boolean it can't be in a clump
                        if (!option.isBoolean()) {
                            String ErrMsg = ResouceHelper.getResouceString(
                                "CLI_NOT_A_BOOLEAN_OPTION", aLocale) +
                                ": " + shortOptionName;
                            ErrMsg = ErrMsg + '\n' +
                                subcommand.getSynopsisAsString(aLocale);
                            throw new CLIException(ErrMsg);
                        }

                        subcommandData.addOptionData(
                            currentLongOptionName, "true");

                    } else {

                        // since it is not a clump, the option may take values
                        if (option.isSingleValue()) {
                            lookingForSingleValue = true;
                            lookingForFirstValue = false;
                            lookingForMoreValues = false;
                        } else if (option.isMultipleValue()) {
                            lookingForFirstValue = true;
                            lookingForSingleValue = false;
                            lookingForMoreValues = false;
                        } else if (option.isBoolean()) {
                            subcommandData.addOptionData(
                                currentLongOptionName, "true");
                            lookingForFirstValue = false;
                            lookingForSingleValue = false;
                            lookingForMoreValues = false;
                        }
                    }
                    // The iterator must be advanced, or the loop never ends.
                    charStepper.next();
                }
            } else if ( (endOfOptions == false) && // you are currently valuing an option
                    ((lookingForFirstValue) ||
                    (lookingForMoreValues))) {
                // A multi-valued option keeps taking tokens until the next option. For example,
                // "-m a b -x c" gives m the values a and b, and c becomes a value of x or an
                // operand. Operands right after a multi-valued option need "--" first.
                subcommandData.addOptionData(currentLongOptionName, currentGlob);
                lookingForFirstValue = false;
                lookingForSingleValue = false;
                lookingForMoreValues = true;
            } else if ( (endOfOptions == false) && // you are currently getting one single option value
                    (lookingForSingleValue)) {
                // Exactly one value is taken, then the parser expects options or operands again.
                subcommandData.addOptionData(currentLongOptionName, currentGlob);
                lookingForFirstValue = false;
                lookingForSingleValue = false;
                lookingForMoreValues = false;
            } else {
                // assume it is an operand

                // should check to be sure subcommand supports
                // operands before assuming it is one!!!

                subcommandData.addOperandData(currentGlob);
            }
        }

        // did we get an arg when we were expecting an option value at the
        // end of the arg list?
        if ( (lookingForSingleValue) ||
            (lookingForFirstValue)) {
            // The last option still needed a value. Ending while lookingForMoreValues is true is
            // fine, because at least one value was already stored.
            String ErrMsg = ResouceHelper.getResouceString(
                "CLI_MISSING_OPTION_VALUE", aLocale) +
                ": " + lastOptionNameFound;
            ErrMsg = ErrMsg + '\n' +
                subcommand.getSynopsisAsString(aLocale);
            throw new CLIException(ErrMsg);
        }

        // before we return the parsed subcommand data, validate it to make
        // sure there are enough operands and no required options were missing
        subcommandData.validate();

        // create an instance
        SubcommandInstance theSubcommandInstance =
            new SubcommandInstance(
            subcommand.getHandlerClassPath(),
            subcommandData);

        return theSubcommandInstance;
    }
}
