package GalroMex;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Opens the database connection of the stock and coffee managers the way CustomerManager opens
 * its own: MYSQLURL from coffee.txt in the working directory, user root, password "password".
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
			p.load(new FileInputStream("coffee.txt"));
			String url = p.getProperty("MYSQLURL");
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			Connection con = DriverManager.getConnection(url, "root", "password");
			System.out.println("Now connected to the database from " + manager + " manager.");
			return con;
		}
		catch (Exception e){
			System.out.println(manager + " Manager constructor exception : " +e.toString());
			return null;
		}
	}
}
