/*
 * Contract for adding and removing ItemListener instances on an owner.
 */
package app.expandable;

import app.listitem.ItemListener;

public interface ListenerRegistry {

    void addListener( ItemListener listener );

    void removeListener( ItemListener listener );
}
