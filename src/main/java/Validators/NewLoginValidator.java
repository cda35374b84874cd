package Validators;

import JavaBeans.Customer_Data;

/**
 * Checks a new or changed login of a coffee customer: the user name and password rules of
 * LoginValidator, then that the password was typed the same twice (the verifier).
 */
public class NewLoginValidator {

	private String message; //used to store the error message

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Validates the supplied Customer_Data object.
	 * @return true if data inside the object is valid, false otherwise.
	 */
	public boolean validate(Customer_Data customerData) {
		LoginValidator loginValidator = new LoginValidator();
		if (!loginValidator.validate(customerData)) {
			message = loginValidator.getMessage();
			return false;
		}
		//the password must be confirmed
		if (!customerData.getPassword().equals(customerData.getVerifier())) {
			message = "The password and its confirmation do not match.";
			return false;
		}
		return true;
	}
}
