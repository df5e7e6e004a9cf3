/*
 * Builds the command-line models at servlet start-up from XML description files under the
 * application's cli_xml directory, in two passes. The first pass uses Castor to unmarshal each
 * file in the utilities folder into a CliUtility, wraps it in a UtilityModelImpl, stores that in
 * the servlet context under the utility name, and remembers which file gave which name. The second
 * pass unmarshals each subcommands file and finds its utility through that file-to-name map. For
 * every subcommand it builds a SubcommandModelImpl with handler, roles, synopses, option sets and
 * operands, then adds it to the utility model. The buildOption helpers turn XML option elements
 * into OptionModelImpl objects and number them with an instance counter that init resets for each
 * subcommand, so they are meant to be called only from inside that loop.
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
 * Modeler loader implementation
 *
 */
public class ModelLoader extends HttpServlet {
  /* Setting up service environment.
  * Loads xml configuration files of the utilities and
  * subcommands and binds them into models.
  * Each UtilityModelImpl is stored in the application scope
  * under its utility name; the subcommand models are added
  * to the pertinent UtilityModelImpl.
  * @param config servlet config.
  * @exception ServletException servlet exceptions.
  */
    public void init(ServletConfig config) throws ServletException {
        // Must come first: the inherited servlet base keeps the config here, and the
        // getServletContext() calls below rely on it having been stored.
        super.init(config);
        
        // Index for option models.
        this.optionLoadIndex = 0;

        // Maps filenames of utility files to their utility name.
        Hashtable fileToUtility = new Hashtable();
        
        // Process all the utilities, create a model for each one.
        String utilitiesDirectoryPath =
            getServletContext().getRealPath("cli_xml" 
                                            + File.separator
                                            + "utilities"
                                            + File.separator);
        // A null real path stays a null File instead of reaching the File constructor, which
        // throws NullPointerException on a null name.
        File utilitiesDirectory = (utilitiesDirectoryPath == null) ? null : new File(utilitiesDirectoryPath);
        // File.list returns names in no guaranteed order, so when two utility files declare the
        // same name, the order decides which model is left in the context. Subdirectories are
        // listed as well; opening one with FileReader throws FileNotFoundException, which the
        // catch below logs.
        String[] utilityDocs = (utilitiesDirectory == null) ? null : utilitiesDirectory.list();
        // utilityDocs is null rather than empty when getRealPath gives no path (the application is
        // not expanded on disk) or the directory is missing or unreadable; then, as with an empty
        // directory, all loading is skipped, subcommands included.
        if (utilityDocs != null && utilityDocs.length > 0) {
            // Each file has its own try block, so a bad file drops only that utility and the loop
            // goes on to the next name.
            for (int u = 0; u < utilityDocs.length; u++) {
                try {
                    // The reader is opened outside the inner try, so if opening fails there is
                    // nothing to close and the outer catch logs the error.
                    FileReader inputUtilitiesReader =
                        new FileReader(utilitiesDirectoryPath
                                           + File.separator
                                           + utilityDocs[u]);
                    CliUtility cliUtility;
                    try {
                        // The target class is looked up by name on first use and cached in the
                        // static cliUtilityClass, so later files and later instances reuse it. If
                        // the class is absent, loadClass throws NoClassDefFoundError, which is an
                        // Error and passes through the catch (Exception) below, so init fails as a
                        // whole.
                        cliUtility = 
                          (CliUtility)Unmarshaller.unmarshal(
                              (cliUtilityClass == null
                              ? (cliUtilityClass = loadClass(
                                  "com.sun.netstorage.mgmt.ui.cli.impl.server.xml.CliUtility" 
                              ))
                              : cliUtilityClass), 
                              inputUtilitiesReader
                          );
                    } finally {
                        // Closing in finally releases the file handle whether or not unmarshalling
                        // succeeded; an IOException from close goes to the same catch as any other
                        // failure.
                        inputUtilitiesReader.close();
                    }
                    // These four values are taken straight from the XML. The resource bundle
                    // becomes the default for subcommands that declare none.
                    String name = cliUtility.getName();
                    String resourceBundle = cliUtility.getResourceBundle();
                    String descriptionKey = cliUtility.getDescriptionKey();
                    String versionKey = cliUtility.getVersionKey();

                    // Create the utility model for this utility.
                    UtilityModelImpl utility =
                        new UtilityModelImpl(name, resourceBundle, descriptionKey, versionKey);
                    // The model is stored in the application scope under its utility name, where
                    // the subcommand pass below finds it again. setAttribute replaces any model
                    // stored earlier under the same name.
                    config.getServletContext().setAttribute(name, utility);
                    // The map is keyed by file name rather than utility name because subcommand
                    // files refer to their utility by file. Example: admin.xml declaring name adm
                    // is stored as admin.xml to adm, and a subcommand file whose utility file is
                    // admin.xml is then resolved to the context attribute adm.
                    fileToUtility.put(utilityDocs[u], name);
                }
                catch (Exception e) {
                    // A utility file that cannot be read or unmarshalled is skipped, and any
                    // subcommand file that names it later finds no utility model.
                    log("utility file " + utilityDocs[u], e);
                    continue;
                }
            }

            // Index for SubcommandModelImpl
            int subcommandLoadIndex = 0; 
        
            // Process all the subcommands, create a model for each one.
            String subcommandsDirectoryPath =
              getServletContext().getRealPath("cli_xml"
                                              + File.separator
                                              + "subcommands" 
                                              + File.separator);
            // The subcommand pass runs only inside the branch entered when utility files were
            // listed, and it uses the same real-path lookup as the utility pass.
            File subcommandsDirectory = new File(subcommandsDirectoryPath);
            // As with utilities, the listing order is not fixed. It decides the order in which
            // subcommand load indexes are handed out.
            String[] subcommandDocs = subcommandsDirectory.list();
            if (subcommandDocs.length > 0) {
                // subcommandLoadIndex is declared outside this loop and never reset, so numbering
                // runs across all files. Example: a first file with two subcommands gives 1 and 2,
                // and the next file's first subcommand gets 3.
                for (int s = 0; s < subcommandDocs.length; s++) {
                    try {
                        // Opened and closed in the same way as utility files. The
                        // UtilitySubcommands class is cached in its own static field by the same
                        // lazy lookup.
                        FileReader inputSubcommandsReader =
                          new FileReader(subcommandsDirectoryPath
                                         + File.separator
                                         + subcommandDocs[s]);
                        UtilitySubcommands utilitySubcommands;
                        try {
                            utilitySubcommands = 
                              (UtilitySubcommands)Unmarshaller.unmarshal(
                                  (utilitySubcommandsClass == null
                                  ? (utilitySubcommandsClass = loadClass(
                                      "com.sun.netstorage.mgmt.ui.cli.impl.server.xml.UtilitySubcommands" 
                                  ))
                                  : utilitySubcommandsClass),
                                  inputSubcommandsReader
                              );
                        } finally {
                            inputSubcommandsReader.close();
                        }
                        // Lookup the pertinent UtilityModelImpl.
                        String utilityName = (String)fileToUtility.get(utilitySubcommands.getUtilityFile());
                        // This is the object created and stored in the first pass, so adding
                        // subcommands to it changes the model held in the servlet context.
                        UtilityModelImpl utility = (UtilityModelImpl)config.getServletContext().getAttribute(utilityName);
                
                        // For each subcommand, create a SubcommandModelImpl
                        // and make the utility model aware of them
                        Subcommand[] subcommands = utilitySubcommands.getSubcommand();
            
                        // Index for option models.
                        this.optionLoadIndex = 0;
                
                        // Process each subcommand object.
                        for (int sc = 0; sc < subcommands.length; sc++) {
                            // Option index begins at zero for each subcommand.
                            this.optionLoadIndex = 0;
                            
                            String subcommandName = subcommands[sc].getName();
                            String subcommandResourceBundle = subcommands[sc].getResourceBundle();
                            // The resource bundle fallback starts here. A subcommand without its
                            // own bundle takes the utility's; options, synopses and operands
                            // without one take the subcommand model's bundle.
                            if (null == subcommandResourceBundle) { 
                                // If null, use a default.
                                subcommandResourceBundle = utility.getResourceBundle();
                            }
                            String briefDescriptionKey = subcommands[sc].getBriefDescriptionKey();
                            String fullDescriptionKey = subcommands[sc].getFullDescriptionKey();
                            String versionKey = subcommands[sc].getVersionKey();
                            // helpOrder comes from the XML and is stored beside the load index
                            // assigned below, so each model carries both its load position and its
                            // declared help position.
                            int helpOrder = subcommands[sc].getHelpOrder();
                            Handler handler = subcommands[sc].getHandler();
                            // Only the handler's class path is recorded in the model; nothing in
                            // this method loads or checks that class.
                            HandlerModelImpl handlerModel = new HandlerModelImpl(handler.getClassPath());
                            
                            // Add any extra parameters to the handler
                            ExtraParameter[] extraParameters = handler.getExtraParameter();
                            // Optional lists come back as null when the element is absent, so a
                            // null check guards this loop, and the role and synopsis loops below.
                            if (null != extraParameters) {
                                for (int ep = 0; ep < extraParameters.length; ep++) {
                                    handlerModel.addExtraParameter(extraParameters[ep].getName(),
                                                                   extraParameters[ep].getValue());
                                }
                            }
                            
                            // Create a model for this particular subcommand.
                            subcommandLoadIndex++;
                            // The index is incremented before use, so the first subcommand loaded
                            // gets 1, not 0. The model is kept in a field because every later step
                            // reads the current subcommand's resource bundle from it before
                            // calling buildOptionModel.
                            this.currentSubcommandModel =
                                new SubcommandModelImpl(subcommandName,
                                                        subcommandResourceBundle,
                                                        fullDescriptionKey,
                                                        briefDescriptionKey,
                                                        versionKey,
                                                        handlerModel,
                                                        subcommandLoadIndex,
                                                        helpOrder);
                
                            Role[] roles = subcommands[sc].getRole();
                            if (null != roles) {
                                for (int r = 0; r < roles.length; r++) {
                                    Role role = roles[r];
                                    // Only the role name is kept; each role element adds one entry
                                    // to the subcommand.
                                    this.currentSubcommandModel.addRole(role.getName());
                                }
                            }
                            
                            Synopsis[] synopses = subcommands[sc].getSynopsis();
                            if (null != synopses) {
                                for (int s2 = 0; s2 < synopses.length; s2++) {
                                    Synopsis synopsis = synopses[s2];
                                    String resourceKey = synopsis.getResourceKey();
                                    String rk = synopsis.getResourceBundle();
                                    if (null == rk) {
                                        // A synopsis without its own bundle takes the bundle
                                        // reported by the subcommand model.
                                        rk = this.currentSubcommandModel.getResourceBundle();
                                    }
                                    this.currentSubcommandModel.addSynopsis(resourceKey, rk);
                                }
                            }
                            
                            
                            // The working fields are cleared so that a subcommand declaring no
                            // option groups does not leave the previous subcommand's option or set
                            // in them.
                            this.currentOptionModel = null;
                            this.currentOptionsSetModel = null;
                            MandatoryOptions mandatoryOptions = subcommands[sc].getMandatoryOptions();
                            if (null != mandatoryOptions) {
                                // At most one set of kind 1 is made per subcommand, from its
                                // mandatory options. The option groups use kinds 1 to 5 in the
                                // order they are handled here, and their sets are added to the
                                // subcommand in that same order.
                                this.currentOptionsSetModel =
                                  new OptionsSetModelImpl(1);
                                MandatoryOptionsItem[] mandatoryOptionsItems = mandatoryOptions.getMandatoryOptionsItem();
                                for (int m = 0; m < mandatoryOptionsItems.length; m++) {
                                    // A null boolean is passed, so a mandatory item can only yield
                                    // a single-value or a multiple-value option. An item with
                                    // neither returns null, uses no index and adds nothing.
                                    this.currentOptionModel =
                                      buildOptionModel(null,
                                                    mandatoryOptionsItems[m].getSingleValueOption(),
                                                    mandatoryOptionsItems[m].getMultipleValueOption(),
                                                    this.currentSubcommandModel.getResourceBundle());
                                    if (null != this.currentOptionModel) {
                                        this.currentOptionsSetModel.addOptionModel(this.currentOptionModel);
                                    }
                                }
                                // The set is attached even when no item produced an option, so the
                                // subcommand can hold an empty set of kind 1.
                                this.currentSubcommandModel.addOptionsSetModel(this.currentOptionsSetModel);
                            }
                            
                            
                            OptionalOptions optionalOptions = subcommands[sc].getOptionalOptions();
                            if (null != optionalOptions) {
                                this.currentOptionsSetModel =
                                    new OptionsSetModelImpl(2);
                                OptionalOptionsItem[] optionalOptionsItems = optionalOptions.getOptionalOptionsItem();
                                for (int oo = 0; oo < optionalOptionsItems.length; oo++) {
                                    // Indexes continue from the mandatory options. Example: with
                                    // one mandatory -f and two optional -v and -q, they get 1, 2
                                    // and 3 in that order.
                                    this.currentOptionModel =
                                        buildOptionModel(optionalOptionsItems[oo].getBooleanOption(),
                                                      optionalOptionsItems[oo].getSingleValueOption(),
                                                      optionalOptionsItems[oo].getMultipleValueOption(),
                                                      this.currentSubcommandModel.getResourceBundle());
                                    if (null != this.currentOptionModel) {
                                        this.currentOptionsSetModel.addOptionModel(this.currentOptionModel);
                                    }
                                }
                                this.currentSubcommandModel.addOptionsSetModel(this.currentOptionsSetModel);
                            }
                
                            MandatoryExclusiveSet[] mandatoryExclusiveSets =
                                subcommands[sc].getMandatoryExclusiveSet();
                            if (null != mandatoryExclusiveSets) {
                                for (int me = 0; me < mandatoryExclusiveSets.length; me++) {
                                    // Each exclusive set element gets its own set model of kind 3,
                                    // so a subcommand can end up with several.
                                    this.currentOptionsSetModel =
                                        new OptionsSetModelImpl(3);
                                    MandatoryExclusiveSetItem[] mandatoryExclusiveSetItems =
                                        mandatoryExclusiveSets[me].getMandatoryExclusiveSetItem();
                                    for (int mes = 0; mes < mandatoryExclusiveSetItems.length; mes++) {
                                        BooleanOption booleanOption = 
                                            mandatoryExclusiveSetItems[mes].getBooleanOption();
                                        SingleValueOption singleValueOption = 
                                            mandatoryExclusiveSetItems[mes].getSingleValueOption();
                                        MultipleValueOption multipleValueOption = 
                                            mandatoryExclusiveSetItems[mes].getMultipleValueOption();
                                        DependentSet dependentSet =
                                            mandatoryExclusiveSetItems[mes].getDependentSet();
                                        // An item that holds an option is added as a plain member.
                                        // Its dependent set is read only when none of the three
                                        // option kinds is present, so a dependent set next to an
                                        // option in the same item is not used.
                                        this.currentOptionModel =
                                            buildOptionModel(booleanOption,
                                                             singleValueOption,
                                                             multipleValueOption,
                                                             this.currentSubcommandModel.getResourceBundle());
                                        if (null != this.currentOptionModel) {
                                            this.currentOptionsSetModel.addOptionModel(this.currentOptionModel);
                                        }
                                        else if (null != dependentSet) {
                                            // Add a slot to the OptionsSetModel to hold the dependent set.
                                            this.currentOptionsSetModel.addSubsetSlot();
                                            // The slot is added before any dependent option, and
                                            // each dependent option then goes in through
                                            // addSubsetOptionModel rather than addOptionModel.
                                            // Dependent options draw from the same index counter
                                            // as plain ones.
                                            DependentSetItem[] dependentSetItems = dependentSet.getDependentSetItem();
                                            for (int ds = 0; ds < dependentSetItems.length; ds++) {
                                                this.currentOptionModel =
                                                    buildOptionModel(dependentSetItems[ds].getBooleanOption(),
                                                                      dependentSetItems[ds].getSingleValueOption(),
                                                                      dependentSetItems[ds].getMultipleValueOption(),
                                                                      this.currentSubcommandModel.getResourceBundle());
                                                if (null != this.currentOptionModel) {
                                                    this.currentOptionsSetModel.addSubsetOptionModel(this.currentOptionModel);
                                                }
                                            }
                                        }
                                    } // Mandatory Exclusive Set Items (processing complete)
                                    // The set is attached once per exclusive set element, after
                                    // all of its items have been processed.
                                    this.currentSubcommandModel.addOptionsSetModel(this.currentOptionsSetModel);
                                }
                            } // Mandatory Exclusive Sets (processing complete)
                
                
                            OptionalExclusiveSet[] optionalExclusiveSets =
                                subcommands[sc].getOptionalExclusiveSet();
                            if (null != optionalExclusiveSets) {
                                for (int oe = 0; oe < optionalExclusiveSets.length; oe++) {
                                    // Optional exclusive sets go through the same steps as the
                                    // mandatory ones above, differing only in kind 4.
                                    this.currentOptionsSetModel =
                                        new OptionsSetModelImpl(4);
                                    OptionalExclusiveSetItem[] optionalExclusiveSetItems =
                                        optionalExclusiveSets[oe].getOptionalExclusiveSetItem();
                                    for (int oes = 0; oes < optionalExclusiveSetItems.length; oes++) {
                                        BooleanOption booleanOption = 
                                            optionalExclusiveSetItems[oes].getBooleanOption();
                                        SingleValueOption singleValueOption = 
                                            optionalExclusiveSetItems[oes].getSingleValueOption();
                                        MultipleValueOption multipleValueOption = 
                                            optionalExclusiveSetItems[oes].getMultipleValueOption();
                                        DependentSet dependentSet =
                                            optionalExclusiveSetItems[oes].getDependentSet();
                                        this.currentOptionModel =
                                            buildOptionModel(booleanOption,
                                                             singleValueOption,
                                                             multipleValueOption,
                                                             this.currentSubcommandModel.getResourceBundle());
                                        if (null != this.currentOptionModel) {
                                            this.currentOptionsSetModel.addOptionModel(this.currentOptionModel);
                                        }
                                        else if (null != dependentSet) {
                                            // Add a slot to the OptionsSetModel to hold the dependent set.
                                            this.currentOptionsSetModel.addSubsetSlot();
                                            // Same dependent-set handling as for mandatory
                                            // exclusive sets: one slot, then each built option is
                                            // added to the subset.
                                            DependentSetItem[] dependentSetItems = dependentSet.getDependentSetItem();
                                            for (int ds = 0; ds < dependentSetItems.length; ds++) {
                                                this.currentOptionModel =
                                                    buildOptionModel(dependentSetItems[ds].getBooleanOption(),
                                                                      dependentSetItems[ds].getSingleValueOption(),
                                                                      dependentSetItems[ds].getMultipleValueOption(),
                                                                      this.currentSubcommandModel.getResourceBundle());
                                                if (null != this.currentOptionModel) {
                                                    this.currentOptionsSetModel.addSubsetOptionModel(this.currentOptionModel);
                                                }
                                            }
                                        }
                                    } // Optional Exclusive Set Items (processing complete)
                                    this.currentSubcommandModel.addOptionsSetModel(this.currentOptionsSetModel);
                                }
                            } // Optional Exclusive Sets (processing complete)
                
                            // Optional Dependent Sets (processing begins)
                            OptionalDependentSet[] optionalDependentSets =
                                subcommands[sc].getOptionalDependentSet();
                            if (null != optionalDependentSets) {
                                for (int od = 0; od < optionalDependentSets.length; od++) {
                                    // Kind 5 sets take plain options only; no dependent set is
                                    // read from these items.
                                    this.currentOptionsSetModel =
                                        new OptionsSetModelImpl(5);
                                    OptionalDependentSetItem[] optionalDependentSetItems =
                                        optionalDependentSets[od].getOptionalDependentSetItem();
                                    for (int ods = 0; ods < optionalDependentSetItems.length; ods++) {
                                        this.currentOptionModel =
                                            buildOptionModel(optionalDependentSetItems[ods].getBooleanOption(),
                                                              optionalDependentSetItems[ods].getSingleValueOption(),
                                                              optionalDependentSetItems[ods].getMultipleValueOption(),
                                                              this.currentSubcommandModel.getResourceBundle());
                                        if (null != this.currentOptionModel) {
                                            this.currentOptionsSetModel.addOptionModel(this.currentOptionModel);
                                        }
                                    } // Optional Dependent Set Items (processing complete)
                                    this.currentSubcommandModel.addOptionsSetModel(this.currentOptionsSetModel);
                                }
                            } // Optional Dependent Sets (processing complete)
                
                            // Mandatory Single-Value Operands (processing begins)
                            MandatorySingleValueOperand[] mandatorySingleValueOperands =
                                subcommands[sc].getMandatorySingleValueOperand();
                            // Each mandatory single-value operand is added in array order, apart
                            // from the operand choice handled below.
                            if (null != mandatorySingleValueOperands) {
                                for (int msvo = 0; msvo < mandatorySingleValueOperands.length; msvo++) {
                                    MandatorySingleValueOperand operand = mandatorySingleValueOperands[msvo];
                                    String operandID = operand.getId();
                                    String operandDescription = operand.getDescriptionkey();
                                    String ob = operand.getResourceBundle();
                                    // An operand without a bundle falls back to the subcommand
                                    // model's bundle, as options do.
                                    if (null == ob) {
                                        // If null, use a default.
                                        ob = this.currentSubcommandModel.getResourceBundle();
                                    }
                                    // OperandModelImpl takes the id, then the bundle, then the
                                    // description key.
                                    OperandModelImpl operandModel =
                                        new OperandModelImpl(operandID, ob, operandDescription);
                                    this.currentSubcommandModel.addMandatorySingleValueOperand(operandModel);
                                }
                            } // Mandatory Single-Value Operands (processing complete)

                            // Process the operand choice set
                            SubcommandChoice subcommandChoice = subcommands[sc].getSubcommandChoice();
                            // Only one branch of the choice is used, in the order optional
                            // multi-value, mandatory multi-value, optional single-value. If more
                            // than one were present, the earlier one wins and the others are
                            // ignored.
                            if (null != subcommandChoice) {
                                //Optional Multi-Value Operand (processing begins)
                                OptionalMultipleValueOperand optionalMultipleValueOperand =
                                    subcommandChoice.getOptionalMultipleValueOperand();
                                // Mandatory Multi-Value Operand (processing begins)
                                MandatoryMultipleValueOperand mandatoryMultipleValueOperand =
                                    subcommandChoice.getMandatoryMultipleValueOperand();
                                // Optional Single-Value Operands (processing begins)
                                OptionalSingleValueOperand[] optionalSingleValueOperands =
                                    subcommandChoice.getOptionalSingleValueOperand();
                                if (null != optionalMultipleValueOperand) {
                                    String operandID = optionalMultipleValueOperand.getId();
                                    String operandDescription = optionalMultipleValueOperand.getDescriptionkey();
                                    String ob = optionalMultipleValueOperand.getResourceBundle();
                                    if (null == ob) {
                                        // If null, use a default.
                                        ob = currentSubcommandModel.getResourceBundle();
                                    }
                                    OperandModelImpl operandModel =
                                        new OperandModelImpl(operandID, ob, operandDescription);
                                    // The flag is false in this branch and true in the mandatory
                                    // branch below; it is the only thing that separates the two in
                                    // the model.
                                    currentSubcommandModel.setMultipleValueOperand(operandModel, false);
                                } // Optional Multi-Value Operand (processing complete)
                                else if (null != mandatoryMultipleValueOperand) {
                                    String operandID = mandatoryMultipleValueOperand.getId();
                                    String operandDescription = mandatoryMultipleValueOperand.getDescriptionkey();
                                    String ob = mandatoryMultipleValueOperand.getResourceBundle();
                                    if (null == ob) {
                                        // If null, use a default.
                                        ob = currentSubcommandModel.getResourceBundle();
                                    }
                                    OperandModelImpl operandModel =
                                        new OperandModelImpl(operandID, ob, operandDescription);
                                    currentSubcommandModel.setMultipleValueOperand(operandModel, true);
                                } // Mandatory Multiple-Value Operand (processing complete)
                                else if (null != optionalSingleValueOperands) {
                                    // Have optional single-value operands.
                                    for (int osvo = 0; osvo < optionalSingleValueOperands.length; osvo++) {
                                        OptionalSingleValueOperand operand = optionalSingleValueOperands[osvo];
                                        String operandID = operand.getId();
                                        String operandDescription = operand.getDescriptionkey();
                                        String ob = operand.getResourceBundle();
                                        if (null == ob) {
                                            // If null, use a default.
                                            ob = this.currentSubcommandModel.getResourceBundle();
                                        }
                                        OperandModelImpl operandModel =
                                            new OperandModelImpl(operandID, ob, operandDescription);
                                        // Each optional single-value operand is added in array
                                        // order.
                                        currentSubcommandModel.addOptionalSingleValueOperand(operandModel);
                                    }
                                } // Optional Single-Value Operands (processing complete)
                            } // SubcommandChoice (processing complete)
                
                            // The subcommand joins the utility only after all of its parts are
                            // built. If anything above throws, this subcommand and the rest of the
                            // file are skipped, while those already added from the file stay in
                            // the utility.
                            utility.addSubcommand(this.currentSubcommandModel);
                        } // All subcommands of this file (processing complete)
                    } catch (FileNotFoundException fe) {
                        // Both catch blocks only log the file name and exception, so either kind
                        // of failure moves on to the next subcommand file.
                        log("subcommand file " + subcommandDocs[s], fe);
                    }
                    catch (Exception e) {
                        log("subcommand file " + subcommandDocs[s], e);
                        continue;
                    }
                }
            }
        }
    }
    
    /* Builds an option model.
    * @param option cli Option
    * @param subcommandResourceBundle resource bundle in which the resources
    *        resides.
    * @return an option model implementation
    */
    private OptionModelImpl buildOption(BooleanOption option, String subcommandResourceBundle, int index) {
        // Fills an OptionModelImpl from a boolean option element with type code 3, the code
        // OptionInstanceImpl uses for booleans. The index is supplied by buildOptionModel.
        OptionModelImpl optionModel = null;
        String shortOptionName = null;
        String longOptionName = null;
        String descriptionKey = null;
        String optionResourceBundle = null;
        int helpOrder;
        shortOptionName = option.getShortName();
        longOptionName = option.getLongName();
        descriptionKey = option.getDescriptionKey();
        optionResourceBundle = option.getResourceBundle();
        // An option with no bundle of its own uses the one passed in, which every caller takes
        // from the current subcommand model.
        if (null == optionResourceBundle) {
            // If null, use a default.
            optionResourceBundle = subcommandResourceBundle;
        }
        helpOrder = option.getHelpOrder();
        // The argument order is short name, long name, bundle, description key, type code, load
        // index and help order. The three overloads differ only in the type code.
        optionModel = new OptionModelImpl(shortOptionName, longOptionName, optionResourceBundle, descriptionKey, 3, index, helpOrder);
        return optionModel;
    }


    /* Builds an option model.
    * @param option cli Option
    * @param subcommandResourceBundle resource bundle in which the resources
    *        resides.
    * @return an option model implementation
    */    
    private OptionModelImpl buildOption(SingleValueOption option, String subcommandResourceBundle, int index) {
        // Same steps as the boolean overload, for a single-value element.
        OptionModelImpl optionModel = null;
        String shortOptionName = null;
        String longOptionName = null;
        String descriptionKey = null;
        String optionResourceBundle = null;
        int helpOrder;
        shortOptionName = option.getShortName();
        longOptionName = option.getLongName();
        descriptionKey = option.getDescriptionKey();
        optionResourceBundle = option.getResourceBundle();
        if (null == optionResourceBundle) {
            // If null, use a default.
            optionResourceBundle = subcommandResourceBundle;
        }
        helpOrder = option.getHelpOrder();
        // Type code 1, which OptionInstanceImpl treats as single-value.
        optionModel = new OptionModelImpl(shortOptionName, longOptionName, optionResourceBundle, descriptionKey, 1, index, helpOrder);
        return optionModel;
    }


    /* Builds an option model.
    * @param option cli Option
    * @param subcommandResourceBundle resource bundle in which the resources
    *        resides.
    * @return an option model implementation
    */
    private OptionModelImpl buildOption(MultipleValueOption option, String subcommandResourceBundle, int index) {
        // Same steps again, for a multiple-value element.
        OptionModelImpl optionModel = null;
        String shortOptionName = null;
        String longOptionName = null;
        String descriptionKey = null;
        String optionResourceBundle = null;
        int helpOrder;
        shortOptionName = option.getShortName();
        longOptionName = option.getLongName();
        descriptionKey = option.getDescriptionKey();
        optionResourceBundle = option.getResourceBundle();
        if (null == optionResourceBundle) {
            // If null, use a default.
            optionResourceBundle = subcommandResourceBundle;
        }
        helpOrder = option.getHelpOrder();
        // Type code 2, which OptionInstanceImpl treats as multiple-value.
        optionModel = new OptionModelImpl(shortOptionName, longOptionName, optionResourceBundle, descriptionKey, 2, index, helpOrder);
        return optionModel;
    }


    /* Builds a cli option from the passed parameters.
       * The order of preference is boolean, then single-value, then multiple-value.
       * @param booleanOption a candidate for cli option model
       * @param singleValueOption a candidate for cli option model
       * @param multipleValueOption a candidate for cli option model
       * @param subcommandResourceBundle resource bundle in which the
       *        text resides.
       * @return an option model implementation, or null if all candidates are null.
       */
  private OptionModelImpl buildOptionModel(BooleanOption     booleanOption, 
                                  SingleValueOption    singleValueOption,
                                  MultipleValueOption  multipleValueOption,
                                  String               subcommandResourceBundle) {
        // The counter is bumped only when a model is built. Example: items holding boolean -a,
        // nothing, then single-value -b get indexes 1 and 2, and the empty item leaves no gap.
        OptionModelImpl optionModel = null;
        if (null != booleanOption) {
            this.optionLoadIndex++;
            optionModel = buildOption(booleanOption, subcommandResourceBundle, this.optionLoadIndex);
        }
        else if (null != singleValueOption) {
            this.optionLoadIndex++;
            optionModel = buildOption(singleValueOption, subcommandResourceBundle, this.optionLoadIndex);
        }
        else if (null != multipleValueOption) {
            this.optionLoadIndex++;
            optionModel = buildOption(multipleValueOption, subcommandResourceBundle, this.optionLoadIndex);
        }
        return optionModel;
    }
    
    
    /* Destroys the servlet.
 */
    public void destroy() {
        
    }

    /* Returns a short description of the servlet.
     * @return String information about this servlet
 */
    public String getServletInfo() {
        // Returns the fixed text shown here, whatever was loaded.
        return "Short description";
    }
    
    // instance data
    private int optionLoadIndex;
    /**
     * Working state used while init runs: the subcommand, option and option set being built. After
     * init ends they still refer to the last objects built.
     */
    private SubcommandModelImpl currentSubcommandModel;
    private OptionModelImpl currentOptionModel;
    private OptionsSetModelImpl currentOptionsSetModel;
  /**
   * Filled on first use by the conditional expressions in init and shared by all instances of this
   * class; once a field is set, Class.forName is skipped for that name.
   */
  static Class cliUtilityClass;
  static Class utilitySubcommandsClass;

  /**
   * Turns a missing class into NoClassDefFoundError carrying the same message. Because that is an
   * Error, the catch (Exception) blocks in init do not handle it, and init ends with it.
   */
  static Class loadClass(String s) { 
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
    
}
