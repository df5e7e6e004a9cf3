package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.OperandSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.HandlerModel;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.HelpOrder;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OperandModel;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSetModel;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.Vector;

/**
 * <p>Description:This is the base implmentation of SubcommandModel a read-only
 *  object that stores all the information about a sub command </p>
 */

public class SubcommandModelImpl implements SubcommandModel, HelpOrder,
    Constants {
    /**
     * sub command name
     */
    private String name;
    /**
     * brief description key
     */
    private String briefDescKey;
    /**
     * full description key
     */
    private String fullDescKey;
    /**
     * version key
     */
    private String versionKey;
    /**
     * hash map containing option name and its corresponding optionModel.
     * long and short names are used as the key
     */
    private HashMap optionsMap;
    /**
     * the handler that is responsable for running this sub command
     */
    private HandlerModel handler;
    /**
     * the resource bundle used for this sub command
     */
    private String resourceBundle;
    /**
     * hash set contains all the instances of the optionsSetModel
     * that have at least one option for this sub command
     */
    private HashSet optionsSetModels;
    /**
     * mandatory operands
     */
    private Vector mandatorySingleValueOperands;
    /**
     * optional operands
     */
    private Vector optionalSingleValueOperands;
    /**
     * contains all the roles that can run this command.
     * if null it is an open command.
     */
    private HashSet roles;

    // all synopsis added to the sub command
    private Vector allSynopsis;
    // a synopsis entry looked up from its resource bundle
    public class SynopsisModel {
        /**
         * The key is looked up in this bundle, not in the sub command's own bundle, so each
         * synopsis may come from a different resource file.
         */
        private String resourceKey;
        private String resourceBundle;
        public SynopsisModel(String aResourceKey,
            String aResourceBundle) {
            resourceKey = aResourceKey;
            resourceBundle = aResourceBundle;
        }
        public String getSynopsis(Locale aLocale) {
            // The bundle is loaded outside the try, so a missing bundle throws
            // MissingResourceException to the caller instead of giving an empty string.
            ResourceBundle localResBundle =
                ResourceBundle.getBundle(resourceBundle, aLocale);
            String theSynopsis = "";
            try {
                // A missing key is swallowed and the synopsis prints as an empty line rather than
                // failing the whole help output.
                theSynopsis = localResBundle.getString(resourceKey);
            } catch (Exception e) {
            }
            return theSynopsis;
        }
    } // SynopsisModel

    /**
     * the operand definition for multiple value operand
     */
    private OperandModel multipleValueOperand;
    /**
     * is the mulitple value operand mandatory
     */
    private boolean multipleValueOperandIsMandatory;

    /**
      * this is a tree set used to hold the list of all options sorted
      * based on their corresponding help order. help order defines
      * the order in which options are listed using help.
    */
    private TreeSet optionsInHelpOrder;
    /**
     * sub comamnd load order
     */
    private int loadOrder;

    /**
     * sub comamnd help order
     */
    private int helpOrder;

    /**
     * the helper member to hold the longest option name
     */
    private int longestName;

    /**
     * constructor
     * @param aName String sub command name
     * @param aResourceBundle String the resource bundle used for this
     * sub command
     * @param aFullDescKey String the full (long) description
     * @param aBriefDescKey String the breif description
     * @param aVersionKey String the version description
     * @param aHandler HandlerModel the handler used for this sub command
     * @param aLoadOrder int sub command load order
     * @param aHelpOrder int sub command help order
     */
    public SubcommandModelImpl(String aName,  String aResourceBundle,
        String aFullDescKey, String aBriefDescKey, String aVersionKey,
        HandlerModel aHandler, int aLoadOrder, int aHelpOrder) {

        // initialize all members
        this.name = aName;
        this.resourceBundle = aResourceBundle;
        this.fullDescKey = aFullDescKey;
        this.briefDescKey = aBriefDescKey;
        this.versionKey = aVersionKey;
        this.handler = aHandler;
        multipleValueOperandIsMandatory = false;
        loadOrder = aLoadOrder;
        helpOrder = aHelpOrder;
        longestName = 0;
        optionsSetModels = null;
    } // SubcommandModelImpl()

    /**
     * prints the usage message associated with this sub command. this is used
     * when the --help option is specified.
     * @param aWriter PrintWriter user defined print writer to print to
     * @param aLocale Locale the locale to use to get the correct message based
     * on that locale
     */
    public void printHelp(PrintWriter aWriter, Locale aLocale) {
        // flags to check if anything for this part (operands/
        // options) has been added to the print writter.
        // this is used later to see if we need to
        // print the owning label (Operands/Options) to aWriter.
        // we want to make sure we do not print those labels
        // unless we have something to list under them
        boolean optionLabelPrinted = false;
        boolean operandLabelPrinted = false;
        // Loaded outside the try: a missing bundle escapes this method, and any failure inside
        // the try is rethrown to the caller.
        ResourceBundle localResBundle =
            ResourceBundle.getBundle(resourceBundle, aLocale);
        String theDesc = "";
        try {
            theDesc = getDesc(aLocale);
            aWriter.println(theDesc);
            Iterator allValues;

            // print synopsis. get them from the fixed order list
            if (null != allSynopsis) {
                // The synopsis header is printed whenever one synopsis was added, since the list
                // is created only by addSynopsis and is never empty once it exists.
                aWriter.println(ResouceHelper.getResouceString(
                    "CLI_SYNOPSIS_HEADER",
                    aLocale));

                // Synopses print in the order they were added, not in help order.
                allValues = allSynopsis.iterator();
                while (allValues.hasNext()) {
                    // this helps align the options names
                    ResouceHelper.printPadding(aWriter, 4);
                    SynopsisModel localSynopsis = (SynopsisModel)
                        allValues.next();
                    aWriter.println(localSynopsis.getSynopsis(aLocale));
                }

            }

            // get all options sorted by their help order, and add
            // them to the list
            if ((null != optionsInHelpOrder)
                && (!optionsInHelpOrder.isEmpty())) {
                allValues = optionsInHelpOrder.iterator();
                while (allValues.hasNext()) {

                    // The label is printed inside the loop so it appears only when at least one
                    // option is listed.
                    if (!optionLabelPrinted) {
                        aWriter.println(ResouceHelper.getResouceString(
                            "CLI_OPTIONS_HEADER",
                            aLocale));
                         optionLabelPrinted = true;
                    }
                    OptionModel localOption =
                        (OptionModel) allValues.next();
                    // this helps align the options names
                    ResouceHelper.printPadding(aWriter, 4);
                    // The text has the form -s|--long, and its length is three characters more
                    // than the two names joined, which calcLongestName does not count.
                    String optionNames = new StringBuffer("-").
                        append(localOption.getShortName()).append("|--").
                        append(localOption.getLongName()).toString();
                    aWriter.print(optionNames);
                    // Pads to four columns past longestName. For longestName 12 and "-v|--verbose"
                    // of length 12 the padding is 4; a negative count can occur because of the
                    // three extra characters above.
                    ResouceHelper.printPadding(aWriter,
                        longestName - optionNames.length() + 4);
                    aWriter.println(localOption.getDesc(aLocale));
                } // while(allValues.hasNext())
            }
            // add the mandatory operands first.
                if ((null != mandatorySingleValueOperands)
                    && (!mandatorySingleValueOperands.isEmpty())) {
                    allValues = mandatorySingleValueOperands.iterator();
                    while (allValues.hasNext()) {
                        if (!operandLabelPrinted) {
                            aWriter.println(ResouceHelper.getResouceString(
                                "CLI_OPERANDS_HEADER", aLocale));
                            operandLabelPrinted = true;
                        }
                        OperandModel localOperand =
                            (OperandModel) allValues.next();
                        printOperand(aWriter, aLocale, localOperand);
                    } // while
                } // if(null != mandatoryOperands)

            // now add the optional operands
                if ((null != optionalSingleValueOperands)
                    && (!optionalSingleValueOperands.isEmpty())) {
                    allValues = optionalSingleValueOperands.iterator();
                    while (allValues.hasNext()) {
                        if (!operandLabelPrinted) {
                            aWriter.println(ResouceHelper.getResouceString(
                                "CLI_OPERANDS_HEADER", aLocale));
                            operandLabelPrinted = true;
                        }
                        OperandModel localOperand =
                            (OperandModel) allValues.next();
                        printOperand(aWriter, aLocale, localOperand);
                    } // while
                } else {
                    // add the multiple operands now
                    if (null != multipleValueOperand) {
                        if (!operandLabelPrinted) {
                            aWriter.println(ResouceHelper.getResouceString(
                                "CLI_OPERANDS_HEADER",
                                aLocale));
                            operandLabelPrinted = true;
                        }
                        printOperand(aWriter, aLocale, multipleValueOperand);
                    } // if(null != multipleValueOperand)
                } // table empty of operands
            // Prints a single space line to separate this help from what follows.
            aWriter.println(" ");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    } // printHelp

    /**
     * private method to print the operand to the print writer.
     * this is a private used for avoiding repeating code.
     * @param aWriter printWriter used to print to
     * @param aLocale the locale to be used for the description
     * @param aOperand OperandModel the operand to be printed
     */
    private void printOperand(PrintWriter aWriter, Locale aLocale,
        OperandModel aOperand) {
         // this helps align the options names
         ResouceHelper.printPadding(aWriter, 4);
         // The operand is shown as <id>, two characters longer than the id, and those two match
         // the +2 added in calcLongestName.
         String operandName = new StringBuffer("<").append(aOperand.getId()).
            append(">").toString();
         aWriter.print(operandName);
         ResouceHelper.printPadding(aWriter,
            longestName - operandName.length() + 4);
         aWriter.println(aOperand.getDesc(aLocale));
    } // printOperand


    /**
     * prints the version information associated with this sub command.
     * this is used when the --version option is specified.
     * @param aWriter PrintWriter user defined print writer to print to
     * @param aLocale Locale the locale to use to get the correct message based
     * on that locale
     */
    public void printVersion(PrintWriter aWriter, Locale aLocale) {
        // A missing bundle throws from here; only a missing key or write failure is swallowed.
        ResourceBundle localResBundle =
            ResourceBundle.getBundle(resourceBundle, aLocale);
        String theVersion = "";
        try {
            theVersion = localResBundle.getString(versionKey);
            aWriter.println(theVersion);
            // Flushed so the version appears at once even if the writer is buffered.
            aWriter.flush();
        } catch (Exception e) {
            // if we have any exception it means we can not read the
            // properties file. we can not deal with it so just exit nicely.
        }
    } // printVersion

    /**
     * gets the full description associated with this sub command for the
     * requested locale. an empty string is returned if the
     * related resources are not found
     * @param aLocale Locale to get the description for
     */
    public String getDesc(Locale aLocale) {
        // A missing bundle throws here, so the empty-string result covers only a missing key.
        ResourceBundle localResBundle =
            ResourceBundle.getBundle(resourceBundle, aLocale);
        String theDesc = "";
        try {
            theDesc = localResBundle.getString(fullDescKey);
        } catch (Exception e) {
        }
        return theDesc;
    }

    /**
     * generate the synopsis string out of all synopsis added to
     * this sub command.
     * @param aLocale Locale to get the description for
     */
    public String getSynopsisAsString(Locale aLocale) {

        // we will create the string syopsis on the fly.
        // it can be called more than once, but it
        // is OK
        String theSynopsis = "";

        // Without any synopsis an empty string is returned, not even the header.
        if (null != allSynopsis) {
            // 4 spaces
            String padding = "";
            // Builds the four-space indent that printHelp writes with printPadding.
            for (int i = 0; i < 4; i++) {
                padding = new StringBuffer(padding).append(" ").toString();
            }
            theSynopsis = ResouceHelper.getResouceString("CLI_SYNOPSIS_HEADER",
                aLocale);
            theSynopsis = new StringBuffer(theSynopsis).append('\n').toString();

            Iterator allValues = allSynopsis.iterator();
            while (allValues.hasNext()) {
                 SynopsisModel localSynopsis = (SynopsisModel)
                    allValues.next();
                // Each synopsis goes on its own line, indented, and ends with a newline, so the
                // result always ends with '\n'.
                theSynopsis = new StringBuffer(theSynopsis).
                    append(padding).
                    append(localSynopsis.getSynopsis(aLocale)).
                    append('\n').toString();

            }
        }
        return theSynopsis;
    }// getSynopsisAsString

    /**
     * gets the brief (short) description associated with this sub command
     * for the requested locale. an empty string is returned if the
     * related resources are not found
     * @param aLocale Locale to get the description for
     */
    public String getBriefDesc(Locale aLocale) {
        // A missing bundle throws here, so the empty-string result covers only a missing key.
        ResourceBundle localResBundle =
            ResourceBundle.getBundle(resourceBundle, aLocale);
        String theBriefDesc = "";
        try {
            theBriefDesc = localResBundle.getString(briefDescKey);
        } catch (Exception e) {
        }
        return theBriefDesc;
    }

    /**
     * gets the unique identifier (name) of this sub command.
     */
    public String getName() {
        return this.name;
    }

    /**
     * gets the indicated option representation used to hold the information.
     * its properties can be accessed from this object.
     * @param aOptionName long or short name associated with this option
     */
    public OptionModel getOption(String aOptionName) {
        OptionModel theOption = null;
        if (null != optionsMap) {
            // Both the long and the short name map to the same OptionModel, so either form finds
            // the option.
            theOption = (OptionModel) optionsMap.get(aOptionName);
        }
        return theOption;
    }

    /**
     * gets the classpath of the handler associated with this sub command
     */
    public String getHandlerClassPath() {
        // Throws if the sub command was built with a null handler.
        return handler.getClassPath();
    }

    /**
     * gets all the options representation associated with this sub command
     * arranged into options sets based on the configuration.
     * null is returned if no options set could be built.
     */
    public HashSet getOptionSets() {
        HashSet theOptionsSets = null;

        // Only models that added at least one option are held here, so an empty options set model
        // never reaches this loop.
        if (null != optionsSetModels) {
            // build an options set from every options set model,
            // skipping those that can not be built.
            Iterator allValues = optionsSetModels.iterator();
            while (allValues.hasNext()) {
                OptionsSetModel localOptionsSetModel =
                    (OptionsSetModel) allValues.next();

                OptionsSet localOptionsSet =
                    localOptionsSetModel.buildOptionsSet();
                if (null != localOptionsSet) {
                    // The set is created lazily, so null means none could be built, never an empty
                    // set.
                    if (null == theOptionsSets) {
                        theOptionsSets = new HashSet();
                    }
                    theOptionsSets.add(localOptionsSet);
                } // if the option set is created
            } // while
        } // if there are options set models
        return theOptionsSets;
    }

    /**
     * this returns a set which contains all mandatory operand
     * IDs configured for this sub command. the order of the IDs in the
     * returned set is the order in which they were added.
     * null is returned if there are no mandatory operands.
     */
    public OperandSet getMandatorySingleValueOperandSet() {
        return buildOperandSet(mandatorySingleValueOperands);
    }// OperandSet getMandatorySingleValueOperandSet()

    /**
     * this returns a set which contains all optional operand IDs
     * configured for this sub command. the order of the IDs in the
     * returned set is the order in which they were added.
     * null is returned if there are no optional operands.
     */
    public OperandSet getOptionalSingleValueOperandSet() {
        return buildOperandSet(optionalSingleValueOperands);
    }// OperandSet getOptionalSingleValueOperandSet()

    /**
     * returns the ID of multiple operand. null returned implies that there
     * is no multi value operand.
     */
    public String getMultipleValueOperandId() {
        String theId = null;
        if (null != multipleValueOperand) {
            theId = multipleValueOperand.getId();
        }
        return theId;
    }
    /**
     * returns the if multiple operand is mandatory or not.
     * this returns false if there is no multivalue operand anyhow.
     */
    public boolean isMultipleValueOperandMandatory() {
        return multipleValueOperandIsMandatory;
    }

    /**
     * checks if a user with the indicated role can run this
     * sub command. if a role is not configured as list of roles,
     * no security check is done and every one can run this sub command
     * @param aRoleName String the role to check. this name is to
     * be validated againest the list of allowed role for this
     * sub command.
     * @return true returned if the user is allowed to run this
     * sub command.
     */
    public boolean acceptedRole(String aRoleName) {
        // Null means no role was ever added; once any role is added only listed roles are
        // accepted.
        if (null == roles) {
            // if there is no roles no need to check for it.
            // every one can do it.
            return true;
        }
        return roles.contains(aRoleName);
    }

    /**
     * this function returns the HashMap of extra parameters
     * of the handler associated with this sub command.
     */
    public HashMap getExtraParameterMap() {
        // Throws if the sub command was built with a null handler.
        return this.handler.getExtraParameterMap();
    }

    /**
     * adds a role to the list of roles that can  run this sub command
     * @param aRoleName String the rolename to allow to run this command
     */
     public void addRole(String aRoleName) {
        if (null == roles) {
            roles = new HashSet();
        }
        roles.add(aRoleName);
     } // add Role

    /**
     * adds a synopsis to the sub command
     */
    public void addSynopsis(String aResourceKey, String aResourceBundle) {
        if (null == allSynopsis) {
            allSynopsis = new Vector();
        }
        SynopsisModel theSynopsis = new SynopsisModel(aResourceKey,
            aResourceBundle);
        allSynopsis.add(theSynopsis);
    } // addSynopsis

    /**
     * gets the resource bundle used for this sub command.
     * help and version messages are got from this resource.
     */
    public String getResourceBundle() {
        return resourceBundle;
    }

    /**
     * Adds the indicated option to this sub command object. if an option
     * with the same name exists, it will get replaced by this new one.
     * the keys used in the map are the long and short names
     * @param aOptionModel the optionModel to add
     */
    private void addOption(OptionModel aOptionModel) {

        // The map stays null while there are no options, and getOption handles that by returning
        // null.
        if (null == optionsMap) {
            // we will wait until the first option is added to create the
            // map, as some sub-comamnd may not have options
            optionsMap = new HashMap();
        }

        // add the option to the list of options. the long name should act
        // as the key
        optionsMap.put(aOptionModel.getLongName(), aOptionModel);

        // also add an entry for the short name
        optionsMap.put(aOptionModel.getShortName(), aOptionModel);

        // created the tree set
        if (null == optionsInHelpOrder) {
            // in order to initalize the treeSet we need to create
            // a comparator that we can use later to add the options
            // by their helpOrder
            HelpOrderComparator optionHelpComparator =
                new HelpOrderComparator();
            // The comparator decides equality for this set; two options it judges equal keep only
            // the first, so it drops from help output.
            optionsInHelpOrder =
                new TreeSet(optionHelpComparator);

        }
        optionsInHelpOrder.add(aOptionModel);

        // calcualte the longest name
        calcLongestName(aOptionModel.getLongName()
            + aOptionModel.getShortName());

    }

    /**
     * adds a new Options set model o the list of optionsSetModel.
     * if the option set model does not have any option, it will not
     * get added to the list.
     */
    public void addOptionsSetModel(OptionsSetModel aOptionsSetModel) {
        // Counts only the non-null option models actually added to this sub command.
        int modelCount = 0;
        if (null != aOptionsSetModel) {
            // get the objects in the option set
            // and add them to the sub command
            HashSet allOptionModels = aOptionsSetModel.getAllOptionModels();
            if (null != allOptionModels) {
                Iterator allValues = allOptionModels.iterator();
                while (allValues.hasNext()) {
                    OptionModel localOptionsModel =
                        (OptionModel) allValues.next();
                    if (null != localOptionsModel) {
                        addOption(localOptionsModel);
                        modelCount ++;
                    }
                } // while allValues.hasNext()
            } // if null != allOptionModels

            // if the number of added options is greater than 0, ie. this
            // options set model has optiosn, add the options set model
            // to the list
            if (modelCount > 0) {
                if (null == optionsSetModels) {
                    optionsSetModels = new HashSet();
                }
                optionsSetModels.add(aOptionsSetModel);
            } // optionsSetModels to this sub comamnd
        } // if null != aOptionSetModel
    } // addOptionsSetModel


    /**
     * adds the mandatory operands by their orders of appearance on the
     * command line
     * @param aOperand Operand aOperand added.
     */
    public void addMandatorySingleValueOperand(OperandModel aOperand) {
        if (null == mandatorySingleValueOperands) {
            mandatorySingleValueOperands =
                new Vector();
         }
        // Order of adding is the order operands are expected on the command line and the order in
        // the built OperandSet.
        mandatorySingleValueOperands.add(aOperand);
        calcLongestName(aOperand.getId());
    } // addManadtoryOperand

    /**
     * adds the optional operands by their orders of appearance on the
     * command line. ignored if a multiple value operand is already set.
     * @param aOperand Operand operand to be added.
     */
    public void addOptionalSingleValueOperand(OperandModel aOperand) {
        // we should check that we not have multi value opearnd type first.
        if (null == multipleValueOperand) {
            if (null == optionalSingleValueOperands) {
                optionalSingleValueOperands =
                    new Vector();
            }
            optionalSingleValueOperands.add(aOperand);
            calcLongestName(aOperand.getId());
        }
    } // addOperand

    /**
     * private method to build operand set from it on the fly.
     * this simple to avoid writing the same code again and again.
     * null is returned if the vector is null or empty.
     * @param operandVector Vector the vector which has all the operands.
     */
    private OperandSet buildOperandSet(Vector operandVector) {

        // the operand set to be built
        OperandSet theOperandSet = null;
        if ((null != operandVector) &&
            (!operandVector.isEmpty())) {
            // The array is sized from the vector, so ids keep their add order; for three operands
            // the ids fill positions 0 to 2.
            String[] idArray = new String[operandVector.size()];
            int i = 0;
            Iterator allValues = operandVector.iterator();
            while (allValues.hasNext()) {
                OperandModel localOperand = (OperandModel) allValues.next();
                idArray[i] = localOperand.getId();
                i ++;
            }
            theOperandSet = new OperandSet(idArray);
        }

        return theOperandSet;
    } // buildOperandSet

    /**
     * sets the multiple value operand of this sub command.
     * ignored if optional single value operands were already added.
     * @param aOperand Operand operand to be added.
     * @param isMandatory boolean whether the operand is mandatory
     */
    public void setMultipleValueOperand(OperandModel aOperand,
        boolean isMandatory) {
        // we should check that we not have optional operand type first.
        if (null == optionalSingleValueOperands) {
            multipleValueOperand = aOperand;
            multipleValueOperandIsMandatory = isMandatory;
            calcLongestName(aOperand.getId());
        }
    } // setMultiValueOperand

    /**
     * helper function to calculate the longest name of all options/operands
     * added to this sub command.
     * @param aName String a name of the option or operand id to check its
     * length
     */
    private void calcLongestName(String aName) {
        // The +2 covers the angle brackets around operand ids; for id "file" the longest name
        // becomes at least 6.
        if (longestName < (aName.length() + 2)) {
            // the +2 is needed here or we allow two extra spaces between
            // the names
             longestName = aName.length() + 2;
        }
    } // calcLongestName

    /**
     * gets the load order of this sub command.
     */
    public int getLoadOrder() {
        return this.loadOrder;
    }

    /**
     * gets Help order fot this sub command. This describes the order of
     * showing sub commands using help.
     */
    public int getHelpOrder() {
        return this.helpOrder;
    }
} // class
