package io.github.obrarix.checkdigit;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 *  Implemenation of CheckDigit Interface with default methods so all implementations of CheckDigit  use the same methods
 */
public interface CheckDigit {

    /**
     * Given an numeric string, generate a check digit and returns the composite string
     * @param checkDigitTest numeric string
     * @return composite self check digit string
     */
    String generate(String checkDigitTest);

    /**
     * Given an numeric string, with the checkDigit inside,
     * verify if the corresponding self checks ok.
     * @param checkDigitTest numeric string
     * @return true if the corresponding self checks ok
     */
    boolean isValid(String checkDigitTest);

    /**
     * Utility method to convert a numeric string, encoded in a string, into an array of digits(int)
     * @param digitsCad numeric string
     * @return array of the digits
     * @throws CheckDigitException if the string is not numeric
     */
    default int[] toDigits(String digitsCad) {
        // Rejects empty input with CheckDigitException. \d matches only ASCII 0-9 by default, so
        // every piece parses. Null input throws NullPointerException.
        if (!digitsCad.matches("\\d+")) throw new CheckDigitException();
        // split("") yields one string per character, e.g. "305" -> [3, 0, 5].
        return Arrays.stream(digitsCad.split("")).mapToInt(Integer::parseInt).toArray();
    }

    /**
     * Utility method for appending a digit to an array, and returning a string composing all elements on the array
     * @param digits input array
     * @param checkDigit digit to append
     * @return a string composing all elements on the array
     */
    default String appendDigit(int[] digits, int checkDigit) {
        // Copies into an array one slot longer, so the caller's array is left unchanged.
        int[] digitsGenerated = Arrays.copyOf(digits, digits.length + 1);
        digitsGenerated[digits.length] = checkDigit;
        // Each element becomes its decimal text. A check digit above 9 would add more than one
        // character.
        return Arrays.stream(digitsGenerated)
                .mapToObj(String::valueOf)
                .collect(Collectors.joining(""));
    }
}
