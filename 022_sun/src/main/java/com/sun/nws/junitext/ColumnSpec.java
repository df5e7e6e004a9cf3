package com.sun.nws.junitext;

/**
 * Immutable layout of one text column: width, justification and trailing gutter, all checked when
 * it is built.
 */
public class ColumnSpec {

    // *****************************************************************
    // **********************     Constants     ************************
    // *****************************************************************
    // Used if justification is needed.
    public static final int LEFT = -1;
    /**
     * The justification codes are negative, so they cannot be mistaken for a width or gutter,
     * which are never negative.
     */
    public static final int CENTER = -2;
    public static final int RIGHT = -3;

    // *****************************************************************
    // **********************     Fields     ***************************
    // *****************************************************************
    private final int mWidth;
    private final int mJustify;
    private final int mGutter;


    // *****************************************************************
    // *******************     Constructors     ************************
    // *****************************************************************

    /**
     * The specification of a column.
     * @param   width       Greater than 0.
     * @param   justify     One of LEFT, CENTER, RIGHT.
     * @param   gutter      Number of places to indent after justification.
     */
    public ColumnSpec(int width, int justify, int gutter) {

        // Width must be at least one character. A gutter of zero is allowed and means the next
        // column follows directly.
        if (width < 1) {
            throw new IllegalArgumentException("width < 1");
        }

        // Any value other than the three constants is rejected here, so the isLeft, isCenter and
        // isRight checks always cover every instance.
        if ((justify != LEFT) && (justify != CENTER) && (justify != RIGHT)) {
            throw new IllegalArgumentException(
            "justify must be one of LEFT, CENTER, RIGHT");
        }

        if (gutter < 0) {
            throw new IllegalArgumentException("gutter < 0");
        }

        mWidth = width;
        mJustify = justify;
        mGutter = gutter;
    }


	// *****************************************************************
	// ***********************     Methods     *************************
	// *****************************************************************
    /**
     * Returns the width.
     * @return  the width of the column.
     */
    public final int getWidth() {
        return mWidth;
    }

    /**
     * Return the justification.
     * @return	LEFT, CENTER, or RIGHT.
     */
    public final int getJustification() {
        return mJustify;
    }

    /**
     * Returns the gutter width.
     * @return  the gutter width of the column.
     */
    public final int getGutter() {
        return mGutter;
    }

    /**
     * Convenience method. Returns true if justification is LEFT.
     */
    public final boolean isLeft() {
        return mJustify == LEFT;
    }

    /**
     * Convenience method. Returns true if justification is CENTER.
     */
    public final boolean isCenter() {
        return mJustify == CENTER;
    }

    /**
     * Convenience method. Returns true if justification is RIGHT.
     */
    public final boolean isRight() {
        return mJustify == RIGHT;
    }
}
