package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeSet;

/**
 * <p>Description:This is a read-only base implementation of the UtilityModel.
 * it uses one help order schemea used for all sub commands.</p>
 */

public class UtilityModelImpl implements UtilityModel, Constants {

    /**
     * utility name
     */
    private String name;

    /**
     * resource bundle to get all strings required by the
     * utility from outside
     */
    private String resourceBundle;

    /**
     * UTILITY_DESCRIPTION key
     */
    private String descKey;

    /**
     * UTILITY_VERSION key
     */
    private String versionKey;

    /**
     * hash map will hold the SubcommandModel objects.
     * it is keyed by their names
     */
    private HashMap subcommandsMap;

    /**
      * this is a tree set used to hold the list of all subcomamnds sorted
      * based on their corresponding help order. help order defines
      * the order in which subcommands are listed using help.
    */
    private TreeSet subcommandsInHelpOrder;
    /**
     * helper to get the longest sub command name
     */
    private int longestSubcommandName;

    /**
     * Constructor
     * @param aName String utility name used by this implementaion
     * @param aResourceBundle String the resource bundle used by this
     * implementaion
     * @param aDescKey String the description key string to represent
     * the description of this utility
     * @param aVersionKey String the version key string to represent
     * the vesion of this utility
     */
    public UtilityModelImpl(String aName, String aResourceBundle,
        String aDescKey, String aVersionKey) {

        name = aName;
        resourceBundle = aResourceBundle;
        descKey = aDescKey;
        versionKey = aVersionKey;

        // Created up front, so map lookups never need a null check.
        subcommandsMap = new HashMap();
        // in order to initalize the treeSet we need to create
        // a comparator that we can use later to add the subcomamnds
        // by their helpOrder

        HelpOrderComparator subcommandHelpComparator =
            new HelpOrderComparator();

        // Subcommands the comparator judges equal are kept only once here, so one of them drops
        // from help while the map still holds it.
        subcommandsInHelpOrder =
            new TreeSet(subcommandHelpComparator);

        longestSubcommandName =  0;
    }

    /**
     * prints the usage message associated with this utility. this is used
     * when the --help option is specified.
     * @param aWriter PrintWriter user defined print writer to print to
     * @param aLocale Locale the locale to use to get the correct message based
     * on that locale
     */
    public void printHelp(PrintWriter aWriter, Locale aLocale) {
        // this is to make sure we print the sub commands title
        // only once and only if there are sub commands to list
        boolean subcommandLabelPrinted  = false;
        ResourceBundle localResBundle =
            ResourceBundle.getBundle(resourceBundle, aLocale);
        String theDesc = "";
        try {
            theDesc = localResBundle.getString(descKey);
            aWriter.println(theDesc);
            if (null != subcommandsInHelpOrder) {
                if (!subcommandsInHelpOrder.isEmpty()) {
                // print the subcommands ordered by their help order.
                // use the longest Name of
                // sub commands as the length for aligning all of them
                    Iterator allSubcommands = subcommandsInHelpOrder.iterator();
                    while (allSubcommands.hasNext()) {

                        if (!subcommandLabelPrinted) {
                            // Both headers print only once and only when at least one sub command
                            // exists.
                            aWriter.println(ResouceHelper.getResouceString(
                                "CLI_SUBCOMMANDS_HELPER", aLocale));
                            aWriter.println(ResouceHelper.getResouceString(
                                "CLI_SUBCOMMANDS_HEADER", aLocale));
                            subcommandLabelPrinted = true;
                        }
                        // this helps align the sub command names
                        ResouceHelper.printPadding(aWriter, 4);
                        SubcommandModel subcommand =
                            (SubcommandModel) allSubcommands.next();

                        // pad up to the longest name plus 4 extra spaces
                        // as separater before the description
                        String localSubcommandName = subcommand.getName();
                        aWriter.print(localSubcommandName);
                        // For longestSubcommandName 8 and name "list" the padding is 8, so every
                        // description starts four columns past the longest name.
                        ResouceHelper.printPadding(aWriter,
                            longestSubcommandName +
                            4 - localSubcommandName.length());
                        aWriter.println(subcommand.getBriefDesc(aLocale));
                        // Flushed per line so partial output is visible if a later line fails.
                        aWriter.flush();
                    }
                }// if (!subcommandsInHelpOrder.isEmpty()) {
            } // if (null != subcommandsInHelpOrder)
        } catch (Exception e) {
            // if we have any exception it means we can not read the
            // properties file. say so to the user.
            aWriter.println(e.toString());
            aWriter.flush();
        }
    } // printHelp

    /**
     * prints the version information associated with this utility.
     * this is used when the --version option is specified.
     * @param aWriter PrintWriter user defined print writer to print to
     * @param aLocale Locale the locale to use to get the correct message based
     * on that locale
     */
    public void printVersion(PrintWriter aWriter, Locale aLocale) {
        ResourceBundle localResBundle =
            ResourceBundle.getBundle(resourceBundle, aLocale);
        String theVersion = "";
        try {
            theVersion = localResBundle.getString(versionKey);
            aWriter.println(theVersion);
            aWriter.flush();
        } catch (Exception e) {
            // if we have any exception it means we can not read the
            // properties file. say so to the user.
            aWriter.println(e.toString());
            aWriter.flush();
        }
    }

    /**
     * gets the indicated subcommand representation used to hold the
     * information.
     * its properties can be accessed from this object.
     * @param aSubcommandName String the sub command name
     */
    public SubcommandModel getSubcommand(String aSubcommandName) {
            return (SubcommandModel) subcommandsMap.get(aSubcommandName);
    }// getSubcommand

    /**
     * check if the indicated sub command name is in this utility or not.
     * @param aSubcommandName String the sub command name
     */
    public boolean isKnownSubcommand(String aSubcommandName) {
        return subcommandsMap.containsKey(aSubcommandName);
    }// isKnownSubcommand

    /**
     * adds a new sub command model to the list of sub commands
     */
    public void addSubcommand(SubcommandModel aSubcommand) {
        if (null != aSubcommand) {
            // A sub command with the same name replaces the map entry and its old entry in
            // the help order set.
            Object previous = subcommandsMap.put(aSubcommand.getName(), aSubcommand);
            if (null != previous) {
                subcommandsInHelpOrder.remove(previous);
            }
            subcommandsInHelpOrder.add(aSubcommand);
            // Tracks only the longest name seen; it never shrinks when a sub command is replaced.
            if (aSubcommand.getName().length() > longestSubcommandName) {
                longestSubcommandName =  aSubcommand.getName().length();
            }
        }
    } // addSubCommand

    /**
     * gets the resource bundle used for this utility.
     * help and version messages are got from this resource.
     */
    public String getResourceBundle() {
        return resourceBundle;
    }
}//UtilityModelImpl
