package JavaBeans;

/**
 * Represents a customer with all the relavents attributes to register on the TMS.
 * all the methods are used for set or get the specified info.
 */
public class Customer_Data
{
  private String firstName;  //attribute should have a similar name as the get and set methods.
  private String lastName;   //attribute should have a similar name as the get and set methods.
  private String password;   //attribute should have a similar name as the get and set methods.
  private String verifier;   //attribute should have a similar name as the get and set methods.
  private String userName;   //attribute should have a similar name as the get and set methods.
  private int ncbId;         //attribute should have a similar name as the get and set methods.
  private String preBillingAmount;//attribute should have a similar name as the get and set methods.
  private double account;
  private CoffeePreference_Data preference;//customer contains a coffeepreference

  /**
   * It can be used to update the customer first name
   */
  public void setFirstName(String fName){ firstName = fName; }
  /**
   * return the first name
   */
  public String getFirstName(){ return firstName; }

  /**
   * It can be used to update the customer last name
   */
  public void setLastName(String lName){ lastName = lName; }
  /**
   * return the last name
   */
  public String getLastName(){ return lastName; }

  /**
   * It can be used to update the customer password
   */
  public void setPassword(String pwd){ password = pwd; }
  /**
   * return the password
   */
  public String getPassword(){return password;}

  /**
   * It can be used to update the customer UserName
   */
  public void setUserName(String uName){ userName = uName; }
  /**
   * return the username
   */
  public String getUserName(){ return userName; }

  /**
   * It can be used to update the customer preference
   */
  public void setPreference(CoffeePreference_Data coffee){ preference = coffee; }
  /**
   * return the preference
   */
  public CoffeePreference_Data getPreference(){ return preference; }

  /**
   * It can be used to update the customere preauthorize amount
   */
  public void setPreBillingAmount(String pre){ preBillingAmount = pre; }
  /**
   * return the preauthorized amount
   */
  public String getPreBillingAmount(){ return preBillingAmount; }

  /**
   * set the ncbId of the customer
   */
  public void setNcbId(int ncbid){ ncbId = ncbid; }
  /**
   * return the ncb id 
   */
  public int getNcbId(){ return ncbId; }

  /**
   * set the verifier of the customer
   */
  public void setVerifier(String ver){ verifier = ver; }
  /**
   * return the verifier
   */
  public String getVerifier(){ return verifier; }

  public void setAccount(double acc){ account = acc; }
  public double getAccount(){ return account; }
}
