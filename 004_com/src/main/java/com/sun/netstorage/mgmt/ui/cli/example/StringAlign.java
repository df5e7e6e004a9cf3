package com.sun.netstorage.mgmt.ui.cli.example;

/**
 * Lays a value out in a column of fixed width, as the example programs print
 * their tables: the text is cut to the width or padded with blanks, on the
 * side that the justification ('l' left, 'r' right, 'c' centre) says.
 */
public class StringAlign {

    private final int maxChars;
    private final int just;

    /**
     * @param maxChars the width of the column
     * @param just the justification: 'l', 'r' or 'c'
     */
    public StringAlign(int maxChars, int just) {
        this.maxChars = maxChars;
        this.just = just;
    }

    /** @return the value's text laid out in the column */
    public String format(Object value) {
        String s = String.valueOf(value);
        if (s.length() >= maxChars)
            return s.substring(0, maxChars);
        int pad = maxChars - s.length();
        int before = just == 'r' ? pad : just == 'c' ? pad / 2 : 0;
        StringBuffer b = new StringBuffer(maxChars);
        for (int i = 0; i < before; i++)
            b.append(' ');
        b.append(s);
        for (int i = before + s.length(); i < maxChars; i++)
            b.append(' ');
        return b.toString();
    }
}
