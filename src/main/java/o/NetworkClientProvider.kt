package o

import android.os.Build

import kotlin.jvm.functions.Function0

import okhttp3.Call

object NetworkClientProvider : Function0<Any> {
    override fun invoke(): PictureLoader {
        val builder = PictureLoader.Builder(AppContextHolder.instance())
        // The disk cache is built lazily, only when the loader first needs it.
        builder.diskCacheLazy = lazy(ImageCacheDirProvider)
        val componentsBuilder = LoaderComponents.Builder()
        // API 28 and above gets the modern decoder; older versions fall back to the legacy one.
        if (Build.VERSION.SDK_INT >= 28) {
            val factory: FragmentContainerView.Factory = ModernDecoder.Factory()
            componentsBuilder.factories.add(factory)
        } else {
            val factory: FragmentContainerView.Factory = LegacyDecoder.Factory()
            componentsBuilder.factories.add(factory)
        }
        builder.components = componentsBuilder.build()
        // Image requests reuse the shared OkHttp client rather than creating their own.
        builder.callFactoryLazy = lazyOf<Call.Factory>(ServiceLocator.httpClient())
        return builder.build()
    }
}
