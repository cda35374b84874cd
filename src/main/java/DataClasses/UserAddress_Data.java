package DataClasses;

/**
 * Holds the contact address of a stock trading user, as kept by TMS. Every field is a string kept
 * as passed in.
 */
public class UserAddress_Data {

	private String street;

	private String suburb;

	private String city;

	private String country;

	private String email;

	private String phone;

	public void setStreet(String s){
		street = s;
	}

	public String getStreet(){
		return street;
	}

	public void setSuburb(String s){
		suburb = s;
	}

	public String getSuburb(){
		return suburb;
	}

	public void setCity(String c){
		city = c;
	}

	public String getCity(){
		return city;
	}

	public void setCountry(String c){
		country = c;
	}

	public String getCountry(){
		return country;
	}

	public void setEmail(String e){
		email = e;
	}

	public String getEmail(){
		return email;
	}

	public void setPhone(String p){
		phone = p;
	}

	public String getPhone(){
		return phone;
	}
}
