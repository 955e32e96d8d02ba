/*
 * Lets the user choose a market from a list and then waits for the view model to finish
 * registration before opening station selection. onCreate wires up ChooseMarketActivityVM with
 * this activity as its view, the markets from MarketRepo, and the session user. It also passes a
 * weak reference to registrationCallback. Each emission of marketItems builds a fresh
 * MarketListAdapter. onClick records the tapped MarketItem and reveals the button layout with a
 * slide-in. The view model reports progress back through onLoading, onRegistrationFailed, onError
 * and onReloadComplete.
 */
package com.bellavex.view.activity.choosemarket

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.model.market.MarketItem
import com.bellavex.model.market.MarketRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.choosestation.ChooseStationActivity
import com.bellavex.viewmodel.activity.choosemarket.ChooseMarketActivityVM
import com.renvolia.framework.mvvvm.ActivityViewBindingProperty
import app.binding.ChooseMarketActivityBinding
import ie.communicorp.bellavex.R
import market.adapter.MarketListAdapter
import session.AppSession
import app.ui2.ViewVisibilityRunnable
import java.lang.ref.WeakReference

class ChooseMarketActivity : BaseActivity(), ChooseMarketActivityVM.ChooseMarketView,
    View.OnClickListener {
    override fun onRegistrationFailed() {
        binding.progress.visibility = View.GONE
    }


    override fun bindViewModel(viewModel: ViewModel) {
        binding.viewModel = viewModel as ChooseMarketActivityVM?
    }

    val binding: ChooseMarketActivityBinding by
        ActivityViewBindingProperty<ChooseMarketActivityBinding>(R.layout.activity_choose_market)

    lateinit var viewModel: ChooseMarketActivityVM
    lateinit var adapter: MarketListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needsCoreRestart()) {
            return
        }
        viewModel = ViewModelProvider(this)[ChooseMarketActivityVM::class.java]
        viewModel.run {
            view = this@ChooseMarketActivity
            marketItems = MarketRepo.markets
            user = AppSession.getInstance().getUser()
            // The view model holds the callback only through a WeakReference, so it can be
            // collected once nothing else references it.
            userTokenCallback = WeakReference(registrationCallback)
            (view as ChooseMarketActivityVM.ChooseMarketView?)?.bindViewModel(this)
        }
        binding.run {
            val layoutManager = LinearLayoutManager(
                this@ChooseMarketActivity, RecyclerView.VERTICAL, false
            )
            this.marketListRecycler.layoutManager = layoutManager
            this.marketListRecycler.setHasFixedSize(false)
        }
        // Every emission replaces the adapter, so the list is rebuilt from scratch rather than
        // updated in place.
        viewModel.marketItems.observe(this@ChooseMarketActivity) { marketItems ->
            adapter = MarketListAdapter(this@ChooseMarketActivity, marketItems)
            binding.marketListRecycler.adapter = adapter
        }
    }

    override fun onError(e: java.lang.Exception) {
        Toast.makeText(
            this@ChooseMarketActivity,
            e.localizedMessage ?: "There was a problem with Sign in",
            Toast.LENGTH_SHORT
        ).show()

    }

    override fun onLoading() {
        binding.progress.visibility = View.VISIBLE

    }

    override fun onContentReady() {
        // Each call flips the list's visibility, so two calls in a row restore the original state.
        if (binding.marketList.visibility == View.VISIBLE) {
            binding.marketList.visibility = View.GONE
        } else {
            binding.marketList.visibility = View.VISIBLE
        }
    }

    override fun onReloadComplete() {
        startActivity(Intent(this, ChooseStationActivity::class.java))
        finish()
    }

    override fun onClick(view: View?) {
        // The tapped view must carry a MarketItem in its tag; a null view or any other tag makes
        // this cast throw.
        viewModel.selectedItem = view?.tag as MarketItem
        binding.run {
            marketList.visibility = View.GONE
            selectedName.text = viewModel.selectedItem?.name
            // If the button layout is already visible, return@run skips the animation so repeated
            // taps don't replay it.
            if (binding.lytButton.visibility == View.VISIBLE) {

                return@run
            }

            // The y offset starts at the layout's own height and ends at 0, which slides it up
            // into place.
            val animation: Animation = TranslateAnimation(
                0.0f,
                0.0f,
                lytButton.getHeight().toFloat(),
                0.0f
            ) // Origin 0 (initial position).
            animation.duration = 500
            // fillAfter keeps the final position once the animation ends.
            animation.fillAfter = true
            // The no-argument Handler posts to the current thread's looper. The visibility change
            // is scheduled for 500 ms, matching the animation's duration.
            Handler().postDelayed(
                ViewVisibilityRunnable(View.VISIBLE, binding.lytButton),
                500
            )
            lytButton.startAnimation(animation)
        }
    }
}
