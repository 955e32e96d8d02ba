package ui.home

import androidx.lifecycle.LiveData
import app.items.StationViewModel
import com.bellavex.model.revenuecat.RevenueCatManager

/** Whether the user owns any entitlement, read as the property the presenter names. */
val RevenueCatManager.isPremium: LiveData<Boolean> get() = isPremium()

/** The tracker of the player's source, under the name the presenter gives it. */
val StationViewModel.tracker get() = sourceTracker

/** The source the tracked player is on, under the name the presenter reads it by. */
val tracking.SourceTracker.source get() = currentSource
