/*
 * Checks AnnouncementValidator and MessageValidator: each returns false for an empty or over-long
 * field, and getMessage then holds the reason for the last call.
 */
package Validators;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import Data.AnnouncementData;
import Data.MessageData;

class AnnouncementMessageValidatorTest
{
  /**
   * Builds an announcement whose sender and time are fixed, so only the subject and body vary
   * between cases.
   */
  private static AnnouncementData announcement( String subject, String body ) {
    AnnouncementData a = new AnnouncementData();
    a.setFrom( "admin" );
    a.setSubject( subject );
    a.setBody( body );
    a.setTime( "10:00" );
    return a;
  }

  private static MessageData message( String to, String subject, String body ) {
    MessageData m = new MessageData();
    m.setFrom( "admin" );
    m.setTo( to );
    m.setSubject( subject );
    m.setBody( body );
    m.setTime( "10:00" );
    return m;
  }

  @Test
  void announcementRules() {
    AnnouncementValidator v = new AnnouncementValidator();
    assertTrue( v.validate( announcement( "Market closed", "The market is closed on Friday" ) ) );
    assertFalse( v.validate( announcement( "", "Body" ) ) );
    assertEquals( "Please enter text. ", v.getMessage() );
    // A 51-character subject is the smallest overflow tried; the message names a 50-character
    // limit.
    assertFalse( v.validate( announcement( "a".repeat( 51 ), "Body" ) ) );
    assertTrue( v.getMessage().contains( "has to be less than 50 characters" ) );
    // The body limit is tested with 129 characters, one past 128.
    assertFalse( v.validate( announcement( "Subject", "b".repeat( 129 ) ) ) );
    assertTrue( v.getMessage().contains( "has to be less than 128 characters" ) );
  }

  @Test
  void messageRules() {
    MessageValidator v = new MessageValidator();
    assertTrue( v.validate( message( "bob", "Lunch", "See you at the cafe" ) ) );
    // An empty recipient is refused with the same message that asks for a subject and body.
    assertFalse( v.validate( message( "", "Lunch", "Body" ) ) );
    assertEquals( "Please enter subject and body for the message. ", v.getMessage() );
    assertFalse( v.validate( message( "bob", "a".repeat( 51 ), "Body" ) ) );
    assertTrue( v.getMessage().startsWith( "Subject of the message" ) );
    assertFalse( v.validate( message( "bob", "Lunch", "b".repeat( 129 ) ) ) );
    assertTrue( v.getMessage().startsWith( "Body of the message" ) );
  }
}
