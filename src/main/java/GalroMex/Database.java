package GalroMex;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Opens the database connection of the stock and coffee managers the way CustomerManager opens
 * its own: MYSQLURL, MYSQLUSER and MYSQLPASSWORD from coffee.txt in the working directory.
 */
class Database {

	/**
	 * @param manager the manager's name, for the printed outcome
	 * @return the connection, or null if it could not be opened
	 */
	static Connection connect(String manager){
		try
		{
			Properties p = new Properties();
			FileInputStream in = new FileInputStream("coffee.txt");
			p.load(in);
			in.close();
			String url = p.getProperty("MYSQLURL");
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			Connection con = DriverManager.getConnection(url, p.getProperty("MYSQLUSER"), p.getProperty("MYSQLPASSWORD"));
			System.out.println("Now connected to the database from " + manager + " manager.");
			return con;
		}
		catch (Exception e){
			System.out.println(manager + " Manager constructor exception : " +e.toString());
			return null;
		}
	}
}
