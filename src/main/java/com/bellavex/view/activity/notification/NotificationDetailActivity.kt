/*
 * Shows the notification settings for one series, chosen by the "seriesId" extra. onCreate looks
 * up the series in SeriesRepo and gets a SeriesViewModel from ViewModelProvider. It then fills the
 * model with the session preferences, the selected series and two per-series switches. Finally it
 * attaches the model to the binding through attachViewModel, which is reached via the model's
 * view.
 */
package com.bellavex.view.activity.notification

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bellavex.App as AppInstance
import com.bellavex.model.series.SeriesRepo
import com.bellavex.view.activity.base.BaseActivity
import app.binding.NotificationDetailBinding
import ie.communicorp.bellavex.R
import series.SeriesViewModel

open class NotificationDetailActivity : BaseActivity(), SeriesViewModel.SeriesCallbacks {

    /**
     * Set in onCreate only after the restart check. attachViewModel writes into it, so it must be
     * assigned before that call.
     */
    lateinit var binding: NotificationDetailBinding


    @Suppress("UNCHECKED_CAST")

    override fun attachViewModel(viewModel: ViewModel) {
        binding.setViewModel(viewModel as SeriesViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before any layout is set or view model is created.
        if (needsCoreRestart()) {
            return
        }

        // Null when the intent or its extras are missing. If extras exist but lack the key, getInt
        // gives 0.
        val seriesId = intent?.extras?.getInt("seriesId")
        val series = SeriesRepo.getSeries(seriesId)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail, null)
        val viewModel = ViewModelProvider(this)[SeriesViewModel::class.java]
        viewModel.view = this

        val settings = AppInstance.session?.preferences
        viewModel.preferences = settings
        viewModel.selectedSeries.setValue(series)

        // Each key is built from the series id, so id 42 reads "SettingsNotificationSeries42". A
        // null series puts "null" into the key. With no session preferences, both values are set
        // to null.
        viewModel.isLoading.setValue(settings?.run { getBoolean("SettingsNotificationSeries${series?.id}", false) })
        viewModel.isError.setValue(settings?.run { getBoolean("SettingsAutoDownloadSeries${series?.id}", true) })

        @Suppress("UNCHECKED_CAST")
        (viewModel.view as SeriesViewModel.SeriesCallbacks?)?.attachViewModel(viewModel)

        // Lets the bound layout observe the view model's values for as long as this activity
        // lives.
        binding.setLifecycleOwner(this)
    }
}
