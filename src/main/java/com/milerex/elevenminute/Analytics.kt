package com.milerex.elevenminute

import android.app.Application
import com.orm.SugarContext
import p3.Tracker

/**
 * The application: the app-wide context that AppUtils reads, and the analytics tracker that
 * trackAppOpen drives.
 */
class Analytics : Application() {

    val client = Tracker()

    override fun onCreate() {
        super.onCreate()
        instance = this
        SugarContext.init(this)
    }

    companion object {
        private lateinit var instance: Analytics

        fun getInstance(): Analytics = instance
    }
}
