package com.meetme.sweetchat.randochat.meetpeople.model;

/**
 * One blocked user as stored under BlockList/<uid>/<otherUid>; the key is the other user's id.
 */
public class BlockList {
  private long timestamp;

  public BlockList() {
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
