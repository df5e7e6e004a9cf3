/*
 * Sets or shows the site contact record through the AdministrationService found by ServiceLocator.
 * execute reads eleven optional string options. If any of them is present, it copies just those
 * into a new ContactInformation and stores it. If none is present, it fetches the stored record
 * and prints it as an eleven-row name and value table. An exception raised inside the try block,
 * including one thrown there on purpose, leaves as a CLIExecutionException with the other-failure
 * exit code.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;

/**
 * Sets or lists the site contact information.
 * 
 * 
 */
public class ConfigContactHandler extends SimpleHandler implements com.sun.netstorage.mgmt.ui.cli.Constants {

    /***************************************************************************
     * OVERRIDDEN FUNCTIONS
     **************************************************************************/
    /**
     * Implements the execute function for the site contact command
     * 
     * @param theSubcommandData
     *            the actual arguments from the command line
     * @param out
     *            the PrintWriter to write output
     * 
     * @return int Exit Code
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException
     *             upon errors
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException
     *             upon errors
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.CLISubcommandHandler#execute(com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData,
     *      java.io.PrintWriter)
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
	    throws CLIException, CLIExecutionException {
	super.execute(theSubcommandData, out);
	int rc = 0;

	// Parse all arguments supplied:
	String sEmail = theSubcommandData.getSingleValueOption("email");
	String sCompany = theSubcommandData.getSingleValueOption("company");
	String sSiteName = theSubcommandData.getSingleValueOption("site-name");
	String sSiteAddress = theSubcommandData.getSingleValueOption("address");
	String sCity = theSubcommandData.getSingleValueOption("city");
	String sState = theSubcommandData.getSingleValueOption("state");
	String sZip = theSubcommandData.getSingleValueOption("zip");
	String sCountry = theSubcommandData.getSingleValueOption("country");
	String sContact = theSubcommandData
		.getSingleValueOption("contact-name");
	String sPhone = theSubcommandData.getSingleValueOption("phone");
	String sContract = theSubcommandData
		.getSingleValueOption("support-number");


	try {
	    AdministrationService
		    adminSvc = null;
	    // The service is looked up on every call; a null lookup ends the command before any option
	    // is applied.
	    adminSvc = (AdministrationService) ServiceLocator
		    .getService(AdministrationService.class);

	    if (null == adminSvc) {
		// Because the block below catches Exception, this is wrapped again in a new
		// CLIExecutionException with the same message and exit code, with this one as its cause.
		throw new CLIExecutionException("No Administration Service Found", EXIT_CODE_OTHER_FAILURE);
	    }

	    ContactInformation contactInfo = new ContactInformation();
	    // One flag decides between store and show mode, so giving even a single option, such as
	    // only --phone, stores a record and prints no table.
	    boolean bSet = false;

	    // Only supplied options are copied; fields whose option is absent keep whatever value the
	    // new object was created with.
	    if (null != sEmail) {
		bSet = true;
		contactInfo.setEmail(sEmail);
	    }
	    if (null != sCompany) {
		bSet = true;
		contactInfo.setCustomer(sCompany);
	    }
	    if (null != sSiteName) {
		bSet = true;
		contactInfo.setSiteName(sSiteName);
	    }
	    if (null != sSiteAddress) {
		bSet = true;
		contactInfo.setSiteAddress(sSiteAddress);
	    }
	    if (null != sState) {
		bSet = true;
		contactInfo.setState(sState);
	    }
	    if (null != sCity) {
		bSet = true;
		contactInfo.setCity(sCity);
	    }
	    if (null != sZip) {
		bSet = true;
		contactInfo.setZip(sZip);
	    }
	    if (null != sCountry) {
		bSet = true;
		contactInfo.setCountry(sCountry);
	    }
	    if (null != sContact) {
		bSet = true;
		contactInfo.setContact(sContact);
	    }
	    if (null != sPhone) {
		bSet = true;
		contactInfo.setPhone(sPhone);
	    }
	    if (null != sContract) {
		bSet = true;
		contactInfo.setContract(sContract);
	    }

	    // An option given as an empty string is still non-null, so it counts as a request to set.
	    if (bSet) {
		adminSvc.setContactInformation(contactInfo);
		out
			.println("Site Contact information has been set successfully.");
	    } else {
		contactInfo = adminSvc.getContactInformation();

		// A missing stored record is treated as an error rather than printed as an empty table.
		if (null == contactInfo) {
		    throw new CLIExecutionException("No contact information found", EXIT_CODE_OTHER_FAILURE);
		}
		// The row count is fixed at eleven, one per option, so a new contact field needs this
		// size, a row below and a setter above to change together.
		String arrValues[][] = new String[11][2];
		arrValues[0][0] = "Company Name";
		arrValues[0][1] = contactInfo.getCustomer();
		arrValues[1][0] = "Site Name";
		arrValues[1][1] = contactInfo.getSiteName();
		arrValues[2][0] = "Site Address";
		arrValues[2][1] = contactInfo.getSiteAddress();
		arrValues[3][0] = "City";
		arrValues[3][1] = contactInfo.getCity();
		arrValues[4][0] = "State";
		arrValues[4][1] = contactInfo.getState();
		arrValues[5][0] = "Zip";
		arrValues[5][1] = contactInfo.getZip();
		arrValues[6][0] = "Country";
		arrValues[6][1] = contactInfo.getCountry();
		arrValues[7][0] = "Site Contact Name";
		arrValues[7][1] = contactInfo.getContact();
		arrValues[8][0] = "Contact Email";
		arrValues[8][1] = contactInfo.getEmail();
		arrValues[9][0] = "Contact Phone";
		arrValues[9][1] = contactInfo.getPhone();
		arrValues[10][0] = "Sun Support Contract Number";
		arrValues[10][1] = contactInfo.getContract();

		// The two headers label the name and value columns that each row fills in.
		String arrHeaders[] = { "table.header.name", "table.header.value" };
		String sTitle = "Site Contact Information";

		CliPrintHelper.print(sTitle, arrHeaders, arrValues,
			isVerbose(), isNoHeading(), out,
			HandlerMessages.class,
			getLocale());
	    }

	} catch (Exception e) {
	    // This passes e itself as the cause, so its trace is kept.
	    throw new CLIExecutionException(e.getMessage(), e, EXIT_CODE_OTHER_FAILURE);
	}

	// rc is never changed, so a normal finish returns zero in both modes.
	return rc;
    }
}
