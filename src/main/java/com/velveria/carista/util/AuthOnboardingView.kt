/*
 * Plays a looping onboarding video picked by the night-mode setting, forwards close-button taps to
 * closeCallback, and caps the video's height at half this view's measured height.
 */
package com.velveria.carista.util

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velveria.carista.R
import app.vehicle.LoopingPlayerListener

class AuthOnboardingView : ConstraintLayout {

    var closeCallback: (() -> Unit)? = null

    private val videoView: VideoView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate(context, R.layout.auth_onboarding_view, this)

        videoView = findViewById(R.id.video_view_auth_onboarding)

        // Only an explicit UI_MODE_NIGHT_NO selects the day video; night and undefined modes both
        // get the night video.
        val uiModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        val videoId = if (uiModeFlags == Configuration.UI_MODE_NIGHT_NO) {
            R.raw.authorization_onboarding_video
        } else {
            R.raw.authorization_onboarding_video_night
        }

        // Raw resources are addressed by package name and numeric id in an android.resource URI.
        videoView.setVideoURI(Uri.parse("android.resource://${context.packageName}/$videoId"))
        videoView.setOnPreparedListener(LoopingPlayerListener())


        findViewById<ImageView>(R.id.iv_auth_onboarding_close).setOnClickListener {
            closeCallback?.invoke()
        }

        videoView.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layoutParams = videoView.layoutParams as ConstraintLayout.LayoutParams
        // For example, a measured height of 1200 px limits the video to 600 px. This runs after
        // super.onMeasure, so the cap applies on the next layout pass, which reassigning
        // layoutParams requests.
        layoutParams.matchConstraintMaxHeight = measuredHeight / 2
        videoView.layoutParams = layoutParams
    }
}
