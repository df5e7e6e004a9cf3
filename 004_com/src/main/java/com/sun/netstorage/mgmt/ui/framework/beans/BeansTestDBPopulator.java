/*
 * Command-line tool that inserts 1000 rows of random test data into beans_test_table through JDBC,
 * printing progress every 50 rows.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Random;

public class BeansTestDBPopulator {
	private static final String	POPULATE_PS = "insert into beans_test_table (ID, NAME, STATUS, DATE, TIME, ASSET_NAME) values (?, ?, ?, ?, ?, ?)";
	private static final String usage = "usage: java BeansTestDBPopulator <jdbc driver name> <dburl> <dbuser> [dbpassword]";
	private static final String[] hosts = {"Host 91",
			"Host 92",
			"Host 93",
			"Host 94",
			"Host 95",
			"Host 96",
			"Host 97",
			"Host 99",
			"Host 98"};
	
	public BeansTestDBPopulator() {
		super();
	}

	public static void main(String[] args) throws Exception {
		// Arguments are driver class, URL and user, with an optional password that defaults to the
		// empty string.
		if (args.length < 3) {
			System.out.println(usage);
			System.exit(1);
		}
		
		try {
			Class.forName(args[0]);
		} catch (Exception e) {
			System.err.println("Error loading driver " +
								args[0] +
								": " +
								e.getMessage());
			System.exit(1);
		}
		
		Connection con = DriverManager.getConnection(args[1], args[2],
													 (args.length > 3 ? args[3] : ""));
		PreparedStatement ps = con.prepareStatement(POPULATE_PS);
		// The pattern "000" zero-pads the row number, e.g. 7 becomes "007"; 0 to 999 always fits
		// three digits.
		DecimalFormat formatter = (DecimalFormat)NumberFormat.getIntegerInstance();
		formatter.applyPattern("000");
		Calendar cal = Calendar.getInstance();
		Random r = new Random(System.currentTimeMillis());
		
		for (int i = 0; i < 1000; i++) {
			ps.setString(1, (new UID()).toString());
			ps.setString(2, "Name " + formatter.format(i));
			// Status is 0, 1 or 2.
			ps.setInt(3, r.nextInt(3));
			
			// Years fall in 1900 to 1999; days stop at 28 so the date is valid in every month.
			cal.set(Calendar.YEAR, 1900+r.nextInt(100));
			cal.set(Calendar.MONTH, r.nextInt(12));
			cal.set(Calendar.DAY_OF_MONTH, 1 + r.nextInt(28));
			
			ps.setDate(4, new Date(cal.getTime().getTime()));
			ps.setTime(5, new Time(System.currentTimeMillis()));
			// The index 0 to 8 covers all nine host names.
			ps.setString(6, hosts[r.nextInt(9)]);
			ps.executeUpdate();
			// Progress prints at rows 0, 50, ..., 950.
			if (i % 50 == 0) {
				System.out.println("Updated item " + i);
			}
		}
		
		ps.close();
		con.close();
	}

}
