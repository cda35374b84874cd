/*
 * Builds the registration screen, checks what the user typed, and records the new trader first in
 * TMS and then in the local database. The constructor runs defineComponents, which sets labels,
 * places every control at a fixed position, attaches the listeners and loads the listed stocks.
 * The >> and << buttons move entries between lstStocks and chInterested. On REGISTER,
 * actionPerformed checks the fields in a fixed order and builds a User_Data and a
 * UserAddress_Data. It then sends the admin-add XML, takes the NCB id from the reply, inserts the
 * user through UserManager and hands control back to the caller frame. The listed array is shared
 * by preFillDataFields and getStocks, which match stocks by their toString text.
 */
package DalriVex;

import DataClasses.Stock_Data;
import DataClasses.UserAddress_Data;
import DataClasses.User_Data;

import GalroMex.UserManager;

import Validators.AccountValidator;
import Validators.LoginValidator;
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
import amber.server.component.FloatButtonHandler;
import amber.server.component.ImageHandler;
import amber.server.component.LabelHandler;
import amber.server.component.ListHandler;
import amber.server.component.TextFieldHandler;
import amber.server.panel.BaseFrame;
import amber.type.server.XYConstraints;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Screen where a new user enters login, personal, address, account and stock-interest details.
 * On submit they are added to TMS and, with the NCB id TMS answers, to the local database; the
 * login frame that opened this one is then shown again.
 */
public class RegisterFrame extends BaseFrame implements ActionListener, ComponentWindowListener{

	/**
	 * Used only as the banner's width in addComponents, so the banner spans the whole frame.
	 */
	public final int FRAMEWIDTH = 800;
	public final int FRAMEHEIGHT = 700;
	/**
	 * Field initializers run after the superclass constructor, so this read needs the parent
	 * application already set.
	 */
	private Stock_Data[] listed = this.getStockTradingApplication().getStocks();
	/**
	 * Its constructor opens its own database connection, so each RegisterFrame opens one when it
	 * is created; if that fails, insertUser later returns false and registration stops with the
	 * local-database message.
	 */
	private UserManager umanager = new UserManager();
	/**
	 * The generator builds the request, this connection sends it, and the unmarshaller parses the
	 * reply, always in that order.
	 */
	private ServletConnection servletconn = new ServletConnection();
	private XmlGenerator xmlgenerator = new XmlGenerator();
	private XmlUnmarshal xmlunmarshal = new XmlUnmarshal();
	/**
	 * The login frame that opened this one; shown again after a registration or on LOGIN.
	 */
	private LoginFrame caller;

	private FloatButtonHandler btnMain = new FloatButtonHandler(getParentApplication());
	private ImageHandler imgBanner = new ImageHandler(this.getParentApplication());
	private FloatButtonHandler btnRegister = new FloatButtonHandler(getParentApplication());
	private FloatButtonHandler btnLogin = new FloatButtonHandler(getParentApplication());
	private LabelHandler lblInfo = new LabelHandler(this.getParentApplication());

	private LabelHandler lblLoginDetails = new LabelHandler(this.getParentApplication());
	private LabelHandler lblUserName = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtUserName = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblPassword = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtPassword = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblVerifier = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtVerifier = new TextFieldHandler(this.getParentApplication());

	private LabelHandler lblPersonOrganisation = new LabelHandler(this.getParentApplication());
	private LabelHandler lblType = new LabelHandler(this.getParentApplication());
	private ChoiceHandler chType = new ChoiceHandler(this.getParentApplication());
	private LabelHandler lblFirstName = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtFirstName = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblLastName = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtLastName = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblOrganisation = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtOrganisation = new TextFieldHandler(this.getParentApplication());

	private LabelHandler lblContactAddress = new LabelHandler(this.getParentApplication());
	private LabelHandler lblStreet = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtStreet = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblSuburb = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtSuburb = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblCity = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtCity = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblCountry = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtCountry = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblPhoneNumber = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtPhone = new TextFieldHandler(this.getParentApplication());
	private LabelHandler lblEmail = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtEmail = new TextFieldHandler(this.getParentApplication());

	private LabelHandler lblAccountDetails = new LabelHandler(this.getParentApplication());
	private LabelHandler lblPreBillingAmount = new LabelHandler(this.getParentApplication());
	private TextFieldHandler txtPreBillingAmount = new TextFieldHandler(this.getParentApplication());

	private LabelHandler lblStockPreferences = new LabelHandler(this.getParentApplication());
	private ListHandler lstStocks = new ListHandler(this.getParentApplication());
	private ButtonHandler btnAdd = new ButtonHandler(this.getParentApplication());
	private ButtonHandler btnRemove = new ButtonHandler(this.getParentApplication());
	private ChoiceHandler chInterested = new ChoiceHandler(this.getParentApplication());
	private LabelHandler lblInterestedStocks = new LabelHandler(this.getParentApplication());
	private FloatButtonHandler btnRegisterLocal = new FloatButtonHandler(getParentApplication());

	/**
	 * Bold heading font shared by the info line and every section title.
	 */
	private Font level1 = new Font("Arial",Font.BOLD,14);

	/**
	 * super must come first: the field initializers above run right after it and already call
	 * getParentApplication, and defineComponents then relies on caller being set.
	 */
	public RegisterFrame(ApplicationInterface appHandler, LoginFrame lf) {
		super(appHandler);
		caller = lf;
		this.defineComponents();
	}

	public void fillControls(){

	}

	/**
	 * Returning true means this frame never blocks a close.
	 */
	public boolean canClose(){
		return true;
	}

	public void saveData(){

	}

	//Creates and initializes user interface controls.
	protected void defineComponents(){
		try{
			// Each helper catches and prints its own exceptions, so a failure in one step still
			// lets the later steps run.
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
		this.setTitle("Stock Trading Register");
		this.setBackground(Color.WHITE);
		this.imgBanner.setImage("Banner1.gif");
		this.lblInfo.setFont(level1);
		this.btnMain.setBackground(Color.LIGHT_GRAY);
		this.btnRegister.setBackground(Color.LIGHT_GRAY);
		this.btnLogin.setBackground(Color.LIGHT_GRAY);
		this.btnRegisterLocal.setBackground(Color.LIGHT_GRAY);
		this.lblLoginDetails.setFont(level1);
		this.lblPersonOrganisation.setFont(level1);
		this.lblContactAddress.setFont(level1);
		this.lblAccountDetails.setFont(level1);
		this.lblStockPreferences.setFont(level1);
		this.lblInterestedStocks.setFont(level1);

		this.btnMain.setLabel("MAIN");
		this.btnRegister.setLabel("REGISTER");
		this.btnLogin.setLabel("LOGIN");
		this.lblInfo.setText("Fill in your details, choose at least one stock and click REGISTER.");
		this.lblLoginDetails.setText("Login Details :");
		this.lblUserName.setText("User Name :");
		this.lblPassword.setText("Password :");
		this.lblVerifier.setText("Verify :");
		// The echo char hides the typed password and its verification.
		this.txtPassword.setEchoChar('*');
		this.txtVerifier.setEchoChar('*');
		this.lblPersonOrganisation.setText("Person/Organisation Details :");
		this.lblType.setText("Register as :");
		this.lblFirstName.setText("First Name :");
		this.lblLastName.setText("Last Name :");
		this.lblOrganisation.setText("Organisation :");
		this.lblContactAddress.setText("Contact Address :");
		this.lblStreet.setText("Street :");
		this.lblSuburb.setText("Suburb :");
		this.lblCity.setText("City :");
		this.lblCountry.setText("Country :");
		this.lblPhoneNumber.setText("Phone Number :");
		this.lblEmail.setText("Email Address :");
		this.lblAccountDetails.setText("Account Details :");
		this.lblPreBillingAmount.setText("Put on account :");
		this.lblStockPreferences.setText("Listed Stock Options :");
		this.btnAdd.setLabel(">>");
		this.btnRemove.setLabel("<<");
		this.lblInterestedStocks.setText("Stocks interested in :");
		this.btnRegisterLocal.setLabel("REGISTER");
		// MAIN needs a login and REGISTER is this screen, so only LOGIN reacts in the top row.
		this.btnMain.setEnabled(false);
		this.btnRegister.setEnabled(false);
	}catch (Exception ex){System.err.println(ex.toString());}

	}

	private void addComponents(){
	try{
			// Placement is absolute, with no layout manager, so moving a control means shifting
			// its neighbours by hand. The left column puts labels at x 5 and fields at 105, and
			// the right column uses 400 and 500.
			this.add(imgBanner, new XYConstraints(0, 0, FRAMEWIDTH, 100));
			this.add(btnMain, new XYConstraints(164, 100, 154, 20));
			this.add(btnRegister, new XYConstraints(323, 100, 154, 20));
			this.add(btnLogin, new XYConstraints(482, 100, 154, 20));
			// Placed at y 580, below the stock-selection area, so the instruction reads last.
			this.add(lblInfo, new XYConstraints(92, 580, 600, 20));

			this.add(lblLoginDetails, new XYConstraints(4, 124, 200, 20));
			this.add(lblUserName, new XYConstraints(5, 150, 100, 20));
			this.add(txtUserName, new XYConstraints(105, 150, 200, 20));
			this.add(lblPassword, new XYConstraints(5, 175, 100, 20));
			this.add(txtPassword, new XYConstraints(105, 175, 200, 20));
			this.add(lblVerifier, new XYConstraints(5, 200, 100, 20));
			this.add(txtVerifier, new XYConstraints(105, 200, 200, 20));

			this.add(lblPersonOrganisation, new XYConstraints(4, 235, 250, 20));
			this.add(lblType, new XYConstraints(5, 260, 100, 20));
			this.add(chType, new XYConstraints(105, 260, 200, 21));
			this.add(lblFirstName, new XYConstraints(5, 285, 100, 20));
			this.add(txtFirstName, new XYConstraints(105, 285, 200, 20));
			this.add(lblLastName, new XYConstraints(5, 310, 100, 20));
			this.add(txtLastName, new XYConstraints(105, 310, 200, 20));
			this.add(lblOrganisation, new XYConstraints(5, 335, 100, 20));
			this.add(txtOrganisation, new XYConstraints(105, 335, 200, 20));

			this.add(lblContactAddress, new XYConstraints(400, 124, 200, 20));
			this.add(lblStreet, new XYConstraints(400, 150, 100, 20));
			this.add(txtStreet, new XYConstraints(500, 150, 200, 20));
			this.add(lblSuburb, new XYConstraints(400, 175, 100, 20));
			this.add(txtSuburb, new XYConstraints(500, 175, 200, 20));
			this.add(lblCity, new XYConstraints(400, 200, 100, 20));
			this.add(txtCity, new XYConstraints(500, 200, 200, 20));
			this.add(lblCountry, new XYConstraints(400, 225, 100, 20));
			this.add(txtCountry, new XYConstraints(500, 225, 200, 20));
			this.add(lblPhoneNumber, new XYConstraints(400, 250, 100, 20));
			this.add(txtPhone, new XYConstraints(500, 250, 200, 20));
			this.add(lblEmail, new XYConstraints(400, 275, 100, 20));
			this.add(txtEmail, new XYConstraints(500, 275, 200, 20));

			this.add(lblAccountDetails, new XYConstraints(400, 310, 150, 20));
			this.add(lblPreBillingAmount, new XYConstraints(400, 335, 100, 20));
			this.add(txtPreBillingAmount, new XYConstraints(500, 335, 200, 20));

			this.add(lblStockPreferences, new XYConstraints(8, 380, 200, 20));
			this.add(lstStocks, new XYConstraints(10, 404, 168, 120));
			this.add(btnAdd, new XYConstraints(192, 404, 50, 54));
			this.add(btnRemove, new XYConstraints(192, 464, 50, 54));
			this.add(lblInterestedStocks, new XYConstraints(264, 384, 180, 20));
			// Stocks the user has chosen are kept in this drop-down, and its item count is what
			// the at-least-one-stock check reads.
			this.add(chInterested, new XYConstraints(264, 452, 145, 21));
			// This button, not the disabled top-row REGISTER, is the one wired to registration.
			this.add(btnRegisterLocal, new XYConstraints(500, 452, 154, 20));
	} catch (Exception ex){System.err.println(ex.toString());}

	}

	private void addListeners(){
	try{
			// Needed so that windowClosing returns the user to the login frame.
			this.addWindowListener(this);
			// Only these four buttons reach actionPerformed; MAIN and the top-row REGISTER get no
			// listener.
			btnRegisterLocal.addActionListener(this);
			btnLogin.addActionListener(this);
			btnAdd.addActionListener(this);
			btnRemove.addActionListener(this);
	} catch (Exception ex){System.err.println(ex.toString());}

	}

	private void preFillDataFields(){
		try{
			// actionPerformed compares the chosen type with "Person" exactly, and any other choice
			// is handled as an organisation.
			chType.add("Person");
			chType.add("Organisation");
			// Nothing is chosen yet: every listed stock starts on the left.
			for(int m = 0; m<listed.length; m++){
				// Each entry's text is the stock's toString, and getStocks later turns that text
				// back into the Stock_Data, so the displayed string is the lookup key.
				lstStocks.add(listed[m].toString());
			}
		}
		catch(Exception e){
			System.err.println(e.toString());
		}
	}

	//Called when an event occurs. Calls the appropiate methods.
	public void actionPerformed(ActionEvent e){
	// The outer catch shows getMessage for any exception, not just ValidationException. A
	// non-numeric reply code, for example, surfaces as a NumberFormatException message.
	try{
			// Checks run in this order, and the first failure throws a ValidationException, which
			// the outer catch shows in a message box.
			if(e.getSource() == this.btnRegisterLocal){
				String type = chType.getSelectedItem();
				String userName = txtUserName.getText();
				String password = txtPassword.getText();
				String verifier = txtVerifier.getText();
				String firstName = txtFirstName.getText();
				String lastName = txtLastName.getText();
				String organisation = txtOrganisation.getText();
				String pre = txtPreBillingAmount.getText();
				String email = txtEmail.getText();
				String street = txtStreet.getText();
				String suburb = txtSuburb.getText();
				String city = txtCity.getText();
				String country = txtCountry.getText();
				String phone = txtPhone.getText();

				// Only exactly empty strings are rejected here; a field holding just spaces passes
				// this check.
				if(userName.equals("") || password.equals("") || verifier.equals("")){
					throw new ValidationException("Required Login detail fields are empty.");
				}
				// Only the name fields of the chosen type are required and sent.
				if(type.equals("Person")){
					if(firstName.equals("") ||lastName.equals("")){
						throw new ValidationException("Required User detail fields are empty.");
					}
					// Blanks fields that don't belong to the chosen type. For example, if "Person"
					// is chosen while the Organisation box still holds text, the organisation is
					// sent as "".
					organisation = "";
				}else{
					if(organisation.equals("")){
						throw new ValidationException("Required User detail fields are empty.");
					}
					firstName = "";
					lastName = "";
				}
				if(email.equals("") ||street.equals("")||suburb.equals("")||
				city.equals("")||country.equals("")||phone.equals("")){
					throw new ValidationException("Required Address detail fields are empty.");
				}
				if(pre.equals(""))
					{throw new ValidationException("Prebilling amount field is empty.");}
				// isNumber goes by Double.parseDouble, so "100.50" and "1e3" pass while "$100"
				// fails.
				if(!isNumber(pre)){
					throw new ValidationException("PreBilling amount field must contain a number (without a $). ");
				}

				// The amount put on the account is both the pre-billing amount and the starting
				// balance.
				Stock_Data[] interested = getStocks(chInterested.getItems());
				User_Data userdata = new User_Data(type, firstName, lastName, organisation,
						userName, password, verifier, pre, pre, interested);

				// Validator order sets which message the user sees first: login rules, then the
				// password match, then user, address and account rules.
				LoginValidator lv = new LoginValidator();
				if(!lv.validate(userdata)){
					throw new ValidationException(lv.getMessage());
				}
				if(!password.equals(verifier)){
					throw new ValidationException("The password and its verification do not match.");
				}
				UserValidator uv = new UserValidator();
				if(!uv.validate(userdata)){
					throw new ValidationException(uv.getMessage());
				}

				UserAddress_Data addressdata = new UserAddress_Data();
				addressdata.setCity(city);
				addressdata.setCountry(country);
				addressdata.setEmail(email);
				addressdata.setPhone(phone);
				addressdata.setStreet(street);
				addressdata.setSuburb(suburb);
				UserAddressValidator uav = new UserAddressValidator();
				if(!uav.validate(addressdata)){
					throw new ValidationException(uav.getMessage());
				}

				// Validates the same userdata again, this time for its account values, which come
				// from the pre-billing text.
				AccountValidator av = new AccountValidator();
				if(!av.validate(userdata)){
					throw new ValidationException(av.getMessage());
				}

				//at least one stock must be chosen as interested
				if(chInterested.getItemCount()<=0)
					{throw new ValidationException("You have to choose at least one stock as interested.");}

				//send xml; a refusal (such as a taken user name) stops before the database
				String xmlstr = xmlgenerator.adminAddXml(userdata,addressdata);
				System.out.println("ADMIN ADD XML: " + xmlstr);
				// The request goes out only after every local check has passed, so TMS sees only
				// validated data.
				String out = servletconn.sendXml(xmlstr);
				System.out.println("RESPONSE: " + out);
				String message = xmlunmarshal.readResponse(out);
				// The code and NCB id are read through XmlUnmarshal's static getters only after
				// readResponse has parsed this reply. Any code other than 0 is a refusal, and
				// readResponse's message is shown to the user.
				if(Integer.parseInt(XmlUnmarshal.getCode()) != 0){
					throw new ValidationException(message);
				}
				// Must be set before insertUser, which writes getNcbId into the users row.
				userdata.setNcbId(XmlUnmarshal.getNcbId());

				//insert in local db
				if(!umanager.insertUser(userdata)){
					throw new ValidationException("Your details have been added to TMS, but could not be stored in the Stock Trading Database.");
				}

				// Back to the login frame, which shows the outcome.
				caller.setVisible(true);
				this.setVisible(false);
				// The confirmation is shown on the caller, which is now the visible frame.
				caller.displayMessageBox("Registered", "Your details have been added to TMS. Please login as " + userName + ".");
			}
			else if (e.getSource() == btnLogin){
				// Hides this frame without checking or sending anything.
				caller.setVisible(true);
				this.setVisible(false);
			}
			else if (e.getSource() == btnAdd)
			{
				// Index -1 means nothing is selected, so clicking >> then does nothing.
				if(lstStocks.getSelectedIndex() != -1)
				{
					// The text is read before the item is removed, because removal shifts the
					// indices. For example, with A, B, C and B selected (index 1), B moves to the
					// end of chInterested and the list becomes A, C.
					String transfer = lstStocks.getSelectedItem();
					int index = lstStocks.getSelectedIndex();
					lstStocks.remove(index);
					chInterested.add(transfer);
				}
			}
			else if (e.getSource() == btnRemove){
				if(chInterested.getSelectedIndex()!= -1){
					String transfer = chInterested.getSelectedItem();
					int index = chInterested.getSelectedIndex();
					chInterested.remove(index);
					// Returned stocks are appended at the end, so the list's original order is not
					// restored.
					lstStocks.add(transfer);
				}
			}
		}
	catch(Exception ex){
			ex.printStackTrace();
			this.displayMessageBox("Error", ex.getMessage());
		}

	}

	/**
	 * Maps each name to the first listed stock whose toString matches.
	 */
	private Stock_Data[] getStocks(String[] names){
		// The array is sized to names.length while count fills it from the front. A name that
		// matches no listed stock leaves a trailing null: two names with only the first listed
		// give [stock, null]. UserManager's writeStocksInterested skips such nulls.
		Stock_Data[] interests = new Stock_Data[names.length];
		int count = 0;

		for(int f = 0; f< names.length;f++){
			for(int g = 0; g<listed.length; g++){
				if(names[f].equals(listed[g].toString())){
					interests[count] = listed[g];
					count++;
					// The break maps each name to the first listed stock with that text; later
					// duplicates are ignored.
					break;
				}
			}
		}
		return interests;
	}

	/**
	 * True when Double.parseDouble accepts s; any exception gives false.
	 */
	private boolean isNumber(String s){
		try
		{
			// parseDouble trims leading and trailing whitespace, so " 12 " counts as a number,
			// while null or "" throws and gives false.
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

	public void windowClosing(ComponentWindowEvent e)
	{
		// Closing goes back to the login frame, as LOGIN does.
		caller.setVisible(true);
		// Only hides this frame; the frame object itself is kept.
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

	public void windowActivated(ComponentWindowEvent e)
	{
	}

	public void windowDeactivated(ComponentWindowEvent e)
	{
	}

	/**
	* Returns the StockTradingApplication object which is the handler for this frame's
	* application.
	*/
	protected StockTradingApplication getStockTradingApplication()
	{
		// The cast throws ClassCastException if the parent application is not a
		// StockTradingApplication. It runs during field initialization, because the listed field
		// reads the stocks through it.
		return (StockTradingApplication)super.getParentApplication();
	}

}
