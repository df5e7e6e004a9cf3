package com.sun.netstorage.array.mgmt.cfg.cli.server.parser;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandParser;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandSpecRepository;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Configuration;
import com.sun.netstorage.array.mgmt.cfg.cli.server.MalformedCommandException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Resource;
import com.sun.netstorage.array.mgmt.cfg.util.ClassLoaderUtils;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

/**
 * parses a command line into tasks and resource strings and also resource objects
 * keeps track of options and all other good stuff
 */
public class CommandLineParser implements CommandParser {
    private CommandSpecRepository repository;
    private List filters = new ArrayList();
    private static final String FILTER_CONFIGURATION = "/cli/configuration/filters";
    /**
     * The constructor
     * @exception Exception
     */
    public CommandLineParser() throws Exception {
         repository = CommandSpecRepository.getInstance();
         initialize();
    }

    /**
     * parses the commandLine and fills in the parsed version of it
     * @param commandLine A <code>String</code> representing the command line being parsed
     * @param command A ParsedCommandLine object that gets filled in with all the details
     * (task, options, resource) during the processing of this method
     * @exception MalformedCommandException
     * @see com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine
     */
    public void parseCommand(String commandLine, ParsedCommandLine command)
        throws MalformedCommandException {
        if (commandLine == null || command == null) {
            throw new MalformedCommandException("error.parsing.malformedCommand");
        }
        // first, lets normalize the command line.
        // what this means is get rid of any garbage spaces, newlines
        // etc so that things can be processed predictably
        commandLine = normalizeCommandLine(commandLine);
        final ArrayList commandTokens = tokenizeCommandLine(commandLine);
        // if command tokens is empty, then the command line
        // must have just been a bunch of whitespace so
        // toss an exception
        if (commandTokens.isEmpty()) {
            throw new MalformedCommandException("error.parsing.malformedCommand");
        }
        // Filters run before any parsing so they can rewrite the raw token list, for example
        // adding the "none" resource for login or turning "--help" forms into the help command's
        // own shape.
        applyFilters(commandTokens);
        // Order matters because each step removes what it claims: the command name is taken off
        // the front first, then the resource from the tail, then options from whatever remains.
        command.setCommandName(findCommandName(commandTokens));
        command.setResource(findResource(commandTokens));
        command.setOptions(findOptions(commandTokens));
        // Anything the three find steps did not remove is reported as extra elements.
        processErrors(commandTokens);
    }

    /**
     * processes the errors by seeing if anything is left over in the
     * token list.  If there are elements leftover in the token list
     * that means that the command had unparsable elements and therefore
     * must be malformed and throw a malformed command exception
     * @param commandTokens the tokenized command line
     * @exception MalformedCommandException
     */
    private void processErrors(ArrayList commandTokens)
        throws MalformedCommandException {
        // if there are still any tokens remaining
        // then the command string is malformed
        if (!commandTokens.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            sb.append(commandTokens.get(0));
            for (int i = 1; i < commandTokens.size(); i++) {
                sb.append(", ").append(commandTokens.get(i));
            }
            throw new MalformedCommandException(sb.toString(), "error.parsing.extraElements");
        }
    }

    /**
     * given the string representation of the command, it tokenizes this
     * command string.  It tokenizes it based on newlines
     * @param commandLine A <code>String</code> representing the normalized command line
     *
     * @return A <code>List</code> of the command line broken up into distinct tokens
     */
    private ArrayList tokenizeCommandLine(String commandLine) {
        // tokenize the command line
        ArrayList commandTokens = new ArrayList();
        // Splitting is on newlines only, so a token is a whole line such as "-primaryipaddress
        // x.y.z.w" and not a single word; empty lines produce no token.
        StringTokenizer st = new StringTokenizer(commandLine, "\n");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            commandTokens.add(token);
        }
        return commandTokens;
    }

    /**
     * takes the input command line and massages it into a normalized version
     * @param commandLine A <code>String</code> representing the command line argument
     * @return A <code>String</code> representing the massaged version of the command line
     * information.
     *
     * Given a command like:
     *
     * command create somerole ,
     *       -primaryipaddress x.y.z.w , -secondaryipaddress a.b.c.d
     *
     * will become the normalized version of:
     * command create somerole,-primaryipaddress x.y.z.w,-secondaryipaddress a.b.c.d
     */
    private String normalizeCommandLine(String commandLine) {
        // A bracket expression matches one character, so this drops a single whitespace character
        // (newline included) just before a comma, which joins a trailing comma onto the previous
        // line.
        commandLine = commandLine.replaceAll("[\\s*\n\\s*],", ",");
        // Likewise drops one whitespace character after a comma, so a value list continued on the
        // next line stays in one token.
        commandLine = commandLine.replaceAll(",[\\s*\n\\s*]", ",");
	// Removes any remaining runs of whitespace around commas, giving "a,b,c" for "a , b ,  c".
	commandLine = commandLine.replaceAll("\\s*,\\s*", ",");
        return commandLine;
    }

    /**
     * finds the name of the command from the list of command tokens.
     * The command name will be the first token, so removes it from the token list
     * @param tokenList A <code>List</code> representing the tokenized command string
     * @return A <code>String</code> representing the command name
     * @exception MalformedCommandException
     */
    private String findCommandName(List tokenList) throws MalformedCommandException {
        final String name;
        if (tokenList != null && !tokenList.isEmpty()) {
            name = (String) tokenList.get(0);
            // if the command being issued is not a supported command
            // then toss a MalformedCommandException
            if (!repository.isCommandSupported(name)) {
                // The command name is checked against the spec repository before anything else is
                // removed, so an unknown name fails even if the rest of the line is valid.
                throw new MalformedCommandException(name + ": ", "error.parsing.illegalCommandName");
            }
            // since the first token is the command, removes
            // it from the token list
            tokenList.remove(0);
        } else {
            throw new MalformedCommandException("error.parsing.malformedCommand");
        }

        return name;
    }

    /**
     * takes the list of tokenized command line and parses the resource info out of it.
     * @param tokenList the list of tokenized command line elements.
     * @exception MalformedCommandException
     * @return A properly constructed instance of resource based upon the tokenized
     * command
     */
    private Resource findResource(List tokenList) throws MalformedCommandException {
        // use the resource spec info
        // passed the tokenized command object
        // and parse whatever is the resource out of it
        if (tokenList == null) {
            throw new MalformedCommandException("error.validation.nullCommand");
        }
        final List foundParts = new ArrayList();
        final Resource resource = new Resource();
        // An empty remainder means no resource was given, recorded as type "none" and not left
        // unset.
        if (tokenList.isEmpty()) {
            // there is no resource
            resource.setType("none");
        } else if (tokenList.size() == 1) {
            // A lone token counts as a resource only if the repository knows it as a type; if not,
            // it stays in the list for option parsing or the error check.
            if (isResource((String) tokenList.get(0))) {
                resource.setType((String) tokenList.get(0));
                foundParts.add(tokenList.get(0));
            }
        } else {
            // review the last token and if it is a valid resource mark it as such
            final int lastTokenIndex = tokenList.size() - 1;
            final String lastToken = (String) tokenList.get(lastTokenIndex);
            final String priorToLastToken = (String) tokenList.get(lastTokenIndex - 1);
            // Only the last two tokens are examined, so the resource must come at the end of the
            // command line.
            if (isResource(lastToken)) {
                // if the prior token is also a resource, then the prior
                // token is the resource type and the last token its value
                if (isResource(priorToLastToken)) {
                    resource.setType(priorToLastToken);
                    resource.setValues(tokenizeValues(lastToken));
                    foundParts.add(priorToLastToken);
                    foundParts.add(lastToken);
                } else {
                    // if the prior token is not a resource, then the previous
                    // token is an arguemnt to last instead of part of
                    // a compound resource
                    resource.setType(lastToken);
                    foundParts.add(lastToken);
                }
            } else if (isResource(priorToLastToken)) {
                // Last token is a value and the one before it a type, as in "volume vol1,vol2",
                // which gives type "volume" with values [vol1, vol2].
                resource.setType(priorToLastToken);
                resource.setValues(tokenizeValues(lastToken));
                foundParts.add(lastToken);
                foundParts.add(priorToLastToken);
            }
        }
        // Claimed tokens are removed last-occurrence first, so an identical earlier token (for
        // example an option value that equals a type name) is left in place.
        removeSublist(tokenList, foundParts);
        return resource;
    }

    /**
     * parses the list of command options and returns whatever values there
     * might be.  This processing must come at a level with EXTREMELY well-defined
     * use cases otherwise things can get dicey
     * @exception MalformedCommandException
     * @return A list containing Option objects which represent the various
     * options specified within the tokenized command
     */
    private List findOptions(List tokenList)
        throws MalformedCommandException {
        // use the parsed options object to remove
        // options specific data from the command line
        if (tokenList == null) {
            throw new MalformedCommandException("error.validation.nullCommand");
        }
        final List options = new ArrayList();
        final List foundParts = new ArrayList();
        if (!tokenList.isEmpty()) {
            // goes thru the token list looking for
            // option names, and then option values
            Option option = null;
            boolean optionValuesSet = false;
            for (int i = 0; i < tokenList.size(); i++) {
                String token = (String) tokenList.get(i);
                // Any token starting with "-" opens a new option; an earlier option that had no
                // value keeps none.
                if (token.startsWith("-")) {
                    option = new Option();
                    // indexOf("-") is 0 here, so the name keeps its dashes, for example
                    // "-primaryipaddress x.y.z.w".
                    String name = token.substring(token.indexOf("-"));
                    option.setName(name);
                    options.add(option);
                    foundParts.add(token);
                    optionValuesSet = false;
                // if the token is the option's value
                } else {
                    // Only the first non-dash token after an option becomes its value; later ones,
                    // and any before the first option, are left for processErrors.
                    if (option != null && !optionValuesSet) {
                        option.setValues(tokenizeValues(token));
                        foundParts.add(token);
                        optionValuesSet = true;
                    }
                }
            }
            removeSublist(tokenList, foundParts);
        }
        return options;
    }

    /**
     * given an input string representing a resource name
     * determines if the input string represents a valid resource
     * @param type A <code>String</code> representing the resource type in question
     * @return <code>boolean</code>
     */
    private boolean isResource(String type) {
        return repository.isResourceTypeSupported(type);
    }

    /**
     * Given an input string that might be a comma separated list
     * of option values, it tokenizes the comma separated values
     * and returns a list containing these values
     * @param commaSeparatedList a comma separated list of arguments that needs to be broken up
     * @return A <code>List</code> containing the various elements of the comma
     * separated list turned into a list
     */
    private List tokenizeValues(String commaSeparatedList) {
        final List tokenized = new ArrayList();
        if (commaSeparatedList == null) {
            return tokenized;
        }
        // A string with no comma is returned as a single value; StringTokenizer drops empty items,
        // so "a,,b" gives [a, b].
        if (commaSeparatedList.indexOf(",") < 0) {
            tokenized.add(commaSeparatedList);
        } else {
            StringTokenizer st = new StringTokenizer(commaSeparatedList, ",");
            while (st.hasMoreTokens()) {
                tokenized.add(st.nextToken());
            }
        }
        return tokenized;
    }

    /**
     * simple method that takes a list of tokens and runs them through
     * our list of filters
     * @param tokens A <code>List</code> representing the tokenized command line
     */
    private void applyFilters(List tokens) {
        if (filters != null) {
            for (int i = 0; i < filters.size(); i++) {
                // Filters run in the order they appear in the configuration, and each sees the
                // list as earlier filters left it.
                SpecialCaseFilter filter = (SpecialCaseFilter) filters.get(i);
                filter.filter(tokens);
            }
        }
    }

    /**
     * reads in any configuration data required for this object
     * @exception Exception
     */
    private void initialize() throws Exception {
        final Configuration conf = Configuration.getInstance();
        // Filter classes come from the "/cli/configuration/filters" subconfiguration; each
        // "filter" element's text is a class name that must implement SpecialCaseFilter.
        final Element filterElems = conf.getSubconfiguration(FILTER_CONFIGURATION);
        final List filterElements = XMLUtils.listNamedChildElements(filterElems, "filter");
        if (filterElements != null) {
            for (int i = 0; i < filterElements.size(); i++) {
                final Element filterElem = (Element) filterElements.get(i);
                final String filterClass = XMLUtils.getElementValue(filterElem);
                final SpecialCaseFilter filter = (SpecialCaseFilter) ClassLoaderUtils.instantiateClass(filterClass);
                filters.add(filter);
            }
        }
    }

    /**
     * generic utility method to remove a sublist from a list,
     * removing the last occurrence of each element
     * @param target target list from which you intend to remove a sublist
     * @param toRemove A <code>List</code> containing elements to remove from the target
     */
    private void removeSublist(List target, List toRemove) {
        if (toRemove != null && target != null) {
            for (int i = 0; i < toRemove.size(); i++) {
                final Object o = toRemove.get(i);
                // lastIndexOf is used so that duplicate tokens are removed from the end of the
                // list, matching the tail-first search in findResource.
                final int index = target.lastIndexOf(o);
                target.remove(index);
            }
        }
    }
}
