/*
 * Orders Google API Scope objects by their scope URI strings, through one shared instance because
 * the comparator keeps no state.
 */
package app.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator<Scope> {
  public static final ScopeComparator INSTANCE = new ScopeComparator();

  private ScopeComparator() {
  }

  @Override
  public final int compare(Scope scope, Scope scope2) {
    Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
    // String.compareTo orders by UTF-16 code units, so the ordering is case-sensitive.
    return scope.getScopeUri().compareTo(scope2.getScopeUri());
  }
}
