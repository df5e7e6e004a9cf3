/*
 * Sends a stream to a device over FTP. It logs in to the device host with the device's
 * credentials, sets binary mode and enters /web, then copies the data in 1024-byte chunks,
 * confirms the transfer and waits five seconds. A refused step throws IOException, and the finally
 * block releases the stream and the connection.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;

public class Uploader {

    /**
     * Pause in milliseconds after a confirmed transfer, before logging out.
     */
    static final int SLEEP = 5000;
    static final String DIRECTORY = "/web";
    static final int BUFSIZE = 1024;

    public static void upload(ArrayObject device, InputStream fileData,
	String filename) throws IOException {
	if (device == null || fileData == null ||
	    filename == null || filename.equals(""))
	    throw new IOException("NULL argument(s)");
	FTPClient client = new FTPClient();
	OutputStream out = null;
	try {

	// open connection
	client.connect(device.getHost());
	if (!client.login(device.getUser(), device.getPassword())) throw new IOException("FTP login refused");

	// ensure binary mode
	client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
	if (!client.changeWorkingDirectory(DIRECTORY)) throw new IOException("FTP cannot change to directory " + DIRECTORY);

	int len = 0;
	byte buf[] = new byte[BUFSIZE];
	out = client.storeFileStream(filename);
	if (out == null) throw new IOException("FTP store refused");
	WBEMDebug.trace3("Uploading file \"" + filename + "\" to \"" +
	    device.getHost() + "\"");
	// upload the file
	do {
	    len = fileData.read(buf);
	    if (len > 0)
		out.write(buf, 0, len);
	} while (len > 0);

	// close down
	out.close();
	// Cleared so the finally block does not close the stream a second time.
	out = null;
	// The server's final reply can be read only after the data stream is closed.
	if (!client.completePendingCommand()) throw new IOException("FTP transfer failed: " + client.getReplyString());
	try {
	    Thread.sleep(SLEEP);
	} catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
	} finally {
	    if (out != null) {
		try { out.close(); } catch (IOException e) {}
	    }
	    if (client.isConnected()) {
		try { client.logout(); } catch (IOException e) {}
		try { client.disconnect(); } catch (IOException e) {}
	    }
	}
    }
}
