/*
 * Shows a form where the logged-in user edits personal details, contact address, a deposit amount
 * and the list of stocks they follow, then sends the change to a server and stores it locally.
 * Construction reads the user, address and listed stocks from the owning StockTradingApplication,
 * lays out the controls and pre-fills them. Clicks arrive in actionPerformed. The arrow buttons
 * move stock names between the listed-stock list and the interested choice. UPDATE checks the
 * fields, changes the shared user and address objects, runs three validators, posts XML through
 * ServletConnection, updates the local store and refreshes the calling MainFrame. MAIN and LOGOUT
 * hand control back to that MainFrame.
 */
package DalriVex;

import DataClasses.Stock_Data;
import DataClasses.UserAddress_Data;
import DataClasses.User_Data;

import GalroMex.UserManager;

import Validators.AccountValidator;
import Validators.UserAddressValidator;
import Validators.UserValidator;

import XmlCommunication.ServletConnection;
import XmlCommunication.XmlGenerator;
import XmlCommunication.XmlUnmarshal;

import amber.awt.event.ComponentWindowEvent;
import amber.awt.event.ComponentWindowListener;
import amber.server.application.ApplicationInterface;
import amber.server.component.ButtonHandler;
import amber.server.component.ChoiceHandler;
import amber.server.component.ComponentHandler;
import amber.server.component.FloatButtonHandler;
import amber.server.component.ImageHandler;
import amber.server.component.LabelHandler;
import amber.server.component.ListHandler;
import amber.server.component.TextComponentHandler;
import amber.server.component.TextFieldHandler;
import amber.server.exception.ComponentHandlerException;
import amber.server.panel.BaseFrame;
import amber.type.server.XYConstraints;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The frame is its own action and window listener, so the buttons registered in addListeners all
 * report to actionPerformed, and window events reach the handlers at the end.
 */
public class UpdateFrame extends BaseFrame implements ActionListener, ComponentWindowListener{

	public final int FRAMEWIDTH = 800;
	public final int FRAMEHEIGHT = 700;
    /**
     * These initializers run after the superclass constructor and before defineComponents, so the
     * application must already hold a user, an address and a stock list. preFillDataFields reads
     * these fields, and the update path changes them.
     */
    private User_Data userdata = this.getStockTradingApplication().getUser();
	private UserAddress_Data addressdata = this.getStockTradingApplication().getAddress();
	private Stock_Data[] listed = this.getStockTradingApplication().getStocks();
	/**
	 * Holds the user's followed stocks at construction time and is used only to split the listed
	 * stocks during pre-fill. The update path builds its own array from the choice items.
	 */
	private Stock_Data[] interested = userdata.getStocksInterested();
    private UserManager umanager = new UserManager();
    private ServletConnection servletconn = new ServletConnection();
    private XmlGenerator xmlgenerator = new XmlGenerator();
	private XmlUnmarshal xmlunmarshal = new XmlUnmarshal();
	/**
	 * Only the constructor taking a MainFrame sets this. The MAIN, LOGOUT and successful UPDATE
	 * paths all call it, so with the other constructors it stays null.
	 */
	private MainFrame caller;
	
	
	
	private FloatButtonHandler btnMain = new FloatButtonHandler(getParentApplication());
	private ImageHandler imgBanner = new ImageHandler(this.getParentApplication());
	private FloatButtonHandler btnUpdate = new FloatButtonHandler(getParentApplication());
	private FloatButtonHandler btnLogout = new FloatButtonHandler(getParentApplication());
	private LabelHandler lblInfo = new LabelHandler(this.getParentApplication());
	
	
	private LabelHandler lblPersonOrganisation = new LabelHandler(this.getParentApplication());
	
	private LabelHandler lblFirstName = new LabelHandler(this.getParentApplication());
	
	private TextFieldHandler txtFirstName = new TextFieldHandler(this.getParentApplication());
	
	private LabelHandler lblLastName = new LabelHandler(this.getParentApplication());
	
	private TextFieldHandler txtLastName = new TextFieldHandler(this.getParentApplication());
	
	private LabelHandler lblOrganisation = new LabelHandler(this.getParentApplication());
	
	private TextFieldHandler txtOrganisation = new TextFieldHandler(this.getParentApplication());
	
	private LabelHandler lblPhoneNumber = new LabelHandler(this.getParentApplication());
	
	private TextFieldHandler txtPhone = new TextFieldHandler(this.getParentApplication());
	
	private LabelHandler lblEmail = new LabelHandler(this.getParentApplication());
	
	private TextFieldHandler txtEmail = new TextFieldHandler(this.getParentApplication());
	
	private LabelHandler lblContactAddress = new LabelHandler(this.getParentApplication());
	
	private LabelHandler lblStreet = new LabelHandler(this.getParentApplication());
	
	private TextFieldHandler txtStreet = new TextFieldHandler(this.getParentApplication());
	
	private LabelHandler lblSuburb = new LabelHandler(this.getParentApplication());
	
	private TextFieldHandler txtSuburb = new TextFieldHandler(this.getParentApplication());
	
	private LabelHandler lblCity = new LabelHandler(this.getParentApplication());
	
	private TextFieldHandler txtCity = new TextFieldHandler(this.getParentApplication());
	
	private LabelHandler lblCountry = new LabelHandler(this.getParentApplication());
	
	
	private TextFieldHandler txtCountry = new TextFieldHandler(this.getParentApplication());
	

	private LabelHandler lblStockPreferences = new LabelHandler(this.getParentApplication());
	
	private ListHandler lstStocks = new ListHandler(this.getParentApplication());
	
	private ButtonHandler btnAdd = new ButtonHandler(this.getParentApplication());
	
	private ChoiceHandler chInterested = new ChoiceHandler(this.getParentApplication());
	
	private LabelHandler lblInterestedStocks = new LabelHandler(this.getParentApplication());
	
	private FloatButtonHandler btnUpdateLocal = new FloatButtonHandler(getParentApplication());
	
	private Font level1 = new Font("Arial",Font.BOLD,14);
	private Font level2 = new Font("Arial",Font.ITALIC,14);
	
	private LabelHandler lblPreBillingAmount = new LabelHandler(this.getParentApplication());
	/**
	 * Holds the deposit added to the account on UPDATE. It is pre-filled with "0", so a submit
	 * without a deposit leaves the balance unchanged.
	 */
	private TextFieldHandler txtPreBillingAmount = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblAccountDetails = new LabelHandler(this.getParentApplication());
	private ButtonHandler btnRemove = new ButtonHandler(this.getParentApplication());

    public UpdateFrame(){
		this.defineComponents();
	}

	public UpdateFrame(ApplicationInterface appHandler) {
		super(appHandler);
		this.defineComponents();

	}
	public UpdateFrame(ApplicationInterface appHandler, MainFrame mf) {
		super(appHandler);
		caller = mf;
		this.defineComponents();

	}

	
	public UpdateFrame(int id, ApplicationInterface appHandler) {
		super(id, appHandler);
		this.defineComponents();

	}

	public void fillControls(){

	}
	
	public boolean canClose(){
		return true; 
	}
	
	public void saveData(){
	
	}

	//Creates and initializes user interface controls.
	protected void defineComponents(){
		// The order matters. Controls get their text before being added, listeners attach once the
		// controls exist, and pre-fill comes last so its values replace the empty text set by
		// setProperties. Each step catches its own exceptions, so one failing step does not stop
		// the next.
		try{
			this.setProperties();
			this.addComponents();
			this.addListeners();
			this.preFillDataFields();
		
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private void setProperties(){
	try{
		this.setTitle("Stock Trading Update");
		this.setBackground(Color.WHITE);
		this.imgBanner.setImage("Banner1.gif");
		this.lblInfo.setFont(level1);
		this.btnMain.setBackground(Color.LIGHT_GRAY);
		this.btnUpdate.setBackground(Color.LIGHT_GRAY);
		this.btnLogout.setBackground(Color.LIGHT_GRAY);
		this.btnUpdateLocal.setBackground(Color.LIGHT_GRAY);
		this.lblPersonOrganisation.setFont(level1);
		this.lblContactAddress.setFont(level1);
		this.lblStockPreferences.setFont(level1);
		this.lblInterestedStocks.setFont(level1);
		
		
		this.btnMain.setLabel("MAIN");
		this.btnUpdate.setLabel("UPDATE");
		this.btnLogout.setLabel("LOGOUT");
		this.lblInfo.setText("");
		this.lblFirstName.setText("First Name :");
		this.txtFirstName.setText("");
		this.lblPersonOrganisation.setText("Person/Organisation Details :");
		this.lblLastName.setText("Last Name :");
		this.txtLastName.setText("");
		this.lblOrganisation.setText("Organisation :");
		this.txtOrganisation.setText("");
		this.lblPhoneNumber.setText("Phone Number :");
		this.txtPhone.setText("");
		this.lblEmail.setText("Email Address :");
		this.txtEmail.setText("");
		this.lblContactAddress.setText("Contact Address :");
		this.lblStreet.setText("Street :");
		this.txtStreet.setText("");
		this.lblSuburb.setText("Suburb :");
		this.txtSuburb.setText("");
		this.lblCity.setText("City :");
		this.txtCity.setText("");
		this.lblCountry.setText("Country :");
		this.txtCountry.setText("");
		this.lblStockPreferences.setText("Listed Stock Options :");
		this.btnAdd.setLabel(">>");
		this.lblInterestedStocks.setText("Stocks interested in :");
		this.btnUpdateLocal.setLabel("UPDATE");
		this.lblSuburb.setText("Suburb :");
		// btnUpdate stays disabled and is never registered in addListeners, so only btnUpdateLocal
		// submits the form.
		this.btnUpdate.setEnabled(false);
		this.lblPreBillingAmount.setText("Add to account :");
		this.txtPreBillingAmount.setText("");
		this.lblAccountDetails.setText("Account Details :");
		btnRemove.setLabel("<<");
		
		
	}catch (Exception ex){System.err.println(ex.toString());}
	
	}
	
	private void addComponents(){
	try{

			// The three top buttons sit in one row just below the banner, at x 164, 323 and 482.
			this.add(btnMain, new XYConstraints(164, 100, 154, 20));
			this.add(imgBanner, new XYConstraints(0, 0, FRAMEWIDTH, 100));
			this.add(btnUpdate, new XYConstraints(323, 100, 154, 20));
			this.add(btnLogout, new XYConstraints(482, 100, 154, 20));
			this.add(lblInfo, new XYConstraints(92, 540, 600, 20));
			
			
			this.add(lblPersonOrganisation, new XYConstraints(4, 124, 200, 20));
			this.add(lblFirstName, new XYConstraints(5, 150, 100, 20));
			this.add(txtFirstName, new XYConstraints(105, 150, 200, 20));
			this.add(lblLastName, new XYConstraints(5, 175, 100, 20));
			this.add(txtLastName, new XYConstraints(105, 175, 200, 20));
			this.add(lblOrganisation, new XYConstraints(5, 200, 100, 20));
			this.add(txtOrganisation, new XYConstraints(105, 200, 200, 20));
			this.add(lblPhoneNumber, new XYConstraints(5, 225, 100, 20));
			this.add(txtPhone, new XYConstraints(105, 225, 200, 20));
			this.add(lblEmail, new XYConstraints(5, 250, 100, 20));	
			this.add(txtEmail, new XYConstraints(105, 250, 200, 20));
			
			this.add(lblContactAddress, new XYConstraints(400, 125, 200, 20));
			this.add(lblStreet, new XYConstraints(400, 150, 100, 20));	
			this.add(txtStreet, new XYConstraints(500, 150, 200, 20));
			this.add(lblSuburb, new XYConstraints(400, 175, 100, 20));
			this.add(txtSuburb, new XYConstraints(500, 175, 200, 20));
			this.add(lblCity, new XYConstraints(400, 200, 100, 20));
			this.add(txtCity, new XYConstraints(500, 200, 200, 20));
			this.add(lblCountry, new XYConstraints(400, 225, 100, 20));
			this.add(txtCountry, new XYConstraints(500, 225, 200, 20));
			
			this.add(lblAccountDetails, new XYConstraints(400, 275, 150, 20));
			this.add(lblPreBillingAmount, new XYConstraints(400, 300, 100, 20));
			this.add(txtPreBillingAmount, new XYConstraints(500, 300, 200, 20));
			
			// In the stock area, btnAdd moves the selected name from lstStocks into chInterested,
			// and btnRemove moves it back.
			this.add(lblStockPreferences, new XYConstraints(8, 352, 200, 20));
			this.add(lstStocks, new XYConstraints(10, 376, 168, 120));
			this.add(btnAdd,new XYConstraints(192, 376, 50, 54));
			this.add(chInterested, new XYConstraints(264, 424, 145, 21));
			this.add(btnRemove, new XYConstraints(192, 436, 50, 54));
			this.add(lblInterestedStocks, new XYConstraints(276, 356, 128, 20));
			this.add(btnUpdateLocal, new XYConstraints(500, 424, 154, 20));
	} catch (Exception ex){System.err.println(ex.toString());}
	
	}
	
	private void addListeners(){
	try{
			this.addWindowListener(this);
			this.addActionListener(this);
			btnUpdateLocal.addActionListener(this);
			btnMain.addActionListener(this);
			btnLogout.addActionListener(this);
			btnAdd.addActionListener(this);
			btnRemove.addActionListener(this);
	} catch (Exception ex){System.err.println(ex.toString());}
	
	} 
	private void preFillDataFields(){
		try{

		// A type of "Person" fills and enables the name fields and greys out organisation. Any
		// other type does the reverse, and actionPerformed uses the same split when it checks
		// required fields.
		if(userdata.getType().equals("Person")){
			txtFirstName.setText(userdata.getFirstName());
			txtLastName.setText(userdata.getLastName());
		txtOrganisation.setEnabled(false);
		txtOrganisation.setBackground(Color.LIGHT_GRAY);
	}else {
		txtOrganisation.setText(userdata.getOrganisation());
		txtFirstName.setEnabled(false);
		txtLastName.setEnabled(false);
		txtFirstName.setBackground(Color.LIGHT_GRAY);
		txtLastName.setBackground(Color.LIGHT_GRAY);
	}
	txtStreet.setText(addressdata.getStreet());
	txtSuburb.setText(addressdata.getSuburb());
	txtCity.setText(addressdata.getCity());
	txtCountry.setText(addressdata.getCountry());
	txtEmail.setText(addressdata.getEmail());
	txtPhone.setText(addressdata.getPhone());
	txtPreBillingAmount.setText("0");
		
		//listed stocks minus the ones the user is already interested in
	 	Stock_Data[] display = new Stock_Data[listed.length - interested.length];
		// The size of display assumes each interested stock matches exactly one listed stock by
		// toString. For example, 5 listed and 2 interested give 3 slots: the Vector starts with 5
		// elements, loses the 2 matches, and its 3 remaining elements fill display in listing
		// order.
		Vector stocksdisplay = new Vector();
		
		for(int i = 0; i<listed.length; i++){
			stocksdisplay.addElement(listed[i]);
		}
		
		for(int j = 0; j<interested.length;j++){
			String interest = interested[j].toString();
			for(int k = 0; k<listed.length; k++){
				String list = listed[k].toString();
				if(list.equals(interest)){
					// Vector.remove(Object) drops only the first element equal to listed[k].
					stocksdisplay.remove(listed[k]);
				}
			}
		}
		
		// Only display.length elements are copied. If the Vector holds more, because an interested
		// name had no listed match, the extra trailing stocks are not shown.
		for(int l = 0; l< display.length; l++){
			display[l] = (Stock_Data)stocksdisplay.elementAt(l);
		}
		
		
		
		for(int m = 0; m<display.length; m++){
			lstStocks.add(display[m].toString());
		}
		
		// The choice starts with the user's current interests, and its items are what UPDATE
		// saves.
		for(int n = 0; n<interested.length; n++){
			chInterested.add(interested[n].toString());
		}
		
   		
	}
	catch(Exception e){
		System.err.println(e.toString());
		
	}

	}
	//Called when an event occurs. Calls the appropiate methods.
	public void actionPerformed(ActionEvent e){
	// userdata is the application's own user, so a refused update puts its account back below.
	double accountBefore = userdata.getAccount();
	try{	
			// The checks run in this order: required name or organisation field, non-empty numeric
			// deposit, account rules, user rules, required address fields, address rules, then at
			// least one interested stock. The first failure throws ValidationException, whose
			// message the final catch shows in a message box.
			if(e.getSource() == this.btnUpdateLocal){
				String type = userdata.getType(); 
				String firstName = txtFirstName.getText();
				String lastName = txtLastName.getText();
				String organisation = txtOrganisation.getText();
				String pre = txtPreBillingAmount.getText();
			
				
				
				if(type.equals("Person")){
					if(firstName.equals("") ||lastName.equals("")){
						throw new ValidationException("Required User detail fields are empty.");
					}
				}else{
					if(organisation.equals("")){
						throw new ValidationException("Required User detail fields are empty.");
					}
				}
				if(pre.equals(""))
					{throw new ValidationException("Prebilling amount field is empty.");}
					
				
				if(!isNumber(pre)){
					throw new ValidationException("PreBilling amount field must contain a number (without a $). ");
				}
					
				
					
					// The items are stock names, and getStocks maps them back to Stock_Data
					// objects from the listed array.
					String[] interests = chInterested.getItems();
					Stock_Data[] interested = getStocks(interests);
									
					// userdata is changed before validation; a failure below throws, and the outer
					// catch restores the account.
					userdata.setFirstName(firstName);
					userdata.setLastName(lastName);
					userdata.setOrganisation(organisation);
					userdata.setPreBillingAmount(pre);
					userdata.setStocksInterested(interested);
					
					// The account is validated twice: first with the old balance, then again after
					// the deposit is added.
					AccountValidator av = new AccountValidator();
					boolean accValid = av.validate(userdata);
					if(!accValid){
						userdata = this.getStockTradingApplication().getUser();
						throw new ValidationException (av.getMessage());
					}		
					else{
						
						// For example, a balance of 100 with "50" entered becomes 150, and with
						// "-30" it becomes 70.
						double account = userdata.getAccount();
						double increment = Double.valueOf(pre).doubleValue();
						double newacc = account + increment;
						userdata.setAccount(newacc);
						
						//check new value of updated DATAOBJECT
						accValid = av.validate(userdata);
						// A failure on the new balance throws only when the entered amount is
						// positive. With "0" or a negative amount, the update continues past this
						// check.
						if(!accValid && (Double.parseDouble(txtPreBillingAmount.getText())>0)){
							userdata = this.getStockTradingApplication().getUser();
							throw new ValidationException (av.getMessage());
						}
					}
					
					UserValidator uv = new UserValidator();
					boolean userValid = uv.validate(userdata);
					if(!userValid){
						userdata = this.getStockTradingApplication().getUser();
						throw new ValidationException (uv.getMessage());
					}
					
					String email = txtEmail.getText();
					String street = txtStreet.getText();
					String suburb = txtSuburb.getText();
					String city = txtCity.getText();
					String country = txtCountry.getText();
					String phone = txtPhone.getText();	
					
					// The address fields are checked for emptiness before they are copied into
					// addressdata, so an empty field leaves the stored address untouched.
					if(email.equals("") ||street.equals("")||suburb.equals("")||
					city.equals("")||country.equals("")||phone.equals("")){	
							throw new ValidationException("Required Address detail fields are empty.");
					}		
					
					
					addressdata.setCity(city);
					addressdata.setCountry(country);
					addressdata.setEmail(email);
					addressdata.setPhone(phone);
					addressdata.setStreet(street);
					addressdata.setSuburb(suburb);
					
					UserAddressValidator uav = new UserAddressValidator();
					boolean addressValid = uav.validate(addressdata);
					if(!addressValid){
						addressdata = this.getStockTradingApplication().getAddress();
						throw new ValidationException (uav.getMessage());
					}	
					
					//at least one stock must be chosen as interested
					if(chInterested.getItemCount()<=0)
						{throw new ValidationException("You have to choose at least one stock as interested.");}
				
					//send xml
					String xmlstr = xmlgenerator.adminUpdateXml(userdata,addressdata);
					// The XML carries both the changed user and the changed address. readResponse
					// parses the server reply before the local store is written.
					String out = servletconn.sendXml(xmlstr);
					System.out.println("ADMIN UPDATE XML: " + xmlstr);
					//Response message (received)
						xmlunmarshal.readResponse(out);
						System.out.println("RESPONSE: " + out);
					//update in local db
					boolean done = umanager.updateUser(userdata);
					System.out.println("Updated user in local database successfully: " + done);
					if(done){
					lblInfo.setText("Your details have been updated in TMS. Your account balance is : $" + userdata.getAccount());
					}
				
					// Writing the objects back lets caller.refresh() and later reads from the
					// application see the new details.
					this.getStockTradingApplication().setUser(userdata);
					this.getStockTradingApplication().setAddress(addressdata);
					caller.refresh();
				}
				
			else if (e.getSource() == btnMain){
				// This only hides the frame; it stays attached to caller and can be shown again.
				caller.setVisible(true);
				this.setVisible(false);
				//not really close, just go to another window

			 }
			 else if (e.getSource() == this.btnLogout ){

				 try{
					//set main screen invisible
					this.setVisible(false);
					// Teardown runs in this order: detach this frame from caller, shut the main
					// frame down, then the client and the application. Errors here are logged
					// instead of shown, since the window is already hidden.
					this.closeWindow();
					caller.shutDown();
					this.getParentApplication().shutDownClient();
					this.getParentApplication().shutDown();
				}
				catch( Exception ex){
					 getParentApplication().getLog().logException(0, "Error closing application", ex);
				 }

			 }
			 else if (e.getSource() == btnAdd)
				{
					// An index of -1 means nothing is selected, so the click does nothing.
					if(lstStocks.getSelectedIndex() != -1)
					{
						String transfer = lstStocks.getSelectedItem();
						int index = lstStocks.getSelectedIndex();
						// Because the name is removed here and added to the choice, it sits in
						// only one of the two controls at a time.
						lstStocks.remove(index);
						chInterested.add(transfer);
					}
				}
				
				else if (e.getSource() == btnRemove){
					
					if(chInterested.getSelectedIndex()!= -1){
						String transfer = chInterested.getSelectedItem();
						int index = chInterested.getSelectedIndex();
						chInterested.remove(index);
						lstStocks.add(transfer);
					}
				}
		}

	catch(Exception ex){
			// Any exception from the branches above lands here, not only ValidationException, so
			// parse, connection or store failures also show their message.
			userdata.setAccount(accountBefore);
			ex.printStackTrace();
			this.displayMessageBox("Error", ex.getMessage());	
		}

	}

	
	/**
	 * Looks up each name in listed by toString and takes the first match. The result always has
	 * names.length slots. A name with no match leaves a null at the end, so names {A, X} with only
	 * A listed give {A, null}.
	 */
	private Stock_Data[] getStocks(String[] names){
		Stock_Data[] interests = new Stock_Data[names.length];
		int count = 0; 
		Stock_Data temp;

		for(int f = 0; f< names.length;f++){
			for(int g = 0; g<listed.length; g++){
				temp= listed[g];
				if(names[f].equals(temp.toString())){
					interests[count] = temp;
					System.out.println(temp.toString());
					count++;
					break;
				}
			}
		}


	return interests;
	}
	
	/**
	 * Accepts whatever Double.parseDouble accepts, so "12.5" and "1e3" pass while "$5" and ""
	 * fail. A null string also returns false, because its exception is caught.
	 */
	private boolean isNumber(String s){
		try
		{
			Double.parseDouble(s);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	
	
	}
	
	////// ComponentWindowListener methods
	
	public void windowOpened(ComponentWindowEvent e)
	{

		
	}
	
	/**
	 * Closing the window only hides it and leaves it attached to caller, the same as the MAIN
	 * button.
	 */
	public void windowClosing(ComponentWindowEvent e)
	{		
		this.setVisible(false);

	}
	
	public void windowClosed(ComponentWindowEvent e)
	{
				
	}

	public void windowIconified(ComponentWindowEvent e)
	{
		
	}
	
	public void windowDeiconified(ComponentWindowEvent e)
	{
	
	}
	
	//Called when the window becomes active.
	public void windowActivated(ComponentWindowEvent e)
	{

	
	}
	
	public void windowDeactivated(ComponentWindowEvent e)
	{

	
	}
	
	/**
	 * Used only on logout. It unregisters this frame as its own window listener, then removes it
	 * from caller.
	 */
	private void closeWindow(){
		try
		{
			this.removeWindowListener(this);
			caller.remove(this);
		}
		catch(ComponentHandlerException che)
		{
			che.printStackTrace();
		}
	}
	
	/**
	* Returns the StockTradingApplication object which is the handler for this frame's
	* application.
	* @return The StockTradingApplication object for this frame
	*/
	protected StockTradingApplication getStockTradingApplication()
	{
	       // The cast throws ClassCastException if the frame's application is not a
	       // StockTradingApplication. The field initializers above call this during construction.
	       return (StockTradingApplication)super.getParentApplication();
	}
  
}
