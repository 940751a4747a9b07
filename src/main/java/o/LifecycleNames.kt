/*
 * Gives AndroidX lifecycle, saved-state and activity types extra names, several of them pointing
 * at the same type, so code written against any of these names uses the library types directly and
 * values pass between them without conversion.
 */
package o

/**
 * ViewModelStore, ViewModelContainer, the backquoted name below it and ModelStore all name one
 * class.
 */
typealias ViewModelStore = androidx.lifecycle.ViewModelStore
typealias ViewModelContainer = androidx.lifecycle.ViewModelStore
typealias `AndroidViewHolder$layoutNode$1$1` = androidx.lifecycle.ViewModelStore
typealias ViewModelStoreOwner = androidx.lifecycle.ViewModelStoreOwner
typealias ViewModelStoreHolder = androidx.lifecycle.ViewModelStoreOwner
typealias setSavedStateRegistryOwner = androidx.lifecycle.ViewModelStoreOwner
typealias SavedStateBundle = androidx.lifecycle.SavedStateHandle
typealias SavedStateParams = androidx.savedstate.SavedStateRegistryOwner
typealias SavedStateFactoryBase = androidx.lifecycle.AbstractSavedStateViewModelFactory
typealias ViewModelOwner = androidx.activity.ComponentActivity
typealias ModelExtras = androidx.lifecycle.viewmodel.CreationExtras
typealias ModelStore = androidx.lifecycle.ViewModelStore
/**
 * Names the same interface as the DefaultLifecycleObserver alias further down.
 */
typealias `LayoutIntrinsics$boringMetrics$2` = androidx.lifecycle.DefaultLifecycleObserver
typealias `FontFamilyResolverImpl$createDefaultTypeface$1` = androidx.lifecycle.LifecycleOwner
/**
 * Generic aliases keep their type parameter, so they are used with an argument just like Observer
 * and MutableLiveData.
 */
typealias `TextInputServiceAndroid$baseInputConnection$2`<T> = androidx.lifecycle.Observer<T>
typealias DefaultLifecycleObserver = androidx.lifecycle.DefaultLifecycleObserver
typealias FragmentLifecycleOwner = androidx.lifecycle.LifecycleOwner
typealias `TextInputServiceAndroid$TextInputCommand`<T> = androidx.lifecycle.MutableLiveData<T>
