package com.sun.netstorage.mgmt.ui.cli.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ValueField {

    public String getValue(String prompt)
				throws IOException {
	String value = ""; 
	System.out.print(prompt);  
	// A new reader on System.in per call can buffer input past the line, and that input is lost.
	// At end of stream this returns null.
	BufferedReader buff = new BufferedReader(new InputStreamReader(System.in));
	value = buff.readLine();
        return value;
    }
}
