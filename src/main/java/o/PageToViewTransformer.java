/*
 * Produces a Matrix for a page index from a supplied Matrix.
 */
package o;

import android.graphics.Matrix;

public interface PageToViewTransformer
{
    Matrix getPageToViewTransformation(final int pageIndex, final Matrix matrix);
}
