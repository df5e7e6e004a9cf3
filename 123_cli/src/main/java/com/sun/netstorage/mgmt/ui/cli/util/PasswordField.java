package com.sun.netstorage.mgmt.ui.cli.util;

import java.io.IOException;

public class PasswordField  {
  public PasswordField() {
  }

  public String getPassword(String prompt) 
				throws IOException {
     // The masking thread is started before reading, and the first character read stops it.
     MaskingThread maskingthread = new MaskingThread(prompt);
     Thread thread = new Thread(maskingthread);
     thread.start();
     String password = "";         
     char ch;
     
     for(;;) {
				ch = (char) System.in.read();
				maskingthread.stopMasking();
				if(ch=='\r') {
					// a '\r' not followed by '\n' is dropped
					ch=(char)System.in.read();
					if(ch == '\n')
						return password;
				} else if(ch=='\n') {
					return password;
				} else 
					password += ( ch);
			}
  }
}
