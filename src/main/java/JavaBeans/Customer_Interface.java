package JavaBeans;

import GalroMex.CoffeeManager;
import GalroMex.CustomerManager;

import Validators.AddressValidator;
import Validators.CoffeePreferenceValidator;
import Validators.CreditCardValidator;
import Validators.CustomerValidator;
import Validators.LoginValidator;
import Validators.NewLoginValidator;

import XmlCommunication.ServletConnection;
import XmlCommunication.XmlGenerator;
import XmlCommunication.XmlUnmarshal;

import java.text.DecimalFormat;

import nz.co.k.tms.ldap.LdapHelper;
import nz.co.k.tms.ldap.UserDetail;

/**
 * This class controls the whole system, the .jsp page and all other javabean class are interface to the 
 * TMS interface. This class also implements the business rules.
 * It contains references all other classes classes.
 * Its main responsibility is to process requests from the .jsp pages and pass the appropriate object 
 * references along to the appropriate parts of the system in order to generate the correct response. 
 * The class contains one processRequest method.
 */
public class Customer_Interface
{
  //interface variables
  String message = "";
  boolean successful = true;

  //class objects
  private ServletConnection servletconn = new ServletConnection();
  private XmlGenerator xmlgenerator = new XmlGenerator();
  private XmlUnmarshal xmlunmarshal = new XmlUnmarshal();
  private CustomerManager customermanager = new CustomerManager();
  private CoffeeManager coffeemanager = new CoffeeManager();

	//JavaValueObjects
  private Customer_Data customer;
  private Address_Data address;
  private CreditCard_Data card;
  private CoffeePreference_Data preference;

  private Coffee_Data[] totalcoffees = coffeemanager.readAllCoffees();  
  private Coffee_Data coffee = totalcoffees[0];

  /** 
	 * This is a server-side event handling method of the application, it recevices an action string 
	 * then fires the accordingly action method.
	 */
  public void processRequest(String action, Customer_Data customer, CreditCard_Data creditCard, Address_Data address, CoffeePreference_Data coffee)
  {
    message = "";
    setMessage("");

		//assign javaBeans
		this.customer = customer;
		this.address = address;
		this.card = creditCard;
		this.preference = coffee;

    if (action == null)
		{
      setMessage("");
    }
    else if (action.equals("Register Now"))
		{
			debugDataClasses();

      addCustomer();
    }
    else if (action.equals("Login"))
		{
      doLogin();
    }
		else if (action.equals("Order"))
		{
			debugDataClasses();

      orderCoffee();

			debugDataClasses();
    }
		else if (action.equals("Update Profile"))
		{
			debugDataClasses();
      updateCustomer();
			debugDataClasses();
    }
		else if (action.equals("Update Account"))
		{
			debugDataClasses();
			updateAccount();
    }
  }

	// methods===========================================================================

  /** 
	 * This is a method of the application designed to facilitate adding 
	 * a customer. Validator classes are used to check the data.
	 */
	public void addCustomer()
	{
    //Prepare validators.
    CustomerValidator customerValidator = new CustomerValidator();
    boolean customervalid = customerValidator.validate(customer);

    NewLoginValidator newLoginValidator = new NewLoginValidator();
    boolean loginvalid = newLoginValidator.validate(customer);

    CreditCardValidator creditcardValidator = new CreditCardValidator();
    boolean cardvalid = creditcardValidator.validate(card);

    AddressValidator addressValidator = new AddressValidator();

    boolean addressvalid = addressValidator.validate(address);

    CoffeePreferenceValidator coffeePreferenceValidator = new CoffeePreferenceValidator();
    boolean coffeevalid = coffeePreferenceValidator.validate(preference);

    setSuccessful(true);

		//Work out what parts of the system have failed.
    if(!loginvalid)
		{
      setSuccessful(false);

      System.out.println("+++new Login Validators message:+++" + newLoginValidator.getMessage());
      setMessage(newLoginValidator.getMessage());
    }
    if(!customervalid)
		{

      setSuccessful(false);
      System.out.println("+++Customer Validators message:+++" + customerValidator.getMessage());

      setMessage(customerValidator.getMessage());
    }
    if(!cardvalid)
		{
      setSuccessful(false);

      System.out.println("+++Credit Card Validators message:+++" + creditcardValidator.getMessage());

      setMessage(creditcardValidator.getMessage());
    }
    if(!addressvalid)
		{
      setSuccessful(false);
      System.out.println("+++Address Validators message:+++" + addressValidator.getMessage());

      setMessage(addressValidator.getMessage());
    }
    if(!coffeevalid)
		{
      setSuccessful(false);

      System.out.println("+++Coffee Validators message:+++" + coffeePreferenceValidator.getMessage());
      setMessage(coffeePreferenceValidator.getMessage());
    }

    if(successful){
      //generate add customer address xml
      String xmlstr =  xmlgenerator.adminAddXml(customer, address);
      System.out.println("ADMIN ADD XML: " + xmlstr);

      //send and receive output from the web servlet
      String out = servletconn.sendXml(xmlstr);
      System.out.println("ADMIN ADD XML RESPONSE: " + out);
      //read and analyse the xml respomse.
      setMessage(xmlunmarshal.readResponse(out));

      int code = Integer.parseInt(XmlUnmarshal.getCode());
      if(code != 0)
      {
        setSuccessful(false);
        return;
      }

      int id = XmlUnmarshal.getNcbId();
      //authorize the credit card from external system
      if(id != 0)
			{
        customer.setNcbId(id);
        //generate transaction auth xml
        String xmlauthstr = xmlgenerator.transactionAuthXml(customer, card);
        System.out.println("TRANSACTION AUTH XML: ********");
        String outauth = servletconn.sendXml(xmlauthstr);
        System.out.println("TRANSACTION AUTH XML RESPONSE : " + outauth);
        setMessage(xmlunmarshal.readResponse(outauth));
        if(Integer.parseInt(XmlUnmarshal.getCode()) != 0)
        {
          setSuccessful(false);
          return;
        }

        customer.setAccount(Double.valueOf(customer.getPreBillingAmount()));
        customer.setPreference(preference);

        //searching for the coffee of that type to execute the purchase action
        Coffee_Data temp = getCoffeeByDescription(preference.getDescription());
        preference.setItemCode(temp.getItemCode());

        //insert customer details to TMSDB
        customermanager.insertCustomer(customer);

        setMessage("Your details have been added to TMS.");//registered customer can be presented to the customer
        setMessage("Your UserName is " + customer.getUserName());
        setMessage("Please retain the userName to login.");
      }
      else
      {
        setSuccessful(false);
      }
    }
  }

  /** 
	 * This is a method of the application designed to facilitate login
	 */
	public void doLogin()
	{
    //prepare validators
    LoginValidator loginValidator = new LoginValidator();
    boolean loginvalid = loginValidator.validate(customer);
    setSuccessful(true);

    //work out the system that failed in the login duty
    if(!loginvalid)
		{
      setSuccessful(false);
      setMessage(loginValidator.getMessage());
    }
    else
		{
      try
			{
        //check the customer exists in the TMS database
        boolean check = customermanager.readCustomer(customer);

        if(!check)
				{
          setSuccessful(false);
          setMessage("User does not exist in Coffee purchasing application Database.");
          return;
        }

        //send username and password to the LdapHelper to get a userdetail back, which contains the NCBid.
        UserDetail ud = LdapHelper.authentiacteUser(customer.getUserName(), customer.getPassword());

        //get the ncb id from the user details xml
        String ncbId = xmlunmarshal.readNcbServiceResponse(ud.getXmlPacket());

        int id = Integer.parseInt(ncbId);
        customer.setNcbId(id);

        //generate enquiry ncb xml
        String xmlstr = xmlgenerator.enquiryNcbXml(customer, null);
        System.out.println("ENQUIRY NCB XML: " + xmlstr);
        String out = servletconn.sendXml(xmlstr);
        System.out.println("ADMIN ADD XML RESPONSE: " + out);
        xmlunmarshal.readResponse(out);

        //read data from xml response
        XmlUnmarshal.getCustomer(customer);
        customer.setNcbId(id);

        //generate enquiry ncb address xml
        String xmlstr2 = xmlgenerator.enquiryNcbAddressXml(customer, null);
        System.out.println("ENQUIRY NCB ADDRESS XML: " + xmlstr2);
        String out2 = servletconn.sendXml(xmlstr2);
        System.out.println("ENQUIRY NCB ADDRESS XML RESPONSE: " + out2);
        xmlunmarshal.readResponse(out2);

        //read address data from xml response
        XmlUnmarshal.getAddress(address);

        //copy data from the TMS_DB
        customermanager.readCustomer(customer);
        preference = customer.getPreference();
        
        //set the preference description 
        coffee = getCoffeeByItemCode(preference.getItemCode());
        preference.setDescription(coffee.getDescription());
        customer.setPreference(preference);

      }
      catch (Exception e)
			{
         setSuccessful(false);
         System.out.println(	"Unsuccessful login:");
         System.out.println("String : "+e.toString());
      }
    }

  }

  /** 
	 * This is a method of the application designed to facilitate ordering Coffee
	 * It check to see if the customer's account will still be there after the coffee is purchased.
	 * then calculate how much money and how much account balance left. inform the customer
	 */
	public void orderCoffee()
	{
		coffee = getCoffeeByDescription(preference.getDescription());
		preference.setItemCode(coffee.getItemCode());
		customer.setPreference(preference);

    CoffeePreferenceValidator coffeePreferenceValidator = new CoffeePreferenceValidator();
    boolean coffeevalid = coffeePreferenceValidator.validate(preference);
    setSuccessful(true);
    if(!coffeevalid)
		{
      setSuccessful(false);
      setMessage(coffeePreferenceValidator.getMessage());
      return;
    }

    //get the current account balance for the customer
    double account = customer.getAccount();
    double purchase = coffee.getPrice()* Integer.parseInt(preference.getQuantity());

    purchase = round(purchase, 2);

    if(account < purchase)
		{
      setSuccessful(false);
      setMessage("You do not have sufficient funds to make the transaction.");
    }

    if(successful)
		{
      //generate transaction purchase xml
      String xmlstr = xmlgenerator.transactionPurchaseXml(customer, address, preference, coffee);
      System.out.println("TRANSACTION PURCHASE XML: " + xmlstr);
      String outxml = servletconn.sendXml(xmlstr);
      System.out.println("PURCHASE XML RESPONSE: " + outxml);
      if(refused(outxml))return;

      //generate transaction settlement xml
      String xmlstr2 = xmlgenerator.transactionSettlementXml(customer, card, preference, coffee);
      System.out.println("ORDERING SETTLEMENT XML: ********");
      String outxml2 = servletconn.sendXml(xmlstr2);
      System.out.println("SETTLEMENT XML RESPONSE: " + outxml2);
      if(refused(outxml2))return;

      //update account amount
      double ac = customer.getAccount();
      double cost = Integer.parseInt(preference.getQuantity())*coffee.getPrice();
      double newac = round(ac - cost, 2);
      DecimalFormat df = new DecimalFormat("0.00");

      customer.setAccount(newac);
      customermanager.updateCustomer(customer);
 			customermanager.updateCoffeePreference(customer);

      setMessage("The total cost is : $" + df.format(round(cost,2)));
      setMessage("The order has been received.");
      setMessage("The coffee will be delivered to you at: " + preference.getDeliveryHour()+"."+preference.getDeliveryMinute());

      if(customer.getAccount() <= 10)
			{
        setMessage("REMINDER :Your account balance is low.");
        setMessage("You can top up your account by clicking on the update account button.");
      }

    }

  }

  /** 
	 * This is a method of the application designed to facilitate updating 
	 * the Customer details including coffee change.
	 */
	public void updateCustomer()
	{
		coffee = getCoffeeByDescription(preference.getDescription());
		preference.setItemCode(coffee.getItemCode());
    System.out.println("DESCRIPTION : " +preference.getDescription());
		//set the preference to the customer object
		customer.setPreference(preference);
    setSuccessful(true);
    setMessage("");

    //create and call the validators
    NewLoginValidator newLoginValidator = new NewLoginValidator();
    boolean loginvalid = newLoginValidator.validate(customer);

    CustomerValidator customerValidator = new CustomerValidator();
    boolean customervalid = customerValidator.validate(customer);

    AddressValidator addressValidator = new AddressValidator();
    boolean addressvalid = addressValidator.validate(address);

    CoffeePreferenceValidator coffeePreferenceValidator = new CoffeePreferenceValidator();
    boolean coffeevalid = coffeePreferenceValidator.validate(preference);

    //find out if any of the field is invalid and print out the message and switch the boolean successful
    if(!loginvalid)
		{
      setSuccessful(false);
      System.out.println("+++new Login Validators message:+++" + newLoginValidator.getMessage());
      setMessage(newLoginValidator.getMessage());
    }
    if(!customervalid)
		{
      setSuccessful(false);
      System.out.println("+++Customer Validators message:+++" + customerValidator.getMessage());
      setMessage(customerValidator.getMessage());
    }
    if(!addressvalid)
		{
      setSuccessful(false);
      System.out.println("+++Address Validators message:+++" + addressValidator.getMessage());
      setMessage(addressValidator.getMessage());
    }
    if(!coffeevalid)
		{
      setSuccessful(false);
      System.out.println("+++Coffee Validators message:+++" + coffeePreferenceValidator.getMessage());
      setMessage(coffeePreferenceValidator.getMessage());
    }

    //if the successful valid keeps true then send the update to the servlet and the TMS database
    if(successful)
		{
        System.out.println("+++===+++********+++===+++");
        //generate the update xml
        String xmlstr = xmlgenerator.adminUpdateXml(customer, address);
        System.out.println("ADMIN UPDATE XML: " + xmlstr);
        //send the update xml to the servlet to handle, and get the response back.
        String out = servletconn.sendXml(xmlstr);
        System.out.println("ADMIN UPDATE XML RESPONSE: " + out);
        //read the external xml response; a refused update changes nothing in TMSDB
        if(refused(out))return;

        setMessage("Your details have been updated."+"\n");
        setMessage("Your UserName is " + customer.getUserName() +"\n");

				//update customer details to TMSDB
				customer.setPreference(preference);
				customermanager.updateCustomer(customer);
				customermanager.updateCoffeePreference(customer);
    }

  }

  /** 
	 * This is a method of the application designed to collect all necessary input to change customer account balance
	 */
	public void updateAccount()
	{
		coffee = getCoffeeByDescription(preference.getDescription());
		preference.setItemCode(coffee.getItemCode());
    		System.out.println("DESCRIPTION : " +preference.getDescription());
		//set the preference to the customer object
		customer.setPreference(preference);
    	setSuccessful(true);

			try
			{
			//prepare the customerValidator to see if the preBillingAmount is valid
				CustomerValidator cv = new CustomerValidator();
				boolean custValid = cv.validate(customer);
				if(!custValid)
				{
					setSuccessful(false);//set successful false
					clearMessage();
					setMessage(cv.getMessage());
				}

      //if the customer input is valid, get the acount and preAuthorizedBillingAmount the customer set.
			if(successful)
			{
      double newacc = customer.getAccount()+ Double.parseDouble(customer.getPreBillingAmount());
      newacc = round(newacc, 2);
			DecimalFormat df = new DecimalFormat("0.00");

			double e = Double.parseDouble(df.format(newacc));

			customer.setAccount(e);//set back to the Customer_Object

			//update the customer in TMS Data Base
			customermanager.updateCustomer(customer);
			setMessage("Your account has been updated.");
			setMessage("The new account value is : $" + df.format(newacc));

			}
		}
		catch (Exception e)
		{
			setSuccessful(false);
			System.out.println("update account exception :" +e.toString());
		}

	}

	
	//++++++++++++++++++ tools methods ++++++++++++++++++++++
	//following methods are used for debugging or user input handlings.
  private void debugDataClasses()
  {
     try
    {
      System.out.println("++++++++++++++CUSTOMER+++++++++++++");
      System.out.println("Customer FName: "+customer.getFirstName());
      System.out.println("Customer LName: "+customer.getLastName());
      System.out.println("Customer UserName: "+customer.getUserName());
      System.out.println("Customer Password: ********");
			System.out.println("Customer Account: "+customer.getAccount());
			System.out.println("Customer PreBill: "+customer.getPreBillingAmount());
      System.out.println("+++++++++++++END CUSTOMER+++++++++++");
      System.out.println();

      System.out.println("++++++++++++++ADDRESS+++++++++++++");
      System.out.println("Address Floor: "+address.getFloor());
      System.out.println("Address Office: "+address.getOffice());
      System.out.println("Address Building: "+address.getBuilding());
      System.out.println("Address Street: "+address.getStreet());
      System.out.println("Address Email: "+address.getEmail());
			System.out.println("Address Phone: "+address.getPhoneNumber());
      System.out.println("+++++++++++++END ADDRESS+++++++++++");
      System.out.println();

      System.out.println("++++++++++++++COFFEE PREF+++++++++++++");
      System.out.println("Preference Itemcode: "+preference.getItemCode());
      System.out.println("Preference Description: "+preference.getDescription());
      System.out.println("Preference Quantity: "+preference.getQuantity());
      System.out.println("Preference deliveryHour: "+preference.getDeliveryHour());
      System.out.println("Preference deliveryMinute: "+preference.getDeliveryMinute());
      System.out.println("+++++++++++++END COFFEE PREF+++++++++++");
      System.out.println();

      System.out.println("++++++++++++++COFFEE+++++++++++++++");
      System.out.println("Coffee Itemcode: "+coffee.getItemCode());
      System.out.println("Coffee Description: "+coffee.getDescription());
      System.out.println("Coffee Type: "+coffee.getType());
      System.out.println("Coffee Size: "+coffee.getSize());
      System.out.println("Coffee Price: "+coffee.getPrice());
      System.out.println("+++++++++++++END COFFEE+++++++++++");
      System.out.println();
    }
    catch (Exception e)
    {
      System.err.println(e.toString());
    }
  }

  /**
   * Reads the TMS response; if TMS did not accept the request, the request is unsuccessful
   * and shows the TMS message.
   * @return true if TMS refused the request
   */
  private boolean refused(String out)
  {
    String reply = xmlunmarshal.readResponse(out);
    if(Integer.parseInt(XmlUnmarshal.getCode()) == 0)
    {
      return false;
    }
    setSuccessful(false);
    setMessage(reply);
    return true;
  }

  public  double round(double x, int dec)
  {
		double multiple = Math.pow(10.0, dec);
		return Math.round(x * multiple) / multiple;
 	}

  private Coffee_Data getCoffeeByItemCode(String itemCode)
  {
    Coffee_Data result = null;
		for(int i = 0; i < totalcoffees.length; i++)
		{
			Coffee_Data temp = totalcoffees[i];
		  if(itemCode.equals(temp.getItemCode()))
			{
			  result = temp;
				break;
			}
	  }
    return result;
  }

  private Coffee_Data getCoffeeByDescription(String desc)
  {

    Coffee_Data result = null;
		for(int i = 0; i < totalcoffees.length; i++)
		{
			Coffee_Data temp = totalcoffees[i];

		  if(desc.equals(temp.getDescription()))
			{
			  result = temp;
				break;
			}
	  }
    return result;
  }

	//Methods used when outputting the message to JSP
  public void setMessage(String s)
  {
    message = message + s + "<br>";
  }

  public void clearMessage()
  {
    message = "";
  }

  public String getMessage()
  {
    return message;
  }

  public void setSuccessful(boolean b)
  {
    successful = b;
  }

  public boolean getSuccessful()
  {
    return successful;
  }

  //get JavaBeans
  public Customer_Data getCustomer()
  {
    return customer;
  }

  public Address_Data getAddress()
  {
    return address;
  }

  public Coffee_Data getCoffee()
  {
    return coffee;
  }

  public CoffeePreference_Data getPreference()
  {
    return preference;
  }

  public CreditCard_Data getCreditCard()
  {
    return card;
  }
}
