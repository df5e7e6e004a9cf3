package com.sun.nws.junitext;

import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Breaks in text in a simple manner.
 * (semi Knuth)
 *
 * @see TextColumnizer
 */
public class LineBreaker {

    /** Used when width is not given by constructor. */
    public static final int DEFAULT_LINE_WIDTH = 72;

    /**
     * Starting capacity only. The StringBuffer grows past this as needed.
     */
    private static final int BUFFER_SIZE = 2048;

    // Line Feed/Carriage Return (platform dependent).
    private static String NL = null;

    private StringBuffer mBuffer;
    private int mLineWidth;
    /**
     * Column on the current line where the next character goes. It is reset to zero by newLine.
     */
    private int mIndex;

    /**
     * Uses DEFAULT_LINE_WIDTH as the line width.
     */
    public LineBreaker() {
        this(DEFAULT_LINE_WIDTH);
    }

    /**
     * Breaks up text at the given width (in characters).
     */
    public LineBreaker(int width) {

        if (width < 1) {
            throw new IllegalArgumentException("width < 1");
        }

        mLineWidth = width;
        mBuffer = new StringBuffer(BUFFER_SIZE);
        mIndex = 0;
    }

    /**
     * Returns the length of lines in the instance.
     */
    public final int getLineWidth() {
        return mLineWidth;
    }

    /**
     * Appends the given string to the current text.
     */
    public synchronized void append(String str) {

        if (str == null) {
            throw new IllegalArgumentException("str == null");
        }

        StringTokenizer st = new StringTokenizer(str);
        String next = null;

        // Loops until the tokenizer is empty and no leftover part of a long word is pending.
        while (st.hasMoreTokens() || (next != null)) {
            if (next == null) {
                next = st.nextToken();
            }

            // The comparison is strict, so a line holds at most width-1 characters from appended
            // words. For example, with width 10, a 9-character word at column 0 fits and a
            // 10-character one is split.
            boolean fits = (mIndex + next.length()) < mLineWidth;
            boolean beginning = mIndex == 0;

            if (beginning) {
                if (fits) {
                    mBuffer.append(next);
                    mIndex += next.length();
                    next = null;

                } else {
                    // A word too long for an empty line is cut at the width and the rest is
                    // carried to the next line. This only happens at the start of a line, so there
                    // is no leading space.
                    mBuffer.append(next.substring(0, mLineWidth));
                    newLine();
                    next = next.substring(mLineWidth);
                }

            } else {
                if (fits) {
                    // If we're not at the begining then concatenate
                    // a space.

                    mBuffer.append(" " + next);
                    mIndex += (1 + next.length());
                    next = null;

                } else {
                    // The word is kept in next and tried again on the fresh line.
                    newLine();
                }
            }
        }
    }

    /**
     * Breaks to a new line.
     */
    public synchronized void newLine() {
        mBuffer.append(getNL());
        mIndex = 0;
    }

    /**
     * Clears the text.
     */
    public synchronized void clear() {
        mBuffer.setLength(0);
        mBuffer.ensureCapacity(BUFFER_SIZE);
        mIndex = 0;
    }

    /**
     * Space fills to the end of the current row if appropriate.
     *
     * @param   number      Number of spaces to pad with.
     */
    public synchronized void pad(int number) {

        int remainder = 0;
        int fillLength = 0;

        while (number > 0) {
            remainder = mLineWidth - mIndex;

            // Pads only up to the end of the line, then wraps and pads the rest. For example, with
            // width 10, index 8 and 5 spaces, 2 go on this line and 3 on the next.
            fillLength = (remainder < number)
            ? remainder : number;

            for (int i = 0; i < fillLength; i++) {
                mBuffer.append(" ");
                mIndex++;
                number--;
            }

            if ((mIndex == mLineWidth) && (number > 0)) {
                newLine();
            }
        }
    }

    /**
     * Returns an enumeration of the lines.
     */
    public Enumeration lines() {
        // StringTokenizer treats each character of the separator as a delimiter, so empty lines
        // disappear from the result.
        return new StringTokenizer(toString(), getNL());
    }

    /**
     * Returns the string.
     */
    public synchronized String toString() {
        return mBuffer.toString();
    }


    // **************************************************************
    // ********************     Static Methods     ******************
    // **************************************************************
    /**
     * Returns "the" new line character(s)?
     * @return	The new line character(s).
     */
    public static String getNL() {
        // The value is cached on first use. There is no synchronization, so racing threads may
        // each read the property, which gives the same value anyway.
        if (NL == null) {
            NL = System.getProperty("line.separator");
            // If the property is missing, fall back to the newline character.
            if (NL == null) {
                System.out.println("***** line.separator prop is null *****");
                NL = "\n";
            }
        }

        return NL;
    }
}
