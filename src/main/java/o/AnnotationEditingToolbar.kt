/*
 * Shows a contextual toolbar for the annotation that an AnnotationModeController has selected,
 * building its menu items from the annotation's type, flags and instant comments, the document
 * permissions and the fragment configuration. attach stores the controller, registers this view as
 * annotation-update, editing-mode-change and undo-history listener, then builds the items and sets
 * their enabled states; detach removes those listeners and releases any share handler. When the
 * controller changes, the item list is rebuilt. When the annotation is updated or the undo history
 * changes, only enabled and visibility states of the existing items are refreshed. Clicks are
 * routed by item id to the controller, the undo manager, a share handler or the fragment's paste
 * manager.
 */
package o

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.infiniti.meetings.R
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.sound.AudioEncoding
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.d2
import com.pspdfkit.internal.dq
import com.pspdfkit.internal.h5
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.uf
import com.pspdfkit.internal.ye
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem

/**
 * One instance serves as editing state, undo listener and annotation listener, so it is the target
 * of every registration made in attach and every removal in detach.
 */
open class AnnotationEditingToolbar : ContextualToolbar<AnnotationModeController>, AnnotationEditing.AnnotationEditingState, UndoHistory.UndoStateListener, AnnotationEventListener {
    /**
     * The controller whose selection the items reflect; attach and onChangeAnnotationEditingMode
     * set it, and detach clears it. Item building, state refreshes and clicks return early or do
     * nothing while it is null.
     */
    internal var controller: AnnotationModeController? = null
    /**
     * Read from the theme in loadStyledAttributes before any item exists; every item built in
     * createMenuItems receives both this and iconColor.
     */
    private var tintColor = 0
    private var iconColor = 0
    /**
     * Drawable resource ids from the theme; each falls back to a built-in drawable when the theme
     * leaves its attribute unset.
     */
    private var editIcon = 0
    private var undoIcon = 0
    private var redoIcon = 0
    private var deleteIcon = 0
    private var cutIcon = 0
    private var copyIcon = 0
    /**
     * The fragment's undo manager, set only by registerUndoListener; while it is null, undo/redo
     * state updates and undo/redo clicks are skipped.
     */
    private var undoRedoController: UndoRedoController? = null
    /**
     * Set each time createMenuItems builds the undo/redo group; updateUndoRedoButtons hands it the
     * current canUndo and canRedo values.
     */
    private var undoRedoGroup: dq? = null
    private var shareIcon = 0
    /**
     * Holds the handler started by the latest share click so that detach can release it; a new
     * share click overwrites it.
     */
    private var shareHandler: d2? = null
    private var recordIcon = 0
    private var playIcon = 0
    private var noteInstantCommentIcon = 0
    private var noteIcon = 0
    /**
     * Only attach sets it and only detach clears it; onChangeAnnotationEditingMode never touches
     * it.
     */
    private var attachedController: AnnotationModeController? = null

    /**
     * All three constructors run setUp after the superclass constructor, so the id, colors and
     * grouping rule are in place before attach can be called.
     */
    constructor(context: Context) : super(context) {
        setUp(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setUp(context)
    }

    /**
     * Theme attributes must be loaded before the close button and icon colors are set, because
     * both read iconColor; reversing the order would apply the field's initial 0.
     */
    private fun setUp(context: Context) {
        id = R.id.pspdf__annotation_editing_toolbar
        loadStyledAttributes(context)
        closeButton.iconColor = iconColor
        setIconColors(iconColor)
        setMenuItemGroupingRule(BatchFileHandlerClosure2(getContext()))
    }

    /**
     * A NOTE annotation always opens the annotation editor, whatever show says. For other types,
     * show picks between the editor (true, from the note item) and toggling the inspector (false,
     * from the edit and picker items). Without a controller or a selection nothing happens.
     */
    private fun editSelectedAnnotation(show: Boolean) {
        // get annotation and show annotation dialog
        val controller = controller ?: return
        val annotation = controller.currentlySelectedAnnotation

        if (annotation == null) {
            return
        }
        if (annotation.annotationType === AnnotationType.NOTE) {
            controller.showAnnotationEditor(annotation as NoteAnnotation)
        } else {
            if (show) {
                controller.showAnnotationEditor(annotation)
            } else {
                controller.toggleAnnotationInspector()
            }
        }
    }

    /**
     * Registers for undo history changes only when the configuration's onMultiWindowModeChanged()
     * is true, the same check createMenuItems uses to add the undo item; otherwise
     * undoRedoController keeps its previous value.
     */
    private fun registerUndoListener() {
        val controller = controller
        if (controller == null) {
            // no controller then no undo button therefore automatically no undo listener
            return
        }
        val fragment = controller.fragment
        val configuration = fragment.configuration
        val hasUndoRedoButtons = configuration.onMultiWindowModeChanged()
        if (!hasUndoRedoButtons) {
            // nothing to do here
            return
        }

        // Stored so that updateUndoRedoButtons can query canUndo and canRedo, and so that detach
        // unregisters from the same object.
        undoRedoController = fragment.undoManager
        undoRedoController!!.addOnUndoHistoryChangeListener(this)
    }

    override fun onAnnotationCreated(annotation: SelectedAnnotation) {
        // we don't care about this.
    }

    /**
     * Refreshes enabled and visibility states only; the item list is not rebuilt, so items that
     * depend on type or instant comments change only on the next createMenuItems call.
     */
    override fun onAnnotationUpdated(annotation: SelectedAnnotation?) {
        // The annotation changed, so the state of the items may have changed.
        updateToolbarItems()
    }

    override fun onAnnotationRemoved(annotation: SelectedAnnotation) {
        // we don't care about this.
    }

    override fun onAnnotationZOrderChanged(pageIndex: Int, oldOrder: MutableList<SelectedAnnotation>, newOrder: MutableList<SelectedAnnotation>) {
        // we don't care about this.
    }

    /**
     * @param controller The [AnnotationModeController] responsible for this state.
     */
    fun attach(controller: AnnotationModeController) {
        // controller may later be replaced by mode changes, while attachedController keeps the
        // controller whose manager holds the listeners.
        this.controller = controller
        attachedController = controller
        // The non-null assertions hold because controller was assigned just above.
        this.controller!!.annotationManager.addOnAnnotationUpdatedListener(this)
        this.controller!!.annotationManager.addOnAnnotationEditingModeChangeListener(this)
        registerUndoListener()
        // Items are built after registerUndoListener, so the updateUndoRedoButtons call inside
        // createMenuItems already sees the undo manager.
        val controller = this.controller
        if (controller != null) {
            menuItems = createMenuItems(controller)
            updateToolbarItems()
            updateUndoRedoButtons()
        }
    }

    /**
     * The group item is enabled when either action is both allowed by the configuration and
     * possible; the separate undo and redo items follow canUndo and canRedo alone. Example:
     * configuration allows both, canUndo true, canRedo false, which leaves the group enabled, undo
     * enabled and redo disabled.
     */
    private fun updateUndoRedoButtons() {
        val undoRedoController = undoRedoController
        if (undoRedoController == null) {
            return
        }
        var isUndoEnabled = false
        var isRedoEnabled = false
        // A null configuration counts as allowing both undo and redo.
        val currentConfiguration = controller?.configuration
        isUndoEnabled = currentConfiguration == null || currentConfiguration.onMultiWindowModeChanged()
        isRedoEnabled = currentConfiguration == null || currentConfiguration.onBackPressed()
        val canUndo = undoRedoController.canUndo()
        val canRedo = undoRedoController.canRedo()
        isUndoEnabled = isUndoEnabled && canUndo
        isRedoEnabled = isRedoEnabled && canRedo
        setItemEnabled(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, isUndoEnabled || isRedoEnabled)
        setItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_undo, canUndo)
        setItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_redo, canRedo)
        // The group drawable built in createMenuItems receives canUndo through b and canRedo
        // through a.
        if (undoRedoGroup != null) {
            undoRedoGroup!!.b(canUndo)
            undoRedoGroup!!.a(canRedo)
        }
    }

    /** Removes the internal listeners and releases the share handler.  */
    fun detach() {
        // Listeners are removed from the controller given to attach, which may differ from the
        // current one after mode changes.
        val attached = attachedController
        if (attached != null) {
            attached.annotationManager.removeOnAnnotationUpdatedListener(this)
            attached.annotationManager.removeOnAnnotationEditingModeChangeListener(this)
            attachedController = null
        }
        // Clearing controller makes isEditing return false and stops later clicks and refreshes.
        controller = null
        if (undoRedoController != null) {
            undoRedoController!!.removeOnUndoHistoryChangeListener(this)
            undoRedoController = null
        }
        // The handler from the last share click is released through a() and dropped, so a second
        // detach does not call it again.
        if (shareHandler != null) {
            shareHandler!!.a()
            shareHandler = null
        }
    }

    /**
     * True from attach until detach, and false after a mode change that passed a null controller.
     */
    final override fun isEditing(): Boolean {
        return controller != null
    }

    /**
     * The new controller replaces controller and the whole item list is rebuilt for its selection.
     * A null controller only clears the field and leaves the current items in place. The undo
     * listener is not registered again, so undo state still comes from the manager found in
     * attach.
     */
    override fun onChangeAnnotationEditingMode(controller: AnnotationModeController?) {
        this.controller = controller
        if (controller != null) {
            menuItems = createMenuItems(controller)
            updateToolbarItems()
            updateUndoRedoButtons()
        }
    }

    override fun onEnterAnnotationEditingMode(controller: AnnotationModeController) {
        // we don't care about this.
    }

    override fun onExitAnnotationEditingMode(controller: AnnotationModeController?) {
        // we don't care about this.
    }

    /**
     * As the undo-history callback it only changes enabled states; the item list stays as built.
     */
    final override fun updateUndoRedoState() {
        // update the undo/redo items.
        updateUndoRedoButtons()
    }

    /**
     * Sharing is allowed when the document grants EXTRACT and one type test passes: FREETEXT or
     * NOTE with non-empty contents, a FILE with a file name, a stamp with a custom appearance, or
     * a SOUND whose audio session exists, passes j(), and whose AudioEncoding property reads
     * SIGNED, with SIGNED also passed as the fallback. Each clause starts with a selection check
     * that is false without a controller or selection, so the non-null assertions after it run
     * only when both exist.
     */
    private fun canShareSelectedAnnotation(): Boolean {
        var result = (isTextOrNoteSelected() && canExtractDocument()
                && !TextUtils.isEmpty(controller!!.currentlySelectedAnnotation!!.contents))
        // Check for embedded files.
        result = result || isEmbeddedFileSelected() && canExtractDocument() && controller!!.currentlySelectedAnnotation!!.annotationType === AnnotationType.FILE && (controller!!.currentlySelectedAnnotation as FileAnnotation).fileName != null
        // Check for images.
        result = result || isStampSelected() && canExtractDocument()
        // Check for sound.
        result = result || (isSoundSelected() && canExtractDocument() && controller!!.currentlySelectedAnnotation!!.annotationType === AnnotationType.SOUND && (controller!!.currentlySelectedAnnotation as SoundAnnotation).audioSession != null && (controller!!.currentlySelectedAnnotation as SoundAnnotation).audioSession!!.j()
                && ((controller!!.currentlySelectedAnnotation as SoundAnnotation).audioSession!!.j()
                && (controller!!.currentlySelectedAnnotation!!.properties.a(10004, AudioEncoding::class.java, AudioEncoding.SIGNED) as AudioEncoding?) == AudioEncoding.SIGNED))
        // Example: a FREETEXT annotation with empty contents fails the text clause and matches
        // none of the other types, so the result is false.
        return result
    }

    /**
     * FREETEXT and NOTE are each gated by their own share feature; any other type, a missing
     * controller or no selection gives false.
     */
    private fun isTextOrNoteSelected(): Boolean {
        if (controller != null) {
            val annotation = controller!!.currentlySelectedAnnotation
            if (annotation != null) {
                when (annotation.annotationType) {
                    AnnotationType.FREETEXT -> return isShareFeatureEnabled(ShareFeatures.FREE_TEXT_ANNOTATION_SHARING)
                    AnnotationType.NOTE -> return isShareFeatureEnabled(ShareFeatures.NOTE_ANNOTATION_SHARING)
                    else -> {
                    }
                }
            }
        }
        return false
    }

    /**
     * The share feature is checked first; the type check runs only when that feature is enabled.
     */
    private fun isEmbeddedFileSelected(): Boolean {
        if (isShareFeatureEnabled(ShareFeatures.EMBEDDED_FILE_SHARING)) {
            val controller = controller
            if (controller != null) {
                val annotation = controller.currentlySelectedAnnotation
                return annotation != null && annotation.annotationType === AnnotationType.FILE
            }
        }
        return false
    }

    /**
     * Only stamps with a custom appearance count, so a plain stamp gets no share item.
     */
    private fun isStampSelected(): Boolean {
        if (isShareFeatureEnabled(ShareFeatures.IMAGE_SHARING)) {
            val controller = controller
            if (controller != null) {
                val annotation = controller!!.currentlySelectedAnnotation
                return annotation != null && annotation.annotationType === AnnotationType.STAMP && (annotation as StampAnnotation?)!!.hasCustomAppearance()
            }
        }
        return false
    }

    private fun isSoundSelected(): Boolean {
        if (isShareFeatureEnabled(ShareFeatures.SOUND_SHARING)) {
            val controller = controller
            if (controller != null) {
                val annotation = controller!!.currentlySelectedAnnotation
                return annotation != null && annotation.annotationType === AnnotationType.SOUND
            }
        }
        return false
    }

    /**
     * False without a controller, without a loaded document, or when the document's permissions
     * lack EXTRACT; every share clause requires this.
     */
    private fun canExtractDocument(): Boolean {
        val controller = controller
        return controller != null && controller!!.fragment.document != null && controller!!.fragment.document!!.permissions.contains(DocumentPermissions.EXTRACT)
    }

    /**
     * The enabled features come from the set returned by the configuration's
     * AudioAttributesImplApi26Parcelizer(); without a controller every feature counts as disabled.
     */
    private fun isShareFeatureEnabled(feature: ShareFeatures): Boolean {
        val controller = controller
        return controller != null && controller!!.fragment.configuration.AudioAttributesImplApi26Parcelizer().contains(feature)
    }

    /**
     * Loads colors and icons from the theme.
     */
    private fun loadStyledAttributes(context: Context) {
        // No AttributeSet is passed, so values come only from the theme through DEF_STYLE_ATTR.
        // Each index read below is a position in styleableAttrs, and an unset attribute yields the
        // default given with it.
        val attributes = context.theme.obtainStyledAttributes(null, styleableAttrs, DEF_STYLE_ATTR, 0)
        iconColor = attributes.getColor(6, defaultIconColor)
        tintColor = attributes.getColor(7, defaultTintColor)
        editIcon = attributes.getResourceId(5, R.drawable.pspdf__ic_edit)
        deleteIcon = attributes.getResourceId(4, R.drawable.pspdf__ic_delete)
        shareIcon = attributes.getResourceId(11, R.drawable.pspdf__ic_share)
        noteIcon = attributes.getResourceId(1, R.drawable.pspdf__ic_replies)
        noteInstantCommentIcon = attributes.getResourceId(0, R.drawable.pspdf__ic_instant_comment)
        copyIcon = attributes.getResourceId(2, R.drawable.pspdf__ic_content_copy)
        cutIcon = attributes.getResourceId(3, R.drawable.pspdf__ic_content_cut)
        undoIcon = attributes.getResourceId(12, R.drawable.pspdf__ic_undo)
        redoIcon = attributes.getResourceId(10, R.drawable.pspdf__ic_redo)
        playIcon = attributes.getResourceId(8, R.drawable.pspdf__ic_play)
        recordIcon = attributes.getResourceId(9, R.drawable.pspdf__ic_record)
        // The TypedArray must not be read after recycle, so this stays after the last read.
        attributes.recycle()
    }

    /**
     * Update the buttons in the toolbar to reflect the currently selected annotation.
     */
    private fun updateToolbarItems() {
        // Adjusts items already in the menu; each is looked up by id and skipped when absent, so
        // this has an effect only after createMenuItems has set menuItems.
        val controller = controller;
        val annotation = controller?.currentlySelectedAnnotation;
        if (controller == null || annotation == null) {
            return
        }

        val inspectorButton: ContextualToolbarMenuItem? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_picker)
        inspectorButton?.apply {
            // When the controller wants a picker, its icon is redrawn from iconColor and the value
            // kk.a returns for the annotation, and the picker is disabled for LOCKEDCONTENTS
            // annotations; otherwise it is hidden.
            if (controller.shouldDisplayPicker()) {
                val contentsLocked = annotation.hasFlag(AnnotationFlags.LOCKEDCONTENTS)
                val nativeColor = kk.a(annotation)
                setIcon(h5.a(this@AnnotationEditingToolbar.context, this@AnnotationEditingToolbar.iconColor, nativeColor))
                isEnabled = !contentsLocked
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        val deleteButton: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_delete)
        deleteButton?.apply {
            // Only the isLocked flag disables delete here; LOCKEDCONTENTS alone leaves delete
            // enabled.
            isEnabled = !annotation.isLocked
        }

        val shareButton: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_share)
        shareButton?.apply {
            // The share item exists whenever a share feature matches the type, but it stays
            // disabled until the stricter content and permission checks pass, for example for a
            // NOTE with empty contents.
            isEnabled = canShareSelectedAnnotation()
        }

        val playButton: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_play)
        playButton?.apply {
            // Play and record visibility follow the controller's decision on each refresh,
            // although both items are created only for SOUND annotations.
            visibility = if (controller.shouldDisplayPlayAudioButton()) View.VISIBLE else View.GONE
        }

        val recordButton: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_record)
        recordButton?.apply {
            visibility = if (controller.shouldDisplayRecordAudioButton()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds a fresh list in a fixed order: undo, redo and the undo/redo group, then note, style
     * picker, edit, play and record, share, delete, copy and cut; each is added only when its
     * condition holds. With no selection the list is empty.
     */
    private fun createMenuItems(controller: AnnotationModeController): List<ContextualToolbarMenuItem> {
        val context = context
        val annotation = controller.currentlySelectedAnnotation
        val fragment = controller.fragment
        val menuItems = ArrayList<ContextualToolbarMenuItem>(4)
        if (annotation == null) {
            // Nothing useful in there for use without an annotation.
            return menuItems
        }

        // In this mode only a delete item is offered.
        val features = uf.j()
        // Reads two flags of uf.j() while holding its lock. The delete-only path needs d() false,
        // s() true, and a true annotation property at key 2000, read with false as default.
        val isUICollaborationModeOrComment = synchronized(features) { !features.d() && features.s() }
        if (isUICollaborationModeOrComment &&
            annotation.properties.a(2000, false)
        ) {
            // In that case the list holds only this delete item, so no undo, note, picker, share
            // or copy item appears.
            val removeInstantComment = ContextualToolbarMenuItem.write(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_delete,
                ToolbarDrawables.load(context, deleteIcon),
                ye.a(context, 2132017520, null),
                iconColor,
                tintColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )

            menuItems.add(removeInstantComment)
            return menuItems
        }

        val configuration = controller.configuration
        // This flag swaps the note and edit icons and titles, and hides the style picker, share,
        // delete, copy and cut items.
        val annotationHasInstantComments = annotation.info.hasInstantComments()

        // Undo/redo is not supported for attachments
        val showUndoRedo = annotation.annotationType !== AnnotationType.FILE

        // Undo needs a non-FILE annotation and onMultiWindowModeChanged() true (or no
        // configuration); redo additionally needs onBackPressed() true. Example: a FILE selection
        // gets neither, and because showUndoRedo also gates delete, it gets no delete item either.
        if (showUndoRedo && (configuration == null || configuration.onMultiWindowModeChanged())) {
            val undoItem = ContextualToolbarMenuItem.write(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                ToolbarDrawables.load(context, undoIcon),
                ye.a(context, 2132017788, null),
                iconColor,
                tintColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            menuItems.add(undoItem)
            if (configuration == null || configuration.onBackPressed()) {
                val redoItem = ContextualToolbarMenuItem.write(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_redo,
                    ToolbarDrawables.load(context, redoIcon),
                    ye.a(context, 2132017714, null),
                    iconColor,
                    tintColor,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
                menuItems.add(redoItem)
            }
            var isUndoEnabled = false
            var isRedoEnabled = false
            // The group is built from the configuration flags only; canUndo and canRedo are
            // applied right after by updateUndoRedoButtons.
            isUndoEnabled = configuration == null || configuration.onMultiWindowModeChanged()
            isRedoEnabled = configuration == null || configuration.onBackPressed()
            val dynamicUndoRedoGroup = dq(context, isUndoEnabled, isRedoEnabled, undoIcon, redoIcon)
            // Kept in the field so that later history changes reach this group drawable.
            undoRedoGroup = dynamicUndoRedoGroup
            // Uses the undo id, so clicks that reach this item run the undo branch of
            // onMenuItemClicked.
            val itemToDisplayWhenDropDownIsOpen = ContextualToolbarMenuItem.write(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                dynamicUndoRedoGroup,
                ye.a(context, 2132017788, null),
                iconColor,
                tintColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            // Its id is the undo/redo group id, which onMenuItemClicked handles like undo; it has
            // an empty submenu, and both submenu flags below are set to false.
            val dynamicUndoRedoItem = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(
                R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                ContextualToolbarMenuItem.Position.END,
                false, ArrayList<ContextualToolbarMenuItem>(), itemToDisplayWhenDropDownIsOpen
            )
            dynamicUndoRedoItem.setOpenSubmenuOnClick(false)
            dynamicUndoRedoItem.setCloseSubmenuOnItemClick(false)
            menuItems.add(dynamicUndoRedoItem)
            // this sets the initial enabled states
            updateUndoRedoButtons()
        }
        // The note item needs the type to support ANNOTATION_NOTE, plus either kk.n accepting the
        // annotation or a FREETEXT annotation for which uf.j().b passes with the fragment
        // configuration.
        val supportedNoteProperty = fragment.annotationConfiguration.isAnnotationPropertySupported(
            annotation.annotationType,
            AnnotationProperty.ANNOTATION_NOTE
        )

        // Decide whether we should display the note button.
        val shouldDisplayNoteButton =
            (kk.n(annotation) && supportedNoteProperty) || ((annotation.annotationType === AnnotationType.FREETEXT) && supportedNoteProperty && uf.j().b(
                fragment.configuration
            ))
        if (shouldDisplayNoteButton) {
            // Annotation note button. We display a different icon/caption if the current annotation has instant comments.
            val hasInstantComments = annotationHasInstantComments
            @DrawableRes val iconRes = if (hasInstantComments) noteInstantCommentIcon else noteIcon
            @StringRes val titleRes = if (hasInstantComments) 2132017648 else 2132017591
            val addNote = ContextualToolbarMenuItem.write(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                ToolbarDrawables.load(context, iconRes),
                ye.a(context, titleRes, null),
                iconColor,
                tintColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            addNote.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(addNote)
        }

        // The style picker is only shown when the annotation has no instant comments.
        if (!annotationHasInstantComments) {
            // Don't add a style picker for notes and sounds.
            when (annotation.annotationType) {
                // NOTE and SOUND get no picker. For other types the picker icon is drawn from
                // iconColor and tintColor and later redrawn in updateToolbarItems, so tinting is
                // turned off to keep those colors.
                AnnotationType.NOTE,
                AnnotationType.SOUND -> {
                }
                else -> {
                    // for everything else we display the style picker
                    val styleButton = ContextualToolbarMenuItem.write(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_picker,
                        h5.a(context, iconColor, tintColor),
                        ye.a(context, 2132017582, null),
                        iconColor,
                        tintColor,
                        ContextualToolbarMenuItem.Position.END,
                        false
                    )
                    styleButton.setTintingEnabled(false)
                    menuItems.add(styleButton)
                }
            }
        }
        // A click on this edit item calls editSelectedAnnotation(false), which opens the editor
        // for notes.
        if (annotation.annotationType === AnnotationType.NOTE) {
            // for notes we display a edit button.
            @DrawableRes val iconRes = if (annotationHasInstantComments) noteInstantCommentIcon else editIcon
            @StringRes val titleRes = if (annotationHasInstantComments) 2132017648 else 2132017580
            val editButton = ContextualToolbarMenuItem.write(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_edit,
                ToolbarDrawables.load(context, iconRes),
                ye.a(context, titleRes, null),
                iconColor,
                tintColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            menuItems.add(editButton)
        }
        // Both items are added for every SOUND; updateToolbarItems later hides either one when the
        // controller declines it.
        if (annotation.annotationType === AnnotationType.SOUND) {
            // For sounds we display both play and record button.
            val playButton = ContextualToolbarMenuItem.write(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                ToolbarDrawables.load(context, playIcon),
                ye.a(context, 2132017479, null),
                iconColor,
                tintColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            playButton.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(playButton)
            val recordButton = ContextualToolbarMenuItem.write(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_record,
                ToolbarDrawables.load(context, recordIcon),
                ye.a(context, 2132017480, null),
                iconColor,
                tintColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            recordButton.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(recordButton)
        }

        // If the annotation has instant comments, we don't show the remaining menu items.
        if (!annotationHasInstantComments) {
            // Display a share button if sharing is enabled for the selected annotation.
            if (isTextOrNoteSelected() || isEmbeddedFileSelected() || isStampSelected() || isSoundSelected()) {
                val shareAnnotationButton = ContextualToolbarMenuItem.write(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_share,
                    ToolbarDrawables.load(context, shareIcon),
                    ye.a(context, 2132017753, null),
                    iconColor,
                    tintColor,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
                shareAnnotationButton.setDisplayOutsideOfSubmenuIfPossible(true)
                menuItems.add(shareAnnotationButton)
            }
            // Delete reuses the undo condition, so a FILE annotation gets no delete item here.
            if (showUndoRedo) {
                val deleteAnnotationButton = ContextualToolbarMenuItem.write(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_delete,
                    ToolbarDrawables.load(context, deleteIcon),
                    ye.a(context, 2132017520, null),
                    iconColor,
                    tintColor,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
                menuItems.add(deleteAnnotationButton)
            }
            // Copy needs the configuration's defaultViewModelCreationExtras flag and uf.d().a
            // accepting the selection. Cut additionally needs the annotation to be neither locked
            // nor LOCKEDCONTENTS. Both sit at START, while every other item uses END.
            if (fragment.configuration.defaultViewModelCreationExtras && controller.currentlySelectedAnnotation != null && uf.d()
                    .a(controller.currentlySelectedAnnotation!!)
            ) {
                val copyItem = ContextualToolbarMenuItem.write(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_copy,
                    ToolbarDrawables.load(context, copyIcon),
                    ye.a(context, 2132017510, null),
                    iconColor,
                    tintColor,
                    ContextualToolbarMenuItem.Position.START,
                    false
                )
                menuItems.add(copyItem)
                // The safe call with == false treats a missing selection as not unlocked, so no
                // cut item is added then.
                if (controller.currentlySelectedAnnotation?.isLocked == false && !controller.currentlySelectedAnnotation!!.hasFlag(
                        AnnotationFlags.LOCKEDCONTENTS
                    )
                ) {
                    val cutItem = ContextualToolbarMenuItem.write(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_cut,
                        ToolbarDrawables.load(context, cutIcon),
                        ye.a(context, 2132017517, null),
                        iconColor,
                        tintColor,
                        ContextualToolbarMenuItem.Position.START,
                        false
                    )
                    menuItems.add(cutItem)
                }
            }
        }
        return menuItems
    }

    /**
     * Handles clicks on the toolbar's menu items.
     */
    protected final override fun onMenuItemClicked(menuItem: ContextualToolbarMenuItem?) {
        // When a clicked item has a RemoteActionCompatParcelizer value, that value is dispatched
        // instead. A null result, a missing controller or a disabled item ends the click.
        var menuItem = menuItem
        if (menuItem!!.RemoteActionCompatParcelizer != null) {
            menuItem = menuItem.RemoteActionCompatParcelizer
        }
        val controller = controller
        if (menuItem == null || controller == null || !menuItem.isEnabled) {
            return
        }
        if (menuItem.id == closeButton.id) {
            controller.exitActiveMode()
        } else if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_edit ||
            menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_picker
        ) {
            // Edit and picker both call editSelectedAnnotation(false): notes open the editor and
            // other types toggle the inspector. The note item opens the editor for every type.
            editSelectedAnnotation(false)
        } else if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_annotation_note) {
            editSelectedAnnotation(true)
        } else if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_share) {
            val annotation = controller.currentlySelectedAnnotation
            // Sharing starts only when the full checks pass at click time; the new handler
            // replaces shareHandler, which detach later releases.
            if (annotation != null && canShareSelectedAnnotation()) {
                shareHandler = d2.a(controller.fragment, annotation)
                shareHandler!!.b()
            }
        } else if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_delete) {
            controller.deleteCurrentlySelectedAnnotation()
        } else if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_undo || menuItem.id == R.id.pspdf__annotation_editing_toolbar_group_undo_redo) {
            // The undo button and the group are treated on the same way.
            val undoRedoController = undoRedoController
            // canUndo is checked again here, so a click while the history has nothing to undo does
            // nothing; redo below follows the same rule.
            if (undoRedoController != null && undoRedoController.canUndo()) {
                undoRedoController.undo()
            }
        } else if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_redo) {
            val undoRedoController = undoRedoController
            if (undoRedoController != null && undoRedoController.canRedo()) {
                undoRedoController.redo()
            }
        } else if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_play) {
            controller.enterAudioPlaybackMode()
        } else if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_record) {
            controller.enterAudioRecordingMode()
        } else {
            // Any other id lands here; only copy and cut act, and both need the selection and the
            // fragment's paste manager.
            val annotation = controller.currentlySelectedAnnotation
            val manager = controller.fragment.internal.pasteManager
            if (annotation == null || manager == null) {
                // Can't do anything without the annotation or the paste manager
                return
            }
            if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                // The result of a(annotation) is handed a CopyCallback holding this toolbar; cut
                // below passes no callback.
                manager.a(annotation)
                    .AudioAttributesCompatParcelizer(
                        CopyCallback(
                            this
                        )
                    )
            } else if (menuItem.id == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                manager.b(annotation).RemoteActionCompatParcelizer()
            }
        }
    }

    companion object {
        /**
         * loadStyledAttributes reads its indices as positions in this array, with DEF_STYLE_ATTR
         * as the theme attribute it resolves.
         */
        private val styleableAttrs = ThemeResources.Styleable.AnnotationEditingToolbar
        @get:AttrRes
        private val DEF_STYLE_ATTR = 2130969486
    }
}
