/*
 * Streams caller-supplied data over FTP to an array device's fixed upload directory, using the
 * device's host, user and password. The one static method opens and uses its own client, and its
 * finally block logs out and disconnects whenever the client is still connected.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Upload the given file to the specified device.
 */
public class Uploader {
	//
	// Class constants
	//
    static final int	SLEEP = 5000;	// 5 seconds
	static final String	DIRECTORY = "/web";
	static final int	BUFSIZE = 1024;

	/**
	 * FTPs the file data to the device's upload directory.
	 */
	public static void upload(	final ArrayObject	device,
					final InputStream	fileData,
					final String		filename) throws IOException {
		final String	METHOD = "upload";

		// An empty filename is rejected like a null, before any network work.
		if (device == null || fileData == null || filename == null || filename.equals("")) {
			throw new IOException("NULL argument(s)");
		}

		// FTP it there
		FTPClient	client = new FTPClient();
		OutputStream	out = null;
		try {

		client.connect(device.getHost());
		if (!client.login(device.getUser(), device.getPassword())) throw new IOException("FTP login refused");
		client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
		if (!client.changeWorkingDirectory(DIRECTORY)) throw new IOException("FTP cannot change to directory " + DIRECTORY);

		int		len = 0;
		byte[]	buf = new byte[BUFSIZE];
		// The data stream must be closed before completePendingCommand, so the server's final
		// transfer reply can be read.
		out = client.storeFileStream(filename);
		if (out == null) throw new IOException("FTP store refused");
		Trace.info(	Uploader.class,
							METHOD,
							"Uploading file \"" + filename + "\" to \"" + device.getHost() + "\"");
		// The loop stops when read returns -1 at end of stream, or 0; a 2500-byte input writes
		// 1024, 1024, then 452 bytes.
		do {
			len = fileData.read(buf);
			if (len > 0) {
				out.write(buf, 0, len);
			}
		} while (len > 0);
		out.close();
		// Cleared so the finally block does not close it a second time.
		out = null;
		if (!client.completePendingCommand()) throw new IOException("FTP transfer failed: " + client.getReplyString());
		try {
			// Pauses five seconds after a confirmed transfer, and restores the interrupt flag if
			// the pause is cut short.
			Thread.sleep(SLEEP);
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}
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
