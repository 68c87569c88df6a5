package io.github.obrarix.checkdigit;

/**
 * Thrown when a check-digit input is not a numeric string.
 */
public class CheckDigitException extends RuntimeException {
}
