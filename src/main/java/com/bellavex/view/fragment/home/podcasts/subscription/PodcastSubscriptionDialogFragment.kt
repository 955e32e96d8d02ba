/*
 * Shows a full-height bottom-sheet paywall for a series or publisher and runs the purchase through
 * RevenueCatManager. Arguments are read in onAttach, so onCreateView can ask the view model for
 * the matching offering, and onViewCreated closes the sheet if a monthly or annual package is
 * missing. The view model and purchase flow call back through the overridden callbacks, and a
 * successful onSubscribe follows the series and ends in onPurchaseRestored. Each dismiss call also
 * starts the passed podcast.
 */
package com.bellavex.view.fragment.home.podcasts.subscription

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.base.SeriesBottomSheet
import app.binding.PodcastSubscriptionBinding
import logging.DebugManager as SdkUtils
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.notification.NotificationManager
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.User
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.bellavex.viewmodel.fragment.home.podcasts.subscriptions.PodcastSubscriptionDialogFragmentVM
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import session.AppSession

class PodcastSubscriptionDialogFragment : SeriesBottomSheet(),
    PodcastSubscriptionDialogFragmentVM.SubscriptionDialogNavigator {
    lateinit var viewModel: PodcastSubscriptionDialogFragmentVM
    lateinit var binding: PodcastSubscriptionBinding

    var series: SeriesItem? = null
    var publisher: PublisherItem? = null
    var podcast: PodcastItem? = null

    override fun onSubscriptionMissing() {
        Toast.makeText(activity, "Could not find subscription", Toast.LENGTH_LONG).show()
    }

    override fun onPurchaseRestored() {
        viewModel.isPurchasing.setValue(false)
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss, so playback begins as the sheet closes, whether after a
        // purchase or after a failed offering load; with no podcast argument nothing is played.
        podcast?.play(Player, null)
    }

    override fun bindViewModel(vm: ViewModel) {
        binding.viewModel = vm as PodcastSubscriptionDialogFragmentVM
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The keys must match those used by whoever builds the arguments; the safe casts leave a
        // field null when a key is missing or holds another type.
        arguments?.let { args ->
            series = args.getSerializable("intent_series") as? SeriesItem
            podcast = args.getSerializable("intent_podcast") as? PodcastItem
            publisher = args.getSerializable("intent_publisher") as? PublisherItem
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            theme
        )
        dialog.setOnShowListener { d: DialogInterface? ->
            val bottomSheetDialog =
                d as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // Once shown, the sheet is pinned below a 250 pixel top margin, stretched to full
                // height (-1 is MATCH_PARENT), opened fully and made non-draggable so it cannot be
                // swiped down.
                val behaviour = BottomSheetBehavior.from(
                    bottomSheet
                )
                val mlp = bottomSheet.layoutParams
                        as ViewGroup.MarginLayoutParams
                mlp.setMargins(0, 250, 0, 0)
                mlp.height = -1
                bottomSheet.layoutParams = mlp
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.isDraggable = false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SdkUtils.logDebug(
            this,
            "onCreateView()"
        )
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_podcast_subscription_dialog,
            container,
            false
        )

        viewModel = ViewModelProviders.of(this).get(PodcastSubscriptionDialogFragmentVM::class.java)
        viewModel.view = this

        // A series takes precedence and supplies offerId. The publisher fallback runs when the
        // series block yields null, which includes having no series, and it uses the publisher's
        // offer external id. With neither, no offering is requested.
        series?.run {
            viewModel.loadOffering(offerId, entitlement?.externalId)
        } ?: run {
            publisher?.run {
                viewModel.loadOffering(offer?.externalId, entitlement?.externalId)
            }
        }

        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked right after onCreateView requested the offering; if either package is still
        // null, the user sees a short toast and the sheet closes.
        if(viewModel.monthlyPackage == null || viewModel.annualPackage == null) {
            SdkUtils.logTrace(this, "PodcastSubscriptionDialog closed due to no revenucat packages found for content")
            Toast.makeText(context, "There was a problem loading premium content", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    override fun onSubscribe() {
        // The activity must be attached here, since the cast fails on null; the callback receives
        // a non-null e on failure.
        RevenueCatManager.purchase(activity as Activity, viewModel.selectedPackage.value, viewModel.podcastId) {
                e ->
                viewModel.isPurchasing.setValue(false)
            if(e != null) {
                Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
            }
            else {
                series?.let { series ->
                    //Update series items selected state on series items so everything else responds
                    if(series.selected.value != true) {
                        User.followUserSeries(AppSession.getInstance().user as ShuffleUser, series) {
                            series.selected.setValue(true)
                        }

                        NotificationManager.addPreference(series)
                    }
                    Analytics.createEvent(BellaVexAnalytics.Event.SUBSCRIPTION_ACTION, null).let { event ->
                        event.targetClass = SeriesDetailFragment::class.java
                        // The event carries the series' selected value at this moment, defaulting
                        // to false when unset.
                        BellaVexAnalytics.addSeriesValuesForEvent(
                            event,
                            series,
                            series.selected.value ?: false
                        )
                        Analytics.trackEvent(event)
                    }
                }

                // Success ends like a restore: the flag is cleared and the sheet dismissed, which
                // also starts the podcast.
                onPurchaseRestored()
            }
        }
    }
}
