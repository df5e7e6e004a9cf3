/*
 * Builds the command-line models at servlet start-up from XML files under the web application's
 * cli_xml directory, unmarshalled with Castor. Each file in cli_xml/utilities becomes a
 * UtilityModelImpl stored as a servlet context attribute under the utility's name, so other
 * components of the application can look it up by name. Each file in cli_xml/subcommands is then
 * tied back to one of those utilities through a file-name table, and every subcommand in it
 * becomes a SubcommandModelImpl carrying its handler, roles, synopses, option sets and operands.
 * Utilities must load first, because subcommand files find their utility only through that table
 * and the context attributes. The field optionLoadIndex is a counter shared between init and
 * buildOptionModel; it numbers options within one subcommand.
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
 * All loading happens in init, so the models exist in the servlet context once the container has
 * initialised this servlet, and no request handling is defined here.
 */
public class ModelLoader extends HttpServlet
{

    // models
    private SubcommandModelImpl currentSubcommandModel;
    /**
     * Working slot for the option most recently built; it is reassigned for every option item, so
     * it only holds meaningful state inside the loops of init.
     */
    private OptionModelImpl currentOptionModel;
    /**
     * Working slot for the options set being filled; each block in init replaces it with a fresh
     * set before adding options and then hands that set to the current subcommand.
     */
    private OptionsSetModelImpl currentOptionsSetModel;


    /**
     * Initialization of the servlet.
     *
     */
    public void init(ServletConfig config)
        throws ServletException
    {

        // Must run first: the inherited getServletContext reads the config stored by super.init,
        // so the getRealPath and setAttribute calls below depend on it.
        super.init(config);
        // Starts the shared option counter from zero; it is reset again for each subcommand, so
        // this only covers the first one.
        optionLoadIndex = 0;
        
        // Used both inside the getRealPath arguments and when joining a directory path with a
        // listed file name.
        char pathSeperator = File.separatorChar;
        
        // Maps each utility file's bare name, as returned by File.list, to the utility name read
        // from inside it, e.g. a file whose CliUtility has a given name maps to that name;
        // subcommand files refer to their utility by this file name. The table is local, so it
        // exists only while init runs.
        Hashtable FileNameToUtilityTable = new Hashtable();
        // The path names the utilities directory; its files are read before anything under
        // subcommands.
        String utilitiesDirPath = this.getServletContext().getRealPath("cli_xml" + pathSeperator + "utilities" + pathSeperator);

        // get all utilities xml files
        // getRealPath gives null when the web application is not expanded on disk
        File utilitiesDir = (utilitiesDirPath == null) ? null : new File(utilitiesDirPath);
        // File.list returns null when the path is not a directory or cannot be read, which the
        // check below treats like an empty directory.
        String [] allUtilities = (utilitiesDir == null) ? null : utilitiesDir.list();
        
        // make sure some utility files exist
        if(allUtilities != null && allUtilities.length > 0) {
        	
        	/* Unmarshal each utility file into a CliUtility instance.
        	   Files that cannot be read or parsed are skipped. */
            for(int i = 0; i < allUtilities.length; i++) {
                
                // One try per file, so a bad file only loses that utility; its file name then
                // never enters the table, and any subcommand file pointing at it cannot find a
                // utility.
                try {
                	// opens the utility file to read
                    FileReader utilityReader = new FileReader(utilitiesDirPath+pathSeperator+allUtilities[i]);
                    // Declared outside the inner try so the value survives the finally block that
                    // closes the reader.
                    CliUtility aUtility;
                    try {
                        // Castor's static unmarshal maps the XML straight onto a CliUtility; a
                        // parse or mapping failure throws and drops to the catch below.
                        aUtility = (CliUtility) Unmarshaller.unmarshal(CliUtility.class, utilityReader);
                    } finally {
                        // Closing in finally releases the file whether or not unmarshalling
                        // succeeded.
                        utilityReader.close();
                    }
                    // The utility name becomes the servlet context attribute key below; two files
                    // declaring the same name leave only the later model in the context, and both
                    // file names then map to it.
                    String utilityName = aUtility.getName();
                    String utilityResourceBundle = aUtility.getResourceBundle();
                    String utilityDescKey = aUtility.getDescriptionKey();
                    String utilityVersionKey = aUtility.getVersionKey();
                    
                    // instantiate a new instance
                    UtilityModelImpl theUtility = new UtilityModelImpl(utilityName, utilityResourceBundle, utilityDescKey, utilityVersionKey);
                    
                    // set to the Application context to be used in the JSP's 
                    config.getServletContext().setAttribute(utilityName, theUtility);
                    
                    // save in a Hash table the utility name
                    FileNameToUtilityTable.put(allUtilities[i], utilityName);
 
               } catch(Exception ex) {
                    // Failures are only printed to standard output; loading continues with the
                    // next file.
                    System.out.println("log: utility file related exception: " + ex.getMessage());
                }
            }

            // load subcommands
            int subcommandLoadIndex = 0;
            // Reached only when at least one utility file was listed, so subcommands are never
            // loaded without utilities.
            String subcommandsDirPath = this.getServletContext().getRealPath("cli_xml" + pathSeperator + "subcommands" + pathSeperator);

            // get all subcommands xml files
            File subcommandsDir = new File(subcommandsDirPath);
            // The utilities list is no longer needed, so the same array now holds the subcommand
            // file names.
            allUtilities = subcommandsDir.list();
            
        	/*
	           Unmarshal each subcommands file into a UtilitySubcommands instance.
	           Files that cannot be read or parsed are skipped.
             */
            if (allUtilities != null && allUtilities.length > 0) {
            	
                // Each file can hold several subcommands for one utility, and the loop below adds
                // them one by one.
                for (int i = 0; i < allUtilities.length; i++) {
                	
                    // A failure anywhere inside this try ends the current file: subcommands
                    // already added to the utility stay, and the rest of that file is skipped.
                    try {
                        // The reader is opened from the listed name in the same way as for utility
                        // files.
                        FileReader utilityReader = new FileReader(subcommandsDirPath+pathSeperator+allUtilities[i]);
                        // Declared before the inner try so it remains in scope after the finally
                        // closes the reader.
                        UtilitySubcommands theUtilitySubcommands;
                        try {
                            // Castor maps the whole subcommands file onto one UtilitySubcommands
                            // object.
                            theUtilitySubcommands = (UtilitySubcommands) Unmarshaller.unmarshal(UtilitySubcommands.class, utilityReader);
                        } finally {
                            // Closing happens even when unmarshalling throws, before the outer
                            // catch logs the failure.
                            utilityReader.close();
                        }
                        // This value must equal a bare file name from the utilities directory
                        // listing, not a path, because that is how the table was keyed.
                        String utilityFile = theUtilitySubcommands.getUtilityFile();
                        // Resolves the file name to the utility name, which in turn is the context
                        // attribute key used on the next line.
                        String theUtilityName = (String)FileNameToUtilityTable.get(utilityFile);

                        // get the UtilityModelImpl from the application context
                        UtilityModelImpl theUtility = (UtilityModelImpl)config.getServletContext().getAttribute(theUtilityName);

                        // the collection of Subcommand
                        Subcommand allSubcommands[] = theUtilitySubcommands.getSubcommand();
                        
                        // Reset here and again at the top of each subcommand iteration below.
                        optionLoadIndex = 0;
                        // Subcommands are handled in file order, and their load index keeps
                        // counting across files.
                        for(int j = 0; j < allSubcommands.length; j++) {
                            // Restarting the counter per subcommand makes each subcommand number
                            // its options 1, 2, 3 and so on, independently of earlier subcommands.
                            optionLoadIndex = 0;
                            // The name is passed straight into the SubcommandModelImpl constructor
                            // below.
                            String subcommandName = allSubcommands[j].getName();
                            // A subcommand may name its own resource bundle.
                            String resourceBundle = allSubcommands[j].getResourceBundle();
                            // Without its own bundle the subcommand inherits the utility's, and
                            // synopses, options and operands below fall back to the subcommand's
                            // bundle, so a missing bundle at every level resolves to the
                            // utility's.
                            if (null == resourceBundle) {
                                resourceBundle = theUtility.getResourceBundle();
                            }
                            // Brief and full description keys are read here; note the constructor
                            // call below passes the full key before the brief one.
                            String briefDescKey = allSubcommands[j].getBriefDescriptionKey();
                            String fullDescKey = allSubcommands[j].getFullDescriptionKey();
                            String versionKey = allSubcommands[j].getVersionKey();
                            // The help order comes from the XML and is passed next to the load
                            // index, so the two orderings are kept separately.
                            int subcommandHelpOrder = allSubcommands[j].getHelpOrder();
                            
                            // get the Handler
                            Handler aHandler = allSubcommands[j].getHandler();
                            // The handler model is built from the class path given in the XML.
                            HandlerModelImpl theHandler = new HandlerModelImpl (aHandler.getClassPath());

                            // Add all Extra parameters.
                            // The name and value are declarative - the resulting map is just passed onto the handler.  
                            ExtraParameter[] allExtraParameters = aHandler.getExtraParameter();
                            // Extra parameters are optional; when absent the handler simply gets
                            // none.
                            if (null != allExtraParameters) {
                                for (int t = 0; t<allExtraParameters.length; t++) {
                                    // Each name and value pair is forwarded unchanged to the
                                    // handler model.
                                    theHandler.addExtraParameter(allExtraParameters[t].getName(),
                                                                    allExtraParameters[t].getValue());
                                }
                            }            
                            
                            
                            // create the Subcommand model
                            subcommandLoadIndex++;
                            // The load index was incremented just before, so the first subcommand
                            // loaded gets 1; the count spans all subcommand files, e.g. a first
                            // file with three subcommands gives 1 to 3 and the next file continues
                            // at 4.
                            currentSubcommandModel = new SubcommandModelImpl(subcommandName, resourceBundle, fullDescKey, briefDescKey, versionKey, theHandler, subcommandLoadIndex, subcommandHelpOrder);
                            
                            // load all roles
                            Role[] allRoles = allSubcommands[j].getRole();
                            // Roles are optional in the XML and are added by name only.
                            Role aRole;
                            if (null != allRoles) {
                                // Roles are added in the order they appear in the file.
                                for (int t = 0; t < allRoles.length; t++) {
                                    aRole = allRoles[t];
                                    currentSubcommandModel.addRole(aRole.getName());
                                }
                            }                                
                            
                            // load all synopses
                            Synopsis[] allSynopsis = allSubcommands[j].getSynopsis();
                            // Each synopsis holds only a resource key and bundle, not literal
                            // text.
                            Synopsis aSynopsis;
                            if (null != allSynopsis) {
                                for (int t = 0; t < allSynopsis.length; t++) {
                                    aSynopsis = allSynopsis[t];
                                    String resKey = aSynopsis.getResourceKey();
                                    String resBundle = aSynopsis.getResourceBundle();
                                    // A synopsis without a bundle uses the subcommand's bundle,
                                    // which may itself already be the utility's.
                                    if (null == resBundle) {
                                        resBundle = currentSubcommandModel.getResourceBundle();
                                    }
                                    currentSubcommandModel.addSynopsis(resKey, resBundle);
                                }
                            }                                
                            // Cleared so that nothing built for the previous subcommand is still
                            // held while this one's options are assembled.
                            currentOptionModel = null;
                            currentOptionsSetModel = null;
                            
                            //Mandatory Options
                            MandatoryOptions mOp = allSubcommands[j].getMandatoryOptions();
                            // All mandatory options of a subcommand go into a single set.
                            if (null != mOp) {
                                // Each option-set block constructs its set with its own integer, 1
                                // through 5; this block uses 1.
                                currentOptionsSetModel = new OptionsSetModelImpl(1);
                                
                                // Every mandatory item is turned into an option model by the loop
                                // below.
                                MandatoryOptionsItem []allMandatoryOptions = mOp.getMandatoryOptionsItem();

                                // Mandatory items are read only for single and multiple value
                                // options; null is passed in place of a boolean option, so an item
                                // carrying only a boolean produces nothing.
                                for (int m = 0; m < allMandatoryOptions.length; m++) {
                                    SingleValueOption singleValue = allMandatoryOptions[m].getSingleValueOption();
                                    MultipleValueOption multipleValue = allMandatoryOptions[m].getMultipleValueOption();

                                    // Returns null for an item with no option, and in that case
                                    // the shared counter does not advance.
                                    currentOptionModel = buildOptionModel(null, singleValue, multipleValue,
                                                                            currentSubcommandModel.getResourceBundle());
                                    // Items that yield no option are skipped rather than added as
                                    // empty entries.
                                    if (null != currentOptionModel) {
                                        currentOptionsSetModel.addOptionModel(currentOptionModel);
                                    }
                                }
                                // The set is added even if none of its items produced an option.
                                currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);
                            }                                

                            // Optional options
                            OptionalOptions oOp = allSubcommands[j].getOptionalOptions();
                            // The optional options block gets its own set, built with 2.
                            if (null != oOp) {
                                currentOptionsSetModel = new OptionsSetModelImpl(2);
                                // Optional items may carry a boolean, single value or multiple
                                // value option.
                                OptionalOptionsItem []allOptionalOptions = oOp.getOptionalOptionsItem();
                                // Items are read in file order, so their load order follows the
                                // file.
                                for (int m = 0; m < allOptionalOptions.length; m++) {
                                    BooleanOption bool = allOptionalOptions[m].getBooleanOption();
                                    SingleValueOption singleValue = allOptionalOptions[m].getSingleValueOption();
                                    MultipleValueOption multipleValue = allOptionalOptions[m].getMultipleValueOption();

                                    // Option numbering continues from the mandatory options, e.g.
                                    // two mandatory options take 1 and 2, so the first optional
                                    // one gets 3.
                                    currentOptionModel = buildOptionModel(bool, singleValue, multipleValue,
                                                                            currentSubcommandModel.getResourceBundle());
                                    // Empty items are dropped here as in the mandatory block.
                                    if (null != currentOptionModel) {
                                        currentOptionsSetModel.addOptionModel(currentOptionModel);
                                    }
                                }
                                // Added after the mandatory set, so option sets reach the
                                // subcommand in a fixed block order: mandatory, optional,
                                // mandatory exclusive, optional exclusive, then optional
                                // dependent.
                                currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);
                            }                                
                            
                            // mandatory exclusive set
                            MandatoryExclusiveSet[] meSet = allSubcommands[j].getMandatoryExclusiveSet();
                            // Each mandatory exclusive set in the XML becomes a separate set
                            // model, built with 3.
                            if (null != meSet) {
                                // One loop pass per exclusive set element.
                                for (int n = 0; n < meSet.length; n++) {
                                    // A fresh set per element, so two exclusive sets in the XML
                                    // give two set models.
                                    currentOptionsSetModel = new OptionsSetModelImpl(3);
                                    // The items are the members of one exclusive set.
                                    MandatoryExclusiveSetItem [] allMandatoryExclusiveSetItems =
                                                        meSet[n].getMandatoryExclusiveSetItem();
                                    // looping through MandatoryExclusiveSetItem
                                    for (int m = 0; m < allMandatoryExclusiveSetItems.length; m++) {
                                        // An item may hold an option or a dependent set.
                                        BooleanOption bool = allMandatoryExclusiveSetItems[m].getBooleanOption();
                                        // Single value member of the item.
                                        SingleValueOption singleValue = allMandatoryExclusiveSetItems[m].getSingleValueOption();
                                        // Multiple value member of the item.
                                        MultipleValueOption multipleValue = allMandatoryExclusiveSetItems[m].getMultipleValueOption();
                                        // Read for every item but used only when the item carries
                                        // no option itself.
                                        DependentSet dependentSet = allMandatoryExclusiveSetItems[m].getDependentSet();

                                        // Precedence is boolean, then single value, then multiple
                                        // value, so an item with an option never has its dependent
                                        // set read.
                                        currentOptionModel = buildOptionModel(bool, singleValue, multipleValue,
                                                                            currentSubcommandModel.getResourceBundle());
                                        // A plain option becomes a direct member of the set.
                                        if (null != currentOptionModel) {
                                            currentOptionsSetModel.addOptionModel(currentOptionModel);
                                        } else if (null != dependentSet) {
                                            // A dependent set first opens a subset slot on the set
                                            // model; its members are then added with
                                            // addSubsetOptionModel rather than addOptionModel.
                                            currentOptionsSetModel.addSubsetSlot();
                                            // Dependent members are numbered from the same
                                            // per-subcommand counter as every other option.
                                            DependentSetItem[] allDepenedentSetItems = dependentSet.getDependentSetItem();
                                            // Members are added in file order.
                                            for (int l = 0; l < allDepenedentSetItems.length; l++) {
                                                // Boolean member of the dependent set.
                                                BooleanOption boolSub = allDepenedentSetItems[l].getBooleanOption();
                                                // Single value member of the dependent set.
                                                SingleValueOption singleValueSub = allDepenedentSetItems[l].getSingleValueOption();
                                                // Multiple value member of the dependent set.
                                                MultipleValueOption multipleValueSub = allDepenedentSetItems[l].getMultipleValueOption();

                                                // The subcommand's bundle is the fallback for these
                                                // members too.
                                                currentOptionModel = buildOptionModel(boolSub, singleValueSub, multipleValueSub,
                                                                                    currentSubcommandModel.getResourceBundle());
                                                // Empty dependent items are skipped.
                                                if (null != currentOptionModel) {
                                                    // The subset member is added to the current set.
                                                    currentOptionsSetModel.addSubsetOptionModel(currentOptionModel);
                                                }
                                            }
                                        }
                                    }
                                    // The set is attached once all of its items are processed.
                                    currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);

                                }
                            }                                
                            
                            // optional exclusive set
                            OptionalExclusiveSet[] oeSet = allSubcommands[j].getOptionalExclusiveSet();
                            // Same structure as the mandatory exclusive block, but each set is
                            // built with 4.
                            if (null != oeSet) {
                                // One set model per optional exclusive element.
                                for (int n = 0; n < oeSet.length; n++) {
                                    // Fresh set for each element.
                                    currentOptionsSetModel = new OptionsSetModelImpl(4);
                                    // Members of one optional exclusive set.
                                    OptionalExclusiveSetItem [] allOptionalExclusiveSetItems = oeSet[n].getOptionalExclusiveSetItem();
                                    
                                    // looping through OptionalExclusiveSetItem
                                    for (int m = 0; m < allOptionalExclusiveSetItems.length; m++) {
                                        // Boolean member of the item.
                                        BooleanOption bool = allOptionalExclusiveSetItems[m].getBooleanOption();
                                        // Single value member of the item.
                                        SingleValueOption singleValue = allOptionalExclusiveSetItems[m].getSingleValueOption();
                                        // Multiple value member of the item.
                                        MultipleValueOption multipleValue = allOptionalExclusiveSetItems[m].getMultipleValueOption();
                                        // Used only when the item has no option of its own.
                                        DependentSet dependentSet = allOptionalExclusiveSetItems[m].getDependentSet();

                                        // Same boolean, single, multiple precedence as in
                                        // buildOptionModel.
                                        currentOptionModel = buildOptionModel(bool, singleValue, multipleValue,
                                                                            currentSubcommandModel.getResourceBundle());
                                        // A built option goes straight into the set.
                                        if (null != currentOptionModel) {
                                            currentOptionsSetModel.addOptionModel(currentOptionModel);
                                        } else if (null != dependentSet) {
                                            // A subset slot is opened before the dependent members
                                            // are added.
                                            currentOptionsSetModel.addSubsetSlot();
                                            // Dependent members share the option counter.
                                            DependentSetItem[] allDepenedentSetItems = dependentSet.getDependentSetItem();
                                            // Members are added in file order.
                                            for (int l = 0; l < allDepenedentSetItems.length; l++) {
                                                // Boolean member of the dependent set.
                                                BooleanOption boolSub = allDepenedentSetItems[l].getBooleanOption();
                                                // Single value member of the dependent set.
                                                SingleValueOption singleValueSub = allDepenedentSetItems[l].getSingleValueOption();
                                                // Multiple value member of the dependent set.
                                                MultipleValueOption multipleValueSub = allDepenedentSetItems[l].getMultipleValueOption();

                                                // Uses the subcommand's bundle as the fallback.
                                                currentOptionModel = buildOptionModel(boolSub, singleValueSub, multipleValueSub,
                                                                                    currentSubcommandModel.getResourceBundle());
                                                // Empty members are skipped.
                                                if (null != currentOptionModel) {
                                                    // The member is added to the current set.
                                                    currentOptionsSetModel.addSubsetOptionModel(currentOptionModel);
                                                }
                                            }
                                        }
                                    }
                                    // Attached after the mandatory exclusive sets.
                                    currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);
                                }
                            }                                
                            
                            // Optional Dependent Set
                            OptionalDependentSet[] odSet = allSubcommands[j].getOptionalDependentSet();
                            // Each optional dependent set becomes its own set model, built with 5;
                            // unlike the exclusive sets, its items are plain options with no
                            // nested dependent sets.
                            if (null != odSet) {
                                // One set model per element.
                                for (int n = 0; n < odSet.length; n++) {
                                    // Fresh set for each element.
                                    currentOptionsSetModel = new OptionsSetModelImpl(5);
                                    
                                    // Items of one optional dependent set.
                                    OptionalDependentSetItem[] allOptionalDependentSetItems =
                                                                    odSet[n].getOptionalDependentSetItem();
                                    
                                    // Items are read in file order.
                                    for (int m = 0; m < allOptionalDependentSetItems.length; m++) {
                                        // Boolean member of the item.
                                        BooleanOption bool = allOptionalDependentSetItems[m].getBooleanOption();
                                        // Single value member of the item.
                                        SingleValueOption singleValue = allOptionalDependentSetItems[m].getSingleValueOption();
                                        // Multiple value member of the item.
                                        MultipleValueOption multipleValue = allOptionalDependentSetItems[m].getMultipleValueOption();

                                        // Continues the same per-subcommand option numbering.
                                        currentOptionModel = buildOptionModel(bool, singleValue, multipleValue,
                                                                            currentSubcommandModel.getResourceBundle());
                                        // Empty items are dropped.
                                        if (null != currentOptionModel) {
                                            currentOptionsSetModel.addOptionModel(currentOptionModel);
                                        }
                                    }
                                    // The last option set attached to the subcommand.
                                    currentSubcommandModel.addOptionsSetModel(currentOptionsSetModel);
                                }
                            }                                
                            
                            // set mandatory single values operands
                            MandatorySingleValueOperand[] allMandatorySingleValueOperands =
                                                                allSubcommands[j].getMandatorySingleValueOperand();
                            // Mandatory single value operands are all added in file order,
                            // independently of the choice block below.
                            if (null != allMandatorySingleValueOperands) {
                                // One operand model per entry.
                                for (int n = 0; n < allMandatorySingleValueOperands.length; n++) {
                                    // Current entry.
                                    MandatorySingleValueOperand mandatorySingleValue =
                                                                allMandatorySingleValueOperands[n];
                                    // The operand id is passed through unchanged.
                                    String id = mandatorySingleValue.getId();
                                    // Description key for the operand.
                                    String descKey = mandatorySingleValue.getDescriptionkey();
                                    // The operand may name its own bundle.
                                    String resBundle = mandatorySingleValue.getResourceBundle();
                                    // Falls back to the subcommand's bundle.
                                    if (null == resBundle) {
                                        resBundle = currentSubcommandModel.getResourceBundle();
                                    }
                                    // Operand models carry only id, bundle and description key.
                                    OperandModelImpl theOperand = new OperandModelImpl(id, resBundle, descKey);
                                    // Added to the subcommand's mandatory single value operands.
                                    currentSubcommandModel.addMandatorySingleValueOperand(theOperand);
                                }
                            }                                          
                            
                            // Subcommand Choice
                            
                            SubcommandChoice otherOperands = allSubcommands[j].getSubcommandChoice();
                            // The choice block yields at most one kind of operand, tested in this
                            // order: optional multiple value, mandatory multiple value, then
                            // optional single values; if the XML fills more than one, only the
                            // first found is used.
                            if (null != otherOperands) {
                                // Optional multiple value candidate.
                                OptionalMultipleValueOperand optionalMultipleValue = otherOperands.getOptionalMultipleValueOperand();
                                // Mandatory multiple value candidate.
                                MandatoryMultipleValueOperand mandatoryMultipleValue = otherOperands.getMandatoryMultipleValueOperand();
                                // Optional single value candidates.
                                OptionalSingleValueOperand[] allOptionalSingleValueOperands  = otherOperands.getOptionalSingleValueOperand();
                                // First choice tested.
                                if (null != optionalMultipleValue) {
                                    // The operand id is passed through unchanged.
                                    String id = optionalMultipleValue.getId();
                                    // Description key for the operand.
                                    String descKey = optionalMultipleValue.getDescriptionkey();
                                    // The operand may name its own bundle.
                                    String resBundle = optionalMultipleValue.getResourceBundle();
                                    // Falls back to the subcommand's bundle.
                                    if (null == resBundle) {
                                        resBundle = currentSubcommandModel.getResourceBundle();
                                    }
                                    // Builds the operand model.
                                    OperandModelImpl theOperand = new OperandModelImpl(id, resBundle, descKey);
                                    // The boolean marks whether the multiple value operand is
                                    // mandatory; false here, true in the next branch.
                                    currentSubcommandModel.setMultipleValueOperand(theOperand, false);
                                } else if (null != mandatoryMultipleValue) {
                                    // The operand id is passed through unchanged.
                                    String id = mandatoryMultipleValue.getId();
                                    // Description key for the operand.
                                    String descKey = mandatoryMultipleValue.getDescriptionkey();
                                    // The operand may name its own bundle.
                                    String resBundle = mandatoryMultipleValue.getResourceBundle();
                                    // Falls back to the subcommand's bundle.
                                    if (null == resBundle) {
                                        resBundle = currentSubcommandModel.getResourceBundle();
                                    }
                                    // Builds the operand model.
                                    OperandModelImpl theOperand = new OperandModelImpl(id, resBundle, descKey);
                                    // Same setter as the optional case, flagged mandatory.
                                    currentSubcommandModel.setMultipleValueOperand(theOperand, true);
                                } else if (null != allOptionalSingleValueOperands) {
                                    // Every optional single value operand is added in file order.
                                    for (int n = 0; n < allOptionalSingleValueOperands.length; n++) {
                                        // Current entry.
                                        OptionalSingleValueOperand optionalSingleValue =
                                                                    allOptionalSingleValueOperands[n];
                                        // The operand id is passed through unchanged.
                                        String id = optionalSingleValue.getId();
                                        // Description key for the operand.
                                        String descKey = optionalSingleValue.getDescriptionkey();
                                        // The operand may name its own bundle.
                                        String resBundle = optionalSingleValue.getResourceBundle();
                                        // Falls back to the subcommand's bundle.
                                        if (null == resBundle) {
                                            resBundle = currentSubcommandModel.getResourceBundle();
                                        }
                                        // Builds the operand model.
                                        OperandModelImpl theOperand = new OperandModelImpl(id, resBundle, descKey);
                                        // Added to the subcommand's optional single value
                                        // operands.
                                        currentSubcommandModel.addOptionalSingleValueOperand(theOperand);
                                        // Prints each optional single value operand with its
                                        // resolved bundle to standard output.
                                        System.out.println("OptionalSingleValueOperand added: descKey=" + descKey
                                                                + " resBundle=" + resBundle);
                                    }
                                }
                            }
                            // Add subcommand
                            theUtility.addSubcommand(currentSubcommandModel);
                        }                           

                    } catch (FileNotFoundException ex) {
                        // Missing files and all other failures are handled alike: the message is
                        // printed and the next subcommand file is tried.
                        System.out.println("log: subcommand file related exception: " + ex.getMessage());
                    } catch(Exception ex){
                        // Also catches runtime failures such as a subcommand file whose utility
                        // could not be resolved, ending that file at that point.
                        System.out.println("log: subcommand file related exception: " + ex.getMessage());
                    }
                }
            }
        } else {
            // Printed only when the utilities directory has no path or no files; in that case
            // subcommands are not read at all.
            System.out.println("log: no CLI Utililties found");
        }

    }

    /**
     * Shared counter read and advanced by buildOptionModel; init resets it per subcommand, so its
     * values give each option's load order within one subcommand.
     */
    private int optionLoadIndex;
    
    /**
     * Builds an option based on the Boolean Option.
     *
     */
    private OptionModelImpl buildOption(BooleanOption aOption,
                                        String defaultResBundle,
                                        int loadOrder) {

        // The short name is passed through unchanged.
        String shortName = aOption.getShortName();
        // The long name is passed through unchanged.
        String longName = aOption.getLongName();
        // Description key for the option.
        String descKey = aOption.getDescriptionKey();
        // The option may name its own bundle.
        String resBundle = aOption.getResourceBundle();
        // An option without its own bundle uses the bundle passed in, which init always takes from
        // the current subcommand.
        if (null == resBundle) {
            resBundle = defaultResBundle;
        }
        // Help order comes from the XML, separate from the load order counted by the caller.
        int helpOrder = aOption.getHelpOrder();
        // Boolean options are built with kind 3; the single and multiple value builders use 1 and
        // 2.
        return new OptionModelImpl(shortName, longName, resBundle, descKey, 3, loadOrder, helpOrder);
    }
    
    /**
     * Builds an option based on the Single Value Option.
     *
     */
    private OptionModelImpl buildOption(SingleValueOption aOption, String defaultResBundle, int loadOrder) {
        // The short name is passed through unchanged.
        String shortName = aOption.getShortName();
        // The long name is passed through unchanged.
        String longName = aOption.getLongName();
        // Description key for the option.
        String descKey = aOption.getDescriptionKey();
        // The option may name its own bundle.
        String resBundle = aOption.getResourceBundle();
        // Same bundle fallback as the boolean builder.
        if (null == resBundle) {
            resBundle = defaultResBundle;
        }
        // Help order comes from the XML.
        int helpOrder = aOption.getHelpOrder();
        // Single value options are built with kind 1.
        return new OptionModelImpl(shortName, longName, resBundle, descKey, 1, loadOrder, helpOrder);
    }
    
    /**
     * Builds an option based on the Multiple Value Option.
     *
     */
    private OptionModelImpl buildOption(MultipleValueOption aOption, String defaultResBundle, int loadOrder) {

        // The short name is passed through unchanged.
        String shortName = aOption.getShortName();
        // The long name is passed through unchanged.
        String longName = aOption.getLongName();
        // Description key for the option.
        String descKey = aOption.getDescriptionKey();
        // The option may name its own bundle.
        String resBundle = aOption.getResourceBundle();
        // Same bundle fallback as the other builders.
        if (null == resBundle) {
            resBundle = defaultResBundle;
        }
        // Help order comes from the XML.
        int helpOrder = aOption.getHelpOrder();
        // Multiple value options are built with kind 2.
        return new OptionModelImpl(shortName, longName, resBundle, descKey, 2, loadOrder, helpOrder);
    }
    
    /**
     * Picks the first non-null of the three option kinds, boolean before single before multiple,
     * and advances the shared counter only when it builds one; e.g. items holding a single value
     * option, nothing, then a boolean get load orders 1, none, and 2.
     */
    private OptionModelImpl buildOptionModel(BooleanOption bool,
                                              SingleValueOption singleValue,
                                              MultipleValueOption multipleValue,
                                              String aResBundle) {
        // Stays null when the item carries no option.
        OptionModelImpl theOptionModel = null;
        // Boolean takes precedence over the other two kinds.
        if (null != bool) {
            // The counter is advanced before the build, so the first option of a subcommand gets
            // 1.
            optionLoadIndex++;
            // Builds the boolean option with the advanced counter.
            theOptionModel = buildOption(bool, aResBundle, optionLoadIndex);
        } else if (null != singleValue) {
            // Advanced only for an option that is actually built.
            optionLoadIndex++;
            // Builds the single value option.
            theOptionModel = buildOption(singleValue, aResBundle, optionLoadIndex);
        } else if (null != multipleValue) {
            // Advanced only for an option that is actually built.
            optionLoadIndex++;
            // Builds the multiple value option.
            theOptionModel = buildOption(multipleValue, aResBundle, optionLoadIndex);
        } else {
            // Callers test for null to skip the item or, in exclusive sets, to look at its
            // dependent set.
            theOptionModel = null;
        }
        
        // Null tells the caller that the item held no option.
        return theOptionModel;
    }

    /**
     * Clean up resources.
     *
     */
    public void destroy()
    {
    }

    /**
     * Return the servlet info.
     *
     */
    public String getServletInfo()
    {
        // Returns a fixed string.
        return "Short description";
    }

    /**
     * Loads a class by name and rethrows a ClassNotFoundException as NoClassDefFoundError, so
     * callers need not declare the checked exception.
     */
    static Class class$(String className) {
        // Class.forName is tried first.
        try {
            // Returns the loaded class.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Keeps the original message in the rethrown error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class class$com$sun$netstorage$mgmt$ui$cli$impl$server$xml$CliUtility;
    static Class class$com$sun$netstorage$mgmt$ui$cli$impl$server$xml$UtilitySubcommands;

}
