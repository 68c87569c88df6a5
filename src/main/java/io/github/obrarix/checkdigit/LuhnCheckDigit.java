package io.github.obrarix.checkdigit;

import java.util.Arrays;

/**
 *  Implementation of CheckDigit, using the Luhn algorithm
 */
public final class LuhnCheckDigit implements CheckDigit {

    /**
     * Digit sum of twice the index, e.g. 7 -> 14 -> 1+4 = 5.
     */
    public static final int[] DOUBLED_DIGITS = new int[]{0, 2, 4, 6, 8, 1, 3, 5, 7, 9};

    @Override
    public String generate(String checkDigitTest) {
        int[] digits = toDigits(checkDigitTest);
        return withCheckDigit(digits);
    }

    @Override
    public boolean isValid(String checkDigitTest) {
        // Drops the last character and regenerates it. A string shorter than 2 throws instead of
        // returning false.
        String issuedCheckDigit = checkDigitTest.substring(0, checkDigitTest.length() - 1);
        return checkDigitTest.equals(withCheckDigit(toDigits(issuedCheckDigit)));
    }

    private String withCheckDigit(int[] digits) {
        int[] digitsEven = new int[digits.length];

        // Indices 0, 2, 4 from the right are doubled, e.g. "12": 2 -> 4, 1 stays, sum 5.
        for (int i = 0; i < digits.length; i++) {
            // 2 times for digits on even positions, counted from the right
            digitsEven[i] = ((digits.length - 1 - i) % 2 == 0) ? DOUBLED_DIGITS[digits[i]] : digits[i];
        }
        // 9*sum mod 10 equals (10 - sum mod 10) mod 10, e.g. sum 5 -> 45 -> 5, giving "125".
        int[] digitsGenerated = new int[]{(9 * Arrays.stream(digitsEven).sum()) % 10};

        return appendDigit(digits, digitsGenerated[0]);
    }
}
