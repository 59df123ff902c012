package com.example.fascladedtr;

/**
 * Checks on what the user types in the login form.
 */
public class StringValidation {

    /** True when the text is missing or holds only spaces. */
    public boolean HasNull(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True when the text holds anything but letters and digits. */
    public boolean HasSpecialCharacters(String text) {
        return !text.matches("[A-Za-z0-9]*");
    }
}
