/*
 * Builds an authorization object holding one service with one name/value attribute, marshals it
 * into an in-memory StringWriter and prints the text. The attribute is added to the service, and
 * the service to the auth object, before marshal runs, so all of them are present in the output.
 */
package TestClasses;

import java.io.StringWriter;
import java.util.Date;

import nz.co.cks.tms.xml.Attrib;
import nz.co.cks.tms.xml.NcbService;
import nz.co.cks.tms.xml.TmsNcbServiceAuth;

/*
 * example for testing stringWriter
 */

public class StringWriterTest {
	
	public static void main(String[] args) {
		try{
			StringWriter writer =new StringWriter();
			System.out.println("XmlGenerator ncbServiceAuthXml started..");
			TmsNcbServiceAuth tmsncbserviceauth = new TmsNcbServiceAuth();
			NcbService ncbservice = new NcbService();
			Attrib att = new Attrib();
			
			att.setName("Test");
			att.setValue("Test");
			ncbservice.addAttrib(att);
			ncbservice.setServiceCode("Test");			
			tmsncbserviceauth.addNcbService(ncbservice);
			tmsncbserviceauth.setNcbId(22);
			tmsncbserviceauth.setNcbConnectionLimit(-1);
			Date date = new Date();
			tmsncbserviceauth.setNcbServiceAuthDateTime(date);
			tmsncbserviceauth.marshal(writer);
			System.out.println("stringwriter.toString ::: "+writer.toString());
		}catch(Exception e){
			// Any failure while building or marshalling is printed, not rethrown.
			System.out.println("EXCEPTION! : "+e.toString());
		}
	}

}
