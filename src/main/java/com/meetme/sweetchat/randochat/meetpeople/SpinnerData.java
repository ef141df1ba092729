package com.meetme.sweetchat.randochat.meetpeople;

/**
 * One row of the country spinner: a flag drawable id and the country's name.
 */
public class SpinnerData {
  private final int flag;
  private final String countryName;

  public SpinnerData(int flag, String countryName) {
    this.flag = flag;
    this.countryName = countryName;
  }

  public int getFlag() {
    return flag;
  }

  public String getCountryName() {
    return countryName;
  }
}
