/*
 * Binds one event row to an EventModel2: six LiveData fields of the view model are shown in the
 * row's views, and a tap on the root layout is reported to the model's listener. Changes reach the
 * views in two steps. First, setViewModel, invalidateAll and onFieldChange only set bits in
 * mDirtyFlags and ask for a rebind. Later, executeBindings takes and clears those bits under the
 * object lock and updates only the views whose bits are set. The LiveData slots 0 to 5 registered
 * in executeBindings are the same ids that onFieldChange receives, so those slot numbers must stay
 * in step with the bit values.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.adapter.TextAdapters
import app.callback.ClickListener
import app.items.EventModel2
import logging.DebugManager as SdkUtils
import com.bellavex.model.events.EventItem
import com.renvolia.framework.mvvvm.view.AimTextView
import ie.communicorp.bellavex.R

/**
 * The private constructor receives the views already found by mapBindings. Index 0 is the root
 * layout and index 5 is the label, while indices 1 to 4 go to the base class in the order shown.
 * The layout must produce exactly these view types at these positions, or the casts throw a
 * ClassCastException.
 */
class EventBinding private constructor (bindingComponent: DataBindingComponent?,
                                      root: View,
                                      viewDataBinding: Array<Any>
):
    EventBindingBase(bindingComponent,root,viewDataBinding[2] as ImageView,viewDataBinding[1] as ImageView,viewDataBinding[4] as AimTextView,viewDataBinding[3] as AimTextView),
    ClickListener.ClickHandler {

    /**
     * Holds pending-update bits, one per source as listed in the flag mapping at the end of the
     * class. The property initializer runs before init, so the starting -1 is replaced by 0x80
     * when init calls invalidateAll, and a new binding begins with only the full-rebind bit set.
     */
    var mDirtyFlags: Long = -1

    val rootLayout: RelativeLayout
    val labelView: AimTextView

    /**
     * The only click callback, created with id 1; handleCallback does not look at the id because
     * no other callback exists.
     */
    val mCallback2: ClickListener

    init {
        this.subtitleView.tag = null
        this.titleView.tag = null
        this.rootLayout = viewDataBinding[0] as RelativeLayout
        this.rootLayout.tag = null
        this.labelView = viewDataBinding[5] as AimTextView
        this.labelView.tag = null
        this.locationView.tag = null
        this.dateView.tag = null
        // Stores the binding on the root view under R.id.dataBinding, so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding,this)

        // Created after the views are assigned and before invalidateAll, so the first
        // executeBindings pass, gated by bit 0x80, has a listener to attach.
        mCallback2 = ClickListener (this, 1)
        invalidateAll()
    }

    /**
     * Public entry point: mapBindings scans root for 6 bound views and fills array indices 0 to 5,
     * which the private constructor then casts.
     */
    constructor(bindingComponent: DataBindingComponent?,root:View): this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root,6,null,null))

    /**
     * The field is set before bit 0x40, so the next executeBindings reads the new model. Bit 0x40
     * is part of every field mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so one model swap re-reads
     * all six values and re-registers every LiveData against the new model.
     */
    override fun setViewModel(viewModel: EventModel2?) {
        this.viewModel=viewModel
        synchronized(this){
                    mDirtyFlags = mDirtyFlags or  0x40L
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    /**
     * Runs when the root layout is tapped. Nothing happens when no view model is set or its
     * listener is null; otherwise the tap is logged and the model's eventItem is passed to
     * onEventClicked.
     */
    override fun handleCallback(id: Int) {
        val viewModel: EventModel2? = this.viewModel
        if (viewModel!=null){
            SdkUtils.log(viewModel, "onClick()")
            val listener = viewModel.listener
            if (listener!=null){
                val event: EventItem = viewModel.eventItem
                listener.onEventClicked(event)
            }
        }
    }

    /**
     * Called with the slot id that a LiveData was registered under in executeBindings. Only
     * fieldId 0 counts as a change, and it sets the bit 1 shl localFieldId; for example, slot 3
     * (imageUrl) sets 0x08. Returning true tells the base class to schedule a rebind, while
     * unknown slots return false and leave the flags alone.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var isChanged = false
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or   0x01L
                    }
                    isChanged = true
                }
            }

            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or    0x02L
                    }
                    isChanged = true
                }
            }

            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or    0x04L
                    }
                    isChanged = true
                }
            }

            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or    0x08L
                    }
                    isChanged = true
                }
            }

            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or    0x10L
                    }
                    isChanged = true
                }
            }

            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or    0x20L
                    }
                    isChanged = true
                }
            }
        }
        return isChanged
    }


    /**
     * Recomputes only the values whose mask overlaps the snapshot of dirty bits, then pushes those
     * values to the views. Example: after only the title LiveData changes, dirtyFlags is 0x04, so
     * 0xc4 matches and only titleView is set, while 0xc1, 0xc2, 0xc8, 0xd0 and 0xe0 all give 0.
     */
    override fun executeBindings() {
        var imageUrl: String? = null
        var subtitle: String? = null
        var title: String? = null
        var location: String? = null
        val viewModel: EventModel2? = this.viewModel
        var labelViewIdJavaLangObjectNullLabelViewAndroidBindingViewViewBindingGetGetColorFromResourceLabelViewAndroidBindingViewViewBindingGetGetDrawableFromResourceAndroidBindingViewViewBindingGetGetColorFromResourceAndroidBindingViewOtbGreyLabelViewAndroidBindingViewViewBindingGetGetDrawableFromResourceAndroidBindingViewShuffleCoralLabelViewAndroidBindingViewViewBindingGetGetColorFromResourceAndroidBindingViewOtbGreyLabelViewAndroidBindingViewViewBindingGetGetDrawableFromResourceAndroidBindingViewOtbGrey: Int = 0
        var date: String? = null
        var dirtyFlags: Long = 0
        // The copy and clear happen under the lock, so a change that arrives while binding runs
        // sets its bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        // 0xff covers every source bit and both model bits, so when no bit is set nothing is read.
        if((dirtyFlags and 0xffL) != 0L){

                    if((dirtyFlags and 0xc1L) != 0L){
                            // read viewModel.subtitle
                            val viewModelSubtitle = viewModel?.subtitle
                            // Registers the LiveData in slot 0, so its later changes reach
                            // onFieldChange with localFieldId 0. With a null view model, the value
                            // read here stays null.
                            updateLiveDataRegistration(0, viewModelSubtitle)
                            // read viewModel.subtitle.getValue()
                            subtitle = viewModelSubtitle?.value
                    }

                    // A missing model or a null favorite value unboxes to false, which gives
                    // shuffle_coral; true gives otb_grey. The color resource is resolved through
                    // labelView.
                    if((dirtyFlags and 0xc2L) != 0L){
                            // read viewModel.favorite
                            val viewModelFavorite = viewModel?.favorite
                            updateLiveDataRegistration(1, viewModelFavorite)
                            // read viewModel.favorite.getValue().booleanValue()
                            val idViewModelFavoriteBoolean = ViewDataBinding.safeUnbox(viewModelFavorite?.value)
                            // branch flags above 0xff are recorded but not read afterwards
                            if(idViewModelFavoriteBoolean){
                                    dirtyFlags = dirtyFlags or 0x200L
                            }
                            else{
                                    dirtyFlags = dirtyFlags or 0x100L
                            }

                            // read (viewModel.favorite) ? @color/otb_grey : @color/shuffle_coral
                            val labelColorRes = if (idViewModelFavoriteBoolean) R.color.otb_grey else R.color.shuffle_coral
                            labelViewIdJavaLangObjectNullLabelViewAndroidBindingViewViewBindingGetGetColorFromResourceLabelViewAndroidBindingViewViewBindingGetGetDrawableFromResourceAndroidBindingViewViewBindingGetGetColorFromResourceAndroidBindingViewOtbGreyLabelViewAndroidBindingViewViewBindingGetGetDrawableFromResourceAndroidBindingViewShuffleCoralLabelViewAndroidBindingViewViewBindingGetGetColorFromResourceAndroidBindingViewOtbGreyLabelViewAndroidBindingViewViewBindingGetGetDrawableFromResourceAndroidBindingViewOtbGrey = ViewDataBinding.getColorFromResource(labelView, labelColorRes)
                    }

                    if((dirtyFlags and 0xc4L) != 0L){
                            // read viewModel.title
                            val viewModelTitle = viewModel?.title
                            updateLiveDataRegistration(2, viewModelTitle)
                            // read viewModel.title.getValue()
                            title = viewModelTitle?.value
                    }

                    if((dirtyFlags and 0xc8L) != 0L){
                            // read viewModel.imageUrl
                            val viewModelImageUrl = viewModel?.imageUrl
                            updateLiveDataRegistration(3, viewModelImageUrl)
                            // read viewModel.imageUrl.getValue()
                            imageUrl = viewModelImageUrl?.value
                    }

                    if((dirtyFlags and 0xd0L) != 0L){
                            // read viewModel.location
                            val viewModelLocation = viewModel?.location
                            updateLiveDataRegistration(4, viewModelLocation)
                            // read viewModel.location.getValue()
                            location = viewModelLocation?.value
                    }

                    if((dirtyFlags and 0xe0L) != 0L){
                            // read viewModel.date
                            val viewModelDate = viewModel?.date
                            updateLiveDataRegistration(5, viewModelDate)
                            // read viewModel.date.getValue()
                            date = viewModelDate?.value
                    }
            }
        // Each view is written under the same mask used for its read above, so a view is only
        // touched when its value was just recomputed in this pass.
        if((dirtyFlags and 0xc1L) != 0L){
            androidx.activity.q_2.C(this.subtitleView,subtitle)
        }
        if((dirtyFlags and 0xc4L) != 0L){
            androidx.activity.q_2.C(this.titleView,title)
        }
        // Only bit 0x80, set by invalidateAll, attaches the click listener, so it is set on a full
        // rebind and not on model swaps or field changes.
        if((dirtyFlags and 0x80L) != 0L){
            this.rootLayout.setOnClickListener(mCallback2)
        }
        if((dirtyFlags and 0xc8L) != 0L){
            TextAdapters.setText(this.labelView,imageUrl)
        }
        if((dirtyFlags and 0xc2L) != 0L){
            this.labelView.setTextColor(labelViewIdJavaLangObjectNullLabelViewAndroidBindingViewViewBindingGetGetColorFromResourceLabelViewAndroidBindingViewViewBindingGetGetDrawableFromResourceAndroidBindingViewViewBindingGetGetColorFromResourceAndroidBindingViewOtbGreyLabelViewAndroidBindingViewViewBindingGetGetDrawableFromResourceAndroidBindingViewShuffleCoralLabelViewAndroidBindingViewViewBindingGetGetColorFromResourceAndroidBindingViewOtbGreyLabelViewAndroidBindingViewViewBindingGetGetDrawableFromResourceAndroidBindingViewOtbGrey)
        }
        if((dirtyFlags and 0xd0L) != 0L){
            TextAdapters.setText(this.locationView,location)
        }
        if((dirtyFlags and 0xe0L) != 0L){
            TextAdapters.setText(this.dateView,date)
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
     * Replaces the flags with 0x80 rather than OR-ing into them. Because every mask above includes
     * 0x80, the next pass still redoes every read, registration and view update.
     */
    override fun invalidateAll() {
        synchronized(this) {
                    mDirtyFlags = 0x80L
        }
        requestRebind()
    }
    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): favorite
        flag 2 (0x4L): title
        flag 3 (0x8L): imageUrl
        flag 4 (0x10L): location
        flag 5 (0x20L): date
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
