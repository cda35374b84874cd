package Validators;

import JavaBeans.Customer_Data;

/**
 * Checks the names and the pre-billing amount of a coffee customer (the amount is the opening
 * account on registering and the top-up on updating the account); stops at the first failure and
 * leaves its reason in message.
 */
public class CustomerValidator {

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
		String firstName = customerData.getFirstName();
		String lastName = customerData.getLastName();
		String preBillingAmount = customerData.getPreBillingAmount();

		//check that the field is filled
		if (firstName == null || lastName == null || preBillingAmount == null) {
			message = "Some of the required customer fields are empty.";
			return false;
		}
		//validate first name
		if (!firstName.matches("^[a-zA-Z' -]{1,50}$")) {
			message = "First name has invalid characters.";
			message = message + " First name must be between 1 and 50 letters long. ";
			return false;
		}
		//validate last name
		if (!lastName.matches("^[a-zA-Z' -]{1,50}$")) {
			message = "Last name has invalid characters.";
			message = message + " Last name must be between 1 and 50 letters long. ";
			return false;
		}
		//validate pre-billing amount: dollars with up to two decimal places, not negative
		if (!preBillingAmount.matches("^[0-9]{1,7}(\\.[0-9]{1,2})?$")) {
			message = "Pre-billing amount must be a number of dollars, 0 or more, with up to 2 decimal places.";
			return false;
		}
		return true;
	}
}
