/*
 * Shows one month of a GregorianCalendar as a 6 by 7 grid of day numbers under a year combo box
 * and a month combo box, and lets the user pick a date. Choosing a year, month or day stores it in
 * the year, month or date field under calendarLock. Then setCalendarTime writes those fields into
 * the calendar, and loadDates refills the shared dates array, reselects the current day and
 * resyncs both combo boxes. Callers can also move the calendar through initCalendar,
 * initCalendarTime or set, and read it back through get, getTime or getCalendar. The constructor
 * never calls loadDates, so the grid stays blank until one of these methods or a setter runs.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.AWTEvent;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class NFCalendar
	extends JPanel
	implements IUiConst, IColorSchemes
{
	static final int MIN_COL_WIDTH = 8;
	static final int MAX_COL_WIDTH = 36;
	/**
	 * 42 cells are six weeks of seven days, enough for a 31-day month whose day 1 falls in the
	 * last column: an offset of 6 plus 31 days fills 37 cells.
	 */
	static final int TABLE_SIZE = 42;
	static final int PIXEL_PAD = 8;

	/**
	 * The year list runs from UNIX_YEAR to MAX_YEAR - 1, which is 70 entries, so a list index plus
	 * UNIX_YEAR gives the year.
	 */
	static final int MAX_YEAR = 2040;
	static final int UNIX_YEAR = 1970;

	GregorianCalendar calendar;
	JTable calTable;
	/**
	 * Pending year, month (0-based, as in Calendar.MONTH) and day of month; setYear, setMonth and
	 * setDate each change one of them before setCalendarTime applies all three.
	 */
	private int year;
	private int month;
        private int date;

	int lastDateInMonth;
	int firstWeekdayInMonth;
	JTableHeader tblhead;
	TableColumn[] cols;
	String[] years;
	String[] months;
	String[] days;
	Object[][] dates;
	JLabel info;
	DateFormatSymbols dfs;
	JComboBox monthBox;
	JComboBox yearBox;
	JPanel header;
	GridBagConstraints gbc;
        private Toolkit kit;
        private FontMetrics fmCell;
        private FontMetrics fmHead;
	private int maxColWidth;
        /**
         * Guards year, month and date while they are written and applied; loadDates is
         * synchronized separately, on the panel itself.
         */
        private Object calendarLock;

        private boolean dateReslected = false;

	public NFCalendar() 
	{
		super();

                calendarLock = new Object();
                calendar = (GregorianCalendar) Calendar.getInstance();
                date = calendar.get(Calendar.DATE);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);

		kit = Toolkit.getDefaultToolkit();

		fmHead = kit.getFontMetrics(IUiConst.HEADER_FONT);
       		fmCell = kit.getFontMetrics(IUiConst.COMPONENT_FONT);
		dfs = new DateFormatSymbols();
                setLayout(new GridBagLayout());
                setBackground(IColorSchemes.COMPONENT_BACKGROUND);
                // The weekday names must exist before calcWidth measures them and before the table
                // takes them as column names, and dates must exist before the table is built on
                // it.
                initDays();
                initDates();
                maxColWidth = calcWidth();
                // The table shows the dates array directly, so loadDates changes cells by writing
                // into that array and firing a data-changed event; no cell can be edited.
                calTable =
                     new JTable(dates, days) {
                                     public boolean isCellEditable(int row, int column) { return false; }
                                                };
                // The header is added to the grid as its own component at row 1, because the table
                // is not in a scroll pane that would show it.
                tblhead = calTable.getTableHeader();
                tblhead.setReorderingAllowed(false);
                doCreateMonths();
                doCreateYears();
                initTableAttributes();
		// Year and month boxes share row 0, the header takes row 1 and the table row 2; an empty
		// label in row 3 takes all spare vertical space so the calendar stays at the top.
		setConstraints(0, 0, 1, 1, .5, 0, GridBagConstraints.NONE);
                add(yearBox, gbc);
		setConstraints(1, 0, 1, 1, .5, 0, GridBagConstraints.NONE);
                add(monthBox, gbc);
		setConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL);
                add(tblhead, gbc);
		setConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL);
                add(calTable, gbc);
		setConstraints(0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.BOTH);
		add(new JLabel(), gbc);

		calTable.addMouseListener(
		new MouseAdapter(){
			// Reads the table's selected cell rather than the click point; blank cells hold empty
			// strings, so only day cells, which hold Integer values, change the date.
			public void mouseClicked(MouseEvent me)
			{
                             int row = calTable.getSelectedRow();
                             int col = calTable.getSelectedColumn();
                             if (row < 0 || col < 0) return;

                             Object obj = calTable.getValueAt(row, col);

                             if (obj instanceof Integer) 
				setDate(((Integer)obj).intValue());
			}
		});

	}


	

	/**
	 * Allows one selected cell at a time and gives all seven columns the same preferred width: the
	 * widest weekday name from calcWidth plus PIXEL_PAD. Columns are looked up by weekday name, so
	 * days must hold seven distinct names.
	 */
	void initTableAttributes()
	{
                calTable.setRowSelectionAllowed(false);
                calTable.setColumnSelectionAllowed(false);
		calTable.setCellSelectionEnabled(true);
                calTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                cols = new TableColumn[7];
		NFCalendarCellRenderer calendarRenderer = new NFCalendarCellRenderer();
		NFCalendarHeaderRenderer calendarHeaderRenderer = new NFCalendarHeaderRenderer();

                for (int i = 0; i < 7; i++) {
                   cols[i] = calTable.getColumn(days[i]);
                   cols[i].setMinWidth(MIN_COL_WIDTH);	
                   cols[i].setPreferredWidth(maxColWidth + PIXEL_PAD);
		   cols[i].setCellRenderer(calendarRenderer);
		   cols[i].setHeaderRenderer(calendarHeaderRenderer);
                }
	}


	/**
	 * Reuses one GridBagConstraints object. The first call creates it with a CENTER anchor and the
	 * panel's insets; later calls change only position, span, weights and fill, so that anchor and
	 * those insets are kept. Reuse works because GridBagLayout copies the constraints when a
	 * component is added.
	 */
	void setConstraints(int gridx, int gridy,
                            int gridwidth, int gridheight,
                            double weightx, double weighty, int fill) 
	{
		if (gbc == null) {
			gbc = new GridBagConstraints(
					gridx, 
					gridy,
                			gridwidth, 
					gridheight,
                			weightx, 
					weighty,
                			GridBagConstraints.CENTER, 
					fill,
                			getInsets(), 
					0, 
					0);
			return;
		}

		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.fill = fill;
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridheight = gridheight;
		gbc.gridwidth = gridwidth;
	}



	void initDays() 
        {

                days = new String[7];
                // getShortWeekdays is indexed from Calendar.SUNDAY (1) to SATURDAY (7), with index
                // 0 empty, so copying from index 1 puts Sunday in column 0, matching DAY_OF_WEEK -
                // 1 in loadDates.
                System.arraycopy(dfs.getShortWeekdays(), 1, days, 0, 7);
        }



	void doCreateMonths()
	{
		int currentMonth = calendar.get(Calendar.MONTH);

                months = new String[12];
                // getMonths has a thirteenth entry for calendars with a thirteenth month; copying
                // only 12 makes a combo index equal a Calendar.MONTH value (index 0 is January),
                // which the listener passes straight to setMonth.
                System.arraycopy(dfs.getMonths(), 0, months, 0, 12);
                monthBox = new JComboBox(months);
                monthBox.setEditable(false);
                monthBox.setAutoscrolls(true);
		monthBox.setName("MONTH");
                // The listener is added only after this selection, so setting the start month does
                // not call setMonth.
                monthBox.setSelectedItem(months[currentMonth]);
                monthBox.addActionListener(
			new ActionListener() 
			{
                                public void actionPerformed(ActionEvent open)	
				{
                                        Object obj = open.getSource();
                                        if (obj instanceof JComboBox) {
                                                JComboBox cmbo = (JComboBox)obj;
                                                setMonth(cmbo.getSelectedIndex());
                                        }
                                }
			});
	}



	void doCreateYears() 
	{
		String currYear = String.valueOf(calendar.get(Calendar.YEAR));

		years = new String[MAX_YEAR - UNIX_YEAR];
		yearBox = new JComboBox();
		yearBox.setEditable(false);
		yearBox.setAutoscrolls(true);
		yearBox.setName("YEAR");
		// Index 0 holds 1970 and index 69 holds 2039; a current year outside that range finds no
		// entry to select here.
		for (int i=UNIX_YEAR; i<MAX_YEAR; i++) {
			String year = String.valueOf(i);	
			years[i-UNIX_YEAR] = year;
			yearBox.addItem(year);
			if (year.equalsIgnoreCase(currYear)) {
				yearBox.setSelectedIndex(i-UNIX_YEAR);
				yearBox.setSelectedItem(year);
			}
		}
		// The listener is added after the loop, so selecting the current year above does not call
		// setYear.
		yearBox.addActionListener(
                new ActionListener() {
                                public void actionPerformed(ActionEvent open)	
				{
                                        Object obj = open.getSource();
                                        if (obj instanceof JComboBox) {
                                                JComboBox cmbo = (JComboBox)obj;
                                                setYear(cmbo.getSelectedIndex()+UNIX_YEAR);
                                        }
                                }
			});
		return;
	}


	void initDates() 
        {
                // Every cell starts as an empty string, which both the renderer and the click
                // handler treat as blank.
                dates = new Object[6][7];

                for (int i = 0; i < 6; i++) {
                   for (int j = 0; j < 7; j++) {
                      dates[i][j] = new String("");
                   }
                }

		return;
        }



	/**
	 * Reloads from the panel's own calendar, then repaints.
	 */
	public void loadDates() 
        {
                loadDates(calendar);
                repaint();
		return;
        }


	/**
 	* This method loads the dates of month(current = set by the calendar) 
	* into the dates[][] 2d array by converting the calendar l_cal, firstWeekday and 
	* last date in the month into an integer array of the dates.
 	*/
	public synchronized void loadDates(Calendar l_cal) 
        {
		year = l_cal.get(Calendar.YEAR);
		month = l_cal.get(Calendar.MONTH);
		date = l_cal.get(Calendar.DATE);
		// The calendar is moved to day 1 to read that day's weekday and the month length, then
		// restored to the saved time, so the caller's calendar ends where it started.
		Date priorTime = l_cal.getTime();
		l_cal.setTimeZone(l_cal.getTimeZone());

		l_cal.set(year, month, 1);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the grid column
		// of day 1; a month that starts on a Wednesday gives 3.
		int firstWeekdayInMonth = l_cal.get(Calendar.DAY_OF_WEEK) - 1;
		int lastDateInMonth = l_cal.getActualMaximum(Calendar.DATE);
		l_cal.setTime(priorTime);
		date = l_cal.get(Calendar.DATE);
                

                // initialize days with blanks
		for (int i=0; i<firstWeekdayInMonth; i++) {
                    dates[i/7][i%7] = "";
		}

                // initialize days with blanks
		for (int i=lastDateInMonth; i< TABLE_SIZE; i++) {
                    dates[i/7][i%7] = "";
		}

		// populate days 1 to lastDate in Month
		for (int i=1, j=0, d=0; i<=lastDateInMonth; i++) {
			// Day i lands in cell i + offset - 1; with offset 3, day 10 goes to cell 12, which is
			// row 1, column 5.
			d = i + firstWeekdayInMonth - 1;
			j = d / 7;
			dates[j][d%7] = new Integer(i);
			// Selects the cell of the current day of month so that it is shown highlighted.
			if (i == date) {
				calTable.setColumnSelectionInterval(d%7, d%7);
				calTable.setRowSelectionInterval(j, j);
			}
		}

                // The data-changed event makes JTable clear its selection, so the cell chosen
                // above is read first and selected again afterwards.
                int iCol = calTable.getSelectedColumn();
                int iRow = calTable.getSelectedRow();
                AbstractTableModel mtm = (AbstractTableModel)calTable.getModel();
                mtm.fireTableDataChanged();
		calTable.setColumnSelectionInterval(iCol, iCol);
		calTable.setRowSelectionInterval(iRow, iRow);
		// Both boxes follow this.calendar, not l_cal; a year outside the list, for example 2045 at
		// index 75, leaves the year box unchanged.
		monthBox.setSelectedItem(months[this.calendar.get(Calendar.MONTH)]);
		int yearIdx = this.calendar.get(Calendar.YEAR)-UNIX_YEAR;
		if (yearIdx >= 0 && yearIdx < years.length)
			yearBox.setSelectedItem(years[yearIdx]);
		return;
        }

	/**
	 * The year box calls this with its index plus UNIX_YEAR; if the new month is shorter,
	 * setCalendarTime clamps the day.
	 */
	public void setYear(int y)
	{
                synchronized (calendarLock) {
                    year = y;
                }
		setCalendarTime();
		return;
	}


	public void setMonth(int m)
	{
                synchronized (calendarLock) {
                    month = m;
                }
		setCalendarTime();
		return;
	}


	/**
	 * A click on a day cell calls this with that cell's number.
	 */
	public void setDate(int d)
	{
                synchronized (calendarLock) {
                    date = d;
                }
		setCalendarTime();
		return;
	}


	/**
	 * Copies the calendar's current fields back into year, month and date, then redraws; this
	 * brings the view up to date after set or another outside change to the calendar.
	 */
	public void updateTime()
	{
                synchronized (calendarLock) {
                    date = calendar.get(Calendar.DATE);
                    month = calendar.get(Calendar.MONTH);
                    year = calendar.get(Calendar.YEAR);
                }
		setCalendarTime();
		return;
	}


	/**
	 * Delegates to updateTime, which resyncs and redraws from the calendar's current fields.
	 */
	public void addHour()
	{
		updateTime();
		return;
	}


	/**
	 * Changes only the zone; the grid is not reloaded until a later loadDates or setter call.
	 */
	public void setTimeZone(TimeZone tz)
	{
		calendar.setTimeZone(tz);
		return;
	}


	public void setTimeZone(int offset)
	{
		TimeZone tz = TimeZone.getDefault();
		// The offset is in minutes, so 330 becomes 19,800,000 ms; the zone returned by getDefault
		// takes the new raw offset and is then given to the calendar.
		tz.setRawOffset(offset*1000*60); // offset should be mins
		setTimeZone(tz);
		return;
	}


	public Date getTime()
	{
		return calendar.getTime();
	}


	public long getTimeInMillis()
	{
		return getTime().getTime();
	}


	/**
 	* Returns the value of a calendar field (year, month etc).
 	*/
	public int get(int field)
	{
		return calendar.get(field);
	}


	/**
 	* sets the value of a given field.
 	*/
	public void set(int field, int value)
        {
		calendar.set(field, value);
		return;
	}


	/**
	 * Returns the underlying calendar.
	 */
	public Calendar getCalendar()
	{
		return calendar;
	}


	public TimeZone getTimeZone()
	{
		return calendar.getTimeZone();
	}


	public boolean getDaylight()
	{
		TimeZone tz = calendar.getTimeZone();
		return tz.useDaylightTime();
	}

	/**
	 * Moves the calendar to day 1 first, so that getActualMaximum reports the target month's
	 * length; date 31 with the month changed to a 30-day month becomes 30. The fields are then
	 * read back from the calendar, so they hold its normalized values before loadDates redraws.
	 */
	void setCalendarTime()
	{
                synchronized (calendarLock) {
		    calendar.set(year, month, 1);
		    int maxmDate = calendar.getActualMaximum(Calendar.DATE);
		    date = (maxmDate<date)? maxmDate: date;
                    // clamp the date to the last day of the month so that a date
                    // like March 31 does not roll over when only the month changes
                    calendar.set(year, month, date);
                    date = calendar.get(Calendar.DATE);
                    month = calendar.get(Calendar.MONTH);
                    year = calendar.get(Calendar.YEAR);
                }
		loadDates(calendar);
		return;
	}


	public void initCalendarTime()
	{
                // Takes the current system time, refreshes the three fields from it and redraws.
                calendar.setTime(new Date(System.currentTimeMillis()));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                date = calendar.get(Calendar.DATE);
		loadDates(calendar);
	}


	public void initCalendar(Date date)
	{
		this.calendar.setTime(date);
		loadDates(this.calendar);
		return;
	}


	public void initCalendar(Date date, TimeZone tz)
	{
		// The zone is set first so that fields computed from the date belong to that zone;
		// initCalendar then sets the same time again and loads the grid.
		this.calendar.setTimeZone(tz);
		this.calendar.setTime(date);
		initCalendar(date);
		return;
	}


	public void deactivate() 
        {
                // Turns off action events on the panel and disables both boxes and the table, so
                // no year, month or day change reaches setCalendarTime; activate reverses each
                // step.
                disableEvents(AWTEvent.ACTION_EVENT_MASK);
                yearBox.setEnabled(false);
                monthBox.setEnabled(false);
                calTable.setEnabled(false);
	}


	public void activate() 
        {
                enableEvents(AWTEvent.ACTION_EVENT_MASK);
                yearBox.setEnabled(true);
                monthBox.setEnabled(true);
                calTable.setEnabled(true);
	}


	/**
	 * Takes the widest short weekday name in the header font and scales it by 1.3333, truncating:
	 * 30 px gives 39, and initTableAttributes adds PIXEL_PAD for 47.
	 */
	int calcWidth()
	{
		int width = 0;
		for (int k = 0; k<days.length; k++) {
                    width = Math.max(width, fmHead.stringWidth(days[k]));
		}
		return (int)(width * 1.3333);
	}
}
