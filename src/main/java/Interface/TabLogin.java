package Interface;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import XmlCommunication.XmlUnmarshal;
import nz.co.k.tms.ldap.LdapHelper;
import nz.co.k.tms.ldap.UserDetail;

/**
 * The TMS desktop window: a tabbed pane whose Login tab signs a TMS user in and shows the
 * user's NCB id.
 */
public class TabLogin extends JFrame
{
	JTextField userName = new JTextField(15);
	JPasswordField password = new JPasswordField(15);
	JButton login = new JButton("Login");
	JLabel status = new JLabel(" ");

	public TabLogin()
	{
		super("TMS");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JPanel form = new JPanel(new GridLayout(3, 2, 5, 5));
		form.add(new JLabel("User name"));
		form.add(userName);
		form.add(new JLabel("Password"));
		form.add(password);
		form.add(new JLabel(""));
		form.add(login);
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.add(form, BorderLayout.CENTER);
		panel.add(status, BorderLayout.SOUTH);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Login", panel);
		getContentPane().add(tabs);

		login.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				login();
			}
		});

		setSize(400, 200);
		setVisible(true);
	}

	/**
	 * Signs the user in through LDAP and shows the NCB id, or the reason for the refusal.
	 */
	void login()
	{
		String user = userName.getText();
		String pwd = new String(password.getPassword());
		if(user.equals("") || pwd.equals(""))
		{
			status.setText("Please enter user name and password.");
			return;
		}
		try
		{
			UserDetail ud = LdapHelper.authentiacteUser(user, pwd);
			String ncbId = new XmlUnmarshal().readNcbServiceResponse(ud.getXmlPacket());
			status.setText("NCB id: " + ncbId);
		}
		catch(Exception ex)
		{
			status.setText(ex.getMessage());
		}
	}
}
