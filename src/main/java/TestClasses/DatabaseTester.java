package TestClasses;

import DataClasses.Stock_Data;
import DataClasses.User_Data;

import GalroMex.UserManager;

/**
* This class does simple tests for reading user data from the database.
*/
public class DatabaseTester {
  /**
   * Attempts to read the fields of an user from the database.
   */
  public static void main(String[] args) {
    // Only the username is set before readUser; the other fields printed below are read back into
    // this same object.
    UserManager um = new UserManager();
    User_Data user = new User_Data();
    user.setUserName("testuser01");
		//read user with set username
		um.readUser(user);
    System.out.println("user username : "+user.getUserName());
    System.out.println("user ncbId : "+user.getNcbId());
    System.out.println("user Type : "+user.getType());
    System.out.println("user account : "+user.getAccount());
    
		System.out.println();
		//read stocks interested of that user
		um.readStocksInterested(user);
    // The loop reads stocks.length, so getStocksInterested must return an array, possibly empty,
    // rather than null.
    Stock_Data[] stocks = user.getStocksInterested();
		for (int i=0;i<stocks.length;i++){
			Stock_Data temp = stocks[i];
    	System.out.println("stock interested StockCode : "+temp.getStockCode());
			System.out.println("stock interested CompanyName : "+temp.getCompanyName());
			System.out.println("stock interested week high : "+temp.getWeekHigh());
			System.out.println("stock interested week low : "+temp.getWeekLow());
			System.out.println("stock interested Eps : "+temp.getEarningsPerShare());
			System.out.println("stock interested Dps : "+temp.getDividendsPerShare());
			System.out.println();
		}
  }
}
