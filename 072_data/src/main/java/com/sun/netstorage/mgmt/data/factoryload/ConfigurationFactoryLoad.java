package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Populates the ESM DB with all configuration factory data
 */

public class ConfigurationFactoryLoad {
    static ESMTracer tracer =
        new ESMTracer("com.sun.netstorage.mgmt.data.factoryload");
	static boolean verbose = false;
	private static String dbdriver = "oracle.jdbc.driver.OracleDriver";
	private static String dbUrl = "jdbc:oracle:thin:@";
	/*
	 * The Class object is looked up once and cached for later log calls
	 */
	static Class cClass;
        
	public static void main(String[] args) throws Exception {
		System.out.println("Beginning Configuration Factory Data Load Process");
		/*
		 * Parse Arguments
		 */
		String server = null;
		String port = null;
		String sid = null;
		String user = null;
		String pass = null;
		String filename = null;
		try{
			for(int i = 0; i < args.length; i++){
				if("-v".equalsIgnoreCase(args[i])){
					//Verbosity on
					verbose = true;
					log("Verbose mode enabled");
				} else if("-server".equalsIgnoreCase(args[i])){
					//DB Server name or IP Address Follows
					i++;
					server = args[i];
					log("Using database server:" + server);
				} else if("-port".equalsIgnoreCase(args[i])){
					//DB Port follows
					i++;
					port = args[i];
					log("Using database port:" + port);
				} else if("-sid".equalsIgnoreCase(args[i])){
					//DB Service ID follows
					i++;
					sid = args[i];
					log("Using database SID:" + sid);
				} else if("-user".equalsIgnoreCase(args[i])){
					//DB User Name follows
					i++;
					user = args[i];
					log("Using database user:" + user);
				} else if("-pass".equalsIgnoreCase(args[i])){
					//DB Password follows
					i++;
					pass = args[i];
					log("Using database password:********");
				} else if("-file".equalsIgnoreCase(args[i])){
					//Filename follows
					i++;
					filename = args[i];
					log("Using input file:" + filename);
				} else {
					printUsage();
					System.exit(1);
				}
			}
		} catch (ArrayIndexOutOfBoundsException e){
			printUsage();
			System.exit(1);
		}
		if(server == null || "".equals(server) ||
		   port == null || "".equals(port) ||
		   sid == null || "".equals(sid) ||
		   user == null || "".equals(user) ||
		   filename == null || "".equals(filename) ||
		   pass == null || "".equals(pass)){
			printUsage();
			System.exit(1);
		}
		/*
		 * Initialize DB connection
		 */
		Delphi delphi = new Delphi(
		                           null,
		                           false,
		                           dbdriver,
		                           dbUrl,
		                           server,
		                           port,
		                           sid,
		                           user,
		                           pass,
		                           null,
		                           null,
		                           false);
		MetaDataCache.setDelphi(new Delphi(
		                              null,
		                              false,
		                              dbdriver,
		                              dbUrl,
		                              server,
		                              port,
		                              sid,
		                              user,
		                              pass,
		                              null,
		                              null,
		                              false));
		delphi.getConnection();
		/*
		 * Load all properties into DB
		 */
		try{
			Properties props = new Properties();
			FileInputStream pis = new FileInputStream(filename);
			props.load(pis);
			for(Enumeration e = props.propertyNames(); e.hasMoreElements();){
				String key = (String)e.nextElement();
				String value = props.getProperty(key);
				List valList = new ArrayList();
				//if any quote or comma characters, then is array
				if(value.indexOf('"') != -1 ||
				   value.indexOf(',') != -1){
					StreamTokenizer st =
					new StreamTokenizer(new StringReader(value));
					st.resetSyntax();
					st.ordinaryChars(35,46);
					st.ordinaryChars(58,64);
					st.ordinaryChars(91,96);
					st.ordinaryChars(123,127);
					st.wordChars('0','z');
					st.wordChars('-','.');
					st.whitespaceChars('\u0000','\u0020');
					st.quoteChar('"');
					while(st.nextToken() != StreamTokenizer.TT_EOF){
						if(st.ttype == ','){
							continue;
						}
						String token = null;
						if(st.ttype == StreamTokenizer.TT_WORD ||
						   st.ttype == '"'){
							token = st.sval;
						} else if(st.ttype == StreamTokenizer.TT_NUMBER){
							token = "" + st.nval;
						} else {
							token = Character.toString((char)st.ttype);
						}
						valList.add(token);
					}
				} else {
					valList.add(value);
				}
				String[] valArray = (String[])valList.toArray(new String[0]);
				RM_Configuration c = new RM_Configuration(delphi);
				c.setKey(key);
				c.setValue(valArray);
				c.updateInstance();
			}
			pis.close();
		} catch(FileNotFoundException e){
			System.out.println("Unable to open properties file " + filename);
			delphi.disconnectFromDatabase();
			System.exit(1);
		} catch(Exception e){
			delphi.rollbackTransaction();
			throw e;
		}
		/*
		 * Load Complete
		 */
		delphi.commitTransaction();
		delphi.disconnectFromDatabase();
		System.out.println("Completed Configuration Factory Data Load Process");

		
	}

	protected static void printUsage(){
		System.out.println("Expected Usage:\n");
		System.out.println("\tConfigurationFactoryLoad [-v] -server dbserver -port dbport " +
							"-sid dbsid -user username -pass password -file filename");
		System.out.println("\nWhere");
		System.out.println("\t-v       verbose mode enabled");
		System.out.println("\t-server  database server machine name or IP");
		System.out.println("\t-port    database server port");
		System.out.println("\t-sid     database server SID");
		System.out.println("\t-user    database user name");
		System.out.println("\t-pass    database user password");
		System.out.println("\t-file    properties filename");
		System.out.println();

	}


	public static void log(String s) {
		if (verbose && tracer.isInfo()) {
			tracer.infoESM(null != cClass ? cClass :
				(null !=
				 (cClass =
				  classForName("com.sun.netstorage.mgmt.data.factoryload.ConfigurationFactoryLoad")) ? cClass :
				 cClass), s);
		}
	}



	static Class classForName(String className) {
		Class newClass;
		try {
			newClass = Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
		return newClass;
	}

}
