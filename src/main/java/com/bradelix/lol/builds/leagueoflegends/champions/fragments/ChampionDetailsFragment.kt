/*
 * Shows one champion's details: a pager of per-role fragments sorted by play rate, a tab strip and
 * lore text placed into the host activity's toolbar layer, a splash image in the toolbar
 * background, and a button that opens the counters screen for the visible role. onViewCreated
 * registers two view-model observers and then hands the view model the champion, taken from the
 * field or from saved state. The roles observer builds the pages and, 250 ms later, runs the
 * first-run spotlight, whose click calls fetchAdsConfig and then the cards tooltip. The champion
 * observer fills the title and lore and calls fetchAdsConfig, which does nothing until the
 * first-run flag is cleared. After a successful remote-config fetch, fetchDetailsAds runs on a
 * worker thread and may load a banner and show at most one promo card.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.gigamole.navigationtabstrip.NavigationTabStrip
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.bradelix.lol.builds.leagueoflegends.R
import com.bradelix.lol.builds.leagueoflegends.activities.MainActivity
import com.bradelix.lol.builds.leagueoflegends.activities.counters.CountersActivity
import com.bradelix.lol.builds.leagueoflegends.adapters.pager.SectionsPagerAdapter
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole
import com.bradelix.lol.builds.leagueoflegends.tooltip.Tooltip
import com.bradelix.lol.builds.leagueoflegends.utils.Logger
import com.bradelix.lol.builds.leagueoflegends.utils.ScreenTracker
import com.bradelix.lol.builds.leagueoflegends.network.ServerSetting
import com.wooplr.spotlight.SpotlightConfig
import com.wooplr.spotlight.SpotlightView
import com.wooplr.spotlight.utils.SpotlightListener
import org.json.JSONArray
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import kotlin.math.abs

/**
 * Placed by show() into R.id.content; the caller is expected to set champion before the fragment
 * is attached, because a fresh instance can only recover it from the bundle that
 * onSaveInstanceState writes.
 */
class ChampionDetailsFragment : Fragment() {

    /**
     * Assigned from the fragment's root view in onCreateView; populateRoles gives it its adapter,
     * and the button click reads its current page.
     */
    private var pager: ViewPager? = null
    /**
     * Found in the toolbar content view, not the fragment root, because that view is moved into
     * the activity's toolbar layer.
     */
    private var tabStrip: NavigationTabStrip? = null

    /**
     * Public so the caller can set it before show(); when it is null, onCreateView and
     * onViewCreated fall back to the "champion" key in saved state.
     */
    var champion: Champion? = null
    /**
     * Points into the toolbar content view that lives in the activity's layer, so it is not
     * reachable through this fragment's view.
     */
    var titleView: TextView? = null
        private set
    var descriptionView: TextView? = null
        private set

    /**
     * Kept so that onDestroyView removes the same instance that onCreateView added to the app bar.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Scoped to this fragment; its champion and championRoles outputs are observed in
     * onViewCreated.
     */
    private val viewModel : ChampionDetailViewModel by viewModels()

    /**
     * Inflates two layouts: the fragment root, which is returned, and a toolbar content view that
     * replaces whatever the activity's R.id.toolbar_content layer held. Each block is wrapped in
     * its own try, so a failure in one (for example, a host that is not a MainActivity) still lets
     * the rest run and the view be returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.fragment_champion_details_v2, container, false)
        try {
            (activity as MainActivity?)?.setAppBarDragEnabled(true)
            (activity as MainActivity?)?.let {
                // The champion comes from the field first and from saved state second, and is only
                // read here, not assigned; if both are null, no splash is loaded.
                it.toolbarBackground?.let { toolbarBackground ->
                    (champion ?: savedInstanceState?.getParcelable<Champion>("champion"))?.let { champ ->

                        Glide.with(toolbarBackground)
                            .load(ServerSetting.rewrite("https://ddragon.leagueoflegends.com/cdn/img/champion/splash/${champ.id}_0.jpg"))
                            .into(toolbarBackground)

                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: Exception) {}
        }

        val fab: FloatingActionButton? = rootView.findViewById(R.id.fab)

        // The click does nothing unless the pager already has an adapter with at least one page,
        // which is the case only after populateRoles has run.
        fab?.setOnClickListener {
            val intent = Intent(activity, CountersActivity::class.java)
            pager?.let { viewPager ->
                val currentItem = viewPager.currentItem
                val pagerAdapter = (pager?.adapter as? SectionsPagerAdapter)

                if (null != pagerAdapter && pagerAdapter.getCount() > 0) {
                    // The cast holds because populateRoles fills the adapter only with
                    // ChampionRoleFragment instances; the role extra may be null if that page has
                    // no championRole.
                    val fragment = pagerAdapter.getItem(currentItem) as ChampionRoleFragment

                    intent.putExtra("champion", champion)
                    intent.putExtra("championRole", fragment.championRole?.role)
                    startActivity(intent)
                }
            }
        }

        // Inflated with the container so it gets proper layout params, but it is not attached to
        // the container; it is added to toolsLayer below.
        val toolbarContentView = inflater.inflate(R.layout.toolbar_content_details, container, false)
        titleView = toolbarContentView.findViewById(R.id.title)
        descriptionView = toolbarContentView.findViewById(R.id.description)

        val scrollView: ScrollView? = toolbarContentView.findViewById(R.id.scrollView)
        // Looked up in the activity, not in rootView, because the layer belongs to the host's
        // toolbar.
        val toolsLayer: RelativeLayout? = activity?.findViewById(R.id.toolbar_content)

        pager = rootView.findViewById(R.id.viewPager)
        tabStrip = toolbarContentView.findViewById(R.id.navigationTabStrip)

        try {
            // Asks the parent not to intercept the gesture so the lore text can scroll inside the
            // collapsing app bar. Returning false still lets the scroll view handle the event. A
            // null parent makes the !! throw, which is caught and recorded.
            scrollView?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    try { scrollView?.parent!!.requestDisallowInterceptTouchEvent(true) } catch (ex: Exception) {
                        ex.printStackTrace()
                        try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: Exception) {}
                    }
                    return false
                }
            })

            // The layer spans the full width, wraps its height and is pinned to the parent's
            // bottom edge.
            val layoutConfig = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutConfig.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

            toolsLayer?.layoutParams = layoutConfig
            // Clearing first means that recreating the view, for example when returning from the
            // back stack, replaces the old content instead of stacking a second copy.
            toolsLayer?.removeAllViews()
            toolsLayer?.addView(toolbarContentView)

            // Fades the details overlay as the app bar collapses. alpha = 255 - round(255 *
            // |offset| / range); for example, range 400 and offset -100 give 0.25, so alpha = 255
            // - 64 = 191, and full collapse gives 0. A zero range gives NaN, which Math.round
            // turns into 0, so alpha stays at 255.
            offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                try {
                    val maxScroll = appBarLayout.totalScrollRange
                    val percentage = abs(verticalOffset).toFloat() / maxScroll.toFloat()

                    // These views are looked up in the activity on every offset change rather than
                    // cached; requireActivity throws once the fragment is detached, and that is
                    // caught below.
                    val tools = requireActivity().findViewById<RelativeLayout>(R.id.detailsLayout)
                    val title = tools.findViewById<TextView>(R.id.title)
                    val description = tools.findViewById<TextView>(R.id.description)

                    val alpha: Int = 255 - Math.round(255 * percentage)
                    tools.background.alpha = alpha
                    // setAlphaComponent keeps the RGB of the current colour and replaces only its
                    // alpha, so repeated calls never drift the hue.
                    title.setTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(title.currentTextColor, alpha))
                    description.setTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(description.currentTextColor, alpha))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            (activity as MainActivity?)!!.appBar!!.addOnOffsetChangedListener(offsetListener!!)
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener here stops the app bar from calling back into this fragment after
        // its view is gone.
        offsetListener?.let { (activity as? MainActivity)?.appBar?.removeOnOffsetChangedListener(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen is tracked again each time.
        ScreenTracker.trackScreen("ChampionDetails", this.activity, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the champion under the key that onCreateView and onViewCreated read back after
        // recreation; nothing is stored when it is null.
        champion?.let {
            outState.putParcelable("champion", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission is a (champion, roles) pair, and populateRoles rebuilds the pager and tabs
        // from scratch.
        viewModel.championRoles.observe(viewLifecycleOwner, Observer {
            populateRoles(it.first, it.second)
        })

        // Writes the name and lore into the toolbar-layer views, then starts the ad flow for that
        // champion; an ad failure is recorded without undoing the text.
        viewModel.champion.observe(viewLifecycleOwner, Observer {
            titleView?.text = it.name
            descriptionView?.text = it.lore
            try {
                fetchAdsConfig(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: Exception) {}
            }

        })

        // Called after both observers are registered. The value is null when neither the field nor
        // saved state holds a champion; one read back from saved state is kept for the next save.
        champion = champion ?: savedInstanceState?.getParcelable("champion")
        viewModel.setChampion(champion)
    }

    /**
     * Runs on a new thread and reads remote-config values that fetchAdsConfig has just activated.
     * It takes two independent steps: a banner, if "admob_details_enabled" is set, and a promo
     * card drawn from the "ads_details" JSON array. The promo entries are scanned in order, and
     * the first entry that matches this champion and is not already in the "adsDetailsIds"
     * preference set is shown, then the loop breaks, so at most one card appears per call. A
     * missing key or malformed entry throws, is recorded by the outer catch, and skips all later
     * entries.
     */
    fun fetchDetailsAds(champion: Champion) {
        Thread(Runnable {
            try {
                val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                if (remoteConfig.getBoolean("admob_details_enabled")) {
                    // loadBannerAd creates views, so it is posted to the UI thread instead of
                    // running on this worker thread.
                    activity?.runOnUiThread {
                        try {
                            val adId: String = remoteConfig.getString("admob_details_ad_id")!!
                            loadBannerAd(adId)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: java.lang.Exception) {}
                        }
                    }
                }

                // The fragment may detach while this thread runs, so the promo step is skipped
                // once there is no context.
                if(context != null) {
                    val data = remoteConfig.getString("ads_details")
                    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                    if (data.isNotEmpty()) {
                        val adsJsonArray = JSONArray(data)
                        for (i in 0 until adsJsonArray.length()) {
                            val adItem = adsJsonArray.getJSONObject(i)
                            val id = adItem.getString("id")
                            val championsJsonArray = adItem.getJSONArray("champions")
                            // An empty "champions" list matches every champion; otherwise, one
                            // entry equal to the champion's name or id, ignoring case, is enough.
                            // For example, with entries A (empty list) and B (listing this
                            // champion), A is shown; if A is firstTimeOnly, the next call skips A
                            // and shows B.
                            var match = championsJsonArray.length() == 0
                            for (j in 0 until championsJsonArray.length()) {
                                if (championsJsonArray.getString(j).equals(champion.name, true) || championsJsonArray.getString(j).equals(champion.id, true)) {
                                    match = true
                                }
                            }

                            if (match) {
                                // The set returned by getStringSet is only read here; the write
                                // below builds a new HashSet, because the Android documentation
                                // forbids modifying the returned instance.
                                val adsIds = prefs.getStringSet("adsDetailsIds", HashSet())!!
                                if (!adsIds.contains(id)) {
                                    val title = adItem.getString("title")
                                    val description = adItem.getString("description")
                                    val url = adItem.getString("url")
                                    val imageUrl = adItem.getString("imageUrl")
                                    val firstTimeOnly = adItem.getBoolean("firstTimeOnly")
                                    val duration = adItem.getInt("duration")
                                    // This is called from the worker thread; showAdCard posts its
                                    // own view work to the UI thread.
                                    showAdCard(title, description, url, imageUrl, duration)

                                    // Only firstTimeOnly entries are recorded, so other matching
                                    // entries can be shown again on every visit.
                                    if (firstTimeOnly) {
                                        prefs.edit().putStringSet("adsDetailsIds", HashSet<String>(prefs.getStringSet("adsDetailsIds", HashSet()))
                                            .apply { add(id) }).apply()
                                    }

                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                try { FirebaseCrashlytics.getInstance().recordException(e) } catch (ignored: java.lang.Exception) {}
            }
        }).start()
    }

    /**
     * Logs an "AdView" analytics event, then fills and shows the R.id.ad card in the host
     * activity. A progress bar counts down for duration seconds, after which the card is hidden.
     * Clicking the card logs "AdClick" and opens url with ACTION_VIEW; if no activity can handle
     * it, the exception is recorded.
     */
    fun showAdCard(
        title: String?,
        description: String?,
        url: String?,
        imageUrl: String?,
        duration: Int
    ) {
        try {
            try {
                context?.let {
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("description", description)
                    bundle.putString("url", url)
                    FirebaseAnalytics.getInstance(it).logEvent("AdView", bundle)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: Exception) {}
            }
            // Needed because fetchDetailsAds calls this from a background thread; activity is
            // checked again inside, since it may be gone by the time the block runs.
            activity?.runOnUiThread {
                activity?.let { hostActivity ->
                    val cardView = hostActivity.findViewById<CardView>(R.id.ad)
                    val titleView = cardView.findViewById<TextView>(R.id.title)
                    val descriptionView = cardView.findViewById<TextView>(R.id.description)
                    val mainImageView = cardView.findViewById<ImageView>(R.id.image)
                    val progressBar = cardView.findViewById<ProgressBar>(R.id.progressBar)

                    titleView.text = title
                    descriptionView.text = description

                    Glide.with(hostActivity)
                        .load(ServerSetting.rewrite(imageUrl))
                        .into(mainImageView)

                    cardView.visibility = View.VISIBLE

                    // Animates progress from 10000 down to 0; for example, duration 5 gives 5 *
                    // 1000 = 5000 ms until the card hides.
                    val animation = ObjectAnimator.ofInt(progressBar, "progress", 10000, 0)
                    animation.duration = duration.toLong() * 1000
                    animation.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {

                        }

                        // Animator also calls onAnimationEnd after a cancel, so a cancelled
                        // countdown hides the card as well.
                        override fun onAnimationEnd(animator: Animator) {
                            try {
                                cardView.visibility = View.GONE
                            } catch (ignored: Exception) {}
                        }

                        override fun onAnimationCancel(animator: Animator) {

                        }

                        override fun onAnimationRepeat(animator: Animator) {

                        }
                    })

                    animation.start()
                    cardView.setOnClickListener {
                        try {
                            context?.let {
                                val bundle = Bundle()
                                bundle.putString("title", title)
                                bundle.putString("description", description)
                                bundle.putString("url", url)
                                FirebaseAnalytics.getInstance(it).logEvent("AdClick", bundle)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: Exception) {}
                        }

                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: Exception) {}
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Must run on the UI thread; it returns at once if the fragment is detached. It replaces the
     * contents of adContainer with a new AdView of adaptive size, falling back to MEDIUM_RECTANGLE
     * when the size is null. The listener moves the button clear of the banner: on failure, the
     * container is hidden and the bottom margin is reset to 16dp; on load, the margin becomes 16dp
     * plus the container height.
     */
    private fun loadBannerAd(adId: String) {
        val hostActivity = this.activity ?: return
        try {
            val adViewContainer = this.view?.findViewById<FrameLayout>(R.id.adContainer)
            val adUnitId = adId
            val adView = AdView(hostActivity)
            adView.adUnitId = adUnitId
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    try {
                        val fab = this@ChampionDetailsFragment.view?.findViewById<FloatingActionButton>(R.id.fab)
                        // If the button is missing, casting null to MarginLayoutParams throws, and
                        // the exception is caught and recorded.
                        val params = fab?.layoutParams as ViewGroup.MarginLayoutParams
                        val marginPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f, resources.displayMetrics
                        ).toInt()

                        adViewContainer?.visibility = View.GONE

                        params.bottomMargin = marginPx
                        this@ChampionDetailsFragment.view?.findViewById<FloatingActionButton>(R.id.fab)?.layoutParams = params
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: java.lang.Exception) {}
                    }
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    try {
                        val bundle = Bundle()
                        bundle.putString("ad_id", adId)
                        bundle.putString("section", "champion_details")
                        // context!! throws if the fragment detached before the callback, which is
                        // caught, so the event is lost.
                        FirebaseAnalytics.getInstance(context!!).logEvent("custom_ad_impression", bundle)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: java.lang.Exception) {}
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    try {
                        val bundle = Bundle()
                        bundle.putString("ad_id", adId)
                        bundle.putString("section", "champion_details")
                        FirebaseAnalytics.getInstance(context!!).logEvent("custom_ad_loaded", bundle)

                        // 16dp in pixels; at density 2 that is 32 px.
                        val marginPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f, resources.displayMetrics
                        ).toInt()

                        adViewContainer?.visibility = View.VISIBLE

                        // The container's height is only known after it is laid out as VISIBLE, so
                        // the margin is set on the next layout pass. The listener then removes
                        // itself so the margin is applied once; for example, 32 px plus a 100 px
                        // banner gives 132 px.
                        adViewContainer?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                try {
                                    val fab = this@ChampionDetailsFragment.view?.findViewById<FloatingActionButton>(R.id.fab)
                                    val params = fab?.layoutParams as ViewGroup.MarginLayoutParams

                                    params.bottomMargin = marginPx + v.height
                                    this@ChampionDetailsFragment.view?.findViewById<FloatingActionButton>(R.id.fab)?.layoutParams = params
                                    v.removeOnLayoutChangeListener(this)
                                } catch (ignored: java.lang.Exception) {}
                            }
                        })
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: java.lang.Exception) {}
                    }
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    try {
                        val bundle = Bundle()
                        bundle.putString("ad_id", adId)
                        bundle.putString("section", "champion_details")
                        FirebaseAnalytics.getInstance(context!!).logEvent("custom_ad_clicked", bundle)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: java.lang.Exception) {}
                    }
                }
            }

            // Clearing the container ensures that repeated calls leave only one banner in it.
            adViewContainer?.removeAllViews()
            adViewContainer?.addView(adView)

            val adRequest = AdRequest.Builder().build()
            // Computed right before the request so that it uses the current width of adLayout.
            val adSize = this.adSize
            adView.adSize = adSize ?: AdSize.MEDIUM_RECTANGLE
            adView.loadAd(adRequest)
        } catch (ex: Exception) {
            ex.printStackTrace()
            try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: java.lang.Exception) {}
        }
    }

    /**
     * Width in dp for an anchored adaptive banner: the width of adLayout in pixels, or the screen
     * width when that view is not laid out yet (width 0), divided by density. For example, 1080 px
     * at density 3 gives 360 dp. Returns null without an activity and throws if the fragment has
     * no view; loadBannerAd catches that.
     */
    private val adSize: AdSize?
        get() {
            val currentActivity = activity ?: return null
            val display = currentActivity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = view!!.findViewById<ConstraintLayout>(R.id.adLayout).width.toFloat()
            var adWidthPixels = widthPixels
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            val density = outMetrics.density
            val adWidth = (adWidthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(currentActivity, adWidth)
        }
    /**
     * Returns early while "firstrun_details" is still true (the default), so the first visit shows
     * no ads until the spotlight clears the flag and its click calls this again. The fetch
     * interval of 3600 s lets fetches within an hour reuse cached values. The completion listener
     * is bound to the activity, and only a successful fetch leads to fetchDetailsAds.
     */
    fun fetchAdsConfig(champion: Champion) {
        if (PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext).getBoolean("firstrun_details", true)) {
            return
        }

        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            setMinimumFetchIntervalInSeconds(3600L)
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(ScreenTracker.getRemoteConfigDefaults())
        activity?.let { hostActivity ->
            remoteConfig.fetchAndActivate().addOnCompleteListener(hostActivity) { task ->
                if (task.isSuccessful) {
                    fetchDetailsAds(champion)
                }
            }
        }
    }

    /**
     * Shows the spotlight on the counters button when "firstrun_details" is unset or true, and
     * otherwise goes straight to the cards tooltip. It re-checks isAdded because it runs from a
     * delayed post, after which the fragment may be gone.
     */
    private fun showFirstRunSpotlight(champion: Champion) {
        try {
            if (isAdded && activity != null) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)
                val isFirstRun = prefs.getBoolean("firstrun_details", true)
                val fab = view?.findViewById<FloatingActionButton>(R.id.fab)

                fab?.let {
                    if (isFirstRun) {
                        // Built from the current time, so each call passes a different usage id.
                        val usageId = Date().toString()
                        val color = "#cea96b"
                        val config = SpotlightConfig()
                        config.introAnimationDuration = 400
                        config.isPerformClick = true
                        config.fadingTextDuration = 400
                        config.headingTvSize = 32
                        config.isRevealAnimationEnabled = true
                        config.lineAnimationDuration = 400
                        config.subHeadingTvSize = 16

                        // Falls back to a fixed phrase when the name is null or empty, for use in
                        // the subheading text.
                        val championName = if (champion.name.isNullOrEmpty()) "this champion" else champion.name

                        val builder = SpotlightView.Builder(activity)
                            .headingTvText(getString(R.string.tutorial_counters_title))
                            .subHeadingTvText(try {
                                // Formats the string resource with the champion name; if
                                // formatting throws, an inline English sentence is used instead.
                                getString(R.string.tutorial_counters, championName)
                            } catch (ex: java.lang.Exception) {
                                "Here you can see how $championName performs against others in the same role. Click to open."
                            })
                            .target(it)
                            .lineAnimDuration(400)
                            .dismissOnTouch(true)
                            .dismissOnBackPress(true)
                            .enableDismissAfterShown(true)
                            .maskColor(Color.parseColor("#F6" + "102027"))
                            .lineAndArcColor(Color.parseColor(color))
                            .headingTvColor(Color.parseColor(color))
                            .subHeadingTvColor(Color.parseColor("#ffffff"))
                            .usageId("${usageId}_RFACOUNTERS")
                            .introAnimationDuration(400)
                            .enableRevealAnimation(false)
                            .performClick(true)
                            .fadeinTextDuration(400)
                            .headingTvSize(32)
                            .subHeadingTvSize(16)

                        // A user click starts the ad flow that was held back on first run and then
                        // shows the cards tooltip.
                        builder.setListener(object : SpotlightListener {
                            override fun onUserClicked(spotlightViewId: String?) {
                                try {
                                    fetchAdsConfig(champion)
                                    showCardsTutorial()
                                } catch (ex: java.lang.Exception) {
                                    ex.printStackTrace()
                                    try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: java.lang.Exception) {}
                                }
                            }
                        })

                        builder.show()
                        // The flag is cleared right after show, whatever the user does next, so
                        // the spotlight appears at most once unless show itself throws first.
                        PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext).edit()
                            .putBoolean("firstrun_details", false).apply()
                    } else {
                        showCardsTutorial()
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: java.lang.Exception) {}
        }
    }

    /**
     * Shows a tooltip above the pager once, hiding after 3500 ms or on click, and then sets
     * "details_cards_expanded_once" so later calls do nothing.
     */
    fun showCardsTutorial() {
        try {
            activity?.let {
                val prefs = PreferenceManager.getDefaultSharedPreferences(it.applicationContext)
                if (!prefs.getBoolean("details_cards_expanded_once", false)) {
                    Tooltip.on(it, pager)
                        .corner(10)
                        .autoHide(true, 3500)
                        .clickToHide(true)
                        .color(Color.parseColor("#AB8A54"))
                        .border(4, Color.parseColor("#9B7B48"))
                        .withShadow(true)
                        .distance(30)
                        .position(Tooltip.Position.TOP)
                        .text(R.string.tutorial_details_expand)
                        .show()

                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("details_cards_expanded_once", true).apply()
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: java.lang.Exception) {}
        }
    }

    /**
     * Sorts the roles by play rate, highest first, because the comparator compares r2 against r1.
     * An empty playRate counts as 0, and a non-numeric one throws, which aborts the whole rebuild
     * and is logged. Each role gets its own ChampionRoleFragment and a tab title. For example,
     * role "DUO_CARRY" with playRate "12.7" becomes "ADC - 12%", because only the text before the
     * first dot is kept.
     */
    fun populateRoles(champion: Champion, championRoles: List<ChampionRole>) {
        try {
            val fragmentTitles = ArrayList<String>()
            val championRoleFragments = ArrayList<ChampionRoleFragment>()

            ArrayList<ChampionRole>(championRoles).sortedWith { r1, r2 -> compareValues(if (r2.playRate.isNotEmpty()) r2.playRate.toDouble()
            else 0.0, if (r1.playRate.isNotEmpty()) r1.playRate.toDouble() else 0.0) }.forEach {
                val fragment = ChampionRoleFragment()

                fragment.setChampion(champion)
                fragment.championRole = it

                championRoleFragments.add(fragment)

                fragmentTitles.add("${it.role
                    .replace("DUO_CARRY", "ADC")
                    .replace("DUO_SUPPORT", "SUPPORT")
                    .replace("MIDDLE", "MID")} - ${it.playRate
                    .split(".")[0]}%")
            }

            pager?.let {
                try {
                    // A new adapter is built on childFragmentManager on every call, so pages
                    // follow the fragment's own lifecycle; one page is kept on each side of the
                    // current page.
                    it.adapter = SectionsPagerAdapter(childFragmentManager, championRoleFragments)
                    it.offscreenPageLimit = 1
                } catch (th: Throwable) {
                    Logger.logError(th)
                }
            }

            tabStrip?.let {
                try {
                    // The titles follow the sorted order of the fragments, so tab i matches page
                    // i; the strip is bound starting at index 0.
                    it.setTitles(*fragmentTitles.toTypedArray())
                    view?.findViewById<ViewPager>(R.id.viewPager)?.let { viewPager ->
                        it.setViewPager(viewPager, 0)
                    }
                } catch (th: Throwable) {
                    Logger.logError(th)
                }
            }

            // Runs 250 ms later on the looper of the calling thread, which is the main thread when
            // called from the observer.
            Handler().postDelayed({ showFirstRunSpotlight(champion) }, 250)
        } catch (th: Exception) {
            Logger.logError(th)
        }
    }

    /**
     * Replaces R.id.content with this fragment under the tag "championDetailsFragment" and adds
     * the change to the back stack. It skips the transaction if the activity is finishing. A
     * commit after the state is saved throws; that is recorded, and the trace in finally runs
     * either way.
     */
    fun show(manager: FragmentManager, activity: Activity) {
        if (!activity.isFinishing) {
            try {
                manager.beginTransaction()
                    .replace(R.id.content, this@ChampionDetailsFragment, "championDetailsFragment")
                    .addToBackStack(null)
                    .commit()
            } catch (ex: Exception) {
                try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (ignored: Exception) {}
            } finally {
                Logger.trace("ChampionDetails.setActive")
            }
        }
    }

}
