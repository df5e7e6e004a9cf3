/*
 * Builds a fixed in-memory table of 72 sample rows by filling itself in its constructor: six rows
 * for each month of 2002, added in month order. Each row is an eight-element Object[] holding an
 * id string "s-NN", a status string, the two embedded action keys, an animal name, an Integer from
 * 1 to 6, a Character from 'a' to 'c', and a Date for the first day of that row's month. The
 * public static key arrays can be read without building an instance. The twelve month Calendar
 * fields are static but are assigned only by the constructor, so every new instance overwrites
 * them before it reads them.
 */
package com.sun.netstorage.mgmt.ui.framework.renderer;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The list holds raw Object[] rows, and callers pick values by position: 0 id, 1 status, 2 and 3
 * action keys, 4 name, 5 Integer, 6 Character, 7 Date. Because the class inherits ArrayList
 * unchanged, the list stays mutable after construction, and a caller can add, remove or reorder
 * rows.
 */
public final class RecordModel extends ArrayList {
    /**
     * Seven heading keys. The inline index comments show the position each key has in the array,
     * and callers refer to the keys by that position.
     */
    public static final String[] headings = {
            /* 0 */ "module8.heading1",
            /* 1 */ "module8.heading2",
            /* 2 */ "module8.heading3",
            /* 3 */ "module8.heading4",
            /* 4 */ "module8.heading5",
            /* 5 */ "module8.heading6",
            /* 6 */ "module8.heading7"
    };

    /**
     * Four button keys, at positions 0 to 3.
     */
    public static final String[] buttons = {
            /* 0 */ "module8.button1",
            /* 1 */ "module8.button2",
            /* 2 */ "module8.button3",
            /* 3 */ "module8.button4"
    };

    /**
     * Six option keys, at positions 0 to 5.
     */
    public static final String[] options = {
            /* 0 */ "module8.option1",
            /* 1 */ "module8.option2",
            /* 2 */ "module8.option3",
            /* 3 */ "module8.option4",
            /* 4 */ "module8.option5",
            /* 5 */ "module8.option6"
    };

    /**
     * Stored as column 2 of every row. All 72 rows hold this same String reference, so a reference
     * comparison on that column matches in every row.
     */
    private static final String eAction1 = "module8.embeddedAction1";

    /**
     * Stored as column 3 of every row, and shared in the same way as the first action key.
     */
    private static final String eAction2 = "module8.embeddedAction2";

    /**
     * Stays null until the first RecordModel is constructed. It is static, so every instance
     * shares it, and each constructor call replaces it with a fresh Calendar.
     */
    private static Calendar january = null;

    /**
     * Follows the same pattern as january, built with MONTH 1. The remaining month fields repeat
     * this pattern with MONTH 2 through 11.
     */
    private static Calendar february = null;

    private static Calendar march = null;

    private static Calendar april = null;

    private static Calendar may = null;

    private static Calendar june = null;

    private static Calendar july = null;

    private static Calendar august = null;

    private static Calendar september = null;

    private static Calendar october = null;

    private static Calendar november = null;

    private static Calendar december = null;

    /**
     * Works in two phases. It first builds all twelve Calendars, then appends the rows. A row
     * reads its month's Calendar through getTime, so each Calendar must be set up before any row
     * for that month is added. Because rows go in month order, list index i belongs to month i /
     * 6. For example, index 13 is s-14, in March (13 / 6 = 2, month 2).
     */
    public RecordModel() {
        // Calendar.getInstance starts from the current moment in the default time zone and locale.
        // The lines after it set only year, month and day of month. Hour, minute, second and
        // millisecond keep the values they had at construction, so two instances built at
        // different times hold different Date values for the same month.
        january = Calendar.getInstance();
        // Every row date falls in 2002. No row uses a different year.
        january.set(Calendar.YEAR, 2002);
        january.set(Calendar.MONTH, 0); // java Calendar counts months from 0
        // The three set calls only record field values. Calendar recomputes the time lazily, when
        // getTime is first called, and by then YEAR, MONTH and DATE are all set, so they are
        // applied together.
        january.set(Calendar.DATE, 1);
        february = Calendar.getInstance();
        february.set(Calendar.YEAR, 2002);
        // If the current day were the 30th, applying MONTH 1 by itself would give a nonexistent
        // February 30th, which a lenient Calendar rolls into March. This does not happen because
        // DATE is set to 1 before any getTime call triggers the computation, so the result is
        // February 1st.
        february.set(Calendar.MONTH, 1);
        february.set(Calendar.DATE, 1);
        march = Calendar.getInstance();
        march.set(Calendar.YEAR, 2002);
        march.set(Calendar.MONTH, 2);
        march.set(Calendar.DATE, 1);
        april = Calendar.getInstance();
        april.set(Calendar.YEAR, 2002);
        april.set(Calendar.MONTH, 3);
        april.set(Calendar.DATE, 1);
        may = Calendar.getInstance();
        may.set(Calendar.YEAR, 2002);
        may.set(Calendar.MONTH, 4);
        may.set(Calendar.DATE, 1);
        june = Calendar.getInstance();
        june.set(Calendar.YEAR, 2002);
        june.set(Calendar.MONTH, 5);
        june.set(Calendar.DATE, 1);
        july = Calendar.getInstance();
        july.set(Calendar.YEAR, 2002);
        july.set(Calendar.MONTH, 6);
        july.set(Calendar.DATE, 1);
        august = Calendar.getInstance();
        august.set(Calendar.YEAR, 2002);
        august.set(Calendar.MONTH, 7);
        august.set(Calendar.DATE, 1);
        september = Calendar.getInstance();
        september.set(Calendar.YEAR, 2002);
        september.set(Calendar.MONTH, 8);
        september.set(Calendar.DATE, 1);
        october = Calendar.getInstance();
        october.set(Calendar.YEAR, 2002);
        october.set(Calendar.MONTH, 9);
        october.set(Calendar.DATE, 1);
        november = Calendar.getInstance();
        november.set(Calendar.YEAR, 2002);
        november.set(Calendar.MONTH, 10);
        november.set(Calendar.DATE, 1);
        december = Calendar.getInstance();
        december.set(Calendar.YEAR, 2002);
        december.set(Calendar.MONTH, 11);
        // MONTH 11 is December, the last of the twelve values from 0 to 11 used above. After this
        // line every month field has been set.
        december.set(Calendar.DATE, 1);

        // 6 records a month over 12 months

        // january
        super.add(new Object[] {
                new String("s-01"), new String("Online"),
                        eAction1, eAction2,
                        new String("Alligator"),
                        new Integer(1), new Character('a'),
                        january.getTime()
        });

        // The Integer column is the row's position within its month plus one, so index i holds (i
        // % 6) + 1. Here index 1 gives 2. The value restarts at 1 for each month, so sorting on
        // this column alone mixes rows from different months.
        super.add(new Object[] {
                new String("s-02"), new String("Online"),
                        eAction1, eAction2,
                        new String("Antelope"),
                        new Integer(2), new Character('a'),
                        january.getTime()
        });

        // The Character column is 'a' plus (i % 6) / 2, giving a, a, b, b, c, c within each month.
        // For this row, index 2 gives 2 / 2 = 1, which is 'b'.
        super.add(new Object[] {
                new String("s-03"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Ape"),
                        new Integer(3), new Character('b'),
                        january.getTime()
        });

        // The status is chosen from the cycle Online, Faulted, Offline, Not Monitored, at position
        // (i / 2) % 4, so it changes every two rows. Here index 3 gives 1, which is Faulted. The
        // cycle of 8 rows does not line up with the 6-row month, so each month starts on a
        // different status.
        super.add(new Object[] {
                new String("s-04"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Armadillo"),
                        new Integer(4), new Character('b'),
                        january.getTime()
        });

        // Index 4 gives (4 / 2) % 4 = 2, which is Offline. Across all 72 rows, each of the four
        // statuses appears 72 / 4 = 18 times.
        super.add(new Object[] {
                new String("s-05"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Badger"),
                        new Integer(5), new Character('c'),
                        january.getTime()
        });

        // The numeric part of the id is the list index plus one, so this row, at index 5, is s-06.
        // Ids are unique and increase with list order.
        super.add(new Object[] {
                new String("s-06"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Bear"),
                        new Integer(6), new Character('c'),
                        january.getTime()
        });

        // february
        super.add(new Object[] {
                new String("s-07"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Beaver"),
                        new Integer(1), new Character('a'),
                        february.getTime()
        });

        // February's first row, index 6, falls at status position (6 / 2) % 4 = 3, Not Monitored.
        // That is why February starts on a different status from January.
        super.add(new Object[] {
                new String("s-08"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Bison"),
                        new Integer(2), new Character('a'),
                        february.getTime()
        });

        // The names across all rows run in alphabetical order from Alligator to Zebra. This means
        // a name sort returns rows in their insertion order.
        super.add(new Object[] {
                new String("s-09"), new String("Online"),
                        eAction1, eAction2,
                        new String("Camel"),
                        new Integer(3), new Character('b'),
                        february.getTime()
        });

        super.add(new Object[] {
                new String("s-10"), new String("Online"),
                        eAction1, eAction2,
                        new String("Cat"),
                        new Integer(4), new Character('b'),
                        february.getTime()
        });

        super.add(new Object[] {
                new String("s-11"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Cheetah"),
                        new Integer(5), new Character('c'),
                        february.getTime()
        });

        super.add(new Object[] {
                new String("s-12"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Chicken"),
                        new Integer(6), new Character('c'),
                        february.getTime()
        });

        // march
        super.add(new Object[] {
                new String("s-13"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Coyote"),
                        new Integer(1), new Character('a'),
                        march.getTime()
        });

        // March starts at index 12, and (12 / 2) % 4 = 2 gives Offline for both of its first two
        // rows, s-13 and s-14.
        super.add(new Object[] {
                new String("s-14"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Deer"),
                        new Integer(2), new Character('a'),
                        march.getTime()
        });

        super.add(new Object[] {
                new String("s-15"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Dog"),
                        new Integer(3), new Character('b'),
                        march.getTime()
        });

        super.add(new Object[] {
                new String("s-16"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Dolphin"),
                        new Integer(4), new Character('b'),
                        march.getTime()
        });

        super.add(new Object[] {
                new String("s-17"), new String("Online"),
                        eAction1, eAction2,
                        new String("Duck"),
                        new Integer(5), new Character('c'),
                        march.getTime()
        });

        super.add(new Object[] {
                new String("s-18"), new String("Online"),
                        eAction1, eAction2,
                        new String("Eagle"),
                        new Integer(6), new Character('c'),
                        march.getTime()
        });

        // april
        super.add(new Object[] {
                new String("s-19"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Eel"),
                        new Integer(1), new Character('a'),
                        april.getTime()
        });

        // Index 19 gives (19 / 2) % 4 = 9 % 4 = 1, which is Faulted, the same status as s-19
        // before it.
        super.add(new Object[] {
                new String("s-20"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Elephant"),
                        new Integer(2), new Character('a'),
                        april.getTime()
        });

        super.add(new Object[] {
                new String("s-21"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Elk"),
                        new Integer(3), new Character('b'),
                        april.getTime()
        });

        super.add(new Object[] {
                new String("s-22"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Ferret"),
                        new Integer(4), new Character('b'),
                        april.getTime()
        });

        super.add(new Object[] {
                new String("s-23"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Fox"),
                        new Integer(5), new Character('c'),
                        april.getTime()
        });

        super.add(new Object[] {
                new String("s-24"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Frog"),
                        new Integer(6), new Character('c'),
                        april.getTime()
        });

        // may
        super.add(new Object[] {
                new String("s-25"), new String("Online"),
                        eAction1, eAction2,
                        new String("Gerbil"),
                        new Integer(1), new Character('a'),
                        may.getTime()
        });

        // Each getTime call returns a new Date object, so the six May rows hold separate Date
        // instances with equal values. Changing one row's Date leaves the other rows unchanged.
        super.add(new Object[] {
                new String("s-26"), new String("Online"),
                        eAction1, eAction2,
                        new String("Giraffe"),
                        new Integer(2), new Character('a'),
                        may.getTime()
        });

        super.add(new Object[] {
                new String("s-27"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Goose"),
                        new Integer(3), new Character('b'),
                        may.getTime()
        });

        super.add(new Object[] {
                new String("s-28"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Gorilla"),
                        new Integer(4), new Character('b'),
                        may.getTime()
        });

        super.add(new Object[] {
                new String("s-29"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Grasshopper"),
                        new Integer(5), new Character('c'),
                        may.getTime()
        });

        super.add(new Object[] {
                new String("s-30"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Hamster"),
                        new Integer(6), new Character('c'),
                        may.getTime()
        });

        // june
        super.add(new Object[] {
                new String("s-31"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Hare"),
                        new Integer(1), new Character('a'),
                        june.getTime()
        });

        // Index 31 gives (31 / 2) % 4 = 15 % 4 = 3, which is Not Monitored. The Integer is 31 % 6
        // + 1 = 2.
        super.add(new Object[] {
                new String("s-32"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Hedgehog"),
                        new Integer(2), new Character('a'),
                        june.getTime()
        });

        super.add(new Object[] {
                new String("s-33"), new String("Online"),
                        eAction1, eAction2,
                        new String("Hippopotamus"),
                        new Integer(3), new Character('b'),
                        june.getTime()
        });

        super.add(new Object[] {
                new String("s-34"), new String("Online"),
                        eAction1, eAction2,
                        new String("Horse"),
                        new Integer(4), new Character('b'),
                        june.getTime()
        });

        super.add(new Object[] {
                new String("s-35"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Hyena"),
                        new Integer(5), new Character('c'),
                        june.getTime()
        });

        super.add(new Object[] {
                new String("s-36"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Jellyfish"),
                        new Integer(6), new Character('c'),
                        june.getTime()
        });

        // july
        super.add(new Object[] {
                new String("s-37"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Kangaroo"),
                        new Integer(1), new Character('a'),
                        july.getTime()
        });

        // Rows 36 to 41 belong to July, since 37 / 6 = 6, which is MONTH 6 and matches the july
        // Calendar read below.
        super.add(new Object[] {
                new String("s-38"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Koala"),
                        new Integer(2), new Character('a'),
                        july.getTime()
        });

        super.add(new Object[] {
                new String("s-39"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Leopard"),
                        new Integer(3), new Character('b'),
                        july.getTime()
        });

        super.add(new Object[] {
                new String("s-40"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Lion"),
                        new Integer(4), new Character('b'),
                        july.getTime()
        });

        super.add(new Object[] {
                new String("s-41"), new String("Online"),
                        eAction1, eAction2,
                        new String("Llama"),
                        new Integer(5), new Character('c'),
                        july.getTime()
        });

        super.add(new Object[] {
                new String("s-42"), new String("Online"),
                        eAction1, eAction2,
                        new String("Mole"),
                        new Integer(6), new Character('c'),
                        july.getTime()
        });

        // august
        super.add(new Object[] {
                new String("s-43"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Monkey"),
                        new Integer(1), new Character('a'),
                        august.getTime()
        });

        // The id strings are created with new String, so each row's values are separate objects.
        // Comparisons on these columns must use equals rather than ==.
        super.add(new Object[] {
                new String("s-44"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Moose"),
                        new Integer(2), new Character('a'),
                        august.getTime()
        });

        super.add(new Object[] {
                new String("s-45"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Mouse"),
                        new Integer(3), new Character('b'),
                        august.getTime()
        });

        super.add(new Object[] {
                new String("s-46"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Opossum"),
                        new Integer(4), new Character('b'),
                        august.getTime()
        });

        super.add(new Object[] {
                new String("s-47"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Ostrich"),
                        new Integer(5), new Character('c'),
                        august.getTime()
        });

        super.add(new Object[] {
                new String("s-48"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Otter"),
                        new Integer(6), new Character('c'),
                        august.getTime()
        });

        // september
        super.add(new Object[] {
                new String("s-49"), new String("Online"),
                        eAction1, eAction2,
                        new String("Owl"),
                        new Integer(1), new Character('a'),
                        september.getTime()
        });

        // September holds indices 48 to 53. Index 49 gives Integer 49 % 6 + 1 = 2 and Character
        // (49 % 6) / 2 = 0, which is 'a'.
        super.add(new Object[] {
                new String("s-50"), new String("Online"),
                        eAction1, eAction2,
                        new String("Ox"),
                        new Integer(2), new Character('a'),
                        september.getTime()
        });

        super.add(new Object[] {
                new String("s-51"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Oyster"),
                        new Integer(3), new Character('b'),
                        september.getTime()
        });

        super.add(new Object[] {
                new String("s-52"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Panda"),
                        new Integer(4), new Character('b'),
                        september.getTime()
        });

        super.add(new Object[] {
                new String("s-53"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Parrot"),
                        new Integer(5), new Character('c'),
                        september.getTime()
        });

        super.add(new Object[] {
                new String("s-54"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Penguin"),
                        new Integer(6), new Character('c'),
                        september.getTime()
        });

        // october
        super.add(new Object[] {
                new String("s-55"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Porpoise"),
                        new Integer(1), new Character('a'),
                        october.getTime()
        });

        // Index 55 gives (55 / 2) % 4 = 27 % 4 = 3, which is Not Monitored, matching s-55 just
        // before it.
        super.add(new Object[] {
                new String("s-56"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Raccoon"),
                        new Integer(2), new Character('a'),
                        october.getTime()
        });

        super.add(new Object[] {
                new String("s-57"), new String("Online"),
                        eAction1, eAction2,
                        new String("Rhinoceros"),
                        new Integer(3), new Character('b'),
                        october.getTime()
        });

        super.add(new Object[] {
                new String("s-58"), new String("Online"),
                        eAction1, eAction2,
                        new String("Seal"),
                        new Integer(4), new Character('b'),
                        october.getTime()
        });

        super.add(new Object[] {
                new String("s-59"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Snake"),
                        new Integer(5), new Character('c'),
                        october.getTime()
        });

        super.add(new Object[] {
                new String("s-60"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Squirrel"),
                        new Integer(6), new Character('c'),
                        october.getTime()
        });

        // november
        super.add(new Object[] {
                new String("s-61"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Tiger"),
                        new Integer(1), new Character('a'),
                        november.getTime()
        });

        // November is MONTH 10. Index 61 falls in it because 61 / 6 = 10, and its Integer is 61 %
        // 6 + 1 = 2.
        super.add(new Object[] {
                new String("s-62"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Toad"),
                        new Integer(2), new Character('a'),
                        november.getTime()
        });

        super.add(new Object[] {
                new String("s-63"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Turtle"),
                        new Integer(3), new Character('b'),
                        november.getTime()
        });

        super.add(new Object[] {
                new String("s-64"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Wallaby"),
                        new Integer(4), new Character('b'),
                        november.getTime()
        });

        super.add(new Object[] {
                new String("s-65"), new String("Online"),
                        eAction1, eAction2,
                        new String("Walrus"),
                        new Integer(5), new Character('c'),
                        november.getTime()
        });

        super.add(new Object[] {
                new String("s-66"), new String("Online"),
                        eAction1, eAction2,
                        new String("Weasel"),
                        new Integer(6), new Character('c'),
                        november.getTime()
        });

        // december
        super.add(new Object[] {
                new String("s-67"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Whale"),
                        new Integer(1), new Character('a'),
                        december.getTime()
        });

        // December starts at index 66 with (66 / 2) % 4 = 33 % 4 = 1, which is Faulted, so s-67
        // and s-68 share that status.
        super.add(new Object[] {
                new String("s-68"), new String("Faulted"),
                        eAction1, eAction2,
                        new String("Wolf"),
                        new Integer(2), new Character('a'),
                        december.getTime()
        });

        super.add(new Object[] {
                new String("s-69"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Wombat"),
                        new Integer(3), new Character('b'),
                        december.getTime()
        });

        super.add(new Object[] {
                new String("s-70"), new String("Offline"),
                        eAction1, eAction2,
                        new String("Woodpecker"),
                        new Integer(4), new Character('b'),
                        december.getTime()
        });

        super.add(new Object[] {
                new String("s-71"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Yak"),
                        new Integer(5), new Character('c'),
                        december.getTime()
        });

        // This is the last of the 72 rows, at index 71. It gives status (71 / 2) % 4 = 3, which is
        // Not Monitored, Integer 6 and Character 'c'. After this line the list size is 72.
        super.add(new Object[] {
                new String("s-72"), new String("Not Monitored"),
                        eAction1, eAction2,
                        new String("Zebra"),
                        new Integer(6), new Character('c'),
                        december.getTime()
        });
    }
}
