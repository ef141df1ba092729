package com.meetme.sweetchat.randochat.meetpeople.model;

/**
 * One chat list entry as stored under Chat/<uid>/<otherUid>; the key is the other user's id.
 */
public class Conv {
  private boolean isseen;
  private long timestamp;

  public Conv() {
  }

  public boolean isIsseen() {
    return isseen;
  }

  public void setIsseen(boolean isseen) {
    this.isseen = isseen;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
