package GalroMex;

import java.io.FileInputStream;
import java.util.Properties;

public class PropertiesTest{

       /**
        * Prints the MYSQLURL and URL entries of coffee.txt from the working directory. A missing
        * key prints null.
        */
       public static void main(String[] args){
          try
          {
          // Properties file used to contain the MySQL database URL required for the connect method
              Properties p = new Properties();
              FileInputStream in = new FileInputStream("coffee.txt");
              p.load(in);
              in.close();
              String url = p.getProperty("MYSQLURL");
              String url2 = p.getProperty("URL");
              System.out.println("MYSQLURL "+url);
              System.out.println("URL "+url2);
          }
          catch(Exception e){
            System.out.println(e.toString());
          }
        }

}
