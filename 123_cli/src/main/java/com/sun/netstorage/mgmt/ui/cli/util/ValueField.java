package com.sun.netstorage.mgmt.ui.cli.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ValueField {

    private static final BufferedReader STDIN_READER =
        new BufferedReader(new InputStreamReader(System.in));

    public String getValue(String prompt)
				throws IOException {
	String value = ""; 
	System.out.print(prompt);  
	// One reader on System.in is shared across calls, so input it buffers past the line is kept for later calls.
	// At end of stream this returns null.
	BufferedReader buff = STDIN_READER;
	value = buff.readLine();
        return value;
    }
}
