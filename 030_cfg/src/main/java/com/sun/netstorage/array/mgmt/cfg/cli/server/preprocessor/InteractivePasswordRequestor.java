/*
 * Preprocessor that asks for an array password when the array's registration reports an error
 * state, using the same two-phase session scheme as the other interactive preprocessors. The first
 * call stores the command in the session, puts a localized password prompt in the result and
 * returns false. The next call, in the input phase, clears those session keys, saves the reply as
 * the registration's password, and fails unless the reloaded registration reports it as accepted.
 * Guest list commands, commands that name no array, and healthy registrations pass straight
 * through with true.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.preprocessor;

import com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration;
import com.sun.netstorage.array.mgmt.cfg.admin.business.ManageArrayRegistrationsFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.ManageArrayRegistrationsInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;

import org.apache.soap.rpc.SOAPContext;

 /**
 *  Requests password at runtime.
 */

public class InteractivePasswordRequestor extends CommandPreprocessorBase {

    public boolean preprocess(SOAPContext context,
                              CommandResult result,
                              boolean userInputPhase,
                              CommandSpec currentCommand,
                              ParsedCommandLine currentPcl,
                              Locale locale,
                              String userInput)
            throws Exception {
        HttpSession session = getHttpSession(context);
        Repository rep = Repository.getRepository();
        ActiveUserInfo aui;
        // The ActiveUserInfo is looked up in the Repository under the HTTP session id, the same
        // key CommandPreprocessorBase uses.
        aui = (ActiveUserInfo) rep.getProperty(session.getId());
        // A guest running a list command never gets a password prompt, whatever array it names.
        if ("guest".equals(aui.role) && "list".equals(currentPcl.getCommandName())) {
            return true;
        }
        String arrayName = getArrayName(currentPcl);
        if (arrayName == null) {
            return true;
        }

        // A password is only requested when the registration's health status is 6; for any other
        // status the command goes on unchanged.
        if (!isTranscientPasswordNeeded(context, arrayName)) {
            return true;
        }

        // In the input phase the session keys are removed before the password is set, so they are
        // already cleared even if setTranscientPassword throws.
        if (userInputPhase) {
            // reset the preprocessor
            session.removeAttribute("cli.interactive.spec");
            session.removeAttribute("cli.interactive.pcl");
            session.removeAttribute("user.input.phase");
             
            setTranscientPassword(context, userInput, arrayName);
            return true;
        } else {
            // save pcl and spec in the session
            session.setAttribute("cli.interactive.spec", currentCommand);
            session.setAttribute("cli.interactive.pcl", currentPcl);
            session.setAttribute("user.input.phase", "user.input.phase");

            // The prompt text comes from the CLIResource bundle in the caller's locale, and error
            // id 888 marks the result as a password request.
            ResourceBundle rb = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);
            result.setResult(rb.getString("login.EnterPassword"));
            result.setErrorId("888");

            return false;
        }
    }

    private String getLocalizedArrayHealthStatus(Locale locale, String healthCode) {
 ResourceBundle rb = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",  locale);
	String localized = rb.getString("t4.status.unknown");
	try {
		localized = rb.getString("t4.status." + healthCode);
	} catch (Exception e) {
		}
	return localized;
	}


    /**
     * determines if a password needs to be specified,
     * this is used for transcient accounts.
     * @param soapContext underlying Apache SOAP information
     * @param arrayName the name of the array registration being considered
     * @return boolean if a password is needed or not
     * @exception Exception
     */
    protected boolean isTranscientPasswordNeeded(SOAPContext soapContext, String arrayName)
        throws Exception {
        String methodName = "isTranscientPasswordNeeded";
        ConfigContext context = getConfigContext(soapContext);
        boolean result = false;
        ArrayRegistration arrayReg = null;
        // The array name may be a host name or an address; IPUtil resolves it so the registration
        // can be found by IP.
        String ipAddr = IPUtil.lookUpIP(arrayName);
        Trace.verbose(this, methodName, "IP address for given name = " + ipAddr);

        try {
            ManageArrayRegistrationsInterface regManager =
                ManageArrayRegistrationsFactory.getManager();
            arrayReg = regManager.getArrayRegByIP(context, ipAddr);
            } catch (ConfigMgmtException e) {
                // An access-denied error from the registration lookup is rethrown as is; any other
                // ConfigMgmtException becomes SEItemNotFoundException naming the array.
                if ("CIM_ERR_ACCESS_DENIED".equals(e.getEmbededException().getMessage())) {
                                throw e;
                }
                throw new SEItemNotFoundException(arrayName);
        }

        Trace.verbose(this, methodName, "Found corresponding array registration: " +
            arrayReg.toString());
        // health status 6: the account is in error
        if (arrayReg.getHealthStatus() == 6) {
            Trace.verbose(this, methodName, "Account status is error, need password");
            result = true;
        }

        Trace.verbose(this, methodName, "Is transient password needed? = " + result);
        return result;
    }

    /**
     * set the password for the specified array registration
     * @param soapContext underlying Apache SOAP information
     * @param password the password being set for the account
     * @param arrayName the name of the array registration for which the password is being set
     * @exception Exception
     */
    protected void setTranscientPassword(SOAPContext soapContext, String password, String arrayName)
        throws Exception {
        String methodName = "setTranscientPassword";

        ConfigContext context = getConfigContext(soapContext);
        ArrayRegistration arrayReg = null;
        String ipAddr = IPUtil.lookUpIP(arrayName);
        Trace.verbose(this, methodName, "IP address for given name = " + ipAddr);

        ManageArrayRegistrationsInterface regManager =
            ManageArrayRegistrationsFactory.getManager();
        arrayReg = regManager.getArrayRegByIP(context, ipAddr);
        // The registration is saved with the new password and then reloaded, so the health check
        // below reads its state after the save.
        arrayReg.setPassword(password);
        regManager.save(context, arrayReg);
        regManager.reload(arrayReg);

        // health status 2: the password was accepted
        if (arrayReg.getHealthStatus() != 2) {
            // Any status other than 2 after the reload, including the error status 6, rejects the
            // entered password.
            throw new UnauthorizedException("registeredarray.invalidPassword");
        }
    }

    /**
     * determines if the command/options represented by the pcl involve a specific array
     * if so, then it needs a password, otherwise no password is required.
     */
    protected String getArrayName(ParsedCommandLine pcl) {
        List options = pcl.getOptions();
        String arrayName = null;
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            String optionName = option.getName();
            if ("-i".equals(optionName) || "--ipaddress".equals(optionName)) {
                arrayName = option.getFirstValue();
            }
            if ("-a".equals(optionName) || "--array".equals(optionName)) {
                arrayName = option.getFirstValue();
                break;
            }
            if ("-S".equals(optionName) || "--sdomain".equals(optionName)) {
                arrayName = option.getFirstValue();
                break;
            }
        }
        return arrayName;
    }
}
