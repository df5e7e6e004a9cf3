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

public class UtilityModelImpl implements UtilityModel, Constants {

    // The name of this utility.
    private String name;
    // The relative path of the standard location of the resource bundle.
    private String resourceBundle;
    // Resource key for description.
    private String descKey;
    // Resource key for Version.
    private String versionKey;
    // Store for subcommand models associated with this utility.
    private HashMap subcommandsMap;
    private TreeSet subcommandsInHelpOrder;
    private int longestSubcommandName;


    /**
     * Constructor.
     * @param name Name of this utility.
     * @param resourceBundle The resource bundle associated.
     * @param descKey Description resouce key.
     */
    public UtilityModelImpl(String name, String resourceBundle, String descKey, String versionKey) {
        this.name = name;
        this.resourceBundle = resourceBundle;
        this.descKey = descKey;
        this.versionKey = versionKey;
        subcommandsMap = new HashMap();
        // Using help order, make the tree.
        HelpOrderComparator htc = new HelpOrderComparator();
        subcommandsInHelpOrder = new TreeSet(htc);
        longestSubcommandName = 0;
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel#printHelp(PrintWriter, Locale)
     */
    public void printHelp(PrintWriter out, Locale displayLocale) {

        boolean subcommandsHeaderPrinted = false; // Boolean to check if header is printed.
        String desc = ""; // To store descriptions.
        String label = ""; // To store label.

        ResourceBundle rb = ResourceBundle.getBundle(this.resourceBundle, displayLocale);
        try {
            out.println("    "); // Empty line for formatting purpose

            desc = rb.getString(this.descKey);
            ResouceHelper.printPaddedDesc(out, desc, 0);

            out.println("    "); // Empty line for formatting purpose

            // Print the subcommands with their brief descriptions.
            if (null != subcommandsInHelpOrder && !subcommandsInHelpOrder.isEmpty()) {
                Iterator iterSubcommands = subcommandsInHelpOrder.iterator();
                while (iterSubcommands.hasNext()) {
                    if (!subcommandsHeaderPrinted) {
                        desc = ResouceHelper.getResouceString("CLI_SUBCOMMANDS_HEADER", displayLocale);
                        out.println(desc);
                        subcommandsHeaderPrinted = true;
                    }
                    ResouceHelper.printPadding(out, 4);

                    SubcommandModel subModel = (SubcommandModel)iterSubcommands.next();
                    label = subModel.getName();

                    out.print(label);

                    // Pads each name to the widest name plus a 4-space gap. This must agree with
                    // the indent passed to printPaddedDesc below so wrapped lines stay aligned.
                    ResouceHelper.printPadding(out, this.longestSubcommandName + 4 - label.length());
                    try {
                        ResouceHelper.printPaddedDesc(out, subModel.getBriefDesc(displayLocale), 4 + this.longestSubcommandName + 4);
                    } catch (Exception e) {
                        out.println(e.toString());
                    }
                    out.flush();
                }
            }
        } catch (Exception e) {
            out.println(e.toString());
            out.flush();
        }
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel#printVersion(PrintWriter, Locale)
     */
    public void printVersion(PrintWriter out, Locale displayLocale) {
        ResourceBundle rb = ResourceBundle.getBundle(this.resourceBundle, displayLocale);
        String version = "";
        try {
            version = rb.getString(this.versionKey);
            out.println(version);
            out.flush();
        } catch (Exception e) {
            out.println(e.toString());
            out.flush();
        }
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel#getSubcommand(String)
     */
    public SubcommandModel getSubcommand(String key) {
        return (SubcommandModel)subcommandsMap.get(key);
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel#addSubcommand(SubcommandModel)
     */
    public void addSubcommand(SubcommandModel commandModel) {
        if (null != commandModel) {
            // A later subcommand with the same name replaces the earlier one for lookup and in
            // the help set.
            Object previous = subcommandsMap.put(commandModel.getName(), commandModel);
            if (null != previous) {
                subcommandsInHelpOrder.remove(previous);
            }
            subcommandsInHelpOrder.add(commandModel);
            // Unlike options, no 2 is added here, so the description column is 4 + longest name +
            // 4. For example, "create" gives column 14.
            if (commandModel.getName().length() > this.longestSubcommandName) {
                this.longestSubcommandName = commandModel.getName().length();
            }
        }
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel#getResourceBundle()
     */
    public String getResourceBundle() {
        return this.resourceBundle;
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel#isKnownSubcommand(String)
     */
    public boolean isKnownSubcommand(String name) {
        return subcommandsMap.containsKey(name);
    }
}
