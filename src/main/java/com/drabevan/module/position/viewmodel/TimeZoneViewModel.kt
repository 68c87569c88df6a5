/*
 * Loads a region time-zone list once into LiveData and resolves the current country code after
 * location permission is granted. On grant, getLocation asks TimeZoneManager for a result string;
 * an empty one triggers updateGpsInfo, whose success callback geocodes the Location into
 * countryCode and whose failure shows a toast. AutoDispose ties each subscription to this
 * ViewModel.
 */
package com.drabevan.module.position.viewmodel

import android.content.Context
import android.location.Location
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.position.model.entity.result.RegionTimeZoneEntity
import com.drabevan.module.position.model.manager.TimeZoneManager
import com.uber.autodispose.AutoDispose

import io.reactivex.schedulers.Schedulers

class TimeZoneViewModel : BaseViewModel() {
    val countryList by lazy { MutableLiveData<List<RegionTimeZoneEntity>>() }
    val countryCode by lazy { MutableLiveData<String>() }

    private fun getLocByGeoCoder(context: Context, location: Location?) {
        TimeZoneManager.instance
            .getLocByGeocoder(context, location)
            .subscribeOn(Schedulers.computation())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // postValue is used because the emission may arrive on a computation thread rather
                // than the main thread.
                countryCode.postValue(it)
            }
    }

    private fun getLocation(context: Context) {
        TimeZoneManager.instance
            .getLocation(context)
            .subscribeOn(Schedulers.computation())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // An empty result falls back to requesting a fresh GPS fix.
                if (TextUtils.isEmpty(it)) {
                    updateGpsInfo(context)
                } else if (TextUtils.equals(it, "e101")) {

                } else if (TextUtils.equals(it, "e102")) {

                }
            }
    }

    private fun updateGpsInfo(context: Context) {
        // The callbacks keep the caller's context for geocoding and the toast.
        TimeZoneManager.instance.updateGpsInfo(app,
            { getLocByGeoCoder(context, it) },
            {
                // Message shown when the region info could not be obtained
                val message = context.getString(2132024877)
                val toast =
                    Toast.makeText(context, message, Toast.LENGTH_SHORT)
                toast.show()
            })
    }

    fun initData(context: Context) {
        // Skips reloading when the list already holds a value, such as a second initData call on
        // the same ViewModel.
        if (countryList.value == null) {
            TimeZoneManager.instance.getTimezoneList {
                countryList.postValue(it)
            }
        }
        // Permission is requested on every call, even when the list is already loaded.
        context.requestLocationPermission(onGranted = {
            getLocation(context)
        })
    }
}
