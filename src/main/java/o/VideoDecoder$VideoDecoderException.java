/*
 * Callback receiving partial and successful JSONArray results, plus a completion signal.
 */
package o;

import org.json.JSONArray;

public interface VideoDecoder$VideoDecoderException {
   void onComplete();

   void onPartial(JSONArray results);

   void onSuccess(JSONArray results);
}
