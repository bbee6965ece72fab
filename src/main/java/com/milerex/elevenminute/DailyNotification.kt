/*
 * Receives broadcasts that either deliver a meditation reminder or, when the intent lacks the
 * "viaActivity" extra, call AppUtils.refreshReminders. For reminder types 1 and 2, onReceive reads
 * the saved "H:M" time and scheduleNotification builds a window around that minute; every other
 * type goes through notifyNow, whose window spans the present. buildNotification returns null
 * unless the current time falls inside the window. Otherwise it picks text by hour and day of
 * month and applies title overrides from string preferences. It also advances a shared
 * ignored-notification counter in appPreferences that changes the wording and eventually
 * suppresses reminders. The notification is posted with the reminder type as its id.
 */
package com.milerex.elevenminute

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Locale

class DailyNotification : BroadcastReceiver() {

    /**
     * Set from the "reminderType" extra in onReceive; the other methods take the type as a
     * parameter and do not read this field.
     */
    private var reminderType= 0

    /**
     * Builds but does not post the notification; returns null when the current time is outside the
     * window or the ignore counter is already 5 or more. For every type except 3 it increments
     * that counter in preferences each time it gets past those checks.
     */
    private fun buildNotification(
        context: Context,
        startOfInterval: Calendar,
        endOfInterval: Calendar,
        reminderType: Int
    ): Notification? {
        val rightNow = AppUtils.getCalendar(true)

        // Both bounds are inclusive, compared as Calendar instances; with a window of 8:29:59 to
        // 8:35:00, a broadcast handled at 8:36 yields null.
        if (rightNow < startOfInterval || rightNow > endOfInterval) {
            return null
        }

        // Both snooze intents carry the reminder type as "notificationID", the same value later
        // used as the id passed to notify.
        val snoozeIntent: Intent = Intent(
            context,
            SnoozeNotification::class.java
        ).apply {
            putExtra("snoozeForMinutes", 15)
            putExtra("notificationID", reminderType)
        }

        val snoozeHourIntent: Intent = Intent(
            context,
            SnoozeNotification::class.java
        ).apply {
            putExtra("snoozeForMinutes", 60)
            putExtra("notificationID", reminderType)
        }

        val hour = rightNow[Calendar.HOUR_OF_DAY]
        // Hours 5–10 use morning quotes, 11–17 noon, 18–23 evening, and 0–4 fall through to the
        // fallback key; for example, 22:00 picks "eveningReminders".
        var notificationText = if (hour in 5..10) {
            AppUtils.pickRotatingQuote("morningReminders")
        } else if (hour in 11..17) {
            AppUtils.pickRotatingQuote("noonReminders")
        } else if (hour in 18..23) {
            AppUtils.pickRotatingQuote("eveningReminders")
        } else {
            AppUtils.pickRotatingQuote("fallbackReminders")
        }

        val monthName: String = rightNow.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        // Month-boundary messages replace the rotating quote; the last-day check runs first, then
        // day 1.
        if (rightNow[Calendar.DAY_OF_MONTH] == Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)) {
           notificationText = "End $monthName with a sense of calm and gratitude"
        } else if (rightNow[Calendar.DAY_OF_MONTH] == 1) {
            notificationText = "Start $monthName on a good note and set intentions for the weeks ahead"
        }
        // An empty quote, or one containing a double-quote character, is swapped for the fixed
        // default text.
        if(notificationText == "" || notificationText.contains("\""))
            notificationText = "Take a break from the daily hustle and bustle of life and experience some inner peace"

        // An empty "notificationTitle" preference means the built-in title is used; any
        // ":meditate:" placeholder is then replaced in either case.
        var title = if (AppUtils.getStringPref("notificationTitle") != "") {
             AppUtils.getStringPref("notificationTitle")
         } else {
             "Hello, it's meditation time \uD83E\uDDD8"
         }
        title = title.replace(":meditate:", "\uD83E\uDDD8")

        // Tapping the notification opens MainActivity with "openedFromNotification" set to true.
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("openedFromNotification", true)

        // Read once here, this value drives both the title choice below and whether snooze actions
        // are added, even after the stored counter is incremented.
        val notificationIgnoredCounter = AppUtils.appPreferences.getInt("notification_ignored_counter", 0)
        // Type 3 skips the special titles, the pause and the increment, although the snooze-button
        // check further down still reads the counter.
        if (reminderType != 3) {
            AppUtils.logCrashlyticsMessage("E/DailyNotification: Ignore counter $notificationIgnoredCounter")
            // Trace: counts 0–2 keep the normal title and are then incremented; at 3 a warning
            // title is shown; at 4 the critical title and text replace everything and no snooze
            // actions are added; at 5 or more the method returns null without incrementing, since
            // it never lowers the counter.
            if (notificationIgnoredCounter == 3) {
                title = if (AppUtils.getStringPref("notifWarningTitle") != "") AppUtils.getStringPref("notifWarningTitle") else "Been missing your meditations? It's never too late to resume"
            } else if (notificationIgnoredCounter == 4) {
                title = if (AppUtils.getStringPref("notifCriticalTitle") != "") AppUtils.getStringPref("notifCriticalTitle") else "Pausing meditation reminders"
                notificationText = if (AppUtils.getStringPref("notifCriticalSubtitle") != "") AppUtils.getStringPref("notifCriticalSubtitle") else "We haven't seen you in a while, so we are pausing these reminders for now. But don't worry, you can resume it anytime by opening the app again."
            } else if (notificationIgnoredCounter >= 5) {
                // Reminders stay paused
                return null
            }

            // Increment ignore counter
            AppUtils.appPreferences.edit().putInt("notification_ignored_counter", notificationIgnoredCounter + 1).apply()
        }

        var notification: Notification?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val yourAppContext: Context = context

            val builder = NotificationCompat.Builder(yourAppContext, "daily_reminder")
            builder.color = ContextCompat.getColor(yourAppContext, R.color.colorRef11)
            builder.setSmallIcon(R.drawable.notification_logo)
            builder.setAutoCancel(true)
            builder.setSound(Uri.parse("android.resource://" + yourAppContext.packageName + "/raw/new_notification"))
            builder.setContentTitle(title)
            builder.setStyle(NotificationCompat.BigTextStyle())
            builder.setContentText(notificationText)
            builder.priority = NotificationCompat.PRIORITY_DEFAULT
            // The displayed time is the window start, one second before the scheduled minute or
            // one second before the moment notifyNow ran.
            builder.setWhen(startOfInterval.timeInMillis)
            builder.setShowWhen(true)
            // Snooze buttons are dropped once the counter read above has reached 4.
            if (notificationIgnoredCounter < 4) {
                builder.addAction(R.drawable.mdt, "Remind me in 15 Min", PendingIntent.getBroadcast(context,312,snoozeIntent, PendingIntent.FLAG_IMMUTABLE))
                builder.addAction(R.drawable.mdt, "in 1 Hr", PendingIntent.getBroadcast(context,323,snoozeHourIntent, PendingIntent.FLAG_IMMUTABLE))
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            builder.setAutoCancel(true)
            notification = builder.build()
        } else {
            val builder: Notification.Builder = Notification.Builder(context)
            builder.setColor(context.resources.getColor(R.color.colorRef11))
            builder.setSmallIcon(R.drawable.notification_logo)
            builder.setAutoCancel(true)
            builder.setSound(Uri.parse("android.resource://" + context.packageName + "/raw/new_notification"))
            builder.setContentTitle(title)
            builder.setStyle(Notification.BigTextStyle())
            builder.setContentText(notificationText)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            builder.setWhen(startOfInterval.timeInMillis)
            builder.setShowWhen(true)
            if (notificationIgnoredCounter < 4) {
                builder.addAction(R.drawable.mdt, "Remind me in 15 Min", PendingIntent.getBroadcast(context,312,snoozeIntent, PendingIntent.FLAG_IMMUTABLE))
                builder.addAction(R.drawable.mdt, "in 1 Hr", PendingIntent.getBroadcast(context,323,snoozeHourIntent, PendingIntent.FLAG_IMMUTABLE))
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            builder.setAutoCancel(true)
            notification = builder.build()
        }

        return notification
    }

    /**
     * Builds a window on the date returned by AppUtils.getCalendar: from hour:minute:00 minus one
     * second to hour:minute plus five minutes. For "8:30" that is 8:29:59 to 8:35:00, and a
     * broadcast handled later than that posts nothing.
     */
    private fun scheduleNotification(
        context: Context,
        reminderType: Int,
        hour: Int,
        minute: Int
    ) {
        val startOfInterval = AppUtils.getCalendar(true)
        startOfInterval[Calendar.HOUR_OF_DAY] = hour
        startOfInterval[Calendar.MINUTE] = minute
        startOfInterval[Calendar.SECOND] = 0
        // Gives one second of slack before the scheduled minute.
        startOfInterval.add(Calendar.SECOND, -1)

        val endOfInterval = AppUtils.getCalendar(true)
        endOfInterval[Calendar.HOUR_OF_DAY] = hour
        endOfInterval[Calendar.MINUTE] = minute
        endOfInterval[Calendar.SECOND] = 0
        endOfInterval.add(Calendar.MINUTE, 5)

        val notification = buildNotification(context, startOfInterval, endOfInterval, reminderType)
        if (notification != null) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Using reminderType as the id makes a new notification of the same type replace an
            // earlier one.
            notificationManager.notify(reminderType, notification)
            AppUtils.logEvent(context, "notification_fired")
        }
    }

    /**
     * The window runs from one second ago to 15 minutes ahead, so it always contains the current
     * time and only the ignore-counter pause can stop the notification.
     */
    private fun notifyNow(context: Context, reminderType: Int) {
        val startOfInterval = AppUtils.getCalendar(true)
        startOfInterval.add(Calendar.SECOND, -1)

        val endOfInterval = AppUtils.getCalendar(true)
        endOfInterval.add(Calendar.MINUTE, 15)

        val notification = buildNotification(context, startOfInterval, endOfInterval, reminderType)
        if (notification != null) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(reminderType, notification)
            AppUtils.logEvent(context, "notification_fired")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only intents carrying "viaActivity" deliver a reminder; any other broadcast goes to
        // AppUtils.refreshReminders.
        if (intent.extras?.containsKey("viaActivity") == true) {
            // A missing "reminderType" extra defaults to type 1.
            reminderType = intent.getIntExtra("reminderType", 1)

            // Reminder types other than 1 and 2 are shown right away
            if (reminderType != 1 && reminderType != 2) {
                notifyNow(context, reminderType)
                return
            }

            // Type 1 reads "time" with default "8:30"; type 2 reads "time2" with default "22:0".
            // Splitting "22:0" on ":" gives hour 22 and minute 0.
            val time = AppUtils.appPreferences.getString(if (reminderType == 1) "time" else "time2", if (reminderType == 1) "8:30" else "22:0")!!
            val parts = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val hour = parts[0].toInt()
            val minute = parts[1].toInt()

            scheduleNotification(context, reminderType, hour, minute)
        } else {
            AppUtils.refreshReminders(context)
        }
    }
}
