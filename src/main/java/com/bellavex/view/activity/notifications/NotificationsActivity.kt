/*
 * Lists series and opens a detail screen for whichever one is clicked. onCreate binds a
 * NotificationsViewModel that is loaded with the session preferences and the
 * "SettingsNewsAndUpdates" switch, which defaults to true. It then fills a vertical RecyclerView
 * through SeriesAdapter2. Each change to SeriesRepo's series items refreshes the adapter with the
 * repo's selected series. onSeriesClick passes the clicked series id under "seriesId", the key
 * NotificationDetailActivity reads.
 */
package com.bellavex.view.activity.notifications

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.App as AppInstance
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.notification.NotificationDetailActivity
import app.binding.NotificationsBinding
import ie.communicorp.bellavex.R
import va.NotificationsViewModel
import series2.SeriesAdapter2
import com.bellavex.view.adapter.podcasts.SeriesClickListener

class NotificationsActivity : BaseActivity(), NotificationsViewModel.NotificationsCallbacks, SeriesClickListener {

    lateinit var binding: NotificationsBinding

    @Suppress("UNCHECKED_CAST")

    override fun attachViewModel(viewModel: ViewModel) {
        binding.setViewModel(viewModel as NotificationsViewModel)
    }

    override fun onSeriesClick(series: SeriesItem) {
        // The "seriesId" key must match the one NotificationDetailActivity reads with getInt.
        val i = Intent(this@NotificationsActivity, NotificationDetailActivity::class.java)
        i.putExtra("seriesId", series.id)
        startActivity(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before the binding, view model or list are set up.
        if (needsCoreRestart()) {
            return
        }

        // binding is assigned here, before the attachViewModel call below writes the view model
        // into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications, null)
        val viewModel = ViewModelProviders.of(this)[NotificationsViewModel::class.java]
        viewModel.view = this

        val settings = AppInstance.session?.preferences
        viewModel.preferences = settings
        // The value is set to null when there is no session or the session has no preferences.
        viewModel.newsAndUpdates.setValue(settings?.run { getBoolean("SettingsNewsAndUpdates", true) })

        @Suppress("UNCHECKED_CAST")
        (viewModel.view as NotificationsViewModel.NotificationsCallbacks?)?.attachViewModel(viewModel)

        binding.setLifecycleOwner(this)

        // This activity fills both constructor arguments. It implements SeriesClickListener, whose
        // onSeriesClick opens the detail screen.
        val seriesListAdapter = SeriesAdapter2(this, this)
        binding.recyclerView.adapter = seriesListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The observer ignores the list it receives and reloads getSeriesSelected() on every
        // change. Because the observer is tied to this activity's lifecycle, updates stop once it
        // is destroyed.
        SeriesRepo.getSeriesItems().observe(this) { seriesListAdapter.setItems(SeriesRepo.getSeriesSelected()) }
    }
}
