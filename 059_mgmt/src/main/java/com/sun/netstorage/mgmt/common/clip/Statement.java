/*
 * Parses the words after a subcommand name in one pass: a loop consumes leading option words,
 * matching the long form by name and the two-character short form by letter, and the words left
 * over become the operands. Required options are checked only after all option words are read, so
 * their order does not matter. Any bad word throws StatementException with a message from the CLIP
 * bundle.
 */
package com.sun.netstorage.mgmt.common.clip;

import com.sun.netstorage.mgmt.service.util.Localization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A command statement: the arguments after the subcommand name, parsed against the options of
 * the command into the options given and the operands. Options come first; <code>--</code> or the
 * first word not starting with <code>-</code> ends them.
 */
public final class Statement {

    private static final String BUNDLE = "com.sun.netstorage.mgmt.common.clip.CLIP";

    /**
     * Keyed by short name as a Character, so for an option n/name both -n x and --name=x land in
     * one entry; a repeated option keeps its last argument.
     */
    private final Map options = new HashMap();
    private final String[] operands;

    public Statement(CommandOption[] known, String[] args) throws StatementException {
        int i = 0;
        // A lone "-" has length 1, so it ends the options and becomes an operand; "-5" counts as
        // an option and fails unless some option has short name '5'.
        for (; i < args.length && args[i].startsWith("-") && args[i].length() > 1; i++) {
            if (args[i].equals("--")) {
                // Steps past "--"; break skips the loop's own increment, leaving i at the first
                // operand.
                i++;
                break;
            }
            String word = args[i];
            String argument = null;
            CommandOption option = null;
            if (word.startsWith("--")) {
                String name = word.substring(2);
                int eq = name.indexOf('=');
                if (eq >= 0) {
                    argument = name.substring(eq + 1);
                    name = name.substring(0, eq);
                }
                for (int k = 0; k < known.length && option == null; k++) {
                    if (known[k].getLongName().equals(name)) {
                        option = known[k];
                    }
                }
            } else if (word.length() == 2) {
                // Only exact two-character words are looked up here, so a bundled word such as
                // "-ab" is reported as unknown.
                for (int k = 0; k < known.length && option == null; k++) {
                    if (known[k].getShortName() == word.charAt(1)) {
                        option = known[k];
                    }
                }
            }
            if (option == null) {
                throw new StatementException(Localization.getString(BUNDLE, "unknown_option", word));
            }
            if (option.takesArgument()) {
                if (argument == null) {
                    if (++i == args.length) {
                        throw new StatementException(
                            Localization.getString(BUNDLE, "needs_argument", word));
                    }
                    // The next word is taken whatever it is, so in "-n --x" the argument of -n is
                    // "--x".
                    argument = args[i];
                }
            } else if (argument != null) {
                throw new StatementException(
                    Localization.getString(BUNDLE, "takes_no_argument", word));
            } else {
                // A boolean option is stored as the text "true" or "false".
                argument = String.valueOf(option.getValue());
            }
            options.put(new Character(option.getShortName()), new StatementOption(argument));
        }
        for (int k = 0; k < known.length; k++) {
            if (known[k].isRequired() && getOption(known[k].getShortName()) == null) {
                throw new StatementException(Localization.getString(BUNDLE, "missing_option",
                    new Object[] {"-" + known[k].getShortName(), "--" + known[k].getLongName()}));
            }
        }
        List rest = new ArrayList();
        for (; i < args.length; i++) {
            rest.add(args[i]);
        }
        operands = (String[]) rest.toArray(new String[rest.size()]);
    }

    /** The option given under this short name, or null if it was not given. */
    public StatementOption getOption(char shortName) {
        return (StatementOption) options.get(new Character(shortName));
    }

    /** The operands, in the order given; empty if none. */
    public String[] getOperands() {
        return operands;
    }
}
