package Validators;

import DataClasses.Stock_Data;
import DataClasses.User_Data;

/**
 * Checks a stock trader's money: the pre-billing top-up and the account it builds, or whether the
 * account can pay for a purchase. Stops at the first failure and leaves its reason in message.
 */
public class AccountValidator {

	/**
	 * Highest top-up at a time and highest account balance.
	 */
	private static final double MAX_PREBILLING = 10000;
	private static final double MAX_ACCOUNT    = 1000000;

	private String message; //used to store the error message

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Validates the pre-billing amount (a number from 0 to 10000 with at most 2 decimals) and the
	 * account (from 0 to 1000000). UpdateFrame calls it before and after adding the top-up.
	 * @return true if data inside the object is valid, false otherwise.
	 */
	public boolean validate(User_Data userData) {
		String pre = userData.getPreBillingAmount();
		if (pre == null || !pre.matches("^[0-9]{1,5}(\\.[0-9]{1,2})?$")
				|| Double.parseDouble(pre) > MAX_PREBILLING) {
			message = "Pre-billing amount is invalid.";
			message = message + " It must be a number from 0 to " + (int) MAX_PREBILLING + " with at most 2 decimal places. ";
			return false;
		}
		double account = userData.getAccount();
		if (account < 0 || account > MAX_ACCOUNT) {
			message = "Account balance is out of range.";
			message = message + " The account must stay between $0 and $" + (int) MAX_ACCOUNT + ". ";
			return false;
		}
		return true;
	}

	/**
	 * Validates a purchase: the stock's quantity must be a positive whole number and its cost at
	 * the current price, rounded to cents as MainFrame charges it, must not exceed the account.
	 * @return true if the account can pay for the purchase, false otherwise.
	 */
	public boolean validate(User_Data userData, Stock_Data stock) {
		String quantity = stock.getQuantity();
		if (!QuantityValidator.isPositiveWholeNumber(quantity)) {
			message = "Quantity must be a positive whole number.";
			return false;
		}
		double cost = Math.round((Integer.parseInt(quantity) * stock.getPrice()) * 100.0d) / 100.0d;
		if (cost > userData.getAccount()) {
			message = "Your account cannot pay for this purchase.";
			message = message + " It costs $" + cost + " and your account holds $" + userData.getAccount() + ". ";
			return false;
		}
		return true;
	}
}
