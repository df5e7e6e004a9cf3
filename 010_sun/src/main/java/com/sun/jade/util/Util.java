/*
 * Helpers for splitting a string into trimmed tokens and for collecting, recursively, the relative
 * paths of .properties files under a directory, skipping anything named SCCS.
 */
package com.sun.jade.util;

import java.io.File;
import java.util.Collection;
import java.util.StringTokenizer;
import java.util.Vector;

public class Util 
{

	// Explode a string into an array using the specified delimiters
    public static String[] explode(String str, String delims) 
    {

        Vector v = new Vector();
        // Delimiters are not returned as tokens, so runs of delimiters produce no entries; for
        // example "a, b,,c" with "," gives a, b and c after trimming.
        StringTokenizer tokens = new StringTokenizer(str, delims, false);
        while (tokens.hasMoreElements())
            v.add(((String) tokens.nextElement()).trim());

        String s[] = new String[v.size()];
        v.toArray(s);
        return s;
    }

    public static final String PROPS_FILE_EXT = ".properties";

	// Returns all property files in a directory including
	// sub-dirs.
    public static Collection getPropsFiles(File d, String prefix) 
    {

        Collection col = new Vector();
        String name = d.getName();
        if (prefix == null)
            prefix = "";
        // Each recursion level appends its directory name, so root/sub/x.properties with a null
        // prefix is reported as "root/sub/x.properties".
        String cur = prefix + name + "/";
        File[] f = d.listFiles();
        for (int i = 0; i < f.length; i++) 
        {
            // An SCCS entry is skipped whether it is a file or a directory, so nothing beneath it
            // is searched.
            if (!f[i].getName().equals("SCCS")) 
            {
                if (f[i].isDirectory()) 
                {
                    col.addAll(getPropsFiles(f[i], cur));
                } 
                else if (f[i].getName().endsWith(PROPS_FILE_EXT)) 
                {
                    col.add(cur + f[i].getName());
                }

            }
        }
        return col;
    }

    public static final String sccs_id = "@(#)Util.java\t1.2 03/15/02 SMI";

}
