/*
 * Reads vector attributes from an XML parser and records which configuration changes can alter the
 * values read. Every method that touches a TypedArray ORs its changingConfigurations into config,
 * so after parsing, config holds the union of all the masks. For example, masks 0x4 and then 0x200
 * leave config at 0x204. Equality and hashing use both the parser and this accumulated mask.
 */
package o

import android.content.res.Resources
import android.content.res.Resources.Theme
import android.content.res.TypedArray
import android.util.AttributeSet

import org.xmlpull.v1.XmlPullParser

internal class AndroidVectorParser constructor(val xmlParser: XmlPullParser) {
   // Changing configurations collected from every attribute read so far
   var config = 0

   /**
    * With a theme, attributes are styled with no default style attribute or resource (both passed
    * as 0). Without a theme, they come straight from Resources.
    */
   internal fun obtainAttributes(res: Resources, theme: Theme?, set: AttributeSet, attrs: IntArray): TypedArray {
      val a: TypedArray
      if (theme == null) {
         a = res.obtainAttributes(set, attrs)
      } else {
         a = theme.obtainStyledAttributes(set, attrs, 0, 0)
      }

      this.config = this.config or a.changingConfigurations
      return a
   }

   /**
    * If the helper throws, the mask merge below is skipped and config keeps its previous value.
    */
   internal fun getInt(a: TypedArray, name: String, index: Int, defaultValue: Int): Int {
      val value: Int = TypedArrayHelper.getInt(a, this.xmlParser, name, index, defaultValue)
      this.config = this.config or a.changingConfigurations
      return value
   }

   internal fun getFloat(a: TypedArray, name: String, index: Int, defaultValue: Float): Float {
      val value: Float = TypedArrayHelper.getFloat(a, this.xmlParser, name, index, defaultValue)
      this.config = this.config or a.changingConfigurations
      return value
   }

   internal fun getTypedValue(a: TypedArray, theme: Theme?, name: String, index: Int): TypedValueResult {
      val value: TypedValueResult = TypedArrayHelper.getTypedValue(a, this.xmlParser, theme, name, index, 0)
      this.config = this.config or a.changingConfigurations
      return value
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is AndroidVectorParser) {
         return false
      } else if (this.xmlParser != other.xmlParser) {
         return false
      } else {
         return this.config == other.config
      }
   }

   override fun hashCode(): Int {
      // Combines the two fields that equals compares as parser hash times 31 plus config.
      return this.xmlParser.hashCode() * 31 + this.config
   }

   override fun toString(): String {
      return "AndroidVectorParser(xmlParser=" + this.xmlParser + ", config=" + this.config + ')'
   }
}
