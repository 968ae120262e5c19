/*
 * Keeps one Mixpanel client for the process and sends tagged events through companion functions.
 * init must run first, and before it every call silently does nothing. Each tag's entries become
 * JSON properties under the tag's name. clearTag starts a timer that trackNow checks before
 * sending.
 */
package tracking

import android.content.Context
import com.ixvivik.webtoonfactory.domain.entity.UserProfile
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import logging.Logger

class MixpanelTracker private constructor(context : Context, consent : Boolean) {
    /**
     * The third argument is the default opt-out, so a client created without consent starts opted
     * out.
     */
    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", !consent)

    companion object {

        private var instance: MixpanelTracker? = null


        fun setTrackingEnabled(enable : Boolean) {
            if (enable) {
                instance?.mixpanel?.optInTracking()
            } else {
                instance?.mixpanel?.optOutTracking()
            }
        }

        fun init(context: Context, consent : Boolean) {
            // A later init keeps the first client and its context, but still applies the new
            // consent.
            if(instance == null)
                instance = MixpanelTracker(context, consent)
            setTrackingEnabled(consent)
        }

        fun identifyUser(userProfile: UserProfile){

            instance?.mixpanel?.apply {
                // Both the event identity and the people profile use the profile id as text.
                identify(userProfile.id.toString())
                people.identify(userProfile.id.toString())
                people.set("\$email", userProfile.email)
                people.set("\$onesignal_user_id", userProfile.id.toString())
            }

        }

        fun flush() {
            instance?.mixpanel?.flush()
        }

        fun track(tag: EventTag, onlyIfExists : Boolean = false) {

            val json = JSONObject()
            tag.properties.forEach { json.put(it.name, it.value) }

            // With no timer running, eventElapsedTime gives 0.0, so sendEvent is false and nothing
            // is sent. A missing instance also counts as 0.0.
            val sendEvent = if(onlyIfExists){
                (instance?.mixpanel?.eventElapsedTime(tag.name) ?: 0.0) > 0.0
            }
            else true

            if(sendEvent){
                instance?.mixpanel?.track(tag.name, json)
                Logger.d("MixPanel : ${tag.name} = $json")
            }
        }

        fun clearTag(tag: EventTag) {
            instance?.mixpanel?.timeEvent(tag.name)
        }

        // registerView starts the event's timer, and trackNow sends it later with its duration;
        // without it the event is sent at once.
        fun enqueue(tag: EventTag, registerView: Boolean = false) {
            if (registerView) clearTag(tag) else track(tag)
        }

        // Sends the event only while its timer runs, so a second end of the same view sends nothing.
        fun trackNow(tag: EventTag) = track(tag, onlyIfExists = true)
    }

}
