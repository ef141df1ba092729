package com.meetme.sweetchat.randochat.meetpeople.model;

/**
 * One favourite as stored under FavouriteList/<uid>/<otherUid>; the key is the other user's id.
 */
public class FavoriteList {
  private boolean isseen;
  private long timestamp;

  public FavoriteList() {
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
