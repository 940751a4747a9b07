/*
 * NFD decomposition splits a precomposed letter into its base letter and combining marks, and the
 * \p{M} pass deletes the marks. Case is left unchanged, and a null text makes Normalizer throw.
 */
package helpers;

import java.text.Normalizer;

/**
 * Folds text for search: accents and other combining marks are dropped, so "Café" matches "cafe"
 * once both are lower-cased.
 */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
