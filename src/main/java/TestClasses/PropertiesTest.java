/*
 * Loads key=value pairs from coffee.txt, resolved against the working directory, and prints the
 * MYSQLURL and URL entries.
 */
package TestClasses;

import java.io.FileInputStream;
import java.util.Properties;

public class PropertiesTest {

	public static void main(String args[]){
		try{

			Properties p = new Properties();
	
			FileInputStream in = new FileInputStream("coffee.txt");
			p.load (in);
			in.close();

			// getProperty returns null for an absent key, so a missing entry prints as "null".
			String url = p.getProperty("MYSQLURL");
			String url2 = p.getProperty("URL");
			System.out.println("MYSQLURL "+url);		
			System.out.println("URL "+url2);		

		}catch(Exception e){
			// A missing file or read error is printed instead of thrown.
			System.out.println(e.toString());
		}
	}

}
