package android.arch.convert

/**
 * A LiveData held null where the Rx stream made from it allows no null element.
 */
class ReactiveStreamNullElementException(message: String) : NullPointerException(message)
