package com.sun.netstorage.array.mgmt.cfg.cli.client;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>This class is responsible for creating a random encoding key (token)
 * that can be used to encode messages if necessary.</p>
 */
public class Randomer {

/**
 * Characters used in the token.
 */
	public static String CHARACTERS =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefgh" + "ijklmnopqrstuvwxyz";

/**
 * Resource bundle containing error messages for the client
 */
	public static ResourceBundle resource =
		ResourceBundle.getBundle(
			"com.sun.netstorage.array.mgmt.cfg.cli.ini."
				+ "CLIResource",
			Locale.getDefault());
	public static String METHOD_NAME;

	private static final SecureRandom RANDOM = new SecureRandom();

/**
 * Constructor for class
 */
	public Randomer() {
	}

/**
 * Creates a token; a 32 character random string used to encode messages.
 */
	public byte[] getToken() {
		METHOD_NAME = "getToken";
		Trace.methodBegin(this, METHOD_NAME);

		byte[] result = new byte[32];
		byte[] allChars = CHARACTERS.getBytes();
		for (int i = 0; i < 32; i++) {
			int character = RANDOM.nextInt(allChars.length);
			result[i] = allChars[character];
		}
		return result;
	}

/**
 * <p>This method will create a 32 character random string and
 * will write that string to the fileName provided and
 * will return the string as a byte[].</p>
 * <p>The fileName provided should be deleted as soon as possible.
 * See: File.deleteOnExit</p>
 *
 * @param fileName The file to write the random string to
 * @return The 32 character random string used to encode messages
 */
	public byte[] createAndWriteTokenToFile(String fileName)
		throws IOException {
		METHOD_NAME = "createAndWriteTokenToFile";
		Trace.methodBegin(this, METHOD_NAME);

		byte[] token = getToken();
		String tokenString = new String(token);
		tokenString = tokenString + "\n";
		Trace.verbose(this, METHOD_NAME, "Creating file " + fileName);
		File file = new File(fileName);
		file.deleteOnExit();
		FileWriter fw = new FileWriter(file);
		try {
			fw.write(tokenString);
		} finally {
			fw.close();
		}
		return token;
	}

/**
 * <p>This method will choose a random port and append that information
 * to a file which can be specified by the caller.</p>
 * <p>The file is not corrupted by this method however it does need to be
 * <b><i>deleted by the caller</i></b> as soon as possible.</p>
 * <p>See: File.deleteOnExit</p>
 *
 * @param fileName Name of the file to write the port information to.
 * @param minPort The minimum amount of the range of available ports.
 * @param maxPort The maximum amount of the range of available ports.
 * @return The port chosen at random.
 */
	public int chooseAndWritePortToFile(String fileName,
								 int minPort,
									  int maxPort) throws IOException {
		METHOD_NAME = "chooseAndWritePortToFile";
		Trace.methodBegin(this, METHOD_NAME);

		int port = getPort(minPort, maxPort);
		Trace.verbose(this, METHOD_NAME, "Adding port to " + fileName);
		FileWriter fw = new FileWriter(fileName, true);
		try {
			fw.write(new Integer(port).toString() + "\n");
		} finally {
			fw.close();
		}
		return port;
	}

/**
 * <p>This method will find a random number between minPort and max Port.</p>
 * @param minPort The minimum amount of the range of available ports.
 * @param maxPort The maximum amount of the range of available ports.
 * @return The port chosen at random.
 */
	public int getPort(int minPort, int maxPort) {
		METHOD_NAME = "getPort";
		Trace.methodBegin(this, METHOD_NAME);

		int difference = maxPort - minPort;
		return ((int) (Math.random() * difference)) + minPort;
	}
}
