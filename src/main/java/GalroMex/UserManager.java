package GalroMex;

import DataClasses.StockOwnership_Data;
import DataClasses.Stock_Data;
import DataClasses.User_Data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes the stock traders (users), their interests (stocksinterested) and their
 * holdings (stocksowned). Every method uses the single connection opened in the constructor, as
 * CustomerManager does; if that open failed, con is null and each call returns false.
 */
public class UserManager {

	private Connection con;

	public UserManager(){
		con = Database.connect("User");
	}

	/**
	 * Inserts the users row and the user's interests.
	 * @param user a user with user name, NCB id, type, pre-billing amount, account and interests set
	 * @return true if the user was added, false if not (for example, the name is taken)
	 */
	public boolean insertUser(User_Data user){
		try{
			PreparedStatement stmt = con.prepareStatement("INSERT INTO users "+
			"(UserName, NcbId, Type, PreBillingAmount, Account) VALUES(?, ?, ?, ?, ?);");
			stmt.setString(1, user.getUserName());
			stmt.setInt(2, user.getNcbId());
			stmt.setString(3, user.getType());
			stmt.setString(4, user.getPreBillingAmount());
			stmt.setDouble(5, user.getAccount());
			stmt.executeUpdate();
			stmt.close();
			writeStocksInterested(user);
			return true;
		}catch(Exception e){
			System.out.println("Error in User manager insertUser :"+e.toString());
			return false;
		}
	}

	/**
	 * @param user a user with its user name set
	 * @return true if the user was read, false if the user is not in the database
	 */
	public boolean readUser(User_Data user){
		try{
			PreparedStatement stmt = con.prepareStatement("SELECT NcbId, Type, PreBillingAmount, "+
			"Account FROM users WHERE UserName=?;");
			stmt.setString(1, user.getUserName());
			ResultSet rs = stmt.executeQuery();
			if(!rs.next()){
				stmt.close();
				return false;
			}
			user.setNcbId(rs.getInt(1));
			user.setType(rs.getString(2));
			user.setPreBillingAmount(rs.getString(3));
			user.setAccount(Double.parseDouble(rs.getString(4)));
			stmt.close();
			return true;
		}catch(Exception e){
			System.out.println("Error in User manager readUser :"+e.toString());
			return false;
		}
	}

	/**
	 * Sets the user's interests, in stock code order; an empty array when there are none.
	 * @return true if the interests were read
	 */
	public boolean readStocksInterested(User_Data user){
		Vector stocks = new Vector();
		try{
			PreparedStatement stmt = con.prepareStatement("SELECT s.StockCode, s.CompanyName, "+
			"s.WeekHigh, s.WeekLow, s.BaseValue, s.EarningsPerShare, s.DividendsPerShare "+
			"FROM stocksinterested i JOIN stock s ON s.StockCode = i.StockCode "+
			"WHERE i.UserName=? ORDER BY s.StockCode;");
			stmt.setString(1, user.getUserName());
			ResultSet rs = stmt.executeQuery();
			while(rs.next()){
				stocks.addElement(new Stock_Data(rs.getString(1), rs.getString(2), rs.getString(3),
					rs.getString(4), rs.getString(5), rs.getString(6), rs.getString(7)));
			}
			stmt.close();
			return true;
		}catch(Exception e){
			System.out.println("Error in User manager readStocksInterested :"+e.toString());
			return false;
		}finally{
			Stock_Data[] interested = new Stock_Data[stocks.size()];
			stocks.copyInto(interested);
			user.setStocksInterested(interested);
		}
	}

	/**
	 * Sets the user's holdings, in stock code order; an empty array when there are none. Each
	 * holding carries the company name, so its toString matches the stock's ("code,name").
	 * @return true if the holdings were read
	 */
	public boolean readStocksOwned(User_Data user){
		Vector owned = new Vector();
		try{
			PreparedStatement stmt = con.prepareStatement("SELECT o.StockCode, s.CompanyName, "+
			"o.QuantityOwned, o.TotalCost, o.LastPurchasedDate, o.LastPurchaseAmount, "+
			"o.LastPurchaseQty FROM stocksowned o JOIN stock s ON s.StockCode = o.StockCode "+
			"WHERE o.UserName=? ORDER BY o.StockCode;");
			stmt.setString(1, user.getUserName());
			ResultSet rs = stmt.executeQuery();
			while(rs.next()){
				owned.addElement(new StockOwnership_Data(rs.getString(1), rs.getString(2),
					rs.getString(3), rs.getString(4), rs.getTimestamp(5), rs.getString(6),
					rs.getString(7)));
			}
			stmt.close();
			return true;
		}catch(Exception e){
			System.out.println("Error in User manager readStocksOwned :"+e.toString());
			return false;
		}finally{
			StockOwnership_Data[] result = new StockOwnership_Data[owned.size()];
			owned.copyInto(result);
			user.setStocksOwned(result);
		}
	}

	/**
	 * Stores the user's account, pre-billing amount and interests.
	 * @return true if the user was updated, false if not (or the user is not in the database)
	 */
	public boolean updateUser(User_Data user){
		try{
			PreparedStatement stmt = con.prepareStatement("UPDATE users SET Account=?, "+
			"PreBillingAmount=? WHERE UserName=?;");
			stmt.setDouble(1, user.getAccount());
			stmt.setString(2, user.getPreBillingAmount());
			stmt.setString(3, user.getUserName());
			int rows = stmt.executeUpdate();
			stmt.close();
			if(rows == 0){
				return false;
			}
			PreparedStatement del = con.prepareStatement("DELETE FROM stocksinterested WHERE UserName=?;");
			del.setString(1, user.getUserName());
			del.executeUpdate();
			del.close();
			writeStocksInterested(user);
			return true;
		}catch(Exception e){
			System.out.println("Error in User manager updateUser :"+e.toString());
			return false;
		}
	}

	/**
	 * Replaces the user's holdings in the database with the array as it now stands. A null array
	 * stores no holdings.
	 * @return true if the holdings were stored
	 */
	public boolean updateStocksOwned(User_Data user){
		try{
			PreparedStatement del = con.prepareStatement("DELETE FROM stocksowned WHERE UserName=?;");
			del.setString(1, user.getUserName());
			del.executeUpdate();
			del.close();
			StockOwnership_Data[] owned = user.getStocksOwned();
			PreparedStatement stmt = con.prepareStatement("INSERT INTO stocksowned (UserName, "+
			"StockCode, QuantityOwned, TotalCost, LastPurchasedDate, LastPurchaseAmount, "+
			"LastPurchaseQty) VALUES(?, ?, ?, ?, ?, ?, ?);");
			for(int i = 0; owned != null && i < owned.length; i++){
				stmt.setString(1, user.getUserName());
				stmt.setString(2, owned[i].getStockCode());
				stmt.setString(3, owned[i].getQuantityOwned());
				stmt.setString(4, owned[i].getTotalCost());
				stmt.setTimestamp(5, owned[i].getLastPurchasedDate());
				stmt.setString(6, owned[i].getLastPurchaseAmount());
				stmt.setString(7, owned[i].getLastPurchaseQty());
				stmt.executeUpdate();
			}
			stmt.close();
			return true;
		}catch(Exception e){
			System.out.println("Error in User manager updateStocksOwned :"+e.toString());
			return false;
		}
	}

	/**
	 * Inserts a stocksinterested row for each interest; null entries (names that matched no
	 * listed stock) are skipped.
	 */
	private void writeStocksInterested(User_Data user) throws Exception{
		Stock_Data[] interests = user.getStocksInterested();
		PreparedStatement stmt = con.prepareStatement("INSERT INTO stocksinterested (UserName, "+
		"StockCode) VALUES(?, ?);");
		for(int i = 0; interests != null && i < interests.length; i++){
			if(interests[i] != null){
				stmt.setString(1, user.getUserName());
				stmt.setString(2, interests[i].getStockCode());
				stmt.executeUpdate();
			}
		}
		stmt.close();
	}
}
