package com.sun.nws.junitext;

import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * <p>Lays out text in rows of fixed-width, justified columns.</p>
 */
public class TextColumnizer
{
    /**
     * <p><code>mColumnInfo</code> is the <var>columns</var>
     * argument given to the constructor.</p>
     */
    private final ColumnSpec[] mColumnInfo;

    /**
     * Each cell collects the text of one column for the current row only and is cleared once that
     * row is rendered.
     */
    private LineBreaker[] mCells;
    private StringBuffer  mBuffer;
    /**
     * The iterators are reused scratch space for renderCurrentRow and hold no state between calls.
     */
    private Enumeration[] mIterators;
    /**
     * This flag tells toString() whether an unrendered row still has to be appended to the output.
     */
    private boolean       mCurrentRowHasText;

    private int mCurrentColumn;

    /**
     * <p>Creates an instance which divides the output into the given
     * <var>columns</var>.</p>
     *
     * @param columnSpecs one object describing each column to be created.
     *
     * @throws IllegalArgumentException if <var>columnSpecs</var> is
     * <code>null</code>, contains a <code>null</code> element or if
     * <code>columnSpecs.length</code> is less than one.
     */
    public TextColumnizer(ColumnSpec[] columnSpecs)
    {
        // <p>Verify parameters.</p>
        if (columnSpecs == null)
            throw new IllegalArgumentException("columns == null");
        // At least one column is required, since advance() and renderCurrentRow assume index 0
        // exists.
        if (columnSpecs.length < 1)
            throw new IllegalArgumentException("columns.length < 1");
        for (int i=0; i<columnSpecs.length; i++)
            if (columnSpecs[i] == null)
                throw new IllegalArgumentException("columns[" + i + "] is null");
	
        // <p>Allocate the cell buffers.</p>
        mColumnInfo = columnSpecs;
        // mIterators and mCells are indexed in parallel with mColumnInfo, so all three keep the
        // same length.
        mIterators  = new Enumeration[mColumnInfo.length];
        mCells      = new LineBreaker[mColumnInfo.length];
        for (int i=0; i<mCells.length; i++)
            mCells[i] = new LineBreaker(mColumnInfo[i].getWidth());

        // <p>Initialize the current column.</p>
        mCurrentColumn = 0;

        // <p>Initialize where the output will be stored.</p>
        mBuffer = new StringBuffer(DEFAULT_SIZE);
        mCurrentRowHasText = false;
    }

    /**
     * <p>Appends the text along the current
     * <var>row</var>/<var>column</var> within their respective cell.</p>
     *
     * @param str to append to the current column.
     *
     * @throws IllegalArgumentException if <var>str</var> is
     * <code>null</code>.
     */
    public synchronized void append(String str)
    {
        // <p>Verify parameters</p>
        if (str == null)
            throw new IllegalArgumentException("str == null");

        // <p>Append the str to the cell corresponding to the current
        // column.</p>
        mCells[mCurrentColumn].append(str);
        // Appending an empty string still marks the row as having text.
        mCurrentRowHasText = true;
    }

    /**
     * <p>Appends the text along the current
     * <var>row</var>/<var>column</var> and then moves into the next
     * column in the current row before returning.</p>
     *
     * @param str to append to the current column.
     *
     * @return <code>true</code> if the column was successfully
     * advanced; <code>false</code> if the current column is already
     * the last one.
     *
     * @throws IllegalArgumentException if <var>str</var> is
     * <code>null</code>.
     */
    public synchronized boolean appendAndAdvance(String str)
    {
        // Text is appended even when the column cannot advance, so on the last column it simply
        // stays there.
        append(str);
        return advance();
    }

    /**
     * <p>Moves to the next column in the current row. If the current
     * column is already the last one, the column is left unchanged.</p>
     *
     * @return <code>true</code> if the column was successfully
     * advanced; <code>false</code> if the current column is already
     * the last one.
     */
    public synchronized boolean advance()
    {
	boolean result = false;

        // The last column is mCells.length - 1, so with 3 columns advancing stops at index 2.
        if (mCurrentColumn < (mCells.length - 1))
	{
            mCurrentColumn++;
	    result = true;
	}

	return result;
    }

    /**
     * <p>Moves to the <var>column</var> in the current row. Subsequent
     * <var>append()</var> or <var>newLine()</var> calls will occur in
     * the cell along this column in the current row.</p>
     *
     * @param column to which the data insertion point moves.
     *
     * @throws IllegalArgumentException if <code>column</code> is less
     * than 0 or greater than the number fo columns - 1.
     */
    public synchronized void toColumn(int column)
    {
        checkIndex(column);

        mCurrentColumn = column;
    }
    
    /**
     * <p>Moves the current insertion point for text into the 1st
     * column of the next row with no blank lines between the current
     * row and the next row.</p>
     */
    public synchronized void newRow()
    {
        newRow(0);
    }

    /**
     * <p>Moves the current insertion point for text into the 1st
     * column of the next row having <var>newLines</var> blank lines
     * between the current row and the next row.</p>
     *
     * @param newLines number of blank lines between this row and the
     * next one.
     *
     * @throws IllegalArgumentException if <var>newLines</var> is less
     * than zero.
     */
    public synchronized void newRow(int newLines)
    {
	// The row is rendered before the blank lines are added, so the blank lines fall between this
	// row and the next.
	if (newLines < 0) throw new IllegalArgumentException("newLines < 0");

        // <p>Render the current row.</p>
	renderCurrentRow(mBuffer);
        // The insertion point moves back to column 0 before the cells are cleared for the next
        // row.
        toColumn(0);
        mCurrentRowHasText = false;

        // <p>Add the blank lines.</p>
        for (int j=0; j<newLines; j++) mBuffer.append(LineBreaker.getNL());
	
        // <p>Get ready for the new row.</p>
        for (int j=0; j<mCells.length; j++)
            mCells[j].clear();
    }

    /**
     * <p>Clears this instance so that it may populate & render the
     * next batch of rows.</p>
     */
    public synchronized void clear()
    {
        // <p>Reset the write pointer to beginning of the document.</p>
	mBuffer.setLength(0);

        // <p>Reset the internal buffer.</p>
        mBuffer.ensureCapacity(DEFAULT_SIZE);

        // <p>Place the insertion point to the beginning of the 1st row.</p>
        toColumn(0);

        // <p>Reset the column buffers.</p>
        for (int i=0; i<mCells.length; i++)
            mCells[i].clear();
        // After clear(), toString() returns an empty string until new text is appended.
        mCurrentRowHasText = false;
    }

    /**
     * <p>Insets a new line of text at the current
     * <var>column</var>/<var>line</var> in the current row. Subsequent
     * calls to <var>append()</var> or <var>newLine()</var> will add
     * text to the <var>column</var> in the <var>line</var> + 1 row.
     */
    public synchronized void newLine()
    {
        mCells[mCurrentColumn].newLine();
	mCurrentRowHasText = true;
    }

    /**
     * <p>Outputs a blank line; padded to fill the entire width of this
     * column. This may be particularly useful when constructing
     * multiline titles which are both centered and of indivisible
     * length separately.</p>
     */
    public synchronized void blankLine()
    {
        // The first newLine ends any pending text so that the padded blank sits on a line of its
        // own.
        newLine();
        // The line is padded to the full column width, for example 20 spaces for a width of 20, so
        // it is not left empty.
        mCells[mCurrentColumn].pad(mColumnInfo[mCurrentColumn].getWidth());
        // The second newLine starts a fresh line for any text appended after the blank.
        newLine();
    }

    /**
     * <p>Returns all of all of the columns in the current text block.
     * This will include the portion of the last row already rendered
     * as well as the un-rendered last row (if it has any content).</p>
     *
     * @return a String representation of the current columnar text.
     */
    public synchronized String toString()
    {
        String result = null;
        // <p>There's text in the current row that hasn't been rendered
        // so it needsto be added at this point.</p><p>Render it into a
        // copy so the stored output stays untouched.</p>
        if (mCurrentRowHasText)
        {
            // The pending row is rendered into a copy so that calling toString() does not change
            // mBuffer or the cells.
            StringBuffer buf = new StringBuffer(mBuffer.toString());
            renderCurrentRow(buf);
            result = buf.toString();
        }
        else
        {
            result = mBuffer.toString();
        }
	
        return result;
    }

    /**
     * <p>Returns an <code>Enumeration</code> of the lines of rendered
     * text which have been found so far.</p>
     *
     * @return an <code>Enumeration</code> of the rendered text found so far.
     */
    public Enumeration lines()
    {
        // StringTokenizer treats the line-break string as a set of delimiter characters and merges
        // runs of them, so blank lines are dropped from the enumeration.
        return new StringTokenizer(toString(), LineBreaker.getNL());
    }

    /**
     * <p>Returns the column (starting from <code>0</code>) of the
     * column in the current row in which subsequent
     * <var>append()</var> or <var>newLine()</var> calls will be
     * inserted.</p>
     *
     * @return the column of the column in the current row in which
     * data is inserted next.
     */
    public int getCurrentColumn()
    {
        return mCurrentColumn;
    }

    /**
     * <p>Returns the number of columns in each row.</p>
     *
     * @return the number of columns per row.
     */
    public int getNumColumns()
    {
        return mColumnInfo.length;
    }

    /**
     * <p>Gets the column character width.</p>
     *
     * @param column whose width is needed.
     *
     * @return the columns width.
     *
     * @throws IllegalArgumentException if <code>column</code> is less
     * than 0 or greater than the number fo columns - 1.
     */
    public int getColumnWidth(int column)
    {
        checkIndex(column);
        return mColumnInfo[column].getWidth();
    }
    
    /**
     * Renders the current row into a StringBuffer.
     * 
     * @param buffer into which to place the current row.
     */
    private synchronized void renderCurrentRow(StringBuffer buffer)
    {
        // One line iterator is taken per column, and each output line pulls the next line from
        // every column side by side.
        for (int c=0; c<mCells.length; c++)
            mIterators[c] = mCells[c].lines();
	
        // The loop always runs at least once, so a row whose cells are all empty still renders as
        // one padded line.
        for (boolean done=false; !done; )
	{
	    // <p>Initialize as done. If any column has another line on this
	    // iteration, then this variable will get overwritten.</p>
	    done = true;

            // <p>Step through all the columns for the next line in each.</p>
            for (int col=0; col<mIterators.length; col++)
            {
                if (mIterators[col].hasMoreElements())
                {
		    int padNeeded;
                    String line = (String)mIterators[col].nextElement();
                    // For example, a 5-character line in a 10-wide column needs 5 pad spaces.
                    padNeeded = mColumnInfo[col].getWidth() - line.length();
		    // <p>Lines can be wider than their containing column.</p>
		    if (padNeeded < 0) padNeeded = 0;

                    // A justification value other than -1, -2 or -3 appends neither the line nor
                    // its padding, only the gutter.
                    switch (mColumnInfo[col].getJustification())
                    {
                        // Centering puts the odd extra space on the right: with 5 pad spaces this
                        // gives 2 on the left and 3 on the right.
                        case -2: // centered
                            pad(buffer, padNeeded / 2);
                            buffer.append(line);
                            pad(buffer, (padNeeded + 1) / 2);
                            break;
			
                        case -1: // left-justified
                            buffer.append(line);
                            pad(buffer, padNeeded);
                            break;
			
                        case -3: // right-justified
                            pad(buffer, padNeeded);
                            buffer.append(line);
                            break;
                    }
                    // The gutter is added after every column, including the last one.
                    pad(buffer, mColumnInfo[col].getGutter());
                }
                else
                {
                    // <p>Output a blank line if no text is available for
                    // this column.</p>
                    pad(buffer,
                        mColumnInfo[col].getWidth() +
                        mColumnInfo[col].getGutter());
                }
            }
            // Each pass produces one output line across all columns, and the number of passes
            // equals the height of the tallest cell.
            buffer.append(LineBreaker.getNL());

            // <p>Are there any more elements in any column iterator?</p>
            for (int col=0; col<mIterators.length; col++)
                done &= (!mIterators[col].hasMoreElements());
        }
    }

    /**
     * <p>Verifies that <var>index</var> is currently a legitimate
     * index into <code>mColumnInfo</code> and, if not, fails by
     * throwing an <code>IllegalArgumentException</code>.
     *
     * @param index to check for validity.
     *
     * @throws IllegalArgumentException if <var>index</var> is not a
     * legitimate index into <code>mColumnInfo</code>.
     */
    private final void checkIndex(int index)
    {
        if (index < 0)
            throw new IllegalArgumentException("column < 0");
        if (index >= mCells.length)
            throw new IllegalArgumentException("column >= #columns");
    }

    /**
     * <p>Pads a buffer with a string of blank (` ') characters.</p>
     *
     * @param buffer to pad.
     * @param count number of blank characters to append to
     * <var>buffer</var>.
     */
    private final void pad(StringBuffer buffer, int count)
    {
        // A count of zero or less appends nothing.
        for (int j=0; j<count; j++)
            buffer.append(" ");
    }

    /**
     * <p>Default number of characters to allocate for the rendered
     * output buffer.</p>
     */
    private static final int DEFAULT_SIZE = 4096;
}
