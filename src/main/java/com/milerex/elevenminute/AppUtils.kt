/*
 * Collects app-wide helpers in one stateless singleton: formatting of sizes, durations and track
 * numbers, screen and view measurement, snackbars and intents, analytics logging, reminder alarms,
 * preference storage, and statistics drawn from logged tracks. Most helpers reach preferences, the
 * device id or private folders through the Analytics application instance, so that instance must
 * exist before they run. Reminders go from saveReminderEnabled, which stores the "reminder" flag,
 * to refreshReminders, which cancels and rebuilds alarms through reminderPendingIntent, so
 * scheduling and cancelling share one request code per reminder type. Encoded tracks go from the
 * Meditations folder through TrackDecryptor into the single runtime file. The network probe and
 * the anonymous sign-in report back through small consumer interfaces.
 */
package com.milerex.elevenminute

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.ActionBar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.AudioAttributes
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.orm.SugarRecord.find
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.net.InetSocketAddress
import java.net.Socket
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * Keeps no cached state of its own: every property getter here rebuilds its value or reopens its
 * store on each read. The one exception is the FirebaseAuth instance held by AuthCheckTask.
 */
object AppUtils {

    object SortOptions {
        /**
         * LinkedHashMap keeps insertion order, so iterating options yields keys 0 to 3 in the
         * order listed. The integer keys serve as the ids of the sort choices.
         */
        val options = object : LinkedHashMap<Int, String>() {
            init {
                put(0, "A to Z")
                put(1, "Shortest first")
                put(2, "Downloaded first")
                put(3, "Favorites first")
            }
        }
    }

    /**
     * Checked by isTestDevice against the device's ANDROID_ID. A match turns off the analytics
     * calls and changes the outcome of isRemoteConfigReady.
     */
    private val testDeviceIds = arrayOf("TEST_DEVICE_ANDROID_ID")

    /**
     * The getter rebuilds the string on every read. It joins head and tail, collapses each "iAi"
     * into "ii", and then flips the case of every letter through swapCase.
     */
    val encodedPayload: String
        get() {
            val head = "miAibiJanbGKQHKIg9W0baqe"
            val tail = "faaocaq8amiAibcGkcaqeaMiHQyjnqVfSA26ra9sSTCXWoQwCsHdCs/wIADab16fDuAGJcb0ib+lK0flAgTP7HBNSGkPiNsh3yWFjbAoTocU+cQaDr3rt52TLKontNi7g2eMwMEwxGQkp7nEYA9qZQjgLRlQkw2n3snkLQ+neQwOWgutBTSHHQh5VhLEBXdHJXJaDNqY/gMVBc26r8fRAWz/n+LLBDvPRVVlIKIa81OOS+vvfpAv5fOKmmAatV97BnA5jGvQfyRv5hU6jZgmN2OBCIYzdmxVE1D9umCbN1fExotXsIe+M3Sce4lfz1SPjHT2UxrCxsZmEwoKz94zmPUePzkSz2NL1I5OE7oLfrrWidaqab"
            return swapCase((head + tail).replace("iAi", "ii"))
        }

    val runtimeFilePath: String
        get() {
            // getDir opens or creates a private app directory. mkdirs only matters if that
            // directory is gone. Every call returns the same path, so each decryption overwrites
            // the previous data.file.
            val dir = ContextWrapper(Analytics.getInstance()).getDir("runtime", Context.MODE_PRIVATE)
            dir.mkdirs()
            return "$dir/data.file"
        }

    val lastTrackName: String?
        get() {
            // Ordering by "timestamp DESC" with limit "1" fetches at most the newest POJOTrackLog.
            // With no rows, getOrNull(0) gives null, and so does the property.
            val list = find(
                POJOTrackLog::class.java, null, null as Array<String>?, null, "timestamp DESC", "1"
            )
            return list?.getOrNull(0)?.trackName
        }

    /**
     * Throws on null input. Each char is read from the untouched s and its flipped case is written
     * at the same index of sb, so the length never changes. Characters without case pass through
     * toLowerCase unchanged, so "aB1" becomes "Ab1".
     */
    fun swapCase(s: String?): String {
        val sb = StringBuffer(s!!)
        for (i in 0 until sb.length) {
            sb.replace(
                i, i + 1, (if (Character.isLowerCase(s[i])) Character.toUpperCase(s[i]) else Character.toLowerCase(
                    s[i]
                )).toString() + ""
            )
        }
        return sb.toString()
    }

    /**
     * True when the shorter screen side is at least 720 dp. See smallestScreenDp for worked
     * numbers.
     */
    fun isLargeTablet(c: AppCompatActivity): Boolean {
        return smallestScreenDp(c) >= 720f
    }

    fun isMediumTablet(c: AppCompatActivity): Boolean {
        // Uses the half-open range from 600 up to but not including 720, so no screen counts as
        // both a medium and a large tablet.
        return smallestScreenDp(c) >= 600f && smallestScreenDp(c) < 720f
    }

    /**
     * Reads ANDROID_ID on every access, so no result is remembered between calls.
     */
    val isTestDevice: Boolean
        get() = testDeviceIds.any { androidId == it }

    fun isFavorite(name: String?, preferences: SharedPreferences?): Boolean {
        preferences!!
        // The key drops spaces and lowercases with the default locale, so "Deep Rest" reads
        // "deeprest_fav". A missing key means not a favorite. A null name or null preferences
        // throws.
        val key = name!!.replace(" ", "").lowercase(Locale.getDefault())
        return preferences.getBoolean("${key}_fav", false)
    }

    fun isNetworkAvailable(ctx: Context): Boolean {
        // check network connection
        val connectivity = ctx
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isWifi = false
        var isMobile = false

        // Walks every network entry twice, once per type name. The result is true if any WIFI or
        // MOBILE entry is connected, so other transport types never make it true.
        val info = connectivity.allNetworkInfo
        for (anInfo in info) if (anInfo.typeName.equals("WIFI", ignoreCase = true)) {
            if (anInfo.isConnected) {
                isWifi = true
            }
        }

        for (anInfo in info) if (anInfo.typeName.equals("MOBILE", ignoreCase = true)) {
            if (anInfo.isConnected) {
                isMobile = true
            }
        }

        //return true if network is there
        return isWifi || isMobile
    }

    fun getVersionCode(context: Context): Int {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // On API 28 and up, longVersionCode is narrowed to Int, which keeps only its low 32
            // bits. A missing package gives 0.
            return if (Build.VERSION.SDK_INT >= 28) {
                pInfo.longVersionCode.toInt()
            } else {
                pInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return 0
        }
    }

    fun trackAppOpen(ac: Application, screenName: String?) {
        // Does nothing at all on a listed test device.
        if (!isTestDevice) {
            val client = (ac as Analytics).client
            with(client) {
                // The event hit uses screenName as category and "Open" as action, and it is sent
                // before setScreenName. The screen view hit below is built and sent afterwards.
                // screenName must not be null here.
                send(HitBuilders.EventBuilder().setCategory(screenName!!).setAction("Open").build())
                d(true)
                k(true)
                setScreenName(screenName)
            }
            client.send(HitBuilders.ScreenViewBuilder().build())
        }
    }

    /**
     * payload may be null. context and eventName must not be null unless the device is a test
     * device, because then the call is skipped.
     */
    fun logEvent(context: Context?, eventName: String?, payload: Bundle? = null) {
        if (!isTestDevice) {
            FirebaseAnalytics.getInstance(context!!).logEvent(eventName!!, payload)
        }
    }

    fun logEventWithParam(context: Context?, eventName: String?, param: String?) {
        if (!isTestDevice) {
            // Sets a user property named eventName to param rather than logging an event.
            FirebaseAnalytics.getInstance(context!!).setUserProperty(eventName!!, param)
        }
    }

    fun logCrashlyticsMessage(msg: String?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // A null msg throws before anything reaches Crashlytics.
        crashlytics.log(msg!!)
    }

    fun makeSnackbarWithAction(
        context: Context, text: String?, duration: Int, actionTitle: String?,
        listener: View.OnClickListener?
    ): Snackbar {
        // context must be an AppCompatActivity whose layout contains R.id.coordinatorLayout. Any
        // other Context fails this cast with ClassCastException.
        val activity = context as AppCompatActivity
        val view = activity.findViewById<View>(R.id.coordinatorLayout)
        val snackbar = Snackbar.make(view, text!!, duration)
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.colorRef2))
        snackbar.setAction(actionTitle, listener)
        return snackbar
    }

    fun makeSnackbar(view: View, text: String): Snackbar {
        val snackbar = Snackbar.make(
            view,
            text, Snackbar.LENGTH_LONG
        )
        // Finds the snackbar's text view by the material library id so the message can be
        // centered. Duration is always LENGTH_LONG.
        val tv = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

        tv.textAlignment = View.TEXT_ALIGNMENT_CENTER

        return snackbar
    }

    /**
     * Differs from makeSnackbar only in locating the coordinatorLayout view from the activity
     * itself. The cast has the same requirement as makeSnackbarWithAction.
     */
    fun makeContextSnackbar(context: Context, text: String): Snackbar {
        val activity = context as AppCompatActivity
        return makeSnackbar(
            activity.findViewById(
                R.id.coordinatorLayout
            ), text
        )
    }

    /**
     * Builds exactly the same snackbar as makeContextSnackbar.
     */
    fun makeInfoSnackbar(context: Context, text: String): Snackbar {
        val activity = context as AppCompatActivity
        return makeSnackbar(
            activity.findViewById(
                R.id.coordinatorLayout
            ), text
        )
    }

    /**
     * Builds exactly the same snackbar as makeContextSnackbar.
     */
    fun makeWarningSnackbar(context: Context, text: String): Snackbar {
        val activity = context as AppCompatActivity
        return makeSnackbar(
            activity.findViewById(
                R.id.coordinatorLayout
            ), text
        )
    }

    fun openPlayStore(context: Context) {
        // The market: URI needs an installed store app. If none handles it,
        // ActivityNotFoundException leads to the web URL for the same package id, which a browser
        // can open.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.packageName)
            )
            context.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            )
            context.startActivity(intent)
        }
    }

    fun saveReminderEnabled(context: Context, status: Boolean): Boolean {
        // The stored flag is true only when the caller asks for it and notifications are allowed.
        // The return value repeats that test, so the caller learns when it must send the user to
        // settings. refreshReminders later reads this flag from defaultPrefs.
        val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        defaultPrefs
            .edit()?.putBoolean("reminder", notificationsEnabled && status)?.apply()
        return NotificationManagerCompat.from(context).areNotificationsEnabled() && status
    }

    fun openNotificationSettings(context: Context) {
        Toast.makeText(
            context,
            "To receive reminders, please allow notifications",
            Toast.LENGTH_LONG
        ).show()

        val intent = Intent()
        // Opens the system's per-app notification page through this action and package extra. The
        // toast is shown first so its message stays visible over that page.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", "com.milerex.elevenminute")
        context.startActivity(intent)
    }

    private fun smallestScreenDp(c: AppCompatActivity): Float {
        val dm = DisplayMetrics()
        c.windowManager.defaultDisplay.getMetrics(dm)
        // Divides the shorter pixel side by density. For example, 1080x1920 at density 2.625 gives
        // about 411 dp, below both tablet thresholds. 1600x2560 at density 2.0 gives 800 dp, a
        // large tablet.
        return Math.min(dm.widthPixels, dm.heightPixels) / dm.density
    }

    fun formatBytes(bytesLong: Long): String {
        val kbLong = 1024L
        val mbLong = kbLong * 1024L
        val gbLong = mbLong * 1024L
        val tbLong = gbLong * 1024L
        // Integer division truncates: 1536 gives "1 KB" and 1048575 gives "1023 KB". Negative
        // sizes match no range and fall to else, so -5 gives "-5 Bytes".
        return when {
            bytesLong >= 0L && bytesLong < kbLong -> "$bytesLong B"
            bytesLong >= kbLong && bytesLong < mbLong -> (bytesLong / kbLong).toString() + " KB"
            bytesLong >= mbLong && bytesLong < gbLong -> (bytesLong / mbLong).toString() + " MB"
            bytesLong >= gbLong && bytesLong < tbLong -> (bytesLong / gbLong).toString() + " GB"
            bytesLong >= tbLong -> (bytesLong / tbLong).toString() + " TB"
            else -> "$bytesLong Bytes"
        }
    }

    // pads the number to four digits, e.g. "0007. title"
    fun formatTrackNumber(number: Int, title: String?): String {
        // Numbers of 1000 and above are kept whole, so 12345 gives "12345. title". A null title
        // prints as "null".
        val padded = if (number < 10) {
            "000$number"
        } else if (number < 100) {
            "00$number"
        } else if (number < 1000) {
            "0$number"
        } else {
            "$number"
        }
        return padded + ". " + title
    }

    fun getMeditationsDir(context: Context): String {
        // The path always ends with a slash, so callers such as isTrackDownloaded append a file
        // name straight on.
        return File(context.getExternalFilesDir(null), "/Meditations").path + "/"
    }

    fun getTrackExtension(isEncoded: Boolean, getMp3: Boolean): String {
        // Returns ".lm" only for an encoded track when mp3 is not requested. The other three
        // combinations all give ".mp3".
        return if (isEncoded && !getMp3) {
            ".lm"
        } else {
            ".mp3"
        }
    }

    fun isTrackDownloaded(context: Context?, track: MeditationTrack): Boolean {
        // Only checks that the file named from the title and the encoding-based extension exists.
        // Its size and content are not checked.
        val file = File(
            getMeditationsDir(context!!) + track.getMeditationTitle(false) + getTrackExtension(
                track.isEncoded, false
            )
        )
        return file.exists()
    }

    fun isTrackCompleted(currentTrack: String?): Boolean {
        // Any single completed log for that track with duration above 45000 is enough for true.
        // Shorter or uncompleted logs never count.
        val trackLogs: MutableList<POJOTrackLog> =
            find(
                POJOTrackLog::class.java,
                "track_name = ? and duration > 45000 and completed = 1",
                currentTrack
            )

        return !trackLogs.isEmpty()
    }

    fun scheduleReminderInMinutes(context: Context, minutes: Int) {
        // getCalendar(true) is the current local time, so minutes = 10 fires ten minutes from now.
        // Type 3 keeps this alarm separate from the daily one, and setAndAllowWhileIdle lets it
        // fire while the device idles.
        val calendar = getCalendar(true).apply { add(Calendar.MINUTE, minutes) }
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, reminderPendingIntent(context, 3))
    }

    private fun scheduleDailyReminder(context: Context) {
        // The time is stored as text "H:mm" and defaults to "8:30".
        val time = appPreferences.getString("time", "8:30")
        val calendar = getCalendar(true).apply {
            // "21:05" splits into hour 21 and minute 5. A value without a colon fails at parts[1],
            // and a non-number fails in toInt.
            val parts = time!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            set(Calendar.HOUR_OF_DAY, parts[0].toInt())
            set(Calendar.MINUTE, parts[1].toInt())
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // a time already passed today starts tomorrow
        if (calendar.before(getCalendar(true))) calendar.add(Calendar.DAY_OF_MONTH, 1)
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Repeats every INTERVAL_DAY from the first trigger. For example, at 9:00 with "8:30"
        // stored, the first alarm is 8:30 tomorrow.
        alarmMgr.setRepeating(
            AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY, reminderPendingIntent(
                context, 1
            )
        )
    }

    fun reminderPendingIntent(context: Context?, reminderType: Int): PendingIntent {
        // The request code equals reminderType, so types 1, 2 and 3 each own a distinct
        // PendingIntent. Extras play no part in PendingIntent matching, so cancelReminder rebuilds
        // this intent and finds the alarm that was scheduled with the same type.
        val intent = Intent(context, DailyNotification::class.java)
        intent.putExtra("viaActivity", true)
        intent.putExtra("reminderType", reminderType)

        return PendingIntent.getBroadcast(
            context, reminderType, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun getStringPref(key: String?): String {
        // saveString with a null value removes the key, so a missing value reads as "" here.
        return appPreferences.getString(key, "")!!
    }

    fun loadIntMap(key: String?): MutableMap<String, Any> {
        val outputMap: MutableMap<String, Any> = HashMap()
        try {
            // A missing key parses as "{}" and yields an empty map.
            val jsonString = appPreferences.getString(key, JSONObject().toString())

            val jsonObject: JSONObject = JSONObject(jsonString!!)
            val keysItr: Iterator<String?> = jsonObject.keys()
            while (keysItr.hasNext()) {
                val k: String = keysItr.next()!!
                // Each value must already be an Int. A non-Int value throws ClassCastException,
                // which the catch below absorbs, so the returned map holds only the entries read
                // before it. Entry order follows JSONObject's key iteration.
                val v: Int = jsonObject[k] as Int
                outputMap[k] = v
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return outputMap
    }

    fun saveJsonMap(key: String?, value: Map<*, *>?) {
        val editor = appPreferences.edit()
        // Removes the key and then writes it, using the same editor; each apply commits
        // asynchronously. A null map throws outside the try, uncaught.
        editor.remove(key).apply()
        editor.putString(key, JSONObject(value!!).toString()).apply()
    }

    fun roundCorners(bitmap: Bitmap?, pixels: Int): Bitmap {
        // The output has the source's size and an alpha channel, so the cut corners can be
        // transparent.
        val output = Bitmap.createBitmap(bitmap!!.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val color = -0xbdbdbe
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)

        paint.setAntiAlias(true)
        // Clears the canvas to fully transparent so everything outside the rounded rectangle stays
        // empty.
        canvas.drawARGB(0, 0, 0, 0)
        paint.setColor(color)
        canvas.drawRoundRect(rectF, pixels.toFloat(), pixels.toFloat(), paint)

        // SRC_IN keeps source pixels only where the destination is already painted, which is
        // inside the rounded rectangle. The bitmap is therefore copied with corners of radius
        // pixels.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

    fun createNotificationChannel(context: Context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Daily Meditation Reminder"
            // Uses channel id "daily_reminder" with high importance. Once a channel with this id
            // exists, the system keeps its sound and importance, so later changes here affect only
            // new installs.
            val channel = NotificationChannel(
                "daily_reminder", name,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            channel.lightColor = Color.YELLOW
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            // The sound is the res/raw/new_notification resource, addressed through an
            // android.resource URI built from the package name.
            channel.setSound(
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://" + context.packageName + "/raw/new_notification"
                ), audioAttributes
            )

            // Register the channel with the system
            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun saveString(key: String?, value: String?) {
        // apply writes asynchronously, and a null value removes the key instead of storing null.
        appPreferences.edit().putString(key, value).apply()
    }

    fun adjustColorForTheme(context: Context, color: Int): Int {
        val hsv = FloatArray(3)
        // Despite its name, hsv holds HSL values, and index 2 is lightness. The branch below caps
        // it and never raises it: lightness 0.8 becomes 0.65 in day mode and 0.1 in night mode,
        // while 0.05 stays 0.05 in both.
        ColorUtils.colorToHSL(color, hsv)

        when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                hsv[2] = min(0.1, hsv[2].toDouble()).toFloat() // darker colors for dark mode
            }

            else -> hsv[2] = min(0.65, hsv[2].toDouble()).toFloat()
        }
        return ColorUtils.HSLToColor(hsv)
    }

    fun dpToPixels(dp: Int): Int {
        // Uses the system display metrics, not a context, and truncates. For example, 3 dp at
        // density 2.625 is 7.875 and becomes 7 px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun dpToPixelsFloat(dp: Double): Float {
        // Same conversion as dpToPixels but keeps the fraction: 1.5 dp at density 2.0 gives 3.0.
        return (dp * Resources.getSystem().displayMetrics.density).toFloat()
    }

    fun setLightStatusBar(res: Resources, window: Window) {
        // Asks for light status-bar appearance, meaning dark icons, whenever the night-mode bit is
        // not set.
        val isLightTheme =
            (res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        val insetsController: WindowInsetsControllerCompat =
            WindowCompat.getInsetsController(window, window.decorView)!!
        insetsController.isAppearanceLightStatusBars = isLightTheme
    }

    /**
     * A null action bar is ignored.
     */
    fun setSubtitleResource(actionBar: ActionBar?, resId: Int) {
        if (actionBar != null) {
            actionBar.setSubtitle(resId)
        }
    }

    fun findSubtitleView(v: View): View? {
        // Looks up the view with id name "action_bar_subtitle" or the private field
        // "mSubtitleTextView". Returns null when every lookup fails.
        return findToolbarChild(v, "action_bar_subtitle", "mSubtitleTextView")
    }

    private fun findToolbarChild(v: View, id: String, fieldName: String): View? {
        // Tries three lookups in order. First it looks for a view with the given id name, in the
        // app package and then in the framework. Next it reads the private field on the action_bar
        // view. Finally, if v itself is a class ending in widget.Toolbar, it reads that field on
        // v.
        var tb: View? = findViewByName(v, id)
        if (tb == null) {
            val ab = findViewByName(v, "action_bar")
            if (ab != null) tb = readPrivateField(ab, fieldName) as View?
        }
        if (tb == null) {
            val cls: String = v.javaClass.getName()
            if (cls.endsWith("widget.Toolbar")) {
                tb = readPrivateField(v, fieldName) as View?
            }
        }
        return tb
    }

    private fun readPrivateField(v: Any, fieldName: String): Any? {
        try {
            // getDeclaredField sees only fields declared by the object's exact class, not
            // inherited ones. Any failure is logged at warning level and yields null.
            val f: Field? = v.javaClass.getDeclaredField(fieldName)
            f!!.isAccessible = true
            return f.get(v)
        } catch (ex: Exception) {
            Log.w("HACK", "Cannot read $fieldName in $v", ex)
        }
        return null
    }

    private fun findViewByName(v: View, name: String): View? {
        val ctxt = v.context
        // Resolves the id name in the app package first and falls back to the framework's
        // "android" ids.
        val view = v.findViewById<View?>(ctxt.resources.getIdentifier(name, "id", ctxt.packageName))
        return view ?: v.findViewById<View?>(ctxt.resources.getIdentifier(name, "id", "android"))
    }

    fun setViewMargins(
        v: View,
        leftMarginDp: Int,
        topMarginDp: Int,
        rightMarginDp: Int,
        bottomMarginDp: Int
    ) {
        // Only RelativeLayout and LinearLayout params are changed; a view with any other layout
        // params keeps its margins. requestLayout makes the new margins apply.
        if (v.layoutParams is RelativeLayout.LayoutParams) {
            val mlp: RelativeLayout.LayoutParams? =
                v.layoutParams as RelativeLayout.LayoutParams?

            mlp!!.setMargins(
                dpToPixels(leftMarginDp),
                dpToPixels(topMarginDp),
                dpToPixels(rightMarginDp),
                dpToPixels(bottomMarginDp)
            )
            v.requestLayout()
        }

        if (v.layoutParams is LinearLayout.LayoutParams) {
            val mlp: LinearLayout.LayoutParams? =
                v.layoutParams as LinearLayout.LayoutParams?

            mlp!!.setMargins(
                dpToPixels(leftMarginDp),
                dpToPixels(topMarginDp),
                dpToPixels(rightMarginDp),
                dpToPixels(bottomMarginDp)
            )
            v.requestLayout()
        }
    }

    fun setViewPadding(
        v: View,
        leftPaddingDp: Int,
        topPaddingDp: Int,
        rightPaddingDp: Int,
        bottomPaddingDp: Int
    ) {
        // Converts all four sides through dpToPixels and replaces any existing padding.
        v.setPadding(
            dpToPixels(leftPaddingDp),
            dpToPixels(topPaddingDp),
            dpToPixels(rightPaddingDp),
            dpToPixels(bottomPaddingDp)
        )
    }

    /**
     * Some examples: 59 gives "0 minutes", 61 gives "1 minute", 3660 gives "1 hour and 1 minute",
     * and 7200 gives "2 hours". hideMinutes matters only at one hour or more.
     */
    fun formatDuration(secondsRaw: Long, hideMinutes: Boolean): String {
        val minutes = 60
        val hours = 3600
        var result = ""
        when {
            secondsRaw < minutes -> result = "0 minutes"

            secondsRaw < hours -> {
                val minutesTotal = secondsRaw / minutes
                result = minutesTotal.toString() + if (minutesTotal == 1L) " minute" else " minutes"
            }

            else -> {
                val hoursTotal = secondsRaw / hours
                // Counts the minutes left over after whole hours. For example, 5400 s is 90
                // minutes in total, and 90 % 60 leaves 30.
                val minutesTotal = (secondsRaw / minutes) % 60
                val minutesRemaining =
                    if (hideMinutes || (minutesTotal == 0L)) "" else " and $minutesTotal ${if (minutesTotal == 1L) "minute" else "minutes"}"

                result = hoursTotal.toString() + (if (hoursTotal == 1L) " hour" else " hours") + minutesRemaining
            }
        }

        return result
    }

    fun htmlToSpanned(html: String?): Spanned {
        var sp: Spanned
        // Legacy mode on N and up keeps the same paragraph handling as the flagless fromHtml used
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sp = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            sp = Html.fromHtml(html)
        }

        return sp
    }

    val trackCompletionCount: Long
        get() {
            // The three statistics properties share one filter: completed logs with duration above
            // 45000.
            val trackLogs: MutableList<POJOTrackLog> =
                find(
                    POJOTrackLog::class.java,
                    "completed = ? AND duration > 45000",
                    "1"
                )

            val completions = trackLogs.size

            return completions.toLong()
        } //end getTrackCompletionCount

    val trackCompletionMinutes: Long
        get() {
            val trackLogs: MutableList<POJOTrackLog> =
                find(
                    POJOTrackLog::class.java,
                    "completed = ? AND duration > 45000",
                    "1"
                )

            // For example, 125000 ms gives (125000 + 40000) / 60000 = 2, while 140000 ms gives
            // 180000 / 60000 = 3.
            val completionMs = trackLogs.sumOf { it.duration }

            // counts a minute once 20 seconds of it have passed
            return (completionMs + 40 * 1000) / (60 * 1000)
        } //end getTrackCompletionTime

    val trackCompletionDays: Int
        get() {
            val trackLogs: MutableList<POJOTrackLog> =
                find(
                    POJOTrackLog::class.java,
                    "completed = ? AND duration > 45000",
                    "1"
                )

            // Logs whose timestamps fall in the same 86400000-wide bucket count once. For example,
            // 86400000 and 172799999 share bucket 1, while 172800000 starts bucket 2. A null
            // timestamp throws.
            val completedDays =
                trackLogs.map { it.timestamp!! / 86400000 }.distinct().size

            return completedDays
        } //end getTrackCompletionDays

    fun pickRotatingQuote(prefKey: String): String {
        // The stored string holds quotes separated by "\",\"". A missing pref splits into a single
        // empty element, so the result is "".
        val quotes = getStringPref(prefKey).split("\",\"")
        if (quotes.isEmpty()) {
            return ""
        }
        // Day of month 1 to 31 picks index (day - 1) % size. With 3 quotes, day 1 gives 0, day 5
        // gives 1 and day 31 gives 0, so one quote holds all day and the cycle restarts each
        // month.
        val dayPicker = getCalendar(true).get(Calendar.DAY_OF_MONTH)

        return quotes[(dayPicker - 1) % quotes.size]
    }

    fun computeMd5(filePath: String): String? {
        try {
            //  1. get file input stream
            val fis =
                FileInputStream(
                    File(filePath)
                )

            // 2. get the appropriate MD5 message digest instance
            val md: MessageDigest = MessageDigest.getInstance("MD5")

            // read the file in chunks as it may be large
            val buffer = ByteArray(1024 * 1000 * 2) // 2 MB
            // The 2,048,000-byte buffer is reused, and only the bytes actually read are passed to
            // the digest.
            var numRead: Int

            // 3. read file stream and store content in digest object
            do {
                // read returns -1 at end of file, which ends the loop; a zero-length read just
                // repeats.
                numRead = fis.read(buffer)
                if (numRead > 0) {
                    md.update(buffer, 0, numRead)
                }
            } while (numRead != -1)

            // 4. close reader as its job is over
            fis.close()

            // 5. get message digest
            val digest: ByteArray? = md.digest()

            // 6. convert message digest byte[] to hex format string
            if (digest == null) {
                return null
            }

            val sb = StringBuilder()
            for (i in digest.indices) {
                // Masking with 0xff removes the sign, and adding 0x100 forces three hex digits, so
                // substring(1) keeps a leading zero. For example, byte 0x0a becomes 0x10a, then
                // "10a", then "0a".
                sb.append(Integer.toString((digest[i].toInt() and 0xff) + 0x100, 16).substring(1))
            }

            return sb.toString().lowercase(Locale.ROOT)
        } catch (ie: IOException) {
            return "IO exception: " + ie
        } catch (ae: NoSuchAlgorithmException) {
            return "No such algo exception: " + ae
        }
    } //end computeMd5

    fun getCalendar(local: Boolean): Calendar {
        // With local false, the default zone's current offset is added to now. In a zone at UTC+2
        // the returned calendar is two hours ahead of the real instant. With local true it is
        // plain now.
        val cal = Calendar.getInstance()
        if (!local) {    //tz agnostic
            cal.add(
                Calendar.MILLISECOND,
                TimeZone.getDefault().getOffset(Date().time)
            )
        }
        return cal
    }

    fun isRemoteConfigReady(document: DocumentSnapshot): Boolean {
        // The document must hold a boolean "_testModeEnabled"; a missing field throws. The result
        // is false only when test mode is on, the device is not listed and "fs_config_data_ready"
        // is already stored true.
        val testModeEnabled: Boolean = document.getBoolean("_testModeEnabled")!!
        if (testModeEnabled && !isTestDevice) {
            val prefs = appPreferences

            if (prefs.getBoolean("fs_config_data_ready", false)) {
                return false
            }
        }
        return true
    }

    /**
     * Opens this named preferences file through the Analytics instance on every access. The
     * "reminder" flag lives in defaultPrefs instead.
     */
    val appPreferences: SharedPreferences
        get() = Analytics.getInstance().getSharedPreferences(
            "com.milerex.elevenminute_preferences", Context.MODE_PRIVATE
        )

    val defaultPrefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(Analytics.getInstance())

    private val androidId: String
        /**
         * Read through the Analytics instance's content resolver on every access.
         */
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(
            Analytics.getInstance().getContentResolver(),
            Settings.Secure.ANDROID_ID
        )

    fun getRemoteLabels(labelList: DocumentSnapshot) {
        // A field missing from the document reads as null, and saveString with null removes that
        // key, so getStringPref returns "" for it afterwards.
        saveString("pgDonate", labelList.getString("pgDonate"))
        saveString("donateAmtDesc", labelList.getString("donateAmtDesc"))
        saveString("donateAmtSubscriptionDesc", labelList.getString("donateAmtSubscriptionDesc"))
        saveString("donateMethodDesc", labelList.getString("donateMethodDesc"))
        saveString("donationSuccessSurveyPrompt", labelList.getString("donationSuccessSurveyPrompt"))
        saveString("pgArchive", labelList.getString("pgArchive"))
        saveString("paidTrackHeader", labelList.getString("paidTrackHeader"))
        saveString("purchasedTrackTag", labelList.getString("purchasedTrackTag"))
        saveString("pgArchiveHelp", labelList.getString("pgArchiveHelp"))
        saveString("purchaseButton", labelList.getString("purchaseButton"))
        saveString("settingsMessage", labelList.getString("settingsMessage"))
        saveString("shareMessage", labelList.getString("shareMessage"))
        saveString("rateMessage", labelList.getString("rateMessage"))
        saveString("greetingMessage", labelList.getString("greetingMessage"))
        saveString("notificationTitle", labelList.getString("notificationTitle"))
        saveString("notifWarningTitle", labelList.getString("notifWarningTitle"))
        saveString("notifCriticalTitle", labelList.getString("notifCriticalTitle"))
        saveString("notifCriticalSubtitle", labelList.getString("notifCriticalSubtitle"))
        saveString("powerSettingsToastMessage", labelList.getString("powerSettingsToastMessage"))

        // A nested map that is missing leaves its earlier keys untouched, while a missing entry
        // inside a present map clears that key. A field of another type fails the cast with
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val headerLabelMap = labelList.get("headerLabelMap") as MutableMap<String?, String?>?
        headerLabelMap?.let {
            saveString("subtext", it["subtext"])
            saveString("button", it["button"])
            saveString("title", it["title"])
        }

        @Suppress("UNCHECKED_CAST")
        val footerTabLabelMap = labelList.get("footerTabLabelMap") as MutableMap<String?, String?>?
        footerTabLabelMap?.let {
            saveString("tabArchive", it["tabArchive"])
            saveString("tabPromote", it["tabPromote"])
            saveString("tabStatistics", it["tabStatistics"])
        }

        @Suppress("UNCHECKED_CAST")
        val footerTitleLabelMap = labelList.get("footerTitleMap") as MutableMap<String?, String?>?
        footerTitleLabelMap?.let {
            saveString("titleArchive", it["titleArchive"])
            saveString("titlePromote", it["titlePromote"])
            saveString("titleStatistics", it["titleStatistics"])
        }

        @Suppress("UNCHECKED_CAST")
        val footerPromoteLabelMap =
            labelList.get("footerPromoteLabelMap") as MutableMap<String?, String?>?
        footerPromoteLabelMap?.let {
            saveString("donate", it["donate"])
            saveString("rate", it["rate"])
            saveString("share", it["share"])
        }

        @Suppress("UNCHECKED_CAST")
        val subtextNotificationsMap =
            labelList.get("subtextNotificationsMap") as MutableMap<String?, String?>?
        subtextNotificationsMap?.let {
            saveString("morningReminders", it["morningReminders"])
            saveString("noonReminders", it["noonReminders"])
            saveString("eveningReminders", it["eveningReminders"])
            saveString("fallbackReminders", it["fallbackReminders"])
        }

    }

    fun sendReportEmail(context: Context, subj: String?, body: String?) {
        // ACTION_SENDTO with bare "mailto:" data limits handlers to email apps. Recipient, subject
        // and body travel as extras.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subj)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String?>("requests@mail.example"))
        intent.putExtra(Intent.EXTRA_TEXT, body)

        val chooser = Intent.createChooser(intent, "Report it via...")
        // The chooser is started only when something resolves it; otherwise a toast explains that
        // no email app was found.
        if (chooser.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        } else {
            Toast.makeText(
                context,
                "Could not find an email app on the device to send the report",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun shareApp(context: Context) {
        val sendIntent = Intent()
        // Turns "<br>" in the stored message into newlines for plain text. A missing pref sends
        // empty text.
        val sendMsg =
            getStringPref("shareMessage")
                .replace("<br>", "\n")
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, sendMsg)
        sendIntent.setType("text/plain")

        if (sendIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(sendIntent)
        } else {
            Toast.makeText(
                context,
                "Could not find any app on the device to share this app",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun dominantColor(context: Context, bitmap: Bitmap): Int {
        val height = bitmap.height
        val width = bitmap.width
        val pixels = IntArray(width * height)
        // Copies every pixel into one int array, so memory grows with width times height.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // Each channel sum starts at -50 and accumulates every pixel; alpha is ignored.
        var r = -50
        var g = -50
        var b = -50
        var i = 0
        for (color in pixels) {
            r += Color.red(color)
            g += Color.green(color)
            b += Color.blue(color)
            i++
        }
        val r0 = r
        val g0 = g
        val b0 = b

        // tone each channel down by its rank: strongest least, weakest most
        r -= (if (maxOf3(r0, g0, b0) == r0) 35 else if (medianOf3(r0, g0, b0) == r0) 50 else 70) * i
        g -= (if (maxOf3(r0, g0, b0) == g0) 35 else if (medianOf3(r0, g0, b0) == g0) 50 else 70) * i
        b -= (if (maxOf3(r0, g0, b0) == b0) 35 else if (medianOf3(r0, g0, b0) == b0) 50 else 70) * i

        // max(10, ...) is applied to sums before dividing, so a negative sum becomes 10 and then 0
        // for more than 10 pixels. The averaged color then has its lightness capped by
        // adjustColorForTheme.
        return adjustColorForTheme(
            context,
            Color.rgb(
                max(10, r) / i,
                max(10, g) / i,
                max(10, b) / i
            )
        )
    }

    /**
     * Returns b when b lies strictly between the others, a when a does, and c otherwise.
     */
    private fun medianOf3(a: Int, b: Int, c: Int): Int {
        return if ((a < b) && (b < c) || ((c < b) && (b < a))) {
            b
        } else if ((b < a) && (a < c) || ((c < a) && (a < b))) {
            a
        } else {
            c
        }
    }

    private fun maxOf3(a: Int, b: Int, c: Int): Int {
        return max(max(a, b), c)
    }

    /**
     * Constructing an instance starts the work at once, so it must be created on the main thread,
     * as AsyncTask requires, and each instance runs only once. The result reaches the callback on
     * the main thread through onPostExecute.
     */
    class TrackDecryptor(
        private val context: Context, private val trackName: String,
        private val key: String, decryptorCallback: TrackDecryptor.DecryptorCallback?
    ) : AsyncTask<Void?, Void?, Boolean>() {
        /**
         * Sent together with decryptFinishedResult, which stays -1 on success and becomes 1 after
         * OutOfMemoryError or 0 after any other failure. The callback therefore sees (true,-1),
         * (false,1) or (false,0).
         */
        private val decryptorCallback: TrackDecryptor.DecryptorCallback?
        private var decryptFinishedResult = -1

        init {
            // Assigned before execute() so the callback field is set before any background work
            // begins.
            this.decryptorCallback = decryptorCallback
            // start decryption task
            this.execute()
        }

        override fun onPostExecute(result: Boolean?) {
            // doInBackground always returns true or false, so result is never null here.
            notifyResult(result!!)
        }

        @Throws(
            IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
            BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
        )
        fun decryptFile(src: File, destinationFile: File?) {
            val cipher = Cipher.getInstance("AES")
            // The destination is opened, and truncated, before decryption starts. use closes it
            // even when decryption throws.
            val outputFileStream = BufferedOutputStream(FileOutputStream(destinationFile))
            outputFileStream.use {
                val byteKey = key.toByteArray(charset("UTF-8"))
                // The key's UTF-8 bytes are the AES key, so they must number 16, 24 or 32, or init
                // throws InvalidKeyException.
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(byteKey, "AES"))
                // The whole source is read into one array of its length. A large track can
                // therefore end in the OutOfMemoryError branch of doInBackground.
                val inBuff = ByteArray(src.length().toInt())

                val inputStream = DataInputStream(FileInputStream(src))
                inputStream.use { it.readFully(inBuff) }
                // Decrypts the whole buffer in one doFinal call; a padding or key mismatch
                // surfaces here as BadPaddingException.
                outputFileStream.write(cipher.doFinal(inBuff))
                outputFileStream.flush()
            }
        }

        override fun doInBackground(vararg voids: Void?): Boolean? {
            // Reads Meditations/<trackName>.lm and writes the shared runtime file. Every failure
            // returns false rather than propagating.
            try {
                // decrypt into a temp file
                decryptFile(
                    File(getMeditationsDir(this.context), this.trackName + getTrackExtension(true, false)),
                    File(runtimeFilePath)
                )
                return true
            } catch (oom: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, and is caught first so it gets
                // code 1 before the Throwable branch below.
                logCrashlyticsMessage(
                    "E/TrackDecryptionFailed: Reason - Out Of Memory | Track: " + this.trackName
                )
                FirebaseCrashlytics.getInstance().recordException(oom)

                decryptFinishedResult = 1
                return false
            } catch (t: Throwable) {
                // Any other failure, including the crypto and IO exceptions of decryptFile, gets
                // code 0.
                logCrashlyticsMessage(
                    "E/Track decryption failed: Reason - Unknown | Track: " + this.trackName
                )
                FirebaseCrashlytics.getInstance().recordException(t)

                decryptFinishedResult = 0
                return false
            }
        }

        fun notifyResult(value: Boolean) {
            // Without a callback, the result is dropped.
            if (decryptorCallback != null) {
                decryptorCallback.onDecryptFinished(value, decryptFinishedResult)
            }
        }

        interface DecryptorCallback {
            // accept the callback event/result as an argument. true: success else failure
            fun onDecryptFinished(value: Boolean, result: Int)
        }
    }

    class AuthCheckTask(
        activity: AppCompatActivity?, consumer: AuthCheckTask.AuthCheckConsumer
    ) {
        /**
         * auth is a getter without a backing field, so reading it here, above its declaration,
         * works. When a user is already signed in, the consumer is called synchronously, before
         * the constructor returns.
         */
        init {
            // already signed in..skip
            if (auth.currentUser != null) {
                consumer.onAuthChecked(true)
            } else {
                val iAuth: Task<AuthResult> = auth.signInAnonymously()

                // activity is needed only on this path. A listener tied to an activity is removed
                // when that activity stops, so the consumer may then never be called.
                iAuth.addOnCompleteListener(activity!!) { task: Task<AuthResult> ->
                    consumer.onAuthChecked(task.isSuccessful)
                }
            }
        }

        // shared FirebaseAuth instance, created on first use
        private val auth: FirebaseAuth
            get() = sAuth ?: FirebaseAuth.getInstance().also { sAuth = it }

        interface AuthCheckConsumer {
            fun onAuthChecked(authenticated: Boolean)
        }

        companion object {
            /**
             * Lives in the companion, so every AuthCheckTask shares the first FirebaseAuth
             * instance fetched.
             */
            private var sAuth: FirebaseAuth? = null
        }
    }

    class InternetConnectionCheckTask(consumer: InternetConnectionCheckTask.InternetCheckConsumer) : AsyncTask<Void?, Void?, Boolean>() {
        private val consumer: InternetConnectionCheckTask.InternetCheckConsumer

        init {
            // Assigned before execute() so the field is set before the probe starts; the answer
            // arrives on the main thread.
            this.consumer = consumer

            this.execute()
        }

        override fun onPostExecute(result: Boolean?) {
            notifyResult(result!!)
        }

        override fun doInBackground(vararg voids: Void?): Boolean? {
            try {
                // The host name is resolved when InetSocketAddress is built. If resolution fails,
                // connect throws UnknownHostException, an IOException, and the result is false.
                val socket = Socket()
                // host and port are settings, 8.8.8.8:53 (dns) unless set
                val socketAddress = InetSocketAddress(
                    appPreferences.getString("connectionCheckHost", "8.8.8.8"),
                    appPreferences.getInt("connectionCheckPort", 53)
                )
                // fail fast
                socket.connect(socketAddress, 1500 /*ms*/)
                socket.close()
                return true
            } catch (e: IOException) {
                // not reachable: report no connection
            }

            return false
        }

        fun notifyResult(value: Boolean) {
            consumer.onConnectionChecked(value)
        }

        interface InternetCheckConsumer {
            fun onConnectionChecked(connected: Boolean)
        }
    }

    fun refreshReminders(context: Context) {
        // Reads the flag saveReminderEnabled stored. When on, type 1 is cancelled and rebuilt from
        // the current "time" pref. When off, types 1 and 2 are cancelled. Type 3 alarms from
        // scheduleReminderInMinutes are left alone in both branches.
        if (defaultPrefs.getBoolean("reminder", false)) {
            cancelReminder(context, 1)
            scheduleDailyReminder(context)
        } else {
            cancelReminder(context, 1)
            cancelReminder(context, 2)
        }
    }

    private fun cancelReminder(context: Context, reminderType: Int) {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Rebuilds the same PendingIntent used for scheduling, so the cancel matches by request
        // code reminderType.
        alarmMgr.cancel(reminderPendingIntent(context, reminderType))
    }

    fun vibrate(context: Context, strongBuzz: Boolean) {
        val buzzer: Vibrator? = ContextCompat.getSystemService(context, Vibrator::class.java)
        // On Q and up with amplitude control, a predefined double click for strongBuzz or a single
        // click otherwise, then it returns. strongBuzz has no effect in the later branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (buzzer!!.hasAmplitudeControl()) {
                val effect: VibrationEffect = VibrationEffect.createPredefined(if (strongBuzz) VibrationEffect.EFFECT_DOUBLE_CLICK else VibrationEffect.EFFECT_CLICK)
                buzzer.vibrate(effect)
                return
            }
        }
        // On O and up with amplitude control, a 40 ms one-shot at default amplitude. Devices
        // without amplitude control fall through to the plain vibrate call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (buzzer!!.hasAmplitudeControl()) {
                val effect: VibrationEffect = VibrationEffect.createOneShot(40/*ms*/, VibrationEffect.DEFAULT_AMPLITUDE)
                buzzer.vibrate(effect)
                return
            }
        }
        // no amplitude control: plain short buzz
        buzzer?.vibrate(40)
    } //end vibrate

}
