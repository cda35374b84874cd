package TestClasses;

import java.io.FileInputStream;
import java.util.Properties;

public class PropertiesTest {

	public static void main(String args[]){
		try{

			Properties p = new Properties();
	
			// coffee.txt is resolved against the working directory; any failure is printed, not
			// thrown.
			p.load (new FileInputStream("coffee.txt"));

			String url = p.getProperty("MYSQLURL");
			String url2 = p.getProperty("URL");
			System.out.println("MYSQLURL "+url);		
			System.out.println("URL "+url2);		

		}catch(Exception e){
			System.out.println(e.toString());
		}
	}

}
