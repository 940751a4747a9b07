/*
 * Holds static entry points: a composable top app bar lambda built once at companion load, and
 * WrapperSupplier fields each wrapping one Function0 supplier object.
 */
package o

import androidx.compose.foundation.layout.RowScope
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import kotlin.jvm.functions.Function3

public class NetworkInfo  {

   public companion object {
       @JvmStatic
       public val topAppBar: Function3<RowScope, Composer, Int, Unit>

       /**
        * Runs once on class initialization, and update sets the lambda's body before it is
        * assigned to topAppBar.
        */
       init {
           val lambda = ComposableLambdaImpl(109801797, false)
           lambda.update(TopAppBarLambda)
           // The cast lets callers invoke it with a RowScope, a Composer and the changed flags.
           @Suppress("UNCHECKED_CAST")
           topAppBar = (lambda as ComposableLambda) as Function3<RowScope, Composer, Int, Unit>
       }
   }

   public
   class Connectivity {
    public companion object {
    @JvmStatic
        public val missingJsonNode: WrapperSupplier<JsonNode> = SupplierWrapper(MissingJsonNodeSupplier)
    @JvmStatic
        public val multiWindow: WrapperSupplier<MultiWindowHelper> = SupplierWrapper(MultiWindowSupplier)
    @JvmStatic
        public val resultOne: WrapperSupplier<ResultHelper> = SupplierWrapper(ResultSupplierOne)
    /**
     * Backed by ResultSupplierTwo, which yields the ContrastModeHelper.
     */
    @JvmStatic
        public val contrastMode: WrapperSupplier<ContrastModeHelper> = SupplierWrapper(ResultSupplierTwo)
    @JvmStatic
        public val theme: WrapperSupplier<ThemeHelper> = SupplierWrapper(ThemeSupplier)
    }
}
}
