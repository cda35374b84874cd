package Validators;

import JavaBeans.CreditCard_Data;

/**
 * Checks each credit card field in a fixed order, stops at the first failure and leaves its reason
 * in message.
 */
public class CreditCardValidator {

	private String message; //used to store the error message

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Validates the supplied CreditCard_Data object.
	 * @return true if data inside the object is valid, false otherwise.
	 */
	public boolean validate(CreditCard_Data cardData) {
		String holder = cardData.getCardHolder();
		String number = cardData.getCardNumber();
		String type = cardData.getCardType();
		String expiry = cardData.getExpiryDate();

		//check that the field is filled
		if (holder == null || number == null || type == null || expiry == null) {
			message = "Some of the required credit card fields are empty.";
			return false;
		}
		//validate card holder, with the rule of TestClasses.ValidationTest
		if (!holder.matches("^[a-zA-Z/(/)/'/-/0-9/s/ ]+$")) {
			message = "Card Holder name has invalid characters.";
			return false;
		}
		//validate card number
		if (!number.matches("^[0-9]{13,16}$")) {
			message = "Card number must be between 13 and 16 digits long.";
			return false;
		}
		//validate card type, for example Visa or MasterCard
		if (!type.matches("^[a-zA-Z ]{1,20}$")) {
			message = "Card type has invalid characters.";
			return false;
		}
		//validate expiry date
		if (!expiry.matches("^(0[1-9]|1[0-2])/[0-9]{2}$")) {
			message = "Expiry date must be in mm/yy format.";
			return false;
		}
		return true;
	}
}
