package Validators;

import JavaBeans.CoffeePreference_Data;

/**
 * Checks a coffee preference: a coffee chosen, a quantity and a delivery time in hh:mm; stops at
 * the first failure and leaves its reason in message.
 */
public class CoffeePreferenceValidator {

	private String message; //used to store the error message

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Validates the supplied CoffeePreference_Data object.
	 * @return true if data inside the object is valid, false otherwise.
	 */
	public boolean validate(CoffeePreference_Data preferenceData) {
		String description = preferenceData.getDescription();
		String quantity = preferenceData.getQuantity();
		String hour = preferenceData.getDeliveryHour();
		String minute = preferenceData.getDeliveryMinute();

		//validate the coffee choice
		if (description == null || description.equals("")) {
			message = "Please choose a coffee.";
			return false;
		}
		//validate quantity: a whole number from 1 to 999
		if (quantity == null || !quantity.matches("^[1-9][0-9]{0,2}$")) {
			message = "Quantity must be a whole number from 1 to 999.";
			return false;
		}
		//validate delivery time
		if (hour == null || !hour.matches("^([01]?[0-9]|2[0-3])$")) {
			message = "Delivery hour must be between 0 and 23.";
			return false;
		}
		if (minute == null || !minute.matches("^[0-5]?[0-9]$")) {
			message = "Delivery minute must be between 0 and 59.";
			return false;
		}
		return true;
	}
}
