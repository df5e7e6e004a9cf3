package com.teltavex.wbem.apps.common;

public final class Version {
    public final static int major = 1;

    public final static int minor = 0;

    public final static int patch = 2;
    
    /**
     * Contains embedded newlines, so it prints as more than one line.
     */
    public final static String copyright = "Copyright (c) 2002-2004 Example Corp.  All Rights Reserved.\nUse is subject to license terms.\n";
    
    public final static String companyName = "Example Corp.";
    
    public final static String companyContact = "http://corp.example/";

    public final static String productName = "Example Corp. Core Utilities";

    public final static String date = "09/30/2004 12:30";
}
