/*
 * Struts form bean for network settings that checks address formats only when the action parameter
 * is confirm. The repository's config version picks the branch. From version 3 on, the DHCP flag
 * decides whether the static addresses, DNS included, are checked; below that, the RARP flag
 * decides and DNS is not checked. The domain name is stored but never validated.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AdminNetworkForm extends ActionForm {
    private boolean dhcp, rarp;
    private String gatewayIp, ipAddress, netmask,
	dnsAddress, domainName;


    public ActionErrors validate(
	ActionMapping mapping,
	HttpServletRequest request) {
	// With no action parameter, or any action other than confirm, validate returns null and Struts
	// reports no errors.
	if (null == request.getParameter("action")) {
	    return null;
	}

	if ("confirm".equals(request.getParameter("action"))) {
	    ActionErrors errors = new ActionErrors();
	    int configVersion = Repository.getRepository().getConfigInteger();

	    if (configVersion >= 0x00000003) {
		// Static addressing is checked only when DHCP is off. Each failing field adds its own
		// error keyed by field name, so several errors can be reported at once.
		if (getDhcp() == false) {
		    if (! Validate.ipAddress(getIpAddress())) {
			errors.add("ipAddress",
      			new ActionError("error.admin.general.ipaddressformat"));
		    }
		    if (! Validate.ipAddress(getGatewayIp())) {
			errors.add("gatewayIp",
			     new ActionError("error.admin.general.gatewayipformat"));
		    }
		    if (! Validate.netMask(getNetmask())) {
			 errors.add("netmask",
			    new ActionError("error.admin.general.netmaskformat"));
		    }
		    if (! Validate.ipAddress(getDnsAddress())) {
			errors.add("dnsAddress",
			   new ActionError("error.admin.general.dnsAddress"));
		    }
		}
	    } else {
		// Older configurations use the RARP flag instead and check only the address, gateway and
		// netmask.
		if (getRarp() == false) {
		    if (! Validate.ipAddress(getIpAddress())) {
			errors.add("ipAddress",
			    new ActionError("error.admin.general.ipaddressformat"));
		    }
		    if (! Validate.ipAddress(getGatewayIp())) {
			errors.add("gatewayIp",
			 new ActionError("error.admin.general.gatewayipformat"));
		    }
		    if (! Validate.netMask(getNetmask())) {
			errors.add("netmask",
			 new ActionError("error.admin.general.netmaskformat"));
		    }
		}
	    }
	    return errors;
	}

	return null;
    }

    public boolean getDhcp() {
	return dhcp;
    }

    public boolean  getRarp() {
	return rarp;
    }

    public String getDnsAddress() {
	return dnsAddress;
    }

    public String getGatewayIp() {
	return gatewayIp;
    }

    public String getIpAddress() {
	return ipAddress;
    }

    public String getNetmask() {
	return netmask;
    }

    public String getDomainName() {
	return domainName;
    }

    public void setDhcp(boolean dhcp) {
	this.dhcp = dhcp;
    }

    public void setRarp(boolean rarp) {
	this.rarp = rarp;
    }

    public void setDnsAddress(String dnsAddress) {
	this.dnsAddress = dnsAddress;
    }

    public void setGatewayIp(String gatewayIp) {
	this.gatewayIp = gatewayIp;
    }

    public void setIpAddress(String ipAddress) {
	this.ipAddress = ipAddress;
    }

    public void setNetmask(String netmask) {
	this.netmask = netmask;
    }

    public void setDomainName(String domain) {
	this.domainName = domain;
    }

} // end public class AdminNetworkForm
