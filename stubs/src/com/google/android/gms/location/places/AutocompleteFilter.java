// Stand-in for Google Play services' AutocompleteFilter (com.google.android.gms.location.places):
// the app only ever passes null for it, so it has no members.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
