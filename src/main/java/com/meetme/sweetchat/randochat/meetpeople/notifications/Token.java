/*
 * A bean holding one string: the one-argument constructor sets it at once, and the empty one
 * leaves it null for a mapper to fill.
 */
package com.meetme.sweetchat.randochat.meetpeople.notifications;

/**
 * The messaging token stored under Tokens/<uid>.
 */
public class Token {
  private String token;

  public Token() {
  }

  public Token(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
