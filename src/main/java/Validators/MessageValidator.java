package Validators;

import Data.MessageData;

public class MessageValidator
{
	private String message; //used to store the error message

	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}
	
/**
 * Validates the supplied MessageData object.
 * @return true if data inside the object is valid, false otherwise.
 * @see MessageData
 */
  public boolean validate(MessageData messageData){
	// getTo, getBody and getSubject must return non-null strings, since equals("") is called on
	// each; the sender is never checked.
	String to = messageData.getTo();
	String body=messageData.getBody();
	String subject =messageData.getSubject();
	
	//check that the receiver details, subject and body are supplied
	if(to.equals("") || body.equals("") || subject.equals("")){
		message = "Please enter subject and body for the message. ";
		return false;
	}
	//validate subject
	if (!subject.matches("^[a-zA-Z/`/'/s/ ]{1,50}+$")) {
		// Same pattern and limits as AnnouncementValidator: 1 to 50 characters for the subject, 1
		// to 128 for the body.
		message = "Subject of the message has invalid characters.";
		message = message+" Subject of the message has to"+" be less than 50"+" characters. ";
		return false;
	}
	//validate body
	if (!body.matches("^[a-zA-Z/`/'/s/ ]{1,128}+$")) {
		message = "Body of the message has invalid characters.";
		message = message+" Body of the message has to"+" be less than 128"+" characters. ";
	return false;
		
	}
	return true;
  }
}
