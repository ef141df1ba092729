/*
 * A bean with eleven String properties and a no-arg constructor, matched by name to the keys of a
 * stored profile. Nothing is validated or defaulted, so any key missing from the stored record
 * leaves its property null. Every property is held as text, numeric-looking ones included.
 */
package com.meetme.sweetchat.randochat.meetpeople.model;

/**
 * A user's profile as stored under Users/<uid>.
 */
public class Users {
  private String id;
  /**
   * ChatTest expects ChatActivity to show this value as the chat partner's name.
   */
  private String username;
  private String email;
  private String password;
  private String imageUrl;
  /**
   * Held as a String, not a number, so no range is enforced here.
   */
  private String age;
  private String gender;
  private String country;
  private String status;
  /**
   * Any string is accepted; this class fixes no set of values.
   */
  private String onlineStatus;
  /**
   * Like onlineStatus, any string is accepted and none is checked.
   */
  private String accountStatus;

  public Users() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getAge() {
    return age;
  }

  public void setAge(String age) {
    this.age = age;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getOnlineStatus() {
    return onlineStatus;
  }

  public void setOnlineStatus(String onlineStatus) {
    this.onlineStatus = onlineStatus;
  }

  public String getAccountStatus() {
    return accountStatus;
  }

  public void setAccountStatus(String accountStatus) {
    this.accountStatus = accountStatus;
  }
}
