/*
 * Builds the command-line model at servlet start-up from XML files in the web application's
 * cli_xml directory. init first unmarshals each file in cli_xml/utilities with Castor into a
 * UtilityModelImpl. It publishes each model as a servlet context attribute named after the utility
 * and records which file name produced which utility name. It then unmarshals each file in
 * cli_xml/subcommands and finds the owning utility through that file-name table. Each subcommand
 * becomes a SubcommandModelImpl with its handler, roles, synopses, option sets and operands, and
 * is then added to that utility. The buildOption overloads and buildOptionModel build the single
 * option models and share the optionLoadIndex counter with init, which resets it for each
 * subcommand.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.netstorage.mgmt.ui.cli.impl.server.models.HandlerModelImpl;
import com.sun.netstorage.mgmt.ui.cli.impl.server.models.OperandModelImpl;
import com.sun.netstorage.mgmt.ui.cli.impl.server.models.OptionModelImpl;
import com.sun.netstorage.mgmt.ui.cli.impl.server.models.OptionsSetModelImpl;
import com.sun.netstorage.mgmt.ui.cli.impl.server.models.SubcommandModelImpl;
import com.sun.netstorage.mgmt.ui.cli.impl.server.models.UtilityModelImpl;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.BooleanOption;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.CliUtility;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.DependentSet;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.DependentSetItem;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.ExtraParameter;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Handler;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryExclusiveSet;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryExclusiveSetItem;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryMultipleValueOperand;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryOptions;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryOptionsItem;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatorySingleValueOperand;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MultipleValueOption;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalDependentSet;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalDependentSetItem;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalExclusiveSet;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalExclusiveSetItem;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalMultipleValueOperand;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalOptions;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalOptionsItem;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Role;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SingleValueOption;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Subcommand;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis;
import com.sun.netstorage.mgmt.ui.cli.impl.server.xml.UtilitySubcommands;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.exolab.castor.xml.Unmarshaller;

/**
 * All the work happens in init, so the instance fields below are scratch state for that one load
 * rather than per-request state. No doGet or doPost is overridden, so any request to this servlet
 * gets HttpServlet's default response.
 */
public class ModelLoader extends HttpServlet {
    /**
     * Running count of options built for the subcommand being loaded. buildOptionModel increments
     * it before use, so the first option gets load order 1, and init sets it back to 0 before each
     * subcommand.
     */
    private int optionLoadIndex;
    /**
     * Subcommand being assembled. Its resource bundle is the fallback for its options, synopses
     * and operands, and it is handed to the utility only once all its parts are built.
     */
    private SubcommandModelImpl currentSubcommandModel;
    /**
     * Last option model returned by buildOptionModel; it is null when the XML item carried no
     * option, and the exclusive-set code relies on that to choose the dependent-set path.
     */
    private OptionModelImpl currentOptionModel;
    /**
     * Option set being filled. A new one is created for each options element or set array entry,
     * and the finished set is added to the subcommand.
     */
    private OptionsSetModelImpl currentOptionsSetModel;

    /**
     * Initializes the servlet.
     */
    public void init(ServletConfig config) throws ServletException {
        // super.init must run first, because GenericServlet keeps the config that
        // getServletContext reads; calling getServletContext before this would fail.
        super.init(config);
        optionLoadIndex = 0;

        // All progress and errors are written to standard output; nothing else records what was
        // loaded or skipped.
        System.out.println("Log: start of xml model loader");
        //Map the XML File with Java Class Instance and Save as a Java Object.

        Hashtable FileNameToUtilityTable = new Hashtable();

        // getRealPath can return null when the web application is not expanded on disk. A null
        // here leaves no File to list, so fileNames stays null and the "no CLI Utilities" branch
        // is taken.
        String utilitiesDirPath = getServletContext().getRealPath( "cli_xml" + File.separator + "utilities" + File.separator);

       System.out.println("Log: utility dir path: " + utilitiesDirPath);

        // A null path leaves utilitiesDir null rather than building a File from null.
        File utilitiesDir = (utilitiesDirPath == null) ? null : new File(utilitiesDirPath);

        // File.list returns null when the path is not a readable directory. The names come in no
        // guaranteed order and include subdirectories, which then fail to open and are logged like
        // any bad file.
        String fileNames[] = (utilitiesDir == null) ? null : utilitiesDir.list();

        // Subcommand files are read only inside this branch, so a missing or empty utilities
        // directory means no subcommands are loaded either.
        if(fileNames != null && fileNames.length > 0) {
            // Each utility file stands alone: an exception in one is logged and the loop moves on
            // to the next name.
            for(int i=0; i < fileNames.length; i++)
            {

                try {
                  
                    System.out.println("Log: reading utility file: " + fileNames[i]);
                    // The reader is closed once unmarshalling ends, on either path.
                    FileReader reader = new FileReader(utilitiesDirPath + File.separator + fileNames[i]);

                    //Unmarshalling
                    CliUtility aUtility;
                    try {
                        // Castor maps the XML root element onto a new CliUtility; any parse or
                        // mapping error is thrown and caught by the catch below, so that file adds
                        // no utility.
                        aUtility = (CliUtility) Unmarshaller.unmarshal(CliUtility.class, reader);
                    } finally {
                        // Closing in finally releases the file handle even when unmarshalling
                        // throws.
                        reader.close();
                    }

                    // The name is the servlet context attribute key. If two utility files declare
                    // the same name, the later one replaces the earlier attribute, and both file
                    // names then lead to the later model.
                    String utilityName = aUtility.getName();
                    System.out.println("Log: utility name: " + utilityName);

                    String utilityResourceBundle =  aUtility.getResourceBundle();
                    System.out.println("Log: utility resource bundle: " + utilityResourceBundle);

                    String utilityDescKey =  aUtility.getDescriptionKey();
                    System.out.println("Log: utility description key: " + utilityDescKey);

                    String utilityVersionKey =  aUtility.getVersionKey();
                    System.out.println("Log: utility version key: " + utilityVersionKey);

                    // The model starts with no subcommands; the second phase below adds them to
                    // this same object through the context attribute.
                    UtilityModelImpl theUtility = new UtilityModelImpl(utilityName, utilityResourceBundle, utilityDescKey, utilityVersionKey);

                    //Get the application scope
                    config.getServletContext().setAttribute(utilityName, theUtility);

                    // The key is the bare file name as listed, not the full path, so a subcommand
                    // file's utilityFile must match the utility's file name exactly. The entry is
                    // made only after every step above has succeeded, so a utility file that
                    // failed to load has no entry.
                    FileNameToUtilityTable.put( fileNames[i], utilityName);

                } catch (Exception e) {

                    // getMessage can be null for some exceptions, in which case the log shows
                    // "null" after the colon.
                    System.out.println("Log: utility file related exception:"+ e.getMessage());

                }

            }// for

            // Counts subcommands across all subcommand files, not per file. It is incremented
            // before each model is built, so the first subcommand loaded gets 1, and the numbering
            // follows directory listing order and then the order in each file.
            int subcommandLoadIndex=0;
            UtilitySubcommands theUtilitySubcommands;
            // Same path form as the utilities directory, with subcommands in place of utilities.
            String subcommandsDirPath = getServletContext().getRealPath( "cli_xml" + File.separator + "subcommands" + File.separator);

            System.out.println("Log: subcommand dir path: " + subcommandsDirPath);

            File subcommandsDir = new File(subcommandsDirPath);

            // fileNames is reused; the utility names are no longer needed because
            // FileNameToUtilityTable now holds the mapping.
            fileNames = subcommandsDir.list();

            UtilityModelImpl theUtility;
            if(fileNames != null && fileNames.length > 0) {
            
                for(int i=0; i < fileNames.length; i++) {
                
                    try {
                                     
                        System.out.println("Log: reading subcommand file: " + fileNames[i]);
                        // Bare names from the listing are joined to the directory path, as in the
                        // first phase.
                        FileReader reader = new FileReader(subcommandsDirPath + File.separator + fileNames[i]);
                    
                        //Unmarshalling
                        try {
                            // Castor maps the root element onto UtilitySubcommands; a malformed
                            // file is caught below and none of its subcommands are loaded.
                            theUtilitySubcommands = (UtilitySubcommands) Unmarshaller.unmarshal(UtilitySubcommands.class, reader);
                        } finally {
                            reader.close();
                        }

                        // utilityFile links this subcommand file to a utility file by its file
                        // name, not by utility name.
                        String utilityFile = theUtilitySubcommands.getUtilityFile();

                        // When utilityFile is unknown, theUtilityName is null. The getAttribute
                        // call on the next line then throws for a null name, which the catch
                        // below logs, and every subcommand in this file is skipped.
                        String theUtilityName = (String) FileNameToUtilityTable.get( utilityFile );

                        // This is the object stored in the first phase, so addSubcommand below
                        // changes the model other code reads from the servlet context.
                        theUtility = (UtilityModelImpl) config.getServletContext().getAttribute( theUtilityName );

                        Subcommand allSubcommands[] = theUtilitySubcommands.getSubcommand();
                        System.out.println("Log: " + allSubcommands.length + " subcommands found in file " + fileNames[i]);
                    
                        // A failure partway through a file leaves the earlier subcommands of that
                        // file already added to the utility. The rest are dropped after the
                        // exception is logged.
                        optionLoadIndex = 0;
                        for(int j=0; j < allSubcommands.length; j++) {

                            // Resetting per subcommand makes option load order restart at 1 for
                            // each subcommand, and it counts across all of that subcommand's
                            // option sets. For example, mandatory options a, b followed by
                            // optional option c get 1, 2, 3.
                            optionLoadIndex = 0;

                            System.out.println("Log: subcommand found");

                            String subcommandName = allSubcommands[j].getName();
                            System.out.println("Log: subcommand name: " + subcommandName);

                            String resourceBundle =  allSubcommands[j].getResourceBundle();
                            // A subcommand without its own bundle inherits the utility's bundle,
                            // which then also becomes the default for its options and operands.
                            if(null == resourceBundle) {
                                resourceBundle = theUtility.getResourceBundle();                   
                            }
                            System.out.println("Log: subcommand resource bundle: " + resourceBundle);                            
                        
                            String briefDescKey = allSubcommands[j].getBriefDescriptionKey();
                            System.out.println("Log: subcommand brief description key: " + briefDescKey);

                            String fullDescKey = allSubcommands[j].getFullDescriptionKey();
                            System.out.println("Log: subcommand full description key: " + fullDescKey);

                            String versionKey = allSubcommands[j].getVersionKey();
                            System.out.println("Log: subcommand version key: " + versionKey);

                            // Help order comes from the XML and is separate from
                            // subcommandLoadIndex, which records only the order of loading.
                            int subcommandHelpOrder = allSubcommands[j].getHelpOrder();

                            Handler aHandler = allSubcommands[j].getHandler();
                            System.out.println("Log: subcommand handler classpath: " + aHandler.getClassPath());

                            // The handler model holds the class path string; extra parameters are
                            // added below as name/value pairs in XML order.
                            HandlerModelImpl theHandler = new HandlerModelImpl(aHandler.getClassPath());

                            ExtraParameter allExtraParameters[] = aHandler.getExtraParameter();

                            // A handler with no extraParameter elements gets a null array here,
                            // and the model keeps none.
                            if(null != allExtraParameters) {
                                System.out.println("Log: subcommand handler extra parameter(s) found");                     
                                for(int t=0; t < allExtraParameters.length; t++) {
                                    System.out.println("Log: subcommand handler extra parameter name: " + allExtraParameters[t].getName());
                                    System.out.println("Log: subcommand handler extra parameter value: " + allExtraParameters[t].getValue());

                                    theHandler.addExtraParameter(allExtraParameters[t].getName(), allExtraParameters[t].getValue());

                                }
                            }

                            // Incremented before the subcommand model is built, so the count
                            // includes a subcommand whose later parts throw and which is therefore
                            // never added to the utility.
                            subcommandLoadIndex++;


                            // The constructor takes fullDescKey before briefDescKey, the reverse
                            // of the order they are read above, so keep that order if you edit
                            // this call.
                            currentSubcommandModel = new SubcommandModelImpl(subcommandName, resourceBundle, fullDescKey,  briefDescKey, versionKey, theHandler, subcommandLoadIndex, subcommandHelpOrder);

                            Role allRoles[] = allSubcommands[j].getRole();
                            // A subcommand may list no roles, in which case none are added to the
                            // model.
                            if(null != allRoles) {

                                for(int t=0; t < allRoles.length; t++) {
                                    Role aRole = allRoles[t];
                                    System.out.println("Log: subcommand role: " + aRole.getName());
                                    currentSubcommandModel.addRole(aRole.getName());
                                }                                        
                            }
                        
                            Synopsis allSynopsis[] = allSubcommands[j].getSynopsis();
                            if(null != allSynopsis) {
                        
                                for(int t=0; t < allSynopsis.length; t++) {
                                    Synopsis aSynopsis = allSynopsis[t];
                                    String resKey = aSynopsis.getResourceKey();
                                    String resBundle = aSynopsis.getResourceBundle();
                                    // A synopsis without its own bundle uses the bundle the
                                    // subcommand model reports, which was set from resourceBundle
                                    // just above.
                                    if(null == resBundle) resBundle = currentSubcommandModel.getResourceBundle();
                                    currentSubcommandModel.addSynopsis( resKey, resBundle );
                                }
                            }

                            // Clearing both scratch fields keeps an option or set from the
                            // previous subcommand from leaking into this one when it has no
                            // options.
                            currentOptionModel = null;                        
                            currentOptionsSetModel = null;
                              

                           MandatoryOptions mOp = allSubcommands[j].getMandatoryOptions();
                           if(null != mOp) {
                                // Set code 1 is the one used for the MandatoryOptions element, and
                                // the whole element becomes one set.
                                currentOptionsSetModel = new OptionsSetModelImpl(1);

                                MandatoryOptionsItem allMandatoryOptions[] = mOp.getMandatoryOptionsItem();

                                for (int m = 0; m < allMandatoryOptions.length; m++) {
                                    // Mandatory option items carry no boolean option, so null is
                                    // passed for it below. If an item has both kinds, only the
                                    // single-value option is used, because buildOptionModel checks
                                    // single before multiple.
                                    SingleValueOption singleValue = allMandatoryOptions[m].getSingleValueOption();
                                    MultipleValueOption multipleValue = allMandatoryOptions[m].getMultipleValueOption();
                                    currentOptionModel = buildOptionModel(null, singleValue, multipleValue, currentSubcommandModel.getResourceBundle());
                                    // Items that produce no option are skipped and use no load
                                    // index, because buildOptionModel increments the counter only
                                    // when it builds an option.
                                    if(null != currentOptionModel) currentOptionsSetModel.addOptionModel(currentOptionModel);
                                }
                                currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);
                            }



                            OptionalOptions oOp = allSubcommands[j].getOptionalOptions();
                            if(null != oOp) {
                                // Set code 2 is used for OptionalOptions; unlike the mandatory
                                // set, its items may be boolean options.
                                currentOptionsSetModel = new OptionsSetModelImpl(2);

                                OptionalOptionsItem allOptionalOptions[] = oOp.getOptionalOptionsItem();

                                for (int m = 0; m < allOptionalOptions.length; m++) {

                                    BooleanOption bool = allOptionalOptions[m].getBooleanOption();
                                    SingleValueOption singleValue = allOptionalOptions[m].getSingleValueOption();
                                    MultipleValueOption multipleValue = allOptionalOptions[m].getMultipleValueOption();
                                    currentOptionModel = buildOptionModel(bool, singleValue, multipleValue, currentSubcommandModel.getResourceBundle());
                                    if(null != currentOptionModel) currentOptionsSetModel.addOptionModel(currentOptionModel);
                                }
                                currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);
                            }

                            MandatoryExclusiveSet meSet[] = allSubcommands[j].getMandatoryExclusiveSet();
                            if(null != meSet) {

                                for(int n=0; n < meSet.length; n++) {
                                    // Each mandatoryExclusiveSet element becomes its own set with
                                    // code 3, so several exclusive groups stay separate.
                                    currentOptionsSetModel = new OptionsSetModelImpl(3);

                                    MandatoryExclusiveSetItem allMandatoryExclusiveSetItems[] = meSet[n].getMandatoryExclusiveSetItem();
                                    for (int m = 0; m < allMandatoryExclusiveSetItems.length; m++) {
                                        BooleanOption bool = allMandatoryExclusiveSetItems[m].getBooleanOption();
                                        SingleValueOption singleValue = allMandatoryExclusiveSetItems[m].getSingleValueOption();
                                        MultipleValueOption multipleValue = allMandatoryExclusiveSetItems[m].getMultipleValueOption();
                                        DependentSet dependentSet = allMandatoryExclusiveSetItems[m].getDependentSet();
                                        currentOptionModel = buildOptionModel(bool, singleValue, multipleValue, currentSubcommandModel.getResourceBundle());
                                        // An item that yields an option is added directly. Only an
                                        // item with no option falls through to its dependent set,
                                        // so a dependent set on an item that also names an option
                                        // is ignored.
                                        if(null != currentOptionModel) {
                                            currentOptionsSetModel.addOptionModel(currentOptionModel);
                                        } else if (null != dependentSet) {
                                            // addSubsetSlot must come before addSubsetOptionModel
                                            // so the dependent options fill the new slot. For
                                            // example, item a (option) then item b (dependent set
                                            // x, y) gives option a followed by a slot holding x
                                            // and y, with load orders n, n+1, n+2.
                                            currentOptionsSetModel.addSubsetSlot();
                                            DependentSetItem allDepenedentSetItems[] = dependentSet.getDependentSetItem();
                                            for(int l=0; l < allDepenedentSetItems.length; l++) {
                                                BooleanOption boolSub = allDepenedentSetItems[l].getBooleanOption();
                                                SingleValueOption singleValueSub = allDepenedentSetItems[l].getSingleValueOption();
                                                MultipleValueOption multipleValueSub = allDepenedentSetItems[l].getMultipleValueOption();
                                                currentOptionModel = buildOptionModel(boolSub, singleValueSub, multipleValueSub, currentSubcommandModel.getResourceBundle());
                                                if(null != currentOptionModel) currentOptionsSetModel.addSubsetOptionModel(currentOptionModel);
                                            }

                                        }

                                    }
                                    // The set is added even when none of its items yielded an
                                    // option, so an empty exclusive set still appears on the
                                    // subcommand.
                                    currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);
                                }
                            }

                            OptionalExclusiveSet oeSet[] = allSubcommands[j].getOptionalExclusiveSet();
                            if(null != oeSet) {

                                for(int n=0; n < oeSet.length; n++) {
                                    // Optional exclusive sets use code 4 but are otherwise built
                                    // like the mandatory exclusive sets above, including
                                    // dependent-set slots.
                                    currentOptionsSetModel = new OptionsSetModelImpl(4);

                                    OptionalExclusiveSetItem allOptionalExclusiveSetItems[] = oeSet[n].getOptionalExclusiveSetItem();
                                    for (int m = 0; m < allOptionalExclusiveSetItems.length; m++) {
                                        BooleanOption bool = allOptionalExclusiveSetItems[m].getBooleanOption();
                                        SingleValueOption singleValue = allOptionalExclusiveSetItems[m].getSingleValueOption();
                                        MultipleValueOption multipleValue = allOptionalExclusiveSetItems[m].getMultipleValueOption();
                                        DependentSet dependentSet = allOptionalExclusiveSetItems[m].getDependentSet();
                                        currentOptionModel = buildOptionModel(bool, singleValue, multipleValue, currentSubcommandModel.getResourceBundle());
                                        if(null != currentOptionModel) {
                                            currentOptionsSetModel.addOptionModel(currentOptionModel);
                                        } else if (null != dependentSet) {
                                            currentOptionsSetModel.addSubsetSlot();
                                            DependentSetItem allDepenedentSetItems[] = dependentSet.getDependentSetItem();
                                            for(int l=0; l < allDepenedentSetItems.length; l++) {
                                                BooleanOption boolSub = allDepenedentSetItems[l].getBooleanOption();
                                                SingleValueOption singleValueSub = allDepenedentSetItems[l].getSingleValueOption();
                                                MultipleValueOption multipleValueSub = allDepenedentSetItems[l].getMultipleValueOption();
                                                currentOptionModel = buildOptionModel(boolSub, singleValueSub, multipleValueSub, currentSubcommandModel.getResourceBundle());
                                                if(null != currentOptionModel) currentOptionsSetModel.addSubsetOptionModel(currentOptionModel);
                                            }

                                        }

                                    }
                                    currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);
                                }
                            }

                            OptionalDependentSet odSet[] = allSubcommands[j].getOptionalDependentSet();
                            if(null != odSet) {

                                for(int n=0; n < odSet.length; n++) {
                                    // Optional dependent sets use code 5 and hold plain options
                                    // only; items without an option are skipped and open no slot.
                                    currentOptionsSetModel = new OptionsSetModelImpl(5);
 
                                    OptionalDependentSetItem allOptionalDependentSetItems[] = odSet[n].getOptionalDependentSetItem();
                                    for (int m = 0; m < allOptionalDependentSetItems.length; m++) {
                                        BooleanOption bool = allOptionalDependentSetItems[m].getBooleanOption();
                                        SingleValueOption singleValue = allOptionalDependentSetItems[m].getSingleValueOption();
                                        MultipleValueOption multipleValue = allOptionalDependentSetItems[m].getMultipleValueOption();
                                        currentOptionModel = buildOptionModel(bool, singleValue, multipleValue, currentSubcommandModel.getResourceBundle());
                                        if(null != currentOptionModel) {
                                            currentOptionsSetModel.addOptionModel(currentOptionModel);
                                        }
                                    }
                                    currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);
                                }
                            }

                            // Each mandatory single-value operand is added in XML order; a missing
                            // bundle falls back to the subcommand's.
                            MandatorySingleValueOperand allMandatorySingleValueOperands[] = allSubcommands[j].getMandatorySingleValueOperand();
                            if(null != allMandatorySingleValueOperands) {
                        
                                for(int n=0; n < allMandatorySingleValueOperands.length; n++) {
                                    MandatorySingleValueOperand aMandatorySingleValueOperand = allMandatorySingleValueOperands[n];
                                    String id = aMandatorySingleValueOperand.getId();
                                    String descKey = aMandatorySingleValueOperand.getDescriptionkey();
                                    String resBundle = aMandatorySingleValueOperand.getResourceBundle();
                                    if(null == resBundle) resBundle = currentSubcommandModel.getResourceBundle();
                                    OperandModelImpl theOperand = new OperandModelImpl(id, resBundle, descKey);
                                    currentSubcommandModel.addMandatorySingleValueOperand(theOperand);
                                    System.out.println("mandatorySingleValueOperand added: descKey="+descKey+" resBundle="+resBundle);
                                }
                            }

                            // The choice element allows one kind of trailing operand. The checks
                            // below use the first that is present, in this order: optional
                            // multiple-value, then mandatory multiple-value, then the optional
                            // single-value list.
                            SubcommandChoice otherOperands = allSubcommands[j].getSubcommandChoice();
                            if(null != otherOperands) {
                                OptionalMultipleValueOperand optionalMultipleValue = otherOperands.getOptionalMultipleValueOperand();
                                MandatoryMultipleValueOperand mandatoryMultipleValue = otherOperands.getMandatoryMultipleValueOperand();
                                OptionalSingleValueOperand allOptionalSingleValueOperands[] = otherOperands.getOptionalSingleValueOperand();


                                if(null != optionalMultipleValue) {
                                    String id = optionalMultipleValue.getId();
                                    String descKey = optionalMultipleValue.getDescriptionkey();
                                    String resBundle = optionalMultipleValue.getResourceBundle();
                                    if(null == resBundle) resBundle = currentSubcommandModel.getResourceBundle();
                                    OperandModelImpl theOperand = new OperandModelImpl(id, resBundle, descKey);
                                    // The boolean passed with the operand is false here and true
                                    // in the mandatory branch below; it is the only difference
                                    // between the two calls.
                                    currentSubcommandModel.setMultipleValueOperand(theOperand, false);
                                } else if (null != mandatoryMultipleValue) {
                                    String id = mandatoryMultipleValue.getId();
                                    String descKey = mandatoryMultipleValue.getDescriptionkey();
                                    String resBundle = mandatoryMultipleValue.getResourceBundle();
                                    if(null == resBundle) resBundle = currentSubcommandModel.getResourceBundle();
                                    OperandModelImpl theOperand = new OperandModelImpl(id, resBundle, descKey);
                                    currentSubcommandModel.setMultipleValueOperand(theOperand, true);
                                } else if (null != allOptionalSingleValueOperands) {                    
                                    // Optional single-value operands are added in XML order and
                                    // are read only when neither multiple-value operand is
                                    // present.
                                    for(int n=0; n < allOptionalSingleValueOperands.length; n++) {
                                        OptionalSingleValueOperand aOptionalSingleValueOperand = allOptionalSingleValueOperands[n];
                                        String id = aOptionalSingleValueOperand.getId();
                                        String descKey = aOptionalSingleValueOperand.getDescriptionkey();
                                        String resBundle = aOptionalSingleValueOperand.getResourceBundle();
                                        if(null == resBundle) resBundle = currentSubcommandModel.getResourceBundle();
                                        OperandModelImpl theOperand = new OperandModelImpl(id, resBundle, descKey);
                                        currentSubcommandModel.addOptionalSingleValueOperand(theOperand);

                                        System.out.println("OptionalSingleValueOperand added: descKey="+descKey+" resBundle="+resBundle);
                                    }
                                }
                            }
                            // The subcommand reaches the utility only after every part above is
                            // built. An exception anywhere in this subcommand means it is never
                            // added, though earlier subcommands from the same file stay.
                            theUtility.addSubcommand(currentSubcommandModel);
                        }

                    } catch (FileNotFoundException ex) {
                        // Also reached for a subdirectory in the listing, since FileReader cannot
                        // open a directory.
                        System.out.println("Log: subcommand file related exception:"+ ex.getMessage());
                    } catch (Exception ex) {
                        // Both catches log the same message; in either case the rest of this file
                        // is dropped and the loop moves on to the next file.
                        System.out.println("Log: subcommand file related exception:"+ ex.getMessage());
                    }
                }

            }
        }  else {
            // Reached when the utilities directory is missing, unreadable or empty; subcommand
            // files are then not read at all.
            System.out.println("log: no CLI Utililties found");
        }
    }

    /**
     * Builds a boolean option with kind code 3; the single-value and multiple-value overloads
     * below differ only in the XML type they read and the codes 1 and 2.
     */
    private OptionModelImpl buildOption(BooleanOption aOption, String defaultResBundle, int loadOrder) {
         String shortName = aOption.getShortName();
         String longName = aOption.getLongName();
         String descKey = aOption.getDescriptionKey();
         String resBundle = aOption.getResourceBundle();
         // An option without its own bundle uses the bundle passed in, which every caller sets to
         // the subcommand's.
         if(null == resBundle) resBundle = defaultResBundle;
         int helpOrder = aOption.getHelpOrder();
         
        // loadOrder is the value buildOptionModel has just incremented, while helpOrder comes from
        // the XML.
        return new OptionModelImpl(shortName, longName,resBundle, descKey, 3, loadOrder, helpOrder);
    }

    private OptionModelImpl buildOption(SingleValueOption aOption, String defaultResBundle, int loadOrder) {
         String shortName = aOption.getShortName();
         String longName = aOption.getLongName();
         String descKey = aOption.getDescriptionKey();
         String resBundle = aOption.getResourceBundle();
         if(null == resBundle) resBundle = defaultResBundle;
         int helpOrder = aOption.getHelpOrder();
        // Kind code 1 is the code the single-value overload passes.
        return new OptionModelImpl(shortName, longName, resBundle, descKey, 1, loadOrder, helpOrder);
    }

    private OptionModelImpl buildOption(MultipleValueOption aOption, String defaultResBundle, int loadOrder) {
         String shortName = aOption.getShortName();
         String longName = aOption.getLongName();
         String descKey = aOption.getDescriptionKey();
         String resBundle = aOption.getResourceBundle();
         if(null == resBundle) resBundle = defaultResBundle;
         int helpOrder = aOption.getHelpOrder();
        // Kind code 2 is the code the multiple-value overload passes.
        return new OptionModelImpl(shortName, longName, resBundle, descKey, 2, loadOrder, helpOrder);
    }




    /**
     * Picks at most one option, preferring boolean, then single-value, then multiple-value, so a
     * second or third argument is ignored whenever an earlier one is non-null. optionLoadIndex
     * rises only when an option is built; for example, with the counter at 2, a single-value
     * option gets load order 3 and leaves the counter at 3.
     */
    private  OptionModelImpl buildOptionModel(BooleanOption bool, SingleValueOption singleValue, MultipleValueOption multipleValue, String aResBundle) {
        OptionModelImpl theOptionModel = null;
        
         if(null != bool) {                 
             optionLoadIndex = optionLoadIndex + 1;
             theOptionModel = buildOption(bool, aResBundle, this.optionLoadIndex);
                                        
             
             System.out.println("Log: Boolean option found: " +  theOptionModel.getLongName() );
         } else if (null != singleValue) {
             optionLoadIndex = optionLoadIndex + 1;
             theOptionModel = buildOption(singleValue, aResBundle, this.optionLoadIndex);
             System.out.println("Log: Single Value option found: " + theOptionModel.getLongName());
         } else if (null != multipleValue) {
             optionLoadIndex = optionLoadIndex + 1;
             theOptionModel =  buildOption(multipleValue, aResBundle, this.optionLoadIndex);
             System.out.println("Log: Multiple Value option found: " + theOptionModel.getLongName());
         } else {
            // Null when all three inputs are null. Callers treat that as "no option here", either
            // skipping the item or, in exclusive sets, turning to its dependent set.
            theOptionModel = null;
         }
         
         return theOptionModel;
    }

    /**
     * Destroys the servlet.
     */
    public void destroy() {

    }

    /** Returns a short description of the servlet.
     */
    public String getServletInfo() {
        // Returns a fixed string; nothing in this class depends on it.
        return "Short description";
    }
}
