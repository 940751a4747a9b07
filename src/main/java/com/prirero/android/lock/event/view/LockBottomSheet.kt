/*
 * Shows a scan result in a bottom sheet: a header block built from the result's header card and,
 * when the result carries a nav, a nav fragment that is revealed as the sheet expands.
 * onCreateView reads the ScanResult argument, finds the header, nav and close views, and registers
 * the click and show listeners. The sheet behavior is obtained only inside the dialog's show
 * listener, which also builds the header block and loads the nav. The header's first real height
 * sets the peek height, and the initial state and hideable flag are then read from the arguments.
 * Sliding cross-fades the header and nav, hiding dismisses the fragment, and outside touches don't
 * close the sheet.
 */
package com.prirero.android.lock.event.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.infiniti.meetings.R
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import java.util.HashMap
import common.NavsCache
import common.LegalSdk
import o.AppLogger as Logs
import o.NavArguments
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import org.apache.commons.lang3.NotImplementedException

open class LockBottomSheet : BottomSheetDialogFragment() {
    interface Listener
    var listener: Listener? = null

    private lateinit var scanResult: ScanResult

    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    private lateinit var closeSheetButton: ImageButton

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Builds the sheet dialog with the fragment's theme and overridden back handling. Clearing
     * FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val bottomSheetDialog = object : SheetDialog(activity!!, theme) {
            // Back press does not close the sheet
            override fun onBackPressed() {
                if (listener != null) {
                    val s = listener
                }
            }
        }
        bottomSheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        return bottomSheetDialog
    }

    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        arguments?.let {
            if (it.getSerializable(EXTRA_SCAN_RESULT) != null) {
                scanResult = it.getSerializable(EXTRA_SCAN_RESULT) as ScanResult
            }
        }

        val bottomSheet = inflater.inflate(R.layout.scanner_bottom_sheet, container, true) as ViewGroup

        headerLayout = bottomSheet.findViewById<FrameLayout>(R.id.header)!!
        navLayout = bottomSheet.findViewById<FrameLayout>(R.id.nav)!!
        closeSheetButton = bottomSheet.findViewById<ImageButton>(R.id.closeSheetButton)!!

        initListeners()

        return bottomSheet
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    /**
     * The header tap expands the sheet only once the behavior has been assigned in the show
     * listener and the result has a nav, since otherwise nothing lies below the header.
     */
    private fun initHeaderListener() {
        headerLayout.setOnClickListener {
            if (::bottomSheetBehavior.isInitialized && resultHasNav()) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    /**
     * The close button steps the sheet down: expanded goes to collapsed, and collapsed goes to
     * hidden only when the sheet is hideable. All other states are ignored.
     */
    private fun initButtonListener() {
        closeSheetButton.setOnClickListener {
            when (bottomSheetBehavior.getState()) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (bottomSheetBehavior.isHideable) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
                BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    private fun initDialogListener() {
        // The show listener runs once the dialog's views exist, which is when design_bottom_sheet
        // can be found and the behavior fetched from it.
        dialog!!.setOnShowListener { dialogInterface ->

            val d = dialogInterface as SheetDialog

            bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)

            val blockData = this.scanResult.headerCardBlock

            // The header block is created inside headerLayout, and its view setup and theming run
            // only after its lazy data has loaded.
            val creator = blockData.newBlockCreator.createNewBlockView(headerLayout, 1).registerReloadTriggers()
            creator.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
                override fun onBlockDataLoaded() { creator.setupBlockView().themeBlockView() }
            })

            val blockView = creator.viewHolder.blockView

            // Waits for a layout pass whose non-zero height differs from the previous height, then
            // removes itself so it acts once. Example: a first pass at height 0 is ignored. A
            // later pass at 240 with old height 0 sets the peek height to 240 and applies the
            // argument state and hideable flag, which default to collapsed and true.
            blockView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {

                    val height = v.height
                    if (height != 0 && height != oldBottom - oldTop) {
                        blockView.removeOnLayoutChangeListener(this)
                        bottomSheetBehavior.peekHeight = v.height
                        bottomSheetBehavior.state = arguments!!.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED)
                        bottomSheetBehavior.isHideable = arguments!!.getBoolean(EXTRA_DISMISSABLE, true)
                    }
                }
            })

            headerLayout.addView(blockView)

            // Without a nav no callback is set and no nav is loaded, so the sheet shows only the
            // header.
            if (resultHasNav()) {
                bottomSheetBehavior.also {
                    val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(view: View, i: Int) {
                            when (i) {
                                // When expanded, the nav sits in front and is opaque while the
                                // header is transparent. Collapsing reverses this.
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    navLayout.bringToFront()
                                    headerLayout.alpha = 0f
                                    navLayout.alpha = 1f
                                }
                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    headerLayout.alpha = 1f
                                    navLayout.alpha = 0f
                                    headerLayout.bringToFront()
                                }
                                // Reaching the hidden state dismisses the whole fragment.
                                BottomSheetBehavior.STATE_HIDDEN -> {
                                    val s = listener
                                    dismiss()
                                }
                                else -> { }
                            }
                        }

                        // The offset runs from 0 when collapsed to 1 when expanded. Example: at
                        // 0.25 the header alpha is 0.75 and the nav alpha is 0.25.
                        override fun onSlide(view: View, v: Float) {
                            headerLayout.alpha = (1 - v)
                            navLayout.alpha = v
                        }
                    }
                    // Setting it replaces any earlier callback, so showing the dialog again
                    // does not stack duplicate handlers.
                    it.setBottomSheetCallback(callback)
                }

                loadNav(this.scanResult.nav)
            }
        }
    }

    /**
     * Runs on every start, after the dialog's views exist. Clearing the click listener on
     * touch_outside stops taps outside the sheet from cancelling it.
     */
    override fun onStart() {
        super.onStart()
        disableDismissWhenTouchOutside()
    }

    private fun disableDismissWhenTouchOutside() {
        dialog!!.window!!.decorView.findViewById<View>(R.id.touch_outside)!!.setOnClickListener(null)
    }

    private fun resultHasNav(): Boolean {
        return scanResult.getNav() != null
    }

    /**
     * The nav id is read from the "_id" entry. A cached doc under that id is copied into a new
     * HashMap before it is displayed. Otherwise a background task is started, and its result is
     * displayed only on success.
     */
    private fun loadNav(navDef: HashMap<String, Any>) {
        val navDocs = NavsCache.getInstance().getNavs()
        val navId = navDef["_id"] as String?

        if (navDocs.containsKey(navId)) {
            displayNav(HashMap(navDocs[navId]))

        } else {
            val sheet = this

            object : AsyncTask<Void, Any, Map<String, Any>>() {
                @Throws(Exception::class)
                override fun doInBackground(vararg params: Void): Map<String, Any> {
                    throw NotImplementedException("Need to execute appScripts with return value")
                }

                override fun onSuccess(res: Map<String, Any>) {
                    sheet.displayNav(res)
                }

                override fun onError(e: Throwable) {
                }
            }.execute()
        }
    }

    /**
     * Converts the map to a NavDoc. When a target fragment is set, the title is replaced with the
     * localized scan title. The fragment class named by the doc's direction type is instantiated,
     * given the doc as arguments, and added into the nav container through the child fragment
     * manager. An IllegalStateException while creating the fragment returns quietly, and any other
     * exception is logged.
     */
    private fun displayNav(map: Map<String, Any>) {
        try {
            val doc = ObjectMapperFactory.getObjectMapper().convertValue(map, NavDoc::class.java)

            targetFragment?.let {
                doc.setTitle(LegalSdk.localizer().translate("section_title.scan"))
            }

            val navFrag = try {
                val fragment = doc.navDirectionsType.fragmentClass.newInstance() as NavFragment<*, *>
                fragment.arguments = NavArguments.create(doc)
                fragment
            } catch (e: IllegalStateException) {
                return
            }

            val fragManager = childFragmentManager
            val trans = fragManager.beginTransaction()
            trans.add(R.id.nav, navFrag)
            trans.commit()

        } catch (e: Exception) {
            Logs.error(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Argument keys for the serialized scan result, the initial sheet state and the hideable flag.
     */
    companion object {
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
        const val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
    }
}
