/*
 * Declares contracts only, with no behaviour of its own: a layout scope that reports a top and
 * bottom edge and a width and height, plus two nested callback interfaces. ViewerCallbacks gathers
 * what a viewer screen exposes, mostly in matched pairs: add/remove, show/hide with a visibility
 * query, enable/disable, bind/unbind and register/unregister. SessionCallbacks gathers session
 * notifications that take no arguments. Nothing here fixes the order in which an implementer must
 * be called.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

public interface FlowLayoutScope {
    public fun calculateTop(): Float
    public fun calculateBottom(): Float
    /**
     * Unlike calculateTop and calculateBottom, the two measure methods take a LayoutDirection, so
     * an implementation may return different sizes for left-to-right and right-to-left layouts.
     */
    public fun measureWidth(layoutDirection: LayoutDirection): Float
    public fun measureHeight(layoutDirection: LayoutDirection): Float

    public interface ViewerCallbacks {
        public fun addToolbar()
        public fun removeToolbar()
        public fun showToolbar()
        public fun hideToolbar()
        public fun isToolbarVisible(): Boolean
        public fun setToolbarTitle(title: String)
        public fun registerDocumentListener(listener: DocumentListener)
        public fun unregisterDocumentListener(listener: DocumentListener)
        /**
         * The unbind methods take no argument, so the contract itself gives no way to say which
         * bound controller is to be released.
         */
        public fun bindAnnotationEditingController(controller: AnnotationEditingController)
        public fun unbindAnnotationEditingController()
        public fun registerAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener)
        public fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener)
        /**
         * This is the only method here that passes an event object, the changed AnnotationItem,
         * rather than a controller, listener, string or document.
         */
        public fun notifyAnnotationHasChanged(changeEvent: AnnotationItem)
        public fun bindAnnotationCreationController(controller: AnnotationCreationController)
        public fun unbindAnnotationCreationController()
        public fun hideCreationView()
        public fun showCreationView()
        public fun isCreationViewVisible(): Boolean
        public fun registerAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener)
        public fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener)
        public fun bindTextSelectionController(controller: TextSelectionController)
        public fun unbindTextSelectionController()
        public fun registerTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener)
        public fun unregisterTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener)
        public fun showToastMessage(message: String)
        public fun enableTextHighlight()
        public fun disableTextHighlight()
        public fun enableEdit()
        public fun disableEdit()
        public fun enableSharing()
        public fun disableSharing()
        public fun enableSearch()
        public fun disableSearch()
        public fun hideSearchView()
        public fun isSearchViewVisible(): Boolean
        public fun showSearchView()
        public fun enableGrid()
        public fun disableGrid()
        public fun hideGridView()
        public fun showGridView()
        public fun isGridViewVisible(): Boolean
        public fun disableQnA()
        public fun lockScreenInPortraitMode()
        public fun clearScreenOrientationMode()
        public fun showShareView(filePath: String)
        /**
         * The thumbnail bar, the thumbnail grid and the search view each receive their
         * ViewerDocument through a separate setter.
         */
        public fun setThumbnailBarDocument(document: ViewerDocument)
        public fun hideThumbnailBar()
        public fun showThumbnailBar()
        public fun isThumbnailBarVisible(): Boolean
        public fun setThumbnailGridDocument(document: ViewerDocument)
        public fun setModularSearchViewDocument(document: ViewerDocument)
    }

    /**
     * Apart from isActive, which returns a Boolean, every member here takes no arguments and
     * returns nothing.
     */
    public interface SessionCallbacks {
        public fun onWrite()
        public fun onRead()
        public fun isActive(): Boolean
        public fun onIconChanged()
        public fun onAudioReady()
        public fun onAudioStateChanged()
        public fun onAudioEnded()
        public fun onMediaClicked()
        public fun onReady()
    }
}
