/*
 * Prints the current time as a java.sql.Date in default, locale and GMT string forms.
 */
package TestClasses;

import java.sql.Date;

public class DateTest {
	public static void main(String[] args) {
		Date now = new Date(System.currentTimeMillis());
		System.out.println("Date : "+now.toString());
		System.out.println("Date Locale : "+now.toLocaleString());
		System.out.println("Date Locale GMT : "+now.toGMTString());
	}
}
