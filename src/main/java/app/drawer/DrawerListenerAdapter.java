package app.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Clase para envolver las llamadas de DrawerLayout.DrawerListener
 */
public abstract class DrawerListenerAdapter implements DrawerLayout.DrawerListener {

    /**
     * No-op default, so subclasses override only the callbacks they need.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        // Sin implementación por defecto
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Sin implementación por defecto
    }

    /**
     * No-op default; state changes are ignored unless a subclass overrides this.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
        // Sin implementación por defecto
    }
}
