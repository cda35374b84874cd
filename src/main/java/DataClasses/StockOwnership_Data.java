/*
 * Holds one user's holding in a single stock: its code and name, the quantity owned, the total
 * cost, and the date, amount and quantity of the last purchase. Counts and money are kept as
 * unparsed strings, and only the date is a Timestamp. User_Data keeps an array of these records as
 * the stocks a user owns.
 */
package DataClasses;

import java.sql.Timestamp;

public class StockOwnership_Data{

	private String stockCode;

	private String stockName;

	private String quantityOwned;

	private String totalCost;

	private Timestamp lastPurchasedDate;

	private String lastPurchaseAmount;

	private String lastPurchaseQty;

	/**
	 * Copies each argument straight into its field with no parsing or checks, so null or
	 * non-numeric strings are stored as given.
	 */
	public StockOwnership_Data(String code, String name,String qty, String totalCost, Timestamp lastdate, String lastAmt, String lastQty ){
		this.stockCode = code;
		this.stockName = name;
		this.quantityOwned = qty;
		this.totalCost = totalCost;
		this.lastPurchasedDate = lastdate;
		this.lastPurchaseAmount = lastAmt;
		this.lastPurchaseQty = lastQty;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String code) {
		this.stockCode = code;
	}

	public String getQuantityOwned() {
		return quantityOwned;
	}

	public void setQuantityOwned(String qty) {
		this.quantityOwned = qty;
	}

	public String getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(String d) {
		totalCost = d;
	}

	public Timestamp getLastPurchasedDate() {
		return lastPurchasedDate;
	}

	public void setLastPurchasedDate(Timestamp d) {
		this.lastPurchasedDate= d;
	}

	public String getLastPurchaseAmount() {
		return lastPurchaseAmount;
	}

	public void setLastPurchaseAmount(String amt) {
		this.lastPurchaseAmount = amt;
	}

	public String getLastPurchaseQty() {
		return lastPurchaseQty;
	}

	public void setLastPurchaseQty(String qty) {
		this.lastPurchaseQty = qty;
	}

	public void setStockName(String name){
		stockName=name;
	}

	public String getStockName(){
		return stockName;
	}

	/**
	 * Gives the code and name only, so code ABC with name Alpha yields ABC,Alpha.
	 */
	public String toString(){
		return stockCode+","+stockName;
	}
}
