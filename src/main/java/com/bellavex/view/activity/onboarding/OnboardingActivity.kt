/*
 * Runs a short onboarding walkthrough with two ViewPagers, one of images and one of text, kept on
 * the same page, plus a row of dot indicators, and lets a DialogViewModel send the user onward.
 * onCreate fixes the page count from the session, then builds both adapters and the dots. It then
 * installs the listeners: a selection on the image pager moves the text pager and repaints the
 * dots, and a selection on the text pager is passed back to the image pager. Touches on either
 * pager are rescaled and replayed on the other. Each dialog callback starts one next screen and
 * finishes this one, so onboarding leaves the back stack.
 */
package com.bellavex.view.activity.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as h0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bellavex.App as AppInstance
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.choosemarket.ChooseMarketActivity
import com.bellavex.view.activity.choosespinstation.ChooseSpinStationActivity
import com.bellavex.view.activity.home.HomeActivity
import databinding.ActivityOnboardingBinding
import ie.communicorp.bellavex.R
import onboarding.fragment.OnboardingPage1Fragment
import onboarding.fragment.OnboardingPage2Fragment
import onboarding.fragment.OnboardingPage3Fragment
import onboarding.fragment.OnboardingPage4Fragment
import onboarding.fragment.OnboardingTextPage1Fragment
import onboarding.fragment.OnboardingTextPage2Fragment
import onboarding.fragment.OnboardingTextPage3Fragment
import onboarding.fragment.OnboardingTextPage4Fragment
import session.AppSession
import app.viewmodel.common.DialogViewModel

class OnboardingActivity : BaseActivity(), DialogViewModel.DialogCallback {

    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Number of pages for both adapters, the dot row and the indicator listener. onCreate lowers
     * it to 3 for one appId, and it must be final before the adapters and dots are built, since
     * they take it only then.
     */
    private var pageCount = 4

    override fun bindViewModel(newViewModel: ViewModel) {
        // The cast is not checked, so any ViewModel other than a DialogViewModel throws
        // ClassCastException here.
        val viewModel = newViewModel as DialogViewModel
        binding.viewModel = viewModel
    }

    override fun showError(e: java.lang.Exception) {
        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each of these three callbacks starts one screen (home here, market choice and spin station
     * choice below) and then finishes onboarding, so Back does not return to it.
     */
    override fun navigateNext() {
        val goHome =
            Intent(this@OnboardingActivity, HomeActivity::class.java)
        startActivity(goHome)
        finish()
    }

    override fun showProgress() {
        val chooseMarketActivity =
            Intent(this@OnboardingActivity, ChooseMarketActivity::class.java)
        startActivity(chooseMarketActivity)
        finish()
    }

    override fun hideProgress() {
        val intent =
            Intent(this@OnboardingActivity, ChooseSpinStationActivity::class.java)
        startActivity(intent)
        finish()
    }

    class OnboardingImagePagerAdapter(fm: FragmentManager, val pageCount: Int) : h0_2(fm) {

        override fun getCount(): Int {
            return pageCount
        }

        /**
         * Positions 0 to 2 map to pages 1 to 3, and every other position falls to page 4. With
         * pageCount 3 the pager asks only for 0..2, so page 4 is never built; with 4 it is
         * position 3.
         */
        override fun getItem(position: Int): Fragment {

            when (position) {
                0 -> {
                    return OnboardingPage1Fragment()
                }
                1 -> {
                    return OnboardingPage2Fragment()
                }
                2 -> {
                    return OnboardingPage3Fragment()
                }
                else -> {
                    return OnboardingPage4Fragment()
                }
            }
        }
    }

    class OnboardingTextPagerAdapter(fm: FragmentManager, val pageCount: Int) : h0_2(fm) {

        override fun getCount(): Int {
            return pageCount
        }

        /**
         * Mirrors the image adapter position for position, so text page n always pairs with image
         * page n.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> {
                    return OnboardingTextPage1Fragment()
                }
                1 -> {
                    return OnboardingTextPage2Fragment()
                }
                2 -> {
                    return OnboardingTextPage3Fragment()
                }
                else -> {
                    return OnboardingTextPage4Fragment()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = AppInstance.session
        // With no session the comparison is false and the default of 4 pages stays.
        if (session?.appId == "digicel") {
            pageCount = 3
        }
        binding = DataBindingUtil.setContentView<ActivityOnboardingBinding>(
            this,
            R.layout.activity_onboarding
        )

        val viewModel: DialogViewModel = ViewModelProviders.of(this)
            .get(DialogViewModel::class.java)
        viewModel.view = this
        val repository: AppSession = AppSession.getInstance()
        viewModel.repository = repository
        (viewModel.view)?.bindViewModel(viewModel)

        // Lets the layout's data bindings observe the view model's LiveData with this activity's
        // lifecycle.
        binding.lifecycleOwner = this

        val adapter = OnboardingImagePagerAdapter(getSupportFragmentManager(), pageCount)
        binding.pgrOnboarding.adapter = adapter
        // The image side is listened to through the viewPager inside pgrOnboarding, while the text
        // side below is a ViewPager itself.
        binding.pgrOnboarding.viewPager.addOnPageChangeListener(indicatorPageListener)

        val adapter2 = OnboardingTextPagerAdapter(getSupportFragmentManager(), pageCount)
        binding.pgrOnboardingText.adapter = adapter2
        binding.pgrOnboardingText.addOnPageChangeListener(pagerSyncListener)

        // Cross-wiring the touch listeners makes a drag on either pager also drag the other,
        // rescaled to the receiving pager's width.
        binding.pgrOnboarding.viewPager.setOnTouchListener(
            PagerTouchSyncListener(
                binding.pgrOnboardingText
            )
        )
        binding.pgrOnboardingText.setOnTouchListener(
            PagerTouchSyncListener(
                binding.pgrOnboarding.viewPager
            )
        )

        val layout = findViewById<LinearLayout>(R.id.lytScrollIndicator)
        // Clears any existing dots so the row holds exactly pageCount children, which
        // onPageSelected relies on when it calls getChildAt for each index.
        layout.removeAllViews()
        val inflater = layoutInflater
        for (i in 0 until pageCount) {
            // With attachToRoot false the dot takes its layout params from the row but is added
            // explicitly below.
            val view = inflater.inflate(R.layout.scroll_indicator_circle, layout, false)
            // The pagers open on page 0, so only the first dot starts selected.
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_selected)
            } else {
                view.setBackgroundResource(R.drawable.dot_idle)
            }
            layout.addView(view)
        }
    }

    private val indicatorPageListener: ViewPager.OnPageChangeListener =
              object : ViewPager.OnPageChangeListener {

                  override fun onPageScrolled(
                      position: Int,
                      positionOffset: Float,
                      positionOffsetPixels: Int
                  ) {
                      // n.a.
                  }

                  // Moves the text pager with animation, then repaints every dot. With pageCount 4
                  // and position 2, dots 0, 1 and 3 get dot_idle and dot 2 gets dot_selected.
                  override fun onPageSelected(position: Int) {
                      binding.pgrOnboardingText.setCurrentItem(
                          position,
                          true
                      )

                      val layout = findViewById<LinearLayout>(R.id.lytScrollIndicator)
                      for (i in 0 until pageCount) {
                          val view = layout.getChildAt(i)

                          if (i == position) {
                              view.setBackgroundResource(R.drawable.dot_selected)
                          } else {
                              view.setBackgroundResource(R.drawable.dot_idle)
                          }
                      }
                  }

                  override fun onPageScrollStateChanged(state: Int) {
                      // n.a.
                  }
              }

    private val pagerSyncListener: ViewPager.OnPageChangeListener =
              object : ViewPager.OnPageChangeListener {

                  override fun onPageScrolled(
                      position: Int,
                      positionOffset: Float,
                      positionOffsetPixels: Int
                  ) {
                      // n.a.
                  }

                  // A selection on the text pager, whether from a swipe or from the setCurrentItem
                  // call above, is handed to pgrOnboarding's setCurrentItemPosition.
                  override fun onPageSelected(position: Int) {
                      binding.pgrOnboarding.setCurrentItemPosition(
                          position
                      )
                  }

                  override fun onPageScrollStateChanged(state: Int) {
                      // n.a.
                  }
              }

    /**
     * Replays every touch on its own view onto targetView, so two pagers of different widths move
     * together.
     */
    class PagerTouchSyncListener(
        private val targetView: ViewPager
    ) : View.OnTouchListener {

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Works on a copy so the original event, still delivered to the touched view, keeps
            // its coordinates. The copy comes from MotionEvent's pool and is recycled after
            // dispatch.
            val newEvent = MotionEvent.obtain(event)
            // scale the touch position from this view's width onto the target pager
            val offset = view.width.toFloat() / targetView.width.toFloat()
            // Example: a touched view 1080 px wide and a target 540 px wide give an offset of 2,
            // so x 400 becomes 200 plus the target's x. A target of width 0 makes the offset
            // infinite and newX just targetView.x. Only x is scaled; y passes through.
            val newX = (event.x / offset) + targetView.x
            newEvent.setLocation(newX, event.y)
            targetView.onTouchEvent(newEvent)
            newEvent.recycle()
            // Returning false leaves the event unconsumed, so the touched pager still handles it
            // itself.
            return false
        }
    }
}
