/*
 * Describes a group of option models, with subset models added into slots, and builds an
 * OptionsSet from it; the five constants name the kinds of set, mandatory or optional, exclusive
 * or dependent.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.HashSet;

public interface OptionsSetModel {		
    public static final int MANDATORY_SET = 1;
    public static final int OPTIONAL_SET = 2;
    public static final int MANDATORY_EXCLUSIVE_SET = 3;
    public static final int OPTIONAL_EXCLUSIVE_SET = 4;
	public static final int OPTIONAL_DEPENDENT_SET = 5;
	public void addOptionModel (OptionModel opt);    
	public void addSubsetSlot ();
	public void addSubsetOptionModel (OptionModel opt);        
	public OptionsSet buildOptionsSet ();
	public HashSet getAllOptionModels ();
}
