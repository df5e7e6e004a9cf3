/*
 * Encrypts a plain-text credential file and decrypts an encrypted one by running the external
 * programs cli_cpt and cli_decpt from the directory in the CLI_BASE system property. Three static
 * maps link the names. Encryption goes text file to key name to encrypted file, and decryption
 * goes encrypted file to text file to key name. Decrypted text is taken from the child process's
 * standard output.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * This class calls the cli_cpt and cli_decpt executables
 * to encrypt and decrypt passwords
 * 
 */
public class EncryptPassword {

	/**
	 * getKey maps text file to key name, getFile maps key name to encrypted file, and getTextFile
	 * maps encrypted file back to text file.
	 */
	private static Map getKey, getFile, getTextFile;
	private static String COMMAND_PATH = System.getProperty("CLI_BASE");

	static {
		getKey = new HashMap();
		getKey.put(".esmuser_txt", "cli_esmuser_key");
		getKey.put(".esmuserpasswd_txt", "cli_esmuserpasswd_key");
		getKey.put(".esmrole_txt", "cli_esmrole_key");
		getKey.put(".esmrolepasswd_txt", "cli_esmrolepasswd_key");

		getFile = new HashMap();
		getFile.put("cli_esmuser_key", ".esmuser");
		getFile.put("cli_esmuserpasswd_key", ".esmuserpasswd");
		getFile.put("cli_esmrole_key", ".esmrole");
		getFile.put("cli_esmrolepasswd_key", ".esmrolepasswd");

		getTextFile = new HashMap();
		getTextFile.put(".esmuser", ".esmuser_txt");
		getTextFile.put(".esmuserpasswd", ".esmuserpasswd_txt");
		getTextFile.put(".esmrole", ".esmrole_txt");
		getTextFile.put(".esmrolepasswd", ".esmrolepasswd_txt");
	}
	
	/** 
	 * encrypt password in text file 
	 * @param path directory of the files
	 * @param txtFile text file name
	 */
	public void encryptPasswd(String path, String txtFile) throws Exception {
		if (null == txtFile) {
			return;
		}
		// Names not in the maps return without running anything.
		String key = (String)getKey.get(txtFile);
		if (null == key) {
			return;
		}
		String file = (String)getFile.get(key);
		if (null == file) {
			return;
		}
		
		Runtime rt = Runtime.getRuntime();
		Process ps = null;
		try {
			// Passed in this order: key name, text file name, encrypted file name, directory.
			String [] cmd = { COMMAND_PATH+"/cli_cpt",  key, txtFile, file, path };
			ps = rt.exec(cmd);
			ps.getInputStream();
			ps.getErrorStream();
			// Waits for the program to finish before closing its streams.
			ps.waitFor();
			ps.getInputStream().close();
			ps.getErrorStream().close();
			ps.getOutputStream().close();
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Decrypt 
	 * @param path file path
	 * @param fileName file name that needs to be decrypted
	 */
	public String decryptPasswd(String fileName, String path) throws Exception {
		// Two lookups, e.g. ".esmuser" gives ".esmuser_txt", which gives "cli_esmuser_key". An
		// unmapped name yields a null key, and Runtime.exec rejects a null element, so the catch
		// absorbs it and null is returned.
		String textfile = (String)getTextFile.get(fileName);
        String key = (String)getKey.get(textfile);
		InputStream in = null;
		
		Runtime rt = Runtime.getRuntime();
		Process ps = null;
		try {
			String [] cmd = new String[3];
			cmd[0] = COMMAND_PATH+"/cli_decpt";
			cmd[1] = key;
			cmd[2] = path+"/"+fileName;
			ps = rt.exec(cmd);
			// Output is read only after the process has exited.
			ps.waitFor();
			in = ps.getInputStream();
			ps.getOutputStream().close();
			ps.getErrorStream().close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	
		// in is null only when exec or waitFor threw.
		if (null != in) {
			return read(in);
		}
		return null;
	}

	/**
	 * Joins all lines with a '\n' after each, so callers trim the result. An IOException ends
	 * reading early and returns what was read.
	 */
	private static String read(InputStream in) {
		StringBuffer buf = new StringBuffer();
        String s = null;
        try {
		// this input stream will be a buffered input stream
		BufferedReader stdInput = new BufferedReader(new InputStreamReader(in));
		// read the output from the command
		while ((s = stdInput.readLine()) != null) {
			buf.append(s).append('\n');
		}
        } catch (IOException e) {
        } finally {
			try {
				in.close();
			} catch (IOException e) {}
        }
		return buf.toString();
	}

/**
 * argv[0] is the directory and argv[1] the text file name.
 */
static public void main(String[] argv) {
	EncryptPassword ep = new EncryptPassword();
	try {
		ep.encryptPasswd(argv[0], argv[1]);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
}
