package Validators;

import DataClasses.StockOwnership_Data;
import DataClasses.Stock_Data;
import DataClasses.User_Data;

/**
 * Checks a sale: the quantity must be a positive whole number and no more than the user owns of
 * that stock. Stops at the first failure and leaves its reason in message.
 */
public class QuantityValidator {

	private String message; //used to store the error message

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Validates the stock's quantity against the user's holding of the same stock code.
	 * @return true if the user owns at least that many, false otherwise.
	 */
	public boolean validate(User_Data userData, Stock_Data stock) {
		String quantity = stock.getQuantity();
		if (!isPositiveWholeNumber(quantity)) {
			message = "Quantity must be a positive whole number.";
			return false;
		}
		StockOwnership_Data[] owned = userData.getStocksOwned();
		for (int i = 0; owned != null && i < owned.length; i++) {
			if (owned[i].getStockCode().equals(stock.getStockCode())) {
				if (Integer.parseInt(quantity) > Integer.parseInt(owned[i].getQuantityOwned())) {
					message = "You cannot sell more than you own.";
					message = message + " You own " + owned[i].getQuantityOwned() + " shares of " + stock.getStockCode() + ". ";
					return false;
				}
				return true;
			}
		}
		message = "You do not own any shares of " + stock.getStockCode() + ".";
		return false;
	}

	/**
	 * True for 1 to 9 digits with a value above zero, so the value always fits an int.
	 */
	static boolean isPositiveWholeNumber(String s) {
		return s != null && s.matches("^[0-9]{1,9}$") && Integer.parseInt(s) > 0;
	}
}
