/*
 * Runs a share flow in a browser tab and finishes the host activity with the outcome. onCreate
 * builds the ReferralHelper, which holds the fragment, browser package and state string. onResume
 * creates a fresh random state, starts CustomTabMainActivity with request code 1 and keeps the
 * state in the helper. onActivityResult then checks the redirect's state against it before copying
 * the query into the result. If the tab cannot start, or when request 1 returns, an attached host
 * is given a result and finished.
 */
package app.referral

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.FacebookSdk as AppIdProvider
import com.facebook.internal.Utility as JsonParamUtils
import com.facebook.internal.CustomTabUtils as ReferralUtils
import com.facebook.internal.CustomTab as ShareParamsBuilder
import com.facebook.CustomTabMainActivity
import com.facebook.login.CustomTabPrefetchHelper as a_2
import java.math.BigInteger
import java.security.SecureRandom

@Deprecated("This class is deprecated.")
class ReferralFragment : Fragment() {
    /**
     * Set in onCreate; onResume and onActivityResult read it, so they must not run before it.
     */
    lateinit var referralHelper: ReferralHelper

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Shadowed as a var so that a failed state check can downgrade the result to
        // RESULT_CANCELED.
        var resultCode = resultCode
        val referralHelper = this.referralHelper
        // Only request code 1, the code used in onResume, is handled; other codes leave the host
        // open.
        if (requestCode == 1) {
            if (data != null) {
                var redirectUri = data
                    .getStringExtra("CustomTabMainActivity.extra_url")
                // Only a redirect that starts with the app's authorize URI is parsed. A missing or
                // different URL leaves data and the result code as they came.
                if (redirectUri != null
                    && redirectUri.startsWith(
                        ReferralUtils.getValidRedirectURI(
                            "fb" + AppIdProvider.getApplicationId() + "://authorize"
                        )
                    )
                ) {
                    var originalRequest = JsonParamUtils.parseUrlQueryString(
                        Uri.parse(redirectUri).query
                    )
                    // With no stored challenge, the state is not checked and the redirect passes.
                    var statePassed = true
                    if (null != referralHelper.challenge) {
                        val state = originalRequest.getString("state")
                        statePassed = referralHelper.challenge == state
                        // Cleared after one comparison, so the same state cannot be matched twice.
                        referralHelper.challenge = null
                    }
                    if (statePassed) {
                        // On a match, every query parameter of the redirect becomes an extra on
                        // the result.
                        data.putExtras(originalRequest)
                    } else {
                        data.putExtra(
                            "error_message",
                            "The referral response was missing a valid challenge string."
                        )
                        resultCode = Activity.RESULT_CANCELED
                    }
                }
            }

            // Reached even when data is null, so an attached host gets the result and finishes in
            // every case.
            val fragment = referralHelper.fragment
            if (fragment.isAdded) {
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    activity.setResult(resultCode, data)
                    activity.finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        referralHelper = ReferralHelper(this)
    }

    override fun onResume() {
        super.onResume()
        var canReferral = false
        val referralHelper = this.referralHelper
        val fragment = referralHelper.fragment
        // With no activity the safe call yields null, which never equals PERMISSION_GRANTED, so
        // the tab is not tried.
        if (fragment.activity?.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED ) {
            // Looked up once and kept in the helper for later resumes.
            if (null == referralHelper.chromePackage) {
                referralHelper.chromePackage =
                    ReferralUtils.getChromePackage()
            }
            if (null != referralHelper.chromePackage) {
                val params = Bundle()

                // binds the eventual callback from the referral to this instance
                val random = SecureRandom()
                // 100 random bits written in base 32 give a state of at most 20 characters, since
                // each digit holds 5 bits.
                referralHelper.challenge =
                    BigInteger(100, random).toString(32)
                params.putString(
                    "redirect_uri",
                    ReferralUtils.getValidRedirectURI("fb" + AppIdProvider.getApplicationId() + "://authorize")
                )
                params.putString(
                    "app_id",
                    AppIdProvider.getApplicationId()
                )
                params.putString(
                    "state",
                    referralHelper.challenge
                )
                // The share URI is only built, and handed to a_2.mayLaunchUrl, when
                // hasCustomTabsPrefetching is set.
                if (AppIdProvider.hasCustomTabsPrefetching) {
                    val e2eString = ShareParamsBuilder.getURIForAction("share_referral", params)
                    a_2.mayLaunchUrl(e2eString)
                }
                val intent = Intent(
                    fragment.activity,
                    CustomTabMainActivity::class.java
                )
                intent.putExtra(
                    "CustomTabMainActivity.extra_action",
                    "share_referral"
                )
                intent.putExtra(
                    "CustomTabMainActivity.extra_params",
                    params
                )
                if (null == referralHelper.chromePackage) {
                    referralHelper.chromePackage =
                        ReferralUtils.getChromePackage()
                }
                intent.putExtra(
                    "CustomTabMainActivity.extra_chromePackage",
                    referralHelper.chromePackage
                )

                // Started from the helper's fragment with request code 1, which is the code
                // onActivityResult checks.
                fragment.startActivityForResult(intent, 1)
                canReferral = true
            }
        }
        // Reached when permission is missing, the activity is gone or no browser package is found.
        // The host then gets RESULT_CANCELED with an error message.
        if (!canReferral) {
            val result = Intent()
            result.putExtra(
                "error_message",
                "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed"
            )

            val fragment = referralHelper.fragment
            if (fragment.isAdded) {
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    activity.setResult(Activity.RESULT_CANCELED, result)
                    activity.finish()
                }
            }
        }
    }
}
