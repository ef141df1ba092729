/*
 * A bean with a public no-arg constructor and a getter and setter for each of its six properties,
 * so a mapper that matches property names to keys can fill it from a stored record or write it
 * back. Nothing is checked or defaulted: any property left unset stays null, or 0 for timestamp.
 */
package com.meetme.sweetchat.randochat.meetpeople.model;

/**
 * One chat message as stored under messages/<uid>/<otherUid>/<messageid>.
 */
public class Messages {
  private String message;
  /**
   * In ChatTest this is "text", "image" or "audio"; for image and audio, message holds the file's
   * download URL rather than words.
   */
  private String type;
  private long timestamp;
  private String sender;
  private String receiver;
  /**
   * ChatTest checks that this equals the key the message is stored under.
   */
  private String messageid;

  public Messages() {
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getSender() {
    return sender;
  }

  public void setSender(String sender) {
    this.sender = sender;
  }

  public String getReceiver() {
    return receiver;
  }

  public void setReceiver(String receiver) {
    this.receiver = receiver;
  }

  public String getMessageid() {
    return messageid;
  }

  public void setMessageid(String messageid) {
    this.messageid = messageid;
  }
}
