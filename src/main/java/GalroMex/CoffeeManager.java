package GalroMex;

import JavaBeans.Coffee_Data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Reads the coffee menu. The connection is opened in the constructor the way CustomerManager
 * opens it; if that open failed, con is null and readAllCoffees returns an empty array.
 */
public class CoffeeManager {

	private Connection con;

	public CoffeeManager(){
		con = Database.connect("Coffee");
	}

  /**
   * @return every coffee of the coffee table in item code order, or an empty array if the read failed
   */
  public Coffee_Data[] readAllCoffees(){
    ArrayList<Coffee_Data> coffees = new ArrayList<Coffee_Data>();
    try{
      String query = "SELECT ItemCode, Description, Type, Size, Price FROM coffee ORDER BY ItemCode;";
      PreparedStatement stmt = con.prepareStatement(query);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
        coffees.add(new Coffee_Data(rs.getString(1), rs.getString(2), rs.getString(3),
          rs.getString(4), rs.getDouble(5)));
      }
      stmt.close();
    }catch(Exception e){
      System.out.println("Error in "+
      "Coffee manager readAllCoffees :"+e.toString());
      coffees.clear();
    }
    return coffees.toArray(new Coffee_Data[0]);
  }
}
