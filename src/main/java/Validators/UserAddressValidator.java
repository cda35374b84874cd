package Validators;

import DataClasses.UserAddress_Data;

/**
 * Checks each field in a fixed order, stops at the first failure and leaves its reason in message.
 */
public class UserAddressValidator {

	private String message; //used to store the error message

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Validates the supplied UserAddress_Data object.
	 * @return true if data inside the object is valid, false otherwise.
	 * @see DataClasses.UserAddress_Data
	 */
	public boolean validate(UserAddress_Data addressData) {
		String email = addressData.getEmail();
		String street =addressData.getStreet();
		String city = addressData.getCity();
		String country = addressData.getCountry();
		String suburb = addressData.getSuburb();
    // phoneNumber must be non-null by the time its pattern is checked, because matches is called
    // on it directly.
    String phoneNumber = addressData.getPhone();

		//check that the field is filled
		if((email == null) || (street == null) || (city == null) || (country== null) || suburb == null || phoneNumber == null){
			// Only null counts as missing here; empty strings fall through to the patterns, whose
			// {1,n} ranges reject them.
			message = "Some of the required address fields are empty.";
			return false;
		}
		//validate email
		if(!isValidEmailAddress(email)) {
			// isValidEmailAddress sets message itself, so no message is set here.
			return false;
		}
		//validate street
		if (!street.matches("^[a-zA-Z/(/)0-9/\\-/,/./// ]{1,100}+$")){
			// Street allows up to 100 characters; city, country and suburb use the same character
			// set with a limit of 50.
			message = "Street has invalid characters.";
			message = message + " Street must be between 1"+" and 100 characters long. ";
			return false;
		}
		//validate city
		if (!city.matches("^[a-zA-Z/(/)0-9/\\-/,/./// ]{1,50}+$")){
			message = "City has invalid characters.";
			message = message + " City must be between 1"+" and 50 characters long. ";
			return false;

		}
		//validate country
		if (!country.matches("^[a-zA-Z/(/)0-9/\\-/,/./// ]{1,50}+$")){
			message = "Country has invalid characters.";
			message = message +" Country must be between 1"+" and 50 characters long. ";
			return false;
		}
		//validate suburb
		if (!suburb.matches("^[a-zA-Z/(/)0-9/\\-/,/./// ]{1,50}+$")){

			message = "Suburb has invalid characters.";
			message = message +" Suburb must be between 1"+" and 50 characters long. ";
			return false;
		}
    //validate phone number
    if(!phoneNumber.matches("^[/(/)0-9/\\-/,/./// ]{7,12}+$")){
      // The 7 to 12 range counts every character in the string, not only digits.
      message = "Phone number has invalid characters.";
      message = message + " Phone number must be between 7"+" and 12 digits long";
      return false;
    }
		return true;
	}

  /**
 * This method does basic e-mail address validation:
 * <p>
 * (1) Check if the '@' sign exists?
 * (2) Check that the '@' symbol is not the first or last character
 * (3) Check that there is only one '@' symbol
 * (4) Check that the postion of . character is not the first, last or immediately before @.
 * <p>
 * @param strEmailAddress Email Address passed.
 * @return Returns true if valid email address. False, otherwise.
 */
  private boolean isValidEmailAddress(String strEmailAddress){
    // Applies the same rules as EmailValidation, but each failure records its reason through
    // setMessage instead of printing.
    boolean bValid = true;
    if (isNullorEmpty(strEmailAddress)){
      setMessage("Email address is empty.");
      return false;
    }
    char c; // used to store a character in the e-mail address.
    int iLength = strEmailAddress.length();
    //Check if the '@' sign exists:
    int iCharAtPosition = strEmailAddress.indexOf("@");
    if (iCharAtPosition == -1){
      setMessage("@ character is not found in Email address.");
      bValid = false;
    }
    //Check that the '@' symbol is not the first or last character
    else if (iCharAtPosition == 0 || iCharAtPosition == iLength-1){
      setMessage("@ character is not allowed to be in the first or last position in Email address.");
      bValid = false;
    }
    //Check that there is only one '@' symbol
    else if (strEmailAddress.indexOf("@",(iCharAtPosition+1))>-1){
      // Searching from one past the first '@' finds any second one, e.g. "a@b@c" has another at
      // index 3.
      setMessage("More than 1 @ characters are not allowed in Email address.");
      bValid = false;
    }
    //Check that the postion of . character is not the first, last or immediately before @.
    else{
      for (int i =0 ; i< iLength ; i++){
        c = strEmailAddress.charAt(i);
        if(c == '.'){
          if (i == 0 || i == iLength-1){
            setMessage(". character is not allowed in the first or the last postion in Email address.");
            bValid = false;
            break;
          }
          else if (i ==iCharAtPosition-1){
            setMessage(". character cannot immediately precede @ character in Email address.");
            bValid = false;
            break;
          }
        }
        else if ((c > '~') || (c < '!') || ( c == '(' ) || ( c == ')' ) || ( c == '<' ) || ( c == '>' ) || ( c == '[' ) || ( c== ']' ) || ( c == ',' ) || ( c == ';' ) || ( c== ':' ) || ( c== '\\' ) || ( c == '\"' )){
          // Characters outside '!' to '~', such as spaces or non-ASCII letters, and the listed
          // specials are rejected; '@' passes, since only one can remain.
          setMessage("Invalid character "+c+" found in Email address.");
          bValid = false;
          break;
        }
      }
    }
    return bValid;

  }

  /**
   * Treats null and "" alike so that callers need only one check.
   */
  private static boolean isNullorEmpty(String s){
    if (s==null || s.length() ==0)
      return true;
    else
      return false;
  }


}
