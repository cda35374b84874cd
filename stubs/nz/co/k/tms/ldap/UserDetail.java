// Stand-in for nz.co.k.tms.ldap.UserDetail (outside code that can't be had): what a sign-in through
// LdapHelper returns; its XML packet is a marshalled nz.co.cks.tms.xml.TmsNcbServiceAuth.
package nz.co.k.tms.ldap;

public class UserDetail {

	private final String xmlPacket;

	public UserDetail(String xmlPacket) {
		this.xmlPacket = xmlPacket;
	}

	public String getXmlPacket() {
		return xmlPacket;
	}
}
