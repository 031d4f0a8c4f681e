/*
 * Defines a subtype of ItemType in the chat2 package that adds no fields or methods of its own.
 */
package chat2;

import app.base3.ItemType;

public class ChatBase extends ItemType {
}
