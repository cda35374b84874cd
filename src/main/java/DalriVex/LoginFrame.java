package DalriVex;

import DataClasses.UserAddress_Data;
import DataClasses.User_Data;

import GalroMex.UserManager;

import Validators.LoginValidator;

import XmlCommunication.ServletConnection;
import XmlCommunication.XmlGenerator;
import XmlCommunication.XmlUnmarshal;

import amber.awt.event.ComponentWindowEvent;
import amber.awt.event.ComponentWindowListener;
import amber.server.application.ApplicationInterface;
import amber.server.component.FloatButtonHandler;
import amber.server.component.ImageHandler;
import amber.server.component.LabelHandler;
import amber.server.component.TextFieldHandler;
import amber.server.panel.BaseFrame;
import amber.type.server.XYConstraints;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import nz.co.k.tms.ldap.LdapHelper;
import nz.co.k.tms.ldap.UserDetail;

/**
 * Login screen. A successful login stores the user and address on the StockTradingApplication,
 * opens MainFrame and hides this frame. REGISTER opens RegisterFrame instead.
 */
public class LoginFrame
	extends     BaseFrame
	implements  ComponentWindowListener,
	            ActionListener
{
  // Declare member variables
  private ServletConnection servletconn = new ServletConnection();
  private XmlGenerator xmlgenerator = new XmlGenerator();
  private XmlUnmarshal xmlunmarshal = new XmlUnmarshal();

  private final int FRAMEWIDTH  = 800;
  private final int FRAMEHEIGHT = 400;

  // Components
  private FloatButtonHandler btnMain          =
      new FloatButtonHandler(getParentApplication());

  // Image Handler
  private ImageHandler      imgBanner         =
      new ImageHandler(getParentApplication());

  // Float Button Handlers
  private FloatButtonHandler btnUpdate        =
      new FloatButtonHandler(getParentApplication());
  private FloatButtonHandler btnLogin         =
      new FloatButtonHandler(getParentApplication());

  // Label Handlers
  private LabelHandler      lblInfo           =
      new LabelHandler(getParentApplication());
  private LabelHandler      lblUserName       =
      new LabelHandler(getParentApplication());
  private LabelHandler      lblPassword       =
      new LabelHandler(getParentApplication());

  // Text Field Handlers
  private TextFieldHandler  txtUserName       =
      new TextFieldHandler(getParentApplication());
  private TextFieldHandler  txtPassword       =
      new TextFieldHandler(getParentApplication());

  // Float Button Handler
  private FloatButtonHandler btnRegister      =
      new FloatButtonHandler(getParentApplication());

  //Declaring and initializing Font parameters
  private Font level1 = new Font("Arial",Font.BOLD,14);
  private Font level2 = new Font("Arial",Font.ITALIC,14);

  //Declaring UserManager object to assist in connecting to the server
  private UserManager umanager = new UserManager();


  /**
   * Field initialisers pass getParentApplication() to every handler. They run after super returns
   * and before defineComponents, so all components exist by the time they are laid out.
   */
  public LoginFrame()
  {
    super();
    defineComponents();
  }


  public LoginFrame( ApplicationInterface appHandler )
  {
    super( appHandler );
    defineComponents();
  }


  public LoginFrame(
      int id,
      ApplicationInterface appHandler )
  {
    super( id, appHandler );
    defineComponents();
  }


  /**
   * Fill the controls with related data just before the frame is shown.
   */
  public void fillControls()
  {}


  /**
   * Close the frame if no validation exceptions are thrown. A ValidationException
   * should be thrown to preserve focus on the window.
   */
  public boolean canClose()
  {
    return true;
  }


  /**
   * Used by shared frames to save data that is dependent on the frames contents
   * Validation can be performed, if errors found then raise ValidationException with
   * appropriate error message to preserve user data input.
   */
  public void saveData()
  {}


  /**
   * Define the components on the screen
   */
  protected void defineComponents()
  {
    // Each step catches and prints its own exceptions, so a failure in one does not stop the later
    // steps from running.
    try
    {
      // Set the properties of the Login Page.
      setProperties();

      // Add the components onto the Login Page.
      addComponents();

      // Add listeners to relevant components
      addListeners();
    }

    catch (Exception ex)
    {
      System.out.println(ex.toString());
    }
  }


  private void setProperties()
  {
    try
    {
      setTitle("Stock Trading Login Screen");
      setBackground(Color.WHITE);

      //Images
      imgBanner.setImage("Banner1.gif");

      //Buttons
      btnMain.setBackground(Color.LIGHT_GRAY);
      btnUpdate.setBackground(Color.LIGHT_GRAY);
      btnLogin.setBackground(Color.LIGHT_GRAY);
      btnRegister.setBackground(Color.LIGHT_GRAY);

      //Fonts
      lblUserName.setFont(level2);
      lblPassword.setFont(level2);

      //Setting Label for buttons
      btnMain.setLabel("MAIN");
      btnUpdate.setLabel("UPDATE");
      btnLogin.setLabel("LOGIN");

      //Details shown on Screen

      lblInfo.setText("Use this screen to Login or if you have not used this platform before, click register.");

      lblUserName.setText("User Name :");
      lblPassword.setText("Password :");
      txtUserName.setText("");
      txtPassword.setText("");
      btnRegister.setLabel("REGISTER");

      // The password field shows '*' for every typed character.
      txtUserName.requestFocus();
      txtPassword.setEchoChar( '*' );
      // MAIN and UPDATE are disabled and get no listener, so before login only LOGIN and REGISTER
      // react.
      btnMain.setEnabled( false );
      btnUpdate.setEnabled( false );
    }

    catch (Exception ex)
    {
      System.err.println(ex.toString());
    }
  }


  private void addComponents()
  {
    try
    {
      // XYConstraints are x, y, width, height in pixels. The three top buttons form a row under
      // the 100-pixel banner: 164, then 164 + 154 + 5 = 323, then 323 + 154 + 5 = 482.
      add (
          btnMain,
          new XYConstraints(164, 100, 154, 20));
      add(imgBanner,
          new XYConstraints(0, 0,
                            FRAMEWIDTH, 100));
      add(btnUpdate,      new XYConstraints(323, 100, 154, 20));
      add(btnLogin,       new XYConstraints(482, 100, 154, 20));

      add(lblInfo,        new XYConstraints(50, 300, 450, 20));
      add(lblUserName,      new XYConstraints(164, 200, 100, 20));
      add(lblPassword,      new XYConstraints(164, 225, 100, 20));
      add(txtUserName,      new XYConstraints(300, 200, 100, 20));
      add(txtPassword,      new XYConstraints(300, 225, 100, 20));

      add(btnRegister,      new XYConstraints(540, 300, 154, 20));

    }
    catch( Exception ex )
    {
      System.err.println( ex.toString() );
    }
  }


  private void addListeners()
  {
    try
    {
      addActionListener(this);
      addWindowListener(this);

      // Pressing Enter in a registered field fires an action, and the source checks in
      // actionPerformed decide whether it starts a login.
      txtUserName.addActionListener(this);
      txtPassword.addActionListener(this);
      btnLogin.addActionListener(this);
      btnRegister.addActionListener(this);
    }
    catch( Exception ex )
    {
      System.err.println( ex.toString() );
    }
  }


  /**
   * Implementing the abstract actionPerformed method from the ActionListener interface.
   * Must add the relevant ActionListeners to different components before this works.
   *
   * Perfoms the actions that should execute when a certain component/control is selected.
   * The first part handles the processing for the LOGIN option. This validates the login
   * details using LoginValidator and stores them in a User_Data object, then reads the user
   * and the user's stocks from the Stock Trading database with UserManager. The user's
   * NCB details and address are then fetched and the main frame is opened. If the details
   * are not valid a ValidationException is thrown and the login details must be re-entered.
   *
   * If the user cannot login to the system, he/she must register. In this case, the REGISTER
   * button takes the user to the register frame.
   * @param e ActionEvent for the action to be performed
   */
  public void actionPerformed(ActionEvent e)
  {
    try{
      // Checks run cheapest first: blank fields, then LoginValidator, then the database, then LDAP
      // and NCB. Any exception skips the rest, so nothing reaches the application before setUser.
      if ( (e.getSource() == btnLogin) || (e.getSource() == txtUserName) || (e.getSource() == txtPassword) )// LOGIN Option
      {
        //Testing for login. If incorrect, throw ValidationException to stay on the same screen
        String userName = txtUserName.getText();
        String password = txtPassword.getText();
        // Trimming makes whitespace-only input count as empty, but the untrimmed values are what
        // get stored.
        if( userName.trim().length() == 0 )
        {
          throw new ValidationException("You must enter a login name.");
        }
        if( password.trim().length() == 0 )
        {
          throw new ValidationException("You must enter your password.");
        }

        //Login name and password entered are stored in a User_Data object
        User_Data userdata = new User_Data();
        userdata.setUserName(userName);
        userdata.setPassword(password);

        //Now validate the login details
        boolean loginValid = false;
        LoginValidator lv = new LoginValidator();
        loginValid = lv.validate(userdata);
        if (!loginValid) {
          throw new ValidationException("Unable to find entry. Either your user name or password is incorrect.");
        }

        //-----------------------Send to Database Server to Verify Login-----------------------


        // try to read from database
        loginValid = umanager.readUser(userdata);
        if (!loginValid) {
          throw new ValidationException("The user name is not found in the Stock Trading Database.");
        }


        // Reads stocks interested and owned into user_data only if the login name is authorised
        // and valid matches with one in the database

        umanager.readUser(userdata);
        // The result of readStocksOwned is only logged, so a failed read of owned stocks does not
        // stop the login.
        umanager.readStocksInterested(userdata);
        boolean read = umanager.readStocksOwned(userdata);
        System.out.println("read stocks owned? " + read);

        // Communication with NCB: the ldap entry holds the user's NCB id
        UserDetail ud = LdapHelper.authentiacteUser(
                userdata.getUserName() , userdata.getPassword());
        String ncbid = xmlunmarshal.readNcbServiceResponse( ud.getXmlPacket() );
        int id = Integer.parseInt( ncbid );
        userdata.setNcbId( id );

        // Enquire the user's details from NCB
        String xmlstr = xmlgenerator.enquiryNcbXml( userdata, null );
        System.out.println( "ENQUIRY NCB XML: " + xmlstr );
        String out = servletconn.sendXml(xmlstr);
        System.out.println("RESPONSE: " + out);
        xmlunmarshal.readResponse( out );
        xmlunmarshal.getUser( userdata );

        UserAddress_Data addressdata = new UserAddress_Data();
        String xmlstr2 = xmlgenerator.enquiryNcbAddressXml( userdata, null );
        System.out.println("ENQUIRY NCB ADDRESS XML: " + xmlstr2);
        String out2 = servletconn.sendXml(xmlstr2);
        System.out.println("ENQUIRY NCB ADDRESS XML RESPONSE: " + out2);
        xmlunmarshal.readResponse( out2 );
        xmlunmarshal.getAddress( addressdata );

        // Prints to standard output with the password masked.
        displayDebug("Login DEBUG" , userdata, addressdata);

        // This must happen before MainFrame is built, because frames such as OwnershipFrame read
        // the user from the application in their field initialisers.
        getStockTradingApplication().setUser( userdata );
        getStockTradingApplication().setAddress( addressdata );

        // Login Successful, Opens the main frame, if unable to connect with database it throws
        // an exception and appears in the catch clause.
        MainFrame mainFrame = new MainFrame(getParentApplication());
         add (
             mainFrame,
             new XYConstraints(5, 5, mainFrame.FRAMEWIDTH, 1010));

        mainFrame.setVisible(true);mainFrame.show();
        // The login frame is hidden, not removed.
        setVisible(false);
        // Login to the Stock Trading Application ENDS
      }
      else if (e.getSource() == btnRegister)// REGISTER Option
      {
        //Opens up the Register Frame
        RegisterFrame registerFrame = new RegisterFrame(getParentApplication(),this);
        add (
            registerFrame,
            new XYConstraints(10, 10, registerFrame.FRAMEWIDTH, registerFrame.FRAMEHEIGHT));
        registerFrame.setVisible(true);
        setVisible(false);
      }
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
      displayMessageBox("Error", ex.getMessage());
    }
  }

  /**
   * Debug dump of the fetched user and address fields. The password is never printed.
   */
  private void displayDebug( String msg , User_Data user, UserAddress_Data address )
  {
    System.out.println("++++++++++++" + msg + "++++++++++++++++");
    System.out.println("user fname : " + user.getFirstName() );
    System.out.println("user lname : " + user.getLastName());
    System.out.println("user organisation : " + user.getOrganisation());
    System.out.println("user type : " + user.getType());
    System.out.println("user username : " + user.getUserName());
    System.out.println("user password : ********");
    System.out.println("++++++++++++++++++++++++++++++++++");
    System.out.println("address street : " + address.getStreet());
    System.out.println("address suburb : " + address.getSuburb() );
    System.out.println("address city : " + address.getCity());
    System.out.println("address country : " + address.getCountry() );
    System.out.println("+++++++++++++++END++++++++++++++++");

  }

  /**
   * Returns the StockTradingApplication which is used extensively in this frame to refer to global variables.
   */
  protected StockTradingApplication getStockTradingApplication()
  {
    // Throws ClassCastException if the parent application is not a StockTradingApplication.
    return (StockTradingApplication)this.getParentApplication();
  }






  //Methods related to Window Activity in the Login Frame
  /**
   * All Methods below here related to Windows Activity
   */
  public void windowOpened(ComponentWindowEvent e)
  {}


  /**
   * Closing only hides the frame; it is not disposed.
   */
  public void windowClosing(ComponentWindowEvent e)
  {
    setVisible(false);
  }


  public void windowClosed(ComponentWindowEvent e)
  {}


  public void windowIconified(ComponentWindowEvent e)
  {}


  public void windowDeiconified(ComponentWindowEvent e)
  {}


  public void windowActivated(ComponentWindowEvent e)
  {}


  public void windowDeactivated(ComponentWindowEvent e)
  {}
}
