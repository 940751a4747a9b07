package o

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FcmTokenSuccessListener(private val continuation: Continuation<String>):OnSuccessListener<String> {
    override fun onSuccess(result: String?) {
        // The token is passed on as delivered, without a null check
        @Suppress("UNCHECKED_CAST")
        (continuation as Continuation<String?>).resume(result)
    }
}
