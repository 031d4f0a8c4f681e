/*
 * Collects notifications that compare equal under Notification.equals into one list, whose first
 * element stands for the whole bucket and whose extra entries count as duplicates.
 */
package app.notifications;

import com.valtevel.woworker.beans.Notification;

import java.util.LinkedList;

public class NotificationBucket {
  private final LinkedList<Notification> items;

  public NotificationBucket(Notification notification) {
    this.items = new LinkedList<>();
    items.add(notification);
  }

  /**
   * Appends only when an equal notification is already held, so a bucket never mixes unequal
   * items; the result tells whether it appended.
   */
  public boolean addIfPresent(Notification notification) {
    if (items.contains(notification)) {
      items.add(notification);
      return true;
    }
    return false;
  }

  /**
   * A bucket holding one notification reports 0.
   */
  public int getDuplicateCount() {
    return items.size() - 1;
  }

  public String[] getIds() {
    String[] ids = new String[items.size()];
    for (int i = 0; i < items.size(); i++) {
      ids[i] = items.get(i).getId();
    }
    return ids;
  }

  public Notification getFirst() {
    if (items.size() > 0) {
      return items.get(0);
    }
    return null;
  }
}
