// Stand-in for Fragmentation (me.yokeyword.fragmentation.helper), not served by any registry: receives
// the exceptions that fragment transactions raise (see Fragmentation.builder().handleException).
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
