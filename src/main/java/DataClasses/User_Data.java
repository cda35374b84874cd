package DataClasses;

public class User_Data {

	/**
	 * The first name of the user. This field is allowed to be blank for the system
	 * to accomodate organisations as well as private users
	 */
	private String firstName;

	/**
	 * The last name of the user. This field is allowed to be blank as well.
	 */
	private String lastName;

	/**
	 * The organisation of the user
	 */
	private String organisation;

	/**
	 * The password of the user
	 */
	private String password;

	/**
	 * Used in the registration process to verify that the password and verfication
	 * fields have been filled in identically
	 */
	private String verifier;

	/**
	 * The username of the user
	 */
	private String userName;

	/**
	 * The type of user, ie: person or organisation
	 */
	private String type;

	/**
	 * An id used to identify a user
	 */
	private int ncbId;

	/**
	 * The amount that the user wishes to be prebilled per period of time
	 */
	private String preBillingAmount;

	/**
	 * The current balance of their account
	 */
	private double account;

	/**
	 * An array of stocks owned by this user
	 */
	private StockOwnership_Data[] stocksOwned;

	/**
	 * The stocks that the user is interested in
	 */
	private Stock_Data[] stocksInterested;

	/**
	 * ncbId and stocksOwned are not set here, so they stay 0 and null until their setters are
	 * called.
	 */
	public User_Data(String type,String first, String last, String org, String un, String pwd,
						String pwd2, String pre, String account, Stock_Data[] interests ){
		this.type=type;
		this.firstName = first;
		this.lastName = last;
		this.organisation=org;
		this.userName = un;
		this.password = pwd;
		this.verifier = pwd2;
		this.preBillingAmount = pre;
		// A null or non-numeric account string throws here. The exception is printed and account
		// stays 0.0. For example "12.50" gives 12.5, and "abc" gives 0.0.
		try{
			this.account = Double.parseDouble(account);
		}catch(Exception e){
			System.out.println("User_Data account exception : " + e.toString());
		}

		// The caller's array is stored by reference, so later changes to it show up here.
		this.stocksInterested = interests;
	}

	public User_Data(){

	}

	public void setFirstName(String fName){
		firstName=fName;
	}

	public String getFirstName(){
		return firstName;
	}

	public void setLastName(String lName){
		lastName=lName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setPassword(String pwd){
		password=pwd;
	}

	public String getPassword(){
		return password;
	}

	public void setUserName(String uName){
		userName=uName;
	}

	public String getUserName(){
		return userName;
	}

	public void setPreBillingAmount(String pre){
		preBillingAmount=pre;
	}

	public String getPreBillingAmount(){
		return preBillingAmount;
	}

	public void setNcbId(int ncbid){
		ncbId=ncbid;
	}

	public int getNcbId(){
		return ncbId;
	}

	public void setVerifier(String ver){
		verifier=ver;
	}

	public String getVerifier(){
		return verifier;
	}

	public void setType(String t){
		type=t;
	}

	public String getType(){
		return type;
	}

	public void setOrganisation(String o){
		organisation=o;
	}

	public String getOrganisation(){
		return organisation;
	}

	public void setAccount(double acc){
		account = acc;
	}

	public double getAccount(){
		return account;
	}

	public void setStocksOwned(StockOwnership_Data[] stocks){
		stocksOwned=stocks;
	}

	public StockOwnership_Data[] getStocksOwned(){
		return stocksOwned;
	}

	public Stock_Data[] getStocksInterested(){
		return stocksInterested;
	}

	public void setStocksInterested(Stock_Data[] stocksI){
		stocksInterested=stocksI;
	}

	public String toString(){
		String str;
		// type must not be null. Only the exact, case-sensitive "Person" gives "first last". Any
		// other type gives organisation, which may be null.
		if(type.equals("Person")){
			str=firstName+" "+lastName;
		}else{
			str=organisation;
		}
		return str;
	}
}
