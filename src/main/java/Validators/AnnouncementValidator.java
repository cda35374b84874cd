package Validators;

import Data.AnnouncementData;

public class AnnouncementValidator
{
	private String message; //used to store the error message

	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}
	
/**
 * Validates the supplied AnnouncementData object.
 * @return true if data inside the object is valid, false otherwise.
 * @see AnnouncementData
 */
  public boolean validate(AnnouncementData announcementData){
	// getFrom, getBody and getSubject must return non-null strings, since equals("") is called on
	// each of them.
	String from = announcementData.getFrom();
	String body=announcementData.getBody();
	String subject =announcementData.getSubject();
	
	//check that the sender details, subject and body are supplied
	if(from.equals("") || body.equals("") || subject.equals("")){
		message = "Please enter text. ";
		return false;
	}
	//validate subject
	if (!subject.matches("^[a-zA-Z/`/'/s/ ]{1,50}+$")) {
		// Subject and body share one pattern and differ only in length: 1 to 50 characters for the
		// subject, 1 to 128 for the body.
		message = "Subject of the announcement has invalid characters.";
		message = message+" Subject of the announcement"+" has to be less than 50 "+"characters. ";
		return false;
	}
	//validate body
	if (!body.matches("^[a-zA-Z/`/'/s/ ]{1,128}+$")) {
		message = "Body of the announcement has invalid characters.";
		message = message+" Body of the "+"announcement has to be less than "+"128 characters. ";
		return false;
		
	}
	return true;
  }
}
