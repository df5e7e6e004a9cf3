package com.teltavex.utilities.cli;

import java.util.ArrayList;

/**
 * Holds declared options and positional commands, parses args into them and prints usage. Commands
 * are matched by position, in the order they were added.
 */
public class CommandLine {
	private String mProgram;
	private String mCopyright;
	private ArrayList mOptions = new ArrayList();
	private ArrayList mCommands = new ArrayList();
	private ArrayList mExamples = new ArrayList();
	
	public CommandLine() {
		
	}
	
	public CommandLine(String programName) {
		this();
		mProgram = programName;
	}
	
	/**
	 * Retrieves the program name
	 * 
	 * @return The program name
	 */
	public String getProgramName() {
		return mProgram;
	}
	
	/**
	 * Adds a required command argument
	 * 
	 * @param com Command to add
	 */
	public void addCommand(CLICommand com) {
		mCommands.add(com);
	}
	
	/**
	 * Sets the command value
	 * 
	 * @param comIndex Command index
	 * @param value Value to set 
	 */
	public void setCommandValue(int comIndex, String value) {
		// No bounds check: an index outside the command list throws IndexOutOfBoundsException.
		CLICommand com = (CLICommand)mCommands.get(comIndex);
		com.setValue(value);
		com.setSelected(true);
	}
	
	/**
	 * Checks to see if a command is required
	 * 
	 * @param comIndex Command index
	 * @return True if command is required, False otherwise
	 */
	public boolean isCommandRequired(int comIndex) {		
		// Indexes past the end count as not required; a negative index still throws.
		if (comIndex >= mCommands.size())
			return false;
		
		CLICommand com = (CLICommand)mCommands.get(comIndex);
		return com.isRequired();
	}
	
	/**
	 * Checks to see if an argument's value has been set.  Arguments that have
	 *  an assigned value to them via the command line will report true.  
	 * 
	 * @param comIndex Command index
	 * @return True if value has been set, False otherwise
	 */
	public boolean isCommandSet(int comIndex) {
		if (comIndex >= 0 && comIndex < mCommands.size()) {
			CLICommand com = (CLICommand)mCommands.get(comIndex);
			return com.isSelected();
		}
		
		return false;
	}
	
	/**
	 * Retrieves the current number of command/arguments
	 *  allocated to this instance
	 * 
	 * @return Number of commands allocated
	 */
	public int numCommands() {
		return mCommands.size();
	}
	
	/**
	 * Adds an optional option
	 * 
	 * @param opt Option to add
	 */
	public void addOption(CLIOption opt) {
		mOptions.add(opt);
	}
	
	/**
	 * Retreieves the value of an option
	 * 
	 * @param name Option name
	 * @return The value of the option or null if not set
	 */
	public String getOptionValue(String name) {
		CLIOption opt;
		for (int i = 0; i < mOptions.size(); i++) {
			opt = (CLIOption)mOptions.get(i);
			// The first option with a matching name wins. A registered option with a null name
			// throws NullPointerException here.
			if (opt.getOption().equals(name)) {		
				// The cast holds because parse only stores String values.
				return (String)opt.getValue();
			}
		}
		return null;
	}
	
	/**
	 * Returns boolean reflecting if an option is selected
	 * 
	 * @param name Option name
	 * @return True if selected, False otherwise
	 */
	public boolean isOptionSelected(String name) {
		CLIOption opt;
		for (int i = 0; i < mOptions.size(); i++) {
			opt = (CLIOption)mOptions.get(i);
			if (opt.getOption().equals(name)) {		
				return opt.isSelected();
			}
		}
		return false;
	}
	
	/**
	 * Retreieves the value of a command argument
	 * 
	 * @param name Command name
	 * @return The value of the command or null if not set
	 */
	public String getCommandValue(String name) {
		CLICommand com;
		for (int i = 0; i < mCommands.size(); i++) {
			com = (CLICommand)mCommands.get(i);
			if (com.getOption().equals(name)) {		
				return (String)com.getValue();
			}
		}
		return null;
	}
	
	/**
	 * Adds an example
	 * 
	 * @param example Example to add
	 */
	public void addExample(String example) {
		mExamples.add(example);
	}
	
	/**
	 * Sets the copyright
	 * 
	 * @param copyright Copyright
	 */
	public void setCopyright(String copyright) {
		mCopyright = copyright;
	}
	
	/**
	 * Convenience method to display the command line usage 
	 */
	public void displayHelp() {
		CLICommand com;
		CLIOption opt;
		
		// Display command line syntax
		System.out.print(this.mProgram+" [options] ");
		for (int i = 0; i < mCommands.size(); i++) {
			com = (CLICommand)mCommands.get(i);
			System.out.print(com.getOption()+" ");
		}
		System.out.println();
		System.out.println(((mCopyright != null) ? mCopyright : ""));
		
		// Display the options
		if (mOptions.size() > 0) {
			System.out.println("Options:");		
			for (int i = 0; i < mOptions.size(); i++) {
				opt = (CLIOption)mOptions.get(i);
				System.out.println("  -"+opt.getOption()+"\t"+opt.getDescription());
			}
		}
		System.out.println();
		
		// Display the commands
		if (numCommands() > 0) {
			System.out.println("Commands:");
			for (int i = 0; i < numCommands(); i++) {
				com = (CLICommand)mCommands.get(i);
				System.out.println("  "+ com.getOption()+"\t\t"+com.getDescription());
			}
		}
		System.out.println();
		
		// Display command examples
		if (mExamples.size() > 0) {
			System.out.println("Examples:");
			for (int i = 0; i < mExamples.size(); i++) {
				System.out.println("  "+mExamples.get(i));
			}
		}
		System.out.println();
	}
	
	/**
	 * Parses the command line arguments and identifies arguments assigned 
	 * 	to options and commands
	 * 
	 * @param args Command line arguments to parse
	 */
	public void parse(String[] args) {
		// Both indexes start at -1 and are incremented before use, so the first argument is index
		// 0 and the first command is index 0.
		int i = -1, comIndex = -1;
		CLIOption opt;
		
		// Show help if command required not passed in
		boolean anyRequired = false;
		for (int c = 0; c < mCommands.size(); c++)
			anyRequired |= isCommandRequired(c);
		if (anyRequired && (args.length == 0)) {
			displayHelp();
			System.exit(0);
		}
		
		while ((i + 1) < args.length) {
			i++;
			if (args[i].startsWith("-")) {
				// Option
				for (int o = 0; o < mOptions.size(); o++) {
					opt = (CLIOption)mOptions.get(o);
					// Matching is exact, so "-x" matches option "x" but "-xvalue" matches nothing.
					// Unknown dashed arguments are silently ignored and are never treated as
					// commands.
					if (args[i].equals("-"+ opt.getOption())) {
						if (opt.hasArg()) {
							// Consumes the following argument as the value. For example, args
							// {"-n","ns","cmd"} sets n="ns", and "cmd" becomes command 0.
							i++;
							// A value-taking option at the end of args prints usage and exits with
							// status 1.
							if (i >= args.length) {
								displayHelp();
								System.exit(1);
							}
							opt.setValue(args[i]);
						}
						opt.setSelected(true);
					}
				}
			} else {
				// Command
			    comIndex++;
				// More positional arguments than declared commands prints usage and exits with
				// status 1; the break is never reached.
				if (this.numCommands() < (comIndex + 1)) {
					displayHelp();
					System.exit(1);
					break;
				}
				setCommandValue(comIndex, args[i]);
			}
		}
	}
}
