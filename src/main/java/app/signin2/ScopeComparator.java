package app.signin2;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Orders scopes by their URI strings alone, so two scopes with equal strings compare as equal.
 */
public final class ScopeComparator implements Comparator<Scope> {

    /**
     * Single shared instance; the comparator holds no state.
     */
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override
    public final int compare(
            Scope scope,
            Scope otherScope
    ) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope.getScopeUri().compareTo(otherScope.getScopeUri());
    }

}
