package Validators;

import DataClasses.User_Data;

import JavaBeans.Customer_Data;

/**
 * Checks a user name and password in the same shape for the stock trading client (User_Data) and
 * the coffee site (Customer_Data): stops at the first failure and leaves its reason in message.
 */
public class LoginValidator {

	private String message; //used to store the error message

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Validates the user name and password of the supplied User_Data object.
	 * @return true if data inside the object is valid, false otherwise.
	 */
	public boolean validate(User_Data userData) {
		return validate(userData.getUserName(), userData.getPassword());
	}

	/**
	 * Validates the user name and password of the supplied Customer_Data object.
	 * @return true if data inside the object is valid, false otherwise.
	 */
	public boolean validate(Customer_Data customerData) {
		return validate(customerData.getUserName(), customerData.getPassword());
	}

	private boolean validate(String userName, String password) {
		if (userName == null || password == null || userName.equals("") || password.equals("")) {
			message = "User name and password must be entered.";
			return false;
		}
		//user name: letters and digits only
		if (!userName.matches("^[a-zA-Z0-9]{3,20}$")) {
			message = "User name has invalid characters.";
			message = message + " User name must be between 3 and 20 letters or digits. ";
			return false;
		}
		//password: printable characters without spaces
		if (!password.matches("^[!-~]{4,20}$")) {
			message = "Password has invalid characters.";
			message = message + " Password must be between 4 and 20 characters without spaces. ";
			return false;
		}
		return true;
	}
}
