package Validators;

import DataClasses.UserAddress_Data;

import JavaBeans.Address_Data;

/**
 * Checks a coffee customer's address with the rules of UserAddressValidator (street, suburb, city,
 * country, email and phone number are required); floor, office and building may be left out.
 * Stops at the first failure and leaves its reason in message.
 */
public class AddressValidator {

	private String message; //used to store the error message

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Validates the supplied Address_Data object.
	 * @return true if data inside the object is valid, false otherwise.
	 */
	public boolean validate(Address_Data addressData) {
		if (addressData.getPhoneNumber() == null) {
			message = "Some of the required address fields are empty.";
			return false;
		}
		//the required fields follow the stock trading client's address rules
		UserAddress_Data useraddress = new UserAddress_Data();
		useraddress.setStreet(addressData.getStreet());
		useraddress.setSuburb(addressData.getSuburb());
		useraddress.setCity(addressData.getCity());
		useraddress.setCountry(addressData.getCountry());
		useraddress.setEmail(addressData.getEmail());
		useraddress.setPhone(addressData.getPhoneNumber());
		UserAddressValidator userAddressValidator = new UserAddressValidator();
		if (!userAddressValidator.validate(useraddress)) {
			message = userAddressValidator.getMessage();
			return false;
		}
		//the optional fields
		String[] optional = {addressData.getFloor(), addressData.getOffice(), addressData.getBuilding()};
		for (int i = 0; i < optional.length; i++) {
			if (optional[i] != null && !optional[i].matches("^[a-zA-Z0-9()/,. -]{0,50}$")) {
				message = "Floor, office and building may have up to 50 letters, digits, spaces or ( ) / , . - characters.";
				return false;
			}
		}
		return true;
	}
}
