/*
 * Parses command date strings through the shared DateParser and checks the resulting Calendar
 * fields. "0102030405.06" splits into month 01, day 02, hour 03, minute 04, year 05 and seconds
 * 06, which gives 2 January 2005 at 03:04:06. "123123591999" carries a four-digit year, 1999.
 * Month 13 raises ValidationException, whose resource is the whole input string.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;

import java.util.Calendar;

import junit.framework.TestCase;

/**
 * Date values of commands: [mmdd]HHMM[[cc]yy][.SS], out-of-range fields refused.
 */
public class DateParserTest extends TestCase {

    public void testFormatsAndRanges() throws Exception {
        Calendar c = DateParser.getInstance().parseDate("0102030405.06");
        assertEquals(Calendar.JANUARY, c.get(Calendar.MONTH));
        assertEquals(2, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(3, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(4, c.get(Calendar.MINUTE));
        assertEquals(2005, c.get(Calendar.YEAR));
        assertEquals(6, c.get(Calendar.SECOND));
        assertEquals(1999, DateParser.getInstance().parseDate("123123591999").get(Calendar.YEAR));
        try {
            DateParser.getInstance().parseDate("130203042005");
            fail("month 13 must be refused");
        } catch (ValidationException e) {
            assertEquals("130203042005", e.getResource());
        }
    }
}
