package com.sun.netstorage.mgmt.esm.util.l10n.doclet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * Generic writer for resource bundles or other localized resources.
 */
public abstract class ResourceWriter
{
	//========================================================================
	// Properties

	//------------------------------------------------------------------------
	public static final String DASHES = "-----------------------------------";

	/**
	 * The package for the source file which contains the resources.
	 */
	private final String myPackageName;
	/**
	 * The base name of the resource bundle.
	 */
	private final String myBundleName;
	/**
	 * The base suffix of the resource bundle.  This may be <code>null</code>.
	 */
	private final String myBundleSuffix;
	/**
	 * The suffix of the filename for the resources that will be created.
	 * This value should already include the subtype (e.g. locale) suffix.
	 */
	private final String myFileSuffix;
	/**
	 * The base filename for the resources that will be created, without
	 * a full pathname.
	 */
	private String myBasename = null;
	/**
	 * The full filename for the resources that will be created.
	 */
	private String myFilename = null;
	/**
	 * The File for the resources that will be created.
	 */
	private File myFile = null;

	/**
	 * The comment token to use at the beginning of a multi-line comment.
	 */
	private final String myCommentBegin;
	/**
	 * The comment token to use in the middle of a multi-line comment.
	 */
	private final String myCommentContinue;
	/**
	 * The comment token to use at the end of a multi-line comment.
	 */
	private final String myCommentEnd;
	/**
	 * An indentation token.
	 */
	private final String myIndent;

	/**
	 * The number of resources that have been generated so far.
	 */
	private int myResourceCount = 0;

	/**
	 * The current section of resources.
	 */
	private String mySection = null;


	/**
	 * The in-memory content of the generated file.
	 */
	private final StringWriter myContent = new StringWriter();

	/**
	 * The PrintWriter used to add content to myContent.
	 */
	private final PrintWriter myOutput = new PrintWriter(myContent, true);

	/**
	 * The file from which the resources were extracted.
	 */
	private File mySource = null;

	//========================================================================
	// Main Methods

	/**
	 * @param thePackageName The package for the source file which contains
	 * the resources.  This may be <code>null</code>.
	 * @param theBundleName The base name of the resource bundle.
	 * @param theFileSuffix The suffix of the filename for the resources that
	 * will be created.  This value should already include the subtype
	 * (e.g. locale) suffix.
	 * @param theCommentBegin The comment token to use at the beginning of a
	 * multi-line comment.
	 * @param theCommentContinue The comment token to use in the middle of a
	 * multi-line comment.
	 * @param theCommentEnd The comment token to use at the end of a
	 * multi-line comment.
	 * @param theIndent An indentation token.
	 */
	protected ResourceWriter(
		final String thePackageName,
		final String theBundleName,
		final String theBundleSuffix,
		final String theFileSuffix,
		final String theCommentBegin,
		final String theCommentContinue,
		final String theCommentEnd,
		final String theIndent
	) {
		myPackageName = thePackageName;
		myBundleName = theBundleName;
		myBundleSuffix = theBundleSuffix;
		myFileSuffix = theFileSuffix;

		myCommentBegin = theCommentBegin;
		myCommentContinue = theCommentContinue;
		myCommentEnd = theCommentEnd;
		myIndent = theIndent;
	}

	/**
	 * @return The package for the source file which contains the resources.
	 * May be <code>null</code>.
	 */
	protected final String getPackageName()
	{
		return myPackageName;
	}

	/**
	 * @return The base name of the resource bundle.
	 */
	protected final String getBundleName()
	{
		return myBundleName;
	}

	/**
	 * @return The base  suffix of the resource bundle.
	 * May be <code>null</code>.
	 */
	protected final String getBundleSuffix()
	{
		return myBundleSuffix;
	}


	/**
	 * @return The suffix of the filename for the resources that will be
	 * created.  This value includes the subtype (e.g. locale) suffix.
	 */
	protected final String getFileSuffix()
	{
		return myFileSuffix;
	}

	/**
	 * @return The base filename for the resources that will be created,
	 * without a full pathname.
	 */
	public final String getBasename()
	{
		// The base name is built once and cached. Example: bundle "Localization", no bundle suffix
		// and file suffix "_fr.properties" give "Localization_fr.properties". A null bundle suffix
		// is skipped rather than appended as "null".
		if (myBasename == null) {
			final StringBuffer buffer = new StringBuffer(myBundleName);
			if (myBundleSuffix != null) {
				buffer.append(myBundleSuffix);
			}
			buffer.append(myFileSuffix);
			myBasename = buffer.toString();
		}
		return myBasename;
	}

	/**
	 * @return The full filename for the resources that will be created.
	 */
	public final String getFilename()
	{
		// The filename is cached on first use, so setSource must be called before the first
		// getFilename or getFile. Otherwise the bare base name stays, relative to the working
		// directory.
		if (myFilename == null) {
			String filename = getBasename();
			if (mySource != null) {
				// create the filename in the same directory as the source
				final File directory = mySource.getParentFile();
				final File file = new File(directory, filename);
				try {
					// The file is placed beside the source file. If the canonical path cannot be
					// resolved, the bare base name is kept.
					filename = file.getCanonicalPath();
				} catch (IOException exception) {
					// retain existing filename
				}
			}
			myFilename = filename;
		}
		return myFilename;
	}

	/**
	 * @return The File for the resources that will be created.
	 */
	public final File getFile()
	{
		if (myFile == null) {
			final String filename = getFilename();
			// The File is built from the cached filename, so it never changes once created.
			myFile = new File(filename);
		}

		return myFile;
	}


	/**
	 * Print a comment token to begin a comment and then end the line.
	 */
	protected final void printlnCommentBegin() {
		getOutput().println(myCommentBegin);
	}

	/**
	 * Print a comment token to begin a comment and keep the line unterminated.
	 */
	protected final void printCommentBegin() {
		getOutput().print(myCommentBegin);
	}

	/**
	 * Print a comment token to continue a comment and then end the line.
	 */
	protected final void printlnCommentContinue() {
		getOutput().println(myCommentContinue);
	}

	/**
	 * Print a comment token to continue a comment and keep the line unterminated.
	 */
	protected final void printCommentContinue() {
		getOutput().print(myCommentContinue);
	}

	/**
	 * Print a comment token to end a comment and then end the line.
	 */
	protected final void printlnCommentEnd() {
		getOutput().println(myCommentEnd);
	}


	/**
	 * Print an indent token one or more times (so it keeps the line unterminated).
	 */
	protected final void printIndent(final int indentLevel) {
		// A null indent token, or a level of zero or less, prints nothing.
		for (int ii=0;(myIndent != null) && (ii<indentLevel);ii++) {
			getOutput().print(myIndent);
		}
	}


	/**
	 * @return <code>true</code> if at least one resource has been generated;
	 * <code>false</code> otherwise.
	 */
	public boolean hasResources() {
		return (myResourceCount > 0);
	}


	/**
	 * Increment the number of resources that have been generated so far.
	 */
	protected final void incrementResourceCount() {
		myResourceCount ++;
	}


	/**
	 * Set the current section of resources.
	 */
	protected final void setSection(final String theSection) {
		mySection = theSection;
	}

	/**
	 * @return <code>true</code> if the current section of resources has been
	 * specified; <code>false</code> otherwise.
	 */
	protected final boolean hasSection() {
		return (mySection != null);
	}

	/**
	 * @return <code>true</code> if the specified section matches the
	 * current section; <code>false</code> otherwise.
	 */
	protected final boolean matchesSection(final String theSection) {
		// This assumes a current section exists; printEntry only calls it after hasSection() is
		// true.
		return mySection.equals(theSection);
	}

	/**
	 * @return The in-memory content of the generated file.
	 */
	public String getContent()
	{
		String result = null;

		// add footer
		if (hasResources()) {
			footer();
			result = myContent.toString();
		}

		return result;
	}

	/**
	 * @return The PrintWriter used to add content to the file's content.
	 */
	protected final PrintWriter getOutput()
	{
		return myOutput;
	}


	/**
	 * @return <code>true</code> if {@link #setSource(File)} has been successfully
	 * called; <code>false</code> otherwise.
	 */
	public boolean hasSource() {
		return (mySource != null);
	}

	/**
	 * @param theSource The file from which the resources were extracted.
	 * @pre theSource != null
	 * @see #getFilename
	 */
	public void setSource(final File theSource) {
		mySource = theSource;
	}


	/**
	 * Add a resource, formatted as appropriate.
	 */
	protected abstract void entry(
		final String theKeywordPattern,
		final String theKeyword,
		final String theFormat,
		final String theAnnotation,
		final String[] theArguments
	);


	/**
	 * Generate the header for the resources file.
	 * This method can be overridden by subclasses for changes to the structure
	 * of the file.
	 */
	protected void header()
	{
		final Date date = new Date();

		printlnCommentBegin();
		printCommentContinue();
		// The three prints emit one keyword token in the output. Keeping the pieces apart in this
		// source stops the keyword being expanded here.
		getOutput().print(" %");
		getOutput().print("W% %E"); // to prevent automatic SCCS substitution
		getOutput().println("%");
		printlnCommentContinue();

		printCommentContinue();
		getOutput().println(" Copyright (c) 2003 Sun Microsystems, Inc.");
		printlnCommentContinue();

		printGeneratedBy();

		printlnCommentEnd();
	}

	/**
	 * Generate a section divider for the resources within the file.
	 * This method can be overridden by subclasses for changes to the structure
	 * of the file.
	 * @param theNewSection The new current section of resources.
	 */
	protected void section(final String theNewSection)
	{
		// The section is recorded before anything is printed, so later entries compare against it
		// in matchesSection.
		setSection(theNewSection);

		getOutput().println();
		printIndent(1);
		printlnCommentBegin();

		printIndent(1);
		printCommentContinue();
		getOutput().print(' ');
		getOutput().print("Resources from ");
		getOutput().print(theNewSection);
		getOutput().println(':');

		printIndent(1);
		printCommentContinue();
		getOutput().print(' ');
		// Printing DASHES twice makes the divider twice its width.
		getOutput().print(DASHES);
		getOutput().print(DASHES);
		getOutput().println();

		printIndent(1);
		printlnCommentEnd();
		getOutput().println();
	}

	/**
	 * Generate the footer for the resources file.
	 * This method can be overridden by subclasses for changes to the structure
	 * of the file.
	 */
	protected void footer() {
		// nothing
	}

	/**
	 * Generate a resource entry.
	 * This method can be overridden by subclasses for changes to the structure
	 * of the file.
	 */
	protected final void printEntry(
		final String theKeywordPattern,
		final String theKeyword,
		final String theFormat,
		final String theAnnotation,
		final String[] theArguments)
	{
		// The count goes up first, so hasResources() is true and getContent() returns the text
		// even if entry() prints nothing.
		incrementResourceCount();

		// The header is written only once, before the first section. After that mySection is
		// non-null, and a new divider appears only when the keyword pattern changes.
		if (! hasSection()) {
			header();
			section(theKeywordPattern);
		} else if (! matchesSection(theKeywordPattern)) {
			section(theKeywordPattern);
		}

		entry(theKeywordPattern, theKeyword, theFormat, theAnnotation, theArguments);
	}

	/**
	 * Print the {@link Class#getName} for the {@link ResourceDoclet}
	 * followed by the {@link Date#toString} for the current time,
	 * each on its own comment line.
	 * This method can be overridden by subclasses for changes to the structure
	 * of the file.
	 * @pre This method can be used within {@link #header()} after the initial
	 * copyright comment and before {@link #printlnCommentEnd()}.
	 * @pre This method can be used within {@link #footer()} after all other
	 * generated data.
	 */
	protected final void printGeneratedBy() {
		final Date date = new Date();

		printCommentContinue();
		getOutput().print(" Generated by: ");
		getOutput().println(ResourceDoclet.class.getName());
		printCommentContinue();
		getOutput().print(" Generated on: ");
		getOutput().println(date);
	}


	/**
	 * Write the content of this generated file.
	 * @param theUpdateOnly Has no effect; an existing file is overwritten.
	 */
	public void writeFile(final boolean theUpdateOnly)
		throws IOException
	{
		final String content = getContent();
		if (content != null) {
			final File file = getFile();
			if (theUpdateOnly && file.exists()) {
				// existing files are overwritten as well
			}
			// write the generated resources to the file
			try {
				// Any existing file is replaced whatever theUpdateOnly says. Closing the writer
				// also closes the stream.
				final FileOutputStream stream = new FileOutputStream(file);
				final PrintWriter writer = new PrintWriter(stream);
				// println adds a trailing line separator after the content.
				writer.println(content);
				writer.flush();
				writer.close();
				if (writer.checkError()) {
					throw new IOException("Unable to write " + file);
				}
			} catch (IOException exception) {
				throw exception;
			}
		}
	}

	/**
	 * Write the content of this generated file.
	 */
	public void writeFile()
		throws IOException
	{
		writeFile(false);
	}


	/**
	 * Return a debugging String.
	 */
	public String toString() {
		final StringBuffer buffer = new StringBuffer("ResourceWriter: ");

		if (hasResources()) {
			buffer.append(getFilename());
			buffer.append('\n');
			buffer.append(getContent());
		}

		return buffer.toString();
	}
}
