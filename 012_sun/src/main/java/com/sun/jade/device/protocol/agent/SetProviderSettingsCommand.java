/*
 * Builds a setProviderSettings GET request by appending query options from the constructor to a
 * fixed path. Booleans become Y or N. The ip value is URL-encoded so characters such as & or =
 * stay inside one parameter, and a null ip leaves that option out. The nested test checks the
 * encoded result, and its main prints the request and sends it to the host given as the first
 * argument.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.unittest.UnitTest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetProviderSettingsCommand implements AgentCommand {
    
    private static final String NAME = 
	"/rashttp?GO=Client::Control::setProviderSettings";
	
    private static final String YES = "Y";
    private static final String NO = "N";

    private String providerOption;
    private String activeOption;
    private String ipOption;
    private String componentsOption;
    private String formatOption;

    public SetProviderSettingsCommand(String provider,
				      boolean active,
				      String ip, 
				      boolean components, 
				      String format) {

	// Provider and format are appended as given, without encoding, so a null value becomes the
	// text "null".
	providerOption = "&provider=" + provider;

	String activeString = active ? YES : NO;
	activeOption = "&active=" + activeString;
	
	String ipEncoded = ip;

	// If the UTF-8 encoding throws, the raw ip is kept; normally "myhost:1234/dir&someopt=value"
	// becomes "myhost%3A1234%2Fdir%26someopt%3Dvalue".
	try {
	    if (ip != null)
		ipEncoded = URLEncoder.encode(ip, "UTF-8");
	} catch (UnsupportedEncodingException uee) {
	    /* continue using ip as is */
	}

	ipOption = (ip == null) ? null : "&ip=" + ipEncoded;

	String componentsString = components ? YES : NO;
	componentsOption = "&components=" + componentsString;
	formatOption = "&format=" + format;
    }

    // getter for interface
    public String getRequest() {
	// Options are appended in a fixed order: provider, active, ip, components, format. Only
	// ipOption can be null here, because the constructor always sets the other four.
	StringBuffer nameBuf = new StringBuffer();

	nameBuf.append(NAME);

	if ( providerOption != null )
	    nameBuf.append(providerOption);

	if ( activeOption != null )
	    nameBuf.append(activeOption);

	if ( ipOption != null )
	    nameBuf.append(ipOption);

	if ( componentsOption != null )
	    nameBuf.append(componentsOption);

	if ( formatOption != null )
	    nameBuf.append(formatOption);

	return nameBuf.toString();
    }

    // getter for interface
    public String getType() {
	return "GET";
    }

    public static class Test extends UnitTest {
	public void test() {
	    SetProviderSettingsCommand cmd = 
		new SetProviderSettingsCommand("sae", true, "myhost:1234/dir&someopt=value", false, "tab");
	
	    assertEquals(cmd.getType(), "GET");
	    assertEquals(cmd.getRequest(), NAME + 
			 "&provider=sae&active=Y&ip=myhost%3A1234%2Fdir%26"+
			 "someopt%3Dvalue&components=N&format=tab");
	}

	public static void main(String args[]) {

	    // Initialize variables with default values
	    int port = 7654;


	    // Expects the host as the first argument; the port is fixed at 7654.
	    HTTPConnection http = new HTTPConnection(args[0], port);
	    SetProviderSettingsCommand command =  
		new SetProviderSettingsCommand("sae", 
					       true, 
					       "agenthost.example:1234/test?key=abc&agent=diag144",
					       true, 
					       "tab");
	    
	    System.out.println("Request=" + command.getRequest());

	    System.out.println(http.sendCommand(command));
	}
    }   
    
    public static final String sccs_id ="@(#)SetProviderSettingsCommand.java\t1.3 09/05/02 SMI";
    
}
