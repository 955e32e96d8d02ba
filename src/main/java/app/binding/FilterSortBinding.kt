/*
 * Binds a filter and sort panel to a FilterSortViewModel. Six text buttons take their text color
 * from six Boolean LiveData fields, and seven click callbacks change the model's filterSortInfo
 * and then call its callback. Updates run through mDirtyFlags: setViewModel, onFieldChange and
 * invalidateAll only set bits and request a rebind. executeBindings then takes and clears the bits
 * under the object lock and recolors only the buttons whose masks match. Clicks do not change
 * colors directly; a button changes color only when its LiveData changes or the model is replaced.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.ClickListener
import app.viewmodel.FilterSortViewModel
import com.renvolia.framework.mvvvm.view.AimTextView
import ie.communicorp.bellavex.R

/**
 * mapBindings supplies 8 views. Index 0 is the root LinearLayout, which only has its tag cleared
 * and is not kept; indices 1 to 6 are the buttons and index 7 is the close area. Any other view
 * type at these positions makes a cast throw.
 */
class FilterSortBinding private constructor (bindingComponent: DataBindingComponent?,
                                      root: View,
                                      viewDataBinding: Array<Any>
):
    FilterSortBindingBase(root,bindingComponent),
    ClickListener.ClickHandler {
    /**
     * Holds pending-update bits as listed in the flag mapping at the end of the class. The
     * starting -1 is overwritten with 0x80 by invalidateAll in init, so after construction only
     * the full-rebind bit is set.
     */
    var mDirtyFlags: Long = -1

    val playedButton: AimTextView
    val downloadedButton: AimTextView
    val notDownloadedButton: AimTextView
    val newOldButton: AimTextView
    val oldNewButton: AimTextView
    val popularButton: AimTextView
    val closeLayout: LinearLayout

    /**
     * Each ClickListener carries the id that is passed to handleCallback. The numbers in the field
     * names differ from those ids; the pairing wired in executeBindings is played 1, downloaded 2,
     * notDownloaded 3, newOld 4, oldNew 5, popular 6 and close 7.
     */
    val mCallback16: ClickListener
    val mCallback20: ClickListener
    val mCallback18: ClickListener
    val mCallback14: ClickListener
    val mCallback19: ClickListener
    val mCallback17: ClickListener
    val mCallback15: ClickListener


    init {
        (viewDataBinding[0] as LinearLayout).tag = null

        this.playedButton=viewDataBinding[1] as AimTextView
        this.playedButton.tag = null

        this.downloadedButton=viewDataBinding[2] as AimTextView
        this.downloadedButton.tag = null

        this.notDownloadedButton=viewDataBinding[3] as AimTextView
        this.notDownloadedButton.tag = null

        this.newOldButton=viewDataBinding[4] as AimTextView
        this.newOldButton.tag = null

        this.oldNewButton=viewDataBinding[5] as AimTextView
        this.oldNewButton.tag = null

        this.popularButton=viewDataBinding[6] as AimTextView
        this.popularButton.tag = null

        this.closeLayout=viewDataBinding[7] as LinearLayout
        this.closeLayout.tag = null

        // Stores the binding on the root view under R.id.dataBinding, so it can be looked up from
        // that view.
        root.setTag(R.id.dataBinding, this)

        // All seven callbacks are created before invalidateAll, so the first pass, gated by bit
        // 0x80, can attach them.
        mCallback16 = ClickListener (this, 7)
        mCallback20 = ClickListener (this, 5)
        mCallback18 = ClickListener (this, 3)
        mCallback14 = ClickListener (this, 1)
        mCallback19 = ClickListener (this, 6)
        mCallback17 = ClickListener (this, 4)
        mCallback15 = ClickListener (this, 2)
        invalidateAll()
    }

    /**
     * Public entry point: mapBindings scans root for 8 bound views, matching indices 0 to 7 cast
     * in the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?,root:View): this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root,8,null,null))

    /**
     * The field is assigned before bit 0x40, so the next executeBindings reads the new model. Bit
     * 0x40 is in every button mask, so a swap recolors all six buttons and moves the LiveData
     * registrations to the new model.
     */
    override fun setViewModel(viewModel: FilterSortViewModel?) {
        this.viewModel=viewModel
        synchronized(this){
            mDirtyFlags=mDirtyFlags or 0x40
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    /**
     * Dispatches on the callback id. Every branch does nothing when no view model is set. The
     * change is written to filterSortInfo before callback.onFilterSortChanged runs, so the
     * callback sees the new state, and a null callback only skips the notification.
     */
    override fun handleCallback(id: Int) {
        when (id){
            // Ids 1 to 3 are the filters: the clicked one is flipped and the other two are
            // cleared. At most one filter is on, and a second click on the active one turns all
            // filters off. Example: with played on, tapping downloaded gives played false,
            // downloaded true and notDownloaded false.
            1->{
                val viewModel: FilterSortViewModel?=this.viewModel
                if (viewModel!=null){
                    viewModel.filterSortInfo.filterPlayed=!viewModel.filterSortInfo.filterPlayed
                    viewModel.filterSortInfo.filterDownloaded=false
                    viewModel.filterSortInfo.filterNotDownloaded=false
                    if (viewModel.callback!=null){
                        viewModel.callback?.onFilterSortChanged()
                    }
                }
            }

            2->{
                val viewModel: FilterSortViewModel?=this.viewModel
                if (viewModel!=null){
                    viewModel.filterSortInfo.filterPlayed=false
                    viewModel.filterSortInfo.filterDownloaded=!viewModel.filterSortInfo.filterDownloaded
                    viewModel.filterSortInfo.filterNotDownloaded=false
                    if (viewModel.callback!=null){
                        viewModel.callback?.onFilterSortChanged()
                    }
                }
            }

            3->{
                val viewModel: FilterSortViewModel?=this.viewModel
                if (viewModel!=null){
                    viewModel.filterSortInfo.filterPlayed=false
                    viewModel.filterSortInfo.filterDownloaded=false
                    viewModel.filterSortInfo.filterNotDownloaded=!viewModel.filterSortInfo.filterNotDownloaded
                    if (viewModel.callback!=null){
                        viewModel.callback?.onFilterSortChanged()
                    }
                }
            }

            // Ids 4 to 6 are the sort orders: the clicked one is set to true and the other two to
            // false, so exactly one order is on after any sort click. Tapping the active order
            // leaves it on but still calls onFilterSortChanged.
            4-> {
                val viewModel: FilterSortViewModel? = this.viewModel
                if (viewModel!=null){
                    viewModel.filterSortInfo.sortNewOld=true
                    viewModel.filterSortInfo.sortOldNew=false
                    viewModel.filterSortInfo.sortPopular=false
                    if (viewModel.callback!=null){
                        viewModel.callback?.onFilterSortChanged()
                    }
                }
            }

            5->{
                val viewModel: FilterSortViewModel?=this.viewModel
                if (viewModel!=null){
                    viewModel.filterSortInfo.sortNewOld=false
                    viewModel.filterSortInfo.sortOldNew=true
                    viewModel.filterSortInfo.sortPopular=false
                    if (viewModel.callback!=null){
                        viewModel.callback?.onFilterSortChanged()
                    }
                }
            }

            6->{
                val viewModel: FilterSortViewModel?=this.viewModel
                if (viewModel!=null){
                    viewModel.filterSortInfo.sortNewOld=false
                    viewModel.filterSortInfo.sortOldNew=false
                    viewModel.filterSortInfo.sortPopular=true
                    if (viewModel.callback!=null){
                        viewModel.callback?.onFilterSortChanged()
                    }
                }
            }

            // Id 7 is the close area; it leaves filterSortInfo unchanged and only calls close.
            7->{
                val viewModel: FilterSortViewModel?=this.viewModel
                if (viewModel!=null){
                    if (viewModel.callback!=null){
                        viewModel.callback?.close()
                    }
                }
            }
        }
    }

    /**
     * Maps a LiveData slot to its bit, 1 shl localFieldId: slot 0 (oldNew) sets 0x01, up to slot 5
     * (notDownloaded) at 0x20. Only fieldId 0 counts. Returning true asks the base class for a
     * rebind, and any other slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var isChanged = false
        when (localFieldId) {
            0 -> {
                if (fieldId==0){
                    synchronized(this){
                        mDirtyFlags=mDirtyFlags or 1
                    }
                    isChanged=true
                }
            }

            1 -> {
                if (fieldId==0){
                    synchronized(this){
                        mDirtyFlags=mDirtyFlags or 2
                    }
                    isChanged=true
                }
            }

            2 -> {
                if (fieldId==0){
                    synchronized(this){
                        mDirtyFlags=mDirtyFlags or 4
                    }
                    isChanged=true
                }
            }

            3 -> {
                if (fieldId==0){
                    synchronized(this){
                        mDirtyFlags=mDirtyFlags or 8
                    }
                    isChanged=true
                }
            }

            4 -> {
                if (fieldId==0){
                    synchronized(this){
                        mDirtyFlags=mDirtyFlags or 0x10
                    }
                    isChanged=true
                }
            }

            5 -> {
                if (fieldId==0){
                    synchronized(this){
                        mDirtyFlags=mDirtyFlags or 0x20
                    }
                    isChanged=true
                }
            }
        }
        return isChanged
    }


    /**
     * Computes each button's color in a first phase and applies it in a second, both under the
     * same mask. Example: if only played changes, dirtyFlags is 0x08, so only 0xc8 matches and
     * playedButton alone is read and recolored.
     */
    override fun executeBindings() {
        var newOldColorJavaLangInt: Int = 0
        var popularColorJavaLangInt: Int = 0
        var playedColorJavaLangInt: Int = 0
        var oldNewColorJavaLangInt: Int = 0
        var downloadedColorJavaLangInt: Int = 0
        val viewModel: FilterSortViewModel?=this.viewModel
        var notDownloadedColorJavaLangInt: Int = 0
        var dirtyFlags: Long = 0
        // The copy and clear happen under the lock, so a change that arrives mid-pass sets its bit
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        // 0xff covers every source bit and both model bits, so with no bits set nothing is read.
        if((dirtyFlags and 0xffL) != 0L){

                // Registers oldNew in slot 0, so its changes reach onFieldChange as localFieldId
                // 0. safeUnbox turns a missing model or null value into false, which gives
                // shuffle_white; true gives shuffle_coral. The same rule holds for the five blocks
                // below, each with its own slot and button.
                if((dirtyFlags and 0xc1L) != 0L){
                        // read viewModel.oldNew
                        val oldNewViewModelOldNew = viewModel?.oldNew
                        updateLiveDataRegistration(0, oldNewViewModelOldNew)
                        // read viewModel.oldNew.getValue().booleanValue()
                        val oldNewViewModelOldNewBoolean = ViewDataBinding.safeUnbox(oldNewViewModelOldNew?.value)
                        // branch flags above 0xff are recorded but not read afterwards
                        if(oldNewViewModelOldNewBoolean) {
                                dirtyFlags = dirtyFlags or 0x80000L
                        } else {
                                dirtyFlags = dirtyFlags or 0x40000L
                        }
                        oldNewColorJavaLangInt = if (oldNewViewModelOldNewBoolean) ViewDataBinding.getColorFromResource(oldNewButton, R.color.shuffle_coral) else ViewDataBinding.getColorFromResource(oldNewButton, R.color.shuffle_white)
                }

                // Slot 1 pairs with bit 0x02 in onFieldChange, so downloaded changes trigger only
                // this block and downloadedButton below.
                if((dirtyFlags and 0xc2L) != 0L){
                        // read viewModel.downloaded
                        val downloadedViewModelDownloaded = viewModel?.downloaded
                        updateLiveDataRegistration(1, downloadedViewModelDownloaded)
                        // read viewModel.downloaded.getValue().booleanValue()
                        val viewModelDownloadedBoolean = ViewDataBinding.safeUnbox(downloadedViewModelDownloaded?.value)
                        if(viewModelDownloadedBoolean) {
                                dirtyFlags = dirtyFlags or 0x800L
                        } else {
                                dirtyFlags = dirtyFlags or 0x400L
                        }
                        downloadedColorJavaLangInt = if (viewModelDownloadedBoolean) ViewDataBinding.getColorFromResource(downloadedButton, R.color.shuffle_coral) else ViewDataBinding.getColorFromResource(downloadedButton, R.color.shuffle_white)
                }

                if((dirtyFlags and 0xc4L) != 0L){
                        // read viewModel.popular
                        val popularViewModelPopular = viewModel?.popular
                        updateLiveDataRegistration(2, popularViewModelPopular)
                        // read viewModel.popular.getValue().booleanValue()
                        val popularBoolean = ViewDataBinding.safeUnbox(popularViewModelPopular?.value)
                        if(popularBoolean) {
                                dirtyFlags = dirtyFlags or 0x8000L
                        } else {
                                dirtyFlags = dirtyFlags or 0x4000L
                        }
                        popularColorJavaLangInt = if (popularBoolean) ViewDataBinding.getColorFromResource(popularButton, R.color.shuffle_coral) else ViewDataBinding.getColorFromResource(popularButton, R.color.shuffle_white)
                }

                if((dirtyFlags and 0xc8L) != 0L){
                        // read viewModel.played
                        val playedViewModelPlayed = viewModel?.played
                        updateLiveDataRegistration(3, playedViewModelPlayed)
                        // read viewModel.played.getValue().booleanValue()
                        val playedViewModelPlayedBoolean = ViewDataBinding.safeUnbox(playedViewModelPlayed?.value)
                        if(playedViewModelPlayedBoolean) {
                                dirtyFlags = dirtyFlags or 0x200L
                        } else {
                                dirtyFlags = dirtyFlags or 0x100L
                        }
                        playedColorJavaLangInt = if (playedViewModelPlayedBoolean) ViewDataBinding.getColorFromResource(playedButton, R.color.shuffle_coral) else ViewDataBinding.getColorFromResource(playedButton, R.color.shuffle_white)
                }

                if((dirtyFlags and 0xd0L) != 0L){
                        // read viewModel.newOld
                        val newOldViewModelNewOld = viewModel?.newOld
                        updateLiveDataRegistration(4, newOldViewModelNewOld)
                        // read viewModel.newOld.getValue().booleanValue()
                        val newOldBoolean = ViewDataBinding.safeUnbox(newOldViewModelNewOld?.value)
                        if(newOldBoolean) {
                                dirtyFlags = dirtyFlags or 0x20000L
                        } else {
                                dirtyFlags = dirtyFlags or 0x10000L
                        }
                        newOldColorJavaLangInt = if (newOldBoolean) ViewDataBinding.getColorFromResource(newOldButton, R.color.shuffle_coral) else ViewDataBinding.getColorFromResource(newOldButton, R.color.shuffle_white)
                }

                if((dirtyFlags and 0xe0L) != 0L){
                        // read viewModel.notDownloaded
                        val notDownloadedViewModelNotDownloaded = viewModel?.notDownloaded
                        updateLiveDataRegistration(5, notDownloadedViewModelNotDownloaded)
                        // read viewModel.notDownloaded.getValue().booleanValue()
                        val notDownloadedViewModelNotDownloadedBoolean = ViewDataBinding.safeUnbox(notDownloadedViewModelNotDownloaded?.value)
                        if(notDownloadedViewModelNotDownloadedBoolean) {
                                dirtyFlags = dirtyFlags or 0x2000L
                        } else {
                                dirtyFlags = dirtyFlags or 0x1000L
                        }
                        notDownloadedColorJavaLangInt = if (notDownloadedViewModelNotDownloadedBoolean) ViewDataBinding.getColorFromResource(notDownloadedButton, R.color.shuffle_coral) else ViewDataBinding.getColorFromResource(notDownloadedButton, R.color.shuffle_white)
                }
            }
        // Colors are applied with the same masks as the reads, so only buttons recomputed in this
        // pass are recolored and the rest keep their current color.
        if((dirtyFlags and 0xc8L) != 0L){
            this.playedButton.setTextColor(playedColorJavaLangInt)
        }
        // Listeners are attached only on a full rebind (bit 0x80 from invalidateAll), not on model
        // swaps or value changes.
        if((dirtyFlags and 0x80L) != 0L){
            this.playedButton.setOnClickListener(mCallback14)
            this.downloadedButton.setOnClickListener(mCallback15)
            this.notDownloadedButton.setOnClickListener(mCallback18)
            this.newOldButton.setOnClickListener(mCallback17)
            this.oldNewButton.setOnClickListener(mCallback20)
            this.popularButton.setOnClickListener(mCallback19)
            this.closeLayout.setOnClickListener(mCallback16)
        }
        if((dirtyFlags and 0xc2L) != 0L){
            this.downloadedButton.setTextColor(downloadedColorJavaLangInt)
        }
        if((dirtyFlags and 0xe0L) != 0L){
            this.notDownloadedButton.setTextColor(notDownloadedColorJavaLangInt)
        }
        if((dirtyFlags and 0xd0L) != 0L){
            this.newOldButton.setTextColor(newOldColorJavaLangInt)
        }
        if((dirtyFlags and 0xc1L) != 0L){
            this.oldNewButton.setTextColor(oldNewColorJavaLangInt)
        }
        if((dirtyFlags and 0xc4L) != 0L){
            this.popularButton.setTextColor(popularColorJavaLangInt)
        }
    }


    /**
     * Returns true from any setViewModel, field change or invalidateAll until executeBindings
     * clears the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }


    /**
     * Replaces rather than ORs the flags. Since every mask includes 0x80, the next pass still
     * re-reads all six values, re-registers them, recolors every button and attaches the
     * listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
                    mDirtyFlags = 0x80L
        }
        requestRebind()
    }
    /* flag mapping
        flag 0 (0x1L): oldNew
        flag 1 (0x2L): downloaded
        flag 2 (0x4L): popular
        flag 3 (0x8L): played
        flag 4 (0x10L): newOld
        flag 5 (0x20L): notDownloaded
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
