/*
 * Stand-in for fabrevealmenu's OnFABMenuSelectedListener (the library is served by no registry):
 * told which menu entry was picked, by the entry's id.
 */
package com.hlab.fabrevealmenu.listeners;

import android.view.View;

public interface OnFABMenuSelectedListener {
    void onMenuItemSelected(View view, int id);
}
