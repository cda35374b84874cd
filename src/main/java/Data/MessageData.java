package Data;

/**
 * A message sent on the TMS desktop from one user to another, with subject, body and time.
 */
public class MessageData
{
	private String from;
	private String to;
	private String subject;
	private String body;
	private String time;

	public String getFrom(){ return from; }
	public void setFrom(String from){ this.from = from; }

	public String getTo(){ return to; }
	public void setTo(String to){ this.to = to; }

	public String getSubject(){ return subject; }
	public void setSubject(String subject){ this.subject = subject; }

	public String getBody(){ return body; }
	public void setBody(String body){ this.body = body; }

	public String getTime(){ return time; }
	public void setTime(String time){ this.time = time; }
}
