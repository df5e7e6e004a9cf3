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
 * SubcommandModel implemnetation.
 *
 */

public class SubcommandModelImpl implements SubcommandModel, HelpOrder, Constants {
    // The name of the subcommand. e.g. create, delete etc
    private String name;
    // The relative path of the standard location of the resource bundle.
    private String resourceBundle;
    // Resource key for full description.
    private String fullDescKey;
    // Resource key for breif description.
    private String briefDescKey;
    // Resource key for version.
    private String versionKey;
    // Map of the subcommand's options by long and short name.
    private HashMap optionsMap;
    // User roles authorized to preform the subcommand.
    private HashSet roles;
    // Handler associated with the subcommand.
    private HandlerModel handler;
    // Multiple values operand.
    private OperandModel multipleValueOperand;
    // Variable that stores whether the multiple values operand is mandatory or not.
    private boolean multipleValueOperandIsMandatory;
    private Vector mandatorySingleValueOperands;
    private Vector optionalSingleValueOperands;
    private HashSet optionsSetModels;
    private TreeSet optionsInHelpOrder;
    private Vector allSynopsis;
    private int longestName;
    private int loadOrder;
    private int helpOrder;

    /**
     * Constructor.
     * @param name Name of the subcommand
     * @param resourceBundle Resouce bundle
     * @param fullDescKey Full description resource key
     * @param briefDescKey Breif description resource key
     * @param handler Associated handler
     */
    public SubcommandModelImpl(String name, String resourceBundle,
                               String fullDescKey, String briefDescKey,
                               String versionKey, HandlerModel handler,
                               int loadOrder, int helpOrder) {
        this.name = name;
        this.resourceBundle = resourceBundle;
        this.fullDescKey = fullDescKey;
        this.briefDescKey = briefDescKey;
        this.versionKey = versionKey;
        this.handler = handler;
        this.multipleValueOperandIsMandatory = false;
        this.loadOrder = loadOrder;
        this.helpOrder = helpOrder;
        this.longestName = 0;
        this.optionsSetModels = null;
    }

    /**
     * Prints in long format the subcommand's synoubsis, options and operands.
     * @param out PrintWriter to print to
     * @param displayLocale Display locale to print.
     */
    public void printHelp(PrintWriter out, Locale displayLocale) {

        boolean optionHeaderPrinted = false; // True if options header is printed.
        boolean operandHeaderPrinted = false; // True if operands header is printed.

        // getBundle runs outside the try block, so a bundle that cannot be found throws
        // MissingResourceException to the caller.
        ResourceBundle rb = ResourceBundle.getBundle(resourceBundle, displayLocale);

        String desc = ""; // The description to be printed.
        String label = ""; // The label for the operand or option.
        StringBuffer labelBuff = null; // Used to build label.

        // Print for each option in the order specified.
        try {
            out.println("    "); // Empty line for formatting purpose

            desc = getDesc(displayLocale);
            ResouceHelper.printPaddedDesc(out, desc, 0);

            out.println("    "); // Empty line for formatting purpose


            // Print the {synopsis}
            if (null != allSynopsis) {
                out.println(ResouceHelper.getResouceString("CLI_SYNOPSIS_HEADER", displayLocale));
                Iterator synopsisIter = allSynopsis.iterator();
                while (synopsisIter.hasNext()) {
                    SynopsisModel nextSynopsis = (SynopsisModel)synopsisIter.next();
                    ResouceHelper.printPadding(out, 4);
                    out.println(nextSynopsis.getSynopsis(displayLocale));
                }
                out.println("    "); // Empty line for formatting purpose

            }

            // Print the {OPTIONS}.
            if (null != this.optionsInHelpOrder && !this.optionsInHelpOrder.isEmpty()) {
                Iterator optionsIter = optionsInHelpOrder.iterator();
                while (optionsIter.hasNext()) {
                    if (!optionHeaderPrinted) {
                        out.println(ResouceHelper.getResouceString("CLI_OPTIONS_HEADER", displayLocale));
                        optionHeaderPrinted = true;
                    }
                    OptionModel opModel = (OptionModel)optionsIter.next();
                    ResouceHelper.printPadding(out, 4);
                    labelBuff = new StringBuffer().append(opModel.getShortName());
                    labelBuff.append(", ");
                    labelBuff.append(opModel.getLongName());
                    label = labelBuff.toString();
                    out.print(label);
                    // Pads the label to longestName + 4 characters so every description starts in
                    // the same column. A label longer than longestName would give a negative count
                    // here, and ResouceHelper decides what happens with that.
                    ResouceHelper.printPadding(out, this.longestName - label.length() + 4);

                    // The indent is 4 for the left margin, plus the label column, plus a 4-space
                    // gap. This must match the padding above so that wrapped description lines
                    // line up under the first one.
                    ResouceHelper.printPaddedDesc(out, opModel.getDesc(displayLocale), 4 + this.longestName + 4);
                }
                out.println(" "); // Empty line for formatting purpose
            }

            // Print the {OPERANDS}.
            // Print for Mandatory operands.
            if (null != mandatorySingleValueOperands && !mandatorySingleValueOperands.isEmpty()) {
                Iterator mandatoryIter = mandatorySingleValueOperands.iterator();
                while (mandatoryIter.hasNext()) {
                    if (!operandHeaderPrinted) {
                        out.println(ResouceHelper.getResouceString("CLI_OPERANDS_HEADER", displayLocale));
                        operandHeaderPrinted = true;
                    }
                    OperandModel opdModel = (OperandModel)mandatoryIter.next();
                    printOperand(out, displayLocale, opdModel);
                }
            }

            // Print the Optional Operands set.
            if (null != optionalSingleValueOperands && !optionalSingleValueOperands.isEmpty()) {
                Iterator optionalIter = optionalSingleValueOperands.iterator();
                while (optionalIter.hasNext()) {
                    if (!operandHeaderPrinted) {
                        out.println(ResouceHelper.getResouceString("CLI_OPERANDS_HEADER", displayLocale));
                        operandHeaderPrinted = true;
                    }
                    OperandModel opdModel = (OperandModel)optionalIter.next();
                    printOperand(out, displayLocale, opdModel);
                }
            } else if (null != multipleValueOperand) { // Print the multiple value operand if optional single valued operands is missing.

                if (!operandHeaderPrinted) {
                    out.println(ResouceHelper.getResouceString("CLI_OPERANDS_HEADER", displayLocale));
                    operandHeaderPrinted = true;
                }
                printOperand(out, displayLocale, multipleValueOperand);
            }

            out.println(" "); // Empty line
            out.println(" "); // Empty line
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /*
     * Print appropiate label template and operand description.
     */
    private void printOperand(PrintWriter out, Locale displayLocale, OperandModel opModel) {
        String desc;
        String label;

        ResouceHelper.printPadding(out, 4);
        // Operands are shown as "<id>". The brackets add 2 characters, which matches the 2 that
        // calcLongestName adds to the id length.
        StringBuffer labelBuff = new StringBuffer("<");
        labelBuff.append(opModel.getId());
        labelBuff.append(">");
        label = labelBuff.toString();
        out.print(label);
                    ResouceHelper.printPadding(out, this.longestName - label.length() + 4);
                    desc = opModel.getDesc(displayLocale);
                    ResouceHelper.printPaddedDesc(out, desc, 4 + this.longestName + 4);
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#printVersion(PrintWriter, Locale)
     */
    public void printVersion(PrintWriter out, Locale displayLocale) {
        ResourceBundle rb = ResourceBundle.getBundle(resourceBundle, displayLocale);
        String version = "";
        try {
            version = rb.getString(versionKey);
            out.println(version);
            out.flush();
        } catch (Exception e) {}
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getDesc(Locale)
     */
    public String getDesc(Locale displayLocale) {
        ResourceBundle rb = ResourceBundle.getBundle(resourceBundle, displayLocale);
        String desc = "";
        try {
            desc = rb.getString(fullDescKey);
        } catch (Exception e) {
        }
        return desc;
    }

        /*
         * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getSynopsisAsString(Locale)
         */
    public String getSynopsisAsString(Locale displayLocale) {
        String whatToPrint = "";
        String padding = "";
        if (null != this.allSynopsis) {
            // Four spaces, matching the padding used for each synopsis line in printHelp.
            for (int i = 0; i < 4; i++) {
                padding += " ";
            }
            whatToPrint = ResouceHelper.getResouceString("CLI_SYNOPSIS_HEADER", displayLocale) + '\n';
            Iterator synopsisIter = allSynopsis.iterator();
            while (synopsisIter.hasNext()) {
                SynopsisModel nextSynopsis = (SynopsisModel)synopsisIter.next();
                whatToPrint += (padding + nextSynopsis.getSynopsis(displayLocale) + '\n');
            }
        }
        return whatToPrint;
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getBriefDesc(Locale)
     */
    public String getBriefDesc(Locale displayLocale) {
        ResourceBundle rb = ResourceBundle.getBundle(resourceBundle, displayLocale);
        String briefDesc = "";
        try {
            briefDesc = rb.getString(briefDescKey);
        } catch (Exception e) {
        }
        return briefDesc;
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getName()
     */
    public String getName() {
        return name;
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getOption(String)
     */
    public OptionModel getOption(String tagName) {
        OptionModel opModel = null;
        if (null != optionsMap) {
            opModel = (OptionModel)optionsMap.get(tagName);
        }
        return opModel;
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getHandlerClassPath()
     */
    public String getHandlerClassPath() {
        return handler.getClassPath();
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getOptionSets()
     */
    public HashSet getOptionSets() {
        // Returns null rather than an empty set when no model builds a non-null set, so callers
        // must check for null.
        HashSet opSets = null;
        if (null != optionsSetModels) {
            Iterator iterSetModels = optionsSetModels.iterator();

            while (iterSetModels.hasNext()) {
                OptionsSetModel nextModel = (OptionsSetModel)iterSetModels.next();
                OptionsSet newSet = nextModel.buildOptionsSet();
                if (null != newSet) {
                    if (null == opSets) {
                        opSets = new HashSet();
                    }
                    opSets.add(newSet);
                }
            }
        }
        return opSets;
    }

        /*
         * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getMandatorySingleValueOperandSet()
         */
        public OperandSet getMandatorySingleValueOperandSet() {
            return buildOperandSet(mandatorySingleValueOperands);
        }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getOptionalSingleValueOperandSet()
     */
    public OperandSet getOptionalSingleValueOperandSet() {

        return buildOperandSet(optionalSingleValueOperands);
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getMultipleValueOperandId()
     */
    public String getMultipleValueOperandId() {
        String opID = null;

        if (null != multipleValueOperand) {
            opID = multipleValueOperand.getId();
        }
        return opID;
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#isMultipleValueOperandMandatory()
     */
    public boolean isMultipleValueOperandMandatory() {
        return multipleValueOperandIsMandatory;
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#acceptedRole(String)
     */
    public boolean acceptedRole(String role) {
        // If no roles has been specified, any role is allowed to execute this
        // subcommand.
        if (null == roles) {
            return true;
        }
        return (roles.contains(role));
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getExtraParameterMap()
     */
    public HashMap getExtraParameterMap() {
        return handler.getExtraParameterMap();
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#addRole(String)
     */
    public void addRole(String role) {
        // Is any role has been assigned, only that roles can execute this subcommand.
        if (null == roles) {
            roles = new HashSet();
        }
        roles.add(role);
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#addSynopsis(String, String)
     */
    public void addSynopsis(String resouceKey, String resouceBundle) {
        if (null == allSynopsis) {
            allSynopsis = new Vector();
        }

        SynopsisModel modSynopsis = new SynopsisModel(resouceKey, resouceBundle);
        allSynopsis.add(modSynopsis);
    }

    /*
         * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getResourceBundle()
         */
        public String getResourceBundle() {
                return this.resourceBundle;
        }

    /*
     * Registers an option for lookup by name and for help display.
     */
    private void addOption(OptionModel opModel) {
        if (null == optionsMap) {
            optionsMap = new HashMap();
        }
        // Save the key and objects at the same time so that this
        // map can support two lookups. One by long name (--sername)
        // and other by short name (-u).
        optionsMap.put(opModel.getLongName(), opModel);
        optionsMap.put(opModel.getShortName(), opModel);

        // The TreeSet are stored in order for help display only.
        if (null == optionsInHelpOrder) {
            HelpOrderComparator hpc = new HelpOrderComparator();
            optionsInHelpOrder = new TreeSet(hpc);
        }
        optionsInHelpOrder.add(opModel);
        // The width is measured on the long name joined to the short name. The printed label also
        // contains ", ", and the extra 2 allowed for by calcLongestName covers exactly those two
        // characters.
        StringBuffer optionName = new StringBuffer().append(opModel.getLongName());
        optionName.append(opModel.getShortName());
        calcLongestName(optionName.toString());
    }

    /*
         * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#addOptionsSetModel(OptionsSetModel)
         */
        public void addOptionsSetModel(OptionsSetModel optionsSetModel) {
            int optionsAdded = 0;
            if (null != optionsSetModel) {
        HashSet allOptions = optionsSetModel.getAllOptionModels();
        if (null != allOptions) {
                Iterator iterOptions = allOptions.iterator();
            while (iterOptions.hasNext()) {
                OptionModel nextOption = (OptionModel)iterOptions.next();
                if (null != nextOption) {
                                addOption(nextOption);
                                optionsAdded++;
                    }
                }
            }
            // A model with no non-null options is not kept, so getOptionSets never builds a set
            // for it.
            if (optionsAdded > 0) {
                if (null == optionsSetModels) {
                    optionsSetModels = new HashSet();
                }
                    optionsSetModels.add(optionsSetModel);
                }
            }
        }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#addMandatorySingleValueOperand(OperandModel)
     */
    public void addMandatorySingleValueOperand(OperandModel opModel) {
        if (null == mandatorySingleValueOperands) {
            mandatorySingleValueOperands = new Vector();
        }
        mandatorySingleValueOperands.add(opModel);
        calcLongestName(opModel.getId());
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#addOptionalSingleValueOperand(OperandModel)
     */
    public void addOptionalSingleValueOperand(OperandModel opModel) {

        // Optional single value operand cannot be added after multiple operand has been assigned.
        if (null == multipleValueOperand) {
            if (null == optionalSingleValueOperands) {
                optionalSingleValueOperands = new Vector();
            }
            optionalSingleValueOperands.add(opModel);
            calcLongestName(opModel.getId());
        }
    }

    private OperandSet buildOperandSet(Vector operandModels) {

        OperandSet opSet = null;

        // A null or empty list gives a null OperandSet instead of an empty one. The ids keep the
        // order in which the operands were added.
        if (null != operandModels && !operandModels.isEmpty()) {
            String[] operands = new String[operandModels.size()];
            int opCounter = 0;
            Iterator iterOperandModels = operandModels.iterator();
            while (iterOperandModels.hasNext()) {
                OperandModel opModel = (OperandModel)iterOperandModels.next();
                operands[opCounter] = opModel.getId();
                opCounter++;
            }
            opSet = new OperandSet(operands);
        }
        return opSet;
    }

    /*
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#setMultipleValueOperand(OperandModel, boolean)
     */
    public void setMultipleValueOperand(OperandModel opModel,
            boolean mandatory) {

        // The multiple operands val can be added only if no optional single valued operands exists.
        if (null == optionalSingleValueOperands) {
            multipleValueOperand = opModel;
            multipleValueOperandIsMandatory = mandatory;
            calcLongestName(opModel.getId());
        }
    }

    /**
     * Keeps longestName as the widest operand or option label plus 2. For example, an operand id
     * of "volume" (6 characters) raises it to 8, and help text then starts in column 4 + 8 + 4 =
     * 16.
     */
    private void calcLongestName(String optionNameStr) {
        if (longestName < optionNameStr.length() + 2) {
            // 2 for padding.
            longestName = optionNameStr.length() + 2;
        }
    }

    /*
         * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel#getLoadOrder()
         */
        public int getLoadOrder() {
                return this.loadOrder;
        }

    /*
         * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.HelpOrder#getHelpOrder()
         */
        public int getHelpOrder() {
            return this.helpOrder;
        }

        /**
         * Holds a bundle name and key so the synopsis text is looked up in the locale requested at
         * print time, not at construction.
         */
        public class SynopsisModel {
            private String resouceKey;
            private String resouceBundle;

            public SynopsisModel(String resouceKey, String resouceBundle) {
                this.resouceKey = resouceKey;
                this.resouceBundle = resouceBundle;
            }

            public String getSynopsis(Locale displayLocale) {
                // getBundle runs outside the try block, so a missing bundle throws. A missing key
                // gives an empty synopsis line instead.
                ResourceBundle rb = ResourceBundle.getBundle(resouceBundle, displayLocale);
                String desc = "";
                try {
                    desc = rb.getString(resouceKey);
                } catch (Exception e) {
                }
                return desc;
            }
        }
}
