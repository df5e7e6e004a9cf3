/*
 * Walks both strings together. When both sides reach a digit it compares the whole runs of digits;
 * otherwise it compares one character at a time. It returns at the first difference, and the
 * length of what is left, then plain String order, break ties.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.Comparator;

/**
 * Orders names as people read them: the runs of digits in two names are compared by their
 * numbers and the rest without regard to case, so "switch2" comes before "switch10".
 */
public class SmartComparator implements Comparator {
    public static final String sccs_id = "@(#)SmartComparator.java";

    public int compare(Object o1, Object o2) {
        // String.valueOf turns null into "null", so a null sorts as that word.
        String s1 = String.valueOf(o1);
        String s2 = String.valueOf(o2);
        int i = 0;
        int j = 0;
        while (i < s1.length() && j < s2.length()) {
            char c1 = s1.charAt(i);
            char c2 = s2.charAt(j);
            if (Character.isDigit(c1) && Character.isDigit(c2)) {
                int end1 = digitsEnd(s1, i);
                int end2 = digitsEnd(s2, j);
                String n1 = stripZeros(s1.substring(i, end1));
                String n2 = stripZeros(s2.substring(j, end2));
                // Zeros are stripped first, so a longer number is larger: "2" against "10" gives 1
                // - 2 = -1.
                if (n1.length() != n2.length()) {
                    return n1.length() - n2.length();
                }
                int c = n1.compareTo(n2);
                if (c != 0) {
                    return c;
                }
                i = end1;
                j = end2;
            } else {
                int c = Character.toLowerCase(c1) - Character.toLowerCase(c2);
                if (c != 0) {
                    return c;
                }
                i++;
                j++;
            }
        }
        // If one side ran out, the shorter remainder comes first, so "switch" sorts before
        // "switch2". Equal remainders fall back to case-sensitive order, so "a01" sorts before
        // "a1".
        int c = (s1.length() - i) - (s2.length() - j);
        return c != 0 ? c : s1.compareTo(s2);
    }

    private static int digitsEnd(String s, int start) {
        int end = start;
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        return end;
    }

    private static String stripZeros(String digits) {
        int k = 0;
        // Keeps the last digit, so "000" becomes "0" rather than an empty string.
        while (k < digits.length() - 1 && digits.charAt(k) == '0') {
            k++;
        }
        return digits.substring(k);
    }
}
