// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry. The app only
// passes this object on (ISupportFragment.extraTransaction()); no caller uses its members, so it has none.
package me.yokeyword.fragmentation;

public final class ExtraTransaction {
    ExtraTransaction() {
    }
}
