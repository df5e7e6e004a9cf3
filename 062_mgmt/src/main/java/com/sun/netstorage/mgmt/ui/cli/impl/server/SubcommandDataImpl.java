package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.management.services.authentication.UserPrincipal;
import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.OperandSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.security.Principal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.Subject;

/**
 * A class that encapsulates all the intermidiate data required by the input
 * from the client.
 */
public class SubcommandDataImpl implements SubcommandData {
    
    /** OptionsSet object, with their parameters already paired off * */
    private HashSet optionSets;
    
    /**
     * SingleValueOperands object, with their parameters already paired off
     */
    private OperandSet mandatorySingleValueOperands;
    
    /**
     * SingleValueOperands object, with their parameters already paired off
     */
    private OperandSet optionalSingleValueOperands;
    
    /** make sure we check the value has been for the repeating operand * */
    private String multipleValueOperandId;
    
    
    /**
     * only one repeating operand per sub-command, not nec a flag that it has
     * been set just check its not null to find that out.
     */
    private Vector multipleValueOperandValues;
    
    /** If it was marked as mandatory that means something * */
    private boolean multipleValueOperandIsMandatory;
    
    /**
     * The locale that is passed back and forth between client and server, so
     * that validation etc. may give an appropriate message.
     */
    private Locale theLocale;
    
    /**
     * The extra variable that do not fall into the catagory of all the others
     */
    private HashMap extraParamaterMap;
    
    /** The logged in user's subject**/
    private Subject userSubject;
    
    /**
     * The subcommand model this data was built from
     */
    
    private SubcommandModel subcommand;
    private String subcommandName;
    
    /**
     * constructor for the SubcommandDataImpl
     *
     */
    public SubcommandDataImpl(SubcommandModel aSubcommandModel, Locale aLocale) {
        subcommand=aSubcommandModel;
        optionSets=aSubcommandModel.getOptionSets();
        mandatorySingleValueOperands=aSubcommandModel
                .getMandatorySingleValueOperandSet();
        optionalSingleValueOperands=aSubcommandModel
                .getOptionalSingleValueOperandSet();
        multipleValueOperandId=aSubcommandModel.getMultipleValueOperandId();
        if (null!=multipleValueOperandId) { //if there was multiple operands
            multipleValueOperandValues=new Vector();
        }
        multipleValueOperandIsMandatory=aSubcommandModel
                .isMultipleValueOperandMandatory();
        extraParamaterMap=aSubcommandModel.getExtraParameterMap();
        theLocale=aLocale;
        subcommandName = aSubcommandModel.getName();
        
        //get the user subject ojbect
        userSubject = CallContext.getSubject();

        
    }
    
    
    
    
    
    /**
     * add the parsed option to the internal data so at execute time the models
     * data can be populated
     *
     * @param aOptionName The quoted and cleaned up parameter name
     * @param aOptionValue the parameter value if recquired (null) otherwise
     * @throws CLIException if problem with the option value
     */
    public void addOptionData(String aOptionName,
            String aOptionValue) throws CLIException {
        if (null==optionSets) { //nothing to do
            return;
        }
        
        boolean valueEntered=false;
        //hand the option to the first set that accepts it
        
        for (Iterator allSets=optionSets.iterator();
        allSets.hasNext();) {
            OptionsSet aSet=(OptionsSet)allSets.next();
            if (aSet.addOption(aOptionName,
                    aOptionValue)) {
                valueEntered=true;
                break;
            }
        }
        
        
        
    }
    
    /**
     * add the parsed operand to the internal data so at execute time the models
     * data can be populated all the correct flagging and exception has been set
     * and thrown by here
     *
     * @param aOperandValue The value for this operand
     *
     * @exception CLIException if the subcommand takes no operands or the
     * options are not valid
     */
    public void addOperandData(String aOperandValue) throws CLIException {
        if ((null==mandatorySingleValueOperands)
                &&(null==optionalSingleValueOperands)
                &&(null==multipleValueOperandValues)) {
            String ErrMsg=
                    ResouceHelper.getResouceString("CLI_UNEXPECTED_OPERAND",theLocale)
                    +": "
                    +aOperandValue;
            ErrMsg=ErrMsg+'\n'+subcommand.getSynopsisAsString(theLocale);
            throw new CLIException(ErrMsg);
        }
        
        validateOptions();
        
        //fill the mandatory operands first, then the optional, then the repeating one
        if ((null!=mandatorySingleValueOperands)
                &&(mandatorySingleValueOperands.addOperandValue(aOperandValue))) {
            return;
        } else if ((null!=optionalSingleValueOperands)
                &&(optionalSingleValueOperands.addOperandValue(aOperandValue))) {
            return;
        } else if (null!=multipleValueOperandValues) {
            multipleValueOperandValues.add(aOperandValue);
        } else {
            String ErrMsg=
                    ResouceHelper.getResouceString("CLI_UNEXPECTED_OPERAND",theLocale)
                    +": "
                    +aOperandValue;
            ErrMsg=ErrMsg+'\n'+subcommand.getSynopsisAsString(theLocale);
            throw new CLIException(ErrMsg);
        }
        
        
        
    }
    
    /**
     * validate this subcommand, and make sure enough operands have been added
     *
     * @exception CLIException if validation fails
     */
    public void validate() throws CLIException {
        
        //make sure that all the options were set correctly
        validateOptions();
        
        //make sure all mandatory operands have been set
        if ((null!=mandatorySingleValueOperands)
                && (mandatorySingleValueOperands.hasMoreRoom())){
            String ErrMsg=
                    ResouceHelper.getResouceString("CLI_MISSING_MANDATORY_SINGLE_VALUE_OPERAND",
                    theLocale);
            ErrMsg=ErrMsg+'\n'+subcommand.getSynopsisAsString(theLocale);
            throw new CLIException(ErrMsg);
        }
        //make sure all mandatory,repeating operands have been set
        if ((multipleValueOperandIsMandatory)
                && (null!=multipleValueOperandValues)
                && (multipleValueOperandValues.isEmpty())){
            String ErrMsg=
                    ResouceHelper.getResouceString("CLI_MISSING_MANDATORY_MULTIPLE_VALUE_OPERAND",
                    theLocale);
            ErrMsg=ErrMsg+'\n'+subcommand.getSynopsisAsString(theLocale);
            throw new CLIException(ErrMsg);
        }
        
        
        
    }
    
    
    /**
     * validate the options internailly
     *
     * @exception CLIException if validation fails
     */
    private void validateOptions() throws CLIException {
        if (null==optionSets) { //nothing to do
            return;
        }
        
        //make sure that all options were either set or enough
        for (Iterator allSets=optionSets.iterator();
        allSets.hasNext();) {
            OptionsSet localSet=(OptionsSet)allSets.next();
            localSet.validate(theLocale,subcommand);
        }
        
        
        
    }
    
    
    
    /**
     * Get the boolean value associated with this option, null if it has none
     *
     * @param aOptionName of type String The name of the option
     *
     * @return Boolean The boolean value of the option
     */
    public Boolean getBooleanOption(String aOptionName) {
        Boolean theValue=null;
        OptionInstance localOption=getOptionInstance(aOptionName);
        if (null!=localOption) {
            theValue=localOption.getBooleanValue();
        }
        return theValue;
    }
    
    
    /**
     * Get the String values for the option, these may be multiple strings or
     * none.
     *
     * @param aOptionName of type String
     *
     * @return String[] The string array of the values set for a single
     * option name.
     */
    public String[] getMultipleValueOption(String aOptionName) {
        String[] theValues=null;
        OptionInstance localOption=getOptionInstance(aOptionName);
        if (null!=localOption) {
            theValues=localOption.getStringArray();
        }
        return theValues;
    }
    
    
    /**
     * Get the single value set for the option, null if there is none.
     *
     * @param aOptionName of type String
     *
     * @return String The value set for a single option name.
     */
    public String getSingleValueOption(String aOptionName) {
        String theValue=null;
        OptionInstance localOption=getOptionInstance(aOptionName);
        if (null!=localOption) {
            theValue=localOption.getSingleString();
        }
        return theValue;
    }
    
    private OptionInstance getOptionInstance(String aOptionName) {
        OptionInstance theOption=null;
        if (null==optionSets) { //nothing to do
            return theOption;
        }
        
        for (Iterator allSets=optionSets.iterator();
        allSets.hasNext();) {
            OptionsSet localSet=(OptionsSet)allSets.next();
            theOption=localSet.getOption(aOptionName);
            if (null!=theOption) { //we have the option
                break;
            }
        }
        return theOption;
    }
    
    /**
     * The get the hastmap whith extra parameters and their value for this
     * subcommand
     */
    public HashMap getExtraParametersMap() {
        return extraParamaterMap;
    }
    
    /**
     * Get the String[] value for a repeating operand, returns null if the id
     * is not the repeating operand's
     *
     * @param aOperandId This should be the name of the repeating operand
     *
     * @return String[] Get an array with all the possible values of the
     * repeating operand.
     */
    public String[] getMultipleValueOperand(String aOperandId) {
        String[] theValues=null;
        if ((null!=multipleValueOperandId)
                && (multipleValueOperandId.equals(aOperandId))) {
            theValues=new String[multipleValueOperandValues.size()];
            int i=0;
            for (Iterator allValues=multipleValueOperandValues.iterator();
            allValues.hasNext();
            i++) {
                theValues[i]=(String)allValues.next();
            }
            return theValues;
        }
        return theValues;
    }
    
    
    /**
     * return the operand data for this subcommand
     *
     * @param aOperandId This should be the name of the opernad and the check is
     * made it its not a mandatory return null if was not specified
     *
     * @return String the value this operand has if non return null
     */
    public String getSingleValueOperand(String aOperandId) {
        String theValue=null;
        if (null!=mandatorySingleValueOperands) {
            theValue=mandatorySingleValueOperands.getOperandValue(aOperandId);
        }
        if ((null!=optionalSingleValueOperands) && (null==theValue)) {
            theValue=optionalSingleValueOperands.getOperandValue(aOperandId);
        }
        return theValue;
    }
    
    
    
    /**
     * The locale to be used with all error/exception messages
     */
    public Locale getLocale(){
        return theLocale;
    }
      /**
         * Get the user subject for he logged in user
         *
         * @return Subject The user subject, if there is user, null otherwise
         */
        public Subject getUserSubject() {
            return userSubject;
        }
        
    /**
     * Get the user name of the subject , if there is one
     *
     * @return String The user name, "UNKNOWN" otherwise
     */
    public String getUserName() {

        String user=null;

         UserPrincipal up = null;
        Principal ap = null;
        if (userSubject!=null) try {
            Set ps = userSubject.getPrincipals();
            if (ps!=null) {
                Iterator it = ps.iterator();
                while (it.hasNext()){
                    Principal p = (Principal)it.next();
                    if (ap == null) ap = p;
                    if (p instanceof UserPrincipal) {
                        up = (UserPrincipal)p;
                        break;
                    }
                }
            }
        } catch (Exception ex) {}


        if (up!=null) {
            user=up.getName();
            if (user == null) user = "UNKNOWN";
        }  else if (ap!=null) {
            user=ap.getName();
        }

        if (null==user) user="UNKNOWN";

        return user;
    }

/**
 * The subcommand name from this session
 */
public String getSubcommandName(){
    return subcommandName;
}

}
