/*
 * Two yes-or-no rules the share screen asks: whether back may leave it and whether editing is
 * allowed.
 */
package com.valtevel.woworker.ui.share;

interface ShareRules {
    boolean canGoBack();
    boolean canEdit();

}
