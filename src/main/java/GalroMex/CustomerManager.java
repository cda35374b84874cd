package GalroMex;

import JavaBeans.CoffeePreference_Data;
import JavaBeans.Customer_Data;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * Every method uses the single connection opened in the constructor. If that open failed, con is
 * null and each call fails inside its try and returns false.
 */
public class CustomerManager {

	private Connection con;

	public CustomerManager(){

		//This will load the MySQL driver, each DB has its own driver
		try
		{
      // Properties file used to contain the MySQL database URL required for the connect method
      Properties p = new Properties();
      // coffee.txt is resolved against the working directory. A missing file or missing MYSQLURL
      // key ends in the catch below, leaving con null.
      FileInputStream in = new FileInputStream("coffee.txt");
      p.load(in);
      in.close();
      String url = p.getProperty("MYSQLURL");
			// Loads the MySQL driver class by name so DriverManager can find it for the URL.
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			// Get a connection, as the database account that coffee.txt names
			con = DriverManager.getConnection(url, p.getProperty("MYSQLUSER"), p.getProperty("MYSQLPASSWORD"));
			System.out.println("Now connected to the Coffee database from User manager.");
		}
		catch (Exception e){
			System.out.println("Customer Manager constructor exception : " +e.toString());
		}
	}

  /**
   * @param customer a prepopulated customer object
   * @return true if the customer was successfully added to the database else false
   */
  public boolean insertCustomer(Customer_Data customer ){
    String preBill = customer.getPreBillingAmount();
    // Account is sent as its string form, for example 12.5 becomes "12.5".
    String acc = String.valueOf(customer.getAccount());
    String insert = "INSERT INTO customer (UserName, PreBillingAmount, Account) VALUES(?, ?, ? );";
    try{
      PreparedStatement stmt= con.prepareStatement(insert);
      stmt.setString(1, customer.getUserName());
      stmt.setString(2, preBill);
      stmt.setString(3, acc);
      stmt.executeUpdate();
      stmt.close();
      // The preference row is written after the customer row. Its true or false result does not
      // change what this method returns.
      insertCoffeePreference(customer);
      return true;
    }catch(Exception e){
      System.out.println("Error in "+
      "Customer manager insertCustomer :"+e.toString());
      return false;
    }
  }

  /**
   * This method inserts the prepopulated coffee preference details contained in the
   * Customer_Data parameter into the coffee preference table
   * @param customer a customer object with a prepopulated coffee preference
   * @return true if the operation was successful, else false
   */
  private boolean insertCoffeePreference(Customer_Data customer){
    // The customer must carry a preference; a null one throws, the catch reports it and the method
    // returns false.
    CoffeePreference_Data pref = customer.getPreference();
    try{
      String insert = "INSERT INTO coffeepreference (UserName, ItemCode, Quantity, DeliveryHour, DeliveryMinute) VALUES(?, ?, ?, ?, ? );";
      PreparedStatement stmt = con.prepareStatement(insert);
      stmt.setString(1, customer.getUserName());
      stmt.setString(2, pref.getItemCode());
      stmt.setString(3, pref.getQuantity());
      stmt.setString(4, pref.getDeliveryHour());
      stmt.setString(5, pref.getDeliveryMinute());
      stmt.executeUpdate();
      stmt.close();
      return true;
    }catch(Exception e){
      System.out.println("Error in CustomerManager insertPreference :"+e.toString());
      return false;
    }
  }

	/**
   * @param customer a customer object with its user name set
   * @return true if the customer was successfully read from the database else false
   */
  public boolean readCustomer(Customer_Data customer){
  	try{
       String query = "SELECT * FROM customer WHERE UserName=?;" ;
       PreparedStatement stmt = con.prepareStatement(query);
       stmt.setString(1, customer.getUserName());
       ResultSet rs = stmt.executeQuery();
       // An unknown user name returns false and leaves the customer unchanged.
       boolean isFilled = rs.next();
       if (isFilled!=true) {
         System.out.println("isFilled is false..");
         stmt.close();
         return false;
       }

      // Store the result set values in the customer object
      customer.setPreBillingAmount(rs.getString(2));
   		// A null or non-numeric Account throws here, after the pre-billing amount was already set
   		// on the customer.
   		customer.setAccount(Double.valueOf(rs.getString(3)));

			// Read the coffee preferences for the customer
			readCoffeePreference(customer);
			rs.close();
			stmt.close();
      return true;
    }catch(Exception e){
      System.out.println("Error in "+
      "Customer manager readCustomer :"+e.toString());
      return false;
    }
  }

	/**
	 * This method loads the coffee preference data from the database for a given user
	 */
	private boolean readCoffeePreference(Customer_Data customer){
		CoffeePreference_Data pref = customer.getPreference();
		try{
			// A fresh preference is attached to the customer only if the read below succeeds.
			if(pref==null){
				pref = new CoffeePreference_Data();
			}
			String qry= "SELECT * FROM coffeepreference WHERE UserName=?;";
			PreparedStatement s= con.prepareStatement(qry);
			s.setString(1, customer.getUserName());
			System.out.println("String : "+qry);
			ResultSet rs=s.executeQuery();
			// The result of next() is not checked. With no row, the getString calls throw and the
			// catch returns false.
			rs.next();
			// Columns 3 to 6 by position: ItemCode, Quantity, DeliveryHour, DeliveryMinute.
			pref.setItemCode(rs.getString(3));
			pref.setQuantity(rs.getString(4));
			pref.setDeliveryHour(rs.getString(5));
			pref.setDeliveryMinute(rs.getString(6));
			System.out.println("rs code : "+rs.getString(3));
			System.out.println("rs quantity : "+rs.getString(4));
			System.out.println("rs deliverHour : "+rs.getString(5));
			System.out.println("rs deliveryMinute : "+rs.getString(6));
			rs.close();
			customer.setPreference(pref);
			s.close();
			return true;
		}catch(Exception e){
			System.out.println("Error in "+
			"Customer manager readPreference :"+e.toString());
			return false;
		}
	}

	/**
	 * This method writes the details of the Customer_Data parameter to the database
	 * @param customer a pre populated customer object, that contains updated information
	 * @return true if the operation was successful, false if not
	 */
  public boolean updateCustomer(Customer_Data customer ){
    String pre = customer.getPreBillingAmount();
    String update = "UPDATE customer SET Account=? ,"+
    "PreBillingAmount=? "+
    "WHERE UserName=?;";
    try{
      PreparedStatement stmt= con.prepareStatement(update);
      stmt.setDouble(1, customer.getAccount());
      stmt.setString(2, pre);
      stmt.setString(3, customer.getUserName());
      // A user name with no row updates nothing and still returns true.
      stmt.executeUpdate();
      stmt.close();
      return true;
    }catch(Exception e){
      System.out.println("Error in "+
      "Customer manager updateCustomer :"+e.toString());
      return false;
    }
  }
	/**
	 * This method updates the coffee preference information of the user contained in the
	 * customers coffee preference object into the coffee preference table
	 * @param customer a prepopulated customer object containing updated information
	 * @return true if the update was successful, false if not
	 */
	public boolean updateCoffeePreference(Customer_Data customer){
		// The customer must carry a preference, otherwise the catch returns false.
		CoffeePreference_Data pref = customer.getPreference();
		try{
			String update = "UPDATE coffeepreference SET ItemCode=?, "+
			"Quantity=?, "+
			"DeliveryHour=?, "+
			"DeliveryMinute=? "+
			"WHERE UserName=?";
			PreparedStatement stmt = con.prepareStatement(update);
			stmt.setString(1, pref.getItemCode());
			stmt.setString(2, pref.getQuantity());
			stmt.setString(3, pref.getDeliveryHour());
			stmt.setString(4, pref.getDeliveryMinute());
			stmt.setString(5, customer.getUserName());
			// A user name with no preference row updates nothing and still returns true.
			stmt.executeUpdate();
			stmt.close();
			return true;
		}catch(Exception e){
			System.out.println("Error in "+
			"Customer manager updateCoffeePreference :"+e.toString());
			return false;
		}
	}
}
