/*
 * Shows a blocking screen while the user's subscription is not usable, then decides whether to
 * stay, send the user to pay, or close. If online, it asks AppMediaApplication to refresh the
 * status and waits on subscriptionLiveEvent; if offline, it shows a no-internet dialog that keeps
 * re-checking. Both paths end in loadUserSubscriptionStatus, which reads the stored status and
 * passes it to handleSubscriptionStatus. The retry button restarts the whole check.
 */
package com.ixrino.basemediaapp.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.utility.BuildConfigurations
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.databinding.ActivityUserSubscriptionInvalidBinding
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.basemediaapp.model.userSubscription.UserSubscriptionDto

class UserSubscriptionInvalidActivity : AppCompatActivity() {
    lateinit var binding: ActivityUserSubscriptionInvalidBinding
    /**
     * Set only in loadUserSubscriptionStatus, so handleSubscriptionStatus and openSubscriptionLink
     * must run after that load.
     */
    private lateinit var userSubscriptionStatus:UserSubscriptionDto
    private var alertDialog: AlertDialog? = null

    /**
     * Passed to the status request as its completion signal; only the fact that it fired is used,
     * never its Boolean value.
     */
    private val subscriptionLiveEvent = SingleLiveEvent<Boolean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSubscriptionInvalidBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListeners()
        checkSubscriptionStatus()

    }

    private fun checkSubscriptionStatus() {
        if(SMNetworkUtility.isNetworkAvailable(this)){

            // if network is available then fetch the current subscription status
            AppMediaApplication.getUserSubscriptionStatus(this, true, subscriptionLiveEvent)

            observeSubscriptionStatus()
        }else{

            showNoInternetDialog()
        }
    }

    private fun dismissDialog() {
        if (alertDialog != null) {
            val dialog = alertDialog!!
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    private fun observeSubscriptionStatus() {

        subscriptionLiveEvent.observe(this) {
            // Removing the observer on the first event makes each check react once, and a retry
            // that registers a fresh observer does not stack a second one.
            subscriptionLiveEvent.removeObservers(this)
            loadUserSubscriptionStatus()
        }
    }

    private fun handleSubscriptionStatus() {

        val nextSubscriptionStatus = userSubscriptionStatus.subscriptionStatus

        // A status value not listed here changes nothing, so the screen stays as it is. For
        // example, PAYMENTPENDING hides the pending panel and opens the payment link, while VALID,
        // NETWORK_ERROR and FIRST_TIME_LOGIN all close this screen.
        when (nextSubscriptionStatus) {
            UserSubscriptionDto.SubscriptionStatus.PAYMENTPENDING.value -> {
                binding.subscriptionPendingLl.visibility = View.GONE
                openSubscriptionLink()
            }
            UserSubscriptionDto.SubscriptionStatus.SUBSCRIPTIONSYNCPENDING.value -> {
                binding.subscriptionPendingLl.visibility = View.VISIBLE
            }
            UserSubscriptionDto.SubscriptionStatus.VALID.value -> {
                finish()
            }
            UserSubscriptionDto.SubscriptionStatus.NETWORK_ERROR.value -> {
                finish()
            }
            UserSubscriptionDto.SubscriptionStatus.FIRST_TIME_LOGIN.value -> {
                finish()
            }
        }
    }

    private fun openSubscriptionLink() {
        // The match ignores case. A redirect URL containing the userOptionsString text goes
        // through the SSO remote-login route for the configured partner, and any other URL opens
        // unchanged in the external browser.
        if(userSubscriptionStatus.redirectUrl.contains(getString(R.string.userOptionsString),true)){
            SMNetworkUtility.openExternalLink(this,SMUtility.createApiUrl(this,"sso/remote-login")
                ,"/vg-options/"+BuildConfigurations.getInstance().ssoPartner,false
            )
        }else{
            SMNetworkUtility.openLinkInExternalBrowser(this, userSubscriptionStatus.redirectUrl)

        }
    }

    fun setListeners() {

        binding.retryBt.setOnClickListener {
            checkSubscriptionStatus()
        }
    }

    private fun showNoInternetDialog() {
        // show dialog
        if (!SMNetworkUtility.isNetworkAvailable(this)) {
            alertDialog =
                UtilityToastAndDialog.showNoInternetDialogWithPositiveButton(this,
                    { _: DialogInterface?, _: Int -> showNoInternetDialog() },
                    false
                )
        } else {
            loadUserSubscriptionStatus()
        }
    }

    private fun loadUserSubscriptionStatus() {
        userSubscriptionStatus =
            UtilitySharedPreference.getInstance(this).userSubscriptionStatus
        handleSubscriptionStatus()
    }

    override fun onPause() {
        // The dialog is dismissed before the activity finishes, so any way of leaving this screen
        // closes it.
        dismissDialog()

        finish()
        super.onPause()
    }

    override fun onBackPressed() {
        // don't let user to move away
    }


}
