package GalroMex;

import DataClasses.Stock_Data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads the listed stocks from the stock table. The connection is opened in the constructor as
 * CustomerManager does; if that fails, con is null and readAllStocks returns an empty array.
 */
public class StockManager {

	private Connection con;

	public StockManager(){
		con = Database.connect("Stock");
	}

	/**
	 * @return every listed stock ordered by code; empty if the stocks cannot be read
	 */
	public Stock_Data[] readAllStocks(){
		Vector stocks = new Vector();
		try{
			String query = "SELECT StockCode, CompanyName, WeekHigh, WeekLow, BaseValue, "+
			"EarningsPerShare, DividendsPerShare FROM stock ORDER BY StockCode;";
			PreparedStatement stmt = con.prepareStatement(query);
			ResultSet rs = stmt.executeQuery();
			while(rs.next()){
				stocks.addElement(new Stock_Data(rs.getString(1), rs.getString(2), rs.getString(3),
					rs.getString(4), rs.getString(5), rs.getString(6), rs.getString(7)));
			}
			stmt.close();
		}catch(Exception e){
			System.out.println("Error in Stock manager readAllStocks :"+e.toString());
		}
		Stock_Data[] result = new Stock_Data[stocks.size()];
		stocks.copyInto(result);
		return result;
	}
}
