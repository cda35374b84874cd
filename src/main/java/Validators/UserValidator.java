package Validators;

import DataClasses.User_Data;

/**
 * Checks a stock trader's details: the name fields for the type, then the user name and password
 * as LoginValidator does, then the verifier. Stops at the first failure and leaves its reason in
 * message.
 */
public class UserValidator {

	private String message; //used to store the error message

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Validates the supplied User_Data object. A Person needs a first and last name, an
	 * Organisation needs its name. The verifier must equal the password only when it is set, so a
	 * signed-in user (verifier null) passes.
	 * @return true if data inside the object is valid, false otherwise.
	 */
	public boolean validate(User_Data userData) {
		String type = userData.getType();
		if ("Person".equals(type)) {
			if (!isName(userData.getFirstName())) {
				message = "First name has invalid characters.";
				message = message + " First name must be between 1 and 50 letters, spaces, ' or - . ";
				return false;
			}
			if (!isName(userData.getLastName())) {
				message = "Last name has invalid characters.";
				message = message + " Last name must be between 1 and 50 letters, spaces, ' or - . ";
				return false;
			}
		}
		else if ("Organisation".equals(type)) {
			String organisation = userData.getOrganisation();
			if (organisation == null || !organisation.matches("^[a-zA-Z0-9 '&().,-]{1,100}$")) {
				message = "Organisation has invalid characters.";
				message = message + " Organisation must be between 1 and 100 letters, digits, spaces or ' & ( ) . , - . ";
				return false;
			}
		}
		else {
			message = "User type must be Person or Organisation.";
			return false;
		}
		//user name and password
		LoginValidator lv = new LoginValidator();
		if (!lv.validate(userData)) {
			message = lv.getMessage();
			return false;
		}
		//verifier, when set
		if (userData.getVerifier() != null && !userData.getVerifier().equals(userData.getPassword())) {
			message = "The password and its verification do not match.";
			return false;
		}
		return true;
	}

	private boolean isName(String name) {
		return name != null && name.matches("^[a-zA-Z '.-]{1,50}$");
	}
}
