/*
 * Reads a password from standard input one byte at a time while a MaskingThread built with the
 * prompt runs, and calls stopMasking after each read.
 */
package com.sun.netstorage.mgmt.ui.cli.util;

import java.io.IOException;

public class PasswordField  {
  public PasswordField() {
  }

  public String getPassword(String prompt) 
				throws IOException {
     MaskingThread maskingthread = new MaskingThread(prompt);
     Thread thread = new Thread(maskingthread);
     thread.start();
     String password = "";         
     int ch;
     
     for(;;) {
				// Each byte read is cast to one char; end of stream or '\n' returns the text
				// gathered so far.
				ch = System.in.read();
				maskingthread.stopMasking();
				if(ch == -1)
					return password;
				if(ch=='\r') {
					// a '\r' not followed by '\n' is dropped
					ch=System.in.read();
					if(ch == '\n' || ch == -1)
						return password;
					if(ch != '\r')
						password += ((char) ch);
				} else if(ch=='\n') {
					return password;
				} else 
					password += ((char) ch);
			}
  }
}
