// Stand-in for nz.co.cks.tms.xml.Attrib of the TMS XML binding (outside code that can't be had):
// one name/value pair of an NcbService, marshalled as <attrib name=".." value=".."/>.
package nz.co.cks.tms.xml;

import java.io.IOException;
import java.io.Writer;

public class Attrib {

	private String name;
	private String value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	void marshal(Writer writer) throws IOException {
		writer.write("<attrib" + TmsNcbServiceAuth.xmlAttribute("name", name)
				+ TmsNcbServiceAuth.xmlAttribute("value", value) + "/>");
	}
}
